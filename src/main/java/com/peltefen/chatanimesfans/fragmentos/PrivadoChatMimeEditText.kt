/*
 * An EmojiconEditText that accepts images and GIFs from the keyboard. onCreateInputConnection
 * announces the MIME types given at construction and wraps the input connection, so committed
 * content goes to PrivadoChatFrameLayout.onCommitContent with the same list.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.content.Context
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat

import io.github.rockerhieu.emojicon.EmojiconEditText

class PrivadoChatMimeEditText internal constructor(
    context: Context?,
    private val mimeTypes: Array<String>, private val layout: PrivadoChatFrameLayout
) : EmojiconEditText(context) {
    /**
     * Advertises mimeTypes to the keyboard and routes any committed rich content, with the same
     * type list, to the layout's onCommitContent.
     */
    override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection {
        val ic: InputConnection? = super.onCreateInputConnection(editorInfo)
        // Set after super has filled editorInfo, so super cannot overwrite these types.
        EditorInfoCompat.setContentMimeTypes(editorInfo, mimeTypes)
        // The listener's Boolean result is what the keyboard takes as whether the content was
        // accepted.
        val callback =
            InputConnectionCompat.OnCommitContentListener { inputContentInfo, flags, opts ->
                layout.onCommitContent(
                    inputContentInfo,
                    flags,
                    opts,
                    mimeTypes
                )
            }
        // The wrapper intercepts commitContent; all other calls pass to the connection from super,
        // which must not be null here.
        return InputConnectionCompat.createWrapper(ic!!, editorInfo, callback)
    }

}
