/*
 * Sets up app-wide state when the process starts and gives every caller one shared Volley queue.
 * onCreate copies the stored email into Variaveis.emailGeral, starts Notifi, refreshes blocked
 * users and loads the audio converter. It then hashes the device's ANDROID_ID with md5 and logs
 * the result, and sets instance as its last step. The companion object holds sockets and flags
 * that other code reads and writes directly.
 */
package com.peltefen.chatanimesfans

import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import androidx.multidex.MultiDexApplication
import cafe.adriel.androidaudioconverter.AndroidAudioConverter
import cafe.adriel.androidaudioconverter.callback.ILoadCallback
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.github.nkzawa.socketio.client.Socket

import com.peltefen.chatanimesfans.activities.BloquearUsers
import com.peltefen.chatanimesfans.salvos.DadosBase
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

open class MyApplication : MultiDexApplication() {
    /**
     * Created on the first getRequestQueue call and reused after that; while it is still null,
     * cancelPendingRequests does nothing.
     */
    private var mRequestQueue: RequestQueue? = null

    /**
     * Returns the MD5 digest as lowercase hex, or an empty string if the platform has no MD5
     * algorithm.
     */
    fun md5(`in`: String): String {
        val digest: MessageDigest
        try {
            digest = MessageDigest.getInstance("MD5")
            digest.update(`in`.toByteArray())
            val digestBytes = digest.digest()
            val hexString = StringBuffer()
            for (element in digestBytes) {
                // Masking with 0xFF turns the signed byte into 0..255, so byte -1 becomes 255 and
                // appends "ff".
                hexString.append(Integer.toHexString(0xFF and element.toInt()))
            }
            return hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        return ""
    }

    override fun onCreate() {
        super.onCreate()

        // Variaveis.emailGeral is only overwritten when an email is stored, so a value that is
        // already set survives a null read.
        val de = DadosBase(this).myDados("email")
        if (de != null) {
            Variaveis.emailGeral = de
        }

        // Each call uses its own Notifi instance, and comecar runs before reconect.
        Notifi(this).comecar()
        Notifi(this).reconect()

        //rotina bloqueio
        BloquearUsers().atualizarBloqueios(this)

        // Both callbacks are empty, so onCreate goes on the same way whether the load succeeds or
        // fails.
        AndroidAudioConverter.load(this, object : ILoadCallback {
            override fun onSuccess() {
            }

            override fun onFailure(error: Exception) {
            }
        })
        val my_device_id: String =
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        // Uppercasing the lowercase md5 output gives the form that is logged next to the raw id.
        val id = md5(my_device_id).uppercase(Locale.ROOT)

Log.e("setTestDeviceIds", "$id  $my_device_id" )
        // Assigned last, so instance is still null for any code that runs during the steps above.
        instance = this
    }

    // Gerenciando a requisição de uma só fila.
    fun getRequestQueue(): RequestQueue? {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(applicationContext)
        }

        return mRequestQueue
    }

    /**
     * A null or empty tag becomes TAG, so cancelPendingRequests(TAG) also reaches these requests.
     */
    fun <T> addToRequestQueue(req: Request<T>, tag: String?) {
        // set the default tag if tag is empty
        req.tag = if (TextUtils.isEmpty(tag)) TAG else tag

        // The !! cannot fail here because getRequestQueue creates the queue when it is missing.
        getRequestQueue()!!.add(req)
    }

    fun <T> addToRequestQueue(req: Request<T>) {
        req.tag = TAG

        getRequestQueue()!!.add(req)
    }

    fun cancelPendingRequests(tag: Any?) {
        if (mRequestQueue != null) {
            mRequestQueue!!.cancelAll(tag)
        }
    }


    companion object {
        var esperar: Boolean? = true
        @JvmField
        var saberActivity = 0
        var socketprivado: Socket? = null
        var socket: Socket? = null

        val TAG = "MyApplication"
        /**
         * The getter is synchronized and the setter is private, so onCreate is the only place that
         * assigns it.
         */
        @get:Synchronized
        var instance: MyApplication? = null
            private set
    }
}
