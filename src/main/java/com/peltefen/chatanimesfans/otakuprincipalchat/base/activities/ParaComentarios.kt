/*
 * Builds and shows a bottom sheet of comments for the current post, on top of a player view and
 * its container that the caller passes in. iniciarComentarios inflates the layout binding and
 * prepares the player through ExoplayInstance. It hides the edit area when the stored email is the
 * text "null" and subscribes to a messaging topic named after the post. It then caches the list
 * and loading views and shows the sheet at once, expanded and not draggable. Two seconds later a
 * background thread hands this instance to iniciarComentariosUi on the UI thread, so the binding
 * and view fields set here must be in place before that handoff.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.base.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Typeface
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.StrictMode
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.squti.androidwaverecorder.WaveRecorder
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.ads.AdListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.databinding.ChatPublicomqttBinding
import com.peltefen.chatanimesfans.otakuprincipalchat.Variaveis
import com.peltefen.chatanimesfans.otakuprincipalchat.base.DadosBase
import com.peltefen.chatanimesfans.otakuprincipalchat.base.ExoplayInstance
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Admin
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.CoresFundoMensagem
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.DesativarAtivarNotificacao
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Fontes
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Letras
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Pontos
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.TempoAdsPrincipal
import com.peltefen.chatanimesfans.otakuprincipalchat.share.ModelMensagem2
import io.github.rockerhieu.emojicon.EmojiconEditText
import io.github.rockerhieu.emojicon.EmojiconTextView
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * The context passed in must be an Activity, because iniciarComentarios casts it to one to get the
 * layout inflater, the window manager and the UI thread.
 */
@SuppressLint("SetTextI18n", "SimpleDateFormat")
class ParaComentarios(
    val context: Context,
    val myExoplay: PlayerView,
    val layoutExoplay: RelativeLayout,
) {
    /**
     * Companion fields belong to the class, not to one sheet, so their values are shared by every
     * instance and stay set after a sheet is dismissed.
     */
    companion object {
        internal var nome: String? = null
        internal var email: String? = null
        internal var imagem: String? = null
        internal var imagem2: String? = null
        internal var mensagemCompartilhada: String? = null
        internal var cor: String? = null
        internal var fonte: String? = null
        internal var videothumbnail: String? = null
        internal var mytab: String? = null
        /**
         * Reading this before something assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var exitText: EmojiconEditText

        var toglebuttonemojim=true
    }

    private var traduzindo: ProgressDialog? = null
    private var typeface: Typeface? = null
    private var typeface2: Typeface? = null
    private lateinit var binding: ChatPublicomqttBinding
    private var boolean = false
    private var desativarAtivarNotificacao: DesativarAtivarNotificacao? = null
    internal var coresM: CoresFundoMensagem? = null
    private var mensagemEdit: EditText? = null
    internal var fontes: Fontes? = null
    private var enviar: ImageButton? = null
    internal var letras: Letras? = null
    private var digitadoImage: RoundedImageView? = null
    private var mDigitandoTela: LinearLayout? = null
    private var mDigitando: TextView? = null
    private var inputMethodManager: InputMethodManager? = null
    private var botaoOpcoes: ImageButton? = null

    private var CompartImagem: ImageView? = null
    private var compart: LinearLayout? = null
    private var editText: EditText? = null
    private var mVideos = true
    private var mAudios=true

    private var layout: LinearLayout? = null

    private var layout26: FrameLayout? = null

    /**
     * The 10 is only the starting capacity of the ArrayList; the list starts empty and can grow
     * past it.
     */
    internal var listamensagens: MutableList<ModelMensagem2> = ArrayList(10)
    private var digitar1 = true
    private var digitar2 = true
    private var fecharEssa = true
    internal var pontos: Pontos? = null
    internal lateinit var linearLayoutManager: LinearLayoutManager
    internal var loading2: RelativeLayout? = null
    internal lateinit var pegarFragment: Fragment
    internal var escolher = "Fotos"
    internal var admin: Admin? = null
    private var animacao = true
    private var paraEditText: LinearLayout? = null
    private var adsp2 = true
    /**
     * Both limits start at 50 but are nullable, so any reader has to handle null before doing
     * arithmetic with them.
     */
    private var paralimitar: Int? = 50
    internal var paralimitar2: Int? = 50
    private var contarSegundos: Int? = 0
    private var pausarTempo: Boolean? = true
    private var layoutCompartilhado: RelativeLayout? = null
    private var fundoImagemView: ImageView? = null
    private var paraEsperar: RelativeLayout? = null
    private var compartilhada: EmojiconTextView? = null
    private var paraPausa: Boolean? = true
    private var umavezLoad = true
    internal var pegarMyPosicao: Int? = 0
    internal var pegarMyPosicao2: Int? = 0
    private var selectedPath: String? = null
    private var musics: String? = null
    private var forAnimatio = true
    private var mediaPlayer: MediaPlayer? = null
    private var mediaRecorder: MediaRecorder? = null
    private var output: String? = null
    private var waveRecorder: WaveRecorder? = null
    private var progressoSegundo: CircularProgressIndicator? = null
    private var segundos: TextView? = null
    private var recordingStopped = false
    private var button_start_recording: Button? = null
    private var button_stop_recording: Button? = null
    private var button_pause_recording: Button? = null
    private var button_resumo_recording: Button? = null
    private var pegaraudio1: String? = null
    private var videosPegar: String? = null
    private var imagemEnviar: String? = null
    private var mCurrentFlags: Int = 0
    private var mCurrentInputContentInfo: InputContentInfoCompat? = null
    private var valor1 = true
    private var pegarImagem1: String? = null
    private var pegarVideo1: String? = null
    private var pegartumbnail1: String? = null
    private var myTumbnail: String? = null
    private var state = false
    private var mnsagensOffline: JSONArray? = null
    private var pegarValor=0

    internal var recyclerView: RecyclerView? = null
    private var loading: ProgressBar? = null
    private var lista: ListView? = null
    private var mediaPlayer5: MediaPlayer? = null
    internal var mAdapter2: MyAdapter3? = null
    var paraosEmojins: CoordinatorLayout? = null
    private var fullWeb: WebView? = null

    /**
     * The banner listener reacts only when an ad opens; the closed and loaded callbacks are left
     * empty.
     */
    private var banersListerner: AdListener = object : AdListener() {
        override fun onAdOpened() {
            adsp2 = true
            // Date().time is the current time in epoch milliseconds, saved as a string, so whoever
            // reads it back must parse it to a Long before comparing times.
            TempoAdsPrincipal(context).salvarMensagemPreferencia(Date().time.toString())
            // binding is lateinit, so an ad opening before iniciarComentarios has inflated the
            // layout would throw here.
            binding.paraAdview.visibility = View.GONE
            GlobalScope.launch {
            }
        }

        override fun onAdClosed() {}

        override fun onAdLoaded() {}
    }

    @SuppressLint("NotifyDataSetChanged")
    fun iniciarComentarios(){

        val comentariosSheet=BottomSheetDialog(context)
        // The cast throws ClassCastException if the context is not an Activity.
        binding=ChatPublicomqttBinding.inflate((context as Activity).layoutInflater)
        comentariosSheet.dismissWithAnimation=true

        paraosEmojins=binding.paraosEmojins
        binding.appbar.visibility=View.GONE
        // The player is set up inside layoutExoplay, which belongs to the caller and not to this
        // sheet's layout.
        ExoplayInstance().iniciarExoplay(context,layoutExoplay)

        val savedUserEmail = DadosBase(context).myDados("email")
        // Only the literal text "null" hides the edit area; a real null from myDados leaves it
        // visible. For example, a stored value of "null" gives GONE, while a missing key keeps the
        // editor shown.
        if (savedUserEmail != null) {
            if (savedUserEmail=="null") {
                binding.editarLayout.visibility = View.GONE
            }
        }
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)

        // The topic is "comentario" plus the post id, so a post id of 42 subscribes to
        // "comentario42". The subscription runs asynchronously and its result is only logged, so
        // setup goes on whether it succeeds or fails.
        if (Variaveis.myIdPosts!=null) {
            val myId = "comentario" + Variaveis.myIdPosts
            Firebase.messaging.subscribeToTopic(myId).addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.e("FROME", "ERRO Inscrição por email")
                } else {
                    Log.e("FROME", "Inscrição por email Realizada")
                }
            }
        }
        recyclerView = binding.recyclerView
        // This sets the shared flag in Variaveis to false before the comment views are wired, and
        // any other screen that reads it will see the change.
        Variaveis.ComponentesFragmentos().setBoolean(false)
        binding.chatVer.visibility = View.GONE
        lista = binding.lista
        loading = binding.loading
        // The non-null assertion holds because loading was assigned from the binding on the line
        // above.
        loading!!.visibility = View.GONE
        paraEsperar = binding.paraEsperar
        // Waits two seconds, then continues the setup on the UI thread
        val thread = Thread {
            // The sleep blocks only this background thread; the UI thread keeps going and shows
            // the sheet right away, so the sheet can appear before iniciarComentariosUi has filled
            // it.
            Thread.sleep(2000)
            (context as Activity).runOnUiThread {
                // The continuation has to run on the UI thread because views may be touched only
                // there, and it receives this instance so it can use the fields set above.
                iniciarComentariosUi(this@ParaComentarios)
            }
        }
        thread.start()
        // The state is set before show(), so the sheet opens fully expanded instead of half open.
        comentariosSheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        val displayMetrics = DisplayMetrics()
        (context as Activity?)!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        val width = displayMetrics.widthPixels
        // Turning off dragging stops the user from swiping the sheet down, but setCancelable(true)
        // still lets a back press or an outside tap dismiss it, using the dismiss animation turned
        // on earlier.
        comentariosSheet.behavior.setDraggable(false)
        comentariosSheet.setCancelable(true)
        val bottomSheetView = binding.root
        // The content view must be set before show(), otherwise the sheet would open empty.
        comentariosSheet.setContentView(bottomSheetView)
        comentariosSheet.show()
    }
}
