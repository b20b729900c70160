/*
 * Binds the floating video overlay of the current activity to static fields that other code reads,
 * makes the overlay draggable and wires its close button.
 */
package com.peltefen.chatanimesfans.activities

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.google.android.exoplayer2.ui.PlayerView
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.adapters.Movimentos

/**
 * The floating player of a screen other than the main one: the exoplay overlay and its
 * video_view, kept in static fields so the chat code can show it and hand it the shared player.
 */
class ExoplayInstance {

    companion object {
        var exoplay: RelativeLayout? = null
        var myExoplay: PlayerView? = null
    }

    /** Looks up the overlay in the activity's layout; it can be dragged, and fecharExoplay hides it and stops playback. */
    fun iniciarExoplay(activity: Activity) {
        // Each call overwrites the fields, so they always refer to the last activity set up. The
        // layout must contain exoplay, or the !! below throws.
        exoplay = activity.findViewById(R.id.exoplay)
        myExoplay = activity.findViewById(R.id.video_view)
        exoplay!!.setOnTouchListener(Movimentos())
        // The close button is optional; without it, the overlay gets no close action.
        activity.findViewById<ImageView>(R.id.fecharExoplay)?.setOnClickListener {
            exoplay!!.visibility = View.GONE
            // Hiding the overlay alone would leave playback running, so a playing shared player is
            // stopped; a paused one is left as it is.
            if (Variaveis.usPlayer != null && Variaveis.usPlayer!!.isPlaying) {
                Variaveis.usPlayer!!.stop()
            }
        }
    }
}
