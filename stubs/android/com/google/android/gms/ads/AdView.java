/* Stand-in for the Google Mobile Ads SDK class of this name (the SDK is not served): no ad service runs here,
 * every load reports "no fill" and the views stay empty. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A plain empty view: loadAd tells the listener that no ad was filled. */
public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) { super(context); }

    public AdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public String getAdUnitId() { return adUnitId; }

    /**
     * The SDK throws IllegalStateException when the ad unit id or ad size is set a second time;
     * this stub just overwrites it.
     */
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public AdSize getAdSize() { return adSize; }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public AdListener getAdListener() { return adListener; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public void loadAd(AdRequest adRequest) {
        SemAnuncio.avisar(() -> {
            if (adListener != null) adListener.onAdFailedToLoad(SemAnuncio.erro());
        });
    }

    public void destroy() { adListener = null; }
}
