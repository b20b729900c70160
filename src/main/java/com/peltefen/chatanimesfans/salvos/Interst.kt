/*
 * Persists one string under the key "interst" in the private preferences file Interst.xml. Saves
 * are committed synchronously through one editor kept by the instance. Reads return a new map with
 * that single entry, null when unset.
 */
package com.peltefen.chatanimesfans.salvos

import android.content.Context
import android.content.SharedPreferences

class Interst (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "Interst.xml"
    private val CHAVE_INTERST = "interst"

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun salvarMensagemPreferencia(interst: String?) {
        // Passing null clears the key rather than storing text.
        editor.putString(CHAVE_INTERST, interst)
        editor.commit()
    }

    fun getDadosUsuario(): HashMap<String, String?> {

        val dadosUsuario: HashMap<String, String?> = HashMap()
        dadosUsuario[CHAVE_INTERST] = sharedPreferences.getString(
            CHAVE_INTERST,
            null
        )
        return dadosUsuario
    }

}
