package com.peltefen.chatanimesfans.mqtt

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.peltefen.chatanimesfans.AdmobNewView
import com.peltefen.chatanimesfans.BoqueioAsync
import com.peltefen.chatanimesfans.Entrar
import com.peltefen.chatanimesfans.LINK56
import com.peltefen.chatanimesfans.Notifi
import com.peltefen.chatanimesfans.PaginaDeBloqueio
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.aasqllite.DBHandlerMyDados
import com.peltefen.chatanimesfans.abretro.InicialServico
import com.peltefen.chatanimesfans.abretro.VerificadoIcon
import com.peltefen.chatanimesfans.activities.ExoplayInstance
import com.peltefen.chatanimesfans.databinding.ChatPublicoBinding
import com.peltefen.chatanimesfans.salvos.Admin
import com.peltefen.chatanimesfans.salvos.CoresFundoMensagem
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.DesativarAtivarNotificacao
import com.peltefen.chatanimesfans.salvos.Fontes
import com.peltefen.chatanimesfans.salvos.FundoImagem
import com.peltefen.chatanimesfans.salvos.Letras
import com.peltefen.chatanimesfans.salvos.LocalTime
import com.peltefen.chatanimesfans.salvos.Pontos
import com.peltefen.chatanimesfans.salvos.TempoAds3

import io.github.rockerhieu.emojicon.EmojiconEditText
import io.github.rockerhieu.emojicon.EmojiconGridFragment
import io.github.rockerhieu.emojicon.EmojiconsFragment
import java.net.URL
import java.util.Date

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChatPublicoMqtt : AppCompatActivity(), EmojiconGridFragment.OnEmojiconClickedListener,
    EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    private var myWeb: WebView? = null
    var fullWeb: WebView? = null
    private var enviar: ImageButton? = null
    var nome: String? = null
    var email: String? = null
    var foto: String? = null
    private var mensagemEdit: EmojiconEditText? = null
    private lateinit var binding: ChatPublicoBinding
    private var pontos: Pontos? = null
    private var recyclerView: RecyclerView? = null
    private var mAdapter2: MyAdapter3? = null
    var loading2: RelativeLayout? = null
    var letras: Letras? = null
    var fontes: Fontes? = null
    private var carregarMais: Button? = null
    var linearLayoutManager: LinearLayoutManager? = null
    var pegarMyPosicao: Int? = null
    private var admin: Admin? = null
    private var desativarAtivarNotificacao: DesativarAtivarNotificacao? = null
    private var coresM: CoresFundoMensagem? = null
    private var botaoOpcoes: ImageButton? = null
    private var frameLayout: FrameLayout? = null
    private var inputMethodManager: InputMethodManager? = null
    var paraosEmojins: CoordinatorLayout? = null
    private var more_progress: ProgressBar? = null
    var layout: LinearLayout? = null
    var reproduzirMusicas: LinearLayout? = null
    private val INPUT_CONTENT_INFO_KEY = "COMMIT_CONTENT_INPUT_CONTENT_INFO"
    private val COMMIT_CONTENT_FLAGS_KEY = "COMMIT_CONTENT_FLAGS"
    private var vampiro: String? = null
    private var barata: String? = null
    private var loading: ProgressBar? = null
    private var paraEsperar: RelativeLayout? = null
    var compart: LinearLayout? = null
    var exitText: EmojiconEditText? = null
    private var mDigitando: TextView? = null
    var mDigitandoTela: LinearLayout? = null
    private var boolean_: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ChatPublicoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        VerificadoIcon().pegarVerificado(this)
        ExoplayInstance().iniciarExoplay(this)



        paraosEmojins = binding.paraosEmojins

        more_progress = binding.moreProgress


        if (idGrupo == null) {

            idGrupo = "otaku_animes"

        }

        reproduzirMusicas = binding.reproduzirMusicas

        val chatweb = binding.chatweb


        chatweb.setVisibility(View.GONE)

        chatweb.setOnClickListener {

            it.setVisibility(View.GONE)

            mensagemEdit!!.requestFocus()
            inputMethodManager!!.showSoftInput(mensagemEdit, InputMethodManager.SHOW_IMPLICIT)
        }


        recyclerView = binding.recyclerView


        InicialServico().iniciar(this)

        adViewMS = binding.adViewMS

        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)


        loading = binding.loading
        loading!!.setVisibility(View.GONE)


        paraEsperar = binding.paraEsperar

        paraEsperar!!.setVisibility(View.VISIBLE)

        carregarMais = binding.carregarMais

        val time = TempoAds3(this)

        if (time.dadosUsuario["ads"] == null) {

            time.salvarMensagemPreferencia(Date().time.toString())
        }


        GlobalScope.launch {
            delay(2000)

            runOnUiThread {
                paraEsperar!!.setVisibility(View.GONE)
                forViewPage()

                val appbar = binding.appbar


                val verPlayer = binding.verPlayer
                verPlayer.setVisibility(View.VISIBLE)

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

                    popup.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { item ->
                        true
                        })
                    // Showing the popup menu
                    popup.show()


                    GlobalScope.launch {

                        musicasMenuAction(this@ChatPublicoMqtt, popup)

                    }

                    if (appbar.getVisibility() == View.VISIBLE) {

                        appbar.setVisibility(View.GONE)


                    } else {

                        appbar.setVisibility(View.VISIBLE)


                    }

                }

                enviar = binding.enviar

                recyclerView!!.addOnScrollListener(ScrollListener(this@ChatPublicoMqtt))


                pontos = Pontos(this@ChatPublicoMqtt)

                admin = Admin(this@ChatPublicoMqtt)

                coresM = CoresFundoMensagem(this@ChatPublicoMqtt)

                mensagemEdit = binding.editEmojicon

                nome = DadosBase(this@ChatPublicoMqtt).myDados("nome")
                email = DadosBase(this@ChatPublicoMqtt).myDados("email")
                foto = DadosBase(this@ChatPublicoMqtt).myDados("foto")


                if (nome != null) {
                    if (email != null) {

                        if (idGrupo == null) {

                            idGrupo = "otaku_animes"

                        }


                        try {

                            socketConection(nome!!, idGrupo!!, foto!!)
                        } catch (e: java.lang.Exception) {
                        }


                        letras = Letras(this@ChatPublicoMqtt)
                        var letras2 = letras!!.dadosUsuario["letras"] as String?


                        if (letras2 == null) {

                            letras2 = "font/arial.ttf"

                            letras!!.salvarMensagemPreferencia(letras2)


                        }

                        fontes = Fontes(this@ChatPublicoMqtt)

                        fonte = fontes!!.dadosUsuario["fonte"] as String?
                        cor = fontes!!.dadosUsuario["cor"] as String?

                        if (fonte == null) {

                            fontes!!.salvarMensagemPreferencia("black", "")

                        }
                        if (admin!!.dadosUsuario["admin"] == null) {

                            admin!!.salvarMensagemPreferencia("0")

                        }

                        compart = binding.compart
                        loading2 = findViewById(R.id.uploading)
                        compartilhada = binding.compartilhada
                        botaoOpcoes = binding.botaoOpcoes
                        frameLayout = binding.emojiconsMainActivity
                        desativarAtivarNotificacao = DesativarAtivarNotificacao(this@ChatPublicoMqtt)


                        inputMethodManager =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                        layout = findViewById(R.id.commit_content_sample_edit_boxes)
                        compartImagem = binding.imagemcompart

                        layoutCompartilhado = binding.layoutCompart

                        fundoImagemView = binding.fundoImagem

                        digitadoImage = binding.imagemperfilDigitar

                        mDigitandoTela = binding.mDigitandoTela
                        mDigitando = binding.digitando

                        val emotionsEditText = binding.emotionsEditText

                        // Mostra ou esconde o painel de emojis
                        emotionsEditText.setOnClickListener { view ->
                            runOnUiThread {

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

                        botaoOpcoes!!.visibility = View.GONE

                        layout!!.visibility = View.VISIBLE
                        layout!!.addView(createEditTextWithContentMimeTypes(arrayOf("image/png", "image/gif", "image/jpeg", "image/webp")))
                        if (savedInstanceState != null) {
                            val inputContentInfo = InputContentInfoCompat.wrap(
                                savedInstanceState.getParcelable(INPUT_CONTENT_INFO_KEY)
                            )
                            val flags = savedInstanceState.getInt(COMMIT_CONTENT_FLAGS_KEY)
                            if (inputContentInfo != null) {
                                onCommitContentInternal(inputContentInfo, flags)
                            }
                        }




                        fullWeb = binding.myWeb
                        fullWeb!!.webChromeClient = WebChromeClient()




                        enviar!!.setOnClickListener {


                            if (AdmobNewView(this@ChatPublicoMqtt).isAdAvailableBanner(Variaveis.myTime)) {
                                AdmobNewView(this@ChatPublicoMqtt).loadAds()

                            }

                            if (BoqueioAsync(this@ChatPublicoMqtt).pegarBlock() == "sim") {
                                val intent = Intent(this@ChatPublicoMqtt, PaginaDeBloqueio::class.java)


                                startActivity(intent)
                            } else {

                                val block = DadosBase(this@ChatPublicoMqtt).myDados("email")

                                val abericao = BoqueioAsync(this@ChatPublicoMqtt)
                                abericao.iniciarBlock(block!!)

                                if (listamensagens!!.size > 0) {

                                    recyclerView!!.scrollToPosition(listamensagens!!.size - 1)

                                    pegarMyPosicao = 5
                                }

                                imagemEnviar = if (imagemEnviar != null) imagemEnviar else ""
                                musics = if (musics != null) musics else ""
                                videosPegar = if (videosPegar != null) videosPegar else ""
                                videothumbnail = if (videothumbnail != null) videothumbnail else ""
                                mensagemCompartilhada =
                                    if (mensagemCompartilhada != null) mensagemCompartilhada else ""


                                val mEnviar = mensagemEdit!!.text.toString()
                                val myEnviar = mEnviar.trim()
                                val myEnviar2 = myEnviar.replace("( )+".toRegex(), " ")


                                if ((imagemEnviar == "") && (videosPegar == "") && (musics == "") && myEnviar2.isEmpty() && pegarImagem1 == null && pegarVideo1 == null && pegaraudio1 == null) {
                                    Toast.makeText(
                                        this@ChatPublicoMqtt,
                                        getString(R.string.digite_algo),
                                        Toast.LENGTH_LONG
                                    ).show()
                                } else {
                                    fazerUploadTodos()

                                }

                            }
                        }


                        nomegrupo = getIntent().getStringExtra("nomegrupo")
                        exitText!!.setOnClickListener {

                            paraosEmojins!!.visibility = View.GONE
                        }
                        mensagemEdit!!.addTextChangedListener(TextWatcherMensagem(this@ChatPublicoMqtt))


                        //pegar imagem aqui

                        val imagem = FundoImagem(this@ChatPublicoMqtt)


                        val fundoImagem = binding.fundoImagem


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


                        val fechar = binding.fechar

                        fechar.setOnClickListener {

                            imagemEnviar = null
                            videosPegar = null
                            musics = null
                            Notifi.imagerEmojis_e_Gifs = null
                            boolean_ = true
                            compart!!.visibility = View.GONE
                            compartImagem!!.visibility = View.GONE

                            mensagemCompartilhada = null
                            vampiro = null
                            barata = "0"
                            layoutCompartilhado!!.visibility = View.GONE

                        }


                        val pegarLocal = LocalTime(this@ChatPublicoMqtt)


                        var local1: String? = pegarLocal.dadosUsuario["local1"] as String?

                        var local2: String? = pegarLocal.dadosUsuario["local2"] as String?

                        if (local1 == null) {

                            local1 = "nada"
                            local2 = "nada"

                            pegarLocal.salvarNotifacacao(local1, local2)


                        }


                        val dadosComoParametro1: String =
                            "nome=" + nome + "&email=" + email + "&local=" + local1 + "&idioma=" + local2;
                        val link: String = LINK56;

                        val executar = WebViewPostGet()
                        executar.Post_Get(dadosComoParametro1, link, this@ChatPublicoMqtt);

                        // Com mensagens salvas no db, busca só as 20 últimas em segundo plano
                        if (DBHandlerMyDados(this@ChatPublicoMqtt, idGrupo).verificarSeExisteTodos()) {

                            listamensagens =
                                DBHandlerMyDados(this@ChatPublicoMqtt, idGrupo).recuperarDados()!!.asReversed()

                            mAdapter2 = MyAdapter3(listamensagens!!)

                            recyclerView!!.adapter = mAdapter2

                            linearLayoutManager = LinearLayoutManager(this@ChatPublicoMqtt)

                            linearLayoutManager!!.reverseLayout = false
                            linearLayoutManager!!.stackFromEnd = true

                            recyclerView!!.layoutManager = linearLayoutManager
                            var renamed2: String = ""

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

                            var renamed: String = ""

                            if (idGrupo.equals("otaku_animes")) {

                                renamed = "http://webserver.example:8080/dashboard/php/openfire/recuperarmensagemgr.php?idgrupo=grupoprincipal2"


                            } else if (idGrupo.equals("eleicao2022")) {


                                renamed = "http://webserver.example:8080/dashboard/php/openfire/recuperarmensagemgr.php?idgrupo=eleicaochat"


                            } else {

                                renamed =
                                    "http://webserver.example:8080/dashboard/php/openfire/recuperarmensagemgr.php?idgrupo=outrogrupoecomentario&nome=" + idGrupo

                            }


                            try {

                                var html: String = ""
                                val url3 = URL(renamed)
                                html = url3.readText()


                                rodar(html)

                            } catch (e: java.lang.Exception) {

                            }
                        }



                    } else {

                        val intent = Intent(this@ChatPublicoMqtt, Entrar::class.java)
                        startActivity(intent)
                        finish()
                    }

                } else {

                    val intent = Intent(this@ChatPublicoMqtt, Entrar::class.java)
                    startActivity(intent)
                    finish()
                }

            }


        }





        iniciar()
    }


}
