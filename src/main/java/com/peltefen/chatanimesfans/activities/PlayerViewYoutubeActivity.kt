/*
 * Opens a YouTube player for the video id held in the static pegarVideo, which must be set before
 * this activity starts. The player reports back through the two listener methods. On failure the
 * video is handed to an external viewer and the screen closes.
 */
package com.peltefen.chatanimesfans.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.databinding.PlayerviewDemoBinding

/**
 * Plays the YouTube video whose id the caller put in pegarVideo. (With the real YouTube Player
 * API, which is not available here, this class would extend YouTubeBaseActivity.)
 */
class PlayerViewYoutubeActivity : AppCompatActivity(), YouTubePlayer.OnInitializedListener {

    companion object {
        var pegarVideo: String? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = PlayerviewDemoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The API key comes from a string resource, and this activity is the listener that
        // receives the result.
        binding.youtubeView.initialize(getString(R.string.tela_chave_youtube), this)
    }

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider, player: YouTubePlayer, wasRestored: Boolean) {
        // A restored player keeps its own video and position, so the video is loaded only on a
        // fresh start.
        if (!wasRestored) {
            player.loadVideo(pegarVideo)
        }
    }

    /** Without the player, the video opens in the YouTube app or the browser instead. */
    override fun onInitializationFailure(provider: YouTubePlayer.Provider, result: YouTubeInitializationResult) {
        // For example, pegarVideo "abc" opens the watch page for abc; finish then closes the empty
        // player screen.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=$pegarVideo")))
        finish()
    }
}
