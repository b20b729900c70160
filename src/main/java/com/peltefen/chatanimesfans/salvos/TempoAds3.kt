/*
 * Keeps the rewarded-ad time in ms as a string under "ads" in "TempoAds3.xml". TempoAds and
 * TempoAds4 use the same key in other files, so the values stay apart. Reads return a new
 * one-entry map, null until saved.
 */
package com.peltefen.chatanimesfans.salvos

import android.content.Context
import android.content.SharedPreferences

/**
 * Time in ms of the last rewarded ad.
 */
class TempoAds3 (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "TempoAds3.xml"
    private val CHAVE_ADS = "ads"

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun salvarMensagemPreferencia(ads: String?) {
        editor.putString(CHAVE_ADS, ads)
        // Committed at once; passing null removes the key.
        editor.commit()
    }

    fun getDadosUsuario(): HashMap<String, String?> {

        val dadosUsuario: HashMap<String, String?> = HashMap()
        dadosUsuario[CHAVE_ADS] = sharedPreferences.getString(
            CHAVE_ADS,
            null
        )
        return dadosUsuario
    }

    // Callers read the map both as getDadosUsuario() and as the property dadosUsuario.
    val dadosUsuario: HashMap<String, String?>
        /**
         * The JVM name is changed so it does not clash with getDadosUsuario().
         */
        @JvmName("dadosUsuarioMap") get() = getDadosUsuario()

}
