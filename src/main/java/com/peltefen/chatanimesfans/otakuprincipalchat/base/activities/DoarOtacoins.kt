/*
 * Shows a bottom sheet where the current user donates otacoins to the user passed to the
 * constructor. `iniciarDoarOtacoins` inflates the binding and starts a background thread that
 * fetches the current balance. It then fills the two profile cards and wires the save button and
 * the amount watcher. The balance fields are written by that thread and read by the save click.
 * `myText` is written by the watcher and shown by the confirmation dialog, so the binding must
 * exist before `dadosCards` or any listener runs. A confirmed donation loads a `LINK126` URL,
 * takes a screenshot of the sheet and closes it.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.base.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.StrictMode
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.databinding.DoarBinding
import com.peltefen.chatanimesfans.otakuprincipalchat.aasqllite.Permissao
import com.peltefen.chatanimesfans.otakuprincipalchat.aasqllite.ShareScreen
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK126
import com.peltefen.chatanimesfans.otakuprincipalchat.base.DadosBase
import com.peltefen.chatanimesfans.otakuprincipalchat.base.WebViewPostGet
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.FundoImagem
import java.net.URL
import org.json.JSONArray

/**
 * The constructor's email, nome and foto belong to the receiving user and fill the second card;
 * the donor's data comes from `DadosBase`.
 */
class DoarOtacoins(
    val context: Context,
    val email: String,
    val nome: String,
    val foto: String

) {
    private var fundoImagem: FundoImagem? = null
    var fundoImagemView: ImageView? = null
    private lateinit var binding: DoarBinding
    private var myText: String? = null
    /**
     * Both stay 0 until the fetch thread finishes, and they are reset to 0 if it fails. A save
     * clicked before then sees a balance of 0, so any amount gets the insufficient-balance dialog.
     */
    private var pontos: Long? = 0
    private var otacoins: Long? = 0

    @SuppressLint("SetTextI18n")
    fun iniciarDoarOtacoins() {
        val mBottomSheetDialog = BottomSheetDialog(context)
        val inflater: LayoutInflater = (context as Activity).layoutInflater
        binding = DoarBinding.inflate(inflater)
        mBottomSheetDialog.setDismissWithAnimation(true)

        // Sets a thread policy that permits all operations on the calling thread.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            val policy: StrictMode.ThreadPolicy = StrictMode.ThreadPolicy.Builder().permitAll().build()
            StrictMode.setThreadPolicy(policy)

        }

        // Resets the shared companion value each time the sheet opens.
        cardtipo = "1"


        val recuperaremail = DadosBase(context)
        // This local holds the donor's email and shadows the constructor property; the code below
        // uses `this.email` for the recipient.
        val email = recuperaremail.myDados("email")


        // Reads "pontos" and "otacoins" from the first object of the returned JSON array.
        Thread {
            try {

                val url = URL("https://webserver.example/dashboard/php/openfire/recuperarpontoseotacoins.php?email=${email}")
                val resultados = url.readText(Charsets.UTF_8)
                Log.e("PEGAR25", resultados)

                val jsonArray = JSONArray(resultados)
                pontos = jsonArray.getJSONObject(0).getLong("pontos")
                otacoins = jsonArray.getJSONObject(0).getLong("otacoins")
                Log.e("PEGAR25", "$pontos  $otacoins")
            } catch (e: java.lang.Exception) { (context as Activity).runOnUiThread {
                Toast.makeText(context, "ERROR 901", Toast.LENGTH_LONG).show()

            }
                pontos = 0
                otacoins = 0}

        }.start()


        dadosCards()



        binding.salvar.setOnClickListener {
            Permissao().permissaoexternalStorage(context)

            // An empty amount makes the button do nothing.
            if (binding.editdoar.text!!.length == 0) {


            } else {
                // The test uses <=, so giving the whole balance is refused: with 1000 otacoins,
                // entering 1000 opens the insufficient dialog and 999 goes on to confirmation.
                if (otacoins!! <= binding.editdoar.text.toString().toLong()) {

                    val msg2 = AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK)
                        .setTitle(context.getString(R.string.alerta2))
                        .setMessage(context.getString(R.string.insuf2)).setCancelable(true)
                        .setNegativeButton(
                            "OKAY",
                            DialogInterface.OnClickListener { dialog, id ->
                                Toast.makeText(
                                    context,
                                    context.getString(R.string.cancelado),
                                    Toast.LENGTH_LONG
                                ).show()

                            }).create()
                    msg2.show()


                } else {

                    // The message is the sentence last built by the text watcher for the current
                    // amount.
                    val msg2 = AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK)
                        .setTitle(context.getString(R.string.alerta2))
                        .setMessage(myText).setCancelable(true).setNegativeButton(
                            context.getString(R.string.cancelar)
                        ) { dialog, id ->
                            Toast.makeText(
                                context,
                                context.getString(R.string.cancelado),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        .setPositiveButton(
                            context.getString(R.string.doarpontos)
                        ) { _, _ ->

                            if (binding.editdoar.text.toString().toInt() > 5000) {
                                // The 5000 cap is checked only after confirmation: with a balance
                                // of 8000, an amount of 6000 passes the balance test but stops
                                // here.
                                Toast.makeText(
                                    context,
                                    "Error Limit, Max = 5000",
                                    Toast.LENGTH_LONG
                                ).show()

                            } else {

                                // Query values follow `LINK126` in order: the recipient's email,
                                // the amount as typed, then the donor's email as email2.
                                val porcentagem = LINK126 + "${this.email}&otacoins=${binding.editdoar.text}&email2=${email}"


                                WebViewPostGet().webLoad(context, porcentagem)
                                Log.e("PEGAR25", porcentagem)


                                // Captures the `doar1` view of the sheet before the toast and the
                                // dismiss.
                                ShareScreen(context).takeScreenshot(binding.doar1)
                                Toast.makeText(context, context.getString(R.string.realizadocomsucesso), Toast.LENGTH_LONG).show()

                                mBottomSheetDialog.dismiss()
                            }
                        }.create()

                    msg2.show()
                }
            }
        }

        binding.editdoar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Rebuilds the donation sentence on every edit, naming the recipient.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val valorpoint = context.getString(R.string.valordoar1)
                myText ="$valorpoint $s Otacoins ${context.getString(R.string.valordoar2)} $nome"
                binding.textodoar.setText(myText)
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Setting the initial amount fires `onTextChanged`, so `myText` is already filled before
        // the first save.
        binding.editdoar.setText("1000")

        // Opens the sheet fully expanded instead of peeking.
        mBottomSheetDialog.behavior.state=BottomSheetBehavior.STATE_EXPANDED

        val DisplayMetrics =
            DisplayMetrics()
        (context as Activity).getWindowManager().getDefaultDisplay()
            .getMetrics(DisplayMetrics)
        val height = DisplayMetrics.heightPixels
        val width = DisplayMetrics.widthPixels

        val metade= (height/2 + height/4)
        val layout = ViewGroup.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            metade
        )
        mBottomSheetDialog.setCancelable(true)
        mBottomSheetDialog.setContentView(binding.root)
        mBottomSheetDialog.show()

    }
    /**
     * These values are shared by every instance; `cardtipo` is reset to "1" by each
     * `iniciarDoarOtacoins` call.
     */
    companion object {


        @JvmStatic
        var valor: String? = null

        private const val ARG_SECTION_NUMBER = "section_number"
        var mostrarComentarios: LinearLayout? = null
        var expandirRecy: RecyclerView? = null
        var voltar: Button? = null
        var cardtipo: String? = "1"
        var parafechar: Boolean? = true
    }

    /**
     * Needs `binding` to be inflated first. The recipient card is filled before the local `nome`
     * and `foto` shadow the properties, and after that they hold the donor's stored data.
     */
    fun dadosCards() {
        binding.nome2.text = nome

        Glide.with(context).load(foto).into(binding.imagemperfil2)
        val nome = DadosBase(context).myDados("nome")
        val foto = DadosBase(context).myDados("foto")
        binding.nome1.text = nome


        Glide.with(context).load(foto).into(binding.imagemperfil)

    }
}
