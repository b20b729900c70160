package com.peltefen.chatanimesfans

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.Pontos

/**
 * Earning points and otacoins through ads: the banners in paraAdview credit them when clicked
 * (AdmobNewView), and the button shows a full-screen ad, whose rewarded kind credits them too
 * (AdsTelaCheia). The current points and otacoins are shown above.
 */
class GanharPontos : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tela_ganhar_pontos)
        findViewById<Button>(R.id.verAnuncioTela).setOnClickListener {
            AdsTelaCheia(this).loadAdsTimeline()
        }
        AdmobNewView(this).loadAds()
    }

    override fun onResume() {
        super.onResume()
        findViewById<TextView>(R.id.pontosGanharTela).text =
            getString(R.string.tela_pontos) + ": " + (Pontos(this).dadosUsuario["pontos"] ?: "0")
        val otacoins = findViewById<TextView>(R.id.otacoinsGanharTela)
        val url = LINK19 + Uri.encode(DadosBase(this).myDados("email"))
        Volley.newRequestQueue(this).add(JsonArrayRequest(Request.Method.GET, url, null, { response ->
            val valor = if (response.length() == 0) "0" else response.getJSONObject(0).optString("otacoins")
            otacoins.text = "$valor OTACOINS"
        }, { erro -> Log.e("GanharPontos", erro.toString()) }))
    }
}
