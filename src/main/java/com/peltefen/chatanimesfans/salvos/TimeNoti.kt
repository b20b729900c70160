/*
 * Writes a time in ms as a long under "timenoti" in a private preferences file; this class only
 * writes it and offers no read.
 */
package com.peltefen.chatanimesfans.salvos

import android.content.Context
import android.content.SharedPreferences

/**
 * Time in ms saved when the public chat is left.
 */
class TimeNoti (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "TimeNoti.xml"
    private val CHAVE_TIME = "timenoti"

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun salvarMensagemPreferencia(time: Long) {
        // Because the value is stored with putLong, a reader must use getLong on "timenoti";
        // getString on that key throws ClassCastException.
        editor.putLong(CHAVE_TIME, time)
        editor.commit()
    }

}
