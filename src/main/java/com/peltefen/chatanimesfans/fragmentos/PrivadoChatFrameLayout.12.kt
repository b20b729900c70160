/*
 * Holds the state of a private chat screen and defines MyAdapter3, which turns a list of
 * ModelMensagem2 messages into chat rows. The adapter creates a view holder, and each holder finds
 * its views once when it is built. Each bind then fills the row from dataSource, shows or hides
 * the reply strip, media, music and read mark, and wires the click handlers. Row clicks go to
 * onClickMensagem. The media menu and the music link act through shared state that must be ready
 * before any row is used: myContext, places, compartilhardados, yourIndexFragment and the
 * companion email.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.util.Base64
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.peltefen.chatanimesfans.DadosOffline
import com.peltefen.chatanimesfans.LINK13
import com.peltefen.chatanimesfans.LINK14
import com.peltefen.chatanimesfans.LINK20
import com.peltefen.chatanimesfans.LINK27
import com.peltefen.chatanimesfans.LINK28
import com.peltefen.chatanimesfans.LINK33
import com.peltefen.chatanimesfans.LINK57
import com.peltefen.chatanimesfans.LINK58
import com.peltefen.chatanimesfans.LINK59
import com.peltefen.chatanimesfans.MyApplication
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.activities.BloquearUsers
import com.peltefen.chatanimesfans.models.ModelMensagem2
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.vanniktech.emoji.EmojiEditText
import com.vanniktech.emoji.EmojiPopup
import java.io.File
import java.nio.charset.Charset
import org.json.JSONArray
import org.json.JSONObject

// Left out of PrivadoChatFrameLayout.kt (not built): a room chat from another app (vanniktech
// EmojiPopup, AdapterDialogs, LiveVerificador, SocketPublico, MyAdapter, RTextView,
// MainActivity.responderrr, Sala10Activity, ...). Its report/block/delete menu
// (onClickMensagem) and getItemCount now stand in PrivadoChatFrameLayout.MyAdapter3.
class PrivadoChatFrameLayout : Fragment() {
    var introFile = true
    val mustraconversa = false
    var enviarseclicar = false
    private var email2: String? = null
    var nome: String? = null
    var musica: String? = null
    private var mensagem: String? = null
    var minhamensagem: String? = null
    private var url3mensagem: String? = null
    var eumesmo: String? = null
    private var foto: String? = null
    var jsonguarda: JSONObject? = null
    var files: File? = null
    var busyfile = 0
    private var isFragmentVisible = false
    var endereco: String? = null
    /**
     * Starts as "a", the same marker that bind treats as "no value" when it checks message fields
     * such as musica and responderedlink.
     */
    private var linkfoto = "a"
    var video = "a"
    private val linkmusica = "a"
    private val emojiPopup: EmojiPopup? = null
    var emojiIcon: ImageView? = null
    var sendButton: ImageView? = null
    var messageArea: EmojiEditText? = null
    /**
     * This is lateinit, so reading it before it is assigned throws. The delete branch in the media
     * menu removes the row from mAdapter.dados and refreshes that adapter, not MyAdapter3's own
     * list.
     */
    lateinit var mAdapter: MyAdapter
    lateinit var myRecyclerView: RecyclerView
    /**
     * bind and every menu handler dereference this with !!, so it must be set before the first row
     * is bound or clicked. A null value throws NullPointerException as soon as a handler runs.
     */
    var myContext: Context? = null
    @SuppressLint("RestrictedApi")
    private var popupMenu: PopupMenu? = null
    private var idDialog: String? = null
    private var adapterDialogs: AdapterDialogs? = null
    private var mAdapter2: MyAdapter3? = null
    private var clicou: ImageView? = null
    var multi: FrameLayout? = null
    private var visualizarverificado = false
    private var tempoatual: Long = 0
    private var enviandomultimidia = false
    private var listaChatoDialogs: ListView? = null
    private var voltar: ImageView? = null
    private var frameChaoDialogs: FrameLayout? = null
    private var botaobloquear: ImageView? = null
    var liveVerificador: LiveVerificador? = null
    var libera = true
    private var atualtempo: Long = 0
    var socketpublico: SocketPublico? = null
    /**
     * Nullable and separate from the adapter's dataSource. Rows are drawn only from the list
     * passed to MyAdapter3's constructor.
     */
    var listamensagens: MutableList<ModelMensagem2>? = null
    var danificado = false
    var emailPrivado: String? = null

    /**
     * The adapter keeps a reference to the list it is given rather than a copy of it. Anyone who
     * adds or removes entries must call a notify method so the row count and positions stay in
     * step.
     */
    @SuppressLint("RestrictedApi")
    inner class MyAdapter3(private val dataSource: MutableList<ModelMensagem2>) :
        RecyclerView.Adapter<MyAdapter3.ViewHolder>() {

        /**
         * A view type of 1 inflates minhaview and any other value inflates engadoview. MyAdapter3
         * inherits getItemViewType, which returns 0 by default, so rows use engadoview unless that
         * method is overridden.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            val lesInflater = LayoutInflater.from(viewGroup.context)
            if (viewType == 1) {
                val view = lesInflater.inflate(R.layout.minhaview, viewGroup, false)
                return ViewHolder(view)
            } else {
                val view = lesInflater.inflate(R.layout.engadoview, viewGroup, false)
                return ViewHolder(view)
            }
        }

        override fun getItemCount(): Int = dataSource.size

        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
            // The listener captures model and position as they were at bind time. After the list
            // changes, a rebind (for example through notifyDataSetChanged) is what brings the
            // captured position up to date.
            viewHolder.bind(position)
            val model = dataSource[position]
            viewHolder.itemView.setOnClickListener { view ->
                onClickMensagem(
                    this@PrivadoChatFrameLayout,
                    model,
                    position,
                    this@MyAdapter3,
                    view
                )
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private var nome: TextView
            private var data: TextView
            private var voltar: TextView
            /**
             * lateinit because init assigns it in both branches. Using it before init finishes
             * would throw.
             */
            private lateinit var mensagem: RTextView
            private var lot: ImageView
            private var foto: ImageView
            private var imagem: ImageView
            private var musica: TextView

            /**
             * Reads every field through dataSource[position]!!, and imagem, video and visualizado
             * are also forced with !!. A null message, or a null in any of those fields, throws
             * while binding. String fields use "a" to mean empty.
             */
            fun bind(position: Int) {
                nome.text = dataSource[position]!!.nome
                data.text = dataSource[position]!!.data
                musica.text = dataSource[position]!!.musica
                mensagem.setTextValue(dataSource[position]!!.mensagem)
                // A responderedlink of "a" means the message is not a reply, so the quoted strip
                // is hidden. Otherwise the strip shows responderedmensagem and becomes the tap
                // target that jumps to the quoted message.
                if (dataSource[position]!!.responderedlink == "a") {
                    voltar.visibility = View.GONE
                } else {
                    voltar.visibility = View.VISIBLE
                    voltar.text = dataSource[position]!!.responderedmensagem
                }
                // The body view is hidden only when both the text and the music are "a". A
                // music-only message keeps the body visible.
                if (dataSource[position]!!.mensagem == "a" && dataSource[position]!!.musica == "a") {
                    mensagem.visibility = View.GONE
                } else {
                    mensagem.visibility = View.VISIBLE
                }
                // A message counts as media only when imagem contains LINK57. If video also
                // contains LINK57, lot shows videothumbnail and the imagem icon is shown.
                // Otherwise lot shows imagem and the icon is hidden. For example, imagem with
                // LINK57 and video "a" gives the picture with no icon. Because the popup menu
                // hangs off that icon, it can be opened only on video messages.
                if (dataSource[position]!!.imagem!!.contains(LINK57)) {
                    if (dataSource[position]!!.video!!.contains(LINK57)) {
                        Glide.with(
                            lot.context
                        ).load(dataSource[position]!!.videothumbnail).into(lot)
                        lot.visibility = View.VISIBLE
                        imagem.visibility = View.VISIBLE
                    } else {
                        Glide.with(
                            lot.context
                        ).load(dataSource[position]!!.imagem).into(lot)
                        lot.visibility = View.VISIBLE
                        imagem.visibility = View.GONE
                    }
                } else {
                    lot.visibility = View.GONE
                    imagem.visibility = View.GONE
                }
                if (dataSource[position]!!.musica == "a") {
                    musica.visibility = View.GONE
                } else {
                    musica.visibility = View.VISIBLE
                }
                Glide.with(foto.context)
                    .load(dataSource[position]!!.foto)
                    .into(foto)
                // visualizado is forced with !!, so null throws. When true, " ✓" is added after
                // the date text that was set a few lines above. That text is written fresh on each
                // bind, so the mark is never added twice.
                if (dataSource[position]!!.visualizado!!) {
                    data.text = data.text.toString() + " ✓"
                } else {
                    data.text = data.text.toString() + ""
                }
                // The handler passes dados.size, yourIndexFragment!! and responderedlink!! along
                // with the message view. Tapping it throws if either forced value is null.
                voltar.setOnClickListener { MainActivity.responderrr(myContext!!,dados.size,yourIndexFragment!!, dataSource[position]!!.responderedlink!!, mensagem) }
                // A new PopupMenu anchored to the icon is built on each tap. The handler below
                // returns true for the three items it handles and false for anything else.
                imagem.setOnClickListener { view ->
                    // Initialize a new instance of PopupMenu
                    val popupMenu = PopupMenu(view.context, imagem)


                    // Inflating popup menu from the baixar menu resource
                    popupMenu.menuInflater.inflate(com.peltefen.chatanimesfans.R.menu.baixar, popupMenu.menu)
                    popupMenu.setOnMenuItemClickListener { item: MenuItem ->
                        when (item.itemId) {
                            com.peltefen.chatanimesfans.R.id.baixarmidia -> {
                                Toast.makeText(myContext, myContext!!.getString(R.string.dowl), Toast.LENGTH_LONG).show()
                                // This branch reads dados[position] while the rest of bind reads
                                // dataSource[position]. Both lists must line up at the same index.
                                // For a video, up to three downloads are queued (thumbnail, video,
                                // video2), each only if its value contains "http".
                                // connectChatServer is then called once, after the queueing.
                                if (dados[position].video!!.contains(LINK57)) {
                                    if (dataSource[position]!!.videothumbnail!!.contains("http")) {
                                        val objeto = JSONObject()
                                        objeto.put("texto", dataSource[position]!!.videothumbnail)
                                        objeto.put("msg", " video baixado")
                                        // tempo is Math.random() * 10000 turned into text, a
                                        // decimal in the range 0 up to but not including 10000,
                                        // such as "4821.33…". The same expression is used for
                                        // every queued item in this menu.
                                        objeto.put("tempo", (Math.random() * 10000).toString())
                                        compartilhardados!!.placementPendingDownloads(dataSource[position]!!.videothumbnail, yourIndexFragment!!,objeto,myContext!!)
                                    }
                                    if (dados[position].video!!.contains("http")) {
                                        val objeto = JSONObject()
                                        objeto.put("texto", dados[position].video)
                                        objeto.put("msg", " video baixado")
                                        objeto.put("tempo", (Math.random() * 10000).toString())
                                        compartilhardados!!.placementPendingDownloads(dados[position].video, yourIndexFragment!!,objeto,myContext!!)
                                    }
                                    if (dados[position].video2!!.contains("http")) {
                                        val objeto = JSONObject()
                                        objeto.put("texto", dados[position].video2)
                                        objeto.put("msg", " video baixado")
                                        objeto.put("tempo", (Math.random() * 10000).toString())
                                        compartilhardados!!.placementPendingDownloads(dados[position].video2, yourIndexFragment!!,objeto,myContext!!)
                                    }
                                    compartilhardados!!.connectChatServer()
                                } else {
                                    // For a non-video message a single download of imagem is
                                    // queued, and connectChatServer follows, as in the video
                                    // branch.
                                    val objeto = JSONObject()
                                    objeto.put("texto", dados[position].imagem)
                                    objeto.put("msg", " imagem baixada")
                                    objeto.put("tempo", (Math.random() * 10000).toString())
                                    compartilhardados!!.placementPendingDownloads(dados[position].imagem, yourIndexFragment!!,objeto,
                                        myContext!!
                                    )
                                    compartilhardados!!.connectChatServer()
                                }
                                true
                            }

                            // The link is video if it contains LINK57, otherwise imagem. The
                            // payload's texto is always imagem, even when the link is the video.
                            com.peltefen.chatanimesfans.R.id.abrir -> {
                                val objeto = JSONObject()
                                var link:String?
                                objeto.put("texto", dados[position].imagem)
                                if (dados[position].video!!.contains(LINK57)) {
                                    link = dados[position].video!!

                                    objeto.put("msg", " video baixado")
                                } else {
                                    link = dados[position].imagem!!

                                    objeto.put("msg", " imagem baixada")
                                }
                                objeto.put("tempo", (Math.random() * 10000).toString())

                                // A link without "http" is treated as a local file. Its LINK33
                                // prefix is stripped, and then its LINK28 prefix, with the second
                                // replacement winning if both match. If neither prefix is present,
                                // compara stays empty. The result is then looked up in places.
                                if(!link.contains("http")){
                                    var compara = ""
                                    if(link.contains(LINK33)){
                                        compara = link.replace(LINK33,"")

                                    }
                                    if(link.contains(LINK28)){
                                        compara = link.replace(LINK28,"")

                                    }

                                    // places is forced with !!, so a null list throws. The first
                                    // entry whose toString equals compara opens the link through
                                    // openfile and stops the loop. If nothing matches, nothing
                                    // happens.
                                    for(i in 0 until places!!.size){
                                        if(compara == places!!.get(i).toString()){
                                            MyActivityResultContracts.openfile(myContext!!,link)
                                            break
                                        }
                                    }
                                }else{
                                    // A remote link is only queued here. Unlike the download item,
                                    // this branch does not call connectChatServer.
                                    compartilhardados!!.placementPendingDownloads(link, yourIndexFragment!!,objeto,myContext!!)
                                }



                                true
                            }
                            // The LINK57 part is removed from video, imagem and videothumbnail,
                            // and each remainder is sent to LINK58 through its own WebViewPostGet.
                            // After that the row is deleted in the host activity, removed from
                            // mAdapter.dados, the list is refreshed and the socket is told. Any
                            // exception, such as a failed cast or a null, skips the remaining
                            // steps and the success toast without any notice.
                            com.peltefen.chatanimesfans.R.id.apd -> {
                                try {
                                    val img = dados[position].video!!.replace(LINK57, "")
                                    val img2 = dados[position].imagem!!.replace(LINK57, "")
                                    val img3 = dados[position].videothumbnail!!.replace(LINK57, "")
                                    var app = WebViewPostGet()
                                    app.webLoad(myContext!!, "$LINK58$img")
                                    app = WebViewPostGet()
                                    app.webLoad(myContext!!, "$LINK58$img2")
                                    app = WebViewPostGet()
                                    app.webLoad(myContext!!, "$LINK58$img3")
                                    (activity as Sala10Activity).minhamensagemdelete(dados[position].id!!)
                                    mAdapter.dados.removeAt(position)
                                    mAdapter.notifyDataSetChanged()
                                    // The event text is "CHAT|", then yourCodSala, then "|", then
                                    // the companion email. A null email is written into the text
                                    // as "null".
                                    socket!!.emit("message", "CHAT|$yourCodSala|$email")
                                    Toast.makeText(myContext, myContext!!.getString(R.string.com_sucesso), Toast.LENGTH_LONG)
                                        .show()
                                } catch (ignored: Exception) {
                                }
                                true
                            }

                            else -> false
                        }
                    }
                    popupMenu.show()
                }
                // The listener is attached only when the message has music. The handler builds a
                // track id and either opens a matching local file from places or requests the
                // track from LINK20.
                if (dataSource[position]!!.musica != "a") {
                    musica.setOnClickListener {
                        // A fixed track-URL prefix and LINK27 are stripped from the music value,
                        // and what is left is the candidate id.
                        val compara = dataSource[position]!!.musica!!.replace("https://static0.mycdn.me/getTrackUrl/sid/0/mid/","").replace(LINK27,"")

                        val app = WebViewPostGet()
                        // Every payload field except musica is the placeholder "a". Only the track
                        // value carries data.
                        val objeto = JSONObject()
                        objeto.put("Cliente", "a")
                        objeto.put("email", "a")
                        objeto.put("nome", "a")
                        objeto.put("mypong", "a")
                        objeto.put("minhaV", "a")
                        objeto.put("musica", dataSource[position]!!.musica)
                        objeto.put("video", "a")
                        objeto.put("thumbnail", "a")
                        val idcode: String
                        // Anything from "?client-muitocode" onward is cut off. For example,
                        // "abc?client-muitocode=1" becomes "abc", and an id without that marker is
                        // used whole.
                        idcode = if(compara.contains("?client-muitocode")){
                            compara.substring(0,compara.indexOf("?client-muitocode"))
                        }else{
                            compara
                        }

                        // A match opens the local file and stops the loop. Reaching the last index
                        // without a match, or an empty places, requests the track through LINK20.
                        if (places!!.isEmpty()) app.webLoad(myContext!!, LINK20, objeto.toString())
                        for(i in 0 until places!!.size){

                            if(idcode == places!!.get(i).toString()){
                                MyActivityResultContracts.openfile(myContext!!,dataSource[position]!!.musica!!)
                                break
                            }

                            if (i == places!!.size - 1){
                                app.webLoad(myContext!!, LINK20, objeto.toString())
                            }

                        }






                    }
                }


            }

            /**
             * Runs once per view holder, so the lookups here are not repeated on every bind. Both
             * branches take mensagem from text3. When mustracoresalfatar is true, the nested list
             * R.id.lista also gets a MsgAdpter filled by getmensagemcores from the message view
             * and myContext as they are at construction time, not per bound message. Its item
             * click and long-click callbacks do nothing.
             */
            init {
                musica = itemView.findViewById(R.id.musica)
                voltar = itemView.findViewById(R.id.voltar)
                imagem = itemView.findViewById(R.id.imagem)
                foto = itemView.findViewById(R.id.foto)
                lot = itemView.findViewById(R.id.img)
                nome = itemView.findViewById(R.id.text1)
                data = itemView.findViewById(R.id.text2)
                if (!mustracoresalfatar) {
                    mensagem = itemView.findViewById(R.id.text3)
                } else {
                    mensagem = itemView.findViewById(R.id.text3)
                    val rp = itemView.findViewById<RecyclerView>(R.id.lista)
                    val dadosmsg = getmensagemcores(mensagem!!, myContext!!)
                    val cadapter = MsgAdpter()
                    rp.adapter = cadapter
                    cadapter.setLista(dadosmsg)
                    rp.addOnItemTouchListener(object : RecyclerItemClickListener(myContext, rp, object : OnItemClickListener {
                        override fun onItemClick(view: View, position: Int) {

                        }

                        override fun onLongItemClick(view: View, position: Int) {

                        }
                    }) {})
                }
            }
        }
    }

    /**
     * These values belong to the class, not to one fragment, so every PrivadoChatFrameLayout
     * instance and every adapter row sees the same copies. email here is the one placed into the
     * socket message after a delete.
     */
    companion object {
        var selectFile = 15
        var email: String? = null
        var da = 0
        var iniciado = 1
        var mysocket = false
        var enviarrrr = "||!@4XP,"
        private var imagem: String? = null
        private var videothumbnail: String? = null
    }
}
