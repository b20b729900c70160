/*
 * Loads further pages for the third home list once its last item is on screen. It requests up to
 * 100 entries after the last loaded id on a worker thread and gives the text to rodar4Page on the
 * UI thread. Through esperar, at most one request runs at a time, and a new one can start only two
 * seconds after the last finishes.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltefen.chatanimesfans.LINK119
import java.net.URL
import kotlin.jvm.internal.Ref

class InicioScrollListener4 (
    private val linearLayoutManager4: LinearLayoutManager,
    private val activity: InicioActivity,
    private val esperar: Ref.ObjectRef<Boolean>
): RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Only zero or upward scroll deltas are considered.
        if (dy <= 0) {
            // Example: 15 items with last visible index 14 gives 14 + 1 == 15 and triggers a load.
            if (activity.listContents3!!.isNotEmpty() && linearLayoutManager4.findLastVisibleItemPosition() + 1 == activity.listContents3!!.size) {
                if (esperar.element!!) {
                    esperar.element = false
                    activity.wait4!!.visibility = View.VISIBLE
                    Thread {
                        val lastId: Int = activity.listContents3!![activity.listContents3!!.size - 1].id
                        try {
                            val itens = URL("$LINK119$lastId&limite=100")
                                .readText()
                            (activity.myContext as Activity).runOnUiThread { activity.rodar4Page(itens) }
                        } catch (e: Exception) {
                            (activity.myContext as Activity).runOnUiThread { activity.wait4!!.visibility = View.GONE }
                        }
                        // The delay applies in both outcomes before requests are allowed again.
                        Thread.sleep(2000)
                        esperar.element = true
                    }.start()
                }
            }
        }
    }
}
