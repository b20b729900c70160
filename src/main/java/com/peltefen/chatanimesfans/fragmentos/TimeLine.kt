/*
 * Shows a social feed screen with three parts: a list of posts, a strip of story avatars, and a
 * count of other users who are online, each loaded as a JSON array through its own Volley queue.
 * Posts are cached in the "postes" file, and that cache is replayed at startup before the network
 * answer arrives. Stories are cached in "stories" and read back when their request fails. The view
 * is inflated once and kept, and setup runs once per instance, guarded by root2. Paging relies on
 * the shared Variaveis.contarPosts: each load-more adds 100 to it and refetches the whole list,
 * and rodar reads up to that many entries. Stories and the online count load only through callAll,
 * which needs setup to have finished first.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.DadosOffline
import com.peltefen.chatanimesfans.LINK25
import com.peltefen.chatanimesfans.LINK50
import com.peltefen.chatanimesfans.LINK51
import com.peltefen.chatanimesfans.MenuDragable
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.adapters.FeedsAdapter
import com.peltefen.chatanimesfans.models.ModelPerfil
import com.peltefen.chatanimesfans.models.ModelPosts
import com.peltefen.chatanimesfans.salvos.DadosBase

import java.io.File
import java.util.Random

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

/**
 * A single instance keeps its inflated view and its adapters across view re-creation, so returning
 * to it does not rebuild the screen.
 */
class TimeLine : Fragment() {
    /**
     * Story entries built by rodar2; a new list replaces it on each call.
     */
    private var informations: MutableList<ModelPosts>? = null
    /**
     * Post entries built by rodar; a new list replaces it on each successful parse, and it backs
     * FeedsAdapter.
     */
    var listContents: MutableList<ModelPosts>? = null
    /**
     * Set by rodar; the scroll listener reads its item count to detect the end of the list.
     */
    internal var mFeedAdapter: RecyclerView.Adapter<*>? = null
    /**
     * One lazily created queue per request kind: queue2 serves posts, queue3 the user list and
     * queue4 stories; each is reused after its first fetch.
     */
    private var queue2: RequestQueue? = null
    private var queue3: RequestQueue? = null
    private var queue4: RequestQueue? = null
    /**
     * Online-user counter that rodar22 resets and then increments.
     */
    private var contarUsers: Int? = 0
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Assigned in onAttach; every fetch, file read and fragment switch uses it, so those calls
     * need the fragment attached.
     */
    internal lateinit var myContext: Context
    private var contar: Int? = 0
    /**
     * Posts list; recyclerView2 holds the stories, which are filled only by myDatabase2.
     */
    internal lateinit var recyclerView: RecyclerView
     private lateinit var recyclerView2: RecyclerView

    /**
     * Visible until the first post list has been shown, either from the cache or from the network.
     */
    internal var progresso : ProgressBar? = null
    private lateinit var menu: ImageView
    private lateinit var addstore: ImageView
    private lateinit var botoes: LinearLayout
    private lateinit var appbar: AppBarLayout

    private lateinit var myToolbar: LinearLayout
    private lateinit var botaoadd: FloatingActionButton
    internal lateinit var sweep : SwipeRefreshLayout
    /**
     * Inflated view kept so onCreateView inflates the layout only once per instance.
     */
    private var root1: View? = null
    /**
     * Non-null once setup has run, so listeners, animations and fetches are not registered twice
     * when the activity is re-created.
     */
    private var root2: View? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }
    /**
     * Captures the context early, because onActivityCreated and the network callbacks read
     * myContext.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.myContext = context

    }
    /**
     * Looks up the views in root1, shows cached posts and starts a network fetch, then wires the
     * drawer button, the navigation buttons and pull-to-refresh.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (root2 == null) {
            root2 = root1

            // view is root1 here, so each lookup targets the kept layout; a missing id makes the
            // non-null cast throw.
            sweep = view?.findViewById<View>(R.id.swipe) as SwipeRefreshLayout
            recyclerView = view?.findViewById<View>(R.id.recyclerView) as RecyclerView
            recyclerView2 = view?.findViewById<View>(R.id.myRecycleView) as RecyclerView
            progresso = view?.findViewById<View>(R.id.progresso2) as ProgressBar?

            botaoadd = view?.findViewById<View>(R.id.botaoadd) as FloatingActionButton
            addstore = view?.findViewById<View>(R.id.addstore) as ImageView
            menu = view?.findViewById<View>(R.id.menuver) as ImageView

            mediaPlayer = MediaPlayer.create(context, R.raw.double_pop2)
            botoes = view?.findViewById<View>(R.id.outrosbotoes) as LinearLayout
            myToolbar = view?.findViewById<View>(R.id.myToolbar) as LinearLayout

            botoes.startAnimation(AnimationUtils.loadAnimation(context, R.anim.perfil2))
            addstore.startAnimation(AnimationUtils.loadAnimation(context, R.anim.perfil2))

            appbar = view?.findViewById<View>(R.id.appbar) as AppBarLayout

            // This instance is captured by the scroll listener, which uses it to find the last
            // fully visible row.
            val linearLayoutManager = LinearLayoutManager(
                this.view?.context
            )


            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // dy is positive only on a downward scroll.
                    if (dy > 0) {
                        // Loading more fires only on a downward scroll when the last item is
                        // fully visible. Each trigger adds 100 to the shared count
                        // and refetches the whole list with the larger size. For example, 100
                        // becomes 200.
                        if (linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1 == mFeedAdapter!!.itemCount) {
                            Variaveis.contarPosts = Variaveis.contarPosts!! + 100
                            myDatabase(myContext, recyclerView, progresso!!)
                        }
                    }
                }
            })

            // Items are laid out top to bottom, with the first post at the top.
            linearLayoutManager.reverseLayout = false
            linearLayoutManager.stackFromEnd = false
            recyclerView.layoutManager = linearLayoutManager

            // The cached posts are drawn first so the list is not empty while the request is in
            // flight; a missing or unreadable cache is ignored and leaves the spinner showing.
            try {
                val naopostar = myContext.filesDir.toString() + "/postes.json"
                val arquivoviaapi = File(naopostar)
                if (arquivoviaapi.exists()) {
                    val dados = DadosOffline()
                    val estajogo = dados.lerFile("postes", myContext)
                    rodar(estajogo, recyclerView, myContext)
                    progresso!!.visibility = View.GONE
                }


            } catch (_: Exception) {
            }

            // The thread only hands the work back to the UI thread, so myDatabase is called on the
            // main thread; the cast requires the view's context to be an Activity.
            val thread = Thread {
                (this@TimeLine.view?.context as Activity).runOnUiThread(Runnable {
                    try {
                        myDatabase(myContext, recyclerView, progresso!!)
                    } catch (e: Exception) {
                    }
                })
            }
            thread.start()


            // The app bar and the add button stay hidden; the store button, the online button and
            // the custom toolbar are shown instead.
            appbar.visibility = View.GONE
            botaoadd.visibility = View.GONE
            addstore.visibility = View.VISIBLE

            // Toggles the shared drawer from the left edge; it does nothing while
            // MenuDragable.drawer is unset.
            menu.setOnClickListener {
                if (MenuDragable.drawer != null) {
                    if (MenuDragable.drawer!!.isDrawerOpen(GravityCompat.START)) {
                        MenuDragable.drawer!!.closeDrawer(GravityCompat.START)
                    } else {
                        MenuDragable.drawer!!.openDrawer(GravityCompat.START)
                    }
                }
            }


            // Opens StatusPosts under the tag "postes" through FragmentosGerenciar.
            addstore.setOnClickListener(View.OnClickListener {
                val gerenciar = FragmentosGerenciar()
                gerenciar.pegarFragmento(myContext,"postes", StatusPosts(),1)
            })

            botoes.visibility = View.VISIBLE
            // Variaveis.myTagName is set to "online" before the switch to PessoasOnline.
            botoes.setOnClickListener(View.OnClickListener {
                Variaveis.myTagName = "online"
                val gerenciar = FragmentosGerenciar()
                gerenciar.pegarFragmento(myContext,"online", PessoasOnline(),1)
            })

            myToolbar.visibility = View.VISIBLE




            // Waits four seconds on a coroutine, then posts to the layout's UI thread to refetch
            // posts; the spinner is cleared as soon as the fetch is queued, not when its response
            // arrives.
            sweep.setOnRefreshListener {
                GlobalScope.launch {
                    delay(4000) // Delay de 4 seg
                    sweep.post(Runnable {
                        myDatabase(myContext, recyclerView, progresso!!)
                        sweep.isRefreshing = false
                    })
                }
            }
        }
    }
    /**
     * Loads the online count, the stories and the posts; requireView throws without a view, and
     * progresso must already be set by onActivityCreated.
     */
    fun callAll(){
        val root = requireView()
        pegarValorDados(root)
        myDatabase2(recyclerView2)
        myDatabase(myContext,recyclerView,progresso!!)
    }
    /**
     * Returns the same kept view on every call, so state such as adapters and scroll position
     * survives.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (root1 == null) {
            root1 = inflater.inflate(R.layout.activity_main1, container, false)
        }
        return root1
    }

    override fun onResume() {
        super.onResume()
    }
    /**
     * The page size is appended to the URL, for example 200 gives LINK50 followed by "200". On
     * success the response overwrites the "postes" cache, rebuilds the list and hides the bar; the
     * empty error listener leaves the current list as it is.
     */
    fun myDatabase(context: Context, recyclerView: RecyclerView, progressBar: ProgressBar) {
        val link = LINK50 + Variaveis.contarPosts
        if (queue2 == null) {
            queue2 = Volley.newRequestQueue(context)
        }
        val jsonArrayRequest = JsonArrayRequest(
                Request.Method.GET, link, null,
                { response ->
                    val dados = DadosOffline()
                    dados.gravarFile("postes", response.toString(), context)
                    rodar(response.toString(), recyclerView, context)
                    progressBar.visibility = View.GONE
                }
        ) { }
        // Gives a 10-second timeout with one retry, and the multiplier of 1 keeps the retry at 10
        // seconds.
        jsonArrayRequest.retryPolicy = DefaultRetryPolicy(10000, 1, 1f)
        queue2!!.add(jsonArrayRequest)
    }

    /**
     * Parses the posts into ModelPosts, dropping authors found in the blocked-users data, then
     * installs a new FeedsAdapter.
     */
    fun rodar(dados: String, recyclerView: RecyclerView, context: Context) {
        try {
            val resultado = JSONArray(dados)
            val tamanho = resultado.length()

            listContents = ArrayList(1)


            // The loop runs contarPosts times instead of the array length, so indices past the end
            // throw and are skipped by the inner catch. For example, a count of 200 with 150
            // results skips indices 150 to 199.
            for (i in 0 until Variaveis.contarPosts!!) {
                try {
                    val registros = ModelPosts()
                    registros.email = resultado.getJSONObject(i).optString("email")
                    registros.video = resultado.getJSONObject(i).optString("video")

                    val bloueados = DadosOffline()
                    // The blocked-users file is read again for every entry.
                    val bloqueadosLidos = bloueados.lerFile("bloueadosusers", myContext)
                    val myemail = registros.email

                    // An entry is kept only if its email is not found in the blocked data and is
                    // neither empty nor the text "null".
                    if (!bloqueadosLidos.contains(myemail!!) && registros.email != null && registros.email != "" && registros.email != "null") {

                        registros.nome = resultado.getJSONObject(i).optString("nome")
                        registros.foto = resultado.getJSONObject(i).optString("foto")
                        registros.imagem = resultado.getJSONObject(i).optString("imagem")
                        registros.emaildestinatario = resultado.getJSONObject(i).optString("emaildestinatario")
                        registros.mensagem = resultado.getJSONObject(i).optString("mensagem")
                        // toInt throws on an empty or non-numeric field, which drops the whole
                        // post through the inner catch.
                        registros.emojinlike = resultado.getJSONObject(i).optString("emojinlike").toInt()
                        registros.emojindislike = resultado.getJSONObject(i).optString("emojindislike").toInt()
                        registros.emojincoracao = resultado.getJSONObject(i).optString("emojincoracao").toInt()
                        registros.emojinzangado = resultado.getJSONObject(i).optString("emojinzangado").toInt()
                        registros.emojinrindo = resultado.getJSONObject(i).optString("emojinrindo").toInt()
                        registros.emojinolhocora = resultado.getJSONObject(i).optString("emojinolhocora").toInt()
                        registros.comentarios = resultado.getJSONObject(i).optString("comentarios").toInt()
                        registros.id = resultado.getJSONObject(i).optString("id").toInt()

                        registros.minhafoto = resultado.getJSONObject(i).optString("minhafoto")
                        registros.likesotacoins = resultado.getJSONObject(i).optString("likesotacoins")
                        registros.meunome = resultado.getJSONObject(i).optString("meunome")

                        registros.fonte = if (resultado.getJSONObject(i).optString("fonte") != null) resultado.getJSONObject(i).optString(
                                "fonte"
                        ) else "font/arial.ttf"


                        registros.audio = resultado.getJSONObject(i).optString("audio")
                        registros.videothumbnail = resultado.getJSONObject(i).optString("videothumbnail")
                        registros.criado = resultado.getJSONObject(i).optString("criado")
                        registros.idpost = resultado.getJSONObject(i).optString("idpost")
                        registros.mensagemcomparti = resultado.getJSONObject(i).optString("mensagemcomparti")

                        registros.ads = resultado.getJSONObject(i).optString("ads")
                        registros.descricao =
                                resultado.getJSONObject(i).optString("descricao")

                        listContents!!.add(registros)
                    }
                } catch (_: Exception) {
                }
            }


            // After a load-more, the list jumps to the first index of the newest block, so a count
            // of 300 scrolls to 200; with a count of 100 it scrolls to the top.
            if (Variaveis.contarPosts == null || Variaveis.contarPosts != 100) {
                recyclerView.scrollToPosition(Variaveis.contarPosts!! - 100)
            } else {
                recyclerView.scrollToPosition(0)
            }


        } catch (_: Exception) {
        }

        // This sits in its own try so the adapter is still rebuilt if parsing failed early; when
        // the JSONArray constructor throws, listContents keeps its previous list.
        try {
            mFeedAdapter = FeedsAdapter(listContents!!, context)
            recyclerView.adapter = mFeedAdapter
            mFeedAdapter!!.notifyDataSetChanged()
        } catch (_: Exception) {
        }
    }
    /**
     * Requests the user list from LINK51 and passes it to rodar22, which updates the online
     * counter in the given view.
     */
    fun pegarValorDados(view: View) {
        val link2 = LINK51
        if (queue3 == null) {
            queue3 = Volley.newRequestQueue(this.context)
        }
        val jsonArrayRequest = JsonArrayRequest(
                Request.Method.GET, link2, null,
                { response ->
                    val estajogo = response.toString()
                    rodar22(estajogo, view)
                }
        ) {
            try {
                val dados = DadosOffline()
                val estajogo = dados.lerFile("usuarios", myContext)
            } catch (_: Exception) {
            }
        }

        jsonArrayRequest.retryPolicy = DefaultRetryPolicy(10000, 1, 1f)
        queue3!!.add(jsonArrayRequest)
    }
    /**
     * Counts users whose "modo" is "online" and whose email differs from the locally stored one.
     * For example, three online entries, one of them the local user, show 2.
     */
    fun rodar22(dados: String, view: View) {
        val variaveisbase =  DadosBase(myContext)
        val email = variaveisbase.myDados("email")
        contarUsers = 0
        val resultado = JSONArray(dados)
        val tamanho = resultado.length()
        for (i in 0 until tamanho) {
            val jsonObject: JSONObject = resultado.getJSONObject(i)
            try {
                val modeloperfil = ModelPerfil()
                modeloperfil.email = jsonObject.optString("email")
                modeloperfil.pontos = jsonObject.optString("modo")
                if (modeloperfil.email != email && modeloperfil.pontos == "online") {
                    contarUsers = contarUsers!! + 1

                    // The label changes only when the count rises, so with nobody online it keeps
                    // its previous text.
                    view.findViewById<TextView>(R.id.pessoas).text = contarUsers.toString()
                }
            } catch (_: Exception) {
            }


        }
    }
    /**
     * Requests 50 stories from LINK25. On success it renders them and then overwrites the
     * "stories" cache; on failure it renders the cached file if one exists.
     */
    fun myDatabase2(recyclerView: RecyclerView) {
        val link = LINK25 + "50"
        if (queue4 == null) {
            queue4 = Volley.newRequestQueue(this.context)
        }
        val jsonArrayRequest = JsonArrayRequest(
                Request.Method.GET, link, null,
                { response ->
                    val estajogo = response.toString()

                    rodar2(estajogo, recyclerView)

                    val dados = DadosOffline()
                    dados.gravarFile("stories", response.toString(), myContext)
                }
        ) {
            try {
                val naopostar = myContext.filesDir.toString() + "/stories.json"
                val arquivoviaapi = File(naopostar)
                if (arquivoviaapi.exists()) {
                    val dados = DadosOffline()
                    val estajogo = dados.lerFile("stories", myContext)
                    rodar2(estajogo, recyclerView)
                }


            } catch (_: Exception) {
            }
        }
        jsonArrayRequest.retryPolicy = DefaultRetryPolicy(10000, 1, 1f)
        queue4!!.add(jsonArrayRequest)
    }
    /**
     * Parses the stories with the same blocked-user and empty-email filter as rodar, then gives
     * recyclerView a new RecipeAdapterStatus.
     */
    fun rodar2(dados: String, recyclerView: RecyclerView) {
        try {

            val resultado = JSONArray(dados)
            val tamanho = resultado.length()

            informations = ArrayList<ModelPosts>(1)

            for (i in 0 until tamanho) {
                try {
                    val registros = ModelPosts()

                    registros.email = resultado.getJSONObject(i).optString("email")

                    val bloueados = DadosOffline()
                    val bloqueadosLidos = bloueados.lerFile("bloueadosusers", myContext)
                    val myemail = registros.email


                    if (bloqueadosLidos.contains(myemail!!) || registros.email == null || registros.email == "") {
                    } else {

                        if (registros.email!!.isEmpty()) {
                        } else {
                            if (registros.email != "null") {

                                registros.nome = resultado.getJSONObject(i).optString("nome")
                                registros.foto = resultado.getJSONObject(i).optString("foto")
                                registros.imagem = resultado.getJSONObject(i).optString("imagem")
                                registros.email = resultado.getJSONObject(i).optString("email")
                                registros.mensagem = resultado.getJSONObject(i).optString("mensagem")
                                // A non-numeric id throws here and drops the story through the
                                // inner catch.
                                registros.id = resultado.getJSONObject(i).optString("id").toInt()
                                registros.audio = resultado.getJSONObject(i).optString("audio")
                                registros.comentarios2 = resultado.getJSONObject(i).optString("comentarios")
                                registros.likes = resultado.getJSONObject(i).optString("likes")
                                registros.video = resultado.getJSONObject(i).optString("video")
                                registros.visualizados = resultado.getJSONObject(i).optString("visualizados")


                                informations!!.add(registros)
                            }
                        }
                    }

                } catch (_: Exception) {
                }
            }

            recyclerView.adapter = RecipeAdapterStatus(informations!!)

        } catch (_: Exception) {
        }
    }
    /**
     * Binds each story as a round avatar with a like counter and a border colour.
     */
    inner class RecipeAdapterStatus(private var dataSet: List<ModelPosts>) :
            RecyclerView.Adapter<RecipeAdapterStatus.ViewHolder>() {

        // Provide a reference to the views for each data item
        // Complex data items may need more than one view per item, and
        // you provide access to all the views for a data item in a view holder
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val quadro: RelativeLayout
            val foto: RoundedImageView
            val contar : Button
            init {
                quadro = v.findViewById(R.id.quadro)

                foto = v.findViewById(R.id.foto)
                contar = v.findViewById(R.id.contar)
            }

        }

        // Create new views (invoked by the layout manager)
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            // Create a new view.
            val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.para_status, viewGroup, false)

            return ViewHolder(v)
        }
        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
            val registros = dataSet[position]
            // Every bind replays the entry animation, including rows that were recycled during
            // scrolling.
            val amin = AnimationUtils.loadAnimation(this@TimeLine.context, R.anim.enter_from_bottom)
            viewHolder.quadro.startAnimation(amin)

            // likes holds a JSON array, and the counter shows its length, so a value of ["x","y"]
            // shows 2; if parsing fails, the counter keeps its earlier visibility.
            if(registros.likes != null && registros.likes != ""){
                try{
                    val cont = JSONArray(registros.likes)
                    viewHolder.contar.text =  cont.length().toString()
                    viewHolder.contar.visibility = View.VISIBLE
                }catch (e : Exception){}
            }else{
                viewHolder.contar.visibility = View.GONE
            }




            // Plays the pop sound on a fresh player, releases it when playback ends, then opens
            // StatusVer under the tag "verstatus".
            viewHolder.quadro.setOnClickListener(View.OnClickListener {
                val mediaPlayer = MediaPlayer.create(this@TimeLine.context, R.raw.double_pop2)
                mediaPlayer.start()
                mediaPlayer.setOnCompletionListener {
                    mediaPlayer.release()
                }
                val gerenciar = FragmentosGerenciar()
                gerenciar.pegarFragmento(myContext,"verstatus",StatusVer(),1)
            })

            // Six picks from these sixteen hex digits form "#RRGGBB", which parseColor always
            // accepts. A new colour is chosen on every bind, so a row's border changes whenever it
            // is rebound.
            val json = JSONArray("[\"a\",\"b\",\"c\",\"d\",\"e\",\"f\",\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\",\"7\",\"8\",\"9\"]")
            val partes =
                "${json.get(Random().nextInt(json.length()))}" +
                "${json.get(Random().nextInt(json.length()))}" +
                "${json.get(Random().nextInt(json.length()))}" +
                "${json.get(Random().nextInt(json.length()))}" +
                "${json.get(Random().nextInt(json.length()))}" +
                "${json.get(Random().nextInt(json.length()))}"
            viewHolder.foto.setBorderColor(Color.parseColor("#${partes}"))

            // The avatar is decoded at 100 by 100 pixels in ARGB_8888.
            Glide.with(this@TimeLine.myContext).load(registros.foto).format(DecodeFormat.PREFER_ARGB_8888).override(100,100).into(viewHolder.foto)
        }
        // Return the size of your dataset (invoked by the layout manager)
        override fun getItemCount(): Int {
            return dataSet.size
        }
    }

    /**
     * newInstance stores the section number in the arguments bundle under ARG_SECTION_NUMBER.
     */
    companion object {
        @JvmStatic
        fun newInstance(sectionNumber: Int): TimeLine {
            val fragment = TimeLine()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, sectionNumber)
            fragment.arguments = args
            return fragment
        }
        private const val ARG_SECTION_NUMBER = "section_number"
    }

}
