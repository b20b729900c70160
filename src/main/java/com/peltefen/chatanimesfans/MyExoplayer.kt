package com.peltefen.chatanimesfans

import android.content.Context
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

/**
 * Builds a new player and a media source for one URL (http or file://). The caller attaches the
 * player to its view and sets the source on it.
 */
class MyExoplayer {

    fun iniciarExoplayer(context: Context, url: String): List<Componentes> {

        val componentes = Componentes()
        componentes.myPlay = SimpleExoPlayer.Builder(context).build()

        val dataSourceFactory = DefaultDataSourceFactory(context)
        componentes.myMediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(url))

        val lista: MutableList<Componentes> = ArrayList()
        lista.add(componentes)
        return lista
    }
}
