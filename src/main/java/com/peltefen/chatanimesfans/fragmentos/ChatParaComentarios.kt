package com.peltefen.chatanimesfans.fragmentos

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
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
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.github.squti.androidwaverecorder.WaveRecorder
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.models.ModelMensagem2
import com.peltefen.chatanimesfans.salvos.Admin
import com.peltefen.chatanimesfans.salvos.CoresFundoMensagem
import com.peltefen.chatanimesfans.salvos.DesativarAtivarNotificacao
import com.peltefen.chatanimesfans.salvos.Fontes
import com.peltefen.chatanimesfans.salvos.Letras
import com.peltefen.chatanimesfans.salvos.Pontos
import com.peltefen.chatanimesfans.salvos.TempoAdsPrincipal
import com.peltefen.chatanimesfans.salvos.Tradutor
import io.github.rockerhieu.emojicon.EmojiconEditText
import io.github.rockerhieu.emojicon.EmojiconTextView
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray

class ChatParaComentarios : Fragment() {

    var root1:View ?= null
    var root2:View ?= null
    private lateinit var compartilhada:EmojiconTextView
    var linearLayoutManager: LinearLayoutManager ?= null
    private var layoutCompartilhado:RelativeLayout ?= null
    var paraEditText:LinearLayout?=null

    var CompartImagem:ImageView ?= null
    private var layout : LinearLayout?=null
    var compart: LinearLayout?=null
    private var enviar: ImageButton?=null
    private var progressoSegundo: CircularProgressIndicator?=null

    private var editText: EditText?=null
    private var exitText: EmojiconEditText?=null
    var pegarValor = 0
    private var mediaPlayer: MediaPlayer?=null
    private lateinit var myActivity:Activity
    private lateinit var mDigitando:TextView
    private lateinit var mDigitandoTela:LinearLayout
    var pegarImagem1:String ?= null
    var pegarVideo1:String ?= null
    var pegaraudio1:String ?= null
    private lateinit var naotem:TextView

    var pegartumbnail1:String ?= null
    private lateinit var imagemClicar:ImageView
    var videosPegar:String ?= null
    private lateinit var mediaController:MediaController
    private lateinit var myWeb:WebView
    private lateinit var myView:View
    var myTumbnail:String?=null
    var musics:String?=null
    var imagemEnviar:String?=null
    /**
     * The 10 is only an initial capacity, so the list starts empty.
     */
    var listamensagens : List<ModelMensagem2> = ArrayList(10)
    private lateinit var traduzir: Tradutor
    private lateinit var fontes: Fontes
    lateinit var letras: Letras
    var coresM: CoresFundoMensagem ?= null
    lateinit var pontos: Pontos
    var admin: Admin ?= null
    private var pegarFilename:String ?= null
    var loading2:RelativeLayout?=null
    private lateinit var digitadoImage: RoundedImageView
    private lateinit var layout26:FrameLayout
    private lateinit var typeface:Typeface
    private lateinit var typeface2:Typeface

    private lateinit var mCameraFileName:String
    private lateinit var paraochat: ImageView
    var myContext:Context ?= null
    var mAudios=true
    var mVideos=true
    private lateinit var fundoImagemView:ImageView
    private var webView: WebView?=null
    private var mediaRecorder : MediaRecorder ?= null
    private var button_stop_recording: Button?=null
    private var button_start_recording: Button?=null
    private var button_pause_recording:Button ?= null
    private var button_resumo_recording: Button?=null
    private var paraEsperar:RelativeLayout?=null
    private var segundos:TextView ?=null
    private var mediaPlayer5:MediaPlayer ?=null
    lateinit var pegarFragment:Fragment
    private var pegarDigitando444:String ?= null
    private lateinit var botaoOpcoes:ImageButton
    private lateinit var botaoParar:ImageButton
    private var output:String ?= null

    /**
     * Used as key strings for keyboard commit-content data, so saved and restored state must use
     * the same text.
     */
    private var INPUT_CONTENT_INFO_KEY = "COMMIT_CONTENT_INPUT_CONTENT_INFO"
    private var COMMIT_CONTENT_FLAGS_KEY = "COMMIT_CONTENT_FLAGS"
    /**
     * Request codes used to match picker results, so each one must stay different from the others,
     * including PICK_IMAGE_REQUEST.
     */
    private var SELECT_VIDEO = 3
    private var SELECT_AUDIO = 4

    private lateinit var lista: ListView
    private lateinit var inputMethodManager : InputMethodManager
    private lateinit var fullWeb:WebView
    private var image: Uri? = null
    private lateinit var mCurrentInputContentInfo: InputContentInfoCompat
    private var mCurrentFlags = 0

    private var TAG = "CommitContentSupport"
    private var recordingStopped = false
    private lateinit var mensagemEdit:EditText
    private var columnCount = 1
    var digitar1 = true
    var digitar2 = true
    lateinit var recyclerView: RecyclerView
    private lateinit var mAdapter2:MyAdapter3
    private var minhaCor = true
    private lateinit var waveRecorder:WaveRecorder
    private var enviarStore = true
    private lateinit var loading:ProgressBar
    private var desativarAtivarNotificacao:DesativarAtivarNotificacao ?= null
    private val PICK_IMAGE_REQUEST = 2
    private lateinit var traduzindo: ProgressDialog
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
    private lateinit var mnsagensOffline:JSONArray
    private lateinit var responseDadosOffline:String
    var escolher = "Fotos"

    private var saberDeOndeVem:String ?= null
    private var myPosition : Int ?= 0
    private var rodarUmaVex:Boolean ?= true
    private var adsp2 = true
    private var animacao = true
    private var paralimitar : Int ?= 50
    /**
     * Copied once, when the object is built, so it starts at 50. Later changes to paralimitar do
     * not reach it.
     */
    var paralimitar2 : Int ?= paralimitar
    private var contarSegundos : Int ?= 0
    private var pausarTempo : Boolean ?= true
    private var paraPausa : Boolean ?= true
    private var umavezLoad = true


    var pegarMyPosicao:Int ?= 0
    var pegarMyPosicao2:Int ?= 0

    private var forAnimatio = true
    private var valor1 = true
    private var state = false
    private var mAdView: AdView ?= null
    private var bitmap: Bitmap ?= null
    private var boolean = false
    private var contar = 0
    private lateinit var viewPager: ViewPager

    // Records when the banner was opened, hides it and continues in a coroutine
    private var banersListerner: AdListener? = object : AdListener() {
        // Called from the ad SDK. It relies on myContext, which onAttach sets, and on the
        // fragment's view being present. If the view is null, the safe call yields null and the !!
        // throws.
        override fun onAdOpened() {
            adsp2 = true
            // Stores the current time as milliseconds since the epoch, written as decimal text.
            TempoAdsPrincipal(myContext!!)
                .salvarMensagemPreferencia(Date().time.toString())
            // The view must contain R.id.paraAdview, or the !! throws.
            view
                ?.findViewById<RelativeLayout>(R.id.paraAdview)!!
                .visibility = View.GONE
            // GlobalScope runs on Dispatchers.Default, off the main thread. The job is not tied to
            // this fragment's lifecycle, so it keeps running after the fragment is destroyed.
            GlobalScope.launch {

                banersListernerOnAdOpened()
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
        // The flag stays true while this fragment is paused or gone, and false only between
        // onResume and the next onPause. It has no value from this class before the first resume.
        Variaveis.paraComentarioAlerta = true
    }

    override fun onResume() {
        // Cleared before super.onResume(), so the flag is already false when the resume callbacks
        // run.
        Variaveis.paraComentarioAlerta = false
        super.onResume()
    }

    private lateinit var more_progress: ProgressBar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Changes the host activity's window, not just this fragment. The resize mode stays in
        // effect after this fragment is removed.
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


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept after onDetach, because nothing clears it. Code that runs after detach still sees
        // the old context, not null.
        myContext = context
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * These fields are static, so every instance shares them. Their values outlive a single
     * fragment, including when it is recreated.
     */
    companion object {
        private const val ARG_SECTION_NUMBER = "section_number"
        private var cor: String?= null
        private var email: String?= null
        private var fonte: String?= null
        private var imagem: String?= null
        private var imagem2:String?=null
        private var mensagemCompartilhada: String?= null
        private var mytab: String?= null
        private var nome: String?= null
        private var videothumbnail: String?= null
        @JvmField
        var toglebuttonemojim =true
        private var paraFecharORNOR:Boolean ?= false
    }
}
