/*
 * Waits 30 seconds, then sets the shared load flag back to true.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.base.activities

import kotlin.jvm.internal.Ref

suspend fun enableLoadAfterDelay(carregarUmavez: Ref.ObjectRef<Boolean>) {
    kotlinx.coroutines.delay(30000)
    carregarUmavez.element = true
}
