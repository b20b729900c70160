/*
 * Places a loaded native ad into a container. onNativeAdLoaded checks that the hosting Activity is
 * still usable, replaces the ad held in Variaveis.currentNativeAd2 with the new one, inflates a
 * large or small layout chosen by tipo, and passes it to populateUnifiedNativeAdView, which binds
 * each asset to its view. The context must be an Activity, because it is cast for the lifecycle
 * checks and for the layout inflater. Only one ad is held at a time: the previous one is destroyed
 * before it is replaced, and an ad that arrives after the Activity is gone is destroyed at once.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.abretro

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.otakuprincipalchat.Variaveis

class AdmobNativeAds3(val context: Context) {
    private var umaVez:Boolean? = true
    /**
     * tipo 1 selects the layout with a media view; any other value is treated as the small layout,
     * where media content is not bound.
     */
    private fun populateUnifiedNativeAdView(nativeAd: NativeAd, adView:NativeAdView,tipo:Int){
        // Each asset view is registered with the NativeAdView before setNativeAd. Every id except
        // ad_media must exist in both layouts, because those views are dereferenced with !! below.
        adView.mediaView = adView.findViewById(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        (adView.headlineView as TextView).text = nativeAd.headline
        if (tipo == 1){
            adView.mediaView!!.setMediaContent(nativeAd.mediaContent!!)
        }

        // Missing optional assets are hidden with INVISIBLE, which keeps their slot in the layout;
        // a missing icon uses GONE instead and collapses its space.
        if (nativeAd.body == null) {
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }
        // The call-to-action view is only ever made visible here; with no text it keeps whatever
        // visibility the layout gives it.
        if (nativeAd.callToAction != null) {
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction.toString()
        }
        if (nativeAd.icon == null) {
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
            adView.iconView!!.visibility = View.VISIBLE
        }
        if (nativeAd.price == null) {
            adView.priceView!!.visibility = View.INVISIBLE
        } else {
            adView.priceView!!.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.price
        }
        if (nativeAd.store == null) {
            adView.storeView!!.visibility = View.INVISIBLE
        } else {
            adView.storeView!!.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.store
        }
        if (nativeAd.starRating == null) {
            adView.starRatingView!!.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            adView.starRatingView!!.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView!!.visibility = View.VISIBLE
        }
        // Binds the ad to the view only after every asset has been filled in.
        adView.setNativeAd(nativeAd)
        val mediaContent = nativeAd.mediaContent
        // Video lifecycle callbacks are registered only when the media content holds video.
        if (mediaContent!!.hasVideoContent()) {
            mediaContent.videoController.setVideoLifecycleCallbacks(object :
                VideoController.VideoLifecycleCallbacks() {
                override fun onVideoEnd() {
                    super.onVideoEnd()
                }
            })
        }
    }
    fun iniciarNativo(ad:String,ad_container:RelativeLayout,tipo:Int){
        val sdkVersion = Build.VERSION.SDK_INT
    }

    private fun onNativeAdLoaded(tipo:Int,ad_container:RelativeLayout,currentNativeAd: NativeAd) {
            // Ends up true while the Activity is still alive. Below API 17 it stays true, since
            // Activity.isDestroyed is available only from that level.
            var isDestroyed = true
            if (Build.VERSION.SDK_INT >= 17) {
                isDestroyed = !(context as Activity).isDestroyed
            }
            // The ad is shown only if the Activity is alive, not finishing and not being recreated
            // for a configuration change; otherwise the else branch destroys the new ad.
            if (isDestroyed && !(context as Activity).isFinishing && !(context as Activity).isChangingConfigurations) {
                // Destroying the previous shared ad before replacing it keeps a single live ad in
                // Variaveis.currentNativeAd2.
                if (Variaveis.currentNativeAd2 != null) {
                    Variaveis.currentNativeAd2?.destroy()
                }
                Variaveis.currentNativeAd2 = currentNativeAd
                val inflater = (context as Activity).layoutInflater
                val adView: NativeAdView = if (tipo == 1) {
                    // Inflated with a null parent; it is attached to ad_container below.
                    inflater.inflate(R.layout.ad_unified2, null) as NativeAdView
                } else {
                    inflater.inflate(R.layout.ad_small, null) as NativeAdView
                }
                populateUnifiedNativeAdView(Variaveis.currentNativeAd2!!, adView,tipo)
                try {
                    // Clearing first leaves the new ad view as the container's only child; any
                    // exception from the container is swallowed.
                    ad_container.removeAllViews()
                    ad_container.addView(adView)
                }catch (e:Exception){}

            } else {
                currentNativeAd.destroy()
            }
    }
}
