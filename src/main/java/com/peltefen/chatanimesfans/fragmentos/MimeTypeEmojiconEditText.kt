/*
 * An emoji-capable text field that tells the keyboard which MIME types it accepts, so keyboards
 * can commit rich content into the chat input. It declares the types on the EditorInfo and wraps
 * the connection, so each commit is forwarded to ChatParaComentarios.onCommitContent together with
 * those types.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.content.Context
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat

import io.github.rockerhieu.emojicon.EmojiconEditText

class MimeTypeEmojiconEditText(
    private val mimeTypes: Array<String>,
    private val comentarios: ChatParaComentarios,
    context: Context?) : EmojiconEditText(context) {


    override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection {



        val ic: InputConnection? = super.onCreateInputConnection(editorInfo)



        EditorInfoCompat.setContentMimeTypes(editorInfo, mimeTypes)



        val callback = InputConnectionCompat.OnCommitContentListener { inputContentInfo, flags, opts ->

            comentarios.onCommitContent(inputContentInfo, flags, opts, mimeTypes)
        }



        // Returning the wrapper rather than ic is what routes the keyboard's commitContent calls
        // to the callback.
        return InputConnectionCompat.createWrapper(ic!!, editorInfo, callback)

    }

}
