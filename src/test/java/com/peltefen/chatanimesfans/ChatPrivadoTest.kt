/*
 * Drives the app under Robolectric against the test backend, with a second socket.io client
 * playing the other user, and checks the private chat end to end. It covers messages both ways,
 * history after reopening, the conversation list, donations, shareable cards, the ban page and the
 * blocked-by warning. Each test signs a user in through Gente, opens a chat from a profile or
 * through Variaveis.getValuesIntent, then checks the screen and queries the backend's pages for
 * what was stored. The other user's socket is kept in outro so that depois can disconnect it after
 * each test.
 */
package com.peltefen.chatanimesfans

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.github.nkzawa.socketio.client.IO
import com.github.nkzawa.socketio.client.Socket
import com.peltefen.chatanimesfans.fragmentos.DoarOtacoins
import com.peltefen.chatanimesfans.fragmentos.PrivadoChatFrameLayout
import com.peltefen.chatanimesfans.fragmentos.Procurado
import com.peltefen.chatanimesfans.fragmentos.Procurado2
import com.peltefen.chatanimesfans.base.activities.DoarPontos
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Private chat and conversations, and the actions that open from a chat message. */
@RunWith(RobolectricTestRunner::class)
class ChatPrivadoTest {

    /**
     * Stays null in tests that never call outroUsuario, and depois then skips the disconnect.
     */
    private var outro: Socket? = null

    @Before
    fun antes() = Gente.preparar()

    @After
    fun depois() {
        // Disconnected before Gente.fechar so the extra client does not outlive the test.
        outro?.disconnect()
        Gente.fechar()
    }

    /** The other user, as a socket.io client of the private chat server (LINK4). */
    private fun outroUsuario(email: String, de: String): LinkedBlockingQueue<String> {
        val recebidas = LinkedBlockingQueue<String>()
        // A connection of its own (the library would otherwise share the app's).
        val s = IO.socket(LINK4, IO.Options().apply { forceNew = true })
        s.on("mensagem$email$de") { args -> recebidas.add(args[0].toString()) }
        val ligado = LinkedBlockingQueue<Boolean>()
        s.on(Socket.EVENT_CONNECT) { ligado.add(true) }
        s.connect()
        // Waits up to 10 s for the connection; on a timeout, poll returns null and the test
        // carries on.
        ligado.poll(10, TimeUnit.SECONDS)
        outro = s
        return recebidas
    }

    private fun abrirChatCom(tela: FragmentActivity, nome: String): PrivadoChatFrameLayout {
        val perfil = Gente.abrirPerfilDaLista(tela, nome)
        perfil.findViewById<View>(R.id.privado).performClick()
        // Tapping the private-chat button must close the profile screen.
        assertTrue(perfil.isFinishing)
        Gente.principal.pause().resume()
        return pronto(tela)
    }

    /** The chat on screen, once it has set itself up (it does so 2 s after it opens). */
    private fun pronto(tela: FragmentActivity): PrivadoChatFrameLayout {
        var chat: PrivadoChatFrameLayout? = null
        Gente.ate(8000) {
            // as? gives null while the container holds nothing or holds another fragment, so the
            // condition stays false.
            chat = tela.supportFragmentManager.findFragmentById(R.id.mqttchatFragment) as? PrivadoChatFrameLayout
            // The chat counts as ready once its RecyclerView has an adapter.
            chat?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter != null
        }
        // chat is non-null whenever the condition held, since an adapter can only be found on a
        // fragment that was found.
        return chat!!
    }

    /** The app started with a private chat to open, as a notification or a profile card leaves it. */
    private fun abrirChatDireto(email: String, nome: String): PrivadoChatFrameLayout {
        // Runs the preparation again, as the @Before does, so this also works after the app was
        // destroyed.
        Gente.preparar()
        // Set before the app starts, so it opens straight into the chat with this email; the nome
        // and foto extras label it.
        Variaveis.getValuesIntent = Intent().putExtra("nome", nome).putExtra("foto", "f").putExtra("privado", email)
        return pronto(Gente.abrirLogado())
    }

    private fun mensagens(chat: PrivadoChatFrameLayout): List<String> {
        val r = Gente.lista(chat.requireActivity(), R.id.recyclerView)
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, and
        // mapNotNull drops them, so only rows on screen are counted.
        return (0 until r.adapter!!.itemCount).mapNotNull { i ->
            r.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<TextView>(R.id.mensagem)?.text?.toString()
        }
    }

    @Test
    fun conversarEmPrivado() {
        val eu = Gente.entrar("Ana Privado", "ana.privado@teste.example")
        val ele = "beto.privado@teste.example"
        Gente.criar("Beto Privado", ele)
        val doBeto = outroUsuario(ele, eu)
        val tela = Gente.abrirLogado()
        val chat = abrirChatCom(tela, "Beto Privado")

        chat.requireView().findViewById<TextView>(R.id.editEmojicon).text = "oi Beto"
        chat.requireView().findViewById<View>(R.id.enviar).performClick()
        // Takes what Beto's socket received, waiting up to 10 s; if nothing came, the !! fails the
        // test.
        val recebida = JSONObject(doBeto.poll(10, TimeUnit.SECONDS)!!)
        // contains rather than equals leaves room for anything the app adds around the text; the
        // message also serves as the assertion's failure text.
        assertTrue(recebida.getString("mensagem"), recebida.getString("mensagem").contains("oi Beto"))
        assertEquals(eu, recebida.getString("email"))

        val resposta = JSONObject().put("nome", "Beto Privado").put("email", ele).put("mensagem", "oi Ana")
            .put("datas", System.currentTimeMillis().toString())
        // Beto's reply goes through the same server event, carrying his email, Ana's email and the
        // message JSON.
        outro!!.emit("enviarMensagem", ele, eu, resposta.toString())
        Hospedeiro.esperar(1500)
        // The sent message comes first and the received one second, in the order they arrived.
        assertEquals(listOf("oi Beto", "oi Ana"), mensagens(chat))

        // Both messages are kept on the server, in the pair's room, newest first.
        val historico = JSONArray(Gente.get("http://chatserver.example:8080/dashboard/php/openfire/recuperarmensagempv.php?nome=$eu$ele"))
        // The room is named by both emails joined, Ana's then Beto's, and must hold exactly the
        // two messages.
        assertEquals(2, historico.length())
        // The conversation row the sender stored (LINK98) names the last message.
        val conversas = JSONArray(Gente.get(LINK100 + ele))
        // The list is queried for Beto's email, so the row found must name Ana as the other party.
        assertEquals(eu, conversas.getJSONObject(0).getString("email"))
        assertEquals("oi Beto", conversas.getJSONObject(0).getString("ultimamensagem"))
    }

    @Test
    fun historicoFicaAoReabrirOChat() {
        val eu = Gente.entrar("Ana Historico", "ana.historico@teste.example")
        val ele = "caio.historico@teste.example"
        Gente.criar("Caio Historico", ele)
        outroUsuario(ele, eu)
        var chat = abrirChatDireto(ele, "Caio Historico")
        chat.requireView().findViewById<TextView>(R.id.editEmojicon).text = "primeira"
        chat.requireView().findViewById<View>(R.id.enviar).performClick()
        Hospedeiro.esperar(500)
        // The main screen is destroyed and the state prepared again, as after closing the app.
        Gente.principal.pause().stop().destroy()
        Gente.preparar()

        // While the app is closed, Caio answers.
        val resposta = JSONObject().put("nome", "Caio Historico").put("email", ele).put("mensagem", "resposta")
            .put("datas", System.currentTimeMillis().toString())
        outro!!.emit("enviarMensagem", ele, eu, resposta.toString())
        Hospedeiro.esperar(500)

        // The app again: the stored messages and the newer one from the server.
        chat = abrirChatDireto(ele, "Caio Historico")
        Hospedeiro.esperar(500)
        assertEquals(listOf("primeira", "resposta"), mensagens(chat))
        Gente.principal.pause().stop().destroy()

        // A new install has no stored messages: the whole history comes from the server.
        RuntimeEnvironment.getApplication().deleteDatabase("mensagens.db")
        chat = abrirChatDireto(ele, "Caio Historico")
        // The same list is expected, so the server's copy must match what was shown before.
        assertEquals(listOf("primeira", "resposta"), mensagens(chat))
    }

    /** The chat's music button offers the app's music; the chosen list plays in the app's player. */
    @Test
    fun tocarMusicasDoAppNoChatPrivado() {
        Gente.entrar("Ana Musica", "ana.musica@teste.example")
        val ele = "gil.musica@teste.example"
        Gente.criar("Gil Musica", ele)
        val musica = LINK57 + "tema37.mp3"
        // Stores, as Gil, a message carrying an audio link; the URL is encoded because it sits
        // inside another URL's query.
        Gente.get(LINK16 + "?email=$ele&nome=Gil&audio=" + java.net.URLEncoder.encode(musica, "UTF-8") + "&mensagem=tema")
        val chat = abrirChatDireto(ele, "Gil Musica")
        val botao = chat.requireView().findViewById<View>(R.id.verPlayer)
        Gente.ate(4000) { botao.visibility == View.VISIBLE }
        botao.performClick()
        // Picks the app-music item from the popup the button opened last, as if it were tapped.
        org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.musicaapp, 0)
        Hospedeiro.esperar(1500)
        // The first item queued in the app's player must be exactly the URL of the stored message.
        assertEquals(musica, Variaveis.player!!.getMediaItemAt(0).playbackProperties!!.uri.toString())
    }

    /** What the other user's app stores after sending (LINK98). */
    private fun conversaDe(de: String, nome: String, para: String, texto: String) {
        // Marks the row unread (visualizado=Não) and puts the sender in alertamensagens; tempo is
        // 1 for every row.
        Gente.post(LINK98, "email=$de&nome=$nome&foto=f&emailoutro=$para&nomeoutro=Ana&imagemoutro=f&imagem=" +
                "&ultimamensagem=$texto&tempo=1&visualizado=Não&alertamensagens=$de")
    }

    @Test
    fun listarAbrirEApagarConversas() {
        val eu = Gente.entrar("Ana Conversas", "ana.conversas@teste.example")
        val davi = "davi.conversas@teste.example"
        Gente.criar("Davi Conversas", davi)
        conversaDe(davi, "Davi Conversas", eu, "ola Ana")
        conversaDe("eva.conversas@teste.example", "Eva Conversas", eu, "bom dia")
        outroUsuario(davi, eu)
        val tela = Gente.abrirLogado()
        Gente.menu(tela, R.id.conversas)
        Hospedeiro.esperar(1000)
        // Eva's row, stored after Davi's, comes first, although both have tempo=1.
        assertEquals(listOf("Eva Conversas", "Davi Conversas"), Gente.textosDaLista(tela, R.id.recyclerView, R.id.nome))

        // A new message from Davi: his app stores the row and notifies; the list reloads.
        conversaDe(davi, "Davi Conversas", eu, "tudo bem?")
        // The notify event carries the message JSON and Ana's email; the next line then checks for
        // Davi's row at the top.
        outro!!.emit("notificar", JSONObject().put("nome", "Davi Conversas").put("mensagem", "tudo bem?").toString(), eu)
        Gente.ate { Gente.textosDaLista(tela, R.id.recyclerView, R.id.nome).firstOrNull() == "Davi Conversas" }
        assertEquals(listOf("Davi Conversas", "Eva Conversas"), Gente.textosDaLista(tela, R.id.recyclerView, R.id.nome))
        // The row's online field shows the last message text.
        assertEquals("tudo bem?", Gente.textosDaLista(tela, R.id.recyclerView, R.id.online)[0])

        // Row 1 is Eva's; the positive button confirms the deletion.
        Gente.linha(tela, R.id.recyclerView, 1).findViewById<View>(R.id.lixeira).performClick()
        Gente.botao(DialogInterface.BUTTON_POSITIVE)
        Hospedeiro.esperar(800)
        // Only Davi's row remains on the server for Ana.
        val restantes = JSONArray(Gente.get(LINK100 + eu))
        assertEquals(1, restantes.length())
        assertEquals(davi, restantes.getJSONObject(0).getString("email"))

        Gente.linha(tela, R.id.recyclerView, 0).performClick()
        // The chat fragment's tag is "mychatpri" followed by the other user's email.
        assertEquals("mychatpri$davi", pronto(tela).tag)
        // Opening the row marks it as seen on the server.
        assertEquals("Visualizado", JSONArray(Gente.get(LINK100 + eu)).getJSONObject(0).getString("visualizado"))
    }

    /**
     * Ana's chat with the other user open, a message of theirs on screen, and the actions on them
     * opened by tapping their name: donate otacoins, donate points, wanted card, attack card,
     * add friend.
     */
    private fun opcoesDoOutro(eu: String, ele: String, nome: String): FragmentActivity {
        outroUsuario(ele, eu)
        val chat = abrirChatDireto(ele, nome)
        val oi = JSONObject().put("nome", nome).put("email", ele).put("foto", "http://media.example/outro.png")
            .put("mensagem", "oi").put("datas", System.currentTimeMillis().toString())
        // The other user's message puts a row with their name on screen to tap.
        outro!!.emit("enviarMensagem", ele, eu, oi.toString())
        Hospedeiro.esperar(1000)
        // Tapping the name in row 0 opens the list of actions that escolher picks from.
        Gente.linha(chat.requireActivity(), R.id.recyclerView, 0).findViewById<View>(R.id.nome).performClick()
        Hospedeiro.esperar(300)
        return chat.requireActivity()
    }

    private fun escolher(item: Int) {
        // Picks by index from the latest dialog; as these tests use them, 0 is otacoins, 1 points,
        // 2 the wanted card and 3 the attack card.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item)
        Hospedeiro.esperar(1500)
    }

    /** The share sheet the app opened last (other starts, such as permission requests, are passed over). */
    private fun partilha(tela: Activity): Intent? =
        generateSequence { shadowOf(tela).nextStartedActivity }.lastOrNull { it.action == Intent.ACTION_CHOOSER }

    /**
     * An empty array means no wallet row, which reads as "0", the value for a user who never
     * received otacoins.
     */
    private fun carteira(email: String): String =
        JSONArray(Gente.get(LINK19 + email)).optJSONObject(0)?.getString("otacoins") ?: "0"

    @Test
    fun doarOtacoins() {
        val eu = Gente.entrar("Ana Doa", "ana.doa@teste.example")
        val ele = "gui.doa@teste.example"
        Gente.criar("Gui Doa", ele)
        // Gives Ana 3000 otacoins on the server before the chat opens.
        Gente.get(LINK20 + eu + "&otacoins=3000")
        val tela = opcoesDoOutro(eu, ele, "Gui Doa")
        escolher(0)
        val cartao = tela.supportFragmentManager.findFragmentByTag("cards") as DoarOtacoins
        val v = cartao.requireView()
        assertEquals("Gui Doa", v.findViewById<TextView>(R.id.nome2).text.toString())
        v.findViewById<TextView>(R.id.editdoar).text = "700"
        v.findViewById<View>(R.id.salvar).performClick()
        Gente.botao(DialogInterface.BUTTON_POSITIVE)
        Hospedeiro.esperar(800)
        // 3000 - 700 leaves 2300 for Ana, and Gui, who had no wallet, now has 700.
        assertEquals("2300", carteira(eu))
        assertEquals("700", carteira(ele))
        // The card's picture goes to the share sheet.
        assertTrue(partilha(tela) != null)
    }

    private fun pontos(email: String): String =
        JSONArray(Gente.get(LINK8 + email)).getJSONObject(0).getString("pontos")

    @Test
    fun doarPontos() {
        val eu = Gente.entrar("Ana Pontos", "ana.pontos@teste.example", pontos = 900)
        val ele = "hel.pontos@teste.example"
        Gente.criar("Hel Pontos", ele, pontos = 10)
        val tela = opcoesDoOutro(eu, ele, "Hel Pontos")
        escolher(1)
        val v = (tela.supportFragmentManager.findFragmentByTag("cards") as DoarPontos).requireView()
        v.findViewById<TextView>(R.id.editdoar).text = "300"
        v.findViewById<View>(R.id.salvar).performClick()
        Gente.botao(DialogInterface.BUTTON_POSITIVE)
        Hospedeiro.esperar(800)
        // 900 - 300 = 600 for Ana, and 10 + 300 = 310 for Hel.
        assertEquals("600", pontos(eu))
        assertEquals("310", pontos(ele))
    }

    @Test
    fun cartoesDeProcuradoEAtaque() {
        val eu = Gente.entrar("Ana Cartaz", "ana.cartaz@teste.example")
        val ele = "ian.cartaz@teste.example"
        Gente.criar("Ian Cartaz", ele)
        val tela = opcoesDoOutro(eu, ele, "Ian Cartaz")
        escolher(2)
        var v = (tela.supportFragmentManager.findFragmentByTag("cards") as Procurado).requireView()
        assertEquals("Ian Cartaz", v.findViewById<TextView>(R.id.nome1).text.toString())
        v.findViewById<View>(R.id.salvar).performClick()
        // The chooser wraps the share intent in EXTRA_INTENT, and that intent's type must be an
        // image.
        val enviar = partilha(tela)!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/*", enviar.type)

        // Leaving the card returns to the chat, which is waited for again before the name is
        // tapped.
        tela.supportFragmentManager.popBackStackImmediate()
        pronto(tela)
        Gente.linha(tela, R.id.recyclerView, 0).findViewById<View>(R.id.nome).performClick()
        escolher(3)
        v = (tela.supportFragmentManager.findFragmentByTag("cards") as Procurado2).requireView()
        // Picking the second template must put the other user's name on the card.
        v.findViewById<View>(R.id.moldelo2).performClick()
        Hospedeiro.esperar(300)
        assertEquals("Ian Cartaz", v.findViewById<TextView>(R.id.nome2).text.toString())
        v.findViewById<View>(R.id.salvar).performClick()
        // Each partilha call drains the recorded starts, so this finds only the share sheet opened
        // after the first card was left.
        assertTrue(partilha(tela) != null)
    }

    @Test
    fun doarMaisDoQueTemERecusado() {
        val eu = Gente.entrar("Ana Pouco", "ana.pouco@teste.example", pontos = 50)
        val ele = "joao.pouco@teste.example"
        Gente.criar("Joao Pouco", ele)
        Gente.get(LINK20 + eu + "&otacoins=400")
        val tela = opcoesDoOutro(eu, ele, "Joao Pouco")
        escolher(0)
        val v = (tela.supportFragmentManager.findFragmentByTag("cards") as DoarOtacoins).requireView()
        // 401 is one more than Ana's 400 otacoins, so the app must refuse with the R.string.insuf2
        // dialog.
        v.findViewById<TextView>(R.id.editdoar).text = "401"
        v.findViewById<View>(R.id.salvar).performClick()
        assertEquals(tela.getString(R.string.insuf2), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        Gente.botao(DialogInterface.BUTTON_NEGATIVE)
        Hospedeiro.esperar(500)
        assertEquals("400", carteira(eu))
        // Cancelling leaves both balances as they were: 400 for Ana and no wallet row for Joao.
        assertEquals("0", carteira(ele))
    }

    private fun enviar(chat: PrivadoChatFrameLayout, texto: String) {
        chat.requireView().findViewById<TextView>(R.id.editEmojicon).text = texto
        chat.requireView().findViewById<View>(R.id.enviar).performClick()
        Hospedeiro.esperar(800)
    }

    /**
     * Searches the view tree depth-first and returns the first Button whose text matches exactly,
     * or null.
     */
    private fun botaoComTexto(v: View, texto: String): View? = when {
        v is android.widget.Button && v.text.toString() == texto -> v
        v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { botaoComTexto(v.getChildAt(it), texto) }
        else -> null
    }

    /** Ana, banned from the chats at a price of 500 otacoins, sends twice: the second send shows the ban page. */
    private fun paginaDeBloqueio(eu: String, ele: String, otacoins: Int): Activity {
        // Sets the ban at 500 and gives Ana the chosen otacoins, both on the server, before the
        // chat opens.
        Gente.get(LINK18 + eu + "&pontos=500")
        Gente.get(LINK20 + eu + "&otacoins=$otacoins")
        outroUsuario(ele, eu)
        val chat = abrirChatDireto(ele, "Kai Bloqueio")
        enviar(chat, "primeira")
        enviar(chat, "segunda")
        val pagina = Hospedeiro.seguir(chat.requireActivity())!!.get()
        assertTrue(pagina is PaginaDeBloqueio)
        Hospedeiro.esperar(800)
        return pagina
    }

    @Test
    fun pagarOtacoinsParaSairDoBloqueio() {
        val eu = Gente.entrar("Ana Banida", "ana.banida@teste.example")
        val pagina = paginaDeBloqueio(eu, "kai.bloqueio@teste.example", 800)
        botaoComTexto(pagina.window.decorView, "Desbloquear")!!.performClick()
        Hospedeiro.esperar(800)
        // An empty array from LINK24 means the ban row is gone.
        assertEquals("[]", Gente.get(LINK24 + eu))
        // 800 - 500 = 300 left after paying.
        assertEquals("300", carteira(eu))
        assertTrue(pagina.isFinishing)
        assertEquals(PrinciapalActivityInicio::class.java.name, shadowOf(pagina).nextStartedActivity.component!!.className)
    }

    @Test
    fun semOtacoinsSuficientesOBloqueioFica() {
        val eu = Gente.entrar("Ana Sem Saldo", "ana.semsaldo@teste.example")
        val pagina = paginaDeBloqueio(eu, "kai.semsaldo@teste.example", 499)
        botaoComTexto(pagina.window.decorView, "Desbloquear")!!.performClick()
        Hospedeiro.esperar(500)
        assertEquals(pagina.getString(R.string.pontossuficiente), ShadowToast.getTextOfLatestToast())
        // 499 is one short of 500, so the ban row stays and the balance is untouched.
        assertEquals(1, JSONArray(Gente.get(LINK24 + eu)).length())
        assertEquals("499", carteira(eu))
        assertTrue(!pagina.isFinishing)
        // The way to earn more: the wallet, with its balance, and from there the earning screen.
        botaoComTexto(pagina.window.decorView, "Ganhar Otacoins")!!.performClick()
        val carteira = Hospedeiro.seguir(pagina)!!.get()
        assertTrue(carteira is Carteira)
        Gente.ate { carteira.findViewById<TextView>(R.id.saldoCarteiraTela).text.toString() == "499 OTACOINS" }
        assertEquals("499 OTACOINS", carteira.findViewById<TextView>(R.id.saldoCarteiraTela).text.toString())
        carteira.findViewById<View>(R.id.ganharCarteiraTela).performClick()
        assertEquals(GanharPontos::class.java.name, shadowOf(carteira).nextStartedActivity.component!!.className)
    }

    @Test
    fun avisoAoAbrirChatComQuemMeBloqueou() {
        val eu = Gente.entrar("Ana Avisada", "ana.avisada@teste.example")
        val ela = "lia.bloqueia@teste.example"
        Gente.criar("Lia Bloqueia", ela)
        // Sending Lia's email as email and Ana's as emailoutro records that Lia blocked Ana, and
        // the chat must warn about this when it opens.
        Gente.get(LINK105 + "email=$ela&emailoutro=$eu&nome=Ana&foto=f")
        val chat = abrirChatDireto(ela, "Lia Bloqueia")
        assertEquals(chat.getString(R.string.tela_bloqueou_voce),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }
}
