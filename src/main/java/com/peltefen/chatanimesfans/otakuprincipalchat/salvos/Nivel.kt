/*
 * Persists a level string under the key "nivel" in the private preferences file Nivel.xml. Saving
 * commits synchronously. Reading returns a fresh single-entry map whose value is null until the
 * first save.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.salvos

import android.content.Context
import android.content.SharedPreferences

class Nivel (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "Nivel.xml"
    private val CHAVE_NIVEL = "nivel"

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    /**
     * One editor is reused for every save, and each commit applies only the single put made just
     * before it.
     */
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun salvarMensagemPreferencia(nivel: String?) {
        editor.putString(CHAVE_NIVEL, nivel)
        editor.commit()
    }

    fun getDadosUsuario(): HashMap<String, String?> {

        val dadosUsuario: HashMap<String, String?> = HashMap()
        dadosUsuario[CHAVE_NIVEL] = sharedPreferences.getString(
            CHAVE_NIVEL,
            null
        )
        return dadosUsuario
    }

}
