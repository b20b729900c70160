/*
 * Sends one chat message out as form posts: a topic alert through WebViewPostGet, an optional
 * second alert aimed at a given key, and a full message record posted to a second endpoint. Each
 * body is assembled by hand as name=value pairs joined with &, and new WebViews are created on
 * every call to carry the POST loads.
 */
package com.peltefen.chatanimesfans.adapters

import android.content.Context
import android.os.Handler
import android.webkit.WebView

import com.peltefen.chatanimesfans.LINK63
import com.peltefen.chatanimesfans.LINK78
import com.peltefen.chatanimesfans.WebViewPostGet

class EnviarAlertas {

    fun enviarAlerta(context: Context, nome: String?, pegarMensa: String?, imagem: String?, 
                        email: String?, videosPegar:String?, pegarPontos:String?,
                        musics:String?, imagemEnviar:String?, idGrupo:String?, datas:String?,
                     key:String?
    ){
        //enviar alertar
        val valor = "0"
        val view1 = WebView(context)
        view1.webChromeClient = android.webkit.WebChromeClient()


        val view2 = WebView(context)
        view2.webChromeClient = android.webkit.WebChromeClient()

        val view3 = WebView(context)
        view3.webChromeClient = android.webkit.WebChromeClient()



        // pegarMensa must not be null because the !! throws; ampersands in it are swapped for a
        // fixed token so the text stays one field instead of splitting the body into extra pairs.
        var postData = "mensagem=" + pegarMensa!!.replace("&","PP258GG") + "&nome=" + nome +  "&imagem=" + imagem + "&keyortopics=/topics/otaku"

        // A non-empty key gets its own copy of the alert, with keyortopics set to that key, in
        // addition to the topic alert below.
        if(key != null && key != ""){
            val postData2 = "mensagem=" + pegarMensa.replace("&","PP258GG") + "&nome=" + nome +  "&imagem=" + imagem + "&keyortopics=" + key
            view2.postUrl(LINK63, postData2.toByteArray())
        }


        WebViewPostGet().Post_Get(postData, LINK63, context)


        // nome is asserted non-null here too; likes and adminis both take valor, "0".
        postData = "mensagem=" + pegarMensa.replace("&","PP258GG") +
                "&email=" + email + "&foto=" + imagem + "&video=" + videosPegar + "&pontos=" + pegarPontos + "&nome=" + nome!!.replace("&","") + "&likes=" + valor +
                "&mensagemcompart=&audio=" + musics + "&imagem=" +
                imagemEnviar + "&emaildestinatario=" + email + "&alerta=null&idgrupo=" + idGrupo + "&fontemensagem=&corfundo=&adminis=" + valor +
                "&datas=" + datas + "&reserva=null&escudoprata=0&escudoouro=0&escudobronze=0&escudotriplo=0&escudocomespadas=0&zumbi6=0&zumbi7=0&bomb2=0&fonte3=0&cobra=0&vampiro=0&rato=0&barata=0&esfera1=0&esfera2=0&esfera3=0&esfera4=0&esfera5=0&esfera6=0&esfera7=0"
        // The apostrophe replacement covers the whole record body, not only the message text.
        postData = postData.replace("'", "3d6")


        view3.postUrl(LINK78, postData.toByteArray())

        Handler().postDelayed(
                {


                }
                ,
                1000)

    }
}
