/*
 * Hosts the emoji and GIF pages in a ViewPager joined to a TabLayout. The pages come from
 * ImagemGifsAdapter through the child fragment manager, so they live and die with this fragment.
 * onViewCreated joins the pager and the tabs, gives each tab its icon, and listens for page
 * changes. The pages that fetch their content then load only the first time they are opened, not
 * when the pager is built.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.adapters.ImagemGifsAdapter

/**
 * The emoji and GIF pager of the chat screens, put in their R.id.popUpPanel: the same six tabs as
 * the emoji panel of PrinciapalActivityInicio (ImagemGifsAdapter), held in this fragment's own
 * child fragment manager.
 */
class ImagensGifs : Fragment() {
    private var myContext: Context? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        myContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_imagens_gifs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progress: ProgressBar = view.findViewById(R.id.imagensGifsProgresso)
        progress.visibility = View.VISIBLE
        val viewPager: ViewPager = view.findViewById(R.id.imagensGifsPager)
        // The child fragment manager keeps the pages inside this fragment, and it is the manager
        // the listener searches when looking up a page by its tag.
        viewPager.adapter = ImagemGifsAdapter(myContext!!, childFragmentManager)
        val tabLayout: TabLayout = view.findViewById(R.id.imagensGifsTabs)
        // The tabs are built from the adapter's pages, so the getTabAt(0..5) calls below need at
        // least six pages, or !! throws.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.visibility = View.VISIBLE
        tabLayout.getTabAt(0)!!.setIcon(R.drawable.a16)
        tabLayout.getTabAt(1)!!.setIcon(R.drawable.menu2)
        tabLayout.getTabAt(2)!!.setIcon(R.drawable.imagapp)
        tabLayout.getTabAt(3)!!.setIcon(R.drawable.emojinss)
        tabLayout.getTabAt(4)!!.setIcon(R.drawable.giphy)
        tabLayout.getTabAt(5)!!.setIcon(R.drawable.tenor)
        // The listener is added only after this, so opening on the first page triggers no load.
        viewPager.currentItem = 0
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Tabs 2 to 5 load their images the first time they are shown (queue2 still null).
            // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>".
            override fun onPageSelected(position: Int) {
                Log.e("POSICAOposition2", position.toString())
                try {
                    // Null when the page at this position has not been created yet; the cast below
                    // then throws, the catch ignores it, and that tab loads on a later selection.
                    val f = childFragmentManager.findFragmentByTag(
                        "android:switcher:" + R.id.imagensGifsPager + ":" + position
                    )
                    when (position) {
                        // Each position's cast must match the class the adapter puts there; a
                        // mismatch throws ClassCastException, which is ignored, so that tab would
                        // never load from here.
                        2 -> if ((f as FromApp).queue2 == null) f.GetDigitando()
                        3 -> if ((f as MyEmojins).queue2 == null) f.GetDigitando()
                        4 -> if ((f as Giphy).queue2 == null) f.GetDigitando()
                        5 -> if ((f as Tenor).queue2 == null) f.GetDigitando()
                    }
                } catch (e: Exception) {
                }
            }
        })
        // Shown and hidden within this one call, so the bar is never visible once setup returns.
        progress.visibility = View.GONE
    }

    companion object {
        private const val ARG_SECTION_NUMBER = "section_number"

        @JvmStatic
        fun newInstance(sectionNumber: Int): ImagensGifs {
            val fragment = ImagensGifs()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, sectionNumber)
            fragment.arguments = args
            return fragment
        }
    }
}
