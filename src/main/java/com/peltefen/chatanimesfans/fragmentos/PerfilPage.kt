/*
 * Shows the signed-in user's own profile page: name, photo and backdrop come from locally saved
 * preferences, and network loaders then fill in visitor avatars, collectible items, the post feed,
 * the coin count and points. onCreateView inflates the binding, onActivityCreated reads the stored
 * user data and wires the click handlers, and paraLoadAll then starts the loaders. Each loader
 * lazily creates its own Volley queue. Three of them save a successful response to a local file
 * and replay that file when the request fails, so the page can still render offline. The feed
 * grows by 25 items through a scroll listener that fetches it again, and the binding may only be
 * used between onCreateView and onDestroyView.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.app.Activity
import android.app.ActivityOptions
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.github.nkzawa.socketio.client.IO
import com.github.nkzawa.socketio.client.Socket
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.makeramen.roundedimageview.RoundedImageView
import com.pes.androidmaterialcolorpickerdialog.ColorPicker
import com.peltefen.chatanimesfans.Amigos
import com.peltefen.chatanimesfans.DadosOffline
import com.peltefen.chatanimesfans.ImagemVer
import com.peltefen.chatanimesfans.LINK19
import com.peltefen.chatanimesfans.LINK26
import com.peltefen.chatanimesfans.LINK54
import com.peltefen.chatanimesfans.LINK55
import com.peltefen.chatanimesfans.LINK8
import com.peltefen.chatanimesfans.LINK9
import com.peltefen.chatanimesfans.PerfilDialogo
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.adapters.FeedsAdapter
import com.peltefen.chatanimesfans.adapters.main.ContarSeguindoSeguidores2
import com.peltefen.chatanimesfans.adapters.main.Seguidores
import com.peltefen.chatanimesfans.adapters.main.Seguindo
import com.peltefen.chatanimesfans.databinding.ActivityDetail2Binding
import com.peltefen.chatanimesfans.models.ModelPosts
import com.peltefen.chatanimesfans.salvos.CoresFundoMensagem
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.FundoImagem
import com.peltefen.chatanimesfans.salvos.FundoPeixe

import io.github.rockerhieu.emojicon.EmojiconTextView

import java.net.URISyntaxException
import java.nio.charset.Charset

import org.json.JSONArray

class PerfilPage : Fragment() {
    private var _binding: ActivityDetail2Binding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * Upper bound on how many feed entries rodar3 parses; it starts at 100 and the scroll listener
     * in loadingDados raises it by 25 each time the list nears its end.
     */
    var contarPosts: Int? = 100
    private var pexeFundo: FundoPeixe? = null
    private var pegarFragment: Fragment? = null
    private var foto: String? = null
    private var gifs: String? = null
    /**
     * Item counts from the objects response, parsed in rodar; each value above zero shows the
     * matching esfe image, and zero or less hides it.
     */
    private var esfera1: Int? = null
    private var esfera2: Int? = null
    private var esfera3: Int? = null
    private var esfera4: Int? = null
    private var esfera5: Int? = null
    private var esfera6: Int? = null
    private var esfera7: Int? = null
    private var nome: String? = null
    private var email: String? = null
    private var imagemfundo: String? = null
    /**
     * One queue per loader, each created on first use: queue2 for coins, queue3 for the points and
     * description data, queue4 for visitors, queue5 for objects and queue6 for the feed.
     */
    private var queue2: RequestQueue? = null
    private var queue3: RequestQueue? = null
    private var queue4: RequestQueue? = null
    private var queue5: RequestQueue? = null
    private var queue6: RequestQueue? = null
    /**
     * Feed entries rebuilt from scratch by rodar3 on every fetch and handed to a new FeedsAdapter.
     */
    var listContents: MutableList<ModelPosts>? = null
    /**
     * Visitor entries built by auxiliares for RecipeAdapter5; entries without a usable email are
     * left out.
     */
    private var listContents3: MutableList<ModelPosts>? = null
    private var addMais2: FloatingActionButton? = null
    private var atualizarVisitantes: Socket? = null
    private var peixe: ImageView? = null
    private var peixe2: ImageView? = null
    private var jsonStr5: String? = null
    private var root2: View? = null
    private var root1: View? = null
    private var fundoPeixe: RelativeLayout? = null
    private var amigos: CardView? = null
    private var seguindo: CardView? = null
    private var seguidores: CardView? = null
    private var recyclerView3: RecyclerView? = null
    /**
     * Saved in onAttach and read with !! throughout, including inside network callbacks, so every
     * caller assumes the fragment is still attached.
     */
    private var myContext: Context? = null
    private var corFundoPeixe: String? = null
    /**
     * Kept as a field so the OK button listener in selecionarCor can read the picked colour and
     * dismiss the same dialog.
     */
    private var cp: ColorPicker? = null
    private var fundoImagemView: ImageView? = null
    private var mFeedAdapter: RecyclerView.Adapter<*>? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Cache file name for the feed; myDatabase sets it to the user id before each request, and
     * both callbacks read it back.
     */
    private var nomeFile: String? = null
    /**
     * Set to true whenever the visitor, objects, coins or points loader receives a successful
     * response.
     */
    var paraLoadFiles: Boolean? = false
    private var imagemperfil: RoundedImageView? = null
    private var imageView: ImageView? = null
    private var progressver: ProgressBar? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
    }

    /**
     * Captures the context before any view callback runs; the loaders and dialogs below use it
     * instead of requireContext.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        myContext = context
    }

    fun paraLoadAll() {
        pegarFragment = this
        // The thread only posts back to the UI thread, so all five loaders start on the main
        // thread. email must already be set by onActivityCreated, or the !! throws.
        val t = Thread {
            (myContext as Activity).runOnUiThread {
                pegarDadosValor(email!!)
                loadingDados(email!!)
                pegarMeusObjetos(email)
                carregarVisitadores(email)
                pegarOtacoins(email)
            }
        }
        t.start()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val pegarOtacoins = view?.findViewById<RelativeLayout>(R.id.pegarOtacoins)!!
        // Opens a separate app when its launch intent exists; otherwise it shows a non-cancelable
        // dialog whose positive button opens that app's store page and whose negative button only
        // shows a toast.
        pegarOtacoins.setOnClickListener(View.OnClickListener {
            val launchIntent = myContext!!.packageManager?.getLaunchIntentForPackage("com.peltefen.cashmanager")
            if (launchIntent != null) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                myContext!!.startActivity(launchIntent)
            } else {
                var alert = AlertDialog.Builder(
                    myContext!!, AlertDialog.THEME_HOLO_DARK
                )
                alert = alert.setTitle(myContext!!.getString(R.string.alerta2))
                alert = alert.setMessage(myContext!!.getString(R.string.otacoinsver))
                alert = alert.setCancelable(false)
                alert = alert.setNegativeButton(
                    myContext!!.getString(R.string.cancelar)
                ) { dialog, which ->
                    Toast.makeText(
                        myContext!!, myContext!!.getString(R.string.cancelado), Toast.LENGTH_LONG
                    ).show()
                }
                alert = alert.setPositiveButton(myContext!!.getString(R.string.parabaixar)) { dialog, which ->
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.setData(Uri.parse("market://details?id=com.peltefen.cashmanager"))
                    myContext!!.startActivity(intent)
                }
                alert.create().show()
            }
        })
        // The setup below runs only while root2 is null, so reading stored data, wiring clicks and
        // starting the loaders are all skipped once root2 has a value.
        if (root2 != null) {
        } else {
            root2 = root1
            pexeFundo = FundoPeixe(myContext!!)
            fundoPeixe = binding.fundoPeixe
            peixe2 = binding.peixe2
            fundoImagemView = binding.fundoImagem
            // Stored background colour for the fish area; when none is stored it falls back to
            // white further down, before Color.parseColor, which would throw on null.
            corFundoPeixe = pexeFundo!!.getDadosUsuario().get("fundopeixe")
            peixe = binding.peixe
            addMais2 = binding.addMais2
            amigos = binding.amigos
            seguindo = binding.seguindo
            seguidores = binding.seguidores
            imageView = binding.backdrop
            imagemperfil = binding.imagemperfil

            foto = DadosBase(myContext!!).myDados("foto")
            nome = DadosBase(myContext!!).myDados("nome")
            email = DadosBase(myContext!!).myDados("email")
            imagemfundo = FundoImagem(myContext!!).getDadosUsuario().get("fundo")
            binding.collapsingToolbar.title = nome
            Glide.with(requireActivity()).load(foto).format(DecodeFormat.PREFER_ARGB_8888).apply(RequestOptions.centerCropTransform()).error(R.drawable.perfil)
                .into(imagemperfil!!)
            binding.myname.text = nome
            // Two separate helper instances query the follower and following counts and write them
            // into the inflated view.
            ContarSeguindoSeguidores2(myContext!!, requireView()).seguidores()
            ContarSeguindoSeguidores2(myContext!!, requireView()).seguindo()
            val coresFundoMensagem = CoresFundoMensagem(myContext!!)
            // Seeds a white message colour the first time, so later readers of this preference
            // find a value.
            if (coresFundoMensagem.getDadosUsuario().get("coresmensagem") == null) {
                coresFundoMensagem.salvarMensagemPreferencia("#ffffff")
            }
            // Both fish images open the same colour picker, which recolours fundoPeixe and stores
            // the choice.
            peixe2!!.setOnClickListener { selecionarCor(fundoPeixe!!) }
            if (corFundoPeixe == null) {
                corFundoPeixe = "#FFFFFF"
            }
            fundoPeixe!!.setBackgroundColor(Color.parseColor(corFundoPeixe))

            peixe!!.setOnClickListener { selecionarCor(fundoPeixe!!) }
            addMais2!!.visibility = View.GONE
            amigos!!.setOnClickListener(View.OnClickListener {
                // Stores this user as the "other user" before opening Amigos, so that screen reads
                // the profile owner from the same preference store.
                DadosBase(myContext!!).salvarDadosOutroUsuario(email, nome, foto)
                startActivity(
                    Intent(
                        getContext(), Amigos::class.java
                    )
                )
            })
            seguindo!!.setOnClickListener {
                // The target screens read the user id from these static fields rather than from
                // intent extras, so the field must be set before startActivity.
                Seguindo.seguindoId = email
                startActivity(
                    Intent(
                        myContext!!, Seguindo::class.java
                    )
                )
            }
            seguidores!!.setOnClickListener {
                Seguidores.seguidoresId = email
                startActivity(
                    Intent(
                        myContext!!, Seguidores::class.java
                    )
                )
            }
            Glide.with(myContext!!).load(imagemfundo).error(R.drawable.grupoimagem).diskCacheStrategy(
                DiskCacheStrategy.DATA
            ).into(imageView!!)
            imageView!!.setOnClickListener(View.OnClickListener {
                ImagemVer().verImagem(myContext!!, imagemfundo)
            })
            imagemperfil!!.setOnClickListener(View.OnClickListener {
                ImagemVer().verImagem(myContext!!, foto)
            })
            val fundoImagem = FundoImagem(myContext!!)
            val fundo = fundoImagem.getDadosUsuario().get("fundo")
            // On first use a default background URL is loaded and also saved, so later visits take
            // the else branch and load the stored value.
            if (fundo == null) {
                Glide.with(myContext!!)
                    .load("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
                    .error(R.drawable.grupoimagem).into(fundoImagemView!!)
                fundoImagem.salvarUsuarioPreferencia("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
            } else {
                Glide.with(myContext!!).load(fundo).error(R.drawable.grupoimagem).into(fundoImagemView!!)
            }
            // Loading starts only when the background view exists; otherwise the host activity is
            // closed.
            if (binding.fundoImagem != null) {
                paraLoadAll()
            } else {
                (myContext as Activity).finish()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root.
        _binding = ActivityDetail2Binding.inflate(inflater, container, false)
        val root: RelativeLayout = binding.root
        return root
    }

    fun carregarVisitadores(id: String?) {
        // The id is appended straight to the base URL, so an id containing reserved URL characters
        // changes the request path.
        val url = LINK8 + id
        if (queue4 == null) {
            queue4 = Volley.newRequestQueue(context)
        }
        val jsonArrayRequest = JsonArrayRequest(
            Request.Method.GET,
            url,
            null,
            Response.Listener { response: JSONArray ->
                if (!isVisible) return@Listener
                paraLoadFiles = true
                val jsonStr = response.toString()
                rodar4(jsonStr)
            },
            Response.ErrorListener { error: VolleyError ->
                Log.e("LALALALA26", error.toString())
            })
        // 10000 ms timeout, one retry, backoff multiplier 1.0: a failed first attempt is retried
        // once with a 20000 ms timeout before the error listener runs.
        jsonArrayRequest.retryPolicy = DefaultRetryPolicy(10000, 1, 1.0f)
        queue4!!.add(jsonArrayRequest)
    }

    fun rodar4(dados: String) {
        // The eye button toggles the visitor list between VISIBLE and GONE; the listener is set
        // again on every visitor response.
        recyclerView3 = binding.myRecycleView
        binding.olho.setOnClickListener {
            if (recyclerView3!!.visibility == View.VISIBLE) {
                recyclerView3!!.visibility = View.GONE
            } else {
                recyclerView3!!.visibility = View.VISIBLE
            }
        }
        try {
            // Connects a socket.io client on each call; a malformed URL is only printed, and the
            // visitor list is still parsed below.
            atualizarVisitantes = IO.socket(LINK26)
            atualizarVisitantes!!.connect()
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }
        try {
            val jsonArray1 = JSONArray(dados)
            // Only the first element of the response is read; an empty array throws, the outer
            // catch swallows it and no adapter is set.
            val jsonObject1 = jsonArray1.getJSONObject(0)
            // The visitor list arrives as Base64-encoded JSON
            val btDado = jsonObject1.optString("visitantes")
            // The decoded bytes are read with the platform default charset and passed to
            // auxiliares as JSON text.
            val encryptedValue = Base64.decode(btDado, Base64.DEFAULT)
            val pdtc = Charset.defaultCharset()
            auxiliares(String(encryptedValue, pdtc))
        } catch (e: Exception) {
        }
    }

    fun auxiliares(myDados: String) {
        try {
            val jsonArray1 = JSONArray(myDados)
            // Starts empty on each call, so each response replaces the visitor list instead of
            // adding to it.
            listContents3 = ArrayList(1)
            for (i1 in 0 until jsonArray1.length()) {
                try {
                    val md = ModelPosts()
                    md.email = jsonArray1.getJSONObject(i1).optString("email")
                    // optString yields "" for a missing key and "null" for a JSON null, so both
                    // cases are skipped; for example {"nome":"a"} without an email adds nothing.
                    if (md.email == null || md.email == "" || md.email == "null") {
                    } else {
                        md.nome = jsonArray1.getJSONObject(i1).optString("nome")
                        md.foto = jsonArray1.getJSONObject(i1).optString("foto")
                        md.email = jsonArray1.getJSONObject(i1).optString("email")
                        listContents3!!.add(md)
                    }
                } catch (e: Exception) {
                }
            }
            // A fresh adapter is set on each response; recyclerView3 must already have been taken
            // from the binding in rodar4.
            val mAdapter = RecipeAdapter5(listContents3!!)
            recyclerView3!!.adapter = mAdapter
        } catch (e: Exception) {
        }
    }

    fun pegarMeusObjetos(id: String?) {
        val url = LINK54 + id
        if (queue5 == null) {
            queue5 = Volley.newRequestQueue(myContext!!)
        }
        val jsonArrayRequest = JsonArrayRequest(Request.Method.GET, url, null, Response.Listener { response ->
            if (!isVisible) return@Listener
            paraLoadFiles = true
            val gravar = DadosOffline()
            // The cache file name is a fixed prefix plus the user id; the error listener below
            // builds the same name, so it reads exactly what this branch wrote.
            val meusPontos = "3030$id"
            val json = response.toString()
            gravar.gravarFile(meusPontos, json, myContext!!)
            val jsonStr2 = response.toString()
            // requireView throws if the view is gone; the isVisible check above makes that
            // unlikely on this path.
            rodar(jsonStr2, requireView())
        }, Response.ErrorListener { error: VolleyError? ->
            try {
                val lerOfflne = DadosOffline()
                val rodP = "3030$id"
                val jsonStr2 = lerOfflne.lerFile(rodP, myContext!!)
                rodar(jsonStr2, requireView())
            } catch (e: Exception) {
            }
        })
        jsonArrayRequest.retryPolicy = DefaultRetryPolicy(10000, 1, 1.0f)
        queue5!!.add(jsonArrayRequest)
    }

    fun rodar(jsonString7: String, view: View) {
        try {
            val jsonArray1 = JSONArray(jsonString7)
            val jsonObject1 = jsonArray1.getJSONObject(0)
            gifs = jsonObject1.optString("gifs")
            // toInt throws on an empty or non-numeric value; the outer catch then skips everything
            // after it, including the gif loads and the visibility updates.
            esfera1 = jsonObject1.optString("esfera1").toInt()
            esfera2 = jsonObject1.optString("esfera2").toInt()
            esfera3 = jsonObject1.optString("esfera3").toInt()
            esfera4 = jsonObject1.optString("esfera4").toInt()
            esfera5 = jsonObject1.optString("esfera5").toInt()
            esfera6 = jsonObject1.optString("esfera6").toInt()
            esfera7 = jsonObject1.optString("esfera7").toInt()
            val logo11 = view.findViewById<ImageView>(R.id.peixe)
            val logo12 = view.findViewById<ImageView>(R.id.peixe2)
            // The "gifs" value is looked up as a drawable name in this package, and the same
            // animated drawable is loaded into both fish images.
            val imageResource = resources.getIdentifier(gifs, "drawable", myContext!!.packageName)
            Glide.with(myContext!!).asGif().load(imageResource).into(logo11)
            Glide.with(myContext!!).asGif().load(imageResource).into(logo12)
            val esfera1v = view.findViewById<ImageView>(R.id.esfe1)
            val esfera2v = view.findViewById<ImageView>(R.id.esfe2)
            val esfera3v = view.findViewById<ImageView>(R.id.esfe3)
            val esfera4v = view.findViewById<ImageView>(R.id.esfe4)
            val esfera5v = view.findViewById<ImageView>(R.id.esfe5)
            val esfera6v = view.findViewById<ImageView>(R.id.esfe6)
            val esfera7v = view.findViewById<ImageView>(R.id.esfe7)
            if (esfera1!! > 0) {
                esfera1v.visibility = View.VISIBLE
            } else {
                esfera1v.visibility = View.GONE
            }
            if (esfera2!! > 0) {
                esfera2v.visibility = View.VISIBLE
            } else {
                esfera2v.visibility = View.GONE
            }
            if (esfera3!! > 0) {
                esfera3v.visibility = View.VISIBLE
            } else {
                esfera3v.visibility = View.GONE
            }
            if (esfera4!! > 0) {
                esfera4v.visibility = View.VISIBLE
            } else {
                esfera4v.visibility = View.GONE
            }
            if (esfera5!! > 0) {
                esfera5v.visibility = View.VISIBLE
            } else {
                esfera5v.visibility = View.GONE
            }
            if (esfera6!! > 0) {
                esfera6v.visibility = View.VISIBLE
            } else {
                esfera6v.visibility = View.GONE
            }
            if (esfera7!! > 0) {
                esfera7v.visibility = View.VISIBLE
            } else {
                esfera7v.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }

    fun loadingDados(id: String?) {
        // If the background view is missing the activity is closed and neither the feed nor the
        // scroll listener is set up.
        if (binding.fundoImagem == null) {
            (myContext as Activity).finish()
            return
        }
        recyclerView = binding.myRecycle
        progressver = binding.progressver
        // The same manager is captured by the scroll listener and installed on the RecyclerView
        // below, so findFirstVisibleItemPosition reads the real layout.
        val manager = LinearLayoutManager(myContext)
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls (dy > 0) can trigger a reload; flings upward or horizontal
                // moves never do.
                if (dy > 0) {
                    val visibleItemCount = manager.findFirstVisibleItemPosition()
                    // Load-more trigger: while scrolling down, once the first visible position
                    // reaches or passes contarPosts - 3, the cap grows by 25 and the whole feed is
                    // fetched again. With the initial 100, this fires at position 97 or later and
                    // raises the cap to 125.
                    if (visibleItemCount >= contarPosts!! - 3) {
                        contarPosts = contarPosts!! + 25
                        myDatabase(id)
                    }
                }
            }
        })
        // Volley delivers responses on the main thread, and this method runs there, so the layout
        // manager assigned below is already in place when rodar3 runs.
        myDatabase(id)
        manager.reverseLayout = false
        manager.stackFromEnd = false
        try {
            recyclerView!!.layoutManager = manager
        } catch (e: Exception) {
        }
    }

    fun myDatabase(id: String?) {
        // Stored in a field because both callbacks read the cache name after this method returns;
        // the file name is the id itself.
        nomeFile = id
        val url = LINK55 + id
        if (queue6 == null) {
            queue6 = Volley.newRequestQueue(context)
        }
        val jsonArrayRequest = JsonArrayRequest(Request.Method.GET, url, null, Response.Listener { response ->
            try {
                val gravar = DadosOffline()
                val nf = nomeFile!!
                val json = response.toString()
                gravar.gravarFile(nf, json, myContext!!)
            } catch (error: Exception) {
            }
            val jsonStr2 = response.toString()
            // This loader has no visibility check, so rodar3 may run after onDestroyView; its
            // binding access then fails inside its try blocks.
            rodar3(jsonStr2)
        }, Response.ErrorListener { error: VolleyError? ->
            try {
                val lerOfflne = DadosOffline()
                val rodP = nomeFile!!
                val jsonStr2 = lerOfflne.lerFile(rodP, myContext!!)
                rodar3(jsonStr2)
            } catch (e: Exception) {
            }
        })
        jsonArrayRequest.retryPolicy = DefaultRetryPolicy(10000, 1, 1.0f)
        queue6!!.add(jsonArrayRequest)
    }

    fun rodar3(jsonStr5: String) {
        try {
            val jsonArray1 = JSONArray(jsonStr5)
            // Rebuilt on each fetch, so every load-more request replaces the whole list with the
            // first contarPosts entries of a fresh response.
            listContents = ArrayList(jsonArray1.length())
            // Loops to contarPosts, not to the array length: with a cap of 125 and 110 entries,
            // indices 110 to 124 throw in getJSONObject, the inner catch skips them, and 110 posts
            // remain.
            for (i1 in 0 until contarPosts!!) {
                try {
                    val md = ModelPosts()
                    md.email = jsonArray1.getJSONObject(i1).optString("email")
                    md.nome = jsonArray1.getJSONObject(i1).optString("nome")
                    md.foto = jsonArray1.getJSONObject(i1).optString("foto")
                    md.imagem = jsonArray1.getJSONObject(i1).optString("imagem")
                    md.emaildestinatario = jsonArray1.getJSONObject(i1).optString("emaildestinatario")
                    md.mensagem = jsonArray1.getJSONObject(i1).optString("mensagem")
                    // Each counter is parsed with toInt; one bad value throws and drops that whole
                    // post through the inner catch, while the other posts are kept.
                    md.emojinlike = jsonArray1.getJSONObject(i1).optString("emojinlike").toInt()
                    md.emojindislike = jsonArray1.getJSONObject(i1).optString("emojindislike").toInt()
                    md.emojincoracao = jsonArray1.getJSONObject(i1).optString("emojincoracao").toInt()
                    md.emojinzangado = jsonArray1.getJSONObject(i1).optString("emojinzangado").toInt()
                    md.emojinrindo = jsonArray1.getJSONObject(i1).optString("emojinrindo").toInt()
                    md.emojinolhocora = jsonArray1.getJSONObject(i1).optString("emojinolhocora").toInt()
                    md.comentarios = jsonArray1.getJSONObject(i1).optString("comentarios").toInt()
                    md.likesotacoins = jsonArray1.getJSONObject(i1).optString("likesotacoins")
                    md.id = jsonArray1.getJSONObject(i1).optString("id").toInt()
                    md.minhafoto = jsonArray1.getJSONObject(i1).optString("minhafoto")
                    md.meunome = jsonArray1.getJSONObject(i1).optString("meunome")
                    md.fonte = if (jsonArray1.getJSONObject(i1).optString("fonte") != null) jsonArray1.getJSONObject(i1).optString("fonte") else "font/arial.ttf"
                    md.descricao = jsonArray1.getJSONObject(i1).optString("descricao")
                    md.audio = jsonArray1.getJSONObject(i1).optString("audio")
                    md.video = jsonArray1.getJSONObject(i1).optString("video")
                    md.videothumbnail = jsonArray1.getJSONObject(i1).optString("videothumbnail")
                    md.criado = jsonArray1.getJSONObject(i1).optString("criado")
                    md.idpost = jsonArray1.getJSONObject(i1).optString("idpost")
                    md.mensagemcomparti = jsonArray1.getJSONObject(i1).optString("mensagemcomparti")
                    listContents!!.add(md)
                } catch (e: Exception) {
                }
            }
            contarPosts
        } catch (e: Exception) {
        }
        try {
            // The scroll position is saved before the new adapter replaces the old one and
            // restored afterwards, so a load-more keeps the user near where they were instead of
            // jumping to the top.
            val estadoLista = recyclerView!!.layoutManager?.onSaveInstanceState()
            mFeedAdapter = FeedsAdapter(listContents!!, myContext!!)
            recyclerView!!.adapter = mFeedAdapter
            if (estadoLista != null) {
                recyclerView!!.layoutManager?.onRestoreInstanceState(estadoLista)
            }
            mFeedAdapter!!.notifyDataSetChanged()
            // The progress bar is hidden only when the adapter swap succeeds; if listContents is
            // null because parsing failed, the bar stays visible.
            progressver!!.visibility = View.GONE
        } catch (e: Exception) {
        }
    }

    fun pegarOtacoins(id: String?) {
        // Resolved before the request is sent; if the view is null the cast throws here, in the
        // caller's thread, and no request is made.
        val otacoins = view?.findViewById<View>(R.id.pontos) as TextView
        val url = LINK19 + id
        if (queue2 == null) {
            queue2 = Volley.newRequestQueue(context)
        }
        val jsonArrayRequest = JsonArrayRequest(Request.Method.GET, url, null, Response.Listener { response: JSONArray? ->
            if (!isVisible) return@Listener
            paraLoadFiles = true
            val jsonArray = JSONArray(response.toString())
            // An empty response shows "0" and leaves the progress bar hidden.
            if (jsonArray.length() == 0) {
                otacoins.text = "0"
                return@Listener
            }
            try {
                val otacoinsDados = jsonArray.getJSONObject(0).optString("otacoins")
                // The text is set before the toInt below, so a non-integer value still appears as
                // text while the progress bar stays hidden.
                otacoins.text = otacoinsDados
                val progressPontos = view?.findViewById<ProgressBar>(R.id.progressPontos)
                progressPontos!!.visibility = View.VISIBLE
                progressPontos.progress = otacoinsDados.toInt()
            } catch (e: Exception) {
                //Catching any exception
            }
        }, Response.ErrorListener { error: VolleyError? -> })
        queue2!!.add(jsonArrayRequest)
    }

    fun httGet(url: String?, id: String?, view: View) {
        try {
            if (queue3 == null) {
                queue3 = Volley.newRequestQueue(context)
            }
            val jsonArrayRequest = JsonArrayRequest(Request.Method.GET, url, null, Response.Listener { response ->
                if (!isVisible) return@Listener
                paraLoadFiles = true
                val gravar = DadosOffline()
                // Cache name built from a different fixed prefix and the id, so this data and the
                // objects data of the same user are kept in separate files.
                val meusPontos = "9090$id"
                val json = response.toString()
                gravar.gravarFile(meusPontos, json, myContext!!)
                val jsonStr2 = response.toString()
                // The view passed in by pegarDadosValor is used instead of the binding, so this
                // callback needs no binding after the request returns.
                rodar2(jsonStr2, view)
            }, Response.ErrorListener { error: VolleyError? ->
                try {
                    val lerOfflne = DadosOffline()
                    val rodP = "9090$id"
                    val jsonStr2 = lerOfflne.lerFile(rodP, myContext!!)
                    rodar2(jsonStr2, view)
                } catch (error2: Exception) {
                }
            })
            jsonArrayRequest.retryPolicy = DefaultRetryPolicy(10000, 1, 1.0f)
            queue3!!.add(jsonArrayRequest)
        } catch (error: Exception) {
            //Catching any exception
        }
    }

    fun rodar2(jsonString66: String, view: View) {
        try {
            val jsonArray1 = JSONArray(jsonString66)
            // Only the first element is read; pontos must parse as a Long, or the description and
            // visits stay set but meusPontos is not called.
            val jsonObject1 = jsonArray1.getJSONObject(0)
            val pontos = jsonObject1.optString("pontos")
            val visitas = jsonObject1.optString("visitas")
            val descricao = jsonObject1.optString("descricao")
            val dadosdescricao = view.findViewById<EmojiconTextView>(R.id.descricao)
            dadosdescricao.text = descricao
            val visitarPerfil2 = view.findViewById<TextView>(R.id.visitarPerfil)
            // For example visitas "12" shows as "12" followed by the localized visits label.
            visitarPerfil2.text = visitas + " " + getString(R.string.visitas)
            val pontosvariados = pontos.toLong()
            meusPontos(pontosvariados, view)
        } catch (e: Exception) {
        }
    }

    fun meusPontos(pontosvariado: Long?, view: View) {
        val nomeLogo = view.findViewById<LinearLayout>(R.id.nome2)
        val cristal = view.findViewById<ImageView>(R.id.cristal2)
        nomeLogo.visibility = View.VISIBLE
        val nivel = view.findViewById<EmojiconTextView>(R.id.nivel)
        val mypontos = view.findViewById<EmojiconTextView>(R.id.mypontos)
        // The raw total is shown first; the level shown below comes from the same value by integer
        // division.
        mypontos.text = getString(R.string.pontos) + ": " + pontosvariado
        cristal.visibility = View.GONE
        // Long division truncates: 250000 points give level 2 and 99999 give level 0. The level
        // text is the same in both branches; only the crystal differs and appears from 1000000000
        // points on.
        if (pontosvariado!! >= 1000000000) {
            nivel.text = getString(R.string.superu) + " " + pontosvariado / 100000
            cristal.visibility = View.VISIBLE
        } else {
            nivel.text = getString(R.string.superu) + " " + pontosvariado / 100000
        }
    }

    fun pegarDadosValor(id: String) {
        try {
            // Uses the same base URL as carregarVisitadores, but httGet and rodar2 read the
            // points, visits and description fields of the first object instead of the encoded
            // visitor list.
            val url = LINK8 + id
            // requireView throws before onCreateView or after onDestroyView; the catch then skips
            // the request entirely.
            val view = requireView()
            httGet(url, id, view)
        } catch (e: Exception) {
        }
    }

    fun selecionarCor(relativeLayout: RelativeLayout) {
        // Opens with an initial colour of red 151, green 241, blue 114.
        cp = ColorPicker((myContext!! as Activity), 151, 241, 114)

        //Show dialog
        cp!!.show()

        val okColor = cp!!.findViewById<View>(R.id.okColorButton) as Button
        okColor.setOnClickListener {
            // Masking with 0xFFFFFF drops the alpha byte, so a picked colour 0xFF97F172 becomes
            // "#97F172"; the same string is applied and saved, keeping the stored value parseable
            // by Color.parseColor in onActivityCreated.
            relativeLayout.setBackgroundColor(Color.parseColor(String.format("#%06X", 0xFFFFFF and cp!!.color)))
            pexeFundo!!.salvarMensagemPreferencia(String.format("#%06X", 0xFFFFFF and cp!!.color))
            cp!!.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the binding getter throws, which is why several callbacks check isVisible or
        // wrap their view work in try blocks.
        _binding = null
    }

    /**
     * Adapter for the visitor avatars in recyclerView3; it is an inner class so its click handlers
     * can use the fragment's context, activity and strings.
     */
    inner class RecipeAdapter5(private var dataSet: MutableList<ModelPosts>?) :
        RecyclerView.Adapter<RecipeAdapter5.ViewHolder>() {
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.modelvisualizadores, viewGroup, false)
            return ViewHolder(v)
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
            val md = dataSet!![position]
            viewHolder.foto.setOnClickListener { view ->
                var mp: MediaPlayer? = MediaPlayer.create(
                    myContext!!, R.raw.double_pop2
                )
                mp!!.start()
                mp!!.setOnCompletionListener {
                    mp!!.release()
                    mp = null
                }
                val intent1 = Intent(myContext!!, PerfilDialogo::class.java)
                // The intent is copied from a plain intent with the target class; the extras tell
                // PerfilDialogo which user to show and that it was opened from posts.
                val intent = Intent(intent1)
                intent.putExtra("foto", md.foto)
                intent.putExtra("nome", md.nome)
                intent.putExtra("email", md.email)
                intent.putExtra("activities", "posts")
                // Lollipop and later open the profile dialog with a shared-element transition from
                // the tapped avatar; older versions show an options dialog instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val options = ActivityOptions.makeSceneTransitionAnimation(
                        (requireActivity() as Activity), view, "transition"
                    )
                    myContext!!.startActivity(intent, options.toBundle())
                } else {
                    AlertDialog.Builder(
                        myContext!!, AlertDialog.THEME_HOLO_DARK
                    ).setTitle(getString(R.string.alerta2)).setMessage(getString(R.string.aviso2)).setCancelable(true)
                        .setNegativeButton(
                            getString(R.string.chat_privado)
                        ) { _: DialogInterface?, _: Int ->
                            DadosBase(myContext!!).salvarDadosOutroUsuario(md.email, md.nome, md.foto)
                            // The private chat key is a fixed prefix plus the visitor's email with
                            // spaces removed; md.email is never empty here because auxiliares
                            // skips such entries.
                            val chat = "mychatpri" + md.email!!.replace(" ", "")
                            FragmentosGerenciar().pegarFragmento(
                                myContext!!, chat, PrivadoChatFrameLayout(), 1
                            )
                        }.setNeutralButton(
                            getString(R.string.adda) + " " + getString(R.string.amigos)
                        ) { _: DialogInterface?, _: Int ->
                            val dados = DadosBase(myContext!!).myDados("email")
                            // Form-encoded body sent to the friends endpoint: the visitor's name
                            // and photo, this user's email, and the entry's emaildestinatario as
                            // the other email.
                            val dadosUser = "nome=" + md.nome + "&foto=" + md.foto + "&email=" + dados + "&emailoutro=" + md.emaildestinatario
                            WebViewPostGet().Post_Get(dadosUser, LINK9, myContext!!)
                            Toast.makeText(
                                myContext!!, getString(R.string.adicionado3), Toast.LENGTH_LONG
                            ).show()
                        }
                        .setPositiveButton(getString(R.string.cancelar)) { _: DialogInterface?, _: Int -> }.create()
                        .show()
                }
            }
            // Avatars are decoded at 100 by 100 pixels with a loading placeholder and a default
            // profile image on error.
            Glide.with(myContext!!).load(md.foto).placeholder(R.drawable.loading).format(
                DecodeFormat.PREFER_ARGB_8888
            ).override(100, 100).error(R.drawable.perfil).into(viewHolder.foto)
        }

        override fun getItemCount(): Int {
            return dataSet!!.size
        }

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val foto: RoundedImageView

            init {
                // The visualizadores view in modelvisualizadores must be a RoundedImageView, or
                // this cast throws when a holder is created.
                foto = v.findViewById<View>(R.id.visualizadores) as RoundedImageView
            }
        }
    }

    companion object {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private const val ARG_SECTION_NUMBER = "section_number"

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        @JvmStatic
        fun newInstance(sectionNumber: Int): PerfilPage {
            // The section number is only stored in the arguments bundle; the fragment's own setup
            // above does not read it.
            val fragment = PerfilPage()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, sectionNumber)
            fragment.arguments = args
            return fragment
        }
    }
}
