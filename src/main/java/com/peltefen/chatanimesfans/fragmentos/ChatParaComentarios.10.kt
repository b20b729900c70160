package com.peltefen.chatanimesfans.fragmentos

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.text.Html
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.peltefen.chatanimesfans.DadosOffline
import com.peltefen.chatanimesfans.MyApplication
import com.peltefen.chatanimesfans.LINK12
import com.peltefen.chatanimesfans.LINK13
import com.peltefen.chatanimesfans.LINK14
import com.peltefen.chatanimesfans.LINK57
import com.peltefen.chatanimesfans.LINK58
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.activities.BloquearUsers
import com.peltefen.chatanimesfans.models.ModelMensagem2
import com.peltefen.chatanimesfans.salvos.DadosBase
import java.nio.charset.Charset
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

class ChatParaComentarios : Fragment() {

    private var mAdapter2: MyAdapter3? = null
    var myContext: Context? =null
    var listamensagens: MutableList<ModelMensagem2>? = mutableListOf()

//Adapter
    inner class MyAdapter3(private val dataSource: MutableList<ModelMensagem2>) : RecyclerView.Adapter<MyAdapter3.ViewHolder>() {

    private fun showMessageOptions(
        fragment:
        ChatParaComentarios,
        model: ModelMensagem2,
        i: Int,
        adaper:
        MyAdapter3,
        view: View
    ){

        //alter dialog
        AlertDialog.Builder(fragment.myContext)
            .setTitle(fragment.myContext!!.getString(R.string.aviso2))
            .setItems(arrayOf(fragment.myContext!!.getString(R.string.denunciar), fragment.myContext!!.getString(R.string.bloquear),
                fragment.myContext!!.getString(R.string.apagar),fragment.myContext!!.getString(R.string.cancelar)
            )) { _, which ->
                when (which) {
                    0 -> {
                        if (email== model.email){
                            Toast.makeText(fragment.myContext, "You Can't :)", Toast.LENGTH_LONG)
                                .show();return@setItems}
                        ///////////////////////////////////denunciar
                        AlertDialog.Builder(fragment.myContext, AlertDialog.THEME_HOLO_DARK)
                            .setTitle(fragment.myContext!!.getString(R.string.alerta2))
                            .setMessage("((( "+ model.nome.toString()+" )))"+"\n"+fragment.myContext!!.getString(R.string.denuncia22))
                            .setCancelable(false)
                            .setNegativeButton((fragment.myContext!!.getString(R.string.cancelar)),
                                DialogInterface.OnClickListener { dialog, id ->

                                Toast.makeText(fragment.myContext, fragment.myContext!!.getString(R.string.cancelado), Toast.LENGTH_LONG).show()
                            })
                            .setPositiveButton(fragment.myContext!!.getString(R.string.denunciar),
                                DialogInterface.OnClickListener { dialog, id ->


                                    val dados1 = JSONObject()
                                    dados1.put("email", model.email)
                                    dados1.put("nome", model.nome)
                                    dados1.put("imagem", model.foto)
                                    dados1.put("mensagem", model.mensagem)


                                    // notify the recipients over the private socket
                                    var dados1111 = JSONObject()
                                    dados1111.put("nome", model.nome)
                                    dados1111.put("mensagem", "Chat Privado "+ model.mensagem)
                                    dados1111.put("imagem", model.foto)
                                    dados1111.put("email", model.email)
                                    MyApplication.socketprivado?.emit("notificar", dados1111.toString(), "RECIPIENT_ID_1")

                                    MyApplication.socketprivado?.emit("notificar", dados1111.toString(), "RECIPIENT_ID_2")
                                    MyApplication.socketprivado?.emit("notificar", dados1111.toString(), "RECIPIENT_ID_3")

                                    val b2 = model.mensagem!!.toByteArray(Charset.defaultCharset())
                                    var kase = android.util.Base64.encodeToString(b2, android.util.Base64.DEFAULT)


                                    var post = "email=" + model.email.toString() + "&nome=" +
                                            model.nome!!
                                                .replace(" ", "%20") + "&imagem=" + "a" + "&mensagem=" +
                                            kase + "&foto=" + model.foto.toString() +
                                            "&video=" + "a" + "&deletarlink=" + LINK13 + "&musica=" + "a" + "&denucianteid=" + email

                                    var teste = WebViewPostGet()
                                    teste.Post_Get(post, LINK14, fragment.myContext!!)
                                    Toast.makeText(fragment.myContext, fragment.myContext!!.getString(R.string.denunciaenviada), Toast.LENGTH_LONG).show()
                                //remover da lista local
                                    adaper.dataSource.removeAt(i)
                                    adaper.notifyDataSetChanged()
                            })
                            .create().show()

                    }
                    1 -> {

        if (email== model.email){Toast.makeText(fragment.myContext!!, "You Can't :)", Toast.LENGTH_LONG).show();return@setItems}

// BLOQUEAR
    AlertDialog.Builder(fragment.myContext!!, AlertDialog.THEME_HOLO_DARK)
        .setTitle(fragment.myContext!!.getString(R.string.alerta2))
        .setMessage(fragment.myContext!!.getString(R.string.blo1))
            .setCancelable(true)
            .setNegativeButton(
                (fragment.myContext!!.getString(R.string.cancelar)),
                DialogInterface.OnClickListener { dialog, id ->

                    Toast.makeText(fragment.myContext!!, fragment.myContext!!.getString(R.string.cancelado), Toast.LENGTH_LONG).show()
                })
            .setPositiveButton(fragment.myContext!!.getString(R.string.bloquear),
                DialogInterface.OnClickListener { dialog, id ->

                    var email11 = model.email
                    var nome11 = model.nome
                    var foto11 = model.foto
                    var mydados2 = DadosBase(fragment.myContext!!).myDados("email")

                    //bloquear user
                    var bloquear = BloquearUsers()
                    bloquear.comecar(fragment.myContext!!, mydados2!!, email11!!, nome11!!, foto11!!)

                    //salvar local
                    val d9 = DadosOffline()
                    var read = d9.lerFile(("bloueadosusers"), fragment.myContext!!)
                    var jsonarr = JSONArray(read)
                    val dados = JSONObject()
                    dados.put("nome", model.nome)
                    dados.put("email", model.email)
                    dados.put("foto", model.foto)
                    jsonarr.put(dados)

                    val d = DadosOffline()
                    d.gravarFile(("bloueadosusers"), jsonarr.toString(), fragment.myContext!!)
                    Toast.makeText(fragment.myContext!!, fragment.myContext!!.getString(R.string.blo2), Toast.LENGTH_LONG).show()
                    //remover da lista local
adaper.dataSource.removeAt(i)
                    adaper.notifyDataSetChanged()


                }).create().show()

                    }

                    2 -> {

                var video8 = model.video!!.replace(LINK57, "") //video
                var imagem8 = model.imagem!!.replace(LINK57, "") //imagem
                var videothumbnail8 = model.videothumbnail!!.replace(LINK57, "") //video miniatura

                var web2 = WebViewPostGet()
                web2.webLoad(fragment.myContext!!, LINK58 + video8)

                var web3 = WebViewPostGet()
                web3.webLoad(fragment.myContext!!, LINK58 + imagem8)

                var web4 = WebViewPostGet()
                web4.webLoad(fragment.myContext!!, LINK58 + videothumbnail8)

                Toast.makeText(fragment.myContext!!, fragment.myContext!!.getString(R.string.com_sucesso), Toast.LENGTH_LONG).show()

listamensagens!!.removeAt(i)
                mAdapter2!!.notifyDataSetChanged()
                    }
                    3 -> {Toast.makeText(fragment.myContext!!, fragment.myContext!!.getString(R.string.cancelado), Toast.LENGTH_LONG).show()
                    }
                }
            }.create().show()

    }

     private fun showLikeAndTranslate(
        fragment:
        ChatParaComentarios,
        model: ModelMensagem2, holder: ViewHolder, view: View
    ){

         //Traduz
         var mediaPlayer: MediaPlayer? = null
         mediaPlayer = MediaPlayer.create(fragment.myContext!!, R.raw.like)
         mediaPlayer!!.start()
         mediaPlayer!!.setOnCompletionListener(MediaPlayer.OnCompletionListener {
             mediaPlayer!!.release()
             mediaPlayer = null
         })

         val traduzindo = ProgressDialog(fragment.myContext!!)
         traduzindo.setTitle(fragment.myContext!!.getString(R.string.traduzindo))
         traduzindo.setMessage(fragment.myContext!!.getString(R.string.espere))
         traduzindo.setIndeterminate(true)
         traduzindo.show()



         var myWeb: WebView? = WebView(fragment.myContext!!)
         myWeb!!.setWebChromeClient(WebChromeClient())
         myWeb!!.setWebViewClient(object : WebViewClient() {
             override fun onLoadResource(
                 view: WebView?,
                 url: String?
             ) {
                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                     view!!
                         .evaluateJavascript(
                             "document.getElementsByClassName(\"mensagem\")[0].innerText",
                             ValueCallback<String> { value ->

                                         if (value.replace("\"", "") != Html.fromHtml(
                                                 model.mensagem
                                             ).toString()
                                         ) {
                                             if (value.replace("\"", "") != "null") {
                                                 holder.mensagem.text = value.replace("\"", "")
                                             }
                                         }

                                 Handler().postDelayed({

                                     traduzindo.dismiss()
                                 }, 3 * 1000L)

                             })
                 } else {
                     traduzindo.dismiss()
                 }
                 super.onLoadResource(view, url)
             }
         })

         var webSettings11 = myWeb!!.getSettings()
         webSettings11.javaScriptEnabled = true
         webSettings11.minimumFontSize = 12
         webSettings11.javaScriptCanOpenWindowsAutomatically = true
         webSettings11.domStorageEnabled = true
         webSettings11.pluginState = WebSettings.PluginState.ON
         webSettings11.setSavePassword(true)
         webSettings11.setAppCacheEnabled(true)
         webSettings11.setAppCachePath(fragment.myContext!!.getCacheDir().path)
         webSettings11.setSaveFormData(true)
         webSettings11.setDatabaseEnabled(true)
         webSettings11.setLoadWithOverviewMode(true)
         webSettings11.setRenderPriority(WebSettings.RenderPriority.HIGH)
         webSettings11.setUseWideViewPort(true)
         webSettings11.setDefaultTextEncodingName("utf-8")
         webSettings11.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK)
         val idioma = Locale.getDefault().language
         myWeb!!
             .loadUrl(
                 LINK12 + Html.fromHtml(model.mensagem) + "&idioma=" + idioma
             )


    }
    }

private var traduzindo: ProgressDialog? =null
}
