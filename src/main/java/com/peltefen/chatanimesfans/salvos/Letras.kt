package com.peltefen.chatanimesfans.salvos

import android.content.Context
import android.content.SharedPreferences

class Letras (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "Letras.xml"
    private val CHAVE_LETRAS = "letras"

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun salvarMensagemPreferencia(letras: String?) {
        // A null value removes the key. commit() writes synchronously, and its result is ignored.
        editor.putString(CHAVE_LETRAS, letras)
        editor.commit()
    }

    fun getDadosUsuario(): HashMap<String, String?> {

        val dadosUsuario: HashMap<String, String?> = HashMap()
        // Null when nothing was saved.
        dadosUsuario[CHAVE_LETRAS] = sharedPreferences.getString(
            CHAVE_LETRAS,
            null
        )
        return dadosUsuario
    }

    // Callers read the map both as getDadosUsuario() and as the property dadosUsuario.
    val dadosUsuario: HashMap<String, String?>
        @JvmName("dadosUsuarioMap") get() = getDadosUsuario()

}
