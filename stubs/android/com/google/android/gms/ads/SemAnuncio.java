/* Stand-in for the Google Mobile Ads SDK class of this name (the SDK is not served): no ad service runs here,
 * every load reports "no fill" and the views stay empty. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Hands "no fill" to a load's listener on the main thread, after the load call returns, as the SDK would. */
public final class SemAnuncio {
    private SemAnuncio() {}

    public static void avisar(Runnable aviso) {
        new Handler(Looper.getMainLooper()).post(aviso);
    }

    public static LoadAdError erro() { return LoadAdError.semAnuncio(); }
}
