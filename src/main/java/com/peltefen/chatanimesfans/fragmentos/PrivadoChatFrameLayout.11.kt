package com.peltefen.chatanimesfans.fragmentos

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Html
import android.text.format.DateFormat
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.peltefen.chatanimesfans.Imagem_full
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Video_sources
import com.peltefen.chatanimesfans.models.ModelMensagem2
import com.peltefen.chatanimesfans.salvos.Animacaochat
import com.peltefen.chatanimesfans.salvos.AtivarDesativarImagem
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.Pontos
import com.peltefen.chatanimesfans.salvos.Tradutor
import java.text.SimpleDateFormat
import java.util.GregorianCalendar

/**
 * Fragment that lists private chat messages, using myContext and listamensagens set from outside.
 */
class PrivadoChatFrameLayout : Fragment() {

    var myContext: Context? = null
    private var animacao = false
    var listamensagens: List<ModelMensagem2>? = null
    private var pontos: Pontos? = null
    private var loading: ProgressBar? = null
    private var naotem: TextView? = null
    private var typeface: Typeface? = null
    private var typeface2: Typeface? = null
    private var reproduzirMusicas: LinearLayout? = null
    private var traduzir: Tradutor? = null


    //////////////////////////////Adaptador carregar dados no frame layout
    inner class MyAdapter3 : RecyclerView.Adapter<MyAdapter3.ViewHolder>() {

        /**
         * Each bind resets visibility, scale and text for every optional part because ViewHolders
         * are reused across positions.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            //receber email
            val memail: String = DadosBase(myContext!!).myDados("email")

            // listamensagens must be non-null and hold at least position + 1 items while the
            // adapter reports this position.
            val mensagem = listamensagens!![position]

            //Mensagem anterior, para agrupar mensagens seguidas do mesmo usuario
            val gera: Int = position -1
            // Position 0 and 1 both compare against index 0, otherwise the previous row is used:
            // position 5 reads index 4, position 1 reads index 0.
            var posi = 0

            if(gera <=0){
                posi = 0
            }else{
                posi = gera
            }

            val pegar: ModelMensagem2 = listamensagens!!.get(posi)

            // The first row bound hides both the loading indicator and the empty-state text.
            loading!!.visibility = View.GONE
            naotem!!.visibility = View.GONE

            holder.denunciar.setOnClickListener {

                val dialog = AlertDialog.Builder(myContext!!)
                dialog.setMessage("Deseja Salvar a imagem no seu Computador?")
                dialog.setPositiveButton("Sim", null)

                dialog.setNegativeButton("Cancelar"
                ) { dialog, id -> dialog.cancel() }


                val dialog2 = dialog.create()
                dialog2.setCanceledOnTouchOutside(true)
                dialog2.show()

                dialog2.getButton(AlertDialog.BUTTON_NEGATIVE)
                        .setTextColor(android.graphics.Color.BLUE)
                dialog2.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(android.graphics.Color.BLUE)
            }
            // Rows are grouped only when the previous message has the same email and posi > 1, so
            // only position 3 onward can collapse. A grouped row hides the name block and photo
            // and uses the green bubble background.
            if(pegar.email == mensagem.email && posi > 1){
                holder.ajustar.visibility = View.VISIBLE
                holder.bloco1Nome.visibility = View.GONE
                holder.linearFoto.visibility = View.GONE

                holder.fundoWhats.setBackgroundResource(R.drawable.background_tab_normal_ex9_verde)

            }else{
                holder.ajustar.visibility = View.GONE
                holder.bloco1Nome.visibility = View.VISIBLE
                holder.linearFoto.visibility = View.VISIBLE
                holder.fundoWhats.setBackgroundResource(R.drawable.background_tab)
            }


            // Messages from other users are mirrored by setting scaleX to -1 on the container and
            // again on most children, so their text reads normally. Every view gets an explicit
            // scale in both branches because holders are recycled and would otherwise keep the
            // previous row's orientation.
            if(memail != mensagem.email){
                holder.linear.scaleX = -1f
                holder.textoLinha.scaleX = -1f
                holder.mensagem.scaleX = -1f
                holder.traduzir.scaleX = -1f
                holder.denunciar.scaleX = -1f
                holder.mensagemfundoCor.scaleX = -1f
                holder.layoutCompart2.scaleX = -1f
                holder.mensagemIcompart.scaleX = 1f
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
                holder.layoutCompart2.scaleX = -1f
                holder.mensagemIcompart.scaleX = -1f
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


            // The badge appears only for the exact value "sim"; null and any other value hide it.
            if(mensagem.verificado != null){
                if(mensagem.verificado == "sim"){
                    holder.verifi.visibility = View.VISIBLE
                }else{
                    holder.verifi.visibility = View.GONE
                }
            }else{
                holder.verifi.visibility = View.GONE
            }



            // The literal email and adminis == "1" get the same square green border, radius 10.
            // Everyone else gets a round white border, radius 80.
            if(mensagem.email == "b32f9d9a887af327h"){
                holder.imagemperfil.borderWidth = 5f
                holder.imagemperfil.cornerRadius = 10f
                holder.imagemperfil.borderColor = Color.GREEN
            }else{
                if(mensagem.adminis == "1"){
                    holder.imagemperfil.borderWidth = 5f
                    holder.imagemperfil.cornerRadius = 10f
                    holder.imagemperfil.borderColor = Color.GREEN
                }else{
                    holder.imagemperfil.borderWidth = 5f
                    holder.imagemperfil.cornerRadius = 80f
                    holder.imagemperfil.borderColor = Color.WHITE
                }
            }

            // Null or empty names are shown as "OTAKU".
            if(mensagem.nome != null && mensagem.nome != ""){
                holder.nome.text = mensagem.nome
            }else{
                holder.nome.text = "OTAKU"
            }


            if(mensagem.pontos != null && mensagem.pontos != ""){
                holder.pontos.text = "XP: "+mensagem.pontos
                holder.layoutPontos.visibility = View.VISIBLE
                // toLong throws NumberFormatException for non-numeric points. Up to 99999999 the
                // value fits an Int and is used as progress; above that, progress is capped at
                // 99999999 and crista0 is shown.
                if(mensagem.pontos!!.toLong() <= 99999999){


                    holder.progressPontos!!.progress = mensagem.pontos!!.toInt()
                    holder.crista0.visibility = View.GONE
                    holder.crista1.visibility = View.GONE
                }else{
                    holder.progressPontos!!.progress = 99999999
                    holder.crista0.visibility = View.VISIBLE
                    holder.crista1.visibility = View.GONE

                    // 3162000712 is larger than Int.MAX_VALUE, so this comparison has to stay on
                    // Long. At or above it both crista0 and crista1 are shown.
                    if(mensagem.pontos!!.toLong() >= 3162000712){
                        holder.crista0.visibility = View.VISIBLE
                        holder.crista1.visibility = View.VISIBLE
                    }
                }
            }else{
                holder.layoutPontos.visibility = View.GONE
                holder.progressPontos!!.progress = 0
                holder.pontos!!.text = "XP: 0"
                holder.crista0.visibility = View.GONE
                holder.crista1.visibility = View.GONE
            }


            //Ativar traduzir

            if (Html.fromHtml(mensagem.mensagem) != null && (Html.fromHtml(mensagem.mensagem).toString() != "" && Html.fromHtml(mensagem.mensagem).toString() != "null")) {


                // The replacements are written back into the model, so later binds of the same
                // item see "'" and "&" in place of "3d6" and "PP258GG". This must run before the
                // text is rendered or translated.
                mensagem.mensagem = mensagem.mensagem!!.replace("3d6", "'").replace("PP258GG", "&")

                holder.textoLinha.visibility = View.VISIBLE
                holder.traduzir.setOnClickListener {
                    // A new Tradutor is built on each tap, targeting "pt" and writing into
                    // holder.mensagem, and it replaces the one held by the fragment.
                    traduzir = Tradutor(mensagem.mensagem!!, "pt", holder.mensagem, "sim", true, holder.progressBarrivers, myContext)
                    traduzir!!.myTraducao()
                }

                holder.mensagem.text = Html.fromHtml(mensagem.mensagem)

                if(mensagem.reserva != null && (mensagem.reserva != "" && mensagem.reserva != "null")){


                    // If the asset path in reserva cannot be loaded, the model is switched to
                    // font/arial.ttf for this and later binds. An exception from the fallback load
                    // is not caught.
                    try {
                        typeface = Typeface.createFromAsset(myContext!!.assets, mensagem.reserva)
                    }catch (e: Exception) {
                        mensagem.reserva = "font/arial.ttf"
                        typeface = Typeface.createFromAsset(myContext!!.assets, mensagem.reserva)
                    }


                    holder.mensagem.typeface = typeface

                    if(mensagem.reserva == "font/brasileirinha.ttf") {
                        holder.mensagem.textSize = 40f

                    }else if(mensagem.fontemensagem == "font/beach.ttf"){
                        holder.mensagem.textSize = 30f

                    }else{
                        holder.mensagem.textSize = 20f
                    }
                }

                holder.mensagem.setShadowLayer(20f, 0f, 0f, 0)


                // The checks run longest-first because "#####" also contains "####", "###" and
                // "##". For example, "##" alone gives emoji size 70 with double line spacing, and
                // no marker gives 60 with single spacing.
                if (mensagem.mensagem!!.contains("#####")) {
                    holder.mensagem.setLineSpacing(0f, 2f)
                    holder.mensagem.setEmojiconSize(120)
                }else if (mensagem.mensagem!!.contains("####")) {
                    holder.mensagem.setLineSpacing(0f, 2f)
                    holder.mensagem.setEmojiconSize(100)

                }else if (mensagem.mensagem!!.contains("###")) {
                    holder.mensagem.setLineSpacing(0f, 2f)
                    holder.mensagem.setEmojiconSize(80)

                }else if (mensagem.mensagem!!.contains("##")) {
                    holder.mensagem.setLineSpacing(0f, 2f)
                    holder.mensagem.setEmojiconSize(70)
                }
                else {
                    holder.mensagem.setEmojiconSize(60)
                    holder.mensagem.setLineSpacing(0f, 1f)
                }



                // The same longest-first order applies to "@" markers. This size overrides the
                // font-based size set just above, so a message with "@@" always ends at 26
                // whatever its font.
                if (mensagem.mensagem!!.contains("@@@@@")) {
                    holder.mensagem.textSize = 42f
                }else if (mensagem.mensagem!!.contains("@@@@")) {
                    holder.mensagem.textSize = 37f
                }else if (mensagem.mensagem!!.contains("@@@")) {
                    holder.mensagem.textSize = 32f
                }else if (mensagem.mensagem!!.contains("@@")) {
                  holder.mensagem.textSize = 26f
                }
                else {
                    holder.mensagem.textSize = 20f
                }


                //Remover as marcas de formatacao do texto
                if (mensagem.mensagem!!.contains("++")) {

                    var temp = Html.fromHtml(mensagem.mensagem).toString()
                    temp = temp.replace("#", "")
                    temp = temp.replace("@", "")
                    temp = temp.replace("++", "")

                    holder.mensagem.text = temp
                }



            }else{
                holder.textoLinha.visibility = View.GONE
            }






            //Ativar mensagem compartilhado


            if(mensagem.corfundo != null && (mensagem.corfundo != "" && mensagem.corfundo != "null")){

                // Color.parseColor throws IllegalArgumentException on a string it cannot parse,
                // and nothing catches it here.
                holder.mensagemfundoCor.setBackgroundColor(Color.parseColor(mensagem.corfundo))

            }else{
                holder.mensagemfundoCor.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }


            if(mensagem.mensagemcompart != null && (mensagem.mensagemcompart != "" && mensagem.mensagemcompart != "null")){

                holder.mensagemIcompart.text = Html.fromHtml(mensagem.mensagemcompart)

                // The shared-content font follows the same fallback as the main text, writing
                // font/arial.ttf back into fontemensagem on failure.
                if(mensagem.fontemensagem != null && (mensagem.fontemensagem != "")){

                    try {
                    typeface2 = Typeface.createFromAsset(myContext!!.assets, mensagem.fontemensagem)
                    }catch (e: Exception) {
                        mensagem.fontemensagem = "font/arial.ttf"
                        typeface2 = Typeface.createFromAsset(myContext!!.assets, mensagem.fontemensagem)
                    }
                    holder.mensagemIcompart.typeface = typeface2

                    if(mensagem.fontemensagem == "font/brasileirinha.ttf") {
                        holder.mensagemIcompart.textSize = 30f

                    }else if(mensagem.fontemensagem == "font/beach.ttf"){
                        holder.mensagemIcompart.textSize = 20f

                    }else{
                        holder.mensagemIcompart.textSize = 14f
                    }
                }


                holder.layoutCompart2.visibility = View.VISIBLE

            }else{
                holder.layoutCompart2.visibility = View.GONE
            }



            //Ativar Reproduzir Musicas


            if(mensagem.audio != null && (mensagem.audio != "" && mensagem.audio != "null")){

                holder.reproduzir.visibility = View.GONE
                holder.reproduzirMusicas!!.visibility = View.VISIBLE


                holder.botaopMusicas!!.setOnClickListener {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(Uri.parse(mensagem.audio), "audio/*")
                    startActivity(intent)
                }

            }else{
                holder.fullWeb2.visibility = View.GONE
                // The audio-free branch also hides fullWeb2, while the video and image branches
                // below can override visibility set here.
                holder.reproduzirMusicas!!.visibility = View.GONE
            }



            //Ativra videos

            if(mensagem.video != null && (mensagem.video != "" && mensagem.video != "null")){

                holder.reproduzirMusicas!!.visibility = View.GONE
                holder.reproduzir.visibility = View.VISIBLE




                //carregar miniatura do video
                if(mensagem.videothumbnail != "" && (mensagem.videothumbnail != "null") && mensagem.videothumbnail != null) {
                    // Without a usable thumbnail, Glide is given the video URL itself, and
                    // R.drawable.fundo_chat is shown if that fails.
                    Glide.with(myContext!!).load(mensagem.videothumbnail).error(R.drawable.fundo_chat).into(holder.tumbnail!!)
                }else{
                    Glide.with(myContext!!).load(mensagem.video).error(R.drawable.fundo_chat).into(holder.tumbnail!!)
                }


                holder.play.setOnClickListener {
                    //Reproduzir
                    val intent = Intent(myContext, Video_sources::class.java)
                    intent.putExtra("video", mensagem.video!!)
                    // The player receives the video URL plus the value stored under "idc".
                    intent.putExtra("key", DadosBase(myContext!!).myDados("idc"))
                    startActivity(intent)
                }
            }else{

                holder.fullWeb3.visibility = View.GONE
                holder.fullscreen.visibility = View.GONE
                holder.reproduzir.visibility = View.GONE
            }

            //Ativar imagem na mensagem

            if(mensagem.imagem != null && (mensagem.imagem != "" && mensagem.imagem != "null")){
                holder.fullscreen.visibility = View.GONE
                holder.fullWeb2.visibility = View.GONE
                holder.linhaImagem.visibility = View.VISIBLE

                holder.linhaImagem.setOnClickListener{
                    val context = myContext
                    val intent = Intent(context, Imagem_full::class.java)
                    intent.putExtra("foto", mensagem.imagem)
                    context!!.startActivity(intent)
                }


                if(mensagem.imagem!!.contains("giphy.gif")){
                    holder.progressbb.visibility = View.VISIBLE



                    Glide.with(myContext!!).load(mensagem.imagem)
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed( e: GlideException?, model: Any?, target: Target<Drawable?>?, isFirstResource: Boolean): Boolean {
                                    holder.progressbb.visibility = View.GONE
                                    return false
                                }

                                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                    holder.progressbb.visibility = View.GONE
                                    return false
                                }
                            })
                            .override(300, 300)
                            .into(holder.linhaImagem)

                }else{              //Adicionar imagem

                    holder.progressbb.visibility = View.VISIBLE

                    Glide.with(myContext!!).load(mensagem.imagem)
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed( e: GlideException?, model: Any?, target: Target<Drawable?>?, isFirstResource: Boolean): Boolean {
                                    holder.progressbb.visibility = View.GONE
                                    return false
                                }

                                override fun onResourceReady(resource: Drawable?, model: Any?,
                                                             target: Target<Drawable?>?,
                                                             dataSource: DataSource?,
                                                             isFirstResource: Boolean): Boolean {

                                    holder.progressbb.visibility = View.GONE
                                    return false
                                }
                            })
                            .override(300, 300)
                            .into(holder.linhaImagem)

                }

            }else{
                holder.linhaImagem.visibility = View.GONE
                holder.progressbb.visibility = View.GONE
            }

            //Ativar ou Desativar imagem
            try {
                // The profile photo is shown only when the stored setting equals "1". Any
                // exception is swallowed, leaving the recycled view's visibility unchanged.
                if(AtivarDesativarImagem(myContext!!).dadosUsuario["imagem"]  == "1"){
                    Glide.with(myContext!!).load(mensagem.foto).override(100, 100).into(holder.imagemperfil)
                    holder.imagemperfil.visibility = View.VISIBLE
                }else{
                    holder.imagemperfil.visibility = View.GONE
                }
            }catch (e: Exception){}



            // && binds tighter than ||, so each media field is tested as its own group. layouttext
            // is visible when at least one of image, audio or video is present.
            if (mensagem.imagem != null && (mensagem.imagem != ""&&mensagem.imagem != "null")||(mensagem.audio != null && (mensagem.audio != ""&&mensagem.audio != "null"))||(mensagem.video != null && (mensagem.video != ""&&mensagem.video != "null"))) {
                holder.layouttext.visibility = View.VISIBLE
            } else {
                holder.layouttext.visibility = View.GONE
            }



            val calendar = GregorianCalendar()
            val offSet = calendar.timeZone.rawOffset / 3600000
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            try {
                // datas must be epoch milliseconds as a decimal string. With hh and a the time is
                // in 12-hour form. A null or unparsable value is swallowed and tempo keeps its
                // previous text.
                holder.tempo.text = DateFormat.format("dd-MM-yyyy / hh:mm a", java.lang.Long.valueOf(mensagem.datas!!))
            } catch (e: Exception) {
            }



            //Verificar e fazer as acoes da foto do usuario
            if (email == mensagem.email) {

                holder.curtida.visibility = View.GONE

            }else{
                holder.curtida.visibility = View.VISIBLE
            }


            holder.curtida.setOnClickListener {

                // Likes are toggled locally on the visible counter only. A tag other than
                // "normal", including an unset one, takes the decrement path. The count never goes
                // below 0, and toInt throws if the counter text is not a number.
                if(holder.curtida.tag == "normal") {
                    var tot = holder.contador.text.toString()
                    var tot2 = tot.toInt()
                    tot2 += 1
                    holder.contador.text = tot2.toString()
                    holder.curtida.setImageResource(R.drawable.ic_favorite_black_24dp)
                    holder.curtida.tag = "ativo"
                } else {
                    var tot = holder.contador.text.toString()
                    var tot2 = tot.toInt()
                    if(tot2 > 0){
                        tot2 -= 1
                        holder.contador.text = tot2.toString()
                        holder.curtida.setImageResource(R.drawable.ic_favorite_origin_black_24dp)
                        holder.curtida.tag = "normal"
                    }
                }


            }

            holder.imagemperfil.setOnClickListener {
                val intent = Intent(myContext, Imagem_full::class.java)
                intent.putExtra("foto", mensagem.foto)
                startActivity(intent)
            }

            holder.compartilharBotao.setOnClickListener {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, mensagem.mensagem)
                // A null chooser title leaves the chooser with the platform's default heading.
                startActivity(Intent.createChooser(intent, null))
            }





            //Animação

            val animacao2 = Animacaochat(myContext!!).dadosUsuario["animacao"] == "ativo"

                if (animacao2) {

                    // animacao is one field for the whole fragment, not per row, so successive
                    // binds alternate between perfil and perfil2 in bind order, not position
                    // order.
                    if (animacao) {
                        animacao = false
                        holder.relativo.startAnimation( AnimationUtils.loadAnimation(myContext!!,R.anim.perfil))
                        holder.imagemperfil.startAnimation( AnimationUtils.loadAnimation(myContext!!,R.anim.perfil))
                        holder.linear.startAnimation( AnimationUtils.loadAnimation(myContext!!,R.anim.perfil))
                    } else {
                        animacao = true
                        holder.relativo.startAnimation( AnimationUtils.loadAnimation(myContext!!,R.anim.perfil2))
                        holder.imagemperfil.startAnimation( AnimationUtils.loadAnimation(myContext!!,R.anim.perfil2))
                        holder.linear.startAnimation( AnimationUtils.loadAnimation(myContext!!,R.anim.perfil2))
                    }
                }


            if(mensagem.adminis == "1"){
                holder.admin2.visibility = View.VISIBLE
            }else{
                holder.admin2.visibility = View.GONE
            }



            loading!!.visibility = View.GONE
        }

        /*=================
         * Classe dos itens
         * ================*/
        inner class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {


            val reproduzirMusicas: LinearLayout? = null
        }
    }

    companion object {
        /**
         * Held in the companion, so the value is shared by every instance of this fragment.
         */
        var email: String? = null
        private var imagem: String? = null
    }
}
