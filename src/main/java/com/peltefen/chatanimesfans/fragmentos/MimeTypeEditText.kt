/*
 * An emoji edit text that tells the keyboard which MIME types it accepts and hands any rich
 * content the keyboard commits, such as an image, to StatusPosts.onCommitContent along with the
 * same types.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.content.Context
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import io.github.rockerhieu.emojicon.EmojiconEditText

class MimeTypeEditText(private val mimeTypes: Array<String>, private val statusPosts: StatusPosts, context: Context) : EmojiconEditText(context) {
    override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection {
        val ic = super.onCreateInputConnection(editorInfo)
        EditorInfoCompat.setContentMimeTypes(editorInfo, mimeTypes)
        val callback: InputConnectionCompat.OnCommitContentListener = InputConnectionCompat.OnCommitContentListener { inputContentInfo, flags, opts ->

            statusPosts.onCommitContent(inputContentInfo, flags, opts, mimeTypes)
        }

        // The wrapper passes commits to the callback, and the callback's Boolean result from
        // onCommitContent tells the keyboard whether the content was taken.
        return InputConnectionCompat.createWrapper(ic!!, editorInfo, callback)
    }
}
