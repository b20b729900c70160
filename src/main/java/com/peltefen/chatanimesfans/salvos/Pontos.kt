/*
 * Stores the points as a string under "pontos" in a private preferences file and returns them in a
 * one-entry map; it also answers whether the device has a network that reports itself connected.
 */
package com.peltefen.chatanimesfans.salvos

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager

/**
 * Points of the signed-in user (a numeric string).
 */
class Pontos (private val context: Context) {

    // variável para preferências
    private var MODE: Int = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "Pontos.xml"
    private val CHAVE_PONTOS = "pontos"

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        NOME_ARQUIVO,
        MODE
    )
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()
    // temos a variável para editar o xml


    fun salvarMensagemPreferencia(pontos: String?) {
        // The points stay text here and nothing is parsed; null removes the key.
        editor.putString(CHAVE_PONTOS, pontos)
        editor.commit()
    }

    fun getDadosUsuario(): HashMap<String, String?> {

        val dadosUsuario: HashMap<String, String?> = HashMap()
        dadosUsuario[CHAVE_PONTOS] = sharedPreferences.getString(
            CHAVE_PONTOS,
            null
        )
        return dadosUsuario
    }

    // Callers read the map both as getDadosUsuario() and as the property dadosUsuario.
    val dadosUsuario: HashMap<String, String?>
        @JvmName("dadosUsuarioMap") get() = getDadosUsuario()

    /* Verifica se há conexão com a internet */
    fun verificarconexao(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when no network is active, and the null check turns that into
        // false.
        val rede = cm.activeNetworkInfo
        // isConnected is also false for a network that exists but cannot carry traffic yet, such
        // as one still connecting.
        return rede != null && rede.isConnected
    }

}
