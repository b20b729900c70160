/*
 * Loads an AdMob native ad for a given unit id and renders it into a RelativeLayout container.
 * iniciarNativo builds an AdLoader whose native-ad callback goes to onNativeAdLoaded and whose
 * listener shows the container on load and hides it on failure. onNativeAdLoaded discards the ad
 * if the hosting Activity is going away. Otherwise it destroys the ad held in
 * Variaveis.currentNativeAd and stores the new one there. It then inflates a layout chosen by tipo
 * and fills it through populateUnifiedNativeAdView before swapping it into the container.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.abretro

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.otakuprincipalchat.Variaveis

/**
 * context must be an Activity, because the load callback casts it to check its lifecycle and to
 * get its layout inflater.
 */
class AdmobNativeAds2(val context: Context) {

    private var umaVez: Boolean?=true
    private fun populateUnifiedNativeAdView(
        nativeAd: NativeAd,
        adView: NativeAdView,
        tipo: Int,

        ) {
        // Each asset view is registered with the NativeAdView so the SDK can track it; the
        // inflated layout needs every one of these ids, or the cast here and the later !! accesses
        // throw.
        adView.mediaView = adView.findViewById(R.id.ad_media) as MediaView
        adView.headlineView = adView.findViewById<View>(R.id.ad_headline)
        adView.bodyView = adView.findViewById<View>(R.id.ad_body)
        adView.callToActionView = adView.findViewById<View>(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById<View>(R.id.ad_app_icon)
        adView.priceView = adView.findViewById<View>(R.id.ad_price)
        adView.starRatingView = adView.findViewById<View>(R.id.ad_stars)
        adView.storeView = adView.findViewById<View>(R.id.ad_store)
        adView.advertiserView = adView.findViewById<View>(R.id.ad_advertiser)

        (adView.headlineView as TextView).text = nativeAd.headline

        // Only tipo 1 gives the media view content; for other values it stays registered but
        // empty.
        if (tipo == 1) {
            adView.mediaView!!.setMediaContent(nativeAd.mediaContent!!)
        }

        // Optional assets are checked before they are displayed.
        if (nativeAd.body == null) {
            // INVISIBLE keeps the slot's space so the layout does not shift, whereas the missing
            // icon below uses GONE and collapses.
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }

        // With no call-to-action text, the button keeps whatever visibility the layout gives it.
        if (nativeAd.callToAction != null) {
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                nativeAd.icon!!.drawable
            )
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

        // setNativeAd comes after every asset view is assigned and filled, so the SDK registers
        // the finished view.
        adView.setNativeAd(nativeAd)
        val mediaContent: MediaContent = nativeAd.mediaContent!!
        // Video lifecycle callbacks are attached only when the media has video; onVideoEnd just
        // calls the base method.
        if (mediaContent.hasVideoContent()) {

            // VideoController will call methods on this object when events occur in the video
            // lifecycle.
            mediaContent.videoController.videoLifecycleCallbacks =
                object : VideoController.VideoLifecycleCallbacks() {
                    override fun onVideoEnd() {
                        super.onVideoEnd()

                    }


                }
        }
    }

    fun iniciarNativo(ad: String,ad_container: RelativeLayout,tipo:Int) {


        // Below API 17 nothing is requested, and the container's visibility is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            val builder = AdLoader.Builder(context, ad)
            // The loaded ad is handed on with the tipo and container captured here.
            builder.forNativeAd() {
                onNativeAdLoaded(tipo,ad_container,it)
            }

            val adLoader = builder.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.e("VERSTATUS", loadAdError.message)
                    // On failure the container is hidden so no empty slot remains.
                    ad_container.visibility = View.GONE
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Log.e("VERSTATUS", "Carregado!!")
                    ad_container.visibility = View.VISIBLE
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                }
            }).build()
            adLoader.loadAd(AdRequest.Builder().build())
        }
    }







    private fun onNativeAdLoaded(i: Int, ad_container:RelativeLayout, nativeAd: NativeAd) {
        // isDestroyed needs API 17, hence the version guard; if the Activity is destroyed,
        // finishing or being recreated, the ad is destroyed at once instead of being attached to a
        // dying view hierarchy.
        if ((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) (context as Activity).isDestroyed else false)
            || (context as Activity).isFinishing
            || (context as Activity).isChangingConfigurations
        ) {
            nativeAd.destroy()
            return
        }

        // The previously shown ad is destroyed before its reference is replaced, releasing its
        // resources.
        if (Variaveis.currentNativeAd != null) {
            Variaveis.currentNativeAd?.destroy()
        }
        Variaveis.currentNativeAd = nativeAd
        var adView:NativeAdView? = null


        // tipo 1 uses ad_unified2, which gets media content, and any other value uses ad_small;
        // the view is inflated without a parent and attached below.
        if (i==1)
        { adView = (context as Activity).layoutInflater.inflate(R.layout.ad_unified2, null) as NativeAdView}
        else {
            adView = (context as Activity).layoutInflater.inflate(R.layout.ad_small, null) as NativeAdView
        }

        populateUnifiedNativeAdView(Variaveis.currentNativeAd!!,adView!!,i)
        // removeAllViews clears any earlier ad view so the container holds only the new one;
        // exceptions from these two calls are caught and ignored.
        try {
            ad_container.removeAllViews()
            ad_container.addView(adView)
        }
        catch (e:Exception){
        }

    }


}
