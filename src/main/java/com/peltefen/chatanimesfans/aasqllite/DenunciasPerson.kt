/*
 * Asks the signed-in user to confirm a report against another user and, once confirmed, sends it
 * to the server as a form body. The dialog can only be closed through its buttons, and cancelling
 * just shows a notice.
 */
package com.peltefen.chatanimesfans.aasqllite

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.util.Base64
import android.widget.Toast
import com.peltefen.chatanimesfans.LINK13
import com.peltefen.chatanimesfans.LINK14
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.salvos.DadosBase
import java.nio.charset.Charset

/**
 * Reports a user (profile or post author) to the support, after a confirmation, with the same
 * LINK14 request as the message reports.
 */
class DenunciasPerson {

    fun denunciar(context: Context, nome: String, foto: String, email: String) {
        AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK)
            .setTitle(context.getString(R.string.alerta2))
            .setMessage("((( " + nome + " )))" + "\n" + context.getString(R.string.denuncia22))
            .setCancelable(false)
            .setNegativeButton(context.getString(R.string.cancelar),
                DialogInterface.OnClickListener { _, _ ->
                    Toast.makeText(context, context.getString(R.string.cancelado), Toast.LENGTH_LONG).show()
                })
            .setPositiveButton(context.getString(R.string.denunciar),
                DialogInterface.OnClickListener { _, _ ->
                    val meuEmail = DadosBase(context).myDados("email")
                    // The report of a person carries the name as its message.
                    val mensagem = Base64.encodeToString(nome.toByteArray(Charset.defaultCharset()), Base64.DEFAULT)
                    // email belongs to the reported user and denucianteid to the reporter. Only
                    // spaces in nome are escaped here, and the Base64 form of the name travels as
                    // mensagem.
                    val post = "email=" + email + "&nome=" + nome.replace(" ", "%20") +
                            "&imagem=" + "a" + "&mensagem=" + mensagem + "&foto=" + foto +
                            "&video=" + "a" + "&deletarlink=" + LINK13 + "&musica=" + "a" + "&denucianteid=" + meuEmail
                    // The notice below is shown right after the body is handed to Post_Get; the
                    // outcome of the request is not checked here.
                    WebViewPostGet().Post_Get(post, LINK14, context)
                    Toast.makeText(context, context.getString(R.string.denunciaenviada), Toast.LENGTH_LONG).show()
                })
            .show()
    }
}
