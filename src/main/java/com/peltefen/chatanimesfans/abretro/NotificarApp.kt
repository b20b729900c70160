/*
 * Builds a form-encoded body that describes a message and its sender, then posts it to LINK63
 * through WebViewPostGet. The sender's name, photo and email come from DadosBase, and the device's
 * ANDROID_ID is sent as idgrupo. Fixed fallbacks replace any missing name, photo or email, and
 * every value is URL-encoded.
 */
package com.peltefen.chatanimesfans.abretro

import android.content.Context
import android.provider.Settings
import com.peltefen.chatanimesfans.LINK63
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.salvos.DadosBase
import java.net.URLEncoder

class NotificarApp {
    private var nome: String? = null
    private var foto: String? = null
    
    fun iniciarNoti(context:Context, mensagem:String, topico:String, id: String){


        val goo = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        nome = DadosBase(context).myDados("nome");
        foto =  DadosBase(context).myDados("foto");
        if(nome == null){
            nome = "No name";
        }
        if(foto == null){
            foto = "http://lh3.googleusercontent.com/_eR2i0Z36JBMJrvxxJuVuMCr9WHN5ZZd7fFDBgaP0Q6qz6Ki4EUFWexAcATtZCE0Fbk";
        }

        // The sender name follows the message, for example "Hi" with no stored name gives "Hi No
        // name", sent as "Hi%20No%20name".
        var samples = mensagem.plus(" $nome");
        samples = codificar(samples);
        var email = DadosBase(context).myDados("email");
        if(email == null){
            email = "nada";
        };

        // The topic loses every '@' and gains a "/topics/" prefix, for example "a@b" becomes
        // "/topics/ab" and is sent as "%2Ftopics%2Fab".
        val dados =
            "mensagem=" + samples + "&email=" + codificar(email) + "&nomegrupo=" + codificar(id) + "&idgrupo=" + codificar(goo) + "&&nome=" + codificar(nome) + "&imagem=" + codificar(foto) + "&keyortopics="+ codificar("/topics/"+ topico.replace("@", ""))

        val urlback = LINK63;
        WebViewPostGet().Post_Get(dados, urlback, context)
    };

    /**
     * A null value becomes the text "null". URLEncoder writes spaces as '+', which are replaced by
     * %20; a literal plus sign is already encoded as %2B, so the replacement leaves it alone.
     */
    private fun codificar(valor: String?): String =
        URLEncoder.encode(valor.toString(), "UTF-8").replace("+", "%20")
}
