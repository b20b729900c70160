/*
 * Waits six seconds and then replaces the shared `Variaveis.getValuesIntent` with an empty
 * `Intent`.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.content.Intent
import com.peltefen.chatanimesfans.Variaveis
import kotlinx.coroutines.delay

class ResetIntentAfterDelay{
    suspend fun reset() {
        delay(6000)
        Variaveis.getValuesIntent = Intent()
    }
}
