package com.peltefen.chatanimesfans.mqtt

import android.Manifest
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import cafe.adriel.androidaudioconverter.AndroidAudioConverter
import cafe.adriel.androidaudioconverter.callback.IConvertCallback
import cafe.adriel.androidaudioconverter.model.AudioFormat
import com.github.squti.androidwaverecorder.WaveRecorder
import com.google.android.exoplayer2.Player
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.peltefen.chatanimesfans.Componentes
import com.peltefen.chatanimesfans.MyExoplayer
import com.peltefen.chatanimesfans.RealPathUtil
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.activities.ExoplayInstance
import com.peltefen.chatanimesfans.databinding.ChatPublicoBinding
import com.peltefen.chatanimesfans.salvos.IdiomaPais
import com.peltefen.chatanimesfans.salvos.Pontos
import io.github.rockerhieu.emojicon.EmojiconGridFragment
import io.github.rockerhieu.emojicon.EmojiconsFragment

import java.io.File
import java.util.Date

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChatPublicoMqtt : AppCompatActivity(), EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    private var pausarTempo: Boolean? = false
    private var contarSegundos: Int? = 0
    private var progressoSegundo: CircularProgressIndicator? = null
    private var segundos: TextView? = null
    private var seekBar: SeekBar? = null

    private var waveRecorder: WaveRecorder? = null
    private var button_start_recording: ImageView? = null
    private var button_stop_recording: ImageView? = null
    private var output: String? = null
    private var selectedPath: String? = null

    private lateinit var binding: ChatPublicoBinding

    private var adRequest: AdRequest? = null
    private var mAdView1: AdView? = null
    private var mAdView2: AdView? = null
    private var mAdView3: AdView? = null
    private var mAdView4: AdView? = null
    private var pontos: Pontos? = null


    // Counts recording seconds once per second while the timer is running
    @OptIn(DelicateCoroutinesApi::class)
    fun loopSegundos() {
        GlobalScope.launch {
            delay(1000)
            // The chain of ticks continues only while pausarTempo is true. Each tick launches the
            // next, so setting it false ends counting after the pending one-second delay.
            if (pausarTempo!!) {
                contarSegundos = contarSegundos!! + 1
                runOnUiThread {
                    segundos!!.setText("${contarSegundos}s")
                    // The animated setProgress(int, boolean) overload exists only from API 24, so
                    // on older devices the seek bar is not advanced and only the circular
                    // indicator moves.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        seekBar!!.setProgress(contarSegundos!!, true)
                    }
                    progressoSegundo!!.setProgress(contarSegundos!!)
                }
                loopSegundos()
            }
        }
    }


    fun iniciar(){
        segundos = binding.minutos
        seekBar = binding.seekBar
        progressoSegundo = findViewById(R.id.progressoSegundo)


        val file = File("/sdcard/Otaku/music" )
        if (!file.exists()) {
            file.mkdir()
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) !=
            PackageManager.PERMISSION_GRANTED) {

            // The method returns here without wiring the record buttons, so it must run again once
            // permission is granted before recording works.
            ActivityCompat.requestPermissions(this, arrayOf<String>(Manifest.permission.RECORD_AUDIO), 0)
            return
        }


        val callback: IConvertCallback = object : IConvertCallback {
            override fun onSuccess(convertedFile: File) {

                // The source WAV is removed only after conversion succeeds, so a failed conversion
                // leaves it on disk.
                val f = File(output)
                if (f.exists()) {
                    f.delete()
                }


                pegarValor = 3
                val selectedFileUri = Uri.fromFile(convertedFile)

                selectedPath = RealPathUtil.getRealPath(this@ChatPublicoMqtt, selectedFileUri!!)


                fecharEssa = false

                val exo = ExoplayInstance.myExoplay
                // Layout params are in pixels, so the player is shown 300 px tall.
                exo!!.layoutParams.height = 300
                ExoplayInstance.exoplay!!.visibility = View.VISIBLE

                exo.useController = true
                // 100000 ms keeps the controller on screen for 100 seconds after each interaction.
                exo.controllerShowTimeoutMs = 100000

                val file = File(selectedPath.toString())

                val exoplayerfile = MyExoplayer()
                val componentesfile: List<Componentes> =
                    exoplayerfile.iniciarExoplayer(this@ChatPublicoMqtt, Uri.fromFile(file).toString())
                // Only the first Componentes entry is used for both the player and its media
                // source.
                Variaveis.usPlayer = componentesfile[0].myPlay
                val mediaSourcefile = componentesfile[0].myMediaSource

                exo.player = Variaveis.usPlayer

                Variaveis.usPlayer!!.playWhenReady = true
                Variaveis.usPlayer!!.setMediaSource(mediaSourcefile!!, true)
                Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF

                Variaveis.usPlayer!!.prepare()

                Variaveis.fecharvideoaudio = false
                pegaraudio1 = selectedPath
                pegarVideo1 = null

                pegartumbnail1 = null

                findViewById<RelativeLayout>(R.id.uploading).visibility = View.GONE
           }
            override fun onFailure(error: Exception) {
                // Conversion failures are ignored
            }
        }


        button_start_recording = binding.botaopgravar
        button_start_recording!!.setOnClickListener {
            // use the WaveRecorder here

            output = ("/sdcard/Download/" + Date().getTime() + ".wav")
            waveRecorder = WaveRecorder(output!!)

            var mp: MediaPlayer? = MediaPlayer.create(this@ChatPublicoMqtt, R.raw.double_pop2)
            mp!!.start()
            // The player is released once the sound ends, so each tap creates and frees its own
            // instance.
            mp!!.setOnCompletionListener {
                mp!!.release()
                mp = null
            }
            // Recording starts only when at most one second has been counted. Stopping resets the
            // counter to 0, which re-enables this branch.
            if (contarSegundos!! <= 1) {

                // At 44100 samples per second with 16-bit samples, each channel produces 44100 × 2
                // = 88,200 bytes of audio per second.
                waveRecorder!!.waveConfig.sampleRate = 44100
                waveRecorder!!.waveConfig.audioEncoding =
                    android.media.AudioFormat.ENCODING_PCM_16BIT

                button_stop_recording!!.visibility = View.VISIBLE
                button_start_recording!!.visibility = View.GONE

                pausarTempo = true
                waveRecorder!!.startRecording()
                Toast.makeText(this@ChatPublicoMqtt, "Started!", Toast.LENGTH_SHORT).show()
                contarSegundos = 0
                loopSegundos()
            }
        }
        button_stop_recording = binding.botaopstop
        button_stop_recording!!.setOnClickListener {
            // use the same WaveRecorder here
            if (contarSegundos!! > 0) {
                findViewById<RelativeLayout>(R.id.uploading).visibility = View.VISIBLE
                button_stop_recording!!.visibility = View.GONE
                button_start_recording!!.visibility = View.VISIBLE

                pausarTempo = false
                contarSegundos = 0

                segundos!!.text = "0s"
                waveRecorder!!.stopRecording()

                Toast.makeText(this@ChatPublicoMqtt, "Stoped!", Toast.LENGTH_SHORT).show()

                // Conversion reads the file at output, so it starts only after stopRecording has
                // run.
                AndroidAudioConverter.with(this)
                    .setFile(File(output))
                    .setFormat(AudioFormat.MP3)
                    .setCallback(callback)
                    .convert()

            }
        }
    }



    fun PublicVer(v: View) {
        var mp: MediaPlayer? = MediaPlayer.create(this@ChatPublicoMqtt, R.raw.double_pop2)
        mp!!.start()
        mp!!.setOnCompletionListener {
            mp!!.release()
            mp = null
        }
    }


    @OptIn(DelicateCoroutinesApi::class)
    fun pontos(valor: Int?, id2: String?, idgrupo: String?) {
        val dadosUsuario: HashMap<*, *> = IdiomaPais(this).dadosUsuario
        // A missing country falls back to a fixed string, so the lookup below never gets a null
        // key.
        val pais = dadosUsuario["pais"] as String? ?: "nada584"

        // When the country is listed, no ad view is touched and no timer starts.
        if (Variaveis.adsValor!!.contains(pais)) {
            return
        }



        mAdView1 = binding.adView
        mAdView2 = binding.adView2
        mAdView3 = binding.adView3
        mAdView4 = binding.adView4

        // Create an AdRequest and load the banner ad
        admobBanner = binding.adView
        adRequest = AdRequest.Builder().build()
        admobBanner!!.loadAd(adRequest)
        admobBanner!!.visibility = View.VISIBLE

        // Hide the banner again after one minute
        GlobalScope.launch {
            delay(60000)
            runOnUiThread { admobBanner!!.visibility = View.GONE }
        }
    }

}
