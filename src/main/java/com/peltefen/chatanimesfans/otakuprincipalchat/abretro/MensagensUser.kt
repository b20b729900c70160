/*
 * Loads the signed-in user's conversation list from the server and shows it in a RecyclerView.
 * pegarValorDados sends a GET for the stored email on the shared Variaveis.queue5 and, on success,
 * passes the JSON text to rodar. rodar turns each entry into an OnlinesLista, drops the user's own
 * entry and blocked addresses, and installs a new UsuariosAdapter. The adapter draws the avatar
 * and a background chosen by who the alert field names. A tap opens the private chat through
 * MultTaskActivity and reports the conversation as viewed. Request errors are only logged, so the
 * list shown stays as it was.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.abretro

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.otakuprincipalchat.OnlinesLista
import com.peltefen.chatanimesfans.otakuprincipalchat.Variaveis
import com.peltefen.chatanimesfans.otakuprincipalchat.adapitadores.Notifi
import com.peltefen.chatanimesfans.otakuprincipalchat.base.DadosBase
import com.peltefen.chatanimesfans.otakuprincipalchat.base.DadosOffline
import com.peltefen.chatanimesfans.otakuprincipalchat.base.WebViewPostGet
import com.peltefen.chatanimesfans.otakuprincipalchat.base.activities.PrivadoChat

import io.github.rockerhieu.emojicon.EmojiconTextView

import org.json.JSONArray

class MensagensUser(val context: Context) {

    /**
     * Replaced as a whole on each rodar call; it starts empty, so reads before the first response
     * see no entries.
     */
    var listContents: MutableList<OnlinesLista>? = ArrayList(10)

    fun iniciar(recyclerView: RecyclerView) {
        pegarValorDados(recyclerView)
    }

    fun pegarValorDados(recyclerView: RecyclerView) {
        val email = DadosBase(context).myDados("email")

        val url = LINK100 + email

        // The queue is created once and kept in Variaveis, so repeated refreshes reuse it instead
        // of building a queue per call.
        if (Variaveis.queue5 == null) Variaveis.queue5 = Volley.newRequestQueue(context)

        val request2 = JsonArrayRequest(Request.Method.GET, url,
            null, { response -> rodar(response.toString(), recyclerView) }
        ) { error -> Log.e("LALALALA26", error.toString()) }

        // Each attempt gets a 10-second timeout, with Volley's default retry count; a backoff
        // multiplier of 1 keeps the timeout at 10 s on every retry instead of growing it.
        request2.retryPolicy =
            DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f
            )

        Variaveis.queue5!!.add(request2)
    }

    fun rodar(jsonString6: String, recyclerView: RecyclerView) {
        val users = JSONArray(jsonString6)

        val tamanho = users.length()

        val email = DadosBase(context).myDados("email")

        // Sized to the entry count as an upper bound, since filtered entries are never added.
        listContents = ArrayList(tamanho)

        for (ii in 0 until tamanho) {

            val user = users.getJSONObject(ii)
            // An exception while building one entry drops only that entry, and the loop goes on
            // with the rest of the array.
            try {
                val obj2 = OnlinesLista()

                // optString gives an empty string for a missing key and the text "null" for a JSON
                // null, which is why onBindViewHolder also checks the photo against "null".
                obj2.id = user.optString("id")

                obj2.usuario = user.optString("nome")

                obj2.imagemPerfil = user.optString("foto")

                obj2.email = user.optString("email")

                obj2.tempo2 = user.optString("tempo")

                obj2.online = user.optString("visualizado")

                obj2.pontos = user.optString("imagem")

                obj2.mensagemExtra = user.optString("ultimamensagem")

                obj2.alertaMensagens = user.optString("alertamensagens")

                obj2.nomeoutro = user.optString("nomeoutro")

                obj2.imagemoutro = user.optString("imagemoutro")

                // Skip the current user and any blocked users
                if (email != obj2.email && !DadosOffline().lerFile("bloueadosusers", context).contains(
                        obj2.email!!
                    )
                ) {
                    listContents!!.add(obj2)
                }
            } catch (_: Exception) {
            }
        }

        // A fresh adapter replaces the previous one on every response, so the view always shows
        // exactly the latest filtered list.
        val adapterr = UsuariosAdapter(context, listContents!!)
        recyclerView.adapter = adapterr

    }


    inner class UsuariosAdapter(private var context: Context, private var dataSet: List<OnlinesLista>?) :
        RecyclerView.Adapter<UsuariosAdapter.ViewHolder>() {

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            var nome: EmojiconTextView? = v.findViewById(R.id.nome)
            var perfilImagem: RoundedImageView? = v.findViewById(R.id.perfillogin)
            var paraperfil: RelativeLayout? = v.findViewById(R.id.paraperfil)
        }

        // Create new views (invoked by the layout manager)
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {

            val v = LayoutInflater.from(context)
                .inflate(R.layout.usuariosativosm, viewGroup, false)
            return ViewHolder(v)
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

            val usuario = dataSet!![position]

            if (usuario.imagemPerfil != null && usuario.imagemPerfil != "null") {
                Glide.with(context)
                    .load(usuario.imagemPerfil)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .override(100, 100)
                    .error(R.drawable.perfil)
                    .into(viewHolder.perfilImagem!!)
            } else {
                // Clearing first cancels any pending Glide load for this recycled row, so a
                // previous user's avatar cannot land after the placeholder is set.
                Glide.with(context).clear(viewHolder.perfilImagem!!)
                viewHolder.perfilImagem!!.setImageResource(R.drawable.perfil)
            }

            val email = DadosBase(context).myDados("email")

            val paraPerfil = viewHolder.paraperfil


            // alertaMensagens holds an email. If it is non-empty and differs from the signed-in
            // user's, the row gets pret2v; if it is empty or equals the user's own email, the row
            // gets pret2. For example, alert "b@x" with own email "a@x" gives pret2v.
            if(usuario.alertaMensagens != null && usuario.alertaMensagens!= ""){

                if(usuario.alertaMensagens!! != email){
                    paraPerfil!!.setBackgroundResource(R.drawable.pret2v)
                }

                else{
                    paraPerfil!!.setBackgroundResource(R.drawable.pret2)
                }


            }
            else{
                paraPerfil!!.setBackgroundResource(R.drawable.pret2)
            }


            viewHolder.itemView.setOnClickListener {

                // Spaces are stripped from the email before it is stored in Notifi.outroId.
                Notifi.outroId = usuario.email!!.replace(" ", "")
                val i = Intent(context, PrivadoChat::class.java)
                i.putExtra("email", usuario.email)
                i.putExtra("nome", usuario.usuario)
                i.putExtra("foto", usuario.imagemPerfil)
                Variaveis.paraChatPublico = null
                // The email is the key that MultTaskActivity uses to choose between starting a new
                // task and bringing a recorded one forward.
                MultTaskActivity().launch(context, i, usuario.email!!)

                val email1 = DadosBase(context).myDados("email")

                // Mark the conversation as viewed
                if (usuario.alertaMensagens != email1) {
                    // alertamensagens is set to the user's own email, so once the server stores
                    // it, the next load draws this row with pret2.
                    val postVisu = "email=" + email1 +
                            "&emailoutro=" + usuario.email +
                            "&visualizado=Visualizado" +
                            "&alertamensagens=" +
                            DadosBase(context).myDados("email")
                    WebViewPostGet().Post_Get(
                        postVisu,
                        LINK99,
                        context
                    )
                }


            }

        }

        override fun getItemCount(): Int {
            return dataSet!!.size
        }
    }
}
