/*
 * Holds one string under the key "key" in the private preferences file Key.xml. The setter stores
 * it and commits synchronously through a shared editor. The getter returns a new map with that
 * single entry, or null when nothing is stored.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.salvos

import android.content.Context
import android.content.SharedPreferences

class KeyNotification (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "Key.xml"
    private val CHAVE_REGRASKEY = "key"

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun salvarMensagemPreferencia(key: String?) {
        editor.putString(CHAVE_REGRASKEY, key)
        // commit writes before returning, so an immediate read through another instance of this
        // class sees the new value.
        editor.commit()
    }

    fun getDadosUsuario(): HashMap<String, String?> {

        val dadosUsuario: HashMap<String, String?> = HashMap()
        dadosUsuario[CHAVE_REGRASKEY] = sharedPreferences.getString(
            CHAVE_REGRASKEY,
            null
        )
        return dadosUsuario
    }

}
