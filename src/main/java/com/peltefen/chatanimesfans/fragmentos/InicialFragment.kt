/*
 * Shows the home screen. onCreateView inflates fragment_inicial once and returns the same view on
 * later calls. onViewCreated starts the bottom menu through MenuBottom.iniviarMenuBottom only on
 * the first pass, using root2 as a flag. Both fields live as long as the fragment instance, so a
 * new instance inflates the layout and sets up the menu again.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.adapters.MenuBottom

/**
 * The home screen, placed in mqttchatFragment with the tag "iniciofragment". It holds the bottom
 * bar (customBottomBar), the profile picture (imagemperfil) and the container
 * nav_host_fragment_activity_main, where MenuBottom opens the tabs (groups first).
 */
class InicialFragment : Fragment() {
    private var root1: View? = null
    /**
     * Non-null once the bottom menu has been set up; it is set to root1, so only its null or
     * non-null state matters.
     */
    private var root2: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated once and handed back again, so the open tab is kept when the
        // screen comes back from the back stack.
        if (root1 == null) {
            root1 = inflater.inflate(R.layout.fragment_inicial, container, false)
        }
        return root1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bottom bar is set up only once per instance; doing it again would reopen the
        // groups tab every time the screen is shown.
        if (root2 == null) {
            root2 = root1
            // Passes the view from onCreateView, which on every pass is the same kept root1.
            MenuBottom().iniviarMenuBottom(requireActivity(), view)
        }
    }
}
