/*
 * Loads further pages for the second home list once its last item is on screen. It fetches up to
 * 100 entries after the last loaded id on a background thread, then passes the response text to
 * rodar3Page on the UI thread. The shared esperar flag blocks new requests until two seconds after
 * the current one ends.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltefen.chatanimesfans.LINK120
import java.net.URL
import kotlin.jvm.internal.Ref

class InicioScrollListener3(
    private val linearLayoutManager3: LinearLayoutManager,
    private val activity: InicioActivity,
    private val esperar: Ref.ObjectRef<Boolean>
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Reacts only when dy is zero or negative, never on downward scrolls.
        if (dy <= 0) {
            // The last item is visible when its position plus one equals the size, e.g. 20 items
            // and last visible index 19.
            if (activity.listContents2!!.isNotEmpty() && linearLayoutManager3.findLastVisibleItemPosition() + 1 == activity.listContents2!!.size) {
                if (esperar.element!!) {
                    // Cleared before the thread starts so that later scroll events skip the
                    // request.
                    esperar.element = false
                    activity.wait3!!.visibility = View.VISIBLE
                    Thread {
                        val lastId: Int = activity.listContents2!![activity.listContents2!!.size - 1].id
                        try {
                            val itens = URL("$LINK120$lastId&limite=100")
                                .readText()
                            (activity.myContext as Activity).runOnUiThread { activity.rodar3Page(itens) }
                        } catch (e: Exception) {
                            (activity.myContext as Activity).runOnUiThread { activity.wait3!!.visibility = View.GONE }
                        }
                        // The pause runs after success and after failure, so a failed load can be
                        // retried two seconds later.
                        Thread.sleep(2000)
                        esperar.element = true
                    }.start()
                }
            }
        }
    }
}
