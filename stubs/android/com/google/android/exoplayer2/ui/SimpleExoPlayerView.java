/* Stand-in for ExoPlayer's old SimpleExoPlayerView, which the served ExoPlayer 2.14 no longer ships:
 * that class was only the earlier name of PlayerView, so it is a PlayerView here. */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;

public final class SimpleExoPlayerView extends PlayerView {
    public SimpleExoPlayerView(Context context) { super(context); }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) { super(context, attrs); }

    public SimpleExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
