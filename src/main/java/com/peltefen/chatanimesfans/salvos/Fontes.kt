/*
 * Saves a colour string and a style string together under "cor" and "fonte" in a private
 * preferences file and reads both back in one two-entry map. Because both are written in one
 * commit, a save always replaces the pair as a unit.
 */
package com.peltefen.chatanimesfans.salvos

import android.content.Context
import android.content.SharedPreferences

/**
 * Text colour and style ("", "b", "i", "u", "strike") of the user's messages.
 */
class Fontes (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "Fontes.xml"
    private val CHAVE_COR = "cor"
    private val CHAVE_FONTE = "fonte"

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun salvarMensagemPreferencia(cor: String?, fonte: String?) {
        editor.putString(CHAVE_COR, cor)
        editor.putString(CHAVE_FONTE, fonte)
        // A null for either argument removes just that key, so keeping one value while changing
        // the other means passing its current value again.
        editor.commit()
    }

    fun getDadosUsuario(): HashMap<String, String?> {

        val dadosUsuario: HashMap<String, String?> = HashMap()
        dadosUsuario[CHAVE_COR] = sharedPreferences.getString(
            CHAVE_COR,
            null
        )
        dadosUsuario[CHAVE_FONTE] = sharedPreferences.getString(
            CHAVE_FONTE,
            null
        )
        return dadosUsuario
    }

    // Callers read the map both as getDadosUsuario() and as the property dadosUsuario.
    val dadosUsuario: HashMap<String, String?>
        @JvmName("dadosUsuarioMap") get() = getDadosUsuario()

}
