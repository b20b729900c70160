/*
 * Queries the device's shared media index, newest first by DATE_ADDED, and appends each file that
 * still exists to a shared ExoPlayer held in Variaveis. listOfMusicas reads audio into
 * Variaveis.usPlayer, listOfMusicas2 reads audio into Variaveis.player, and listOfVideos reads
 * video into Variaveis.usPlayer. Items go to the end of the player's current list, so repeating a
 * call adds every file again. The target player must be set and the query must return a cursor;
 * otherwise a `!!` throws.
 */
package com.peltefen.chatanimesfans.abretro

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.google.android.exoplayer2.MediaItem
import com.peltefen.chatanimesfans.Variaveis
import java.io.File

object MusicasPlay {
    fun listOfMusicas(context: Context) {
        val songs: MutableList<MediaItem> = ArrayList<MediaItem>()
        val cursor: Cursor?
        val collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        // Column order fixes the cursor indexes: 0 is DISPLAY_NAME, 1 is _ID and 2 is DATA, so
        // index 2 and columnIndexData both name the file path.
        val projection = arrayOf<String>(
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DATA
        )
        // With DESC, a file added later is queued before an older one.
        val sortOrder = "${MediaStore.Audio.Media.DATE_ADDED} DESC"
        val query =
            context.contentResolver.query(collection, projection, null, null, sortOrder)
        // ContentResolver.query can return null, for example when the provider is unavailable; the
        // `!!` then throws.
        cursor = query!!
        val columnIndexData: Int = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
        while (cursor.moveToNext()) {
        val caminho = cursor.getString(
              columnIndexData
            )
            // Skips rows with no stored path and rows whose file is gone from disk although it is
            // still indexed.
            if(caminho != null) {
                if (File(cursor.getString(2)).exists()) {
                    var uri: Uri? = null
                    val outFile = File(cursor.getString(2))
                    uri = Uri.fromFile(outFile)
                    Variaveis.usPlayer!!.addMediaItem(MediaItem.fromUri(uri))
                }
            }
        }
        cursor.close()
    }
    /**
     * Same scan as listOfMusicas, but it fills Variaveis.player instead of Variaveis.usPlayer.
     */
    fun listOfMusicas2(context: Context) {
        val songs: MutableList<MediaItem> = ArrayList<MediaItem>()
        val cursor: Cursor?
        val collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf<String>(
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DATA
        )
        val sortOrder = "${MediaStore.Audio.Media.DATE_ADDED} DESC"
        val query =
            context.contentResolver.query(collection, projection, null, null, sortOrder)
        cursor = query!!
        val columnIndexData: Int = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
        while (cursor.moveToNext()) {
            val caminho = cursor.getString(
                columnIndexData
            )
            if(caminho != null) {
                if (File(cursor.getString(2)).exists()) {
                    var uri: Uri? = null
                    val outFile = File(cursor.getString(2))
                    uri = Uri.fromFile(outFile)
                    Variaveis.player!!.addMediaItem(MediaItem.fromUri(uri))
                }
            }
        }
        cursor.close()
    }
    fun listOfVideos(context: Context) {
        val songs: MutableList<MediaItem?> = ArrayList<MediaItem?>()
        val cursor: Cursor?
        val collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        // The Audio.Media column constants resolve to the shared MediaColumns names, so they also
        // work on the video table.
        val projection = arrayOf<String>(
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DATA
        )
        val sortOrder = "${MediaStore.Audio.Media.DATE_ADDED} DESC"
        val query =
            context.contentResolver.query(collection, projection, null, null, sortOrder)
        cursor = query!!
        val columnIndexData: Int = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
        while (cursor.moveToNext()) {
            val caminho = cursor.getString(
                columnIndexData
            )
            if(caminho != null) {
                if (File(cursor.getString(2)).exists()) {
                    var uri: Uri? = null
                    val outFile = File(cursor.getString(2))
                    uri = Uri.fromFile(outFile)
                    // Videos join the same player as the songs from listOfMusicas.
                    Variaveis.usPlayer!!.addMediaItem(MediaItem.fromUri(uri))
                }
            }
        }
        cursor.close()
    }
}
