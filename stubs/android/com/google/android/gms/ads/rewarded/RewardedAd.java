/* Stand-in for the Google Mobile Ads SDK class of this name (the SDK is not served): no ad service runs here,
 * every load reports "no fill" and the views stay empty. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.SemAnuncio;

/** Never filled: load always answers onAdFailedToLoad, so no instance of it ever exists. */
public abstract class RewardedAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback callback) {
        SemAnuncio.avisar(() -> callback.onAdFailedToLoad(SemAnuncio.erro()));
    }

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    /** Only a shown ad that the user watched may call the listener; none is ever shown here. */
    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
