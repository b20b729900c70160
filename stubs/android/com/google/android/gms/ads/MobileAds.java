/* Stand-in for the Google Mobile Ads SDK class of this name (the SDK is not served): no ad service runs here,
 * every load reports "no fill" and the views stay empty. */
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {}

    /** Nothing to start: the listener hears at once that initialisation is over. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) SemAnuncio.avisar(() -> listener.onInitializationComplete(new InitializationStatus() {}));
    }

    /** No request is ever sent, so there is nothing for these settings to apply to. */
    public static void setRequestConfiguration(RequestConfiguration configuration) {}

    /**
     * Ignored, while the SDK mutes the sound of its ads by this flag.
     */
    public static void setAppMuted(boolean muted) {}
}
