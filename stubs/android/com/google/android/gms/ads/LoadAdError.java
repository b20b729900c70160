/* Stand-in for the Google Mobile Ads SDK class of this name (the SDK is not served): no ad service runs here,
 * every load reports "no fill" and the views stay empty. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) { super(code, message, domain); }

    /** The answer that no ad was filled, which is the only answer this stand-in gives. */
    static LoadAdError semAnuncio() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }

    /** The no-fill answer is a response too: it describes no ad. */
    public ResponseInfo getResponseInfo() { return new ResponseInfo(); }
}
