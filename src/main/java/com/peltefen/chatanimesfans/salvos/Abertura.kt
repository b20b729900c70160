/*
 * Keeps one string under "abertura" in a private preferences file. salvarMensagemPreferencia
 * writes it with a blocking commit, and getDadosUsuario reads the current value into a new
 * single-entry map.
 */
package com.peltefen.chatanimesfans.salvos

import android.content.Context
import android.content.SharedPreferences

/**
 * Ad unit chosen for the app-open ad.
 */
class Abertura (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "Abertura.xml"
    private val CHAVE_ABERTURA = "abertura"

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun salvarMensagemPreferencia(abertura: String?) {
        editor.putString(CHAVE_ABERTURA, abertura)
        editor.commit()
    }

    fun getDadosUsuario(): HashMap<String, String?> {

        val dadosUsuario: HashMap<String, String?> = HashMap()
        // getString's default makes the entry null when nothing has been saved, yet the key is
        // always in the map.
        dadosUsuario[CHAVE_ABERTURA] = sharedPreferences.getString(
            CHAVE_ABERTURA,
            null
        )
        return dadosUsuario
    }

}
