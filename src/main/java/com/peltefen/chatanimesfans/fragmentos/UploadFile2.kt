/*
 * Uploads the file at path in a separate async job. If the fragment is still visible, it stores
 * the returned link in the shared StatusPosts.myTumbnail on the UI thread. A null result leaves
 * the old value in place.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.app.Activity
import android.util.Log
import android.widget.Toast
import com.peltefen.chatanimesfans.Upload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

fun CoroutineScope.uploadFile2(path: String, statusPosts: StatusPosts) {

    val upload = Upload()
    // The Deferred is not returned, so callers cannot wait for the thumbnail link.
    async {

        val result = upload.uploadVideo(path)

        if (statusPosts.frag!!.isVisible) {

            (statusPosts.myContext!! as Activity).runOnUiThread {

                try {

                    if (result != null) {
                        Log.e("LINK", result)
                        StatusPosts.myTumbnail = result
                    }
                } catch (e:Exception) {

                    Toast.makeText(statusPosts.myContext!!, "ERROR 760", Toast.LENGTH_LONG).show()
                }

        }


        }
    }
}
