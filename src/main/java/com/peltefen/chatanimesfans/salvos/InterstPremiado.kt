/*
 * Keeps one string under the key "interstp" in the private file Interstp.xml. The setter commits
 * it synchronously through the editor made at construction. The getter returns a fresh map with
 * the single entry "interstp".
 */
package com.peltefen.chatanimesfans.salvos

import android.content.Context
import android.content.SharedPreferences

class InterstPremiado (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    /**
     * The file name differs from Interst.xml, so the value here is stored apart from the one under
     * "interst".
     */
    private val NOME_ARQUIVO = "Interstp.xml"
    private val CHAVE_INTERST = "interstp"

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun salvarMensagemPreferencia(interst: String?) {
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
