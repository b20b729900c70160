/*
 * Shows the signed-in user's list of private conversations. pegarValorDados first draws any cached
 * copy from app storage, then sends a Volley GET whose reply rewrites that cache and redraws the
 * list; if the request fails, the cached copy is drawn instead. rodar turns the JSON array into
 * OnlinesLista rows, drops blocked emails and gives the rows to UsuariosAdapter. Each row fetches
 * a missing name or photo, opens the private chat when tapped and can delete the conversation
 * after confirmation. A socket listener added in onActivityCreated and removed in onDestroyView
 * runs the same refresh, and onResume copies media shared into the app to local files.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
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
import com.github.nkzawa.emitter.Emitter
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.DadosOffline
import com.peltefen.chatanimesfans.LINK100
import com.peltefen.chatanimesfans.LINK102
import com.peltefen.chatanimesfans.LINK8
import com.peltefen.chatanimesfans.LINK99
import com.peltefen.chatanimesfans.MyApplication
import com.peltefen.chatanimesfans.Notifi
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.databinding.ActivityMain1Binding
import com.peltefen.chatanimesfans.models.OnlinesLista
import com.peltefen.chatanimesfans.mqtt.ChatPublicoMqtt
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.FundoImagem
import com.peltefen.chatanimesfans.salvos.Pontos

import io.github.rockerhieu.emojicon.EmojiconTextView

import java.io.File
import java.io.FileOutputStream
import java.util.Date

import kotlin.jvm.JvmStatic

import org.json.JSONArray
import org.json.JSONException

class Conversas : Fragment() {
    /**
     * One queue for the conversation-list request. pegarValorDados creates it on the first refresh
     * and reuses it after that.
     */
    private var queue2: RequestQueue? = null
    private var progresso: ProgressBar? = null
    private var recyclerView: RecyclerView? = null
    private var chatpu: Button? = null
    private var bucarOnline: Button? = null
    private var root2: View? = null
    private var pegarFragment: Fragment? = null
    private var mContentFragmentPrivado: Fragment? = null
    /**
     * Set in onAttach. Every myContext!! in this class assumes the fragment is still attached.
     */
    private var myContext: Context? = null
    private var fundoImagem: FundoImagem? = null
    private var fundoImagemView: ImageView? = null
    private var pegarImagem: String? = null
    private var swipe: SwipeRefreshLayout? = null
    /**
     * The event name and the listener instance are both kept so that onDestroyView can pass the
     * exact same pair to off().
     */
    private var notiEvento: String? = null
    private var notiListener: Emitter.Listener? = null
    var paraRodarIsso: Boolean? = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Saves the context that the setup, the list loading and the adapter all depend on.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        myContext = context
    }

    /**
     * Wires the views from binding, so it must run after onCreateView has inflated _binding.
     * Reading binding earlier throws.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        pegarFragment = this
        if (root2 == null) {
            root2 = root1
            bucarOnline = binding.bucarOnline
            chatpu = binding.chatpub
            fundoImagemView = binding.fundoImagem
            recyclerView = binding.recyclerView
            progresso = binding.progresso2
            swipe = binding.swipe
            val chatsoutros = binding.chatsoutros

            chatsoutros.visibility = View.GONE
            fundoImagem = FundoImagem(myContext!!)

            // Reads the saved background under the key "fundo". A null value means no background
            // has been stored yet.
            pegarImagem = fundoImagem!!.dadosUsuario["fundo"]
            // With nothing saved, a default remote image is loaded, with fundo_chat shown on
            // error. Its address is then saved, so later runs take the else branch.
            if (pegarImagem == null) {
                Glide.with(myContext!!)
                        .load("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
                        .error(R.drawable.fundo_chat)
                        .into(fundoImagemView!!)
                fundoImagem!!.salvarUsuarioPreferencia("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
            } else {
                Glide.with(myContext!!)
                        .load(pegarImagem)
                        .error(R.drawable.fundo_chat)
                        .into(fundoImagemView!!)
            }

            // With reverseLayout and stackFromEnd both false, the first conversation in the array
            // is shown at the top.
            val layoutManager = LinearLayoutManager(context)
            layoutManager.reverseLayout = false
            layoutManager.stackFromEnd = false
            recyclerView!!.layoutManager = layoutManager
            val socketprivado = MyApplication.socketprivado
            // With no socket, the list is refreshed only by the initial load, swipe, resume or the
            // chatsoutros button.
            if (socketprivado != null) {
                // reload the conversation list whenever a notification arrives for this user
                notiEvento = "noti" + DadosBase(myContext!!).myDados("email")
                notiListener = Emitter.Listener { args ->
                    // The socket calls back on its own thread; the list is views' work.
                    (myContext as android.app.Activity).runOnUiThread { pegarValorDados(recyclerView!!, progresso!!) }
                }
                socketprivado.on(notiEvento, notiListener)
            }

            // The chatsoutros view is hidden just above, so this handler only runs if something
            // makes it visible again.
            chatsoutros.setOnClickListener {
                mbg = false
                pegarValorDados(recyclerView!!, progresso!!)

            }
            // The first load is started here, so a cached list can appear before the user touches
            // anything.
            pegarValorDados(recyclerView!!, progresso!!)
            bucarOnline!!.setOnClickListener {

                val gerenciar = FragmentosGerenciar()
                gerenciar.pegarFragmento(myContext!!, "online", PessoasOnline(), 1)
            }
            chatpu!!.setOnClickListener {
                // The group id is handed over through a static field on ChatPublicoMqtt, so it is
                // set before the activity is started.
                ChatPublicoMqtt.idGrupo = "otaku_animes"
                startActivity(Intent(context, ChatPublicoMqtt::class.java))
            }
            // pegarValorDados only queues the request and returns, so the spinner is hidden at
            // once and the list updates when the reply arrives.
            swipe!!.setOnRefreshListener {
                pegarValorDados(recyclerView!!, progresso!!)
                swipe!!.isRefreshing = false
            }
        }
    }

    /**
     * rodar replaces this list on every call. The adapter holds the same instance, so removals in
     * the adapter change it too.
     */
    var listContents: MutableList<OnlinesLista>? = null
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // After this, binding can be read. Before it, _binding is null.
        _binding = ActivityMain1Binding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    /**
     * Unregisters with the same event name and listener instance. Without this, the socket would
     * keep calling pegarValorDados for views that are gone. Clearing the field makes a second call
     * skip off().
     */
    override fun onDestroyView() {
        val socketprivado = MyApplication.socketprivado
        if (socketprivado != null && notiListener != null) {
            socketprivado.off(notiEvento, notiListener)
        }
        notiListener = null
        super.onDestroyView()
    }

    private val root1: View? = null
    private var mbg = true
    /**
     * Scales the image so its longer side equals maxSize and keeps the aspect ratio. For 4000x3000
     * and 1000, the ratio is 1.33, giving 1000x750. For 3000x4000, the ratio is 0.75, giving
     * 750x1000. A square has ratio 1, takes the else branch and becomes 1000x1000. Smaller images
     * are enlarged the same way: 500x250 becomes 1000x500.
     */
    fun getResizedBitmap(image: Bitmap, maxSize: Int): Bitmap {
        var width = image.width
        var height = image.height
        val bitmapRatio = width.toFloat() / height.toFloat()
        if (bitmapRatio > 1) {
            width = maxSize
            height = (width / bitmapRatio).toInt()
        } else {
            height = maxSize
            width = (height * bitmapRatio).toInt()
        }
        return Bitmap.createScaledBitmap(image, width, height, true)
    }

    /**
     * Writes the bitmap as a JPEG at quality 50 into the Download folder. The file is named by the
     * current time in milliseconds. The Uri is parsed from the plain file path, so it has no
     * scheme. mkdir creates only the last folder, and write errors are ignored, with the path
     * returned either way.
     */
    fun getImageUri(inImage: Bitmap): Uri {
        val path = "/sdcard/Download/"
        val pasta = File(path)
        if (!pasta.exists()) {
            pasta.mkdir()
        }
        val myFile = File(path + Date().time + ".jpg")
        try {
            val out = FileOutputStream(myFile)
            inImage.compress(Bitmap.CompressFormat.JPEG, 50, out)
            out.flush()
            out.close()
        } catch (e: Exception) {
        }
        return Uri.parse(myFile.toString())
    }

    /**
     * Acts only when the shared intent in Variaveis carries a "nome" extra and an EXTRA_STREAM.
     * The local copy of the shared media is recorded on that same intent under "files" for other
     * code to read.
     */
    override fun onResume() {
        if (Variaveis.getValuesIntent.getStringExtra("nome") != null) {
            if (Variaveis.getValuesIntent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) != null) {
                val type2 = Variaveis.getValuesIntent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM)
                // The cast assumes the stream extra is a Uri. Any other Parcelable throws here.
                val uri = type2 as Uri
                val type = Variaveis.getValuesIntent.type
                var bitmap22: Bitmap? = null
                // Images are decoded, resized to 1000 px on the longer side and saved as a JPEG.
                // Video and audio are instead copied byte for byte.
                if (type != null && type.startsWith("image/")) {
                    val imageUri = uri
                    // BitmapFactory.decodeStream returns null for data it cannot decode, and the
                    // !! on the next line then throws.
                    bitmap22 = BitmapFactory.decodeStream(myContext!!.contentResolver.openInputStream(imageUri))
                    val resizedBitmap = getResizedBitmap(bitmap22!!, 1000)
                    val bitmapPath = getImageUri(resizedBitmap)
                    Log.e("VACASLOCA", bitmapPath.toString())
                    Variaveis.getValuesIntent.putExtra("files", bitmapPath.toString())
                } else if (Variaveis.getValuesIntent.type?.startsWith("video/") == true) {
                    val input = myContext!!.contentResolver.openInputStream(uri)
                    val myFile = File("/sdcard/Download/" + Date().time + ".mp4")
                    try {
                        val out = FileOutputStream(myFile)
                        // Copies in 4096-byte chunks until read returns -1. Errors while copying
                        // are ignored, and the file path is still stored under "files".
                        val buf = ByteArray(4096)
                        var len: Int
                        while (input!!.read(buf).also { len = it } > 0) {
                            out.write(buf, 0, len)
                        }
                        out.flush()
                        out.close()
                    } catch (e: Exception) {
                    }
                    Variaveis.getValuesIntent.putExtra("files", myFile.path)
                } else if (Variaveis.getValuesIntent.type?.startsWith("audio/") == true) {
                    val input = myContext!!.contentResolver.openInputStream(uri)
                    val myFile = File("/sdcard/Download/" + Date().time + ".mp3")
                    try {
                        val out = FileOutputStream(myFile)
                        val buf = ByteArray(4096)
                        var len: Int
                        while (input!!.read(buf).also { len = it } > 0) {
                            out.write(buf, 0, len)
                        }
                        out.flush()
                        out.close()
                    } catch (e: Exception) {
                    }
                    Variaveis.getValuesIntent.putExtra("files", myFile.path)
                }
            }
        }
        if (root1 != null && recyclerView != null && progresso != null) {
            pegarValorDados(recyclerView!!, progresso!!)
        }
        // The superclass is called only after any shared media has been copied.
        super.onResume()
    }

    /**
     * Loads in two phases: the cached file is drawn first so the list shows at once, then the
     * network reply replaces it. When no cache exists, vermensa is shown and "[]" is drawn, giving
     * an empty list and hiding the progress bar.
     */
    fun pegarValorDados(recyclerView: RecyclerView, progresso: ProgressBar) {
        val vermensa = binding.vermensa
        try {
            val local = myContext!!.filesDir.toString() + "/conversas.json"
            val pegarfile = File(local).exists()
            Log.e("PEGARFILE", pegarfile.toString())
            if (pegarfile) {
                val ultimoApp = DadosOffline()
                rodar(ultimoApp.lerFile("conversas", myContext!!), recyclerView, progresso)
                vermensa.visibility = View.GONE
            } else {
                vermensa.visibility = View.VISIBLE
                rodar("[]", recyclerView, progresso)
            }
        } catch (e: Exception) {
            Log.e("PEGARFILE", e.toString())
        }
        val dadosBase = DadosBase(myContext!!)
        val loginemail = dadosBase.myDados("email")
        // The email is appended directly after LINK100 without any encoding.
        val url: String =
                LINK100 +
                        loginemail

        queue2 = if (queue2 == null) {
            Volley.newRequestQueue(myContext!!)
        } else {
            queue2
        }
        val jsonArrayRequest =
                JsonArrayRequest(Request.Method.GET, url, null,
                        { response ->
                            if (response.length() == 0 || response.toString() == "[]") {
                                binding.vermensa.visibility = View.VISIBLE
                            } else {
                                binding.vermensa.visibility = View.GONE
                            }
                            val dadosOffline = DadosOffline()
                            // The cache is rewritten only here, on success, so a failed request
                            // keeps the last good copy.
                            dadosOffline.gravarFile("conversas", response.toString(), myContext!!)
                            rodar(response.toString(), recyclerView, progresso)
                        }
                ) { error ->
                    Log.e("LALALALA26", error.toString())
                    try {
                        val pegar = myContext!!.filesDir.toString() + "/conversas.json"
                        val pegarfile = File(pegar).exists()
                        if (pegarfile) {
                            binding.vermensa.visibility = View.GONE
                            val ultimoApp = DadosOffline()
                            rodar(ultimoApp.lerFile("conversas", myContext!!), recyclerView, progresso)
                        } else {
                            binding.vermensa.visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                    }
                }
        // Each attempt waits up to 10 seconds, with Volley's default retry count and backoff
        // multiplier.
        jsonArrayRequest.retryPolicy = DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        queue2!!.add(jsonArrayRequest)
    }

    /**
     * JSONArray throws on text that is not a JSON array. Inside the catch in pegarValorDados that
     * is logged, but in the response and error callbacks nothing catches it.
     */
    fun rodar(jsonString6: String, recyclerView: RecyclerView, progresso: ProgressBar) {
        val conversas = JSONArray(jsonString6)
        var conta = 0
        val contador = conversas.length()
        Log.e("EMAIL2", contador.toString() + "")
        listContents = ArrayList(contador)
        while (conta < contador) {
            val achar = conversas.getJSONObject(conta)
            try {
                val usu: OnlinesLista = OnlinesLista()
                // optString returns "" for a missing key, and a JSON null comes back as the text
                // "null". That is why the adapter compares usuario and imagemPerfil with "null".
                // The key "visualizado" is stored in online and "imagem" in pontos, and the
                // adapter reads them as the read state and the preview image.
                usu.setId(achar.optString("id"))
                usu.setUsuario(achar.optString("nome"))
                usu.setImagemPerfil(achar.optString("foto"))
                usu.setEmail(achar.optString("email"))
                usu.setTempo2(achar.optString("tempo"))
                usu.setOnline(achar.optString("visualizado"))
                usu.setPontos(achar.optString("imagem"))
                usu.setMensagemExtra(achar.optString("ultimamensagem"))
                usu.setAlertaMensagens(achar.optString("alertamensagens"))
                usu.setNomeoutro(achar.optString("nomeoutro"))
                usu.setImagemoutro(achar.optString("imagemoutro"))
                val dadosOffline = DadosOffline()
                // skip users that are on the blocked list
                if (!dadosOffline.lerFile("bloueadosusers", myContext!!).contains(usu.email!!)) {
                    listContents!!.add(usu)
                }
                // conta is advanced in both the success and the catch path, so a bad row is
                // skipped instead of stopping the loop.
                conta++
            } catch (e: Exception) {
                Log.e("CERTO", e.toString())
                conta++
            }
        }
        // A new adapter is built on every load and replaces the previous one on the RecyclerView.
        val adapter = UsuariosAdapter(myContext!!, listContents!!)
        try {
            recyclerView.adapter = adapter
        } catch (e: Exception) {
        }
        // The progress bar is hidden after the first draw, whether that came from the cache or the
        // network.
        progresso.visibility = View.GONE
    }

    /**
     * One queue for each kind of row lookup: queue6 for photos, queue7 for missing names, queue8
     * for the own-name case. Each is created on first need and shared by all rows.
     */
    private var queue6: RequestQueue? = null
    private var queue7: RequestQueue? = null
    private var queue8: RequestQueue? = null
    /**
     * An inner class, so rows can use the fragment's queues. dataSet is the same list instance as
     * listContents.
     */
    inner class UsuariosAdapter(
            private var context: Context,
            private var dataSet: MutableList<OnlinesLista>?
    ) :
            RecyclerView.Adapter<UsuariosAdapter.ViewHolder>() {
        /**
         * Looks up every row view once, when the holder is created, so binding only sets values.
         */
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            var visualizado: ImageView?
            var naovisualizado: ImageView?
            var tempo: TextView?
            var online: EmojiconTextView?
            var nome: EmojiconTextView?
            var perfilImagem: RoundedImageView?
            var imagemPreviewLayout: RelativeLayout?
            var quadro: RelativeLayout?
            var fullWeb44: ImageView
            var mudarCor: LinearLayout? = null
            private val pontos: Pontos
            var lixeira: ImageView
            init {
                visualizado = v.findViewById<View>(R.id.visualizado) as ImageView
                naovisualizado = v.findViewById<View>(R.id.naovisualizado) as ImageView
                tempo = v.findViewById<View>(R.id.tempo) as TextView
                online = v.findViewById<View>(R.id.online) as EmojiconTextView
                nome = v.findViewById<View>(R.id.nome) as EmojiconTextView
                perfilImagem = v.findViewById<View>(R.id.perfilImagem) as RoundedImageView
                imagemPreviewLayout = v.findViewById<View>(R.id.imagemPreviewLayout) as RelativeLayout
                quadro = v.findViewById<View>(R.id.quadro2) as RelativeLayout
                fullWeb44 = v.findViewById<View>(R.id.fullWeb) as ImageView
                pontos = Pontos(context)
                lixeira = v.findViewById<View>(R.id.lixeira) as ImageView
            }
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            // Create a new view, which defines the UI of the list item
            val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.online2, viewGroup, false)
            return ViewHolder(view)
        }

        /**
         * A name or photo fetched over the network is written back into lista, so later binds of
         * the same item skip that lookup. This does not apply to the own-name case below.
         */
        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
            val lista = dataSet!![position]
            // Exactly "Visualizado" shows the read icon, and any other non-empty value shows the
            // unread icon. Null or empty leaves both icons as they were.
            if (lista.online != null && lista.online != "") {
                if (lista.online == "Visualizado") {
                    viewHolder.visualizado!!.visibility = View.VISIBLE
                    viewHolder.naovisualizado!!.visibility = View.GONE
                } else {
                    viewHolder.naovisualizado!!.visibility = View.VISIBLE
                    viewHolder.visualizado!!.visibility = View.GONE
                }
            }

            // The last message is rendered as HTML. If the HTML yields no text, the line is
            // hidden.
            if (lista.mensagemExtra != null) {
                if (Html.fromHtml(lista.mensagemExtra).toString() != "") {
                    viewHolder.online!!.visibility = View.VISIBLE
                    viewHolder.online!!.textSize = 20f
                    viewHolder.online!!.text = Html.fromHtml(lista.mensagemExtra)
                    viewHolder.online!!.setBackgroundColor(Color.WHITE)
                } else {
                    viewHolder.online!!.visibility = View.GONE
                }
            } else {
                viewHolder.online!!.visibility = View.GONE
            }
            // pontos holds the "imagem" value. When it is present, a 300x300 preview is shown,
            // with gato1 on error.
            if (lista.pontos != null && lista.pontos != "") {
                if (Html.fromHtml(lista.mensagemExtra) != null) {
                    viewHolder.online!!.text = Html.fromHtml(lista.mensagemExtra)
                    viewHolder.online!!.setBackgroundColor(Color.WHITE)
                }
                viewHolder.imagemPreviewLayout!!.visibility = View.VISIBLE
                Glide.with(context)
                        .load(lista.pontos)
                        .override(300, 300)
                        .error(R.drawable.gato1)
                        .into(viewHolder.fullWeb44)
            } else {
                viewHolder.imagemPreviewLayout!!.visibility = View.GONE
            }
            // usuario is compared with the text "null" because of how rodar fills it from
            // optString.
            if (lista.usuario != null && lista.usuario != "null") {
                if (lista.id == null) {
                    viewHolder.nome!!.text = "Erro ID"
                } else {
                    viewHolder.nome!!.text = lista.usuario
                }
            } else {
                // Asks LINK8 for the profile and takes "nome" from the first element. The name is
                // shown and stored in lista.usuario. An empty array makes getJSONObject(0) throw,
                // which is caught, and the name stays blank.
                val links = LINK8 + lista.email
                if (queue7 == null) {
                    queue7 = Volley.newRequestQueue(context)
                }
                val jsonArrayRequest4 = JsonArrayRequest(
                        Request.Method.GET,
                        links,
                        null,
                        { response ->
                            try {
                                val json22 = JSONArray(response.toString())
                                val achar = json22.getJSONObject(0)
                                val horarioString = achar.optString("nome")
                                viewHolder.nome!!.text = horarioString
                                lista.usuario = horarioString
                            } catch (jse: JSONException) {
                            }
                        }
                ) { erro -> Log.e("LALALALA26", erro.toString()) }
                queue7!!.add(jsonArrayRequest4)
            }
            // A known photo is loaded at 100x100 in ARGB_8888, with perfil shown on error.
            if (lista.imagemPerfil != null && lista.imagemPerfil != "null") {
                Glide.with(context)
                        .load(lista.imagemPerfil)
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .override(100, 100)
                        .error(R.drawable.perfil)
                        .into(viewHolder.perfilImagem!!)
            } else {
                // Same LINK8 lookup as for the name, but the "foto" value is used. It is saved
                // into lista.imagemPerfil before it is loaded.
                val links = LINK8 + lista.email
                if (queue6 == null) {
                    queue6 = Volley.newRequestQueue(context)
                }
                val jsonArrayRequest4 = JsonArrayRequest(
                        Request.Method.GET,
                        links,
                        null,
                        { response ->
                            try {
                                val json22 = JSONArray(response.toString())
                                val achar = json22.getJSONObject(0)
                                val horarioString = achar.optString("nome")
                                val foto = achar.optString("foto")
                                Log.e("LALALALA28", horarioString.toString() + "")
                                Log.e("LALALALA30", foto.toString() + "")
                                lista.imagemPerfil = foto
                                Glide.with(context)
                                        .load(foto)
                                        .error(R.drawable.perfil)
                                        .format(DecodeFormat.PREFER_ARGB_8888)
                                        .into(viewHolder.perfilImagem!!)
                            } catch (jse: JSONException) {
                            }
                        }
                ) { erro -> Log.e("LALALALA26", erro.toString()) }
                queue6!!.add(jsonArrayRequest4)
            }

            viewHolder.tempo!!.text = lista.tempo2
            val dadosBase = DadosBase(context)
            val loginemail = dadosBase.myDados("email")
            // The row is blue when alertaMensagens is set and names someone other than the
            // signed-in user. For example, signed in as a@x with alertaMensagens b@y, the row is
            // blue. Tapping the row sends alertamensagens=a@x, so the next load shows it white.
            // Text is black in both cases.
            if (lista.alertaMensagens != null && lista.alertaMensagens != "" && lista.alertaMensagens != loginemail) {
                viewHolder.online!!.setTextColor(Color.BLACK)
                viewHolder.tempo!!.setTextColor(Color.BLACK)
                viewHolder.quadro!!.setBackgroundResource(R.drawable.azul)
            } else {
                viewHolder.online!!.setTextColor(Color.BLACK)
                viewHolder.tempo!!.setTextColor(Color.BLACK)
                viewHolder.quadro!!.setBackgroundResource(R.drawable.branco2)
            }
            // When the row's name equals the user's own stored name, it is fetched again for the
            // other email. Only the text is replaced, not lista.usuario, so this repeats on every
            // bind.
            if (lista.usuario == DadosBase(context).myDados("nome")) {
                val links = LINK8 + lista.email
                if (queue8 == null) {
                    queue8 = Volley.newRequestQueue(context)
                }
                val jsonArrayRequest4 = JsonArrayRequest(
                        Request.Method.GET,
                        links,
                        null,
                        { response ->
                            try {
                                val json22 = JSONArray(response.toString())
                                val achar = json22.getJSONObject(0)
                                val horarioString = achar.optString("nome")
                                val fotos = achar.optString("foto")
                                viewHolder.nome!!.text = horarioString
                            } catch (jse: JSONException) {
                            }
                        }
                ) { erro -> Log.e("LALALALA26", erro.toString()) }
                queue8!!.add(jsonArrayRequest4)
            }
            viewHolder.itemView.setOnClickListener {
                val o = DadosBase(context)
                o.salvarDadosOutroUsuario(lista.email!!.replace(" ", ""), lista.usuario, lista.imagemPerfil)
                Notifi.outroId = lista.email!!.replace(" ", "")
                val tag = "mychatpri" + lista.email!!.replace(" ", "")
                val novaa = FragmentosGerenciar()
                novaa.novoFragment(context, PrivadoChatFrameLayout(), tag)
                val dadosLogin = DadosBase(context)
                val loginemail = dadosLogin.myDados("email")
                // The read mark is already the user's own email, so no request is sent.
                if (lista.alertaMensagens == loginemail) {
                    return@setOnClickListener
                }
                // mark the conversation as read on the server
                val parametros2 = "email=" + loginemail +
                        "&emailoutro=" + lista.email +
                        "&visualizado=Visualizado&alertamensagens=" + DadosBase(context)
                        .myDados("email")
                WebViewPostGet().Post_Get(parametros2, LINK99, context)
            }
            // The delete icon is shown on every row.
            viewHolder.lixeira.visibility = View.VISIBLE
            viewHolder.lixeira.setOnClickListener {
                // setCancelable(false) means only the two buttons close the dialog, and only the
                // positive one deletes.
                AlertDialog.Builder(context, 2)
                        .setTitle(context.getString(R.string.alerta2))
                        .setMessage(context.getString(R.string.remover)).setCancelable(false)
                        .setPositiveButton(context.getString(R.string.sim)) { dialog: DialogInterface?, which: Int ->
                            try {
                                // Errors from the local removal are ignored, so the toast and the
                                // server request still follow.
                                notifyDataSetChanged()
                                dataSet!!.removeAt(position)
                            } catch (e: Exception) {
                            }
                            Toast.makeText(context, context.getString(R.string.com_sucesso), Toast.LENGTH_LONG)
                                    .show()
                            // The other user's email comes right after LINK102, followed by
                            // "&email=" and the user's own email. The reply is ignored and errors
                            // are only logged, so if the server fails the row comes back on the
                            // next load. Each delete creates its own queue.
                            val links = LINK102 + lista.email + "&email=" + DadosBase(context).myDados("email")
                            val queueDelete = Volley.newRequestQueue(context)
                            val deleteUserRequest = JsonArrayRequest(
                                    Request.Method.GET,
                                    links,
                                    null, { response ->
                            }
                            ) { erro -> Log.e("LALALALA26", erro.toString()) }
                            queueDelete.add(deleteUserRequest)
                        }
                        .setNeutralButton(context.getString(R.string.cancelar)) { dialog: DialogInterface?, which: Int ->
                            Toast.makeText(context, context.getString(R.string.cancelado), Toast.LENGTH_LONG)
                                    .show()
                        }
                        .create()
                        .show()
            }
        }

        /**
         * rodar always passes a non-null list, so the !! holds for adapters built there.
         */
        override fun getItemCount(): Int {
            return dataSet!!.size
        }
    }

    /**
     * Throws NullPointerException if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    private var _binding: ActivityMain1Binding? = null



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
        fun newInstance(sectionNumber: Int): Conversas {
            val fragment = Conversas()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, sectionNumber)
            fragment.arguments = args
            return fragment
        }
    }
}
