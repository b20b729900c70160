/*
 * Drives the app's share activities and push-notification entry under Robolectric, starting each
 * test with a user signed in through ContaNoTeste.entrarComo. A share is an ACTION_SEND intent
 * sent straight to ShareInGrupos, ShareInPrivado or ShareInStatus; each must finish at once, and
 * seguir then starts whatever screen it launched. A push is a RemoteMessage handed to
 * FirebaseMensagem, and its notification's saved intent is replayed the way a tap would fire it.
 * Hospedeiro.esperar advances the clock so each screen's delayed steps run. Results are read from
 * a second member (Sala.outroUsuario), from Feed, or from the fragment the main activity shows.
 */
package com.peltefen.chatanimesfans

import android.app.Activity
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.peltefen.chatanimesfans.ContaNoTeste.criarConta
import com.peltefen.chatanimesfans.ContaNoTeste.entrarComo
import com.peltefen.chatanimesfans.ContaNoTeste.get
import com.peltefen.chatanimesfans.fragmentos.PostUnico
import com.peltefen.chatanimesfans.fragmentos.PrivadoChatFrameLayout
import com.peltefen.chatanimesfans.fragmentos.StatusPosts
import com.peltefen.chatanimesfans.mqtt.ChatPublicoMqtt
import com.peltefen.chatanimesfans.share.ShareInGrupos
import com.peltefen.chatanimesfans.share.ShareInPrivado
import com.peltefen.chatanimesfans.share.ShareInStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Content shared from another app into the public chat, a private chat or a new post,
 * and a push notification opened: the intents as the system delivers them.
 */
@RunWith(RobolectricTestRunner::class)
class CompartilharTest {

    /**
     * JUnit runs this after every test, failed ones included, so Sala.fechar always runs before
     * the next test.
     */
    @After
    fun depois() = Sala.fechar()

    /** Shared twice: each text lands in the public chat's field and, sent, reaches another member. */
    @Test
    fun compartilharTextoNoChatPublico() {
        val inicio = entrarComo("goku@mail.example", "Goku")
        // Taken before any share, so each message sent below can be read back with proxima().
        val bia = Sala.outroUsuario()
        // The second pass checks that a share made after Sala.voltar still fills the field, not
        // just the first share.
        for (texto in listOf("Kamehameha!", "Genki Dama!")) {
            // The cast fails the test if the share forwarded to any screen other than
            // ChatPublicoMqtt.
            val chat = seguir(compartilhar(inicio, ShareInGrupos::class.java, texto(texto))) as ChatPublicoMqtt
            // The screen fills the field after 3 s and lets the share go after 6 s.
            Hospedeiro.esperar(6500)
            assertEquals(texto, chat.exitText!!.text.toString())
            chat.findViewById<View>(R.id.enviar).performClick()
            assertTrue(bia.proxima().getString("mensagem").contains(texto))
            // Leaves the chat before the next iteration shares into a new one.
            Sala.voltar(chat)
        }
    }

    @Test
    fun compartilharTextoNumaConversaPrivada() {
        val inicio = entrarComo("vegeta@mail.example", "Vegeta")
        criarConta("bulma@mail.example", "Bulma")
        // A conversation with Bulma, as the app records one (LINK98).
        get(LINK98.substringAfterLast('/') + "?email=vegeta@mail.example&emailoutro=bulma@mail.example&nome=Vegeta" +
                "&nomeoutro=Bulma&ultimamensagem=Oi&visualizado=Visualizado&alertamensagens=bulma@mail.example")

        // ShareInPrivado forwards to a screen that lists conversations, and the user picks one of
        // them.
        val tela = seguir(compartilhar(inicio, ShareInPrivado::class.java, texto("Capsula 7")))
        Hospedeiro.esperar(1500)
        val conversas = (tela as FragmentActivity).supportFragmentManager.findFragmentByTag("conversas")!!
        val lista = conversas.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // A RecyclerView that has never been laid out has no view holders, so without a measure
        // and layout over fixed bounds findViewHolderForAdapterPosition(0) would return null.
        lista.measure(0, 0); lista.layout(0, 0, 1000, 2000)
        lista.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Hospedeiro.esperar(5000)
        // A private chat fragment is tagged "mychatpri" followed by the other member's email.
        val privado = tela.supportFragmentManager.findFragmentByTag("mychatpribulma@mail.example") as PrivadoChatFrameLayout
        assertEquals("Capsula 7", privado.exitText!!.text.toString())
        // The chat lets the share go 6 s after it opened, within this test and not in the next one.
        assertTrue(Feed.ate { Variaveis.getValuesIntent.extras == null })
    }

    /** An image shared into the public chat and sent reaches another member; shared into a new post, it is published. */
    @Test
    fun compartilharImagemNoChatPublicoENumaNovaPublicacao() {
        val inicio = entrarComo("gohan@mail.example", "Gohan")
        val bia = Sala.outroUsuario()
        val cor = Color.rgb(250, 200, 0)
        // A single intent serves both shares; its stream is a file URI for a one-colour picture,
        // so the colour can be checked after the upload.
        val envio = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(Hospedeiro.foto(cor)))
        val chat = seguir(compartilhar(inicio, ShareInGrupos::class.java, envio))
        Hospedeiro.esperar(6500)
        chat.findViewById<View>(R.id.enviar).performClick()
        // Downloads the URL carried in the message and compares its colour, which proves the
        // picture itself arrived, not only a link.
        assertTrue(Hospedeiro.eAFoto(Hospedeiro.baixar(bia.proxima().getString("imagem")), cor))
        Sala.voltar(chat)

        val tela = seguir(compartilhar(inicio, ShareInStatus::class.java, envio))
        Hospedeiro.esperar(1000)
        val post = (tela as FragmentActivity).supportFragmentManager.findFragmentByTag("postes") as StatusPosts
        post.requireView().findViewById<View>(R.id.enviar).performClick()
        // A lambda rather than a value, so each call reads the feed again and sees a post that
        // arrives later.
        val publicada = { Feed.posts().firstOrNull { it.optString("email") == "gohan@mail.example" } }
        // Feed.ate polls the condition and returns a Boolean, which is asserted here.
        assertTrue(Feed.ate { publicada() != null })
        assertTrue(Hospedeiro.eAFoto(Hospedeiro.baixar(publicada()!!.getString("imagem")), cor))
    }

    @Test
    fun abrirAlvoDaNotificacao() {
        val inicio = entrarComo("hinata@mail.example", "Hinata")
        criarConta("naruto@mail.example", "Naruto")
        // A push from the other account on the signed-in user's topic should open the private chat
        // with its sender.
        val tela = tocarNotificacao(inicio, "/topics/hinatamail.example", "naruto@mail.example")
        val privado = (tela as FragmentActivity).supportFragmentManager.findFragmentById(R.id.mqttchatFragment)
        assertEquals("mychatprinaruto@mail.example", privado!!.tag)
        assertTrue(privado is PrivadoChatFrameLayout)
    }

    // ---- rules ----

    @Test
    fun notificacaoDeComentarioAbreOPost() {
        val inicio = entrarComo("sasuke@mail.example", "Sasuke")
        // A topic of "comentario" plus a number opens that post: "/topics/comentario42" leads to
        // PostUnico with myIdPosts set to "42".
        val tela = tocarNotificacao(inicio, "/topics/comentario42", "itachi@mail.example")
        val post = (tela as FragmentActivity).supportFragmentManager.findFragmentById(R.id.mqttchatFragment)
        assertTrue(post is PostUnico)
        assertEquals("42", Variaveis.myIdPosts)
    }

    @Test
    fun minhaPropriaMensagemNaoENotificada() {
        val inicio = entrarComo("kakashi@mail.example", "Kakashi")
        // The push carries the signed-in user's own email, so no notification may appear.
        push(inicio, "/topics/otaku", "kakashi@mail.example")
        assertEquals(0, shadowOf(inicio.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }

    // ---- helpers ----

    private fun texto(t: String) = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, t)

    /** The share sheet's choice: the intent handed to the app's share activity. */
    private fun compartilhar(de: Activity, alvo: Class<out Activity>, envio: Intent): Activity {
        // Copies envio before setting the component, so the caller's intent stays without one and
        // can be reused for a second share.
        val share = Hospedeiro.abrir(Intent(envio).setComponent(ComponentName(de, alvo))).get()
        // A share activity only forwards; if it is still running, it did not finish as the flow
        // needs.
        assertTrue(share.isFinishing)
        return share
    }

    /**
     * Hospedeiro.seguir gives null when nothing was started; the !! then fails the test.
     */
    private fun seguir(tela: Activity): Activity = Hospedeiro.seguir(tela)!!.get()

    /** A push as FCM delivers it to the app's messaging service. */
    private fun push(tela: Activity, topico: String, email: String) {
        val dados = Bundle().apply {
            putString("from", topico)
            putString("email", email); putString("nome", "Amigo"); putString("mensagem", "Oi")
        }
        // "from" carries the topic the push came through, and the service routes on it.
        Robolectric.setupService(FirebaseMensagem::class.java).onMessageReceived(RemoteMessage(dados))
    }

    /** A push arrives and its notification is tapped: the screen it opens, once routed. */
    private fun tocarNotificacao(tela: Activity, topico: String, email: String): Activity {
        push(tela, topico, email)
        // single() fails on zero notifications as well as on more than one.
        val notificacao = shadowOf(tela.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // savedIntent is the intent the notification's PendingIntent would fire. It is opened as a
        // trampoline activity that must finish and hand over to the main screen.
        val trampolim = Hospedeiro.abrir(shadowOf(notificacao.contentIntent).savedIntent).get()
        assertTrue(trampolim.isFinishing)
        val inicio = seguir(trampolim)
        // Gives the main screen time to place the routed fragment in R.id.mqttchatFragment.
        Hospedeiro.esperar(1500)
        return inicio
    }
}
