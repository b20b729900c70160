/*
 * Keeps the country value under "admob" in a private preferences file. salvarMensagemPreferencia
 * writes and commits before returning, and reads by function or property rebuild a one-entry map
 * from the file each time.
 */
package com.peltefen.chatanimesfans.salvos

import android.content.Context
import android.content.SharedPreferences

/**
 * Country code found for the user, or "ErroPaís".
 */
class AdmobPais (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    /**
     * The name is passed as is, so any code sharing this data must use this exact string, ".xml"
     * included.
     */
    private val NOME_ARQUIVO = "AdmobPais.xml"
    private val CHAVE_ADMOB = "admob"

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun salvarMensagemPreferencia(admob: String?) {
        editor.putString(CHAVE_ADMOB, admob)
        editor.commit()
    }

    fun getDadosUsuario(): HashMap<String, String?> {

        val dadosUsuario: HashMap<String, String?> = HashMap()
        dadosUsuario[CHAVE_ADMOB] = sharedPreferences.getString(
            CHAVE_ADMOB,
            null
        )
        return dadosUsuario
    }

    // Callers read the map both as getDadosUsuario() and as the property dadosUsuario.
    val dadosUsuario: HashMap<String, String?>
        @JvmName("dadosUsuarioMap") get() = getDadosUsuario()

}
