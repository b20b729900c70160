/*
 * Handles clicks on the ChatPublicoMqtt popup menu by starting music playback through MyExoplayer2
 * from one of three sources. Before a new MyExoplayer2 is created, the shared Variaveis.player is
 * stopped, released and cleared if it is currently playing. The favorites item first checks the
 * "audios" table through DBHandler. When that check is false, a dialog offers to go back to
 * PrinciapalActivityInicio with an intent extra naming the music source, after which the chat
 * activity finishes.
 */
package com.peltefen.chatanimesfans.mqtt

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.view.MenuItem
import android.widget.PopupMenu

import androidx.core.app.ActivityCompat

import com.peltefen.chatanimesfans.MyExoplayer2
import com.peltefen.chatanimesfans.PrinciapalActivityInicio
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.aasqllite.DBHandler
import com.peltefen.chatanimesfans.fragmentos.FragmentosGerenciar

class ChatPublicoMqttMenuListener(private val mqtt: ChatPublicoMqtt) : PopupMenu.OnMenuItemClickListener {

    /**
     * The item is force-unwrapped, so a null item throws; ids that match no branch fall into the
     * empty else.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            R.id.musicaapp -> {
                // Only a playing player is stopped, released and set to null; a paused player
                // stays in Variaveis.player as it is.
                if (Variaveis.player != null) {
                    if (Variaveis.player!!.isPlaying) {
                        Variaveis.player!!.stop()
                        Variaveis.player!!.release()
                        Variaveis.player = null
                    }
                }
                // Each click creates a fresh MyExoplayer2 and passes it this activity as the
                // context for loading music.
                val player = MyExoplayer2()
                player.pegarMusicas(mqtt)
            }

            R.id.musicatelefone -> {
                if (Variaveis.player != null) {
                    if (Variaveis.player!!.isPlaying) {
                        Variaveis.player!!.stop()
                        Variaveis.player!!.release()
                        Variaveis.player = null
                    }
                }
                val player = MyExoplayer2()
                player.pegarMusicas3(mqtt)
            }

            R.id.musicatelefonefavoritas -> {
                var db2 = DBHandler(mqtt, "audios")
                // verificarSeExisteTodos picks the branch: true goes straight to favorite
                // playback, false opens the dialog below.
                val verif2 = db2.verificarSeExisteTodos()
                if (verif2) {
                    if (Variaveis.player != null) {
                        if (Variaveis.player!!.isPlaying) {
                            Variaveis.player!!.stop()
                            Variaveis.player!!.release()
                            Variaveis.player = null
                        }
                    }
                    val player = MyExoplayer2()
                    player.pegarMusicasFavarito2(mqtt)
                } else {
                    val dialogo = AlertDialog
                        .Builder(mqtt, 2)
                        .setTitle(mqtt.getString(R.string.alerta2))
                        .setMessage(mqtt.getString(R.string.favisoaudios))
                        .setCancelable(true)
                        .setNegativeButton(mqtt.getString(R.string.musicasapp)) { dialog, which ->
                            Variaveis.imagemIndividual = null
                            Variaveis.videosIndividual = null
                            Variaveis.musicasIndividual = null
                            // The shared getValuesIntent carries the chosen source to the start
                            // screen: musicaapp here and musicaphome from the positive button.
                            Variaveis.getValuesIntent.putExtra("nome", "musicaapp")
                            // FragmentosGerenciar gets the target intent with the tag inicial, and
                            // finish then closes this chat activity.
                            FragmentosGerenciar().pegarIntent(mqtt, "inicial", Intent(mqtt, PrinciapalActivityInicio::class.java))
                            mqtt.finish()
                        }
                        .setPositiveButton(mqtt.getString(R.string.musicat)) { dialog, which ->
                            if (ActivityCompat.checkSelfPermission(
                                    mqtt,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                // Without the storage permission, this branch only asks for it
                                // with request code 0 and leaves the activity open.
                                ActivityCompat.requestPermissions(
                                    mqtt,
                                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                    0
                                )
                            } else {
                                Variaveis.getValuesIntent.putExtra("nome", "musicaphome")
                                FragmentosGerenciar().pegarIntent(
                                    mqtt,
                                    "inicial",
                                    Intent(mqtt, PrinciapalActivityInicio::class.java)
                                )
                                mqtt.finish()
                            }
                        }
                        .create()
                    dialogo.show()
                }
            }
            else -> {
            }
        }
        // Returning true marks every click as handled, including ids that matched no branch.
        return true
    }

}
