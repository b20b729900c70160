package com.peltefen.chatanimesfans

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

/**
 * File path of a content or file Uri picked from the gallery or the file manager, or null when
 * the provider gives no path.
 */
object RealPathUtil {

    @JvmStatic
    fun getRealPath(context: Context, uri: Uri): String? {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            val partes = docId.split(":")
            when (uri.authority) {
                "com.android.externalstorage.documents" -> {
                    if (partes.size > 1 && partes[0].equals("primary", true)) {
                        return Environment.getExternalStorageDirectory().toString() + "/" + partes[1]
                    }
                }
                "com.android.providers.downloads.documents" -> {
                    if (docId.startsWith("raw:")) {
                        return docId.substring(4)
                    }
                    val id = docId.toLongOrNull() ?: return null
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), id
                    )
                    return coluna(context, contentUri, null, null)
                }
                "com.android.providers.media.documents" -> {
                    if (partes.size < 2) return null
                    val contentUri = when (partes[0]) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> MediaStore.Files.getContentUri("external")
                    }
                    return coluna(context, contentUri, "_id=?", arrayOf(partes[1]))
                }
            }
            return null
        }
        if ("content".equals(uri.scheme, true)) {
            return coluna(context, uri, null, null)
        }
        if ("file".equals(uri.scheme, true)) {
            return uri.path
        }
        return null
    }

    private fun coluna(context: Context, uri: Uri, selecao: String?, args: Array<String>?): String? {
        try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), selecao, args, null)?.use {
                if (it.moveToFirst()) {
                    return it.getString(0)
                }
            }
        } catch (e: Exception) {
        }
        return null
    }
}
