/*
 * Runs the account screen of the app. It builds a random or stored profile (name, avatar and
 * background image) and offers several ways to get an identity: Google sign-in, a device account
 * email, the Android ID, or an email plus recovery code. The profile is saved locally and sent to
 * the server before PrinciapalActivityInicio opens. onCreate wires the views and picks the
 * starting layout from DadosBase data. Image picks and crops come back through
 * someActivityResultLauncher and onActivityResult, which hand a file path to UploadFiles; its
 * result replaces imagemCarregar or imagemfundo depending on escolher. Account lookups go through
 * recover and recover2, which end in rodar or EntrarComIdEmail, and the fields nome, id,
 * imagemCarregar, imagemfundo and pontos hold the profile state that these save paths share.
 */
package com.peltefen.chatanimesfans

import android.Manifest
import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.os.StrictMode
import android.provider.MediaStore
import android.provider.Settings
import android.text.format.DateFormat
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.nkzawa.socketio.client.IO
import com.google.android.gms.ads.AdView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.SignInButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.databinding.ActivityEntrarBinding
import com.peltefen.chatanimesfans.abretro.InicialServico
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.AdBottom
import com.peltefen.chatanimesfans.otakuprincipalchat.openfire.Politica
import com.peltefen.chatanimesfans.salvos.CoresFundoMensagem
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.FundoImagem
import com.peltefen.chatanimesfans.salvos.Letras
import com.peltefen.chatanimesfans.salvos.Pontos
import com.peltefen.chatanimesfans.salvos.PreferenciasSalvarDados
import com.peltefen.chatanimesfans.salvos.Senha
import com.peltefen.chatanimesfans.salvos.TradutorPreferencia
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import io.github.rockerhieu.emojicon.EmojiconEditText
import io.github.rockerhieu.emojicon.EmojiconGridFragment
import io.github.rockerhieu.emojicon.EmojiconsFragment
import io.github.rockerhieu.emojicon.emoji.Emojicon

import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.security.SecureRandom
import java.util.Date
import java.util.Locale
import java.util.Random

import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements both emoji listener interfaces so the EmojiconsFragment placed in the emojiconslogin
 * container types into and deletes from editName.
 */
class Entrar : AppCompatActivity(), EmojiconGridFragment.OnEmojiconClickedListener,
    EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    /**
     * Floating button that rerolls a random name, avatar and background through GetDigitando;
     * onCreate shows it only when there is no stored real account.
     */
    private var reload: FloatingActionButton? = null
    /**
     * Modal, non-cancelable progress dialog built in onCreate; onActivityResult shows it before an
     * upload starts and UploadFiles.onPostExecute dismisses it, so it must exist before any image
     * result arrives.
     */
    private var loading: ProgressDialog? = null
    private var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Local path of the image waiting to be uploaded; onActivityResult sets it just before
     * uploadFile reads it with a non-null assertion.
     */
    private var selectedPath: String? = null
    /**
     * Background image URL; it comes from the FundoImagem preference, a random pick prefixed with
     * LINK46, an upload result or the server record read in rodar.
     */
    private var imagemfundo: String? = null
    /**
     * Avatar URL, filled from DadosBase, a random pick, the Google profile photo, an upload result
     * or the server record.
     */
    private var imagemCarregar: String? = null
    private var nome: String? = null
    /**
     * Account email for this screen; null means nothing is stored, and onCreate treats the literal
     * string "null" the same as no account.
     */
    private var id: String? = null
    private var myCodigo: TextView? = null
    private var editName: EditText? = null
    private var editID: EditText? = null
    private var codigo: EditText? = null
    private var traduzir: TradutorPreferencia? = null
    private var coresM: CoresFundoMensagem? = null
    private var letras: Letras? = null
    private var perfilImagem: RoundedImageView? = null
    private var fundo: ImageView? = null
    private var verificar = true
    private var button2: Button? = null
    private var linearLayout2: LinearLayout? = null
    private var frameLayout: FrameLayout? = null
    /**
     * True while the emoji panel is hidden; emojibotao flips it and onBackPressed resets it to
     * true after closing the panel.
     */
    private var toglebuttonemojim = true
    /**
     * Request code that the launcher callback passes to onActivityResult for gallery picks, so
     * that result goes to the gallery branch.
     */
    private var PICK_IMAGE_REQUEST = 5
    private val PICK_IMAGE_REQUEST2 = 3
    private var inputMethodManager: InputMethodManager? = null
    private var paraSenha: Senha? = null
    private var fundoImagem: FundoImagem? = null
    private var descricao: EmojiconEditText? = null
    private var pontos: String? = null
    /**
     * Email-shaped account names gathered by getUserEmail; the list is cleared and rebuilt on each
     * call.
     */
    private val guardarEmail: MutableList<String> = ArrayList(1)
    /**
     * Index of the email that getUserEmail returned last; null until the first call, which is how
     * the first call knows to start at zero.
     */
    private var contarEmail: Int? = null
    private lateinit var binding: ActivityEntrarBinding
    /**
     * Written into Variaveis.myRequestCode before the Google sign-in intent is launched, so the
     * shared launcher callback can tell a sign-in result from an image pick.
     */
    private var RC_SIGN_IN: Int = 2
    private var signInIntent: Intent? = null
    private var botaosalvar: LinearLayout? = null
    private var pontuar: Pontos? = null
    private var entarComId: String? = null
    private var progress: ProgressBar? = null
    /**
     * Target of the next upload: "Fotos1" makes UploadFiles store the result as the avatar, and
     * any other value stores it as the background.
     */
    private var escolher = "Fotos1"
    /**
     * Handler for the policy overlay's agree button; it hides the cgu overlay and continues with
     * the confirmation dialog in inforUser.
     */
    fun concordo(v: View) {
        findViewById<RelativeLayout>(R.id.cgu).visibility = View.GONE
        inforUser()
    }

    /**
     * Handler for the disagree button; moveTaskToBack only sends the task to the background, and
     * the activity stays alive.
     */
    fun discordo(v: View) {
        moveTaskToBack(true)
    }

    /**
     * Shows a non-cancelable notice. Tapping OK records agreement through Politica and then asks
     * for the runtime permissions. onCreate shows the cgu overlay only while Politica has no
     * "politica" value.
     */
    fun inforUser() {
        AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK)
            .setTitle(getString(R.string.alerta2))
            .setMessage(getString(R.string.foigerado))
            .setCancelable(false)
            .setPositiveButton("OKAY") { _, _ ->
                val f = Politica(this)
                f.salvarUsuarioPreferencia("concordo")
                permissaoexternalStorage()
            }.create().show()
    }

    /**
     * Policy prompt with three choices: disagree backgrounds the task, agree goes to inforUser,
     * and the neutral button opens LINK83 in a browser and finishes this activity.
     */
    fun lerpolitiva() {
        AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK)
            .setTitle(getString(R.string.alerta2))
            .setMessage(getString(R.string.lerpoliticaalerta))
            .setCancelable(false)
            .setNegativeButton(getString(R.string.discordo)) { dialogInterface: DialogInterface, i: Int ->
                moveTaskToBack(true)
            }.setPositiveButton(getString(R.string.concordo)) { dialogInterface: DialogInterface, i: Int ->
                inforUser()
            }.setNeutralButton(getString(R.string.lerpolitica)) { dialogInterface: DialogInterface, i: Int ->
                val browserIntent = Intent(Intent.ACTION_VIEW)
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                browserIntent.data = Uri.parse(LINK83)
                startActivity(browserIntent)
                finish()

            }.create().show()
    }

    /**
     * Returns one device account name that matches the platform email pattern, moving to the next
     * match on each call, or the string "null" when none match. Callers compare against that
     * string, not against Kotlin null. It needs GET_ACCOUNTS, which permissaoexternalStorage
     * requests.
     */
    @SuppressLint("MissingPermission")
    fun getUserEmail(): String {
        guardarEmail.clear()
        val EMAIL_PATTERN = Patterns.EMAIL_ADDRESS
        val accounts = AccountManager.get(this).accounts
        for (account in accounts) {
            if (EMAIL_PATTERN.matcher(account.name).matches()) {
                val email = account.name
                guardarEmail.add(email)
                Log.e("PEGAREMAIL", email)
            }
        }
        // The default stays the text "null", so entrarID can detect "no account" with a string
        // comparison.
        var peganome = "null"

        Log.e("PEGAREMAIL", guardarEmail.size.toString())
        if (guardarEmail.isEmpty()) {
            peganome = "null"
        } else {
            // cycles through the device accounts on each call
            if (contarEmail == null) {
                contarEmail = 0
                peganome = guardarEmail[contarEmail!!]
            } else {
                // Example with two matching accounts A and B: the first call sets index 0 and
                // returns A, the second moves to 1 and returns B, and the third reaches 2, which
                // equals the size, so it wraps to 0 and returns A again.
                contarEmail = contarEmail!! + 1
                if (guardarEmail.size == contarEmail) {
                    contarEmail = 0

                }
                peganome = guardarEmail[contarEmail!!]
            }
        }

        return peganome
    }

    /**
     * Handler for the "use device account" button. With no matching account it shows a warning and
     * asks for permissions again; otherwise it marks the ID path and prefills the new-account form
     * through putEmail.
     */
    fun entrarID(v: View) {
        var email = getUserEmail()
        if (email == "null") {
            Toast.makeText(this, getString(R.string.avisoemail), Toast.LENGTH_LONG).show()
            permissaoexternalStorage()
            return
        } else {
            entarComId = "não nulo"
            putEmail(email)
        }
    }

    /**
     * Prefills the new-account email field, the recovery field editID and a generated code in
     * novasenha, so recuperarConta2 can be tapped without typing.
     */
    fun putEmail(email: String) {

        binding.novoemail.setText(email)
        // nextInt(99999 - 10000) gives 0 to 89998; adding 10000 gives 10000 to 99998, so the code
        // always has five digits and passes the five-character checks used elsewhere.
        val senhaGerar = SecureRandom().nextInt(99999 - 10000) + 10000
        binding.novasenha.setText(senhaGerar.toString())
        editID!!.setText(email)

    }

    /**
     * Creates a new server account for id. recover2 calls it only after the lookup shows the email
     * is unused. It asks the socket server to email a code, posts the profile through
     * WebViewPostGet, and after the user confirms, looks up country and city and sends a login
     * notice.
     */
    fun EntrarComIdEmail(id: String) {
        nome = editName!!.text.toString()
        // Reconnects only an existing socket; if MyApplication.socket is null, the safe-call emit
        // below is skipped and no code email is requested.
        if (MyApplication.socket != null) {
            if (!MyApplication.socket!!.connected()) {
                MyApplication.socket!!.connect()
            }
        }
        MyApplication.socket?.emit(
            "enviaremail", id,
            getString(R.string.codigoco), getString(R.string.codigoco2)
        )
        Toast.makeText(this, getString(R.string.comsucessore), Toast.LENGTH_LONG).show()
        Toast.makeText(this, getString(R.string.comsucessore), Toast.LENGTH_LONG).show()
        // Timestamp in day-month-year order with a 12-hour clock and AM/PM marker; its spaces are
        // later turned into %20 by the replace on the assembled URL.
        var tempo: CharSequence? = DateFormat.format(
            "dd-MM-yyyy / hh:mm a", Date().time
        )
        var pegarMensagem = descricao!!.text.toString()
        // An empty description is stored as "...", so the server never receives an empty descricao
        // value from this path.
        pegarMensagem = pegarMensagem.ifEmpty {
            "..."
        }
        paraSenha!!.salvarMensagemPreferencia(pegarMensagem)
        // Only the name and description are Uri-encoded; the photo, email, points, background and
        // time are inserted raw, and the final replace turns every remaining space into %20. The
        // description is read back from Senha's "senha" entry right after being saved.
        val s3 = (LINK96 + Uri.encode(nome.toString()) + "&foto=" + imagemCarregar.toString()
                + "&visitas=" + 0 + "&descricao=" + Uri.encode(paraSenha!!.dadosUsuario["senha"].toString()) + "&email=" +
                id + "&pontos=" + pontos + "&status=" + "0" + "&imagemfundo=" +
                imagemfundo + "&tempo=" + tempo).replace(" ", "%20")
        val wm = WebViewPostGet()
        wm.webLoad(this, s3)
        // The rest of the work waits for the user: cancel does nothing more, while OK sends the
        // login notice and saves the background preference.
        AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
            .setTitle(getString(R.string.alerta2))
            .setMessage(getString(R.string.alertaemail))
            .setCancelable(false)
            .setNegativeButton(getString(R.string.cancelar)) { _, _ ->
            }.setPositiveButton("OKAY") { _, _ ->
                val queue = Volley.newRequestQueue(this)
                // A new Volley queue is created for this single request; the response is expected
                // to be a JSON object with "country" and "city" fields.
                queue.add(JsonObjectRequest(
                    Request.Method.GET,
                    "https://ip-api.com/json",
                    null,
                    { response ->
                        try {
                            val jsonObject = JSONObject(response.toString())
                            var country = ""
                            var cityname = ""

                            // optString returns an empty string for a missing field, so a partial
                            // response still produces the location line.
                            country = jsonObject.optString("country")
                            cityname = jsonObject.optString("city")

                            val local = "<br>Country: $country<br>City: $cityname"
                            var tempo: CharSequence? = DateFormat.format(
                                "dd-MM-yyyy / hh:mm a", Date().time
                            )

                            // Builds a chat message whose sender and recipient are both id, so the
                            // login notice lands in the user's own conversation, with location and
                            // time in HTML breaks.
                            val mensagem = JSONObject()
                            mensagem.put(
                                "mensagem",
                                this.getString(R.string.entrou)
                                        + local + "<br>Data: " + tempo
                            )
                            mensagem.put("email", id)
                            mensagem.put("foto", imagemCarregar)
                            mensagem.put("video", "")
                            mensagem.put("pontos", pontos)
                            mensagem.put("nome", nome)
                            mensagem.put("likes", "0")
                            mensagem.put("videothumbnail", "")
                            mensagem.put("mensagemcompart", "")
                            mensagem.put("audio", "")
                            mensagem.put("imagem", "")
                            mensagem.put("emaildestinatario", id)
                            // With org.json, putting a null value removes the key, so the payload
                            // carries no "alerta" field at all.
                            mensagem.put("alerta", null)
                            mensagem.put("idgrupo", "")
                            mensagem.put("fontemensagem", "")
                            mensagem.put("corfundo", "")
                            mensagem.put("adminis", "")
                            mensagem.put("datas", tempo)
                            mensagem.put("reserva", "")
                            // The private socket is optional here; when
                            // MyApplication.socketprivado is null, neither the message nor the
                            // notification below is sent, but the form post still runs.
                            if (MyApplication.socketprivado != null) {
                                MyApplication.socketprivado?.emit(
                                    "enviarMensagem",
                                    id,
                                    id,
                                    mensagem.toString()
                                )
                            }
                            val msgJSON = JSONObject()
                            msgJSON.put("nome", nome)
                            msgJSON.put("mensagem", this.getString(R.string.entrou).toString())
                            msgJSON.put("imagem", imagemCarregar)
                            msgJSON.put("email", id)

                            if (MyApplication.socketprivado != null) {
                                MyApplication.socketprivado?.emit(
                                    "notificar", msgJSON
                                        .toString(), id
                                )
                            }

                            val ultimamensagem =
                                this.getString(R.string.entrou).toString()
                            // Form body for the notification endpoint LINK98; the values are
                            // concatenated without encoding, so names or times containing & or =
                            // change how the server splits the fields.
                            val data: String = "email=" +
                                    id + "&imagemoutro=" + imagemCarregar + "&nomeoutro=" + nome +
                                    "&alertamensagens=" + 333 +
                                    "&imagem=" + "" +
                                    "&visualizado=" + "Não" + "&tempo=" + tempo +
                                    "&ultimamensagem=" + ultimamensagem +
                                    "&emailoutro=" + id +
                                    "&foto=" +
                                    imagemCarregar + "&nome=" + nome
                            var urlnotificar: String =
                                LINK98

                            WebViewPostGet().Post_Get(data, urlnotificar, this)
                        } catch (e: java.lang.Exception) {
                            Log.e("MYIP", e.toString())
                            finish()
                        }
                    },
                    { }))
                // Runs as soon as the request is queued, not when it completes, so the background
                // preference is saved even if the lookup later fails.
                fundoImagem!!.salvarUsuarioPreferencia(imagemfundo)
            }.create().show()
    }

    /**
     * Logout: after confirmation it wipes the app's data, restarts PrinciapalActivityInicio in a
     * fresh task, then kills its own process. Each step has its own try block, so a failure in one
     * does not stop the next.
     */
    fun sairconta(v: View) {
        AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK)
            .setTitle(getString(R.string.alerta2))
            .setMessage(getString(R.string.sairconta))
            .setCancelable(false)
            .setNegativeButton(getString(R.string.cancelar)) { _, _ ->
                Toast.makeText(this, getString(R.string.cancelado), Toast.LENGTH_LONG).show()
            }
            .setPositiveButton(getString(R.string.sim)) { _, _ ->
                try {

                    // TRY CLEAR APP DATA
                    try {
                        // From KITKAT on, ActivityManager.clearApplicationUserData is used; older
                        // versions run the package manager's clear command through Runtime.exec.
                        if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
                            (this.getSystemService(ACTIVITY_SERVICE) as ActivityManager).clearApplicationUserData()

                            val intent =
                                Intent(this, PrinciapalActivityInicio::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent)

                        }
                        else {
                            val packageName = this.applicationContext.packageName
                            val runtime = Runtime.getRuntime()
                            runtime.exec("pm clear $packageName")

                            val intent =
                                Intent(this, PrinciapalActivityInicio::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent)

                        }

                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    // TRY KILL APP PID PROCESS
                    try {
                        // Runs after startActivity has been sent, so the new task is requested
                        // before this process ends.
                        Process.killProcess(Process.myPid())
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.create().show()

    }

    /**
     * Builds the whole screen: ads, services and the socket, the sign-in buttons, policy and
     * stored-profile state, the password section for known accounts, the emoji panel, the defaults
     * for text preferences, and the starting profile, which is either random or stored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEntrarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        var view = AdView(this)
        AdBottom(this).iniciarAdmobBottom(view)
        InicialServico().iniciar(this)
        // The shared socket is created and connected only once per process; later screens reuse
        // MyApplication.socket.
        if (MyApplication.socket == null) MyApplication.socket = IO.socket(LINK5).connect()
        // Handler for signing in with only the Android ID. A background thread reads SUB0 and
        // continues only when the body is exactly "ativo"; any other body asks the user to retry
        // later, and an exception shows a server error. UI work is posted back with runOnUiThread.
        binding.sememail.setOnClickListener {

            Thread {
                try {
                    val url = URL(SUB0)
                    val mm = url.readBytes().toString(Charsets.UTF_8)

                    runOnUiThread {
                        if (mm == "ativo") {
                            var gerarID =
                                Settings.Secure.getString(
                                    this.contentResolver,
                                    Settings.Secure.ANDROID_ID
                                )

                            // The identity is the device's ANDROID_ID plus a fixed domain suffix,
                            // so the same device produces the same id each time as long as
                            // ANDROID_ID does not change.
                            gerarID += "@webapp.example"
                            nome = editName!!.text.toString()
                            MyApplication.socket?.emit(
                                "enviaremail", gerarID,
                                getString(R.string.codigoco), getString(R.string.codigoco2)
                            )
                            var tempo: CharSequence? = DateFormat.format(
                                "dd-MM-yyyy / hh:mm a", Date().time
                            )
                            var pegarMensagem = descricao!!.text.toString()
                            pegarMensagem = pegarMensagem.ifEmpty {
                                "..."
                            }
                            paraSenha!!.salvarMensagemPreferencia(pegarMensagem)
                            // Unlike EntrarComIdEmail, this path encodes pegarMensagem directly as
                            // the description instead of reading it back from Senha.
                            val s3 = (LINK96 + Uri.encode(nome.toString()) + "&foto=" + imagemCarregar.toString()
                                    + "&visitas=" + 0 + "&descricao=" +
                                    Uri.encode(pegarMensagem) + "&email=" +
                                    gerarID + "&pontos=" + pontos + "&status=" + "0" + "&imagemfundo=" +
                                    imagemfundo + "&tempo=" + tempo).replace(" ", "%20")
                            val wm = WebViewPostGet()
                            wm.webLoad(this, s3)
                            fundoImagem!!.salvarUsuarioPreferencia(imagemfundo)
                            // Saves the profile in both DadosBase and PreferenciasSalvarDados
                            // before leaving, because onCreate and onBackPressed read the email
                            // from DadosBase.
                            DadosBase(this).salvarMeusDados(gerarID, nome, imagemCarregar)
                            PreferenciasSalvarDados(this).salvarMeusDados(gerarID, nome, imagemCarregar)
                            val l = Intent(this, PrinciapalActivityInicio::class.java)
                            l.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            l.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                            startActivity(l)
                            finish()
                        } else {
                            Toast.makeText(this, "Try again in 1 hour :(", Toast.LENGTH_LONG)
                                .show()
                        }
                    }
                } catch (e: java.lang.Exception) {
                    runOnUiThread {
                        Toast.makeText(this, "ERROR SERVER", Toast.LENGTH_LONG).show()
                    }
                }
            }.start()


        }
        // The info dialog's policy button opens LINK83 and finishes the activity; OK just closes
        // the dialog.
        binding.infoemail.setOnClickListener {
            AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle(getString(R.string.alerta2))
                .setMessage(getString(R.string.infoemail))
                .setCancelable(false)
                .setPositiveButton("OKAY") { _, _ ->

                }
                .setNeutralButton(getString(R.string.lerpolitica)) { _, _ ->
                    val browserIntent = Intent(Intent.ACTION_VIEW)
                    browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    browserIntent.data = Uri.parse(LINK83)
                    startActivity(browserIntent)
                    finish()
                }.create().show()
        }
        // Same notice as infoemail, with the policy link on the positive button and OK on the
        // negative one.
        binding.infoemail2.setOnClickListener {
            AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle(getString(R.string.alerta2))
                .setMessage(getString(R.string.infoemail))
                .setCancelable(false)
                .setNegativeButton("OKAY") { _, _ ->

                }
                .setPositiveButton(getString(R.string.lerpolitica)) { _, _ ->
                    val browserIntent = Intent(Intent.ACTION_VIEW)
                    browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    browserIntent.data = Uri.parse(LINK83)
                    startActivity(browserIntent)
                    finish()
                }.create().show()
        }
        botaosalvar = binding.botaosalvar
        // Turns off StrictMode thread-policy checks for the main thread, so blocking calls made on
        // it later are not reported.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
        paraSenha = Senha(this)
        descricao = binding.descricao as EmojiconEditText
        // Restores the saved description from Senha's "senha" entry into the description field
        // when one exists.
        var pegardescicacao = paraSenha!!.dadosUsuario["senha"]
        if (pegardescicacao != null) {
            descricao!!.setText(pegardescicacao)
        }


        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
        // The sign-in intent is built once and shared by both Google buttons.
        signInIntent = mGoogleSignInClient!!.signInIntent
        // Set the dimensions of the sign-in button.
        val signInButton: SignInButton = findViewById(R.id.sign_in_button)
        signInButton.setSize(SignInButton.SIZE_STANDARD)
        signInButton.setOnClickListener {
            // The request code must be set before launching, because the launcher callback reads
            // Variaveis.myRequestCode to route the result to the sign-in branch.
            Variaveis.myRequestCode = RC_SIGN_IN
            someActivityResultLauncher.launch(signInIntent)
        }
        val signInButton2: SignInButton = findViewById(R.id.sign_in_button2)
        signInButton2.setSize(SignInButton.SIZE_STANDARD)
        signInButton2.setOnClickListener {
            Variaveis.myRequestCode = RC_SIGN_IN
            someActivityResultLauncher.launch(signInIntent)
        }
        val c = Politica(this)
        // The policy overlay stays visible until Politica holds a "politica" value; concordo hides
        // it for the current session.
        if (c.dadosUsuario["politica"] == null) {
            val teste = binding.root.findViewById<RelativeLayout>(R.id.cgu)
            teste.visibility = View.VISIBLE
        }

        // Shows the device's ANDROID_ID, the value the Android ID login path uses to build its
        // identity.
        findViewById<TextView>(R.id.myCodigoPadrao).text =
            this.getString(R.string.gerarIDpadrao) + " " +
                    Settings.Secure.getString(
                        this.applicationContext.contentResolver,
                        Settings.Secure.ANDROID_ID
                    )
        fundoImagem = FundoImagem(this)
        // Loads the stored email, name and photo; each can be null when nothing has been saved
        // yet.
        id = DadosBase(this).myDados("email")
        nome = DadosBase(this).myDados("nome")
        imagemCarregar = DadosBase(this).myDados("foto")
        pontuar = Pontos(this)
        val botaogerar: Button = findViewById(R.id.botaogerar)
        // Both branches hide botaogerar; it only becomes visible further down when a real stored
        // id exists.
        if (nome == null) {
            botaogerar.visibility = View.GONE
        } else {
            botaogerar.visibility = View.GONE
        }
        imagemfundo = fundoImagem!!.dadosUsuario["fundo"]

        // The binding views are cast to concrete types and kept in fields so the handlers below
        // can use them without the binding.
        editName = binding.editEmojiconlogin as EmojiconEditText
        editID = binding.recuperarEdit as EditText
        codigo = binding.codigo as EditText
        perfilImagem = binding.perfillogin as RoundedImageView
        fundo = binding.fundoImagem as ImageView
        myCodigo = binding.myConta as TextView
        reload = binding.reload as FloatingActionButton
        reload!!.setOnClickListener {
            GetDigitando()
        }
        // Gallery pick for the avatar; the result returns through someActivityResultLauncher and
        // lands in the PICK_IMAGE_REQUEST branch of onActivityResult.
        binding.imagemPerfil2.setOnClickListener {

            escolher = "Fotos1"
            permissaoexternalStorage()
            val intent =
                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            someActivityResultLauncher.launch(intent)
        }
        binding.imagemPerfil.setOnClickListener {
            escolher = "Fotos1"
            // Plays a short pop sound and releases the player once it finishes.
            var mp: MediaPlayer? = MediaPlayer.create(this, R.raw.double_pop2)
            mp!!.start()
            mp!!.setOnCompletionListener {
                mp!!.release()
                mp = null
            }
            permissaoexternalStorage()
            // The crop library reports back through onActivityResult with
            // CROP_IMAGE_ACTIVITY_REQUEST_CODE, not through someActivityResultLauncher.
            CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).start(this);
        }
        // A null id and the string "null" both leave the code label empty; any other id switches
        // to the logged-in layout with the save and generate buttons visible.
        if (id == null) {
            myCodigo!!.text = ""
        } else {
            if (id == "null") {
                myCodigo!!.text = ""
            } else {
                binding.layoutNovoUser.visibility = View.GONE
                binding.loginuser.visibility = View.GONE
                myCodigo!!.visibility = View.VISIBLE
                botaosalvar!!.visibility = View.VISIBLE
                binding.botaogerar.visibility = View.VISIBLE
                myCodigo!!.text = getString(R.string.myemail2) + ": $id"
                // The id decides the Firebase messaging topic: one exact address subscribes to
                // "admin" and every other account to "liberar"; errors here are ignored.
                val curso = id == "admin@mail.example"
                try {
                    if (curso) {
                        Firebase.messaging.subscribeToTopic("admin")
                    } else {
                        Firebase.messaging.subscribeToTopic("liberar")
                    }
                } catch (e: Exception) {

                }

                // the marker " azxa" is stripped from the assembled url
                val url2 = (LINK132 + " azxagthop=" + id).replace(" azxa", "")
                // Reads the account's current password from the assembled URL on a background
                // thread. "000" remains when the request throws, "nada" means no password has been
                // set, and any other body is treated as the password itself. Example: a body of
                // "12345" is shown in senhaver, and saving posts to the "senhas2" form of LINK133.
                Thread {
                    var mm1: String? = "000"
                    try {
                        val url = URL(url2)
                        mm1 = url.readBytes().toString(Charsets.UTF_8)
                    } catch (e: java.lang.Exception) {
                    }
                    // The thread waits two seconds after the request before acting on the reply.
                    Thread.sleep(2000)
                    val mm = mm1!!

                    if (mm == "000") {
                        runOnUiThread {
                            Toast.makeText(
                                this,
                                "Error Server",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else if (mm == "nada") {
                        runOnUiThread {
                            binding.senhainfo.setText(getString(R.string.paracriarsenha))
                            binding.senhainfo.visibility = View.VISIBLE
                            binding.senhaLayout.visibility = View.VISIBLE
                            // Saving needs at least five characters; one fixed value returns
                            // without sending anything, and any other value is posted with LINK133
                            // plus the id and the encoded password.
                            binding.salvarSenha.setOnClickListener {
                                if (binding.senhaver.text.length < 5) {
                                    Toast.makeText(
                                        this,
                                        getString(R.string.codigo2),
                                        Toast.LENGTH_LONG
                                    ).show()
                                    binding.senhaver.setError(getString(R.string.codigo2))
                                } else {
                                    if (binding.senhaver.text.length == 0) {
                                        binding.senhaver.setError(getString(R.string.localv))
                                    } else {
                                        if (binding.senhaver.text.toString() == "SPECIAL_ACCESS_PASSWORD") {
                                            return@setOnClickListener
                                        }

                                        val w = WebViewPostGet()
                                        val s3 =
                                            LINK133 + id + "&senha=" + Uri.encode(binding.senhaver.text.toString())
                                        w.webLoad(this, s3)
                                        Toast.makeText(
                                            this, getString(R.string.realizadocomsucesso),
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }

                                }
                            }

                        }
                    } else {
                        // Existing password: the field is prefilled with the server value, and the
                        // save handler keeps the same length check.
                        runOnUiThread {
                            binding.senhaLayout.visibility = View.VISIBLE
                            binding.senhaver.setText(mm)
                            binding.salvarSenha.setOnClickListener {
                                if (binding.senhaver.text.length < 5) {
                                    Toast.makeText(
                                        this,
                                        getString(R.string.codigo2),
                                        Toast.LENGTH_LONG
                                    ).show()
                                    binding.senhaver.setError(getString(R.string.codigo2))
                                } else {
                                    if (binding.senhaver.text.length == 0) {
                                        binding.senhaver.setError(getString(R.string.localv))
                                    } else {
                                        if (binding.senhaver.text.toString() == "SPECIAL_ACCESS_PASSWORD") {
                                            return@setOnClickListener
                                        }
                                        var urls = LINK133
                                        // Every occurrence of "senhas" in LINK133 is rewritten to
                                        // "senhas2", so an update goes to a different address than
                                        // a first-time password.
                                        urls = urls.replace("senhas", "senhas2")
                                        val wm = WebViewPostGet()
                                        val s3 =
                                            urls + id + "&senha=" + Uri.encode(binding.senhaver.text.toString())
                                        wm.webLoad(this, s3)
                                        Toast.makeText(
                                            this, getString(R.string.realizadocomsucesso),
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                                }
                            }

                        }

                    }
                }.start()
            }
        }

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        toolbar.title = getString(R.string.dados)
        setSupportActionBar(toolbar)


        // Configured here but shown only when an image upload starts.
        loading = ProgressDialog(this@Entrar)
        loading!!.setTitle(getString(R.string.enviar))
        loading!!.setMessage(getString(R.string.espere))
        loading!!.isIndeterminate = true
        loading!!.setCancelable(false)
        button2 = binding.cadastrar as Button
        inputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        frameLayout = binding.emojiconslogin as FrameLayout
        linearLayout2 = binding.maisLinha
        traduzir = TradutorPreferencia(this)
        // Seeds the translation, message-color and font preferences with defaults only when they
        // are missing, so values the user already chose are kept.
        if (traduzir!!.dadosUsuario["tradu"] == null) {
            traduzir!!.salvarMensagemPreferencia("0")
        }
        letras = Letras(this)
        coresM = CoresFundoMensagem(this)
        if (coresM!!.dadosUsuario["coresmensagem"] == null) {
            coresM!!.salvarMensagemPreferencia("#ffffff")
        }
        if (letras!!.dadosUsuario["letras"] == null) {
            letras!!.salvarMensagemPreferencia("font/arial.ttf")
        }

        // Three starting states: a stored name with id "null" gets a random profile, a stored real
        // account loads its saved images and name, and a missing name or id also gets a random
        // profile.
        if (nome != null && id != null) {
            if (id == "null") {
                val jsonArrayNOMES = JSONArray(ListaImagemNomes.nomesListar)
                val jsonArrayFotos = JSONArray(ListaImagemNomes.imagensListar)
                // Random().nextInt(379 - 1) gives an index from 0 to 377; optString returns an
                // empty string if the list is shorter than that index.
                nome = jsonArrayNOMES.optString(Random().nextInt(379 - 1))
                // The picked entry is appended to LINK46 to form a full image URL; the background
                // is drawn independently, so it can differ from the avatar.
                imagemCarregar = LINK46 + jsonArrayFotos.optString(Random().nextInt(923 - 1))
                imagemfundo = LINK46 + jsonArrayFotos.optString(Random().nextInt(923 - 1))
                // Caching is turned off on disk and in memory, so a replaced image at the same URL
                // is fetched again; a failed avatar load shows the perfil drawable.
                Glide.with(applicationContext).load(imagemCarregar)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true).error(
                        R.drawable.perfil
                    ).into(
                        perfilImagem!!
                    )
                Glide.with(applicationContext).load(imagemfundo)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true).into(fundo!!)
                try {
                    // Capitalizes only the first letter, so "SAKURA" becomes "Sakura"; an empty
                    // name makes substring throw, and the catch leaves the field unchanged.
                    editName!!.setText(
                        nome!!.substring(0, 1).uppercase(Locale.ROOT) + nome!!.substring(1)
                            .lowercase(Locale.ROOT)
                    )
                } catch (e: Exception) {
                }
                reload!!.visibility = View.VISIBLE


            } else {
                Glide.with(applicationContext).load(imagemCarregar)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true).error(
                        R.drawable.perfil
                    ).into(
                        perfilImagem!!
                    )
                Glide.with(applicationContext).load(imagemfundo)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true).into(fundo!!)
                editName!!.setText(nome)
                reload!!.visibility = View.GONE

            }
        } else {
            val jsonArrayNOMES = JSONArray(ListaImagemNomes.nomesListar)
            val jsonArrayFotos = JSONArray(ListaImagemNomes.imagensListar)
            nome = jsonArrayNOMES.optString(Random().nextInt(379 - 1))
            imagemCarregar = LINK46 + jsonArrayFotos.optString(Random().nextInt(923 - 1))
            imagemfundo = LINK46 + jsonArrayFotos.optString(Random().nextInt(923 - 1))
            Glide.with(applicationContext).load(imagemCarregar)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true).error(
                    R.drawable.perfil
                ).into(
                    perfilImagem!!
                )
            Glide.with(applicationContext).load(imagemfundo)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true).into(fundo!!)
            try {
                editName!!.setText(
                    nome!!.substring(0, 1).uppercase(Locale.ROOT) + nome!!.substring(1)
                        .lowercase(Locale.ROOT)
                )
            } catch (e: Exception) {
            }

            reload!!.visibility = View.VISIBLE
        }
        // Keeps the soft keyboard hidden when the screen first opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        try {
            // Places the emoji grid in its container using the library's emoji images; a failure
            // is ignored and the screen works without the panel.
            setEmojiconFragment(false)
        } catch (e: Exception) {
        }

        // Handler for the lost-code button. editID must be non-empty and contain "@". The dialog's
        // positive button asks the socket server to email a new code, and the neutral button opens
        // a mail composer to support with a fixed subject.
        binding.esquecido.setOnClickListener {
            var email = getUserEmail()
            var gmail = editID!!.text.toString()
            if (gmail.isEmpty()) {
                editID!!.setError(getString(R.string.localv))
                Toast.makeText(this, getString(R.string.infromes), Toast.LENGTH_LONG)
                    .show()
            } else {
                if (!gmail.contains("@")) {
                    editID!!.setError(getString(R.string.invalido))
                    return@setOnClickListener
                }
                AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                    .setTitle(getString(R.string.alerta2))
                    .setMessage(
                        getString(R.string.novocodigo1) + " " + gmail + " " + getString(R.string.novocodigo2) + ". " + getString(
                            R.string.mynovoc
                        )
                    )
                    .setCancelable(true)
                    .setPositiveButton(getString(R.string.novocodigo)) { _, _ ->
                        if (MyApplication.socket != null) {
                            if (!MyApplication.socket!!.connected()) {
                                MyApplication.socket!!.connect()
                            }
                        }

                        MyApplication.socket?.emit(
                            "enviaremail", gmail,
                            getString(R.string.codigoco), getString(R.string.codigoco2)
                        )
                        Toast.makeText(this, getString(R.string.comsucessore), Toast.LENGTH_LONG)
                            .show()
                        Toast.makeText(this, getString(R.string.comsucessore), Toast.LENGTH_LONG)
                            .show()
                    }
                    .setNeutralButton(getString(R.string.novocodigo3)) { _, _ ->
                        val emailIntent =
                            Intent(
                                Intent.ACTION_SENDTO, Uri.fromParts(
                                    "mailto", "support@app.example", null
                                )
                            )
                        var corpo: String = ""
                        corpo = "Informations"
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, corpo)
                        startActivity(emailIntent)
                    }
                    .setNegativeButton(getString(R.string.cancelar)) { _, _ ->
                    }.create().show()
            }

        }
    }


    /**
     * Registered as a property initializer so it exists before the activity starts, which
     * registerForActivityResult requires. Only RESULT_OK results are handled: a sign-in result is
     * routed to the RC_SIGN_IN branch and resets Variaveis.myRequestCode to 0, and everything else
     * goes to the gallery branch.
     */
    var someActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            if (Variaveis.myRequestCode == null || Variaveis.myRequestCode != RC_SIGN_IN) {
                onActivityResult(PICK_IMAGE_REQUEST, result.resultCode, result.data)
            } else {
                onActivityResult(RC_SIGN_IN, result.resultCode, result.data)
                Variaveis.myRequestCode = 0
            }
        }
    }


    /**
     * Puts a new EmojiconsFragment into the emojiconslogin container.
     */
    private fun setEmojiconFragment(useSystemDefault: Boolean) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.emojiconslogin, EmojiconsFragment.newInstance(useSystemDefault))
            .commit()
    }

    /**
     * Inserts the tapped emoji into the name field; this cast fails if editName is not an
     * EmojiconEditText.
     */
    override fun onEmojiconClicked(emojicon: Emojicon) {
        EmojiconsFragment.input(editName as EmojiconEditText, emojicon)
    }

    override fun onEmojiconBackspaceClicked(v: View) {
        EmojiconsFragment.backspace(editName as EmojiconEditText)
    }

    /**
     * Click handler from the layout; does the same as the reload button listener set in onCreate.
     */
    fun reload(v: View) {
        GetDigitando()

    }

    /**
     * The thread immediately posts its work to the UI thread, so the random picks and the Glide
     * loads all run on the main thread. Errors in picking or loading are ignored, and the fields
     * keep whatever values were assigned before the failure.
     */
    fun GetDigitando() {
        Thread {
            this@Entrar.runOnUiThread {
                try {
                    val jsonArrayNOMES = JSONArray(ListaImagemNomes.nomesListar)
                    val jsonArrayFotos = JSONArray(ListaImagemNomes.imagensListar)
                    nome = jsonArrayNOMES.optString(Random().nextInt(379 - 1))
                    imagemCarregar = LINK46 + jsonArrayFotos.optString(Random().nextInt(923 - 1))
                    imagemfundo = LINK46 + jsonArrayFotos.optString(Random().nextInt(923 - 1))
                } catch (e: Exception) {
                }
                if (nome != null) {
                    try {
                        Glide.with(applicationContext).load(imagemCarregar)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).error(
                                R.drawable.perfil
                            ).into(
                                perfilImagem!!
                            )
                        Glide.with(applicationContext).load(imagemfundo)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).into(fundo!!)

                        editName!!.setText(
                            nome!!.substring(0, 1).uppercase(Locale.ROOT) + nome!!.substring(1)
                                .lowercase(Locale.ROOT)
                        )
                    } catch (e: Exception) {
                    }
                }
            }

        }.start()

    }

    /**
     * Toggles between the emoji panel and the form: opening it hides the extra row and the
     * register button, closing it restores them, and both directions hide the keyboard.
     */
    fun emojibotao(v: View) {
        var mp: MediaPlayer? = MediaPlayer.create(this, R.raw.double_pop2)
        mp!!.start()
        mp!!.setOnCompletionListener {
            mp!!.release()
            mp = null
        }
        if (toglebuttonemojim == true) {
            frameLayout!!.visibility = View.VISIBLE
            linearLayout2!!.visibility = View.GONE
            button2!!.visibility = View.GONE
            inputMethodManager!!.hideSoftInputFromWindow(button2!!.windowToken, 0)
            toglebuttonemojim = false
        } else {
            frameLayout!!.visibility = View.GONE
            linearLayout2!!.visibility = View.VISIBLE
            button2!!.visibility = View.VISIBLE
            inputMethodManager!!.hideSoftInputFromWindow(button2!!.windowToken, 0)
            toglebuttonemojim = true
        }
    }

    /**
     * Gallery pick for the background; escolher is set before launching so the upload result is
     * stored as imagemfundo.
     */
    fun fundo2(v: View) {
        escolher = "Fotos2"
        permissaoexternalStorage()
        val intent =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        someActivityResultLauncher.launch(intent)

    }

    fun imagemPerfil2(v: View) {
        escolher = "Fotos1"
        permissaoexternalStorage()
        val intent =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        someActivityResultLauncher.launch(intent)

    }

    /**
     * Crop flow for the avatar; the cropped file is resized and uploaded in onActivityResult.
     */
    fun imagemPerfil(v: View) {
        escolher = "Fotos1"
        var mp: MediaPlayer? = MediaPlayer.create(this, R.raw.double_pop2)
        mp!!.start()
        mp!!.setOnCompletionListener {
            mp!!.release()
            mp = null
        }
        permissaoexternalStorage()
        CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).start(this);

    }


    /**
     * Crop flow for the background image; escolher "Fotos2" makes the upload result replace
     * imagemfundo.
     */
    fun fundo(v: View) {
        var mp: MediaPlayer? = MediaPlayer.create(this, R.raw.double_pop2)
        mp!!.start()
        mp!!.setOnCompletionListener {
            mp!!.release()
            mp = null
        }
        escolher = "Fotos2"
        permissaoexternalStorage()
        permissaoexternalStorage()
        CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).start(this);

    }


    override fun onPause() {
        super.onPause()

    }

    override fun onResume() {
        super.onResume()

    }


    /**
     * Request code passed with the runtime permission request.
     */
    private val MY_PERMISSIONS_REQUEST = 1
    /**
     * From Android M on, asks for camera, account and storage access together whenever any of the
     * three is missing; below M nothing is requested at runtime.
     */
    fun permissaoexternalStorage() {
        val permissoesRequeridas = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((PackageManager.PERMISSION_GRANTED
                        != checkSelfPermission(Manifest.permission.CAMERA)
                        || PackageManager.PERMISSION_GRANTED
                        != checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        || PackageManager.PERMISSION_GRANTED
                        != checkSelfPermission(Manifest.permission.GET_ACCOUNTS)
                        )
            ) {
                requestPermissions(
                    permissoesRequeridas,
                    MY_PERMISSIONS_REQUEST
                )
            }


        }
    }

    /**
     * Register button for a new email account: the email must be non-empty and contain "@", then
     * recover2 checks whether it is still free.
     */
    fun recuperarConta2(v: View) {
        var mp: MediaPlayer? = MediaPlayer.create(this, R.raw.double_pop2)
        mp!!.start()
        mp!!.setOnCompletionListener {
            mp!!.release()
            mp = null
        }
        entarComId = null
        var id = binding.novoemail.text.toString()
        // Spaces are removed from the code here.
        var codigo = binding.novasenha.text.toString().replace(" ", "")
        if (id.isEmpty()) {
            binding.novoemail.setError(getString(R.string.localv))
        } else {
            if (!id.contains("@")) {
                binding.novoemail.setError(getString(R.string.invalido))
                return
            }
            recover2(id)
        }
    }

    /**
     * Login with email and recovery code. The code is checked first: spaces are removed and at
     * least five characters must remain, so "12 345" becomes "12345" and passes. Then the email
     * must be non-empty before recover runs.
     */
    fun recuperarConta(v: View) {
        var mp: MediaPlayer? = MediaPlayer.create(this, R.raw.double_pop2)
        mp!!.start()
        mp!!.setOnCompletionListener {
            mp!!.release()
            mp = null
        }
        entarComId = null
        var id = editID!!.text.toString()
        var codigo = codigo!!.text.toString()
        codigo = codigo.replace(" ", "")
        Log.e("LEGHT", codigo.length.toString())
        if (codigo.length < 5) {
            Toast.makeText(this, getString(R.string.codigo2), Toast.LENGTH_LONG).show()
            this.codigo!!.setError(getString(R.string.codigo2))
            return
        }
        if (id.isEmpty()) {
            editID!!.setError(getString(R.string.localv))
        } else {
            recover(id)
        }
    }

    /**
     * Back first closes an open emoji panel. Otherwise it finishes when DadosBase has no email, or
     * opens PrinciapalActivityInicio when an account is stored.
     */
    override fun onBackPressed() {
        inputMethodManager!!.hideSoftInputFromWindow(editName!!.windowToken, 0)
        if (toglebuttonemojim == false) {
            frameLayout!!.visibility = View.GONE
            linearLayout2!!.visibility = View.VISIBLE
            button2!!.visibility = View.VISIBLE
            inputMethodManager!!.hideSoftInputFromWindow(button2!!.windowToken, 0)
            toglebuttonemojim = true
        } else {
            val id = DadosBase(this).myDados("email")
            if (id == null) {
                finish()
            } else {
                val l = Intent(this, PrinciapalActivityInicio::class.java)
                l.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                l.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                startActivity(l)
                finish()
            }
        }
    }

    /**
     * Scales so the longer side equals maxSize and keeps the aspect ratio. With maxSize 1000:
     * 4000x3000 gives ratio 1.333 and becomes 1000x750; 3000x4000 gives ratio 0.75 and becomes
     * 750x1000. A square takes the else branch and becomes 1000x1000, and smaller images are
     * enlarged, so 500x400 becomes 1000x800.
     */
    fun getResizedBitmap(image: Bitmap, maxSize: Int): Bitmap {
        val width = image.width
        val height = image.height
        val bitmapRatio = width.toFloat() / height.toFloat()
        var newWidth = maxSize
        var newHeight = maxSize
        if (bitmapRatio > 1) {
            newWidth = maxSize
            newHeight = (newWidth / bitmapRatio).toInt()
        } else {
            newHeight = maxSize
            newWidth = (newHeight * bitmapRatio).toInt()
        }
        return Bitmap.createScaledBitmap(
            image,
            newWidth, newHeight, true
        )
    }

    /**
     * Writes the bitmap as a quality-50 JPEG into cacheDir, named after the current time in
     * milliseconds. It returns a Uri made from the plain file path, with no scheme, which
     * onActivityResult passes on as a path string. Write errors are swallowed, so the returned
     * path may point to no file.
     */
    fun getImageUri(inImage: Bitmap): Uri {
        val folder = File("/sdcard/Download/")
        if (!folder.exists()) {
            folder.mkdir()
        }
        val nomefoto: Date = Date()

        val filesDirs = File(cacheDir, nomefoto.time.toString() + ".jpg")
        try {
            var out = FileOutputStream(filesDirs)
            inImage.compress(Bitmap.CompressFormat.JPEG, 50, out);
            out.flush()
            out.close()

        } catch (e: java.lang.Exception) {
        }

        return Uri.parse((filesDirs.toString()))
    }

    /**
     * Three result routes: crop results are decoded, resized and re-encoded before upload; gallery
     * picks are resolved to a file path and uploaded; Google sign-in results are looked up on the
     * server.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("LALALALA27", resultCode.toString())
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == RESULT_OK) {
                val resultUri = result.uri
                File(resultUri.path)
                // Decoding the full cropped image and then scaling it limits the upload to 1000
                // pixels on the longer side.
                val imageStream = this.contentResolver.openInputStream(resultUri!!)
                var bitmap = BitmapFactory.decodeStream(imageStream)
                bitmap = getResizedBitmap(bitmap!!, 1000)
                val ui = getImageUri(bitmap);
                selectedPath = ui.toString()
                // The progress dialog must be shown before uploadFile, because UploadFiles
                // dismisses it on every outcome.
                loading!!.show()
                uploadFile()
            }
        } else if (requestCode == PICK_IMAGE_REQUEST) {
            if (data == null)
                return
            try {
                // RealPathUtil turns the content Uri into a file path; any failure, including a
                // null Uri, is swallowed and no upload starts.
                val sourceUri = data.getData()!!
                selectedPath = RealPathUtil.getRealPath(this, sourceUri) // filepath
                loading!!.show()
                uploadFile()
            } catch (e: Exception) {
            }
        } else if (requestCode == RC_SIGN_IN) {
            try {
                // task.result throws when sign-in failed, and that ends in the "ERROR 255" toast.
                // revokeAccess is called right away, so the Google grant is not kept after the
                // email is read.
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                mGoogleSignInClient!!.revokeAccess()
                val s2 = task.result.email!!.toString()
                var urlUser = LINK8 + s2
                val queue = Volley.newRequestQueue(this)
                queue.add(JsonArrayRequest(
                    Request.Method.GET,
                    urlUser,
                    null,
                    { response ->
                        try {
                            val jsonArray = JSONArray(response.toString())
                            // An empty array from LINK8 means a new user: the name, photo and a
                            // default description are taken from the Google profile before the
                            // form is filled. An existing user only gets the form filled through
                            // putEmail.
                            if (jsonArray.length() == 0) {
                                Glide.with(this@Entrar.applicationContext)
                                    .load(task.result.photoUrl!!.toString())
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .error(R.drawable.perfil)
                                    .into(perfilImagem!!)
                                editName!!.setText(task.result.givenName!!.toString())
                                id = s2
                                imagemCarregar = task.result.photoUrl!!.toString()
                                descricao!!.setText(getString(R.string.paradescricao))
                                putEmail(id!!)
                            } else {
                                putEmail(s2)

                            }
                        } catch (e: Exception) {
                            Toast.makeText(this@Entrar, "ERROR USER", Toast.LENGTH_LONG).show()
                        }
                    },
                    { error ->
                        Log.e("LALALALA26", error.toString())
                    }))
            } catch (e: Exception) {

                Toast.makeText(this, "ERROR 255", Toast.LENGTH_LONG).show()
            }
        }


    }


    /**
     * Starts the background upload of selectedPath; the result is applied in
     * UploadFiles.onPostExecute.
     */
    private fun uploadFile() {
        val uploadTask = UploadFiles(selectedPath!!)
        uploadTask.execute()
    }


    /**
     * Checks LINK114 for an existing account with this email. An empty array starts account
     * creation in EntrarComIdEmail; a non-empty one means the email is taken. On a network error,
     * if the email matches the stored one, the cached "3030perfil" profile is replayed through
     * rodar.
     */
    private fun recover2(id: String) {
        inputMethodManager!!.hideSoftInputFromWindow(
            editName!!.windowToken, 0
        )
        var urlUser = "$LINK114$id"
        val queue = Volley.newRequestQueue(this)
        val stringRequest = JsonArrayRequest(
            Request.Method.GET,
            urlUser,
            null,
            { response ->
                if (response.length() == 0) {
                    EntrarComIdEmail(id)
                } else {
                    Toast.makeText(this, getString(R.string.existec), Toast.LENGTH_LONG).show()
                }
            },
            { error ->
                Log.e("LALALALA26", error.toString())
                Toast.makeText(this, "ERROR SERVER INTERNET 264", Toast.LENGTH_LONG).show()
                try {
                    Log.e("RESPONSES", "That didn't work!")
                    if (id == DadosBase(this).myDados("email")) {
                        rodar(DadosOffline().lerFile("3030perfil", this), id)
                    }

                } catch (e: java.lang.Exception) {

                }
            })

        // Ten-second timeout per attempt, with Volley's default retry count and backoff.
        stringRequest.setRetryPolicy(
            DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
        )
        queue.add(stringRequest)
    }

    /**
     * Logs in to an existing account. An empty lookup means not found. Otherwise a background
     * thread fetches the stored code and compares it with what the user typed; a match calls
     * LINK131, caches the account JSON as "3030perfil" and finishes through rodar. The
     * network-error fallback is the same as in recover2.
     */
    private fun recover(id: String) {
        inputMethodManager!!.hideSoftInputFromWindow(
            editName!!.windowToken, 0
        )
        var urlUser = LINK114 + id
        val queue = Volley.newRequestQueue(this)
        val stringRequest = JsonArrayRequest(
            Request.Method.GET,
            urlUser,
            null,
            { response ->
                if (response.length() == 0) {
                    Toast.makeText(this, getString(R.string.naoencontrado), Toast.LENGTH_LONG)
                        .show()
                } else {
                    val jsonArray = JSONArray(response.toString())
                    // the marker " azxa" is stripped from the assembled url
                    val urls = (LINK132 + " azxagthop=" + id).replace(" azxa", "")
                    Thread {
                        // The comparison uses the raw field text, while recuperarConta removed
                        // spaces only for its length check.
                        val inputCodigo = codigo!!.text.toString()
                        var mm1 = "000"
                        try {
                            val url = URL(urls)
                            mm1 = url.readBytes().toString(Charsets.UTF_8)
                        } catch (e: java.lang.Exception) {
                        }
                        Thread.sleep(2000)
                        val mm = mm1!!
                        // A match has to be exact, including case and any spaces.
                        if (inputCodigo == mm) {
                            runOnUiThread {
                                val w = WebViewPostGet()
                                val s3 = LINK131 + id
                                w.webLoad(this, s3)
                                DadosOffline().gravarFile(
                                    "3030perfil",
                                    jsonArray.toString(),
                                    this
                                )
                                rodar(jsonArray.toString(), id)
                            }

                        } else {


                            // "000" means the code request threw, and "nada" means no code exists
                            // for this account, so the user is offered a mail composer to request
                            // one. Any other mismatch is reported as a wrong code.
                            if (mm == "000") {
                                runOnUiThread {
                                    Toast.makeText(
                                        this,
                                        "Error Login",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            } else if (mm == "nada") {
                                runOnUiThread {
                                    AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK)
                                        .setTitle(getString(R.string.alerta2))
                                        .setMessage(getString(R.string.naocadas))
                                        .setCancelable(true)
                                        .setNegativeButton(getString(R.string.cancelar)) { _, _ ->
                                        }
                                        .setNeutralButton(getString(R.string.pedircodigo)) { _, _ ->
                                            val emailIntent =
                                                Intent(
                                                    Intent.ACTION_SENDTO, Uri.fromParts(
                                                        "mailto",
                                                        "support@app.example",
                                                        null
                                                    )
                                                )
                                            var corpo: String = ""
                                            corpo = "Pedir Código"
                                            emailIntent.putExtra(
                                                Intent.EXTRA_SUBJECT,
                                                corpo
                                            )
                                            startActivity(emailIntent)
                                        }.create().show()
                                }

                            } else {
                                runOnUiThread {
                                    Toast.makeText(
                                        this,
                                        getString(R.string.mycodigo2),
                                        Toast.LENGTH_LONG
                                    ).show()
                                }

                            }
                        }
                    }.start()


                }
            },
            { error ->
                Log.e("LALALALA26", error.toString())
                Toast.makeText(this, "ERROR INTERNET 9002!", Toast.LENGTH_LONG).show()
                try {
                    Log.e("RESPONSES", "That didn't work!")
                    if (id == DadosBase(this).myDados("email")) {
                        rodar(DadosOffline().lerFile("3030perfil", this), id)
                    }

                } catch (e: java.lang.Exception) {

                }
            })
        stringRequest.setRetryPolicy(
            DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
        )
        queue.add(stringRequest)

    }

    /**
     * Applies a server account record: the first element of the JSON array provides name, points,
     * photo, background and description, which are saved to every preference store. It then queues
     * the login notice and opens PrinciapalActivityInicio at once, without waiting for the notice.
     * An empty or malformed array throws before anything is saved and shows the 9003 toast.
     */
    fun rodar(dados: String, id: String) {
        try {
            val jsonArray = JSONArray(dados.toString())
            val obj = jsonArray.getJSONObject(0)
            // This local nome shadows the field, so the field is not updated here, but the saved
            // records use this value.
            val nome = obj.optString("nome")
            pontos = obj.optString("pontos")
            imagemCarregar = obj.optString("foto")
            imagemfundo = obj.optString("imagemfundo")
            paraSenha!!.salvarMensagemPreferencia(obj.optString("descricao"))
            DadosBase(this).salvarMeusDados(id, nome, imagemCarregar)
            PreferenciasSalvarDados(this).salvarMeusDados(id, nome, imagemCarregar)
            fundoImagem!!.salvarUsuarioPreferencia(imagemfundo)
            pontuar!!.salvarMensagemPreferencia(pontos)

            // The same location lookup and login notice as in EntrarComIdEmail, except that
            // failures are ignored.
            val queue = Volley.newRequestQueue(this)
            queue.add(JsonObjectRequest(
                Request.Method.GET,
                "https://ip-api.com/json",
                null,
                { response ->
                    try {
                        val jsonObject = JSONObject(response.toString())
                        var country = ""
                        var cityname = ""

                        country = jsonObject.optString("country")
                        cityname = jsonObject.optString("city")

                        val local = "<br>Country: $country<br>City: $cityname"
                        var tempo: CharSequence? = DateFormat.format(
                            "dd-MM-yyyy / hh:mm a", Date().time
                        )

                        val mensagem = JSONObject()
                        mensagem.put(
                            "mensagem",
                            this.getString(R.string.entrou)
                                    + local + "<br>Data: " + tempo
                        )
                        mensagem.put("email", id)
                        mensagem.put("foto", imagemCarregar)
                        mensagem.put("video", "")
                        mensagem.put("pontos", pontos)
                        mensagem.put("nome", nome)
                        mensagem.put("likes", "0")
                        mensagem.put("videothumbnail", "")
                        mensagem.put("mensagemcompart", "")
                        mensagem.put("audio", "")
                        mensagem.put("imagem", "")
                        mensagem.put("emaildestinatario", id)
                        mensagem.put("alerta", null)
                        mensagem.put("idgrupo", "")
                        mensagem.put("fontemensagem", "")
                        mensagem.put("corfundo", "")
                        mensagem.put("adminis", "")
                        mensagem.put("datas", tempo)
                        mensagem.put("reserva", "")
                        if (MyApplication.socketprivado != null) {
                            MyApplication.socketprivado?.emit(
                                "enviarMensagem",
                                id,
                                id,
                                mensagem.toString()
                            )
                        }
                        val msgJSON = JSONObject()
                        msgJSON.put("nome", nome)
                        msgJSON.put("mensagem", this.getString(R.string.entrou).toString())
                        msgJSON.put("imagem", imagemCarregar)
                        msgJSON.put("email", id)

                        if (MyApplication.socketprivado != null) {
                            MyApplication.socketprivado?.emit(
                                "notificar", msgJSON
                                    .toString(), id
                            )
                        }

                        val ultimamensagem =
                            this.getString(R.string.entrou).toString()
                        val data: String = "email=" +
                                id + "&imagemoutro=" + imagemCarregar + "&nomeoutro=" + nome +
                                "&alertamensagens=" + 333 +
                                "&imagem=" + "" +
                                "&visualizado=" + "Não" + "&tempo=" + tempo +
                                "&ultimamensagem=" + ultimamensagem +
                                "&emailoutro=" + id +
                                "&foto=" +
                                imagemCarregar + "&nome=" + nome
                        var urlnotificar: String =
                            LINK98

                        WebViewPostGet().Post_Get(data, urlnotificar, this)
                    } catch (e: java.lang.Exception) {
                        Log.e("MYIP", e.toString())
                        finish()
                    }
                },
                { error ->

                }))


            val l = Intent(this, PrinciapalActivityInicio::class.java)
            l.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            l.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            startActivity(l)

            finish()

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.e("TAG1", e.toString())
            Toast.makeText(this, "ERROR INTERNET 9003!", Toast.LENGTH_LONG).show()

        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Saves the profile from the form. The name must be non-empty and at least three characters
     * long. Without an id the user gets a login prompt with a password entry; with an id the
     * profile is posted through LINK96, saved locally and the main screen opens.
     */
    fun salvar(v: View) {
        inputMethodManager!!.hideSoftInputFromWindow(
            editName!!.windowToken, 0
        )
        var mp: MediaPlayer? = MediaPlayer.create(this, R.raw.double_pop2)
        mp!!.start()
        mp!!.setOnCompletionListener {
            mp!!.release()
            mp = null
        }
        val s = editName!!.text.toString().replace("( )+", "")
            .replace("\n+", "")
        if (s.isEmpty() || editName!!.length() < 3) {
            editName!!.setError(getString(R.string.alerta))
        } else {
            var tempo: CharSequence? = DateFormat.format(
                "dd-MM-yyyy / hh:mm a", Date().time
            )
            // With no stored id, the only way to save from here is the password dialog; entering
            // its exact fixed text sets id to that same text and continues like a normal save.
            if (id == null) {
                AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK)
                    .setTitle(getString(R.string.alerta2))
                    .setMessage(getString(R.string.fazerlogin))
                    .setCancelable(false)
                    .setNeutralButton("OKAY") { _, _ ->

                    }.setPositiveButton("Special Access") { _, _ ->
                        val edit = EditText(this)
                        edit.setTextColor(Color.WHITE);
                        edit.setHintTextColor(Color.GREEN);
                        edit.setHint("***")
                        edit.setInputType(2)
                        if (edit.getParent() != null) {
                            var parent = edit.getParent() as ViewGroup
                            parent.removeView(edit)
                        }
                        AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK)
                            .setTitle(getString(R.string.alerta2))
                            .setMessage("PASSWORD")
                            .setView(edit)
                            .setCancelable(false)
                            .setNegativeButton(getString(R.string.cancelar)) { _, _ ->
                            }.setNeutralButton(getString(R.string.entrar)) { _, _ ->
                                if (edit.text.toString() == "SPECIAL_ACCESS_PASSWORD") {
                                    id = "SPECIAL_ACCESS_PASSWORD"
                                    var pegarMensagem = descricao!!.text.toString()
                                    pegarMensagem = pegarMensagem.ifEmpty {
                                        "..."
                                    }
                                    paraSenha!!.salvarMensagemPreferencia(pegarMensagem)
                                    val s3 =
                                        (LINK96 + Uri.encode(s.toString()) + "&foto=" + imagemCarregar.toString()
                                                + "&visitas=" + 0 + "&descricao=" + Uri.encode(paraSenha!!.dadosUsuario["senha"].toString()) + "&email=" +
                                                id + "&pontos=" + pontos + "&status=" + "0" + "&imagemfundo=" +
                                                imagemfundo + "&tempo=" + tempo)
                                    // Spaces are turned into %20 after concatenation, as in the
                                    // other profile posts.
                                    val url = s3.replace(" ", "%20")
                                    val wm = WebViewPostGet()
                                    wm.webLoad(this, url)
                                    DadosBase(this).salvarMeusDados(id, s, imagemCarregar)
                                    PreferenciasSalvarDados(this).salvarMeusDados(id, s, imagemCarregar)
                                    fundoImagem!!.salvarUsuarioPreferencia(imagemfundo)
                                    val l = Intent(this, PrinciapalActivityInicio::class.java)
                                    l.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    l.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                                    startActivity(l)
                                    finish()
                                } else {
                                    Toast.makeText(this, "Wrong Password", Toast.LENGTH_LONG)
                                        .show()
                                }
                            }.create().show()
                    }.create().show()
            } else {
                // atualizar
                var pegarMensagem = descricao!!.text.toString()
                pegarMensagem = pegarMensagem.ifEmpty {
                    "..."
                }
                paraSenha!!.salvarMensagemPreferencia(pegarMensagem)
                // The update path builds the same query as creation, with the name taken from the
                // validated text s instead of the nome field.
                val s3 =
                    (LINK96 + Uri.encode(s.toString()) + "&foto=" + imagemCarregar.toString()
                            + "&visitas=" + 0 + "&descricao=" + Uri.encode(paraSenha!!.dadosUsuario["senha"].toString()) + "&email=" +
                            id + "&pontos=" + pontos + "&status=" + "0" + "&imagemfundo=" +
                            imagemfundo + "&tempo=" + tempo)
                val wm = WebViewPostGet()
                wm.webLoad(this, s3)
                // Both local stores are written before leaving, so onBackPressed and the next
                // onCreate see this account.
                DadosBase(this).salvarMeusDados(id, s, imagemCarregar)
                PreferenciasSalvarDados(this).salvarMeusDados(id, s, imagemCarregar)
                fundoImagem!!.salvarUsuarioPreferencia(imagemfundo)
                val l = Intent(this, PrinciapalActivityInicio::class.java)
                l.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                l.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                startActivity(l)
                finish()
            }
        }
    }


    /**
     * Uploads filePath on a background thread. doInBackground returns the link as text, or the
     * string "null" when Upload().uploadVideo returns null, and then shows an error dialog on the
     * UI thread. onPostExecute treats "null" as failure and only dismisses the progress dialog.
     */
    inner class UploadFiles(val filePath: String) : AsyncTask<Void?, Void, String>() {
        override fun onProgressUpdate(vararg progress: Void?) {

        }

        override fun doInBackground(vararg urls: Void?): String? {
            var resultadoLink = "null"
            var link = Upload().uploadVideo(filePath)
            if (link == null) {
                runOnUiThread {
                    AlertDialog.Builder(
                        this@Entrar, AlertDialog.THEME_HOLO_LIGHT
                    ).setTitle(
                        getString(R.string.alerta2)
                    ).setMessage(
                        getString(R.string.errorupload)
                    ).setCancelable(
                        false
                    ).setPositiveButton(
                        "OKAY"
                    ) { _: DialogInterface, _: Int -> }.create().show()
                }
                return resultadoLink
            } else {
                resultadoLink = link.toString()
            }
            return resultadoLink

        }

        /**
         * onPostExecute already runs on the main thread, so runOnUiThread runs its block
         * immediately. A link whose text is exactly "null" would be treated as a failure.
         */
        override fun onPostExecute(pegarReultado: String) {

            if (
                pegarReultado == "null"
            ) {
                loading!!.dismiss()
                return
            } else {
                runOnUiThread {
                    loading!!.dismiss()
                    try {
                        // escolher decides which image the new link replaces and which view
                        // reloads it; the value was set by the handler that started the pick or
                        // crop.
                        if (escolher == "Fotos1") {
                            imagemCarregar = pegarReultado
                            Log.e("FOTO", pegarReultado.toString())
                            Glide.with(application).load(imagemCarregar)
                                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                                .into(perfilImagem!!)
                        } else {
                            imagemfundo = pegarReultado
                            Log.e("FOTO", pegarReultado.toString())
                            Glide.with(application).load(imagemfundo)
                                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                                .into(fundo!!)
                        }
                    } catch (e: Exception) {
                        Toast.makeText(this@Entrar, "ERROR 758", Toast.LENGTH_LONG).show()
                    }
                }


            }

        }


    }


}
