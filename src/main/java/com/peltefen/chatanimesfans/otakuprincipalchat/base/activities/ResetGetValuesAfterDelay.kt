/*
 * After six seconds, replaces the shared Variaveis.getValuesIntent with a new, empty Intent.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.base.activities

import android.content.Intent

import com.peltefen.chatanimesfans.otakuprincipalchat.Variaveis

suspend fun resetGetValuesAfterDelay() {
    kotlinx.coroutines.delay(6000)
    Variaveis.getValuesIntent = Intent()
}
