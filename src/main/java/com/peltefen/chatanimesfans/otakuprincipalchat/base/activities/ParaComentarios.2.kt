/*
 * Builds the comments screen for a post. iniciarComentariosSetup fills the fields of the
 * ParaComentarios instance passed to it from that instance's view binding and attaches the click
 * handlers, then calls iniciar at the end. The signed-in name, email and photo are read into
 * companion fields that every instance shares. When name or email is missing, the login activity
 * Entrar is started instead and none of the views are set up. Otherwise the app-wide socket held
 * in MyApplication is created or reconnected before socketConection is called for the current post
 * id. Stored font and background preferences are read, and defaults are written on first use.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.base.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.nkzawa.socketio.client.IO
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.databinding.ChatPublicomqttBinding
import com.peltefen.chatanimesfans.otakuprincipalchat.Entrar
import com.peltefen.chatanimesfans.otakuprincipalchat.MyApplication
import com.peltefen.chatanimesfans.otakuprincipalchat.Variaveis
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK5
import com.peltefen.chatanimesfans.otakuprincipalchat.base.DadosBase
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Admin
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.CoresFundoMensagem
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.DesativarAtivarNotificacao
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Fontes
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.FundoImagem
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Letras
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Pontos
import io.github.rockerhieu.emojicon.EmojiconEditText
import io.github.rockerhieu.emojicon.EmojiconTextView
import java.net.URISyntaxException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ParaComentarios {

    /**
     * Must be assigned before iniciarComentariosSetup runs, because the setup reads nearly every
     * view from it. Reading a lateinit property that was never assigned throws.
     */
    private lateinit var binding: ChatPublicomqttBinding

    var letras: Letras? = null
    private var layoutCompartilhado: RelativeLayout? = null
    var loading2: RelativeLayout? = null
    private var imagemEnviar: String? = null
    private var inputMethodManager: InputMethodManager? = null
    private var videosPegar: String? = null
    var recyclerView: RecyclerView? = null
    private var mDigitandoTela: LinearLayout? = null
    private var compartilhada: EmojiconTextView? = null
    private var CompartImagem: ImageView? = null
    private var editText: EditText? = null
    var pontos: Pontos? = null
    var admin: Admin? = null
    var coresM: CoresFundoMensagem? = null
    private var fontes: Fontes? = null
    private var mensagemEdit: EditText? = null
    private var desativarAtivarNotificacao: DesativarAtivarNotificacao? = null
    private var paraosEmojins: CoordinatorLayout? = null
    private var paraEsperar: RelativeLayout? = null
    private var fullWeb: WebView? = null
    private var musics: String? = null
    private var layout26: FrameLayout? = null
    private var fundoImagemView: ImageView? = null
    private var enviar: ImageButton? = null
    private var mDigitando: TextView? = null
    private var layout: LinearLayout? = null
    private var compart: LinearLayout? = null
    private var botaoOpcoes: ImageButton? = null
    private var mediaPlayer: MediaPlayer? = null
    private var mediaPlayer5: MediaPlayer? = null
    private var digitadoImage: RoundedImageView? = null
    /**
     * Set only by the constructor. Preference helpers, the input method service, dialogs and Glide
     * all use it. Some paths cast it to Activity or FragmentActivity.
     */
    private val contexto: Context

    constructor(context: Context) {
        this.contexto = context
    }

    /**
     * Works entirely on the comentarios argument, not on this. Its fields are filled in order, so
     * each listener attached later can rely on the fields assigned before it. paraEsperar,
     * recyclerView and the companion exitText must already be non-null, or the !! accesses throw.
     */
    private fun iniciarComentariosSetup(comentarios: ParaComentarios) {
        comentarios.paraEsperar!!.visibility = View.GONE

        comentarios.binding.appbar
        comentarios.binding.verPlayer.visibility = View.GONE
        comentarios.binding.chatpv.visibility = View.GONE
        comentarios.editText = comentarios.binding.editText
        comentarios.enviar = comentarios.binding.enviar

        comentarios.recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        comentarios.pontos = Pontos(comentarios.contexto)
        comentarios.admin = Admin(comentarios.contexto)

        val pontos = comentarios.pontos!!.dadosUsuario["pontos"]

        comentarios.coresM = CoresFundoMensagem(comentarios.contexto)
        comentarios.mensagemEdit = comentarios.binding.editEmojicon

        // These go into companion fields, so the values stay shared across all instances until the
        // next setup overwrites them. imagem2 starts as a copy of imagem.
        nome = DadosBase(comentarios.contexto).myDados("nome")
        email = DadosBase(comentarios.contexto).myDados("email")
        imagem = DadosBase(comentarios.contexto).myDados("foto")
        imagem2 = imagem

        comentarios.admin = Admin(comentarios.contexto)

        // Both name and email must be stored for the screen to be built. If either is null, the
        // else branch only starts Entrar.
        if (nome != null && email != null) {
            // Create the shared socket if needed and make sure it is connected
            try {
                // The socket is created once and reused by later setups, and it is reconnected
                // only when it is not already connected. If IO.socket throws URISyntaxException,
                // the trace is printed and setup continues with the socket still null.
                if (MyApplication.socket == null) {

                    MyApplication.socket = IO.socket(LINK5)
                    if (!MyApplication.socket!!.connected()) {
                        MyApplication.socket?.connect()
                    }

                } else {
                    if (!MyApplication.socket!!.connected()) {
                        MyApplication.socket?.connect()
                    }
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

            // socketConection is called only when a post id is set. The id and the string "50" are
            // passed as they are.
            if (Variaveis.myIdPosts != null) {
                comentarios.socketConection(
                    Variaveis.myIdPosts!!,
                    "50"
                )
            }
            comentarios.mediaPlayer = MediaPlayer()
            comentarios.mediaPlayer5 = MediaPlayer()
            comentarios.letras = Letras(comentarios.contexto)
            // The default font path is saved only when no "letras" value is stored, so a choice
            // the user already made is kept.
            if (comentarios.letras!!.dadosUsuario["letras"] == null) {
                comentarios.letras!!.salvarMensagemPreferencia("font/arial.ttf")
            }
            comentarios.fontes = Fontes(comentarios.contexto)
            fonte = comentarios.fontes!!.dadosUsuario["fonte"]
            cor = comentarios.fontes!!.dadosUsuario["cor"]
            // fonte and cor are read before this check, so on a first run the companion fields
            // stay null while "black" and an empty string are saved for later runs.
            if (fonte == null) {
                comentarios.fontes!!.salvarMensagemPreferencia("black", "")
            }

            comentarios.compart = comentarios.binding.compart
            comentarios.loading2 = comentarios.binding.root.findViewById(R.id.uploading)
            comentarios.compartilhada = comentarios.binding.compartilhada
            comentarios.botaoOpcoes = comentarios.binding.botaoOpcoes
            comentarios.desativarAtivarNotificacao = DesativarAtivarNotificacao(comentarios.contexto)
            comentarios.inputMethodManager =
                comentarios.contexto.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            comentarios.layout =
                comentarios.binding.root.findViewById<View>(R.id.commit_content_sample_edit_boxes) as LinearLayout


            comentarios.CompartImagem = comentarios.binding.imagemcompart
            // Tapping the attachment preview drops the pending image, music and video values
            // together and hides the preview, so nothing stays attached for the next send.
            comentarios.CompartImagem!!.setOnClickListener {
                comentarios.imagemEnviar = null
                comentarios.CompartImagem!!.visibility = View.GONE
                comentarios.musics = null
                comentarios.videosPegar = null
            }

            comentarios.layoutCompartilhado = comentarios.binding.layoutCompart
            comentarios.fundoImagemView = comentarios.binding.fundoImagem as ImageView
            comentarios.digitadoImage = comentarios.binding.imagemperfilDigitar
            comentarios.mDigitandoTela = comentarios.binding.mDigitandoTela
            comentarios.mDigitando = comentarios.binding.digitando as TextView
            comentarios.layout26 = comentarios.binding.paraPoner

            // Opens ImagensGifs in the popUpPanel container. If the context is not a
            // FragmentActivity, or the transaction fails, the exception is swallowed and the tap
            // does nothing.
            comentarios.binding.paraProgresso.setOnClickListener {
                try {
                    (comentarios.contexto as FragmentActivity).supportFragmentManager.beginTransaction()
                        .replace(R.id.popUpPanel, ImagensGifs.newInstance(1)).commit()
                } catch (e: Exception) {
                }
            }
            comentarios.binding.emotionsEditText.visibility = View.GONE
            comentarios.binding.paraemojins.visibility = View.GONE
            comentarios.paraosEmojins = comentarios.binding.paraosEmojins
            // Toggles the emoji panel; the keyboard is hidden before the panel is shown
            comentarios.binding.emotionsEditText.setOnClickListener { v ->
                if (comentarios.paraosEmojins!!.visibility == View.VISIBLE) {
                    // The slide-down animation starts before the panel is set to GONE. Setting
                    // GONE stops drawing the panel even if the animation has not finished.
                    comentarios.paraosEmojins!!.startAnimation(
                        AnimationUtils.loadAnimation(
                            comentarios.contexto,
                            R.anim.bottom_down
                        )
                    )
                    comentarios.paraosEmojins!!.visibility = View.GONE
                } else {
                    // The keyboard is hidden first. The panel is then shown in a separate
                    // Main-dispatcher coroutine, which runs after this click handler returns
                    // rather than inside it.
                    comentarios.inputMethodManager!!.hideSoftInputFromWindow(v.windowToken, 0)
                    GlobalScope.launch {
                        withContext(Dispatchers.Main) {
                            comentarios.paraosEmojins!!.visibility = View.VISIBLE
                        }
                    }
                }
            }
            comentarios.layoutCompartilhado!!.setOnClickListener {
                // The dialog cannot be cancelled by tapping outside it, so the user must choose.
                // "No" only shows a toast. "Yes" hides the shared-message bar and clears the
                // companion mensagemCompartilhada.
                AlertDialog.Builder(comentarios.contexto, 2)
                    .setTitle(comentarios.contexto.getString(R.string.apagar_texto))
                    .setMessage(comentarios.contexto.getString(R.string.apagar_texto2))
                    .setCancelable(false)
                    .setNegativeButton(comentarios.contexto.getString(R.string.nao), { dialog, whichButton ->
                        Toast.makeText(
                            comentarios.contexto,
                            comentarios.contexto.getString(R.string.cancelado), Toast.LENGTH_LONG
                        ).show()
                    })
                    .setPositiveButton(comentarios.contexto.getString(R.string.sim), { dialog, whichButton ->
                        comentarios.layoutCompartilhado!!.visibility = View.GONE
                        mensagemCompartilhada = null
                    }).create().show()
            }
            comentarios.botaoOpcoes!!.visibility = View.GONE
            comentarios.layout!!.visibility = View.VISIBLE
            // Only the first child is removed before the new edit box is added. If the layout
            // holds at most one child, repeated setups leave exactly one edit box there.
            if (comentarios.layout!!.childCount > 0) {
                comentarios.layout!!.removeViewAt(0)
            }
            // The new edit box is created with PNG, GIF, JPEG and WebP as its allowed content MIME
            // types.
            comentarios.layout!!.addView(comentarios.createEditTextWithContentMimeTypes(
                arrayOf("image/png", "image/gif", "image/jpeg", "image/webp")
            ))
            comentarios.fullWeb = comentarios.binding.myWeb
            comentarios.fullWeb!!.webChromeClient = WebChromeClient()
            comentarios.enviar!!.setOnClickListener { v -> iniciarComentariosLambda7(comentarios, v) }


            // exitText is a companion field shared by every instance, so the handler attached most
            // recently replaces the one from any earlier setup.
            ParaComentarios.exitText!!.setOnClickListener { v -> iniciarComentariosLambda8(comentarios, v) }

            val fundo = FundoImagem(comentarios.contexto)
            val fundoImagem = comentarios.binding.fundoImagem

            val idFundo_Imagem = fundo.dadosUsuario["fundo"]
            // With no saved background, the built-in default address is loaded and then saved, so
            // later setups take the else branch. If loading fails, Glide shows
            // R.drawable.fundo_chat instead.
            if (idFundo_Imagem == null) {
                Glide.with(comentarios.contexto as Activity)
                    .load("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
                    .error(R.drawable.fundo_chat).into(fundoImagem)
                fundo.salvarUsuarioPreferencia("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
            } else {
                // The stored string is parsed as a Uri. Any exception from parsing, the Activity
                // cast or Glide is swallowed, and the background is left as it was.
                try {
                    Glide.with(comentarios.contexto as Activity).load(Uri.parse(idFundo_Imagem))
                        .error(R.drawable.fundo_chat).into(fundoImagem)
                } catch (e: Exception) {
                }

            }
            comentarios.binding.fechar.setOnClickListener { v -> iniciarComentariosLambda9(comentarios, v) }
            // Runs after every view and listener above has been assigned, and it receives the same
            // binding the fields were read from.
            comentarios.iniciar(comentarios.binding)
        } else {
            comentarios.contexto.startActivity(
                Intent(
                    comentarios.contexto,
                    Entrar::class.java
                )
            )
        }
    }

    /**
     * These are static across all ParaComentarios instances. Whichever setup ran last decides the
     * profile, font and shared-message values that every instance sees.
     */
    companion object {
        private var cor: String? = null
        private var email: String? = null
        @JvmField
        var exitText: EmojiconEditText? = null
        private var fonte: String? = null
        private var imagem: String? = null
        private var imagem2: String? = null
        /**
         * Cleared when the user confirms removal in the shared-layout dialog. Nothing else in this
         * class assigns it.
         */
        private var mensagemCompartilhada: String? = null
        private var nome: String? = null
    }

}
