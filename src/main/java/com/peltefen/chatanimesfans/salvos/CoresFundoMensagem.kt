/*
 * Keeps the message background colour string under "coresmensagem" in a private preferences file;
 * the setter commits it, and both getDadosUsuario and the dadosUsuario property read it back fresh
 * into a one-entry map.
 */
package com.peltefen.chatanimesfans.salvos

import android.content.Context
import android.content.SharedPreferences

/**
 * Background colour of the user's messages ("#RRGGBB").
 */
class CoresFundoMensagem (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "CoresFundoMensagem.xml"
    private val CHAVE_CORESMENSAGEM = "coresmensagem"

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun salvarMensagemPreferencia(coresmensagem: String?) {
        // Whatever string arrives is stored as it is, and null clears the key.
        editor.putString(CHAVE_CORESMENSAGEM, coresmensagem)
        editor.commit()
    }

    fun getDadosUsuario(): HashMap<String, String?> {

        val dadosUsuario: HashMap<String, String?> = HashMap()
        dadosUsuario[CHAVE_CORESMENSAGEM] = sharedPreferences.getString(
            CHAVE_CORESMENSAGEM,
            null
        )
        return dadosUsuario
    }

    // Callers read the map both as getDadosUsuario() and as the property dadosUsuario.
    val dadosUsuario: HashMap<String, String?>
        /**
         * The JvmName keeps this getter from taking the JVM name of getDadosUsuario().
         */
        @JvmName("dadosUsuarioMap") get() = getDadosUsuario()

}
