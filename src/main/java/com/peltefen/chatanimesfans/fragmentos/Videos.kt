/*
 * Shows a grid of video posts fetched from a server as a JSON array over Volley. It saves the last
 * general-feed response to a local file and replays that file when a request fails. onCreateView
 * supplies the root view, onActivityCreated does the one-time setup and the first fetch, and
 * pegarValorDados sends its result to rodar, which rebuilds listContents and attaches a new
 * ParaVideosAdapter; rodarPage appends further pages to the same list. The adapter binds each
 * post, opens a profile dialog that can send a star, and plays the video in the activity's shared
 * player kept in Variaveis.usPlayer. Star and view increments happen only when a flag looked up
 * through ViewsGerenciar is set, and that flag is then cleared. Other code shares state through
 * Variaveis and through the static views in the companion object.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.StrictMode
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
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
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.Player
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.AdmobNewView
import com.peltefen.chatanimesfans.AdsTelaCheia
import com.peltefen.chatanimesfans.DadosOffline
import com.peltefen.chatanimesfans.MyExoplayer
import com.peltefen.chatanimesfans.LINK93
import com.peltefen.chatanimesfans.LINK109
import com.peltefen.chatanimesfans.LINK112
import com.peltefen.chatanimesfans.LINK113
import com.peltefen.chatanimesfans.PerfilDialogo
import com.peltefen.chatanimesfans.PrinciapalActivityInicio
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.abretro.NotificarApp
import com.peltefen.chatanimesfans.models.ModelPosts
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.FundoImagem

import io.github.rockerhieu.emojicon.EmojiconTextView

import java.util.ArrayList

import kotlin.jvm.internal.Ref

import org.json.JSONArray

/**
 * Every method dereferences myContext with !!, so none of them may run before onAttach has stored
 * the context.
 */
class Videos : Fragment() {


    /**
     * Loading indicator for extra pages; rodarPage hides it when a page arrives, including an
     * empty one.
     */
    internal var wait: LinearLayout? = null

    var fundoImagemView: ImageView? = null
    private var fundoImagem: FundoImagem? = null

    private var mFeedAdapter: RecyclerView.Adapter<*>? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Backing list shared by reference with the adapter: rodar clears and refills it, while
     * rodarPage only appends, so appended items appear once they are notified.
     */
    internal var listContents: MutableList<ModelPosts>? = ArrayList(1)
    private var progresso: ProgressBar? = null
    private var url: String? = null
    /**
     * Cache file name, set to "videosfiles" on each fetch; the error listener reads the same file
     * back.
     */
    private var nomeFile: String? = null

    /**
     * Created lazily on the first fetch and reused for every refresh after that.
     */
    private var queue2:RequestQueue? = null
    private var jsonString6: String? = null
    private var jsonStr5: String? = null
    private var jsonStr52: String? = null
    private var pewquisar: String = ""
    /**
     * Page size appended to the request URL; the shown code never changes it from 100.
     */
    private var contarPosts: Int? = 100

    /**
     * root1 is set in onCreateView; root2 copies it the first time onActivityCreated runs, and
     * while it is non-null the setup block is skipped.
     */
    private var root1: View? = null
    private var root2: View? = null

    //camera
    private val CAMERA_REQUEST = 1888
    /**
     * Camera permission request code; its result comes back to this fragment because the
     * fragment's requestPermissions is used.
     */
    private val MY_CAMERA_PERMISSION_CODE = 100
    /**
     * Storage permission request code; it goes through ActivityCompat with the host activity, so
     * the activity receives the result.
     */
    private val MY_PERMISSIONS_REQUEST = 1
    internal var myContext: Context? = null
    /**
     * Becomes true on the first successful network response; after that, onResume stops
     * refetching.
     */
    private var paraLoadFiles: Boolean = false

    /**
     * Replaces the process-wide thread policy with one that permits every operation, so StrictMode
     * no longer flags disk or network work on the main thread.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
    }

    /**
     * Requests CAMERA on API 23 and above when it is not granted, then WRITE_EXTERNAL_STORAGE when
     * that is not granted; whatever the rationale check returns, the same storage request is made.
     */
    fun permissaoexternalStorage(){
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (myContext!!.checkSelfPermission(
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED)
        ) {

            requestPermissions(arrayOf(Manifest.permission.CAMERA), MY_CAMERA_PERMISSION_CODE)
        }

        if (ActivityCompat.checkSelfPermission(
                myContext!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED)
        {
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    MY_PERMISSIONS_REQUEST
                )
            } else {
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    MY_PERMISSIONS_REQUEST
                )
            }
        }
    }


    /**
     * Builds the request URL and starts one GET; both outcomes end in rodar, which replaces the
     * whole list. Example: with videosIndividual null and contarPosts 100, the URL is LINK93
     * followed by "100"; otherwise it is LINK109 followed by "100&email=" and the stored other
     * user's email.
     */
    fun pegarValorDados() {

        if(Variaveis.videosIndividual == null) {
            url = LINK93 + contarPosts

        }else{
            var dados =  DadosBase(myContext!!).dadosOutroUsuarioPegar("email")
            url = "$LINK109$contarPosts&email=$dados"

        }

        nomeFile = "videosfiles"

        if(queue2 == null){
            queue2 = Volley.newRequestQueue(myContext!!)
        }
        // The success listener drops the response when the fragment is not visible, so a late
        // reply cannot rebuild a list on a screen that has gone.
        val req = JsonArrayRequest(Request.Method.GET, url, null,
            Response.Listener{response: JSONArray ->
                Log.e("RESPONSES", this.isVisible.toString() )
                if(!this.isVisible){
                    return@Listener
                }
                paraLoadFiles = true

                // Only the general feed, where musicasIndividual is null, is written to the cache
                // file, so a per-user list never overwrites the cached general feed.
                if(Variaveis.musicasIndividual == null) {
                    var offline  = DadosOffline()
                    offline.gravarFile(nomeFile!!, response.toString(), myContext!!)
                }

                val responsed = response.toString()
                rodar(responsed)

            }, Response.ErrorListener { error: VolleyError? ->

                try {
                    var offline = DadosOffline()
                    rodar(offline.lerFile(nomeFile!!, myContext!!))
                } catch (e: Exception) { }

            })

        // Volley's DefaultRetryPolicy: 10000 ms timeout, one retry, and backoff multiplier 1.0,
        // which doubles the timeout to 20000 ms for the retry, so the cache fallback can take
        // about 30 s.
        req.retryPolicy = DefaultRetryPolicy(10000, 1, 1.0f)
        queue2!!.add(req)

    }






        /**
         * Clears listContents first, then parses the array, builds one ModelPosts per element and
         * installs a fresh adapter, which also resets the scroll position.
         */
        fun rodar(dados: String ){

                listContents!!.clear()
                try {


                val jsonArray = JSONArray(dados)
                jsonArray.length()

                var nomes: String? = ""
                var fotos: String? = ""
                // When musicasIndividual is set, the stored other user's name and photo are read
                // once here, and every post in the list shows them instead of the per-entry
                // values.
                if (Variaveis.musicasIndividual!= null){
                    nomes =  DadosBase(myContext!!).dadosOutroUsuarioPegar("nome")

                }
                if (Variaveis.musicasIndividual!= null){
                    fotos =  DadosBase(myContext!!).dadosOutroUsuarioPegar("foto")

                }

                for (i in 0 until jsonArray.length()) {
                    // Each element has its own try: a missing or non-integer count field makes
                    // toInt throw, and only that element is left out.
                    try {
                        val modelFeed = ModelPosts()
                        val json_data = jsonArray.getJSONObject(i)
                        modelFeed.email = (json_data.optString("email"))

                        if (Variaveis.musicasIndividual == null) {
                            modelFeed.nome = (json_data.optString("nome"))
                            modelFeed.foto = (json_data.optString("foto"))
                        }else{
                            modelFeed.nome = nomes
                            modelFeed.foto = fotos
                        }

                        modelFeed.imagem = (json_data.optString("imagem"))
                        modelFeed.emaildestinatario= (json_data.optString("emaildestinatario"))
                        val emojin = json_data.optString("emojinlike")
                        modelFeed.emojinlike = emojin.toInt()
                        val emojinzdi = json_data.optString("emojindislike")
                        modelFeed.emojindislike = emojinzdi.toInt()
                        val emojinco = json_data.optString("emojincoracao")
                        modelFeed.emojincoracao = emojinco.toInt()
                        val emojinzan = json_data.optString("emojinzangado")
                        modelFeed.emojinzangado = emojinzan.toInt()
                        val emojinrindo = json_data.optString("emojinrindo")
                        modelFeed.emojinrindo = emojinrindo.toInt()
                        modelFeed.likesotacoins = (json_data.optString("likesotacoins"))
                        val emojinolhocora = json_data.optString("emojinolhocora")
                        modelFeed.emojinolhocora= emojinolhocora.toInt()
                        val c = json_data.optString("comentarios")
                        modelFeed.comentarios =  c.toInt()

                        // These two fields always hold the literal text "null" for posts built
                        // here.
                        modelFeed.minhafoto = ("null")
                        modelFeed.meunome = ("null")

                        modelFeed.descricao = (json_data.optString("descricao"))
                        modelFeed.audio = (json_data.optString("audio"))

                        modelFeed.video = (json_data.optString("video"))

                        modelFeed.videothumbnail = (json_data.optString("videothumbnail"))

                        modelFeed.criado = (json_data.optString("criado"))
                        modelFeed.idpost = (json_data.optString("idpost"))

                        modelFeed.mensagemcomparti = (json_data.optString("mensagemcomparti"))
                        // optInt returns 0 when the key is absent or not numeric, so these three
                        // fields are never null for posts parsed here.
                        modelFeed.views = json_data.optInt("views")
                        modelFeed.star = json_data.optInt("star")
                        modelFeed.id = json_data.optInt("id")

                        listContents!!.add(modelFeed)

                    } catch (e: Exception) {

                    }
                }
            }catch (e: Exception){}
            // Runs even if parsing failed, so a bad response still shows an empty grid and hides
            // the progress bar; if the views are not bound yet, the exception is swallowed.
            try {

            mFeedAdapter = ParaVideosAdapter(myContext!!, listContents!!)
            recyclerView!!.adapter = mFeedAdapter
            mFeedAdapter!!.notifyDataSetChanged()
            progresso!!.visibility = View.GONE
            }catch (e: Exception){}


    }

    /**
     * Appends another page to listContents without clearing it; an empty array only hides the wait
     * indicator.
     */
    fun rodarPage(dados: String){


        try {
            val jsonArray = JSONArray(dados)
            if(jsonArray.length() == 0){
                wait!!.visibility = View.GONE
            }else {

                jsonArray.length()

                var nomes: String? = ""
                var fotos: String? = ""
                if (Variaveis.musicasIndividual != null) {
                     nomes = DadosBase(myContext!!).dadosOutroUsuarioPegar("nome")

                }
                if (Variaveis.musicasIndividual != null) {
                     fotos = DadosBase(myContext!!).dadosOutroUsuarioPegar("foto")

                }

                for (i in 0 until jsonArray.length()) {
                    try {

                        jsonArray.getJSONObject(i).optString("video")

                        val modelFeed = ModelPosts()
                        val json_data = jsonArray.getJSONObject(i)
                        modelFeed.email = (json_data.optString("email"))

                        if (Variaveis.musicasIndividual == null) {
                            modelFeed.nome = (json_data.optString("nome"))
                            modelFeed.foto = (json_data.optString("foto"))

                        } else {
                            modelFeed.nome = nomes
                            modelFeed.foto = fotos
                        }
                        modelFeed.imagem = (json_data.optString("imagem"))
                        modelFeed.emaildestinatario = (json_data.optString("emaildestinatario"))
                        val emojin = json_data.optString("emojinlike")
                        modelFeed.emojinlike = emojin.toInt()
                        val emojinzdi = json_data.optString("emojindislike")
                        modelFeed.emojindislike = emojinzdi.toInt()
                        val emojinco = json_data.optString("emojincoracao")
                        modelFeed.emojincoracao = emojinco.toInt()
                        val emojinzan = json_data.optString("emojinzangado")
                        modelFeed.emojinzangado = emojinzan.toInt()
                        val emojinrindo = json_data.optString("emojinrindo")
                        modelFeed.emojinrindo = emojinrindo.toInt()
                        modelFeed.likesotacoins = (json_data.optString("likesotacoins"))
                        val emojinolhocora = json_data.optString("emojinolhocora")
                        modelFeed.emojinolhocora = emojinolhocora.toInt()
                        val c = json_data.optString("comentarios")
                        modelFeed.comentarios = c.toInt()

                        modelFeed.minhafoto = ("null")
                        modelFeed.meunome = ("null")

                        modelFeed.descricao = (json_data.optString("descricao"))
                        modelFeed.audio = (json_data.optString("audio"))

                        modelFeed.video = (json_data.optString("video"))

                        modelFeed.videothumbnail = (json_data.optString("videothumbnail"))

                        modelFeed.criado = (json_data.optString("criado"))
                        modelFeed.idpost = (json_data.optString("idpost"))

                        modelFeed.mensagemcomparti = (json_data.optString("mensagemcomparti"))
                        modelFeed.views = json_data.optInt("views")
                        modelFeed.star = json_data.optInt("star")
                        modelFeed.id = json_data.optInt("id")
                        listContents!!.add(modelFeed)
                        // Inserts one item at a time at the last index, for example at index 20
                        // when the list grows to 21. If rodar has not attached an adapter yet, the
                        // !! throws after the add, so the item stays in the list but no insert is
                        // announced.
                        recyclerView!!.adapter!!.notifyItemInserted(this.listContents!!.size - 1)

                    } catch (e: Exception) {

                    }
                }
                wait!!.visibility = View.GONE

            }

        }catch (e: Exception){}


    }

    /**
     * Builds an AdmobNewView with the stored context and loads its ad; called once, at the end of
     * the first setup.
     */
    fun loadAds(){

        var ads =  AdmobNewView(myContext!!)
        ads.loadAds()
    }

    /**
     * Stores the host context for later use by the fetch, parse and adapter code.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        myContext = context

    }

    /**
     * All setup sits inside the root2 guard, so listeners and the first fetch are installed only
     * once per fragment instance, even if this callback runs again.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if(root2 == null){
            root2 = root1



        permissaoexternalStorage()

            // These views are stored in static companion fields, so whichever instance ran setup
            // last owns them.
            addmais = view?.findViewById(R.id.addposts2)
            fundoImagem = FundoImagem(myContext!!)

            fundoImagemView = view?.findViewById<View>(R.id.fundoImagem) as ImageView
            // Background image URI saved by FundoImagem under "fundo". When it is absent, a
            // default image is loaded and saved, so later runs take the Uri.parse branch.
            val posi = fundoImagem!!.dadosUsuario.get("fundo")

            if (posi == null) {
                Glide.with(this).load("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg").into(fundoImagemView!!)
                fundoImagem!!.salvarUsuarioPreferencia("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")

            } else {
                Glide.with(this).load(Uri.parse(posi)).into(fundoImagemView!!)
            }



            expandirRecy = view?.findViewById(R.id.expandirRecy)
            mostrarComentarios = view?.findViewById(R.id.mostrarComentarios)
            voltar = view?.findViewById(R.id.voltar)
            // The back button only hides the comments panel; it does not change the list.
            voltar!!.setOnClickListener{
                mostrarComentarios!!.visibility = View.GONE
            }



            this.wait = view?.findViewById(R.id.wait)
            recyclerView = view?.findViewById(R.id.recyclerView)
            progresso = view?.findViewById(R.id.progresso2)

            val llm = LinearLayoutManager(myContext!!)
            llm.reverseLayout = false
            llm.stackFromEnd = false

            val widthDivider = 180f
            // The column count comes from Utility.calculateNoOfColumns with a width divider of
            // 180, and the grid manager, not llm, is the one attached.
            val numberOfColumns : Int = Utility.calculateNoOfColumns(view?.context!!, widthDivider)
            val gridLayoutManager = GridLayoutManager(myContext!!, numberOfColumns)
            recyclerView!!.layoutManager = gridLayoutManager

            // Blocks a new page request until the previous one has been delivered
            var stackFromend = Ref.ObjectRef<Boolean>()
            stackFromend.element = true

            // The listener gets the grid manager, this fragment and the shared flag box; the box
            // starts true before the first fetch.
            recyclerView!!.addOnScrollListener(VideosScrollListener(gridLayoutManager, this, stackFromend))

            pegarValorDados()


            val swipe = view?.findViewById<View>(R.id.swipe) as SwipeRefreshLayout
            // Pull-to-refresh reruns the full fetch. The spinner is cleared after a fixed 4000 ms,
            // whether or not the response has arrived by then.
            swipe.setOnRefreshListener {

                pegarValorDados()
                Handler().postDelayed(Runnable { swipe.setRefreshing(false) }, 4000)

            }

        loadAds()


   }
   }


    /**
     * Static state: these references outlive any single fragment and are shared by every instance
     * of it.
     */
    companion object {
        var addmais: FloatingActionButton? = null
        var expandirRecy: RecyclerView? = null
        var mostrarComentarios: LinearLayout? = null
        var voltar: Button? = null
        @JvmStatic
        var comentarPosts: Boolean? = true
        var parafechar: Boolean? = true

        private const val ARG_SECTION_NUMBER = "section_number"
        /**
         * Factory that stores the section number in the arguments Bundle under ARG_SECTION_NUMBER.
         */
        fun newInstance(sectionNumber: Int): Videos {
            val fragment = Videos()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, sectionNumber)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Inflates activity_main2 as root1, but returns the view that ViewsGerenciar.pegarLista gives
     * for "videos".
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root1 = inflater.inflate(R.layout.activity_main2, container, false)

        var box = ViewsGerenciar()
        var view = box.pegarLista("videos", root1!!)
        var parentDaCadeiraDeGamer = view!!.parent
        // If that view is still attached to a parent, it is detached, the "videos" key is removed
        // from Variaveis.paraSalvar5, and the lookup runs again; Android throws when a view that
        // already has a parent is added to another one.
        if (parentDaCadeiraDeGamer != null) {
            val viewGrp = parentDaCadeiraDeGamer as ViewGroup
            viewGrp.removeView(view)
            Variaveis.paraSalvar5.remove("videos")
            box = ViewsGerenciar()
            view = box.pegarLista("videos", root1!!)
        }

        return view

    }

    override fun onResume() {
        super.onResume()

        Log.e("ACTIVER", paraLoadFiles.toString() )

        // Refetches on every resume until one network response has succeeded; responses served
        // from the cache leave the flag false.
        if(!paraLoadFiles){
            pegarValorDados()

        }



    }

    fun addposts(v: View) {
    }

    /**
     * Inner class, so it uses the fragment's myContext and getString as well as its own context
     * field.
     */
    inner class ParaVideosAdapter(internal var context: Context?, internal var dataSet: List<ModelPosts>?) : RecyclerView.Adapter<ParaVideosAdapter.ViewHolder>() {

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            var views: TextView?
            var star: TextView?
            var paraPlay: ImageButton?
            var lixeira: ImageButton?
            var imagemperfil: RoundedImageView?
            var foto: RoundedImageView?
            var nome: EmojiconTextView?
            var progresso: ProgressBar?
            var quadro: RelativeLayout?
            var mymenu: ImageView?
            var quantidade: EmojiconTextView?


            init {
                views = v.findViewById(R.id.views)
                mymenu = v.findViewById(R.id.mymenu)
                star = v.findViewById(R.id.star)
                foto = v.findViewById<View>(R.id.perfilImagem) as RoundedImageView
                imagemperfil = v.findViewById(R.id.imagemperfil)
                paraPlay = v.findViewById(R.id.paraPlay)
                quadro  =  v.findViewById<View>(R.id.amigosPerfil) as RelativeLayout
                nome  = v.findViewById<View>(R.id.online) as EmojiconTextView
                lixeira = v.findViewById<View>(R.id.excluir) as ImageButton
                quantidade = v.findViewById<View>(R.id.quantidade) as EmojiconTextView
                progresso = v.findViewById<View>(R.id.progresso) as ProgressBar


            }
        }

        /**
         * The count comes from the shared list, so inserts made by rodarPage are counted as soon
         * as they are added.
         */
        override fun getItemCount(): Int {
            return dataSet!!.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.onlinevideos, parent, false)
            return ViewHolder(v)
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.foto!!.cornerRadius = 10f
            holder.paraPlay!!.visibility = View.VISIBLE

            // Reads the post by absoluteAdapterPosition; the click handlers below also write
            // through that index.
            val posts = dataSet!![holder.absoluteAdapterPosition]

            // A null view count is shown as 0 after the localized label.
            if(posts.views == null){
                holder.views!!.text = myContext!!.getString(R.string.paraviews)+": "+"0"
            }else{
                holder.views!!.text = myContext!!.getString(R.string.paraviews)+": "+posts.views

            }

            // The star count is shown after a fixed symbol prefix, with 0 when star is null.
            if(posts.star == null){
                holder.star!!.setText("\uD83C\uDF1F 0")
            }else{
                holder.star!!.setText("\uD83C\uDF1F "+posts.star)
            }

            if(posts.nome != null){
                holder.nome!!.setText(posts.nome)
            }else{
                holder.nome!!.setText("No Name")
            }



            holder.mymenu!!.setOnClickListener {
                var popupMenu = PopupMenu(myContext, holder.mymenu!!)
                popupMenu.menuInflater.inflate(R.menu.menumedias, popupMenu.menu)

                // VideoMenuClickListener receives the adapter, the post, the fragment and the
                // holder, so it can act on this row.
                popupMenu.setOnMenuItemClickListener(VideoMenuClickListener(this, posts, this@Videos, holder))
                popupMenu.show()
                }


            try {
                Glide.with(context!!)
                    .load(posts.foto)
                    .override(100, 100)
                    .error(R.drawable.perfil)
                    .into(holder.imagemperfil!!)

                // Thumbnail at 300x300, center-cropped, with the fetched source data cached on
                // disk. The listener hides the row's spinner on success and on failure, and
                // returning false lets Glide still set the bitmap or the error drawable.
                Glide.with(context!!)
                    .asBitmap()
                    .load(posts.videothumbnail)
                    .override(300, 300)
                    .centerCrop()
                    .error(R.drawable.videos2)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                            holder.progresso!!.visibility = View.GONE
                            return false
                        }

                        override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            holder.progresso!!.visibility = View.GONE
                            return false
                        }
                    })
                    .into(holder.foto!!)

            } catch (e: Exception) {
            }

            // The signed-in user's email, read once per bind, is compared with the poster's email
            // when the profile image is clicked.
            val meuEmail = DadosBase(context!!).myDados("email")

            holder.imagemperfil!!.setOnClickListener {

                try {
                    val foto = posts.foto
                    val email = posts.email
                    val nome = posts.nome
                    // Needs a non-empty email that is not the literal "null"; tapping your own
                    // post only shows a toast.
                    if (email!!.length > 0 && email != "null") {
                        if (email == meuEmail) {
                            Toast.makeText(context, getString(R.string.meu_perfil), Toast.LENGTH_SHORT).show()
                        } else {

                            val intent = Intent(Intent(context, PerfilDialogo::class.java))
                            intent.putExtra("foto", foto)
                            intent.putExtra("email", email)
                            intent.putExtra("nome", nome)
                            intent.putExtra("activities", "chatpublico")


                            val alert = AlertDialog.Builder(context, 2)
                                .setTitle(getString(R.string.alerta2))
                                .setMessage(this@Videos.getString(R.string.aviso2))
                                .setCancelable(true)
                                .setNegativeButton(
                                    getString(R.string.chat_privado)
                                ) { di, i ->

                                    DadosBase(context!!).salvarDadosOutroUsuario(email, nome, foto)

                                    // Chat fragment tag: spaces are removed from the email and
                                    // "mychatpri" is added in front, so "a b@x" becomes
                                    // "mychatpriab@x".
                                    val firstname = email.replace(" ", "")
                                    val myname = "mychatpri$firstname"
                                    var manager = FragmentosGerenciar()
                                    manager.pegarFragmento(myContext!!, myname, PrivadoChatFrameLayout(), 1)

                                }
                                .setNeutralButton(
                                    getString(R.string.sendstar)
                                ) { dialog: DialogInterface, id: Int ->

                                    var box = ViewsGerenciar()
                                    // A star is sent only when the flag stored under the post id
                                    // is true; the Boolean in Variaveis.myBoolean at the index
                                    // paraSalvar6 holds for that id is then set to false. View
                                    // counting uses the separate key id + "2".
                                    var parar = box.pegarListaBoolean(posts.id.toString())
                                    if(parar){

                                        Variaveis.myBoolean!![Variaveis.paraSalvar6.getString(posts.id.toString())!!.toInt()].boolean = false

                                        if(posts.star != null){

                                            // Example: star 4 becomes 5, sent as LINK112 + id +
                                            // "&star=5". The local copy is updated as well, and
                                            // the row is rebound.
                                            val persons = posts.star!! +1
                                            val url ="$LINK112${posts.id}&star=$persons"
                                            WebViewPostGet().webLoad(context!!, url)
                                            dataSet!![holder.absoluteAdapterPosition].star = persons
                                            notifyItemChanged(position)
                                        }else{

                                            val url ="$LINK112${posts.id}&star=1"
                                            WebViewPostGet().webLoad(context!!, url)
                                            dataSet!![holder.absoluteAdapterPosition].star = 1
                                            notifyItemChanged(position)
                                        }

                                        // Sends a notification addressed to the post owner's email
                                        // after the star request has been issued.
                                        NotificarApp().iniciarNoti(myContext!!, "", posts.email!!, "")
                                        Toast.makeText(context, this@Videos.getString(R.string.realizadocomsucesso), Toast.LENGTH_LONG).show()

                                    }
                                }
                                .setPositiveButton(
                                    getString(R.string.canal)
                                ) { dialog: DialogInterface, id: Int ->

                                    Variaveis.imagemIndividual = "null"
                                    // Setting these markers to the non-null text "null" switches
                                    // pegarValorDados to the per-user URL and rodar to the stored
                                    // name and photo.
                                    Variaveis.videosIndividual = "null"
                                    Variaveis.musicasIndividual = "null"
                                    DadosBase(context!!).salvarDadosOutroUsuario(email, nome, foto)

                                    var manager = FragmentosGerenciar()
                                    manager.pegarFragmento(myContext!!, "canal", Canal(), 1)

                                }.create()

                            alert.show()
                        }
                    }
                } catch (e: Exception) {
                }
            }

            // Row tint: verde while the id + "2" flag is false and branco2 while it is true. The
            // play handlers clear this same flag, so a counted post turns verde when it is
            // rebound.
            var box = ViewsGerenciar()
            var parar = box.pegarListaBoolean(posts.id.toString() + "2")
           if(!parar){

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.quadro!!.backgroundTintList = ColorStateList.valueOf(context!!.resources.getColor(R.color.verde))
                }
           }else{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.quadro!!.backgroundTintList = ColorStateList.valueOf(context!!.resources.getColor(R.color.branco2))
                }

            }



            holder.paraPlay!!.setOnClickListener {

                // Each play click shows a full-screen ad and plays a short sound; the sound's
                // MediaPlayer releases itself when it finishes.
                AdsTelaCheia(myContext!!).loadAdsTimeline()

                var mp: MediaPlayer? = MediaPlayer.create(context, R.raw.like)
                mp!!.setOnCompletionListener {
                    mp!!.release()
                    mp = null
                }
                mp!!.start()

                // The previous shared player is stopped and released before being replaced, so
                // only one player from this code is alive at a time.
                if(Variaveis.usPlayer != null) {
                    if (Variaveis.usPlayer!!.isPlaying) {
                        Variaveis.usPlayer!!.stop()

                    }
                    Variaveis.usPlayer!!.release()
                }

                (context as PrinciapalActivityInicio).exoplayPrinc!!.visibility= View.VISIBLE

                // Shows the activity's player view with controls and sets its height to 500
                // pixels; this needs the context to be PrinciapalActivityInicio, or the cast
                // throws.
                val myExoplayPrinc = (context as PrinciapalActivityInicio).myExoplayPrinc!!
                myExoplayPrinc.setUseController(true)
                myExoplayPrinc.layoutParams.height = 500

                // iniciarExoplayer returns a list whose first element holds both the player and
                // the media source for the video.
                val play = MyExoplayer().iniciarExoplayer(myContext!!, posts.video!!)

                Variaveis.usPlayer = play[0].myPlay
                val media = play[0].myMediaSource

                myExoplayPrinc.player = Variaveis.usPlayer
                Variaveis.usPlayer!!.playWhenReady = true
                // The media source is set with position reset and then prepared; playWhenReady was
                // already true, so playback starts as soon as it is ready.
                Variaveis.usPlayer!!.setMediaSource(media!!, true)
                Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                Variaveis.usPlayer!!.prepare()

                Variaveis.usPlayer!!.addListener(object : Player.Listener {
                    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    }

                })
                Variaveis.fecharvideoaudio = false



                var box = ViewsGerenciar()
                var parar = box.pegarListaBoolean(posts.id.toString()+"2")
                // The view count is raised once, while the id + "2" flag is true. Example: views 7
                // sends LINK113 + id + "&views=8" and stores 8 locally.
                if(parar){
                    Variaveis.myBoolean!![Variaveis.paraSalvar6.getString(posts.id.toString()+"2")!!.toInt()].boolean = false
                    if(posts.views != null){

                        val persons = posts.views!! +1
                        val url ="$LINK113${posts.id}&views=$persons"
                        WebViewPostGet().webLoad(context!!, url)
                        dataSet!![holder.absoluteAdapterPosition].views = persons
                        notifyItemChanged(position)
                    }else{

                        val url ="$LINK113${posts.id}&views=1"
                        WebViewPostGet().webLoad(context!!, url)
                        dataSet!![holder.absoluteAdapterPosition].views = 1
                        notifyItemChanged(position)
                    }
                }


            }


            // Repeats the play button's sequence step by step, so tapping the thumbnail also plays
            // the video and counts a view; a change to one handler has to be made in both.
            holder.foto!!.setOnClickListener {

                AdsTelaCheia(myContext!!).loadAdsTimeline()

                var mp: MediaPlayer? = MediaPlayer.create(context, R.raw.like)
                mp!!.setOnCompletionListener {
                    mp!!.release()
                    mp = null
                }
                mp!!.start()

                if(Variaveis.usPlayer != null) {
                    if (Variaveis.usPlayer!!.isPlaying) {
                        Variaveis.usPlayer!!.stop()

                    }
                    Variaveis.usPlayer!!.release()
                }

                (context as PrinciapalActivityInicio).exoplayPrinc!!.visibility= View.VISIBLE

                val myExoplayPrinc = (context as PrinciapalActivityInicio).myExoplayPrinc!!
                myExoplayPrinc.setUseController(true)
                myExoplayPrinc.layoutParams.height = 500

                val play = MyExoplayer().iniciarExoplayer(myContext!!, posts.video!!)

                Variaveis.usPlayer = play[0].myPlay
                val media = play[0].myMediaSource

                myExoplayPrinc.player = Variaveis.usPlayer
                Variaveis.usPlayer!!.playWhenReady = true
                Variaveis.usPlayer!!.setMediaSource(media!!, true)
                Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                Variaveis.usPlayer!!.prepare()

                Variaveis.usPlayer!!.addListener(object : Player.Listener {
                    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    }

                })
                Variaveis.fecharvideoaudio = false



                var box = ViewsGerenciar()
                var parar = box.pegarListaBoolean(posts.id.toString()+"2")
                if(parar){
                    Variaveis.myBoolean!![Variaveis.paraSalvar6.getString(posts.id.toString()+"2")!!.toInt()].boolean = false
                    if(posts.views != null){

                        val persons = posts.views!! +1
                        val url ="$LINK113${posts.id}&views=$persons"
                        WebViewPostGet().webLoad(context!!, url)
                        dataSet!![holder.absoluteAdapterPosition].views = persons
                        notifyItemChanged(position)
                    }else{

                        val url ="$LINK113${posts.id}&views=1"
                        WebViewPostGet().webLoad(context!!, url)
                        dataSet!![holder.absoluteAdapterPosition].views = 1
                        notifyItemChanged(position)
                    }
                }
            }

        }






    }



}
