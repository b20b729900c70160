package com.peltefen.chatanimesfans.otakuprincipalchat

import android.content.Context
import com.peltefen.chatanimesfans.salvos.TempoAds3
import java.util.Date

class TempoAdview(var activity: Context) {
    private var loadTime : Long?= null
    private var ads: TempoAds3? = null
    private var TAG = "MainActivity"

    fun isAdAvailable(): Boolean {
        // 10 is read as minutes.
        return wasLoadTimeLessThanNHoursAgo(10)
    }

    // True when more than the given number of minutes has passed since the stored time
    private
    fun wasLoadTimeLessThanNHoursAgo(numMinutes: Long): Boolean {
        ads = TempoAds3(activity)
        // The stored "ads" value, when present, must be numeric. Otherwise toLong throws here.
        loadTime = ads!!.dadosUsuario["ads"]?.toLong()
        if (loadTime == null){
            val today = Date()
            loadTime = today.time
        }
        val dateDifference: Long = Date().time - loadTime!!
        val numMilliSecondsPerMinute: Long = 60000
        // For example, 10 minutes × 60000 = 600000 ms.
        val numMilliseconds = numMinutes * numMilliSecondsPerMinute

        return dateDifference > numMilliseconds
    }
}
