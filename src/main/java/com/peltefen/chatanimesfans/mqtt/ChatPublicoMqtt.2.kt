package com.peltefen.chatanimesfans.mqtt

import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.nkzawa.emitter.Emitter
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.DadosOffline
import com.peltefen.chatanimesfans.MyApplication
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.aasqllite.DBHandlerMyDados
import com.peltefen.chatanimesfans.databinding.ChatPublicoBinding
import com.peltefen.chatanimesfans.models.ModelMensagem2
import com.peltefen.chatanimesfans.salvos.AtivarDesativarDigitando
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.Fontes
import com.peltefen.chatanimesfans.salvos.PreferenciasSalvarDados
import com.peltefen.chatanimesfans.salvos.UltimaMensagemPuePr
import io.github.rockerhieu.emojicon.EmojiconGridFragment
import io.github.rockerhieu.emojicon.EmojiconTextView
import io.github.rockerhieu.emojicon.EmojiconsFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Public group chat screen. It receives group messages, join notices and typing notices from the
 * shared socket, and takes emoji picker callbacks.
 */
class ChatPublicoMqtt : AppCompatActivity(), EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    /**
     * These fields live on the companion, so the group id and the message list are shared by every
     * instance and outlive one activity.
     */
    companion object {
        private var idGrupo: String? = null
        @JvmField
        var listamensagens: MutableList<ModelMensagem2>? = ArrayList(10)
    }

    private lateinit var binding: ChatPublicoBinding
    private var digitadoImage: RoundedImageView? = null
    var email: String? = null
    private var fontes: Fontes? = null
    private var mAdapter2: MyAdapter3? = null
    private var mDigitando: TextView? = null
    private var mDigitandoTela: LinearLayout? = null
    var nome: String? = null
    private var rato: String? = null
    private var recyclerView: RecyclerView? = null
    private var emailler: String? = null
    var pegarMyPosicao: Int? = null
    var pegarMyPosicao2: Int? = null
    private var barata: String? = null

    /**
     * Builds the join payload, attaches the message, join, disconnect and typing listeners, then
     * joins the group. json.put can throw JSONException.
     */
    @Throws(JSONException::class)
    fun socketConection(Nickname: String, id: String, imagem: String) {
        val json = JSONObject()
        json.put("nome", Nickname)
        json.put("imagem", imagem)
        json.put("email", email)
        json.put("uniu", getString(R.string.unido))
        json.put("chatnome", Variaveis.nomesGrupos)
        DadosBase(this).myDados("email")

        // The event name is fixed here with the current idGrupo. Changing idGrupo later does not
        // move this listener.
        MyApplication.socket?.on("grupo2$idGrupo", Emitter.Listener { args ->
            runOnUiThread(Runnable {
                try {
                    val data = args[0].toString()
                    val jsonObject = JSONObject(data)
                    val modelMensagem2 = ModelMensagem2().apply {
                        nome = jsonObject.optString("nome")
                        this.imagem = jsonObject.optString("imagem")
                        foto = jsonObject.optString("foto")
                        video = jsonObject.optString("video")
                        audio = jsonObject.optString("audio")
                        this.id = jsonObject.optString("id")
                        videothumbnail = jsonObject.optString("videothumbnail")
                        mensagem = jsonObject.optString("mensagem")
                        pontos = jsonObject.optString("pontos")
                        mensagemcompart = jsonObject.optString("mensagemcompart")
                        email = jsonObject.optString("email")
                        alerta = jsonObject.optString("alerta")
                        reserva = jsonObject.optString("reserva")
                        corfundo = jsonObject.optString("corfundo")
                        idgrupo = jsonObject.optString("idgrupo")
                        verificado = jsonObject.optString("verificado")
                        fontemensagem = jsonObject.optString("fontemensagem")
                        datas = jsonObject.optString("datas")
                        adminis = jsonObject.optString("adminis")
                        vampiro = jsonObject.optString("vampiro")
                        rato = jsonObject.optString("rato")
                        barata= jsonObject.optString("barata")
                    }
                    Log.e("PSARA",modelMensagem2.rato.toString())
                    Log.e("PSARA",modelMensagem2.barata.toString())



                    val lerFile = DadosOffline().lerFile(
                        "bloueadosusers", this)

                    // A barata of "0" skips this check. Any other value drops the message when it
                    // occurs anywhere in the blocked-users file text.
                    if (modelMensagem2.barata!="0"){
                        if (lerFile.contains(modelMensagem2.barata!!)) {
                            return@Runnable
                        }
                    }

                    // The sender email is matched as a substring of the whole blocked-users file,
                    // not per entry.
                    if (lerFile.contains(modelMensagem2.email!!)) {
                        return@Runnable
                    }
                    val stringMensagem = modelMensagem2.mensagem

                    val email = DadosBase(this).myDados("email")

                        // A rato other than "0" that contains this user's email hides the message
                        // from this user only.
                        if (modelMensagem2.rato!="0"){
                            if (modelMensagem2.rato!!.contains(email!!)){
                                return@Runnable
                            }}
                    // The last message is saved before the own-email check, so this user's echoed
                    // messages also update it.
                    UltimaMensagemPuePr(this).salvarMensagemPreferencia(stringMensagem, "nada")

                    emailler = modelMensagem2.email
                    // Only messages from other emails are appended to the list and stored in the
                    // group database.
                    if (this@ChatPublicoMqtt.email != modelMensagem2.email) {
                        if (idGrupo == null) {
                            idGrupo = "otaku_animes"
                        }

                        listamensagens!!.add(modelMensagem2)

                        val PegarDadosBasInt = DBHandlerMyDados(this@ChatPublicoMqtt, idGrupo)
                        PegarDadosBasInt.addNovaMensagem(
                            modelMensagem2.nome, modelMensagem2.video,
                            modelMensagem2.mensagem, modelMensagem2.foto, modelMensagem2.pontos,
                            modelMensagem2.email, modelMensagem2.mensagemcompart, modelMensagem2.audio, modelMensagem2.imagem, modelMensagem2.emaildestinatario,
                            modelMensagem2.idgrupo, modelMensagem2.fontemensagem, modelMensagem2.corfundo, modelMensagem2.datas, modelMensagem2.reserva,modelMensagem2.rato, modelMensagem2.vampiro
                        )

                        // With pegarMyPosicao = 50 and pegarMyPosicao2 = 40, 45 >= 40, so there is
                        // no scroll. With pegarMyPosicao2 = 47 it scrolls. A negative
                        // pegarMyPosicao2 always scrolls.
                        if (listamensagens!!.size > 0) {
                            mAdapter2!!.notifyItemInserted(listamensagens!!.size - 1)
                            // Only auto-scroll when the user is near the end of the list
                            if (pegarMyPosicao!! - 5 >= pegarMyPosicao2!! && pegarMyPosicao2!! >= 0) {
                            } else {
                                recyclerView!!.scrollToPosition(listamensagens!!.size - 1)
                            }
                        }
                    }
                } catch (e: JSONException) {
                    // Only JSON parse failures are caught here. Any other exception leaves the
                    // handler.
                    Log.e("PSARA", e.toString())
                }
            })

        })

        val users = binding.paraentrar
        val nomeTextJOIND = binding.nome
        val imagem1 =binding.foto
         var imagemperfil = findViewById<RoundedImageView>(R.id.imagemperfil)
        var myname = findViewById<EmojiconTextView>(R.id.myname)
        MyApplication.socket?.on("userjoinedthechat$idGrupo") { args ->
            Thread(Runnable {
                runOnUiThread(Runnable {
                    try {
                        val data = args[0] as String


                        val usuariosabido = JSONObject(data)
                        val usuario = usuariosabido.optString("nome")
                        val imagem = usuariosabido.optString("imagem")
                        val emailz = usuariosabido.optString("email")
                        val uniu = usuariosabido.optString("uniu")
                        val chatnome = usuariosabido.optString("chatnome")

                        if (emailz==null) {
                            return@Runnable
                        }
                        val lerFile = DadosOffline().lerFile(
                            "bloueadosusers", this@ChatPublicoMqtt)
                        if (lerFile.contains(emailz)) {
                            return@Runnable
                        }
                        val nomeuser = PreferenciasSalvarDados(this).dadosUsuario["nome"]
                        // This user's own join notice hides the banner instead of showing it.
                        if (usuario == nomeuser) {
                          users.visibility = View.GONE
                            return@Runnable
                        }


                        Glide.with(applicationContext)
                            .load(imagem)
                            .override(300, 300)
                            .into(imagem1)


                        nomeTextJOIND.text = usuario +"\n "+ uniu +" "+ chatnome
                        users.visibility = View.VISIBLE

                        // Each join starts its own 3 s timer, and the first timer to fire hides
                        // the banner, even if a later notice is showing.
                        GlobalScope.launch {
                            delay(3000L)
                            runOnUiThread(Runnable {
                               users.visibility = View.GONE
                            })

                        }
                    } catch (e: JSONException) {
                        Log.e("JASON10", e.toString())
                    }
                })
            }
            ).start()
        }

        MyApplication.socket?.on("userdisconnect") { args ->
            runOnUiThread(Runnable {
                val data = args[0] as String
            })
        }
        // The default group is set before the typing listener name and the join emit are built.
        if (idGrupo == null) {
            idGrupo = "otaku_animes"
        }
        var digit: Boolean? = true
        MyApplication.socket?.on("digi$idGrupo") { args ->

            val digitando1 = AtivarDesativarDigitando(this).dadosUsuario["digitando"]
            // The typing preference is read on every event, so switching it takes effect without
            // re-registering.
            if (digitando1 == "1") {
                Thread {
                    runOnUiThread(Runnable {
                        val data1 = args[0] as String
                        try {

                            val mensagemdigitando =
                                JSONObject(data1).optString("nome")
                            val mensagemdigitandoimagem =
                                JSONObject(data1).optString("foto")
                            val mensagemdigitandosssss =
                                JSONObject(data1).optString("mensagem")
                            val  emaillerdigitando =
                                JSONObject(data1).optString("email")

                            val gruponomedigitando1 =
                                JSONObject(data1).optString("nomegrupo")

                            val stringBloqueados = DadosOffline().lerFile(
                                 "bloueadosusers", this)

                            if (emaillerdigitando==null){
                                return@Runnable
                            }
                            if (stringBloqueados.contains(emaillerdigitando)) {

                                return@Runnable

                            }


                            val fonts = fontes!!.dadosUsuario["fonte"]


                            // A mensagem of "otakus" marks the end of typing and hides the
                            // indicator.
                            if (mensagemdigitandosssss!="otakus"){
                                Glide.with(applicationContext)
                                    .load(mensagemdigitandoimagem)
                                    .error(R.drawable.perfil)
                                    .override(100, 100)
                                    .into(digitadoImage!!)
                                // Typing notices carrying this user's own name are hidden.
                                if (mensagemdigitando == nome)
                                {
                                    mDigitandoTela!!.visibility = View.GONE

                                }else {
                                    mDigitandoTela!!.visibility = View.VISIBLE
                                    // Falls back to #0066ff when no font colour is saved.
                                    val fontes2 = fonts ?: "#0066ff"
                                    // Name and message are HTML-encoded, so their markup shows as
                                    // text and is not parsed.
                                    mDigitando!!.text = Html.fromHtml(
                                        "<u><b><i><font color=" + fontes2 + ">" + TextUtils.htmlEncode(mensagemdigitando) + "</fonte></i></b></u><br><b>- " + TextUtils.htmlEncode(mensagemdigitandosssss) + "</b")
                                }
                            }else{
                                mDigitandoTela!!.visibility = View.GONE
                                digit = true
                            }

                        } catch (e: Exception) {
                        }
                    })
                }.start()
            }
        }
        // Join is emitted for every email except this one fixed value. It is sent last, after all
        // listeners are attached.
        if (email != "b32f9d9a887af327") {
            MyApplication.socket?.emit("join", json.toString(), idGrupo)
        }
    }
}
