package com.peltefen.chatanimesfans.fragmentos

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.peltefen.chatanimesfans.MyExoplayer
import com.peltefen.chatanimesfans.PrinciapalActivityInicio
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.RealPathUtil
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.activities.ExoplayInstance
import com.peltefen.chatanimesfans.mqtt.ChatPublicoMqtt
import com.theartofdev.edmodo.cropper.CropImage

import java.io.File

import kotlin.jvm.JvmStatic

// Menu fragment that takes cropped images, gallery picks and picked videos or audio
// and hands them to the public chat, the private chat, the posts or the comments screen.
class MenuChat : Fragment() {

    private var selectedPath: String? = null
    private var root1: View? = null
    private var myContext: Context? = null

    private val REQUEST_GALLERY_IMAGE = 0

    private var SELECT_AUDIO = 0
    private var SELECT_VIDEO = 0


    private var escolher: String? = null

    private var fecharEssa = false


    private var filePath: Uri? = null


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        // The fragment shown in the mqttchatFragment container is looked up once, and its tag
        // decides which screen receives the picked media in every branch below.
        val currentFragment = (context as FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.mqttchatFragment)
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == AppCompatActivity.RESULT_OK) {

                val resultUri = result.uri
                val fileUri = File(resultUri.path!!)
                fecharEssa = false

                // A successful crop result is taken to always carry an Intent.
                filePath = data!!.data
                escolher = "Fotos"
                // The bitmap is decoded from the cropped file, not the original pick, so the
                // shared image is the cropped area.
                val bitmap = BitmapFactory.decodeStream(
                    myContext!!.contentResolver.openInputStream(resultUri!!)
                )


                val yourSelectedImage = getResizedBitmap(bitmap!!, 1000)


                val tempUri = getImageUri(yourSelectedImage!!)


                // This is an exact match, so a tag such as "postesver", which contains "postes",
                // falls through to the comments branch instead.
                if (currentFragment?.tag!!.toString() == "postes") {
                    val currentPosts = currentFragment as StatusPosts?
                    currentPosts!!.mostrarImagensShare(tempUri.toString())
                    // Code 4 marks an image as the pending attachment. Video uses 1 and audio uses
                    // 3, the same in every target.
                    currentPosts.pegarValor = 4
                    currentPosts.myimagemEnviar = tempUri.toString()

                } else if (currentFragment!!.tag!!.contains("postesver") || currentFragment.tag!!.contains(
                        "comentarios"
                    )
                ) {
                    // Comments are read from the comentariosfFragment container, not from the
                    // fragment whose tag matched.
                    val currentComent = (context as FragmentActivity).supportFragmentManager
                        .findFragmentById(R.id.comentariosfFragment)
                    val curentComt = currentComent as ChatParaComentarios?
                    curentComt!!.mostrarImagensShare(tempUri.toString())
                    curentComt.pegarValor = 4
                    curentComt.pegarImagem1= tempUri.toString()
                }
                 else if (currentFragment.tag!!.contains("mychatpri") ) {
                    val currentchatPri = currentFragment as PrivadoChatFrameLayout?
                    currentchatPri!!.mostrarImagensShare(tempUri.toString())
                    currentchatPri.pegarValor = 4
                    currentchatPri.pegarImagem1= tempUri.toString()
                }
            }

        } else if (requestCode == REQUEST_GALLERY_IMAGE) {
            if (data == null) {

                return
            }
            val selectedImaage = data.data
            selectedPath = RealPathUtil.getRealPath(
                this@MenuChat.myContext!!,
                selectedImaage!!
            )

            // The host is recognised by its toString(), which by default starts with the class
            // name, so the match holds while ChatPublicoMqtt does not override it.
            if (context.toString().contains("ChatPublicoMqtt")) {
                val cp= ((context as ChatPublicoMqtt?)!!)
                cp.PegarGifs(selectedPath)
            } else if (context.toString().contains("ChatPublicoMqtt")) {
                val mp= ((context as ChatPublicoMqtt?)!!)
                mp.PegarGifs(selectedPath)
            } else if (currentFragment?.tag!!.contains("mychatpri") ) {
                val currentchatPri = currentFragment as PrivadoChatFrameLayout?
                currentchatPri!!.mostrarImagensShare(selectedPath)
            }
            else if (currentFragment!!.tag!!.contains("postesver") || currentFragment.tag!!.contains(
                    "comentarios"
                )
            ) {
                val currentComent = (context as FragmentActivity).supportFragmentManager
                    .findFragmentById(R.id.comentariosfFragment)
                val curentComt = currentComent as ChatParaComentarios?
                curentComt!!.mostrarImagensShare(selectedPath)
            } else if (currentFragment.tag!!.toString() == "postes") {
                val currentPosts = currentFragment as StatusPosts?
                currentPosts!!.mostrarImagensShare(selectedPath)
            }
        } else if (requestCode == SELECT_VIDEO) {
            if (data == null) {

                return
            }


            // The shared player reference is replaced below, so a track still playing is stopped
            // first. Otherwise it would keep sounding with nothing left pointing at it.
            if (Variaveis.usPlayer != null && Variaveis.usPlayer!!.isPlaying) {
                Variaveis.usPlayer!!.stop()

            }
            val selectedVideoUri = data.data
            selectedPath = RealPathUtil.getRealPath(
                this@MenuChat.myContext!!, selectedVideoUri!!
            )
            fecharEssa = false
            val exoplayUser: PlayerView?

            if (context.toString().contains("ChatPublicoMqtt") || context.toString()
                    .contains("ChatPublicoMqtt")
            ) {
                // The player view is made visible before the new player is attached to it.
                ExoplayInstance.exoplay!!.visibility = View.VISIBLE
            } else {
                (context as PrinciapalActivityInicio?)!!.exoplayPrinc!!.visibility = View.VISIBLE
            }

            val uri = Uri.fromFile(File(selectedPath.toString()))
            val myhybexo = MyExoplayer()

            val chamarMyplayerHyb = myhybexo.iniciarExoplayer(
                this@MenuChat.myContext!!, uri.toString()
            )
            // Only the first entry returned by iniciarExoplayer is used, for both the player and
            // its media source.
            Variaveis.usPlayer = chamarMyplayerHyb[0].myPlay
            val myMediaSourceToda = chamarMyplayerHyb[0].myMediaSource
            if (context.toString().contains("ChatPublicoMqtt") || context.toString()
                    .contains("ChatPublicoMqtt")
            ) {
                exoplayUser = ExoplayInstance.myExoplay
            } else {
                exoplayUser = (context as PrinciapalActivityInicio?)!!.myExoplayPrinc
            }
            val myplayerToda = exoplayUser!!
            myplayerToda.setUseController(true)
            // Video gets a 500 px tall view with controls hiding after 3 s. Audio below uses 300
            // px and 100 s.
            myplayerToda.layoutParams.height = 500

            myplayerToda.controllerShowTimeoutMs = 3000
            // The view is bound to the new player before the media is set, so the first frame
            // renders into it.
            myplayerToda.player = Variaveis.usPlayer as Player?
            Variaveis.usPlayer!!.playWhenReady = true
            // Passing true resets the position, so playback starts at the beginning of the new
            // file.
            Variaveis.usPlayer!!.setMediaSource(myMediaSourceToda!!, true)
            Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_ALL

            // playWhenReady is set before prepare(), so playback begins as soon as buffering
            // allows. REPEAT_MODE_ALL makes it loop.
            Variaveis.usPlayer!!.prepare()


            Variaveis.fecharvideoaudio = false


            // MINI_KIND asks for a small thumbnail. It is stored through getImageUri so each
            // target gets a URI string rather than a bitmap.
            val thumb =
                ThumbnailUtils.createVideoThumbnail(selectedPath!!, MediaStore.Video.Thumbnails.MINI_KIND)







            if (context.toString().contains("ChatPublicoMqtt")) {
                (context as ChatPublicoMqtt?)!!.pegarValor = 1
                (context as ChatPublicoMqtt?)!!.pegartumbnail1 = getImageUri(thumb!!).toString()
                // The video and audio paths live in ChatPublicoMqtt's companion, while pegarValor
                // and the thumbnail are set on the activity instance.
                ChatPublicoMqtt.pegarVideo1 = selectedPath
                // Only one kind of attachment is kept at a time, so picking a video clears any
                // audio chosen before.
                ChatPublicoMqtt.pegaraudio1 = null
            } else if (context.toString().contains("ChatPublicoMqtt")) {
                (context as ChatPublicoMqtt?)!!.pegarValor = 1
                (context as ChatPublicoMqtt?)!!.pegartumbnail1 = getImageUri(thumb!!).toString()
                ChatPublicoMqtt.pegarVideo1 = selectedPath
                ChatPublicoMqtt.pegaraudio1 = null
            } else if (currentFragment?.tag!!.contains("mychatpri") ) {
                val currentchatPri = currentFragment as PrivadoChatFrameLayout?
                currentchatPri!!.pegarValor = 1
                currentchatPri.pegartumbnail1 = getImageUri(thumb!!).toString()
                currentchatPri.pegarVideo1 = selectedPath
                currentchatPri.pegaraudio1 = null
            } else if (currentFragment!!.tag!!.contains("postesver") || currentFragment.tag!!.contains(
                    "comentarios"
                )
            ) {
                val currentComent = (context as FragmentActivity).supportFragmentManager
                    .findFragmentById(R.id.comentariosfFragment)
                val curentComt = currentComent as ChatParaComentarios?

                curentComt!!.pegarValor = 1
                curentComt.pegartumbnail1 = getImageUri(thumb!!).toString()
                curentComt.pegarVideo1 = selectedPath
                curentComt.pegaraudio1 = null


            } else if (currentFragment.tag!!.toString() == "postes") {
                val currentPosts = currentFragment as StatusPosts?
                currentPosts!!.pegarValor = 1
                // Posts receive the thumbnail through uploadFile2 instead of a thumbnail field,
                // and clear audio with an empty string rather than null.
                currentPosts.uploadFile2(getImageUri(thumb!!).toString())
                currentPosts.myvideoEnviar = selectedPath
                currentPosts.myaudiosEnviar = ""

            }
        } else if (requestCode == SELECT_AUDIO) {
            if (data == null) {

                return
            }

            if (Variaveis.usPlayer != null && Variaveis.usPlayer!!.isPlaying) {
                Variaveis.usPlayer!!.stop()

            }
            val selectedVideoUri = data.data
            // The path is resolved with the root view's context here, while the other branches use
            // myContext.
            selectedPath = RealPathUtil.getRealPath(
                root1!!.context, selectedVideoUri!!
            )
            fecharEssa = false

            val exoplayUser: PlayerView?
            if (context.toString().contains("ChatPublicoMqtt") || context.toString()
                    .contains("ChatPublicoMqtt")
            ) {
                exoplayUser = ExoplayInstance.myExoplay
            } else {
                exoplayUser = (context as PrinciapalActivityInicio?)!!.myExoplayPrinc
            }
            val params = exoplayUser!!.layoutParams
            params.height = 300

            if (context.toString().contains("ChatPublicoMqtt") || context.toString()
                    .contains("ChatPublicoMqtt")
            ) {
                ExoplayInstance.exoplay!!.visibility = View.VISIBLE
            } else {
                (context as PrinciapalActivityInicio?)!!.exoplayPrinc!!.visibility = View.VISIBLE
            }
            exoplayUser.setUseController(true)
            // 100000 ms keeps the controls on screen for 100 s, against 3 s for video.
            exoplayUser.controllerShowTimeoutMs = 100000
            val uri = Uri.fromFile(File(selectedPath.toString())) //iniciar exo
            val myhybexo = MyExoplayer()
            val chamarMyplayerHyb = myhybexo.iniciarExoplayer(this@MenuChat.myContext!!, uri.toString())
            Variaveis.usPlayer = chamarMyplayerHyb[0].myPlay
            val myMediaSourceToda = chamarMyplayerHyb[0].myMediaSource
            exoplayUser.player = Variaveis.usPlayer as Player?

            Variaveis.usPlayer!!.playWhenReady = true
            Variaveis.usPlayer!!.setMediaSource(myMediaSourceToda!!, true)
            Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_ALL
            Variaveis.usPlayer!!.prepare()


            Variaveis.fecharvideoaudio = false


            if (context.toString().contains("ChatPublicoMqtt")) {
                (context as ChatPublicoMqtt?)!!.pegarValor = 3
                (context as ChatPublicoMqtt?)!!.pegartumbnail1 = null
                ChatPublicoMqtt.pegarVideo1 = null
                ChatPublicoMqtt.pegaraudio1 = selectedPath
            } else if (context.toString().contains("ChatPublicoMqtt")) {
                (context as ChatPublicoMqtt?)!!.pegarValor = 3
                (context as ChatPublicoMqtt?)!!.pegartumbnail1 = null
                ChatPublicoMqtt.pegarVideo1 = null
                ChatPublicoMqtt.pegaraudio1 = selectedPath
            } else if (currentFragment?.tag!!.contains("mychatpri") ) {
                val currentchatPri = currentFragment as PrivadoChatFrameLayout?
                currentchatPri!!.pegarValor = 3
                currentchatPri.pegartumbnail1 = null
                currentchatPri.pegarVideo1 = null
                currentchatPri.pegaraudio1 = selectedPath
            }
            else if (currentFragment!!.tag!!.contains("postesver") || currentFragment.tag!!.contains(
                    "comentarios"
                )
            ) {
                var currentComent = (context as FragmentActivity).supportFragmentManager
                    .findFragmentById(R.id.comentariosfFragment)
                var curentComt = currentComent as ChatParaComentarios?
                curentComt!!.pegarValor = 3
                curentComt!!.pegartumbnail1 = null
                curentComt!!.pegarVideo1 = null
                curentComt!!.pegaraudio1 = selectedPath

            } else if (currentFragment.tag!!.toString() == "postes") {
                val currentPosts = currentFragment as StatusPosts?
                currentPosts!!.pegarValor = 3
                // Posts clear the thumbnail and video with empty strings, where the other targets
                // use null.
                currentPosts.pegartumbnail1 = ""
                currentPosts.myvideoEnviar = ""
                currentPosts.myaudiosEnviar = selectedPath

            }


        }

    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
          /**
           * The section number goes into the arguments Bundle, which the framework restores when
           * the fragment is recreated, unlike constructor parameters.
           */
          @JvmStatic
        fun newInstance(sectionNumber: Int): MenuChat {
            val fragment = MenuChat()
            val args = Bundle()
            args.putInt("section_number", sectionNumber)
            fragment.arguments = args
            return fragment
        }
    }
}
