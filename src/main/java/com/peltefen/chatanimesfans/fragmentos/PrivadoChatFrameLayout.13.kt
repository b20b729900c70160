package com.peltefen.chatanimesfans.fragmentos

import android.app.ProgressDialog
import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.Vibrator
import android.text.Html
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.peltefen.chatanimesfans.ImagemVer
import com.peltefen.chatanimesfans.LINK12
import com.peltefen.chatanimesfans.LINK32
import com.peltefen.chatanimesfans.LINK33
import com.peltefen.chatanimesfans.MyExoplayer
import com.peltefen.chatanimesfans.PrinciapalActivityInicio
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.models.ModelMensagem2
import com.peltefen.chatanimesfans.salvos.Pontos
import java.net.URLEncoder
import java.util.Date
import java.util.Locale

class PrivadoChatFrameLayout : Fragment() {

    var myContext: Context? = null
    private var pontos: Pontos? = null
    private var traduzindo: ProgressDialog? = null

    inner class MyAdapter3 internal constructor(var myDataset: ArrayList<ModelMensagem2?>) : RecyclerView.Adapter<MyAdapter3.ViewHolder>() {

        // Toca o som e traduz a mensagem carregando a página de tradução num WebView
        private fun onBindViewHolder_lambda_7(
            fragment: PrivadoChatFrameLayout,
            model: ModelMensagem2,
            holder: MyAdapter3.ViewHolder,
            v: View
        ) {
            //SOM PARA A CURTIDA
            var mPlayer: MediaPlayer? = MediaPlayer.create(fragment.myContext!!, R.raw.like)
            mPlayer!!.start()
            mPlayer!!.setOnCompletionListener(MediaPlayer.OnCompletionListener {
                mPlayer!!.release()
                mPlayer = null
            })

            val traduzindo = ProgressDialog(
                    fragment.myContext!!)
            traduzindo.setTitle(fragment.myContext!!.getString(R.string.traduzindo))
            traduzindo.setMessage(fragment.myContext!!.getString(R.string.espere))
            traduzindo.isIndeterminate = true
            traduzindo.show()

            val webView = WebView(fragment.myContext!!)
            webView.setWebChromeClient(WebChromeClient())
            webView.setWebViewClient(object : WebViewClient() {
                override fun onLoadResource(view: WebView?, url: String?) {
                    if (Build.VERSION.SDK_INT >= 19) { //se for android 4.4 pra cima
                        view!!.evaluateJavascript("document.getElementsByClassName(\"mensagem\")[0].innerText") { s: String ->
                            if (s.replace("\"", "") != Html.fromHtml(model.mensagem).toString() && s.replace("\"", "") != "null") {
                                //TRADUÇÃO DA MENSAGEM
                                holder.mensagem.text = s.replace("\"", "")
                            }
                            val handler = Handler()
                            handler.postDelayed({ traduzindo.dismiss() }, 3000)
                        }
                    } else {
                        traduzindo.dismiss()
                    }
                    super.onLoadResource(view, url)
                }
            })
            val settings = webView.settings
            settings.javaScriptEnabled = true
            settings.minimumFontSize = 12
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.domStorageEnabled = true
            settings.pluginState = WebSettings.PluginState.ON
            settings.savePassword = true
            settings.setAppCacheEnabled(true)
            settings.setAppCachePath(fragment.myContext!!.cacheDir.path)
            settings.saveFormData = true
            settings.databaseEnabled = true
            settings.loadWithOverviewMode = true
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            settings.useWideViewPort = true
            settings.defaultTextEncodingName = "utf-8"
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            val idiomaPhone = Locale.getDefault().language
            webView.loadUrl(LINK12 + URLEncoder.encode(Html.fromHtml(model.mensagem).toString(), "UTF-8") + "&idioma=" + URLEncoder.encode(idiomaPhone, "UTF-8"))
        }

        // Reproduzir o audio da mensagem
        private fun onBindViewHolder_lambda_9(fragment: PrivadoChatFrameLayout, mensagem: ModelMensagem2, v: View) {
            //SOM PARA A CURTIDA
            var mPlayer: MediaPlayer? = MediaPlayer.create(fragment.myContext!!, R.raw.like)
            mPlayer!!.start()
            mPlayer!!.setOnCompletionListener(MediaPlayer.OnCompletionListener {
                mPlayer!!.release()
                mPlayer = null
            })
            if (Variaveis.usPlayer != null) {
                if (Variaveis.usPlayer!!.isPlaying()) {
                    Variaveis.usPlayer!!.stop()
                }
            }
            (fragment.context as PrinciapalActivityInicio).exoplayPrinc!!.visibility = RelativeLayout.VISIBLE
            //EXOPLAYER DE AUDIO E VIDEO
            val myExoplay: PlayerView = (fragment.context as PrinciapalActivityInicio).myExoplayPrinc!!
            myExoplay.layoutParams.height = 250
            myExoplay.useController = true
            myExoplay.controllerShowTimeoutMs = 1000000
            //configura o exoplayer com uma url de audio ou video
            val myExoplayer = MyExoplayer()
            val arrayList = myExoplayer.iniciarExoplayer(fragment.myContext!!, mensagem.audio!!)
            Variaveis.usPlayer = arrayList[0].myPlay
            val mediaSource_youtube = arrayList[0].myMediaSource

            //chamar um audio e video no exoplayer
            myExoplay.player = Variaveis.usPlayer
            Variaveis.usPlayer!!.playWhenReady = true
            Variaveis.usPlayer!!.setMediaSource(mediaSource_youtube!!, true)
            Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
            Variaveis.usPlayer!!.prepare()
            Variaveis.fecharvideoaudio = false
        }

        // Reproduzir o video da mensagem
        private fun onBindViewHolder_lambda_11(fragment: PrivadoChatFrameLayout, mensagem: ModelMensagem2, v: View) {
            //SOM PARA A CURTIDA
            var mPlayer: MediaPlayer? = MediaPlayer.create(fragment.myContext!!, R.raw.like)
            mPlayer!!.start()
            mPlayer!!.setOnCompletionListener(MediaPlayer.OnCompletionListener {
                mPlayer!!.release()
                mPlayer = null
            })
            if (Variaveis.usPlayer != null) {
                if (Variaveis.usPlayer!!.isPlaying()) {
                    Variaveis.usPlayer!!.stop()
                }
            }
            (fragment.context as PrinciapalActivityInicio).exoplayPrinc!!.visibility = RelativeLayout.VISIBLE
            //EXOPLAYER DE AUDIO E VIDEO
            val myExoplay: PlayerView = (fragment.context as PrinciapalActivityInicio).myExoplayPrinc!!
            myExoplay.useController = false
            val params = myExoplay.layoutParams
            params.height = 500 //seta a altura que quiser
            //configura o exoplayer com uma url de audio ou video
            val myExoplayer = MyExoplayer()
            val arrayList = myExoplayer.iniciarExoplayer(fragment.myContext!!, mensagem.video!!)
            Variaveis.usPlayer = arrayList[0].myPlay
            val mediaSource_youtube = arrayList[0].myMediaSource

            //chamar um audio e video no exoplayer
            myExoplay.player = Variaveis.usPlayer
            Variaveis.usPlayer!!.playWhenReady = true
            Variaveis.usPlayer!!.setMediaSource(mediaSource_youtube!!, true)
            Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
            Variaveis.usPlayer!!.prepare()
            Variaveis.fecharvideoaudio = false
        }

        //FUNÇÃO DE CETAR A IMAGEM NA TELA
        private fun onBindViewHolder_lambda_12(fragment: PrivadoChatFrameLayout, mensagem: ModelMensagem2, v: View) {
            val verImagem = ImagemVer()
            verImagem.verImagem(fragment.myContext!!, mensagem.imagem)
        }

        // Curtir a mensagem do amigo
        private fun onBindViewHolder_lambda_16(
            fragment: PrivadoChatFrameLayout,
            holder: MyAdapter3.ViewHolder,
            mensagem: ModelMensagem2,
            v: View
        ) {
            //SOM PARA A CURTIDA
            var mPlayer: MediaPlayer? = MediaPlayer.create(fragment.myContext!!, R.raw.double_pop2)
            mPlayer!!.start()
            mPlayer!!.setOnCompletionListener(MediaPlayer.OnCompletionListener {
                mPlayer!!.release()
                mPlayer = null
            })
            val vibrator = fragment.myContext!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(100)
            // horizontal shake animation
            val linear = holder.linear
            val shake = AnimationUtils.loadAnimation(fragment.myContext!!, R.anim.shake)
            linear.startAnimation(shake) // starts animation
            val c = Date()
            val TS = c.time
            val mensagemCurtidas = "<'b'><font color='red'>Alert!<br>@" + nome + " " + fragment.myContext!!.getString(R.string.curtiumensagem) + " @" + mensagem.nome + "!</font></'b'>"

            // pontos atuais do usuário
            val pontos_salvo_usuario: String? = fragment.pontos!!.getDadosUsuario().get("pontos")
            val mWebView = WebView(fragment.myContext!!)
            mWebView.webChromeClient = WebChromeClient()
            val webViewPostGet = WebViewPostGet()
            webViewPostGet.webLoad(fragment.myContext!!, LINK33 + nome + "&imagem=" + imagem2 + "&emailoutro=" + email + "&mensagem=" + fragment.myContext!!.getString(R.string.curtiumensagem))
            val urlFirebase = LINK32 + mensagem.email
            val queue = Volley.newRequestQueue(fragment.myContext!!)
            val stringRequest = StringRequest(Request.Method.GET, urlFirebase,
                    Response.Listener<String> { response ->
                        onBindViewHolder_lambda_16_lambda_14(fragment, mensagemCurtidas, pontos_salvo_usuario, TS, response)
                    },
                    Response.ErrorListener { error ->
                        onBindViewHolder_lambda_16_lambda_15(error)
                    })
            queue.add(stringRequest)
        }
    }
}
