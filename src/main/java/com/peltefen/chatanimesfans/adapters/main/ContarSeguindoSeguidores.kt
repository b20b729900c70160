/*
 * Fetches two JSON arrays over HTTP and shows how many elements each has in two TextViews of the
 * hosting Activity. Each method reads an "email" value through DadosBase.dadosOutroUsuarioPegar,
 * appends it to a base URL constant, and queues a Volley GET. The response callback writes the
 * array length into the view, and the error callback logs and writes " 0". The context must be an
 * Activity, because the views are looked up on it. The two methods are independent and share only
 * the email field, which each call overwrites.
 */
package com.peltefen.chatanimesfans.adapters.main

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.TextView
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.peltefen.chatanimesfans.LINK6
import com.peltefen.chatanimesfans.LINK7
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.salvos.DadosBase
import org.json.JSONArray

class ContarSeguindoSeguidores(val context: Context) {

    private var email: String? = null
    fun seguidores() {
        email = DadosBase(context).dadosOutroUsuarioPegar("email")
        // The cast runs before the try block, so a context that is not an Activity throws out of
        // this method.
        val contarSeguidores = (context as Activity).findViewById<TextView>(R.id.contarSeguidores)
        // This catch only covers building and queueing the request; the callbacks run later,
        // outside it.
        try {
            val que: RequestQueue?
            val url = LINK6 + email
            que = Volley.newRequestQueue(context)
            val jsonArrayReq = JsonArrayRequest(
                Request.Method.GET, url, null,
                { response ->
                    val jsonArray = JSONArray(response.toString())
                    val length = jsonArray.length()
                    contarSeguidores.text = " $length"
                },
                { error ->
                    Log.e("LALALALA26", error.toString())
                    // A failed request and an empty array both show " 0".
                    contarSeguidores.text = " 0"
                })
            que.add(jsonArrayReq)
        } catch (e: Exception) {
        }
    }

    fun seguindo() {
        email = DadosBase(context).dadosOutroUsuarioPegar("email")
        val contarSeguindo = (context as Activity).findViewById<TextView>(R.id.contarSeguindo)
        val url = LINK7 + email
        val que: RequestQueue = Volley.newRequestQueue(context)
        val jsonArrayReq = JsonArrayRequest(
            Request.Method.GET, url, null,
            { response ->
                val jsonArray = JSONArray(response.toString())
                val length = jsonArray.length()
                contarSeguindo.text = " $length"
            },
            { error ->
                Log.e("LALALALA26", error.toString())
                contarSeguindo.text = " 0"
            })
        que.add(jsonArrayReq)
    }
}
