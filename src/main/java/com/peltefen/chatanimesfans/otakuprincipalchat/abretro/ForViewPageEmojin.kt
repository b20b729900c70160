/*
 * Sets up a six-tab ViewPager of image and GIF sources inside the given view. It shows a progress
 * bar, builds an ImagemGifsAdapter on the Activity's support fragment manager, links the
 * TabLayout, sets an icon on each tab and then hides the progress bar again. The context must be a
 * FragmentActivity, because it is cast for the fragment manager. When tab 2, 3, 4 or 5 is
 * selected, the listener finds the fragment the pager holds for that position and calls its
 * GetDigitando whenever that fragment's queue2 is still null.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.abretro

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.adapters.ImagemGifsAdapter
import com.peltefen.chatanimesfans.fragmentos.FromApp
import com.peltefen.chatanimesfans.fragmentos.Giphy
import com.peltefen.chatanimesfans.fragmentos.MyEmojins
import com.peltefen.chatanimesfans.fragmentos.Tenor

class ForViewPageEmojin {
    fun iniciar(context: Context,view:View){
        val progress : ProgressBar = view.findViewById(R.id.loadings2)
        progress.visibility = View.VISIBLE
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        val adapter = ImagemGifsAdapter(context,fragmentManager)
        val viewPager: ViewPager = view.findViewById(R.id.view_pager2)
        viewPager.adapter = adapter
        val tabLayout: TabLayout = view.findViewById(R.id.tabs2)
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.visibility = View.VISIBLE
        // getTabAt(n)!! expects the adapter to provide at least six pages; with fewer, this line
        // throws.
        tabLayout.getTabAt(0)!!.setIcon(R.drawable.a16)
        tabLayout.getTabAt(1)!!.setIcon(R.drawable.menu2)
        tabLayout.getTabAt(2)!!.setIcon(R.drawable.imagapp)
        tabLayout.getTabAt(3)!!.setIcon(R.drawable.emojinss)
        tabLayout.getTabAt(4)!!.setIcon(R.drawable.giphy)
        tabLayout.getTabAt(5)!!.setIcon(R.drawable.tenor)
        viewPager.currentItem = 0
        viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                Log.e("POSICAOposition2", position.toString())
                // Positions 0 and 1 have no branch, so selecting them triggers nothing here.
                when(position){

                    2 -> {
                        try {
                            // Looks the fragment up by the android:switcher:<pager id>:<position>
                            // tag form that FragmentPagerAdapter uses, with viewPager.currentItem
                            // as the position, which equals the selected position at this point. A
                            // failed cast or a missing fragment throws, and the exception is
                            // ignored.
                            val fragmentC = context.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.view_pager2}:${viewPager.currentItem}") as FromApp
                            if (fragmentC.queue2 == null){
                                fragmentC.GetDigitando()
                            }
                        }catch (ignored:Exception){}
                    }
                    3 -> {
                        try {
                            val fragmentC = context.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.view_pager2}:${viewPager.currentItem}") as MyEmojins
                            if (fragmentC.queue2 == null){
                                fragmentC.GetDigitando()
                            }
                        }catch (ignored:Exception){}
                    }
                    4 -> {
                        try {
                            val fragmentC = context.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.view_pager2}:${viewPager.currentItem}") as Giphy
                            if (fragmentC.queue2 == null)
                            fragmentC.GetDigitando()
                        }catch (ignored:Exception){}
                    }
                    5 -> {
                        try {
                            val fragmentC = context.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.view_pager2}:${viewPager.currentItem}") as Tenor
                            if (fragmentC.queue2 == null)
                            fragmentC.GetDigitando()
                        }catch (ignored:Exception){}
                    }
                }
            }

        })
        // Runs within the same call right after setup, so the bar covers only this synchronous
        // setup and not any later page loading.
        progress.visibility = View.GONE
    }
}
