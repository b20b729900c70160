/*
 * Lists the audio files recorded in the device's MediaStore, newest first, in a RecyclerView, and
 * lets the user play, loop, favourite or delete each one. onCreateView inflates the layout and
 * returns the view that ViewsGerenciar hands out under the key "musicas". onActivityCreated wires
 * the buttons, the background image and swipe-to-refresh, then schedules the first rodar call two
 * seconds later. rodar queries MediaStore, turns each usable row into an OnlinesLista and installs
 * a fresh UsuariosAdapter over that list. Playback goes through the shared Variaveis.usPlayer and
 * the player view held by PrinciapalActivityInicio, so myContext must be that activity or the
 * casts throw.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Html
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
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.android.volley.RequestQueue
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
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

import kotlin.math.log10
import kotlin.math.pow

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MusicasTelefone : Fragment() {
    /**
     * Set in onAttach and then read with !! everywhere, so no method here may run before the
     * fragment is attached.
     */
    private var myContext: Context? = null
    /**
     * Set to this in onActivityCreated; the delayed coroutines and onBindViewHolder check its
     * isVisible before touching the UI or loading images.
     */
    var pegarFragment: Fragment? = null
    private var mbg = true
    private var mContentFragmentPrivado: Fragment? = null

    private var fundoImagem: FundoImagem? = null
    private var pegarImagem: String? = null
    private var fundoImagemView: ImageView? = null

    private var swipe: SwipeRefreshLayout? = null
    var paraRodarIsso: Boolean? = false
    private var queue6: RequestQueue? = null
    private var queue2: RequestQueue? = null
    private var queue8: RequestQueue? = null
    private var queue7: RequestQueue? = null

    /**
     * Replaced by a new list on every rodar call; the adapter receives this same list object, so a
     * row it removes is also gone from listContents.
     */
    var listContents: MutableList<OnlinesLista>? = null

    private var bucarOnline: Button? = null
    private var progresso: ProgressBar? = null

    private var chatpu: Button? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Holds the layout inflated in onCreateView; onActivityCreated copies it into root2 to record
     * that setup has been done.
     */
    private var root1: View? = null
    private var root2: View? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        myContext = context
        super.onAttach(context)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        pegarFragment = this

        // When the shared player is already playing, the activity's player view is shown with its
        // controller, given a height of 200 px and a controller timeout of 1000000 ms, and
        // attached to that player.
        if (Variaveis.usPlayer != null) {
            if (Variaveis.usPlayer!!.isPlaying) {
                (myContext as PrinciapalActivityInicio).exoplayPrinc!!.visibility = View.VISIBLE
                (myContext as PrinciapalActivityInicio).myExoplayPrinc!!.useController = true

                (myContext as PrinciapalActivityInicio).myExoplayPrinc!!.layoutParams.height = 200
                (myContext as PrinciapalActivityInicio).myExoplayPrinc!!.controllerShowTimeoutMs = 1000000

                (myContext as PrinciapalActivityInicio).myExoplayPrinc!!.player = Variaveis.usPlayer
            }
        }

        // As views so sao configuradas na primeira vez
        if (root2 == null) {
            // root2 is never cleared again, so any later onActivityCreated on the same instance
            // skips this entire block and keeps the first set of listeners.
            root2 = root1

            requireView().findViewById<CardView>(R.id.reproduzirMusicas).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.todosp).text = getString(R.string.reproduzirtudo)

            // The play-all button first stops whichever shared player is playing, so
            // MyExoplayer2().pegarMusicas2 starts with neither one producing sound.
            requireView().findViewById<ImageView>(R.id.botaopMusicas).setOnClickListener {
                if (Variaveis.usPlayer != null) {
                    if (Variaveis.usPlayer!!.isPlaying) {
                        Variaveis.usPlayer!!.stop()
                    }
                }
                if (Variaveis.player != null) {
                    if (Variaveis.player!!.isPlaying) {
                        Variaveis.player!!.stop()
                    }
                }
                MyExoplayer2().pegarMusicas2(myContext!!)
            }

            bucarOnline = requireView().findViewById(R.id.bucarOnline)
            chatpu = requireView().findViewById(R.id.chatpub)
            fundoImagemView = requireView().findViewById<View>(R.id.fundoImagem) as ImageView
            recyclerView = requireView().findViewById(R.id.recyclerView)
            progresso = requireView().findViewById(R.id.progresso2)

            swipe = requireView().findViewById<View>(R.id.swipe) as SwipeRefreshLayout

            val chatsoutros = requireView().findViewById<ImageButton>(R.id.chatsoutros)
            chatsoutros.visibility = View.GONE

            // The background URL is read from the "fundo" entry; on first use a default URL is
            // loaded and saved, so later runs take the else branch with the stored value. Either
            // load falls back to R.drawable.fundo_chat on error.
            fundoImagem = FundoImagem(myContext!!)
            pegarImagem = fundoImagem!!.dadosUsuario["fundo"]
            if (pegarImagem == null) {
                Glide.with(myContext!!).load("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg").error(R.drawable.fundo_chat).into(fundoImagemView!!)
                fundoImagem!!.salvarUsuarioPreferencia("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
            }else{
                Glide.with(myContext!!).load(pegarImagem).error(R.drawable.fundo_chat).into(fundoImagemView!!)
            }

            // With neither reversal nor stacking from the end, rows appear in list order, which is
            // the query's DATE_ADDED DESC order, so the newest files are at the top.
            val layout = LinearLayoutManager(myContext!!)
            layout.reverseLayout = false
            layout.stackFromEnd = false
            recyclerView!!.layoutManager = layout

            bucarOnline!!.setOnClickListener {
                FragmentosGerenciar().pegarFragmento(myContext!!, "online",PessoasOnline(),1)
            }

            // idGrupo is a static field set before the activity starts, so ChatPublicoMqtt can
            // read it when it opens.
            chatpu!!.setOnClickListener {
                ChatPublicoMqtt.idGrupo = "otaku_animes"
                startActivity(Intent(myContext!!, ChatPublicoMqtt::class.java))
            }

            // A pull rescans right away, while the spinner is only stopped four seconds later from
            // a background coroutine. The change is posted with runOnUiThread because views may
            // only be touched on the main thread, and it is skipped when the fragment is no longer
            // visible.
            swipe!!.setOnRefreshListener {
                rodar()
                GlobalScope.launch {
                    delay(4000)

                    if (!pegarFragment!!.isVisible) {
                        return@launch
                    }

                    requireActivity().runOnUiThread {
                        swipe!!.isRefreshing = false
                    }
                }
            }

            // The first scan waits 2000 ms and is skipped if the fragment is not visible by then;
            // until rodar runs, the progress bar stays shown.
            GlobalScope.launch {
                delay(2000)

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
        // root1 keeps the inflated layout, but the view returned to the framework is the one
        // pegarLista gives back for "musicas".
        root1 = inflater.inflate(R.layout.activity_main1, container, false)
        var templativo1 = ViewsGerenciar().pegarLista("musicas", root1!!)
        // A view can have only one parent, so one still attached elsewhere is detached. Its
        // "musicas" entry is dropped from Variaveis.paraSalvar5 and pegarLista is called again
        // before the view is returned.
        if (templativo1!!.parent != null) {
            (templativo1.parent as ViewGroup).removeView(templativo1)
            Variaveis.paraSalvar5.remove("musicas")
            templativo1 = ViewsGerenciar().pegarLista("musicas", root1!!)
        }

        return templativo1
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Picks the unit as floor(log base 1024 of size) and divides by 1024 to that power. For
     * example, 5242880 gives 2.23, so index 2, and 5242880 / 1048576 = 5, which yields "5 MB".
     * Likewise 1536 gives "1.5 KB". Zero or negative sizes return "0" with no unit, because log10
     * is undefined there. The units array covers sizes below 1024^5 bytes.
     */
    fun getFileSize(size: Long): String {
        if (size <= 0) return "0"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
        return DecimalFormat("#,##0.##").format(size / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
    }


    /**
     * Rebuilds the whole list from MediaStore on each call and swaps in a new adapter; it runs on
     * the main thread from both the delayed start and swipe-to-refresh.
     */
    fun rodar() {
        listContents = ArrayList(10)


        // Unless a track is playing, every call releases the shared player, replaces it with a
        // new one and queues every listed file into it.
        val tocando = Variaveis.renovarPlayerParado(myContext!!)


        val media: MutableList<MediaItem> = ArrayList<Any?>() as MutableList<MediaItem>

        val allSongURI = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
                MediaStore.Audio.AudioColumns.DISPLAY_NAME,
                MediaStore.Audio.AudioColumns._ID,
                MediaStore.Audio.AudioColumns.DATA,
                MediaStore.Audio.AudioColumns.TITLE,
                MediaStore.Audio.AudioColumns.SIZE,
                MediaStore.Audio.AudioColumns.DURATION
        )
        // There is no selection, so every external audio row is returned, newest added first; a
        // null cursor throws at the next line.
        val cursor = myContext!!.contentResolver.query(allSongURI, projection, null, null, MediaStore.Audio.Media.DATE_ADDED + " DESC")

        // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from the
        // projection, so all four lookups depend on the projection above.
        val audioData = cursor!!.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATA)
        val title = cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.TITLE)
        val sizes = cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.SIZE)
        val tempo = cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DURATION)
        while (cursor.moveToNext()) {
            // A row is used only when duration, size, title and path are all present; any row with
            // a null among them is skipped entirely.
            if (cursor.getString(tempo) != null && cursor.getString(sizes) != null && cursor.getString(title) != null && cursor.getString(audioData) != null) {
                val mms = cursor.getString(tempo)
                // The duration in milliseconds is split into fields. For example, 3725000 ms gives
                // 3725 % 60 = 5 s, 62 % 60 = 2 min and 1 h, so "01:02:05". Hours wrap at 24.
                val secondms = mms.toInt() / 1000 % 60
                val minutums = mms.toInt() / 60000 % 60
                val hourms = mms.toInt() / 3600000 % 24
                val tempo2 = String.format("%02d:%02d:%02d", hourms, minutums, secondms)

                val ss = cursor.getString(sizes)
                val sise = getFileSize(ss.toLong())
                // Column index 2 is DATA in the projection, the same path as audioData. Rows whose
                // file no longer exists on disk are left out of both the player queue and the
                // list.
                val myFile = File(cursor.getString(2))
                if (!myFile.exists()) {
                    continue
                }
                val uri = Uri.fromFile(myFile)
                val mediaItem = MediaItem.fromUri(uri)
                if (!tocando) Variaveis.usPlayer!!.addMediaItem(mediaItem)

                // OnlinesLista fields are reused. id holds the file path, usuario the title, email
                // the formatted size and tempo2 the hh:mm:ss duration. Favouriting, playing and
                // deleting all read the path from id.
                val onlinesLista2 = OnlinesLista()
                onlinesLista2.id = cursor.getString(audioData)
                onlinesLista2.usuario = cursor.getString(title)
                onlinesLista2.email = sise
                onlinesLista2.tempo2 = tempo2
                listContents!!.add(onlinesLista2)
            }
        }

        // A new adapter replaces any earlier one, and the progress bar is hidden only after the
        // scan finishes.
        val adaptador = UsuariosAdapter(myContext!!, listContents!!)
        recyclerView!!.adapter = adaptador
        progresso!!.visibility = View.GONE
    }

    /**
     * Inner so it can reach myContext, pegarFragment and the fragment's delete method. dataSet is
     * the same list object as listContents.
     */
    inner class UsuariosAdapter(private var context: Context, private var dataSet: MutableList<OnlinesLista>) : RecyclerView.Adapter<UsuariosAdapter.ViewHolder?>() {

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
            val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.online2musicas, viewGroup, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
            val modelo = dataSet[i]

            viewHolder.online!!.text = Html.fromHtml("<b>${myContext!!.getString(R.string.titulob)}:</b> ${modelo.usuario}<br>")

            viewHolder.tamanho!!.text = Html.fromHtml("<b>${myContext!!.getString(R.string.tamanhob)}:</b> ${modelo.email}<br>")
            viewHolder.duracao!!.text = Html.fromHtml("<b>${myContext!!.getString(R.string.duracao)}:</b> ${modelo.tempo2}<br>")

            // The play icon is loaded only while the fragment is visible, so views bound when it
            // is not visible keep whatever image they had.
            if (pegarFragment!!.isVisible) {
                Glide.with(myContext!!)
                        .load(R.drawable.play)
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .override(100, 100)
                        .error(R.drawable.perfil)
                        .into(viewHolder.perfilImagem!!)
            }

            viewHolder.naovisualizado!!.visibility = View.VISIBLE
            // The favourite icon asks for confirmation and then uses the file path as the key in
            // DBHandler's "audios" table. An already stored path only shows a toast, and a new one
            // is added with three empty extra fields.
            viewHolder.naovisualizado!!.setOnClickListener {
                AlertDialog.Builder(myContext, 2)
                        .setTitle(myContext!!.getString(R.string.alerta2))
                        .setMessage(myContext!!.getString(R.string.paraadd))
                        .setCancelable(false)
                        .setPositiveButton(myContext!!.getString(R.string.sim)) { _, _ ->
                            if (DBHandler(myContext, "audios").verificarSeExiste(modelo.id.toString())) {
                                Toast.makeText(myContext, myContext!!.getString(R.string.fjaexiste2), Toast.LENGTH_LONG).show()
                            } else {
                                DBHandler(myContext, "audios").adicionarFavorito(modelo.id.toString(), "", "", "")
                                Toast.makeText(myContext, myContext!!.getString(R.string.faddss), Toast.LENGTH_LONG).show()
                            }
                        }
                        .setNeutralButton(myContext!!.getString(R.string.cancelar)) { _, _ ->
                            Toast.makeText(myContext, myContext!!.getString(R.string.cancelado), Toast.LENGTH_LONG).show()
                        }
                        .create()
                        .show()
            }

            viewHolder.tempo!!.text = modelo.tempo2
            viewHolder.repetir.text = myContext!!.getString(R.string.pararepetir)
            // Tapping the icon loads an ad and plays a short "like" sound, whose MediaPlayer is
            // released when it finishes. It then stops both shared players and builds a new
            // ExoPlayer for this single file.
            viewHolder.perfilImagem!!.setOnClickListener {

                AdsTelaCheia(myContext!!).loadAdsTimeline()

                var mp: MediaPlayer? = MediaPlayer.create(myContext!!, R.raw.like)
                mp!!.start()

                mp!!.setOnCompletionListener {
                    mp!!.release()
                    mp = null
                }

                if (Variaveis.usPlayer != null) {
                    if (Variaveis.usPlayer!!.isPlaying) {
                        Variaveis.usPlayer!!.stop()
                    }
                    // The old shared player is released whether or not it was playing, before
                    // Variaveis.usPlayer is overwritten below.
                    Variaveis.usPlayer!!.release()
                }

                if (Variaveis.player != null) {
                    if (Variaveis.player!!.isPlaying) {
                        Variaveis.player!!.stop()
                    }
                }

                (myContext as PrinciapalActivityInicio).exoplayPrinc!!.visibility = View.VISIBLE
                (myContext as PrinciapalActivityInicio).myExoplayPrinc!!.useController = true

                (myContext as PrinciapalActivityInicio).myExoplayPrinc!!.layoutParams.height = 200
                (myContext as PrinciapalActivityInicio).myExoplayPrinc!!.controllerShowTimeoutMs = 1000000

                val url: Uri = File(modelo.id!!).toUri()

                val onliderPlayer = MyExoplayer().iniciarExoplayer(myContext!!, url.toString())

                // Only element 0 of the returned array is used, for both the player and its media
                // source.
                Variaveis.usPlayer = onliderPlayer[0]!!.myPlay
                val media = onliderPlayer[0]!!.myMediaSource

                (myContext as PrinciapalActivityInicio).myExoplayPrinc!!.player = Variaveis.usPlayer

                Variaveis.usPlayer!!.playWhenReady = true
                // Passing true resets the position to the start, so the track always begins from
                // zero.
                Variaveis.usPlayer!!.setMediaSource(media!!, true)

                // The repeat checkbox is read only at tap time; with a single source,
                // REPEAT_MODE_ALL loops this track. Changing the box afterwards has no effect
                // until the next tap.
                if (viewHolder.repetir.isChecked) {
                    Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_ALL
                } else {Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF}
                // prepare comes last, after the source and repeat mode are set. Because
                // playWhenReady is already true, playback begins as soon as loading completes.
                Variaveis.usPlayer!!.prepare()

            }
            // Deleting first tries File.delete and, if the file is still there, falls back to the
            // MediaStore delete method below.
            viewHolder.lixeira.setOnClickListener {
                AlertDialog.Builder(myContext, 2)
                        .setTitle(myContext!!.getString(R.string.alerta2))
                        .setMessage(myContext!!.getString(R.string.apagarfile))
                        .setCancelable(false)
                        .setPositiveButton(myContext!!.getString(R.string.sim)) { _, _ ->
                            val f = File(modelo.id!!)
                            if (f.exists()) {
                                f.delete()
                                if (f.exists()) {
                                    delete(f)
                                }
                                // The row is removed at its current adapter position only when the
                                // file existed and is gone now. Otherwise the list and the message
                                // are left as they were.
                                if (!f.exists()) {
                                    Toast.makeText(myContext, myContext!!.getString(R.string.realizadocomsucesso), Toast.LENGTH_LONG).show()
                                    // absoluteAdapterPosition is read when the dialog is
                                    // confirmed, so it points at the row's current place even if
                                    // earlier rows were removed. notifyDataSetChanged then redraws
                                    // the whole list.
                                    dataSet.removeAt(viewHolder.absoluteAdapterPosition)
                                    notifyDataSetChanged()
                                }
                            }
                        }
                        .setNeutralButton(myContext!!.getString(R.string.cancelar)) { _, _ ->
                            Toast.makeText(myContext, myContext!!.getString(R.string.cancelado), Toast.LENGTH_LONG).show()
                        }
                        .create()
                        .show()
            }
        }

        override fun getItemCount(): Int {
            return dataSet.size
        }

        /**
         * Looks up each child view once per holder. The explicit casts throw ClassCastException if
         * online2musicas declares a different view type for an id.
         */
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            var visualizado: ImageView? = null
            var repetir: CheckBox
            var quadro: RelativeLayout? = null
            var fullWeb44: ImageView
            var tamanho: EmojiconTextView? = null
            var duracao: EmojiconTextView? = null
            var online: EmojiconTextView? = null
            var naovisualizado: ImageView? = null
            var tempo: TextView? = null
            var perfilImagem: RoundedImageView? = null
            var nome: EmojiconTextView? = null
            var imagemPreviewLayout: RelativeLayout? = null
            private var pontos: Pontos? = null
            var lixeira: ImageView
            var mudarCor: LinearLayout? = null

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

    }

    /**
     * Removes every row in the external Files collection whose DATA equals the file's absolute
     * path, and tries a second time if the file still exists. It returns true once the file is
     * gone. The caller ignores this result and checks f.exists() itself.
     */
    fun delete(f: File): Boolean {
        val where = MediaStore.MediaColumns.DATA + "=?"
        val selectionArgs = arrayOf(f.absolutePath)
        val contentResolver = myContext!!.contentResolver
        val filesUri = MediaStore.Files.getContentUri("external")
        contentResolver.delete(filesUri, where, selectionArgs)
        return if (f.exists()) {
            contentResolver.delete(filesUri, where, selectionArgs)
            !f.exists()
        } else {
            true
        }
    }

    /**
     * newInstance stores the section number in the arguments bundle under "section_number" before
     * the fragment is attached.
     */
    companion object {
        /**
         * The fragment argument representing the section number for a fragment.
         */
        private const val ARG_SECTION_NUMBER = "section_number"

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        @JvmStatic
        fun newInstance(sectionNumber: Int): MusicasTelefone {
            return MusicasTelefone().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SECTION_NUMBER, sectionNumber)
                }
            }
        }
    }
}
