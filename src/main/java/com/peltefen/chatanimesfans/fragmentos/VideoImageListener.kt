/*
 * Glide listener for a video cell's thumbnail bitmap: when the bitmap is ready it hides the cell's
 * progress view, and both callbacks return false so Glide still puts the image on its target
 * itself.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.graphics.Bitmap
import android.view.View

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class VideoImageListener(
    private val holder: Videos.ParaVideosAdapter.ViewHolder
) : RequestListener<Bitmap?> {

    /**
     * On a failed load the progress view is left showing.
     */
    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Bitmap?>?, isFirstResource: Boolean
    ): Boolean {
        return false
    }

    override fun onResourceReady(
        resource: Bitmap?,
        model: Any?,
        target: Target<Bitmap?>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
         holder.progresso!!.visibility=View.GONE

        return false
    }
}
