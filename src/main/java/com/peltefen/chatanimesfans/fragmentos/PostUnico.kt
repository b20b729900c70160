/*
 * Shows a single post in a list with a comments fragment underneath. onAttach keeps the context,
 * and onViewCreated finds the list and spinner, puts a ChatParaComentarios into the activity's
 * comments container and calls pegarPost. pegarPost's Volley response goes to rodar, which turns
 * the JSON array into ModelPosts and sets a FeedsAdapter, and the spinner is hidden whether the
 * request succeeds or fails. onDestroyView takes the comments fragment out again and onDestroy
 * stops the request queue. pegarPost and rodar both force myContext, so the fragment must be
 * attached before they run.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.content.Context
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.peltefen.chatanimesfans.LINK65
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.adapters.FeedsAdapter
import com.peltefen.chatanimesfans.models.ModelPosts
import org.json.JSONArray

/**
 * One post (Variaveis.myIdPosts, read from LINK65) with its comments below. Opened by
 * PrinciapalActivityInicio with the tag "comentarios"; the comments are a ChatParaComentarios put
 * in R.id.comentariosfFragment through the activity's fragment manager, where the host, MenuChat
 * and the emoji adapters look for it.
 */
class PostUnico : Fragment() {
    private var myContext: Context? = null
    /**
     * Created on the first pegarPost and reused by later calls; onDestroy stops it and sets it
     * back to null, so a call after that builds a new queue.
     */
    var queue2: RequestQueue? = null
    private var recyclerView: RecyclerView? = null
    private var progresso: ProgressBar? = null
    /**
     * Cleared and refilled by every rodar; the capacity of 1 is only a starting size and grows if
     * the array holds more items.
     */
    private var listContents: MutableList<ModelPosts> = ArrayList(1)
    private var comentarios: ChatParaComentarios? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns off StrictMode's thread checks for the main thread, so blocking disk or network
        // work there is not reported; the policy stays on that thread after this fragment is gone.
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        myContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_post_unico, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.postUnicoLista)
        progresso = view.findViewById(R.id.postUnicoProgresso)
        recyclerView!!.layoutManager = LinearLayoutManager(myContext)

        // The comments are added before the post arrives, while the list is still empty, so the
        // container found is this layout's and not the one inside the post's row.
        comentarios = ChatParaComentarios()
        // The transaction goes through the activity's manager, not this fragment's child manager,
        // so the comments fragment does not go away with this one on its own and onDestroyView has
        // to remove it; commit applies the change later, after this method returns.
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.comentariosfFragment, comentarios!!)
            .commit()

        // The id is read from the shared Variaveis at this moment; a null id is appended to LINK65
        // as the text "null".
        pegarPost(Variaveis.myIdPosts)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The comments leave with the post; the container they sat in is gone.
        try {
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state; the catch covers requireActivity throwing when the fragment is no
            // longer attached, and a null comentarios.
            requireActivity().supportFragmentManager.beginTransaction()
                .remove(comentarios!!)
                .commitAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        queue2?.stop()
        queue2 = null
    }

    fun pegarPost(id: String?) {
        if (queue2 == null) {
            queue2 = Volley.newRequestQueue(myContext!!)
        }
        // Volley calls both listeners on the main thread; the parsed array is turned back into
        // text here and parsed again by rodar.
        val request = JsonArrayRequest(Request.Method.GET, LINK65 + id, null, Response.Listener { response ->
            rodar(response.toString())
            progresso!!.visibility = View.GONE
        }, Response.ErrorListener { error ->
            Log.e("POSTUNICO", error.toString())
            // On failure the list keeps whatever it showed before, empty on the first load, and
            // only the log records the error.
            progresso!!.visibility = View.GONE
        })
        // Each try waits 10000 ms and one retry is allowed; with the default backoff multiplier of
        // 1 the retry's timeout grows to 10000 + 10000 × 1 = 20000 ms.
        request.retryPolicy = DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        queue2!!.add(request)
    }

    /**
     * Reads the post array (the fields of the home feed, LINK50) and shows it with FeedsAdapter,
     * which, for a list of one, hides its own comment buttons. An item with a missing or
     * non-numeric counter is skipped.
     */
    fun rodar(dados: String) {
        listContents.clear()
        try {
            // Text that is not a JSON array lands in the outer catch, and the adapter is still set
            // below, with an empty list.
            val listdata = JSONArray(dados)
            for (i in 0 until listdata.length()) {
                try {
                    val item = listdata.getJSONObject(i)
                    val ob = ModelPosts()
                    ob.email = item.optString("email")
                    ob.video = item.optString("video")
                    ob.nome = item.optString("nome")
                    ob.foto = item.optString("foto")
                    ob.imagem = item.optString("imagem")
                    ob.emaildestinatario = item.optString("emaildestinatario")
                    ob.mensagem = item.optString("mensagem")
                    // optString turns a JSON number such as 7 into "7", so counters sent either as
                    // numbers or as strings both parse; 7.5 or "" throws and the item is left out.
                    ob.emojinlike = item.optString("emojinlike").toInt()
                    ob.emojindislike = item.optString("emojindislike").toInt()
                    ob.emojincoracao = item.optString("emojincoracao").toInt()
                    ob.emojinzangado = item.optString("emojinzangado").toInt()
                    ob.emojinrindo = item.optString("emojinrindo").toInt()
                    ob.emojinolhocora = item.optString("emojinolhocora").toInt()
                    ob.comentarios = item.optString("comentarios").toInt()
                    ob.id = item.optString("id").toInt()
                    ob.minhafoto = item.optString("minhafoto")
                    ob.likesotacoins = item.optString("likesotacoins")
                    ob.meunome = item.optString("meunome")
                    ob.fonte = item.optString("fonte")
                    ob.verificado = item.optString("verificado")
                    ob.audio = item.optString("audio")
                    ob.videothumbnail = item.optString("videothumbnail")
                    ob.criado = item.optString("criado")
                    ob.idpost = item.optString("idpost")
                    ob.mensagemcomparti = item.optString("mensagemcomparti")
                    ob.ads = item.optString("ads")
                    ob.descricao = item.optString("descricao")
                    listContents.add(ob)
                } catch (e: Exception) {
                    continue
                }
            }
        } catch (e: Exception) {
        }
        // A new adapter is made on every call and is set even when nothing was parsed, so the list
        // shows exactly what the last rodar read.
        recyclerView!!.adapter = FeedsAdapter(listContents, myContext!!)
    }
}
