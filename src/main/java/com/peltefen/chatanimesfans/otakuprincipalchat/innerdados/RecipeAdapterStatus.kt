/*
 * Shows a list of posts as status cards in a RecyclerView, one `para_status1` row per `ModelPosts`
 * entry. Each bind hides or shows the comment count, verification badge, video or audio button,
 * like counter and message text according to the post's string fields, then loads the post image
 * and profile picture with Picasso. Clicking a media button, the row or the profile picture writes
 * the post id into the shared `Variaveis.myIdPosts` before it starts the matching screen through
 * `MultTaskActivity`.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.innerdados

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.otakuprincipalchat.Variaveis
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.MultTaskActivity
import com.peltefen.chatanimesfans.otakuprincipalchat.base.activities.PostUnico
import com.peltefen.chatanimesfans.otakuprincipalchat.base.activities.ViewPageAudios
import com.peltefen.chatanimesfans.otakuprincipalchat.base.activities.ViewPageVideos
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Animacaochat
import com.peltefen.chatanimesfans.otakuprincipalchat.share.ModelPosts
import com.squareup.picasso.Picasso

import io.github.rockerhieu.emojicon.EmojiconTextView

/**
 * Both constructor values are nullable but are unwrapped with `!!` when rows are counted or bound,
 * so a null context or list throws `NullPointerException` as soon as the RecyclerView asks for
 * data.
 */
class RecipeAdapterStatus(private val context: Context?, private val dataSet: List<ModelPosts>?) :
    RecyclerView.Adapter<RecipeAdapterStatus.ViewHolder>() {
    /**
     * Looks up every child view once per inflated row, so rebinding a recycled row only updates
     * these references and never calls `findViewById` again.
     */
    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val contarComentarios: TextView = v.findViewById(R.id.contarComentarios)
        val layoutParaComentar: LinearLayout = v.findViewById(R.id.layoutParaComentar)
        val imagemperfil: RoundedImageView = v.findViewById(R.id.imagemperfil)
        val video: ImageView = v.findViewById(R.id.video)
        val audio: ImageView = v.findViewById(R.id.audio)
        val foto: ShapeableImageView = v.findViewById(R.id.foto)
        val grad: RoundedImageView = v.findViewById(R.id.grad)
        val verifi: ImageView = v.findViewById(R.id.verifi)
        val imagemh: ImageView = v.findViewById(R.id.imagemh)
        val quadro: RelativeLayout = v.findViewById(R.id.quadro)
        val contar: TextView = v.findViewById(R.id.contar)
        val paratextos: EmojiconTextView = v.findViewById(R.id.paratextos)

    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // `attachToRoot` is false because the RecyclerView attaches the row itself; passing the
        // parent still lets the layout params from the XML take effect.
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.para_status1, viewGroup, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val modelList = dataSet!![position]
        Log.e("PEGARFILE", position.toString())
        // Only the exact string "0" hides the comment block; any other value is shown as is, with
        // no numeric parsing.
        if (modelList.comentarios2  == "0") {
            viewHolder.layoutParaComentar.visibility = View.GONE
        } else {
            viewHolder.layoutParaComentar.visibility = View.VISIBLE
            viewHolder.contarComentarios.text = modelList.comentarios2
        }


        // Reads the animation preference again on every bind. With "ativo", `quadro` plays
        // `enter_from_bottom` each time a row is bound, including recycled rows scrolling back
        // into view.
        val ani =  Animacaochat(context!!)
        val getanimacao = ani.dadosUsuario["animacao"]
        if (getanimacao != null) {
            if (getanimacao == "ativo") {
                val anim = AnimationUtils.loadAnimation(context, R.anim.enter_from_bottom)
                viewHolder.quadro.startAnimation(anim)
            }
        }


        // Every branch sets the badge visibility explicitly so a recycled row never keeps the
        // previous post's badge. Values are matched exactly as written; an unknown value or null
        // hides the badge.
        if (modelList.verificado != null) {
            if (modelList.verificado == "sim") {
                viewHolder.verifi.visibility = View.VISIBLE
                viewHolder.verifi.setBackgroundResource(R.drawable.verif)
            } else if (modelList.verificado == "vermelho") {
                viewHolder.verifi.visibility = View.VISIBLE
                viewHolder.verifi.setBackgroundResource(R.drawable.verifvermelho)
            } else if (modelList.verificado == "preto") {
                viewHolder.verifi.visibility = View.VISIBLE
                viewHolder.verifi.setBackgroundResource(R.drawable.verifpreto)
            } else if (modelList.verificado == "rosa") {
                viewHolder.verifi.visibility = View.VISIBLE
                viewHolder.verifi.setBackgroundResource(R.drawable.verifrosa)
            } else if (modelList.verificado == "verde") {
                viewHolder.verifi.visibility = View.VISIBLE
                viewHolder.verifi.setBackgroundResource(R.drawable.verifverde)
            } else if (modelList.verificado == "amarelho") {
                viewHolder.verifi.visibility = View.VISIBLE
                viewHolder.verifi.setBackgroundResource(R.drawable.verifamarelo)
            } else if (modelList.verificado == "branco") {
                viewHolder.verifi.visibility = View.VISIBLE
                viewHolder.verifi.setBackgroundResource(R.drawable.verifbranco)
            } else {
                viewHolder.verifi.visibility = View.GONE
            }
        } else {
            viewHolder.verifi.visibility = View.GONE
        }

        // Video takes priority over audio. A field counts as present only if it is non-null,
        // non-empty, not the literal "null" and not a single space. For example, video "" with
        // audio "a.mp3" shows only the audio button.
        if (modelList.video != null && modelList.video!!.isNotEmpty() && modelList.video != "null" && modelList.video != "" && modelList.video != " ") {
            viewHolder.video.visibility = View.VISIBLE
            viewHolder.audio.visibility = View.GONE
            // The listener captures this bind's `modelList`, and each rebind replaces it, so a
            // click always opens the post currently shown in the row.
            viewHolder.video.setOnClickListener {
                // The id goes into the shared static field before launch, so it must be written
                // before `launch` is called.
                Variaveis.myIdPosts = modelList.id.toString()
                val itx =  Intent(context!!, ViewPageVideos::class.java)
                MultTaskActivity().launch(context!!, itx,"videoplay")
            }
        } else if (modelList.audio != null && modelList.audio!!.isNotEmpty() && modelList.audio != "null" && modelList.audio != "" && modelList.audio != " ") {
            viewHolder.video.visibility = View.GONE
            viewHolder.audio.visibility = View.VISIBLE
            viewHolder.audio.setOnClickListener {
                Variaveis.myIdPosts = modelList.id.toString()
                val itx =  Intent(context!!, ViewPageAudios::class.java)
                MultTaskActivity().launch(context!!, itx,"audioplay")
            }
        } else {
            viewHolder.video.visibility = View.GONE
            viewHolder.audio.visibility = View.GONE
        }
        // Likes are shown as raw text, so "12" displays as "12"; a null or empty value hides both
        // the counter and `imagemh`.
        if (modelList.likes != null && modelList.likes != "") {
            try {
                viewHolder.contar.text = modelList.likes
                viewHolder.contar.visibility = View.VISIBLE
                viewHolder.imagemh.visibility = View.VISIBLE
            } catch (ignored: Exception) {
            }
        } else {
            viewHolder.contar.visibility = View.GONE
            viewHolder.imagemh.visibility = View.GONE
        }
        if (modelList.mensagem != null && modelList.mensagem != "null" && modelList.mensagem != "") {
            // Only plain spaces are removed for the emptiness check, so a message of only spaces
            // hides the view. Tabs or line breaks still count as content.
            val trim = modelList.mensagem!!.replace(" ", "")
            if (trim.length == 0) {
                viewHolder.paratextos.visibility = View.GONE
            } else {
                viewHolder.paratextos.visibility = View.VISIBLE
            }
            // The text is set even when the view is hidden, after the "texto43" and "texto44"
            // markers are stripped out.
            viewHolder.paratextos.setText(
                modelList.mensagem!!.replace(
                    "texto43",
                    ""
                ).replace("texto44", "")
            )
        } else {
            viewHolder.paratextos.visibility = View.GONE
        }
        // Each click creates a new `MediaPlayer` for the pop sound, which releases itself on
        // completion, and then opens `PostUnico` for this post under the "postunico" tag.
        viewHolder.itemView.setOnClickListener { _: View? ->
            var mp: MediaPlayer? = MediaPlayer.create(context!!, R.raw.double_pop2)
            mp!!.setOnCompletionListener { mediaPlayer: MediaPlayer? ->
                mp!!.release()
                mp = null
            }
            mp!!.start()
            Variaveis.myIdPosts = modelList.id.toString()
            val it = Intent(context!!, PostUnico::class.java)
            MultTaskActivity().launch(context!!, it,"postunico")

        }

        // Tapping the profile picture does the same as tapping the row: it plays the same sound
        // and opens the same post.
        viewHolder.imagemperfil.setOnClickListener { _: View? ->
            var mp: MediaPlayer? = MediaPlayer.create(context!!, R.raw.double_pop2)
            mp!!.setOnCompletionListener { mediaPlayer: MediaPlayer? ->
                mp!!.release()
                mp = null
            }
            mp!!.start()
            Variaveis.myIdPosts = modelList.id.toString()
            val it = Intent(context!!, PostUnico::class.java)
            MultTaskActivity().launch(context!!, it,"postunico")

        }
        // Any exception in the image loading below is swallowed, so the loads after the failing
        // one are skipped without any message.
        try {
            // A post image is used only if it contains "http". Otherwise the `foto` field is
            // loaded into the post image too, and an empty `foto` is passed as null rather than as
            // an empty path.
            if (modelList.imagem?.contains("http") == true) {
                Picasso.get().load(modelList.imagem)
                    .resize(300, 300)
                    .error(R.drawable.fundo_chat)
                    .into(viewHolder.foto)
            } else {
                Picasso.get().load(if (modelList.foto.isNullOrEmpty()) null else modelList.foto)
                    .resize(300, 300)
                    .error(R.drawable.fundo_chat)
                    .into(viewHolder.foto)
            }
            // A missing or empty `foto` falls back to the bundled `perfil` drawable. Both cases
            // crop to 100x100 and fall back to `perfil` on error.
            if (modelList.foto == null || modelList.foto == "") {
                Picasso.get().load(R.drawable.perfil)
                    .resize(100, 100)
                    .centerCrop()
                    .error(R.drawable.perfil)
                    .into(viewHolder.imagemperfil)
            } else {
                Picasso.get().load(modelList.foto)
                    .resize(100, 100)
                    .centerCrop()
                    .error(R.drawable.perfil)
                    .into(viewHolder.imagemperfil)
            }
        } catch (ignored: Exception) {
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount(): Int {
        // A null list makes this throw instead of reporting zero rows.
        return dataSet!!.size
    }
}
