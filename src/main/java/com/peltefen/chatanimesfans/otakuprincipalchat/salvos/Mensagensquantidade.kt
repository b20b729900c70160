/*
 * Stores one message string under the key "mensagem" in the app-private file mensagens.xml. Each
 * save is committed at once via the editor made at construction. Each read returns a new one-entry
 * map keyed "mensagem".
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.salvos

import android.content.Context
import android.content.SharedPreferences

class Mensagensquantidade (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "mensagens.xml"
    private val CHAVE_MENSAGEM = "mensagem"

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun salvarMensagemPreferencia(mensagem: String?) {
        editor.putString(CHAVE_MENSAGEM, mensagem)
        editor.commit()
    }

    fun getDadosUsuario(): HashMap<String, String?> {

        val dadosUsuario: HashMap<String, String?> = HashMap()
        // The value is stored and returned as text; null means no value has been saved or the key
        // was cleared with null.
        dadosUsuario[CHAVE_MENSAGEM] = sharedPreferences.getString(
            CHAVE_MENSAGEM,
            null
        )
        return dadosUsuario
    }

}
