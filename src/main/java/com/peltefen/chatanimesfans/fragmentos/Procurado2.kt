/*
 * Shows one of three card layouts for a name and photo URL taken from the fragment's arguments,
 * fills stat lines with random numbers, mirrors the typed description into every card, and saves
 * the chosen card as a screenshot. The companion object's cardtipo, nome and foto are shared
 * state. The model buttons and the save button write and read cardtipo, and dadosCards reads all
 * three. onActivityCreated must set them before its first dadosCards call. The binding is usable
 * only between onCreateView and onDestroyView.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.content.Context
import android.os.Bundle
import android.os.StrictMode
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.peltefen.chatanimesfans.AdmobNewView
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.aasqllite.Permissao
import com.peltefen.chatanimesfans.aasqllite.ShareScreen
import com.peltefen.chatanimesfans.databinding.Procurado2Binding

import kotlin.random.Random

class Procurado2  : Fragment() {
    /**
     * Set in onAttach and read with !!, so loadAds, dadosCards and the click handlers need the
     * fragment to be attached.
     */
    private var myContext: Context? = null

    var fundoImagemView: ImageView? = null

    /**
     * Holds a value only while the view exists, and the binding getter throws a
     * NullPointerException outside that window.
     */
    private var _binding: Procurado2Binding? = null
    private val binding
        get() = _binding!!


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces this thread's policy with one built with permitAll, so StrictMode flags nothing
        // on this thread from then on.
        val policy: StrictMode.ThreadPolicy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
    }


    fun loadAds() {
        // Builds a new AdmobNewView on every call.
        AdmobNewView(myContext!!).loadAds()

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        myContext = context
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The companion value outlives any one fragment, so it is reset here and the first
        // dadosCards call fills card 1.
        cardtipo = "1"
        nome = arguments?.getString("nome")
        foto = arguments?.getString("foto")


        // On every change the full current text goes to valor1, valor2 and valor3, so all three
        // cards match whichever one is visible.
        binding.descricao.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.valor1.setText(s)
                binding.valor2.setText(s)
                binding.valor3.setText(s)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })



        dadosCards()

        // Each model button picks its card, shows only that card's container and refills it, which
        // also draws new random stats.
        binding.moldelo1.setOnClickListener {
            cardtipo = "1"

            binding.luf3.visibility = View.VISIBLE
            binding.luf4.visibility = View.GONE
            binding.luf5.visibility = View.GONE

            dadosCards()
        }

        binding.moldelo2.setOnClickListener {
            cardtipo = "2"

            binding.luf3.visibility = View.GONE
            binding.luf4.visibility = View.VISIBLE
            binding.luf5.visibility = View.GONE

            dadosCards()
        }

        binding.moldelo3.setOnClickListener {
            cardtipo = "3"

            binding.luf3.visibility = View.GONE
            binding.luf4.visibility = View.GONE
            binding.luf5.visibility = View.VISIBLE

            dadosCards()
        }


        // The container is chosen from cardtipo, and any value other than "1" or "2" falls through
        // to luf5.
        binding.salvar.setOnClickListener {
            Permissao().permissaoexternalStorage(myContext!!)
            if(cardtipo=="1") {
               ShareScreen(myContext!!).takeScreenshot(binding.luf3)
            }else if(cardtipo=="2"){
                ShareScreen(myContext!!).takeScreenshot(binding.luf4)
            }else{
                ShareScreen(myContext!!).takeScreenshot(binding.luf5)
            }
        }}


    fun dadosCards(){
        // Random.nextInt(999999) yields 0 to 998 999 998 range end 999998, giving, for example,
        // the attack string + " 42 / " + the defence string + " 731".
        val texto = getString(R.string.ataque)+" "+Random.nextInt(999999)+ " / "+getString(R.string.defesa)+" "+Random.nextInt(999999)
        binding.valor11.setText(texto)
        binding.valor22.setText(texto)
        binding.valor33.setText(texto)
        // All three stat fields get the text, but only the selected card gets the name and photo.
        if(cardtipo=="1") {
            binding.nome1.text = nome
            Glide.with(myContext!!).load(foto).into(binding.foto1)
        }
        else if(cardtipo=="2"){
            binding.nome2.text = nome
            Glide.with(myContext!!).load(foto).into(binding.foto2)
        }

        else{
            binding.nome3.text = nome
            Glide.with(myContext!!).load(foto).into(binding.foto3)
        }

    }
    /**
     * These fields belong to the class, so every instance of the fragment shares them.
     */
    companion object {
        var mostrarComentarios: LinearLayout? = null
        private const val ARG_SECTION_NUMBER = "section_number"
        var voltar: Button? = null
        var expandirRecy: RecyclerView? = null
        var cardtipo = "1"
        var parafechar: Boolean? = true
        @JvmStatic
        var nome: String? = null
        var valor: String? = null
        var foto: String? = null


        /**
         * The argument bundle holds only the section number under ARG_SECTION_NUMBER.
         */
        fun newInstance(sectionNumber: Int): Procurado2 {
            val fragment = Procurado2()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, sectionNumber)
            fragment.arguments = args
            return fragment
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view itself.
        _binding = Procurado2Binding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onResume() {
        super.onResume()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
