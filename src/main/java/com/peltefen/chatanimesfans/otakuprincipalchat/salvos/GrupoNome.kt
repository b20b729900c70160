/*
 * Keeps one optional group string under the key "grupo" in the app-private preferences file
 * Grupo.xml. Saving writes through a single editor created with the object and commits
 * synchronously. Reading builds a new map whose only entry is keyed "grupo".
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.salvos

import android.content.Context
import android.content.SharedPreferences

class GrupoNome (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "Grupo.xml"
    private val CHAVE_GRUPO = "grupo"

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun salvarMensagemPreferencia(grupo: String?) {
        // Passing null removes the key, so later reads give null again, the same as before any
        // save.
        editor.putString(CHAVE_GRUPO, grupo)
        editor.commit()
    }

    fun getDadosUsuario(): HashMap<String, String?> {

        val dadosUsuario: HashMap<String, String?> = HashMap()
        dadosUsuario[CHAVE_GRUPO] = sharedPreferences.getString(
            CHAVE_GRUPO,
            null
        )
        return dadosUsuario
    }

}
