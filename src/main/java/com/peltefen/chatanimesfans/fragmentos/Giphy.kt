/*
 * Fragment that fills a grid with GIF urls from a GIF service's trending list or search results,
 * fetched with Volley. Each good answer is saved to a file, and that file is read back when a
 * request fails. onCreateView inflates the layout only once, and onActivityCreated wires the views
 * only once; the search button stores the typed text and calls GetDigitando. GetDigitando builds
 * the url and sends the request, and both the success and error paths hand a JSON string to rodar.
 * rodar pulls out urls through urlDoGif and installs a new adapter. Subclasses change the service
 * by overriding destaques, busca, arquivo and urlDoGif.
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
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.google.android.gms.ads.AdView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.peltefen.chatanimesfans.DadosOffline
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.adapters.RecipeAdapterGiphy
import io.github.rockerhieu.emojicon.EmojiconEditText
import java.net.URLEncoder
import org.json.JSONException
import org.json.JSONObject

/**
 * Emoji-panel tab with GIFs from Giphy: the trending list, or a search for the text typed in
 * editEmojicon. A tap on a GIF goes through RecipeAdapterGiphy to the screen on top. Tenor is the
 * same tab on another GIF service.
 */
open class Giphy : Fragment() {
    /**
     * Flag that the views were wired; it is set to root1 the first time onActivityCreated runs.
     */
    private var root2: View? = null
    private var root1: View? = null
    private var myGridView: GridView? = null
    private var progresso: ProgressBar? = null
    private var listContents: MutableList<String>? = null
    private var pesquisar258: FloatingActionButton? = null
    private var editEmojicon: EmojiconEditText? = null
    /**
     * The text of the last search; an empty string means the trending list is shown.
     */
    private var pewquisar: String = ""
    private var mAdView: AdView? = null
    private var myContext: Context? = null
    /**
     * Stays null until the first request, so ImagensGifs uses it to tell whether this tab has
     * loaded yet.
     */
    var queue2: RequestQueue? = null
    private var fundoImagemView: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // GetDigitando and rodar dereference this with !!, so they must not run before the
        // fragment is attached.
        myContext = context
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The views are wired once; onCreateView hands back the same root every time.
        if (root2 == null) {
            root2 = root1
            myGridView = view?.findViewById(R.id.myGridView)
            progresso = view?.findViewById(R.id.progresso)
            pesquisar258 = view?.findViewById(R.id.pesquisar)
            editEmojicon = view?.findViewById(R.id.editEmojicon)
            mAdView = view?.findViewById(R.id.adView)
            fundoImagemView = view?.findViewById<View>(R.id.fundoImagem) as ImageView
            fundoImagemView!!.setBackgroundResource(R.drawable.fundo_chat)
            mAdView!!.visibility = View.GONE
            pesquisar258!!.setOnClickListener {
                val imm: InputMethodManager =
                    requireView().context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Hides the keyboard before the search so the grid is visible when the results
                // arrive.
                imm.hideSoftInputFromWindow(editEmojicon!!.windowToken, 0)
                pewquisar = editEmojicon!!.text.toString()
                GetDigitando()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var root1 = root1
        if (root1 == null) {
            root1 = inflater.inflate(R.layout.activity_emojins_ver, container, false)
            this.root1 = root1
        }
        return root1
    }

    /**
     * An empty search shows the trending GIFs, any other text searches for it.
     */
    fun GetDigitando() {
        val url = if (pewquisar == "") {
            destaques
        } else {
            // Encoding keeps the whole text as one query value; for example, "one piece" is sent
            // as "one+piece".
            busca + URLEncoder.encode(pewquisar, "UTF-8")
        }
        if (queue2 == null) {
            // Created only on the first request; from then on its non-null value marks this tab as
            // loaded.
            queue2 = Volley.newRequestQueue(myContext!!)
        }

        val request = JsonObjectRequest(Request.Method.GET, url, null, { response ->
            try {
                // Saves the raw answer under arquivo before showing it, and a failed save does not
                // stop the display.
                DadosOffline().gravarFile(arquivo, response.toString(), myContext!!)
            } catch (e: Exception) {
            }
            rodar(response.toString())
        }, {
            Log.e(arquivo, it.toString())
            // Falls back to the last list saved; with none, the grid keeps what it shows.
            try {
                rodar(DadosOffline().lerFile(arquivo, myContext!!))
            } catch (e: Exception) {
            }
        })
        request.retryPolicy =
            DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f)
        queue2!!.add(request)
    }

    /** The service's lists, and the name of the file that keeps the last answer. */
    protected open val destaques = GIPHY_TRENDING
    protected open val busca = GIPHY_BUSCA
    protected open val arquivo = "giphy"

    /** The GIF's url in one item of an answer: {"images": {"fixed_height": {"url": "..."}}}. */
    protected open fun urlDoGif(item: JSONObject): String? =
        item.optJSONObject("images")?.optJSONObject("fixed_height")?.optString("url")

    /**
     * Reads an answer, {"data": [item, ...]} ({"results": ...} from Tenor), and shows one GIF per
     * item. Data that fails to parse leaves the grid as it was.
     */
    fun rodar(dados: String) {
        try {
            val json = JSONObject(dados)
            val data = json.optJSONArray("data") ?: json.getJSONArray("results")
            listContents = ArrayList(data.length())
            for (i in 0 until data.length()) {
                val url = urlDoGif(data.getJSONObject(i))
                // Items with no images object, or with an empty url, are skipped, so the grid can
                // hold fewer than the 50 items requested.
                if (url != null && url != "") {
                    listContents!!.add(url)
                }
            }
            // A new adapter replaces the whole previous list rather than adding to it.
            myGridView!!.adapter = RecipeAdapterGiphy(myContext!!, listContents!!)
            // The progress bar is hidden only after a successful parse; if parsing fails it keeps
            // showing.
            progresso!!.visibility = View.GONE
        } catch (e: JSONException) {
        }
    }

    companion object {
        private const val ARG_SECTION_NUMBER = "section_number"
        // The app's key for the Giphy API.
        private const val GIPHY_KEY = "chatanimesfans"
        /**
         * limit=50 caps each trending list or search result at fifty GIFs.
         */
        const val GIPHY_TRENDING =
            "https://api.giphy.com/v1/gifs/trending?api_key=$GIPHY_KEY&limit=50"
        const val GIPHY_BUSCA =
            "https://api.giphy.com/v1/gifs/search?api_key=$GIPHY_KEY&limit=50&q="

        @JvmStatic
        fun newInstance(sectionNumber: Int): Giphy {
            val fragment = Giphy()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, sectionNumber)
            fragment.arguments = args
            return fragment
        }
    }
}
