/*
 * Persists one string under "myads3" in a private preferences file so the choice outlives a
 * restart; reads return a new map with that single key, its value null until something is saved.
 */
package com.peltefen.chatanimesfans.salvos

import android.content.Context
import android.content.SharedPreferences

/**
 * Which full-screen ad comes next.
 */
class EscolherAds3 (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "EscolherAds3.xml"
    private val CHAVE_MYADS3 = "myads3"

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun salvarMensagemPreferencia(myads3: String?) {
        editor.putString(CHAVE_MYADS3, myads3)
        // commit writes synchronously, so the value is stored by the time the call returns; null
        // removes the key.
        editor.commit()
    }

    fun getDadosUsuario(): HashMap<String, String?> {

        val dadosUsuario: HashMap<String, String?> = HashMap()
        dadosUsuario[CHAVE_MYADS3] = sharedPreferences.getString(
            CHAVE_MYADS3,
            null
        )
        return dadosUsuario
    }

    // Callers read the map both as getDadosUsuario() and as the property dadosUsuario.
    val dadosUsuario: HashMap<String, String?>
        /**
         * Each read of the property runs getDadosUsuario again and builds a new map.
         */
        @JvmName("dadosUsuarioMap") get() = getDadosUsuario()

}
