package com.peltefen.chatanimesfans

import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide

/** Shows the image at the "foto" extra on the whole screen; a tap closes it. */
class Imagem_full : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tela_imagem_full)
        val imagem = findViewById<ImageView>(R.id.imagemFullTela)
        Glide.with(this).load(intent.getStringExtra("foto")).error(R.drawable.noimage).into(imagem)
        imagem.setOnClickListener { finish() }
    }
}
