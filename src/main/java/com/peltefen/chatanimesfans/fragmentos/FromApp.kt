/*
 * Shows a searchable grid of entries fetched as a JSON array of strings, falling back to an
 * offline copy. The layout is inflated once, and on the first onActivityCreated its views are
 * looked up and the search button is wired. Pressing the button hides the keyboard, saves the
 * typed query and calls GetDigitando. GetDigitando downloads the array with Volley, stores the raw
 * text in the file "fromapp" and passes it to rodar; on a network error it gives rodar the stored
 * text instead. rodar filters the entries by the query and hands the matching URLs to the grid
 * adapter.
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
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.peltefen.chatanimesfans.DadosOffline
import com.peltefen.chatanimesfans.LINK45
import com.peltefen.chatanimesfans.LINK46
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.adapters.RecipeAdapterFromApp
import com.peltefen.chatanimesfans.salvos.FundoImagem
import io.github.rockerhieu.emojicon.EmojiconEditText
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException

/**
 * A simple [Fragment] subclass.
 * Use the [FromApp.newInstance] factory method to
 * create an instance of this fragment.
 */
class FromApp : Fragment() {
    private var root2: View? = null
    private var root1: View? = null
    private var myGridView: GridView? = null
    private var progresso: ProgressBar? = null
    private var listContents: MutableList<String>? = null
    private var pesquisar258: FloatingActionButton? = null
    private var editEmojicon: EmojiconEditText? = null
    private var pewquisar: String = ""
    private var mAdView: AdView? = null
    private var myContext: Context? = null
    var queue2: RequestQueue? = null
    private var fundoImagem: FundoImagem? = null
    private var fundoImagemView: ImageView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Relaxes StrictMode's thread policy so that disk and network access on this thread is not
        // flagged.
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Used for the request queue, the cache file and the adapter; the methods that use it
        // assume onAttach has already run.
        myContext = context
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // root2 stays null until the first pass, so the lookups and the click listener run once
        // per instance, even when the view is requested again, because the cached root1 stays the
        // same view.
        if (root2 == null) {
            root2 = root1
            myGridView = view?.findViewById(R.id.myGridView)
            progresso = view?.findViewById(R.id.progresso)
            pesquisar258 = view?.findViewById(R.id.pesquisar)
            editEmojicon = view?.findViewById(R.id.editEmojicon)
            mAdView = view?.findViewById(R.id.adView)
            // The cast throws if the view is missing or is not an ImageView.
            fundoImagemView = view?.findViewById<View>(R.id.fundoImagem) as ImageView
            fundoImagemView!!.setBackgroundResource(R.drawable.fundo_chat)
            mAdView!!.visibility = View.GONE
            AdRequest.Builder()
            pesquisar258!!.setOnClickListener {
                val imm: InputMethodManager =
                    requireView().context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(editEmojicon!!.windowToken, 0)
                // The query is read only on click, so rodar filters with whatever text was in the
                // field at that moment.
                pewquisar = editEmojicon!!.text.toString()
                GetDigitando()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout once and reuse it afterwards
        var root1 = root1
        if (root1 == null) {
            root1 = inflater.inflate(R.layout.activity_emojins_ver, container, false)
            this.root1 = root1
        }
        return root1
    }

    fun GetDigitando() {
        val url = LINK45
        // One queue is created lazily and reused for every search.
        if (queue2 == null) {
            queue2 = Volley.newRequestQueue(myContext!!)
        }

        val request = JsonArrayRequest(Request.Method.GET, url, null, { response ->
            try {
                val dadosOffline = DadosOffline()
                // Errors while writing the cache are swallowed, so they never stop the fresh data
                // from being shown.
                dadosOffline.gravarFile("fromapp", response.toString(), myContext!!)
            } catch (generatedExceptionName: Exception) {
            }

            val data = response.toString()
            rodar(data)
        }, {
            Log.e("LALALALA26", it.toString())
            try {
                Log.e("RESPONSES", "That didn't work!")
                // Fall back to the cached copy
                val dadosOffline = DadosOffline()
                // If reading the cache fails as well, nothing is shown and the progress bar stays
                // visible.
                rodar(dadosOffline.lerFile("fromapp", myContext!!))
            } catch (generatedExceptionName: Exception) {
            }
        })
        // 10000 ms timeout, the default retry count and a backoff multiplier of 1.0, so each retry
        // waits the same 10 s rather than longer.
        request.retryPolicy =
            DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f)
        queue2!!.add(request)
    }

    fun rodar(dados: String) {
        try {
            val data = JSONArray(dados)
            val limite = data.length()
            var i = 0
            // A fresh list is built on each call, so results from an earlier search are dropped.
            listContents = ArrayList(limite)

            while (i < limite) {
                // Case-insensitive substring match using the ROOT locale, and an empty query
                // matches every entry. For example, query "Ab" keeps entry "xaby" and adds LINK46
                // + "xaby".
                if (data.getString(i).lowercase(Locale.ROOT)
                    .contains(pewquisar.lowercase(Locale.ROOT))) {
                    listContents!!.add(LINK46 + data.getString(i))
                }
                i += 1
            }
            val adapter = RecipeAdapterFromApp(myContext!!, listContents!!)
            myGridView!!.adapter = adapter
            // The spinner is hidden only after a successful parse; a JSONException leaves the grid
            // and the spinner unchanged.
            progresso!!.visibility = View.GONE
        } catch (e: JSONException) {
        }
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        private const val ARG_SECTION_NUMBER = "section_number"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param sectionNumber Parameter 1.
         * @return A new instance of fragment FromApp.
         */
        @JvmStatic
        fun newInstance(sectionNumber: Int): FromApp {
            val fragment = FromApp()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, sectionNumber)
            fragment.arguments = args
            return fragment
        }
    }
}
