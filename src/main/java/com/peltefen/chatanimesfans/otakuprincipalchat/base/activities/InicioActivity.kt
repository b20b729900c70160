/*
 * Runs the app's home screen. On create it sends a user with no stored email to Entrar; otherwise
 * it seeds default preferences, subscribes to push topics and sets up five RecyclerViews for
 * posts, stories, videos, audios and active users. Each list is filled twice: a background thread
 * first replays cached JSON files, then PrcessarDadosAll fetches fresh data, and each fetcher's
 * success handler caches the response and passes it to a rodar* method that rebuilds its list and
 * adapter. The rodar*Page methods append to those same lists instead, so for the lateinit lists
 * the full rodar* call must run first. Every resume runs ParaInicios, which refreshes active
 * users, rotates native ads, shows the policy overlay when needed and may grant a timed reward.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.base.activities

import android.app.AlertDialog
import android.content.Intent
import android.media.MediaPlayer
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.nkzawa.socketio.client.IO
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.ads.AdView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.databinding.ActivityMain1Binding
import com.peltefen.chatanimesfans.otakuprincipalchat.AdsTelaCheia
import com.peltefen.chatanimesfans.otakuprincipalchat.Entrar
import com.peltefen.chatanimesfans.otakuprincipalchat.FullAds
import com.peltefen.chatanimesfans.otakuprincipalchat.MenuDragable
import com.peltefen.chatanimesfans.otakuprincipalchat.MyApplication
import com.peltefen.chatanimesfans.otakuprincipalchat.Variaveis
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.AdBottom
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.AdmobNativeAds3
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.InicialServico
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK22
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK5
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK50
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK68
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK69
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK93
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.MensagensUser
import com.peltefen.chatanimesfans.otakuprincipalchat.adapitadores.MenuBottom
import com.peltefen.chatanimesfans.otakuprincipalchat.adapitadores.OnlineOffLine
import com.peltefen.chatanimesfans.otakuprincipalchat.base.CustomBottomNavigationView1
import com.peltefen.chatanimesfans.otakuprincipalchat.base.DadosBase
import com.peltefen.chatanimesfans.otakuprincipalchat.base.DadosOffline
import com.peltefen.chatanimesfans.otakuprincipalchat.base.ExoplayInstance
import com.peltefen.chatanimesfans.otakuprincipalchat.base.WebViewPostGet
import com.peltefen.chatanimesfans.otakuprincipalchat.innerdados.FeedsAdapter
import com.peltefen.chatanimesfans.otakuprincipalchat.innerdados.ParaAudiosAdapter
import com.peltefen.chatanimesfans.otakuprincipalchat.innerdados.ParaVideosAdapter
import com.peltefen.chatanimesfans.otakuprincipalchat.innerdados.RecipeAdapterStatus
import com.peltefen.chatanimesfans.otakuprincipalchat.innerdados.UsuariosAdapterAtivos
import com.peltefen.chatanimesfans.otakuprincipalchat.openfire.Politica
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.AdmobPais
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.AtivarDesativarDigitando
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.AtivarDesativarImagem
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.FundoImagem
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.GanharSalvos
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.IdiomaPais
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Pontos
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.PreferenciasSalvarDados
import com.peltefen.chatanimesfans.otakuprincipalchat.share.ModelPerfil
import com.peltefen.chatanimesfans.otakuprincipalchat.share.ModelPosts
import io.github.rockerhieu.emojicon.EmojiconGridFragment
import io.github.rockerhieu.emojicon.EmojiconsFragment
import io.github.rockerhieu.emojicon.emoji.Emojicon
import java.io.File
import java.net.URISyntaxException
import java.util.Date
import java.util.Locale
import java.util.Random
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements both emojicon listener interfaces, so emoji taps and backspaces are routed to this
 * activity, which forwards them to the comment field held in ParaComentarios.exitText.
 */
class InicioActivity : AppCompatActivity(), EmojiconGridFragment.OnEmojiconClickedListener,
    EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    lateinit var drawerLayout: DrawerLayout

    private lateinit var recyclerView: RecyclerView
    private lateinit var menu: ImageView
    private lateinit var botaoadd: FloatingActionButton
    private lateinit var addstore: ImageView
    private lateinit var myToolbar: LinearLayout
    private lateinit var progresso: ProgressBar
    private lateinit var mFeedAdapter: RecyclerView.Adapter<*>
    private var contar: Int = 0
    /**
     * Stories list. It is lateinit, gets a new list on every rodar2 call and is appended to by
     * rodar2Page, so rodar2 must run before any page append.
     */
    lateinit var informations: MutableList<ModelPosts>
    private lateinit var recyclerView2: RecyclerView
    private lateinit var recyclerView3: RecyclerView
    private lateinit var recyclerView4: RecyclerView
    /**
     * Volley queues are created on first use and then reused by myDatabase, myDatabase2 and
     * pegarValorDadosAtivos. myDatabase3 and myDatabase4 build a new queue on every call instead.
     */
    private var queue2: RequestQueue?=null
    private var queue4: RequestQueue?=null
    private var queueAtivos: RequestQueue?=null

    private lateinit var layoutExoplay: RelativeLayout

    /**
     * Posts for the main feed. It starts empty, since 1 is only the initial capacity. rodar clears
     * and refills it in place, rodarPage grows it, and FeedsAdapter receives this same list
     * object.
     */
    var listContents: MutableList<ModelPosts> = ArrayList(1)
    private lateinit var exoplayView: PlayerView
    /**
     * Videos list. It is lateinit, replaced on each rodar3 call and appended to by rodar3Page.
     */
    lateinit var listContents2: MutableList<ModelPosts>
    /**
     * Audios list. It is lateinit, replaced on each rodar4 call and appended to by rodar4Page.
     */
    lateinit var listContents3: MutableList<ModelPosts>
    var listContents36: MutableList<ModelPerfil> = ArrayList(1)
    private lateinit var fundoImagemView: ImageView

    /**
     * Loading footers, one per list. Each rodar*Page method hides its own footer after a page is
     * appended or when an empty page arrives.
     */
    lateinit var wait: LinearLayout
    lateinit var wait2: LinearLayout
    lateinit var wait3: LinearLayout
    lateinit var wait4: LinearLayout
    lateinit var waitAtivos: LinearLayout

    private var mediaPlayer: MediaPlayer? = null
    private lateinit var botoes: LinearLayout

    companion object {
        private const val ARG_SECTION_NUMBER = "section_number"
    }

    /**
     * The cast requires ParaComentarios.exitText to hold an EditText when an emoji is tapped; any
     * other value makes the cast throw.
     */
    override fun onEmojiconClicked(emojicon: Emojicon) {
        EmojiconsFragment.input(ParaComentarios.exitText as EditText, emojicon)
    }

    /**
     * Backspace follows the same rule: the field must be an EditText.
     */
    override fun onEmojiconBackspaceClicked(view: View) {
        EmojiconsFragment.backspace(ParaComentarios.exitText as EditText)
    }

    private lateinit var binding: ActivityMain1Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every view access below goes through binding, so the binding must be inflated and set as
        // the content view before anything else touches the UI.
        binding = ActivityMain1Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // Full-screen ad setup starts before the login check, so it also runs on a launch that
        // redirects to Entrar.
        FullAds().iniciar(this)//FULL-ADS

        // The stored email is copied into the shared Variaveis.emailGeral only when present;
        // otherwise that value is left unchanged.
        val email = DadosBase(this).myDados("email")
        email?.let {
            Variaveis.emailGeral = email
        }

        drawerLayout = binding.drawerLayout

        exoplayView = binding.videoView
        layoutExoplay = binding.exoplay

        // On first run the image and typing preferences are seeded with "1" when no value has been
        // saved yet; existing values are kept.
        val notPerfil = AtivarDesativarImagem(this).dadosUsuario["imagem"]

        val notiAt = AtivarDesativarDigitando(this).dadosUsuario["digitando"]
        if (notPerfil==null){
            AtivarDesativarImagem(this).salvarMensagemPreferencia("1")
        }
        if (notiAt==null){
            AtivarDesativarDigitando(this).salvarMensagemPreferencia("1")
        }

        binding.customBottomBar.visibility = View.VISIBLE

        // Records this activity's task id under "inicio" in the shared bundle. This happens even
        // when the user is redirected just below.
        Variaveis.bundleTask.putString("inicio", taskId.toString())
        val euEmail = DadosBase(this).myDados("email")
        // Without a stored email the user is sent to Entrar and this activity finishes. The return
        // keeps every later step (push topics, lists, ads, socket) from running for a signed-out
        // user.
        if (euEmail==null){
            startActivity(Intent(this, Entrar::class.java))
            finish()
            return
        }
        val politica = Politica(this).dadosUsuario["politica"] as String?


        // ADICIONAR PUSH (NOTIFICACOES)
        try {
            Firebase.messaging.subscribeToTopic("otaku")         // TODOS
            Firebase.messaging.subscribeToTopic(euEmail.replace("@", ""))
        } catch (e: Exception) {
            Log.e("FROMEIICIAL", e.toString())
        }


        // A first-run user gets a random starting score: nextInt(1000)+500 yields 500 to 1499
        // inclusive.
        val p = Pontos(this)
        val pontosDados = p.dadosUsuario["pontos"]

        if (pontosDados==null){
            val pontosRa = Random().nextInt(1000)+500
            p.salvarMensagemPreferencia(pontosRa.toString())
        }

        InicialServico().iniciar(this)


        // Prepares the shared player inside layoutExoplay. onBackPressed later hides that same
        // layout and stops Variaveis.usPlayer.
        val exoplay = ExoplayInstance()
        exoplay.iniciarExoplay(this, layoutExoplay)

        fundoImagemView = binding.fundoImagem

        recyclerView = binding.recyclerView
        wait = binding.wait
        wait2 = binding.wait2

        wait3 = binding.wait3
        wait4 = binding.wait4
        waitAtivos = binding.waitAtivos

        recyclerView2 = binding.myRecycleView
        recyclerView3 = binding.myRecycleView2
        recyclerView4 = binding.myRecycleView3
        usuariosAtivos = binding.usuariosAtivos

        progresso = binding.progresso2
        botaoadd = binding.botaoadd
        addstore = binding.addstore
        menu = binding.menuver
        mediaPlayer = MediaPlayer.create(this, R.raw.double_pop2)
        botoes = binding.outrosbotoes
        myToolbar = binding.myToolbar
        val appbar2 = binding.appbar

        // On first run the default background URL is both shown and saved, so later launches take
        // the else branch with the stored URL. A load failure shows grupoimagem instead.
        // DiskCacheStrategy.DATA caches the downloaded source data rather than the resized result.
        val fundo = FundoImagem(this)
        val fundoDados = fundo.dadosUsuario["fundo"]

        if (fundoDados==null){
            Glide.with(this)
                .load("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(R.drawable.grupoimagem)
                .into(fundoImagemView)
            fundo.salvarUsuarioPreferencia("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
        }else {
            Glide.with(this)
                .load(fundoDados)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(R.drawable.grupoimagem)
                .into(fundoImagemView)
        }


        // One vertical manager for the feed and four horizontal ones. A LayoutManager can be
        // attached to only one RecyclerView, which is why five are built.
        val linmanager = LinearLayoutManager(this)
        val linmanager2 =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) // STATUS
        val linmanager3 = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) // VIDEOS
        val linmanager4 = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) // MUSICAS
        val linmanager5 = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) // USUARIOS ATIVOS


        linmanager.reverseLayout = false
        linmanager.stackFromEnd = false
        recyclerView.layoutManager = linmanager

        linmanager2.stackFromEnd = false
        linmanager3.stackFromEnd = false
        linmanager4.stackFromEnd = false
        linmanager5.stackFromEnd = false

        usuariosAtivos.layoutManager = linmanager5
        recyclerView2.layoutManager = linmanager2
        recyclerView3.layoutManager = linmanager3
        recyclerView4.layoutManager = linmanager4

        // VERIFICAR ROLAGENS (flag shared by all scroll listeners):
        val ROLAGEM = Ref.ObjectRef<Boolean>()
        // One mutable Boolean box, starting true, is shared by every scroll listener, so all five
        // read and write the same flag rather than separate copies.
        ROLAGEM.element = true
        // Each listener receives its list's own layout manager, this activity and the shared flag.
        usuariosAtivos.addOnScrollListener(UsuariosAtivosScrollListener(linmanager5, this, ROLAGEM))
        recyclerView.addOnScrollListener(PostsScrollListener(linmanager, this, ROLAGEM))
        recyclerView2.addOnScrollListener(StoriesScrollListener(linmanager2, this, ROLAGEM))
        recyclerView3.addOnScrollListener(VideosScrollListener(linmanager3, this, ROLAGEM))
        recyclerView4.addOnScrollListener(AudiosScrollListener(linmanager4, this, ROLAGEM))
        appbar2.visibility = View.VISIBLE

        // Replays cached JSON on a background thread at about 3, 6, 9, 12 and 15 s, in the order
        // posts, stories, videos, audios, then active users. The existence check and the file read
        // happen off the main thread; only the rodar* call is posted to it, because those methods
        // touch views. A missing file or any exception just skips that list.
        Thread {
            Thread.sleep(3000)
            try {
                // Each existence check pairs the name later given to lerFile with
                // filesDir/<name>.json, for example "postes" with postes.json.
                val file1 = File(filesDir.toString() + "/postes.json").exists()
                Log.e("PEGARFILE1", file1.toString())
                if (file1) {
                    val dados = DadosOffline().lerFile("postes", this)
                    runOnUiThread {
                        rodar(dados)
                    }
                }
            } catch (_: Exception) {
            }
            Thread.sleep(3000)
            try {
                val file2 = File(filesDir.toString() + "/stories.json").exists()
                Log.e("PEGARFILE2", file2.toString())
                if (file2) {
                    val dados = DadosOffline().lerFile("stories", this)
                    runOnUiThread {
                        rodar2(dados)
                    }
                }
            } catch (_: Exception) {
            }
            Thread.sleep(3000)
            try {
                val file3 = File(filesDir.toString()+"/videosfiles.json").exists()
                Log.e("PEGARFILE3", file3.toString())
                if (file3){
                    val dados = DadosOffline().lerFile("videosfiles", this)
                    runOnUiThread {
                        rodar3(dados)
                    }
                }
            }catch (_: Exception){}
            Thread.sleep(3000)
            try {
                val file4 = File(filesDir.toString()+"/musicasfile.json").exists()
                Log.e("PEGARFILE4", file4.toString())
                if (file4){
                    val dados = DadosOffline().lerFile("musicasfile", this)
                    runOnUiThread {
                        rodar4(dados)
                    }
                }
            }catch (_: Exception){}


            Thread.sleep(3000)
            try {
                val file5 = File(filesDir.toString() + "/usuariosAtivos.json").exists()
                Log.e("PEGARFILE5", file5.toString())
                if (file5) {
                    val dados = DadosOffline().lerFile("usuariosAtivos", this)
                    runOnUiThread {
                        rodarAtivos(dados)
                    }
                }
            } catch (_: Exception) {
            }
        }.start()
        // Starts the network refresh, which calls myDatabase, myDatabase2, myDatabase3 and
        // myDatabase4 at about 5, 10, 15 and 20 s. Each success rebuilds its list, so whichever
        // data, cached or fetched, reaches a rodar* method last stays on screen. For example,
        // stories load from cache near 6 s and from the server some time after 10 s.
        PrcessarDadosAll().execute()



        // Sets the initial state of the top controls: add button hidden, store icon shown, extra
        // button row shown and toolbar hidden.
        botaoadd.visibility = View.GONE
        addstore.visibility = View.VISIBLE

        // Toggles the start-side drawer on each tap of the menu icon.
        menu.setOnClickListener {
            if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
                binding.drawerLayout.closeDrawer(Gravity.START)
            } else {
                binding.drawerLayout.openDrawer(Gravity.START)
            }
        }

        botoes.visibility = View.VISIBLE
        myToolbar.visibility = View.GONE


        // The country lookup runs only while no country is stored, or when the stored value is
        // "ErroPaís", in which case it is retried over https. On success the response's "country"
        // value is saved and sent with the user id and current time to LINK68 through
        // WebViewPostGet. If parsing or saving throws, LINK69 is loaded with just the id. The
        // error listener is empty, so a failed request stores nothing and the lookup runs again on
        // the next creation.
        val admobpais = AdmobPais(this).dadosUsuario["admob"]
        if (admobpais==null){
            val queue = Volley.newRequestQueue(this)
            val jsonObjectRequest = JsonObjectRequest(
                Request.Method.GET, "http://ip-api.com/json", null,
                {
                    try {
                        val obj = JSONObject(it.toString())
                        // The variable is named countryCode, but the value read is the response's
                        // "country" field, stored as it comes.
                        val countryCode = obj.optString("country")
                        Log.e("MYIP", countryCode.toString())
                        val uid = PreferenciasSalvarDados(this).dadosUsuario["id"]
                        AdmobPais(this).salvarMensagemPreferencia(countryCode.toString())

                        // Date().time appends the current epoch milliseconds to the URL.
                        val url = "$LINK68$countryCode&email=$uid&tempo=${Date().time}"
                        WebViewPostGet().webLoad(this, url)
                    }catch (e: Exception){
                        Log.e("MYIP", e.toString())
                        val uid = PreferenciasSalvarDados(this).dadosUsuario["id"]
                        val url = "$LINK69$uid&tempo=${Date().time}"
                        WebViewPostGet().webLoad(this, url)
                    }
                },
                {
                })
            queue.add(jsonObjectRequest)
        }else if (admobpais=="ErroPaís"){
            val queue = Volley.newRequestQueue(this)
            val jsonObjectRequest = JsonObjectRequest(
                Request.Method.GET, "https://ip-api.com/json", null,
                {
                    try {
                        val obj = JSONObject(it.toString())
                        val countryCode = obj.optString("country")
                        val uid = PreferenciasSalvarDados(this).dadosUsuario["id"]
                        AdmobPais(this).salvarMensagemPreferencia(countryCode.toString())

                        val url = "$LINK68$countryCode&email=$uid&tempo=${Date().time}"
                        WebViewPostGet().webLoad(this, url)
                    }catch (e: Exception){
                        val uid = PreferenciasSalvarDados(this).dadosUsuario["id"]
                        val url = "$LINK69$uid&tempo=${Date().time}"
                        WebViewPostGet().webLoad(this, url)
                    }
                },
                {
                })
            queue.add(jsonObjectRequest)
        }

        // displayLanguage and displayCountry give readable names, for example "English" and
        // "United States" for en_US on an English device. They are saved only when no value exists
        // yet.
        val localidadeAtiva = Locale.getDefault()
        val language = localidadeAtiva.displayLanguage
        val pais = localidadeAtiva.displayCountry

        val idiomaP = IdiomaPais(this)
        val idiomaPaisDados = idiomaP.dadosUsuario["pais"]
        if (idiomaPaisDados==null){
            idiomaP.salvarMensagemPreferencia(language.toString(), pais.toString())
        }

        MenuDragable(this).iniciarMenu(binding.drawerLayout)

        MenuBottom().iniviarMenuBottom(this, binding.root)

        // MyApplication.socket is shared app-wide. It is created from LINK5 only when null and
        // connected only when not already connected, so re-creating this screen reuses the same
        // socket. URISyntaxException can only come from IO.socket.
        try {
            if (MyApplication.socket == null){
                MyApplication.socket = IO.socket(LINK5)
                if (!MyApplication.socket!!.connected()) MyApplication.socket?.connect()
            }else{
                if (!MyApplication.socket!!.connected()) MyApplication.socket?.connect()
            }
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }
    }


    /**
     * Refreshes all four content lists at once, in the order audios, videos, stories, posts,
     * without the delays PrcessarDadosAll uses. ParaInicios calls this when
     * Variaveis.atualizarFragmentos equals "resumo".
     */
    fun callAll(){
        myDatabase4()
        myDatabase3()
        myDatabase2()
        myDatabase()
    }

    /**
     * The View parameter matches the signature Android needs for onClick attributes in layouts.
     * Declining saves no policy answer and only moves the task to the background, so the overlay
     * returns on the next resume.
     */
    fun discordo(v: View){
        moveTaskToBack(true)
    }
    /**
     * Reverses what ParaInicios does when no policy is stored. It hides the cgu overlay, saves
     * "concordo" so the overlay stays hidden on later resumes, and shows the login area, bottom
     * bar, store icon and profile image.
     */
    fun concordo(v: View){
        binding.root.findViewById<RelativeLayout>(R.id.cgu).visibility = View.GONE
        Politica(this).salvarUsuarioPreferencia("concordo")
        binding.paralogin.visibility = View.VISIBLE
        binding.customBottomBar.visibility = View.VISIBLE
        binding.addstore.visibility = View.VISIBLE
        binding.imagemperfil.visibility = View.VISIBLE
    }


    /**
     * Marks the user offline whenever the screen leaves the foreground; onResume marks them online
     * again.
     */
    override fun onPause() {
        super.onPause()
        OnlineOffLine().offline(this)

    }
    /**
     * Does nothing more when no email is stored. Otherwise it starts the bottom banner if its
     * container is not visible, runs ParaInicios and marks the user online.
     */
    override fun onResume() {
        super.onResume()

        val email = DadosBase(this).myDados("email")
        if (email==null){
            return
        }
        val view = binding.adbottom
        if (view.visibility != View.VISIBLE){
            val adview = AdView(this)
            AdBottom(this).iniciarAdmobBottom(adview)
        }

        ParaInicios().execute()
        OnlineOffLine().online(this)

    }

    /**
     * Counter for rodar22. It starts from contar (0) when the activity is constructed and is reset
     * to 0 on each rodar22 call.
     */
    private var contarUsers: Int = contar

    /**
     * Detaches a view from its current parent so it can be added elsewhere. Android allows a view
     * only one parent, and addView throws if the child already has one. A null view, or one whose
     * parent is not a ViewGroup, is left alone.
     */
    fun removeSelf(view: View?){
        if (view == null) return // if argument is null
        val viewParent = view.parent as? ViewGroup // if the parent is not a ViewGroup , then it return null
            ?: return
        viewParent.removeView(view) // remove the child
    }
    /**
     * Alternates the native ad unit on each resume. The first resume sees true, uses
     * sonofbarnernativo1 and flips to false; the next uses sonofbarnernativo2 and flips back.
     */
    private var mudarAds: Boolean = true
    private var contarAds: Int = 10
    /**
     * AsyncTask whose background method only posts two blocks to the main thread and returns at
     * once. All of its work therefore runs on the UI thread in posting order, and the empty
     * onPostExecute and onProgressUpdate add nothing.
     */
    inner class ParaInicios: AsyncTask<Void, Void, String?>(){

        override fun doInBackground(vararg urls: Void?): String? {

            runOnUiThread {
                // Starts the network fetch of active users and fills the mensagens list through
                // MensagensUser.
                pegarValorDadosAtivos()

                val mensagens = findViewById<RecyclerView>(R.id.mensagens)
                MensagensUser(this@InicioActivity).iniciar(mensagens)
            }

            runOnUiThread {
                if (mudarAds){
                    mudarAds = false
                    AdmobNativeAds3(this@InicioActivity).iniciarNativo(getString(R.string.sonofbarnernativo1), binding.paraAdview, 2)
                }else {
                    mudarAds = true
                    AdmobNativeAds3(this@InicioActivity).iniciarNativo(getString(R.string.sonofbarnernativo2), binding.paraAdview, 2)
                }

                //CGU:
                val politica = Politica(this@InicioActivity).dadosUsuario["politica"] as String?
                if (politica==null){
                    // With no stored policy answer the cgu overlay is shown, and the bottom bar,
                    // store icon and profile image stay hidden until concordo restores them.
                    binding.root.findViewById<RelativeLayout>(R.id.cgu).visibility = View.VISIBLE
                    findViewById<CustomBottomNavigationView1>(R.id.customBottomBar).visibility = View.GONE
                    findViewById<ImageView>(R.id.addstore).visibility = View.GONE
                    findViewById<RoundedImageView>(R.id.imagemperfil).visibility = View.GONE
                }



                Log.e("MYTAG", "RESUMO")
                // A missing value and the literal text "null" both count as no email, so neither
                // gets a reward.
                val email = DadosBase(this@InicioActivity).myDados("email")

                if (email!=null&&email!="null"){
                    val ganhar = GanharSalvos(this@InicioActivity)
                    // The reward block runs whenever wasLoadTimeLessThanNHoursAgo(30) returns
                    // true, whatever the variable name suggests. At its end the current epoch time
                    // is saved through salvarMensagemPreferencia.
                    val wasMoreThan30Hours = ganhar.wasLoadTimeLessThanNHoursAgo(30)

                    if (wasMoreThan30Hours){

                        // The explanatory dialog appears only once, because "ativos" is saved
                        // under ganhar2 before it is shown. A failure to show it is swallowed, so
                        // the reward below still runs.
                        val gan = GanharSalvos(this@InicioActivity).dadosUsuario2["ganhar2"]
                        if (gan==null){
                            GanharSalvos(this@InicioActivity).salvarMensagemPreferencia2("ativos")
                            try {
                                AlertDialog.Builder(this@InicioActivity, 3)
                                    .setTitle(getString(R.string.alerta2))
                                    .setMessage(getString(R.string.mpvpav))
                                    .setCancelable(false)
                                    .setPositiveButton("OKAY") { dialog, which ->

                                    }
                                    .create()
                                    .show()
                            }catch (e: Exception){

                            }
                        }

                        // Rewards are random: nextInt(20000)+1000 gives 1000 to 20999 points, and
                        // nextInt(100)+5 gives 5 to 104 otacoins.
                        val pontosGan = Random().nextInt(20000)+1000
                        val otacoinsGan = Random().nextInt(100)+5
                        AdsTelaCheia(this@InicioActivity).maisPontos(pontosGan)
                        AdsTelaCheia(this@InicioActivity).ganharOtacoins(otacoinsGan)
                        ganhar.salvarMensagemPreferencia(Date().time.toString())
                    }
                }

                Variaveis.desvioTela = true
                // callAll runs once per request, because the flag is set back to "nada" right
                // afterwards.
                if (Variaveis.atualizarFragmentos=="resumo"){
                    callAll()
                    Variaveis.atualizarFragmentos = "nada"
                }
                Variaveis.iniciarUmavezAct = true
                Variaveis.paraSair = false

                AdsTelaCheia(this@InicioActivity).loadAdsTimeline()

                // A banner kept in Variaveis.bannerView3 is moved into paraAdview2 on each resume.
                // removeSelf must come first because that view may still sit in another container.
                // Without a stored banner, FullAds is started again instead.
                val paraadview = findViewById<RelativeLayout>(R.id.paraAdview2)
                if (Variaveis.bannerView3!=null){
                    removeSelf(Variaveis.bannerView3)
                    paraadview.visibility = View.VISIBLE
                    paraadview.addView(Variaveis.bannerView3)
                }else {
                    FullAds().iniciar(this@InicioActivity)
                }
            }
            return "null"
        }

        override fun onPostExecute(result: String?) {

        }

        override fun onProgressUpdate(vararg values: Void?) {

        }

    }

    /**
     * Its background method only starts a plain thread and returns, so the 5 s sleeps do not hold
     * the AsyncTask executor. Each myDatabase* call is posted to the main thread, where the list
     * and view updates it leads to must run.
     */
    inner class PrcessarDadosAll: AsyncTask<Void, Void, String?>(){

        override fun doInBackground(vararg urls: Void?): String? {

            Thread {
                Thread.sleep(5000)
                runOnUiThread {
                    myDatabase()
                }
                Thread.sleep(5000)
                runOnUiThread {
                    myDatabase2()
                }
                Thread.sleep(5000)
                runOnUiThread {
                    myDatabase3()
                }
                Thread.sleep(5000)
                runOnUiThread {
                    myDatabase4()
                }

            }.start()

            return "null"
        }

        override fun onPostExecute(result: String?) {
        }
        override fun onProgressUpdate(vararg values: Void?) {

        }

    }

    /**
     * Fetches the newest posts by setting Variaveis.contarPosts to 30 and appending it to LINK50.
     * On success the raw response is cached as "postes" before rodar rebuilds the feed. The error
     * listener is empty, so on failure the feed keeps whatever the cache replay showed.
     */
    fun myDatabase() {
        Variaveis.contarPosts = 30

        val url = "$LINK50${Variaveis.contarPosts}"
        if (queue2==null){
            queue2 =  Volley.newRequestQueue(this)
        }

        val jsonRecuperarImagens = JsonArrayRequest(Request.Method.GET, url, null,
            { response ->

                DadosOffline().gravarFile("postes", response.toString(), this)
                rodar(response.toString())

                progresso.visibility = View.GONE


            },
            {
            }
        )
        // 10 s timeout, one retry, backoff multiplier 1: at most two attempts of about 10 s each.
        jsonRecuperarImagens.retryPolicy =
            DefaultRetryPolicy(10000, 1, 1f)
        queue2?.add(jsonRecuperarImagens)
    }

    /**
     * Rebuilds the main feed from a JSON array. The list is cleared first, each entry becomes a
     * ModelPosts, and a brand-new FeedsAdapter is attached, so state held by the previous adapter
     * is dropped. An unparsable payload leaves the list empty, but the adapter is still attached
     * and the progress bar hidden.
     */
    fun rodar(dados: String){
        try {

            listContents.clear()
            val json_array = JSONArray(dados)
            val count = json_array.length()
            val count1 = json_array.length()
            for (i in  0 until count1){

                try {
                    val wp = ModelPosts()
                    // An entry is skipped when its email appears in the blocked-users data, is
                    // empty or is the text "null".
                    wp.email = json_array.getJSONObject(i).optString("email")
                    wp.video = json_array.getJSONObject(i).optString("video")

                    val bloq = DadosOffline().lerFile("bloueadosusers", this)
                    if (!bloq.contains(wp.email!!)) {
                        if (wp.email != null && wp.email != "" && wp.email != "null") {

                            wp.nome = json_array.getJSONObject(i).optString("nome")
                            wp.foto = json_array.getJSONObject(i).optString("foto")
                            wp.imagem = json_array.getJSONObject(i).optString("imagem")
                            wp.emaildestinatario =
                                json_array.getJSONObject(i).optString("emaildestinatario")
                            wp.mensagem = json_array.getJSONObject(i).optString("mensagem")
                            // optString returns "" for a missing key, and toInt then throws. Any
                            // entry without numeric emojinlike, emojindislike, emojincoracao,
                            // emojinzangado, emojinrindo, emojinolhocora, comentarios or id is
                            // therefore dropped by the per-entry catch. For example, "id": ""
                            // removes that one post while the rest still load.
                            wp.emojinlike =
                                json_array.getJSONObject(i).optString("emojinlike").toInt()
                            wp.emojindislike =
                                json_array.getJSONObject(i).optString("emojindislike").toInt()
                            wp.emojincoracao =
                                json_array.getJSONObject(i).optString("emojincoracao").toInt()
                            wp.emojinzangado =
                                json_array.getJSONObject(i).optString("emojinzangado").toInt()
                            wp.emojinrindo =
                                json_array.getJSONObject(i).optString("emojinrindo").toInt()
                            wp.emojinolhocora =
                                json_array.getJSONObject(i).optString("emojinolhocora").toInt()
                            wp.comentarios =
                                json_array.getJSONObject(i).optString("comentarios").toInt()
                            wp.id = json_array.getJSONObject(i).optString("id").toInt()
                            wp.minhafoto = json_array.getJSONObject(i).optString("minhafoto")
                            wp.likesotacoins =
                                json_array.getJSONObject(i).optString("likesotacoins")
                            wp.meunome = json_array.getJSONObject(i).optString("meunome")
                            wp.fonte = json_array.getJSONObject(i).optString("fonte") ?: "font/arial.ttf"
                            wp.audio = json_array.getJSONObject(i).optString("audio")
                            wp.videothumbnail =
                                json_array.getJSONObject(i).optString("videothumbnail")
                            wp.criado = json_array.getJSONObject(i).optString("criado")
                            wp.idpost = json_array.getJSONObject(i).optString("idpost")
                            wp.pontos = json_array.getJSONObject(i).optString("pontos")
                            wp.verificado = json_array.getJSONObject(i).optString("verificado")
                            wp.mensagemcomparti =
                                json_array.getJSONObject(i).optString("mensagemcomparti")
                            wp.ads = json_array.getJSONObject(i).optString("ads")
                            wp.descricao = json_array.getJSONObject(i).optString("descricao")
                            wp.status = json_array.getJSONObject(i).optString("status")

                            val status = json_array.getJSONObject(i).optString("status")
                            val meuEmail = DadosBase(this).myDados("email")
                            // Posts with status "desaprovado" are hidden unless the viewer is
                            // their author or is signed in as one of two fixed addresses.
                            if (status != "desaprovado" || meuEmail == wp.email || meuEmail == "admin1@mail.example" || meuEmail == "admin2@mail.example") {
                                listContents.add(wp)
                            }


                        }
                    }
                }catch (e: Exception){

                }
            }


        }catch (e: Exception){

        }
        recyclerView.adapter = FeedsAdapter(listContents, this, exoplayView, layoutExoplay)
        val adapt = recyclerView.adapter
        adapt?.notifyDataSetChanged()
        progresso.visibility = View.GONE
    }

    /**
     * Appends a page of posts to listContents without clearing it and notifies each insertion
     * separately, so the adapter attached by rodar stays in place. An empty page only hides the
     * footer. Unlike rodar, it does not copy pontos or status into the model, though status still
     * decides visibility.
     */
    fun rodarPage(dados: String){
        try {
            val json_array = JSONArray(dados)

            if (json_array.length()==0){
                wait.visibility = View.GONE
                return
            }
            val count1 = json_array.length()
            for (i in  0 until count1){
                try {

                    val wp = ModelPosts()
                    wp.email = json_array.getJSONObject(i).optString("email")
                    wp.video = json_array.getJSONObject(i).optString("video")

                    val bloq = DadosOffline().lerFile("bloueadosusers", this)
                    if (!bloq.contains(wp.email!!)) {
                        if (wp.email != null && wp.email != "" && wp.email != "null") {

                            wp.nome = json_array.getJSONObject(i).optString("nome")
                            wp.foto = json_array.getJSONObject(i).optString("foto")
                            wp.imagem = json_array.getJSONObject(i).optString("imagem")
                            wp.emaildestinatario =
                                json_array.getJSONObject(i).optString("emaildestinatario")
                            wp.mensagem = json_array.getJSONObject(i).optString("mensagem")
                            wp.emojinlike =
                                json_array.getJSONObject(i).optString("emojinlike").toInt()
                            wp.emojindislike =
                                json_array.getJSONObject(i).optString("emojindislike").toInt()
                            wp.emojincoracao =
                                json_array.getJSONObject(i).optString("emojincoracao").toInt()
                            wp.emojinzangado =
                                json_array.getJSONObject(i).optString("emojinzangado").toInt()
                            wp.emojinrindo =
                                json_array.getJSONObject(i).optString("emojinrindo").toInt()
                            wp.emojinolhocora =
                                json_array.getJSONObject(i).optString("emojinolhocora").toInt()
                            wp.comentarios =
                                json_array.getJSONObject(i).optString("comentarios").toInt()
                            wp.id = json_array.getJSONObject(i).optString("id").toInt()
                            wp.minhafoto = json_array.getJSONObject(i).optString("minhafoto")
                            wp.likesotacoins =
                                json_array.getJSONObject(i).optString("likesotacoins")
                            wp.meunome = json_array.getJSONObject(i).optString("meunome")
                            wp.fonte = json_array.getJSONObject(i).optString("fonte") ?: "font/arial.ttf"
                            wp.audio = json_array.getJSONObject(i).optString("audio")
                            wp.videothumbnail =
                                json_array.getJSONObject(i).optString("videothumbnail")
                            wp.criado = json_array.getJSONObject(i).optString("criado")
                            wp.idpost = json_array.getJSONObject(i).optString("idpost")
                            wp.verificado = json_array.getJSONObject(i).optString("verificado")
                            wp.mensagemcomparti =
                                json_array.getJSONObject(i).optString("mensagemcomparti")
                            wp.ads = json_array.getJSONObject(i).optString("ads")
                            wp.descricao = json_array.getJSONObject(i).optString("descricao")

                            val status = json_array.getJSONObject(i).optString("status")
                            val meuEmail = DadosBase(this).myDados("email")
                            if (status != "desaprovado" || meuEmail == wp.email || meuEmail == "admin1@mail.example" || meuEmail == "admin2@mail.example") {
                                listContents.add(wp)
                                val adpter = recyclerView.adapter
                                // The position passed is the new last index; for example, a size
                                // of 31 after adding gives position 30.
                                adpter?.notifyItemInserted(listContents.size - 1)
                            }

                        }
                    }

                }catch (e: Exception){

                }

            }

            // The footer is hidden only when the payload parses as an array; if that parse throws,
            // the footer stays visible.
            wait.visibility = View.GONE

        }catch (e: Exception){

        }
    }

    /**
     * Counts users other than the signed-in one whose "modo" is "online" (stored in the pontos
     * field) and writes the running count into binding.pessoas after each match. If nobody else is
     * online the text is never touched and keeps its previous value. There is no outer try, so an
     * unparsable payload throws to the caller.
     */
    fun rodar22(dados: String){
        val email = DadosBase(this).myDados("email")
        contarUsers = 0
        val json_array = JSONArray(dados)
        val count1 = json_array.length()
        for (i in 0 until count1){
            val response = json_array.getJSONObject(i)
            try {
                val wp = ModelPerfil()
                wp.email = response.optString("email")
                wp.pontos = response.optString("modo")

                if (wp.email!=email){
                    if (wp.pontos=="online"){
                        contarUsers++
                        binding.pessoas.text = contarUsers.toString()
                    }
                }


            } catch (e: Exception) {

            }

        }
    }

    /**
     * Fetches videos from LINK93 with "10" appended. On success it caches the response as
     * "videosfiles" and rebuilds the list through rodar3. On failure it replays that cache through
     * rodar3 when the file exists.
     */
    fun myDatabase3() {
        val url = "$LINK93${"10"}"
        var VolleyQueue =  Volley.newRequestQueue(this)

        val jsonRecuperarImagens2 = JsonArrayRequest(Request.Method.GET, url, null,
            { response ->
                DadosOffline().gravarFile("videosfiles", response.toString(), this)
                rodar3(response.toString())
            },
            {
                try {
                    val file3 = File(filesDir.toString()+"/videosfiles.json").exists()
                    if (file3){
                        val dados = DadosOffline().lerFile("videosfiles", this)
                        rodar3(dados)
                    }
                }catch (_: Exception){}
            }
        )
        jsonRecuperarImagens2.retryPolicy =
            DefaultRetryPolicy(10000, 1, 1f)
        VolleyQueue.add(jsonRecuperarImagens2)
    }

    /**
     * Replaces listContents2 with a new list sized to the payload and attaches a new
     * ParaVideosAdapter. Numeric fields use optInt, which returns 0 for missing or non-numeric
     * values, so such entries are kept rather than dropped. Entries marked "desaprovado" are kept
     * only for their author, and there is no blocked-user check here.
     */
    fun rodar3(dados: String) {
        try {

            val json_array = JSONArray(dados)
            val count = json_array.length()
            listContents2 = ArrayList(count)
            val count1 = json_array.length()
            for (i in 0 until count1) {
                try {
                    val wp: ModelPosts = ModelPosts()

                    wp.email = json_array.getJSONObject(i).optString("email")
                    wp.nome = json_array.getJSONObject(i).optString("nome")
                    wp.foto = json_array.getJSONObject(i).optString("foto")
                    wp.imagem = json_array.getJSONObject(i).optString("imagem")
                    wp.verificado = json_array.getJSONObject(i).optString("verificado")
                    wp.video = json_array.getJSONObject(i).optString("video")
                    wp.videothumbnail = json_array.getJSONObject(i).optString("videothumbnail")
                    wp.views = json_array.getJSONObject(i).optInt("views")
                    wp.star = json_array.getJSONObject(i).optInt("star")
                    wp.id = json_array.getJSONObject(i).optInt("id")
                    val status = json_array.getJSONObject(i).optString("status")
                    val meuEmail = DadosBase(this).myDados("email")
                    if (status!="desaprovado"||meuEmail==wp.email){
                        listContents2.add(wp)
                    }
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }

        recyclerView3.adapter = ParaVideosAdapter(this, listContents2)
        val adpter = recyclerView3.adapter
        adpter?.notifyDataSetChanged()
        progresso.visibility = View.GONE
    }

    /**
     * Appends a page of videos under the same rules as rodar3. listContents2 is lateinit, so
     * rodar3 must have run first.
     */
    fun rodar3Page(dados: String){
        try {
            val json_array = JSONArray(dados)
            if (json_array.length()==0){
                wait3.visibility = View.GONE
                return
            }
            val count1 = json_array.length()
            for (i in 0 until count1){
                try {
                    val wp = ModelPosts()
                    wp.email = json_array.getJSONObject(i).optString("email")
                    wp.nome = json_array.getJSONObject(i).optString("nome")
                    wp.foto = json_array.getJSONObject(i).optString("foto")
                    wp.imagem = json_array.getJSONObject(i).optString("imagem")
                    wp.video = json_array.getJSONObject(i).optString("video")
                    wp.verificado = json_array.getJSONObject(i).optString("verificado")
                    wp.videothumbnail = json_array.getJSONObject(i).optString("videothumbnail")
                    wp.views = json_array.getJSONObject(i).optInt("views")
                    wp.star = json_array.getJSONObject(i).optInt("star")
                    wp.id = json_array.getJSONObject(i).optInt("id")
                    val status = json_array.getJSONObject(i).optString("status")
                    val meuEmail = DadosBase(this).myDados("email")
                    if (status!="desaprovado"||meuEmail==wp.email){
                        listContents2.add(wp)
                        val adpt = recyclerView3.adapter
                        adpt?.notifyItemInserted(listContents2.size-1)
                    }
                } catch (e: Exception) {
                }
            }
            wait3.visibility = View.GONE
        } catch (e: Exception) {

        }
    }


    //MUSICAS
    fun myDatabase4() {
        // Same pattern as myDatabase3, for audios: LINK22 with "10" appended, cached as
        // "musicasfile", and that cache replayed through rodar4 on failure.
        val url = "$LINK22${"10"}"
        var VolleyQueue =  Volley.newRequestQueue(this)

        val jsonRecuperarImagens2 = JsonArrayRequest(Request.Method.GET, url, null,
            { response ->
                DadosOffline().gravarFile("musicasfile", response.toString(), this)
                rodar4(response.toString())
            },
            {
                val file4 = File(filesDir.toString()+"/musicasfile.json").exists()
                if (file4){
                    val dados = DadosOffline().lerFile("musicasfile", this)
                    rodar4(dados)
                }
            }
        )
        jsonRecuperarImagens2.retryPolicy =
            DefaultRetryPolicy(10000, 1, 1f)
        VolleyQueue.add(jsonRecuperarImagens2)
    }

    /**
     * Appends a page of audios. Every parsed entry is added, with no status or blocked-user
     * filtering, and listContents3 must already exist from rodar4.
     */
    fun rodar4Page(dados: String){
        try {
            val json_array55 = JSONArray(dados)
            if (json_array55.length()==0){
                wait4.visibility = View.GONE
                return
            }
            val count155 = json_array55.length()
            for (i in  0 until count155){
                try {

                    val wp = ModelPosts()
                    wp.email = json_array55.getJSONObject(i).optString("email")
                    wp.nome = json_array55.getJSONObject(i).optString("nome")
                    wp.foto = json_array55.getJSONObject(i).optString("foto")
                    wp.imagem = json_array55.getJSONObject(i).optString("imagem")
                    wp.audio = json_array55.getJSONObject(i).optString("audio")
                    wp.verificado = json_array55.getJSONObject(i).optString("verificado")
                    wp.videothumbnail = json_array55.getJSONObject(i).optString("videothumbnail")
                    wp.views = json_array55.getJSONObject(i).optInt("views")
                    wp.star = json_array55.getJSONObject(i).optInt("star")
                    wp.id = json_array55.getJSONObject(i).optInt("id")
                    listContents3.add(wp)

                    val adpter = recyclerView4.adapter
                    adpter?.notifyItemInserted(listContents3.size-1)
                } catch (e: Exception) {
                }

            }
            wait4.visibility = View.GONE
        } catch (e: Exception) {
        }

    }



    /**
     * Rebuilds the audio list with a new listContents3, keeps every parsable entry and attaches a
     * new ParaAudiosAdapter. A parsing failure leaves an empty or partial list, but the adapter is
     * still set and the progress bar hidden.
     */
    fun rodar4(dados: String){
        try {
            val json_array55 = JSONArray(dados)
            val count = json_array55.length()
            listContents3 = ArrayList(count)
            val count155 = json_array55.length()

            for (i in  0 until count155){
                try {

                    val wp = ModelPosts()
                    wp.email = json_array55.getJSONObject(i).optString("email")
                    wp.nome = json_array55.getJSONObject(i).optString("nome")
                    wp.foto = json_array55.getJSONObject(i).optString("foto")
                    wp.imagem = json_array55.getJSONObject(i).optString("imagem")
                    wp.audio = json_array55.getJSONObject(i).optString("audio")
                    wp.verificado = json_array55.getJSONObject(i).optString("verificado")
                    wp.videothumbnail = json_array55.getJSONObject(i).optString("videothumbnail")
                    wp.views = json_array55.getJSONObject(i).optInt("views")
                    wp.star = json_array55.getJSONObject(i).optInt("star")
                    wp.id = json_array55.getJSONObject(i).optInt("id")
                    listContents3.add(wp)
                } catch (e: Exception) {

                }

            }

        }catch (e: Exception) {
        }
        recyclerView4.adapter = ParaAudiosAdapter(this, listContents3)
        val addpt3 = recyclerView4.adapter
        addpt3?.notifyDataSetChanged()
        progresso.visibility = View.GONE

    }

    //STATUS
    fun myDatabase2() {

        // Fetches stories using the same LINK50 prefix as myDatabase, with "20" appended. Here
        // rodar2 runs before the response is cached, the reverse of the other fetchers. On failure
        // the "stories" cache is replayed.
        val url = "$LINK50${"20"}"
        if (queue4==null){
            queue4 =  Volley.newRequestQueue(this)
        }

        val jsonRecuperarImagens2 = JsonArrayRequest(Request.Method.GET, url, null,
            { response ->
                rodar2(response.toString())
                DadosOffline().gravarFile("stories", response.toString(), this)
            },
            {
                try {
                    val file2 = File(filesDir.toString()+"/stories.json").exists()
                    if (file2){
                        val dados = DadosOffline().lerFile("stories", this)
                        rodar2(dados)
                    }
                }catch (_: Exception){}
            }
        )
        jsonRecuperarImagens2.retryPolicy =
            DefaultRetryPolicy(10000, 1, 1f)
        queue4?.add(jsonRecuperarImagens2)
    }

    //STATUS
    fun rodar2(dados: String){
        // Gives informations a new list on every call, so stories are rebuilt rather than merged.
        // likes is taken from the "emojindislike" field, and comentarios2 keeps "comentarios" as
        // text. Only id goes through toInt, so an entry with a missing or non-numeric id is
        // dropped.
        try {
            val json_array2 = JSONArray(dados)

            informations = ArrayList(1)

            val count2 = json_array2.length()
            for (i2 in  0 until count2){

                try {

                    val wp2 = ModelPosts()
                    wp2.email = json_array2.getJSONObject(i2).optString("email")

                    val bloq = DadosOffline().lerFile("bloueadosusers", this)
                    if (!bloq.contains(wp2.email!!)) {
                        if (wp2.email != null && wp2.email != "" && wp2.email?.length != 0 && wp2.email != "null") {

                            wp2.nome = json_array2.getJSONObject(i2).optString("nome")

                            wp2.foto = json_array2.getJSONObject(i2).optString("foto")
                            wp2.imagem = json_array2.getJSONObject(i2).optString("imagem")
                            wp2.email = json_array2.getJSONObject(i2).optString("email")
                            wp2.mensagem = json_array2.getJSONObject(i2).optString("mensagem")
                            wp2.id = json_array2.getJSONObject(i2).optString("id").toInt()

                            wp2.audio = json_array2.getJSONObject(i2).optString("audio")
                            wp2.comentarios2 =
                                json_array2.getJSONObject(i2).optString("comentarios")
                            wp2.likes = json_array2.getJSONObject(i2).optString("emojindislike")
                            wp2.video = json_array2.getJSONObject(i2).optString("video")
                            wp2.verificado = json_array2.getJSONObject(i2).optString("verificado")

                            val status = json_array2.getJSONObject(i2).optString("status")
                            val meuEmail = DadosBase(this).myDados("email")
                            // Stories marked "desaprovado" stay visible only to their author; the
                            // two fixed addresses allowed for posts get no exception here.
                            if (status != "desaprovado" || meuEmail == wp2.email) {
                                informations.add(wp2)
                            }
                        }
                    }

                }catch (e: Exception) {
                }

            }

        }catch (e: Exception) {
        }
        recyclerView2.adapter = RecipeAdapterStatus(this, informations)
        val adapt2 = recyclerView2.adapter
        adapt2?.notifyDataSetChanged()
    }

    /**
     * Appends stories to informations, which rodar2 must have created. Unlike rodar2, it does not
     * read verificado.
     */
    fun rodar2Page(dados: String){
        try {
            val json_array2 = JSONArray(dados)
            if (json_array2.length()==0){
                wait2.visibility = View.GONE
                return
            }
            val count2 = json_array2.length()
            for (i2 in  0 until count2){
                try {
                    val wp2 = ModelPosts()
                    wp2.email = json_array2.getJSONObject(i2).optString("email")

                    val bloq = DadosOffline().lerFile("bloueadosusers", this)
                    if (!bloq.contains(wp2.email!!)) {
                        if (wp2.email != null && wp2.email != "" && wp2.email?.length != 0&& wp2.email != "null") {

                            wp2.nome = json_array2.getJSONObject(i2).optString("nome")
                            wp2.foto = json_array2.getJSONObject(i2).optString("foto")
                            wp2.imagem = json_array2.getJSONObject(i2).optString("imagem")
                            wp2.email = json_array2.getJSONObject(i2).optString("email")
                            wp2.mensagem = json_array2.getJSONObject(i2).optString("mensagem")
                            wp2.id = json_array2.getJSONObject(i2).optString("id").toInt()

                            wp2.audio = json_array2.getJSONObject(i2).optString("audio")
                            wp2.comentarios2 =
                                json_array2.getJSONObject(i2).optString("comentarios")
                            wp2.likes = json_array2.getJSONObject(i2).optString("emojindislike")
                            wp2.video = json_array2.getJSONObject(i2).optString("video")

                            val status = json_array2.getJSONObject(i2).optString("status")
                            val meuEmail = DadosBase(this).myDados("email")
                            if (status != "desaprovado" || meuEmail == wp2.email) {
                                informations.add(wp2)
                                val adpt2 = recyclerView2.adapter
                                adpt2?.notifyItemInserted(informations.size-1)
                            }
                        }
                    }

                }catch (e: Exception) {
                }

            }

            wait2.visibility = View.GONE

        }catch (e: Exception) {
        }

    }
    /**
     * Assigned in onCreate from binding.usuariosAtivos before any listener or adapter touches it.
     */
    private lateinit var usuariosAtivos: RecyclerView
    private lateinit var appbar: AppBarLayout


    /**
     * Back is handled in three stages: an open drawer is closed; otherwise a visible player is
     * stopped and hidden; otherwise a dialog offers cancel, reload or leave.
     */
    override fun onBackPressed() {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
            return
        }
        if (layoutExoplay.visibility==View.VISIBLE){
            if (Variaveis.usPlayer!=null){
                if (Variaveis.usPlayer!!.isPlaying){
                    Variaveis.usPlayer?.stop()
                }
            }
            layoutExoplay.visibility = View.GONE
        } else {
            AlertDialog.Builder(this, 2)
                .setTitle(getString(R.string.alerta2))
                .setMessage(getString(R.string.racarregarexit))
                .setCancelable(true)
                .setNegativeButton(getString(R.string.cancelar)) { dialog, which ->

                }
                .setNeutralButton(getString(R.string.racarregar)) {dialog, which ->
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    // Reload relaunches this activity with its own intent. NEW_TASK plus
                    // CLEAR_TASK clears the current task first, so the new instance starts with a
                    // fresh onCreate.
                    startActivity(intent)
                }
                .setPositiveButton(getString(R.string.sairdochat)) { dialog, which ->
                    Variaveis.paraSair = true
                    // Leaving sets Variaveis.paraSair and only moves the task to the background;
                    // the activity is not finished, and ParaInicios sets the flag back to false on
                    // the next resume.
                    moveTaskToBack(true)
                }.create().show()
        }
    }

    /**
     * Fetches active users through a reused queue. On success it caches the response as
     * "usuariosAtivos" and rebuilds the strip with rodarAtivos. A failure is only logged, so the
     * strip keeps what the cache replay in onCreate showed.
     */
    fun pegarValorDadosAtivos(){
        if (queueAtivos==null){
            queueAtivos = Volley.newRequestQueue(this)
        }

        val req = JsonArrayRequest(Request.Method.GET, "https://api.example/dashboard/php/openfire/recuperarusuarioativo.php", null,
            {

                DadosOffline().gravarFile("usuariosAtivos", it.toString(), this)
                rodarAtivos(it.toString())
            },
            {
                Log.e("LALALALA26", it.toString())
            })
        req.retryPolicy = DefaultRetryPolicy(10000, 1, 1f)
        queueAtivos?.add(req)
    }

    /**
     * Appends active users without clearing the list and skips blocked users and the signed-in
     * user. Unlike rodarAtivos, it does not read verificado.
     */
    fun rodarPageAtivos(dados: String){
        try {

            val json_array2 = JSONArray(dados)
            if (json_array2.length()==0){
                waitAtivos.visibility = View.GONE
                return
            }
            val count = json_array2.length()
            val meuEmail = DadosBase(this).myDados("email")
            for (i in  0 until count){
                val response = json_array2.getJSONObject(i)
                try {

                    val wp: ModelPerfil = ModelPerfil()
                    wp.email = response.optString("email")
                    wp.nome = response.optString("nome")
                    wp.foto = response.optString("foto")
                    wp.imagemfundo = response.optString("tempo")
                    wp.pontos = response.optString("modo")
                    wp.idioma = response.optString("idioma")
                    val bloq = DadosOffline().lerFile("bloueadosusers",this)
                    if (!bloq.contains(wp.email!!)){
                        if (wp.email!=meuEmail){
                            listContentsAtivos.add(wp)
                            usuariosAtivos.adapter?.notifyItemInserted(listContentsAtivos.size-1)
                        }
                    }

                } catch (e: Exception) {
                }
            }
            waitAtivos.visibility = View.GONE
        } catch (e: Exception) {
        }
    }


    /**
     * Active-user list, created empty and reused. rodarAtivos clears it in place and
     * rodarPageAtivos appends to it, so paging works even before the first full rebuild.
     */
    var listContentsAtivos: MutableList<ModelPerfil> = ArrayList(1)

    /**
     * Rebuilds the active-user strip. It clears the shared list, maps "tempo" to imagemfundo and
     * "modo" to pontos, and skips blocked users and the signed-in user. It then attaches a new
     * UsuariosAdapterAtivos and hides waitAtivos, even when parsing failed.
     */
    fun rodarAtivos(dados: String){
        try {
            listContentsAtivos.clear()
            val json_array2 = JSONArray(dados)
            val count2 = json_array2.length()
            val meuEmail = DadosBase(this).myDados("email")
            for (i2 in  0 until count2){
                try {
                    val response = json_array2.getJSONObject(i2)
                    val wp: ModelPerfil = ModelPerfil()
                    wp.email = response.optString("email")
                    wp.nome = response.optString("nome")
                    wp.foto = response.optString("foto")
                    wp.imagemfundo = response.optString("tempo")
                    wp.pontos = response.optString("modo")
                    wp.verificado = response.optString("verificado")
                    wp.idioma = response.optString("idioma")

                    val bloq = DadosOffline().lerFile("bloueadosusers",this)
                    if (!bloq.contains(wp.email!!)){
                        if (wp.email!=meuEmail){
                            listContentsAtivos.add(wp)
                        }
                    }


                } catch (e: Exception) {
                }

            }
        } catch (e: Exception) {
        }
        val adaptar3 = UsuariosAdapterAtivos(this, listContentsAtivos)
        usuariosAtivos.adapter = adaptar3
        waitAtivos.visibility = View.GONE
        usuariosAtivos.adapter?.notifyDataSetChanged()

    }


}
