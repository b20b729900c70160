/*
 * Shows a grid of audio posts: it fetches them as a JSON array over Volley, turns each entry into
 * a ModelPosts and binds them through the inner ParaAudioAdapter. One-time setup in
 * onActivityCreated loads the stored background, wires swipe-to-refresh and a scroll listener,
 * loads ads and calls pegarValorDados. pegarValorDados chooses the global feed or one user's feed
 * from Variaveis.musicasIndividual, caches the global response to a file and falls back to that
 * file on error. rodar replaces the list and adapter, while rodarPage appends to the same list.
 * Row taps play audio in the host activity's shared player or open a profile dialog.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.Manifest
import android.app.AlertDialog
import android.content.Context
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
import android.view.LayoutInflater
import android.view.MenuItem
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
import com.peltefen.chatanimesfans.LINK22
import com.peltefen.chatanimesfans.LINK110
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

import io.github.rockerhieu.emojicon.EmojiconEditText
import io.github.rockerhieu.emojicon.EmojiconTextView

import kotlin.jvm.internal.Ref

import org.json.JSONArray

class Musicas : Fragment() {
    /**
     * Loading indicator that rodarPage hides once a page has been appended or an empty page
     * arrives.
     */
    var wait: LinearLayout? = null;
    private var recyclerView: RecyclerView? = null;
    private  var progresso: ProgressBar?=null;
    private var exitText: EmojiconEditText?=null;
    private var fundoImagem: FundoImagem?=null;
    /**
     * Becomes true only after a response is received while the fragment is visible; until then
     * onResume keeps calling pegarValorDados.
     */
    private var paraLoadFiles: Boolean?=false;
    var fundoImagemView: ImageView? = null
    private var email: String? = "255661"
    private var conatar: Int? = 0
    private var pewquisar: String? = ""
    /**
     * The same list object is handed to ParaAudioAdapter, so items that rodarPage adds show up in
     * the adapter without creating a new one.
     */
    var listContents: MutableList<ModelPosts>?=ArrayList(1)
    private var mFeedAdapter: RecyclerView.Adapter<*>?=null
    /**
     * Number appended to the feed URL; with the default 100, the global request becomes LINK22
     * followed by "100".
     */
    private var contarPosts: Int? = 100
    private var url: String? = null
    var myContext: Context?=null;

    /**
     * root1 holds the view inflated in onCreateView; root2 is copied from it on the first
     * onActivityCreated, so the one-time setup is skipped on later calls.
     */
    private var root1: View?=null;
    private var root2: View?=null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A permitAll thread policy stops StrictMode from flagging disk or network access on the
        // main thread for the rest of the process.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
    }



    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept so later callbacks can use the context without calling requireContext; most uses
        // force-unwrap it with !!.
        myContext= context;

    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState);
        // Guards the whole setup, so listeners, ads and the first fetch are set up once per
        // fragment instance even if onActivityCreated runs again.
        if (root2==null){
            root2=root1

        permissaoexternalStorage();
        // The companion's static views are assigned here, so any code that reads them sees the
        // views of the most recently set-up instance.
        addmais= view?.findViewById(R.id.addposts2);

            fundoImagem= FundoImagem(myContext!!);
            fundoImagemView = view?.findViewById<View>(R.id.fundoImagem) as ImageView;
            // A background stored under the "fundo" key takes precedence; when none is stored, the
            // fixed image is shown and saved, so later runs take the else branch.
            val fotoUser: String? = fundoImagem!!.dadosUsuario["fundo"];
            if (fotoUser==null) {

                Glide.with(this).load("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
                    .into(fundoImagemView!!);

                fundoImagem!!.salvarUsuarioPreferencia("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg");
            }else{
                Glide.with(this).load(Uri.parse(fotoUser))
                    .into(fundoImagemView!!);
            }
        expandirRecy= view?.findViewById(R.id.expandirRecy);
        mostrarComentarios= view?.findViewById(R.id.mostrarComentarios);
        voltar= view?.findViewById(R.id.voltar);
        // The back button only hides the comments panel and leaves the list untouched.
        voltar!!.setOnClickListener {
            mostrarComentarios!!.visibility= View.GONE
        }
            recyclerView= view?.findViewById(R.id.recyclerView);
            wait= view?.findViewById(R.id.wait);
            progresso= view?.findViewById(R.id.progresso2);
            var linearLayout= LinearLayoutManager(myContext!!);
            linearLayout.reverseLayout=false
            linearLayout.stackFromEnd= false ;

            // The column count comes from Utility with a 180 argument and sizes the
            // GridLayoutManager that the scroll listener also receives.
            var mNoOfColumns = Utility.calculateNoOfColumns(
                myContext!!,
                180F
            );
            var layout=GridLayoutManager(myContext!!,mNoOfColumns);
            recyclerView!!.layoutManager = layout;
            // A mutable box lets MusicasScrollListener and this fragment share one Boolean; it
            // starts as true.
            val pararLoadData = Ref.ObjectRef<Boolean>()
            pararLoadData.element = true
            recyclerView!!.addOnScrollListener(MusicasScrollListener(layout, this, pararLoadData))
            val swiprelayout= view?.findViewById<View>(R.id.swipe) as SwipeRefreshLayout;
            // A pull reloads the feed, and the spinner is cleared after a fixed 4000 ms whether or
            // not the request has finished.
            swiprelayout.setOnRefreshListener {
                pegarValorDados();

                Handler().postDelayed({swiprelayout.isRefreshing=false},4000)
            }

            loadAds();

            pegarValorDados();
        }
    }

    fun addposts(v: View) {
        var mp: MediaPlayer? = MediaPlayer.create(myContext!!, R.raw.double_pop2)
        mp!!.setOnCompletionListener(MediaPlayer.OnCompletionListener {
            mp!!.release()
            mp = null
        })
    }
    private var nomeFile:String? =null;

    /**
     * Builds the feed URL, runs the request, and renders either the response or the cached copy
     * through rodar.
     */
    fun pegarValorDados() {

        // A null musicasIndividual means the global feed; any non-null value, including the
        // literal "null" string set by the channel button, selects the single-user feed filtered
        // by the email stored by DadosBase.
        if (Variaveis.musicasIndividual==null){
            url = LINK22+contarPosts
        }else{
            val dadosBase= myContext?.let {DadosBase(it)}
            val userUsukarioAtual= dadosBase!!.dadosOutroUsuarioPegar("email");
            url = LINK110+contarPosts+"&email="+userUsukarioAtual

        }

          nomeFile="musicasfile";
            val queue: RequestQueue = Volley.newRequestQueue(myContext!!)
            val jsonArrayRequest = JsonArrayRequest(
                Request.Method.GET, url, null,
                Response.Listener { response ->

                    if (isVisible){
                     paraLoadFiles=true;
                    // Only the global feed is written to "musicasfile", so the cache always holds
                    // the most recent global response.
                    if (Variaveis.musicasIndividual==null){
                    var dadosOFF=DadosOffline();
                    dadosOFF.gravarFile(nomeFile!!,response.toString(),myContext!!)
                    }
                        rodar(response.toString());

                    }


                },
                Response.ErrorListener {
                    try {
                        var dadosOFF=DadosOffline();
                        var dados=dadosOFF.lerFile(this.nomeFile!!,myContext!!);
                        rodar(dados);

                    }catch (e:Exception){}
                })
            // Sets a 10 000 ms timeout, one retry and a backoff multiplier of 1.0, so a failing
            // request gives up after about two attempts.
            jsonArrayRequest.retryPolicy = DefaultRetryPolicy(10000, 1, 1.0f)
            queue.add(jsonArrayRequest)
        }

    private var jsonStr5:String? = null;
    private var jsonString6:String? = null;
    private var jsonStr52:String? = null;


    /**
     * Appends one page of posts to the existing list and notifies each insertion separately, so
     * rows already shown keep their state.
     */
    fun rodarPage(dados:String){
        try {
            val jsonarray = JSONArray(dados)
            val jsonarrayLength = jsonarray.length()
            // An empty array only hides the wait indicator, which marks the end of the available
            // data.
            if (jsonarrayLength==0){
               wait!!.visibility=View.GONE;
                return;
            }

            var nomePegarForaIndividual="";
            // In single-user mode the name and photo come from the stored other-user record rather
            // than from each JSON entry, because every post belongs to that user.
            if (Variaveis.musicasIndividual!= null){
                val dadosBase= myContext?.let {DadosBase(it)}
                nomePegarForaIndividual=dadosBase!!.dadosOutroUsuarioPegar("nome");

            }
            var fotoPegarForaIndividual="";
            if (Variaveis.musicasIndividual!= null){
                val dadosBase= myContext?.let {DadosBase(it)}
                fotoPegarForaIndividual=dadosBase!!.dadosOutroUsuarioPegar("foto");
            }


            for (index in 0 until jsonarrayLength) {
                // Each entry has its own try, so a bad record is skipped without stopping the rest
                // of the page.
                try {
                    val jsonObject3 = jsonarray.getJSONObject(index)
                    val audio = jsonObject3.optString("audio");
                    val modelposts = ModelPosts()
                    modelposts.email= jsonObject3.optString("email");
                    if (Variaveis.musicasIndividual== null){
                    modelposts.nome= jsonObject3.optString("nome");
                    modelposts.foto= jsonObject3.optString("foto");
                    }else {
                        modelposts.nome= nomePegarForaIndividual;
                        modelposts.foto= fotoPegarForaIndividual;

                    }
                    modelposts.imagem= jsonObject3.optString("imagem");
                    modelposts.emaildestinatario= jsonObject3.optString("emaildestinatario");
                    // optString returns "" for a missing key, and "".toInt() throws, so an entry
                    // that lacks any of these counters is skipped; for example, "12" becomes 12.
                    modelposts.emojinlike=jsonObject3.optString("emojinlike").toInt()
                    modelposts.emojindislike=jsonObject3.optString("emojindislike").toInt()
                    modelposts.emojincoracao=jsonObject3.optString("emojincoracao").toInt()
                    modelposts.emojinzangado=jsonObject3.optString("emojinzangado").toInt()

                    modelposts.likesotacoins= jsonObject3.optString("likesotacoins");


                    modelposts.emojinrindo=jsonObject3.optString("emojinrindo").toInt()
                    modelposts.emojinolhocora=jsonObject3.optString("emojinolhocora").toInt()

                    modelposts.comentarios=jsonObject3.optString("comentarios").toInt()
                    // These fields are set to the literal text "null" rather than to a null
                    // reference.
                    modelposts.minhafoto= "null"
                    modelposts.meunome= "null"
                    modelposts.descricao= jsonObject3.optString("descricao");
                    modelposts.audio= jsonObject3.optString("audio");
                    modelposts.video= "null"
                    modelposts.videothumbnail= jsonObject3.optString("videothumbnail");
                    modelposts.criado= jsonObject3.optString("criado");
                    modelposts.idpost= jsonObject3.optString("idpost");
                    modelposts.mensagemcomparti= jsonObject3.optString("mensagemcomparti");
                    // optInt yields 0 for a missing or non-numeric value, so views, star and id
                    // never make the entry fail.
                    modelposts.views= jsonObject3.optInt("views");
                    modelposts.star= jsonObject3.optInt("star");
                    modelposts.id= jsonObject3.optInt("id");
                    listContents!!.add(modelposts)
                  // The new item is always the last one, so its position is size minus one; for
                  // example, 100 existing items put it at index 100.
                  val posicao = listContents!!.size - 1;
                  recyclerView!!.adapter!!.notifyItemInserted(posicao)

                }catch (e:Exception){}

            }
            wait!!.visibility=View.GONE;

        }catch (e:Exception){}
    }

    /**
     * Replaces the whole list with the parsed posts and attaches a new adapter; it is used for the
     * first load, refreshes and the offline fallback.
     */
    fun rodar(dados:String){
        // The list is cleared before parsing, so unparseable data leaves an empty grid rather than
        // the old one.
        listContents!!.clear();
        try {
            val jsonarray = JSONArray(dados)
            val jsonarrayLength = jsonarray.length()
            var nomePegarForaIndividual="";
            if (Variaveis.musicasIndividual!= null){
                val dadosBase= myContext?.let {DadosBase(it)}
                nomePegarForaIndividual=dadosBase!!.dadosOutroUsuarioPegar("nome");

            }
            var fotoPegarForaIndividual="";
            if (Variaveis.musicasIndividual!= null){
                val dadosBase= myContext?.let {DadosBase(it)}
                fotoPegarForaIndividual=dadosBase!!.dadosOutroUsuarioPegar("foto");
            }


            for (index in 0 until jsonarrayLength) {
                try {
                    val jsonObject3 = jsonarray.getJSONObject(index)
                    val audio = jsonObject3.optString("audio");
                    val modelposts = ModelPosts()
                    modelposts.email= jsonObject3.optString("email");
                    // Parsing matches rodarPage field by field; a change to the post format must
                    // be made in both places.
                    if (Variaveis.musicasIndividual== null){
                        modelposts.nome= jsonObject3.optString("nome");
                        modelposts.foto= jsonObject3.optString("foto");
                    }else {
                        modelposts.nome= nomePegarForaIndividual;
                        modelposts.foto= fotoPegarForaIndividual;

                    }
                    modelposts.imagem= jsonObject3.optString("imagem");
                    modelposts.emaildestinatario= jsonObject3.optString("emaildestinatario");
                    modelposts.emojinlike=jsonObject3.optString("emojinlike").toInt()
                    modelposts.emojindislike=jsonObject3.optString("emojindislike").toInt()
                    modelposts.emojincoracao=jsonObject3.optString("emojincoracao").toInt()
                    modelposts.emojinzangado=jsonObject3.optString("emojinzangado").toInt()

                    modelposts.likesotacoins= jsonObject3.optString("likesotacoins");


                    modelposts.emojinrindo=jsonObject3.optString("emojinrindo").toInt()
                    modelposts.emojinolhocora=jsonObject3.optString("emojinolhocora").toInt()

                    modelposts.comentarios=jsonObject3.optString("comentarios").toInt()
                    modelposts.minhafoto= "null"
                    modelposts.meunome= "null"
                    modelposts.descricao= jsonObject3.optString("descricao");
                    modelposts.audio= jsonObject3.optString("audio");
                    modelposts.video= "null"
                    modelposts.videothumbnail= jsonObject3.optString("videothumbnail");
                    modelposts.criado= jsonObject3.optString("criado");
                    modelposts.idpost= jsonObject3.optString("idpost");
                    modelposts.mensagemcomparti= jsonObject3.optString("mensagemcomparti");
                    modelposts.views= jsonObject3.optInt("views");
                    modelposts.star= jsonObject3.optInt("star");
                    modelposts.id= jsonObject3.optInt("id");
                    listContents!!.add(modelposts)



                }catch (e:Exception){}

            }

        }catch (e:Exception){}
        // A new adapter is built over the same list each time, which also resets the
        // RecyclerView's item state.
        try {

            mFeedAdapter=ParaAudioAdapter(myContext!!,listContents!!)
            recyclerView!!.adapter=mFeedAdapter
                mFeedAdapter!!.notifyDataSetChanged()
            progresso!!.visibility=View.GONE;

        }catch (e:Exception){}

    }


    /**
     * Asks for the camera permission on API 23 and above when it is not granted, then for storage
     * write access when that is not granted.
     */
    fun permissaoexternalStorage(){

         // Android 6.0 or above version

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val permission1 = myContext!!.checkSelfPermission(Manifest.permission.CAMERA)

                if (permission1 != PackageManager.PERMISSION_GRANTED) {

                    // The fragment's own requestPermissions is used here, so the result is
                    // delivered to this fragment with code 100.
                    requestPermissions(
                        arrayOf( Manifest.permission.CAMERA),
                        MY_CAMERA_PERMISSION_CODE)

                }
            }

            val permissionCheck = ActivityCompat.checkSelfPermission(myContext!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // Whether or not a rationale should be shown, the same storage request with code 1
                // is sent through the activity, and the method returns.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) {
                    ActivityCompat.requestPermissions(
                        requireActivity(),
                        arrayOf( Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        MY_PERMISSIONS_REQUEST)
                    return
                }else{
                    ActivityCompat.requestPermissions(
                        requireActivity(),
                        arrayOf( Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        MY_PERMISSIONS_REQUEST)
                    return
                }
            }

    }


    private val CAMERA_REQUEST = 1888
    private val MY_CAMERA_PERMISSION_CODE = 100
    private val MY_PERMISSIONS_REQUEST = 1

    fun loadAds() {


                // Ads are loaded through AdmobNewView, which is bound to the host activity;
                // requireActivity throws if the fragment is detached.
                val admobNewView=AdmobNewView(requireActivity());
                admobNewView.loadAds();



    }

    /**
     * Binds each ModelPosts to a row that shows view and star counts, the author's name and
     * avatar, and a play image, and attaches all row click behaviour.
     */
    inner class ParaAudioAdapter(var context: Context?, var dataSet: List<ModelPosts>?):
        RecyclerView.Adapter<ParaAudioAdapter.ViewHolder>() {



        /**
         * Looks up all row views once per holder; the casts with "as" throw if the layout lacks
         * one of these ids or uses another type.
         */
        inner class ViewHolder(v: View): RecyclerView.ViewHolder(v) {
            var views: TextView? = v.findViewById<TextView>(R.id.views);
            var mymenu: ImageView? = v.findViewById<ImageView>(R.id.mymenu);
            var star: TextView? = v.findViewById<TextView>(R.id.star);
            var foto: RoundedImageView? = v.findViewById<View>(R.id.perfilImagem) as RoundedImageView;
            var imagemperfil: RoundedImageView? = v.findViewById<RoundedImageView>(R.id.imagemperfil);
            var quadro: RelativeLayout? = v.findViewById<View>(R.id.amigosPerfil) as RelativeLayout;
            var nome: EmojiconTextView? = v.findViewById<View>(R.id.online) as EmojiconTextView;
            var lixeira: ImageButton? = v.findViewById<View>(R.id.excluir) as ImageButton;
            var quantidade: EmojiconTextView? = v.findViewById<View>(R.id.quantidade) as EmojiconTextView;
            var progresso: ProgressBar? = v.findViewById<View>(R.id.progresso) as ProgressBar;


        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val layout=R.layout.onlinevideos;
            val adapterLayout = LayoutInflater.from(parent.context)
                .inflate(layout, parent, false)
            return ViewHolder(adapterLayout)
        }
        override fun getItemCount(): Int {
            return dataSet!!.size
        }
        /**
         * The post is read at absoluteAdapterPosition, while the position argument is kept in the
         * listeners and passed to notifyItemChanged.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.foto!!.setCornerRadius(10F);
            val post = dataSet!![holder.absoluteAdapterPosition];
            // A missing count is shown as 0; otherwise the label reads, for example, the views
            // string followed by ": 15".
            if (post.views==null){
                holder.views!!.text= myContext!!.getString(R.string.paraviews) + ": 0"

            }else{
                holder.views!!.text= myContext!!.getString(R.string.paraviews) + ": "+post.views
            }
            if (post.star==null){
                holder.star!!.text= "\uD83C\uDF1F 0"
            }else{
                holder.star!!.text= "\uD83C\uDF1F "+post.star
            }
            if (post.nome!=null){
                holder.nome!!.setText(post.nome);
            }else{

                holder.nome!!.setText("No Name");

            }


            // The popup's item handling is delegated to ParaAudioMenuItemClickListener, which
            // receives the adapter, the post, the fragment, the holder and the bound position.
            holder.mymenu!!.setOnClickListener {
                val popupMenu: PopupMenu = PopupMenu(myContext, holder.mymenu!!)
                popupMenu.menuInflater.inflate(R.menu.menumedias, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener(ParaAudioMenuItemClickListener(this, post, this@Musicas, holder, position))
                popupMenu.show()

            }
            try{
                // The avatar is downsampled to 100×100, and the perfil drawable is shown if
                // loading fails.
                Glide.with(context!!).load(post.foto).override(100,100).error(R.drawable.perfil)
                    .into(holder.imagemperfil!!);




                // The tile always shows the fixed play drawable, 300×300 and centre-cropped, with
                // the raw data cached on disk.
                Glide.with(context!!)
                    .asBitmap()
                    .load(R.drawable.play)
                    .override(300,300)
                    .centerCrop()
                    .error(R.drawable.videos2)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .listener(object : RequestListener<Bitmap> {
                        // The row spinner is hidden on failure as well as on success; returning
                        // false lets Glide still set the error or loaded image on the view.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            holder.progresso!!.visibility = View.GONE
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap?,
                            model: Any?,
                            target: Target<Bitmap>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            holder.progresso!!.visibility = View.GONE
                            return false
                        }
                    })

                    .into(holder.foto!!)
            }catch (e:Exception){

            }

            // The current user's email is read once per bind, so the avatar click can tell the
            // user's own posts from others'.
            val emailuser= DadosBase(context!!).myDados("email");

            holder.imagemperfil!!.setOnClickListener {
                try {

                    val imagemperfil=post.foto;
                    val emailinicio=post.email;
                    val nome=post.nome;

                    // Posts with an empty email or the literal "null" ignore the tap; the user's
                    // own posts only show a toast.
                    if (emailinicio!!.isNotEmpty() && emailinicio!="null"){
                            if (emailinicio==emailuser){
                                Toast.makeText(context,getString(R.string.meu_perfil), Toast.LENGTH_SHORT).show()

                            }else{

                                val intent= Intent(
                                    Intent(context, PerfilDialogo::class.java)
                                )
                                intent.putExtra("foto",imagemperfil);
                                intent.putExtra("email",emailinicio);
                                intent.putExtra("nome",nome);
                                intent.putExtra("activities","chatpublico");


                                // The dialog offers three actions on the tapped author: private
                                // chat, send a star, or open the author's channel.
                                val alterDialog= AlertDialog.Builder(context, 2);

                                alterDialog.setTitle(getString(R.string.alerta2));
                                alterDialog.setMessage(getString(R.string.aviso2))
                                alterDialog.setCancelable(true)
                                alterDialog.setNegativeButton(
                                    getString(R.string.chat_privado)
                                ) { dialogInterface, i ->



                                    val dadosbase= DadosBase(context!!)
                                    dadosbase.salvarDadosOutroUsuario(emailinicio,nome,imagemperfil);
                                    // The chat key is "mychatpri" plus the author's email with
                                    // spaces removed; for example, "ana lu@x" gives
                                    // "mychatprianalu@x".
                                    val emailuser="mychatpri"+emailinicio!!.replace(" ","");
                                    val frag=FragmentosGerenciar();
                                    frag.pegarFragmento(myContext!!,emailuser,PrivadoChatFrameLayout(),1);
                                }



                                // A star is sent only while ViewsGerenciar still reports a true
                                // flag for the post id; the flag is then set to false, so later
                                // presses do nothing.
                                alterDialog.setNeutralButton(getString(R.string.sendstar)) { dialog, which ->

                                    val vierVarias=ViewsGerenciar();
                                    if (vierVarias.pegarListaBoolean(post.id.toString())){
                                        Variaveis.myBoolean!![Variaveis.paraSalvar6.getString(post.id.toString())!!.toInt()].setBoolean(false);

                                        if (post.star!=null){
                                            // The count is raised locally and on the server; for
                                            // example, 4 stars sends star=5, stores 5 in the list
                                            // and redraws the row.
                                            val views= post.star!!+1;
                                            WebViewPostGet().webLoad(context!!,LINK112+post.id+"&star="+views);
                                            dataSet!![holder.absoluteAdapterPosition].star=views;
                                            notifyItemChanged(position);
                                        }else{
                                            WebViewPostGet().webLoad(context!!,LINK112+post.id+"&star=1");
                                            dataSet!![holder.absoluteAdapterPosition].star=1;
                                            notifyItemChanged(position);
                                        }
                                        // After the star is recorded, the author is notified
                                        // through NotificarApp and a success toast is shown.
                                        val note= NotificarApp();
                                        note.iniciarNoti(myContext!!,"",post.email!!,"");
                                        Toast.makeText(context,getString(R.string.realizadocomsucesso),Toast.LENGTH_LONG).show()

                                    }


                                }


                                // The literal string "null" makes all three Individual values
                                // non-null, so this feed, once reloaded, takes the single-user
                                // branch for the author saved just below.
                                alterDialog.setPositiveButton(getString(R.string.canal)) { dialog, which ->
                                    Variaveis.imagemIndividual="null";
                                    Variaveis.videosIndividual="null";
                                    Variaveis.musicasIndividual="null";
                                    val dadosbase= DadosBase(context!!);
                                    dadosbase.salvarDadosOutroUsuario(emailinicio,nome,imagemperfil);
                                    FragmentosGerenciar().pegarFragmento(myContext!!,"canal",Canal(),1);


                                }



                                alterDialog.create().show();

                            }

                    }
                }catch (e:Exception){}


            }

            // The frame is first tinted branco2, then tinted again by the per-post flag below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                holder.quadro!!.backgroundTintList= ColorStateList.valueOf(context!!.resources.getColor(R.color.branco2));

            }
            val vierVarias=ViewsGerenciar();
            // The flag key is the post id with "2" appended (id 37 gives "372"); true keeps
            // branco2, false tints the frame verde.
            if (vierVarias.pegarListaBoolean(post.id.toString()+"2")){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    holder.quadro!!.backgroundTintList= ColorStateList.valueOf(context!!.resources.getColor(R.color.branco2));

                }


            }else{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    holder.quadro!!.backgroundTintList= ColorStateList.valueOf(context!!.resources.getColor(R.color.verde));

                }

            }
            // A tap shows a full-screen ad, plays a short sound, and starts this post's audio in
            // the shared player; the sound's MediaPlayer releases itself when it completes.
            holder.foto!!.setOnClickListener{
                AdsTelaCheia(myContext!!).loadAdsTimeline();
                var mp: MediaPlayer? = MediaPlayer.create(context, R.raw.like)
                mp!!.setOnCompletionListener(MediaPlayer.OnCompletionListener {
                    mp!!.release()
                    mp = null
                })
                mp!!.start()

                // Only one Variaveis.usPlayer exists at a time: the previous one is stopped if
                // playing and always released before a new one is created.
                if (Variaveis.usPlayer!=null){
                    if (Variaveis.usPlayer!!.isPlaying){
                        Variaveis.usPlayer!!.stop();
                    }
                    Variaveis.usPlayer!!.release()
                }
                (context as PrinciapalActivityInicio).exoplayPrinc!!.visibility= View.VISIBLE
                val myExoplayPrinc = (context as PrinciapalActivityInicio).myExoplayPrinc!!
                myExoplayPrinc.useController = true
                myExoplayPrinc.layoutParams.height=250;

               val myexoplayer=MyExoplayer();
               // MyExoplayer builds the player and media source for the post's audio URL; the
               // first result supplies both.
               val variables= myexoplayer.iniciarExoplayer(myContext!!,post.audio!!);
                Variaveis.usPlayer= variables[0].myPlay;
                val myMediaSource=variables[0].myMediaSource;
                myExoplayPrinc.player=Variaveis.usPlayer;
                Variaveis.usPlayer!!.playWhenReady = true
                // The second argument true resets the position, so playback always starts from the
                // beginning, and it plays once because repeat is off.
                Variaveis.usPlayer!!.setMediaSource(myMediaSource!!,true)
                Variaveis.usPlayer!!.repeatMode= Player.REPEAT_MODE_OFF
                Variaveis.usPlayer!!.prepare();
                Variaveis.usPlayer!!.addListener(object : Player.Listener {

                    override fun onPlayerStateChanged(
                        playWhenReady: Boolean,
                        playbackState: Int
                    ) {
                    }

                });
                Variaveis.fecharvideoaudio=false;
                val vierVarias=ViewsGerenciar();
                // A view is counted once per post, using the "2"-suffixed flag that is cleared
                // here; for example, 9 views sends views=10 and redraws the row.
                if (vierVarias.pegarListaBoolean(post.id.toString()+"2")){


                    Variaveis.myBoolean!![Variaveis.paraSalvar6.getString(post.id.toString() + "2")!!.toInt()].setBoolean(false);

                    if (post.views!=null){
                        val views= post.views!!+1;
                        WebViewPostGet().webLoad(context!!,LINK113+post.id+"&views="+views);
                        dataSet!![holder.absoluteAdapterPosition].views=views;
                        notifyItemChanged(position);
                    }else{
                        WebViewPostGet().webLoad(context!!,LINK113+post.id+"&views=1");
                        dataSet!![holder.absoluteAdapterPosition].views=1;
                        notifyItemChanged(position);
                    }

                }

            }


        }


    }



    /**
     * Inflates the layout, then takes the content view from ViewsGerenciar under the "musicas2"
     * key.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        root1=inflater.inflate(R.layout.activity_main2, container, false)
        val viewsG=ViewsGerenciar();
        val viewgerenciar= viewsG.pegarLista("musicas2",root1!!)
        // A view that still has a parent cannot be added to a new container, so it is detached,
        // its "musicas2" entry is removed from paraSalvar5, and the lookup is repeated with the
        // same root.
        if (viewgerenciar.parent != null){
            (viewgerenciar.parent as ViewGroup).removeView(viewgerenciar);
            Variaveis.paraSalvar5.remove("musicas2");
            val viewsG2=ViewsGerenciar();
            return viewsG2.pegarLista("musicas2",root1!!);
        }else{
            return viewgerenciar
        }


    }




    override fun onResume() {
        super.onResume()
        // Keeps retrying on each resume until one response has been received while the fragment
        // was visible.
        if (!paraLoadFiles!!){
            pegarValorDados();
        }

    }






    /**
     * These static fields are shared by every instance and hold views from whichever instance ran
     * its setup most recently.
     */
    companion object {
        var addmais: FloatingActionButton?=null;
        var parafechar:Boolean?=true;
        @JvmStatic
        var expandirRecy: RecyclerView?=null;
        var mostrarComentarios: LinearLayout?=null;
        var voltar: Button? =null;

        private const val ARG_SECTION_NUMBER = "section_number"
        /**
         * Stores the section number in the arguments Bundle, so the value survives the fragment
         * being recreated by the system.
         */
        fun newInstance(sectionNumber: Int): Musicas {
            val fragment = Musicas()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, sectionNumber)
            fragment.arguments = args
            return fragment
        }
    }
}
