/*
 * Registers and retrieves per-name message lists and JSON arrays held in the shared Variaveis
 * collections. Each name maps to the index of its entry, stored as a string. The first lookup for
 * a name appends a new entry holding this instance's own list or array and records its index.
 * Later lookups return the stored entry.
 */
package com.peltefen.chatanimesfans.fragmentos

import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.models.ModelMensagem2
import org.json.JSONArray

class MensagensGerenciar {
    private var list: MutableList<ModelMensagem2> = ArrayList(10)
    private var array = JSONArray()

    fun pegarLista(nome: String): MutableList<ModelMensagem2> {
        return if (Variaveis.paraSalvar3.getString(nome) == null) {
            Variaveis.listarMensagens!!.add(Variaveis.ComponentesFragmentos().also { it.mensagens = list })
            // The new entry is last, so its index is size minus one, e.g. a third entry is
            // recorded as "2".
            Variaveis.paraSalvar3.putString(nome, "${Variaveis.listarMensagens!!.size - 1}")
            Variaveis.listarMensagens!![Variaveis.listarMensagens!!.size - 1].mensagens!!
        } else {
            Variaveis.listarMensagens!![Variaveis.paraSalvar3.getString(nome)!!.toInt()].mensagens!!
        }
    }

    fun pegarArray(nome: String): JSONArray {
        return if (Variaveis.paraSalvar4.getString(nome) == null) {
            Variaveis.jsonA!!.add(Variaveis.ComponentesFragmentos().also { it.arrayj = array})
            Variaveis.paraSalvar4.putString(nome, "${Variaveis.jsonA!!.size - 1}")
            Variaveis.jsonA!![Variaveis.jsonA!!.size - 1].arrayj!!
        } else {
            Variaveis.jsonA!![Variaveis.paraSalvar4.getString(nome)!!.toInt()].arrayj!!
        }
    }
}
