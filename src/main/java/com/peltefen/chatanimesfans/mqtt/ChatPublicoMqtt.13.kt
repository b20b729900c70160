package com.peltefen.chatanimesfans.mqtt

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.google.android.gms.ads.AdView
import com.peltefen.chatanimesfans.MyApplication
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.databinding.ModelmensagemBinding
import com.peltefen.chatanimesfans.fragmentos.MensagensGerenciar
import com.peltefen.chatanimesfans.models.ModelMensagem2
import io.github.rockerhieu.emojicon.EmojiconGridFragment
import io.github.rockerhieu.emojicon.EmojiconTextView
import io.github.rockerhieu.emojicon.EmojiconsFragment
import org.json.JSONObject

class ChatPublicoMqtt : AppCompatActivity(), EmojiconGridFragment.OnEmojiconClickedListener,
    EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    private var paralimitar: Int? = 0
    var paralimitar2: Int? = 0

    private lateinit var binding2: ModelmensagemBinding

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "SdCardPath")
    fun enviarPro(v: View) { // ENVIA EMAIL PARA DESENVOLVEDOR
        // ACTION_SENDTO with a mailto URI targets email apps. If none is installed, startActivity
        // throws ActivityNotFoundException.
        val sendIntent = Intent(Intent.ACTION_SENDTO)
        sendIntent.data = Uri.fromParts("mailto", "help@mail.example", null)
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Problemas no chat")
        startActivity(sendIntent)
    }

    private lateinit var layout: LinearLayout
    fun carregarMaisMensagens(){

        val carregar = MensagensGerenciar()
        // The stored list for this group is emptied before asking again. idGrupo must be set, or
        // `!!` throws here.
        carregar.pegarLista(idGrupo!!).clear()

        // The count grows by 50 on each call (0, 50, 100…) and the running total is what gets
        // sent, not the step. The `!!` throws if it has been set to null.
        paralimitar = paralimitar!! + 50
        paralimitar2 = paralimitar

        // With no socket nothing is emitted, yet the count has already grown.
        MyApplication.socket?.emit("recuperar", idGrupo, paralimitar)
    }

    inner class MyAdapter3(private val dataSource:List<ModelMensagem2>)
        : RecyclerView.Adapter<MyAdapter3.ViewHolder>() {

        // Return a new holder instance
        @RequiresApi(Build.VERSION_CODES.M)
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {

            // Each new holder overwrites binding2, so it only refers to the most recently inflated
            // row.
            binding2 =
                ModelmensagemBinding.inflate(layoutInflater, parent, false)
            val itemView = binding2.root

            return ViewHolder(itemView)
        }

        // Return the size of your dataset
        override fun getItemCount(): Int {
            return this.dataSource.size
        }

    } // fecha MyAdapter

    private fun displayInMessagesList(message: String?){
    }

    fun loadMensagens(id: String) {
    }

    fun runAtraz3() {
    }

    /**
     * These fields are shared by every instance and outlive the activity.
     */
    companion object{
        var desativarLayout: Boolean = true
        var admobBanner: AdView? = null
        var moverLayout: Int? = 0
        var valor1: Boolean = true
        var adViewMS: LinearLayout? = null
        private fun emitirMensagem(jsonObject: JSONObject) {

            // idGrupo is read when the message is emitted, so it uses whatever group is stored at
            // that moment.
            MyApplication.socket?.emit("messagedetection", idGrupo, jsonObject.toString())
        }

        private fun tratarErroPegarValor(e: VolleyError) {
        }
        private fun postarEAtualizar(
            pegarMensagem: String,
            paginaWeb: String,
            activity: ChatPublicoMqtt
        ) {
            WebViewPostGet().Post_Get(pegarMensagem,
                paginaWeb, activity)
            // runAtraz3 runs as soon as Post_Get returns.
            activity.runAtraz3()
        }

        var mytab: String? = null
        var nomegrupo: String? = null
        var idGrupo: String? = null
        var idGrupoTipo: String? = null
        var grupoSelecionado: Boolean? = true
        var pegarVideo1: String? = null
        var videosPegar: String? = null
        var videothumbnail: String? = null
        var pegaraudio1: String? = null
        var layoutCompartilhado: RelativeLayout? = null
        var compartilhada: EmojiconTextView? = null
        var mensagemCompartilhada: String? = null
        @SuppressLint("StaticFieldLeak")
        var idComentario2: String? = null
        var comentariosPosts: String? = null
        var musics:String? = null
        var imagemEnviar: String? = null
        var cor: String? = null
        var fonte: String? = null
        var typeface: Typeface? = null
        var typeface2: Typeface? = null
        var myTumbnail: String? = null
    }


}
