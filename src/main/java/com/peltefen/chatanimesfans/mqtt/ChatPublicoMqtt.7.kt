package com.peltefen.chatanimesfans.mqtt

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.peltefen.chatanimesfans.DadosOffline
import com.peltefen.chatanimesfans.aasqllite.DBHandlerMyDados
import com.peltefen.chatanimesfans.models.ModelMensagem2
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.UltimaMensagemPuePr
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import io.github.rockerhieu.emojicon.EmojiconGridFragment
import io.github.rockerhieu.emojicon.EmojiconsFragment
import java.io.File
import java.io.FileOutputStream
import java.nio.charset.Charset
import java.util.Date
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ChatPublicoMqtt : AppCompatActivity(),EmojiconGridFragment.OnEmojiconClickedListener,
    EmojiconsFragment.OnEmojiconBackspaceClickedListener  {


    private var recyclerView: RecyclerView? = null

    private var dialog: BottomSheetDialog? = null


    private var SELECT_VIDEO = 3
    private var SELECT_AUDIO = 4

    private val REQUEST_GALLERY_IMAGE = 0




    var nome: String? = null


    var email: String? = null



    private var limite: Int? = null


    private var mAdapter2: MyAdapter3? = null

    private var emailler: String? = null

    private var rato: String? = null
    private var barata: String? = null



    companion object {


        private var idGrupo: String? = null
        /**
         * Lives in the companion, so it outlives any one activity instance and rodar keeps
         * appending to it across calls.
         */
        @JvmField
        var listamensagens: MutableList<ModelMensagem2> = ArrayList(10)



    }

    var linearLayoutManager: LinearLayoutManager? = null

    private var pegartumbnail1: String? = null
    private var pegarValor: Int = 0
    private var pegarImagem1: String? = null




    var mVideos = false
    var mAudios = false










    /**
     * Precondition: limite must already be set, or the !! throws before anything is parsed. It is
     * capped at the array length, so with 8 entries a limite of 20 becomes 8.
     */
    @Throws(JSONException::class)
    fun rodar(jsonString88: String) {

        val jsonArray: JSONArray = JSONArray(jsonString88)
        var limiteMaxi = jsonArray.length()
        if (limite!! > limiteMaxi){limite = limiteMaxi}

        Log.e("Tamanhos", limiteMaxi.toString())

        var emailServidor = DadosBase(this).myDados("email")

        // Walk the array backwards; blocked or repeated messages are skipped
        for (i in (limiteMaxi - 1) downTo 0) {


            try {

                // Each element's "mensagem" field holds Base64 text whose decoded bytes form the
                // JSON object read below. Bad Base64 or bad JSON lands in the catch and drops only
                // this element.
                var valorMensagens = Base64.decode(
                    jsonArray.getJSONObject(i).optString("mensagem"),
                    Base64.DEFAULT
                )
                val utf8: Charset = Charset.defaultCharset()

                val jsonString: String = String(valorMensagens, utf8)

                val jsonObjects = JSONObject(jsonString)



                var modelMensagem2 = ModelMensagem2()


                modelMensagem2.nome = jsonObjects.optString("nome")
                modelMensagem2.imagem = jsonObjects.optString("imagem")
                modelMensagem2.foto = jsonObjects.optString("foto")
                modelMensagem2.video = jsonObjects.optString("video")

                modelMensagem2.audio = jsonObjects.optString("audio")
                modelMensagem2.videothumbnail =
                    jsonObjects.optString("videothumbnail")
                // The id comes from the outer array element, not from the decoded object.
                modelMensagem2.id = jsonArray.getJSONObject(i).optString("id")
                modelMensagem2.mensagem = jsonObjects.optString("mensagem")

                modelMensagem2.pontos = jsonObjects.optString("pontos")
                modelMensagem2.mensagemcompart =
                    jsonObjects.optString("mensagemcompart")
                modelMensagem2.email = jsonObjects.optString("email")
                modelMensagem2.alerta = jsonObjects.optString("alerta")
                modelMensagem2.reserva = jsonObjects.optString("reserva")
                modelMensagem2.fontemensagem =
                    jsonObjects.optString("fontemensagem")
                modelMensagem2.corfundo = jsonObjects.optString("corfundo")
                modelMensagem2.idgrupo = jsonObjects.optString("idgrupo")
                modelMensagem2.datas = jsonObjects.optString("datas")
                modelMensagem2.adminis = jsonObjects.optString("adminis")

                modelMensagem2.vampiro = jsonObjects.optString("vampiro")
                modelMensagem2.rato = jsonObjects.optString("rato")

                modelMensagem2.verificado = jsonObjects.optString("verificado")
                modelMensagem2.barata = jsonObjects.optString("barata")




                // The blocked list is reread from the file for every element.
                val bloqueadosUsers = DadosOffline().lerFile("bloueadosusers", this)

                // A barata value of "0" skips this check; any other value is looked up in the
                // blocked list.
                if (modelMensagem2.barata != "0") {
                    if (bloqueadosUsers.contains(modelMensagem2.barata!!)) {
                        continue
                    }
                }







                if (!bloqueadosUsers.contains(modelMensagem2.email!!)) {



                    // If no email is stored, the !! throws, and the catch drops the message.
                    // Messages whose rato contains the current user's email are skipped.
                    var followRatoColor = DadosBase(this).myDados("email")
                    if (modelMensagem2.rato != "0") {
                        if (modelMensagem2.rato!!.contains(followRatoColor!!)) {
                            continue
                        }
                    }




                    // This runs before the duplicate check, so a repeated message still overwrites
                    // the saved last message.
                    UltimaMensagemPuePr(this).salvarMensagemPreferencia(modelMensagem2.mensagem, "nada")

                    emailler = modelMensagem2.email

                    Log.e("ERRROS", modelMensagem2.nome.toString())





                    // Only the newest entry is compared, by nome and mensagem. Equal messages that
                    // are not adjacent are both kept, in the list and in the database.
                    if (listamensagens.size > 0) {

                        var tamanhos = listamensagens.size - 1

                        var nomesAtualizar = listamensagens[tamanhos].nome
                        var atualizarMensafem = listamensagens[tamanhos].mensagem

                        if (nomesAtualizar == modelMensagem2.nome && atualizarMensafem == modelMensagem2.mensagem) {
                            continue
                        }


                    }


                    // The database write happens only after every filter has passed, so the
                    // database and the list receive the same messages.
                    DBHandlerMyDados(
                        this@ChatPublicoMqtt,
                        idGrupo
                    ).addNovaMensagem(
                        modelMensagem2.nome,
                        modelMensagem2.video,
                        modelMensagem2.mensagem,
                        modelMensagem2.foto,
                        modelMensagem2.pontos,
                        modelMensagem2.email,
                        modelMensagem2.mensagemcompart,
                        modelMensagem2.audio,
                        modelMensagem2.imagem,
                        modelMensagem2.emaildestinatario,
                        modelMensagem2.idgrupo,
                        modelMensagem2.fontemensagem,
                        modelMensagem2.corfundo,
                        modelMensagem2.datas,
                        modelMensagem2.reserva,
                        modelMensagem2.rato,
                        modelMensagem2.vampiro
                    )

                    listamensagens.add(modelMensagem2)

                }

            } catch (e: Exception) {
                Log.e("ERRROS", e.toString())
            }


        }

        // A new adapter is built on every call. stackFromEnd keeps the view anchored at the newest
        // item.
        mAdapter2 = MyAdapter3(listamensagens)
        recyclerView!!.adapter = mAdapter2

        // use a linear layout manager
        linearLayoutManager = LinearLayoutManager(this@ChatPublicoMqtt)
        linearLayoutManager!!.reverseLayout = false
        linearLayoutManager!!.stackFromEnd = true
        recyclerView!!.layoutManager = linearLayoutManager


    }



    private var handler: Handler? = null

    /**
     * Every 5000 ms this jumps to the last item, but only when the view is near the bottom. With
     * 20 items, it jumps if the last fully visible position is 15, the first fully visible is 17,
     * or the last visible is 18. Each call starts another chain, and every chain keeps reposting
     * until handler is set to null.
     */
    fun reloadLoop() {


        handler = Handler()
        handler!!.postDelayed(object : Runnable {
            override fun run() {
                try {
                    if (linearLayoutManager != null) {

                        // Despite its name, this holds the last completely visible position, not a
                        // count.
                        val totalItemCount =  linearLayoutManager!!.findLastCompletelyVisibleItemPosition()
                        val lastVisiblePosition = linearLayoutManager!!.findFirstCompletelyVisibleItemPosition()
                        var firstlastVisiblePosition = linearLayoutManager!!.findFirstVisibleItemPosition()
                        var lastVisiblePosition2 =
                            linearLayoutManager!!.findLastVisibleItemPosition()
                        // These are exact matches, not thresholds, so being further from the
                        // bottom never triggers a scroll.
                        if (totalItemCount + 5 == mAdapter2!!.itemCount || lastVisiblePosition + 3 == mAdapter2!!.itemCount || lastVisiblePosition2 + 2 == mAdapter2!!.itemCount ) {
                            recyclerView!!.scrollToPosition(mAdapter2!!.itemCount - 1)
                        }
                    } else {
                        recyclerView!!.scrollToPosition(mAdapter2!!.itemCount - 1)
                    }
                } catch (e: Exception) {

                }
                if (handler != null) {
                    handler!!.postDelayed(this, 5000)
                }
            }
        }, 5000)
    }







    private val MY_PERMISSIONS_REQUEST = 0

    /**
     * Both branches send the same request. The answer arrives asynchronously, so callers carry on
     * without waiting for it.
     */
    fun permissaoexternalStorage() {

        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) !== PackageManager.PERMISSION_GRANTED
        ) {


            // Permission is not granted

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    MY_PERMISSIONS_REQUEST
                )
            } else {

                // No explanation needed; request the permission
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    MY_PERMISSIONS_REQUEST
                )
            }
        }
    }

    fun myFotos() {


            permissaoexternalStorage()
            CropImage.activity()
                .setInitialCropWindowPaddingRatio(0.0f)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this)


    }


    fun getREQUEST_GALLERY_IMAGE(): Int {
        return REQUEST_GALLERY_IMAGE
    }

    fun myFotos2(view: View) {
        // The dialog must have been created before this is called.
        dialog!!.dismiss()

            permissaoexternalStorage()
            val galleryIntent =
                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            startActivityForResult(galleryIntent, REQUEST_GALLERY_IMAGE)



    }

    fun myaudios() {

            mAudios = true
            // pegarValor 3 marks audio and 1 marks video. It is set before the picker is launched.
            pegarValor = 3

            val intent = Intent()
            intent.type = "audio/*"
            intent.action = Intent.ACTION_GET_CONTENT
            startActivityForResult(intent, SELECT_AUDIO)



    }

    fun myvideos() {

            mVideos = true
            pegarValor = 1

            val intent = Intent(
                Intent.ACTION_PICK,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            )
            intent.type = "video/*"
            startActivityForResult(Intent.createChooser(intent, "Select a Video "), SELECT_VIDEO)


    }


    /**
     * The longer side becomes maxSize and the aspect ratio is kept. For 4000x3000 with maxSize
     * 1000 the ratio is 1.33, giving 1000x750. A square image takes the else branch and becomes
     * maxSize x maxSize. Smaller images are scaled up.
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


    fun getImageUri(
        inImage: Bitmap
    ): Uri? {


        val file = File("/sdcard/Download/")
        if (!file.exists()) file.mkdir()
        // The file name is the current time in milliseconds, so two calls within the same
        // millisecond share one file.
        val file1 = File("/sdcard/Download/" + Date().time + ".jpg")
        try {


            val out = FileOutputStream(file1)
            // JPEG quality 50.
            inImage.compress(Bitmap.CompressFormat.JPEG, 50, out)

            out.flush()
            out.close()
        } catch (e: Exception) {

        }
        // The Uri is returned even if writing failed. It is built from a bare path, so it has no
        // scheme.
        return Uri.parse(file1.toString())

    }

    fun getParaEditText(): LinearLayout? {
        return paraEditText
    }

    fun setParaEditText(paraEditText: LinearLayout?) {
        this.paraEditText = paraEditText
    }

    private var paraEditText: LinearLayout? = null


    fun getPegartumbnail1(): String? {
        return pegartumbnail1
    }

    fun setPegartumbnail1(pegartumbnail1: String?) {
        this.pegartumbnail1 = pegartumbnail1
    }

    fun getPegarImagem1(): String? {
        return pegarImagem1
    }

    fun setPegarImagem1(pegarImagem1: String?) {
        this.pegarImagem1 = pegarImagem1
    }


}
