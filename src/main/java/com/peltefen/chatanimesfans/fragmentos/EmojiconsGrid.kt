/*
 * Factory that returns a new EmojiconsFragment from the emojicon library on each call, for use as
 * the emoji grid of the chat panels.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.app.Activity
import androidx.fragment.app.Fragment
import io.github.rockerhieu.emojicon.EmojiconsFragment

/**
 * The emoji grid that PrivadoChatFrameLayout puts in its popUpPanel: the emojicon library's panel.
 * Its clicks and backspace go to the host activity (PrinciapalActivityInicio implements both
 * listeners), which passes them to the chat on top.
 */
object EmojiconsGrid {
    @JvmStatic
    fun newInstance(activity: Activity): Fragment {
        return EmojiconsFragment.newInstance(false)
    }
}
