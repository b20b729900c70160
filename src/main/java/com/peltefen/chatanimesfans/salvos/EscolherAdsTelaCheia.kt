/*
 * Keeps the next full-screen ad type as a string under "tela" in a private preferences file; the
 * save commits at once, and each read returns a new map holding just that key, null when unsaved.
 */
package com.peltefen.chatanimesfans.salvos

import android.content.Context
import android.content.SharedPreferences

/**
 * Which full-screen ad type comes next.
 */
class EscolherAdsTelaCheia (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "EscolherAdsTelaCheia.xml"
    private val CHAVE_TELA = "tela"

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun salvarMensagemPreferencia(tela: String?) {
        // Passing null here removes "tela", putting the file back to its never-saved state.
        editor.putString(CHAVE_TELA, tela)
        editor.commit()
    }

    fun getDadosUsuario(): HashMap<String, String?> {

        val dadosUsuario: HashMap<String, String?> = HashMap()
        dadosUsuario[CHAVE_TELA] = sharedPreferences.getString(
            CHAVE_TELA,
            null
        )
        return dadosUsuario
    }

    // Callers read the map both as getDadosUsuario() and as the property dadosUsuario.
    val dadosUsuario: HashMap<String, String?>
        /**
         * Renamed for the JVM so it can sit beside the getDadosUsuario() function.
         */
        @JvmName("dadosUsuarioMap") get() = getDadosUsuario()

}
