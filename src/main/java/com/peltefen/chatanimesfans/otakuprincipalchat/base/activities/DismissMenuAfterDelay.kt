/*
 * After five seconds, dismisses the popup menu on chat's UI thread.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.base.activities

import android.widget.PopupMenu

suspend fun dismissMenuAfterDelay(chat: PrivadoChat, popupMenu: PopupMenu) {
    kotlinx.coroutines.delay(5000)
    chat.runOnUiThread {
        popupMenu.dismiss()
    }
}
