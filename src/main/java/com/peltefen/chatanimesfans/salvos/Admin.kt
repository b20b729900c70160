/*
 * Stores the admin value under "admin" in a private preferences file. salvarMensagemPreferencia
 * commits it synchronously, and getDadosUsuario and the dadosUsuario property both read it fresh
 * into a new one-entry map.
 */
package com.peltefen.chatanimesfans.salvos

import android.content.Context
import android.content.SharedPreferences

/**
 * Admin flag of the signed-in user ("0" = not admin).
 */
class Admin (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "Admin.xml"
    private val CHAVE_ADMIN = "admin"

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun salvarMensagemPreferencia(admin: String?) {
        editor.putString(CHAVE_ADMIN, admin)
        editor.commit()
    }

    fun getDadosUsuario(): HashMap<String, String?> {

        val dadosUsuario: HashMap<String, String?> = HashMap()
        dadosUsuario[CHAVE_ADMIN] = sharedPreferences.getString(
            CHAVE_ADMIN,
            null
        )
        return dadosUsuario
    }

    // Callers read the map both as getDadosUsuario() and as the property dadosUsuario.
    val dadosUsuario: HashMap<String, String?>
        @JvmName("dadosUsuarioMap") get() = getDadosUsuario()

}
