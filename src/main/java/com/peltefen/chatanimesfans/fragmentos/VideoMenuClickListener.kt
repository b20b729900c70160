/*
 * Handles the popup menu of one video cell and picks an action by the clicked item's id: save the
 * video URL as a favourite in a local table, queue a system download, open the poster's channel,
 * share the link, report the poster, give a star, or play the video in the main activity's shared
 * player. Each listener is bound to one post (dados) and one view holder. Server-side count bumps
 * are copied into the adapter's dataSet at the holder's current position so the cell redraws at
 * once. The star and view bumps are each gated by a per-post flag in Variaveis.myBoolean, which is
 * cleared after the bump.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.peltefen.chatanimesfans.AdsTelaCheia
import com.peltefen.chatanimesfans.LINK112
import com.peltefen.chatanimesfans.LINK113
import com.peltefen.chatanimesfans.MyExoplayer
import com.peltefen.chatanimesfans.PrinciapalActivityInicio
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.aasqllite.DBHandler
import com.peltefen.chatanimesfans.aasqllite.DenunciasPerson
import com.peltefen.chatanimesfans.abretro.NotificarApp
import com.peltefen.chatanimesfans.models.ModelPosts
import com.peltefen.chatanimesfans.salvos.DadosBase

import java.io.File

class VideoMenuClickListener(private val adapter: Videos.ParaVideosAdapter,
                             private val dados: ModelPosts,
                             private val videos: Videos,
                             private val holder: Videos.ParaVideosAdapter.ViewHolder) : PopupMenu.OnMenuItemClickListener {
    @SuppressLint("NonConstantResourceId")
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.adicionarfavo->{
                // verificar se o vídeo já existe
                val db: DBHandler = DBHandler(videos.myContext, "videos")
                // Favourites are keyed only by the video URL, so saving the same video twice shows
                // a toast instead of adding a second row.
                val verficiuno = db.verificarSeExiste(dados.video.toString())
                if (verficiuno) {
                    Toast.makeText(videos.myContext!!, videos.myContext!!.getString(R.string.fjaexiste2), Toast.LENGTH_LONG).show()
                } else {
                    DBHandler(videos.myContext, "videos").adicionarFavorito(dados.video.toString(), "", "", "")
                    Toast.makeText(videos.myContext!!, videos.myContext!!.getString(R.string.faddss), Toast.LENGTH_LONG).show()
                }
            }
            R.id.baixar -> {
            val uri = Uri.parse(dados.video)
            val request = DownloadManager.Request(uri)
            request.setDescription("Video Download")
            request.setTitle("Download")

            // Media scanning and a notification that stays after completion are requested only on
            // API 11 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                request.allowScanningByMediaScanner()
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            }
            // The saved name is the URL's last path segment plus .mp4, so a URL ending in clip.mp4
            // is saved as clip.mp4.mp4 in the public Movies folder.
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_MOVIES,
                File(dados.video).name + ".mp4"
            )

            val manager = videos.myContext!!
                .getSystemService(AppCompatActivity.DOWNLOAD_SERVICE) as DownloadManager
            manager.enqueue(request)
            Toast.makeText(videos.myContext, videos.getString(R.string.downloaini), Toast.LENGTH_LONG).show()
        }
            R.id.canal -> {
            // These are set to the text "null", not to null, before the channel opens; the play
            // branch below sets real null, which is the value VideosScrollListener checks before
            // it loads more pages.
            Variaveis.imagemIndividual="null"
            Variaveis.videosIndividual="null"
            Variaveis.musicasIndividual="null"

            // The poster's email, name and photo are stored as the other user's data before the
            // Canal fragment is loaded.
            DadosBase(adapter.context!!).salvarDadosOutroUsuario(
                dados.email,
                dados.nome,
                dados.foto
            )

            val ft = FragmentosGerenciar()
            ft.pegarFragmento(videos.myContext!!, "canal", Canal(), 1)

        }
            R.id.compartilhar -> {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, dados.video!!.replace("http://","https://"))
            videos.myContext!!.startActivity(Intent.createChooser(shareIntent, "Share This!"))
        }
            R.id.denunciar -> {
            DenunciasPerson().denunciar(videos.myContext!!, dados.nome ?: "", dados.foto ?: "", dados.email!!)
        }
            R.id.estrela ->{
            //viewsgetsets
            val iniciar = ViewsGerenciar().pegarListaBoolean(dados.id.toString())
            // The star is sent only while this post's flag is still true; clearing it first makes
            // later taps on the same post do nothing.
            if (iniciar==true){
                // paraSalvar6 holds, as a string, the index of this post's flag in
                // Variaveis.myBoolean.
                Variaveis.myBoolean!![Variaveis.paraSalvar6.getString(dados.id.toString())!!.toInt()].setBoolean(
                    false
                )

                // The new count is the known count plus one, or 1 when none is known, so star 4
                // sends star=5; it reaches the server by loading LINK112 with the id and count,
                // then goes into the adapter row.
                if (dados.star!=null){
                    val num=dados.star!!+1
                    val lin= LINK112+dados.id+"&star="+num
                    WebViewPostGet().webLoad(adapter.context!!,lin)
                    adapter.dataSet!![holder.adapterPosition].star =num
                    adapter.notifyItemChanged(holder.adapterPosition)
                }else{
                    val num=1
                    val lin= LINK112+dados.id+"&star="+num
                    WebViewPostGet().webLoad(adapter.context!!,lin)
                    adapter.dataSet!![holder.adapterPosition].star =num
                    adapter.notifyItemChanged(holder.adapterPosition)
                }
                NotificarApp().iniciarNoti(videos.myContext!!, "", dados.email!!, "")
                Toast.makeText(adapter.context, videos.getString(R.string.realizadocomsucesso), Toast.LENGTH_LONG).show()
            }
        }
            R.id.reproduzir->{
                AdsTelaCheia(videos.myContext!!).loadAdsTimeline()

                // The like sound releases its own MediaPlayer on completion, so each tap creates a
                // fresh one.
                var mp: MediaPlayer? = MediaPlayer.create(adapter.context, R.raw.like)
                mp!!.setOnCompletionListener {
                    mp!!.release();
                    mp = null;
                };  //libera o som depois de reproduzir
                mp!!.start()
                Variaveis.imagemIndividual=null
                Variaveis.videosIndividual=null
                Variaveis.musicasIndividual=null

                // The player kept in Variaveis.usPlayer is stopped and released before it is
                // replaced, so the earlier video does not keep playing.
                if (Variaveis.usPlayer != null) {
                    if (Variaveis.usPlayer!!.isPlaying) {
                        Variaveis.usPlayer!!.stop();
                    }
                    Variaveis.usPlayer!!.release()
                }
                (adapter.context as PrinciapalActivityInicio).exoplayPrinc!!.visibility =
                    View.VISIBLE
                val myPlay: PlayerView =
                    (adapter.context as PrinciapalActivityInicio).myExoplayPrinc!!
                myPlay.useController = true
                myPlay.layoutParams.height = 500

                // The first entry returned holds both the new player and its media source; the
                // player is kept in Variaveis.usPlayer so the next play can release it.
                val exoplayer = MyExoplayer().iniciarExoplayer(videos.myContext!!, dados.video!!)
                Variaveis.usPlayer = exoplayer[0].myPlay
                val med = exoplayer[0].myMediaSource


                myPlay.player = Variaveis.usPlayer
                Variaveis.usPlayer!!.playWhenReady = true
                // Passing true resets the playback position; with playWhenReady already set,
                // playback begins as soon as prepare finishes buffering.
                Variaveis.usPlayer!!.setMediaSource(med!!, true)
                Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                Variaveis.usPlayer!!.prepare()
                Variaveis.usPlayer!!.addListener(object :
                    Player.Listener {
                    override fun onPlayerStateChanged(
                        playWhenReady: Boolean,
                        playbackState: Int
                    ) {
                    }
                })


                Variaveis.fecharvideoaudio=false

                //viewgetvideos
                val iniciar2 = ViewsGerenciar().pegarListaBoolean(dados.id.toString()+"2")
                if (iniciar2==true){
                    Variaveis.myBoolean!![Variaveis.paraSalvar6.getString(dados.id.toString()+"2")!!.toInt()].setBoolean(
                        false
                    )

                    if (dados.views!=null){
                        val num=dados.views!!+1
                        val lin= LINK113+dados.id+"&views="+num
                        WebViewPostGet().webLoad(adapter.context!!,lin)
                        adapter.dataSet!![holder.adapterPosition].views =num
                        adapter.notifyItemChanged(holder.adapterPosition)
                    }else{
                        val num=1
                        val lin= LINK113+dados.id+"&views="+num
                        WebViewPostGet().webLoad(adapter.context!!,lin)
                        adapter.dataSet!![holder.adapterPosition].views =num
                        adapter.notifyItemChanged(holder.adapterPosition)
                    }
                }
            }
        }

        // Every item, matched or not, reports the click as handled.
        return true
    }
}
