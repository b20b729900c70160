package com.peltefen.chatanimesfans

import android.content.Context
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.peltefen.chatanimesfans.salvos.Bloqueios
import org.json.JSONArray

/**
 * Account block of the signed-in user. iniciarBlock asks the server (LINK24) in the background and
 * saves "sim" or "não" in Bloqueios; pegarBlock returns the last saved answer.
 */
class BoqueioAsync(private val context: Context) {

    fun pegarBlock(): String? {
        return Bloqueios(context).getDadosUsuario()["bloqueio"]
    }

    fun iniciarBlock(email: String) {
        val queue = Volley.newRequestQueue(context)
        val request = StringRequest(Request.Method.GET, LINK24 + email,
            { resposta ->
                try {
                    // An empty array means the account is not blocked.
                    val bloqueado = JSONArray(resposta).length() > 0
                    Bloqueios(context).salvarMensagemPreferencia(if (bloqueado) "sim" else "não")
                } catch (e: Exception) {
                }
            },
            { })
        queue.add(request)
    }
}
