/*
 * Shows the given container once an ad loads and hides it, after logging the error message, when
 * loading fails.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.abretro

import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdLoaderListener(private val ad_container:RelativeLayout):AdListener(){
    override fun onAdClicked() {
        super.onAdClicked()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Log.e("VERSTATUS", loadAdError.message)
        // GONE rather than INVISIBLE, so the empty container takes no layout space.
        ad_container.visibility = View.GONE
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Log.e("VERSTATUS", "Carregado!!")
        ad_container.visibility = View.VISIBLE
    }
}
