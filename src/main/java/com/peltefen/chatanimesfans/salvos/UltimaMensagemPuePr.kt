/*
 * Keeps the last public and last private message strings in a private SharedPreferences file and
 * reads them back as a map. The init block opens the file and creates one editor, which every save
 * reuses. Saving commits both keys together, and reading always returns a map with both keys,
 * holding null for any key never saved.
 */
package com.peltefen.chatanimesfans.salvos

import android.content.Context
import android.content.SharedPreferences

class UltimaMensagemPuePr(context: Context) {


    private val context: Context
    private val NOME_ARQUIVO: String = "MensagensRece.xml"
    private val MODE: Int = Context.MODE_PRIVATE

    private val sharedPreferences: SharedPreferences
    private val editor: SharedPreferences.Editor

    private val MENSAGEM_PU: String = "publica"
    private val MENSAGEM_PR: String = "privada"





    init {
        this.context  = context
        sharedPreferences = context.getSharedPreferences(NOME_ARQUIVO, MODE)
        // Puts made on this shared editor build up until commit, so both keys from one save are
        // written in the same commit.
        editor = this.sharedPreferences.edit()
    }


    /* Salva as últimas mensagens pública e privada */
    fun salvarMensagemPreferencia(publica: String?, privada: String?){


        // SharedPreferences treats a null value as removing the key, so saving null for either
        // message erases that stored message.
        this.editor.putString(MENSAGEM_PU, publica)
        this.editor.putString(MENSAGEM_PR, privada)
        // commit writes to disk before it returns, and its boolean result is ignored here.
        this.editor.commit()    /* Salvar as Alterações */

    }


    /* Retorna as mensagens salvas */
    fun getDadosUsuario(): HashMap<String, String?>{

        // Both keys are always present; for example, after salvarMensagemPreferencia("oi", null)
        // the map is {publica=oi, privada=null}.
        val dadosUsuarios: MutableMap<String, String?> = HashMap()
        dadosUsuarios[MENSAGEM_PU] = this.sharedPreferences.getString(MENSAGEM_PU, null)
        dadosUsuarios[MENSAGEM_PR] = this.sharedPreferences.getString(MENSAGEM_PR, null)

        return dadosUsuarios as HashMap<String, String?>
    }

    // Callers read the map both as getDadosUsuario() and as the property dadosUsuario.
    val dadosUsuario: HashMap<String, String?>
        /**
         * The JvmName is needed because the property's default getter would have the same JVM
         * signature as getDadosUsuario().
         */
        @JvmName("dadosUsuarioMap") get() = getDadosUsuario()

}
