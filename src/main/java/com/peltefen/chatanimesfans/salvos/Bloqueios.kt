/*
 * Holds a single string under "bloqueio" in a private preferences file; salvarMensagemPreferencia
 * writes it and getDadosUsuario returns it in a new map keyed "bloqueio", null until the first
 * save.
 */
package com.peltefen.chatanimesfans.salvos

import android.content.Context
import android.content.SharedPreferences

/**
 * Whether the account is blocked, "sim" or "não".
 */
class Bloqueios (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "Bloqueios.xml"
    private val CHAVE_BLOQUEIO = "bloqueio"

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun salvarMensagemPreferencia(bloqueio: String?) {
        editor.putString(CHAVE_BLOQUEIO, bloqueio)
        // The commit stores the value before the call returns; saving null removes the key.
        editor.commit()
    }

    fun getDadosUsuario(): HashMap<String, String?> {

        val dadosUsuario: HashMap<String, String?> = HashMap()
        dadosUsuario[CHAVE_BLOQUEIO] = sharedPreferences.getString(
            CHAVE_BLOQUEIO,
            null
        )
        return dadosUsuario
    }

}
