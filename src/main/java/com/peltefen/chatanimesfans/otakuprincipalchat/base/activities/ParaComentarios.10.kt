/*
 * Shows a list of ModelMensagem2 comments in a RecyclerView and attaches per-row actions.
 * MyAdapter3 binds each row: alternating background colour, like count, @handle, HTML text, media
 * links, a translate button and an image thumbnail. For rows whose imagem is not "a", an options
 * dialog reports, blocks or deletes the comment by posting form strings through WebViewPostGet and
 * socket emits, then drops the row locally. Tapping in_click plays a sound, vibrates, loads a
 * LINK33 request, fetches a counter from LINK32 with Volley and emits a "msg" built from that
 * counter over mSocket. The adapter shares the companion imagem, the lazily created pontos and
 * listamensagens, which the delete action edits.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.base.activities

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Vibrator
import android.text.Html
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.otakuprincipalchat.MyApplication
import com.peltefen.chatanimesfans.otakuprincipalchat.Variaveis
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK13
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK14
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK32
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK33
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK57
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK58
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK59
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK66
import com.peltefen.chatanimesfans.otakuprincipalchat.adapitadores.NewExoplay
import com.peltefen.chatanimesfans.otakuprincipalchat.admin.BloquearUsers
import com.peltefen.chatanimesfans.otakuprincipalchat.base.DadosBase
import com.peltefen.chatanimesfans.otakuprincipalchat.base.DadosOffline
import com.peltefen.chatanimesfans.otakuprincipalchat.base.WebViewPostGet
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Pontos
import com.peltefen.chatanimesfans.otakuprincipalchat.share.ImagemVer
import com.peltefen.chatanimesfans.otakuprincipalchat.share.ModelMensagem2
import java.nio.charset.Charset
import java.util.Date
import java.util.Locale
import java.util.UUID
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the adapter and the shared state its row actions read or change: listamensagens, which
 * delete edits, and pontos, which is created on first use.
 */
class ParaComentarios {
    private lateinit var mRecyclerView: RecyclerView
    private var mAdapter2: MyAdapter3? = null
    private var pontos: Pontos? = null
    /**
     * The delete action reads this list for the new comment count and removes rows from it, so it
     * must be set before delete is used. While it is null, the count stays 0 and the removal is
     * skipped.
     */
    var listamensagens: MutableList<ModelMensagem2>? = null

    companion object {
        /**
         * Lives in the companion, so one value is shared by every instance. Each bind of a row
         * with a real image overwrites it, so it holds the image of the row bound most recently.
         */
        private var imagem: String? = null
        private var videothumbnail: String? = null
    }

    /**
     * Keeps a reference to the caller's list, so report and block remove items from that same list
     * before they call notifyDataSetChanged.
     */
    inner class MyAdapter3(private val dataSource: MutableList<ModelMensagem2>) :
        RecyclerView.Adapter<MyAdapter3.ViewHolder>() {

        /**
         * Looks up every child view once per inflated row, so rebinding a recycled row costs no
         * findViewById calls.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            var con: LinearLayout
            var imgcurtir: ImageView
            var arroba: TextView
            var in_click: TextView
            var video: TextView
            var audio: TextView
            var texto: TextView
            var imagem: ImageView
            var linear: LinearLayout
            var linear2: LinearLayout
            var simcurtiu: LinearLayout
            var curtidas: TextView
            var limpa: ImageView
            var traduzir: ImageView
            var imagem22: ImageView
            var traduzindo: TextView
            var simple: SimpleExoPlayerView

            init {
                imgcurtir = itemView.findViewById(R.id.imgcurtir)
                con = itemView.findViewById(R.id.conmain)
                // The property named video holds the view with id texto, while texto further down
                // holds texto_like. Go by the ids when editing the layout.
                video = itemView.findViewById(R.id.texto)
                audio = itemView.findViewById(R.id.audio)
                in_click = itemView.findViewById(R.id.in_click)
                imagem = itemView.findViewById(R.id.img)
                linear = itemView.findViewById(R.id.lll)
                texto = itemView.findViewById(R.id.texto_like)
                linear2 = itemView.findViewById(R.id.lll2)
                simcurtiu = itemView.findViewById(R.id.simcurtiu)
                curtidas = itemView.findViewById(R.id.curtidas)
                limpa = itemView.findViewById(R.id.removeranimacao)
                simple = itemView.findViewById(R.id.simple)
                arroba = itemView.findViewById(R.id.arroba)
                traduzir = itemView.findViewById(R.id.traduzir)
                traduzindo = itemView.findViewById(R.id.traduzindo)
                imagem22 = itemView.findViewById(R.id.imagem)
            }

        }

        /**
         * Inflates bg_com without attaching it to the parent. RecyclerView attaches the row
         * itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyAdapter3.ViewHolder {
            val vh: ViewHolder
            val v: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.bg_com, parent, false)
            vh = ViewHolder(v)

            // No click handler is set on the row itself. Every action hangs off child views wired
            // up in onBindViewHolder.
            v.setOnClickListener(null)
            return vh
        }

        @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
        override fun onBindViewHolder(
            holder: MyAdapter3.ViewHolder,
            position: Int
        ) {
            val model = dataSource[position]
            // Starts animfast again on every bind, including each rebind that notifyDataSetChanged
            // causes.
            holder.con.startAnimation(
                AnimationUtils.loadAnimation(
                    holder.con.context,
                    R.anim.animfast
                )
            )
            // Gives rows alternating shades. Position 0 gives (0+1)%2 = 1, so the colour is
            // "#E8E8E8". Position 1 gives 0, so the colour is "#CAE6E8E8", which Color.parseColor
            // reads as ARGB with alpha CA.
            val cor = when ((position + 1) % 2) {
                1 -> "#E8E8E8"
                else -> "#CAE6E8E8"
            }
            holder.con.setBackgroundColor(Color.parseColor(cor))

            // The layout params are changed in place, so requestLayout is needed for the new width
            // to be measured.
            holder.imgcurtir.layoutParams.width = Variaveis.tamanhoImg
            holder.imgcurtir.requestLayout()
            // Only an empty string hides the like block. Otherwise semicolons are stripped before
            // novo_v formats the text, so "12;" becomes "12".
            if (dataSource[position].curtidas == "") {
                holder.simcurtiu.visibility = View.GONE
            } else {
                val v1 = dataSource[position].curtidas.toString().replace(";", "")
                holder.curtidas.text = novo_v(v1)
                holder.simcurtiu.visibility = View.VISIBLE
            }

            holder.limpa.visibility = View.VISIBLE

            // Comparing toString() with "null" catches both a real null and the literal text
            // "null" from the data.
            if (dataSource[position].arroba.toString() == "null") holder.arroba.visibility =
                View.GONE else {
                holder.arroba.visibility = View.VISIBLE
                holder.arroba.text = "@" + dataSource[position].arroba
            }

            if (dataSource[position].mensagem.toString() == "null") holder.texto.visibility = View.GONE else {
                // Html.fromHtml renders any markup stored in the message, such as the red alert
                // text that in_click posts.
                holder.texto.text = Html.fromHtml(dataSource[position].mensagem.toString())
                holder.texto.visibility = View.VISIBLE
            }

            // The value "a" marks a row with no image. Only other rows get the options dialog and
            // the thumbnail.
            val posicao_01 = dataSource[position].imagem.toString()
            if (posicao_01 != "a") {
                imagem = dataSource[position].imagem.toString()
                // options: report, block, delete, cancel
                holder.limpa.setOnClickListener {
                    val builder = AlertDialog.Builder(context)
                        .setTitle(context.getString(R.string.aviso2))
                    val sequences = arrayOf<CharSequence>(
                        context.getString(R.string.denunciar),
                        context.getString(R.string.bloquear),
                        context.getString(R.string.apagar),
                        context.getString(R.string.cancelar)
                    )
                    // The which index follows the order of sequences: 0 report, 1 block, 2 delete,
                    // 3 cancel. The comentarios variable starts at 0 on each choice.
                    builder.setItems(sequences) { _, which ->
                        var comentarios = 0
                        when (which) {
                            0 -> {
                                // Users cannot report their own comment. The check compares the
                                // current email with the author's email before any dialog opens.
                                if (email == model.email) {
                                    Toast.makeText(context, "You Can't :)", Toast.LENGTH_LONG).show()
                                    return@setItems
                                }
                                AlertDialog.Builder(context, 2)
                                    .setTitle(context.getString(R.string.alerta2))
                                    .setMessage(
                                        "((( " + model.nome + " )))\n"
                                                + context.getString(R.string.denuncia22)
                                    )
                                    .setCancelable(false)
                                    .setNegativeButton(context.getString(R.string.cancelar)) { _, _ ->
                                        Toast.makeText(
                                            context,
                                            context.getString(R.string.cancelado),
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                                    .setPositiveButton(context.getString(R.string.denunciar)) { _, _ ->
                                        val json = JSONObject()
                                        // Builds a JSON object from the author's email, name,
                                        // photo and message.
                                        json.put("email", model.email)
                                        json.put("nome", model.nome)
                                        json.put("imagem", model.foto)
                                        json.put("mensagem", model.mensagem)
                                        // The same notification payload is sent three times, once
                                        // for each target identifier given as the last emit
                                        // argument. Nothing is sent if socketprivado is null.
                                        val notificacao = JSONObject()
                                        notificacao.put("nome", model.nome)
                                        notificacao.put("mensagem", "Chat Privado " + model.mensagem)
                                        notificacao.put("imagem", model.foto)
                                        notificacao.put("email", model.email)
                                        MyApplication.socketprivado?.emit(
                                            "notificar",
                                            notificacao.toString(),
                                            "b32f9d9a887af327"
                                        )
                                        MyApplication.socketprivado?.emit(
                                            "notificar",
                                            notificacao.toString(),
                                            "1635277394237"
                                        )
                                        MyApplication.socketprivado?.emit(
                                            "notificar",
                                            notificacao.toString(),
                                            "da35c0b37b04b78b"
                                        )
                                        // The message is Base64-encoded before it goes into the
                                        // form string. The name only has its spaces replaced with
                                        // %20.
                                        val bytes = model.mensagem!!.toByteArray(Charset.defaultCharset())
                                        val mensagemBase64 = Base64.encodeToString(bytes, Base64.DEFAULT)
                                        val link13 = LINK13
                                        val emailDenunciado = model.email.toString()
                                        // Form fields for the report. The value "a" fills media
                                        // fields that don't apply, and denucianteid carries the
                                        // reporter's email.
                                        val dados = "email=" + emailDenunciado +
                                                "&nome=" + model.nome!!.replace(" ", "%20") +
                                                "&imagem=a&mensagem=" + mensagemBase64 +
                                                "&foto=" + model.foto +
                                                "&video=a&deletarlink=" + link13 +
                                                "&musica=a&denucianteid=" + email
                                        val link14 = LINK14
                                        WebViewPostGet().Post_Get(dados, link14, context)
                                        Toast.makeText(
                                            context,
                                            context.getString(R.string.denunciaenviada),
                                            Toast.LENGTH_LONG
                                        ).show()
                                        // The row is removed locally as soon as the request is
                                        // started, without waiting for the server's answer.
                                        dataSource.removeAt(position)
                                        notifyDataSetChanged()
                                    }
                                    .create().show()
                            }
                            // Uses the same self-check as report: a user can't block their own
                            // account.
                            1 -> {
                                if (email == model.email) {
                                    Toast.makeText(context, "You Can't :)", Toast.LENGTH_LONG).show()
                                    return@setItems
                                }
                                AlertDialog.Builder(context, 2)
                                    .setTitle(context.getString(R.string.alerta2))
                                    .setMessage(context.getString(R.string.blo1))
                                    .setCancelable(true)
                                    .setNegativeButton(context.getString(R.string.cancelar)) { _, _ ->
                                        Toast.makeText(
                                            context,
                                            context.getString(R.string.cancelado),
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                                    .setPositiveButton(context.getString(R.string.bloquear)) { _, _ ->
                                        val emailBloqueado = model.email
                                        val nomeBloqueado = model.nome
                                        val foto = model.foto
                                        // BloquearUsers gets the current user's email and the
                                        // blocked user's email, name and photo. Each of them is
                                        // forced with !!, so a null throws here.
                                        val meuEmail = DadosBase(context).myDados("email")
                                        val users = BloquearUsers()
                                        users.comecar(
                                            context,
                                            meuEmail!!,
                                            emailBloqueado!!,
                                            nomeBloqueado!!,
                                            foto!!
                                        )
                                        // Reads the stored blocked list, appends this user and
                                        // writes the whole array back. If the stored text is not a
                                        // JSON array, JSONArray throws.
                                        val bloqueados = DadosOffline().lerFile("bloueadosusers", context)
                                        val listaBloqueados = JSONArray(bloqueados)
                                        val usuario = JSONObject()
                                        usuario.put("nome", model.nome)
                                        usuario.put("email", model.email)
                                        usuario.put("foto", model.foto)
                                        listaBloqueados.put(usuario)
                                        DadosOffline().gravarFile("bloueadosusers", listaBloqueados.toString(), context)
                                        Toast.makeText(
                                            context,
                                            context.getString(R.string.blo2),
                                            Toast.LENGTH_LONG
                                        ).show()
                                        dataSource.removeAt(position)
                                        notifyDataSetChanged()
                                    }
                                    .create().show()
                            }
                            // Only the comment's author or one hard-coded moderator account sends
                            // the server-side delete. Everyone else only hides the row locally.
                            2 -> {
                                val meuEmail = DadosBase(context).myDados("email")
                                if (model.email == meuEmail || meuEmail == "moderator@mail.example") {
                                    // Removes the LINK57 prefix from each media URL and requests
                                    // LINK58 plus the remaining path for the video, the image and
                                    // the thumbnail. Any null media field throws at the !!.
                                    val videoPath = model.video!!.replace(LINK57, "")
                                    val imagemPath = model.imagem!!.replace(LINK57, "")
                                    val thumbnailPath = model.videothumbnail!!.replace(LINK57, "")
                                    WebViewPostGet().webLoad(context, LINK58 + videoPath)
                                    WebViewPostGet().webLoad(context, LINK58 + imagemPath)
                                    WebViewPostGet().webLoad(context, LINK58 + thumbnailPath)
                                    Toast.makeText(
                                        context,
                                        context.getString(R.string.com_sucesso),
                                        Toast.LENGTH_LONG
                                    ).show()
                                    val idPosts = Variaveis.myIdPosts + Variaveis.myIdPosts
                                    // Requests LINK59 with the idPosts value and this comment's
                                    // id.
                                    WebViewPostGet().webLoad(context, LINK59 + idPosts + "&id=" + model.id)
                                    val link66 = LINK66
                                    // The new comment count is the list size minus one, so 5
                                    // comments become 4. If listamensagens is null, the exception
                                    // is swallowed and 0 is sent.
                                    try {
                                        comentarios = listamensagens!!.size - 1
                                    } catch (ignored: Exception) {
                                    }
                                    // Posts the post id and the updated comment count to LINK66.
                                    val dados = "id=" + Variaveis.myIdPosts + "&comentarios=" + comentarios
                                    WebViewPostGet().Post_Get(dados, link66, context)
                                }
                                // This runs for every user whatever the ownership check decided. A
                                // null list is ignored.
                                try {
                                    listamensagens!!.removeAt(position)
                                    notifyDataSetChanged()
                                } catch (ignored: Exception) {
                                }
                            }
                            // Shows the cancelled message and changes nothing.
                            3 -> {
                                Toast.makeText(
                                    context,
                                    context.getString(R.string.cancelado),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }.create().show()
                }
                holder.imagem22.visibility = View.VISIBLE
                remove_ca(posicao_01,holder.imagem22)
                imagem = posicao_01
                animarImg22(holder.imagem22)
            } else {
                // A row without an image clears its listener, so a recycled holder does not keep
                // another row's options dialog.
                holder.limpa.setOnClickListener(null)
                holder.imagem22.visibility = View.GONE
            }


            //tradutor
            holder.traduzindo.visibility = View.GONE
            // Spaces become %20 and "&" becomes "i" before Html.fromHtml strips the markup. The
            // plain text goes to WebTradutor with the device language, such as "pt" or "en".
            holder.traduzir.setOnClickListener(View.OnClickListener {
                val idioma_pref = Locale.getDefault().language
                val sp =
                    Html.fromHtml(
                        model.mensagem!!
                            .replace(" ", "%20").replace("&", "i")
                    )
                WebTradutor(
                    context,
                    idioma_pref,
                    sp.toString()
                ).iniciarTradutor()
            })

            holder.traduzir.visibility = View.VISIBLE

            // Hides the linear container when the author's name is missing, and shows it
            // otherwise.
            if (dataSource[position].nome.toString() == "null") {
                holder.linear.visibility = View.GONE
            } else {
                holder.linear.visibility = View.VISIBLE
            }


            // Both are hidden first because holders are recycled. The checks below show them again
            // only for rows that have that media.
            holder.video.visibility = View.GONE
            holder.audio.visibility = View.GONE

            // Tapping the thumbnail opens this row's imagem in ImagemVer.
            holder.imagem22.setOnClickListener(View.OnClickListener {
                ImagemVer().verImagem(context, model.imagem)
            })

            if (dataSource[position].video.toString() == "null") holder.video.visibility =
                View.GONE else {
                holder.video.setTextColor(Color.BLUE)
                holder.video.visibility = View.VISIBLE
                holder.video.setOnClickListener(View.OnClickListener {
                    // Plays the like sound and releases the MediaPlayer when playback ends, so the
                    // one-shot players do not build up.
                    var mp: MediaPlayer? = MediaPlayer.create(context, R.raw.like)
                    mp!!.start()
                    mp!!.setOnCompletionListener {
                        mp!!.release()
                        mp = null
                    }
                    // Stops the shared Variaveis.usPlayer if it is playing, so its playback does
                    // not overlap the clip opened next.
                    if (Variaveis.usPlayer != null) if (Variaveis.usPlayer!!.isPlaying) {
                        Variaveis.usPlayer!!.stop()
                    }
                    NewExoplay().iniciar(
                        context,
                        500,
                        model.video!!
                    )
                    // Sets the shared fecharvideoaudio flag to false after the video player opens.
                    Variaveis.fecharvideoaudio = false
                })
            }
            if (dataSource[position].audio.toString() == "null") holder.audio.visibility =
                View.GONE else {
                holder.audio.setTextColor(Color.BLUE)
                holder.audio.visibility = View.VISIBLE
                // Works like the video handler, but opens model.audio with a different first
                // argument to NewExoplay.
                holder.audio.setOnClickListener(View.OnClickListener {
                    var mp: MediaPlayer? = MediaPlayer.create(context, R.raw.like)
                    mp!!.start()
                    mp!!.setOnCompletionListener {
                        mp!!.release()
                        mp = null
                    }
                    if (Variaveis.usPlayer != null) if (Variaveis.usPlayer!!.isPlaying) {
                        Variaveis.usPlayer!!.stop()
                    }
                    NewExoplay().iniciar(
                        context,
                        250,
                        model.audio!!
                    )
                    Variaveis.fecharvideoaudio = false
                })
            }


            // The like action: sound, vibration, a shake of the row, a LINK33 request, then a
            // Volley lookup whose response builds and emits the chat alert.
            holder.in_click.setOnClickListener {

                    var mp: MediaPlayer? = MediaPlayer.create(context, R.raw.double_pop2)
                    mp!!.start()
                    mp!!.setOnCompletionListener {
                        mp!!.release()
                        mp = null
                    }
                    (context.getSystemService("vibrator") as Vibrator).vibrate(
                        100
                    )

                    val animz = AnimationUtils.loadAnimation(
                        context,
                        R.anim.shake
                    )
                    holder.linear.startAnimation(animz)
                    // Date().time is epoch milliseconds and is sent as the message's data field.
                    val timestamp = Date().time
                    // Builds the HTML alert saying that nome liked model.nome's message, wrapped
                    // in red font so that Html.fromHtml shows it coloured.
                    val alerta = "<'b'><font color='red'>" +
                            "Alert!" +
                            "<br>@" + nome + " " + context.getString(R.string.curtiumensagem) +
                            " @" + model.nome + "!</font></'b'>"
                    // Pontos is created once per ParaComentarios and reused on later taps. Its
                    // current "pontos" value goes into the emitted message.
                    if (pontos == null) pontos = Pontos(context)
                    val points = pontos!!.dadosUsuario["pontos"]
                    val mydadosweb = WebView(context)
                    mydadosweb.setWebChromeClient(WebChromeClient())
                    // Requests LINK33 with the sender's name and image, the current email and the
                    // localized "liked" text.
                    WebViewPostGet().webLoad(
                        context,
                        (LINK33 + nome
                                + "&imagem=" + imagem2 + "&emailoutro=" + email + "&mensagem=" + context.getString(
                            R.string.curtiumensagem
                        ))
                    )
                    // Looks up the counter for the comment author's email. The JSON response must
                    // contain a "qtm" field.
                    val url = LINK32 + model.email
                    val request: RequestQueue =
                        Volley.newRequestQueue(context)
                    val stringRequest = StringRequest(
                        Request.Method.GET, url,
                        Response.Listener<String> { response ->
                            var mer3333333 = ""
                            // Each alert gets a fresh random UUID, which is sent in the field
                            // named qtm. The fetched count goes into qtmsrt instead.
                            val uuid = UUID.randomUUID().toString()
                            try {
                                val json = JSONObject(response)
                                val qa = json["qtm"].toString()
                                // qtm must parse as an integer. The parsed value is also stored in
                                // Variaveis.mensagem_global_id.
                                val qt = Integer.valueOf(qa)
                                Variaveis.mensagem_global_id = qt
                                val secret = "\u200C\u200C"
                                // qtmsrt is the fetched count plus one with the secret suffix
                                // appended, so a qtm of 41 gives "42" followed by the suffix. The
                                // fields that don't apply are sent as "a".
                                mer3333333 = "&pontos=" + points +
                                        "&qtm=" + uuid +
                                        "&nome=" + nome +
                                        "&mensagem=" + alerta +
                                        "&qtmsrt=" + (qt + 1).toString() + secret +
                                        "&email=" + email +
                                        "&foto=" + imagem2 +
                                        "&public_foto=a" + "&data=" + timestamp + "&link_del=a" + "&video_link=a" +
                                        "&pagina_web=a" + "&any_link=a" + "&public_nome=a&song=a&thumb_video=a&local=a"
                                // Calls atualizarUsers(1) before the emits. A null
                                // messageListenerDelay throws here, and nothing is emitted.
                                Variaveis.messageListenerDelay!!.atualizarUsers(1)
                                // The message is emitted first, then the notification stored in
                                // Variaveis.jsonNotificar, both with the same identifier.
                                mSocket!!.emit("msg", mer3333333, "1635277394237")
                                mSocket!!.emit(
                                    "notificar",
                                    Variaveis.jsonNotificar,
                                    "1635277394237"
                                )

                            } catch (e: JSONException) {
                                // A malformed response is only logged and nothing is emitted.
                                // Network errors reach the empty error listener, so they fail
                                // silently.
                                e.printStackTrace()
                            }
                        },
                        Response.ErrorListener { })
                    // Add the request to the RequestQueue.
                    request.add(stringRequest)
            }
        }

        /**
         * The count comes straight from dataSource, so removals become visible only after
         * notifyDataSetChanged.
         */
        override fun getItemCount(): Int {
            return dataSource.size
        }
    }

}
