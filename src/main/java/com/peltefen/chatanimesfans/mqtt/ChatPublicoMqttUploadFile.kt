/*
 * Uploads a local file and routes the result into the public chat screen. `run` calls
 * `Upload.uploadVideo` on whatever thread invokes it, then moves onto the `ChatPublicoMqtt` UI
 * thread. There it hides `loading2` and stores the returned value in one of the companion fields,
 * chosen by `mqtt.pegarValor`, before calling `fazerUploadTodos`. A null result only hides the
 * loader and shows a toast, so `fazerUploadTodos` is not reached.
 */
package com.peltefen.chatanimesfans.mqtt

import android.view.View
import android.widget.Toast
import com.peltefen.chatanimesfans.Upload

class ChatPublicoMqttUploadFile(val upload: Upload, val filePath: String, val mqtt: ChatPublicoMqtt) {

    fun run() {
        val res = upload.uploadVideo(filePath)
        mqtt.runOnUiThread {
            try {
                if (res != null) {
                    mqtt.loading2!!.visibility = View.GONE
                    // Value 1 stores the result as the video and clears `musics`. If `mVideos` is
                    // false, both fields are cleared again, so `fazerUploadTodos` sees neither.
                    // Values other than 1, 3, 4 or 5 only hide the loader.
                    if (mqtt.pegarValor == 1) {
                        ChatPublicoMqtt.videosPegar = res
                        ChatPublicoMqtt.musics = null
                        if (mqtt.mVideos == false) {
                            ChatPublicoMqtt.videosPegar = null
                            ChatPublicoMqtt.musics = null
                        }
                        mqtt.fazerUploadTodos()
                    } else if (mqtt.pegarValor == 3) {
                        ChatPublicoMqtt.musics = res
                        ChatPublicoMqtt.videosPegar = null
                        if (mqtt.mAudios == false) {
                            ChatPublicoMqtt.videosPegar = null
                            ChatPublicoMqtt.musics = null
                        }
                        mqtt.fazerUploadTodos()
                    } else if (mqtt.pegarValor == 4) {
                        ChatPublicoMqtt.myTumbnail = res
                        mqtt.fazerUploadTodos()
                    } else if (mqtt.pegarValor == 5) {
                        // `escolher` is set before `imagemEnviar`, so `fazerUploadTodos` sees both
                        // together.
                        mqtt.escolher = "Fotos"
                        ChatPublicoMqtt.imagemEnviar = res
                        mqtt.fazerUploadTodos()
                    }

                } else {
                    mqtt.loading2!!.visibility = View.GONE
                    Toast.makeText(mqtt, "ERROR 999", Toast.LENGTH_LONG).show()
                }

            } catch (e: Exception) {
                Toast.makeText(mqtt, "ERROR 760", Toast.LENGTH_LONG).show()
            }
        }
    }
}
