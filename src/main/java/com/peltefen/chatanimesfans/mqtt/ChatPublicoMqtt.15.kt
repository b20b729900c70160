package com.peltefen.chatanimesfans.mqtt

import android.app.AlertDialog
import android.app.ProgressDialog
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.text.Html
import android.util.Base64
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.peltefen.chatanimesfans.DadosOffline
import com.peltefen.chatanimesfans.LINK12
import com.peltefen.chatanimesfans.LINK13
import com.peltefen.chatanimesfans.LINK14
import com.peltefen.chatanimesfans.LINK31
import com.peltefen.chatanimesfans.MyApplication
import com.peltefen.chatanimesfans.MyExoplayer
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.activities.BloquearUsers
import com.peltefen.chatanimesfans.activities.ExoplayInstance
import com.peltefen.chatanimesfans.models.ModelMensagem2
import com.peltefen.chatanimesfans.salvos.DadosBase
import io.github.rockerhieu.emojicon.EmojiconGridFragment
import io.github.rockerhieu.emojicon.EmojiconsFragment
import java.nio.charset.Charset
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

// This file holds part of the ChatPublicoMqtt activity: the inner list adapter with the
// handlers for message options, denouncing, blocking, translating, and playing media for a message.
// Used here but declared in another part:
//   class ViewHolder : RecyclerView.ViewHolder   (nested in MyAdapter3)
class ChatPublicoMqtt : AppCompatActivity(),
    EmojiconGridFragment.OnEmojiconClickedListener,
    EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    private lateinit var dialog: BottomSheetDialog

    var email: String? = null

    inner class MyAdapter3(private val dataSource: MutableList<ModelMensagem2>) :
        RecyclerView.Adapter<MyAdapter3.ViewHolder>() {

        private fun showMessageOptions(
            activity: ChatPublicoMqtt,
            model: ModelMensagem2,
            adapter: MyAdapter3,
            position: Int,
            view: View
        ) {
            AlertDialog.Builder(activity).apply {
                setTitle(activity.getString(R.string.aviso2))
                setItems(
                    arrayOf(
                        activity.getString(R.string.denunciar),
                        activity.getString(R.string.bloquear),
                        activity.getString(R.string.apagar),
                        activity.getString(R.string.cancelar)
                    )
                ) { _, which ->
                    when (which) {
                        0 -> if (activity.email == model.email) {
                            Toast.makeText(activity, "You Can't :)", Toast.LENGTH_LONG).show()
                        } else {
                            AlertDialog.Builder(activity, 2)
                                .setTitle(activity.getString(R.string.alerta2))
                                .setMessage(
                                    "((( " + model.nome + " )))\n" +
                                            activity.getString(R.string.denuncia22)
                                )
                                .setCancelable(false)
                                .setNegativeButton(activity.getString(R.string.cancelar)) { _, _ ->
                                    Toast.makeText(
                                        activity,
                                        activity.getString(R.string.cancelado),
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                                .setPositiveButton(activity.getString(R.string.denunciar)) { _, _ ->
                                    val json = JSONObject()
                                    json.put("email", model.email)
                                    json.put("nome", model.nome)
                                    json.put("imagem", model.foto)
                                    json.put("mensagem", model.mensagem)

                                    val notificacao = JSONObject()
                                    notificacao.put("nome", model.nome)
                                    notificacao.put("mensagem", "Chat Público " + model.mensagem)
                                    notificacao.put("imagem", model.foto)
                                    notificacao.put("email", model.email)
                                    MyApplication.socketprivado?.emit(
                                        "notificar", notificacao.toString(), "b32f9d9a887af327"
                                    )
                                    MyApplication.socketprivado?.emit(
                                        "notificar", notificacao.toString(), "1635277394237"
                                    )
                                    MyApplication.socketprivado?.emit(
                                        "notificar", notificacao.toString(), "da35c0b37b04b78b"
                                    )

                                    val mensagem = model.mensagem!!
                                    val bytes = mensagem.toByteArray(Charset.defaultCharset())
                                    val mensagemBase64 = Base64.encodeToString(bytes, Base64.DEFAULT)
                                    val link13 = LINK13
                                    val nome = model.nome!!
                                    val dados = "email=" + model.email.toString() +
                                            "&nome=" + nome.replace(" ", "%20") +
                                            "&imagem=a&mensagem=" + mensagemBase64 +
                                            "&foto=" + model.foto +
                                            "&video=a&deletarlink=" + link13 +
                                            "&musica=a&denucianteid=" + activity.email.toString()
                                    WebViewPostGet().Post_Get(dados, LINK14, activity)
                                    Toast.makeText(
                                        activity,
                                        activity.getString(R.string.denunciaenviada),
                                        Toast.LENGTH_LONG
                                    ).show()
                                    adapter.dataSource.removeAt(position)
                                    adapter.notifyDataSetChanged()
                                }
                                .create().show()
                        }
                        1 -> if (activity.email == model.email) {
                            Toast.makeText(activity, "You Can't :)", Toast.LENGTH_LONG).show()
                        } else {
                            AlertDialog.Builder(activity, 2)
                                .setTitle(activity.getString(R.string.alerta2))
                                .setMessage(activity.getString(R.string.blo1))
                                .setCancelable(true)
                                .setNegativeButton(activity.getString(R.string.cancelar)) { _, _ ->
                                    Toast.makeText(
                                        activity,
                                        activity.getString(R.string.cancelado),
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                                .setPositiveButton(activity.getString(R.string.bloquear)) { _, _ ->
                                    val emailBloqueado = model.email
                                    val nome = model.nome
                                    val foto = model.foto
                                    val meuEmail = DadosBase(activity).myDados("email")
                                    val users = BloquearUsers()
                                    users.comecar(activity, meuEmail!!, emailBloqueado!!, nome!!, foto!!)

                                    // Adds the blocked user to the offline list of blocked users
                                    val bloqueados = DadosOffline().lerFile("bloueadosusers", activity)
                                    val jason = JSONArray(bloqueados)
                                    val json = JSONObject()
                                    json.put("nome", model.nome)
                                    json.put("email", model.email)
                                    json.put("foto", model.foto)
                                    jason.put(json)
                                    DadosOffline().gravarFile("bloueadosusers", jason.toString(), activity)
                                    Toast.makeText(
                                        activity,
                                        activity.getString(R.string.blo2),
                                        Toast.LENGTH_LONG
                                    ).show()
                                    adapter.dataSource.removeAt(position)
                                    adapter.notifyDataSetChanged()
                                }
                                .create().show()
                        }
                        2 -> if (model.email != activity.email && activity.email != "b32f9d9a887af327") {
                            // Someone else's message: only removed from this list
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.com_sucesso),
                                Toast.LENGTH_LONG
                            ).show()
                            adapter.dataSource.removeAt(position)
                            adapter.notifyDataSetChanged()
                        } else {
                            WebView(activity).settings.javaScriptEnabled = true
                            WebViewPostGet().webLoad(
                                activity,
                                LINK31 + model.id + "&grupoid=" + model.idgrupo
                            )
                            adapter.dataSource.removeAt(position)
                            adapter.notifyDataSetChanged()
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.realizadocomsucesso),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        3 -> Toast.makeText(
                            activity,
                            activity.getString(R.string.cancelado),
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                }
            }.create().show()
        }

        private fun playLikeAndTranslate(
            activity: ChatPublicoMqtt,
            model: ModelMensagem2,
            holder: ViewHolder,
            view: View
        ) {
            var mediaPlayer: MediaPlayer? = MediaPlayer.create(activity, R.raw.like)
            mediaPlayer!!.start()
            mediaPlayer!!.setOnCompletionListener {
                mediaPlayer!!.release()
                mediaPlayer = null
            }
            val traduzindo = ProgressDialog(activity).apply {
                setTitle(activity.getString(R.string.traduzindo))
                setMessage(activity.getString(R.string.espere))
                isIndeterminate = true
            }
            traduzindo.show()
            val wv = WebView(activity)
            wv.webChromeClient = WebChromeClient()
            wv.webViewClient = object : WebViewClient() {
                override fun onLoadResource(view: WebView?, url: String?) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        view!!.evaluateJavascript(
                            "document.getElementsByClassName(\"mensagem\")[0].innerText"
                        ) { value ->
                            if (value.replace("\"", "")
                                != Html.fromHtml(model.mensagem).toString()
                                && (value.replace("\"", "") != "null")
                            ) {
                                holder.mensagem.text =
                                    value.replace("\"", "")
                                        .replace("<>", "")
                            }

                            Handler().postDelayed(
                                { traduzindo.dismiss() },
                                3000
                            )
                        }
                    } else traduzindo.dismiss()

                    super.onLoadResource(view, url)
                }
            }
            with(wv.settings) {
                javaScriptEnabled = true
                minimumFontSize = 12
                javaScriptCanOpenWindowsAutomatically = true
                setDomStorageEnabled(true)
                pluginState = WebSettings.PluginState.ON
                savePassword = true
                setAppCacheEnabled(true)
                setAppCachePath(activity.cacheDir.path)
                saveFormData = true
                databaseEnabled = true
                loadWithOverviewMode = true
                setRenderPriority(WebSettings.RenderPriority.HIGH)
                useWideViewPort = true
                defaultTextEncodingName = "utf-8"
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            }
            val myigom = Locale.getDefault().language

            wv.loadUrl(
                "$LINK12${Html.fromHtml(
                    model.mensagem
                )}&idioma=$myigom"
            )
        }

        private fun playVideo(
            activity: ChatPublicoMqtt,
            mensagem: ModelMensagem2,
            view: View
        ) {
            var mediaPlayer: MediaPlayer? = MediaPlayer.create(activity, R.raw.like)
            mediaPlayer!!.start()
            mediaPlayer!!.setOnCompletionListener {
                mediaPlayer!!.release()
                mediaPlayer = null
            }

            if (Variaveis.usPlayer != null) {
                if (Variaveis.usPlayer!!.isPlaying) {
                    Variaveis.usPlayer!!.stop()
                }
            }
            val exoplay = ExoplayInstance.exoplay!!
            exoplay.visibility = View.VISIBLE

            val myExoplay = ExoplayInstance.myExoplay!!
            myExoplay.layoutParams.height = 250
            myExoplay.useController = true

            myExoplay.controllerShowTimeoutMs = 1000000

            val list = MyExoplayer().iniciarExoplayer(
                activity, mensagem.audio!!
            )

            Variaveis.usPlayer = list[0].myPlay
            val myMediaSource =
                list[0].myMediaSource

            myExoplay.player = Variaveis.usPlayer
            Variaveis.usPlayer!!.playWhenReady = true
            Variaveis.usPlayer!!.setMediaSource(myMediaSource!!, true)
            Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
            Variaveis.usPlayer!!.prepare()
            Variaveis.fecharvideoaudio = false
        }

    }


}
