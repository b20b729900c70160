/*
 * Saves one string under "adbottom" in its own private preferences file and reads it back.
 * salvarMensagemPreferencia writes and commits at once, and dadosUsuario builds a fresh one-entry
 * map on each read, with null if nothing was saved.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.salvos

import android.content.Context
import android.content.SharedPreferences

class AdBottomSalvar (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "AdBottomSalvar.xml"
    private val CHAVE_ADBOTTOM = "adbottom"

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun salvarMensagemPreferencia(adbottom: String?) {
        editor.putString(CHAVE_ADBOTTOM, adbottom)
        // commit writes to disk before returning, on the calling thread.
        editor.commit()
    }

    val dadosUsuario: HashMap<String, String?>
        get() {
            val dadosUsuario: HashMap<String, String?> = HashMap()
            dadosUsuario[CHAVE_ADBOTTOM] = sharedPreferences.getString(
                CHAVE_ADBOTTOM,
                null
            )
            return dadosUsuario
        }

}
