/*
 * Loads an adaptive AdMob banner into the activity's R.id.adbottom container and measures elapsed
 * time against stored timestamps. iniciarAdmobBottom runs only while Variaveis.umavezBanner is
 * true. It schedules that flag to be set true again, then configures, loads and attaches the
 * AdView and shows the container. A click hides the container, saves the current time through
 * AdBottomSalvar and destroys the banner. isAdAvailableBanner compares now with the "adbottom"
 * value read from AdBottomSalvar, saving the current time first when none exists.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.abretro

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.AdBottomSalvar
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.CliquesTempo
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * context must be an Activity, because iniciarAdmobBottom casts it to look up the container.
 */
class AdBottom(
    val context: Context,
) {

    fun iniciarAdmobBottom(
        adbottom: AdView,
    ) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if(Variaveis.umavezBanner!!) {

                // Sets the banner flag again after three seconds
                fun start() {
                    GlobalScope.launch {
                        delay(3000)
                        Variaveis.umavezBanner = true
                        cancel()
                    }
                }

                start()


                val layout: RelativeLayout? = (context as Activity).findViewById<RelativeLayout>(R.id.adbottom)
                if (layout != null) {

                    // The width is the full screen width, and the SDK picks the height for the
                    // current orientation.
                    val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, AdSize.FULL_WIDTH)



                    // The unit id and size are set before loadAd, which needs both to request an
                    // ad.
                    adbottom.apply {
                        adUnitId = context.getString(R.string.sonofbarner)
                        setAdSize(adSize)
                    }
                    val adRequest = AdRequest.Builder().build()
                    adbottom.loadAd(adRequest)
                    adbottom.adListener = object : AdListener() {
                        override fun onAdFailedToLoad(error: LoadAdError) {
                            Log.e("FADS2",error.message)
                            Log.e("FADS2",error.responseInfo.toString())
                            super.onAdFailedToLoad(error)
                        }

                        override fun onAdClicked() {
                            super.onAdClicked()
                            // After a click the banner is removed from sight and destroyed; the
                            // stored value is the click time in epoch milliseconds as a string.
                            layout.visibility = View.GONE
                            AdBottomSalvar(context).salvarMensagemPreferencia(
                                Date().time.toString()
                            )
                            try {
                                adbottom.destroy()
                            } catch (e: Exception) {
                                Log.e("FADS23", e.toString())
                            }
                        }

                        override fun onAdLoaded() {
                            Log.e("FADS2", "LOADES")

                            super.onAdLoaded()
                        }
                    }
                    // A view can have only one parent, so the banner is detached from any earlier
                    // container first; addView would otherwise throw IllegalStateException.
                    removeSelf(adbottom)
                    layout?.addView(adbottom)


                    layout.visibility = View.VISIBLE

                }
            }
        }
    }

    /**
     * Returns without change for a null view or one whose parent is not a ViewGroup, such as a
     * view not yet attached.
     */
    fun removeSelf(view: View?) {
        if (view == null) return
        val parent = view.parent
        if (parent !is ViewGroup) return
        parent.removeView(view)
    }

    fun isAdAvailableBanner(tempo:Int): Boolean {
        return wasLoadTimeLessThanNHoursAgoAds(tempo) }

    // Stores the current time on first use, then checks whether more than `tempo` minutes have passed
    private fun wasLoadTimeLessThanNHoursAgoAds(tempo:Int): Boolean {
        var dateDifferenceAds = Date().time - AdBottomSalvar(context).let {
            if(it.dadosUsuario["adbottom"]==null){
                it .salvarMensagemPreferencia(
                    Date().time.toString()
                )
            }
            it.dadosUsuario["adbottom"]!!
        }.toLong()
        // Example: tempo 30 gives 1,800,000 ms; a stored time 40 minutes old gives a difference of
        // 2,400,000, so the result is true. On first use the difference is near 0, so any positive
        // tempo gives false.
        val numMilliSecondsPerHourAds:Long = 60000L*tempo
        return (dateDifferenceAds > numMilliSecondsPerHourAds)
    }


    /**
     * Same check against the "cliques2" value from CliquesTempo, which is seeded with the current
     * time when absent.
     */
    private fun wasLoadTimeLessThanNHoursAgoAds2(tempo: Int): Boolean {
        var dateDifferenceAds = Date().time - CliquesTempo(context).let {
            if(it.dadosUsuario["cliques2"]==null){
                it .salvarMensagemPreferencia(
                    Date().time.toString()
                )
            }
            it.dadosUsuario["cliques2"]!!
        }.toLong()
        val numMilliSecondsPerHourAds:Long = 60000L*tempo
        return (dateDifferenceAds > numMilliSecondsPerHourAds)
    }
}
