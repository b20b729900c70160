package com.peltefen.chatanimesfans.fragmentos

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.peltefen.chatanimesfans.MyApplication
import org.json.JSONObject

class PrivadoChatFrameLayout : Fragment() {

    var myContext: Context? = null
    var root1: View? = null
    var root2: View? = null
    var CompartImagem: ImageView? = null
    var compart: LinearLayout? = null
    var imagemEnviar: String? = null
    var videosPegar: String? = null
    var pegarImagem1: String? = null
    var pegaraudio1: String? = null
    var myTumbnail: String? = null
    var pegartumbnail1: String? = null
    var pegarValor: Int = 0
    var pegarVideo1: String? = null
    var mVideos = false
    var mAudios = false
    var digitar1 = false
    var digitar2 = false
    var musics: String? = null
    var emailPrivado: String? = null
    var paraEditText: LinearLayout? = null

    companion object {
        /**
         * Companion fields are shared by every instance of this fragment.
         */
        private var nome: String? = null
        private var email: String? = null
        private var imagem: String? = null
    }

    private fun sendTypingOnUiThread(data: PrivadoChatFrameLayout?) {
        (data!!.myContext as Activity?)!!.runOnUiThread(Runnable {
            sendTypingStatus(
                data
            )
        })
    }

    private fun sendTypingStatus(data: PrivadoChatFrameLayout) {
        // Any exception from building the JSON or emitting is swallowed, so a failed status update
        // sends nothing.
        try {
            // Envia o status online pelo canal de digitação da conversa privada
            val objeto = JSONObject()
            objeto.put("nome", nome)
            objeto.put("foto", imagem)
            objeto.put("mensagem", "Online \uD83D\uDFE2")
            objeto.put("email", email)
            objeto.put("myemail", data.emailPrivado)

            val socketprivado = MyApplication.socketprivado
            // The channel key is the companion email joined directly to emailPrivado with no
            // separator. Nothing is sent when the socket is null.
            socketprivado?.emit("digitando", email + data.emailPrivado, objeto.toString())
        } catch (ignored: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Abrir o teclado fazendo com ele não cubra botões da Activity

        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Permite operações de rede e disco na thread principal

        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        // This policy applies to the whole main thread and outlives this fragment.
        StrictMode.setThreadPolicy(policy)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Log.e("VERTUDO", "PRIVADO")
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {

        super.onViewStateRestored(savedInstanceState)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        myContext = context


    }

    override fun onDetach() {
        super.onDetach()

    }
}
