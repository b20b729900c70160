/*
 * Player listener whose state callback ignores every playback change.
 */
package com.peltefen.chatanimesfans.fragmentos

import com.google.android.exoplayer2.Player

class PlayerStateListener : Player.Listener {

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    }
}
