/*
 * Handles the popup menu for one audio post, choosing an action from the clicked item's id. The
 * actions are favouriting, playing, starring, sharing, opening the owner's channel, reporting and
 * downloading. Playing and channel navigation change global state in `Variaveis`: the single
 * shared player and the per-channel filters that the scroll listener reads. View and star counts
 * are sent to the server through `WebViewPostGet`, and the matching adapter item is then updated
 * locally and redrawn.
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
import com.peltefen.chatanimesfans.abretro.NotificarApp
import com.peltefen.chatanimesfans.models.ModelPosts
import com.peltefen.chatanimesfans.salvos.DadosBase

import java.io.File

class ParaAudioMenuItemClickListener(
    private val adapter: Musicas.ParaAudioAdapter,
    private val dados: ModelPosts,
    private val musicas: Musicas,
    private val holder: Musicas.ParaAudioAdapter.ViewHolder,
    private val position: Int
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem?): Boolean {

        when (item!!.itemId) {
            R.id.adicionarfavo -> {
                // Favourites are keyed by the audio URL in the "audios" table, so the same audio
                // cannot be added twice.
                val dbHandler = DBHandler(musicas.myContext, "audios")
                val verificar =
                    dbHandler.verificarSeExiste(dados.audio.toString())

                if (verificar) {
                    Toast.makeText(
                        musicas.myContext!!,
                        musicas.myContext!!.getString(R.string.fjaexiste2),
                        Toast.LENGTH_LONG
                    ).show()
                    return true
                }

                val add = DBHandler(musicas.myContext, "audios")
                add.adicionarFavorito(dados.audio.toString(), "", "", "")
                Toast.makeText(
                    musicas.myContext!!,
                    musicas.myContext!!.getString(R.string.faddss),
                    Toast.LENGTH_LONG
                ).show()

            }
            R.id.reproduzir -> {
                // Plays the short raw "like" sound and releases it when it completes, so each tap
                // frees its own MediaPlayer.
                AdsTelaCheia(musicas.myContext!!).loadAdsTimeline()
                var mp: MediaPlayer? = MediaPlayer.create(
                    adapter.context,
                    com.peltefen.chatanimesfans.R.raw.like
                )
                mp!!.setOnCompletionListener {
                    mp!!.release()
                    mp = null
                }
                mp!!.start()

                // Setting these to real null leaves channel mode, which lets the scroll listener
                // page again.
                Variaveis.imagemIndividual = null
                Variaveis.videosIndividual = null
                Variaveis.musicasIndividual = null

                Log.e("VERCONTEXT", "${dados.audio}")
                // Only one shared player exists, so the previous one is stopped and released
                // before it is replaced.
                if (Variaveis.usPlayer != null) {
                    if (Variaveis.usPlayer!!.isPlaying) {
                        Variaveis.usPlayer!!.stop()
                    }
                    Variaveis.usPlayer!!.release()
                }

                (adapter.context as PrinciapalActivityInicio).exoplayPrinc!!.visibility =
                    View.VISIBLE
                (adapter.context as PrinciapalActivityInicio).myExoplayPrinc!!.useController =
                    true
                (adapter.context as PrinciapalActivityInicio).myExoplayPrinc!!.layoutParams.height =
                    250


                val exoPlay = MyExoplayer()
                // Only the first entry returned by `iniciarExoplayer` is used, for both the player
                // and its media source.
                val play = exoPlay.iniciarExoplayer(musicas.myContext!!, dados.audio!!)
                Variaveis.usPlayer = play[0].myPlay
                val myMediaSource = play[0].myMediaSource

                (adapter.context as PrinciapalActivityInicio).myExoplayPrinc!!.player =
                    Variaveis.usPlayer
                Variaveis.usPlayer!!.playWhenReady = true
                // The media source is attached before `prepare`, and the `true` argument resets
                // the position.
                Variaveis.usPlayer!!.setMediaSource(myMediaSource!!, true)
                Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                Variaveis.usPlayer!!.prepare()

                Variaveis.usPlayer!!.addListener(PlayerStateListener())

                Variaveis.fecharvideoaudio = false


                // The "2" suffix keeps view keys apart from star keys, which use the bare id. When
                // the check returns false, playback still happens but no view is counted.
                val check = ViewsGerenciar().pegarListaBoolean("${dados.id}2")
                if (!check) {
                    return true
                }
                // The index comes from `paraSalvar6` under the same key, and the flag stored there
                // is cleared.
                Variaveis.myBoolean!![Variaveis.paraSalvar6.getString("${dados.id}2")!!.toInt()].boolean =
                    false

                if (dados.views != null) {
                    // For example, views 41 becomes 42, giving LINK113 + id + "&views=42". A
                    // missing count is sent as 1.
                    val numeroStar = dados.views!!.toInt() + 1
                    val url = LINK113 + dados.id + "&views=" + numeroStar

                    val loadUrlWeb = WebViewPostGet()
                    loadUrlWeb.webLoad(adapter.context!!, url)
                    // The new count is written to the adapter's data set at the holder's current
                    // position, so the row shows the change without reloading.
                    adapter.dataSet!![holder.absoluteAdapterPosition].views = numeroStar
                    adapter.notifyItemChanged(position)
                } else {
                    val urlLikes = LINK113 + dados.id + "&views=1"
                    val loadUrlLikes = WebViewPostGet()
                    loadUrlLikes.webLoad(adapter.context!!, urlLikes)
                    adapter.dataSet!![holder.absoluteAdapterPosition].views = 1
                    adapter.notifyItemChanged(position)
                }

            }

            // Follows the same check-and-flag steps as views, but keyed by the bare id.
            R.id.estrela -> {
                val check = ViewsGerenciar().pegarListaBoolean(dados.id.toString())
                if (!check) {
                    return true
                }

                Variaveis.myBoolean!![Variaveis.paraSalvar6.getString(dados.id.toString())!!.toInt()].boolean =
                    false

                if (dados.star != null) {
                    // For example, star 7 becomes 8, giving LINK112 + id + "&star=8". A missing
                    // star count is sent as 1.
                    val numeroStar = dados.star.toString().toInt() + 1
                    val url = LINK112 + dados.id + "&star=" + numeroStar

                    val loadUrlWeb = WebViewPostGet()
                    loadUrlWeb.webLoad(adapter.context!!, url)
                    adapter.dataSet!![holder.adapterPosition].star = numeroStar
                    adapter.notifyItemChanged(holder.adapterPosition)
                } else {
                    val urlLikes = LINK112 + dados.id + "&star=1"
                    val loadUrlLikes = WebViewPostGet()
                    loadUrlLikes.webLoad(adapter.context!!, urlLikes)
                    adapter.dataSet!![holder.adapterPosition].star = 1
                    adapter.notifyItemChanged(holder.adapterPosition)
                }

                // The post owner's email is passed to the notification, so `dados.email` must not
                // be null here.
                NotificarApp().iniciarNoti(musicas.myContext!!, "", dados.email!!, "")

                Toast.makeText(
                    adapter.context, musicas.getString(com.peltefen.chatanimesfans.R.string.realizadocomsucesso), Toast.LENGTH_LONG
                ).show()
            }
            R.id.compartilhar -> {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.type = "text/plain"
                sendIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    dados.audio!!.replace("http://", "https://")
                )
                musicas.myContext!!.startActivity(
                    Intent.createChooser(
                        sendIntent,
                        "Share This!"
                    )
                )
            }

            R.id.canal -> {


                // The string "null" is not null, so the scroll listener treats the screen as a
                // single channel and stops paging.
                Variaveis.imagemIndividual = "null"
                Variaveis.videosIndividual = "null"
                Variaveis.musicasIndividual = "null"

                // Saves the owner's email, name and photo so the `Canal` fragment can show that
                // user.
                val favPref = DadosBase(adapter.context!!)
                favPref.salvarDadosOutroUsuario(
                    dados.email,
                    dados.nome,
                    dados.foto
                )

                val fragm = FragmentosGerenciar()

                fragm.pegarFragmento(musicas.myContext!!, "canal", Canal(), 1)

            }
            R.id.denunciar -> {

                DenunciasPerson().denunciar(
                    musicas.myContext!!,
                    dados.nome!!,
                    dados.foto!!,
                    dados.email!!
                )

            }

            R.id.baixar -> {
                val uri: Uri = Uri.parse(dados.audio)
                val request = DownloadManager.Request(uri)
                request.setDescription("Video Download")
                request.setTitle("Download")

                // These extras are applied only on Honeycomb or later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    request.allowScanningByMediaScanner()
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                }

                // The file name is the audio URL's last path segment plus ".mp3". For example,
                // ".../abc" becomes "abc.mp3" in the public Music folder.
                request.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_MUSIC,
                    File(
                        dados.audio
                    ).name + ".mp3"
                )

                val manager =
                    musicas.myContext!!.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                manager.enqueue(request)

                Toast.makeText(
                    musicas.myContext,
                    musicas.getString(R.string.downloaini),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        // Every click is reported as handled, including item ids that match no branch.
        return true
    }
}
