/*
 * Walks the app from its launcher screen through each activity it starts in turn. Each screen gets
 * three seconds of looper and network time, then its visible texts are printed. The walk stops
 * when a screen has started nothing further.
 */
package com.peltefen.chatanimesfans

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The program's start (build/start.sh), not a test: in Robolectric, with the backend stand-in
 * running, it launches the manifest's launcher activity, follows the activities that the app
 * starts, and prints each screen's visible text.
 */
@RunWith(RobolectricTestRunner::class)
class IniciarApp {
    @Test
    fun iniciar() {
        var tela: Activity = Hospedeiro.abrirApp().get()
        Hospedeiro.esperar(3000)
        mostrar(tela)
        while (true) {
            tela = Hospedeiro.seguir(tela)?.get() ?: break
            Hospedeiro.esperar(3000)
            mostrar(tela)
        }
    }

    private fun mostrar(tela: Activity) {
        // Marks a screen that had already called finish by the time it was printed.
        println("=== ${tela.javaClass.name}${if (tela.isFinishing) " (finished)" else ""}")
        textos(tela.window.decorView).forEach { println("  $it") }
    }

    private fun textos(v: View): List<String> = when {
        !v.isShown -> emptyList()
        // A TextView whose text is blank shows its hint in brackets instead; hidden views and
        // everything under them are skipped.
        v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() } ?: v.hint?.toString()?.let { "[$it]" })
        v is ViewGroup -> (0 until v.childCount).flatMap { textos(v.getChildAt(it)) }
        else -> emptyList()
    }
}
