/*
 * Uploads the file at path in an async job. When the fragment is still visible, it applies the
 * returned link on the UI thread. pegarValor decides where the link goes: 1 makes it the video, 3
 * makes it the audio, and any other value makes it the background image. After that it calls
 * fazerUploads. A null result hides the loader and shows an error toast instead.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.peltefen.chatanimesfans.Upload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

fun CoroutineScope.uploadFile(upload: Upload, path: String, statusPosts: StatusPosts) = async {

    val result = upload.uploadVideo(path)

    // If the fragment is no longer visible, the link is dropped and the screen does not change.
    if (statusPosts.frag!!.isVisible) {
        (statusPosts.myContext!! as Activity).runOnUiThread {

            try {

                if (result != null) {

                    statusPosts.loading2!!.visibility = View.GONE

                    Log.e("LINK", result)

                    if (statusPosts.pegarValor == 1) {

                        StatusPosts.videosPegar = result
                        StatusPosts.musics = null


                        // When mVideos is false, both links are cleared again, so fazerUploads
                        // runs with no video or audio.
                        if (!statusPosts.mVideos) {
                            StatusPosts.videosPegar = null
                            StatusPosts.musics = null
                        }

                        statusPosts.fazerUploads()
                    } else if (statusPosts.pegarValor == 3) {

                        StatusPosts.musics = result
                        StatusPosts.videosPegar = null

                        if (!statusPosts.mAudios) {
                            StatusPosts.videosPegar = null
                            StatusPosts.musics = null
                        }
                        statusPosts.fazerUploads()
                    } else {

                        // Any other pegarValor, such as 2, loads the link into the shared
                        // background view and keeps it in imagemEnviar.
                        Glide.with(statusPosts.myContext!!).load(result).into(StatusPosts.fundoImagemView!!)
                        StatusPosts.imagemEnviar = result
                        statusPosts.fazerUploads()
                    }

                } else {

                    statusPosts.loading2!!.visibility = View.GONE

                    Toast.makeText(statusPosts.myContext!!, "ERROR 999", Toast.LENGTH_LONG).show()

                }

             } catch (e:Exception) {

                 // Any exception thrown in the UI block, including a null field hit by !!, ends
                 // here with a toast.
                 Toast.makeText(statusPosts.myContext!!, "ERROR 760", Toast.LENGTH_LONG).show()
             }
        }
    }
}
