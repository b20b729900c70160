package com.peltefen.chatanimesfans

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.peltefen.chatanimesfans.salvos.DadosBase

/**
 * The otacoins wallet: the balance (LINK19), the purchases made with otacoins (LINK21) and a way
 * to the screen that earns more.
 */
class Carteira : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tela_carteira)
        findViewById<Button>(R.id.ganharCarteiraTela).setOnClickListener {
            startActivity(Intent(this, GanharPontos::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        val meuEmail = Uri.encode(DadosBase(this).myDados("email"))
        val queue = Volley.newRequestQueue(this)
        val saldo = findViewById<TextView>(R.id.saldoCarteiraTela)
        queue.add(JsonArrayRequest(Request.Method.GET, LINK19 + meuEmail, null, { response ->
            // No wallet row yet means no otacoins.
            val otacoins = if (response.length() == 0) "0" else response.getJSONObject(0).optString("otacoins")
            saldo.text = otacoins + " OTACOINS"
        }, { erro -> Log.e("Carteira", erro.toString()) }))

        val lista = findViewById<ListView>(R.id.comprasCarteiraTela)
        val vazio = findViewById<TextView>(R.id.vazioCarteiraTela)
        queue.add(JsonArrayRequest(Request.Method.GET, "$LINK21?email=$meuEmail", null, { response ->
            val compras = ArrayList<String>()
            for (i in 0 until response.length()) {
                val compra = response.getJSONObject(i)
                compras.add(compra.optString("nome") + "  -" + compra.optString("otacoins") +
                        " OTACOINS  " + compra.optString("criado"))
            }
            lista.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, compras)
            vazio.visibility = if (compras.isEmpty()) View.VISIBLE else View.GONE
        }, { erro -> Log.e("Carteira", erro.toString()) }))
    }
}
