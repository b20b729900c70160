/*
 * Handles clicks on the music popup menu. The first two items stop and release a playing shared
 * Variaveis.player, then ask a new MyExoplayer2 to load songs. The favourites item does the same
 * only when DBHandler(chat, "audios").verificarSeExisteTodos() returns true. Otherwise it shows a
 * dialog whose buttons open the Musicas screen through MultTaskActivity.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.base.activities

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.view.MenuItem
import android.widget.PopupMenu

import androidx.core.app.ActivityCompat

import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.otakuprincipalchat.Variaveis
import com.peltefen.chatanimesfans.otakuprincipalchat.aasqllite.DBHandler
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.MultTaskActivity
import com.peltefen.chatanimesfans.otakuprincipalchat.adapitadores.MyExoplayer2

class MusicMenuListener(private val chat: PrivadoChat) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            R.id.musicaapp -> {
                // A player that exists but is not playing is left untouched; only a playing one is
                // stopped, released and set to null.
                if (Variaveis.player != null && Variaveis.player!!.isPlaying) {
                    Variaveis.player!!.stop()
                    Variaveis.player!!.release()
                    Variaveis.player = null
                }

                MyExoplayer2().pegarMusicas(chat)
            }
            R.id.musicatelefone -> {
                if (Variaveis.player != null && Variaveis.player!!.isPlaying) {
                    Variaveis.player!!.stop()
                    Variaveis.player!!.release()
                    Variaveis.player = null
                }

                MyExoplayer2().pegarMusicas3(chat)
            }
            R.id.musicatelefonefavoritas -> {
                val dbHandler = DBHandler(chat, "audios")

                if (dbHandler.verificarSeExisteTodos()) {
                    if (Variaveis.player != null && Variaveis.player!!.isPlaying) {
                        Variaveis.player!!.stop()
                        Variaveis.player!!.release()
                        Variaveis.player = null
                    }

                    MyExoplayer2().pegarMusicasFavarito2(chat)
                } else {
                    // Shown when the check fails; the negative button launches Musicas tagged
                    // "musicas", and the positive button tags it "musicast".
                    AlertDialog.Builder(chat, AlertDialog.THEME_HOLO_DARK)
                        .setTitle(chat.getString(R.string.alerta2))
                        .setMessage(chat.getString(R.string.favisoaudios))
                        .setCancelable(true)
                        .setNegativeButton(chat.getString(R.string.musicasapp)) { _, _ ->
                            val intent3 = Intent(chat, Musicas::class.java)
                            MultTaskActivity().launch(chat, intent3, "musicas")
                        }
                        .setPositiveButton(chat.getString(R.string.musicat)) { _, _ ->
                            if (ActivityCompat.checkSelfPermission(chat, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED
                            ) {
                                ActivityCompat.requestPermissions(
                                    chat,
                                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                    0
                                )
                            } else {
                                val intent3 = Intent(chat, Musicas::class.java)
                                MultTaskActivity().launch(chat, intent3, "musicast")
                            }
                        }
                        .create()
                        .show()
                }
            }
        }
        // Returning true marks every click as handled, including ids that match no branch above.
        return true
    }
}
