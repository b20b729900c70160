/*
 * After a four-second pause, reloads both home lists on the UI thread and stops the
 * pull-to-refresh spinner.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.app.Activity
import kotlinx.coroutines.delay

suspend fun atualizarListaInicio(activity: InicioActivity) {
    delay(4000)
    // Skips the reload if the fragment was hidden during the pause.
    if (!activity.pegarFragment!!.isVisible) return
    (activity.myContext!! as Activity).runOnUiThread {
        activity.pegarValorDados()
        activity.myDatabase2(activity.recyclerView2!!)
        activity.myDatabase(activity.recyclerView!!, activity.progresso!!)
        activity.sweep!!.isRefreshing = false
    }
}
