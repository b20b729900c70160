/*
 * Runs a new PrcessarDig2 task from PrivadoChat on every text change in the field it watches; the
 * before and after callbacks do nothing.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.base.activities

import android.text.Editable
import android.text.TextWatcher

class ChatTextWatcher(private val chat: PrivadoChat) : TextWatcher {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        chat.PrcessarDig2().execute()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // No action needed
    }

    override fun afterTextChanged(s: Editable) {
        // No action needed
    }
}
