/*
 * Stores one string under the key "senha" in the private preferences file "Senha.xml" and gives it
 * back in a new one-entry map, from either getDadosUsuario or the dadosUsuario property.
 */
package com.peltefen.chatanimesfans.salvos

import android.content.Context
import android.content.SharedPreferences

/**
 * Profile description of the user.
 */
class Senha (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "Senha.xml"
    private val CHAVE_SENHA = "senha"

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun salvarMensagemPreferencia(senha: String?) {
        editor.putString(CHAVE_SENHA, senha)
        // The text is stored as given and committed at once; null removes the key, after which
        // reads give null.
        editor.commit()
    }

    fun getDadosUsuario(): HashMap<String, String?> {

        val dadosUsuario: HashMap<String, String?> = HashMap()
        dadosUsuario[CHAVE_SENHA] = sharedPreferences.getString(
            CHAVE_SENHA,
            null
        )
        return dadosUsuario
    }

    // Callers read the map both as getDadosUsuario() and as the property dadosUsuario.
    val dadosUsuario: HashMap<String, String?>
        /**
         * The JvmName prevents a JVM name clash with getDadosUsuario().
         */
        @JvmName("dadosUsuarioMap") get() = getDadosUsuario()

}
