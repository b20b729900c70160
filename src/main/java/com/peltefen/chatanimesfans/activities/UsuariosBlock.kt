/*
 * Lists the locally stored blocked users and unblocks one on request. The server is told, the
 * entry leaves the local file, and a flag asks other lists to reload.
 */
package com.peltefen.chatanimesfans.activities

import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import com.peltefen.chatanimesfans.DadosOffline
import com.peltefen.chatanimesfans.LINK107
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.adapters.main.ListaUsuariosTela
import com.peltefen.chatanimesfans.salvos.DadosBase

import org.json.JSONArray

/** The users this account blocked (the local file "bloueadosusers"), each of which can be unblocked. */
class UsuariosBlock : ListaUsuariosTela() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titulo(getString(R.string.tela_bloqueados))
        val meuEmail = DadosBase(this).myDados("email")
        // The callback runs with the user picked in the list.
        mostrar(lerBloqueados(), "email", getString(R.string.tela_desbloquear)) { usuario ->
            WebViewPostGet().webLoad(this, LINK107 + Uri.encode(meuEmail) + "&emailoutro=" + Uri.encode(usuario.email))
            // The file is read again instead of reusing the list shown, so changes made since the
            // screen opened are kept; every entry with that email is dropped.
            val bloqueados = lerBloqueados()
            val restantes = JSONArray()
            for (i in 0 until bloqueados.length()) {
                if (bloqueados.getJSONObject(i).optString("email") != usuario.email) {
                    restantes.put(bloqueados.getJSONObject(i))
                }
            }
            DadosOffline().gravarFile("bloueadosusers", restantes.toString(), this)
            // Lists that hide blocked users reload when they come back.
            Variaveis.paraAtualizar = true
            Toast.makeText(this, getString(R.string.tela_desbloqueado), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A missing or unreadable file reads as an empty list.
     */
    private fun lerBloqueados(): JSONArray = try {
        JSONArray(DadosOffline().lerFile("bloueadosusers", this))
    } catch (e: Exception) {
        JSONArray()
    }
}
