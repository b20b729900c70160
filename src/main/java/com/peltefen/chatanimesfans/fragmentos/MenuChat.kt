package com.peltefen.chatanimesfans.fragmentos

import android.Manifest
import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.salvos.Fontes
import java.io.IOException

class MenuChat : Fragment() {

    private val MY_PERMISSIONS_REQUEST = 1
    private var SELECT_AUDIO = 4
    private var SELECT_VIDEO = 3
    /**
     * Registered as a property initializer so registration happens before the fragment is created,
     * which the Activity Result API requires. The callback reads the request code stored in
     * Variaveis.myRequestCode before launch and routes the result to onActivityResult under that
     * code.
     */
    var someActivityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            if (Variaveis.myRequestCode == REQUEST_GALLERY_IMAGE) {
                onActivityResult(REQUEST_GALLERY_IMAGE, result.resultCode, result.data)
                // Reset to 0 after dispatch so a later result is not routed under the same code.
                // This runs only on RESULT_OK; other results leave the stored code in place.
                Variaveis.myRequestCode = 0
            } else if (Variaveis.myRequestCode == SELECT_AUDIO) {
                onActivityResult(SELECT_AUDIO, result.resultCode, result.data)
                Variaveis.myRequestCode = 0
            } else if (Variaveis.myRequestCode == SELECT_VIDEO) {
                onActivityResult(SELECT_VIDEO, result.resultCode, result.data)
                Variaveis.myRequestCode = 0
            }
        }
    }

    private var selectedPath: String? = null
    /**
     * Declared after the launcher, but the callback reads it only when a result arrives, long
     * after construction. It shares the value 1 with MY_PERMISSIONS_REQUEST, which is harmless
     * because that code goes only to requestPermissions.
     */
    private val REQUEST_GALLERY_IMAGE = 1
    private var mVideos:Boolean = true
    private var mAudios:Boolean = true

    private var takefotos:ImageView? = null
    private var takefotos2:ImageView? = null
    private var corTexto: LinearLayout? = null
    private var corFundo: LinearLayout? = null
    private var videos2:ImageView? = null
    private var audios:ImageView? = null
    private var emogins:ImageView? = null
    private var giphy:ImageView? = null
    private var tenor:ImageView? = null
    private var progresso:ProgressBar? = null
    private var digitando : Button? = null
    private var fontes: Fontes? = null
    private var gravar : ImageView? = null
    private var root1: View? = null
    private var root2: View? = null
    private var imageapp: ImageView? = null
    private var imagemativar: Button? = null
    private var recyclerView : RecyclerView? = null
    private var radioGroup: RadioGroup? = null
    private var radioGroup2: RadioGroup? = null
    private var escolher: String = "Fotos"
    private var filePath: Uri? = null
    private var fecharEssa = true
    private var myContext: Context? = null
    fun permissaoexternalStorage() {
        val PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // Below API 23 these permissions are granted at install, so runtime checks and requests
        // apply only from M onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (myContext!!.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || myContext!!.checkSelfPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(PERMISSIONS, MY_PERMISSIONS_REQUEST)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // onAttach runs before onCreate, so myContext is already set when the permission check
        // dereferences it.
        permissaoexternalStorage()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        myContext = context
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {

            //-------------------------------pegar imagens--------------------------------------
            REQUEST_GALLERY_IMAGE
            -> if(resultCode == RESULT_OK) {
                selectedPath = data!!.data!!.toString()
                // The image branch passes false as the last argument, while the audio and video
                // branches pass true.
                CriarNotificacoes().cegueava(selectedPath!!,myContext!!,imageapp!!,false)
                imagemativar!!.visibility = View.VISIBLE
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    filePath = data.data
                    try {
                        val imageBitmap = MediaStore.Images.Media.getBitmap(
                            activity!!.contentResolver,
                            filePath
                        )
                        // Scales to the view's current size. Both dimensions must be greater than
                        // zero, so imageapp has to be laid out by the time a result arrives.
                        val resized = Bitmap.createScaledBitmap(
                            imageBitmap,
                            imageapp!!.width,
                            imageapp!!.height,
                            true
                        )
                        imageapp!!.setImageBitmap(resized)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }

            //-----------------------------pegar audios-------------------------------------------------
            SELECT_AUDIO
            -> if(resultCode == RESULT_OK) {
                // The result is dropped without notice when storage is mounted read-only or read
                // permission is missing.
                if (!isExternalStorageReadOnly && ContextCompat.checkSelfPermission(
                        activity!!,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // A result without a URI returns and leaves selectedPath and the views
                    // unchanged.
                    val uri = data!!.data ?: return
                    val cursor =
                        myContext!!.contentResolver.query(uri, null, null, null, null)
                    if (cursor == null) {
                    } else {
                        cursor.moveToFirst()
                        // The images DATA constant is the shared "_data" media column, so the same
                        // lookup also works for audio and video rows.
                        val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                        selectedPath = cursor.getString(idx)
                        cursor.close()
                        // A null path, from a null column value, skips the preview and leaves the
                        // activate button hidden.
                        if (selectedPath != null) {
                            CriarNotificacoes().cegueava(selectedPath!!,myContext!!,imageapp!!,true)
                            imagemativar!!.visibility = View.VISIBLE
                        }
                    }
                }

            }

//----------------------------------------Pegar videos----------------------------------------
            SELECT_VIDEO
            -> if(resultCode == RESULT_OK) {
                if (!isExternalStorageReadOnly && ContextCompat.checkSelfPermission(
                        activity!!,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    val uri = data!!.data ?: return
                    val cursor =
                        myContext!!.contentResolver.query(uri, null, null, null, null)
                    if (cursor == null) {
                    } else {
                        cursor.moveToFirst()
                        val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                        selectedPath = cursor.getString(idx)
                        cursor.close()
                        if (selectedPath != null) {

                            CriarNotificacoes().cegueava(selectedPath!!,myContext!!,imageapp!!,true)
                            imagemativar!!.visibility = View.VISIBLE
                        }
                    }
                }

            }
        }
    }

    /**
     * Re-read on every access, so the value follows the current mount state.
     */
    val isExternalStorageReadOnly: Boolean
        get() {
            val extStorageState = Environment.getExternalStorageState()
            return Environment.MEDIA_MOUNTED_READ_ONLY == extStorageState
        }
    val isExternalStorageAvailable: Boolean
        get() {
            val extStorageState = Environment.getExternalStorageState()
            return Environment.MEDIA_MOUNTED == extStorageState
        }

    companion object {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private const val ARG_SECTION_NUMBER = "section_number"

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        @JvmStatic
        fun newInstance(sectionNumber: Int): MenuChat {
            // Keeping the section number in arguments lets it survive when the system recreates
            // the fragment.
            return MenuChat().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SECTION_NUMBER, sectionNumber)
                }
            }
        }
    }
}
