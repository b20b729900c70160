/*
 * Records where the chat list stopped after each scroll. When the RecyclerView goes idle, it reads
 * the first visible position from the fragment's linearLayoutManager and stores it in
 * pegarMyPosicao2. It also stores the current message count in pegarMyPosicao and logs both
 * values.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.util.Log

import androidx.recyclerview.widget.RecyclerView

class ScrollPositionListener(private val comentarios: ChatParaComentarios): RecyclerView.OnScrollListener() {



    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

        super.onScrollStateChanged(recyclerView, newState)

        // Only the idle state is handled, so positions are taken once per finished drag or fling
        // rather than during motion.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Parou de scrollar
            // Pegar a posição da sua lista
            val firstVisibleItemPosition =
                comentarios.linearLayoutManager!!.findFirstVisibleItemPosition()

            Log.e("VERPOSICAO", firstVisibleItemPosition.toString())


            comentarios.pegarMyPosicao2 = firstVisibleItemPosition
            comentarios.pegarMyPosicao = comentarios.listamensagens!!.size
            Log.e("VERPOSICAO2", comentarios.pegarMyPosicao!!.toString())


           if(firstVisibleItemPosition==0){

               if(   comentarios.listamensagens!!.size >= 50 ){

                        comentarios.paralimitar2!!.toInt()
                        comentarios.listamensagens!!.size

               }
            }

        }

    }




}
