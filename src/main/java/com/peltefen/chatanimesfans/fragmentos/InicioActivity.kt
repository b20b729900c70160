/*
 * Builds a home screen with a vertical feed of posts and three horizontal strips for stories,
 * videos and audio. Each list is filled first from a cached JSON file in filesDir, then from a
 * Volley request whose response is also written back to that cache. For each of the four lists, a
 * rodar method (rodar, rodar2, rodar3, rodar4) parses a JSON array into ModelPosts objects and
 * attaches a new adapter. The matching Page method appends another page to the same list and
 * notifies the attached adapter, so a Page call only works after its rodar call. The host Context
 * from onAttach is kept in myContext, and nearly every step forces it with !!, so the work assumes
 * the fragment is attached. The inner adapters bind rows and route taps to profile dialogs, to
 * FragmentosGerenciar navigation, to star and view counters sent through WebViewPostGet, and to
 * one shared player held in Variaveis.usPlayer.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.AdsTelaCheia
import com.peltefen.chatanimesfans.Componentes
import com.peltefen.chatanimesfans.DadosOffline
import com.peltefen.chatanimesfans.MenuDragable
import com.peltefen.chatanimesfans.MyExoplayer
import com.peltefen.chatanimesfans.LINK22
import com.peltefen.chatanimesfans.LINK25
import com.peltefen.chatanimesfans.LINK50
import com.peltefen.chatanimesfans.LINK93
import com.peltefen.chatanimesfans.LINK112
import com.peltefen.chatanimesfans.LINK113
import com.peltefen.chatanimesfans.PerfilDialogo
import com.peltefen.chatanimesfans.PrinciapalActivityInicio
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.adapters.FeedsAdapter
import com.peltefen.chatanimesfans.databinding.ActivityMain1Binding
import com.peltefen.chatanimesfans.models.ModelPerfil
import com.peltefen.chatanimesfans.models.ModelPosts
import com.peltefen.chatanimesfans.salvos.Animacaochat
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.FundoImagem
import com.squareup.picasso.Picasso

import io.github.rockerhieu.emojicon.EmojiconTextView

import java.io.File

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONArray

/**
 * The lateinit view fields below are assigned in onActivityCreated. Any method that touches them
 * (the rodar and Page methods, callAll, the adapters' bind code) must therefore run after that
 * callback.
 */
class InicioActivity : Fragment() {
var pegarFragment: Fragment? = null
    /**
     * Host context stored in onAttach. Almost every method dereferences it with !!, so calling
     * them before attach throws a NullPointerException.
     */
    var myContext: Context? = null
    /**
     * Resume counter for onResume. It rises by one on each resume and wraps back to 0 on the
     * resume after it has reached 10.
     */
    private var contar: Int? = 0
    /**
     * Running count of other users whose modo is "online". rodar22 resets it to 0 at the start of
     * every call.
     */
    private var contarUsers: Int? = 0

    /**
     * Backing field for view binding, set in onCreateView and cleared in onDestroyView. The getter
     * below forces it with !!, so reading binding outside that window throws.
     */
    private var _binding: ActivityMain1Binding? = null
    private val binding get() = _binding!!
    /**
     * Feed list handed to FeedsAdapter. rodar clears and refills this same object instead of
     * replacing it, and rodarPage appends to it. The initial capacity of 1 only sizes the backing
     * array; the list grows as items are added.
     */
    @JvmField var listContents: MutableList<ModelPosts>? =
        ArrayList(1)
    /**
     * Video list. rodar3 replaces it with a new ArrayList sized to the response and hands that
     * object to ParaVideosAdapter, which stores the same reference. That is why rodar3Page's
     * appends show up in the attached adapter.
     */
    @JvmField var listContents2: MutableList<ModelPosts>? = null
    /**
     * Audio list, handled the same way as listContents2 but by rodar4, rodar4Page and
     * ParaAudiosAdapter.
     */
    @JvmField var listContents3: MutableList<ModelPosts>? = null
    /**
     * Stories list. It is lateinit and first assigned by rodar2, so rodar2Page has nothing to
     * append to until rodar2 has run once.
     */
    lateinit var informations: MutableList<ModelPosts>
    /**
     * Holds the most recent adapter built by rodar (FeedsAdapter) or by rodar3
     * (ParaVideosAdapter). Both overwrite it, so it refers to whichever of the two ran last.
     */
    private var mFeedAdapter: RecyclerView.Adapter<*>? = null
    private var mediaPlayer : MediaPlayer?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    /**
     * Views copied out of the binding in onActivityCreated, so that network callbacks and Page
     * methods can reach them without going through binding.
     */
    lateinit var sweep: SwipeRefreshLayout
    private lateinit var fundoImagemView: ImageView
    lateinit var recyclerView: RecyclerView
    lateinit var recyclerView2: RecyclerView
    private lateinit var recyclerView3: RecyclerView
    private lateinit var recyclerView4: RecyclerView
    /**
     * Loading footers, one per list. The matching Page method hides each one after handling a
     * page, including an empty page.
     */
    lateinit var wait: LinearLayout
    lateinit var wait2: LinearLayout
    lateinit var wait3: LinearLayout
    lateinit var wait4: LinearLayout
    /**
     * Main spinner. It is hidden after the cached feed renders, after myDatabase's response
     * renders, and at the end of rodar3 and rodar4.
     */
    lateinit var progresso: ProgressBar
    private lateinit var botaoadd: FloatingActionButton
    private lateinit var addstore: ImageView
    private lateinit var menu: ImageView
    /**
     * Lazily created and then reused by myDatabase; queue4 plays the same role for myDatabase2.
     * myDatabase3 and myDatabase4 each declare a local queue with the same name as these fields,
     * so they build a new queue on every call.
     */
    private var queue2: RequestQueue? = null
    private var queue3: RequestQueue? = null
    private var queue4: RequestQueue? = null
    private var root1: View? = null
    private var root2: View? = null
    /**
     * Wires the whole screen. It binds view fields, sets the background, installs layout managers
     * and scroll listeners, renders any cached JSON, and then starts the four network loads. It
     * reads binding, so onCreateView must have run, and it reads myContext, so onAttach must have
     * run.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        pegarFragment = this

        if (root2 == null) {
            sweep = binding.swipe
    fundoImagemView = binding.fundoImagem
    recyclerView = binding.recyclerView
    wait = binding.wait
    wait2 = binding.wait2
    wait3 = binding.wait3
    wait4 = binding.wait4
    recyclerView2 = binding.myRecycleView
    recyclerView3 = binding.myRecycleView2
    recyclerView4 = binding.myRecycleView3
    progresso = binding.progresso2
    botaoadd = binding.botaoadd
    addstore = binding.addstore
    menu = binding.menuver
    var fundo: String?
    var imagem: FundoImagem
    mediaPlayer=MediaPlayer.create(myContext!!,R.raw.double_pop2)
    var botoes:LinearLayout=binding.outrosbotoes
    var myToolbar:LinearLayout=binding.myToolbar
    // The row of extra buttons and the add-store icon both play the perfil2 entry animation each
    // time this setup runs.
    botoes.startAnimation(AnimationUtils.loadAnimation(myContext!!,R.anim.perfil2))
    addstore.startAnimation(AnimationUtils.loadAnimation(myContext!!,R.anim.perfil2))
    val appbar: AppBarLayout = binding.appbar
     imagem = FundoImagem(myContext!!)
     fundo = imagem.dadosUsuario["fundo"]
    // The background URL is read from FundoImagem's stored values under "fundo". When nothing is
    // stored, the built-in default is shown and then saved through salvarUsuarioPreferencia, so
    // later runs take the else branch and load the saved value.
    if (fundo == null) {
        // Glide shows the grupoimagem drawable if the download fails, here and in the else branch.
        Glide.with(myContext!!).load("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg").error(R.drawable.grupoimagem).into(fundoImagemView)
        imagem.salvarUsuarioPreferencia("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
    } else {

        Glide.with(myContext!!).load(fundo).error(R.drawable.grupoimagem).into(fundoImagemView)
    }
    root2 = root1
    // Each RecyclerView gets its own LayoutManager because one manager can be attached to only one
    // RecyclerView at a time. The feed scrolls vertically and the three strips horizontally.
    val layoutManager = LinearLayoutManager(myContext)
    val layoutManager2 = LinearLayoutManager(myContext, LinearLayoutManager.HORIZONTAL, false)
    val layoutManager3 = LinearLayoutManager(myContext, LinearLayoutManager.HORIZONTAL, false)
    val layoutManager4 = LinearLayoutManager(myContext, LinearLayoutManager.HORIZONTAL, false)
    // The feed starts from the top: not reversed and not stacked from the end. The strips likewise
    // fill from their start edge.
    layoutManager.reverseLayout = false
    layoutManager.stackFromEnd = false
    recyclerView.layoutManager = layoutManager
    layoutManager2.stackFromEnd = false
    layoutManager3.stackFromEnd = false
    layoutManager4.stackFromEnd = false
    recyclerView2.layoutManager = layoutManager2
    recyclerView3.layoutManager = layoutManager3
    recyclerView4.layoutManager = layoutManager4

    // One mutable Boolean holder, starting at true, is handed to all four scroll listeners. A
    // change made through it by one listener is therefore seen by the other three.
    var ultimo = Ref.ObjectRef<Boolean>()
    ultimo.element = true
    // Each list gets its own listener type, built with that list's layout manager, this fragment
    // and the shared flag.
    recyclerView.addOnScrollListener(ListContentsScrollListener(layoutManager, this, ultimo))
    recyclerView2.addOnScrollListener(InformationsScrollListener(layoutManager2, this, ultimo))
    recyclerView3.addOnScrollListener(InicioScrollListener3(layoutManager3, this, ultimo))
    recyclerView4.addOnScrollListener(InicioScrollListener4(layoutManager4, this, ultimo))


    try {

        // Cache-first rendering. If filesDir/postes.json exists, its text is read through
        // DadosOffline under the same "postes" key and rendered before any network call, and the
        // spinner is hidden. Any read or parse failure is swallowed, leaving the feed empty until
        // myDatabase answers.
        val arquivo = myContext?.filesDir.toString() + "/" + "postes" + ".json"
        if(File(arquivo).exists()) {
            val dadosOffline = DadosOffline()
            val dados = dadosOffline.lerFile("postes", myContext!!)
            rodar(dados, recyclerView, myContext!!)
            progresso.visibility = View.GONE
        }

    } catch (e: Exception) {

    }
            // Stories, videos and audio follow the same cache-first pattern with the keys stories,
            // videosfiles and musicasfile. Their fetch methods write those same keys.
            try {

                val arquivo = myContext?.filesDir.toString() + "/" + "stories" + ".json"
                if(File(arquivo).exists()) {
                    val dadosOffline = DadosOffline()
                    val dados = dadosOffline.lerFile("stories", myContext!!)
                    rodar2(dados, recyclerView2)
                }

            } catch (e: Exception) {

            }
            try {

                val arquivo = myContext?.filesDir.toString() + "/" + "videosfiles" + ".json"
                if(File(arquivo).exists()) {
                    val dadosOffline = DadosOffline()
                    val dados = dadosOffline.lerFile("videosfiles", myContext!!)
                    rodar3(dados)
                }

            } catch (e: Exception) {

            }
            try {

                val arquivo = myContext?.filesDir.toString() + "/" + "musicasfile" + ".json"
                if(File(arquivo).exists()) {
                    val dadosOffline = DadosOffline()
                    val dados = dadosOffline.lerFile("musicasfile", myContext!!)
                    rodar4(dados)
                }

            } catch (e: Exception) {

            }
    // Final visibility: the app bar and store icon are shown, the floating add button is hidden,
    // and the toolbar row is hidden a few steps below.
    appbar.visibility=View.VISIBLE
    botaoadd.visibility = View.GONE
    addstore.visibility=View.VISIBLE
    // Toggles the navigation drawer at the start edge. If MenuDragable.drawer has not been set,
    // the tap does nothing.
    menu.setOnClickListener {
        if(MenuDragable.drawer!=null) {
            if (MenuDragable.drawer!!.isDrawerOpen(Gravity.START)) {
                MenuDragable.drawer!!.closeDrawer(Gravity.START)
            } else MenuDragable.drawer!!.openDrawer(Gravity.START)
        }
    }
            // Opens the StatusPosts fragment through FragmentosGerenciar.pegarFragmento with the
            // tag "postes".
            addstore.setOnClickListener {

val fragmentos = FragmentosGerenciar()

        fragmentos.pegarFragmento(myContext!!,"postes", StatusPosts(),1)

            }
    botoes.visibility=View.VISIBLE
    // Sets the global Variaveis.myTagName to "online" before opening PessoasOnline under the same
    // tag.
    botoes.setOnClickListener {
        Variaveis.myTagName="online"
        val fragmentos = FragmentosGerenciar()

            fragmentos.pegarFragmento(myContext!!,"online", PessoasOnline(),1)

    }
myToolbar.visibility=View.GONE
    // Pull-to-refresh launches a GlobalScope coroutine that only constructs RefreshSync with this
    // fragment. The apply block is empty, so any refresh work lives in RefreshSync itself.
    // GlobalScope is not tied to this fragment's lifecycle, so the coroutine is not cancelled when
    // the view is destroyed.
    sweep.setOnRefreshListener {
        GlobalScope.launch {
RefreshSync(this@InicioActivity).apply {

}


        }
    }
    // The new thread does nothing except post back to the UI thread through runOnUiThread. The
    // four fetches are therefore issued on the main thread after the current setup finishes.
    // Volley performs the requests off the main thread and delivers their listeners on it.
    val runnable = Runnable {
        // The cast requires myContext to be an Activity; any other Context throws
        // ClassCastException on the worker thread.
        val activity: Activity = myContext as Activity
        activity.runOnUiThread {
            myDatabase(recyclerView,progresso)
            myDatabase2(recyclerView2)
            myDatabase3()
            myDatabase4()
        }
    }

    val mythread = Thread(runnable)
    mythread.start()

}

    }
      /**
       * Refresh path used by onResume when a refresh has been requested. It re-fetches stories and
       * then the feed; videos and audio are not reloaded here.
       */
      fun callAll() {

        pegarValorDados()
        myDatabase2(recyclerView2)
        myDatabase(recyclerView,progresso)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stored before the other lifecycle callbacks here run, so their myContext!! calls find a
        // value.
        myContext=context
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {


        // Inflates without attaching to container, as fragments must; the FragmentManager adds the
        // returned root itself.
        _binding = ActivityMain1Binding.inflate(inflater, container, false)
            return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets shared state in Variaveis. iniciarActivity is set to true and paraSalvar2
        // receives a new empty Bundle, discarding anything stored there before.
        Variaveis.iniciarActivity=true
        Variaveis.paraSalvar2=Bundle()

        // Drops the binding so this field no longer keeps the destroyed view hierarchy. The
        // lateinit view fields copied from it still point at the old views.
        _binding = null

    }
    override fun onResume() {
        super.onResume()
        Log.e("MYTAG","RESUMO")
        // One-shot refresh request. When Variaveis.atualizarFragmentos is "resumo", callAll runs
        // and the flag becomes "nada", so later resumes do not repeat the refresh until the flag
        // is set again.
        if(Variaveis.atualizarFragmentos=="resumo") {
            callAll()
            Variaveis.atualizarFragmentos="nada"
        }
        // contar goes 0 → 1 → … → 10 over ten resumes. The eleventh resume sees 10, resets it to 0
        // and enters the reload branch. That branch also requires root1 to be non-null before it
        // fetches anything.
        if (contar != 10) {
            contar = contar!! + 1
        } else {
            contar = 0
            if (root1 != null) {
                if (recyclerView != null) {
                    if (progresso != null) {
                        pegarValorDados()
                        myDatabase2(recyclerView2)
                        myDatabase(recyclerView,progresso)

                    }
                }

            }
        }

    }


/**
 * Fetches the feed. The page size 100 is first written to the global Variaveis.contarPosts and
 * then appended to LINK50 to form the URL.
 */
fun myDatabase(recyclerView: RecyclerView,progressBar: ProgressBar){
    Variaveis.contarPosts=100
    val url = LINK50 + Variaveis.contarPosts

    // The queue is created on the first call and reused afterwards, so repeated feed loads share
    // one Volley RequestQueue.
    if (queue2 == null) {
        queue2 = Volley.newRequestQueue(myContext!!)
    }
    val parrayRequest = JsonArrayRequest(Request.Method.GET, url, null, Response.Listener { response ->
    val dadosOffline = DadosOffline()
    // On success the raw JSON is written to the "postes" cache before rendering, which lets the
    // next launch show it without waiting for the network. rodar then rebuilds the list and the
    // spinner passed in is hidden. A failed request leaves the feed as it was.
    dadosOffline.gravarFile("postes", response.toString(), myContext!!)
        val dados = response.toString()
        rodar(dados, recyclerView, myContext!!)
    progressBar.visibility = View.GONE
    }, Response.ErrorListener { error -> })

    // Retry policy: 10000 ms initial timeout, one retry, and the default backoff multiplier of 1.
    // The retry's timeout therefore grows to 10000 + 10000 × 1 = 20000 ms before Volley reports
    // the error.
    parrayRequest.setRetryPolicy(
            DefaultRetryPolicy(
                    10000,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
    )
    queue2!!.add(parrayRequest)


}
    /**
     * Accessors for the feed list. rodar and rodarPage work on whatever list this field holds at
     * the time they are called.
     */
    fun getListContents(): List<ModelPosts>? {
        return listContents
    }
    fun setListContents(listContents: MutableList<ModelPosts>?): Unit {
        this.listContents = listContents

    }

    /**
     * Rebuilds the feed from a JSON array string. The list is cleared, each accepted entry becomes
     * a ModelPosts appended in response order, and a new FeedsAdapter over the same list is
     * attached. Both phases swallow their exceptions, so malformed JSON yields an empty feed
     * instead of a crash.
     */
    fun rodar(dados: String, recyclerView: RecyclerView, context: Context){
        try {
            // Because clearing happens before parsing, a response that fails to parse still
            // empties the feed.
            listContents!!.clear()
            val listdata = JSONArray(dados)
            val tam = listdata.length()


            for (i in 0 until tam) {
                try {


                    val ob = ModelPosts()
                    ob.email = listdata.getJSONObject(i).optString("email")
                    ob.video = listdata.getJSONObject(i).optString("video")
                    val dadosOffline = DadosOffline()
                    // The blocked-users file is read again for every entry. An entry is skipped
                    // when its email occurs anywhere in that file's text, which is a plain
                    // substring search. An empty email is always skipped, because every string
                    // contains the empty string.
                    val dados = dadosOffline.lerFile("bloueadosusers", myContext!!)
                    if (!dados.contains(ob.email!!)) {


                        // Also rejects the literal text "null", which is what org.json's optString
                        // returns when the field holds JSON null.
                        if (ob.email != null && ob.email != "" && ob.email != "null") {
                            ob.nome = listdata.getJSONObject(i).optString("nome")

                            ob.foto = listdata.getJSONObject(i).optString("foto")

                            ob.imagem = listdata.getJSONObject(i).optString("imagem")
                            ob.emaildestinatario = listdata.getJSONObject(i).optString("emaildestinatario")
                            ob.mensagem = listdata.getJSONObject(i).optString("mensagem")


                            // These counters arrive as strings and go through toInt(). optString
                            // returns "" for an absent key, and toInt() on "" or on non-numeric
                            // text throws NumberFormatException, which drops only this entry.
                            // Example: "emojinlike":"3" parses to 3, while a post without an
                            // emojinlike key is left out of the feed.
                            ob.emojinlike = listdata.getJSONObject(i).optString("emojinlike").toInt()
                            ob.emojindislike = listdata.getJSONObject(i).optString("emojindislike").toInt()
                            ob.emojincoracao = listdata.getJSONObject(i).optString("emojincoracao").toInt()
                            ob.emojinzangado = listdata.getJSONObject(i).optString("emojinzangado").toInt()
                            ob.emojinrindo = listdata.getJSONObject(i).optString("emojinrindo").toInt()
                            ob.emojinolhocora = listdata.getJSONObject(i).optString("emojinolhocora").toInt()
                            ob.comentarios = listdata.getJSONObject(i).optString("comentarios").toInt()
                            ob.id = listdata.getJSONObject(i).optString("id").toInt()
                            ob.minhafoto = listdata.getJSONObject(i).optString("minhafoto")
                            ob.likesotacoins = listdata.getJSONObject(i).optString("likesotacoins")
                            ob.meunome = listdata.getJSONObject(i).optString("meunome")
                            ob.fonte = if (listdata.getJSONObject(i).optString("fonte") != null) listdata.getJSONObject(i).optString("fonte") else "font/arial.ttf"
                            ob.verificado = listdata.getJSONObject(i).optString("verificado")
                            ob.audio = listdata.getJSONObject(i).optString("audio")
                            ob.videothumbnail = listdata.getJSONObject(i).optString("videothumbnail")
                            ob.criado = listdata.getJSONObject(i).optString("criado")
                            ob.idpost = listdata.getJSONObject(i).optString("idpost")
                            ob.mensagemcomparti = listdata.getJSONObject(i).optString("mensagemcomparti")
                            ob.ads = listdata.getJSONObject(i).optString("ads")
                            ob.descricao = listdata.getJSONObject(i).optString("descricao")
                            listContents!!.add(ob)


                        }
                    }
                } catch (e: Exception) {
                    // continue skips only the failing entry; the remaining entries are still
                    // parsed.
                    continue
                }
            }
        } catch (e: Exception) {
        }


        try {
            // A new FeedsAdapter is built on every call. setHasFixedSize(false) tells RecyclerView
            // that adapter changes may change its own size.
            mFeedAdapter = FeedsAdapter(listContents!!, context)
            recyclerView.setHasFixedSize(false)
            recyclerView.adapter = mFeedAdapter
            mFeedAdapter!!.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    /**
     * Appends one more page of posts without rebuilding the adapter, using the same filters and
     * parsing as rodar. It requires rodar to have attached an adapter to recyclerView, because
     * each insert is reported to that adapter.
     */
    fun rodarPage(dados:String){
        try {
            val listdata = JSONArray(dados)
            val tam = listdata.length()


            // An empty page still hides the feed footer, which ends the wait for this request.
            if (tam == 0) {

                wait.visibility = View.GONE

            } else {
                for (i in 0 until tam) {
                    try {



                        val ob = ModelPosts()
                        ob.email = listdata.getJSONObject(i).optString("email")
                        ob.video = listdata.getJSONObject(i).optString("video")
                        val dadosOffline = DadosOffline()
                        val dados = dadosOffline.lerFile("bloueadosusers", myContext!!)
                        if (!dados.contains(ob.email!!)) {


                            if (ob.email != null && ob.email != "" && ob.email != "null") {
                                ob.nome = listdata.getJSONObject(i).optString("nome")

                                ob.foto = listdata.getJSONObject(i).optString("foto")

                                ob.imagem = listdata.getJSONObject(i).optString("imagem")
                                ob.emaildestinatario = listdata.getJSONObject(i).optString("emaildestinatario")
                                ob.mensagem = listdata.getJSONObject(i).optString("mensagem")


                                ob.emojinlike = listdata.getJSONObject(i).optString("emojinlike").toInt()
                                ob.emojindislike = listdata.getJSONObject(i).optString("emojindislike").toInt()
                                ob.emojincoracao = listdata.getJSONObject(i).optString("emojincoracao").toInt()
                                ob.emojinzangado = listdata.getJSONObject(i).optString("emojinzangado").toInt()
                                ob.emojinrindo = listdata.getJSONObject(i).optString("emojinrindo").toInt()
                                ob.emojinolhocora = listdata.getJSONObject(i).optString("emojinolhocora").toInt()
                                ob.comentarios = listdata.getJSONObject(i).optString("comentarios").toInt()
                                ob.id = listdata.getJSONObject(i).optString("id").toInt()
                                ob.minhafoto = listdata.getJSONObject(i).optString("minhafoto")
                                ob.likesotacoins = listdata.getJSONObject(i).optString("likesotacoins")
                                ob.meunome = listdata.getJSONObject(i).optString("meunome")
                                ob.fonte = if (listdata.getJSONObject(i).optString("fonte") != null) listdata.getJSONObject(i).optString("fonte") else "font/arial.ttf"
                                ob.audio = listdata.getJSONObject(i).optString("audio")
                                ob.videothumbnail = listdata.getJSONObject(i).optString("videothumbnail")
                                ob.criado = listdata.getJSONObject(i).optString("criado")
                                ob.idpost = listdata.getJSONObject(i).optString("idpost")
                                ob.mensagemcomparti = listdata.getJSONObject(i).optString("mensagemcomparti")
                                ob.ads = listdata.getJSONObject(i).optString("ads")
                                ob.descricao = listdata.getJSONObject(i).optString("descricao")

                                Log.e("VERSCROLL", "${ob.nome}")
                                listContents!!.add(ob)
                                // Reports the insert at the last index of listContents; for
                                // example, size 101 after the add gives position 100.
                                recyclerView.adapter!!.notifyItemInserted(listContents!!.size - 1)

                            }
                        }
                    } catch (e: Exception) {
                        continue
                    }
                }

                // The footer is hidden once the whole page has been processed, even if every entry
                // was filtered out.
                wait.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Volley success hook for the online-users request; it passes the array to rodar22 as text.
     */
    private fun pegarValorDadosResponse(pegarobj: JSONArray){
       val dados= pegarobj.toString()
        rodar22(dados)
        }



    private fun pegarValorDadosError(e2: VolleyError){
        try {
            val dadosOffline = DadosOffline()
            val dados = dadosOffline.lerFile("usuarios", myContext!!)
        } catch (e: java.lang.Exception) {
        }
    }
        /**
         * Counts other users whose "modo" is "online", skipping the entry whose email equals the
         * stored own email. JSONArray(dados) sits outside any try, so malformed text throws to the
         * caller. The R.id.pessoas text is written only when the count grows, so zero matches
         * leave it unchanged. Three other users online end with "3".
         */
        fun rodar22(dados:String){
            val dadosBase = DadosBase(myContext!!)
            val email = dadosBase.myDados("email")
            contarUsers=0
            val listdata = JSONArray(dados)
            val tam = listdata.length()


        for (i in 0 until tam) {
            val idprofiles = listdata.getJSONObject(i)
            try {
                val ob = ModelPerfil()

                ob.email = idprofiles.optString("email")
                ob.pontos = idprofiles.optString("modo")

                if (ob.email != email && ob.pontos=="online") {
                    contarUsers = contarUsers!! + 1

                    // this.view is null once the view has been destroyed, and the safe calls then
                    // skip the text update.
                    val view: View? = this.view
                    val mypontos: TextView? = view?.findViewById(R.id.pessoas)
                    mypontos?.text = "$contarUsers"

                }
            } catch (e: Exception) {
            }
        }
    }
    /**
     * Fetches videos by appending the size "10" to LINK93. Success writes the videosfiles cache
     * and renders through rodar3. Failure re-renders from that cache when the file exists, so the
     * strip still shows the last good response offline.
     */
    fun myDatabase3(){

        val url = LINK93 + "10"
        val queue3 = Volley.newRequestQueue(myContext!!)
        val parrayRequest = JsonArrayRequest(Request.Method.GET, url, null, Response.Listener { response ->
                val dadosOffline = DadosOffline()
                dadosOffline.gravarFile("videosfiles", response.toString(), myContext!!)
                    val dados = response.toString()
                    rodar3(dados)
        }, Response.ErrorListener { error ->
            try {

                val arquivo = myContext?.filesDir.toString() + "/" + "videosfiles" + ".json"
                if(File(arquivo).exists()) {
                    val dadosOffline = DadosOffline()
                    val dados = dadosOffline.lerFile("videosfiles", myContext!!)
                    rodar3(dados)
                }

            } catch (e: Exception) {

            }
        })

        // Same retry policy as the feed: a 10 s first attempt, one retry with the timeout doubled.
        parrayRequest.setRetryPolicy(
                DefaultRetryPolicy(
                        10000,
                        1,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
        )
        queue3.add(parrayRequest)
    }
    /**
     * Accessors for the video list. Replacing the list here does not change an attached
     * ParaVideosAdapter, which keeps the dataSet reference it was built with.
     */
    fun getListContents2(): List<ModelPosts>? {
        return listContents2
    }
    fun setListContents2(listContents2:MutableList< ModelPosts>?): Unit {
        this.listContents2=listContents2

    }
    /**
     * Replaces listContents2 with a new list, fills it and attaches a new ParaVideosAdapter to
     * recyclerView3. optInt gives 0 for a missing or non-numeric views, star or id, so these lines
     * never reject an entry. No blocked-user filter is applied to videos.
     */
    fun rodar3(dados:String){
        try {
            val listdata = JSONArray(dados)
            val tam = listdata.length()
             // Capacity is only a sizing hint; a response with 10 entries reserves room for 10.
             listContents2 = ArrayList(tam)


            for (i in 0 until tam) {

                try {




                    val ob = ModelPosts()
                    ob.email = listdata.getJSONObject(i).optString("email")
                    ob.nome = listdata.getJSONObject(i).optString("nome")

                    ob.foto = listdata.getJSONObject(i).optString("foto")
                    ob.imagem = listdata.getJSONObject(i).optString("imagem")
                    ob.video = listdata.getJSONObject(i).optString("video")
                    ob.videothumbnail = listdata.getJSONObject(i).optString("videothumbnail")
                    ob.views = listdata.getJSONObject(i).optInt("views")
                    ob.star = listdata.getJSONObject(i).optInt("star")
                    ob.id = listdata.getJSONObject(i).optInt("id")

                            listContents2!!.add(ob)



                } catch (e: Exception) {
                    continue
                }
            }
        } catch (e: Exception) {
        }
        // If JSONArray(dados) threw, listContents2 was not replaced and the new adapter wraps the
        // previous list. If that list is still null, the !! throws and this catch leaves
        // recyclerView3 as it was.
        try {

         mFeedAdapter = ParaVideosAdapter(myContext!!, listContents2!!)
            recyclerView3.adapter = mFeedAdapter
            mFeedAdapter!!.notifyDataSetChanged()
            progresso.visibility = View.GONE
        } catch (e: Exception) {
        }
    }

    /**
     * Appends a page of videos to listContents2. Because ParaVideosAdapter holds that same list
     * object, notifyItemInserted at size − 1 matches the new row. rodar3 must have attached the
     * adapter first.
     */
    fun rodar3Page(dados:String){
        try {
            val listdata = JSONArray(dados)
            val tam = listdata.length()

            if (tam == 0) {

                // An empty page only hides the video footer.
                wait3.visibility = View.GONE

            } else {
                for (i in 0 until tam) {

                    try {




                        val ob = ModelPosts()
                        ob.email = listdata.getJSONObject(i).optString("email")
                        ob.nome = listdata.getJSONObject(i).optString("nome")

                        ob.foto = listdata.getJSONObject(i).optString("foto")
                        ob.imagem = listdata.getJSONObject(i).optString("imagem")
                        ob.video = listdata.getJSONObject(i).optString("video")
                        ob.videothumbnail = listdata.getJSONObject(i).optString("videothumbnail")
                        ob.views = listdata.getJSONObject(i).optInt("views")
                        ob.star = listdata.getJSONObject(i).optInt("star")
                        ob.id = listdata.getJSONObject(i).optInt("id")

listContents2!!.add(ob)
                        recyclerView3.adapter!!.notifyItemInserted(listContents2!!.size - 1)



                    } catch (e: Exception) {
                        continue
                    }
                }



                wait3.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }
    /**
     * Row adapter for the horizontal video strip, inflating onlinevideos2. dataSet is the caller's
     * list object itself, so appends made elsewhere show up once the adapter is notified. As an
     * inner class it reads the fragment's myContext directly.
     */
    inner class ParaVideosAdapter internal constructor(private var context: Context, var dataSet: List<ModelPosts>) : RecyclerView.Adapter<ParaVideosAdapter.ViewHolder>() {
        /**
         * Looks up the row's child views once per holder, so binding does not repeat findViewById.
         */
        inner class ViewHolder internal constructor(v: View) : RecyclerView.ViewHolder(v) {
            lateinit var lixeira: ImageButton
            lateinit var quantidade: EmojiconTextView
            lateinit var progresso: ProgressBar
            lateinit var foto: RoundedImageView
            lateinit var nome: EmojiconTextView
            lateinit var paraPlay: ImageButton
            lateinit var imagemperfil: RoundedImageView
            lateinit var quadro: RelativeLayout
            lateinit var mymenu: ImageView
            lateinit var views: TextView
            lateinit var star: TextView
            init {
                foto = v.findViewById(R.id.perfilImagem)
                mymenu = v.findViewById(R.id.mymenu)
                paraPlay = v.findViewById(R.id.paraPlay)
                imagemperfil = v.findViewById(R.id.imagemperfil)
                quadro = v.findViewById(R.id.amigosPerfil)
                nome = v.findViewById(R.id.online)
                lixeira = v.findViewById(R.id.excluir)
                quantidade = v.findViewById(R.id.quantidade)
                progresso = v.findViewById(R.id.progresso)
                views=v.findViewById(R.id.views)
                star=v.findViewById(R.id.star)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.onlinevideos2, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(
                holder: ViewHolder,
                position: Int
        ) {
            holder.foto.setCornerRadius(10f)

            // Reads the item through holder.adapterPosition rather than the position argument. The
            // click lambdas below capture this posts object.
            val posts = dataSet[holder.adapterPosition]
            // A null count is shown as 0; views 12 would show the paraviews label followed by ":
            // 12". Stars follow the same rule below.
            if(posts.views==null) {
                holder.views.text = "${myContext!!.getString(R.string.paraviews)}: 0"
            }else {
                holder.views.text = "${myContext!!.getString(R.string.paraviews)}: ${posts.views}"
            }
            if(posts.star==null) {
                holder.star.text = "\uD83C\uDF1F 0"
            }else {
                holder.star.text = "\uD83C\uDF1F ${posts.star}"
            }
            if(posts.nome!=null) {
                holder.nome.text = "${posts!!.nome}"
            }else {
                holder.nome.text = "No Name"
            }

            holder.mymenu.setOnClickListener {
                val popupMenu = PopupMenu(myContext!!, holder!!.mymenu)
                popupMenu.menuInflater.inflate(R.menu.menumedias, popupMenu.menu)
                popupMenu.menu.findItem(R.id.todosvideos).isVisible = true

                popupMenu.setOnMenuItemClickListener(
                    VideoMenuItemClickListener(
                        this@InicioActivity,
                        posts,
                        this,
                        holder
                    )
                )
                popupMenu.show()
            }
            // Image loads are skipped for null URLs. Picasso resizes avatars to 100×100 and
            // thumbnails to 300×300 with center crop, and falls back to the perfil and videos2
            // drawables on error.
            try {
                if (posts!!.foto != null) {
                    Picasso.get()
                        .load(posts.foto)
                        .resize(100, 100)
                        .centerCrop()
                        .error(R.drawable.perfil).into(holder.imagemperfil!!)
                }
                if (posts.videothumbnail != null) {
                    Picasso.get()
                        .load(posts.videothumbnail)
                        .resize(300, 300)
                        .centerCrop()
                        .error(R.drawable.videos2).into(holder.foto!!)
                }
            } catch (e: Exception) {
            }
// The user's own email is read from DadosBase on every bind. Avatar taps compare the row's email
// against it.
val dadosBase=DadosBase(myContext!!)
val email=dadosBase.myDados("email")
            // Avatar tap. An email that is null, empty or "null" does nothing; the user's own
            // email shows a toast; any other email opens a dialog with chat, star and channel
            // buttons. Everything up to showing the dialog is wrapped, so a failure there is
            // dropped silently.
            holder.imagemperfil.setOnClickListener {
                try {
                    val foto = posts.foto
                    val emailUser = posts.email
                    val nome = posts.nome
                    if (emailUser != null && emailUser.isNotEmpty() && emailUser != "null") {
                        if (emailUser == email) {
                            Toast.makeText(
                                myContext!!, myContext!!.getString(R.string.meu_perfil),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {

                            val intent = Intent(myContext!!, PerfilDialogo::class.java)
                            val i = Intent(intent)
                            i.putExtra("foto", foto)
                            i.putExtra("email", emailUser)
                            i.putExtra("nome", nome)
                            i.putExtra("activities", "chatpublico")
                            AlertDialog.Builder(myContext!!, 2)
                                .setTitle(myContext!!.getString(R.string.alerta2))
                                .setMessage(myContext!!.getString(R.string.aviso2))
                                .setCancelable(true)
                                .setNegativeButton(myContext!!.getString(R.string.chat_privado)) { dialog, which ->

                                    val gravar = DadosBase(myContext!!)
                                    // The chosen user is saved through DadosBase before the
                                    // private chat fragment opens.
                                    gravar.salvarDadosOutroUsuario(emailUser, nome, foto)
                                    val fragmentos = FragmentosGerenciar()
                                    val efeitos = "mychatpri" + emailUser.replace(" ", "")
                                    fragmentos.pegarFragmento(myContext!!,efeitos, PrivadoChatFrameLayout(),1)

                                }
                                .setNeutralButton(myContext!!.getString(R.string.sendstar)){ dialog, which ->
                                    val viewsGerenciar=ViewsGerenciar()
                                    // The star button acts only when
                                    // ViewsGerenciar.pegarListaBoolean returns true for the item
                                    // id used as a key. The code then sets to false the
                                    // Variaveis.myBoolean entry whose index is stored in
                                    // Variaveis.paraSalvar6 under that same key.
                                    if(viewsGerenciar.pegarListaBoolean("${posts.id}")) {
                                        Variaveis.myBoolean!![Variaveis.paraSalvar6.getString("${posts.id}")!!.toInt()].boolean = false
                                        if(posts.star!=null) {
                                            // Sends the incremented count through WebViewPostGet;
                                            // for example, star 4 becomes 5 and the URL ends in
                                            // "&star=5". It then updates the local item and
                                            // rebinds the row at the holder's position at the
                                            // moment of the click.
                                            val result= posts.star!!+1

                                            val mydatabase = "${LINK112}${posts.id}&star=${result}"
                                            val webView = WebViewPostGet()
                                            webView.webLoad(myContext!!, mydatabase)
                                            dataSet[holder.adapterPosition].star=result
                                            notifyItemChanged(holder.adapterPosition)
                                        }else {

                                            // With no count yet, the first star is sent and stored
                                            // as 1.
                                            val mydatabase = "${LINK112}${posts.id}&star=1"
                                            val webView = WebViewPostGet()
                                            webView.webLoad(myContext!!, mydatabase)
                                            dataSet[holder.adapterPosition].star=1
                                            notifyItemChanged(holder.adapterPosition)
                                        }
                                        Toast.makeText(
                                            myContext!!, myContext!!.getString(R.string.realizadocomsucesso),
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                                }
                                .setPositiveButton(myContext!!.getString(R.string.canal)) { dialog, which ->
                                    Variaveis.imagemIndividual="null"
                                    // imagemIndividual, videosIndividual and musicasIndividual are
                                    // all reset to the string "null", not Kotlin null. The user is
                                    // then saved and the channel screen opens under the tag
                                    // "canal".
                                    Variaveis.videosIndividual="null"
                                    Variaveis.musicasIndividual="null"
                                    val gravar = DadosBase(myContext!!)
                                    gravar.salvarDadosOutroUsuario(emailUser, nome, foto)
                                val fragmentos = FragmentosGerenciar()

                                    fragmentos.pegarFragmento(myContext!!,"canal", Canal(),1)

                                }
                                .create()
                                .show()
                        }
                    }
                } catch (e: Exception) {
                }
            }
            // Play tap. It calls AdsTelaCheia.loadAdsTimeline, plays the like sound, replaces the
            // shared player with one for this video, and may count a view.
            holder.paraPlay.setOnClickListener {
                val adsTelaCheia = AdsTelaCheia(myContext!!)
                adsTelaCheia.loadAdsTimeline()
                // Short click sound. Its own MediaPlayer releases itself when playback completes,
                // so each tap cleans up its player.
                var mediaPlayer: MediaPlayer? = MediaPlayer.create(myContext!!,R.raw.like)
                mediaPlayer!!.setOnCompletionListener {
                    mediaPlayer!!.release()
                    mediaPlayer=null
                }
                mediaPlayer!!.start()
                // The previous shared player, if any, is stopped and released before a new one is
                // stored. At most one player created by these handlers is therefore kept in
                // Variaveis.usPlayer.
                if(Variaveis.usPlayer!=null) {
                    if(Variaveis.usPlayer!!.isPlaying) {
                        Variaveis.usPlayer!!.stop()
                    }
                    Variaveis.usPlayer!!.release()
                }
                (myContext as PrinciapalActivityInicio).exoplayPrinc!!.setVisibility( View.VISIBLE)
                // Requires myContext to be PrinciapalActivityInicio. The host's player view is
                // shown, given controls, and its layout height set to 500 px for video; the audio
                // rows use 250.
                val exoPlayView = (myContext as PrinciapalActivityInicio).myExoplayPrinc!!
                exoPlayView.setUseController(true)
                val params = exoPlayView.layoutParams
                params.height = 500
                val exoplayer=MyExoplayer()
                // MyExoplayer builds the player and its media source for the video URL; only the
                // first element of the returned list is used.
                val componentes: List<Componentes> = exoplayer.iniciarExoplayer(
                    myContext!!,
                    posts.video!!
                )
                Variaveis.usPlayer =componentes[0].myPlay
                val mediaSource: MediaSource? = componentes[0].getMyMediaSource()
                // Order of steps: the view receives the player, playback is set to start once
                // ready, the source replaces any earlier one (reset true), repeat is turned off,
                // and prepare() begins loading.
                exoPlayView.setPlayer(Variaveis.usPlayer)
                Variaveis.usPlayer!!.playWhenReady = true
                Variaveis.usPlayer!!.setMediaSource(mediaSource!!, true)
                Variaveis.usPlayer!!.setRepeatMode(Player.REPEAT_MODE_OFF)
                Variaveis.usPlayer!!.prepare()
               Variaveis.usPlayer!!.addListener(object : Player.Listener {
                    override fun onPlayerStateChanged(
                        playWhenReady: Boolean,
                        playbackState: Int
                    ) {
                    }

                })
              // The view counter uses a separate key, the id followed by "2", with the same
              // ViewsGerenciar and Variaveis.myBoolean handling as stars. When pegarListaBoolean
              // is false, the handler returns after starting playback, so no view is sent.
              val viewsGerenciar=ViewsGerenciar()
              if(viewsGerenciar.pegarListaBoolean("${posts.id}2")) {
                  Variaveis.myBoolean!![Variaveis.paraSalvar6.getString("${posts.id}2")!!.toInt()].boolean = false
              }else return@setOnClickListener
                // Increments views; for example 12 becomes 13 and is sent as "&views=13". The row
                // updated is the one at the position captured when this listener was bound.
                if(posts.views!=null) {
                    val result= posts.views!!+1

                    val mydatabase = "${LINK113}${posts.id}&views=${result}"
                    val webView = WebViewPostGet()
                    webView.webLoad(myContext!!, mydatabase)
                    dataSet[position].views=result
                    notifyItemChanged(position)
                }else {

                    val mydatabase = "${LINK113}${posts.id}&views=1"
                    val webView = WebViewPostGet()
                    webView.webLoad(myContext!!, mydatabase)
                    dataSet[position].views=1
                    notifyItemChanged(position)
                }

            }

        }

        override fun getItemCount(): Int {
            return dataSet.size
        }

    }

    /**
     * Fetches stories by appending the size "20" to LINK25, reusing the queue4 field created on
     * the first call. On success it renders first and writes the stories cache afterwards.
     */
    fun myDatabase2(recyclerView: RecyclerView){
        val url = LINK25 + "20"
        if(queue4==null) {
            queue4 = Volley.newRequestQueue(myContext!!)
        }
        val parrayRequest = JsonArrayRequest(Request.Method.GET, url, null, Response.Listener { response ->
                    val dados = response.toString()
                    rodar2(dados, recyclerView)
                    val dadosOffline = DadosOffline()
                    dadosOffline.gravarFile("stories", response.toString(), myContext!!)
        }, Response.ErrorListener { error ->
            try {

                // A network failure falls back to the cached stories file when it exists, so the
                // strip keeps the last good data.
                val arquivo = myContext?.filesDir.toString() + "/" + "stories" + ".json"
                if(File(arquivo).exists()) {
                    val dadosOffline = DadosOffline()
                    val dados = dadosOffline.lerFile("stories", myContext!!)
                    rodar2(dados, recyclerView)
                }

            } catch (e: Exception) {

            }
        })

        parrayRequest.setRetryPolicy(
                DefaultRetryPolicy(
                        10000,
                        1,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
        )
        queue4!!.add(parrayRequest)


    }
    /**
     * Rebuilds the stories strip. informations is replaced with a new list, filtered and filled,
     * and a new RecipeAdapterStatus over it is attached to the given RecyclerView. If the whole
     * array fails to parse, neither step happens and the previous adapter stays in place.
     */
    fun rodar2(dados:String, recyclerView: RecyclerView){
        try {
            val listdata1 = JSONArray(dados)
            informations = ArrayList(1)

            val tam1 = listdata1.length()

            for (i in 0 until tam1) {
                try {


                    val ob = ModelPosts()
                    ob.email = listdata1.getJSONObject(i).optString("email")
                    val dadosOffline = DadosOffline()
                    val dados = dadosOffline.lerFile("bloueadosusers", myContext!!)
                    // Same blocked-user substring filter as the feed, plus checks that the email
                    // is non-empty and not "null".
                    if (!dados.contains(ob.email!!) && ob.email != null && ob.email != "") {
                        if (ob.email!!.isNotEmpty() && ob.email != "null") {
                            ob.nome = listdata1.getJSONObject(i).optString("nome")

                            ob.foto = listdata1.getJSONObject(i).optString("foto")
                            ob.imagem = listdata1.getJSONObject(i).optString("imagem")
                            ob.email = listdata1.getJSONObject(i).optString("email")
                            ob.mensagem = listdata1.getJSONObject(i).optString("mensagem")
                            // id must parse as an integer, or the catch drops this entry.
                            ob.id = listdata1.getJSONObject(i).optString("id").toInt()
                            ob.audio = listdata1.getJSONObject(i).optString("audio")
                            ob.comentarios2 = listdata1.getJSONObject(i).optString("comentarios")
                            // likes keeps the raw text; RecipeAdapterStatus parses it as a JSON
                            // array to show a count.
                            ob.likes = listdata1.getJSONObject(i).optString("likes")
                            ob.video = listdata1.getJSONObject(i).optString("video")
                            ob.visualizados = listdata1.getJSONObject(i).optString("visualizados")



                            informations.add(ob)


                        }
                    }

                } catch (e1: Exception) {
                    continue
                }
            }
            val recipeAdapter = RecipeAdapterStatus(informations)
            recyclerView.adapter=recipeAdapter

        } catch (e: Exception) {
        }


    }
    /**
     * Adapter for the stories strip, inflating para_status. dataSet is the informations list
     * itself, so rodar2Page's appends appear once the adapter is notified.
     */
    inner class RecipeAdapterStatus internal constructor(private var dataSet: List<ModelPosts>) : RecyclerView.Adapter<RecipeAdapterStatus.ViewHolder>() {
        /**
         * Child views are looked up once per holder and kept as vals.
         */
        inner class ViewHolder internal constructor(v: View) : RecyclerView.ViewHolder(v) {
            val quadro: RelativeLayout
            val imagemperfil: RoundedImageView
            val foto: RoundedImageView
            val contar: Button
            val paratextos:TextView

            init {
                quadro = v.findViewById(R.id.quadro)
                imagemperfil = v.findViewById(R.id.imagemperfil)
                foto = v.findViewById(R.id.foto)
                contar = v.findViewById(R.id.contar)
                paratextos=v.findViewById(R.id.paratextos)


            }
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            val v = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.para_status, viewGroup, false)
            return ViewHolder(v)
        }

        override fun onBindViewHolder(
                viewHolder: ViewHolder,
                position: Int
        ) {
            val posts = dataSet[position]

            // The entry animation runs only when the Animacaochat value "animacao" is exactly
            // "ativo". It is read from storage on every bind, so a change takes effect on the next
            // bind.
            val dadosAnimacao=Animacaochat(myContext!!)
            val ativarAnimacao=dadosAnimacao.dadosUsuario["animacao"]
            if(ativarAnimacao!=null) {
                if(ativarAnimacao=="ativo") {
                    viewHolder.quadro.startAnimation(
                        AnimationUtils.loadAnimation(
                            myContext!!,
                            R.anim.enter_from_bottom
                        )
                    )
                }
            }

            // likes holds a JSON array, and its length is the count shown; for example
            // ["x","y","z"] shows "3". If the text does not parse, the button keeps the text and
            // visibility the recycled holder already had.
            if (posts.likes != null && posts.likes != "") {
                try {
                    viewHolder.contar.text = JSONArray(posts.likes).length().toString()
                    viewHolder.contar.visibility = View.VISIBLE
                } catch (e: Exception) {
                }
            } else {
                viewHolder.contar.visibility = View.GONE

            }

            // A null or empty message hides the text view. Otherwise every occurrence of "texto43"
            // and "texto44" is removed before display.
            if (posts.mensagem==null || posts.mensagem=="") {
                viewHolder.paratextos.visibility = View.GONE

            } else {
                viewHolder.paratextos.visibility = View.VISIBLE
                viewHolder.paratextos.text = posts.mensagem!!.replace("texto43", "").replace("texto44", "")

            }

// Tapping a story plays the pop sound and stores the story id in Variaveis.posicaoStatus. It then
// opens StatusVer with the tag "verstatus" through FragmentosGerenciar.novoFragment.
viewHolder.quadro.setOnClickListener {
    var mediaPlayer: MediaPlayer? = MediaPlayer.create(myContext!!,R.raw.double_pop2)
    mediaPlayer!!.setOnCompletionListener {
        mediaPlayer!!.release()
        mediaPlayer=null
    }
    mediaPlayer!!.start()
    Variaveis.posicaoStatus = posts.id

val fragmentos = FragmentosGerenciar()
    fragmentos.novoFragment(myContext!!,StatusVer(),"verstatus")


}
            // Every bind starts a load for both images, using the fundo_chat or perfil drawable
            // when no URL is present. A recycled holder's previous pictures are therefore
            // replaced.
            try {
                if (posts.imagem != null && posts.imagem != "") {
                    Picasso.get()
                            .load(posts.imagem)
                            .resize(300, 300)
                            .error(R.drawable.fundo_chat).into(viewHolder.foto!!)
                } else {
                    Picasso.get()
                            .load(R.drawable.fundo_chat)
                            .resize(300, 300)
                            .error(R.drawable.fundo_chat).into(viewHolder.foto!!)
                }
            } catch (e: Exception) {
            }
            try {
                if (posts.foto != null && posts.foto != "") {
                    Picasso.get()
                            .load(posts.foto)
                            .resize(100, 100)
                            .centerCrop()
                            .error(R.drawable.perfil).into(viewHolder.imagemperfil!!)
                } else {
                    Picasso.get()
                            .load(R.drawable.perfil)
                            .resize(100, 100)
                            .centerCrop()
                            .error(R.drawable.perfil).into(viewHolder.imagemperfil!!)
                }
            } catch (e: Exception) {
            }

        }

        override fun getItemCount(): Int {
            return dataSet.size
        }
    }


    /**
     * Appends another page of stories to informations and notifies recyclerView2's adapter at each
     * new last index. rodar2 must have run first so that both the list and the adapter exist. An
     * empty page only hides the footer.
     */
    fun rodar2Page(dados:String){
        try {
            val listdata1 = JSONArray(dados)


            val tam1 = listdata1.length()
            if (tam1 == 0) {

                wait2.visibility = View.GONE

            } else {
                for (i in 0 until tam1) {
                    try {


                        val ob = ModelPosts()
                        ob.email = listdata1.getJSONObject(i).optString("email")
                        val dadosOffline = DadosOffline()
                        val dados = dadosOffline.lerFile("bloueadosusers", myContext!!)
                        if (!dados.contains(ob.email!!) && ob.email != null && ob.email != "") {
                            if (ob.email!!.isNotEmpty() && ob.email != "null") {
                                ob.nome = listdata1.getJSONObject(i).optString("nome")

                                ob.foto = listdata1.getJSONObject(i).optString("foto")
                                ob.imagem = listdata1.getJSONObject(i).optString("imagem")
                                ob.email = listdata1.getJSONObject(i).optString("email")
                                ob.mensagem = listdata1.getJSONObject(i).optString("mensagem")
                                ob.id = listdata1.getJSONObject(i).optString("id").toInt()
                                ob.audio = listdata1.getJSONObject(i).optString("audio")
                                ob.comentarios2 = listdata1.getJSONObject(i).optString("comentarios")
                                ob.likes = listdata1.getJSONObject(i).optString("likes")
                                ob.video = listdata1.getJSONObject(i).optString("video")
                                ob.visualizados = listdata1.getJSONObject(i).optString("visualizados")



                                informations.add(ob)
                                recyclerView2.adapter!!.notifyItemInserted(informations.size - 1)

                            }
                        }

                    } catch (e1: Exception) {
                        continue
                    }
                }

                wait2.visibility = View.GONE

            }
        } catch (e: Exception) {
        }
    }

    /**
     * Fetches audio by appending the size "10" to LINK22, with a queue built fresh on every call.
     * Success writes the musicasfile cache and renders through rodar4; failure re-renders that
     * cache when the file exists.
     */
    fun myDatabase4(){

        val url = LINK22 + "10"
        val queue4 = Volley.newRequestQueue(myContext!!)
        val parrayRequest = JsonArrayRequest(Request.Method.GET, url, null, Response.Listener { response ->

                    val dadosOffline = DadosOffline()
                    dadosOffline.gravarFile("musicasfile", response.toString(), myContext!!)
                    val dados = response.toString()
                   rodar4(dados)


        }, Response.ErrorListener { error ->
            val arquivo = myContext!!.filesDir.toString() + "/" + "musicasfile" + ".json"
            if(File(arquivo).exists()) {
                val dadosOffline = DadosOffline()
                val dados = dadosOffline.lerFile("musicasfile", myContext!!)
                rodar4(dados)
            }
        })

        parrayRequest.setRetryPolicy(
                DefaultRetryPolicy(
                        10000,
                        1,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
        )
        queue4.add(parrayRequest)
    }
    /**
     * Accessors for the audio list. Replacing the list here does not change an attached
     * ParaAudiosAdapter, which keeps its own dataSet reference.
     */
    fun getListContents3(): List<ModelPosts>? {
        return listContents3
    }
    fun setListContents3(listContents3:MutableList< ModelPosts>?): Unit {
        this.listContents3=listContents3

    }


    /**
     * Appends audio items to listContents3 and notifies recyclerView4's adapter at the last index.
     * It assumes rodar4 has attached a ParaAudiosAdapter over that same list.
     */
    fun rodar4Page(dados:String){
        try {
            val listdata = JSONArray(dados)

            val tam = listdata.length()
            if (tam == 0) {

                wait4.visibility = View.GONE

            } else {
                for (i in 0 until tam) {
                    try {




                        val ob = ModelPosts()
                        ob.email = listdata.getJSONObject(i).optString("email")
                        ob.nome = listdata.getJSONObject(i).optString("nome")

                        ob.foto = listdata.getJSONObject(i).optString("foto")
                        ob.imagem = listdata.getJSONObject(i).optString("imagem")
                        ob.audio = listdata.getJSONObject(i).optString("audio")
                        ob.videothumbnail = listdata.getJSONObject(i).optString("videothumbnail")
                        // optInt returns 0 when views, star or id is missing or not numeric, so
                        // these lines never reject an entry.
                        ob.views = listdata.getJSONObject(i).optInt("views")
                        ob.star = listdata.getJSONObject(i).optInt("star")
                        ob.id = listdata.getJSONObject(i).optInt("id")
                            listContents3!!.add(ob)
                            recyclerView4.adapter!!.notifyItemInserted(listContents3!!.size - 1)


                    } catch (e: Exception) {
                        continue
                    }
                }

                wait4.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Audio counterpart of rodar3. It creates a new listContents3 sized to the array, applies no
     * blocked-user filter, attaches a new ParaAudiosAdapter to recyclerView4 and hides the
     * spinner.
     */
    fun rodar4(dados:String){
        try {
            val listdata = JSONArray(dados)


            val tam = listdata.length()
            listContents3=ArrayList<ModelPosts>(tam)

            for (i in 0 until tam) {
                try {




                    val ob = ModelPosts()
                    ob.email = listdata.getJSONObject(i).optString("email")
                    ob.nome = listdata.getJSONObject(i).optString("nome")

                    ob.foto = listdata.getJSONObject(i).optString("foto")
                    ob.imagem = listdata.getJSONObject(i).optString("imagem")
                    ob.audio = listdata.getJSONObject(i).optString("audio")
                    ob.videothumbnail = listdata.getJSONObject(i).optString("videothumbnail")
                    ob.views = listdata.getJSONObject(i).optInt("views")
                    ob.star = listdata.getJSONObject(i).optInt("star")
                    ob.id = listdata.getJSONObject(i).optInt("id")
                        listContents3!!.add(ob)



                } catch (e: Exception) {
                    continue
                }
            }


        } catch (e: Exception) {
        }
        // As in rodar3, if JSONArray(dados) threw, the new adapter wraps the previous
        // listContents3; if that is still null, the catch leaves recyclerView4 as it was.
        try {
            val musicasAdapter = ParaAudiosAdapter(myContext!!, listContents3!!)
            recyclerView4.adapter=(musicasAdapter)

            musicasAdapter.notifyDataSetChanged()
            progresso.visibility = View.GONE
        } catch (e: Exception) {
        }
    }
    /**
     * Adapter for the audio strip, inflating onlineaudios. It mirrors ParaVideosAdapter, but plays
     * posts.audio in a shorter player view and addresses rows by the bind-time position.
     */
    inner class ParaAudiosAdapter internal constructor(private var context: Context, var dataSet: List<ModelPosts>) : RecyclerView.Adapter<ParaAudiosAdapter.ViewHolder>() {
        inner class ViewHolder internal constructor(v: View) : RecyclerView.ViewHolder(v) {
            lateinit var lixeira: ImageButton
            lateinit var quantidade: EmojiconTextView
            lateinit var progresso: ProgressBar
            lateinit var foto: RoundedImageView
            lateinit var nome: EmojiconTextView
            lateinit var paraPlay: ImageButton
            lateinit var imagemperfil: RoundedImageView
            lateinit var quadro: RelativeLayout
            lateinit var mymenu: ImageView
            lateinit var views: TextView
            lateinit var star: TextView
            init {
                foto = v.findViewById(R.id.perfilImagem)
                mymenu = v.findViewById(R.id.mymenu)
                paraPlay = v.findViewById(R.id.paraPlay)
                imagemperfil = v.findViewById(R.id.imagemperfil)
                quadro = v.findViewById(R.id.amigosPerfil)
                nome = v.findViewById(R.id.online)
                lixeira = v.findViewById(R.id.excluir)
                quantidade = v.findViewById(R.id.quantidade)
                progresso = v.findViewById(R.id.progresso)
                views=v.findViewById(R.id.views)
                star=v.findViewById(R.id.star)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.onlineaudios, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(
                holder: ViewHolder,
                position: Int
        ) {
            holder.foto.setCornerRadius(10f)
            // Uses the position argument; the click handlers below capture this same value.
            val posts = dataSet[position]

            if(posts.views==null) {
                holder.views.text = "${myContext!!.getString(R.string.paraviews)}: 0"
            }else {
                holder.views.text = "${myContext!!.getString(R.string.paraviews)}: ${posts.views}"
            }
            if(posts.star==null) {
                holder.star.text = "\uD83C\uDF1F 0"
            }else {
                holder.star.text = "\uD83C\uDF1F ${posts.star}"
            }
            if(posts.nome!=null) {
                holder.nome.text = "${posts.nome}"
            }else {
                holder.nome.text = "No Name"
            }
            holder.mymenu.setOnClickListener {

                // The menu shows the todasasmusicas item. ParaAudiosMenuListener also receives the
                // bind-time position.
                val popupMenu = PopupMenu(this@InicioActivity.myContext!!, holder!!.mymenu)
                popupMenu.menuInflater.inflate(R.menu.menumedias, popupMenu.menu)
                popupMenu.menu.findItem(R.id.todasasmusicas).isVisible = true

                popupMenu.setOnMenuItemClickListener(
                    ParaAudiosMenuListener(
                        this@InicioActivity,
                        posts,
                        this,
                        holder,
                        position
                    )
                )
                popupMenu.show()
            }
            // Only the avatar image is loaded for audio rows, resized to 100×100 with the perfil
            // drawable on error.
            try {
                if (posts.foto != null) {
                    Picasso.get()
                        .load(posts.foto)
                        .resize(100, 100)
                        .centerCrop()
                        .error(R.drawable.perfil).into(holder.imagemperfil!!)
                }

            } catch (e: Exception) {
            }
val dadosBase=DadosBase(myContext!!)
val email=dadosBase.myDados("email")
            // Same profile flow as the video rows: the user's own email shows a toast, and any
            // other valid email gets the chat, star and channel dialog.
            holder.imagemperfil.setOnClickListener {
                try {
                    val foto = posts.foto
                    val emaildestinatario = posts.email
                    val nome = posts.nome
                    if (emaildestinatario != null && emaildestinatario.isNotEmpty() && emaildestinatario != "null") {
                        if (emaildestinatario == email) {
                            Toast.makeText(
                                myContext!!, myContext!!.getString(R.string.meu_perfil),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {

                            val intent = Intent(myContext!!, PerfilDialogo::class.java)
                            val i = Intent(intent)
                            i.putExtra("foto", foto)
                            i.putExtra("email", emaildestinatario)
                            i.putExtra("nome", nome)
                            i.putExtra("activities", "chatpublico")
                            AlertDialog.Builder(myContext!!, 2)
                                .setTitle(myContext!!.getString(R.string.alerta2))
                                .setMessage(myContext!!.getString(R.string.aviso2))
                                .setCancelable(true)
                                .setNegativeButton(myContext!!.getString(R.string.chat_privado)) { dialog, which ->

                                    val gravar = DadosBase(myContext!!)
                                    gravar.salvarDadosOutroUsuario(emaildestinatario, nome, foto)
                                    val fragmentos = FragmentosGerenciar()
                                    val efeitos = "mychatpri" + emaildestinatario.replace(" ", "")
                                    fragmentos.pegarFragmento(myContext!!,efeitos, PrivadoChatFrameLayout(),1)

                                }
                                .setNeutralButton(myContext!!.getString(R.string.sendstar)){ dialog, which ->
                                    val viewsGerenciar=ViewsGerenciar()
                                    // Star flow as in the video adapter, except the row is updated
                                    // at the position captured when this holder was bound.
                                    if(viewsGerenciar.pegarListaBoolean("${posts.id}")) {
                                        Variaveis.myBoolean!![Variaveis.paraSalvar6.getString("${posts.id}")!!.toInt()].boolean = false
                                        if(posts.star!=null) {
                                            val result= posts.star!!+1

                                            val mydatabase = "${LINK112}${posts.id}&star=${result}"
                                            val webView = WebViewPostGet()
                                            webView.webLoad(myContext!!, mydatabase)
                                            dataSet[position].star=result
                                            notifyItemChanged(position)
                                        }else {

                                            val mydatabase = "${LINK112}${posts.id}&star=1"
                                            val webView = WebViewPostGet()
                                            webView.webLoad(myContext!!, mydatabase)
                                            dataSet[position].star=1
                                            notifyItemChanged(position)
                                        }
                                        Toast.makeText(
                                            myContext!!, myContext!!.getString(R.string.realizadocomsucesso),
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                                }
                                .setPositiveButton(myContext!!.getString(R.string.canal)) { dialog, which ->
                                    Variaveis.imagemIndividual="null"
                                    Variaveis.videosIndividual="null"
                                    Variaveis.musicasIndividual="null"
                                    val gravar = DadosBase(myContext!!)
                                    gravar.salvarDadosOutroUsuario(emaildestinatario, nome, foto)
                                val fragmentos = FragmentosGerenciar()

                                    fragmentos.pegarFragmento(myContext!!,"canal", Canal(),1)

                                }
                                .create()
                                .show()
                        }
                    }
                } catch (e: Exception) {
                }
            }
            // Play flow matching the video adapter, but using posts.audio and a player height of
            // 250 px.
            holder.paraPlay.setOnClickListener {
                val adsTelaCheia = AdsTelaCheia(myContext!!)
                adsTelaCheia.loadAdsTimeline()
                var mediaPlayer: MediaPlayer? = MediaPlayer.create(myContext!!,R.raw.like)
                mediaPlayer!!.setOnCompletionListener {
                    mediaPlayer!!.release()
                    mediaPlayer=null
                }
                mediaPlayer!!.start()
                if(Variaveis.usPlayer!=null) {
                    if(Variaveis.usPlayer!!.isPlaying) {
                        Variaveis.usPlayer!!.stop()
                    }
                    Variaveis.usPlayer!!.release()
                }
                (myContext as PrinciapalActivityInicio).exoplayPrinc!!.setVisibility( View.VISIBLE)
                val exoPlayView = (myContext as PrinciapalActivityInicio).myExoplayPrinc!!
                exoPlayView.setUseController(true)
                val params = exoPlayView.layoutParams
                params.height = 250
                val exoplayer=MyExoplayer()
                val componentes: List<Componentes> = exoplayer.iniciarExoplayer(
                    myContext!!,
                    posts.audio!!
                )
                Variaveis.usPlayer =componentes[0].myPlay
                val mediaSource: MediaSource? = componentes[0].getMyMediaSource()
                exoPlayView.setPlayer(Variaveis.usPlayer)
                Variaveis.usPlayer!!.playWhenReady = true
                Variaveis.usPlayer!!.setMediaSource(mediaSource!!, true)
                Variaveis.usPlayer!!.setRepeatMode(Player.REPEAT_MODE_OFF)
                Variaveis.usPlayer!!.prepare()
                Variaveis.usPlayer!!.addListener(object : Player.Listener {
                    override fun onPlayerStateChanged(
                        playWhenReady: Boolean,
                        playbackState: Int
                    ) {
                    }

                })
                // View counter keyed by the id followed by "2". An item parsed with views 0 sends
                // "&views=1" and then shows 1.
                val viewsGerenciar=ViewsGerenciar()
                if(viewsGerenciar.pegarListaBoolean("${posts.id}2")) {
                    Variaveis.myBoolean!![Variaveis.paraSalvar6.getString("${posts.id}2")!!.toInt()].boolean = false
                }else return@setOnClickListener
                if(posts.views!=null) {
                    val result= posts.views!!+1

                    val mydatabase = "${LINK113}${posts.id}&views=${result}"
                    val webView = WebViewPostGet()
                    webView.webLoad(myContext!!, mydatabase)
                    dataSet[position].views=result
                    notifyItemChanged(position)
                }else {

                    val mydatabase = "${LINK113}${posts.id}&views=1"
                    val webView = WebViewPostGet()
                    webView.webLoad(myContext!!, mydatabase)
                    dataSet[position].views=1
                    notifyItemChanged(position)
                }

            }

        }

        override fun getItemCount(): Int {
            return dataSet.size
        }
    }


    fun pegarValorDados(){
    }

    /**
     * newInstance stores sectionNumber in the arguments Bundle under "section_number". Arguments
     * survive fragment re-creation, whereas constructor parameters would not.
     */
    companion object {
        private const val ARG_SECTION_NUMBER = "section_number"

        @JvmStatic
        fun newInstance(sectionNumber: Int): InicioActivity {
            val activity = InicioActivity()
            val bundle = Bundle()
            bundle.putInt(ARG_SECTION_NUMBER, sectionNumber)
            activity.arguments = bundle
            return activity
        }
    }


}
