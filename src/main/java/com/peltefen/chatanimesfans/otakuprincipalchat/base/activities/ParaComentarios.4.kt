/*
 * Posts a comment to the current post's thread, sending any attached files first. Each call to
 * fazerUploadTodos either starts one pending file upload or, once no file paths remain, builds the
 * message. It wraps the text in the saved font and color, stores it locally, appends it to the
 * visible list and emits it as JSON over the socket. It then updates the comment count, sends
 * notifications and clears the form. The views and helper objects are read with !!, so they must
 * be assigned before any call.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.base.activities

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.otakuprincipalchat.AdsTelaCheia
import com.peltefen.chatanimesfans.otakuprincipalchat.MyApplication
import com.peltefen.chatanimesfans.otakuprincipalchat.Variaveis
import com.peltefen.chatanimesfans.otakuprincipalchat.aasqllite.DBHandlerMyDados
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK66
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.NotificarApp
import com.peltefen.chatanimesfans.otakuprincipalchat.adapitadores.Notifi
import com.peltefen.chatanimesfans.otakuprincipalchat.base.WebViewPostGet
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Admin
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.CoresFundoMensagem
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Fontes
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Letras
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Pontos
import com.peltefen.chatanimesfans.otakuprincipalchat.share.ModelMensagem2
import io.github.rockerhieu.emojicon.EmojiconEditText
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the comment screen's views, the pending attachment paths and the values of the message
 * being built; one instance is bound to one Context.
 */
class ParaComentarios (private val context: Context) {

    var listamensagens: MutableList<ModelMensagem2>? = null
    var linearLayoutManager: LinearLayoutManager? = null
    private var mensagemEdit: EditText? = null
    /**
     * Set to true only at the end of a send whose cleanup finished without an exception.
     */
    private var mensagemEnviada = false
    private var mDigitandoTela: LinearLayout? = null
    private var compart: LinearLayout? = null
    private var CompartImagem: ImageView? = null
    private var layoutCompartilhado: RelativeLayout? = null
    var recyclerView: RecyclerView? = null// we use adaptador personalizado
    private var mAdapter2: MyAdapter3? = null
    var pontos: Pontos? = null
    var letras: Letras? = null
    private var videosPegar: String? = null
    var loading2: RelativeLayout? = null
    private var loading: ProgressBar? = null

    private var myTumbnail: String? = null
    private var pegarVideo1: String? = null

    private var pegaraudio1: String? = null
    private var pegarImagem1: String? = null
    private var pegartumbnail1: String? = null
    /**
     * Records which kind of file the current upload is: 1 for video, 4 for thumbnail, 3 for audio
     * and 5 for image.
     */
    private var pegarValor = 0
    var admin: Admin? = null

    private var fontes: Fontes? = null

    var coresM: CoresFundoMensagem? = null

    companion object {

        @JvmField
        var exitText: EmojiconEditText? = null

        var toglebuttonemojim = true
        private var fonte: String? = null
        private  var cor:String? = null
        private var imagem: String? = null
        private var nome: String? = null
        private var email: String? = null
        private var mensagemCompartilhada: String? = null
    }


    private var musics: String? = null



    private var imagemEnviar: String? = null






// envia primeiro os arquivos pendentes; sem arquivos, envia a mensagem
fun fazerUploadTodos() {

    // Only one upload starts per call, and each branch clears its path once the upload has
    // started. For example, with a video and an audio pending, the first call uploads the video
    // (pegarValor 1), the second uploads the audio (3), and the third sends the message.
    if (pegarVideo1 != null) {
        pegarValor = 1
        uploadFile(pegarVideo1!!)
        pegarVideo1 = null

    } else if (pegartumbnail1 != null) {
        pegarValor = 4
        uploadFile(pegartumbnail1!!)
        pegartumbnail1 = null


    } else if (pegaraudio1 != null) {
        pegarValor = 3
        uploadFile(pegaraudio1!!)
        pegaraudio1 = null

    } else if (pegarImagem1 != null) {
        Log.e("LINK4", pegarImagem1!!)

        pegarValor = 5
        uploadFile(pegarImagem1!!)
        pegarImagem1 = null
    } else {
        //pontos ganhos no chat
        val dadosPontos = pontos!!.dadosUsuario

        // Stays null when no points are saved, and is sent that way.
        val pontos_add = dadosPontos["pontos"]
        //SEMPRE QUE ALGUEM POSTAR UM TWEET VOU VERIFICAR QUAL A COR DAS LETRAS

        val fontesss = Fontes(context)
        fonte = fontesss.dadosUsuario["fonte"]
        cor = fontesss.dadosUsuario["cor"]
        // Only a missing font triggers the defaults, which are saved and then used here as an
        // empty font with black letters.
        if (fonte == null) {
            fontesss.salvarMensagemPreferencia("black", "")
            fonte = ""
            cor = "black"
        }


        //AQUI PEGO A COR DE FUNDO DA MENSAGEM

        coresM = CoresFundoMensagem(context)
        // This value is read before the default is saved, so on first use this message carries a
        // null background color.
        var corpersoc = coresM!!.dadosUsuario["coresmensagem"]


        //SALVO NAS PREFERENCIAS A COR PADRAO DO FUNDO DA MENSAGEM
        if (corpersoc == null) {
            coresM!!.salvarMensagemPreferencia("#ffffff")

        }


        val reservado = letras!!.dadosUsuario["letras"]
        // With fonte "strong", cor "black" and text "oi", this gives "<strong><font
        // color='black'>oi</font></strong>"; with an empty fonte the outer tags become "<>" and
        // "</>".
        val mensamFinal = "<" + fonte + "><font color='" + cor + "'>" + mensagemEdit!!.text + "</font></" + fonte + ">"


            val now = Date()


            // The arguments are positional and must follow the constructor's order;
            // Variaveis.myIdPosts fills two of them.
            val mensagem_adicionada = ModelMensagem2(nome,
                email,
                null,
                null,
                imagemEnviar,
                Variaveis.myIdPosts,
                mensamFinal,
                imagem, "0",
                null,
                musics,
                videosPegar,
                pontos_add,
                myTumbnail.toString(),
                null,
                null,
                Variaveis.myIdPosts,
                fonte,
                corpersoc,
                admin!!.dadosUsuario["admin"],
                mensagemCompartilhada,
                now.time.toString(),
                reservado)


            // Leaving here skips the storage, display and socket steps. It also skips the ad load
            // at the end of the function.
            if (Variaveis.myIdPosts == null) {
                return
            }

            val bancoData = DBHandlerMyDados(context, Variaveis.myIdPosts)
            bancoData.addNovaMensagem(nome,
                videosPegar, mensamFinal, imagem, pontos_add, email,
                mensagemCompartilhada, musics, imagemEnviar, email, Variaveis.myIdPosts,
                fonte, corpersoc, now.time.toString(), reservado, "vampiro", "response")

            listamensagens!!.add(mensagem_adicionada)

            // The adapter and layout manager are created on the first send only; stackFromEnd
            // keeps the newest message at the bottom.
            if (mAdapter2 == null) {
                mAdapter2 = MyAdapter3(listamensagens!!)
                recyclerView!!.adapter = mAdapter2
                linearLayoutManager = LinearLayoutManager(context)
                linearLayoutManager!!.reverseLayout = false
                linearLayoutManager!!.stackFromEnd = true
                recyclerView!!.layoutManager = linearLayoutManager
            }

            // After the add this is always true, so only the appended row is announced and
            // scrolled to.
            if (listamensagens!!.size > 0) {

                mAdapter2!!.notifyItemInserted(listamensagens!!.size - 1)
                recyclerView!!.scrollToPosition(listamensagens!!.size - 1)

            }

            // A JSONException can only come from the put calls; if socketprivado is null, the safe
            // call skips the emit without error.
            try {
                //SE ESTIVER MUDADA A FONTE E A LETRA VAI FICAR APARECENDO ALGO TIPO : <strong><font color='black'>ZO <i><font color='#ff00ff'>QUIO</font></i></font></strong>

                val mensagemMandar = JSONObject()
                mensagemMandar.put("mensagem", mensamFinal)
                mensagemMandar.put("email", email)
                mensagemMandar.put("foto", imagem)
                mensagemMandar.put("video", videosPegar)
                mensagemMandar.put("pontos", pontos_add)
                mensagemMandar.put("nome", nome)
                mensagemMandar.put("likes", "0")
                mensagemMandar.put("videothumbnail", myTumbnail)
                mensagemMandar.put("mensagemcompart", mensagemCompartilhada)
                mensagemMandar.put("audio", musics)
                mensagemMandar.put("imagem", imagemEnviar)
                mensagemMandar.put("emaildestinatario", Variaveis.myIdPosts)
                // In org.json, putting null removes the key, so "alerta" is never present in the
                // payload.
                mensagemMandar.put("alerta", null)
                mensagemMandar.put("idgrupo", Variaveis.myIdPosts)

                mensagemMandar.put("fontemensagem", fonte)

                mensagemMandar.put("corfundo", corpersoc)
                mensagemMandar.put("adminis", admin!!.dadosUsuario["admin"])
                // Here the date is sent as a number, while the model and the local database
                // receive it as a string.
                mensagemMandar.put("datas", now.time)
                mensagemMandar.put("reserva", reservado)
                MyApplication.socketprivado?.emit("enviarMensagem", Variaveis.myIdPosts, Variaveis.myIdPosts, mensagemMandar.toString())

            } catch (e: JSONException) {
                e.printStackTrace()
            }


            mDigitandoTela!!.visibility = View.GONE
            loading!!.visibility = View.GONE

            // The catch ignores every exception. A failure such as a null Variaveis.notfiEmail at
            // the second notification skips all the resets after it.
            try {
                imagemEnviar = null
                // The count sent is the list size after the new message was appended.
                WebViewPostGet().Post_Get(
                    "id=" + Variaveis.myIdPosts + "&comentarios=" + listamensagens!!.size, LINK66, context)

                // Both notifications read the typed text, so they must run before the field is
                // cleared further down.
                NotificarApp().iniciarNoti(context, mensagemEdit!!.text.toString(),
                    "comentario" + Variaveis.myIdPosts, "")

                NotificarApp().iniciarNoti(context, mensagemEdit!!.text.toString() + " comment",
                    Variaveis.notfiEmail!!, Variaveis.myIdPosts!!)

                mensagemEdit!!.setText("")
                exitText!!.setText("")



                layoutCompartilhado!!.visibility = View.GONE

                compart!!.visibility = View.GONE

                layoutCompartilhado!!.visibility = View.GONE

                CompartImagem!!.visibility = View.GONE

                // The attachment values are cleared so the next message does not reuse them.
                videosPegar = null



                musics = null

                Notifi.imagerEmojis_e_Gifs = null

                mensagemEnviada = true

                mensagemCompartilhada = null

                toglebuttonemojim = true

            } catch (e: Exception) {
            }

            // This runs even when the cleanup block above threw an exception.
            loading2!!.visibility = View.GONE
        }

        // The ad load runs on every call, including calls that only started a file upload.
        val ads = AdsTelaCheia(context)
        ads.loadAdsTimeline()

    }

    /**
     * Opens the device's mail composer through ACTION_SENDTO with a mailto address and a fixed
     * subject.
     */
    fun enviarPro(v: View) {

        val emailIntent = Intent(Intent.ACTION_SENDTO,
            Uri.fromParts("mailto", "helpdesk@mail.example", null))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Problemas no chat")
        context.startActivity(emailIntent)

    }


    // falha no upload: mostra o alerta de erro
    private fun socketConectionLambda17(comentarios: ParaComentarios, e: VolleyError) {
        // Because the dialog cannot be cancelled, only its button dismisses it.
        AlertDialog.Builder(comentarios.context, 3)
            .setTitle(comentarios.context.resources.getString(R.string.alerta2))
            .setMessage(comentarios.context.resources.getString(R.string.errorupload))
            .setCancelable(false)
            .setPositiveButton("OKAY", ::socketConectionLambda16)
            .create()
            .show()

        // After showing the alert, rodar is called with an empty JSON array and the post id
        // concatenated with itself.
        comentarios.rodar("[]", Variaveis.myIdPosts + Variaveis.myIdPosts)
    }

}
