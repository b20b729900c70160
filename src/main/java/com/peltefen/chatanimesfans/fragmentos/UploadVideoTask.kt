/*
 * Uploads a file through `Upload.uploadVideo`, then on the UI thread stores the returned code in
 * the layout field chosen by `pegarValor` and calls `fazerUploadTodos`. A null code hides
 * `loading2` and shows "ERROR 999".
 */
package com.peltefen.chatanimesfans.fragmentos

import android.app.Activity
import android.view.View
import android.widget.Toast
import com.peltefen.chatanimesfans.Upload

class UploadVideoTask (private val upload: Upload, private val filePath: String, private val layout: PrivadoChatFrameLayout) {

    suspend fun run() {
        // This suspends on the caller's dispatcher. An exception here escapes `run`, because the
        // try only covers the UI block.
        val code = upload.uploadVideo(filePath)
        (layout.myContext!! as Activity).runOnUiThread {
            try {
                if (code != null) {
                    // Value 1 records a video and clears `musics`. If `mVideos` is false, both
                    // fields are cleared before `fazerUploadTodos` runs.
                    if (layout.pegarValor == 1) {
                        // Isso foi um vídeo
                        layout.videosPegar = code.toString()
                        layout.musics = null
                        if (!layout.mVideos) {
                            layout.videosPegar = null
                            layout.musics = null
                        }
                        layout.fazerUploadTodos()
                    } else if (layout.pegarValor == 3) {
                        // Isso foi um áudio
                        layout.musics = code.toString()
                        layout.videosPegar = null
                        if (!layout.mAudios) {
                            layout.videosPegar = null
                            layout.musics = null
                        }
                        layout.fazerUploadTodos()
                    } else if (layout.pegarValor == 4) {
                        // Value 4 sets only the thumbnail and leaves the media fields as they
                        // were.
                        layout.myTumbnail = code.toString()
                        layout.fazerUploadTodos()
                    } else if (layout.pegarValor == 5) {
                        // Value 5 marks the choice as "Fotos" and stores the image code. Any other
                        // `pegarValor` does nothing and shows no message.
                        layout.escolher = "Fotos"
                        layout.imagemEnviar = code.toString()
                        layout.fazerUploadTodos()
                    }
                } else {
                    (layout.myContext!! as Activity).runOnUiThread {
                        layout.loading2!!.visibility = View.GONE
                        Toast.makeText(
                            layout.myContext!!,
                            "ERROR 999", Toast.LENGTH_LONG
                        )
                            .show()
                    }
                }
            } catch (_: Exception) {
                (layout.myContext!! as Activity).runOnUiThread {
                    // This is reached only by an exception thrown inside the UI block, for example
                    // from `fazerUploadTodos`.
                    Toast.makeText(
                        layout.myContext!!,
                        "ERROR 760", Toast.LENGTH_LONG
                    )
                        .show()
                }
            }


        }

    }
}
