/*
 * Supplies the RecyclerView adapter for a comment list, along with the handlers that run when a
 * message row is clicked. A profile click plays a pop sound and then either opens the author's
 * profile dialog or shows a toast when the author's email matches the companion's email. A share
 * click copies the message's text, image, audio or video into the outer instance's shared-message
 * views and shared fields. Alerts go out with the sender identity held in the companion object, so
 * those companion values are read at call time by every instance.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.base.activities

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.otakuprincipalchat.Variaveis
import com.peltefen.chatanimesfans.otakuprincipalchat.adapitadores.NewExoplay
import com.peltefen.chatanimesfans.otakuprincipalchat.adapitadores.PerfilDialogoAtual
import com.peltefen.chatanimesfans.otakuprincipalchat.base.EnviarAlertas
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Pontos
import com.peltefen.chatanimesfans.otakuprincipalchat.share.ModelMensagem2
import io.github.rockerhieu.emojicon.EmojiconTextView
import java.io.File
import kotlin.jvm.internal.Ref

class ParaComentarios(val context: Context) {

    private var layout: LinearLayout? = null
    var compart: LinearLayout? = null
    private var compartilhada: EmojiconTextView? = null
    private var layoutCompartilhado: RelativeLayout? = null
    var pontos: Pontos? = null
    private var selectedPath: String? = null

    /**
     * The adapter is declared inner so that its handlers can reach the outer instance's context
     * and shared-message view fields directly.
     */
    inner class MyAdapter3 : RecyclerView.Adapter<MyAdapter3.ViewHolder>() {

        /**
         * Each row view is looked up once, when the holder is created. The properties typed as
         * nullable (tumbnail, progressPontos, botaopMusicas, reproduzirMusicas) can hold null if
         * the row layout lacks that id.
         */
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

            var tumbnail: ImageView? = v.findViewById(R.id.tumbnail)
            val reproduzir: RelativeLayout = v.findViewById(R.id.reproduzir)
            val fundoWhats: LinearLayout = v.findViewById(R.id.fundoWhats)
            val progressbb: ProgressBar = v.findViewById(R.id.progressbb)
            val ajustar: TextView = v.findViewById(R.id.ajustar)
            val bloco1Nome: LinearLayout = v.findViewById(R.id.bloco1Nome)
            val linearFoto: LinearLayout = v.findViewById(R.id.linearFoto)
            val traduzir: TextView = v.findViewById(R.id.traduzir)
            val paraChatsGif: CardView = v.findViewById(R.id.paraChatsGif)
            val relativo: RelativeLayout = v.findViewById(R.id.reativo)
            val textoLinha: LinearLayout = v.findViewById(R.id.textoLinha)
            val pontos: TextView = v.findViewById(R.id.pontos)
            val mensagem: EmojiconTextView = v.findViewById(R.id.mensagem)
            val nome: EmojiconTextView = v.findViewById(R.id.nome)
            val mensagemfundoCor: RelativeLayout = v.findViewById(R.id.mensagemfundoCor)
            val layoutCompart2: RelativeLayout = v.findViewById(R.id.layoutCompart2)
            val mensagemIcompart: EmojiconTextView = v.findViewById(R.id.mensagemIcompart)
            val linhaImagem: ImageView = v.findViewById(R.id.linhaImagem)
            val layouttext: LinearLayout = v.findViewById(R.id.layouttext)
            val tempo: TextView = v.findViewById(R.id.tempo)
            val curtida: ImageView = v.findViewById(R.id.curtida)
            val linear: LinearLayout = v.findViewById(R.id.linear)
            val imagemperfil: RoundedImageView = v.findViewById(R.id.imagemperfil)
            val compartilharBotao: FloatingActionButton = v.findViewById(R.id.compartilharBotao)
            val denunciar: TextView = v.findViewById(R.id.denunciar)
            val cristalselect: ImageView = v.findViewById(R.id.cristalselect)
            var cristal3: ImageView = v.findViewById(R.id.cristal3)
            val crista0: ImageView = v.findViewById(R.id.cristal0)
            val crista1: ImageView = v.findViewById(R.id.cristal1)
            var top1: TextView = v.findViewById(R.id.top1)
            var progressPontos: ProgressBar? = v.findViewById(R.id.progressPontos)
            var botaopMusicas: ImageView? = v.findViewById(R.id.botaopMusicas)
            val play: ImageView = v.findViewById(R.id.botaop)
            var reproduzirMusicas: LinearLayout? = v.findViewById(R.id.reproduzirMusicas)
            val layoutPontos: LinearLayout = v.findViewById(R.id.layoutPontos)
            /**
             * Unlike every other holder property, this one is not looked up from the row view and
             * starts as null.
             */
            var pontos2: TextView? = null
        }

        /**
         * Returning the position makes each row its own view type. Positions 0 and 1 get types 0
         * and 1, so RecyclerView never recycles a holder from one position into another.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        // Releases the sound player once it has finished playing.
        private fun liberarPlayer(mediaPlayer: Ref.ObjectRef<MediaPlayer?>) {
            // The reference is cleared after release so the released player can't be used again
            // through this holder.
            mediaPlayer.element!!.release()
            mediaPlayer.element = null
        }

        /**
         * The companion's nome, imagem2 and email are forwarded as the sender, with "otaku_animes"
         * as a fixed argument. The time is passed as text, so 1500L becomes "1500".
         */
        private fun enviarAlerta(mensagem: String, destino: String?, tempo: Long, chave: String?) {
            EnviarAlertas().enviarAlerta(
                context, ParaComentarios.nome, mensagem,
                ParaComentarios.imagem2, ParaComentarios.email, "", destino, "", "",
                "otaku_animes", tempo.toString(), chave
            )
        }

        private fun onAlertaErro(error: VolleyError) {
        }

        // Plays the click sound and opens the profile of the message author, unless it is the user's own.
        private fun onProfileClick(model: ModelMensagem2, view: View) {
            // The player sits in a Ref.ObjectRef so that liberarPlayer, called from the completion
            // listener, can release it and clear the same holder.
            val mediaPlayer = Ref.ObjectRef<MediaPlayer?>()
            mediaPlayer.element = MediaPlayer.create(context, R.raw.double_pop2)
            mediaPlayer.element!!.start()
            mediaPlayer.element!!.setOnCompletionListener { liberarPlayer(mediaPlayer) }
            // Authors with an empty email or the literal text "null" are ignored. A real null
            // throws here because of the !! assertion.
            if (model.email!!.isNotEmpty() && model.email != "null") {
                if (model.email == ParaComentarios.email) {
                    Toast.makeText(context, context.getString(R.string.meu_perfil), Toast.LENGTH_SHORT).show()
                } else {
                    // Name and photo are asserted non-null, so a missing value throws instead of
                    // opening the dialog.
                    PerfilDialogoAtual().iniciarPerfil(context, model.email!!, model.nome!!, model.foto!!)
                }
            }
        }

        // Fills the shared-message area with the text, image, audio or video of the given message.
        private fun onShareClick(model: ModelMensagem2, view: View) {
            // The branches below are independent ifs, not else-ifs, so a message with several
            // parts fills each matching area in turn. This branch requires compartilhada,
            // layoutCompartilhado and compart to be set beforehand, because they are dereferenced
            // with !!.
            if (model.mensagem!!.isNotEmpty()
                && model.mensagem != "null"
            ) {
                // For nome "Kai" and mensagem "hi", msg is "@Kai<br>hi", and Html.fromHtml renders
                // the br as a line break.
                val msg = if (model.nome!!.isNotEmpty()) "@" + model.nome + "<br>" + model.mensagem else model.mensagem.toString()
                if (msg != "") {
                    compartilhada!!.setText(Html.fromHtml(msg))
                    // The built text is kept in the companion, where it is shared by every
                    // instance.
                    ParaComentarios.mensagemCompartilhada = msg
                    layoutCompartilhado!!.visibility = View.VISIBLE
                    compart!!.visibility = View.VISIBLE
                }
            }
            if (model.imagem != null && model.imagem!!.isNotEmpty() && model.imagem != "null") {
                val imagemMensagem = model.imagem
                // PREFER_ARGB_8888 asks Glide for full 32-bit colour decoding instead of a
                // lower-memory format.
                Glide.with(context)
                    .load(imagemMensagem)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .into(compartImagem!!)
                imagemEnviar = imagemMensagem
                compart!!.visibility = View.VISIBLE
                compartImagem!!.visibility = View.VISIBLE
            }
            // Setting musics while clearing videosPegar, hiding the image and nulling imagemEnviar
            // leaves audio as the shared attachment, even if the image branch just set one.
            if (model.audio != null && model.audio!!.isNotEmpty() && model.audio != "null") {
                musics = model.audio
                videosPegar = ""
                compartImagem!!.visibility = View.GONE
                imagemEnviar = null
                NewExoplay().iniciar(context, 250, model.audio!!)
                Variaveis.fecharvideoaudio = false
            }
            // This branch runs after the audio branch. If a message carries both, both players are
            // started, but the video one ends up in videosPegar while musics is emptied.
            if (model.video != null && model.video!!.isNotEmpty() && model.video != "null") {
                videosPegar = model.video
                musics = ""
                // The player is started from model.video, the same way the audio branch uses
                // model.audio.
                NewExoplay().iniciar(context, 500, model.video!!)
                Variaveis.fecharvideoaudio = false
                compartImagem!!.visibility = View.GONE
                imagemEnviar = null
            }
        }
    }

    /**
     * These values belong to the class, not to an instance. nome, imagem2 and email serve as the
     * sender identity for alerts, email is also the own-profile check, and mensagemCompartilhada
     * receives the last shared text.
     */
    companion object {
        var nome: String? = null
        var imagem: String? = null
        var imagem2: String? = null
        var email: String? = null
        var mensagemCompartilhada: String? = null
    }
}
