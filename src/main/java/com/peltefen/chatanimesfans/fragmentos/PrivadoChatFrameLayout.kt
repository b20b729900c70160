package com.peltefen.chatanimesfans.fragmentos

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.ProgressDialog
import android.content.ContentResolver
import android.content.Context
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
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.StrictMode
import android.os.Vibrator
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.text.format.DateFormat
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
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cafe.adriel.androidaudioconverter.AndroidAudioConverter
import cafe.adriel.androidaudioconverter.callback.IConvertCallback
import cafe.adriel.androidaudioconverter.model.AudioFormat
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.nkzawa.emitter.Emitter
import com.github.nkzawa.socketio.client.IO
import com.github.squti.androidwaverecorder.WaveRecorder
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.AdmobNewView
import com.peltefen.chatanimesfans.AdsTelaCheia
import com.peltefen.chatanimesfans.BoqueioAsync
import com.peltefen.chatanimesfans.DadosOffline
import com.peltefen.chatanimesfans.Entrar
import com.peltefen.chatanimesfans.ImagemVer
import com.peltefen.chatanimesfans.Imagem_full
import com.peltefen.chatanimesfans.LINK12
import com.peltefen.chatanimesfans.LINK13
import com.peltefen.chatanimesfans.LINK14
import com.peltefen.chatanimesfans.LINK32
import com.peltefen.chatanimesfans.LINK33
import com.peltefen.chatanimesfans.LINK5
import com.peltefen.chatanimesfans.LINK56
import com.peltefen.chatanimesfans.LINK57
import com.peltefen.chatanimesfans.LINK58
import com.peltefen.chatanimesfans.LINK59
import com.peltefen.chatanimesfans.LINK8
import com.peltefen.chatanimesfans.LINK9
import com.peltefen.chatanimesfans.LINK98
import com.peltefen.chatanimesfans.MyApplication
import com.peltefen.chatanimesfans.MyExoplayer
import com.peltefen.chatanimesfans.MyExoplayer2
import com.peltefen.chatanimesfans.Notifi
import com.peltefen.chatanimesfans.PaginaDeBloqueio
import com.peltefen.chatanimesfans.PrinciapalActivityInicio
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.RealPathUtil
import com.peltefen.chatanimesfans.RecuperarDadosChats
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.Video_sources
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.aasqllite.DBHandlerMyDados
import com.peltefen.chatanimesfans.abretro.VerificadoIcon
import com.peltefen.chatanimesfans.activities.BloquearUsers
import com.peltefen.chatanimesfans.adapters.EnviarAlertas
import com.peltefen.chatanimesfans.base.activities.DoarPontos
import com.peltefen.chatanimesfans.databinding.ChatPublicomqttBinding
import com.peltefen.chatanimesfans.models.ModelMensagem2
import com.peltefen.chatanimesfans.mqtt.ChatPublicoMqtt
import com.peltefen.chatanimesfans.salvos.Admin
import com.peltefen.chatanimesfans.salvos.Animacaochat
import com.peltefen.chatanimesfans.salvos.AtivarDesativarImagem
import com.peltefen.chatanimesfans.salvos.CoresFundoMensagem
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.DesativarAtivarNotificacao
import com.peltefen.chatanimesfans.salvos.Fontes
import com.peltefen.chatanimesfans.salvos.FundoImagem
import com.peltefen.chatanimesfans.salvos.Letras
import com.peltefen.chatanimesfans.salvos.LocalTime
import com.peltefen.chatanimesfans.salvos.Pontos
import com.peltefen.chatanimesfans.salvos.PreferenciasSalvarDados
import com.peltefen.chatanimesfans.salvos.Tradutor
import com.peltefen.chatanimesfans.salvos.UltimaMensagemPuePr
import io.github.rockerhieu.emojicon.EmojiconEditText
import io.github.rockerhieu.emojicon.EmojiconGridFragment
import io.github.rockerhieu.emojicon.EmojiconTextView
import io.github.rockerhieu.emojicon.EmojiconsFragment
import io.github.rockerhieu.emojicon.emoji.Emojicon
import java.io.File
import java.io.FileOutputStream
import java.net.URISyntaxException
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.jvm.JvmStatic
import kotlin.text.contains
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject


// Private chat fragment. onResume checks the private socket listeners, loads content shared
// through the incoming intent and starts the matching playback. The fragment also handles
// incoming private messages, the emoji input helpers and the socket connection that loads the
// conversation and attaches the adapter. Tapping a message can fill the fragment's sharing area
// or open per-sender actions.
class PrivadoChatFrameLayout : Fragment() {
    /**
     * The other user's email with spaces removed. It names the private-socket event registered in
     * socketConection, is the recipient in both payloads fazerUploadTodos emits, and is part of
     * the typing-event name. It is read from DadosBase in onActivityCreated, then read again and
     * stripped inside the delayed setup.
     */
    var emailPrivado: String? = null
    /**
     * The visible message editor, created by createEditTextWithContentMimeTypes and placed in
     * layout. Its watcher copies each change into mensagemEdit, which is the field
     * fazerUploadTodos actually reads, and the emoji helpers insert into and delete from it.
     */
    var exitText: EmojiconEditText? = null
    /**
     * Container for exitText; onActivityCreated removes its first child, if any, before adding a
     * freshly built editor, so rerunning the setup replaces the editor instead of stacking a
     * second one.
     */
    private var layout: LinearLayout? = null
    /**
     * Host context stored in onAttach; almost every method dereferences it with !!, so none of
     * them may run before the fragment is attached.
     */
    var myContext: Context? = null
    /**
     * The other user's email as read in onResume; rodarTudo returns at once while it is null and
     * combines it with email to name the per-conversation list kept by MensagensGerenciar.
     */
    private var paraOemail: String? = null
    // The other user's name and email as last shown; lockOutraPg keeps the reload from
    // DadosBase in onResume to a single time.
    private var username: TextView? = null
    private var emailOutro: String? = null
    private var lockOutraPg = false
    /**
     * Points at this fragment once onActivityCreated has run; the delayed coroutines test
     * pegarFragment!!.isVisible before touching views, so they depend on onActivityCreated having
     * run first.
     */
    var pegarFragment: Fragment? = null
    /**
     * Code for the kind of file being uploaded, set just before uploadFile: 1 for video, 4 for a
     * thumbnail, 3 for audio and 5 for an image, as chosen in fazerUploadTodos. The shared-video
     * paths and the MP3 conversion callback also set it.
     */
    var pegarValor = 0
    var escolher = "Fotos"

    /**
     * Runs on each resume: makes sure a typing listener exists, refreshes the partner's identity
     * in the background, re-reads both emails, and then, when the stored launch intent carries a
     * "nome" extra, stages or plays the content shared through it. Each branch that touches views
     * waits 3 s and checks that the fragment is visible, because the views are bound in the 2 s
     * delayed block of onActivityCreated. super.onResume() is called last.
     */
    @SuppressLint("SetTextI18n")
    override fun onResume() {
        //---------------------------------proteção com listeners------------------------------------------------------------
        if (!MyApplication.socketprivado?.hasListeners("digi$emailPrivado$email")!!) {
            digi2()
        }

        // Runs off the main thread. When the header still shows the user's own name and email, the
        // partner has not been loaded yet, so both are re-read from DadosBase's stored other-user
        // data; lockOutraPg makes this happen at most once per instance.
        Thread {
            if (!lockOutraPg) {
                Variaveis.outroID = username?.text.toString()
                emailOutro = emailOutro?.lowercase()

                if (Variaveis.outroID == Variaveis.username && emailOutro == Variaveis.email) {
                    myContext = context
                    lockOutraPg = true
                    Variaveis.outroID = DadosBase(myContext!!).dadosOutroUsuarioPegar("username")
                    emailOutro = DadosBase(myContext!!).dadosOutroUsuarioPegar("email")
                }
            }
        }.start()

//--------------------MOSTRAR IMAGENS VINDAS DE OUTRA ACTIV---------------------------------------
//pegar se tem variaveis de outra activ

        if (Variaveis.paraPegarImagem != null) {
            // The 3 s wait outlasts the 2 s setup delay in onActivityCreated, which assigns
            // CompartImagem; mostrarImagensShare returns without effect while that view is null.
            // Clearing Variaveis.paraPegarImagem afterwards keeps the same image from being staged
            // again on the next resume.
            GlobalScope.launch {
                delay(3000)
                if (pegarFragment!!.isVisible) {
                    requireActivity().runOnUiThread {
                        mostrarImagensShare(Variaveis.paraPegarImagem)
                        Variaveis.paraPegarImagem = null }
                }
            }

        }

        // Loads a banner only when AdmobNewView reports that one may be shown for
        // Variaveis.myTime.
        if (AdmobNewView(myContext!!).isAdAvailableBanner(Variaveis.myTime)) {
            AdmobNewView(myContext!!).loadAds()
        }
        // Own email and partner email are re-read on every resume; paraOemail must be non-null for
        // the block lookup below and is also the gate rodarTudo checks.
        email = DadosBase(myContext!!).myDados("email")
        paraOemail = DadosBase(myContext!!).dadosOutroUsuarioPegar("email")

        val ver = BloquearUsers()
        ver.procurarBloqueio(myContext!!, paraOemail!!)

        // Records the partner's email in Notifi.outroId while this chat is on screen.
        Notifi.outroId = DadosBase(myContext!!).dadosOutroUsuarioPegar("email")
        AdmobNewView(myContext!!).gone()
        // Shared content is handled only when the intent kept in Variaveis.getValuesIntent has a
        // "nome" extra. A stream extra means a file whose path is in the "files" extra and whose
        // MIME type picks image, video or audio handling; without a stream the EXTRA_TEXT value is
        // examined as a link or as plain text.
        if (Variaveis.getValuesIntent.getStringExtra("nome") != null) {

            if (Variaveis.getValuesIntent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) != null) {
                // The "files" extra must exist whenever a stream is attached; the !! throws
                // otherwise.
                val pegarImageShare = Variaveis.getValuesIntent.getStringExtra("files")!!
                Log.e("VACASLOCA", pegarImageShare)
                Log.e("VACASLOCA", Variaveis.getValuesIntent.type.toString())

                // Images are only staged: mostrarImagensShare shows the preview and, since a local
                // path contains no "http", places it in pegarImagem1 to be uploaded on the next
                // send.
                if (Variaveis.getValuesIntent.type != null && Variaveis.getValuesIntent.type!!.startsWith("image/")) {
                    GlobalScope.launch {
                        delay(3000)
                        if (pegarFragment!!.isVisible) {
                            requireActivity().runOnUiThread {
                                mostrarImagensShare(pegarImageShare)
                            }
                        }
                    }
                } else if (Variaveis.getValuesIntent.type != null && Variaveis.getValuesIntent.type!!.startsWith("video/")) {
                    // pegarValor is set to 1 right away. After the delay the video plays in the
                    // host activity's player at 500 px with controls, and its path is staged in
                    // pegarVideo1, which fazerUploadTodos uploads before any other pending file.
                    pegarValor = 1
                    GlobalScope.launch {
                        delay(3000)
                        if (pegarFragment!!.isVisible) {
                            requireActivity().runOnUiThread {
                                (myContext as PrinciapalActivityInicio).exoplayPrinc!!.visibility = View.VISIBLE
                                val pegarLink = MyExoplayer().iniciarExoplayer(myContext!!, Uri.parse(pegarImageShare).toString())

                                Variaveis.usPlayer = pegarLink[0].myPlay
                                val myMediaSource = pegarLink[0].myMediaSource


                                (context as PrinciapalActivityInicio).myExoplayPrinc!!.setUseController(true)
                                (context as PrinciapalActivityInicio).myExoplayPrinc!!.layoutParams.height =
                                    500
                                (context as PrinciapalActivityInicio).myExoplayPrinc!!.player =
                                    Variaveis.usPlayer
                                Variaveis.usPlayer!!.playWhenReady = true
                                Variaveis.usPlayer!!.setMediaSource(myMediaSource!!, true)
                                Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                                Variaveis.usPlayer!!.prepare()
                                // Only the video slot stays filled, so the next send uploads
                                // exactly this file.
                                pegartumbnail1 = null
                                pegarVideo1 = pegarImageShare
                                pegaraudio1 = null

                            }
                        }
                    }
                } else if (Variaveis.getValuesIntent.type != null && Variaveis.getValuesIntent.type!!.startsWith("audio/")) {
                    // Audio gets a 300 px player whose controls stay up for 100000 ms; the path is
                    // staged in pegaraudio1 and the video and thumbnail slots are cleared, so this
                    // audio is the next upload.
                    GlobalScope.launch {
                        delay(3000)
                        if (pegarFragment!!.isVisible) {
                            requireActivity().runOnUiThread {
                                (myContext as PrinciapalActivityInicio).exoplayPrinc!!.visibility = View.VISIBLE
                                val pegarLink = MyExoplayer().iniciarExoplayer(myContext!!, Uri.parse(pegarImageShare).toString())

                                Variaveis.usPlayer = pegarLink[0].myPlay
                                val myMediaSource = pegarLink[0].myMediaSource


                                (context as PrinciapalActivityInicio).myExoplayPrinc!!.setUseController(true)
                                (context as PrinciapalActivityInicio).myExoplayPrinc!!.layoutParams.height =
                                    300
                                (context as PrinciapalActivityInicio).myExoplayPrinc!!.player =
                                    Variaveis.usPlayer
                                Variaveis.usPlayer!!.playWhenReady = true
                                (context as PrinciapalActivityInicio).myExoplayPrinc!!.setControllerShowTimeoutMs(
                                    100000
                                )
                                Variaveis.usPlayer!!.setMediaSource(myMediaSource!!, true)
                                Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                                Variaveis.usPlayer!!.prepare()
                                pegartumbnail1 = null
                                pegarVideo1 = null
                                pegaraudio1 = pegarImageShare
                            }
                        }
                    }
                }
            } else {

                // Without a stream the text extra decides: a value containing ".mp3" is played and
                // sent as an audio link, ".mp4" as a video link, an image MIME type with text is
                // shown as a picture, and anything else is typed into the editor. toString() turns
                // a missing extra into "null", which matches neither extension check.
                val pegarTextShare = Variaveis.getValuesIntent.getStringExtra(Intent.EXTRA_TEXT)
                //-------------------PLAY MUSICA POR LINK----------------------------------

                if (pegarTextShare.toString().contains(".mp3")) {

                    // The link is not uploaded: it is kept in musics and goes out as the audio
                    // field of the next text message.
                    GlobalScope.launch {
                        delay(3000)
                        if (pegarFragment!!.isVisible) {
                            requireActivity().runOnUiThread {
                                (myContext as PrinciapalActivityInicio).exoplayPrinc!!.visibility = View.VISIBLE
                                val pegarLink = MyExoplayer().iniciarExoplayer(myContext!!, pegarTextShare.toString())
                                Variaveis.usPlayer = pegarLink[0].myPlay
                                val myMediaSource = pegarLink[0].myMediaSource
                                (context as PrinciapalActivityInicio).myExoplayPrinc!!.setUseController(true)
                                (context as PrinciapalActivityInicio).myExoplayPrinc!!.layoutParams.height =
                                    300
                                (context as PrinciapalActivityInicio).myExoplayPrinc!!.player =
                                    Variaveis.usPlayer
                                Variaveis.usPlayer!!.playWhenReady = true
                                (context as PrinciapalActivityInicio).myExoplayPrinc!!.setControllerShowTimeoutMs(
                                    100000
                                )
                                Variaveis.usPlayer!!.setMediaSource(myMediaSource!!, true)
                                Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                                Variaveis.usPlayer!!.prepare()
                                pegartumbnail1 = null
                                pegarVideo1 = null
                                musics = pegarTextShare
                            }
                        }
                    }
                }
                //-------------------PLAY VIDEO POR LINK----------------------------------
                else if (pegarTextShare.toString().contains(".mp4")) {
                    // The link is kept in videosPegar and goes out as the video field of the next
                    // text message; pegarValor is also set to 1.
                    GlobalScope.launch {
                        delay(3000)
                        if (pegarFragment!!.isVisible) {
                            requireActivity().runOnUiThread {
                                (myContext as PrinciapalActivityInicio).exoplayPrinc!!.visibility = View.VISIBLE
                                val pegarLink = MyExoplayer().iniciarExoplayer(myContext!!, pegarTextShare.toString())

                                Variaveis.usPlayer = pegarLink[0].myPlay
                                val myMediaSource = pegarLink[0].myMediaSource


                                (context as PrinciapalActivityInicio).myExoplayPrinc!!.setUseController(true)
                                (context as PrinciapalActivityInicio).myExoplayPrinc!!.layoutParams.height =
                                    500
                                (context as PrinciapalActivityInicio).myExoplayPrinc!!.player =
                                    Variaveis.usPlayer
                                Variaveis.usPlayer!!.playWhenReady = true
                                Variaveis.usPlayer!!.setMediaSource(myMediaSource!!, true)
                                Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                                Variaveis.usPlayer!!.prepare()
                                pegarValor = 1
                                pegartumbnail1 = null
                                videosPegar = pegarTextShare
                                pegaraudio1 = null
                            }
                        }
                    }
                } else if (Variaveis.getValuesIntent.type != null && Variaveis.getValuesIntent.type!!.startsWith("image/")
                ) {

                    // The text extra is treated as the image address: one containing "http" is
                    // staged in imagemEnviar and sent as a link, anything else lands in
                    // pegarImagem1 for upload.
                    GlobalScope.launch {
                        delay(3000)
                        if (pegarFragment!!.isVisible) {
                            requireActivity().runOnUiThread {
                                val pegarImageShare =
                                    Variaveis.getValuesIntent.getStringExtra(Intent.EXTRA_TEXT)

                                mostrarImagensShare(pegarImageShare)
                            }
                        }
                    }
                } else {

                    // Plain text: EXTRA_TEXT must be present, since the !! below throws otherwise.
                    // After the delay it is written into exitText, whose watcher copies it into
                    // mensagemEdit so the send button sees it.
                    Log.e("VACASLOCA1", "${Variaveis.getValuesIntent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM)}")
                    val pegarImageShare =
                        Variaveis.getValuesIntent.getStringExtra(Intent.EXTRA_TEXT)!!
                    Log.e("VACASLOCA2", pegarImageShare)


                    GlobalScope.launch {
                        delay(3000)
                        if (pegarFragment!!.isVisible) {
                            requireActivity().runOnUiThread {
                                exitText!!.setText(
                                    Variaveis.getValuesIntent.getStringExtra(
                                        Intent.EXTRA_TEXT
                                    ).toString()
                                )
                            }
                        }
                    }
                }
            }
//---------------------------------------------------------------------------------------------------------------------------------------
//---------------------------------------------------------------------------------------------------------------------------------------

            GlobalScope.launch { ResetIntentAfterDelay().reset() }
        }
        super.onResume()
    }

    /**
     * Class-level values shared by every instance of this fragment and read by the adapter
     * callbacks that receive a fragment as a parameter: the user's own name, email and photo, the
     * font tag and colour for outgoing text, the quoted text for the next message and the
     * emoji-panel flag.
     */
    companion object {
        /**
         * The user's own email; fazerUploadTodos sends it as the sender, and socketConection and
         * rodarTudo compare it with incoming senders to drop the user's own echoes.
         */
        var email: String? = null
        var nome: String? = ""
        var imagem: String? = null
        @JvmField
        var toglebuttonemojim = true

        /**
         * Reads the message JSON stored as a string under "message" in the first socket argument;
         * optString turns missing keys into "". The message is added only when the list already
         * has at least one row and emailPrivado is set; it is then saved to the juntar table,
         * announced as inserted at the last index, and scrolled to unless the reader is further
         * up. Any exception is printed and the message is dropped.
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
                // An empty list means no history has been loaded into it, so a live message
                // arriving first is not added here.
                if (layout.listamensagens!!.size >= 1) {
                    if (layout.emailPrivado != null) {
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
         * Does a blocking HTTP read, so it must be called off the main thread, as socketConection
         * does with a new Thread; the text is then passed to rodar2 on the UI thread. Any failure
         * is only logged, so rodar2 does not run and the waiting overlay keeps its current state.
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

        /**
         * juntar must already be set by onActivityCreated; otherwise the !! throws on the UI
         * thread.
         */
        private fun deliverRemoteData(layout: PrivadoChatFrameLayout, lerDados: String) {
            layout.rodar2(lerDados, layout.juntar!!)
        }

        /**
         * Tag name that fazerUploadTodos wraps around outgoing text, read from Fontes; cor is the
         * colour of the inner font tag.
         */
        var fonte: String? = null
        var cor: String? = null
        /**
         * Quoted text attached to the next message, set by mostrarConteudo and cleared by its
         * confirmation dialog, the close button and a text send; the send button turns null into
         * "" before the payload is built.
         */
        var mensagemCompartilhada: String? = null

        /**
         * Normalised to "" by the send button; the thumbnail actually sent is myTumbnail.
         */
        var videothumbnail: String? = null
        /**
         * Copy of the own photo URL, passed to the like notification load and the like alert in
         * the adapter callbacks.
         */
        var imagem2: String? = null
        var paraFecharORNOR: Boolean? = false
        var mytab: String? = null


        /**
         * Creates the fragment with the section number stored under "section_number" in its
         * arguments.
         */
        @JvmStatic
        fun newInstance(sectionNumber: Int): PrivadoChatFrameLayout {
            return PrivadoChatFrameLayout().apply {
                arguments = Bundle().apply {
                    putInt("section_number", sectionNumber)
                }
            }
        }
    }

    var root1: View? = null
    var root2: View? = null
    /**
     * Preview of the staged image; while it is null, mostrarImagensShare does nothing, which is
     * why the shared-content paths wait for setup.
     */
    var CompartImagem: ImageView? = null
    var compart: LinearLayout? = null
    /**
     * Staging fields fall into two groups: imagemEnviar, videosPegar and musics hold links that
     * fazerUploadTodos copies straight into the imagem, video and audio fields of a text message,
     * while pegarImagem1, pegarVideo1, pegartumbnail1 and pegaraudio1 hold local paths that are
     * uploaded one per send.
     */
    var imagemEnviar: String? = null
    var videosPegar: String? = null
    var pegarImagem1: String? = null
    var pegaraudio1: String? = null
    /**
     * Sent as "videothumbnail" with each text message; when it is null the local copy carries the
     * text "null" and the payload leaves the key out.
     */
    var myTumbnail: String? = null
    var pegartumbnail1: String? = null
    var pegarVideo1: String? = null
    var mVideos = false
    var mAudios = false
    var digitar1 = false
    var digitar2 = false
    var musics: String? = null
    /**
     * Row behind the editor, coloured with the saved message background colour in
     * createEditTextWithContentMimeTypes.
     */
    var paraEditText: LinearLayout? = null

    /**
     * Posts sendTypingStatus to the UI thread of the host activity; data and its context must be
     * non-null.
     */
    private fun sendTypingOnUiThread(data: PrivadoChatFrameLayout?) {
        (data!!.myContext as Activity?)!!.runOnUiThread(Runnable {
            sendTypingStatus(
                data
            )
        })
    }

    private fun sendTypingStatus(data: PrivadoChatFrameLayout) {
        try {
            // Envia o status online pelo canal de digitação da conversa privada
            val objeto = JSONObject()
            objeto.put("nome", nome)
            objeto.put("foto", imagem)
            objeto.put("mensagem", "Online \uD83D\uDFE2")
            objeto.put("email", email)
            objeto.put("myemail", data.emailPrivado)

            val socketprivado = MyApplication.socketprivado
            // Emits on the "digitando" event with the room key email+emailPrivado, while digi2
            // listens on "digi"+emailPrivado+email, the two emails in the other order. Failures
            // while building or emitting are ignored.
            socketprivado?.emit("digitando", email + data.emailPrivado, objeto.toString())
        } catch (ignored: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Abrir o teclado fazendo com ele não cubra botões da Activity

        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Permite operações de rede e disco na thread principal

        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Log.e("VERTUDO", "PRIVADO")
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {

        super.onViewStateRestored(savedInstanceState)

    }

    /**
     * The context is kept as myContext, which nearly every method uses; calling super first also
     * lets the androidx Fragment forward to the onAttach(Activity) overload below, which stores
     * myActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        myContext = context


    }

    override fun onDetach() {
        super.onDetach()

    }

    /**
     * Conversation key: own email followed by the partner's, lowercased with spaces removed. It
     * names the local table DBHandlerMyDados opens and is the nome parameter of the remote history
     * query. Example: "AB" and "c d" give "abcd".
     */
    private var juntar: String?= ""
    /**
     * The same key with the partner's email first.
     */
    private var juntar2: String? = null
    private var admin: Admin? = null
    private var coresM: CoresFundoMensagem? = null
    private var editText: EditText? = null
    private var enviar: ImageButton? = null
    /**
     * "No messages" view, shown when the history array is empty and hidden as soon as any row
     * binds.
     */
    private var naotem: TextView? = null
    private var imagemOutroUsuario: String? = null
    private var nomeOutroUsuario: String? = null
    /**
     * Scroll positions compared before jumping to a new message: the list scrolls to the newest
     * row unless pegarMyPosicao - 5 >= pegarMyPosicao2 and pegarMyPosicao2 >= 0. With 40 and 30 it
     * stays put, since 35 >= 30; with 40 and 38 it scrolls.
     */
    var pegarMyPosicao: Int? = 0
    private var lista: ListView? = null
    private var loading: ProgressBar? = null
    private var mDigitando: TextView? = null
    private var digitadoImage: RoundedImageView? = null
    /**
     * Header with the partner's photo and typing or online status; it is hidden after each text
     * send.
     */
    private var mDigitandoTela: LinearLayout? = null
    var mensagemEdit: EditText? = null
    private var botaoOpcoes: ImageButton? = null
    private var compartilhada: EmojiconTextView? = null
    private var layoutCompartilhado: RelativeLayout? = null
    private var fundoImagemView: ImageView? = null
    private var myWeb: WebView? = null
    private var fullWeb: WebView? = null
    /**
     * Uploading panel, shown by uploadFile and hidden once a text message has been sent.
     */
    var loading2: RelativeLayout? = null
    private var more_progress: ProgressBar? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Backing list of the adapter. MyAdapter3 keeps this object as dataSource while
     * onBindViewHolder reads listamensagens directly, so whenever the reference is replaced a new
     * adapter must be built from it, as socketConection does after loading local rows.
     */
    var listamensagens: MutableList<ModelMensagem2>? = mutableListOf()
    private var pontos: Pontos? = null
    private var letras: Letras? = null
    private var fontes: Fontes? = null
    /**
     * Set to true whenever staged attachments are cleared.
     */
    private var boolean_: Boolean = false
    private var mediaPlayer: MediaPlayer? = null
    private var mediaPlayer5: MediaPlayer? = null
    /**
     * Used by the emoji button to close the soft keyboard before the emoji grid opens.
     */
    private var inputMethodManager: InputMethodManager? = null
    private var INPUT_CONTENT_INFO_KEY: String? = null
    private var COMMIT_CONTENT_FLAGS_KEY: String? = null
    /**
     * Music controls, hidden together with the emoji panel.
     */
    var reproduzirMusicas: LinearLayout? = null
    private var layout26 : FrameLayout? =null
    /**
     * Waiting overlay shown at the start of setup and hidden after the 2 s delay, after a history
     * load, or when the history request fails.
     */
    private var paraEsperar: RelativeLayout? =null
    private var desativarAtivarNotificacao: DesativarAtivarNotificacao? =null

    /**
     * Builds the conversation key and binds the first views at once, then waits 2 s on a coroutine
     * and, if the fragment is still visible, does the rest on the UI thread: sockets, history,
     * partner data, preferences, editor, send button and recorder. Without a saved own name and
     * email it opens the Entrar screen instead.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val meuEmail = DadosBase(myContext!!).myDados("email")
        val outroEmail = DadosBase(myContext!!).dadosOutroUsuarioPegar("email")
        juntar = (meuEmail + outroEmail).lowercase().replace(" ", "")
        juntar2 = (outroEmail + meuEmail).lowercase().replace(
            " ",
            ""
        )

        recyclerView = binding.recyclerView
        reproduzirMusicas = view?.findViewById(R.id.reproduzirMusicas)
        pegarFragment = this

        emailPrivado = DadosBase(myContext!!).dadosOutroUsuarioPegar("email")
        // Drops the entry keyed "mychatpri" plus the partner email, the same form rodarTudo
        // compares with the fragment tag.
        Variaveis.paraSalvar2.remove("mychatpri" + emailPrivado!!.replace(" ", ""))

        Variaveis.ComponentesFragmentos().setBoolean(false)

        more_progress = binding.moreProgress
        binding.chatVer.visibility = View.GONE
        lista = binding.lista
        loading = binding.loading
        loading!!.visibility = View.GONE
         paraEsperar = binding   .paraEsperar
        // The overlay stays up until the delayed block below or a history load hides it.
        paraEsperar!!.visibility = View.VISIBLE

        val viewsGerenciar = ViewsGerenciar()
        viewsGerenciar.pegarListaBoolean(emailPrivado!!)

        // After a 2 s delay, sets up the chat screen on the UI thread if the fragment is still visible.
        GlobalScope.launch {
            delay(2000)
          if(pegarFragment!!.isVisible){
              requireActivity().runOnUiThread {
                  paraEsperar!!.visibility = View.GONE
                  // paraSalvar6 must hold an integer string for this email, used as an index into
                  // Variaveis.myBoolean; a missing entry throws at the !! and a non-number at
                  // toInt, both on the UI thread.
                  Variaveis.myBoolean!![Variaveis.paraSalvar6.getString(emailPrivado)!!.toInt()].setBoolean(false)
                  val appbar = binding.appbar
                  val verPlayer = binding.verPlayer
                  verPlayer.visibility = View.VISIBLE
                  // Each tap plays a short pop, opens the music menu and toggles the app bar;
                  // MyExoplayer2.playerPegar runs only on the taps that show the bar again. The
                  // local MediaPlayer is released when its sound completes.
                  verPlayer.setOnClickListener {
                      var mediaPlayer: MediaPlayer? = MediaPlayer.create(myContext!!, R.raw.double_pop2)
                      mediaPlayer!!.start()
                      mediaPlayer!!.setOnCompletionListener {
                          mediaPlayer!!.release()
                          mediaPlayer = null
                      }
                      val popupMenu = PopupMenu(myContext!!,verPlayer)
                      popupMenu.menuInflater.inflate(R.menu.menumusicas, popupMenu.menu)
                      // App music, phone music or favourite phone music.
                      popupMenu.setOnMenuItemClickListener(PrivadoMenuItemClickListener(this@PrivadoChatFrameLayout))
                      popupMenu.show()
                      if (appbar!!.visibility == View.VISIBLE) {
                          appbar.visibility = View.GONE
                      } else {
                          appbar.visibility = View.VISIBLE

                          val myExoplayer2 = MyExoplayer2()
                          myExoplayer2.playerPegar(myContext!!)
                      }
                  }



                  val outroUsuario = DadosBase(myContext!!).dadosOutroUsuarioPegar("email")
                  val chatpv = binding.chatpv
                  chatpv.visibility = View.GONE
                  // The button starts hidden; a tap records the chat through RecuperarDadosChats
                  // and asks FragmentosGerenciar for a new PrivadoChatFrameLayout tagged
                  // "mychatpro" plus the partner email.
                  chatpv.setOnClickListener {
                      val nome = DadosBase(myContext!!).myDados("email")
                      val recuperarDadosChats = RecuperarDadosChats(myContext!!)
                      recuperarDadosChats.chatPrivado(nome, outroUsuario!!.replace(" ", ""))

                      FragmentosGerenciar().pegarFragmento(
                          requireContext(),
                          "mychatpro" + outroUsuario.replace(" ", ""),
                          PrivadoChatFrameLayout(),
                          1
                      )
                  }

                  editText = binding.editText
                  enviar = binding.enviar

                  recyclerView!!.addOnScrollListener(ScrollListener(this@PrivadoChatFrameLayout))
                  pontos = Pontos(myContext!!)
                  admin = Admin(myContext!!)
                  val filmeTabela = pontos!!.dadosUsuario
                  val pontosNumero = filmeTabela["pontos"]
                  coresM = CoresFundoMensagem(myContext!!)
                  mensagemEdit = binding.editEmojicon
                  // The companion name, email and photo are refreshed here; outgoing messages and
                  // the typing payload use these values from now on.
                  nome = DadosBase(myContext!!).myDados("nome")
                  email = DadosBase(myContext!!).myDados("email")
                  imagem = DadosBase(myContext!!).myDados("foto")
                  imagem2 = imagem
                  admin = Admin(myContext!!)
                  if (nome != null && email != null) {

                      try {
                          // One shared socket for LINK5 is created the first time and reconnected
                          // whenever it is found disconnected; a malformed address is printed and
                          // setup goes on.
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
                      imagemOutroUsuario =
                          DadosBase(myContext!!).dadosOutroUsuarioPegar("foto")
                      nomeOutroUsuario =
                          DadosBase(myContext!!).dadosOutroUsuarioPegar("nome")

                      emailPrivado =
                          DadosBase(myContext!!).dadosOutroUsuarioPegar("email")
                      if (emailPrivado != null) {
                          emailPrivado = emailPrivado!!.replace(" ", "")
                          // Registers this conversation's listeners and loads its history; spaces
                          // are removed first so the event name matches the form used elsewhere.
                          socketConection(emailPrivado!!, "50")
                      }

                      mediaPlayer = MediaPlayer()
                      mediaPlayer5 = MediaPlayer()



                        // When the partner's name or photo is missing, empty or the text "null",
                        // the first element returned for LINK8 plus the partner email is saved
                        // through DadosBase; parse and network errors are ignored and the stored
                        // values stay as they were.
                        if (imagemOutroUsuario == null || nomeOutroUsuario == null || imagemOutroUsuario == "null" || nomeOutroUsuario == "null" || imagemOutroUsuario == ""
                            || nomeOutroUsuario == "") {

                            val link = LINK8 + emailPrivado
                            val requestQueue5 = Volley.newRequestQueue(myContext!!)
                            val jsonArrayRequest3 = JsonArrayRequest(
                                Request.Method.GET, link, null,
                                Response.Listener<JSONArray> { response ->


                                    try {
                                        val jsonArray = JSONArray(response.toString())
                                        val jsonObject = jsonArray.getJSONObject(0)
                                        val nome = jsonObject.optString("nome")
                                        val idioma = jsonObject.optString("foto")
                                        val imagem = jsonObject.optString("foto")
                                        DadosBase(myContext!!).salvarDadosOutroUsuario(
                                            imagem,
                                            nome,
                                            idioma
                                        )
                                    } catch (e: JSONException) {
                                    }
                                },
                                Response.ErrorListener { error: VolleyError? -> })
                            requestQueue5.add(jsonArrayRequest3)

                        }

                      // First-run defaults: arial for letras, a Fontes entry when none exists and
                      // admin level "0", so later reads, such as those in
                      // createEditTextWithContentMimeTypes, find values.
                      letras = Letras(myContext!!)

                      val filmeTabela2 = letras!!.dadosUsuario
                      val pontosNumero2 = filmeTabela2["letras"]
                      if (pontosNumero2 == null) {
                          letras!!.salvarMensagemPreferencia("font/arial.ttf")
                      }
                    fontes = Fontes(myContext!!)
                      fonte = fontes!!.dadosUsuario["fonte"]
                      cor = fontes!!.dadosUsuario["cor"]
                      if (fonte == null) {
                          fontes!!.salvarMensagemPreferencia("black", "")
                      }
                      if (admin!!.dadosUsuario["admin"] == null) {
                          admin!!.salvarMensagemPreferencia("0")
                      }

                      naotem = binding.naotem
                      compart = binding.compart

                      loading2 = view?.findViewById(R.id.uploading)
                      compartilhada = binding.compartilhada
                      botaoOpcoes = binding.botaoOpcoes
                      desativarAtivarNotificacao = DesativarAtivarNotificacao(myContext!!)
                      inputMethodManager = myContext!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                      // The cast throws if the view has no commit_content_sample_edit_boxes
                      // layout.
                      layout = view?.findViewById<LinearLayout>(R.id.commit_content_sample_edit_boxes) as LinearLayout
                      CompartImagem = binding.imagemcompart
                      // Tapping the preview clears the link-type attachments (image, audio and
                      // video links) and hides it; local paths staged for upload are left as they
                      // are.
                      CompartImagem!!.setOnClickListener {

                          imagemEnviar = null
                          CompartImagem!!.visibility = View.GONE
                          musics = null
                          videosPegar = null

                      }
                      layoutCompartilhado = binding.layoutCompart
                      fundoImagemView = binding.fundoImagem
                      digitadoImage = binding.imagemperfilDigitar
                      mDigitandoTela = binding.mDigitandoTela
                      mDigitando = binding.digitando
                      layout26 =view?.findViewById(R.id.paraPoner)

                      // Shows the partner as offline until a typing status arrives.
                      paraDigitar()

                      val paraProgresso = view?.findViewById<ProgressBar>(R.id.paraProgresso)

                      // Opens the GIF panel in popUpPanel; a failed transaction is ignored.
                      paraProgresso!!.setOnClickListener {

                          try {
                              childFragmentManager.beginTransaction()
                                  .replace(
                                      R.id.popUpPanel,
                                      ImagensGifs.newInstance(1)
                                  )
                                  .commit()


                          } catch (e: Exception) {

                          }
                      }

                      // Toggles the host activity's emoji panel: when it is visible it slides down
                      // and the music controls hide; otherwise the keyboard is closed and, after
                      // 300 ms and only if this fragment is still visible, the emoji grid is
                      // placed in popUpPanel.
                      val showPopWindows = binding.emotionsEditText
                      showPopWindows.setOnClickListener { v ->


                          if ((context as PrinciapalActivityInicio).paraosEmojins!!.visibility == View.VISIBLE) {
                              (context as PrinciapalActivityInicio).paraosEmojins!!.startAnimation(
                                  AnimationUtils.loadAnimation(myContext!!, R.anim.bottom_down)
                              )

                              reproduzirMusicas!!.visibility = View.GONE

                              (context as PrinciapalActivityInicio).paraosEmojins!!.visibility = View.GONE

                          } else {
                              inputMethodManager!!.hideSoftInputFromWindow(v.windowToken, 0)
                              GlobalScope.launch {

                                  delay(300)
                                  if (pegarFragment!!.isVisible) {
                                      childFragmentManager.beginTransaction()
                                          .replace(
                                              R.id.popUpPanel,
                                              EmojiconsGrid.newInstance(
                                                  requireActivity()
                                              )
                                          )
                                          .commit()


                                  }
                              }
                          }

                      }

                      // Asks before dropping the quoted text; only the positive answer hides it
                      // and clears mensagemCompartilhada.
                      layoutCompartilhado!!.setOnClickListener { v: View? ->
                          AlertDialog.Builder(myContext!!, 2)
                              .setTitle(myContext!!.getString(R.string.apagar_texto))
                              .setMessage(myContext!!.getString(R.string.apagar_texto2))
                              .setCancelable(false)
                              .setNegativeButton(
                                  myContext!!.getString(R.string.nao)
                              ) { dialog: DialogInterface?, which: Int ->
                                  Toast.makeText(
                                      myContext!!,
                                      myContext!!.getString(R.string.cancelado),
                                      Toast.LENGTH_LONG
                                  ).show()
                              }.setPositiveButton(
                                  myContext!!.getString(R.string.sim)
                              ) { dialog: DialogInterface?, which: Int ->


                                  layoutCompartilhado!!.visibility = View.GONE
                                  mensagemCompartilhada = null
                              }
                              .create().show()
                      }

                      botaoOpcoes!!.setVisibility(View.GONE)
                      // The button starts hidden. When a "chat" child fragment exists, a tap
                      // either shows it in a panel half the screen tall or hides it and collapses
                      // the panel; every tap also clears the link-type attachments.
                      botaoOpcoes!!.setOnClickListener { v: View? ->
                          if (childFragmentManager.findFragmentByTag("chat") != null) {
                              if (childFragmentManager.findFragmentByTag("chat")!!.isHidden) {
                                  toglebuttonemojim = false
                                  view?.findViewById<FrameLayout>(R.id.popUpPanel)!!.layoutParams.height =
                                      Resources.getSystem().displayMetrics.heightPixels / 2
                                  childFragmentManager.beginTransaction()
                                      .show(childFragmentManager.findFragmentByTag("chat")!!)
                                      .commit()
                              } else {

                                  toglebuttonemojim = true
                                  childFragmentManager.beginTransaction()
                                      .hide(childFragmentManager.findFragmentByTag("chat")!!)
                                      .commit()
                                  view?.findViewById<FrameLayout>(R.id.popUpPanel)!!.layoutParams.height =
                                      0
                              }
                          }
                          videosPegar = null
                          musics = null
                          imagemEnviar = null


                      }

                      layout!!.visibility = View.VISIBLE
                      if (layout!!.childCount > 0) {
                          layout!!.removeViewAt(0)
                      }

                      // The editor advertises PNG, GIF, JPEG and WebP, so keyboards that commit
                      // images hand them to onCommitContent.
                      layout!!.addView(
                          createEditTextWithContentMimeTypes(
                              arrayOf(
                                  "image/png",
                                  "image/gif",
                                  "image/jpeg",
                                  "image/webp"
                              )
                          )
                      )

                      // When state was saved, the keyboard content recorded there is applied again
                      // through onCommitContentInternal.
                      if (savedInstanceState != null) {
                          val inputContentInfo =
                              InputContentInfoCompat.wrap(
                                  savedInstanceState.getParcelable(
                                      INPUT_CONTENT_INFO_KEY
                                  )
                              )
                          val flags = savedInstanceState.getInt(COMMIT_CONTENT_FLAGS_KEY)
                          inputContentInfo?.let {
                              onCommitContentInternal(
                                  it, flags
                              )
                          }
                      }


                      fullWeb = binding.myWeb
                      fullWeb!!.setWebChromeClient(WebChromeClient())



                      // Send handler: it jumps to the newest row, closes the emoji panel and stops
                      // with the block page when BoqueioAsync reports "sim"; otherwise it starts
                      // the block check for the own email, turns null link fields and quote into
                      // "", and sends only when something is pending.
                      enviar!!.setOnClickListener {
                          if (AdmobNewView(myContext!!).isAdAvailableBanner(Variaveis.myTime)) {
                              AdmobNewView(myContext!!).loadAds()
                          }
                          if (listamensagens!!.size > 0) {
                              recyclerView!!.scrollToPosition(listamensagens!!.size - 1)
                              // With pegarMyPosicao at 5 the next incoming message scrolls into
                              // view unless pegarMyPosicao2 is exactly 0, because 0 >= 0 then
                              // holds.
                              pegarMyPosicao = 5
                          }
                          (context as PrinciapalActivityInicio).paraosEmojins!!.visibility = View.GONE
                          toglebuttonemojim = true
                          if (BoqueioAsync(myContext!!).pegarBlock() == "sim") {
                              startActivity(Intent(myContext!!, PaginaDeBloqueio::class.java))
                              return@setOnClickListener
                          }
                          val meuEmailEnvio = DadosBase(myContext!!).myDados("email")
                          BoqueioAsync(myContext!!).iniciarBlock(meuEmailEnvio!!)
                          musics = if (musics == null) "" else musics
                          imagemEnviar = if (imagemEnviar == null) "" else imagemEnviar
                          videosPegar = if (videosPegar == null) "" else videosPegar
                          videothumbnail = if (videothumbnail == null) "" else videothumbnail
                          mensagemCompartilhada = if (mensagemCompartilhada == null) "" else mensagemCompartilhada
                          val textoDigitado = mensagemEdit!!.text.toString()
                          // Runs of spaces collapse to one after trimming, for the empty check
                          // only: "  oi   tudo " becomes "oi tudo". fazerUploadTodos reads
                          // mensagemEdit again and sends the text as typed.
                          val mensagem = Regex("( )+").replace(textoDigitado.trim(), " ")
                          // Nothing to send means empty link fields, no text after trimming and no
                          // local file staged; whitespace-only text with nothing else staged shows
                          // the prompt.
                          if (imagemEnviar == "" && videosPegar == "" && musics == "" && mensagem.isEmpty()
                              && pegarImagem1 == null && pegarVideo1 == null && pegaraudio1 == null
                          ) {
                              Toast.makeText(
                                  myContext!!,
                                  myContext!!.getString(R.string.digite_algo),
                                  Toast.LENGTH_LONG
                              ).show()
                          } else {
                              fazerUploadTodos()
                          }
                      }


                      // Tapping the editor closes the emoji panel so the keyboard has room.
                      val sendTextAfterKeyboardShown = exitText
                      sendTextAfterKeyboardShown!!.setOnClickListener { v: View? ->


                          (context as PrinciapalActivityInicio).paraosEmojins!!.visibility = View.GONE


                      }

                   mensagemEdit!!.addTextChangedListener(object : TextWatcher{
                          override fun beforeTextChanged(
                              s: CharSequence,
                              start: Int,
                              count: Int,
                              after: Int
                          ) {
                          }

                          override fun onTextChanged(
                              s: CharSequence,
                              start: Int,
                              before: Int,
                              count: Int
                          ) {
                              imagemEnviar = null
                              pegarImagem1=null
                              videosPegar=null
                              musics=null
                              boolean_ = true
                              CompartImagem!!.visibility = View.GONE
                          }

                          override fun afterTextChanged(s: Editable) {}
                      })

                      // The first run loads a fixed remote default background, falling back to the
                      // fundo_chat drawable, and saves it as the choice; later runs load the saved
                      // URI and ignore errors.
                      val dadosUsuario = FundoImagem(myContext!!)
                      val local = dadosUsuario.dadosUsuario
                      val fundognumero = local["fundo"]
                      if (fundognumero == null) {
                          Glide.with(myContext!!)
                              .load("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
                              .error(R.drawable.fundo_chat).into(binding.fundoImagem)


                          dadosUsuario.salvarUsuarioPreferencia("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
                      } else {


                          try {
                              Glide.with(myContext!!).load(Uri.parse(fundognumero)).error(R.drawable.fundo_chat)
                                  .into(binding.fundoImagem)

                          } catch (e: Exception) {
                          }
                      }

                      // Clears every staged item except the local image path pegarImagem1 and the
                      // thumbnail slot, hides the previews and drops the quote.
                      binding.fechar.setOnClickListener {
                          imagemEnviar = null
                          musics = null
                          videosPegar = null
                          Notifi.imagerEmojis_e_Gifs = null
                          pegaraudio1 = null
                          pegarVideo1 = null
                          boolean_ = true
                          compart!!.visibility = View.GONE
                          CompartImagem!!.visibility = View.GONE

                          mensagemCompartilhada = null
                          layoutCompartilhado!!.visibility = View.GONE


                      }
                      // When no location is stored, "nada" is saved for both values and used here;
                      // name, email, location and language are then posted to LINK56.
                      val localTime = LocalTime(myContext!!)
                      var dadosUsuario1 = localTime.dadosUsuario["local1"]
                      var dadosUsuario2 = localTime.dadosUsuario["local2"]
                      if (dadosUsuario1 == null) {
                          localTime.salvarNotifacacao("nada", "nada")
                          dadosUsuario1 = "nada"
                          dadosUsuario2 = "nada"
                      }
                      val paraPegar =
                          "nome=$nome&email=$email&local=$dadosUsuario1&idioma=$dadosUsuario2"
                      val queueu = LINK56
                      val webview2 = WebViewPostGet()
                      webview2.Post_Get(paraPegar, queueu, myContext!!)
                      // The thread only posts iniciar back to the UI thread, so the recorder is
                      // wired after the rest of this block has finished.
                      val thread = Thread {
                          (myContext!! as Activity).runOnUiThread {
                              iniciar()
                          }
                      }
                      thread.start()
                  } else {

                      // Without a saved name or email the sign-in screen opens instead of the
                      // chat.
                      startActivity(
                          Intent(
                              myContext!!,
                              Entrar::class.java
                          )
                      )

                  }
              }
          }
        }
    }

    /**
     * Set in onCreateView; the binding getter throws if used before that.
     */
    private var _binding: ChatPublicomqttBinding? = null
    private val binding get() = _binding!!

    // Declare um adapter para o recyclerView.
    private var mAdapter2: MyAdapter3? = null

    /**
     * Built with stackFromEnd so a short conversation sits at the bottom and scrollToPosition(size
     * - 1) shows the newest row.
     */
    var linearLayoutManager: LinearLayoutManager? = null

    /**
     * Compared with pegarMyPosicao before jumping to a new message; any negative value lets the
     * jump happen.
     */
    var pegarMyPosicao2: Int? = 0

    /**
     * Inflates the layout through view binding and returns its root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ChatPublicomqttBinding.inflate(inflater, container, false)
        val root: FrameLayout = binding.root
        return root
    }


    /**
     * Handles an MQTT message for private chats. Topics containing "digitando" are ignored, the
     * payload is parsed with optString so missing keys become "", own messages are dropped, and a
     * message equal in name and text to the last one stored for the key email + paraOemail
     * (lowercased) is skipped. Otherwise it joins the list named by the topic without
     * "mensagensprivada/", lowercased: with email "a" and paraOemail "B" the key is "ab", and
     * topic "mensagensprivada/AB" fills that same list.
     */
    fun rodarTudo(topico: String?, mensagem: MqttMessage?) {

        if (!topico!!.contains("digitando")) {


            if (paraOemail == null) {
                return
            }


            try {


                val json: JSONObject = JSONObject(mensagem.toString())
                val msg = ModelMensagem2()

                msg.nome = json.optString("nome")
                msg.imagem = json.optString("imagem")
                msg.foto = json.optString("foto")
                msg.video = json.optString("video")
                msg.audio = json.optString("audio")
                msg.mensagem = json.optString("mensagem")
                msg.pontos = json.optString("pontos")
                msg.mensagemcompart = json.optString("mensagemcompart")
                msg.email = json.optString("email")
                msg.fontemensagem = json.optString("fontemensagem")
                msg.reserva = json.optString("reserva")
                msg.corfundo = json.optString("corfundo")
                msg.alerta = json.optString("alerta")
                msg.datas = json.optString("datas")
                msg.id = json.optString("id")
                msg.adminis = json.optString("adminis")


                // Ignore own messages
                if (msg.email == email) {
                    return
                }

                val g = MensagensGerenciar().pegarLista((email+paraOemail).lowercase()).size - 1

                val Mnome = MensagensGerenciar().pegarLista(
                    (email+paraOemail).lowercase()
                )[g].nome
                val Mmesg = MensagensGerenciar().pegarLista(
                    (email+paraOemail).lowercase()
                )[g].mensagem

                Log.e("MISME", Mnome!!)


                Log.e("MISME", Mmesg!!)
                Log.e("MISME", msg.nome!!)
                Log.e("MISME", msg.mensagem!!)


                    // Skip duplicates of the last stored message
                    if (Mnome == msg.nome && Mmesg == msg.mensagem) {
                        return
                    }



                    MensagensGerenciar().pegarLista(
                        topico.replace("mensagensprivada/", "").lowercase()
                    ).add(msg)


                    // The adapter is told about the insert only when the fragment in
                    // mqttchatFragment is tagged "mychatpri" plus the partner email, and the list
                    // scrolls down unless the reader is further up; lookup and scroll errors are
                    // ignored.
                    if (topico.contains((email+paraOemail).lowercase())) {
                        Log.e("TOPICOS1", "LINHA 1")

                        if (MensagensGerenciar().pegarLista(
                                (email+paraOemail).lowercase()
                            ).size > 0
                        ) {

                            Log.e("TOPICOS1", "LINHA 2")
                            try {
                                var fragment = (context as FragmentActivity).getSupportFragmentManager()
                                    .findFragmentById(R.id.mqttchatFragment)!!

                                Log.e("FFRA", fragment.tag.toString())

                                if (fragment.tag != null) {

                                    if (fragment.tag == "mychatpri" + paraOemail!!
                                            .replace(" ", "")
                                    ) {
                                        Log.e("TOPICOS1", "LINHA 3")
                                        mAdapter2!!.notifyItemInserted(
                                            MensagensGerenciar().pegarLista(
                                                (email+paraOemail).lowercase()
                                            ).size - 1
                                        )
                                    }

                                }
                            }catch (e: Exception){}

                            Log.e("TOPICOST", pegarMyPosicao.toString() + " < " + pegarMyPosicao2)

                            // Do not auto-scroll while the user is reading older messages
                            if ((pegarMyPosicao!! - 5) >= pegarMyPosicao2!! && pegarMyPosicao2!! >= 0) {
                                return
                            }
                            try {
                                recyclerView!!.scrollToPosition(
                                    MensagensGerenciar().pegarLista(
                                        (email+paraOemail).lowercase()
                                    ).size - 1
                                )
                            }catch (e: Exception){}

                        }

                    }

            } catch (e: JSONException) {
                // Malformed payloads are logged and dropped.
                Log.e("BBBBB5", e.toString())
            }

        }



    }

    /**
     * Inserts the tapped emoji into exitText at the cursor through EmojiconsFragment.input.
     */
    fun onEmojiconClicked(emojicon: Emojicon?) {
        EmojiconsFragment.input(exitText, emojicon)
    }

    /**
     * Deletes the character or emoji before the cursor of exitText through
     * EmojiconsFragment.backspace.
     */
    fun onEmojiconBackspaceClicked() {
        EmojiconsFragment.backspace(exitText)
    }


    /**
     * Sets up one conversation: a listener on the event named id, the listener from loadMensagens
     * and the initial history. With rows in the local table it shows those at once and then merges
     * the newest ones from the server in rodar2; with none it downloads the whole history, which
     * rodar stores and shows.
     */
    fun socketConection(id: String, limite: String) {


        // off before on leaves a single handler from this code on the event however often the
        // setup runs.
        MyApplication.socketprivado?.off(id)
        MyApplication.socketprivado?.on(id, Emitter.Listener {
            (myContext!! as Activity).runOnUiThread(Runnable {
                try {

                    val data: JSONObject = it[0] as JSONObject

                    val link = ModelMensagem2()

                    // The first non-empty media field decides the row: imagem (also skipped when
                    // it is "null"), then foto, video and mensagem. The chosen field is kept and
                    // the others are set to "", so a payload with both an image and text shows
                    // only the image.
                    if (data.optString("imagem") != "" && data.optString("imagem") != "null") {


                        Log.e("LINKLOG", data.optString("imagem"))
                        link.imagem = data.optString("imagem")
                        link.foto = ""
                        link.video = ""
                        link.mensagem = ""
                        link.pontos = data.optString("pontos")
                        link.nome = data.optString("nome")
                        link.email = data.optString("email")
                        link.fontemensagem = data.optString("fontemensagem")
                        link.reserva = data.optString("reserva")
                        link.corfundo = data.optString("corfundo")
                        link.alerta = data.optString("alerta")
                        link.id = data.optString("id")
                        link.adminis = data.optString("adminis")

                    } else if (data.optString("foto") != "") {
                        Log.e("LINKLOG", data.optString("foto"))

                        link.imagem = ""
                        link.foto = data.optString("foto")
                        link.video = ""
                        link.mensagem = ""
                        link.pontos = data.optString("pontos")
                        link.nome = data.optString("nome")
                        link.email = data.optString("email")
                        link.fontemensagem = data.optString("fontemensagem")
                        link.reserva = data.optString("reserva")
                        link.corfundo = data.optString("corfundo")
                        link.alerta = data.optString("alerta")
                        link.id = data.optString("id")
                        link.adminis = data.optString("adminis")

                    } else if (data.optString("video") != "") {

                        Log.e("LINKLOG", data.optString("video"))
                        link.imagem = ""
                        link.foto = ""
                        link.video = data.optString("video")
                        link.mensagem = ""
                        link.pontos = data.optString("pontos")
                        link.nome = data.optString("nome")
                        link.email = data.optString("email")
                        link.fontemensagem = data.optString("fontemensagem")
                        link.reserva = data.optString("reserva")
                        link.corfundo = data.optString("corfundo")
                        link.alerta = data.optString("alerta")
                        link.id = data.optString("id")
                        link.adminis = data.optString("adminis")

                    } else if (data.optString("mensagem") != "") {
                        Log.e("LINKLOG", data.optString("mensagem"))
                        link.imagem = ""
                        link.foto = ""
                        link.video = ""
                        link.mensagem = data.optString("mensagem")
                        link.pontos = data.optString("pontos")
                        link.nome = data.optString("nome")
                        link.email = data.optString("email")
                        link.fontemensagem = data.optString("fontemensagem")
                        link.reserva = data.optString("reserva")
                        link.corfundo = data.optString("corfundo")
                        link.alerta = data.optString("alerta")
                        link.id = data.optString("id")
                        link.adminis = data.optString("adminis")

                    } else {

                        Log.e("LINKLOG", data.optString("mensagem"))

                        link.imagem = ""
                        link.foto = ""
                        link.video = ""
                        link.mensagem = data.optString("mensagem")
                        link.pontos = data.optString("pontos")
                        link.nome = data.optString("nome")
                        link.email = data.optString("email")
                        link.fontemensagem = data.optString("fontemensagem")
                        link.reserva = data.optString("reserva")
                        link.corfundo = data.optString("corfundo")
                        link.alerta = data.optString("alerta")
                        link.id = data.optString("id")
                        link.adminis = data.optString("adminis")
                    }






                    // Reads the last stored text for the log; getOrNull keeps an empty list from
                    // throwing.
                    val y = MensagensGerenciar().pegarLista(
                        (email+paraOemail).lowercase()
                    ).size - 1
                    Log.e("LINKLOG", MensagensGerenciar().pegarLista(
                        (email+paraOemail).lowercase()
                    ).getOrNull(y)?.mensagem.toString())


                    // Own messages come back through the server and are skipped.
                    if (link.email == email) {

                        return@Runnable
                    }


                    // The row is added to the list only; unlike loadMensagens and
                    // handleIncomingMessage, nothing is written to the local table here.
                    listamensagens!!.add(link)




                    Log.e("KLPRMEM", exitText!!.text!!.length.toString())
                    // Only scroll to the newest message while the user isn't typing
                    if (exitText!!.text!!.length == 0){

                        try {
                            if (recyclerView != null){
                                recyclerView!!.scrollToPosition(
                                    listamensagens!!.size - 1
                                )
                            }
                        }catch (e: Exception){}

                    }

                    // Announces the insert whether or not the list scrolled; errors, such as an
                    // adapter not yet built, are ignored.
                    try {
                        mAdapter2!!.notifyItemInserted(
                            listamensagens!!.size - 1
                        )

                    }catch (e: Exception){}


                }catch (e: Exception){}
            })


        })



        // Without a partner email nothing is loaded, though the listener above is already
        // registered.
        if (emailPrivado == null) {
            Toast.makeText(myContext!!, "NO ID", Toast.LENGTH_LONG).show()
            return
        }


        // Also listens on "mensagem" + own email + id.
        loadMensagens(id)

        val verf: Boolean = DBHandlerMyDados(myContext!!, juntar).verificarSeExisteTodos()

        Log.e("VERDADOS", verf.toString())



        // Local rows come first so the chat opens without waiting for the network.
        if (verf == true) {
            // The rows from recuperarDados are reversed with asReversed, which returns a live
            // reversed view: rows appended to listamensagens later go to the front of the
            // underlying list while the screen shows them at the end.
            listamensagens = DBHandlerMyDados(
                myContext!!, juntar
            ).recuperarDados()!!.asReversed()


            // A new adapter is built because listamensagens was just replaced; an older adapter
            // would still hold the previous list.
            mAdapter2 = MyAdapter3(listamensagens!!)
            recyclerView!!.adapter = mAdapter2

            linearLayoutManager = LinearLayoutManager(myContext!!)
            linearLayoutManager!!.reverseLayout = false
            linearLayoutManager!!.stackFromEnd = true
            recyclerView!!.layoutManager = linearLayoutManager


            val link =
                "http://chat.example:8080/dashboard/php/openfire/recuperarmensagempv.php?limite=20&nome=" + juntar
            // The newest 20 rows ({id, adminis, mensagem: base64 of the message}); rodar2 adds
            // those not yet stored (by datas) to the local table and the list.
            Thread { fetchRemoteData(link, this) }.start()
        }else{
            // No local rows: the full history is read on a background thread and rodar builds the
            // list and the adapter on the UI thread; any failure only hides the waiting overlay.
            val link = "http://chat.example:8080/dashboard/php/openfire/recuperarmensagempv.php?nome=" + juntar
            Thread {
                try {
                    val array = URL(link).readText()
                    (myContext as Activity).runOnUiThread {
                        try {
                            rodar(array, juntar!!)
                        } catch (e: Exception) {
                            paraEsperar!!.visibility = View.GONE
                        }
                    }
                } catch (e: Exception) {
                    (myContext as Activity).runOnUiThread { paraEsperar!!.visibility = View.GONE }
                }
            }.start()


        }



    }

    // Listens for the typing status sent for this private chat
    fun digi2() {
        // The name colour comes from the saved fonte value, "#0066ff" when none is saved. A status
        // of "vazio" resets the flag so the next real status reloads the photo; any other status
        // from a name different from the own name shows the header with the name in that colour
        // above the status text, both HTML-escaped, and the photo loads once per reset. No off()
        // is called first, so callers check hasListeners before calling.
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
                        if (mensagemtt == "vazio") {
                            digitando = true

                        } else {
                            if (nome != PrivadoChatFrameLayout.nome) {
                                if (fonte == null) {
                                    fonte = "#0066ff"
                                }
                                mDigitandoTela!!.visibility = View.VISIBLE
                                mDigitando!!.text = Html.fromHtml("<u><b><i><font color=" + fonte + ">" + TextUtils.htmlEncode(nome) + "</fonte></i></b></u><br><b>- " + TextUtils.htmlEncode(mensagemtt) + "</b")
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
     * Shows the header with the partner's saved name and photo and an Offline status, in the saved
     * colour or "#0066ff", then registers the typing listener when none exists for this
     * conversation's event.
     */
    fun paraDigitar() {
        fontes = Fontes(myContext!!)
        mDigitandoTela!!.visibility = View.VISIBLE
        val fontes2 = fontes!!
        val dadosFontes = fontes2.dadosUsuario
        val fonte = dadosFontes["fonte"]
        val fonte2 = fonte ?: "#0066ff"
        val nome = DadosBase(myContext!!).dadosOutroUsuarioPegar("nome")
        val foto = DadosBase(myContext!!).dadosOutroUsuarioPegar("foto")
        mDigitando!!.text = Html.fromHtml("<u><b><i><font color=" + fonte2 + ">" + TextUtils.htmlEncode(nome.toString()) + "</fonte></i></b></u><br><b>- Offline 🔴</b")
        Glide.with(myContext!!).load(foto).error(R.drawable.perfil).override(100, 100).into(digitadoImage!!)
        val socketprivado = MyApplication.socketprivado
        if (socketprivado?.hasListeners("digi" + emailPrivado + email)!! == false) {
            digi2()
        }
    }

    /**
     * Highest array index rodar and rodar2 read; it starts at 50, is cut to the array length by
     * each load and grows by 50 in carregarMaisMensagens.
     */
    private var paralimitar: Int? = 50
    var paralimitar2: Int? = null

    /**
     * Sends whatever is pending. A staged local file wins and only one goes per call, in the order
     * video, thumbnail, audio, image; its slot is cleared after uploadFile starts, so with a video
     * and an image staged the first send uploads the video and the next one the image. With no
     * local file it builds a text message from the link fields, stores and shows it, emits it and
     * posts a summary. A full-screen ad load is requested on every call.
     */
    fun fazerUploadTodos() {
        if (pegarVideo1 != null) {
            pegarValor = 1
            uploadFile(pegarVideo1!!)
            pegarVideo1 = null
        } else {
            if (pegartumbnail1 != null) {
                pegarValor = 4
                uploadFile(pegartumbnail1!!)
                pegartumbnail1 = null
            } else {
                if (pegaraudio1 != null) {
                    pegarValor = 3
                    uploadFile(pegaraudio1!!)
                    pegaraudio1 = null
                } else {
                    if (pegarImagem1 != null) {
                        Log.e("LINK4", pegarImagem1!!)
                        pegarValor = 5
                        uploadFile(pegarImagem1!!)
                        pegarImagem1 = null
                    } else {
                        // Missing preferences are saved with defaults; for this message fonte
                        // becomes "" and cor "black", and "#ffffff" is saved as the background
                        // colour for later messages.
                        val pontosDados = pontos!!.dadosUsuario
                        val pontosString = pontosDados["pontos"]
                        val fontes = Fontes(myContext!!)
                        fonte = fontes.dadosUsuario["fonte"]
                        cor = fontes.dadosUsuario["cor"]
                        if (fonte == null) {
                            fontes.salvarMensagemPreferencia("black", "")
                            fonte = ""
                            cor = "black"
                        }
                        coresM = CoresFundoMensagem(myContext!!)
                        val coresMString =
                            coresM!!.dadosUsuario["coresmensagem"]
                        if (coresMString == null) {
                            coresM!!.salvarMensagemPreferencia("#ffffff")
                        }
                        val letrasDados =
                            letras!!.dadosUsuario["letras"]
                        val mentionedHashtagstings: String? = letrasDados
                        // Message text wrapped in the chosen font tag and colour
                        val mensagem: String =
                            "<" + fonte.toString() + "><font color='" + cor.toString() + "'>" + TextUtils.htmlEncode(mensagemEdit!!.getText().toString()) + "</font>" + "</" + fonte + ">"
                        // Milliseconds since the epoch; sent as "datas", which rodar2 uses to
                        // recognise rows already stored, and as "tempo" in the summary post.
                        val myDate = Date().getTime()
                        val imageUrl1 = videosPegar
                        val imageUrl3 = imagem
                        val imageUrl2 = nome
                        val imageUrl4 = email
                        val imageUrl5 = mensagemCompartilhada
                        val newsUnreaTimeline = musics

                        val usarVerificadoV = VerificadoIcon().usarVerificado(myContext!!)
                        val emailPrivadoTimeline = emailPrivado
                        val motherURL = fonte
                        val adminis = admin!!.dadosUsuario["admin"]
                        val instagramTimeline = myDate.toString()
                        val strr = myTumbnail.toString()

                        // Local copy for the list, built from the same values as the payload
                        // below.
                        val modelo: ModelMensagem2 = ModelMensagem2(
                            imageUrl2,
                            imageUrl4,
                            null,
                            imagemEnviar,
                            emailPrivadoTimeline,
                            mensagem,
                            usarVerificadoV,
                            imageUrl3,
                            "0",
                            null,
                            newsUnreaTimeline,
                            imageUrl1,
                            pontosString,
                            strr,
                            null,
                            null,
                            emailPrivado,
                            motherURL,
                            coresMString,
                            adminis,
                            imageUrl5,
                            instagramTimeline,
                            letrasDados
                        )
                        if (emailPrivado == null) {
                            return
                        }
                        // Stored under the conversation key before it is shown, so the row is in
                        // the local table even if emitting fails.
                        DBHandlerMyDados(myContext, juntar).addNovaMensagem(
                            imageUrl2,
                            imageUrl1,
                            mensagem,
                            imageUrl3,
                            pontosString,
                            imageUrl4,
                            imageUrl5,
                            newsUnreaTimeline,
                            imagemEnviar,
                            imageUrl4,
                            emailPrivado,
                            motherURL,
                            coresMString,
                            instagramTimeline,
                            mentionedHashtagstings,
                            "vampiro",
                            "response"
                        )
                        listamensagens!!.add(modelo)
                        // No history load may have built the adapter yet when the first message
                        // goes out; it is then built here around listamensagens with the same
                        // layout settings rodar uses.
                        if (mAdapter2 == null) {
                            mAdapter2 = MyAdapter3(listamensagens!!)
                            recyclerView!!.setAdapter(mAdapter2)
                            linearLayoutManager = LinearLayoutManager(myContext!!)
                            linearLayoutManager!!.setReverseLayout(false)
                            linearLayoutManager!!.setStackFromEnd(true)
                            recyclerView!!.setLayoutManager(linearLayoutManager)
                        }
                        if (listamensagens!!.size > 0) {
                            mAdapter2!!.notifyItemInserted(listamensagens!!.size - 1)
                            recyclerView!!.scrollToPosition(listamensagens!!.size - 1)
                        }
                        try {
                            // Payload for both emits; JSONObject.put with a null value removes the
                            // key, so "alerta" is never sent and a null thumbnail leaves
                            // "videothumbnail" out.
                            val mensagens = JSONObject()
                            mensagens.put("mensagem", mensagem)
                            mensagens.put("email", imageUrl4)
                            mensagens.put("foto", imageUrl3)
                            mensagens.put("video", videosPegar)
                            mensagens.put("pontos", pontosString)
                            mensagens.put("nome", nome)
                            mensagens.put("likes", "0")
                            mensagens.put("videothumbnail", myTumbnail)
                            mensagens.put("mensagemcompart", mensagemCompartilhada)
                            mensagens.put("audio", musics)
                            mensagens.put("imagem", imagemEnviar)
                            mensagens.put("emaildestinatario", emailPrivado)
                            mensagens.put("alerta", null)
                            mensagens.put("idgrupo", emailPrivado)
                            mensagens.put(
                                "verificado",
                                VerificadoIcon().usarVerificado(myContext!!)
                            )
                            mensagens.put("fontemensagem", fonte)
                            mensagens.put("corfundo", coresMString)
                            mensagens.put(
                                "adminis", admin!!.dadosUsuario["admin"]
                            )
                            mensagens.put("datas", myDate)
                            mensagens.put("reserva", mentionedHashtagstings)
                            // "notificar" takes the payload and the partner's email;
                            // "enviarMensagem" takes own email, partner email and the same
                            // payload.
                            MyApplication.socketprivado?.emit(
                                "notificar",
                                mensagens.toString(),
                                emailPrivado
                            )
                            MyApplication.socketprivado?.emit(
                                "enviarMensagem",
                                email,
                                emailPrivado,
                                mensagens.toString()
                            )
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        mDigitandoTela!!.visibility = View.GONE
                        loading!!.visibility = View.GONE
                        try {
                            // The summary removes only the sequence "&'" from the text and is
                            // posted to LINK98 with both users' names and photos, the image link,
                            // the timestamp and visualizado set to "Não".
                            val user_message = mensagemEdit!!.getText().toString().replace("&'", "")


                            val post_data =
                                "email=" + email + "&imagemoutro=" + imagemOutroUsuario + "&nomeoutro=" + nomeOutroUsuario + "&alertamensagens=" + email + "&imagem=" + imagemEnviar + "&visualizado=Não&tempo=" + myDate + "&ultimamensagem=" + user_message + "&emailoutro=" + emailPrivado + "&foto=" + imagem + "&nome=" + nome
                            nome.toString()
                            nomeOutroUsuario.toString()
                            imagemOutroUsuario.toString()
                            imagem.toString()
                            imagemEnviar.toString()
                            email.toString()
                            emailPrivado.toString()
                            email.toString()


                            WebViewPostGet().Post_Get(
                                post_data,
                                LINK98,
                                myContext!!
                            )

                            // Clears the editor, the quote and the link-type attachments after a
                            // text send so the next message starts empty.
                            imagemEnviar = null
                            mensagemEdit!!.setText("")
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
                        } catch (e: Exception) {
                        }

                        loading2!!.visibility = View.GONE
                    }
                }
            }
        }
        // Runs after both the upload path and the text path.
        AdsTelaCheia(myContext!!).loadAdsTimeline()
    }







    /**
     * Opens an email app through ACTION_SENDTO with a fixed recipient and subject; startActivity
     * throws ActivityNotFoundException when no app handles mailto.
     */
    fun enviarPro(v: View) {

        val intent: Intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.fromParts("mailto", "help@mail.example", null)
            putExtra(Intent.EXTRA_SUBJECT, "Problemas no chat")
        }
        startActivity(intent)
    }







    /**
     * Prepares a larger history load without fetching anything: it clears the cached list for the
     * key email + emailPrivado lowercased with Locale.ROOT and raises paralimitar by 50, for
     * example from 20 after a 20-row load to 70, copying the result to paralimitar2.
     */
    fun carregarMaisMensagens() {
        MensagensGerenciar().pegarLista((email + emailPrivado).lowercase(Locale.ROOT)).clear()
        emailPrivado = emailPrivado!!.replace(" ", "")
        paralimitar = paralimitar!!.plus(50)//Definindo mais 50 a partir do final da lista.
        paralimitar2 = paralimitar
    }

    /**
     * Content whose read permission is released when the next content is committed.
     */
    private var mCurrentInputContentInfo: InputContentInfoCompat? = null
    /**
     * Last font loaded, shared by the editor and the message rows.
     */
    private var typeface: Typeface? = null
    private var bitmap: Bitmap? = null

    private fun createEditTextWithContentMimeTypes(contentMimeTypes: Array<String>?): EmojiconEditText {
        val mimeTypes: Array<String>
        val mimeTypesView: CharSequence
        if (contentMimeTypes == null || contentMimeTypes.isEmpty()) {
            mimeTypesView = "MIME: []"
            mimeTypes = arrayOf()
        } else {
            mimeTypesView = "MIME: " + Arrays.toString(contentMimeTypes)
            // The array is cloned so later changes by the caller don't alter what keyboards are
            // told.
            mimeTypes = contentMimeTypes.clone()
        }
        // Advertises the accepted MIME types to the keyboard and routes committed content to onCommitContent
        exitText = object : EmojiconEditText(myContext!!) {
            override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection? {
                val inputConnection = super.onCreateInputConnection(editorInfo)
                EditorInfoCompat.setContentMimeTypes(editorInfo, mimeTypes)
                val callback = InputConnectionCompat.OnCommitContentListener { inputContentInfo, flags, opts ->
                    this@PrivadoChatFrameLayout.onCommitContent(inputContentInfo, flags, opts, mimeTypes)
                }
                // Without a base connection there is nothing to wrap, so the editor reports no
                // input connection.
                return if (inputConnection != null) InputConnectionCompat.createWrapper(inputConnection, editorInfo, callback) else null
            }
        }

        val onEmojiconClickedListener = EmojiconGridFragment.OnEmojiconClickedListener { emoji ->

            Log.e("VACAS","OKA1")


        }

        val onEmojiconBackspaceClickedListener = EmojiconsFragment.OnEmojiconBackspaceClickedListener { v -> Log.e("VACAS","OKA2") }

        // The hint is wrapped in the saved font tag and colour, like outgoing text; a missing
        // value shows as "null" inside the tags.
        exitText!!.hint = Html.fromHtml("<"+fontes!!.dadosUsuario.get("fonte").toString()+"><font color='" +fontes!!.dadosUsuario.get("cor")  +"'>" + myContext!!.getString(
            R.string.digitar) + "</font></"+fontes!!.dadosUsuario.get("fonte").toString()+">")
        exitText!!.setBackgroundResource(R.drawable.background_tab_texto2)

        // Decorative fonts get a larger base size: 40 for brasileirinha, 30 for beach and 18
        // otherwise.
        if (letras!!.dadosUsuario.get("letras") == "font/brasileirinha.ttf") {
            exitText!!.textSize = 40.0f
        } else if (letras!!.dadosUsuario.get("letras") == "font/beach.ttf") {
            exitText!!.textSize = 30.0f
        } else {
            exitText!!.textSize = 18.0f
        }
        val coresMensage : String

        // "#FFFFFF" is used until a message background colour is saved.
        val coresMensa = CoresFundoMensagem(myContext!!)
        if (coresMensa.dadosUsuario.get("coresmensagem") == null) {
            coresMensage = "#FFFFFF"
        } else {
            coresMensage = coresMensa.dadosUsuario.get("coresmensagem")!!
        }

        paraEditText = requireView().findViewById(R.id.paraEditText)
        paraEditText!!.setBackgroundColor(Color.parseColor(coresMensage))

        exitText!!.setEmojiconSize(60)
        exitText!!.setLineSpacing(0f, 1.0f)
        exitText!!.setPadding(5, 15, 5, 15)
        exitText!!.isSingleLine = false

        // The saved asset path, "font/arial.ttf" by default, must name a font in assets;
        // createFromAsset throws otherwise.
        typeface = Typeface.createFromAsset(myContext!!.assets, letras!!.dadosUsuario.get("letras")!!)
        exitText!!.setTypeface(typeface)
        exitText!!.setTextColor(Color.BLACK)

        exitText!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (exitText!!.text!!.contains("content://")) {
                    val contentResolver: ContentResolver = myContext!!.contentResolver
                    val textoAtual = exitText!!.text.toString()
                    val endereco = textoAtual.substring(textoAtual.indexOf("content://")).split(Regex("\\s+"))[0]
                    val uri = Uri.parse(endereco)
                    val bitmap2 = BitmapFactory.decodeStream(contentResolver.openInputStream(uri))
                    val resizedBitmap = getResizedBitmap(bitmap2!!, 1000)
                    val myUri = getImageUri(resizedBitmap)
                    exitText!!.setText("")
                    mostrarImagensShare(myUri?.toString())
                    return
                }

                // Marker runs are tested longest first, because "#####" also contains "##": five
                // marks give emoji size 120, four 100, three 80 and two 70, all with double line
                // spacing; otherwise 50 with normal spacing.
                if (exitText!!.text.toString().contains("#####")) {
                    exitText!!.setLineSpacing(0f, 2.0f)
                    exitText!!.setEmojiconSize(120)
                } else if (exitText!!.text.toString().contains("####")) {
                    exitText!!.setLineSpacing(0f, 2.0f)
                    exitText!!.setEmojiconSize(100)
                } else if (exitText!!.text.toString().contains("###")) {
                    exitText!!.setLineSpacing(0f, 2.0f)
                    exitText!!.setEmojiconSize(80)
                } else if (exitText!!.text.toString().contains("##")) {
                    exitText!!.setLineSpacing(0f, 2.0f)
                    exitText!!.setEmojiconSize(70)
                } else {
                    exitText!!.setEmojiconSize(50)
                    exitText!!.setLineSpacing(0f, 1.0f)
                }

                // Same rule for text size: "@@@@@" gives 42, "@@@@" 37, "@@@" 32, "@@" 22 and 18
                // otherwise.
                if (exitText!!.text.toString().contains("@@@@@")) {
                    exitText!!.textSize = 42f
                } else if (exitText!!.text.toString().contains("@@@@")) {
                    exitText!!.textSize = 37.0f
                } else if (exitText!!.text.toString().contains("@@@")) {
                    exitText!!.textSize = 32.0f
                } else if (exitText!!.text.toString().contains("@@")) {
                    exitText!!.textSize = 22.0f
                } else {
                    exitText!!.textSize = 18.0f
                }

                // Copies the text into mensagemEdit, whose watcher clears staged image and link
                // attachments.
                mensagemEdit!!.setText(exitText!!.text.toString())

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        return exitText!!
    }

    /**
     * Scales so the longer side equals maxSize and the aspect ratio is kept; small images are
     * enlarged too. With 1000: 4000×2000 becomes 1000×500, 1500×3000 becomes 500×1000, 200×100
     * becomes 1000×500, and a square takes the portrait branch to 1000×1000.
     */
    fun getResizedBitmap(image: Bitmap, maxSize: Int): Bitmap {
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
     * Saves the bitmap as a JPEG at quality 50 in the device's Download folder, named by the
     * current time in milliseconds, and returns a Uri parsed from the plain path with no scheme.
     * Since that path has no "http", mostrarImagensShare stages it in pegarImagem1 for upload. A
     * write failure deletes the partial file and returns null, which mostrarImagensShare ignores.
     */
    fun getImageUri(inImage: Bitmap): Uri? {

        val tmpDir = File("/sdcard/Download/")
        if (!tmpDir.exists()) {
            tmpDir.mkdir()
        }

        val date = Date()

        // timestamp used as the file name
        val n = date.time
        val bmpFile = File("/sdcard/Download/$n.jpg")


        try {
            val fOut = FileOutputStream(bmpFile)
            inImage.compress(Bitmap.CompressFormat.JPEG, 50, fOut)
            fOut.flush()
            fOut.close()
        } catch (e: Exception) {
            Log.e("getImageUri", e.toString())
            bmpFile.delete()
            return null
        }

        return Uri.parse(bmpFile.toString())

    }


    internal fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?, contentMimeTypes: Array<String>): Boolean {
        try {
            // Read permission held for previously committed content is released before new content
            // is handled; errors while releasing are ignored and the reference is cleared in every
            // case.
            if (mCurrentInputContentInfo != null) {
                mCurrentInputContentInfo!!.releasePermission()
            }
        } catch (e: Exception) {

        } finally {
            mCurrentInputContentInfo = null
        }
        var supported = false
        // Content is refused unless its description matches one of the advertised types; returning
        // false tells the keyboard the editor did not take it.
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
     * True while the seconds counter runs; loopSegundos stops rescheduling once it is false.
     */
    var pausarTempo: Boolean? = false

    private var openCamera3 = false

    /**
     * Last parsed history array, read row by row in rodar and rodar2.
     */
    private var mnsagensOffline: JSONArray? = null
    private var mCurrentFlags: Int = 0

    private fun onCommitContentInternal(inputContentInfo: InputContentInfoCompat, flags: Int): Boolean {
        // Read permission is requested only when the keyboard grants it through this flag; if the
        // request fails the content is refused.
        if (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                return false // Requerer permissão foi uma falha
            }

        }
        // Clearing both fields first matters: every text change clears staged attachments through
        // mensagemEdit's watcher, which would otherwise drop what is staged next.
        mensagemEdit!!.setText("")
        exitText!!.setText("")
        // The content itself is copied into a local JPEG and staged for upload.
        if (inputContentInfo.contentUri != null) {
            val bitmap1 = BitmapFactory.decodeStream(myContext!!.contentResolver.openInputStream(inputContentInfo.contentUri))
            val resized = getResizedBitmap(bitmap1!!, 1000)
            mostrarImagensShare(getImageUri(resized!!)?.toString())
        }
        val linkUri = inputContentInfo.linkUri

        // "null" stands for no link; the return value depends only on whether the keyboard
        // supplied a link URI.
        var imagerEmojis_e_Gifs = "null"

        if (linkUri != null) {
            imagerEmojis_e_Gifs = linkUri!!.toString()
        }

        var linkExivir = false

        if (imagerEmojis_e_Gifs == "null") {
            // Sem URI de link não há imagem para exibir
            return false
        } else {
            linkExivir = true

            try {

                // The link is staged in imagemEnviar and sent as the imagem field of a text
                // message; the gato1 drawable is shown when it fails to load.
                imagemEnviar = imagerEmojis_e_Gifs

                Glide.with(myContext!!)
                    .load(imagemEnviar)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .error(R.drawable.gato1)
                    .into(CompartImagem!!)

                openCamera3 = false
                compart!!.visibility = View.VISIBLE
                CompartImagem!!.visibility = View.VISIBLE

            } catch (e: Exception) {

            }

        }

        // Kept so the next commit can release this permission.
        mCurrentInputContentInfo = inputContentInfo
        mCurrentFlags = flags

        return linkExivir
    }

    /**
     * Shows the GIF panel in popUpPanel; failures are ignored.
     */
    private fun setEmojiconFragment(useSystemDefault: Boolean) {
        try {

            childFragmentManager
                .beginTransaction()
                .replace(R.id.popUpPanel, ImagensGifs.newInstance(1))
                .commit()
        } catch (e: Exception) {
        }

    }


    /**
     * Stages an image and shows it in the preview. It does nothing before setup has assigned
     * CompartImagem or when given null. An address containing "http" anywhere is kept in
     * imagemEnviar and sent as a link; any other string, such as a path from getImageUri, goes to
     * pegarImagem1 and is uploaded by fazerUploadTodos.
     */
    fun mostrarImagensShare(imagerEmojis_e_Gifs: String?) {

        Log.e("VERIFICAR", imagerEmojis_e_Gifs.toString())


        if (CompartImagem == null) {
            return
        }



        if (imagerEmojis_e_Gifs == null) {
            return
        }


        // DATA caching keeps the source bytes on disk, so showing the same file or link again
        // avoids a new fetch.
        Glide.with(myContext!!).load(imagerEmojis_e_Gifs)
            .diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(false)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .into(CompartImagem!!)

        compart!!.visibility = View.VISIBLE
        CompartImagem!!.visibility = View.VISIBLE

        if (imagerEmojis_e_Gifs.contains("http")) {
            imagemEnviar = imagerEmojis_e_Gifs
        } else {
            pegarImagem1 = imagerEmojis_e_Gifs


        }
    }


    /**
     * Merges a batch of remote rows into a list that already holds local ones. Each row's
     * "mensagem" is base64 of a JSON message decoded with the default charset, while "id" comes
     * from the outer row. Rows are visited from index paralimitar down to 0; with 20 rows and
     * paralimitar 50 the limit first becomes 20.
     */
    fun rodar2(jsonString147: String, juntar: String) {
        try {
            mnsagensOffline = JSONArray(jsonString147)
            val x = mnsagensOffline!!.length()

            if (paralimitar!! > x) {
                paralimitar = x
            }

            // An empty array shows the "no messages" view.
            if (x == 0) {
                loading!!.visibility = View.GONE
                naotem!!.visibility = View.VISIBLE
                paraEsperar!!.visibility = View.GONE
            }

            for (i in paralimitar!! downTo 0) {

                val c: JSONObject
                try {

                    // A row whose decoded text is not valid JSON throws JSONException and is
                    // skipped; the remaining rows still load.
                    val bs = Base64.decode(mnsagensOffline!!.getJSONObject(i).optString("mensagem"), Base64.DEFAULT)
                    c = JSONObject(String(bs, Charset.defaultCharset()))


                    val dadosPontos = ModelMensagem2()

                    dadosPontos.nome = c.optString("nome")
                    dadosPontos.imagem = c.optString("imagem")
                    dadosPontos.foto = c.optString("foto")
                    dadosPontos.video = c.optString("video")
                    dadosPontos.audio = c.optString("audio")
                    dadosPontos.mensagem = c.optString("mensagem")
                    dadosPontos.fontemensagem = c.optString("fontemensagem")
                    dadosPontos.pontos = c.optString("pontos")
                    dadosPontos.mensagemcompart = c.optString("mensagemcompart")
                    dadosPontos.email = c.optString("email")
                    dadosPontos.reserva = c.optString("reserva")
                    dadosPontos.corfundo = c.optString("corfundo")
                    dadosPontos.alerta = c.optString("alerta")
                    dadosPontos.datas = c.optString("datas")
                    dadosPontos.id = mnsagensOffline!!.getJSONObject(i).optString("id")

                    val dados = DBHandlerMyDados(myContext!!, juntar)

                    // Só grava mensagens que ainda não estão no banco local
                    if (!dados.verificarSeExiste(dadosPontos.datas!!)) {
                        // The last-row check compares only name and text, so a genuine repeat such
                        // as two consecutive "ok" from one sender is also left out.
                        if (listamensagens!!.size > 0) {
                            val iA = listamensagens!!.size - 1

                            val iB = listamensagens!![iA].nome
                            val iC = listamensagens!![iA].mensagem


                            if (iB == dadosPontos.nome && iC == dadosPontos.mensagem) {
                                continue
                            }
                        }


                        // addNovaMensagem2 is used here, while the other paths call
                        // addNovaMensagem.
                        DBHandlerMyDados(myContext!!, juntar).addNovaMensagem2(
                            dadosPontos.nome,
                            dadosPontos.video,
                            dadosPontos.mensagem,
                            dadosPontos.foto,
                            dadosPontos.pontos,
                            dadosPontos.email,
                            dadosPontos.mensagemcompart,
                            dadosPontos.audio,
                            dadosPontos.imagem,
                            dadosPontos.emaildestinatario,
                            dadosPontos.idgrupo,
                            dadosPontos.fontemensagem,
                            dadosPontos.corfundo,
                            dadosPontos.datas,
                            dadosPontos.reserva,
                            dadosPontos.vampiro,
                            dadosPontos.rato
                        )

                        listamensagens!!.add(dadosPontos)
                    }


                } catch (e: JSONException) {
                }

            }

            recyclerView!!.scrollToPosition(listamensagens!!.size - 1)
            paraEsperar!!.visibility = View.GONE
        } catch (e: Exception) {
            // Failures outside the per-row handling, such as an invalid array, show a toast.
            Toast.makeText(myContext!!, "ERROR 155 CHAT PRIVADO", Toast.LENGTH_LONG).show()
        }
    }


    /**
     * Loads the full history when the local table is empty. The text must be a JSON array, or
     * JSONException reaches the caller, which hides the overlay. Rows are decoded as in rodar2 but
     * also read verificado and adminis, and are stored without checking datas; the only filter is
     * a repeat of the last row's name and text. Afterwards a new adapter and a bottom-stacked
     * layout manager are attached.
     */
    @Throws(JSONException::class)
    fun rodar(jsonString147: String, juntar: String) {

        mnsagensOffline = JSONArray(jsonString147)
        val x = mnsagensOffline!!.length()

        // paralimitar is cut to the array length: 30 rows with paralimitar 50 give 30.
        if (paralimitar!! > x) {
            paralimitar = x
        }

        if (x == 0) {
            loading!!.visibility = View.GONE
            binding.naotem.visibility = View.VISIBLE
            paraEsperar!!.visibility = View.GONE
        }
        Log.e("BBBBB5", "OKAY")
        for (i in paralimitar!! downTo 0) {

            val c: JSONObject
            try {

                val bs = Base64.decode(mnsagensOffline!!.getJSONObject(i).optString("mensagem"), Base64.DEFAULT)
                c = JSONObject(String(bs, Charset.defaultCharset()))


                val dadosPontos = ModelMensagem2()

                dadosPontos.nome = c.optString("nome")
                dadosPontos.imagem = c.optString("imagem")
                dadosPontos.foto = c.optString("foto")
                dadosPontos.video = c.optString("video")
                dadosPontos.audio = c.optString("audio")
                dadosPontos.mensagem = c.optString("mensagem")
                dadosPontos.verificado = c.optString("verificado")
                dadosPontos.pontos = c.optString("pontos")
                dadosPontos.mensagemcompart = c.optString("mensagemcompart")
                dadosPontos.email = c.optString("email")
                dadosPontos.reserva = c.optString("reserva")
                dadosPontos.fontemensagem = c.optString("fontemensagem")
                dadosPontos.corfundo = c.optString("corfundo")
                dadosPontos.alerta = c.optString("alerta")
                dadosPontos.datas = c.optString("datas")
                // id and adminis come from the outer row, not from the decoded message.
                dadosPontos.id = mnsagensOffline!!.getJSONObject(i).optString("id")
                dadosPontos.adminis = mnsagensOffline!!.getJSONObject(i).optString("adminis")

                if (listamensagens!!.size > 0) {
                    val iA = listamensagens!!.size - 1

                    val iB = listamensagens!![iA].nome
                    val iC = listamensagens!![iA].mensagem


                    if (iB == dadosPontos.nome && iC == dadosPontos.mensagem) {
                        continue
                    }
                }


                DBHandlerMyDados(myContext!!, juntar).addNovaMensagem(
                    dadosPontos.nome,
                    dadosPontos.video,
                    dadosPontos.mensagem,
                    dadosPontos.foto,
                    dadosPontos.pontos,
                    dadosPontos.email,
                    dadosPontos.mensagemcompart,
                    dadosPontos.audio,
                    dadosPontos.imagem,
                    dadosPontos.emaildestinatario,
                    dadosPontos.idgrupo,
                    dadosPontos.fontemensagem,
                    dadosPontos.corfundo,
                    dadosPontos.datas,
                    dadosPontos.reserva,
                    dadosPontos.vampiro,
                    dadosPontos.rato
                )

                listamensagens!!.add(dadosPontos)


            } catch (e: JSONException) {
                Log.e("BBBBB5", e.toString())
            }

        }


        Log.e("BBBBB2", jsonString147.toString())
        mAdapter2 = MyAdapter3(listamensagens!!)
        recyclerView!!.adapter = mAdapter2

        linearLayoutManager = LinearLayoutManager(myContext!!)
        linearLayoutManager!!.reverseLayout = false
        linearLayoutManager!!.stackFromEnd = true

        recyclerView!!.layoutManager = linearLayoutManager


        paraEsperar!!.visibility = View.GONE
    }


    private var button_stop_recording: ImageView? = null
    private var button_pause_recording: Button? = null
    private var button_start_recording: ImageView? = null
    var waveRecorder: WaveRecorder? = null

    private var output: String? = null
    private var segundos: TextView? = null
    /**
     * Elapsed recording seconds; the start button acts only while it is 0 or 1, and the stop
     * button only when it is above 0.
     */
    private var contarSegundos: Int? = 0
    private var selectedPath: String? = null

    private var seekBar: SeekBar? = null
    private var progressoSegundo: CircularProgressIndicator? = null

    // Ticks once per second while recording, updating the counter, seek bar and progress indicator
    fun loopSegundos() {

        // Each call waits 1 s and, only if pausarTempo is still true, adds a second, updates the
        // views on the UI thread and calls itself again; setting pausarTempo to false ends the
        // chain at its next tick. The seek bar moves only on API 24 and above, where the animated
        // setProgress exists.
        GlobalScope.launch {
            delay(1000)
            if (pausarTempo!!){
                contarSegundos = contarSegundos!!+1
                (myContext!! as Activity).runOnUiThread{
                    segundos!!.text = contarSegundos.toString()+"s"

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        seekBar!!.setProgress(contarSegundos!!, true)
                    }
                    progressoSegundo!!.progress = contarSegundos!!
                }

                loopSegundos()
            }
        }

    }

    private var fecharEssa: Boolean=false


    /**
     * Cancels the recording: hides the panel, resets the counter, stops the recorder and deletes
     * the WAV file. A recording must have been started, since output and waveRecorder are used
     * through File(output) and !!.
     */
    fun fechar88(v: View) {

        requireView().findViewById<LinearLayout>(R.id.gravarmyaudio).visibility=View.GONE
        button_stop_recording!!.visibility=View.GONE
        button_pause_recording!!.visibility=View.GONE
        button_start_recording!!.visibility=View.VISIBLE
        pausarTempo=false
        contarSegundos=0
        segundos!!.text="0s"
        waveRecorder!!.stopRecording()
        Toast.makeText(myContext!!, myContext!!.getString(R.string.cancelado), Toast.LENGTH_SHORT).show()

        val file= File(output)
        if(file.exists()){
            file.delete()
        }


    }

    /**
     * Wires the recorder controls. It returns early when the progress indicator is missing or
     * RECORD_AUDIO is not yet granted (after requesting it), so the buttons stay unwired until
     * iniciar runs again. It also creates the app's music folder on external storage.
     */
    fun iniciar(){

        segundos = binding.minutos
        seekBar = binding.seekBar
        progressoSegundo = view?.findViewById<CircularProgressIndicator>(R.id.progressoSegundo)
        if (progressoSegundo == null) {
            return
        }


        val file= File("/sdcard/Otaku/music")
        if (!file.exists()){
            file.mkdir()

        }

        if (ActivityCompat.checkSelfPermission(myContext!!, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ) {


            ActivityCompat.requestPermissions(
                myContext!! as Activity,
                arrayOf(Manifest.permission.RECORD_AUDIO), 0)
            return
        }


        // Called by the converter. On success the WAV is deleted, anything playing stops, the MP3
        // plays in the host activity's 300 px player with long-lived controls, and its real path
        // is staged in pegaraudio1 with the video and thumbnail slots cleared, so the next send
        // uploads it.
        val ProgregaudioFull = object : IConvertCallback {
            override fun onSuccess(convertedFile: File) {

                val file= File(output)
                if(file.exists()){
                    file.delete()
                }

                requireView().findViewById<RelativeLayout>(R.id.uploading).visibility=View.GONE

                pegarValor = 3


                val uri = Uri.fromFile(convertedFile)

                selectedPath = RealPathUtil.getRealPath(myContext!!, uri)


                if(Variaveis.usPlayer!=null){

                    if (Variaveis.usPlayer!!.isPlaying) {

                        Variaveis.usPlayer!!.stop()
                    }
                }


                pegarValor = 3
                fecharEssa=false
                val myExoplayPrinc = (myContext as PrinciapalActivityInicio).myExoplayPrinc!!
                myExoplayPrinc.layoutParams.height = 300
                (myContext as PrinciapalActivityInicio).exoplayPrinc!!.visibility = View.VISIBLE
                myExoplayPrinc.setUseController(true)
                myExoplayPrinc.setControllerShowTimeoutMs(100000)
                val f2 = File(selectedPath.toString())
                val componentes = MyExoplayer().iniciarExoplayer(myContext!!, Uri.fromFile(f2).toString())

                Variaveis.usPlayer = componentes[0].myPlay
                val mediaSource: MediaSource? = componentes[0].myMediaSource

                myExoplayPrinc.setPlayer(Variaveis.usPlayer)
                Variaveis.usPlayer!!.playWhenReady = true
                Variaveis.usPlayer!!.setMediaSource(mediaSource!!, true)
                Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                Variaveis.usPlayer!!.prepare()

                Variaveis.fecharvideoaudio=false
                pegaraudio1=selectedPath
                pegarVideo1=null
                pegartumbnail1=null
            }

            // On failure the panel hides and the converter's message is shown.
            override fun onFailure(error: Exception) {
                requireView().findViewById<RelativeLayout>(R.id.uploading).visibility=View.GONE
                Toast.makeText(myContext!!, error.message, Toast.LENGTH_LONG).show()
            }


        }






        button_start_recording = requireView().findViewById<View>(R.id.botaopgravar) as ImageView
        // Each tap picks a new WAV path named by the current time and plays a pop; recording
        // starts only when no more than one second has been counted, at 44100 Hz with 16-bit PCM,
        // and the counter restarts at 0 with a new tick chain.
        button_start_recording!!.setOnClickListener {

            output = "/sdcard/Download/${Date().time}.wav"

            waveRecorder=WaveRecorder(output!!)


            var mp: MediaPlayer? = MediaPlayer.create(myContext!!, R.raw.double_pop2)
            mp!!.start()
            mp!!.setOnCompletionListener {
                mp!!.release()
                mp = null
            }



            if(contarSegundos!! <=1){

                waveRecorder!!.waveConfig.sampleRate = 44100
                waveRecorder!!.waveConfig.audioEncoding = android.media.AudioFormat.ENCODING_PCM_16BIT

                button_stop_recording!!.visibility=View.VISIBLE
                button_pause_recording!!.visibility=View.VISIBLE

                button_start_recording!!.visibility=View.GONE


                pausarTempo=true

                waveRecorder!!.startRecording()

                Toast.makeText(myContext!!, "Started!", Toast.LENGTH_SHORT).show()

                contarSegundos=0

                loopSegundos()

            }


        }

        button_stop_recording = requireView().findViewById<View>(R.id.botaopstop) as ImageView
        // Ignored until at least one second has been counted; then the controls reset, the
        // recorder stops and the WAV is converted to MP3 in the background.
        button_stop_recording!!.setOnClickListener {



            if(contarSegundos!! > 0) {

                requireView().findViewById<RelativeLayout>(R.id.uploading).visibility=View.VISIBLE
                button_stop_recording!!.visibility=View.GONE
                button_pause_recording!!.visibility=View.GONE

                button_start_recording!!.visibility=View.VISIBLE

                requireView().findViewById<LinearLayout>(R.id.gravarmyaudio).visibility=View.GONE

                pausarTempo=false
                contarSegundos=0
                segundos!!.text="0s"
                waveRecorder!!.stopRecording()
                Toast.makeText(myContext!!, "Stoped!", Toast.LENGTH_SHORT).show()


                val file = File(output) // file path of audio file that you recorded
                val callback: IConvertCallback= ProgregaudioFull

                // The conversion runs asynchronously. A failure leaves the WAV in place and hides
                // the uploading panel.
                AndroidAudioConverter.with(myContext!!)
                    .setFile(file)
                    .setFormat(AudioFormat.MP3)
                    .setCallback(callback)
                    .convert()
            }


        }

        button_pause_recording = requireView().findViewById(R.id.button_pause_recording)
        // Toggles only the seconds counter, and restarting it starts a new tick chain; the
        // recorder itself is paused only in pausarGravacao.
        button_pause_recording!!.setOnClickListener {
            if(!pausarTempo!!){
                pausarTempo = true
                loopSegundos()
            }else{
                pausarTempo = false
            }
        }



    }

    private var myActivity: Activity? = null
    private var paraPausa: Boolean? = null

    // Pausa a gravação de áudio em andamento.
    private fun pausarGravacao(view: View) {
        // Only the stop button stays visible; the recorder is paused only after at least one
        // counted second.
        button_stop_recording!!.visibility = View.VISIBLE
        button_pause_recording!!.visibility = View.GONE
        button_start_recording!!.visibility = View.GONE
        if (contarSegundos!! > 0) {
            pausarTempo = false
            waveRecorder!!.pauseRecording()
            paraPausa = false
            Toast.makeText(myContext!!, "Paused!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Stores the activity that loadMensagens posts its work to; this overload is reached through
     * super.onAttach(context).
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        myActivity = activity


    }




    var valor1 = false

    /**
     * Inner adapter that reads fragment fields such as listamensagens, loading and naotem
     * directly. dataSource and listamensagens must be the same list for counts and bindings to
     * agree, which holds as long as a new adapter is built whenever the fragment replaces the
     * list. Each bind sets every varying view state, because recycled holders keep what the
     * previous row set.
     */
    @SuppressLint("RestrictedApi")
    inner class MyAdapter3(private val dataSource: MutableList<ModelMensagem2>) :
        RecyclerView.Adapter<MyAdapter3.ViewHolder>() {
        override fun getItemCount(): Int {
            return dataSource.size
        }

        /**
         * One modelmensagem row per message.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val itemView = inflater.inflate(R.layout.modelmensagem, parent, false)

            return ViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            //receber email
            val memail: String = DadosBase(myContext!!).myDados("email")

            val mensagem = listamensagens!![position]

            //Mensagem anterior, para agrupar mensagens seguidas do mesmo usuario
            val gera: Int = position -1
            // Previous row for grouping is position - 1, held at 0 for positions 0 and 1: position
            // 0 compares with itself, 1 with 0, 5 with 4. Because grouping below also needs posi >
            // 1, rows 0 to 2 always show the name and photo.
            var posi = 0

            if(gera <=0){
                posi = 0
            }else{
                posi = gera
            }

            val pegar: ModelMensagem2 = listamensagens!!.get(posi)

            loading!!.visibility = View.GONE
            naotem!!.visibility = View.GONE

            // Opens a two-button dialog whose positive button has no action; both buttons are
            // coloured blue after show(), once they exist.
            holder.denunciar.setOnClickListener {

                val dialog = AlertDialog.Builder(myContext!!)
                dialog.setMessage("Deseja Salvar a imagem no seu Computador?")
                dialog.setPositiveButton("Sim", null)

                dialog.setNegativeButton("Cancelar"
                ) { dialog, id -> dialog.cancel() }


                val dialog2 = dialog.create()
                dialog2.setCanceledOnTouchOutside(true)
                dialog2.show()

                dialog2.getButton(AlertDialog.BUTTON_NEGATIVE)
                        .setTextColor(android.graphics.Color.BLUE)
                dialog2.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(android.graphics.Color.BLUE)
            }
            // A message from the same sender as the previous row hides the name and photo, shows
            // ajustar and uses the green bubble variant.
            if(pegar.email == mensagem.email && posi > 1){
                holder.ajustar.visibility = View.VISIBLE
                holder.bloco1Nome.visibility = View.GONE
                holder.linearFoto.visibility = View.GONE

                holder.fundoWhats.setBackgroundResource(R.drawable.background_tab_normal_ex9_verde)

            }else{
                holder.ajustar.visibility = View.GONE
                holder.bloco1Nome.visibility = View.VISIBLE
                holder.linearFoto.visibility = View.VISIBLE
                holder.fundoWhats.setBackgroundResource(R.drawable.background_tab)
            }


            // Rows from others are mirrored with scaleX = -1 on these views; own rows set most
            // back to 1, while layoutCompart2 and mensagemIcompart stay at -1. Each branch sets
            // every listed view so a recycled holder does not keep the other orientation.
            if(memail != mensagem.email){
                holder.linear.scaleX = -1f
                holder.textoLinha.scaleX = -1f
                holder.mensagem.scaleX = -1f
                holder.traduzir.scaleX = -1f
                holder.denunciar.scaleX = -1f
                holder.mensagemfundoCor.scaleX = -1f
                holder.layoutCompart2.scaleX = -1f
                holder.mensagemIcompart.scaleX = 1f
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
                holder.layoutCompart2.scaleX = -1f
                holder.mensagemIcompart.scaleX = -1f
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


            // The badge appears only for verificado equal to "sim".
            if(mensagem.verificado != null){
                if(mensagem.verificado == "sim"){
                    holder.verifi.visibility = View.VISIBLE
                }else{
                    holder.verifi.visibility = View.GONE
                }
            }else{
                holder.verifi.visibility = View.GONE
            }



            // One fixed sender id and admins (adminis "1") get a nearly square green-bordered
            // photo with radius 10; everyone else gets a round white border with radius 80.
            if(mensagem.email == "b32f9d9a887af327h"){
                holder.imagemperfil.borderWidth = 5f
                holder.imagemperfil.cornerRadius = 10f
                holder.imagemperfil.borderColor = Color.GREEN
            }else{
                if(mensagem.adminis == "1"){
                    holder.imagemperfil.borderWidth = 5f
                    holder.imagemperfil.cornerRadius = 10f
                    holder.imagemperfil.borderColor = Color.GREEN
                }else{
                    holder.imagemperfil.borderWidth = 5f
                    holder.imagemperfil.cornerRadius = 80f
                    holder.imagemperfil.borderColor = Color.WHITE
                }
            }

            // Empty names show "OTAKU".
            if(mensagem.nome != null && mensagem.nome != ""){
                holder.nome.text = mensagem.nome
            }else{
                holder.nome.text = "OTAKU"
            }
            // Tapping the sender's name opens the actions on that user (donations, cards, friend).
            holder.nome.setOnClickListener { abrirOpcoes(this@PrivadoChatFrameLayout, mensagem, it) }


            // Points must be digits, since toLong and toInt are applied. Up to 99,999,999 the bar
            // shows the points and both crests hide; above that the bar is capped and crista0
            // shows, and from 3,162,000,712 crista1 as well. "150" gives 150; "120000000" caps
            // with one crest; "4000000000" shows both.
            if(mensagem.pontos != null && mensagem.pontos != ""){
                holder.pontos.text = "XP: "+mensagem.pontos
                holder.layoutPontos.visibility = View.VISIBLE
                if(mensagem.pontos!!.toLong() <= 99999999){


                    holder.progressPontos!!.progress = mensagem.pontos!!.toInt()
                    holder.crista0.visibility = View.GONE
                    holder.crista1.visibility = View.GONE
                }else{
                    holder.progressPontos!!.progress = 99999999
                    holder.crista0.visibility = View.VISIBLE
                    holder.crista1.visibility = View.GONE

                    if(mensagem.pontos!!.toLong() >= 3162000712){
                        holder.crista0.visibility = View.VISIBLE
                        holder.crista1.visibility = View.VISIBLE
                    }
                }
            }else{
                holder.layoutPontos.visibility = View.GONE
                holder.progressPontos!!.progress = 0
                holder.pontos!!.text = "XP: 0"
                holder.crista0.visibility = View.GONE
                holder.crista1.visibility = View.GONE
            }


            //Ativar traduzir

            if (Html.fromHtml(mensagem.mensagem) != null && (Html.fromHtml(mensagem.mensagem).toString() != "" && Html.fromHtml(mensagem.mensagem).toString() != "null")) {


                // Reached only when the rendered text is neither empty nor "null". The tokens
                // "3d6" and "PP258GG" become an apostrophe and "&", and the model is changed in
                // place, so later binds of the same row see the replaced text.
                mensagem.mensagem = mensagem.mensagem!!.replace("3d6", "'").replace("PP258GG", "&")

                holder.textoLinha.visibility = View.VISIBLE
                // Translation is delegated to Tradutor with the row's text view and progress bar;
                // the last instance is kept in the traduzir field.
                holder.traduzir.setOnClickListener {
                    traduzir = Tradutor(mensagem.mensagem!!, "pt", holder.mensagem, "sim", true, holder.progressBarrivers, myContext)
                    traduzir!!.myTraducao()
                }

                holder.mensagem.text = Html.fromHtml(mensagem.mensagem)

                // reserva holds the message font's asset path; a path that fails to load is
                // replaced by arial in the model. Size is 40 for brasileirinha, 30 when
                // fontemensagem is beach and 20 otherwise.
                if(mensagem.reserva != null && (mensagem.reserva != "" && mensagem.reserva != "null")){


                    try {
                        typeface = Typeface.createFromAsset(myContext!!.assets, mensagem.reserva)
                    }catch (e: Exception) {
                        mensagem.reserva = "font/arial.ttf"
                        typeface = Typeface.createFromAsset(myContext!!.assets, mensagem.reserva)
                    }


                    holder.mensagem.typeface = typeface

                    if(mensagem.reserva == "font/brasileirinha.ttf") {
                        holder.mensagem.textSize = 40f

                    }else if(mensagem.fontemensagem == "font/beach.ttf"){
                        holder.mensagem.textSize = 30f

                    }else{
                        holder.mensagem.textSize = 20f
                    }
                }

                // Colour 0 is fully transparent, so no visible shadow is drawn.
                holder.mensagem.setShadowLayer(20f, 0f, 0f, 0)


                // Same marker rules as the editor, with other defaults: emoji size 60 and, below,
                // text size 26 for "@@" and 20 otherwise.
                if (mensagem.mensagem!!.contains("#####")) {
                    holder.mensagem.setLineSpacing(0f, 2f)
                    holder.mensagem.setEmojiconSize(120)
                }else if (mensagem.mensagem!!.contains("####")) {
                    holder.mensagem.setLineSpacing(0f, 2f)
                    holder.mensagem.setEmojiconSize(100)

                }else if (mensagem.mensagem!!.contains("###")) {
                    holder.mensagem.setLineSpacing(0f, 2f)
                    holder.mensagem.setEmojiconSize(80)

                }else if (mensagem.mensagem!!.contains("##")) {
                    holder.mensagem.setLineSpacing(0f, 2f)
                    holder.mensagem.setEmojiconSize(70)
                }
                else {
                    holder.mensagem.setEmojiconSize(60)
                    holder.mensagem.setLineSpacing(0f, 1f)
                }



                if (mensagem.mensagem!!.contains("@@@@@")) {
                    holder.mensagem.textSize = 42f
                }else if (mensagem.mensagem!!.contains("@@@@")) {
                    holder.mensagem.textSize = 37f
                }else if (mensagem.mensagem!!.contains("@@@")) {
                    holder.mensagem.textSize = 32f
                }else if (mensagem.mensagem!!.contains("@@")) {
                  holder.mensagem.textSize = 26f
                }
                else {
                    holder.mensagem.textSize = 20f
                }


                //Remover as marcas de formatacao do texto
                if (mensagem.mensagem!!.contains("++")) {

                    // Rendered as plain text with every "#", "@" and "++" removed, which also
                    // drops the HTML styling: "++@@hi" shows "hi".
                    var temp = Html.fromHtml(mensagem.mensagem).toString()
                    temp = temp.replace("#", "")
                    temp = temp.replace("@", "")
                    temp = temp.replace("++", "")

                    holder.mensagem.text = temp
                }



            }else{
                holder.textoLinha.visibility = View.GONE
            }






            //Ativar mensagem compartilhado


            if(mensagem.corfundo != null && (mensagem.corfundo != "" && mensagem.corfundo != "null")){

                // corfundo must be a colour Color.parseColor accepts, such as "#RRGGBB", or
                // binding throws; empty or "null" gives white.
                holder.mensagemfundoCor.setBackgroundColor(Color.parseColor(mensagem.corfundo))

            }else{
                holder.mensagemfundoCor.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }


            // The quoted text uses the fontemensagem font, falling back to arial; sizes are 30 for
            // brasileirinha, 20 for beach and 14 otherwise.
            if(mensagem.mensagemcompart != null && (mensagem.mensagemcompart != "" && mensagem.mensagemcompart != "null")){

                holder.mensagemIcompart.text = Html.fromHtml(mensagem.mensagemcompart)

                if(mensagem.fontemensagem != null && (mensagem.fontemensagem != "")){

                    try {
                    typeface2 = Typeface.createFromAsset(myContext!!.assets, mensagem.fontemensagem)
                    }catch (e: Exception) {
                        mensagem.fontemensagem = "font/arial.ttf"
                        typeface2 = Typeface.createFromAsset(myContext!!.assets, mensagem.fontemensagem)
                    }
                    holder.mensagemIcompart.typeface = typeface2

                    if(mensagem.fontemensagem == "font/brasileirinha.ttf") {
                        holder.mensagemIcompart.textSize = 30f

                    }else if(mensagem.fontemensagem == "font/beach.ttf"){
                        holder.mensagemIcompart.textSize = 20f

                    }else{
                        holder.mensagemIcompart.textSize = 14f
                    }
                }


                holder.layoutCompart2.visibility = View.VISIBLE

            }else{
                holder.layoutCompart2.visibility = View.GONE
            }



            //Ativar Reproduzir Musicas


            if(mensagem.audio != null && (mensagem.audio != "" && mensagem.audio != "null")){

                holder.reproduzir.visibility = View.GONE
                holder.reproduzirMusicas!!.visibility = View.VISIBLE


                holder.botaopMusicas!!.setOnClickListener {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(Uri.parse(mensagem.audio), "audio/*")
                    startActivity(intent)
                }

            }else{
                holder.fullWeb2.visibility = View.GONE
                holder.reproduzirMusicas!!.visibility = View.GONE
            }



            //Ativra videos

            if(mensagem.video != null && (mensagem.video != "" && mensagem.video != "null")){

                // Video rows show the stored thumbnail, or let Glide take a frame from the video
                // URL; play opens Video_sources with the video and the saved "idc" value as "key".
                holder.reproduzirMusicas!!.visibility = View.GONE
                holder.reproduzir.visibility = View.VISIBLE




                //carregar miniatura do video
                if(mensagem.videothumbnail != "" && (mensagem.videothumbnail != "null") && mensagem.videothumbnail != null) {
                    Glide.with(myContext!!).load(mensagem.videothumbnail).error(R.drawable.fundo_chat).into(holder.tumbnail!!)
                }else{
                    Glide.with(myContext!!).load(mensagem.video).error(R.drawable.fundo_chat).into(holder.tumbnail!!)
                }


                holder.play.setOnClickListener {
                    //Reproduzir
                    val intent = Intent(myContext, Video_sources::class.java)
                    intent.putExtra("video", mensagem.video!!)
                    intent.putExtra("key", DadosBase(myContext!!).myDados("idc"))
                    startActivity(intent)
                }
            }else{

                holder.fullWeb3.visibility = View.GONE
                holder.fullscreen.visibility = View.GONE
                holder.reproduzir.visibility = View.GONE
            }

            //Ativar imagem na mensagem

            if(mensagem.imagem != null && (mensagem.imagem != "" && mensagem.imagem != "null")){
                // Image rows open Imagem_full on tap and load at 300×300 with a spinner that hides
                // on success or failure; returning false from the listener leaves Glide to set the
                // image or error itself.
                holder.fullscreen.visibility = View.GONE
                holder.fullWeb2.visibility = View.GONE
                holder.linhaImagem.visibility = View.VISIBLE

                holder.linhaImagem.setOnClickListener{
                    val context = myContext
                    val intent = Intent(context, Imagem_full::class.java)
                    intent.putExtra("foto", mensagem.imagem)
                    context!!.startActivity(intent)
                }


                if(mensagem.imagem!!.contains("giphy.gif")){
                    holder.progressbb.visibility = View.VISIBLE



                    Glide.with(myContext!!).load(mensagem.imagem)
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed( e: GlideException?, model: Any?, target: Target<Drawable?>?, isFirstResource: Boolean): Boolean {
                                    holder.progressbb.visibility = View.GONE
                                    return false
                                }

                                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                    holder.progressbb.visibility = View.GONE
                                    return false
                                }
                            })
                            .override(300, 300)
                            .into(holder.linhaImagem)

                }else{              //Adicionar imagem

                    holder.progressbb.visibility = View.VISIBLE

                    Glide.with(myContext!!).load(mensagem.imagem)
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed( e: GlideException?, model: Any?, target: Target<Drawable?>?, isFirstResource: Boolean): Boolean {
                                    holder.progressbb.visibility = View.GONE
                                    return false
                                }

                                override fun onResourceReady(resource: Drawable?, model: Any?,
                                                             target: Target<Drawable?>?,
                                                             dataSource: DataSource?,
                                                             isFirstResource: Boolean): Boolean {

                                    holder.progressbb.visibility = View.GONE
                                    return false
                                }
                            })
                            .override(300, 300)
                            .into(holder.linhaImagem)

                }

            }else{
                holder.linhaImagem.visibility = View.GONE
                holder.progressbb.visibility = View.GONE
            }

            //Ativar ou Desativar imagem
            try {
                // Profile photos appear only when the AtivarDesativarImagem preference "imagem" is
                // "1".
                if(AtivarDesativarImagem(myContext!!).dadosUsuario["imagem"]  == "1"){
                    Glide.with(myContext!!).load(mensagem.foto).override(100, 100).into(holder.imagemperfil)
                    holder.imagemperfil.visibility = View.VISIBLE
                }else{
                    holder.imagemperfil.visibility = View.GONE
                }
            }catch (e: Exception){}



            // layouttext shows whenever the row has an image, audio or video.
            if (mensagem.imagem != null && (mensagem.imagem != ""&&mensagem.imagem != "null")||(mensagem.audio != null && (mensagem.audio != ""&&mensagem.audio != "null"))||(mensagem.video != null && (mensagem.video != ""&&mensagem.video != "null"))) {
                holder.layouttext.visibility = View.VISIBLE
            } else {
                holder.layouttext.visibility = View.GONE
            }



            val calendar = GregorianCalendar()
            val offSet = calendar.timeZone.rawOffset / 3600000
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            try {
                // datas must be epoch milliseconds as text; otherwise the exception is ignored and
                // the holder keeps the time text it showed before.
                holder.tempo.text = DateFormat.format("dd-MM-yyyy / hh:mm a", java.lang.Long.valueOf(mensagem.datas!!))
            } catch (e: Exception) {
            }



            //Verificar e fazer as acoes da foto do usuario
            if (email == mensagem.email) {

                // The like button is hidden on own messages.
                holder.curtida.visibility = View.GONE

            }else{
                holder.curtida.visibility = View.VISIBLE
            }


            // Likes are counted on the row only and nothing is sent: tag "normal" adds one and
            // sets tag "ativo"; any other tag removes one when the counter is above 0. The counter
            // text must be an integer.
            holder.curtida.setOnClickListener {

                if(holder.curtida.tag == "normal") {
                    var tot = holder.contador.text.toString()
                    var tot2 = tot.toInt()
                    tot2 += 1
                    holder.contador.text = tot2.toString()
                    holder.curtida.setImageResource(R.drawable.ic_favorite_black_24dp)
                    holder.curtida.tag = "ativo"
                } else {
                    var tot = holder.contador.text.toString()
                    var tot2 = tot.toInt()
                    if(tot2 > 0){
                        tot2 -= 1
                        holder.contador.text = tot2.toString()
                        holder.curtida.setImageResource(R.drawable.ic_favorite_origin_black_24dp)
                        holder.curtida.tag = "normal"
                    }
                }


            }

            // Opens the sender's photo full screen.
            holder.imagemperfil.setOnClickListener {
                val intent = Intent(myContext, Imagem_full::class.java)
                intent.putExtra("foto", mensagem.foto)
                startActivity(intent)
            }

            // Shares the stored text, which may still contain the HTML font wrapper, through the
            // system chooser.
            holder.compartilharBotao.setOnClickListener {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, mensagem.mensagem)
                startActivity(Intent.createChooser(intent, null))
            }





            //Animação

            val animacao2 = Animacaochat(myContext!!).dadosUsuario["animacao"] == "ativo"

                // When animation is enabled, consecutive binds alternate between perfil and
                // perfil2 through the fragment-wide animacao flag.
                if (animacao2) {

                    if (animacao) {
                        animacao = false
                        holder.relativo.startAnimation( AnimationUtils.loadAnimation(myContext!!,R.anim.perfil))
                        holder.imagemperfil.startAnimation( AnimationUtils.loadAnimation(myContext!!,R.anim.perfil))
                        holder.linear.startAnimation( AnimationUtils.loadAnimation(myContext!!,R.anim.perfil))
                    } else {
                        animacao = true
                        holder.relativo.startAnimation( AnimationUtils.loadAnimation(myContext!!,R.anim.perfil2))
                        holder.imagemperfil.startAnimation( AnimationUtils.loadAnimation(myContext!!,R.anim.perfil2))
                        holder.linear.startAnimation( AnimationUtils.loadAnimation(myContext!!,R.anim.perfil2))
                    }
                }


            // Admin label for adminis "1".
            if(mensagem.adminis == "1"){
                holder.admin2.visibility = View.VISIBLE
            }else{
                holder.admin2.visibility = View.GONE
            }



            loading!!.visibility = View.GONE
        }

        // Looks up the views of one chat row in the item layout.
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var reproduzirMusicas: LinearLayout?
            val nome: EmojiconTextView
            val mensagem: EmojiconTextView
            var pontos2: TextView? = null
            val tempo: TextView
            val traduzir: TextView
            val pontos: TextView
            val paraChatsGif: CardView
            val linhaImagem: ImageView
            var botaopMusicas: ImageView?
            var tumbnail: ImageView?
            val fullscreen: ImageView
            val fullWeb3: WebView
            val fullWeb2: WebView
            val mensagemIcompart: EmojiconTextView
            val layoutCompart2: RelativeLayout
            val mensagemfundoCor: RelativeLayout
            val compartilharBotao: FloatingActionButton
            val admin2: TextView
            val denunciar: TextView
            val ajustar: TextView
            val imagemperfil: RoundedImageView
            val textoLinha: LinearLayout
            val progressbb: ProgressBar
            val linear: LinearLayout
            val deletar: ImageButton
            val curtida: ImageView
            val crista0: ImageView
            val crista1: ImageView
            val verifi: ImageView
            val play: ImageView
            val reproduzir: RelativeLayout
            val linearFoto: LinearLayout
            val layouttext: LinearLayout
            val relativo: RelativeLayout
            val bloco1Nome: LinearLayout
            val layoutPontos: LinearLayout
            var progressPontos: ProgressBar?
            val fundoWhats: LinearLayout
            val contador: TextView
            val progressBarrivers: ProgressBar?

            init {
                // Fields declared non-null receive platform-typed findViewById results, so Kotlin
                // checks them on assignment: an id missing from modelmensagem throws when the
                // holder is created.
                nome = view.findViewById<EmojiconTextView>(R.id.nome)
                mensagem = view.findViewById<EmojiconTextView>(R.id.mensagem)
                tempo = view.findViewById<TextView>(R.id.tempo)
                paraChatsGif = view.findViewById<CardView>(R.id.paraChatsGif)
                traduzir = view.findViewById<TextView>(R.id.traduzir)
                pontos = view.findViewById<TextView>(R.id.pontos)
                linhaImagem = view.findViewById<ImageView>(R.id.linhaImagem)
                deletar = view.findViewById<ImageButton>(R.id.deletar)
                reproduzirMusicas = view.findViewById<LinearLayout>(R.id.reproduzirMusicas)
                botaopMusicas = view.findViewById<ImageView>(R.id.botaopMusicas)
                tumbnail = view.findViewById<ImageView>(R.id.tumbnail)
                fullscreen = view.findViewById<ImageView>(R.id.fullscreen)
                fullWeb2 = view.findViewById<WebView>(R.id.fullWeb2)
                fullWeb3 = view.findViewById<WebView>(R.id.fullWeb3)
                linear = view.findViewById<LinearLayout>(R.id.linear)
                mensagemfundoCor = view.findViewById<RelativeLayout>(R.id.mensagemfundoCor)
                mensagemIcompart = view.findViewById<EmojiconTextView>(R.id.mensagemIcompart)
                layoutCompart2 = view.findViewById<RelativeLayout>(R.id.layoutCompart2)
                compartilharBotao = view.findViewById<FloatingActionButton>(R.id.compartilharBotao)
                admin2 = view.findViewById<TextView>(R.id.admin)
                denunciar = view.findViewById<TextView>(R.id.denunciar)
                ajustar = view.findViewById<TextView>(R.id.ajustar)
                imagemperfil = view.findViewById<RoundedImageView>(R.id.imagemperfil)
                textoLinha = view.findViewById<LinearLayout>(R.id.textoLinha)
                progressbb = view.findViewById<ProgressBar>(R.id.progressbb)
                layouttext = view.findViewById<LinearLayout>(R.id.layouttext)
                curtida = view.findViewById<ImageView>(R.id.curtida)
                verifi = view.findViewById<ImageView>(R.id.verifi)
                crista0 = view.findViewById<ImageView>(R.id.cristal0)
                crista1 = view.findViewById<ImageView>(R.id.cristal1)
                play = view.findViewById<ImageView>(R.id.botaop)
                reproduzir = view.findViewById<RelativeLayout>(R.id.reproduzir)
                linearFoto = view.findViewById<LinearLayout>(R.id.linearFoto)
                relativo = view.findViewById<RelativeLayout>(R.id.reativo)
                bloco1Nome = view.findViewById<LinearLayout>(R.id.bloco1Nome)
                layoutPontos = view.findViewById<LinearLayout>(R.id.layoutPontos)
                progressPontos = view.findViewById<ProgressBar>(R.id.progressPontos)
                fundoWhats = view.findViewById<LinearLayout>(R.id.fundoWhats)
                contador = view.findViewById<TextView>(R.id.contador)
                progressBarrivers = view.findViewById<ProgressBar>(R.id.progressBarrivers)
            }
        }

        /**
         * Offers report, block, delete and cancel for one row. Report and block refuse the user's
         * own messages, ask for confirmation, then remove the row at the given position from the
         * adapter's list and redraw everything.
         */
        private fun onClickMensagem(fragment: PrivadoChatFrameLayout, mensagem: ModelMensagem2, position: Int, adapter: MyAdapter3, view: View) {
            // Create a pop-up menu for the message
            val builder = AlertDialog.Builder(fragment.myContext)
                .setTitle(fragment.myContext!!.getString(R.string.aviso2))
                .setItems(arrayOf(fragment.myContext!!.getString(R.string.denunciar),
                    fragment.myContext!!.getString(R.string.bloquear),
                    fragment.myContext!!.getString(R.string.apagar),
                    fragment.myContext!!.getString(R.string.cancelar))) { _: DialogInterface?, which: Int ->
                    when (which) {
                        0 -> {
                            // Report Item was clicked
                            if (email == mensagem.email) {
                                Toast.makeText(fragment.myContext, "You Can't :)",Toast.LENGTH_LONG).show()
                                return@setItems
                            }
                            val builder = AlertDialog.Builder(fragment.myContext, AlertDialog.THEME_HOLO_DARK)
                                .setTitle(fragment.myContext!!.getString(R.string.alerta2))
                                .setMessage("((( " + mensagem.nome + " )))\n" + fragment.myContext!!.getString(R.string.denuncia22))
                                .setCancelable(false)
                                .setNegativeButton(fragment.myContext!!.getString(R.string.cancelar)) { dialog: DialogInterface?, id: Int ->
                                    Toast.makeText(
                                        fragment.myContext,
                                        fragment.myContext!!.getString(R.string.cancelado),
                                        Toast.LENGTH_LONG
                                    ).show()
                                }.setPositiveButton(
                                    fragment.myContext!!.getString(R.string.denunciar)
                                ) { dialog: DialogInterface?, id: Int ->
                                    val objeto = JSONObject()
                                    // Report: three "notificar" events go out to fixed recipients
                                    // with the sender's name, photo, email and prefixed text, and
                                    // the text is base64-encoded for the post to LINK14 together
                                    // with LINK13 and the reporter's email.
                                    objeto.put("email", mensagem.email)
                                    objeto.put("nome", mensagem.nome)
                                    objeto.put("imagem", mensagem.foto)
                                    objeto.put("mensagem", mensagem.mensagem)
                                    val jsonguarda5 = JSONObject()
                                    jsonguarda5.put("nome", mensagem.nome)
                                    jsonguarda5.put("mensagem", "Chat Privado " + mensagem.mensagem)
                                    jsonguarda5.put("imagem", mensagem.foto)
                                    jsonguarda5.put("email", mensagem.email)
                                    MyApplication.socketprivado?.emit("notificar", jsonguarda5.toString(), "b32f9d9a887af327")
                                    MyApplication.socketprivado?.emit("notificar", jsonguarda5.toString(), "1635277394237")
                                    MyApplication.socketprivado?.emit("notificar", jsonguarda5.toString(), "da35c0b37b04b78b")
                                    val temp = mensagem.mensagem!!.toByteArray(Charset.defaultCharset())
                                    val textobase64 = Base64.encodeToString(temp, Base64.DEFAULT)
                                    val dados = (("email=" + mensagem.email + "&nome=" + mensagem.nome!!.replace(" ", "%20"))
                                            + "&imagem=a&mensagem=" + textobase64 + "&foto=" + mensagem.foto + "&video="
                                            + "a" + "&deletarlink=" + LINK13 + "&musica=" + "a"
                                            + "&denucianteid=" + email)
                                    val post = WebViewPostGet()
                                    post.Post_Get(dados, LINK14,fragment.myContext!!)
                                    Toast.makeText(fragment.myContext, fragment.myContext!!.getString(R.string.denunciaenviada), Toast.LENGTH_LONG).show()
                                    adapter.dataSource.removeAt(position)
                                    adapter.notifyDataSetChanged()
                                }
                                .create()
                            builder.show()
                        }
                        1 -> {
                            if (email == mensagem.email) {
                                Toast.makeText(fragment.myContext!!, "You Can't :)",Toast.LENGTH_LONG).show()
                                return@setItems
                            }
                            // Block Item was clicked
                            val builder = AlertDialog.Builder(
                                fragment.myContext!!, AlertDialog.THEME_HOLO_DARK
                            )
                                .setTitle(fragment.myContext!!.getString(R.string.alerta2))
                                .setMessage(fragment.myContext!!.getString(R.string.blo1))
                                .setCancelable(true)
                                .setNegativeButton(fragment.myContext!!.getString(R.string.cancelar)) { dialog: DialogInterface?, id: Int ->
                                    Toast.makeText(
                                        fragment.myContext!!,
                                        fragment.myContext!!.getString(R.string.cancelado),
                                        Toast.LENGTH_LONG
                                    ).show()
                                }.setPositiveButton(
                                    fragment.myContext!!.getString(R.string.bloquear)
                                ) { dialog: DialogInterface?, id: Int ->
                                    val emailuser = mensagem.email
                                    val nomeuser = mensagem.nome
                                    val imagemuser = mensagem.foto
                                    val meuemail = DadosBase(fragment.myContext!!).myDados("email")
                                    val bloquearusers = BloquearUsers()
                                    // Block: BloquearUsers.comecar receives both emails and the
                                    // sender's name and photo, then the sender is appended to the
                                    // JSON array in the "bloueadosusers" file, which must hold a
                                    // valid array for JSONArray to parse.
                                    bloquearusers.comecar(
                                        fragment.myContext!!, meuemail!!,
                                        emailuser!!, nomeuser!!, imagemuser!!
                                    )
                                    val dadosoffline = DadosOffline()
                                    val bloqueados1 = dadosoffline.lerFile("bloueadosusers", fragment.myContext!!)
                                    val array = JSONArray(bloqueados1)
                                    val objeto = JSONObject()
                                    objeto.put("nome", mensagem.nome)
                                    objeto.put("email", mensagem.email)
                                    objeto.put("foto", mensagem.foto)
                                    array.put(objeto)
                                    val dadosoffline2 = DadosOffline()
                                    dadosoffline2.gravarFile("bloueadosusers", array.toString(), fragment.myContext!!)
                                    Toast.makeText(
                                        fragment.myContext!!,
                                        fragment.myContext!!.getString(R.string.blo2), Toast.LENGTH_LONG
                                    ).show()
                                    adapter.dataSource.removeAt(position)
                                    adapter.notifyDataSetChanged()
                                }

                                .create()

                            builder.show()
                        }
                        2 -> {
                            // Delete Item was clicked
                            val img = mensagem.video!!.replace(LINK57, "")
                            val img2 = mensagem.imagem!!.replace(LINK57, "")
                            val img3 = mensagem.videothumbnail!!.replace(LINK57, "")
                            var webViewPostGet = WebViewPostGet()
                            webViewPostGet.webLoad(fragment.myContext!!, "$LINK58$img")
                            webViewPostGet = WebViewPostGet()
                            webViewPostGet.webLoad(fragment.myContext!!, "$LINK58$img2")
                            webViewPostGet = WebViewPostGet()
                            webViewPostGet.webLoad(fragment.myContext!!, "$LINK58$img3")
                            val dados = email + fragment.emailPrivado
                            webViewPostGet = WebViewPostGet()
                            webViewPostGet.webLoad(fragment.myContext!!, "$LINK59$dados&id=" + mensagem.id)
                            Toast.makeText(fragment.myContext!!, fragment.myContext!!.getString(R.string.com_sucesso), Toast.LENGTH_LONG)
                                .show()
                            fragment.listamensagens!!.removeAt(position)
                            fragment.mAdapter2!!.notifyDataSetChanged()
                        }
                        // Cancel only shows a toast.
                        3 -> {
                            // Cancel Item was clicked
                            Toast.makeText(fragment.myContext!!, fragment.myContext!!.getString(R.string.cancelado), Toast.LENGTH_LONG)
                                .show()
                        }
                    }
                }.create()
            builder.show()
        }

        // Toca o som e traduz a mensagem carregando a página de tradução num WebView
        private fun onBindViewHolder_lambda_7(
            fragment: PrivadoChatFrameLayout,
            model: ModelMensagem2,
            holder: MyAdapter3.ViewHolder,
            v: View
        ) {
            //SOM PARA A CURTIDA
            var mPlayer: MediaPlayer? = MediaPlayer.create(fragment.myContext!!, R.raw.like)
            // Translation through a page: a sound plays and a progress dialog opens while a hidden
            // WebView loads LINK12 with the plain text and the phone language, both URL-encoded.
            // After each resource load the first element of class "mensagem" is read;
            // evaluateJavascript returns a JSON string, so quotes are stripped, and a result that
            // differs from the original and is not "null" replaces the text. The dialog closes 3 s
            // later, or at once below API 19.
            mPlayer!!.start()
            mPlayer!!.setOnCompletionListener(MediaPlayer.OnCompletionListener {
                mPlayer!!.release()
                mPlayer = null
            })

            val traduzindo = ProgressDialog(
                    fragment.myContext!!)
            traduzindo.setTitle(fragment.myContext!!.getString(R.string.traduzindo))
            traduzindo.setMessage(fragment.myContext!!.getString(R.string.espere))
            traduzindo.isIndeterminate = true
            traduzindo.show()

            val webView = WebView(fragment.myContext!!)
            webView.setWebChromeClient(WebChromeClient())
            webView.setWebViewClient(object : WebViewClient() {
                override fun onLoadResource(view: WebView?, url: String?) {
                    if (Build.VERSION.SDK_INT >= 19) { //se for android 4.4 pra cima
                        view!!.evaluateJavascript("document.getElementsByClassName(\"mensagem\")[0].innerText") { s: String ->
                            if (s.replace("\"", "") != Html.fromHtml(model.mensagem).toString() && s.replace("\"", "") != "null") {
                                //TRADUÇÃO DA MENSAGEM
                                holder.mensagem.text = s.replace("\"", "")
                            }
                            val handler = Handler()
                            handler.postDelayed({ traduzindo.dismiss() }, 3000)
                        }
                    } else {
                        traduzindo.dismiss()
                    }
                    super.onLoadResource(view, url)
                }
            })
            val settings = webView.settings
            settings.javaScriptEnabled = true
            settings.minimumFontSize = 12
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.domStorageEnabled = true
            settings.pluginState = WebSettings.PluginState.ON
            settings.savePassword = true
            settings.setAppCacheEnabled(true)
            settings.setAppCachePath(fragment.myContext!!.cacheDir.path)
            settings.saveFormData = true
            settings.databaseEnabled = true
            settings.loadWithOverviewMode = true
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            settings.useWideViewPort = true
            settings.defaultTextEncodingName = "utf-8"
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            val idiomaPhone = Locale.getDefault().language
            webView.loadUrl(LINK12 + URLEncoder.encode(Html.fromHtml(model.mensagem).toString(), "UTF-8") + "&idioma=" + URLEncoder.encode(idiomaPhone, "UTF-8"))
        }

        // Reproduzir o audio da mensagem
        private fun onBindViewHolder_lambda_9(fragment: PrivadoChatFrameLayout, mensagem: ModelMensagem2, v: View) {
            //SOM PARA A CURTIDA
            var mPlayer: MediaPlayer? = MediaPlayer.create(fragment.myContext!!, R.raw.like)
            // Stops anything playing and plays the row's audio at once in the host activity's 250
            // px player with controls; audio must be non-null.
            mPlayer!!.start()
            mPlayer!!.setOnCompletionListener(MediaPlayer.OnCompletionListener {
                mPlayer!!.release()
                mPlayer = null
            })
            if (Variaveis.usPlayer != null) {
                if (Variaveis.usPlayer!!.isPlaying()) {
                    Variaveis.usPlayer!!.stop()
                }
            }
            (fragment.context as PrinciapalActivityInicio).exoplayPrinc!!.visibility = RelativeLayout.VISIBLE
            //EXOPLAYER DE AUDIO E VIDEO
            val myExoplay: PlayerView = (fragment.context as PrinciapalActivityInicio).myExoplayPrinc!!
            myExoplay.layoutParams.height = 250
            myExoplay.useController = true
            myExoplay.controllerShowTimeoutMs = 1000000
            //configura o exoplayer com uma url de audio ou video
            val myExoplayer = MyExoplayer()
            val arrayList = myExoplayer.iniciarExoplayer(fragment.myContext!!, mensagem.audio!!)
            Variaveis.usPlayer = arrayList[0].myPlay
            val mediaSource_youtube = arrayList[0].myMediaSource

            //chamar um audio e video no exoplayer
            myExoplay.player = Variaveis.usPlayer
            Variaveis.usPlayer!!.playWhenReady = true
            Variaveis.usPlayer!!.setMediaSource(mediaSource_youtube!!, true)
            Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
            Variaveis.usPlayer!!.prepare()
            Variaveis.fecharvideoaudio = false
        }

        // Reproduzir o video da mensagem
        private fun onBindViewHolder_lambda_11(fragment: PrivadoChatFrameLayout, mensagem: ModelMensagem2, v: View) {
            //SOM PARA A CURTIDA
            var mPlayer: MediaPlayer? = MediaPlayer.create(fragment.myContext!!, R.raw.like)
            // Same for video, 500 px high and without controls.
            mPlayer!!.start()
            mPlayer!!.setOnCompletionListener(MediaPlayer.OnCompletionListener {
                mPlayer!!.release()
                mPlayer = null
            })
            if (Variaveis.usPlayer != null) {
                if (Variaveis.usPlayer!!.isPlaying()) {
                    Variaveis.usPlayer!!.stop()
                }
            }
            (fragment.context as PrinciapalActivityInicio).exoplayPrinc!!.visibility = RelativeLayout.VISIBLE
            //EXOPLAYER DE AUDIO E VIDEO
            val myExoplay: PlayerView = (fragment.context as PrinciapalActivityInicio).myExoplayPrinc!!
            myExoplay.useController = false
            val params = myExoplay.layoutParams
            params.height = 500 //seta a altura que quiser
            //configura o exoplayer com uma url de audio ou video
            val myExoplayer = MyExoplayer()
            val arrayList = myExoplayer.iniciarExoplayer(fragment.myContext!!, mensagem.video!!)
            Variaveis.usPlayer = arrayList[0].myPlay
            val mediaSource_youtube = arrayList[0].myMediaSource

            //chamar um audio e video no exoplayer
            myExoplay.player = Variaveis.usPlayer
            Variaveis.usPlayer!!.playWhenReady = true
            Variaveis.usPlayer!!.setMediaSource(mediaSource_youtube!!, true)
            Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
            Variaveis.usPlayer!!.prepare()
            Variaveis.fecharvideoaudio = false
        }

        //FUNÇÃO DE CETAR A IMAGEM NA TELA
        private fun onBindViewHolder_lambda_12(fragment: PrivadoChatFrameLayout, mensagem: ModelMensagem2, v: View) {
            // Passes the row's image to ImagemVer.
            val verImagem = ImagemVer()
            verImagem.verImagem(fragment.myContext!!, mensagem.imagem)
        }

        // Curtir a mensagem do amigo
        private fun onBindViewHolder_lambda_16(
            fragment: PrivadoChatFrameLayout,
            holder: MyAdapter3.ViewHolder,
            mensagem: ModelMensagem2,
            v: View
        ) {
            //SOM PARA A CURTIDA
            var mPlayer: MediaPlayer? = MediaPlayer.create(fragment.myContext!!, R.raw.double_pop2)
            // Like with effects: a pop, a 100 ms vibration and a shake, then a load of LINK33 and
            // a GET on LINK32 plus the sender's email. The response text goes to
            // enviarAlertaCallback with the alert HTML, the current points and the timestamp,
            // while errors reach an empty handler.
            mPlayer!!.start()
            mPlayer!!.setOnCompletionListener(MediaPlayer.OnCompletionListener {
                mPlayer!!.release()
                mPlayer = null
            })
            val vibrator = fragment.myContext!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(100)
            // horizontal shake animation
            val linear = holder.linear
            val shake = AnimationUtils.loadAnimation(fragment.myContext!!, R.anim.shake)
            linear.startAnimation(shake) // starts animation
            val c = Date()
            val TS = c.time
            val mensagemCurtidas = "<'b'><font color='red'>Alert!<br>@" + nome + " " + fragment.myContext!!.getString(R.string.curtiumensagem) + " @" + mensagem.nome + "!</font></'b'>"

            // pontos atuais do usuário
            val pontos_salvo_usuario: String? = fragment.pontos!!.getDadosUsuario().get("pontos")
            val mWebView = WebView(fragment.myContext!!)
            mWebView.webChromeClient = WebChromeClient()
            val webViewPostGet = WebViewPostGet()
            webViewPostGet.webLoad(fragment.myContext!!, LINK33 + nome + "&imagem=" + imagem2 + "&emailoutro=" + email + "&mensagem=" + fragment.myContext!!.getString(R.string.curtiumensagem))
            val urlFirebase = LINK32 + mensagem.email
            val queue = Volley.newRequestQueue(fragment.myContext!!)
            val stringRequest = StringRequest(Request.Method.GET, urlFirebase,
                    Response.Listener<String> { response ->
                        enviarAlertaCallback(fragment, mensagemCurtidas, pontos_salvo_usuario, TS, response)
                    },
                    Response.ErrorListener { error ->
                        onBindViewHolderResult(error)
                    })
            queue.add(stringRequest)
        }

        /**
         * Sends the alert through EnviarAlertas with the own name, photo and email from the
         * companion, the points, the fixed "otaku_animes" value and the timestamp as text; s2 is
         * the response from LINK32.
         */
        private fun enviarAlertaCallback(fragmento: PrivadoChatFrameLayout, mensagem: String, s1: String?, l: Long, s2: String) {
            val alerta = EnviarAlertas()
            alerta.enviarAlerta(
                fragmento.myContext!!, PrivadoChatFrameLayout.nome,
                mensagem, PrivadoChatFrameLayout.imagem2, PrivadoChatFrameLayout.email, "",
                s1, "", "", "otaku_animes", l.toString(), s2
            )
        }

        // Plays a short sound and, for messages with a sender, shows the actions dialog
        private fun abrirOpcoes(fragmento: PrivadoChatFrameLayout, m: ModelMensagem2, layout: View) {
            var mp: MediaPlayer? = MediaPlayer.create(fragmento.myContext!!, R.raw.double_pop2)
            mp!!.start()
            mp!!.setOnCompletionListener {
                mp!!.release()
                mp = null
            }
            // m.email must be non-null; an empty value or "null" shows no menu.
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
                        // Donations (options 0 and 1) refuse the user's own messages; each option
                        // passes name, photo and email with !!, so all three must be present.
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
                    // Cards 2 and 3 open without the own-message check.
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
                        // Friend request: each field is URL-encoded and posted to LINK9 together
                        // with the saved "id".
                        val dados = PreferenciasSalvarDados(
                            fragmento.myContext!!
                        ).dadosUsuario
                        val emailusuario = dados["id"]
                        val da1 = "nome=" + codificarCampo(m.nome) + "&foto=" +
                                codificarCampo(m.foto) + "&email=" + codificarCampo(emailusuario) +
                                "&emailoutro=" + codificarCampo(m.email)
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
         * URL-encodes the value's toString(), so null becomes "null" and "a b" becomes "a+b".
         */
        private fun codificarCampo(valor: Any?): String {
            return URLEncoder.encode(valor.toString(), "UTF-8")
        }

        // Copies the message text, image, audio or video into the sharing area of the fragment
        private fun mostrarConteudo(m: ModelMensagem2, fragmento: PrivadoChatFrameLayout, layout: View) {
            // Quote: the text is prefixed with "@" and the sender when a name exists, giving
            // "@A<br>hi" for sender A; text and name must both be non-null.
            if (m.mensagem!!.length > 0 && m.mensagem !=
                "null"
            ) {
                val texto: String
                if (m.nome!!.length > 0) {
                    texto = "@" + m.nome + "<br>" + m.mensagem
                } else {
                    texto = m.mensagem.toString()
                }

                if (texto != "") {
                    fragmento.compartilhada!!.setText(Html.fromHtml(texto))
                    PrivadoChatFrameLayout.mensagemCompartilhada = texto
                    fragmento.layoutCompartilhado!!.visibility = View.VISIBLE
                    fragmento.compart!!.visibility = View.VISIBLE
                }
            }
            // An image is staged as a link in imagemEnviar.
            if (m.imagem != null) {
                if (m.imagem!!.length >
                    0 && m.imagem != "null"
                ) {
                    val foto = m.imagem
                    Glide.with(fragmento.myContext!!).load(foto)
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .into(fragmento.CompartImagem!!)

                    fragmento.imagemEnviar = foto
                    fragmento.compart!!.visibility = View.VISIBLE
                    fragmento.CompartImagem!!.visibility = View.VISIBLE
                }
            }
            if (m.audio != null) {
                if (m.audio!!.length >
                    0 && m.audio != "null"
                ) {
                    // Audio replaces the image and video links with the audio link and prepares it
                    // paused in a 250 px player; when something is already playing the method
                    // returns early, which also skips the video part below.
                    fragmento.musics = m.audio
                    fragmento.videosPegar = ""
                    fragmento.CompartImagem!!.visibility = View.GONE
                    fragmento.imagemEnviar = null
                    val rl = (fragmento.context as PrinciapalActivityInicio).exoplayPrinc!!
                    rl.visibility = View.VISIBLE
                    // Keep whatever is already playing
                    if (Variaveis.usPlayer != null) {
                        if (Variaveis.usPlayer!!.isPlaying) {
                            return
                        }
                    }
                    val playerView = (fragmento.context as PrinciapalActivityInicio).myExoplayPrinc!!

                    playerView.setUseController(true)
                    playerView.layoutParams.height = 250

                    playerView.setControllerShowTimeoutMs(1000000)
                    val myExo = MyExoplayer()
                    val iniciaComponenetes = myExo.iniciarExoplayer(
                            fragmento.myContext!!, m.audio!!
                    )

                    Variaveis.usPlayer = iniciaComponenetes[0].myPlay
                    val mediaSource = iniciaComponenetes[0].myMediaSource
                    playerView.useController = true
                    playerView.player = Variaveis.usPlayer
                    Variaveis.usPlayer!!.playWhenReady = false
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
                    // The video link is staged and prepared paused at 500 px without controls; the
                    // image preview is cleared.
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
                    fragmento.CompartImagem!!.visibility = View.GONE
                    fragmento.imagemEnviar = null
                }
            }
        }

        private fun onBindViewHolderResult(e: VolleyError) {

        }

    }

    /**
     * Posts a fixed high-priority big-text notification with id 0 that opens ChatPublicoMqtt; on
     * API 26 and above a high-importance channel is created first and assigned. A second call
     * replaces the first, since the id is the same.
     */
    fun novoteste() {
        val builder = NotificationCompat.Builder(myContext!!.applicationContext, "notify_001")
        val ii = Intent(myContext!!.applicationContext, ChatPublicoMqtt::class.java)
        val pendingIntent = PendingIntent.getActivity(myContext!!, 0, ii, 0)

            val bigText = NotificationCompat.BigTextStyle()
            bigText.bigText("verseurl")
            bigText.setBigContentTitle("Today's Bible Verse")
            bigText.setSummaryText("Text in detail")

            builder.setContentIntent(pendingIntent)
            builder.setSmallIcon(android.R.mipmap.sym_def_app_icon)
            builder.setContentTitle("Your Title")
            builder.setContentText("Your text")
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
            builder.setStyle(bigText)

            val mNotificationManager = myContext!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val channelId = "Your_channel_id"
                val channel = NotificationChannel(
                    channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_HIGH)
                mNotificationManager!!.createNotificationChannel(channel)
                builder.setChannelId(channelId)
            }
            mNotificationManager!!.notify(0, builder.build())

    }






    /**
     * Listens on "mensagem" + own email + id, replacing any earlier handler. Each message is
     * parsed with optString, dropped when its name and text equal the last row's, then appended,
     * saved to the juntar table, announced, and scrolled to unless the reader is further up.
     * Unlike socketConection, own messages are not filtered here. myActivity must have been set by
     * onAttach, and errors are swallowed.
     */
    fun loadMensagens(id: String){
        Log.e("ENTRAR", "$id")

        val cont = MyApplication.socketprivado

        cont?.off("mensagem${email}$id")
        cont?.on("mensagem${email}$id",

                Emitter.Listener { os ->
                    myActivity!!.runOnUiThread(Runnable {

                        Log.e("ENTRAR", "$id")

                        try {
                            val dataa = os[0].toString()
                            val dataJsonObj: JSONObject? = JSONObject(dataa)

                            val enderecoenviar = ModelMensagem2()
                            enderecoenviar.nome = dataJsonObj!!.optString("nome")
                            enderecoenviar.imagem = dataJsonObj.optString("imagem")
                            enderecoenviar.foto = dataJsonObj.optString("foto")
                            enderecoenviar.video = dataJsonObj.optString("video")
                            enderecoenviar.audio = dataJsonObj.optString("audio")
                            enderecoenviar.mensagem = dataJsonObj.optString("mensagem")
                            enderecoenviar.pontos = dataJsonObj.optString("pontos")
                            enderecoenviar.mensagemcompart = dataJsonObj.optString("mensagemcompart")
                            enderecoenviar.email = dataJsonObj.optString("email")
                            enderecoenviar.verificado = dataJsonObj.optString("verificado")
                            enderecoenviar.fontemensagem = dataJsonObj.optString("fontemensagem")
                            enderecoenviar.reserva = dataJsonObj.optString("reserva")
                            enderecoenviar.corfundo = dataJsonObj.optString("corfundo")
                            enderecoenviar.alerta = dataJsonObj.optString("alerta")
                            enderecoenviar.datas = dataJsonObj.optString("datas")
                            enderecoenviar.id = dataJsonObj.optString("id")
                            enderecoenviar.adminis = dataJsonObj.optString("adminis")


                            // Ignora a mensagem repetida da última posição da lista.
                            if (listamensagens!!.isNotEmpty()) {
                                val posicaom = listamensagens!!.size-1
                                val nomeverificar = listamensagens!![posicaom].nome
                                val menssagemverificar = listamensagens!![posicaom].mensagem

                                Log.e("MISME", nomeverificar!!)
                                Log.e("MISME", menssagemverificar!!)

                                Log.e("MISME", enderecoenviar.nome!!)
                                Log.e("MISME", enderecoenviar.mensagem!!)


                                if (nomeverificar == enderecoenviar.nome && menssagemverificar == enderecoenviar.mensagem) {
                                    return@Runnable
                                }
                            }

                            listamensagens!!.add(enderecoenviar)

                            val dbHandler: DBHandlerMyDados?

                            dbHandler =
                                DBHandlerMyDados(myContext!!, juntar)

                            dbHandler.addNovaMensagem(
                                enderecoenviar.nome,
                                enderecoenviar.video,
                                enderecoenviar.mensagem,
                                enderecoenviar.foto,
                                enderecoenviar.pontos,
                                enderecoenviar.email,
                                enderecoenviar.mensagemcompart,
                                enderecoenviar.audio,
                                enderecoenviar.imagem,
                                enderecoenviar.emaildestinatario,
                                enderecoenviar.idgrupo,
                                enderecoenviar.fontemensagem,
                                enderecoenviar.corfundo,
                                enderecoenviar.datas
                                ,
                                enderecoenviar.reserva,
                                enderecoenviar.vampiro,
                                enderecoenviar.rato

                            )

                            if (listamensagens!!.size > 0){
                                mAdapter2!!.notifyItemInserted(listamensagens!!.size - 1)
                                if (pegarMyPosicao!!-5 < pegarMyPosicao2!! || pegarMyPosicao2!!<0){
                                        recyclerView!!.scrollToPosition(listamensagens!!.size - 1)
                                }

                            }



                        } catch (e: Exception) {
                        }


                    })
                })
    }


    /**
     * Shows the uploading panel and hands the path and this fragment to
     * UploadFileScope.startUpload on GlobalScope, a coroutine not tied to the fragment's
     * lifecycle; pegarValor must already hold the file kind.
     */
    @OptIn(DelicateCoroutinesApi::class)
    private fun uploadFile(filePath: String) {
        loading2!!.visibility = View.VISIBLE
        GlobalScope.launch {
            with(UploadFileScope(filePath, this@PrivadoChatFrameLayout)) { startUpload() }
        }
    }

    /**
     * Flipped on each bind to alternate the row animations.
     */
    private var animacao = false
    /**
     * Typeface shared by all quoted-text binds.
     */
    private var typeface2: Typeface? = null
    private var traduzir: Tradutor? = null

    private var traduzindo: ProgressDialog? = null

}
