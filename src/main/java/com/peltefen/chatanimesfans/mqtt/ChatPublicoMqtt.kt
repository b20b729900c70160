/*
 * Runs one public group chat room. On start it shows messages kept in a local database, fetches
 * recent ones from a server, and listens on the socket held by MyApplication for new messages,
 * join notices and typing notices in the current room. The inner MyAdapter3 draws the shared
 * `listamensagens` list. Picking media, recording audio, keyboard-committed images and content
 * shared from other apps all fill pending fields (pegarVideo1, pegaraudio1, pegarImagem1,
 * imagemEnviar, musics, videosPegar). fazerUploadTodos reads those fields on the next send: it
 * either uploads one pending file, or builds a text message, stores it, appends it, emits it and
 * posts a notification request. The room id, the message list and the quote being replied to live
 * in companion fields, so they are shared between instances, and only some of them are reset in
 * onDestroy.
 */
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
import android.text.Html
import android.text.TextUtils
import android.util.Log
import com.bumptech.glide.Glide
import com.github.nkzawa.emitter.Emitter
import com.peltefen.chatanimesfans.DadosOffline
import com.peltefen.chatanimesfans.MyApplication
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.aasqllite.DBHandlerMyDados
import com.peltefen.chatanimesfans.salvos.AtivarDesativarDigitando
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.PreferenciasSalvarDados
import com.peltefen.chatanimesfans.salvos.UltimaMensagemPuePr
import org.json.JSONException
import org.json.JSONObject
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.core.app.ActivityCompat
import cafe.adriel.androidaudioconverter.AndroidAudioConverter
import cafe.adriel.androidaudioconverter.callback.IConvertCallback
import cafe.adriel.androidaudioconverter.model.AudioFormat
import com.google.android.exoplayer2.Player
import com.peltefen.chatanimesfans.Componentes
import com.peltefen.chatanimesfans.MyExoplayer
import com.peltefen.chatanimesfans.RealPathUtil
import com.peltefen.chatanimesfans.activities.ExoplayInstance
import com.peltefen.chatanimesfans.salvos.IdiomaPais
import java.io.File
import java.util.Date
import kotlinx.coroutines.DelicateCoroutinesApi
import com.peltefen.chatanimesfans.adapters.ImagemGifsAdapter
import com.peltefen.chatanimesfans.fragmentos.FromApp
import com.peltefen.chatanimesfans.fragmentos.Giphy
import com.peltefen.chatanimesfans.fragmentos.MyEmojins
import com.peltefen.chatanimesfans.fragmentos.Tenor
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.StrictMode
import android.webkit.WebChromeClient
import android.widget.PopupMenu
import com.peltefen.chatanimesfans.AdmobNewView
import com.peltefen.chatanimesfans.BoqueioAsync
import com.peltefen.chatanimesfans.Entrar
import com.peltefen.chatanimesfans.LINK56
import com.peltefen.chatanimesfans.Notifi
import com.peltefen.chatanimesfans.PaginaDeBloqueio
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.abretro.InicialServico
import com.peltefen.chatanimesfans.abretro.VerificadoIcon
import com.peltefen.chatanimesfans.salvos.FundoImagem
import com.peltefen.chatanimesfans.salvos.LocalTime
import com.peltefen.chatanimesfans.salvos.TempoAds3
import java.net.URL
import android.util.Base64
import com.peltefen.chatanimesfans.RecuperarDadosChats
import java.nio.charset.Charset
import java.util.ArrayList
import org.json.JSONArray
import android.graphics.Bitmap
import android.provider.MediaStore
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.FileOutputStream
import android.app.Activity
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.os.Parcelable
import androidx.core.view.inputmethod.InputConnectionCompat
import com.bumptech.glide.load.DecodeFormat
import com.peltefen.chatanimesfans.PrinciapalActivityInicio
import com.peltefen.chatanimesfans.Upload
import com.peltefen.chatanimesfans.fragmentos.FragmentosGerenciar
import kotlinx.coroutines.async
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.core.view.inputmethod.EditorInfoCompat
import java.util.Arrays
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.peltefen.chatanimesfans.FirebaseMensagem
import com.peltefen.chatanimesfans.LINK15
import com.peltefen.chatanimesfans.LINK16
import com.peltefen.chatanimesfans.OnlineOffLine
import com.peltefen.chatanimesfans.fragmentos.StatusPosts
import java.net.URLEncoder
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.peltefen.chatanimesfans.LINK49
import com.peltefen.chatanimesfans.LINK61
import com.peltefen.chatanimesfans.salvos.TimeNoti
import com.peltefen.chatanimesfans.AdsTelaCheia
import com.peltefen.chatanimesfans.LINK62
import com.peltefen.chatanimesfans.LINK63
import com.peltefen.chatanimesfans.ListaImagemNomes
import java.util.Locale
import java.util.Random
import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import com.android.volley.VolleyError
import com.peltefen.chatanimesfans.fragmentos.MensagensGerenciar
import android.text.InputFilter
import android.text.format.DateFormat
import com.peltefen.chatanimesfans.salvos.Animacaochat
import com.peltefen.chatanimesfans.salvos.AtivarDesativarImagem
import java.util.GregorianCalendar
import android.app.ProgressDialog
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.peltefen.chatanimesfans.LINK12
import com.peltefen.chatanimesfans.LINK13
import com.peltefen.chatanimesfans.LINK14
import com.peltefen.chatanimesfans.LINK31
import com.peltefen.chatanimesfans.activities.BloquearUsers
import com.peltefen.chatanimesfans.PerfilDialogo
import com.peltefen.chatanimesfans.LINK9
import com.google.android.material.floatingactionbutton.FloatingActionButton
import android.os.Vibrator
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.peltefen.chatanimesfans.LINK32
import com.peltefen.chatanimesfans.LINK33
import com.peltefen.chatanimesfans.adapters.ControleCurtida
import com.peltefen.chatanimesfans.adapters.EnviarAlertas
import com.peltefen.chatanimesfans.Imagem_full

/**
 * The activity is also the emoji grid's click listener and backspace listener, so emoji picked in
 * EmojiconsFragment are typed into exitText, not into mensagemEdit.
 */
class ChatPublicoMqtt : AppCompatActivity(), EmojiconGridFragment.OnEmojiconClickedListener,
    EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    /**
     * Companion members are class-wide. A second ChatPublicoMqtt, such as the one onCreateLambda15
     * starts, sees the room id, the pending attachments, the quote and the message list left by
     * the first until they are cleared.
     */
    companion object {
        /**
         * Holds the view whose top margin paraMoverLyout keeps increasing.
         */
        var adViewMS: LinearLayout? = null
        /**
         * The banner that pontos loads and then hides again after sixty seconds.
         */
        var admobBanner: AdView? = null
        /**
         * Set to null by onBackPressed and by onDestroy.
         */
        var comentariosPosts: String? = null
        /**
         * Shows the quoted text that onMessageClick puts there when the user chooses to quote a
         * row.
         */
        var compartilhada: EmojiconTextView? = null
        /**
         * Text colour read from the Fontes preference "cor" before each send and put into the font
         * tag of outgoing text.
         */
        var cor: String? = null
        /**
         * Read from the Fontes preference "fonte"; fazerUploadTodos uses it as the name of the
         * HTML tag that wraps outgoing text, and it is also sent as "fontemensagem".
         */
        var fonte: String? = null
        /**
         * Set to null in onDestroy.
         */
        var idComentario2: String? = null
        /**
         * Current room id. The socket event names are built from it (grupo2, userjoinedthechat,
         * digi), DBHandlerMyDados is opened with it, and it picks the server query. Several places
         * fall back to "otaku_animes" when it is null.
         */
        var idGrupo: String? = null
        /**
         * When it is not null, pegarValorDados reads the server count for this id on destroy and
         * posts that count minus one.
         */
        var idGrupoTipo: String? = null
        /**
         * URL of an image attached by link. Pasted keyboard links, GIF pickers and quoted rows all
         * set it. Before sending, null becomes ""; after a text send it is null again.
         */
        var imagemEnviar: String? = null
        var layoutCompartilhado: RelativeLayout? = null
        /**
         * HTML of the quoted message. It is sent as "mensagemcompart" and shown in the quote box
         * of each row; it is cleared after a send or when the quote is removed.
         */
        var mensagemCompartilhada: String? = null
        /**
         * Audio URL for the outgoing message, sent as "audio". It is filled by shared .mp3 links
         * or quoted rows, and it is not uploaded.
         */
        var musics: String? = null
        /**
         * Sent as "videothumbnail". In the model it passes through toString(), so an unset value
         * arrives there as the text "null".
         */
        var myTumbnail: String? = null
        var mytab: String? = null
        var nomegrupo: String? = null
        /**
         * Local path of a picked or shared video that is waiting for upload. It comes first in
         * fazerUploadTodos.
         */
        var pegarVideo1: String? = null
        /**
         * Local path of a recorded, picked or shared audio file that is waiting for upload.
         * fazerUploadTodos handles it after a pending video and thumbnail.
         */
        var pegaraudio1: String? = null
        /**
         * A single Typeface shared by every bind of the message text; each bind that has a font
         * path replaces it.
         */
        var typeface: Typeface? = null
        /**
         * Typeface for the quote box; each bind with a fontemensagem path replaces it.
         */
        var typeface2: Typeface? = null
        /**
         * Video URL for the outgoing message, sent as "video". Quoted rows and shared .mp4 links
         * fill it directly, without an upload.
         */
        var videosPegar: String? = null
        /**
         * Turned from null into "" by the send click before the empty-message check.
         */
        var videothumbnail: String? = null

        /**
         * Backing list of MyAdapter3. onBindViewHolder indexes this companion list directly, while
         * getItemCount and the delete paths use the adapter's dataSource. Every adapter built in
         * this class is given this same list, which keeps the two in step.
         */
        @JvmField
        var listamensagens: MutableList<ModelMensagem2> = ArrayList(10)

        /**
         * Loop flag for paraMoverLyout; onDestroy sets it false so that the next 20-second tick
         * stops the chain.
         */
        var desativarLayout = true
        /**
         * Top margin in pixels for adViewMS. It grows by 50 on every paraMoverLyout tick.
         */
        var moverLayout: Int? = 0
        var valor1 = true
        /**
         * Set false in onDestroy.
         */
        var grupoSelecionado: Boolean? = true

        /**
         * Sends a built message on "messagedetection" with the room id as the first argument and
         * the JSON text as the second. When MyApplication.socket is null the safe call sends
         * nothing.
         */
        private fun emitirMensagem(jsonObject: JSONObject) {

            MyApplication.socket?.emit("messagedetection", idGrupo, jsonObject.toString())
        }

        private fun tratarErroPegarValor(e: VolleyError) {
        }
        /**
         * Posts a form body through WebViewPostGet and then calls runAtraz3 on the activity.
         * fazerUploadTodos uses it for the notification request after each text message.
         */
        private fun postarEAtualizar(
            pegarMensagem: String,
            paginaWeb: String,
            activity: ChatPublicoMqtt
        ) {
            WebViewPostGet().Post_Get(pegarMensagem,
                paginaWeb, activity)
            activity.runAtraz3()
        }
    }

    //Linear layout
    var layout: LinearLayout? = null
    /**
     * Preview container shown while an image, GIF or quote is pending for the next send.
     */
    var compart: LinearLayout? = null


    //Relative layout
    private var frameLayout: FrameLayout? = null
    /**
     * The "uploading" overlay. uploadFile and the recorder stop button show it; the end of a text
     * send, a finished conversion and a failed conversion hide it.
     */
    var loading2: RelativeLayout? = null
    /**
     * Wait layer shown from the first frame until the delayed setup in onCreate runs two seconds
     * later.
     */
    private var paraEsperar: RelativeLayout? = null


    //Imageview
    var progressobar: ImageView? = null
    var fundoImagemView: ImageView? = null
    /**
     * Preview of the image that will be sent; PegarGifs, the crop and gallery results and quoted
     * rows load into it.
     */
    var CompartImagem: ImageView? = null
    var paraochat: ImageView? = null
    var imagemClicar: ImageView? = null
    /**
     * Start button of the voice recorder; iniciar gives it its listener only when RECORD_AUDIO is
     * granted.
     */
    private var button_start_recording: ImageView? = null
    /**
     * Stop button of the voice recorder; only visible while a recording runs.
     */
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
    /**
     * Layout manager of the chat list; every place that builds an adapter also builds a new one
     * with stackFromEnd, so a short list sits at the bottom.
     */
    var linearLayoutManager: LinearLayoutManager? = null

    //Uri
    var image: Uri? = null
    /**
     * Set from the crop result's intent data.
     */
    private var filePath: Uri? = null

    //String
    var foto: String? = null
    /**
     * Display name read from DadosBase in onCreate; fazerUploadTodos can replace it with a random
     * name.
     */
    var nome: String? = null
    var pegarFilename: String? = null
    /**
     * Own email read from DadosBase. Rows are compared against it to tell own messages from
     * others; the socket handler skips incoming copies that carry it.
     */
    var email: String? = null
    var saberDeOndeVem: String? = null
    private var rato: String? = null
    private var vampiro: String? = null
    private var pegarReultado: String? = null
    var mCameraFileName: String? = null
    var mediaController: MediaController? = null
    var pegarImagem1: String? = null
    var paraEditText: LinearLayout? = null
    var pegartumbnail1: String? = null
    /**
     * Resolved file path of the last picked or converted media, written through RealPathUtil.
     */
    private var selectedPath: String? = null
    var paranoia: Boolean = true
    /**
     * Starts as "WowPapo"; it is public and not read in this class.
     */
    var childParaComentar: String? = "WowPapo"
    var contarTempo: Boolean? = true
    /**
     * Set false whenever a photo, video or audio is picked or converted.
     */
    var fecharEssa: Boolean = true
    var pararScrool: Boolean = true
    var anuncio: Boolean = true
    var meuEmojim: Boolean = true
    var contarPosts: Int? = 100
    var atualizar: Boolean? = true
    /**
     * Set to "Fotos" by the crop result.
     */
    var escolher = "Fotos"
    /**
     * Set true when the video picker opens.
     */
    var mVideos: Boolean = true
    /**
     * Set true when the audio picker opens.
     */
    var mAudios: Boolean = true
    /**
     * Email of the last message taken in from the socket or from a server fetch.
     */
    private var emailler: String? = "nada"
    private var umaVez: Boolean? = true
    /**
     * Seconds counted for the running voice recording. A recording may start only while it is at
     * most 1, and it may stop only once it is above 0.
     */
    private var contarSegundos: Int? = 0
    /**
     * While true, each loopSegundos tick counts one second and schedules the next. The stop button
     * and the back key set it false.
     */
    private var pausarTempo: Boolean? = true
    private var paraPausa: Boolean? = true
    private var toglebuttonemojim: Boolean = true
    private var esperarMais: Boolean = true
    /**
     * Compared with pegarMyPosicao2 in the message listener to decide whether to scroll. The send
     * click sets it to 5. Both are public, so other classes can write them.
     */
    var pegarMyPosicao: Int? = 0
    var pegarMyPosicao2: Int? = 0
    private var rodarUmaVex: Boolean? = true
    private var myPosition: Int? = 0
    /**
     * Starts at 50. rodar and rodar2 lower it to the array length when the server returns fewer
     * rows.
     */
    private var limite: Int? = 50
    private var conectarNovo2: Boolean = true
    private var conectarNovo: Boolean = true
    /**
     * Activity-result code for the gallery picker; onActivityResult tells it apart from
     * SELECT_VIDEO (3), SELECT_AUDIO (4) and CropImage's own code.
     */
    private val REQUEST_GALLERY_IMAGE: Int = 1
    /**
     * Permission request code. It may share the value 1 with REQUEST_GALLERY_IMAGE because
     * permission results and activity results come back through different callbacks.
     */
    private val MY_PERMISSIONS_REQUEST: Int = 1

    //Outros
    private var webSocket: WebSocket? = null
    private var webSocketDigitando: WebSocket? = null
    /**
     * Copy of paralimitar, taken after each "load more" request.
     */
    var paralimitar2: Int? = 0
    /**
     * When true, the next back press pops one fragment from the back stack and resets this flag.
     */
    var fecharFragment: Boolean? = false
    /**
     * Fontes preferences; they must be set before createEditTextWithContentMimeTypes runs, because
     * the hint is built from them.
     */
    var fontes: Fontes? = null
    /**
     * Letras preferences; the input field and each sent message read the asset font path stored
     * under "letras".
     */
    var letras: Letras? = null
    /**
     * Pontos preferences; the "pontos" value travels with every text message.
     */
    private var pontos: Pontos? = null

    /**
     * Seconds label of the recorder, reset to "0s" on stop.
     */
    private var segundos: TextView? = null
    private var state: Boolean = false
    private var seekBar: SeekBar? = null
    /**
     * Path of the WAV that is being recorded. The MP3 converter reads it, and the success callback
     * deletes it.
     */
    private var output: String? = null
    private var mediaRecorder: MediaRecorder? = null
    /**
     * A new recorder is made on every press of the start button, writing to a new path.
     */
    private var waveRecorder: WaveRecorder? = null

    /**
     * Activity-result code of the audio picker.
     */
    private var SELECT_AUDIO = 4
    /**
     * Activity-result code of the video picker.
     */
    private var SELECT_VIDEO = 3

    /**
     * Admin preferences. "admin" is set to "0" when missing and is sent as "adminis"; rows show
     * the admin badge when that value is "1".
     */
    private var admin: Admin? = null
    private var desativarAtivarNotificacao: DesativarAtivarNotificacao? = null
    /**
     * Keyboard-committed content whose read permission is still held. It is released before the
     * next commit, and onSaveInstanceState saves it.
     */
    private var mCurrentInputContentInfo: InputContentInfoCompat? = null
    private var progressoSegundo: CircularProgressIndicator? = null
    /**
     * reloadLoop re-posts itself on this handler. onPause sets the field to null, so the loop
     * stops at its next tick.
     */
    private var handler: Handler? = null
    /**
     * Message background colour preference, read under "coresmensagem"; white is the default.
     */
    private var coresM: CoresFundoMensagem? = null
    private var inputMethodManager: InputMethodManager? = null
    private var recyclerView: RecyclerView? = null
    var reproduzirMusicas: LinearLayout? = null
    private var adsp2 = true
    private var paraAdTempo = true
    private var paraMudarPerfil = true
    /**
     * Kind of the pending upload. fazerUploadTodos sets 1 for video, 4 for thumbnail, 3 for audio
     * and 5 for image just before calling uploadFile.
     */
    var pegarValor = 0
    var contar = 0

    /**
     * Number of older messages to ask for. carregarMaisMensagens adds 50 to it each time.
     */
    var paralimitar: Int? = 0
    private var cobra: Int? = 0
    /**
     * Either "0", or the email of the author of the quoted message. Receivers whose local block
     * list contains that email drop the message; removing the quote resets it to "0".
     */
    private var barata: String? = "0"
    private var more_progress: ProgressBar? = null
    /**
     * Set true after a text send and when the attachment preview is closed.
     */
    var boolean_: Boolean = false
    var paraosEmojins: CoordinatorLayout? = null
    /**
     * Flags that came with mCurrentInputContentInfo; saved along with it.
     */
    private var mCurrentFlags = 0
    /**
     * Along with esfera2 to esfera7, the escudo, zumbi, bomb2, fonte3 and cobra fields, it keeps
     * its initial 0 in this class and is sent as text in the model and as a number in the JSON of
     * each message.
     */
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

    /**
     * The current chat adapter. onCreate, rodar and fazerUploadTodos can each build a new one over
     * listamensagens.
     */
    private var mAdapter2: MyAdapter3? = null

    /**
     * Photo in the typing bar, loaded from the "foto" of each typing notice.
     */
    var digitadoImage: RoundedImageView? = null

    private var mAdView1: AdView? = null
    private var mAdView2: AdView? = null
    private var mAdView3: AdView? = null
    private var mAdView4: AdView? = null
    /**
     * Text of the typing bar: the sender's name and the text typed so far.
     */
    private var mDigitando: TextView? = null
    var digitar1: Boolean = true
    var digitar2: Boolean = true
    private var recordingStopped: Boolean = false
    /**
     * Public view reference, not assigned in this class.
     */
    var playAudio: LinearLayout? = null

    private var bloqueador: Boolean = false

    /**
     * Public banner reference, not assigned in this class.
     */
    var mAdView: AdView? = null

    //ganhar mais pontos
    fun ganharMais(v: View) {
        // Click handler wired from the layout; it opens the GanharPontos screen on top of the
        // chat.
        startActivity(Intent(this@ChatPublicoMqtt, GanharPontos::class.java))
    }

    //Logica para poder mover os anuncios
    fun paraMoverLyout() {
        // Moves the view down one step every 20 seconds. It applies the current margin and then,
        // after the delay, adds 50 and calls itself again while desativarLayout is true. With the
        // start value 0 the margins are 0, 50 and 100 pixels at 0, 20 and 40 seconds.
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // moverLayout is forced non-null here; it only ever receives whole numbers, starting at 0.
        params.setMargins(0, moverLayout!!, 0, 0)
        adViewMS!!.setLayoutParams(params)

        // The wait runs in GlobalScope, outside the activity's lifecycle, so the desativarLayout
        // check after the delay is what ends the chain once onDestroy has run.
        GlobalScope.launch {
            delay(20000)
            if (desativarLayout) {
                // The margin change and the next call run on the UI thread, because view layout
                // may only be changed there.
                runOnUiThread {
                    moverLayout = moverLayout!! + 50
                    paraMoverLyout()
                }
            }
        }
    }

    //metodo que ouve o som enquando as conversas vao rodando
    fun chatPublicVer(v: View) {
        // Plays a short pop sound on each click. The player is released in its completion
        // listener, so each click's player is freed once the sound ends.
        var mediaPlayer: MediaPlayer? = MediaPlayer.create(
            this@ChatPublicoMqtt,
            R.raw.double_pop2
        )
        mediaPlayer!!.start()
        mediaPlayer!!.setOnCompletionListener {
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

    private lateinit var binding: ChatPublicoBinding

    /**
     * Registers the room's socket listeners and then announces the user. The listener names are
     * built from the companion idGrupo when this runs. onDestroy removes the same names, and it
     * does so before it clears idGrupo; changing that order would leave listeners behind. The
     * Nickname and imagem parameters go only into the join payload.
     */
    @Throws(JSONException::class)
    fun socketConection(Nickname: String, id: String, imagem: String) {
        // Join payload: nome, imagem and email, the localized "unido" text, and the room title
        // taken from Variaveis.nomesGrupos.
        val json = JSONObject()
        json.put("nome", Nickname)
        json.put("imagem", imagem)
        json.put("email", email)
        json.put("uniu", getString(R.string.unido))
        json.put("chatnome", Variaveis.nomesGrupos)
        DadosBase(this).myDados("email")

        // Handler for new messages in this room. The raw text is parsed on the UI thread;
        // optString gives "" for a missing key, so every field of the model is non-null text.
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
                    // Logs rato and barata of each incoming message under the tag "PSARA".
                    Log.e("PSARA",modelMensagem2.rato.toString())
                    Log.e("PSARA",modelMensagem2.barata.toString())



                    // "bloueadosusers" is the local file that the block option in
                    // showMessageOptions appends to. Three filters run in turn: the quoted author
                    // is blocked, the sender is blocked, or the sender's own list (rato) contains
                    // this user's email.
                    val lerFile = DadosOffline().lerFile(
                        "bloueadosusers", this)

                    // barata is "0" when the message quotes nobody; otherwise it holds the quoted
                    // author's email.
                    if (modelMensagem2.barata!="0"){
                        if (lerFile.contains(modelMensagem2.barata!!)) {
                            return@Runnable
                        }
                    }

                    // A sender on the local block list is dropped before anything is stored or
                    // shown.
                    if (lerFile.contains(modelMensagem2.email!!)) {
                        return@Runnable
                    }
                    val stringMensagem = modelMensagem2.mensagem

                    val email = DadosBase(this).myDados("email")

                        // rato carries the sender's block list text (see fazerUploadTodos), so a
                        // user listed there never receives that sender's messages.
                        if (modelMensagem2.rato!="0"){
                            if (modelMensagem2.rato!!.contains(email!!)){
                                return@Runnable
                            }}
                    // The text of each accepted message is saved as the last message, even when it
                    // later turns out to be this user's own.
                    UltimaMensagemPuePr(this).salvarMensagemPreferencia(stringMensagem, "nada")

                    emailler = modelMensagem2.email
                    // Incoming copies that carry this user's own email are not added, because
                    // fazerUploadTodos already appended the local copy when sending.
                    if (this@ChatPublicoMqtt.email != modelMensagem2.email) {
                        if (idGrupo == null) {
                            idGrupo = "otaku_animes"
                        }

                        // The message is appended to the list first and then stored in the room's
                        // table, so the list and the database receive rows in the same order.
                        listamensagens!!.add(modelMensagem2)

                        val PegarDadosBasInt = DBHandlerMyDados(this@ChatPublicoMqtt, idGrupo)
                        PegarDadosBasInt.addNovaMensagem(
                            modelMensagem2.nome, modelMensagem2.video,
                            modelMensagem2.mensagem, modelMensagem2.foto, modelMensagem2.pontos,
                            modelMensagem2.email, modelMensagem2.mensagemcompart, modelMensagem2.audio, modelMensagem2.imagem, modelMensagem2.emaildestinatario,
                            modelMensagem2.idgrupo, modelMensagem2.fontemensagem, modelMensagem2.corfundo, modelMensagem2.datas, modelMensagem2.reserva,modelMensagem2.vampiro, modelMensagem2.rato
                        )

                        // The adapter is told about the single new row at the end, not about the
                        // whole data set.
                        if (listamensagens!!.size > 0) {
                            mAdapter2!!.notifyItemInserted(listamensagens!!.size - 1)
                            // Only auto-scroll when the user is near the end of the list
                            if (pegarMyPosicao!! - 5 >= pegarMyPosicao2!! && pegarMyPosicao2!! >= 0) {
                            } else {
                                // Reached when pegarMyPosicao2 is negative or lies within five
                                // rows of pegarMyPosicao. For example, with pegarMyPosicao 40 and
                                // pegarMyPosicao2 30, 35 >= 30 holds and the list stays put; with
                                // pegarMyPosicao2 at 38, 35 >= 38 fails and the list jumps to the
                                // new last row.
                                recyclerView!!.scrollToPosition(listamensagens!!.size - 1)
                            }
                        }
                    }
                } catch (e: JSONException) {
                    Log.e("PSARA", e.toString())
                }
            })

        })

        // Views of the "user joined" banner: its container, its name text and its photo.
        val users = binding.paraentrar
        val nomeTextJOIND = binding.nome
        val imagem1 =binding.foto
         var imagemperfil = findViewById<RoundedImageView>(R.id.imagemperfil)
        var myname = findViewById<EmojiconTextView>(R.id.myname)
        // Join notices are shown in a banner that hides itself again after three seconds. The
        // handler starts a plain Thread, and that thread at once posts its work to the UI thread.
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
                        // Joins by blocked users are ignored, using the same local block file as
                        // the message filter.
                        val lerFile = DadosOffline().lerFile(
                            "bloueadosusers", this@ChatPublicoMqtt)
                        if (lerFile.contains(emailz)) {
                            return@Runnable
                        }
                        // A join notice carrying this user's own stored name hides the banner
                        // instead of showing it.
                        val nomeuser = PreferenciasSalvarDados(this).dadosUsuario["nome"]
                        if (usuario == nomeuser) {
                          users.visibility = View.GONE
                            return@Runnable
                        }


                        Glide.with(applicationContext)
                            .load(imagem)
                            .override(300, 300)
                            .into(imagem1)


                        // The banner shows the name on one line and, below it, the "joined" text
                        // followed by the room title sent by the joining client.
                        nomeTextJOIND.text = usuario +"\n "+ uniu +" "+ chatnome
                        users.visibility = View.VISIBLE

                        // The banner is hidden three seconds after it was shown, through a delayed
                        // coroutine that goes back to the UI thread.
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
        // This fallback runs before the typing listener is registered, so that listener's event
        // name never contains "null".
        if (idGrupo == null) {
            idGrupo = "otaku_animes"
        }
        var digit: Boolean? = true
        // Typing notices are handled only while the AtivarDesativarDigitando preference
        // "digitando" is "1"; any other value ignores them.
        MyApplication.socket?.on("digi$idGrupo") { args ->

            val digitando1 = AtivarDesativarDigitando(this).dadosUsuario["digitando"]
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

                            // Typing notices from blocked users are dropped, like their messages.
                            val stringBloqueados = DadosOffline().lerFile(
                                 "bloueadosusers", this)

                            if (emaillerdigitando==null){
                                return@Runnable
                            }
                            if (stringBloqueados.contains(emaillerdigitando)) {

                                return@Runnable

                            }


                            // The Fontes "fonte" value is used here as the colour of the typing
                            // name, with "#0066ff" when it is missing.
                            val fonts = fontes!!.dadosUsuario["fonte"]


                            // A notice whose text is exactly "otakus" hides the bar. Any other
                            // text shows the sender's photo and name, unless the name equals this
                            // user's own name.
                            if (mensagemdigitandosssss!="otakus"){
                                Glide.with(applicationContext)
                                    .load(mensagemdigitandoimagem)
                                    .error(R.drawable.perfil)
                                    .override(100, 100)
                                    .into(digitadoImage!!)
                                if (mensagemdigitando == nome)
                                {
                                    mDigitandoTela!!.visibility = View.GONE

                                }else {
                                    mDigitandoTela!!.visibility = View.VISIBLE
                                    val fontes2 = fonts ?: "#0066ff"
                                    // Both the name and the typed text pass through htmlEncode
                                    // before they go into the markup, so a typed "<b>" shows as
                                    // literal text, not as bold.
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
        // The join event is sent unless the stored email equals this fixed literal; the listeners
        // above are registered in both cases.
        if (email != "b32f9d9a887af327") {
            MyApplication.socket?.emit("join", json.toString(), idGrupo)
        }
    }

    private var adRequest: AdRequest? = null

    // Counts recording seconds once per second while the timer is running
    @OptIn(DelicateCoroutinesApi::class)
    fun loopSegundos() {
        // Each call waits one second and then, if pausarTempo is still true, adds a second,
        // updates the label and both progress views, and calls itself again. Setting pausarTempo
        // to false ends the chain at the next tick without counting. For example, three ticks
        // after a start from 0, the label reads "3s".
        GlobalScope.launch {
            delay(1000)
            if (pausarTempo!!) {
                contarSegundos = contarSegundos!! + 1
                runOnUiThread {
                    segundos!!.setText("${contarSegundos}s")
                    // The animated setProgress overload of SeekBar exists only from API 24 (N); on
                    // older devices only the circular indicator moves.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        seekBar!!.setProgress(contarSegundos!!, true)
                    }
                    progressoSegundo!!.setProgress(contarSegundos!!)
                }
                loopSegundos()
            }
        }
    }


    /**
     * Prepares the voice recorder: it finds the timer views, makes the music folder, and wires the
     * start and stop buttons. It runs once at the end of onCreate, before the delayed setup, and
     * uses only binding views.
     */
    fun iniciar(){
        segundos = binding.minutos
        seekBar = binding.seekBar
        progressoSegundo = findViewById(R.id.progressoSegundo)


        // mkdir creates only the last folder of the path, so "/sdcard/Otaku" must already exist
        // for "music" to be made.
        val file = File("/sdcard/Otaku/music" )
        if (!file.exists()) {
            file.mkdir()
        }

        // When RECORD_AUDIO is not granted, the method asks for it and returns before any recorder
        // listener is set. The buttons stay without listeners until the activity is created again.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) !=
            PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, arrayOf<String>(Manifest.permission.RECORD_AUDIO), 0)
            return
        }


        // Runs when the WAV has been converted to MP3. The MP3 becomes the pending audio upload,
        // and the shared player plays it with its controls visible.
        val callback: IConvertCallback = object : IConvertCallback {
            override fun onSuccess(convertedFile: File) {

                // The source WAV is deleted after a successful conversion; only the MP3 is kept.
                val f = File(output)
                if (f.exists()) {
                    f.delete()
                }


                // pegarValor 3 marks audio, the same code that fazerUploadTodos uses for
                // pegaraudio1.
                pegarValor = 3
                val selectedFileUri = Uri.fromFile(convertedFile)

                selectedPath = RealPathUtil.getRealPath(this@ChatPublicoMqtt, selectedFileUri!!)


                // fecharEssa is set false here, as in every other path that loads media for
                // sending.
                fecharEssa = false

                val exo = ExoplayInstance.myExoplay
                // The recorded audio gets a 300-pixel player, a little taller than the 250 pixels
                // used for picked audio.
                exo!!.layoutParams.height = 300
                ExoplayInstance.exoplay!!.visibility = View.VISIBLE

                exo.useController = true
                exo.controllerShowTimeoutMs = 100000

                val file = File(selectedPath.toString())

                val exoplayerfile = MyExoplayer()
                val componentesfile: List<Componentes> =
                    exoplayerfile.iniciarExoplayer(this@ChatPublicoMqtt, Uri.fromFile(file).toString())
                Variaveis.usPlayer = componentesfile[0].myPlay
                val mediaSourcefile = componentesfile[0].myMediaSource

                exo.player = Variaveis.usPlayer

                // The shared player starts as soon as it is ready, with repeat off; `true` in
                // setMediaSource resets the earlier position.
                Variaveis.usPlayer!!.playWhenReady = true
                Variaveis.usPlayer!!.setMediaSource(mediaSourcefile!!, true)
                Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF

                Variaveis.usPlayer!!.prepare()

                Variaveis.fecharvideoaudio = false
                // The MP3 becomes the pending audio, and any pending video or thumbnail is
                // dropped, so the next send uploads only this recording.
                pegaraudio1 = selectedPath
                pegarVideo1 = null

                pegartumbnail1 = null

                // Hiding the upload overlay here ends the busy state that the stop button began.
                findViewById<RelativeLayout>(R.id.uploading).visibility = View.GONE
           }
            // A failed conversion hides the overlay and shows the converter's error message; the
            // WAV is kept.
            override fun onFailure(error: Exception) {
                findViewById<RelativeLayout>(R.id.uploading).visibility = View.GONE
                Toast.makeText(this@ChatPublicoMqtt, error.message, Toast.LENGTH_LONG).show()
            }
        }


        button_start_recording = binding.botaopgravar
        // Each press makes a new WAV path named after the current epoch milliseconds and plays the
        // pop sound. Recording starts only when contarSegundos is at most 1.
        button_start_recording!!.setOnClickListener {
            // use the WaveRecorder here

            output = ("/sdcard/Download/" + Date().getTime() + ".wav")
            waveRecorder = WaveRecorder(output!!)

            var mp: MediaPlayer? = MediaPlayer.create(this@ChatPublicoMqtt, R.raw.double_pop2)
            mp!!.start()
            mp!!.setOnCompletionListener {
                mp!!.release()
                mp = null
            }
            if (contarSegundos!! <= 1) {

                // The recording is 44,100 Hz, 16-bit PCM. Both settings must be made before
                // startRecording.
                waveRecorder!!.waveConfig.sampleRate = 44100
                waveRecorder!!.waveConfig.audioEncoding =
                    android.media.AudioFormat.ENCODING_PCM_16BIT

                // Only the stop button is visible while recording, so the same press cannot start
                // a second recording.
                button_stop_recording!!.visibility = View.VISIBLE
                button_start_recording!!.visibility = View.GONE

                pausarTempo = true
                waveRecorder!!.startRecording()
                Toast.makeText(this@ChatPublicoMqtt, "Started!", Toast.LENGTH_SHORT).show()
                // The counter is reset before loopSegundos starts, so the first tick shows "1s".
                contarSegundos = 0
                loopSegundos()
            }
        }
        button_stop_recording = binding.botaopstop
        // A stop only takes effect after at least one second has been counted.
        button_stop_recording!!.setOnClickListener {
            // use the same WaveRecorder here
            if (contarSegundos!! > 0) {
                findViewById<RelativeLayout>(R.id.uploading).visibility = View.VISIBLE
                button_stop_recording!!.visibility = View.GONE
                button_start_recording!!.visibility = View.VISIBLE

                // pausarTempo goes false before the recorder stops, so no late tick adds to the
                // reset counter.
                pausarTempo = false
                contarSegundos = 0

                segundos!!.text = "0s"
                waveRecorder!!.stopRecording()

                Toast.makeText(this@ChatPublicoMqtt, "Stoped!", Toast.LENGTH_SHORT).show()

                // The WAV is converted to MP3 in the background; the callback above finishes the
                // job and hides the overlay.
                AndroidAudioConverter.with(this)
                    .setFile(File(output))
                    .setFormat(AudioFormat.MP3)
                    .setCallback(callback)
                    .convert()

            }
        }
    }



    /**
     * Layout click handler that plays the same pop sound as chatPublicVer and frees the player
     * when the sound ends.
     */
    fun PublicVer(v: View) {
        var mp: MediaPlayer? = MediaPlayer.create(this@ChatPublicoMqtt, R.raw.double_pop2)
        mp!!.start()
        mp!!.setOnCompletionListener {
            mp!!.release()
            mp = null
        }
    }


    /**
     * Loads the banner ad and hides it a minute later. It returns at once when Variaveis.adsValor
     * contains the user's stored country; a missing country is replaced by a fixed placeholder
     * text before that test. The three parameters are not read.
     */
    @OptIn(DelicateCoroutinesApi::class)
    fun pontos(valor: Int?, id2: String?, idgrupo: String?) {
        val dadosUsuario: HashMap<*, *> = IdiomaPais(this).dadosUsuario
        val pais = dadosUsuario["pais"] as String? ?: "nada584"

        if (Variaveis.adsValor!!.contains(pais)) {
            return
        }



        // All four ad views are fetched from the binding, but only adView is loaded.
        mAdView1 = binding.adView
        mAdView2 = binding.adView2
        mAdView3 = binding.adView3
        mAdView4 = binding.adView4

        // Create an AdRequest and load the banner ad
        admobBanner = binding.adView
        // A plain AdRequest is built and loaded into adView, which is also kept in the companion
        // admobBanner.
        adRequest = AdRequest.Builder().build()
        admobBanner!!.loadAd(adRequest)
        admobBanner!!.visibility = View.VISIBLE

        // Hide the banner again after one minute
        GlobalScope.launch {
            // The banner is hidden 60 seconds after it was loaded, through a coroutine that goes
            // back to the UI thread.
            delay(60000)
            runOnUiThread { admobBanner!!.visibility = View.GONE }
        }
    }

    /**
     * Builds the six-tab GIF and emoji picker. The pager gets ImagemGifsAdapter, the tabs are
     * linked to it and given icons, and a page listener asks the pages at positions 2 to 5 to load
     * their content the first time they are shown.
     */
    fun forViewPage(){
 val progressbar=findViewById<ProgressBar>(R.id.loadings2)
    progressbar.visibility=View.VISIBLE
    val adapter = ImagemGifsAdapter(this@ChatPublicoMqtt, supportFragmentManager)
    // Set the adapter onto the view pager
    val viewPager:ViewPager=findViewById<ViewPager>(R.id.view_pager2)

    viewPager.adapter = adapter

    // Icons are set for tab positions 0 to 5, so the adapter has to supply at least six pages; a
    // missing tab makes getTabAt return null.
    binding.tabs2!!.setupWithViewPager(viewPager)
    binding.tabs2!!.visibility = View.VISIBLE
    binding.tabs2!!.getTabAt(0)!!.setIcon(R.drawable.a16)
    binding.tabs2!!.getTabAt(1)!!.setIcon(R.drawable.menu2)
    binding.tabs2!!.getTabAt(2)!!.setIcon(R.drawable.imagapp)
    binding.tabs2!!.getTabAt(3)!!.setIcon(R.drawable.emojinss)
    binding.tabs2!!.getTabAt(4)!!.setIcon(R.drawable.giphy)
    binding.tabs2!!.getTabAt(5)!!.setIcon(R.drawable.tenor)

    // The pager opens on the first page, which is not one of the four that load lazily.
    viewPager.currentItem = 0
    viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {

        }

        // Starts loading the selected fragment's content only if it has not been loaded yet
        override fun onPageSelected(position: Int) {
            Log.e("POSICAOposition2",position.toString())

              // Positions 2, 3, 4 and 5 hold FromApp, MyEmojins, Giphy and Tenor; the cast for
              // each position matches the fragment class the adapter puts there.
              when (position) {
                    2 -> {


                        try {
                            // A FragmentPagerAdapter tags each page "android:switcher:<pager
                            // id>:<position>", so the fragment on screen is found by rebuilding
                            // that tag.
                            val nomeTag =
                                "android:switcher:" + R.id.view_pager2 + ":" + viewPager.currentItem
                            val fragment = supportFragmentManager.findFragmentByTag(nomeTag) as FromApp
                            // GetDigitando is called only while the fragment's queue2 is still
                            // null. A missing fragment or a failed cast throws, and the empty
                            // catch leaves the page as it is.
                            if (fragment.queue2 == null) {
                                fragment.GetDigitando()
                            }
                        } catch (e: Exception) {

                        }


                    }
                    3 -> {
                        try {
                            val nomeTag =
                                "android:switcher:" + R.id.view_pager2 + ":" + viewPager.currentItem
                            val fragment = supportFragmentManager.findFragmentByTag(nomeTag) as MyEmojins
                            if (fragment.queue2 == null) {
                                fragment.GetDigitando()
                            }

                        } catch (e: Exception) {


                        }

                    }

                    4 -> {
                        try {
                            val nomeTag = "android:switcher:" + R.id.view_pager2 + ":" + viewPager.currentItem
                            val fragment = supportFragmentManager.findFragmentByTag(nomeTag) as Giphy
                            if (fragment.queue2 == null) {
                                fragment.GetDigitando()
                            }

                        } catch (e: Exception) {


                        }

                    }
                    5 -> {
                        try {
                            val nomeTag =
                                "android:switcher:" + R.id.view_pager2 + ":" + viewPager.currentItem
                            val fragment = supportFragmentManager.findFragmentByTag(nomeTag) as Tenor
                            if (fragment.queue2 == null) {
                                fragment.GetDigitando()
                            }
                        } catch (e: Exception) {


                        }

                    }
                    else -> {

                    }
                }



        }

        override fun onPageScrollStateChanged(state: Int) {

        }
    })
    progressbar.visibility=View.GONE
}

    /**
     * Bundle key under which onSaveInstanceState keeps the committed keyboard content.
     */
    private val INPUT_CONTENT_INFO_KEY = "COMMIT_CONTENT_INPUT_CONTENT_INFO"
    /**
     * Bundle key for the flags that came with that content.
     */
    private val COMMIT_CONTENT_FLAGS_KEY = "COMMIT_CONTENT_FLAGS"

    /**
     * Sets up the screen in two stages. The first stage runs now: binding, player holder, room
     * default, chat list and thread policy. After a two-second delay, a block on the UI thread
     * reads the user, connects the socket, builds the input field, wires sending and loads
     * history. iniciar runs at the end, before that block.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ChatPublicoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        VerificadoIcon().pegarVerificado(this)
        // Creates the shared player views that ExoplayInstance holds; every media path later reads
        // ExoplayInstance.exoplay and myExoplay.
        ExoplayInstance().iniciarExoplay(this)



        paraosEmojins = binding.paraosEmojins

        more_progress = binding.moreProgress


        // The room defaults to "otaku_animes" when it is opened without a room id.
        if (idGrupo == null) {

            idGrupo = "otaku_animes"

        }

        reproduzirMusicas = binding.reproduzirMusicas

        val chatweb = binding.chatweb


        // The chatweb view starts hidden. Tapping it hides it again, focuses the text field and
        // asks for the soft keyboard.
        chatweb.setVisibility(View.GONE)

        chatweb.setOnClickListener {

            it.setVisibility(View.GONE)

            // mensagemEdit and inputMethodManager are only set in the delayed block, so this click
            // relies on that block having run.
            mensagemEdit!!.requestFocus()
            inputMethodManager!!.showSoftInput(mensagemEdit, InputMethodManager.SHOW_IMPLICIT)
        }


        recyclerView = binding.recyclerView


        // InicialServico is started with this activity as its context, before any user data is
        // read.
        InicialServico().iniciar(this)

        adViewMS = binding.adViewMS

        // permitAll switches off StrictMode's thread checks, so disk and network work on the main
        // thread is not flagged for this process.
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)


        loading = binding.loading
        loading!!.setVisibility(View.GONE)


        paraEsperar = binding.paraEsperar

        paraEsperar!!.setVisibility(View.VISIBLE)

        carregarMais = binding.carregarMais

        // The TempoAds3 "ads" value is seeded with the current epoch milliseconds the first time;
        // later launches keep the stored value.
        val time = TempoAds3(this)

        if (time.dadosUsuario["ads"] == null) {

            time.salvarMensagemPreferencia(Date().time.toString())
        }


        // The rest of the setup waits two seconds and then runs on the UI thread. Views and fields
        // set inside this block are null until it runs.
        GlobalScope.launch {
            delay(2000)

            runOnUiThread {
                paraEsperar!!.setVisibility(View.GONE)
                forViewPage()

                val appbar = binding.appbar


                val verPlayer = binding.verPlayer
                verPlayer.setVisibility(View.VISIBLE)

                // The player button plays the pop sound, opens the music menu and shows or hides
                // the app bar on each press.
                verPlayer.setOnClickListener {


                    var mPlayer: MediaPlayer? = MediaPlayer.create(this@ChatPublicoMqtt, R.raw.double_pop2);

                    mPlayer!!.start();

                    mPlayer!!.setOnCompletionListener {

                        mPlayer!!.release()
                        mPlayer = null
                    }


                    val popup = PopupMenu(this@ChatPublicoMqtt, verPlayer)
                    popup.menuInflater
                        .inflate(R.menu.menumusicas, popup.menu)

                    // This first listener only consumes the click; the coroutine below swaps in
                    // ChatPublicoMqttMenuListener, which then handles the menu items.
                    popup.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { item ->
                        true
                        })
                    // Showing the popup menu
                    popup.show()


                    GlobalScope.launch {

                        popup.setOnMenuItemClickListener(ChatPublicoMqttMenuListener(this@ChatPublicoMqtt))

                    }

                    if (appbar.getVisibility() == View.VISIBLE) {

                        appbar.setVisibility(View.GONE)


                    } else {

                        appbar.setVisibility(View.VISIBLE)


                    }

                }

                enviar = binding.enviar

                // The scroll listener gets the activity itself, so it can read and write the
                // public position fields.
                recyclerView!!.addOnScrollListener(ChatPublicoMqttScrollListener(this@ChatPublicoMqtt))


                pontos = Pontos(this@ChatPublicoMqtt)

                admin = Admin(this@ChatPublicoMqtt)

                coresM = CoresFundoMensagem(this@ChatPublicoMqtt)

                mensagemEdit = binding.editEmojicon

                // Name, email and photo come from DadosBase. When the name or the email is
                // missing, the user is sent to Entrar and this screen finishes.
                nome = DadosBase(this@ChatPublicoMqtt).myDados("nome")
                email = DadosBase(this@ChatPublicoMqtt).myDados("email")
                foto = DadosBase(this@ChatPublicoMqtt).myDados("foto")


                if (nome != null) {
                    if (email != null) {

                        if (idGrupo == null) {

                            idGrupo = "otaku_animes"

                        }


                        try {

                            // The socket listeners are registered here, after the room default.
                            // Any exception from the connection step is swallowed and setup goes
                            // on.
                            socketConection(nome!!, idGrupo!!, foto!!)
                        } catch (e: java.lang.Exception) {
                        }


                        // The font path defaults to "font/arial.ttf" and is saved the first time.
                        // The input field and each outgoing message later load this asset.
                        letras = Letras(this@ChatPublicoMqtt)
                        var letras2 = letras!!.dadosUsuario["letras"] as String?


                        if (letras2 == null) {

                            letras2 = "font/arial.ttf"

                            letras!!.salvarMensagemPreferencia(letras2)


                        }

                        fontes = Fontes(this@ChatPublicoMqtt)

                        // Only a missing "fonte" triggers the stored default; "cor" is read as it
                        // is.
                        fonte = fontes!!.dadosUsuario["fonte"] as String?
                        cor = fontes!!.dadosUsuario["cor"] as String?

                        if (fonte == null) {

                            fontes!!.salvarMensagemPreferencia("black", "")

                        }
                        // The admin flag defaults to "0" and is saved, so later reads of "admin"
                        // find a value.
                        if (admin!!.dadosUsuario["admin"] == null) {

                            admin!!.salvarMensagemPreferencia("0")

                        }

                        // The views that the send path, the quote and the input field use are
                        // looked up here. This has to happen before the input field is built a few
                        // lines below.
                        compart = binding.compart
                        loading2 = findViewById(R.id.uploading)
                        compartilhada = binding.compartilhada
                        botaoOpcoes = binding.botaoOpcoes
                        frameLayout = binding.emojiconsMainActivity
                        desativarAtivarNotificacao = DesativarAtivarNotificacao(this@ChatPublicoMqtt)


                        // The input method manager shows and hides the keyboard when the emoji
                        // panel and the chatweb view are toggled.
                        inputMethodManager =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                        layout = findViewById(R.id.commit_content_sample_edit_boxes)
                        CompartImagem = binding.imagemcompart

                        layoutCompartilhado = binding.layoutCompart

                        fundoImagemView = binding.fundoImagem

                        digitadoImage = binding.imagemperfilDigitar

                        mDigitandoTela = binding.mDigitandoTela
                        mDigitando = binding.digitando

                        val emotionsEditText = binding.emotionsEditText

                        // Mostra ou esconde o painel de emojis
                        emotionsEditText.setOnClickListener { view ->
                            runOnUiThread {

                                // A visible panel slides down and is hidden together with the
                                // music bar. Otherwise the keyboard is hidden first, and a
                                // background thread waits one second before the panel and the
                                // music bar slide up.
                                if (paraosEmojins!!.visibility == View.VISIBLE) {
                                    paraosEmojins!!.startAnimation(
                                        AnimationUtils.loadAnimation(this@ChatPublicoMqtt, R.anim.bottom_down)
                                    )
                                    paraosEmojins!!.visibility = View.GONE

                                    reproduzirMusicas!!.visibility = View.GONE


                                } else {
                                    inputMethodManager!!.hideSoftInputFromWindow(view.windowToken, 0)
                                    val thread = Thread {
                                        Thread.sleep(1000)

                                        runOnUiThread {
                                            paraosEmojins!!.startAnimation(
                                                AnimationUtils.loadAnimation(
                                                    this@ChatPublicoMqtt,
                                                    R.anim.bottom_up
                                                )
                                            )
                                            paraosEmojins!!.visibility = View.VISIBLE

                                            reproduzirMusicas!!.visibility = View.VISIBLE


                                        }
                                    }
                                    thread.start()
                                }
                            }
                        }


                        // Tapping the quote box asks for confirmation. On yes, the quote text,
                        // vampiro and barata are reset, so the next message quotes nobody.
                        layoutCompartilhado!!.setOnClickListener(
                            View.OnClickListener {
                                AlertDialog.Builder(
                                    this@ChatPublicoMqtt,
                                    AlertDialog.THEME_HOLO_DARK
                                )
                                    .setTitle(getString(R.string.apagar_texto))

                                    .setMessage(getString(R.string.apagar_texto2))
                                    .setCancelable(false)
                                    .setNegativeButton(
                                        getString(R.string.nao),
                                        object : DialogInterface.OnClickListener {
                                            override fun onClick(dialog: DialogInterface, witch: Int) {
                                                Toast.makeText(
                                                    this@ChatPublicoMqtt,
                                                    getString(R.string.cancelado),
                                                    Toast.LENGTH_LONG
                                                ).show()
                                            }
                                        }).setPositiveButton(getString(R.string.sim),
                                        object : DialogInterface.OnClickListener {
                                            override fun onClick(dialog: DialogInterface, witch: Int) {
                                                layoutCompartilhado!!.visibility = View.GONE
                                                mensagemCompartilhada = null
                                                vampiro = null
                                                barata = "0"

                                            }
                                        }).create().show()
                            }
                        )

                        // The options button starts hidden on this screen.
                        botaoOpcoes!!.visibility = View.GONE

                        layout!!.visibility = View.VISIBLE
                        // The real input field (exitText) is built and placed in the layout. The
                        // listed image MIME types tell the keyboard which kinds of content it may
                        // commit into it.
                        layout!!.addView(createEditTextWithContentMimeTypes(arrayOf("image/png", "image/gif", "image/jpeg", "image/webp")))
                        // After recreation, content committed before the restart is re-applied, so
                        // its preview returns and its read permission is asked for again.
                        if (savedInstanceState != null) {
                            val inputContentInfo = InputContentInfoCompat.wrap(
                                savedInstanceState.getParcelable(INPUT_CONTENT_INFO_KEY)
                            )
                            val flags = savedInstanceState.getInt(COMMIT_CONTENT_FLAGS_KEY)
                            if (inputContentInfo != null) {
                                onCommitContentInternal(inputContentInfo, flags)
                            }
                        }




                        // The full web view only gets a WebChromeClient here.
                        fullWeb = binding.myWeb
                        fullWeb!!.webChromeClient = WebChromeClient()




                        // Send button. It may load an ad. A user marked as blocked is taken to the
                        // block page; otherwise the list scrolls to the end and the message goes
                        // out if there is anything to send.
                        enviar!!.setOnClickListener {


                            if (AdmobNewView(this@ChatPublicoMqtt).isAdAvailableBanner(Variaveis.myTime)) {
                                AdmobNewView(this@ChatPublicoMqtt).loadAds()

                            }

                            // BoqueioAsync's stored answer "sim" means this user may not post; any
                            // other answer lets the send go on.
                            if (BoqueioAsync(this@ChatPublicoMqtt).pegarBlock() == "sim") {
                                val intent = Intent(this@ChatPublicoMqtt, PaginaDeBloqueio::class.java)


                                startActivity(intent)
                            } else {

                                // iniciarBlock is called with the user's own email on every
                                // allowed send, before anything is sent.
                                val block = DadosBase(this@ChatPublicoMqtt).myDados("email")

                                val abericao = BoqueioAsync(this@ChatPublicoMqtt)
                                abericao.iniciarBlock(block!!)

                                // Scrolling to the last row and setting pegarMyPosicao to 5 happen
                                // before the new message is added.
                                if (listamensagens!!.size > 0) {

                                    recyclerView!!.scrollToPosition(listamensagens!!.size - 1)

                                    pegarMyPosicao = 5
                                }

                                // These companion fields are changed from null to "". From here
                                // on, "" means "nothing attached", which the empty check below and
                                // the sent JSON rely on.
                                imagemEnviar = if (imagemEnviar != null) imagemEnviar else ""
                                musics = if (musics != null) musics else ""
                                videosPegar = if (videosPegar != null) videosPegar else ""
                                videothumbnail = if (videothumbnail != null) videothumbnail else ""
                                mensagemCompartilhada =
                                    if (mensagemCompartilhada != null) mensagemCompartilhada else ""


                                // The text is read from mensagemEdit, which the input field's
                                // watcher keeps equal to exitText.
                                val mEnviar = mensagemEdit!!.text.toString()
                                val myEnviar = mEnviar.trim()
                                // The text is trimmed and runs of spaces are cut to one; for
                                // example "  oi   tudo " becomes "oi tudo". It is used only for
                                // the emptiness test, and fazerUploadTodos sends the untrimmed
                                // text.
                                val myEnviar2 = myEnviar.replace("( )+".toRegex(), " ")


                                // With no text and no attachment of any kind, a toast asks the
                                // user to type something and nothing is sent.
                                if ((imagemEnviar == "") && (videosPegar == "") && (musics == "") && myEnviar2.isEmpty() && pegarImagem1 == null && pegarVideo1 == null && pegaraudio1 == null) {
                                    Toast.makeText(
                                        this@ChatPublicoMqtt,
                                        getString(R.string.digite_algo),
                                        Toast.LENGTH_LONG
                                    ).show()
                                } else {
                                    // Each press handles one pending item; see fazerUploadTodos
                                    // for the order.
                                    fazerUploadTodos()

                                }

                            }
                        }


                        // The room title comes from the "nomegrupo" extra of the intent that
                        // opened this screen.
                        nomegrupo = getIntent().getStringExtra("nomegrupo")
                        // Tapping the input field closes the emoji panel.
                        exitText!!.setOnClickListener {

                            paraosEmojins!!.visibility = View.GONE
                        }
                        // ChatPublicoMqttTypingWatcher sees every change of mensagemEdit,
                        // including the copies that the input field's watcher makes.
                        mensagemEdit!!.addTextChangedListener(ChatPublicoMqttTypingWatcher(this@ChatPublicoMqtt))


                        //pegar imagem aqui

                        val imagem = FundoImagem(this@ChatPublicoMqtt)


                        // Chat background image view, loaded from the stored FundoImagem value.
                        val fundoImagem = binding.fundoImagem


                        // A stored background is parsed as a Uri and loaded; with nothing stored,
                        // a default image is loaded and its address saved. Load errors show
                        // R.drawable.grupoimagem.
                        val pegarFundoDados = imagem.dadosUsuario["fundo"] as String?


                        if (pegarFundoDados == null) {


                            Glide.with(this@ChatPublicoMqtt)
                                .load("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
                                .error(R.drawable.grupoimagem)
                                .into(fundoImagem)
                            imagem.salvarUsuarioPreferencia("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")


                        } else {


                            try {
                                Glide.with(this@ChatPublicoMqtt)
                                    .load(Uri.parse(pegarFundoDados))
                                    .error(R.drawable.grupoimagem)
                                    .into(fundoImagem)
                            } catch (e: java.lang.Exception) {

                            }


                        }


                        // The close button drops the pending image link, the audio and video URLs,
                        // the GIF and the quote, and hides the previews. The local upload paths
                        // pegarImagem1, pegarVideo1 and pegaraudio1 are left as they are.
                        val fechar = binding.fechar

                        fechar.setOnClickListener {

                            imagemEnviar = null
                            videosPegar = null
                            musics = null
                            Notifi.imagerEmojis_e_Gifs = null
                            boolean_ = true
                            compart!!.visibility = View.GONE
                            CompartImagem!!.visibility = View.GONE

                            mensagemCompartilhada = null
                            vampiro = null
                            barata = "0"
                            layoutCompartilhado!!.visibility = View.GONE

                        }


                        val pegarLocal = LocalTime(this@ChatPublicoMqtt)


                        // Stored location and language; both default to "nada" and are saved the
                        // first time.
                        var local1: String? = pegarLocal.dadosUsuario["local1"] as String?

                        var local2: String? = pegarLocal.dadosUsuario["local2"] as String?

                        if (local1 == null) {

                            local1 = "nada"
                            local2 = "nada"

                            pegarLocal.salvarNotifacacao(local1, local2)


                        }


                        // Form body with name, email, location and language, posted to LINK56 on
                        // every creation.
                        val dadosComoParametro1: String =
                            "nome=" + nome + "&email=" + email + "&local=" + local1 + "&idioma=" + local2;
                        val link: String = LINK56;

                        val executar = WebViewPostGet()
                        executar.Post_Get(dadosComoParametro1, link, this@ChatPublicoMqtt);

                        // Com mensagens salvas no db, busca só as 20 últimas em segundo plano
                        if (DBHandlerMyDados(this@ChatPublicoMqtt, idGrupo).verificarSeExisteTodos()) {

                            // With stored history, the list becomes a reversed view of the stored
                            // rows (asReversed shares its backing list), so the rows appear in the
                            // opposite order to the one recuperarDados returns.
                            listamensagens =
                                DBHandlerMyDados(this@ChatPublicoMqtt, idGrupo).recuperarDados()!!.asReversed()

                            // The adapter is attached before the server fetch, so stored rows show
                            // at once; rodar2 later appends to the same list.
                            mAdapter2 = MyAdapter3(listamensagens!!)

                            recyclerView!!.adapter = mAdapter2

                            linearLayoutManager = LinearLayoutManager(this@ChatPublicoMqtt)

                            // stackFromEnd keeps the newest rows at the bottom when they do not
                            // fill the screen.
                            linearLayoutManager!!.reverseLayout = false
                            linearLayoutManager!!.stackFromEnd = true

                            recyclerView!!.layoutManager = linearLayoutManager
                            var renamed2: String = ""

                            // The room id picks the server query: the two named rooms map to fixed
                            // group names, and any other room is sent as "nome". Each query asks
                            // for the last 20 rows.
                            if (idGrupo.equals("otaku_animes")) {

                                renamed2 =
                                    "http://webserver.example:8080/dashboard/php/openfire/recuperarmensagemgr.php?limite=20&idgrupo=grupoprincipal2"


                            } else if (idGrupo.equals("eleicao2022")) {


                                renamed2 =
                                    "http://webserver.example:8080/dashboard/php/openfire/recuperarmensagemgr.php?limite=20&idgrupo=eleicaochat"


                            } else {

                                renamed2 =
                                    "http://webserver.example:8080/dashboard/php/openfire/recuperarmensagemgr.php?limite=20&idgrupo=outrogrupoecomentario&nome=" + idGrupo

                            }


                            // readText blocks, so the fetch runs on a plain thread and only rodar2
                            // runs on the UI thread. A failed fetch is swallowed and leaves the
                            // stored rows on screen.
                            val th = Thread {
                                try {

                                    var html: String? = ""
                                    val url3 = URL(renamed2)
                                    html = url3.readText()


                                    runOnUiThread {
                                        rodar2(html!!.toString())


                                    }


                                } catch (e: java.lang.Exception) {

                                }


                            }
                            th.start()

                        } else {
                            // A room with nothing kept on the phone starts from an empty list.
                            listamensagens.clear()

                            // The empty list gets an adapter before the fetch, so socket messages
                            // that arrive early can already be shown; rodar later replaces this
                            // adapter.
                            mAdapter2 = MyAdapter3(listamensagens)
                            recyclerView!!.adapter = mAdapter2
                            linearLayoutManager = LinearLayoutManager(this@ChatPublicoMqtt)
                            linearLayoutManager!!.reverseLayout = false
                            linearLayoutManager!!.stackFromEnd = true
                            recyclerView!!.layoutManager = linearLayoutManager

                            var renamed: String = ""

                            // The same room-to-query mapping as above, but without the 20-row
                            // limit.
                            if (idGrupo.equals("otaku_animes")) {

                                renamed = "http://webserver.example:8080/dashboard/php/openfire/recuperarmensagemgr.php?idgrupo=grupoprincipal2"


                            } else if (idGrupo.equals("eleicao2022")) {


                                renamed = "http://webserver.example:8080/dashboard/php/openfire/recuperarmensagemgr.php?idgrupo=eleicaochat"


                            } else {

                                renamed =
                                    "http://webserver.example:8080/dashboard/php/openfire/recuperarmensagemgr.php?idgrupo=outrogrupoecomentario&nome=" + idGrupo

                            }


                            try {

                                // The whole history is read on a background thread; rodar parses
                                // it on the UI thread, and any error at either step is swallowed.
                                Thread {
                                    try {
                                var html: String = ""
                                val url3 = URL(renamed)
                                html = url3.readText()


                                runOnUiThread {
                                    try {
                                        rodar(html)
                                    } catch (e: java.lang.Exception) {
                                    }
                                }
                                    } catch (e: java.lang.Exception) {
                                    }
                                }.start()

                            } catch (e: java.lang.Exception) {

                            }
                        }



                    } else {

                        // An email is missing: the user is sent to the Entrar screen and this
                        // activity finishes.
                        val intent = Intent(this@ChatPublicoMqtt, Entrar::class.java)
                        startActivity(intent)
                        finish()
                    }

                } else {

                    // A name is missing: same exit to Entrar as above.
                    val intent = Intent(this@ChatPublicoMqtt, Entrar::class.java)
                    startActivity(intent)
                    finish()
                }

            }


        }





        // Runs at the end of onCreate and does not wait for the two-second delayed block.
        iniciar()
    }

    /**
     * Calls RecuperarDadosChats.chatPublico for the current room and then starts a new
     * ChatPublicoMqtt, which shares the companion state, idGrupo included.
     */
    private fun onCreateLambda15(data: View) {
        val ri: Context = this@ChatPublicoMqtt
        val r = RecuperarDadosChats(ri)
        r.chatPublico(idGrupo!!)
        idGrupo = idGrupo
        startActivity(Intent(ri, ChatPublicoMqtt::class.java))
    }

    /**
     * Sends a text as-is, with no HTML wrapping, no word filtering and no database row. It reads
     * the font, colour and admin values like fazerUploadTodos, appends the message to the list and
     * emits it on the socket. curtidaClick uses it for the like alert.
     */
    fun enviarExtra(pegarMensa: String) {
        val ri: Context = this@ChatPublicoMqtt
        // A missing "fonte" saves the default and sets fonte "" and cor "black" for this message.
        val fontes = Fontes(ri)
        fonte = fontes!!.dadosUsuario["fonte"] as String?
        cor = fontes!!.dadosUsuario["cor"] as String?
        if (fonte == null) {
            fontes!!.salvarMensagemPreferencia("black", "")
            fonte = ""
            cor = "black"
        }
        // A missing message colour is saved as "#ffffff" for the future, but this message carries
        // the null it read.
        coresM = CoresFundoMensagem(ri)
        var coresm = coresM!!.dadosUsuario["coresmensagem"] as String?
        if (coresm == null) {
            coresM!!.salvarMensagemPreferencia("#ffffff")
        }
        // The stored font path and points travel with the message as "reserva" and "pontos".
        val reserva = letras!!.dadosUsuario["letras"] as String?
        val pontos = pontos!!.dadosUsuario["pontos"] as String?
        val dates = Date().time
        var modelMensagem = ModelMensagem2(nome, email, null,
            imagemEnviar, email,
            pegarMensa, VerificadoIcon().usarVerificado(ri),
            foto, "0",
            null, musics,
            videosPegar, pontos,
            null, null,
            null, idGrupo, fonte,
            coresm, admin!!.dadosUsuario["admin"] as String?,
            mensagemCompartilhada, dates.toString(),
            reserva, escudoprata.toString(),
            escudoouro.toString(), escudobronze.toString(), escudotriplo.toString(), escudocomespadas.toString(), zumbi6.toString(), zumbi7.toString(), bomb2.toString(), fonte3.toString(), cobra.toString(), vampiro.toString(), rato.toString(), barata.toString(), esfera1.toString(), esfera2.toString(), esfera3.toString(), esfera4.toString(), esfera5.toString(), esfera6.toString(), esfera7.toString())
        if (idGrupo == null) {
            idGrupo = "otaku_animes"
        }
        // The message is appended and the list scrolls to it; the scroll error, if any, is
        // swallowed.
        listamensagens!!.add(modelMensagem)
        try {
            recyclerView!!.scrollToPosition(listamensagens!!.size - 1)
        } catch (ignored: Exception) {
        }
        // Sending hides the typing bar and the loading spinner.
        mDigitandoTela!!.visibility = View.GONE
        loading!!.visibility = View.GONE
        // The JSON keys match what the message listener and rodar read back. "rato" here is the
        // field of that name, not the block list that fazerUploadTodos sends.
        val obj = JSONObject()
        try {
            obj.put("mensagem", pegarMensa)
            obj.put("email", email)
            obj.put("foto", foto)
            obj.put("video", videosPegar)
            obj.put("pontos", pontos)
            obj.put("nome", nome)
            obj.put("likes", "0")
            obj.put("mensagemcompart", mensagemCompartilhada)
            obj.put("audio", musics)
            obj.put("imagem", imagemEnviar)
            obj.put("emaildestinatario", email)
            obj.put("alerta", null)
            obj.put("idgrupo", idGrupo)
            obj.put("verificado", VerificadoIcon().usarVerificado(this))
            obj.put("fontemensagem", fonte)
            obj.put("corfundo", coresm)
            obj.put("adminis", admin!!.dadosUsuario["admin"])
            // "datas" is the send time in epoch milliseconds, put into the JSON as a number.
            obj.put("datas", dates)
            obj.put("reserva", reserva)
            obj.put("escudoprata", escudoprata)
            obj.put("escudoouro", escudoouro)
            obj.put("escudobronze", escudobronze)
            obj.put("escudotriplo", escudotriplo)
            obj.put("escudocomespadas", escudocomespadas)
            obj.put("zumbi6", zumbi6)
            obj.put("zumbi7", zumbi7)
            obj.put("bomb2", bomb2)
            obj.put("fonte3", fonte3)
            obj.put("cobra", cobra)
            obj.put("vampiro", vampiro)
            obj.put("rato", rato)
            obj.put("barata", barata)
            obj.put("esfera1", esfera1)
            obj.put("esfera2", esfera2)
            obj.put("esfera3", esfera3)
            obj.put("esfera4", esfera4)
            obj.put("esfera5", esfera5)
            obj.put("esfera6", esfera6)
            obj.put("esfera7", esfera7)
            // Emitted on "messagedetection" with the room id; nothing is emitted when the socket
            // is null.
            MyApplication.socket?.emit("messagedetection",
                idGrupo,
                obj.toString()
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    /**
     * Parses the short fetch made when stored history exists. Each array element holds an "id" and
     * a Base64 "mensagem" that decodes to the message JSON. Rows that are blocked, aimed away from
     * this user, repeated or already stored are skipped; the rest are stored with addNovaMensagem2
     * and appended, and the list scrolls to the end.
     */
    fun rodar2(jsonString88: String) {
        try {
            val jsonArray = JSONArray(jsonString88)
            var limitesatual = jsonArray.length()

            // limite only shrinks to the number of rows received; with 12 rows it becomes 12, and
            // with 80 it stays 50.
            if (limite!! > limitesatual) {
                limite = jsonArray.length()
            }
            Log.e("Tamanhos", limitesatual.toString())
            // The array is walked from its last element to its first, and rows are appended in
            // that order.
            for (i in limitesatual - 1 downTo 0) {
                try {
                    // Each row's "mensagem" is Base64 text; once decoded it is a complete message
                    // JSON object.
                    val data: ByteArray =
                        Base64.decode(jsonArray.getJSONObject(i).optString("mensagem"), Base64.DEFAULT)
                    val text = String(data, Charset.defaultCharset())
                    val obj = JSONObject(text)
                    var modelos = ModelMensagem2()
                    modelos.nome = obj.optString("nome")
                    modelos.imagem = obj.optString("imagem")
                    modelos.foto = obj.optString("foto")
                    modelos.video = obj.optString("video")
                    modelos.audio = obj.optString("audio")
                    modelos.videothumbnail = obj.optString("videothumbnail")
                    // The id comes from the outer array element, not from the decoded message.
                    modelos.id = jsonArray.getJSONObject(i).optString("id")
                    modelos.mensagem = obj.optString("mensagem")
                    modelos.pontos = obj.optString("pontos")
                    modelos.mensagemcompart = obj.optString("mensagemcompart")
                    modelos.email = obj.optString("email")
                    modelos.alerta = obj.optString("alerta")
                    modelos.reserva = obj.optString("reserva")
                    modelos.corfundo = obj.optString("corfundo")
                    modelos.fontemensagem = obj.optString("fontemensagem")
                    modelos.idgrupo = obj.optString("idgrupo")
                    modelos.datas = obj.optString("datas")
                    modelos.adminis = obj.optString("adminis")
                    modelos.vampiro = obj.optString("vampiro")
                    modelos.rato = obj.optString("rato")
                    modelos.barata = obj.optString("barata")
                    val bloq = DadosOffline().lerFile("bloueadosusers", this)
                    // The condition groups as (barata not "0" and blocked) or (sender blocked).
                    // Either case skips the row.
                    if (modelos.barata != "0" && bloq.contains(modelos.barata!!) || bloq.contains(
                            modelos.email!!
                        )
                    ) continue
                    val email = DadosBase(this).myDados("email")
                    // A sender whose block list text (rato) contains this user's email is skipped,
                    // as in the socket handler.
                    if (modelos.rato != "0" && modelos.rato!!.contains(email!!)) {
                        continue
                    }
                    // Each accepted row overwrites the saved last message, so the last row
                    // processed wins.
                    UltimaMensagemPuePr(this).salvarMensagemPreferencia(modelos.mensagem, "nada")
                    emailler = modelos.email
                    if (listamensagens!!.size > 0) {
                        val posit = listamensagens!!.size - 1
                        val menosum = listamensagens!![posit].nome
                        val mss = listamensagens!![posit].mensagem
                        // Only the list's current last row is compared. Two rows in a row with the
                        // same name and text keep just the first; for example a user sending "oi"
                        // twice in a row shows one "oi".
                        if (menosum == modelos.nome && mss == modelos.mensagem) {
                            continue
                        }
                    }
                    // The database is opened with the room id; rows whose send time is already
                    // stored are not added again.
                    val db = DBHandlerMyDados(this, idGrupo)
                    // Messages already kept on the phone are already in the list.
                    if (modelos.datas != null && db.verificarSeExiste(modelos.datas!!)) continue
                    db.addNovaMensagem2(
                        modelos.nome, modelos.video, modelos.mensagem,
                        modelos.foto, modelos.pontos, modelos.email,
                        modelos.mensagemcompart, modelos.audio, modelos.imagem,
                        modelos.emaildestinatario, modelos.idgrupo, modelos.fontemensagem,
                        modelos.corfundo, modelos.datas, modelos.reserva, modelos.vampiro, modelos.rato
                    )
                    // Appended without notifying the adapter; the scroll below follows.
                    listamensagens!!.add(modelos)
                } catch (e: Exception) {
                    Log.e("ERRROS", e.toString())
                }
            }
            recyclerView!!.scrollToPosition(listamensagens!!.size - 1)
        } catch (ignored: Exception) {
            // Any parse failure of the whole array shows this fixed error toast, and no row is
            // added.
            Toast.makeText(this, "ERROR 155 CHAT PUBLIC", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Parses the full history of a room that has nothing stored. It applies the same decoding and
     * filters as rodar2, stores each row with addNovaMensagem, and at the end attaches a new
     * adapter and layout manager over listamensagens. A body that is not a JSON array throws, and
     * the caller catches it.
     */
    @Throws(JSONException::class)
    fun rodar(jsonString88: String) {

        // The whole response has to be a JSON array; the constructor throws otherwise.
        val jsonArray: JSONArray = JSONArray(jsonString88)
        var limiteMaxi = jsonArray.length()
        // limite shrinks to the number of rows when fewer than its value arrive.
        if (limite!! > limiteMaxi){limite = limiteMaxi}

        Log.e("Tamanhos", limiteMaxi.toString())

        var emailServidor = DadosBase(this).myDados("email")

        // Walk the array backwards; blocked or repeated messages are skipped
        for (i in (limiteMaxi - 1) downTo 0) {


            try {

                // The Base64 text is decoded with the platform's default charset, which is UTF-8
                // on Android.
                var valorMensagens = Base64.decode(
                    jsonArray.getJSONObject(i).optString("mensagem"),
                    Base64.DEFAULT
                )
                val utf8: Charset = Charset.defaultCharset()

                val jsonString: String = String(valorMensagens, utf8)

                val jsonObjects = JSONObject(jsonString)



                var modelMensagem2 = ModelMensagem2()


                modelMensagem2.nome = jsonObjects.optString("nome")
                modelMensagem2.imagem = jsonObjects.optString("imagem")
                modelMensagem2.foto = jsonObjects.optString("foto")
                modelMensagem2.video = jsonObjects.optString("video")

                modelMensagem2.audio = jsonObjects.optString("audio")
                modelMensagem2.videothumbnail =
                    jsonObjects.optString("videothumbnail")
                // As in rodar2, the id is read from the outer element.
                modelMensagem2.id = jsonArray.getJSONObject(i).optString("id")
                modelMensagem2.mensagem = jsonObjects.optString("mensagem")

                modelMensagem2.pontos = jsonObjects.optString("pontos")
                modelMensagem2.mensagemcompart =
                    jsonObjects.optString("mensagemcompart")
                modelMensagem2.email = jsonObjects.optString("email")
                modelMensagem2.alerta = jsonObjects.optString("alerta")
                modelMensagem2.reserva = jsonObjects.optString("reserva")
                modelMensagem2.fontemensagem =
                    jsonObjects.optString("fontemensagem")
                modelMensagem2.corfundo = jsonObjects.optString("corfundo")
                modelMensagem2.idgrupo = jsonObjects.optString("idgrupo")
                modelMensagem2.datas = jsonObjects.optString("datas")
                modelMensagem2.adminis = jsonObjects.optString("adminis")

                modelMensagem2.vampiro = jsonObjects.optString("vampiro")
                modelMensagem2.rato = jsonObjects.optString("rato")

                modelMensagem2.verificado = jsonObjects.optString("verificado")
                modelMensagem2.barata = jsonObjects.optString("barata")




                // The block file is read again for every row.
                val bloqueadosUsers = DadosOffline().lerFile("bloueadosusers", this)

                // A row that quotes a blocked user is skipped.
                if (modelMensagem2.barata != "0") {
                    if (bloqueadosUsers.contains(modelMensagem2.barata!!)) {
                        continue
                    }
                }







                // Rows from blocked senders are left out: the store and the append only happen
                // inside this branch.
                if (!bloqueadosUsers.contains(modelMensagem2.email!!)) {



                    // The rato check compares against the email stored in DadosBase.
                    var followRatoColor = DadosBase(this).myDados("email")
                    if (modelMensagem2.rato != "0") {
                        if (modelMensagem2.rato!!.contains(followRatoColor!!)) {
                            continue
                        }
                    }




                    // Every accepted row overwrites the saved last message.
                    UltimaMensagemPuePr(this).salvarMensagemPreferencia(modelMensagem2.mensagem, "nada")

                    emailler = modelMensagem2.email

                    Log.e("ERRROS", modelMensagem2.nome.toString())





                    // Same last-row duplicate check as in rodar2.
                    if (listamensagens.size > 0) {

                        var tamanhos = listamensagens.size - 1

                        var nomesAtualizar = listamensagens[tamanhos].nome
                        var atualizarMensafem = listamensagens[tamanhos].mensagem

                        if (nomesAtualizar == modelMensagem2.nome && atualizarMensafem == modelMensagem2.mensagem) {
                            continue
                        }


                    }


                    // Unlike rodar2, this path stores rows without first checking whether their
                    // send time already exists.
                    DBHandlerMyDados(
                        this@ChatPublicoMqtt,
                        idGrupo
                    ).addNovaMensagem(
                        modelMensagem2.nome,
                        modelMensagem2.video,
                        modelMensagem2.mensagem,
                        modelMensagem2.foto,
                        modelMensagem2.pontos,
                        modelMensagem2.email,
                        modelMensagem2.mensagemcompart,
                        modelMensagem2.audio,
                        modelMensagem2.imagem,
                        modelMensagem2.emaildestinatario,
                        modelMensagem2.idgrupo,
                        modelMensagem2.fontemensagem,
                        modelMensagem2.corfundo,
                        modelMensagem2.datas,
                        modelMensagem2.reserva,
                        modelMensagem2.vampiro,
                        modelMensagem2.rato
                    )

                    // Rows are appended in the order walked, from the array's last element to its
                    // first.
                    listamensagens.add(modelMensagem2)

                }

            } catch (e: Exception) {
                Log.e("ERRROS", e.toString())
            }


        }

        // A new adapter over the same list replaces the earlier one, so RecyclerView redraws every
        // appended row at once.
        mAdapter2 = MyAdapter3(listamensagens)
        recyclerView!!.adapter = mAdapter2

        // use a linear layout manager
        linearLayoutManager = LinearLayoutManager(this@ChatPublicoMqtt)
        // reverseLayout false with stackFromEnd true shows the list top to bottom and keeps it
        // pinned to the bottom edge.
        linearLayoutManager!!.reverseLayout = false
        linearLayoutManager!!.stackFromEnd = true
        recyclerView!!.layoutManager = linearLayoutManager


    }

    /**
     * Every five seconds it scrolls to the last row when the view is close to the end. The
     * runnable re-posts itself on the current handler and stops once onPause has set handler to
     * null.
     */
    fun reloadLoop() {


        handler = Handler()
        // The first run is also five seconds away.
        handler!!.postDelayed(object : Runnable {
            override fun run() {
                try {
                    if (linearLayoutManager != null) {

                        val ultimaCompletamenteVisivel =  linearLayoutManager!!.findLastCompletelyVisibleItemPosition()
                        val primeiraCompletamenteVisivel = linearLayoutManager!!.findFirstCompletelyVisibleItemPosition()
                        var firstlastVisiblePosition = linearLayoutManager!!.findFirstVisibleItemPosition()
                        var lastVisiblePosition2 =
                            linearLayoutManager!!.findLastVisibleItemPosition()
                        // The offsets are checked for exact equality. With 100 rows it scrolls
                        // when the last fully visible row is 95, the first fully visible is 97, or
                        // the last visible is 98; for example, 94 fully visible and 96 visible
                        // does not trigger it.
                        if (ultimaCompletamenteVisivel + 5 == mAdapter2!!.itemCount || primeiraCompletamenteVisivel + 3 == mAdapter2!!.itemCount || lastVisiblePosition2 + 2 == mAdapter2!!.itemCount ) {
                            recyclerView!!.scrollToPosition(mAdapter2!!.itemCount - 1)
                        }
                    } else {
                        // Without a layout manager it scrolls to the end on every tick; any error,
                        // such as a null adapter, is swallowed.
                        recyclerView!!.scrollToPosition(mAdapter2!!.itemCount - 1)
                    }
                } catch (e: Exception) {

                }
                // The null check on handler is the only stop condition of the loop.
                if (handler != null) {
                    handler!!.postDelayed(this, 5000)
                }
            }
        }, 5000)
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE with MY_PERMISSIONS_REQUEST when it is not granted; both
     * branches make the same request. The answer is not awaited, so the caller goes on at once.
     */
    fun permissaoexternalStorage() {

        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) !== PackageManager.PERMISSION_GRANTED
        ) {


            // Permission is not granted

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    MY_PERMISSIONS_REQUEST
                )
            } else {

                // No explanation needed; request the permission
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    MY_PERMISSIONS_REQUEST
                )
            }
        }
    }

    /**
     * Opens the crop screen with guidelines and no initial padding. The result comes back under
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    fun myFotos() {


            // The storage request only starts here; the crop screen opens right after, whatever
            // the user answers.
            permissaoexternalStorage()
            CropImage.activity()
                .setInitialCropWindowPaddingRatio(0.0f)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this)


    }


    /**
     * Lets other classes use the gallery request code, which is private.
     */
    fun getREQUEST_GALLERY_IMAGE(): Int {
        return REQUEST_GALLERY_IMAGE
    }

    /**
     * Opens the system gallery; the chosen picture comes back to onActivityResult as
     * REQUEST_GALLERY_IMAGE.
     */
    fun myFotos2(view: View) {
        dialog!!.dismiss()

            // The storage request is made but not awaited, and the gallery opens right after it.
            permissaoexternalStorage()
            val galleryIntent =
                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            startActivityForResult(galleryIntent, REQUEST_GALLERY_IMAGE)



    }

    /**
     * Opens an audio picker with ACTION_GET_CONTENT; the result is handled under SELECT_AUDIO.
     */
    fun myaudios() {

            mAudios = true
            // pegarValor 3 marks audio before the picker opens.
            pegarValor = 3

            val intent = Intent()
            intent.type = "audio/*"
            intent.action = Intent.ACTION_GET_CONTENT
            startActivityForResult(intent, SELECT_AUDIO)



    }

    /**
     * Opens a video chooser over the media store; the result is handled under SELECT_VIDEO.
     */
    fun myvideos() {

            mVideos = true
            // pegarValor 1 marks video before the chooser opens.
            pegarValor = 1

            val intent = Intent(
                Intent.ACTION_PICK,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            )
            intent.type = "video/*"
            startActivityForResult(Intent.createChooser(intent, "Select a Video "), SELECT_VIDEO)


    }


    /**
     * Scales the bitmap so that its longer side equals maxSize and keeps the aspect ratio; smaller
     * images are scaled up. For example, 4000x3000 at 1000 gives ratio 1.333 and 1000x750, and
     * 3000x4000 gives 750x1000.
     */
    fun getResizedBitmap(image: Bitmap, maxSize: Int): Bitmap {
        var width = image.width
        var height = image.height

        // A square image has ratio 1, takes the else branch, and becomes maxSize on both sides.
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
     * Writes the bitmap as a JPEG at quality 50 into Download under the current epoch
     * milliseconds, and returns the file's path as a Uri.
     */
    fun getImageUri(
        inImage: Bitmap
    ): Uri? {


        val file = File("/sdcard/Download/")
        // mkdir only creates the last folder of the path.
        if (!file.exists()) file.mkdir()
        val file1 = File("/sdcard/Download/" + Date().time + ".jpg")
        try {


            val out = FileOutputStream(file1)
            // Quality 50 trades image detail for a smaller upload.
            inImage.compress(Bitmap.CompressFormat.JPEG, 50, out)

            out.flush()
            out.close()
        } catch (e: Exception) {
            Log.e("getImageUri", e.toString())
            file1.delete()
            return null
        }
        // If writing failed, null is returned. The Uri is built from a bare path, so it has no
        // scheme.
        return Uri.parse(file1.toString())

    }

    private var fotoColada : Boolean = false

    /**
     * Sorts picker results by request code. The crop branch needs RESULT_OK. The gallery, video
     * and audio branches only need non-null data and do not look at resultCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Crop result: the cropped image is scaled to at most 1000 pixels, saved as a JPEG and
        // shown as the pending image.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                val resultUri = result.uri
                File(resultUri.path)

                fecharEssa = false
                filePath = data!!.data
                escolher = "Fotos"
                // pegarValor is set to 4 here, but fazerUploadTodos sets it to 5 when it uploads
                // pegarImagem1.
                pegarValor = 4

                val resolver = contentResolver
                // The cropped file is read through the content resolver and decoded into a bitmap.
                val b = BitmapFactory.decodeStream(resolver.openInputStream(resultUri!!))
                val bitmapResize = getResizedBitmap(b!!, 1000)

                // When the JPEG cannot be written, the method returns and no image is previewed or
                // queued.
                val tempUri = getImageUri(bitmapResize!!) ?: return
                // The saved JPEG becomes the pending image that the next send uploads.
                pegarImagem1 = tempUri.toString()

                Glide.with(this).load(tempUri.toString())
                    .format(DecodeFormat.PREFER_ARGB_8888).into(CompartImagem!!)
                compart!!.visibility = View.VISIBLE
                CompartImagem!!.visibility = View.VISIBLE
            }
        } else if (requestCode == REQUEST_GALLERY_IMAGE) {
            // Gallery result: the picked file's real path is used as it is, without resizing, and
            // becomes the pending image.
            if (data == null) {
                return
            }
            val selected_image = data.data
            selectedPath = RealPathUtil.getRealPath(this, selected_image!!)
            pegarImagem1 = selectedPath

            Glide.with(this).load(selectedPath).format(DecodeFormat.PREFER_ARGB_8888)
                .into(CompartImagem!!)
            compart!!.visibility = View.VISIBLE
            CompartImagem!!.visibility = View.VISIBLE
        } else if (requestCode == SELECT_VIDEO) {
            // Video result: any playing media stops, the video plays in a 500-pixel player without
            // controls, and a small thumbnail is saved next to it.
            if (data == null) {
                return
            }
            if (Variaveis.usPlayer != null) {
                if (Variaveis.usPlayer!!.isPlaying()) {
                    Variaveis.usPlayer!!.stop()
                }
            }
            pegarValor = 1
            val selectedVideoUri = data.data

            selectedPath = RealPathUtil.getRealPath(this, selectedVideoUri!!)

            fecharEssa = false

            ExoplayInstance.exoplay!!.visibility = View.VISIBLE

            // Controls are hidden for video, while audio shows them for 100 seconds.
            ExoplayInstance.myExoplay!!.setUseController(false)
            ExoplayInstance.myExoplay!!.layoutParams.height = 500
            ExoplayInstance.myExoplay!!.setControllerShowTimeoutMs(3000)

            val videoFile = File(selectedPath.toString())

            val uri = Uri.fromFile(videoFile)
            val uri2 = uri.toString()
            val myExoplayer = MyExoplayer()

            val instances = myExoplayer.iniciarExoplayer(this, uri2)

            Variaveis.usPlayer = instances[0].getMyPlay()
            val myMediaSource = instances[0].getMyMediaSource()

            ExoplayInstance.myExoplay!!.player = Variaveis.usPlayer as Player?
            Variaveis.usPlayer!!.setPlayWhenReady(true)
            Variaveis.usPlayer!!.setMediaSource(myMediaSource!!, true)
            Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
            Variaveis.usPlayer!!.prepare()
            Variaveis.fecharvideoaudio = false

            // MINI_KIND asks the platform for a small thumbnail frame of the video.
            val thumb = ThumbnailUtils.createVideoThumbnail(selectedPath!!, MediaStore.Video.Thumbnails.MINI_KIND)
            // The thumbnail is saved as its own JPEG. A failed write leaves pegartumbnail1 null.
            val tempUri4 = getImageUri(thumb!!)
            pegartumbnail1 = tempUri4?.toString()
            pegarVideo1 = selectedPath
            pegaraudio1 = null
        } else if (requestCode == SELECT_AUDIO) {
            // Audio result: any playing media stops and the file plays in a 250-pixel player with
            // controls.
            if (data == null) {
                return
            }

            if (Variaveis.usPlayer != null) {
                if (Variaveis.usPlayer!!.isPlaying()) {
                    Variaveis.usPlayer!!.stop()
                }
            }

            pegarValor = 3

            val selectedMusicUri = data.data
            selectedPath = RealPathUtil.getRealPath(this, selectedMusicUri!!)
            fecharEssa = false

            ExoplayInstance.myExoplay!!.layoutParams.height = 250
            ExoplayInstance.exoplay!!.visibility = View.VISIBLE

            ExoplayInstance.myExoplay!!.setUseController(true)
            ExoplayInstance.myExoplay!!.setControllerShowTimeoutMs(100000)


            val videoFile = File(selectedPath.toString())

            val uri = Uri.fromFile(videoFile)
            val uri2 = uri.toString()
            val myExoplayer = MyExoplayer()

            val instances = myExoplayer.iniciarExoplayer(this, uri2)

            Variaveis.usPlayer = instances[0].getMyPlay()
            val myMediaSource = instances[0].getMyMediaSource()

            ExoplayInstance.myExoplay!!.player = Variaveis.usPlayer as Player?
            Variaveis.usPlayer!!.playWhenReady = true
            Variaveis.usPlayer!!.setMediaSource(myMediaSource!!, true)
            Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
            Variaveis.usPlayer!!.prepare()
            Variaveis.fecharvideoaudio = false
            // The picked audio becomes the pending upload, and any pending video and thumbnail are
            // dropped.
            pegaraudio1 = selectedPath
            pegarVideo1 = null
            pegartumbnail1 = null
        }
    }
    /**
     * Shows the upload overlay on the UI thread and passes the path to Upload.sendUploadFile in a
     * child coroutine. GlobalScope.launch runs on Dispatchers.Default, so the upload work starts
     * off the main thread.
     */
    private fun uploadFile(filePath: String) {
        GlobalScope.launch{
            runOnUiThread{
                loading2!!.visibility = View.VISIBLE
            }
            // A new Upload object is made for every call.
            val up = Upload()
            // The upload runs in a child coroutine; this one does not wait for it
            async {
                up.sendUploadFile(filePath, this@ChatPublicoMqtt)
            }
        }
    }
    /**
     * Layout click handler that drops the pending image link, audio and video URLs and hides the
     * image preview.
     */
    fun imageFechar(v: View) {

        imagemEnviar = null
        CompartImagem!!.visibility = View.GONE
        musics = null
        videosPegar = null
    }

    /**
     * Each back press closes one thing, in this order: a pushed fragment, then the emoji panel,
     * then the music bar; only when none of these is open does it leave for the start screen.
     */
    override fun onBackPressed() {
        if (fecharFragment!!) {
            supportFragmentManager.popBackStack()
            fecharFragment = false
            return
        }
        if (paraosEmojins!!.visibility == View.VISIBLE) {
            paraosEmojins!!.visibility = View.GONE
            return
        }
        // A voice recorder that exists is stopped and its timer halted on every back press that
        // gets this far; this step does not return.
        if (waveRecorder != null) {
            pausarTempo = false
            waveRecorder!!.stopRecording()
        }
        if (reproduzirMusicas!!.visibility == View.VISIBLE) {
            reproduzirMusicas!!.visibility = View.GONE
            return
        }

        // Before leaving, the post-comment marker is cleared; then the start screen opens through
        // FragmentosGerenciar and this activity finishes.
        comentariosPosts = null
        val i = Intent(this, PrinciapalActivityInicio::class.java)
        FragmentosGerenciar().pegarIntent(this, "inicial", i)
        finish()
    }
    /**
     * Handles content committed by the keyboard. The read permission of the previous commit is
     * released first, then the new content is accepted only when its description matches one of
     * the given MIME types; otherwise the result is false.
     */
    internal fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle, contentMimeTypes: Array<String>): Boolean {
        try {
            // Releasing can throw; the finally clause clears the reference either way.
            if (mCurrentInputContentInfo != null) {
                mCurrentInputContentInfo!!.releasePermission()
            }
        } catch (e: Exception) {
        } finally {
            mCurrentInputContentInfo = null
        }

        // The first matching type hands the content on; later types are not checked.
        for (mimeType in contentMimeTypes) {
            if (inputContentInfo.description.hasMimeType(mimeType)) {
                // Call on onCommitContentInternal
                return onCommitContentInternal(inputContentInfo, flags)
            }
        }

        return false
    }

    /**
     * Turns committed keyboard content into a pending image. It asks for read permission when the
     * flags grant it, previews the decoded content as a local JPEG, and, when a link Uri is
     * present, uses that link as imagemEnviar. Without a link it returns false after the local
     * preview; with one it clears the text fields, keeps the content and flags, and returns true.
     */
    private fun onCommitContentInternal(inputContentInfo: InputContentInfoCompat, flags: Int): Boolean {
        // The grant flag says the keyboard handed over a temporary read permission; asking for it
        // can fail, and then the content is refused.
        if (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                return false
            }

        }

        // The content is decoded, scaled to at most 1000 pixels, saved as a JPEG and passed to
        // PegarGifs. A local path makes it pegarImagem1.
        if (inputContentInfo.contentUri != null) {
            val b = BitmapFactory.decodeStream(contentResolver.openInputStream(inputContentInfo.contentUri!!))
            val bitmapResize = getResizedBitmap(b!!, 1000)
            PegarGifs(getImageUri(bitmapResize!!)?.toString())
        }
        // A missing link becomes the text "null", which the test below treats as "no link".
        val linkUri = inputContentInfo.linkUri ?: "null"

        val url = linkUri.toString()
        // A link address becomes imagemEnviar, so the image is sent by URL; its preview shows
        // R.drawable.gato1 when loading fails.
        if (url != "null") {
            try {
                imagemEnviar = url
                Glide.with(applicationContext).load(url).format(DecodeFormat.PREFER_ARGB_8888).error(R.drawable.gato1).into(CompartImagem!!)

                fotoColada = false
                compart!!.visibility = View.VISIBLE
                CompartImagem!!.visibility = View.VISIBLE
            } catch (e: Exception) {

            }


        } else {
            return false
        }
        // Both fields are cleared, because exitText's watcher copies its text into mensagemEdit.
        mensagemEdit!!.setText("")
        exitText!!.setText("")
        // The content is kept so that onSaveInstanceState can store it and the next commit can
        // release its permission.
        mCurrentInputContentInfo = inputContentInfo
        mCurrentFlags = flags
        return true
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // Store the pending committed content and its flags, then clear them
        if (mCurrentInputContentInfo != null) {
            // unwrap gives the platform InputContentInfo, which is Parcelable, on API 25 and
            // newer; on older versions it gives null and nothing usable is stored.
            savedInstanceState.putParcelable(INPUT_CONTENT_INFO_KEY, mCurrentInputContentInfo!!.unwrap() as Parcelable?)
            savedInstanceState.putInt(COMMIT_CONTENT_FLAGS_KEY, mCurrentFlags)
        }
        // The pending content is forgotten after saving, so the restored copy in onCreate is the
        // only one left.
        mCurrentInputContentInfo = null
        mCurrentFlags = 0
        super.onSaveInstanceState(savedInstanceState)
    }

    // Builds the chat input field with the user's font, colours and text-size rules.
    private fun createEditTextWithContentMimeTypes(contentMimeTypes: Array<String>?): EmojiconEditText? {
        // A null or empty list leaves the keyboard with no MIME types to commit; a given list is
        // copied, so later changes to the caller's array have no effect.
        val mimeTypes: Array<String> = if (contentMimeTypes != null && contentMimeTypes.size > 0) {
            "MIME: " + Arrays.toString(contentMimeTypes)
            contentMimeTypes.copyOf()
        } else {
            "MIME: []"
            arrayOf()
        }

        // Content committed by the keyboard (stickers, GIFs) is put into the field as its URI
        exitText = object : EmojiconEditText(this) {
            // The keyboard connection is wrapped so that image commits reach this field; when the
            // base class gives no connection, none is returned.
            override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection? {
                val inputConnection = super.onCreateInputConnection(editorInfo) ?: return null
                // Declaring the MIME types in EditorInfo is what lets keyboards offer stickers and
                // GIFs for this field.
                EditorInfoCompat.setContentMimeTypes(editorInfo, mimeTypes)
                // On API 25 and newer the grant flag is honoured by asking for read permission; if
                // that fails the commit is refused.
                return InputConnectionCompat.createWrapper(inputConnection, editorInfo) { inputContentInfo, flags, _ ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 &&
                        (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0
                    ) {
                        try {
                            inputContentInfo.requestPermission()
                        } catch (e: Exception) {
                            return@createWrapper false
                        }
                    }
                    setText(inputContentInfo.contentUri.toString())
                    true
                }
            }
        }
        // The hint is HTML: the stored "fonte" value is used as a tag name around a font tag
        // coloured with "cor".
        exitText!!.hint = Html.fromHtml(
            "<${fontes!!.dadosUsuario["fonte"]}>" + "<font color='${fontes!!.dadosUsuario["cor"]}'>"
                    + getString(R.string.digitar)
                    + "</font></" + fontes!!.dadosUsuario["fonte"] + ">"
        )
        exitText!!.setBackgroundResource(R.drawable.background_tab_texto2)
        // The two decorative fonts get larger text: 40 for brasileirinha, 30 for beach, 18 for any
        // other font.
        if (letras!!.dadosUsuario["letras"] == "font/brasileirinha.ttf") {
            exitText!!.textSize = 40f
        }else if (letras!!.dadosUsuario["letras"] == "font/beach.ttf") {
            exitText!!.textSize = 30f
        }else{
            exitText!!.textSize = 18f
        }


        // The input background is the stored message colour, or white when none is stored.
        val coresmensagem = CoresFundoMensagem(this)
        var corMensagem: String
        corMensagem = if (coresmensagem.dadosUsuario["coresmensagem"] == null) {
            "#FFFFFF"
        } else {
            coresmensagem.dadosUsuario["coresmensagem"] as String
        }
        paraEditText = binding.paraEditText
        // parseColor accepts forms such as "#RRGGBB" or colour names such as "black".
        paraEditText!!.setBackgroundColor(Color.parseColor(corMensagem))
        exitText!!.setEmojiconSize(60)
        exitText!!.setLineSpacing(0.0f, 1f)
        exitText!!.setPadding(5, 15, 5, 15)
        exitText!!.isSingleLine = false
        // The typeface is loaded from the asset path stored under "letras", the default that
        // onCreate saved when it was missing.
        typeface = Typeface.createFromAsset(
            assets,
            letras!!.dadosUsuario["letras"] as String?
        )
        exitText!!.typeface = typeface
        exitText!!.setTextColor(Color.BLACK)
        // Runs on every change of the field. It turns pasted content Uris into images, sets emoji
        // size and text size from markers in the text, and copies the text into mensagemEdit.
        exitText!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                val temImagem = exitText!!.text!!.contains("content://")
                if (temImagem) {

                    val ins =
                        exitText!!.text.toString()
                    val endereco = ins.substring(ins.indexOf("content://")).split(Regex("\\s+"))[0]
                    val input = contentResolver.openInputStream(Uri.parse(endereco))
                    val image = BitmapFactory.decodeStream(input)
                    val yourSelectedImage = getResizedBitmap(image!!, 1000)
                    val imagemUri = getImageUri(yourSelectedImage!!)
                    PegarGifs(imagemUri?.toString())
                    // Clearing the field fires this watcher again, this time with empty text.
                    exitText!!.setText("")

                }


                // Repeated '#' enlarge the emojis, repeated '@' enlarge the text
                if (exitText!!.text.toString().contains("#####")) {
                    // Longer markers are checked first, so "#####" is not caught by the "##" case.
                    // Emoji sizes are 120, 100, 80 and 70 for five to two '#' and 50 otherwise;
                    // any marker also doubles the line spacing.
                    exitText!!.setLineSpacing(0.0f, 2f)

                    exitText!!.setEmojiconSize(120)
                } else if (exitText!!.text.toString().contains("####")) {
                    exitText!!.setLineSpacing(0.0f, 2f)

                    exitText!!.setEmojiconSize(100)
                } else if (exitText!!.text.toString().contains("###")) {
                    exitText!!.setLineSpacing(0.0f, 2f)

                    exitText!!.setEmojiconSize(80)
                } else if (exitText!!.text.toString().contains("##")) {
                    exitText!!.setLineSpacing(0.0f, 2f)

                    exitText!!.setEmojiconSize(70)
                } else {
                    exitText!!.setEmojiconSize(50)
                    exitText!!.setLineSpacing(0.0f, 1f)
                }

                // '@' markers set the text size to 42, 37, 32 or 22 for five to two '@'. Without
                // them the size follows the font, as when the field was built.
                if (exitText!!.text.toString().contains("@@@@@")) {
                    exitText!!.textSize = 42f
                } else if (exitText!!.text.toString().contains("@@@@")) {
                    exitText!!.textSize = 37f
                } else if (exitText!!.text.toString().contains("@@@")) {
                    exitText!!.textSize = 32f
                } else if (exitText!!.text.toString().contains("@@")) {
                    exitText!!.textSize = 22f
                } else {
                    // Same font-based sizes as in createEditTextWithContentMimeTypes.
                    if (letras!!.dadosUsuario["letras"] == "font/brasileirinha.ttf") {
                        exitText!!.textSize = 40f
                    } else if (letras!!.dadosUsuario["letras"] == "font/beach.ttf") {
                        exitText!!.textSize = 30f
                    } else {
                        exitText!!.textSize = 18f
                    }

                }
                // The send click and fazerUploadTodos read mensagemEdit, so every edit here is
                // copied into it.
                mensagemEdit!!.setText(exitText!!.text.toString())

            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) = Unit


            override fun afterTextChanged(s: Editable) = Unit
        })
        return exitText

    }


    /** see [EmojiconsFragment.OnEmojiconBackspaceClickedListener]  */
    override fun onEmojiconBackspaceClicked(view: View?) {
        // Emoji backspace deletes from exitText, the field the emoji grid types into.
        EmojiconsFragment.backspace(exitText)
    }

    /**
     * Puts a fresh EmojiconsFragment into the emoji container; useSystemDefault is passed through
     * to it, and any failure of the transaction is swallowed.
     */
    private fun setEmojiconFragment(useSystemDefault: Boolean) {


        try {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.emojiconsMainActivity,
                    EmojiconsFragment.newInstance(useSystemDefault)
                )
                .commit()
        } catch (e: Exception) {

        }

    }

    override fun onEmojiconClicked(emojicon: Emojicon?) {
        // Inserts the picked emoji into exitText.
        EmojiconsFragment.input(exitText, emojicon)

    }

    // Hides the emoji panel and handles content shared into the app (images, videos,
    // audio, links and text) by posting it or starting playback after a short delay.
    override fun onResume() {
        // A banner may be loaded on every resume, as on every send.
        super.onResume()
        if (AdmobNewView(this).isAdAvailableBanner(Variaveis.myTime)) AdmobNewView(this).loadAds()

        // The emoji panel is closed whenever the screen comes back.
        if (paraosEmojins?.visibility == View.VISIBLE) {
            paraosEmojins?.visibility = View.GONE
        }
        // A "nome" extra in Variaveis.getValuesIntent marks content shared from another app. A
        // stream extra means a file; without one, the text extra is used.
        if (Variaveis.getValuesIntent.getStringExtra("nome") != null) {
            // The stream's MIME type picks the branch: image, video, or audio.
            if (Variaveis.getValuesIntent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM) != null) {
                val imageUri: Uri =
                    Variaveis.getValuesIntent.getParcelableExtra(Intent.EXTRA_STREAM)!!
                val type = Variaveis.getValuesIntent.type

                // A shared image is decoded, scaled to at most 1000 pixels and saved as a JPEG.
                // Three seconds later it is shown and queued through PegarGifs.
                if (type?.startsWith("image/") == true) {
                    // Tratar a imagem partilhada
                    val image: Bitmap = BitmapFactory.decodeStream(
                        contentResolver.openInputStream(imageUri)
                    )!!
                    // The longer side of the shared image becomes 1000 pixels.
                    val newImage: Bitmap = getResizedBitmap(image, 1000)!!
                    val imagemMudada: Uri? = getImageUri(newImage)

                    // PegarGifs needs the preview views, so it runs on the UI thread.
                    GlobalScope.launch {
                        delay(3000)
                        runOnUiThread {
                            PegarGifs(imagemMudada?.toString())
                        }
                    }
                } else if (type?.startsWith("video/") == true) {
                    // A shared video is copied into Download as <epoch millis>.mp4. Three seconds
                    // later it plays and becomes the pending video upload.
                    pegarValor = 1
                    val myStream = contentResolver.openInputStream(imageUri)
                    val lastTime = Date()
                    val time = lastTime.time.toString()
                    val mypath = "/sdcard/Download/$time.mp4"
                    val f = File(mypath)
                    try {
                        val outStream = FileOutputStream(f)
                        val buf = ByteArray(4096)
                        var len: Int = -1
                        // read returns -1 at the end of the stream, so copying stops there. A copy
                        // error is swallowed and may leave a partial file.
                        while (myStream!!.read(buf).also { len = it } > 0) {
                            outStream.write(buf, 0, len)
                        }
                        outStream.flush()
                        outStream.close()
                    } catch (e: Exception) {
                    }

                    // The player is set up like a picked video: 500 pixels, controls shown for 3
                    // seconds, no repeat.
                    GlobalScope.launch {
                        delay(3000)

                        runOnUiThread {
                            ExoplayInstance.exoplay!!.visibility = View.VISIBLE
                            val myVideo = MyExoplayer().iniciarExoplayer(
                                this@ChatPublicoMqtt,
                                Uri.fromFile(f).toString()
                            )

                            Variaveis.usPlayer = myVideo[0].myPlay
                            val mediaSource: MediaSource? = myVideo[0].myMediaSource
                            val videoSurfaceView: PlayerView = ExoplayInstance.myExoplay!!


                            videoSurfaceView.useController = true
                            videoSurfaceView.layoutParams.height = 500
                            videoSurfaceView.controllerShowTimeoutMs = 3000

                            videoSurfaceView.player = Variaveis.usPlayer
                            Variaveis.usPlayer!!.playWhenReady = true
                            Variaveis.usPlayer!!.setMediaSource(mediaSource!!, true)
                            Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                            Variaveis.usPlayer!!.prepare()

                            pegarValor = 1
                            pegartumbnail1 = null
                            // The copied file's path is queued, and any pending thumbnail and
                            // audio are cleared.
                            pegarVideo1 = f.path
                            pegaraudio1 = null
                        }

                    }

                } else {
                    val type = Variaveis.getValuesIntent.type
                    // Shared audio is copied the same way into a .mp3 file and becomes the pending
                    // audio upload after three seconds.
                    if (type?.startsWith("audio/") == true) {
                        pegarValor = 3
                        val myStream = contentResolver.openInputStream(imageUri)
                        val lastTime = Date()
                        val time = lastTime.time.toString()
                        val mypath = "/sdcard/Download/$time.mp3"
                        val f = File(mypath)
                        try {
                            val outStream = FileOutputStream(f)
                            val buf = ByteArray(4096)
                            var len: Int = -1
                            while (myStream!!.read(buf).also { len = it } > 0) {
                                outStream.write(buf, 0, len)
                            }
                            outStream.flush()
                            outStream.close()
                        } catch (e: Exception) {
                        }

                        // The player is set up like picked audio: 250 pixels with controls shown
                        // for 100 seconds.
                        GlobalScope.launch {
                            delay(3000)

                            runOnUiThread {
                                ExoplayInstance.exoplay!!.visibility = View.VISIBLE
                                val myVideo =
                                    MyExoplayer().iniciarExoplayer(
                                        this@ChatPublicoMqtt,
                                        Uri.fromFile(f)
                                            .toString()
                                    )

                                Variaveis.usPlayer =
                                    myVideo[0].myPlay
                                val mediaSource: MediaSource? =
                                    myVideo[0].myMediaSource
                                val videoSurfaceView: PlayerView =
                                    ExoplayInstance.myExoplay!!


                                videoSurfaceView.useController = true
                                videoSurfaceView.layoutParams.height = 250

                                videoSurfaceView.player = Variaveis.usPlayer
                                Variaveis.usPlayer!!
                                    .playWhenReady = true
                                videoSurfaceView.controllerShowTimeoutMs = 100000
                                Variaveis.usPlayer!!
                                    .setMediaSource(mediaSource!!, true)
                                Variaveis.usPlayer!!
                                    .repeatMode = Player.REPEAT_MODE_OFF
                                Variaveis.usPlayer!!.prepare()

                                pegartumbnail1 = null
                                pegarVideo1 = null
                                pegaraudio1 = f.path

                            }

                        }

                    }
                }

            }
            else {
                // Shared text is sorted by content: a link containing ".mp3" or ".mp4" is played
                // and sent by URL, a text containing "youtu" is posted as a status, and anything
                // else becomes an image or text in the input field.
                val message = Variaveis.getValuesIntent.getStringExtra(Intent.EXTRA_TEXT)
                // The .mp3 link plays at once and goes into musics, so it is sent as an address
                // and not uploaded.
                if (message.toString().contains(".mp3")) {
                    GlobalScope.launch {
                        delay(3000)

                        runOnUiThread {
                            ExoplayInstance.exoplay!!.visibility = View.VISIBLE
                            val myVideo =
                                MyExoplayer().iniciarExoplayer(
                                    this@ChatPublicoMqtt,
                                    message.toString()
                                )

                            Variaveis.usPlayer = myVideo[0].myPlay
                            val mediaSource: MediaSource? =
                                myVideo[0].myMediaSource
                            val videoSurfaceView: PlayerView =
                                ExoplayInstance.myExoplay!!


                            videoSurfaceView.useController = true
                            videoSurfaceView.layoutParams.height = 250

                            videoSurfaceView.player = Variaveis.usPlayer
                            Variaveis.usPlayer!!
                                .playWhenReady = true
                            videoSurfaceView.controllerShowTimeoutMs = 100000
                            Variaveis.usPlayer!!
                                .setMediaSource(mediaSource!!, true)
                            Variaveis.usPlayer!!
                                .repeatMode = Player.REPEAT_MODE_OFF
                            Variaveis.usPlayer!!
                                .prepare()

                            pegartumbnail1 = null
                            // videosPegar becomes "" so that the message carries only the audio
                            // link.
                            videosPegar = ""
                            musics = message.toString()

                        }

                    }


                } else if (message.toString().contains(".mp4")) {
                    // The .mp4 link plays in the video layout and goes into videosPegar, and
                    // musics becomes "".
                    GlobalScope.launch {
                        delay(3000)

                        runOnUiThread {
                            ExoplayInstance.exoplay!!.visibility = View.VISIBLE
                            val myVideo =
                                MyExoplayer().iniciarExoplayer(
                                    this@ChatPublicoMqtt,
                                    message.toString()
                                )

                            Variaveis.usPlayer = myVideo[0].myPlay
                            val mediaSource: MediaSource? =
                                myVideo[0].myMediaSource
                            val videoSurfaceView: PlayerView =
                                ExoplayInstance.myExoplay!!


                            videoSurfaceView.useController = true
                            videoSurfaceView.layoutParams.height = 500
                            videoSurfaceView.controllerShowTimeoutMs = 3000

                            videoSurfaceView.player = Variaveis.usPlayer
                            Variaveis.usPlayer!!
                                .playWhenReady = true
                            Variaveis.usPlayer!!
                                .setMediaSource(mediaSource!!, true)
                            Variaveis.usPlayer!!
                                .repeatMode = Player.REPEAT_MODE_OFF
                            Variaveis.usPlayer!!
                                .prepare()

                            pegarValor = 1
                            pegartumbnail1 = null
                            videosPegar = message.toString()
                            musics = ""

                        }
                    }


                } else if (message.toString().contains("youtu")) {
                    val vd = if (message.toString().contains("https://youtu.be")) {
                        message.toString().replace("https://youtu.be/", "")
                    } else
                        message.toString()

                    // YouTube links need the stored email and name; without an email the screen
                    // closes.
                    val faceEmail = DadosBase(this@ChatPublicoMqtt).myDados("email")
                    val faceName = DadosBase(this@ChatPublicoMqtt).myDados("nome")
                    if (faceEmail == null) {
                        this@ChatPublicoMqtt.finish()
                        return

                    } else {
                        val numberText = "".replace("&", "")
                        // The whole shared text is URL-encoded and used as the video parameter of
                        // both posts.
                        val videoParam = URLEncoder.encode(message.toString(), "UTF-8")

                        // Form body posted to LINK16. It carries the video, the name and the
                        // StatusPosts photo, with every counter set to 0.
                        val url = "email=" + faceEmail + "&mensagem=" + numberText +
                                " &emojinlike=0 &emojindislike=0&emojincoracao=0&emojinzangado=0&emojinrindo=0&emojinolhocora=0&comentarios=0&" +
                                "imagem=&video=" + videoParam + "&videothumbnail=&nome=" + faceName + "&" +
                                "mensagemcomparti=&audio=&foto=" + StatusPosts.imagem + "&minhafoto=&emaildestinatario=$faceEmail&meunome="

                        val url1 = LINK16

                        // Form body posted to LINK15 with the same video, name and photo.
                        val url2 = "email=" + faceEmail + "&mensagem=&imagem=&video=" + videoParam + "&" +
                                "nome=" + faceName + "&visualizados=&audio=&foto=" + StatusPosts.imagem

                        val url3 = LINK15



                        // Both posts are made and the user is told the link was shared; nothing is
                        // added to the chat list.
                        WebViewPostGet().Post_Get(url2, url3, this@ChatPublicoMqtt)
                        WebViewPostGet().Post_Get(url, url1, this@ChatPublicoMqtt)


                        Toast.makeText(
                            this@ChatPublicoMqtt,
                            getString(R.string.Compartilhadostore),
                            Toast.LENGTH_LONG
                        ).show()
                    }

                } else {
                    val type = Variaveis.getValuesIntent.type
                    // Plain text with an image MIME type is passed to PegarGifs after three
                    // seconds. An "http" address becomes imagemEnviar.
                    if (type?.startsWith("image/") == true) {
                        GlobalScope.launch {
                            delay(3000)
                            runOnUiThread {
                                PegarGifs(Variaveis.getValuesIntent.getStringExtra(Intent.EXTRA_TEXT))
                            }
                        }
                    } else {
                        // Any other text is placed in the input field after three seconds, and the
                        // watcher copies it into mensagemEdit.
                        GlobalScope.launch {
                            delay(3000)
                            runOnUiThread {
                                exitText!!.setText(Variaveis.getValuesIntent.getStringExtra(Intent.EXTRA_TEXT))
                            }
                        }

                    }

                }
            }

            // Six seconds later the shared intent is replaced by an empty one, so the next resume
            // finds no "nome" and does not handle the same share twice. This must come after the
            // three-second tasks, which read the intent when they run.
            GlobalScope.launch {
                delay(6000)
                runOnUiThread {
                    Variaveis.getValuesIntent = Intent()
                }
            }

        }
        // The user is marked online on every resume and offline on every pause.
        OnlineOffLine().online(this@ChatPublicoMqtt)

        // FirebaseMensagem.publico is false while this screen is in front and true again after
        // onPause.
        FirebaseMensagem.publico = false
    }

    private var gifCarregado: Boolean = false

    override fun onPause() {
        super.onPause()
        // The user is marked offline as soon as the screen leaves the foreground.
        OnlineOffLine().offline(this)
        // Clearing the handler stops reloadLoop at its next tick.
        handler = null
        FirebaseMensagem.publico = true
    }

    /**
     * Stops the ad-moving loop, saves a notification time, updates the group count, and removes
     * this room's socket listeners. Only then does it clear the room id and disconnect the socket.
     */
    override fun onDestroy() {
        super.onDestroy()
        desativarLayout = false
        paraAdTempo = false
        if (Variaveis.usPlayer != null && Variaveis.usPlayer!!.isPlaying) {
        }
        // Stores the current time minus 300,000 ms, so the saved value lies five minutes in the
        // past.
        TimeNoti(this).salvarMensagemPreferencia(Date().time - 300000)
        // Runs while idGrupoTipo is still set; the method returns at once when it is null.
        pegarValorDados()
        if (MyApplication.socket != null) {
            try {
                // The listener names are rebuilt from idGrupo, which is cleared only afterwards;
                // that order matches the names registered in socketConection.
                MyApplication.socket?.off("join")
                MyApplication.socket?.off("recuperar")
                MyApplication.socket?.off("grupo2$idGrupo")
                MyApplication.socket?.off("userjoinedthechat$idGrupo")
                MyApplication.socket?.off("userdisconnect")
                MyApplication.socket?.off(idGrupo)
                MyApplication.socket?.off("digi$idGrupo")
                MyApplication.socket?.off("grupo$idGrupo")
                if (webSocketDigitando != null) webSocketDigitando!!.close(1000, "bye")
            } catch (e: Exception) {
            }
        }
        // Clearing the companion room id makes the next screen fall back to "otaku_animes" unless
        // something sets it first.
        idGrupo = null
        grupoSelecionado = false
        idComentario2 = null
        comentariosPosts = null
        if (MyApplication.socket != null) {
            // The socket object belongs to MyApplication, so this disconnect applies to every user
            // of that object.
            MyApplication.socket?.disconnect()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Shows an image and queues it for sending. A value containing "http" goes into imagemEnviar
     * and is sent as a URL; any other value, such as a saved JPEG path, goes into pegarImagem1 and
     * is uploaded on the next send. Null is ignored.
     */
    fun PegarGifs(imagerEmojis_e_Gifs: String?) {
        if (imagerEmojis_e_Gifs != null) {
            gifCarregado = false
            Glide.with(this).load(imagerEmojis_e_Gifs).format(DecodeFormat.PREFER_ARGB_8888)
                .into(CompartImagem!!)
            compart!!.visibility = View.VISIBLE
            CompartImagem!!.visibility = View.VISIBLE
            // The test only looks for "http" anywhere in the string, so an "https" address also
            // goes into imagemEnviar.
            if (imagerEmojis_e_Gifs.contains("http")) {
                imagemEnviar = imagerEmojis_e_Gifs
            } else {
                pegarImagem1 = imagerEmojis_e_Gifs
            }
        }
    }

    /**
     * Reads the current "quantidade" for idGrupoTipo and posts that count minus one to LINK49.
     * Nothing is posted when the count is 0 or below.
     */
    fun pegarValorDados() {
        if (idGrupoTipo == null) return

        val queue = Volley.newRequestQueue(this)
        val url = LINK61 + idGrupoTipo
        // Volley delivers the response on the main thread; the empty error listener ignores
        // failures.
        val stringRequest = JsonArrayRequest(
            Request.Method.GET,
            url,
            null,
            { response ->
                // Decrements the stored count for this group type on the server
                val jsonObject2 = JSONArray(response.toString())
                val jsonObject = jsonObject2.getJSONObject(0)
                val results = jsonObject.optString("quantidade")
                // For example, a stored count of 7 posts "quantidade=6" with the group type as the
                // id.
                if (results.toInt() > 0) {
                    val x = results.toInt() - 1

                    val parameters = "quantidade=$x&id=$idGrupoTipo"
                    val pegarQuantidade = LINK49
                    WebViewPostGet().Post_Get(parameters, pegarQuantidade, this)
                }
            }) { e ->

        }

        // Requests time out after 10 seconds and are retried the default number of times, with a
        // backoff multiplier of 1, so every attempt waits the same time.
        stringRequest.retryPolicy = DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f)
        queue!!.add(stringRequest)
    }

    /**
     * Each call handles exactly one pending item. The first non-null of video, thumbnail, audio
     * and image is uploaded and cleared; only when none is pending is a text message built and
     * sent. So a picked video with its thumbnail needs one call for the video and another for the
     * thumbnail. A full-screen ad is asked for on every call.
     */
    fun fazerUploadTodos() {
        if (pegarVideo1 != null) {
            pegarValor = 1
            uploadFile(pegarVideo1!!)
            pegarVideo1 = null
        } else if (pegartumbnail1 != null) {
            // The thumbnail waits in this branch until a call finds no pending video.
            pegarValor = 4
            uploadFile(pegartumbnail1!!)
            pegartumbnail1 = null
        } else if (pegaraudio1 != null) {
            pegarValor = 3
            uploadFile(pegaraudio1!!)
            pegaraudio1 = null
        } else if (pegarImagem1 != null) {
            pegarValor = 5
            uploadFile(pegarImagem1!!)
            pegarImagem1 = null
        } else {
            // The points value sent with the message comes from the Pontos preferences.
            var pontosMensagem = pontos!!.dadosUsuario["pontos"] as String?
            // Troca para um perfil aleatório
            if (email == "b32f9d9a887af327p" && paraMudarPerfil == true) {
                // This swap happens once per activity instance: after it, the email no longer
                // equals the literal and paraMudarPerfil is false.
                paraMudarPerfil = false
                // The random email and points are whole numbers below 1,000,000 and 10,000, turned
                // into text.
                email = Random().nextInt(1000000).toString()
                pontosMensagem = Random().nextInt(10000).toString()
                val j: JSONArray
                val j2: JSONArray
                j = JSONArray(ListaImagemNomes.nomesListar)
                j2 = JSONArray(ListaImagemNomes.imagensListar)
                // Picks a name by an index from 0 to 377; the photo index below runs from 0 to
                // 921. optString gives "" for an index outside the array.
                nome = j.optString(Random().nextInt(378))
                try {
                    // The first letter is made upper case and the rest lower case, so "sakura"
                    // becomes "Sakura". An empty name throws, and the catch keeps it unchanged.
                    val letra1 = nome!!.substring(0, 1).uppercase(Locale.ROOT)
                    val letra2 = nome!!.substring(1).lowercase(
                        Locale.ROOT
                    )
                    nome = letra1 + letra2
                } catch (e: Exception) {
                }
                foto = LINK62 + j2.optString(Random().nextInt(922))
            }

            // Fonts are read again at send time; a missing "fonte" saves the default and sends
            // fonte "" with colour "black".
            val fontes = Fontes(this)
            fonte = fontes.dadosUsuario["fonte"] as String?
            cor = fontes.dadosUsuario["cor"] as String?
            if (fonte == null) {
                fontes.salvarMensagemPreferencia("black", "")
                fonte = ""
                cor = "black"
            }
            // A missing message colour is saved as "#ffffff", but this message carries the null it
            // read.
            coresM =
                CoresFundoMensagem(this)
            val coresmensagema = coresM!!.dadosUsuario["coresmensagem"] as String?
            if (coresmensagema == null) {
                coresM!!.salvarMensagemPreferencia("#ffffff")
            }
            // The text is read from mensagemEdit, without the trimming used by the emptiness
            // check.
            val mensagemEditar = mensagemEdit!!.text.toString()

            // Substitui palavras proibidas por ****
            var textoMensagemEditar = mensagemEditar
            // The word list is parsed from a JSON array; each entry is matched as a substring, not
            // as a whole word.
            val palavras =
                JSONArray("['puta', 'calle', 'c\u00e1lle', 'mierd', 'merd','puto', 'zorra', 'vadia', 'sex', 'pene', 'fuck', 'mastu', 'bitch', 'pendej', 'chingad', 'virge', 'culo']")
            val tam = palavras.length()
            if (tam > 0) {
                for (i in 0 until tam) {
                    // The test runs on a lower-cased copy, and the replacement ignores case. For
                    // example "Sexta" contains "sex" and becomes "****ta".
                    if (textoMensagemEditar.lowercase(Locale.ROOT)
                            .contains(palavras[i].toString())
                    ) {
                        textoMensagemEditar =
                            textoMensagemEditar.replace(palavras[i].toString(), "****", ignoreCase = true)
                    }
                }
            }
            // The raw text of the local block file travels with the message as "rato", and is
            // stored with it. A receiver whose email appears in it drops the message.
            val ras = DadosOffline().lerFile("bloueadosusers", this)
            val rato = ras.toString()
            // The text is HTML-escaped and then wrapped; with fonte "b" and cor "red", "a<b"
            // becomes "<b><font color='red'>a&lt;b</font></b>".
            val smile = "<$fonte><font color='$cor'>${TextUtils.htmlEncode(textoMensagemEditar)}</font></$fonte>"
            // The stored font path travels as "reserva" and sets the typeface of the row on every
            // receiver.
            val reserva = letras!!.dadosUsuario["letras"] as String?
            val hora = Date().time
            val idGrupoMensagem = idGrupo
            val verificadosUser = VerificadoIcon().usarVerificado(this)
            val adminsMensagems = admin!!.dadosUsuario["admin"] as String?
            val itemDomen = ModelMensagem2(
                nome,
                email,
                null,
                imagemEnviar,
                email,
                smile,
                verificadosUser,
                foto,
                "0",
                null,
                musics,
                videosPegar,
                pontosMensagem,
                myTumbnail.toString(),
                null,
                null,
                idGrupoMensagem,
                fonte,
                coresmensagema,
                adminsMensagems,
                mensagemCompartilhada,
                hora.toString(),
                reserva, escudoprata.toString(),
                escudoouro.toString(),
                escudobronze.toString(),
                escudotriplo.toString(),
                escudocomespadas.toString(),
                zumbi6.toString(),
                zumbi7.toString(),
                bomb2.toString(),
                fonte3.toString(),
                cobra.toString(),
                vampiro.toString(),
                rato, barata.toString(), esfera1.toString(), esfera2.toString(), esfera3.toString(), esfera4.toString(), esfera5.toString(), esfera6.toString(), esfera7.toString()
            )
            if (idGrupo == null) {
                idGrupo = "otaku_animes"
            }
            val idGrupoMensagem2 = idGrupo
            run {
                // The message is stored in this room's table before it is appended to the list, so
                // both get it in the same order.
                val dbHandler = DBHandlerMyDados(this, idGrupoMensagem2)

                dbHandler.addNovaMensagem(nome, videosPegar, smile, foto, pontosMensagem, email, mensagemCompartilhada, musics, imagemEnviar, email , idGrupo, fonte, coresmensagema,  hora.toString(), reserva, vampiro, ras)
                listamensagens!!.add(itemDomen)
            }
            // An empty room without an adapter yet, for example before rodar finishes, gets one
            // here so the first message can be shown.
            if (mAdapter2 == null) {
                mAdapter2 = MyAdapter3(listamensagens!!)
                recyclerView!!.adapter = mAdapter2
                linearLayoutManager = LinearLayoutManager(this)
                linearLayoutManager!!.reverseLayout = false
                linearLayoutManager!!.stackFromEnd = true // Definir a pilha a partir do final
                recyclerView!!.layoutManager = linearLayoutManager
            }

            // Atualize apenas a posição inserida
            if (listamensagens!!.size > 0) {
                // Only the new last row is announced, and the list scrolls to it.
                mAdapter2!!.notifyItemInserted(listamensagens!!.size - 1)
                recyclerView!!.scrollToPosition(listamensagens!!.size - 1)
            }

            mDigitandoTela!!.visibility = View.GONE
            loading!!.visibility = View.GONE
            // The JSON mirrors the model. "ads" with "inativo" is added only in this path, and
            // "rato" carries the block file text.
            val `object` = JSONObject()
            try {
                `object`.put("mensagem", smile)
                `object`.put("email", email)
                `object`.put("foto", foto)
                `object`.put("video", videosPegar)
                `object`.put("pontos", pontosMensagem)
                `object`.put("nome", nome)
                `object`.put("videothumbnail", myTumbnail)
                `object`.put("likes", "0")
                `object`.put("mensagemcompart", mensagemCompartilhada)
                `object`.put("audio", musics)
                `object`.put("imagem", imagemEnviar)
                `object`.put("emaildestinatario", email)
                `object`.put("alerta", null)
                `object`.put("idgrupo", idGrupo)
                `object`.put("verificado", VerificadoIcon().usarVerificado(this))
                `object`.put("fontemensagem", fonte)
                `object`.put("corfundo", coresmensagema)
                `object`.put("adminis", admin!!.dadosUsuario["admin"])
                // "datas" is the send time in epoch milliseconds; receivers and rodar2 use it to
                // spot rows already stored.
                `object`.put("datas", hora)
                `object`.put("reserva", reserva)
                `object`.put("escudoprata", escudoprata)
                `object`.put("escudoouro", escudoouro)
                `object`.put("escudobronze", escudobronze)
                `object`.put("escudotriplo", escudotriplo)
                `object`.put("escudocomespadas", escudocomespadas)
                `object`.put("zumbi6", zumbi6)
                `object`.put("zumbi7", zumbi7)
                `object`.put("bomb2", bomb2)
                `object`.put("ads", "inativo")
                `object`.put("fonte3", fonte3)
                `object`.put("cobra", cobra)
                `object`.put("vampiro", vampiro)
                `object`.put("rato", ras)
                `object`.put("barata", barata)
                `object`.put("esfera1", esfera1)
                `object`.put("esfera2", esfera2)
                `object`.put("esfera3", esfera3)
                `object`.put("esfera4", esfera4)
                `object`.put("esfera5", esfera5)
                `object`.put("esfera6", esfera6)
                `object`.put("esfera7", esfera7)
                // Emitted on the UI thread through the companion emitirMensagem.
                runOnUiThread { emitirMensagem(`object`) }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // Clearing exitText fires its watcher, which also empties mensagemEdit.
            mensagemEdit!!.setText("")
            exitText!!.setText("")
            // The quote box, the image preview, its container and the emoji container are all
            // hidden after a send.
            layoutCompartilhado!!.visibility = View.GONE
            layoutCompartilhado!!.visibility = View.GONE
            CompartImagem!!.visibility = View.GONE
            compart!!.visibility = View.GONE
            frameLayout!!.visibility = View.GONE
            try {
                // '&' is removed from the text so that it cannot split the form fields; "a&b" is
                // sent as "mensagem=ab".
                val mensagem = "mensagem=" + textoMensagemEditar.replace("&", "")
                // The notification body carries the room title, room id, name, photo and a fixed
                // topic.
                val mensagemPlus = "nomegrupo=" + Variaveis.nomesGrupos + "&idgrupo=" + idGrupo + "&&nome=" + nome + "&imagem=" + foto+"&keyortopics=/topics/otaku"
                val postBody = mensagem + "&" + "email=" + email+"&" + mensagemPlus
                val link63 = LINK63
                // The notification post runs on the UI thread through postarEAtualizar.
                runOnUiThread { postarEAtualizar(postBody, link63, this) }
                // The attachment and quote state is reset, so the next message starts empty:
                // barata returns to "0" and vampiro to null.
                videosPegar = null
                musics = null
                imagemEnviar = null
                Notifi.imagerEmojis_e_Gifs = null
                boolean_ = true
                mensagemCompartilhada = null
                toglebuttonemojim = true
                vampiro = null
                barata = "0"
            } catch (e2: Exception) {
            }
            // If the shared player is still playing, the method returns and leaves the player
            // visible; otherwise the player area is hidden.
            loading2!!.visibility = View.GONE
            if (Variaveis.usPlayer != null && Variaveis.usPlayer!!.isPlaying) {
                return
            }
            if (Variaveis.usPlayer != null && Variaveis.usPlayer!!.isPlaying) {
                Variaveis.usPlayer!!.stop()
            }
            ExoplayInstance.exoplay!!.visibility = View.GONE
        }
        // Called at the end of every path, including each upload.
        AdsTelaCheia(this).loadAdsTimeline()
    }

    /**
     * Opens the mail app with a mailto address and a fixed subject line.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "SdCardPath")
    fun enviarPro(v: View) { // ENVIA EMAIL PARA DESENVOLVEDOR
        val sendIntent = Intent(Intent.ACTION_SENDTO)
        sendIntent.data = Uri.fromParts("mailto", "help@mail.example", null)
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Problemas no chat")
        startActivity(sendIntent)
    }

    /**
     * Clears the MensagensGerenciar list for this room, raises paralimitar by 50 and emits
     * "recuperar" with the room and the new count. From 0, calls ask for 50, then 100, then 150.
     */
    fun carregarMaisMensagens(){

        val carregar = MensagensGerenciar()
        // The cleared list is the one MensagensGerenciar returns for the room id; the room id must
        // not be null here.
        carregar.pegarLista(idGrupo!!).clear()

        paralimitar = paralimitar!! + 50
        paralimitar2 = paralimitar

        // onDestroy removes the "recuperar" listener by name.
        MyApplication.socket?.emit("recuperar", idGrupo, paralimitar)
    }

    private fun displayInMessagesList(message: String?){
    }

    fun loadMensagens(id: String) {
    }

    fun runAtraz3() {
    }

    /**
     * Replaced on every onCreateViewHolder. Each ViewHolder copies its views from it in the
     * constructor, so a holder keeps its own row's views after binding2 changes; the holder has to
     * be built right after inflation.
     */
    private lateinit var binding2: ModelmensagemBinding

    /**
     * Binds ModelMensagem2 rows to the message layout: who sent it, points, text with size
     * markers, quote, audio, video, image, time and the row buttons. All row actions are the
     * private functions below.
     */
    inner class MyAdapter3(private val dataSource: MutableList<ModelMensagem2>) :
        RecyclerView.Adapter<MyAdapter3.ViewHolder>() {
        /**
         * Its fields are read from binding2 when the holder is constructed, so the holder holds
         * the row inflated just before it.
         */
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            var botaopMusicas = binding2.botaopMusicas
            val verifi = binding2.verifi
            val play = binding2.botaop
            val layoutPontos = binding2.layoutPontos
            val crista0 = binding2.cristal0
            var pontos2 = binding2.pontos2
            var progressPontos = binding2.progressPontos
            val crista1 = binding2.cristal1

            val imagemOutro = binding2.imagemOutro
            val imagemperfil2 = binding2.imagemperfil2
            val paraStore = binding2.paraStore
            val denunciar = binding2.denunciar
            val ajustar = binding2.ajustar
            val fundoWhats = binding2.fundoWhats
            val bloco1Nome = binding2.bloco1Nome
            val linearFoto = binding2.linearFoto
            val traduzir = binding2.traduzir
            val progressbb = binding2.progressbb
            var reproduzirMusicas = binding2.reproduzirMusicas
            var tumbnail = binding2.tumbnail

            val admin2 = binding2.admin
            val reproduzir = binding2.reproduzir
            val adView2 = binding2.adView
            val relativo = binding2.reativo
            val textoLinha = binding2.textoLinha
            val pontos = binding2.pontos
            val mensagem = binding2.mensagem
            val nome = binding2.nome
            val mensagemfundoCor = binding2.mensagemfundoCor
            val layoutCompart2 = binding2.layoutCompart2
            val mensagemIcompart = binding2.mensagemIcompart
            val fullWeb2 = binding2.fullWeb2
            val fullWeb3 = binding2.fullWeb3
            val fullscreen = binding2.fullscreen
            val linhaImagem = binding2.linhaImagem
            val layouttext = binding2.layouttext
            val tempo = binding2.tempo
            val curtida = binding2.curtida
            val deletar = binding2.deletar
            val linear = binding2.linear
            val imagemperfil = binding2.imagemperfil
            val compartilharBotao = binding2.compartilharBotao
        }

        // Return a new holder instance
        @RequiresApi(Build.VERSION_CODES.M)
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {

            // Each new row inflates a fresh layout and stores it in binding2 before the holder
            // copies its views.
            binding2 =
                ModelmensagemBinding.inflate(layoutInflater, parent, false)
            val itemView = binding2.root

            return ViewHolder(itemView)
        }

        // Return the size of your dataset
        override fun getItemCount(): Int {
            // The count comes from dataSource, while binding reads listamensagens; both are the
            // same list object in this class.
            return this.dataSource.size
        }

        /**
         * Recycled rows are reset branch by branch: most visible states are set in both the if and
         * the else, so a row does not keep another message's look.
         */
        override fun onBindViewHolder(holder:ViewHolder, position:Int) {

            // The own email is read once per bind to tell own rows from others.
            val email0 = email
            val mensagem = listamensagens!![position]

            //Mensagem anterior
            val mensagem1: ModelMensagem2
            // The previous row is position−1, with a floor of 0. Grouping needs position1 > 1, so
            // rows 0 to 2 always show their header. For example, rows 3 and 2 from the same email
            // make row 3 hide its name and photo and use the green background.
            var position1 = position - 1
            if(position1<=0){
                position1=0
            }
            mensagem1 = listamensagens!![position1]

            if(mensagem.email==mensagem1.email&&position1>1){

                holder.bloco1Nome.visibility = View.GONE

                holder.linearFoto.visibility = View.GONE

                holder.ajustar.visibility = View.VISIBLE
                holder.fundoWhats.setBackgroundResource(R.drawable.background_tab_normal_ex9_verde)
            }else{

                holder.ajustar.visibility = View.GONE

                holder.bloco1Nome.visibility = View.VISIBLE

                holder.linearFoto.visibility = View.VISIBLE

                holder.fundoWhats.setBackgroundResource(R.drawable.background_tab)

            }


            //Denunciar
            holder.denunciar.setOnClickListener { view:View -> showMessageOptions(this@ChatPublicoMqtt, mensagem, this, position, view) }

            // Rows from others set scaleX to −1 on these views, which mirrors each view
            // horizontally. Own rows use 1, except layoutCompart2, which stays −1 in both cases,
            // and mensagemIcompart, which uses the opposite value.
            if(email0 != mensagem.email ){

                holder.linear.scaleX = -1f
                holder.textoLinha.scaleX = -1f
                holder.mensagem.scaleX = -1f
                holder.traduzir.scaleX = -1f
                holder.denunciar.scaleX = -1f
                holder.mensagemfundoCor.scaleX = -1f
                holder.layoutCompart2.scaleX= -1f
                holder.mensagemIcompart.scaleX= 1f
                holder.fullWeb2.scaleX = -1f
                holder.fullscreen.scaleX = -1f
                holder.linhaImagem.scaleX = 1f
                holder.layouttext.scaleX = -1f
                holder.tempo.scaleX = 1f
                holder.curtida.scaleX = -1f
                holder.deletar.scaleX = -1f
                holder.imagemperfil.scaleX = -1f

                holder.compartilharBotao.scaleX = -1f

                holder.admin2.scaleX = -1f

                holder.nome.scaleX = -1f
                holder.pontos.scaleX = -1f

                holder.verifi.scaleX = -1f

            }else{
                holder.linear.scaleX = 1f
                holder.textoLinha.scaleX = 1f
                holder.mensagem.scaleX = 1f
                holder.traduzir.scaleX = 1f
                holder.denunciar.scaleX = 1f
                holder.mensagemfundoCor.scaleX = 1f
                holder.layoutCompart2.scaleX= -1f
                holder.mensagemIcompart.scaleX= -1f
                holder.fullWeb2.scaleX = 1f
                holder.fullscreen.scaleX = 1f
                holder.linhaImagem.scaleX = 1f
                holder.layouttext.scaleX = 1f
                holder.tempo.scaleX = 1f
                holder.curtida.scaleX = 1f
                holder.deletar.scaleX = 1f
                holder.imagemperfil.scaleX = 1f

                holder.compartilharBotao.scaleX = 1f

                holder.admin2.scaleX = 1f

                holder.nome.scaleX = 1f
                holder.pontos.scaleX = 1f

                holder.verifi.scaleX = 1f
            }

            //Verificado
            if(mensagem.verificado != null){
                // The verified badge shows only for the exact text "sim".
                if(mensagem.verificado==("sim")){
                    holder.verifi.visibility = View.VISIBLE
                }else{
                    holder.verifi.visibility = View.GONE
                }
            }else{
                holder.verifi.visibility = View.GONE
            }

            //Borda Imagem
            if(mensagem.email=="b32f9d9a887af327B"||mensagem.adminis.equals("1")){
                // A fixed email literal or adminis "1" gets a green border with a corner radius of
                // 10; everyone else gets a white border with a radius of 80.
                holder.imagemperfil.setBorderWidth(5f)
                holder.imagemperfil.cornerRadius = 10f
                holder.imagemperfil.setBorderColor(Color.GREEN)
            }else{
                holder.imagemperfil.setBorderWidth(5f)
                holder.imagemperfil.cornerRadius = 80f
                holder.imagemperfil.setBorderColor(Color.WHITE)
            }

            //Nome
            if (mensagem.nome != null && mensagem.nome != "") {
                // An empty or missing name is shown as "OTAKU".
                holder.nome.text = mensagem.nome
            }else{
                holder.nome.text = "OTAKU"
            }



            //Pontos
            if (mensagem.pontos != null && mensagem.pontos != "") {
                // Points are shown as "XP: n". A value that is not a number counts as 0 for the
                // progress bar, while the label still shows the raw text.
                holder.layoutPontos.visibility = View.VISIBLE
                holder.pontos.text ="XP: "+ mensagem.pontos
                val valorPontos = mensagem.pontos!!.toLongOrNull() ?: 0L
                // Up to 99,999,999 the value becomes the progress; above that, progress is set to
                // 99,999,999 and the first crystal shows. For example "150000000" shows crista0
                // only.
                if (valorPontos <= 99999999) {
                    holder.progressPontos!!.progress = valorPontos.toInt()
                    holder.crista0.visibility = View.GONE
                    holder.crista1.visibility = View.GONE
                }else{
                    holder.progressPontos!!.progress = 99999999
                    holder.crista0.visibility = View.VISIBLE
                    holder.crista1.visibility = View.GONE
                    // From 3,162,000,712 both crystals are shown.
                    if (valorPontos >= 3162000712L) {
                        holder.crista0.visibility = View.VISIBLE
                        holder.crista1.visibility = View.VISIBLE
                    }
                }
            }else{
                holder.layoutPontos.visibility = View.GONE
                holder.progressPontos!!.progress = 0
                holder.pontos.text ="XP: 0"
                holder.crista0.visibility = View.GONE
                holder.crista1.visibility = View.GONE
            }

            //Titulo ou Mensagem normal
            if (Html.fromHtml(mensagem.mensagem) != null && Html.fromHtml(mensagem.mensagem).toString() !=("") && Html.fromHtml(mensagem.mensagem).toString() !=("null")) {


                // The stored text is changed in the model itself: "3d6" becomes an apostrophe and
                // "PP258GG" becomes "&", so later binds already see the replaced text.
                mensagem.mensagem = mensagem.mensagem!!.replace("3d6", "\'").replace("PP258GG", "&")

                // The text line shows only when the HTML renders to something other than "" or
                // "null".
                holder.textoLinha.visibility = View.VISIBLE

                //Traduzir
                holder.traduzir.setOnClickListener{view:View -> playLikeAndTranslate(this@ChatPublicoMqtt, mensagem, holder, view)}

                //Limitar a quantidade de caracteres
                if (mensagem.mensagem.toString().length > 400) {

                    // A message longer than 400 characters, markup included, is set with "..."
                    // appended, and the 403-character LengthFilter limits what the view keeps.
                    holder.mensagem.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(400))
                    holder.mensagem.text = Html.fromHtml(mensagem.mensagem)
                    holder.mensagem.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(403))
                    holder.mensagem.text = Html.fromHtml(mensagem.mensagem +"...")
                    // reserva holds an asset font path; a path that fails to load falls back to
                    // arial. An empty reserva is set to arial in the model only.
                    if (mensagem.reserva != null && mensagem.reserva != "") {
                        try {
                            typeface = Typeface.createFromAsset(assets, mensagem.reserva) //Fonte
                        } catch (e: Exception) {
                            mensagem.reserva = "font/arial.ttf"
                            typeface = Typeface.createFromAsset(assets, mensagem.reserva)
                        }

                        holder.mensagem.typeface = typeface
                    } else {
                        mensagem.reserva = "font/arial.ttf"
                    }
                    //Emoji
                    holder.mensagem.setShadowLayer(20f, 0f, 0f, 0x00000000)
                    // Same marker tiers as the input field: emoji sizes 120, 100, 80 and 70 with
                    // double line spacing, and 60 with single spacing when there is no marker.
                    if (mensagem.mensagem!!.contains("#####")) {
                        holder.mensagem.setLineSpacing(0f, 2f)
                        holder.mensagem.setEmojiconSize(120)
                    } else if (mensagem.mensagem!!.contains("####")) {
                        holder.mensagem.setLineSpacing(0f, 2f)
                        holder.mensagem.setEmojiconSize(100)
                    } else if (mensagem.mensagem!!.contains("###")) {
                        holder.mensagem.setLineSpacing(0f, 2f)
                        holder.mensagem.setEmojiconSize(80)
                    } else if (mensagem.mensagem!!.contains("##")) {
                        holder.mensagem.setLineSpacing(0f, 2f)
                        holder.mensagem.setEmojiconSize(70)
                    } else {

                        holder.mensagem.setEmojiconSize(60)
                        holder.mensagem.setLineSpacing(0f, 1f)

                    }

                    //Tamanho

                    if (mensagem.mensagem!!.contains("@@@@@")) {
                        // Text sizes 42, 37, 32 and 26 for five to two '@'; without a marker the
                        // font decides: 40, 30 or 20.
                        holder.mensagem.textSize = 42f
                    } else if (mensagem.mensagem!!.contains("@@@@")) {
                        holder.mensagem.textSize = 37f
                    } else if (mensagem.mensagem!!.contains("@@@")) {
                        holder.mensagem.textSize = 32f

                    } else if (mensagem.mensagem!!.contains("@@")) {
                        holder.mensagem.textSize = 26f
                    } else {
                        if (mensagem.reserva == "font/brasileirinha.ttf") {
                            holder.mensagem.textSize = 40f
                        } else if (mensagem.reserva == "font/beach.ttf") {
                            holder.mensagem.textSize = 30f
                        } else {
                            holder.mensagem.textSize = 20f
                        }
                    }
                    // "++" switches to plain text: the rendered text loses every '#', '@' and
                    // "++", and with them its HTML styling. For example "oi ##++" shows "oi ".
                    if (mensagem.mensagem!!.contains("++")) {
                        holder.mensagem.text = Html.fromHtml(mensagem.mensagem).toString().replace("#", "").replace("@", "").replace("++", "")
                    }
                } else {

                    // Texts containing "8845" have "7729" replaced with R.string.parabens44 and
                    // "8845" with R.string.pontos before they are shown. The model is changed, as
                    // above.
                    if (mensagem.mensagem!!.contains("8845"))
                    {
                        mensagem.mensagem = mensagem.mensagem!!.replace("7729", getString(R.string.parabens44))
                        mensagem.mensagem = mensagem.mensagem!!.replace("8845", getString(R.string.pontos))
                    }
                    holder.mensagem.text = Html.fromHtml(mensagem.mensagem)
                    // In this branch a reserva of "null" also falls back to arial.
                    if (mensagem.reserva != null && mensagem.reserva != "" && mensagem.reserva != "null") {
                        try {
                            typeface = Typeface.createFromAsset(assets, mensagem.reserva) //Fonte
                        } catch (e: Exception) {
                            mensagem.reserva = "font/arial.ttf"
                            typeface = Typeface.createFromAsset(assets, mensagem.reserva)
                        }

                        holder.mensagem.typeface = typeface
                    } else {
                        mensagem.reserva = "font/arial.ttf"
                    }

                    //Emoji
                    holder.mensagem.setShadowLayer(20f, 0f, 0f, 0x00000000)
                    if (mensagem.mensagem!!.contains("#####")) {
                        holder.mensagem.setLineSpacing(0f, 2f)
                        holder.mensagem.setEmojiconSize(120)
                    } else if (mensagem.mensagem!!.contains("####")) {
                        holder.mensagem.setLineSpacing(0f, 2f)
                        holder.mensagem.setEmojiconSize(100)
                    } else if (mensagem.mensagem!!.contains("###")) {
                        holder.mensagem.setLineSpacing(0f, 2f)
                        holder.mensagem.setEmojiconSize(80)
                    } else if (mensagem.mensagem!!.contains("##")) {
                        holder.mensagem.setLineSpacing(0f, 2f)
                        holder.mensagem.setEmojiconSize(70)
                    } else {

                        holder.mensagem.setEmojiconSize(60)
                        holder.mensagem.setLineSpacing(0f, 1f)

                    }

                    //Tamanho

                    if (mensagem.mensagem!!.contains("@@@@@")) {
                        holder.mensagem.textSize = 42f
                    } else if (mensagem.mensagem!!.contains("@@@@")) {
                        holder.mensagem.textSize = 37f
                    } else if (mensagem.mensagem!!.contains("@@@")) {
                        holder.mensagem.textSize = 32f

                    } else if (mensagem.mensagem!!.contains("@@")) {
                        holder.mensagem.textSize = 26f
                    } else {
                        if (mensagem.reserva == "font/brasileirinha.ttf") {
                            holder.mensagem.textSize = 40f
                        } else if (mensagem.reserva == "font/beach.ttf") {
                            holder.mensagem.textSize = 30f
                        } else {
                            holder.mensagem.textSize = 20f
                        }
                    }
                    if (mensagem.mensagem!!.contains("++")) {
                        holder.mensagem.text = Html.fromHtml(mensagem.mensagem).toString().replace("#", "").replace("@", "").replace("++", "")
                    }
                }

            }else{

                holder.textoLinha.visibility = View.GONE

            }

            //Cor da Mensagem
            if(mensagem.corfundo!=null&&mensagem.corfundo!=""&&mensagem.corfundo!="null"){
                // A colour string that parseColor rejects falls back to white, as do empty and
                // "null" values.
                try {
                    holder.mensagemfundoCor.setBackgroundColor(Color.parseColor(mensagem.corfundo))
                } catch (e: IllegalArgumentException) {
                    holder.mensagemfundoCor.setBackgroundColor(Color.parseColor("#FFFFFF"))
                }
            }else{
                holder.mensagemfundoCor.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }

            //Para Compartilhar
            if (mensagem.mensagemcompart != null && mensagem.mensagemcompart != ""&&mensagem.mensagemcompart != "null") {
                // Quoted text is shown as HTML. Its font comes from fontemensagem, with sizes 30,
                // 20 or 14 by font.
                holder.mensagemIcompart.text = Html.fromHtml(mensagem.mensagemcompart)

                //Fonte para compartilhar
                if (mensagem.fontemensagem != null && mensagem.fontemensagem != "") {
                    try {
                        typeface2 = Typeface.createFromAsset(assets, mensagem.fontemensagem)
                    } catch (e: Exception) {
                        mensagem.fontemensagem = "font/arial.ttf"
                        typeface2 = Typeface.createFromAsset(assets, mensagem.fontemensagem)
                    }
                    holder.mensagemIcompart.typeface = typeface2
                    if (mensagem.fontemensagem == "font/brasileirinha.ttf") {
                        holder.mensagemIcompart.textSize = 30f
                    } else if (mensagem.fontemensagem == "font/beach.ttf") {
                        holder.mensagemIcompart.textSize = 20f
                    } else {
                        holder.mensagemIcompart.textSize = 14f
                    }
                }
                // The quote box shows only when mensagemcompart has real content.
                holder.layoutCompart2.visibility = View.VISIBLE
            }else{
                holder.layoutCompart2.visibility = View.GONE
            }

            //Musica
            if(mensagem.audio != null && mensagem.audio != "" && mensagem.audio != "null"){

                // An audio row shows the music button and hides the video area; a later video
                // branch can still override that for the same row.
                holder.reproduzir.visibility = View.GONE
                holder.reproduzirMusicas!!.visibility = View.VISIBLE

                // The music button plays mensagem.audio through playVideo.
                holder.botaopMusicas!!.setOnClickListener { view:View ->playVideo(this@ChatPublicoMqtt, mensagem, view) }

            }else{

                holder.fullWeb2.visibility = View.GONE
                holder.reproduzirMusicas!!.visibility = View.GONE

            }
            //Video
            if(mensagem.video != null && mensagem.video != "" && mensagem.video != "null"){


                // A video row hides the music bar and shows the video area.
                holder.reproduzirMusicas!!.visibility = View.GONE
                holder.reproduzir.visibility = View.VISIBLE

                // The stored thumbnail is used when there is one; otherwise the video URL itself
                // is loaded into the thumbnail view. Errors show R.drawable.fundo_chat.
                if(mensagem.videothumbnail !=""&& mensagem.videothumbnail !="null" &&mensagem.videothumbnail !=null){
                    Glide.with(this@ChatPublicoMqtt).
                    load(mensagem.videothumbnail)
                            .error(R.drawable.fundo_chat)
                            .into(holder.tumbnail!!)
                } else{
                    Glide.with(this@ChatPublicoMqtt).
                    load(mensagem.video)
                            .error(R.drawable.fundo_chat)
                            .into(holder.tumbnail!!)
                }

                // The play button plays mensagem.video in the shared player.
                holder.play.setOnClickListener { view:View -> playVideoClick(this@ChatPublicoMqtt, mensagem, view) }

            }

            else{
                holder.fullWeb3.visibility = View.GONE
                holder.fullscreen.visibility = View.GONE
                holder.reproduzir.visibility = View.GONE
            }

            //Imagem
            if(mensagem.imagem != null && mensagem.imagem != "" && mensagem.imagem != "null"){

                // An image row hides the fullscreen and web views, loads the picture at 300x300
                // and opens it full screen on tap.
                holder.fullscreen.visibility = View.GONE
                holder.fullWeb2.visibility = View.GONE
                holder.linhaImagem.visibility = View.VISIBLE

                holder.linhaImagem.setOnClickListener { view:View ->imagemClick(this@ChatPublicoMqtt, mensagem, view) }
                holder.progressbb.visibility = View.VISIBLE
                Glide.with(this@ChatPublicoMqtt).load(mensagem.imagem).override(300, 300).into(holder.linhaImagem)

            }else{

                holder.linhaImagem.visibility = View.GONE
                holder.progressbb.visibility = View.GONE

            }

            //Imagem Perfil
            try {
                // Profile photos show only when the AtivarDesativarImagem "imagem" value is "1".
                val ativarDesativarImagem = AtivarDesativarImagem(this@ChatPublicoMqtt)
                if (ativarDesativarImagem.dadosUsuario["imagem"] == "1") {
                    Glide.with(this@ChatPublicoMqtt).load(mensagem.foto).override(100, 100).error(R.drawable.perfil).into(holder.imagemperfil)
                    holder.imagemperfil.visibility = View.VISIBLE
                } else {
                    holder.imagemperfil.visibility = View.GONE
                }
            } catch (e: Exception) {
            }

            //Botão para Story
            if (mensagem.imagem != null && mensagem.imagem != "" && mensagem.imagem != "null" || mensagem.audio != null && mensagem.audio != "" && mensagem.audio != "null" || mensagem.video != null && mensagem.video != "" && mensagem.video != "null") {
                // Rows with any media show the text area and no story button.
                holder.paraStore.visibility = View.GONE
                holder.layouttext.visibility = View.VISIBLE
            } else {

                // A text-only row shows the story button only when its text contains "#myStory";
                // otherwise the whole text area is hidden.
                if(mensagem.mensagem!!.contains("#myStory")) {

                    holder.layouttext.visibility = View.VISIBLE
                    holder.paraStore.visibility = View.VISIBLE
                    holder.paraStore.setOnClickListener { view:View -> paraStoreClick(this@ChatPublicoMqtt, view) }
                }
                else {
                    holder.paraStore.visibility = View.GONE
                    holder.layouttext.visibility = View.GONE
                }
            }


            val localCalendar = GregorianCalendar()
            localCalendar.timeZone
            try {
                // datas is epoch milliseconds, formatted as day-month-year and twelve-hour time in
                // the device time zone. A value that is not a number leaves the label unchanged.
                holder.tempo.text = DateFormat.format("dd-MM-yyyy / hh:mm a", mensagem.datas!!.toLong())
            } catch (e: Exception) {
            }

            //Esconder botão de curtida
            if (email0 == mensagem.email) {
                // The like button is hidden on own messages.
                holder.curtida.visibility = View.GONE
            } else {
                holder.curtida.visibility = View.VISIBLE
            }
            //Botão de curtida
            holder.curtida.setOnClickListener { view:View -> curtidaClick(this@ChatPublicoMqtt, holder, mensagem, view) }

            // Tapping the sender's photo opens it full screen.
            holder.imagemperfil.setOnClickListener { view:View -> perfilClick(this@ChatPublicoMqtt, mensagem, view) }
            // The second photo acts on the quoted author stored in vampiro.
            holder.imagemperfil2.setOnClickListener { view:View -> onUserClick(this@ChatPublicoMqtt, mensagem, mensagem1, view) }
            if (mensagem.vampiro != null && mensagem.vampiro != "null" && mensagem.vampiro != "" && mensagem.vampiro != "0") {
                // vampiro is the quoted author's JSON (nome, foto, email) from onMessageClick.
                // Their photo is shown when images are enabled; bad JSON is swallowed.
                try {
                    val photo = JSONObject(mensagem.vampiro).optString("foto")
                    val ativarDesativarImagem = AtivarDesativarImagem(this@ChatPublicoMqtt)
                    if (ativarDesativarImagem.dadosUsuario["imagem"] == "1") {
                        holder.imagemOutro.visibility = View.VISIBLE
                        Glide.with(applicationContext).load(photo).override(100, 100).error(R.drawable.perfil).into(holder.imagemperfil2)
                        holder.imagemperfil2.visibility = View.VISIBLE
                    } else {
                        holder.imagemperfil2.visibility = View.GONE
                    }
                } catch (e: Exception) {
                }
            } else {
                holder.imagemOutro.visibility = View.GONE
            }


            // The share button loads this message into the quote and media state for a reply.
            holder.compartilharBotao.setOnClickListener(View.OnClickListener { view -> onMessageClick(mensagem, this@ChatPublicoMqtt,view) })

            //Animação
            val animacaochat = Animacaochat(this@ChatPublicoMqtt)
            // The entry animation runs on every bind while the Animacaochat "animacao" value is
            // "ativo".
            val resumo = animacaochat.dadosUsuario["animacao"] as String?

            if (resumo != null) {
                // Only the exact value "ativo" starts the animation; any other stored value binds
                // without it.
                if (resumo == "ativo") {
                    val animacao: Animation = AnimationUtils.loadAnimation(this@ChatPublicoMqtt, R.anim.perfil)
                    holder.relativo.startAnimation(animacao)
                }
            }
            //Mostrar Crachar Admin
            if (mensagem.adminis == "1") {
                holder.admin2.visibility = View.VISIBLE
            } else {
                holder.admin2.visibility = View.GONE
            }

            // The first bound row hides the loading spinner, which stays hidden after that.
            loading!!.visibility = View.GONE
        }

        /**
         * Row menu with four items: report, block, delete and cancel. Report and block refuse the
         * user's own messages. Each accepted action removes the row at the captured position from
         * the adapter's list and redraws the whole list.
         */
        private fun showMessageOptions(
            activity: ChatPublicoMqtt,
            model: ModelMensagem2,
            adapter: MyAdapter3,
            position: Int,
            view: View
        ) {
            AlertDialog.Builder(activity).apply {
                setTitle(activity.getString(R.string.aviso2))
                setItems(
                    arrayOf(
                        activity.getString(R.string.denunciar),
                        activity.getString(R.string.bloquear),
                        activity.getString(R.string.apagar),
                        activity.getString(R.string.cancelar)
                    )
                ) { _, which ->
                    when (which) {
                        // Reporting one's own message only shows a toast.
                        0 -> if (activity.email == model.email) {
                            Toast.makeText(activity, "You Can't :)", Toast.LENGTH_LONG).show()
                        } else {
                            AlertDialog.Builder(activity, 2)
                                .setTitle(activity.getString(R.string.alerta2))
                                .setMessage(
                                    "((( " + model.nome + " )))\n" +
                                            activity.getString(R.string.denuncia22)
                                )
                                .setCancelable(false)
                                .setNegativeButton(activity.getString(R.string.cancelar)) { _, _ ->
                                    Toast.makeText(
                                        activity,
                                        activity.getString(R.string.cancelado),
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                                .setPositiveButton(activity.getString(R.string.denunciar)) { _, _ ->
                                    val json = JSONObject()
                                    // Report payload fields: email, name, photo and text of the
                                    // reported row.
                                    json.put("email", model.email)
                                    json.put("nome", model.nome)
                                    json.put("imagem", model.foto)
                                    json.put("mensagem", model.mensagem)

                                    // The notification text gets a fixed "Chat Público" prefix in
                                    // front of the reported text.
                                    val notificacao = JSONObject()
                                    notificacao.put("nome", model.nome)
                                    notificacao.put("mensagem", "Chat Público " + model.mensagem)
                                    notificacao.put("imagem", model.foto)
                                    notificacao.put("email", model.email)
                                    // The same notification is emitted on socketprivado to three
                                    // fixed ids.
                                    MyApplication.socketprivado?.emit(
                                        "notificar", notificacao.toString(), "b32f9d9a887af327"
                                    )
                                    MyApplication.socketprivado?.emit(
                                        "notificar", notificacao.toString(), "1635277394237"
                                    )
                                    MyApplication.socketprivado?.emit(
                                        "notificar", notificacao.toString(), "da35c0b37b04b78b"
                                    )

                                    val mensagem = model.mensagem!!
                                    val bytes = mensagem.toByteArray(Charset.defaultCharset())
                                    // The reported text is Base64-encoded so that it fits in the
                                    // form body. Base64.DEFAULT inserts line breaks into long
                                    // output.
                                    val mensagemBase64 = Base64.encodeToString(bytes, Base64.DEFAULT)
                                    val link13 = LINK13
                                    // Spaces in the name become "%20", so "a b" is sent as
                                    // "a%20b". The other fields are sent as they are.
                                    val nome = model.nome!!
                                    val dados = "email=" + model.email.toString() +
                                            "&nome=" + nome.replace(" ", "%20") +
                                            "&imagem=a&mensagem=" + mensagemBase64 +
                                            "&foto=" + model.foto +
                                            "&video=a&deletarlink=" + link13 +
                                            "&musica=a&denucianteid=" + activity.email.toString()
                                    // The report goes to LINK14 as a form body, with LINK13 as its
                                    // "deletarlink".
                                    WebViewPostGet().Post_Get(dados, LINK14, activity)
                                    Toast.makeText(
                                        activity,
                                        activity.getString(R.string.denunciaenviada),
                                        Toast.LENGTH_LONG
                                    ).show()
                                    // The row is removed locally right after the report is sent.
                                    adapter.dataSource.removeAt(position)
                                    adapter.notifyDataSetChanged()
                                }
                                .create().show()
                        }
                        // Blocking one's own message only shows a toast.
                        1 -> if (activity.email == model.email) {
                            Toast.makeText(activity, "You Can't :)", Toast.LENGTH_LONG).show()
                        } else {
                            AlertDialog.Builder(activity, 2)
                                .setTitle(activity.getString(R.string.alerta2))
                                .setMessage(activity.getString(R.string.blo1))
                                .setCancelable(true)
                                .setNegativeButton(activity.getString(R.string.cancelar)) { _, _ ->
                                    Toast.makeText(
                                        activity,
                                        activity.getString(R.string.cancelado),
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                                .setPositiveButton(activity.getString(R.string.bloquear)) { _, _ ->
                                    val emailBloqueado = model.email
                                    val nome = model.nome
                                    val foto = model.foto
                                    val meuEmail = DadosBase(activity).myDados("email")
                                    val users = BloquearUsers()
                                    // BloquearUsers records the block for this user's email, and
                                    // the blocked user's email, name and photo.
                                    users.comecar(activity, meuEmail!!, emailBloqueado!!, nome!!, foto!!)

                                    // Adds the blocked user to the offline list of blocked users
                                    val bloqueados = DadosOffline().lerFile("bloueadosusers", activity)
                                    // The block file must hold a JSON array. The new entry is
                                    // appended and the file rewritten, and every message filter in
                                    // this class reads that file.
                                    val listaBloqueados = JSONArray(bloqueados)
                                    val json = JSONObject()
                                    json.put("nome", model.nome)
                                    json.put("email", model.email)
                                    json.put("foto", model.foto)
                                    listaBloqueados.put(json)
                                    DadosOffline().gravarFile("bloueadosusers", listaBloqueados.toString(), activity)
                                    Toast.makeText(
                                        activity,
                                        activity.getString(R.string.blo2),
                                        Toast.LENGTH_LONG
                                    ).show()
                                    // The blocked user's row disappears at once; their other rows
                                    // are filtered out on the next load.
                                    adapter.dataSource.removeAt(position)
                                    adapter.notifyDataSetChanged()
                                }
                                .create().show()
                        }
                        // Another person's message, while the own email is not the fixed literal,
                        // is removed only from this list.
                        2 -> if (model.email != activity.email && activity.email != "b32f9d9a887af327") {
                            // Someone else's message: only removed from this list
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.com_sucesso),
                                Toast.LENGTH_LONG
                            ).show()
                            adapter.dataSource.removeAt(position)
                            adapter.notifyDataSetChanged()
                        } else {
                            WebView(activity).settings.javaScriptEnabled = true
                            // Own messages, or any message when the own email equals the fixed
                            // literal, are deleted on the server by loading LINK31 with the row's
                            // id and group.
                            WebViewPostGet().webLoad(
                                activity,
                                LINK31 + model.id + "&grupoid=" + model.idgrupo
                            )
                            adapter.dataSource.removeAt(position)
                            adapter.notifyDataSetChanged()
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.realizadocomsucesso),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        // Cancel only shows a toast.
                        3 -> Toast.makeText(
                            activity,
                            activity.getString(R.string.cancelado),
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                }
            }.create().show()
        }

        /**
         * Plays the like sound and translates the row's text through a hidden WebView that loads
         * LINK12 with the rendered text and the device language. A progress dialog stays until
         * three seconds after a read.
         */
        private fun playLikeAndTranslate(
            activity: ChatPublicoMqtt,
            model: ModelMensagem2,
            holder: ViewHolder,
            view: View
        ) {
            var mediaPlayer: MediaPlayer? = MediaPlayer.create(activity, R.raw.like)
            mediaPlayer!!.start()
            mediaPlayer!!.setOnCompletionListener {
                mediaPlayer!!.release()
                mediaPlayer = null
            }
            val traduzindo = ProgressDialog(activity).apply {
                setTitle(activity.getString(R.string.traduzindo))
                setMessage(activity.getString(R.string.espere))
                isIndeterminate = true
            }
            traduzindo.show()
            val wv = WebView(activity)
            wv.webChromeClient = WebChromeClient()
            wv.webViewClient = object : WebViewClient() {
                override fun onLoadResource(view: WebView?, url: String?) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // On every loaded resource the script reads the first element with class
                        // "mensagem". evaluateJavascript returns a JSON value, so "\"Hola\""
                        // arrives with quotes that are then stripped.
                        view!!.evaluateJavascript(
                            "document.getElementsByClassName(\"mensagem\")[0].innerText"
                        ) { value ->
                            if (value.replace("\"", "")
                                != Html.fromHtml(model.mensagem).toString()
                                && (value.replace("\"", "") != "null")
                            ) {
                                // The row shows the result only when it differs from the original
                                // rendered text and is not "null"; the model keeps the original.
                                holder.mensagem.text =
                                    value.replace("\"", "")
                                        .replace("<>", "")
                            }

                            // Each read schedules the dialog to close three seconds later.
                            Handler().postDelayed(
                                { traduzindo.dismiss() },
                                3000
                            )
                        }
                    } else traduzindo.dismiss()

                    super.onLoadResource(view, url)
                }
            }
            // JavaScript and DOM storage must be on, because the text is read by script from the
            // loaded page.
            with(wv.settings) {
                javaScriptEnabled = true
                minimumFontSize = 12
                javaScriptCanOpenWindowsAutomatically = true
                setDomStorageEnabled(true)
                pluginState = WebSettings.PluginState.ON
                savePassword = true
                setAppCacheEnabled(true)
                setAppCachePath(activity.cacheDir.path)
                saveFormData = true
                databaseEnabled = true
                loadWithOverviewMode = true
                setRenderPriority(WebSettings.RenderPriority.HIGH)
                useWideViewPort = true
                defaultTextEncodingName = "utf-8"
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            }
            // The language code, such as "pt", is sent as "idioma".
            val myigom = Locale.getDefault().language

            // Html.fromHtml turns the stored markup into plain text before it is appended to the
            // address.
            wv.loadUrl(
                "$LINK12${Html.fromHtml(
                    model.mensagem
                )}&idioma=$myigom"
            )
        }

        /**
         * Plays the row's audio address in the shared player: 250 pixels, controls shown for 1,000
         * seconds, no repeat.
         */
        private fun playVideo(
            activity: ChatPublicoMqtt,
            mensagem: ModelMensagem2,
            view: View
        ) {
            var mediaPlayer: MediaPlayer? = MediaPlayer.create(activity, R.raw.like)
            mediaPlayer!!.start()
            mediaPlayer!!.setOnCompletionListener {
                mediaPlayer!!.release()
                mediaPlayer = null
            }

            // Whatever is playing is stopped before the new source is loaded.
            if (Variaveis.usPlayer != null) {
                if (Variaveis.usPlayer!!.isPlaying) {
                    Variaveis.usPlayer!!.stop()
                }
            }
            val exoplay = ExoplayInstance.exoplay!!
            exoplay.visibility = View.VISIBLE

            val myExoplay = ExoplayInstance.myExoplay!!
            myExoplay.layoutParams.height = 250
            myExoplay.useController = true

            myExoplay.controllerShowTimeoutMs = 1000000

            // The first entry from MyExoplayer holds the player and the source for mensagem.audio.
            val list = MyExoplayer().iniciarExoplayer(
                activity, mensagem.audio!!
            )

            Variaveis.usPlayer = list[0].myPlay
            val myMediaSource =
                list[0].myMediaSource

            myExoplay.player = Variaveis.usPlayer
            Variaveis.usPlayer!!.playWhenReady = true
            Variaveis.usPlayer!!.setMediaSource(myMediaSource!!, true)
            Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
            Variaveis.usPlayer!!.prepare()
            // fecharvideoaudio is set false after playback starts, as in every other player setup
            // here.
            Variaveis.fecharvideoaudio = false
        }

        // Opens the options dialog for the author of the tapped message
        private fun onUserClick(mqttPublico: ChatPublicoMqtt,model: ModelMensagem2,model2: ModelMensagem2,v:View){
            // The person acted on comes from model.vampiro, the quoted author's JSON, not from the
            // row's own sender.
            var bee:MediaPlayer?=MediaPlayer.create(mqttPublico,R.raw.double_pop2)
            bee!!.start()
            bee!!.setOnCompletionListener {
                bee!!.release()
                bee = null
            }

            try{
                // A row without valid vampiro JSON throws here, and the catch ends the tap
                // silently.
                val foto = JSONObject(model!!.vampiro).optString("foto")
                val email = JSONObject(model!!.vampiro).optString("email")
                val nome = JSONObject(model!!.vampiro).optString("nome")
                // An empty or "null" email does nothing; the quoted user's own email only shows a
                // "my profile" toast.
                if(email!!.length > 0 && email.toString() != "null"){
                    if(email.toString().equals(mqttPublico.email)){
                        Toast.makeText(mqttPublico, mqttPublico.getString(R.string.meu_perfil),Toast.LENGTH_SHORT).show()
                    }else{
                        mqttPublico.apply {
                            val intent = Intent(this, PerfilDialogo::class.java)
                            intent.putExtra("foto",foto)
                            intent.putExtra("email",email)
                            intent.putExtra("nome",nome)
                            intent.putExtra("activities","chatpublico")
                            val alert = AlertDialog.Builder(this,2)
                            alert.setTitle(mqttPublico.getString(R.string.alerta2))
                            alert.setMessage(mqttPublico.getString(R.string.aviso2))
                            alert.setCancelable(true)
                            // "Add friend" posts URL-encoded name, photo, own id and the other
                            // email to LINK9.
                            alert.setNeutralButton(getString(R.string.adda)+" "+getString(R.string.amigos), { dialog, which ->
                                val prefs = PreferenciasSalvarDados(mqttPublico).getDadosUsuario()["id"] as String
                                val field = "nome=" + URLEncoder.encode(nome, "UTF-8") + "&foto=" + URLEncoder.encode(foto, "UTF-8") +"&email="+URLEncoder.encode(prefs, "UTF-8")+"&emailoutro="+URLEncoder.encode(email, "UTF-8")
                                val ur = LINK9
                                WebViewPostGet().Post_Get(field, ur,mqttPublico)
                                Toast.makeText(mqttPublico,getString(R.string.adicionado3),Toast.LENGTH_LONG).show()

                            })
                            // "Private chat" saves the other user, puts their name, photo and
                            // email into Variaveis.getValuesIntent, opens the start screen and
                            // closes this one.
                            alert.setNegativeButton(getString(R.string.chat_privado), { dialog, which ->
                                val dadosDL = DadosBase(mqttPublico)
                                dadosDL.salvarDadosOutroUsuario(email, nome.toString(), foto)
                                Variaveis.getValuesIntent.putExtra("nome",nome)
                                Variaveis.getValuesIntent.putExtra("foto",foto)
                                Variaveis.getValuesIntent.putExtra("privado",email)
                                val intent = Intent(mqttPublico, PrinciapalActivityInicio::class.java)
                                FragmentosGerenciar().pegarIntent(mqttPublico,"inicial", intent)
                                mqttPublico.finish()
                            })
                            // The positive button only closes the dialog.
                            alert.setPositiveButton(getString(R.string.cancelar), { dialog, which ->

                            })
                            alert.create().show()
                        }

                    }
                }



            }catch (e:Exception){

            }

        }

        // Loads the tapped message's text, image, audio or video into the share area
        private fun onMessageClick(model: ModelMensagem2,mqttPublico: ChatPublicoMqtt,v:View){
           // Builds a reply from the tapped row. Text becomes the quote, and the author's email
           // and JSON go into barata and vampiro. An image becomes imagemEnviar, audio becomes
           // musics and video becomes videosPegar, each prepared paused in the shared player.
           var mensagem =""
            if(Variaveis.usPlayer!=null){
                Variaveis.usPlayer!!.isPlaying
            }
            if(model!!.mensagem!!.length > 0 && model!!.mensagem.toString() != "null"){
                if(model!!.nome!!.length > 0){
                    // The quote starts with the author's name; name "kai" and text "oi" give
                    // "@kai<br>oi".
                    mensagem = "@"+ model.nome +"<br>"+ model.mensagem
                }else{
                    mensagem = model.mensagem.toString()
                }



                if (mensagem != ""){
                    compartilhada!!.text = Html.fromHtml(mensagem)
                    mensagemCompartilhada = mensagem
                    val json = JSONObject()
                    json.put("nome",model.nome)
                    json.put("foto",model.foto)
                    json.put("email",model.email)
                    // barata and vampiro set here are what the receivers' block filter and the
                    // second row photo read.
                    mqttPublico.barata =  model.email
                    mqttPublico.vampiro = json.toString()
                    layoutCompartilhado!!.visibility = View.VISIBLE
                    mqttPublico.compart!!.visibility = View.VISIBLE
                }
            }
            if(model!!.imagem != null){
                if(model!!.imagem!!.length > 0 && model!!.imagem.toString() != "null"){
                    val imagem = model!!.imagem
                    Glide.with(mqttPublico)
                        .load(imagem)
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .into(mqttPublico.CompartImagem!!)

                    // The image is sent by its URL; nothing is uploaded.
                    imagemEnviar = imagem
                    mqttPublico.compart!!.visibility = View.VISIBLE
                    mqttPublico.CompartImagem!!.visibility = View.VISIBLE
                }
            }

            if(model!!.audio != null){
                if(model!!.audio!!.length > 0 && model!!.audio.toString() != "null"){
                    val url = model!!.audio
                    // Audio is sent by its URL; videosPegar is set to "" so that only the audio
                    // travels.
                    musics = url
                    videosPegar = ""
                    ExoplayInstance.exoplay!!.visibility = View.VISIBLE


                    // While something is playing the method returns here, which also skips the
                    // video step below.
                    if(Variaveis.usPlayer!=null&&Variaveis.usPlayer!!.isPlaying){
                        return
                    }else{
                        val exoplayer = MyExoplayer()
                        val playes : List<Componentes> = exoplayer.iniciarExoplayer(mqttPublico,model.audio!!)
                        Variaveis.usPlayer = playes[0].myPlay
                        val  videoSourceMp4 = playes[0].myMediaSource

                        val exopla = ExoplayInstance.myExoplay!!

                        exopla.player = Variaveis.usPlayer
                        // The quoted audio is prepared but waits for the user to press play.
                        Variaveis.usPlayer!!.playWhenReady = false
                        exopla.setUseController(true)
                        Variaveis.usPlayer!!.setMediaSource(videoSourceMp4!!, true)
                        Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                        Variaveis.usPlayer!!.prepare()
                        Variaveis.fecharvideoaudio = false

                        mqttPublico.CompartImagem!!.visibility = View.GONE
                        imagemEnviar = null
                        exopla.layoutParams.height =  250
                        exopla.setControllerShowTimeoutMs(1000000)
                    }
                }
            }

            if(model!!.video != null){
                if(model!!.video!!.length > 0 && model!!.video.toString() != "null"){
                    val url = model!!.video
                    // Video is sent by its URL; musics is set to "" so that only the video
                    // travels.
                    videosPegar = url
                    musics = ""
                    ExoplayInstance.exoplay!!.visibility = View.VISIBLE

                    // The same early return as for audio when the player is busy.
                    if(Variaveis.usPlayer!=null&&Variaveis.usPlayer!!.isPlaying){
                        return
                    }else{
                        val exoplayer = MyExoplayer()
                        val playes : List<Componentes> = exoplayer.iniciarExoplayer(mqttPublico,model.video!!)
                        Variaveis.usPlayer = playes[0].myPlay
                        val  videoSourceMp4 = playes[0].myMediaSource

                        val  exopla =  ExoplayInstance.myExoplay!!
                        exopla.player = Variaveis.usPlayer
                        // The quoted video is prepared paused, with no controller, at 500 pixels.
                        Variaveis.usPlayer!!.playWhenReady = false
                        exopla.setUseController(false)
                        Variaveis.usPlayer!!.setMediaSource(videoSourceMp4!!, true)
                        Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                        Variaveis.usPlayer!!.prepare()
                        Variaveis.fecharvideoaudio = false

                        mqttPublico.CompartImagem!!.visibility = View.GONE
                        imagemEnviar = null
                        exopla.layoutParams.height = 500
                        exopla.setControllerShowTimeoutMs(3000)
                    }
                }
            }
        }

        private fun onPostError(e: VolleyError){

        }

        // Plays the message's video in the shared player, sized and set up for video.
        private fun playVideoClick(
            activity: ChatPublicoMqtt,
            mensagem: ModelMensagem2,
            view: View
        ) {
            // Plays the like sound, stops whatever is playing, and plays mensagem.video at 500
            // pixels without controls.
            var mediaPlayer: MediaPlayer? = MediaPlayer.create(activity, R.raw.like)
            mediaPlayer!!.start()
            mediaPlayer!!.setOnCompletionListener {
                mediaPlayer!!.release()
                mediaPlayer = null
            }

            if (Variaveis.usPlayer != null) {
                if (Variaveis.usPlayer!!.isPlaying) {
                    Variaveis.usPlayer!!.stop()
                }
            }
            val exoplay = ExoplayInstance.exoplay!!
            exoplay.visibility = View.VISIBLE

            val myExoplay = ExoplayInstance.myExoplay!!
            myExoplay.layoutParams.height = 500
            myExoplay.useController = false
            myExoplay.controllerShowTimeoutMs = 3000

            val list = MyExoplayer().iniciarExoplayer(
                activity, mensagem.video!!
            )

            Variaveis.usPlayer = list[0].myPlay
            val myMediaSource =
                list[0].myMediaSource

            myExoplay.player = Variaveis.usPlayer
            Variaveis.usPlayer!!.playWhenReady = true
            Variaveis.usPlayer!!.setMediaSource(myMediaSource!!, true)
            Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
            Variaveis.usPlayer!!.prepare()
            Variaveis.fecharvideoaudio = false
        }

        // Shows the message's image on the whole screen.
        private fun imagemClick(activity: ChatPublicoMqtt, mensagem: ModelMensagem2, view: View) {
            val intent = Intent(activity, Imagem_full::class.java)
            intent.putExtra("foto", mensagem.imagem)
            activity.startActivity(intent)
        }

        // Shows the author's profile photo on the whole screen.
        private fun perfilClick(activity: ChatPublicoMqtt, mensagem: ModelMensagem2, view: View) {
            val intent = Intent(activity, Imagem_full::class.java)
            intent.putExtra("foto", mensagem.foto)
            activity.startActivity(intent)
        }

        // A "#myStory" message tells that its author added a story. The button leaves the chat for
        // the start screen, whose stories row shows it.
        private fun paraStoreClick(activity: ChatPublicoMqtt, view: View) {
            // Plays the pop sound, opens the start screen through FragmentosGerenciar and closes
            // the chat.
            var mediaPlayer: MediaPlayer? = MediaPlayer.create(activity, R.raw.double_pop2)
            mediaPlayer!!.start()
            mediaPlayer!!.setOnCompletionListener {
                mediaPlayer!!.release()
                mediaPlayer = null
            }
            val intent = Intent(activity, PrinciapalActivityInicio::class.java)
            FragmentosGerenciar().pegarIntent(activity, "inicial", intent)
            activity.finish()
        }

        // Likes a message: sound, vibration and a shake, then, while Variaveis.paraCurtidas allows
        // it, an alert in the chat, the alert record for the author and a push to the author.
        private fun curtidaClick(
            activity: ChatPublicoMqtt,
            holder: ViewHolder,
            mensagem: ModelMensagem2,
            view: View
        ) {
            // The sound, an ad check, a 100 ms vibration and a shake of the row happen on every
            // tap.
            var mediaPlayer: MediaPlayer? = MediaPlayer.create(activity, R.raw.double_pop2)
            mediaPlayer!!.start()
            mediaPlayer!!.setOnCompletionListener {
                mediaPlayer!!.release()
                mediaPlayer = null
            }

            AdsTelaCheia(activity).loadAdsTimeline()

            val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(100L)

            holder.linear.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake))

            // Variaveis.paraCurtidas gates the alerts. It is set false right after ControleCurtida
            // runs, so later taps only give the sound, vibration and shake until something sets it
            // true again.
            if (Variaveis.paraCurtidas) {

                ControleCurtida().curtidas()
                Variaveis.paraCurtidas = false

                // Random six-digit hex colour for the alert text
                val cores = JSONArray("[\"a\",\"b\",\"c\",\"d\",\"e\",\"f\",\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\",\"7\",\"8\",\"9\"]")
                // Six independent picks from sixteen characters make a colour such as "a3f09b".
                val cor = "" + cores.get(Random().nextInt(cores.length())) +
                        cores.get(Random().nextInt(cores.length())) + cores.get(Random().nextInt(cores.length())) +
                        cores.get(Random().nextInt(cores.length())) + cores.get(Random().nextInt(cores.length())) +
                        cores.get(Random().nextInt(cores.length()))

                // The send time in epoch milliseconds goes to the alert record.
                val tempo = Date().time

                // Both names are HTML-escaped before they go into the alert markup.
                val alerta = "<'b'><font color='#" + cor + "'>Alert!<br>@" + TextUtils.htmlEncode(activity.nome.toString()) + " " +
                        activity.getString(R.string.curtiumensagem) + " @" + TextUtils.htmlEncode(mensagem.nome.toString()) + "!</font></'b'>"

                val pontosUsuario = activity.pontos!!.getDadosUsuario().get("pontos") as String?

                activity.enviarExtra(alerta)

                // LINK33 is loaded with the liker's name and photo, the author's email and the
                // "liked" text.
                WebViewPostGet().webLoad(
                    activity,
                    LINK33 + activity.nome + "&imagem=" + activity.foto + "&emailoutro=" + mensagem.email + "&mensagem=" +
                            activity.getString(R.string.curtiumensagem)
                )

                // The answer from LINK32 for the author's email is passed to EnviarAlertas
                // together with the alert, always for the room "otaku_animes"; errors are ignored.
                val link = LINK32 + mensagem.email
                val queue: RequestQueue = Volley.newRequestQueue(activity)
                queue.add(
                    StringRequest(Request.Method.GET, link,
                        { resposta ->
                            EnviarAlertas().enviarAlerta(
                                activity, activity.nome, alerta, activity.foto, activity.email, "", pontosUsuario, "", "",
                                "otaku_animes", tempo.toString(), resposta
                            )
                        },
                        { })
                )
            }
        }
    } // fecha MyAdapter
}
