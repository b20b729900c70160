/*
 * Shows a list of other apps loaded as a JSON array from a server, each with a name, an image and
 * a link, and opens the link when the user confirms. onCreate sets the background, the list and
 * the search button, then calls pegarValorDados. On success that method writes the raw response to
 * the offline "apps" file and passes it to rodar. On a network error it reads that file back, but
 * only when apps.json exists in filesDir. rodar refills the shared listContents, attaches a new
 * UsuariosAdapter over it and hides the progress bar.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.base.activities

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.databinding.ActivityMainonlineBinding
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.DadosOffline
import com.peltefen.chatanimesfans.salvos.FundoImagem
import com.peltefen.chatanimesfans.salvos.PreferenciasSalvarDados
import com.peltefen.chatanimesfans.models.ModelPerfil

import io.github.rockerhieu.emojicon.EmojiconEditText
import io.github.rockerhieu.emojicon.EmojiconTextView

import java.io.File

import org.json.JSONArray

class OutrosApps : AppCompatActivity() {
    private lateinit var binding: ActivityMainonlineBinding
    private lateinit var progresso: ProgressBar
    private lateinit var recyclerView: RecyclerView
    private lateinit var wait: LinearLayout
    private var nomePesquisa = ""
    /**
     * This is the backing list for the adapter. rodar clears and refills the same object on every
     * load, so any adapter already holding it sees the new contents.
     */
    var listContents: MutableList<ModelPerfil> = ArrayList(1)
    private var animacao = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainonlineBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val bundle = Variaveis.bundleTask
        // Records this activity's task id under the key "online" in the shared
        // Variaveis.bundleTask bundle.
        bundle.putString("online", taskId.toString())
        val fundo = FundoImagem(this)
        val fundoSalvo = fundo.dadosUsuario["fundo"]
        if (fundoSalvo == null) {
            // No saved background yet: use the default one and remember it
            Glide.with(this)
                .load("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
                .error(R.drawable.fundo_chat)
                .into(binding.fundoImagem)
            fundo.salvarUsuarioPreferencia("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
        } else {
            // If the saved value cannot be loaded, Glide shows the fundo_chat drawable instead.
            Glide.with(this)
                    .load(fundoSalvo)
                    .error(R.drawable.fundo_chat)
                    .into(binding.fundoImagem)
        }
        val buscar = binding.pesquisar
        val scroll = binding.mylayout
        val pesquisa = binding.editEmojicon
        pesquisa.hint = getString(R.string.pesquisarpor)
        val atualiza = binding.swipe
        recyclerView = binding.recyclerView
        wait = binding.wait
        progresso = binding.progresso2
        val gerenciador = LinearLayoutManager(this)
        // With both flags false, the first entry appears at the top and the list grows downward.
        gerenciador.reverseLayout = false
        gerenciador.stackFromEnd = false
        recyclerView.layoutManager = gerenciador
        atualiza.setOnRefreshListener {
            val handler = Handler()
            // Swipe-to-refresh does not reload anything. It only clears the refresh spinner after
            // 2000 ms.
            handler.postDelayed({ atualiza.isRefreshing = false }, 2000)
        }
        buscar.setOnClickListener {
            // The text is read at click time, and then the whole list is requested again.
            nomePesquisa = pesquisa.text.toString()
            pegarValorDados(recyclerView, progresso)
        }
        pegarValorDados(recyclerView, progresso)
    }

    override fun onResume() {
        Variaveis.iniciarUmavezAct = true
        // paraSair is nullable and forced with !!, so it must already be set when onResume runs.
        // When it is true, the task is sent to the background.
        if (Variaveis.paraSair!!) {
            moveTaskToBack(true)
        }
        super.onResume()
    }

    fun pegarValorDados(recyclerView: RecyclerView, progresso: ProgressBar) {
        // A new Volley queue is created on each call, including every search click.
        val requestQueue = Volley.newRequestQueue(this)
        val jsonObjectRequest = JsonArrayRequest(
            Request.Method.GET,
            "https://webserver.example/dashboard/php/openfire/outrosapps.php",
            null,
            { response: JSONArray ->
                Log.e("LALALALA27", response.toString())
                Log.e("LALALALA27", response.length().toString())
                val dadosOffline = DadosOffline()
                // The raw response is saved before parsing, so the cache holds the last successful
                // response even if rodar later fails to parse it.
                dadosOffline.gravarFile("apps", response.toString(), this)
                rodar(response.toString(), recyclerView, progresso)
            }
        ) { error: VolleyError ->
            Log.e("LALALALA26", error.toString())
            // On network failure fall back to the cached copy, if any
            try {
                // If the file is missing, rodar is never called and the progress bar stays
                // visible. Exceptions from reading the file are swallowed.
                val dir = File("$filesDir/apps.json")
                val existe = dir.exists()
                Log.e("PEGARFILE", existe.toString())
                if (existe){
                    rodar(DadosOffline().lerFile("apps", this), recyclerView, progresso)
                }
            }catch (e:Exception){

            }

        }
        // The timeout is 10000 ms with 1 retry and a multiplier of 1.0. The retry keeps the same
        // 10 s timeout, so one load waits about 20 s at most before the error callback runs.
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(
            10000,
            1,
            1.0f
        )
        requestQueue.add(jsonObjectRequest)
    }

    fun rodar(dados: String, recyclerView: RecyclerView, progresso: ProgressBar) {
        try {
            // Clearing first stops repeated loads, such as searches or the cache fallback, from
            // duplicating entries.
            listContents.clear()
            val array = JSONArray(dados)
            val tamanho = array.length()
            val dadosBase = DadosBase(this@OutrosApps)
            dadosBase.myDados("email")
            // getJSONObject sits outside the inner try. An element that is not an object ends the
            // whole loop through the outer catch, and the entries added so far are kept. For
            // example, [obj, 5, obj] shows only the first entry.
            for (i in 0 until tamanho) {
                val objeto = array.getJSONObject(i)
                try {
                    val chatHomeUsuario = ModelPerfil()
                    // optString returns an empty string for a missing key, so entries built here
                    // never have a null name. The app link is kept in the email field.
                    chatHomeUsuario.email = objeto.optString("linkapp")
                    chatHomeUsuario.nome = objeto.optString("nome")
                    chatHomeUsuario.foto = objeto.optString("imagem")
                    listContents.add(chatHomeUsuario)
                } catch (e: Exception) {
                    Log.e("CERTO", e.toString())
                }
            }
        } catch (e: Exception) {
        }
        // This runs even when parsing failed, so the list shows whatever was added, possibly
        // nothing, and the progress bar is hidden.
        recyclerView.adapter = UsuariosAdapter(listContents)
        progresso.visibility = View.GONE
    }

    fun rodarPage(dados: String) {}
    /**
     * As an inner class, the adapter uses the activity as its context for inflating rows, loading
     * images with Glide, showing dialogs and starting activities.
     */
    inner class UsuariosAdapter(private val dataSet: List<ModelPerfil>) :
        RecyclerView.Adapter<UsuariosAdapter.ViewHolder>() {
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            val v = LayoutInflater.from(this@OutrosApps).inflate(R.layout.otrosappmodel, viewGroup, false)
            return ViewHolder(v)
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
            val usuario = dataSet[i]
            // Only a null name gets "No Name". An empty name from optString is shown as blank.
            if (usuario.nome != null) {
                viewHolder.nomeAdimin.setText(usuario.nome)
            } else {
                viewHolder.nomeAdimin.setText("No Name")
            }
            // Each image is requested at 300x300, and noimage is shown if loading fails.
            Glide.with(this@OutrosApps).load(usuario.foto)
                .override(300, 300)
                .error(R.drawable.noimage).into(viewHolder.foto)
            viewHolder.itemView.setOnClickListener {
                // Every tap creates its own MediaPlayer, which releases itself when the sound
                // finishes.
                var media: MediaPlayer? = MediaPlayer.create(this@OutrosApps, R.raw.double_pop2)
                media!!.start()
                media!!.setOnCompletionListener {
                    media!!.release()
                    media = null
                }
                // The app link is stored in the email field
                AlertDialog.Builder(this@OutrosApps, AlertDialog.THEME_HOLO_DARK)
                    .setTitle(getString(R.string.alerta2))
                    .setMessage(getString(R.string.direcion))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.parabaixar)) { dialog: DialogInterface?, which: Int ->
                        val intent = Intent(Intent.ACTION_VIEW)
                        // FLAG_ACTIVITY_CLEAR_TOP is added to the view intent. The target is
                        // whatever app handles the URI.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        // The link stored in email is parsed as given. If no app can handle it,
                        // startActivity throws ActivityNotFoundException.
                        intent.data = Uri.parse(usuario.email)
                        startActivity(intent)
                    }
                    .setNegativeButton(getString(R.string.cancelar)) { dialog: DialogInterface?, which: Int -> Toast.makeText(this@OutrosApps, getString(R.string.cancelado), Toast.LENGTH_LONG).show() }
                    .create()
                    .show()
            }
        }

        /**
         * The count follows the list passed in, which is listContents.
         */
        override fun getItemCount(): Int {
            return dataSet.size
        }

        /**
         * Views are looked up once per inflated row. onBindViewHolder reads only foto and
         * nomeAdimin.
         */
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val foto: RoundedImageView
            val quadro: RelativeLayout
            val nomeGrupo: EmojiconTextView
            val idioma: EmojiconTextView
            val nomeAdimin: EmojiconTextView
            val tempo: TextView
            val prefer: PreferenciasSalvarDados
            val comSemSenha: ImageView

            init {
                foto = v.findViewById(R.id.perfilImagem)
                quadro = v.findViewById(R.id.quadro4)
                nomeGrupo = v.findViewById(R.id.nomeGrupo)
                idioma = v.findViewById(R.id.idioma)
                nomeAdimin = v.findViewById(R.id.nome3)
                tempo = v.findViewById(R.id.tempo)
                prefer = PreferenciasSalvarDados(this@OutrosApps)
                comSemSenha = v.findViewById(R.id.comSemSenha)
            }
        }
    }

    companion object {
        private const val ARG_SECTION_NUMBER = "section_number"
    }
}
