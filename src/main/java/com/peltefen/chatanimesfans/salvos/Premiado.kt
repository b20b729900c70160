/*
 * Saves the chosen rewarded-ad unit as one string under "premiado" in a private preferences file
 * and returns it inside a new one-entry map, whose value stays null until the first save.
 */
package com.peltefen.chatanimesfans.salvos

import android.content.Context
import android.content.SharedPreferences

/**
 * Ad unit chosen for the rewarded ad.
 */
class Premiado (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "Premiado.xml"
    private val CHAVE_PREMIADO = "premiado"

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun salvarMensagemPreferencia(premiado: String?) {
        editor.putString(CHAVE_PREMIADO, premiado)
        // commit stores the value before returning; a null argument deletes the key instead.
        editor.commit()
    }

    fun getDadosUsuario(): HashMap<String, String?> {

        val dadosUsuario: HashMap<String, String?> = HashMap()
        dadosUsuario[CHAVE_PREMIADO] = sharedPreferences.getString(
            CHAVE_PREMIADO,
            null
        )
        return dadosUsuario
    }

}
