/*
 * Lists the videos in the device's MediaStore as cards and lets the user play, favorite or delete
 * each one, sharing playback through the static players in Variaveis. onCreateView gets the root
 * view from ViewsGerenciar. onActivityCreated then wires the buttons, background image and
 * RecyclerView once per fragment instance, and calls rodar after two seconds and again on each
 * swipe refresh. rodar reads the video table into listContents and installs a new UsuariosAdapter
 * on that same list, so deleting a row also shrinks listContents. Row taps replace
 * Variaveis.usPlayer and show it in the host activity's player view, which requires the host to be
 * PrinciapalActivityInicio.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.app.AlertDialog
import android.content.ContentResolver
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
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VideosTelefone : Fragment() {

    private var mbg: Boolean = true
    private var fundoImagemView: ImageView? = null
    private var bucarOnline: Button? = null
    private var chatpu: Button? = null
    private var progresso: ProgressBar? = null
    private var fundoImagem: FundoImagem? = null
    private var pegarImagem: String? = null
    private var queue2: RequestQueue? = null
    private var myContext: Context? = null
    private var recyclerView: RecyclerView? = null
    var swipe: SwipeRefreshLayout? = null
    var listContents: MutableList<OnlinesLista>? = null
    /**
     * Set to this fragment in onActivityCreated. The delayed coroutines and the thumbnail binding
     * check its isVisible before they touch views.
     */
    var  pegarFragment: Fragment? = null
    private var mContentFragmentPrivado: Fragment? = null
    var paraRodarIsso: Boolean? = false
    private var queue8: RequestQueue? = null
    private var queue7: RequestQueue? = null

    private var queue6: RequestQueue? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * Needs myContext from onAttach. When the shared player is playing, the cast to
     * PrinciapalActivityInicio throws if the host activity is a different class.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        pegarFragment=this
        // A video that is still playing when the fragment returns is shown again in the main
        // player view, with controls, a 500-pixel height and a 5000 ms controller timeout.
        if(Variaveis.usPlayer!=null&& Variaveis.usPlayer!!.isPlaying){
            (myContext as PrinciapalActivityInicio).exoplayPrinc!!.visibility=(View.VISIBLE)
            (myContext as PrinciapalActivityInicio).myExoplayPrinc!!.setUseController(true);
            (myContext as PrinciapalActivityInicio).myExoplayPrinc!!.getLayoutParams().height=(500)
            (myContext as PrinciapalActivityInicio).myExoplayPrinc!!.setControllerShowTimeoutMs(5000)
            (myContext as PrinciapalActivityInicio).myExoplayPrinc!!.player = Variaveis.usPlayer

        }
        // root2 is null only on the first pass for this instance. Copying root1 into it makes
        // every later onActivityCreated skip the whole setup block, so listeners and coroutines
        // are not registered twice.
        if(root2==null) {
            root2 = root1
            // getView() returns the view that onCreateView returned (lista), so these lookups
            // search that view rather than root1.
            getView()?.findViewById<CardView?>(R.id.reproduzirMusicas)!!.visibility = View.VISIBLE;
            getView()?.findViewById<TextView?>(R.id.todosp)!!.text =
                (getString(R.string.reproduzirtudo2));
            getView()?.findViewById<ImageView?>(R.id.botaopMusicas)!!.setOnClickListener {

                // Both shared players are stopped before MyExoplayer2 takes over, so two sources
                // never play at once.
                if (Variaveis.usPlayer != null && Variaveis.usPlayer!!.isPlaying) {
                    Variaveis.usPlayer!!.stop();
                }
                if (Variaveis.player != null && Variaveis.player!!.isPlaying) {
                    Variaveis.player!!.stop()
                }

                val my2 = MyExoplayer2()

                my2.pegarVideos(myContext!!);

            }

            bucarOnline = getView()?.findViewById<Button>(R.id.bucarOnline);

            chatpu = getView()?.findViewById<Button>(R.id.chatpub);

            fundoImagemView = getView()?.findViewById<View>(R.id.fundoImagem) as ImageView;
            recyclerView = getView()?.findViewById<RecyclerView>(R.id.recyclerView);
            progresso = getView()?.findViewById<ProgressBar>(R.id.progresso2);
            swipe = getView()?.findViewById<View>(R.id.swipe) as SwipeRefreshLayout;
            getView()?.findViewById<ImageButton>(R.id.chatsoutros)!!.visibility =
                View.GONE;

            // The "fundo" preference holds the background URL. When it is missing, a fixed default
            // URL is loaded and saved, so later passes take the else branch. Glide shows
            // fundo_chat if either load fails.
            fundoImagem = FundoImagem(myContext!!);

            pegarImagem = fundoImagem!!.getDadosUsuario().get("fundo")
            if (pegarImagem == null) {
                val imag = Glide.with(myContext!!)
                    .load("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
                    .error(R.drawable.fundo_chat)

                imag.into(fundoImagemView!!)
                fundoImagem!!.salvarUsuarioPreferencia("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg");
            } else {
                val imag = Glide.with(myContext!!).load(pegarImagem)
                    .error(R.drawable.fundo_chat)

                imag.into(fundoImagemView!!)
            }


            // Neither reverse layout nor stack-from-end is set, so the newest video, which rodar
            // adds first, appears at the top.
            val llm = LinearLayoutManager(myContext!!)
            llm.setReverseLayout(false)
            llm.setStackFromEnd(false)
            recyclerView!!.setLayoutManager(llm)

            bucarOnline!!.setOnClickListener {

                val comandos = FragmentosGerenciar()

                comandos.pegarFragmento(myContext!!, "online", PessoasOnline(), 1)
            }


            chatpu!!.setOnClickListener {
                // The static group id is assigned before startActivity, so it is already in place
                // when ChatPublicoMqtt starts.
                ChatPublicoMqtt.idGrupo = "otaku_animes" //PUBLICO


                startActivity(Intent(myContext!!, ChatPublicoMqtt::class.java))


            }


            // The list is rebuilt at once. After four seconds the spinner is hidden, but only if
            // the fragment is still visible. GlobalScope runs off the main thread, so the view
            // call is posted with runOnUiThread.
            swipe!!.setOnRefreshListener {

                rodar()

                GlobalScope.launch {

                    delay(4000)

                    if (!pegarFragment!!.isVisible()) {
                        return@launch
                    }

                    requireActivity().runOnUiThread {
                        swipe!!.setRefreshing(false)
                    }

                }

            }

            // The first load waits two seconds and is skipped if the fragment is no longer visible
            // by then. rodar touches views, so it runs on the UI thread.
            GlobalScope.launch {

                delay(2000)

                if (!pegarFragment!!.isVisible()) {
                    return@launch
                }

                requireActivity().runOnUiThread {
                    rodar()
                }

            }


        }
    }
    /**
     * root1 is the inflated layout; root2 stays null until the first onActivityCreated, which
     * makes it the run-once flag.
     */
    private var root1: View? = null
    private var root2: View? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View? {
        root1=inflater.inflate(R.layout.activity_main1, container, false);
        val gerenciar=ViewsGerenciar();
        var lista=gerenciar.pegarLista("videos2",root1!!);
        // If the view from ViewsGerenciar still has a parent, it is detached, its "videos2" entry
        // is dropped from Variaveis.paraSalvar5, and ViewsGerenciar is asked again before a view
        // is returned.
        if(lista.getParent() !=null){
            (lista.getParent() as ViewGroup).removeView(lista);
            Variaveis.paraSalvar5.remove("videos2")
            val gerenciar=ViewsGerenciar();
            lista=gerenciar.pegarLista("videos2",root1!!);
        }

        return lista
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for the whole attachment; nearly every method uses myContext!! and would throw
        // before onAttach.
        myContext = context
    }

    override fun onResume() {
        super.onResume()


    }

    /**
     * Picks the unit from the base-1024 logarithm and scales to it. For example, 1536 gives log
     * ratio 1.06, so digitGroups is 1 and the result is 1536 / 1024 = "1.5 KB"; 500 gives "500 B".
     * The output has at most two decimals and uses the default locale's separators. Zero or
     * negative sizes return "0" before the logarithm, which is undefined there.
     */
    fun getFileSize(size: Long): String {
        if (size <= 0) return "0"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val digitGroups = (Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt()
        return DecimalFormat("#,##0.##").format(
            size / Math.pow(
                1024.0,
                digitGroups.toDouble()
            )
        ) + " " + units[digitGroups]
    }

    fun rodar() {
        // A new list on every call, so a refresh never appends to the previous results.
        listContents = ArrayList(10)

        // Unless a track is playing, every refresh releases the shared Variaveis.usPlayer and
        // replaces it with a new player. That player gets every listed video as a media item,
        // newest first, following the DATE_ADDED DESC sort.
        val tocando = Variaveis.renovarPlayerParado(myContext!!)
        var allVideos: ArrayList<File> = ArrayList();

        val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val fileIds = arrayOf(
            MediaStore.Video.VideoColumns.DISPLAY_NAME,
            MediaStore.Video.VideoColumns._ID,
            MediaStore.Video.VideoColumns.DATA,
            MediaStore.Video.VideoColumns.TITLE,
            MediaStore.Video.VideoColumns.SIZE,
            MediaStore.Video.VideoColumns.DURATION,
            MediaStore.Video.VideoColumns.DATE_ADDED
        )
        // Sorted by DATE_ADDED descending, so both the list and the player queue run newest first.
        val cursor = myContext!!.getContentResolver()
            .query(
                uri, fileIds, null, null,
                MediaStore.Video.VideoColumns.DATE_ADDED + " DESC"
            )


        val data = cursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)

        val title = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.TITLE)
        val size = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)
        val duration = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
        while (cursor.moveToNext()) {

            // A row is kept only if duration, size, title and path are all non-null, so the
            // conversions below have text to parse.
            if (cursor.getString(duration) != null && cursor.getString(size) != null && cursor.getString(
                    title
                ) != null && cursor.getString(data) != null
            ) {

                // MediaStore duration is in milliseconds. For example, 3725000 gives 1 h, 62 % 60
                // = 2 min and 3725 % 60 = 5 s, which is "01:02:05".
                val duracao = cursor.getString(duration)!!.toInt()
                val horas = duracao / 3600000 % 24
                val minutos = duracao / 60000 % 60
                val segundos = duracao / 1000 % 60
                val tamanhoHora = String.format("%02d:%02d:%02d", horas, minutos, segundos)

                val tamanho = cursor.getString(size)!!.toLong()
                val tamanhoText = getFileSize(tamanho);

                val audioPath: String =
                    cursor.getString(2).toString() // 2 is the file path column of the projection


                val file = File(audioPath);

                // Rows whose file is no longer on disk are skipped, so neither the player queue
                // nor the list gets a dead path.
                if(!file.exists()){
                    continue;
                }

                val uri: Uri = Uri.fromFile(file);

                val videoItem: MediaItem = MediaItem.fromUri(uri);

                // Items are queued only when renovarPlayerParado reported that nothing was
                // playing, so a running playlist is left untouched.
                if (!tocando) Variaveis.usPlayer!!.addMediaItem(videoItem);

                // OnlinesLista is reused as a row model: id holds the file path, usuario the
                // title, email the formatted size and tempo2 the hh:mm:ss duration.
                val usuario = OnlinesLista()
                usuario.setId(cursor.getString(data))
                usuario.setUsuario(cursor.getString(title))
                usuario.setEmail(tamanhoText)
                usuario.tempo2=tamanhoHora

                listContents!!.add(usuario)
            }
        }
        cursor.close()

        // A fresh adapter is built on every call. It shares listContents, so adapter removals
        // change that list too.
        val adapter1 = UsuariosAdapter(myContext!!, listContents!!)
        recyclerView!!.adapter = adapter1
        progresso!!.visibility = View.GONE;
    }

    /**
     * Deletes the MediaStore Files rows whose DATA column equals the file's absolute path. If the
     * file still exists afterwards, the same delete is tried once more. Returns true only when the
     * file is gone from disk.
     */
    fun delete(file: File): Boolean {
        val where: String = MediaStore.MediaColumns.DATA + "=?"
        val selectionArgs = arrayOf<String>(
            file.getAbsolutePath()
        )
        val contentResolver: ContentResolver = myContext!!.contentResolver
        val filesUri = MediaStore.Files.getContentUri("external")
        contentResolver.delete(filesUri, where, selectionArgs)
        if (file.exists()) {
            contentResolver.delete(filesUri, where, selectionArgs)
        }
        return !file.exists()
    }


    /**
     * Binds OnlinesLista rows to online2musicas cards. Every tap handler reads the outer
     * fragment's myContext and shared players.
     */
    inner class UsuariosAdapter(
        private val context: Context,
        private var dataSet: MutableList<OnlinesLista>?
    ) :
        RecyclerView.Adapter<UsuariosAdapter.ViewHolder>() {


        override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            viewType: Int
        ): ViewHolder {

            val v = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.online2musicas, viewGroup, false)

            return ViewHolder(v)
        }

        /**
         * Each text field shows a bold localized label followed by the value, rendered through
         * Html.fromHtml.
         */
        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
            val lista: OnlinesLista = dataSet!!.get(position)
            viewHolder.online!!.text = Html.fromHtml(
                "<b>" + myContext!!.getString(R.string.titulob) + ":</b> " + lista.getUsuario() + "<br>"
            )
            viewHolder.tamanho!!.text = Html.fromHtml(
                "<b>" + myContext!!.getString(R.string.tamanhob) + ":</b> " + lista.getEmail() + "<br>"
            )

            viewHolder.duracao!!.text = Html.fromHtml(
                "<b>" + myContext!!.getString(R.string.duracao) + ":</b> " + lista.tempo2 + "<br>"
            )

            // The thumbnail is loaded from the file path only while the fragment is visible, with
            // ARGB_8888 decoding. The play drawable is shown if decoding fails.
            if(pegarFragment!!.isVisible()) {
                val ig = Glide.with(myContext!!).load(lista.getId())
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .error(R.drawable.play);
                ig.into(viewHolder.perfilImagem!!);
                viewHolder.perfilImagem!!.cornerRadius = 30f;
            }

            viewHolder.naovisualizado!!.visibility = View.VISIBLE

            // A confirmation dialog with a fixed answer. If the path is already in the "videos"
            // DBHandler, a toast says so; otherwise the path is stored there with three empty
            // strings.
            viewHolder.naovisualizado!!.setOnClickListener(View.OnClickListener {

                val builder: AlertDialog.Builder =
                    AlertDialog.Builder(myContext!!, 2)
                        .setTitle(myContext!!.getString(R.string.alerta2))
                        .setMessage(myContext!!.getString(R.string.paraadd))
                        .setCancelable(false)
                        .setPositiveButton(
                            myContext!!.getString(R.string.sim)
                        ) { dialog, which ->

                            if (DBHandler(myContext, "videos").verificarSeExiste(lista.getId().toString())) {
                                Toast.makeText(
                                    myContext!!, myContext!!.getString(R.string.fjaexiste2),
                                    Toast.LENGTH_LONG
                                ).show()

                            } else {
                                DBHandler(myContext, "videos").adicionarFavorito(
                                    lista.getId().toString(),
                                    "",
                                    "",
                                    ""
                                )


                                Toast.makeText(
                                    myContext!!, myContext!!.getString(R.string.faddss),
                                    Toast.LENGTH_LONG
                                ).show()

                            }
                        }

                        .setNeutralButton(
                            myContext!!.getString(R.string.cancelar)
                        ) { dialog, which ->
                            Toast.makeText(
                                myContext!!, myContext!!.getString(R.string.cancelado),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                val dialog: AlertDialog = builder.create()
                dialog.show()
            })


            viewHolder.tempo!!.text = (lista.tempo2);
            viewHolder.repetir.text = (myContext!!.getString(R.string.pararepetir2));

            // A tap loads a full-screen ad and plays the like sound, releasing that MediaPlayer
            // once it finishes. It then builds a new player for this file and shows it in the main
            // view with a 1000 ms controller timeout.
            viewHolder.perfilImagem!!.setOnClickListener {

                val ad = AdsTelaCheia(myContext!!);
                ad.loadAdsTimeline();

                var mp: MediaPlayer? = MediaPlayer.create(myContext!!, R.raw.like);
                mp!!.start();
                mp!!.setOnCompletionListener {
                    mp!!.release();
                    mp = null
                }
                // Both shared players are stopped, and the previous Variaveis.usPlayer is released,
                // before a new one is created for the tapped file and stored in Variaveis.usPlayer.
                if (Variaveis.usPlayer != null && Variaveis.usPlayer!!.isPlaying) {
                    Variaveis.usPlayer!!.stop();
                }
                Variaveis.usPlayer?.release()
                if (Variaveis.player != null && Variaveis.player!!.isPlaying) {
                    Variaveis.player!!.stop()
                }

                (myContext!! as PrinciapalActivityInicio).exoplayPrinc!!.visibility = View.VISIBLE
                (myContext!! as PrinciapalActivityInicio).myExoplayPrinc!!.setUseController(true);
                (myContext!! as PrinciapalActivityInicio).myExoplayPrinc!!.getLayoutParams().height =
                    500
                (myContext!! as PrinciapalActivityInicio).myExoplayPrinc!!.setControllerShowTimeoutMs(
                    1000
                )

                val myFile = File(
                    lista.getId()!!
                );
                val arquivo: Uri = Uri.fromFile(myFile);


                val myp = MyExoplayer()
                val pegarMediaSource = myp.iniciarExoplayer(myContext!!, arquivo.toString());

                // Only the first entry returned by iniciarExoplayer is used, both for the player
                // and for its media source.
                Variaveis.usPlayer = pegarMediaSource[0].myPlay;
                val myMediaSource = pegarMediaSource[0].myMediaSource

                (myContext!! as PrinciapalActivityInicio).myExoplayPrinc!!.player =
                    Variaveis.usPlayer

                // playWhenReady is set before prepare, so playback starts as soon as the source is
                // ready. Passing true to setMediaSource resets the position.
                Variaveis.usPlayer!!.playWhenReady = true;

                Variaveis.usPlayer!!.setMediaSource(myMediaSource!!, true);

                // The checkbox is read only at tap time; checking it later does not change the
                // running player's repeat mode.
                if (viewHolder.repetir.isChecked()) {
                    Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_ALL;
                } else {
                    Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF;
                }
                Variaveis.usPlayer!!.prepare();
            }

        // After confirmation, the file is deleted directly, with the MediaStore delete as a
        // fallback. The row is removed only if the file is then gone. A file already missing at
        // tap time gets no toast and keeps its row.
        viewHolder.lixeira.setOnClickListener {


            val alert = AlertDialog.Builder(myContext!!, 2).setTitle(myContext!!.getString(R.string.alerta2))
                .setMessage(myContext!!.getString(R.string.apagarfile)).setCancelable(false)
                .setPositiveButton(myContext!!.getString(R.string.sim)) { dialog, which ->

                    var file: File = File(lista.getId()!!);
                    if (file.exists()) {

                        file.delete()
                        if (file.exists()) {

                            this@VideosTelefone.delete(file);

                        }

                        if (!file.exists()) {
                        Toast.makeText(myContext!!, myContext!!.getString(R.string.realizadocomsucesso), Toast.LENGTH_LONG).show()

                        // absoluteAdapterPosition is read when the dialog is confirmed, so it
                        // points at the row's current place even if earlier rows were removed.
                        dataSet!!.removeAt(viewHolder.absoluteAdapterPosition)

                        notifyDataSetChanged()
                        }
                    }

                }.setNeutralButton(myContext!!.getString(R.string.cancelar)) { dialog, which ->

                    Toast.makeText(myContext!!, myContext!!.getString(R.string.cancelado), Toast.LENGTH_LONG).show()
                }.create().show()


        }

        }


        /**
         * dataSet is always the list passed in by rodar, so the count follows its removals.
         */
        override fun getItemCount(): Int {
            return dataSet!!.size
        }

        /**
         * Views are looked up once per holder. The casts with as throw if online2musicas lacks one
         * of these ids.
         */
        inner class ViewHolder(v: View) :
            RecyclerView.ViewHolder(v) {

            var tamanho: EmojiconTextView? = null
            var duracao: EmojiconTextView? = null
            var visualizado: ImageView? = null
            var repetir: CheckBox;
            var naovisualizado: ImageView? = null
            var tempo: TextView? = null
            var online: EmojiconTextView? = null
            var nome: EmojiconTextView? = null
            var perfilImagem: RoundedImageView? = null
            var imagemPreviewLayout: RelativeLayout? = null
            var quadro: RelativeLayout? = null
            var fullWeb44: ImageView;
            private var pontos: Pontos
            var mudarCor: LinearLayout? = null

            var lixeira: ImageView
            init {
                tamanho = v.findViewById<EmojiconTextView>(R.id.tamanho)
                duracao = v.findViewById<EmojiconTextView>(R.id.duracao)
                visualizado = v.findViewById<View>(R.id.visualizado) as ImageView
                repetir = v.findViewById<CheckBox>(R.id.repetir)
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

    companion object {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private const val ARG_SECTION_NUMBER = "section_number"

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        @JvmStatic
        fun newInstance(sectionNumber: Int): VideosTelefone {
            // The section number is stored in the arguments Bundle under ARG_SECTION_NUMBER, so it
            // is restored with the fragment.
            return VideosTelefone().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SECTION_NUMBER, sectionNumber)
                }
            }
        }
    }




}
