/*
 * Robolectric tests that drive the public chat screen end to end as a user would, checking results
 * both on screen and against a live backend over HTTP. Each test signs in through Sala, opens the
 * launcher, follows the drawer item to ChatPublicoMqtt, and taps real views. A second socket.io
 * client from Sala.outroUsuario plays the other user: it gathers what the app broadcasts into
 * blocking queues, which Sala.aguardar drains while running the main looper. The app keeps much of
 * its state in static fields, so antes must run before every test and depois after it, or one
 * test's messages and settings leak into the next.
 */
package com.peltefen.chatanimesfans

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.github.nkzawa.socketio.client.IO
import com.github.nkzawa.socketio.client.Socket
import com.google.android.material.navigation.NavigationView
import com.peltefen.chatanimesfans.Sala.EU
import com.peltefen.chatanimesfans.mqtt.ChatPublicoMqtt
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.PreferenciasSalvarDados
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The public chat, as a user does it from the launcher. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [NavegadorNoTeste::class])
class ChatPublicoTest {

    /**
     * Clears the static message list and Variaveis fields and sets up the media player shadow, so
     * each test starts like a fresh launch.
     */
    @Before
    fun antes() = Sala.preparar()

    /**
     * Closes the activities first and then the second-user sockets; a socket left connected would
     * feed stray broadcasts into the next test's queues.
     */
    @After
    fun depois() = Sala.fechar()

    @Test
    fun mensagemDeUmUsuarioChegaAoOutro() {
        Sala.entrar("Ana", EU)
        // The second user connects before the chat opens, so it is already subscribed when the
        // first message goes out.
        val bia = Sala.outroUsuario()
        val chat = Sala.abrirChatPublico()

        Sala.enviar(chat, "ola mundo")
        // proxima waits up to 8 s while the main looper runs; messages carrying the second user's
        // own address are filtered out before they reach this queue.
        val recebida = bia.proxima()
        assertEquals(EU, recebida.getString("email"))
        assertTrue(recebida.getString("mensagem").contains("ola mundo"))
        // The backend stores each message as Base64 of a JSON object, and historico decodes it, so
        // this proves the message was saved as well as relayed.
        assertTrue(Sala.historico("grupoprincipal2").any { it.getString("mensagem").contains("ola mundo") })

        bia.enviar("oi Ana")
        // The pause lets the socket event reach the app and the list redraw before mostra searches
        // the visible rows.
        Hospedeiro.esperar(1500)
        assertTrue(Sala.mostra(chat, "oi Ana"))
    }

    // A photo from the gallery is uploaded and sent
    @Test
    fun anexarFotoDaGaleria() {
        Sala.entrar("Ana", EU)
        val bia = Sala.outroUsuario()
        val chat = Sala.abrirChatPublico()
        // Tab 1 of the panel under the text field holds the photo, recorder, style and switch
        // controls that these tests use.
        val menu = Sala.abrirPainel(chat, 1)

        menu.findViewById<View>(R.id.takefotos2).performClick()
        // Robolectric records the pick request instead of launching it, and the test answers that
        // same intent with receiveResult.
        val pedido = shadowOf(chat).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pedido.intent.action)
        // A real file in the cache directory gives the app a file Uri it can open and upload.
        val foto = File(RuntimeEnvironment.getApplication().cacheDir, "foto.png").apply { writeBytes(Sala.PNG) }
        shadowOf(chat).receiveResult(pedido.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(foto)))
        chat.findViewById<View>(R.id.enviar).performClick()

        val imagem = bia.proxima().getString("imagem")
        assertTrue(imagem.startsWith(LINK57))
        // Downloading the returned link and comparing the bytes shows the upload kept the picture
        // unchanged.
        assertTrue(URL(imagem).readBytes().contentEquals(Sala.PNG))
    }

    // An image of the app's own collection (FromApp tab)
    @Test
    fun anexarImagemDoApp() {
        Sala.entrar("Ana", EU)
        val bia = Sala.outroUsuario()
        val chat = Sala.abrirChatPublico()
        val aba = Sala.abrirPainel(chat, 2)
        // The tab fills its grid only after it loads, so the adapter is read after a wait.
        Hospedeiro.esperar(1000)

        val grade = aba.findViewById<GridView>(R.id.myGridView)
        // getView builds a new item view from the adapter instead of taking one from the screen;
        // clicking its image selects that item for the next send.
        grade.adapter.getView(0, null, grade).findViewById<View>(R.id.myimage).performClick()
        chat.findViewById<View>(R.id.enviar).performClick()

        assertTrue(bia.proxima().getString("imagem").startsWith(LINK46))
    }

    // A GIF found with the Giphy tab's search
    @Test
    fun anexarGifPesquisado() {
        Sala.entrar("Ana", EU)
        val bia = Sala.outroUsuario()
        val chat = Sala.abrirChatPublico()
        // Tab 4 holds the search field and its results grid.
        val aba = Sala.abrirPainel(chat, 4)
        Hospedeiro.esperar(1000)

        aba.findViewById<EditText>(R.id.editEmojicon).setText("gato")
        aba.findViewById<View>(R.id.pesquisar).performClick()
        Hospedeiro.esperar(1500)
        val grade = aba.findViewById<GridView>(R.id.myGridView)
        // The search has to return exactly one item, or the next line would pick an unexpected
        // one.
        assertEquals(1, grade.adapter.count)
        grade.adapter.getView(0, null, grade).findViewById<View>(R.id.myimage).performClick()
        chat.findViewById<View>(R.id.enviar).performClick()

        // The chosen item's link travels in the imagem field unchanged.
        assertEquals("https://api.giphy.com/gifs/gato-pulando.gif", bia.proxima().getString("imagem"))
    }

    // A voice note from the chat menu's recorder
    @Test
    fun gravarMensagemDeVoz() {
        Sala.entrar("Ana", EU)
        // The permission is granted before the chat opens, so the recorder starts without waiting
        // on a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val bia = Sala.outroUsuario()
        val chat = Sala.abrirChatPublico()
        Sala.abrirPainel(chat, 1).findViewById<View>(R.id.gravar).performClick()
        // After the tap, the record control is shown and the usual start button is hidden.
        assertTrue(chat.findViewById<View>(R.id.botaopgravar).isShown)
        assertFalse(chat.findViewById<View>(R.id.button_start_recording).isShown)

        chat.findViewById<View>(R.id.botaopgravar).performClick()
        // The pause between start and stop gives the recording some length; the wait after stop
        // comes before the send.
        Hospedeiro.esperar(2500)
        chat.findViewById<View>(R.id.botaopstop).performClick()
        Hospedeiro.esperar(1000)
        chat.findViewById<View>(R.id.enviar).performClick()

        assertTrue(bia.proxima().getString("audio").startsWith("http://media.example/"))
    }

    @Test
    fun curtirMensagemEnviaAlerta() {
        Sala.entrar("Ana", EU)
        val bia = Sala.outroUsuario()
        val chat = Sala.abrirChatPublico()
        bia.enviar("curte ai")
        Hospedeiro.esperar(1500)

        // linha scrolls to the second user's row first, so the tapped like button belongs to that
        // message.
        Sala.linha(chat, "curte ai").findViewById<View>(R.id.curtida).performClick()
        // Liking posts a chat message containing "Alert!" to the room, which the second user
        // receives.
        assertTrue(bia.proxima().getString("mensagem").contains("Alert!"))
        Hospedeiro.esperar(1500)
        // The alert is also stored for the liked user's address, and its first entry carries the
        // liker's name.
        val alertas = JSONArray(Sala.get(Sala.API + "recuperaralerta.php?email=bia99"))
        assertEquals("Ana", alertas.getJSONObject(0).getString("nome"))
    }

    // Report
    @Test
    fun denunciarMensagem() {
        Sala.entrar("Ana", EU)
        val bia = Sala.outroUsuario()
        val chat = Sala.abrirChatPublico()
        bia.enviar("mensagem feia")
        Hospedeiro.esperar(1500)

        // Option 0 of the message menu is report, and the confirmation dialog's positive button
        // completes it.
        Sala.opcao(chat, "mensagem feia", 0)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Hospedeiro.esperar(1000)

        assertFalse(Sala.mostra(chat, "mensagem feia"))
        // Every report is read back; one must name the reported user and EU as the reporter, with
        // the field name spelled as the backend spells it.
        val d = JSONArray(Sala.get(Sala.API + "recuperardenuncia.php")).let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
        assertTrue(d.any { it.getString("email") == "bia99" && it.getString("denucianteid") == EU })
    }

    // Block, and what a blocked user sends afterwards is not shown
    @Test
    fun bloquearUsuarioEsconde() {
        Sala.entrar("Ana", EU)
        val bia = Sala.outroUsuario()
        val chat = Sala.abrirChatPublico()
        bia.enviar("primeira")
        Hospedeiro.esperar(1500)

        // Option 1 is block, confirmed the same way as a report.
        Sala.opcao(chat, "primeira", 1)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Hospedeiro.esperar(1000)
        bia.enviar("segunda")
        Hospedeiro.esperar(1500)

        // Both the message already shown and the one sent after the block must be missing from the
        // list.
        assertFalse(Sala.mostra(chat, "primeira") || Sala.mostra(chat, "segunda"))
        // The block list fetched for EU from LINK106 must include the second user.
        assertTrue(Sala.get(LINK106 + EU).contains("bia99"))
    }

    // Delete: an own message leaves the server, someone else's only this list
    @Test
    fun apagarMensagens() {
        Sala.entrar("Ana", EU)
        val bia = Sala.outroUsuario()
        // The second socket can send with EU's address and name, so the app treats that message as
        // the signed-in user's own.
        bia.enviar("minha antiga", email = EU, nome = "Ana")
        bia.enviar("da Bia")
        // Both messages are sent before the chat opens, so they reach the screen through the
        // history read.
        Hospedeiro.esperar(500)
        val chat = Sala.abrirChatPublico()

        // Option 2 is delete; no confirmation dialog is clicked for it.
        Sala.opcao(chat, "minha antiga", 2)
        Sala.opcao(chat, "da Bia", 2)
        Hospedeiro.esperar(1000)

        assertFalse(Sala.mostra(chat, "minha antiga") || Sala.mostra(chat, "da Bia"))
        // Only the own message leaves the stored history; the other user's stays there and
        // disappears only from the local list.
        val h = Sala.historico("grupoprincipal2").map { it.getString("mensagem") }
        assertFalse(h.contains("minha antiga"))
        assertTrue(h.contains("da Bia"))
    }

    @Test
    fun compartilharLinkDoYoutube() {
        Sala.entrar("Ana", EU)
        val app = RuntimeEnvironment.getApplication()
        val envio = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://youtu.be/abc28")
        // Limiting the query to the app's package and taking the activity whose name ends in
        // ShareInGrupos finds the share target the manifest declares.
        val alvo = app.packageManager.queryIntentActivities(envio.setPackage(app.packageName), 0)
            .first { it.activityInfo.name.endsWith("ShareInGrupos") }.activityInfo
        // The share screen opens with the text, then seguirAoChat takes the activity it starts
        // next.
        val compartilhar = Hospedeiro.abrir(Intent(envio).setClassName(alvo.packageName, alvo.name)).get()
        Sala.seguirAoChat(compartilhar)
        Hospedeiro.esperar(1000)

        // The shared id must end up in both the stores listing and the posts listing.
        assertTrue(Sala.get(Sala.API + "recuperardadosstores.php").contains("abc28"))
        assertTrue(Sala.get(Sala.API + "recuperardadosposts.php").contains("abc28"))
        assertTrue(ShadowToast.showedToast(app.getString(R.string.Compartilhadostore)))
    }

    // Font style and face, bubble and text colour, then a message carries them
    @Test
    fun personalizarOChat() {
        Sala.entrar("Ana", EU)
        val bia = Sala.outroUsuario()
        val chat = Sala.abrirChatPublico()
        val menu = Sala.abrirPainel(chat, 1)

        // Bold goes through the first radio group and the font face through the second.
        menu.findViewById<RadioGroup>(R.id.radioGrupo).check(R.id.bold)
        menu.findViewById<RadioGroup>(R.id.radioGrupo2).check(R.id.Beach)
        menu.findViewById<View>(R.id.corFundo).performClick()
        // escolherCor sets the picker opened by the tap above to red 255, green 0, blue 0, which
        // shows up as #FF0000 in corfundo.
        Sala.escolherCor(255, 0, 0)
        menu.findViewById<View>(R.id.corTexto).performClick()
        Sala.escolherCor(0, 0, 255)
        Sala.enviar(chat, "estilo")

        val m = bia.proxima()
        // The bold tag wraps the font tag, and the text colour 0, 0, 255 is written as #0000FF.
        assertEquals("<b><font color='#0000FF'>estilo</font></b>", m.getString("mensagem"))
        assertEquals("#FF0000", m.getString("corfundo"))
        // The chosen face is sent as its font path in reserva.
        assertEquals("font/beach.ttf", m.getString("reserva"))
    }

    // Images and typing switched off from the chat menu
    @Test
    fun desligarImagensEDigitando() {
        Sala.entrar("Ana", EU)
        val bia = Sala.outroUsuario()
        val chat = Sala.abrirChatPublico()
        val menu = Sala.abrirPainel(chat, 1)

        // Each tap switches its option off: profile images first, then typing notices.
        menu.findViewById<View>(R.id.imagemativar).performClick()
        menu.findViewById<View>(R.id.digitando).performClick()
        bia.enviar("com foto")
        bia.digitar("escrevendo")
        // Setting the text triggers the typing watcher; with notices off, nothing should reach the
        // second user.
        Sala.campo(chat).setText("sem aviso")
        Hospedeiro.esperar(1500)

        // The incoming row keeps its profile image view but hides it.
        assertEquals(View.GONE, Sala.linha(chat, "com foto").findViewById<View>(R.id.imagemperfil).visibility)
        assertEquals(View.GONE, chat.findViewById<View>(R.id.mDigitandoTela).visibility)
        // aguardar returns null after a full second with no notice.
        assertNull(Sala.aguardar(bia.digitando, 1000))
    }

    @Test
    fun avisoDeDigitando() {
        Sala.entrar("Ana", EU)
        val bia = Sala.outroUsuario()
        val chat = Sala.abrirChatPublico()

        Sala.campo(chat).setText("ja vou")
        // Typing sends a notice holding the sender's name and the current text of the field.
        val aviso = Sala.aguardar(bia.digitando)!!
        assertEquals("Ana", aviso.getString("nome"))
        assertEquals("ja vou", aviso.getString("mensagem"))

        // A notice from the second user makes the typing area visible with that user's name.
        bia.digitar("respondendo")
        Hospedeiro.esperar(1500)
        assertEquals(View.VISIBLE, chat.findViewById<View>(R.id.mDigitandoTela).visibility)
        assertTrue(chat.findViewById<TextView>(R.id.digitando).text.contains("Bia"))
    }

    @Test
    fun tocarMusicasDoAppNoChat() {
        Sala.entrar("Ana", EU)
        val musica = LINK57 + "tema31.mp3"
        // The GET to LINK16 places a room message whose audio field is the song's link, so the
        // chat has a track to play.
        Sala.get(LINK16 + "?email=bia99&nome=Bia&audio=" + URLEncoder.encode(musica, "UTF-8") + "&mensagem=tema")
        val chat = Sala.abrirChatPublico()

        chat.findViewById<View>(R.id.verPlayer).performClick()
        Hospedeiro.esperar(300)
        // The popup opened by verPlayer offers musicaapp, which loads the room's app songs into
        // the player.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.musicaapp, 0)
        Hospedeiro.esperar(1500)

        // Variaveis.player is set to null in preparar, so any player here was created by this tap.
        val player = Variaveis.player!!
        assertEquals(musica, player.getMediaItemAt(0).playbackProperties!!.uri.toString())
        // The same player instance must be attached to the chat's video view.
        assertEquals(player, chat.findViewById<com.google.android.exoplayer2.ui.PlayerView>(R.id.video_view2).player)
    }

    @Test
    fun falarComODesenvolvedor() {
        Sala.entrar("Ana", EU)
        val chat = Sala.abrirChatPublico()
        chat.findViewById<View>(R.id.enviarPro).performClick()
        // The tap starts a SENDTO intent whose mail address is checked through the Uri's
        // scheme-specific part.
        val email = shadowOf(chat).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("help@mail.example", email.data!!.schemeSpecificPart)
    }

    @Test
    fun mensagemVaziaNaoEEnviada() {
        Sala.entrar("Ana", EU)
        val chat = Sala.abrirChatPublico()
        // The history size is taken first, so the check below shows nothing was stored.
        val antes = Sala.historico("grupoprincipal2").size
        // Text of only spaces counts as empty: a toast appears and the history keeps its size.
        Sala.enviar(chat, "   ")
        assertEquals(chat.getString(R.string.digite_algo), ShadowToast.getTextOfLatestToast())
        assertEquals(antes, Sala.historico("grupoprincipal2").size)
    }

    @Test
    fun palavrasProibidasSaoTrocadas() {
        Sala.entrar("Ana", EU)
        val bia = Sala.outroUsuario()
        val chat = Sala.abrirChatPublico()
        // The word filter masks the word with asterisks and keeps its last letter, as the expected
        // text shows.
        Sala.enviar(chat, "que Merda")
        assertTrue(bia.proxima().getString("mensagem").contains("que ****a"))
    }

    @Test
    fun usuarioBanidoVaiParaPaginaDeBloqueio() {
        // A separate address keeps the ban away from EU's record.
        Sala.entrar("Ana", "ana12ban")
        // Setting the points through bloqueios.php comes before the chat opens; after two sends
        // the screen must start PaginaDeBloqueio.
        Sala.get(Sala.API + "bloqueios.php?email=ana12ban&pontos=50")
        val chat = Sala.abrirChatPublico()
        Sala.enviar(chat, "oi")
        Sala.enviar(chat, "oi de novo")
        assertEquals(PaginaDeBloqueio::class.java.name, shadowOf(chat).nextStartedActivity?.component?.className)
    }

    @Test
    fun aoReabrirOHistoricoNaoSeRepete() {
        Sala.entrar("Ana", EU)
        val bia = Sala.outroUsuario()
        bia.enviar("antes 1")
        bia.enviar("antes 2")
        Hospedeiro.esperar(500)
        // Opening, closing and clearing the static list stand for a user leaving and coming back.
        Sala.abrirChatPublico()
        Sala.fechar()
        ChatPublicoMqtt.listamensagens.clear()

        Sala.abrirChatPublico()
        // After the reopen each history message must appear exactly once in the list.
        assertEquals(1, ChatPublicoMqtt.listamensagens.count { it.mensagem == "antes 1" })
        assertEquals(1, ChatPublicoMqtt.listamensagens.count { it.mensagem == "antes 2" })
    }
}

/** What the public chat and group tests do as a user: sign-in state, the second user, taps, backend reads. */
internal object Sala {
    /** The signed-in user of these tests. */
    const val EU = "ana12"
    /**
     * The base of the backend scripts; callers append a script name and its query string.
     */
    const val API = "http://chatserver.example:8080/dashboard/php/openfire/"

    /** A 1x1 PNG. */
    val PNG: ByteArray = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", Base64.DEFAULT)

    /**
     * Sockets of every second user made in a test, disconnected in fechar.
     */
    private val outros = mutableListOf<Socket>()

    fun preparar() {
        // The app plays a short sound on most taps; Robolectric needs to know the clip.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(50, 0) }
        // Each test is a fresh start of the app: what the app keeps in static fields starts over.
        ChatPublicoMqtt.listamensagens.clear()
        // An empty Intent means no share is pending when the app starts.
        Variaveis.getValuesIntent = Intent()
        Variaveis.paraCurtidas = true
        // A null player lets tocarMusicasDoAppNoChat tell whether a new one was created.
        Variaveis.player = null
        Variaveis.paraSalvar2.clear()
        Variaveis.listarFragmentos.clear()
    }

    /**
     * The screens close before the sockets disconnect, so the app no longer receives anything from
     * them.
     */
    fun fechar() {
        Hospedeiro.fecharTudo()
        outros.forEach { it.disconnect() }
        outros.clear()
        // A share still pending in the static intent would be handled by the next start.
        Variaveis.getValuesIntent = Intent()
    }

    /**
     * A blocking HTTP GET on the test thread that returns the whole body as text; an error status
     * throws and fails the test.
     */
    fun get(url: String): String = URL(url).readText()

    /** The next item that arrives, while the app's main looper keeps running; null after ms. */
    fun <T> aguardar(fila: LinkedBlockingQueue<T>, ms: Long = 8000): T? {
        // Polls for 50 ms, then runs the main looper for 50 ms, so the app's callbacks keep
        // running during the wait; with ms 1000 that is about ten rounds.
        val fim = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < fim) {
            fila.poll(50, TimeUnit.MILLISECONDS)?.let { return it }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
        // Null means the time ran out; proxima's !! turns that into a test failure.
        return null
    }

    /** Signed in as Entrar leaves it: the backend record (LINK96) and both local identity stores. */
    fun entrar(nome: String, email: String) {
        get(LINK96 + URLEncoder.encode(nome, "UTF-8") + "&foto=http://media.example/perfil.png&visitas=0" +
                "&descricao=ola&email=$email&pontos=100&status=0&imagemfundo=x&tempo=1")
        // Both local stores get the same address, name and picture.
        val app = RuntimeEnvironment.getApplication()
        DadosBase(app).salvarMeusDados(email, nome, "http://media.example/perfil.png")
        PreferenciasSalvarDados(app).salvarMeusDados(email, nome, "http://media.example/perfil.png")
    }

    /** The back key on a screen, which then closes as the system closes a finished activity. */
    fun voltar(tela: Activity) {
        // After the back key the activity is closed explicitly and given time to settle.
        tela.onBackPressed()
        Hospedeiro.fechar(tela)
        Hospedeiro.esperar(300)
    }

    fun abrirInicio(): FragmentActivity {
        // get blocks until the launcher activity has started.
        val inicio = Hospedeiro.abrirApp().get()
        Hospedeiro.esperar(1000)
        return inicio as FragmentActivity
    }

    /** An item of the side drawer. */
    fun gaveta(inicio: Activity, item: Int) {
        // Performs the drawer menu item as a tap on it would.
        inicio.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
    }

    fun abrirChatPublico(): ChatPublicoMqtt {
        val inicio = abrirInicio()
        gaveta(inicio, R.id.chatpublico)
        return seguirAoChat(inicio)
    }

    fun seguirAoChat(de: Activity): ChatPublicoMqtt {
        // seguir yields the activity that the given one starts next; the cast fails if that is not
        // the public chat.
        val chat = Hospedeiro.seguir(de)!!.get() as ChatPublicoMqtt
        // The screen sets itself up 2 s after it opens, then reads the history.
        Hospedeiro.esperar(2800)
        return chat
    }

    /** Opens the panel under the text field and goes to its tab; the view of that tab. */
    fun abrirPainel(chat: ChatPublicoMqtt, aba: Int): View {
        chat.findViewById<View>(R.id.emotionsEditText).performClick()
        Hospedeiro.esperar(1500)
        val pager = chat.findViewById<ViewPager>(R.id.view_pager2)
        // Switching tabs by setting currentItem avoids swiping the pager.
        pager.currentItem = aba
        Hospedeiro.esperar(300)
        // The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" form;
        // requireView throws if the tab has no view yet.
        return chat.supportFragmentManager.findFragmentByTag("android:switcher:" + R.id.view_pager2 + ":" + aba)!!.requireView()
    }

    /** The colour picker open on screen: its sliders set, then OK. */
    fun escolherCor(r: Int, g: Int, b: Int) {
        val dialogo = ShadowDialog.getLatestDialog()
        // The sliders are gathered in tree order, and the first three are taken as red, green and
        // blue.
        val barras = todas(dialogo.window!!.decorView).filterIsInstance<SeekBar>()
        barras[0].progress = r
        barras[1].progress = g
        barras[2].progress = b
        dialogo.findViewById<View>(R.id.okColorButton).performClick()
    }

    /**
     * Depth-first list of a view and all its descendants, with the root first.
     */
    private fun todas(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { todas(v.getChildAt(it)) } else emptyList()

    /** The text field the user types in (the one the screen adds to its input row). */
    fun campo(chat: Activity): EditText {
        val caixa = chat.findViewById<ViewGroup>(R.id.commit_content_sample_edit_boxes)
        // Takes the last visible EditText among the row's direct children, which is the field the
        // screen added.
        return (0 until caixa.childCount).map { caixa.getChildAt(it) }.last { it is EditText && it.isShown } as EditText
    }

    fun enviar(chat: Activity, texto: String) {
        campo(chat).setText(texto)
        chat.findViewById<View>(R.id.enviar).performClick()
        Hospedeiro.esperar(800)
    }

    /** The row of the message list that shows this text, scrolled to as the user would. */
    fun linha(chat: Activity, texto: String): View {
        val lista = chat.findViewById<RecyclerView>(R.id.recyclerView)
        // Stored messages may carry HTML such as bold and font tags, so each is compared by its
        // rendered text; the last match is used.
        val i = ChatPublicoMqtt.listamensagens.indexOfLast { Html.fromHtml(it.mensagem).toString() == texto }
        if (i >= 0) {
            // A RecyclerView only has child views for laid-out rows, so it scrolls to the match
            // and waits before searching.
            lista.scrollToPosition(i)
            Hospedeiro.esperar(300)
        }
        // first throws when no visible row holds the text; mostra turns that into false.
        return (0 until lista.childCount).map { lista.getChildAt(it) }.first { textos(it).contains(texto) }
    }

    fun mostra(chat: Activity, texto: String): Boolean = runCatching { linha(chat, texto) }.isSuccess

    /** "Denunciar" on a message, then the option at that index (report, block, delete, cancel). */
    fun opcao(chat: Activity, texto: String, indice: Int) {
        linha(chat, texto).findViewById<View>(R.id.denunciar).performClick()
        val opcoes = ShadowAlertDialog.getLatestDialog() as AlertDialog
        // Clicks the list item at that index the same way a tap on the dialog's list would.
        opcoes.listView.performItemClick(null, indice, indice.toLong())
        Hospedeiro.esperar(300)
    }

    /** The room's history as the backend keeps it: the decoded messages. */
    fun historico(sala: String, nome: String = ""): List<JSONObject> {
        // History comes from a different host than API; nome defaults to empty.
        val a = JSONArray(get("http://webserver.example:8080/dashboard/php/openfire/recuperarmensagemgr.php?idgrupo=$sala&nome=$nome"))
        // Each entry's mensagem field is Base64 of a JSON object, decoded into that object.
        return (0 until a.length()).map { JSONObject(String(Base64.decode(a.getJSONObject(it).getString("mensagem"), Base64.DEFAULT))) }
    }

    /** Visible texts under a view. */
    fun textos(v: View): List<String> = when {
        // Hidden subtrees are skipped, so text on hidden views never counts as shown.
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { textos(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** A second user in a room: a socket.io client of the same library as the app's. */
    class Outro(val socket: Socket, val sala: String) {
        /**
         * Room messages from others, filled by the listener set up in outroUsuario.
         */
        val recebidas = LinkedBlockingQueue<JSONObject>()
        /**
         * Typing notices from others, filled the same way.
         */
        val digitando = LinkedBlockingQueue<JSONObject>()

        fun proxima(): JSONObject = Sala.aguardar(recebidas)!!

        fun enviar(texto: String, email: String = "bia99", nome: String = "Bia") {
            val m = JSONObject().put("mensagem", texto).put("email", email).put("nome", nome)
                .put("foto", "http://media.example/perfil.png").put("idgrupo", sala).put("pontos", "10")
                .put("datas", System.currentTimeMillis()).put("vampiro", "0").put("rato", "0").put("barata", "0")
            // The event carries the room name first and the message JSON as a string second.
            socket.emit("messagedetection", sala, m.toString())
            // The short pause spaces out consecutive sends.
            Thread.sleep(20)
        }

        fun digitar(texto: String) {
            val m = JSONObject().put("nome", "Bia").put("email", "bia99").put("foto", "http://media.example/perfil.png")
                .put("mensagem", texto).put("nomegrupo", "Chat Otaku")
            socket.emit("digitando", sala, m.toString())
        }
    }

    fun outroUsuario(sala: String = "otaku_animes"): Outro {
        // forceNew gives each second user its own connection instead of a shared manager.
        val s = IO.socket(LINK5, IO.Options().apply { forceNew = true })
        val outro = Outro(s, sala)
        // Room messages arrive on "grupo2" followed by the room name; this user's own address is
        // dropped, so only the app's messages are queued.
        s.on("grupo2$sala") { a ->
            val m = JSONObject(a[0].toString())
            if (m.optString("email") != "bia99") outro.recebidas.add(m)
        }
        s.on("digi$sala") { a ->
            val m = JSONObject(a[0].toString())
            if (m.optString("email") != "bia99") outro.digitando.add(m)
        }
        val pronto = LinkedBlockingQueue<Boolean>()
        // The latch queue gets a value on connect, and poll returns on connect or after 5 s,
        // whichever comes first.
        s.on(Socket.EVENT_CONNECT) { pronto.add(true) }
        s.connect()
        pronto.poll(5, TimeUnit.SECONDS)
        // Kept so fechar can disconnect it after the test.
        outros += s
        return outro
    }
}
