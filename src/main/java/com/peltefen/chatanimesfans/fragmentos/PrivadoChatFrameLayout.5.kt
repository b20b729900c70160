package com.peltefen.chatanimesfans.fragmentos

import android.app.Activity
import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.MyApplication
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.aasqllite.DBHandlerMyDados
import com.peltefen.chatanimesfans.models.ModelMensagem2
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.Fontes
import com.peltefen.chatanimesfans.salvos.UltimaMensagemPuePr
import java.net.URL
import org.json.JSONObject

class PrivadoChatFrameLayout : Fragment() {
    var listamensagens: MutableList<ModelMensagem2>? = null
    var myContext: Context? = null
    var pegarMyPosicao: Int? = null
    var pegarMyPosicao2: Int? = null
    var emailPrivado: String? = null
    private var juntar: String? = null
    private var mDigitandoTela: LinearLayout? = null
    private var mDigitando: TextView? = null
    private var digitadoImage: RoundedImageView? = null
    private var mAdapter2: MyAdapter3? = null
    private var recyclerView: RecyclerView? = null
    private var fontes: Fontes? = null

    // Listens for the typing status sent for this private chat
    fun digi2() {
        // The banner colour falls back to "#0066ff" when no font colour is saved.
        fontes = Fontes(myContext!!)
        val dadosFontes = fontes!!.dadosUsuario
        var fonte = dadosFontes["fonte"]
        if (fonte == null) {
            fonte = "#0066ff"
        }
        var digitando: Boolean? = true
        val socketprivado = MyApplication.socketprivado
        socketprivado?.on("digi" + emailPrivado + email) { os: Array<Any> ->
            Thread {
                (myContext as Activity).runOnUiThread(Runnable {
                    val mensagem = os[0] as String
                    try {
                        val nome: String = JSONObject(mensagem).optString("nome")
                        val foto: String = JSONObject(mensagem).optString("foto")
                        val mensagemtt: String = JSONObject(mensagem).optString("mensagem")
                        JSONObject(mensagem).optString("nomegrupo")
                        // A "mensagem" of "vazio" means the other side stopped typing. It only
                        // rearms the photo load and leaves the banner as it is.
                        if (mensagemtt == "vazio") {
                            digitando = true

                        } else {
                            // Events whose "nome" equals this side's own name are skipped, so the
                            // user's own typing is never echoed in the banner.
                            if (nome != PrivadoChatFrameLayout.nome) {
                                if (fonte == null) {
                                    fonte = "#0066ff"
                                }
                                mDigitandoTela!!.visibility = View.VISIBLE
                                // Name and message are HTML-escaped so text from the socket is
                                // shown as text rather than read as markup. The colour comes from
                                // local settings.
                                mDigitando!!.text = Html.fromHtml("<u><b><i><font color=" + fonte + ">" + TextUtils.htmlEncode(nome) + "</fonte></i></b></u><br><b>- " + TextUtils.htmlEncode(mensagemtt) + "</b")
                                // The photo loads only on the first typing event after a reset. A
                                // "vazio" message sets digitando back to true, so the next burst
                                // loads it again.
                                if (digitando!!) {
                                    digitando = false
                                    Glide.with(myContext!!).load(foto).error(R.drawable.perfil).override(100, 100).into(digitadoImage!!)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                })
            }.start()
        }
    }

    /**
     * Shows the other user's name and photo from DadosBase with an offline marker until a typing
     * event replaces the text, then makes sure the listener exists.
     */
    fun paraDigitar() {
        fontes = Fontes(myContext!!)
        mDigitandoTela!!.visibility = View.VISIBLE
        val fontes2 = fontes!!
        val dadosFontes = fontes2.dadosUsuario
        val fonte = dadosFontes["fonte"] as String?
        val fonte2 = fonte ?: "#0066ff"
        val nome = DadosBase(myContext!!).dadosOutroUsuarioPegar("nome")
        val foto = DadosBase(myContext!!).dadosOutroUsuarioPegar("foto")
        mDigitando!!.text = Html.fromHtml("<u><b><i><font color=" + fonte2 + ">" + TextUtils.htmlEncode(nome.toString()) + "</fonte></i></b></u><br><b>- Offline 🔴</b")
        Glide.with(myContext!!).load(foto).error(R.drawable.perfil).override(100, 100).into(digitadoImage!!)
        val socketprivado = MyApplication.socketprivado
        // digi2 is registered only when the event has no listener yet, so repeated calls do not
        // stack handlers. MyApplication.socketprivado must be non-null here.
        if (socketprivado?.hasListeners("digi" + emailPrivado + email)!! == false) {
            digi2()
        }
    }

    companion object {
        private var email: String? = null
        private var nome: String? = null

        /**
         * os[0] must be a JSONObject whose "message" field is itself a JSON string. Missing fields
         * become empty strings through optString. Any failure is printed and the message is
         * dropped.
         */
        private fun handleIncomingMessage(os: Array<Any>, layout: PrivadoChatFrameLayout) {
            try {
                val mensagem = os[0]
                val message = (mensagem as JSONObject).getString("message")
                val mensagemfinal = ModelMensagem2()
                mensagemfinal.nome = JSONObject(message).optString("nome")
                mensagemfinal.id = JSONObject(message).optString("id")
                mensagemfinal.imagem = JSONObject(message).optString("imagem")
                mensagemfinal.foto = JSONObject(message).optString("foto")
                mensagemfinal.video = JSONObject(message).optString("video")
                mensagemfinal.audio = JSONObject(message).optString("audio")
                mensagemfinal.mensagem = JSONObject(message).optString("mensagem")
                mensagemfinal.pontos = JSONObject(message).optString("pontos")
                mensagemfinal.mensagemcompart = JSONObject(message).optString("mensagemcompart")
                mensagemfinal.email = JSONObject(message).optString("email")
                mensagemfinal.emaildestinatario = JSONObject(message).optString("emaildestinatario")
                mensagemfinal.alerta = JSONObject(message).optString("alerta")
                mensagemfinal.reserva = JSONObject(message).optString("reserva")
                mensagemfinal.fontemensagem = JSONObject(message).optString("fontemensagem")
                mensagemfinal.corfundo = JSONObject(message).optString("corfundo")
                mensagemfinal.adminis = JSONObject(message).optString("adminis")
                mensagemfinal.datas = JSONObject(message).optString("datas")

                val pr = UltimaMensagemPuePr(layout.myContext!!)
                val privada = pr.dadosUsuario["privada"]
                val publica = pr.dadosUsuario["publica"]
                // Messages are appended only when the list already holds at least one entry. With
                // an empty list the message is neither shown nor stored.
                if (layout.listamensagens!!.size >= 1) {
                    if (layout.emailPrivado != null) {
                        // The message goes into the in-memory list and the local table for juntar
                        // before the adapter is told about it.
                        layout.listamensagens!!.add(mensagemfinal)
                        DBHandlerMyDados(layout.myContext!!, layout.juntar).addNovaMensagem(
                                mensagemfinal.nome,
                                mensagemfinal.video,
                                mensagemfinal.mensagem,
                                mensagemfinal.foto,
                                mensagemfinal.pontos,
                                mensagemfinal.email,
                                mensagemfinal.mensagemcompart,
                                mensagemfinal.audio,
                                mensagemfinal.imagem,
                                mensagemfinal.emaildestinatario,
                                mensagemfinal.idgrupo,
                                mensagemfinal.fontemensagem,
                                mensagemfinal.corfundo,
                                mensagemfinal.datas,
                                mensagemfinal.reserva,
                                mensagemfinal.vampiro,
                                mensagemfinal.rato
                        )
                        if (layout.listamensagens!!.size > 0) {
                            // New messages are always appended, so the inserted position is size -
                            // 1.
                            layout.mAdapter2!!.notifyItemInserted(layout.listamensagens!!.size - 1)
                            // Scrolls to the new message unless both positions say the list is scrolled away from it
                            if (layout.pegarMyPosicao!! - 5 < layout.pegarMyPosicao2!! || layout.pegarMyPosicao2!! < 0) {
                                layout.recyclerView!!.scrollToPosition(layout.listamensagens!!.size - 1)
                            }
                        }
                        if (layout.listamensagens!!.size <= 0) {
                            return
                        }
                        if (layout.listamensagens!!.size > 0) {
                            layout.mAdapter2!!.notifyItemInserted(layout.listamensagens!!.size - 1)
                            if (layout.pegarMyPosicao!! - 5 < layout.pegarMyPosicao2!! || layout.pegarMyPosicao2!! < 0) {
                                layout.recyclerView!!.scrollToPosition(layout.listamensagens!!.size - 1)
                            }
                        }
                    } else if (layout.emailPrivado != null) {
                        layout.listamensagens!!.add(mensagemfinal)
                        DBHandlerMyDados(layout.myContext!!, layout.juntar).addNovaMensagem(
                                mensagemfinal.nome,
                                mensagemfinal.video,
                                mensagemfinal.mensagem,
                                mensagemfinal.foto,
                                mensagemfinal.pontos,
                                mensagemfinal.email,
                                mensagemfinal.mensagemcompart,
                                mensagemfinal.audio,
                                mensagemfinal.imagem,
                                mensagemfinal.emaildestinatario,
                                mensagemfinal.idgrupo,
                                mensagemfinal.fontemensagem,
                                mensagemfinal.corfundo,
                                mensagemfinal.datas,
                                mensagemfinal.reserva,
                                mensagemfinal.vampiro,
                                mensagemfinal.rato
                        )
                        if (layout.listamensagens!!.size > 0) {
                            layout.mAdapter2!!.notifyItemInserted(layout.listamensagens!!.size - 1)
                            if (layout.pegarMyPosicao!! - 5 < layout.pegarMyPosicao2!! || layout.pegarMyPosicao2!! < 0) {
                                layout.recyclerView!!.scrollToPosition(layout.listamensagens!!.size - 1)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * url.readText blocks on the network and reads the whole body as UTF-8, so this must run
         * off the main thread. Only the parsed result is handed to the UI thread. Errors are only
         * logged.
         */
        private fun fetchRemoteData(pegarNomeG: String, layout: PrivadoChatFrameLayout) {
            try {
                val url = URL(pegarNomeG)
                val lerDados = url.readText(Charsets.UTF_8)
                val activity = layout.myContext as Activity
                activity.runOnUiThread {
                    deliverRemoteData(layout, lerDados)
                }
            } catch (e: Exception) {
                Log.e("BBBBB2", e.toString())
            }
        }

        private fun deliverRemoteData(layout: PrivadoChatFrameLayout, lerDados: String) {
            // juntar must be set before remote data arrives, or this throws on the UI thread.
            layout.rodar2(lerDados, layout.juntar!!)
        }
    }
}
