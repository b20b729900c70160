/*
 * Loads further rows of listContentsAtivos in InicioActivity once its RecyclerView shows the final
 * row. On a scroll with dy of zero or less, the listener checks the position against the list size
 * and the shared esperar flag, then calls userativos. That function clears the flag, shows
 * waitAtivos and, on a worker thread, queues a Volley GET to a fixed recuperarusuarioativo2.php
 * address. The tempo parameter of that request is the imagemfundo value of the last row. The JSON
 * reply goes to rodarPageAtivos as a string on the UI thread, and an error shows a non-cancelable
 * alert.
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

import kotlin.jvm.internal.Ref

/**
 * esperar is the same mutable box that userativos changes, so the check here sees its updates. A
 * null element throws at the !! checks.
 */
class UsuariosAtivosScrollListener(    private val linearLayoutManagerUsuariosAtivos: LinearLayoutManager,
                                       private val activity: InicioActivity,
                                       private val esperar: Ref.ObjectRef<Boolean?>)
    : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy <= 0) {
            val pastvisib = linearLayoutManagerUsuariosAtivos.findLastVisibleItemPosition() + 1
            // With 20 users, last visible index 19 plus one is 20, which matches the size, so the
            // final row is on screen. An empty list gives 0 and is skipped, because it holds no
            // paging cursor.
            if (pastvisib == activity.listContentsAtivos!!.size && pastvisib > 0) {
                if (esperar.element!!) userativos(activity, esperar)
            }
        }
    }
}

private fun userativos(
    activity: InicioActivity,
    esperar: Ref.ObjectRef<Boolean?>
) {
    esperar.element = false
    activity.waitAtivos!!.visibility = View.VISIBLE
        // Loads the next page in the background; loading is allowed again after a short delay
        Thread {
            // The cursor is taken from the last row's imagemfundo field, not from its id as in the
            // other loaders.
            val id_conversa =
            activity.listContentsAtivos!![activity.listContentsAtivos!!.size - 1].imagemfundo

            if (Variaveis.multquery == null) {
                Variaveis.multquery = Volley.newRequestQueue(activity)
            }

            val url =
                "https://backend.example/dashboard/php/openfire/recuperarusuarioativo2.php" + "?tempo=" + id_conversa + "&limite=100"
            val jsearchrequest =
                JsonArrayRequest(Request.Method.GET, url, null, { response ->
                    activity.runOnUiThread {
                        val string = response.toString()
                        activity.rodarPageAtivos(string)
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
            // The flag comes back after 2000 ms even if the request is still in flight or has
            // failed, so at most one load starts every two seconds.
            Thread.sleep(2000)
            esperar.element = true
        }.start()
}
