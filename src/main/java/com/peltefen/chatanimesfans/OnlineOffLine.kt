package com.peltefen.chatanimesfans

import android.content.Context
import com.peltefen.chatanimesfans.salvos.DadosBase

/**
 * Tells the server when the signed-in user comes to a screen (online, LINK23) and leaves it (the
 * time the user was last seen, LINK3). Nothing is sent before sign-in.
 */
class OnlineOffLine {

    fun online(context: Context) {
        val email = DadosBase(context).myDados("email") ?: return
        WebViewPostGet().webLoad(context, LINK23 + email)
    }

    fun offline(context: Context) {
        val email = DadosBase(context).myDados("email") ?: return
        WebViewPostGet().webLoad(context, LINK3 + email)
    }
}
