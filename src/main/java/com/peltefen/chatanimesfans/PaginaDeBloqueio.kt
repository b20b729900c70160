/*
 * Shows the blocked-account screen and lets the user pay coins to lift the block. onCreate starts
 * two Volley GETs: one fills the coin balance and the coin-row id, and the other fills the unlock
 * price in pontosParaDes. desbloquear reads those fields, so it only goes ahead once the responses
 * have arrived. It then sends the unblock requests with the reduced balance and restarts
 * PrinciapalActivityInicio in a fresh task.
 */
package com.peltefen.chatanimesfans

import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.webkit.WebView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.peltefen.chatanimesfans.salvos.Bloqueios
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.FundoImagem
import com.peltefen.chatanimesfans.salvos.Pontos

import java.util.Date

import org.json.JSONArray

class PaginaDeBloqueio : AppCompatActivity() {
    private var fundoImagem: FundoImagem? = null
    /**
     * Unlock price as text. It stays null until the LINK24 response has a row, and while it is
     * null (or not a number) a tap on desbloquear does nothing.
     */
    private var pontosParaDes: String? = null
    /**
     * Balance and row id keep their "0" defaults until the LINK19 response replaces them, so an
     * early tap sees zero coins.
     */
    private var pegarOtacoins = "0"
    private var pegarIdOtacoins = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pagina_de_bloqueio)
        pegarOtacoins()
    }

    fun desbloquear(v: View) {
        val moedas = pegarOtacoins.toLong()
        val custo = pontosParaDes?.toLongOrNull() ?: return
        if (moedas < custo) {
            Toast.makeText(this, getString(R.string.pontossuficiente), Toast.LENGTH_LONG).show()
            return
        }

        // Example: a balance of 500 and a price of 120 leave 380, which is sent as otacoins in the
        // LINK20 request below.
        val moedasRestantes = moedas - custo

        this.fundoImagem = FundoImagem(this)
        val dadosBase = DadosBase(this)
        val nome = dadosBase.myDados("nome")
        val pontos = Pontos(this).dadosUsuario["pontos"]
        val foto = dadosBase.myDados("foto")
        val imagemFundo = fundoImagem!!.dadosUsuario["fundo"]
        val meuEmail = dadosBase.myDados("email")


        val textoEmailLigarAmigos = "bloqueio=$meuEmail"
        WebViewPostGet().Post_Get(textoEmailLigarAmigos, LINK77, this)

        val desbloqueio = Bloqueios(this)
        // Writes "não" through Bloqueios before leaving the screen.
        desbloqueio.salvarMensagemPreferencia("não")
        val salvarDadosString = ("{\"nome\":\"" + nome + "\", \"foto\":\"" + foto + "\""
                + ",\"email\":\"" + meuEmail
                + "\",\"pontos\":\"" + pontos + "\""
                + ",\"status\":\"0\""
                + ",\"imagemfundo\":\"" + imagemFundo + "\""
                + ",\"modificado\":\"" + DateFormat.format("dd-MM-yyyy / hh:mm a", Date().time) + "\"}")
        val bytes = salvarDadosString.replace("&", "PP258GG")
        meuEmail?.toString()

        WebView(this)
        // The row id read in pegarOtacoins is appended right after LINK20, followed by the email
        // and the reduced balance.
        WebViewPostGet().webLoad(this, "$LINK20$pegarIdOtacoins&email=$meuEmail&otacoins=$moedasRestantes")
        WebViewPostGet().webLoad(this, "$LINK104?bloqueio=$meuEmail")


        val intent1 = Intent(this, PrinciapalActivityInicio::class.java)
        // NEW_TASK with CLEAR_TASK removes this screen and everything under it, so Back cannot
        // return to the block page.
        intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent1)
        finish()
    }

    fun ganhar(v: View) {
        startActivity(Intent(this, Carteira::class.java))
    }

    fun pegarOtacoins() {
        val meuEmail = DadosBase(this).myDados("email")
        val exibirJogos = LINK19 + meuEmail
        val requestQueue = Volley.newRequestQueue(this)

        val jsonArrayRequest = JsonArrayRequest(Request.Method.GET, exibirJogos, null, Response.Listener<JSONArray> { response ->
            val array = JSONArray(response.toString())
            // An empty array leaves the "0" defaults in place.
            if (array.length() == 0) {
            } else {

                // Only the first row is read, and any exception keeps the previous values.
                try {
                    val otacoins = array.getJSONObject(0).optString("otacoins")
                    pegarIdOtacoins = array.getJSONObject(0).optString("id")
                    pegarOtacoins = otacoins
                } catch (ignore: Exception) {
                }


            }
        }, Response.ErrorListener {
        })
        // Both requests share one queue and may finish in either order, and each one writes only
        // its own field.
        requestQueue.add(jsonArrayRequest)

        // The price of lifting the ban is the "pontos" of the account's ban row (LINK24).
        requestQueue.add(JsonArrayRequest(Request.Method.GET, LINK24 + meuEmail, null, { response ->
            if (response.length() > 0) pontosParaDes = response.getJSONObject(0).optString("pontos")
        }, { }))
    }
}
