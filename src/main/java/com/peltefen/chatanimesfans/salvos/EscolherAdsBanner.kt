/*
 * Remembers which banner ad comes next as one string under "banner" in its own private preferences
 * file; both getDadosUsuario and the dadosUsuario property return it in a one-entry map, null
 * before any save.
 */
package com.peltefen.chatanimesfans.salvos

import android.content.Context
import android.content.SharedPreferences

/**
 * Which banner ad ("ads1".."ads6") comes next.
 */
class EscolherAdsBanner (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "EscolherAdsBanner.xml"
    private val CHAVE_BANNER = "banner"

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun salvarMensagemPreferencia(banner: String?) {
        // Any string is stored as given, so keeping to the range rests with the callers; null
        // removes the key.
        editor.putString(CHAVE_BANNER, banner)
        editor.commit()
    }

    fun getDadosUsuario(): HashMap<String, String?> {

        val dadosUsuario: HashMap<String, String?> = HashMap()
        dadosUsuario[CHAVE_BANNER] = sharedPreferences.getString(
            CHAVE_BANNER,
            null
        )
        return dadosUsuario
    }

    // Callers read the map both as getDadosUsuario() and as the property dadosUsuario.
    val dadosUsuario: HashMap<String, String?>
        /**
         * JvmName avoids a JVM name clash between this getter and getDadosUsuario().
         */
        @JvmName("dadosUsuarioMap") get() = getDadosUsuario()

}
