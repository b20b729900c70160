/*
 * Works out grid column counts from the screen width.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.content.Context

object Utility {

    /** How many columns of columnWidthDp fit across the screen, rounded to the nearest whole. */
    @JvmStatic
    fun calculateNoOfColumns(context: Context, columnWidthDp: Float): Int {
        val displayMetrics = context.resources.displayMetrics
        val screenWidthDp = displayMetrics.widthPixels / displayMetrics.density
        // Example: 1080 px at density 2.625 is about 411.4 dp; with 120 dp columns, 3.43 + 0.5 =
        // 3.93 gives 3.
        return (screenWidthDp / columnWidthDp + 0.5f).toInt()
    }
}
