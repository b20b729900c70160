/*
 * Builds a small JSON notice with the sender's name and photo, the text and the post id. It sends
 * the notice to the post owner over the private socket and also as a push notification.
 */
package com.peltefen.chatanimesfans.activities

import android.content.Context

import com.peltefen.chatanimesfans.MyApplication
import com.peltefen.chatanimesfans.abretro.NotificarApp
import com.peltefen.chatanimesfans.salvos.DadosBase

import org.json.JSONObject

/** Tells the owner of a post that someone reacted to it. */
class EnviarNotif {

    /**
     * email is the post owner's. The notice goes live through the private socket
     * ("notificarcomentarios", as the first reaction in FeedsAdapter does) and as a push to the
     * owner's topic.
     */
    fun enviar(context: Context, email: String, mensagem: String, idPost: String) {
        val dadosBase = DadosBase(context)
        val jsonObject = JSONObject()
        jsonObject.put("nome", dadosBase.myDados("nome"))
        jsonObject.put("mensagem", mensagem)
        jsonObject.put("imagem", dadosBase.myDados("foto"))
        jsonObject.put("idpost", idPost)
        // When socketprivado is null this emit is skipped, and only the push below goes out.
        MyApplication.socketprivado?.emit("notificarcomentarios", jsonObject.toString(), email)
        NotificarApp().iniciarNoti(context, mensagem, email, idPost)
    }
}
