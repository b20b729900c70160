/*
 * Stores the translation switch as one string under "tradu" in a private preferences file and
 * returns it in a new one-entry map through getDadosUsuario or the dadosUsuario property; before
 * any save the value is null, not "0".
 */
package com.peltefen.chatanimesfans.salvos

import android.content.Context
import android.content.SharedPreferences

/**
 * Translation switch, "0" off.
 */
class TradutorPreferencia (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "TradutorPreferencia.xml"
    private val CHAVE_TRADU = "tradu"

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun salvarMensagemPreferencia(tradu: String?) {
        // Any string is stored as given; null removes the key, so reads return null again.
        editor.putString(CHAVE_TRADU, tradu)
        editor.commit()
    }

    fun getDadosUsuario(): HashMap<String, String?> {

        val dadosUsuario: HashMap<String, String?> = HashMap()
        dadosUsuario[CHAVE_TRADU] = sharedPreferences.getString(
            CHAVE_TRADU,
            null
        )
        return dadosUsuario
    }

    // Callers read the map both as getDadosUsuario() and as the property dadosUsuario.
    val dadosUsuario: HashMap<String, String?>
        @JvmName("dadosUsuarioMap") get() = getDadosUsuario()

}
