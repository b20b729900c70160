/*
 * Shows the videos saved in the local "videos" table as a list, and lets the user play one video,
 * play all of them, or delete one after confirming. onCreateView gets the fragment's view from
 * ViewsGerenciar under the key "videosf". onActivityCreated then wires the buttons and the
 * background image, and schedules a first rodar() two seconds later. rodar() reloads the rows,
 * queues them on the shared player Variaveis.usPlayer and installs a new UsuariosAdapter, whose
 * row taps start single playback or delete a row. Both players in Variaveis are shared app-wide,
 * and the player view belongs to the host, so the fragment must be attached to
 * PrinciapalActivityInicio.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.android.volley.RequestQueue
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.AdsTelaCheia
import com.peltefen.chatanimesfans.MyExoplayer
import com.peltefen.chatanimesfans.MyExoplayer2
import com.peltefen.chatanimesfans.PrinciapalActivityInicio
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.aasqllite.DBHandler
import com.peltefen.chatanimesfans.models.OnlinesLista
import com.peltefen.chatanimesfans.mqtt.ChatPublicoMqtt
import com.peltefen.chatanimesfans.salvos.FundoImagem
import com.peltefen.chatanimesfans.salvos.Pontos

import io.github.rockerhieu.emojicon.EmojiconTextView

import java.io.File
import java.text.DecimalFormat

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VideosFavoritos : Fragment() {
    /**
     * Rows last loaded by rodar(). The same list object is handed to the adapter as its dataSet,
     * so deleting a row in the adapter also removes it here.
     */
    var listContents: List<OnlinesLista>? = null
    var paraRodarIsso : Boolean? = false
    private var queue8: RequestQueue? = null
    private var queue7: RequestQueue? = null
    private var queue6: RequestQueue? = null
    private var queue2: RequestQueue? = null
    private var recyclerView: RecyclerView? = null
    private var progresso: ProgressBar? = null
    internal var swipe: SwipeRefreshLayout? = null
    private var bucarOnline: Button? = null
    private var chatpu: Button? = null
    private var fundoImagem: FundoImagem? = null
    private var pegarImagem: String? = null
    private var fundoImagemView: ImageView? = null
    internal var pegarFragment: Fragment? = null
    private var mContentFragmentPrivado: Fragment? = null
    /**
     * root1 is the view from onCreateView. root2 is only a run-once flag: it is copied from root1
     * the first time, and while it is non-null the setup block in onActivityCreated is skipped.
     */
    private var mbg = true
    private var root1: View? = null
    private var root2: View? = null
    /**
     * Set in onAttach and cast to PrinciapalActivityInicio wherever the activity's player view is
     * needed.
     */
    private var myContext: Context? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.myContext = context
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        // Stored so the delayed coroutines and the adapter can check isVisible before touching the
        // UI.
        pegarFragment = this

        // If a track is already playing when the view is created, the running player is reattached
        // to the activity's player view. This keeps playback visible with controls. The height is
        // set in pixels through layoutParams.
        Variaveis.usPlayer?.run {
            if (Variaveis.usPlayer!!.isPlaying()) {
                (myContext as PrinciapalActivityInicio).exoplayPrinc!!.setVisibility(View.VISIBLE)
                val myExoplay: PlayerView? = (myContext as PrinciapalActivityInicio).myExoplayPrinc
                myExoplay!!.useController = true
                myExoplay!!.layoutParams.height = 500
                myExoplay!!.controllerShowTimeoutMs = 5000
                myExoplay!!.player = Variaveis.usPlayer
            }

        }


        // root1 was set in onCreateView, so root2 becomes non-null here and this block runs only
        // once per fragment instance.
        if (root2 == null) {
            root2 = root1


            val mView = view
            mView!!.findViewById<CardView>(R.id.reproduzirMusicas).setVisibility(View.VISIBLE)
            mView!!.findViewById<TextView>(R.id.todosp).text = getString(R.string.reproduzirtudo2)

            // Play-all first stops both shared players, so the playback MyExoplayer2 starts for
            // the favourites does not overlap a running one.
            mView!!.findViewById<ImageView>(R.id.botaopMusicas).setOnClickListener {
                Variaveis.usPlayer?.run {
                    if (Variaveis.usPlayer!!.isPlaying()) {
                        Variaveis.usPlayer!!.stop()
                    }
                }
                Variaveis.player?.run {
                    if (Variaveis.player!!.isPlaying()) {
                        Variaveis.player!!.stop()
                    }
                }

                val exoplayer = MyExoplayer2()
                exoplayer.pegarVideosFavoritos(myContext!!)

            }

            bucarOnline = mView!!.findViewById(R.id.bucarOnline)
            chatpu = mView!!.findViewById(R.id.chatpub)
            fundoImagemView = mView!!.findViewById(R.id.fundoImagem)
            recyclerView = mView!!.findViewById(R.id.recyclerView)
            progresso = mView!!.findViewById(R.id.progresso2)
            swipe = mView!!.findViewById(R.id.swipe)

            mView!!.findViewById<ImageButton>(R.id.chatsoutros).visibility = View.GONE

            //pega imagem de fundo
            fundoImagem = FundoImagem(myContext!!)

            // When no "fundo" entry is stored yet, the default image is shown and also saved, so
            // later visits take the else branch. Either way Glide falls back to fundo_chat if
            // loading fails.
            pegarImagem = fundoImagem?.dadosUsuario!!.get("fundo")
            if (pegarImagem == null) {
                Glide.with(myContext!!).load("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg").error(R.drawable.fundo_chat).into(fundoImagemView!!)
                fundoImagem!!.salvarUsuarioPreferencia("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
            } else {
                Glide.with(myContext!!).load(pegarImagem).error(R.drawable.fundo_chat).into(fundoImagemView!!)
            }
            // Both flags are false, so the list reads top to bottom in the order recuperarDados
            // returns the rows.
            val layoutManager = LinearLayoutManager(myContext!!)
            layoutManager!!.reverseLayout = false
            layoutManager!!.stackFromEnd = false

            recyclerView!!.layoutManager = layoutManager


            bucarOnline!!.setOnClickListener {
                val fragmentosGerenciar = FragmentosGerenciar()
                fragmentosGerenciar.pegarFragmento(myContext!!, "online", PessoasOnline(), 1)

            }
            chatpu!!.setOnClickListener {
                // The group id is set on the class before the activity starts, so it is in place
                // when the activity runs.
                ChatPublicoMqtt.idGrupo = "otaku_animes"

                val i = Intent(myContext!!, ChatPublicoMqtt::class.java)
                startActivity(i)
            }

            // Pull-to-refresh reloads at once and clears the spinner after four seconds.
            // GlobalScope is not tied to the fragment, so visibility is checked before posting
            // back to the UI thread.
            swipe!!.setOnRefreshListener {
                rodar()
                val desligarAnimacao = GlobalScope.launch {
                    delay(4000)



                    if (pegarFragment!!.isVisible) {
                        requireActivity().runOnUiThread(java.lang.Runnable {
                            swipe!!.isRefreshing = false
                        })
                    }
                }
            }
            // The first load waits two seconds and runs on the UI thread, because rodar() changes
            // views.
            val ligaranima = GlobalScope.launch {
                delay(2000)



                if (pegarFragment!!.isVisible) {
                    requireActivity().runOnUiThread(java.lang.Runnable {
                        rodar()
                    })
                }
            }






        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Kept in root1 so onActivityCreated can set its run-once flag from it.
        root1 = inflater.inflate(R.layout.activity_main1, container, false)

        val viewsGerenciar = ViewsGerenciar()
        // A view returned from onCreateView must not already have a parent. If the one from
        // pegarLista does, it is detached, the "videosf" entry is removed from
        // Variaveis.paraSalvar5, and pegarLista is asked again.
        val b = viewsGerenciar.pegarLista("videosf", root1!!)
        val arvore = b.parent
        if (arvore != null) {
            (arvore as ViewGroup).removeView(b)

            Variaveis.paraSalvar5.remove("videosf")

            val viewsGerenciar = ViewsGerenciar()
            return viewsGerenciar.pegarLista("videosf", root1!!)
        }

        return b


    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The unit index is log base 1024 of the size, rounded down. For 1536 that is 1.06, so 1,
     * giving 1536/1024 = 1.5 and "1.5 KB". Zero or negative sizes give "0". The format keeps up to
     * two decimals, with locale grouping.
     */
    fun getFileSize(size: Long): String {
        if (size <= 0)
            return "0"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val digitGroups = (Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt()
        return DecimalFormat("#,##0.##").format(size / Math.pow(1024.0, digitGroups.toDouble())) + " " + units[digitGroups]
    }

    /**
     * Unless a track is playing, releases Variaveis.usPlayer, builds a new one and queues every
     * saved video on it as one playlist in database order. An empty table gives an empty player
     * and an empty list.
     */
    fun rodar() {
        // The empty list is replaced right away by the database result below.
        listContents = mutableListOf<OnlinesLista>()
        // True means a track is playing and the player was left alone. In that case nothing is
        // appended, so the current playlist is not disturbed.
        val tocando = Variaveis.renovarPlayerParado(myContext!!)


        val dbHandler = DBHandler(myContext, "videos")
        listContents = dbHandler.recuperarDados()
        // size is a non-null Int, so the run block below always executes. An empty table just
        // skips the loop.
        var totalVideos = listContents!!.size

        totalVideos?.run {
            for (i in 0 until totalVideos) {
                var endereco = listContents!!.get(i)!!.usuario!!
                if (!endereco.contains("http")) {
                    endereco = Uri.fromFile(File(endereco)).toString()
                }
                val mp4VideoUri = MediaItem.fromUri(endereco)

                if (!tocando) Variaveis.usPlayer!!.addMediaItem(mp4VideoUri)
            }
        }
        // A new adapter is built on every call, so a refresh reflects rows added or removed
        // elsewhere. The progress bar stays hidden after the first load.
        val adapter = UsuariosAdapter(myContext!!, listContents!!)
        recyclerView!!.adapter = adapter
        progresso!!.setVisibility(View.GONE)
    }


    /**
     * Deletes the MediaStore entry whose DATA column equals the file's absolute path, and repeats
     * the delete once if the file is still there. The result depends only on whether the file
     * exists afterwards.
     */
    fun delete(file: File): Boolean {
        val selection = MediaStore.Files.FileColumns.DATA + "=?"
        val selectionArgs = arrayOf(file.absolutePath)
        val contentResolver = myContext!!.contentResolver
        val filesUri = MediaStore.Files.getContentUri("external")

        contentResolver.delete(filesUri, selection, selectionArgs)

        if (file.exists()) {
            contentResolver.delete(filesUri, selection, selectionArgs)
        }
        return !file.exists()
    }


    inner class UsuariosAdapter(private val context: Context, private var dataSet: List<OnlinesLista>?) : RecyclerView.Adapter<UsuariosAdapter.ViewHolder>() {


        /**
         * Holds the row's views. Views absent from online2musicas come back null from
         * findViewById; the nullable ones are all dereferenced with !! in onBindViewHolder.
         */
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {


            var mudarCor: LinearLayout? = null

            var tamanho: EmojiconTextView?
            var duracao: EmojiconTextView?
            var visualizado: ImageView?
            var repetir: CheckBox
            var naovisualizado: ImageView?
            var tempo: TextView?
            var online: EmojiconTextView?
            var nome: EmojiconTextView?
            var perfilImagem: RoundedImageView?
            var imagemPreviewLayout: RelativeLayout?
            var quadro: RelativeLayout?
            var fullWeb44: ImageView
            /**
             * A Pontos instance is created per holder from the fragment's context, so myContext
             * must already be set when rows are created.
             */
            var pontos: Pontos = Pontos(myContext!!)
            var lixeira: ImageView

            init {


                tamanho = v.findViewById(R.id.tamanho)
                duracao = v.findViewById(R.id.duracao)
                visualizado = v.findViewById(R.id.visualizado)
                naovisualizado = v.findViewById(R.id.naovisualizado)
                repetir = v.findViewById(R.id.repetir)
                tempo = v.findViewById(R.id.tempo)
                online = v.findViewById(R.id.online)
                nome = v.findViewById(R.id.nome)
                perfilImagem = v.findViewById(R.id.perfilImagem)
                imagemPreviewLayout = v.findViewById(R.id.imagemPreviewLayout)
                quadro = v.findViewById(R.id.quadro2)
                fullWeb44 = v.findViewById(R.id.fullWeb)
                lixeira = v.findViewById(R.id.lixeira)

            }
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            // Create a new view.
            val v = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.online2musicas, viewGroup, false)
            return ViewHolder(v)
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {


            val user = dataSet!![position]

            Log.e("VERMUSICS", user.usuario!!)
            viewHolder.online!!.isSingleLine = false

            // The title shows the stored address with a fixed upload-folder prefix stripped; local
            // paths are shown whole.
            viewHolder.online!!.setText(Html.fromHtml("<b>" + myContext!!.getString(R.string.titulob) + ":</b> " + user.usuario!!.replace("http://media.example/files/uploads/videospublicos/", "") + "<br>"))
            viewHolder.tamanho!!.visibility = View.GONE
            viewHolder.duracao!!.visibility = View.GONE


            // The thumbnail is loaded from the video address itself, and only while the fragment
            // is visible. The play drawable is shown when loading fails.
            if (pegarFragment!!.isVisible) {
                Glide.with(myContext!!)
                        .load(user.usuario)
                        .format(DecodeFormat.PREFER_ARGB_8888).error(R.drawable.play)
                        .into(viewHolder.perfilImagem!!)

                viewHolder.perfilImagem!!.cornerRadius = 30F
            }



            viewHolder.tempo!!.text = user.tempo2
            viewHolder.repetir.text = myContext!!.getString(R.string.pararepetir2)


            // Tapping the thumbnail does several things: it requests an ad, plays a click sound
            // that releases itself when done, and stops both shared players. It then plays just
            // this video on the activity's player view.
            viewHolder.perfilImagem!!.setOnClickListener {


                val ad = AdsTelaCheia(myContext!!)
                ad.loadAdsTimeline()


                // The MediaPlayer is released in its completion listener, so each tap owns and
                // frees its own sound player.
                var mGerenciar55: MediaPlayer? = MediaPlayer.create(myContext!!, R.raw.like)
                mGerenciar55!!.start()

                mGerenciar55!!.setOnCompletionListener {

                    // Liberar recursos do mediaplayer
                    mGerenciar55!!.release()
                    mGerenciar55 = null


                }



                Variaveis.usPlayer?.run {
                    if (Variaveis.usPlayer!!.isPlaying()) {
                        Variaveis.usPlayer!!.stop()
                    }
                }
                Variaveis.player?.run {
                    if (Variaveis.player!!.isPlaying()) {
                        Variaveis.player!!.stop()
                    }
                }

                (myContext as PrinciapalActivityInicio).exoplayPrinc!!.setVisibility(View.VISIBLE)
                val myExoplay: PlayerView? = (myContext as PrinciapalActivityInicio).myExoplayPrinc
                myExoplay!!.useController = true
                myExoplay!!.layoutParams.height = 500
                myExoplay!!.controllerShowTimeoutMs = 1000

                var endereco = user.usuario!!
                if (!endereco.contains("http")) {
                    endereco = Uri.fromFile(File(endereco)).toString()
                } else {
                    endereco = user.usuario!!
                }

                val exoplayer = MyExoplayer()
                val mainGerenciar = exoplayer.iniciarExoplayer(myContext!!, endereco.toString())
                // The old player is released only when MyExoplayer handed back a different
                // instance, so the player about to be used is never released.
                if (Variaveis.usPlayer !== mainGerenciar[0].myPlay) Variaveis.usPlayer?.release()
                Variaveis.usPlayer = mainGerenciar[0].myPlay
                val myMediaSource: MediaSource? = mainGerenciar[0].myMediaSource
                myExoplay!!.player = Variaveis.usPlayer
                Variaveis.usPlayer!!.playWhenReady = true
                // The second argument resets the position, and this single source replaces the
                // playlist rodar() queued.
                Variaveis.usPlayer!!.setMediaSource(myMediaSource!!, true)


                // The checkbox is read only at the moment of the tap. Toggling it during playback
                // does not change the repeat mode.
                if (viewHolder.repetir.isChecked()) {
                    Variaveis.usPlayer!!.setRepeatMode(Player.REPEAT_MODE_ALL)
                } else {
                    Variaveis.usPlayer!!.setRepeatMode(Player.REPEAT_MODE_OFF)
                }

                Variaveis.usPlayer!!.prepare()

            }

            viewHolder.lixeira.setOnClickListener {

                // The dialog cannot be dismissed by tapping outside it. Only Yes changes anything;
                // Cancel just shows a toast.
                AlertDialog.Builder(myContext!!, AlertDialog.THEME_HOLO_DARK).setTitle(myContext!!.getString(R.string.alerta2)).setMessage(myContext!!.getString(R.string.apagarfa)).setCancelable(false).setPositiveButton(myContext!!.getString(R.string.sim), DialogInterface.OnClickListener { dialog, which ->

                    val dbHandler = DBHandler(myContext, "videos")
                    // Only the database row is removed by its id. The video file and any items
                    // already queued on the player are left as they are.
                    dbHandler.deletarItem(user.id!!)

                    Toast.makeText(myContext!!, myContext!!.getString(R.string.realizadocomsucesso), Toast.LENGTH_LONG).show()
                    (dataSet as MutableList<OnlinesLista>).removeAt(viewHolder.absoluteAdapterPosition)
                    // Rebinds every row, since positions after the removed one all change.
                    notifyDataSetChanged()
                }).setNeutralButton(myContext!!.getString(R.string.cancelar), DialogInterface.OnClickListener { dialog, which ->
                    Toast.makeText(myContext!!, myContext!!.getString(R.string.cancelado), Toast.LENGTH_LONG).show()
                }).show()
            }
        }

        /**
         * Follows dataSet, which rodar() always sets before the adapter is attached.
         */
        override fun getItemCount() = dataSet!!.size
    }

    companion object {
        private val ARG_SECTION_NUMBER = "section_number"
        @JvmStatic
        fun newInstance(sectionNumber: Int): VideosFavoritos {
            val fragment = VideosFavoritos()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, sectionNumber)
            fragment.arguments = args
            return fragment
        }
    }
}
