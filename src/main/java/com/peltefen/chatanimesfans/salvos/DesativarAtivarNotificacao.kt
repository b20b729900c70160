/*
 * Stores the notification setting as one string under "notificacao" in its own private preferences
 * file; salvarNotifacacao commits it and getDadosUsuario returns it in a fresh one-entry map, null
 * before the first save.
 */
package com.peltefen.chatanimesfans.salvos

import android.content.Context
import android.content.SharedPreferences

/**
 * Notifications "Ativado" or "Desativado".
 */
class DesativarAtivarNotificacao (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "DesativarAtivarNotificacao.xml"
    private val CHAVE_NOTIFICACAO = "notificacao"

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun salvarNotifacacao(notificacao: String?) {
        editor.putString(CHAVE_NOTIFICACAO, notificacao)
        // putString with null removes the key, so saving null makes the next read give null, as on
        // a first run.
        editor.commit()
    }

    fun getDadosUsuario(): HashMap<String, String?> {

        val dadosUsuario: HashMap<String, String?> = HashMap()
        dadosUsuario[CHAVE_NOTIFICACAO] = sharedPreferences.getString(
            CHAVE_NOTIFICACAO,
            null
        )
        return dadosUsuario
    }

}
