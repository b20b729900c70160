/*
 * Binds feed posts from a mutable list of ModelPosts into RecyclerView rows inflated from
 * listitem: reaction buttons, comment entry points, media previews, message formatting and
 * moderation controls. onBindViewHolder reads the post at the holder's adapter position and fills
 * the FeedViewHolder views. It then attaches click listeners that change the post object in place,
 * such as reaction counts or the like list, and send the new values to the server through
 * WebViewPostGet form posts. Several steps share state through Variaveis: the chosen post id is
 * written there before opening the comment, audio or video screens, and the approve-alert throttle
 * flag is kept there too. The context must be an Activity, because binding and recycling cast it
 * and skip Glide loads while it is finishing.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.innerdados

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.Handler
import android.text.Html
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.otakuprincipalchat.AdsTelaCheia
import com.peltefen.chatanimesfans.otakuprincipalchat.FullAds
import com.peltefen.chatanimesfans.otakuprincipalchat.MyApplication
import com.peltefen.chatanimesfans.otakuprincipalchat.Variaveis
import com.peltefen.chatanimesfans.otakuprincipalchat.aasqllite.ShareScreen
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK130
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK63
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK66
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK67
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.MultTaskActivity
import com.peltefen.chatanimesfans.otakuprincipalchat.adapitadores.EnviarNotif
import com.peltefen.chatanimesfans.otakuprincipalchat.adapitadores.GanharOtavoins
import com.peltefen.chatanimesfans.otakuprincipalchat.adapitadores.PerfilDialogoAtual
import com.peltefen.chatanimesfans.otakuprincipalchat.base.DadosBase
import com.peltefen.chatanimesfans.otakuprincipalchat.base.WebViewPostGet
import com.peltefen.chatanimesfans.otakuprincipalchat.base.activities.Canal
import com.peltefen.chatanimesfans.otakuprincipalchat.base.activities.ParaComentarios
import com.peltefen.chatanimesfans.otakuprincipalchat.base.activities.ViewPageAudios
import com.peltefen.chatanimesfans.otakuprincipalchat.base.activities.ViewPageVideos
import com.peltefen.chatanimesfans.otakuprincipalchat.base.activities.WebTradutor
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.PreferenciasSalvarDados
import com.peltefen.chatanimesfans.otakuprincipalchat.share.ImagemVer
import com.peltefen.chatanimesfans.otakuprincipalchat.share.ModelPosts
import com.peltefen.chatanimesfans.otakuprincipalchat.youtube.PlayerViewYoutubeActivity

import io.github.rockerhieu.emojicon.EmojiconTextView

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

/**
 * The list is changed in place: delete removes entries, and reactions change counters and the like
 * list. The PlayerView and its RelativeLayout container are only passed on to ParaComentarios. The
 * context is cast to Activity without a check, so passing any other Context makes binding throw
 * ClassCastException.
 */
class FeedsAdapter(private val mFeedItems: MutableList<ModelPosts>,
                   private val context: Context, private val myExoplay: PlayerView, private val exoplay: RelativeLayout) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When a row leaves the screen, Glide requests on the post image, profile photo and video
     * thumbnail are cleared, so the reused view does not keep showing or holding an old bitmap.
     * The clear is skipped while the Activity is finishing. Ad holders get no cleanup here.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is FeedViewHolder) {
            if (!(context as Activity).isFinishing) {
                Glide.with(context).clear((holder as FeedViewHolder)!!.imagemLinha!!)
                Glide.with(context).clear((holder as FeedViewHolder)!!.foto!!)
                Glide.with(context).clear((holder as FeedViewHolder)!!.tumbnail!!)
            }
        }
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView only hands a
     * recycled holder back to the same position and never shares one between two posts. The value
     * onCreateViewHolder receives as i is therefore a position, which it ignores.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {
        return mFeedItems.size
    }


    /**
     * Every view type gets a FeedViewHolder from the listitem layout. attachToRoot is false
     * because RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return FeedViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.listitem, viewGroup, false)
        )
    }

    private var contacoment = 0

    /**
     * Detaches a view from its current parent so it can be added elsewhere. It does nothing on
     * null or when the parent is not a ViewGroup. Android throws if addView gets a view that
     * already has a parent, so the shared banner passes through here before it joins an ad row.
     */
    fun removeSelf(view: View?) {
        if (view == null) return
        val parent = view.parent
        if (parent == null || parent !is ViewGroup) return
        parent.removeView(view)
    }

    /**
     * For a FeedViewHolder this writes counters, XP, badge, text, media and author views, then
     * installs click listeners. Each listener captures this post object and changes it directly,
     * so a later bind of the same position shows the updated counts. For an AdViewHolder it moves
     * the shared banner into the row, or starts a full-screen ad when no banner exists.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        if (viewHolder is FeedViewHolder) {
            Log.e("CCCCC","LOADED")


            val holder = viewHolder
            // The item is looked up by the holder's current absolute adapter position. The
            // bind-time value i is kept for the delete handler, which removes the entry at i.
            val item = mFeedItems.get(holder.absoluteAdapterPosition)
            Log.e("ADSS", "VERAD: " + item.ads)

            // All five counts are written first. The blocks below then hide each counter whose
            // value is zero, so a reaction kind nobody used shows only its icon.
            holder.contarDeslikes.setText(item.emojindislike.toString())
            holder.contarLikes.setText(item.emojinlike.toString())
            holder.contarAmei.setText(item.emojinolhocora.toString())
            holder.contarZangado.setText(item.emojinzangado.toString())
            holder.contarRisa.setText(item.emojinrindo.toString())

            // Opens the author's channel from email, name and photo. If any of them is null, the
            // !! throws when the row is tapped, not during binding.
            holder.canal.setOnClickListener(View.OnClickListener {
                Canal(
                    context,
                    item.email!!,
                    item.nome!!, item.foto!!
                ).iniciarCanal()
            })
            if (item.emojindislike != 0) {
                holder.contarDeslikes.setVisibility(View.VISIBLE)
            } else {
                holder.contarDeslikes.setVisibility(View.GONE)
            }
            if (item.emojinlike != 0) {
                holder.contarLikes.setVisibility(View.VISIBLE)
            } else {
                holder.contarLikes.setVisibility(View.GONE)
            }
            if (item.emojinolhocora != 0) {
                holder.contarAmei.setVisibility(View.VISIBLE)
            } else {
                holder.contarAmei.setVisibility(View.GONE)
            }
            if (item.emojinzangado != 0) {
                holder.contarZangado.setVisibility(View.VISIBLE)
            } else {
                holder.contarZangado.setVisibility(View.GONE)
            }
            if (item.emojinrindo != 0) {
                holder.contarRisa.setVisibility(View.VISIBLE)
            } else {
                holder.contarRisa.setVisibility(View.GONE)
            }

            // The XP section runs only when pontos is not null, empty or the literal text "null".
            // The value is then parsed as a Long, so it must be a plain decimal integer; otherwise
            // parseLong throws NumberFormatException and nothing here catches it. Three ranges
            // follow, each with its own progress scale, crystal icons and TOP formula.
            if (item.pontos != null && item.pontos != ""&& item.pontos != "null") {
                holder.layoutPontos!!.visibility = View.VISIBLE
                holder.pontos.setText("XP: " + item.pontos)
                // Up to 99,999,999 the value fits an Int and becomes the progress directly, and
                // all crystals are hidden. The rank is pontos divided by 9,999,999.9, truncated.
                // Example: 25,000,000 gives 2.5, truncated to 2, so the label reads "TOP 2". Any
                // value below 9,999,999.9 shows "TOP 0".
                if (java.lang.Long.parseLong(item.pontos) <= 99999999) {
                    holder.progressPontos!!.setProgress(Integer.parseInt(item.pontos))

                    holder.crista0.setVisibility(View.GONE)
                    holder.crista1.setVisibility(View.GONE)
                    holder.cristal3!!.setVisibility(View.GONE)

                    var pontos = item.pontos!!.toDouble()
                    val p2: Double = 1.0

                    val contar = "TOP " + (pontos / p2.toDouble() / 9999999.9).toInt()

                    holder.top1!!.setText((contar))
                    Log.e("AVERS", contar)

                } else {
                    // From 100,000,000 to 5,000,000,000 the progress is pontos divided by
                    // 50.00000050000001. The rank divides that result again by 2564102.538461538,
                    // truncates, and adds 11. Example: 1,000,000,000 gives progress 19,999,999;
                    // dividing by about 2,564,102.54 gives about 7.8, truncated to 7, so "TOP 18".
                    // Crystals 0 and 1 are shown.
                    if (java.lang.Long.parseLong(item.pontos) <= 5000000000) {
                        holder.crista0.setVisibility(View.VISIBLE)
                        holder.progressPontos!!.setProgress(((item.pontos!!.toDouble() / 50.00000050000001).toInt()))
                        holder.crista0.setVisibility(View.VISIBLE)
                        holder.crista1.setVisibility(View.VISIBLE)


                        var pontos = item.pontos!!.toDouble()
                        val p2: Double = 50.00000050000001

                        val contar2 = 2564102.538461538


                        val contar = "TOP " + ((pontos / p2.toDouble() / contar2.toDouble()).toInt() + 11)

                        holder.top1!!.setText((contar))


                    } else {
                        // Above 5,000,000,000 the progress is pontos divided by 100.000001. The
                        // rank divides that again by 999,999.99, truncates, and adds 1. Example:
                        // 6,500,000,000 gives progress 64,999,999, and the second division gives
                        // about 64.99, truncated to 64, so "TOP 65". All three crystals are shown.
                        holder.crista0.setVisibility(View.VISIBLE)
                        holder.progressPontos!!.setProgress(((item.pontos!!.toDouble() / 100.000001).toInt()))
                        holder.crista0.setVisibility(View.VISIBLE)
                        holder.crista1.setVisibility(View.VISIBLE)
                        holder.cristal3!!.visibility = View.VISIBLE


                        var pontos = item.pontos!!.toDouble()
                        val p2: Double = 100.000001
                        val p3: Double = 999999.99


                        val contar = "TOP " + ((pontos / p2.toDouble() / p3).toInt() + 1)

                        holder.top1!!.setText((contar))

                    }
                }


            } else {
                // Without usable XP the whole points layout is hidden, and the bar and label are
                // reset to zero.
                holder.layoutPontos!!.visibility = View.GONE

                holder.progressPontos!!.setProgress(0)
                holder.pontos.setText("XP: 0")
                holder.crista0.setVisibility(View.GONE)
                holder.crista1.setVisibility(View.GONE)
            }

            // Maps the verificado text to a badge drawable. The match is exact and case-sensitive,
            // so any value not listed here hides the badge, the same as null.
            if (item.verificado != null) {
                if (item.verificado!!.equals("sim")) {
                    holder.verifi.setVisibility(View.VISIBLE)
                    holder.verifi.setBackgroundResource(R.drawable.verif)
                } else
                    if (item.verificado!!.equals("vermelho")) {
                    holder.verifi.setVisibility(View.VISIBLE)
                    holder.verifi.setBackgroundResource(R.drawable.verifvermelho)
                } else
                        if (item.verificado!!.equals("preto")) {
                    holder.verifi.setVisibility(View.VISIBLE)
                    holder.verifi.setBackgroundResource(R.drawable.verifpreto)
                } else

                            if (item.verificado!!.equals("rosa")) {
                    holder.verifi.setVisibility(View.VISIBLE)
                    holder.verifi.setBackgroundResource(R.drawable.verifrosa)
                } else

                                if (item.verificado!!.equals("verde")) {
                    holder.verifi.setVisibility(View.VISIBLE)
                    holder.verifi.setBackgroundResource(R.drawable.verifverde)
                } else

                                    if (item.verificado!!.equals("amarelho")) {
                    holder.verifi.setVisibility(View.VISIBLE)
                    holder.verifi.setBackgroundResource(R.drawable.verifamarelo)
                } else if (item.verificado!!.equals("branco")) {
                    holder.verifi.setVisibility(View.VISIBLE)
                    holder.verifi.setBackgroundResource(R.drawable.verifbranco)
                } else {
                    holder.verifi.setVisibility(View.GONE)
                }
            } else {
                holder.verifi.setVisibility(View.GONE)
            }


            // Null, empty or the literal text "null" all count as no description and show "..."
            // instead.
            if (item.descricao != null && item.descricao != "" && item.descricao != "null") {
                holder.subTitle.setText(item.descricao)
            } else {
                holder.subTitle.setText("...")
            }


            // This shared field is overwritten on every bind. After scrolling it holds the id of
            // whichever row was bound last, not of a tapped or visible row.
            Variaveis.dadosID = item.id.toString()


            // The comment count label appears only when the count is positive.
            if (item.comentarios > 0) {
                holder.contarComentario.setVisibility(View.VISIBLE)
                holder.contarComentario.setText(item.comentarios.toString())
            } else {
                holder.contarComentario.setVisibility(View.GONE)
            }

            // ParaComentarios receives no post id, so the id reaches the comment screen only
            // through Variaveis.myIdPosts, which must be written before the call.
            holder.myTextView!!.setOnClickListener {
                Variaveis.myIdPosts = item.id.toString()
                ParaComentarios(context, myExoplay, exoplay).iniciarComentarios()
            }

            // The comments area opens the same screen as the text above, but first asks
            // AdsTelaCheia to load a timeline ad.
            holder.paraverComentarios.setOnClickListener {
                AdsTelaCheia(context).loadAdsTimeline()


                Variaveis.myIdPosts = item.id.toString()
                ParaComentarios(context, myExoplay, exoplay).iniciarComentarios()
            }
            // The signed-in email comes from DadosBase. Replacing null with a fixed non-null value
            // means a missing stored email cannot match a post whose email is also null, which
            // Kotlin's == would treat as equal.
            var mymeuemail = DadosBase(context).myDados("email")
            if (mymeuemail == null) {
                mymeuemail = "nada"
            }

            // The report link is hidden on the viewer's own posts.
            if (item.email == mymeuemail) {
                holder.denunciar.setVisibility(View.GONE)
            } else {
                holder.denunciar.setVisibility(View.VISIBLE)
            }

            // Shares the row by capturing paraiDentificar, the row's outer container, through
            // ShareScreen.
            holder.paraShare.setOnClickListener {
                ShareScreen(context).takeScreenshot2(holder.paraiDentificar!!)
            }
            holder.denunciar.setOnClickListener {
                PerfilDialogoAtual().paraDenuncia(
                    context,
                    item.email!!, item.nome!!, item.foto!!, holder.denunciar
                )
            }
            // The delete icon shows for the post's author and for a fixed set of account values.
            // When the post email is null this block is skipped, and the icon keeps whatever
            // visibility it already had.
            if (item.email != null) {
                if (mymeuemail == item.email || mymeuemail == "b32f9d9a887af327" || mymeuemail == "da35c0b37b04b78b"
                    || mymeuemail == "1635277394237" || mymeuemail == "owner@app.example"
                ) {

                    holder.lixeira.setVisibility(View.VISIBLE)
                } else {

                    holder.lixeira.setVisibility(View.GONE)
                }

            }



            // Tapping the post image first loads a timeline ad, then opens the image viewer with
            // item.imagem.
            holder.imagemLinha.setOnClickListener { v ->
                AdsTelaCheia(context).loadAdsTimeline()


                ImagemVer().verImagem(context, item.imagem)

            }

            // This flag is local to one bind and captured by the dislike listener, so it starts as
            // true again whenever the row is rebound.
            var pararDislike = true
            // The heart reaction, counted in emojindislike. The counter reveal, overlay animation,
            // shake and ad load happen on every tap, before the first-tap guard below. Only the
            // counting, notification and server updates are limited.
            holder.deslike.setOnClickListener { v ->
                holder.contarDeslikes.setVisibility(View.VISIBLE)
                AdsTelaCheia(context).loadAdsTimeline()

                // The reactor's name, id and avatar come from saved preferences. myid must be
                // non-null, since the like-list code below uses it with !!.
                val o = PreferenciasSalvarDados(context)
                val nome = o.dadosUsuario["nome"]
                val myid = o.dadosUsuario["id"]
                val imagemperfil = o.dadosUsuario["imagemperfil"]
                // The notification text joins the reactor's name, the elefez string, an emoji and
                // the elefez2 string with spaces.
                var ElefezCurtiu =
                    nome + " " + context.getString(R.string.elefez) + " " + "\uD83D\uDC9F" + " " + context.getString(
                        R.string.elefez2
                    )
              holder.animatioLikes!!.setVisibility(View.VISIBLE)
                holder.animatioLikes!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.perfil
                    )
                )
                Glide.with(context).load(R.drawable.likeheart).into(holder.animatioLikes!!)
                holder.deslike.startAnimation(
                    AnimationUtils.loadAnimation(
                        context, R.anim.shake
                    )
                )
                // The overlay is hidden after 5000 ms. A Handler built without a Looper posts to
                // the current thread's looper, which here is the main thread handling the click.
                Handler().postDelayed({
                    holder.animatioLikes!!.setVisibility(View.GONE)

                }, 5000)

                // only the first tap per bind is counted
                if (pararDislike == false) {
                    return@setOnClickListener
                }
                pararDislike = false
                // likesotacoins holds a JSON array of reactor ids. When it has content, the tap
                // counts only if this user's id is absent; the check searches the array's JSON
                // text for the id string. If the id is found, nothing further happens. Text that
                // is not a valid JSON array makes JSONArray throw.
                if (item.likesotacoins != null && item.likesotacoins != "null" && item.likesotacoins != "") {
                    val jSONArrayx = JSONArray(item.likesotacoins)
                    if (!jSONArrayx.toString().contains(myid!!)) {
                        jSONArrayx.put(myid)


                        val mData = JSONObject()
                        mData.put("nome", nome)
                        mData.put("mensagem", nome + " " + ElefezCurtiu)
                        mData.put("imagem", imagemperfil)
                        mData.put("idpost", item.id)
                        // A failed notification send is ignored, so the count and server updates
                        // below still run.
                        try {

                            EnviarNotif().enviar(context, item.email!!, ElefezCurtiu, item.id.toString())
                        } catch (e: Exception) {

                        }

                        // The count is raised in the model and shown at once. Two separate form
                        // posts then go to LINK66: one with the new emojindislike total and one
                        // with the whole updated id array. The server receives the client's total,
                        // not an increment. GanharOtavoins then runs with the author email and
                        // media fields, all required non-null by !!.
                        item.emojindislike++
                        holder.contarDeslikes.setText(item.emojindislike.toString())
                        var Frase = "id=" + item.id + "&emojindislike=" + item.emojindislike
                        WebViewPostGet().Post_Get(Frase, LINK66, context)
                        Frase = "id=" + item.id + "&" + "likesotacoins" + "=" + jSONArrayx
                        WebViewPostGet().Post_Get(Frase, LINK66, context)

                        GanharOtavoins().otacoins(context, item.email!!, item.audio!!, item.video!!, item.imagem!!)


                    }
                } else {
                    // With no existing list, a new array holding only this user's id becomes the
                    // post's likesotacoins. The notification goes out as a notificarcomentarios
                    // event on the private socket, carrying the JSON payload and the author's
                    // email, instead of through EnviarNotif. socketprivado must already be set, or
                    // the !! throws.
                    val jSONArrayx = JSONArray()
                    jSONArrayx.put(myid)
                    item.likesotacoins = jSONArrayx.toString()
                    val mData = JSONObject()
                    mData.put("nome", nome)
                    mData.put("mensagem", nome + " " + ElefezCurtiu)
                    mData.put("imagem", imagemperfil)
                    mData.put("idpost", item.id)
                    MyApplication.socketprivado!!.emit("notificarcomentarios", mData.toString(), item.email)


                    item.emojindislike++
                    holder.contarDeslikes.setText(item.emojindislike.toString())
                    var Frase = "id=" + item.id + "&emojindislike=" + item.emojindislike
                    WebViewPostGet().Post_Get(Frase, LINK66, context)
                    Frase = "id=" + item.id + "&" + "likesotacoins" + "=" + jSONArrayx
                    WebViewPostGet().Post_Get(Frase, LINK66, context)
                    GanharOtavoins().otacoins(context, item.email!!, item.audio!!, item.video!!, item.imagem!!)


                }
            }


            // The like reaction has no per-bind guard and no id list. Each tap notifies the
            // author, raises emojinlike and posts the new total to LINK66.
            holder.like.setOnClickListener { v ->
                holder.contarLikes.setVisibility(View.VISIBLE)



                AdsTelaCheia(context).loadAdsTimeline()
                val o = PreferenciasSalvarDados(context)
                val nome = o.dadosUsuario["nome"]
                val myid = o.dadosUsuario["id"]
                val imagemperfil = o.dadosUsuario["imagemperfil"]
                val ElefezCurtiu =
                    nome + " " + context.getString(R.string.elefez) + " " + "\uD83D\uDC4D" + " " + context.getString(
                        R.string.elefez2
                    )
                try {

                    EnviarNotif().enviar(context, item.email!!, ElefezCurtiu, item.id.toString())
                } catch (e: Exception) {

                }
                holder.animatioLikes!!.setVisibility(View.VISIBLE)
                holder.animatioLikes!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.perfil
                    )
                )
                // All reactions share one overlay view, each with its own drawable and the same
                // entry animation. A quick second tap restarts the animation, and every tap
                // schedules its own 5-second hide.
                Glide.with(context).load(R.drawable.papai).into(holder.animatioLikes!!)
                holder.like.startAnimation(
                    AnimationUtils.loadAnimation(
                        context, R.anim.shake
                    )
                )
                Handler().postDelayed({
                    holder.animatioLikes!!.setVisibility(View.GONE)

                }, 5000)



                item.emojinlike++
                holder.contarLikes.setText(item.emojinlike.toString())
                val Frase = "id=" + item.id + "&emojinlike=" + item.emojinlike
                WebViewPostGet().Post_Get(Frase, LINK66, context)

            }

            // The amei reaction follows the same flow as like, with its own emoji and drawable,
            // and updates emojinolhocora.
            holder.amei.setOnClickListener { v ->
                holder.contarAmei.setVisibility(View.VISIBLE)


                AdsTelaCheia(context).loadAdsTimeline()
                val o = PreferenciasSalvarDados(context)
                val nome = o.dadosUsuario["nome"]
                val myid = o.dadosUsuario["id"]
                val imagemperfil = o.dadosUsuario["imagemperfil"]
                val ElefezCurtiu =
                    nome + " " + context.getString(R.string.elefez) + " " + "\uD83D\uDE0D" + " " + context.getString(
                        R.string.elefez2
                    )
                try {

                    EnviarNotif().enviar(context, item.email!!, ElefezCurtiu, item.id.toString())
                } catch (e: Exception) {

                }


                holder.animatioLikes!!.setVisibility(View.VISIBLE)
                holder.animatioLikes!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.perfil
                    )
                )
                Glide.with(context).load(R.drawable.a16).into(holder.animatioLikes!!)
                holder.amei.startAnimation(
                    AnimationUtils.loadAnimation(
                        context, R.anim.shake
                    )
                )
                Handler().postDelayed({
                    holder.animatioLikes!!.setVisibility(View.GONE)

                }, 5000)



                item.emojinolhocora++
                holder.contarAmei.setText(item.emojinolhocora.toString())
                val Frase = "id=" + item.id + "&emojinolhocora=" + item.emojinolhocora
                WebViewPostGet().Post_Get(Frase, LINK66, context)
            }

            // The zangado reaction follows the same flow and updates emojinzangado.
            holder.zangado.setOnClickListener { v ->
                holder.contarZangado.setVisibility(View.VISIBLE)


                AdsTelaCheia(context).loadAdsTimeline()
                val o = PreferenciasSalvarDados(context)
                val nome = o.dadosUsuario["nome"]
                val myid = o.dadosUsuario["id"]
                val imagemperfil = o.dadosUsuario["imagemperfil"]
                val ElefezCurtiu =
                    nome + " " + context.getString(R.string.elefez) + " " + "\uD83D\uDE22" + " " + context.getString(
                        R.string.elefez2
                    )
                try {

                    EnviarNotif().enviar(context, item.email!!, ElefezCurtiu, item.id.toString())
                } catch (e: Exception) {

                }

                holder.animatioLikes!!.setVisibility(View.VISIBLE)
                holder.animatioLikes!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.perfil
                    )
                )
                Glide.with(context).load(R.drawable.sad).into(holder.animatioLikes!!)
                holder.zangado.startAnimation(
                    AnimationUtils.loadAnimation(
                        context, R.anim.shake
                    )
                )
                Handler().postDelayed({
                    holder.animatioLikes!!.setVisibility(View.GONE)

                }, 5000)

                item.emojinzangado++
                holder.contarZangado.setText(item.emojinzangado.toString())
                val Frase = "id=" + item.id + "&emojinzangado=" + item.emojinzangado
                WebViewPostGet().Post_Get(Frase, LINK66, context)
            }

            // Delete asks for confirmation in a dark Holo dialog that back or an outside touch
            // cannot dismiss. "No" shows a toast only. "Yes" refreshes the list, removes the entry
            // at the bind-time position i, and requests LINK67 followed by the post id through
            // webLoad.
            holder.lixeira.setOnClickListener { v ->


                val h = holder
                AlertDialog.Builder(h.mContext, AlertDialog.THEME_HOLO_DARK).setTitle(
                    h.mContext.getString(
                        R.string.alerta2
                    )
                ).setMessage(h.mContext.getString(R.string.apagarposts))
                    .setCancelable(false)
                    .setNegativeButton(h.mContext.getString(R.string.nao)) { dialog, which ->
                        Toast.makeText(h.mContext, h.mContext.getString(R.string.cancelado), Toast.LENGTH_LONG)
                            .show()
                    }
                    .setPositiveButton(h.mContext.getString(R.string.sim)) { dialog, id ->
                        notifyDataSetChanged()

                        mFeedItems!!.removeAt(i)
                        WebView(context)
                        WebViewPostGet().webLoad(context, LINK67 + item.id)
                        Toast.makeText(h.mContext, h.mContext.getString(R.string.com_sucesso), Toast.LENGTH_LONG)
                            .show()
                    }.create().show()
            }

            // The risa reaction follows the same flow and updates emojinrindo.
            holder.risa.setOnClickListener { v ->
                holder.contarRisa.setVisibility(View.VISIBLE)


                AdsTelaCheia(context).loadAdsTimeline()
                val o = PreferenciasSalvarDados(context)
                val nome = o.dadosUsuario["nome"]
                val myid = o.dadosUsuario["id"]
                val imagemperfil = o.dadosUsuario["imagemperfil"]
                var ElefezCurtiu =
                    nome + " " + context.getString(R.string.elefez) + " " + "\uD83E\uDD23" + " " + context.getString(
                        R.string.elefez2
                    )
                try {

                    EnviarNotif().enviar(context, item.email!!, ElefezCurtiu, item.id.toString())
                } catch (e: Exception) {

                }
                holder.animatioLikes!!.setVisibility(View.VISIBLE)
                holder.animatioLikes!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.perfil
                    )
                )
                Glide.with(context).load(R.drawable.a12).into(holder.animatioLikes!!)
                holder.risa.startAnimation(
                    AnimationUtils.loadAnimation(
                        context, R.anim.shake
                    )
                )
                Handler().postDelayed({
                    holder.animatioLikes!!.setVisibility(View.GONE)

                }, 5000)

                item.emojinrindo++
                holder.contarRisa.setText(item.emojinrindo.toString())
                val Frase = "id=" + item.id + "&emojinrindo=" + item.emojinrindo
                WebViewPostGet().Post_Get(Frase, LINK66, context)
            }


            // The id read from this holder's saved preferences. The photo click below compares the
            // post's email with it to choose between a "my profile" toast and the author's profile
            // dialog.
            val meuId = holder.meusDados.dadosUsuario["id"]
            holder.foto.setOnClickListener(View.OnClickListener { view ->

                var mp: MediaPlayer? = MediaPlayer.create(context, R.raw.double_pop2)
                mp!!.setOnCompletionListener {
                    mp!!.release()
                    mp = null
                }

                if (item.email.equals(meuId)) {
                    Toast.makeText(context, context.getString(R.string.meu_perfil), Toast.LENGTH_LONG).show()
                } else {
                    PerfilDialogoAtual().iniciarPerfil(context, item.email!!, item.nome!!, item.foto!!)
                }
            })


//play video
            if (item.video == null || item.video!!.isEmpty() || item.video == "null"
                || item.video == "" || item.video == " "
            ) {

                // This branch runs when video is null, empty, the text "null" or a single space.
                // With no audio either, both media areas are hidden. Otherwise the music bar
                // appears, and its button stores the post id and starts ViewPageAudios through
                // MultTaskActivity with the "audioplay" tag.
                if (item.audio == null || item.audio!!.isEmpty() || item.audio == "null"
                    || item.audio == "" || item.audio == " "
                ) {
                    holder!!.reproduzir.setVisibility(View.GONE)
                    holder!!.reproduzirMusicas!!.setVisibility(View.GONE)

                } else {
                    holder!!.reproduzirMusicas!!.setVisibility(View.VISIBLE)
                    holder.reproduzir.setVisibility(View.GONE)
                    holder!!.botaopMusicas!!.setOnClickListener { v ->

                        var mp: MediaPlayer? = MediaPlayer.create(context, R.raw.like)
                        mp!!.setOnCompletionListener {
                            mp!!.release()
                            mp = null
                        }

                        Variaveis.myIdPosts = item.id.toString()
                        val intent = Intent(context, ViewPageAudios::class.java)
                        MultTaskActivity().launch(context, intent, "audioplay")
                    }
                }
            } else

                if (item.video!!.isNotEmpty()) {
                    if (item.video == null || item.video == "null"
                        || item.video == "" || item.video == " "
                    ) {
                        holder!!.reproduzir.setVisibility(View.GONE)
                        holder!!.reproduzirMusicas!!.setVisibility(View.GONE)

                    } else
                        if (item.video!!.contains("https://youtu.be") || item.video!!.contains(
                                "https://youtube.com/shorts"
                            )
                        ) {

                            // For YouTube links the video id is the text left after removing the
                            // short-link prefix, or for shorts links the shorts prefix plus the
                            // "?feature=share" suffix. Any other query text or extra path stays in
                            // the id. The id builds the YouTube thumbnail image address, with
                            // fundo_chat shown on error.
                            var contaLinkYoutube: String
                            if (item.video!!.contains("https://youtu.be")) {
                                contaLinkYoutube =
                                    item!!.video.toString().trim().replace("https://youtu.be/", "")
                            } else {
                                contaLinkYoutube = item!!.video.toString().trim()
                                    .replace("https://youtube.com/shorts/", "")
                                    .replace("?feature=share", "")
                            }



                            holder!!.reproduzirMusicas!!.setVisibility(View.GONE)
                            holder!!.reproduzir.setVisibility(View.VISIBLE)
                            if (!(context as Activity).isFinishing) {
                                // Thumbnails are decoded to fit 500×500 in RGB_565, which uses 2
                                // bytes per pixel. A full 500×500 image then takes 500,000 bytes
                                // instead of 1,000,000 in ARGB_8888. DiskCacheStrategy.DATA keeps
                                // the original download on disk.
                                Glide.with(context as Activity)
                                    .load("https://img.youtube.com/vi/" + contaLinkYoutube + "/0.jpg")
                                    .override(500, 500).centerInside()
                                    .format(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(
                                        DiskCacheStrategy.DATA
                                    ).error(R.drawable.fundo_chat)
                                    .into(holder?.tumbnail!!)
                            }

                            holder.play.setOnClickListener { v ->
                                var mp: MediaPlayer? = MediaPlayer.create(context, R.raw.like)
                                mp!!.setOnCompletionListener {
                                    mp!!.release()
                                    mp = null
                                }



                                // The id is passed through a static field on
                                // PlayerViewYoutubeActivity, so it must be assigned before
                                // startActivity opens that screen.
                                PlayerViewYoutubeActivity.pegarVideo = contaLinkYoutube
                                (context as Activity)!!.startActivity(
                                    Intent(
                                        context,
                                        PlayerViewYoutubeActivity::class.java
                                    )
                                )
                            }


                        } else {
                            // Other video links show the play area. The thumbnail comes from
                            // videothumbnail when it is present and not "null"; otherwise the
                            // author's photo is used at 400×400.
                            holder!!.reproduzirMusicas!!.setVisibility(View.GONE)
                            holder!!.reproduzir.setVisibility(View.VISIBLE)

                            if (item.videothumbnail != null && item.videothumbnail!!.isNotEmpty() && item.videothumbnail != "null") {
                                Glide.with(context).load(item.videothumbnail!!)
                                    .override(500, 500)
                                    .centerInside()
                                    .format(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .error(R.drawable.fundo_chat).into(holder?.tumbnail!!)

                            } else {
                                Glide.with(context).load(item.foto).diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .override(400, 400).centerInside()
                                    .format(DecodeFormat.PREFER_RGB_565).error(R.drawable.fundo_chat)
                                    .into(holder?.tumbnail!!)
                            }


                            holder!!.play.setOnClickListener { v ->
                                var mp: MediaPlayer? = MediaPlayer.create(context, R.raw.like)
                                mp!!.setOnCompletionListener {
                                    mp!!.release()
                                    mp = null
                                }

                                // The video screen gets the post id through Variaveis.myIdPosts
                                // and is launched via MultTaskActivity with the "videoplay" tag.
                                Variaveis.myIdPosts = item.id.toString()
                                val intent = Intent(context, ViewPageVideos::class.java)
                                MultTaskActivity().launch(context, intent, "videoplay")
                            }


                        }


                }

            // The image shows only when imagem has real content and videothumbnail does not
            // contain "http". A post with an http thumbnail shows its video preview and hides the
            // image row.
            if (!item.imagem.isNullOrEmpty()) {
                if (item.imagem == null || item.imagem == "null" || item.imagem == "") {
                    holder.progressbb.visibility = View.GONE
                    holder.imagemLinha.visibility = View.GONE
                } else
                    if (item.videothumbnail?.contains("http") != true) {
                    holder.imagemLinha.visibility = View.VISIBLE
                    holder.progressbb.visibility = View.VISIBLE

                    if (!(context as Activity).isFinishing) {
                        // Post images are decoded to fit 700×700, with interrogar shown when
                        // loading fails.
                        Glide.with(context as Activity).load(item.imagem).diskCacheStrategy(DiskCacheStrategy.DATA)
                            .error(R.drawable.interrogar).override(700, 700).centerInside()
                            .format(DecodeFormat.PREFER_RGB_565).into(holder.imagemLinha)
                    }


                } else {
                    holder.progressbb.visibility = View.GONE
                    holder.imagemLinha.visibility = View.GONE
                }


            } else {
                holder.progressbb.visibility = View.GONE
                holder.imagemLinha.visibility = View.GONE
            }

            // Null, empty or single-space messages hide the text view. The translate link takes
            // the message, turns spaces into %20 and every & into "i", runs it through
            // Html.fromHtml, and hands the plain text to WebTradutor with the device's language
            // code.
            if (item.mensagem != null && item.mensagem != "" && item.mensagem != " ") {
                holder.traduzirTudo.visibility = View.VISIBLE
                holder.traduzirTudo.setOnClickListener { view ->
                    val subjectDefault = item.mensagem!!
                    val sb = subjectDefault.replace(" ", "%20")
                        .replace("&", "i")
                    val formatado =
                        Html.fromHtml(sb)

                    val myIdioma = Locale.getDefault().language
                    WebTradutor(context, myIdioma, formatado.toString()).iniciarTradutor()
                }
                // Messages over 300 characters show their first 200 characters plus "..." and a
                // mais button. Tapping mais shows the full text and applies the formatting again,
                // with a 20 sp default size instead of 30.
                if (item.mensagem!!.length > 300) {

                    holder.mensagem.setText(item.mensagem!!.substring(0, 200) + "...")



                    holder.mais.setOnClickListener(View.OnClickListener { view ->
                        holder.mais.visibility = View.GONE
                        holder.mensagem.setText(item.mensagem)

                        // Markers inside the text control formatting. Runs of # set the emoji size
                        // and double the line spacing, runs of @ set the text size, and "++"
                        // strips every #, @ and "++" from the shown text. The checks go from the
                        // longest run down because "#####" also contains "##". Example: "hi ### @@
                        // ++" gets emoji size 80, spacing 2 and 36 sp text, and shows as "hi"
                        // followed by spaces. Without "++" the markers stay visible.
                        if (item.mensagem!!.contains("#####")) {
                            holder.mensagem.setLineSpacing(0F, 2f)
                            holder.mensagem.emojiconSize = 120
                        } else if (item.mensagem!!.contains("####")) {
                            holder.mensagem.setLineSpacing(0F, 2f)
                            holder.mensagem.emojiconSize = 100
                        } else if (item.mensagem!!.contains("###")) {
                            holder.mensagem.setLineSpacing(0F, 2f)
                            holder.mensagem.emojiconSize = 80
                        } else if (item.mensagem!!.contains("##")) {
                            holder.mensagem.setLineSpacing(0F, 2f)
                            holder.mensagem.emojiconSize = 70
                        } else {
                            holder.mensagem.emojiconSize = 60
                            holder.mensagem.setLineSpacing(0F, 1f)
                        }

                        if (item.mensagem!!.contains("@@@@@")) {
                            holder.mensagem.textSize = 48f
                        } else if (item.mensagem!!.contains("@@@@")) {
                            holder.mensagem.textSize = 45f
                        } else if (item.mensagem!!.contains("@@@")) {
                            holder.mensagem.textSize = 40f
                        } else if (item.mensagem!!.contains("@@")) {
                            holder.mensagem.textSize = 36f
                        } else {
                            holder.mensagem.textSize = 20f
                        }
                        if (item.mensagem!!.contains("++")) {
                            holder.mensagem.setText(
                                item.mensagem.toString().replace("#", "").replace("@", "").replace("++", "")
                            )
                        }

                    });
                    holder.mais.visibility = View.VISIBLE


                    // The collapsed text follows the same marker rules. With "++", the markers are
                    // removed before the text is cut to 200 characters, so the snippet contains no
                    // marker characters.
                    if (item.mensagem!!.contains("#####")) {
                        holder.mensagem.setLineSpacing(0F, 2f)
                        holder.mensagem.emojiconSize = 120
                    } else if (item.mensagem!!.contains("####")) {
                        holder.mensagem.setLineSpacing(0F, 2f)
                        holder.mensagem.emojiconSize = 100
                    } else if (item.mensagem!!.contains("###")) {
                        holder.mensagem.setLineSpacing(0F, 2f)
                        holder.mensagem.emojiconSize = 80
                    } else if (item.mensagem!!.contains("##")) {
                        holder.mensagem.setLineSpacing(0F, 2f)
                        holder.mensagem.emojiconSize = 70
                    } else {
                        holder.mensagem.emojiconSize = 60
                        holder.mensagem.setLineSpacing(0F, 1f)
                    }

                    if (item.mensagem!!.contains("@@@@@")) {
                        holder.mensagem.textSize = 48f
                    } else if (item.mensagem!!.contains("@@@@")) {
                        holder.mensagem.textSize = 45f
                    } else if (item.mensagem!!.contains("@@@")) {
                        holder.mensagem.textSize = 40f
                    } else if (item.mensagem!!.contains("@@")) {
                        holder.mensagem.textSize = 36f
                    } else {
                        holder.mensagem.textSize = 30f
                    }
                    if (item.mensagem!!.contains("++")) {
                        holder.mensagem.setText(
                            item.mensagem.toString().replace("#", "").replace("@", "").replace("++", "")
                                .substring(0, 200) + "..."
                        )
                    }

                } else {
                    // Short messages are shown in full. When fonte names a font, it is loaded from
                    // assets. If loading fails, fonte is replaced with arial in both the model and
                    // the holder, so later binds load the fallback directly.
                    holder.mais.visibility = View.GONE
                    holder.mensagem.setText(item.mensagem)
                    if (item.fonte != null) {
                        try {
                            holder.typeface = Typeface.createFromAsset(holder.mContext.getAssets(), item.fonte)

                        } catch (e: java.lang.Exception) {
                            item.fonte = "font/arial.ttf"
                            holder.typeface = Typeface.createFromAsset(holder.mContext.getAssets(), item.fonte)
                        }



                        holder.mensagem.setTypeface(holder.typeface)
                        holder.mensagem.typeface = holder.typeface

                        if (item.fonte == "font/brasileirinha.ttf") {
                            holder.mensagem.textSize = 40f
                        } else if (item.fonte == "font/beach.ttf") {
                            holder.mensagem.textSize = 30f
                        } else {
                            holder.mensagem.textSize = 20f
                        }
                    }

                    holder.mensagem.visibility = View.VISIBLE
                    // The length check uses the text now in the view, which is the full message at
                    // this point.
                    if (holder.mensagem.length() > 150) {
                        holder.mensagem.textSize = 20f
                    } else {
                        holder.mensagem.textSize = 30f
                    }

                    if (item.mensagem!!.contains("#####")) {
                        holder.mensagem.setLineSpacing(0F, 2f)
                        holder.mensagem.emojiconSize = 120
                    } else if (item.mensagem!!.contains("####")) {
                        holder.mensagem.setLineSpacing(0F, 2f)
                        holder.mensagem.emojiconSize = 100
                    } else if (item.mensagem!!.contains("###")) {
                        holder.mensagem.setLineSpacing(0F, 2f)
                        holder.mensagem.emojiconSize = 80
                    } else if (item.mensagem!!.contains("##")) {
                        holder.mensagem.setLineSpacing(0F, 2f)
                        holder.mensagem.emojiconSize = 70
                    } else {
                        holder.mensagem.emojiconSize = 60
                        holder.mensagem.setLineSpacing(0F, 1f)
                    }

                    if (item.mensagem!!.contains("@@@@@")) {
                        holder.mensagem.textSize = 48f
                    } else if (item.mensagem!!.contains("@@@@")) {
                        holder.mensagem.textSize = 45f
                    } else if (item.mensagem!!.contains("@@@")) {
                        holder.mensagem.textSize = 40f
                    } else if (item.mensagem!!.contains("@@")) {
                        holder.mensagem.textSize = 36f
                    } else {
                        holder.mensagem.textSize = 30f
                    }
                    if (item.mensagem!!.contains("++")) {
                        holder.mensagem.setText(
                            item.mensagem.toString().replace("#", "").replace("@", "").replace("++", "")
                        )
                    }
                }
            } else {
                // The placeholder text is set, but the view is hidden.
                holder.mensagem.setText("No messege")
                holder.mensagem.visibility = View.GONE
            }

            // A null author name shows "No Name".
            if (item.nome != null) {
                holder.nome.setText(item.nome)
            } else {
                holder.nome.setText("No Name")
            }

            if (!(context as Activity).isFinishing) {

                // The profile photo address gets fixed resize query parameters appended. It is
                // decoded at 100×100 in RGB_565, with the perfil drawable shown on error.
                Glide.with(context as Activity)
                    .load(item.foto + "?h=350&dpr=2&auto=compress&cs=tinysrgb")
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(100, 100).centerInside()
                    .format(DecodeFormat.PREFER_RGB_565).error(R.drawable.perfil)
                    .into(holder.foto)
            }
            // criado is parsed as "yyyy-MM-dd HH:mm:ss" in the default locale and time zone, then
            // shown as day-month with 12-hour time and an AM/PM marker. If parsing fails,
            // including on a null value, the raw criado text is shown instead.
            val simpleDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            try {
                val date = simpleDate.parse(item.criado)
                val millis = date.time
                holder.tempo.setText(DateFormat.format("dd-MM / hh:mm a", millis))
            } catch (ex2: java.lang.Exception) {
                holder.tempo.text = item.criado

            }

            val meumm = DadosBase(context).myDados("email")
            Log.e("MYDADOS", meumm + " " + item.status)
            // The approve button appears only for posts with status "desaprovado" viewed by one of
            // two fixed accounts. && binds tighter than ||, so each status-and-account pair is a
            // complete condition.
            if (item!!.status == "desaprovado" && meumm == "owner@app.example" || item!!.status == "desaprovado" && meumm == "support@app.example") {
                holder.liberar.setVisibility(View.VISIBLE)
                holder.liberar.setOnClickListener() {
                    val webGet = LINK130

                    // Approving requests LINK130 followed by the post id, then hides the button so
                    // it cannot be pressed again in this bind. It then builds a topic alert to
                    // "/topics/liberar" whose spaces become %20 before it is posted to LINK63.
                    WebViewPostGet().webLoad(context, webGet + item.id)

                    holder.liberar.setVisibility(View.GONE)
                    var idgrupo = "Alerta"
                    var myidgrupo = "alerta"
                    var keyortopics = "/topics/liberar"
                    var ElefezCurtiu =
                        item.nome + " " + context.getString(R.string.fezuma)
                    val Frase =
                        "mensagem=" + ElefezCurtiu + "&email=" + item.email + "&nomegrupo=" + idgrupo + "&idgrupo=" + myidgrupo + "&&nome=" + item.nome + "&imagem=" + item.foto + "&keyortopics=" + keyortopics

                    // throttles the alert: at most one send every 10 seconds
                    if (Variaveis.liberarAces == true) {

                        WebViewPostGet().Post_Get(Frase.replace(" ", "%20"), LINK63, context)
                        Variaveis.liberarAces = false
                        // The reset coroutine runs in GlobalScope, which is not tied to the
                        // Activity, so it finishes even after the screen closes. A second approval
                        // inside the window still sends its LINK130 request; only the alert is
                        // skipped.
                        GlobalScope.launch {
                            delay(10000)
                            Variaveis.liberarAces = true
                        }
                    }
                }
            } else {
                holder.liberar.setVisibility(View.GONE)
            }

        } else if (viewHolder is FeedsAdapter.AdViewHolder) {


            // Ad rows reuse one banner view kept in Variaveis. It is detached from its previous
            // row first, because a view can have only one parent. With no banner, FullAds starts a
            // full-screen ad instead.
            if (Variaveis.bannerView3 != null) {
                removeSelf(Variaveis.bannerView3)
                viewHolder.paraads.addView(Variaveis.bannerView3)
            } else {

                FullAds().iniciar(context)
            }
        }

    }

    /**
     * Holds the ad row's containers. paraads is the one that receives the shared banner.
     */
    inner class AdViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val paraads = v.findViewById(R.id.paraads) as RelativeLayout
        val paraads2 = v.findViewById(R.id.paraads2) as RelativeLayout


    }

    /**
     * Holds one post row's views, looked up once when the holder is created. Some fields point to
     * the same view: foto and thumbImage both use imagemperfil, mensagem and textoDaLinha use
     * textoDaLinha, imagemLinha and image use imagemDaLinha, and tempo and timeStamp use tempo.
     * Changing one changes the other.
     */
    inner class FeedViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var paraiDentificar = v.findViewById(R.id.paraiDentificar) as RelativeLayout
        val paraShare = v.findViewById(R.id.paraShare) as FloatingActionButton
        val layoutPontos = v.findViewById(R.id.layoutPontos) as LinearLayout
        val canal = v.findViewById(R.id.canal) as TextView
        val mais = v.findViewById(R.id.mais) as Button
        val liberar = v.findViewById(R.id.liberar) as Button
        val pontos = v.findViewById(R.id.pontos) as TextView
        /**
         * These fields are cast to nullable types, so a layout without the view would give null
         * here. The bind code uses !! on them, so listitem must contain these ids.
         */
        var progressPontos = v.findViewById(R.id.progressPontos) as ProgressBar?
        var pontos2 = v.findViewById(R.id.pontos2) as TextView?
        val crista0 = v.findViewById(R.id.cristal0) as ImageView
        val crista1 = v.findViewById(R.id.cristal1) as ImageView
        var cristal3 = v.findViewById(R.id.cristal3) as ImageView
        var top1 = v.findViewById(R.id.top1) as TextView
        var myTextView = v.findViewById(R.id.myTextView) as TextView
        val verifi = v.findViewById<ImageView>(R.id.verifi) as ImageView
        var thumbImage = v.findViewById<RoundedImageView>(R.id.imagemperfil) as RoundedImageView
        val nome = v.findViewById(R.id.nome) as EmojiconTextView
        var subTitle = v.findViewById(R.id.subtitle) as EmojiconTextView
        var timeStamp = v.findViewById(R.id.tempo) as TextView
        var textoDaLinha = v.findViewById(R.id.textoDaLinha) as EmojiconTextView
        var image = v.findViewById(R.id.imagemDaLinha) as ImageView
        var paraverComentarios = v.findViewById(R.id.paraverComentarios) as LinearLayout
        val acimaPerfil = v.findViewById(R.id.acimaPerfil) as LinearLayout

        val progressbb = v.findViewById(R.id.progressbb) as ProgressBar
        /**
         * The row's own context, used for dialogs, toasts and loading asset fonts.
         */
        val mContext = v.getContext()
        var reproduzirMusicas = v.findViewById(R.id.reproduzirMusicas) as LinearLayout?
        var botaopMusicas = v.findViewById(R.id.botaopMusicas) as ImageView?
        var tumbnail = v.findViewById(R.id.tumbnail) as ImageView?

        var typeface = Typeface.createFromAsset(mContext.getAssets(), "font/arial.ttf")
        val foto = v.findViewById(R.id.imagemperfil) as RoundedImageView
        val mensagem = v.findViewById(R.id.textoDaLinha) as EmojiconTextView
        val imagemLinha = v.findViewById(R.id.imagemDaLinha) as ImageView
        val like = v.findViewById(R.id.likes) as ImageView
        val deslike = v.findViewById(R.id.dislike) as ImageView
        val zangado = v.findViewById(R.id.zangado) as ImageView
        val amei = v.findViewById(R.id.amei) as ImageView
        val risa = v.findViewById(R.id.risa) as ImageView
        val play = v.findViewById(R.id.botaop) as ImageView
        val comentarios = v.findViewById(R.id.comentarios) as ImageView
        val lixeira = v.findViewById(R.id.lixeira) as ImageView
        val tempo = v.findViewById(R.id.tempo) as TextView
        val traduzirTudo = v.findViewById(R.id.traduzir) as TextView
        val contarAmei = v.findViewById(R.id.contaramei) as TextView
        val contarLikes = v.findViewById(R.id.contarLikes) as TextView
        val contarDeslikes = v.findViewById(R.id.contardislike) as TextView
        val contarZangado = v.findViewById(R.id.contarzangado) as TextView
        val contarRisa = v.findViewById(R.id.contarrisa) as TextView
        val contarComentario = v.findViewById(R.id.contarcomentarios) as TextView
        val reproduzir = v.findViewById(R.id.reproduzir) as RelativeLayout
        var player: SimpleExoPlayer? = null
        var emojinLayout = v.findViewById(R.id.emojinLayout) as LinearLayout
        /**
         * A preferences reader created for each holder. Binding reads its id entry to tell whether
         * the photo tap is on the viewer's own post.
         */
        val meusDados = PreferenciasSalvarDados(mContext)
        var animatioLikes = v.findViewById(R.id.animatioLikes) as ImageView
        val denunciar = v.findViewById(R.id.denunciar) as TextView


    }


}
