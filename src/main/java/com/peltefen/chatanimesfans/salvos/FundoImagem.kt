/*
 * Holds the chat background image URL as one string under "fundo" in a private preferences file;
 * salvarUsuarioPreferencia commits it, and the getter and the property return it in a new
 * one-entry map.
 */
package com.peltefen.chatanimesfans.salvos

import android.content.Context
import android.content.SharedPreferences

/**
 * URL of the chat background image.
 */
class FundoImagem (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "FundoImagem.xml"
    private val CHAVE_FUNDO = "fundo"

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun salvarUsuarioPreferencia(fundo: String?) {
        // The string is stored untouched; null clears the key, and later reads give null.
        editor.putString(CHAVE_FUNDO, fundo)
        editor.commit()
    }

    fun getDadosUsuario(): HashMap<String, String?> {

        val dadosUsuario: HashMap<String, String?> = HashMap()
        dadosUsuario[CHAVE_FUNDO] = sharedPreferences.getString(
            CHAVE_FUNDO,
            null
        )
        return dadosUsuario
    }

    // Callers read the map both as getDadosUsuario() and as the property dadosUsuario.
    val dadosUsuario: HashMap<String, String?>
        /**
         * The JvmName lets this getter coexist with getDadosUsuario() on the JVM.
         */
        @JvmName("dadosUsuarioMap") get() = getDadosUsuario()

}
