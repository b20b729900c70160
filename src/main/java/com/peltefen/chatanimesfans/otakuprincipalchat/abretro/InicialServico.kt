/*
 * Runs one-time start-up work guarded by the shared flag Variaveis.iniciarUmavez. It sets up
 * Firebase Analytics, registers ad test devices, requests remote settings, and then initializes
 * the Mobile Ads SDK with ads muted. mudarID sends a Volley GET to LINK1 and copies fields from
 * the first JSON object of the reply into Variaveis for other code to read. The reply arrives
 * asynchronously, so those values keep their previous state until it does.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.abretro

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.peltefen.chatanimesfans.otakuprincipalchat.Variaveis
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.PreferenciasSalvarDados
import org.json.JSONArray

class InicialServico {
    private var firebaseAnalytics: FirebaseAnalytics? = null
    fun iniciar(context: Context){
        // The flag is cleared before any work is done, so a later call skips everything even if
        // this one returns early. The !! throws if the flag is null.
        if (Variaveis.iniciarUmavez!!) {
            Variaveis.iniciarUmavez = false
            firebaseAnalytics = Firebase.analytics
            val testDeviceIds =
                listOf(
                    "6B7B2C8A0C23BEAF10B3BFE44E4CF053A",
                    "B6C6D2889CE6E702B3224E1EB68D9E2A",
                    "6563B7E7DD3E1E9560F0BD7FC657C1C"
                )
            // Set before MobileAds.initialize so that the configuration is already in place for ad
            // requests.
            val configuration = RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds).build()
            MobileAds.setRequestConfiguration(configuration)
            mudarID(context)
            // On API levels below 17 the settings request is still sent, but the ads SDK is never
            // initialized.
            if (Build.VERSION.SDK_INT < 17) {
                return
            }
            MobileAds.initialize(context) {}
            MobileAds.setAppMuted(true)
        }
    }
    fun mudarID(context: Context){
        val link1 = LINK1
        val queue:RequestQueue =  Volley.newRequestQueue(context)
        val json = JsonArrayRequest(Request.Method.GET, link1, null,
            { array ->
                val object1 = JSONArray(array.toString())
                try {
                    Log.e("CODES1CODE", 410.toString())
                    Log.e("CODES1NAME", "1.46")
                    // optString and optInt fall back to defaults instead of throwing when a key is
                    // missing. getJSONObject(0) throws JSONException on an empty array, and the
                    // catch below swallows it.
                    Variaveis.paraAPPblo = object1.getJSONObject(0).optString("filtropais")
                    Variaveis.myTime = object1.getJSONObject(0).optInt("tempo")
                    Variaveis.myTime2 = object1.getJSONObject(0).optInt("tempo2")
                    val preferenciasSalvarDados = PreferenciasSalvarDados(context)
                    val dados = preferenciasSalvarDados.dadosUsuario
                    val id = dados.get("id")
                    // Fixed device that always gets the "ativo2" mode
                    if (id != null && id == "b32f9d9a887af327") {
                        Variaveis.paraAPPblo = "ativo2"
                    }
                } catch (e: PackageManager.NameNotFoundException) { } catch (e: java.lang.NullPointerException) { } catch (e: org.json.JSONException) { }
            },
            { error ->
                Log.e(
                    "LALALALA26",
                    error.toString()
                )
            })
        // Each call creates a new request queue. Volley runs the request off the main thread and
        // delivers both callbacks on the main thread.
        queue.add(json)
    }
}
