/*
 * Shows a searchable grid of group entries that loads more entries as the user scrolls, built from
 * JSON arrays, and lets the user open an entry or, for one stored account value, delete it. On
 * first activity creation the fragment wires its views and draws a cached copy of the last reply
 * through rodar. It then asks for a fresh copy through pegarValorDados, which saves that cache and
 * calls rodar again. rodar rebuilds listContents and installs a new GrupoAdapter2 over it, while
 * rodarPage appends later pages to the same list when scrolling reaches the last item. The adapter
 * and the fragment hold the same list object, so deletions in the adapter and appended pages both
 * change what the grid renders.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.DadosOffline
import com.peltefen.chatanimesfans.LINK47
import com.peltefen.chatanimesfans.LINK48
import com.peltefen.chatanimesfans.LINK49
import com.peltefen.chatanimesfans.LINK117
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.RecuperarDadosChats
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.databinding.ActivityGruposTiposIdiomasBinding
import com.peltefen.chatanimesfans.models.ModelPerfil
import com.peltefen.chatanimesfans.mqtt.ChatPublicoMqtt
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.FundoImagem

import io.github.rockerhieu.emojicon.EmojiconEditText
import io.github.rockerhieu.emojicon.EmojiconTextView

import java.io.File
import java.net.URL

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONArray

/**
 * Fragment hosting the group grid; every view and context field is filled in onAttach and
 * onActivityCreated, and the many !! uses throw if a method runs before those callbacks.
 */
class Grupos : Fragment() {

    private var _binding: ActivityGruposTiposIdiomasBinding? = null

    // Only valid after onCreateView.
    private val binding get() = _binding!!

    /**
     * Set to true by paraLoadAll once a load has been started while the fragment is visible.
     */
    var paraRodarIsso: Boolean? = false;

    var gridView: RecyclerView? = null
    var progresso: ProgressBar? = null
    var wait: LinearLayout? = null


    /**
     * Backing list for the grid; GrupoAdapter2 keeps this same reference, so clear() in rodar and
     * add() in rodarPage change the adapter's data directly.
     */
    var listContents: MutableList<ModelPerfil> = ArrayList(1)

    private var addgrupo: FloatingActionButton? = null
    private var pesquisar: FloatingActionButton? = null
    private var editEmojicon: EmojiconEditText? = null
    private var root1: View? = null
    private var root2: View? = null
    private var fundoImagem: FundoImagem? = null
    private var fundoImagemView: ImageView? = null
    /**
     * Background image address read from FundoImagem preferences under "fundo"; null means none
     * was saved yet.
     */
    private var pegarImagem: String? = null


    var myContext: Context? = null


    private var nomeGrupo: String? = "nada"
    /**
     * Replaced by the search box text when the search button is pressed, then URI-encoded onto the
     * list request.
     */
    private var nomePesquisa = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("FALOU", "VEZES")
    }

    /**
     * Reloads only while the fragment is visible; it needs myContext, gridView and progresso to be
     * set already, or the !! throws.
     */
    fun paraLoadAll() {
        if (isVisible) {
            pegarValorDados(myContext!!, gridView!!, progresso!!)
            paraRodarIsso= true;
        }
    }

    /**
     * Binds ModelPerfil entries to online3 cells, works directly on the caller's list and removes
     * from it when an entry is deleted.
     */
    class GrupoAdapter2(
        private val context: Context,
        private val dataSet: MutableList<ModelPerfil> // Lista modificável dos dados
    ) : RecyclerView.Adapter<GrupoAdapter2.ViewHolder>() {

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            var foto: RoundedImageView = v.findViewById(R.id.perfilImagem)
            var quadro: RelativeLayout = v.findViewById(R.id.amigosPerfil)
            var nome: EmojiconTextView = v.findViewById(R.id.online)
            var lixeira: ImageButton = v.findViewById(R.id.excluir)
            var quantidade: EmojiconTextView = v.findViewById(R.id.quantidade)
            var progresso: ProgressBar = v.findViewById(R.id.progresso)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GrupoAdapter2.ViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.online3, parent, false)
            return ViewHolder(v)
        }

        /**
         * Fills one cell: count text, name, highlight tint, image, delete button visibility, and
         * the click handlers for delete and open.
         */
        override fun onBindViewHolder(holder: GrupoAdapter2.ViewHolder, position: Int) {
            val radius = 10f

            holder.foto.setCornerRadius(radius)

            holder.quantidade.visibility = View.VISIBLE

            val mod = dataSet[position]

            // The count is shown exactly as received, with no number parsing here.
            val proNo = mod.quantidade
            holder.quantidade.setText(proNo)



            if (mod.nome != null) {
                val size = mod.nome
                holder.nome.setText(size)
            } else {
                holder.nome.setText("No Name")
            }

            // Two specific names get the verde tint and every other cell gets branco2; cells are
            // recycled, so both branches must set a tint. setBackgroundTintList needs API 21, so
            // older devices keep the layout background.
            if (mod.nome == "otaku_animes" || mod.nome == "Otaku Animes Chat") {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.quadro.setBackgroundTintList(
                        ColorStateList.valueOf(
                            context.getResources()
                                .getColor(R.color.verde)
                        )
                    );
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.quadro.setBackgroundTintList(
                        ColorStateList.valueOf(
                            context.getResources()
                                .getColor(R.color.branco2)
                        )
                    );
                }
            }





            // Any exception while setting up the Glide request is swallowed, which leaves the cell
            // without an image rather than crashing the bind.
            try {
                Glide.with(context)
                    .load(mod.foto)
                    .centerCrop()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(
                        DiskCacheStrategy.DATA
                    ).listener(object : RequestListener<Drawable> {
                        override
                        fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean,
                        ): Boolean {
                            return false // important to return false so the error placeholder can be placed
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>,
                            dataSource: DataSource,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // The cell's spinner is hidden only when an image arrives; after a
                            // failed load it stays visible.
                            holder.progresso.visibility = View.GONE
                            return false
                        }
                    })
                    .into(holder.foto)
            } catch (e: Exception) {
            }

            // The delete button appears only when the value stored under "email" equals this fixed
            // string; it is read again on every bind.
            val dadosB = DadosBase(context)
            val nomeG = dadosB.myDados("email")

            if (nomeG == "b32f9d9a887af327") {
                holder.lixeira.visibility = View.VISIBLE
            }else{
                holder.lixeira.visibility = View.GONE
            }

            // After confirmation, the delete request is sent by loading LINK48 plus the entry id
            // in an off-screen WebView. The entry at this cell's bound position is then removed
            // and the whole list is redrawn.
            holder.lixeira.setOnClickListener {
                val alertDialog2 = AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK)
                alertDialog2.setTitle(context.getString(R.string.alerta2))
                    .setMessage(context.getString(R.string.foigerado))
                    .setCancelable(false)
                    .setPositiveButton("DELETAR") { dialogInterface, i ->
                        val url = LINK48 + mod.id

                        val webView = WebView(context)

                        webView.loadUrl(url)

                        dataSet.removeAt(position)
                        notifyDataSetChanged()
                    }
                    .setNeutralButton("CANCELAR") { dialogInterface, i ->

                    }.create().show()
            }




            // Opening a group stores its name and tag in Variaveis, reports an incremented view
            // count, sets the ChatPublicoMqtt statics, and hands the chat intent to
            // FragmentosGerenciar.pegarIntent.
            holder.itemView.setOnClickListener {

                Variaveis.nomesGrupos = mod.nome
                Variaveis.myTagName = "mychatpu" + mod.nomegrupoid

                // quantidade!! and toInt() throw on a null or non-numeric count; for example "41"
                // becomes 42, and the body "quantidade=42&id=" plus the id is sent to LINK49.
                var proNo = mod.quantidade!!
                var quantidade = proNo.toInt()

                quantidade = quantidade + 1;

                val dados = "quantidade=$quantidade&id=" + mod.id
                val url = LINK49

                val webViewPostGet: WebViewPostGet = WebViewPostGet()
                webViewPostGet.Post_Get(dados, url, context)

                val intentGrupos = Intent(
                    context,
                    ChatPublicoMqtt::class.java
                )

                // These static ids are set before the intent is passed on, so they already hold
                // this group when pegarIntent runs.
                ChatPublicoMqtt.idGrupoTipo = mod.id
                ChatPublicoMqtt.idGrupo = mod.nomegrupoid
                RecuperarDadosChats(context).chatPublico(mod.nomegrupoid)

                val fra = FragmentosGerenciar()
                fra.pegarIntent(context, mod.nomegrupoid!!, intentGrupos)
            }
        }


        override fun getItemCount(): Int {
            return dataSet.size
        }
    }

    /**
     * Volley queue created on first use; the search button sets it to null so the next request
     * builds a new queue.
     */
    private var queue2: RequestQueue? = null

    /**
     * Rebuilds the list from a JSON array string. A bad element is logged and skipped, and missing
     * keys become empty strings through optString. If the whole string fails to parse, the list is
     * left empty, but a new adapter is still installed and the progress bar hidden.
     */
    fun rodar(dados: String, context: Context, progresso: ProgressBar) {
        listContents.clear()

        try {
            val jsonArray = JSONArray(dados)
            for (i in 0 until jsonArray.length()) {
                val jsonObjectn = jsonArray.getJSONObject(i)

                try {
                    val gruposPessoa = ModelPerfil()

                    val quantidade = jsonObjectn.optString("quantidade")

                    val title = jsonObjectn.optString("nome")
                    val id = jsonObjectn.optString("id")
                    val foto = jsonObjectn.optString("foto")
                    val nomegrupoid = jsonObjectn.optString("nomegrupoid")

                    gruposPessoa.quantidade = quantidade
                    gruposPessoa.nome = title
                    gruposPessoa.id = id
                    gruposPessoa.foto = foto
                    gruposPessoa.nomegrupoid = nomegrupoid

                    listContents.add(gruposPessoa);
                } catch (d: java.lang.Exception) {
                    Log.e("CERTO", d.toString())
                }
            }
        } catch (d: Exception) {
        }

        // A fresh adapter is installed each time instead of notifying the old one, so the grid
        // always matches the freshly cleared list.
        val adapterK = GrupoAdapter2(context, listContents)
        gridView!!.adapter = adapterK
        progresso.visibility = View.GONE
    }

    /**
     * Requests the list from LINK47 plus the encoded search term, for example "one piece" becomes
     * "one%20piece". A successful reply is saved as "grupotipo" through DadosOffline and then
     * drawn by rodar. Errors are only logged, so the progress bar stays visible.
     */
    fun pegarValorDados(context: Context, gridView: RecyclerView, progresso: ProgressBar) {
        val url = LINK47 + Uri.encode(nomePesquisa)
        if (queue2 == null) {
            queue2 = Volley.newRequestQueue(context)
        }
        val jsonObjReqAmigos = JsonArrayRequest(
            Request.Method.GET,
            url,
            null,
            { response ->
                val dadosOffline = DadosOffline()
                dadosOffline.gravarFile("grupotipo", response.toString(), context)

                rodar(response.toString(), context, progresso)
            }, { error ->
                Log.e("LALALALA26", error.toString())
            }
        )

        // Waits 10 seconds, retries once, and with a backoff multiplier of 1.0 the retry also gets
        // about 10 seconds.
        jsonObjReqAmigos.retryPolicy = DefaultRetryPolicy(
            10000,
            1,
            1.0f
        )

        // Adding request to volley request queue
        queue2!!.add(jsonObjReqAmigos)
    }

    /**
     * Appends one page of entries to the existing list and notifies the adapter one item at a
     * time; an empty page just hides the waiting indicator.
     */
    fun rodarPage(dados: String) {
        try {
            val jsonArray = JSONArray(dados)
            if (jsonArray.length() == 0) {
                wait!!.visibility = View.GONE
                return
            }

            for (idx in 0 until jsonArray.length()) {

                val jsonObjectn = jsonArray.getJSONObject(idx)

                try {
                    val gruposPessoa = ModelPerfil()

                    val quantidade = jsonObjectn.optString("quantidade")

                    val title = jsonObjectn.optString("nome")
                    val id = jsonObjectn.optString("id")
                    val foto = jsonObjectn.optString("foto")
                    val nomegrupoid = jsonObjectn.optString("nomegrupoid")

                    gruposPessoa.quantidade = quantidade
                    gruposPessoa.nome = title
                    gruposPessoa.id = id
                    gruposPessoa.foto = foto
                    gruposPessoa.nomegrupoid = nomegrupoid

                    Log.e("CERTO", gruposPessoa.nome.toString())

                    listContents.add(gruposPessoa);

                    // Notifies at the index of the newly added last item; for example, when the
                    // list grows from 100 to 101 entries, item 100 is announced. If no adapter is
                    // installed yet, the !! throws inside the inner try, so the entry stays in the
                    // list and the error is only logged.
                    gridView!!.adapter!!.notifyItemInserted(listContents.size - 1)
                } catch (d: java.lang.Exception) {
                    Log.e("CERTO", d.toString())
                }
            }

            wait!!.visibility = View.GONE

        } catch (d: Exception) {
        }
    }


    /**
     * Wires views, paging, search, background image, cached and live loading, swipe refresh and
     * the add button; all of this needs onAttach to have set myContext and onCreateView to have
     * inflated the view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (root2 == null) {
            root2 = root1
            addgrupo = binding.addgrupo
            pesquisar = binding.pesquisar

            fundoImagem = FundoImagem(myContext!!)
            pegarImagem = fundoImagem!!.dadosUsuario["fundo"]

            fundoImagemView = view?.findViewById<View>(R.id.fundoImagem) as ImageView

            val layout = view?.findViewById<SwipeRefreshLayout>(R.id.swipe)

            gridView = view?.findViewById(R.id.myGridView)


            wait = view?.findViewById<LinearLayout>(R.id.wait)

            // 180f is passed to Utility.calculateNoOfColumns together with the context, and its
            // result becomes the grid's span count.
            var larguraGrid = 180f
            val calculatedWidth = Utility.calculateNoOfColumns(myContext!!, larguraGrid)
            val gridLayoutManager = GridLayoutManager(myContext!!, calculatedWidth)
            gridView!!.layoutManager = gridLayoutManager

            // Captured by the scroll listener so only one page load runs at a time; the worker
            // thread sets it back to true after its pause.
            var paraRodar = true

            // Adiciona um OnScrollListener ao RecyclerView
            gridView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Verifica se o usuário está rolando para baixo (próximo ao fim da lista)
                    if (dy > 0) {
                        // Checked only while scrolling down; a page loads when the last visible
                        // index plus one equals the list size, for example index 99 with 100
                        // entries.
                        val totalItemCount = gridLayoutManager.findLastVisibleItemPosition()
                        if (totalItemCount + 1 == listContents.size) {
                            if (paraRodar) {
                                paraRodar = false;

                                wait!!.visibility = View.VISIBLE
                                Thread() {
                                    // The id of the current last entry is sent as the paging
                                    // point, and each request asks for up to 100 more.
                                    val gruposPessoa = listContents[listContents.size - 1]
                                    val noPart = gruposPessoa.id

                                    try {
                                        val url = URL(LINK117 + noPart + "&limite=100")
                                        // The read blocks, so it runs on this worker thread, and
                                        // the result is handed to the UI thread for rodarPage. On
                                        // failure, only the waiting indicator is hidden.
                                        val dados = url.readBytes().toString(Charsets.UTF_8)

                                        (myContext as Activity).runOnUiThread {
                                            rodarPage(dados)
                                        }
                                    } catch (e: Exception) {
                                        (myContext as Activity).runOnUiThread { wait!!.visibility = View.GONE }
                                    }

                                    // Pause before the next page may be loaded
                                    Thread.sleep(2000)
                                    paraRodar = true;
                                }.start()

                            }
                        }
                    }
                }
            })

            progresso = view?.findViewById<ProgressBar>(R.id.progresso2)

            editEmojicon = view?.findViewById<EmojiconEditText>(R.id.editEmojicon)

            pesquisar!!.setOnClickListener {
                nomePesquisa = editEmojicon!!.getText().toString();

                queue2 = null

                pegarValorDados(myContext!!, gridView!!, progresso!!)

            }


            // With no saved background, a default image is loaded and its address saved as the
            // preference, so later runs take the else branch; a failed load shows grupoimagem.
            if (pegarImagem == null) {
                Glide.with(myContext!!)
                    .load("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
                    .error(R.drawable.grupoimagem)
                    .into(fundoImagemView!!)
                fundoImagem!!.salvarUsuarioPreferencia("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
            } else {
                Glide.with(myContext!!)
                    .load(pegarImagem)
                    .error(R.drawable.grupoimagem)
                    .into(fundoImagemView!!)
            }


            // When grupotipo.json exists in the app files directory, its contents are drawn before
            // the network reply arrives. Any read or parse error is ignored and the live request
            // below still runs.
            try {
                val root = myContext!!.filesDir
                val pathFile = "$root/grupotipo.json"
                val fileJson = File(pathFile)
                if (fileJson.exists()) {
                    val dadosOffline = DadosOffline()
                    val lerFile =
                        dadosOffline.lerFile("grupotipo", myContext!!)
                    rodar(lerFile, myContext!!, progresso!!)
                }
            } catch (e: java.lang.Exception) {
            }

            // A live request always follows, replacing the cached entries once it returns.
            pegarValorDados(myContext!!, gridView!!, progresso!!)

            // A swipe waits 4 seconds on a coroutine, then on the UI thread starts a reload and
            // stops the refresh spinner at once, without waiting for the reply.
            layout!!.setOnRefreshListener {
                GlobalScope.launch {
                    delay(4000)
                    val activitys = myContext as Activity
                    activitys.runOnUiThread {
                        pegarValorDados(myContext!!, gridView!!, progresso!!)
                        layout!!.setRefreshing(false)
                    }
                }
            }


            // The add button offers only a cancel choice, which shows a toast, and a positive
            // choice that opens an external page with ACTION_VIEW.
            addgrupo!!.setOnClickListener {
                val alertDialog = AlertDialog.Builder(myContext!!, AlertDialog.THEME_HOLO_DARK)
                alertDialog.setTitle(myContext!!.getString(R.string.alerta2))
                    .setMessage(myContext!!.getString(R.string.criargrupo))
                    .setCancelable(false)
                    .setNegativeButton(
                        myContext!!.getString(R.string.cancelar)
                    ) { dialogInterface, i ->
                        Toast.makeText(
                            view?.context,
                            myContext!!.getString(R.string.cancelado),
                            Toast.LENGTH_LONG
                        ).show()


                    }
                    .setPositiveButton("Otaku Animes Chat") { dialog, which ->
                        myContext!!.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.peltefen.otakuanimes")
                            )
                        )
                    }.create().show()
            }
        }
    }


    /**
     * Stores the host context; every myContext!! in this class depends on this having run.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        myContext = context
    }


    /**
     * Inflates the binding that onActivityCreated later reads through binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = ActivityGruposTiposIdiomasBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    companion object {
        private const val ARG_SECTION_NUMBER = "section_number"

        /**
         * Stores the section number in the fragment arguments; nothing in this class reads it
         * back.
         */
        @JvmStatic
        fun newInstance(sectionNumber: Int): Grupos {
            val fragment: Grupos = Grupos()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, sectionNumber)
            fragment.arguments = args
            return fragment
        }
    }
}
