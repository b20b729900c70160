package com.peltefen.chatanimesfans

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import android.webkit.WebView
import android.view.animation.Transformation
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.github.nkzawa.socketio.client.IO
import com.peltefen.chatanimesfans.activities.PlayerViewYoutubeActivity
import com.peltefen.chatanimesfans.fragmentos.ChatParaComentarios
import com.peltefen.chatanimesfans.fragmentos.InicioActivity
import com.peltefen.chatanimesfans.fragmentos.PostUnico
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView
import org.robolectric.shadows.ShadowMediaPlayer
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

/** The home feed and what a user does on a post there. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class FeedTest {

    @Before
    fun antes() {
        Feed.preparar()
    }

    @After
    fun depois() = Feed.apagarStories()

    /** The posts tab shows the newest posts and the stories, videos and audios rows; pulling down brings a new post. */
    @Test
    fun feedMostraPostsEAtualiza() {
        Feed.enviar(LINK15, "email=ana@feed.example&nome=Ana&foto=&mensagem=texto44 Story da Ana&imagem=&video=&audio=")
        Feed.postar("ana@feed.example", "Ana Videos", "Video da Ana", "video" to "http://media.example/files/uploads/ana.mp4")
        Feed.postar("ana@feed.example", "Ana Audios", "Audio da Ana", "audio" to "http://media.example/files/uploads/ana.mp3")
        Feed.postar("ana@feed.example", "Ana", "Primeiro post do feed")
        val tela = Feed.abrirFeed()
        assertTrue(Feed.esperarLinha(tela, "Primeiro post do feed") != null)
        assertTrue(Feed.linha(tela, "Primeiro post do feed")!!.let { Feed.textos(it).contains("Ana") && it.findViewById<View>(R.id.tempo).isShown })
        assertTrue(Feed.ate { Feed.itemNaLista(tela, R.id.myRecycleView, R.id.paratextos, " Story da Ana") })
        assertTrue(Feed.ate { Feed.itemNaLista(tela, R.id.myRecycleView2, R.id.online, "Ana Videos") })
        assertTrue(Feed.ate { Feed.itemNaLista(tela, R.id.myRecycleView3, R.id.online, "Ana Audios") })

        Feed.postar("ana@feed.example", "Ana", "Post depois do puxar")
        val swipe = tela.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe)
        Feed.puxar(swipe)
        assertTrue(Feed.esperarLinha(tela, "Post depois do puxar") != null)
    }

    /** Reactions on a post count on screen and on the backend; a dislike is one per user. */
    @Test
    fun reagirAoPost() {
        Feed.postar("bia@feed.example", "Bia", "Post para reagir")
        val tela = Feed.abrirFeed()
        val linha = Feed.esperarLinha(tela, "Post para reagir")!!
        linha.findViewById<View>(R.id.likes).performClick()
        linha.findViewById<View>(R.id.risa).performClick()
        linha.findViewById<View>(R.id.dislike).performClick()
        linha.findViewById<View>(R.id.dislike).performClick()
        assertEquals("1", linha.findViewById<TextView>(R.id.contarLikes).text.toString())
        assertTrue(Feed.ate {
            val p = Feed.post("Post para reagir")!!
            p.optInt("emojinlike") == 1 && p.optInt("emojinrindo") == 1 && p.optInt("emojindislike") == 1 &&
                p.optString("likesotacoins") == JSONArray().put(Feed.EU).toString()
        })
    }

    /** From the feed, a post's comments open; a text and a photo from the phone are sent as comments. */
    @Test
    fun comentarNoPost() {
        Feed.postar("caio@feed.example", "Caio", "Outro post")
        val id = Feed.postar("caio@feed.example", "Caio", "Post para comentar")
        val tela = Feed.abrirFeed()
        Feed.esperarLinha(tela, "Post para comentar")!!.findViewById<View>(R.id.paraverComentarios).performClick()
        val comentarios = Feed.esperarComentarios(tela)
        Feed.campoDoComentario(comentarios).setText("Meu primeiro comentario")
        comentarios.findViewById<View>(R.id.enviar).performClick()
        assertTrue(Feed.ate { Feed.comentarios(id).any { it.optString("mensagem").contains("Meu primeiro comentario") } })
        assertTrue(Feed.ate { Feed.post("Post para comentar")!!.optInt("comentarios") == 1 })

        // A photo from the phone, from the panel's chat menu through the crop step, then send.
        comentarios.findViewById<View>(R.id.emotionsEditText).performClick()
        val painel = (tela as PrinciapalActivityInicio).paraosEmojins!!
        assertTrue(Feed.ate { painel.visibility == View.VISIBLE })
        painel.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs2).getTabAt(1)!!.select()
        tela.supportFragmentManager.findFragmentByTag("android:switcher:" + R.id.view_pager2 + ":1")!!.requireView().findViewById<View>(R.id.takefotos).performClick()
        val cor = android.graphics.Color.rgb(30, 160, 90)
        Hospedeiro.escolherERecortar(tela, Hospedeiro.foto(cor))
        assertEquals(View.VISIBLE, comentarios.findViewById<View>(R.id.imagemcompart).visibility)
        comentarios.findViewById<View>(R.id.enviar).performClick()
        assertTrue(Feed.ate { Feed.comentarios(id).any { it.optString("imagem").startsWith(LINK57) } })
        assertTrue(Hospedeiro.eAFoto(Hospedeiro.baixar(Feed.comentarios(id).first { it.optString("imagem").startsWith(LINK57) }.getString("imagem")), cor))
    }

    /** Another user's comment reaches the open, still empty comments at once, and its label translates it. */
    @Test
    fun comentarioDeOutroChegaETraduz() {
        Feed.postar("nina@feed.example", "Nina", "Outro post")
        val id = Feed.postar("nina@feed.example", "Nina", "Post ainda sem comentarios")
        val tela = Feed.abrirFeed()
        Feed.esperarLinha(tela, "Post ainda sem comentarios")!!.findViewById<View>(R.id.paraverComentarios).performClick()
        val lista = Feed.esperarComentarios(tela).findViewById<RecyclerView>(R.id.recyclerView)
        Hospedeiro.esperar(1500)
        Feed.comentar(id, "Eva", "eva@feed.example", listOf("Bom dia da Eva"))
        assertTrue(Feed.ate { Feed.textos(lista).any { it.contains("Bom dia da Eva") } })
        val traduzir = lista.getChildAt(0).findViewById<TextView>(R.id.traduzir)
        traduzir.performClick()
        assertTrue(Feed.ate { traduzir.text == "traduzido" })
    }

    /** "See the comments" opens the single post with all its comments. */
    @Test
    @Config(qualifiers = "w360dp-h1200dp") // the post, with its author, above all three comments
    fun abrirPostUnicoComComentarios() {
        Feed.postar("dani@feed.example", "Dani", "Outro post")
        val id = Feed.postar("dani@feed.example", "Dani", "Post com comentarios", "comentarios" to "3")
        Feed.comentar(id, "Eva", "eva@feed.example", (1..3).map { "Comentario numero $it" })
        val feed = Feed.abrirFeed()
        Feed.esperarLinha(feed, "Post com comentarios")!!.findViewById<View>(R.id.verComentarios).performClick()
        val trampolim = Hospedeiro.seguir(feed)!!.get()
        val tela = Hospedeiro.seguir(trampolim)!!.get()
        assertTrue(Feed.ate { Feed.fragmentoNoTopo(tela) is PostUnico })
        assertTrue(Feed.esperarLinha(tela, "Post com comentarios", R.id.postUnicoLista) != null)
        val comentarios = Feed.esperarComentarios(tela)
        assertTrue(Feed.ate { Feed.textos(comentarios).count { it.contains("Comentario numero") } == 3 })
    }

    /** Translating a post asks the translator (LINK12) for its text in the device's language. */
    @Test
    @Config(shadows = [WebViewNoTeste::class])
    fun traduzirPost() {
        Feed.postar("fabi@feed.example", "Fabi", "Bom dia a todos")
        val feed = Feed.abrirFeed()
        Feed.esperarLinha(feed, "Bom dia a todos")!!.findViewById<View>(R.id.traduzir).performClick()
        val dialogo = org.robolectric.shadows.ShadowProgressDialog.getLatestDialog() as android.app.ProgressDialog
        assertTrue(dialogo.isShowing)
        val url = org.robolectric.Shadows.shadowOf(WebViewNoTeste.ultima).lastLoadedUrl
        assertEquals(LINK12 + "Bom+dia+a+todos&idioma=" + java.util.Locale.getDefault().language, url)
        // The page that the app's script reads (class "mensagem") carries the text.
        assertTrue(Feed.ler(url).contains("<div class=\"mensagem\">Bom dia a todos</div>"))
    }

    /** On the app's videos screen, playing a video counts a view, and a star is given once. */
    @Test
    fun estrelaEVisualizacoesDeVideo() {
        Feed.postar("gil@feed.example", "Gil Videos", "Video do Gil", "video" to "http://media.example/files/uploads/gil.mp4")
        val tela = Hospedeiro.abrirApp().get() as FragmentActivity
        Hospedeiro.esperar(300)
        val gaveta = tela.findViewById<ViewGroup>(R.id.drawer_layout)
        (0 until gaveta.childCount).map { gaveta.getChildAt(it) }.filterIsInstance<com.google.android.material.navigation.NavigationView>()
            .single().menu.performIdentifierAction(R.id.videos, 0)
        val linha = {
            val rv = tela.supportFragmentManager.findFragmentByTag("videos")?.view?.findViewById<RecyclerView>(R.id.recyclerView)
            rv?.getChildAt(0)?.takeIf { Feed.textos(it).contains("Gil Videos") }
        }
        assertTrue(Feed.ate { linha() != null })
        linha()!!.findViewById<View>(R.id.perfilImagem).performClick()
        assertTrue(Feed.ate { Feed.post("Video do Gil")!!.optInt("views") == 1 })
        repeat(2) {
            linha()!!.findViewById<View>(R.id.mymenu).performClick()
            org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.estrela, 0)
            Hospedeiro.esperar(500)
        }
        assertTrue(Feed.ate { Feed.post("Video do Gil")!!.optInt("star") == 1 })
        assertTrue(Feed.textos(linha()!!).contains("\uD83C\uDF1F 1"))
        Variaveis.usPlayer?.release()
        Variaveis.usPlayer = null
    }

    /** A post's YouTube video; the player reports its service missing, so the video opens outside. */
    @Test
    fun tocarVideoDoYoutube() {
        Feed.postar("edu@feed.example", "Edu", "Post com video", "video" to "https://youtu.be/abc123XYZ")
        val feed = Feed.abrirFeed()
        val play = Feed.esperarLinha(feed, "Post com video")!!.findViewById<View>(R.id.botaop)
        assertTrue(play.isShown)
        play.performClick()
        val player = Hospedeiro.seguir(feed)!!.get()
        assertTrue(player is PlayerViewYoutubeActivity)
        Hospedeiro.esperar(200)
        val fora = org.robolectric.Shadows.shadowOf(player).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, fora.action)
        assertEquals("https://www.youtube.com/watch?v=abc123XYZ", fora.dataString)
        assertTrue(player.isFinishing)
    }

    /** A comment with no text and no media is not sent: the user is asked to type something. */
    @Test
    fun comentarioVazioNaoEEnviado() {
        Feed.postar("joao@feed.example", "Joao", "Outro post")
        val id = Feed.postar("joao@feed.example", "Joao", "Post sem comentario")
        val tela = Feed.abrirFeed()
        Feed.esperarLinha(tela, "Post sem comentario")!!.findViewById<View>(R.id.paraverComentarios).performClick()
        val comentarios = Feed.esperarComentarios(tela)
        Feed.campoDoComentario(comentarios).setText("   ")
        comentarios.findViewById<View>(R.id.enviar).performClick()
        assertEquals(tela.getString(R.string.digite_algo), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        Hospedeiro.esperar(500)
        assertEquals(0, Feed.comentarios(id).size)
        assertEquals(0, Feed.post("Post sem comentario")!!.optInt("comentarios"))
    }

    /** A post's comments show the newest 50; scrolling to the top brings the older ones. */
    @Test
    fun comentariosAntigosChegamAoRolarAoTopo() {
        Feed.postar("lia@feed.example", "Lia", "Outro post")
        val id = Feed.postar("lia@feed.example", "Lia", "Post muito comentado", "comentarios" to "55")
        Feed.comentar(id, "Eva", "eva@feed.example", (1..55).map { "Comentario antigo $it" })
        val tela = Feed.abrirFeed()
        Feed.esperarLinha(tela, "Post muito comentado")!!.findViewById<View>(R.id.paraverComentarios).performClick()
        val lista = Feed.esperarComentarios(tela).findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(Feed.ate { lista.adapter?.itemCount == 50 })
        // With the server out of reach, the comments shown stay.
        Feed.semRede { lista.scrollBy(0, -1_000_000) }
        assertEquals(50, lista.adapter!!.itemCount)
        lista.scrollBy(0, 500)
        lista.scrollBy(0, -1_000_000)
        assertTrue(Feed.ate { lista.adapter?.itemCount == 55 })
        assertEquals(View.GONE, Feed.esperarComentarios(tela).findViewById<View>(R.id.more_progress).visibility)
    }

    /** With the server out of reach, the feed shows the posts and videos it kept from the last answer (DadosOffline). */
    @Test
    fun feedSemServidorMostraOQueGuardou() {
        Feed.postar("rui@feed.example", "Rui Videos", "Video guardado", "video" to "http://media.example/files/uploads/rui.mp4")
        Feed.postar("rui@feed.example", "Rui", "Post guardado")
        Feed.esperarLinha(Feed.abrirFeed(), "Post guardado")!!
        // The app closed, and started again in a new process.
        Hospedeiro.fecharTudo()
        Feed.preparar()
        Feed.semRede {
            val tela = Feed.abrirFeed()
            assertTrue(Feed.esperarLinha(tela, "Post guardado") != null)
            assertTrue(Feed.ate { Feed.itemNaLista(tela, R.id.myRecycleView2, R.id.online, "Rui Videos") })
        }
    }

    /** Scrolling the feed to its last post loads the next, older page (LINK116). */
    @Test
    fun feedCarregaAProximaPaginaNoFim() {
        for (i in 1..101) Feed.postar("mel@feed.example", "Mel", "Post da pagina $i")
        val tela = Feed.abrirFeed()
        val lista = tela.let { Feed.esperarLinha(it, "Post da pagina 101"); it.findViewById<RecyclerView>(R.id.recyclerView) }
        assertEquals(100, lista.adapter!!.itemCount)
        while (lista.canScrollVertically(1)) lista.scrollBy(0, 5_000)
        // At the end, the user pulls a little further until the next page shows (a load already
        // running, in the feed or in the strips above it, holds the next one back for 2 s).
        assertTrue(Feed.ate(12_000) {
            lista.scrollBy(0, -20)
            lista.scrollBy(0, 20)
            lista.adapter!!.itemCount > 100
        })
        val posts = ((tela as FragmentActivity).supportFragmentManager.findFragmentByTag("posts") as InicioActivity).listContents!!
        assertTrue(posts.any { it.mensagem == "Post da pagina 1" })
        assertEquals(posts.size, posts.map { it.id }.toSet().size)
    }
}

/** What the feed tests share: a signed-in user, posts on the backend, the feed on screen. */
object Feed {
    const val EU = "leitor@feed.example"
    const val MEU_NOME = "Leitor"

    fun preparar() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        // Process-wide state of the app (Variaveis) outlives each test's activity.
        Variaveis.paraSalvar2 = Bundle()
        Variaveis.listarFragmentos.clear()
        Variaveis.paraSalvar7 = Bundle()
        Variaveis.myIntent?.clear()
        Variaveis.getValuesIntent = Intent()
        Variaveis.myIdPosts = null
        val app = RuntimeEnvironment.getApplication()
        DadosBase(app).salvarMeusDados(EU, MEU_NOME, "")
        PreferenciasSalvarDados(app).salvarMeusDados(EU, MEU_NOME, "")
        ler(LINK96 + "$MEU_NOME&foto=&visitas=0&descricao=eu&email=$EU&pontos=10&status=0&imagemfundo=&tempo=agora")
    }

    fun ler(url: String): String = URL(url).readText()

    /**
     * The stories these tests left on the shared backend, deleted as their owner would (LINK28):
     * the home feed's stories row takes the room of the posts on a small screen.
     */
    fun apagarStories() {
        val a = JSONArray(ler(LINK25 + "1000"))
        (0 until a.length()).map { a.getJSONObject(it) }.filter { it.optString("email").endsWith("@feed.example") }
            .forEach { ler(LINK28 + it.getInt("id")) }
    }

    fun enviar(url: String, corpo: String) {
        val c = URL(url).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write(corpo.toByteArray()) }
        c.inputStream.use { it.readBytes() }
    }

    /** A post as the app's composer sends it (LINK16), with the given fields; its id on the backend. */
    fun postar(email: String, nome: String, mensagem: String, vararg campos: Pair<String, String>): Int {
        val valores = linkedMapOf("email" to email, "nome" to nome, "foto" to "", "mensagem" to mensagem, "descricao" to "",
            "imagem" to "", "video" to "", "audio" to "", "videothumbnail" to "", "status" to "desaprovado")
        valores.putAll(campos)
        enviar(LINK16, valores.entries.joinToString("&") { "${it.key}=${it.value}" })
        return post(mensagem)!!.getInt("id")
    }

    /** The posts as the backend now has them. */
    fun posts(): List<JSONObject> {
        val a = JSONArray(ler(LINK50 + "500"))
        return (0 until a.length()).map { a.getJSONObject(it) }
    }

    /** The post with that text as the backend now has it, or null. */
    fun post(mensagem: String): JSONObject? = posts().firstOrNull { it.optString("mensagem") == mensagem }

    /** The app from its launcher, then the bottom bar's posts tab. */
    fun abrirFeed(): Activity {
        val tela = Hospedeiro.abrirApp().get()
        Hospedeiro.esperar(300)
        tela.findViewById<BottomNavigationView>(R.id.customBottomBar).selectedItemId = R.id.posts
        return tela
    }

    /** Runs bloco with every connection going through a proxy that isn't there, as when the network is down. */
    fun semRede(bloco: () -> Unit) {
        val padrao = java.net.ProxySelector.getDefault()
        java.net.ProxySelector.setDefault(object : java.net.ProxySelector() {
            override fun select(uri: java.net.URI?) = listOf(java.net.Proxy(java.net.Proxy.Type.HTTP, java.net.InetSocketAddress("127.0.0.1", 9)))
            override fun connectFailed(uri: java.net.URI?, sa: java.net.SocketAddress?, e: java.io.IOException?) {}
        })
        try {
            bloco()
        } finally {
            java.net.ProxySelector.setDefault(padrao)
        }
    }

    fun ate(ms: Long = 8000, condicao: () -> Boolean): Boolean {
        val fim = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < fim) {
            if (condicao()) return true
            Hospedeiro.esperar(100)
        }
        return condicao()
    }

    /** The feed row (on screen) whose text shows mensagem. */
    fun linha(tela: Activity, mensagem: String, lista: Int = R.id.recyclerView): View? {
        val rv = tela.findViewById<RecyclerView>(lista) ?: return null
        return (0 until rv.childCount).map { rv.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.textoDaLinha)?.text?.toString()?.contains(mensagem) == true }
    }

    fun esperarLinha(tela: Activity, mensagem: String, lista: Int = R.id.recyclerView): View? {
        ate { linha(tela, mensagem, lista) != null }
        return linha(tela, mensagem, lista)
    }

    /** A finger pulling the view down from its top. */
    fun puxar(v: View) {
        val t = SystemClock.uptimeMillis()
        fun toque(acao: Int, y: Float) = v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), acao, v.width / 2f, y, 0))
        toque(MotionEvent.ACTION_DOWN, 5f)
        for (y in 25..700 step 25) toque(MotionEvent.ACTION_MOVE, y.toFloat())
        toque(MotionEvent.ACTION_UP, 700f)
        // The screen's draw passes run the spinner's animation to its end and then tell the view
        // (ViewGroup.finishAnimatingView), whose listener starts the refresh.
        val agora = AnimationUtils.currentAnimationTimeMillis()
        val fim = View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }
        (v as ViewGroup).children().filter { it.animation != null }.forEach {
            it.animation.getTransformation(agora, Transformation())
            it.animation.getTransformation(agora + 10_000, Transformation())
            fim.invoke(it)
        }
    }

    private fun ViewGroup.children() = (0 until childCount).map { getChildAt(it) }

    /** The row of a horizontal list (stories, videos, audios) whose text view campo shows texto. */
    fun item(tela: Activity, lista: Int, campo: Int, texto: String): View? {
        val rv = tela.findViewById<RecyclerView>(lista) ?: return null
        return (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(campo)?.text?.toString() == texto }
    }

    fun itemNaLista(tela: Activity, lista: Int, campo: Int, texto: String) = item(tela, lista, campo, texto) != null

    /** Comments as another user's app sends them (socket LINK4, room = the post's id twice). */
    fun comentar(idPost: Int, nome: String, email: String, textos: List<String>) {
        val antes = comentarios(idPost).size
        // A connection of its own (the library would otherwise share the app's).
        val socket = IO.socket(LINK4, IO.Options().apply { forceNew = true })
        socket.connect()
        for (texto in textos) {
            val msg = JSONObject().put("nome", nome).put("email", email).put("foto", "").put("mensagem", texto)
                .put("datas", System.currentTimeMillis())
            socket.emit("enviarMensagem", "$idPost", "$idPost", msg.toString())
        }
        ate { comentarios(idPost).size == antes + textos.size }
        socket.close()
    }

    /** A post's comments on the backend, decoded, newest first. */
    fun comentarios(idPost: Int): List<JSONObject> {
        val a = JSONArray(ler("http://chatserver.example:8080/dashboard/php/openfire/recuperarmensagempv.php?nome=$idPost$idPost"))
        return (0 until a.length()).map { JSONObject(String(Base64.getDecoder().decode(a.getJSONObject(it).getString("mensagem")))) }
    }

    /** The comments screen's view, once it is set up (ChatParaComentarios wires its views after 2 s). */
    fun esperarComentarios(tela: Activity): View {
        var f: ChatParaComentarios? = null
        ate { f = (tela as FragmentActivity).supportFragmentManager.findFragmentById(R.id.comentariosfFragment) as? ChatParaComentarios; f?.exitText != null }
        return f!!.requireView()
    }

    fun campoDoComentario(comentarios: View): TextView =
        comentarios.findViewById<ViewGroup>(R.id.commit_content_sample_edit_boxes).getChildAt(0) as TextView

    fun todas(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { todas(v.getChildAt(it)) } else emptyList()

    fun fragmentoNoTopo(tela: Activity) =
        (tela as FragmentActivity).supportFragmentManager.findFragmentById(R.id.mqttchatFragment)

    fun textos(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() })
        v is ViewGroup -> (0 until v.childCount).flatMap { textos(v.getChildAt(it)) }
        else -> emptyList()
    }
}

/** The device's WebView under Robolectric, which also keeps the last one that was given a page. */
@Implements(WebView::class)
class WebViewNoTeste : ShadowWebView() {
    @Implementation
    public override fun loadUrl(url: String?) {
        super.loadUrl(url)
        ultima = realView as WebView
    }

    companion object {
        var ultima: WebView? = null
    }
}
