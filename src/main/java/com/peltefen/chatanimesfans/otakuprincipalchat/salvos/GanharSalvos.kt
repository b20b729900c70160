/*
 * Keeps two optional strings in the app-private preferences file PontosSanvar.xml, under "ganhar"
 * and "ganhar2", and uses "ganhar" as an epoch-millisecond timestamp for an elapsed-time check.
 * Saves go through one editor created with the object and are committed at once. Each read returns
 * a fresh one-entry map. The timer check seeds the timestamp with the current time when it is
 * missing, so the first call measures from that moment.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.salvos

import android.content.Context
import android.content.SharedPreferences
import java.util.Date

class GanharSalvos (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "PontosSanvar.xml"
    private val CHAVE_ADMIN = "ganhar"
    private val CHAVE_ADMIN2 = "ganhar2"


    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun salvarMensagemPreferencia(admin: String?) {

        editor.putString(CHAVE_ADMIN, admin)
        editor.commit()

    }


    fun salvarMensagemPreferencia2(admin: String?) {

        editor.putString(CHAVE_ADMIN2, admin)
        editor.commit()

    }

    fun getDadosUsuario2(): HashMap<String, String?> {

        val dadosUsuario: HashMap<String, String?> = HashMap()
        dadosUsuario[CHAVE_ADMIN2] = sharedPreferences.getString(
            CHAVE_ADMIN2,
            null
        )
        return dadosUsuario
    }

    fun getDadosUsuario(): HashMap<String, String?> {

        val dadosUsuario: HashMap<String, String?> = HashMap()
        dadosUsuario[CHAVE_ADMIN] = sharedPreferences.getString(
            CHAVE_ADMIN,
            null
        )
        return dadosUsuario
    }

    // retorna true se passaram mais de `time` minutos desde o horário salvo
    fun wasLoadTimeLessThanNHoursAgo(time: Int) : Boolean {

        // With no saved time, now is stored first, so curTime is near zero and the result is false
        // for any non-negative time.
        if(getDadosUsuario()["ganhar"] == null){
            val currentDate = Date().time
            salvarMensagemPreferencia(currentDate.toString())
        }

        // The stored text must be a decimal number; any other text makes toLong throw
        // NumberFormatException.
        val internalLastTime = getDadosUsuario()["ganhar"]!!.toLong()

        val curTime = Date().time - internalLastTime
        // Minutes to milliseconds: with time = 30, nHours is 1,800,000. A value saved 20 minutes
        // ago gives curTime 1,200,000, so the result is false.
        val nHours = time * 60000L

        return (curTime) > nHours
    }

}
