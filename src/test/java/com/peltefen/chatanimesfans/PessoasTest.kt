/*
 * Robolectric tests of finding other users and acting on them. They cover the online list and its
 * name search, the profile card, friends, blocks and reports, and the card opened from a comment's
 * author. Each test signs in with Gente.entrar and creates the other accounts with Gente.criar. It
 * then opens the app and walks to the screen through Gente's drawer, dialog, popup and list
 * helpers. Results are checked in the views and in the server's JSON read back over HTTP. Gente,
 * declared here and also used by the profile tests, keeps the opened activity controller in
 * principal so that fechar can tear it down.
 */
package com.peltefen.chatanimesfans

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.github.nkzawa.socketio.client.IO
import com.google.android.material.navigation.NavigationView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.peltefen.chatanimesfans.activities.BloquearUsers
import com.peltefen.chatanimesfans.fragmentos.ChatParaComentarios
import com.peltefen.chatanimesfans.activities.UsuariosBlock
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.PreferenciasSalvarDados
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.util.ReflectionHelpers
import java.net.URL

/** Users: find people, profile cards, friends, blocks and reports. */
@RunWith(RobolectricTestRunner::class)
class PessoasTest {

    /**
     * Gives every test the static state of a fresh process.
     */
    @Before
    fun antes() = Gente.preparar()

    /**
     * Destroys whatever screen the test left open.
     */
    @After
    fun depois() = Gente.fechar()

    @Test
    fun acharPessoasOnlineEPesquisarPorNome() {
        Gente.entrar("Ana Achar", "ana.achar@teste.example")
        // Bruno and Carla exist only on the server. Only Ana is also signed in locally.
        Gente.criar("Bruno Achar", "bruno.achar@teste.example")
        Gente.criar("Carla Achar", "carla.achar@teste.example")
        val tela = Gente.abrirLogado()
        // Opens the online list from the drawer. Its rows put each user's name in R.id.nome3.
        Gente.menu(tela, R.id.online)
        Hospedeiro.esperar(1500)
        val nomes = Gente.textosDaLista(tela, R.id.recyclerView, R.id.nome3)
        assertTrue(nomes.toString(), nomes.contains("Bruno Achar") && nomes.contains("Carla Achar"))
        // The signed-in account must not appear among the people found.
        assertTrue("own account is left out", !nomes.contains("Ana Achar"))

        // The search box is R.id.editEmojicon. A lowercase partial name still has to find "Carla
        // Achar", so the search must ignore case and match only part of the name.
        tela.findViewById<TextView>(R.id.editEmojicon).text = "carla ach"
        tela.findViewById<View>(R.id.pesquisar).performClick()
        Hospedeiro.esperar(1500)
        val achados = Gente.textosDaLista(tela, R.id.recyclerView, R.id.nome3)
        assertTrue(achados.toString(), achados.contains("Carla Achar") && !achados.contains("Bruno Achar"))
    }

    @Test
    fun verOCartaoDePerfilDeOutroUsuario() {
        Gente.entrar("Ana Cartao", "ana.cartao@teste.example")
        Gente.criar("Davi Cartao", "davi.cartao@teste.example")
        val tela = Gente.abrirLogado()
        // Taps the user's row in the online list and returns the activity that the tap started.
        val perfil = Gente.abrirPerfilDaLista(tela, "Davi Cartao")
        assertTrue(perfil is PerfilDialogo)
        assertEquals("Davi Cartao", perfil.findViewById<TextView>(R.id.nome).text.toString())
        // The card reads the user it shows from the "email" extra of its intent.
        assertEquals("davi.cartao@teste.example", perfil.intent.getStringExtra("email"))
    }

    @Test
    fun adicionarAmigoPeloCartao() {
        val eu = Gente.entrar("Ana Amiga", "ana.amiga@teste.example")
        Gente.criar("Edu Amigo", "edu.amigo@teste.example")
        val tela = Gente.abrirLogado()
        val perfil = Gente.abrirPerfilDaLista(tela, "Edu Amigo")
        // Adding a friend asks for confirmation first, and only the positive button sends the
        // request.
        perfil.findViewById<View>(R.id.addamigos).performClick()
        Gente.botao(DialogInterface.BUTTON_POSITIVE)
        Hospedeiro.esperar(800)
        // The server returns this user's friends as a JSON array. The friend's email is in
        // emailoutro and the friend's name is stored with it.
        val amigos = JSONArray(Gente.get(LINK71 + eu))
        assertEquals(1, amigos.length())
        assertEquals("edu.amigo@teste.example", amigos.getJSONObject(0).getString("emailoutro"))
        assertEquals("Edu Amigo", amigos.getJSONObject(0).getString("nome"))
        // Once the friend is added, the card hides its add button.
        assertEquals(View.GONE, perfil.findViewById<View>(R.id.addamigos).visibility)
    }

    @Test
    fun verEDesfazerAmizadesNaListaDeAmigos() {
        val eu = Gente.entrar("Ana Lista", "ana.lista@teste.example")
        Gente.criar("Fabi Lista", "fabi.lista@teste.example")
        // The friendship is created directly on the server, from eu to Fabi, so the list screen
        // has a row without going through the card.
        Gente.post(LINK9, "nome=Fabi Lista&foto=f&email=$eu&emailoutro=fabi.lista@teste.example")
        val tela = Gente.abrirLogado()
        Gente.menu(tela, R.id.amigos)
        val amigos = Hospedeiro.seguir(tela)!!.get()
        assertTrue(amigos is Amigos)
        Hospedeiro.esperar(800)
        assertEquals(listOf("Fabi Lista"), Gente.textosDaLista(amigos, R.id.listaUsuariosTela))
        // The row's action button undoes the friendship, and the server must then return an empty
        // array.
        Gente.linha(amigos, R.id.listaUsuariosTela, 0).findViewById<View>(R.id.acaoUsuarioTela).performClick()
        Hospedeiro.esperar(800)
        assertEquals("[]", Gente.get(LINK71 + eu))
    }

    @Test
    fun bloquearUsuarioPeloCartao() {
        val eu = Gente.entrar("Ana Bloqueia", "ana.bloqueia@teste.example")
        Gente.criar("Gil Bloqueado", "gil.bloqueado@teste.example")
        val tela = Gente.abrirLogado()
        val perfil = Gente.abrirPerfilDaLista(tela, "Gil Bloqueado")
        // paramenu opens the card's popup menu, and Gente.popup acts on the latest popup shown.
        perfil.findViewById<View>(R.id.paramenu).performClick()
        Gente.popup(R.id.block)
        // Blocking closes the card straight away, before the server write is checked.
        assertTrue(perfil.isFinishing)
        Hospedeiro.esperar(800)
        // The server's block list for this user holds the blocked email in emailoutro.
        val bloqueios = JSONArray(Gente.get(LINK106 + eu))
        assertEquals("gil.bloqueado@teste.example", bloqueios.getJSONObject(0).getString("emailoutro"))
        // Back on the list, which reloads without the blocked user.
        Gente.principal.pause().resume()
        Hospedeiro.esperar(1500)
        assertTrue(!Gente.textosDaLista(tela, R.id.recyclerView, R.id.nome3).contains("Gil Bloqueado"))
    }

    @Test
    fun verEDesbloquearUsuariosBloqueados() {
        val eu = Gente.entrar("Ana Desbloqueia", "ana.desbloqueia@teste.example")
        Gente.criar("Hugo Bloqueado", "hugo.bloqueado@teste.example")
        // Blocked on another install: the app takes the server's list in when it starts.
        Gente.get(LINK105 + "email=$eu&emailoutro=hugo.bloqueado@teste.example&nome=Hugo%20Bloqueado&foto=f")
        // Called by hand with the application context, so the local list is already filled when
        // UsuariosBlock reads it. That is why no wait comes before its rows are read.
        BloquearUsers().atualizarBloqueios(RuntimeEnvironment.getApplication())
        val tela = Gente.abrirLogado()
        Gente.menu(tela, R.id.usuariosb)
        val bloqueados = Hospedeiro.seguir(tela)!!.get()
        assertTrue(bloqueados is UsuariosBlock)
        assertEquals(listOf("Hugo Bloqueado"), Gente.textosDaLista(bloqueados, R.id.listaUsuariosTela))
        // The row's action button unblocks the user. This empties both the server's list and the
        // adapter on the screen.
        Gente.linha(bloqueados, R.id.listaUsuariosTela, 0).findViewById<View>(R.id.acaoUsuarioTela).performClick()
        Hospedeiro.esperar(800)
        assertEquals("[]", Gente.get(LINK106 + eu))
        assertEquals(0, Gente.lista(bloqueados, R.id.listaUsuariosTela).adapter!!.itemCount)
    }

    @Test
    fun denunciarUsuarioPeloCartao() {
        val eu = Gente.entrar("Ana Denuncia", "ana.denuncia@teste.example")
        Gente.criar("Ivo Denunciado", "ivo.denunciado@teste.example")
        val tela = Gente.abrirLogado()
        val perfil = Gente.abrirPerfilDaLista(tela, "Ivo Denunciado")
        perfil.findViewById<View>(R.id.paramenu).performClick()
        Gente.popup(R.id.denunciaruser)
        // The report reason that goes to the server needs one more confirmation.
        Gente.botao(DialogInterface.BUTTON_POSITIVE)
        Hospedeiro.esperar(800)
        // This list holds every report, so the one about Ivo is picked out by the reported email.
        val denuncias = JSONArray(Gente.get(LINK17))
        val d = (0 until denuncias.length()).map { denuncias.getJSONObject(it) }
            .first { it.getString("email") == "ivo.denunciado@teste.example" }
        // The reporter's email is stored in the field spelled denucianteid.
        assertEquals(eu, d.getString("denucianteid"))
        // The mensagem field is base64. Here it decodes to the reported user's name.
        assertEquals("Ivo Denunciado", String(android.util.Base64.decode(d.getString("mensagem"), 0)))
        // The other reasons go by mail.
        perfil.findViewById<View>(R.id.paramenu).performClick()
        Gente.popup(R.id.conteudo)
        // The mail is started from the card activity, so its queue is the one read.
        val mail = shadowOf(perfil).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
    }

    @Test
    fun verOCartaoDoAutorDeUmComentario() {
        val eu = Gente.entrar("Ana Comenta", "ana.comenta@teste.example")
        val rui = "rui.comenta@teste.example"
        Gente.criar("Rui Comenta", rui)
        Gente.post(LINK16, "email=$rui&nome=Rui Comenta&foto=f&mensagem=Post do Rui&status=aprovado")
        // The post's id is read back from the server, because the comment room is named after it.
        val id = JSONArray(Gente.get(LINK55 + rui)).getJSONObject(0).getInt("id")
        // Rui's comment on his post, as his app sends it.
        val s = IO.socket(LINK4, IO.Options().apply { forceNew = true })
        s.connect()
        // The post id is sent twice. The server keeps the history under a room name made of the id
        // written twice, which is the name the query below uses.
        s.emit("enviarMensagem", "$id", "$id", JSONObject().put("nome", "Rui Comenta").put("email", rui)
            .put("foto", "http://media.example/rui.png").put("mensagem", "meu comentario").put("datas", System.currentTimeMillis()).toString())
        val sala = "http://chatserver.example:8080/dashboard/php/openfire/recuperarmensagempv.php?nome=$id$id"
        // Waits until the server holds exactly this one comment before the app opens. Gente.ate
        // does not fail by itself when time runs out.
        Gente.ate { JSONArray(Gente.get(sala)).length() == 1 }
        s.close()

        val tela = Gente.abrirLogado()
        tela.supportFragmentManager.findFragmentByTag("iniciofragment")!!.requireView()
            .findViewById<BottomNavigationView>(R.id.customBottomBar).selectedItemId = R.id.posts
        // The feed fills asynchronously. Each pass lays the list out again and looks among its
        // rows for the post's text, and post stays null until that text appears.
        var post: View? = null
        Gente.ate {
            val r = tela.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.adapter != null }
            post = r?.let { Gente.lista(tela, R.id.recyclerView) }?.let { (0 until it.childCount).map { i -> it.getChildAt(i) } }
                ?.firstOrNull { it.findViewById<TextView>(R.id.textoDaLinha)?.text?.contains("Post do Rui") == true }
            post != null
        }
        // The comments fragment is added after this tap, so it can only be looked up afterwards.
        post!!.findViewById<View>(R.id.paraverComentarios).performClick()
        var comentarios: ChatParaComentarios? = null
        Gente.ate {
            // The fragment is looked up again by its container id on every pass. The wait ends
            // when its list holds the one comment.
            comentarios = tela.supportFragmentManager.findFragmentById(R.id.comentariosfFragment) as? ChatParaComentarios
            comentarios?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 1
        }
        // This overload always looks in the R.id.recyclerView inside the view it is given.
        val linha = Gente.linha(comentarios!!.requireView(), 0)
        // Tapping the author's picture opens PerfilDialogo2, not the PerfilDialogo that the online
        // list opens.
        linha.findViewById<View>(R.id.imagemperfil).performClick()
        val perfil = Hospedeiro.seguir(tela)!!.get()
        assertTrue(perfil is PerfilDialogo2)
        Hospedeiro.esperar(300)
        assertEquals("Rui Comenta", perfil.findViewById<TextView>(R.id.nome).text.toString())
        // Adding a friend from this card must reach the same friend list on the server as adding
        // from the other card.
        perfil.findViewById<View>(R.id.addamigos).performClick()
        Gente.botao(DialogInterface.BUTTON_POSITIVE)
        Hospedeiro.esperar(800)
        assertEquals(rui, JSONArray(Gente.get(LINK71 + eu)).getJSONObject(0).getString("emailoutro"))
    }
}

/** What the people, private chat and profile tests do as a user: sign-in state, backend records over HTTP, taps. */
internal object Gente {

    /** A fresh start of the app's process: its static state as a new process has it. */
    fun preparar() {
        // The app plays a short sound on most taps; Robolectric needs to know the clip.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(50, 0) }
        // These static holders outlive activities. A new process would start with them empty, so
        // they are reset here.
        Variaveis.paraSalvar2 = Bundle(); Variaveis.paraSalvar6 = Bundle(); Variaveis.paraSalvar7 = Bundle()
        // myBoolean and myIntent are asserted with !!, so preparar fails if either of them was
        // ever set to null.
        Variaveis.listarFragmentos.clear(); Variaveis.myBoolean!!.clear(); Variaveis.myIntent!!.clear()
        Variaveis.getValuesIntent = Intent(); Variaveis.paraAtualizar = false
        // off() drops the listeners before disconnect, so a late event cannot reach a screen that
        // has already closed. Both sockets are then set to null.
        for (s in listOf(MyApplication.socketprivado, MyApplication.socket)) s?.let { it.off(); it.disconnect() }
        MyApplication.socketprivado = null
        MyApplication.socket = null
        // socket.io's IO caches one Manager per address in its static managers map. Without
        // clearing it, an IO.socket call without forceNew would reuse the previous test's
        // connection.
        ReflectionHelpers.getStaticField<MutableMap<*, *>>(IO::class.java, "managers").clear()
    }

    /** Runs the app until the condition holds, for at most ms. */
    fun ate(ms: Long = 5000, condicao: () -> Boolean) {
        // The condition is checked before any waiting, so a condition that is already true returns
        // without running the app. Otherwise the app runs 100 ms at a time. On timeout the
        // function just returns and leaves the caller's own checks to fail.
        val fim = System.currentTimeMillis() + ms
        while (!condicao() && System.currentTimeMillis() < fim) Hospedeiro.esperar(100)
    }

    /**
     * readText throws on an HTTP error status, so a backend call that fails also fails the test.
     */
    fun get(url: String): String = URL(url).readText()

    fun post(url: String, corpo: String): String {
        val c = URL(url).openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        // The body is sent exactly as given, so callers must pass pairs already joined as
        // key=value&key=value.
        c.outputStream.use { it.write(corpo.toByteArray()) }
        // Reading inputStream is what completes the request and waits for the reply.
        return c.inputStream.use { String(it.readBytes()) }
    }

    /** The user's record, through the app's sign-up endpoint (LINK96). */
    fun criar(nome: String, email: String, pontos: Int = 100) {
        get(LINK96 + nome.replace(" ", "%20") + "&foto=http://media.example/perfil.png&visitas=0" +
                "&descricao=ola&email=$email&pontos=$pontos&status=0&imagemfundo=x&tempo=1")
    }

    /** Signed in as Entrar leaves it: the backend record and both local identity stores. */
    fun entrar(nome: String, email: String, pontos: Int = 100): String {
        // The same email, name and photo go into DadosBase and into PreferenciasSalvarDados, so
        // both stores give the same user.
        criar(nome, email, pontos)
        val app = RuntimeEnvironment.getApplication()
        DadosBase(app).salvarMeusDados(email, nome, "http://media.example/perfil.png")
        PreferenciasSalvarDados(app).salvarMeusDados(email, nome, "http://media.example/perfil.png")
        // Returns the email so tests can append it to endpoint URLs.
        return email
    }

    /**
     * Set by abrirLogado. fechar checks isInitialized because a test may end before it opens the
     * app.
     */
    lateinit var principal: ActivityController<out Activity>

    /** The app leaves the screen (its delayed work then finds no screen to act on). */
    fun fechar() {
        // Runs pause, stop and destroy in lifecycle order, and only on an activity that is not
        // destroyed yet.
        if (::principal.isInitialized && !principal.get().isDestroyed) principal.pause().stop().destroy()
    }

    fun abrirLogado(): FragmentActivity {
        principal = Hospedeiro.abrirApp()
        // Gives the app 1000 ms to show its first fragments before the caller looks them up.
        Hospedeiro.esperar(1000)
        return principal.get() as FragmentActivity
    }

    /** An item of the side drawer. */
    fun menu(tela: Activity, id: Int) {
        // performIdentifierAction runs the drawer item's handler directly, without opening the
        // drawer.
        tela.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)
        Hospedeiro.esperar(300)
    }

    fun botao(qual: Int) {
        // Always acts on the most recent dialog, so it must come right after the tap that opened
        // that dialog.
        val d = ShadowAlertDialog.getLatestDialog() as AlertDialog
        d.getButton(qual).performClick()
        Hospedeiro.esperar(300)
    }

    fun popup(id: Int) {
        // Acts on the most recently shown popup menu, as botao does for dialogs.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(id, 0)
        Hospedeiro.esperar(300)
    }

    fun lista(tela: Activity, id: Int): RecyclerView = lista(tela.window.decorView, id)

    fun linha(v: View, posicao: Int): View = lista(v, R.id.recyclerView).findViewHolderForAdapterPosition(posicao)!!.itemView

    fun lista(v: View, id: Int): RecyclerView {
        // RecyclerView only creates view holders for rows inside its bounds. Measuring and laying
        // it out at exactly 480 by 20000 pixels lets findViewHolderForAdapterPosition find every
        // row: at 200 pixels a row, 100 rows fit.
        val r = v.findViewById<RecyclerView>(id)
        // Tall enough for every row to be laid out (lists hold up to 100 users).
        r.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        r.layout(0, 0, 480, 20000)
        return r
    }

    /**
     * The !! fails the test if the row at posicao does not exist.
     */
    fun linha(tela: Activity, id: Int, posicao: Int): View =
        lista(tela, id).findViewHolderForAdapterPosition(posicao)!!.itemView

    /** The first text of each row (the name, in the user lists). */
    fun textosDaLista(tela: Activity, id: Int, idTexto: Int = 0): List<String> {
        // Each position needs a view holder, which the tall layout of lista provides. With idTexto
        // left at 0, the first non-blank text found depth first is taken instead.
        val r = lista(tela, id)
        return (0 until (r.adapter?.itemCount ?: 0)).map { i ->
            val v = r.findViewHolderForAdapterPosition(i)!!.itemView
            if (idTexto != 0) v.findViewById<TextView>(idTexto).text.toString() else primeiroTexto(v)
        }
    }

    private fun primeiroTexto(v: View): String = nomes(v).firstOrNull { it.isNotBlank() } ?: ""

    /**
     * Texts are collected in child order, depth first, so a row's name must come before its other
     * text in the layout to be picked.
     */
    private fun nomes(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { nomes(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Opens the online list from the drawer and taps the user named nome: the profile card. */
    fun abrirPerfilDaLista(tela: FragmentActivity, nome: String): Activity {
        menu(tela, R.id.online)
        // The wait ends once the online list shows the name. The check itself lays the list out
        // again on each pass.
        ate { tela.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.let { textosDaLista(tela, R.id.recyclerView, R.id.nome3).contains(nome) } == true }
        val r = lista(tela, R.id.recyclerView)
        // first throws if the name is no longer in the list when this search runs.
        val i = (0 until r.adapter!!.itemCount).first { p ->
            r.findViewHolderForAdapterPosition(p)!!.itemView.findViewById<TextView>(R.id.nome3).text.toString() == nome
        }
        // The tap goes to quadro4 inside the row, the part of the row that opens the card.
        r.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.quadro4).performClick()
        val perfil = Hospedeiro.seguir(tela)!!.get()
        Hospedeiro.esperar(300)
        return perfil
    }
}
