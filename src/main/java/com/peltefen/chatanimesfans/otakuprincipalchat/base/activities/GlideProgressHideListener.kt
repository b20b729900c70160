/*
 * Glide request listener that hides a chat row's progress bar once its image is ready; a failed
 * load leaves the bar visible.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.base.activities

import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GlideProgressHideListener(private val holder: RecyclerView.ViewHolder) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false lets Glide apply its usual failure handling, such as an error
            // drawable.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any?,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // The cast throws ClassCastException unless the holder is a
            // PrivadoChat.MyAdapter3.ViewHolder.
            val viewHolder = holder
            (viewHolder as PrivadoChat.MyAdapter3.ViewHolder).progressbb.visibility = View.GONE
            return false
        }
    }
