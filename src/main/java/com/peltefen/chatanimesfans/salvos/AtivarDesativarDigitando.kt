/*
 * Persists the typing indicator value under "digitando" in its own private preferences file. A
 * save commits on the calling thread, and every read returns a fresh map holding that key, null
 * before the first save.
 */
package com.peltefen.chatanimesfans.salvos

import android.content.Context
import android.content.SharedPreferences

/**
 * Typing indicator switch, "1" on, "0" off.
 */
class AtivarDesativarDigitando (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "AtivarDesativarDigitando.xml"
    private val CHAVE_DIGITANDO = "digitando"

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun salvarMensagemPreferencia(digitando: String?) {
        editor.putString(CHAVE_DIGITANDO, digitando)
        // A null argument acts as removing the key, so later reads give null again.
        editor.commit()
    }

    fun getDadosUsuario(): HashMap<String, String?> {

        val dadosUsuario: HashMap<String, String?> = HashMap()
        dadosUsuario[CHAVE_DIGITANDO] = sharedPreferences.getString(
            CHAVE_DIGITANDO,
            null
        )
        return dadosUsuario
    }

    // Callers read the map both as getDadosUsuario() and as the property dadosUsuario.
    val dadosUsuario: HashMap<String, String?>
        @JvmName("dadosUsuarioMap") get() = getDadosUsuario()

}
