/*
 * Waits one second, then on the UI thread slides the activity's paraosEmojins view in with the
 * bottom_up animation and shows it; the fragment's context must be a PrinciapalActivityInicio.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.view.View
import android.view.animation.AnimationUtils
import com.peltefen.chatanimesfans.PrinciapalActivityInicio
import com.peltefen.chatanimesfans.R
import kotlinx.coroutines.delay

suspend fun showParaosEmojinsAfterDelay(statusPosts: StatusPosts) {
    // This suspends only the coroutine, not the UI thread.
    delay(1000)

    statusPosts.requireActivity().runOnUiThread {

        (statusPosts.context as PrinciapalActivityInicio).paraosEmojins!!.startAnimation(AnimationUtils.loadAnimation(statusPosts.myContext!!, R.anim.bottom_up))

        (statusPosts.context as PrinciapalActivityInicio).paraosEmojins!!.visibility = View.VISIBLE
    }
}
