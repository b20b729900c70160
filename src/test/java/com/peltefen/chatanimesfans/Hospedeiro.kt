/*
 * Supplies what a device does around the app during Robolectric runs. Hospedeiro starts activities
 * through ActivityController and records them in abertas, so fecharTudo and fechar can later close
 * them newest first. esperar runs the main looper in slices against wall-clock time, which lets
 * network threads answer meanwhile. seguir and escolherERecortar pass started activities and their
 * results along, as the system would. ServicoDeAtividades sends starts that skip Instrumentation
 * back through it, so seguir sees them as well. NavegadorNoTeste turns WebView loads into real
 * HTTP requests.
 */
package com.peltefen.chatanimesfans

import android.app.Activity
import android.app.IActivityTaskManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.webkit.WebView
import java.io.File
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.ReflectionHelpers
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * The app's host under Robolectric: what the device does around the app's own code (launching
 * the activities that the app starts, running its main looper).
 */
object Hospedeiro {

    /** Launches the manifest's launcher activity, as the home screen does. */
    fun abrirApp(): ActivityController<out Activity> {
        val app = RuntimeEnvironment.getApplication()
        // The !! fails at once if the manifest declares no launcher activity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return abrir(intent)
    }

    /** Starts the activity that intent names, through its whole start (create, start, resume). */
    @Suppress("UNCHECKED_CAST")
    fun abrir(intent: Intent): ActivityController<out Activity> {
        // Needs an explicit intent: an implicit one has no component, and the !! throws.
        val classe = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() runs create, start, post-create, resume and visible; the controller is kept so
        // fechar or fecharTudo can close it later.
        return Robolectric.buildActivity(classe, intent).setup().also { abertas.add(it) }
    }

    /**
     * Controllers are kept in launch order, so walking the list backwards closes the newest screen
     * first.
     */
    private val abertas = mutableListOf<ActivityController<out Activity>>()

    /** Closes every activity still open, as leaving the app does (the app's static lists and sockets outlive them otherwise). */
    fun fecharTudo() {
        // runCatching means a failure while closing one activity does not keep the others open.
        abertas.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        abertas.clear()
    }

    /** Closes one activity that was opened here, as the system closes a finished one. */
    fun fechar(tela: Activity) {
        // Compares by identity; if tela was not opened through abrir, first throws
        // NoSuchElementException.
        val c = abertas.first { it.get() === tela }
        c.pause().stop().destroy()
        abertas.remove(c)
    }

    /**
     * Runs the main looper for ms milliseconds of clock time, the way a device keeps running
     * posted work, while background threads (network) get real time to answer.
     */
    fun esperar(ms: Long) {
        // Each round runs the main-looper work due in the next 50 ms, then sleeps 50 ms of wall
        // time. The loop ends on wall time, so ms=1000 gives about ten rounds.
        val fim = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < fim) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    /** A photo on the phone: a PNG of 40x20 pixels in one colour. */
    fun foto(cor: Int): File = File(RuntimeEnvironment.getApplication().cacheDir, "foto$cor.png").apply {
        // The file name comes from cor, so a second call with the same colour overwrites the
        // earlier file.
        outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(cor) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Whether a picture is that photo as the app's crop and uploads leave it: 2:1, in its colour give or take the JPEG's loss. */
    fun eAFoto(b: Bitmap?, cor: Int): Boolean {
        // Only the centre pixel is compared with the colour; a null bitmap never counts as the
        // photo.
        val c = b?.getPixel(b.width / 2, b.height / 2) ?: return false
        // Width must be within 2 px of twice the height, so 40x20 and 41x20 pass while a square
        // crop fails. Each colour channel must differ by less than 8.
        return Math.abs(b.width - 2 * b.height) <= 2 &&
            listOf(Color.red(c) - Color.red(cor), Color.green(c) - Color.green(cor), Color.blue(c) - Color.blue(cor)).all { Math.abs(it) < 8 }
    }

    /** The picture stored at that address. */
    fun baixar(url: String): Bitmap? = java.net.URL(url).openStream().use { BitmapFactory.decodeStream(it) }

    /**
     * The user picks foto in the crop step that tela started (the crop library's activity and the
     * phone's picker it opens); the crop's result goes back to tela, as the system hands it on.
     */
    fun escolherERecortar(tela: Activity, foto: File) {
        // Requires that tela has just started the crop activity for a result; that pending request
        // is taken off the recorded queue.
        val pedido = shadowOf(tela).nextStartedActivityForResult
        val recorte = abrir(pedido.intent).get()
        val escolha = shadowOf(recorte).nextStartedActivityForResult
        // The photo goes back to the crop activity as its picker's result. The crop activity then
        // sets its own result code and intent, which are passed on to tela unchanged.
        shadowOf(recorte).receiveResult(escolha.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(foto)))
        shadowOf(tela).receiveResult(pedido.intent, shadowOf(recorte).resultCode, shadowOf(recorte).resultIntent)
        fechar(recorte)
    }

    /** The activity that a started one asked the system to start next, launched as the system would. */
    fun seguir(atual: Activity): ActivityController<out Activity>? {
        // Null when atual has started nothing since the last read; that is what ends IniciarApp's
        // loop.
        val proxima = shadowOf(atual).nextStartedActivity ?: return null
        return abrir(proxima)
    }
}

/**
 * The system's activity service under Robolectric (robolectric.properties names it):
 * Activity.startActivityIfNeeded asks this service directly rather than through Instrumentation,
 * which records every other start; such a start is handed on through Instrumentation, so that
 * Hospedeiro.seguir launches it like any other.
 */
@Implements(className = "android.app.ActivityTaskManager", isInAndroidSdk = false)
class ServicoDeAtividades {
    companion object {
        @JvmStatic
        @Implementation
        fun getService(): IActivityTaskManager {
            // Every call except a redirected start goes to this deep proxy, which answers with
            // default values or further proxies.
            val padrao = ReflectionHelpers.createDeepProxy(IActivityTaskManager::class.java)
            return Proxy.newProxyInstance(IActivityTaskManager::class.java.classLoader, arrayOf(IActivityTaskManager::class.java)) { _, m, a ->
                val intent = a?.firstOrNull { it is Intent } as Intent?
                if (m.name == "startActivity" && intent != null && Thread.currentThread().stackTrace.none { it.methodName == "execStartActivity" }) {
                    RuntimeEnvironment.getApplication().startActivity(Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    0
                } else m.invoke(padrao, *(a ?: arrayOf()))
            } as IActivityTaskManager
        }
    }
}

/**
 * A device's WebView under Robolectric, for tests that name it in @Config(shadows): besides what
 * Robolectric records, it requests the page it is given (loadUrl a GET, postUrl a POST of the
 * form body) on a background thread, as a WebView does, and drops the answer; nothing is rendered
 * and no script runs.
 */
@Implements(WebView::class)
class NavegadorNoTeste : ShadowWebView() {
    @Implementation
    override fun loadUrl(url: String?) {
        // super records the URL as ShadowWebView does, so tests can still read the last URL
        // loaded.
        super.loadUrl(url)
        pedir(url, null)
    }

    @Implementation
    protected fun postUrl(url: String?, dados: ByteArray?) {
        pedir(url, dados)
    }

    private fun pedir(url: String?, dados: ByteArray?) {
        // Only addresses starting with "http" are requested, so http and https pages go out and
        // other schemes go nowhere.
        if (url == null || !url.startsWith("http")) return
        // Runs on its own thread, so a slow server never holds up the looper that esperar drives.
        Thread {
            try {
                // Spaces are the only characters escaped before the URL is opened.
                val c = java.net.URL(url.replace(" ", "%20")).openConnection() as java.net.HttpURLConnection
                if (dados != null) {
                    c.requestMethod = "POST"
                    c.doOutput = true
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                    c.outputStream.use { it.write(dados) }
                }
                (if (c.responseCode < 400) c.inputStream else c.errorStream)?.use { it.readBytes() }
            } catch (e: Exception) {
            }
        }.start()
    }
}
