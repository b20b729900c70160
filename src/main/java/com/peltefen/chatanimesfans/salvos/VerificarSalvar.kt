/*
 * Stores one verification string under the key "verificado" in its own private SharedPreferences
 * file and reads it back as a one-entry map. It follows the same open-in-init, shared-editor and
 * commit pattern as the message store.
 */
package com.peltefen.chatanimesfans.salvos

import android.content.Context
import android.content.SharedPreferences

class VerificarSalvar(context: Context) {


    private val context: Context
    private val NOME_ARQUIVO: String = "Verificar.xml"
    private val MODE: Int = Context.MODE_PRIVATE

    private val sharedPreferences: SharedPreferences
    private val editor: SharedPreferences.Editor


    private val CHAVE_ADMIN: String = "verificado"


    init{

        this.context = context
        sharedPreferences = context.getSharedPreferences(NOME_ARQUIVO, MODE)
        editor = this.sharedPreferences.edit()
    }

    fun salvarMensagemPreferencia(admin: String?){

        // A null argument removes the key, so later reads give null.
        this.editor.putString(CHAVE_ADMIN, admin)
        this.editor.commit()    /* Salvar as Alterações */
    }


    /* Retorna o valor de verificação salvo */
    fun getDadosUsuario(): HashMap<String, String?>{

        val dadosUsuarios: MutableMap<String, String?> = HashMap()
        // The map always has exactly one entry, which is null if nothing was saved.
        dadosUsuarios[CHAVE_ADMIN] = this.sharedPreferences.getString(CHAVE_ADMIN, null)


        return dadosUsuarios as HashMap<String, String?>

    }

}
