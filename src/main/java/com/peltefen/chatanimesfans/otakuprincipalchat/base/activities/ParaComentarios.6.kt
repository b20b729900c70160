/*
 * Turns a JSON array of Base64-wrapped JSON messages into ModelMensagem2 entries in
 * listamensagens, and runs a WAV voice recorder whose finished file is converted to MP3 and handed
 * to NewExoplay. rodar fills the list and binds it to recyclerView through a new MyAdapter3, while
 * rodar2 fills the list and stores each message with DBHandlerMyDados without touching the
 * adapter. Callers must assign listamensagens, paraEsperar and loading, plus recyclerView for
 * rodar, before these run. iniciar must run before fechar88 or any recording button, since it
 * creates waveRecorder, output and the button references. pausarTempo and contarSegundos are
 * shared by the button handlers and the loopSegundos timer.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.base.activities

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cafe.adriel.androidaudioconverter.AndroidAudioConverter
import cafe.adriel.androidaudioconverter.callback.IConvertCallback
import cafe.adriel.androidaudioconverter.model.AudioFormat
import com.github.squti.androidwaverecorder.WaveRecorder
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.databinding.ChatPublicomqttBinding
import com.peltefen.chatanimesfans.otakuprincipalchat.RealPathUtil
import com.peltefen.chatanimesfans.otakuprincipalchat.Variaveis
import com.peltefen.chatanimesfans.otakuprincipalchat.aasqllite.DBHandlerMyDados
import com.peltefen.chatanimesfans.otakuprincipalchat.adapitadores.NewExoplay
import com.peltefen.chatanimesfans.otakuprincipalchat.share.ModelMensagem2
import java.io.File
import java.nio.charset.Charset
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ParaComentarios(val context: Context) {
    var listamensagens: MutableList<ModelMensagem2>? = null
    var recyclerView: RecyclerView? = null
    var mAdapter2: MyAdapter3? = null
    var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Highest array index read by rodar and rodar2. Each call clamps it to the array length, so a
     * value of 5 against 3 messages becomes 3 and the loop visits indices 3, 2, 1, 0.
     */
    var paralimitar: Int? = 0
    var mnsagensOffline: JSONArray? = null
    var paraEsperar: RelativeLayout? = null
    var loading: ProgressBar? = null
    var segundos: TextView? = null
    var progressoSegundo: CircularProgressIndicator? = null
    /**
     * True while the timer should count; loopSegundos checks it once per tick and stops
     * rescheduling when it is false.
     */
    var pausarTempo: Boolean? = false
    /**
     * Elapsed recording seconds; also used directly as the progress value of progressoSegundo.
     */
    var contarSegundos: Int? = 0

    private var waveRecorder: WaveRecorder? = null
    /**
     * Path of the WAV being recorded; fixed once in iniciar, so every recording in one session
     * reuses the same file.
     */
    private var output: String? = null
    private lateinit var binding: ChatPublicomqttBinding
    private var fecharEssa = false
    /**
     * Lets the start button tell a resume apart from a fresh start.
     */
    private var gravacaoPausada = false


    private var button_pause_recording: Button? = null
    private var button_resumo_recording: Button? = null
    private var button_start_recording: Button? = null
    private var button_stop_recording: Button? = null
    private var selectedPath: String? = null

    @Throws(JSONException::class)
    fun rodar2(jsonString147: String, juntar: String) {
        mnsagensOffline = JSONArray(jsonString147)
        val countMsg =mnsagensOffline!!.length()
        if (paralimitar!! > countMsg) {
            paralimitar = countMsg
        }
        // With an empty array both overlays are hidden here, because no message will be added
        // below.
        if (countMsg == 0) {
            loading!!.visibility = View.GONE
            paraEsperar!!.visibility = View.GONE
        }
        // Walks from the higher index down to 0, so later array entries are appended to the list
        // first.
        for(i in paralimitar!! downTo 0){
            try {
                // The outer "mensagem" field holds Base64 (flags 0) of a JSON object, decoded with
                // the platform default charset. Content that does not parse as JSON raises
                // JSONException, and the catch below skips that entry.
                var base64 = String(   android.util.Base64.decode(mnsagensOffline!!.getJSONObject(i).optString("mensagem"), 0), Charset.defaultCharset())
                val obj = JSONObject(base64)
                val model = ModelMensagem2()
                model.nome = obj.optString("nome")
                model.imagem = obj.optString("imagem")
                model.foto = obj.optString("foto")
                model.video = obj.optString("video")
                model.audio = obj.optString("audio")
                model.mensagem = obj.optString("mensagem")
                model.fontemensagem = obj.optString("fontemensagem")
                model.pontos = obj.optString("pontos")
                model.mensagemcompart = obj.optString("mensagemcompart")
                model.email = obj.optString("email")
                model.reserva = obj.optString("reserva")
                model.corfundo = obj.optString("corfundo")
                model.alerta = obj.optString("alerta")
                model.datas = obj.optString("datas")
                // The id comes from the outer array element, not from the decoded payload.
                model.id = mnsagensOffline!!.getJSONObject(i).optString("id")
                val lista2 = listamensagens!!
                // Only consecutive duplicates are dropped: an entry whose nome and mensagem equal
                // the current last list item is skipped before it reaches the database.
                if (lista2.size > 0) {
                    val nom = lista2[lista2.size - 1].nome
                    val msg = lista2[lista2.size - 1].mensagem
                    if (nom == model.nome && msg == model.mensagem) {
                        continue
                    }
                }
                // A new handler is built for every stored message, with juntar passed through as
                // its second argument.
                val db = DBHandlerMyDados(
                    context, juntar
                )
                // emaildestinatario, idgrupo, vampiro and rato are never read from the JSON, so
                // they are stored with whatever values a fresh ModelMensagem2 holds.
                db.addNovaMensagem2(
                    model.nome,
                    model.video,
                    model.mensagem,
                    model.foto,
                    model.pontos,
                    model.email,
                    model.mensagemcompart,
                    model.audio,
                    model.imagem,
                    model.emaildestinatario,
                    model.idgrupo,
                    model.fontemensagem,
                    model.corfundo,
                    model.datas,
                    model.reserva,
                    model.vampiro, model.rato
                )
                // Added only after the database write returns, so list order matches insertion
                // order.
                listamensagens!!.add(model)
            } catch (e: JSONException) {
            }
        }
        // rodar2 leaves the adapter alone, so list changes appear only once the caller refreshes
        // the RecyclerView.
        paraEsperar!!.visibility = View.GONE
    }

    fun rodar(jsonString147: String, juntar: String) {
        Log.e("PEGARFILE", jsonString147)
        mnsagensOffline = JSONArray(jsonString147)

        val countMsg =mnsagensOffline!!.length()
        if (paralimitar!! > countMsg) {
            paralimitar = countMsg
        }
        if (countMsg == 0) {
            loading!!.visibility = View.GONE
            paraEsperar!!.visibility = View.GONE
        }
        Log.e("BBBBB5","OKAY")
        for(i in paralimitar!! downTo 0){

            try {
                var base64 = String(   Base64.decode(mnsagensOffline!!.getJSONObject(i).optString("mensagem"), 0), Charset.defaultCharset())
                val obj = JSONObject(base64)
                val model = ModelMensagem2()
                model.nome = obj.optString("nome")
                model.imagem = obj.optString("imagem")
                model.foto = obj.optString("foto")
                model.video = obj.optString("video")
                model.audio = obj.optString("audio")
                model.mensagem = obj.optString("mensagem")
                model.pontos = obj.optString("pontos")
                model.mensagemcompart = obj.optString("mensagemcompart")
                model.email = obj.optString("email")
                model.reserva = obj.optString("reserva")
                model.fontemensagem = obj.optString("fontemensagem")
                model.corfundo = obj.optString("corfundo")
                model.alerta = obj.optString("alerta")
                model.datas = obj.optString("datas")
                model.id = mnsagensOffline!!.getJSONObject(i).optString("id")
                // adminis is read only here, from the outer element; rodar2 does not set it.
                model.adminis = mnsagensOffline!!.getJSONObject(i).optString("adminis")
                val lista2 = listamensagens!!
                if (lista2.size > 0) {
                    val nom = lista2[lista2.size - 1].nome
                    val msg = lista2[lista2.size - 1].mensagem
                    // Same consecutive-duplicate rule as in rodar2, but with no database write in
                    // this method.
                    if (nom == model.nome && msg == model.mensagem) {
                        continue
                    }
                    listamensagens!!.add(model)
                }else{
                    listamensagens!!.add(model)
                }

            } catch (e: JSONException) {
                Log.e("BBBBB5",e.toString())
            }
        }
        Log.e("BBBBB2",jsonString147)
        // Each call swaps in a new adapter and layout manager over the same list instead of
        // notifying the old adapter.
        mAdapter2 = MyAdapter3(listamensagens!!)
        recyclerView!!.adapter = mAdapter2
        linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager!!.reverseLayout = false
        // stackFromEnd anchors content at the bottom, so the last list items are shown first.
        linearLayoutManager!!.stackFromEnd = true
        recyclerView!!.layoutManager = linearLayoutManager
        paraEsperar!!.visibility = View.GONE
    }

    fun loopSegundos(){
        // Each tick launches a new coroutine that reschedules itself after about one second while
        // pausarTempo stays true. Pausing or stopping therefore ends the chain at the next check.
        GlobalScope.launch {
            delay(1000)
            if (pausarTempo!!){
                contarSegundos = contarSegundos!! + 1

                (context as Activity).runOnUiThread {
                   segundos!!.text = "$contarSegundos" + "s"
                    progressoSegundo!!.progress = contarSegundos!!
                }
                loopSegundos()
            }
        }
    }



    /**
     * Cancels a recording: hides the recorder panel, restores the idle button layout, resets the
     * timer, stops waveRecorder and deletes the WAV file. Needs iniciar to have run first, because
     * the buttons, waveRecorder and output are assigned there.
     */
    fun fechar88(v: View?) {
        (context as Activity).findViewById<LinearLayout>(R.id.gravarmyaudio).visibility = View.GONE
        button_stop_recording!!.visibility = View.GONE
        button_pause_recording!!.visibility = View.GONE
        button_start_recording!!.visibility = View.VISIBLE
        button_resumo_recording!!.visibility = View.GONE
        pausarTempo = false
        contarSegundos = 0
        segundos!!.text = "0s"
        waveRecorder!!.stopRecording()
        gravacaoPausada = false
        Toast.makeText(context,context.getString(R.string.cancelado),Toast.LENGTH_SHORT).show()
        val fdelete = File(output)
        if (fdelete.exists()) {
            fdelete.delete()
        }

    }

    fun iniciar(binding: ChatPublicomqttBinding){
        this.binding = binding
        segundos = (context as Activity).findViewById(R.id.segundos)
        progressoSegundo = (context as Activity).findViewById(R.id.progressoSegundo)
        // Creates only the last directory level; mkdir fails quietly if /sdcard/Otaku is absent.
        val folder = File("/sdcard/Otaku/music")
        if (!folder.exists()) {
            folder.mkdir()
        }
        val callback: IConvertCallback = object : IConvertCallback {
            // Runs after the MP3 conversion started by the stop button. The WAV source is deleted,
            // the converted file is resolved to a real path and played through NewExoplay, and the
            // resulting path is published in pegaraudio1 while the video and thumbnail fields are
            // cleared.
            override fun onSuccess(convertedFile: File) {
                val fdelete = File(output)
                if (fdelete.exists()) {
                    fdelete.delete()
                }
                (context as Activity).findViewById<RelativeLayout>(R.id.uploading).visibility = View.GONE
                pegarValor = 3
                var fileu = convertedFile
                val s = Uri.fromFile(fileu)
                selectedPath = RealPathUtil.getRealPath(context, s!!)
                fileu = File(selectedPath.toString())
                val newExoplay = NewExoplay()
                newExoplay.iniciar(
                    context,
                    300,
                    Uri.fromFile(fileu).toString()
                )
                pegarValor = 3
                fecharEssa = false
                Variaveis.fecharvideoaudio = false
                pegaraudio1  = selectedPath
                pegarVideo1 = null
                pegartumbnail1 = null

            }

            override fun onFailure(error: Exception) {}
        }
        button_resumo_recording = binding.root.findViewById(R.id.button_resumo_recording);
        // Discards the current take: raises the close flags, deletes the WAV and hides the audio
        // panel. output is set further down in iniciar, but it is assigned before any click can
        // run this.
        button_resumo_recording!!.setOnClickListener(View.OnClickListener {
            fecharEssa = true
            Variaveis.fecharvideoaudio = true
            val fdelete = File(output!!)
            if (fdelete.exists()) {
                fdelete.delete()
            }
            (context as Activity).findViewById<ConstraintLayout>(R.id.linaudio).visibility = View.GONE
        })
        // The file name is the current time in milliseconds, for example
        // /sdcard/Download/1700000000000.wav.
        output = "/sdcard/Download/"+Date().time+".wav"
        waveRecorder = WaveRecorder(output!!)
        button_start_recording = binding.root.findViewById(R.id.button_start_recording);
        button_start_recording!!.setOnClickListener(View.OnClickListener {
            // After a pause the same recorder is resumed; otherwise a new recording starts, which
            // overwrites output.
            if (gravacaoPausada) {
                waveRecorder!!.resumeRecording()
            } else {
                waveRecorder!!.startRecording()
            }
            gravacaoPausada = false
                pausarTempo = true
                button_start_recording!!.visibility = View.GONE
                button_stop_recording!!.visibility = View.VISIBLE
                button_pause_recording!!.visibility = View.VISIBLE
                button_resumo_recording!!.visibility = View.VISIBLE
                // Restarts the seconds counter; pausarTempo must already be true or the first tick
                // would stop the loop.
                loopSegundos()
        })
        button_stop_recording = binding.root.findViewById(R.id.button_stop_recording);
        button_stop_recording!!.setOnClickListener(View.OnClickListener {
            // The recorder is stopped before the file is checked, so the converter receives a
            // closed WAV. Conversion runs only if the file exists, and its result arrives in the
            // callback above.
            waveRecorder!!.stopRecording()
            gravacaoPausada = false
            pausarTempo = false
            button_start_recording!!.visibility = View.VISIBLE
            button_resumo_recording!!.visibility = View.GONE
            button_stop_recording!!.visibility = View.VISIBLE
            button_pause_recording!!.visibility = View.VISIBLE
            contarSegundos = 0
            segundos!!.text = "0s"
            val fdelete = File(output!!)
            if (fdelete.exists()) {
                AndroidAudioConverter.with(context)
                    .setFile(File(output!!))
                    .setFormat(AudioFormat.MP3)
                    .setCallback(callback)
                    .convert()
            }
        })
        button_pause_recording = binding.root.findViewById(R.id.button_pause_recording);
        // Pausing keeps contarSegundos, so resuming continues the count; only stop, cancel and
        // fechar88 reset it to zero.
        button_pause_recording!!.setOnClickListener(View.OnClickListener {
            waveRecorder!!.pauseRecording()
            gravacaoPausada = true
            button_pause_recording!!.visibility = View.GONE
            button_resumo_recording!!.visibility = View.VISIBLE
            button_start_recording!!.visibility = View.VISIBLE
            button_stop_recording!!.visibility = View.VISIBLE
            pausarTempo = false
        })
    }
}
