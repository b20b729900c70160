/*
 * After ten seconds, hides the given layout on the UI thread and shows a short toast at the top
 * with nome and uniu joined by a space.
 */
package com.peltefen.chatanimesfans.mqtt

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

suspend fun showToastLater(mqtt: ChatPublicoMqtt, layout: LinearLayout, nome: String, uniu: String) {
    kotlinx.coroutines.delay(10 * 1000L)
    mqtt.runOnUiThread {
        layout.visibility = View.GONE
        val toast = Toast.makeText(mqtt, "" + nome + " " + uniu, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.TOP, 0, 0)
        toast.show()
    }
}
