package com.peltefen.chatanimesfans.fragmentos

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.aasqllite.DBHandlerMyDados
import com.peltefen.chatanimesfans.models.ModelMensagem2
import io.github.rockerhieu.emojicon.EmojiconEditText
import java.nio.charset.Charset
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// This file holds a section of the class. It covers pasting and sharing images,
// and filling the private chat list with messages decoded from JSON.
// Members used here but declared in other sections:
//   fun getResizedBitmap(image: Bitmap, maxSize: Int): Bitmap?
//   fun getImageUri(inImage: Bitmap): Uri?
//   class MyAdapter3(...) : RecyclerView.Adapter<MyAdapter3.ViewHolder>
class PrivadoChatFrameLayout : Fragment() {

    var pausarTempo: Boolean? = false

    internal var linearLayoutManager: LinearLayoutManager? = null

    private var recyclerView: RecyclerView? = null
    internal var myContext: Context? = null
    internal var listamensagens: MutableList<ModelMensagem2>? = null

    private var naotem: TextView? = null
    private var loading: ProgressBar? = null

    private var paralimitar: Int? = null

    internal var mensagemEdit: EditText? = null
    private var exitText: EmojiconEditText? = null
    private var imagemEnviar: String? = null
    private var pegarImagem1: String? = ""

    private var bitmap: Bitmap? = null
    private var openCamera3 = false

    private var mnsagensOffline: JSONArray? = null
    private var mAdapter2: MyAdapter3? = null

    private var mCurrentInputContentInfo: InputContentInfoCompat? = null
    private var mCurrentFlags: Int = 0

    private var CompartImagem: ImageView? = null
    private var compart: LinearLayout? = null
    private var paraEsperar: RelativeLayout? = null

    private fun onCommitContentInternal(inputContentInfo: InputContentInfoCompat, flags: Int): Boolean {
        // Read access is requested only when the keyboard grants it by flag. A refused request
        // returns false, so the content counts as not accepted.
        if (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                return false // Requerer permissão foi uma falha
            }

        }
        if (inputContentInfo.contentUri != null) {
            // Content URI images are shrunk with a max size of 1000 before preview. The resulting
            // local URI has no "http", so it goes to pegarImagem1.
            val bitmap1 = BitmapFactory.decodeStream(myContext!!.contentResolver.openInputStream(inputContentInfo.contentUri))
            val resized = getResizedBitmap(bitmap1!!, 1000)
            mostrarImagensShare(getImageUri(resized!!).toString())
        }
        val linkUri = inputContentInfo.linkUri

        // The text "null" stands for no link URI. When it stays, false is returned even if a
        // content preview was already shown.
        var imagerEmojis_e_Gifs = "null"

        if (linkUri != null) {
            imagerEmojis_e_Gifs = linkUri!!.toString()
        }

        var linkExivir = false

        if (imagerEmojis_e_Gifs == "null") {
            // Sem URI de link não há imagem para exibir
            return false
        } else {
            linkExivir = true

            try {

                imagemEnviar = imagerEmojis_e_Gifs

                Glide.with(myContext!!)
                    .load(imagemEnviar)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .error(R.drawable.gato1)
                    .into(CompartImagem!!)

                openCamera3 = false
                compart!!.visibility = View.VISIBLE
                CompartImagem!!.visibility = View.VISIBLE

            } catch (e: Exception) {

            }

        }

        mensagemEdit!!.setText("")
        exitText!!.setText("")

        // The info object is kept so the permission granted above is not dropped with it.
        mCurrentInputContentInfo = inputContentInfo
        mCurrentFlags = flags

        return linkExivir
    }

    private fun setEmojiconFragment(useSystemDefault: Boolean) {
        try {

            // Replaces whatever panel is shown in popUpPanel. Any failure, such as committing
            // after state is saved, is swallowed.
            childFragmentManager
                .beginTransaction()
                .replace(R.id.popUpPanel, ImagensGifs.newInstance(1))
                .commit()
        } catch (e: Exception) {
        }

    }


    fun mostrarImagensShare(imagerEmojis_e_Gifs: String?) {

        Log.e("VERIFICAR", imagerEmojis_e_Gifs.toString())


        // Returns quietly while the preview view has not been bound yet.
        if (CompartImagem == null) {
            return
        }



        if (imagerEmojis_e_Gifs == null) {
            return
        }


        Glide.with(myContext!!).load(imagerEmojis_e_Gifs)
            .diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(false)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .into(CompartImagem!!)

        compart!!.visibility = View.VISIBLE
        CompartImagem!!.visibility = View.VISIBLE

        // Text containing "http" counts as a remote image to send. Anything else is kept as a
        // local image in pegarImagem1.
        if (imagerEmojis_e_Gifs.contains("http")) {
            imagemEnviar = imagerEmojis_e_Gifs
        } else {
            pegarImagem1 = imagerEmojis_e_Gifs


        }
    }


    fun rodar2(jsonString147: String, juntar: String) {
        try {
            mnsagensOffline = JSONArray(jsonString147)
            val x = mnsagensOffline!!.length()

            // Caps the start index at the array length. paralimitar must be set before this call,
            // or the !! fails.
            if (paralimitar!! > x) {
                paralimitar = x
            }

            // An empty array still runs the loop once with index 0. That index fails and is
            // skipped.
            if (x == 0) {
                loading!!.visibility = View.GONE
                naotem!!.visibility = View.VISIBLE
                paraEsperar!!.visibility = View.GONE
            }

            // Walks from paralimitar down to 0, so entries are appended from the highest index to
            // the lowest. With 5 entries and paralimitar 20, the cap above makes it 5, and the
            // loop visits 5..0. Index 5 holds no object, so getJSONObject throws a JSONException,
            // which the inner catch skips.
            for (i in paralimitar!! downTo 0) {

                val c: JSONObject
                try {

                    // The entry's "mensagem" field is Base64 text of a whole JSON object. Bad
                    // Base64 throws IllegalArgumentException, not JSONException. That ends the
                    // loop in the outer catch and shows the toast.
                    val bs = Base64.decode(mnsagensOffline!!.getJSONObject(i).optString("mensagem"), Base64.DEFAULT)
                    c = JSONObject(String(bs, Charset.defaultCharset()))


                    val dadosPontos = ModelMensagem2()

                    dadosPontos.nome = c.optString("nome")
                    dadosPontos.imagem = c.optString("imagem")
                    dadosPontos.foto = c.optString("foto")
                    dadosPontos.video = c.optString("video")
                    dadosPontos.audio = c.optString("audio")
                    dadosPontos.mensagem = c.optString("mensagem")
                    dadosPontos.fontemensagem = c.optString("fontemensagem")
                    dadosPontos.pontos = c.optString("pontos")
                    dadosPontos.mensagemcompart = c.optString("mensagemcompart")
                    dadosPontos.email = c.optString("email")
                    dadosPontos.reserva = c.optString("reserva")
                    dadosPontos.corfundo = c.optString("corfundo")
                    dadosPontos.alerta = c.optString("alerta")
                    dadosPontos.datas = c.optString("datas")
                    // The id comes from the outer array entry, not from the decoded payload.
                    dadosPontos.id = mnsagensOffline!!.getJSONObject(i).optString("id")

                    val dados = DBHandlerMyDados(myContext!!, juntar)

                    // Só grava mensagens que ainda não estão no banco local
                    if (!dados.verificarSeExiste(dadosPontos.datas!!)) {
                        if (listamensagens!!.size > 0) {
                            val iA = listamensagens!!.size - 1

                            val iB = listamensagens!![iA].nome
                            val iC = listamensagens!![iA].mensagem


                            // Only the last list item is compared. An entry repeating the previous
                            // one's nome and mensagem is dropped, so repeats further back are
                            // kept.
                            if (iB == dadosPontos.nome && iC == dadosPontos.mensagem) {
                                continue
                            }
                        }


                        DBHandlerMyDados(myContext!!, juntar).addNovaMensagem2(
                            dadosPontos.nome,
                            dadosPontos.video,
                            dadosPontos.mensagem,
                            dadosPontos.foto,
                            dadosPontos.pontos,
                            dadosPontos.email,
                            dadosPontos.mensagemcompart,
                            dadosPontos.audio,
                            dadosPontos.imagem,
                            dadosPontos.emaildestinatario,
                            dadosPontos.idgrupo,
                            dadosPontos.fontemensagem,
                            dadosPontos.corfundo,
                            dadosPontos.datas,
                            dadosPontos.reserva,
                            dadosPontos.vampiro,
                            dadosPontos.rato
                        )

                        listamensagens!!.add(dadosPontos)
                    }


                } catch (e: JSONException) {
                }

            }

            // Scrolls to the newest item after the new entries are appended.
            recyclerView!!.scrollToPosition(listamensagens!!.size - 1)
            paraEsperar!!.visibility = View.GONE
        } catch (e: Exception) {
            Toast.makeText(myContext!!, "ERROR 155 CHAT PRIVADO", Toast.LENGTH_LONG).show()
        }
    }


    @Throws(JSONException::class)
    fun rodar(jsonString147: String, juntar: String) {

        mnsagensOffline = JSONArray(jsonString147)
        val x = mnsagensOffline!!.length()

        if (paralimitar!! > x) {
            paralimitar = x
        }

        if (x == 0) {
            loading!!.visibility = View.GONE
            naotem!!.visibility = View.VISIBLE
            paraEsperar!!.visibility = View.GONE
        }
        Log.e("BBBBB5", "OKAY")
        for (i in paralimitar!! downTo 0) {

            val c: JSONObject
            try {

                // Same payload decoding as in rodar2. A Base64 or null error here leaves rodar
                // entirely, because only JSONException is caught per entry.
                val bs = Base64.decode(mnsagensOffline!!.getJSONObject(i).optString("mensagem"), Base64.DEFAULT)
                c = JSONObject(String(bs, Charset.defaultCharset()))


                val dadosPontos = ModelMensagem2()

                dadosPontos.nome = c.optString("nome")
                dadosPontos.imagem = c.optString("imagem")
                dadosPontos.foto = c.optString("foto")
                dadosPontos.video = c.optString("video")
                dadosPontos.audio = c.optString("audio")
                dadosPontos.mensagem = c.optString("mensagem")
                dadosPontos.verificado = c.optString("verificado")
                dadosPontos.pontos = c.optString("pontos")
                dadosPontos.mensagemcompart = c.optString("mensagemcompart")
                dadosPontos.email = c.optString("email")
                dadosPontos.reserva = c.optString("reserva")
                dadosPontos.fontemensagem = c.optString("fontemensagem")
                dadosPontos.corfundo = c.optString("corfundo")
                dadosPontos.alerta = c.optString("alerta")
                dadosPontos.datas = c.optString("datas")
                dadosPontos.id = mnsagensOffline!!.getJSONObject(i).optString("id")
                dadosPontos.adminis = mnsagensOffline!!.getJSONObject(i).optString("adminis")

                if (listamensagens!!.size > 0) {
                    val iA = listamensagens!!.size - 1

                    val iB = listamensagens!![iA].nome
                    val iC = listamensagens!![iA].mensagem


                    if (iB == dadosPontos.nome && iC == dadosPontos.mensagem) {
                        continue
                    }
                }


                // Unlike rodar2, every decoded entry is stored with no existence check on datas.
                DBHandlerMyDados(myContext!!, juntar).addNovaMensagem(
                    dadosPontos.nome,
                    dadosPontos.video,
                    dadosPontos.mensagem,
                    dadosPontos.foto,
                    dadosPontos.pontos,
                    dadosPontos.email,
                    dadosPontos.mensagemcompart,
                    dadosPontos.audio,
                    dadosPontos.imagem,
                    dadosPontos.emaildestinatario,
                    dadosPontos.idgrupo,
                    dadosPontos.fontemensagem,
                    dadosPontos.corfundo,
                    dadosPontos.datas,
                    dadosPontos.reserva,
                    dadosPontos.vampiro,
                    dadosPontos.rato
                )

                listamensagens!!.add(dadosPontos)


            } catch (e: JSONException) {
                Log.e("BBBBB5", e.toString())
            }

        }


        Log.e("BBBBB2", jsonString147.toString())
        // rodar builds a fresh adapter over the shared list. rodar2 only appends to that list.
        mAdapter2 = MyAdapter3(listamensagens!!)
        recyclerView!!.adapter = mAdapter2

        linearLayoutManager = LinearLayoutManager(myContext!!)
        linearLayoutManager!!.reverseLayout = false
        // stackFromEnd keeps the newest, last-appended messages at the bottom when the list opens.
        linearLayoutManager!!.stackFromEnd = true

        recyclerView!!.layoutManager = linearLayoutManager


        paraEsperar!!.visibility = View.GONE
    }


    companion object {
        private var nome: String? = null
    }
}
