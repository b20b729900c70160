/*
 * Drives the app's account flows under Robolectric and checks each result both on screen and on
 * the backend, which it reads through ContaNoTeste.get. Each test reaches its screen either from a
 * bare launch, where abrirEntrar follows the main screen on to Entrar, or from a user that
 * ContaNoTeste.entrarComo has already stored and signed in. Views are found by their visible text
 * or id, dialogs are answered with responder, and Hospedeiro.esperar lets queued work run between
 * steps. Each test uses its own email address, so its backend records are its own.
 */
package com.peltefen.chatanimesfans

import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.messaging.RemoteMessage
import com.peltefen.chatanimesfans.ContaNoTeste.criarConta
import com.peltefen.chatanimesfans.ContaNoTeste.entrarComo
import com.peltefen.chatanimesfans.ContaNoTeste.get
import com.peltefen.chatanimesfans.ContaNoTeste.textos
import com.peltefen.chatanimesfans.activities.BlocoNotas
import com.peltefen.chatanimesfans.otakuprincipalchat.openfire.Politica
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.PreferenciasSalvarDados
import java.net.URL
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/**
 * The account jobs, each from the launcher as a new or a signed-in
 * user, then the rules they rest on.
 */
@RunWith(RobolectricTestRunner::class)
class ContaTest {

    /**
     * Runs before every test. It registers the button sound's raw resource with ShadowMediaPlayer
     * as a 100 ms clip with no preparation delay, because the shadow rejects a data source it
     * holds no info for, and a tap that plays the sound would then fail.
     */
    @Before
    fun somDosBotoes() {
        val app = RuntimeEnvironment.getApplication()
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.double_pop2}"),
            ShadowMediaPlayer.MediaInfo(100, 0)
        )
    }

    // ---- jobs ----

    @Test
    fun cadastrarComNomeEFoto() {
        // No user is stored yet, so this is the sign-up screen reached from the launcher.
        val entrar = abrirEntrar()
        // The terms must be accepted, and their dialog confirmed, before the account fields are
        // used.
        clicar(entrar, "Concordo")
        responder(AlertDialog.BUTTON_POSITIVE)
        entrar.findViewById<EditText>(R.id.editEmojiconlogin).setText("Kaori Miyazono")

        // A known colour lets the uploaded file be checked pixel by pixel later with
        // Hospedeiro.eAFoto.
        val cor = android.graphics.Color.rgb(240, 120, 20)
        entrar.findViewById<View>(R.id.imagemPerfil).performClick()
        // Answers the photo picker and the crop step with a generated image of that colour.
        Hospedeiro.escolherERecortar(entrar, Hospedeiro.foto(cor))
        // Gives the upload time to finish before the account is created with the photo's address.
        Hospedeiro.esperar(1500)

        entrar.findViewById<EditText>(R.id.novoemail).setText("kaori@mail.example")
        clicar(entrar, "Criar conta")
        Hospedeiro.esperar(1500)
        // Confirms the dialog that appears once the account has been created.
        responder(AlertDialog.BUTTON_POSITIVE)
        Hospedeiro.esperar(500)

        // The backend record comes back as JSON text, so the fields are checked as substrings.
        val conta = get("recuperarusuarioperfil2.php?email=kaori@mail.example")
        assertTrue(conta, conta.contains("\"nome\":\"Kaori Miyazono\""))
        assertTrue(conta, conta.contains("\"foto\":\"http://media.example/files/uploads/"))
        // Pulls the stored photo URL out of the record; the !! fails the test if no photo field is
        // present.
        val foto = Regex("\"foto\":\"([^\"]+)").find(conta)!!.groupValues[1]
        assertTrue(Hospedeiro.eAFoto(Hospedeiro.baixar(foto), cor))
        // Creating the account also issues a five-digit code, which this lookup returns.
        assertTrue(get("recuperarsenha.php?gthop=kaori@mail.example").matches(Regex("\\d{5}")))
    }

    /**
     * The Google attempt fails here and leaves nothing stored. Sign-in then goes through the
     * emailed code.
     */
    @Test
    fun entrarComCodigoDoEmailOuGoogle() {
        criarConta("misa@mail.example", "Misa")
        val entrar = abrirEntrar()
        clicar(entrar, "Concordo")
        responder(AlertDialog.BUTTON_POSITIVE)

        // Google: the library's sign-in screen runs, can't reach Google here and answers so.
        entrar.findViewById<ViewGroup>(R.id.sign_in_button).getChildAt(0).performClick()
        // The Google button starts the library's screen for a result. The test launches it itself,
        // sees that it finishes at once, and hands its result back to Entrar.
        val google = shadowOf(entrar).nextStartedActivityForResult
        val login = Hospedeiro.abrir(google.intent).get()
        assertTrue(login.isFinishing)
        shadowOf(entrar).receiveResult(google.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        // A failed Google sign-in stores no email on the device.
        assertNull(DadosBase(entrar).myDados("email"))

        entrar.findViewById<EditText>(R.id.recuperarEdit).setText("misa@mail.example")
        clicar(entrar, "Esqueci meu código")
        responder(AlertDialog.BUTTON_POSITIVE)
        Hospedeiro.esperar(1000)
        // Types in the code the backend issued, read directly from the backend as a user would
        // read it from the email.
        entrar.findViewById<EditText>(R.id.codigo).setText(get("recuperarsenha.php?gthop=misa@mail.example"))
        clicar(entrar, "Entrar")
        Hospedeiro.esperar(3000)

        // seguir returns the activity that Entrar started, here the main screen.
        val inicio = Hospedeiro.seguir(entrar)!!.get()
        Hospedeiro.esperar(1500)
        assertTrue(inicio is PrinciapalActivityInicio)
        assertEquals("misa@mail.example", DadosBase(inicio).myDados("email"))
        // Both home fragments are attached by tag once the signed-in main screen is up.
        val telas = (inicio as FragmentActivity).supportFragmentManager.fragments.map { it.tag }
        assertTrue(telas.toString(), telas.containsAll(listOf("iniciofragment", "grupos")))
        assertTrue(textos(inicio.window.decorView).containsAll(listOf("Misa", "Publicações", "Perfil")))
        // After a successful sign-in the lookup answers "nada" rather than the code.
        assertEquals("nada", get("recuperarsenha.php?gthop=misa@mail.example"))
    }

    /**
     * Asking twice issues a new code. The dialog's neutral button offers an email to the
     * developers instead.
     */
    @Test
    fun pedirOuReenviarCodigo() {
        criarConta("rin@mail.example", "Rin")
        val entrar = abrirEntrar()
        entrar.findViewById<EditText>(R.id.recuperarEdit).setText("rin@mail.example")
        clicar(entrar, "Esqueci meu código")
        responder(AlertDialog.BUTTON_POSITIVE)
        Hospedeiro.esperar(1000)
        val primeiro = get("recuperarsenha.php?gthop=rin@mail.example")
        assertTrue(primeiro.matches(Regex("\\d{5}")))

        clicar(entrar, "Esqueci meu código")
        responder(AlertDialog.BUTTON_NEUTRAL)
        // The neutral choice starts an intent with a mailto: URI and requests no code.
        assertEquals("mailto", shadowOf(entrar).nextStartedActivity.data!!.scheme)
        clicar(entrar, "Esqueci meu código")
        responder(AlertDialog.BUTTON_POSITIVE)
        Hospedeiro.esperar(1000)
        val segundo = get("recuperarsenha.php?gthop=rin@mail.example")
        assertTrue(segundo.matches(Regex("\\d{5}")))
        // The second request replaces the first code with a different one.
        assertNotEquals(primeiro, segundo)
    }

    @Test
    fun definirSenhaDaConta() {
        // Editing the profile reuses the Entrar screen, reached from the main screen's drawer
        // menu.
        val entrar = editarPerfil(entrarComo("yui@mail.example", "Yui"))
        // Gives the screen time to load the account's current data from the backend.
        Hospedeiro.esperar(2500)
        assertEquals("Minha conta: yui@mail.example", entrar.findViewById<TextView>(R.id.myConta).text.toString())
        // This hint is shown while the account has no password yet.
        assertTrue(entrar.findViewById<View>(R.id.senhainfo).isShown)
        entrar.findViewById<EditText>(R.id.senhaver).setText("lua&cheia")
        entrar.findViewById<View>(R.id.salvarSenha).performClick()
        Hospedeiro.esperar(500)
        // The lookup that returns the five-digit code also returns the password saved here.
        assertEquals("lua&cheia", get("recuperarsenha.php?gthop=yui@mail.example"))
    }

    /**
     * A password already stored on the backend shows in the field, and a new one is sent as typed.
     * Reading back "eva+02&50%" unchanged shows that the +, & and % were encoded in the request
     * rather than split it into other parameters.
     */
    @Test
    fun trocarSenhaGuardaOQueFoiDigitado() {
        get("senhas.php?email=asuka@mail.example&senha=antiga")
        val entrar = editarPerfil(entrarComo("asuka@mail.example", "Asuka"))
        Hospedeiro.esperar(2500)
        val senha = entrar.findViewById<EditText>(R.id.senhaver)
        assertEquals("antiga", senha.text.toString())
        senha.setText("eva+02&50%")
        entrar.findViewById<View>(R.id.salvarSenha).performClick()
        Hospedeiro.esperar(500)
        assertEquals("eva+02&50%", get("recuperarsenha.php?gthop=asuka@mail.example"))
    }

    /**
     * A saved name and description reach both the backend and the main screen. The & in the
     * description has to survive the request, like the password's.
     */
    @Test
    fun editarPerfil() {
        val entrar = editarPerfil(entrarComo("nami@mail.example", "Nami"))
        val nome = entrar.findViewById<EditText>(R.id.editEmojiconlogin)
        assertEquals("Nami", nome.text.toString())
        nome.setText("Nami Navegadora")
        entrar.findViewById<EditText>(R.id.descricao).setText("Mapas & mares do mundo")
        clicar(entrar, "Salvar")
        Hospedeiro.esperar(500)

        val conta = get("recuperarusuarioperfil2.php?email=nami@mail.example")
        assertTrue(conta, conta.contains("\"nome\":\"Nami Navegadora\"") && conta.contains("\"descricao\":\"Mapas & mares do mundo\""))
        // Saving moves on to the main screen, which must show the new name.
        val inicio = Hospedeiro.seguir(entrar)!!.get()
        Hospedeiro.esperar(1000)
        assertTrue(textos(inicio.window.decorView).contains("Nami Navegadora"))
    }

    /**
     * The terms panel (cgu) is shown until the user agrees. The info dialog's neutral button opens
     * the policy page in a browser.
     */
    @Test
    fun aceitarTermosELerPolitica() {
        val entrar = abrirEntrar()
        assertTrue(entrar.findViewById<View>(R.id.cgu).isShown)
        entrar.findViewById<View>(R.id.infoemail).performClick()
        responder(AlertDialog.BUTTON_NEUTRAL)
        val navegador = shadowOf(entrar).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, navegador.action)
        // The page opened is exactly LINK83.
        assertEquals(LINK83, navegador.dataString)

        // A second Entrar is opened so the agreement is tested on a fresh screen.
        val outra = abrirEntrar()
        clicar(outra, "Concordo")
        responder(AlertDialog.BUTTON_POSITIVE)
        assertFalse(outra.findViewById<View>(R.id.cgu).isShown)
        // The agreement is kept across screens, so a third Entrar also starts without the panel.
        assertFalse(abrirEntrar().findViewById<View>(R.id.cgu).isShown)
    }

    /**
     * Deleting the account removes the backend record, clears the app's data and ends the process.
     */
    @Test
    fun apagarConta() {
        val inicio = entrarComo("light@mail.example", "Light")
        menu(inicio, R.id.apagar)
        responder(AlertDialog.BUTTON_POSITIVE)
        // Covers the app's delayed steps after confirming, before their effects are checked.
        Hospedeiro.esperar(3800)
        // A deleted account's lookup answers an empty JSON array.
        assertEquals("[]", get("recuperarusuarioperfil2.php?email=light@mail.example"))
        assertTrue(shadowOf(inicio.getSystemService(ActivityManager::class.java)).isApplicationUserDataCleared)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    /**
     * The drawer's exit item closes the main screen. "Sair da conta" on the profile screen signs
     * out instead.
     */
    @Test
    fun sairDaContaEDoApp() {
        val inicio = entrarComo("lelouch@mail.example", "Lelouch")
        menu(inicio, R.id.sair)
        assertTrue(inicio.isFinishing)

        val entrar = editarPerfil(entrarComo("lelouch@mail.example", "Lelouch"))
        clicar(entrar, "Sair da conta")
        responder(AlertDialog.BUTTON_POSITIVE)
        // Signing out clears app data, starts the main screen again and kills the process, all
        // from the one confirmation.
        assertTrue(shadowOf(entrar.getSystemService(ActivityManager::class.java)).isApplicationUserDataCleared)
        assertEquals(PrinciapalActivityInicio::class.java.name, shadowOf(entrar).nextStartedActivity.component!!.className)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    /**
     * The same menu item switches notifications off and then back on. The second time, its dialog
     * shows the notifa2 text.
     */
    @Test
    fun desligarELigarNotificacoes() {
        val inicio = entrarComo("hinata@mail.example", "Hinata")
        val notificacoes = shadowOf(inicio.getSystemService(android.app.NotificationManager::class.java))
        menu(inicio, R.id.desativarnoti)
        responder(AlertDialog.BUTTON_POSITIVE)
        mensagemDoNaruto()
        // While switched off, an incoming push posts no notification.
        assertEquals(0, notificacoes.allNotifications.size)

        menu(inicio, R.id.desativarnoti)
        assertEquals(inicio.getString(R.string.notifa2), shadowOf(dialogo()).message.toString())
        responder(AlertDialog.BUTTON_POSITIVE)
        mensagemDoNaruto()
        // Once switched back on, the same push posts exactly one.
        assertEquals(1, notificacoes.allNotifications.size)
    }

    /** A push as FCM delivers it to the app's messaging service. */
    private fun mensagemDoNaruto() {
        val dados = Bundle().apply {
            // The topic matches the signed-in user's address with the @ removed.
            putString("from", "/topics/hinatamail.example")
            putString("email", "naruto@mail.example"); putString("nome", "Naruto"); putString("mensagem", "Oi")
        }
        // Calls the service's handler directly, with a RemoteMessage built from the bundle.
        Robolectric.setupService(FirebaseMensagem::class.java).onMessageReceived(RemoteMessage(dados))
    }

    /**
     * A note saved in the notepad is still listed after the screen is opened again.
     */
    @Test
    fun guardarNotasPessoais() {
        val inicio = entrarComo("sakura@mail.example", "Sakura")
        menu(inicio, R.id.bloco)
        val bloco = Hospedeiro.seguir(inicio)!!.get()
        assertTrue(bloco is BlocoNotas)
        bloco.findViewById<View>(R.id.adicionar).performClick()
        bloco.findViewById<EditText>(R.id.textobloco).setText("Treinar com a Tsunade")
        bloco.findViewById<View>(R.id.salvar).performClick()

        // A fresh BlocoNotas, so the list must come from saved data and not from the first screen.
        val reaberto = Hospedeiro.abrir(Intent(inicio, BlocoNotas::class.java)).get()
        val lista = reaberto.findViewById<RecyclerView>(R.id.myRecycleView)
        // Without a measure and layout pass the RecyclerView creates no child views, and
        // getChildAt(0) would be null.
        lista.measure(0, 0); lista.layout(0, 0, 1000, 1000)
        assertEquals(1, lista.adapter!!.itemCount)
        assertTrue(textos(lista).contains("Treinar com a Tsunade"))

        // A note picked, then a new one started: there is no note to edit
        lista.getChildAt(0).performClick()
        // Picking a note shows the edit control. Starting a new note hides it again.
        assertTrue(reaberto.findViewById<View>(R.id.editar).isShown)
        reaberto.findViewById<View>(R.id.adicionar).performClick()
        assertFalse(reaberto.findViewById<View>(R.id.editar).isShown)
    }

    @Test
    fun compartilharLinkDoApp() {
        val inicio = entrarComo("usopp@mail.example", "Usopp")
        menu(inicio, R.id.compartilhar)
        // The share item starts a chooser that wraps an ACTION_SEND intent carrying the app's
        // store link.
        val escolha = shadowOf(inicio).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, escolha.action)
        val envio = escolha.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, envio.action)
        assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT)!!.contains("play.google.com/store/apps/details?id=com.peltefen.chatanimesfans"))
    }

    @Test
    fun recarregarApp() {
        val inicio = entrarComo("zoro@mail.example", "Zoro")
        menu(inicio, R.id.reload)
        val nova = Hospedeiro.seguir(inicio)!!.get()
        Hospedeiro.esperar(1000)
        // Reload starts a new instance of the main screen, not the same object, and it shows the
        // user's data again.
        assertTrue(nova is PrinciapalActivityInicio && nova !== inicio)
        assertTrue(textos(nova.window.decorView).containsAll(listOf("Zoro", "Publicações")))
    }

    // ---- rules and error paths ----

    @Test
    fun codigoErradoOuContaDesconhecidaNaoEntra() {
        criarConta("ryuk@mail.example", "Ryuk")
        val entrar = abrirEntrar()
        val email = entrar.findViewById<EditText>(R.id.recuperarEdit)
        val codigo = entrar.findViewById<EditText>(R.id.codigo)
        email.setText("ryuk@mail.example")
        codigo.setText("123")
        clicar(entrar, "Entrar")
        assertEquals(entrar.getString(R.string.codigo2), codigo.error.toString())

        // Five digits that don't match the issued code are answered with the naocadas dialog.
        codigo.setText("12345")
        clicar(entrar, "Entrar")
        Hospedeiro.esperar(3000)
        assertEquals(entrar.getString(R.string.naocadas), shadowOf(dialogo()).message.toString())

        // An address with no account is answered with the naoencontrado toast. The code field
        // still holds "12345".
        email.setText("ninguem@mail.example")
        clicar(entrar, "Entrar")
        Hospedeiro.esperar(1000)
        assertEquals(entrar.getString(R.string.naoencontrado), ShadowToast.getTextOfLatestToast())

        get("senhas.php?email=ryuk@mail.example&senha=maca-vermelha")
        email.setText("ryuk@mail.example")
        clicar(entrar, "Entrar")
        Hospedeiro.esperar(3000)
        // With a password set, the code entered no longer signs the user in. A toast appears, no
        // email is stored and no screen is started.
        assertEquals(entrar.getString(R.string.mycodigo2), ShadowToast.getTextOfLatestToast())
        assertNull(DadosBase(entrar).myDados("email"))
        assertNull(shadowOf(entrar).nextStartedActivity)
    }

    /**
     * An empty address gives localv and an address with no @ gives invalido. Neither opens the
     * confirmation dialog.
     */
    @Test
    fun emailInvalidoOuJaCadastradoNaoPedeCodigo() {
        criarConta("l@mail.example", "L")
        val entrar = abrirEntrar()
        val email = entrar.findViewById<EditText>(R.id.recuperarEdit)
        clicar(entrar, "Esqueci meu código")
        assertEquals(entrar.getString(R.string.localv), email.error.toString())
        email.setText("sem-arroba")
        clicar(entrar, "Esqueci meu código")
        assertEquals(entrar.getString(R.string.invalido), email.error.toString())
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        // Creating an account for an address that already has one shows existec and issues no
        // code.
        entrar.findViewById<EditText>(R.id.novoemail).setText("l@mail.example")
        clicar(entrar, "Criar conta")
        Hospedeiro.esperar(1000)
        assertEquals(entrar.getString(R.string.existec), ShadowToast.getTextOfLatestToast())
        assertEquals("nada", get("recuperarsenha.php?gthop=l@mail.example"))
    }

    @Test
    fun nomeCurtoOuSemContaNaoSalva() {
        val entrar = abrirEntrar()
        val nome = entrar.findViewById<EditText>(R.id.editEmojiconlogin)
        nome.setText("Al")
        clicar(entrar, "Salvar")
        assertEquals(entrar.getString(R.string.alerta), nome.error.toString())
        nome.setText("Alphonse")
        clicar(entrar, "Salvar")
        assertEquals(entrar.getString(R.string.fazerlogin), shadowOf(dialogo()).message.toString())
        assertNull(DadosBase(entrar).myDados("email"))
    }

    @Test
    fun senhaCurtaNaoESalva() {
        // A four-character password is refused with the same codigo2 message as a short code, and
        // the backend keeps no password.
        val entrar = editarPerfil(entrarComo("kirito@mail.example", "Kirito"))
        Hospedeiro.esperar(2500)
        val senha = entrar.findViewById<EditText>(R.id.senhaver)
        senha.setText("1234")
        entrar.findViewById<View>(R.id.salvarSenha).performClick()
        Hospedeiro.esperar(300)
        assertEquals(entrar.getString(R.string.codigo2), senha.error.toString())
        assertEquals("nada", get("recuperarsenha.php?gthop=kirito@mail.example"))
    }

    @Test
    fun semEmailCriaContaDoAparelho() {
        val entrar = abrirEntrar()
        entrar.findViewById<EditText>(R.id.editEmojiconlogin).setText("Chopper")
        clicar(entrar, "Entrar sem e-mail")
        Hospedeiro.esperar(1000)
        // The test expects this exact generated address.
        val email = "5a3c9e1f7b2d4c68@webapp.example"
        assertEquals(email, DadosBase(entrar).myDados("email"))
        assertTrue(get("recuperarusuarioperfil2.php?email=$email").contains("\"nome\":\"Chopper\""))
        val inicio = Hospedeiro.seguir(entrar)!!.get()
        Hospedeiro.esperar(1000)
        assertTrue(textos(inicio.window.decorView).contains("Chopper"))
    }

    private fun abrirEntrar(): Activity {
        // With no stored user, the launched main screen goes on to Entrar. The short wait lets
        // that start happen before seguir reads it.
        val inicio = Hospedeiro.abrirApp().get()
        Hospedeiro.esperar(300)
        // The !! fails the test if the main screen started nothing.
        return Hospedeiro.seguir(inicio)!!.get()
    }

    private fun editarPerfil(inicio: Activity): Activity {
        // Runs the drawer item's action without opening the drawer, then follows to the screen
        // that item starts.
        menu(inicio, R.id.editarperfil)
        return Hospedeiro.seguir(inicio)!!.get()
    }

    private fun menu(tela: Activity, item: Int) {
        // performIdentifierAction calls the item's handler directly. The wait that follows lets
        // the resulting work run.
        tela.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
        Hospedeiro.esperar(100)
    }

    private fun dialogo(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog()

    /** Taps a button of the dialog on screen; the dialog hands the tap on through the main looper. */
    private fun responder(botao: Int) {
        // The latest dialog must already be showing; the wait lets the posted click handler run.
        dialogo().getButton(botao).performClick()
        Hospedeiro.esperar(100)
    }

    private fun clicar(tela: Activity, texto: String) {
        // Only a view whose whole text matches exactly is found. The assertion names the missing
        // text when none is.
        val v = achar(tela.window.decorView, texto)
        assertNotNull("no view with text $texto", v)
        v!!.performClick()
    }

    /**
     * Depth-first search that returns the first match in child order. Unlike textos, it also
     * searches hidden views.
     */
    private fun achar(v: View, texto: String): View? = when {
        v is TextView && v.text.toString() == texto -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { achar(v.getChildAt(it), texto) }
        else -> null
    }
}

/** A user of the app in the tests of the account and share jobs (ContaTest, CompartilharTest). */
internal object ContaNoTeste {
    /**
     * Base of the backend API. criarConta strips it from LINK96, so the path is only correct if
     * LINK96 begins with this base.
     */
    private const val API = "http://chatserver.example:8080/dashboard/php/openfire/"

    /** A GET of the backend's PHP API, as the app makes them. */
    fun get(caminho: String): String = URL(API + caminho).readText()

    /** The user's record, made through the app's sign-up endpoint (LINK96). */
    fun criarConta(email: String, nome: String) {
        get(LINK96.removePrefix(API) + URLEncoder.encode(nome, "UTF-8") + "&foto=&descricao=...&email=$email")
    }

    /** A signed-in user, stored as Entrar stores it, with the app started at its main screen. */
    fun entrarComo(email: String, nome: String): Activity {
        // Creates the backend record, then stores the user in both local stores and records the
        // terms as accepted, so the launch goes straight to the signed-in main screen.
        criarConta(email, nome)
        val app: Context = RuntimeEnvironment.getApplication()
        DadosBase(app).salvarMeusDados(email, nome, "")
        PreferenciasSalvarDados(app).salvarMeusDados(email, nome, "")
        Politica(app).salvarUsuarioPreferencia("concordo")
        val inicio = Hospedeiro.abrirApp().get()
        Hospedeiro.esperar(500)
        return inicio
    }

    /** The texts on screen under v. */
    fun textos(v: View): List<String> = when {
        // Skips hidden subtrees and blank texts, so only what a user could read is listed, in
        // depth-first order.
        !v.isShown -> emptyList()
        v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() })
        v is ViewGroup -> (0 until v.childCount).flatMap { textos(v.getChildAt(it)) }
        else -> emptyList()
    }
}
