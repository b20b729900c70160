/*
 * Displays a list of story posts fetched as a JSON array and caches the raw response so the list
 * can be rebuilt from disk when the request fails. onActivityCreated builds the URL from the
 * selected story position and calls myDatabase, which opens the sockets and sends a Volley GET;
 * both the success and error paths end in rodar, which parses the entries into ModelPosts and
 * installs Adapter. Binding an item adds the current user to that story's Base64 viewer list,
 * sends the list over the shared atualizarStatus socket and fills a nested avatar row through
 * rodar3 and RecipeAdapter4. Likes, reports, blocks and deletions go out over sockets or web calls
 * and then drop or update the item locally. Audio and video share one global player in
 * Variaveis.usPlayer, which is released when its view is rebound.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.app.Activity
import android.app.ActivityOptions
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Vibrator
import android.util.Base64
import android.util.Base64.encodeToString
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.github.nkzawa.socketio.client.IO
import com.github.nkzawa.socketio.client.Socket
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.DadosOffline
import com.peltefen.chatanimesfans.LINK124
import com.peltefen.chatanimesfans.LINK13
import com.peltefen.chatanimesfans.LINK14
import com.peltefen.chatanimesfans.LINK26
import com.peltefen.chatanimesfans.LINK28
import com.peltefen.chatanimesfans.LINK4
import com.peltefen.chatanimesfans.LINK67
import com.peltefen.chatanimesfans.LINK9
import com.peltefen.chatanimesfans.MyApplication
import com.peltefen.chatanimesfans.MyExoplayer
import com.peltefen.chatanimesfans.PerfilDialogo
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.activities.BloquearUsers
import com.peltefen.chatanimesfans.adapters.MyWebView
import com.peltefen.chatanimesfans.models.ModelPosts
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.PreferenciasSalvarDados

import io.github.rockerhieu.emojicon.EmojiconTextView

import java.net.URISyntaxException
import java.nio.charset.Charset

import org.json.JSONArray
import org.json.JSONObject

/**
 * Fragment whose lifecycle drives the fetch: onAttach supplies the context, onCreateView inflates
 * the layout, and onActivityCreated starts the request once the view exists.
 */
class StatusVer : Fragment() {

    /**
     * Set in onAttach; the many non-null assertions on it throw if they run while the fragment is
     * detached.
     */
    private var myContext: Context? = null
    private var myRecycle: RecyclerView? = null
    /**
     * The same list instance is handed to Adapter, and rodar clears and refills it in place, so
     * the adapter and the fragment always share one list; the capacity of 10 is only an initial
     * size.
     */
    var listContents: MutableList<ModelPosts>? = ArrayList<ModelPosts>(10)
    /**
     * scaleCheckBox, translateCheckBox and rotateCheckBox are read on every page transform in
     * mAnimator, so changing one affects the next scroll frame.
     */
    private var scaleCheckBox = true
    private var translateCheckBox = true
    /**
     * True only when the pager scrolls vertically and translation is on, so pages slide sideways
     * on a vertical pager; translateY is the mirror case for a horizontal pager.
     */
    private val translateX: Boolean
        get() = viewPager.orientation == ViewPager2.ORIENTATION_VERTICAL && translateCheckBox
    private val translateY: Boolean
        get() = viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL && translateCheckBox
    private var rotateCheckBox: Boolean = false
    private var recyclerView2: RecyclerView? = null
    /**
     * Replaced with a new list on every rodar3 call, so it holds only the viewer list of the most
     * recently bound item.
     */
    private var listContents3: MutableList<ModelPosts>? = null
    private var root1: View? = null
    private var root2: View? = null
    private var myLikes: String? = null
    private var progresso: ProgressBar? = null
    private var contarPosts: Int? = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stored before onActivityCreated runs, so myDatabase and rodar can rely on it being set
        // by then.
        myContext = context
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs after onCreateView, so view is the inflated para_status2 layout;
        // the assertion throws if that layout was not returned.
        myRecycle = view?.findViewById<RecyclerView>(R.id.myRecycle)!!

        // The story position is appended as text, for example position 3 gives LINK124 followed by
        // "3".
        val url = LINK124 + Variaveis.posicaoStatus

        Log.e("VERS", url)

        myDatabase(url)
    }

    /**
     * Connects the sockets first so atualizarStatus is available when items are bound, then queues
     * the GET whose response or cached fallback is passed to rodar.
     */
    fun myDatabase(url: String) {
        try {
            // A new socket is created on every call and overwrites the companion field, which all
            // instances and adapters of this class share.
            atualizarStatus = IO.socket(LINK26)
            atualizarStatus!!.connect()

            // The private socket lives on MyApplication and is created only once per process;
            // later calls only reconnect it when it has dropped.
            if (MyApplication.socketprivado == null) {
                MyApplication.socketprivado = IO.socket(LINK4)
                if (!MyApplication.socketprivado!!.connected()) MyApplication.socketprivado!!.connect()
            } else {
                if (!MyApplication.socketprivado!!.connected()) MyApplication.socketprivado!!.connect()
            }
        } catch (e: URISyntaxException) {
            e.printStackTrace()
            Log.e("VERIFICAR", e.toString())
        }

        // A fresh request queue is created per call, and the non-null assertion throws if the
        // fragment was never attached.
        val queue: RequestQueue = Volley.newRequestQueue(myContext!!)

        val jsonArrayRequest = JsonArrayRequest(Request.Method.GET,
            url,
            null,
            Response.Listener { response ->

                DadosOffline().gravarFile("stores", response.toString(), myContext!!)

                rodar(response.toString())

            },
            Response.ErrorListener { error ->
                Log.e("LALALALA26", error.toString())
                // Wrapped in try because the cached file may be missing or may not parse as a JSON
                // array, and rodar throws in that case.
                try {
                    Log.e("RESPONSES", "That didn't work!")
                    // Falls back to the last cached response
                    rodar(DadosOffline().lerFile("stores", myContext!!))
                } catch (e: Exception) {
                    Log.e("VERIFICAR", e.toString())
                }
            })
        // Each attempt waits up to 10 seconds with the default retry count and backoff, so the
        // cache fallback only runs after all retries fail.
        jsonArrayRequest.retryPolicy = DefaultRetryPolicy(
            10000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        queue.add(jsonArrayRequest)
    }

    /**
     * Parses a JSON array of posts into listContents and installs a new Adapter. Entries whose
     * email is empty or "null" are skipped, and so are users found in the blocked-users file. Each
     * entry has its own try, so one bad entry is dropped and the rest still load.
     */
    fun rodar(dados: String) {

        // This parse is outside the per-entry try, so input that is not a JSON array throws before
        // the list is cleared.
        val listContents2 = JSONArray(dados)
        // Clearing first means a second call, such as a fresh response after a cache replay,
        // replaces the items instead of adding to them.
        listContents!!.clear()

        for (i in 0 until listContents2.length()) {

            try {

                val model = ModelPosts()
                model.email = listContents2.getJSONObject(i).optString("email")

                // optString returns "" for a missing key and "null" for a JSON null, so the three
                // checks cover absent, null and empty emails.
                if (model.email == null || model.email == "" || model.email == "null") {

                } else {

                    model.nome = listContents2.getJSONObject(i).optString("nome")
                    model.foto = listContents2.getJSONObject(i).optString("foto")
                    model.imagem = listContents2.getJSONObject(i).optString("imagem")
                    model.email = listContents2.getJSONObject(i).optString("email")
                    model.mensagem = listContents2.getJSONObject(i).optString("mensagem")
                    // A non-numeric or missing id makes toInt throw NumberFormatException, which
                    // the per-entry catch logs, so that post is dropped.
                    model.id = listContents2.getJSONObject(i).optString("id").toInt()
                    model.audio = listContents2.getJSONObject(i).optString("audio")
                    model.video = listContents2.getJSONObject(i).optString("video")
                    model.comentarios2 = listContents2.getJSONObject(i).optString("comentarios")
                    model.likes = listContents2.getJSONObject(i).optString("likes")
                    model.visualizados = listContents2.getJSONObject(i).optString("visualizados")

                    // Skips posts from blocked users
                    if (!DadosOffline().lerFile("bloueadosusers", myContext!!)
                            .contains(model.email!!)
                    ) {
                        // The blocked check is a plain text search over the whole saved file,
                        // which is reread for every entry.
                        listContents!!.add(model)
                    }
                }
            } catch (e: Exception) {
                Log.e("LALALALA27", e.toString())
            }
        }

        // A new adapter is created on every call rather than notifying the old one, so scroll
        // state resets when rodar runs again.
        val adapter = Adapter(myContext!!, listContents)
        myRecycle!!.adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.para_status2, container, false)
    }

    override fun onResume() {
        super.onResume()
    }
    /**
     * Read by the translateX and translateY getters, so it must be assigned before mAnimator
     * transforms any page.
     */
    protected lateinit var viewPager: ViewPager2
    companion object {
        @JvmStatic
        fun newInstance(sectionNumber: Int): StatusVer {
            // The section number is passed through the arguments Bundle, so it survives the
            // fragment being recreated.
            val fragment = StatusVer()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, sectionNumber)
            fragment.arguments = args
            return fragment
        }

        private const val ARG_SECTION_NUMBER = "section_number"

        @JvmField
        var atualizarStatus: Socket? = null
    }

    /**
     * Uses the page offset from the pager, where 0 is centred and ±1 is one page away. For
     * position 0.4, absPos is 0.4, the scale is 0.6, a horizontal pager shifts it 200 px down, a
     * vertical one shifts it 140 px sideways, and rotation gives 144 degrees. Pages further than
     * one page away scale to 0 and are hidden.
     */
    private val mAnimator = ViewPager2.PageTransformer { page, position ->
        val absPos: Float = Math.abs(position)
        page.setRotation(if (rotateCheckBox) position * 360f else 0.toFloat())
        page.setTranslationY(if (translateY) absPos * 500f else 0.toFloat())
        page.setTranslationX(if (translateX) absPos * 350f else 0.toFloat())
        if (scaleCheckBox) {
            page.setScaleX(if (absPos > 1) 0.0f else (1 - absPos))
            page.setScaleY(if (absPos > 1) 0.0f else (1 - absPos))
        } else {
            page.setScaleX(1.toFloat())
            page.setScaleY(1.toFloat())
        }
    }

    /**
     * Inner class so it can call rodar3 and read myContext from the fragment; it removes items
     * from the list it was given, which is the fragment's listContents.
     */
    inner class Adapter(
        private var context: Context,
        private var dataSet: MutableList<ModelPosts>?
    ) :
        RecyclerView.Adapter<Adapter.ViewHolder>() {

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

            /**
             * Init blocks and property initializers run in declaration order, so the web view
             * setup runs before the view lookups below.
             */
            init {
                MyWebView().runWebView(v, context)
            }

            /**
             * Receives a RecipeAdapter4 from rodar3 on every bind.
             */
            var recyclerView2: RecyclerView = v.findViewById(R.id.myRecycleView)
            var contaVisualizar: TextView = v.findViewById(R.id.contaVisualizar)
            val botaolike = v.findViewById<View>(R.id.botaolike) as ImageButton
            val likes = v.findViewById<View>(R.id.likes) as TextView
            val comentarpost = v.findViewById<View>(R.id.comentarpost) as ImageButton
            val paraTocar = v.findViewById<View>(R.id.paraTocar) as CardView
            val foto = v.findViewById<View>(R.id.imagemperfil) as RoundedImageView
            val botaoplay =
                v.findViewById<View>(R.id.botaoplay) as ImageButton
            val imagem =
                v.findViewById<View>(R.id.fundoImagem) as ImageView
            val video_view =
                v.findViewById<View>(R.id.video_view) as PlayerView
            val layoutTexto =
                v.findViewById<View>(R.id.layoutTexto) as LinearLayout
            val layoutVisualizadorees =
                v.findViewById<View>(R.id.layoutVisualizadorees) as LinearLayout
            val layoutTexto2 =
                v.findViewById<View>(R.id.layoutTexto2) as LinearLayout
            val myTexto =
                v.findViewById<View>(R.id.myTexto) as EmojiconTextView
            val myTexto2 =
                v.findViewById<View>(R.id.myTexto2) as EmojiconTextView
            val lixeira =
                v.findViewById<View>(R.id.deletar) as Button
            val denunciar =
                v.findViewById<View>(R.id.denunciar) as TextView
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {

            val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.activity_visualizar_store, viewGroup, false)

            return ViewHolder(v)
        }

        /**
         * Binds one story. Binding has side effects: it records the current user as a viewer and
         * may emit to the server, it wires the like, comment, report and delete actions, it picks
         * the text layout from markers in the message, and it swaps the shared media player.
         */
        override fun onBindViewHolder(holder: ViewHolder, p: Int) {

            // Stores the adapter position on the item view as its tag.
            holder.itemView.tag = p
            val model1 = dataSet!![p]

            // The current user's email comes from local saved data and is compared with post
            // emails throughout this method.
            val meuemail = DadosBase(context).myDados("email")

            // Adds the current user to the story's viewer list and sends it to the server
            if (model1.visualizados != null && model1.visualizados != "null" && model1.visualizados != "") {

                // visualizados holds Base64 text of a JSON array of {nome, foto, email} objects,
                // decoded with the platform default charset.
                val decoder = Base64.decode(model1.visualizados, Base64.DEFAULT)
                val charset = Charset.defaultCharset()
                val data = String(decoder, charset)

                // The viewer check is a substring search on the decoded JSON text, not a per-entry
                // email comparison.
                if (!data.contains(meuemail!!)) {
                    val nome = DadosBase(context).myDados("nome")
                    val foto = DadosBase(context).myDados("foto")

                    // JSONArray throws if the decoded text is not an array, and nothing in this
                    // method catches that.
                    val antonio = JSONArray(data)

                    val meuObjetoWhatsapps = JSONObject()
                    meuObjetoWhatsapps.put("nome", nome)
                    meuObjetoWhatsapps.put("foto", foto)
                    meuObjetoWhatsapps.put("email", meuemail)
                    antonio.put(meuObjetoWhatsapps)

                    Log.e("VDD", antonio.toString())

                    // Base64.DEFAULT adds line breaks to long output, and the server receives that
                    // form.
                    val encodedString = encodeToString(antonio.toString().toByteArray(Charset.defaultCharset()), android.util.Base64.DEFAULT) // Encode

                    // The complete updated viewer list is sent for this story id, not just the new
                    // viewer.
                    atualizarStatus!!.emit("stories", model1.id, encodedString)

                    rodar3(antonio.toString(), holder!!)
                    // The count is the array length after the append, for example two earlier
                    // viewers give 3.
                    holder.contaVisualizar.text = "" + antonio.length()

                } else {
                    rodar3(JSONArray(data).toString(), holder!!)
                    holder.contaVisualizar.text = "" + JSONArray(data).length()
                }

            } else {
                // With no viewer list yet, a new array holding only the current user is sent, and
                // the count shows 1.
                val nome = DadosBase(context).myDados("nome")
                val foto = DadosBase(context).myDados("foto")

                val antonio = JSONArray()

                val meuObjetoWhatsapps = JSONObject()
                meuObjetoWhatsapps.put("nome", nome)
                meuObjetoWhatsapps.put("foto", foto)
                meuObjetoWhatsapps.put("email", meuemail)
                antonio.put(meuObjetoWhatsapps)

                val encodedString = encodeToString(antonio.toString().toByteArray(Charset.defaultCharset()), android.util.Base64.DEFAULT) // Encode

                atualizarStatus!!.emit("stories",model1.id, encodedString)

                rodar3(antonio.toString(), holder!!)
                holder.contaVisualizar.text = "1"
            }

            // likes is a JSON array of emails, and its length is shown as the count.
            if (model1.likes != null && model1.likes != "null" && model1.likes != "") {
                holder.likes.visibility = View.VISIBLE

                // If the likes text fails to parse, the count view keeps whatever a recycled
                // holder last showed.
                try {
                    val listContents0 = JSONArray(model1.likes!!)
                    holder.likes.text = "" + listContents0.length()
                } catch (e: java.lang.Exception) {

                }
            } else {
                holder.likes.visibility = View.GONE
            }

            // Local to this bind, so each binding allows one like tap to go through; a rebind
            // creates a new flag.
            var curtirUma: Boolean? = true

            holder.botaolike.setOnClickListener { view ->

                val vibratore = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                // Vibration and the shake animation run before the guard, so every tap gives
                // feedback even after the like was sent.
                vibratore.vibrate(100)
                val myAnim = AnimationUtils.loadAnimation(context, R.anim.shake)
                holder.botaolike.startAnimation(myAnim)

                if (!curtirUma!!) return@setOnClickListener
                curtirUma = false
                val nome = DadosBase(context).myDados("nome")
                val foto = DadosBase(context).myDados("foto")
                val email = DadosBase(context).myDados("email")
                holder.likes.visibility = View.VISIBLE

                if (model1.likes != null && model1.likes != "null" && model1.likes != "") {
                    val listContents0 = JSONArray(model1.likes!!)

                    // The check searches the serialized array text, so the user's email already
                    // appearing anywhere in it counts as liked.
                    if (!listContents0.toString().contains(email!!)) {
                        listContents0.put(email)

                        // Adds one to the shown number, which the earlier branch set to the array
                        // length, for example "4" becomes "5".
                        holder.likes.text = "" + (holder.likes.text.toString().toInt() + 1)

                        // The full updated likes array is sent for this story id.
                        atualizarStatus!!.emit("storieslikes", model1.id, listContents0.toString())

                        // Writes the new list back into the dataset so a later bind shows it.
                        dataSet!![p].likes = listContents0.toString()

                        val jsonObject = JSONObject()
                        jsonObject.put("nome", nome)
                        jsonObject.put("mensagem", "$nome " + context.getString(R.string.curtiustatus))
                        jsonObject.put("imagem", foto)
                        jsonObject.put("email", email)

                        // The notification payload is sent over the private socket, addressed to
                        // the post owner's email.
                        MyApplication.socketprivado!!.emit("notificar", jsonObject.toString(), model1.email)
                        // Rebinds every visible item, which also reruns the viewer logic for each
                        // of them.
                        notifyDataSetChanged()
                    }

                } else {
                    // First like: a new array holding only the current user is built, and the
                    // count is set to 1 without a full refresh.
                    try {

                        val listContents0 = JSONArray()

                        listContents0.put(email)

                        model1.likes = listContents0.toString()

                        holder.likes.text = "1"

                        atualizarStatus!!.emit("storieslikes", model1.id, listContents0.toString())

                        dataSet!![p].likes = listContents0.toString()

                        val jsonObject = JSONObject()
                        jsonObject.put("nome", nome)
                        jsonObject.put("mensagem", "$nome " + context.getString(R.string.curtiustatus))
                        jsonObject.put("imagem", foto)
                        jsonObject.put("email", email)

                        MyApplication.socketprivado!!.emit("notificar", jsonObject.toString(), model1.email)

                    } catch (e: Exception) {

                    }
                }
            }

            // Tapping comment on someone else's post saves that user as the chat partner and opens
            // the private chat fragment. The fragment tag is "mychatpri" plus the email with
            // spaces removed.
            holder.comentarpost.setOnClickListener { view ->
                if (model1.email != DadosBase(context).myDados("email")) {
                    DadosBase(context).salvarDadosOutroUsuario(model1.email!!.replace(" ", ""), model1.nome, model1.foto)
                    FragmentosGerenciar().pegarFragmento(context, "mychatpri" + model1.email!!.replace(" ", ""), PrivadoChatFrameLayout(), 1)
                }
            }

            // Falls back to the default profile drawable when the photo fails to load.
            Glide.with(context)
                .load(model1.foto)
                .error(R.drawable.perfil)
                .into(holder.foto)

            holder.foto.setOnClickListener { view ->
                if (model1.email != DadosBase(context).myDados("email")) {
                    // Only other users' avatars open this dialog, whose button leads to their
                    // profile.
                    AlertDialog.Builder(context, 2)
                        .setTitle(context.getString(R.string.alerta2))
                        .setMessage(context.getString(R.string.euadd2))
                        .setCancelable(true)
                        .setNegativeButton(context.getString(R.string.mais)) { _, _ ->
                            val intent = Intent(Intent(context, PerfilDialogo::class.java))
                            intent.putExtra("foto", model1.foto)
                            intent.putExtra("nome", model1.nome)
                            intent.putExtra("email", model1.email)
                            intent.putExtra("activities", "posts")

                            // The profile activity is started only on SDK 21 or later, with a
                            // shared-element transition from the tapped view; on older versions
                            // the button does nothing.
                            if (android.os.Build.VERSION.SDK_INT >= 21) {
                                val options =
                                    ActivityOptions.makeSceneTransitionAnimation(
                                        context as Activity,
                                        view,
                                        "transition"
                                    )
                                context.startActivity(
                                    intent,
                                    options.toBundle()
                                )
                            }
                        }
                        .create()
                        .show()
                }
            }

            // The background image is shown only when the imagem field is non-empty.
            if (model1.imagem != null && model1.imagem != "") {
                holder.imagem.visibility = View.VISIBLE

                Glide.with(context)
                    .load(model1.imagem)
                    .error(R.drawable.fundo_chat)
                    .into(holder.imagem)
            } else {
                holder.imagem.visibility = View.GONE
            }

            // The menu options map by index to report, block, delete and cancel, in the order of
            // the array below.
            holder.denunciar.setOnClickListener { _ ->
                val builder = android.app.AlertDialog.Builder(myContext)
                builder.setTitle(myContext!!.getString(R.string.aviso2))
                builder.setItems(
                    arrayOf(
                        myContext!!.getString(R.string.denunciar),
                        myContext!!.getString(R.string.bloquear),
                        myContext!!.getString(R.string.apagar),
                        myContext!!.getString(R.string.cancelar)
                    )
                ) { _, position ->
                    when (position) {
                        0 -> {
                            val euEmail = DadosBase(myContext!!).myDados("email")

                            // Users cannot report their own post; the lambda returns early after
                            // the toast.
                            if (euEmail == model1.email) {
                                Toast.makeText(
                                    myContext!!,
                                    "You Can't :)",
                                    Toast.LENGTH_LONG
                                ).show()

                                return@setItems
                            }

                            AlertDialog.Builder(myContext!!, 2)
                                .setTitle(myContext!!.getString(R.string.alerta2))
                                .setMessage(
                                    ("((( "
                                            + model1.nome.toString()
                                            + " )))\n"
                                            + myContext!!.getString(R.string.denuncia22))
                                )
                                .setCancelable(false)
                                .setNegativeButton(
                                    myContext!!.getString(R.string.cancelar)
                                ) { _, _ ->
                                    Toast.makeText(
                                        myContext!!,
                                        myContext!!.getString(R.string.cancelado),
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                                .setPositiveButton(
                                    myContext!!.getString(R.string.denunciar)
                                ) { dialog, which ->
                                    val jsonObject = JSONObject()
                                    jsonObject.put("email", model1.email)
                                    jsonObject.put("nome", model1.nome)
                                    jsonObject.put("imagem", model1.foto)
                                    jsonObject.put("mensagem", model1.mensagem)

                                    // This payload is sent three times, once to each fixed
                                    // recipient id, over the private socket; nothing is sent if
                                    // that socket is null.
                                    val meuObjetoWhatsapps = JSONObject()
                                    meuObjetoWhatsapps.put("nome", model1.nome)
                                    meuObjetoWhatsapps.put(
                                        "mensagem",
                                        "Chat Plúblico " + model1.mensagem
                                    )
                                    meuObjetoWhatsapps.put("imagem", model1.foto)
                                    meuObjetoWhatsapps.put("email", model1.email)

                                    MyApplication.socketprivado?.emit(
                                        "notificar",
                                        meuObjetoWhatsapps.toString(),
                                        "b32f9d9a887af327"
                                    )

                                    MyApplication.socketprivado?.emit(
                                        "notificar",
                                        meuObjetoWhatsapps.toString(),
                                        "1635277394237"
                                    )

                                    MyApplication.socketprivado?.emit(
                                        "notificar",
                                        meuObjetoWhatsapps.toString(),
                                        "da35c0b37b04b78b"
                                    )
                                    // The message text is Base64 encoded before it goes into the
                                    // form body.
                                    val link =
                                        encodeToString(
                                            model1.mensagem!!.toByteArray(Charset.defaultCharset()),
                                            android.util.Base64.DEFAULT
                                        ) // Encode

                                    // The body is a form-encoded string in which only spaces in
                                    // the name are escaped as %20; every other field is inserted
                                    // as is.
                                    WebViewPostGet().Post_Get(
                                        "email=" + model1.email + "&nome=" + model1.nome!!.replace(
                                            " ",
                                            "%20"
                                        ) + "&imagem=" + "a" + "&mensagem=" + link + "&foto=" + model1.foto + "&video=" + "a" + "&deletarlink=" + LINK13 + "&musica=" + "a" + "&denucianteid=" + euEmail,
                                        LINK14,
                                        myContext!!
                                    )

                                    Toast.makeText(
                                        myContext!!,
                                        myContext!!.getString(R.string.denunciaenviada),
                                        Toast.LENGTH_LONG
                                    ).show()
                                    // The reported post is removed from the local list right after
                                    // the report is sent.
                                    dataSet!!.removeAt(p)
                                    notifyDataSetChanged()
                                }
                                .create()
                                .show()
                        }
                        // Blocking is refused for the user's own post; otherwise the user is
                        // recorded both through BloquearUsers and in the local blocked file.
                        1 -> {
                            if (DadosBase(myContext!!).myDados("email") == model1.email) {
                                Toast.makeText(
                                    myContext!!,
                                    "You Can't :)",
                                    Toast.LENGTH_LONG
                                ).show()

                                return@setItems
                            }

                            AlertDialog.Builder(myContext!!, 2)
                                .setTitle(myContext!!.getString(R.string.alerta2))
                                .setMessage(myContext!!.getString(R.string.blo1))
                                .setCancelable(
                                    true
                                )
                                .setNegativeButton(
                                    myContext!!.getString(R.string.cancelar)
                                ) { dialog, which ->
                                    Toast.makeText(
                                        myContext!!,
                                        myContext!!.getString(R.string.cancelado),
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                                .setPositiveButton(
                                    myContext!!.getString(R.string.bloquear)
                                ) { _, _ ->
                                    val usermail = model1.email
                                    val nome1 = model1.nome
                                    val foto = model1.foto
                                    val meuemail = DadosBase(myContext!!).myDados("email")
                                    val array =  BloquearUsers()

                                    // The non-null assertions throw if the post lacks an email,
                                    // name or photo, and in that case nothing is recorded.
                                    array.comecar(myContext!!, meuemail!!, usermail!!, nome1!!, foto!!)

                                    var dadosBlock =
                                        DadosOffline().lerFile("bloueadosusers", myContext!!)

                                    // The blocked file must already hold a JSON array; if it does
                                    // not, the constructor throws and the entry is not saved.
                                    val listaBloqueados = JSONArray(dadosBlock)

                                    val jsonObject = JSONObject()
                                    jsonObject.put("nome", model1.nome)
                                    jsonObject.put("email", model1.email)
                                    jsonObject.put("foto", model1.foto)
                                    listaBloqueados.put(jsonObject)

                                    // Rewriting the file means later rodar and rodar3 calls filter
                                    // this user out, since both search this file.
                                    DadosOffline().gravarFile("bloueadosusers", listaBloqueados.toString(), myContext!!)

                                    Toast.makeText(
                                        myContext!!,
                                        myContext!!.getString(R.string.blo2),
                                        Toast.LENGTH_LONG
                                    ).show()

                                    dataSet!!.removeAt(p)
                                    notifyDataSetChanged()
                                }
                                .create()
                                .show()
                        }
                        // The server delete call is made only when the post belongs to the current
                        // user or the current user matches the fixed id. In every case the item is
                        // removed locally.
                        2 -> {
                            val email1 = DadosBase(myContext!!).myDados("email")

                            if (model1.email == email1 || email1 == "b32f9d9a887af327") {
                                WebViewPostGet().webLoad(
                                    myContext!!,
                                    LINK67 + model1.id
                                )
                                dataSet!!.removeAt(p)
                                notifyDataSetChanged()
                                Toast.makeText(
                                    myContext!!,
                                    myContext!!.getString(R.string.realizadocomsucesso),
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                Toast.makeText(
                                    myContext!!,
                                    myContext!!.getString(R.string.com_sucesso),
                                    Toast.LENGTH_LONG
                                ).show()
                                dataSet!!.removeAt(p)
                                notifyDataSetChanged()
                            }
                        }
                        3 -> {
                            Toast.makeText(
                                myContext!!,
                                myContext!!.getString(R.string.cancelado),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
                builder.create().show()
            }

            // The owner sees the delete button and the viewer row, and the report link is hidden
            // for them. Other users see the report link, and the delete button is shown to them
            // only when their email matches one of two fixed ids.
            if (model1.email == DadosBase(context).myDados("email")) {
                holder.lixeira.visibility = View.VISIBLE
                holder.layoutVisualizadorees.visibility = View.VISIBLE
                holder.denunciar.visibility = View.GONE
            } else {
                holder.denunciar.visibility = View.VISIBLE
                holder.lixeira.visibility = if (DadosBase(context).myDados("email") != "b32f9d9a887af327") {
                    if (DadosBase(context).myDados("email") != "da35c0b37b04b78b") {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                } else {
                    View.VISIBLE
                }
                holder.layoutVisualizadorees.visibility = View.GONE
            }

            // Confirming sends the delete for this story id through a web load, then removes the
            // item locally.
            holder.lixeira.setOnClickListener { view ->
                AlertDialog.Builder(context, 2)
                    .setTitle(context.getString(R.string.apagar_texto))
                    .setMessage(context.getString(R.string.deletarstore))
                    .setCancelable(false)
                    .setNegativeButton(context.getString(R.string.nao)) { _, _ ->
                        Toast.makeText(
                            context, context.getString(R.string.cancelado),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    .setPositiveButton(
                        context.getString(R.string.sim)
                    ) { _, _ ->
                        WebViewPostGet().webLoad(
                            context,
                            LINK28 + model1.id
                        )
                        dataSet!!.removeAt(p)
                        notifyDataSetChanged()
                        Toast.makeText(
                            context, context.getString(R.string.com_sucesso),
                            Toast.LENGTH_LONG
                        ).show()
                    }.create().show()
            }

            // Marker tokens inside the message choose the layout and the emoji/text sizes
            if (model1.mensagem != null && model1.mensagem != "") {
                // "pergunta44" hides both text layouts, "texto44" uses layoutTexto, and any other
                // message uses layoutTexto2 with "texto43" stripped.
                if (model1.mensagem!!.contains("pergunta44")) {
                    holder.layoutTexto2.visibility = View.GONE
                    holder.layoutTexto.visibility = View.GONE
                } else {
                    if (model1.mensagem!!.contains("texto44")) {
                        holder.layoutTexto2.visibility = View.GONE
                        holder.layoutTexto.visibility = View.VISIBLE
                        holder.myTexto.text = model1.mensagem!!.replace("texto44", "")

                        // The longest run is checked first because "#####" also contains "####".
                        // For example, "###" without "####" gives emoji size 80 with double line
                        // spacing, and no "##" gives size 60 with normal spacing.
                        if (model1.mensagem!!.contains("#####")) {
                            holder.myTexto.setLineSpacing(0f, 2f)
                            holder.myTexto.setEmojiconSize(120)
                        } else if (model1.mensagem!!.contains("####")) {
                            holder.myTexto.setLineSpacing(0f, 2f)
                            holder.myTexto.setEmojiconSize(100)
                        } else if (model1.mensagem!!.contains("###")) {
                            holder.myTexto.setLineSpacing(0f, 2f)
                            holder.myTexto.setEmojiconSize(80)
                        } else if (model1.mensagem!!.contains("##")) {
                            holder.myTexto.setLineSpacing(0f, 2f)
                            holder.myTexto.setEmojiconSize(70)
                        } else {
                            holder.myTexto.setEmojiconSize(60)
                            holder.myTexto.setLineSpacing(0f, 1f)
                        }

                        // The '@' markers set the text size longest-first in the same way, from 48
                        // sp for five down to 30 sp when there are none; "@@" alone gives 36.
                        if (model1.mensagem!!.contains("@@@@@")) {
                            holder.myTexto.textSize = 48f
                        } else if (model1.mensagem!!.contains("@@@@")) {
                            holder.myTexto.textSize = 45f
                        } else if (model1.mensagem!!.contains("@@@")) {
                            holder.myTexto.textSize = 40f
                        } else if (model1.mensagem!!.contains("@@")) {
                            holder.myTexto.textSize = 36f
                        } else {
                            holder.myTexto.textSize = 30f
                        }


                        // The markers are removed from the shown text only when "++" is present.
                        // For example, "texto44##@@@++Oi" shows "Oi" with emoji size 70 at 40 sp,
                        // while without "++" the # and @ characters stay visible.
                        if (model1.mensagem!!.contains("++")) {
                            holder.myTexto.text = model1.mensagem!!.replace("texto44", "")
                                .replace("#", "")
                                .replace("@", "")
                                .replace("++", "")
                        }
                    } else {
                        // This branch applies the same marker rules to myTexto2.
                        holder.layoutTexto2.visibility = View.VISIBLE
                        holder.myTexto2.text = model1.mensagem!!.replace("texto43", "")
                        holder.layoutTexto.visibility = View.GONE
                        if (model1.mensagem!!.contains("#####")) {
                            holder.myTexto2.setLineSpacing(0f, 2f)
                            holder.myTexto2.setEmojiconSize(120)
                        } else if (model1.mensagem!!.contains("####")) {
                            holder.myTexto2.setLineSpacing(0f, 2f)
                            holder.myTexto2.setEmojiconSize(100)
                        } else if (model1.mensagem!!.contains("###")) {
                            holder.myTexto2.setLineSpacing(0f, 2f)
                            holder.myTexto2.setEmojiconSize(80)
                        } else if (model1.mensagem!!.contains("##")) {
                            holder.myTexto2.setLineSpacing(0f, 2f)
                            holder.myTexto2.setEmojiconSize(70)
                        } else {
                            holder.myTexto2.setEmojiconSize(60)
                            holder.myTexto2.setLineSpacing(0f, 1f)
                        }

                        if (model1.mensagem!!.contains("@@@@@")) {
                            holder.myTexto2.textSize = 48f
                        } else if (model1.mensagem!!.contains("@@@@")) {
                            holder.myTexto2.textSize = 45f
                        } else if (model1.mensagem!!.contains("@@@")) {
                            holder.myTexto2.textSize = 40f
                        } else if (model1.mensagem!!.contains("@@")) {
                            holder.myTexto2.textSize = 36f
                        } else {
                            holder.myTexto2.textSize = 30f
                        }

                        if (model1.mensagem!!.contains("++")) {
                            holder.myTexto2.text = model1.mensagem!!.replace("texto43", "")
                                .replace("#", "")
                                .replace("@", "")
                                .replace("++", "")
                        }
                    }
                }
            }

            // Stops whatever the shared player is playing before this item takes over the media
            // views.
            if (Variaveis.usPlayer != null && Variaveis.usPlayer!!.isPlaying) {
                Variaveis.usPlayer!!.stop()
            }

            // A recycled holder may still hold the player of a previous item. It is detached and
            // released, and the global reference is cleared when it pointed to that player, so no
            // released player stays in Variaveis.
            val playerAnterior = holder.video_view.player
            holder.video_view.player = null
            if (playerAnterior === Variaveis.usPlayer) Variaveis.usPlayer = null
            playerAnterior?.release()
            // The play button starts hidden; only the audio branch shows it again.
            holder!!.botaoplay.visibility = View.GONE

            if (model1.video != null && model1.video != "" && model1.video != "null") {
                // Video URLs without that host substring are loaded into the shared static web
                // view; the others play in ExoPlayer inside this item.
                if (!model1.video!!.contains("media.example")) {
                    MyWebView.webrstapp!!.visibility = View.VISIBLE
                    MyWebView.webrstapp!!.loadUrl(model1.video!!)
                } else {
                    holder.video_view.visibility = View.VISIBLE
                    holder.imagem.visibility = View.GONE
                    // The first entry of the returned list supplies both the player and its media
                    // source.
                    val himaylastExo = MyExoplayer().iniciarExoplayer(context, model1.video!!)
                    Variaveis.usPlayer = himaylastExo[0].myPlay
                    val mediaSource = himaylastExo[0].myMediaSource
                    holder.video_view.player = Variaveis.usPlayer
                    Variaveis.usPlayer!!.playWhenReady = false
                    // true resets the playback position, so the media starts from the beginning.
                    Variaveis.usPlayer!!.setMediaSource(mediaSource!!, true)
                    Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                    // In the video branch the button stays hidden, so this listener, which only
                    // prepares again, is not reachable through the visible UI.
                    holder.botaoplay.setOnClickListener { view ->
                        holder.botaoplay.visibility = View.GONE
                        Variaveis.usPlayer!!.prepare()
                    }

                    // The player is prepared but does not play, because playWhenReady is false
                    // until the user starts it.
                    Variaveis.usPlayer!!.prepare()
                }
            } else {
                holder.video_view.visibility = View.GONE
                // Audio reuses the item's PlayerView and shows the play button; tapping it sets
                // playWhenReady, which starts the already prepared player.
                if (model1.audio != null && model1.audio != "" && model1.audio != "null") {
                    val himaylastExo = MyExoplayer().iniciarExoplayer(context, model1.audio!!)
                    Variaveis.usPlayer = himaylastExo[0].myPlay
                    val mediaSource = himaylastExo[0].myMediaSource
                    holder.video_view.player = Variaveis.usPlayer
                    Variaveis.usPlayer!!.playWhenReady = false
                    Variaveis.usPlayer!!.setMediaSource(mediaSource!!, true)
                    Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                    holder.botaoplay.visibility = View.VISIBLE
                    holder.botaoplay.setOnClickListener { view ->
                        holder.botaoplay.visibility = View.GONE
                        holder.video_view.player?.playWhenReady = true
                    }

                    Variaveis.usPlayer!!.prepare()
                }
            }
        }

        override fun getItemCount(): Int {
            return dataSet!!.size
        }
    }

    /**
     * Builds the viewer avatar list for one holder from a JSON array of {nome, foto, email}.
     * Blocked users and entries without an email are skipped, each entry has its own try, and an
     * unparsable array leaves the holder's previous adapter in place.
     */
    fun rodar3(dados: String, holder: Adapter.ViewHolder) {
        try {
            val listContents2 = JSONArray(dados)
            // A new list is assigned on every call, so the field always points to the list of the
            // latest holder.
            listContents3 = ArrayList<ModelPosts>(1)
            var model: ModelPosts
            for (i in 0 until listContents2.length()) {
                try {
                    model = ModelPosts()
                    model.email = listContents2.getJSONObject(i).optString("email")

                    // The blocked filter runs before the empty-email check and rereads the file
                    // for each viewer.
                    if (!DadosOffline().lerFile("bloueadosusers", myContext!!)
                            .contains(model.email!!)
                    ) {
                        if (model.email != null && model.email != "" && model.email != "null") {
                            model.nome = listContents2.getJSONObject(i).optString("nome")
                            model.foto = listContents2.getJSONObject(i).optString("foto")
                            model.email = listContents2.getJSONObject(i).optString("email")

                            listContents3!!.add(model)
                        }
                    }
                } catch (e: Exception) {
                    Log.e("LALALALA27", e.toString())
                }
            }

            // Each call installs a new adapter on the holder's nested list instead of updating the
            // old one.
            val adapter2 = RecipeAdapter4(listContents3!!)
            holder.recyclerView2.adapter = adapter2
        } catch (e: Exception) {
            Log.e("VERIFICAR", e.toString())
        }
    }

    /**
     * Inner class so its click handlers can use the fragment's context and requireActivity; it
     * shows one round avatar per viewer.
     */
    inner class RecipeAdapter4(private var dataSet: MutableList<ModelPosts>?) : RecyclerView.Adapter<RecipeAdapter4.ViewHolder>() {

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val foto =
                v.findViewById<View>(R.id.visualizadores) as RoundedImageView
        }

        override fun getItemCount(): Int {
            return dataSet!!.size
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {

            val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.modelvisualizadores, viewGroup, false)

            return ViewHolder(v)
        }

        override fun onBindViewHolder(holder: ViewHolder, p: Int) {

            val model1 = dataSet!![p]

            holder.foto.setOnClickListener { it ->

                var mp: MediaPlayer? = MediaPlayer.create(context, R.raw.double_pop2)
                mp!!.start()
                mp.setOnCompletionListener {
                    mp!!.release()
                    mp = null
                }

                // Here context is the fragment's context; tapping your own avatar shows a toast
                // instead of opening a profile.
                if (model1.email == DadosBase(context!!).myDados("email")) {
                    Toast.makeText(context, context!!.getString(R.string.meu_perfil), Toast.LENGTH_LONG).show()
                } else {
                    val intent = Intent(Intent(context, PerfilDialogo::class.java))
                    intent.putExtra("foto", model1.foto)
                    intent.putExtra("nome", model1.nome)
                    intent.putExtra("email", model1.email)
                    intent.putExtra("activities", "posts")

                    // On SDK 21 and later this opens the profile with a transition; older versions
                    // get a dialog whose neutral button sends an add-friend request to LINK9.
                    if (android.os.Build.VERSION.SDK_INT >= 21) {
                        val options =
                            ActivityOptions.makeSceneTransitionAnimation(
                                requireActivity(),
                                it,
                                "transition"
                            )
                        requireActivity().startActivity(intent, options.toBundle())
                    } else {
                        val context: Context = requireActivity()
                        AlertDialog.Builder(context, 2)
                            .setTitle(getString(R.string.alerta2))
                            .setMessage(getString(R.string.aviso2))
                            .setCancelable(true)
                            .setNegativeButton(getString(R.string.chat_privado)) { _, _ -> }
                            .setNeutralButton(getString(R.string.adda) + " " + getString(R.string.amigos)
                            ) { _, _ ->
                                PreferenciasSalvarDados(requireActivity())
                                // The add-friend request is a form-encoded string with the values
                                // inserted unescaped.
                                WebViewPostGet().Post_Get("nome=" + model1.nome + "&foto=" + model1.foto + "&email=" + DadosBase(this@StatusVer.context!!).myDados("email") + "&emailoutro=" + model1.emaildestinatario, LINK9, requireActivity())
                                Toast.makeText(requireActivity(), getString(R.string.adicionado3), Toast.LENGTH_LONG).show()
                            }
                            .setPositiveButton(getString(R.string.cancelar)
                            ) { _, _ -> }.create().show()
                    }
                }
            }

            // Avatars are decoded at 100×100 in ARGB_8888, with a loading placeholder and the
            // default profile image on error.
            Glide.with(myContext!!)
                .load(model1.foto)
                .placeholder(R.drawable.loading)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .override(100, 100)
                .error(R.drawable.perfil)
                .into(holder.foto)

        }
    }
}
