/*
 * Glide callback for a music item's bitmap that hides the holder's progress spinner once the image
 * is ready. On failure the spinner stays visible.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.graphics.Bitmap
import android.view.View

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ParaAudioImageListener(
    private val holder: Musicas.ParaAudioAdapter.ViewHolder
) : RequestListener<Bitmap> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>?,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false lets Glide go on with its default handling, so the failure still reaches
        // the target.
        return false
    }

    override fun onResourceReady(
        resource: Bitmap?,
        model: Any?,
        target: Target<Bitmap>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {

        holder.progresso!!.visibility = View.GONE

        // Returning false lets Glide still place the bitmap into the target.
        return false
    }
}
