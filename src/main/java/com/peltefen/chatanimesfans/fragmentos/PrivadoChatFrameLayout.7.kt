package com.peltefen.chatanimesfans.fragmentos

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.Fragment
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.salvos.CoresFundoMensagem
import com.peltefen.chatanimesfans.salvos.Fontes
import com.peltefen.chatanimesfans.salvos.Letras
import io.github.rockerhieu.emojicon.EmojiconEditText
import io.github.rockerhieu.emojicon.EmojiconGridFragment
import io.github.rockerhieu.emojicon.EmojiconsFragment
import io.github.rockerhieu.emojicon.emoji.Emojicon
import java.io.File
import java.io.FileOutputStream
import java.util.Arrays
import java.util.Date
import kotlin.text.contains

class PrivadoChatFrameLayout : Fragment() {
    internal var mensagemEdit: EditText? = null

    private var mCurrentInputContentInfo: InputContentInfoCompat? = null
    private var exitText: EmojiconEditText? = null
    private var paraEditText: LinearLayout? = null
    internal var myContext: Context? = null
    private var typeface: Typeface? = null
    private var fontes: Fontes? = null
    private var letras: Letras? = null
    private var bitmap: Bitmap? = null

    /**
     * Builds the message input field. A null or empty type list means the keyboard is offered no
     * content types. A non-empty list is cloned, so later changes to the caller's array do not
     * affect what is advertised.
     */
    private fun createEditTextWithContentMimeTypes(contentMimeTypes: Array<String>?): EmojiconEditText {
        val mimeTypes: Array<String>
        val mimeTypesView: CharSequence
        if (contentMimeTypes == null || contentMimeTypes.isEmpty()) {
            mimeTypesView = "MIME: []"
            mimeTypes = arrayOf()
        } else {
            mimeTypesView = "MIME: " + Arrays.toString(contentMimeTypes)
            mimeTypes = contentMimeTypes.clone()
        }
        // Advertises the accepted MIME types to the keyboard and routes committed content to onCommitContent
        exitText = object : EmojiconEditText(myContext!!) {
            override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection? {
                val inputConnection = super.onCreateInputConnection(editorInfo)
                EditorInfoCompat.setContentMimeTypes(editorInfo, mimeTypes)
                val callback = InputConnectionCompat.OnCommitContentListener { inputContentInfo, flags, opts ->
                    this@PrivadoChatFrameLayout.onCommitContent(inputContentInfo, flags, opts, mimeTypes)
                }
                // When the base editor gives no connection, null is returned and no commit-content
                // handling is installed.
                return if (inputConnection != null) InputConnectionCompat.createWrapper(inputConnection, editorInfo, callback) else null
            }
        }

        val onEmojiconClickedListener = EmojiconGridFragment.OnEmojiconClickedListener { emoji ->

            Log.e("VACAS","OKA1")


        }

        val onEmojiconBackspaceClickedListener = EmojiconsFragment.OnEmojiconBackspaceClickedListener { v -> Log.e("VACAS","OKA2") }

        exitText!!.hint = Html.fromHtml("<"+fontes!!.dadosUsuario.get("fonte").toString()+"><font color='" +fontes!!.dadosUsuario.get("cor")  +"'>" + myContext!!.getString(
            R.string.digitar) + "</font></"+fontes!!.dadosUsuario.get("fonte").toString()+">")
        exitText!!.setBackgroundResource(R.drawable.background_tab_texto2)

        // The font path picks the base text size: 40 and 30 for the two listed fonts, 18 for every
        // other font.
        if (letras!!.dadosUsuario.get("letras") == "font/brasileirinha.ttf") {
            exitText!!.textSize = 40.0f
        } else if (letras!!.dadosUsuario.get("letras") == "font/beach.ttf") {
            exitText!!.textSize = 30.0f
        } else {
            exitText!!.textSize = 18.0f
        }
        val coresMensage : String

        val coresMensa = CoresFundoMensagem(myContext!!)
        // Falls back to white when no message background colour has been saved.
        if (coresMensa.dadosUsuario.get("coresmensagem") == null) {
            coresMensage = "#FFFFFF"
        } else {
            coresMensage = coresMensa.dadosUsuario.get("coresmensagem")!!
        }

        paraEditText = requireView().findViewById(R.id.paraEditText)
        paraEditText!!.setBackgroundColor(Color.parseColor(coresMensage))

        exitText!!.emojiconSize = 60
        exitText!!.setLineSpacing(0f, 1.0f)
        exitText!!.setPadding(5, 15, 5, 15)
        exitText!!.isSingleLine = false

        typeface = Typeface.createFromAsset(myContext!!.assets, letras!!.dadosUsuario.get("letras")!!)
        exitText!!.setTypeface(typeface)
        exitText!!.setTextColor(Color.BLACK)

        exitText!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (exitText!!.text!!.contains("content://")) {
                    val contentResolver: ContentResolver = myContext!!.contentResolver
                    val uri = Uri.parse(exitText!!.text.toString())
                    val bitmap2 = BitmapFactory.decodeStream(contentResolver.openInputStream(uri))
                    val resizedBitmap = getResizedBitmap(bitmap2!!, 1000)
                    val myUri = getImageUri(resizedBitmap)
                    mostrarImagensShare(myUri.toString())
                    exitText!!.setText("")
                }

                // The longest run is tested first because "#####" also contains "####", "###" and
                // "##". Reversing the order would always pick the smallest size.
                if (exitText!!.text.toString().contains("#####")) {
                    exitText!!.setLineSpacing(0f, 2.0f)
                    exitText!!.emojiconSize = 120
                } else if (exitText!!.text.toString().contains("####")) {
                    exitText!!.setLineSpacing(0f, 2.0f)
                    exitText!!.emojiconSize = 100
                } else if (exitText!!.text.toString().contains("###")) {
                    exitText!!.setLineSpacing(0f, 2.0f)
                    exitText!!.emojiconSize = 80
                } else if (exitText!!.text.toString().contains("##")) {
                    exitText!!.setLineSpacing(0f, 2.0f)
                    exitText!!.emojiconSize = 70
                } else {
                    exitText!!.emojiconSize = 50
                    exitText!!.setLineSpacing(0f, 1.0f)
                }

                // As with the "#" runs, the longest "@" run comes first so that its larger text
                // size wins.
                if (exitText!!.text.toString().contains("@@@@@")) {
                    exitText!!.textSize = 42f
                } else if (exitText!!.text.toString().contains("@@@@")) {
                    exitText!!.textSize = 37.0f
                } else if (exitText!!.text.toString().contains("@@@")) {
                    exitText!!.textSize = 32.0f
                } else if (exitText!!.text.toString().contains("@@")) {
                    exitText!!.textSize = 22.0f
                } else {
                    exitText!!.textSize = 18.0f
                }

                // Copies the text into mensagemEdit on every change, including the clear after an
                // image is shared.
                mensagemEdit!!.setText(exitText!!.text.toString())

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        return exitText!!
    }

    /**
     * Makes the longer side equal to maxSize and keeps the aspect ratio. For example, 4000x3000
     * with 1000 gives ratio 1.333 and a result of 1000x750. A square image takes the else branch
     * and becomes 1000x1000. Smaller images are scaled up.
     */
    fun getResizedBitmap(image: Bitmap, maxSize: Int): Bitmap {
        var width = image.width
        var height = image.height

        val bitmapRatio = width.toFloat() / height.toFloat()
        if (bitmapRatio > 1) {
            width = maxSize
            height = (width / bitmapRatio).toInt()
        } else {
            height = maxSize
            width = (height * bitmapRatio).toInt()
        }
        return Bitmap.createScaledBitmap(image, width, height, true)

    }

    fun getImageUri(inImage: Bitmap): Uri {

        val tmpDir = File("/sdcard/Download/")
        if (!tmpDir.exists()) {
            tmpDir.mkdir()
        }

        val date = Date()

        // timestamp used as the file name
        val n = date.time
        // The current time in epoch milliseconds becomes the file name, so saves in different
        // milliseconds get distinct files.
        val bmpFile = File("/sdcard/Download/$n.jpg")


        try {
            val fOut = FileOutputStream(bmpFile)
            inImage.compress(Bitmap.CompressFormat.JPEG, 50, fOut)
            fOut.flush()
            fOut.close()
        } catch (ignored: Exception) {
        }

        // The URI is parsed from a bare file path, so it carries no scheme.
        return Uri.parse(bmpFile.toString())

    }


    /**
     * Releases the permission held for the previous content before handling new content. The
     * reference is cleared in finally, so a failed release still drops it.
     */
    internal fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?, contentMimeTypes: Array<String>): Boolean {
        try {
            if (mCurrentInputContentInfo != null) {
                mCurrentInputContentInfo!!.releasePermission()
            }
        } catch (e: Exception) {

        } finally {
            mCurrentInputContentInfo = null
        }
        var supported = false
        for (mimeType in contentMimeTypes) {
            if (inputContentInfo.description.hasMimeType(mimeType)) {
                supported = true
                break
            }
        }
        // Returning false tells the keyboard the content was not accepted because none of the
        // advertised types match.
        if (!supported) {
            return false
        }
        return onCommitContentInternal(inputContentInfo, flags)
    }
}
