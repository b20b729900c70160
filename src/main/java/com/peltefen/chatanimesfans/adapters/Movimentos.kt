/*
 * Lets a view inside a RelativeLayout be dragged up and down by changing its top margin, and
 * toggles the shared player in Variaveis on every press. On ACTION_DOWN it records how far the
 * finger sits from the view's current margins. ACTION_MOVE reuses that offset so the view keeps
 * the same grip point. The view's layoutParams must be RelativeLayout.LayoutParams, or the casts
 * throw.
 */
package com.peltefen.chatanimesfans.adapters

import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import com.peltefen.chatanimesfans.Variaveis

class Movimentos : View.OnTouchListener {
    /**
     * Offsets between the raw touch point and the margins, captured on ACTION_DOWN and read on
     * later ACTION_MOVE events.
     */
    private var _xDelta = 0
    private var _yDelta = 0
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Raw screen coordinates stay stable while the view itself moves under the finger.
        val X = motionEvent.rawX.toInt()
        val Y = motionEvent.rawY.toInt()
        // Masking strips the pointer-index bits so multi-touch actions still match these
        // constants.
        when (motionEvent.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                val lParams = view.layoutParams as RelativeLayout.LayoutParams
                _xDelta = X - lParams.leftMargin
                _yDelta = Y - lParams.topMargin
                Log.e("VERVALORES", X.toString())
                Log.e("VERVALORES",Y.toString())

                // Touching the view toggles playback of the shared player
                if (Variaveis.usPlayer != null) {
                    if (Variaveis.usPlayer!!.isPlaying) {
                        Variaveis.usPlayer!!.pause()
                    } else {
                        Variaveis.usPlayer!!.play()
                    }
                }

            }
            MotionEvent.ACTION_MOVE -> {
                // Dragging only moves the view vertically
                val layoutParams = view
                    .layoutParams as RelativeLayout.LayoutParams
                layoutParams.leftMargin = 0
                // Example: a press at rawY 500 with topMargin 100 gives _yDelta 400, so a move to
                // rawY 650 sets topMargin to 250.
                layoutParams.topMargin = Y - _yDelta
                layoutParams.rightMargin = 0
                layoutParams.bottomMargin = 0
                view.layoutParams = layoutParams

            }
        }
        // Consuming every event keeps ACTION_MOVE events arriving after the press.
        return true
    }

}
