/*
 * Sets up analytics and the Google Mobile Ads SDK once per process, then fetches a remote JSON
 * array from LINK1 with Volley and applies its first object. A shared flag in Variaveis guards the
 * setup, so later calls to iniciar do nothing. The fetched object fills shared settings in
 * Variaveis (a filter string and a time value) and supplies an app ID that is written into the
 * application's meta-data bundle. mudarID returns as soon as the request is queued, so its values
 * are set later in the Volley callback. Failures are logged or dropped rather than rethrown.
 */
package com.peltefen.chatanimesfans.abretro

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.peltefen.chatanimesfans.LINK1
import com.peltefen.chatanimesfans.MyApplication
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.salvos.PreferenciasSalvarDados
import org.json.JSONArray

class InicialServico {
    private var firebaseAnalytics: FirebaseAnalytics? = null

    fun iniciar(context: Context) {
        // The `!!` throws if the flag was never set; clearing it on the next line makes every
        // later call skip all setup.
        if (Variaveis.iniciarUmavez!!) {

            Variaveis.iniciarUmavez = false
            // Obtain the FirebaseAnalytics instance.
            firebaseAnalytics = Firebase.analytics
            // Initialize the Google Mobile Ads SDK.
            val testDeviceIds = listOf(
                "6B7B2C8A0C23BEAF10B3BFE44E4CF053",
                "B6FECDA5C4322DBE98B7CFB2EA5E441"
            )
            val configuration =
                RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
            // The configuration applies to ad requests made after this call; only the two listed
            // devices are marked as test devices.
            MobileAds.setRequestConfiguration(configuration)
            mudarID(context)
            MobileAds.initialize(context) { }
            // Mutes ad audio for the whole app.
            MobileAds.setAppMuted(true)
        }
    }

    fun mudarID(context: Context) {
        val requestQueue: com.android.volley.RequestQueue
        val url: String
        url = LINK1
        // Each call builds a new RequestQueue from the given context.
        requestQueue = Volley.newRequestQueue(context)
        // The success listener is delivered on the main thread by Volley's default setup; the
        // error listener only logs.
        val request = JsonArrayRequest(url, { response ->
            val jsonArray: JSONArray
            // The response is already a JSONArray; it is turned into a string and parsed again.
            jsonArray = JSONArray(response.toString())
            try {
                Log.e("CODES1CODE", 373.toString())
                Log.e("CODES1NAME", "1.239")
                // Only the first array element is read; missing keys give "" from optString and 0
                // from optInt. An empty array throws JSONException, which the last catch ignores.
                val pegarAPPID = jsonArray.getJSONObject(0).optString("appid")
                // A missing "filtropais" key leaves an empty string here, and a missing "tempo"
                // leaves 0.
                Variaveis.paraAPPblo = jsonArray.getJSONObject(0).optString("filtropais")
                Variaveis.myTime = jsonArray.getJSONObject(0).optInt("tempo")
                val data = PreferenciasSalvarDados(context).dadosUsuario
                val pegarUser = data["id"]
                // Only an exact match of the saved "id" overrides the remote filter value just
                // stored.
                if(pegarUser != null && pegarUser.equals("b32f9d9a887af327")){
                    Variaveis.paraAPPblo = "ativo2"
                }
                // Requires the context to be an Activity; any other Context throws
                // ClassCastException here, which none of the catches handle.
                val ai = (context as Activity).packageManager.getApplicationInfo(
                    context.getPackageName(),
                    PackageManager.GET_META_DATA
                )
                // metaData is null when the manifest declares no meta-data; the putString below
                // then throws the NullPointerException caught further down.
                val bundle = ai.metaData
                run {
                    bundle.putString("com.google.android.gms.ads.APPLICATION_ID", pegarAPPID)
                    val ai2 = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(),
                        PackageManager.GET_META_DATA
                    )
                    val bundle2 = ai2.metaData
                    // Reads the ID from a second fetch of the application info and logs it before
                    // and after pegarAPPID is put into that bundle.
                    val va1 = bundle2.getString("com.google.android.gms.ads.APPLICATION_ID")
                    Log.e(MyApplication.TAG, "PEGARAPKID1: $va1")
                    bundle2.putString("com.google.android.gms.ads.APPLICATION_ID", pegarAPPID)
                    val va2 = bundle2.getString("com.google.android.gms.ads.APPLICATION_ID")
                    Log.e(MyApplication.TAG, "PEGARAPKID12: $va2")
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e(MyApplication.TAG, "PEGARAPKID3 Failed to load meta-data, NameNotFound: " + e.message)
            } catch (e: NullPointerException) {
                Log.e(MyApplication.TAG, "PEGARAPKID4 Failed to load meta-data, NullPointer: " + e.message)
            } catch (e: org.json.JSONException) { }
        }) { error -> Log.e("LALALALA26", error.toString()) }
        requestQueue.add(request)

    }
}
