/*
 * Handles the popup menu for one video post, with the item id choosing the action: share the link,
 * download the file, report the poster, open the poster's channel, star, play in the shared
 * player, open all videos, or add the post to favorites. The star and play actions first ask
 * ViewsGerenciar whether the post's key may still be counted. They then clear that key's flag in
 * Variaveis.myBoolean, tell the server by loading a URL through WebViewPostGet, and patch the
 * adapter row in place. Playback replaces any player held in Variaveis.usPlayer and attaches a new
 * one to the main activity's player view. Every path returns true, so the click is always
 * consumed.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.Player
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
import com.peltefen.chatanimesfans.models.ModelPosts
import com.peltefen.chatanimesfans.salvos.DadosBase
import java.io.File

class VideoMenuItemClickListener internal constructor(
    private val activity: InicioActivity,
    private val posts: ModelPosts,
    private val adapter: InicioActivity.ParaVideosAdapter,
    private val holder: InicioActivity.ParaVideosAdapter.ViewHolder
) :
    PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {

        // A null item throws here; ids not listed in this block fall through to return true.
        when (item!!.itemId) {
            R.id.compartilhar -> {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                // The shared text is the video URL with its http scheme rewritten to https.
                intent.putExtra(Intent.EXTRA_TEXT, posts.video!!.replace("http://", "https://"))
                activity.myContext!!
                    .startActivity(Intent.createChooser(intent, "Share This!"))
            }
            R.id.baixar -> {
                val request = DownloadManager.Request(Uri.parse(posts.video))
                request.setDescription("Video Download")
                request.setTitle("Download")

                // Honeycomb is API 11; from there on the file is made visible to the media scanner
                // and a notification shows when the download completes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    request.allowScanningByMediaScanner()
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                }
                // The file name is the last path segment of the URL plus .mp4, so a segment clip
                // becomes clip.mp4 and a segment clip.mp4 becomes clip.mp4.mp4, saved in the
                // public Movies directory.
                request.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_MOVIES,
                    File(posts.video).name + ".mp4"
                )

                val manager = activity.myContext!!
                    .getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                // enqueue returns at once because the system service performs the download, so the
                // toast only reports that the download has started.
                manager.enqueue(request)
                Toast.makeText(
                    activity.myContext,
                    activity.myContext!!.getString(R.string.downloaini),
                    Toast.LENGTH_LONG
                ).show()
            }
            R.id.denunciar -> DenunciasPerson().denunciar(
                activity.myContext!!,
                posts.nome!!,
                posts.foto!!, posts.email!!
            )
            R.id.canal -> {
                // These branches clear the individual image, video and music selections with the
                // text "null", while the play and all-videos branches use real null.
                Variaveis.imagemIndividual = "null"
                Variaveis.videosIndividual = "null"
                Variaveis.musicasIndividual = "null"
                // Stores the poster's email, name and photo as the other user's data, then opens a
                // new Canal fragment under the tag canal.
                DadosBase(activity.myContext!!)
                    .salvarDadosOutroUsuario(posts.email, posts.nome, posts.foto)
                FragmentosGerenciar().pegarFragmento(
                    activity.myContext!!,
                    "canal",
                    Canal() as Fragment, 1
                )
            }
            R.id.estrela -> {

                // If pegarListaBoolean returns false for this post id, the click ends with no star
                // update.
                if (!ViewsGerenciar().pegarListaBoolean(posts.id.toString())) {
                    return  true
                }

                // paraSalvar6 stores an index into myBoolean for this post id, and the flag at
                // that index is cleared before the server call.
                Variaveis.myBoolean!![Variaveis.paraSalvar6.getString(posts.id.toString())!!.toInt()].boolean = false
                if (posts.star != null) {
                    // A star count of 4 becomes 5 and is sent as star=5; a null count is treated
                    // as zero and sends star=1.
                    val starplus: Int = posts.star!! + 1
                    val myURL = LINK112 + posts.id + "&star=" + starplus
                    WebViewPostGet().webLoad(activity.myContext!!, myURL)
                    // Only this adapter row is patched and redrawn, which relies on
                    // holder.adapterPosition still pointing at this post.
                    adapter.dataSet!![holder.adapterPosition].star = starplus
                    adapter.notifyItemChanged(holder.adapterPosition)
                } else {
                    val myURL = LINK112 + posts.id + "&star=1"
                    WebViewPostGet().webLoad(activity.myContext!!, myURL)
                    adapter.dataSet!![holder.adapterPosition].star = 1
                    adapter.notifyItemChanged(holder.adapterPosition)
                }
                Toast.makeText(
                    activity.myContext!!,
                    activity.myContext!!.getString(R.string.realizadocomsucesso),
                    Toast.LENGTH_LONG
                ).show()
            }
            R.id.reproduzir -> {
                // Runs the full-screen ad logic, then plays the like sound once; the completion
                // listener releases that MediaPlayer and drops the reference.
                AdsTelaCheia(activity.myContext!!).loadAdsTimeline()

                var mpfav: MediaPlayer? = MediaPlayer.create(activity.myContext!!, R.raw.like)
                mpfav!!.setOnCompletionListener { mp: MediaPlayer ->
                    mpfav!!.release()
                    mpfav = null
                }
                mpfav!!.start()

                Variaveis.imagemIndividual = null
                Variaveis.videosIndividual = null
                Variaveis.musicasIndividual = null

                // Verifica se esta reproduzindo algo ainda e para
                val usPlayer = Variaveis.usPlayer
                // An earlier shared player is stopped if it is playing and always released before
                // a new one replaces it in Variaveis.usPlayer.
                if (usPlayer != null) {
                    if (usPlayer.isPlaying) {
                        usPlayer.stop()
                    }
                    usPlayer.release()
                }

                // myContext must be a PrinciapalActivityInicio; its exoplayPrinc view is made
                // visible and its player view gets controls and a height of 500 pixels.
                val exoplayPrinc = (activity.myContext!! as PrinciapalActivityInicio).exoplayPrinc!!
                exoplayPrinc.visibility = View.VISIBLE

                val myExoplayPrinc =
                    (activity.myContext!! as PrinciapalActivityInicio).myExoplayPrinc!!
                myExoplayPrinc.useController = true
                myExoplayPrinc.layoutParams.height = 500
                val componentes = MyExoplayer()
                    .iniciarExoplayer(activity.myContext!!, posts.video!!)

                // The first component from iniciarExoplayer supplies both the player and the media
                // source, and the player is kept globally so a later click can stop it.
                Variaveis.usPlayer = componentes[0].myPlay
                val mediaSource = componentes[0].myMediaSource
                myExoplayPrinc.player = Variaveis.usPlayer
                // playWhenReady is set before prepare so playback begins once the source is ready;
                // the true argument resets the position, and repeat is off.
                Variaveis.usPlayer!!.playWhenReady = true
                Variaveis.usPlayer!!.setMediaSource(mediaSource!!, true)
                Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                Variaveis.usPlayer!!.prepare()
                Variaveis.usPlayer!!.addListener(PlayerStateListener())

                Variaveis.fecharvideoaudio = false
                // View counting uses the post id with a 2 appended as its key, so it is tracked
                // apart from the star flag; playback has already started even if the count is
                // skipped.
                if (!ViewsGerenciar().pegarListaBoolean(posts.id.toString() + "2")) {
                    return true
                }
                Variaveis.myBoolean!![Variaveis.paraSalvar6.getString(posts.id.toString() + "2")!!.toInt()].boolean = false

                if (posts.views != null) {
                    // A view count of 10 is sent as views=11; a null count sends views=1.
                    val viewsPlus: Int = posts.views!! + 1
                    val myURL = LINK113 + posts.id + "&views=" + viewsPlus
                    WebViewPostGet().webLoad(activity.myContext!!, myURL)
                    adapter.dataSet!![holder.adapterPosition].views = viewsPlus
                    adapter.notifyItemChanged(holder.adapterPosition)
                } else {
                    val myURL = LINK113 + posts.id + "&views=1"
                    WebViewPostGet().webLoad(activity.myContext!!, myURL)
                    adapter.dataSet!![holder.adapterPosition].views = 1
                    adapter.notifyItemChanged(holder.adapterPosition)
                }
            }
            // Clears the individual selections with real null, allows video and audio again
            // through fecharvideoaudio, and opens the Videos fragment under the tag videos.
            R.id.todosvideos -> {
                Variaveis.imagemIndividual = null
                Variaveis.videosIndividual = null
                Variaveis.musicasIndividual = null
                Variaveis.fecharvideoaudio = false
                FragmentosGerenciar().pegarFragmento(
                    activity.myContext!!,
                    "videos",
                    Videos() as Fragment,
                    1
                )
            }
            R.id.adicionarfavo -> {
                // Favorites in the videos table are keyed by the video URL; an existing entry only
                // triggers a toast, and otherwise the URL is added with the other three fields
                // empty.
                val boole: Boolean =
                    DBHandler(activity.myContext, "videos").verificarSeExiste(posts.video.toString())
                Log.e("PEGARDADOSbole", boole.toString() + "")
                if (boole) {
                    Toast.makeText(
                        activity.myContext!!,
                        activity.myContext!!.getString(R.string.fjaexiste2),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    DBHandler(activity.myContext, "videos").adicionarFavorito(
                        posts.video.toString(), "", "",
                        ""
                    )
                    Toast.makeText(
                        activity.myContext!!, activity.myContext!!
                            .getString(R.string.faddss), Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
        // Returning true tells PopupMenu the click was handled, for listed and unlisted ids alike.
        return true
    }
}
