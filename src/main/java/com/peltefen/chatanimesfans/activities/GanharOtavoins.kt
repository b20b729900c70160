/*
 * Works out a reward from the media a post carries and asks the server to add it to the owner's
 * total.
 */
package com.peltefen.chatanimesfans.activities

import android.content.Context

import com.peltefen.chatanimesfans.LINK20
import com.peltefen.chatanimesfans.WebViewPostGet

/** Otacoins a post's owner earns when someone reacts to it. */
class GanharOtavoins {

    /**
     * Adds to the owner (email) one otacoin plus one for each media the post carries (audio,
     * video, image), through LINK20's add form (email and otacoins).
     */
    fun otacoins(context: Context, email: String, audio: String, video: String, imagem: String) {
        var ganho = 1
        for (midia in listOf(audio, video, imagem)) {
            // Blank values and the text "null" count as no media. For example, audio "x.mp3",
            // video "" and imagem "null" give 1 + 1 = 2.
            if (midia.isNotBlank() && midia != "null") ganho++
        }
        WebViewPostGet().webLoad(context, "$LINK20$email&otacoins=$ganho")
    }
}
