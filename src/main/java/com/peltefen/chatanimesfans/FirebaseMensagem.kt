package com.peltefen.chatanimesfans

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.peltefen.chatanimesfans.salvos.DadosBase

/**
 * Pushes sent through LINK63 (send.php): data mensagem, nome, imagem, email (sender), nomegrupo,
 * idgrupo. The notification opens ParaIntentExtras, whose extras PrinciapalActivityInicio routes on:
 * "comentarios<postId>" for comments, nome/foto/privado for a private chat.
 */
class FirebaseMensagem : FirebaseMessagingService() {

    companion object {
        // false while the public chat is on screen (ChatPublicoMqtt onResume/onPause).
        var publico: Boolean = true
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val dados = remoteMessage.data
        val topico = remoteMessage.from ?: ""
        val email = dados["email"] ?: ""
        val nomegrupo = dados["nomegrupo"] ?: ""
        // My own messages come back on the topics I follow.
        if (email != "" && email == DadosBase(this).myDados("email")) {
            return
        }
        val extras = Intent()
        when {
            // Comment on a post I follow: /topics/comentario<postId>
            topico.startsWith("/topics/comentario") ->
                extras.putExtra("nome", "comentarios" + topico.removePrefix("/topics/comentario"))
            // Public chat: not notified while it is open; the tap opens the app.
            topico == "/topics/otaku" -> if (!publico) return
            // Alert of a new post: the tap opens the app.
            nomegrupo == "Alerta" -> {}
            // NotificarApp sends the post id as nomegrupo (comment on my post).
            nomegrupo != "" -> extras.putExtra("nome", "comentarios$nomegrupo")
            email != "" -> {
                // Not notified while the private chat with the sender is on screen.
                if (email.replace(" ", "") == Notifi.outroId) return
                extras.putExtra("nome", dados["nome"])
                extras.putExtra("foto", dados["imagem"])
                extras.putExtra("privado", email)
            }
        }
        Notifi(this).mostrarNotificacao(dados["nome"], dados["mensagem"], extras, (topico + email).hashCode())
    }
}
