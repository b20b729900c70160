/*
 * Supplies the shared user-list screen and its row adapter. A subclass calls super.onCreate, then
 * titulo, then carregar with a URL, the JSON field holding each user's email, a button label and
 * an optional action. carregar fetches a JSON array with Volley and passes it, or an empty array
 * on error, to mostrar, which turns each element into a ModelPerfil and installs a
 * UsuariosListaAdapter. The adapter shares the vazio view with the screen, so removing the last
 * row can reveal the empty note.
 */
package com.peltefen.chatanimesfans.adapters.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.PerfilDialogo
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.models.ModelPerfil

import io.github.rockerhieu.emojicon.EmojiconTextView

import org.json.JSONArray

/**
 * Base of the screens that list users (friends, following, followers, blocked): a title, the
 * list, a spinner until it is filled and a note when it is empty.
 */
abstract class ListaUsuariosTela : AppCompatActivity() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var progresso: ProgressBar
    private lateinit var vazio: TextView

    /**
     * Sets the layout and the lateinit views that titulo, carregar and mostrar use, so subclasses
     * must call it before any of them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tela_lista_usuarios)
        recyclerView = findViewById(R.id.listaUsuariosTela)
        recyclerView.layoutManager = LinearLayoutManager(this)
        progresso = findViewById(R.id.progressoListaTela)
        vazio = findViewById(R.id.vazioListaTela)
    }

    fun titulo(texto: String) {
        findViewById<TextView>(R.id.tituloListaTela).text = texto
    }

    /**
     * Fills the list from the JSON array at url. campoEmail names the field that holds each
     * listed user's email; nome and foto are read as they are. A failed request shows the list
     * as empty.
     */
    fun carregar(url: String, campoEmail: String, textoAcao: String, acao: ((ModelPerfil) -> Unit)?) {
        // Volley delivers both callbacks on the main thread, which lets mostrar change views
        // directly.
        val request = JsonArrayRequest(Request.Method.GET, url, null, { response ->
            mostrar(response, campoEmail, textoAcao, acao)
        }, { erro ->
            Log.e("ListaUsuariosTela", erro.toString())
            // An empty array sends the error through mostrar's normal path: the spinner hides and,
            // with zero rows, the empty note shows.
            mostrar(JSONArray(), campoEmail, textoAcao, acao)
        })
        // Each call builds a new request queue, so two carregar calls send two requests and
        // whichever answers last sets the adapter.
        Volley.newRequestQueue(this).add(request)
    }

    fun mostrar(array: JSONArray, campoEmail: String, textoAcao: String, acao: ((ModelPerfil) -> Unit)?) {
        val lista = ArrayList<ModelPerfil>()
        for (i in 0 until array.length()) {
            // getJSONObject throws JSONException when an element is not a JSON object.
            val linha = array.getJSONObject(i)
            val usuario = ModelPerfil()
            // optString gives an empty string for a missing field; with campoEmail = "email", the
            // element {"email":"a@x","nome":"A"} yields email a@x, nome A and an empty foto.
            usuario.email = linha.optString(campoEmail)
            usuario.nome = linha.optString("nome")
            usuario.foto = linha.optString("foto")
            lista.add(usuario)
        }
        // A new adapter replaces any earlier one; it gets vazio so that removals can show the note
        // without going back through mostrar.
        recyclerView.adapter = UsuariosListaAdapter(this, lista, textoAcao, acao, vazio)
        progresso.visibility = View.GONE
        vazio.visibility = if (lista.isEmpty()) View.VISIBLE else View.GONE
    }
}

/**
 * One row per user: photo and name, which open the user's profile card, and a button that runs
 * acao and takes the row out (no button when acao is null).
 */
class UsuariosListaAdapter(
    private val context: Context,
    private val lista: MutableList<ModelPerfil>,
    private val textoAcao: String,
    private val acao: ((ModelPerfil) -> Unit)?,
    private val vazio: TextView
) : RecyclerView.Adapter<UsuariosListaAdapter.ViewHolder>() {

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val foto: RoundedImageView = v.findViewById(R.id.fotoUsuarioTela)
        val nome: EmojiconTextView = v.findViewById(R.id.nomeUsuarioTela)
        val botao: Button = v.findViewById(R.id.acaoUsuarioTela)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_usuario_tela, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val usuario = lista[position]
        holder.nome.text = usuario.nome
        Glide.with(context).load(usuario.foto).override(200, 200).error(R.drawable.noimage)
            .into(holder.foto)
        // Set again on every bind because holders are recycled; the listener captures this
        // position's usuario.
        holder.itemView.setOnClickListener {
            val intent = Intent(context, PerfilDialogo::class.java)
            intent.putExtra("foto", usuario.foto)
            intent.putExtra("email", usuario.email)
            intent.putExtra("nome", usuario.nome)
            context.startActivity(intent)
        }
        if (acao == null) {
            holder.botao.visibility = View.GONE
        } else {
            holder.botao.visibility = View.VISIBLE
            holder.botao.text = textoAcao
            holder.botao.setOnClickListener {
                // acao runs first, while the row is still in the list, and receives the full
                // ModelPerfil.
                acao.invoke(usuario)
                // remove drops the first element equal to usuario, and notifyDataSetChanged
                // rebinds every visible row.
                lista.remove(usuario)
                notifyDataSetChanged()
                // The note is only switched on here; nothing in the adapter adds rows back.
                if (lista.isEmpty()) vazio.visibility = View.VISIBLE
            }
        }
    }

    override fun getItemCount() = lista.size
}
