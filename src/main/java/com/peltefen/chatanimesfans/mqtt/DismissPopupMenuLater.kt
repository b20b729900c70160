/*
 * Waits five seconds, then dismisses the popup menu on the UI thread.
 */
package com.peltefen.chatanimesfans.mqtt

import android.widget.PopupMenu

suspend fun dismissPopupMenuLater(mqtt: ChatPublicoMqtt, menu: PopupMenu) {
    kotlinx.coroutines.delay(5 * 1000L)
    mqtt.runOnUiThread {
        menu.dismiss()
    }
}
