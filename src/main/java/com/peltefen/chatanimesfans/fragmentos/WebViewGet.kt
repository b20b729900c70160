package com.peltefen.chatanimesfans.fragmentos

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import java.net.URL

/** Reads a page's text off the main thread; getLoad() delivers it when it arrives. */
class WebViewGet {

    private val load = MutableLiveData<String?>()

    /** A failed read delivers nothing. */
    fun start(context: Context, url: String) {
        Thread {
            try {
                load.postValue(URL(url).readText())
            } catch (e: Exception) {
                Log.e("WebViewGet", e.toString())
            }
        }.start()
    }

    fun getLoad(): LiveData<String?> = load
}
