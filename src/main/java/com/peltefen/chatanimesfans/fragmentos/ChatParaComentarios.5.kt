package com.peltefen.chatanimesfans.fragmentos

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
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.salvos.CoresFundoMensagem
import com.peltefen.chatanimesfans.salvos.Fontes
import com.peltefen.chatanimesfans.salvos.Letras
import io.github.rockerhieu.emojicon.EmojiconEditText
import io.github.rockerhieu.emojicon.EmojiconGridFragment
import io.github.rockerhieu.emojicon.EmojiconsFragment
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.Date

@Suppress("DEPRECATION", "NAME_SHADOWING")
class ChatParaComentarios : Fragment() {

    private var exitText: EmojiconEditText? = null
    private var mensagemEdit: EditText? = null

    private var compart: LinearLayout? = null
    private var compartImagem: ImageView? = null
    private var currentInputContentInfo: InputContentInfoCompat? = null
    private var currentFlags = 0

    private var bitmap: Bitmap? = null
    private var imagemEnviar: String? = null

    private var paraEditText: LinearLayout? = null

    private var typeface: Typeface? = null

    var myContext: Context? = null
    private var fontes: Fontes? = null
    var letras: Letras? = null
    private var booleanFlag: Boolean = false


    private fun createEditTextWithContentMimeTypes(contentMimeTypes: Array<String>?): EmojiconEditText {

        // With null or empty input, no MIME types are offered to the keyboard. Otherwise the array
        // is copied, so later changes to the caller's array do not affect it.
        val numeroMimes = if (contentMimeTypes == null || contentMimeTypes.isEmpty()) {
            "MIME: []"
            arrayOf<String>()
        } else {
            "MIME: " + contentMimeTypes.contentToString()
            contentMimeTypes.copyOf()
        }

        // Campo de texto que aceita imagens enviadas pelo teclado
        exitText = object : EmojiconEditText(myContext!!) {
            // Offers the MIME types to the keyboard and wraps the connection so that images sent
            // from the keyboard reach onCommitContent.
            override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
                val inputConnection = super.onCreateInputConnection(outAttrs) ?: return null
                EditorInfoCompat.setContentMimeTypes(outAttrs, numeroMimes)
                return InputConnectionCompat.createWrapper(inputConnection, outAttrs) { inputContentInfo, flags, opts ->
                    this@ChatParaComentarios.onCommitContent(inputContentInfo, flags, opts, numeroMimes)
                }
            }
        }

        val onEmojiconClickListener = EmojiconGridFragment.OnEmojiconClickedListener {
            Log.e("VACAS", "OKA1")
        }

        /**
         * Quando o botão backspace tiver sido clicado
         */
        val onBackspaceClickListner = EmojiconsFragment.OnEmojiconBackspaceClickedListener {
            Log.e("VACAS", "OKA2")
        }

        exitText!!.hint = Html.fromHtml(
            "<" + "${fontes!!.getDadosUsuario()["fonte"]}" + "><font color='" + "${fontes!!.getDadosUsuario()["cor"]}" + "'>"
                    + myContext!!.getString(
                R.string.digitar
            ) + "</font></" + "${fontes!!.getDadosUsuario()["fonte"]}" + ">"
        )
        exitText!!.setBackgroundResource(R.drawable.background_tab_texto2)

        // Some font files get a larger base text size than the default 18.
        if (letras!!.getDadosUsuario()["letras"] == "font/brasileirinha.ttf") {
            exitText!!.textSize = 40f
        } else if (letras!!.getDadosUsuario()["letras"] == "font/beach.ttf") {
            exitText!!.textSize = 30f
        } else {
            exitText!!.textSize = 18f
        }

        // Cor do fundo
        val coresFundoMensagem = CoresFundoMensagem(myContext!!)
        // White is used when no message background color is stored.
        val coresFundoMensagem_view: String = coresFundoMensagem.getDadosUsuario()["coresmensagem"] ?: "#FFFFFF"
        val paraEditText = requireView().findViewById(R.id.paraEditText) as LinearLayout
        this.paraEditText = paraEditText
        this.paraEditText!!.setBackgroundColor(Color.parseColor(coresFundoMensagem_view))

        exitText!!.setEmojiconSize(60)
        exitText!!.setLineSpacing(0f, 1f)
        exitText!!.setPadding(5, 15, 5, 15)
        exitText!!.setSingleLine(false)
        // typeface
        typeface = Typeface.createFromAsset(
            myContext!!.assets,
            letras!!.getDadosUsuario()["letras"]
        )
        exitText!!.typeface = typeface
        exitText!!.setTextColor(Color.BLACK)
        exitText!!.addTextChangedListener(object : TextWatcher {
            /**
             *
             * onTextChanged - Método que monitora qualquer clique do teclado
             * s = é a mensage
             * @param s
             * @param start
             * @param before
             * @param count
             */
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                /**
                 * Emviar imagem da galeria então ler aqui os dados
                 */
                if (exitText!!.text!!.contains("content://")) {
                    // BUSCA NA GALERIA
                    val myContext = myContext!!.contentResolver
                    // The whole text is parsed as the URI, so this works only when the field holds
                    // just the content URI.
                    val imageUri: Uri = Uri.parse(exitText!!.text.toString())
                    val input: InputStream? = myContext.openInputStream(imageUri)
                    val bitmap = BitmapFactory.decodeStream(input)
                    val getResizedBitmap = bitmap?.let { getResizedBitmap(it, 1000) }
                    val bitmap_dowba = getImageUri(getResizedBitmap!!)
                    if (bitmap_dowba != null) {
                        mostrarImagensShare(bitmap_dowba.toString())
                        exitText!!.setText("");
                    }
                }
                // Se o texto tiver 5 gato
                if (exitText!!.text.toString().contains("#####")) {
                    exitText!!.setLineSpacing(0f, 2f)
                    exitText!!.setEmojiconSize(120)
                } else if (exitText!!.text.toString().contains("####")) {
                    exitText!!.setLineSpacing(0f, 2f)
                    exitText!!.setEmojiconSize(100)
                } else if (exitText!!.text.toString().contains("###")) {
                    exitText!!.setLineSpacing(0f, 2f)
                    exitText!!.setEmojiconSize(80)
                } else if (exitText!!.text.toString().contains("##")) {
                    exitText!!.setLineSpacing(0f, 2f)
                    exitText!!.setEmojiconSize(70)
                } else {
                    exitText!!.setEmojiconSize(50)
                    exitText!!.setLineSpacing(0f, 1f)
                }
                /**
                 * AS LETRAS AUMENTA E DIMINUI
                 */
                // Aumentando letras
                if (exitText!!.text.toString().contains("@@@@@")) {
                    exitText!!.textSize = 42f
                } else if (exitText!!.text.toString().contains("@@@@")) {
                    exitText!!.textSize = 37f
                } else if (exitText!!.text.toString().contains("@@@")) {
                    exitText!!.textSize = 32f
                } else if (exitText!!.text.toString().contains("@@")) {
                    exitText!!.textSize = 22f
                } else {
                    exitText!!.textSize = 18f
                }
                 // Every change is copied into mensagemEdit, so the two fields hold the same text.
                 mensagemEdit!!.setText(exitText!!.text.toString());

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
        return exitText!!
    }

    /**
     * The longer side is scaled to maxSize and the aspect ratio is kept. For example, 2000x1000
     * gives ratio 2, so the result is 1000x500. 800x1600 gives ratio 0.5, so the result is
     * 500x1000. A square image is not > 1, so it becomes maxSize x maxSize. Smaller images are
     * enlarged too.
     */
    fun getResizedBitmap(image: Bitmap, maxSize: Int): Bitmap? {
        val ratio = 1f * image.width / image.height
        val width: Int
        val height: Int
        if (ratio > 1) {
            width = maxSize
            height = (maxSize / ratio).toInt()
        } else {
            height = maxSize
            width = (maxSize * ratio).toInt()
        }
        return Bitmap.createScaledBitmap(image, width, height, true)
    }

    fun getImageUri(inImage: Bitmap): Uri? {
        val root = "/sdcard/Download/"
        var myDir = File(root)
        if (!myDir.exists()) {
            myDir.mkdir()
        }
        val dateNow = Date()
        // The file name is the current time in milliseconds. Two calls in the same millisecond
        // write to the same file.
        val fname = "${dateNow.time}.jpg"
        myDir = File("$root$fname")
        var fOut: OutputStream?
        try {
            fOut = FileOutputStream(myDir)
            inImage.compress(Bitmap.CompressFormat.JPEG, 50, fOut)
            fOut.flush()
            fOut.close()
        } catch (e: Exception) {}
        // The result is a plain path with no scheme.
        return Uri.parse(myDir.toString())
    }

    private fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?,
        contentMimeTypes: Array<String>
    ): Boolean {
        // Any permission held from the previous commit is released first. The field is cleared in
        // finally, so a failing release never leaves an old grant stored.
        try {
            if (currentInputContentInfo != null) {
                currentInputContentInfo!!.releasePermission()
            }
        } catch (e: Exception) {
        } finally {
            currentInputContentInfo = null
        }
        var supported = false
        // Content is accepted only if its description matches one of the types offered to the
        // keyboard. Returning false lets the keyboard fall back to other handling.
        for (mimeType in contentMimeTypes) {
            if (inputContentInfo.description.hasMimeType(mimeType)) {
                supported = true
                break
            }
        }
        if (!supported) {
            return false
        }
        return onCommitContentInternal(inputContentInfo, flags)
    }

    private fun onCommitContentInternal(inputContentInfo: InputContentInfoCompat, flags: Int): Boolean {
        // When the keyboard grants temporary read access, it must be requested before the URI is
        // opened. If the request fails, the content is rejected.
        if (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                return false // return early if failed
            }
        }
        if(inputContentInfo.contentUri != null){
            // BUSCA NA GALERIA
            val myContext = myContext!!.contentResolver
            val input: InputStream? = myContext.openInputStream(inputContentInfo.contentUri!!)
            val bitmap = BitmapFactory.decodeStream(input)
            val getResizedBitmap = bitmap?.let { getResizedBitmap(it, 1000) }
            val bitmap_dowba = getImageUri(getResizedBitmap!!)

            mostrarImagensShare(bitmap_dowba.toString())

        }

        var imageUri: Uri? = null
        imageUri = inputContentInfo.linkUri
        // A missing linkUri becomes the string "null" and makes the method return false, even
        // though the contentUri preview above may already have been shown.
        var data: String? = imageUri?.toString() ?: "null"
        if (data != "null") {
            try {
                imagemEnviar = data
                Glide.with(myContext!!)
                    .load(data)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .error(R.drawable.gato1)
                    .into(compartImagem!!)

                // Reset whenever a linked image is shown in the preview.
                booleanFlag = false
                compart!!.visibility = View.VISIBLE
                compartImagem!!.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
        } else {
            return false
        }

        // Limpando
        mensagemEdit!!.setText("")
        exitText!!.setText("")

        // Stored so its permission can be released when the next commit arrives.
        currentInputContentInfo = inputContentInfo
        currentFlags = flags
        return true
    }

    private fun setEmojiconFragment(useSystemDefault: Boolean) {
        try {
            // Puts ImagensGifs into popUpPanel. Commit errors are ignored.
            childFragmentManager.beginTransaction()
                .replace(R.id.popUpPanel, ImagensGifs.newInstance(1))
                .commit()
        }catch (e: Exception){}

    }
}
