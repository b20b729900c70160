package com.peltefen.chatanimesfans.mqtt

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.databinding.ChatPublicoBinding
import com.peltefen.chatanimesfans.salvos.CoresFundoMensagem
import com.peltefen.chatanimesfans.salvos.Fontes
import com.peltefen.chatanimesfans.salvos.Letras
import io.github.rockerhieu.emojicon.EmojiconEditText
import io.github.rockerhieu.emojicon.EmojiconGridFragment
import io.github.rockerhieu.emojicon.EmojiconsFragment
import io.github.rockerhieu.emojicon.emoji.Emojicon
import java.util.Arrays

class ChatPublicoMqtt : AppCompatActivity(),
    EmojiconGridFragment.OnEmojiconClickedListener,
    EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    private var paraEditText: LinearLayout? = null
    var exitText: EmojiconEditText? = null
    var letras: Letras? = null
    private var fontes: Fontes? = null
    var mensagemEdit: EmojiconEditText? = null
    private lateinit var binding : ChatPublicoBinding

    // Builds the chat input field with the user's font, colours and text-size rules.
    private fun createEditTextWithContentMimeTypes(contentMimeTypes: Array<String>?): EmojiconEditText? {
        // The keyboard is offered a copy of the given MIME types; a null or empty array leaves the
        // field advertising no content types.
        val mimeTypes: Array<String> = if (contentMimeTypes != null && contentMimeTypes.size > 0) {
            "MIME: " + Arrays.toString(contentMimeTypes)
            contentMimeTypes.copyOf()
        } else {
            "MIME: []"
            arrayOf()
        }

        // Content committed by the keyboard (stickers, GIFs) is put into the field as its URI
        exitText = object : EmojiconEditText(this) {
            override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection? {
                // Without a base connection there is nothing to wrap, so committed content is not
                // handled at all.
                val inputConnection = super.onCreateInputConnection(editorInfo) ?: return null
                EditorInfoCompat.setContentMimeTypes(editorInfo, mimeTypes)
                return InputConnectionCompat.createWrapper(inputConnection, editorInfo) { inputContentInfo, flags, _ ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 &&
                        (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0
                    ) {
                        try {
                            inputContentInfo.requestPermission()
                        } catch (e: Exception) {
                            return@createWrapper false
                        }
                    }
                    // Setting the URI as text fires the watcher below, which turns it into an
                    // image and clears the field.
                    setText(inputContentInfo.contentUri.toString())
                    true
                }
            }
        }
        // The saved font value is used as the HTML tag name and the saved colour as the font
        // colour of the hint.
        exitText!!.hint = Html.fromHtml(
            "<${fontes!!.dadosUsuario["fonte"]}>" + "<font color='${fontes!!.dadosUsuario["cor"]}'>"
                    + getString(R.string.digitar)
                    + "</font></" + fontes!!.dadosUsuario["fonte"] + ">"
        )
        exitText!!.setBackgroundResource(R.drawable.background_tab_texto2)
        if (letras!!.dadosUsuario["letras"] == "font/brasileirinha.ttf") {
            exitText!!.textSize = 40f
        }else if (letras!!.dadosUsuario["letras"] == "font/beach.ttf") {
            exitText!!.textSize = 30f
        }else{
            exitText!!.textSize = 18f
        }


        val coresmensagem = CoresFundoMensagem(this)
        var corMensagem: String
        // White is the fallback when no background colour has been saved.
        corMensagem = if (coresmensagem.dadosUsuario["coresmensagem"] == null) {
            "#FFFFFF"
        } else {
            coresmensagem.dadosUsuario["coresmensagem"] as String
        }
        paraEditText = binding.paraEditText
        paraEditText!!.setBackgroundColor(Color.parseColor(corMensagem))
        exitText!!.setEmojiconSize(60)
        exitText!!.setLineSpacing(0.0f, 1f)
        exitText!!.setPadding(5, 15, 5, 15)
        exitText!!.isSingleLine = false
        // The typeface is kept in the companion object, so every instance of this activity shares
        // the last one loaded.
        typeface = Typeface.createFromAsset(
            assets,
            letras!!.dadosUsuario["letras"] as String?
        )
        exitText!!.typeface = typeface
        exitText!!.setTextColor(Color.BLACK)
        exitText!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                val teste = exitText!!.text!!.contains("content://")
                if (teste) {

                    val ins =
                        exitText!!.text.toString()
                    val input = contentResolver.openInputStream(Uri.parse(ins))
                    val image = BitmapFactory.decodeStream(input)
                    val yourSelectedImage = getResizedBitmap(image!!, 1000)
                    val teste2 = getImageUri(yourSelectedImage!!)
                    PegarGifs(teste2.toString())
                    // Clearing fires this listener again; on that pass the sizes fall back to the
                    // defaults and the mirrored text becomes empty.
                    exitText!!.setText("")

                }


                // Repeated '#' enlarge the emojis, repeated '@' enlarge the text
                if (exitText!!.text.toString().contains("#####")) {
                    exitText!!.setLineSpacing(0.0f, 2f)

                    exitText!!.setEmojiconSize(120)
                } else if (exitText!!.text.toString().contains("####")) {
                    exitText!!.setLineSpacing(0.0f, 2f)

                    exitText!!.setEmojiconSize(100)
                } else if (exitText!!.text.toString().contains("###")) {
                    exitText!!.setLineSpacing(0.0f, 2f)

                    exitText!!.setEmojiconSize(80)
                } else if (exitText!!.text.toString().contains("##")) {
                    exitText!!.setLineSpacing(0.0f, 2f)

                    exitText!!.setEmojiconSize(70)
                } else {
                    exitText!!.setEmojiconSize(50)
                    exitText!!.setLineSpacing(0.0f, 1f)
                }

                // Same longest-first order as for '#': "@@@x" gives 32, and no run restores the
                // size chosen for the saved font.
                if (exitText!!.text.toString().contains("@@@@@")) {
                    exitText!!.textSize = 42f
                } else if (exitText!!.text.toString().contains("@@@@")) {
                    exitText!!.textSize = 37f
                } else if (exitText!!.text.toString().contains("@@@")) {
                    exitText!!.textSize = 32f
                } else if (exitText!!.text.toString().contains("@@")) {
                    exitText!!.textSize = 22f
                } else {
                    // These defaults must stay in step with the initial sizes set when the field
                    // is built.
                    if (letras!!.dadosUsuario["letras"] == "font/brasileirinha.ttf") {
                        exitText!!.textSize = 40f
                    } else if (letras!!.dadosUsuario["letras"] == "font/beach.ttf") {
                        exitText!!.textSize = 30f
                    } else {
                        exitText!!.textSize = 18f
                    }

                }
                // The text is mirrored on every change, so mensagemEdit always holds what the
                // field shows.
                mensagemEdit!!.setText(exitText!!.text.toString())

            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) = Unit


            override fun afterTextChanged(s: Editable) = Unit
        })
        return exitText

    }


    /** see [EmojiconsFragment.OnEmojiconBackspaceClickedListener]  */
    override fun onEmojiconBackspaceClicked(view: View) {
        EmojiconsFragment.backspace(exitText)
    }

    private fun setEmojiconFragment(useSystemDefault: Boolean) {


        try {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.emojiconsMainActivity,
                    EmojiconsFragment.newInstance(useSystemDefault)
                )
                .commit()
        } catch (e: Exception) {

        }

    }

    override fun onEmojiconClicked(emojicon: Emojicon) {
        EmojiconsFragment.input(exitText, emojicon)

    }


    companion object {

        var typeface: Typeface? = null // global font option
    }

}
