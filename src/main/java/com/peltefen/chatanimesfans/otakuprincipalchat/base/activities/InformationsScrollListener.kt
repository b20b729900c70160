/*
 * Pages the informations list of InicioActivity when its RecyclerView shows the last row. On a
 * scroll with dy of zero or less, the listener checks that the position after the last visible one
 * equals the list size and that the shared esperar flag is true, then calls informations. That
 * function clears the flag, shows wait2 and, on a new thread, queues a Volley GET built from
 * LINK116, the id of the last row and a limit of 100. The reply goes to rodar2Page as a string on
 * the UI thread, and any error opens an alert with one OKAY button.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.base.activities

import android.app.AlertDialog
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.otakuprincipalchat.Variaveis
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK116

import kotlin.jvm.internal.Ref

class InformationsScrollListener(    private val linearLayoutManager: LinearLayoutManager,
                                     private val activity: InicioActivity,
                                     private val esperar: Ref.ObjectRef<Boolean?>)
    : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // RecyclerView also calls onScrolled with dy 0 after a layout calculation, so a relayout
        // alone can start a load here.
        if (dy <= 0) {
            val pastvisib = linearLayoutManager.findLastVisibleItemPosition() + 1
            if (pastvisib > 0 && pastvisib == activity.informations!!.size) {
                if (esperar.element!!) informations(activity, esperar)
            }
        }
    }
}

private fun informations(
    activity: InicioActivity,
    esperar: Ref.ObjectRef<Boolean?>
) {
    esperar.element = false
    activity.wait2!!.visibility = View.VISIBLE

        // Loads the next page in the background; loading is allowed again after a short delay
        Thread {

            val id_conversa =
            activity.informations!![activity.informations!!.size - 1].id

            // The Volley queue is made once and kept in Variaveis.multquery for later requests.
            if (Variaveis.multquery == null) {
                Variaveis.multquery = Volley.newRequestQueue(activity)
            }

            val url = LINK116 + id_conversa + "&limite=100"
            val jsearchrequest =
                JsonArrayRequest(Request.Method.GET, url, null, { response ->
                    activity.runOnUiThread {
                        val string = response.toString()
                        activity.rodar2Page(string)
                    }
                }, { error ->
                    val builder =
                        AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT)
                    builder.setTitle(activity.getString(R.string.alerta2))
                    builder.setMessage(activity.getString(R.string.errorupload))
                    builder.setCancelable(false)
                    builder.setPositiveButton("OKAY") { d, which -> }
                    builder.create().show()
                })

            jsearchrequest.retryPolicy =
                DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
            Variaveis.multquery!!.add(jsearchrequest)
            // The sleep runs on the worker thread, so the UI keeps responding while further loads
            // stay blocked.
            Thread.sleep(2000)
            esperar.element = true
        }.start()

}
