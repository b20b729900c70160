/*
 * Keeps the image display value under "imagem" in a private preferences file.
 * salvarMensagemPreferencia writes and commits it, and getDadosUsuario or dadosUsuario read it
 * anew into a single-entry map.
 */
package com.peltefen.chatanimesfans.salvos

import android.content.Context
import android.content.SharedPreferences

/**
 * Image display switch, "1" on, "0" off.
 */
class AtivarDesativarImagem (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "AtivarDesativarImagem.xml"
    private val CHAVE_IMAGEM = "imagem"

    /**
     * MODE_PRIVATE makes the file readable only by this app, and getSharedPreferences creates it
     * on first use.
     */
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun salvarMensagemPreferencia(imagem: String?) {
        editor.putString(CHAVE_IMAGEM, imagem)
        editor.commit()
    }

    fun getDadosUsuario(): HashMap<String, String?> {

        val dadosUsuario: HashMap<String, String?> = HashMap()
        // Read on every call rather than cached, so a save from another instance is seen at once.
        dadosUsuario[CHAVE_IMAGEM] = sharedPreferences.getString(
            CHAVE_IMAGEM,
            null
        )
        return dadosUsuario
    }

    // Callers read the map both as getDadosUsuario() and as the property dadosUsuario.
    val dadosUsuario: HashMap<String, String?>
        @JvmName("dadosUsuarioMap") get() = getDadosUsuario()

}
