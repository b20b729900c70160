/*
 * An emoji-capable text field that tells the keyboard which MIME types it accepts, and forwards
 * rich content the keyboard commits to the activity's onCommitContent.
 */
package com.peltefen.chatanimesfans.mqtt

import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat

import io.github.rockerhieu.emojicon.EmojiconEditText

class ChatPublicoMqttMimeEditText(private val mqtt: ChatPublicoMqtt, private val mimeTypes: Array<String>) : EmojiconEditText(mqtt) {

    override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection {
        var connection = super.onCreateInputConnection(editorInfo)
        EditorInfoCompat.setContentMimeTypes(editorInfo, mimeTypes)
        val callback = InputConnectionCompat.OnCommitContentListener { inputContentInfo, flags, opts ->
            mqtt.onCommitContent(inputContentInfo, flags, opts, mimeTypes)
        }
        // The wrapper sends commitContent calls to the callback. The base connection is
        // force-unwrapped, so a null connection throws.
        return InputConnectionCompat.createWrapper(connection!!, editorInfo, callback)
    }

}
