/*
 * Persists a single language string under the key "idiomas" in the private file Idiomas.xml.
 * Writes use one editor held for the object's lifetime and are committed immediately.
 * getDadosUsuario wraps the current value in a fresh map keyed "idiomas".
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.salvos

import android.content.Context
import android.content.SharedPreferences

class Idiomas (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "Idiomas.xml"
    private val CHAVE_IDIOMAS = "idiomas"

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun salvarMensagemPreferencia(idiomas: String?) {
        editor.putString(CHAVE_IDIOMAS, idiomas)
        editor.commit()
    }

    fun getDadosUsuario(): HashMap<String, String?> {

        val dadosUsuario: HashMap<String, String?> = HashMap()
        // The default null is what callers see until a value has been committed.
        dadosUsuario[CHAVE_IDIOMAS] = sharedPreferences.getString(
            CHAVE_IDIOMAS,
            null
        )
        return dadosUsuario
    }

}
