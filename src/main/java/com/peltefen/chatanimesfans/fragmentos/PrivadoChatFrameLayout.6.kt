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
import com.peltefen.chatanimesfans.LINK98
import com.peltefen.chatanimesfans.MyApplication
import com.peltefen.chatanimesfans.Notifi
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.aasqllite.DBHandlerMyDados
import com.peltefen.chatanimesfans.abretro.VerificadoIcon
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
import java.util.Locale

class PrivadoChatFrameLayout : Fragment() {

    private var admin: Admin? = null
    var myContext: Context? = null

    var listamensagens: MutableList<ModelMensagem2>? = null
    var linearLayoutManager: LinearLayoutManager? = null

    private var mAdapter2: MyAdapter3? = null
    private var recyclerView: RecyclerView? = null
    private var mDigitandoTela: LinearLayout? = null

    var emailPrivado: String? = null

    private var fontes: Fontes? = null
    private var pontos: Pontos? = null

    var mensagemEdit: EditText? = null

    var loading2: RelativeLayout? = null


    private var videosPegar: String? = null
    private var nomeOutroUsuario: String? = null


    private var pegarVideo1: String? = null
    private var pegaraudio1: String? = null
    private var pegartumbnail1: String? = null
    private var pegarImagem1: String? = null

    private var pegarValor = 0
    private var boolean_ = false

    private var myTumbnail: String? = null

    private var juntar: String? = null
    private var exitText: EmojiconEditText? = null


    private var layoutCompartilhado: RelativeLayout? = null
    private var compart: LinearLayout? = null

    private var CompartImagem: ImageView? = null

    private var musics: String? = null
    private var paralimitar: Int? = null
    private var imagemOutroUsuario: String? = null

    private var loading: ProgressBar? = null


    var paralimitar2: Int? = null
    private var coresM: CoresFundoMensagem? = null
    private var letras: Letras? = null
    private var imagemEnviar: String? = null
    fun fazerUploadTodos() {
        if (pegarVideo1 != null) {
            pegarValor = 1
            uploadFile(pegarVideo1!!)
            pegarVideo1 = null
        } else {
            if (pegartumbnail1 != null) {
                pegarValor = 4
                uploadFile(pegartumbnail1!!)
                pegartumbnail1 = null
            } else {
                if (pegaraudio1 != null) {
                    pegarValor = 3
                    uploadFile(pegaraudio1!!)
                    pegaraudio1 = null
                } else {
                    if (pegarImagem1 != null) {
                        Log.e("LINK4", pegarImagem1!!)
                        pegarValor = 5
                        uploadFile(pegarImagem1!!)
                        pegarImagem1 = null
                    } else {
                        val pontosDados = pontos!!.dadosUsuario
                        val pontosString = pontosDados["pontos"] as String?
                        val fontes = Fontes(myContext!!)
                        fonte = fontes.dadosUsuario["fonte"] as String?
                        cor = fontes.dadosUsuario["cor"] as String?
                        if (fonte == null) {
                            fontes.salvarMensagemPreferencia("black", "")
                            fonte = ""
                            cor = "black"
                        }
                        coresM = CoresFundoMensagem(myContext!!)
                        val coresMString =
                            coresM!!.dadosUsuario["coresmensagem"] as String?
                        if (coresMString == null) {
                            coresM!!.salvarMensagemPreferencia("#ffffff")
                        }
                        val letrasDados =
                            letras!!.dadosUsuario["letras"] as String?
                        val mentionedHashtagstings: String? = letrasDados
                        // Message text wrapped in the chosen font tag and colour
                        val mensagem: String =
                            "<" + fonte.toString() + "><font color='" + cor.toString() + "'>" + TextUtils.htmlEncode(mensagemEdit!!.getText().toString()) + "</font>" + "</" + fonte + ">"
                        val myDate = Date().getTime()
                        val imageUrl1 = videosPegar
                        val imageUrl3 = imagem
                        val imageUrl2 = nome
                        val imageUrl4 = email
                        val imageUrl5 = mensagemCompartilhada
                        val newsUnreaTimeline = musics

                        val usarVerificadoV = VerificadoIcon().usarVerificado(myContext!!)
                        val emailPrivadoTimeline = emailPrivado
                        val motherURL = fonte
                        val adminis = admin!!.dadosUsuario["admin"] as String?
                        val instagramTimeline = myDate.toString()
                        val strr = myTumbnail.toString()

                        val modelo: ModelMensagem2 = ModelMensagem2(
                            imageUrl2,
                            imageUrl4,
                            null,
                            imagemEnviar,
                            emailPrivadoTimeline,
                            mensagem,
                            usarVerificadoV,
                            imageUrl3,
                            "0",
                            null,
                            newsUnreaTimeline,
                            imageUrl1,
                            pontosString,
                            strr,
                            null,
                            null,
                            emailPrivado,
                            motherURL,
                            coresMString,
                            adminis,
                            imageUrl5,
                            instagramTimeline,
                            letrasDados
                        )
                        if (emailPrivado == null) {
                            return
                        }
                        DBHandlerMyDados(myContext, juntar).addNovaMensagem(
                            imageUrl2,
                            imageUrl1,
                            mensagem,
                            imageUrl3,
                            pontosString,
                            imageUrl4,
                            imageUrl5,
                            newsUnreaTimeline,
                            imagemEnviar,
                            imageUrl4,
                            emailPrivado,
                            motherURL,
                            coresMString,
                            instagramTimeline,
                            mentionedHashtagstings,
                            "vampiro",
                            "response"
                        )
                        listamensagens!!.add(modelo)
                        if (mAdapter2 == null) {
                            mAdapter2 = MyAdapter3(listamensagens!!)
                            recyclerView!!.setAdapter(mAdapter2)
                            linearLayoutManager = LinearLayoutManager(myContext!!)
                            linearLayoutManager!!.setReverseLayout(false)
                            linearLayoutManager!!.setStackFromEnd(true)
                            recyclerView!!.setLayoutManager(linearLayoutManager)
                        }
                        if (listamensagens!!.size > 0) {
                            mAdapter2!!.notifyItemInserted(listamensagens!!.size - 1)
                            recyclerView!!.scrollToPosition(listamensagens!!.size - 1)
                        }
                        try {
                            val mensagens = JSONObject()
                            mensagens.put("mensagem", mensagem)
                            mensagens.put("email", imageUrl4)
                            mensagens.put("foto", imageUrl3)
                            mensagens.put("video", videosPegar)
                            mensagens.put("pontos", pontosString)
                            mensagens.put("nome", nome)
                            mensagens.put("likes", "0")
                            mensagens.put("videothumbnail", myTumbnail)
                            mensagens.put("mensagemcompart", mensagemCompartilhada)
                            mensagens.put("audio", musics)
                            mensagens.put("imagem", imagemEnviar)
                            mensagens.put("emaildestinatario", emailPrivado)
                            mensagens.put("alerta", null)
                            mensagens.put("idgrupo", emailPrivado)
                            mensagens.put(
                                "verificado",
                                VerificadoIcon().usarVerificado(myContext!!)
                            )
                            mensagens.put("fontemensagem", fonte)
                            mensagens.put("corfundo", coresMString)
                            mensagens.put(
                                "adminis", admin!!.dadosUsuario["admin"]
                            )
                            mensagens.put("datas", myDate)
                            mensagens.put("reserva", mentionedHashtagstings)
                            MyApplication.socketprivado?.emit(
                                "notificar",
                                mensagens.toString(),
                                emailPrivado
                            )
                            MyApplication.socketprivado?.emit(
                                "enviarMensagem",
                                email,
                                emailPrivado,
                                mensagens.toString()
                            )
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        mDigitandoTela!!.visibility = View.GONE
                        loading!!.visibility = View.GONE
                        try {
                            val user_message = mensagemEdit!!.getText().toString().replace("&'", "")


                            val post_data =
                                "email=" + email + "&imagemoutro=" + imagemOutroUsuario + "&nomeoutro=" + nomeOutroUsuario + "&alertamensagens=" + email + "&imagem=" + imagemEnviar + "&visualizado=Não&tempo=" + myDate + "&ultimamensagem=" + user_message + "&emailoutro=" + emailPrivado + "&foto=" + imagem + "&nome=" + nome
                            nome.toString()
                            nomeOutroUsuario.toString()
                            imagemOutroUsuario.toString()
                            imagem.toString()
                            imagemEnviar.toString()
                            email.toString()
                            emailPrivado.toString()
                            email.toString()


                            WebViewPostGet().Post_Get(
                                post_data,
                                LINK98,
                                myContext!!
                            )

                            imagemEnviar = null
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
                        } catch (e: Exception) {
                        }

                        loading2!!.visibility = View.GONE
                    }
                }
            }
        }
        AdsTelaCheia(myContext!!).loadAdsTimeline()
    }







    fun enviarPro(v: View) {

        val intent: Intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.fromParts("mailto", "help@mail.example", null)
            putExtra(Intent.EXTRA_SUBJECT, "Problemas no chat")
        }
        startActivity(intent)
    }







    fun carregarMaisMensagens() {
        MensagensGerenciar().pegarLista((email + emailPrivado).lowercase(Locale.ROOT)).clear()
        emailPrivado = emailPrivado!!.replace(" ", "")
        paralimitar = paralimitar!!.plus(50)//Definindo mais 50 a partir do final da lista.
        paralimitar2 = paralimitar
    }

    companion object {
        @JvmField
        var toglebuttonemojim = true
        private var nome: String? = null
        private var imagem: String? = null
        private var email: String? = null
        private var fonte: String? = null
        private var cor: String? = null
        private var mensagemCompartilhada: String? = null
    }
}
