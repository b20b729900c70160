package com.peltefen.chatanimesfans

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

/** Plays the video at the "video" extra on the whole screen, with the player's controls. */
class Video_sources : AppCompatActivity() {
    private var player: SimpleExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tela_video_sources)
        player = SimpleExoPlayer.Builder(this).build()
        findViewById<PlayerView>(R.id.videoSourcesTela).player = player
        player!!.setMediaItem(MediaItem.fromUri(intent.getStringExtra("video") ?: ""))
        player!!.prepare()
        player!!.playWhenReady = true
    }

    override fun onDestroy() {
        player?.release()
        player = null
        super.onDestroy()
    }
}
