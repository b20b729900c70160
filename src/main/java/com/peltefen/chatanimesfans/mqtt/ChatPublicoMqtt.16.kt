/*
 * Shows a public chat's messages in a RecyclerView through an inner adapter of an activity that
 * also implements the emojicon click and backspace listener interfaces. The adapter reads each row
 * from the activity's listamodelMensagem2 list and removes role markers from the text. It loads
 * avatars with ImageLoader and previews with mPicasso, then wires each row's taps: a timestamp
 * toggle, a video button that drives the shared Variaveis.usPlayer, a like button that sends
 * alerts through WebViewPostGet and Volley, and a card menu that opens donation or card fragments
 * or a private chat. State passes through the activity fields nome, foto, email and
 * fecharFragment, and through the global Variaveis object.
 */
package com.peltefen.chatanimesfans.mqtt

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Vibrator
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.firebase.firestore.ListenerRegistration
import com.nostra13.universalimageloader.core.ImageLoader
import com.peltefen.chatanimesfans.AdsTelaCheia
import com.peltefen.chatanimesfans.Componentes
import com.peltefen.chatanimesfans.ImagemVer
import com.peltefen.chatanimesfans.LINK32
import com.peltefen.chatanimesfans.LINK33
import com.peltefen.chatanimesfans.LINK9
import com.peltefen.chatanimesfans.MyExoplayer
import com.peltefen.chatanimesfans.PerfilDialogo
import com.peltefen.chatanimesfans.PrinciapalActivityInicio
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.activities.ExoplayInstance
import com.peltefen.chatanimesfans.adapters.ControleCurtida
import com.peltefen.chatanimesfans.adapters.EnviarAlertas
import com.peltefen.chatanimesfans.base.activities.DoarPontos
import com.peltefen.chatanimesfans.fragmentos.DoarOtacoins
import com.peltefen.chatanimesfans.fragmentos.FragmentosGerenciar
import com.peltefen.chatanimesfans.fragmentos.Procurado
import com.peltefen.chatanimesfans.fragmentos.Procurado2
import com.peltefen.chatanimesfans.models.ModelMensagem2
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.Pontos
import com.peltefen.chatanimesfans.salvos.PreferenciasSalvarDados
import io.github.rockerhieu.emojicon.EmojiconGridFragment
import io.github.rockerhieu.emojicon.EmojiconsFragment
import java.util.Date
import java.util.Random
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import org.json.JSONArray

class ChatPublicoMqtt : AppCompatActivity(), EmojiconGridFragment.OnEmojiconClickedListener,
    EmojiconsFragment.OnEmojiconBackspaceClickedListener {


    /**
     * Set to true whenever the options menu opens a card fragment through FragmentosGerenciar.
     */
    private var fecharFragment: Boolean? = null


    /**
     * Read with !! in the like handler, so it must be assigned before any like is sent or the tap
     * throws.
     */
    private var pontos: Pontos? = null
    /**
     * Starts with two empty strings rather than empty, so index 0 and 1 can be read before real
     * ids arrive.
     */
    var listaids = arrayListOf<String>("", "")
    var lista_email = arrayListOf<String>("", "")


    private var snapshotListener: ListenerRegistration? = null
    private var ultima_atualizacao_email: String? = null
    private var ultima_atualizacao_id: String? = null
    private var acessoOn: String? = null

    var primeiraId: String? = null
    var myLinearLayoutManager: LinearLayoutManager? = null
    var descartar: Boolean? = null
    var ultima_atualizacao_local: String? = null
    var agora_atualizacao_email: String? = null

    /**
     * nome, foto and email are overwritten from DadosBase on every accepted like and then reused
     * by the alert, web and Volley calls in that handler.
     */
    var nome: String? = null
    var foto: String? = null
    var email: String? = null




    /**
     * Binds each message of listamodelMensagem2 to list_item_view_chat3. Each handler closes over
     * the message and the position captured at bind time.
     */
    inner class MyAdapter3() :
        RecyclerView.Adapter<MyAdapter3.ViewHolder>() {
        /**
         * Caches every child view once per inflated row. horacasa and tvcurtidas are looked up as
         * nullable, so layouts without them still bind, and their handlers are skipped through ?.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val linear = itemView.findViewById(R.id.linear) as LinearLayout
            val avatarimg = itemView.findViewById(R.id.avatarimg) as ImageView
            val nome_msg = itemView.findViewById(R.id.nome_msg_mqtt) as TextView
            val msg = itemView.findViewById(R.id.msg) as TextView
            val hor = itemView.findViewById(R.id.hor) as TextView
            val cardimg = itemView.findViewById(R.id.imagemcard) as LinearLayout
            val preview = itemView.findViewById(R.id.preview) as ImageView
            val svideo = itemView.findViewById(R.id.video) as ImageView
            val svideo2 = itemView.findViewById(R.id.video2) as ImageView
            val linearmostrar = itemView.findViewById(R.id.linearmostrar) as LinearLayout
            val linearcard = itemView.findViewById(R.id.linearcard) as LinearLayout
            val linearsegundo = itemView.findViewById(R.id.linearsegundo) as LinearLayout
            val horacasa = itemView.findViewById<TextView?>(R.id.horacasa)
            val tvcurtidas = itemView.findViewById<TextView?>(R.id.tvcurtidas)
            val caraverificado = itemView.findViewById(R.id.caraverificado) as ImageView

        }


        /**
         * Throws if listamodelMensagem2 is null, so the list must exist before the adapter is
         * attached.
         */
        override fun getItemCount() = listamodelMensagem2?.size!!

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

            // Inflates with parent but attachToRoot false, so the RecyclerView can attach the row
            // itself and the parent's layout params still apply.
            val item =
                LayoutInflater
                    .from(applicationContext)
                    .inflate(
                        R.layout.list_item_view_chat3, parent, false
                    )

            return ViewHolder(item)
        }

        @SuppressLint("CheckResult")
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            val mensagem = listamodelMensagem2!![position]


            /**
             *
             * Usuário
             * */

            val imagem = mensagem.foto

            // displayImage returns Unit, so avatar holds nothing. The call is kept only for
            // loading the photo into avatarimg with optionsimagem2.
            val avatar =
                ImageLoader.getInstance().displayImage(imagem, holder.avatarimg, optionsimagem2)



            // Nome do Usuário
            val algo2 = mensagem.nome
            // num!! throws when the sender name is null. Names longer than 30 characters are cut
            // to their first 30, so a 35-character name shows only its first 30.
            val num = algo2?.length
            val algo: String?
            if (num!! > 30) {
                algo = algo2?.subSequence(0, 30).toString()
            } else {
                algo = algo2
            }
            holder.nome_msg.text = algo




            /**
             *
             * Texto
             * */

            var msgfinal = mensagem.mensagem

            // Markers are removed ignoring case, so "patreon_star!:" is stripped as well. The
            // original text is still in mensagem.mensagem for the badge check below.
            msgfinal = msgfinal?.replace("PATREON_STAR!:", "", true)
            msgfinal = msgfinal?.replace("MODERADOR_SOL!:", "", true)
            msgfinal = msgfinal?.replace("COMTEMPOREAL_STAR!:", "", true)
            msgfinal = msgfinal?.replace("MENSAGEM_PRIVADA!:", "", true)

            /**
             *
             * pegar email para fazer uma arroba (@)
             * */

            val mensagemUsuario = mensagem.email

            /**
             *
             * verificar se é um usuário conectado
             * */


            val mensag = SpannableString(msgfinal)


            // Throws if the sender email is null. An empty email takes the branch that looks for
            // web links in the text.
            if (mensagemUsuario!!.isEmpty()) {


                /**
                 *
                 * Texto
                 * */


                val patronn2 =
                    Patterns.WEB_URL    //EMAIL_ADDRESS para usar os (padrões de email)

                // Patterns.WEB_URL matches each link in turn. Every match is appended with no
                // separator, so links of 10 and 12 characters give a builder of length 22.
                val machhes2 = patronn2.matcher(msgfinal!!)

                val urlfinal2 = StringBuilder()


                while (machhes2.find()) {

                    urlfinal2.append(machhes2.group())


                }




                // The span covers characters 0 up to the combined length of all matches and is
                // only built when at least one link was found.
                if (urlfinal2!!.isNotEmpty()) {


                    mensag.setSpan(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {

                            }

                            // Draws the spanned text blue and fake-bold with no underline.
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = Color.BLUE // Mudar a cor aqui
                                ds.isFakeBoldText = true
                                ds.isUnderlineText = false
                            }
                        },
                        0,
                        urlfinal2!!.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // LinkMovementMethod is what lets a TextView pass touches to ClickableSpans.
                    holder.msg.setMovementMethod(LinkMovementMethod.getInstance())
                }

                holder.msg.text = msgfinal

                holder.msg.isEnabled=true
                // Tapping the message re-enables the view and sets the same text again.
                holder.msg.setOnClickListener {
                    holder.msg.isEnabled=true

                    holder.msg.text = msgfinal

                }




            } else {

                // Rows with a sender email get plain text with no link scanning.
                holder.msg.text = msgfinal

                 holder.msg.isEnabled=true
                  holder.msg.setOnClickListener {
                      holder.msg.isEnabled=true

                      holder.msg.text = msgfinal

                  }

            }


            /**
             *
             * Imagem
             * */

            if (mensagem.imagem.isNullOrEmpty()) {


                // Rows without an image hide the whole card, including the video buttons inside
                // it.
                holder.cardimg.visibility = View.GONE


            }
            else {


                holder.cardimg.visibility = View.VISIBLE
                // Both video buttons are hidden whenever an image is present.
                holder.svideo.visibility = View.GONE
                holder.svideo2.visibility = View.GONE


                val imgdefault = mensagem.imagemdefault



                // imagemdefault must be non-null here. Google-hosted images and those whose path
                // contains "inicial" get square corners. Anything else gets 20 px rounded corners
                // and the gif_load placeholder. All are scaled to fit 500x750.
                if (imgdefault!!.contains("https://lh3.googleusercontent.com")) {


                    mPicasso?.load(imgdefault)
                        ?.transform(RoundedCornersTransformation(0, 0))
                        ?.resize(500, 750)
                        ?.centerInside()?.into(holder.preview)
                } else {


                    if (imgdefault!!.contains("inicial")) {


                        mPicasso?.load(imgdefault)
                            ?.transform(RoundedCornersTransformation(0, 0))
                            ?.resize(500, 750)
                            ?.centerInside()?.into(holder.preview)
                    } else {


                        mPicasso?.load(imgdefault)
                            ?.transform(RoundedCornersTransformation(20, 20))
                            ?.resize(500, 750)
                            ?.centerInside()
                            ?.placeholder(R.drawable.gif_load)
                            ?.into(holder.preview)
                    }
                }



                // The preview shows imagemdefault, but a tap opens the full mensagem.imagem in
                // ImagemVer.
                holder.preview.setOnClickListener {

                    ImagemVer().verImagem(this@ChatPublicoMqtt, mensagem.imagem)

                }

            }


            /**
             *
             * Hora
             * */

            val hr = mensagem.hora

            holder.hor.text= hr
            // Shows the adapter position, for example "# 3" for the fourth row.
            holder.horacasa?.text= "# "+position


            // The row, name, avatar and second layout all toggle the same timestamp view.
            holder.linearsegundo.setOnClickListener { itemAcao(holder.hor,position)  }

            holder.nome_msg.setOnClickListener { itemAcao(holder.hor,position)  }

            holder.avatarimg.setOnClickListener { itemAcao(holder.hor,position)  }

            holder.linear.setOnClickListener {

                itemAcao(holder.hor,position)
            }

            /**
             *
             * Verificar Usuário
             * */


            val mensagParaVerificar=mensagem.mensagem

            // The colour code is chosen from the raw, unstripped text. PATREON_STAR wins over
            // MODERADOR_SOL when both markers are present.
            var entrar = ""


            if (mensagParaVerificar!!.contains("PATREON_STAR!:")) {


                entrar = "+5555a5b676"

            }
            else {


                if (mensagParaVerificar!!.contains("MODERADOR_SOL!:")) {



                    entrar = "+fcc872"

                }


            }




            // The verified badge shows for PATREON_STAR, COMTEMPOREAL_STAR or MENSAGEM_PRIVADA.
            // MODERADOR_SOL alone leaves it hidden.
            if(mensagParaVerificar.contains("PATREON_STAR!:") ||
                mensagParaVerificar.contains("COMTEMPOREAL_STAR!:") ||
                mensagParaVerificar.contains("MENSAGEM_PRIVADA!:")){



                holder.caraverificado.visibility= View.VISIBLE


            }
            else
            {

                holder.caraverificado.visibility= View.GONE

            }


            /**
             *
             * Vídeo
             * */

            holder.svideo.setOnClickListener {

                // MediaPlayer.create returns null if the sound cannot be loaded, and !! then
                // throws. Releasing on completion frees the native player after each click sound.
                var mediaPlayer: MediaPlayer? = MediaPlayer.create(this@ChatPublicoMqtt, R.raw.like)
                mediaPlayer!!.start()
                mediaPlayer!!.setOnCompletionListener {
                    mediaPlayer!!.release()
                    mediaPlayer = null
                }

                // Stop whatever is playing before starting this message's video
                if (Variaveis.usPlayer != null) {
                    if (Variaveis.usPlayer!!.isPlaying) {
                        Variaveis.usPlayer!!.stop()
                    }
                }

                // ExoplayInstance must already hold the container and PlayerView, or the !! calls
                // throw. The view is shown with a 500 px player height and no controller.
                val exoplay: RelativeLayout? = ExoplayInstance.exoplay
                exoplay!!.visibility = View.VISIBLE
                val myExoplay: PlayerView? = ExoplayInstance.myExoplay
                myExoplay!!.useController = false
                myExoplay.layoutParams.height = 500
                myExoplay.controllerShowTimeoutMs = 3000

                val exoplayer = MyExoplayer()
                // iniciarExoplayer must return at least one Componentes. Its player replaces the
                // global usPlayer, so later video taps stop this one first.
                val lista: List<Componentes> = exoplayer.iniciarExoplayer(this@ChatPublicoMqtt, mensagem.video!!)
                Variaveis.usPlayer = lista[0].myPlay
                val myMediaSource: MediaSource? = lista[0].myMediaSource
                myExoplay.player = Variaveis.usPlayer
                Variaveis.usPlayer!!.playWhenReady = true
                // resetPosition true starts the new source from the beginning. prepare() comes
                // after setMediaSource, and playWhenReady makes it start as soon as it is ready.
                Variaveis.usPlayer!!.setMediaSource(myMediaSource!!, true)
                Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                Variaveis.usPlayer!!.prepare()
                Variaveis.fecharvideoaudio = false
            }


            holder.linearmostrar.setOnClickListener {

                var mediaPlayer: MediaPlayer? = MediaPlayer.create(this@ChatPublicoMqtt, R.raw.double_pop2)
                mediaPlayer!!.start()
                mediaPlayer!!.setOnCompletionListener {
                    mediaPlayer!!.release()
                    mediaPlayer = null
                }
            }


            /**
             *
             * Curtir mensagem
             * */

            holder.tvcurtidas?.setOnClickListener {

                var mediaPlayer: MediaPlayer? = MediaPlayer.create(this@ChatPublicoMqtt, R.raw.double_pop2)
                mediaPlayer!!.start()
                mediaPlayer!!.setOnCompletionListener {
                    mediaPlayer!!.release()
                    mediaPlayer = null
                }

                // Every like tap loads an ad, vibrates for 100 ms and shakes the row, even when
                // the alert path below is skipped.
                AdsTelaCheia(this@ChatPublicoMqtt).loadAdsTimeline()

                val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                vibrator.vibrate(100L)

                holder.linear.startAnimation(AnimationUtils.loadAnimation(this@ChatPublicoMqtt, R.anim.shake))

                // Only runs while Variaveis.paraCurtidas is true. It is cleared right away, so
                // further taps skip the alert until the flag is set true again.
                if (Variaveis.paraCurtidas) {

                    ControleCurtida().curtidas()
                    Variaveis.paraCurtidas = false

                    // Random six-digit hex colour for the alert text
                    val cores = JSONArray("[\"a\",\"b\",\"c\",\"d\",\"e\",\"f\",\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\",\"7\",\"8\",\"9\"]")
                    val cor = "" + cores.get(Random().nextInt(cores.length())) +
                            cores.get(Random().nextInt(cores.length())) + cores.get(Random().nextInt(cores.length())) +
                            cores.get(Random().nextInt(cores.length())) + cores.get(Random().nextInt(cores.length())) +
                            cores.get(Random().nextInt(cores.length()))

                    // Taken once and passed as a string to EnviarAlertas, so the alert carries the
                    // time of the tap rather than the time of the reply.
                    val tempo = Date().time

                    val dadosUsuario = DadosBase(this@ChatPublicoMqtt)
                    nome = dadosUsuario.myDados("nome")?.toString()
                    foto = dadosUsuario.myDados("foto")?.toString()
                    email = dadosUsuario.myDados("email")?.toString()

                    // Both names are HTML-escaped because they are placed inside markup. A name
                    // containing "<" becomes "&lt;" instead of opening a tag.
                    val alerta = "<'b'><font color='#" + cor + "'>Alert!<br>@" + TextUtils.htmlEncode(nome.toString()) + " " +
                            getString(R.string.curtiumensagem) + " @" + TextUtils.htmlEncode(mensagem.nome.toString()) + "!</font></'b'>"

                    // Read before the network calls so the same point count goes into the alert
                    // sent from the Volley callback.
                    val pontosUsuario = pontos!!.getDadosUsuario().get("pontos") as String?

                    enviarExtra(alerta)

                    WebView(this@ChatPublicoMqtt).webChromeClient = WebChromeClient()

                    // Sends the liker's name, photo and email plus the liked-message text as query
                    // parameters appended to LINK33.
                    WebViewPostGet().webLoad(
                        this@ChatPublicoMqtt,
                        LINK33 + nome + "&imagem=" + foto + "&emailoutro=" + email + "&mensagem=" +
                                getString(R.string.curtiumensagem)
                    )

                    // Looks up data for the message's sender. The response body is passed
                    // unchanged as the last argument of enviarAlerta.
                    val link = LINK32 + mensagem.email
                    val queue: RequestQueue = Volley.newRequestQueue(this@ChatPublicoMqtt)
                    // The error listener is empty, so a failed request sends no alert and shows
                    // nothing to the user.
                    queue.add(
                        StringRequest(Request.Method.GET, link,
                            { resposta ->
                                EnviarAlertas().enviarAlerta(
                                    this@ChatPublicoMqtt, nome, alerta, foto, email, "", pontosUsuario, "", "",
                                    "otaku_animes", tempo.toString(), resposta
                                )
                            },
                            { })
                    )
                }
            }


            /**
             *
             * Opções do usuário
             * */

            holder.linearcard.setOnClickListener {

                var mediaPlayer: MediaPlayer? = MediaPlayer.create(this@ChatPublicoMqtt, R.raw.double_pop2)
                mediaPlayer!!.start()
                mediaPlayer!!.setOnCompletionListener {
                    mediaPlayer!!.release()
                    mediaPlayer = null
                }

                // The menu opens only for senders with a real email, which excludes both "" and
                // the literal text "null".
                if (mensagem.email!!.isNotEmpty() && mensagem.email != "null") {

                    val intent = Intent(Intent(this@ChatPublicoMqtt, PerfilDialogo::class.java))
                    intent.putExtra("foto", mensagem.foto)
                    intent.putExtra("email", mensagem.email)
                    intent.putExtra("nome", mensagem.nome)
                    intent.putExtra("activities", "chatpublico")

                    val builder = AlertDialog.Builder(this@ChatPublicoMqtt, AlertDialog.THEME_HOLO_DARK)
                        .setTitle(getString(R.string.alerta2))
                        .setCancelable(true)

                    val opcoes = arrayOf<CharSequence>(
                        getString(R.string.doarotacoins),
                        getString(R.string.doarpontos),
                        getString(R.string.cartaoprocu),
                        getString(R.string.cartaoataque),
                        getString(R.string.chat_privado),
                        getString(R.string.adda) + " " + getString(R.string.amigos)
                    )

                    // The index of the tapped entry in opcoes decides the action, so the order of
                    // that array and of these branches must stay in step.
                    builder.setItems(opcoes) { _, which ->
                        when (which) {
                            0 -> {
                                val meuEmail = DadosBase(this@ChatPublicoMqtt).myDados("email")
                                // Options 0 and 1 refuse to donate to the user's own email and
                                // show a toast instead. Options 2 and 3 have no such check.
                                if (mensagem.email == meuEmail) {
                                    Toast.makeText(this@ChatPublicoMqtt, "You Can't make this!!!", Toast.LENGTH_LONG).show()
                                } else {
                                    fecharFragment = true
                                    val gerenciar = FragmentosGerenciar()
                                    val fragment: Fragment = DoarOtacoins()
                                    // cardsFragment receives the sender's name, photo and email
                                    // with !!, so any of them being null throws here.
                                    gerenciar.cardsFragment(
                                        this@ChatPublicoMqtt, fragment,
                                        mensagem.nome!!, mensagem.foto!!, mensagem.email!!
                                    )
                                }
                            }
                            1 -> {
                                val meuEmail = DadosBase(this@ChatPublicoMqtt).myDados("email")
                                if (mensagem.email == meuEmail) {
                                    Toast.makeText(this@ChatPublicoMqtt, "You Can't make this!!!", Toast.LENGTH_LONG).show()
                                } else {
                                    fecharFragment = true
                                    val gerenciar = FragmentosGerenciar()
                                    val fragment: Fragment = DoarPontos()
                                    gerenciar.cardsFragment(
                                        this@ChatPublicoMqtt, fragment,
                                        mensagem.nome!!, mensagem.foto!!, mensagem.email!!
                                    )
                                }
                            }
                            2 -> {
                                fecharFragment = true
                                val gerenciar = FragmentosGerenciar()
                                val fragment: Fragment = Procurado()
                                gerenciar.cardsFragment(
                                    this@ChatPublicoMqtt, fragment,
                                    mensagem.nome!!, mensagem.foto!!, mensagem.email!!
                                )
                            }
                            3 -> {
                                fecharFragment = true
                                val gerenciar = FragmentosGerenciar()
                                val fragment: Fragment = Procurado2()
                                gerenciar.cardsFragment(
                                    this@ChatPublicoMqtt, fragment,
                                    mensagem.nome!!, mensagem.foto!!, mensagem.email!!
                                )
                            }
                            4 -> {
                                DadosBase(this@ChatPublicoMqtt)
                                    .salvarDadosOutroUsuario(mensagem.email, mensagem.nome, mensagem.foto)
                                // The target user is stored both in DadosBase and in the shared
                                // Variaveis.getValuesIntent before the main activity opens.
                                // finish() then closes this chat.
                                Variaveis.getValuesIntent.putExtra("nome", mensagem.nome)
                                Variaveis.getValuesIntent.putExtra("foto", mensagem.foto)
                                Variaveis.getValuesIntent.putExtra("privado", mensagem.email)
                                val intent3 = Intent(this@ChatPublicoMqtt, PrinciapalActivityInicio::class.java)
                                FragmentosGerenciar().pegarIntent(this@ChatPublicoMqtt, "inicial", intent3)
                                finish()
                            }
                            5 -> {
                                // The stored user id is sent in the "email" field, and the
                                // message's emaildestinatario goes in "emailoutro".
                                val id = PreferenciasSalvarDados(this@ChatPublicoMqtt).getDadosUsuario().get("id") as String?
                                val dados = "nome=" + mensagem.nome + "&foto=" + mensagem.foto + "&email=" + id +
                                        "&emailoutro=" + mensagem.emaildestinatario
                                WebViewPostGet().Post_Get(dados, LINK9, this@ChatPublicoMqtt)
                                // The toast appears as soon as the request is started, without
                                // waiting for any reply.
                                Toast.makeText(this@ChatPublicoMqtt, getString(R.string.adicionado3), Toast.LENGTH_LONG).show()
                            }
                        }
                    }.create().show()
                }
            }


        }


        /**
         * Toggles the timestamp view: shrinks and hides it when visible, otherwise grows and shows
         * it.
         */
        fun itemAcao(view: TextView,position: Int) {
            if (view.visibility == View.VISIBLE) {
                animeFade2(view)

            } else {
                animeFade(view,position)

            }
        }

        fun animeFade(view: TextView,position: Int) {
            // Scales from 0 to full size over 100 ms around the view's top-left corner, since no
            // pivot is given. fillAfter keeps the end state after the animation.
            val anime = ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f)
            anime.duration = 100

            val set = AnimationSet(true)
            set.addAnimation(anime)
            set.isFillEnabled = true
            set.fillAfter = true
            view.animation = set
            view.visibility = View.VISIBLE





            // Always true right after the line above. If the shown view is not on screen or
            // reaches the right edge of the display, the list scrolls so this row's position comes
            // into view.
            if (view.visibility == View.VISIBLE) {

                // Verificar se a visualização está completamente dentro da Tela
                val rect = android.graphics.Rect()
                view.getGlobalVisibleRect(rect)
                if (!view.isShown || rect.right >= resources.displayMetrics.widthPixels) {
                    recyclerTwo.smoothScrollToPosition(position)
                }
            }

        }

        fun animeFade2(v: TextView) {
            // Mirror of animeFade, shrinking from full size to 0 in 100 ms. The view is set GONE
            // at the same moment the animation is assigned.
            val anime = ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f)
            anime.duration = 100
            val set = AnimationSet(true)
            set.addAnimation(anime)
            set.isFillEnabled = true
            set.fillAfter = true
            v.animation = set
            v.visibility = View.GONE

        }
    }


}
