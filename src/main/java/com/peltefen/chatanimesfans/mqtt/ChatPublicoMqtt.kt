package com.peltefen.chatanimesfans.mqtt

import android.content.Intent
import android.graphics.Typeface
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.github.squti.androidwaverecorder.WaveRecorder
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.GanharPontos
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.databinding.ChatPublicoBinding
import com.peltefen.chatanimesfans.databinding.ModelmensagemBinding
import com.peltefen.chatanimesfans.models.ModelMensagem2
import com.peltefen.chatanimesfans.salvos.Admin
import com.peltefen.chatanimesfans.salvos.CoresFundoMensagem
import com.peltefen.chatanimesfans.salvos.DesativarAtivarNotificacao
import com.peltefen.chatanimesfans.salvos.Fontes
import com.peltefen.chatanimesfans.salvos.Letras
import com.peltefen.chatanimesfans.salvos.Pontos

import io.github.rockerhieu.emojicon.EmojiconEditText
import io.github.rockerhieu.emojicon.EmojiconGridFragment
import io.github.rockerhieu.emojicon.EmojiconTextView
import io.github.rockerhieu.emojicon.EmojiconsFragment
import io.github.rockerhieu.emojicon.emoji.Emojicon

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.WebSocket

class ChatPublicoMqtt : AppCompatActivity(), EmojiconGridFragment.OnEmojiconClickedListener,
    EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    /**
     * These fields belong to the class, not the instance, so their values are shared by every
     * ChatPublicoMqtt and outlive a single activity instance.
     */
    companion object {
        private var adViewMS: LinearLayout? = null
        private var admobBanner: AdView? = null
        private var comentariosPosts: String? = null
        private var compartilhada: EmojiconTextView? = null
        var cor: String? = null
        var fonte: String? = null
        private var idComentario2: String? = null
        private var idGrupo: String? = null
        private var idGrupoTipo: String? = null
        private var imagemEnviar: String? = null
        private var layoutCompartilhado: RelativeLayout? = null
        private var mensagemCompartilhada: String? = null
        private var musics: String? = null
        var myTumbnail: String? = null
        private var mytab: String? = null
        var nomegrupo: String? = null
        private var pegarVideo1: String? = null
        private var pegaraudio1: String? = null
        var typeface: Typeface? = null
        var typeface2: Typeface? = null
        var videosPegar: String? = null
        private var videothumbnail: String? = null

        /**
         * Exposed as a plain static field so Java callers read it without a getter.
         */
        @JvmField
        var listamensagens: MutableList<ModelMensagem2> = ArrayList(10)

        /**
         * Read by paraMoverLyout after each delay; setting it false ends the ad-moving loop.
         */
        var desativarLayout = true
        var moverLayout: Int? = 0
        private var valor1 = true
        private var grupoSelecionado: Boolean? = true
    }

    //Linear layout
    var layout: LinearLayout? = null
    var compart: LinearLayout? = null


    //Relative layout
    private var frameLayout: FrameLayout? = null
    var loading2: RelativeLayout? = null
    private var paraEsperar: RelativeLayout? = null


    //Imageview
    var progressobar: ImageView? = null
    var fundoImagemView: ImageView? = null
    var CompartImagem: ImageView? = null
    var paraochat: ImageView? = null
    var imagemClicar: ImageView? = null
    private var button_start_recording: ImageView? = null
    private var button_stop_recording: ImageView? = null

    //ImageButton
    private var enviar: ImageButton? = null
    private var botaoOpcoes: ImageButton? = null
    var botaoParar: ImageButton? = null

    //View Page
    var viewPager: ViewPager? = null

    //Button
    private var carregarMais: Button? = null
    private var button_resumo_recording: Button? = null
    private var button_pause_recording: Button? = null

    //Edittext
    var mensagemEdit: EmojiconEditText? = null

    //Emojiedittext
    var exitText: EmojiconEditText? = null

    //Webview
    var myWeb: WebView? = null
    var fullWeb: WebView? = null
    var webView: WebView? = null

    //Videotext
    var videos: VideoView? = null

    //Progress bar
    var loading: ProgressBar? = null
    var linearLayoutManager: LinearLayoutManager? = null

    //Uri
    var image: Uri? = null
    private var filePath: Uri? = null

    //String
    var foto: String? = null
    var nome: String? = null
    var pegarFilename: String? = null
    var email: String? = null
    var saberDeOndeVem: String? = null
    private var rato: String? = null
    private var vampiro: String? = null
    private var pegarReultado: String? = null
    var mCameraFileName: String? = null
    var mediaController: MediaController? = null
    private var pegarImagem1: String? = null
    var paraEditText: LinearLayout? = null
    private var pegartumbnail1: String? = null
    private var selectedPath: String? = null
    var paranoia: Boolean = true
    var childParaComentar: String? = "WowPapo"
    var contarTempo: Boolean? = true
    var fecharEssa: Boolean = true
    var pararScrool: Boolean = true
    var anuncio: Boolean = true
    var meuEmojim: Boolean = true
    var contarPosts: Int? = 100
    var atualizar: Boolean? = true
    var escolher = "Fotos"
    var mVideos: Boolean = true
    private var mAudios: Boolean = true
    private var emailler = "nada"
    private var umaVez: Boolean? = true
    private var contarSegundos: Int? = 0
    private var pausarTempo: Boolean? = true
    private var paraPausa: Boolean? = true
    private var toglebuttonemojim: Boolean = true
    private var esperarMais: Boolean = true
    var pegarMyPosicao: Int? = 0
    var pegarMyPosicao2: Int? = 0
    private var rodarUmaVex: Boolean? = true
    private var myPosition: Int? = 0
    private var limite: Int? = 50
    private var conectarNovo2: Boolean = true
    private var conectarNovo: Boolean = true
    private val REQUEST_GALLERY_IMAGE: Int = 1
    private val MY_PERMISSIONS_REQUEST: Int = 1

    //Outros
    private var webSocket: WebSocket? = null
    private var webSocketDigitando: WebSocket? = null
    var paralimitar2: Int? = 0
    var fecharFragment: Boolean? = false
    var fontes: Fontes? = null
    var letras: Letras? = null
    private var pontos: Pontos? = null

    private var segundos: TextView? = null
    private var state: Boolean = false
    private var seekBar: SeekBar? = null
    private var output: String? = null
    private var mediaRecorder: MediaRecorder? = null
    private var waveRecorder: WaveRecorder? = null
    private var COMMIT_CONTENT_FLAGS_KEY = "COMMIT_CONTENT_FLAGS"
    private var SELECT_AUDIO = 4
    private var SELECT_VIDEO = 3
    private var INPUT_CONTENT_INFO_KEY = "COMMIT_CONTENT_INPUT_CONTENT_INFO"
    private var admin: Admin? = null
    private var desativarAtivarNotificacao: DesativarAtivarNotificacao? = null
    private var mCurrentInputContentInfo: InputContentInfoCompat? = null
    private var progressoSegundo: CircularProgressIndicator? = null
    private var handler: Handler? = null
    private var coresM: CoresFundoMensagem? = null
    private var inputMethodManager: InputMethodManager? = null
    private var recyclerView: RecyclerView? = null
    private var reproduzirMusicas: LinearLayout? = null
    private var adsp2 = true
    private var paraAdTempo = true
    private var paraMudarPerfil = true
    var pegarValor = 0
    var contar = 0

    var paralimitar: Int? = 0
    private var cobra: Int? = 0
    private var barata: String? = "0"
    private var more_progress: ProgressBar? = null
    var boolean_: Boolean = false
    var paraosEmojins: CoordinatorLayout? = null
    private var mCurrentFlags = 0
    private var esfera1: Int? = 0
    private var esfera2: Int? = 0
    private var esfera3: Int? = 0
    private var esfera4: Int? = 0
    private var esfera5: Int? = 0
    private var esfera6: Int? = 0
    private var esfera7: Int? = 0
    private var bomb2: Int? = 0
    private var dialog: BottomSheetDialog? = null
    var mDigitandoTela: LinearLayout? = null
    private var fonte3: Int? = 0
    private var zumbi6: Int? = 0
    private var zumbi7: Int? = 0

    private var escudoprata: Int? = 0
    private var escudoouro: Int? = 0
    private var escudobronze: Int? = 0
    private var escudotriplo: Int? = 0
    private var escudocomespadas: Int? = 0

    private var binding: ChatPublicoBinding? = null
    private var binding2: ModelmensagemBinding? = null
    private var mAdapter2: MyAdapter3? = null

    var digitadoImage: RoundedImageView? = null

    private var mAdView1: AdView? = null
    private var mAdView2: AdView? = null
    private var mAdView3: AdView? = null
    private var mAdView4: AdView? = null
    private var mDigitando: TextView? = null
    var digitar1: Boolean = true
    var digitar2: Boolean = true
    private var recordingStopped: Boolean = false
    var playAudio: LinearLayout? = null

    private var bloqueador: Boolean = false

    var mAdView: AdView? = null

    private lateinit var adRequest: AdRequest

    /**
     * Emoji taps from the grid land in mensagemEdit, never in exitText.
     */
    override fun onEmojiconClicked(emojicon: Emojicon?) {
        EmojiconsFragment.input(mensagemEdit, emojicon)

        // Moves the cursor to the end of the whole text, even when the emoji was inserted in the
        // middle.
        mensagemEdit!!.setSelection(mensagemEdit!!.text.toString().length)
    }

    /**
     * Deletes from mensagemEdit as a backspace key would.
     */
    override fun onEmojiconBackspaceClicked(v: View?) {
        EmojiconsFragment.backspace(mensagemEdit)
    }

    override fun onBackPressed() {
        // Branches are tried top to bottom, so an open emoji panel (fecharFragment) is closed
        // before the fecharEssa layer is considered.
        when (true) {
            // Restores the input area, collapses the emoji panel back to wrap content and clears
            // paralimitar, leaving the activity open.
            fecharFragment!! -> {
                layout!!.visibility = View.VISIBLE
                paraEsperar!!.visibility = View.GONE
                layout!!.visibility = View.VISIBLE
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                paraosEmojins!!.setLayoutParams(params)
                val emojins = paraosEmojins
                paralimitar = 0
                fecharFragment = false
                emojins!!.visibility = View.GONE
                // Reset so the next emoji toggle opens the panel instead of closing it.
                toglebuttonemojim = true
            }
            // Hides the compart panel with the scale_in animation and also clears fecharFragment,
            // so a later back press does not take the emoji branch.
            fecharEssa -> {
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                paraosEmojins!!.setLayoutParams(params)
                layout!!.visibility = View.VISIBLE
                fecharEssa = false
                fecharFragment = false
                paralimitar = 0
                val animation: Animation = AnimationUtils.loadAnimation(this, R.anim.scale_in)
                compart!!.startAnimation(animation)
                compart!!.visibility = View.GONE
                paraEsperar!!.visibility = View.GONE


            }
            else -> {
                startActivity(Intent(this@ChatPublicoMqtt, ModGeneroActivity::class.java))
            }
        }
    }

    //ganhar mais pontos
    fun ganharMais(v: View) {
        startActivity(Intent(this@ChatPublicoMqtt, GanharPontos::class.java))
    }

    //Logica para poder mover os anuncios
    fun paraMoverLyout() {
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Only the top margin changes, so the strip slides down from its current offset;
        // moverLayout is never reset here.
        params.setMargins(0, moverLayout!!, 0, 0)
        adViewMS!!.setLayoutParams(params)

        // The delay runs off the main thread; layout params may only be changed on the UI thread,
        // hence the runOnUiThread hop before recursing.
        GlobalScope.launch {
            delay(20000)
            if (desativarLayout) {
                runOnUiThread {
                    moverLayout = moverLayout!! + 50
                    paraMoverLyout()
                }
            }
        }
    }

    //metodo que ouve o som enquando as conversas vao rodando
    fun chatPublicVer(v: View) {
        // MediaPlayer.create returns null when the raw resource cannot be prepared, and the !!
        // below then throws.
        var mediaPlayer: MediaPlayer? = MediaPlayer.create(
            this@ChatPublicoMqtt,
            R.raw.double_pop2
        )
        mediaPlayer!!.start()
        // Each player is released once its sound finishes and the reference is dropped, so a
        // finished player is never reused.
        mediaPlayer!!.setOnCompletionListener {
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }
}
