/*
 * Translates a text by requesting a web page and pulling the translation out of the returned HTML.
 * myTraducao hands translate a listener that shows the progress bar, then hides it and either
 * fills the TextView or stops there. translate fetches the page off the main thread, and a
 * main-looper Handler carries the outcome back.
 */
package com.peltefen.chatanimesfans.salvos

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.peltefen.chatanimesfans.LINK12
import java.net.URL
import java.net.URLEncoder

/**
 * Translates a chat message through the server's translator page (LINK12: mensagem and idioma),
 * whose answer holds the translation in the element of class "mensagem". The request runs on a
 * background thread; the listener is called on the main thread.
 * opcao and opcao2 are passed by the caller ("sim", true) but not used here.
 */
class Tradutor(
    private val texto: String,
    private val idioma: String,
    private val alvo: TextView?,
    opcao: String?,
    opcao2: Boolean,
    private val progresso: ProgressBar?,
    private val context: Context?
) {

    interface OnTranslationCompleteListener {
        fun onStartTranslation()
        fun onCompleted(translation: String?)
        fun onError(e: Exception)
    }

    /* Traduz o texto e mostra o resultado no TextView */
    fun myTraducao() {
        translate("", texto, object : OnTranslationCompleteListener {
            override fun onStartTranslation() {
                progresso?.visibility = View.VISIBLE
            }

            override fun onCompleted(translation: String?) {
                progresso?.visibility = View.GONE
                alvo?.text = Html.fromHtml(translation)
            }

            override fun onError(e: Exception) {
                progresso?.visibility = View.GONE
            }
        })
    }

    fun isOnline(): Boolean {
        // With a null context the cast yields null, and the elvis returns false before any network
        // lookup.
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val rede = cm.activeNetworkInfo
        return rede != null && rede.isConnected
    }

    /* de: idioma de origem ("" = automático; o servidor detecta) */
    fun translate(de: String, texto: String?, listener: OnTranslationCompleteListener) {
        val principal = Handler(Looper.getMainLooper())
        // Runs on the caller's thread before the request starts, so when called from the main
        // thread the progress bar shows at once.
        listener.onStartTranslation()
        Thread {
            try {
                // Both values are URL-encoded as UTF-8, so "olá mundo" becomes "ol%C3%A1+mundo"; a
                // null texto is sent as an empty string.
                val pagina = URL(
                    LINK12 + URLEncoder.encode(texto ?: "", "UTF-8") + "&idioma=" + URLEncoder.encode(idioma, "UTF-8")
                ).readText()
                // Matches the first opening tag whose class list holds the whole word mensagem,
                // then captures lazily, across line breaks, up to the next "</". So <p class="a
                // mensagem">Hi</p> yields "Hi", while a nested tag cuts the capture short.
                val achado = Regex(
                    "<[^>]*class\\s*=\\s*[\"'][^\"']*\\bmensagem\\b[^\"']*[\"'][^>]*>(.*?)</",
                    RegexOption.DOT_MATCHES_ALL
                ).find(pagina) ?: throw Exception("sem tradução")
                val traducao = achado.groupValues[1].trim()
                principal.post { listener.onCompleted(traducao) }
            } catch (e: Exception) {
                principal.post { listener.onError(e) }
            }
        }.start()
    }
}
