package com.peltefen.chatanimesfans.mqtt

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.peltefen.chatanimesfans.AdmobNewView
import com.peltefen.chatanimesfans.FirebaseMensagem
import com.peltefen.chatanimesfans.LINK15
import com.peltefen.chatanimesfans.LINK16
import com.peltefen.chatanimesfans.MyExoplayer
import com.peltefen.chatanimesfans.OnlineOffLine
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.activities.ExoplayInstance
import com.peltefen.chatanimesfans.fragmentos.StatusPosts
import com.peltefen.chatanimesfans.salvos.DadosBase

import io.github.rockerhieu.emojicon.EmojiconEditText
import io.github.rockerhieu.emojicon.EmojiconGridFragment
import io.github.rockerhieu.emojicon.EmojiconsFragment

import java.io.File
import java.io.FileOutputStream
import java.net.URLEncoder
import java.util.Date

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChatPublicoMqtt : AppCompatActivity(), EmojiconGridFragment.OnEmojiconClickedListener,
    EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    var pegarValor: Int = 0
    var exitText: EmojiconEditText? = null
    private var paraosEmojins: CoordinatorLayout? = null

    // Hides the emoji panel and handles content shared into the app (images, videos,
    // audio, links and text) by posting it or starting playback after a short delay.
    override fun onResume() {
        super.onResume()
        if (AdmobNewView(this).isAdAvailableBanner(Variaveis.myTime)) AdmobNewView(this).loadAds()

        if (paraosEmojins?.visibility == View.VISIBLE) {
            paraosEmojins?.visibility = View.GONE
        }
        // The share is handled only when the shared intent carries a "nome" extra. Otherwise this
        // block is skipped, and only the presence update and the flag reset below run.
        if (Variaveis.getValuesIntent.getStringExtra("nome") != null) {
            // A stream extra means a file was shared. Without one, the share is treated as text,
            // such as a link or plain message.
            if (Variaveis.getValuesIntent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM) != null) {
                val imageUri: Uri =
                    Variaveis.getValuesIntent.getParcelableExtra(Intent.EXTRA_STREAM)!!
                val type = Variaveis.getValuesIntent.type

                // The branch is chosen by MIME prefix. A null type is neither image nor video, so
                // it falls to the audio check and does nothing unless it is audio.
                if (type?.startsWith("image/") == true) {
                    // Tratar a imagem partilhada
                    val image: Bitmap = BitmapFactory.decodeStream(
                        contentResolver.openInputStream(imageUri)
                    )!!
                    // PegarGifs receives the uri of the bitmap after getResizedBitmap with 1000
                    // and getImageUri, not the shared uri itself.
                    val newImage: Bitmap = getResizedBitmap(image, 1000)!!
                    val imagemMudada: Uri = getImageUri(newImage)

                    // Every playback or posting step waits 3000 ms and then switches to the UI
                    // thread, because views and the player may only be touched there.
                    GlobalScope.launch {
                        delay(3000)
                        runOnUiThread {
                            PegarGifs(imagemMudada.toString())
                        }
                    }
                } else if (type?.startsWith("video/") == true) {
                    // In this file, pegarValor is set to 1 for video shares and 3 for audio
                    // shares.
                    pegarValor = 1
                    val myStream = contentResolver.openInputStream(imageUri)
                    val lastTime = Date()
                    val time = lastTime.time.toString()
                    // The file is named after the current epoch milliseconds, so each call writes
                    // a new name instead of overwriting an earlier copy.
                    val mypath = "/sdcard/Download/$time.mp4"
                    val f = File(mypath)
                    try {
                        val outStream = FileOutputStream(f)
                        val buf = ByteArray(4096)
                        var len: Int = -1
                        // The stream is copied in 4096-byte chunks until read returns 0 or -1 at
                        // end of stream. For example, a 10000-byte file is written as 4096, 4096
                        // and 1808 bytes.
                        while (myStream!!.read(buf).also { len = it } > 0) {
                            outStream.write(buf, 0, len)
                        }
                        outStream.flush()
                        outStream.close()
                    } catch (e: Exception) {
                    }

                    GlobalScope.launch {
                        delay(3000)

                        runOnUiThread {
                            ExoplayInstance.exoplay!!.visibility = View.VISIBLE
                            val myVideo = MyExoplayer().iniciarExoplayer(
                                this@ChatPublicoMqtt,
                                Uri.fromFile(f).toString()
                            )

                            Variaveis.usPlayer = myVideo[0].myPlay
                            val mediaSource: MediaSource? = myVideo[0].myMediaSource
                            val videoSurfaceView: PlayerView = ExoplayInstance.myExoplay!!


                            videoSurfaceView.useController = true
                            // Video shares use a 500-pixel player and hide the controller after
                            // 3000 ms. Audio shares use 250 pixels and a 100000 ms timeout, so the
                            // controls stay visible.
                            videoSurfaceView.layoutParams.height = 500
                            videoSurfaceView.controllerShowTimeoutMs = 3000

                            videoSurfaceView.player = Variaveis.usPlayer
                            // playWhenReady is set before prepare(), so playback starts as soon as
                            // the source is ready, with no separate play call.
                            Variaveis.usPlayer!!.playWhenReady = true
                            // Passing true resets the position, so a source replacing earlier
                            // media starts from the beginning.
                            Variaveis.usPlayer!!.setMediaSource(mediaSource!!, true)
                            Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                            Variaveis.usPlayer!!.prepare()

                            pegarValor = 1
                            pegartumbnail1 = null
                            // Only one of the video path, audio path and thumbnail is kept for the
                            // current share; the others are cleared.
                            pegarVideo1 = f.path
                            pegaraudio1 = null
                        }

                    }

                } else {
                    val type = Variaveis.getValuesIntent.type
                    if (type?.startsWith("audio/") == true) {
                        pegarValor = 3
                        val myStream = contentResolver.openInputStream(imageUri)
                        val lastTime = Date()
                        val time = lastTime.time.toString()
                        val mypath = "/sdcard/Download/$time.mp3"
                        val f = File(mypath)
                        try {
                            val outStream = FileOutputStream(f)
                            val buf = ByteArray(4096)
                            var len: Int = -1
                            while (myStream!!.read(buf).also { len = it } > 0) {
                                outStream.write(buf, 0, len)
                            }
                            outStream.flush()
                            outStream.close()
                        } catch (e: Exception) {
                        }

                        GlobalScope.launch {
                            delay(3000)

                            runOnUiThread {
                                ExoplayInstance.exoplay!!.visibility = View.VISIBLE
                                val myVideo =
                                    MyExoplayer().iniciarExoplayer(
                                        this@ChatPublicoMqtt,
                                        Uri.fromFile(f)
                                            .toString()
                                    )

                                Variaveis.usPlayer =
                                    myVideo[0].myPlay
                                val mediaSource: MediaSource? =
                                    myVideo[0].myMediaSource
                                val videoSurfaceView: PlayerView =
                                    ExoplayInstance.myExoplay!!


                                videoSurfaceView.useController = true
                                videoSurfaceView.layoutParams.height = 250

                                videoSurfaceView.player = Variaveis.usPlayer
                                Variaveis.usPlayer!!
                                    .playWhenReady = true
                                videoSurfaceView.controllerShowTimeoutMs = 100000
                                Variaveis.usPlayer!!
                                    .setMediaSource(mediaSource!!, true)
                                Variaveis.usPlayer!!
                                    .repeatMode = Player.REPEAT_MODE_OFF
                                Variaveis.usPlayer!!.prepare()

                                pegartumbnail1 = null
                                pegarVideo1 = null
                                pegaraudio1 = f.path

                            }

                        }

                    }
                }

            }
            else {
                val message = Variaveis.getValuesIntent.getStringExtra(Intent.EXTRA_TEXT)
                // The checks use contains, not a suffix match, and run in order. Text with both
                // ".mp3" and ".mp4" plays as audio, and a YouTube link ending in ".mp4" never
                // reaches the YouTube branch.
                if (message.toString().contains(".mp3")) {
                    GlobalScope.launch {
                        delay(3000)

                        runOnUiThread {
                            ExoplayInstance.exoplay!!.visibility = View.VISIBLE
                            val myVideo =
                                MyExoplayer().iniciarExoplayer(
                                    this@ChatPublicoMqtt,
                                    message.toString()
                                )

                            Variaveis.usPlayer = myVideo[0].myPlay
                            val mediaSource: MediaSource? =
                                myVideo[0].myMediaSource
                            val videoSurfaceView: PlayerView =
                                ExoplayInstance.myExoplay!!


                            videoSurfaceView.useController = true
                            videoSurfaceView.layoutParams.height = 250

                            videoSurfaceView.player = Variaveis.usPlayer
                            Variaveis.usPlayer!!
                                .playWhenReady = true
                            videoSurfaceView.controllerShowTimeoutMs = 100000
                            Variaveis.usPlayer!!
                                .setMediaSource(mediaSource!!, true)
                            Variaveis.usPlayer!!
                                .repeatMode = Player.REPEAT_MODE_OFF
                            Variaveis.usPlayer!!
                                .prepare()

                            pegartumbnail1 = null
                            // For a shared audio link, videosPegar is cleared and musics holds the
                            // link. The video branch below does the reverse.
                            videosPegar = ""
                            musics = message.toString()

                        }

                    }


                } else if (message.toString().contains(".mp4")) {
                    GlobalScope.launch {
                        delay(3000)

                        runOnUiThread {
                            ExoplayInstance.exoplay!!.visibility = View.VISIBLE
                            val myVideo =
                                MyExoplayer().iniciarExoplayer(
                                    this@ChatPublicoMqtt,
                                    message.toString()
                                )

                            Variaveis.usPlayer = myVideo[0].myPlay
                            val mediaSource: MediaSource? =
                                myVideo[0].myMediaSource
                            val videoSurfaceView: PlayerView =
                                ExoplayInstance.myExoplay!!


                            videoSurfaceView.useController = true
                            videoSurfaceView.layoutParams.height = 500
                            videoSurfaceView.controllerShowTimeoutMs = 3000

                            videoSurfaceView.player = Variaveis.usPlayer
                            Variaveis.usPlayer!!
                                .playWhenReady = true
                            Variaveis.usPlayer!!
                                .setMediaSource(mediaSource!!, true)
                            Variaveis.usPlayer!!
                                .repeatMode = Player.REPEAT_MODE_OFF
                            Variaveis.usPlayer!!
                                .prepare()

                            pegarValor = 1
                            pegartumbnail1 = null
                            videosPegar = message.toString()
                            musics = ""

                        }
                    }


                } else if (message.toString().contains("youtu")) {
                    val vd = if (message.toString().contains("https://youtu.be")) {
                        message.toString().replace("https://youtu.be/", "")
                    } else
                        message.toString()

                    val faceEmail = DadosBase(this@ChatPublicoMqtt).myDados("email")
                    val faceName = DadosBase(this@ChatPublicoMqtt).myDados("nome")
                    // Without a stored email the activity finishes and returns at once. The intent
                    // reset, the online call and the publico flag below are then never reached.
                    if (faceEmail == null) {
                        this@ChatPublicoMqtt.finish()
                        return

                    } else {
                        val numberText = "".replace("&", "")
                        // The link is URL-encoded so characters such as "&" or "=" inside it
                        // cannot split the form body into extra fields.
                        val videoParam = URLEncoder.encode(message.toString(), "UTF-8")

                        val url = "email=" + faceEmail + "&mensagem=" + numberText +
                                " &emojinlike=0 &emojindislike=0&emojincoracao=0&emojinzangado=0&emojinrindo=0&emojinolhocora=0&comentarios=0&" +
                                "imagem=&video=" + videoParam + "&videothumbnail=&nome=" + faceName + "&" +
                                "mensagemcomparti=&audio=&foto=" + StatusPosts.imagem + "&minhafoto=&emaildestinatario=$faceEmail&meunome="

                        val url1 = LINK16

                        val url2 = "email=" + faceEmail + "&mensagem=&imagem=&video=" + videoParam + "&" +
                                "nome=" + faceName + "&visualizados=&audio=&foto=" + StatusPosts.imagem

                        val url3 = LINK15



                        // Two form bodies carrying the same encoded link are posted: the shorter
                        // one to LINK15 first, then the full one with zeroed reaction counters to
                        // LINK16.
                        WebViewPostGet().Post_Get(url2, url3, this@ChatPublicoMqtt)
                        WebViewPostGet().Post_Get(url, url1, this@ChatPublicoMqtt)


                        Toast.makeText(
                            this@ChatPublicoMqtt,
                            getString(R.string.Compartilhadostore),
                            Toast.LENGTH_LONG
                        ).show()
                    }

                } else {
                    // Text that matched none of the media checks is passed to PegarGifs if the
                    // share's type is an image. Otherwise it is placed in the message editor.
                    val type = Variaveis.getValuesIntent.type
                    if (type?.startsWith("image/") == true) {
                        GlobalScope.launch {
                            delay(3000)
                            runOnUiThread {
                                PegarGifs(Variaveis.getValuesIntent.getStringExtra(Intent.EXTRA_TEXT))
                            }
                        }
                    } else {
                        GlobalScope.launch {
                            delay(3000)
                            runOnUiThread {
                                exitText!!.setText(Variaveis.getValuesIntent.getStringExtra(Intent.EXTRA_TEXT))
                            }
                        }

                    }

                }
            }

            // The shared intent is replaced with an empty one after 6000 ms, so a later resume
            // does not post or play the same share again. Every delayed block above waits 3000 ms
            // and still reads the intent before this reset, so it must stay longer than those
            // delays.
            GlobalScope.launch {
                delay(6000)
                runOnUiThread {
                    Variaveis.getValuesIntent = Intent()
                }
            }

        }
        // These two steps run on every resume, whether or not a share was handled, except when the
        // YouTube branch finishes the activity.
        OnlineOffLine().online(this@ChatPublicoMqtt)

        FirebaseMensagem.publico = false
    }

}
