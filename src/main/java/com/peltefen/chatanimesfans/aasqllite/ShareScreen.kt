/*
 * Renders a view into a bitmap, inserts it into the media store and opens a share chooser for the
 * resulting content URI. Any failure is logged instead of thrown.
 */
package com.peltefen.chatanimesfans.aasqllite

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.util.Log

/**
 * Takes a picture of a view (a card of the screen), saves it in the gallery and opens the share
 * chooser with it.
 */
class ShareScreen(private val context: Context) {

    fun takeScreenshot(v: View) {
        try {
            // A view that has not been laid out yet has zero width or height, which makes
            // createBitmap throw; the catch below logs it.
            val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
            v.draw(Canvas(bitmap))
            // The title uses the current time in ms, so each shot gets its own name. If
            // insertImage returns null, the parse below fails and control ends in the catch.
            val caminho = MediaStore.Images.Media.insertImage(
                context.contentResolver, bitmap, "screenshot" + System.currentTimeMillis(), null
            )
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(caminho))
            // Lets the app that receives the share read the image URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(Intent.createChooser(intent, null))
        } catch (e: Exception) {
            Log.e("ShareScreen", e.toString())
        }
    }
}
