/*
 * Creates a WebView with JavaScript enabled, adds it to the given view and records it in the
 * static webrstapp so other code can reach it.
 */
package com.peltefen.chatanimesfans.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The WebView that plays video links not hosted by the app (those not on media.example). Each
 * item view gets one, appended to it; webrstapp is the one made last.
 */
class MyWebView {

    companion object {
        var webrstapp: WebView? = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun runWebView(v: View, context: Context) {
        val web = WebView(context)
        web.webChromeClient = WebChromeClient()
        // With a WebViewClient set, links open inside this view instead of an external browser.
        web.webViewClient = WebViewClient()
        // Players on web pages need JavaScript and DOM storage, and dropping the gesture rule lets
        // them start without a tap.
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.settings.mediaPlaybackRequiresUserGesture = false
        web.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        (v as? ViewGroup)?.addView(web)
        // Stored even when v is not a ViewGroup and nothing was attached; each call replaces the
        // previous reference.
        webrstapp = web
    }
}
