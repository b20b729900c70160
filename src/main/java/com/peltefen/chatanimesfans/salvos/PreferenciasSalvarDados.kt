/*
 * Keeps the signed-in user's id, name and profile image string under "id", "nome" and
 * "imagemperfil" in one private preferences file. salvarMeusDados writes all three in a single
 * commit, and getDadosUsuario, or the dadosUsuario property, reads them back into a new
 * three-entry map in which any key never saved maps to null.
 */
package com.peltefen.chatanimesfans.salvos

import android.content.Context
import android.content.SharedPreferences

/**
 * Id (the email), name and photo of the signed-in user.
 */
class PreferenciasSalvarDados (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "PreferenciasSalvarDados.xml"
    private val CHAVE_ID = "id"
    private val CHAVE_NOME = "nome"
    private val CHAVE_IMAGEMPERFIL = "imagemperfil"

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun salvarMeusDados(id: String?, nome: String?, imagemperfil: String?) {
        // Every call rewrites all three keys, so changing one field means passing the other two's
        // current values as well; a null argument removes its key.
        editor.putString(CHAVE_ID, id)
        editor.putString(CHAVE_NOME, nome)
        editor.putString(CHAVE_IMAGEMPERFIL, imagemperfil)
        editor.commit()
    }

    fun getDadosUsuario(): HashMap<String, String?> {

        val dadosUsuario: HashMap<String, String?> = HashMap()
        dadosUsuario[CHAVE_ID] = sharedPreferences.getString(
            CHAVE_ID,
            null
        )
        dadosUsuario[CHAVE_NOME] = sharedPreferences.getString(
            CHAVE_NOME,
            null
        )
        dadosUsuario[CHAVE_IMAGEMPERFIL] = sharedPreferences.getString(
            CHAVE_IMAGEMPERFIL,
            null
        )
        return dadosUsuario
    }

    // Callers read the map both as getDadosUsuario() and as the property dadosUsuario.
    val dadosUsuario: HashMap<String, String?>
        /**
         * JvmName keeps this getter distinct from getDadosUsuario() on the JVM.
         */
        @JvmName("dadosUsuarioMap") get() = getDadosUsuario()

}
