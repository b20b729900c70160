/*
 * Reads the chat animation value stored under "animacao" in a private preferences file, through
 * getDadosUsuario or the dadosUsuario property, each giving a new one-entry map.
 */
package com.peltefen.chatanimesfans.salvos

import android.content.Context
import android.content.SharedPreferences

/**
 * Chat animation switch ("ativo").
 */
class Animacaochat (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "Animacaochat.xml"
    private val CHAVE_ANIMACAO = "animacao"

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun getDadosUsuario(): HashMap<String, String?> {

        val dadosUsuario: HashMap<String, String?> = HashMap()
        // The class has no save method, so the value read stays null unless other code writes the
        // same file and key.
        dadosUsuario[CHAVE_ANIMACAO] = sharedPreferences.getString(
            CHAVE_ANIMACAO,
            null
        )
        return dadosUsuario
    }

    // Callers read the map both as getDadosUsuario() and as the property dadosUsuario.
    val dadosUsuario: HashMap<String, String?>
        @JvmName("dadosUsuarioMap") get() = getDadosUsuario()

}
