package com.peltefen.chatanimesfans.fragmentos

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.peltefen.chatanimesfans.MyExoplayer
import com.peltefen.chatanimesfans.PrinciapalActivityInicio
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.models.ModelMensagem2
import io.github.rockerhieu.emojicon.EmojiconTextView

class ChatParaComentarios : Fragment() {
    private var layout: LinearLayout? = null
    private var compartilhada: EmojiconTextView? = null
    var compart: LinearLayout? = null
    private var layoutCompartilhado: RelativeLayout? = null
    var myContext: Context? = null

    inner class MyAdapter3 : RecyclerView.Adapter<MyAdapter3.ViewHolder>() {

        // Fills the shared area with the message, image, audio or video of the tapped item.
        // Leaves early when a player is already playing.
        private fun compartilharMensagem(model: ModelMensagem2) {
            // The literal text "null" counts as no message, as it does for image, audio and video
            // below. A null mensagem or nome throws here.
            if (model.mensagem!!.length > 0 && model.mensagem != "null") {

                var mandar: String
                // With a name, the HTML becomes "@abc<br>hello" for nome "abc" and mensagem
                // "hello", so the name shows on its own line.
                mandar = if (model.nome!!.length > 0) {
                    "@" + model.nome + "<br>" + model.mensagem
                } else {
                    "" + model.mensagem
                }

                if (mandar != "") {
                    compartilhada!!.setText(Html.fromHtml(mandar))
                    // Stores the HTML source, not the rendered text, for later sending.
                    Companion.mensagemCompartilhada = "" + mandar

                    layoutCompartilhado!!.visibility = View.VISIBLE
                    compart!!.visibility = View.VISIBLE
                }
            }


            if (model.imagem != null && model.imagem!!.length > 0 && model.imagem != "null") {

                val imagem = model.imagem
                Glide.with(myContext!!)
                    .load(imagem)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .into(compartImagem!!)

                imagemEnviar = imagem
                compart!!.visibility = View.VISIBLE
                compartImagem!!.visibility = View.VISIBLE
            }

            // Audio clears any video and image, so only one media kind stays set to be shared.
            if (model.audio != null && model.audio!!.length > 0 && model.audio != "null") {

                musics = model.audio
                videosPegar = ""
                compartImagem!!.visibility = View.GONE
                imagemEnviar = null
                (context as PrinciapalActivityInicio?)!!.exoplayPrinc!!.visibility = View.VISIBLE
                if (Variaveis.usPlayer != null) {

                    // A playing player is never replaced. musics and videosPegar are already
                    // updated when this returns, and the video block below is skipped too.
                    if (Variaveis.usPlayer!!.isPlaying) {
                        return
                    } else {
                        (context as PrinciapalActivityInicio?)!!.myExoplayPrinc!!.useController = true
                        (context as PrinciapalActivityInicio?)!!.myExoplayPrinc!!.layoutParams.height =
                            250
                        (context as PrinciapalActivityInicio?)!!.myExoplayPrinc!!.controllerShowTimeoutMs =
                            1000000

                        val myExoplayer = MyExoplayer()
                        val componentes = myExoplayer.iniciarExoplayer(myContext!!, model.audio!!)
                        Variaveis.usPlayer = componentes[0].myPlay
                        val myMediaSource: MediaSource? = componentes[0].myMediaSource
                        (context as PrinciapalActivityInicio?)!!.myExoplayPrinc!!.useController =
                            true
                        (context as PrinciapalActivityInicio?)!!.myExoplayPrinc!!.player =
                            Variaveis.usPlayer
                        // The media is prepared paused; playback starts only from the controller.
                        Variaveis.usPlayer!!.playWhenReady = false
                        // true resets the position, so the new source starts from the beginning.
                        Variaveis.usPlayer!!.setMediaSource(myMediaSource!!, true)
                        Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                        Variaveis.usPlayer!!.prepare()
                        Variaveis.fecharvideoaudio = false
                    }


                } else {
                    (context as PrinciapalActivityInicio?)!!.myExoplayPrinc!!.useController = true
                    (context as PrinciapalActivityInicio?)!!.myExoplayPrinc!!.layoutParams.height =
                        250
                    (context as PrinciapalActivityInicio?)!!.myExoplayPrinc!!.controllerShowTimeoutMs =
                        1000000


                    val myExoplayer = MyExoplayer()
                    val componentes = myExoplayer.iniciarExoplayer(myContext!!, model.audio!!)
                    Variaveis.usPlayer = componentes[0].myPlay
                    val myMediaSource: MediaSource? = componentes[0].myMediaSource

                    (context as PrinciapalActivityInicio?)!!.myExoplayPrinc!!.useController = true
                    (context as PrinciapalActivityInicio?)!!.myExoplayPrinc!!.player =
                        Variaveis.usPlayer
                    Variaveis.usPlayer!!.playWhenReady = false
                    Variaveis.usPlayer!!.setMediaSource(myMediaSource!!, true)
                    Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                    Variaveis.usPlayer!!.prepare()
                    Variaveis.fecharvideoaudio = false
                }


            }

            // When a model has both audio and video, this block runs after audio, so video wins
            // unless the audio block returned early.
            if (model.video != null && model.video!!.length > 0 && model.video != "null") {
                videosPegar = model.video


                // Video clears any audio, so only one media kind stays set to be shared.
                musics = ""

                (context as PrinciapalActivityInicio?)!!.exoplayPrinc!!.visibility = View.VISIBLE
                if (Variaveis.usPlayer != null) {

                    if (Variaveis.usPlayer!!.isPlaying) {
                        return
                    } else {
                        (context as PrinciapalActivityInicio?)!!.myExoplayPrinc!!.useController =
                            false
                        (context as PrinciapalActivityInicio?)!!.myExoplayPrinc!!.layoutParams.height =
                            500


                        val myExoplayer = MyExoplayer()
                        val componentes = myExoplayer.iniciarExoplayer(myContext!!, model.video!!)
                        Variaveis.usPlayer = componentes[0].myPlay
                        val myMediaSource: MediaSource? = componentes[0].myMediaSource
                        (context as PrinciapalActivityInicio?)!!.myExoplayPrinc!!.player =
                            Variaveis.usPlayer
                        Variaveis.usPlayer!!.playWhenReady = false
                        Variaveis.usPlayer!!.setMediaSource(myMediaSource!!, true)
                        Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                        Variaveis.usPlayer!!.prepare()
                        Variaveis.fecharvideoaudio = false
                    }


                } else {
                    (context as PrinciapalActivityInicio?)!!.myExoplayPrinc!!.useController = false
                    (context as PrinciapalActivityInicio?)!!.myExoplayPrinc!!.layoutParams.height =
                        500


                    val myExoplayer = MyExoplayer()
                    val componentes = myExoplayer.iniciarExoplayer(myContext!!, model.video!!)
                    Variaveis.usPlayer = componentes[0].myPlay
                    val myMediaSource: MediaSource? = componentes[0].myMediaSource

                    (context as PrinciapalActivityInicio?)!!.myExoplayPrinc!!.player =
                        Variaveis.usPlayer
                    Variaveis.usPlayer!!.playWhenReady = false
                    Variaveis.usPlayer!!.setMediaSource(myMediaSource!!, true)
                    Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                    Variaveis.usPlayer!!.prepare()
                    Variaveis.fecharvideoaudio = false
                }

                // The image preview is hidden for video, just as for audio.
                compartImagem!!.visibility = View.GONE
                imagemEnviar = null
            }

        }
    }
}
