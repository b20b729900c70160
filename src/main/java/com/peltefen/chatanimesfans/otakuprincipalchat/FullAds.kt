/*
 * Builds one shared banner AdView and keeps it in Variaveis.bannerView3, loading an ad into it
 * once. On each call it reads a rotating counter stored by EscolherAds2, seeding it with "1" when
 * missing, and saves the next value. It creates and loads the banner only while bannerView3 is
 * null, using the size chosen in the when block. Any exception is caught and logged under "FADS".
 */
package com.peltefen.chatanimesfans.otakuprincipalchat

import android.content.Context
import android.os.Build
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.EscolherAds
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.EscolherAds2

class FullAds {
    /**
     * Assigned by the when block before it is read, so the !! below always finds a value.
     */
    private var adSize: AdSize? = null
    fun iniciar(context: Context) {
        // Below API 17 the method returns before reading or writing any stored preference.
        if (Build.VERSION.SDK_INT < 17) {
            return
        }

        try {
            val ads = EscolherAds2(context)

            var myads = ads.dadosUsuario["myads2"]
            if (myads == null) {
                ads.salvarMensagemPreferencia("1")
                myads = "1"
            }

            // Later calls that find the banner already set only seed "myads2" and leave the
            // rotation and the banner unchanged.
            if (Variaveis.bannerView3 == null) {
                val adsA = EscolherAds(context)

                // "myads" is only seeded with "1" when missing; its value is not read again in
                // this method.
                val myadsA = adsA.dadosUsuario["myads"]
                if (myadsA == null) {
                    adsA.salvarMensagemPreferencia("1")

                }

                // Rotates the stored choice for the next banner
                when (myads) {
                    "1" -> {
                        // Rotation trace: a stored "1" saves "2", "2" saves "3", "3" saves "4",
                        // and any other value, including "4", saves "1". In every branch, the size
                        // used is the anchored adaptive size assigned last.
                        ads.salvarMensagemPreferencia("2")
                        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context,  -1)

                    }
                    "2" -> {
                        ads.salvarMensagemPreferencia("3")
                        adSize = AdSize.MEDIUM_RECTANGLE
                        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context,  -1)

                    }
                    "3" -> {
                        ads.salvarMensagemPreferencia("4")
                        adSize = AdSize.LARGE_BANNER
                        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context,  -1)

                    }
                    else -> {
                        ads.salvarMensagemPreferencia("1")
                        adSize = AdSize.BANNER
                        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context,  -1)

                    }
                }

                // The ad unit id comes from a string resource.
                val AD_UNIT_ID = context.getString(R.string.sonofbarner)

                Variaveis.bannerView3 = AdView(context)
                Variaveis.bannerView3!!.adUnitId = AD_UNIT_ID
                Variaveis.bannerView3!!.adSize = adSize!!
                val adRequest =
                    AdRequest.Builder()

                        .build()

                Variaveis.bannerView3!!.loadAd(adRequest)
                // Definir um adListener
                Variaveis.bannerView3!!.adListener = object : AdListener() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.e("FADS", adError.message)
                        Log.e("FADS", adError.responseInfo.toString())

                        super.onAdFailedToLoad(adError)
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                    }

                    override fun onAdLoaded() {
                        Log.e("FADS", "LOADES")
                        super.onAdLoaded()
                    }
                }
            }
        } catch (e: Exception) {
            // If the exception comes after the AdView is assigned, bannerView3 stays set, so later
            // calls skip creating the banner.
            Log.e("FADS", e.toString())

        }
    }

}
