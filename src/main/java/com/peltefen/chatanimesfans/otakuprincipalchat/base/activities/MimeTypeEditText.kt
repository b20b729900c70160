/*
 * Emoji text field that tells the keyboard which content MIME types it accepts. It hands any
 * committed rich content to PrivadoChat.onCommitContent along with those types.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.base.activities

import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat

import io.github.rockerhieu.emojicon.EmojiconEditText

class MimeTypeEditText(private val chat: PrivadoChat, private val mimeTypes: Array<String>) : EmojiconEditText(chat) {

    override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection {
        val editorInputConnection = super.onCreateInputConnection(editorInfo)
        // Declaring the types lets the keyboard offer content insertion, and the wrapper routes
        // each commit to the callback.
        EditorInfoCompat.setContentMimeTypes(editorInfo, mimeTypes)
        val callback =
            InputConnectionCompat.OnCommitContentListener { inputContentInfo, flags, opts ->
                chat.onCommitContent(
                    inputContentInfo,
                    flags,
                    opts,
                    mimeTypes
                )
            }
        return InputConnectionCompat.createWrapper(editorInputConnection!!, editorInfo, callback)
    }

}
