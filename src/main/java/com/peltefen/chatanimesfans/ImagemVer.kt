package com.peltefen.chatanimesfans

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Shows an image (URL) over the whole screen; a tap closes it.
 */
class ImagemVer {

    fun verImagem(context: Context, url: String?) {
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val imagem = ImageView(context)
        imagem.setBackgroundColor(Color.BLACK)
        imagem.scaleType = ImageView.ScaleType.FIT_CENTER
        imagem.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(imagem)
        Glide.with(context).load(url).error(R.drawable.perfil).into(imagem)
        dialog.show()
    }
}
