package com.peltefen.chatanimesfans.fragmentos

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

import cafe.adriel.androidaudioconverter.AndroidAudioConverter
import cafe.adriel.androidaudioconverter.callback.IConvertCallback
import cafe.adriel.androidaudioconverter.model.AudioFormat
import com.github.squti.androidwaverecorder.WaveRecorder
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.peltefen.chatanimesfans.MyExoplayer
import com.peltefen.chatanimesfans.PrinciapalActivityInicio
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.RealPathUtil
import com.peltefen.chatanimesfans.Variaveis

import java.io.File
import java.util.Date

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PrivadoChatFrameLayout : Fragment() {


    private var button_stop_recording: ImageView? = null
    private var button_pause_recording: Button? = null
    private var button_start_recording: ImageView? = null
    var waveRecorder: WaveRecorder? = null

    private var layout: LinearLayout? = null
    var myContext: Context? = null
    private var output: String? = null
    private var segundos: TextView? = null
    private var contarSegundos: Int? = 0
    var pausarTempo: Boolean? = false
    private var selectedPath: String? = null

    private var seekBar: SeekBar? = null
    private var progressoSegundo: CircularProgressIndicator? = null

    // Ticks once per second while recording, updating the counter, seek bar and progress indicator
    fun loopSegundos() {

        // Each call waits one second and then reschedules itself, so the count keeps going only
        // while pausarTempo stays true. Once it is false, the next tick ends the chain.
        GlobalScope.launch {
            delay(1000)
            if (pausarTempo!!){
                contarSegundos = contarSegundos!!+1
                (myContext!! as Activity).runOnUiThread{
                    segundos!!.text = contarSegundos.toString()+"s"

                    // The animated setProgress overload needs API 24 (N). On older releases the
                    // seek bar is not moved, but the text and the circular indicator still are.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        seekBar!!.setProgress(contarSegundos!!, true)
                    }
                    progressoSegundo!!.progress = contarSegundos!!
                }

                loopSegundos()
            }
        }

    }

    private var fecharEssa: Boolean=false


    fun fechar88(v: View) {

        requireView().findViewById<LinearLayout>(R.id.gravarmyaudio).visibility=View.GONE
        button_stop_recording!!.visibility=View.GONE
        button_pause_recording!!.visibility=View.GONE
        button_start_recording!!.visibility=View.VISIBLE
        pausarTempo=false
        contarSegundos=0
        segundos!!.text="0s"
        waveRecorder!!.stopRecording()
        Toast.makeText(myContext!!, myContext!!.getString(R.string.cancelado), Toast.LENGTH_SHORT).show()

        val file= File(output)
        if(file.exists()){
            file.delete()
        }


    }

    fun iniciar(){

        segundos = binding.minutos
        seekBar = binding.seekBar
        progressoSegundo = view?.findViewById<CircularProgressIndicator>(R.id.progressoSegundo)
        // If the indicator is missing from the layout, no button listeners get attached.
        if (progressoSegundo == null) {
            return
        }


        val file= File("/sdcard/Otaku/music")
        if (!file.exists()){
            file.mkdir()

        }

        // Without the microphone permission it asks for it and returns before wiring the buttons,
        // so iniciar has to run again once the permission is granted.
        if (ActivityCompat.checkSelfPermission(myContext!!, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ) {


            ActivityCompat.requestPermissions(
                myContext!! as Activity,
                arrayOf(Manifest.permission.RECORD_AUDIO), 0)
            return
        }


        val ProgregaudioFull = object : IConvertCallback {
            override fun onSuccess(convertedFile: File) {

                // The MP3 is already written, so the intermediate WAV at output is removed.
                val file= File(output)
                if(file.exists()){
                    file.delete()
                }

                requireView().findViewById<RelativeLayout>(R.id.uploading).visibility=View.GONE

                pegarValor = 3


                val uri = Uri.fromFile(convertedFile)

                selectedPath = RealPathUtil.getRealPath(myContext!!, uri)


                // Any clip already playing is stopped before usPlayer is replaced by the new
                // player.
                if(Variaveis.usPlayer!=null){

                    if (Variaveis.usPlayer!!.isPlaying) {

                        Variaveis.usPlayer!!.stop()
                    }
                }


                pegarValor = 3
                fecharEssa=false
                val myExoplayPrinc = (myContext as PrinciapalActivityInicio).myExoplayPrinc!!
                myExoplayPrinc.layoutParams.height = 300
                (myContext as PrinciapalActivityInicio).exoplayPrinc!!.visibility = View.VISIBLE
                myExoplayPrinc.setUseController(true)
                // The controller stays visible for 100000 ms, which is 100 s.
                myExoplayPrinc.setControllerShowTimeoutMs(100000)
                val f2 = File(selectedPath.toString())
                val componentes = MyExoplayer().iniciarExoplayer(myContext!!, Uri.fromFile(f2).toString())

                Variaveis.usPlayer = componentes[0].myPlay
                val mediaSource: MediaSource? = componentes[0].myMediaSource

                myExoplayPrinc.setPlayer(Variaveis.usPlayer)
                Variaveis.usPlayer!!.playWhenReady = true
                Variaveis.usPlayer!!.setMediaSource(mediaSource!!, true)
                Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                Variaveis.usPlayer!!.prepare()

                Variaveis.fecharvideoaudio=false
                // Only the audio path is kept as the pending attachment, so any earlier video and
                // thumbnail are cleared.
                pegaraudio1=selectedPath
                pegarVideo1=null
                pegartumbnail1=null
            }

            override fun onFailure(error: Exception) {
            }


        }






        button_start_recording = requireView().findViewById<View>(R.id.botaopgravar) as ImageView
        button_start_recording!!.setOnClickListener {

            // The name uses milliseconds since the epoch, so each recording gets its own file.
            output = "/sdcard/Download/${Date().time}.wav"

            waveRecorder=WaveRecorder(output!!)


            var mp: MediaPlayer? = MediaPlayer.create(myContext!!, R.raw.double_pop2)
            mp!!.start()
            // The click sound's player releases itself once playback finishes.
            mp!!.setOnCompletionListener {
                mp!!.release()
                mp = null
            }



            // A new recording starts only while the counter is at 0 or 1. It is reset to 0 just
            // before the tick loop starts.
            if(contarSegundos!! <=1){

                // 44100 Hz with 16-bit PCM is set on the recorder before startRecording is called.
                waveRecorder!!.waveConfig.sampleRate = 44100
                waveRecorder!!.waveConfig.audioEncoding = android.media.AudioFormat.ENCODING_PCM_16BIT

                button_stop_recording!!.visibility=View.VISIBLE
                button_pause_recording!!.visibility=View.VISIBLE

                button_start_recording!!.visibility=View.GONE


                pausarTempo=true

                waveRecorder!!.startRecording()

                Toast.makeText(myContext!!, "Started!", Toast.LENGTH_SHORT).show()

                contarSegundos=0

                loopSegundos()

            }


        }

        button_stop_recording = requireView().findViewById<View>(R.id.botaopstop) as ImageView
        button_stop_recording!!.setOnClickListener {



            // A stop tap before the first second has been counted is ignored.
            if(contarSegundos!! > 0) {

                requireView().findViewById<RelativeLayout>(R.id.uploading).visibility=View.VISIBLE
                button_stop_recording!!.visibility=View.GONE
                button_pause_recording!!.visibility=View.GONE

                button_start_recording!!.visibility=View.VISIBLE

                requireView().findViewById<LinearLayout>(R.id.gravarmyaudio).visibility=View.GONE

                pausarTempo=false
                contarSegundos=0
                segundos!!.text="0s"
                waveRecorder!!.stopRecording()
                Toast.makeText(myContext!!, "Stoped!", Toast.LENGTH_SHORT).show()


                val file = File(output) // file path of audio file that you recorded
                val callback: IConvertCallback= ProgregaudioFull

                // The conversion runs asynchronously. A failure leaves the WAV in place and the
                // uploading panel visible, because onFailure is empty.
                AndroidAudioConverter.with(myContext!!)
                    .setFile(file)
                    .setFormat(AudioFormat.MP3)
                    .setCallback(callback)
                    .convert()
            }


        }

        button_pause_recording = requireView().findViewById(R.id.button_pause_recording)
        button_pause_recording!!.setOnClickListener {
            // This toggles only the counter. Resuming has to call loopSegundos again because the
            // previous chain ended when pausarTempo went false.
            if(!pausarTempo!!){
                pausarTempo = true
                loopSegundos()
            }else{
                pausarTempo = false
            }
        }



    }

}
