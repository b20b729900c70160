/*
 * Drives the app's music and video screens under Robolectric: favouriting a published item,
 * playing from the favourites and phone lists, deleting, and the rules for duplicate favourites
 * and vanished files. MidiasDoTelefone is registered under MediaStore.AUTHORITY, so the screens'
 * resolver queries and deletes reach its in-memory rows. Each test that uses it adds its rows
 * before opening the screen. Playback is checked on the shared Variaveis.usPlayer, which the app
 * starts asynchronously.
 */
package com.peltefen.chatanimesfans

import android.app.AlertDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import com.peltefen.chatanimesfans.aasqllite.DBHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The media jobs on the phone: favourites, the phone's own music and videos;
 * then their rules.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritosTest : NoAppComMidias() {
    @Test
    fun musicaFavoritadaApareceNosFavoritosETocaDeLa() {
        // The URL returned by publicar is what the favourite row must show and the player must
        // load, which ties both checks to this one item.
        val url = publicar("audio", som("favorita.wav", 30), "Canal 57")
        val tela = abrirNaGaveta(R.id.musicas, "musicas")
        // The row menu's add-to-favourites action; the toast confirms the save.
        escolherNoMenu(linhas(tela, "musicas")[0], R.id.adicionarfavo)
        assertEquals(app.getString(R.string.faddss), ShadowToast.getTextOfLatestToast())

        gaveta(tela, R.id.musicatf)
        val favoritos = esperarLinhas(tela, "musicatf", 1)
        assertTrue(textos(favoritos[0]).any { it.contains(url) })
        favoritos[0].findViewById<View>(R.id.perfilImagem).performClick()
        // Playback starts asynchronously, so the test polls the shared player before reading its
        // current item.
        esperarAte { Variaveis.usPlayer!!.isPlaying }
        assertEquals(url, Variaveis.usPlayer!!.currentMediaItem!!.playbackProperties!!.uri.toString())
    }

    @Test
    fun musicaDoTelefoneTocaEApaga() {
        // Registering under MediaStore.AUTHORITY routes the app's MediaStore queries and deletes
        // to this provider.
        val telefone = Robolectric.setupContentProvider(MidiasDoTelefone::class.java, MediaStore.AUTHORITY)
        val arquivo = som("tema do telefone.wav", 30, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC))
        // The 30000 ms duration is what the row shows as 00:00:30.
        telefone.adicionar("audio", arquivo, "Tema do telefone", 30000)
        val tela = abrirNaGaveta(R.id.musicat, "musicat")
        val linha = linhas(tela, "musicat")[0]
        assertTrue(textos(linha).containsAll(listOf("Título: Tema do telefone", "Tamanho: 234.42 KB", "Duração: 00:00:30")))

        linha.findViewById<View>(R.id.perfilImagem).performClick()
        esperarAte { Variaveis.usPlayer!!.isPlaying }
        // A phone item plays from its file, so the player's URI is the file URI rather than a
        // server URL.
        assertEquals(Uri.fromFile(arquivo), Variaveis.usPlayer!!.currentMediaItem!!.playbackProperties!!.uri)

        linha.findViewById<View>(R.id.lixeira).performClick()
        // Confirming the dialog must remove both the file on storage and the row on screen; both
        // are checked.
        responder(AlertDialog.BUTTON_POSITIVE)
        assertFalse(arquivo.exists())
        assertEquals(0, linhas(tela, "musicat").size)
    }

    // ---- rules and error paths ----

    @Test
    fun favoritoRepetidoFicaUmaVezERemovidoSaiDosFavoritos() {
        val url = publicar("video", som("repetido.wav", 1), "Canal 57b")
        val tela = abrirNaGaveta(R.id.videos, "videos")
        escolherNoMenu(linhas(tela, "videos")[0], R.id.adicionarfavo)
        // A second add of the same item must not create a second favourite; the toast says it
        // already exists.
        escolherNoMenu(linhas(tela, "videos")[0], R.id.adicionarfavo)
        assertEquals(app.getString(R.string.fjaexiste2), ShadowToast.getTextOfLatestToast())

        gaveta(tela, R.id.videostf)
        val favoritos = esperarLinhas(tela, "videostf", 1)
        assertEquals(1, favoritos.size)
        assertTrue(textos(favoritos[0]).any { it.contains(url) })
        favoritos[0].findViewById<View>(R.id.lixeira).performClick()
        responder(AlertDialog.BUTTON_POSITIVE)
        assertEquals(0, linhas(tela, "videostf").size)

        // With no favourite left, the drawer offers the app's videos or the phone's instead.
        gaveta(tela, R.id.videostf)
        // With the list empty, the drawer shows the choice dialog instead of the favourites list.
        assertEquals(app.getString(R.string.favisoaudios), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // The "videos" favourites table holds no row after the delete, so the removal reached
        // storage and not just the screen.
        assertFalse(DBHandler(app, "videos").verificarSeExisteTodos())
    }

    @Test
    fun videoDoTelefoneQueNaoExisteMaisNaoAparece() {
        val telefone = Robolectric.setupContentProvider(MidiasDoTelefone::class.java, MediaStore.AUTHORITY)
        val pasta = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
        telefone.adicionar("video", som("ferias.wav", 1, pasta), "Ferias", 1000)
        // This file is never created, so its row gets the default size of 1000 and points at
        // nothing on disk.
        telefone.adicionar("video", File(pasta, "apagado.mp4"), "Apagado", 5000)
        val tela = abrirNaGaveta(R.id.videost, "videost")
        val lista = linhas(tela, "videost")
        // Only the existing file is listed: the screen drops MediaStore rows whose file is gone.
        assertEquals(1, lista.size)
        assertTrue(textos(lista[0]).contains("Título: Ferias"))
    }
}

/**
 * The phone's MediaStore as a device keeps it: one row per audio or video file on external
 * storage, queried by the media screens and deleted by path.
 */
class MidiasDoTelefone : ContentProvider() {
    /**
     * One map per media row, keyed by MediaStore column names plus a private "tipo" key ("audio"
     * or "video") that query filters on.
     */
    private val linhas = mutableListOf<Map<String, Any?>>()

    /**
     * _ID and DATE_ADDED are both the row's position plus one (first row 1, second 2); SIZE is the
     * file's length if it exists, else 1000.
     */
    fun adicionar(tipo: String, arquivo: File, titulo: String, duracao: Long) {
        linhas += mapOf("tipo" to tipo, MediaStore.MediaColumns.DATA to arquivo.absolutePath, MediaStore.MediaColumns.TITLE to titulo,
            MediaStore.MediaColumns.DISPLAY_NAME to arquivo.name, MediaStore.MediaColumns._ID to linhas.size + 1L,
            MediaStore.MediaColumns.SIZE to (if (arquivo.exists()) arquivo.length() else 1000L), MediaStore.MediaColumns.DURATION to duracao,
            MediaStore.MediaColumns.DATE_ADDED to linhas.size + 1L)
    }

    /**
     * Answers any content query by media type only; selection, args and sort order are ignored,
     * and each row returns just the requested projection columns, with absent keys as null.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, ordem: String?): Cursor {
        // The second path segment, after the volume name, is the media type, matching the rows'
        // tipo.
        val tipo = uri.pathSegments[1]
        val cursor = MatrixCursor(projection)
        // Newest first by DATE_ADDED, so the last row added is listed first: with two rows, ids 2
        // then 1.
        linhas.filter { it["tipo"] == tipo }.sortedByDescending { it[MediaStore.MediaColumns.DATE_ADDED] as Long }
            .forEach { l -> cursor.addRow(projection!!.map { l[it] }) }
        return cursor
    }

    /**
     * Deletes by file path in the first selection argument; returns 1 if any row matched, even if
     * several did, else 0.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int =
        if (linhas.removeIf { it[MediaStore.MediaColumns.DATA] == args!![0] }) 1 else 0

    /**
     * Nothing to set up; the rows start empty.
     */
    override fun onCreate() = true
    /**
     * Only query and delete are served; type, insert and update report nothing.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
