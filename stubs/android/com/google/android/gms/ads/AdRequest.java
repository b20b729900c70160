/* Stand-in for the Google Mobile Ads SDK class of this name (the SDK is not served): no ad service runs here,
 * every load reports "no fill" and the views stay empty. */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {}

    public static class Builder {
        public AdRequest build() { return new AdRequest(this); }
    }
}
