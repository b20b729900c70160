/*
 * Shows the emoji panel with the bottom_up animation one second after being called, switching to
 * the UI thread for the view changes. It casts the fragment's context to PrinciapalActivityInicio
 * and expects paraosEmojins to be set.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.view.View
import android.view.animation.AnimationUtils

import com.peltefen.chatanimesfans.PrinciapalActivityInicio
import com.peltefen.chatanimesfans.R

import kotlinx.coroutines.delay

suspend fun ChatParaComentarios.showEmojiPanelLater(){
    delay(1000)
    requireActivity().runOnUiThread(Runnable {
        (context as PrinciapalActivityInicio).paraosEmojins!!.startAnimation(
                    AnimationUtils.loadAnimation(myContext!!, R.anim.bottom_up))
        (context as PrinciapalActivityInicio).paraosEmojins!!.visibility = View.VISIBLE
    })
}
