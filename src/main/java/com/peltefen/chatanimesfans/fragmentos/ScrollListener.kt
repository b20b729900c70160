/*
 * Scroll listener for the private chat list. Once a scroll comes to rest, it writes the first
 * visible row and the current message count into fields of PrivadoChatFrameLayout for that class
 * to use. The layout's linearLayoutManager and listamensagens must be set before any scroll
 * reaches this.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.util.Log

import androidx.recyclerview.widget.RecyclerView

class ScrollListener internal constructor(private val layout: PrivadoChatFrameLayout) :
    RecyclerView.OnScrollListener() {
    /**
     * Only when scrolling stops, stores the first visible position in pegarMyPosicao2 and the
     * message count in pegarMyPosicao.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Drag and fling states are skipped, so the fields change once per scroll.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Gives -1 when no item is visible.
            val verPosicao = layout.linearLayoutManager!!.findFirstVisibleItemPosition()
            Log.e("VERPOSICAO", verPosicao.toString())
            layout.pegarMyPosicao2 = verPosicao
            layout.pegarMyPosicao = layout.listamensagens!!.size
            Log.e("VERPOSICAO2", layout.pegarMyPosicao!!.toString())
            if (verPosicao == 0 && layout.listamensagens!!.size >= 50 &&
                layout.paralimitar2!!.toInt() <= layout.listamensagens!!.size
            ) {
            }
        }
    }

}
