/*
 * Fetches the next page of listContents in InicioActivity when the user scrolls down to its last
 * row. The listener reacts only to downward scrolls and, while the shared esperar flag is true,
 * calls proximopost, which clears the flag, shows the wait view and starts a worker thread. That
 * thread queues a Volley GET from LINK116 with the last row's id and a limit of 100. It hands the
 * reply to rodarPage as a string on the UI thread and shows an alert on failure. Two seconds after
 * queuing, the flag is set true again.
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

class PostsScrollListener(    private val linearLayoutManager: LinearLayoutManager,
                              private val activity: InicioActivity,
                              private val esperar: Ref.ObjectRef<Boolean?>)
    : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only dy above 0, a scroll toward the end, is handled here, unlike the other listeners in
        // this package, which load on dy of 0 or less.
        if (dy > 0) {
            val pastvisib = linearLayoutManager.findLastVisibleItemPosition() + 1
            if (pastvisib == activity.listContents!!.size) {
                if (esperar.element!!) proximopost(activity, esperar)
            }
        }
    }
}

private fun proximopost(
    activity: InicioActivity,
    esperar: Ref.ObjectRef<Boolean?>
) {
    esperar.element = false
    activity.wait!!.visibility = View.VISIBLE

    // Loads the next page in the background; loading is allowed again after a short delay
    Thread {
        val id_conversa = activity.listContents!![activity.listContents!!.size - 1].id

        if (Variaveis.multquery == null) {
            Variaveis.multquery = Volley.newRequestQueue(activity)
        }
        val url = LINK116 + id_conversa + "&limite=100"
        val jsearchrequest =
            JsonArrayRequest(Request.Method.GET, url, null, { response ->
                activity.runOnUiThread {
                    val string = response.toString()
                    activity.rodarPage(string)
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
        Thread.sleep(2000)
        esperar.element = true
    }.start()
}
