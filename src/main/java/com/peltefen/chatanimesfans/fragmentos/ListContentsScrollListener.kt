/*
 * Fetches the next page of listContents when a downward scroll brings the last loaded item into
 * view. The request runs on a background thread, and activity.rodarPage receives the response text
 * on the UI thread. The esperar flag is passed in from outside and blocks new fetches until two
 * seconds after the current one finishes.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltefen.chatanimesfans.LINK116
import java.net.URL
import kotlin.jvm.internal.Ref

class ListContentsScrollListener(
    private val linearLayoutManager: LinearLayoutManager,
    private val activity: InicioActivity,
    private val esperar: Ref.ObjectRef<Boolean>
) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Only downward scrolls, where dy is above zero, can trigger a load.
        if (dy > 0) {
            //check for scroll down
            val visibleItemCount = linearLayoutManager.findLastVisibleItemPosition() + 1
            // The load starts when the last visible position plus one reaches the item count, for
            // example position 49 in a 50-item list.
            if (visibleItemCount == activity.listContents!!.size) {
                if (esperar.element!!) {
                    esperar.element = false
                    activity.wait!!.visibility = View.VISIBLE
                    // The network read happens off the UI thread, and UI changes are posted back
                    // through myContext, which must be an Activity for the casts to succeed.
                    Thread {
                        val idposts: Int
                        val limite = 100
                        // next page starts after the id of the last loaded post
                        idposts =
                            activity.listContents!![activity.listContents!!.size - 1].id
                        try {
                            // The query joins LINK116 with the id of the last item and a limit of
                            // 100 items.
                            val url = URL(LINK116 + idposts + "&limite=" + limite)
                            val weatherData = url.readText(charset = Charsets.UTF_8)

                            (activity.myContext as Activity).runOnUiThread { activity.rodarPage(weatherData) }

                        } catch (e: Exception) {
                            (activity.myContext as Activity).runOnUiThread { activity.wait!!.visibility = View.GONE }
                        }
                        // The flag is set back to true only after this delay, whether the fetch
                        // succeeded or failed.
                        Thread.sleep(2000)
                        esperar.element = true

                    }.start()
                }
            }
        }

    }

}
