/*
 * Shows two card templates, each with a name, a Glide-loaded photo and a line of four random
 * numbers, and lets the user switch templates and save the visible one as a screenshot. The name
 * and photo come from the fragment arguments. They are copied into companion fields, and
 * `cardtipo` picks which template `dadosCards` fills. The calls must come in lifecycle order:
 * `onAttach` stores the context and `onCreateView` creates the binding, and both happen before
 * `onActivityCreated` wires the clicks.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.content.Context
import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.peltefen.chatanimesfans.AdmobNewView
import com.peltefen.chatanimesfans.aasqllite.Permissao
import com.peltefen.chatanimesfans.aasqllite.ShareScreen
import com.peltefen.chatanimesfans.databinding.ProcuradoBinding
import kotlin.jvm.JvmStatic
import kotlin.random.Random

class Procurado : Fragment() {

    private var _binding: ProcuradoBinding? = null
    private var myContext: Context? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    var fundoImagemView: ImageView? = null

    /**
     * Companion fields are shared by every instance and outlive any one fragment, so a new
     * instance sees the values the previous one left.
     */
    companion object {
        private const val ARG_SECTION_NUMBER = "section_number"

        @JvmStatic var nome:String?=null
        var foto:String?=null
        var valor:String?=null
        var voltar: Button? =null
        var cardtipo="1"
        var parafechar: Boolean? = true

        //Agora começa os layouts


        var expandirRecy: RecyclerView? =null
        var mostrarComentarios: LinearLayout? =null

        fun newInstance(sectionNumber: Int): Procurado {
            return Procurado().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SECTION_NUMBER, sectionNumber)
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the calling thread, normally the main thread, do disk and network work without
        // StrictMode reporting it.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder()
            .permitAll().build())

    }

    /**
     * Uses `myContext!!`, so it only works after `onAttach`.
     */
    fun loadAds(){
        AdmobNewView(myContext!!).loadAds()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // `loadAds`, `dadosCards` and the save click all read this with `!!`.
        myContext=context
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        // `cardtipo` is static and may still hold "2" from an earlier instance, so it is reset to
        // start with template 1.
        cardtipo = "1"
            // A key missing from the arguments, or no arguments at all, leaves the value null.
            nome = arguments?.getString("nome")
        foto = arguments?.getString("foto")

        dadosCards()

        // Each template switch draws new random numbers, because `dadosCards` runs again.
        binding.moldelo1.setOnClickListener {
            cardtipo ="1"

            binding.luf1.isVisible = true
            binding.luf2.isVisible = false

            dadosCards()

        }

        binding.moldelo2.setOnClickListener {
            cardtipo ="2"

            binding.luf1.isVisible = false
            binding.luf2.isVisible = true

            dadosCards()
        }

        // Asks `Permissao` for storage access before capturing. Any `cardtipo` other than "1"
        // captures `luf2`.
        binding.salvar.setOnClickListener{


            val permissao= Permissao()
            permissao.permissaoexternalStorage(myContext!!)

            if (cardtipo=="1"){

                val compartilhar = ShareScreen(myContext!!)

                compartilhar.takeScreenshot(binding.luf1)


            }else{
                val compartilhar = ShareScreen(myContext!!)

                compartilhar.takeScreenshot(binding.luf2)


            }


        }

    }

    /**
     * Fills only the template chosen by `cardtipo` and leaves the other one's views as they were.
     */
    fun dadosCards(){

        if (cardtipo=="1"){



            binding.nome1.text=nome
            Glide.with(myContext!!)
                .load(foto)
                .into(binding.foto1)


            // `nextInt(999)` gives 0 to 998, so a value may have one to three digits.
            val rndomGem= Random.nextInt(999)
            val rndomCls= Random.nextInt(999)
            val rndomGuM= Random.nextInt(999)
            val rndomBuH= Random.nextInt(999)


                // The numbers are joined with commas and no padding, for example "7,452,38,910".
                val valores = rndomGem.toString() + "," + rndomCls.toString() + "," + rndomGuM.toString()+","+rndomBuH.toString()
                binding.valor1.text=valores


        }else{

            binding.nome2.text=nome
            Glide.with(myContext!!)
                .load(foto)
                .into( binding.foto2)

            // The first number uses 0 to 998. The other three use `nextInt(899) + 100`, which
            // gives 100 to 998, so they always have three digits: a draw of 0 becomes 100 and a
            // draw of 898 becomes 998.
            val rndomGem= Random.nextInt(999)
            val rndomCls= Random.nextInt(899) + 100
            val rndomGuM= Random.nextInt(899) + 100
            val rndomBuH= Random.nextInt(899) + 100

            val valores = rndomGem.toString() + "," + rndomCls.toString() + "," + rndomGuM.toString()+","+rndomBuH.toString()
            binding.valor2.text=valores

        }



    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Passes false for attachToRoot because the fragment manager attaches the returned root
        // itself.
        _binding = ProcuradoBinding.inflate(inflater, container, false)
        return binding.root


    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, and after this the `binding` getter
        // throws.
        _binding = null
    }


}
