package com.peltefen.chatanimesfans.mqtt

import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.text.InputFilter
import android.text.format.DateFormat
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.models.ModelMensagem2
import com.peltefen.chatanimesfans.salvos.Animacaochat
import com.peltefen.chatanimesfans.salvos.AtivarDesativarImagem
import com.peltefen.chatanimesfans.salvos.Pontos
import io.github.rockerhieu.emojicon.EmojiconGridFragment
import io.github.rockerhieu.emojicon.EmojiconsFragment
import java.util.GregorianCalendar
import org.json.JSONObject

class ChatPublicoMqtt : AppCompatActivity(),
    EmojiconGridFragment.OnEmojiconClickedListener,
    EmojiconsFragment.OnEmojiconBackspaceClickedListener{

    var email: String? = null
    private var reproduzirMusicas: LinearLayout? = null
    private var pontos: Pontos? = null



    //Adapter
    inner class MyAdapter3 : RecyclerView.Adapter<ViewHolder>() {


        override fun onBindViewHolder(holder:ViewHolder, position:Int) {

            val email0 = email
            val mensagem = listamensagens!![position]

            //Mensagem anterior
            val mensagem1: ModelMensagem2
            // Index of the previous message, clamped so that the first row compares against
            // itself: position 0 and position 1 both give 0.
            var position1 = position - 1
            if(position1<=0){
                position1=0
            }
            mensagem1 = listamensagens!![position1]

            // Rows are grouped only when the previous index is above 1, so positions 0 to 2 always
            // show the name and photo. From position 3 on, a run from the same sender hides the
            // header and uses the green bubble.
            if(mensagem.email==mensagem1.email&&position1>1){

                holder.bloco1Nome.visibility = View.GONE

                holder.linearFoto.visibility = View.GONE

                holder.ajustar.visibility = View.VISIBLE
                holder.fundoWhats.setBackgroundResource(R.drawable.background_tab_normal_ex9_verde)
            }else{

                holder.ajustar.visibility = View.GONE

                holder.bloco1Nome.visibility = View.VISIBLE

                holder.linearFoto.visibility = View.VISIBLE

                holder.fundoWhats.setBackgroundResource(R.drawable.background_tab)

            }


            //Denunciar
            holder.denunciar.setOnClickListener { view:View -> denunciarClick(this@ChatPublicoMqtt, mensagem, this, position, view) }

            // Messages from other senders are mirrored by setting scaleX to -1 on their views.
            // Both branches must set every view, because a recycled holder keeps the scale from
            // the row it showed before.
            if(email0 != mensagem.email ){

                holder.linear.scaleX = -1f
                holder.textoLinha.scaleX = -1f
                holder.mensagem.scaleX = -1f
                holder.traduzir.scaleX = -1f
                holder.denunciar.scaleX = -1f
                holder.mensagemfundoCor.scaleX = -1f
                holder.layoutCompart2.scaleX= -1f
                holder.mensagemIcompart.scaleX= 1f
                holder.fullWeb2.scaleX = -1f
                holder.fullscreen.scaleX = -1f
                holder.linhaImagem.scaleX = 1f
                holder.layouttext.scaleX = -1f
                holder.tempo.scaleX = 1f
                holder.curtida.scaleX = -1f
                holder.deletar.scaleX = -1f
                holder.imagemperfil.scaleX = -1f

                holder.compartilharBotao.scaleX = -1f

                holder.admin2.scaleX = -1f

                holder.nome.scaleX = -1f
                holder.pontos.scaleX = -1f

                holder.verifi.scaleX = -1f

            }else{
                holder.linear.scaleX = 1f
                holder.textoLinha.scaleX = 1f
                holder.mensagem.scaleX = 1f
                holder.traduzir.scaleX = 1f
                holder.denunciar.scaleX = 1f
                holder.mensagemfundoCor.scaleX = 1f
                // layoutCompart2 stays at -1 in both branches, and mensagemIcompart is set
                // opposite to the other views.
                holder.layoutCompart2.scaleX= -1f
                holder.mensagemIcompart.scaleX= -1f
                holder.fullWeb2.scaleX = 1f
                holder.fullscreen.scaleX = 1f
                holder.linhaImagem.scaleX = 1f
                holder.layouttext.scaleX = 1f
                holder.tempo.scaleX = 1f
                holder.curtida.scaleX = 1f
                holder.deletar.scaleX = 1f
                holder.imagemperfil.scaleX = 1f

                holder.compartilharBotao.scaleX = 1f

                holder.admin2.scaleX = 1f

                holder.nome.scaleX = 1f
                holder.pontos.scaleX = 1f

                holder.verifi.scaleX = 1f
            }

            //Verificado
            if(mensagem.verificado != null){
                if(mensagem.verificado==("sim")){
                    holder.verifi.visibility = View.VISIBLE
                }else{
                    holder.verifi.visibility = View.GONE
                }
            }else{
                holder.verifi.visibility = View.GONE
            }

            //Borda Imagem
            if(mensagem.email=="b32f9d9a887af327B"||mensagem.adminis.equals("1")){
                holder.imagemperfil.setBorderWidth(5f)
                holder.imagemperfil.cornerRadius = 10f
                holder.imagemperfil.setBorderColor(Color.GREEN)
            }else{
                holder.imagemperfil.setBorderWidth(5f)
                holder.imagemperfil.cornerRadius = 80f
                holder.imagemperfil.setBorderColor(Color.WHITE)
            }

            //Nome
            if (mensagem.nome != null && mensagem.nome != "") {
                holder.nome.text = mensagem.nome
            }else{
                holder.nome.text = "OTAKU"
            }



            //Pontos
            if (mensagem.pontos != null && mensagem.pontos != "") {
                holder.layoutPontos.visibility = View.VISIBLE
                holder.pontos.text ="XP: "+ mensagem.pontos
                val valorPontos = mensagem.pontos!!.toLongOrNull() ?: 0L
                // Progress is capped at 99999999, so toInt() never overflows.
                if (valorPontos <= 99999999) {
                    holder.progressPontos!!.progress = valorPontos.toInt()
                    holder.crista0.visibility = View.GONE
                    holder.crista1.visibility = View.GONE
                }else{
                    // crista0 appears above the cap, and crista1 is added from 3162000712 upward.
                    holder.progressPontos!!.progress = 99999999
                    holder.crista0.visibility = View.VISIBLE
                    holder.crista1.visibility = View.GONE
                    if (valorPontos >= 3162000712L) {
                        holder.crista0.visibility = View.VISIBLE
                        holder.crista1.visibility = View.VISIBLE
                    }
                }
            }else{
                holder.layoutPontos.visibility = View.GONE
                holder.progressPontos!!.progress = 0
                holder.pontos.text ="XP: 0"
                holder.crista0.visibility = View.GONE
                holder.crista1.visibility = View.GONE
            }

            //Titulo ou Mensagem normal
            if (Html.fromHtml(mensagem.mensagem) != null && Html.fromHtml(mensagem.mensagem).toString() !=("") && Html.fromHtml(mensagem.mensagem).toString() !=("null")) {


                // The replacement is written back into the model, so it persists for later binds
                // of this item.
                mensagem.mensagem = mensagem.mensagem!!.replace("3d6", "\'").replace("PP258GG", "&")

                holder.textoLinha.visibility = View.VISIBLE

                //Traduzir
                holder.traduzir.setOnClickListener{view:View -> traduzirClick(this@ChatPublicoMqtt, mensagem, holder, view)}

                //Limitar a quantidade de caracteres
                if (mensagem.mensagem.toString().length > 400) {

                    holder.mensagem.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(400))
                    holder.mensagem.text = Html.fromHtml(mensagem.mensagem)
                    holder.mensagem.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(403))
                    holder.mensagem.text = Html.fromHtml(mensagem.mensagem +"...")
                    if (mensagem.reserva != null && mensagem.reserva != "") {
                        try {
                            // typeface lives in the companion object and is shared by every row. A
                            // font path that fails to load falls back to arial, and reserva is
                            // rewritten so the size rules below see arial.
                            typeface = Typeface.createFromAsset(assets, mensagem.reserva) //Fonte
                        } catch (e: Exception) {
                            mensagem.reserva = "font/arial.ttf"
                            typeface = Typeface.createFromAsset(assets, mensagem.reserva)
                        }

                        holder.mensagem.typeface = typeface
                    } else {
                        // An empty font path is recorded as arial, so the size rules fall through
                        // to the 20f default.
                        mensagem.reserva = "font/arial.ttf"
                    }
                    //Emoji
                    holder.mensagem.setShadowLayer(20f, 0f, 0f, 0x00000000)
                    // Longer runs are tested first, since "#####" also contains "####", "###" and
                    // "##". Any run of two or more doubles the line spacing.
                    if (mensagem.mensagem!!.contains("#####")) {
                        holder.mensagem.setLineSpacing(0f, 2f)
                        holder.mensagem.setEmojiconSize(120)
                    } else if (mensagem.mensagem!!.contains("####")) {
                        holder.mensagem.setLineSpacing(0f, 2f)
                        holder.mensagem.setEmojiconSize(100)
                    } else if (mensagem.mensagem!!.contains("###")) {
                        holder.mensagem.setLineSpacing(0f, 2f)
                        holder.mensagem.setEmojiconSize(80)
                    } else if (mensagem.mensagem!!.contains("##")) {
                        holder.mensagem.setLineSpacing(0f, 2f)
                        holder.mensagem.setEmojiconSize(70)
                    } else {

                        holder.mensagem.setEmojiconSize(60)
                        holder.mensagem.setLineSpacing(0f, 1f)

                    }

                    //Tamanho

                    if (mensagem.mensagem!!.contains("@@@@@")) {
                        holder.mensagem.textSize = 42f
                    } else if (mensagem.mensagem!!.contains("@@@@")) {
                        holder.mensagem.textSize = 37f
                    } else if (mensagem.mensagem!!.contains("@@@")) {
                        holder.mensagem.textSize = 32f

                    } else if (mensagem.mensagem!!.contains("@@")) {
                        holder.mensagem.textSize = 26f
                    } else {
                        if (mensagem.reserva == "font/brasileirinha.ttf") {
                            holder.mensagem.textSize = 40f
                        } else if (mensagem.reserva == "font/beach.ttf") {
                            holder.mensagem.textSize = 30f
                        } else {
                            holder.mensagem.textSize = 20f
                        }
                    }
                    // "++" switches to plain text with every "#", "@" and "++" stripped.
                    // toString() drops the HTML formatting.
                    if (mensagem.mensagem!!.contains("++")) {
                        holder.mensagem.text = Html.fromHtml(mensagem.mensagem).toString().replace("#", "").replace("@", "").replace("++", "")
                    }
                } else {

                    // Both tokens are replaced only when "8845" is present, using localized
                    // strings.
                    if (mensagem.mensagem!!.contains("8845"))
                    {
                        mensagem.mensagem = mensagem.mensagem!!.replace("7729", getString(R.string.parabens44))
                        mensagem.mensagem = mensagem.mensagem!!.replace("8845", getString(R.string.pontos))
                    }
                    holder.mensagem.text = Html.fromHtml(mensagem.mensagem)
                    // In this branch the literal string "null" also counts as no font.
                    if (mensagem.reserva != null && mensagem.reserva != "" && mensagem.reserva != "null") {
                        try {
                            typeface = Typeface.createFromAsset(assets, mensagem.reserva) //Fonte
                        } catch (e: Exception) {
                            mensagem.reserva = "font/arial.ttf"
                            typeface = Typeface.createFromAsset(assets, mensagem.reserva)
                        }

                        holder.mensagem.typeface = typeface
                    } else {
                        mensagem.reserva = "font/arial.ttf"
                    }

                    //Emoji
                    holder.mensagem.setShadowLayer(20f, 0f, 0f, 0x00000000)
                    if (mensagem.mensagem!!.contains("#####")) {
                        holder.mensagem.setLineSpacing(0f, 2f)
                        holder.mensagem.setEmojiconSize(120)
                    } else if (mensagem.mensagem!!.contains("####")) {
                        holder.mensagem.setLineSpacing(0f, 2f)
                        holder.mensagem.setEmojiconSize(100)
                    } else if (mensagem.mensagem!!.contains("###")) {
                        holder.mensagem.setLineSpacing(0f, 2f)
                        holder.mensagem.setEmojiconSize(80)
                    } else if (mensagem.mensagem!!.contains("##")) {
                        holder.mensagem.setLineSpacing(0f, 2f)
                        holder.mensagem.setEmojiconSize(70)
                    } else {

                        holder.mensagem.setEmojiconSize(60)
                        holder.mensagem.setLineSpacing(0f, 1f)

                    }

                    //Tamanho

                    if (mensagem.mensagem!!.contains("@@@@@")) {
                        holder.mensagem.textSize = 42f
                    } else if (mensagem.mensagem!!.contains("@@@@")) {
                        holder.mensagem.textSize = 37f
                    } else if (mensagem.mensagem!!.contains("@@@")) {
                        holder.mensagem.textSize = 32f

                    } else if (mensagem.mensagem!!.contains("@@")) {
                        holder.mensagem.textSize = 26f
                    } else {
                        if (mensagem.reserva == "font/brasileirinha.ttf") {
                            holder.mensagem.textSize = 40f
                        } else if (mensagem.reserva == "font/beach.ttf") {
                            holder.mensagem.textSize = 30f
                        } else {
                            holder.mensagem.textSize = 20f
                        }
                    }
                    if (mensagem.mensagem!!.contains("++")) {
                        holder.mensagem.text = Html.fromHtml(mensagem.mensagem).toString().replace("#", "").replace("@", "").replace("++", "")
                    }
                }

            }else{

                holder.textoLinha.visibility = View.GONE

            }

            //Cor da Mensagem
            if(mensagem.corfundo!=null&&mensagem.corfundo!=""&&mensagem.corfundo!="null"){
                try {
                    holder.mensagemfundoCor.setBackgroundColor(Color.parseColor(mensagem.corfundo))
                } catch (e: IllegalArgumentException) {
                    holder.mensagemfundoCor.setBackgroundColor(Color.parseColor("#FFFFFF"))
                }
            }else{
                holder.mensagemfundoCor.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }

            //Para Compartilhar
            if (mensagem.mensagemcompart != null && mensagem.mensagemcompart != ""&&mensagem.mensagemcompart != "null") {
                holder.mensagemIcompart.text = Html.fromHtml(mensagem.mensagemcompart)

                //Fonte para compartilhar
                if (mensagem.fontemensagem != null && mensagem.fontemensagem != "") {
                    try {
                        typeface2 = Typeface.createFromAsset(assets, mensagem.fontemensagem)
                    } catch (e: Exception) {
                        mensagem.fontemensagem = "font/arial.ttf"
                        typeface2 = Typeface.createFromAsset(assets, mensagem.fontemensagem)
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
            }else{
                holder.layoutCompart2.visibility = View.GONE
            }

            //Musica
            if(mensagem.audio != null && mensagem.audio != "" && mensagem.audio != "null"){

                holder.reproduzir.visibility = View.GONE
                holder.reproduzirMusicas!!.visibility = View.VISIBLE

                holder.botaopMusicas!!.setOnClickListener { view:View ->musicaClick(this@ChatPublicoMqtt, mensagem, view) }

            }else{

                holder.fullWeb2.visibility = View.GONE
                holder.reproduzirMusicas!!.visibility = View.GONE

            }
            //Video
            if(mensagem.video != null && mensagem.video != "" && mensagem.video != "null"){


                holder.reproduzirMusicas!!.visibility = View.GONE
                holder.reproduzir.visibility = View.VISIBLE

                // With no thumbnail, Glide loads the video URL itself. Either way a load error
                // shows fundo_chat.
                if(mensagem.videothumbnail !=""&& mensagem.videothumbnail !="null" &&mensagem.videothumbnail !=null){
                    Glide.with(this@ChatPublicoMqtt).
                    load(mensagem.videothumbnail)
                            .error(R.drawable.fundo_chat)
                            .into(holder.tumbnail!!)
                } else{
                    Glide.with(this@ChatPublicoMqtt).
                    load(mensagem.video)
                            .error(R.drawable.fundo_chat)
                            .into(holder.tumbnail!!)
                }

                holder.play.setOnClickListener { view:View -> playVideoClick(this@ChatPublicoMqtt, mensagem, view) }

            }

            else{
                holder.fullWeb3.visibility = View.GONE
                holder.fullscreen.visibility = View.GONE
                holder.reproduzir.visibility = View.GONE
            }

            //Imagem
            if(mensagem.imagem != null && mensagem.imagem != "" && mensagem.imagem != "null"){

                holder.fullscreen.visibility = View.GONE
                holder.fullWeb2.visibility = View.GONE
                holder.linhaImagem.visibility = View.VISIBLE

                holder.linhaImagem.setOnClickListener { view:View ->imagemClick(this@ChatPublicoMqtt, mensagem, view) }
                holder.progressbb.visibility = View.VISIBLE
                // Images are decoded at 300x300 to limit memory per row.
                Glide.with(this@ChatPublicoMqtt).load(mensagem.imagem).override(300, 300).into(holder.linhaImagem)

            }else{

                holder.linhaImagem.visibility = View.GONE
                holder.progressbb.visibility = View.GONE

            }

            //Imagem Perfil
            try {
                val ativarDesativarImagem = AtivarDesativarImagem(this@ChatPublicoMqtt)
                if (ativarDesativarImagem.dadosUsuario["imagem"] == "1") {
                    Glide.with(this@ChatPublicoMqtt).load(mensagem.foto).override(100, 100).error(R.drawable.perfil).into(holder.imagemperfil)
                    holder.imagemperfil.visibility = View.VISIBLE
                } else {
                    holder.imagemperfil.visibility = View.GONE
                }
            } catch (e: Exception) {
            }

            //Botão para Story
            if (mensagem.imagem != null && mensagem.imagem != "" && mensagem.imagem != "null" || mensagem.audio != null && mensagem.audio != "" && mensagem.audio != "null" || mensagem.video != null && mensagem.video != "" && mensagem.video != "null") {
                holder.paraStore.visibility = View.GONE
                holder.layouttext.visibility = View.VISIBLE
            } else {

                if(mensagem.mensagem!!.contains("#myStory")) {

                    holder.layouttext.visibility = View.VISIBLE
                    holder.paraStore.visibility = View.VISIBLE
                    holder.paraStore.setOnClickListener { view:View -> paraStoreClick(this@ChatPublicoMqtt, view) }
                }
                else {
                    holder.paraStore.visibility = View.GONE
                    holder.layouttext.visibility = View.GONE
                }
            }


            val localCalendar = GregorianCalendar()
            localCalendar.timeZone
            try {
                // datas holds epoch milliseconds. The pattern uses a 12-hour clock with AM/PM. If
                // parsing fails, tempo keeps its previous text.
                holder.tempo.text = DateFormat.format("dd-MM-yyyy / hh:mm a", mensagem.datas!!.toLong())
            } catch (e: Exception) {
            }

            //Esconder botão de curtida
            if (email0 == mensagem.email) {
                holder.curtida.visibility = View.GONE
            } else {
                holder.curtida.visibility = View.VISIBLE
            }
            //Botão de curtida
            holder.curtida.setOnClickListener { view:View -> curtidaClick(this@ChatPublicoMqtt, holder, mensagem, view) }

            holder.imagemperfil.setOnClickListener { view:View -> perfilClick(this@ChatPublicoMqtt, mensagem, view) }
            holder.imagemperfil2.setOnClickListener { view:View -> perfilOutroClick(this@ChatPublicoMqtt, mensagem, mensagem1, view) }
            // vampiro is a JSON object whose "foto" field is the second photo. "0", "null" and
            // empty all mean none.
            if (mensagem.vampiro != null && mensagem.vampiro != "null" && mensagem.vampiro != "" && mensagem.vampiro != "0") {
                try {
                    val photo = JSONObject(mensagem.vampiro).optString("foto")
                    val ativarDesativarImagem = AtivarDesativarImagem(this@ChatPublicoMqtt)
                    if (ativarDesativarImagem.dadosUsuario["imagem"] == "1") {
                        holder.imagemOutro.visibility = View.VISIBLE
                        Glide.with(applicationContext).load(photo).override(100, 100).error(R.drawable.perfil).into(holder.imagemperfil2)
                        holder.imagemperfil2.visibility = View.VISIBLE
                    } else {
                        holder.imagemperfil2.visibility = View.GONE
                    }
                } catch (e: Exception) {
                }
            } else {
                holder.imagemOutro.visibility = View.GONE
            }


            holder.compartilharBotao.setOnClickListener(View.OnClickListener { view -> compartilharClick(mensagem, this@ChatPublicoMqtt,view) })

            //Animação
            val animacaochat = Animacaochat(this@ChatPublicoMqtt)
            val resumo = animacaochat.dadosUsuario["animacao"] as String?

            if (resumo != null) {
                if (resumo == "ativo") {
                    val animacao: Animation = AnimationUtils.loadAnimation(this@ChatPublicoMqtt, R.anim.perfil)
                    holder.relativo.startAnimation(animacao)
                }
            }
            //Mostrar Crachar Admin
            if (mensagem.adminis == "1") {
                holder.admin2.visibility = View.VISIBLE
            } else {
                holder.admin2.visibility = View.GONE
            }

            // The loading indicator is hidden as soon as any row binds.
            loading!!.visibility = View.GONE
        }


        override fun getItemCount(): Int {
            // listamensagens must be non-null whenever the adapter is queried.
            return listamensagens!!.size
        }
    }

    /**
     * The message list and both typefaces are static, so every instance of this screen shares
     * them.
     */
    companion object {
        // mensagem textual
        @JvmField
        var listamensagens: MutableList<ModelMensagem2>? = ArrayList(10)
        var typeface: Typeface? = null
        var typeface2: Typeface? = null
    }
}
