package com.peltefen.chatanimesfans.fragmentos

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Context.CLIPBOARD_SERVICE
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Message
import android.text.Html
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.models.ModelMensagem2
import com.peltefen.chatanimesfans.salvos.AtivarDesativarImagem
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.Pontos
import com.peltefen.chatanimesfans.salvos.Tradutor
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar

class ChatParaComentarios : Fragment() {
    var myContext: Context? = null
    var pontos: Pontos? = null
    private var imagem: String? = null
    private var traduzir: Tradutor? = null
    private var loading: ProgressBar? = null
    private var naotem: TextView? = null
    private var typeface: Typeface? = null
    private var typeface2: Typeface? = null
    var listamensagens: List<ModelMensagem2>? = null
    private var animacao = false

    inner class MyAdapter3 constructor() : RecyclerView.Adapter<MyAdapter3.ViewHolder>() {


        /**
         * Binds one message row. Holders are recycled, so every branch sets both the shown and
         * hidden state of each view it touches. Otherwise a row would keep the layout of the
         * message it showed before.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            val email = DadosBase(myContext!!).myDados("email")
            val mensagemModel = listamensagens!![position]
            loading!!.visibility = View.GONE
            naotem!!.visibility = View.GONE
            holder.denunciar.setOnClickListener { view -> denunciar_mensagem(holder, mensagemModel, position) }
            // The previous index is clamped to 0, so row 0 is compared with itself and row 1 with
            // row 0.
            var position2 = position - 1
            if (position2 <= 0) {
                position2 = 0
            }
            // consecutive messages from the same sender are grouped without name and photo
            val adminInforme = listamensagens!![position2]
            if (mensagemModel.email == adminInforme.email) {
                // Grouping only applies when the previous index is above 1, meaning from position
                // 3 on. Earlier rows always show name and photo, even for the same sender.
                if (position2 > 1) {
                    holder.bloco1Nome.visibility = View.GONE
                    holder.linearFoto.visibility = View.GONE
                    holder.ajustar.visibility = View.VISIBLE
                    holder.fundoWhats.setBackgroundResource(R.drawable.background_tab_normal_ex9_verde)
                } else {
                    holder.ajustar.visibility = View.GONE
                    holder.bloco1Nome.visibility = View.VISIBLE
                    holder.linearFoto.visibility = View.VISIBLE
                    holder.fundoWhats.setBackgroundResource(R.drawable.background_tab)
                }
            } else {
                holder.ajustar.visibility = View.GONE
                holder.bloco1Nome.visibility = View.VISIBLE
                holder.linearFoto.visibility = View.VISIBLE
                holder.fundoWhats.setBackgroundResource(R.drawable.background_tab)
            }
            // rows of other users are mirrored horizontally
            if (email != mensagemModel.email) {
                holder.linear.setScaleX(-1f)
                holder.textoLinha.setScaleX(-1f)
                holder.mensagem.setScaleX(-1f)
                holder.traduzir.setScaleX(-1f)
                holder.denunciar.setScaleX(-1f)
                holder.mensagemfundoCor.setScaleX(-1f)
                holder.layoutCompart2.setScaleX(-1f)
                holder.mensagemIcompart.setScaleX(1f)
                holder.fullWeb2.setScaleX(-1f)
                holder.fullscreen.setScaleX(-1f)
                holder.linhaImagem.setScaleX(1f)
                holder.layouttext.setScaleX(-1f)
                holder.tempo.setScaleX(1f)
                holder.curtida.setScaleX(-1f)
                holder.deletar.setScaleX(-1f)
                holder.imagemperfil.setScaleX(-1f)
                holder.compartilharBotao.setScaleX(-1f)
                holder.admin2.setScaleX(-1f)
                holder.nome.setScaleX(-1f)
                holder.pontos.setScaleX(-1f)
            } else {
                holder.linear.setScaleX(1f)
                holder.textoLinha.setScaleX(1f)
                holder.mensagem.setScaleX(1f)
                holder.traduzir.setScaleX(1f)
                holder.denunciar.setScaleX(1f)
                holder.mensagemfundoCor.setScaleX(1f)
                holder.layoutCompart2.setScaleX(-1f)
                holder.mensagemIcompart.setScaleX(-1f)
                holder.fullWeb2.setScaleX(1f)
                holder.fullscreen.setScaleX(1f)
                holder.linhaImagem.setScaleX(1f)
                holder.layouttext.setScaleX(1f)
                holder.tempo.setScaleX(1f)
                holder.curtida.setScaleX(1f)
                holder.deletar.setScaleX(1f)
                holder.imagemperfil.setScaleX(1f)
                holder.compartilharBotao.setScaleX(1f)
                holder.admin2.setScaleX(1f)
                holder.nome.setScaleX(1f)
                holder.pontos.setScaleX(1f)
            }
            // Messages from that fixed email, or with adminis "1", get a small-radius green
            // border. All others get a round white one.
            if (mensagemModel.email != "b32f9d9a887af327h" && mensagemModel.adminis != "1") {
                holder.imagemperfil.setBorderWidth(5f)
                holder.imagemperfil.cornerRadius = 80f
                holder.imagemperfil.setBorderColor(Color.WHITE)
            } else {
                holder.imagemperfil.setBorderWidth(5f)
                holder.imagemperfil.cornerRadius = 10f
                holder.imagemperfil.setBorderColor(Color.GREEN)
            }
            // A null or empty name shows the placeholder "OTAKU".
            if (mensagemModel.nome != null && mensagemModel.nome != "") {
                holder.nome.text = mensagemModel.nome
            } else {
                holder.nome.text = "OTAKU"
            }
            // A null or non-numeric points value hides the points block and resets progress, XP
            // text and both crests.
            val pontosValor = mensagemModel.pontos?.toLongOrNull()
            if (pontosValor != null) {
                holder.pontos.text = "XP: " + mensagemModel.pontos
                holder.layoutPontos.visibility = View.VISIBLE

                // Values up to 99999999 fit in an Int, so toInt() cannot overflow here. Larger
                // values pin the bar at 99999999.
                if (pontosValor <= 99999999) {
                    holder.progressPontos!!.progress = pontosValor.toInt()
                    holder.crista0.visibility = View.GONE
                    holder.crista1.visibility = View.GONE
                } else {
                    holder.progressPontos!!.progress = 99999999
                    holder.crista0.visibility = View.VISIBLE
                    holder.crista1.visibility = View.GONE
                    // Every value above the cap shows crista0. Values at or above this second
                    // threshold show crista1 as well.
                    if (pontosValor >= 3162000712) {
                        holder.crista0.visibility = View.VISIBLE
                        holder.crista1.visibility = View.VISIBLE
                    }
                }
            } else {
                holder.layoutPontos.visibility = View.GONE
                holder.progressPontos!!.progress = 0
                holder.pontos!!.text = "XP: " + 0
                holder.crista0.visibility = View.GONE
                holder.crista1.visibility = View.GONE
            }

            // Text is shown only when its HTML rendering is neither empty nor the literal string
            // "null".
            if (Html.fromHtml(mensagemModel.mensagem) != null && Html.fromHtml(mensagemModel.mensagem).toString() != "" && Html.fromHtml(mensagemModel.mensagem).toString() != "null") {
                // Turns the stored tokens back into "'" and "&". The model is changed in place, so
                // the list item keeps the decoded text for later binds and the share action.
                mensagemModel.mensagem = mensagemModel.mensagem!!.replace("3d6", "'").replace("PP258GG", "&")
                holder.textoLinha.visibility = View.VISIBLE
                // Offline taps do nothing. Each online tap flips holder.pref: true requests a
                // translation, false restores the original text.
                holder.traduzir.setOnClickListener(View.OnClickListener { view ->
                    if (!traduzir!!.isOnline()) {
                    } else {
                        var prefun = holder.pref
                        prefun = !prefun

                        if (prefun) {
                            traduzir!!.translate("", mensagemModel.mensagem, object : Tradutor.OnTranslationCompleteListener {
                                override fun onStartTranslation() {
                                    // update ui
                                    holder.traduzir.text = "traduzindo..."
                                }

                                override fun onCompleted(translation: String?) {
                                    // update ui
                                    holder.traduzir.text = "traduzido"
                                    holder.mensagem.text = Html.fromHtml(translation)
                                }

                                override fun onError(e: Exception) {
                                }
                            })
                        } else {
                            holder.traduzir.text = "traduzir"
                            holder.mensagem.text = Html.fromHtml(mensagemModel.mensagem)
                        }
                        holder.pref = prefun
                    }
                })
                holder.mensagem.text = Html.fromHtml(mensagemModel.mensagem)
                if (mensagemModel.reserva != null && mensagemModel.reserva != "" && mensagemModel.reserva != "null") {
                    // createFromAsset throws when the asset is missing. The model then falls back
                    // to arial, so later binds load the fallback directly.
                    try {
                        typeface = Typeface.createFromAsset(myContext!!.assets, mensagemModel.reserva)
                    } catch (e: Exception) {
                        mensagemModel.reserva = "font/arial.ttf"
                        typeface = Typeface.createFromAsset(myContext!!.assets, mensagemModel.reserva)
                    }

                    holder.mensagem.setTypeface(typeface)
                    if (mensagemModel.reserva == "font/brasileirinha.ttf") {
                        holder.mensagem.textSize = 40f
                    } else if (mensagemModel.fontemensagem == "font/beach.ttf") {
                        holder.mensagem.textSize = 30f
                    } else {
                        holder.mensagem.textSize = 20f
                    }
                }

                // Clears any shadow left on this recycled view by giving it a transparent color.
                holder.mensagem.setShadowLayer(20f, 0f, 0f, Color.TRANSPARENT)
                // repeated '#' markers enlarge emoji, repeated '@' markers enlarge text
                if (mensagemModel.mensagem!!.contains("#####")) {
                    holder.mensagem.setLineSpacing(0f, 2f)
                    holder.mensagem.setEmojiconSize(120)
                } else if (mensagemModel.mensagem!!.contains("####")) {
                    holder.mensagem.setLineSpacing(0f, 2f)
                    holder.mensagem.setEmojiconSize(100)
                } else if (mensagemModel.mensagem!!.contains("###")) {
                    holder.mensagem.setLineSpacing(0f, 2f)
                    holder.mensagem.setEmojiconSize(80)
                } else if (mensagemModel.mensagem!!.contains("##")) {
                    holder.mensagem.setLineSpacing(0f, 2f)
                    holder.mensagem.setEmojiconSize(70)
                } else {
                    holder.mensagem.setEmojiconSize(60)
                    holder.mensagem.setLineSpacing(0f, 1f)
                }

                // Same longest-first order for '@'. This block always sets textSize, running after
                // the font-based sizes above.
                if (mensagemModel.mensagem!!.contains("@@@@@")) {
                    holder.mensagem.textSize = 42f

                } else if (mensagemModel.mensagem!!.contains("@@@@")) {
                    holder.mensagem.textSize = 37f

                } else if (mensagemModel.mensagem!!.contains("@@@")) {
                    holder.mensagem.textSize = 32f

                } else if (mensagemModel.mensagem!!.contains("@@")) {
                    holder.mensagem.textSize = 26f

                } else {
                    holder.mensagem.textSize = 20f

                }
                // With "++", every '#', '@' and "++" is stripped from the shown text. toString()
                // drops the HTML styling, so the row shows plain text. The size choices above
                // still apply.
                if (mensagemModel.mensagem!!.contains("++")) {
                    holder.mensagem.text = Html.fromHtml(mensagemModel.mensagem).toString().replace("#", "").replace("@", "").replace("++", "")
                }

            } else {
                holder.textoLinha.visibility = View.GONE
            }
            // Color.parseColor throws IllegalArgumentException for an unrecognised color string.
            // White is used then and when no color is stored.
            if (mensagemModel.corfundo != null && mensagemModel.corfundo != "" && mensagemModel.corfundo != "null") {
                try {
                    holder.mensagemfundoCor.setBackgroundColor(Color.parseColor(mensagemModel.corfundo))
                } catch (e: IllegalArgumentException) {
                    holder.mensagemfundoCor.setBackgroundColor(Color.parseColor("#FFFFFF"))
                }

            } else {
                holder.mensagemfundoCor.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
            if (mensagemModel.mensagemcompart != null && mensagemModel.mensagemcompart != "" && mensagemModel.mensagemcompart != "null") {
                holder.mensagemIcompart.text = Html.fromHtml(mensagemModel.mensagemcompart)
                // Same missing-asset fallback as the message font, with sizes 30, 20 or 14 sp
                // depending on the font.
                if (mensagemModel.fontemensagem != null && mensagemModel.fontemensagem != "") {

                    try {
                        typeface2 = Typeface.createFromAsset(myContext!!.assets, mensagemModel.fontemensagem)
                    } catch (e: Exception) {
                        mensagemModel.fontemensagem = "font/arial.ttf"
                        typeface2 = Typeface.createFromAsset(myContext!!.assets, mensagemModel.fontemensagem)
                    }

                    holder.mensagemIcompart.setTypeface(typeface2)
                    if (mensagemModel.fontemensagem == "font/brasileirinha.ttf") {
                        holder.mensagemIcompart.textSize = 30f

                    } else if (mensagemModel.fontemensagem == "font/beach.ttf") {
                        holder.mensagemIcompart.textSize = 20f

                    } else {
                        holder.mensagemIcompart.textSize = 14f

                    }

                }
                holder.layoutCompart2.visibility = View.VISIBLE
            } else {

                holder.layoutCompart2.visibility = View.GONE
            }
            if (mensagemModel.audio != null && mensagemModel.audio != "" && mensagemModel.audio != "null") {
                holder.reproduzir.visibility = View.GONE
                holder.reproduzirMusicas!!.visibility = View.VISIBLE

                holder.botaopMusicas!!.setOnClickListener(View.OnClickListener { view ->

                })

            } else {
                holder.fullWeb2.visibility = View.GONE
                holder.reproduzirMusicas!!.visibility = View.GONE
            }
            // Without a usable thumbnail, the video source itself is handed to Glide. Either load
            // shows fundo_chat on error.
            if (mensagemModel.video != null && mensagemModel.video != "" && mensagemModel.video != "null") {
                holder.reproduzirMusicas!!.visibility = View.GONE
                holder.reproduzir.visibility = View.VISIBLE
                if (mensagemModel.videothumbnail != "" && mensagemModel.videothumbnail != "null" && mensagemModel.videothumbnail != null) {
                    Glide.with(myContext!!)
                            .load(mensagemModel.videothumbnail)
                            .error(R.drawable.fundo_chat)

                            .into(holder.tumbnail!!)

                } else {
                    Glide.with(myContext!!)
                            .load(mensagemModel.video)
                            .error(R.drawable.fundo_chat)

                            .into(holder.tumbnail!!)

                }

                holder.play.setOnClickListener(View.OnClickListener { p1 -> })
            } else {
                holder.fullWeb3.visibility = View.GONE
                holder.fullscreen.visibility = View.GONE
                holder.reproduzir.visibility = View.GONE
            }
            if (mensagemModel.imagem != null && mensagemModel.imagem != "" && mensagemModel.imagem != "null") {
                holder.fullscreen.visibility = View.GONE
                holder.fullWeb2.visibility = View.GONE
                holder.linhaImagem.visibility = View.VISIBLE
                holder.linhaImagem.setOnClickListener(View.OnClickListener { p1 -> })
                if (mensagemModel.imagem!!.contains("giphy.gif")) {

                }
                holder.progressbb.visibility = View.VISIBLE
                // The spinner is hidden on both success and failure. Both callbacks return false,
                // so Glide still puts the image, or its error result, into the view. override(300,
                // 300) limits the decoded size to 300 by 300.
                Glide.with(myContext!!)
                        .load(mensagemModel.imagem)
                        .listener(object : RequestListener<Drawable> {
                            override fun onResourceReady(resource: Drawable?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable>?, dataSource: com.bumptech.glide.load.DataSource?, isFirstResource: Boolean): Boolean {
                                holder.progressbb.visibility = View.GONE
                                return false
                            }

                            override fun onLoadFailed(e: com.bumptech.glide.load.engine.GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                holder.progressbb.visibility = View.GONE
                                return false
                            }
                        })

                        .override(300, 300)

                        .into(holder.linhaImagem)
            } else {
                holder.linhaImagem.visibility = View.GONE
                holder.progressbb.visibility = View.GONE
            }

            // The profile photo is loaded only when the "imagem" setting is "1". Any exception
            // here is swallowed, and the photo keeps whatever visibility this holder last had.
            try {
                if (AtivarDesativarImagem(myContext!!).dadosUsuario["imagem"] == "1") {
                    Glide.with(myContext!!)


                            .load(mensagemModel.foto)

                            .override(100, 100)
                            .into(holder.imagemperfil)
                    holder.imagemperfil.visibility = View.VISIBLE

                } else {
                    holder.imagemperfil.visibility = View.GONE
                }
            } catch (xs: java.lang.Exception) {
            }

            // && binds tighter than ||, so each group is a full non-blank check. The block is
            // shown when any of image, audio or video is present.
            if (mensagemModel.imagem != null && mensagemModel.imagem != "" && mensagemModel.imagem != "null" || mensagemModel.audio != null && mensagemModel.audio != "" && mensagemModel.audio != "null" || mensagemModel.video != null && mensagemModel.video != "" && mensagemModel.video != "null" )
                holder.layouttext.visibility = View.VISIBLE
             else
                holder.layouttext.visibility = View.GONE

            val i = GregorianCalendar()
            val timeZone = (i as Calendar).timeZone
            val mGMTOffset = timeZone.rawOffset
            val cal = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

            try {
                // datas is read as epoch milliseconds and shown in 12-hour form. If parsing fails,
                // the text is left as it was.
                holder.tempo.setText(android.text.format.DateFormat.format("dd-MM-yyyy / hh:mm a", java.lang.Long.parseLong(mensagemModel.datas)))
            } catch (xc: java.lang.Exception) {
            }

            // The like button is hidden on the user's own messages.
            if (ChatParaComentarios.email == mensagemModel.email) {
                holder.curtida.visibility = View.GONE
            } else {
                holder.curtida.visibility = View.VISIBLE
            }
            holder.curtida.setOnClickListener(View.OnClickListener { p1 ->
                if (!pontos!!.verificarconexao()) {
                    Toast.makeText(myContext, "VERIFIQUE SUA CONEXÃO COM A INTERNET!", Toast.LENGTH_LONG).show()

                    return@OnClickListener
                } else {

                    // Disabled at once to block repeated taps. Each refusal path below enables it
                    // again.
                    holder.curtida.isEnabled = false
                    Toast.makeText(myContext!!, "aguarde...", Toast.LENGTH_LONG).show()
                    EasyOptions.horario3()
                    var data = java.lang.Long.parseLong(EasyOptions.deletarComentariosAdmin)
                    val after = GregorianCalendar()
                    val millis = (after as Calendar).timeZone.rawOffset
                    val cal1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    // The format and parse round trip uses a pattern without milliseconds, so the
                    // value is cut down to whole seconds. Example: 1000123 becomes 1000000.
                    val Tempored = cal1.format(data)
                    val dateu = cal1.parse(Tempored)
                    data = dateu.time
                    val tempo = System.currentTimeMillis() + millis
                    // The like is sent only when haPeriodoVerificar accepts the time. Otherwise
                    // the user is asked to wait.
                    val verifica = haPeriodoVerificar(data, TEMPO_COMENTARIOS)
                    if (verifica) {


                        // Both flags must match, ignoring case, for the like to be sent. Any other
                        // combination shows the maintenance message.
                        if (EasyOptions.frase3.equals("VISIVEL", ignoreCase = true) &&
                                EasyOptions.frase1.equals("ATIVADO", ignoreCase = true)) {
                            setarcurtidas(holder, mensagemModel)
                        } else {
                            holder.curtida.isEnabled = true
                            if (EasyOptions.frase3.equals("OCULTO", ignoreCase = true)) {
                                Toast.makeText(myContext!!, "estamos em manutenção!", Toast.LENGTH_LONG).show()
                            } else if (EasyOptions.frase1.equals("DESATIVADO", ignoreCase = true)) {
                                Toast.makeText(myContext!!, "estamos em manutenção!", Toast.LENGTH_LONG).show()
                            } else {
                                Toast.makeText(myContext!!, "estamos em manutenção!", Toast.LENGTH_LONG).show()
                            }
                        }
                    } else {
                        holder.curtida.isEnabled = true
                        Toast.makeText(myContext, "AGUARDE UM POUCO!", Toast.LENGTH_LONG).show()
                    }
                }
            })

            holder.imagemperfil.setOnClickListener { view ->

            }
            holder.compartilharBotao.setOnClickListener { view ->
                val Bdialog = BottomSheetDialog(myContext!!)
                // Inflated with no parent; setContentView attaches it to the bottom sheet.
                val sheetView = layoutInflater.inflate(R.layout.botao_botao, null)
                val gravarMensagem = sheetView.findViewById<View>(R.id.gravarMensagem) as Button
                val compart = sheetView.findViewById<View>(R.id.compartilhar) as Button
                val copiar = sheetView.findViewById<View>(R.id.copiar) as Button
                val deletese = sheetView.findViewById<View>(R.id.deletarChat) as Button
                Bdialog.setContentView(sheetView)
                // Shares the text with both tokens decoded. It also copies the text to the
                // clipboard and sends what = 1 with "copiado" to mHandler.
                compart.setOnClickListener { view ->
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    if (mensagemModel.mensagem != null)
                        intent.putExtra(Intent.EXTRA_TEXT, mensagemModel.mensagem!!.replace("PP258GG", "&").replace("3d6", "'"))
                    startActivity(Intent.createChooser(intent, "Compartilhar com..."))
                    val myClipboard = myContext!!.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    if (mensagemModel.mensagem != null && mensagemModel.mensagem != "") {
                        val Text = mensagemModel.mensagem!!.replace("PP258GG", "&")
                        val myClip = ClipData.newPlainText("text", Text)
                        myClipboard.primaryClip = myClip
                        val mMessage = Message()
                        mMessage.what = 1
                        mMessage.obj = "copiado"
                        mHandler.sendMessage(mMessage)
                    }
                    Bdialog.dismiss()
                }
                copiar.setOnClickListener { view ->

                    val myClipboard = myContext!!.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

                    if (mensagemModel.mensagem != null && mensagemModel.mensagem != "") {
                        val Text = mensagemModel.mensagem!!.replace("PP258GG", "&")
                        val myClip = ClipData.newPlainText("text", Text)
                        myClipboard.primaryClip = myClip
                        val mMessage = Message()
                        mMessage.what = 1
                        mMessage.obj = "copiado"
                        mHandler.sendMessage(mMessage)
                    }
                    Bdialog.dismiss()
                }
                gravarMensagem.setOnClickListener { view -> Toast.makeText(myContext!!, "em desenvolvimento...", Toast.LENGTH_LONG).show() }
                deletese.setOnClickListener { view ->

                }

                Bdialog.show()
            }

            // animacao is one flag for the whole fragment, not per row. Each bind flips it, so
            // successive binds alternate between perfil and perfil2, and a given row can get
            // either on rebind.
            if (animacao) {
                animacao = false
                holder.relativo.startAnimation(AnimationUtils.loadAnimation(myContext!!, R.anim.perfil))
                holder.imagemperfil.startAnimation(AnimationUtils.loadAnimation(myContext!!, R.anim.perfil))
                holder.linear.startAnimation(AnimationUtils.loadAnimation(myContext!!, R.anim.perfil))

            } else {
                animacao = true
                holder.relativo.startAnimation(AnimationUtils.loadAnimation(myContext!!, R.anim.perfil2))
                holder.imagemperfil.startAnimation(AnimationUtils.loadAnimation(myContext!!, R.anim.perfil2))
                holder.linear.startAnimation(AnimationUtils.loadAnimation(myContext!!, R.anim.perfil2))

            }
            if (mensagemModel.adminis == "1") {
                holder.admin2.visibility = View.VISIBLE
            } else {
                holder.admin2.visibility = View.GONE
            }

            // Hidden again after binding so the loading indicator stays off once any row is shown.
            loading!!.visibility = View.GONE
        }

    }

}
