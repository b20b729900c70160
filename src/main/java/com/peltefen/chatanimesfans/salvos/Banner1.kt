/*
 * Stores the day banner 1 was last shown under "banner1" in a private preferences file and reads
 * it back into a one-entry map, by function or property; a save blocks until it is written.
 */
package com.peltefen.chatanimesfans.salvos

import android.content.Context
import android.content.SharedPreferences

/**
 * Day of the month banner 1 was last shown.
 */
class Banner1 (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "Banner1.xml"
    private val CHAVE_BANNER1 = "banner1"

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun salvarMensagemPreferencia(banner1: String?) {
        // The value is stored as a string, so a day comes back as text such as "17".
        editor.putString(CHAVE_BANNER1, banner1)
        editor.commit()
    }

    fun getDadosUsuario(): HashMap<String, String?> {

        val dadosUsuario: HashMap<String, String?> = HashMap()
        // A day never saved reads as null.
        dadosUsuario[CHAVE_BANNER1] = sharedPreferences.getString(
            CHAVE_BANNER1,
            null
        )
        return dadosUsuario
    }

    // Callers read the map both as getDadosUsuario() and as the property dadosUsuario.
    val dadosUsuario: HashMap<String, String?>
        @JvmName("dadosUsuarioMap") get() = getDadosUsuario()

}
