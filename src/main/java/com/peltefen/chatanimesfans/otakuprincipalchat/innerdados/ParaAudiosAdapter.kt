/*
 * Binds a list of ModelPosts audio posts to recycled rows, each showing a colored badge, view and
 * star counts, author name and avatar. Each row also gets three click paths: a popup menu
 * (favorite, download, channel, share, report, star, all music), an avatar dialog (private chat,
 * star, channel) and a play button that opens the audio pager. Starring is the same in the menu
 * and the dialog: it checks ViewsGerenciar, clears a flag in Variaveis.myBoolean, sends the new
 * count through WebViewPostGet, then updates the local model and refreshes that row. Playback
 * passes the chosen post through the shared Variaveis.myIdPosts rather than through intent extras.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.innerdados

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.otakuprincipalchat.AdsTelaCheia
import com.peltefen.chatanimesfans.otakuprincipalchat.Variaveis
import com.peltefen.chatanimesfans.otakuprincipalchat.aasqllite.DBHandler
import com.peltefen.chatanimesfans.otakuprincipalchat.aasqllite.DenunciasPerson
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK112
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.MultTaskActivity
import com.peltefen.chatanimesfans.otakuprincipalchat.base.DadosBase
import com.peltefen.chatanimesfans.otakuprincipalchat.base.WebViewPostGet
import com.peltefen.chatanimesfans.otakuprincipalchat.base.activities.Canal
import com.peltefen.chatanimesfans.otakuprincipalchat.base.activities.Musicas
import com.peltefen.chatanimesfans.otakuprincipalchat.base.activities.PrivadoChat
import com.peltefen.chatanimesfans.otakuprincipalchat.base.activities.ViewPageAudios
import com.peltefen.chatanimesfans.otakuprincipalchat.base.activities.ViewsGerenciar
import com.peltefen.chatanimesfans.otakuprincipalchat.share.ModelPosts
import com.squareup.picasso.Picasso

import io.github.rockerhieu.emojicon.EmojiconTextView

import java.io.File

@SuppressLint("SuspiciousIndentation")
class  ParaAudiosAdapter(var context: Context?, var dataSet:  List<ModelPosts>?) :
    RecyclerView.Adapter<ParaAudiosAdapter.ViewHolder?>() {
    /**
     * Row views are looked up once per inflated layout; fundoItem and verifi are non-null vals,
     * while the rest are nullable vars that onBindViewHolder dereferences with !!.
     */
    inner class ViewHolder(v:View): RecyclerView.ViewHolder(v) {
        val fundoItem:ImageView
        val verifi:ImageView
        var fundoItems:LinearLayout?
        var foto:RoundedImageView?
        var mymenu:ImageView?
        var paraPlay:ImageButton?
        var imagemperfil:RoundedImageView?
        var quadro:RelativeLayout?
        var nome: EmojiconTextView?
        var lixeira:ImageButton?
        var quantidade: EmojiconTextView?
        var progresso:ProgressBar?
        var views:TextView?
        var star:TextView?

        init {
            fundoItem=v.findViewById(R.id.fundoItem)
            fundoItems=v.findViewById(R.id.fundoItems)
            verifi=v.findViewById(R.id.verifi)

            // These explicit casts throw ClassCastException if the layout's view under that id is
            // of another type.
            foto=v.findViewById<View>(R.id.perfilImagem) as RoundedImageView
            mymenu=v.findViewById(R.id.mymenu)
            paraPlay=v.findViewById(R.id.paraPlay)
            imagemperfil=v.findViewById(R.id.imagemperfil)
            quadro=v.findViewById<View>(R.id.amigosPerfil) as RelativeLayout
            nome=v.findViewById<View>(R.id.online) as EmojiconTextView
            lixeira=v.findViewById<View>(R.id.excluir) as ImageButton
            quantidade=v.findViewById<View>(R.id.quantidade) as EmojiconTextView
            progresso=v.findViewById<View>(R.id.progresso) as ProgressBar
            views=v.findViewById(R.id.views)
            star=v.findViewById(R.id.star)
        }
    }
    /**
     * The viewType is ignored, so every row uses the same layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ParaAudiosAdapter.ViewHolder {
        // The row is inflated with attachToRoot false because RecyclerView attaches the view
        // itself.
        val v=LayoutInflater.from(parent.context).inflate(R.layout.onlineaudios,parent,false)
        return ViewHolder(v)
    }

    /**
     * Runs for every row shown or refreshed, so each listener below captures this bind's posts
     * object and position.
     */
    override fun onBindViewHolder(holder: ParaAudiosAdapter.ViewHolder, position: Int) {
        holder.foto!!.setCornerRadius(10F)
            // The row is read by holder.absoluteAdapterPosition rather than the position
            // parameter; a null dataSet throws here.
            val posts= dataSet!![holder.absoluteAdapterPosition]
        // Maps the verificado string to a badge drawable, for example "rosa" to verifrosa. Any
        // unlisted value, or null, hides the badge, and every branch sets visibility so a recycled
        // row never keeps an old badge.
        if(posts.verificado!=null) {
            if (posts.verificado.equals("sim")) {
                holder.verifi.visibility = View.VISIBLE
                holder.verifi.setBackgroundResource(R.drawable.verif)
            } else if (posts.verificado.equals("vermelho")) {
                holder.verifi.visibility = View.VISIBLE
                holder.verifi.setBackgroundResource(R.drawable.verifvermelho)
            } else if (posts.verificado.equals("preto")) {
                holder.verifi.visibility = View.VISIBLE
                holder.verifi.setBackgroundResource(R.drawable.verifpreto)
            } else if (posts.verificado.equals("rosa")) {
                holder.verifi.visibility = View.VISIBLE
                holder.verifi.setBackgroundResource(R.drawable.verifrosa)
            } else if (posts.verificado.equals("verde")) {
                holder.verifi.visibility = View.VISIBLE
                holder.verifi.setBackgroundResource(R.drawable.verifverde)
            } else if (posts.verificado.equals("amarelho")) {
                holder.verifi.visibility = View.VISIBLE
                holder.verifi.setBackgroundResource(R.drawable.verifamarelo)
            } else if (posts.verificado.equals("branco")) {
                holder.verifi.visibility = View.VISIBLE
                holder.verifi.setBackgroundResource(R.drawable.verifbranco)
            } else {
                holder.verifi.visibility = View.GONE
                            }

            } else {
            holder.verifi.visibility = View.GONE
        }

        // A null count shows as zero, e.g. the paraviews label followed by ": 0"; otherwise the
        // raw views value is appended.
        if (posts.views == null) {
            holder.views!!.text = context!!.getString(R.string.paraviews) + ": " + "0"
        } else {
            holder.views!!.text = context!!.getString(R.string.paraviews) + ": " + posts.views

        }
        // The star count is shown after a star emoji, with 0 when star is null.
        if (posts.star == null) {
            holder.star!!.text = "\uD83C\uDF1F " + "0"
        } else {
            holder.star!!.text = "\uD83C\uDF1F " + posts.star

        }
        // A null name falls back to the literal "No Name".
        if (posts.nome != null) {
            holder.nome!!.text = posts.nome
        } else {
            holder.nome!!.text = "No Name"
        }

        // The popup is built on each tap, anchored to the menu icon.
        holder.mymenu!!.setOnClickListener {
            val menu = PopupMenu(context!!, holder.mymenu!!)
            menu.menuInflater.inflate(R.menu.menumedias, menu.menu)
            // The todasasmusicas item is forced visible in this adapter's copy of the shared menu.
            menu.menu.findItem(R.id.todasasmusicas).isVisible=true
            menu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener{
                @SuppressLint("NonConstantResourceId")
                override fun onMenuItemClick(item: MenuItem?): Boolean {
                    when(item!!.itemId){
                        R.id.adicionarfavo->{
                            // Favorites are keyed by the audio URL in the "audios" table; an
                            // existing entry only shows a toast, otherwise the URL is stored with
                            // three empty strings.
                            val peganDados= DBHandler(context!!,"audios")
                            val bol= peganDados.verificarSeExiste(posts.audio.toString())
                            Log.e("PEGARDADOSbole",bol.toString())
                            if (bol==true){
                                Toast.makeText(context!!,context!!.getString(R.string.fjaexiste), Toast.LENGTH_LONG).show()
                            }else {
                                DBHandler(context!!,"audios").adicionarFavorito(posts.audio.toString(), "", "", "")

                                Toast.makeText(
                                    context!!,
                                    context!!.getString(R.string.faddss),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                        R.id.baixar->{
                            // The audio URL is queued with the system DownloadManager, which shows
                            // a notification that stays after completion.
                            val uri= Uri.parse(posts.audio)
                            DownloadManager.Request(uri).apply {
                                setDescription("Video Download")
                                setTitle("Download")
                                // The check always passes on any API level that can run
                                // RecyclerView, so media scanning and the notification are always
                                // set.
                                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
                                    allowScanningByMediaScanner()
                                    setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                }
                                // The file name is the last path part of the audio URL with ".mp3"
                                // appended, so a URL ending in "song" saves as Music/song.mp3.
                                setDestinationInExternalPublicDir(Environment.DIRECTORY_MUSIC,
                                    File(posts.audio).name + ".mp3"
                                )
                                // enqueue is called inside apply, so this refers to the Request
                                // being configured.
                                var doenloadManeger: DownloadManager =context!!.getSystemService(
                                    Context.DOWNLOAD_SERVICE) as DownloadManager
                                doenloadManeger.enqueue(this)
                            }
                            Toast.makeText(context!!,
                                context!!.getString(R.string.downloaini), Toast.LENGTH_LONG).show()

                        }
                        // Email and name must be non-null or !! throws; a missing photo becomes an
                        // empty string.
                        R.id.canal->{
                            val emai= posts.email
                            val name= posts.nome
                            val fotoo= posts.foto ?: ""
                            Canal(context!!,emai!!,name!!,fotoo).iniciarCanal()
                        }
                        // Shares the audio URL as plain text through the system chooser; a null
                        // audio throws at !!.
                        R.id.compartilhar->{
                            val intent =Intent(Intent.ACTION_SEND)
                            intent.type="text/plain"
                           intent.putExtra(Intent.EXTRA_TEXT, posts.audio!!)

                            context!!.startActivity(Intent.createChooser(intent,"Share This!"))

                        }
                        // Reporting needs non-null name and email; the photo defaults to an empty
                        // string.
                        R.id.denunciar->{
                            val denunciasPerson = DenunciasPerson()
                            denunciasPerson.denunciar(
                                context!!,
                                posts.nome!!,
                                posts.foto ?: "",
                                posts.email!!
                            )
                        }
                        // When ViewsGerenciar().pegarListaBoolean returns false for this post id,
                        // nothing is sent.
                        R.id.estrela->{
                            if (!ViewsGerenciar().pegarListaBoolean(posts?.id.toString())){
                                return true
                            }else {
                                // Otherwise the flag in Variaveis.myBoolean, at the index stored
                                // under the post id in Variaveis.paraSalvar6, is set to false
                                // before the star is sent.
                                Variaveis.myBoolean!![Variaveis.paraSalvar6.getString(posts.id.toString())!!.toInt()].boolean = false
                            }
                            // The count is incremented locally, e.g. star "4" gives 5 and a
                            // request ending in "&star=5"; a null star sends 1. toInt throws if
                            // star is not a plain integer.
                            if (posts.star!=null) {
                                var namesStar = posts.star
                                var nisStar = namesStar!!.toInt()
                                nisStar++
                                val update = LINK112 + posts.id + "&star=" + nisStar
                                // The update goes out as a URL built from LINK112, the post id and
                                // the new count, loaded through WebViewPostGet.
                                val getData = WebViewPostGet()
                                getData.webLoad(context!!, update)
                                // The model is updated at the holder's current adapter position,
                                // and notifyItemChanged rebinds the row so the new count shows.
                                dataSet!!.get(holder.adapterPosition)
                                    .setStar(nisStar)
                                notifyItemChanged(holder.adapterPosition)
                            }else {
                                val update = LINK112 + posts.id + "&star=" + 1
                                val getData = WebViewPostGet()
                                getData.webLoad(context!!, update)
                                dataSet!!.get(holder.adapterPosition)
                                    .setStar(1)
                                notifyItemChanged(holder.adapterPosition)
                            }
                            Toast.makeText(
                                context!!,
                                context!!.getString(R.string.realizadocomsucesso),
                                Toast.LENGTH_LONG
                            ).show()        }
                        // Opens the Musicas screen filtered by the author's email, launched
                        // through MultTaskActivity under the "musicas" key.
                        R.id.todasasmusicas->{
                            val myIntent =Intent(context!!, Musicas::class.java)
                            myIntent.putExtra("email",posts.email)
                            MultTaskActivity().launch(context!!,myIntent,"musicas")
                        }
                    }
                    // Every menu click is reported as handled, including ids not matched above.
                    return true
                }

            })
            menu.show()
        }

        // The avatar is loaded only when a photo URL exists, resized to 100×100 and
        // center-cropped, with R.drawable.perfil on load error; exceptions thrown here are
        // ignored.
        try {
            if (posts.foto!=null) {
                Picasso.get().load(posts.foto)
                    .resize(100, 100)
                    .centerCrop()
                    .error(R.drawable.perfil)

                    .into(holder.imagemperfil!!)
            }
        }catch (e:Exception){
        }
        // The user's own email is read once per bind and compared with the author's on avatar
        // taps.
        val meuEmail = DadosBase(context!!).myDados("email")
        holder.imagemperfil!!.setOnClickListener {
            try {
                val fotoPessoa: String? = posts.foto
                val emailPessoa: String? = posts.email
                val nomePessoa: String? = posts.nome
                // A null author email throws at !! and the catch below swallows it; empty or the
                // literal "null" is skipped too, so the tap does nothing.
                if (emailPessoa!!.isNotEmpty() && emailPessoa != "null") {
                    // Tapping one's own avatar only shows a toast instead of the dialog.
                    if (emailPessoa == meuEmail) {
                        Toast.makeText(
                            context!!,
                            context!!.getString(R.string.meu_perfil),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // The dialog offers private chat, sending a star and opening the channel.
                        AlertDialog.Builder(context!!, 2)
                            .setTitle(context!!.getString(R.string.alerta2))
                            .setMessage(context!!.getString(R.string.aviso2))
                            .setCancelable(true)
                            .setNegativeButton(context!!.getString(R.string.chat_privado)) { _, _ ->
                                val intent = Intent(context, PrivadoChat::class.java)
                                intent.putExtra("email", emailPessoa)
                                intent.putExtra("nome", nomePessoa)
                                intent.putExtra("foto", fotoPessoa)
                                // The private chat launch is keyed by the other user's email, with
                                // email, name and photo passed as extras.
                                MultTaskActivity().launch(context!!, intent,emailPessoa)
                                val nomeParaChat3 =
                                    "mychatpri" + emailPessoa.replace(
                                        " ",
                                        ""
                                    )
                            }
                         .setNeutralButton(
                             context!!.getString(R.string.sendstar)
                         ) { _, _ ->
                             if (!ViewsGerenciar().pegarListaBoolean(posts?.id.toString())){
                                 // The star button repeats the menu's star flow but indexes
                                 // dataSet by the position captured at bind time, not the holder's
                                 // current position.
                                 return@setNeutralButton
                             }else {
                                 // The flag is cleared under the same Variaveis.paraSalvar6 index
                                 // as in the menu path.
                                 Variaveis.myBoolean!![Variaveis.paraSalvar6.getString(posts.id.toString())!!.toInt()].boolean = false
                             }
                             if (posts.star!=null) {
                                 var namesStar = posts.star
                                 var nisStar = namesStar!!.toInt()
                                 nisStar++
                                 val update = LINK112 + posts.id + "&star=" + nisStar
                                 val getData = WebViewPostGet()
                                 getData.webLoad(context!!, update)
                                 // The count is incremented as in the menu, e.g. star "0" becomes
                                 // 1 in both the request and the model before the row is
                                 // refreshed.
                                 dataSet!!.get(position)
                                     .setStar(nisStar)
                                 notifyItemChanged(position)
                             }else {
                                 val update = LINK112 + posts.id + "&star=" + 1
                                 val getData = WebViewPostGet()
                                 getData.webLoad(context!!, update)
                                 dataSet!!.get(position)
                                     .setStar(1)
                                 notifyItemChanged(position)
                             }
                             Toast.makeText(
                                 context!!,
                                 context!!.getString(R.string.realizadocomsucesso),
                                 Toast.LENGTH_LONG
                             ).show()
                         }
                            .setPositiveButton(
                                context!!.getString(R.string.canal)
                            ) { _, _ ->
                                val emai= posts.email
                                val name= posts.nome
                                val fotoo= posts.foto
                                // Unlike the menu's channel item, the photo here must also be
                                // non-null or !! throws, and this lambda runs outside the try
                                // above.
                                Canal(context!!,emai!!,name!!,fotoo!!).iniciarCanal()
                            }
                            .create()
                            .show()
                    }
                }
            } catch (e: Exception) {
            }
        }
        // Before opening the player, the tap calls loadAdsTimeline and plays the R.raw.like sound.
        holder.paraPlay!!.setOnClickListener{
            AdsTelaCheia(context!!).loadAdsTimeline()
          var  mp:MediaPlayer?=MediaPlayer.create(context!!,R.raw.like)
            // The MediaPlayer releases itself and clears its reference when the sound finishes.
            mp!!.setOnCompletionListener {
                mp!!.release()
                mp=null
            }
            mp!!.start()
            // The chosen post reaches the player only through Variaveis.myIdPosts, since the
            // intent carries no extras.
            Variaveis.myIdPosts=posts.id.toString()
            val myIntent =Intent(context!!,ViewPageAudios::class.java)
            MultTaskActivity().launch(context!!,myIntent,"audioplay")


        }

    }

    /**
     * A null dataSet throws here, so a list must be set before the adapter is attached.
     */
    override fun getItemCount(): Int {
        return dataSet!!.size
    }
}
