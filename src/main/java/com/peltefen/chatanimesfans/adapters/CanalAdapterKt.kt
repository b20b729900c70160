/*
 * String resource ids for CanalAdapter's three tab titles, ordered by pager position.
 */
package com.peltefen.chatanimesfans.adapters

import com.peltefen.chatanimesfans.R

object CanalAdapterKt {
    internal val TAB_TITLES = arrayOf(
            R.string.myvideos,
            R.string.mymusicas,
            R.string.myimagem
    )
}
