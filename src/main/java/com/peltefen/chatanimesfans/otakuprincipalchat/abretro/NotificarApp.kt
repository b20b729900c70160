/*
 * Builds a form-encoded body asking the server to push a message to a topic, tagged with the
 * sender's name, photo and device id, and posts it through WebViewPostGet to LINK63.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.abretro

import android.content.Context
import android.provider.Settings
import java.net.URLEncoder

import com.peltefen.chatanimesfans.otakuprincipalchat.base.DadosBase
import com.peltefen.chatanimesfans.otakuprincipalchat.base.WebViewPostGet

class NotificarApp {
    private var nome: String? = null
    private var foto: String? = null

    fun iniciarNoti(
        context: Context,
        mensagem: String,
        topico: String,
        id: String
    ) {
        // The device's ANDROID_ID is sent as idgrupo.
        val idd =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        nome = DadosBase(context).myDados("nome")
        foto = DadosBase(context).myDados("foto")
        // A missing stored name or photo is replaced with a fixed default so the body never
        // carries null.
        if (nome == null) {
            nome = "No name"
        }
        if (foto == null) {
            foto =
                "https://lh3.googleusercontent.com/_eR2i0Z36JBMJrvxxJuVuMCr9WHN5ZZd7fFDBgaP0Q6qz6Ki4EUFWexAcATtZCE0Fbk"
        }
        val dados = "mensagem=" + URLEncoder.encode(mensagem + " " + nome, "UTF-8").replace("+", "%20") +
                "&email=" + (if(DadosBase(context).myDados("email") != null) DadosBase(context).myDados("email") else "nada") +
                "&nomegrupo=" + id +
                "&idgrupo=" + idd +
                "&&nome=" + URLEncoder.encode(nome, "UTF-8") +
                "&imagem=" + foto +
                "&keyortopics=/topics/" + topico.replace("@", "")



        WebViewPostGet().Post_Get(
            dados,
            LINK63,
            context
        )
    }
}
