/*
 * Supplies only what differs for Tenor to the Giphy tab: the featured and search addresses, the
 * tag "tenor", and how to pull a GIF's address out of one result. Loading, the grid and search
 * come from Giphy.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.os.Bundle
import org.json.JSONObject

/**
 * Emoji-panel tab with GIFs from Tenor: the featured list, or a search for the text typed in
 * editEmojicon; the tab itself is Giphy's.
 */
class Tenor : Giphy() {
    override val destaques = TENOR_DESTAQUES
    override val busca = TENOR_BUSCA
    override val arquivo = "tenor"

    /** {"media_formats": {"tinygif": {"url": "..."}}} */
    override fun urlDoGif(item: JSONObject): String? =
        item.optJSONObject("media_formats")?.optJSONObject("tinygif")?.optString("url")

    companion object {
        private const val ARG_SECTION_NUMBER = "section_number"
        // The app's key for the Tenor API.
        private const val TENOR_KEY = "chatanimesfans"
        // limit=50 caps a page at 50 results, and media_filter=tinygif returns only the format
        // that urlDoGif reads.
        const val TENOR_DESTAQUES =
            "https://tenor.googleapis.com/v2/featured?key=$TENOR_KEY&limit=50&media_filter=tinygif"
        // The typed text is appended after q=.
        const val TENOR_BUSCA =
            "https://tenor.googleapis.com/v2/search?key=$TENOR_KEY&limit=50&media_filter=tinygif&q="

        @JvmStatic
        fun newInstance(sectionNumber: Int): Tenor {
            val fragment = Tenor()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, sectionNumber)
            fragment.arguments = args
            return fragment
        }
    }
}
