/* Stand-in for cafe.adriel AndroidAudioConverter (not served; it ran an FFmpeg binary). Android has no
 * MP3 encoder, so convert() cannot re-encode: it hands the recording on unchanged (a copy of the WAV data)
 * under the name the converter would give it (the extension of the asked format, e.g. .mp3), because the
 * callers play and upload voice notes by that extension. Players that read the content (ExoPlayer, the
 * browser) still play it as WAV. */
package cafe.adriel.androidaudioconverter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.callback.ILoadCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AndroidAudioConverter {
    private File audioFile;
    private AudioFormat format;
    private IConvertCallback callback;

    private AndroidAudioConverter() {}

    /** There is no FFmpeg binary to load. */
    public static void load(Context context, ILoadCallback callback) {
        // onFailure is never called here, while the library reports a failure through it when the
        // FFmpeg binary cannot be loaded on the device.
        callback.onSuccess();
    }

    public static AndroidAudioConverter with(Context context) {
        return new AndroidAudioConverter();
    }

    public AndroidAudioConverter setFile(File originalFile) {
        audioFile = originalFile;
        return this;
    }

    public AndroidAudioConverter setFormat(AudioFormat format) {
        this.format = format;
        return this;
    }

    public AndroidAudioConverter setCallback(IConvertCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Writes the new file off the main thread; the callback hears the outcome on the main thread. */
    public void convert() {
        Handler principal = new Handler(Looper.getMainLooper());
        // There is no check that load was called first, unlike the library, which fails with
        // "FFmpeg not loaded" in that case.
        if (audioFile == null || !audioFile.exists()) {
            callback.onFailure(new IOException("File not exists"));
            return;
        }
        if (!audioFile.canRead()) {
            callback.onFailure(new IOException("Can't read the file. Missing permission?"));
            return;
        }
        File convertido = arquivoConvertido(audioFile, format);
        new Thread(() -> {
            try {
                try (InputStream entrada = new FileInputStream(audioFile);
                     OutputStream saida = new FileOutputStream(convertido)) {
                    byte[] bloco = new byte[8192];
                    int lidos;
                    while ((lidos = entrada.read(bloco)) != -1) saida.write(bloco, 0, lidos);
                }
                principal.post(() -> callback.onSuccess(convertido));
            } catch (IOException e) {
                principal.post(() -> callback.onFailure(e));
            }
        }).start();
    }

    private static File arquivoConvertido(File original, AudioFormat format) {
        String caminho = original.getPath();
        int ponto = caminho.lastIndexOf('.');
        if (ponto > caminho.lastIndexOf(File.separatorChar)) caminho = caminho.substring(0, ponto);
        return new File(caminho + "." + format.getFormat());
    }
}
