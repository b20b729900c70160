/*
 * Supplies a fragment pager with its pages: getItem builds a new page fragment for each position,
 * getPageTitle looks up the tab label in CanalAdapterKt.TAB_TITLES by the same index, and getCount
 * fixes how many positions the pager asks for.
 */
package com.peltefen.chatanimesfans.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.peltefen.chatanimesfans.fragmentos.Grupos
import com.peltefen.chatanimesfans.fragmentos.Imagens
import com.peltefen.chatanimesfans.fragmentos.Musicas
import com.peltefen.chatanimesfans.fragmentos.Videos

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
class CanalAdapter(private val context: Fragment, fm: FragmentManager) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        // getItem is called to instantiate the fragment for the given page.
        return when (position) {
            0 -> Videos.newInstance(1)
            1 -> Musicas.newInstance(1)
            2 -> Imagens.newInstance(2)
            else -> Grupos.newInstance(1)
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Titles resolve through the host fragment's resources, and the position must stay within
        // 0 to 2 or the array lookup throws.
        return context.resources.getString(CanalAdapterKt.TAB_TITLES[position])
    }

    override fun getCount(): Int {
        return 3
    }
}
