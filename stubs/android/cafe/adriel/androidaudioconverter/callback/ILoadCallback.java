/* Stand-in for cafe.adriel AndroidAudioConverter (not served; it ran an FFmpeg binary). Android has no
 * MP3 encoder, so convert() cannot re-encode: it hands the recording on unchanged (a copy of the WAV data)
 * under the name the converter would give it (the extension of the asked format, e.g. .mp3), because the
 * callers play and upload voice notes by that extension. Players that read the content (ExoPlayer, the
 * browser) still play it as WAV. */
package cafe.adriel.androidaudioconverter.callback;

public interface ILoadCallback {
    void onSuccess();

    void onFailure(Exception error);
}
