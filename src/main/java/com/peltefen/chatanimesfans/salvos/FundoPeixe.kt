/*
 * Keeps one optional string under the key "fundopeixe" in FundoPeixe.xml. Saving puts the value on
 * an editor built once with the object and commits it synchronously. Reading wraps the current
 * value in a new map keyed "fundopeixe".
 */
package com.peltefen.chatanimesfans.salvos

import android.content.Context
import android.content.SharedPreferences

class FundoPeixe (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "FundoPeixe.xml"
    private val CHAVE_FUNDO_PEIXE = "fundopeixe"

    /**
     * Only this app can read the file.
     */
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    /**
     * Held for the object's lifetime, so every save reuses it rather than calling edit() again.
     */
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun salvarMensagemPreferencia(fundopeixe: String?) {
        editor.putString(CHAVE_FUNDO_PEIXE, fundopeixe)
        editor.commit()
    }

    fun getDadosUsuario(): HashMap<String, String?> {

        val dadosUsuario: HashMap<String, String?> = HashMap()
        dadosUsuario[CHAVE_FUNDO_PEIXE] = sharedPreferences.getString(
            CHAVE_FUNDO_PEIXE,
            null
        )
        return dadosUsuario
    }

}
