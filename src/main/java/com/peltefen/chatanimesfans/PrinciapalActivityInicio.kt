/*
 * Hosts the main chat screen. onCreate stores first-run defaults and sends users with no saved
 * email to the login screen. Otherwise it sets up the floating video overlay, the background
 * image, a one-time country lookup, listeners on the shared socket and the six-tab media picker.
 * The fragment shown in the mqttchatFragment container is told apart by its tag, and that tag
 * decides where cropped images, emoji taps and back presses go. onResume reads the pending Intent
 * kept in Variaveis.getValuesIntent and opens the matching screen. onDestroy detaches this
 * activity's socket listeners from the shared MyApplication.socket.
 */
package com.peltefen.chatanimesfans

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.PersistableBundle
import android.os.StrictMode
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.github.nkzawa.emitter.Emitter
import com.github.nkzawa.socketio.client.IO
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.abretro.InicialServico
import com.peltefen.chatanimesfans.adapters.ImagemGifsAdapter
import com.peltefen.chatanimesfans.adapters.Movimentos
import com.peltefen.chatanimesfans.fragmentos.Canal
import com.peltefen.chatanimesfans.fragmentos.ChatParaComentarios
import com.peltefen.chatanimesfans.fragmentos.Conversas
import com.peltefen.chatanimesfans.fragmentos.FragmentosGerenciar
import com.peltefen.chatanimesfans.fragmentos.FromApp
import com.peltefen.chatanimesfans.fragmentos.Giphy
import com.peltefen.chatanimesfans.fragmentos.InicialFragment
import com.peltefen.chatanimesfans.fragmentos.Musicas
import com.peltefen.chatanimesfans.fragmentos.MusicasTelefone
import com.peltefen.chatanimesfans.fragmentos.MyEmojins
import com.peltefen.chatanimesfans.fragmentos.PostUnico
import com.peltefen.chatanimesfans.fragmentos.PrivadoChatFrameLayout
import com.peltefen.chatanimesfans.fragmentos.StatusPosts
import com.peltefen.chatanimesfans.fragmentos.Tenor
import com.peltefen.chatanimesfans.salvos.AdmobPais
import com.peltefen.chatanimesfans.salvos.AtivarDesativarDigitando
import com.peltefen.chatanimesfans.salvos.AtivarDesativarImagem
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.FundoImagem
import com.peltefen.chatanimesfans.salvos.IdiomaPais
import com.peltefen.chatanimesfans.salvos.Pontos
import com.peltefen.chatanimesfans.salvos.PreferenciasSalvarDados
import com.theartofdev.edmodo.cropper.CropImage

import io.github.rockerhieu.emojicon.EmojiconGridFragment
import io.github.rockerhieu.emojicon.EmojiconTextView
import io.github.rockerhieu.emojicon.EmojiconsFragment
import io.github.rockerhieu.emojicon.emoji.Emojicon

import java.io.File
import java.io.FileOutputStream
import java.net.URISyntaxException
import java.util.Date
import java.util.Locale
import java.util.Random

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

/**
 * Activity that owns the chat fragment containers and receives emoji grid events for them. Emoji
 * and backspace taps arrive here first and are passed on to whichever chat, status or comments
 * fragment is in front. If the front fragment's tag matches no route, the tap is dropped.
 */
class PrinciapalActivityInicio : AppCompatActivity(), EmojiconsFragment.OnEmojiconBackspaceClickedListener, EmojiconGridFragment.OnEmojiconClickedListener {

    /**
     * Emoji panel container; onBackPressed and onResume hide it when it is visible.
     */
    var paraosEmojins: CoordinatorLayout? = null
    private var myTag: String? = null
    /**
     * Floating video overlay; taps toggle Variaveis.usPlayer, and the close dialog or the back key
     * hides it.
     */
    var exoplayPrinc: RelativeLayout? = null
    private var KEY_LAST_FRAGMENT = "last_fragment"

    var myExoplayPrinc: PlayerView? = null
    /**
     * Kept so onDestroy can detach this exact instance from the shared socket; any other listener
     * instance would not be removed by off().
     */
    private var joinListener: Emitter.Listener? = null
    private var disconnectListener: Emitter.Listener? = null

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
    }

    fun switchContent(fragment: Fragment, tagName: String) {

    }

    /**
     * Receives the cropper result, downscales it, writes it to a file, then gives its Uri to the
     * fragment that started the crop, found by the tag of the fragment in the main container.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The fragment currently in the main container; its tag picks which fragment gets the
        // image.
        val f = supportFragmentManager.findFragmentById(R.id.mqttchatFragment)
        // Only cropper results are handled; every other request code falls through with no effect.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                val resultUri = result.uri

                var bitmap: Bitmap? = BitmapFactory.decodeStream(contentResolver.openInputStream(resultUri!!))
                // Caps the longer side at 1000 pixels before saving, which keeps the JPEG small.
                bitmap = getResizedBitmap(bitmap!!, 1000)  // 1000 is the maximum bitmap size
                // If the file write fails, getImageUri returns null and the image is dropped with
                // no message to the user.
                val myuriImage = getImageUri(bitmap!!) ?: return
                // Any failure in the tag routing below is swallowed: a null tag, a wrong cast or a
                // missing comments fragment all leave the image unused.
                try {
                    when {
                        // Exact match on "postes" sends the image to the status composer. A tag
                        // such as "postesver..." is not equal to it and falls to the next case.
                        f!!.tag!! == "postes" -> {
                            (f as StatusPosts).mostrarImagensShare(myuriImage.toString())
                            (f as StatusPosts).pegarValor = 4
                            (f as StatusPosts).myimagemEnviar = myuriImage.toString()

                        }
                        // Post-viewer screens keep their input in a separate ChatParaComentarios
                        // fragment in comentariosfFragment, so the image goes there and not to f.
                        f.tag!!.contains("postesver") -> {
                            val f2 = supportFragmentManager.findFragmentById(R.id.comentariosfFragment) as ChatParaComentarios
                            f2.mostrarImagensShare(myuriImage.toString())
                            f2.pegarValor = 4
                            f2.pegarImagem1 = myuriImage.toString()

                        }
                        // Comment screens use the same nested comments fragment as the post
                        // viewer.
                        f.tag!!.contains("comentarios") -> {
                            val f2 = supportFragmentManager.findFragmentById(R.id.comentariosfFragment) as ChatParaComentarios
                            f2.mostrarImagensShare(myuriImage.toString())
                            f2.pegarValor = 4
                            f2.pegarImagem1 = myuriImage.toString()

                        }
                        else -> {
                            (f as PrivadoChatFrameLayout).mostrarImagensShare(myuriImage.toString())
                            (f as PrivadoChatFrameLayout).pegarValor = 4
                            (f as PrivadoChatFrameLayout).pegarImagem1 = myuriImage.toString()
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Scales so the longer side equals maxSize and keeps the aspect ratio. Smaller images are
     * scaled up as well. Example: 2000x1000 gives a ratio of 2.0, so the result is 1000x500.
     * 800x1200 gives a ratio of about 0.667, so the height becomes 1000 and the width 666 after
     * truncation.
     */
    fun getResizedBitmap(image: Bitmap, maxSize: Int): Bitmap? {
        var width = image.width
        var height = image.height

        val bitmapRatio = width.toFloat() / height.toFloat()
        // A square image (ratio exactly 1) takes the else branch and becomes maxSize by maxSize.
        if (bitmapRatio > 1) {
            width = maxSize
            // Truncating toInt can leave the short side one pixel under the exact value.
            height = (width / bitmapRatio).toInt()
        } else {
            height = maxSize
            width = (height * bitmapRatio).toInt()
        }
        return Bitmap.createScaledBitmap(image, width, height, true)
    }

    /**
     * Writes the bitmap as a JPEG at quality 50, named by the current epoch millis. Two calls in
     * the same millisecond write to the same file. The Uri is parsed from a bare path with no
     * scheme. If the write fails, null is returned.
     */
    fun getImageUri(inImage: Bitmap): Uri? {
        var outStream: FileOutputStream? = null
        val fileLocation: String
        // Creates the Download folder first when it is missing, so the FileOutputStream below can
        // open a file in it.
        var file = File("/sdcard/Download/")
        if (!file.exists()) {
            file.mkdir()
        }
        fileLocation = "/sdcard/Download/" + Date().time + ".jpg"
        file = File(fileLocation)
        try {
            outStream = FileOutputStream(file)
            inImage.compress(Bitmap.CompressFormat.JPEG, 50, outStream)
            outStream.flush()
            outStream.close()
        } catch (e: Exception) {
            Log.e("getImageUri", e.toString())
            // Removes any partly written file, so a failed write leaves nothing behind.
            file.delete()
            return null
        }
        return Uri.parse(file.toString())
    }

    @Suppress("DEPRECATION")
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.inicio_logo)

        // Subscribes this install to the FCM topic "otaku" on every onCreate, before the login
        // check, so topic pushes arrive even before login.
        Firebase.messaging.subscribeToTopic("otaku")

        // Lifts the StrictMode thread checks for the main thread, so disk and network calls made
        // on it are not flagged.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())

        paraosEmojins = findViewById(R.id.paraosEmojins)
        val ativarDesativarImagem = AtivarDesativarImagem(this)
        val valor10: String? = ativarDesativarImagem.dadosUsuario["imagem"]
        // Writes "1" only on first run; a value the user has already changed is left as it is.
        if (valor10 == null) {
            ativarDesativarImagem.salvarMensagemPreferencia("1")
        }
        val ativarDesativarDigitando = AtivarDesativarDigitando(this)
        val valorDigitando: String? = ativarDesativarDigitando.dadosUsuario["digitando"]
        if (valorDigitando == null) {
            ativarDesativarDigitando.salvarMensagemPreferencia("1")
        }

        // The home fragment is added under the tag "iniciofragment" before the login check, so it
        // is added even when the activity then closes for login.
        FragmentosGerenciar().pegarFragmento(this, "iniciofragment", InicialFragment(), 1)
        Variaveis.myTagName = "iniciofragment"

        val iniciarservicos = InicialServico()
        iniciarservicos.iniciar(this)
        // No saved email means no logged-in user: the activity closes and opens the login screen
        // instead.
        if (DadosBase(this).myDados("email") == null) {
            Variaveis.paraSalvar2 = Bundle()
            finish()
            startActivity(Intent(this, Entrar::class.java))
        } else {
            myExoplayPrinc = findViewById(R.id.video_view)
            exoplayPrinc = findViewById(R.id.exoplay)
            // The Movimentos touch listener is set alongside the click listener below, which
            // pauses or resumes the shared player.
            exoplayPrinc!!.setOnTouchListener(Movimentos())
            exoplayPrinc!!.setOnClickListener {
                if (Variaveis.usPlayer != null) {
                    if ((Variaveis.usPlayer!!.isPlaying) == true) {
                        Variaveis.usPlayer!!.pause()
                    } else {
                        Variaveis.usPlayer!!.play()
                    }

                }
            }

            // The close dialog offers three choices. Close hides the overlay and stops both shared
            // players if they are playing. Minimize only hides it, so playback goes on. Cancel
            // shows a toast.
            val fecharExoplay = findViewById<ImageView>(R.id.fecharExoplay)
            fecharExoplay!!.setOnClickListener {
                AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK)
                        .setTitle(this.getString(R.string.alerta2)) //Set Alert dialog title here
                        .setMessage(this.getString(R.string.aviso2)) //Message here
                        .setCancelable(true)
                        .setPositiveButton(this.getString(R.string.fechar)) { _, _ ->
                            exoplayPrinc!!.visibility = View.GONE
                            if (Variaveis.usPlayer != null) {
                                if ((Variaveis.usPlayer!!.isPlaying) == true) {
                                    Variaveis.usPlayer!!.stop()
                                }

                            }
                            if (Variaveis.player != null) {
                                if ((Variaveis.player!!.isPlaying) == true) {
                                    Variaveis.player!!.stop()
                                }

                            }
                        }
                        .setNeutralButton(this.getString(R.string.minimizar)) { _, _ ->
                            exoplayPrinc!!.visibility = View.GONE
                        }
                        .setNegativeButton(this.getString(R.string.cancelar)) { _, _ ->
                            Toast.makeText(this, this.getString(R.string.cancelado), Toast.LENGTH_LONG).show()

                        }.create().show()


            }

            val pontos = Pontos(this)
            val valorPontos: String? = pontos.dadosUsuario["pontos"]
            if (valorPontos == null) {
                // The first-run score is random between 500 and 1499, because nextInt(1000)
                // returns 0 to 999 and 500 is added.
                pontos.salvarMensagemPreferencia((Random().nextInt(1000) + 500).toString())
            }

            val imagemfundo = FundoImagem(this)
            val valorImagemfundo: String? = imagemfundo.dadosUsuario["fundo"]
            val imageView10 = findViewById<ImageView>(R.id.fundoImagem)
            // With no saved background, the default URL is shown and saved, so later launches take
            // the else branch. Glide shows fundo_chat if loading fails.
            if (valorImagemfundo == null) {
                Glide.with(applicationContext)
                        .load("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg").error(R.drawable.fundo_chat)
                        .into(imageView10)
                imagemfundo.salvarUsuarioPreferencia("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
            } else {
                Glide.with(applicationContext)
                        .load(valorImagemfundo).error(R.drawable.fundo_chat)
                        .into(imageView10)
            }

            // The country lookup runs only when no country has been stored. The error callback is
            // empty, so a network failure stores nothing and the lookup runs again on the next
            // onCreate.
            if (AdmobPais(this).dadosUsuario["admob"] == null) {
                val queue = Volley.newRequestQueue(this)
                val stringRequest = JsonObjectRequest(Request.Method.GET, "http://ip-api.com/json", null,
                        { response ->

                            try {

                                val obj22 = JSONObject(response.toString())
                                // optString gives a String even when "country" is absent, so the
                                // save below does not throw on a missing field.
                                val pais = obj22.optString("country")
                                Log.e("MYIP", pais.toString())
                                val myDados: String? = PreferenciasSalvarDados(this).dadosUsuario["id"]
                                AdmobPais(this).salvarMensagemPreferencia(pais.toString())
                                // Reports the country, the saved "id" preference (sent as the
                                // email parameter) and a millisecond timestamp through
                                // WebViewPostGet.
                                WebViewPostGet().webLoad(this, LINK68 + Uri.encode(pais) + "&email=" + myDados.toString() + "&tempo=" + Date().time)
                            } catch (ex: Exception) {
                                Log.e("MYIP", ex.toString())
                                val myDados: String? = PreferenciasSalvarDados(this).dadosUsuario["id"]
                                // The fallback report goes to LINK69 with only the id and
                                // timestamp, when parsing or saving throws.
                                WebViewPostGet().webLoad(this, LINK69 + myDados.toString() + "&tempo=" + Date().time)
                            }

                        },
                        {
                        })
                queue.add(stringRequest)

            } else {
                // A stored value of "ErroPaís" is treated like a missing country, and the same
                // lookup runs again.
                if (AdmobPais(this).dadosUsuario["admob"].toString() == "ErroPaís") {
                    val queue = Volley.newRequestQueue(this)
                    val stringRequest = JsonObjectRequest(Request.Method.GET, "http://ip-api.com/json", null,
                            { response ->
                                try {


                                    val obj22 = JSONObject(response.toString())
                                    val pais = obj22.optString("country")
                                    val myDados: String? = PreferenciasSalvarDados(this).dadosUsuario["id"]
                                    AdmobPais(this).salvarMensagemPreferencia(pais.toString())
                                    WebViewPostGet().webLoad(this, LINK68 + Uri.encode(pais) + "&email=" + myDados.toString() + "&tempo=" + Date().time)
                                } catch (ex: Exception) {
                                    val myDados: String? = PreferenciasSalvarDados(this).dadosUsuario["id"]
                                    WebViewPostGet().webLoad(this, LINK69 + myDados.toString() + "&tempo=" + Date().time)
                                }

                            },
                            {
                            })
                    queue.add(stringRequest)

                }
            }

            // The device locale's display language and country are saved only once; later locale
            // changes do not update IdiomaPais.
            val pais1 = Locale.getDefault()
            val lang1 = (pais1.displayLanguage)
            val country1 = (pais1.displayCountry)

            val pais = IdiomaPais(this)
            val valorpais: String? = pais.dadosUsuario["pais"]
            if (valorpais == null) {
                pais.salvarMensagemPreferencia(lang1.toString(), country1.toString())
            }

            val menuDragable = MenuDragable(this)
            menuDragable.iniciarMenu()

            // The socket lives in MyApplication and is shared, so it is created only when missing
            // and connected only when not yet connected. chamar() runs in every branch, so
            // listeners are added on each onCreate.
            try {
                if (MyApplication.socket == null) {
                    // IO.socket throws URISyntaxException for a malformed LINK5; the catch below
                    // logs it, and no listeners are added.
                    MyApplication.socket = IO.socket(LINK5)
                    if (MyApplication.socket!!.connected() == false) {
                        MyApplication.socket?.connect()
                        chamar()
                    } else {
                        chamar()
                    }
                } else {
                    if (MyApplication.socket!!.connected() == false) {
                        MyApplication.socket?.connect()
                        chamar()
                    } else {
                        chamar()
                    }
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }


            val loadings2 = findViewById<ProgressBar>(R.id.loadings2)
            loadings2.visibility = View.VISIBLE
            // Get the ViewPager and set it's PagerAdapter so that it can display items
            val adapterViewPager = ImagemGifsAdapter(this, supportFragmentManager)
            val viewPager = findViewById<ViewPager>(R.id.view_pager2)
            viewPager!!.adapter = adapterViewPager


            // Give the TabLayout the ViewPager
            val tabLayout2 = findViewById<TabLayout>(R.id.tabs2)
            // setupWithViewPager builds the tabs from the adapter's pages. getTabAt(5)!! therefore
            // needs the adapter to report at least six pages, or it throws.
            tabLayout2!!.setupWithViewPager(viewPager)
            tabLayout2.visibility = View.VISIBLE

            // Set the tab icons
            tabLayout2.getTabAt(0)!!.setIcon(R.drawable.a16)
            tabLayout2.getTabAt(1)!!.setIcon(R.drawable.menu2)
            tabLayout2.getTabAt(2)!!.setIcon(R.drawable.imagapp)
            tabLayout2.getTabAt(3)!!.setIcon(R.drawable.emojinss)
            tabLayout2.getTabAt(4)!!.setIcon(R.drawable.giphy)
            tabLayout2.getTabAt(5)!!.setIcon(R.drawable.tenor)

            viewPager.currentItem = 0
            // Tabs 2 to 5 load their data the first time they are shown. Each check is on queue2
            // == null, so GetDigitando runs only while that fragment has no queue yet.
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    Log.e("POSICAOposition2",position.toString())
                    try {
                        when(position){
                            0 -> {

                            }
                            1 -> {

                            }
                            2 -> {
                                try {
                                    // The fragment is looked up by the
                                    // "android:switcher:<pagerId>:<position>" tag, the form the
                                    // framework's FragmentPagerAdapter gives its pages. A page
                                    // that is not yet created or has another type is caught and
                                    // skipped.
                                    val f =  supportFragmentManager.findFragmentByTag(
                                            "android:switcher:" + R.id.view_pager2 + ":" + viewPager.currentItem)
                                    if ((f as FromApp).queue2 == null ){
                                        f.GetDigitando()
                                    }

                                } catch ( e :Exception) {}
                            }
                            3 -> {
                                try {
                                    val f =  supportFragmentManager.findFragmentByTag(
                                            "android:switcher:" + R.id.view_pager2 + ":" + viewPager.currentItem)
                                    if ((f as MyEmojins).queue2 == null ){
                                        f.GetDigitando()
                                    }

                                } catch ( e :Exception) {}
                            }
                            4 -> {
                                try {
                                    val f =  supportFragmentManager.findFragmentByTag(
                                            "android:switcher:" + R.id.view_pager2 + ":" + viewPager.currentItem)
                                    if ((f as Giphy).queue2 == null ){
                                        f.GetDigitando()
                                    }

                                } catch ( e :Exception) {}
                            }
                            5 -> {
                                try {
                                    val f =  supportFragmentManager.findFragmentByTag(
                                            "android:switcher:" + R.id.view_pager2 + ":" + viewPager.currentItem)
                                    if ((f as Tenor).queue2 == null ){
                                        f.GetDigitando()
                                    }

                                } catch ( e :Exception) {}
                            }

                        }

                    } catch (e: Exception) { }

                }
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageScrollStateChanged(state: Int) {}
            })

            loadings2.visibility = View.GONE

        }
    }
    /**
     * Opens a private chat fragment under the given tag; callers pass a tag that starts with
     * "mychatpri" so the routing in this class can recognize it.
     */
    fun abrirPrivado(tagPP: String) {
        FragmentosGerenciar().pegarFragmento(this, tagPP, PrivadoChatFrameLayout(), 1)
    }
    /**
     * Adds the join-banner and disconnect listeners to the shared socket. It needs
     * MyApplication.socket to be set first; with no socket, nothing is registered.
     */
    fun chamar() {
        // The banner views are looked up once here, and the listener closures keep these
        // references.
        val linearLayout = findViewById<LinearLayout>(R.id.entrada)
        val img2 = findViewById<RoundedImageView>(R.id.imagemperfil)
        val txtNome = findViewById<EmojiconTextView>(R.id.myname)
        if (MyApplication.socket != null) {
            // Socket events arrive off the main thread, so view work is posted with runOnUiThread.
            // Each call to chamar() adds a listener for this event; onDestroy removes it.
            joinListener = Emitter.Listener { os ->
                runOnUiThread {
                    if (linearLayout != null && img2 != null && txtNome != null) {
                        try {
                            val f = supportFragmentManager.findFragmentById(R.id.mqttchatFragment)
                            if (f?.tag != null) {
                                // No join banner is shown while a private chat is in front.
                                if (!f.tag!!.contains("mychatpri")) {
                                    // The first event argument must be a JSON string. Bad JSON is
                                    // dropped by the JSONException catch, but a non-String
                                    // argument throws ClassCastException, which that catch does
                                    // not handle.
                                    val jsonGroup = JSONObject(os[0] as String)
                                    val nomeUsus = jsonGroup.optString("nome")
                                    val imagemusus = jsonGroup.optString("imagem")
                                    val uniu = jsonGroup.optString("uniu")
                                    val chatnome = jsonGroup.optString("chatnome")
                                    Log.e("EMTROU",chatnome)
                                    val meuNome: String? = PreferenciasSalvarDados(this).dadosUsuario["nome"]
                                    // A join event for the user's own saved name hides the banner
                                    // instead of showing it.
                                    if (nomeUsus == meuNome) {
                                        linearLayout.visibility = View.GONE
                                    } else {

                                        Glide.with(applicationContext)
                                                .load(imagemusus)
                                                .override(300, 300)
                                                .into(img2)
                                        // The banner text is the joiner's name on the first line,
                                        // then the "uniu" and chatnome fields on the second.
                                        txtNome.text = nomeUsus.toString() + "\n " + uniu + " " + chatnome
                                        linearLayout.visibility = View.VISIBLE
                                        val animation2 = AnimationUtils.loadAnimation(this, R.anim.perfil)
                                        linearLayout.startAnimation(animation2)
                                        // After 5 seconds the banner is hidden and a short toast
                                        // with the name and "uniu" appears at the top. The delay
                                        // runs in GlobalScope, so it is not cancelled when the
                                        // activity is destroyed.
                                        GlobalScope.launch {
                                            delay(5000L)
                                            runOnUiThread {
                                                linearLayout.visibility = View.GONE
                                                val toast = Toast.makeText(this@PrinciapalActivityInicio, "$nomeUsus $uniu", Toast.LENGTH_SHORT)
                                                toast.setGravity(Gravity.TOP, 0, 0)
                                                toast.show()
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e: JSONException) {
                        }
                    }
                }
            }
            // on() adds a listener and does not replace earlier ones; onDestroy removes this
            // instance with off().
            MyApplication.socket!!.on("userjoinedthechatgeral", joinListener)
        }
        if (MyApplication.socket != null) {
            disconnectListener = Emitter.Listener { os ->
                runOnUiThread {
                    val dados = os[0] as String
                }
            }
            MyApplication.socket!!.on("userdisconnect", disconnectListener)
        }
    }

    /**
     * Back is handled in priority order: open drawer, then visible emoji panel, then the fragment
     * in the main container, chosen by its tag.
     */
    @SuppressLint("ResourceType")
    override fun onBackPressed() {
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)

        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else if (paraosEmojins!!.visibility == View.VISIBLE) {
            paraosEmojins!!.visibility = View.GONE

        } else {
            val f = supportFragmentManager.findFragmentById(R.id.mqttchatFragment)
            // With no tagged fragment in front, the activity restarts itself in a new, cleared
            // task, which rebuilds the home screen.
            if (f?.tag == null) {
                supportFragmentManager.fragments.remove(InicialFragment())
                Variaveis.paraSalvar2 = Bundle()
                val intent = Intent(this, PrinciapalActivityInicio::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            } else if (f.tag.toString() == "iniciofragment") {
                // On the home screen, a visible video overlay takes the first back press: it stops
                // the player if it is playing and hides the overlay.
                if (exoplayPrinc!!.visibility == View.VISIBLE) {

                    if (Variaveis.usPlayer != null) {
                        if ((Variaveis.usPlayer!!.isPlaying) == true) {
                            Variaveis.usPlayer!!.stop()
                        }

                    }
                    exoplayPrinc!!.visibility = View.GONE
                } else {
                    // Otherwise a dialog offers three choices. Cancel does nothing. Reload
                    // restarts the activity in a cleared task. Exit moves the task to the
                    // background without finishing it.
                    AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK)
                            .setTitle(this.getString(R.string.alerta2)) //Set Alert dialog title here
                            .setMessage(this.getString(R.string.racarregarexit)) //Message here
                            .setCancelable(true)
                            .setNegativeButton(this.getString(R.string.cancelar)) { _, _ ->

                            }
                            .setNeutralButton(this.getString(R.string.racarregar)) { _, _ ->
                                supportFragmentManager.fragments.remove(InicialFragment())
                                Variaveis.paraSalvar2 = Bundle()
                                val intent = Intent(this, PrinciapalActivityInicio::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }
                            .setPositiveButton(this.getString(R.string.sairdochat)) { _, _ ->
                                // Envia o aplicativo para segundo plano
                                moveTaskToBack(true)
                            }
                            .create().show()

                }
            } else if (f.tag != null) {
                if (f.tag.toString().contains("mychatpri")) {
                    // Leaving a private chat stops any recording in progress first, so the
                    // recorder does not keep running after the screen closes.
                    if ((f as PrivadoChatFrameLayout).waveRecorder != null) {
                        f.pausarTempo = false
                        f.waveRecorder!!.stopRecording()
                    }
                    // A visible music panel in the chat is closed first, and only the next back
                    // press pops the chat. reproduzirMusicas must be non-null here, or the !!
                    // throws.
                    if (f.reproduzirMusicas!!.visibility == View.VISIBLE) {
                        f.reproduzirMusicas!!.visibility = View.GONE
                    } else {


                        supportFragmentManager.popBackStack()


                    }
                } else {
                    // Any other tagged fragment is popped from the back stack.
                    supportFragmentManager.popBackStack()
                }


            } else {

                try {
                    supportFragmentManager.fragments.remove(InicialFragment())
                    Variaveis.paraSalvar.remove("iniciofragment")
                    Variaveis.mContentFragment = null
                    finish()
                } catch (e: Exception) {
                    finish()
                }

                if (Variaveis.usPlayer != null) {
                    if ((Variaveis.usPlayer!!.isPlaying) == true) {
                        Variaveis.usPlayer!!.stop()
                    }

                }
                exoplayPrinc?.visibility = View.GONE
            }

        }

    }

    /**
     * Marks the user offline and resets Notifi.outroId to "nada" while the activity is not in the
     * foreground.
     */
    override fun onPause() {
        val onlineOffLine = OnlineOffLine()
        onlineOffLine.offline(this)
        Notifi.outroId = "nada"

        super.onPause()
    }

    /**
     * Runs on every return to the foreground. It marks the user online, loads a banner when one is
     * available, and opens any screen requested through Variaveis.getValuesIntent.
     */
    override fun onResume() {
        Variaveis.iniciarActivity = false

        // A visible emoji panel is always closed when the activity comes back.
        if (paraosEmojins != null) {
            if (paraosEmojins!!.visibility == View.VISIBLE) {
                paraosEmojins!!.visibility = View.GONE
            } else {

            }

        } else {

        }

        val ad = AdmobNewView(this)
        // Whether a banner is loaded depends on AdmobNewView's check against Variaveis.myTime.
        if (ad.isAdAvailableBanner(Variaveis.myTime)) {
            val ad2 = AdmobNewView(this)
            ad2.loadAds()
        } else {


        }

        val onlineOffLine = OnlineOffLine()
        onlineOffLine.online(this)
        val nome: String?
        val imagem: String?
        val privadoCH: String?
        nome = Variaveis.getValuesIntent.getStringExtra("nome")
        imagem = Variaveis.getValuesIntent.getStringExtra("foto")
        privadoCH = Variaveis.getValuesIntent.getStringExtra("privado")
        Log.e("NOTIF1", "$nome")

        if (nome != null) {
            when {
                nome == "canal" -> {
                    Variaveis.paraSalvar2.remove("canal")
                    Variaveis.imagemIndividual = "null"
                    Variaveis.videosIndividual = "null"
                    Variaveis.musicasIndividual = "null"
                    FragmentosGerenciar().pegarFragmento(this, "canal", Canal(), 1)

                }
                nome == "status" -> {
                    Variaveis.paraSalvar2.remove("status")
                    FragmentosGerenciar().pegarFragmento(this, "postes", StatusPosts(), 1)

                }
                // The post id is the text after "comentarios". For example, "comentarios42" sets
                // myIdPosts to "42" before PostUnico opens.
                nome.contains("comentarios") -> {
                    Variaveis.paraSalvar2.remove("comentarios")
                    Variaveis.myIdPosts = nome.replace("comentarios","")
                    FragmentosGerenciar().novoFragment(this, PostUnico(), "comentarios")
                    Variaveis.getValuesIntent = Intent()

                }
                nome == "musicaapp" -> {
                    Variaveis.paraSalvar2.remove("musicaapp")
                    FragmentosGerenciar().pegarFragmento(this, "musicaapp", Musicas(), 1)
                    Variaveis.getValuesIntent = Intent()

                }
                nome == "musicaphome" -> {
                    Variaveis.paraSalvar2.remove("musicaphome")
                    FragmentosGerenciar().pegarFragmento(this, "musicaphome", MusicasTelefone(), 1)
                    Variaveis.getValuesIntent = Intent()

                }
                // Conversation data is requested for the saved email before the list fragment is
                // shown.
                nome == "privado" -> {
                    Variaveis.paraSalvar2.remove("conversas")
                    RecuperarDadosChats(this).conversas(DadosBase(this).myDados("email"))
                    FragmentosGerenciar().pegarFragmento(this, "conversas", Conversas(), 1)

                }
            }

        }


        // Opens a private chat. Spaces are removed from the id before it is stored, fetched and
        // used in the fragment tag; for example, "a b" becomes "ab". myTagName keeps the value as
        // received.
        if (privadoCH != null) {
            Variaveis.myTagName = "mychatpri" + privadoCH
            val myDados: String? = DadosBase(this).myDados("email")
            DadosBase(this).salvarDadosOutroUsuario(privadoCH.replace(" ",""), nome, imagem)
            RecuperarDadosChats(this).chatPrivado(myDados, privadoCH.replace(" ",""))
            // Notifi.outroId holds the open chat's id until onPause resets it.
            Notifi.outroId = privadoCH.replace(" ","")
            val f = supportFragmentManager.findFragmentById(R.id.mqttchatFragment)
            val f2 = supportFragmentManager.findFragmentByTag(f?.tag)
            // Before the new chat opens, the first child of the front fragment's parent view is
            // removed. If that front fragment is another private chat, it is also popped, so chats
            // do not stack.
            if (f?.tag != null ) {
                if (f2!!.view?.parent != null) {
                    (f2.view?.parent as ViewGroup).removeViewAt(0)

                }
                if (f.tag!!.contains("mychatpri")) {

                    supportFragmentManager.popBackStack()
                }
            }
            // The tag "mychatpri"+id is what the emoji routing later matches against the other
            // user's saved email.
            FragmentosGerenciar().pegarFragmento(this, "mychatpri" + privadoCH.replace(" ",""), PrivadoChatFrameLayout(), 1)
            Variaveis.getValuesIntent = Intent()


        }
        Variaveis.getValuesIntent.getStringExtra("grupo")
        super.onResume()
    }

    /**
     * Routes a tapped emoji to the front fragment's input. It needs a fragment with a tag in the
     * main container; otherwise the !! throws.
     */
    override fun onEmojiconClicked(emojicon: Emojicon?) {
        val f = supportFragmentManager.findFragmentById(R.id.mqttchatFragment)
        val f2 = supportFragmentManager.findFragmentByTag(f!!.tag)
        // In a private chat, the emoji is passed on only when the tag contains the other user's
        // saved email, so a chat with another contact does not receive it.
        if (f.tag!!.contains("mychatpri")) {
            val email: String = DadosBase(this).dadosOutroUsuarioPegar("email")!!
            if (f.tag!!.contains(email)) {
                (f as PrivadoChatFrameLayout).onEmojiconClicked(emojicon)

            }
        } else if (f.tag.toString() == "postes") {
            (f as StatusPosts).onEmojiconClicked(emojicon)

        } else if (f.tag.toString().contains("postesver") || f.tag.toString().contains("comentarios")) {
            val f2 =
                    supportFragmentManager.findFragmentById(R.id.comentariosfFragment) as ChatParaComentarios
            f2.onEmojiconClicked(emojicon)
        }
    }


    /**
     * Same routing as onEmojiconClicked, but it deletes the last character in the matching
     * fragment's input.
     */
    override fun onEmojiconBackspaceClicked(v: View?) {
        val f = supportFragmentManager.findFragmentById(R.id.mqttchatFragment)
        if (f!!.tag!!.contains("mychatpri")) {
            val email: String = DadosBase(this).dadosOutroUsuarioPegar("email")!!
            if (f.tag!!.contains(email)) {
                (f as PrivadoChatFrameLayout).onEmojiconBackspaceClicked()
            }
        } else if (f.tag.toString() == "postes") {
            (f as StatusPosts).onEmojiconBackspaceClicked()

        } else if (f.tag.toString().contains("postesver") || f.tag.toString().contains("comentarios")) {
            val f2 = supportFragmentManager.findFragmentById(R.id.comentariosfFragment) as ChatParaComentarios
            f2.onEmojiconBackspaceClicked()
        }

    }


    /**
     * Detaches this activity's listeners from the shared socket so later events no longer reach
     * these views. The socket itself is not disconnected here.
     */
    override fun onDestroy() {
        super.onDestroy()
        joinListener?.let { MyApplication.socket?.off("userjoinedthechatgeral", it) }
        disconnectListener?.let { MyApplication.socket?.off("userdisconnect", it) }
        supportFragmentManager.fragments.remove(InicialFragment())
        // Clears the saved home-fragment entry in the shared Variaveis map, so a later instance
        // does not reuse it.
        Variaveis.paraSalvar.remove("iniciofragment")
    }

}
