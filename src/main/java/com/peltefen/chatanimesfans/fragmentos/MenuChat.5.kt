package com.peltefen.chatanimesfans.fragmentos

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.mqtt.ChatPublicoMqtt
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File
import java.io.FileOutputStream
import java.util.Date

// Chat menu fragment: media picking actions (photos, audio and video), the bitmap
// resizing helper and the helper that saves a bitmap to a file and returns its URI.
class MenuChat : Fragment() {

    private var myContext: Context? = null
    private var root1: View? = null
    private lateinit var someActivityResultLauncher: ActivityResultLauncher<Intent>
    val REQUEST_GALLERY_IMAGE = 0
    private var mVideos = false
    private var mAudios = false
    private var SELECT_AUDIO = 0
    private var SELECT_VIDEO = 0


    private fun onLikeClick(view: View) {
        //seleciona o som
        var mUp = MediaPlayer.create(myContext!!, R.raw.like)
        mUp!!.start()

        //fecha o final
        mUp!!.setOnCompletionListener {
            // The player is released only after the sound finishes playing.
            mUp!!.release()
            mUp = null
        }

        // The video picker opens right away, without waiting for the like sound to end.
        myvideos()
    }




    fun myFotos() {
        //abrir a galeria de fotos para recortar
        Log.e("REDUZIR", myContext!!.toString())
        val i =  CropImage.activity()
            .setInitialCropWindowPaddingRatio(0f)
            .setGuidelines(CropImageView.Guidelines.ON)
        // The crop is started from the host activity, so its result is delivered to that activity,
        // not to this fragment.
        i!!.start(myContext as Activity)
     }

    fun myFotos2(){
        val intent = Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        Variaveis.setMyRequestCode(REQUEST_GALLERY_IMAGE)
        someActivityResultLauncher.launch(intent) }

    //escolher audios
    fun myaudios() {
        mAudios = true
        // Default toString includes the class name, so this checks whether the host is
        // ChatPublicoMqtt.
        if(getContext().toString().contains("ChatPublicoMqtt")){
            (context as ChatPublicoMqtt).setPegarValor(3)
            val i =    Intent()
            i!!.type = "audio/*"
            i!!.action = Intent.ACTION_GET_CONTENT;
            // The request code is stored before every launch because all picks share one launcher.
            // Audio passes 3 to setPegarValor and video passes 1.
            Variaveis.setMyRequestCode(SELECT_AUDIO)
            someActivityResultLauncher.launch(i)
        }else if(getContext().toString().contains("ChatPublicoMqtt")){
            (context as ChatPublicoMqtt).setPegarValor(3)
            val i =  Intent()
            i!!.type = "audio/*"
            i!!.action = Intent.ACTION_GET_CONTENT;
            Variaveis.setMyRequestCode(SELECT_AUDIO)
            someActivityResultLauncher.launch(i)

        } else {
            //testar essa parte
            // the tag of the fragment in mqttchatFragment tells which screen receives the picked audio
            val lastTag = (context as FragmentActivity).supportFragmentManager.findFragmentById(R.id.mqttchatFragment)!!.tag!!
            // Only the first matching tag is acted on. If no tag matches, no screen is told the
            // pick type, but the picker still opens.
            if(lastTag!!.contains("mychatpri")){
                ((context as FragmentActivity).supportFragmentManager.findFragmentById(R.id.mqttchatFragment) as  PrivadoChatFrameLayout).setPegarValor(3)
            } else if(lastTag!!.contains("postesver") || lastTag.contains("comentarios")){
                val fragmentManager =  (context as FragmentActivity).supportFragmentManager
                (fragmentManager.findFragmentById(R.id.comentariosfFragment) as ChatParaComentarios).setPegarValor(3)
            } else if(lastTag.toString() == "postes"){
                ((context as FragmentActivity).supportFragmentManager.findFragmentById(R.id.mqttchatFragment) as StatusPosts).setPegarValor(3)
            }


            val i =  Intent()
            i!!.type = "audio/*"
            i!!.action = Intent.ACTION_GET_CONTENT;
            Variaveis.setMyRequestCode(SELECT_AUDIO)
            someActivityResultLauncher.launch(i)

        }

    }

    //escolher vídeos
    fun myvideos() {
        mVideos = true
        if(getContext().toString().contains("ChatPublicoMqtt")){
            (context as ChatPublicoMqtt).setPegarValor(1)
            val VIDEO_TYPE = "video/*"
            val intent =  Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
            intent.type = VIDEO_TYPE
            Variaveis.setMyRequestCode(SELECT_VIDEO)
            // The chooser lets the user pick which app supplies the video.
            someActivityResultLauncher.launch(
                Intent.createChooser(
                    intent,
                    "Select a Video "
                )
            )
        }else if(getContext().toString().contains("ChatPublicoMqtt")){
            (context as ChatPublicoMqtt).setPegarValor(1)
            val VIDEO_TYPE = "video/*"
            val intent =  Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
            intent.type = VIDEO_TYPE
            Variaveis.setMyRequestCode(SELECT_VIDEO)
            someActivityResultLauncher.launch(
                Intent.createChooser(
                    intent,
                    "Select a Video "
                )
            )
        } else {
            //testar essa parte
            // the tag of the fragment in mqttchatFragment tells which screen receives the picked video
            val lastTag = (context as FragmentActivity).supportFragmentManager.findFragmentById(R.id.mqttchatFragment)!!.tag!!
            if(lastTag!!.contains("mychatpri")){
                ((context as FragmentActivity).supportFragmentManager.findFragmentById(R.id.mqttchatFragment) as PrivadoChatFrameLayout).setPegarValor(1)
            } else if(lastTag.contains("postesver") || lastTag.contains("comentarios")){
                val fragmentManager = (context as FragmentActivity).supportFragmentManager.findFragmentById(R.id.comentariosfFragment)
                (fragmentManager as ChatParaComentarios).setPegarValor(1)
            } else if(lastTag.toString() == "postes"){
                ((context as FragmentActivity).supportFragmentManager.findFragmentById(R.id.mqttchatFragment) as StatusPosts).setPegarValor(1)
            }


            val VIDEO_TYPE = "video/*"
            val intent =  Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
            intent.type = VIDEO_TYPE
            Variaveis.setMyRequestCode(SELECT_VIDEO)
            someActivityResultLauncher.launch(
                Intent.createChooser(
                    intent,
                    "Select a Video "
                )
            )
        }
    }




    // scales the image so its longer side is maxSize, keeping the aspect ratio
    fun getResizedBitmap( image:Bitmap, maxSize:Int ):Bitmap {
        var width = image.width
        var height = image.height

        var bitmapRatio = width.toFloat() / height.toFloat()
        // Example with maxSize 500: 1200x800 gives ratio 1.5, so 500x333; 800x1200 gives ratio
        // 0.667, so 333x500. A square image (ratio 1) goes to the else branch and becomes 500x500.
        if (bitmapRatio > 1) {
            width = maxSize
            height = (width / bitmapRatio).toInt()
        } else {
            height = maxSize
            width = (height * bitmapRatio).toInt()
        }

        // Images smaller than maxSize are scaled up as well, and filtering is on for a smoother
        // result.
        return Bitmap.createScaledBitmap( image, width, height, true)
    }


    fun getImageUri(inImage: Bitmap): Uri? {
        val dir = File("/sdcard/Download/")
        if (!dir.exists()) {
            dir.mkdir()
        }
        var dest =
            File("/sdcard/Download/" + Date().time + ".jpg")
        try {
            val fout = FileOutputStream(dest)
            // JPEG quality 50 of 100 keeps files small at the cost of detail.
            inImage.compress(Bitmap.CompressFormat.JPEG, 50, fout)
            fout.flush()
            fout.close()
        } catch (e: Exception) {
        }
        // The URI holds the plain file path with no file: scheme.
        return Uri.parse(dest.toString())
    }




   override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
       // The view is inflated only once per fragment instance; later calls return the same cached
       // root, so any state it holds survives.
       if(root1 != null) return root1
       root1 = inflater.inflate(R.layout.menuchat, container,false)
       return root1
   }

}
