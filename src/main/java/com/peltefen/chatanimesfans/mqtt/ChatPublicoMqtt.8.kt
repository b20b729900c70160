package com.peltefen.chatanimesfans.mqtt

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.github.squti.androidwaverecorder.WaveRecorder
import com.google.android.exoplayer2.Player
import com.peltefen.chatanimesfans.MyExoplayer
import com.peltefen.chatanimesfans.PrinciapalActivityInicio
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.RealPathUtil
import com.peltefen.chatanimesfans.Upload
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.activities.ExoplayInstance
import com.peltefen.chatanimesfans.fragmentos.FragmentosGerenciar
import com.theartofdev.edmodo.cropper.CropImage
import io.github.rockerhieu.emojicon.EmojiconEditText
import io.github.rockerhieu.emojicon.EmojiconGridFragment
import io.github.rockerhieu.emojicon.EmojiconsFragment
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ChatPublicoMqtt : AppCompatActivity(), EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    internal var mensagemEdit: EmojiconEditText? = null
    private var exitText: EmojiconEditText? = null
    private var layout: LinearLayout? = null
    private var filePath: Uri? = null
    private var selectedPath: String? = null
    private var pegarImagem1: String? = null
    private var pegartumbnail1: String? = null
    private var pegarValor: Int = 0
    private var paraosEmojins: CoordinatorLayout? = null
    private var reproduzirMusicas: LinearLayout? = null
    private var CompartImagem: ImageView? = null
    internal var loading2: RelativeLayout? = null
    private var fotoColada : Boolean = false
    private var mCurrentInputContentInfo: InputContentInfoCompat? = null
    private var compart: LinearLayout? = null
    private var fecharEssa: Boolean = false
    private var pausarTempo: Boolean? = null
    private var waveRecorder: WaveRecorder? = null
    internal  var escolher: String? = null
    private var fecharFragment : Boolean? = null
    private var mCurrentFlags: Int = 0
    private var SELECT_AUDIO = 4
    private var SELECT_VIDEO = 3
    private val REQUEST_GALLERY_IMAGE = 0

    companion object {
        private var imagemEnviar: String? = null
        private var comentariosPosts: String? = null
        private var videosPegar: String? = null
        private var pegaraudio1: String? = null
        private var pegarVideo1: String? = null
        private var musics: String? = null
    }
    private var INPUT_CONTENT_INFO_KEY = "COMMIT_CONTENT_INPUT_CONTENT_INFO"
    private var COMMIT_CONTENT_FLAGS_KEY = "COMMIT_CONTENT_FLAGS"
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The branch reads the result through CropImage.getActivityResult, so it expects the
        // cropper's result intent; other outcomes than RESULT_OK leave the preview unchanged.
        if (requestCode == 203) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                val resultUri = result.uri
                File(resultUri.path)

                fecharEssa = false
                filePath = data!!.data
                escolher = "Fotos"
                pegarValor = 4

                val resolver = contentResolver
                // The cropped file is decoded, resized and stored again, so pegarImagem1 points at
                // the resized copy rather than at the crop output.
                val b = BitmapFactory.decodeStream(resolver.openInputStream(resultUri!!))
                val bitmapResize = getResizedBitmap(b!!, 1000)

                val tempUri = getImageUri(bitmapResize!!)
                pegarImagem1 = tempUri.toString()

                Glide.with(this).load(tempUri.toString())
                    .format(DecodeFormat.PREFER_ARGB_8888).into(CompartImagem!!)
                compart!!.visibility = View.VISIBLE
                CompartImagem!!.visibility = View.VISIBLE
            }
        } else if (requestCode == REQUEST_GALLERY_IMAGE) {
            // A cancelled pick returns null data, which leaves the current preview and paths
            // untouched.
            if (data == null) {
                return
            }
            val selected_image = data.data
            selectedPath = RealPathUtil.getRealPath(this, selected_image!!)
            pegarImagem1 = selectedPath

            Glide.with(this).load(selectedPath).format(DecodeFormat.PREFER_ARGB_8888)
                .into(CompartImagem!!)
            compart!!.visibility = View.VISIBLE
            CompartImagem!!.visibility = View.VISIBLE
        } else if (requestCode == SELECT_VIDEO) {
            if (data == null) {
                return
            }
            // Variaveis.usPlayer is shared, so any playing media is stopped before the reference
            // is replaced by a new player.
            if (Variaveis.usPlayer != null) {
                if (Variaveis.usPlayer!!.isPlaying()) {
                    Variaveis.usPlayer!!.stop()
                }
            }
            pegarValor = 1
            val selectedVideoUri = data.data

            selectedPath = RealPathUtil.getRealPath(this, selectedVideoUri!!)

            fecharEssa = false

            ExoplayInstance.exoplay!!.visibility = View.VISIBLE

            // The video preview hides its controls and uses a taller view (500) than the audio
            // preview (250).
            ExoplayInstance.myExoplay!!.setUseController(false)
            ExoplayInstance.myExoplay!!.layoutParams.height = 500
            ExoplayInstance.myExoplay!!.setControllerShowTimeoutMs(3000)

            val videoFile = File(selectedPath.toString())

            val uri = Uri.fromFile(videoFile)
            val uri2 = uri.toString()
            val myExoplayer = MyExoplayer()

            val instances = myExoplayer.iniciarExoplayer(this, uri2)

            Variaveis.usPlayer = instances[0].getMyPlay()
            val myMediaSource = instances[0].getMyMediaSource()

            ExoplayInstance.myExoplay!!.player = Variaveis.usPlayer as Player?
            Variaveis.usPlayer!!.setPlayWhenReady(true)
            // Passing true resets the position, so playback starts from the beginning of the new
            // source; prepare must follow setting the source.
            Variaveis.usPlayer!!.setMediaSource(myMediaSource!!, true)
            Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
            Variaveis.usPlayer!!.prepare()
            Variaveis.fecharvideoaudio = false

            val thumb = ThumbnailUtils.createVideoThumbnail(selectedPath!!, MediaStore.Video.Thumbnails.MINI_KIND)
            val tempUri4 = getImageUri(thumb!!)
            pegartumbnail1 = tempUri4.toString()
            // Only one media kind stays pending: choosing a video clears the audio path, and
            // choosing audio clears the video and thumbnail paths.
            pegarVideo1 = selectedPath
            pegaraudio1 = null
        } else if (requestCode == SELECT_AUDIO) {
            if (data == null) {
                return
            }

            if (Variaveis.usPlayer != null) {
                if (Variaveis.usPlayer!!.isPlaying()) {
                    Variaveis.usPlayer!!.stop()
                }
            }

            pegarValor = 3

            val selectedMusicUri = data.data
            selectedPath = RealPathUtil.getRealPath(this, selectedMusicUri!!)
            fecharEssa = false

            ExoplayInstance.myExoplay!!.layoutParams.height = 250
            ExoplayInstance.exoplay!!.visibility = View.VISIBLE

            ExoplayInstance.myExoplay!!.setUseController(true)
            // A 100000 ms timeout keeps the audio controls visible for about 100 seconds after
            // each interaction.
            ExoplayInstance.myExoplay!!.setControllerShowTimeoutMs(100000)


            val videoFile = File(selectedPath.toString())

            val uri = Uri.fromFile(videoFile)
            val uri2 = uri.toString()
            val myExoplayer = MyExoplayer()

            val instances = myExoplayer.iniciarExoplayer(this, uri2)

            Variaveis.usPlayer = instances[0].getMyPlay()
            val myMediaSource = instances[0].getMyMediaSource()

            ExoplayInstance.myExoplay!!.player = Variaveis.usPlayer as Player?
            Variaveis.usPlayer!!.playWhenReady = true
            Variaveis.usPlayer!!.setMediaSource(myMediaSource!!, true)
            Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
            Variaveis.usPlayer!!.prepare()
            Variaveis.fecharvideoaudio = false
            pegaraudio1 = selectedPath
            pegarVideo1 = null
            pegartumbnail1 = null
        }
    }
    private fun uploadFile(filePath: String) {
        // GlobalScope.launch does not run on the main thread, so the loading view is shown through
        // runOnUiThread.
        GlobalScope.launch{
            runOnUiThread{
                loading2!!.visibility = View.VISIBLE
            }
            val up = Upload()
            // The upload runs in a child coroutine; this one does not wait for it
            async {
                up.sendUploadFile(filePath, this@ChatPublicoMqtt)
            }
        }
    }
    fun imageFechar(v: View) {

        // These fields live in the companion object, so clearing them affects every instance of
        // this activity.
        imagemEnviar = null
        CompartImagem!!.visibility = View.GONE
        musics = null
        videosPegar = null
    }

    override fun onBackPressed() {
        // Back handling goes in order: pop the open fragment, hide the emoji panel, stop
        // recording, hide the music panel, then leave. fecharFragment must be set before the first
        // back press.
        if (fecharFragment!!) {
            supportFragmentManager.popBackStack()
            fecharFragment = false
            return
        }
        if (paraosEmojins!!.visibility == View.VISIBLE) {
            paraosEmojins!!.visibility = View.GONE
            return
        }
        // Recording stops without returning, so one back press can stop it and also close the
        // music panel or the activity.
        if (waveRecorder != null) {
            pausarTempo = false
            waveRecorder!!.stopRecording()
        }
        if (reproduzirMusicas!!.visibility == View.VISIBLE) {
            reproduzirMusicas!!.visibility = View.GONE
            return
        }

        comentariosPosts = null
        val i = Intent(this, PrinciapalActivityInicio::class.java)
        FragmentosGerenciar().pegarIntent(this, "inicial", i)
        finish()
    }
    internal fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle, contentMimeTypes: Array<String>): Boolean {
        try {
            // The permission held for earlier content is released before new content is taken;
            // finally clears the reference even if release throws.
            if (mCurrentInputContentInfo != null) {
                mCurrentInputContentInfo!!.releasePermission()
            }
        } catch (e: Exception) {
        } finally {
            mCurrentInputContentInfo = null
        }

        // Only the first matching MIME type is handled; when none matches, the content is refused
        // with false.
        for (mimeType in contentMimeTypes) {
            if (inputContentInfo.description.hasMimeType(mimeType)) {
                // Call on onCommitContentInternal
                return onCommitContentInternal(inputContentInfo, flags)
            }
        }

        return false
    }

    private fun onCommitContentInternal(inputContentInfo: InputContentInfoCompat, flags: Int): Boolean {
        // Read permission is requested only when the keyboard grants it; if the request fails, the
        // content is refused.
        if (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                return false
            }

        }

        if (inputContentInfo.contentUri != null) {
            val b = BitmapFactory.decodeStream(contentResolver.openInputStream(inputContentInfo.contentUri!!))
            val bitmapResize = getResizedBitmap(b!!, 1000)
            PegarGifs(getImageUri(bitmapResize!!).toString())
        }
        // A missing link URI becomes the string "null", which counts as no link below. The call
        // returns false in that case even though the decoded image was already passed to
        // PegarGifs.
        val linkUri = inputContentInfo.linkUri ?: "null"

        val url = linkUri.toString()
        if (url != "null") {
            try {
                imagemEnviar = url
                Glide.with(applicationContext).load(url).format(DecodeFormat.PREFER_ARGB_8888).error(R.drawable.gato1).into(CompartImagem!!)

                fotoColada = false
                compart!!.visibility = View.VISIBLE
                CompartImagem!!.visibility = View.VISIBLE
            } catch (e: Exception) {

            }


        } else {
            return false
        }
        mensagemEdit!!.setText("")
        exitText!!.setText("")
        // The info and flags are kept so the permission can be released on the next commit or
        // saved with the instance state.
        mCurrentInputContentInfo = inputContentInfo
        mCurrentFlags = flags
        return true
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // Store the pending committed content and its flags, then clear them
        if (mCurrentInputContentInfo != null) {
            savedInstanceState.putParcelable(INPUT_CONTENT_INFO_KEY, mCurrentInputContentInfo!!.unwrap() as Parcelable?)
            savedInstanceState.putInt(COMMIT_CONTENT_FLAGS_KEY, mCurrentFlags)
        }
        mCurrentInputContentInfo = null
        mCurrentFlags = 0
        super.onSaveInstanceState(savedInstanceState)
    }
}
