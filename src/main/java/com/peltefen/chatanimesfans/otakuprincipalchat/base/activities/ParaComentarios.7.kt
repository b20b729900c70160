/*
 * Records voice clips, receives live chat messages over a socket, uploads files and refreshes ad
 * unit ids for a comment screen. Four private button handlers move a WaveRecorder through start,
 * pause, resume and stop, and swap which buttons are visible so only the next valid actions show.
 * Stopping converts the WAV at output to MP3 and reports the result through a caller-supplied
 * callback. loadMensagens turns each socket payload into a ModelMensagem2, drops a repeat of the
 * last message, then appends, saves and displays it. looperAds fetches ad settings from LINK1,
 * loads the first banner and stores any ad ids that changed.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.base.activities

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import cafe.adriel.androidaudioconverter.AndroidAudioConverter
import cafe.adriel.androidaudioconverter.callback.IConvertCallback
import cafe.adriel.androidaudioconverter.model.AudioFormat
import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.github.nkzawa.emitter.Emitter
import com.github.squti.androidwaverecorder.WaveRecorder
import com.google.android.gms.ads.AdRequest
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.databinding.ChatPublicomqttBinding
import com.peltefen.chatanimesfans.otakuprincipalchat.MyApplication
import com.peltefen.chatanimesfans.otakuprincipalchat.Variaveis
import com.peltefen.chatanimesfans.otakuprincipalchat.aasqllite.DBHandlerMyDados
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK1
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Abertura
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.AdmobPais
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Banner1
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Banner2
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Banner3
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Banner4
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Interst
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Premiado
import com.peltefen.chatanimesfans.otakuprincipalchat.share.ModelMensagem2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The Context must be an Activity by the time socket messages arrive, because loadMensagens casts
 * it to post work to the UI thread.
 */
class ParaComentarios(private val context: Context) {

    /**
     * loadMensagens scrolls this view to the newest item unless the position check there keeps it
     * still.
     */
    var recyclerView: RecyclerView? = null
    /**
     * Told about each appended message by its index, which is the last index of listamensagens.
     */
    private var mAdapter2: MyAdapter3? = null
    /**
     * Backing list for the adapter. loadMensagens reads its last element and appends to it, so it
     * must be non-null before the first socket event, or the message is dropped by the catch.
     */
    var listamensagens: MutableList<ModelMensagem2>? = null
    companion object {
        /**
         * Held in the companion object, so one value is shared by every ParaComentarios instance.
         */
        private var nome: String? = null
    }

    /**
     * Path of the WAV file that pararGravacao converts to MP3, so it must be set before a
     * recording is stopped.
     */
    private var output: String? = null
    /**
     * Configured to 44.1 kHz 16-bit PCM on each fresh start, then paused, resumed and stopped by
     * the handlers below.
     */
    private var waveRecorder: WaveRecorder? = null

    /**
     * Gates the handlers: start runs only when it is 1 or less, stop and pause only when it is
     * above 0. It must be non-null before any of them runs, because each reads it with !!.
     */
    private var contarSegundos: Int? = null
    /**
     * Set true on start and resume, false on pause and stop.
     */
    private var pausarTempo: Boolean? = null
    /**
     * Set true on resume and false on pause.
     */
    private var paraPausa: Boolean? = null

    /**
     * Late-initialized, so it must be assigned before stop or an ad response uses it. An ad
     * response that arrives earlier throws inside that element's try and the element is skipped.
     */
    private lateinit var binding: ChatPublicomqttBinding

    /**
     * Button visibility follows the state: idle shows only start, recording shows stop and pause,
     * paused shows stop and resume.
     */
    private var button_pause_recording: Button? = null
    private var button_resumo_recording:Button? = null
    private var button_stop_recording:Button? = null
    private var button_start_recording:Button? = null
    /**
     * Reset to "0s" when a recording stops.
     */
    private var segundos: TextView? = null

    /**
     * Returns from the paused layout to the recording layout and sets both flags true before
     * restarting the seconds loop and resuming the recorder.
     */
    private fun retomarGravacao(comentarios:ParaComentarios,it:View){button_stop_recording!!.visibility = View.VISIBLE
        button_pause_recording!!.visibility = View.VISIBLE
        button_start_recording!!.visibility = View.GONE
        button_resumo_recording!!.visibility = View.GONE

        paraPausa = true
        pausarTempo = true

        comentarios.loopSegundos()
        waveRecorder!!.resumeRecording()
        Toast.makeText(context,"Resumed!", Toast.LENGTH_SHORT).show()}
    /**
     * Starts only when the counter is 1 or less, so a tap while it reads 5 does nothing. The
     * counter goes back to 0 before loopSegundos runs again.
     */
    private fun iniciarGravacao(comentarios:ParaComentarios,it:View){if (contarSegundos!! <= 1) {
            // Set on every fresh start, before startRecording, so each clip uses 44.1 kHz 16-bit
            // PCM.
            waveRecorder!!.waveConfig.sampleRate = 44100
            waveRecorder!!.waveConfig.audioEncoding = android.media.AudioFormat.ENCODING_PCM_16BIT

            button_stop_recording!!.visibility = View.VISIBLE
            button_pause_recording!!.visibility = View.VISIBLE
            button_start_recording!!.visibility = View.GONE

            pausarTempo = true

            waveRecorder!!.startRecording()
            Toast.makeText(context, "Started!", Toast.LENGTH_SHORT).show()
            contarSegundos = 0
            comentarios.loopSegundos()}}
    /**
     * Does nothing until the counter is above 0. Otherwise it returns the buttons to the idle
     * layout, resets the counter and label, stops the recorder and starts the MP3 conversion.
     */
    private fun pararGravacao(comentarios:ParaComentarios,callback:IConvertCallback,it:View){if (contarSegundos!! > 0) {
            // The uploading overlay becomes visible and the recording panel hides before the
            // conversion starts.
            binding.root.findViewById<RelativeLayout>(R.id.uploading).visibility = View.VISIBLE
            button_stop_recording!!.visibility = View.GONE
            button_pause_recording!!.visibility = View.GONE
            button_start_recording!!.visibility = View.VISIBLE
            button_resumo_recording!!.visibility = View.GONE
            binding.root.findViewById<LinearLayout>(R.id.gravarmyaudio).visibility = View.GONE

            pausarTempo = false
            contarSegundos = 0
            segundos!!.text = "0s"

            waveRecorder!!.stopRecording()
            Toast.makeText(context, "Stoped!", Toast.LENGTH_SHORT).show()

            // Built from output, so output must name the WAV file the recorder produced.
            val wavFile = File(output)

            // The converted file or the failure reaches the callback passed in, not a return value
            // of this method.
            AndroidAudioConverter.with(context)
                // Your current audio file
                .setFile(wavFile)

                // Your desired audio format
                .setFormat(AudioFormat.MP3)

                // An callback to know when conversion is finished
                .setCallback(callback)

                // Start conversion
                .convert()
        }}
    /**
     * Swaps to the paused layout on every call. The recorder pauses and the flags change only when
     * the counter is above 0, so with the counter at 0 only the buttons change.
     */
    private fun pausarGravacao(comentarios:ParaComentarios,it:View){button_stop_recording!!.visibility = View.VISIBLE
        button_pause_recording!!.visibility = View.GONE
        button_start_recording!!.visibility = View.GONE
        button_resumo_recording!!.visibility = View.VISIBLE
        if (contarSegundos!! > 0) {
            pausarTempo = false
            waveRecorder!!.pauseRecording()

            paraPausa = false

            Toast.makeText(context, "Paused!", Toast.LENGTH_SHORT).show()
        }}

    /**
     * Subscribes once per call to one socket event per id. Each payload runs the same steps: parse
     * it, skip a repeat, append, save to the database, notify the adapter, and maybe scroll. If
     * getSocketprivado() returns null, the ?. skips registration and nothing is received.
     */
    fun loadMensagens(id:String) {

        // The event name joins the prefix, Variaveis.myIdPosts and id. With myIdPosts "A" and id
        // "7" it is "mensagem" + "A" + "7".
        MyApplication.getSocketprivado()?.on("mensagem" + Variaveis.myIdPosts + id,
            Emitter.Listener { args ->
                (context as Activity).runOnUiThread {
                    Log.e("ENTRAR", id)
                    // Any failure in parsing, a null list or adapter, or a null position field
                    // ends in this empty catch, and the message is silently dropped from that
                    // point on.
                    try {

                        // Only the first argument is read, and it must be JSON object text.
                        val dados = JSONObject(args[0].toString())

                        val HistoriaId = ModelMensagem2()
                        // optString yields an empty string for a missing key, so these fields are
                        // never null here.
                        HistoriaId.nome = dados.optString("nome")
                        HistoriaId.imagem = dados.optString("imagem")
                        HistoriaId.foto = dados.optString("foto")
                        HistoriaId.video = dados.optString("video")
                        HistoriaId.audio = dados.optString("audio")
                        HistoriaId.mensagem = dados.optString("mensagem")
                        HistoriaId.pontos = dados.optString("pontos")
                        HistoriaId.mensagemcompart = dados.optString("mensagemcompart")
                        HistoriaId.email = dados.optString("email")
                        HistoriaId.reserva = dados.optString("reserva")
                        HistoriaId.corfundo = dados.optString("corfundo")
                        HistoriaId.alerta = dados.optString("alerta")
                        HistoriaId.datas = dados.optString("datas")
                        HistoriaId.id = dados.optString("id")
                        HistoriaId.adminis = dados.optString("adminis")

                        // With an empty list there is no last message, so the first one is added.
                        var ultnome = listamensagens!!.getOrNull(listamensagens!!.size - 1)?.nome
                        var ultmensagem =
                            listamensagens!!.getOrNull(listamensagens!!.size - 1)?.mensagem

                        Log.e("MISME", ultnome.toString())
                        Log.e("MISME", ultmensagem.toString())

                        Log.e("MISME", HistoriaId.nome!!)
                        Log.e("MISME", HistoriaId.mensagem!!)

                        // Ignore a repeat of the last message
                        if (ultnome == HistoriaId.nome && ultmensagem == HistoriaId.mensagem) {

                        } else {

                            listamensagens!!.add(HistoriaId)
                            // Saved under the same myIdPosts that formed the event name. Fields
                            // not filled from the payload pass whatever the new ModelMensagem2
                            // holds.
                            DBHandlerMyDados(context, Variaveis.myIdPosts)
                                .addNovaMensagem(
                                    HistoriaId.nome,
                                    HistoriaId.video,
                                    HistoriaId.mensagem,
                                    HistoriaId.foto,
                                    HistoriaId.pontos,
                                    HistoriaId.email,
                                    HistoriaId.mensagemcompart,
                                    HistoriaId.audio,
                                    HistoriaId.imagem,
                                    HistoriaId.emaildestinatario,
                                    HistoriaId.idgrupo,
                                    HistoriaId.fontemensagem,
                                    HistoriaId.corfundo,
                                    HistoriaId.datas,
                                    HistoriaId.reserva,
                                    HistoriaId.vampiro,
                                    HistoriaId.rato
                                )

                            // The add just above makes the size at least 1, so this block runs for
                            // every new message.
                            if (listamensagens!!.size > 0) {

                                mAdapter2!!.notifyItemInserted(listamensagens!!.size - 1)

                                // Scrolls to the end unless pegarMyPosicao minus 10 is at least
                                // pegarMyPosicao2 and pegarMyPosicao2 is 0 or more. With 50 and
                                // 30, 40 ≥ 30 and nothing moves. With 50 and 45 it scrolls, and a
                                // negative second value always scrolls.
                                if (pegarMyPosicao!! - 10 >= pegarMyPosicao2!! && pegarMyPosicao2!!>=0) {
                                } else {
                                    recyclerView!!.scrollToPosition(
                                        listamensagens!!.size - 1
                                    )
                                }
                            }
                        }


                    } catch (e: Exception) {
                    }

                }
            }
        )

    }

    /**
     * loading2 becomes visible on the calling thread before the upload block starts. It must be
     * set first, or the !! throws.
     */
    private fun uploadFile(filePath:String) {
        loading2!!.visibility = View.VISIBLE
        // GlobalScope with no dispatcher runs the block on Dispatchers.Default, off the main
        // thread and not tied to any screen lifecycle.
        GlobalScope.launch(block = uploadFileBlock(
            filePath,this
        ))
    }

     /**
      * Reads the stored ad ids, requests the ad list from LINK1, and for each entry may load
      * bannerAds1 and store new ids. The result arrives later in the Volley listener, not when
      * this method returns.
      */
     fun looperAds() {

        valor1 = true

        // Two-digit day of the month, for example "07" on the seventh, matched against each
        // entry's dataRef.
        val dataAtualRef = SimpleDateFormat("dd").format(Date().time)

         // A missing stored value becomes "nada", which later selects the branch that loads the
         // banner under "nada" when no id was set.
         var admobbase: String? = "nada"
         if (AdmobPais(context).dadosUsuario["admob"] == null) {
             admobbase = "nada"
         }else{
             admobbase = AdmobPais(context).dadosUsuario["admob"]

         }

         // The four banner values are read once here. Later checks in the same response compare
         // against these values, even after a write during that response.
         var banner1base: String? = "day"
         if (Banner1(context).dadosUsuario["banner1"] == null) {
             banner1base = "day"
         }else{
             banner1base = Banner1(context).dadosUsuario["banner1"]

         }

         var banner2base: String? = "day"
         if (Banner2(context).dadosUsuario["banner2"] == null) {
             banner2base = "day"
         }else{
             banner2base = Banner2(context).dadosUsuario["banner2"]

         }

         var banner3base: String? = "day"
         if (Banner3(context).dadosUsuario["banner3"] == null) {
             banner3base = "day"
         }else{
             banner3base = Banner3(context).dadosUsuario["banner3"]

         }

         var banner4base: String? = "day"
         if (Banner4(context).dadosUsuario["banner4"] == null) {
             banner4base = "day"
         }else{
             banner4base = Banner4(context).dadosUsuario["banner4"]

         }

         // When nothing is stored this keeps its "day" default.
         var aberturabase: String? = "day"
         if (Abertura(context).dadosUsuario["abertura"] == null) {
         }else{
             aberturabase = Abertura(context).dadosUsuario["abertura"]

         }

         var interstbase: String? = "day"
         if (Interst(context).dadosUsuario["interst"] == null) {
         }else{
             interstbase = Interst(context).dadosUsuario["interst"]

         }

         var premiadobase: String? = "day"
         if (Premiado(context).dadosUsuario["premiado"] == null) {
         }else{
             premiadobase = Premiado(context).dadosUsuario["premiado"]

         }

            var url = LINK1

            // A new Volley queue is created on each call.
            val queue = Volley.newRequestQueue(context)

            // Volley delivers the response on the main thread, so the binding and views can be
            // touched directly in the listener. The error listener is empty, so a failed request
            // changes nothing.
            val stringReq = JsonArrayRequest(
                Request.Method.GET,
                url,
                null,
                com.android.volley.Response.Listener { response ->
                        for (i in 0 until response.length()) {

                            // Each array element has its own try, so a bad element skips only
                            // itself, including its array1, and the loop goes on.
                            try {


                                val jsonResponse: JSONObject
                                jsonResponse = response.getJSONObject(i)
                                // getBoolean and getString throw on a missing key, so an element
                                // without either key is skipped by the catch.
                                val oficialAdmob = jsonResponse.getBoolean("oficialAdmob")
                                val dataRef = jsonResponse.getString("dataRef")

                                if (oficialAdmob) {
                                    // The ad unit id can only be set once, so a later call
                                    // keeps the id set first.
                                    if (binding.bannerAds1.adUnitId.isNullOrEmpty()) {
                                        binding.bannerAds1.adUnitId = admobbase
                                    }

                                    // The adUnitId line just above has already copied admobbase in
                                    // when the banner had none.
                                    if (admobbase == null || admobbase == "nada") {
                                        if (binding.bannerAds1.adUnitId.isNullOrEmpty()) binding.bannerAds1.adUnitId =
                                            "nada"
                                        binding.bannerAds1.loadAd(AdRequest.Builder().build())
                                    } else {

                                        // Every branch loads the banner. The only difference is
                                        // that when dataRef matches today's day, for example "07"
                                        // on the seventh, a botoes value of "time" becomes "vip".
                                        if (dataRef == null || dataRef == "null" || dataRef == "day") {

                                            binding.bannerAds1.loadAd(AdRequest.Builder().build())

                                        } else if (dataRef == dataAtualRef) {

                                            if (Variaveis.botoes == "time") {
                                                Variaveis.botoes = "vip"
                                            }

                                            binding.bannerAds1.loadAd(AdRequest.Builder().build())
                                        } else {
                                            binding.bannerAds1.loadAd(AdRequest.Builder().build())
                                        }

                                    }

                                }


                                // Read whatever the oficialAdmob value was, so ids are stored even
                                // when the banner is not loaded.
                                val arrayC =
                                    jsonResponse.getJSONArray("array1")
                                // This i shadows the outer loop's i and only indexes array1.
                                for (i in 0 until arrayC.length()) {

                                    val jsonResponse2: JSONObject
                                    jsonResponse2 = arrayC.getJSONObject(i)

                                    // Each tipo is checked in a separate if, with getString called
                                    // again each time. A missing tipo ends this element's array1
                                    // loop through the catch.
                                    if ("interstitial" == jsonResponse2.getString("tipo")) {

                                        // Read inside the loop, unlike the banner values, so this
                                        // entry compares against the value stored at this point.
                                        val interstSalvo = Interst(context).dadosUsuario["interst"]

                                        // When the stored value is null or "nada", this write and
                                        // the one below both run, because either value also
                                        // differs from the new id. When the stored id already
                                        // equals the new one, neither runs.
                                        if (interstSalvo == null || interstSalvo == "nada") {
                                            Interst(context).definirInterst(
                                                jsonResponse2.getString("id")
                                            )
                                        }

                                        if(interstSalvo != jsonResponse2.getString("id")){
                                            Interst(context).definirInterst(
                                                jsonResponse2.getString("id")
                                            )
                                        }

                                    }
                                    // Same rule as the interstitial entry, stored through
                                    // Premiado.
                                    if ("rewarded" == jsonResponse2.getString("tipo")) {

                                        val premiadoSalvo = Premiado(context).dadosUsuario["premiado"]

                                        if (premiadoSalvo == null || premiadoSalvo == "nada") {
                                            Premiado(context).definirPremiado(
                                                jsonResponse2.getString("id")
                                            )
                                        }

                                        if(premiadoSalvo != jsonResponse2.getString("id")){
                                            Premiado(context).definirPremiado(
                                                jsonResponse2.getString("id")
                                            )
                                        }
                                    }
                                    // Same rule again, stored through Abertura's definirPremio.
                                    if ("appopen" == jsonResponse2.getString("tipo")) {

                                        val aberturaSalva = Abertura(context).dadosUsuario["abertura"]

                                        if(aberturaSalva == null || aberturaSalva == "nada"){
                                            Abertura(context).definirPremio(
                                                jsonResponse2.getString("id")
                                            )
                                        }

                                        if(aberturaSalva != jsonResponse2.getString("id")){
                                            Abertura(context).definirPremio(
                                                jsonResponse2.getString("id")
                                            )
                                        }

                                    }
                                    // "day" counts as not set here, along with null and "nada",
                                    // because that is the default when no banner1 value is stored.
                                    if ("banner1" == jsonResponse2.getString("tipo")) {

                                        if (banner1base == null || banner1base == "nada" || banner1base == "day") {

                                            Banner1(context).definirBanner1(
                                                jsonResponse2.getString("id")
                                            )
                                        }

                                        // With a snapshot of "abc" and an incoming id of "xyz",
                                        // the id is stored. With both "xyz", nothing is written.
                                        if(banner1base != jsonResponse2.getString("id")){

                                            Banner1(context).definirBanner1(
                                                jsonResponse2.getString("id")
                                            )
                                        }

                                    }
                                    // Same rule as banner1, using the banner2 snapshot.
                                    if ("banner2" == jsonResponse2.getString("tipo")) {

                                        if (banner2base == null || banner2base == "nada" || banner2base == "day") {

                                            Banner2(context).definirBanner2(
                                                jsonResponse2.getString("id")
                                            )
                                        }

                                        if(banner2base != jsonResponse2.getString("id")){

                                            Banner2(context).definirBanner2(
                                                jsonResponse2.getString("id")
                                            )
                                        }

                                    }
                                    // Same rule as banner1, using the banner3 snapshot.
                                    if ("banner3" == jsonResponse2.getString("tipo")) {

                                        if (banner3base == null || banner3base == "nada" || banner3base == "day") {

                                            Banner3(context).definirBanner3(
                                                jsonResponse2.getString("id")
                                            )
                                        }

                                        if(banner3base != jsonResponse2.getString("id")){

                                            Banner3(context).definirBanner3(
                                                jsonResponse2.getString("id")
                                            )
                                        }

                                    }
                                    // Same rule as banner1, using the banner4 snapshot.
                                    if ("banner4" == jsonResponse2.getString("tipo")) {

                                        if (banner4base == null || banner4base == "nada" || banner4base == "day") {

                                            Banner4(context).definirBanner4(
                                                jsonResponse2.getString("id")
                                            )
                                        }

                                        if(banner4base != jsonResponse2.getString("id")){

                                            Banner4(context).definirBanner4(
                                                jsonResponse2.getString("id")
                                            )
                                        }

                                    }

                                }

                            } catch (e: Exception) {
                            }

                        }

                },
                com.android.volley.Response.ErrorListener { volleyError ->

                })

            // Queued here, so the response listener runs only after this method has returned.
            queue.add(stringReq)

    }

    /**
     * Set true each time looperAds runs.
     */
    private var valor1: Boolean = false
    /**
     * Shown by uploadFile before the upload block starts.
     */
    var loading2: RelativeLayout? = null

    /**
     * Together with pegarMyPosicao2, decides in loadMensagens whether to scroll. Both must be
     * non-null when a message arrives, or the !! throws after the adapter is notified and the
     * scroll is skipped.
     */
    var pegarMyPosicao: Int? = null
    var pegarMyPosicao2: Int? = null

}
