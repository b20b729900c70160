package com.peltefen.chatanimesfans.fragmentos

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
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
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.nkzawa.socketio.client.IO
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.BoqueioAsync
import com.peltefen.chatanimesfans.Entrar
import com.peltefen.chatanimesfans.LINK5
import com.peltefen.chatanimesfans.MyApplication
import com.peltefen.chatanimesfans.Notifi
import com.peltefen.chatanimesfans.PaginaDeBloqueio
import com.peltefen.chatanimesfans.PrinciapalActivityInicio
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.models.ModelMensagem2
import com.peltefen.chatanimesfans.salvos.Admin
import com.peltefen.chatanimesfans.salvos.CoresFundoMensagem
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.DesativarAtivarNotificacao
import com.peltefen.chatanimesfans.salvos.Fontes
import com.peltefen.chatanimesfans.salvos.FundoImagem
import com.peltefen.chatanimesfans.salvos.Letras
import com.peltefen.chatanimesfans.salvos.Pontos
import com.peltefen.chatanimesfans.salvos.TempoAdsPrincipal
import io.github.rockerhieu.emojicon.EmojiconEditText
import io.github.rockerhieu.emojicon.EmojiconTextView
import java.net.URISyntaxException
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.text.Regex

/**
 * Shows the comment chat for the post in Variaveis.myIdPosts. Most views are wired inside a
 * delayed coroutine, so any field set there stays null for the first 2 seconds after creation.
 */
class ChatParaComentarios : Fragment() {

    internal var listamensagens: MutableList<ModelMensagem2>? = null
    internal var recyclerView: RecyclerView? = null
    internal var coresM: CoresFundoMensagem? = null


    internal var letras: Letras? = null
    private var lista: ListView?=null
    internal var pontos: Pontos?=null

    private var layoutCompartilhado: RelativeLayout? = null
    private var compartilhada: EmojiconTextView? = null
    private var botaoOpcoes: ImageButton? = null
    private var desativarAtivarNotificacao: DesativarAtivarNotificacao ?= null
    private var more_progress: ProgressBar?=null


    private var INPUT_CONTENT_INFO_KEY: String? = null
    private var COMMIT_CONTENT_FLAGS_KEY: String? = null
    private var inputMethodManager: InputMethodManager? = null
    private var layout: LinearLayout? = null
    var compart: LinearLayout? = null
    private var fullWeb: WebView?=null

    internal var myContext: Context? = null
    private var digitadoImage: RoundedImageView? = null
    private var mDigitandoTela: LinearLayout?=null
    private var mDigitando: TextView?=null
    private var naotem: TextView? = null

    internal var admin: Admin?= null
    internal var pegarFragment: Fragment?=null
    internal var loading2: RelativeLayout?=null
    var exitText: EmojiconEditText? = null
    private var layout26: FrameLayout?=null
    private var mensagemEdit: EditText?=null
    private var editText: EditText? = null

    private var enviar: ImageButton?=null
    /**
     * Gates the ad call on send; looperAds runs only while this is true, and the send handler
     * clears it after one call.
     */
    private var adsp2 = false
    /**
     * Once true, the scroll listener stops loading older messages for the rest of this fragment's
     * life. Only the close button sets it.
     */
    private var boolean_ = false

    companion object {
        var imagem: String? = null
        /**
         * Shared by every instance through the companion. True means the "chat" child panel is
         * hidden, false means it is shown. JvmField lets Java read it as a plain static field.
         */
        @JvmField
        var toglebuttonemojim = true
    }
    private var myWeb: WebView?=null
    private var loading: ProgressBar?=null
    private var paraEsperar: RelativeLayout?=null

    private var fontes: Fontes?= null
    private var mediaPlayer: MediaPlayer? =null
    private var mediaPlayer5: MediaPlayer?=null
    private var fundoImagemView: ImageView?=null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if(Variaveis.myIdPosts!=null){
            // The topic name is "comentario" followed by the post id, so every post has its own
            // push topic. The result of the subscription is ignored.
            Firebase.messaging.subscribeToTopic("comentario"+Variaveis.myIdPosts).addOnCompleteListener( { task ->
            })
        }
        recyclerView = view?.findViewById(R.id.recyclerView)
        pegarFragment = this
        Variaveis.ComponentesFragmentos().setBoolean(false)
        more_progress = view?.findViewById(R.id.more_progress)

        val chatVer =  view!!.findViewById<ImageView>(R.id.chatVer)
        chatVer.visibility = View.GONE
        lista = view?.findViewById(R.id.lista)


        loading = view!!.findViewById(R.id.loading)
        loading!!.visibility = View.GONE
         paraEsperar = view!!.findViewById(R.id.paraEsperar)
        paraEsperar!!.visibility = View.VISIBLE
        // The chat views are wired up only after a short wait, and only while the fragment is still shown
        GlobalScope.launch {
            delay(2000)
            // This runs on a background thread after the delay. Views may only be touched on the
            // main thread, so the work is posted through runOnUiThread.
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

                    recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)
                            val firstVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                            val totalItemCount = recyclerView.layoutManager!!.itemCount

                            // Older messages load only when all of these hold: the item count is a
                            // multiple of 5, the user scrolls up (dy < 0), paging is not disabled,
                            // and item 0 is the first visible one. For example, 50 items scrolled
                            // to the top triggers a load, but 47 items never does. An empty list
                            // reports no visible position (-1), so it never matches position 0.
                            if ((totalItemCount % 5) == 0) {
                                if (dy < 0) {

                                    if (!boolean_) {
                                        // totalItemCount - totalItemCount is always 0, so this
                                        // checks for the top of the list.
                                        if (firstVisibleItemPosition == totalItemCount - totalItemCount) {
                                            // The progress bar doubles as a busy flag. While it is
                                            // visible, further scroll events do not start another
                                            // load.
                                            if (more_progress!!.visibility == View.GONE) {
                                                more_progress!!.visibility = View.VISIBLE

                                                loading!!.visibility = View.VISIBLE
                                                chatAdapter2!!.setloadMore(true, shouldScroll_)
                                                configurarRecycle()


                                            }
                                        }
                                    }
                                }
                            }
                        }

                    })

                    pontos = Pontos(myContext!!)
                    admin = Admin(myContext!!)
                    val pen = pontos!!.dadosUsuario["pontos"]
                    coresM = CoresFundoMensagem(myContext!!)
                    mensagemEdit = view?.findViewById<View>(R.id.editEmojicon) as EditText
                    Companion.nome = DadosBase(myContext!!).myDados("nome")
                    Companion.email = DadosBase(myContext!!).myDados("email")
                    imagem = DadosBase(myContext!!).myDados("foto")
                    imagem2 = imagem
                    admin = Admin(myContext!!)
                    // Both name and email must be saved locally. Otherwise the user is sent to the
                    // Entrar screen instead of the chat.
                    if (Companion.nome != null && Companion.email != null) {
                        try {
                            // The socket lives on MyApplication and is reused across screens. It
                            // is built from LINK5 only once, and connect is called only when it is
                            // not already connected. A malformed address throws
                            // URISyntaxException, which is printed and then skipped.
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

                        if (Variaveis.myIdPosts != null) {
                            socketConection(Variaveis.myIdPosts!!, "50")
                        }

                        mediaPlayer = MediaPlayer()
                        mediaPlayer5 = MediaPlayer()


                        letras = Letras(myContext!!)
                        // Stores a default font path the first time no "letras" value is saved.
                        if (letras!!.dadosUsuario["letras"] == null) {
                            letras!!.salvarMensagemPreferencia("font/arial.ttf")
                        }

                        fontes = Fontes(myContext!!)
                        fonte = fontes!!.dadosUsuario["fonte"]
                        cor = fontes!!.dadosUsuario["cor"]
                        // fonte and cor were read before these defaults are written, so they stay
                        // null for this run. The saved defaults take effect the next time the
                        // fragment reads them.
                        if (fonte == null) {
                            fontes!!.salvarMensagemPreferencia("black", "")
                        }

                        // Stores admin flag "0" when none is saved yet.
                        if (admin!!.dadosUsuario["admin"] == null) {
                            admin!!.salvarMensagemPreferencia("0")
                        }

                        naotem = view?.findViewById(R.id.naotem)
                        compart = view?.findViewById<View>(R.id.compart) as LinearLayout
                        loading2 = view?.findViewById(R.id.uploading)
                        compartilhada = view?.findViewById<View>(R.id.compartilhada) as EmojiconTextView
                        botaoOpcoes = view?.findViewById<View>(R.id.botaoOpcoes) as ImageButton
                        desativarAtivarNotificacao = DesativarAtivarNotificacao(myContext!!)

                        inputMethodManager =
                            myContext!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager



                        layout = view?.findViewById<View>(R.id.commit_content_sample_edit_boxes) as LinearLayout


                        compartImagem = view?.findViewById<View>(R.id.imagemcompart) as ImageView
                        // Tapping the attachment preview discards the pending image, music and
                        // video.
                        compartImagem!!.setOnClickListener {
                            imagemEnviar = null
                            compartImagem!!.setVisibility(View.GONE)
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
                        // Any exception from the transaction is swallowed. One example is
                        // committing after the state was saved.
                        mostrarEmojis!!.setOnClickListener(View.OnClickListener {

                            try {
                                childFragmentManager.beginTransaction().replace(R.id.popUpPanel, ImagensGifs.newInstance(1)).commit()
                            }catch (e:java.lang.Exception){

                            }

                        })
                        val myEmojis = view?.findViewById<View>(R.id.emotionsEditText) as EmojiconTextView
                        myEmojis.setOnClickListener(View.OnClickListener { vi ->
                            if ((context as PrinciapalActivityInicio?)!!.paraosEmojins!!.getVisibility() == View.VISIBLE) {
                                (context as PrinciapalActivityInicio)!!.paraosEmojins!!.startAnimation(AnimationUtils.loadAnimation(myContext!!, R.anim.bottom_down))
                                (context as PrinciapalActivityInicio)!!.paraosEmojins!!.setVisibility(View.GONE)

                            } else {
                                // The keyboard is hidden first, and the emoji panel appears only
                                // after 500 ms, so the two do not show at the same time.
                                inputMethodManager!!.hideSoftInputFromWindow(vi.windowToken, 0)
                                GlobalScope.launch {
                                    delay(500)
                                    (context as PrinciapalActivityInicio?)!!.paraosEmojins!!.setVisibility(View.VISIBLE)
                                    (context as PrinciapalActivityInicio)!!.paraosEmojins!!.startAnimation(AnimationUtils.loadAnimation(myContext, R.anim.bottom_up))
                                }

                            }
                        })
                        layoutCompartilhado!!.setOnClickListener(View.OnClickListener {

                            // Removing the shared message needs confirmation. "No" only shows a
                            // toast and leaves the message in place.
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

                        botaoOpcoes!!.visibility = View.GONE

                        botaoOpcoes!!.setOnClickListener {
                            // Toggles the "chat" child fragment. When shown, the panel takes half
                            // of the device's full screen height in pixels (1920 → 960). When
                            // hidden, its height is 0. Pending attachments are cleared in both
                            // cases.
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
                        layout!!.visibility = View.VISIBLE
                        // Removes the previous edit box first so that a second run does not stack
                        // two of them.
                        if (layout!!.childCount > 0) {
                            layout!!.removeViewAt(0)
                        }
                        // The keyboard may commit only PNG, GIF, JPEG or WebP content into this
                        // box.
                        layout!!.addView(createEditTextWithContentMimeTypes(arrayOf("image/png", "image/gif", "image/jpeg", "image/webp")))
                        if (savedInstanceState != null) {
                            // Restores content that a keyboard committed before the state was
                            // saved, using the flags stored with it.
                            val inputContentInfo = InputContentInfoCompat.wrap(savedInstanceState.getParcelable<Parcelable>(INPUT_CONTENT_INFO_KEY))
                            val flags = savedInstanceState.getInt(COMMIT_CONTENT_FLAGS_KEY)
                            if (inputContentInfo != null) {
                                onCommitContentInternal(inputContentInfo, flags)
                            }
                        }
                        fullWeb = view?.findViewById<WebView>(R.id.myWeb) as WebView
                        fullWeb!!.webChromeClient = WebChromeClient()



                        enviar!!.setOnClickListener {

                            // Jumps to the newest message before sending.
                            if (listamensagens!!.size > 0) {
                                recyclerView!!.scrollToPosition(listamensagens!!.size - 1)
                            }
                            (context as PrinciapalActivityInicio?)!!.paraosEmojins!!.setVisibility(View.GONE)
                            toglebuttonemojim = true

                            // When the block flag is "sim", the block page opens and nothing is
                            // sent.
                            if (BoqueioAsync(myContext!!).pegarBlock()=="sim"){
                                val i = Intent(myContext!!, PaginaDeBloqueio::class.java)
                                startActivity(i)

                            }else {
                                val tool = TempoAdsPrincipal(myContext!!)
                                // The first send only stores the current time in milliseconds. On
                                // later sends, the ad check runs once the elapsed time exceeds
                                // Variaveis.myTime minutes; for example, myTime 5 gives 300000 ms.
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

                                    if ((passado > minuto * 60000L)) {
                                        if (adsp2) {
                                            adsp2 = false
                                            looperAds()
                                        }
                                    }
                                }
                                val emailBlock = DadosBase(myContext!!).myDados("email")
                                BoqueioAsync(myContext!!).iniciarBlock(emailBlock!!)
                                // Null attachments and the null shared message become "" so that
                                // the emptiness check below compares strings only.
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
                                // Trims the text and collapses runs of spaces, so "  oi    tudo  "
                                // becomes "oi tudo". Text made only of spaces counts as empty.
                                var msg: String = mensagemEdit!!.text.toString().trim()
                                msg = msg.replace(
                                    Regex("( )+"),
                                    " "
                                )

                                // With no text, no attachment and no picked audio, video or image,
                                // a toast is shown instead of sending.
                                if (imagemEnviar == "" && videosPegar == "" && musics == "" && msg.isEmpty() && pegarImagem1 == null && pegarVideo1 == null && pegaraudio1 == null) {
                                    Toast.makeText(
                                        myContext!!,
                                        myContext!!.getString(R.string.digite_algo),
                                        Toast.LENGTH_LONG
                                    ).show()
                                } else {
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

                        exitText!!.setOnClickListener {
                            (context as PrinciapalActivityInicio?)!!.paraosEmojins!!.setVisibility(View.GONE)
                        }

                        val fundoImagem = FundoImagem(myContext!!)
                        val img = view?.findViewById<View>(R.id.fundoImagem) as ImageView
                        val imagemDaImg = fundoImagem.dadosUsuario["fundo"]
                        // When no background is saved, a default image is loaded and its address
                        // is saved, so later runs take the saved-value branch. If loading fails,
                        // the bundled fundo_chat drawable is shown.
                        if (imagemDaImg == null) {
                            Glide.with(myContext!!)
                                .load("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
                                .error(R.drawable.fundo_chat)
                                .into(img)
                            fundoImagem.salvarUsuarioPreferencia("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
                        } else {
                            // The saved value is parsed as a Uri. Any exception is ignored, and
                            // the view keeps whatever it showed before.
                            try {
                                Glide.with(myContext!!)
                                    .load(Uri.parse(imagemDaImg))
                                    .error(R.drawable.fundo_chat)
                                    .into(img)
                            } catch (e: Exception) {
                            }
                        }
                        (view?.findViewById<View>(R.id.fechar) as ImageView).setOnClickListener {
                            // Closing clears every pending attachment, the emoji/GIF selection and
                            // the shared message. It also turns off loading of older messages for
                            // good.
                            imagemEnviar = null
                            videosPegar = null
                            musics = null
                            Notifi.imagerEmojis_e_Gifs = null
                            boolean_ = true
                            compart!!.visibility = View.GONE
                            compartImagem!!.visibility = View.GONE

                            mensagemCompartilhada = null
                            layoutCompartilhado!!.visibility = View.GONE
                        }

                        iniciar()
                        // The text box gets focus only after iniciar has run.
                        exitText!!.requestFocus()
                    }else{
                        startActivity(Intent(myContext!!, Entrar::class.java))
                    }
                }
            }
        }
    }
}
