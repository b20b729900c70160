/*
 * Requests the write-storage permission from an activity when it is not yet granted. The answer
 * arrives later in that activity's permission callback, under request code 0.
 */
package com.peltefen.chatanimesfans.aasqllite

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat

/**
 * Asks for the storage permission (needed to save the screenshots that ShareScreen shares). The
 * answer comes later; callers go on without waiting.
 */
class Permissao {

    private val MY_PERMISSIONS_REQUEST = 0

    fun permissaoexternalStorage(context: Context) {
        // Nothing happens when the permission is already held, or when the Context is not an
        // Activity, since only an activity can show the request.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED && context is Activity
        ) {
            ActivityCompat.requestPermissions(
                context,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                MY_PERMISSIONS_REQUEST
            )
        }
    }
}
