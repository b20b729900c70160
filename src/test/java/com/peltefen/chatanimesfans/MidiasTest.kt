/*
 * Drives the app's media screens as a signed-in user would. NoAppComMidias resets the app's shared
 * state before each test, grants permissions and registers the user both locally and through
 * LINK96. It offers the user's moves (drawer, popup menus, dialogs, touches) and polling waits
 * built on Hospedeiro.esperar. Media posts are made with the app's Upload followed by a form POST
 * to LINK16. post then reads a record back from a list endpoint, so tests can check its view
 * count. MidiasTest uses these helpers on generated WAV and PNG files to test playback, download,
 * share, the floating player and paging.
 */
package com.peltefen.chatanimesfans

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.github.nkzawa.socketio.client.IO
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.navigation.NavigationView
import com.peltefen.chatanimesfans.activities.ExoplayInstance
import com.peltefen.chatanimesfans.mqtt.ChatPublicoMqtt
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.PreferenciasSalvarDados
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * What the media tests (MidiasTest, FavoritosTest) do as a user: a signed-in start of the app,
 * drawer and menu taps, reading the screen, and media posts made through the app's Upload and
 * LINK16 as its composer makes them.
 */
abstract class NoAppComMidias {
    /**
     * A getter, so every use reads the application Robolectric built for the current test.
     */
    protected val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun entrar() {
        // What a fresh process of the app has: no cached screens or players from an earlier start.
        Variaveis.paraSalvar2 = Bundle(); Variaveis.paraSalvar5 = Bundle(); Variaveis.paraSalvar6 = Bundle()
        Variaveis.listarFragmentos.clear(); Variaveis.getValuesIntent = Intent()
        // The earlier player is released before its reference is dropped.
        Variaveis.usPlayer?.release(); Variaveis.usPlayer = null; Variaveis.player = null
        // The device: the app's click sounds play, its storage and camera permissions are granted.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // Signed in as Entrar leaves it, with the user's record on the backend.
        DadosBase(app).salvarMeusDados(EU, "Mia", "")
        PreferenciasSalvarDados(app).salvarMeusDados(EU, "Mia", "")
        // The name value follows LINK96 directly. readText waits for the answer, so the user's
        // record exists before the app starts.
        URL(LINK96 + "Mia&foto=&visitas=0&descricao=d&email=$EU&pontos=10&status=0&imagemfundo=&tempo=t").readText()
    }

    // ---- the user's moves ----

    /** Starts the app from the launcher and opens a list screen (fragment tag) from the drawer, once its rows are in. */
    protected fun abrirNaGaveta(item: Int, tag: String): Activity {
        val tela = Hospedeiro.abrirApp().get()
        Hospedeiro.esperar(300)
        gaveta(tela, item)
        // Waits for at least one row, so a test must post something first, or this times out after
        // 8 s.
        esperarLinhas(tela, tag, 1)
        return tela
    }

    /** Taps an item of the drawer (the screen's own NavigationView, not one inside a list screen). */
    protected fun gaveta(tela: Activity, item: Int) {
        val gaveta = tela.findViewById<ViewGroup>(R.id.drawer_layout)
        (0 until gaveta.childCount).map { gaveta.getChildAt(it) }.filterIsInstance<NavigationView>().single().menu.performIdentifierAction(item, 0)
        Hospedeiro.esperar(300)
    }

    protected fun escolherNoMenu(linha: View, item: Int) {
        linha.findViewById<View>(R.id.mymenu).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the popup's listener directly with the chosen item, as a tap on that entry would.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(item))
        Hospedeiro.esperar(200)
    }

    protected fun responder(botao: Int) {
        // Acts on the latest alert dialog, so the tap just before must have opened it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(botao).performClick()
        Hospedeiro.esperar(200)
    }

    protected fun tocar(v: View, acao: Int, y: Float = 10f) {
        val agora = SystemClock.uptimeMillis()
        // A touch at x=10 and the given y, with down time and event time both set to now.
        v.dispatchTouchEvent(MotionEvent.obtain(agora, agora, acao, 10f, y, 0))
    }

    /** Taps a button that the screen shows. */
    protected fun apertar(tela: View, botao: Int) {
        val v = tela.findViewById<View>(botao)
        // Fails if the button or any of its ancestors is hidden, since a user could not press it
        // then.
        assertTrue(v.isShown)
        v.performClick()
        Hospedeiro.esperar(200)
    }

    // ---- what the screen shows ----

    protected fun lista(tela: Activity, tag: String): RecyclerView =
        (tela as FragmentActivity).supportFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById(R.id.recyclerView)

    protected fun linhas(tela: Activity, tag: String): List<View> {
        val rv = lista(tela, tag)
        // Only the rows currently laid out are children, not everything the adapter holds.
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /** The rows of a list that the app fills a moment after it opens. */
    protected fun esperarLinhas(tela: Activity, tag: String, n: Int): List<View> {
        // runCatching counts a fragment, view or adapter that is not there yet as "not ready"
        // rather than as a failure. The extra 100 ms lets the new rows bind.
        esperarAte { runCatching { lista(tela, tag).adapter!!.itemCount >= n }.getOrDefault(false) }
        Hospedeiro.esperar(100)
        return linhas(tela, tag)
    }

    protected fun textos(v: View): List<String> = when {
        !v.isShown -> emptyList()
        // Unlike IniciarApp's version, hints are ignored and texts are trimmed.
        v is TextView -> listOfNotNull(v.text?.toString()?.trim()?.takeIf { it.isNotBlank() })
        v is ViewGroup -> (0 until v.childCount).flatMap { textos(v.getChildAt(it)) }
        else -> emptyList()
    }

    protected fun esperarAte(condicao: () -> Boolean) {
        // Polls about every 100 ms, each wait running the looper, and fails after 8 s. The
        // condition is checked first, so one that already holds returns without any wait.
        val fim = System.currentTimeMillis() + 8000
        while (!condicao()) {
            assertTrue("timed out", System.currentTimeMillis() < fim)
            Hospedeiro.esperar(100)
        }
    }

    // ---- media posts, made as the app's composer makes them ----

    /** Uploads the file through the app's Upload and posts it in field campo (video, audio, imagem). */
    protected fun publicar(campo: String, arquivo: File, autor: String): String {
        // uploadVideo serves every media kind here; the !! fails the test if it returns no URL.
        val url = Upload().uploadVideo(arquivo.path)!!
        postar(mapOf(campo to url, "nome" to autor))
        return url
    }

    protected fun postar(campos: Map<String, String>) {
        // Defaults for every field the composer sends. campos is added last, so its entries
        // override them: ("video" to url) replaces the empty video.
        val post = mapOf("email" to "canal@app.example", "mensagem" to "", "descricao" to "...", "pontos" to "10", "ads" to "inativo",
            "verificado" to "", "imagem" to "", "video" to "", "videothumbnail" to "", "audio" to "", "foto" to "", "status" to "desaprovado",
            "mensagemcomparti" to "", "emaildestinatario" to "canal@app.example", "minhafoto" to "", "meunome" to "", "comentarios" to "0") +
            listOf("emojinlike", "emojindislike", "emojincoracao", "emojinzangado", "emojinrindo", "emojinolhocora").associateWith { "0" } + campos
        val c = URL(LINK16).openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        // Keys and values are joined without URL encoding, so a value holding '&' or '=' would
        // split into other fields.
        c.outputStream.use { it.write(post.entries.joinToString("&") { (k, v) -> "$k=$v" }.toByteArray()) }
        // Requires 200, so a failed post stops the test here rather than later at a missing row.
        assertEquals(200, c.responseCode)
    }

    /** The backend's record of the post with that media, read from the list endpoint. */
    protected fun post(link: String, url: String): JSONObject {
        val lista = JSONArray(URL(link + "100000").readText())
        // JSONObject.toString writes '/' as '\/', so the URL is escaped the same way before
        // searching. first throws if no record holds it.
        return (0 until lista.length()).map { lista.getJSONObject(it) }.first { it.toString().contains(url.replace("/", "\\/")) }
    }

    /**
     * A WAV of silence, segundos long, 8 kHz A-law mono. This host has no A-law decoder, so the
     * player keeps time by the clock, as a device does, instead of racing through the samples
     * that Robolectric's audio track swallows at once.
     */
    protected fun som(nome: String, segundos: Int, pasta: File = app.cacheDir): File {
        // One byte per sample at 8000 samples a second after a 44-byte header: segundos=30 gives
        // 240000 data bytes in a 240044-byte file.
        val dados = ByteArray(8000 * segundos) { 0xD5.toByte() }
        val b = ByteBuffer.allocate(44 + dados.size).order(ByteOrder.LITTLE_ENDIAN)
        // Header fields, in order: RIFF size (36 + data, the file minus 8 bytes); fmt size 16;
        // format tag 6, which the WAV standard uses for A-law; one channel; 8000 Hz; 8000 bytes
        // per second with 1-byte blocks, since a mono sample is one byte; 8 bits per sample. The
        // data chunk's size and bytes follow.
        b.put("RIFF".toByteArray()).putInt(36 + dados.size).put("WAVEfmt ".toByteArray()).putInt(16).putShort(6).putShort(1)
            .putInt(8000).putInt(8000).putShort(1).putShort(8).put("data".toByteArray()).putInt(dados.size).put(dados)
        // Creates the folder if it does not exist, so callers may pass a new one.
        pasta.mkdirs()
        return File(pasta, nome).apply { writeBytes(b.array()) }
    }

    /** A one-pixel PNG. */
    protected fun png(nome: String): File = File(app.cacheDir, nome).apply {
        writeBytes(java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="))
    }

    companion object {
        /**
         * The signed-in user's email, saved locally and on the backend before every test.
         */
        const val EU = "midias@app.example"
    }
}

/**
 * The media jobs: the app's videos, music, images, download, share,
 * the floating player, each from the launcher with a signed-in user; then the paging rule.
 */
@RunWith(RobolectricTestRunner::class)
class MidiasTest : NoAppComMidias() {
    @Test
    fun videosDoAppTocamNoPlayerEContamUmaVisualizacao() {
        // A 30 s file keeps the player going long enough for every check below.
        val url = publicar("video", som("abertura.wav", 30), "Canal 52")
        val tela = abrirNaGaveta(R.id.videos, "videos")
        val linha = linhas(tela, "videos")[0]
        assertTrue(textos(linha).contains("Canal 52"))

        linha.findViewById<View>(R.id.perfilImagem).performClick()
        esperarAte { Variaveis.usPlayer!!.isPlaying }
        assertEquals(View.VISIBLE, tela.findViewById<View>(R.id.exoplay).visibility)
        assertEquals(url, Variaveis.usPlayer!!.currentMediaItem!!.playbackProperties!!.uri.toString())
        // The backend counts the view on the record read through LINK93, and the row then shows
        // "views: 1" in the app's wording.
        esperarAte { post(LINK93, url).getInt("views") == 1 }
        assertTrue(textos(linhas(tela, "videos")[0]).contains(app.getString(R.string.paraviews) + ": 1"))

        // A view counts once per post: playing it again sends nothing more.
        linhas(tela, "videos")[0].findViewById<View>(R.id.paraPlay).performClick()
        Hospedeiro.esperar(500)
        assertEquals(1, post(LINK93, url).getInt("views"))
    }

    @Test
    fun musicasDoAppTocamPeloMenu() {
        val url = publicar("audio", som("tema.wav", 30), "Canal 53")
        val tela = abrirNaGaveta(R.id.musicas, "musicas")
        val linha = linhas(tela, "musicas")[0]
        assertTrue(textos(linha).contains("Canal 53"))

        // For music, playback starts from the row's menu, not from a tap on its picture.
        escolherNoMenu(linha, R.id.reproduzir)
        esperarAte { Variaveis.usPlayer?.isPlaying == true }
        assertEquals(url, Variaveis.usPlayer!!.currentMediaItem!!.playbackProperties!!.uri.toString())
        assertEquals(View.VISIBLE, tela.findViewById<View>(R.id.exoplay).visibility)
        // Music views are counted on the records read through LINK22.
        esperarAte { post(LINK22, url).getInt("views") == 1 }
    }

    @Test
    fun imagensDoAppAbremEmTelaCheia() {
        val url = publicar("imagem", png("desenho.png"), "Canal 54")
        val tela = abrirNaGaveta(R.id.imagens, "imagens")
        val linha = linhas(tela, "imagens")[0]
        assertTrue(textos(linha).contains("Canal 54"))

        linha.findViewById<View>(R.id.perfilImagem).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Image views are counted on the records read through LINK92.
        esperarAte { post(LINK92, url).getInt("views") == 1 }
    }

    @Test
    fun baixarUmVideoPedeOArquivoAoDownloadManager() {
        val arquivo = som("clipe.wav", 1)
        val url = publicar("video", arquivo, "Canal 55")
        val tela = abrirNaGaveta(R.id.videos, "videos")

        escolherNoMenu(linhas(tela, "videos")[0], R.id.baixar)
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // One request must have been queued. The query cursor is walked to its last row to get the
        // newest download's id, or -1 if there is none.
        assertEquals(1, downloads.requestCount)
        val id = (app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).query(DownloadManager.Query()).use {
            var ultimo = -1L
            while (it.moveToNext()) ultimo = it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_ID))
            ultimo
        }
        val pedido = shadowOf(downloads.getRequest(id))
        assertEquals(url, pedido.uri.toString())
        // The file is saved in the Movies folder, named after the URL's last path segment plus
        // ".mp4".
        assertTrue(pedido.destination.path!!.endsWith("/" + Environment.DIRECTORY_MOVIES + "/" + File(url).name + ".mp4"))
        assertEquals(app.getString(R.string.downloaini), ShadowToast.getTextOfLatestToast())
        // The media host serves the uploaded file at that address.
        assertTrue(URL(url).readBytes().contentEquals(arquivo.readBytes()))
    }

    @Test
    fun compartilharUmaMusicaMandaOLinkAOutrosApps() {
        val url = publicar("audio", som("musica.wav", 1), "Canal 56")
        val tela = abrirNaGaveta(R.id.musicas, "musicas")

        escolherNoMenu(linhas(tela, "musicas")[0], R.id.compartilhar)
        val escolha = shadowOf(tela).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, escolha.action)
        @Suppress("DEPRECATION")
        val envio = escolha.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, envio.action)
        assertEquals(url.replace("http://", "https://"), envio.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun playerFlutuantePausaMinimizaEFecha() {
        publicar("video", som("flutuante.wav", 30), "Canal 59")
        val tela = abrirNaGaveta(R.id.videos, "videos")
        linhas(tela, "videos")[0].findViewById<View>(R.id.perfilImagem).performClick()
        esperarAte { Variaveis.usPlayer!!.isPlaying }
        val player = tela.findViewById<RelativeLayout>(R.id.exoplay)
        val video = tela.findViewById<PlayerView>(R.id.video_view)
        assertEquals(Variaveis.usPlayer, video.player)

        // The video's controls (shown at the start, or by touching it): pause, then play again.
        if (!video.isControllerVisible) { tocar(video, MotionEvent.ACTION_DOWN); tocar(video, MotionEvent.ACTION_UP) }
        apertar(video, R.id.exo_pause)
        assertFalse(Variaveis.usPlayer!!.isPlaying)
        apertar(video, R.id.exo_play)
        esperarAte { Variaveis.usPlayer!!.isPlaying }

        // Minimising hides the player and the video goes on.
        tela.findViewById<View>(R.id.fecharExoplay).performClick()
        // The dialog's neutral button minimises the player and its positive button closes it (see
        // below).
        responder(AlertDialog.BUTTON_NEUTRAL)
        assertEquals(View.GONE, player.visibility)
        assertTrue(Variaveis.usPlayer!!.isPlaying)

        // Closing hides it and stops the video.
        linhas(tela, "videos")[0].findViewById<View>(R.id.perfilImagem).performClick()
        esperarAte { Variaveis.usPlayer!!.isPlaying }
        tela.findViewById<View>(R.id.fecharExoplay).performClick()
        responder(AlertDialog.BUTTON_POSITIVE)
        assertEquals(View.GONE, player.visibility)
        // STATE_IDLE means closing stopped the player instead of pausing it.
        assertEquals(Player.STATE_IDLE, Variaveis.usPlayer!!.playbackState)
    }

    @Test
    fun videoDoChatNoPlayerFlutuanteArrastaPausaEFecha() {
        // Bia sends a video to the public chat, as the app sends one (socket LINK5).
        val url = Upload().uploadVideo(som("do chat.wav", 30).path)!!
        // forceNew gives Bia her own socket connection, apart from any the app holds.
        val bia = IO.socket(LINK5, IO.Options().apply { forceNew = true }).connect()
        val msg = JSONObject().put("mensagem", "clipe 59").put("email", "bia59@app.example").put("nome", "Bia").put("foto", "")
            .put("video", url).put("idgrupo", "otaku_animes").put("pontos", "10").put("datas", System.currentTimeMillis()).put("vampiro", "0").put("rato", "0").put("barata", "0")
        esperarAte { bia.connected() }
        bia.emit("messagedetection", "otaku_animes", msg.toString())
        // Gives the emit time to leave before the socket disconnects.
        Thread.sleep(300)
        bia.disconnect()

        // Emptied so the chat shows only what it loads now, not messages left from an earlier
        // test.
        ChatPublicoMqtt.listamensagens.clear()
        val inicio = Hospedeiro.abrirApp().get()
        Hospedeiro.esperar(300)
        gaveta(inicio, R.id.chatpublico)
        val chat = Hospedeiro.seguir(inicio)!!.get()
        val lista = chat.findViewById<RecyclerView>(R.id.recyclerView)
        esperarAte { (lista.adapter?.itemCount ?: 0) > 0 }
        // Scrolls to the end so the row holding the message gets laid out.
        lista.scrollToPosition(lista.adapter!!.itemCount - 1)
        Hospedeiro.esperar(300)
        // last picks the lowest matching row, in case the message shows up more than once.
        val linha = (0 until lista.childCount).map { lista.getChildAt(it) }.last { textos(it).contains("clipe 59") }
        linha.findViewById<View>(R.id.botaop).performClick()
        esperarAte { Variaveis.usPlayer!!.isPlaying }
        val player = ExoplayInstance.exoplay!!
        assertTrue(player.isShown)

        // Over the chat the video shows no controls: a touch pauses it, the next plays it again,
        // and dragging moves the player down as far as the finger goes.
        tocar(player, MotionEvent.ACTION_DOWN); tocar(player, MotionEvent.ACTION_UP)
        Hospedeiro.esperar(200)
        assertFalse(Variaveis.usPlayer!!.playWhenReady)
        // The first tap paused playback. This gesture drags from y=10 to y=210, a 200 px move that
        // becomes the player's top margin, and also resumes play.
        tocar(player, MotionEvent.ACTION_DOWN); tocar(player, MotionEvent.ACTION_MOVE, 210f); tocar(player, MotionEvent.ACTION_UP, 210f)
        esperarAte { Variaveis.usPlayer!!.isPlaying }
        assertEquals(200, (player.layoutParams as RelativeLayout.LayoutParams).topMargin)

        chat.findViewById<View>(R.id.fecharExoplay).performClick()
        Hospedeiro.esperar(300)
        assertEquals(View.GONE, player.visibility)
        // Closing over the chat needs no dialog and stops the player.
        assertEquals(Player.STATE_IDLE, Variaveis.usPlayer!!.playbackState)
    }

    // ---- rules and error paths ----

    @Test
    fun rolarAteOFimTrazAPaginaSeguinteSemRepetir() {
        val url = Upload().uploadVideo(som("pagina.wav", 1).path)!!
        // 101 posts of the same file, one more than the first page's 100 rows.
        for (i in 1..101) postar(mapOf("video" to url, "nome" to "Pag $i"))
        val tela = abrirNaGaveta(R.id.videos, "videos")
        val lista = lista(tela, "videos")
        assertEquals(100, lista.adapter!!.itemCount)

        // The next 100 older than the last row shown (LINK120), each video once.
        lista.scrollBy(0, 1_000_000)
        val todos = JSONArray(URL(LINK93 + "100000").readText()).length()
        // Expects 200 rows, or fewer when the backend holds fewer posts in total.
        esperarAte { lista.adapter!!.itemCount == minOf(todos, 200) }
        // Row 100 starts the second page. Around it the list must show Pag 1, the oldest post made
        // here, and not Pag 101, which the first page already showed.
        lista.scrollToPosition(100)
        Hospedeiro.esperar(200)
        assertTrue(textos(lista).contains("Pag 1"))
        assertFalse(textos(lista).contains("Pag 101"))
    }
}
