/* Stand-in for the WaveRecorder of com.github.squti:Android-Wave-Recorder (not served): it records from
 * the microphone with Android's AudioRecord into a PCM WAV file at the path it is given. */
package com.github.squti.androidwaverecorder

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile

data class WaveConfig(
    var sampleRate: Int = 16000,
    var channels: Int = AudioFormat.CHANNEL_IN_MONO,
    var audioEncoding: Int = AudioFormat.ENCODING_PCM_16BIT
)

/**
 * Unlike the library's WaveRecorder, this one offers no state-change or amplitude listener.
 */
class WaveRecorder(private val filePath: String) {
    var waveConfig: WaveConfig = WaveConfig()

    private var audioRecorder: AudioRecord? = null
    private var escritor: Thread? = null
    @Volatile private var gravando = false
    @Volatile private var pausado = false

    fun startRecording() {
        val tamanho = AudioRecord.getMinBufferSize(waveConfig.sampleRate, waveConfig.channels, waveConfig.audioEncoding)
        val gravador = AudioRecord(
            MediaRecorder.AudioSource.MIC, waveConfig.sampleRate, waveConfig.channels, waveConfig.audioEncoding, tamanho
        )
        audioRecorder = gravador
        gravador.startRecording()
        gravando = true
        pausado = false
        escritor = Thread { gravarNoArquivo(gravador, tamanho) }.also { it.start() }
    }

    /** Ends the recording; the WAV file is complete when this returns. */
    fun stopRecording() {
        gravando = false
        escritor?.join()
        escritor = null
        audioRecorder?.let {
            it.stop()
            it.release()
        }
        audioRecorder = null
    }

    /** The microphone keeps being read, but nothing is written until resumeRecording. */
    fun pauseRecording() {
        pausado = true
    }

    fun resumeRecording() {
        pausado = false
    }

    private fun gravarNoArquivo(gravador: AudioRecord, tamanho: Int) {
        val dados = ByteArray(tamanho)
        val arquivo = File(filePath)
        FileOutputStream(arquivo).use { saida ->
            saida.write(ByteArray(44)) // o cabeçalho é escrito no fim, quando o tamanho é conhecido
            while (gravando) {
                val lidos = gravador.read(dados, 0, tamanho)
                if (lidos > 0 && !pausado) saida.write(dados, 0, lidos)
            }
        }
        escreverCabecalho(arquivo)
    }

    private fun escreverCabecalho(arquivo: File) {
        val canais = if (waveConfig.channels == AudioFormat.CHANNEL_IN_STEREO) 2 else 1
        val bits = if (waveConfig.audioEncoding == AudioFormat.ENCODING_PCM_8BIT) 8 else 16
        val taxa = waveConfig.sampleRate
        val tamanhoDados = arquivo.length() - 44
        val c = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        c.put("RIFF".toByteArray()).putInt((tamanhoDados + 36).toInt()).put("WAVE".toByteArray())
        c.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(canais.toShort()).putInt(taxa)
        c.putInt(taxa * canais * bits / 8).putShort((canais * bits / 8).toShort()).putShort(bits.toShort())
        c.put("data".toByteArray()).putInt(tamanhoDados.toInt())
        RandomAccessFile(arquivo, "rw").use { it.write(c.array()) }
    }
}
