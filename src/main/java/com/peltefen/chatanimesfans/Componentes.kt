package com.peltefen.chatanimesfans

import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource

/**
 * A player and the media source made for it by MyExoplayer.
 */
class Componentes {
    @JvmField var myPlay: SimpleExoPlayer? = null
    @JvmField var myMediaSource: MediaSource? = null

    // Some callers use the Java-style getters.
    fun getMyPlay(): SimpleExoPlayer? = myPlay
    fun getMyMediaSource(): MediaSource? = myMediaSource
}
