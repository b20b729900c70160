/*
 * Keeps the time of the last chat ad, in ms as text, under "adsp" in a private preferences file.
 * Either getDadosUsuario or the dadosUsuario property returns it in a new one-entry map, null
 * before the first save.
 */
package com.peltefen.chatanimesfans.salvos

import android.content.Context
import android.content.SharedPreferences

/**
 * Time in ms of the last ad shown in a chat.
 */
class TempoAdsPrincipal (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "TempoAdsPrincipal.xml"
    private val CHAVE_ADSP = "adsp"

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun salvarMensagemPreferencia(adsp: String?) {
        // Saving null removes "adsp"; any other string is stored as it is and committed before the
        // call returns.
        editor.putString(CHAVE_ADSP, adsp)
        editor.commit()
    }

    fun getDadosUsuario(): HashMap<String, String?> {

        val dadosUsuario: HashMap<String, String?> = HashMap()
        dadosUsuario[CHAVE_ADSP] = sharedPreferences.getString(
            CHAVE_ADSP,
            null
        )
        return dadosUsuario
    }

    // Callers read the map both as getDadosUsuario() and as the property dadosUsuario.
    val dadosUsuario: HashMap<String, String?>
        @JvmName("dadosUsuarioMap") get() = getDadosUsuario()

}
