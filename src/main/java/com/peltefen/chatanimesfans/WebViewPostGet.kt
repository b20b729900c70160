package com.peltefen.chatanimesfans

import android.content.Context
import android.util.Log
import java.net.HttpURLConnection
import java.net.URL

/**
 * Fire-and-forget requests to the PHP API: webLoad is a GET of the URL, Post_Get a POST of the raw
 * body as application/x-www-form-urlencoded. They run on a background thread and the answer is
 * read and dropped.
 */
class WebViewPostGet {

    fun webLoad(context: Context, url: String, extra: String? = null) {
        // With extra, the text is sent as the body of a POST to the same URL.
        if (extra != null) {
            Post_Get(extra, url, context)
            return
        }
        Thread { enviar(url, null) }.start()
    }

    fun Post_Get(params: String, url: String, context: Context) {
        Thread { enviar(url, params) }.start()
    }

    private fun enviar(url: String, corpo: String?) {
        try {
            val conexao = URL(codificarUrl(url)).openConnection() as HttpURLConnection
            conexao.connectTimeout = 15000
            conexao.readTimeout = 15000
            if (corpo != null) {
                conexao.requestMethod = "POST"
                conexao.doOutput = true
                conexao.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                conexao.outputStream.use { it.write(corpo.toByteArray()) }
            }
            val codigo = conexao.responseCode
            (if (codigo < 400) conexao.inputStream else conexao.errorStream)?.use { it.readBytes() }
            conexao.disconnect()
        } catch (e: Exception) {
            Log.e("WebViewPostGet", url + " " + e.toString())
        }
    }

    /**
     * The URLs are built by plain concatenation, so they may hold spaces and other characters a
     * request line can't carry; those are percent-encoded (as UTF-8), the rest is kept as it is.
     */
    private fun codificarUrl(url: String): String {
        // "#" is encoded too: here it is part of a value (a colour), never a fragment.
        val permitidos = "-._~:/?[]@!$&'()*+,;=%"
        val saida = StringBuilder()
        var i = 0
        while (i < url.length) {
            val cp = url.codePointAt(i)
            i += Character.charCount(cp)
            if (cp < 128 && (Character.isLetterOrDigit(cp) || permitidos.indexOf(cp.toChar()) >= 0)) {
                saida.append(cp.toChar())
            } else {
                for (b in String(Character.toChars(cp)).toByteArray(Charsets.UTF_8)) {
                    saida.append('%').append(String.format("%02X", b.toInt() and 0xFF))
                }
            }
        }
        return saida.toString()
    }
}
