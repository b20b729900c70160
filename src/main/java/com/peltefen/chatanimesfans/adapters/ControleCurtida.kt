/*
 * Only while Variaveis.paraCurtidas is true, launches a GlobalScope coroutine that waits ten
 * seconds and then sets that shared flag.
 */
package com.peltefen.chatanimesfans.adapters

import com.peltefen.chatanimesfans.Variaveis

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ControleCurtida {
fun curtidas(){
    if(Variaveis.paraCurtidas){
        GlobalScope.launch {
            kotlinx.coroutines.delay(10 * 1000.toLong())
            Variaveis.paraCurtidas = true
        }
    }
}
}
