/*
 * Hands out per-name message lists and JSON arrays that outlive this object by registering them in
 * shared Variaveis collections. Each name maps to an index string in paraSalvar3 or paraSalvar4.
 * The first request for a name stores this instance's empty container, and later requests return
 * the stored one.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.base.activities

import android.os.Bundle
import com.peltefen.chatanimesfans.otakuprincipalchat.Variaveis
import com.peltefen.chatanimesfans.otakuprincipalchat.share.ModelMensagem2
import org.json.JSONArray

class MensagensGerenciar {
    private var list: MutableList<ModelMensagem2> = ArrayList(10)
    private var array: JSONArray = JSONArray()

    fun pegarLista(nome:String): List<ModelMensagem2> {

        // For example, with three entries already in listarMensagens, a new name gets index "3"
        // and this instance's list is returned. Later calls with that name return the same list,
        // even from another MensagensGerenciar.
        return if (Variaveis.paraSalvar3.getString(nome) == null) {
            val mycompobt = Variaveis.ComponentesFragmentos()
            mycompobt.mensagens = list
            Variaveis.listarMensagens!!.add(mycompobt)

            Variaveis.paraSalvar3.putString(
                nome,
                (Variaveis.listarMensagens!!.size - 1).toString()
            )
            Variaveis.listarMensagens!![Variaveis.listarMensagens!!.size - 1].mensagens!!
        } else
             Variaveis.listarMensagens!![Variaveis.paraSalvar3.getString(nome)!!.toInt()].mensagens!!

    }

    fun pegarArray(nome:String): JSONArray {
        // Same scheme as pegarLista, using paraSalvar4 and jsonA to keep JSON arrays.
        return if (Variaveis.paraSalvar4.getString(nome) == null) {
            val mycompobt = Variaveis.ComponentesFragmentos()
            mycompobt.arrayj = array
            Variaveis.jsonA!!.add(mycompobt)

            Variaveis.paraSalvar4.putString(
                nome,
                (Variaveis.jsonA!!.size - 1).toString()
            )
            Variaveis.jsonA!![Variaveis.jsonA!!.size - 1].arrayj!!
        } else
            Variaveis.jsonA!![Variaveis.paraSalvar4.getString(nome)!!.toInt()].arrayj!!

    }

}
