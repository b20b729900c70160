package com.peltefen.chatanimesfans.fragmentos

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.squti.androidwaverecorder.WaveRecorder
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.aasqllite.DBHandlerMyDados
import com.peltefen.chatanimesfans.models.ModelMensagem2
import java.io.File
import java.nio.charset.Charset
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ChatParaComentarios:Fragment() {
    companion object {
        /**
         * This companion field is shared by every instance of the fragment.
         */
        private var nome: String? = null
    }

    private var compart: LinearLayout? = null
    private var imagemEnviar: String? = null
    private var pegarImagem1: String? = null
    private var CompartImagem: ImageView?=null
    private var paraEsperar: RelativeLayout? = null
    private var paralimitar: Int?=8
    private var mnsagensOffline: JSONArray?=null

    private var loading: ProgressBar? = null
    private var naotem:TextView?=null

    private var contarSegundos:Int?=0
    private var progressoSegundo: CircularProgressIndicator? = null
    private var segundos: TextView? = null
    private var pausarTempo:Boolean?=false

    private var button_pause_recording: Button? = null
    private var button_resumo_recording: Button? = null
    private var button_start_recording: Button? = null
    private var button_stop_recording: Button? = null
    private var waveRecorder: WaveRecorder? = null
    private var output: String? = null

    private var mAdapter2: MyAdapter3? = null
    var linearLayoutManager: LinearLayoutManager? = null
    var myContext: Context? = null
    var recyclerView: RecyclerView? = null
    var listamensagens: MutableList<ModelMensagem2>? = ArrayList()


    fun mostrarImagensShare(imagerEmojis_e_Gifs:String?) {
        Log.e("VERIFICAR",imagerEmojis_e_Gifs.toString())

        // The ImageView is looked up only once, on first use, and this happens even when the
        // argument is null.
        if (CompartImagem==null){
            CompartImagem = view?.findViewById<View>(R.id.imagemcompart) as ImageView
        }


        if (imagerEmojis_e_Gifs==null){
            return
        }

        Log.e("CHAMARF","CHAMOU2")
        Glide.with(myContext!!)
            .load(imagerEmojis_e_Gifs)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .skipMemoryCache(false)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .into(CompartImagem!!)

        compart!!.visibility= View.VISIBLE

        CompartImagem!!.visibility= View.VISIBLE

        // Values containing "http" go to imagemEnviar. Anything else, such as a local path, goes
        // to pegarImagem1.
        if (imagerEmojis_e_Gifs.contains("http")){
            imagemEnviar=imagerEmojis_e_Gifs
        } else{
            pegarImagem1=imagerEmojis_e_Gifs
        }

    }


    @Throws(JSONException::class)
    fun rodar2(jsonString147:String,juntar:String) {
        // criando o array que irá receber os dados
        mnsagensOffline = JSONArray(jsonString147)

        var charset: Charset

        val tamanhoCai2=mnsagensOffline!!.length()
        // paralimitar is a field, so this clamp also caps later calls of rodar and rodar2.
        if (paralimitar!! > tamanhoCai2) paralimitar=tamanhoCai2


        // An empty array swaps the loading spinner for the "none" text. The loop below still runs.
        if (tamanhoCai2==0){
            loading!!.apply {
                visibility=View.GONE
            }

            naotem!!.apply {
                visibility=View.VISIBLE
            }

            paraEsperar!!.visibility= View.GONE



        }


        // Walks indices from paralimitar down to 0, so the entry at index 0 is added last. With
        // paralimitar 8 and 20 entries, indices 8..0 give at most nine messages.
        for (g in paralimitar!! downTo   0 step 1) {
            try {

                // Each entry's "mensagem" holds Base64 (flag 0, the default alphabet) of a JSON
                // object with the message fields. It is decoded with the platform default charset.
                val bytes: ByteArray = Base64.decode(mnsagensOffline!!.getJSONObject(g).optString("mensagem"), 0)

                charset = Charset.defaultCharset()
                val requestX = String(bytes, charset)

                val jsonObject = JSONObject(requestX)

                val model6=ModelMensagem2().apply {
                    this.nome=jsonObject.optString("nome")
                    this.imagem=jsonObject.optString("imagem")
                    this.foto=jsonObject.optString("foto")
                    this.video=jsonObject.optString("video")
                    this.audio=jsonObject.optString("audio")
                    this.mensagem=jsonObject.optString("mensagem")
                    this.fontemensagem=jsonObject.optString("fontemensagem")
                    this.pontos=jsonObject.optString("pontos")
                    this.mensagemcompart=jsonObject.optString("mensagemcompart")
                    this.email=jsonObject.optString("email")
                    this.reserva=jsonObject.optString("reserva")
                    this.corfundo=jsonObject.optString("corfundo")
                    this.alerta=jsonObject.optString("alerta")
                    this.datas=jsonObject.optString("datas")
                    // The id comes from the outer array entry, not from the decoded object.
                    this.id=mnsagensOffline!!.getJSONObject(g).optString("id")
                }


                // ignora a mensagem se repetir a última da lista
                if (listamensagens!!.size>0) {
                    val ultimo = listamensagens!!.size - 1

                    if (listamensagens!![ultimo].nome == model6.nome && listamensagens!![ultimo].mensagem == model6.mensagem) {
                        continue
                    }
                }
                // Saves through addNovaMensagem2. Unlike rodar, this leaves the adapter and layout
                // manager as they are.
                DBHandlerMyDados(myContext!!,juntar).addNovaMensagem2( model6.nome, model6.video,model6.mensagem, model6.foto, model6.pontos,model6.email,model6.mensagemcompart,model6.audio,model6.imagem,model6.emaildestinatario,model6.idgrupo,model6.fontemensagem,model6.corfundo,model6.datas,model6.reserva,model6.vampiro,model6.rato)



                listamensagens!!.add(model6)

            } catch (err: JSONException) {
                // mensagens inválidas ou fora do array são ignoradas
            }
        }

        paraEsperar!!.visibility= View.GONE


    }

    @Throws(JSONException::class)
    fun rodar(jsonString147:String,juntar:String) {
        // criando o array que irá receber os dados
        mnsagensOffline = JSONArray(jsonString147)

        var charset: Charset

        val tamanhoCai2=mnsagensOffline!!.length()
        if (paralimitar!! > tamanhoCai2) paralimitar=tamanhoCai2


        if (tamanhoCai2==0){
            loading!!.apply {
                visibility=View.GONE
            }

            naotem!!.apply {
                visibility=View.VISIBLE
            }

            paraEsperar!!.visibility= View.GONE



        }

        Log.e("BBBBB5","OKAY")

        for (g in paralimitar!! downTo   0 step 1) {
            try {

                val bytes: ByteArray = Base64.decode(mnsagensOffline!!.getJSONObject(g).optString("mensagem"), 0)
                charset = Charset.defaultCharset()
                val requestX = String(bytes, charset)

                val jsonObject = JSONObject(requestX)

                val model6=ModelMensagem2().apply {
                    this.nome=jsonObject.optString("nome")
                    this.imagem=jsonObject.optString("imagem")
                    this.foto=jsonObject.optString("foto")
                    this.video=jsonObject.optString("video")
                    this.audio=jsonObject.optString("audio")
                    this.mensagem=jsonObject.optString("mensagem")
                    this.pontos=jsonObject.optString("pontos")
                    this.mensagemcompart=jsonObject.optString("mensagemcompart")
                    this.email=jsonObject.optString("email")
                    this.reserva=jsonObject.optString("reserva")
                    this.fontemensagem=jsonObject.optString("fontemensagem")
                    this.corfundo=jsonObject.optString("corfundo")
                    this.alerta=jsonObject.optString("alerta")
                    this.datas=jsonObject.optString("datas")
                    this.id=mnsagensOffline!!.getJSONObject(g).optString("id")
                    // Only rodar reads "adminis", and it reads it from the outer entry.
                    this.adminis=mnsagensOffline!!.getJSONObject(g).optString("adminis")
                }

                // ignora a mensagem se repetir a última da lista
                if (listamensagens!!.size>0) {
                    val ultimo = listamensagens!!.size - 1

                    if (listamensagens!![ultimo].nome == model6.nome && listamensagens!![ultimo].mensagem == model6.mensagem) {
                        continue
                    }
                }

                DBHandlerMyDados(myContext!!,juntar).addNovaMensagem( model6.nome, model6.video,model6.mensagem, model6.foto, model6.pontos,model6.email,model6.mensagemcompart,model6.audio,model6.imagem,model6.emaildestinatario,model6.idgrupo,model6.fontemensagem,model6.corfundo,model6.datas,model6.reserva,model6.vampiro,model6.rato)
                listamensagens!!.add(model6)
            } catch (err: JSONException) {
                Log.e("BBBBB5",err.toString())
            }
        }

        Log.e("BBBBB2",jsonString147)



        // A new adapter over the shared list replaces any previous one on each call.
        mAdapter2 = MyAdapter3(
            listamensagens!!
        )

        recyclerView!!.adapter = mAdapter2
        this.linearLayoutManager = LinearLayoutManager(this.myContext!!)

        linearLayoutManager!!.reverseLayout = false
        // stackFromEnd anchors the list at the bottom, so the last added message, from index 0, is
        // visible first.
        linearLayoutManager!!.stackFromEnd = true
        recyclerView!!.layoutManager = linearLayoutManager


        paraEsperar!!.visibility= View.GONE


    }

    @SuppressLint("SetTextI18n")
    fun loopSegundos(){
        // Each call waits one second, counts one tick and launches the next call. The chain ends
        // at the first tick after pausarTempo becomes false. Calling this while a chain is running
        // starts a second chain, and the count then rises twice per second.
        GlobalScope.launch {
            kotlinx.coroutines.delay(1000L)
            if (pausarTempo!!) {
                // The counter changes on the coroutine thread. Only the view updates are posted to
                // the UI thread.
                contarSegundos=contarSegundos!!+1
                (myContext!! as Activity).runOnUiThread {
                    segundos!!.text = "${contarSegundos}s"
                    // The progress is set in whole seconds, so the indicator's maximum decides the
                    // recording length that fills it.
                    progressoSegundo!!.progress=contarSegundos!!
                }
                loopSegundos()
            }
        }
    }

    fun fechar88(v: View){
        requireView().findViewById<LinearLayout>(R.id.gravarmyaudio).visibility= View.GONE
        button_stop_recording!!.visibility = View.GONE
        button_pause_recording!!.visibility = View.GONE
        button_start_recording!!.visibility = View.VISIBLE
        button_resumo_recording!!.visibility = View.GONE

        // Clearing pausarTempo stops the loopSegundos chain at its next tick. The count restarts
        // from 0.
        pausarTempo=false
        contarSegundos=0
        segundos!!.text="0s"

        // calls this method to stop recording
        waveRecorder!!.stopRecording()

        var  myToast = Toast.makeText(myContext!!, myContext!!.getString(R.string.cancelado),Toast.LENGTH_SHORT)
        myToast.show()

        val myFile = File(output)
        if (myFile.exists()) myFile.delete()

    }

}
