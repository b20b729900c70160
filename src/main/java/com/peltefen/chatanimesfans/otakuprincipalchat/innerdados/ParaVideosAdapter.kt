/*
 * Shows a list of video posts in a RecyclerView, with each row carrying a thumbnail, the poster's
 * photo and name, a verification badge, view and star counts, and controls. The adapter reads from
 * the shared dataSet list. onBindViewHolder fills a recycled ViewHolder and attaches click
 * handlers that capture that row's post. The handlers open other screens through MultTaskActivity,
 * download or share the video URL, save favorites in a local DBHandler table and send stars
 * through WebViewPostGet. Sending a star changes the post's star field in dataSet and calls
 * notifyItemChanged, so the row is bound again and shows the new count.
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

import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.otakuprincipalchat.AdsTelaCheia
import com.peltefen.chatanimesfans.otakuprincipalchat.Variaveis
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK112
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.MultTaskActivity
import com.peltefen.chatanimesfans.otakuprincipalchat.aasqllite.DBHandler
import com.peltefen.chatanimesfans.otakuprincipalchat.aasqllite.DenunciasPerson
import com.peltefen.chatanimesfans.otakuprincipalchat.base.DadosBase
import com.peltefen.chatanimesfans.otakuprincipalchat.base.WebViewPostGet
import com.peltefen.chatanimesfans.otakuprincipalchat.base.activities.Canal
import com.peltefen.chatanimesfans.otakuprincipalchat.base.activities.PrivadoChat
import com.peltefen.chatanimesfans.otakuprincipalchat.base.activities.Videos
import com.peltefen.chatanimesfans.otakuprincipalchat.base.activities.ViewPageVideos
import com.peltefen.chatanimesfans.otakuprincipalchat.base.activities.ViewsGerenciar
import com.peltefen.chatanimesfans.otakuprincipalchat.share.ModelPosts
import com.squareup.picasso.Picasso

import io.github.rockerhieu.emojicon.EmojiconTextView

import java.io.File

/**
 * Adapter over a nullable context and list; both are dereferenced with !! throughout, so they must
 * be set before the RecyclerView asks for items or binds rows.
 */
class ParaVideosAdapter(internal var context: Context?, internal var dataSet: List<ModelPosts>?) : RecyclerView.Adapter<ParaVideosAdapter.ViewHolder>() {
    /**
     * Holds the views of one onlinevideos2 row; it is an inner class only so handlers can reach
     * the adapter's context and dataSet.
     */
    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val fundoItem: ImageView
        var fundoItems: LinearLayout?
        val verifi: ImageView
        var foto: RoundedImageView?
        var mymenu: ImageView?
        var paraPlay: ImageButton?
        var quadro: RelativeLayout?
        var nome: EmojiconTextView?
        var lixeira: ImageButton?
        var quantidade: EmojiconTextView?
        var progresso: ProgressBar?
        var imagemperfil: RoundedImageView?
        var views: TextView?
        var star: TextView?

        init {
            fundoItem = v.findViewById(R.id.fundoItem)
            fundoItems = v.findViewById(R.id.fundoItems)
            verifi = v.findViewById(R.id.verifi)
            // The explicit casts throw if the layout lacks these ids or uses another view type, so
            // layout changes must keep these ids and types.
            foto = v.findViewById<View>(R.id.perfilImagem) as RoundedImageView
            mymenu = v.findViewById(R.id.mymenu)
            paraPlay = v.findViewById(R.id.paraPlay)
            imagemperfil = v.findViewById(R.id.imagemperfil)
            quadro = v.findViewById<View>(R.id.amigosPerfil) as RelativeLayout
            nome = v.findViewById<View>(R.id.online) as EmojiconTextView
            lixeira = v.findViewById<View>(R.id.excluir) as ImageButton
            quantidade = v.findViewById<View>(R.id.quantidade) as EmojiconTextView
            progresso = v.findViewById<View>(R.id.progresso) as ProgressBar
            views = v.findViewById(R.id.views)
            star = v.findViewById(R.id.star)
        }
    }

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): ParaVideosAdapter.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so layout params are resolved.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.onlinevideos2, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(@NonNull holder: ParaVideosAdapter.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // Set on every bind rather than once in the holder, so a recycled row always has the same
        // corners.
        holder.foto!!.cornerRadius = 10.0f
        // The item is read at the holder's current absolute position, not from the position
        // argument.
        val post = dataSet!![holder.absoluteAdapterPosition]
        // Only exact lowercase matches pick a badge drawable; any other value, or null, sets the
        // badge to GONE, which also clears a badge left on a recycled row.
        if (post.verificado != null) {
            if (post.verificado == "sim") {
                holder.verifi.visibility = ImageView.VISIBLE
                holder.verifi.setBackgroundResource(R.drawable.verif)
            } else if (post.verificado == "vermelho") {
                holder.verifi.visibility = ImageView.VISIBLE
                holder.verifi.setBackgroundResource(R.drawable.verifvermelho)
            } else if (post.verificado == "preto") {
                holder.verifi.visibility = ImageView.VISIBLE
                holder.verifi.setBackgroundResource(R.drawable.verifpreto)
            } else if (post.verificado == "rosa") {
                holder.verifi.visibility = ImageView.VISIBLE
                holder.verifi.setBackgroundResource(R.drawable.verifrosa)
            } else if (post.verificado == "verde") {
                holder.verifi.visibility = ImageView.VISIBLE
                holder.verifi.setBackgroundResource(R.drawable.verifverde)
            } else if (post.verificado == "amarelho") {
                holder.verifi.visibility = ImageView.VISIBLE
                holder.verifi.setBackgroundResource(R.drawable.verifamarelo)
            } else if (post.verificado == "branco") {
                holder.verifi.visibility = ImageView.VISIBLE
                holder.verifi.setBackgroundResource(R.drawable.verifbranco)
            } else
                holder.verifi.visibility = ImageView.GONE
        } else
            holder.verifi.visibility = ImageView.GONE
        // A null view count shows as 0, so the label always has a number.
        if (post.views == null) {

            holder.views!!.text = context!!.getString(R.string.paraviews) + ": 0"
        } else {
            holder.views!!.text = context!!.getString(R.string.paraviews) + ": " + post.views
        }
        // For example, star 4 shows "🌟 4" and null shows "🌟 0".
        if (post.star == null) {
            holder.star!!.text = "🌟 0"
        } else {
            holder.star!!.text = "🌟 " + post.star
        }
        if (post.nome != null) {
            holder.nome!!.text = post.nome
        } else {
            holder.nome!!.text = "No Name"
        }
        // Each bind replaces the listener, so the popup always acts on the post bound most
        // recently to this row.
        holder.mymenu!!.setOnClickListener { v ->
            val popup = PopupMenu(context!!, holder.mymenu!!)
            popup.menuInflater.inflate(R.menu.menumedias, popup.menu)
            // This forces the item to be visible whatever visibility the menu resource declares.
            popup.menu.findItem(R.id.todosvideos).isVisible = true

            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.todosvideos -> {
                        val intent = Intent(context!!, Videos::class.java)
                        intent.putExtra("email", post!!.email)

                        val multTaskActivity = MultTaskActivity()
                        // The third argument is a fixed "videos" tag; other launches pass
                        // "videoplay" or the other user's email.
                        multTaskActivity.launch(context!!, intent, "videos")
                    }
                    R.id.baixar -> {
                        // The video URL is handed to the system DownloadManager, which does the
                        // transfer in the background, and the toast only confirms that the request
                        // was queued.
                        val uri = Uri.parse(post!!.video)
                        val request = DownloadManager.Request(uri)
                        request.setDescription("Video Download")
                        request.setTitle("Download")
                        // This branch always runs on the API levels RecyclerView supports; it lets
                        // the finished file be indexed and keeps a notification after completion.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            request.allowScanningByMediaScanner()
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        }
                        // The saved name is the text after the URL's last slash plus ".mp4"; for
                        // example, a URL ending in "/clip" is saved as Movies/clip.mp4.
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MOVIES, File(post.video)
                                .getName() + ".mp4")
                        val manager = context!!.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                        manager.enqueue(request)
                        Toast.makeText(context!!, context!!.getString(R.string.downloaini), Toast.LENGTH_LONG).show()
                    }
                    R.id.compartilhar -> {
                        val shareIntent = Intent(android.content.Intent.ACTION_SEND)
                        shareIntent.type = "text/plain"
                        // Only the video URL is shared, as plain text, through the system chooser.
                        shareIntent.putExtra(Intent.EXTRA_TEXT, post!!.video!!)
                        context!!.startActivity(Intent.createChooser(shareIntent, "Share This!"))
                    }
                    R.id.denunciar -> {
                        // A missing name or photo is passed as an empty string, while email must
                        // be non-null.
                        DenunciasPerson().denunciar(context!!, post!!.nome ?: "", post.foto ?: "", post.email!!)
                    }
                    R.id.estrela -> {
                        // When pegarListaBoolean returns false for this post id, the handler
                        // returns true at once and no star is sent.
                        if (!ViewsGerenciar().pegarListaBoolean(post!!.id.toString())) {
                            return@setOnMenuItemClickListener true
                        } else {
                            // The string stored under the post id must be a decimal integer; it
                            // indexes Variaveis.myBoolean, and that flag is set to false.
                            // Integer.parseInt throws on any other text.
                            Variaveis.myBoolean!!.get(Integer.parseInt(Variaveis.paraSalvar6.getString(post.id.toString())!!))
                                    .setBoolean(false)
                        }
                        if (post.star != null) {

                            // The new total is computed on the device; for example, star 4 sends
                            // "&star=5" and stores 5. A null count sends and stores 1.
                            val quantidade = post.star!! + 1
                            val myurl = LINK112 + post.id + "&star=" + quantidade
                            val webview = WebViewPostGet()
                            webview.webLoad(context!!, myurl)
                            // The model at the holder's current position is updated before
                            // notifyItemChanged, so the rebind shows the new count in the star
                            // text.
                            dataSet!![holder.getAdapterPosition()].star = quantidade

                            notifyItemChanged(holder.getAdapterPosition())
                        } else {
                            val myurl = LINK112 + post.id + "&star=1"
                            val webview = WebViewPostGet()
                            webview.webLoad(context!!, myurl)

                            dataSet!![holder.getAdapterPosition()].star = 1

                            notifyItemChanged(holder.getAdapterPosition())
                        }
                        Toast.makeText(context!!, context!!.getString(R.string.realizadocomsucesso), Toast.LENGTH_LONG).show()
                    }
                    R.id.canal -> Canal(context!!, post!!.email!!, post.nome ?: "", post.foto ?: "").iniciarCanal()
                    R.id.adicionarfavo -> {
                        // Favorites in the "videos" table are keyed by the video URL string; a
                        // null URL becomes the text "null". An entry is added only when it is
                        // absent, and an existing one shows a toast instead.
                        val resul = DBHandler(context!!, "videos").verificarSeExiste(post.video.toString())

                        Log.e("PEGARDADOSbole", resul.toString())

                        if (!resul) {
                            DBHandler(context!!, "videos").adicionarFavorito(post.video.toString(), "", "", "")

                            Toast.makeText(context!!, context!!.getString(R.string.faddss), Toast.LENGTH_LONG).show()
                        } else {
                            Toast.makeText(context!!, context!!.getString(R.string.fjaexiste2), Toast.LENGTH_LONG).show()
                        }
                    }
                }
                true
            }
            popup.show()
        }
        // Any exception thrown while starting the image loads is caught, so binding goes on to set
        // the listeners below.
        try {
            if (post.foto != null) {
                val mypicture = Picasso.get().load(post.foto)
                // The profile photo is loaded at 100x100 with a fallback drawable on error;
                // nothing is loaded when foto is null.
                mypicture.resize(100, 100).centerCrop().error(R.drawable.perfil).into(holder.imagemperfil!!)
            }
            // A thumbnail is used only if it is non-null, not the literal text "null" and not
            // empty; otherwise the poster's photo URL fills the video frame at 300x300.
            if (post.videothumbnail != null && post.videothumbnail != "null" && post.videothumbnail!!.length > 0) {
                val mypicture = Picasso.get().load(post.videothumbnail)

                mypicture.resize(300, 300).centerCrop().error(R.drawable.videos2).into(holder.foto!!)
            } else {
                val mypicture = Picasso.get().load(post.foto)
                mypicture.resize(300, 300).centerCrop().error(R.drawable.videos2).into(holder.foto!!)
            }
        } catch (e: Exception) {

        }

        // The signed-in email is read once per bind and compared on tap, so tapping one's own
        // photo only shows a toast.
        val myEmail = DadosBase(context!!).myDados("email")

        holder.imagemperfil!!.setOnClickListener {
            try {
                val pemail = post!!.email
                val nome = post.nome
                val foto = post.foto
                // An empty email or the literal "null" makes the tap do nothing; pemail!! throws
                // on null, and the surrounding try catches that.
                if (pemail!!.length > 0 && pemail != "null") {

                    if (pemail == myEmail) {
                        Toast.makeText(context!!, context!!.getString(R.string.meu_perfil), Toast.LENGTH_SHORT).show()
                    } else {

                        val builder = AlertDialog.Builder(context!!, 2)



                        builder.setTitle(context!!.getString(R.string.alerta2))
                        builder.setMessage(context!!.getString(R.string.aviso2))

                        builder.setCancelable(true)
                        // The negative button opens the private chat, passing email, name and
                        // photo as extras and using the email as the launch tag.
                        builder.setNegativeButton(context!!.getString(R.string.chat_privado)) { dialog, which ->

                            val intent = Intent(context, PrivadoChat::class.java)
                            intent.putExtra("email", pemail)
                            intent.putExtra("nome", nome)
                            intent.putExtra("foto", foto)

                            val multTaskActivity = MultTaskActivity()
                            multTaskActivity.launch(context!!, intent, pemail)

                            val privado = "mychatpri" + pemail!!.replace(" ", "")
                        }

                        // The neutral button repeats the menu's star logic, but it does nothing
                        // and shows no toast when pegarListaBoolean returns false.
                        builder.setNeutralButton(context!!.getString(R.string.sendstar)) { dialog, which ->
                            if (!ViewsGerenciar().pegarListaBoolean(post!!.id.toString())) {

                            } else {

                                Variaveis.myBoolean!!.get(Integer.parseInt(Variaveis.paraSalvar6.getString(post.id.toString())!!))
                                        .setBoolean(false)

                                if (post.star != null) {
                                    val quantidade = post.star!! + 1
                                    val myurl = LINK112 + post.id + "&star=" + quantidade
                                    val webview = WebViewPostGet()
                                    webview.webLoad(context!!, myurl)

                                    val p = dataSet!![holder.getAdapterPosition()]
                                    p.star = quantidade

                                    notifyItemChanged(holder.getAdapterPosition())
                                } else {
                                    val myurl = LINK112 + post.id + "&star=1"
                                    val webview = WebViewPostGet()
                                    webview.webLoad(context!!, myurl)

                                    val p = dataSet!![holder.getAdapterPosition()]
                                    p.star = 1

                                    notifyItemChanged(holder.getAdapterPosition())
                                }

                                Toast.makeText(context!!, context!!.getString(R.string.realizadocomsucesso), Toast.LENGTH_LONG).show()

                            }
                        }

                        // The positive button opens the poster's channel with the same arguments
                        // as the menu's canal item.
                        builder.setPositiveButton(context!!.getString(R.string.canal)) { dialog, which ->
                            Canal(context!!, post.email!!, post.nome ?: "", post.foto ?: "").iniciarCanal()
                        }

                        val alertDialog = builder.create()
                        alertDialog.show()
                    }
                }
            } catch (e: Exception) {

            }
        }



        holder.paraPlay!!.setOnClickListener {

            val mAdMob = AdsTelaCheia(context!!)
            // An ad is loaded on every play tap, before the player screen opens.
            mAdMob.loadAdsTimeline()
            var mediaPlayer: MediaPlayer? = MediaPlayer.create(context!!, R.raw.like)
            // The completion listener releases the player and clears the reference.
            mediaPlayer!!.setOnCompletionListener {
                mediaPlayer!!.release()
                mediaPlayer = null
            }
            // The post id goes to ViewPageVideos only through the shared Variaveis.myIdPosts
            // field, since the intent carries no extras.
            Variaveis.myIdPosts = post.id.toString()
            val intent = Intent(context!!, ViewPageVideos::class.java)
            val multTaskActivity = MultTaskActivity()
            multTaskActivity.launch(context!!, intent, "videoplay")
        }

    }

    override fun getItemCount(): Int {
        // dataSet must be non-null here; an empty list gives zero rows and no binds.
        return dataSet!!.size
    }
}
