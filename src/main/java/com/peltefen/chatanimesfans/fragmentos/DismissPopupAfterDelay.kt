/*
 * Waits five seconds, then closes the popup on the UI thread unless the chat fragment is no longer
 * visible.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.widget.PopupMenu

import kotlinx.coroutines.delay

suspend fun dismissPopupAfterDelay(layout: PrivadoChatFrameLayout, popupMenu: PopupMenu) {
    delay(5000)
    if (!layout.pegarFragment!!.isVisible) {
        return
    }
    layout.requireActivity().runOnUiThread {
        popupMenu.dismiss()
    }
}
