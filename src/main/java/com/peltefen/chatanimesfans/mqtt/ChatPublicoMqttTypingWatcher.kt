/*
 * Sends a typing notice over the app's socket as the user edits the chat message field. This
 * happens only when the saved setting read through AtivarDesativarDigitando has digitando equal to
 * "1". Each change builds a JSON object with the sender's nome, foto and email, a message and the
 * group name. The object is emitted as the digitando event to ChatPublicoMqtt.idGrupo.
 */
package com.peltefen.chatanimesfans.mqtt

import android.text.Editable
import android.text.TextWatcher

import com.peltefen.chatanimesfans.MyApplication
import com.peltefen.chatanimesfans.salvos.AtivarDesativarDigitando

import org.json.JSONObject

class ChatPublicoMqttTypingWatcher(private val mqtt: ChatPublicoMqtt) : TextWatcher {

    override fun afterTextChanged(s: Editable) {

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The setting is read again on every text change rather than cached.
        val ativarDesativarDigitandoImport = AtivarDesativarDigitando(mqtt)
        val results = ativarDesativarDigitandoImport.dadosUsuario
        if (results["digitando"] == "1") {
            if (mqtt.mensagemEdit!!.text!!.isEmpty()) {
                // The thread only posts back to the UI thread, so the JSON is built and emitted
                // there. Any exception is swallowed.
                Thread {
                    mqtt.runOnUiThread {
                        try {
                            val obj = JSONObject()
                            obj.put("nome", mqtt.nome)
                            obj.put("foto", mqtt.foto)
                            obj.put("email", mqtt.email)
                            // With an empty field, the fixed text otakus is sent instead of the
                            // message. nomegrupo gets no default in this branch, and org.json put
                            // drops a key whose value is null.
                            obj.put("mensagem", "otakus")
                            obj.put("nomegrupo", ChatPublicoMqtt.nomegrupo)
                            MyApplication.socket?.emit("digitando", ChatPublicoMqtt.idGrupo, obj.toString())
                        } catch (e: Exception) {
                        }
                    }
                }.start()
            } else {
                Thread {
                    mqtt.runOnUiThread {
                        try {

                            val obj = JSONObject()
                            if (ChatPublicoMqtt.nomegrupo == null) {
                                ChatPublicoMqtt.nomegrupo = "Chat Otaku"
                            }
                            obj.put("nome", mqtt.nome)
                            obj.put("foto", mqtt.foto)
                            obj.put("email", mqtt.email)
                            obj.put("mensagem", mqtt.mensagemEdit!!.text.toString())
                            obj.put("nomegrupo", ChatPublicoMqtt.nomegrupo)

                            // Only texts shorter than 60 characters are emitted: 59 characters
                            // sends, 60 sends nothing.
                            if (mqtt.mensagemEdit!!.text!!.length < 60) {
                                MyApplication.socket?.emit("digitando", ChatPublicoMqtt.idGrupo, obj.toString())
                            }

                        } catch (e: Exception) {
                        }
                    }
                }.start()
            }
        }
    }

}
