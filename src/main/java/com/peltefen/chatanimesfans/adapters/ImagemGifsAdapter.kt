/*
 * Feeds a six-page fragment pager. getItem creates each page's fragment by position: the first
 * page is the emojicon library's fragment, and the other app fragments receive their own position
 * as argument. getPageTitle reads the matching label from ImagemGifsAdapterKt.TAB_TITLES.
 */
package com.peltefen.chatanimesfans.adapters

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.peltefen.chatanimesfans.fragmentos.FromApp
import com.peltefen.chatanimesfans.fragmentos.Giphy
import com.peltefen.chatanimesfans.fragmentos.MenuChat
import com.peltefen.chatanimesfans.fragmentos.MyEmojins
import com.peltefen.chatanimesfans.fragmentos.Tenor

import io.github.rockerhieu.emojicon.EmojiconsFragment

class ImagemGifsAdapter(private val context: Context, fm: FragmentManager):FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> EmojiconsFragment.newInstance(false)
            1 -> MenuChat.newInstance(1)
            2 -> FromApp.newInstance(2)
            3 -> MyEmojins.newInstance(3)
            4 -> Giphy.newInstance(4)
            5 -> Tenor.newInstance(5)
            else -> EmojiconsFragment.newInstance(false)
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Titles resolve through the Context passed in; positions 0 to 5 line up with the six
        // array entries.
        return context.resources.getString(ImagemGifsAdapterKt.TAB_TITLES[position])
    }

    override fun getCount(): Int {
        return 6
    }
}
