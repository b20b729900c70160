/*
 * Shows a grid of image posts that arrive as a JSON array over Volley, with infinite scroll, pull
 * to refresh, an offline copy of the general feed and a menu of actions on each post.
 * onActivityCreated wires the views once and calls pegarValorDados, which picks the general feed
 * or one user's channel URL and passes the response text to rodar. rodar parses every object into
 * a ModelPosts and binds a new ParaImagensAdapter. When scrolling reaches the last item of the
 * general feed, the next page is read from LINK118 on a worker thread and appended through
 * rodarPage. Variaveis.imagemIndividual and musicasIndividual are shared with other screens and
 * choose between the feed and a channel, and the adapter sets them before it opens Canal.
 * myContext is set in onAttach and is dereferenced with !! throughout, so none of these paths may
 * run before the fragment is attached.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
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
import android.os.Environment
import android.os.Handler
import android.os.StrictMode
import android.util.Log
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
import com.peltefen.chatanimesfans.AdmobNewView
import com.peltefen.chatanimesfans.AdsTelaCheia
import com.peltefen.chatanimesfans.DadosOffline
import com.peltefen.chatanimesfans.ImagemVer
import com.peltefen.chatanimesfans.LINK111
import com.peltefen.chatanimesfans.LINK112
import com.peltefen.chatanimesfans.LINK113
import com.peltefen.chatanimesfans.LINK118
import com.peltefen.chatanimesfans.LINK92
import com.peltefen.chatanimesfans.PerfilDialogo
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.aasqllite.DenunciasPerson
import com.peltefen.chatanimesfans.abretro.NotificarApp
import com.peltefen.chatanimesfans.models.ModelPosts
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.FundoImagem

import io.github.rockerhieu.emojicon.EmojiconTextView

import java.io.File
import java.net.URL

import org.json.JSONArray

/**
 * Fragment that holds the post list, its adapter and the request queue per instance, while the
 * companion's static views and the Variaveis flags are shared by every instance.
 */
class Imagens : Fragment() {
    /**
     * Background image behind the grid, filled in onActivityCreated from the value FundoImagem has
     * stored.
     */
    var fundoImagemView: ImageView? = null
    private var jsonStr5: String? = null
    private var jsonStr52: String? = null
    private var jsonString6: String? = null
    /**
     * Replaced by a new ParaImagensAdapter on every full load in rodar, while rodarPage only adds
     * rows to whatever adapter is attached at that moment.
     */
    private var mFeedAdapter: RecyclerView.Adapter<*>? = null
    /**
     * Set in onAttach; every network, database and dialog call in this class reads it with !!.
     */
    var myContext: Context? = null
    /**
     * Backing list the adapter displays. rodar swaps in a new instance and then builds the adapter
     * on it, so later appends from rodarPage reach the same list the adapter reads.
     */
    var listContents: MutableList<ModelPosts>? = ArrayList(1)
    private var recyclerView: RecyclerView? = null
    private var url: String? = null
    private var nomeFile: String? = null
    /**
     * Created on the first fetch and reused by every later pegarValorDados call, so refreshes
     * share one Volley queue.
     */
    private var queue2: RequestQueue? = null
    private var fundoImagem: FundoImagem? = null
    private val CAMERA_REQUEST = 1888
    private val MY_CAMERA_PERMISSION_CODE = 100
    private val MY_PERMISSIONS_REQUEST = 1
    /**
     * View inflated in onCreateView; root2 copies it in onActivityCreated so the setup there runs
     * only once per fragment instance.
     */
    private var root1: View? = null
    private var root2: View? = null
    private var progresso: ProgressBar? = null
    var wait: LinearLayout? = null
    private var animacao = true

    /**
     * Lifts the thread policy for the main thread so disk and network calls made on it are not
     * flagged by StrictMode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
    }

    /**
     * Asks for the camera (API 23 and up) and external storage permissions when they are missing;
     * nothing in this class waits on the results.
     */
    fun permissaoexternalStorage() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (myContext!!.checkSelfPermission(Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                // Uses the fragment's own requestPermissions, so the result for
                // MY_CAMERA_PERMISSION_CODE is delivered to this fragment rather than the
                // activity.
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    MY_CAMERA_PERMISSION_CODE
                )
            }
        }
        if (ActivityCompat.checkSelfPermission(
                myContext!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Whether or not a rationale should be shown, the same storage request is issued
            // through the activity with MY_PERMISSIONS_REQUEST.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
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
     * Page size appended to the first-load URL; with 100 the general feed asks for LINK92 followed
     * by "100".
     */
    private var contarPosts: Int? = 100
    /**
     * Starts a full reload: builds the URL, queues a GET and, on success or failure, passes JSON
     * text to rodar, which replaces the whole list.
     */
    fun pegarValorDados() {
        if (Variaveis.imagemIndividual == null) {
            // A null imagemIndividual means the general feed; the string "null" set by the channel
            // actions is not null and so selects the single-user branch below.
            url = LINK92 + contarPosts + ""
        } else {
            val dadosBase = DadosBase(myContext!!)
            val email = dadosBase.dadosOutroUsuarioPegar("email")
            // Channel mode sends the page size plus the email stored for the other user, for
            // example LINK111 + "100&email=" + that address.
            url = LINK111 + contarPosts + "&email=" + email
        }
        nomeFile = "imagensfile"
        // The queue is built lazily because myContext only exists once the fragment is attached.
        if (queue2 == null) queue2 = Volley.newRequestQueue(myContext!!)
        val jsArrayRequest =
            JsonArrayRequest(Request.Method.GET, url, null, { response ->
                if (isVisible) {
                    // Marks that a live response was shown, which stops onResume from reloading on
                    // every return to this screen.
                    paraLoadFiles = true
                    if (Variaveis.imagemIndividual == null) {
                        // Only the general feed is written to the offline file; a channel response
                        // would otherwise overwrite the cached feed.
                        DadosOffline().gravarFile(nomeFile!!, response.toString(), myContext!!)
                    }
                    rodar(response.toString())
                }
            }, { error ->
                try {
                    // On any network error the last cached general feed is shown instead, even in
                    // channel mode; a missing file or read error is swallowed and the list stays
                    // as it was.
                    rodar(DadosOffline().lerFile(nomeFile!!, myContext!!))
                } catch (e: Exception) {
                }
            })
        // 10000 ms timeout with one retry and multiplier 1.0, so Volley's retry waits 10000 +
        // 10000 × 1.0 = 20000 ms before giving up.
        jsArrayRequest.retryPolicy = DefaultRetryPolicy(10000, 1, 1.0f)
        queue2!!.add(jsArrayRequest)
    }

    /**
     * Appends one page of posts to the current list without replacing the adapter, notifying each
     * inserted row so the grid keeps its scroll position.
     */
    fun rodarPage(dados: String) {
        try {
            val jsonArray1 = JSONArray(dados)
            // An empty page means no more posts; the loading footer is hidden and nothing is
            // added.
            if (jsonArray1.length() == 0) {
                wait!!.visibility = View.GONE
                return
            }
            var nome2 = ""
            var foto2 = ""
            // When musicasIndividual is set, every post on the page takes the name and photo
            // stored for the other user instead of the values in the JSON.
            if (Variaveis.musicasIndividual != null) {
                val dadosBase = DadosBase(myContext!!)
                nome2 = dadosBase.dadosOutroUsuarioPegar("nome")
            }
            if (Variaveis.musicasIndividual != null) {
                val dadosBase = DadosBase(myContext!!)
                foto2 = dadosBase.dadosOutroUsuarioPegar("foto")
            }
            val sizeperfil2 = jsonArray1.length()
            // Each object is parsed in its own try, so one bad post is logged and skipped while
            // the rest of the page is still added.
            for (i in 0 until sizeperfil2) {
                try {
                    val modelPosts = ModelPosts()
                    val emailpost = jsonArray1.getJSONObject(i).optString("email")
                    modelPosts.setEmail(emailpost)
                    if (Variaveis.musicasIndividual == null) {
                        val nome = jsonArray1.getJSONObject(i).optString("nome")
                        modelPosts.setNome(nome)
                        val foto = jsonArray1.getJSONObject(i).optString("foto")
                        modelPosts.setFoto(foto)
                    } else {
                        modelPosts.setNome(nome2)
                        modelPosts.setFoto(foto2)
                    }
                    val imageprofilepost = jsonArray1.getJSONObject(i).optString("imagem")
                    modelPosts.setImagem(imageprofilepost)
                    val emaildestinatario = jsonArray1.getJSONObject(i).optString("emaildestinatario")
                    modelPosts.setEmaildestinatario(emaildestinatario)
                    val emojinlike = jsonArray1.getJSONObject(i).optString("emojinlike")
                    // optString returns an empty string for a missing key and "".toInt() throws,
                    // so a post without a numeric emojinlike (or any of the counts below) is
                    // skipped.
                    modelPosts.setEmojinlike(emojinlike.toInt())
                    val emojindislike = jsonArray1.getJSONObject(i).optString("emojindislike")
                    modelPosts.setEmojindislike(emojindislike.toInt())
                    val coracao = jsonArray1.getJSONObject(i).optString("emojincoracao")
                    modelPosts.setEmojincoracao(coracao.toInt())
                    val emojinzangado = jsonArray1.getJSONObject(i).optString("emojinzangado")
                    modelPosts.setEmojinzangado(emojinzangado.toInt())
                    val emojinrindo = jsonArray1.getJSONObject(i).optString("emojinrindo")
                    modelPosts.setEmojinrindo(emojinrindo.toInt())
                    val emojinolhocora = jsonArray1.getJSONObject(i).optString("likesotacoins")
                    // likesotacoins is kept as the raw string, so it never causes a post to be
                    // skipped.
                    modelPosts.setLikesotacoins(emojinolhocora)
                    val emojinolhocoras = jsonArray1.getJSONObject(i).optString("emojinolhocora")
                    modelPosts.setEmojinolhocora(emojinolhocoras.toInt())
                    val comentarios = jsonArray1.getJSONObject(i).optString("comentarios")
                    modelPosts.setComentarios(comentarios.toInt())
                    // The literal text "null" is stored, not a null reference.
                    modelPosts.setMinhafoto("null")
                    modelPosts.setMeunome("null")
                    val descricao = jsonArray1.getJSONObject(i).optString("descricao")
                    modelPosts.setDescricao(descricao)
                    val audio = jsonArray1.getJSONObject(i).optString("audio")
                    modelPosts.setAudio(audio)
                    val video2 = jsonArray1.getJSONObject(i).optString("video")
                    modelPosts.setVideo(video2)
                    val videothumbnail = jsonArray1.getJSONObject(i).optString("videothumbnail")
                    modelPosts.setVideothumbnail(videothumbnail)
                    val criado = jsonArray1.getJSONObject(i).optString("criado")
                    modelPosts.setCriado(criado)
                    val idpost = jsonArray1.getJSONObject(i).optString("idpost")
                    modelPosts.setIdpost(idpost)
                    val mensagemcompartilhado =
                        jsonArray1.getJSONObject(i).optString("mensagemcomparti")
                    modelPosts.setMensagemcomparti(mensagemcompartilhado)
                    // optInt yields 0 for a missing or non-numeric value, so views, star and id
                    // never cause a post to be skipped.
                    val views = jsonArray1.getJSONObject(i).optInt("views")
                    modelPosts.setViews(views)
                    val star = jsonArray1.getJSONObject(i).optInt("star")
                    modelPosts.setStar(star)
                    val id = jsonArray1.getJSONObject(i).optInt("id")
                    modelPosts.setId(id)
                    listContents!!.add(modelPosts)
                    // Called after add, so size - 1 is the new row; with 100 rows already present
                    // the insert is reported at position 100.
                    recyclerView!!.adapter!!.notifyItemInserted(listContents!!.size - 1)
                } catch (e: Exception) {
                    Log.e("VERSCROLLID1", ""+e.toString())
                }

            }
            // Hidden only after the whole page is processed; if the JSON text itself fails to
            // parse, the outer catch leaves the footer visible.
            wait!!.visibility = View.GONE
        } catch (e: Exception) {
            Log.e("VERSCROLLID2", ""+e.toString())
        }
    }

    /**
     * Rebuilds the entire list from a JSON array and binds a fresh adapter to it; used for first
     * load, refresh, and the cached fallback.
     */
    fun rodar(dados: String) {
        // Clearing first means unparsable input leaves an empty list, which the adapter below then
        // shows as an empty grid.
        listContents!!.clear()
        try {
            val jsonArray = JSONArray(dados)
            // Presized to the array length; a new instance, so the old adapter keeps its own
            // cleared list until it is replaced below.
            listContents = ArrayList<ModelPosts>(jsonArray.length())
            val sizeperfil = jsonArray.length()
            var nome = ""
            var foto = ""
            // Same override as rodarPage: with musicasIndividual set, the stored name and photo
            // replace each post's own.
            if (Variaveis.musicasIndividual != null) {
                val dadosBase = DadosBase(myContext!!)
                nome = dadosBase.dadosOutroUsuarioPegar("nome")
            }
            if (Variaveis.musicasIndividual != null) {
                val dadosBase = DadosBase(myContext!!)
                foto = dadosBase.dadosOutroUsuarioPegar("foto")
            }
            for (i in 0 until sizeperfil) {
                try {
                    val video = jsonArray.getJSONObject(i).optString("video")
                    val modelPosts = ModelPosts()
                    val emailpost = jsonArray.getJSONObject(i).optString("email")
                    modelPosts.setEmail(emailpost)
                    if (Variaveis.musicasIndividual == null) {
                        val nome = jsonArray.getJSONObject(i).optString("nome")
                        modelPosts.setNome(nome)
                        val foto = jsonArray.getJSONObject(i).optString("foto")
                        modelPosts.setFoto(foto)
                    } else {
                        modelPosts.setNome(nome)
                        modelPosts.setFoto(foto)
                    }
                    val imageprofilepost = jsonArray.getJSONObject(i).optString("imagem")
                    modelPosts.setImagem(imageprofilepost)
                    val emaildestinatario = jsonArray.getJSONObject(i).optString("emaildestinatario")
                    modelPosts.setEmaildestinatario(emaildestinatario)
                    val emojinlike = jsonArray.getJSONObject(i).optString("emojinlike")
                    modelPosts.setEmojinlike(emojinlike.toInt())
                    val emojindislike = jsonArray.getJSONObject(i).optString("emojindislike")
                    modelPosts.setEmojindislike(emojindislike.toInt())
                    val coracao = jsonArray.getJSONObject(i).optString("emojincoracao")
                    modelPosts.setEmojincoracao(coracao.toInt())
                    val emojinzangado = jsonArray.getJSONObject(i).optString("emojinzangado")
                    modelPosts.setEmojinzangado(emojinzangado.toInt())
                    val emojinrindo = jsonArray.getJSONObject(i).optString("emojinrindo")
                    modelPosts.setEmojinrindo(emojinrindo.toInt())
                    val emojinolhocora = jsonArray.getJSONObject(i).optString("likesotacoins")
                    modelPosts.setLikesotacoins(emojinolhocora)
                    val emojinolhocoras = jsonArray.getJSONObject(i).optString("emojinolhocora")
                    modelPosts.setEmojinolhocora(emojinolhocoras.toInt())
                    val comentarios = jsonArray.getJSONObject(i).optString("comentarios")
                    modelPosts.setComentarios(comentarios.toInt())
                    modelPosts.setMinhafoto("null")
                    modelPosts.setMeunome("null")
                    val descricao = jsonArray.getJSONObject(i).optString("descricao")
                    modelPosts.setDescricao(descricao)
                    val audio = jsonArray.getJSONObject(i).optString("audio")
                    modelPosts.setAudio(audio)
                    val video2 = jsonArray.getJSONObject(i).optString("video")
                    modelPosts.setVideo(video2)
                    val videothumbnail = jsonArray.getJSONObject(i).optString("videothumbnail")
                    modelPosts.setVideothumbnail(videothumbnail)
                    val criado = jsonArray.getJSONObject(i).optString("criado")
                    modelPosts.setCriado(criado)
                    val idpost = jsonArray.getJSONObject(i).optString("idpost")
                    modelPosts.setIdpost(idpost)
                    val mensagemcompartilhado =
                        jsonArray.getJSONObject(i).optString("mensagemcomparti")
                    modelPosts.setMensagemcomparti(mensagemcompartilhado)
                    val views = jsonArray.getJSONObject(i).optInt("views")
                    modelPosts.setViews(views)
                    val star = jsonArray.getJSONObject(i).optInt("star")
                    modelPosts.setStar(star)
                    val id = jsonArray.getJSONObject(i).optInt("id")
                    modelPosts.setId(id)
                    // Parse failures of single posts are ignored silently here, unlike rodarPage,
                    // which logs them.
                    listContents!!.add(modelPosts)
                } catch (es: Exception) {
                }
            }
        } catch (e: Exception) {
        }
        try {
            // The adapter is recreated rather than notified so it reads the newly created
            // listContents instance.
            mFeedAdapter = ParaImagensAdapter(myContext!!, listContents!!)
            recyclerView!!.adapter = mFeedAdapter
            mFeedAdapter!!.notifyDataSetChanged()
            // Runs only if every step above succeeded; an exception from a missing view leaves the
            // spinner shown.
            progresso!!.visibility = View.GONE
        } catch (e: Exception) {
        }
    }

    /**
     * Delegates ad loading to AdmobNewView with this fragment's context.
     */
    fun loadAds() {
        AdmobNewView(myContext!!).loadAds()
    }

    /**
     * Keeps the context for later calls because several of them run from callbacks after the view
     * exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        myContext = context
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // root2 stays null until the first pass, so listeners, the scroll pager and the first
        // fetch are attached only once even if this callback repeats.
        if (root2 == null) {
            root2 = root1
            permissaoexternalStorage()
            addmais = view?.findViewById(R.id.addposts2)
            fundoImagem = FundoImagem(myContext!!)
            fundoImagemView = view?.findViewById<View>(R.id.fundoImagem) as ImageView
            // A missing stored background means first use: a default image is shown and also saved
            // so the next start reads it from preferences.
            val fundo = fundoImagem!!.dadosUsuario["fundo"]
            if (fundo == null) {
                Glide.with(this)
                    .load("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg".trim())
                    .into(fundoImagemView!!)
                fundoImagem!!.salvarUsuarioPreferencia("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
            } else {
                Glide.with(this)
                    .load(Uri.parse(fundo))
                    .into(fundoImagemView!!)
            }
            // These four views go into static companion fields, so the last created instance's
            // views are the ones other code sees.
            expandirRecy = view?.findViewById(R.id.expandirRecy)
            mostrarComentarios = view?.findViewById(R.id.mostrarComentarios)
            voltar = view?.findViewById(R.id.voltar)
            // The back button only hides the comments panel; it does not touch the list.
            voltar!!.setOnClickListener {
                mostrarComentarios!!.visibility = View.GONE
            }
            recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
            wait = view?.findViewById(R.id.wait)
            progresso = view?.findViewById(R.id.progresso2)
            val manager = LinearLayoutManager(
                myContext!!
            )
            manager.reverseLayout = false
            manager.stackFromEnd = false
            //layoutmanager for recyclerview
            val numberOfColumns =
                Utility.calculateNoOfColumns(view!!.context, 180F)
            val manager1 = GridLayoutManager(
                myContext!!,
                numberOfColumns
            )
            recyclerView!!.layoutManager = manager1
            // Local flag shared by the scroll listener and its worker thread; false while a page
            // request or its cool-down is in progress.
            var esperar = true
            recyclerView!!.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    // A channel (one user's posts) has no next page: LINK118 pages everyone's.
                    if (dy > 0 && Variaveis.imagemIndividual == null) {
                        // Paging only triggers on downward scrolls of the general feed and when
                        // the last visible cell is the final list item.
                        val ultimaVisivel = manager1.findLastVisibleItemPosition()
                        // With 100 items the trigger is last visible position 99, because 99 + 1
                        // == 100.
                        if (ultimaVisivel + 1 == listContents!!.size) {
                            if (esperar) {
                                // Cleared before starting the thread so further scroll events
                                // during the request do not start a second one.
                                esperar = false
                                wait!!.visibility = View.VISIBLE
                                // loads the next page after the last shown post
                                Thread{
                                    // The last post's numeric id is the paging cursor; an empty
                                    // list throws here, before the try, and ends this thread
                                    // before esperar is reset.
                                    val idultimo =
                                        listContents!![listContents!!.size - 1].id
                                            .toString()
                                    try {
                                        // For a last id of 4521 this requests LINK118 +
                                        // "4521&limite=100".
                                        val escolha = LINK118 + idultimo + "&limite=100"
                                        val connection = URL(escolha)
                                        // Blocking read, which is why it runs on this worker
                                        // thread rather than the UI thread.
                                        val text1 = connection.readText()
                                        val jsonArray = text1

                                        Log.e("VERSCROLLID", ""+jsonArray)
                                        (myContext as? Activity)?.runOnUiThread {
                                            // rodarPage touches views and the adapter, so it is
                                            // posted to the UI thread; if myContext is not an
                                            // Activity the as? cast yields null and the page is
                                            // dropped.
                                            rodarPage(jsonArray)
                                        }
                                    }catch (e:Exception){ }

                                    // The two-second pause runs after success or failure, so
                                    // requests are spaced by at least the fetch time plus two
                                    // seconds.
                                    Thread.sleep(2000)
                                    esperar = true
                                }.start()
                            }
                        }
                    }
                }
            })
            // First load; onResume follows right after and, with paraLoadFiles still false, queues
            // a second identical request.
            pegarValorDados()
            val swipe1 = view?.findViewById<View>(R.id.swipe) as SwipeRefreshLayout
            swipe1.setOnRefreshListener {
                pegarValorDados()
                // The refresh spinner is stopped after a fixed 4000 ms, independent of when or
                // whether the response arrives.
                Handler().postDelayed({ swipe1.isRefreshing = false }, 4000)
            }
            // Ads are loaded once, together with the rest of the one-time setup.
            loadAds()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Kept in root1 so onActivityCreated can mark the setup as done; what is actually returned
        // comes from ViewsGerenciar.
        root1 = inflater.inflate(R.layout.activity_main1, container, false)
        return ViewsGerenciar().pegarLista("imagens", root1!!)
    }

    /**
     * False until a visible live response is shown; nullable, so it is compared with != true.
     */
    private var paraLoadFiles :Boolean?= false
    override fun onResume() {
        super.onResume()
       // Reloads on every resume until a live response has been displayed, after which returning
       // to the screen keeps the current list.
       if (paraLoadFiles != true){
           pegarValorDados()
       }
    }

    fun addposts(v: View) {

    }

    /**
     * Binds ModelPosts to grid cells and attaches the per-post menu, the profile dialog and the
     * image tap; it edits the fragment's list in place and refreshes single rows.
     */
    inner class ParaImagensAdapter(
        var context: Context,
        var dataSet: MutableList<ModelPosts>
    ) :
        RecyclerView.Adapter<ParaImagensAdapter.ViewHolder>() {

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Set on every bind because cells are recycled and the layout value is not assumed.
            holder.foto.cornerRadius = 10f
            // Reads by absolute position; the click handlers below also capture this posts object,
            // so they act on the post bound at this time.
            val posts = dataSet[holder.absoluteAdapterPosition]

            // A null count is shown as 0 without changing the model.
            if (posts.views==null){
                holder.views.text = myContext!!.getString(R.string.paraviews)+": "+"0"
            }else{
                holder.views.text = myContext!!.getString(R.string.paraviews)+": "+posts.views
            }
            if (posts.star==null){
                holder.star.text = "\uD83C\uDF1F 0"
            }else{
                holder.star.text = "\uD83C\uDF1F "+posts.star
            }

            // A null name is shown as "No Name" so a recycled cell never keeps the previous post's
            // name.
            if (posts.nome!= null) {
                holder.nome.text = posts.nome
            }else{holder.nome.text = "No Name"}

            // The popup is built on every tap; each branch returns true, marking the item as
            // handled.
            holder.mymenu.setOnClickListener {
                val popupMenu = PopupMenu(myContext, holder.mymenu)
                popupMenu.menuInflater.inflate(R.menu.menumedias, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                    override fun onMenuItemClick(item: MenuItem): Boolean {
                        when (item.itemId) {
                            // Same action as tapping the image: shows a full-screen ad, plays a
                            // sound, opens the image and may count a view.
                            R.id.reproduzir -> {
                                            val anun = AdsTelaCheia(myContext!!)
                                            anun.loadAdsTimeline()

                                            // The player releases itself when the sound ends;
                                            // create returns null when the sound cannot be loaded,
                                            // and mp!! then throws.
                                            var mp: MediaPlayer? = MediaPlayer.create(context, R.raw.like)
                                            mp!!.setOnCompletionListener { // now you can release the mediaplayer
                                                mp!!.release()
                                                mp = null
                                            }
                                            mp!!.start()
                                            ImagemVer().verImagem(myContext!!, posts.imagem)

                                            // The view counter changes only when pegarListaBoolean
                                            // for the key id + "2" returns true; the entry in
                                            // Variaveis.myBoolean at the index stored under that
                                            // key is then set to false.
                                            if (ViewsGerenciar().pegarListaBoolean(posts.id.toString()+"2")){
                                                Variaveis.myBoolean!!.get(Variaveis.paraSalvar6.getString(posts.id.toString()+"2")!!.toInt()).boolean = false
                                                if (posts.views!= null) {
                                                    // The new count is sent as an absolute value, so 7
                                                    // views become a request with &views=8 and the cell
                                                    // then shows 8.
                                                    val mudar = posts.views!! + 1
                                                    val escolha = LINK113 + posts.id + "&views=" + mudar
                                                    WebViewPostGet().webLoad(context, escolha)
                                                     dataSet[holder.absoluteAdapterPosition].views = mudar
                                                    // Refreshes only this row so the new count appears
                                                    // without rebinding the grid.
                                                    notifyItemChanged(position)

                                                } else {
                                                    val escolha = LINK113 + posts.id + "&views=" + 1
                                                    WebViewPostGet().webLoad(context, escolha)
                                                     dataSet[holder.absoluteAdapterPosition].views =  1
                                                    notifyItemChanged(position)
                                                }
                                            }

                                        }
                            R.id.estrela -> {

                                            // Star uses the bare id as its key, separate from the
                                            // id + "2" key used for views, so starring and viewing
                                            // are gated independently.
                                            if (ViewsGerenciar().pegarListaBoolean(posts.id.toString())){
                                                Variaveis.myBoolean!!.get(Variaveis.paraSalvar6.getString(posts.id.toString())!!.toInt()).boolean = false
                                                if (posts.star!=null){
                                                    val mudar = posts.star!! +1
                                                    val escolha = LINK112 + posts.id + "&star="+mudar
                                                    WebViewPostGet().webLoad(context, escolha)
                                                    dataSet[holder.getAdapterPosition()].star =  mudar
                                                    notifyItemChanged(holder.adapterPosition)
                                                }else{
                                                    val escolha = LINK112 + posts.id + "&star="+1
                                                    WebViewPostGet().webLoad(context, escolha)
                                                    dataSet[holder.getAdapterPosition()].star = 1
                                                    notifyItemChanged(holder.adapterPosition)
                                            }
                                            // The poster's email is passed to NotificarApp;
                                            // posts.email!! throws if the post has no email, and
                                            // nothing here catches it.
                                            val notificar = NotificarApp()
                                            notificar.iniciarNoti(myContext!!, "", posts.email!!, "")
                                            Toast.makeText(context,getString(R.string.realizadocomsucesso), Toast.LENGTH_LONG).show()
                                        }
                                        }
                            R.id.baixar -> {
                                // Downloads straight from the post's image address through the
                                // system DownloadManager, which shows a notification on
                                // completion.
                                val uri1 = Uri.parse(posts.imagem)
                                val download =
                                    DownloadManager.Request(uri1)
                                download.setDescription("Video Download")
                                download.setTitle("Download")
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                    download.allowScanningByMediaScanner()
                                    download.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                            }
                                // The file name is the last path segment plus ".png"; an image at
                                // .../abc.jpg is saved as abc.jpg.png in Pictures.
                                download.setDestinationInExternalPublicDir(
                                    Environment.DIRECTORY_PICTURES,
                                    File(posts.imagem).name+".png"
                                )
                                (myContext!!.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(download)
                                Toast.makeText(myContext,getString(R.string.downloaini), Toast.LENGTH_LONG).show()
                            }
                                R.id.compartilhar -> {
                                val intent = Intent(Intent.ACTION_SEND)
                                intent.type = "text/plain"
                                intent.putExtra(Intent.EXTRA_TEXT, posts.imagem!!.replace("http://","https://"))
                                    myContext!!.startActivity(Intent.createChooser(intent, "Share This!"))
                            }
                            R.id.denunciar -> {
                                val oo = DenunciasPerson()
                                // The !! on name, photo and email throws when any of them is null.
                                oo.denunciar(myContext!!, posts.nome!!, posts.foto!!, posts.email!!)
                            }

                                R.id.canal -> {
                                       // Sets the three flags to the text "null", which is
                                       // non-null, so screens that test these flags for null use
                                       // the single-user branch, as pegarValorDados does here.
                                       Variaveis.imagemIndividual ="null"
                                       Variaveis.videosIndividual ="null"
                                       Variaveis.musicasIndividual ="null"
                                       // The chosen user's email, name and photo are saved first
                                       // because the channel screen and this fragment's channel
                                       // mode read them back from DadosBase.
                                       DadosBase(context).salvarDadosOutroUsuario(posts.email, posts.nome, posts.foto)
                                       FragmentosGerenciar().pegarFragmento(myContext!!, "canal", Canal(), 1)
                                   }
                        }
                        return true
                    }
                })
                popupMenu.show()
            }

            try {
                // Avatar is loaded at 100×100 and falls back to R.drawable.perfil when loading
                // fails.
                Glide.with(context)
                    .load(posts.foto).override(100,100).error(R.drawable.perfil).into(holder.imagemperfil)

                // Post image is loaded as a 300×300 center-cropped bitmap; DiskCacheStrategy.DATA
                // keeps the downloaded source on disk for later binds.
                Glide.with(context)
                    .asBitmap()
                    .load(posts.imagem)
                    .override(300, 300)
                    .centerCrop()
                    .error(R.drawable.videos2)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .listener(object : RequestListener<Bitmap?> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any,
                            target: Target<Bitmap?>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide show the error drawable; the cell's
                            // progress bar stays visible on failure.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap?, model: Any,
                            target: Target<Bitmap?>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Hides this cell's spinner once the bitmap is ready; returning false
                            // still lets Glide place it into holder.foto.
                            holder.progresso.visibility = View.GONE
                            return false
                        }
                    }).into(holder.foto)
            } catch (e: Exception) {
            }

            // Your own email is read on every bind so the avatar tap can tell your posts from
            // others'.
            val dadosBase = DadosBase(context!!)
            val meuemail = dadosBase.myDados("email")

                holder.imagemperfil.setOnClickListener {
                   try {
                       val fotoperfil = posts.foto
                       val emaillike = posts.email!!
                       val nomeperfil = posts.nome
                       // Empty email or the text "null" disables the avatar tap; any exception
                       // inside is swallowed.
                       if (emaillike.isNotEmpty() && emaillike!="null") {
                           // Tapping your own avatar only shows a toast; the dialog is only for
                           // other users.
                           if (emaillike == meuemail) {
                               Toast.makeText(context, getString(R.string.meu_perfil), Toast.LENGTH_SHORT).show()
                           } else {
                               val intent = Intent(context, PerfilDialogo::class.java)
                                   .putExtra("foto", fotoperfil)
                                   .putExtra("email", emaillike)
                                   .putExtra("nome", nomeperfil)
                                   .putExtra("activities", "chatpublico")
                               // Three choices for another user: private chat, send a star, or
                               // open their channel.
                               val alertDialog = AlertDialog.Builder(context, 2)
                                   .setTitle(getString(R.string.alerta2))
                                   .setMessage(getString(R.string.aviso2))
                                   .setCancelable(true)
                                   .setNegativeButton(getString(R.string.chat_privado)) { dialog: DialogInterface?, which: Int ->
                                       val dadosBase1 = DadosBase(context)
                                       // The other user is saved before the switch; the fragment
                                       // tag is "mychatpri" plus the email with spaces removed, so
                                       // "a b@x" gives "mychatpria b@x" without the space, namely
                                       // "mychatpriab@x".
                                       dadosBase1.salvarDadosOutroUsuario(emaillike, nomeperfil, fotoperfil)
                                       FragmentosGerenciar().pegarFragmento(myContext!!,
                                           "mychatpri" + emaillike.replace(
                                               " ",
                                               ""
                                           ), PrivadoChatFrameLayout(), 1
                                       )
                                   }.setNeutralButton(
                                       getString(R.string.sendstar)
                                   ) { dialog: DialogInterface?, which: Int ->
                                       if (ViewsGerenciar().pegarListaBoolean(posts.id.toString())){
                                           // Same star logic as the menu item, gated by
                                           // pegarListaBoolean on the bare id, followed by the
                                           // notification and toast.
                                           Variaveis.myBoolean!!.get(
                                               Variaveis.paraSalvar6.getString(posts.id.toString())!!.toInt()
                                           ).boolean = false
                                           if (posts.star!=null){
                                               val mudar = posts.star!! +1
                                               val escolha = LINK112 + posts.id + "&star="+mudar
                                               WebViewPostGet().webLoad(context, escolha)
                                                dataSet[holder.absoluteAdapterPosition].star = mudar
                                               notifyItemChanged(position)
                                           }else{
                                               val escolha = LINK112 + posts.id + "&star="+1
                                               WebViewPostGet().webLoad(context, escolha)
                                               dataSet[holder.absoluteAdapterPosition].star = 1
                                               notifyItemChanged(position)
                                           }
                                           val notificar = NotificarApp()
                                           notificar.iniciarNoti(myContext!!, "", posts.email!!, "")
                                           Toast.makeText(context,getString(R.string.realizadocomsucesso), Toast.LENGTH_LONG).show()
                                       }
                                   }.setPositiveButton(getString(R.string.canal)) { dialog: DialogInterface?, which: Int ->
                                       Variaveis.imagemIndividual ="null"
                                       // Same channel switch as the menu item, using the values
                                       // captured when the avatar was tapped.
                                       Variaveis.videosIndividual ="null"
                                       Variaveis.musicasIndividual ="null"
                                       DadosBase(context).salvarDadosOutroUsuario(emaillike, nomeperfil, fotoperfil)
                                       FragmentosGerenciar().pegarFragmento(myContext!!, "canal", Canal(), 1)
                                   }.create()
                               alertDialog.show()
                           }
                       }
                   }catch (e:Exception){}
                }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Tinting needs API 21; the white tint is the default applied on every bind and
                // the check below may change it.
                holder.quadro.backgroundTintList = ColorStateList.valueOf(context.resources.getColor(R.color.branco2))
            }

            // A row is tinted green when pegarListaBoolean for id + "2" returns false, which is
            // the same condition that blocks further view counts.
            if (!ViewsGerenciar().pegarListaBoolean(posts.id.toString()+"2")){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.quadro.backgroundTintList = ColorStateList.valueOf(context.resources.getColor(R.color.verde))
                }
            }else{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.quadro.backgroundTintList = ColorStateList.valueOf(context.resources.getColor(R.color.branco2))
                }
            }
                // Tapping the image does the same as the menu's play item: ad, sound, full view,
                // and at most one view increment per key.
                holder.foto.setOnClickListener {
                        val anun = AdsTelaCheia(myContext!!)
                        anun.loadAdsTimeline()

                        var mp: MediaPlayer? = MediaPlayer.create(context, R.raw.like)
                        mp!!.setOnCompletionListener { // now you can release the mediaplayer
                            mp!!.release()
                            mp = null
                        }
                        mp!!.start()
                        ImagemVer().verImagem(myContext!!, posts.imagem)
                        if (ViewsGerenciar().pegarListaBoolean(posts.id.toString()+"2")){
                            Variaveis.myBoolean!!.get(Variaveis.paraSalvar6.getString(posts.id.toString()+"2")!!.toInt()).boolean = false
                            if (posts.views!= null) {
                                val mudar = posts.views!! + 1
                                val escolha = LINK113 + posts.id + "&views=" + mudar
                                WebViewPostGet().webLoad(context, escolha)
                                 dataSet[holder.absoluteAdapterPosition].views = mudar
                                notifyItemChanged(position)

                            } else {
                                val escolha = LINK113 + posts.id + "&views=" + 1
                                WebViewPostGet().webLoad(context, escolha)
                                dataSet[holder.absoluteAdapterPosition].views =  1
                                notifyItemChanged(position)
                            }
                        }

                }
        }

        /**
         * Row count follows the backing list, which rodarPage grows and notifies one insert at a
         * time.
         */
        override fun getItemCount(): Int {
            return dataSet.size
        }

        // Create new views (invoked by the layout manager)
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            // Every cell uses the onlinevideos layout; there is one view type.
            val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.onlinevideos, viewGroup, false)
            return ViewHolder(v)
        }
        /**
         * Caches the cell's child views once per holder so binds do not search the layout again.
         */
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            var views: TextView = v.findViewById(R.id.views)
            var mymenu: ImageView = v.findViewById(R.id.mymenu)
            var star: TextView = v.findViewById(R.id.star)
            var foto: RoundedImageView = v.findViewById(R.id.perfilImagem)
            var imagemperfil: RoundedImageView = v.findViewById(R.id.imagemperfil)
            var quadro: RelativeLayout = v.findViewById(R.id.amigosPerfil)
            var nome: EmojiconTextView = v.findViewById(R.id.online)
            var lixeira: ImageButton = v.findViewById(R.id.excluir)
            var quantidade:EmojiconTextView = v.findViewById(R.id.quantidade)
            var progresso: ProgressBar = v.findViewById(R.id.progresso)
        }
    }

    /**
     * State shared by every instance of this fragment; the static view fields hold views from the
     * last setup.
     */
    companion object {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private const val ARG_SECTION_NUMBER = "section_number"
        /**
         * Filled in onActivityCreated from the current view.
         */
        var addmais: FloatingActionButton? = null
        var expandirRecy: RecyclerView? = null
        var mostrarComentarios: LinearLayout? = null
        var voltar: Button? = null
        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        fun newInstance(sectionNumber: Int): Imagens {
            // Stores the section number as an argument so it survives the fragment being
            // recreated.
            val fragment = Imagens()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, sectionNumber)
            fragment.setArguments(args)
            return fragment
        }

        /**
         * JvmStatic exposes this flag as a static property to Java callers.
         */
        @JvmStatic
        var comentarPosts: Boolean? = true
        var parafechar: Boolean? = true
    }
}
