/*
 * Stores a language and a country string together in the private file idiomap.xml, under the keys
 * "idioma" and "pais". One call saves both values through the shared editor. Reads return a fresh
 * two-entry map, which is also exposed as a property for callers using either form.
 */
package com.peltefen.chatanimesfans.salvos

import android.content.Context
import android.content.SharedPreferences

class IdiomaPais (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "idiomap.xml"
    private val CHAVE_IDIOMA = "idioma"
    private val CHAVE_PAIS = "pais"

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun salvarMensagemPreferencia(idioma: String?, pais: String?) {
        editor.putString(CHAVE_IDIOMA, idioma)
        editor.putString(CHAVE_PAIS, pais)
        // Both puts are applied by this single commit, so the two keys are written together. A
        // null argument removes its key.
        editor.commit()
    }

    fun getDadosUsuario(): HashMap<String, String?> {

        val dadosUsuario: HashMap<String, String?> = HashMap()
        dadosUsuario[CHAVE_IDIOMA] = sharedPreferences.getString(
            CHAVE_IDIOMA,
            null
        )
        dadosUsuario[CHAVE_PAIS] = sharedPreferences.getString(
            CHAVE_PAIS,
            null
        )
        return dadosUsuario
    }

    // Callers read the map both as getDadosUsuario() and as the property dadosUsuario.
    val dadosUsuario: HashMap<String, String?>
        /**
         * On the JVM the property getter would also be named getDadosUsuario and clash with the
         * function, so it is renamed. Each access builds a new map.
         */
        @JvmName("dadosUsuarioMap") get() = getDadosUsuario()

}
