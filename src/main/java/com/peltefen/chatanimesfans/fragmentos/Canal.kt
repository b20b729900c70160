/*
 * Shows another user's profile: it reads that user's stored email, fetches their profile as a JSON
 * array from LINK8 plus the email, and fills in the name, avatar and background images. If reading
 * or binding the response throws, it uses the locally saved name and photo and a bundled
 * background instead. Two seconds after setup, a CanalAdapter is attached to the ViewPager and tab
 * strip on the UI thread. The context captured in onAttach is required by every later step, and
 * leaving the view clears three shared Variaveis fields.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.peltefen.chatanimesfans.LINK8
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.adapters.CanalAdapter
import com.peltefen.chatanimesfans.salvos.DadosBase
import io.github.rockerhieu.emojicon.EmojiconTextView
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray

class Canal : Fragment()
{

    companion object {
        private const val ARG_SECTION_NUMBER = "section_number"

        @JvmStatic
        fun newInstance(sectionNumber: Int): Canal {
            return Canal().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SECTION_NUMBER, sectionNumber)
                }
            }
        }
    }

    /**
     * Set in onAttach and read with !! both in onActivityCreated and inside the Volley callback.
     */
    private var myContext: Context? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        myContext = context
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.canal, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The email is appended to LINK8 as is, with no encoding, to form the request URL.
        var email = DadosBase(myContext!!).dadosOutroUsuarioPegar("email")
        val URL = LINK8 + email
         val imagemPerfil = view?.findViewById<com.makeramen.roundedimageview.RoundedImageView?>(R.id.imagemperfil)
         val nomeView = view?.findViewById<EmojiconTextView?>(R.id.myname)
         val fundoImagem = view?.findViewById<com.makeramen.roundedimageview.RoundedImageView?>(R.id.fundoImagem)
        val backdrop = view?.findViewById<ImageView?>(R.id.backdrop)

        val Requesmenu = Volley.newRequestQueue(myContext!!)
        val myRequest = JsonArrayRequest(
            Request.Method.GET, URL, null, com.android.volley.Response.Listener { response ->

            try {

                val json = response.toString()
                val json_array = JSONArray(json)


                // Only the first object of the array is used; an empty array makes
                // getJSONObject(0) throw, which sends control to the catch branch.
                val    nome : String     = json_array.getJSONObject(0).optString("nome")
                val    foto : String    = json_array.getJSONObject(0).optString("foto")
                val    fundo : String    = json_array.getJSONObject(0).optString("imagemfundo")



                nomeView!!.text = (nome)
                // The avatar is sized to 300x300, and the perfil drawable is shown if the load
                // fails.
                Glide.with(myContext!!).load(foto).override(300,300).error(R.drawable.perfil).into(imagemPerfil!!)
                Glide.with(myContext!!).load(fundo).override(500,500).error(R.drawable.fundo_chat).into(fundoImagem!!)
                // The same background URL feeds both fundoImagem and backdrop.
                Glide.with(myContext!!).load(fundo).override(500,500).error(R.drawable.fundo_chat).into(backdrop!!)


            } catch (e: Exception) {
                // Fall back to the locally saved profile data
                val    nome : String     =DadosBase(myContext!!).dadosOutroUsuarioPegar("nome")
                val    foto : String    = DadosBase(myContext!!).dadosOutroUsuarioPegar("foto")


                nomeView!!.text = (nome)
                Glide.with(myContext!!).load(foto).override(300,300).error(R.drawable.perfil).into(imagemPerfil!!)
                // No background is taken from local storage, so the bundled fundo_chat drawable
                // fills both background views.
                Glide.with(myContext!!).load(R.drawable.fundo_chat).override(500,500).error(R.drawable.fundo_chat).into(fundoImagem!!)
                Glide.with(myContext!!).load(R.drawable.fundo_chat).override(500,500).error(R.drawable.fundo_chat).into(backdrop!!)


            }



        },

            com.android.volley.Response.ErrorListener { error ->

                Log.e("LALALALA26",error.toString())

            }
        )
        // The request runs asynchronously, and Volley delivers the listeners on the main thread.
        Requesmenu.add(myRequest)


       val adapter = CanalAdapter(this, childFragmentManager)
        val pager = view?.findViewById<ViewPager?>(R.id.view_pager2)
        val layout = view?.findViewById<TabLayout?>(R.id.tabs2)

         // The tabs become visible at once, although the pager is only bound after the delay
         // below.
         layout!!.visibility=View.VISIBLE


        // Attach the pager to the tabs after a short delay
        GlobalScope.launch {

            // The delay is 1 × 2000 = 2000 ms; the coroutine runs off the main thread, so the view
            // work is posted back through runOnUiThread.
            delay((1 * 2000).toLong())
            try {
                // requireActivity throws if the fragment is detached by then, and the empty catch
                // swallows that.
                requireActivity().runOnUiThread {

                        pager!!.adapter = adapter
                        // Builds one tab per adapter page, using the adapter's page titles.
                        layout.setupWithViewPager(pager)



                }}catch (e:Exception){}

        }



    }

    override fun onResume() {
        super.onResume()


    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Nulls the shared image, video and music fields, so code that reads them after this view
        // is gone sees null.
        Variaveis.imagemIndividual = null
        Variaveis.videosIndividual = null
        Variaveis.musicasIndividual = null


    }

}
