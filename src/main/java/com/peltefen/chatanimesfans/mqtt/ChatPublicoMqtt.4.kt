package com.peltefen.chatanimesfans.mqtt

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.adapters.ImagemGifsAdapter
import com.peltefen.chatanimesfans.databinding.ChatPublicoBinding
import com.peltefen.chatanimesfans.fragmentos.FromApp
import com.peltefen.chatanimesfans.fragmentos.Giphy
import com.peltefen.chatanimesfans.fragmentos.MyEmojins
import com.peltefen.chatanimesfans.fragmentos.Tenor
import io.github.rockerhieu.emojicon.EmojiconGridFragment
import io.github.rockerhieu.emojicon.EmojiconsFragment

class ChatPublicoMqtt : AppCompatActivity(),EmojiconGridFragment.OnEmojiconClickedListener,
    EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    private lateinit var binding:  ChatPublicoBinding
    var paraosEmojins:CoordinatorLayout?=null
    var reproduzirMusicas:LinearLayout?=null


    /**
     * Builds the six-tab picker. Call it only after binding is assigned, or the lateinit access
     * throws, and after the layout holding loadings2 and view_pager2 is set.
     */
    fun forViewPage(){
 val progressbar=findViewById<ProgressBar>(R.id.loadings2)
    progressbar.visibility=View.VISIBLE
    val adapter = ImagemGifsAdapter(this@ChatPublicoMqtt, supportFragmentManager)
    // Set the adapter onto the view pager
    val viewPager:ViewPager=findViewById<ViewPager>(R.id.view_pager2)

    viewPager.adapter = adapter

    // setupWithViewPager rebuilds the tabs from the adapter, so icons are set afterwards. Each
    // getTabAt()!! throws if the adapter has fewer than six pages.
    binding.tabs2!!.setupWithViewPager(viewPager)
    binding.tabs2!!.visibility = View.VISIBLE
    binding.tabs2!!.getTabAt(0)!!.setIcon(R.drawable.a16)
    binding.tabs2!!.getTabAt(1)!!.setIcon(R.drawable.menu2)
    binding.tabs2!!.getTabAt(2)!!.setIcon(R.drawable.imagapp)
    binding.tabs2!!.getTabAt(3)!!.setIcon(R.drawable.emojinss)
    binding.tabs2!!.getTabAt(4)!!.setIcon(R.drawable.giphy)
    binding.tabs2!!.getTabAt(5)!!.setIcon(R.drawable.tenor)

    viewPager.currentItem = 0
    // The listener is added after currentItem = 0, so the first page raises no onPageSelected.
    viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {

        }

        // Starts loading the selected fragment's content only if it has not been loaded yet
        override fun onPageSelected(position: Int) {
            Log.e("POSICAOposition2",position.toString())

              // The cases must match the page order above. Pages 0 and 1 load nothing here.
              when (position) {
                    2 -> {


                        try {
                            // This is the tag a FragmentPagerAdapter gives its pages. The lookup
                            // works only if ImagemGifsAdapter keeps that scheme.
                            val nomeTag =
                                "android:switcher:" + R.id.view_pager2 + ":" + viewPager.currentItem
                            // If the page is not added yet, the lookup returns null and the cast
                            // throws. The catch then skips loading until the page is selected
                            // again.
                            val fragment = supportFragmentManager.findFragmentByTag(nomeTag) as FromApp
                            if (fragment.queue2 == null) {
                                fragment.GetDigitando()
                            }
                        } catch (e: Exception) {

                        }


                    }
                    3 -> {
                        try {
                            val nomeTag =
                                "android:switcher:" + R.id.view_pager2 + ":" + viewPager.currentItem
                            val fragment = supportFragmentManager.findFragmentByTag(nomeTag) as MyEmojins
                            if (fragment.queue2 == null) {
                                fragment.GetDigitando()
                            }

                        } catch (e: Exception) {


                        }

                    }

                    4 -> {
                        try {
                            val nomeTag = "android:switcher:" + R.id.view_pager2 + ":" + viewPager.currentItem
                            val fragment = supportFragmentManager.findFragmentByTag(nomeTag) as Giphy
                            if (fragment.queue2 == null) {
                                fragment.GetDigitando()
                            }

                        } catch (e: Exception) {


                        }

                    }
                    5 -> {
                        try {
                            val nomeTag =
                                "android:switcher:" + R.id.view_pager2 + ":" + viewPager.currentItem
                            val fragment = supportFragmentManager.findFragmentByTag(nomeTag) as Tenor
                            if (fragment.queue2 == null) {
                                fragment.GetDigitando()
                            }
                        } catch (e: Exception) {


                        }

                    }
                    else -> {

                    }
                }



        }

        override fun onPageScrollStateChanged(state: Int) {

        }
    })
    // Hidden as soon as setup returns; page content loads later, on selection.
    progressbar.visibility=View.GONE
}}
