/*
 * Persists a single string, key "cliques2", in a private preferences file of its own.
 * salvarMensagemPreferencia stores it synchronously, and each dadosUsuario read returns a new map
 * whose only key is "cliques2", with the value null until a save.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.salvos

import android.content.Context
import android.content.SharedPreferences

class CliquesTempo (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "CliquesTempo.xml"
    private val CHAVE_CLIQUES = "cliques2"

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    /**
     * One editor serves the object's whole life; every save commits it straight away, so no change
     * is left waiting in it.
     */
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun salvarMensagemPreferencia(cliques2: String?) {
        editor.putString(CHAVE_CLIQUES, cliques2)
        editor.commit()
    }

    val dadosUsuario: HashMap<String, String?>
        get() {
            val dadosUsuario: HashMap<String, String?> = HashMap()
            dadosUsuario[CHAVE_CLIQUES] = sharedPreferences.getString(
                CHAVE_CLIQUES,
                null
            )
            return dadosUsuario
        }

}
