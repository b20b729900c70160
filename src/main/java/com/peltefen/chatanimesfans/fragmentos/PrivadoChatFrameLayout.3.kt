package com.peltefen.chatanimesfans.fragmentos

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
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
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.github.nkzawa.socketio.client.IO
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.AdmobNewView
import com.peltefen.chatanimesfans.BoqueioAsync
import com.peltefen.chatanimesfans.Entrar
import com.peltefen.chatanimesfans.LINK5
import com.peltefen.chatanimesfans.LINK56
import com.peltefen.chatanimesfans.LINK8
import com.peltefen.chatanimesfans.MyApplication
import com.peltefen.chatanimesfans.MyExoplayer2
import com.peltefen.chatanimesfans.Notifi
import com.peltefen.chatanimesfans.PaginaDeBloqueio
import com.peltefen.chatanimesfans.PrinciapalActivityInicio
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.RecuperarDadosChats
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.models.ModelMensagem2
import com.peltefen.chatanimesfans.salvos.Admin
import com.peltefen.chatanimesfans.salvos.CoresFundoMensagem
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.DesativarAtivarNotificacao
import com.peltefen.chatanimesfans.salvos.Fontes
import com.peltefen.chatanimesfans.salvos.FundoImagem
import com.peltefen.chatanimesfans.salvos.Letras
import com.peltefen.chatanimesfans.salvos.LocalTime
import com.peltefen.chatanimesfans.salvos.Pontos
import io.github.rockerhieu.emojicon.EmojiconEditText
import io.github.rockerhieu.emojicon.EmojiconTextView
import java.net.URISyntaxException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException

class PrivadoChatFrameLayout : Fragment() {

    private var juntar: String? = null
    private var juntar2: String? = null
    private var admin: Admin? = null
    private var coresM: CoresFundoMensagem? = null
    private var editText: EditText? = null
    private var enviar: ImageButton? = null
    private var naotem: TextView? = null
    /**
     * Must be non-null by the time onActivityCreated runs; every use unwraps it with !!.
     */
    var myContext: Context? = null
    private var imagemOutroUsuario: String? = null
    private var nomeOutroUsuario: String? = null
    private var pegarMyPosicao: Int? = null
    private var lista: ListView? = null
    private var loading: ProgressBar? = null
    private var mDigitando: TextView? = null
    private var digitadoImage: RoundedImageView? = null
    private var mDigitandoTela: LinearLayout? = null
    var mensagemEdit: EditText? = null
    private var botaoOpcoes: ImageButton? = null
    var compart: LinearLayout? = null
    private var compartilhada: EmojiconTextView? = null
    private var layoutCompartilhado: RelativeLayout? = null
    private var fundoImagemView: ImageView? = null
    private var myWeb: WebView? = null
    private var fullWeb: WebView? = null
    var emailPrivado: String? = null
    var loading2: RelativeLayout? = null
    private var more_progress: ProgressBar? = null
    private var recyclerView: RecyclerView? = null
    var listamensagens: List<ModelMensagem2>? = null
    /**
     * Set to this and read by the delayed coroutines to test isVisible before touching views.
     */
    var pegarFragment: Fragment? = null
    private var pontos: Pontos? = null
    private var letras: Letras? = null
    private var fontes: Fontes? = null
    private var boolean_: Boolean = false
    private var mediaPlayer: MediaPlayer? = null
    private var mediaPlayer5: MediaPlayer? = null
    private var inputMethodManager: InputMethodManager? = null
    private var layout: LinearLayout? = null
    private var INPUT_CONTENT_INFO_KEY: String? = null
    private var COMMIT_CONTENT_FLAGS_KEY: String? = null
    var reproduzirMusicas: LinearLayout? = null
    var exitText: EmojiconEditText? = null
    private var layout26 : FrameLayout? =null
    private var paraEsperar: RelativeLayout? =null
    private var desativarAtivarNotificacao: DesativarAtivarNotificacao? =null
    companion object{
        var imagem: String? = null
        @JvmField
        var toglebuttonemojim = true

    }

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
        // The key uses emailPrivado with spaces removed. emailPrivado must be non-null here or
        // this throws.
        Variaveis.paraSalvar2.remove("mychatpri" + emailPrivado!!.replace(" ", ""))

        Variaveis.ComponentesFragmentos().setBoolean(false)

        more_progress = binding.moreProgress
        binding.chatVer.visibility = View.GONE
        lista = binding.lista
        loading = binding.loading
        loading!!.visibility = View.GONE
         paraEsperar = binding   .paraEsperar
        paraEsperar!!.visibility = View.VISIBLE

        val viewsGerenciar = ViewsGerenciar()
        viewsGerenciar.pegarListaBoolean(emailPrivado!!)

        // After a 2 s delay, sets up the chat screen on the UI thread if the fragment is still visible.
        GlobalScope.launch {
            delay(2000)
          // isVisible is false once the fragment is detached, so the check keeps requireActivity()
          // from throwing after the user leaves.
          if(pegarFragment!!.isVisible){
              requireActivity().runOnUiThread {
                  paraEsperar!!.visibility = View.GONE
                  Variaveis.myBoolean!![Variaveis.paraSalvar6.getString(emailPrivado)!!.toInt()].setBoolean(false)
                  val appbar = binding.appbar
                  val verPlayer = binding.verPlayer
                  verPlayer.visibility = View.VISIBLE
                  verPlayer.setOnClickListener {
                      // Each tap creates its own player and releases it when playback ends.
                      var mediaPlayer: MediaPlayer? = MediaPlayer.create(myContext!!, R.raw.double_pop2)
                      mediaPlayer!!.start()
                      mediaPlayer!!.setOnCompletionListener {
                          mediaPlayer!!.release()
                          mediaPlayer = null
                      }
                      val popupMenu = PopupMenu(myContext!!,verPlayer)
                      popupMenu.menuInflater.inflate(R.menu.menumusicas, popupMenu.menu)
                      popupMenu.setOnMenuItemClickListener { item ->
                          when (item.itemId) {
                              R.id.apagarMusicName -> {

                                  // boolean2 picks the branch. When true, the title changes and
                                  // the saved name becomes "null". When false, playback is paused
                                  // and the sem_musica toast shows.
                                  if (Variaveis.myBoolean!![Variaveis.paraSalvar6.getString(emailPrivado)!!.toInt()].boolean2) {
                                      var mediaPlayer = MediaPlayer.create(myContext!!, R.raw.double_pop2)
                                      mediaPlayer.start()
                                      mediaPlayer.setOnCompletionListener {
                                          mediaPlayer.release()
                                          mediaPlayer = null
                                      }

                                      ViewsGerenciar().mudarTitulo()
                                      val dadosUsuario = SalvarNomeMusicas(myContext!!).dadosUsuario
                                      dadosUsuario["myMessage2"] = "null"
                                  } else {

                                      // This adapter with an empty list is built only to call
                                      // pausarM. getposicao() must be non-null or this throws.
                                      val mensagemAddapter = MensagemAddapter(myContext!!,
                                          false, listOf(),
                                          pegarFragment!!,Variaveis.ComponentesFragmentos().getposicao()!!)
                                      mensagemAddapter.pausarM()
                                      var mediaPlayer = MediaPlayer.create(myContext!!, R.raw.ohhh)
                                      mediaPlayer.start()
                                      mediaPlayer.setOnCompletionListener {
                                          mediaPlayer.release()
                                          mediaPlayer = null
                                      }
                                      Toast.makeText(
                                          myContext!!,
                                          myContext!!.getString(R.string.sem_musica),
                                          Toast.LENGTH_SHORT

                                      ).show()
                                  }
                              }

                              R.id.atualizarMusic -> {
                                  if (Variaveis.myBoolean!![Variaveis.paraSalvar6.getString(emailPrivado)!!.toInt()].boolean2) {

                                      ViewsGerenciar().mudarTitulo()
                                  } else {

                                      val mensagemAddapter = MensagemAddapter(myContext!!, false, listOf(),
                                          pegarFragment!!,Variaveis.ComponentesFragmentos().getposicao()!!)
                                      mensagemAddapter.pausarM()
                                      var mediaPlayer = MediaPlayer.create(myContext!!, R.raw.ohhh)
                                      mediaPlayer.start()
                                      mediaPlayer.setOnCompletionListener {
                                          mediaPlayer.release()
                                          mediaPlayer = null
                                      }
                                      Toast.makeText(
                                          myContext!!,
                                          myContext!!.getString(R.string.sem_musica),
                                          Toast.LENGTH_SHORT

                                      ).show()
                                  }
                              }
                          }
                          false
                      }
                      popupMenu.show()

                      // The menu is already on screen when this runs. Items are added or removed
                      // about 2.6 s later: a 2500 ms coroutine delay, then a 100 ms main-looper
                      // post. Until then the menu shows its inflated items unchanged.
                      GlobalScope.launch {
                          delay(2500)
                          if (pegarFragment!!.isVisible) {
                              if (Variaveis.myBoolean!![Variaveis.paraSalvar6.getString(emailPrivado)!!.toInt()].boolean2
                              ) {
                                  Handler(Looper.getMainLooper()).postDelayed({
                                      requireActivity().runOnUiThread {
                                          val pegarListaLocal = listamensagens
                                          if (pegarListaLocal!!.isNotEmpty()) {
                                              val dadosUsuario =
                                                  SalvarNomeMusicas(
                                                      myContext!!
                                                  ).dadosUsuario
                                              if (dadosUsuario["myMessage2"] == "null") {
                                                  popupMenu.menu.removeItem(R.id.atualizarMusic)
                                                  popupMenu.menu.removeItem(R.id.apagarMusicName)
                                              } else {

                                                  // Only the first message in listamensagens is
                                                  // checked. The findItem guards keep the update and
                                                  // delete items from being added twice; they are
                                                  // placed at orders 1 and 2.
                                                  if (pegarListaLocal[0].musicName != dadosUsuario["myMessage2"]) {
                                                      if (popupMenu.menu.findItem(R.id.atualizarMusic) == null) {
                                                          popupMenu.menu.add(
                                                              0,
                                                              R.id.atualizarMusic,
                                                              1,
                                                              myContext!!.getString(R.string.atualizar_musica)
                                                          )
                                                      }
                                                      if (popupMenu.menu.findItem(R.id.apagarMusicName) == null) {
                                                          popupMenu.menu.add(
                                                              0,
                                                              R.id.apagarMusicName,
                                                              2,
                                                              myContext!!.getString(R.string.apagar_musica)
                                                          )
                                                      }


                                                  } else if (pegarListaLocal[0].imagemPerfil == "" ||
                                                      pegarListaLocal[0].imagemPerfil == "null"
                                                  ) {

                                                      if (popupMenu.menu.findItem(R.id.atualizarMusic) == null) {
                                                          popupMenu.menu.add(
                                                              0,
                                                              R.id.apagarMusicName,
                                                              2,
                                                              myContext!!.getString(R.string.apagar_musica)
                                                          )
                                                      }

                                                      popupMenu.menu.removeItem(R.id.atualizarMusic)
                                                  } else {

                                                      // The name matches and a profile image is set, so
                                                      // neither music action is offered.
                                                      popupMenu.menu.removeItem(R.id.apagarMusicName)
                                                      popupMenu.menu.removeItem(R.id.atualizarMusic)
                                                  }
                                              }
                                          }
                                      }
                                  }, 100)
                              }
                          }
                      }
                      // Toggles the app bar. The player starts only when the bar is being shown.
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
                  nome = DadosBase(myContext!!).myDados("nome")
                  email = DadosBase(myContext!!).myDados("email")
                  imagem = DadosBase(myContext!!).myDados("foto")
                  imagem2 = imagem
                  admin = Admin(myContext!!)
                  // Both the local name and email must be stored; otherwise setup stops and Entrar
                  // is started.
                  if (nome != null && email != null) {

                      try {
                          // One socket is shared through MyApplication. It is created only once
                          // and reconnected only when disconnected. If IO.socket throws
                          // URISyntaxException, the field stays null and the error is only
                          // printed.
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
                          // The address has its spaces removed before the socket call.
                          socketConection(emailPrivado!!, "50")
                      }

                      mediaPlayer = MediaPlayer()
                      mediaPlayer5 = MediaPlayer()



                        // The profile is fetched only when the other user's photo or name is null,
                        // empty or the string "null". Only the first array element is read. An
                        // empty array makes getJSONObject(0) throw JSONException, which is caught,
                        // so nothing is saved. Network errors are ignored too.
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

                      letras = Letras(myContext!!)

                      val filmeTabela2 = letras!!.dadosUsuario
                      val pontosNumero2 = filmeTabela2["letras"]
                      // A missing letras entry gets the default font path.
                      if (pontosNumero2 == null) {
                          letras!!.salvarMensagemPreferencia("font/arial.ttf")
                      }
                    fontes = Fontes(myContext!!)
                      fonte = fontes!!.dadosUsuario["fonte"]
                      cor = fontes!!.dadosUsuario["cor"]
                      // A missing fonte entry stores "black" with an empty second value. fonte and
                      // cor keep the values read above for this run.
                      if (fonte == null) {
                          fontes!!.salvarMensagemPreferencia("black", "")
                      }
                      // A missing admin flag defaults to "0".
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
                      // The cast throws if view is null or the layout lacks
                      // commit_content_sample_edit_boxes.
                      layout = view?.findViewById<LinearLayout>(R.id.commit_content_sample_edit_boxes) as LinearLayout
                      compartImagem = binding.imagemcompart
                      // Tapping the preview discards the pending image, music and video.
                      compartImagem!!.setOnClickListener {

                          imagemEnviar = null
                          compartImagem!!.visibility = View.GONE
                          musics = null
                          videosPegar = null

                      }
                      layoutCompartilhado = binding.layoutCompart
                      fundoImagemView = binding.fundoImagem
                      digitadoImage = binding.imagemperfilDigitar
                      mDigitandoTela = binding.mDigitandoTela
                      mDigitando = binding.digitando
                      layout26 =view?.findViewById(R.id.paraPoner)

                      paraDigitar()

                      val paraProgresso = view?.findViewById<ProgressBar>(R.id.paraProgresso)

                      paraProgresso!!.setOnClickListener {

                          try {
                              // Any failure while committing the transaction is swallowed, so the
                              // tap then does nothing.
                              childFragmentManager.beginTransaction()
                                  .replace(
                                      R.id.popUpPanel,
                                      ImagensGifs.newInstance(1)
                                  )
                                  .commit()


                          } catch (e: Exception) {

                          }
                      }

                      val showPopWindows = binding.emotionsEditText
                      // A visible emoji panel is animated down and hidden. Otherwise the keyboard
                      // is hidden, and after 300 ms EmojiconsGrid replaces popUpPanel, but only if
                      // the fragment is still visible.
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

                      // The shared text is dropped only after the user confirms. Cancelling just
                      // shows a toast.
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
                      // Shows or hides the child fragment tagged "chat". When it is shown,
                      // popUpPanel gets half the display height (2400 px gives 1200 px) and
                      // toglebuttonemojim becomes false. When it is hidden, the height is 0 and
                      // the flag is true. Pending video, music and image are cleared on every tap,
                      // even when no "chat" fragment exists.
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
                      // At most one old child is removed before the new edit box is added. This
                      // keeps a single box after the view is set up again.
                      if (layout!!.childCount > 0) {
                          layout!!.removeViewAt(0)
                      }

                      // Only PNG, GIF, JPEG and WebP content from the keyboard is accepted by the
                      // new edit box.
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

                      // InputContentInfoCompat.wrap returns null when nothing was stored, and the
                      // let then skips the restore.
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



                      // The order here matters. First the ad check runs, then the scroll to the
                      // last message, then the emoji panel closes. If pegarBlock() is "sim",
                      // PaginaDeBloqueio opens and nothing is sent. iniciarBlock runs before the
                      // emptiness check, so an empty tap also reaches it.
                      enviar!!.setOnClickListener {
                          if (AdmobNewView(myContext!!).isAdAvailableBanner(Variaveis.myTime)) {
                              AdmobNewView(myContext!!).loadAds()
                          }
                          // listamensagens must be non-null here. With 10 messages the list
                          // scrolls to position 9.
                          if (listamensagens!!.size > 0) {
                              recyclerView!!.scrollToPosition(listamensagens!!.size - 1)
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
                          // Null attachment fields become "" so the emptiness test below can
                          // compare with "". pegarImagem1, pegarVideo1 and pegaraudio1 are still
                          // tested against null.
                          musics = if (musics == null) "" else musics
                          imagemEnviar = if (imagemEnviar == null) "" else imagemEnviar
                          videosPegar = if (videosPegar == null) "" else videosPegar
                          videothumbnail = if (videothumbnail == null) "" else videothumbnail
                          mensagemCompartilhada = if (mensagemCompartilhada == null) "" else mensagemCompartilhada
                          val textoDigitado = mensagemEdit!!.text.toString()
                          // Trims the text and collapses runs of spaces only; tabs and newlines
                          // stay. "  oi   tudo  " becomes "oi tudo".
                          val mensagem = Regex("( )+").replace(textoDigitado.trim(), " ")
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


                      val sendTextAfterKeyboardShown = exitText
                      sendTextAfterKeyboardShown!!.setOnClickListener { v: View? ->


                          (context as PrinciapalActivityInicio).paraosEmojins!!.visibility = View.GONE


                      }

                      var contando = "\uD83D\uDE04"
                      var variaveldegrande2 = ""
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
                              // Any edit to the message box drops a pending image, video or music
                              // attachment and hides its preview. Typing and attaching therefore
                              // exclude each other.
                              imagemEnviar = null
                              pegarImagem1=null
                              videosPegar=null
                              musics=null
                              boolean_ = true
                              compartImagem!!.visibility = View.GONE
                              paraEnviar = mensagemEdit!!.text.toString()
                              paraEnviar = Emoji(myContext!!)
                                  .elimiarMensagem(
                                      paraEnviar
                                  )

                              val iosEmoji = IosEmojiProvider()
                              val iosEmojiMapping = iosEmoji.mapping
                              val androidCodeMapping = iosEmoji.reverseMapping
                              if (count > before) {
                                  // contando and variaveldegrande2 are locals captured by this
                                  // watcher, so they keep their values between edits. When
                                  // contando is not a key of reverseMapping it is swapped for its
                                  // entry in mapping, and the swapped value is what later edits
                                  // see.
                                  if (!androidCodeMapping.containsKey(contando)) {
                                      iosEmojiMapping[contando]?.let {
                                          contando = it.toString()
                                      }
                                      variaveldegrande2 =
                                          mensagemEdit!!.text.toString()
                                      // Appends contando to the current text, then squeezes
                                      // repeats in three passes: 4 copies to 3, 3 to 2, 2 to 1.
                                      // With X as contando and text "aXXX": "aXXXX" becomes
                                      // "aXXX", then "aXX", then "aX". Text without X, such as
                                      // "ab", just becomes "abX".
                                      val variavel2 = variaveldegrande2 + contando
                                          variaveldegrande2 =
                                              variavel2.replace(
                                                  contando + contando + contando + contando,
                                                  contando + contando + contando
                                              )
                                      variaveldegrande2 = variaveldegrande2.replace(
                                          contando + contando + contando,
                                          contando + contando
                                      )
                                      variaveldegrande2 = variaveldegrande2.replace(
                                          contando + contando,
                                          contando
                                      )
                                      // For these contando values the whole result is cleared. For
                                      // the last one the squeezing is dropped and the result is
                                      // rebuilt from variavel2 with a single substitution.
                                      when (contando) {
                                          "\uD83E\uDDD4" -> variaveldegrande2 = ""
                                          "\uD83D\uDED1" -> variaveldegrande2 = ""
                                          "\uD83D\uDC68\u200D\uD83D\uDC69\u200D\uD83D\uDC67" -> variaveldegrande2 = ""
                                          "\uD83E\uDD34" -> variaveldegrande2 = ""
                                          "\uD83D\uDC68\u200D\uD83D\uDC68\u200D\uD83D\uDC67\u200D\uD83D\uDC67" -> {
                                              variaveldegrande2 = variavel2.replace(
                                                  "\uD83D\uDC68\u200D\uD83D\uDC68",
                                                  "\uD83D\uDC68"
                                              )
                                          }
                                      }
                                  }else{
                                      variaveldegrande2 =
                                          mensagemEdit!!.text.toString()
                                      val variavel2 = variaveldegrande2 + contando

                                      variaveldegrande2 =
                                          variavel2.replace(
                                              contando + contando + contando + contando,
                                              contando + contando + contando
                                          )
                                      variaveldegrande2 = variaveldegrande2.replace(
                                          contando + contando + contando,
                                          contando + contando
                                      )
                                      variaveldegrande2 = variaveldegrande2.replace(
                                          contando + contando,
                                          contando
                                      )
                                  }

                              }
                              variaveldegrande2 = Emoji(myContext!!).elimiarMensagem(variaveldegrande2)

                              paraEnviar = variaveldegrande2
                          }

                          override fun afterTextChanged(s: Editable) {}
                      })

                      val dadosUsuario = FundoImagem(myContext!!)
                      val local = dadosUsuario.dadosUsuario
                      val fundognumero = local["fundo"]
                      // With no saved background, the default image is loaded and its address
                      // saved, so later opens take the saved branch. A failed load falls back to
                      // fundo_chat.
                      if (fundognumero == null) {
                          Glide.with(myContext!!)
                              .load("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
                              .error(R.drawable.fundo_chat).into(binding.fundoImagem)


                          dadosUsuario.salvarUsuarioPreferencia("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
                      } else {


                          try {
                              // The saved value is parsed as a Uri. Any exception leaves the
                              // background as it was.
                              Glide.with(myContext!!).load(Uri.parse(fundognumero)).error(R.drawable.fundo_chat)
                                  .into(binding.fundoImagem)

                          } catch (e: Exception) {
                          }
                      }

                      // Clears every pending attachment and the shared text, and hides both
                      // previews.
                      binding.fechar.setOnClickListener {
                          imagemEnviar = null
                          musics = null
                          videosPegar = null
                          Notifi.imagerEmojis_e_Gifs = null
                          pegaraudio1 = null
                          pegarVideo1 = null
                          boolean_ = true
                          compart!!.visibility = View.GONE
                          compartImagem!!.visibility = View.GONE

                          mensagemCompartilhada = null
                          layoutCompartilhado!!.visibility = View.GONE


                      }
                      val localTime = LocalTime(myContext!!)
                      var dadosUsuario1 = localTime.dadosUsuario["local1"]
                      var dadosUsuario2 = localTime.dadosUsuario["local2"]
                      // Only local1 is checked. When it is absent, both values are saved and used
                      // as "nada".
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
                      // The thread only posts iniciar() back to the UI thread. myContext must be
                      // an Activity or the cast throws.
                      val thread = Thread {
                          (myContext!! as Activity).runOnUiThread {
                              iniciar()
                          }
                      }
                      thread.start()
                  } else {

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
}
