/*
 * Handles the private chat popup menu's three music entries: app music, phone music and favourite
 * phone audios. Before loading a new list through MyExoplayer2, each entry stops and releases the
 * shared Variaveis.player if it is playing. Favourites load only when the "audios" DBHandler
 * reports true from verificarSeExisteTodos. Otherwise a dialog offers the app music fragment or
 * the phone music fragment, and the phone music path first checks the storage write permission.
 * Unknown item ids do nothing, and every click is reported as handled.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.view.MenuItem
import android.widget.PopupMenu

import androidx.core.app.ActivityCompat

import com.peltefen.chatanimesfans.MyExoplayer2
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.aasqllite.DBHandler

class PrivadoMenuItemClickListener internal constructor(private val layout: PrivadoChatFrameLayout) :
    PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // A null item throws here, because of the non-null assertion.
        when (item!!.itemId) {
            R.id.musicaapp -> {
                // A player that exists but is paused is left as it is and is not cleared.
                if (Variaveis.player != null && Variaveis.player!!
                        .isPlaying
                ) {
                    Variaveis.player!!.stop()
                    Variaveis.player!!.release()
                    // Setting the player to null makes later checks treat it as absent, so a
                    // released player is never stopped twice.
                    Variaveis.player = null
                }
                MyExoplayer2().pegarMusicas(
                    layout.myContext!!
                )
            }
            R.id.musicatelefone -> {
                if (Variaveis.player != null && Variaveis.player!!.isPlaying) {
                    Variaveis.player!!.stop()
                    Variaveis.player!!.release()
                    Variaveis.player = null
                }
                MyExoplayer2().pegarMusicas3(
                    layout.myContext!!
                )
            }
            R.id.musicatelefonefavoritas -> {
                if (DBHandler(layout.context, "audios").verificarSeExisteTodos()) {
                    if (Variaveis.player != null && Variaveis.player!!
                            .isPlaying
                    ) {
                        Variaveis.player!!.stop()
                        Variaveis.player!!.release()
                        Variaveis.player = null
                    }
                    MyExoplayer2().pegarMusicasFavarito2(
                        layout.myContext!!
                    )
                } else {
                    // The dialog is cancelable, so dismissing it loads nothing and leaves the
                    // current player untouched.
                    AlertDialog.Builder(
                        layout.myContext,
                        AlertDialog.THEME_HOLO_DARK
                    )
                        .setTitle(layout.myContext!!.getString(R.string.alerta2))
                        .setMessage(layout.myContext!!.getString(R.string.favisoaudios))
                        .setCancelable(true)
                        .setNegativeButton(
                            layout.myContext!!.getString(R.string.musicasapp),
                            DialogInterface.OnClickListener { dialog, which ->
                                Variaveis.imagemIndividual = null
                                // The three individual selections are cleared before the music
                                // fragment opens, so it does not start from an earlier chosen
                                // item.
                                Variaveis.videosIndividual = null
                                Variaveis.musicasIndividual = null
                                FragmentosGerenciar()
                                    .pegarFragmento(
                                        layout.myContext!!,
                                        "musicas",
                                        Musicas(),
                                        1
                                    )
                            })
                        .setPositiveButton(layout.myContext!!.getString(R.string.musicat),
                            DialogInterface.OnClickListener { dialog, which ->
                                if (ActivityCompat.checkSelfPermission(
                                        layout.myContext!!,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    )
                                    != PackageManager.PERMISSION_GRANTED
                                ) {
                                    // With request code 0, the permission is only requested here
                                    // and the fragment is not opened on this tap, so the user must
                                    // choose the option again after granting it.
                                    ActivityCompat.requestPermissions(
                                        layout.context as Activity,
                                        arrayOf(
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                        ), 0
                                    )
                                } else {
                                    // This path passes layout.context, while the other branches
                                    // use layout.myContext.
                                    FragmentosGerenciar()
                                        .pegarFragmento(
                                            layout.context!!,
                                            "musicat",
                                            MusicasTelefone(),
                                            1
                                        )
                                }
                            })
                        .create().show()
                }
            }
        }
        // Returning true consumes the click, even for ids that match no branch.
        return true
    }

}
