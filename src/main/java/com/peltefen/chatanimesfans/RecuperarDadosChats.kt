/*
 * Fetches chat data over Socket.IO and stores each raw JSON reply in a local file through
 * DadosOffline. Each method makes sure the matching shared socket in MyApplication exists and is
 * connected, registers a one-shot listener for the reply event, then emits the request. Private
 * chats and contacts use socketprivado at LINK4, and groups use socket at LINK5. Every exception
 * is caught and dropped, so a failure leaves the stored file untouched.
 */
package com.peltefen.chatanimesfans

import android.content.Context

import com.github.nkzawa.socketio.client.IO

import org.json.JSONArray

class RecuperarDadosChats(val context: Context) {

    /**
     * The reply event is email + emailOutro, but the file is written under emailOutro + email. For
     * example, "a" and "b" listen on "ab" and store to "ba".
     */
    fun chatPrivado(email: String?, emailOutro: String?) {

        try {

            // The socket is created on first use and reused afterwards. connect is called only
            // when the socket is not already connected.
            if (MyApplication.socketprivado == null) {
                MyApplication.socketprivado = IO.socket(LINK4)
                if (!MyApplication.socketprivado!!.connected()) {
                    MyApplication.socketprivado!!.connect()
                }
            } else if (!MyApplication.socketprivado!!.connected()) {
                MyApplication.socketprivado!!.connect()
            }

            // the server answers with the stored messages as a JSON array
            MyApplication.socketprivado!!.once(email + emailOutro) { args ->
                try {
                    // If the reply is not a JSONArray, the cast throws and is caught, so nothing
                    // is written.
                    val jarray = (args[0] as JSONArray).toString()

                    DadosOffline().gravarFile(emailOutro + email, jarray, context)

                } catch (e: Exception) {
                }
            }


            // The !! checks run after the listener is registered. A null email therefore throws,
            // the request is never emitted, and the listener stays waiting. Spaces are stripped
            // from both emails here but not from the event name.
            MyApplication.socketprivado!!.emit("recuperarMensagens",
                    email!!.replace(" ", ""), emailOutro!!.replace(" ", ""), "50")


        } catch (e: Exception) {

        }

    }

    fun chatPublico(grupo: String?) {

        try {

            if (MyApplication.socket == null) {
                MyApplication.socket = IO.socket(LINK5)
                if (!MyApplication.socket!!.connected()) {
                    MyApplication.socket!!.connect()
                }
            } else if (!MyApplication.socket!!.connected()) {
                MyApplication.socket!!.connect()
            }

            // Each call adds a listener for the event that is removed after its first answer.
            MyApplication.socket!!.once("grupo" + grupo) { args ->
                try {
                    val jarray = (args[0] as JSONArray).toString()

                    // Group history is stored in a file named after the group itself.
                    DadosOffline().gravarFile(grupo!!, jarray, context)

                } catch (e: Exception) {
                }
            }

            MyApplication.socket!!.emit("recuperar", grupo, "50")


        } catch (e: Exception) {

        }
    }

    fun conversas(email: String?) {

        try {

            if (MyApplication.socketprivado == null) {
                MyApplication.socketprivado = IO.socket(LINK4)
                if (!MyApplication.socketprivado!!.connected()) {
                    MyApplication.socketprivado!!.connect()
                }
            } else if (!MyApplication.socketprivado!!.connected()) {
                MyApplication.socketprivado!!.connect()
            }

            // Unlike the two methods above, the first argument is stored through toString with no
            // cast, so a reply of any JSON type is written to the fixed file "conversas".
            MyApplication.socketprivado!!.once("contatos" + email) { args ->
                try {
                    DadosOffline().gravarFile("conversas", args[0].toString(), context)

                } catch (e: Exception) {
                }
            }


            // The email is sent unchanged, with no space stripping, followed by the literal
            // "contatos".
            MyApplication.socketprivado!!.emit("recuperarcontatos",
                    email, "contatos")


        } catch (e: Exception) {

        }

    }


}
