/*
 * Shows a searchable, paged list of user profiles with online or offline status, profile details
 * and actions. Data flows from pegarValorDados, which fetches a JSON array over Volley or falls
 * back to a cached file, into rodar, which rebuilds listContents and installs a fresh
 * UsuariosAdapter. Scrolling to the end fetches the next page on a background thread and hands it
 * to rodarPage, which appends to the same listContents and notifies the adapter. The view setup in
 * onActivityCreated must run before any load, because the loaders use the recyclerView, progresso
 * and wait views it assigns.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.DadosOffline
import com.peltefen.chatanimesfans.LINK122
import com.peltefen.chatanimesfans.LINK51
import com.peltefen.chatanimesfans.LINK9
import com.peltefen.chatanimesfans.PerfilDialogo
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.aasqllite.DenunciasPerson
import com.peltefen.chatanimesfans.models.ModelPerfil
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.FundoImagem
import com.peltefen.chatanimesfans.salvos.PreferenciasSalvarDados

import io.github.rockerhieu.emojicon.EmojiconEditText
import io.github.rockerhieu.emojicon.EmojiconTextView

import java.io.File
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.jvm.JvmStatic
import kotlin.jvm.internal.Ref

import org.json.JSONArray

/**
 * The fragment keeps its inflated view in root1 and runs its setup once, so the list, listeners
 * and loaded data survive when the fragment's view is recreated.
 */
class PessoasOnline : Fragment() {
    /**
     * root1 caches the inflated layout, and root2 is set on first setup to mark that listeners and
     * views are already wired.
     */
    private var root1: View? = null
    private var root2: View? = null
    private lateinit var recyclerView: RecyclerView
    lateinit var myContext: Context
    /**
     * Holds the search text, which stays in effect for later refreshes, resumes and searches until
     * it is replaced.
     */
    private var nomePesquisa = ""
    private lateinit var progresso: ProgressBar

    /**
     * The footer indicator for paging: it is shown when a page request starts and hidden by
     * rodarPage once the page is parsed.
     */
    lateinit var wait: LinearLayout

    companion object {
        private const val ARG_SECTION_NUMBER = "section_number"

        @JvmStatic
        fun newInstance(sectionNumber: Int): PessoasOnline {
            val fragment = PessoasOnline()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, sectionNumber)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Reloads only when the shared Variaveis.paraAtualizar flag is set, then clears it, so other
     * screens can request one refresh on return.
     */
    override fun onResume() {
        if (Variaveis.paraAtualizar!!) {
            pegarValorDados(recyclerView, progresso)
            Variaveis.paraAtualizar = false
        }
        super.onResume()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        myContext = context
    }

    /**
     * The one list backing the adapter: rodar clears and refills it, and rodarPage appends to it;
     * the adapter holds this same reference, so appended items appear after notifyDataSetChanged.
     */
    var listContents: MutableList<ModelPerfil> = ArrayList(1)
    private lateinit var root5: View

    /**
     * The whole setup is guarded by root2, so returning to a retained view does not add a second
     * scroll listener or trigger another initial load.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        if (root2 == null) {
            root2 = root1
            val p = FundoImagem(myContext)
            val fundo = requireView().findViewById<ImageView>(R.id.fundoImagem)
            // The saved background image is used when present; otherwise a default image is loaded
            // and saved so later openings use the stored value.
            val imagem = p.getDadosUsuario()["fundo"]

            if (imagem == null) {
                Glide.with(myContext).load("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
                    .error(R.drawable.fundo_chat)
                    .into(fundo)

                p.salvarUsuarioPreferencia("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")

            } else {
                Glide.with(myContext).load(imagem).error(R.drawable.fundo_chat)
                    .into(fundo)
            }

            val pesquisar = requireView().findViewById<FloatingActionButton>(R.id.pesquisar)
            val b = requireView().findViewById<LinearLayout>(R.id.mylayout)
            b.visibility = View.VISIBLE
            val editEmojicon = requireView().findViewById<EmojiconEditText>(R.id.editEmojicon)

            editEmojicon.hint = getString(R.string.pesquisarpor)
            val swipe = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe)

            recyclerView = requireView().findViewById(R.id.recyclerView)

            wait = requireView().findViewById(R.id.wait)
            progresso = requireView().findViewById(R.id.progresso2)
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.reverseLayout = false
            linearLayoutManager.stackFromEnd = false
            recyclerView.layoutManager = linearLayoutManager

            // A mutable holder lets the scroll listener and its worker thread share one flag that
            // blocks a second page request while one is running.
            val isScrolling = Ref.ObjectRef<Boolean>()
            isScrolling.element = true

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only downward scrolls are checked: with 100 items, a last visible index of
                    // 99 gives 100 == listContents.size and starts a page load.
                    if (dy > 0) {
                        val ultimos: Int = linearLayoutManager.findLastVisibleItemPosition() + 1
                        val totaldeGrupos: Int = listContents.size
                        if (ultimos == totaldeGrupos) {
                            if (isScrolling.element!!) {
                                isScrolling.element = false
                                wait.visibility = View.VISIBLE
                                // Loads the next page, using the last item's time as the cursor
                                Thread {
                                    val id = listContents[listContents.size - 1].imagemfundo
                                    try {

                                        val url =
                                            URL("$LINK122$id&limite=100")
                                        // readBytes blocks on the network, which is why the
                                        // request runs on a plain Thread rather than on the UI
                                        // thread.
                                        val bytes_ok = url.readBytes()

                                        val string_ok = String(bytes_ok, Charsets.UTF_8)
                                        (myContext as Activity).runOnUiThread {
                                            rodarPage(string_ok)
                                        }


                                    } catch (e: Exception) {

                                    }


                                    // The flag is restored two seconds after the attempt whether
                                    // or not it succeeded, which throttles repeated end-of-list
                                    // triggers.
                                    Thread.sleep(2000)
                                    isScrolling.element = true
                                }.start()
                            }
                        }
                    }
                }
            })

            // A pull-to-refresh reloads the first page with the current search text and clears
            // listContents through rodar.
            swipe.setOnRefreshListener {

                pegarValorDados(recyclerView, progresso)


                // The refresh spinner is hidden after a fixed four seconds, independent of when
                // the request finishes.
                val handler = Handler()
                handler.postDelayed({
                    swipe.isRefreshing = false
                }, 4000)
            }

            // The typed text is stored before loading, because pegarValorDados builds its URL from
            // nomePesquisa.
            pesquisar.setOnClickListener {
                nomePesquisa = editEmojicon.text.toString()
                pegarValorDados(recyclerView, progresso)
            }

            pegarValorDados(recyclerView, progresso)

        }
    }




    /**
     * Inflates once and returns the cached root afterwards, so the views found in
     * onActivityCreated stay valid.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View{
        val root = root1 ?:inflater.inflate(R.layout.activity_mainonline, container, false)
            .also { root1 = it }

        return root

    }

    /**
     * Shared by all bindings, so consecutive binds alternate between the two entry animations.
     */
    private var animacao = true

    /**
     * Renders ModelPerfil entries, where imagemfundo holds the server's time value and pontos
     * holds its mode value.
     */
    inner class UsuariosAdapter(private val dataSet: List<ModelPerfil>) :
        RecyclerView.Adapter<UsuariosAdapter.ViewHolder>() {

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {

            val v = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.rankingmodel2, viewGroup, false)
            return ViewHolder(v)
        }

        @SuppressLint("SimpleDateFormat")
        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
            // Toggling animacao on each bind means the row bound after a perfil animation gets
            // perfil2, and the next gets perfil again.
            if (animacao) {
                animacao = false
                viewHolder.quadro.startAnimation(
                    AnimationUtils.loadAnimation(
                        myContext,
                        R.anim.perfil
                    )
                )
            } else {
                animacao = true
                viewHolder.quadro.startAnimation(
                    AnimationUtils.loadAnimation(
                        myContext,
                        R.anim.perfil2
                    )
                )
            }


            val s1 = dataSet[position]

            val UserId = viewHolder.prefer.dadosUsuario["id"]
            val c = s1.idioma
            // optString gives an empty string for a missing key, so empty and the text "null" are
            // both treated as unknown.
            if (c != null && c != "null" && c != "") {
                try {
                    // Capitalises only the first letter: "portuguese" becomes "Portuguese" and
                    // "PT" becomes "Pt"; if anything throws, the raw value is shown.
                    val pp = c.substring(0, 1).uppercase(Locale.ROOT)
                    val pp2 = c.substring(1).lowercase(Locale.ROOT)
                    val valini1 = pp + pp2

                    viewHolder.idioma.text = getString(R.string.idioma) + ": " + valini1

                }catch (s:Exception){
                    viewHolder.idioma.text = getString(R.string.idioma) + ": " + s1.idioma
                }
            }
            else {
                viewHolder.idioma.text = getString(R.string.idioma) + ": " + getString(R.string.desconhecido)
            }

            if (s1.nome != null) {
                viewHolder.nomeAdimin.text = s1.nome

            } else {
                viewHolder.nomeAdimin.text = "No Name"
            }


            // Only the exact value "online" gets the green row; any other value shows Offline on
            // the red background, and a null value colours the status text red instead.
            if (s1.pontos != null) {
                if (s1.pontos == "online") {
                    viewHolder.nomeGrupo.text = "Online"
                    viewHolder.quadro.setBackgroundResource(R.drawable.verdetodo)

                } else {
                    viewHolder.nomeGrupo.text = "Offline"
                    viewHolder.quadro.setBackgroundResource(R.drawable.vermelho)

                }
            } else {
                viewHolder.nomeGrupo.text = "Offline"
                viewHolder.nomeGrupo.setBackgroundColor(Color.RED)
            }


            // The image is resized to 300 by 300 before display, and a placeholder is shown if
            // loading fails.
            Glide.with(myContext).load(s1.foto).override(300, 300).error(R.drawable.noimage)
                .into(viewHolder.foto)
            // Each tap creates its own MediaPlayer for the click sound and releases it when
            // playback completes.
            viewHolder.quadro.setOnClickListener { view ->
                var music: MediaPlayer? = MediaPlayer.create(myContext, R.raw.double_pop2)
                music!!.start()
                music.setOnCompletionListener {
                    music!!.release()
                    music = null
                }
                val intent = Intent(myContext, PerfilDialogo::class.java)
                val options: Bundle

                // Copies the bare PerfilDialogo intent and adds the profile extras, with
                // "activities" set to "usuarios" so the opened screen can tell where it was
                // started from.
                val for_perfil = Intent(intent)
                for_perfil.putExtra("foto", s1.foto)
                for_perfil.putExtra("email", s1.email)
                for_perfil.putExtra("nome", s1.nome)
                for_perfil.putExtra("activities", "usuarios")
                // From Lollipop on, the tapped row is the shared element of a scene transition
                // named "transition"; older versions get an action dialog instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val activity = myContext as Activity
                    val finalAnimation: ActivityOptions =
                        ActivityOptions.makeSceneTransitionAnimation(
                            activity,
                            view,
                            "transition"
                        )
                    options = finalAnimation.toBundle()
                    myContext.startActivity(for_perfil, options)
                } else {
                    // The dialog offers private chat, add friend and report, each using the tapped
                    // row's s1.
                    AlertDialog.Builder(myContext, AlertDialog.THEME_HOLO_DARK)
                        .setTitle(getString(R.string.alerta2))
                        .setMessage(getString(R.string.aviso2))
                        .setCancelable(true)
                        .setNegativeButton(
                            getString(R.string.chat_privado)
                        ) { _, _ ->

                            DadosBase(myContext).salvarDadosOutroUsuario(
                                s1.email, s1.nome, s1.foto
                            )
                            // The conversation key is "mychatpri" plus the email with spaces
                            // removed, so "a b" yields "mychatpriab".
                            val minhaConvesa =
                                "mychatpri" + s1.email!!.replace(" ", "")
                            val fragmentosGerenciar = FragmentosGerenciar()
                            fragmentosGerenciar.pegarFragmento(myContext, minhaConvesa, PrivadoChatFrameLayout(), 1)

                        }
                        .setNeutralButton(
                            getString(R.string.adda) + " " + getString(R.string.amigos)
                        ) { _, _ ->
                            val p = PreferenciasSalvarDados(
                                myContext
                            )
                            val id = p.dadosUsuario["id"]
                            // Sends the own stored id in the email field and the other user's
                            // email in emailoutro as a form-encoded string to LINK9; the toast is
                            // shown right after the call.
                            val valores_nova =
                                "nome=" + s1.nome + "&foto=" + s1.foto + "&email=" + id + "&emailoutro=" + s1.email
                            WebViewPostGet().Post_Get(
                                valores_nova,
                                LINK9,
                                myContext
                            )
                            Toast.makeText(
                                myContext,
                                getString(R.string.adicionado3),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        .setPositiveButton(
                            getString(R.string.denunciar)
                        ) { _, _ ->
                            DenunciasPerson().denunciar(
                                myContext,
                                s1.nome!!,
                                s1.foto!!,
                                s1.email!!
                            )
                        }
                        .create().show()
                }
            }

            // Parses the server time as yyyy-MM-dd HH:mm:ss and shows day-month with a 12-hour
            // clock, so a time part of 14:05:00 shows as 02:05 PM; unparseable text is shown as it
            // came.
            val dateFormat =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            try{
                val parse = dateFormat.parse(s1.imagemfundo)
                val long = parse.time


                viewHolder.tempo.text = DateFormat.format("dd-MM / hh:mm a", long)

            }catch (s:Exception){
                viewHolder.tempo.text = s1.imagemfundo
            }
        }

        override fun getItemCount() = dataSet.size

        /**
         * Looks up each row's views once when the holder is created, so binding only sets values.
         */
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

            val foto: RoundedImageView = v.findViewById(R.id.perfilImagem)
            val quadro: RelativeLayout = v.findViewById(R.id.quadro4)
            val nomeGrupo: EmojiconTextView = v.findViewById(R.id.nomeGrupo)
            val idioma: EmojiconTextView = v.findViewById(R.id.idioma)
            val nomeAdimin: EmojiconTextView = v.findViewById(R.id.nome3)
            val tempo: TextView = v.findViewById(R.id.tempo)
            val prefer = PreferenciasSalvarDados(v.context)
            val comSemSenha : ImageView

            init {
                comSemSenha = v.findViewById(R.id.comSemSenha)
            }
        }


    }

    /**
     * Fetches the first page for the current search and renders it through rodar; on a network
     * error it renders the last saved response instead, if one exists.
     */
    fun pegarValorDados(recyclerView: RecyclerView, progresso: ProgressBar) {

        // The search text is URL-encoded and appended to LINK51; an empty search appends nothing.
        val url = "$LINK51${Uri.encode(nomePesquisa)}"
        val requestQueue = Volley.newRequestQueue(context)
        val jsonArrayRequest = JsonArrayRequest(
            Request.Method.GET, url, null, { response ->
                Log.e("LALALALA27", response.toString())
                Log.e("LALALALA27", response.length().toString())
                // Each successful response is saved as "usuarios2" before rendering, which is the
                // file the error branch reads back as usuarios2.json.
                DadosOffline().gravarFile("usuarios2", response.toString(), myContext)
                rodar(response.toString(), recyclerView, progresso)


            }, { error ->
                Log.e("LALALALA26", error.toString())

                // The error branch checks filesDir for the cached file first, so nothing is
                // rendered and the progress bar stays visible when no cache exists.
                try {
                    val arquivoUsuarios = myContext.filesDir.toString() + "/usuarios2.json"
                    val existe = File(arquivoUsuarios).exists()
                    Log.e("PEGARFILE", "$existe")
                    if (existe) {
                        val dados = DadosOffline().lerFile("usuarios2", myContext)
                        rodar(dados, recyclerView, progresso)
                    }
                } catch (_: Exception) {
                }
            })
        // The request times out after 10 seconds, is retried once, and the backoff multiplier of 1
        // keeps the same timeout for the retry.
        jsonArrayRequest.retryPolicy = DefaultRetryPolicy(
            10000,
            1,
            1f
        )
        requestQueue.add(jsonArrayRequest)
    }

    /**
     * Appends a page to listContents without clearing it, applying the same blocked-user and
     * own-email filters as rodar, then refreshes the existing adapter.
     */
    fun rodarPage(dados: String) {

        try {

            val jsonArray = JSONArray(dados)

            // An empty page only hides the footer indicator and leaves the list unchanged.
            if (jsonArray.length() == 0) {
                wait.visibility = View.GONE
            } else {

                val quantidadeDeRespostas = jsonArray.length()

                val dadosBase = DadosBase(myContext)
                val pessoa = dadosBase.myDados("email")
                for (i in 0 until quantidadeDeRespostas) {

                    val post = jsonArray.getJSONObject(i)
                    try {
                        val s1 = ModelPerfil()
                        s1.email = post.optString("email")
                        s1.nome = post.optString("nome")
                        s1.foto = post.optString("foto")
                        s1.imagemfundo = post.optString("tempo")
                        s1.pontos = post.optString("modo")
                        s1.idioma = post.optString("idioma")
                        // The blocked-users file is read again for every entry, and an entry is
                        // dropped when its email appears anywhere in that file's text.
                        val todos = DadosOffline().lerFile("bloueadosusers", myContext)
                        if (!todos.contains(s1.email!!)) {
                            if (s1.email != pessoa) {
                                listContents.add(s1)
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("CERTO", e.toString())
                    }
                }

                    // The existing adapter is notified rather than replaced, so the scroll
                    // position is kept while the new rows appear.
                    recyclerView.adapter?.notifyDataSetChanged()
                    wait.visibility = View.GONE

            }


        } catch (e: Exception) {
        }
    }

    /**
     * Rebuilds the whole list from a JSON array string and installs a new adapter, whichever of
     * network or cache produced the data.
     */
    fun rodar(dados: String, recyclerView: RecyclerView, progresso: ProgressBar) {

        try {
            // The list is cleared before parsing, so input that is not a JSON array leaves an
            // empty list that is still shown.
            listContents.clear()

            val jsonArray = JSONArray(dados)
            val quantidadeDeRespostas = jsonArray.length()

            val dadosBase = DadosBase(myContext)
            val pessoa = dadosBase.myDados("email")
            for (i in 0 until quantidadeDeRespostas) {

                val post = jsonArray.getJSONObject(i)
                try {
                    val s1 = ModelPerfil()
                    s1.email = post.optString("email")
                    s1.nome = post.optString("nome")
                    s1.foto = post.optString("foto")
                    s1.imagemfundo = post.optString("tempo")
                    s1.pontos = post.optString("modo")
                    s1.idioma = post.optString("idioma")
                    val todos = DadosOffline().lerFile("bloueadosusers", myContext)
                    // Entries are skipped when their email appears in the blocked-users text or
                    // equals the logged-in user's email from DadosBase, so the user never sees
                    // their own profile.
                    if (!todos.contains(s1.email!!)) {
                        if (s1.email != pessoa) {
                            listContents.add(s1)
                        }
                    }
                } catch (e: Exception) {
                    Log.e("CERTO", e.toString())
                }
            }


        } catch (e: Exception) {
        }

        // A new adapter is set on every call, which resets the list view to the rebuilt data and
        // hides the initial progress bar.
        recyclerView.adapter = UsuariosAdapter(listContents)
        progresso.visibility = View.GONE
    }
}
