package com.peltefen.chatanimesfans.mqtt

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.peltefen.chatanimesfans.FirebaseMensagem
import com.peltefen.chatanimesfans.LINK49
import com.peltefen.chatanimesfans.LINK61
import com.peltefen.chatanimesfans.MyApplication
import com.peltefen.chatanimesfans.OnlineOffLine
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.salvos.TimeNoti
import io.github.rockerhieu.emojicon.EmojiconGridFragment
import io.github.rockerhieu.emojicon.EmojiconsFragment
import okhttp3.WebSocket
import org.json.JSONArray
import java.util.Date

class ChatPublicoMqtt : AppCompatActivity(), EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    private var paraAdTempo: Boolean = false
    private var pegarImagem1: String? = null
    private var handler: Handler? = null
    private var CompartImagem: ImageView? = null
    private var compart: LinearLayout? = null
    private var gifCarregado: Boolean = false

    override fun onPause() {
        super.onPause()
        OnlineOffLine().offline(this)
        handler = null
        FirebaseMensagem.publico = true
    }

    override fun onDestroy() {
        super.onDestroy()
        desativarLayout = false
        paraAdTempo = false
        if (Variaveis.usPlayer != null && Variaveis.usPlayer!!.isPlaying) {
        }
        // Stores the current time minus 300000 ms, i.e. five minutes earlier.
        TimeNoti(this).salvarMensagemPreferencia(Date().time - 300000)
        // Reads idGrupoTipo, which onDestroy does not clear, so the server count is still
        // decremented after the group fields are reset.
        pegarValorDados()
        if (MyApplication.socket != null) {
            try {
                MyApplication.socket?.off("join")
                MyApplication.socket?.off("recuperar")
                MyApplication.socket?.off("grupo2$idGrupo")
                MyApplication.socket?.off("userjoinedthechat")
                MyApplication.socket?.off("userdisconnect")
                // These listener names embed idGrupo, so they must be removed before idGrupo is
                // cleared below.
                MyApplication.socket?.off(idGrupo)
                MyApplication.socket?.off("digi$idGrupo")
                MyApplication.socket?.off("grupo$idGrupo")
                // Code 1000 is the WebSocket normal-closure status.
                if (webSocketDigitando != null) webSocketDigitando!!.close(1000, "bye")
            } catch (e: Exception) {
            }
        }
        idGrupo = null
        grupoSelecionado = false
        idComentario2 = null
        comentariosPosts = null
        // Disconnects only after the group listeners above are removed.
        if (MyApplication.socket != null) {
            MyApplication.socket?.disconnect()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    fun PegarGifs(imagerEmojis_e_Gifs: String?) {
        if (imagerEmojis_e_Gifs != null) {
            gifCarregado = false
            Glide.with(this).load(imagerEmojis_e_Gifs).format(DecodeFormat.PREFER_ARGB_8888)
                .into(CompartImagem!!)
            compart!!.visibility = View.VISIBLE
            CompartImagem!!.visibility = View.VISIBLE
            // Values containing "http" go to the shared imagemEnviar; anything else stays on this
            // instance.
            if (imagerEmojis_e_Gifs.contains("http")) {
                imagemEnviar = imagerEmojis_e_Gifs
            } else {
                pegarImagem1 = imagerEmojis_e_Gifs
            }
        }
    }

    private var webSocketDigitando: WebSocket? = null
    fun pegarValorDados() {
        // Without a group type there is no count to update.
        if (idGrupoTipo == null) return

        val queue = Volley.newRequestQueue(this)
        val url = LINK61 + idGrupoTipo
        val stringRequest = JsonArrayRequest(
            Request.Method.GET,
            url,
            null,
            { response ->
                // Decrements the stored count for this group type on the server
                val jsonObject2 = JSONArray(response.toString())
                val jsonObject = jsonObject2.getJSONObject(0)
                val results = jsonObject.optString("quantidade")
                // Decrements only while the count is positive, so this path never sends a value
                // below zero.
                if (results.toInt() > 0) {
                    val x = results.toInt() - 1

                    // Example: a stored quantidade of "5" posts quantidade=4 with this group
                    // type's id.
                    val parameters = "quantidade=$x&id=$idGrupoTipo"
                    val pegarQuantidade = LINK49
                    WebViewPostGet().Post_Get(parameters, pegarQuantidade, this)
                }
            }) { e ->

        }

        // 10 s timeout; a backoff multiplier of 1 keeps every retry at that same timeout.
        stringRequest.retryPolicy = DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f)
        queue!!.add(stringRequest)
    }


    /**
     * These values outlive the activity instance, so onDestroy resets the group fields.
     */
    companion object {
        var desativarLayout = true
        var imagemEnviar: String? = null
        var idGrupo: String? = null
        var idGrupoTipo: String? = null
        var comentariosPosts: String? = null
        var idComentario2: String? = null
        var grupoSelecionado: Boolean? = true
    }
}
