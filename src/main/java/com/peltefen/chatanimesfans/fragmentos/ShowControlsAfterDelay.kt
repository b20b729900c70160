/*
 * After a one-second delay, slides in the activity's `paraosEmojins` view with the `bottom_up`
 * animation and makes it and `reproduzirMusicas` visible.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import com.peltefen.chatanimesfans.PrinciapalActivityInicio
import com.peltefen.chatanimesfans.R
import kotlinx.coroutines.delay

class ShowControlsAfterDelay(private val layout: PrivadoChatFrameLayout) {

    suspend fun show() {
        delay(1000)

        // Because the coroutine may resume off the main thread, the view changes are posted to the
        // UI thread. `layout.context` must be a `PrinciapalActivityInicio`, or the cast throws.
        layout.requireActivity().runOnUiThread {

            (layout.context as PrinciapalActivityInicio). paraosEmojins!!.startAnimation(
                    AnimationUtils.loadAnimation(
                            layout.myContext!!,
                            R.anim.bottom_up
                    )
            )

            layout.reproduzirMusicas!!.isVisible= true
            (layout.context as PrinciapalActivityInicio). paraosEmojins!!.isVisible= true
        }
    }
}
