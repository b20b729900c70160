/*
 * Loads the next page of posts for InicioActivity once the list is scrolled to its last item. A
 * shared Boolean holder, esperar, acts as a gate. It is cleared before a request and set again two
 * seconds later on a worker thread, so scroll events in between start no further loads. The
 * request asks for posts after the id of the last loaded post. Its response goes to rodar4Page on
 * the UI thread.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.base.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.otakuprincipalchat.Variaveis
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK119
import com.peltefen.chatanimesfans.otakuprincipalchat.share.ModelPosts
import kotlin.jvm.internal.Ref

class InicioScrollListener(
    private val linearLayoutManager: LinearLayoutManager, private val activity: InicioActivity,
    private val esperar: Ref.ObjectRef<Boolean>
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only scroll events with dy zero or negative are checked.
        if (dy <= 0) {
            // findLastVisibleItemPosition gives -1 when nothing is visible, so the value becomes
            // 0, which the next check rejects. With 20 items and index 19 visible, the value is 20
            // and matches the list size.
            val ultimoPosVisivel = linearLayoutManager.findLastVisibleItemPosition() + 1
            if (ultimoPosVisivel > 0 && ultimoPosVisivel == activity.listContents3!!.size) {
                // Only one page load at a time; released two seconds after the request is queued
                if (esperar.element) {
                    esperar.element = false
                    activity.wait4!!.visibility = View.VISIBLE

                    Thread {
                        // The last post's id marks where the next page starts. The size check
                        // above guarantees the list was non-empty when the load began.
                        val id =
                            activity.listContents3!![activity.listContents3!!.size - 1].id

                        // Creates the shared queue in Variaveis on first use and reuses it
                        // afterwards.
                        Variaveis.multquery =
                            Variaveis.multquery ?: Volley.newRequestQueue(activity)
                        val getUrm10porposts2 =
                            JsonArrayRequest(
                                Request.Method.GET,
                                LINK119 + id + "&limite=100",
                                null, { response ->
                                    activity.runOnUiThread { activity.rodar4Page(response.toString()) }
                                }, Response.ErrorListener {
                                    // Volley delivers errors on the main thread, so the dialog can
                                    // be built here. It cannot be cancelled and closes only
                                    // through its OKAY button.
                                    AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT)
                                        .setTitle(activity.getString(R.string.alerta2))
                                        .setMessage(activity.getString(R.string.errorupload))
                                        .setCancelable(false)
                                        .setPositiveButton("OKAY") { _: DialogInterface, _: Int ->
                                        }
                                        .create()
                                        .show()
                                })
                        getUrm10porposts2.retryPolicy = DefaultRetryPolicy(
                            10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                        )
                        Variaveis.multquery!!.add(getUrm10porposts2)
                        // The gate does not wait for the response, so a slow page can still be
                        // loading when esperar becomes true again.
                        Thread.sleep(2000)
                        esperar.element = true
                    }.start()
                }
            }
        }
    }

}
