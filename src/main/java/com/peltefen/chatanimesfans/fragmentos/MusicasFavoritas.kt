/*
 * Shows the favourite tracks saved in the local "audios" table as a list and plays them through
 * the shared players held in Variaveis. onCreateView returns the view that ViewsGerenciar
 * supplies. onActivityCreated then sets up the buttons, background image and swipe refresh once
 * per instance. A delayed coroutine calls rodar, which reads the table, queues each track on
 * usPlayer unless one is already playing, and binds UsuariosAdapter. Each row can play its own
 * track on a new usPlayer from MyExoplayer, or delete itself from the table and the list, and
 * every playback path here stops the shared players first.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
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
import com.peltefen.chatanimesfans.Variaveis
import com.google.android.exoplayer2.ui.PlayerView
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.AdsTelaCheia
import com.peltefen.chatanimesfans.MyExoplayer
import com.peltefen.chatanimesfans.MyExoplayer2
import com.peltefen.chatanimesfans.PrinciapalActivityInicio
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis.Companion.paraSalvar5
import com.peltefen.chatanimesfans.Variaveis.Companion.player
import com.peltefen.chatanimesfans.Variaveis.Companion.usPlayer
import com.peltefen.chatanimesfans.aasqllite.DBHandler
import com.peltefen.chatanimesfans.models.OnlinesLista
import com.peltefen.chatanimesfans.mqtt.ChatPublicoMqtt
import com.peltefen.chatanimesfans.salvos.FundoImagem
import com.peltefen.chatanimesfans.salvos.Pontos

import io.github.rockerhieu.emojicon.EmojiconTextView

import java.io.File
import java.text.DecimalFormat
import java.util.ArrayList

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MusicasFavoritas : Fragment() {
    private var progresso: ProgressBar? = null
    private var myContext: Context? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Layout inflated in onCreateView and only copied into root2; the views are looked up through
     * view, the one onCreateView returned.
     */
    private var root1: View? = null
    /**
     * Null until the first onActivityCreated of this instance and set there from root1, so the
     * set-up block that follows runs once per instance.
     */
    private var root2: View? = null
    lateinit var swipe: SwipeRefreshLayout
    /**
     * Replaced wholesale by rodar; the same list object is handed to UsuariosAdapter, so deletions
     * made through the adapter shrink it too.
     */
    var listContents: MutableList<OnlinesLista>? = null
    private var queue6: RequestQueue? = null
    private var queue2: RequestQueue? = null
    private var queue7: RequestQueue? = null
    private var queue8: RequestQueue? = null
    var paraRodarIsso: Boolean? = false
    private var mContentFragmentPrivado: Fragment? = null
    private var mbg = true
    private var fundoImagem: FundoImagem? = null
    private var pegarImagem: String? = null
    private var fundoImagemView: ImageView? = null
    private var bucarOnline: Button? = null
    private var chatpu: Button? = null
    /**
     * Holds this instance for the delayed coroutines, which read it after their delay; it is
     * assigned before any of them is launched.
     */
    var pegarFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for all later work; the casts to PrinciapalActivityInicio below require the
        // fragment to be attached to that activity.
        myContext = context
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        pegarFragment = this


        // When a track is already playing, it is re-attached to the activity's player bar so its
        // controls show again; 1000000 ms keeps the controller up for about 16.7 minutes.
        if (usPlayer != null) {
            if (usPlayer!!.isPlaying) {
                val exoplayPrinc: RelativeLayout = (myContext as PrinciapalActivityInicio?)!!.exoplayPrinc!!
                exoplayPrinc.visibility = View.VISIBLE
                val myExoplayPrinc: PlayerView = (myContext as PrinciapalActivityInicio?)!!.myExoplayPrinc!!
                myExoplayPrinc.useController = true
                myExoplayPrinc.layoutParams.height = 200
                myExoplayPrinc.controllerShowTimeoutMs = 1000000
                myExoplayPrinc.player = usPlayer
            }
        }



        // root1 is non-null after onCreateView, so this branch is taken on the first call only.
        if (root2 == null) {
            root2 = root1

            view?.findViewById<CardView>(R.id.reproduzirMusicas)!!.visibility = View.VISIBLE

            view?.findViewById<TextView>(R.id.todosp)!!.text = getString(R.string.reproduzirtudo)
            // Play-all stops both shared players first, then leaves playback of the favourites to
            // MyExoplayer2.
            view?.findViewById<ImageView>(R.id.botaopMusicas)!!.setOnClickListener {
                if (usPlayer != null) {
                    if (usPlayer!!.isPlaying) {
                        usPlayer!!.stop()
                    }
                }

                if (player != null) {
                    if (player!!.isPlaying) {
                        player!!.stop()
                    }
                }


                val myexploy = MyExoplayer2()
                myexploy.pegarMusicasFavoritas(myContext!!)

            }

            bucarOnline = view?.findViewById(R.id.bucarOnline)
            chatpu = view?.findViewById(R.id.chatpub)
            fundoImagemView = view?.findViewById<View>(R.id.fundoImagem) as ImageView
            recyclerView = view?.findViewById(R.id.recyclerView)
            progresso = view?.findViewById(R.id.progresso2)
            swipe = view?.findViewById<View>(R.id.swipe) as SwipeRefreshLayout
            view?.findViewById<ImageButton>(R.id.chatsoutros)!!.visibility = View.GONE

            fundoImagem = FundoImagem(myContext!!)
            // Background URL saved under the "fundo" key. When none is stored, a default image is
            // loaded and saved, so later visits take the else branch; Glide shows fundo_chat if
            // loading fails.
            pegarImagem = fundoImagem!!.dadosUsuario["fundo"]

            if (pegarImagem == null) {
                Glide.with(myContext!!)
                        .load("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
                        .error(R.drawable.fundo_chat)
                        .into(fundoImagemView!!)
                fundoImagem!!.salvarUsuarioPreferencia("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")

            } else {
                Glide.with(myContext!!)
                        .load(pegarImagem)
                        .error(R.drawable.fundo_chat)
                        .into(fundoImagemView!!)
            }

            // Top-to-bottom order, so rows appear in the order recuperarDados returns them, the
            // same order rodar uses to queue tracks.
            val padrao = LinearLayoutManager(myContext!!)
            padrao.reverseLayout = false
            padrao.stackFromEnd = false
            recyclerView!!.layoutManager = padrao

            bucarOnline!!.setOnClickListener {
                val fragmentos = FragmentosGerenciar()
                fragmentos.pegarFragmento(myContext!!, "online", PessoasOnline(), 1)
            }

            // The group id is a shared static set just before launch, not passed in the Intent.
            chatpu!!.setOnClickListener {
                    ChatPublicoMqtt.idGrupo = "otaku_animes"
                    startActivity(Intent(myContext!!, ChatPublicoMqtt::class.java))
            }


            // rodar runs synchronously on the main thread. The spinner is cleared after a fixed 4
            // s, posted to the UI thread because GlobalScope.launch runs on a background
            // dispatcher.
            swipe.setOnRefreshListener {
                rodar()

                GlobalScope.launch {
                    delay(4000)
                    //基本的意思是，如果先前的主畫面已被切換則不執行
                    if (!pegarFragment!!.isVisible) {
                        return@launch
                    }
                    requireActivity().runOnUiThread {
                        swipe.isRefreshing = false
                    }
                }


            }



            // The first load is deferred 2 s and skipped if the screen is no longer visible by
            // then; rodar touches views, so it is posted back to the UI thread.
            GlobalScope.launch {
                delay(2000)
                //基本的意思是，如果先前的主畫面已被切換則不執行
                if (!pegarFragment!!.isVisible) {
                    return@launch
                }
                requireActivity().runOnUiThread {
                    rodar()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root1 = inflater.inflate(R.layout.activity_main1, container, false)
        val gerenciarViews = ViewsGerenciar()
        // pegarLista returns the view for key "musicasf". A view that still has a parent cannot be
        // added to a new container, so it is detached and the key is removed from paraSalvar5
        // before asking again.
        var v = gerenciarViews.pegarLista("musicasf", root1!!)
        val parent = v!!.parent
        if (parent != null) {
            (parent as ViewGroup).removeView(v)
            paraSalvar5.remove("musicasf")
            v = ViewsGerenciar().pegarLista("musicasf", root1!!)
        }
        return v
    }

    override fun onResume() {
        super.onResume()
    }

    fun getFileSize(size: Long): String {
        // Zero and negative sizes return "0" with no unit, which also keeps log10 away from
        // non-positive input.
        return if (size <= 0) {
            "0"
        } else {
            val units = arrayOf("B", "KB", "MB", "GB", "TB")
            // The unit index is the log base 1024 of size, truncated. For 1536 bytes,
            // log10(1536)/log10(1024) ≈ 1.06 → 1, and 1536/1024 = 1.5 gives "1.5 KB", with
            // separators from the default locale. A size of 1024^5 bytes or more gives index 5,
            // past the end of units.
            val digitGroups = (Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt()
            val c = DecimalFormat("#,##0.##")
            c.format(size.toDouble() / Math.pow(1024.0, digitGroups.toDouble())) + " " + units[digitGroups]
        }
    }

    fun rodar() {
        // This placeholder list is replaced by the database result two lines further on.
        listContents = ArrayList(10)

            // Unless a track is playing, the shared usPlayer is released and replaced by a new
            // player, so its queue holds exactly the rows read below, in database order.
            val tocando = Variaveis.renovarPlayerParado(myContext!!)

            val dbHandler1 = DBHandler(myContext, "audios")
            listContents = dbHandler1.recuperarDados()
            for (i in listContents!!.indices) {

                var music = if (listContents!![i].usuario?.contains("http")!!) {
                    listContents!![i].usuario

                } else {
                    listContents!![i].usuario?.let { File(it) }?.let { Uri.fromFile(it).toString() }
                }

                val mediaItem = MediaItem.fromUri(music!!)
                // When a track was already playing, the existing queue is left untouched and only
                // the list is rebuilt.
                if (!tocando) usPlayer!!.addMediaItem(mediaItem)
            }

            // A new adapter on every call, bound to the same list object as listContents.
            val padrao = UsuariosAdapter(myContext!!, listContents!!)
            recyclerView!!.adapter = padrao
            progresso!!.visibility = View.GONE
    }






    /**
     * Removes the MediaStore row whose DATA column equals the file's absolute path, tries once
     * more if the file is still on disk, and reports success as the file no longer existing. The
     * array named projection is passed as the selection argument for the "=?" placeholder.
     */
    fun delete(file: File): Boolean {
        val projection = arrayOf(file.absolutePath)
        val contentResolver = myContext!!.contentResolver
        val filesUri = MediaStore.Files.getContentUri("external")
        contentResolver.delete(
            filesUri, MediaStore.Audio.Media.DATA + "=?", projection
        )
        if (file.exists()) {
            contentResolver.delete(
                filesUri, MediaStore.Audio.Media.DATA + "=?", projection
            )
        }
        return !file.exists()
    }

    /**
     * Binds one row per favourite; dataSet is the fragment's listContents, so removals here change
     * that list as well.
     */
    inner class UsuariosAdapter(private var context: Context, private var dataSet: MutableList<OnlinesLista>?) : RecyclerView.Adapter<UsuariosAdapter.ViewHolder>() {

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            var visualizado: ImageView? = null
            var naovisualizado: ImageView? = null
            var tempo: TextView? = null
            var nome: EmojiconTextView? = null
            var perfilImagem: RoundedImageView? = null
            var imagemPreviewLayout: RelativeLayout? = null
            var quadro: RelativeLayout? = null
            private var pontos: Pontos? = null
            var lixeira: ImageView
            lateinit var repetir: CheckBox
            lateinit var fullWeb44: ImageView
            var online: EmojiconTextView? = null
            var mudarCor: LinearLayout? = null
            var tamanho: EmojiconTextView? = null
            var duracao: EmojiconTextView? = null


            init {
                visualizado = v.findViewById<View>(R.id.visualizado) as ImageView
                repetir = v.findViewById(R.id.repetir)
                tamanho = v.findViewById(R.id.tamanho)
                duracao = v.findViewById(R.id.duracao)
                naovisualizado = v.findViewById<View>(R.id.naovisualizado) as ImageView
                tempo = v.findViewById<View>(R.id.tempo) as TextView
                online = v.findViewById<View>(R.id.online) as EmojiconTextView
                nome = v.findViewById<View>(R.id.nome) as EmojiconTextView
                perfilImagem = v.findViewById<View>(R.id.perfilImagem) as RoundedImageView
                imagemPreviewLayout = v.findViewById<View>(R.id.imagemPreviewLayout) as RelativeLayout
                quadro = v.findViewById<View>(R.id.quadro2) as RelativeLayout
                fullWeb44 = v.findViewById<View>(R.id.fullWeb) as ImageView
                pontos = Pontos(myContext!!)
                lixeira = v.findViewById<View>(R.id.lixeira) as ImageView
            }
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.online2musicas, viewGroup, false)
            return ViewHolder(v)
        }

        @SuppressLint("SetTextI18n", "VisibleForTests")
        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

            val onlinesLista = dataSet!![position]
            // Logs the stored path or URL at error level on every bind; usuario must be non-null
            // here.
            Log.e("VERMUSICS", onlinesLista.usuario!!)

            @SuppressLint("UseCompatLoadingForDrawables")
            fun onClickPerfil() {
                val r0 = arrayOf(R.raw.like)
                var mediaPlayer: MediaPlayer? = MediaPlayer.create(myContext!!, r0[0])
                mediaPlayer!!.start()
                mediaPlayer!!.setOnCompletionListener {
                    mediaPlayer!!.release()
                    mediaPlayer = null
                }

                if (usPlayer != null) {
                    if (usPlayer!!.isPlaying) {
                        usPlayer!!.stop()
                    }
                    // Released so a new instance can take its place below; the old reference is
                    // not used after this.
                    usPlayer!!.release()
                }

                if (player != null) {
                    if (player!!.isPlaying) {
                        player!!.stop()
                    }
                }


                val exoplayPrinc: RelativeLayout = (myContext as PrinciapalActivityInicio?)!!.exoplayPrinc!!
                exoplayPrinc.visibility = View.VISIBLE
                val myExoplayPrinc: PlayerView = (myContext as PrinciapalActivityInicio?)!!.myExoplayPrinc!!
                myExoplayPrinc.useController = true


                myExoplayPrinc.layoutParams.height = 200
                myExoplayPrinc.controllerShowTimeoutMs = 1000000

                var musicUri:String

                musicUri = if (onlinesLista.usuario?.contains("http")!!){
                    onlinesLista.usuario!!
                }else{
                    Uri.fromFile(File(onlinesLista.usuario!!)).toString()
                }

                val players = MyExoplayer()
                val retornar = players.iniciarExoplayer(myContext!!, musicUri)
                // Only the first element of the returned list is used: its player becomes the
                // shared usPlayer and its media source is set below.
                usPlayer = retornar[0].myPlay //vai retornar uma musica escolhida

                var mediaSource = retornar[0].myMediaSource

                myExoplayPrinc.player = usPlayer

                usPlayer!!.playWhenReady = true
                // resetPosition true starts the source from the beginning; with only this source
                // set, REPEAT_MODE_ALL loops this one track.
                usPlayer!!.setMediaSource(mediaSource!!, true)

                if (viewHolder.repetir.isChecked) {
                    usPlayer!!.repeatMode = Player.REPEAT_MODE_ALL
                } else {
                    usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                }

                // prepare comes after the source and repeat mode are set, and the earlier
                // playWhenReady starts playback as soon as the player is ready.
                usPlayer!!.prepare()

            }

            viewHolder.online!!.isSingleLine = false
            // Bold title label followed by usuario with a fixed server prefix removed, so remote
            // tracks show only the rest of their path; local paths lack that prefix and appear in
            // full.
            viewHolder.online!!.text =
                Html.fromHtml("<b>" + myContext!!.getString(R.string.titulob) + ":</b> " + onlinesLista.usuario!!.replace("http://musicas.example/files/uploads/musicaspublicas/", "") +  "<br>")

                viewHolder.tamanho!!.visibility = View.GONE
                viewHolder.duracao!!.visibility = View.GONE


            // The play icon is loaded only while the fragment is visible, scaled to 100×100 with
            // full ARGB quality.
            if (pegarFragment!!.isVisible) {


                    Glide.with(myContext!!)
                        .load(R.drawable.play)
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .override(100, 100)
                        .error(R.drawable.perfil)
                        .into(viewHolder.perfilImagem!!)

            }


            viewHolder.repetir.text = myContext!!.getString(R.string.pararepetir)

            // Each tap asks AdsTelaCheia to load a full-screen ad before playback starts.
            viewHolder.perfilImagem!!.setOnClickListener {
                val anuncios = AdsTelaCheia(myContext!!)
                anuncios.loadAdsTimeline()
                onClickPerfil()
            }



            // Deletion asks for confirmation; setCancelable(false) blocks dismissal by back or an
            // outside touch, so the user must choose Yes or Cancel.
            viewHolder.lixeira.setOnClickListener {
                AlertDialog.Builder(myContext!!, 2)
                    .setTitle(myContext!!.getString(R.string.alerta2))
                    .setMessage(myContext!!.getString(R.string.apagarfa))
                    .setCancelable(false)
                    .setPositiveButton(myContext!!.getString(R.string.sim)) { dialogInterface, i ->

                        val dbHandler1 = DBHandler(myContext, "audios")
                        // Deletes by the row's database id. The item is then removed from dataSet
                        // at the holder's current position and the whole list is redrawn, while
                        // tracks already queued on usPlayer by rodar stay queued.
                        dbHandler1.deletarItem(onlinesLista.id!!)


                        Toast.makeText(myContext!!, myContext!!.getString(R.string.realizadocomsucesso), Toast.LENGTH_LONG).show()

                        dataSet!!.removeAt(viewHolder.absoluteAdapterPosition)
                        notifyDataSetChanged()
                    }
                    .setNeutralButton(myContext!!.getString(R.string.cancelar)) { dialog, id -> Toast.makeText(myContext!!, myContext!!.getString(R.string.cancelado), Toast.LENGTH_LONG).show() }.create()
                    .show()
            }
        }

        /**
         * The only construction shown passes listContents!!, so dataSet is non-null here.
         */
        override fun getItemCount() = dataSet!!.size
    }

    companion object {
        private const val ARG_SECTION_NUMBER = "section_number"

        @JvmStatic
        fun newInstance(sectionNumber: Int): MusicasFavoritas {
            val fragment = MusicasFavoritas()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, sectionNumber)
            fragment.arguments = args
            return fragment
        }
    }
}
