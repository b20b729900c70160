/*
 * When scrolling of the message list stops, stores the first visible item position and the current
 * message count on the ChatPublicoMqtt activity. It also gives the shared group id a default
 * value.
 */
package com.peltefen.chatanimesfans.mqtt

import android.util.Log

import androidx.recyclerview.widget.RecyclerView

class ChatPublicoMqttScrollListener(private val mqtt: ChatPublicoMqtt) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Quando o usuário para de rolar
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Positions are read only at idle, not during scrolling. linearLayoutManager must
            // already be set when this runs.
            val pegarMyPosicao =
                mqtt.linearLayoutManager!!.findFirstVisibleItemPosition()

            Log.e("VERPOSICAO", pegarMyPosicao.toString())

            mqtt.pegarMyPosicao2 = pegarMyPosicao

            // A missing group id falls back to otaku_animes in the shared companion field.
            if (ChatPublicoMqtt.idGrupo == null) {
                ChatPublicoMqtt.idGrupo = "otaku_animes"
            }

            // listamensagens must be non-null at this point, or this line throws.
            mqtt.pegarMyPosicao = ChatPublicoMqtt.listamensagens!!.size

            if (pegarMyPosicao == 0) {
                if (ChatPublicoMqtt.listamensagens!!.size >= 50) {

                    if (mqtt.paralimitar2!! > ChatPublicoMqtt.listamensagens!!.size) {

                    } else {

                    }

                }

            }
        }

    }
}
