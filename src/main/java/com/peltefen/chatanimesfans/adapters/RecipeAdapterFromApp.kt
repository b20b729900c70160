package com.peltefen.chatanimesfans.adapters

/**
 * The app-image grid of FromApp works like the GIF grid: the same row layout and the same
 * routing of the tapped image to the open chat or post.
 */
typealias RecipeAdapterFromApp = RecipeAdapterGiphy
