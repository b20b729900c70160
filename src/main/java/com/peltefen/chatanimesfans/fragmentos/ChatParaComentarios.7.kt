package com.peltefen.chatanimesfans.fragmentos

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cafe.adriel.androidaudioconverter.AndroidAudioConverter
import cafe.adriel.androidaudioconverter.callback.IConvertCallback
import cafe.adriel.androidaudioconverter.model.AudioFormat
import com.github.squti.androidwaverecorder.WaveRecorder
import com.google.android.exoplayer2.Player
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.peltefen.chatanimesfans.MyApplication
import com.peltefen.chatanimesfans.MyExoplayer
import com.peltefen.chatanimesfans.PrinciapalActivityInicio
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.RealPathUtil
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.aasqllite.DBHandlerMyDados
import com.peltefen.chatanimesfans.models.ModelMensagem2
import java.io.File
import java.util.Date
import org.json.JSONObject

class ChatParaComentarios : Fragment() {

    private var progressoSegundo: CircularProgressIndicator?=null
    private var segundos: TextView? = null
    private var paraPausa : Boolean ?= null
    var myContext: Context?=null
    var pegarMyPosicao:Int ?= null
    var pegarMyPosicao2:Int ?= null

    private var myActivity: Activity? = null
    var listamensagens:MutableList<ModelMensagem2> ?= null
    var recyclerView: RecyclerView?=null


    private var mAdapter2: MyAdapter3? = null



    private var nome: String? = null

    private var button_start_recording: Button? = null
    private var button_stop_recording: Button? = null
    private var button_pause_recording: Button? = null
    private var button_resumo_recording: Button? = null

    private var waveRecorder: WaveRecorder? = null

    private var output: String? = null

    private var selectedPath: String? = null

    private var fecharEssa = false



    private var pausarTempo: Boolean ? = null
    private var contarSegundos: Int?=null



    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        myActivity = activity
    }


    fun iniciar(){

        segundos = requireView().findViewById(R.id.segundos)
        progressoSegundo = requireView().findViewById(R.id.progressoSegundo)


        val file = File("/sdcard/Otaku/music");
        if (!file.exists())
        {
            file.mkdir();
        }



        // Without the permission this returns before any button is wired, so iniciar has to be
        // called again once the user grants it.
        if (ActivityCompat.checkSelfPermission(myContext!!, Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(myContext!! as Activity, arrayOf(Manifest.permission.RECORD_AUDIO), 0)
            return
        }

        // Called once the recorded WAV has been converted to MP3: plays it in the main player
        val callback1: IConvertCallback = object : IConvertCallback {

            override
            fun onSuccess(convertedFile: File) {

                // The MP3 now exists, so the source WAV is removed.
                val f = File(output!!)
                if (f.exists()) {
                    f.delete()
                }

                requireView().findViewById<RelativeLayout>(R.id.uploading).visibility = View.GONE


                pegarValor=3
                val uri = Uri.fromFile(convertedFile)
                selectedPath = RealPathUtil.getRealPath(myContext!!, uri)


                // The shared player is stopped before Variaveis.usPlayer is replaced below, so its
                // playback does not overlap with the new one.
                if (Variaveis.usPlayer != null){
                    if (Variaveis.usPlayer!!.isPlaying) {
                        Variaveis.usPlayer!!.stop()
                    }
                }



                pegarValor=3

                fecharEssa = false


                val myExoplayPrinc = (context as PrinciapalActivityInicio).myExoplayPrinc!!

                val layoutParams: ViewGroup.LayoutParams = myExoplayPrinc.getLayoutParams()
                // Layout heights are in pixels, so this is 300 px regardless of screen density.
                layoutParams.height=300
                (context as PrinciapalActivityInicio).exoplayPrinc!!.visibility=View.VISIBLE
                myExoplayPrinc.useController=true
                // The controller stays visible for 100000 ms, i.e. 100 seconds.
                myExoplayPrinc.controllerShowTimeoutMs=100000

                val filePath = File(selectedPath.toString())


                val myExoplayer = MyExoplayer()
                val lista = myExoplayer.iniciarExoplayer(myContext!!,Uri.fromFile(filePath).toString())
                Variaveis.usPlayer = lista[0].myPlay
                val myMediaSource = lista[0].myMediaSource


                myExoplayPrinc.player = Variaveis.usPlayer
                Variaveis.usPlayer!!.playWhenReady=true
                // Passing true resets the playback position to the start of the new source.
                Variaveis.usPlayer!!.setMediaSource(myMediaSource!!,true)
                Variaveis.usPlayer!!.repeatMode=Player.REPEAT_MODE_OFF
                Variaveis.usPlayer!!.prepare()
                Variaveis.fecharvideoaudio = false


                // Only the audio path is kept; the video and thumbnail values are cleared.
                pegaraudio1 = selectedPath
                pegarVideo1=null
                pegartumbnail1 = null

            }

            override
            fun onFailure(error: Exception) {

            }
        }



        
        button_resumo_recording = requireView().findViewById(R.id.button_resumo_recording) as Button
        button_resumo_recording!!.setOnClickListener {
            button_stop_recording!!.visibility = View.VISIBLE
            button_pause_recording!!.visibility = View.VISIBLE
            button_start_recording!!.visibility = View.GONE

            button_resumo_recording!!.visibility = View.GONE


            // paraPausa is true while recording runs and false while paused.
            paraPausa=true
            pausarTempo=true

            loopSegundos()
            waveRecorder!!.resumeRecording()
            Toast.makeText(myContext!!, "Resumed!", Toast.LENGTH_SHORT).show()

        }



        // One WAV path is fixed per call of iniciar and the recorder is bound to it, so every
        // recording made after this call writes to the same file until iniciar runs again.
        output = "/sdcard/Download/"+Date().time+".wav"
        waveRecorder = WaveRecorder(output!!)


        button_start_recording = requireView().findViewById(R.id.button_start_recording) as Button
        button_start_recording!!.setOnClickListener {
            // Starting is allowed only while contarSegundos is 0 or 1, and it must already be set
            // before the first click or this line throws; it is reset to 0 right after the
            // recorder starts.
            if(contarSegundos!! <= 1){

                // The format is set before startRecording so the recording uses 44100 Hz, 16-bit
                // PCM.
                waveRecorder!!.waveConfig.sampleRate = 44100
                waveRecorder!!.waveConfig.audioEncoding = android.media.AudioFormat.ENCODING_PCM_16BIT

                button_stop_recording!!.visibility = View.VISIBLE
                button_pause_recording!!.visibility = View.VISIBLE
                button_start_recording!!.visibility = View.GONE

                pausarTempo=true
                waveRecorder!!.startRecording()
                Toast.makeText(myContext!!, "Started!", Toast.LENGTH_SHORT).show()
                contarSegundos=0
                loopSegundos()
            }
        }




        button_stop_recording = requireView().findViewById(R.id.button_stop_recording) as Button
        button_stop_recording!!.setOnClickListener {

            // Stopping does nothing until at least one second has been counted.
            if (contarSegundos!! > 0) {

                requireView().findViewById<RelativeLayout>(R.id.uploading).visibility = View.VISIBLE

                button_stop_recording!!.visibility = View.GONE
                button_pause_recording!!.visibility = View.GONE
                button_start_recording!!.visibility = View.VISIBLE

                button_resumo_recording!!.visibility = View.GONE


                requireView().findViewById<LinearLayout>(R.id.gravarmyaudio).visibility = View.GONE


                // The counter and its label are reset before the recorder is stopped and the file
                // is handed to the converter.
                pausarTempo = false
                contarSegundos = 0
                segundos!!.text = "0s"
                waveRecorder!!.stopRecording()

                Toast.makeText(myContext!!, "Stoped!", Toast.LENGTH_SHORT).show()


                val file = File(output!!)
                // Conversion runs through callback1, whose onSuccess plays the MP3 and removes the
                // WAV.
                AndroidAudioConverter.with(myContext!!)
                    .setFile(file)
                    .setFormat(AudioFormat.MP3)
                    .setCallback(callback1)
                    .convert()

            }
        }


        button_pause_recording = requireView().findViewById(R.id.button_pause_recording) as Button
        button_pause_recording!!.setOnClickListener {
            button_stop_recording!!.visibility = View.VISIBLE
            button_pause_recording!!.visibility = View.GONE
            button_start_recording!!.visibility = View.GONE

            button_resumo_recording!!.visibility = View.VISIBLE


            // The buttons switch even when nothing has been counted yet, but the recorder is
            // paused only after at least one second.
            if (contarSegundos!! > 0) {
                pausarTempo=false
                waveRecorder!!.pauseRecording()
                paraPausa=false
                Toast.makeText(myContext!!, "Paused!", Toast.LENGTH_SHORT).show()
            }
        }



    }




    fun loadMensagens(id: String){

        if (MyApplication.socketprivado != null){

            // The event name joins "mensagem", Variaveis.myIdPosts and id with no separator.
            MyApplication.socketprivado!!.on("mensagem"+Variaveis.myIdPosts+id){ args ->

                myActivity!!.runOnUiThread {


                    Log.e("ENTRAR", id)

                    try {
                        val data = args[0]
                        val json = JSONObject(data.toString())

                        val modelMensagem = ModelMensagem2()
                        modelMensagem.nome = json.optString("nome")
                        modelMensagem.imagem = json.optString("imagem")
                        modelMensagem.foto = json.optString("foto")


                        modelMensagem.video = json.optString("video")
                        modelMensagem.audio = json.optString("audio")
                        modelMensagem.mensagem = json.optString("mensagem")
                        modelMensagem.pontos = json.optString("pontos")
                        modelMensagem.mensagemcompart = json.optString("mensagemcompart")


                        modelMensagem.email = json.optString("email")
                        modelMensagem.reserva = json.optString("reserva")
                        modelMensagem.corfundo = json.optString("corfundo")
                        modelMensagem.alerta = json.optString("alerta")
                        modelMensagem.datas = json.optString("datas")
                        modelMensagem.id = json.optString("id")
                        modelMensagem.adminis = json.optString("adminis")


                        // With an empty list this index is -1; the exception ends in the catch
                        // below and the incoming message is neither shown nor stored.
                        val ultimaMens = (listamensagens!!.size-1)
                        val myNome = listamensagens!![ultimaMens].nome
                        val myMensagem = listamensagens!![ultimaMens].mensagem
                        Log.e("MISME", myNome!!)
                        Log.e("MISME", myMensagem!!)
                        Log.e("MISME", modelMensagem.nome!!)
                        Log.e("MISME", modelMensagem.mensagem!!)

                        // Ignore a message that repeats the last one in the list
                        if (myNome != modelMensagem.nome || myMensagem != modelMensagem.mensagem) {




                            listamensagens!!.add(modelMensagem)

                            // The message is stored under Variaveis.myIdPosts, the same value used
                            // in the event name.
                            val dbHandlerMyDados  = DBHandlerMyDados(myContext!!, Variaveis.myIdPosts)
                            dbHandlerMyDados.addNovaMensagem(
                                modelMensagem.nome
                                , modelMensagem.video
                                , modelMensagem.mensagem
                                , modelMensagem.foto
                                , modelMensagem.pontos
                                , modelMensagem.email
                                , modelMensagem.mensagemcompart
                                , modelMensagem.audio
                                , modelMensagem.imagem
                                , modelMensagem.emaildestinatario
                                , modelMensagem.idgrupo
                                , modelMensagem.fontemensagem
                                , modelMensagem.corfundo
                                , modelMensagem.datas
                                , modelMensagem.reserva
                                , modelMensagem.vampiro
                                , modelMensagem.rato)


                            if (listamensagens!!.size > 0) {

                                // The new item is always the last one, at index size - 1, because
                                // it was just appended.
                                mAdapter2!!.notifyItemInserted(listamensagens!!!!.size - 1)


                                // Scroll to the new message only when the list is near its end
                                if (pegarMyPosicao!! - 10 < pegarMyPosicao2!! || pegarMyPosicao2!! < 0) {
                                    recyclerView!!.scrollToPosition(listamensagens!!.size - 1)
                                }
                            }



                        }



                    } catch (e: Exception) {
                    }
                }



            }
        }
    }



}
