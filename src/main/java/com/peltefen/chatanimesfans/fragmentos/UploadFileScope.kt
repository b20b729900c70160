/*
 * Launches an `UploadVideoTask` for `filePath` with a new `Upload` in a child coroutine of the
 * receiving scope, and returns without awaiting it.
 */
package com.peltefen.chatanimesfans.fragmentos

import com.peltefen.chatanimesfans.Upload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class UploadFileScope(
    private val filePath: String,
    private val layout: PrivadoChatFrameLayout) {

    suspend fun CoroutineScope.startUpload() {
        val upload = Upload()
        async { UploadVideoTask(upload, filePath, layout).run() }
    }
}
