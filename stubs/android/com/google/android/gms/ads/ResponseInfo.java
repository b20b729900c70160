/* Stand-in for the Google Mobile Ads SDK class of this name (the SDK is not served): no ad service runs here,
 * every load reports "no fill" and the views stay empty. */
package com.google.android.gms.ads;

public final class ResponseInfo {
    ResponseInfo() {}

    /**
     * Fixed text, while the SDK's describes the actual response.
     */
    @Override
    public String toString() { return "{ \"Response ID\": \"null\", \"Adapter\": \"null\" }"; }
}
