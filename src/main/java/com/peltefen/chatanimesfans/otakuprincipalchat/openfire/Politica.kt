/*
 * Saves and reads one string under the key politica in a private SharedPreferences file, using an
 * editor created once in init.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.openfire

import android.content.Context
import android.content.SharedPreferences

class Politica(private val context: Context) {
    private val sharedPreferences: SharedPreferences
    private val editor: SharedPreferences.Editor
    private var MODE = 0
    private val NOME_ARQUIVO = "Politica.txt"
    private val POLITICA = "politica"
    /**
     * commit writes synchronously; passing null removes the key.
     */
    fun salvarUsuarioPreferencia(politica: String?) {
        editor.putString(POLITICA, politica)
        editor.commit()
    }

    /**
     * Builds a new map on each read; the value is null until something has been saved.
     */
    val dadosUsuario: HashMap<String, String?>
        get() {
            val user = HashMap<String, String?>()
            user[POLITICA] = sharedPreferences.getString(POLITICA, null)
            return user
        }

    init {
        sharedPreferences = context.getSharedPreferences(NOME_ARQUIVO, MODE)
        editor = sharedPreferences.edit()
    }
}
