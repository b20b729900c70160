/*
 * Shows a screen where the signed-in user gives otacoins to another user, whose name, photo and
 * email come from the fragment arguments. onAttach stores the context, onCreateView inflates the
 * binding, and onActivityCreated uses both. It fills the two profile cards, starts a background
 * fetch of the sender's pontos and otacoins, and wires the amount field and the donate button. The
 * recipient's nome and foto live in the companion object, so the text watcher and dadosCards read
 * state shared by every instance. On confirmation, a link is loaded through WebViewPostGet and a
 * screenshot of the doar1 view is taken.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.os.StrictMode
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.peltefen.chatanimesfans.AdmobNewView
import com.peltefen.chatanimesfans.LINK126
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.aasqllite.Permissao
import com.peltefen.chatanimesfans.aasqllite.ShareScreen
import com.peltefen.chatanimesfans.databinding.DoarBinding
import com.peltefen.chatanimesfans.salvos.DadosBase

import java.net.URL

import org.json.JSONArray

class DoarOtacoins(

) : Fragment() {


    var fundoImagemView: ImageView? = null

    /**
     * Both start at 0 and are overwritten by the background fetch, or reset to 0 if it fails.
     */
    private var pontos: Long? = 0
    private var otacoins: Long? = 0

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: DoarBinding? = null

    /**
     * Built by the text watcher and reused as the confirmation dialog's message.
     */
    private var myText: String? = null

    /**
     * Set in onAttach; every later step force-unwraps it, so none may run before attachment.
     */
    private var myContext: Context? = null

    private val binding get() = _binding!!


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Replaces this thread's policy with one permitting every operation, so disk or network
        // work on the main thread is not flagged.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())


    }

    fun loadAds() {

        // A new AdmobNewView is built on each call.
        AdmobNewView(myContext!!).loadAds()



    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        myContext = context


    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        cardtipo = "1"

        // Written into the shared companion fields, later read by dadosCards and onTextChanged.
        nome = arguments?.getString("nome")
        foto = arguments?.getString("foto")

        // The recipient's email, used as the first query value in the donation link.
        val email2 = arguments?.getString("email")

        val myContext1 = myContext!!

        val dadosBase: DadosBase = DadosBase(myContext1)
        // The sender's email comes from local storage, not from the arguments.
        val email = dadosBase!!.myDados("email")


        // The thread is never joined, so dadosCards and the listeners are set up before the
        // balances arrive; a click uses whatever otacoins holds at that moment.
        Thread {

          try {

              val webPage: URL =
                  URL("http://server.example:8080/dashboard/php/openfire/recuperarpontoseotacoins.php?email=" + email)

              val read = webPage.readText()

              Log.e("PEGAR25", "" + read + "")


              // The reply must be a JSON array whose first object has long fields pontos and
              // otacoins.
              var json21: JSONArray? = JSONArray(read)

              pontos = json21!!.getJSONObject(0).getLong("pontos")

              otacoins = json21!!.getJSONObject(0).getLong("otacoins")

              Log.e("PEGAR25", "" + pontos+"  "+otacoins )

          }catch ( e:Exception){
              (myContext as Activity).runOnUiThread(java.lang.Runnable {

                  Toast.makeText(myContext, "ERROR 901", Toast.LENGTH_LONG).show()

              })

              // Any failure, including bad JSON, leaves both balances at 0, so every non-negative
              // amount is then refused as insufficient.
              pontos = 0
              otacoins = 0

          }




        }.start()

        dadosCards()






        binding.salvar.setOnClickListener {


                // The permission request comes before the screenshot taken on confirmation.
                Permissao().permissaoexternalStorage(myContext!!)

                // An empty field does nothing.
                if (binding.editdoar.text!!.length == 0) {
                    return@setOnClickListener
                }

              var value = binding.editdoar.text.toString().toLong()


                  // The amount must be strictly below the balance: with otacoins 1000, an entry of
                  // 1000 is refused and 999 passes.
                  if (otacoins!! <= value) {

                      AlertDialog
                          .Builder(context, 2)
                          .setTitle(getString(R.string.alerta2))
                          .setMessage(myContext!!.getString(R.string.insuf2))
                          .setCancelable(true)
                          .setNegativeButton("OKAY") { _, _ ->

                              Toast.makeText(myContext!!, myContext!!.getString(R.string.cancelado), Toast.LENGTH_LONG).show()

                          }
                          .create()
                          .show()

                      return@setOnClickListener

                  }





            // Only reached after the balance check passes.
            AlertDialog
                .Builder(context, 2)
                .setTitle(getString(R.string.alerta2))
                .setMessage(myText)
                .setCancelable(true)
                .setNegativeButton(getString(R.string.cancelar)) { _, _ ->

                    Toast.makeText(myContext!!, myContext!!.getString(R.string.cancelado), Toast.LENGTH_LONG).show()

                }
                .setPositiveButton(getString(R.string.doarpontos)) { _, _ ->



                    val linkFinalDoar = LINK126 + email2 + "&otacoins=" + binding.editdoar.text + "&email2=" + email


                    // The link is LINK126 followed by the recipient email, the amount text and the
                    // sender email.
                    val webView = WebViewPostGet()
                    webView.webLoad(myContext!!, linkFinalDoar)

                    Log.e("PEGAR25", linkFinalDoar)

                    val share = ShareScreen(myContext!!)
                    share!!.takeScreenshot(binding.doar1)


                    // The success toast shows as soon as the load starts, not after any reply from
                    // the server.
                    Toast.makeText(myContext!!, myContext!!.getString(R.string.realizadocomsucesso), Toast.LENGTH_LONG).show()



                }
                .create()
                .show()





        }


        binding.editdoar.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(value: CharSequence?, start: Int, before: Int, count: Int) {



                val string =  myContext!!.getString(R.string.valordoar1)

                    // Typing 500 gives the valordoar1 text, then "500 Otacoins", the valordoar2
                    // text and the recipient's name.
                    myText = "$string ${value.toString()} Otacoins ${myContext!!.getString(R.string.valordoar2)} $nome"

                    binding.textodoar.setText(myText)



            }

            override fun afterTextChanged(s: Editable?) {
            }

        })


       // Setting the text fires onTextChanged, so myText already holds a message for the default
       // of 1000 before the first click.
       binding.editdoar.setText("1000")







    }


    /**
     * The top card shows the recipient from the companion fields; the bottom card shows the sender
     * from DadosBase.
     */
    fun dadosCards() {




        binding.nome2.setText(nome)

        Glide.with(myContext!!).load(foto).into(binding.imagemperfil2)

        val dadosBase: DadosBase = DadosBase(myContext!!)
        // These locals shadow the companion's nome and foto, so the shared recipient values stay
        // unchanged.
        val nome = dadosBase!!.myDados("nome")
        val foto = dadosBase!!.myDados("foto")

        binding.nome1.setText(nome)

        Glide.with(myContext!!).load(foto).into(binding.imagemperfil)

    }



    /**
     * These fields are static and shared by every instance, so a newer fragment overwrites an
     * older one's nome and foto.
     */
    companion object {
        var expandirRecy: RecyclerView? = null

        var  mostrarComentarios: LinearLayout? = null
        var voltar: Button? = null

        var cardtipo = "1"





        @JvmStatic
        var nome: String? = null
        var valor: String? = null
        var foto: String? = null

        var parafechar: Boolean? = true
        private const val ARG_SECTION_NUMBER = "section_number"

        /**
         * Only the section number is put into the arguments; nome, foto and email stay null unless
         * the caller adds them.
         */
        fun newInstance(sectionNumber: Int): DoarOtacoins {
            return DoarOtacoins(

            ).apply {

                arguments = Bundle().apply {
                    putInt(ARG_SECTION_NUMBER, sectionNumber)
                }
            }
        }


    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DoarBinding.inflate(inflater, container, false)


        return binding.root
    }


    override fun onResume() {
        super.onResume()

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, while the fragment itself may live on.
        _binding = null
    }
}
