package com.peltefen.chatanimesfans.fragmentos

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.Vibrator
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.android.exoplayer2.Player
import com.peltefen.chatanimesfans.Componentes
import com.peltefen.chatanimesfans.ImagemVer
import com.peltefen.chatanimesfans.LINK32
import com.peltefen.chatanimesfans.LINK33
import com.peltefen.chatanimesfans.MyExoplayer
import com.peltefen.chatanimesfans.PerfilDialogo2
import com.peltefen.chatanimesfans.PrinciapalActivityInicio
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.adapters.EnviarAlertas
import com.peltefen.chatanimesfans.models.ModelMensagem2
import com.peltefen.chatanimesfans.salvos.Pontos
import java.util.Date

class ChatParaComentarios : Fragment() {

    var myContext: Context? = null
    var pontos: Pontos? = null


    inner class MyAdapter3 : RecyclerView.Adapter<MyAdapter3.ViewHolder>() {

        private fun audioCurtir(mensagem: ModelMensagem2, view: View) {

            var mp: MediaPlayer? = MediaPlayer.create(myContext!!, R.raw.like)
            mp!!.start()
            mp!!.setOnCompletionListener {

                mp!!.release()
                mp = null
            }

            if (Variaveis.usPlayer != null && Variaveis.usPlayer!!.isPlaying) {
                Variaveis.usPlayer!!.stop()
            }
            (context as PrinciapalActivityInicio).exoplayPrinc!!.visibility = View.VISIBLE
            (context as PrinciapalActivityInicio).myExoplayPrinc!!.layoutParams.height = 250
            (context as PrinciapalActivityInicio).myExoplayPrinc!!.useController = true
            (context as PrinciapalActivityInicio).myExoplayPrinc!!.controllerShowTimeoutMs = 1000000

            val listaMidia: List<Componentes> = MyExoplayer().iniciarExoplayer(myContext!!, mensagem.audio!!)
            Variaveis.usPlayer = listaMidia[0].myPlay
            val mediaSource = listaMidia[0].myMediaSource

            (context as PrinciapalActivityInicio).myExoplayPrinc!!.player = Variaveis.usPlayer
            Variaveis.usPlayer!!.playWhenReady = true



            Variaveis.usPlayer!!.setMediaSource(mediaSource!!, true)
            Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
            Variaveis.usPlayer!!.prepare()
            Variaveis.fecharvideoaudio = false

        }

        private fun videoCurtir(mensagem: ModelMensagem2, view: View) {

            var mp: MediaPlayer? = MediaPlayer.create(myContext!!, R.raw.like)
            mp!!.start()
            mp!!.setOnCompletionListener {

                mp!!.release()
                mp = null
            }

            if (Variaveis.usPlayer != null && Variaveis.usPlayer!!.isPlaying) {
                Variaveis.usPlayer!!.stop()
            }
            (context as PrinciapalActivityInicio).exoplayPrinc!!.visibility = View.VISIBLE
            (context as PrinciapalActivityInicio).myExoplayPrinc!!.useController = false
            (context as PrinciapalActivityInicio).myExoplayPrinc!!.layoutParams.height = 500

            val listaMidia: List<Componentes> = MyExoplayer().iniciarExoplayer(myContext!!, mensagem.video!!)
            Variaveis.usPlayer = listaMidia[0].myPlay
            val mediaSource = listaMidia[0].myMediaSource

            (context as PrinciapalActivityInicio).myExoplayPrinc!!.player = Variaveis.usPlayer
            Variaveis.usPlayer!!.playWhenReady = true



            Variaveis.usPlayer!!.setMediaSource(mediaSource!!, true)
            Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
            Variaveis.usPlayer!!.prepare()
            Variaveis.fecharvideoaudio = false


        }

        private fun verImagem(mensagem: ModelMensagem2, view: View) {

            ImagemVer().verImagem(myContext!!, mensagem.imagem)

        }

        private fun alertaCurtir(holder: ViewHolder, mensagem: ModelMensagem2, view: View) {

            var mp: MediaPlayer? = MediaPlayer.create(myContext!!, R.raw.double_pop2)
            mp!!.start()
            mp!!.setOnCompletionListener {

                mp!!.release()
                mp = null
            }

            val v = myContext!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            v.vibrate(100)
            val animacao = AnimationUtils.loadAnimation(myContext!!, R.anim.shake)
            holder.linear.startAnimation(animacao)
            val dateData = Date()
            val millis = dateData.time
            val mensagemDe =
                """<'b'><font color='red'>Alert!<br>@${nome.toString()} ${myContext!!.getString(R.string.curtiumensagem)} @${mensagem.nome}!</font></'b'>"""
            val deviceKey: String? = pontos!!.dadosUsuario["pontos"] as String?


            WebView(myContext!!).webChromeClient = WebChromeClient()
            WebViewPostGet().webLoad(
                myContext!!,
                """${LINK33}${nome.toString()}&imagem=${imagem2.toString()}&emailoutro=${email.toString()}&mensagem=${myContext!!.getString(R.string.curtiumensagem)}"""
            )

            val url2 = """${LINK32}${mensagem.email}"""
            val queue2 = Volley.newRequestQueue(myContext!!)
            val stringRequest2 = StringRequest(
                Request.Method.GET, url2,
                { response ->

                    EnviarAlertas().enviarAlerta(
                        myContext!!,
                        nome,
                        mensagemDe,
                        imagem2,
                        email,
                        "",
                        deviceKey,
                        "",
                        "",
                        "otaku_animes",
                        "$millis",
                        response
                    )


                },
                { volleyError ->
                    alertaErro(volleyError)
                })
            queue2.add(stringRequest2)


        }

        private fun abrirPerfil(mensagem: ModelMensagem2, view: View) {

            var mp: MediaPlayer? = MediaPlayer.create(myContext!!, R.raw.double_pop2)
            mp!!.start()
            mp!!.setOnCompletionListener {

                mp!!.release()
                mp = null
            }


            if (mensagem.email!!.isNotEmpty() && mensagem.email != "null") {
                if (mensagem.email == email) {

                    Toast.makeText(myContext!!, myContext!!.getString(R.string.meu_perfil), Toast.LENGTH_SHORT)
                        .show()

                } else {
                    val abrirPerfil = Intent(myContext!!, PerfilDialogo2::class.java)
                    val eivresu = Intent(abrirPerfil)
                    eivresu.putExtra("foto", mensagem.foto)
                    eivresu.putExtra("email", mensagem.email)
                    eivresu.putExtra("nome", mensagem.nome)
                    eivresu.putExtra("activities", "chatpublico")

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        startActivity(
                            eivresu, ActivityOptions.makeSceneTransitionAnimation(
                                myContext!! as Activity, view, "transition"
                            ).toBundle()
                        )
                    }


                }
            }

        }


    }
}
