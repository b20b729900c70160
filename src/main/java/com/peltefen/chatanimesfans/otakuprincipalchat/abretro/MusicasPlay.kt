/*
 * Reads every file in a MediaStore collection on shared storage, newest first, and appends each
 * one that still exists on disk to a shared ExoPlayer held in Variaveis. All three methods run the
 * same query-and-filter loop and differ only in the collection they read and the player they fill.
 * Nothing is cleared before appending, so each call adds the whole collection again after whatever
 * the player already holds.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.abretro

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

import com.google.android.exoplayer2.MediaItem
import com.peltefen.chatanimesfans.otakuprincipalchat.Variaveis

import java.io.File

object MusicasPlay {

    /**
     * Fills Variaveis.usPlayer from the audio collection.
     */
    fun listOfMusicas(context: Context) {

        val musics: ArrayList<String?> = ArrayList()

        val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

        val projection = arrayOf(
            MediaStore.Audio.Media.DISPLAY_NAME,  //used for display only
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DATA
        )  //actual location on the disk

        // DATE_ADDED descending puts the most recently added files first in the playlist.
        val sortOrder = MediaStore.Audio.Media.DATE_ADDED + " DESC"

        val cursor = context.contentResolver.query(
            uri,  //table name
            projection,  //fields to return
            null,  //selection criteria
            null,  //selection args
            sortOrder //sort results
        )

        // use closes the cursor even if the loop throws; a null result from the query throws at
        // the !! before any item is added.
        cursor!!.use {
        val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)

        while (cursor.moveToNext()) {

            // Rows with no stored path are skipped, because File cannot be built from them.
            if(cursor.getString(dataColumn) == null){
                continue
            }

            // Column 2 is DATA, the third entry of the projection, so this reads the same value as
            // dataColumn.
            val fileName = cursor.getString(2).toString()

            val fileLocation = File(fileName)
            // Rows whose file has been deleted or moved are skipped, so the player only receives
            // paths that exist at scan time.
            if (fileLocation.exists()) {

                val currentItem = MediaItem.fromUri(Uri.fromFile(fileLocation))
                Variaveis.usPlayer!!.addMediaItem(currentItem)
            }

        }
        }
    }

    /**
     * Same scan as listOfMusicas, but it fills Variaveis.player instead of usPlayer.
     */
    fun listOfMusicas2(context: Context) {

        val musics: ArrayList<String?> = ArrayList()

        val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

        val projection = arrayOf(
            MediaStore.Audio.Media.DISPLAY_NAME,  //used for display only
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DATA
        )  //actual location on the disk

        val sortOrder = MediaStore.Audio.Media.DATE_ADDED + " DESC"

        val cursor = context.contentResolver.query(
            uri,  //table name
            projection,  //fields to return
            null,  //selection criteria
            null,  //selection args
            sortOrder //sort results
        )

        cursor!!.use {
        val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)

        while (cursor.moveToNext()) {

            if(cursor.getString(dataColumn) == null){
                continue
            }

            val fileName = cursor.getString(2).toString()

            val fileLocation = File(fileName)
            if (fileLocation.exists()) {

                val currentItem = MediaItem.fromUri(Uri.fromFile(fileLocation))
                Variaveis.player!!.addMediaItem(currentItem)
            }

        }
        }
    }

    /**
     * Reads the video collection into Variaveis.usPlayer, the same player that listOfMusicas
     * fills.
     */
    fun listOfVideos(context: Context) {

        val musics: ArrayList<String?> = ArrayList()

        val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

        val projection = arrayOf(
            MediaStore.Video.Media.DISPLAY_NAME,  //used for display only
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA
        )  //actual location on the disk

        val sortOrder = MediaStore.Video.Media.DATE_ADDED + " DESC"

        val cursor = context.contentResolver.query(
            uri,  //table name
            projection,  //fields to return
            null,  //selection criteria
            null,  //selection args
            sortOrder //sort results
        )

        cursor!!.use {
        val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)

        while (cursor.moveToNext()) {

            if(cursor.getString(dataColumn) == null){
                continue
            }

            val fileName = cursor.getString(2).toString()

            val fileLocation = File(fileName)
            if (fileLocation.exists()) {

                val currentItem = MediaItem.fromUri(Uri.fromFile(fileLocation))
                Variaveis.usPlayer!!.addMediaItem(currentItem)
            }

        }
        }
    }
}
