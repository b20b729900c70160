package com.peltefen.chatanimesfans.fragmentos

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltefen.chatanimesfans.AdsTelaCheia
import com.peltefen.chatanimesfans.LINK66
import com.peltefen.chatanimesfans.MyApplication
import com.peltefen.chatanimesfans.Notifi
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.aasqllite.DBHandlerMyDados
import com.peltefen.chatanimesfans.abretro.NotificarApp
import com.peltefen.chatanimesfans.models.ModelMensagem2
import com.peltefen.chatanimesfans.salvos.Admin
import com.peltefen.chatanimesfans.salvos.CoresFundoMensagem
import com.peltefen.chatanimesfans.salvos.Fontes
import com.peltefen.chatanimesfans.salvos.Letras
import com.peltefen.chatanimesfans.salvos.Pontos
import io.github.rockerhieu.emojicon.EmojiconEditText
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

class ChatParaComentarios : Fragment() {
    private var myTumbnail: String? = null

    private var loading: ProgressBar? = null
    private var CompartImagem: ImageView? = null
    var recyclerView: RecyclerView? = null
    var listamensagens: MutableList<ModelMensagem2>? = null
    var loading2: RelativeLayout? = null
    var myContext: Context? = null
    private var videosPegar: String? = null
    private var compart: LinearLayout? = null
    private var fontes: Fontes? = null
    private var boolean_ = false
    var admin: Admin? = null
    var coresM: CoresFundoMensagem? = null
    private var exitText: EmojiconEditText? = null
    private var imagemEnviar: String? = null
    private var layoutCompartilhado: RelativeLayout? = null
    var letras: Letras? = null
    var linearLayoutManager: LinearLayoutManager? = null
    private var mAdapter2: MyAdapter3? = null
    private var mDigitandoTela: LinearLayout? = null
    private var mensagemEdit: EditText? = null
    private var musics: String? = null
    var pontos: Pontos? = null

    // Variavel de imagens que ficará responsavel pelos uris das imagens
    private var pegarVideo1: String? = null
    private var pegarValor = 0
    private var pegarImagem1: String? = null
    private var pegartumbnail1: String? = null
    private var pegaraudio1: String? = null
    // Send upload
    fun fazerUploadTodos() {
        // Each call uploads at most one pending file, in the fixed order video, thumbnail, audio,
        // image, and clears that slot. The text message is built and sent only on a call where all
        // four slots are already null.
        if (pegarVideo1 !== null) {
            // Faz Upload video
            pegarValor = 1
            uploadFile(pegarVideo1!!)
            pegarVideo1 = null
        } else if (pegartumbnail1 !== null) {
            //Faz Upload thumbnail
            pegarValor = 4
            uploadFile(pegartumbnail1!!)
            pegartumbnail1 = null
        } else if (pegaraudio1 !== null) {
            // Faz Upload audio
            pegarValor = 3
            uploadFile(pegaraudio1!!)
            pegaraudio1 = null
        } else if (pegarImagem1 !== null) {
            Log.e("LINK4", pegarImagem1!!)
            // Faz Upload fotos
            pegarValor = 5
            uploadFile(pegarImagem1!!)
            pegarImagem1 = null
        } else {
            val pegarpontos = pontos!!.dadosUsuario["pontos"]
            val fontes = Fontes(myContext!!)
            fonte = fontes.dadosUsuario["fonte"]
            cor = fontes.dadosUsuario["cor"]
            // With no saved font, defaults are stored, and this send uses an empty font tag and
            // black text.
            if (fonte == null) {
                fontes.salvarMensagemPreferencia("black", "")
                fonte = ""
                cor = "black"
            }
            // Salvar os dados da cor da mensagem do usuario
            coresM = CoresFundoMensagem(myContext!!)
            val coresMensagem = coresM!!.dadosUsuario["coresmensagem"]
            // The default is saved for later sends only; this message still carries a null
            // coresMensagem.
            if (coresMensagem === null) {
                // Vou salvar a cor padrão da mensagem
                coresM!!.salvarMensagemPreferencia("#ffffff")
            }
            // Codificar a mensagem dos textos em html
            val pegarFonte = letras!!.dadosUsuario["letras"]

            // Pergar o tempo desde de 1970 em milli segundos ou seja esse fuso horario é universal
            // e pode ser convertido de apcordo com o fuso horario de cada pais
            /// ou seja o mesmo tempo
            val tempo = Date()

            // Converter para milli
            val miliTempo = tempo.time
            // Only the typed text is HTML-escaped; font and colour go in as stored. Example: fonte
            // "b", cor "red", text "a<b" gives "<b><font color='red'>a&lt;b</font></b>".
            val mensagemCodificada = "<" + fonte.toString() + "><font color='" + cor.toString() + "'>" + TextUtils.htmlEncode(mensagemEdit!!.text.toString()) + "</font></" + fonte + ">"
            val mensagem3 = ModelMensagem2(nome, email, null, imagemEnviar, Variaveis.myIdPosts, mensagemCodificada, null, imagem, "0", null, musics, videosPegar, pegarpontos, myTumbnail.toString(), null, null, Variaveis.myIdPosts, fonte, coresMensagem, admin!!.dadosUsuario["admin"], mensagemCompartilhada, miliTempo.toString(), pegarFonte)
            // Without a post id the method returns before saving, listing, emitting or clearing
            // anything, and the ad load at the end is skipped too.
            if (Variaveis.myIdPosts == null) {
                return
            }
            val databaseHandleruser = DBHandlerMyDados(myContext, Variaveis.myIdPosts)
            databaseHandleruser.addNovaMensagem(nome, videosPegar, mensagemCodificada, imagem, pegarpontos, email, mensagemCompartilhada, musics, imagemEnviar, email, Variaveis.myIdPosts, fonte, coresMensagem, miliTempo.toString(), pegarFonte, "vampiro", "response")
            listamensagens!!.add(mensagem3)
            // The adapter is created on the first message sent here; stackFromEnd keeps the list
            // anchored at the newest item.
            if (mAdapter2 == null) {
                mAdapter2 = MyAdapter3(listamensagens!!)
                recyclerView!!.adapter = mAdapter2
                linearLayoutManager = LinearLayoutManager(myContext!!)
                linearLayoutManager!!.reverseLayout = false
                // Ir para a última mensagem da lista
                linearLayoutManager!!.stackFromEnd = true
                recyclerView!!.layoutManager = linearLayoutManager
            }
            if (listamensagens!!.size > 0) {
                mAdapter2!!.notifyItemInserted(listamensagens!!.size - 1)
                recyclerView!!.scrollToPosition(listamensagens!!.size - 1)
            }
            // Arquivo json
            val dados = JSONObject()
            // A JSONException skips only the socket emit; the message is already saved locally and
            // shown.
            try {
                dados.put("mensagem", mensagemCodificada)
                dados.put("email", email)
                dados.put("foto", imagem)
                dados.put("video", videosPegar)
                dados.put("pontos", pegarpontos)
                dados.put("nome", nome)
                dados.put("likes", "0")
                dados.put("videothumbnail", myTumbnail)
                dados.put("mensagemcompart", mensagemCompartilhada)
                dados.put("audio", musics)
                dados.put("imagem", imagemEnviar)
                dados.put("emaildestinatario", Variaveis.myIdPosts)
                // org.json removes a key when put is given null, so "alerta" never appears, and
                // the same goes for any other field that is null here.
                dados.put("alerta", null)
                dados.put("idgrupo", Variaveis.myIdPosts)
                dados.put("fontemensagem", fonte)
                dados.put("corfundo", coresMensagem)
                dados.put("adminis", admin!!.dadosUsuario["admin"])
                // Sent as a number, while the local model and database get the same value as a
                // string.
                dados.put("datas", miliTempo)
                dados.put("reserva", pegarFonte)
                val mSocketPrivado = MyApplication.socketprivado
                // The post id is passed both as recipient and as group; with no socket nothing is
                // emitted.
                mSocketPrivado?.emit("enviarMensagem", Variaveis.myIdPosts, Variaveis.myIdPosts, dados.toString())
            } catch (e1: JSONException) {
                e1.printStackTrace()
            }
            mDigitandoTela!!.visibility = View.GONE
            loading!!.visibility = View.GONE
            // Any exception here, such as a null notfiEmail, silently skips all the clearing steps
            // that follow it.
            try {
                // Cleared first so the sent image is not reused even if a later step throws.
                imagemEnviar = null
                val numeroMensagens = listamensagens!!.size
                // Counts only the messages loaded in this list, including the new one: 5 loaded
                // plus 1 sent posts comentarios=6.
                val hashMap1 = "id=" + Variaveis.myIdPosts + "&comentarios=" + numeroMensagens
                val Links = LINK66
                WebViewPostGet().Post_Get(hashMap1, Links, myContext!!)
                val mens = "comentario" + Variaveis.myIdPosts
                val notfA = NotificarApp()
                notfA.iniciarNoti(myContext!!, mensagemEdit!!.text.toString(), mens, "")
                val notfB = NotificarApp()
                notfB.iniciarNoti(myContext!!, mensagemEdit!!.text.toString() + " comment", Variaveis.notfiEmail!!, Variaveis.myIdPosts!!)
                // Limpar tudo
                mensagemEdit!!.setText("")
                exitText!!.setText("")
                layoutCompartilhado!!.visibility = View.GONE
                compart!!.visibility = View.GONE
                layoutCompartilhado!!.visibility = View.GONE
                CompartImagem!!.visibility = View.GONE
                videosPegar = null
                musics = null
                Notifi.imagerEmojis_e_Gifs = null
                boolean_ = true
                mensagemCompartilhada = null
                toglebuttonemojim = true
            } catch (ignored: Exception) {
            }
            loading2!!.visibility = View.GONE
        }
        // Runs on every call, including calls that only start an upload.
        AdsTelaCheia(myContext!!).loadAdsTimeline()
    }

    // Abre o app de e-mail para relatar problemas no chat
    fun enviarPro(v: View?) {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.fromParts("mailto", "help@mail.example", null)
        intent.putExtra(Intent.EXTRA_SUBJECT, "Problemas no chat")
        startActivity(intent)
    }

    /**
     * These fields are static, so every instance of the fragment shares them and they outlive a
     * single fragment.
     */
    companion object {
        private var nome: String? = null
        private var email: String? = null
        private var imagem: String? = null
        private var mensagemCompartilhada: String? = null
        private var fonte: String? = null
        private var cor: String? = null
        @JvmField
        var toglebuttonemojim = true
    }
}
