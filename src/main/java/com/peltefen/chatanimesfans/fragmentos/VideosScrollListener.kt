/*
 * Loads the next page of videos when the grid is scrolled down to its last item, but only while
 * Variaveis.videosIndividual is null. A background thread fetches LINK120 with the last loaded
 * post id and a limit of 100, then passes the text to videos.rodarPage on the UI thread. The
 * shared esperar flag blocks overlapping loads until two seconds after each fetch ends.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.app.Activity
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.peltefen.chatanimesfans.LINK120
import com.peltefen.chatanimesfans.Variaveis

import java.net.URL

import kotlin.jvm.internal.Ref

class VideosScrollListener(
    private val myGride: GridLayoutManager,
    private val videos: Videos,
    private val esperar: Ref.ObjectRef<Boolean>
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // A channel (one user's videos) has no next page: LINK120 pages everyone's.
        if (dy > 0 && Variaveis.videosIndividual == null) {
            // carrega a próxima página ao chegar no último item
            val LastVisibleItem: Int = myGride.findLastVisibleItemPosition() + 1
            if (LastVisibleItem == videos.listContents!!.size) {
                if (esperar.element!!){
                    esperar.element = false
                    videos.wait!!.visibility = View.VISIBLE
                    Thread {
                        val ids = videos.listContents!![videos.listContents!!.size - 1].id
                        val inputUrl3: String = LINK120 +  ids+ "&limite=100"
                        try {
                            val lines3: String = URL(inputUrl3).readText()
                            Log.e("VERSCROLLID", lines3)
                            (videos.myContext as Activity).runOnUiThread {
                                videos.rodarPage(lines3)
                            }
                        }catch (ec: Exception){
                            (videos.myContext as Activity).runOnUiThread { videos.wait!!.visibility = View.GONE }
                        }

                        // The pause stops scrolls in the next two seconds from starting another
                        // request, whether the fetch succeeded or failed.
                        Thread.sleep(2000)
                        esperar.element = true
                    }.start()
                }
            }
        }
    }
}
