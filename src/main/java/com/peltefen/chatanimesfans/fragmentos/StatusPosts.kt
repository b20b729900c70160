package com.peltefen.chatanimesfans.fragmentos

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.os.StrictMode
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.github.nkzawa.socketio.client.IO
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.peltefen.chatanimesfans.AdmobNewView
import com.peltefen.chatanimesfans.AdsTelaCheia
import com.peltefen.chatanimesfans.BoqueioAsync
import com.peltefen.chatanimesfans.Entrar
import com.peltefen.chatanimesfans.LINK15
import com.peltefen.chatanimesfans.LINK16
import com.peltefen.chatanimesfans.LINK5
import com.peltefen.chatanimesfans.LINK63
import com.peltefen.chatanimesfans.MyApplication
import com.peltefen.chatanimesfans.MyExoplayer
import com.peltefen.chatanimesfans.PaginaDeBloqueio
import com.peltefen.chatanimesfans.PrinciapalActivityInicio
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Upload
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.abretro.VerificadoIcon
import com.peltefen.chatanimesfans.databinding.ActivityAddStoreBinding
import com.peltefen.chatanimesfans.models.ModelPosts
import com.peltefen.chatanimesfans.salvos.Admin
import com.peltefen.chatanimesfans.salvos.CoresFundoMensagem
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.DesativarAtivarNotificacao
import com.peltefen.chatanimesfans.salvos.Fontes
import com.peltefen.chatanimesfans.salvos.FundoImagem
import com.peltefen.chatanimesfans.salvos.Letras
import com.peltefen.chatanimesfans.salvos.Pontos
import com.peltefen.chatanimesfans.salvos.PreferenciasSalvarDados
import com.peltefen.chatanimesfans.salvos.Senha

import io.github.rockerhieu.emojicon.EmojiconEditText
import io.github.rockerhieu.emojicon.EmojiconTextView
import io.github.rockerhieu.emojicon.EmojiconsFragment
import io.github.rockerhieu.emojicon.emoji.Emojicon

import java.io.File
import java.io.FileOutputStream
import java.net.URISyntaxException
import java.util.Arrays
import java.util.Date

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Composes a post: text, a question, an image, a video or an audio, sent to LINK16. It lives in
 * PrinciapalActivityInicio's mqttchatFragment with the tag "postes"; the host owns the emoji panel
 * (paraosEmojins) and the player overlay, and routes emoji clicks, crops and picks here.
 */
class StatusPosts : Fragment() {

    /**
     * Shared by every instance and reachable from outside the fragment, so attachment state here
     * outlives a recreated view; fazerUploads and imageFechar set these fields back to null once
     * they are used.
     */
    companion object {
        private const val ARG_SECTION_NUMBER = "section_number"
        /**
         * Preview image for the background or attachment; mostrarImagensShare returns early while
         * this is null, so it has to be bound in onViewCreated before anything can be shown.
         */
        var fundoImagemView: ImageView? = null
        var imagem: String? = null
        /**
         * Remote image address sent as the post's imagem field. onViewCreated starts it at the
         * saved background, shared http images replace it, and fazerUploads blanks it when it
         * still equals the saved background.
         */
        var imagemEnviar: String? = null
        /**
         * Remote audio address sent as the audio field; a null value is turned into "" by the send
         * button before fazerUploads compares it with "".
         */
        var musics: String? = null
        /**
         * When non-null it replaces imagemEnviar at send time and is also sent as videothumbnail.
         */
        var myTumbnail: String? = null
        /**
         * Remote video address sent as the video field; whether it contains certain host markers
         * decides if imagemEnviar is dropped before sending.
         */
        var videosPegar: String? = null
    }

    var CompartImagem: ImageView? = null
    var ImagemCompart: RelativeLayout? = null
    var addposts: ImageButton? = null
    var admin: Admin? = null
    private lateinit var binding: ActivityAddStoreBinding
    private var bitmap: Bitmap? = null
    private var botaoOpcoes: ImageButton? = null
    private var botaonao: Button? = null
    private var botaosim: Button? = null
    var contar = 0
    var cor: String? = null
    private var coresM: CoresFundoMensagem? = null
    private var desativarAtivarNotificacao: DesativarAtivarNotificacao? = null
    private var email: String? = null
    private var enviar: ImageButton? = null
    /**
     * Edit box built by createEditTextWithContentMimeTypes partway through onViewCreated; it is
     * null before that call, so the emoji callbacks and the listener at the end of onViewCreated
     * depend on it having run.
     */
    var exitText: EmojiconEditText? = null
    private var exoplayView: PlayerView? = null
    var expandirRecy: RecyclerView? = null
    private var filePath: Uri? = null
    var fonte: String? = null
    var fontes: Fontes? = null
    private var frameLayout: FrameLayout? = null
    private var fundoImagem: FundoImagem? = null
    var image: Uri? = null
    private var imageapp: ImageView? = null
    private var imageload: ImageView? = null
    var imagem2: String? = null
    var imagemClicar: ImageView? = null
    private var inputMethodManager: InputMethodManager? = null
    var layout: LinearLayout? = null
    var layoutCompartilhado: RelativeLayout? = null
    private var layoutExoplay: RelativeLayout? = null
    private var layoutTexto: LinearLayout? = null
    private var layoutTexto2: LinearLayout? = null
    var letras: Letras? = null
    var linearLayoutTexto: LinearLayout? = null
    private var listContents: List<ModelPosts>? = null
    var loading2: RelativeLayout? = null
    var mAdView: AdView? = null
    var mCameraFileName: String? = null
    /**
     * Grant flags of the last accepted keyboard content, saved with it in onSaveInstanceState.
     */
    private var mCurrentFlags = 0
    /**
     * Last accepted keyboard content whose URI permission is still held; onCommitContent releases
     * it before taking new content, and onSaveInstanceState saves it and then drops it.
     */
    private var mCurrentInputContentInfo: InputContentInfoCompat? = null
    private var mInterstitialAd: InterstitialAd? = null
    private var mediaController: MediaController? = null
    private var mediaPlayer: MediaPlayer? = null
    var mediaPlayer5: MediaPlayer? = null
    var mensagemCompartilhada: String? = null
    /**
     * Receives a copy of exitText on every change; fazerUploads reads the post title from it.
     */
    private var mensagemEdit: EditText? = null
    var mostrarComentarios: LinearLayout? = null
    var myEmail: String? = null
    /**
     * Plain text preview, filled while neither question mode nor pegarValor 1 applies.
     */
    private var myTexto: EmojiconTextView? = null
    /**
     * Caption preview used when pegarValor is 1, that is, while a video is attached.
     */
    private var myTexto2: EmojiconTextView? = null
    var myWeb: WebView? = null
    var mytab: String? = null
    var nome: String? = null
    var opcoes: BottomNavigationView? = null
    var paraochat: ImageView? = null
    var paraosEmojins: CoordinatorLayout? = null
    private var pegarDigitando444: String? = null
    var pegarFilename: String? = null
    private var pegarLeitura: String? = null
    @JvmField
    var pegarValor = 0
    var pegartumbnail1: String? = null
    private var perguntalayout: LinearLayout? = null
    var pontos: Pontos? = null
    private var preferenciasSalvarDados: PreferenciasSalvarDados? = null
    private var progresso: ProgressBar? = null
    var progressobar: ImageView? = null
    private var root1: View? = null
    private var root2: View? = null
    var saberDeOndeVem: String? = null
    var salvarDados: PreferenciasSalvarDados? = null
    private var selectedFile: File? = null
    private var selectedPath: String? = null
    private var takefotos: ImageView? = null
    /**
     * Question preview; when it holds text, fazerUploads treats the post as a question before
     * checking either text preview.
     */
    private var textoPergunta: EmojiconTextView? = null
    var typeface: Typeface? = null
    private var url: String? = null
    private var video_view: PlayerView? = null
    var videothumbnail: String? = null
    var viewPager: androidx.viewpager.widget.ViewPager? = null
    var webView: WebView? = null
    private var anucuioManipular = "perfil"
    private var columnCount = 1
    /**
     * Local file paths waiting for upload. fazerUploads takes the first non-empty one in the order
     * video, image, audio, uploads it and empties it, so each send handles only one local file.
     */
    var myvideoEnviar: String? = ""
    var myimagemEnviar: String? = ""
    var myaudiosEnviar: String? = ""
    var digitar1 = true
    var digitar2 = true
    /**
     * True after pergunta(), so onTextChanged writes to textoPergunta; texto() sets it back to
     * false.
     */
    private var textoOuPergunta: Boolean? = false
    private var enviarStore = true
    private val PICK_IMAGE_REQUEST = 2
    var optar = true
    var pararScrool = true
    var anuncio = true
    private var escolher = "Fotos"
    var meuEmojim = true
    var mVideos = true
    var mAudios = true
    private val CAMERA_REQUEST = 1888
    private val MY_PERMISSIONS_REQUEST = 1
    /**
     * Stops a second send while one is running: the send button clears it before calling
     * fazerUploads. Only onViewCreated and the empty-post path of fazerUploads set it back to
     * true.
     */
    private var controlar: Boolean? = true
    var comentarPosts: Boolean? = true
    var parafechar: Boolean? = true
    var childParaComentar: String? = "WowPapo"
    /**
     * Bundle keys under which onSaveInstanceState stores the accepted content and its flags;
     * onViewCreated reads them back.
     */
    private var INPUT_CONTENT_INFO_KEY =
        "COMMIT_CONTENT_INPUT_CONTENT_INFO"
    private var COMMIT_CONTENT_FLAGS_KEY =
        "COMMIT_CONTENT_FLAGS"

    private var TAG = "CommitContentSupport"
    private var SELECT_VIDEO = 3
    private var SELECT_AUDIO = 4
    private var SELECT_IMAGEM = 2
    var contarTempo: Boolean? = true
    var fecharEssa = true
    private var GALERY_INTENT = 2
    /**
     * Captured in onAttach. The code casts it to PrinciapalActivityInicio to reach the host's
     * emoji panel and player overlay, so that cast throws if another activity hosts the fragment.
     */
    var myContext: Context? = null
    var frag: Fragment? = null

    /**
     * Setter for pegarValor; a value of 1 sends later typing to the video caption preview.
     */
    fun setPegarValor(valor: Int) {
        pegarValor = valor
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        myContext = context
    }

    /**
     * Inflates the layout through view binding; every view lookup happens later in onViewCreated
     * through binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivityAddStoreBinding.inflate(inflater, container, false)
        frag = this
        return binding.root
    }

    /**
     * Wires every view and listener. The order matters: exitText is created partway through by
     * createEditTextWithContentMimeTypes, and the send and click wiring after that call use it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // FragmentosGerenciar keeps this instance for the tag "postes", so each opening starts with
        // sending allowed again, as a new screen did.
        controlar = true
        exoplayView = binding.videoView
        layoutExoplay = binding.exoplay
        // Resizes the window when the keyboard opens, so the edit box and the send button stay
        // above the keyboard.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // A stored email equal to the text "null" counts as logged out. A login prompt then
        // replaces the colour and typing bar, and tapping it opens Entrar and finishes the host.
        val e = DadosBase(myContext!!).myDados("email")

        if (e != null) {
            if (e == "null") {
                binding.paralogin.visibility = View.VISIBLE
                binding.coresDigitar.visibility = View.GONE
                binding.paralogin.setOnClickListener({
                    startActivity(Intent(myContext, Entrar::class.java))
                    requireActivity().finish()
                })
            }
        }

        // The emoji panel belongs to the host activity; the cast fails if a different activity
        // hosts this fragment.
        paraosEmojins = (myContext as PrinciapalActivityInicio).paraosEmojins
        this.textoPergunta = binding.textoPergunta
        this.perguntalayout = binding.perguntalayout
        this.myTexto = binding.myTexto
        this.myTexto2 = binding.myTexto2
        // Closing the text preview hides all three preview layouts and clears both text previews.
        // textoPergunta and exitText keep their text.
        binding.fecharTexto.setOnClickListener({
            perguntalayout!!.visibility = View.GONE
            layoutTexto!!.visibility = View.GONE
            layoutTexto2!!.visibility = View.GONE
            optar = true
            myTexto!!.text = ""
            myTexto2!!.text = ""
        })
        loading2 = binding.uploading
        layoutTexto = binding.layoutTexto
        layoutTexto2 = binding.layoutTexto2

        // One socket in MyApplication is shared across screens. It is created for LINK5 on first
        // use and reconnected if it has dropped, and fazerUploads emits on it later. A LINK5 that
        // IO.socket can't parse raises URISyntaxException, which is caught here.
        try {
            if (MyApplication.socket == null) {
                MyApplication.socket = IO.socket(LINK5)
                if (!MyApplication.socket!!.connected()) {
                    MyApplication.socket!!.connect()
                }
            } else {
                if (!MyApplication.socket!!.connected()) {
                    MyApplication.socket!!.connect()
                }
            }
        } catch (e: URISyntaxException) {
        }

        // With no saved background, a fixed default image address is shown, saved as the
        // preference and put in imagemEnviar; otherwise the saved value is shown and used. Either
        // way imagemEnviar starts non-null, which fazerUploads relies on before it blanks the
        // background.
        fundoImagem = FundoImagem(myContext!!)
        fundoImagemView = binding.fundoImagem
        val fundo = fundoImagem!!.dadosUsuario["fundo"]
        if (fundo == null) {
            Glide.with(this@StatusPosts).load("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
                .error(R.drawable.grupoimagem)
                .into(fundoImagemView!!)
            imagemEnviar =
                "https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg"
            fundoImagem!!.salvarUsuarioPreferencia("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
        } else {
            Glide.with(this@StatusPosts).load(Uri.parse(fundo)).error(R.drawable.grupoimagem)
                .into(fundoImagemView!!)
            imagemEnviar = fundo
        }

        pontos = Pontos(myContext!!)
        admin = Admin(myContext!!)
        val total = pontos!!.dadosUsuario["pontos"]
        // Removes StrictMode thread checks for this thread, so the bitmap decoding, file copies
        // and request helpers run from UI callbacks don't trigger StrictMode penalties.
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        coresM = CoresFundoMensagem(myContext!!)
        mensagemEdit = binding.editEmojicon
        enviar = binding.enviar
        imageapp = binding.imageapp
        takefotos = binding.takefotos

        salvarDados = PreferenciasSalvarDados(myContext!!)
        nome = salvarDados!!.dadosUsuario["nome"]
        email = salvarDados!!.dadosUsuario["id"]
        imagem = salvarDados!!.dadosUsuario["imagemperfil"]

        admin = Admin(myContext!!)

        mediaPlayer = MediaPlayer()
        mediaPlayer5 = MediaPlayer()

        letras = Letras(myContext!!)
        fontes = Fontes(myContext!!)
        // On first run with no font saved, "black" and an empty second value are stored; fonte
        // itself stays null for this instance because it was read before the save.
        fonte = fontes!!.dadosUsuario["fonte"]
        cor = fontes!!.dadosUsuario["cor"]
        if (fonte == null) {
            fontes!!.salvarMensagemPreferencia("black", "")
        }

        // The admin flag defaults to "0" when unset; fazerUploads reads it again for the socket
        // message's adminis field.
        val reembolso = admin!!.dadosUsuario["admin"]
        if (reembolso == null) {
            admin!!.salvarMensagemPreferencia("0")
        }

        botaoOpcoes = binding.botaoOpcoes
        frameLayout = binding.emojiconsMainActivity
        linearLayoutTexto = binding.coresDigitar

        desativarAtivarNotificacao = DesativarAtivarNotificacao(myContext!!)

        this.inputMethodManager =
            myContext!!.getSystemService("input_method") as InputMethodManager
        this.layout = binding.commitContentSampleEditBoxes
        this.CompartImagem = binding.CompartImagem
        this.layoutCompartilhado = binding.layoutCompart
        this.ImagemCompart = binding.ImagemCompart
        fundoImagemView = binding.fundoImagem
        this.opcoes = binding.opcoes
        // The options bar stays hidden until botaoOpcoes toggles it, and texto, pergunta and every
        // text change hide it again.
        opcoes!!.visibility = View.GONE
        val emogins = binding.emogins
        val audios = binding.audios
        val videos2 = binding.videos2
        val emotionsEditText = binding.emotionsEditText
        val fecharImagem = binding.fecharImagem
        fecharImagem.setOnClickListener({ imageFechar() })

        // The host's emoji panel starts visible each time this view opens.
        paraosEmojins!!.visibility = View.VISIBLE
        // Toggles the emoji panel: when visible, it slides down and hides. Otherwise the keyboard
        // is asked to hide and the panel is brought back from a coroutine.
        emotionsEditText.setOnClickListener({
            requireActivity().runOnUiThread {
                if (paraosEmojins!!.visibility == View.VISIBLE) {
                    paraosEmojins!!.startAnimation(
                        AnimationUtils.loadAnimation(
                            myContext!!,
                            R.anim.bottom_down
                        )
                    )
                    paraosEmojins!!.visibility = View.GONE
                } else {
                    inputMethodManager!!.hideSoftInputFromWindow(
                        it.windowToken,
                        0
                    )
                    // showParaosEmojinsAfterDelay runs in a coroutine, outside the click handler,
                    // after the keyboard hide request.
                    GlobalScope.launch {
                        showParaosEmojinsAfterDelay(this@StatusPosts)
                    }
                }
            }
        })

        // Tapping the shared-message box asks for confirmation. Only Yes hides it and drops
        // mensagemCompartilhada; No just shows a toast.
        layoutCompartilhado!!.setOnClickListener({
            AlertDialog.Builder(myContext!!, 2)
                .setTitle(getString(R.string.apagar_texto)).setMessage(getString(R.string.apagar_texto2))
                .setCancelable(false).setNegativeButton(getString(R.string.nao)) { dialog, id ->
                    Toast.makeText(
                        myContext!!, getString(R.string.cancelado),
                        Toast.LENGTH_LONG
                    ).show()
                }
                .setPositiveButton(getString(R.string.sim)) { dialog, id ->
                    layoutCompartilhado!!.visibility = View.GONE
                    mensagemCompartilhada = null
                }.create().show()
        })

        // Local toggle captured by the listener: the first tap shows the options bar and loads a
        // banner ad, the next tap hides the bar. Every tap also drops any shared message and hides
        // ImagemCompart.
        var opcoesmais = true
        botaoOpcoes!!.visibility = View.GONE
        botaoOpcoes!!.setOnClickListener({
            if (opcoesmais == true) {
                opcoesmais = false
                opcoes!!.visibility = View.VISIBLE
                val adView = binding.adView11
                adView.visibility = View.VISIBLE
                val adRequest = AdRequest.Builder().build()
                adView.loadAd(adRequest)
            } else {
                opcoes!!.visibility = View.GONE
                opcoesmais = true
            }
            mensagemCompartilhada = null
            ImagemCompart!!.visibility = View.GONE
        })

        linearLayoutTexto!!.visibility = View.VISIBLE
        this.layout!!.visibility = View.VISIBLE
        // Creates exitText, accepting PNG, GIF, JPEG and WebP from the keyboard, and adds it to
        // layout; code after this line can use exitText.
        this.layout!!.addView(
            createEditTextWithContentMimeTypes(
                arrayOf(
                    "image/png",
                    "image/gif",
                    "image/jpeg",
                    "image/webp"
                )
            )
        )

        // Restores keyboard content saved by onSaveInstanceState. onCommitContentInternal asks for
        // its URI permission again and shows it again.
        if (savedInstanceState != null) {
            val inputContentInfo = InputContentInfoCompat.wrap(
                savedInstanceState
                    .getParcelable<Parcelable>(INPUT_CONTENT_INFO_KEY)
            )
            val flags = savedInstanceState.getInt(COMMIT_CONTENT_FLAGS_KEY)
            if (inputContentInfo != null) {
                onCommitContentInternal(inputContentInfo, flags)
            }
        }

        enviar!!.setOnClickListener(View.OnClickListener {
            paraosEmojins!!.visibility = View.GONE

            // An account flagged by pegarBlock returning "sim" is sent to PaginaDeBloqueio, and
            // nothing is posted.
            if (BoqueioAsync(myContext!!).pegarBlock() == "sim") {
                val intent = Intent(myContext, PaginaDeBloqueio::class.java)
                startActivity(intent)
                return@OnClickListener
            }

            // Null attachments become empty strings, because the empty-post check in fazerUploads
            // compares them with "" and would not treat null as absent.
            if (musics == null) {
                musics = ""
            }
            if (imagemEnviar == null) {
                imagemEnviar = ""
            }
            if (videosPegar == null) {
                videosPegar = ""
            }

            // Clearing controlar before fazerUploads means further taps do nothing until a path
            // that restores it runs.
            if (controlar!!) {
                controlar = false
                fazerUploads()
            }
        })

        preferenciasSalvarDados = PreferenciasSalvarDados(myContext!!)
        // Tapping into the edit box hides the host's emoji panel.
        exitText!!.setOnClickListener({
            paraosEmojins!!.visibility = View.GONE
        })
    }

    /**
     * Hides the question preview and clears its text. textoOuPergunta stays true, so further
     * typing refills it.
     */
    fun fecharPergunta(view: View?) {
        perguntalayout!!.visibility = View.GONE
        textoPergunta!!.text = ""
    }

    /**
     * Switches to question mode: hides the text preview and the options, clears both text
     * previews, and sets textoOuPergunta so onTextChanged writes to textoPergunta.
     */
    fun pergunta(view: View?) {
        layoutTexto!!.visibility = View.GONE
        perguntalayout!!.visibility = View.VISIBLE
        opcoes!!.visibility = View.GONE
        optar = true
        textoOuPergunta = true
        myTexto!!.text = ""
        myTexto2!!.text = ""
    }

    /**
     * Switches to text mode. It shows myTexto2's layout when a video is attached (pegarValor 1)
     * and myTexto's otherwise, and it clears the question text so fazerUploads no longer picks the
     * question first.
     */
    fun texto(view: View?) {
        textoOuPergunta = false
        if (pegarValor == 1) {
            layoutTexto2!!.visibility = View.VISIBLE
        } else {
            layoutTexto!!.visibility = View.VISIBLE
        }
        opcoes!!.visibility = View.GONE
        optar = true
        textoPergunta!!.text = ""
    }


    /**
     * Shows an image address in fundoImagemView and records it for sending. An address containing
     * "http" becomes imagemEnviar and is sent as is. Anything else, such as
     * "/sdcard/Download/123.jpg" from getImageUri, becomes myimagemEnviar and is uploaded.
     * Addresses containing ".gif" load through asGif so they animate.
     */
    fun mostrarImagensShare(imagerEmojis_e_Gifs: String?) {
        if (fundoImagemView == null) return
        if (imagerEmojis_e_Gifs == null) return
        val gif = imagerEmojis_e_Gifs!!.contains(".gif")
        if (gif == true) {
            Glide.with(this)
                .asGif().load(imagerEmojis_e_Gifs).into(fundoImagemView!!)
        } else {
            Glide.with(this).load(imagerEmojis_e_Gifs).into(fundoImagemView!!)
        }
        if (imagerEmojis_e_Gifs.contains("http")) {
            imagemEnviar = imagerEmojis_e_Gifs
        } else {
            myimagemEnviar = imagerEmojis_e_Gifs
        }
    }

    /**
     * Stops the shared player if it is playing, so media started by iniciarExoplay does not keep
     * playing after this view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (Variaveis.usPlayer != null) {
            if (Variaveis.usPlayer!!.isPlaying) {
                Variaveis.usPlayer!!.stop()
            }
        }
    }

    /**
     * Called by the host when an emoji is picked in its panel; puts the emoji into exitText.
     */
    fun onEmojiconClicked(emojicon: Emojicon?) {
        EmojiconsFragment.input(exitText, emojicon)
    }

    /**
     * Called by the host's backspace key in the emoji panel; deletes from exitText.
     */
    fun onEmojiconBackspaceClicked() {
        EmojiconsFragment.backspace(exitText)
    }

    /**
     * Removes the attachment: hides ImagemCompart, drops imagemEnviar, musics and videosPegar, and
     * stops mediaPlayer5 if it is playing.
     */
    fun imageFechar() {
        ImagemCompart!!.visibility = View.GONE
        imagemEnviar = null
        musics = null
        videosPegar = null
        if (mediaPlayer5!!.isPlaying) {
            mediaPlayer5!!.stop()
        }
    }

    /**
     * Scales so that the longer side equals maxSize and keeps the aspect ratio. For example,
     * 4000x3000 with maxSize 1000 gives a ratio of 1.333, width 1000 and height 750, while
     * 3000x4000 gives height 1000 and width 750. A square image takes the else branch and becomes
     * maxSize on both sides, and smaller images are scaled up.
     */
    fun getResizedBitmap(image: Bitmap, maxSize: Int): Bitmap? {
        var width = image.width
        var height = image.height
        val bitmapRatio = width.toFloat() / height.toFloat()
        if (bitmapRatio > 1) {
            width = maxSize
            height = (width / bitmapRatio).toInt()
        } else {
            height = maxSize
            width = (height * bitmapRatio).toInt()
        }
        return Bitmap.createScaledBitmap(image, width, height, true)
    }

    /**
     * Saves the bitmap as a JPEG at quality 50 under /sdcard/Download, named after the current
     * time in milliseconds. It returns the plain path parsed as a Uri, with no scheme, so
     * mostrarImagensShare treats it as local because it lacks "http".
     */
    fun getImageUri(inImage: Bitmap): Uri? {
        val dir = File("/sdcard/Download/")
        // mkdir creates only the last directory, so /sdcard has to exist already.
        if (!dir.exists()) {
            dir.mkdir()
        }

        val file = File("/sdcard/Download/" + Date().time.toString() + ".jpg")
        var fo2: FileOutputStream
        try {
            fo2 = FileOutputStream(file)
            inImage.compress(Bitmap.CompressFormat.JPEG, 50, fo2)
            fo2.flush()
            fo2.close()
        } catch (e: Exception) {
            Log.e("getImageUri", e.toString())
            file.delete()
            return null
        }


        return Uri.parse(file.toString())
    }

    /**
     * Refreshes the ads, then takes any pending share from Variaveis.getValuesIntent. File shares
     * are sorted by MIME type, and text shares by what the text contains. The stored intent is
     * then replaced with an empty one.
     */
    override fun onResume() {
        if (AdmobNewView(myContext!!).isAdAvailableBanner(Variaveis.myTime) == true) {
            AdmobNewView(myContext!!).loadAds()
        }
        AdsTelaCheia(myContext!!).loadAdsTimeline()
        contarTempo = true
        // The shared intent is global in the host, so only a share sent to the status ("nome" =
        // "status", see ShareInStatus) is taken here; other routes belong to the host.
        if (Variaveis.getValuesIntent.getStringExtra("nome") == "status") {

            // EXTRA_STREAM present means a file share; without it, EXTRA_TEXT is examined instead.
            if (Variaveis.getValuesIntent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) != null) {
                val imageUri = Variaveis.getValuesIntent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as Uri

                if (Variaveis.getValuesIntent.type != null) {
                    if (Variaveis.getValuesIntent.type!!.startsWith("image/")) {

                        // The shared image is decoded, resized to a 1000 px longer side, saved by
                        // getImageUri and shown; its local path lands in myimagemEnviar for
                        // upload.
                        var bitmap = BitmapFactory.decodeStream(
                            requireActivity()
                                .getContentResolver().openInputStream(imageUri)
                        )
                        bitmap = getResizedBitmap(bitmap!!, 1000)
                        val dados = getImageUri(bitmap!!)?.toString()
                        mostrarImagensShare(dados)

                    } else if (Variaveis.getValuesIntent.type != null) {

                        if (Variaveis.getValuesIntent.type!!.startsWith("video/")) {
                            // pegarValor 1 makes typed text go to the video caption preview.
                            pegarValor = 1

                            // Copies the stream in 4096-byte chunks into a time-named .mp4 under
                            // /sdcard/Download, so the video can be uploaded from a file path; the
                            // loop stops once read returns no more bytes.
                            val inputStream = requireActivity().contentResolver.openInputStream(imageUri)
                            val songFile = File("/sdcard/Download/" + Date().time.toString() + ".mp4")
                            try {
                                val out = FileOutputStream(songFile)
                                val buf = ByteArray(4096)
                                var len: Int
                                while ((inputStream!!.read(buf)).also { len = it } > 0) {
                                    out.write(buf, 0, len)
                                }
                                out.flush()
                                out.close()
                            } catch (e: Exception) {
                            }
                            // Plays the copy in the host overlay at 500 px and queues its path in
                            // myvideoEnviar; any pending audio path is cleared.
                            iniciarExoplay(500, Uri.fromFile(songFile).toString())
                            pegarValor = 1
                            pegartumbnail1 = null
                            myvideoEnviar = songFile.path
                            myaudiosEnviar = ""

                        } else if (Variaveis.getValuesIntent.type != null) {
                            if (Variaveis.getValuesIntent.type!!.startsWith("audio/")) {
                                // Audio is copied the same way into an .mp3 and shown in a 300 px
                                // overlay.
                                pegarValor = 3

                                val inputStream = requireActivity().contentResolver.openInputStream(imageUri)
                                val songFile = File("/sdcard/Download/" + Date().time.toString() + ".mp3")
                                try {
                                    val out = FileOutputStream(songFile)
                                    val buf = ByteArray(4096)
                                    var len: Int
                                    while ((inputStream!!.read(buf)).also { len = it } > 0) {
                                        out.write(buf, 0, len)
                                    }
                                    out.flush()
                                    out.close()
                                } catch (e: Exception) {
                                }
                                iniciarExoplay(300, Uri.fromFile(songFile).toString())
                                pegartumbnail1 = null
                                // The video path is cleared, so fazerUploads, which checks video
                                // first, picks up the queued audio.
                                myvideoEnviar = ""
                                myaudiosEnviar = songFile.path

                            }
                        }
                    }
                }
            } else {
                val dados = Variaveis.getValuesIntent.getStringExtra(Intent.EXTRA_TEXT)

                if (dados.toString().contains(".mp3") || dados.toString().contains(".m4a")) {
                    iniciarExoplay(300, dados.toString())
                    pegartumbnail1 = null
                    myvideoEnviar = ""
                    musics = dados

                } else if (dados.toString().contains(".mp4")) {

                    // Text naming an .mp4 is played at 500 px, kept in videosPegar, and sets
                    // pegarValor to 1 for the caption preview.
                    iniciarExoplay(500, dados.toString())

                    pegarValor = 1
                    pegartumbnail1 = null
                    videosPegar = dados
                    myaudiosEnviar = ""

                } else if (dados.toString().contains("youtu")) {
                    var fundoImagemComparti = ""
                    if (dados.toString().contains("https://youtu.be")) {
                        fundoImagemComparti = dados.toString().replace("https://youtu.be/", "")
                    } else {
                        fundoImagemComparti = dados.toString()
                    }

                    // YouTube links are posted at once, with no compose step. With an email on
                    // file, two form bodies carrying the full link as video are sent, ppp2 to
                    // LINK15 and ppp to LINK16. A toast confirms, and atualizarFragmentos becomes
                    // "resumo". Without an email, the fragment is popped and onResume returns
                    // after calling super.
                    val email = DadosBase(myContext!!).myDados("email")
                    val nome = DadosBase(myContext!!).myDados("nome")
                    if (email == null) {
                        parentFragmentManager.popBackStack()
                        super.onResume()
                        return
                    }
                    var texto = "".replace("&", "")
                    val ppp = "email=" + email +
                            "&mensagem=" + texto +
                            " &emojinlike=0 &emojindislike=0&emojincoracao=0&emojinzangado=0&emojinrindo=0&emojinolhocora=0&comentarios=0&imagem=&video=" +
                            dados + "&videothumbnail=" + "" +
                            "&nome=" + nome +
                            "&mensagemcomparti=" + "" +
                            "&audio=&foto=" + imagem +
                            "&minhafoto=" + "" +
                            "&emaildestinatario=" + email +
                            "&meunome="

                    val ppp2 =
                        "email=" + email + "&mensagem=" + "" + "&imagem=" + "" + "&video=" + dados + "&nome=" + nome + "&visualizados=" + "" + "&audio=" + "" + "&foto=" + imagem

                    WebViewPostGet().Post_Get(ppp2, LINK15, myContext!!)

                    WebViewPostGet().Post_Get(
                        ppp, LINK16,
                        myContext!!
                    )

                    Toast.makeText(
                        myContext!!, getString(R.string.Compartilhadostore),
                        Toast.LENGTH_LONG
                    ).show()

                    Variaveis.atualizarFragmentos = "resumo"
                } else if (dados.toString().lowercase().contains(".png") || dados.toString()
                        .lowercase().contains(".jpg") || dados.toString().lowercase()
                        .contains(".webp") || dados.toString().lowercase().contains(".gif") || dados.toString().lowercase().contains(".jpeg")
                ) {
                    mostrarImagensShare(dados)

                } else {
                    // Any other text is shown as an image when the MIME type is an image type, and
                    // otherwise is put into exitText; onTextChanged then fills the preview from
                    // it.
                    if (Variaveis.getValuesIntent.type != null) {
                        if (Variaveis.getValuesIntent.type!!.startsWith("image/")) {
                            mostrarImagensShare(Variaveis.getValuesIntent.getStringExtra(Intent.EXTRA_TEXT))
                        } else {
                            exitText!!.setText(Variaveis.getValuesIntent.getStringExtra(Intent.EXTRA_TEXT))
                        }
                    } else {
                        exitText!!.setText(Variaveis.getValuesIntent.getStringExtra(Intent.EXTRA_TEXT))
                    }
                }
            }

            // Consumes the share, so a later onResume does not handle it again.
            Variaveis.getValuesIntent = Intent()
        }

        super.onResume()
    }


    // Plays a shared video or audio in the host's player overlay, at the given height in pixels.
    private fun iniciarExoplay(altura: Int, url: String) {
        (myContext as PrinciapalActivityInicio).exoplayPrinc!!.visibility = View.VISIBLE
        // MyExoplayer returns a player and a media source. The first entry's player is kept in
        // Variaveis.usPlayer, where onDestroyView can stop it.
        val lista = MyExoplayer().iniciarExoplayer(myContext!!, url)
        Variaveis.usPlayer = lista[0].myPlay
        val player: PlayerView = (myContext as PrinciapalActivityInicio).myExoplayPrinc!!
        player.useController = true
        player.layoutParams.height = altura
        player.player = Variaveis.usPlayer
        // playWhenReady is set before prepare, so playback starts as soon as the media source is
        // ready; setMediaSource with true resets the position.
        Variaveis.usPlayer!!.playWhenReady = true
        Variaveis.usPlayer!!.setMediaSource(lista[0].myMediaSource!!, true)
        Variaveis.usPlayer!!.prepare()
    }

    /**
     * Hands the path and this fragment to the GlobalScope.uploadFile2 extension.
     */
    fun uploadFile2(filePath: String) {
        GlobalScope.uploadFile2(filePath, this)
    }

    /**
     * Shows the uploading overlay, then hands the local path, a new Upload and this fragment to
     * the GlobalScope.uploadFile extension.
     */
    private fun uploadFile(filePath: String) {
        loading2!!.visibility = View.VISIBLE
        GlobalScope.uploadFile(Upload(), filePath, this)
    }

    /**
     * Entry point for content committed by the keyboard. It first releases the permission held for
     * the previous item, and clears the reference even if the release throws. It accepts the new
     * item only if its description matches one of contentMimeTypes, and returns false otherwise.
     */
    fun onCommitContent(
        inputContentInfo: InputContentInfoCompat, flags: Int,
        opts: Bundle?, contentMimeTypes: Array<String>
    ): Boolean {
        try {
            if (mCurrentInputContentInfo != null) {
                mCurrentInputContentInfo!!.releasePermission()
            }
        } catch (e: Exception) {
            Log.e(TAG, "InputContentInfoCompat#releasePermission() failed.", e)
        } finally {
            mCurrentInputContentInfo = null
        }

        for (mimeType in contentMimeTypes) {
            if (inputContentInfo.description.hasMimeType(mimeType)) {
                return onCommitContentInternal(inputContentInfo, flags)
            }
        }
        return false
    }

    /**
     * Requests read permission when the grant flag is set, and returns false if that fails. A
     * content URI is decoded, resized to 1000 px, saved locally and shown, which queues it in
     * myimagemEnviar. The item is then accepted only if it also has a link URI. That link becomes
     * imagemEnviar and replaces the preview, both edit boxes are cleared, and the item and its
     * flags are kept for release and saving.
     */
    private fun onCommitContentInternal(
        inputContentInfo: InputContentInfoCompat, flags: Int
    ): Boolean {
        // Bit test on the flags: permission is requested only when
        // INPUT_CONTENT_GRANT_READ_URI_PERMISSION is set.
        if (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                Log.e(TAG, "InputContentInfoCompat#requestPermission() failed.", e)
                return false
            }

        }
        if (inputContentInfo.contentUri != null) {

            var bitmap = BitmapFactory.decodeStream(
                requireActivity()
                    .getContentResolver().openInputStream(inputContentInfo.contentUri)
            )
            bitmap = getResizedBitmap(bitmap!!, 1000)
            var imagemPegar = getImageUri(bitmap!!)

            val dados = imagemPegar?.toString()
            mostrarImagensShare(dados)

        }
        val linkUri = inputContentInfo.linkUri
        // The text "null" marks a missing link, so an absent linkUri and a link whose text is
        // "null" both return false.
        var link = "null"
        if (linkUri != null) {
            link = linkUri.toString()
        }
        if (link == "null") {
            return false
        }

        try {
            imagemEnviar = linkUri.toString()
            mostrarImagensShare(imagemEnviar)

        } catch (e: Exception) {
        }
        mensagemEdit!!.setText("")
        exitText!!.setText("")

        mCurrentInputContentInfo = inputContentInfo
        mCurrentFlags = flags
        return true
    }

    /**
     * Stores the accepted content, unwrapped to its platform Parcelable, together with its flags,
     * so onViewCreated can restore it. It then drops both references here.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        if (mCurrentInputContentInfo != null) {
            savedInstanceState.putParcelable(
                INPUT_CONTENT_INFO_KEY,
                mCurrentInputContentInfo!!.unwrap() as Parcelable?
            )
            savedInstanceState.putInt(COMMIT_CONTENT_FLAGS_KEY, mCurrentFlags)
        }
        mCurrentInputContentInfo = null
        mCurrentFlags = 0
        super.onSaveInstanceState(savedInstanceState)
    }

    /**
     * Builds exitText as a MimeTypeEditText for a copy of the given MIME types, or for none when
     * the array is null or empty. The box is styled from the saved font and letter preferences,
     * and the watcher that copies text into the previews is attached to it.
     */
    private fun createEditTextWithContentMimeTypes(contentMimeTypes: Array<String>?): EmojiconEditText? {
        val label: CharSequence
        val supportedMimeTypes: Array<String>
        if (contentMimeTypes == null || contentMimeTypes!!.size <= 0) {
            label = "MIME: []"
            supportedMimeTypes = arrayOf()
        } else {
            label = "MIME: " + Arrays.toString(contentMimeTypes)
            supportedMimeTypes = Arrays.copyOf(contentMimeTypes, contentMimeTypes!!.size)
        }

        // Edit box that accepts images committed by the keyboard for the given MIME types
        val editText = MimeTypeEditText(supportedMimeTypes, this, myContext!!)
        exitText = editText

        // The hint is HTML: the saved fonte value is used as a tag name around a font tag coloured
        // with the saved cor. For example, fonte "b" and cor "#ff0000" give <b><font
        // color='#ff0000'>hint</font></b>.
        exitText!!.hint = (Html.fromHtml(
            "<" + fontes!!.dadosUsuario["fonte"]
                .toString() + "><font color='" + fontes!!.dadosUsuario["cor"]
                .toString() + "'>" + getString(R.string.digitar) + "</font></" + fontes!!.dadosUsuario["fonte"]
                .toString() + ">"
        ))
        exitText!!.setBackgroundResource(R.drawable.background_tab_texto)

        // Two specific font assets get larger starting sizes of 40 and 30 sp, and every other font
        // gets 18 sp. The first text change overrides these sizes with the marker rules below.
        if (letras!!.dadosUsuario["letras"] == "font/brasileirinha.ttf") {
            exitText!!.textSize = 40f
        } else if (letras!!.dadosUsuario["letras"] == "font/beach.ttf") {
            exitText!!.textSize = 30f
        } else {
            exitText!!.textSize = 18f
        }
        exitText!!.setEmojiconSize(60)
        exitText!!.setLineSpacing(0f, 1f)
        exitText!!.setPadding(15, 15, 15, 15)

        exitText!!.isSingleLine = false

        // The letras preference is an asset path loaded as the typeface; with none saved, the
        // typeface field keeps its earlier value.
        if (letras!!.dadosUsuario["letras"] != null) {
            typeface = Typeface.createFromAsset(
                requireActivity().assets,
                letras!!.dadosUsuario["letras"]
            )
        }

        exitText!!.setTypeface(typeface)
        exitText!!.setTextColor(Color.BLACK)

        exitText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (exitText!!.text!!.contains("content://")) {
                    val textoAtual = exitText!!.text.toString()
                    val endereco = textoAtual.substring(textoAtual.indexOf("content://")).split(Regex("\\s+"))[0]
                    val bitmap = BitmapFactory.decodeStream(
                        requireActivity().contentResolver.openInputStream(Uri.parse(endereco))
                    )
                    val b = getResizedBitmap(bitmap!!, 1000)
                    var imagemPegar = getImageUri(b!!)
                    mostrarImagensShare(imagemPegar?.toString())
                    exitText!!.setText("")
                }

                // Runs of # enlarge emojis. The checks go from five # down to two, so the longest
                // run wins: text containing "###" sets emoji size 80 and double line spacing on
                // the edit box and both previews. Text without "##" goes back to size 60 and
                // single spacing.
                if (exitText!!.text.toString().contains("#####")) {
                    exitText!!.setLineSpacing(0f, 2f)
                    exitText!!.setEmojiconSize(120)
                    myTexto2!!.setLineSpacing(0f, 2f)
                    myTexto2!!.setEmojiconSize(120)
                    myTexto!!.setLineSpacing(0f, 2f)
                    myTexto!!.setEmojiconSize(120)
                } else if (exitText!!.text.toString().contains("####")) {
                    exitText!!.setLineSpacing(0f, 2f)
                    exitText!!.setEmojiconSize(100)
                    myTexto2!!.setLineSpacing(0f, 2f)
                    myTexto2!!.setEmojiconSize(100)
                    myTexto!!.setLineSpacing(0f, 2f)
                    myTexto!!.setEmojiconSize(100)
                } else if (exitText!!.text.toString().contains("###")) {
                    exitText!!.setLineSpacing(0f, 2f)
                    exitText!!.setEmojiconSize(80)
                    myTexto2!!.setLineSpacing(0f, 2f)
                    myTexto2!!.setEmojiconSize(80)
                    myTexto!!.setLineSpacing(0f, 2f)
                    myTexto!!.setEmojiconSize(80)
                } else if (exitText!!.text.toString().contains("##")) {
                    exitText!!.setLineSpacing(0f, 2f)
                    exitText!!.setEmojiconSize(70)
                    myTexto2!!.setLineSpacing(0f, 2f)
                    myTexto2!!.setEmojiconSize(70)
                    myTexto!!.setLineSpacing(0f, 2f)
                    myTexto!!.setEmojiconSize(70)
                } else {
                    exitText!!.setEmojiconSize(60)
                    exitText!!.setLineSpacing(0f, 1f)
                    myTexto2!!.setEmojiconSize(60)
                    myTexto2!!.setLineSpacing(0f, 1f)
                    myTexto!!.setEmojiconSize(60)
                    myTexto!!.setLineSpacing(0f, 1f)
                }

                // The same scheme sets text size from runs of @: five give 48 sp, four 45, three
                // 40, two 36, and otherwise 18, on the edit box and both previews.
                if (exitText!!.text.toString().contains("@@@@@")) {
                    exitText!!.textSize = 48f
                    myTexto2!!.textSize = 48f
                    myTexto!!.textSize = 48f
                } else if (exitText!!.text.toString().contains("@@@@")) {
                    exitText!!.textSize = 45f
                    myTexto2!!.textSize = 45f
                    myTexto!!.textSize = 45f
                } else if (exitText!!.text.toString().contains("@@@")) {
                    exitText!!.textSize = 40f
                    myTexto2!!.textSize = 40f
                    myTexto!!.textSize = 40f
                } else if (exitText!!.text.toString().contains("@@")) {
                    exitText!!.textSize = 36f
                    myTexto2!!.textSize = 36f
                    myTexto!!.textSize = 36f
                } else {
                    exitText!!.textSize = 18f
                    myTexto2!!.textSize = 18f
                    myTexto!!.textSize = 18f
                }

                // Copied into mensagemEdit, which fazerUploads reads as the post title.
                mensagemEdit!!.setText(exitText!!.text.toString())

                // Question mode is checked first, then the video caption when pegarValor is 1, and
                // otherwise the plain text preview; the chosen layout is made visible.
                if (textoOuPergunta!!) {
                    textoPergunta!!.text = exitText!!.text.toString()
                }
                else if (pegarValor == 1) {
                    myTexto2!!.text = exitText!!.text.toString()
                    layoutTexto2!!.visibility = View.VISIBLE
                } else {
                    myTexto!!.text = exitText!!.text.toString()
                    layoutTexto!!.visibility = View.VISIBLE
                }
                opcoes!!.visibility = View.GONE

            }

            override fun afterTextChanged(s: Editable) {

            }


        })
        return exitText
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE with request code MY_PERMISSIONS_REQUEST when it is not
     * granted; getImageUri and the share copies in onResume write under /sdcard/Download.
     */
    fun permissaoexternalStorage() {
        if (ActivityCompat.checkSelfPermission(
                myContext!!, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    MY_PERMISSIONS_REQUEST
                )
            } else {
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    MY_PERMISSIONS_REQUEST
                )
            }
        }
    }

    /**
     * Sends the post. A pending local file is uploaded first, one per call in the order video,
     * image, audio, and its path is emptied. With no local file, remote attachments are posted
     * directly: an empty check, title masking, a form body to LINK16, a socket message and an
     * alert to LINK63. After that the compose state is reset and the fragment is popped.
     */
    fun fazerUploads() {
        Log.e("TEXTO2", "myTexto2!!.text.toString()")
        if (myvideoEnviar!! != "") {
            uploadFile(myvideoEnviar!!)
            myvideoEnviar = ""
        } else if (myimagemEnviar!! != "") {
            uploadFile(myimagemEnviar!!)
            myimagemEnviar = ""
        } else if (myaudiosEnviar!! != "") {
            uploadFile(myaudiosEnviar!!)
            myaudiosEnviar = ""
        } else {
            Log.e("TEXTO", myTexto2!!.text.toString())
            // Only the attachments are checked here, not the text. All three empty means there is
            // nothing to post: a toast is shown and controlar is restored so the user can try
            // again. Null values would not match "", which is why the send button blanks nulls
            // first.
            if (imagemEnviar == "" && videosPegar == "" && musics == "") {
                Toast.makeText(
                    myContext!!, getString(R.string.digite_algo),
                    Toast.LENGTH_LONG
                ).show()
                controlar = true
                return
            }

            // A video whose address contains either of these host markers is sent without an
            // image.
            if (videosPegar != null) {
                if (videosPegar!!.contains("webmidiaapp")) {
                    imagemEnviar = null
                } else if (videosPegar!!.contains("webserver255")) {
                    imagemEnviar = null
                }
            }

            var texto = ""
            if (textoPergunta!!.text.length > 0) {
                texto = "pergunta44 " + textoPergunta!!.text
            } else if (myTexto!!.text.length > 0) {
                texto = "texto44 " + myTexto!!.text
            } else if (myTexto2!!.text.length > 0) {
                Log.e("TEXTO", myTexto2!!.text.toString())
                texto = "texto43 " + myTexto2!!.text
            }
            Log.e("TEXTO", myTexto2!!.text.toString())
            // A thumbnail, when set, is sent as the image in place of any picked image.
            if (myTumbnail != null) {
                imagemEnviar = myTumbnail
            }
            texto = texto.replace("'", "").replace("&", "")
            val ppp = "$email $imagemEnviar $videosPegar $nome $musics $imagem"
            val link15 = LINK15

            // With only text typed, imagemEnviar still holds the background set in onViewCreated,
            // and that value let the empty check pass. Here it becomes "", so no image is
            // attached.
            if (fundoImagem!!.dadosUsuario["fundo"] == imagemEnviar) {
                imagemEnviar = ""
            }

            val senha = Senha(myContext!!)
            var _senha = senha.dadosUsuario["senha"]
            // A missing saved value falls back to "...", which is sent in the descricao field.
            if (_senha == null) {
                _senha = "..."
            }

            var mensagemtitulo = mensagemEdit!!.text.toString()
            // Every listed substring found in the lowercased title is replaced with "****" before
            // the title is sent.
            val array = JSONArray(
                "['puta', 'calle', 'cálle', 'mierd', 'merd','puto', 'zorra', 'vadia', 'sex', 'pene', 'fuck', 'mastu', 'bitch', 'pendej', 'chingad', 'virge', 'culo']"
            )
            for (i in 0 until array.length()) {
                if (mensagemtitulo.lowercase().contains(
                        array.get(i)
                            .toString()
                    )
                ) {
                    mensagemtitulo = mensagemtitulo.replace(
                        array.get(i).toString(),
                        "****"
                    )
                }
            }

            val pontos = Pontos(myContext!!)
            val pontos12 = pontos.dadosUsuario["pontos"]

            // & and ' are removed because the body is a hand-built form string in which &
            // separates fields.
            mensagemtitulo = mensagemtitulo.replace("&", "").replace("'", "")

            // Form body for LINK16: every counter starts at 0 and status is "desaprovado". String
            // concatenation writes null values, such as mensagemCompartilhada or myTumbnail, as
            // the text "null".
            val senvontavisOnline =
                "email=" + email +
                        "&mensagem=" + mensagemtitulo +
                        "&emojinlike=" + "0" + "&descricao=" + _senha +
                        "&emojindislike=" + "0" + "&emojincoracao=" + "0" +
                        "&emojinzangado=" + "0" +
                        "&pontos=" + pontos12 +
                        "&emojinrindo=" + "0" + "&emojinolhocora=" + "0" +
                        "&comentarios=0" + "&ads=inativo" +
                        "&verificado=" + VerificadoIcon().usarVerificado(myContext!!) +
                        "&imagem=" + imagemEnviar +
                        "&video=" + videosPegar + "&videothumbnail=" + myTumbnail +
                        "&nome=" + nome + "&status=desaprovado" +
                        "&mensagemcomparti=" + mensagemCompartilhada +
                        "&audio=" + musics + "&foto=" + imagem +
                        "&minhafoto=" + DadosBase(myContext!!).dadosOutroUsuarioPegar("foto") +
                        "&emaildestinatario=" + email + "&meunome=" + DadosBase(
                    myContext!!
                ).dadosOutroUsuarioPegar("nome")
            WebViewPostGet().Post_Get(senvontavisOnline, LINK16, myContext!!)

            // Clears both edit boxes, the shared message and the attachment fields, and hides the
            // options bar.
            mensagemEdit!!.setText("")
            exitText!!.setText("")
            layoutCompartilhado!!.visibility = View.GONE
            mensagemCompartilhada = null
            ImagemCompart!!.visibility = View.GONE
            videosPegar = null
            musics = null
            imagemEnviar = null
            opcoes!!.visibility = View.GONE

            val tt = pontos.dadosUsuario["pontos"]
            val coresM = CoresFundoMensagem(myContext!!)

            val coresMensagem = coresM.dadosUsuario["coresmensagem"]
            // When no message colour is saved, "#ffffff" is stored; the coresMensagem value read
            // above stays null for this message.
            if (coresMensagem == null) {
                coresM.salvarMensagemPreferencia("#ffffff")
            }

            // Date and time in a 12-hour format with an AM/PM marker, sent as the datas field.
            val minhaData = DateFormat.format("dd-MM-yyyy / hh:mm a", Date().time)

            // Builds the chat message emitted as "messagedetection" to the room id "otaku_animes".
            // org.json's put with a null value removes the key, so "alerta" and any other null
            // field are left out of the message.
            val jsonobject = JSONObject()
            try {
                jsonobject.put("mensagem", "#myStory " + getString(R.string.euadd))
                jsonobject.put("email", email)
                jsonobject.put("foto", imagem)
                jsonobject.put("video", videosPegar)
                jsonobject.put("pontos", tt)
                jsonobject.put("nome", nome)
                jsonobject.put("likes", "0")
                jsonobject.put("mensagemcompart", mensagemCompartilhada)
                jsonobject.put(
                    "audio", musics
                )
                jsonobject.put("imagem", imagemEnviar)
                jsonobject.put("emaildestinatario", email)
                jsonobject.put("alerta", null)
                jsonobject.put("idgrupo", "otaku_animes")
                jsonobject.put("fontemensagem", fonte)
                jsonobject.put("corfundo", coresMensagem)
                jsonobject.put("adminis", admin!!.dadosUsuario["admin"])
                jsonobject.put("datas", minhaData)
                jsonobject.put("reserva", "")
                jsonobject.put("escudoprata", "")
                jsonobject.put("escudoouro", "")
                jsonobject.put("escudobronze", "")
                jsonobject.put("escudotriplo", "")
                jsonobject.put("escudocomespadas", "")
                jsonobject.put("zumbi6", "")
                jsonobject.put("zumbi7", "")
                jsonobject.put("bomb2", "")
                jsonobject.put("ads", "inativo")
                jsonobject.put("fonte3", "")
                jsonobject.put("cobra", "")
                jsonobject.put("vampiro", "")
                jsonobject.put("rato", "")
                jsonobject.put("barata", "")
                jsonobject.put("esfera1", "")
                jsonobject.put("esfera2", "")
                jsonobject.put("esfera3", "")
                jsonobject.put("esfera4", "")
                jsonobject.put("esfera5", "")
                jsonobject.put("esfera6", "")
                jsonobject.put("esfera7", "")
                MyApplication.socket!!.emit(
                    "messagedetection",
                    "otaku_animes", jsonobject.toString()
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // Alert request body; spaces become %20 before sending, so "Fez uma publicação" goes
            // out as "Fez%20uma%20publicação".
            val alertaPost = "mensagem=" + "Fez uma publicação" + "&email=" + email +
                    "&nomegrupo=" + "Alerta" + "&idgrupo=" + "alerta" +
                    "&&nome=" + nome + "&imagem=" + imagem + "&keyortopics=" + "/topics/usuario_exemplo"
            WebViewPostGet().Post_Get(alertaPost.replace(" ", "%20"), LINK63, myContext!!)

            // Sets atualizarFragmentos to "resumo", the same value the YouTube share path sets,
            // then pops this fragment off the back stack.
            Variaveis.atualizarFragmentos = "resumo"

            parentFragmentManager.popBackStack()
        }
    }

}
