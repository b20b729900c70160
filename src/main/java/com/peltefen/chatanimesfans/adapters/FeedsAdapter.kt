/*
 * Turns each ModelPosts in a mutable list into a RecyclerView card. The card shows the author, the
 * message, an optional image, video or audio, reaction counters and per-post menus.
 * onCreateViewHolder inflates the card, FeedViewHolder resolves its child views once, and
 * onBindViewHolder sets texts, visibilities and click listeners for one position. Listeners change
 * the bound ModelPosts in place, update the visible counter at once and send the new value to a
 * server through WebViewPostGet. Cards share global state in Variaveis, such as the current post
 * id, the target fragment container and one media player, and list removals are paired with
 * notifyDataSetChanged.
 */
package com.peltefen.chatanimesfans.adapters

import android.app.Activity
import android.app.ActivityOptions
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.format.DateFormat
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.gms.ads.AdView
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.AdsTelaCheia
import com.peltefen.chatanimesfans.DadosOffline
import com.peltefen.chatanimesfans.ImagemVer
import com.peltefen.chatanimesfans.LINK12
import com.peltefen.chatanimesfans.LINK13
import com.peltefen.chatanimesfans.LINK14
import com.peltefen.chatanimesfans.LINK66
import com.peltefen.chatanimesfans.LINK67
import com.peltefen.chatanimesfans.LINK9
import com.peltefen.chatanimesfans.MyApplication
import com.peltefen.chatanimesfans.MyExoplayer
import com.peltefen.chatanimesfans.ParaIntentExtras
import com.peltefen.chatanimesfans.PerfilDialogo
import com.peltefen.chatanimesfans.PrinciapalActivityInicio
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.activities.BloquearUsers
import com.peltefen.chatanimesfans.activities.EnviarNotif
import com.peltefen.chatanimesfans.activities.ExoplayInstance
import com.peltefen.chatanimesfans.activities.GanharOtavoins
import com.peltefen.chatanimesfans.activities.MyWebView2
import com.peltefen.chatanimesfans.activities.PlayerViewYoutubeActivity
import com.peltefen.chatanimesfans.fragmentos.FragmentosGerenciar
import com.peltefen.chatanimesfans.fragmentos.PostUnico
import com.peltefen.chatanimesfans.fragmentos.PrivadoChatFrameLayout
import com.peltefen.chatanimesfans.models.ModelPosts
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.PreferenciasSalvarDados

import io.github.rockerhieu.emojicon.EmojiconEditText
import io.github.rockerhieu.emojicon.EmojiconTextView

import java.net.URLEncoder
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

import org.json.JSONArray
import org.json.JSONObject

/**
 * The list is held by reference, so removals made by the report, block and delete actions change
 * the caller's list too. Various listeners cast context to Activity, FragmentActivity or
 * PrinciapalActivityInicio, so it must be the hosting activity rather than an application context.
 */
class FeedsAdapter(private val mFeedItems: MutableList<ModelPosts>, val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

   /**
    * Resolves every view of one post card by id once, when the holder is created, so binding never
    * searches the view tree. The root passed in must be a CardView or the cast in the init block
    * throws ClassCastException.
    */
   internal class FeedViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    val verifi: ImageView
     /**
      * Kotlin runs init blocks and property initializers in declaration order, so verifi is
      * assigned here before the second init block fills the other fields.
      */
     init {
         verifi = v.findViewById(R.id.verifi)
     }
        /**
         * All lateinit fields are assigned in the second init block, so they are ready as soon as
         * the constructor returns and reading them during binding cannot throw
         * UninitializedPropertyAccessException.
         */
        lateinit var cardView: CardView
        lateinit var myTextView: TextView
        lateinit var editarLayout: LinearLayout
        lateinit var comentariosfFragment: FragmentContainerView
        lateinit var paraverComentarios: LinearLayout
        lateinit var thumbImage: RoundedImageView
        lateinit var subTitle: EmojiconTextView
        lateinit var timeStamp: TextView
        lateinit var image: ImageView
        val acimaPerfil: LinearLayout
        lateinit var paraComentarios: LinearLayout
        val comentar: CardView
        val verComentarios: CardView
        val nome: EmojiconTextView
        val editEmojicon: EmojiconEditText
        val enviar: ImageButton
        lateinit var emojinLayout: LinearLayout
        val mContext: Context
        /**
         * These three are nullable, yet binding dereferences them with !!, so the post layout must
         * contain reproduzirMusicas, botaopMusicas and tumbnail or binding a media post throws.
         */
        var reproduzirMusicas: LinearLayout? = null
        var botaopMusicas: ImageView? = null
        var tumbnail: ImageView? = null
        val ad_container: RelativeLayout
        val ad_container_inmobi: RelativeLayout
        val ad_frame: FrameLayout
        val banner_container_facebook: LinearLayout
        lateinit var textoDaLinha: EmojiconTextView
        /**
         * Starts as the arial asset; binding replaces it with the asset named by data.fonte when
         * that field is set.
         */
        lateinit var typeface: Typeface
        val foto: RoundedImageView
        val fotooutro: RoundedImageView
        val nomeoutro: EmojiconTextView
        val mensagem: EmojiconTextView
        val imagemLinha: ImageView
        val like: ImageView
        val deslike: ImageView
        val zangado: ImageView
        val amei: ImageView
        val risa: ImageView
        val play: ImageView
        val comentarios: ImageView
        val lixeira: ImageView
        val tempo: TextView
        val traduzirTudo: TextView
        val contarAmei: TextView
        val contarLikes: TextView
        val contarDeslikes: TextView
        val contarZangado: TextView
        val contarRisa: TextView
        val contarComentario: TextView
        val fullWeb: WebView
        val youtubever: RelativeLayout
        val paraAdview: RelativeLayout
        var player: SimpleExoPlayer? = null
        val progressbb: ProgressBar
        // publicidade
        val mAdView11: AdView
        /**
         * reproduzir, reproduzirMusicas and youtubever are the media areas, and binding shows at
         * most one of them. Which one depends on whether the post carries a YouTube link, a hosted
         * media link, another link or an audio link.
         */
        val reproduzir: RelativeLayout
        val centralLayout: LinearLayout
        val outroPerfil: LinearLayout
        /**
         * Built per holder from the view's context. Binding reads dadosUsuario["id"] from it to
         * tell whether a tapped profile belongs to the current user.
         */
        val meusDados: PreferenciasSalvarDados
        /**
         * Overlay image that plays the reaction animation; each reaction tap shows it and queues a
         * hide 5000 ms later.
         */
        lateinit var animatioLikes: ImageView
        val denunciar:TextView

        init {
            // The inflated card is the root view and the post layout was inflated inside it, so
            // all ids below are looked up within the card.
            cardView = v as CardView
            myTextView = v.findViewById(R.id.myTextView)
            editarLayout = v.findViewById(R.id.editarLayout)
            comentariosfFragment = v.findViewById(R.id.comentariosfFragment)
            paraverComentarios = v.findViewById(R.id.paraverComentarios)
            // Several fields point at the same view: thumbImage and foto, textoDaLinha and
            // mensagem, image and imagemLinha, timeStamp and tempo, comentar and verComentarios.
            // Setting text or visibility on one changes what the other shows.
            thumbImage = v.findViewById(R.id.imagemperfil)
            nome = v.findViewById(R.id.nome)
            subTitle = v.findViewById(R.id.subtitle)
            timeStamp = v.findViewById(R.id.tempo)
            textoDaLinha = v.findViewById(R.id.textoDaLinha)
            image = v.findViewById(R.id.imagemDaLinha)
            paraComentarios = v.findViewById(R.id.paraComentarios)
            acimaPerfil = v.findViewById(R.id.acimaPerfil)
            verComentarios = v.findViewById(R.id.verComentarios)
            ad_frame = v.findViewById(R.id.ad_frame)
            progressbb = v.findViewById(R.id.progressbb)
            editEmojicon = v.findViewById(R.id.editEmojicon)
            enviar = v.findViewById(R.id.enviar)
            // The context the view was inflated with; the trash dialog and font loading use it
            // instead of the adapter's context.
            mContext = v.getContext()
            reproduzirMusicas = v.findViewById(R.id.reproduzirMusicas)
            botaopMusicas = v.findViewById(R.id.botaopMusicas)
            tumbnail = v.findViewById(R.id.tumbnail)
            comentar = v.findViewById<CardView>(R.id.verComentarios)
            ad_container = v.findViewById(R.id.ad_container)
            ad_container_inmobi =  v.findViewById(R.id.ad_container_inmobi)
            banner_container_facebook =  v.findViewById(R.id.banner_container_facebook)
            // Loaded from app assets for every holder; createFromAsset throws if the asset cannot
            // be read, which would fail holder creation.
            typeface = Typeface.createFromAsset(mContext.assets, "font/arial.ttf")
            foto = v.findViewById(R.id.imagemperfil)
            fotooutro = v.findViewById(R.id.imagemperfil2)
            nomeoutro = v.findViewById(R.id.nome2)
            mensagem = v.findViewById(R.id.textoDaLinha)
            imagemLinha = v.findViewById(R.id.imagemDaLinha)
            like = v.findViewById(R.id.likes)
            deslike = v.findViewById(R.id.dislike)
            zangado = v.findViewById(R.id.zangado)
            amei = v.findViewById(R.id.amei)
            risa = v.findViewById(R.id.risa)
            play = v.findViewById(R.id.botaop)
            comentarios = v.findViewById(R.id.comentarios)
            lixeira = v.findViewById(R.id.lixeira)
            tempo = v.findViewById(R.id.tempo)
            traduzirTudo = v.findViewById(R.id.traduzir)
            contarAmei = v.findViewById(R.id.contaramei)
            contarLikes = v.findViewById(R.id.contarLikes)
            contarDeslikes = v.findViewById(R.id.contardislike)
            contarZangado = v.findViewById(R.id.contarzangado)
            contarRisa = v.findViewById(R.id.contarrisa)
            contarComentario = v.findViewById(R.id.contarcomentarios)
            fullWeb = v.findViewById(R.id.fullWeb)
            youtubever = v.findViewById(R.id.imagerVer3)
            paraAdview = v.findViewById(R.id.paraAdview)
            mAdView11 = v.findViewById(R.id.adView11)
            reproduzir = v.findViewById(R.id.reproduzir)
            centralLayout = v.findViewById(R.id.centralLayout)
            outroPerfil = v.findViewById(R.id.outroPerfil)
            emojinLayout = v.findViewById(R.id.emojinLayout)
            // Preferences wrapper created once per holder and reused on every bind of that holder.
            meusDados = PreferenciasSalvarDados(mContext)
            animatioLikes = v.findViewById(R.id.animatioLikes)
            denunciar = v.findViewById(R.id.denunciar)
            // MyWebView2 is set up with the holder's context and view before fullWeb gets its own
            // clients and settings.
            MyWebView2().runWebView(mContext, v)
            fullWeb.webChromeClient = WebChromeClient()
            // An empty WebViewClient keeps link navigation inside fullWeb rather than passing URLs
            // to an external browser.
            fullWeb.webViewClient = object : WebViewClient() {}
            val webSettings = fullWeb.settings
            // JavaScript, DOM storage and the database API are turned on so scripted pages run as
            // they would in a browser; form data saving is enabled as well.
            webSettings.javaScriptEnabled = true
            webSettings.minimumFontSize = 12
            webSettings.javaScriptCanOpenWindowsAutomatically = true
            webSettings.domStorageEnabled = true
            webSettings.pluginState = WebSettings.PluginState.ON
            webSettings.savePassword = true
            webSettings.setAppCacheEnabled(true)
            webSettings.setAppCachePath(mContext.cacheDir.path)
            webSettings.saveFormData = true
            webSettings.databaseEnabled = true
            // Together with setUseWideViewPort below, overview mode fits a wide page to the card
            // width when it first loads.
            webSettings.loadWithOverviewMode = true
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            // habilitar algumas opçoes de zoom e touch
            webSettings.setUseWideViewPort(true)
            webSettings.setSupportZoom(true)
            webSettings.setBuiltInZoomControls(true)
            webSettings.setDisplayZoomControls(true)
            // LOAD_CACHE_ELSE_NETWORK serves any cached copy, even an expired one, and goes to the
            // network only when nothing is cached, so a changed page can show stale content.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK)
            // PARA desabilitar scroll webview
            fullWeb.isScrollbarFadingEnabled = false
            fullWeb.isVerticalScrollBarEnabled = false
            fullWeb.isHorizontalScrollBarEnabled = false
            fullWeb.setVerticalScrollBarEnabled(false)
            fullWeb.setHorizontalScrollBarEnabled(false)
            // Overrides the setDisplayZoomControls(true) set above because the last call wins.
            // Pinch zoom from setBuiltInZoomControls stays available without on-screen zoom
            // buttons.
            fullWeb.getSettings().setDisplayZoomControls(false)
            // hardware acceleration
            fullWeb.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }
    }

    /**
     * Wraps a card inflated without the post layout; onBindViewHolder fills only FeedViewHolder,
     * so a card held here stays as it was inflated.
     */
    private class AdViewHolder(context: Context?, adCardView: View) :
        RecyclerView.ViewHolder(adCardView) {
        var cardView: CardView

        init {
            cardView = adCardView as CardView
        }
    }

    /**
     * Follows the live list size, so removals made by the menus change the count seen on the next
     * layout pass.
     */
    override fun getItemCount(): Int {
        return mFeedItems.size
    }

    /**
     * Always inflates recycler_card_layout as the root; the viewType only decides whether listitem
     * is added inside it. VIEW_TYPE_CONTENT_FEED (0) gets the post layout and a FeedViewHolder,
     * and any other value gets the bare card in an AdViewHolder.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mRecyclerView = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.recycler_card_layout, viewGroup, false)
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            VIEW_TYPE_CONTENT_FEED -> {
                // With attachToRoot set to true, listitem is added as a child of the card and the
                // card is returned. That is why FeedViewHolder receives mRecyclerView and can
                // still cast it to CardView.
                LayoutInflater.from(viewGroup.context).inflate(R.layout.listitem, mRecyclerView as ViewGroup, true)
                viewHolder = FeedViewHolder(mRecyclerView)
            }
            else -> viewHolder = AdViewHolder(context, mRecyclerView)
        }
        return viewHolder
    }

    private var contacoment = 0
    /**
     * Called every time a card is reused for a position, so each view property has to be set in
     * both branches of every check; recycled holders keep whatever the previous post left. The
     * listeners created here capture data and position as they were at bind time and match the
     * list again only after a rebind.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Only FeedViewHolder is filled; any other holder is left untouched.
        if (viewHolder is FeedViewHolder) {
                val data = mFeedItems[position]
                // The type check smart-casts viewHolder to FeedViewHolder. Each reaction counter
                // then gets its number as text and is shown only when it is not zero: emojinlike 0
                // hides contarLikes, while 4 shows 4.
                val mVhItem = viewHolder
                //  emoticons contadores
                mVhItem.contarDeslikes.text = "" + data.emojindislike
                mVhItem.contarLikes.text = "" + data.emojinlike
                mVhItem.contarAmei.text = "" + data.emojinolhocora
                mVhItem.contarZangado.text = "" + data.emojinzangado
                mVhItem.contarRisa.text = "" + data.emojinrindo
                // contador dislike
                if (data.emojindislike != 0) {
                    mVhItem.contarDeslikes.visibility = View.VISIBLE
                } else {
                    mVhItem.contarDeslikes.visibility = View.GONE
                }
                // contador like
                if (data.emojinlike != 0) {
                    mVhItem.contarLikes.visibility = View.VISIBLE
                } else {
                    mVhItem.contarLikes.visibility = View.GONE
                }
                // contador amei
                if (data.emojinolhocora != 0) {
                    mVhItem.contarAmei.visibility = View.VISIBLE
                } else {
                    mVhItem.contarAmei.visibility = View.GONE
                }
                // contador zangado
                if (data.emojinzangado != 0) {
                    mVhItem.contarZangado.visibility = View.VISIBLE
                } else {
                    mVhItem.contarZangado.visibility = View.GONE
                }
                // contador risa
                if (data.emojinrindo != 0) {
                    mVhItem.contarRisa.visibility = View.VISIBLE
                } else {
                    mVhItem.contarRisa.visibility = View.GONE
                }
                // verificado ao lado do nome
                if (data.verificado != null) {
                    // The badge shows only for the exact text sim; null or any other value hides
                    // it, which also clears a badge left by a recycled card.
                    if (data.verificado == "sim"){
                      mVhItem.verifi.visibility = View.VISIBLE
                    } else {
                        mVhItem.verifi.visibility = View.GONE
                    }
                } else {
                    mVhItem.verifi.visibility = View.GONE
                }
                // Null, empty and the literal text null all fall back to three dots, since the
                // field can hold the word null as text.
                if (data.descricao == null || data.descricao == "" || data.descricao == "null") {
                    mVhItem.subTitle.text = "..."
                } else {
                    mVhItem.subTitle.text = data.descricao
                }
                // borda da imagem
                if (data.email == "b32f9d9a887af327") {
                    // Posts whose email matches one fixed id get a round photo (corner radius 80)
                    // with a green border; all others get corner radius 10 and a red border. The
                    // random color chosen near the end of binding replaces either border color
                    // whenever it parses.
                    mVhItem.foto.borderWidth = 5.toFloat()
                    mVhItem.foto.cornerRadius = 80.toFloat()
                    mVhItem.foto.borderColor = Color.GREEN
                } else {
                    mVhItem.foto.borderWidth = 5.toFloat()
                    mVhItem.foto.cornerRadius = 10.toFloat()
                    mVhItem.foto.borderColor = Color.RED
                }
                // id de cada post
                Variaveis.dadosID = data!!.id.toString()
                // The comment counter appears only with at least one comment; at zero it is
                // hidden, so a recycled card does not show the previous post's count.
                if (data.comentarios > 0) {
                    mVhItem.contarComentario.visibility = View.VISIBLE
                    mVhItem.contarComentario.text = "" + data.comentarios
                } else {
                    mVhItem.contarComentario.visibility = View.GONE
                }
                // The view-comments button needs at least three comments: a count of 2 hides it
                // and 3 shows it.
                if (data.comentarios >= 3) {
                    mVhItem.verComentarios.visibility = View.VISIBLE
                    mVhItem.verComentarios.setOnClickListener {
                        // salvar id do post em forma global
                        Variaveis.myIdPosts = data.id.toString()
                        // The post id is stored both in Variaveis.myIdPosts and through DadosBase,
                        // with nada filling the name and photo arguments.
                        DadosBase(context).salvarDadosOutroUsuario(
                            data.id.toString(),
                            "nada",
                            "nada"
                        )
                        // The extra names the comments target by post id; post 42 gives
                        // comentarios42.
                        val nomesdefragmentos = "comentarios" + data.id
                        val intento = Intent(context, ParaIntentExtras::class.java)
                        intento.putExtra("nome", nomesdefragmentos)
                        (context as Activity).startActivity(intento)
                        notifyDataSetChanged()
                    }
                } else {
                    mVhItem.verComentarios.visibility = View.GONE
                }
                // lista com um unico post nao mostra os comentarios
                if (mFeedItems.size == 1) {
                    // A list with exactly one post is treated as a single-post view, so editing
                    // and both comment entries are hidden. In larger lists verComentarios keeps
                    // the state set by the threshold check above.
                    mVhItem.editarLayout.visibility = View.GONE
                    mVhItem.verComentarios.visibility = View.GONE
                    mVhItem.paraverComentarios.visibility = View.GONE
                } else {
                    mVhItem.editarLayout.visibility = View.VISIBLE
                    mVhItem.paraverComentarios.visibility = View.VISIBLE
                }
                // Opens the post as a PostUnico fragment tagged arcomentarios plus the id, with
                // spaces removed. FragmentosGerenciar builds the fragment inside a coroutine, and
                // the arguments and the replace transaction run back on the UI thread through
                // runOnUiThread.
                mVhItem.myTextView.setOnClickListener {
                    notifyDataSetChanged()
                    GlobalScope.launch {
                        val idfragmento = "arcomentarios" + data.id
                        val fromHtml = idfragmento.replace(" ", "")
                        try {
                            // yield lets other coroutines run before the fragment is built. Any
                            // exception in the block, including a null fragment hitting !!, is
                            // swallowed by the empty catch and nothing opens.
                            yield()
                            Variaveis.myIdPosts = data.id.toString()
                            // Crie um novo fragmento
                            val fragment: Fragment = FragmentosGerenciar().minhasTarefas(PostUnico(), fromHtml)!!
                            // idfragmentoatual is set to mqttchatFragment just before it is
                            // compared with the decor view's id. The replace therefore targets
                            // mqttchatFragment unless the decor view carries that same id.
                            Variaveis.idfragmentoatual = R.id.mqttchatFragment
                            (context as Activity).runOnUiThread {
                                // The arguments copy every post field the fragment receives.
                                // comentarioespecial 3 and activities lag set this entry apart
                                // from the comments entry below, which passes 1 and posts.
                                val args = Bundle()
                                args.putString("idpost", data.id.toString())
                                args.putString("email", data.email)
                                args.putString("mensagem", data.mensagem)
                                args.putString("descricao", data.descricao)
                                args.putString("imagem", data.imagem)
                                args.putString("video", data.video)
                                args.putString("audio", data.audio)
                                args.putInt("emojin", data.emojin)
                                args.putInt("emojinlike", data.emojinlike)
                                args.putInt("emojinrindo", data.emojinrindo)
                                args.putInt("emojinolhocora", data.emojinolhocora)
                                args.putInt("emojinzangado", data.emojinzangado)
                                args.putInt("comentarios", data.comentarios)
                                args.putInt("comentarioespecial", 3)
                                args.putString("emaildestinatario", "emaildesti")
                                args.putString("xpoints", "xfundo")
                                args.putString("ypoints", data.ykey.toString())
                                args.putString("posts", "para comentarios")
                                args.putString("nome", data.nome)
                                args.putString("foto", data.foto)
                                args.putString("fonte", data.fonte)
                                args.putString("activities", "lag")
                                fragment.setArguments(args)
                                // The hosting activity's root decor view is used only for its id
                                // when choosing the container; addToBackStack(null) lets Back
                                // return to the feed.
                                val minhaTela =
                                    (context as Activity).window.decorView.rootView
                                // Coloque o fragmento atual no histórico de retorno
                                if (Variaveis.idfragmentoatual == minhaTela.id) {
                                    (context as FragmentActivity).supportFragmentManager.beginTransaction()
                                        .replace(minhaTela.id, fragment, fromHtml)
                                        .addToBackStack(null).commit()
                                } else {
                                    (context as FragmentActivity).supportFragmentManager.beginTransaction()
                                        .replace(Variaveis.idfragmentoatual, fragment, fromHtml)
                                        .addToBackStack(null).commit()
                                }
                            }

                        } catch (e: Exception) {
                        }
                    }
                }
                // The inline comments container is always hidden; comments open in a separate
                // fragment instead.
                mVhItem.comentariosfFragment.visibility = View.GONE
                // Same flow as the text tap but with the tag prefix comentarios,
                // comentarioespecial 1 and activities posts. Here the arguments and the
                // transaction are set up directly inside the coroutine.
                mVhItem.paraverComentarios.setOnClickListener {
                    notifyDataSetChanged()
                    GlobalScope.launch {
                        val idfragmento = "comentarios" + data.id
                        val fromHtml = idfragmento.replace(" ", "")
                        try {
                            yield()
                            Variaveis.myIdPosts = data.id.toString()
                            // Crie um novo fragmento
                            val fragment: Fragment = FragmentosGerenciar().minhasTarefas(PostUnico(), fromHtml)!!
                            Variaveis.idfragmentoatual = R.id.mqttchatFragment
                           
                            val args = Bundle()
                            args.putString("idpost", data.id.toString())
                            args.putString("email", data.email)
                            args.putString("mensagem", data.mensagem)
                            args.putString("descricao", data.descricao)
                            args.putString("imagem", data.imagem)
                            args.putString("video", data.video)
                            args.putString("audio", data.audio)
                            args.putInt("emojin", data.emojin)
                            args.putInt("emojinlike", data.emojinlike)
                            args.putInt("emojinrindo", data.emojinrindo)
                            args.putInt("emojinolhocora", data.emojinolhocora)
                            args.putInt("emojinzangado", data.emojinzangado)
                            args.putInt("comentarios", data.comentarios)
                            args.putInt("comentarioespecial", 1)
                            args.putString("emaildestinatario", "emaildesti")
                            args.putString("xpoints", "xfundo")
                            args.putString("ypoints", data.ykey.toString())
                            args.putString("posts", "para comentarios")
                            args.putString("nome", data.nome)
                            args.putString("foto", data.foto)
                            args.putString("fonte", data.fonte)
                            args.putString("activities", "posts")
                            // repassar para o fragment
                            fragment.arguments = args
                            val minhaTela =
                                (context as Activity).window.decorView.rootView
                            // Coloque o fragmento atual no histórico de retorno
                            if (Variaveis.idfragmentoatual == minhaTela.id) {
                                (context as FragmentActivity).supportFragmentManager.beginTransaction()
                                    .replace(minhaTela.id, fragment, fromHtml)
                                    .addToBackStack(null).commit()
                            } else {
                                (context as FragmentActivity).supportFragmentManager.beginTransaction()
                                    .replace(Variaveis.idfragmentoatual, fragment, fromHtml)
                                    .addToBackStack(null).commit()
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
                // remover denunciar se for dono da mensagem
                val emailuser = DadosBase(context).myDados("email") ?: "nada"
                // The report entry is hidden on the user's own posts. emailuser falls back to nada
                // when no email is stored, so such a user sees the report entry on every post.
                if (data.email == emailuser) {
                    mVhItem.denunciar.visibility = View.GONE
                } else {
                    mVhItem.denunciar.visibility = View.VISIBLE
                }
                // The which index follows the array order: 0 is report, 1 block, 2 delete and 3
                // cancel.
                mVhItem.denunciar.setOnClickListener(View.OnClickListener {
                    val myarray = arrayOf<CharSequence>(
                        context.getString(R.string.denunciar),
                        context.getString(R.string.bloquear),
                        context.getString(R.string.apagar),
                        context.getString(R.string.cancelar)
                    )
                    AlertDialog.Builder(context)
                        .setTitle(context.getString(R.string.aviso2))
                        .setItems(myarray) { dialog, which ->
                            when (which) {
                                0 -> {
                                    // The stored email is read again when the item is chosen, and
                                    // reporting one's own post is refused.
                                    val myemail = DadosBase(context).myDados("email")
                                    // nao denunciar a si mesmo
                                    if (myemail == data.email) {
                                        // return@setItems leaves only the item lambda, so no
                                        // confirmation dialog is built.
                                        Toast.makeText(context, "You Can\'t :)", Toast.LENGTH_LONG)
                                            .show()
                                        return@setItems
                                    }
                                    AlertDialog.Builder(context, 2).setTitle(context.getString(R.string.alerta2))
                                        .setMessage("((( " + data.nome + " )))\n" + context.getString(R.string.denuncia22))
                                        .setCancelable(false)
                                        .setNegativeButton(context.getString(R.string.cancelar)) { dialog, which ->
                                            Toast.makeText(
                                                context,
                                                context.getString(R.string.cancelado),
                                                Toast.LENGTH_LONG
                                            ).show()
                                        }.setPositiveButton(context.getString(R.string.denunciar)) { dialog, which -> // Caso o botão "sim" for selecionado
                                                val jsonObject = JSONObject()
                                                jsonObject.put("email", data.email)
                                                jsonObject.put("nome", data.nome)
                                                jsonObject.put("imagem", data.foto)
                                                jsonObject.put("mensagem", data.mensagem)
                                                // This payload prefixes the message with a
                                                // public-chat label and is emitted to three fixed
                                                // ids. socketprivado is nullable, so with no socket
                                                // nothing is sent and no error is raised.
                                                val jsonObject1 = JSONObject()
                                                jsonObject1.put("nome", data.nome)
                                                jsonObject1.put("mensagem", "Chat Plúblico " + data.mensagem)
                                                jsonObject1.put("imagem", data.foto)
                                                jsonObject1.put("email", data.email)
                                                MyApplication.socketprivado?.emit(
                                                    "notificar",
                                                    jsonObject1.toString(),
                                                    "b32f9d9a887af327"
                                                )
                                                MyApplication.socketprivado?.emit(
                                                    "notificar",
                                                    jsonObject1.toString(),
                                                    "1635277394237"
                                                )
                                                MyApplication.socketprivado?.emit(
                                                    "notificar",
                                                    jsonObject1.toString(),
                                                    "da35c0b37b04b78b"
                                                )
                                                // The message is Base64 encoded before it goes into
                                                // the form string; the encoded text contains no &,
                                                // so it cannot add fields. The !! throws if the post
                                                // has no message.
                                                val mensagemmsegura = data.mensagem!!
                                                val mensagemcode = Base64.encodeToString(
                                                    mensagemmsegura.toByteArray(
                                                        Charset.defaultCharset()
                                                    ), Base64.DEFAULT
                                                )
                                                // deletarlink carries LINK13, and imagem, musica and
                                                // video carry the fixed value a instead of the
                                                // post's media.
                                                val deletarlinkporID = LINK13
                                                val imagemsegura = "a"
                                                val musicasegura = "a"
                                                val videossegura = "a"
                                            // Only spaces in nome are escaped, as %20; the current
                                            // user's stored email goes in denucianteid.
                                            val mensagemgravar = "email=" + data.email + "&nome=" + data.nome!!.replace(
                                                    " ",
                                                    "%20"
                                                ) + "&imagem=" + imagemsegura + "&mensagem=" + mensagemcode + "&foto=" + data.foto + "&video=" + videossegura + "&deletarlink=" + deletarlinkporID + "&musica=" + musicasegura + "&denucianteid=" + myemail
                                                val mensagemlink = LINK14
                                                val ouvirpostGet = WebViewPostGet()
                                                ouvirpostGet.Post_Get(
                                                    mensagemgravar,
                                                    mensagemlink,
                                                    context
                                                )
                                                Toast.makeText(
                                                    context,
                                                    context.getString(R.string.denunciaenviada),
                                                    Toast.LENGTH_LONG
                                                ).show()
                                                // The reported post is removed from the list and the
                                                // whole list is redrawn, so it disappears locally.
                                                mFeedItems.removeAt(position)
                                                notifyDataSetChanged()
                                        }.create().show()
                                }
                                1 -> {
                                    // Blocking repeats the self check. The positive button then
                                    // passes the current user's email and the author's email, name
                                    // and photo to BloquearUsers, and each !! there throws if that
                                    // value is null.
                                    val email = DadosBase(context).myDados("email")
                                    // nao bloquear a si mesmo
                                    if (email == data.email) {
                                        Toast.makeText(context, "You Can\'t :)", Toast.LENGTH_LONG)
                                            .show()
                                        return@setItems
                                    }
                                    // alert dialog
                                    AlertDialog.Builder(context, 2).setTitle(context.getString(R.string.alerta2))
                                        .setMessage(context.getString(R.string.blo1))
                                        .setCancelable(true)
                                        .setNegativeButton(context.getString(R.string.cancelar)) { dialog, which ->
                                            Toast.makeText(context, context.getString(R.string.cancelado), Toast.LENGTH_LONG).show()
                                        }.setPositiveButton(context.getString(R.string.bloquear)) { dialog, which -> // Caso o botão "sim" for selecionado
                                                val bloquearEmail = data.email
                                                val bloquearNome = data.nome
                                                val bloquearFoto = data.foto
                                                val meuEmail =
                                                    DadosBase(context).myDados("email")
                                                BloquearUsers().comecar(
                                                    context,
                                                    meuEmail!!,
                                                    bloquearEmail!!,
                                                    bloquearNome!!,
                                                    bloquearFoto!!
                                                )
                                                // The blocked-users file is read as a JSON array,
                                                // the author is appended as an object with nome,
                                                // email and foto, and the whole array is written
                                                // back. JSONArray throws JSONException if the file
                                                // text is not an array, which stops the handler
                                                // before the write, the toast and the removal.
                                                val helloBlocks =
                                                    DadosOffline().lerFile("bloueadosusers", context)
                                                val arrayBlocks = JSONArray(helloBlocks)
                                                val bloqueados = JSONObject()
                                                bloqueados.put("nome", data.nome)
                                                bloqueados.put("email", data.email)
                                                bloqueados.put("foto", data.foto)
                                                arrayBlocks.put(bloqueados)
                                                DadosOffline().gravarFile(
                                                    "bloueadosusers",
                                                    arrayBlocks.toString(),
                                                    context
                                                )
                                                Toast.makeText(
                                                    context,
                                                    context.getString(R.string.blo2),
                                                    Toast.LENGTH_LONG
                                                ).show()
                                                // Only this card leaves the list; other posts by the
                                                // same author stay in it.
                                                mFeedItems.removeAt(position)
                                                notifyDataSetChanged()
                                        }.create().show()
                                }
                                2 -> {
                                    // Delete reaches the server only when the post is the user's
                                    // own or the user holds the one fixed id. For any other user
                                    // the post is only removed from the local list, with a success
                                    // toast.
                                    val eumesmo =
                                        DadosBase(context).myDados("email")
                                    // verificar se eu criei esta mensagem
                                    if (data.email != eumesmo && eumesmo != "b32f9d9a887af327") {
                                        Toast.makeText(
                                            context,
                                            context.getString(R.string.com_sucesso),
                                            Toast.LENGTH_LONG
                                        ).show()
                                        mFeedItems.removeAt(position)
                                        notifyDataSetChanged()
                                    } else {
                                        val helloApagarPost = WebViewPostGet()
                                        // The delete request is LINK67 followed by the post id (id
                                        // 42 appends 42) and is loaded with
                                        // WebViewPostGet.webLoad.
                                        val linkapagarPost = LINK67 + data.id
                                        helloApagarPost.webLoad(context, linkapagarPost)
                                        mFeedItems.removeAt(position)
                                        notifyDataSetChanged()
                                        Toast.makeText(
                                            context,
                                            context.getString(R.string.realizadocomsucesso),
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                                }
                                3 ->
                                    Toast.makeText(
                                        context,
                                        context.getString(R.string.cancelado),
                                        Toast.LENGTH_LONG
                                    ).show()
                            }
                        }.create().show()
                })
                // lixeira apenas para o dono do post e admins
                if (data.email != null) {
                    // The trash icon shows for the post's owner and for three fixed ids. When
                    // data.email is null the visibility is not touched and keeps whatever the
                    // recycled card had.
                    if (emailuser == data.email || emailuser == "b32f9d9a887af327" || emailuser == "da35c0b37b04b78b" || emailuser == "1635277394237") {
                        mVhItem.lixeira.visibility = View.VISIBLE
                    } else {
                        mVhItem.lixeira.visibility = View.GONE
                    }
                }
                // Each tap on the post image first asks AdsTelaCheia to load a full-screen ad,
                // then opens the image in ImagemVer.
                mVhItem.imagemLinha.setOnClickListener{
                    val Telacheia_LOAD = AdsTelaCheia(context)
                    Telacheia_LOAD.loadAdsTimeline()
                    ImagemVer().verImagem(context, data.imagem)
                }
                // like and deslike contador
                var stopClick = true
                // This reaction shows the likeheart drawable and raises emojindislike. It is the
                // only reaction limited per user: the user's id is kept in the likesotacoins JSON
                // array, and a repeat tap only replays the animation.
                mVhItem.deslike.setOnClickListener {
                    mVhItem.contarDeslikes.visibility = View.VISIBLE
                    val Telacheia_LOAD = AdsTelaCheia(context)
                    Telacheia_LOAD.loadAdsTimeline()
                    // Preferences are read on every tap, so the name, id and photo are those of
                    // the current user at that moment.
                    val pre = PreferenciasSalvarDados(context)
                    // PEGAR DADOS DO USUARIO
                    val meunome = pre.dadosUsuario["nome"]
                    val meuemail = pre.dadosUsuario["id"]
                    val minhaimagem = pre.dadosUsuario["imagemperfil"]
                    // The notification text is built from the user's name, a fixed string, an
                    // emoji and another fixed string.
                    val mensagem = meunome + " " + context.getString(R.string.elefez) + " " + "\uD83D\uDC9F" + " " + context.getString(
                            R.string.elefez2
                        )
                    mVhItem.animatioLikes.visibility = View.VISIBLE
                    mVhItem.animatioLikes.startAnimation(
                        AnimationUtils.loadAnimation(
                            context,
                            R.anim.perfil
                        )
                    )
                    Glide.with(context).load(R.drawable.likeheart).into(mVhItem.animatioLikes)
                    // efeito anim.shake
                    mVhItem.deslike.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake))
                    // Handler() binds to the calling thread's looper, here the main thread. Each
                    // tap queues its own hide, so rapid taps each hide the overlay 5 seconds after
                    // that tap.
                    Handler().postDelayed(Runnable { mVhItem.animatioLikes.visibility = View.GONE }, 5000)
                    // conta apenas um clique por exibicao
                    if (!stopClick) {
                        return@setOnClickListener
                    }
                    // stopClick is local to this bind. After the first tap, later taps return
                    // early until the card is bound again, for example after notifyDataSetChanged
                    // or scrolling.
                    stopClick = false
                    // A stored list that is null, empty or the text null counts as no list yet and
                    // takes the first-reaction branch.
                    if (data.likesotacoins != null && data.likesotacoins != "null" && data.likesotacoins != "") {
                        val likesdeslikes = JSONArray(data.likesotacoins)
                        val eExiste = likesdeslikes.toString()
                        // um unico like por usuario
                        if (!eExiste.contains(meuemail!!)) {
                            // The check searches the array's JSON text for the user id, and
                            // meuemail!! throws if no id is stored. When the id is absent it is
                            // appended, the owner is notified, and both the counter and the
                            // updated list are sent.
                            likesdeslikes.put(meuemail)
                            val jsonObject = JSONObject()
                            jsonObject.put("nome", meunome)
                            jsonObject.put("mensagem", meunome.toString() + " " + mensagem)
                            jsonObject.put("imagem", minhaimagem)
                            jsonObject.put("idpost", data.id)
                            try {
                                // EnviarNotif is wrapped in try, so a null post email or a failing
                                // send does not stop the counter update.
                                EnviarNotif().enviar(context, data.email!!, mensagem, data!!.id.toString())
                            } catch (e: Exception) {
                            }
                            data.emojindislike++
                            mVhItem.contarDeslikes.text = "" + data.emojindislike
                            // envia o novo contador ao servidor
                            val dislikepost = "id=" + data.id + "&emojindislike=" + data.emojindislike
                            // Two separate posts go to LINK66: first the new emojindislike value,
                            // then the updated likesotacoins array. With count 3 and list ["a"], a
                            // tap by user b sends emojindislike=4, then likesotacoins=["a","b"].
                            val wb = LINK66
                            val ouvirpostGet = WebViewPostGet()
                            ouvirpostGet.Post_Get(dislikepost, wb, context)
                            // contar likes
                            val dislikepost2 =
                                "id=" + data.id + "&likesotacoins=" + likesdeslikes
                            val wb1 = LINK66
                            val ouvirpostGet1 = WebViewPostGet()
                            ouvirpostGet1.Post_Get(dislikepost2, wb1, context)
                            // GanharOtavoins receives the author's email and the post's audio,
                            // video and image fields; each !! throws if that field is null.
                            val adsloadl = GanharOtavoins()
                            adsloadl.otacoins(
                                context,
                                data.email!!,
                                data.audio!!,
                                data.video!!,
                                data.imagem!!
                            )
                        }
                    } else {
                        // primeiro like do post
                        val likesdeslikes = JSONArray()
                        // On the post's first reaction, the new one-element list is saved back
                        // into data.likesotacoins, so after a rebind a repeat tap by the same user
                        // finds the id and sends nothing. The owner is notified through the socket
                        // event notificarcomentarios instead of EnviarNotif.
                        likesdeslikes.put(meuemail)
                        data.likesotacoins = likesdeslikes.toString()
                        val jsonObject = JSONObject()
                        jsonObject.put("nome", meunome)
                        jsonObject.put("mensagem", meunome.toString() + " " + mensagem)
                        jsonObject.put("imagem", minhaimagem)
                        jsonObject.put("idpost", data.id)
                        MyApplication.socketprivado?.emit("notificarcomentarios", jsonObject.toString(), data.email)
                        data.emojindislike++
                        mVhItem.contarDeslikes.text = "" + data.emojindislike
                        // envia o novo contador ao servidor
                        val likespost = "id=" + data.id + "&emojindislike=" + data.emojindislike
                        val wb = LINK66
                        val ouvirpostGet = WebViewPostGet()
                        ouvirpostGet.Post_Get(likespost, wb, context)
                        // contar likes
                        val likespost2 =
                            "id=" + data.id + "&likesotacoins=" + likesdeslikes
                        val wb1 = LINK66
                        val ouvirpostGet1 = WebViewPostGet()
                        ouvirpostGet1.Post_Get(likespost2, wb1, context)
                        // Same reward call as above, with the same non-null requirement on email,
                        // audio, video and image.
                        val adsloadl = GanharOtavoins()
                        adsloadl.otacoins(context, data.email!!, data.audio!!, data.video!!, data.imagem!!)
                    }
                }
                // Unlike the reaction above, like has no per-user or per-bind limit. Every tap
                // increments emojinlike and posts the new value, so two taps starting from 4 send
                // 5 and then 6.
                mVhItem.like.setOnClickListener {
                    mVhItem.contarLikes.visibility = View.VISIBLE
                    val Telacheia_LOAD = AdsTelaCheia(context)
                    Telacheia_LOAD.loadAdsTimeline()
                    // PEGAR DADOS DO USUARIO
                    val pre = PreferenciasSalvarDados(context)
                    val meunome = pre.dadosUsuario["nome"]
                    val meuid = pre.dadosUsuario["id"]
                    val minhaimagem = pre.dadosUsuario["imagemperfil"]
                    // The thumbs-up emoji is what sets this notification apart; the other
                    // reactions use the same text template.
                    val mensagem = meunome + " " + context.getString(R.string.elefez) + " " + "\uD83D\uDC4D" + " " + context.getString(
                            R.string.elefez2
                        )
                    // notificar o dono do post
                    try {
                        EnviarNotif().enviar(context, data.email!!, mensagem, data!!.id.toString())
                    } catch (e: Exception) {
                    }
                    mVhItem.animatioLikes.visibility = View.VISIBLE
                    mVhItem.animatioLikes.startAnimation(
                        AnimationUtils.loadAnimation(
                            context,
                            R.anim.perfil
                        )
                    )
                    // Glide loads the reaction drawable into the shared overlay; each reaction
                    // uses its own drawable.
                    Glide.with(context).load(R.drawable.a270).into(mVhItem.animatioLikes)
                    // efeito anim.shake
                    mVhItem.like.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake))
                    Handler().postDelayed(Runnable { mVhItem.animatioLikes.visibility = View.GONE }, 5000)
                    // CONTADOR DE LIKES
                    data.emojinlike++
                    mVhItem.contarLikes.text = "" + data.emojinlike
                    // envia o novo contador ao servidor
                    val mensagemref = "id=" + data.id + "&emojinlike=" + data.emojinlike
                    // Only the single counter field is sent, as id and emojinlike in the form
                    // string to LINK66.
                    val wb = LINK66
                    val ouvirpostGet = WebViewPostGet()
                    ouvirpostGet.Post_Get(mensagemref, wb, context)
                }
                // Same pattern as like, with the a16 drawable and the emojinolhocora counter, and
                // no per-user limit.
                mVhItem.amei.setOnClickListener {
                    mVhItem.contarAmei.visibility = View.VISIBLE
                    val Telacheia_LOAD = AdsTelaCheia(context)
                    Telacheia_LOAD.loadAdsTimeline()
                    // PEGAR DADOS DO USUARIO
                    val pre = PreferenciasSalvarDados(context)
                    val meunome = pre.dadosUsuario["nome"]
                    val meuid = pre.dadosUsuario["id"]
                    val minhaimagem = pre.dadosUsuario["imagemperfil"]
                    val mensagem = meunome + " " + context.getString(R.string.elefez) + " " + "\uD83D\uDE0D" + " " + context.getString(
                            R.string.elefez2
                        )
                    // notificar o dono do post
                    try {
                        EnviarNotif().enviar(context, data.email!!, mensagem, data!!.id.toString())
                    } catch (e: Exception) {
                    }
                    mVhItem.animatioLikes.visibility = View.VISIBLE
                    mVhItem.animatioLikes.startAnimation(
                        AnimationUtils.loadAnimation(
                            context,
                            R.anim.perfil
                        )
                    )
                    Glide.with(context).load(R.drawable.a16).into(mVhItem.animatioLikes)
                    // efeito anim.shake
                    mVhItem.amei.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake))
                    Handler().postDelayed(Runnable { mVhItem.animatioLikes.visibility = View.GONE }, 5000)
                    // CONTADOR DE LIKES
                    data.emojinolhocora++
                    mVhItem.contarAmei.text = "" + data.emojinolhocora
                    // envia o novo contador ao servidor
                    val amei = "id=" + data.id + "&emojinolhocora=" + data.emojinolhocora
                    // Sends id and emojinolhocora to LINK66.
                    val wb = LINK66
                    val ouvirpostGet = WebViewPostGet()
                    ouvirpostGet.Post_Get(amei, wb, context)
                }
                // Same pattern with the sad drawable and the emojinzangado counter.
                mVhItem.zangado.setOnClickListener {
                    mVhItem.contarZangado.visibility = View.VISIBLE
                    val Telacheia_LOAD = AdsTelaCheia(context)
                    Telacheia_LOAD.loadAdsTimeline()
                    // PEGAR DADOS DO USUARIO
                    val pre = PreferenciasSalvarDados(context)
                    val meunome = pre.dadosUsuario["nome"]
                    val meuid = pre.dadosUsuario["id"]
                    val minhaimagem = pre.dadosUsuario["imagemperfil"]
                    val mensagem = meunome + " " + context.getString(R.string.elefez) + " " + "\uD83D\uDE22" + " " + context.getString(
                            R.string.elefez2
                        )
                    // notificar o dono do post
                    try {
                        EnviarNotif().enviar(context, data.email!!, mensagem, data!!.id.toString())
                    } catch (e: Exception) {
                    }
                    mVhItem.animatioLikes.visibility = View.VISIBLE
                    mVhItem.animatioLikes.startAnimation(
                        AnimationUtils.loadAnimation(
                            context,
                            R.anim.perfil
                        )
                    )
                    Glide.with(context).load(R.drawable.sad).into(mVhItem.animatioLikes)
                    // efeito anim.shake
                    mVhItem.zangado.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake))
                    Handler().postDelayed(Runnable { mVhItem.animatioLikes.visibility = View.GONE }, 5000)
                    // CONTADOR DE LIKES
                    data.emojinzangado++
                    mVhItem.contarZangado.text = "" + data.emojinzangado
                    // envia o novo contador ao servidor
                    val zangado = "id=" + data.id + "&emojinzangado=" + data.emojinzangado
                    // Sends id and emojinzangado to LINK66.
                    val wb = LINK66
                    val ouvirpostGet = WebViewPostGet()
                    ouvirpostGet.Post_Get(zangado, wb, context)
                }
                // apagar post
                mVhItem.lixeira.setOnClickListener( {
                    // setCancelable(false) means a tap outside cannot dismiss the confirmation.
                    // Only the yes button removes the post locally and loads LINK67 plus the id;
                    // the dialog is built with the holder's mContext.
                    AlertDialog.Builder(mVhItem.mContext, 2)
                        .setTitle(mVhItem.mContext.getString(R.string.alerta2))
                        .setMessage(mVhItem.mContext.getString(R.string.apagarposts))
                        .setCancelable(false)
                        .setNegativeButton(mVhItem.mContext.getString(R.string.nao)) { dialog, which ->
                            Toast.makeText(
                                mVhItem.mContext, mVhItem.mContext.getString(R.string.cancelado), Toast.LENGTH_LONG).show()
                        }
                        .setPositiveButton(mVhItem.mContext.getString(R.string.sim)) { dialog, which -> // Caso o botão "sim" for selecionado
                            notifyDataSetChanged()
                            mFeedItems.removeAt(position)
                            WebView(context)
                            val helloApagarPost = WebViewPostGet()
                            val linkapagarPost = LINK67 + data.id
                            // Same delete request as the menu's delete option.
                            helloApagarPost.webLoad(context, linkapagarPost)
                            Toast.makeText(
                                mVhItem.mContext, mVhItem.mContext.getString(R.string.com_sucesso),Toast.LENGTH_LONG).show()
                        }.create().show()
                })
                // Same pattern with the a12 drawable and the emojinrindo counter.
                mVhItem.risa.setOnClickListener {
                    mVhItem.contarRisa.visibility = View.VISIBLE
                    val Telacheia_LOAD = AdsTelaCheia(context)
                    Telacheia_LOAD.loadAdsTimeline()
                    val pre = PreferenciasSalvarDados(context)
                    val meunome = pre.dadosUsuario["nome"]
                    val meuid = pre.dadosUsuario["id"]
                    val minhaimagem = pre.dadosUsuario["imagemperfil"]
                    val mensagem = meunome + " " + context.getString(R.string.elefez) + " " + "\uD83E\uDD23" + " " + context.getString(
                            R.string.elefez2
                        )
                    // notificar o dono do post
                    try {
                        EnviarNotif().enviar(context, data.email!!, mensagem, data!!.id.toString())
                    } catch (e: Exception) {
                    }
                    // efeito anim.perfil
                    mVhItem.animatioLikes.visibility = View.VISIBLE
                    mVhItem.animatioLikes.startAnimation(
                        AnimationUtils.loadAnimation(
                            context,
                            R.anim.perfil
                        )
                    )
                    Glide.with(context).load(R.drawable.a12).into(mVhItem.animatioLikes)
                    // efeito anim.shake
                    mVhItem.risa.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake))
                    Handler().postDelayed(Runnable { mVhItem.animatioLikes.visibility = View.GONE }, 5000)
                    // CONTADOR DE LIKES
                    data.emojinrindo++
                    mVhItem.contarRisa.text = "" + data.emojinrindo
                    // envia o novo contador ao servidor
                    val rindo = "id=" + data.id + "&emojinrindo=" + data.emojinrindo
                    // Sends id and emojinrindo to LINK66.
                    val wb = LINK66
                    val ouvirpostGet = WebViewPostGet()
                    ouvirpostGet.Post_Get(rindo, wb, context)
                }
                // meu id
                val idemail = mVhItem.meusDados.dadosUsuario["id"]
                // Tapping the author photo plays a short sound, then shows a toast on the user's
                // own post or opens PerfilDialogo for anyone else.
                mVhItem.foto.setOnClickListener{
                    // MediaPlayer.create returns null when the sound cannot be created, and the !!
                    // then throws; on completion the player is released and the local reference
                    // cleared.
                    var mediaPlayer: MediaPlayer? = MediaPlayer.create(context, R.raw.double_pop2)
                    mediaPlayer!!.start() // no need to call prepare(); create() does that for you
                    mediaPlayer!!.setOnCompletionListener {
                        mediaPlayer!!.release()
                        mediaPlayer = null
                    }
                    if (data.email == idemail) {
                        Toast.makeText(
                            context, context.getString(R.string.meu_perfil), Toast.LENGTH_LONG).show()
                    } else {
                        // The extras carry the author's photo, name and email, with activities set
                        // to posts.
                        val intent = Intent(context, PerfilDialogo::class.java)
                        intent.putExtra("foto", data.foto)
                        intent.putExtra("nome", data.nome)
                        intent.putExtra("email", data.email)
                        intent.putExtra("activities", "posts")
                        // From API 21 the profile opens with a shared-element transition from the
                        // tapped photo under the name transition. Older versions get a dialog
                        // offering private chat or adding a friend instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            val activityOptions =
                                ActivityOptions.makeSceneTransitionAnimation(
                                    context as Activity?,
                                    it,
                                    "transition"
                                )
                            context.startActivity(intent, activityOptions.toBundle())
                        } else {
                            AlertDialog.Builder(mVhItem.mContext, 2)
                                .setTitle(mVhItem.mContext.getString(R.string.alerta2))
                                .setMessage(context.getString(R.string.aviso2))
                                .setCancelable(true)
                                .setNegativeButton(mVhItem.mContext.getString(R.string.chat_privado)) { dialog, which ->
                                    // abrir perfil
                                    DadosBase(context).salvarDadosOutroUsuario(
                                        data.email,
                                        data.nome,
                                        data.foto
                                    )
                                    // abrir chat privado do outro usuario em framelayout
                                    val sdfm = FragmentosGerenciar()
                                    // Spaces are removed from the email so the fragment tag,
                                    // mychatpri plus the email, contains none.
                                    val myemail = data.email!!.replace(" ", "")
                                    sdfm.pegarFragmento(
                                        context,
                                        "mychatpri$myemail",
                                        PrivadoChatFrameLayout(),
                                        1
                                    )
                                }
                                .setNeutralButton(
                                    context.getString(R.string.adda) + " " + context.getString(
                                        R.string.amigos
                                    )
                                ) { dialog, which ->
                                    // adicionar aos amigos
                                    val pre = PreferenciasSalvarDados(context)
                                    val meuemail = pre.dadosUsuario["id"]
                                    // The friend request pairs the post's nome and foto with the
                                    // current user's id and the post's emaildestinatario.
                                    val appset = "nome=" + data.nome + "&foto=" + data.foto + "&email=" + meuemail + "&emailoutro=" + data.emaildestinatario
                                    val wv = LINK9
                                    WebViewPostGet().Post_Get(appset, wv, context)
                                    Toast.makeText(
                                        context,
                                        context.getString(R.string.adicionado3),
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                                .setPositiveButton(mVhItem.mContext.getString(R.string.cancelar)) { dialog, which -> //caso o botao cancelar for selecionado
                                }.create().show()
                        }
                    }
                }
                // The second profile photo plays the sound and shows a toast only when its
                // recipient is the current user; for anyone else only the sound plays.
                mVhItem.fotooutro.setOnClickListener {
                    var mediaPlayer: MediaPlayer? =
                        MediaPlayer.create(context, R.raw.double_pop2)
                    mediaPlayer!!.start() // no need to call prepare(); create() does that for you
                    mediaPlayer!!.setOnCompletionListener {
                        mediaPlayer!!.release()
                        mediaPlayer = null
                    }
                    if (data.emaildestinatario == idemail) {
                        Toast.makeText(
                            context,
                            context.getString(R.string.meu_perfil),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                // video ou audio, ambos reproduzidos no mesmo player
                if ((data.video != null && data.video!!.length > 0 && data.video != "null" && data.video != "" && data.video != " ")
                    || (data.audio != null && data.audio!!.length > 0 && data.audio != "null" && data.audio != "" && data.audio != " ")
                ) {
                // The outer check passes when either video or audio is non-null, non-empty, not
                // the text null and not a single space. This inner check repeats those rules for
                // video only, so a post with only audio falls to the audio layout; video " " with
                // an audio link lands in the audio branch.
                if (data.video != null && data.video!!.length > 0 && data.video !=  "null" && data.video != "" && data.video != " ") {
                    // A non-YouTube video starts with the web view area; the branches below switch
                    // to the player area when needed.
                    mVhItem.youtubever.visibility = View.VISIBLE
                    mVhItem.reproduzirMusicas!!.visibility = View.GONE
                    mVhItem.reproduzir.visibility = View.GONE
                    // Links containing the short YouTube prefix or the YouTube shorts prefix go to
                    // the YouTube branch. Everything else is either hosted media for ExoPlayer or
                    // a page for the web view.
                    if (!data.video!!.contains("https://youtu.be") && !data.video!!.contains(
                            "https://youtube.com/shorts"
                        )
                    ) {
                        // Links containing the media host marker play in the app's ExoPlayer area,
                        // with a Glide thumbnail.
                        if (data.video!!.contains("media.example")) {
                            mVhItem.youtubever.visibility = View.GONE
                            mVhItem.reproduzirMusicas!!.visibility = View.GONE
                            mVhItem.reproduzir.visibility = View.VISIBLE
                            // A thumbnail that is empty, the text null or null falls back to the
                            // fundo_chat drawable.
                            if (data.videothumbnail != "" && data.videothumbnail != "null" && data.videothumbnail != null) {
                                Glide.with(context).load(data.videothumbnail)
                                    .override(500, 500)
                                    .centerCrop()
                                    .error(R.drawable.fundo_chat)
                                    .into(mVhItem.tumbnail!!)
                            } else {
                                Glide.with(context).load(R.drawable.fundo_chat)
                                    .centerCrop()
                                    .error(R.drawable.fundo_chat)
                                    .into(mVhItem.tumbnail!!)
                            }
                            // Playback uses one app-wide player in Variaveis.usPlayer. Any
                            // previous player is stopped and released first, so starting a video
                            // ends whatever audio or video another card was playing.
                            mVhItem.play.setOnClickListener(View.OnClickListener {
                                var mediaPlayer: MediaPlayer? = MediaPlayer.create(context, R.raw.like)
                                mediaPlayer!!.start() // no need to call prepare(); create() does that for you
                                mediaPlayer!!.setOnCompletionListener {
                                    mediaPlayer!!.release()
                                    mediaPlayer = null
                                }
                                if (Variaveis.usPlayer != null) {
                                    if (Variaveis.usPlayer!!.isPlaying) {
                                        Variaveis.usPlayer!!.stop()
                                    }
                                    Variaveis.usPlayer!!.release()
                                }
                                // mostrar o player da tela atual
                                if (context.toString().contains("Detail")) {
                                    // The player view is chosen by whether the context's toString
                                    // contains Detail. Otherwise context is cast to
                                    // PrinciapalActivityInicio, which throws ClassCastException
                                    // inside any other activity.
                                    ExoplayInstance.exoplay!!.visibility = View.VISIBLE
                                } else {
                                    val myAtivo = context as PrinciapalActivityInicio
                                    myAtivo.exoplayPrinc!!.visibility = View.VISIBLE
                                }
                                val myExoplay =
                                    if (context.toString().contains("Detail")) ExoplayInstance.myExoplay else (context as PrinciapalActivityInicio).myExoplayPrinc
                                myExoplay!!.useController = true
                                // The height of 500 is in pixels, since layoutParams.height takes
                                // px; the controls hide 1000 ms after each interaction.
                                myExoplay.layoutParams.height = 500
                                myExoplay.controllerShowTimeoutMs = 1000
                                // MyExoplayer returns a list whose first entry holds the new
                                // player and its media source; the player is attached to the view
                                // before the media is set.
                                val exoPlayer =
                                    MyExoplayer().iniciarExoplayer(context, data.video!!)
                                Variaveis.usPlayer =
                                    exoPlayer[0].myPlay
                                val media =
                                    exoPlayer[0].myMediaSource
                                myExoplay.player = Variaveis.usPlayer
                                Variaveis.usPlayer!!.playWhenReady = true
                                // setMediaSource with true resets the position to the start.
                                // Because playWhenReady is already true, playback begins once
                                // prepare completes.
                                Variaveis.usPlayer!!.setMediaSource(media!!, true)
                                Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                                Variaveis.usPlayer!!.prepare()
                                Variaveis.usPlayer!!.addListener(object : Player.Listener {
                                    override fun onPlayerStateChanged(
                                        playWhenReady: Boolean,
                                        playbackState: Int
                                    ) {
                                    }
                                })
                                // Resets Variaveis.fecharvideoaudio to false each time playback
                                // starts.
                                Variaveis.fecharvideoaudio = false
                            })
                        } else {
                            // outros links abrem no webview
                            val linkVideo = data.video!!.trim()
                            // Only http and https links are loaded, compared case-insensitively. A
                            // link without a scheme parses to null and is skipped, which leaves
                            // the web view area empty.
                            val esquema = Uri.parse(linkVideo).scheme
                            if (esquema != null && (esquema.equals("http", ignoreCase = true) || esquema.equals("https", ignoreCase = true))) {
                                MyWebView2.webrstapp!!.loadUrl(linkVideo)
                                // The page loads into the shared MyWebView2.webrstapp, which is
                                // given a height of 1200 px.
                                MyWebView2.webrstapp!!.layoutParams.height = 1200
                            }
                        }
                    } else {
                        // Extracts the YouTube id by trimming characters up to space and stripping
                        // the prefix. A short link with path abc123 yields abc123, and a shorts
                        // link ending in abc123?feature=share yields abc123 once the prefix and
                        // the query are both removed.
                        val carregarvideofull =
                            if (data.video!!.contains(
                                    "https://youtu.be"
                                )
                            ) data.video.toString().trim { it <= ' ' }.replace(
                                "https://youtu.be/",
                                ""
                            ) else data.video.toString().trim { it <= ' ' }.replace(
                                "https://youtube.com/shorts/",
                                ""
                            ).replace("?feature=share", "")
                        mVhItem.youtubever.visibility = View.GONE
                        mVhItem.reproduzirMusicas!!.visibility = View.GONE
                        mVhItem.reproduzir.visibility = View.VISIBLE
                        // Skipped while the activity is finishing, since Glide refuses to start
                        // loads for a destroyed activity. The thumbnail is the 0.jpg image that
                        // YouTube's image service serves for the id.
                        if (!(context as Activity).isFinishing) {
                            Glide.with(context).load(
                                ("https://img.youtube.com/vi/" + carregarvideofull
                                        + "/0.jpg")
                            )
                                .override(500, 500)
                                .centerCrop()
                                .error(R.drawable.fundo_chat)
                                .into(mVhItem.tumbnail!!)
                        }
                        // The id is handed over through the static
                        // PlayerViewYoutubeActivity.pegarVideo, which must be set before the
                        // activity starts.
                        mVhItem.play.setOnClickListener(View.OnClickListener {
                            var mediaPlayer: MediaPlayer? = MediaPlayer.create(context, R.raw.like)
                            mediaPlayer!!.start() // no need to call prepare(); create() does that for you
                            mediaPlayer!!.setOnCompletionListener {
                                mediaPlayer!!.release()
                                mediaPlayer = null
                            }
                            // requisitar para PlayerViewYoutubeActivity
                            PlayerViewYoutubeActivity.pegarVideo = carregarvideofull
                            (context as Activity).startActivity(
                                Intent(
                                    context,
                                    PlayerViewYoutubeActivity::class.java
                                )
                            )
                        })
                    }
                } else {
                    // layout de audio
                    mVhItem.youtubever.visibility = View.GONE
                    // In the audio layout only reproduzirMusicas is shown, and its button plays
                    // data.audio in the same shared player.
                    mVhItem.reproduzir.visibility = View.GONE
                    mVhItem.reproduzirMusicas!!.visibility = View.VISIBLE
                    mVhItem.botaopMusicas!!.setOnClickListener {
                        var mediaPlayer: MediaPlayer? =
                            MediaPlayer.create(context, R.raw.like)
                        mediaPlayer!!.start() // no need to call prepare(); create() does that for you
                        mediaPlayer!!.setOnCompletionListener {
                            mediaPlayer!!.release()
                            mediaPlayer = null
                        }
                        if (Variaveis.usPlayer != null) {
                            if (Variaveis.usPlayer!!.isPlaying) {
                                Variaveis.usPlayer!!.stop()
                            }
                            Variaveis.usPlayer!!.release()
                        }
                        // mostrar o player da tela atual
                        if (context.toString().contains("Detail")) {
                            ExoplayInstance.exoplay!!.visibility = View.VISIBLE
                        } else {
                            val myAtivo = context as PrinciapalActivityInicio
                            myAtivo.exoplayPrinc!!.visibility = View.VISIBLE
                        }
                        val myExoplay =
                            if (context.toString().contains("Detail")) ExoplayInstance.myExoplay else (context as PrinciapalActivityInicio).myExoplayPrinc
                        // Audio gets a 250 px player. The controller timeout of 1,000,000 ms keeps
                        // the controls visible for about 16.7 minutes after each interaction.
                        myExoplay!!.layoutParams.height = 250
                        myExoplay.useController = true
                        myExoplay.controllerShowTimeoutMs = 1000000
                        // clique player audio
                        val exoPlayer =
                            MyExoplayer().iniciarExoplayer(context, data.audio!!)
                        // Same player setup as for video: release the old player, create a new one
                        // from MyExoplayer, attach it, set the source, then prepare.
                        Variaveis.usPlayer =
                            exoPlayer[0].myPlay
                        val media =
                            exoPlayer[0].myMediaSource
                        myExoplay.player = Variaveis.usPlayer
                        Variaveis.usPlayer!!.playWhenReady = true
                        Variaveis.usPlayer!!.setMediaSource(media!!, true)
                        Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                        Variaveis.usPlayer!!.prepare()
                        Variaveis.usPlayer!!.addListener(object : Player.Listener {
                            override fun onPlayerStateChanged(
                                playWhenReady: Boolean,
                                playbackState: Int
                            ) {
                            }
                        })
                        Variaveis.fecharvideoaudio = false
                    }
                }
                } else {
                    // sem video e sem audio
                    mVhItem.youtubever.visibility = View.GONE
                    // With no usable video or audio, all three media areas are hidden so a
                    // recycled card does not show the previous post's player.
                    mVhItem.reproduzir.visibility = View.GONE
                    mVhItem.reproduzirMusicas!!.visibility = View.GONE
                }
                // A non-null, non-empty image that is not the text null is shown. Fixed resize
                // parameters are appended to the URL, and Glide scales the result to 350 by 350.
                if (data.imagem != null && data.imagem!!.length > 0 && data.imagem != "null" && data.imagem != "") {
                    mVhItem.imagemLinha.visibility = View.VISIBLE
                    mVhItem.progressbb.visibility = View.VISIBLE

                    // Same isFinishing guard as for the thumbnails.
                    if (!(context as Activity).isFinishing) {
                        Glide.with(context)
                            .load((data.imagem + "?h=350&dpr=2&auto=compress&cs=tinysrgb"))
                            .override(350, 350)
                            .into(mVhItem.imagemLinha)
                    }
                } else {
                    mVhItem.progressbb.visibility = View.GONE
                    mVhItem.imagemLinha.visibility = View.GONE
                }
                // A message counts as present unless it is null, empty or a single space; present
                // messages get the translate action and marker-based sizing.
                if (data.mensagem != null && !data.mensagem.equals("") && !data.mensagem.equals(
                        " "
                    )
                ) {
                    // traduzir Tudo
                    mVhItem.traduzirTudo.visibility = View.VISIBLE
                    // Translation runs in an offscreen WebView. The message is sent to LINK12 with
                    // the device language, and the text of the first element with class mensagem
                    // in the returned page replaces the shown message.
                    mVhItem.traduzirTudo.setOnClickListener(View.OnClickListener {
                        var mediaPlayer: MediaPlayer? = MediaPlayer.create(context, R.raw.like)
                        mediaPlayer!!.start() // no need to call prepare(); create() does that for you
                        mediaPlayer!!.setOnCompletionListener {
                            mediaPlayer!!.release()
                            mediaPlayer = null
                        }
                        // minha progressDialog
                        val myProgressDialog = ProgressDialog(context)
                        // The indeterminate progress dialog stays up until the page script answers
                        // and is dismissed 3 seconds after an answer.
                        myProgressDialog.setTitle(context.getString(R.string.traduzindo))
                        myProgressDialog.setMessage(context.getString(R.string.espere))
                        myProgressDialog.isIndeterminate = true
                        myProgressDialog.show()
                        // fim do progressDialog
                        val traduzindo = WebView(context)
                        traduzindo.webViewClient =
                            object : WebViewClient() {
                                // Only logs the URL when the page finishes; the text is read in
                                // onLoadResource instead.
                                override fun onPageFinished(view: WebView?, url: String?) {
                                    Log.e("BODY4", "$url")
                                    super.onPageFinished(view, url)
                                }

                                // le a traducao da pagina carregada
                                override fun onLoadResource(view: WebView?, url: String?) {
                                    // onLoadResource fires for every resource the page loads, so
                                    // the script runs several times and the text may update more
                                    // than once. evaluateJavascript returns a JSON-encoded string,
                                    // hence the quote stripping: a quoted Ola becomes Ola. A
                                    // result equal to the original message with HTML removed, or
                                    // the text null, leaves the shown text unchanged.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                        view!!.evaluateJavascript(
                                            "document.getElementsByClassName(\"mensagem\")[0].innerText"
                                        ) { s ->
                                            if (s.replace("\"", "") != Html.fromHtml(data.mensagem).toString() && s.replace("\"", "") != "null") {
                                                mVhItem.mensagem.text = s.replace("\"", "")
                                            }
                                            Handler().postDelayed(Runnable {
                                                myProgressDialog.dismiss()
                                            }, 3000)
                                            val dadosapk = "BODY3"
                                            Log.e(dadosapk, "$s")
                                        }
                                    } else {
                                        // evaluateJavascript does not exist before KitKat, so the
                                        // dialog closes at once and no translation appears.
                                        myProgressDialog.dismiss()
                                    }
                                    super.onLoadResource(view, url)
                                }

                                override fun onReceivedError(
                                    view: WebView,
                                    request: WebResourceRequest,
                                    error: WebResourceError
                                ) {
                                    super.onReceivedError(view, request, error)
                                }
                            }
                        traduzindo.loadUrl("")
                        val webSettings = traduzindo.settings
                        webSettings.javaScriptEnabled = true
                        webSettings.domStorageEnabled = true
                        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                        // Language is the device's language code from Locale.getDefault, such as
                        // en or pt.
                        val linguagem =
                            Locale.getDefault().language
                        // URLEncoder with UTF-8 escapes the message for the query, turning spaces
                        // into + and & into %26.
                        val traducao =
                            LINK12 + URLEncoder.encode(data.mensagem, "UTF-8") + "&idioma=" + linguagem
                        traduzindo.loadUrl(traducao)
                    })
                    // Messages longer than 300 characters skip the font handling and go straight
                    // to marker sizing. Runs of # set the emoji size and line spacing and are
                    // checked longest first, because ##### also contains ##; a message with ###
                    // gets size 80 and spacing multiplier 2.
                    if (data.mensagem!!.length > 300) {
                        mVhItem.mensagem.setText(data.mensagem)
                        if (data.mensagem!!.contains("#####")) {
                            mVhItem.mensagem.setLineSpacing(
                                0f,
                                2f
                            )
                            mVhItem.mensagem.setEmojiconSize(120)
                        } else if (data.mensagem!!.contains("####")) {
                            mVhItem.mensagem.setLineSpacing(
                                0f,
                                2f
                            )
                            mVhItem.mensagem.setEmojiconSize(100)
                        } else if (data.mensagem!!.contains("###")) {
                            mVhItem.mensagem.setLineSpacing(
                                0f,
                                2f
                            )
                            mVhItem.mensagem.setEmojiconSize(80)
                        } else if (data.mensagem!!.contains("##")) {
                            mVhItem.mensagem.setLineSpacing(
                                0f,
                                2f
                            )
                            mVhItem.mensagem.setEmojiconSize(70)
                        } else {
                            mVhItem.mensagem.setEmojiconSize(60)
                            mVhItem.mensagem.setLineSpacing(
                                0f,
                                1f
                            )
                        }
                        // Runs of @ set the text size the same way: five give 48, four 45, three
                        // 40, two 36 and none 30.
                        if (data.mensagem!!.contains("@@@@@")) {
                            mVhItem.mensagem.setTextSize(48f)
                        } else if (data.mensagem!!.contains("@@@@")) {
                            mVhItem.mensagem.setTextSize(45f)
                        } else if (data.mensagem!!.contains("@@@")) {
                            mVhItem.mensagem.setTextSize(40f)
                        } else if (data.mensagem!!.contains("@@")) {
                            mVhItem.mensagem.setTextSize(36f)
                        } else {
                            mVhItem.mensagem.setTextSize(30f)
                        }
                        // All #, @ and ++ are removed from the shown text only when the message
                        // contains ++; without ++ the markers stay visible. For example, ##hi++
                        // shows hi.
                        if (data.mensagem!!.contains("++")) {
                            mVhItem.mensagem.setText(
                                data.mensagem.toString().replace("#", "").replace(
                                    "@",
                                    ""
                                ).replace("++", "")
                            )
                        }
                    } else {
                        // Messages of 300 characters or fewer first get the post's font from
                        // assets when data.fonte is set.
                        mVhItem.mensagem.setText(data.mensagem)
                        if (data.fonte != null) {
                            try {
                                mVhItem.typeface = Typeface.createFromAsset(
                                    mVhItem.mContext.assets,
                                    data.fonte
                                )
                            } catch (ops: java.lang.Exception) {
                                // A font asset that cannot be loaded is replaced by arial, and
                                // data.fonte is overwritten so later binds of this post load arial
                                // directly.
                                data.fonte = "font/arial.ttf"
                                mVhItem.typeface = Typeface.createFromAsset(
                                    mVhItem.mContext.assets,
                                    data.fonte
                                )
                            }
                            mVhItem.mensagem.typeface = mVhItem.typeface
                            mVhItem.mensagem.typeface = mVhItem.typeface
                            // The two named fonts get their own sizes, 40 and 30; any other font
                            // gets 20.
                            if (data.fonte == "font/brasileirinha.ttf") {
                                mVhItem.mensagem.setTextSize(40f)
                            } else if (data.fonte == "font/beach.ttf") {
                                mVhItem.mensagem.setTextSize(30f)
                            } else {
                                mVhItem.mensagem.setTextSize(20f)
                            }
                        }
                        mVhItem.mensagem.visibility = View.VISIBLE
                        // The length counts the text just set, markers included; over 150
                        // characters gives 20, otherwise 30.
                        if (mVhItem.mensagem.length() > 150) {
                            mVhItem.mensagem.setTextSize(20f)
                        } else {
                            mVhItem.mensagem.setTextSize(30f)
                        }
                        // Same # and @ marker rules as for long messages. They run last, so the @
                        // check decides the final text size.
                        if (data.mensagem!!.contains("#####")) {
                            mVhItem.mensagem.setLineSpacing(
                                0f,
                                2f
                            )
                            mVhItem.mensagem.setEmojiconSize(120)
                        } else if (data.mensagem!!.contains("####")) {
                            mVhItem.mensagem.setLineSpacing(
                                0f,
                                2f
                            )
                            mVhItem.mensagem.setEmojiconSize(100)
                        } else if (data.mensagem!!.contains("###")) {
                            mVhItem.mensagem.setLineSpacing(
                                0f,
                                2f
                            )
                            mVhItem.mensagem.setEmojiconSize(80)
                        } else if (data.mensagem!!.contains("##")) {
                            mVhItem.mensagem.setLineSpacing(
                                0f,
                                2f
                            )
                            mVhItem.mensagem.setEmojiconSize(70)
                        } else {
                            mVhItem.mensagem.setEmojiconSize(60)
                            mVhItem.mensagem.setLineSpacing(
                                0f,
                                1f
                            )
                        }
                        if (data.mensagem!!.contains("@@@@@")) {
                            mVhItem.mensagem.setTextSize(48f)
                        } else if (data.mensagem!!.contains("@@@@")) {
                            mVhItem.mensagem.setTextSize(45f)
                        } else if (data.mensagem!!.contains("@@@")) {
                            mVhItem.mensagem.setTextSize(40f)
                        } else if (data.mensagem!!.contains("@@")) {
                            mVhItem.mensagem.setTextSize(36f)
                        } else {
                            mVhItem.mensagem.setTextSize(30f)
                        }
                        if (data.mensagem!!.contains("++")) {
                            mVhItem.mensagem.setText(
                                data.mensagem.toString().replace("#", "").replace(
                                    "@",
                                    ""
                                ).replace("++", "")
                            )
                        }
                    }
                } else {
                    // defina um padrão se estiver vazio
                    mVhItem.mensagem.setText("No messege")
                    // The placeholder text is set but the view is hidden, so nothing shows for an
                    // empty message.
                    mVhItem.mensagem.visibility = View.GONE
                }
                // meunome
                if (data.nome != null) {
                    // A null name shows No Name.
                    mVhItem.nome.setText(data.nome)
                } else {
                    // defina um padrão se estiver vazio
                    mVhItem.nome.setText("No Name")
                }
                // cor aleatoria da borda da foto
                try {
                    // Builds a random six-digit hex color from the 16 characters and applies it as
                    // the photo border, replacing the green or red set earlier; a3f09c becomes
                    // #a3f09c. Random().nextInt(16) yields 0 to 15, so every index is valid, and a
                    // new color is drawn on every bind.
                    val array = """["a","b","c","d","e","f","0","1","2","3","4","5","6","7","8","9"]"""
                    val outroRandom = JSONArray(array)
                    val cores = "" + outroRandom[Random().nextInt(
                        outroRandom.length()
                    )] + outroRandom[Random().nextInt(
                        outroRandom.length()
                    )] + outroRandom[Random().nextInt(
                        outroRandom.length()
                    )] + outroRandom[Random().nextInt(
                        outroRandom.length()
                    )] + outroRandom[Random().nextInt(
                        outroRandom.length()
                    )] + outroRandom[Random().nextInt(
                        outroRandom.length()
                    )]
                    Log.e("CORES", cores)
                    mVhItem.foto.borderColor = Color.parseColor("#$cores")
                } catch (cores: java.lang.Exception) {
                }
                if (!(context as Activity).isFinishing) {
                    // The profile photo URL gets the same resize parameters as the post image;
                    // Glide shows the perfil drawable when loading fails.
                    val fotoperfil = data.foto + "?h=350&dpr=2&auto=compress&cs=tinysrgb";
                    Glide.with(context).load(fotoperfil).override(100, 100)
                        .centerCrop().error(R.drawable.perfil).into(mVhItem.foto)

                }
                val meunomedestinatario = data.meunome
                // The second profile appears only when meunome is non-empty and not the text null
                // and the post's email differs from emaildestinatario; it shows meunome with
                // minhafoto.
                if (meunomedestinatario != null && meunomedestinatario.length > 0 && data.meunome != null
                    && data.meunome != "null" && data.meunome != ""
                ) {
                    Log.e("NOMES", data.email + " &&&& " + data.emaildestinatario)
                    // mostrar o outro perfil se o destinatario for diferente
                    if (!data.email.equals(data.emaildestinatario)) {
                        mVhItem.nomeoutro.text = "" + data.meunome
                        mVhItem.outroPerfil.visibility = View.VISIBLE
                        Glide.with(context).load(data.minhafoto)
                            .override(100,100)
                            .centerCrop()
                            .placeholder(R.drawable.loading)
                            .error(R.drawable.perfil)
                            .into(mVhItem.fotooutro)
                    } else {
                        mVhItem.outroPerfil.visibility = View.GONE
                    }
                } else {
                    // defina um padrão se estiver vazio
                    mVhItem.nomeoutro.text = "No Name"
                    mVhItem.outroPerfil.visibility = View.GONE
                }
                // declarando o formato da data atual
                val input = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                // The creation time is parsed as yyyy-MM-dd HH:mm:ss in the device time zone and
                // shown as day-month / 12-hour time with AM or PM, so hour 14, minute 30 shows as
                // 02:30 PM. A null or malformed value throws, and the catch shows the raw text
                // instead.
                try {
                    // declara a data com o formato anterior como parâmetro
                    val date = input.parse(data.criado)
                    // recebe a data no formato em millis
                    val millis = date!!.time
                    val formato = "dd-MM / hh:mm a"
                    // declara o novo formato de data
                    mVhItem.tempo.text =
                            DateFormat.format(formato, millis)
                } catch (e: Exception) {
                    // valor padrão se a data não puder ser lida
                    mVhItem.tempo.text = data.criado
                }
        }
    }

    /**
     * onCreateViewHolder compares only against VIEW_TYPE_CONTENT_FEED (0), so
     * VIEW_TYPE_INMOBI_STRAND and any other value produce an AdViewHolder.
     */
    companion object {
        private const val VIEW_TYPE_CONTENT_FEED = 0
        private const val VIEW_TYPE_INMOBI_STRAND = 1
    }
}
