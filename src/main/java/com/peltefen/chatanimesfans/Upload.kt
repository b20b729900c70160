package com.peltefen.chatanimesfans

import android.util.Log
import com.peltefen.chatanimesfans.mqtt.ChatPublicoMqtt
import com.peltefen.chatanimesfans.mqtt.ChatPublicoMqttUploadFile
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Sends a file to the media server (LINK101) as multipart/form-data. The server answers with the
 * URL of the stored file (LINK57 + name). Blocking: call it off the main thread.
 */
class Upload {

    /* Retorna o link do arquivo enviado, ou null se falhar */
    fun uploadVideo(path: String): String? {
        val limite = "----upload" + System.currentTimeMillis()
        try {
            val arquivo = File(path)
            val conexao = URL(LINK101).openConnection() as HttpURLConnection
            conexao.connectTimeout = 30000
            conexao.readTimeout = 120000
            conexao.requestMethod = "POST"
            conexao.doOutput = true
            conexao.setChunkedStreamingMode(0)
            conexao.setRequestProperty("Content-Type", "multipart/form-data; boundary=$limite")
            conexao.outputStream.use { saida ->
                saida.write(("--" + limite + "\r\n" +
                        "Content-Disposition: form-data; name=\"file\"; filename=\"" + arquivo.name + "\"\r\n" +
                        "Content-Type: application/octet-stream\r\n\r\n").toByteArray())
                arquivo.inputStream().use { it.copyTo(saida) }
                saida.write(("\r\n--" + limite + "--\r\n").toByteArray())
            }
            if (conexao.responseCode != HttpURLConnection.HTTP_OK) {
                conexao.disconnect()
                return null
            }
            val resposta = conexao.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }.trim()
            conexao.disconnect()
            return if (resposta.isEmpty()) null else resposta
        } catch (e: Exception) {
            Log.e("Upload", e.toString())
            return null
        }
    }

    /* Envia o arquivo do chat público e entrega o link à tela */
    fun sendUploadFile(path: String, mqtt: ChatPublicoMqtt) {
        ChatPublicoMqttUploadFile(this, path, mqtt).run()
    }
}
