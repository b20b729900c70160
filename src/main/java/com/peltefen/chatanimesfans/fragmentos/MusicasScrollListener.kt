/*
 * Loads the next page of music when the user scrolls down to the end of the grid, but only in the
 * all-users listing. The shared `esperar` flag works as a gate: it is cleared before the
 * background request starts and set back to true two seconds after the request ends, whether it
 * succeeded or failed. The fetched text goes to `musicas.rodarPage` on the UI thread.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.app.Activity
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.peltefen.chatanimesfans.LINK119
import com.peltefen.chatanimesfans.Variaveis

import java.net.URL

import kotlin.jvm.internal.Ref

class MusicasScrollListener(
    private val gridLayoutManager: GridLayoutManager,
    private val musicas: Musicas,
    private val esperar: Ref.ObjectRef<Boolean>
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // A channel (one user's music) has no next page: LINK119 pages everyone's.
        if (dy > 0 && Variaveis.musicasIndividual == null) {
            val pastVisibleItem = gridLayoutManager.findLastVisibleItemPosition()

            // Converts the last visible position to a count. For example, with 100 loaded items
            // and position 99 visible, value is 100, which matches the size and triggers a load.
            val value = pastVisibleItem + 1

            if (value == musicas.listContents!!.size) {
                // Only one request can run at a time. Scroll events that arrive while the flag is
                // false are ignored.
                if (esperar.element!!) {
                    esperar.element = false

                    musicas.wait!!.visibility = View.VISIBLE

                    Thread {

                        val conectar =
                            URL(LINK119 + musicas.listContents!![musicas.listContents!!.size - 1].id + "&limite=100")
                        val dados = try {
                            conectar.readText()
                        } catch (e: Exception) {
                            Log.e("VERSCROLLID", e.toString())
                            (musicas.myContext as Activity).runOnUiThread {
                                musicas.wait!!.visibility = View.GONE
                            }
                            // The two-second sleep before re-opening the gate means a failing
                            // request is retried at most once every two seconds.
                            Thread.sleep(2000)
                            esperar.element = true
                            return@Thread
                        }

                        Log.e("VERSCROLLID", dados)

                        (musicas.myContext as Activity).runOnUiThread {
                            musicas.rodarPage(dados.toString())
                        }

                        Thread.sleep(2000)
                        esperar.element = true
                    }.start()
                }
            }
        }
    }
}
