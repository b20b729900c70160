package com.peltefen.chatanimesfans.fragmentos

import android.app.AlertDialog
import android.content.Context
import android.media.MediaPlayer
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.google.android.exoplayer2.Player
import com.peltefen.chatanimesfans.LINK9
import com.peltefen.chatanimesfans.MyExoplayer
import com.peltefen.chatanimesfans.PrinciapalActivityInicio
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.adapters.EnviarAlertas
import com.peltefen.chatanimesfans.base.activities.DoarPontos
import com.peltefen.chatanimesfans.models.ModelMensagem2
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.PreferenciasSalvarDados
import io.github.rockerhieu.emojicon.EmojiconTextView
import java.net.URLEncoder

/**
 * Shows a private chat. Tapping a message can fill the fragment's sharing area or open per-sender
 * actions.
 */
class PrivadoChatFrameLayout : Fragment() {
    private var layout: LinearLayout? = null
    private var layoutCompartilhado: RelativeLayout? = null
    private var compartilhada: EmojiconTextView? = null
    var compart: LinearLayout? = null

    var myContext: Context? = null

    inner class MyAdapter3 : RecyclerView.Adapter<MyAdapter3.ViewHolder>() {

        /**
         * Needs myContext to be set. Sender name, image and email come from the companion fields,
         * not from a message.
         */
        private fun enviarAlertaCallback(fragmento: PrivadoChatFrameLayout, mensagem: String, s1: String, l: Long, s2: String) {
            val alerta = EnviarAlertas()
            alerta.enviarAlerta(
                fragmento.myContext!!, PrivadoChatFrameLayout.nome,
                mensagem, PrivadoChatFrameLayout.imagem2, PrivadoChatFrameLayout.email, "",
                s1, "", "", "otaku_animes", l.toString(), s2
            )
        }

        // Plays a short sound and, for messages with a sender, shows the actions dialog
        private fun abrirOpcoes(fragmento: PrivadoChatFrameLayout, m: ModelMensagem2, layout: View) {
            // MediaPlayer.create can return null, and the !! then throws. The player releases
            // itself once the sound ends, so no reference outlives the completion callback.
            var mp: MediaPlayer? = MediaPlayer.create(fragmento.myContext!!, R.raw.double_pop2)
            mp!!.start()
            mp!!.setOnCompletionListener {
                mp!!.release()
                mp = null
            }
            // The literal string "null" counts as no sender, like an empty one. A null email
            // throws here.
            if (m.email!!.length > 0 && m.email !=
                "null"
            ) {
                val alerta = AlertDialog.Builder(
                    fragmento.myContext!!, 2
                )
                alerta.setTitle(fragmento.getString(R.string.alerta2))
                alerta.setCancelable(true).setItems(
                    arrayOf<CharSequence>(
                        fragmento.getString(R.string.doarotacoins),
                        fragmento.getString(R.string.doarpontos),
                        fragmento.getString(R.string.cartaoprocu),
                        fragmento.getString(R.string.cartaoataque),
                        fragmento.getString(R.string.adda) + " " +
                                fragmento.getString(R.string.amigos)
                    )
                ) { dialog, selecao ->
                    if (selecao == 0) {
                        // Donating to yourself is refused by comparing the stored own email with
                        // the sender's.
                        if (DadosBase(fragmento.myContext!!).myDados(
                                "email"
                            ) ==
                            m.email
                        ) {
                            Toast.makeText(
                                fragmento.myContext!!,
                                "You Can't make this!!!", Toast.LENGTH_LONG
                            ).show()
                            // This leaves only the click lambda. A list item click still dismisses
                            // the dialog.
                            return@setItems
                        }
                        val fragmentGerenciar = FragmentosGerenciar()
                        fragmentGerenciar.cardsFragment(
                            fragmento.myContext!!,
                            DoarOtacoins(), m.nome!!, m.foto!!, m.email!!
                        )
                    }
                    if (selecao == 1) {
                        if (DadosBase(fragmento.myContext!!).myDados(
                                "email"
                            ) ==
                            m.email
                        ) {
                            Toast.makeText(
                                fragmento.myContext!!,
                                "You Can't make this!!!", Toast.LENGTH_LONG
                            ).show()
                            return@setItems
                        }
                        val fragmentGerenciar = FragmentosGerenciar()
                        fragmentGerenciar.cardsFragment(
                            fragmento.myContext!!, DoarPontos(),
                            m.nome!!, m.foto!!, m.email!!
                        )
                    }
                    // The card options skip the self check, so they also open for one's own
                    // messages.
                    if (selecao == 2) {
                        val fragmentGerenciar = FragmentosGerenciar()
                        fragmentGerenciar.cardsFragment(
                            fragmento.myContext!!,
                            Procurado(), m.nome!!, m.foto!!, m.email!!
                        )
                    }
                    if (selecao == 3) {
                        val fragmentGerenciar = FragmentosGerenciar()
                        fragmentGerenciar.cardsFragment(
                            fragmento.myContext!!,
                            Procurado2(), m.nome!!, m.foto!!, m.email!!
                        )
                    }
                    if (selecao == 4) {
                        val dados = PreferenciasSalvarDados(
                            fragmento.myContext!!
                        ).dadosUsuario
                        // The "id" entry is sent as the email field.
                        val emailusuario = dados["id"]
                        // Form-encoded body with every value encoded. For example, a name "a b&c"
                        // becomes "a+b%26c".
                        val da1 = "nome=" + codificarCampo(m.nome) + "&foto=" +
                                codificarCampo(m.foto) + "&email=" + codificarCampo(emailusuario) +
                                "&emailoutro=" + codificarCampo(m.emaildestinatario)
                        val L9 = LINK9
                        val getemail = WebViewPostGet()
                        getemail.Post_Get(da1, L9, fragmento.myContext!!)
                        Toast.makeText(
                            fragmento.myContext!!,
                            fragmento.getString(R.string.adicionado3),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }.create().show()
            }
        }

        /**
         * Null becomes the text "null" before encoding, because toString is called on a nullable
         * value. Spaces encode as "+", per application/x-www-form-urlencoded.
         */
        private fun codificarCampo(valor: Any?): String {
            return URLEncoder.encode(valor.toString(), "UTF-8")
        }

        // Copies the message text, image, audio or video into the sharing area of the fragment
        private fun mostrarConteudo(m: ModelMensagem2, fragmento: PrivadoChatFrameLayout, layout: View) {
            // The message must be non-null here. Image, audio and video are null-checked first
            // instead.
            if (m.mensagem!!.length > 0 && m.mensagem !=
                "null"
            ) {
                val texto: String
                if (m.nome!!.length > 0) {
                    // The result is rendered as HTML. Name "Ana" and message "oi" give
                    // "@Ana<br>oi", shown on two lines. Any markup in the message is interpreted
                    // too.
                    texto = "@" + m.nome + "<br>" + m.mensagem
                } else {
                    texto = m.mensagem.toString()
                }

                if (texto != "") {
                    fragmento.compartilhada!!.setText(Html.fromHtml(texto))
                    // The raw HTML string is stored, not the rendered text.
                    PrivadoChatFrameLayout.mensagemCompartilhada = texto
                    fragmento.layoutCompartilhado!!.visibility = View.VISIBLE
                    fragmento.compart!!.visibility = View.VISIBLE
                }
            }
            if (m.imagem != null) {
                if (m.imagem!!.length >
                    0 && m.imagem != "null"
                ) {
                    val foto = m.imagem
                    Glide.with(fragmento.myContext!!).load(foto)
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .into(fragmento.compartImagem!!)

                    fragmento.imagemEnviar = foto
                    fragmento.compart!!.visibility = View.VISIBLE
                    fragmento.compartImagem!!.visibility = View.VISIBLE
                }
            }
            if (m.audio != null) {
                if (m.audio!!.length >
                    0 && m.audio != "null"
                ) {
                    // Audio and video exclude each other, so each branch clears the other's field.
                    fragmento.musics = m.audio
                    fragmento.videosPegar = ""
                    fragmento.compartImagem!!.visibility = View.GONE
                    fragmento.imagemEnviar = null
                    // The fragment must be hosted by PrinciapalActivityInicio, or this cast throws
                    // ClassCastException.
                    val rl = (fragmento.context as PrinciapalActivityInicio).exoplayPrinc!!
                    rl.visibility = View.VISIBLE
                    // Keep whatever is already playing
                    if (Variaveis.usPlayer != null) {
                        if (Variaveis.usPlayer!!.isPlaying) {
                            // This leaves the whole method, so a video in the same message is
                            // skipped too.
                            return
                        }
                    }
                    val playerView = (fragmento.context as PrinciapalActivityInicio).myExoplayPrinc!!

                    playerView.setUseController(true)
                    // Layout heights are in pixels. The audio player is 250 px tall, and video
                    // gets 500.
                    playerView.layoutParams.height = 250

                    // A 1,000,000 ms timeout is about 16.7 minutes, so the controls stay visible
                    // for practical purposes.
                    playerView.setControllerShowTimeoutMs(1000000)
                    val myExo = MyExoplayer()
                    val iniciaComponenetes = myExo.iniciarExoplayer(
                            fragmento.myContext!!, m.audio!!
                    )

                    // Variaveis.usPlayer is a single global player, replaced by each new audio or
                    // video.
                    Variaveis.usPlayer = iniciaComponenetes[0].myPlay
                    val mediaSource = iniciaComponenetes[0].myMediaSource
                    playerView.useController = true
                    playerView.player = Variaveis.usPlayer
                    // The player is prepared but does not start by itself.
                    Variaveis.usPlayer!!.playWhenReady = false
                    // Passing true resets the playback position to the start of the new source.
                    Variaveis.usPlayer!!.setMediaSource(mediaSource!!, true)
                    Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                    Variaveis.usPlayer!!.prepare()
                    Variaveis.fecharvideoaudio = false
                }
            }
            if (m.video != null) {
                if (m.video!!.length >
                    0 && m.video != "null"
                ) {
                    fragmento.videosPegar = m.video
                    fragmento.musics = ""
                    val rl = (fragmento.context as PrinciapalActivityInicio).exoplayPrinc!!
                    rl.visibility = View.VISIBLE
                    // Keep whatever is already playing
                    if (Variaveis.usPlayer != null) {
                        if (Variaveis.usPlayer!!.isPlaying) {
                            return
                        }
                    }
                    val playerView = (fragmento.context as PrinciapalActivityInicio).myExoplayPrinc!!

                    playerView.setUseController(false)
                    playerView.layoutParams.height = 500

                    val myExo = MyExoplayer()
                    val iniciaComponenetes = myExo.iniciarExoplayer(
                            fragmento.myContext!!, m.video!!
                    )

                    Variaveis.usPlayer = iniciaComponenetes[0].myPlay
                    val mediaSource = iniciaComponenetes[0].myMediaSource
                    playerView.player = Variaveis.usPlayer
                    Variaveis.usPlayer!!.playWhenReady = false
                    Variaveis.usPlayer!!.setMediaSource(mediaSource!!, true)
                    Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                    Variaveis.usPlayer!!.prepare()
                    Variaveis.fecharvideoaudio = false
                    // This runs after the early return. While a player is playing, any image
                    // already chosen stays in place.
                    fragmento.compartImagem!!.visibility = View.GONE
                    fragmento.imagemEnviar = null
                }
            }
        }

        inner class ViewHolder internal constructor(v: View) :
            RecyclerView.ViewHolder(v)
    }

    /**
     * These values are static. They are shared by every instance and outlive any single fragment.
     */
    companion object {

        private var imagem: String? = null
        var nome: String? = null
        var email: String? = null

    }
}
