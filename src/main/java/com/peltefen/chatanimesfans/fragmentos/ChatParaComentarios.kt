/*
 * Runs the comment thread of one post inside the main activity. It fills listamensagens from the
 * local database and from the server's history, adds live comments that arrive on the private
 * socket, and shows them through MyAdapter3. Sending goes through fazerUploadTodos, which handles
 * a pending local file first and otherwise writes the typed text to the database, the list and the
 * socket. The attachment fields (imagemEnviar, musics, videosPegar, pegarImagem1, pegaraudio1) are
 * shared state: the keyboard-image path, the gallery watcher, the recorder and the share action
 * fill them, and sending or the close buttons clear them. Views are looked up in a fixed order, so
 * exitText, fontes and letras exist before the code that reads them runs.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Context.CLIPBOARD_SERVICE
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Parcelable
import android.os.StrictMode
import android.os.Vibrator
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cafe.adriel.androidaudioconverter.AndroidAudioConverter
import cafe.adriel.androidaudioconverter.callback.IConvertCallback
import cafe.adriel.androidaudioconverter.model.AudioFormat
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.github.nkzawa.socketio.client.IO
import com.github.squti.androidwaverecorder.WaveRecorder
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.AdmobNewView
import com.peltefen.chatanimesfans.AdsTelaCheia
import com.peltefen.chatanimesfans.BoqueioAsync
import com.peltefen.chatanimesfans.Componentes
import com.peltefen.chatanimesfans.DadosOffline
import com.peltefen.chatanimesfans.Entrar
import com.peltefen.chatanimesfans.ImagemVer
import com.peltefen.chatanimesfans.LINK1
import com.peltefen.chatanimesfans.LINK12
import com.peltefen.chatanimesfans.LINK13
import com.peltefen.chatanimesfans.LINK14
import com.peltefen.chatanimesfans.LINK32
import com.peltefen.chatanimesfans.LINK33
import com.peltefen.chatanimesfans.LINK4
import com.peltefen.chatanimesfans.LINK5
import com.peltefen.chatanimesfans.LINK57
import com.peltefen.chatanimesfans.LINK58
import com.peltefen.chatanimesfans.LINK66
import com.peltefen.chatanimesfans.MyApplication
import com.peltefen.chatanimesfans.MyExoplayer
import com.peltefen.chatanimesfans.Notifi
import com.peltefen.chatanimesfans.PaginaDeBloqueio
import com.peltefen.chatanimesfans.PerfilDialogo2
import com.peltefen.chatanimesfans.PrinciapalActivityInicio
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.RealPathUtil
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.aasqllite.DBHandlerMyDados
import com.peltefen.chatanimesfans.abretro.NotificarApp
import com.peltefen.chatanimesfans.activities.BloquearUsers
import com.peltefen.chatanimesfans.adapters.EnviarAlertas
import com.peltefen.chatanimesfans.models.ModelMensagem2
import com.peltefen.chatanimesfans.salvos.Abertura
import com.peltefen.chatanimesfans.salvos.Admin
import com.peltefen.chatanimesfans.salvos.AdmobPais
import com.peltefen.chatanimesfans.salvos.AtivarDesativarImagem
import com.peltefen.chatanimesfans.salvos.Banner1
import com.peltefen.chatanimesfans.salvos.Banner2
import com.peltefen.chatanimesfans.salvos.Banner3
import com.peltefen.chatanimesfans.salvos.Banner4
import com.peltefen.chatanimesfans.salvos.CoresFundoMensagem
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.DesativarAtivarNotificacao
import com.peltefen.chatanimesfans.salvos.EscolherAdsBanner
import com.peltefen.chatanimesfans.salvos.Fontes
import com.peltefen.chatanimesfans.salvos.FundoImagem
import com.peltefen.chatanimesfans.salvos.Interst
import com.peltefen.chatanimesfans.salvos.Letras
import com.peltefen.chatanimesfans.salvos.Pontos
import com.peltefen.chatanimesfans.salvos.Premiado
import com.peltefen.chatanimesfans.salvos.TempoAdsPrincipal
import com.peltefen.chatanimesfans.salvos.Tradutor
import com.peltefen.chatanimesfans.salvos.UltimaMensagemPuePr
import io.github.rockerhieu.emojicon.EmojiconEditText
import io.github.rockerhieu.emojicon.EmojiconGridFragment
import io.github.rockerhieu.emojicon.EmojiconTextView
import io.github.rockerhieu.emojicon.EmojiconsFragment
import io.github.rockerhieu.emojicon.emoji.Emojicon
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.URISyntaxException
import java.net.URL
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.text.Regex
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject


/**
 * Shows the comment chat for the post in Variaveis.myIdPosts. Most views are wired inside a
 * delayed coroutine, so any field set there stays null for the first 2 seconds after creation.
 * Ad settings come from the first object of the array served at LINK1; the four banners are
 * tracked per day in their own preferences. The adapter's view holder looks up and exposes the
 * widgets of one comment row.
 */
@Suppress("DEPRECATION", "NAME_SHADOWING")
class ChatParaComentarios : Fragment() {
    var root1:View ?= null
    var root2:View ?= null
    private var compartilhada: EmojiconTextView? = null
    var linearLayoutManager: LinearLayoutManager ?= null
    private var layoutCompartilhado:RelativeLayout ?= null
    var paraEditText:LinearLayout?=null

    var CompartImagem:ImageView ?= null
    private var layout : LinearLayout?=null
    var compart: LinearLayout?=null
    private var enviar: ImageButton?=null
    private var progressoSegundo: CircularProgressIndicator?=null

    private var editText: EditText?=null
    var exitText: EmojiconEditText? = null
    /**
     * Records which kind of file the last uploadFile call was sent for: 1 video, 4 thumbnail, 3
     * audio, 5 image. It is set just before each upload starts, and the recorder callback sets it
     * to 3.
     */
    var pegarValor = 0
    private var mediaPlayer: MediaPlayer?=null
    private var myActivity: Activity? = null
    private var mDigitando: TextView?=null
    private var mDigitandoTela: LinearLayout?=null
    /**
     * Local path of an image waiting to be uploaded on the next send. mostrarImagensShare sets it
     * for non-http sources, and fazerUploadTodos clears it after starting the upload. A non-null
     * value also makes the empty-message check pass.
     */
    var pegarImagem1:String ?= null
    // Variavel de imagens que ficará responsavel pelos uris das imagens
    var pegarVideo1:String ?= null
    /**
     * Local path of the converted MP3 from the recorder. While it is non-null, the next send
     * uploads it instead of sending text.
     */
    var pegaraudio1:String ?= null
    private var naotem: TextView? = null

    /**
     * Pending thumbnail path. fazerUploadTodos checks it right after the video, so a video and its
     * thumbnail go out on two separate sends.
     */
    var pegartumbnail1:String ?= null
    private lateinit var imagemClicar:ImageView
    /**
     * Video URL attached to the outgoing comment. Before composing, the send button turns null
     * into "", so the text path always writes a string into the JSON and the database.
     */
    var videosPegar:String ?= null
    private lateinit var mediaController:MediaController
    private var myWeb: WebView?=null
    private lateinit var myView:View
    var myTumbnail:String?=null
    /**
     * Audio URL attached to the outgoing comment. It is filled by compartilharMensagem and cleared
     * by the close buttons, by the options button and after a text send.
     */
    var musics:String?=null
    /**
     * Image URL sent with the text. It comes from an http source in mostrarImagensShare, from a
     * keyboard link in onCommitContentInternal, or from a shared row. It is set to null once the
     * text is emitted.
     */
    var imagemEnviar:String?=null
    /**
     * The list behind the RecyclerView. The socket listeners, rodar, rodar2 and sends append to
     * the end of it, so the newest comment is expected at the last index. socketConection can
     * replace it with a reversed view of the database rows.
     */
    var listamensagens: MutableList<ModelMensagem2>? = ArrayList(10)
    private var traduzir: Tradutor? = null
    private var fontes: Fontes?= null
    var letras: Letras? = null
    var coresM: CoresFundoMensagem ?= null
    var pontos: Pontos? = null

    var admin: Admin ?= null
    private var pegarFilename:String ?= null
    var loading2:RelativeLayout?=null
    private var digitadoImage: RoundedImageView? = null
    private var layout26: FrameLayout?=null
    private var typeface: Typeface? = null

    private var typeface2: Typeface? = null
    private lateinit var mCameraFileName:String
    private lateinit var paraochat: ImageView
    var myContext:Context ?= null
    var mAudios=true
    var mVideos=true
    private var fundoImagemView: ImageView?=null

    private var webView: WebView?=null
    private var mediaRecorder : MediaRecorder ?= null
    private var button_stop_recording: Button?=null
    private var button_start_recording: Button?=null
    private var button_pause_recording:Button ?= null
    private var button_resumo_recording: Button?=null
    private var paraEsperar:RelativeLayout?=null
    private var segundos:TextView ?=null
    private var mediaPlayer5:MediaPlayer ?=null
    var pegarFragment: Fragment?=null
    private var pegarDigitando444:String ?= null
    private var botaoOpcoes: ImageButton? = null
    private lateinit var botaoParar:ImageButton
    private var output:String ?= null

    /**
     * Bundle key under which onActivityCreated looks for a previously committed keyboard image
     * when state is restored.
     */
    private var INPUT_CONTENT_INFO_KEY: String? = "COMMIT_CONTENT_INPUT_CONTENT_INFO"
    private var COMMIT_CONTENT_FLAGS_KEY: String? = "COMMIT_CONTENT_FLAGS"
    private var SELECT_VIDEO = 3
    private var SELECT_AUDIO = 4

    private var lista: ListView?=null
    private var inputMethodManager: InputMethodManager? = null
    private var fullWeb: WebView?=null

    private var image: Uri? = null
    private lateinit var mCurrentInputContentInfo: InputContentInfoCompat
    private var mCurrentFlags = 0

    private var TAG = "CommitContentSupport"
    private var recordingStopped = false
    /**
     * Hidden copy of the visible editor. The TextWatcher copies exitText into it on every change,
     * and the send button and fazerUploadTodos read the message from here.
     */
    private var mensagemEdit: EditText?=null
    private var columnCount = 1
    var digitar1 = true
    var digitar2 = true
    var recyclerView: RecyclerView? = null
    /**
     * Adapter that is created lazily. socketConection and rodar build it from the loaded history,
     * and fazerUploadTodos builds it when the first message is sent before any history arrived.
     */
    private var mAdapter2: MyAdapter3? = null
    private var minhaCor = true
    private var waveRecorder: WaveRecorder? = null
    private var enviarStore = true
    private var loading: ProgressBar?=null
    private var desativarAtivarNotificacao:DesativarAtivarNotificacao ?= null
    private val PICK_IMAGE_REQUEST = 2
private var traduzindo: ProgressDialog? =null
    private lateinit var filePath: Uri
    private var selectedPath:String ?= null
    private var imagem444:String ?= null
    private var digit:Boolean ?= true
    private var childParaComentar = "WowPapo"
    private var contarTempo : Boolean ?= true
    private var mInterstitialAd: InterstitialAd? = null
    private var fecharEssa = true
    private var pararScrool = true
    private var anuncio = true
    private var meuEmojim = true
    private var contarPosts : Int ?= 100
    private var atualizar:Boolean ?= true
    /**
     * The raw array parsed by rodar or rodar2. Each entry holds an id and a Base64 "mensagem" that
     * decodes to the comment's JSON.
     */
    private var mnsagensOffline: JSONArray?=null

    private lateinit var responseDadosOffline:String
    var escolher = "Fotos"

    private var saberDeOndeVem:String ?= null
    private var myPosition : Int ?= 0
    private var rodarUmaVex:Boolean ?= true
    /**
     * Gate for looperAds. The send button sets it to false before requesting ads, and the banner's
     * onAdOpened sets it back to true. Until that happens, later sends do not request ads again.
     */
    private var adsp2 = true
    /**
     * Toggles on every bind, so consecutive rows get the perfil and perfil2 animations in turn.
     */
    private var animacao = true
    /**
     * How many history entries rodar and rodar2 read, counting back from index paralimitar - 1. It
     * grows by 50 per older-comments load and is cut down to the array size, e.g. 50 with 30
     * entries becomes 30.
     */
    private var paralimitar : Int ?= 50
    var paralimitar2 : Int ?= paralimitar
    /**
     * Seconds of the current recording, shown in segundos and progressoSegundo. Start only works
     * while it is at most 1, and stop and pause only act when it is above 0.
     */
    private var contarSegundos : Int ?= 0
    /**
     * Keeps the loopSegundos chain running. Once it is false, the next tick does not count and
     * does not schedule another tick.
     */
    private var pausarTempo : Boolean ?= true
    private var paraPausa : Boolean ?= true
    private var umavezLoad = true


    /**
     * Compared with pegarMyPosicao2 to decide whether an incoming comment scrolls the list to the
     * end.
     */
    var pegarMyPosicao:Int ?= 0
    var pegarMyPosicao2:Int ?= 0

    private var forAnimatio = true
    var valor1 = true
    private var state = false
    private var mAdView: AdView ?= null
    private var bitmap: Bitmap ?= null
    private var boolean = false
    private var contar = 0
    private lateinit var viewPager: ViewPager

    // Records when the banner was opened, hides it and continues in a coroutine
    var banersListerner: AdListener? = object : AdListener() {
        override fun onAdOpened() {
            // Re-arms looperAds once a banner has actually been opened.
            adsp2 = true
            // Stores the current time in milliseconds through the same TempoAdsPrincipal helper
            // the send button uses to time the next ad request.
            TempoAdsPrincipal(myContext!!)
                .salvarMensagemPreferencia(Date().time.toString())
            // Hides the ad container once the banner was opened. The container must exist in this
            // fragment's view, or the !! throws.
            view
                ?.findViewById<RelativeLayout>(R.id.paraAdview)!!
                .visibility = View.GONE
            GlobalScope.launch {

                adOpenedReward()
            }

        }

        override fun onAdClosed() {
        }

        override fun onAdLoaded() {

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // Sets Variaveis.paraComentarioAlerta to true while the screen is paused; onResume sets it
        // back to false.
        Variaveis.paraComentarioAlerta = true
    }

    override fun onResume() {
        Variaveis.paraComentarioAlerta = false
        super.onResume()
    }

    private var more_progress: ProgressBar?=null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Makes the window shrink for the keyboard, so the input row at the bottom stays above it.
        requireActivity().window
            .setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Permits blocking work such as network calls on the main thread
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
    }


    /**
     * Keeps the context used by almost every method here. Many of them dereference myContext with
     * !!, so they assume the fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        myContext = context
    }

    override fun onDetach() {
        super.onDetach()
    }

    companion object {
        /**
         * Bundle key name for newInstance. newInstance writes the literal "section_number" rather
         * than this constant.
         */
        private const val ARG_SECTION_NUMBER = "section_number"
        /**
         * Font colour read from the Fontes preference and used as the font color attribute when a
         * message is composed.
         */
        var cor: String? = null
        var email: String? = null
        /**
         * HTML tag name read from the Fontes preference that wraps every outgoing message, e.g.
         * "b" gives <b>…</b>.
         */
        var fonte: String? = null
        var imagem: String? = null
        var imagem2: String? = null
        /**
         * Quoted text attached to the next comment. compartilharMensagem fills it, and the
         * layoutCompartilhado confirm dialog and the send path clear it.
         */
        var mensagemCompartilhada: String? = null
        var mytab: String? = null
        var nome: String? = null

        var videothumbnail: String? = null
        @JvmField
        var toglebuttonemojim =true
        var paraFecharORNOR: Boolean? = false

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        @JvmStatic
        fun newInstance(sectionNumber: Int): ChatParaComentarios {
            val camx = ChatParaComentarios()
            val args = Bundle()
            args.putInt("section_number", sectionNumber)
            camx.setArguments(args)
            return camx
        }

    }

    private var boolean_ = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if(Variaveis.myIdPosts!=null){
            // Subscribes this device to the post's messaging topic. fazerUploadTodos notifies the
            // same topic name ("comentario" plus the post id) after each text comment.
            Firebase.messaging.subscribeToTopic("comentario"+Variaveis.myIdPosts).addOnCompleteListener( { task ->
            })
        }
        recyclerView = view?.findViewById(R.id.recyclerView)
        pegarFragment = this
        Variaveis.ComponentesFragmentos().setBoolean(false)
        more_progress = view?.findViewById(R.id.more_progress)

        // Hides the chat-view button, which this comment screen does not use.
        val chatVer =  view!!.findViewById<ImageView>(R.id.chatVer)
        chatVer.visibility = View.GONE
        lista = view?.findViewById(R.id.lista)


        // Hides the loading spinner and shows the wait screen, which stays visible during the
        // two-second delay below until the history is parsed or the delayed block hides it.
        loading = view!!.findViewById(R.id.loading)
        loading!!.visibility = View.GONE
         paraEsperar = view!!.findViewById(R.id.paraEsperar)
        paraEsperar!!.visibility = View.VISIBLE
        // The chat views are wired up only after a short wait, and only while the fragment is still shown
        GlobalScope.launch {
            delay(2000)
            // pegarFragment was set to this a few lines earlier. If the user already left, nothing
            // below runs and the screen is never wired.
            if (pegarFragment!!.isVisible) {
                requireActivity().runOnUiThread {
                    paraEsperar!!.visibility = View.GONE

                    val v = view?.findViewById<AppBarLayout>(R.id.appbar)
                    val tab = view?.findViewById<ImageView>(R.id.verPlayer)
                    tab!!.visibility = View.GONE

                    val fecharChat = view?.findViewById<ImageButton>(R.id.chatpv)
                    fecharChat!!.visibility = View.GONE


                    editText = view?.findViewById(R.id.editText)
                    enviar = view?.findViewById(R.id.enviar)

                    // Loads older comments when the user drags towards the top of a list whose
                    // size is a multiple of 5.
                    recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)
                            val firstVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                            val totalItemCount = recyclerView.layoutManager!!.itemCount

                            // With 50 rows, 50 % 5 is 0, so loading can start. With 53 rows it
                            // cannot until the count is a multiple of 5 again.
                            if ((totalItemCount % 5) == 0) {
                                if (dy < 0) {

                                    if (!boolean_) {
                                        // totalItemCount minus itself is 0, so this checks that
                                        // the very first row is visible.
                                        if (firstVisibleItemPosition == totalItemCount - totalItemCount) {
                                            // The more_progress visibility works as a re-entry
                                            // guard: while one load is showing the spinner,
                                            // further scroll events skip the fetch.
                                            if (more_progress!!.visibility == View.GONE) {
                                                more_progress!!.visibility = View.VISIBLE

                                                loading!!.visibility = View.VISIBLE
                                                // Older comments: the list is rebuilt from the
                                                // post's history with 50 more of them.
                                                paralimitar = paralimitar!! + 50
                                                try {
                                                    // The page is read synchronously on the main thread;
                                                    // onViewCreated relaxed the StrictMode policy so
                                                    // this does not throw. The doubled post id is the
                                                    // history name used throughout this file.
                                                    val page = URL("http://chatserver.example:8080/dashboard/php/openfire/recuperarmensagempv.php?nome=" + Variaveis.myIdPosts + Variaveis.myIdPosts).readText(Charsets.UTF_8)
                                                    // Cleared first because rodar2 only appends. Without
                                                    // this, the rebuilt window would follow the old rows
                                                    // and duplicate them.
                                                    listamensagens!!.clear()
                                                    rodar2(page, Variaveis.myIdPosts + Variaveis.myIdPosts)
                                                } catch (e: Exception) {
                                                }
                                                // A full refresh is needed because the whole list
                                                // was replaced, not one row inserted.
                                                mAdapter2?.notifyDataSetChanged()
                                                more_progress!!.visibility = View.GONE
                                                loading!!.visibility = View.GONE

                                            }
                                        }
                                    }
                                }
                            }
                        }

                    })

                    // Preference helpers used later by the send path and by the rows: points,
                    // admin flag, translator and message colours.
                    pontos = Pontos(myContext!!)
                    admin = Admin(myContext!!)
                    traduzir = Tradutor("", "pt", null, "sim", true, null, myContext)
                    val pen = pontos!!.dadosUsuario["pontos"]
                    coresM = CoresFundoMensagem(myContext!!)
                    mensagemEdit = view?.findViewById<View>(R.id.editEmojicon) as EditText
                    // The signed-in user's name, email and photo come from the local user data.
                    // Both name and email must be present, or the user is sent to Entrar.
                    Companion.nome = DadosBase(myContext!!).myDados("nome")
                    Companion.email = DadosBase(myContext!!).myDados("email")
                    imagem = DadosBase(myContext!!).myDados("foto")
                    imagem2 = imagem
                    admin = Admin(myContext!!)
                    if (Companion.nome != null && Companion.email != null) {
                        try {
                            // Makes sure the main socket exists and is connected. A malformed
                            // address only prints the stack trace and the screen goes on.
                            if (MyApplication.socket == null) {
                                MyApplication.socket= IO.socket(LINK5)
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

                        // The comments go through the private socket (LINK4), which no screen
                        // may have started yet.
                        if (MyApplication.socketprivado == null) MyApplication.socketprivado = IO.socket(LINK4)
                        if (!MyApplication.socketprivado!!.connected()) MyApplication.socketprivado!!.connect()

                        // Looked up first: a post with no comments shows it when its history loads.
                        naotem = view?.findViewById(R.id.naotem)
                        if (Variaveis.myIdPosts != null) {
                            // Registers the comment listeners and loads the history. It runs
                            // before the input views below are set up, so history rows can appear
                            // before the editor exists.
                            socketConection(Variaveis.myIdPosts!!, "50")
                        }

                        mediaPlayer = MediaPlayer()
                        mediaPlayer5 = MediaPlayer()


                        letras = Letras(myContext!!)
                        // A missing font path would break Typeface.createFromAsset in
                        // createEditTextWithContentMimeTypes, so arial is stored as the default
                        // first.
                        if (letras!!.dadosUsuario["letras"] == null) {
                            letras!!.salvarMensagemPreferencia("font/arial.ttf")
                        }

                        fontes = Fontes(myContext!!)
                        fonte = fontes!!.dadosUsuario["fonte"]
                        cor = fontes!!.dadosUsuario["cor"]
                        // With no stored tag, the preference is reset to colour "black" with an
                        // empty tag, so the hint and messages still build.
                        if (fonte == null) {
                            fontes!!.salvarMensagemPreferencia("black", "")
                        }

                        // Admin flag "0" by default. It goes out with every message as "adminis",
                        // and rows show the admin badge only for "1".
                        if (admin!!.dadosUsuario["admin"] == null) {
                            admin!!.salvarMensagemPreferencia("0")
                        }

                        compart = view?.findViewById<View>(R.id.compart) as LinearLayout
                        loading2 = view?.findViewById(R.id.uploading)
                        compartilhada = view?.findViewById<View>(R.id.compartilhada) as EmojiconTextView
                        botaoOpcoes = view?.findViewById<View>(R.id.botaoOpcoes) as ImageButton
                        desativarAtivarNotificacao = DesativarAtivarNotificacao(myContext!!)

                        inputMethodManager =
                            myContext!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager



                        // Container that receives the generated editor built below.
                        layout = view?.findViewById<View>(R.id.commit_content_sample_edit_boxes) as LinearLayout


                        CompartImagem = view?.findViewById<View>(R.id.imagemcompart) as ImageView
                        // Tapping the preview drops the image, audio and video attachments and
                        // hides it.
                        CompartImagem!!.setOnClickListener {
                            imagemEnviar = null
                            CompartImagem!!.setVisibility(View.GONE)
                            musics = null
                            videosPegar = null
                        }

                        layoutCompartilhado = view?.findViewById<View>(R.id.layoutCompart) as RelativeLayout
                        fundoImagemView = view?.findViewById<View>(R.id.fundoImagem) as ImageView
                        digitadoImage = view?.findViewById<View>(R.id.imagemperfilDigitar) as RoundedImageView
                        mDigitandoTela = view?.findViewById<View>(R.id.mDigitandoTela) as LinearLayout
                        mDigitando = view?.findViewById<View>(R.id.digitando) as TextView
                        layout26 = view?.findViewById(R.id.paraPoner)
                        val mostrarEmojis = view?.findViewById<ProgressBar>(R.id.paraProgresso)
                        // Opens the GIF/image picker page in popUpPanel. A failed transaction (for
                        // example after state was saved) is ignored.
                        mostrarEmojis!!.setOnClickListener(View.OnClickListener {

                            try {
                                childFragmentManager.beginTransaction().replace(R.id.popUpPanel, ImagensGifs.newInstance(1)).commit()
                            }catch (e:java.lang.Exception){

                            }

                        })
                        val myEmojis = view?.findViewById<View>(R.id.emotionsEditText) as EmojiconTextView
                        // Toggles the activity's emoji panel. Hiding uses the bottom_down
                        // animation, and showing goes through showEmojiPanelLater.
                        myEmojis.setOnClickListener(View.OnClickListener { vi ->
                            if ((context as PrinciapalActivityInicio?)!!.paraosEmojins!!.getVisibility() == View.VISIBLE) {
                                (context as PrinciapalActivityInicio)!!.paraosEmojins!!.startAnimation(AnimationUtils.loadAnimation(myContext!!, R.anim.bottom_down))
                                (context as PrinciapalActivityInicio)!!.paraosEmojins!!.setVisibility(View.GONE)

                            } else {
                                // The keyboard is hidden first, and the emoji panel appears only
                                // after a second, so the two do not show at the same time.
                                inputMethodManager!!.hideSoftInputFromWindow(vi.windowToken, 0)
                                GlobalScope.launch {
                                    showEmojiPanelLater()
                                }

                            }
                        })
                        // Asks for confirmation before removing the quoted text. Only "yes" clears
                        // mensagemCompartilhada; "no" just shows a toast.
                        layoutCompartilhado!!.setOnClickListener(View.OnClickListener {

                            AlertDialog.Builder(myContext!!, AlertDialog.THEME_HOLO_DARK)
                                .setTitle(myContext!!.getString(R.string.apagar_texto))
                                .setMessage(myContext!!.getString(R.string.apagar_texto2))
                                .setCancelable(false)
                                .setNegativeButton(
                                    myContext!!.getString(R.string.nao),
                                    DialogInterface.OnClickListener { dialog, id ->
                                        Toast.makeText(
                                            myContext!!,
                                            myContext!!.getString(R.string.cancelado),
                                            Toast.LENGTH_LONG
                                        ).show()
                                    })
                                .setPositiveButton(
                                    myContext!!.getString(R.string.sim),
                                    DialogInterface.OnClickListener { dialog, id ->
                                        layoutCompartilhado!!.visibility = View.GONE
                                        mensagemCompartilhada = null
                                    }).create().show()
                        })

                        // The options button starts hidden, so its handler only runs if something
                        // else makes it visible.
                        botaoOpcoes!!.visibility = View.GONE

                        // Shows or hides the "chat" child fragment and resizes popUpPanel to
                        // match: half the screen height when shown, 0 when hidden. Either way it
                        // drops pending attachments.
                        botaoOpcoes!!.setOnClickListener {
                            if (childFragmentManager.findFragmentByTag("chat") != null) {
                                if (childFragmentManager.findFragmentByTag("chat")!!.isHidden) {
                                    toglebuttonemojim = false
                                    view!!.findViewById<FrameLayout>(R.id.popUpPanel).layoutParams.height = Resources.getSystem().displayMetrics.heightPixels / 2
                                    childFragmentManager.beginTransaction().show(childFragmentManager.findFragmentByTag("chat")!!).commit()
                                } else {
                                    toglebuttonemojim = true
                                    childFragmentManager.beginTransaction().hide(childFragmentManager.findFragmentByTag("chat")!!).commit()
                                    view!!.findViewById<FrameLayout>(R.id.popUpPanel).layoutParams.height = 0
                                }
                            }
                            videosPegar = null
                            musics = null
                            imagemEnviar = null
                        }
                        // Shows the container that holds the generated editor.
                        layout!!.visibility = View.VISIBLE
                        // Removes a previous editor first, so the container never holds two of
                        // them.
                        if (layout!!.childCount > 0) {
                            layout!!.removeViewAt(0)
                        }
                        // Builds exitText. It must run before the exitText click listener and the
                        // focus request further down, which dereference it with !!. It reads
                        // fontes and letras, which were set above.
                        layout!!.addView(createEditTextWithContentMimeTypes(arrayOf("image/png", "image/gif", "image/jpeg", "image/webp")))
                        // Re-applies an image that the keyboard committed before the fragment was
                        // recreated, if the bundle holds one.
                        if (savedInstanceState != null) {
                            val inputContentInfo = InputContentInfoCompat.wrap(savedInstanceState.getParcelable<Parcelable>(INPUT_CONTENT_INFO_KEY))
                            val flags = savedInstanceState.getInt(COMMIT_CONTENT_FLAGS_KEY)
                            if (inputContentInfo != null) {
                                onCommitContentInternal(inputContentInfo, flags)
                            }
                        }
                        fullWeb = view?.findViewById<WebView>(R.id.myWeb) as WebView
                        fullWeb!!.webChromeClient = WebChromeClient()



                        // Send handler. It scrolls to the end, closes the emoji panel, refuses
                        // blocked users, may trigger ads, then normalises the attachments and
                        // calls fazerUploadTodos.
                        enviar!!.setOnClickListener {

                            if (listamensagens!!.size > 0) {
                                recyclerView!!.scrollToPosition(listamensagens!!.size - 1)
                            }
                            (context as PrinciapalActivityInicio?)!!.paraosEmojins!!.setVisibility(View.GONE)
                            toglebuttonemojim = true

                            // A stored block flag of "sim" opens the blocking page instead of
                            // sending.
                            if (BoqueioAsync(myContext!!).pegarBlock()=="sim"){
                                val i = Intent(myContext!!, PaginaDeBloqueio::class.java)
                                startActivity(i)

                            }else {
                                val tool = TempoAdsPrincipal(myContext!!)
                                // The first send only stores the start time. Later sends compare
                                // the elapsed milliseconds against Variaveis.myTime minutes.
                                if (tool.dadosUsuario["adsp"] == null) {
                                    tool.salvarMensagemPreferencia(Date().time.toString());
                                } else {
                                    val myMinuto = tool.dadosUsuario["adsp"]!!.toLong()
                                    val minuto = Variaveis.myTime
                                    Log.e("VERTOP", "${minuto}")
                                    val passado = Date().time - myMinuto
                                    Log.e(
                                        "VERTOP",
                                        "${(passado > minuto * 60000L)}"
                                    )

                                    // Example: myTime 5 and 400000 ms elapsed gives 400000 >
                                    // 300000, so looperAds runs once; adsp2 stays false until a
                                    // banner opens.
                                    if ((passado > minuto * 60000L)) {
                                        if (adsp2) {
                                            adsp2 = false
                                            looperAds()
                                        }
                                    }
                                }
                                // Starts the block check for the signed-in email before the
                                // message goes out.
                                val emailBlock = DadosBase(myContext!!).myDados("email")
                                BoqueioAsync(myContext!!).iniciarBlock(emailBlock!!)
                                // Null attachments become "" so the empty-message test below can
                                // compare with "", and the JSON and database receive strings
                                // instead of null.
                                if (musics == null) {
                                    musics = ""
                                }
                                if (imagemEnviar == null) {
                                    imagemEnviar = ""
                                }

                                if (videosPegar == null) {
                                    videosPegar = ""
                                }
                                if (videothumbnail == null) {
                                    videothumbnail = ""
                                }
                                if (mensagemCompartilhada == null) {
                                    mensagemCompartilhada = ""
                                }
                                // Runs of spaces collapse to one, e.g. "  oi    tudo " becomes "oi
                                // tudo". A message of only spaces becomes empty.
                                var msg: String = mensagemEdit!!.text.toString().trim()
                                msg = msg.replace(
                                    Regex("( )+"),
                                    " "
                                )

                                // Refuses the send only when there is no text, no attachment URL
                                // and no pending local file.
                                if (imagemEnviar == "" && videosPegar == "" && musics == "" && msg.isEmpty() && pegarImagem1 == null && pegarVideo1 == null && pegaraudio1 == null) {
                                    Toast.makeText(
                                        myContext!!,
                                        myContext!!.getString(R.string.digite_algo),
                                        Toast.LENGTH_LONG
                                    ).show()
                                } else {
                                    // Every branch calls fazerUploadTodos, which picks by its own
                                    // order: video, thumbnail, audio, image, then text.
                                    if (pegaraudio1 != null) {

                                        fazerUploadTodos()
                                    } else if (pegarVideo1 != null) {

                                        fazerUploadTodos()
                                    } else if (pegarImagem1 != null) {

                                        fazerUploadTodos()
                                    } else {

                                        fazerUploadTodos()
                                    }
                                }


                            }


                        }

                        // Tapping the editor closes the emoji panel so the keyboard can take its
                        // place.
                        exitText!!.setOnClickListener {
                            (context as PrinciapalActivityInicio?)!!.paraosEmojins!!.setVisibility(View.GONE)
                        }

                        // Chat background. It uses the stored image, or on first use a default
                        // picture that is then stored, so later openings read it from the
                        // preference.
                        val fundoImagem = FundoImagem(myContext!!)
                        val img = view?.findViewById<View>(R.id.fundoImagem) as ImageView
                        val imagemDaImg = fundoImagem.dadosUsuario["fundo"]
                        if (imagemDaImg == null) {
                            Glide.with(myContext!!)
                                .load("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
                                .error(R.drawable.fundo_chat)
                                .into(img)
                            fundoImagem.salvarUsuarioPreferencia("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
                        } else {
                            // A stored value that fails to parse or load is ignored, and the error
                            // drawable covers the failed load.
                            try {
                                Glide.with(myContext!!)
                                    .load(Uri.parse(imagemDaImg))
                                    .error(R.drawable.fundo_chat)
                                    .into(img)
                            } catch (e: Exception) {
                            }
                        }
                        (view?.findViewById<View>(R.id.fechar) as ImageView).setOnClickListener {
                            // Close button for the attachment area. It drops every pending URL and
                            // the shared GIF and the quoted text, and hides the previews.
                            imagemEnviar = null
                            videosPegar = null
                            musics = null
                            Notifi.imagerEmojis_e_Gifs = null
                            // Once boolean_ is true, the older-comments loader in the scroll
                            // listener stops running. Nothing here sets it back to false.
                            boolean_ = true
                            compart!!.visibility = View.GONE
                            CompartImagem!!.visibility = View.GONE

                            mensagemCompartilhada = null
                            layoutCompartilhado!!.visibility = View.GONE
                        }

                        // Wires the audio recorder after the editor exists, because iniciar reads
                        // views from the same layout.
                        iniciar()
                        exitText!!.requestFocus()
                    }else{
                        // Without a stored name or email the user is sent to the sign-in screen
                        // and nothing else is wired.
                        startActivity(Intent(myContext!!, Entrar::class.java))
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? { // Inflate the layout for this fragment
        // Inflated without attaching; the container adds it.
        val v: View = inflater.inflate(R.layout.chat_publicomqtt, container, false)
        val parent = v.parent
        // Detaches the view if it already has a parent, so returning it cannot fail with a view
        // that has two parents.
        if (parent != null) {
            (parent as ViewGroup).removeView(v)
        }
        return v
    }


    /**
     * Inserts the picked emoji into the visible editor; the TextWatcher then copies it into
     * mensagemEdit.
     */
    fun onEmojiconClicked(emojicon: Emojicon?) {
        EmojiconsFragment.input(exitText, emojicon)
    }

    /**
     * Deletes before the cursor in the visible editor.
     */
    fun onEmojiconBackspaceClicked() {
        EmojiconsFragment.backspace(exitText)
    }



    /**
     * Registers the live listener for event id, registers loadMensagens, then loads the history:
     * from the database plus the newest 20 from the server when cached rows exist, otherwise the
     * whole history from the server.
     */
    fun socketConection(id: String, limite: String) {
        // The socket outlives the screen: a listener of an earlier opening is taken off first.
        MyApplication.socketprivado?.off(id)
        // Each payload carries a "message" string that is itself JSON, so it is parsed again for
        // every field. Missing fields become "" through optString.
        MyApplication.socketprivado?.on(id) { args ->
            (myContext as Activity?)!!.runOnUiThread {
                try {
                    // A payload whose first argument is not a JSONObject, or whose message is not
                    // JSON, throws into the catch below and is only printed.
                    val data = args[0] as JSONObject
                    val mensagem111 = data.getString("message")
                    val mensagens = ModelMensagem2()
                    mensagens.nome = JSONObject(mensagem111).optString("nome")
                    mensagens.id = JSONObject(mensagem111).optString("id")
                    mensagens.imagem = JSONObject(mensagem111).optString("imagem")
                    mensagens.foto = JSONObject(mensagem111).optString("foto")
                    mensagens.video = JSONObject(mensagem111).optString("video")
                    mensagens.audio = JSONObject(mensagem111).optString("audio")
                    mensagens.mensagem = JSONObject(mensagem111).optString("mensagem")
                    mensagens.pontos = JSONObject(mensagem111).optString("pontos")
                    mensagens.mensagemcompart =
                        JSONObject(mensagem111).optString("mensagemcompart")
                    mensagens.email = JSONObject(mensagem111).optString("email")
                    mensagens.emaildestinatario =
                        JSONObject(mensagem111).optString("emaildestinatario")
                    mensagens.alerta = JSONObject(mensagem111).optString("alerta")
                    mensagens.reserva = JSONObject(mensagem111).optString("reserva")
                    mensagens.fontemensagem =
                        JSONObject(mensagem111).optString("fontemensagem")
                    mensagens.corfundo = JSONObject(mensagem111).optString("corfundo")
                    mensagens.adminis = JSONObject(mensagem111).optString("adminis")
                    mensagens.datas = JSONObject(mensagem111).optString("datas")

                    // add the message to view


                    val ultimapu = UltimaMensagemPuePr(myContext!!)
                    val privada = ultimapu.dadosUsuario["privada"]
                    val publica = ultimapu.dadosUsuario["publica"]

                    if (listamensagens != null) {


                        if (Variaveis.myIdPosts != null) {
                            // Live comments are saved under the post id alone, while the history
                            // methods write under the doubled id.
                            listamensagens!!.add(mensagens)
                            DBHandlerMyDados(myContext!!,Variaveis.myIdPosts).addNovaMensagem(
                                mensagens.nome,
                                mensagens.video,
                                mensagens.mensagem,
                                mensagens.foto,
                                mensagens.pontos,
                                mensagens.email,
                                mensagens.mensagemcompart,
                                mensagens.audio,
                                mensagens.imagem,
                                mensagens.emaildestinatario,
                                mensagens.idgrupo,
                                mensagens.fontemensagem,
                                mensagens.corfundo,
                                mensagens.datas,
                                mensagens.reserva
                                ,mensagens.vampiro
                                ,mensagens.rato)
                            // Example: with pegarMyPosicao and pegarMyPosicao2 at their initial 0,
                            // -10 < 0 holds, so each new comment scrolls the list to the end.
                            if (listamensagens!!.size > 0) {
                                mAdapter2!!.notifyItemInserted(listamensagens!!.size - 1)
                                val somarposicao3 = pegarMyPosicao!! - 10
                                if (somarposicao3 < pegarMyPosicao2!! || pegarMyPosicao2!! < 0){
                                    recyclerView!!.scrollToPosition(listamensagens!!.size - 1)
                                }
                            }
                        } else if (Variaveis.myIdPosts != null) {

                            listamensagens!!.add(mensagens)

                            DBHandlerMyDados(myContext!!, Variaveis.myIdPosts).addNovaMensagem(
                                mensagens.nome,
                                mensagens.video,
                                mensagens.mensagem,
                                mensagens.foto,
                                mensagens.pontos,
                                mensagens.email,
                                mensagens.mensagemcompart,
                                mensagens.audio,
                                mensagens.imagem,
                                mensagens.emaildestinatario,
                                mensagens.idgrupo,
                                mensagens.fontemensagem,
                                mensagens.corfundo,
                                mensagens.datas,
                                mensagens.reserva
                                ,mensagens.vampiro
                                ,mensagens.rato
                            )


                            if (listamensagens!!.size > 0) {
                                mAdapter2!!.notifyItemInserted(listamensagens!!.size - 1)
                                val somarposicao3 = pegarMyPosicao!! - 10
                                if (somarposicao3 < pegarMyPosicao2!! || pegarMyPosicao2!! < 0){
                                    recyclerView!!.scrollToPosition(listamensagens!!.size - 1)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Both listeners are already registered when this stops, so comments can still arrive
        // without history.
        if (Variaveis.myIdPosts == null) {
            Toast.makeText(myContext!!, "NO ID", Toast.LENGTH_LONG).show()
            return
        }



        // Registered before the history request, so a comment that arrives during the blocking
        // fetch is not missed.
        loadMensagens(id)


        // The history table uses the post id twice, e.g. id "77" gives "7777".
        if (DBHandlerMyDados(myContext!!, Variaveis.myIdPosts + Variaveis.myIdPosts).verificarSeExisteTodos()) {
            val listamensagensa = DBHandlerMyDados(myContext!!, Variaveis.myIdPosts + Variaveis.myIdPosts).recuperarDados()

            // Database rows are reversed so that the newest ends up last, matching the
            // stackFromEnd layout.
            listamensagens = listamensagensa!!.asReversed()

            mAdapter2 = MyAdapter3(listamensagens!!)

            recyclerView!!.adapter = mAdapter2

            // stackFromEnd keeps the list anchored at the bottom, so the newest comment is visible
            // first.
            linearLayoutManager = LinearLayoutManager(myContext!!)

            linearLayoutManager!!.reverseLayout = false
            linearLayoutManager!!.stackFromEnd = true

            recyclerView!!.layoutManager = linearLayoutManager

            // Only the latest 20 entries are requested when a cache exists. rodar2 appends them
            // and skips an entry only when it matches the last row's name and text.
            val url2 = "http://chatserver.example:8080/dashboard/php/openfire/recuperarmensagempv.php?limite=" + 20 + "&nome=" +
                    Variaveis.myIdPosts + Variaveis.myIdPosts
            try {
                val page = URL(url2).readText( Charsets.UTF_8)
                // A failed request or bad JSON is logged, and the cached rows stay on screen.
                rodar2("$page", (Variaveis.myIdPosts + Variaveis.myIdPosts))
            } catch (e: Exception) {
                Log.e("BBBBB2",
                    e.toString()
                )
            }
        } else {
            // With no cache the whole history is fetched, and rodar builds the adapter from it.
            val url = "http://chatserver.example:8080/dashboard/php/openfire/recuperarmensagempv.php?nome=" + Variaveis.myIdPosts + Variaveis.myIdPosts
            try {
                val page = URL(url).readText( Charsets.UTF_8)
                // Any failure here is swallowed, which leaves the wait screen visible until the
                // delayed block hides it.
                rodar("$page", (Variaveis.myIdPosts + Variaveis.myIdPosts))
            } catch (e: Exception) {
            }
        }
    }

    // Send upload
    fun fazerUploadTodos() {
        // Only one pending file is handled per call, in the order video, thumbnail, audio, image.
        // Each is cleared after its upload starts, so the next send takes the next one.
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
            // Text path: builds the HTML message, stores it, shows it, emits it on the private
            // socket and notifies followers.
            val pegarpontos = pontos!!.dadosUsuario["pontos"]
            val fontes = Fontes(myContext!!)
            fonte = fontes.dadosUsuario["fonte"]
            cor = fontes.dadosUsuario["cor"]
            // Missing font preferences are reset and replaced locally by an empty tag and black
            // text, so the markup below still builds.
            if (fonte == null) {
                fontes.salvarMensagemPreferencia("black", "")
                fonte = ""
                cor = "black"
            }
            // Salvar os dados da cor da mensagem do usuario
            coresM = CoresFundoMensagem(myContext!!)
            val coresMensagem = coresM!!.dadosUsuario["coresmensagem"]
            // First use stores white as the message colour, but this send still carries the null
            // read above.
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
            // Local model shown immediately. The post id fills both the recipient and the group
            // slots, and miliTempo is the timestamp in milliseconds.
            val mensagem3 = ModelMensagem2(nome, email, null, imagemEnviar, Variaveis.myIdPosts, mensagemCodificada, null, imagem, "0", null, musics, videosPegar, pegarpontos, myTumbnail.toString(), null, null, Variaveis.myIdPosts, fonte, coresMensagem, admin!!.dadosUsuario["admin"], mensagemCompartilhada, miliTempo.toString(), pegarFonte)
            // Without a post id nothing is stored or sent; the pending attachments stay as they
            // are.
            if (Variaveis.myIdPosts == null) {
                return
            }
            // Saved under the post id alone, the same key the live listeners use.
            val databaseHandleruser = DBHandlerMyDados(myContext, Variaveis.myIdPosts)
            databaseHandleruser.addNovaMensagem(nome, videosPegar, mensagemCodificada, imagem, pegarpontos, email, mensagemCompartilhada, musics, imagemEnviar, email, Variaveis.myIdPosts, fonte, coresMensagem, miliTempo.toString(), pegarFonte, "vampiro", "response")
            listamensagens!!.add(mensagem3)
            // Covers a first message sent before any history created the adapter.
            if (mAdapter2 == null) {
                mAdapter2 = MyAdapter3(listamensagens!!)
                recyclerView!!.adapter = mAdapter2
                linearLayoutManager = LinearLayoutManager(myContext!!)
                linearLayoutManager!!.reverseLayout = false
                // Ir para a última mensagem da lista
                linearLayoutManager!!.stackFromEnd = true
                recyclerView!!.layoutManager = linearLayoutManager
            }
            // Inserts only the new row and jumps to it, so the sender always sees their message.
            if (listamensagens!!.size > 0) {
                mAdapter2!!.notifyItemInserted(listamensagens!!.size - 1)
                recyclerView!!.scrollToPosition(listamensagens!!.size - 1)
            }
            // Arquivo json
            val dados = JSONObject()
            // Every field is a string except datas, which goes out as a number of milliseconds.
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
                dados.put("alerta", null)
                dados.put("idgrupo", Variaveis.myIdPosts)
                dados.put("fontemensagem", fonte)
                dados.put("corfundo", coresMensagem)
                dados.put("adminis", admin!!.dadosUsuario["admin"])
                dados.put("datas", miliTempo)
                dados.put("reserva", pegarFonte)
                val mSocketPrivado = MyApplication.socketprivado
                // The post id is given as both of the first two arguments. The server decides who
                // receives "enviarMensagem".
                mSocketPrivado?.emit("enviarMensagem", Variaveis.myIdPosts, Variaveis.myIdPosts, dados.toString())
            } catch (e1: JSONException) {
                e1.printStackTrace()
            }
            // Hides the typing indicator and the spinner once the message is out.
            mDigitandoTela!!.visibility = View.GONE
            loading!!.visibility = View.GONE
            try {
                imagemEnviar = null
                // The list size after adding is posted as the post's comment count, e.g. 12 rows
                // sends comentarios=12.
                val numeroMensagens = listamensagens!!.size
                val hashMap1 = "id=" + Variaveis.myIdPosts + "&comentarios=" + numeroMensagens
                val Links = LINK66
                WebViewPostGet().Post_Get(hashMap1, Links, myContext!!)
                // The first notification goes to the post's topic and the second to
                // Variaveis.notfiEmail with the post id. Both use the text before it is cleared
                // below.
                val mens = "comentario" + Variaveis.myIdPosts
                val notfA = NotificarApp()
                notfA.iniciarNoti(myContext!!, mensagemEdit!!.text.toString(), mens, "")
                val notfB = NotificarApp()
                notfB.iniciarNoti(myContext!!, mensagemEdit!!.text.toString() + " comment", Variaveis.notfiEmail!!, Variaveis.myIdPosts!!)
                // Limpar tudo
                mensagemEdit!!.setText("")
                // Clears both editors. exitText is cleared after mensagemEdit; the watcher then
                // copies the empty text back into mensagemEdit.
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
            // Hides the upload overlay. The file branches leave it to whatever ends their upload.
            loading2!!.visibility = View.GONE
        }
        // Runs after both the upload and the text paths.
        AdsTelaCheia(myContext!!).loadAdsTimeline()
    }

    // Abre o app de e-mail para relatar problemas no chat
    fun enviarPro(v: View?) {
        // SENDTO with a mailto URI so that only mail apps answer, with the subject already filled
        // in.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.fromParts("mailto", "help@mail.example", null)
        intent.putExtra(Intent.EXTRA_SUBJECT, "Problemas no chat")
        startActivity(intent)
    }

    /**
     * Content the keyboard committed last. Its read permission is released when the next commit
     * arrives.
     */
    private var currentInputContentInfo: InputContentInfoCompat? = null
    private var currentFlags = 0

    private var booleanFlag: Boolean = false


    /**
     * Builds the input field that accepts keyboard images, applies the user's font, size and
     * colours, and installs the watcher that handles gallery links and size markers.
     */
    private fun createEditTextWithContentMimeTypes(contentMimeTypes: Array<String>?): EmojiconEditText {

        // The value kept is the array: empty for null or empty input, otherwise a copy of the
        // given MIME types.
        val numeroMimes = if (contentMimeTypes == null || contentMimeTypes.isEmpty()) {
            "MIME: []"
            arrayOf<String>()
        } else {
            "MIME: " + contentMimeTypes.contentToString()
            contentMimeTypes.copyOf()
        }

        // Campo de texto que aceita imagens enviadas pelo teclado
        exitText = object : EmojiconEditText(myContext!!) {
            // Tells the keyboard which image types this field accepts, and wraps the connection so
            // committed content goes to onCommitContent.
            override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
                val inputConnection = super.onCreateInputConnection(outAttrs) ?: return null
                EditorInfoCompat.setContentMimeTypes(outAttrs, numeroMimes)
                // The wrapper's return value tells the keyboard whether the content was accepted.
                return InputConnectionCompat.createWrapper(inputConnection, outAttrs) { inputContentInfo, flags, opts ->
                    this@ChatParaComentarios.onCommitContent(inputContentInfo, flags, opts, numeroMimes)
                }
            }
        }

        // These listeners only log and are not attached in the code shown.
        val onEmojiconClickListener = EmojiconGridFragment.OnEmojiconClickedListener {
            Log.e("VACAS", "OKA1")
        }

        /**
         * Quando o botão backspace tiver sido clicado
         */
        val onBackspaceClickListner = EmojiconsFragment.OnEmojiconBackspaceClickedListener {
            Log.e("VACAS", "OKA2")
        }

        // The hint uses the stored tag and colour, e.g. tag "i" and colour "blue" give an italic
        // blue hint.
        exitText!!.hint = Html.fromHtml(
            "<" + "${fontes!!.getDadosUsuario()["fonte"]}" + "><font color='" + "${fontes!!.getDadosUsuario()["cor"]}" + "'>"
                    + myContext!!.getString(
                R.string.digitar
            ) + "</font></" + "${fontes!!.getDadosUsuario()["fonte"]}" + ">"
        )
        exitText!!.setBackgroundResource(R.drawable.background_tab_texto2)

        // Decorative fonts get larger text: brasileirinha 40, beach 30, anything else 18.
        if (letras!!.getDadosUsuario()["letras"] == "font/brasileirinha.ttf") {
            exitText!!.textSize = 40f
        } else if (letras!!.getDadosUsuario()["letras"] == "font/beach.ttf") {
            exitText!!.textSize = 30f
        } else {
            exitText!!.textSize = 18f
        }

        // Cor do fundo
        val coresFundoMensagem = CoresFundoMensagem(myContext!!)
        // Colour of the input strip. The stored value must be a colour string Color.parseColor
        // accepts; a missing value falls back to white.
        val coresFundoMensagem_view: String = coresFundoMensagem.getDadosUsuario()["coresmensagem"] ?: "#FFFFFF"
        val paraEditText = requireView().findViewById(R.id.paraEditText) as LinearLayout
        this.paraEditText = paraEditText
        this.paraEditText!!.setBackgroundColor(Color.parseColor(coresFundoMensagem_view))

        // Starting emoji size. The watcher changes it to 50 on the first edit without markers.
        exitText!!.setEmojiconSize(60)
        exitText!!.setLineSpacing(0f, 1f)
        exitText!!.setPadding(5, 15, 5, 15)
        exitText!!.setSingleLine(false)
        // typeface
        typeface = Typeface.createFromAsset(
            myContext!!.assets,
            letras!!.getDadosUsuario()["letras"]
        )
        // The font asset path comes from letras, which onActivityCreated filled with arial if it
        // was empty.
        exitText!!.typeface = typeface
        exitText!!.setTextColor(Color.BLACK)
        exitText!!.addTextChangedListener(object : TextWatcher {
            /**
             *
             * onTextChanged - Método que monitora qualquer clique do teclado
             * s = é a mensage
             * @param s
             * @param start
             * @param before
             * @param count
             */
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                /**
                 * Emviar imagem da galeria então ler aqui os dados
                 */
                if (exitText!!.text!!.contains("content://")) {
                    // A pasted gallery link is turned into a resized local JPEG and shown as the
                    // attachment, and the text is cleared. Any failure leaves the text unchanged.
                    try {
                    // BUSCA NA GALERIA
                    val myContext = myContext!!.contentResolver
                    val textoAtual = exitText!!.text.toString()
                    val endereco = textoAtual.substring(textoAtual.indexOf("content://")).split(Regex("\\s+"))[0]
                    val imageUri: Uri = Uri.parse(endereco)
                    val input: InputStream? = myContext.openInputStream(imageUri)
                    val bitmap = BitmapFactory.decodeStream(input)
                    // Images are scaled so that their longer side is 1000 px before being written
                    // at JPEG quality 50.
                    val getResizedBitmap = bitmap?.let { getResizedBitmap(it, 1000) }
                    val bitmap_dowba = getImageUri(getResizedBitmap!!)
                    if (bitmap_dowba != null) {
                        mostrarImagensShare(bitmap_dowba.toString())
                        // Clearing the text fires the watcher again; the new empty text has no
                        // link, so it does not loop.
                        exitText!!.setText("");
                    }
                    } catch (e: Exception) {
                    }
                }
                // Se o texto tiver 5 gato
                if (exitText!!.text.toString().contains("#####")) {
                    // Longer markers are tested first because "#####" also contains "##". For
                    // example "###" gives emoji size 80 and double line spacing.
                    exitText!!.setLineSpacing(0f, 2f)
                    exitText!!.setEmojiconSize(120)
                } else if (exitText!!.text.toString().contains("####")) {
                    exitText!!.setLineSpacing(0f, 2f)
                    exitText!!.setEmojiconSize(100)
                } else if (exitText!!.text.toString().contains("###")) {
                    exitText!!.setLineSpacing(0f, 2f)
                    exitText!!.setEmojiconSize(80)
                } else if (exitText!!.text.toString().contains("##")) {
                    exitText!!.setLineSpacing(0f, 2f)
                    exitText!!.setEmojiconSize(70)
                } else {
                    exitText!!.setEmojiconSize(50)
                    exitText!!.setLineSpacing(0f, 1f)
                }
                /**
                 * AS LETRAS AUMENTA E DIMINUI
                 */
                // Aumentando letras
                if (exitText!!.text.toString().contains("@@@@@")) {
                    // Same order for '@': five give 42, four 37, three 32, two 22, none 18.
                    exitText!!.textSize = 42f
                } else if (exitText!!.text.toString().contains("@@@@")) {
                    exitText!!.textSize = 37f
                } else if (exitText!!.text.toString().contains("@@@")) {
                    exitText!!.textSize = 32f
                } else if (exitText!!.text.toString().contains("@@")) {
                    exitText!!.textSize = 22f
                } else {
                    exitText!!.textSize = 18f
                }
                 // Keeps mensagemEdit equal to the visible text, because the send path reads only
                 // mensagemEdit.
                 mensagemEdit!!.setText(exitText!!.text.toString());

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
        return exitText!!
    }

    /**
     * Keeps the aspect ratio with the longer side at maxSize. 2000x1000 gives 1000x500, 600x1200
     * gives 500x1000, and a smaller image such as 200x100 is enlarged to 1000x500.
     */
    fun getResizedBitmap(image: Bitmap, maxSize: Int): Bitmap? {
        val ratio = 1f * image.width / image.height
        val width: Int
        val height: Int
        if (ratio > 1) {
            width = maxSize
            height = (maxSize / ratio).toInt()
        } else {
            height = maxSize
            width = (maxSize * ratio).toInt()
        }
        return Bitmap.createScaledBitmap(image, width, height, true)
    }

    /**
     * Writes the bitmap to the Download folder and returns its path as a Uri without a scheme.
     * Returns null if writing fails.
     */
    fun getImageUri(inImage: Bitmap): Uri? {
        val root = "/sdcard/Download/"
        var myDir = File(root)
        if (!myDir.exists()) {
            myDir.mkdir()
        }
        val dateNow = Date()
        // The name is the current time in milliseconds, e.g. 1700000000000.jpg.
        val fname = "${dateNow.time}.jpg"
        myDir = File("$root$fname")
        var fOut: OutputStream?
        try {
            fOut = FileOutputStream(myDir)
            // Quality 50 trades detail for a smaller upload.
            inImage.compress(Bitmap.CompressFormat.JPEG, 50, fOut)
            fOut.flush()
            fOut.close()
        } catch (e: Exception) {
            Log.e("getImageUri", e.toString())
            myDir.delete()
            return null
        }
        // The Uri holds the plain file path, which mostrarImagensShare treats as a local file
        // because it has no "http".
        return Uri.parse(myDir.toString())
    }

    /**
     * Entry point for keyboard content. It first releases the previous content's permission, then
     * accepts the new content only if one of its MIME types is in contentMimeTypes.
     */
    internal fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?,
        contentMimeTypes: Array<String>
    ): Boolean {
        // The finally block makes sure the old reference is dropped even if releasing it throws.
        try {
            if (currentInputContentInfo != null) {
                currentInputContentInfo!!.releasePermission()
            }
        } catch (e: Exception) {
        } finally {
            currentInputContentInfo = null
        }
        var supported = false
        // Example: a "image/gif" commit matches the list passed from onActivityCreated, while
        // "video/mp4" returns false and the keyboard handles it itself.
        for (mimeType in contentMimeTypes) {
            if (inputContentInfo.description.hasMimeType(mimeType)) {
                supported = true
                break
            }
        }
        if (!supported) {
            return false
        }
        return onCommitContentInternal(inputContentInfo, flags)
    }

    /**
     * Copies the committed image to a local JPEG for upload. It then requires a link URL as well:
     * without linkUri it returns false, even if the local copy was already shown.
     */
    private fun onCommitContentInternal(inputContentInfo: InputContentInfoCompat, flags: Int): Boolean {
        // The content URI can only be read after asking for the temporary permission the keyboard
        // granted.
        if (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                return false // return early if failed
            }
        }
        // The local copy goes through mostrarImagensShare, which sets pegarImagem1 so the file is
        // uploaded on send.
        if(inputContentInfo.contentUri != null){
            try {
            // BUSCA NA GALERIA
            val myContext = myContext!!.contentResolver
            val input: InputStream? = myContext.openInputStream(inputContentInfo.contentUri!!)
            val bitmap = BitmapFactory.decodeStream(input)
            val getResizedBitmap = bitmap?.let { getResizedBitmap(it, 1000) }
            val bitmap_dowba = getImageUri(getResizedBitmap!!)

            if (bitmap_dowba != null) {
                mostrarImagensShare(bitmap_dowba.toString())
            }
            } catch (e: Exception) {
            }
        }

        // The keyboard's web link, when present, becomes imagemEnviar and is shown in the preview.
        var imageUri: Uri? = null
        imageUri = inputContentInfo.linkUri
        var data: String? = imageUri?.toString() ?: "null"
        // "null" stands for an absent link here, because of the elvis default above.
        if (data != "null") {
            try {
                imagemEnviar = data
                Glide.with(myContext!!)
                    .load(data)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .error(R.drawable.gato1)
                    .into(CompartImagem!!)

                booleanFlag = false
                compart!!.visibility = View.VISIBLE
                CompartImagem!!.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
        } else {
            return false
        }

        // Limpando
        mensagemEdit!!.setText("")
        // Clears the editors so that no stray text goes out with the image.
        exitText!!.setText("")

        // Stored so that the next commit can release this content's permission.
        currentInputContentInfo = inputContentInfo
        currentFlags = flags
        return true
    }

    private fun setEmojiconFragment(useSystemDefault: Boolean) {
        try {
            // Replaces whatever is in popUpPanel with the GIF/image picker page, and ignores
            // transaction failures.
            childFragmentManager.beginTransaction()
                .replace(R.id.popUpPanel, ImagensGifs.newInstance(1))
                .commit()
        }catch (e: Exception){}

    }

    /**
     * Shows the chosen image in the preview and decides how it is sent: a URL with "http" goes out
     * as imagemEnviar, anything else is uploaded later as pegarImagem1.
     */
    fun mostrarImagensShare(imagerEmojis_e_Gifs:String?) {
        Log.e("VERIFICAR",imagerEmojis_e_Gifs.toString())

        // Looks the preview up lazily, because this can be called before the delayed setup
        // assigned it.
        if (CompartImagem==null){
            CompartImagem = view?.findViewById<View>(R.id.imagemcompart) as ImageView
        }


        if (imagerEmojis_e_Gifs==null){
            return
        }

        Log.e("CHAMARF","CHAMOU2")
        Glide.with(myContext!!)
            .load(imagerEmojis_e_Gifs)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .skipMemoryCache(false)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .into(CompartImagem!!)

        compart!!.visibility= View.VISIBLE

        CompartImagem!!.visibility= View.VISIBLE

        if (imagerEmojis_e_Gifs.contains("http")){
            imagemEnviar=imagerEmojis_e_Gifs
        } else{
            pegarImagem1=imagerEmojis_e_Gifs
        }

    }


    /**
     * Appends the newest paralimitar history entries to listamensagens and saves them, but does
     * not touch the adapter; callers notify or rebuild it. Invalid JSON in the whole page throws
     * to the caller.
     */
    @Throws(JSONException::class)
    fun rodar2(jsonString147:String,juntar:String) {
        // criando o array que irá receber os dados
        mnsagensOffline = JSONArray(jsonString147)

        var charset: Charset

        // Clamped before the loop, so the indices stay inside the array.
        val tamanhoCai2=mnsagensOffline!!.length()
        // Example: 50 requested but the server returned 30, so entries 29 down to 0 are read.
        if (paralimitar!! > tamanhoCai2) paralimitar=tamanhoCai2


        // An empty history shows the "no comments" text. The loop below then does nothing because
        // its range is empty.
        if (tamanhoCai2==0){
            loading!!.apply {
                visibility=View.GONE
            }

            naotem!!.apply {
                visibility=View.VISIBLE
            }

            paraEsperar!!.visibility= View.GONE



        }


        // Walks indices from paralimitar - 1 down to 0, so the entry at index 0 is added last.
        // With paralimitar 8 and 20 entries, indices 7..0 give the newest eight messages.
        for (g in paralimitar!! - 1 downTo   0 step 1) {
            try {

                // Each entry's "mensagem" is Base64 text holding the comment's JSON. A bad Base64
                // string throws IllegalArgumentException, which this catch does not cover.
                val bytes: ByteArray = Base64.decode(mnsagensOffline!!.getJSONObject(g).optString("mensagem"), 0)

                // The bytes are read with the platform's default charset.
                charset = Charset.defaultCharset()
                val requestX = String(bytes, charset)

                val jsonObject = JSONObject(requestX)

                val model6=ModelMensagem2().apply {
                    this.nome=jsonObject.optString("nome")
                    this.imagem=jsonObject.optString("imagem")
                    this.foto=jsonObject.optString("foto")
                    this.video=jsonObject.optString("video")
                    this.audio=jsonObject.optString("audio")
                    this.mensagem=jsonObject.optString("mensagem")
                    this.fontemensagem=jsonObject.optString("fontemensagem")
                    this.pontos=jsonObject.optString("pontos")
                    this.mensagemcompart=jsonObject.optString("mensagemcompart")
                    this.email=jsonObject.optString("email")
                    this.reserva=jsonObject.optString("reserva")
                    this.corfundo=jsonObject.optString("corfundo")
                    this.alerta=jsonObject.optString("alerta")
                    this.datas=jsonObject.optString("datas")
                    // The id comes from the outer entry, not from the decoded JSON.
                    this.id=mnsagensOffline!!.getJSONObject(g).optString("id")
                }


                // ignora a mensagem se repetir a última da lista
                if (listamensagens!!.size>0) {
                    val ultimo = listamensagens!!.size - 1

                    // Only the row directly before is compared, e.g. two equal entries in a row
                    // keep one, but A, B, A keeps all three.
                    if (listamensagens!![ultimo].nome == model6.nome && listamensagens!![ultimo].mensagem == model6.mensagem) {
                        continue
                    }
                }
                // Stored with addNovaMensagem2 under the key the caller passes, i.e. the doubled
                // post id.
                DBHandlerMyDados(myContext!!,juntar).addNovaMensagem2( model6.nome, model6.video,model6.mensagem, model6.foto, model6.pontos,model6.email,model6.mensagemcompart,model6.audio,model6.imagem,model6.emaildestinatario,model6.idgrupo,model6.fontemensagem,model6.corfundo,model6.datas,model6.reserva,model6.vampiro,model6.rato)



                listamensagens!!.add(model6)

            } catch (err: JSONException) {
                // mensagens inválidas ou fora do array são ignoradas
            }
        }

        paraEsperar!!.visibility= View.GONE


    }

    /**
     * Builds the first history window like rodar2, but also reads adminis from the outer entry and
     * then installs a fresh adapter and layout manager.
     */
    @Throws(JSONException::class)
    fun rodar(jsonString147:String,juntar:String) {
        // criando o array que irá receber os dados
        mnsagensOffline = JSONArray(jsonString147)

        var charset: Charset

        val tamanhoCai2=mnsagensOffline!!.length()
        if (paralimitar!! > tamanhoCai2) paralimitar=tamanhoCai2


        if (tamanhoCai2==0){
            loading!!.apply {
                visibility=View.GONE
            }

            naotem!!.apply {
                visibility=View.VISIBLE
            }

            paraEsperar!!.visibility= View.GONE



        }

        Log.e("BBBBB5","OKAY")

        for (g in paralimitar!! - 1 downTo   0 step 1) {
            try {

                val bytes: ByteArray = Base64.decode(mnsagensOffline!!.getJSONObject(g).optString("mensagem"), 0)
                charset = Charset.defaultCharset()
                val requestX = String(bytes, charset)

                val jsonObject = JSONObject(requestX)

                val model6=ModelMensagem2().apply {
                    this.nome=jsonObject.optString("nome")
                    this.imagem=jsonObject.optString("imagem")
                    this.foto=jsonObject.optString("foto")
                    this.video=jsonObject.optString("video")
                    this.audio=jsonObject.optString("audio")
                    this.mensagem=jsonObject.optString("mensagem")
                    this.pontos=jsonObject.optString("pontos")
                    this.mensagemcompart=jsonObject.optString("mensagemcompart")
                    this.email=jsonObject.optString("email")
                    this.reserva=jsonObject.optString("reserva")
                    this.fontemensagem=jsonObject.optString("fontemensagem")
                    this.corfundo=jsonObject.optString("corfundo")
                    this.alerta=jsonObject.optString("alerta")
                    this.datas=jsonObject.optString("datas")
                    this.id=mnsagensOffline!!.getJSONObject(g).optString("id")
                    // Admin flag from the outer entry, so history rows can show the admin badge.
                    this.adminis=mnsagensOffline!!.getJSONObject(g).optString("adminis")
                }

                // ignora a mensagem se repetir a última da lista
                if (listamensagens!!.size>0) {
                    val ultimo = listamensagens!!.size - 1

                    if (listamensagens!![ultimo].nome == model6.nome && listamensagens!![ultimo].mensagem == model6.mensagem) {
                        continue
                    }
                }

                DBHandlerMyDados(myContext!!,juntar).addNovaMensagem( model6.nome, model6.video,model6.mensagem, model6.foto, model6.pontos,model6.email,model6.mensagemcompart,model6.audio,model6.imagem,model6.emaildestinatario,model6.idgrupo,model6.fontemensagem,model6.corfundo,model6.datas,model6.reserva,model6.vampiro,model6.rato)
                listamensagens!!.add(model6)
            } catch (err: JSONException) {
                Log.e("BBBBB5",err.toString())
            }
        }

        Log.e("BBBBB2",jsonString147)



        // A new adapter is created over the same list object that the listeners keep appending to.
        mAdapter2 = MyAdapter3(
            listamensagens!!
        )

        recyclerView!!.adapter = mAdapter2
        this.linearLayoutManager = LinearLayoutManager(this.myContext!!)

        linearLayoutManager!!.reverseLayout = false
        linearLayoutManager!!.stackFromEnd = true
        recyclerView!!.layoutManager = linearLayoutManager


        paraEsperar!!.visibility= View.GONE


    }

    /**
     * Counts recording seconds. Each run waits one second and, while pausarTempo is true, adds
     * one, updates the label and schedules the next run.
     */
    @SuppressLint("SetTextI18n")
    fun loopSegundos(){
        GlobalScope.launch {
            kotlinx.coroutines.delay(1000L)
            // Example: start at 0 and three ticks later the label reads "3s". Pausing sets
            // pausarTempo to false, so the pending tick ends the chain.
            if (pausarTempo!!) {
                contarSegundos=contarSegundos!!+1
                (myContext!! as Activity).runOnUiThread {
                    segundos!!.text = "${contarSegundos}s"
                    progressoSegundo!!.progress=contarSegundos!!
                }
                loopSegundos()
            }
        }
    }

    /**
     * Cancels a recording: it restores the buttons, resets the counter, stops the recorder and
     * deletes the WAV, so nothing is converted or sent.
     */
    fun fechar88(v: View){
        requireView().findViewById<LinearLayout>(R.id.gravarmyaudio).visibility= View.GONE
        button_stop_recording!!.visibility = View.GONE
        button_pause_recording!!.visibility = View.GONE
        button_start_recording!!.visibility = View.VISIBLE
        button_resumo_recording!!.visibility = View.GONE

        pausarTempo=false
        contarSegundos=0
        segundos!!.text="0s"

        // calls this method to stop recording
        waveRecorder!!.stopRecording()

        var  myToast = Toast.makeText(myContext!!, myContext!!.getString(R.string.cancelado),Toast.LENGTH_SHORT)
        myToast.show()

        // output must already have been set by iniciar; File(null) would throw here.
        val myFile = File(output)
        if (myFile.exists()) myFile.delete()

    }

    /**
     * Older overload kept for myActivity, which loadMensagens uses to post socket events to the UI
     * thread.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        myActivity = activity
    }


    /**
     * Prepares the recorder panel. Without RECORD_AUDIO it asks for the permission and returns
     * before wiring any button; in the flow shown it is called once per opening.
     */
    fun iniciar(){

        segundos = requireView().findViewById(R.id.segundos)
        progressoSegundo = requireView().findViewById(R.id.progressoSegundo)


        // Makes sure the music folder exists; mkdir does not create missing parent folders.
        val file = File("/sdcard/Otaku/music");
        if (!file.exists())
        {
            file.mkdir();
        }



        if (ActivityCompat.checkSelfPermission(myContext!!, Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(myContext!! as Activity, arrayOf(Manifest.permission.RECORD_AUDIO), 0)
            return
        }

        // Called once the recorded WAV has been converted to MP3: plays it in the main player
        val callback1: IConvertCallback = object : IConvertCallback {

            override
            // After MP3 conversion: deletes the WAV, plays the MP3 in the activity's player and
            // marks it as the pending audio for the next send.
            fun onSuccess(convertedFile: File) {

                val f = File(output!!)
                if (f.exists()) {
                    f.delete()
                }

                requireView().findViewById<RelativeLayout>(R.id.uploading).visibility = View.GONE


                pegarValor=3
                val uri = Uri.fromFile(convertedFile)
                // Resolves the file's real path; it becomes pegaraudio1 for upload.
                selectedPath = RealPathUtil.getRealPath(myContext!!, uri)


                // Stops whatever the shared player is playing before it is replaced.
                if (Variaveis.usPlayer != null){
                    if (Variaveis.usPlayer!!.isPlaying) {
                        Variaveis.usPlayer!!.stop()
                    }
                }



                pegarValor=3

                fecharEssa = false


                val myExoplayPrinc = (context as PrinciapalActivityInicio).myExoplayPrinc!!

                val layoutParams: ViewGroup.LayoutParams = myExoplayPrinc.getLayoutParams()
                // The player view gets 300 px of height, with controls shown for a long timeout.
                layoutParams.height=300
                (context as PrinciapalActivityInicio).exoplayPrinc!!.visibility=View.VISIBLE
                myExoplayPrinc.useController=true
                myExoplayPrinc.controllerShowTimeoutMs=100000

                val filePath = File(selectedPath.toString())


                val myExoplayer = MyExoplayer()
                val lista = myExoplayer.iniciarExoplayer(myContext!!,Uri.fromFile(filePath).toString())
                Variaveis.usPlayer = lista[0].myPlay
                val myMediaSource = lista[0].myMediaSource


                myExoplayPrinc.player = Variaveis.usPlayer
                Variaveis.usPlayer!!.playWhenReady=true
                Variaveis.usPlayer!!.setMediaSource(myMediaSource!!,true)
                Variaveis.usPlayer!!.repeatMode=Player.REPEAT_MODE_OFF
                Variaveis.usPlayer!!.prepare()
                Variaveis.fecharvideoaudio = false


                // Setting audio clears any pending video and thumbnail, because fazerUploadTodos
                // checks those first.
                pegaraudio1 = selectedPath
                pegarVideo1=null
                pegartumbnail1 = null

            }

            override
            // A failed conversion hides the overlay and shows the error; the WAV is kept.
            fun onFailure(error: Exception) {
                requireView().findViewById<RelativeLayout>(R.id.uploading).visibility = View.GONE
                Toast.makeText(myContext!!, error.message, Toast.LENGTH_LONG).show()
            }
        }



        
        // Resume: restores the stop and pause buttons, restarts the counter chain and resumes the
        // recorder.
        button_resumo_recording = requireView().findViewById(R.id.button_resumo_recording) as Button
        button_resumo_recording!!.setOnClickListener {
            button_stop_recording!!.visibility = View.VISIBLE
            button_pause_recording!!.visibility = View.VISIBLE
            button_start_recording!!.visibility = View.GONE

            button_resumo_recording!!.visibility = View.GONE


            paraPausa=true
            pausarTempo=true

            loopSegundos()
            waveRecorder!!.resumeRecording()
            Toast.makeText(myContext!!, "Resumed!", Toast.LENGTH_SHORT).show()

        }



        // One WAV path per opening. Every recording in this session writes to the same file name.
        output = "/sdcard/Download/"+Date().time+".wav"
        waveRecorder = WaveRecorder(output!!)


        button_start_recording = requireView().findViewById(R.id.button_start_recording) as Button
        // Start only works on a fresh or reset counter (0 or 1 seconds), so a second tap while
        // recording does nothing.
        button_start_recording!!.setOnClickListener {
            if(contarSegundos!! <= 1){

                // 44.1 kHz, 16-bit PCM WAV, which is then converted to MP3.
                waveRecorder!!.waveConfig.sampleRate = 44100
                waveRecorder!!.waveConfig.audioEncoding = android.media.AudioFormat.ENCODING_PCM_16BIT

                button_stop_recording!!.visibility = View.VISIBLE
                button_pause_recording!!.visibility = View.VISIBLE
                button_start_recording!!.visibility = View.GONE

                pausarTempo=true
                waveRecorder!!.startRecording()
                Toast.makeText(myContext!!, "Started!", Toast.LENGTH_SHORT).show()
                contarSegundos=0
                loopSegundos()
            }
        }




        button_stop_recording = requireView().findViewById(R.id.button_stop_recording) as Button
        // Stop only acts after at least one counted second. It hides the panel, shows the upload
        // overlay and converts the WAV with callback1.
        button_stop_recording!!.setOnClickListener {

            // Example: tapping stop at "0s" changes nothing, while at "4s" the WAV is stopped and
            // sent for conversion.
            if (contarSegundos!! > 0) {

                requireView().findViewById<RelativeLayout>(R.id.uploading).visibility = View.VISIBLE

                button_stop_recording!!.visibility = View.GONE
                button_pause_recording!!.visibility = View.GONE
                button_start_recording!!.visibility = View.VISIBLE

                button_resumo_recording!!.visibility = View.GONE


                requireView().findViewById<LinearLayout>(R.id.gravarmyaudio).visibility = View.GONE


                pausarTempo = false
                contarSegundos = 0
                segundos!!.text = "0s"
                waveRecorder!!.stopRecording()

                Toast.makeText(myContext!!, "Stoped!", Toast.LENGTH_SHORT).show()


                val file = File(output!!)
                // Conversion runs through the library; callback1 either sets up the MP3 or reports
                // the error.
                AndroidAudioConverter.with(myContext!!)
                    .setFile(file)
                    .setFormat(AudioFormat.MP3)
                    .setCallback(callback1)
                    .convert()

            }
        }


        button_pause_recording = requireView().findViewById(R.id.button_pause_recording) as Button
        // The buttons switch to the paused layout right away, but the recorder and the counter
        // pause only after the first counted second.
        button_pause_recording!!.setOnClickListener {
            button_stop_recording!!.visibility = View.VISIBLE
            button_pause_recording!!.visibility = View.GONE
            button_start_recording!!.visibility = View.GONE

            button_resumo_recording!!.visibility = View.VISIBLE


            if (contarSegundos!! > 0) {
                pausarTempo=false
                waveRecorder!!.pauseRecording()
                paraPausa=false
                Toast.makeText(myContext!!, "Paused!", Toast.LENGTH_SHORT).show()
            }
        }



    }




    /**
     * Listens on "mensagem" + post id + id and adds each new comment unless it repeats the last
     * one. Nothing is registered when the private socket was never created.
     */
    fun loadMensagens(id: String){

        if (MyApplication.socketprivado != null){

            // Removes an earlier handler for the same event first, so reopening the screen does
            // not add each comment twice.
            MyApplication.socketprivado!!.off("mensagem"+Variaveis.myIdPosts+id)
            MyApplication.socketprivado!!.on("mensagem"+Variaveis.myIdPosts+id){ args ->

                myActivity!!.runOnUiThread {


                    Log.e("ENTRAR", id)

                    try {
                        // The payload is the comment JSON itself, not wrapped in "message" like
                        // the socketConection event.
                        val data = args[0]
                        val json = JSONObject(data.toString())

                        val modelMensagem = ModelMensagem2()
                        modelMensagem.nome = json.optString("nome")
                        modelMensagem.imagem = json.optString("imagem")
                        modelMensagem.foto = json.optString("foto")


                        modelMensagem.video = json.optString("video")
                        modelMensagem.audio = json.optString("audio")
                        modelMensagem.mensagem = json.optString("mensagem")
                        modelMensagem.pontos = json.optString("pontos")
                        modelMensagem.mensagemcompart = json.optString("mensagemcompart")


                        modelMensagem.email = json.optString("email")
                        modelMensagem.reserva = json.optString("reserva")
                        modelMensagem.corfundo = json.optString("corfundo")
                        modelMensagem.alerta = json.optString("alerta")
                        modelMensagem.datas = json.optString("datas")
                        modelMensagem.id = json.optString("id")
                        modelMensagem.adminis = json.optString("adminis")


                        // With an empty list there is no last message, so the first one is added.
                        val ultimaMens = (listamensagens!!.size-1)
                        // getOrNull turns an empty list into null name and text, so the comparison
                        // below lets the first comment through.
                        val myNome = listamensagens!!.getOrNull(ultimaMens)?.nome
                        val myMensagem = listamensagens!!.getOrNull(ultimaMens)?.mensagem
                        Log.e("MISME", myNome.toString())
                        Log.e("MISME", myMensagem.toString())
                        Log.e("MISME", modelMensagem.nome!!)
                        Log.e("MISME", modelMensagem.mensagem!!)

                        // Ignore a message that repeats the last one in the list
                        if (myNome != modelMensagem.nome || myMensagem != modelMensagem.mensagem) {




                            listamensagens!!.add(modelMensagem)

                            // Saved under the post id alone, like the socketConection listener.
                            val dbHandlerMyDados  = DBHandlerMyDados(myContext!!, Variaveis.myIdPosts)
                            dbHandlerMyDados.addNovaMensagem(
                                modelMensagem.nome
                                , modelMensagem.video
                                , modelMensagem.mensagem
                                , modelMensagem.foto
                                , modelMensagem.pontos
                                , modelMensagem.email
                                , modelMensagem.mensagemcompart
                                , modelMensagem.audio
                                , modelMensagem.imagem
                                , modelMensagem.emaildestinatario
                                , modelMensagem.idgrupo
                                , modelMensagem.fontemensagem
                                , modelMensagem.corfundo
                                , modelMensagem.datas
                                , modelMensagem.reserva
                                , modelMensagem.vampiro
                                , modelMensagem.rato)


                            if (listamensagens!!.size > 0) {

                                mAdapter2!!.notifyItemInserted(listamensagens!!!!.size - 1)


                                // Scroll to the new message only when the list is near its end
                                if (pegarMyPosicao!! - 10 < pegarMyPosicao2!! || pegarMyPosicao2!! < 0) {
                                    recyclerView!!.scrollToPosition(listamensagens!!.size - 1)
                                }
                            }



                        }



                    } catch (e: Exception) {
                    }
                }



            }
        }
    }



    /**
     * Shows the upload overlay and hands the path and this fragment to uploadFileLambda in a
     * background coroutine.
     */
    private fun uploadFile(filePath: String) {
        loading2!!.visibility = View.VISIBLE
        GlobalScope.launch {
            uploadFileLambda(
                filePath,
                this@ChatParaComentarios
            )
        }
    }

    /**
     * Fetches the ad settings and, when the admob entries are active, picks which of the four
     * banners to show, marking each banner with today's day so that banners are used in order
     * during the day.
     */
    fun looperAds() {
        valor1 = true
        // Only the day of the month is kept, e.g. "07", and compared with the stored values.
        val format = SimpleDateFormat("dd")
        val hoje = Date().time
        val dat = format.format(hoje)
        // Missing preferences get placeholders ("nada" for the country, "day" for the banners), so
        // the first check below treats each banner as unused.
        val admobPais: String? = if ((AdmobPais(myContext!!).getDadosUsuario().get("admob") == null)) "nada" else AdmobPais(myContext!!).getDadosUsuario().get("admob")
        val banner1: String? = if ((Banner1(myContext!!).getDadosUsuario().get("banner1") == null)) "day" else Banner1(myContext!!).getDadosUsuario().get("banner1")
        val banner2: String? = if ((Banner2(myContext!!).getDadosUsuario().get("banner2") == null)) "day" else Banner2(myContext!!).getDadosUsuario().get("banner2")
        val banner3 : String? = if ((Banner3(myContext!!).getDadosUsuario().get("banner3") == null)) "day" else Banner3(myContext!!).getDadosUsuario().get("banner3")
        val banner4: String? = if ((Banner4(myContext!!).getDadosUsuario().get("banner4") == null)) "day" else Banner4(myContext!!).getDadosUsuario().get("banner4")
        if ((Abertura(myContext!!).getDadosUsuario().get("abertura") != null)) Abertura(myContext!!).getDadosUsuario().get("abertura")
        if ((Interst(myContext!!).getDadosUsuario().get("interst") != null)) Interst(myContext!!).getDadosUsuario().get("interst")
        if ((Premiado(myContext!!).getDadosUsuario().get("premiado") != null)) Premiado(myContext!!).getDadosUsuario().get("premiado")

        val url = LINK1
        val requestQueue = Volley.newRequestQueue(myContext!!)
        // The request runs on Volley's queue; the response and error callbacks come back on the
        // main thread.
        val jsonArrayRequest = JsonArrayRequest(Request.Method.GET, url, null, Response.Listener { response ->
            val texto = response.toString()
            val jsonArray = JSONArray(texto)
            try {
                // Every setting comes from the first object of the response. An empty array throws
                // and is logged by the catch.
                val escolherads = jsonArray.getJSONObject(0).optString("escolher")
                val adschatpublico = jsonArray.getJSONObject(0).optString("adschatpublico")
                val admob = jsonArray.getJSONObject(0).optString("admob")
                val adcolony = jsonArray.getJSONObject(0).optInt("adcolony")
                val facebook = jsonArray.getJSONObject(0).optString("facebook")
                val zona = jsonArray.getJSONObject(0).optString("zona")
                val tipochat = jsonArray.getJSONObject(0).optString("tipochatpublico")
                val inmobi = jsonArray.getJSONObject(0).optString("inmobi")
                val tempoCompartilhado = jsonArray.getJSONObject(0).optString("tempohide")
                val banner1pais = jsonArray.getJSONObject(0).optString("banner1pais")
                val banner2pais = jsonArray.getJSONObject(0).optString("banner2pais")
                val banner3pais = jsonArray.getJSONObject(0).optString("banner3pais")
                val banner4pais = jsonArray.getJSONObject(0).optString("banner4pais")
                val aberturapais = jsonArray.getJSONObject(0).optString("aberturapais")
                val interstpais = jsonArray.getJSONObject(0).optString("interstpais")
                val premiadopais = jsonArray.getJSONObject(0).optString("premiadopais")
                val filtropais = jsonArray.getJSONObject(0).optString("filtropais")
                val banners01 = jsonArray.getJSONObject(0).optString("banner01")
                val banners02 = jsonArray.getJSONObject(0).optString("banner02")
                val banners03 = jsonArray.getJSONObject(0).optString("banner03")
                val banners04 = jsonArray.getJSONObject(0).optString("banner04")
                // No banner is requested unless admob is "ativo" and the chat's ad source is
                // "admob".
                if (admob.equals("ativo") && adschatpublico.equals("admob")) {
                    // Shows the first banner not yet used today (or listed for the user's country)
                    if (banner1.equals(dat) && !banner1pais.contains(admobPais.toString())) {
                        if (banner2.equals(dat) && !banner2pais.contains(admobPais.toString())) {
                            if (banner3.equals(dat) && !banner3pais.contains(admobPais.toString())) {
                                if (banner4.equals(dat) && !banner4pais.contains(admobPais.toString())) {
                                    // When all four banners were used today, only the "my5" mode
                                    // still shows one, by rotation.
                                    if (escolherads.equals("my5")) {
                                        val escolherAdsBanner = EscolherAdsBanner(myContext!!)
                                        var bannerEscolhido = escolherAdsBanner.getDadosUsuario().get("banner")
                                        if (bannerEscolhido == null) {
                                            escolherAdsBanner.salvarMensagemPreferencia("ads1")
                                            bannerEscolhido = "ads1"
                                        }
                                        // Rotates the four banners, saving the one to show next time
                                        when (bannerEscolhido) {
                                            "ads1" -> {
                                                // The next slot is saved before showing, e.g. "ads1"
                                                // shows banner01 and stores "ads2"; "ads4" wraps
                                                // back to "ads1".
                                                escolherAdsBanner.salvarMensagemPreferencia("ads2")
                                                AdmobNewView(myContext!!).iniciarAdmob(
                                                    banners01,
                                                    adcolony
                                                )
                                                AdmobNewView.bannerView!!.adListener = banersListerner
                                            }
                                            "ads2" -> {
                                                escolherAdsBanner.salvarMensagemPreferencia("ads3")
                                                AdmobNewView(myContext!!).iniciarAdmob(
                                                    banners02,
                                                    adcolony
                                                )
                                                AdmobNewView.bannerView!!.adListener = banersListerner
                                            }
                                            "ads3" -> {
                                                escolherAdsBanner.salvarMensagemPreferencia("ads4")
                                                AdmobNewView(myContext!!).iniciarAdmob(
                                                    banners03,
                                                    adcolony
                                                )
                                                AdmobNewView.bannerView!!.adListener = banersListerner
                                            }
                                            "ads4" -> {
                                                escolherAdsBanner.salvarMensagemPreferencia("ads1")
                                                AdmobNewView(myContext!!).iniciarAdmob(
                                                    banners04,
                                                    adcolony
                                                )
                                                AdmobNewView.bannerView!!.adListener = banersListerner
                                            }
                                        }
                                    }
                                } else {
                                    // Marks banner 4 as used today and shows it. The same pattern
                                    // applies to banners 3, 2 and 1 below.
                                    Banner4(myContext!!).salvarMensagemPreferencia(dat)
                                    AdmobNewView(myContext!!).iniciarAdmob(
                                        banners04,
                                        adcolony
                                    )
                                    AdmobNewView.bannerView!!.adListener = banersListerner
                                }
                            } else {
                                Banner3(myContext!!).salvarMensagemPreferencia(dat)
                                AdmobNewView(myContext!!).iniciarAdmob(
                                    banners03,
                                    adcolony
                                )
                                AdmobNewView.bannerView!!.adListener = banersListerner
                            }
                        } else {
                            Banner2(myContext!!).salvarMensagemPreferencia(dat)
                            AdmobNewView(myContext!!).iniciarAdmob(
                                banners02,
                                adcolony
                            )
                            AdmobNewView.bannerView!!.adListener = banersListerner
                        }
                    } else {
                        Banner1(myContext!!).salvarMensagemPreferencia(dat)
                        AdmobNewView(myContext!!).iniciarAdmob(
                            banners01,
                            adcolony
                        )
                        AdmobNewView.bannerView!!.adListener = banersListerner
                    }
                }
            } catch (error: Exception) {
                Log.e("ERRORADS", error.toString())
            }
        }, Response.ErrorListener { error ->
            Log.e("ERRORADS", error.toString())
            // When the settings cannot be fetched, a banner id from the app's string resources is
            // shown instead, with 0 as the second argument.
            AdmobNewView(myContext!!).iniciarAdmob(
                getString(R.string.sonofbarner),
                0
            )
            AdmobNewView.bannerView!!.adListener = banersListerner
        })
        // Adicionar a solicitação à fila
        requestQueue.add(jsonArrayRequest)
    }

    // Shows the text sent with each message (the share and copy actions send "copiado").
    private val mHandler = Handler(Looper.getMainLooper()) { msg ->
        Toast.makeText(myContext, msg.obj.toString(), Toast.LENGTH_SHORT).show()
        // Returning true marks the message as handled.
        true
    }

//Adapter
    inner class MyAdapter3(private val dataSource: MutableList<ModelMensagem2>) : RecyclerView.Adapter<MyAdapter3.ViewHolder>() {
        /**
         * The count comes from dataSource, while onBindViewHolder reads listamensagens; in the
         * calls shown both are the same list object.
         */
        override fun getItemCount(): Int {
            return dataSource.size
        }

        /**
         * Each row uses the modelmensagem layout, whose views ViewHolder looks up once.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.modelmensagem, parent, false)
            return ViewHolder(view)
        }

        /**
         * Binds one comment: grouping with the previous row, mirroring for other users, points,
         * text with markers and fonts, attachments, time, and the row's buttons.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            // The signed-in email is read on every bind to tell the user's own rows from others.
            val email = DadosBase(myContext!!).myDados("email")
            val mensagemModel = listamensagens!![position]
            loading!!.visibility = View.GONE
            naotem!!.visibility = View.GONE
            // The report/block/delete menu captures the position at bind time.
            holder.denunciar.setOnClickListener { view -> showMessageOptions(this@ChatParaComentarios, mensagemModel, position, this, view) }
            // Example: rows 0 and 1 both compare with row 0, and row 5 compares with row 4.
            var position2 = position - 1
            if (position2 <= 0) {
                position2 = 0
            }
            // consecutive messages from the same sender are grouped without name and photo
            val adminInforme = listamensagens!![position2]
            // Hiding the name and photo also needs position2 > 1, so only rows from index 3 on can
            // be grouped.
            if (mensagemModel.email == adminInforme.email) {
                if (position2 > 1) {
                    holder.bloco1Nome.visibility = View.GONE
                    holder.linearFoto.visibility = View.GONE
                    holder.ajustar.visibility = View.VISIBLE
                    holder.fundoWhats.setBackgroundResource(R.drawable.background_tab_normal_ex9_verde)
                } else {
                    holder.ajustar.visibility = View.GONE
                    holder.bloco1Nome.visibility = View.VISIBLE
                    holder.linearFoto.visibility = View.VISIBLE
                    holder.fundoWhats.setBackgroundResource(R.drawable.background_tab)
                }
            } else {
                holder.ajustar.visibility = View.GONE
                holder.bloco1Nome.visibility = View.VISIBLE
                holder.linearFoto.visibility = View.VISIBLE
                holder.fundoWhats.setBackgroundResource(R.drawable.background_tab)
            }
            // rows of other users are mirrored horizontally
            if (email != mensagemModel.email) {
                // Other users' rows are flipped as a whole, and the inner text views are flipped
                // back so they still read normally.
                holder.linear.setScaleX(-1f)
                holder.textoLinha.setScaleX(-1f)
                holder.mensagem.setScaleX(-1f)
                holder.traduzir.setScaleX(-1f)
                holder.denunciar.setScaleX(-1f)
                holder.mensagemfundoCor.setScaleX(-1f)
                holder.layoutCompart2.setScaleX(-1f)
                holder.mensagemIcompart.setScaleX(1f)
                holder.fullWeb2.setScaleX(-1f)
                holder.fullscreen.setScaleX(-1f)
                holder.linhaImagem.setScaleX(1f)
                holder.layouttext.setScaleX(-1f)
                holder.tempo.setScaleX(1f)
                holder.curtida.setScaleX(-1f)
                holder.deletar.setScaleX(-1f)
                holder.imagemperfil.setScaleX(-1f)
                holder.compartilharBotao.setScaleX(-1f)
                holder.admin2.setScaleX(-1f)
                holder.nome.setScaleX(-1f)
                holder.pontos.setScaleX(-1f)
            } else {
                holder.linear.setScaleX(1f)
                holder.textoLinha.setScaleX(1f)
                holder.mensagem.setScaleX(1f)
                holder.traduzir.setScaleX(1f)
                holder.denunciar.setScaleX(1f)
                holder.mensagemfundoCor.setScaleX(1f)
                // layoutCompart2 is flipped for both kinds of row; mensagemIcompart is flipped
                // only in the user's own rows.
                holder.layoutCompart2.setScaleX(-1f)
                holder.mensagemIcompart.setScaleX(-1f)
                holder.fullWeb2.setScaleX(1f)
                holder.fullscreen.setScaleX(1f)
                holder.linhaImagem.setScaleX(1f)
                holder.layouttext.setScaleX(1f)
                holder.tempo.setScaleX(1f)
                holder.curtida.setScaleX(1f)
                holder.deletar.setScaleX(1f)
                holder.imagemperfil.setScaleX(1f)
                holder.compartilharBotao.setScaleX(1f)
                holder.admin2.setScaleX(1f)
                holder.nome.setScaleX(1f)
                holder.pontos.setScaleX(1f)
            }
            // A row whose email equals a fixed value, or whose adminis is "1", gets a square
            // green-bordered photo; all others get a round white border.
            if (mensagemModel.email != "b32f9d9a887af327h" && mensagemModel.adminis != "1") {
                holder.imagemperfil.setBorderWidth(5f)
                holder.imagemperfil.cornerRadius = 80f
                holder.imagemperfil.setBorderColor(Color.WHITE)
            } else {
                holder.imagemperfil.setBorderWidth(5f)
                holder.imagemperfil.cornerRadius = 10f
                holder.imagemperfil.setBorderColor(Color.GREEN)
            }
            // Rows without a name show "OTAKU".
            if (mensagemModel.nome != null && mensagemModel.nome != "") {
                holder.nome.text = mensagemModel.nome
            } else {
                holder.nome.text = "OTAKU"
            }
            // Non-numeric or missing points hide the points bar and show "XP: 0".
            val pontosValor = mensagemModel.pontos?.toLongOrNull()
            if (pontosValor != null) {
                holder.pontos.text = "XP: " + mensagemModel.pontos
                holder.layoutPontos.visibility = View.VISIBLE

                // Up to 99999999 the bar shows the value. Example: 150000000 fills the bar and
                // shows crista0, and 3162000712 or more shows both crests.
                if (pontosValor <= 99999999) {
                    holder.progressPontos!!.progress = pontosValor.toInt()
                    holder.crista0.visibility = View.GONE
                    holder.crista1.visibility = View.GONE
                } else {
                    holder.progressPontos!!.progress = 99999999
                    holder.crista0.visibility = View.VISIBLE
                    holder.crista1.visibility = View.GONE
                    if (pontosValor >= 3162000712) {
                        holder.crista0.visibility = View.VISIBLE
                        holder.crista1.visibility = View.VISIBLE
                    }
                }
            } else {
                holder.layoutPontos.visibility = View.GONE
                holder.progressPontos!!.progress = 0
                holder.pontos!!.text = "XP: " + 0
                holder.crista0.visibility = View.GONE
                holder.crista1.visibility = View.GONE
            }

            // The text part is shown only when the HTML renders to something other than "" or
            // "null".
            if (Html.fromHtml(mensagemModel.mensagem) != null && Html.fromHtml(mensagemModel.mensagem).toString() != "" && Html.fromHtml(mensagemModel.mensagem).toString() != "null") {
                // Turns the stored tokens back into an apostrophe and an ampersand. The model
                // itself is changed, so later binds and the copy and share actions see the
                // restored text.
                mensagemModel.mensagem = mensagemModel.mensagem!!.replace("3d6", "'").replace("PP258GG", "&")
                holder.textoLinha.visibility = View.VISIBLE
                // Each tap flips holder.pref: true asks the translator for this message, false
                // restores the original. Nothing happens while offline.
                holder.traduzir.setOnClickListener(View.OnClickListener { view ->
                    if (!traduzir!!.isOnline()) {
                    } else {
                        var prefun = holder.pref
                        prefun = !prefun

                        if (prefun) {
                            traduzir!!.translate("", mensagemModel.mensagem, object : Tradutor.OnTranslationCompleteListener {
                                override fun onStartTranslation() {
                                    // update ui
                                    holder.traduzir.text = "traduzindo..."
                                }

                                override fun onCompleted(translation: String?) {
                                    // update ui
                                    holder.traduzir.text = "traduzido"
                                    holder.mensagem.text = Html.fromHtml(translation)
                                }

                                override fun onError(e: Exception) {
                                }
                            })
                        } else {
                            holder.traduzir.text = "traduzir"
                            holder.mensagem.text = Html.fromHtml(mensagemModel.mensagem)
                        }
                        holder.pref = prefun
                    }
                })
                // The message text is rendered as HTML, so the tags added when it was sent take
                // effect.
                holder.mensagem.text = Html.fromHtml(mensagemModel.mensagem)
                // The message font comes from reserva. A path that fails to load falls back to
                // arial and is written back into the model.
                if (mensagemModel.reserva != null && mensagemModel.reserva != "" && mensagemModel.reserva != "null") {
                    try {
                        typeface = Typeface.createFromAsset(myContext!!.assets, mensagemModel.reserva)
                    } catch (e: Exception) {
                        mensagemModel.reserva = "font/arial.ttf"
                        typeface = Typeface.createFromAsset(myContext!!.assets, mensagemModel.reserva)
                    }

                    holder.mensagem.setTypeface(typeface)
                    // The brasileirinha size test reads reserva, while the beach test reads
                    // fontemensagem.
                    if (mensagemModel.reserva == "font/brasileirinha.ttf") {
                        holder.mensagem.textSize = 40f
                    } else if (mensagemModel.fontemensagem == "font/beach.ttf") {
                        holder.mensagem.textSize = 30f
                    } else {
                        holder.mensagem.textSize = 20f
                    }
                }

                // Resets any shadow a recycled row may still carry.
                holder.mensagem.setShadowLayer(20f, 0f, 0f, Color.TRANSPARENT)
                // repeated '#' markers enlarge emoji, repeated '@' markers enlarge text
                if (mensagemModel.mensagem!!.contains("#####")) {
                    // Same marker order as in the editor, but with 60 as the default emoji size.
                    holder.mensagem.setLineSpacing(0f, 2f)
                    holder.mensagem.setEmojiconSize(120)
                } else if (mensagemModel.mensagem!!.contains("####")) {
                    holder.mensagem.setLineSpacing(0f, 2f)
                    holder.mensagem.setEmojiconSize(100)
                } else if (mensagemModel.mensagem!!.contains("###")) {
                    holder.mensagem.setLineSpacing(0f, 2f)
                    holder.mensagem.setEmojiconSize(80)
                } else if (mensagemModel.mensagem!!.contains("##")) {
                    holder.mensagem.setLineSpacing(0f, 2f)
                    holder.mensagem.setEmojiconSize(70)
                } else {
                    holder.mensagem.setEmojiconSize(60)
                    holder.mensagem.setLineSpacing(0f, 1f)
                }

                // Markers here give 42, 37, 32 and 26 for five to two '@', and 20 by default.
                if (mensagemModel.mensagem!!.contains("@@@@@")) {
                    holder.mensagem.textSize = 42f

                } else if (mensagemModel.mensagem!!.contains("@@@@")) {
                    holder.mensagem.textSize = 37f

                } else if (mensagemModel.mensagem!!.contains("@@@")) {
                    holder.mensagem.textSize = 32f

                } else if (mensagemModel.mensagem!!.contains("@@")) {
                    holder.mensagem.textSize = 26f

                } else {
                    holder.mensagem.textSize = 20f

                }
                // A "++" in the message strips the '#', '@' and "++" characters from the shown
                // text, leaving only the plain rendered text.
                if (mensagemModel.mensagem!!.contains("++")) {
                    holder.mensagem.text = Html.fromHtml(mensagemModel.mensagem).toString().replace("#", "").replace("@", "").replace("++", "")
                }

            } else {
                holder.textoLinha.visibility = View.GONE
            }
            // An unparseable colour string falls back to white instead of failing the bind.
            if (mensagemModel.corfundo != null && mensagemModel.corfundo != "" && mensagemModel.corfundo != "null") {
                try {
                    holder.mensagemfundoCor.setBackgroundColor(Color.parseColor(mensagemModel.corfundo))
                } catch (e: IllegalArgumentException) {
                    holder.mensagemfundoCor.setBackgroundColor(Color.parseColor("#FFFFFF"))
                }

            } else {
                holder.mensagemfundoCor.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
            // A quoted message uses fontemensagem for its font and size: brasileirinha 30, beach
            // 20, others 14.
            if (mensagemModel.mensagemcompart != null && mensagemModel.mensagemcompart != "" && mensagemModel.mensagemcompart != "null") {
                holder.mensagemIcompart.text = Html.fromHtml(mensagemModel.mensagemcompart)
                if (mensagemModel.fontemensagem != null && mensagemModel.fontemensagem != "") {

                    try {
                        typeface2 = Typeface.createFromAsset(myContext!!.assets, mensagemModel.fontemensagem)
                    } catch (e: Exception) {
                        mensagemModel.fontemensagem = "font/arial.ttf"
                        typeface2 = Typeface.createFromAsset(myContext!!.assets, mensagemModel.fontemensagem)
                    }

                    holder.mensagemIcompart.setTypeface(typeface2)
                    if (mensagemModel.fontemensagem == "font/brasileirinha.ttf") {
                        holder.mensagemIcompart.textSize = 30f

                    } else if (mensagemModel.fontemensagem == "font/beach.ttf") {
                        holder.mensagemIcompart.textSize = 20f

                    } else {
                        holder.mensagemIcompart.textSize = 14f

                    }

                }
                holder.layoutCompart2.visibility = View.VISIBLE
            } else {

                holder.layoutCompart2.visibility = View.GONE
            }
            // Audio rows show the music block and hide the video block; the music button has no
            // action here.
            if (mensagemModel.audio != null && mensagemModel.audio != "" && mensagemModel.audio != "null") {
                holder.reproduzir.visibility = View.GONE
                holder.reproduzirMusicas!!.visibility = View.VISIBLE

                holder.botaopMusicas!!.setOnClickListener(View.OnClickListener { view ->

                })

            } else {
                holder.fullWeb2.visibility = View.GONE
                holder.reproduzirMusicas!!.visibility = View.GONE
            }
            // Video rows load the thumbnail, or the video URL itself when no thumbnail is stored.
            if (mensagemModel.video != null && mensagemModel.video != "" && mensagemModel.video != "null") {
                holder.reproduzirMusicas!!.visibility = View.GONE
                holder.reproduzir.visibility = View.VISIBLE
                // videothumbnail is not set by the history and socket parsers shown here, so their
                // rows fall back to loading the video URL.
                if (mensagemModel.videothumbnail != "" && mensagemModel.videothumbnail != "null" && mensagemModel.videothumbnail != null) {
                    Glide.with(myContext!!)
                            .load(mensagemModel.videothumbnail)
                            .error(R.drawable.fundo_chat)

                            .into(holder.tumbnail!!)

                } else {
                    Glide.with(myContext!!)
                            .load(mensagemModel.video)
                            .error(R.drawable.fundo_chat)

                            .into(holder.tumbnail!!)

                }

                holder.play.setOnClickListener(View.OnClickListener { p1 -> })
            } else {
                holder.fullWeb3.visibility = View.GONE
                holder.fullscreen.visibility = View.GONE
                holder.reproduzir.visibility = View.GONE
            }
            // Image rows show a spinner until Glide finishes, in both success and failure, and
            // load the image at 300x300.
            if (mensagemModel.imagem != null && mensagemModel.imagem != "" && mensagemModel.imagem != "null") {
                holder.fullscreen.visibility = View.GONE
                holder.fullWeb2.visibility = View.GONE
                holder.linhaImagem.visibility = View.VISIBLE
                holder.linhaImagem.setOnClickListener(View.OnClickListener { p1 -> })
                if (mensagemModel.imagem!!.contains("giphy.gif")) {

                }
                holder.progressbb.visibility = View.VISIBLE
                // Returning false from the listener lets Glide still set the image or the error
                // state itself.
                Glide.with(myContext!!)
                        .load(mensagemModel.imagem)
                        .listener(object : RequestListener<Drawable> {
                            override fun onResourceReady(resource: Drawable?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable>?, dataSource: com.bumptech.glide.load.DataSource?, isFirstResource: Boolean): Boolean {
                                holder.progressbb.visibility = View.GONE
                                return false
                            }

                            override fun onLoadFailed(e: com.bumptech.glide.load.engine.GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                holder.progressbb.visibility = View.GONE
                                return false
                            }
                        })

                        .override(300, 300)

                        .into(holder.linhaImagem)
            } else {
                holder.linhaImagem.visibility = View.GONE
                holder.progressbb.visibility = View.GONE
            }

            try {
                // Profile photos appear only when the image preference is "1"; errors while
                // reading it are ignored.
                if (AtivarDesativarImagem(myContext!!).dadosUsuario["imagem"] == "1") {
                    Glide.with(myContext!!)


                            .load(mensagemModel.foto)

                            .override(100, 100)
                            .into(holder.imagemperfil)
                    holder.imagemperfil.visibility = View.VISIBLE

                } else {
                    holder.imagemperfil.visibility = View.GONE
                }
            } catch (xs: java.lang.Exception) {
            }

            // The media area is visible when at least one of image, audio or video is set.
            if (mensagemModel.imagem != null && mensagemModel.imagem != "" && mensagemModel.imagem != "null" || mensagemModel.audio != null && mensagemModel.audio != "" && mensagemModel.audio != "null" || mensagemModel.video != null && mensagemModel.video != "" && mensagemModel.video != "null" )
                holder.layouttext.visibility = View.VISIBLE
             else
                holder.layouttext.visibility = View.GONE

            val i = GregorianCalendar()
            val timeZone = (i as Calendar).timeZone
            val mGMTOffset = timeZone.rawOffset
            val cal = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

            try {
                // datas holds milliseconds since the epoch, e.g. 1700000000000 shows as
                // "14-11-2023 / 10:13 PM" in UTC. A non-number is ignored and the label keeps its
                // previous text.
                holder.tempo.setText(android.text.format.DateFormat.format("dd-MM-yyyy / hh:mm a", java.lang.Long.parseLong(mensagemModel.datas)))
            } catch (xc: java.lang.Exception) {
            }

            // Users cannot like their own comments; the like button shows only on others' rows.
            if (ChatParaComentarios.email == mensagemModel.email) {
                holder.curtida.visibility = View.GONE
            } else {
                holder.curtida.visibility = View.VISIBLE
            }
            // Likes need a connection; the check is done on every tap.
            holder.curtida.setOnClickListener(View.OnClickListener { p1 ->
                if (!pontos!!.verificarconexao()) {
                    Toast.makeText(myContext, "VERIFIQUE SUA CONEXÃO COM A INTERNET!", Toast.LENGTH_LONG).show()

                    return@OnClickListener
                } else {

                    alertaCurtir(holder, mensagemModel, p1)
                }
            })

            holder.imagemperfil.setOnClickListener { view ->
                abrirPerfil(mensagemModel, view)
            }
            // Opens a bottom sheet to share, copy, record or delete. Record shows a "work in
            // progress" toast and delete has no action.
            holder.compartilharBotao.setOnClickListener { view ->
                val Bdialog = BottomSheetDialog(myContext!!)
                val sheetView = layoutInflater.inflate(R.layout.botao_botao, null)
                val gravarMensagem = sheetView.findViewById<View>(R.id.gravarMensagem) as Button
                val compart = sheetView.findViewById<View>(R.id.compartilhar) as Button
                val copiar = sheetView.findViewById<View>(R.id.copiar) as Button
                val deletese = sheetView.findViewById<View>(R.id.deletarChat) as Button
                Bdialog.setContentView(sheetView)
                // Share sends the restored text to a chooser and also copies it, with the "&"
                // token restored.
                compart.setOnClickListener { view ->
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    if (mensagemModel.mensagem != null)
                        intent.putExtra(Intent.EXTRA_TEXT, mensagemModel.mensagem!!.replace("PP258GG", "&").replace("3d6", "'"))
                    startActivity(Intent.createChooser(intent, "Compartilhar com..."))
                    val myClipboard = myContext!!.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    if (mensagemModel.mensagem != null && mensagemModel.mensagem != "") {
                        val Text = mensagemModel.mensagem!!.replace("PP258GG", "&")
                        val myClip = ClipData.newPlainText("text", Text)
                        // Copy puts the text on the clipboard and posts "copiado" to mHandler,
                        // which shows it as a toast.
                        myClipboard.primaryClip = myClip
                        val mMessage = Message()
                        mMessage.what = 1
                        mMessage.obj = "copiado"
                        mHandler.sendMessage(mMessage)
                    }
                    Bdialog.dismiss()
                }
                copiar.setOnClickListener { view ->

                    val myClipboard = myContext!!.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

                    if (mensagemModel.mensagem != null && mensagemModel.mensagem != "") {
                        val Text = mensagemModel.mensagem!!.replace("PP258GG", "&")
                        val myClip = ClipData.newPlainText("text", Text)
                        myClipboard.primaryClip = myClip
                        val mMessage = Message()
                        mMessage.what = 1
                        mMessage.obj = "copiado"
                        mHandler.sendMessage(mMessage)
                    }
                    Bdialog.dismiss()
                }
                gravarMensagem.setOnClickListener { view -> Toast.makeText(myContext!!, "em desenvolvimento...", Toast.LENGTH_LONG).show() }
                deletese.setOnClickListener { view ->

                }

                Bdialog.show()
            }

            // The animation pair alternates row by row through the fragment-wide animacao flag.
            if (animacao) {
                animacao = false
                holder.relativo.startAnimation(AnimationUtils.loadAnimation(myContext!!, R.anim.perfil))
                holder.imagemperfil.startAnimation(AnimationUtils.loadAnimation(myContext!!, R.anim.perfil))
                holder.linear.startAnimation(AnimationUtils.loadAnimation(myContext!!, R.anim.perfil))

            } else {
                animacao = true
                holder.relativo.startAnimation(AnimationUtils.loadAnimation(myContext!!, R.anim.perfil2))
                holder.imagemperfil.startAnimation(AnimationUtils.loadAnimation(myContext!!, R.anim.perfil2))
                holder.linear.startAnimation(AnimationUtils.loadAnimation(myContext!!, R.anim.perfil2))

            }
            // The admin badge shows only for adminis "1".
            if (mensagemModel.adminis == "1") {
                holder.admin2.visibility = View.VISIBLE
            } else {
                holder.admin2.visibility = View.GONE
            }

            // Hides the loading spinner again at the end of the bind.
            loading!!.visibility = View.GONE
        }

    /**
     * Menu for one row: 0 report, 1 block, 2 delete the media files, 3 cancel. Report and block
     * refuse the user's own messages. Each action removes row i from the list.
     */
    private fun showMessageOptions(
        fragment:
        ChatParaComentarios,
        model: ModelMensagem2,
        i: Int,
        adaper:
        MyAdapter3,
        view: View
    ){

        //alter dialog
        AlertDialog.Builder(fragment.myContext)
            .setTitle(fragment.myContext!!.getString(R.string.aviso2))
            .setItems(arrayOf(fragment.myContext!!.getString(R.string.denunciar), fragment.myContext!!.getString(R.string.bloquear),
                fragment.myContext!!.getString(R.string.apagar),fragment.myContext!!.getString(R.string.cancelar)
            )) { _, which ->
                when (which) {
                    0 -> {
                        // Compared with the signed-in email held in the companion.
                        if (email== model.email){
                            Toast.makeText(fragment.myContext, "You Can't :)", Toast.LENGTH_LONG)
                                .show();return@setItems}
                        ///////////////////////////////////denunciar
                        AlertDialog.Builder(fragment.myContext, AlertDialog.THEME_HOLO_DARK)
                            .setTitle(fragment.myContext!!.getString(R.string.alerta2))
                            .setMessage("((( "+ model.nome.toString()+" )))"+"\n"+fragment.myContext!!.getString(R.string.denuncia22))
                            .setCancelable(false)
                            .setNegativeButton((fragment.myContext!!.getString(R.string.cancelar)),
                                DialogInterface.OnClickListener { dialog, id ->

                                Toast.makeText(fragment.myContext, fragment.myContext!!.getString(R.string.cancelado), Toast.LENGTH_LONG).show()
                            })
                            .setPositiveButton(fragment.myContext!!.getString(R.string.denunciar),
                                DialogInterface.OnClickListener { dialog, id ->


                                    val dados1 = JSONObject()
                                    dados1.put("email", model.email)
                                    dados1.put("nome", model.nome)
                                    dados1.put("imagem", model.foto)
                                    dados1.put("mensagem", model.mensagem)


                                    // notify the recipients over the private socket
                                    var dados1111 = JSONObject()
                                    // The alert payload, with the text prefixed by "Chat Privado",
                                    // is emitted once for each of three fixed recipient ids.
                                    dados1111.put("nome", model.nome)
                                    dados1111.put("mensagem", "Chat Privado "+ model.mensagem)
                                    dados1111.put("imagem", model.foto)
                                    dados1111.put("email", model.email)
                                    MyApplication.socketprivado?.emit("notificar", dados1111.toString(), "RECIPIENT_ID_1")

                                    MyApplication.socketprivado?.emit("notificar", dados1111.toString(), "RECIPIENT_ID_2")
                                    MyApplication.socketprivado?.emit("notificar", dados1111.toString(), "RECIPIENT_ID_3")

                                    // The reported text is sent Base64-encoded so that its markup
                                    // survives the form encoding.
                                    val b2 = model.mensagem!!.toByteArray(Charset.defaultCharset())
                                    var kase = android.util.Base64.encodeToString(b2, android.util.Base64.DEFAULT)


                                    // Only spaces in the name are encoded; the other fields go
                                    // into the form body as they are.
                                    var post = "email=" + model.email.toString() + "&nome=" +
                                            model.nome!!
                                                .replace(" ", "%20") + "&imagem=" + "a" + "&mensagem=" +
                                            kase + "&foto=" + model.foto.toString() +
                                            "&video=" + "a" + "&deletarlink=" + LINK13 + "&musica=" + "a" + "&denucianteid=" + email

                                    var teste = WebViewPostGet()
                                    teste.Post_Get(post, LINK14, fragment.myContext!!)
                                    Toast.makeText(fragment.myContext, fragment.myContext!!.getString(R.string.denunciaenviada), Toast.LENGTH_LONG).show()
                                //remover da lista local
                                    adaper.dataSource.removeAt(i)
                                    // The row is removed from the adapter's list right after the
                                    // report is sent.
                                    adaper.notifyDataSetChanged()
                            })
                            .create().show()

                    }
                    1 -> {

        // The user's own messages cannot be blocked.
        if (email== model.email){Toast.makeText(fragment.myContext!!, "You Can't :)", Toast.LENGTH_LONG).show();return@setItems}

// BLOQUEAR
    AlertDialog.Builder(fragment.myContext!!, AlertDialog.THEME_HOLO_DARK)
        .setTitle(fragment.myContext!!.getString(R.string.alerta2))
        .setMessage(fragment.myContext!!.getString(R.string.blo1))
            .setCancelable(true)
            .setNegativeButton(
                (fragment.myContext!!.getString(R.string.cancelar)),
                DialogInterface.OnClickListener { dialog, id ->

                    Toast.makeText(fragment.myContext!!, fragment.myContext!!.getString(R.string.cancelado), Toast.LENGTH_LONG).show()
                })
            .setPositiveButton(fragment.myContext!!.getString(R.string.bloquear),
                DialogInterface.OnClickListener { dialog, id ->

                    var email11 = model.email
                    var nome11 = model.nome
                    var foto11 = model.foto
                    // The blocker's email comes from the local user data; null name, email or
                    // photo in the model would throw at the !! below.
                    var mydados2 = DadosBase(fragment.myContext!!).myDados("email")

                    //bloquear user
                    var bloquear = BloquearUsers()
                    // The block starts through BloquearUsers and is also recorded locally.
                    bloquear.comecar(fragment.myContext!!, mydados2!!, email11!!, nome11!!, foto11!!)

                    //salvar local
                    val d9 = DadosOffline()
                    // The local block list is a JSON array in the "bloueadosusers" file; the new
                    // user is appended and the file is rewritten.
                    var read = d9.lerFile(("bloueadosusers"), fragment.myContext!!)
                    var jsonarr = JSONArray(read)
                    val dados = JSONObject()
                    dados.put("nome", model.nome)
                    dados.put("email", model.email)
                    dados.put("foto", model.foto)
                    jsonarr.put(dados)

                    val d = DadosOffline()
                    d.gravarFile(("bloueadosusers"), jsonarr.toString(), fragment.myContext!!)
                    Toast.makeText(fragment.myContext!!, fragment.myContext!!.getString(R.string.blo2), Toast.LENGTH_LONG).show()
                    //remover da lista local
adaper.dataSource.removeAt(i)
                    adaper.notifyDataSetChanged()


                }).create().show()

                    }

                    // Delete: strips the LINK57 prefix from each media URL and loads LINK58 plus
                    // the remaining name, once each for video, image and thumbnail, then removes
                    // the row.
                    2 -> {

                // Example: a video at LINK57 + "v1.mp4" becomes a request to LINK58 + "v1.mp4"; an
                // empty field still requests LINK58 alone.
                var video8 = model.video!!.replace(LINK57, "") //video
                var imagem8 = model.imagem!!.replace(LINK57, "") //imagem
                var videothumbnail8 = model.videothumbnail!!.replace(LINK57, "") //video miniatura

                var web2 = WebViewPostGet()
                web2.webLoad(fragment.myContext!!, LINK58 + video8)

                var web3 = WebViewPostGet()
                web3.webLoad(fragment.myContext!!, LINK58 + imagem8)

                var web4 = WebViewPostGet()
                web4.webLoad(fragment.myContext!!, LINK58 + videothumbnail8)

                Toast.makeText(fragment.myContext!!, fragment.myContext!!.getString(R.string.com_sucesso), Toast.LENGTH_LONG).show()

// Removes the row from listamensagens and refreshes the whole list.
listamensagens!!.removeAt(i)
                mAdapter2!!.notifyDataSetChanged()
                    }
                    // Cancel only shows a toast.
                    3 -> {Toast.makeText(fragment.myContext!!, fragment.myContext!!.getString(R.string.cancelado), Toast.LENGTH_LONG).show()
                    }
                }
            }.create().show()

    }

     /**
      * Plays the like sound and translates through a hidden WebView: it loads LINK12 with the
      * rendered message and the device language, and copies the page's translated text into the
      * row.
      */
     private fun showLikeAndTranslate(
        fragment:
        ChatParaComentarios,
        model: ModelMensagem2, holder: ViewHolder, view: View
    ){

         //Traduz
         var mediaPlayer: MediaPlayer? = null
         // The player releases itself when the sound ends.
         mediaPlayer = MediaPlayer.create(fragment.myContext!!, R.raw.like)
         mediaPlayer!!.start()
         mediaPlayer!!.setOnCompletionListener(MediaPlayer.OnCompletionListener {
             mediaPlayer!!.release()
             mediaPlayer = null
         })

         // The progress dialog is closed three seconds after the page answers, or right away on
         // very old versions.
         val traduzindo = ProgressDialog(fragment.myContext!!)
         traduzindo.setTitle(fragment.myContext!!.getString(R.string.traduzindo))
         traduzindo.setMessage(fragment.myContext!!.getString(R.string.espere))
         traduzindo.setIndeterminate(true)
         traduzindo.show()



         var myWeb: WebView? = WebView(fragment.myContext!!)
         myWeb!!.setWebChromeClient(WebChromeClient())
         // onLoadResource runs for every resource, so the page is read and the dismiss is
         // scheduled several times.
         myWeb!!.setWebViewClient(object : WebViewClient() {
             override fun onLoadResource(
                 view: WebView?,
                 url: String?
             ) {
                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                     // evaluateJavascript returns a JSON string, so quotes are stripped. The text
                     // replaces the row only when it differs from the original and is not "null".
                     view!!
                         .evaluateJavascript(
                             "document.getElementsByClassName(\"mensagem\")[0].innerText",
                             ValueCallback<String> { value ->

                                         if (value.replace("\"", "") != Html.fromHtml(
                                                 model.mensagem
                                             ).toString()
                                         ) {
                                             if (value.replace("\"", "") != "null") {
                                                 holder.mensagem.text = value.replace("\"", "")
                                             }
                                         }

                                 Handler().postDelayed({

                                     traduzindo.dismiss()
                                 }, 3 * 1000L)

                             })
                 } else {
                     traduzindo.dismiss()
                 }
                 super.onLoadResource(view, url)
             }
         })

         var webSettings11 = myWeb!!.getSettings()
         // JavaScript must be on for the script above to read the page.
         webSettings11.javaScriptEnabled = true
         webSettings11.minimumFontSize = 12
         webSettings11.javaScriptCanOpenWindowsAutomatically = true
         webSettings11.domStorageEnabled = true
         webSettings11.pluginState = WebSettings.PluginState.ON
         webSettings11.setSavePassword(true)
         webSettings11.setAppCacheEnabled(true)
         webSettings11.setAppCachePath(fragment.myContext!!.getCacheDir().path)
         webSettings11.setSaveFormData(true)
         webSettings11.setDatabaseEnabled(true)
         webSettings11.setLoadWithOverviewMode(true)
         webSettings11.setRenderPriority(WebSettings.RenderPriority.HIGH)
         webSettings11.setUseWideViewPort(true)
         webSettings11.setDefaultTextEncodingName("utf-8")
         webSettings11.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK)
         val idioma = Locale.getDefault().language
         // Html.fromHtml is turned into a string inside the URL, so the tags do not reach the
         // page.
         myWeb!!
             .loadUrl(
                 LINK12 + Html.fromHtml(model.mensagem) + "&idioma=" + idioma
             )


    }

        /**
         * Plays the like sound, releases the shared player and starts the comment's audio in the
         * activity's player at 250 px with long-lived controls.
         */
        private fun audioCurtir(mensagem: ModelMensagem2, view: View) {

            var mp: MediaPlayer? = MediaPlayer.create(myContext!!, R.raw.like)
            mp!!.start()
            mp!!.setOnCompletionListener {

                mp!!.release()
                mp = null
            }

            // The old player is stopped and released before Variaveis.usPlayer is replaced, so two
            // players never play at once.
            if (Variaveis.usPlayer != null && Variaveis.usPlayer!!.isPlaying) {
                Variaveis.usPlayer!!.stop()
            }
            Variaveis.usPlayer?.release()
            (context as PrinciapalActivityInicio).exoplayPrinc!!.visibility = View.VISIBLE
            (context as PrinciapalActivityInicio).myExoplayPrinc!!.layoutParams.height = 250
            (context as PrinciapalActivityInicio).myExoplayPrinc!!.useController = true
            (context as PrinciapalActivityInicio).myExoplayPrinc!!.controllerShowTimeoutMs = 1000000

            // MyExoplayer builds the player and source; the first entry is used.
            val listaMidia: List<Componentes> = MyExoplayer().iniciarExoplayer(myContext!!, mensagem.audio!!)
            Variaveis.usPlayer = listaMidia[0].myPlay
            val mediaSource = listaMidia[0].myMediaSource

            (context as PrinciapalActivityInicio).myExoplayPrinc!!.player = Variaveis.usPlayer
            Variaveis.usPlayer!!.playWhenReady = true



            Variaveis.usPlayer!!.setMediaSource(mediaSource!!, true)
            Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
            Variaveis.usPlayer!!.prepare()
            Variaveis.fecharvideoaudio = false

        }

        /**
         * Same as audioCurtir but for video: 500 px high, without controls.
         */
        private fun videoCurtir(mensagem: ModelMensagem2, view: View) {

            var mp: MediaPlayer? = MediaPlayer.create(myContext!!, R.raw.like)
            mp!!.start()
            mp!!.setOnCompletionListener {

                mp!!.release()
                mp = null
            }

            if (Variaveis.usPlayer != null && Variaveis.usPlayer!!.isPlaying) {
                Variaveis.usPlayer!!.stop()
            }
            Variaveis.usPlayer?.release()
            (context as PrinciapalActivityInicio).exoplayPrinc!!.visibility = View.VISIBLE
            (context as PrinciapalActivityInicio).myExoplayPrinc!!.useController = false
            (context as PrinciapalActivityInicio).myExoplayPrinc!!.layoutParams.height = 500

            val listaMidia: List<Componentes> = MyExoplayer().iniciarExoplayer(myContext!!, mensagem.video!!)
            Variaveis.usPlayer = listaMidia[0].myPlay
            val mediaSource = listaMidia[0].myMediaSource

            (context as PrinciapalActivityInicio).myExoplayPrinc!!.player = Variaveis.usPlayer
            Variaveis.usPlayer!!.playWhenReady = true



            Variaveis.usPlayer!!.setMediaSource(mediaSource!!, true)
            Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
            Variaveis.usPlayer!!.prepare()
            Variaveis.fecharvideoaudio = false


        }

        /**
         * Opens the comment's image through ImagemVer.
         */
        private fun verImagem(mensagem: ModelMensagem2, view: View) {

            ImagemVer().verImagem(myContext!!, mensagem.imagem)

        }

        /**
         * Like: plays a sound, vibrates for 100 ms and shakes the row, tells the server through
         * LINK33, then looks up the author through LINK32 and sends them an alert.
         */
        private fun alertaCurtir(holder: ViewHolder, mensagem: ModelMensagem2, view: View) {

            var mp: MediaPlayer? = MediaPlayer.create(myContext!!, R.raw.double_pop2)
            mp!!.start()
            mp!!.setOnCompletionListener {

                mp!!.release()
                mp = null
            }

            // vibrate(100) is the deprecated millisecond form.
            val v = myContext!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            v.vibrate(100)
            val animacao = AnimationUtils.loadAnimation(myContext!!, R.anim.shake)
            holder.linear.startAnimation(animacao)
            val dateData = Date()
            val millis = dateData.time
            // The alert text names both users and wraps them in 'b' and red font tags.
            val mensagemDe =
                """<'b'><font color='red'>Alert!<br>@${nome.toString()} ${myContext!!.getString(R.string.curtiumensagem)} @${mensagem.nome}!</font></'b'>"""
            // The user's points value is passed as the alert's deviceKey argument.
            val deviceKey: String? = pontos!!.dadosUsuario["pontos"]


            WebView(myContext!!).webChromeClient = WebChromeClient()
            // Records the like through a WebView request with the user's name, photo and email and
            // the localized text.
            WebViewPostGet().webLoad(
                myContext!!,
                """${LINK33}${nome.toString()}&imagem=${imagem2.toString()}&emailoutro=${email.toString()}&mensagem=${myContext!!.getString(R.string.curtiumensagem)}"""
            )

            // The looked-up response becomes the last argument of enviarAlerta.
            val url2 = """${LINK32}${mensagem.email}"""
            val queue2 = Volley.newRequestQueue(myContext!!)
            val stringRequest2 = StringRequest(
                Request.Method.GET, url2,
                { response ->

                    EnviarAlertas().enviarAlerta(
                        myContext!!,
                        nome,
                        mensagemDe,
                        imagem2,
                        email,
                        "",
                        deviceKey,
                        "",
                        "",
                        "otaku_animes",
                        "$millis",
                        response
                    )


                },
                { volleyError ->
                    alertaErro(volleyError)
                })
            queue2.add(stringRequest2)


        }

        // A failed push-key lookup only leaves the like without its push alert.
        private fun alertaErro(volleyError: VolleyError) {
        }

        /**
         * Opens another user's profile with a shared-element transition. The user's own photo
         * shows a toast, and empty or "null" emails do nothing.
         */
        private fun abrirPerfil(mensagem: ModelMensagem2, view: View) {

            var mp: MediaPlayer? = MediaPlayer.create(myContext!!, R.raw.double_pop2)
            mp!!.start()
            mp!!.setOnCompletionListener {

                mp!!.release()
                mp = null
            }


            // A null email would throw at the !! before this check.
            if (mensagem.email!!.isNotEmpty() && mensagem.email != "null") {
                if (mensagem.email == email) {

                    Toast.makeText(myContext!!, myContext!!.getString(R.string.meu_perfil), Toast.LENGTH_SHORT)
                        .show()

                } else {
                    val abrirPerfil = Intent(myContext!!, PerfilDialogo2::class.java)
                    val eivresu = Intent(abrirPerfil)
                    eivresu.putExtra("foto", mensagem.foto)
                    eivresu.putExtra("email", mensagem.email)
                    eivresu.putExtra("nome", mensagem.nome)
                    eivresu.putExtra("activities", "chatpublico")

                    // Below Lollipop nothing is started.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        startActivity(
                            eivresu, ActivityOptions.makeSceneTransitionAnimation(
                                myContext!! as Activity, view, "transition"
                            ).toBundle()
                        )
                    }


                }
            }

        }


        // Fills the shared area with the message, image, audio or video of the tapped item.
        // Leaves early when a player is already playing.
        private fun compartilharMensagem(model: ModelMensagem2) {
            // Fills the quote, image, audio or video of the tapped item as the new attachment. A
            // text of "null" is not quoted.
            if (model.mensagem!!.length > 0 && model.mensagem != "null") {

                var mandar: String
                // Example: name "A" and text "hi" give "@A<br>hi"; an empty name gives just "hi".
                mandar = if (model.nome!!.length > 0) {
                    "@" + model.nome + "<br>" + model.mensagem
                } else {
                    "" + model.mensagem
                }

                if (mandar != "") {
                    compartilhada!!.setText(Html.fromHtml(mandar))
                    Companion.mensagemCompartilhada = "" + mandar

                    layoutCompartilhado!!.visibility = View.VISIBLE
                    compart!!.visibility = View.VISIBLE
                }
            }


            // A shared image becomes imagemEnviar, so it is sent again as a URL rather than
            // uploaded.
            if (model.imagem != null && model.imagem!!.length > 0 && model.imagem != "null") {

                val imagem = model.imagem
                Glide.with(myContext!!)
                    .load(imagem)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .into(CompartImagem!!)

                imagemEnviar = imagem
                compart!!.visibility = View.VISIBLE
                CompartImagem!!.visibility = View.VISIBLE
            }

            // Audio replaces any image and clears the video. It only prepares the player
            // (playWhenReady false) so the user can preview it.
            if (model.audio != null && model.audio!!.length > 0 && model.audio != "null") {

                musics = model.audio
                videosPegar = ""
                CompartImagem!!.visibility = View.GONE
                imagemEnviar = null
                (context as PrinciapalActivityInicio?)!!.exoplayPrinc!!.visibility = View.VISIBLE
                // When a player exists it is replaced only if it is idle; when it is playing, this
                // returns and skips the video part too.
                if (Variaveis.usPlayer != null) {

                    if (Variaveis.usPlayer!!.isPlaying) {
                        return
                    } else {
                        (context as PrinciapalActivityInicio?)!!.myExoplayPrinc!!.useController = true
                        (context as PrinciapalActivityInicio?)!!.myExoplayPrinc!!.layoutParams.height =
                            250
                        (context as PrinciapalActivityInicio?)!!.myExoplayPrinc!!.controllerShowTimeoutMs =
                            1000000

                        val myExoplayer = MyExoplayer()
                        val componentes = myExoplayer.iniciarExoplayer(myContext!!, model.audio!!)
                        Variaveis.usPlayer = componentes[0].myPlay
                        val myMediaSource: MediaSource? = componentes[0].myMediaSource
                        (context as PrinciapalActivityInicio?)!!.myExoplayPrinc!!.useController =
                            true
                        (context as PrinciapalActivityInicio?)!!.myExoplayPrinc!!.player =
                            Variaveis.usPlayer
                        // Prepared but not started; the user presses play.
                        Variaveis.usPlayer!!.playWhenReady = false
                        Variaveis.usPlayer!!.setMediaSource(myMediaSource!!, true)
                        Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                        Variaveis.usPlayer!!.prepare()
                        Variaveis.fecharvideoaudio = false
                    }


                } else {
                    (context as PrinciapalActivityInicio?)!!.myExoplayPrinc!!.useController = true
                    (context as PrinciapalActivityInicio?)!!.myExoplayPrinc!!.layoutParams.height =
                        250
                    (context as PrinciapalActivityInicio?)!!.myExoplayPrinc!!.controllerShowTimeoutMs =
                        1000000


                    val myExoplayer = MyExoplayer()
                    val componentes = myExoplayer.iniciarExoplayer(myContext!!, model.audio!!)
                    Variaveis.usPlayer = componentes[0].myPlay
                    val myMediaSource: MediaSource? = componentes[0].myMediaSource

                    (context as PrinciapalActivityInicio?)!!.myExoplayPrinc!!.useController = true
                    (context as PrinciapalActivityInicio?)!!.myExoplayPrinc!!.player =
                        Variaveis.usPlayer
                    Variaveis.usPlayer!!.playWhenReady = false
                    Variaveis.usPlayer!!.setMediaSource(myMediaSource!!, true)
                    Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                    Variaveis.usPlayer!!.prepare()
                    Variaveis.fecharvideoaudio = false
                }


            }

            // Video sets videosPegar and clears the audio, then prepares the player like the audio
            // branch but at 500 px without controls.
            if (model.video != null && model.video!!.length > 0 && model.video != "null") {
                videosPegar = model.video


                musics = ""

                (context as PrinciapalActivityInicio?)!!.exoplayPrinc!!.visibility = View.VISIBLE
                if (Variaveis.usPlayer != null) {

                    if (Variaveis.usPlayer!!.isPlaying) {
                        return
                    } else {
                        (context as PrinciapalActivityInicio?)!!.myExoplayPrinc!!.useController =
                            false
                        (context as PrinciapalActivityInicio?)!!.myExoplayPrinc!!.layoutParams.height =
                            500


                        val myExoplayer = MyExoplayer()
                        val componentes = myExoplayer.iniciarExoplayer(myContext!!, model.video!!)
                        Variaveis.usPlayer = componentes[0].myPlay
                        val myMediaSource: MediaSource? = componentes[0].myMediaSource
                        (context as PrinciapalActivityInicio?)!!.myExoplayPrinc!!.player =
                            Variaveis.usPlayer
                        Variaveis.usPlayer!!.playWhenReady = false
                        Variaveis.usPlayer!!.setMediaSource(myMediaSource!!, true)
                        Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                        Variaveis.usPlayer!!.prepare()
                        Variaveis.fecharvideoaudio = false
                    }


                } else {
                    (context as PrinciapalActivityInicio?)!!.myExoplayPrinc!!.useController = false
                    (context as PrinciapalActivityInicio?)!!.myExoplayPrinc!!.layoutParams.height =
                        500


                    val myExoplayer = MyExoplayer()
                    val componentes = myExoplayer.iniciarExoplayer(myContext!!, model.video!!)
                    Variaveis.usPlayer = componentes[0].myPlay
                    val myMediaSource: MediaSource? = componentes[0].myMediaSource

                    (context as PrinciapalActivityInicio?)!!.myExoplayPrinc!!.player =
                        Variaveis.usPlayer
                    Variaveis.usPlayer!!.playWhenReady = false
                    Variaveis.usPlayer!!.setMediaSource(myMediaSource!!, true)
                    Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                    Variaveis.usPlayer!!.prepare()
                    Variaveis.fecharvideoaudio = false
                }

                // Reached only when the player was not playing; the image attachment is dropped in
                // favour of the video.
                CompartImagem!!.visibility = View.GONE
                imagemEnviar = null
            }

        }

        /**
         * Looks up every widget of one row once, so onBindViewHolder only changes their content
         * and visibility.
         */
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val nome: EmojiconTextView = view.findViewById(R.id.nome)
            val mensagem: EmojiconTextView = view.findViewById(R.id.mensagem)



            /**
             * Nullable lookups may be missing from the layout; the bind code dereferences them
             * with !!.
             */
            var tumbnail: ImageView? = view.findViewById(R.id.tumbnail)
            val play: ImageView = view.findViewById(R.id.botaop)
            val reproduzir: RelativeLayout = view.findViewById(R.id.reproduzir)
            val progressbb: ProgressBar = view.findViewById(R.id.progressbb)



            var botaopMusicas: ImageView? = view.findViewById(R.id.botaopMusicas)

            var reproduzirMusicas: LinearLayout? = view.findViewById(R.id.reproduzirMusicas)


            val fundoWhats: LinearLayout = view.findViewById(R.id.fundoWhats)

            val tempo: TextView = view.findViewById(R.id.tempo)

            val ajustar: TextView = view.findViewById(R.id.ajustar)
            val mensagemfundoCor: RelativeLayout = view.findViewById(R.id.mensagemfundoCor)
            val curtida: ImageView = view.findViewById(R.id.curtida)

            val deletar: ImageButton = view.findViewById(R.id.deletar)

            val layoutCompart2: RelativeLayout = view.findViewById(R.id.layoutCompart2)

            val mensagemIcompart: EmojiconTextView =  view.findViewById(R.id.mensagemIcompart)






            val fullWeb2: WebView = view.findViewById(R.id.fullWeb2)

            val fullWeb3: WebView = view.findViewById(R.id.fullWeb3)

            val compartilharBotao: FloatingActionButton = view.findViewById(R.id.compartilharBotao)

            val linhaImagem: ImageView = view.findViewById(R.id.linhaImagem)

            val linearFoto: LinearLayout = view.findViewById(R.id.linearFoto)



            val traduzir: TextView = view.findViewById(R.id.traduzir)

            val fullscreen: ImageView = view.findViewById(R.id.fullscreen)
            val bloco1Nome: LinearLayout = view.findViewById(R.id.bloco1Nome)

            val crista0: ImageView = view.findViewById(R.id.cristal0)
            val layoutPontos: LinearLayout = view.findViewById(R.id.layoutPontos)

            val crista1: ImageView = view.findViewById(R.id.cristal1)
            var progressPontos : ProgressBar? = view.findViewById(R.id.progressPontos)

            val pontos: TextView = view.findViewById(R.id.pontos)

            /**
             * Never looked up and left null.
             */
            var pontos2: TextView? = null




            val admin2: TextView = view.findViewById(R.id.admin)

            val paraChatsGif: CardView =  view.findViewById(R.id.paraChatsGif)

            val denunciar: TextView = view.findViewById(R.id.denunciar)
            val layouttext: LinearLayout = view.findViewById(R.id.layouttext)


            val linear: LinearLayout = view.findViewById(R.id.linear)


            val imagemperfil: RoundedImageView = view.findViewById(R.id.imagemperfil)

            val textoLinha: LinearLayout = view.findViewById(R.id.textoLinha)

            val relativo: RelativeLayout = view.findViewById(R.id.reativo)

            // true while the row shows its translation
            var pref = false

        }



    }

}
