/* Stand-in for the YouTube Android Player API class of this name (the API is not served): no video
 * player is built here; the view stays empty and initialize() answers that the YouTube service is missing. */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SERVICE_MISSING
}
