/*
 * Watches the chat list, and when scrolling stops with the first item visible, asks PrivadoChat to
 * load more messages. It then blocks further loads until enableLoadAfterDelay sets the shared flag
 * back 30 seconds later.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.base.activities

import android.util.Log
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ChatScrollListener(
    private val chat: PrivadoChat,
    private val carregarUmavez: Ref.ObjectRef<Boolean>
) : RecyclerView.OnScrollListener() {
    @OptIn(DelicateCoroutinesApi::class)
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // findFirstVisibleItemPosition returns -1 when nothing is laid out, so only a real top
            // position of 0 can trigger a load.
            val getPegarMyPosicao2 = chat.linearLayoutManager!!.findFirstVisibleItemPosition()
            Log.e("VERPOSICAO", getPegarMyPosicao2.toString())
            chat.pegarMyPosicao2 = getPegarMyPosicao2
            chat.pegarMyPosicao = chat.listamensagens!!.size

            Log.e("VERPOSICAO2", chat.pegarMyPosicao!!.toString())

            if (getPegarMyPosicao2 == 0 && carregarUmavez.element) {
                // The flag is cleared before loading starts, so scroll stops during the next 30
                // seconds cannot start a second load.
                carregarUmavez.element = false
                Log.e("VERPOSICAO2", "OKAY")
                chat.more_progress!!.visibility = View.VISIBLE

                chat.carregarMaisMensagens()

                // Re-enable loading after a delay
                GlobalScope.launch {
                    enableLoadAfterDelay(carregarUmavez)
                }
            }
        }
    }
}
