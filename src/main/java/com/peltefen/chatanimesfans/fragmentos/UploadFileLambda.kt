/*
 * Uploads a file in an async coroutine, then on the UI thread stores the returned value in a
 * ChatParaComentarios field chosen by pegarValor and calls fazerUploadTodos. Value 1 stores a
 * video and 3 an audio, each cleared again when mVideos or mAudios is off. Value 4 stores a
 * thumbnail and 5 a photo. A null result hides loading2 and shows an error, and other pegarValor
 * values do nothing.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.app.Activity
import android.view.View
import android.widget.Toast

import com.peltefen.chatanimesfans.Upload

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal fun CoroutineScope.uploadFileLambda(
    filePath: String,  comentarios: ChatParaComentarios
) {
    val upload = Upload()
    // The Deferred is never awaited, so the caller returns at once.
    async {
        val s = upload.uploadVideo(filePath)
        (comentarios.myContext!! as Activity).runOnUiThread {
          try {  if (s == null){
              (comentarios.myContext!! as Activity).runOnUiThread(java.lang.Runnable {
                  comentarios.loading2!!.visibility =View.GONE
                  Toast.makeText(comentarios.myContext!!, "ERROR 999", Toast.LENGTH_LONG).show()
              })
          }else if (comentarios.pegarValor == 1){
            comentarios.videosPegar  = s
            comentarios.musics = null
              // fazerUploadTodos still runs after both fields are cleared.
              if (!comentarios.mVideos){
                  comentarios.videosPegar=null
                  comentarios.musics = null
              }
            comentarios.fazerUploadTodos()
        }else if (comentarios.pegarValor == 3){
              comentarios.musics = s
              comentarios.videosPegar = null
              if (!comentarios.mAudios){
                  comentarios.videosPegar=null
                  comentarios.musics = null
              }
              comentarios.fazerUploadTodos()
          }else if (comentarios.pegarValor == 4){
              comentarios.myTumbnail = s
              comentarios.fazerUploadTodos()
          }else if (comentarios.pegarValor == 5){
              comentarios.escolher = "Fotos"
              comentarios.imagemEnviar = s
              comentarios.fazerUploadTodos()
          }
        }catch (e:Exception){
              (comentarios.myContext!! as Activity).runOnUiThread {
                  Toast.makeText(comentarios.myContext!!, "ERROR 760", Toast.LENGTH_LONG).show()
              }
            } }
    }
}
