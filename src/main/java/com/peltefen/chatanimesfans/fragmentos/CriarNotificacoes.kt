package com.peltefen.chatanimesfans.fragmentos

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.peltefen.chatanimesfans.R

/** Preview of a file picked in the chat menu. */
class CriarNotificacoes {

    /**
     * path is the picked image's URI (isMedia false) or an audio or video file path (isMedia
     * true). A video shows its frame at one second; an audio, which has no picture, the
     * fundo_chat placeholder.
     */
    fun cegueava(path: String, context: Context, preview: ImageView, isMedia: Boolean) {
        preview.visibility = View.VISIBLE
        if (isMedia) {
            Glide.with(context).load(path).apply(RequestOptions.frameOf(1000000))
                .error(R.drawable.fundo_chat).into(preview)
        } else {
            Glide.with(context).load(path).error(R.drawable.fundo_chat).into(preview)
        }
    }
}
