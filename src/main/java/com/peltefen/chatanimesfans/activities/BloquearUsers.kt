/*
 * Handles blocking through the server and keeps the local block list in step. comecar sends a new
 * block, procurarBloqueio checks whether a given user has blocked the signed-in one, and
 * atualizarBloqueios merges the server's list of this account's blocks into the local file. The
 * server answers arrive later through Volley or webLoad, and only atualizarBloqueios writes the
 * file.
 */
package com.peltefen.chatanimesfans.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.util.Log

import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.peltefen.chatanimesfans.DadosOffline
import com.peltefen.chatanimesfans.LINK105
import com.peltefen.chatanimesfans.LINK106
import com.peltefen.chatanimesfans.LINK108
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.salvos.DadosBase

import org.json.JSONArray
import org.json.JSONObject

/**
 * Blocks between users. The server keeps one row per block (email = who blocks, emailoutro = who
 * is blocked, nome and foto of the blocked user). The screens filter by the local file
 * "bloueadosusers", a JSON array of {nome, email, foto}, which the callers of comecar extend
 * themselves.
 */
class BloquearUsers {

    /** Stores on the server that meuEmail blocked emailOutro. */
    fun comecar(context: Context, meuEmail: String, emailOutro: String, nome: String, foto: String) {
        // Every value is URL-encoded, so emails and names with spaces or symbols reach the server
        // intact.
        WebViewPostGet().webLoad(context, LINK105 + "email=" + Uri.encode(meuEmail) +
                "&emailoutro=" + Uri.encode(emailOutro) + "&nome=" + Uri.encode(nome) +
                "&foto=" + Uri.encode(foto))
    }

    /**
     * Warns the signed-in user when the user email has blocked them. LINK108 lists the rows in
     * which the given email is the blocked one.
     */
    fun procurarBloqueio(context: Context, email: String) {
        val meuEmail = DadosBase(context).myDados("email")
        // context must be an Activity, because the answer handler casts it in order to show the
        // dialog.
        val request = JsonArrayRequest(Request.Method.GET, LINK108 + Uri.encode(meuEmail), null, { response ->
            for (i in 0 until response.length()) {
                // Compares each blocker with email; the first match shows the alert once and ends
                // the loop.
                if (response.getJSONObject(i).optString("email") == email) {
                    // Skips the dialog when the screen began closing before the answer came, since
                    // a finishing activity cannot show it.
                    if (!(context as Activity).isFinishing) {
                        AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK)
                            .setTitle(context.getString(R.string.alerta2))
                            .setMessage(context.getString(R.string.tela_bloqueou_voce))
                            .setPositiveButton(context.getString(R.string.tela_ok), null)
                            .create().show()
                    }
                    break
                }
            }
        }, { erro -> Log.e("BloquearUsers", erro.toString()) })
        Volley.newRequestQueue(context).add(request)
    }

    /**
     * Adds to the local file the users this account blocked on the server (LINK106), so blocks
     * made on another install also apply here. Entries already in the file are kept.
     */
    fun atualizarBloqueios(context: Context) {
        // Without a stored email there is nothing to query, so the method returns.
        val meuEmail = DadosBase(context).myDados("email") ?: return
        val request = JsonArrayRequest(Request.Method.GET, LINK106 + Uri.encode(meuEmail), null, { response ->
            val dadosOffline = DadosOffline()
            val locais = try {
                JSONArray(dadosOffline.lerFile("bloueadosusers", context))
            } catch (e: Exception) {
                JSONArray()
            }
            // Taken once before the loop, so the check below looks only at what the file already
            // held; an email found anywhere in that text is skipped.
            val texto = locais.toString()
            for (i in 0 until response.length()) {
                val linha = response.getJSONObject(i)
                val bloqueado = linha.optString("emailoutro")
                // Rows without emailoutro are skipped.
                if (bloqueado != "" && !texto.contains(bloqueado)) {
                    val novo = JSONObject()
                    novo.put("nome", linha.optString("nome"))
                    novo.put("email", bloqueado)
                    novo.put("foto", linha.optString("foto"))
                    locais.put(novo)
                }
            }
            // The merged array replaces the file; when no row was new, the same content is written
            // back.
            dadosOffline.gravarFile("bloueadosusers", locais.toString(), context)
        }, { erro -> Log.e("BloquearUsers", erro.toString()) })
        Volley.newRequestQueue(context).add(request)
    }
}
