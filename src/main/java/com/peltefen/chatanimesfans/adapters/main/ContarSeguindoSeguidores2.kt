/*
 * Does the same counting as ContarSeguindoSeguidores, but finds the TextViews inside a supplied
 * View instead of an Activity. It reads the email through DadosBase.myDados. Each method builds a
 * URL from a base constant plus the email, queues a Volley GET on a new request queue, and writes
 * the returned array's length, or " 0" on error, into its TextView. The email field is shared and
 * overwritten by each call.
 */
package com.peltefen.chatanimesfans.adapters.main

import android.content.Context
import android.util.Log
import android.view.View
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

class ContarSeguindoSeguidores2(val context: Context, val view: View) {

    private var email: String? = null
    fun seguidores() {
        email = DadosBase(context).myDados("email")
        // The view must contain contarSeguidores, since the lookup is made only inside the
        // supplied view.
        val contarSeguidores = view.findViewById<TextView>(R.id.contarSeguidores)
        // The email is appended unchanged to LINK6, so any characters it contains go straight into
        // the query.
        val url = LINK6 + email
        val que: RequestQueue = Volley.newRequestQueue(context)
        val jsonArrayReq = JsonArrayRequest(
            Request.Method.GET, url, null,
            { response ->
                val jsonArray = JSONArray(response.toString())
                // Only the element count matters. For example, an array of 12 entries shows " 12",
                // with the leading space kept.
                val length = jsonArray.length()
                contarSeguidores.text = " $length"
            },
            { error ->
                Log.e("LALALALA26", error.toString())
                contarSeguidores.text = " 0"
            })
        que.add(jsonArrayReq)
    }

    fun seguindo() {
        email = DadosBase(context).myDados("email")
        // The view must contain contarSeguindo, since the lookup is made only inside the supplied
        // view.
        val contarSeguindo = view.findViewById<TextView>(R.id.contarSeguindo)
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
                // The error is logged and the counter falls back to " 0", the same text an empty
                // result gives.
                contarSeguindo.text = " 0"
            })
        que.add(jsonArrayReq)
    }
}
