package com.peltefen.chatanimesfans.otakuprincipalchat.base.activities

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
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.databinding.ChatPublicomqttBinding
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.CoresFundoMensagem
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Fontes
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Letras
import io.github.rockerhieu.emojicon.EmojiconEditText
import io.github.rockerhieu.emojicon.EmojiconGridFragment
import io.github.rockerhieu.emojicon.EmojiconsFragment
import java.io.File
import java.io.FileOutputStream
import java.util.Date

class ParaComentarios(private val context: Context) {

    private lateinit var binding: ChatPublicomqttBinding

    private var compart: LinearLayout? = null
    private var CompartImagem: ImageView? = null
    private var mensagemEdit: EditText? = null

    private lateinit var paraEditText: LinearLayout

    /**
     * Address of the last previewed image whose text does not contain "http", set only by
     * mostrarImagensShare.
     */
    private var pegarImagem1: String? = null

    /**
     * Address of the last previewed image whose text contains "http", set only by
     * mostrarImagensShare.
     */
    private var imagemEnviar: String? = null

    /**
     * Kept after a link commit so that its read permission can be released when the next commit
     * arrives.
     */
    private var mCurrentInputContentInfo: InputContentInfoCompat? = null
    private var mCurrentFlags = 0

    private var typeface: Typeface? = null

    internal var letras: Letras? = null

    private var fontes: Fontes? = null

    companion object{
        /**
         * Shared across instances: createEditTextWithContentMimeTypes assigns it, and the commit
         * and watcher code read and clear it through !!, so it must be built first.
         */
        @JvmField
        var exitText: EmojiconEditText? = null

    }

    /**
     * Scales so the longer side equals maxSize and keeps the ratio. For example, 2000x1000 gives
     * ratio 2, so 1000x500, and 800x1600 gives ratio 0.5, so 500x1000. A square takes the else
     * branch and becomes maxSize by maxSize, and smaller images are enlarged.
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

    /**
     * Saves the bitmap as a JPEG at quality 50, named by the current time in milliseconds, and
     * returns a Uri parsed from the plain file path, so the Uri has no scheme.
     */
    fun getImageUri(inImage: Bitmap): Uri {
            val imageF = File("/sdcard/Download/")
                    if (!imageF.exists()) {
                // mkdir creates only the last folder level, not any missing parents.
                imageF.mkdir()
            }
            val file = File("/sdcard/Download/${Date().time}.jpg")
        // Write errors are passed on to the caller, so no Uri is returned when nothing was written.
        try {
            val ostream = FileOutputStream(file)
            inImage.compress(Bitmap.CompressFormat.JPEG, 50, ostream)
            ostream.flush()
            ostream.close()
        } catch (e: Exception) {
            throw e
        }
        return Uri.parse(file.toString())
    }

    //PARA CAPTURAR GIFS, PNGS, ETC. DIGITADOS DIRETAMENTE DO TECLADO VIRTUAL
    internal fun onCommitContent(
        inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?,
        contentMimeTypes: Array<String>
    ): Boolean {

        // Any permission held from the previous commit is released first. Release errors are
        // ignored, and finally clears the field either way.
        try {
            if (mCurrentInputContentInfo != null) {
                mCurrentInputContentInfo!!.releasePermission()
            }
        } catch (e : Exception) {
        } finally {
            mCurrentInputContentInfo = null
        }

        var supported = false
        // A commit is accepted if its description matches any accepted type, so an empty array
        // rejects every commit.
        for (mimeType in contentMimeTypes) {
            if (inputContentInfo.description.hasMimeType(mimeType)) {
                supported = true
                break
            }
        }
        return if (supported) {
            onCommitContentInternal(inputContentInfo, flags)
        } else false
    }

    private fun onCommitContentInternal(
        inputContentInfo: InputContentInfoCompat,
        flags: Int
    ): Boolean {
        // Read permission is requested only when the keyboard grants it in the flags. If the
        // request fails, false tells the keyboard the content was not taken.
        if ((flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                return false
            }
        }
        // A missing link becomes the text "null", which selects the local-content branch below.
        val linkUri = inputContentInfo.linkUri?.toString() ?: "null"

        // Without a link, the content is decoded, resized and saved to a file before it is
        // previewed. This branch returns false even when the preview was shown.
        if (linkUri == "null") {
            if (inputContentInfo.contentUri != null) {
                try {

                val bitmap = BitmapFactory.decodeStream(
                    context.contentResolver.openInputStream(
                        inputContentInfo.contentUri
                    )
                )

                // A stream that decodes to null makes !! throw, and the empty catch then skips the
                // preview.
                var imageUri = getImageUri(getResizedBitmap(bitmap!!, 1000))

                mostrarImagensShare(imageUri.toString())
                } catch (e: Exception) {
                }
            }
            return false
        } else {
            // With a link, the remote address is previewed directly and both text fields are
            // cleared. The info and flags are kept so that the next commit releases this
            // permission.
            try {
                mostrarImagensShare(linkUri.toString())
            } catch (e: Exception) {
            }
            mensagemEdit?.setText("")
            exitText!!.setText("")
            mCurrentInputContentInfo = inputContentInfo
            mCurrentFlags = flags
            return true
        }
    }

     /**
      * Builds the comment field. Commits are checked against a copy of the types, and null or
      * empty input gives an empty copy, so every keyboard commit is then rejected.
      */
     private fun createEditTextWithContentMimeTypes(mimeTypes: Array<String>?): EmojiconEditText? {
        val copyTypes: Array<String>
        if (mimeTypes == null || mimeTypes.isEmpty()) {
            "MIME: []"
            copyTypes = arrayOf()
        } else {
            "MIME: " + mimeTypes.contentToString()
            copyTypes = mimeTypes.copyOf()
        }
        //CAMPO QUE ACEITA GIFS E IMAGENS ENVIADOS PELO TECLADO
        exitText = object : EmojiconEditText(context) {
            override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection? {
                // If the base class gives no connection, null is returned and the field receives
                // no keyboard commits.
                val inputConnection = super.onCreateInputConnection(editorInfo) ?: return null
                // Declaring the types in editorInfo tells the keyboard which content it may send,
                // and the wrapper passes each commit to onCommitContent.
                EditorInfoCompat.setContentMimeTypes(editorInfo, copyTypes)
                return InputConnectionCompat.createWrapper(inputConnection, editorInfo) { inputContentInfo, flags, opts ->
                    this@ParaComentarios.onCommitContent(inputContentInfo, flags, opts, copyTypes)
                }
            }
        }
        val emojiconClickedListener = EmojiconGridFragment.OnEmojiconClickedListener { Log.e("VACAS", "OKA1") }
        val emojiconBackspaceClickedListener = EmojiconsFragment.OnEmojiconBackspaceClickedListener { Log.e("VACAS", "OKA2") }

        // The hint is HTML wrapped in a tag named by the saved font value and coloured by the
        // saved colour, so fontes must be set before this call.
        exitText!!.hint = Html.fromHtml(
            "<${fontes!!.dadosUsuario["fonte"]}><font color='${fontes!!.dadosUsuario["cor"]}'>${context.getString(
                R.string.digitar
            )}</font></${fontes!!.dadosUsuario["fonte"]}>"
        )

        exitText!!.setBackgroundResource(R.drawable.branco)

        // The starting text size follows the saved font file. The first text change replaces it
        // with a size from the @ rules below.
        if (letras!!.dadosUsuario["letras"] == "font/brasileirinha.ttf") {
            exitText!!.textSize = 40F
        } else if (letras!!.dadosUsuario["letras"] == "font/beach.ttf") {
            exitText!!.textSize = 30F
        } else {
            exitText!!.textSize = 18F
        }

        val cores = CoresFundoMensagem(context)

        var coresTemas:String?= null

        if (cores.dadosUsuario["coresmensagem"]  != null){
            coresTemas = cores.dadosUsuario["coresmensagem"]
        }

        paraEditText = binding.paraEditText
        exitText!!.setEmojiconSize(60)
        exitText!!.setLineSpacing(0f, 1.0f) //PARA DAR ESPAÇO ENTRE LINHAS NIVEL EMOJIS
        exitText!!.setPadding(25, 15, 25, 15)
        exitText!!.isSingleLine = false

        typeface = Typeface.createFromAsset(context.getAssets(), letras!!.dadosUsuario["letras"])
        exitText!!.setTypeface(typeface)
        exitText!!.setTextColor(Color.BLACK)

         exitText!!.addTextChangedListener(object : TextWatcher {
             override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

             override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                 // The whole text is parsed as one Uri, so this works only when the field holds
                 // nothing but the address. Decode errors leave the text in place.
                 if (exitText!!.text!!.contains("content://")){

                     try {
                         //EXEMPLO: content://com.android.providers.media.documents/document/image%3A68949
                         val mediaPath: Uri = Uri.parse(exitText!!.text.toString())
                         val bitmap = BitmapFactory.decodeStream(context.contentResolver.openInputStream(mediaPath))

                         var imageUri = getImageUri(getResizedBitmap(bitmap!!, 1000))

                         mostrarImagensShare(imageUri.toString())
                         // Clearing the text runs this watcher again with an empty field, which
                         // resets the sizes to their defaults.
                         exitText!!.setText("")

                     }catch (e:Exception){
                         //VERIFICAR ERRO AQUI
                     }
                 }

                 // Longer markers are tested first because "#####" also contains "##". For
                 // example, "a###b" gives spacing 2.0 and emoji size 80, and text with no marker
                 // gives size 50 at spacing 1.0.
                 if (exitText!!.text.toString().contains("#####")) {
                     exitText!!.setLineSpacing(0f, 2.0f)
                     exitText!!.setEmojiconSize(120)
                 } else if (exitText!!.text.toString().contains("####")) {
                     exitText!!.setLineSpacing(0f, 2.0f)
                     exitText!!.setEmojiconSize(100)
                 } else if (exitText!!.text.toString().contains("###")) {
                     exitText!!.setLineSpacing(0f, 2.0f)
                     exitText!!.setEmojiconSize(80)
                 } else if (exitText!!.text.toString().contains("##")) {
                     exitText!!.setLineSpacing(0f, 2.0f)
                     exitText!!.setEmojiconSize(70)
                 } else {
                     exitText!!.setEmojiconSize(50)
                     exitText!!.setLineSpacing(0f, 1.0f)
                 }

                 // Works the same way for @ markers and sets the text size: "@@x" gives 22, and
                 // text without a marker gives 18.
                 if (exitText!!.text.toString().contains("@@@@@")) {
                     exitText!!.textSize = 42F
                 } else if (exitText!!.text.toString().contains("@@@@")) {
                     exitText!!.textSize = 37F
                 } else if (exitText!!.text.toString().contains("@@@")) {
                     exitText!!.textSize = 32F
                 } else if (exitText!!.text.toString().contains("@@")) {
                     exitText!!.textSize = 22F
                 } else {
                     exitText!!.textSize = 18F
                 }

                 // The typed text is copied into mensagemEdit when that field exists.
                 mensagemEdit?.setText(exitText!!.text.toString())
             }

             override fun afterTextChanged(s: Editable) {}
         })

        return exitText
    }

    /**
     * Puts the ImagensGifs fragment into popUpPanel. The context must be a FragmentActivity;
     * otherwise the cast throws and the error is ignored.
     */
    private fun setEmojiconFragment(useSystemDefault: Boolean) {
        try {

            (context as FragmentActivity).supportFragmentManager
                .beginTransaction()
                .replace(R.id.popUpPanel, ImagensGifs.newInstance(1))
                .commit()

        }catch (e:Exception){

        }
    }

    /**
     * Shows an image in the preview and records its address. The preview view is fetched once and
     * reused, and a null address returns after that fetch without changes.
     */
    fun mostrarImagensShare(imagerEmojis_e_Gifs:String?){

        Log.e("VERIFICAR",imagerEmojis_e_Gifs.toString())

        if (CompartImagem == null){
            CompartImagem = binding.imagemcompart
        }
        if (imagerEmojis_e_Gifs == null){
            return
        }

        Log.e("CHAMARF","CHAMOU2")

        // Glide keeps the source data in its disk cache, uses the memory cache, and decodes to
        // ARGB_8888.
        Glide.with(context).load(imagerEmojis_e_Gifs)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .skipMemoryCache(false)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .into(CompartImagem!!)

        // The container is shown only if compart is set, while the image view is always made
        // visible.
        compart?.visibility = View.VISIBLE
        CompartImagem!!.visibility = View.VISIBLE

        // The match checks for "http" anywhere in the text, so remote links go to imagemEnviar and
        // saved file paths go to pegarImagem1.
        if (imagerEmojis_e_Gifs.contains("http")){
            imagemEnviar = imagerEmojis_e_Gifs
        }else{
            pegarImagem1 = imagerEmojis_e_Gifs
        }

    }


}
