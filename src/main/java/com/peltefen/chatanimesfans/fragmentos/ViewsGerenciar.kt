/*
 * Keeps one view and one flag per string key across the whole process, so a screen that is rebuilt
 * gets back the same objects. Each key maps to a position in Variaveis' lists, stored as text. A
 * position stays right only while no earlier entry is removed from those lists.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.view.View

import com.peltefen.chatanimesfans.Variaveis

/**
 * Process-wide store of views and flags by key: entries live in Variaveis.myView and
 * Variaveis.myBoolean, and their indexes in paraSalvar5 and paraSalvar6 under the key.
 */
class ViewsGerenciar {

    /**
     * The view kept under chave. The first call for a key keeps the given view, later calls
     * return that same view (callers detach it from an old parent, drop the key and ask again).
     */
    fun pegarLista(chave: String, view: View): View {
        if (Variaveis.paraSalvar5.getString(chave) == null) {
            val item = Variaveis.ComponentesFragmentos()
            item.view = view
            Variaveis.myView!!.add(item)
            // The index is the new last position: with two entries already there, the third is
            // stored as "2".
            Variaveis.paraSalvar5.putString(chave, (Variaveis.myView!!.size - 1).toString())
        }
        return Variaveis.myView!![Variaveis.paraSalvar5.getString(chave)!!.toInt()].view!!
    }

    /**
     * The flag kept under chave, created true on the first call. Callers set it to false through
     * its index in paraSalvar6, so an action (a star, a view) counts once per key.
     */
    fun pegarListaBoolean(chave: String): Boolean {
        if (Variaveis.paraSalvar6.getString(chave) == null) {
            val item = Variaveis.ComponentesFragmentos()
            item.boolean = true
            Variaveis.myBoolean!!.add(item)
            Variaveis.paraSalvar6.putString(chave, (Variaveis.myBoolean!!.size - 1).toString())
        }
        // New and old keys are both read through the stored position.
        return Variaveis.myBoolean!![Variaveis.paraSalvar6.getString(chave)!!.toInt()].boolean!!
    }
}
