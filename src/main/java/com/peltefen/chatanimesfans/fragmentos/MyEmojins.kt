/*
 * Shows a searchable grid of emoji images built from a remote JSON array of names. The layout is
 * inflated once in onCreateView and wired once in onActivityCreated. The search button copies the
 * typed text into pewquisar and calls GetDigitando. Each successful response is cached to a local
 * file before rodar filters the names by pewquisar, prefixes them with LINK53 and hands them to
 * the grid adapter. On a network error the cached copy is rendered instead. myContext, set in
 * onAttach, must be present before any of these run.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.content.Context
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.GridView
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.LINK52
import com.peltefen.chatanimesfans.LINK53
import com.peltefen.chatanimesfans.adapters.RecipeAdapterEmojin
import com.peltefen.chatanimesfans.DadosOffline
import com.peltefen.chatanimesfans.salvos.FundoImagem
import io.github.rockerhieu.emojicon.EmojiconEditText
import org.json.JSONArray
import org.json.JSONException

class MyEmojins : Fragment() {
    private var myContext: Context? = null
    var queue2: RequestQueue? = null
    private var jsonStr: String? = null
    private var root1: View?=null
    private var root2: View? = null
    private var listContents: MutableList<String>? = null
    private var pesquisar258: FloatingActionButton? = null
    private var myGridView: GridView? = null
    private var progresso: ProgressBar? = null
    private var mAdView: AdView? = null
    /**
     * Current search text. It is empty by default, and every string contains the empty string, so
     * rodar then keeps all names.
     */
    private var pewquisar:String=""
    private lateinit var fundoImagem: FundoImagem
    private var fundoImagemView: ImageView? = null
    private var editEmojicon: EmojiconEditText? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Permits every operation on the calling thread's policy, disk and network access on the
        // main thread included.
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The request queue, keyboard service, offline cache and adapter all use this context, so
        // searches need the fragment attached.
        myContext = context
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Views are set up only once, the inflated root is reused
        if (root2 == null) {
            // Copying root1 into root2 is what makes later calls skip this block; view here is the
            // root1 instance returned by onCreateView.
            root2 = root1

            myGridView = view?.findViewById(R.id.myGridView)
            progresso = view?.findViewById(R.id.progresso)
            mAdView = view?.findViewById(R.id.adView)
            pesquisar258 =  view?.findViewById(R.id.pesquisar)
            editEmojicon =  view?.findViewById(R.id.editEmojicon)
            // The cast throws if view is null or the view with this id is not an ImageView.
            fundoImagemView = view?.findViewById<View>(R.id.fundoImagem) as ImageView



            mAdView!!.visibility = View.GONE

            val adRequest = AdRequest.Builder()

            pesquisar258!!.setOnClickListener {
                // Closes the soft keyboard attached to the emoji edit field before the search
                // runs.
                val imm = myContext!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(editEmojicon!!.windowToken, 0)

                // The term is captured at click time, and rodar reads it later when the response
                // or cached data arrives.
                pewquisar = editEmojicon!!.text.toString()

                GetDigitando()
            }

            fundoImagemView!!.setBackgroundResource(R.drawable.fundo_chat)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflates only on the first call; later calls return the same root1, so the widgets and
        // listeners from the first setup are kept.
        if (root1 == null) {
            root1 = inflater.inflate(
                R.layout.activity_emojins_ver,
                container, false
            )
        }
        return root1 as View
    }

    companion object {

        private const val ARG_SECTION_NUMBER = "section_number"

        @JvmStatic
        fun newInstance(sectionNumber: Int): MyEmojins {
            val fragment = MyEmojins()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, sectionNumber)
            fragment.arguments = args
            return fragment
        }

    }


    fun GetDigitando() {
        val url = LINK52
        // One queue is created lazily and reused for every later search.
        if (queue2 == null)
            queue2 = Volley.newRequestQueue(myContext!!)
        val getchate5 = JsonArrayRequest(
            Request.Method.GET, url, null, Response.Listener { response ->

            // Cache the list so it can be shown offline when the request fails
            val dados = DadosOffline()
            // Stores the raw response text under the key emojim, the same key the error branch
            // reads back.
            dados.gravarFile(
                "emojim",
                response.toString(),
                myContext!!
            )

            rodar(response.toString())

            },
            Response.ErrorListener {
                Log.e("LALALALA26", it.toString())
                // Falls back to the last cached response; any exception from reading or parsing it
                // is caught and leaves the grid as it was.
                try {
                    Log.e("RESPONSES", "That didn't work!")
                    val dados = DadosOffline()
                    rodar(
                        dados.lerFile("emojim", myContext!!)
                    )
                } catch (e: Exception) {

                }
            })

        // Timeout of 10000 ms with one retry at the default backoff multiplier.
        getchate5.retryPolicy = DefaultRetryPolicy(
            10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )

        queue2!!.add(getchate5)

    }
    fun rodar(dados: String) {
        try {
            val arra = JSONArray(dados)
            // Capacity is the full array length even though filtering may keep fewer names.
            listContents = ArrayList(arra.length())
            for (i in 0 until arra.length()) {

                // Case-insensitive substring match. With pewquisar "Cat", the names ["smileCat",
                // "dog"] keep only "smileCat", stored as LINK53 followed by that name.
                if (arra.getString(i).lowercase().contains(pewquisar.lowercase())) {
                    listContents!!.add(
                        LINK53 + arra.getString(
                            i
                        )
                    )
                }
            }
            // The kept names are shuffled, so every search builds a new adapter with a fresh
            // random order.
            val adapter =
                RecipeAdapterEmojin(myContext!!, listContents!!.shuffled().toMutableList())
            myGridView!!.adapter = adapter
            // Reached only when parsing succeeds; a JSONException skips both the adapter update
            // and hiding the progress bar.
            progresso!!.visibility = View.GONE

        } catch (e: JSONException) {

        }
    }
    override fun onResume() {
        super.onResume()

    }
}
