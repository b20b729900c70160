package com.peltefen.chatanimesfans.fragmentos

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.github.nkzawa.emitter.Emitter
import com.github.squti.androidwaverecorder.WaveRecorder
import com.peltefen.chatanimesfans.MyApplication
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.aasqllite.DBHandlerMyDados
import com.peltefen.chatanimesfans.models.ModelMensagem2
import com.peltefen.chatanimesfans.mqtt.ChatPublicoMqtt
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class PrivadoChatFrameLayout : Fragment() {

    private var myActivity: Activity? = null
    var myContext: Context? = null
    private var layout: LinearLayout? = null

    /**
     * These values live in the companion object, so every instance of this fragment shares them.
     */
    companion object {
        var mensagemCompartilhada: String? = null

        var videothumbnail: String? = null
        var imagem: String? = null
        var nome: String? = null
        var imagem2: String? = null
        var fonte: String? = null
        var cor: String? = null
        var paraFecharORNOR: Boolean? = false
        var email: String? = null
        var mytab: String? = null


        /**
         * The section number is kept in the arguments Bundle so it survives fragment recreation.
         */
        @JvmStatic
        fun newInstance(sectionNumber: Int): PrivadoChatFrameLayout {
            return PrivadoChatFrameLayout().apply {
                arguments = Bundle().apply {
                    putInt("section_number", sectionNumber)
                }
            }
        }
    }


    private var juntar: String? = null

    // Declare um adapter para o recyclerView.
    private var mAdapter2: MyAdapter3? = null

    private var button_start_recording: ImageView? = null
    private var button_stop_recording: ImageView? = null
    private var button_pause_recording: Button? = null

    private var waveRecorder: WaveRecorder? = null



    var listamensagens: MutableList<ModelMensagem2>? = null

    private var contarSegundos: Int? = 0

    private var pausarTempo: Boolean? = null
    private var paraPausa: Boolean? = null

    // Pausa a gravação de áudio em andamento.
    private fun pausarGravacao(view: View) {
        button_stop_recording!!.visibility = View.VISIBLE
        button_pause_recording!!.visibility = View.GONE
        button_start_recording!!.visibility = View.GONE
        // The buttons switch even when nothing is paused. The recorder is only paused once at
        // least one second has been counted.
        if (contarSegundos!! > 0) {
            pausarTempo = false
            waveRecorder!!.pauseRecording()
            paraPausa = false
            Toast.makeText(myContext!!, "Paused!", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        myActivity = activity


    }




    var pegarMyPosicao: Int? = 0
    var pegarMyPosicao2: Int? = 0
    var valor1 = false

    inner class MyAdapter3(private val dataSource: List<ModelMensagem2>) :
        RecyclerView.Adapter<MyAdapter3.ViewHolder>() {


        override fun getItemCount(): Int {
            return dataSource.size
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val itemView = inflater.inflate(R.layout.modelmensagem, parent, false)

            return ViewHolder(itemView)
        }
    }
    var loading2: RelativeLayout? = null
    private var recyclerView: RecyclerView? = null

    fun novoteste() {
        val builder = NotificationCompat.Builder(myContext!!.applicationContext, "notify_001")
        val ii = Intent(myContext!!.applicationContext, ChatPublicoMqtt::class.java)
        val pendingIntent = PendingIntent.getActivity(myContext!!, 0, ii, 0)

            val bigText = NotificationCompat.BigTextStyle()
            bigText.bigText("verseurl")
            bigText.setBigContentTitle("Today's Bible Verse")
            bigText.setSummaryText("Text in detail")

            builder.setContentIntent(pendingIntent)
            builder.setSmallIcon(android.R.mipmap.sym_def_app_icon)
            builder.setContentTitle("Your Title")
            builder.setContentText("Your text")
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
            builder.setStyle(bigText)

            val mNotificationManager = myContext!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist only from Android O on. There the channel id set here replaces the
            // one given to the builder.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val channelId = "Your_channel_id"
                val channel = NotificationChannel(
                    channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_HIGH)
                mNotificationManager!!.createNotificationChannel(channel)
                builder.setChannelId(channelId)
            }
            // The fixed id 0 means each call replaces the previous notification instead of adding
            // a new one.
            mNotificationManager!!.notify(0, builder.build())

    }






    fun loadMensagens(id: String){
        Log.e("ENTRAR", "$id")

        val cont = MyApplication.socketprivado

        // The event name joins "mensagem", the companion email and the id, so a listener only gets
        // messages for that pair. A null email is written into the name as the text null.
        cont?.on("mensagem${email}$id",

                Emitter.Listener { os ->
                    myActivity!!.runOnUiThread(Runnable {

                        Log.e("ENTRAR", "$id")

                        try {
                            // The first payload argument must be JSON text. Anything else throws,
                            // and the catch drops the message.
                            val dataa = os[0].toString()
                            val dataJsonObj: JSONObject? = JSONObject(dataa)

                            val enderecoenviar = ModelMensagem2()
                            // optString gives an empty string for a missing key, so these fields
                            // are never null.
                            enderecoenviar.nome = dataJsonObj!!.optString("nome")
                            enderecoenviar.imagem = dataJsonObj.optString("imagem")
                            enderecoenviar.foto = dataJsonObj.optString("foto")
                            enderecoenviar.video = dataJsonObj.optString("video")
                            enderecoenviar.audio = dataJsonObj.optString("audio")
                            enderecoenviar.mensagem = dataJsonObj.optString("mensagem")
                            enderecoenviar.pontos = dataJsonObj.optString("pontos")
                            enderecoenviar.mensagemcompart = dataJsonObj.optString("mensagemcompart")
                            enderecoenviar.email = dataJsonObj.optString("email")
                            enderecoenviar.verificado = dataJsonObj.optString("verificado")
                            enderecoenviar.fontemensagem = dataJsonObj.optString("fontemensagem")
                            enderecoenviar.reserva = dataJsonObj.optString("reserva")
                            enderecoenviar.corfundo = dataJsonObj.optString("corfundo")
                            enderecoenviar.alerta = dataJsonObj.optString("alerta")
                            enderecoenviar.datas = dataJsonObj.optString("datas")
                            enderecoenviar.id = dataJsonObj.optString("id")
                            enderecoenviar.adminis = dataJsonObj.optString("adminis")


                            // Ignora a mensagem repetida da última posição da lista.
                            if (listamensagens!!.isNotEmpty()) {
                                val posicaom = listamensagens!!.size-1
                                val nomeverificar = listamensagens!![posicaom].nome
                                val menssagemverificar = listamensagens!![posicaom].mensagem

                                Log.e("MISME", nomeverificar!!)
                                Log.e("MISME", menssagemverificar!!)

                                Log.e("MISME", enderecoenviar.nome!!)
                                Log.e("MISME", enderecoenviar.mensagem!!)


                                // Only name and text are compared, so the same sender repeating
                                // the same text twice in a row is dropped. The return also skips
                                // the database write and the adapter update.
                                if (nomeverificar == enderecoenviar.nome && menssagemverificar == enderecoenviar.mensagem) {
                                    return@Runnable
                                }
                            }

                            // The item is appended before notifyItemInserted so the adapter's
                            // count already includes it.
                            listamensagens!!.add(enderecoenviar)

                            val dbHandler: DBHandlerMyDados?

                            dbHandler =
                                DBHandlerMyDados(myContext!!, juntar)

                            // emaildestinatario, idgrupo, vampiro and rato are not read from the
                            // JSON, so they keep whatever the new ModelMensagem2 holds.
                            dbHandler.addNovaMensagem(
                                enderecoenviar.nome,
                                enderecoenviar.video,
                                enderecoenviar.mensagem,
                                enderecoenviar.foto,
                                enderecoenviar.pontos,
                                enderecoenviar.email,
                                enderecoenviar.mensagemcompart,
                                enderecoenviar.audio,
                                enderecoenviar.imagem,
                                enderecoenviar.emaildestinatario,
                                enderecoenviar.idgrupo,
                                enderecoenviar.fontemensagem,
                                enderecoenviar.corfundo,
                                enderecoenviar.datas
                                ,
                                enderecoenviar.reserva,
                                enderecoenviar.vampiro,
                                enderecoenviar.rato

                            )

                            if (listamensagens!!.size > 0){
                                mAdapter2!!.notifyItemInserted(listamensagens!!.size - 1)
                                // Scrolls to the new last item when pegarMyPosicao2 is negative or
                                // within five of pegarMyPosicao. For example, with pegarMyPosicao
                                // at 20, a value of 16 scrolls (15 < 16) and 15 does not.
                                if (pegarMyPosicao!!-5 < pegarMyPosicao2!! || pegarMyPosicao2!!<0){
                                        recyclerView!!.scrollToPosition(listamensagens!!.size - 1)
                                }

                            }



                        } catch (e: Exception) {
                        }


                    })
                })
    }


    @OptIn(DelicateCoroutinesApi::class)
    private fun uploadFile(filePath: String) {
        // The loading view is shown before the upload starts. GlobalScope is not tied to the
        // fragment's lifecycle, so the upload keeps running after the fragment is gone.
        loading2!!.visibility = View.VISIBLE
        GlobalScope.launch {
            uploadFile1(filePath, this@PrivadoChatFrameLayout)
        }
    }
}
