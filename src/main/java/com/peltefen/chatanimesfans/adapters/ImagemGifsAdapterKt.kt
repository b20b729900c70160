/*
 * String resource ids for the six ImagemGifsAdapter tab titles, listed in the same order as its
 * pages.
 */
package com.peltefen.chatanimesfans.adapters

import com.peltefen.chatanimesfans.R

object ImagemGifsAdapterKt {
    internal val TAB_TITLES = arrayOf(
            R.string.mtabs1,
            R.string.mtabs2,
            R.string.mtabs3,
            R.string.mtabs4,
            R.string.mtabs5,
            R.string.mtabs6
    )
}
