/*
 * Tests the group rooms screen by driving the real app under Robolectric. Each test signs in with
 * Sala.entrar and creates rooms directly on the backend with criarGrupo. It then opens the home
 * activity with abrirGrupos and works the "grupos" fragment as a user would: it types in the
 * search box through pesquisar and taps rows of its RecyclerView. Results are checked on screen
 * and, through Sala.get on LINK61, in the backend's record of a room. Sala.preparar and
 * Sala.fechar bracket every test. The NavegadorNoTeste shadow lets WebView loads reach the
 * network.
 */
package com.peltefen.chatanimesfans

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.peltefen.chatanimesfans.Sala.EU
import com.peltefen.chatanimesfans.fragmentos.Grupos
import com.peltefen.chatanimesfans.mqtt.ChatPublicoMqtt
import io.github.rockerhieu.emojicon.EmojiconEditText
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** Group rooms, the bottom bar's "grupos" tab (the tab the app opens on). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [NavegadorNoTeste::class])
class GruposTest {

    @Before
    fun antes() = Sala.preparar()

    /**
     * JUnit runs this after every test, including a failed one, so a signed-in session never
     * carries into the next test.
     */
    @After
    fun depois() = Sala.fechar()

    // Entered after leaving the public chat
    @Test
    fun procurarEEntrarNumGrupo() {
        // Ana signs in as the EU account before any screen opens, so the rooms list loads for a
        // known user.
        Sala.entrar("Ana", EU)
        val naruto = criarGrupo("Naruto Fas", "narutofas23")
        criarGrupo("One Piece", "onepiece23")
        criarGrupo("One & Two", "onetwo23")
        // A second user inside room narutofas23; bia.proxima() returns what she receives there.
        val bia = Sala.outroUsuario("narutofas23")
        val inicio = abrirGrupos()
        // Enters the public chat from the drawer and comes back, so the search below runs after
        // leaving the public chat.
        Sala.gaveta(inicio, R.id.chatpublico)
        Sala.voltar(Sala.seguirAoChat(inicio))

        // The '&' must survive the search, and the result must be only this room, not "One Piece",
        // which also starts with "One".
        pesquisar(inicio, "one & two")
        assertTrue(Sala.textos(lista(inicio)).contains("One & Two"))
        assertFalse(Sala.textos(lista(inicio)).contains("One Piece"))
        pesquisar(inicio, "naruto")
        val nomes = Sala.textos(lista(inicio))
        assertTrue(nomes.contains("Naruto Fas"))
        assertFalse(nomes.contains("One Piece"))
        // Tapping the first row joins Naruto Fas; with Ana inside, the backend's quantidade for
        // the room becomes "1".
        lista(inicio).getChildAt(0).performClick()
        val chat = Sala.seguirAoChat(inicio)
        assertEquals("1", grupo(naruto).getString("quantidade"))

        for (texto in listOf("oi grupo", "tudo bem?")) {
            Sala.enviar(chat, texto)
            assertTrue(bia.proxima().getString("mensagem").contains(texto))
            // Each message must reach Bia and be stored in the history kept under
            // outrogrupoecomentario for this room.
            assertTrue(Sala.historico("outrogrupoecomentario", "narutofas23").any { it.getString("mensagem").contains(texto) })
        }
        // Nothing sent in the group may show up in the grupoprincipal2 history.
        assertTrue(Sala.historico("grupoprincipal2").none { it.getString("mensagem").contains("oi grupo") })
        // Closing the session leaves the room; after a second of looper and network time the
        // backend count drops back to "0".
        Sala.fechar()
        Hospedeiro.esperar(1000)
        assertEquals("0", grupo(naruto).getString("quantidade"))
    }

    @Test
    fun criarGrupoAbreALoja() {
        Sala.entrar("Ana", EU)
        val inicio = abrirGrupos()
        // The add button shows a dialog; confirming it must start a VIEW intent whose id query
        // parameter names the package checked below.
        inicio.supportFragmentManager.findFragmentByTag("grupos")!!.requireView().findViewById<View>(R.id.addgrupo).performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Hospedeiro.esperar(200)

        val loja = shadowOf(inicio).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, loja.action)
        assertEquals("com.peltefen.otakuanimes", loja.data!!.getQueryParameter("id"))
    }

    @Test
    fun adminApagaGrupo() {
        // This account is the one the app treats as admin; only then does a row show its delete
        // control (compare soOAdminVeALixeira).
        Sala.entrar("Admin", "b32f9d9a887af327")
        val id = criarGrupo("Grupo Spam", "spam25")
        val inicio = abrirGrupos()
        pesquisar(inicio, "spam")

        lista(inicio).getChildAt(0).findViewById<View>(R.id.excluir).performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Hospedeiro.esperar(1000)

        // After confirming, the list holds no rows, and the LINK61 lookup for the room's id
        // answers an empty JSON array.
        assertEquals(0, lista(inicio).adapter!!.itemCount)
        assertEquals("[]", Sala.get(LINK61 + id))
    }

    @Test
    fun soOAdminVeALixeira() {
        Sala.entrar("Ana", EU)
        criarGrupo("Grupo Comum", "comum25")
        val inicio = abrirGrupos()
        pesquisar(inicio, "comum")
        assertEquals(View.GONE, lista(inicio).getChildAt(0).findViewById<View>(R.id.excluir).visibility)
    }

    @Test
    fun salaDeGrupoNaoMostraAsMensagensDoChatPublico() {
        Sala.entrar("Ana", EU)
        // Bia posts in the public chat before Ana opens it, so the message is already in the
        // chat's list when Ana enters.
        val bia = Sala.outroUsuario()
        bia.enviar("so no publico")
        criarGrupo("Sala Nova", "salanova23")
        val inicio = abrirGrupos()
        Sala.gaveta(inicio, R.id.chatpublico)
        val publico = Sala.seguirAoChat(inicio)
        assertTrue(ChatPublicoMqtt.listamensagens.any { it.mensagem == "so no publico" })
        Sala.voltar(publico)

        pesquisar(inicio, "sala nova")
        lista(inicio).getChildAt(0).performClick()
        Sala.seguirAoChat(inicio)
        // Entering a group must replace ChatPublicoMqtt.listamensagens, so the public message is
        // no longer in it.
        assertTrue(ChatPublicoMqtt.listamensagens.none { it.mensagem == "so no publico" })
    }

    /** The drawer's "grupos" opens the rooms over the home screen, whose groups tab holds another list. */
    @Test
    fun gavetaAbreOsGrupos() {
        Sala.entrar("Ana", EU)
        criarGrupo("Grupo Da Gaveta", "gaveta23")
        val inicio = abrirGrupos()
        Sala.gaveta(inicio, R.id.grupos)
        Hospedeiro.esperar(1000)
        // The drawer puts a Grupos fragment in the mqttchatFragment container, while the list
        // searched next is still the tab found by the "grupos" tag.
        assertTrue(inicio.supportFragmentManager.findFragmentById(R.id.mqttchatFragment) is Grupos)
        pesquisar(inicio, "gaveta")
        assertTrue(Sala.textos(lista(inicio)).contains("Grupo Da Gaveta"))
    }

    /** A room as the app that creates them stores it (LINK91); its id. */
    private fun criarGrupo(nome: String, nomegrupoid: String): String {
        // Only spaces and ampersands are escaped, which is enough for the names used here: "One &
        // Two" becomes One%20%26%20Two.
        val nomeNaUrl = nome.replace(" ", "%20").replace("&", "%26")
        // Creates the room through LINK91 with quantidade 0 and an empty senha, owned by another
        // email, so Ana is never its admin.
        Sala.get(LINK91 + "?email=outro&fotoadmin=x&nomegrupoid=$nomegrupoid&nome=" + nomeNaUrl +
                "&foto=http://media.example/grupo.png&senha=&quantidade=0")
        // Looks the room up by name through LINK47 and takes the first match's id, so names must
        // not repeat among the stored rooms.
        val a = JSONArray(Sala.get(LINK47 + nomeNaUrl))
        return a.getJSONObject(0).getString("id")
    }

    private fun grupo(id: String) = JSONArray(Sala.get(LINK61 + id)).getJSONObject(0)

    private fun abrirGrupos(): FragmentActivity {
        val inicio = Sala.abrirInicio()
        // Gives the groups fragment a second of looper and network time to fill its list before a
        // test reads it.
        Hospedeiro.esperar(1000)
        return inicio
    }

    /**
     * The !! fails the test at once if the home screen has not added the fragment tagged "grupos".
     */
    private fun tela(inicio: FragmentActivity) = inicio.supportFragmentManager.findFragmentByTag("grupos")!!.requireView()

    private fun lista(inicio: FragmentActivity) = tela(inicio).findViewById<RecyclerView>(R.id.myGridView)

    private fun pesquisar(inicio: FragmentActivity, texto: String) {
        tela(inicio).findViewById<EmojiconEditText>(R.id.editEmojicon).setText(texto)
        tela(inicio).findViewById<View>(R.id.pesquisar).performClick()
        // The search goes to the backend, so the list is read only after 1.5 s of looper and
        // network time.
        Hospedeiro.esperar(1500)
    }
}
