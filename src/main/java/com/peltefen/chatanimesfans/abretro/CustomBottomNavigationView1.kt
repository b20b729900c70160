package com.peltefen.chatanimesfans.abretro

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The home screen's bottom bar (id customBottomBar in fragment_inicial), set up by
 * adapters.MenuBottom.
 */
class CustomBottomNavigationView1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.bottomNavigationStyle
) : BottomNavigationView(context, attrs, defStyleAttr)
