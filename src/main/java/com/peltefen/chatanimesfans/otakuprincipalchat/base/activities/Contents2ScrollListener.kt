/*
 * Loads more rows into listContents2 of InicioActivity once its RecyclerView shows the final row.
 * The listener compares the last visible position with the list size and, while the shared esperar
 * flag is true, calls Contents2. Contents2 clears the flag, shows wait3 and starts a thread that
 * queues a Volley GET keyed by the last row's id. The JSON reply reaches rodar3Page as a string on
 * the UI thread, and a failure shows a non-cancelable alert. The flag returns to true two seconds
 * after queuing, whether or not the reply has come.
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
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK120

import kotlin.jvm.internal.Ref

class Contents2ScrollListener(    private val linearLayoutManager: LinearLayoutManager,
                                  private val activity: InicioActivity,
                                  private val esperar: Ref.ObjectRef<Boolean?>)
    : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy <= 0) {
            // findLastVisibleItemPosition returns -1 when no row is visible, giving 0, which the
            // check below rejects. With 100 rows and index 99 visible it gives 100, and a load
            // starts.
            val pastvisib = linearLayoutManager.findLastVisibleItemPosition() + 1
            if (pastvisib > 0 && pastvisib == activity.listContents2!!.size) {
                if (esperar.element!!) Contents2(activity, esperar)
            }
        }
    }
}

private fun Contents2(
    activity: InicioActivity,
    esperar: Ref.ObjectRef<Boolean?>
) {
    esperar.element = false
    activity.wait3!!.visibility = View.VISIBLE

        // Loads the next page in the background; loading is allowed again after a short delay
        Thread {
            // The last loaded row's id is sent as the cursor for the next page request.
            val id_conversa =
            activity.listContents2!![activity.listContents2!!.size - 1].id

            if (Variaveis.multquery == null) {
                Variaveis.multquery = Volley.newRequestQueue(activity)
            }

            val url = LINK120 + id_conversa + "&limite=100"
            val jsearchrequest =
                JsonArrayRequest(Request.Method.GET, url, null, { response ->
                    activity.runOnUiThread {
                        val string = response.toString()
                        activity.rodar3Page(string)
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
