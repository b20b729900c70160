package com.peltefen.chatanimesfans.salvos

import android.content.Context
import android.content.SharedPreferences

class LocalTime (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "local.xml"
    private val CHAVE_LOCAL = "local1"
    private val CHAVE_LOCAL2 = "local2"

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    // temos a variável para editar o xml
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()


    /**
     * Writes both keys in one commit, so they are saved together. A null argument removes that
     * key. commit() runs on the calling thread.
     */
    fun salvarNotifacacao(local: String?, local2: String?){
        editor.putString(CHAVE_LOCAL, local)
        editor.putString(CHAVE_LOCAL2, local2)
        editor.commit()
    }

    // variável para pegar os dados do usuário recebido
    fun getDadosUsuario(): HashMap<String, String?> {

        val dadosUsuario: HashMap<String, String?> = HashMap()
        // Each entry is null when its key is absent.
        dadosUsuario[CHAVE_LOCAL] = sharedPreferences.getString(
            CHAVE_LOCAL,
            null
        )
        dadosUsuario[CHAVE_LOCAL2] = sharedPreferences.getString(
            CHAVE_LOCAL2,
            null
        )
        return dadosUsuario // retornand o user
    }

    // Callers read the map both as getDadosUsuario() and as the property dadosUsuario.
    val dadosUsuario: HashMap<String, String?>
        @JvmName("dadosUsuarioMap") get() = getDadosUsuario()

}
