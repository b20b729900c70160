/*
 * Runs the actions of the popup menu for one audio post in a list. The actions are playing the
 * audio in the host activity's shared player view, counting a view or a star, downloading the
 * file, saving it to a local favorites table, sharing its link, reporting the poster, and opening
 * the music list or the poster's channel. The constructor stores the activity, post, adapter, view
 * holder and row position, and each menu id runs its own branch. Several branches read or change
 * companion state from Variaveis, such as usPlayer, myBoolean, paraSalvar6 and the three
 * Individual fields, which other screens also use.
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
import com.peltefen.chatanimesfans.Variaveis.Companion.fecharvideoaudio
import com.peltefen.chatanimesfans.Variaveis.Companion.imagemIndividual
import com.peltefen.chatanimesfans.Variaveis.Companion.musicasIndividual
import com.peltefen.chatanimesfans.Variaveis.Companion.myBoolean
import com.peltefen.chatanimesfans.Variaveis.Companion.paraSalvar6
import com.peltefen.chatanimesfans.Variaveis.Companion.usPlayer
import com.peltefen.chatanimesfans.Variaveis.Companion.videosIndividual
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.aasqllite.DBHandler
import com.peltefen.chatanimesfans.aasqllite.DenunciasPerson
import com.peltefen.chatanimesfans.models.ModelPosts
import com.peltefen.chatanimesfans.salvos.DadosBase
import java.io.File

/**
 * position is fixed when the listener is built and is used by the view-count branch, while the
 * star branch reads holder.adapterPosition at click time.
 */
class ParaAudiosMenuListener(private val activity: InicioActivity, private val dados: ModelPosts, private val adapter: InicioActivity.ParaAudiosAdapter, private val holder: InicioActivity.ParaAudiosAdapter.ViewHolder, private val position: Int) :
    PopupMenu.OnMenuItemClickListener {
    /**
     * Returns true for every item id, including ids that match no branch, so the click is always
     * reported as handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.reproduzir -> {
                AdsTelaCheia(activity.myContext!!).loadAdsTimeline()
                var mp: MediaPlayer? = null
                // A new MediaPlayer plays R.raw.like on each click, and its completion listener
                // releases that instance once the sound ends.
                mp = MediaPlayer.create(activity.myContext!!, R.raw.like)
                mp!!.setOnCompletionListener {
                    mp!!.release()
                    mp = null
                }
                mp!!.start()
                // These are set to real null here, while the canal branch sets them to the string
                // "null".
                imagemIndividual = null
                videosIndividual = null
                musicasIndividual = null
                Log.e("VERCONTEXT", dados.audio.toString())
                // The shared usPlayer is stopped only if it is playing, then released and replaced
                // below by a new player for this post's audio.
                if (usPlayer != null && usPlayer!!.isPlaying) {
                    usPlayer!!.stop()
                }
                usPlayer?.release()
                (activity.myContext as PrinciapalActivityInicio).exoplayPrinc!!.visibility = View.VISIBLE
                (activity.myContext as PrinciapalActivityInicio).myExoplayPrinc!!.useController = true
                (activity.myContext as PrinciapalActivityInicio).myExoplayPrinc!!.layoutParams
                    .height = 250
                val myExoplayer = MyExoplayer()
                // Only the first element of the returned list is used, for both the player and the
                // media source, and dados.audio must be non-null or the !! throws.
                val componentes = myExoplayer.iniciarExoplayer(activity.myContext!!, dados.audio!!)
                usPlayer = componentes[0].myPlay
                val mediaSource = componentes[0].myMediaSource
                (activity.myContext as PrinciapalActivityInicio).myExoplayPrinc!!.player = usPlayer
                usPlayer!!.playWhenReady = true
                // Passing true resets the position to the start; prepare() then begins loading,
                // and playWhenReady lets playback start as soon as it is ready.
                usPlayer!!.setMediaSource(mediaSource!!, true)
                usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                usPlayer!!.prepare()
                // The added listener's only callback is empty, so it has no effect on playback.
                usPlayer!!.addListener(object : Player.Listener {
                    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
                })
                fecharvideoaudio = false

                val viewsGerenciar = ViewsGerenciar()
                // A view is sent only when pegarListaBoolean returns true for the key id + "2".
                // The flag at the myBoolean index stored in paraSalvar6 under that key is then set
                // to false. The "2" suffix keeps this key apart from the star key, which is the
                // bare id.
                if (viewsGerenciar.pegarListaBoolean(dados.id.toString() + "2")) {
                    myBoolean!![paraSalvar6.getString(dados.id.toString() + "2")!!.toInt()]!!.boolean = false
                    if (dados.views != null) {
                        // Example: views 41 gives n = 42, the request ends with "&views=42", and
                        // the row at position is set to 42 and redrawn. A null count is sent and
                        // stored as 1.
                        val n = dados.views!! + 1
                        val linkviews = "$LINK113${dados.id}&views=$n"
                        WebViewPostGet().webLoad(activity.myContext!!, linkviews)
                        adapter.dataSet!![position]!!.views = n
                        adapter.notifyItemChanged(position)
                    } else {
                        val linkviews = "$LINK113${dados.id}&views=1"
                        WebViewPostGet().webLoad(activity.myContext!!, linkviews)
                        adapter.dataSet!![position]!!.views = 1
                        adapter.notifyItemChanged(position)
                    }
                }
            }
            R.id.todasasmusicas -> {
                imagemIndividual = null
                videosIndividual = null
                musicasIndividual = null
                fecharvideoaudio = false
                val fragmentosGerenciar = FragmentosGerenciar()
                // Opens the Musicas fragment under the tag "musicas" after clearing the same
                // shared fields as playback does.
                fragmentosGerenciar.pegarFragmento(activity.myContext!!, "musicas", Musicas(), 1)
            }
            R.id.baixar -> {
                // The saved file name is the text after the last "/" of the audio URL plus ".mp3".
                // For example, ".../abc" is saved as abc.mp3 in the public Music folder, and
                // ".../abc.mp3" becomes abc.mp3.mp3.
                val uri = Uri.parse(dados.audio)
                val request = DownloadManager.Request(uri)
                request.setDescription("Video Download")
                request.setTitle("Download")
                // On these versions, a finished download shows a notification and is offered to
                // the media scanner.
                if (Build.VERSION.SDK_INT >= 11) {
                    request.allowScanningByMediaScanner()
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                }
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MUSIC, File(dados.audio!!).name + ".mp3")
                val manager = activity.myContext!!.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                // The download id returned by enqueue is not kept, and the toast is shown as soon
                // as the request is queued, not when the download ends.
                manager.enqueue(request)
                Toast.makeText(activity.myContext, activity.myContext!!.getString(R.string.downloaini), Toast.LENGTH_LONG).show()
            }
            R.id.adicionarfavo -> {

                // Favorites in the "audios" table are looked up by the audio URL string; a
                // duplicate only shows a toast, and a new entry is stored with three empty fields.
                val dataBaseHandler = DBHandler(activity.myContext, "audios")
                val pegarDadosbole = dataBaseHandler.verificarSeExiste(dados.audio.toString())
                Log.e("PEGARDADOSbole", pegarDadosbole.toString())
                if (pegarDadosbole){
                    Toast.makeText(activity.myContext!!, activity.myContext!!.getString(R.string.fjaexiste), Toast.LENGTH_LONG).show()
                }else{
                    val dataBaseHandler2 = DBHandler(activity.myContext, "audios")
                    dataBaseHandler2.adicionarFavorito(dados.audio.toString(), "", "", "")
                    Toast.makeText(activity.myContext!!, activity.myContext!!.getString(R.string.faddss), Toast.LENGTH_LONG).show()
                }
            }
            R.id.estrela -> {
                val viewsGerenciar1 = ViewsGerenciar()
                // Follows the same once-per-flag pattern as the view count, but the key is the
                // bare post id and a success toast is shown. Example: star 4 sends "&star=5", and
                // a null star sends and stores 1.
                if (viewsGerenciar1.pegarListaBoolean(dados.id.toString())) {
                    myBoolean!![paraSalvar6.getString(dados.id.toString())!!.toInt()]!!.boolean = false
                    if (dados.star != null) {
                        val c = dados.star!! + 1
                        val linkstar = "$LINK112${dados.id}&star=$c"
                        WebViewPostGet().webLoad(activity.myContext!!, linkstar)
                        adapter.dataSet!![holder.adapterPosition]!!.star = c
                        adapter.notifyItemChanged(holder.adapterPosition)
                    } else {
                        val linkstar = "$LINK112${dados.id}&star=1"
                        WebViewPostGet().webLoad(activity.myContext!!, linkstar)
                        adapter.dataSet!![holder.adapterPosition]!!.star = 1
                        adapter.notifyItemChanged(holder.adapterPosition)
                    }
                    Toast.makeText(activity.myContext!!, activity.myContext!!.getString(R.string.realizadocomsucesso), Toast.LENGTH_LONG).show()
                }
            }
            R.id.compartilhar -> {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, dados.audio!!.replace("http://", "https://"))
                activity.myContext!!.startActivity(Intent.createChooser(shareIntent, "Share This!"))
            }
            R.id.denunciar -> {
                val denunciasPerson = DenunciasPerson()
                // The poster's name, photo and email are passed on, and each must be non-null or
                // the !! throws.
                denunciasPerson.denunciar(activity.myContext!!, dados.nome!!, dados.foto!!, dados.email!!)
            }
            R.id.canal -> {
                imagemIndividual = "null"
                videosIndividual = "null"
                musicasIndividual = "null"
                // The poster's email, name and photo are saved through DadosBase before the Canal
                // fragment is opened under the tag "canal".
                val salvos = DadosBase(activity.myContext!!)
                salvos.salvarDadosOutroUsuario(dados.email, dados.nome, dados.foto)
                val fragmentosGerenciar1 = FragmentosGerenciar()
                fragmentosGerenciar1.pegarFragmento(activity.myContext!!, "canal", Canal(), 1)
            }
        }
        return true
    }

}
