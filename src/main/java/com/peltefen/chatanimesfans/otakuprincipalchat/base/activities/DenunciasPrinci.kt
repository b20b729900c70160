/*
 * Sends a report message for the current user: it reads the saved font, text color and background
 * preferences, storing defaults when they are missing. It then builds a JSON message and emits it
 * twice over `MyApplication.socketprivado`, first as "notificar" and then as "enviarMensagem" to
 * "denuncias". Finally it posts a form string through `WebViewPostGet` to `LINK98`. The whole
 * sequence runs inside one try block, so any exception ends it silently, and steps after the
 * failing one are not run.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.base.activities

import android.annotation.SuppressLint
import android.content.Context
import com.peltefen.chatanimesfans.MyApplication
import com.peltefen.chatanimesfans.LINK98
import com.peltefen.chatanimesfans.abretro.VerificadoIcon
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.salvos.CoresFundoMensagem
import com.peltefen.chatanimesfans.salvos.Fontes
import com.peltefen.chatanimesfans.salvos.Letras
import java.util.Date
import org.json.JSONObject

class DenunciasPrinci(val context: Context) {
    /**
     * Used below as an HTML tag name around the fixed text, with `cor` as that text's color.
     */
    private var fonte: String? = null
    private var cor: String? = null

    @SuppressLint("SetTextI18n")
    fun iniciar(mensagemEdit: String, email: String, foto: String, imagem: String, nome: String) {
        try{
        var valordigitado = Letras(context)
        var letra = valordigitado.dadosUsuario["letras"]

        // Only the preference is seeded here; the local `letra` stays null, so the message's
        // "reserva" field is null on this first call.
        if (letra == null) {
            valordigitado.salvarMensagemPreferencia(
                "font/arial.ttf"
            )
        }

        val fontes = Fontes(context)
        fonte = fontes.dadosUsuario["fonte"]
        cor = fontes.dadosUsuario["cor"]
        // The defaults are stored and also copied into the fields, so the HTML wrapper below uses
        // them on this same call.
        if (fonte == null) {
            fontes.salvarMensagemPreferencia(
                "black",
                ""
            )
            fonte = ""
            cor = "black"
        }
        val coresFundo = CoresFundoMensagem(context)
        val coresFundoMensagem = coresFundo.dadosUsuario["coresmensagem"]
        // As with `letra`, the local value stays null after seeding, and `JSONObject.put` with
        // null leaves "corfundo" out of the message.
        if (coresFundoMensagem == null) {
            coresFundo.salvarMensagemPreferencia("#ffffff")
        }

        // With the defaults this gives "<><font color='black'>Política</font></>", because `fonte`
        // is empty.
        var contato2 =
            "<$fonte><font color='$cor'>" + "Política" + "</font></$fonte>"

        // Drops every occurrence of the two-character sequence &' before the text goes into the
        // form body.
        contato2 = contato2.replace("&'", "")

        val mensagem = JSONObject()

        mensagem.put("mensagem", "Política")
        mensagem.put("email", email)
        mensagem.put("foto", foto)
        mensagem.put("video", "")
        mensagem.put("pontos", "0")
        mensagem.put("nome", nome)
        mensagem.put("likes", "0")
        mensagem.put("videothumbnail", "")
        mensagem.put("mensagemcompart", "")
        mensagem.put("audio", "")
        mensagem.put("imagem", "")
        mensagem.put("emaildestinatario", "")
        mensagem.put("alerta", null)
        mensagem.put("idgrupo", "")
        mensagem.put("fontemensagem", fonte)
        mensagem.put("corfundo", coresFundoMensagem)
        mensagem.put("verificado", VerificadoIcon().usarVerificado(context))
        mensagem.put("adminis", "")
        mensagem.put("datas", "")
        mensagem.put("reserva", letra)

        MyApplication.socketprivado?.emit("notificar", mensagem.toString(), "suporte@chat.example")

        MyApplication.socketprivado?.emit(
            "enviarMensagem", "denuncias", "suporte@chat.example", mensagem.toString())

        // Form body in name=value&... form; "tempo" is the current time in epoch milliseconds, and
        // `imagem` fills both "imagem" and "foto".
        val post = "email=${email}&imagemoutro=${foto}&nomeoutro=${nome}&alertamensagens=denuncia&imagem=${imagem}&visualizado=Não&tempo=${Date().time}&ultimamensagem=" +
                "${contato2}&emailoutro=suporte@chat.example&foto=${imagem}&nome=${nome}"

        WebViewPostGet().Post_Get(post, LINK98, context)
        }catch (E:Exception){}
    }
}
