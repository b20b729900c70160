/*
 * Fetches the signed-in user's verified status from the server and caches it in VerificarSalvar,
 * where usarVerificado reads it later. The two calls are separate, so a read made before the
 * answer arrives sees the older value or none.
 */
package com.peltefen.chatanimesfans.abretro

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log

import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.peltefen.chatanimesfans.LINK127
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.VerificarSalvar

/** The signed-in user's verified badge ("sim" = verified), sent with each message. */
class VerificadoIcon {

    /** Asks LINK127 for the badge and keeps the answer in VerificarSalvar; [] means not verified. */
    fun pegarVerificado(activity: Activity) {
        val meuEmail = DadosBase(activity).myDados("email")
        val request = JsonArrayRequest(Request.Method.GET, LINK127 + Uri.encode(meuEmail), null, { response ->
            val verificado = if (response.length() == 0) "não" else response.getJSONObject(0).optString("verificado")
            VerificarSalvar(activity).salvarMensagemPreferencia(verificado)
        }, { erro -> Log.e("VerificadoIcon", erro.toString()) })
        // A new request queue is built on every call. Errors are only logged and leave the stored
        // value unchanged.
        Volley.newRequestQueue(activity).add(request)
    }

    /** The badge last read by pegarVerificado, null before the first answer. */
    fun usarVerificado(context: Context): String? {
        return VerificarSalvar(context).getDadosUsuario()["verificado"]
    }
}
