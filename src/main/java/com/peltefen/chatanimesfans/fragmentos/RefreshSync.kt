/*
 * Starts atualizarListaInicio for the given InicioActivity on a GlobalScope coroutine as soon as
 * an instance is built.
 */
package com.peltefen.chatanimesfans.fragmentos

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Pull-to-refresh of the home feed: the constructor starts the reload (atualizarListaInicio). */
class RefreshSync(fragment: InicioActivity) {
    init {
        GlobalScope.launch {
            atualizarListaInicio(fragment)
        }
    }
}
