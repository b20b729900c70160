/*
 * Sends a live typing status for the private chat each time the message field changes, but only
 * while the stored "digitando" setting equals "1". It emits a "digitando" socket event whose room
 * key is PrivadoChatFrameLayout.email followed by layout.emailPrivado, carrying a JSON object with
 * nome, foto, mensagem, email and myemail. An empty field sends a fixed online message; otherwise
 * the message is a rotating prefix plus a preview of the typed text. The two Ref.ObjectRef holders
 * are supplied by the caller, so the rotation position and the last preview carry over between
 * keystrokes. Each branch starts a thread that only posts its work back to the UI thread, and any
 * exception there is swallowed.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher

import com.peltefen.chatanimesfans.MyApplication
import com.peltefen.chatanimesfans.salvos.AtivarDesativarDigitando

import kotlin.jvm.internal.Ref

import org.json.JSONObject

/**
 * paraDigiat holds the current rotating prefix and paraDigiat2 holds the last text preview sent;
 * both are read and written on every keystroke.
 */
class DigitandoTextWatcher internal constructor(
    private val layout: PrivadoChatFrameLayout, private val paraDigiat: Ref.ObjectRef<String>,
    private val paraDigiat2: Ref.ObjectRef<String>
) : TextWatcher {
    /**
     * The text is read from layout.mensagemEdit rather than from s, so the preview always reflects
     * the field's full current contents.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The setting is read again on every change, so turning it off takes effect at the next
        // keystroke; any value other than "1" sends nothing.
        if (AtivarDesativarDigitando(
                layout.myContext!!
            )
                .dadosUsuario["digitando"] == "1"
        ) {
            // Clearing the field, for example after sending or deleting everything, switches the
            // status back to the online message instead of a preview.
            if (layout.mensagemEdit!!.text.length == 0) {
                Thread {
                    (layout.myContext as Activity).runOnUiThread {
                        try {
                            val json = JSONObject()
                            json.put("nome", PrivadoChatFrameLayout.nome)
                            json.put("foto", PrivadoChatFrameLayout.imagem)
                            json.put("mensagem", "Online \uD83D\uDFE2")
                            json.put("email", PrivadoChatFrameLayout.email)
                            json.put("myemail", layout.emailPrivado)
                            // Without a connected socket the event is dropped without an error.
                            if (MyApplication.socketprivado != null) {
                                MyApplication.socketprivado!!
                                    .emit(
                                        "digitando",
                                        PrivadoChatFrameLayout.email + layout.emailPrivado,
                                        json.toString()
                                    )
                            }
                        } catch (ignored: Exception) {
                        }
                    }
                }.start()
            } else {
                // The object is created here but filled only inside the UI-thread block, after the
                // prefix has been rotated.
                val json = JSONObject()
                Thread {
                    (layout.myContext as Activity).runOnUiThread {
                        try {
                            // Each keystroke advances the prefix one step through a fixed cycle of
                            // four values. If the holder starts with a value outside that cycle,
                            // it is never changed.
                            if (paraDigiat.element == "\uD83D\uDE04") {
                                paraDigiat.element = "\uD83D\uDE42"
                            } else if (paraDigiat.element == "\uD83D\uDE42") {
                                paraDigiat.element = "\uD83D\uDE03"
                            } else if (paraDigiat.element == "\uD83D\uDE03") {
                                paraDigiat.element = "\uD83D\uDE10"
                            } else if (paraDigiat.element == "\uD83D\uDE10") {
                                paraDigiat.element = "\uD83D\uDE04"
                            }
                            // Below 60 characters, the preview is refreshed. At 60 or more,
                            // paraDigiat2 keeps the last short text, so typing a 60th character
                            // still sends the earlier 59-character preview, now with the next
                            // prefix.
                            if (layout.mensagemEdit!!.text.length < 60) {
                                paraDigiat2.element = layout.mensagemEdit!!.text.toString()
                                json.put("nome", PrivadoChatFrameLayout.nome)
                                json.put("foto", PrivadoChatFrameLayout.imagem)
                                json.put(
                                    "mensagem",
                                    paraDigiat.element + " " + paraDigiat2.element
                                )
                                json.put("email", PrivadoChatFrameLayout.email)
                                json.put("myemail", layout.emailPrivado)
                            } else {
                                json.put("nome", PrivadoChatFrameLayout.nome)
                                json.put("foto", PrivadoChatFrameLayout.imagem)
                                json.put(
                                    "mensagem",
                                    paraDigiat.element + " " + paraDigiat2.element
                                )
                                json.put("email", PrivadoChatFrameLayout.email)
                                json.put("myemail", layout.emailPrivado)
                            }
                            if (MyApplication.socketprivado != null) {
                                MyApplication.socketprivado!!
                                    .emit(
                                        "digitando",
                                        PrivadoChatFrameLayout.email + layout.emailPrivado,
                                        json.toString()
                                    )
                            }
                        } catch (ignored: Exception) {
                        }
                    }
                }.start()
            }
        }
    }

    override fun afterTextChanged(s: Editable) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

}
