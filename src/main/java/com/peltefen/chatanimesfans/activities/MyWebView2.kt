/*
 * Forwards to adapters.MyWebView, which builds the WebView and attaches it.
 */
package com.peltefen.chatanimesfans.activities

import android.content.Context
import android.view.View
import android.webkit.WebView

import com.peltefen.chatanimesfans.adapters.MyWebView

/** The same video WebView as adapters.MyWebView, with the arguments the other way round. */
class MyWebView2 {

    companion object {
        /**
         * A getter rather than a stored copy, so it always returns the WebView that MyWebView made
         * last.
         */
        val webrstapp: WebView?
            get() = MyWebView.webrstapp
    }

    fun runWebView(context: Context, v: View) {
        MyWebView().runWebView(v, context)
    }
}
