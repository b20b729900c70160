/*
 * Shows the chat messages held in listamensagens through an inner RecyclerView adapter. For each
 * row, onBindViewHolder reads one ModelMensagem2 and shows or hides the row's name, points badge,
 * styled text, shared text, audio, video, image, profile photo and date blocks. It also wires
 * click handlers that open other activities, dialogs, a mail chooser or the shared audio player.
 * Because views are recycled, each block sets its views on both the present and the absent path.
 * Some bound values are written back into the message object, so later binds of the same row see
 * the adjusted values.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.base.activities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.net.Uri
import android.text.Html
import android.text.format.DateFormat
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.annotation.Nullable
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat.startActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.otakuprincipalchat.base.DadosBase
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Pontos
import com.peltefen.chatanimesfans.otakuprincipalchat.share.ModelMensagem2
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.GregorianCalendar

// Holds the message list; its inner adapter MyAdapter3 fills each chat message row with its text,
// points, images, audio, video and date.
class ParaComentarios : AppCompatActivity() {

    /**
     * Spinner for the activity; each bind hides it, so it disappears once the first row is drawn.
     */
    private var loading: ProgressBar? = null

    internal var pontos: Pontos? = null

    /**
     * Shared by every row: each bind overwrites it with the current message's font before handing
     * it to that row, so it only holds the last loaded font.
     */
    private var typeface: Typeface? = null
    private var typeface2: Typeface? = null

    /**
     * Must be set and non-null before any bind, because the adapter indexes it with !! at both
     * position and position - 1.
     */
    internal var listamensagens: MutableList<ModelMensagem2>? = null

    companion object {
        private var imagem: String? = null
    }

    /**
     * Declared inner so that binding can read the activity's fields (listamensagens, loading,
     * typeface) directly.
     */
    inner class MyAdapter3 : RecyclerView.Adapter<MyAdapter3.ViewHolder>() {

        /**
         * Always the enclosing activity, which is why the casts to Activity further down succeed.
         */
        private val context: Context get() = this@ParaComentarios

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            // The signed-in user's email from local data; it is compared with the message author's
            // email further down to hide the like button on the user's own messages.
            val email = DadosBase(context).myDados("email")

            val mensagem = listamensagens!![position]

            loading?.visibility = View.GONE

            // Asks for confirmation, then builds an ACTION_SEND mail intent prefilled with the
            // author's name and email. The "message/rfc822" type steers the chooser toward mail
            // apps.
            holder.denunciar.setOnClickListener { view ->
                AlertDialog.Builder(context as Activity)
                    .setTitle("Denunciar")
                    .setMessage("Denunciar esse conteúdo?")
                    .setPositiveButton("Denunciar") { dialog, which ->

                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "message/rfc822"
                        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("suporte@example.com"))
                        intent.putExtra(Intent.EXTRA_SUBJECT, "REPORT SUSPEITO O6O6@#¹.. suporte@example.com")
                        intent.putExtra(
                            Intent.EXTRA_TEXT,
                            "Reportar mensagem de " + mensagem.nome + " " + mensagem.email + ". Motivo: "
                        )

                        // If no app can take the intent, ActivityNotFoundException is caught and a
                        // toast tells the user that no mail account is set up.
                        try {
                            startActivity(Intent.createChooser(intent, "enviar e-mail"))
                        } catch (ex: ActivityNotFoundException) {
                            Toast.makeText(
                                context,
                                "você ainda não possui e-mails configurados em seu smartphone.",
                                Toast.LENGTH_SHORT
                            ).show()

                        }
                    }
                    .setNegativeButton("Cancelar") { dialog, which ->
                    }
                    .show()
            }

            // Index of the previous message, clamped to 0 so that position 0 does not read index
            // -1.
            var p = position - 1
            if (p <= 0) {
                p = 0
            }

            val mensagem2 = listamensagens!![p]

            // Repeated authors are grouped only when p > 1, so grouping starts at position 3. For
            // example, at position 3 with rows 2 and 3 from the same email, the name and photo are
            // hidden and the spacer "ajustar" is shown. Positions 0 to 2 always show name and
            // photo.
            if (mensagem.email == mensagem2.email && p > 1) {

                holder.bloco1Nome.visibility = View.GONE
                holder.linearFoto.visibility = View.GONE
                holder.ajustar.visibility = View.VISIBLE

            } else {

                holder.ajustar.visibility = View.GONE
                holder.bloco1Nome.visibility = View.VISIBLE
                holder.linearFoto.visibility = View.VISIBLE
            }

            // A null or empty name falls back to the fixed label "OTAKU".
            if (mensagem.nome != null && mensagem.nome != "") {
                holder.nome.text = mensagem.nome
            } else {
                holder.nome.text = "OTAKU"
            }


            // Points are stored as a string. The badge is shown only if the string parses as a
            // Long; "null", empty or non-numeric values go to the reset branch below.
            if (mensagem.pontos != null && mensagem.pontos != "" && mensagem.pontos != "null" && mensagem.pontos!!.toLongOrNull() != null) {

                holder.layoutPontos.visibility = View.VISIBLE
                holder.pontos.text = "XP: " + mensagem.pontos

                // Up to 99,999,999 points the value fits an Int, so it is used as the progress
                // directly. TOP is points / 9,999,999.9; for example, 25,000,000 gives 2.5, shown
                // as "TOP 2".
                if (mensagem.pontos!!.toLong() <= 99999999) {
                    holder.progressPontos!!.progress = mensagem.pontos!!.toInt()
                    holder.progressPontos!!.progressDrawable = context.resources.getDrawable(R.drawable.gradient_progress)
                    holder.crista0.visibility = View.GONE
                    holder.crista1.visibility = View.GONE
                    holder.cristal3.visibility = View.GONE
                    holder.cristalselect.setBackgroundResource(R.drawable.inter)
                    holder.top1.setText("TOP " + (mensagem.pontos!!.toDouble() / 1.0 / 9999999.9).toInt())

                } else if (mensagem.pontos!!.toLong() <= 5000000000) {
                    holder.crista0.visibility = View.GONE
                    holder.cristalselect.setBackgroundResource(R.drawable.cristal2)
                    holder.progressPontos!!.progressDrawable = context.resources.getDrawable(R.drawable.gradient_progress2)
                    holder.progressPontos!!.progress = (mensagem.pontos!!.toDouble() / 50.00000050000001).toInt()
                    holder.crista1.visibility = View.VISIBLE
                    holder.cristal3.visibility = View.GONE
                    holder.top1.setText("TOP " + ((mensagem.pontos!!.toDouble() / 50.00000050000001 / 2564102.538461538).toInt() + 11))

                } else if (mensagem.pontos!!.toLong() <= 7000000000) {
                    holder.cristalselect.setBackgroundResource(R.drawable.esf13)
                    holder.progressPontos!!.progress = (mensagem.pontos!!.toDouble() / 100.000001).toInt()
                    holder.crista0.visibility = View.VISIBLE
                    holder.crista1.visibility = View.GONE
                    holder.cristal3.visibility = View.GONE
                    holder.progressPontos!!.progressDrawable = context.resources.getDrawable(R.drawable.gradient_progress3)
                    holder.top1.setText("TOP " + ((mensagem.pontos!!.toDouble() / 100.000001 / 999999.99).toInt() + 1))
                } else {

                    // Above 7,000,000,000 the formulas match the previous tier; only the crystal
                    // drawable and the crystal views shown differ.
                    holder.cristalselect.setBackgroundResource(R.drawable.cristal3)
                    holder.progressPontos!!.progress = (mensagem.pontos!!.toDouble() / 100.000001).toInt()
                    holder.crista0.visibility = View.VISIBLE
                    holder.crista1.visibility = View.VISIBLE
                    holder.cristal3.visibility = View.GONE
                    holder.progressPontos!!.progressDrawable = context.resources.getDrawable(R.drawable.gradient_progress3)
                    holder.top1.setText("TOP " + ((mensagem.pontos!!.toDouble() / 100.000001 / 999999.99).toInt() + 1))
                }
            } else {
                // Resets every points view so that a recycled holder does not keep another
                // author's badge.
                holder.layoutPontos.visibility = View.GONE
                holder.progressPontos!!.progress = 0
                holder.pontos.text = "XP: 0"
                holder.crista0.visibility = View.GONE
                holder.crista1.visibility = View.GONE
                holder.cristal3.visibility = View.GONE
                holder.cristalselect.setBackgroundResource(R.drawable.inter)
            }

            // Text is shown only if its HTML-parsed form is non-empty and is not the literal
            // "null".
            if (Html.fromHtml(mensagem.mensagem) != null && Html.fromHtml(mensagem.mensagem).toString() != "" && Html.fromHtml(mensagem.mensagem).toString() != "null") {

                // restore the escaped apostrophe and ampersand
                mensagem.mensagem = mensagem.mensagem!!.replace("3d6", "'").replace("PP258GG", "&")

                holder.textoLinha.visibility = View.VISIBLE

                //traduzir via google translator
                holder.traduzir.setOnClickListener {
                    // The target language is the device's system locale, not the app's locale. The
                    // message text is appended raw to the query string.
                    val uri = Uri.parse("http://translate.google.com/#view=home&op=translate&sl=auto&tl=" + Resources.getSystem().configuration.locale.getLanguage() + "&text=" + mensagem.mensagem!!)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    context.startActivity(intent)
                }

                holder.mensagem.text = Html.fromHtml(mensagem.mensagem)

                // reserva holds an asset font path for the main text. A path that fails to load is
                // replaced by "font/arial.ttf" and written back into the message, so later binds
                // do not retry the bad path.
                if (mensagem.reserva != null && mensagem.reserva != "" && mensagem.reserva != "null") {

                    try {
                        typeface = Typeface.createFromAsset(context.assets, mensagem.reserva)
                    } catch (e: Exception) {
                        mensagem.reserva = "font/arial.ttf"
                        typeface = Typeface.createFromAsset(context.assets, mensagem.reserva)
                    }

                    holder.mensagem.typeface = typeface

                    // This size is always overwritten by the '@' size block below, which runs
                    // later in every case.
                    if (mensagem.reserva == "font/brasileirinha.ttf") {
                        holder.mensagem.textSize = 40f
                    } else if (mensagem.fontemensagem == "font/beach.ttf") {
                        holder.mensagem.textSize = 30f
                    } else {
                        holder.mensagem.textSize = 20f
                    }
                }
                holder.mensagem.setShadowLayer(20F, 0F, 0F, 0)

                // the number of '#' marks sets the emoji size
                if (mensagem.mensagem!!.contains("#####")) {

                    holder.mensagem.setLineSpacing(0f, 2f)
                    holder.mensagem.emojiconSize = 120
                } else if (mensagem.mensagem!!.contains("####")) {
                    holder.mensagem.setLineSpacing(0f, 2f)
                    holder.mensagem.emojiconSize = 100
                } else if (mensagem.mensagem!!.contains("###")) {
                    holder.mensagem.setLineSpacing(0f, 2f)
                    holder.mensagem.emojiconSize = 80
                } else if (mensagem.mensagem!!.contains("##")) {
                    holder.mensagem.setLineSpacing(0f, 2f)
                    holder.mensagem.emojiconSize = 70
                } else {
                    holder.mensagem.emojiconSize = 60
                    holder.mensagem.setLineSpacing(0f, 1f)
                }

                // the number of '@' marks sets the text size
                if (mensagem.mensagem!!.contains("@@@@@")) {
                    holder.mensagem.textSize = 42f
                } else if (mensagem.mensagem!!.contains("@@@@")) {
                    holder.mensagem.textSize = 37f
                } else if (mensagem.mensagem!!.contains("@@@")) {
                    holder.mensagem.textSize = 32f
                } else if (mensagem.mensagem!!.contains("@@")) {
                    holder.mensagem.textSize = 26f
                } else {
                    holder.mensagem.textSize = 20f
                }

                // "++" switches the row to plain text: HTML is flattened to a string and every
                // '#', '@' and "++" is removed. Without it, the markers stay visible.
                if (mensagem.mensagem!!.contains("++")) {
                    holder.mensagem.text = Html.fromHtml(mensagem.mensagem).toString().replace("#", "").replace("@", "").replace("++", "")

                }
            } else {
                holder.textoLinha.visibility = View.GONE
            }

            // A colour that Color.parseColor rejects falls back to white. The tint is applied only
            // on Lollipop and newer, so older devices keep the layout's own background.
            if (mensagem.corfundo != null && mensagem.corfundo != "" && mensagem.corfundo != "null") {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    val corFundo = try {
                        Color.parseColor(mensagem.corfundo)
                    } catch (e: IllegalArgumentException) {
                        Color.WHITE
                    }
                    holder.textoLinha.backgroundTintList = ColorStateList.valueOf(corFundo)
                }
            } else {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    holder.textoLinha.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                }
            }

            // Shared (quoted) text has its own font field, fontemensagem. It uses the same arial
            // fallback and write-back as the main text, with smaller sizes (30, 20 or 14).
            if (mensagem.mensagemcompart != null && mensagem.mensagemcompart != "" && mensagem.mensagemcompart != "null") {
                holder.mensagemIcompart.text = Html.fromHtml(mensagem.mensagemcompart)

                if (mensagem.fontemensagem != null && mensagem.fontemensagem != "") {

                    try {
                        typeface2 = Typeface.createFromAsset(context.assets, mensagem.fontemensagem)
                    } catch (e: Exception) {
                        mensagem.fontemensagem = "font/arial.ttf"
                        typeface2 = Typeface.createFromAsset(context.assets, mensagem.fontemensagem)
                    }

                    holder.mensagemIcompart.typeface = typeface2

                    if (mensagem.fontemensagem == "font/brasileirinha.ttf") {
                        holder.mensagemIcompart.textSize = 30f
                    } else if (mensagem.fontemensagem == "font/beach.ttf") {
                        holder.mensagemIcompart.textSize = 20f
                    } else {
                        holder.mensagemIcompart.textSize = 14f
                    }
                }

                holder.layoutCompart2.visibility = View.VISIBLE
            } else {
                holder.layoutCompart2.visibility = View.GONE
            }

            // Audio rows hide the video block and show the music controls. The data source is set
            // only when the button is tapped, not during bind.
            if (mensagem.audio != null && mensagem.audio != "" && mensagem.audio != "null") {
                holder.reproduzir.visibility = View.GONE
                holder.reproduzirMusicas!!.visibility = View.VISIBLE

                holder.botaopMusicas!!.setOnClickListener {
                    // Stops any pending UpdateSongTime callbacks before the player is replaced.
                    medHandler.removeCallbacks(UpdateSongTime)

                    audio = mensagem.audio.toString()

                    // Releases whatever mp held, so only one stream plays at a time across all
                    // rows.
                    mp?.release()
                    mp = MediaPlayer()
                    mp!!.setDataSource(audio)

                    // Returning true marks errors as handled, so MediaPlayer does not go on to
                    // call a completion listener after an error.
                    mp!!.setOnErrorListener { _, _, _ -> true }

                    try {
                        // prepare() is the synchronous variant, so the click handler waits here
                        // until the stream is ready or fails. A failure is only logged.
                        mp!!.prepare()
                    } catch (e: IOException) {
                        Log.e("exz", "prepare() failed")
                    }

                    mp!!.start()
                }
            } else {
                holder.reproduzirMusicas!!.visibility = View.GONE
            }

            // Video is checked after audio, so a message with both shows only the video block.
            if (mensagem.video != null && mensagem.video != "" && mensagem.video != "null") {
                holder.reproduzirMusicas!!.visibility = View.GONE
                holder.reproduzir.visibility = View.VISIBLE

                // Without a usable thumbnail, Glide is given the video URL itself. If that cannot
                // be decoded, the error drawable fundo_chat is shown.
                if (mensagem.videothumbnail != "" && mensagem.videothumbnail != "null" && mensagem.videothumbnail != null) {
                    Glide.with(context)
                        .load(mensagem.videothumbnail)
                        .error(R.drawable.fundo_chat)
                        .into(holder.tumbnail!!)
                } else {
                    Glide.with(context)
                        .load(mensagem.video)
                        .error(R.drawable.fundo_chat)
                        .into(holder.tumbnail!!)
                }

                // Opens the video screen, passing the message's video value under the extra key
                // "urlYoutube".
                holder.play.setOnClickListener {
                    val intent = Intent(
                        context,
                        VideoYouTubeActivityMessage::class.java
                    )

                    intent.putExtra("urlYoutube", mensagem.video)
                    startActivity(context, intent, null)
                }
            } else {
                holder.reproduzir.visibility = View.GONE
            }

            // Tapping the image opens it full screen, passing the URL under the extra key
            // "imagem".
            if (mensagem.imagem != null && mensagem.imagem != "" && mensagem.imagem != "null") {
                holder.linhaImagem.visibility = View.VISIBLE
                holder.linhaImagem.setOnClickListener {

                    val intent = Intent(context, TelaCheiaMsgActivity::class.java)
                    intent.putExtra("imagem", mensagem.imagem)
                    startActivity(context as Activity, intent, null)

                }
                if (mensagem.imagem!!.contains("giphy.gif")) {
                   }

                // The spinner is shown before loading. Both listener callbacks hide it, and each
                // returns false so that Glide still places the image or the error result itself.
                holder.progressbb.visibility =View.VISIBLE
                Glide.with(context)
                    .load(mensagem.imagem)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            @Nullable e: GlideException?, model: Any?,
                            target: Target<Drawable>, isFirstResource: Boolean
                        ): Boolean {
                            holder.progressbb.visibility = View.GONE
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable, model: Any, target: Target<Drawable>,
                            dataSource: DataSource, isFirstResource: Boolean
                        ): Boolean {
                            holder.progressbb.visibility = View.GONE
                            return false
                        }
                    })

                    .override(300,300)
                    .into(holder.linhaImagem)

            } else {
                holder.linhaImagem.visibility = View.GONE
                holder.progressbb.visibility = View.GONE
            }
            // Any exception from the photo load is swallowed, leaving the view as it was.
            try {

                Glide.with(context)
                    .load(mensagem.foto)
                    .override(100, 100)
                    .into(holder.imagemperfil!!)

                holder.imagemperfil!!.visibility = View.VISIBLE

            } catch (e: Exception) {
            }

            // The media container is shown if at least one of image, audio or video has a value,
            // using the same null, empty and "null" checks as the blocks above.
            if ((mensagem.imagem != null && mensagem.imagem != "" && mensagem.imagem != "null") ||
                (mensagem.audio != null && mensagem.audio != "" && mensagem.audio != "null") ||
                (mensagem.video != null && mensagem.video != "" && mensagem.video != "null")
            ) {

                holder.layouttext.visibility = View.VISIBLE

            } else {

                holder.layouttext.visibility = View.GONE

            }

            //milisegundos diferença
            val cal_local = GregorianCalendar()
            val offset = cal_local.timeZone
            var newtime = offset.rawOffset
            val formatter2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            try {
                // datas is read as epoch milliseconds and formatted in the device time zone with a
                // 12-hour clock. A missing or non-numeric value is ignored and the view keeps its
                // current text.
                holder.tempo.text = DateFormat.format("dd-MM-yyyy / hh:mm a", mensagem.datas!!.toLong())
            } catch (e: Exception) {
            }

            // Hides the like button on messages whose author email matches the signed-in user's.
            if (email == mensagem.email) {
                holder.curtida.visibility = View.GONE
            } else {
                holder.curtida.visibility = View.VISIBLE
            }





            holder.curtida.setOnClickListener {

            }



            // Opens the author's profile screen with the author's name, email and photo URL as
            // extras.
            holder.imagemperfil!!.setOnClickListener {
                val intent = Intent(context, FotoPerfilActvity::class.java)
                intent.putExtra("nome", mensagem.nome)
                intent.putExtra("email", mensagem.email)
                intent.putExtra("foto", mensagem.foto)
                startActivity(context, intent, null)
            }

            // The dialog is chosen by the first field that is non-null and not the empty string,
            // in the order video, image, audio; if none matches, nothing is shown.
            holder.compartilharBotao.setOnClickListener {
                if (mensagem.email === mensagem.email) {

                    if (mensagem.video != null && mensagem.video !== "") {
                        AlertDialog.Builder(context as Activity)
                            .setTitle("Compartilhar")
                            .setMessage("Compartilhar em sua Página Pessoal?")
                            .setPositiveButton("Compartilhar") { dialog, which ->
                            }
                            .setNegativeButton("Cancelar") { dialog, which ->
                            }
                            .show()

                    } else if (mensagem.imagem != null && mensagem.imagem !== "") {

                        AlertDialog.Builder(context as Activity)
                            .setTitle("Compartilhar")
                            .setMessage("Compartilhar em sua Página Pessoal?")
                            .setPositiveButton("Compartilhar") { dialog, which ->
                            }
                            .setNegativeButton("Cancelar") { dialog, which ->
                            }
                            .show()

                     } else if (mensagem.audio != null && mensagem.audio !== "") {

                        AlertDialog.Builder(context as Activity)
                            .setTitle("Compartilhar")
                            .setMessage("Compartilhar em sua Página Pessoal?")
                            .setPositiveButton("Compartilhar") { dialog, which ->
                            }
                            .setNegativeButton("Cancelar") { dialog, which ->
                            }
                            .show()
                    }

                } else {

                    Toast.makeText(context, "opção apenas para o meu conteúdo.", Toast.LENGTH_LONG).show()
                }
            }

            // Hidden a second time at the end of the bind, after all blocks have run.
            loading?.visibility = View.GONE
        }


    }




}
