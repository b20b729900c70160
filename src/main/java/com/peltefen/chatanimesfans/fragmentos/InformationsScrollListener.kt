/*
 * Loads the next page of posts when the list driven by linearLayoutManager2 shows its final item
 * and the scroll event reports dy of zero or less. The page is fetched on a background thread, and
 * the raw response text is handed to activity.rodar2Page on the UI thread. The shared esperar flag
 * gates requests. It is cleared before a fetch and set again two seconds after the fetch ends, so
 * repeated scroll events don't start overlapping requests.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltefen.chatanimesfans.LINK121
import com.peltefen.chatanimesfans.models.ModelPosts
import java.net.URL
import kotlin.jvm.internal.Ref

class InformationsScrollListener(private val linearLayoutManager2: LinearLayoutManager, private val activity: InicioActivity, private val esperar: Ref.ObjectRef<Boolean>) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Only events with a vertical delta of zero or less reach the paging check; any event with
        // dy above zero does nothing here.
        if (dy <= 0) {
            // Scrolling up or not scrolling

            val visibleItemCount2 = linearLayoutManager2.findLastVisibleItemPosition()+1

            // Last visible position plus one equals the list size only when the last loaded item
            // is on screen: with 100 items, position 99 gives 100 and triggers a load.
            if (visibleItemCount2 > 0 && visibleItemCount2 == activity.informations!!.size) {
                if (esperar.element!!) {
                    esperar.element= false
                    // The wait2 view is shown before the request, and the catch branch hides it
                    // again if the fetch throws.
                    activity.wait2!!.visibility = View.VISIBLE
                    Thread {
                        val idposts: Int
                        val limite = 100
                        // next page starts after the id of the last loaded post
                        idposts = (activity.informations!![activity.informations!!.size-1] as ModelPosts). id
                        try {
                            // The request is LINK121 followed by the last post id and a page size
                            // of 100.
                            val url = URL(LINK121 + idposts + "&limite=" + limite)
                            val weatherData = url.readText(charset = Charsets.UTF_8)
                            (activity.myContext as Activity).runOnUiThread {
                                activity.rodar2Page(weatherData)
                            }

                        } catch (e: Exception) {
                            (activity.myContext as Activity).runOnUiThread { activity.wait2!!.visibility = View.GONE }
                        }
                        // The pause runs after both success and failure, keeping the flag cleared
                        // for two more seconds so page requests are spaced out.
                        Thread.sleep(2000)
                        esperar.element = true
                    }.start()
                }
            }
        }
    }
}
