package com.peltefen.chatanimesfans

import android.content.Context
import java.io.File

/**
 * Keeps the last answers of the server (JSON text) in the app's files dir, as "<nome>.json", so
 * the screens can show them while offline.
 */
class DadosOffline {

    fun gravarFile(nome: String, conteudo: String, context: Context) {
        try {
            File(context.filesDir, "$nome.json").writeText(conteudo)
        } catch (e: Exception) {
        }
    }

    /* Texto salvo, ou "[]" quando não há arquivo: os arquivos guardam listas (os bloqueados são lidos como JSONArray) */
    fun lerFile(nome: String, context: Context): String {
        return try {
            val arquivo = File(context.filesDir, "$nome.json")
            if (arquivo.exists()) arquivo.readText() else "[]"
        } catch (e: Exception) {
            ""
        }
    }
}
