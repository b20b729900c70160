/*
 * Player listener whose only override, onPlayerStateChanged, does nothing.
 */
package com.peltefen.chatanimesfans.fragmentos

import com.google.android.exoplayer2.Player

class ParaVideosPlayerListener : Player.Listener {
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
}
