/*
 * A fragment that lets the user give a typed number of points to another user. When the activity
 * is created, it reads the recipient's name, photo and email from its arguments, starts a
 * background thread that fetches the user's pontos and otacoins, and fills both profile cards. The
 * save button compares the typed amount with the fetched pontos, asks for confirmation with a
 * message kept current by a text watcher, then loads a URL through WebViewPostGet and takes a
 * screenshot through ShareScreen. The binding is valid only between onCreateView and
 * onDestroyView, and myContext must be set by onAttach before the `!!` uses.
 */
package com.peltefen.chatanimesfans.base.activities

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
import com.peltefen.chatanimesfans.LINK125
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.aasqllite.Permissao
import com.peltefen.chatanimesfans.aasqllite.ShareScreen
import com.peltefen.chatanimesfans.databinding.DoarBinding
import com.peltefen.chatanimesfans.salvos.DadosBase
import java.net.URL
import org.json.JSONArray

class DoarPontos : Fragment() {

    /**
     * Holds the confirmation text. The watcher rebuilds it on every edit, and the confirm dialog
     * shows it.
     */
    private var myText: String? = null
    /**
     * Stays 0 until the background thread stores the fetched value, or after that thread fails.
     * Until then, any non-negative amount falls into the insufficient branch.
     */
    private var pontos: Long? = 0
    private var otacoins: Long? = 0

    private var myContext: Context? = null
    private var _binding: DoarBinding? = null
    /**
     * Throws outside the window from onCreateView to onDestroyView, because _binding is null
     * there.
     */
    private val binding get() = _binding!!
    var fundoImagemView: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Permits every operation under StrictMode's thread policy for the thread running
        // onCreate.
        val pojo = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(pojo)
    }

    fun loadAds() {
        // Needs myContext, so this can only run after onAttach.
        val admobNewView = AdmobNewView(myContext!!)
        admobNewView.loadAds()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        myContext = context
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // cardtipo is a companion field, so this resets it for every instance.
        cardtipo = "1"
        // nome and foto go into companion fields, which dadosCards and the text watcher read
        // later.
        nome = arguments?.getString("nome")
        foto = arguments?.getString("foto")
        val email = arguments?.getString("email")
        val myemail = DadosBase(myContext!!).myDados("email")

        // Runs the blocking read off the main thread and writes pontos and otacoins, which the
        // save listener reads later.
        val thread = Thread {
            try {
                val url = URL(
                    "http://api.example:8080/dashboard/php/openfire/recuperarpontoseotacoins.php?email=$myemail"
                )
                var json = url.readText()
                Log.e(
                    "PEGAR25",
                    json
                )
                // Expects a non-empty array whose first object has numeric "pontos" and
                // "otacoins". For example, [{"pontos":1500,"otacoins":3}] sets pontos to 1500.
                val jsonArray = JSONArray(json)
                pontos = jsonArray.getJSONObject(0).getLong("pontos")
                otacoins = jsonArray.getJSONObject(0).getLong("otacoins")
                Log.e(
                    "PEGAR25",
                    "$pontos  $otacoins"
                )
            } catch (e: Exception) {
                (myContext as Activity).runOnUiThread {
                    // Any failure here, such as network, parsing or an empty array, shows a toast
                    // on the UI thread and sets both balances to 0.
                    Toast.makeText(myContext, "ERROR 901", Toast.LENGTH_LONG).show()
                }
                pontos = 0
                otacoins = 0
            }
        }
        thread.start()
        // Fills the cards at once, without waiting for the thread.
        dadosCards()

        val email1 = email
        binding.salvar.setOnClickListener { view: View ->
            Permissao().permissaoexternalStorage(myContext!!)
            // An empty field makes the tap do nothing.
            if (binding.editdoar.text!!.length == 0) return@setOnClickListener
            val numeroDigitado = java.lang.Long.parseLong(binding.editdoar.text.toString())

            // The amount must be strictly below the balance. With pontos 1000, typing 1000 gives
            // 1000 <= 1000, so the insufficient dialog appears.
            if (pontos!! <= numeroDigitado) {
                val builder = AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK)
                    .setTitle(getString(R.string.alerta2))
                builder.setMessage(myContext!!.getString(R.string.insuf))
                    .setCancelable(true).setNegativeButton("OKAY") { dialog, id ->
                        Toast.makeText(
                            myContext,
                            myContext!!.getString(R.string.cancelado),
                            Toast.LENGTH_LONG
                        ).show()
                    }.create().show()
                return@setOnClickListener
            }
            AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK)
                .setTitle(getString(R.string.alerta2))
                .setMessage(myText)
                .setCancelable(true)
                .setNegativeButton(getString(R.string.cancelar)) { dialog, id ->
                    Toast.makeText(
                        myContext,
                        myContext!!.getString(R.string.cancelado),
                        Toast.LENGTH_LONG
                    ).show()
                }
                .setPositiveButton(getString(R.string.doarpontos)) { dialog, id ->
                    val url =
                        LINK125 + email1 + "&pontos=" + binding.editdoar.text + "&email2=" + myemail
                    WebViewPostGet().webLoad(myContext!!, url)
                    // The screenshot of doar1 is taken after webLoad is called. The success toast
                    // follows straight away, and nothing here checks a result from webLoad.
                    ShareScreen(myContext!!).takeScreenshot(binding.doar1)
                    Toast.makeText(
                        myContext,
                        myContext!!.getString(R.string.realizadocomsucesso),
                        Toast.LENGTH_LONG
                    ).show()
                }.create().show()

        }
        // Keeps myText and textodoar in step with the field. Typing "500" gives valordoar1, then
        // "500", then pontos, then valordoar2, then nome, joined by spaces.
        binding.editdoar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i2: Int,
                i3: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                myText =
                    myContext!!.getString(R.string.valordoar1) + " " + charSequence.toString() + " " + myContext!!.getString(
                        R.string.pontos
                    ) + " " + myContext!!.getString(R.string.valordoar2) + " " + nome
                binding.textodoar.setText(myText)
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        // Setting the text after the watcher is registered fires onTextChanged, so myText is
        // filled before any tap. Registering the watcher later would leave the dialog message
        // null.
        binding.editdoar.setText("1000")

    }

    /**
     * Card 2 shows the recipient from the companion nome and foto. Card 1 shows the user's own
     * name and photo from DadosBase.myDados, and Glide loads both images.
     */
    fun dadosCards() {
        binding.nome2.text = nome
        Glide.with(myContext!!).load(foto).into(binding.imagemperfil2)
        val myNome = DadosBase(myContext!!).myDados("nome")
        val myFoto = DadosBase(myContext!!).myDados("foto")
        binding.nome1.text = myNome
        Glide.with(myContext!!).load(myFoto).into(binding.imagemperfil)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DoarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views. Any later use of binding throws until onCreateView runs again.
        _binding = null
    }

    /**
     * These fields are static, so every DoarPontos instance shares them and they outlive each
     * fragment.
     */
    companion object {
        private val ARG_SECTION_NUMBER = "section_number"
        var foto: String? = null
        @JvmStatic
        var nome: String? = null
        var expandirRecy: RecyclerView? = null
        var voltar: Button? = null
        var valor: String? = null
        var mostrarComentarios: LinearLayout? = null
        var cardtipo: String? = "1"
        var parafechar: Boolean? = true

        /**
         * Stores only section_number. nome, foto and email read in onActivityCreated stay null
         * unless the caller adds them to the arguments.
         */
        fun newInstance(sectionNumber: Int): DoarPontos {
            val fragment = DoarPontos()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, sectionNumber)
            fragment.arguments = args
            return fragment
        }
    }
}
