/*
 * Extends the app's Application for Robolectric tests, prepares the device state the app reads at
 * startup, and then hands over to the real onCreate.
 */
package com.peltefen.chatanimesfans

import android.provider.Settings
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowAudioRecord
import java.io.File

/**
 * The app's own Application under Robolectric, with what a device has before it starts: an
 * ANDROID_ID, the shared storage's Download folder (the app writes its files at the fixed path
 * /sdcard/Download), a microphone that hands on sound (silence) at the pace a device's does, and
 * the content providers of the app's libraries (Firebase's) already created.
 * robolectric.properties names it.
 */
class AplicativoNoTeste : MyApplication() {
    override fun onCreate() {
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5a3c9e1f7b2d4c68")
        File("/sdcard/Download").mkdirs()
        ShadowAudioRecord.setSourceProvider { gravador ->
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInByteArray(dados: ByteArray, inicio: Int, tamanho: Int, bloqueando: Boolean): Int {
                    // Sleeps as long as a device takes to record the requested bytes of 16-bit
                    // audio: 3528 bytes at 44100 Hz mono take 3528 * 1000 / 88200 = 40 ms.
                    Thread.sleep(tamanho * 1000L / (gravador.sampleRate * gravador.channelCount * 2))
                    // Reporting the full length as read leaves the buffer's contents unchanged.
                    return tamanho
                }
            }
        }
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.peltefen.chatanimesfans.firebaseinitprovider")
        // Called last, so everything set up above exists when MyApplication's own startup runs.
        super.onCreate()
    }
}
