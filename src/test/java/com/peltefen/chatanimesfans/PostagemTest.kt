/*
 * Robolectric tests of posts and stories, run on a screen 360 dp wide and 1000 dp tall. Setup and
 * teardown go through Feed. Each test seeds posts or stories on the server, opens the feed, acts
 * through the views, and then polls the server's JSON with Feed.ate until the effect shows. The
 * private helpers here open the post composer and a story page, tap the latest dialog's positive
 * button, and read stories, reports and a private chat history back. Along the way they decode the
 * base64 fields the server stores.
 */
package com.peltefen.chatanimesfans

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.peltefen.chatanimesfans.fragmentos.PrivadoChatFrameLayout
import com.peltefen.chatanimesfans.fragmentos.StatusPosts
import com.peltefen.chatanimesfans.fragmentos.StatusVer
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.PreferenciasSalvarDados
import com.peltefen.chatanimesfans.share.ShareInStatus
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.util.Base64

/** Posts and stories: creating, viewing, replying, deleting and reporting them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class PostagemTest {

    @Before
    fun antes() {
        // Feed prepares the app before every test, in the same way each test later repeats it for
        // a second user.
        Feed.preparar()
    }

    /**
     * Stories are deleted after every test, whatever its result.
     */
    @After
    fun depois() = Feed.apagarStories()

    /** A post with text and a photo from the phone (through the crop step), published and seen in another user's feed. */
    @Test
    fun publicarPostComFoto() {
        val tela = Hospedeiro.abrirApp().get() as FragmentActivity
        // abrirComposer returns only once the composer's text field exists.
        val composer = abrirComposer(tela)
        // With the background image closed, a send of nothing is refused and leaves send usable
        composer.requireView().findViewById<View>(R.id.fecharImagem).performClick()
        // With no text and no image, send shows the digite_algo toast and posts nothing.
        composer.requireView().findViewById<View>(R.id.enviar).performClick()
        assertEquals(tela.getString(R.string.digite_algo), ShadowToast.getTextOfLatestToast())
        composer.exitText!!.setText("Meu post com foto")
        // FragmentPagerAdapter tags its pages as android:switcher:<pager id>:<position>, so ":1"
        // is the pager's second page, where the attach menu is.
        val menuChat = tela.supportFragmentManager.findFragmentByTag("android:switcher:" + R.id.view_pager2 + ":1")!!
        menuChat.requireView().findViewById<View>(R.id.takefotos).performClick()
        // A solid photo in COR goes through the picker and the crop step.
        Hospedeiro.escolherERecortar(tela, Hospedeiro.foto(COR))
        composer.requireView().findViewById<View>(R.id.enviar).performClick()

        // Feed.ate returns whether the condition came true, so this assertion fails on a timeout.
        assertTrue(Feed.ate { Feed.post("Meu post com foto") != null })
        val post = Feed.post("Meu post com foto")!!
        assertEquals(Feed.EU, post.getString("email"))
        assertTrue(post.getString("imagem").startsWith("http://media.example/files/uploads/"))
        // The uploaded file downloads as the same solid colour.
        assertTrue(Hospedeiro.eAFoto(Hospedeiro.baixar(post.getString("imagem")), COR))

        // Back home, "Publicações" shows the new post, and back stays on the home screen.
        tela.findViewById<BottomNavigationView>(R.id.customBottomBar).selectedItemId = R.id.posts
        assertTrue(Feed.esperarLinha(tela, "Meu post com foto") != null)
        // Back must leave the composer and must not return to it.
        tela.onBackPressed()
        Hospedeiro.esperar(300)
        assertTrue(Feed.fragmentoNoTopo(tela) !is StatusPosts)

        // The app closed; another user starts it and opens the feed.
        Hospedeiro.fecharTudo()
        // A fresh start with a second identity saved to both local stores, with an empty photo.
        Feed.preparar()
        DadosBase(tela).salvarMeusDados("rita@feed.example", "Rita", "")
        PreferenciasSalvarDados(tela).salvarMeusDados("rita@feed.example", "Rita", "")
        val imagem = Feed.esperarLinha(Feed.abrirFeed(), "Meu post com foto")!!.findViewById<ImageView>(R.id.imagemDaLinha)
        // The image loads asynchronously, so the check polls until the drawable is a bitmap in
        // COR.
        assertTrue(Feed.ate { Hospedeiro.eAFoto((imagem.drawable as? BitmapDrawable)?.bitmap, COR) })
    }

    /** A YouTube link shared into the app becomes a story and a post. */
    @Test
    fun compartilharVideoViraStoryEPost() {
        // An ACTION_SEND plain-text intent aimed directly at ShareInStatus, in the form a share
        // sheet delivers it.
        val envio = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://youtu.be/story123")
            .setClass(RuntimeEnvironment.getApplication(), ShareInStatus::class.java)
        val share = Hospedeiro.abrir(envio).get()
        // ShareInStatus hands over to the main screen, and seguir picks up that activity.
        val tela = Hospedeiro.seguir(share)!!.get()
        assertTrue(Feed.ate { Feed.fragmentoNoTopo(tela) is StatusPosts })
        assertTrue(Feed.ate { story { it.optString("video") == "https://youtu.be/story123" } != null })
        assertEquals(Feed.EU, story { it.optString("video") == "https://youtu.be/story123" }!!.getString("email"))
        // The shared link must show up both as a story and as a post by the same user.
        assertTrue(Feed.ate { Feed.posts().any { it.optString("video") == "https://youtu.be/story123" && it.optString("email") == Feed.EU } })
    }

    /** Opening a story from the feed records the view; a like is recorded too. */
    @Test
    fun verECurtirStory() {
        // The feed and viewer show this story as " Story do Gui", with a leading space, and that
        // is the text abrirStory matches. The server keeps the full string.
        Feed.enviar(LINK15, "email=gui@feed.example&nome=Gui&foto=&mensagem=texto44 Story do Gui&imagem=&video=&audio=")
        val tela = Feed.abrirFeed()
        val historia = abrirStory(tela, " Story do Gui")
        // A view is recorded inside the story's base64 visualizados field.
        assertTrue(Feed.ate { vistoPor(story { it.optString("mensagem") == "texto44 Story do Gui" }!!, Feed.EU) })
        historia.findViewById<View>(R.id.botaolike).performClick()
        // The like count updates on screen straight away. On the server, likes becomes a JSON
        // array holding this user's email.
        assertEquals("1", historia.findViewById<TextView>(R.id.likes).text.toString())
        assertTrue(Feed.ate { story { it.optString("mensagem") == "texto44 Story do Gui" }!!.optString("likes") == JSONArray().put(Feed.EU).toString() })
    }

    /** From a story, a private reply goes to its author. */
    @Test
    fun responderStoryEmPrivado() {
        Feed.enviar(LINK15, "email=hugo@feed.example&nome=Hugo&foto=&mensagem=texto44 Story do Hugo&imagem=&video=&audio=")
        val tela = Feed.abrirFeed()
        abrirStory(tela, " Story do Hugo").findViewById<View>(R.id.comentarpost).performClick()
        // The reply button opens the private chat over the feed.
        assertTrue(Feed.ate { Feed.fragmentoNoTopo(tela) is PrivadoChatFrameLayout })
        Hospedeiro.esperar(2000)
        val chat = Feed.fragmentoNoTopo(tela)!!.requireView()
        chat.findViewById<TextView>(R.id.editEmojicon).text = "Gostei do seu story"
        chat.findViewById<View>(R.id.enviar).performClick()
        // The private room is named by the two emails joined together, the current user's first.
        assertTrue(Feed.ate {
            historico("${Feed.EU}hugo@feed.example").any { it.optString("mensagem").contains("Gostei do seu story") }
        })
    }

    /** The owner deletes their post from the feed and their story from the viewer. */
    @Test
    fun apagarMeuPostEMeuStory() {
        Feed.enviar(LINK15, "email=${Feed.EU}&nome=${Feed.MEU_NOME}&foto=&mensagem=texto44 Meu story&imagem=&video=&audio=")
        Feed.postar(Feed.EU, Feed.MEU_NOME, "Meu post para apagar")
        val tela = Feed.abrirFeed()
        val linha = Feed.esperarLinha(tela, "Meu post para apagar")!!
        // On one's own post the report button is hidden, and the bin deletes the post after
        // confirmation.
        assertEquals(View.GONE, linha.findViewById<View>(R.id.denunciar).visibility)
        linha.findViewById<View>(R.id.lixeira).performClick()
        confirmar()
        assertTrue(Feed.ate { Feed.post("Meu post para apagar") == null })

        val historia = abrirStory(tela, " Meu story")
        // The story viewer has its own delete button, which also asks for confirmation.
        historia.findViewById<View>(R.id.deletar).performClick()
        confirmar()
        assertTrue(Feed.ate { story { it.optString("mensagem") == "texto44 Meu story" } == null })
    }

    /** Another user's post and story are reported; the reports reach the server. */
    @Test
    fun denunciarPostEStory() {
        Feed.enviar(LINK15, "email=ivo@feed.example&nome=Ivo&foto=&mensagem=texto44 Story ruim&imagem=&video=&audio=")
        Feed.postar("ivo@feed.example", "Ivo", "Post ruim")
        val tela = Feed.abrirFeed()
        Feed.esperarLinha(tela, "Post ruim")!!.findViewById<View>(R.id.denunciar).performClick()
        // clickOnItem(0) picks the first reason in the list dialog. confirmar then accepts the
        // dialog that follows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        confirmar()
        assertTrue(Feed.ate { denuncias().any { it.optString("denucianteid") == Feed.EU && texto(it) == "Post ruim" } })
        // Once reported, the post disappears from this user's feed.
        assertTrue(Feed.ate { Feed.linha(tela, "Post ruim") == null })

        abrirStory(tela, " Story ruim").findViewById<View>(R.id.denunciar).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        confirmar()
        assertTrue(Feed.ate { denuncias().any { it.optString("denucianteid") == Feed.EU && texto(it) == "texto44 Story ruim" } })
    }

    /** The bottom bar's own menu (the user's name), then "new post". */
    private fun abrirComposer(tela: FragmentActivity): StatusPosts {
        Hospedeiro.esperar(300)
        // The mymenu item opens a popup instead of a page. Its addpost entry opens StatusPosts,
        // and the wait is for that fragment's text field.
        tela.findViewById<BottomNavigationView>(R.id.customBottomBar).selectedItemId = R.id.mymenu
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.addpost, 0)
        assertTrue(Feed.ate { (Feed.fragmentoNoTopo(tela) as? StatusPosts)?.exitText != null })
        return Feed.fragmentoNoTopo(tela) as StatusPosts
    }

    /** Taps the story in the feed's stories row and waits for the viewer to show it. */
    private fun abrirStory(tela: Activity, texto: String): View {
        // The stories row loads asynchronously, so the wait is for a row with this exact text in
        // R.id.paratextos.
        assertTrue(Feed.ate { Feed.itemNaLista(tela, R.id.myRecycleView, R.id.paratextos, texto) })
        Feed.item(tela, R.id.myRecycleView, R.id.paratextos, texto)!!.performClick()
        assertTrue(Feed.ate { Feed.fragmentoNoTopo(tela) is StatusVer })
        var pagina: View? = null
        // Waits for the viewer's text view showing exactly this text. A story that is only loading
        // or paged away shows nothing that matches.
        assertTrue(Feed.ate {
            pagina = Feed.todas(Feed.fragmentoNoTopo(tela)!!.requireView())
                .firstOrNull { it.id == R.id.myTexto && (it as TextView).text.toString() == texto }
            pagina != null
        })
        // The page returned is the view holding both that text view and a delete button, which
        // gives the caller access to like, comment, report and delete.
        return Feed.todas(Feed.fragmentoNoTopo(tela)!!.requireView()).first { it.findViewById<View>(R.id.myTexto) === pagina && it.findViewById<View>(R.id.deletar) != null }
    }

    /**
     * The colour of the test photo, checked again after upload and in the second user's feed.
     */
    private val COR = Color.rgb(200, 30, 90)

    private fun confirmar() {
        // Clicks the most recently shown alert dialog, so it must follow the tap that opened that
        // dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Hospedeiro.esperar(100)
    }

    /**
     * Returns the first story on the server that matches, or null when none does, which is how
     * deletion is checked.
     */
    private fun story(filtro: (JSONObject) -> Boolean): JSONObject? = lista(LINK25 + "500").firstOrNull(filtro)

    private fun denuncias() = lista("http://chatserver.example:8080/dashboard/php/openfire/recuperardenuncia.php")

    private fun lista(url: String): List<JSONObject> {
        val a = JSONArray(Feed.ler(url))
        return (0 until a.length()).map { a.getJSONObject(it) }
    }

    /** A report's text, sent base64-encoded. */
    private fun texto(denuncia: JSONObject) = String(Base64.getMimeDecoder().decode(denuncia.optString("mensagem")))

    /**
     * visualizados is base64 text, and the check is a plain substring match on the email.
     */
    private fun vistoPor(story: JSONObject, email: String) =
        String(Base64.getMimeDecoder().decode(story.optString("visualizados"))).contains(email)

    private fun historico(sala: String): List<JSONObject> {
        val a = JSONArray(Feed.ler("http://chatserver.example:8080/dashboard/php/openfire/recuperarmensagempv.php?nome=$sala"))
        // Each history row's mensagem is base64 of a JSON object, decoded with the basic decoder.
        // Reports and views use the MIME decoder, which skips line breaks and other characters
        // outside the base64 alphabet.
        return (0 until a.length()).map { JSONObject(String(Base64.getDecoder().decode(a.getJSONObject(it).getString("mensagem")))) }
    }
}
