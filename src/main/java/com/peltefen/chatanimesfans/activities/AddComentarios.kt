/*
 * Renders the comments of one item from a JSON array string into a LinearLayout. It inflates one
 * R.layout.modelmensagem row per comment and wires that row's buttons: translate, report, like,
 * local removal, and a profile tap that either opens a profile screen or, below Android 5.0,
 * offers a menu to chat privately, add a friend or block. At first at most three rows are shown,
 * and when there are more a CardView appears whose click handler swaps between the full list and
 * that short list by clearing the container and inflating the rows again. The parsed array, the
 * row limit and a boolean flag are captured by that handler, so they persist between clicks until
 * the next call replaces the listener. The row-building code is written out three times, once for
 * the first fill and once for each toggle state, and the copies differ only in how many entries
 * they loop over.
 */
package com.peltefen.chatanimesfans.activities

import android.app.Activity
import android.app.ActivityOptions
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Vibrator
import android.text.Html
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView

import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.DadosOffline
import com.peltefen.chatanimesfans.LINK12
import com.peltefen.chatanimesfans.LINK13
import com.peltefen.chatanimesfans.LINK14
import com.peltefen.chatanimesfans.LINK9
import com.peltefen.chatanimesfans.MyApplication
import com.peltefen.chatanimesfans.PerfilDialogo
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.fragmentos.FragmentosGerenciar
import com.peltefen.chatanimesfans.fragmentos.PrivadoChatFrameLayout
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.PreferenciasSalvarDados

import io.github.rockerhieu.emojicon.EmojiconTextView

import java.nio.charset.Charset
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no fields, so every call of comentarios works only from its arguments and a fresh instance
 * behaves the same as a shared one.
 */
class AddComentarios {
    /**
     * Expects comentarios to be a JSON array of objects with the keys mensagem, foto, nome, datas,
     * corfundo, email and emaildestinatario. The context must be an Activity for the profile
     * transition further down. Calling it again on the same views clears the earlier rows and
     * replaces the click listener on verComnetarios. The email and posicao parameters are not read
     * anywhere in the body.
     */
    fun comentarios(context: Context, verComnetarios: CardView,comentarios: String, addComentarios: LinearLayout,email:String,posicao:Int){
        // Read once per call and captured by every profile-tap handler below, so rows built by
        // this call keep comparing against this value even if the stored email changes later.
        val myemail=DadosBase(context).myDados("email")
        // Both the empty string and the text "null" mean there are no comments, and the else
        // branch at the end then hides the container. An input of "[]" passes this test: it yields
        // a visible but empty container and a hidden toggle card.
        if(comentarios !="" && comentarios != "null"){
            addComentarios.visibility=View.VISIBLE
            // Clearing first keeps repeated calls on the same container from stacking rows from an
            // earlier call on top of the new ones.
            if(addComentarios.childCount>0){
                addComentarios.removeAllViews()
            }
            // The parse sits outside every try block, so malformed text throws JSONException out
            // of this method after the container has already been made visible and emptied.
            val array=JSONArray(comentarios)
            // Row limit for the collapsed view, equal to min(length, 3). For example, 7 entries
            // give 3, 2 entries give 2 and 0 entries give 0.
            var quantidadeMensagem=0
            if(array.length()>3){
                quantidadeMensagem=3
            }else{
                quantidadeMensagem=array.length()
            }

            // The toggle card appears only when some entries are hidden in the collapsed view: 4
            // entries make it visible, while exactly 3 hide it.
            if(array.length()>3){
                verComnetarios.visibility=View.VISIBLE
            }else{
                verComnetarios.visibility=View.GONE
            }
            // When true, the next click on the card expands the list; each branch flips it.
            // Because a fresh var and a fresh listener are made on every call, each new call
            // starts collapsed.
            var paraMudar=true
            // Each click toggles between showing every comment and only the first ones
            verComnetarios.setOnClickListener(View.OnClickListener {
                // The rows are always rebuilt from the captured array, so any row removed with the
                // delete button reappears after the next toggle.
                addComentarios.removeAllViews()
                // Expand branch: rebuilds a row for every entry, not only the first three.
                if(paraMudar){
                    paraMudar=false
                    // Each index has its own try block, so one bad entry does not stop the rest of
                    // the list from being drawn.
                    for(i in 0 until array.length()){
                        try {
                            // On Android's org.json, optString returns "" for a missing key and
                            // the text "null" when the value is JSON null. That is why several
                            // fields below are checked against both values.
                            val mensagem = array.getJSONObject(i).optString("mensagem")
                            val foto = array.getJSONObject(i).optString("foto")
                            val nomes = array.getJSONObject(i).optString("nome")
                            val data = array.getJSONObject(i).optString("datas")
                            val cor=array.getJSONObject(i).optString("corfundo")
                            val email2=array.getJSONObject(i).optString("email")
                            val emaildestino=array.getJSONObject(i).optString("emaildestinatario")
                            // Inflated without a parent, and added to the container only as the
                            // last step of the try block. A failure part-way through therefore
                            // leaves no half-built row on screen.
                            val addmensagem = LayoutInflater.from(context).inflate(R.layout.modelmensagem, null, false)
                            val imageperfil = addmensagem.findViewById<RoundedImageView>(R.id.imagemperfil)
                            val textmensagem = addmensagem.findViewById<EmojiconTextView>(R.id.mensagem)
                            val nome = addmensagem.findViewById<EmojiconTextView>(R.id.nome)
                            val deletar = addmensagem.findViewById<ImageButton>(R.id.deletar)
                            val moedas = addmensagem.findViewById<LinearLayout>(R.id.moedas)
                            val comp = addmensagem.findViewById<RelativeLayout>(R.id.layoutCompart2)
                            val texts = addmensagem.findViewById<LinearLayout>(R.id.layouttext)
                            val textlinha = addmensagem.findViewById<LinearLayout>(R.id.textoLinha)
                            val fundoAppWhats = addmensagem.findViewById<LinearLayout>(R.id.fundoWhats)
                            val tempo = addmensagem.findViewById<TextView>(R.id.tempo)
                            val traduzir = addmensagem.findViewById<TextView>(R.id.traduzir)
                            val denunciar = addmensagem.findViewById<TextView>(R.id.denunciar)
                            val mensagemada = addmensagem.findViewById<RelativeLayout>(R.id.mensagemfundoCor)
                            // The floating button from the shared row template is hidden in
                            // comment rows.
                            val adarmensagem=addmensagem.findViewById<FloatingActionButton>(R.id.compartilharBotao)
                            adarmensagem.visibility=View.GONE
                            // Forces a normal horizontal scale on the translate and report labels,
                            // whatever the template sets.
                            traduzir.scaleX=1f
                            denunciar.scaleX=1f
                            traduzir.setOnClickListener(View.OnClickListener {
                                // A new player is created on each tap and released in its
                                // completion listener, so overlapping taps each play and free
                                // their own instance.
                                var mysons = MediaPlayer.create(context, R.raw.like)
                                mysons.start()
                                mysons.setOnCompletionListener {
                                    mysons.release()
                                    mysons = null
                                }
                                // The indeterminate dialog stays up until one of the dismiss calls
                                // in the page callback below runs; every tap creates its own
                                // dialog and WebView.
                                val tradn = ProgressDialog(context)
                                tradn.setTitle(context.getString(R.string.traduzindo))
                                tradn.setMessage(context.getString(R.string.espere))
                                tradn.setIndeterminate(true)
                                tradn.show()
                                // This WebView is never added to a layout. It exists only to fetch
                                // the translation page and run a script against it.
                                val web = WebView(context)
                                web.setWebChromeClient(WebChromeClient())
                                web.setWebViewClient(object : WebViewClient() {
                                    // onLoadResource fires for each resource the page requests, so
                                    // the script runs several times per load and each run
                                    // schedules its own dismiss.
                                    override fun onLoadResource(view: WebView?, url: String?) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                            // evaluateJavascript exists only from API 19, which is
                                            // why the KITKAT check guards it. Its result arrives
                                            // JSON-encoded, for example a page text of Hi comes
                                            // back as "\"Hi\"".
                                            view!!.evaluateJavascript(
                                                "document.getElementsByClassName(\"mensagem\")[0].innerText",
                                                ValueCallback<String> { value ->
                                                    if(value.replace("\"","") !=
                                                        Html.fromHtml(mensagem).toString() && value.replace(
                                                            "\"",
                                                            ""
                                                        ) != "null"){
                                                        // Removing every double quote also drops any quotes
                                                        // inside the translated sentence, and every "<>"
                                                        // pair is removed as well.
                                                        textmensagem.text =
                                                            value.replace("\"", "").replace("<>", "");
                                                    }
                                                    // Handler() binds to the Looper of the thread it is
                                                    // built on. The dismiss is therefore queued on that
                                                    // thread and runs 3000 ms after each script result;
                                                    // dismissing a dialog that is already closed has no
                                                    // effect.
                                                    Handler().postDelayed(Runnable {
                                                        tradn.dismiss()
                                                    },3000)
                                                })

                                        }else{
                                            // Below KitKat no script can run, so the dialog closes
                                            // on the first resource load and the text stays as it
                                            // was.
                                            tradn.dismiss()
                                        }
                                        super.onLoadResource(view, url)
                                    }
                                })
                                val webSettings = web.getSettings()
                                // JavaScript must be on, or the evaluateJavascript call above has
                                // nothing to run.
                                webSettings.setJavaScriptEnabled(true)
                                webSettings!!.minimumFontSize = 12
                                webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
                                webSettings.domStorageEnabled = true
                                webSettings.pluginState = WebSettings.PluginState.ON
                                webSettings.savePassword = true
                                webSettings.setAppCacheEnabled(true)
                                webSettings.setAppCachePath(context.cacheDir.getPath())
                                webSettings.saveFormData = true
                                webSettings.databaseEnabled = true
                                webSettings.loadWithOverviewMode = true
                                webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                                webSettings.useWideViewPort = true;
                                webSettings.defaultTextEncodingName = "utf-8"
                                // LOAD_CACHE_ELSE_NETWORK serves a cached copy of the same URL
                                // even when it is stale, so translating the same text into the
                                // same language again may come straight from the cache.
                                webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                                // Two-letter ISO language code of the device, such as "pt" or
                                // "en".
                                val l = Locale.getDefault().language
                                // The query carries the plain text of the message and the device
                                // language. Example: "Olá mundo" is encoded by Uri.encode as UTF-8
                                // with %20 for the space, giving Ol%C3%A1%20mundo, followed by
                                // &idioma=en on an English device.
                                web.loadUrl(LINK12+Uri.encode(Html.fromHtml(mensagem).toString())+"&idioma="+Uri.encode(l))
                            })
                            // Reporting asks for confirmation first; only the positive button
                            // sends anything.
                            denunciar.setOnClickListener(View.OnClickListener {
                                AlertDialog.Builder(context,2)
                                    .setTitle(context.getString(R.string.alerta2))
                                    .setMessage("((( "+nomes+" )))\n"+context.getString(R.string.denuncia22))
                                    .setCancelable(false)
                                    .setNegativeButton(context.getString(R.string.cancelar),{_,_->
                                        Toast.makeText(context,context.getString(R.string.cancelado),Toast.LENGTH_LONG).show()
                                    })
                                    .setPositiveButton(context.getString(R.string.denunciar),{_,_->
                                        val jen = JSONObject()
                                        jen.put("email", email2)
                                        jen.put("nome", nomes)
                                        jen.put("imagem", foto)
                                        jen.put("mensagem", mensagem)
                                        var jsons: JSONObject? = null
                                        jsons = JSONObject()
                                        // Socket payload: the author's name, photo and email, plus
                                        // the message prefixed with the fixed text "Chat Plúblico
                                        // ".
                                        jsons.put("nome", nomes)
                                        jsons.put("mensagem", "Chat Plúblico " + mensagem)
                                        jsons.put("imagem", foto)
                                        jsons.put("email", email2)
                                        // The same payload goes out three times on the "notificar"
                                        // event, and only the third argument differs. If
                                        // socketprivado is null, the safe calls skip all three
                                        // emits, but the HTTP report below is still sent.
                                        MyApplication.socketprivado?.emit(
                                            "notificar",
                                            jsons.toString(),
                                            "a1b2c3d4e5f60718"
                                        );
                                        MyApplication.socketprivado?.emit(
                                            "notificar",
                                            jsons.toString(),
                                            "1600000000000"
                                        );
                                        MyApplication.socketprivado?.emit(
                                            "notificar",
                                            jsons.toString(),
                                            "0f1e2d3c4b5a6978"
                                        )
                                        // The message bytes are Base64-encoded with flag 0, which
                                        // is Base64.DEFAULT: padded, with line breaks every 76
                                        // output characters and at the end. Example: "oi" becomes
                                        // "b2k=\n".
                                        val bytes = mensagem.toByteArray(Charset.defaultCharset())
                                        val m = Base64.encodeToString(bytes, 0)
                                        // Form-style body for the report. Spaces in the name
                                        // become %20. The imagem, video and musica fields are the
                                        // fixed value "a", deletarlink carries LINK13, and both
                                        // email and denucianteid carry the comment author's
                                        // address.
                                        val linksa =
                                            "email=" + email2.toString() + "&nome=" + nomes.replace(
                                                " ",
                                                "%20"
                                            ) + "&imagem=a&mensagem=" + m + "&foto=" + foto + "&video=a&deletarlink=" + LINK13 + "&musica=a&denucianteid=" + email2;
                                        // The body and the LINK14 endpoint are passed to
                                        // WebViewPostGet, and the confirmation toast is shown once
                                        // that call returns.
                                        WebViewPostGet().Post_Get(
                                            linksa,
                                            LINK14,
                                            context
                                        )
                                        Toast.makeText(
                                            context,
                                            context.getString(R.string.denunciaenviada),
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }).create().show()
                            })
                        // Like is purely local feedback: a sound, a 100 ms vibration and a shake
                        // animation on the row's R.id.linear. Nothing is sent or stored.
                        var cura=addmensagem.findViewById<ImageView>(R.id.curtida)
                        cura.setOnClickListener(View.OnClickListener {
                            var mysons = MediaPlayer.create(context, R.raw.double_pop2)
                            mysons.start()
                            mysons.setOnCompletionListener {
                                mysons.release()
                                mysons = null
                            }
                            val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                            v.vibrate(100)
                            addmensagem.findViewById<LinearLayout>(R.id.linear).startAnimation(
                                AnimationUtils.loadAnimation(context,
                                    R.anim.shake))
                        })
                        // The coins area from the shared template is hidden in comment rows.
                        moedas.visibility = View.GONE
                            // Delete only takes this row's view out of the container. The captured
                            // array and any server data stay as they were.
                            deletar.setOnClickListener(View.OnClickListener {
                                var mysons = MediaPlayer.create(context, R.raw.double_pop2)
                                mysons.start()
                                mysons.setOnCompletionListener {
                                    mysons.release()
                                    mysons = null
                                }
                                addComentarios.removeView(addmensagem)
                            })
                            // Comment rows get the tab background, with the share section hidden
                            // and both text sections shown.
                            fundoAppWhats.setBackgroundResource(R.drawable.background_tab)
                            comp.visibility = View.GONE
                            texts.visibility = View.VISIBLE
                            textlinha.visibility = View.VISIBLE
                            // Tapping the avatar always plays the sound. After that, the result
                            // depends on whether the author is known, whether it is the current
                            // user, and the Android version.
                            imageperfil.setOnClickListener {
                                var mysons = MediaPlayer.create(context, R.raw.double_pop2)
                                mysons.start()
                                mysons.setOnCompletionListener {
                                    mysons.release()
                                    mysons = null
                                }
                                // Entries with no author email, meaning a missing key ("") or JSON
                                // null ("null"), stop here after the sound.
                                if (email2.isNotEmpty() && email2 != "null") {
                                    // A comment written by the current user only shows a toast
                                    // instead of opening anything.
                                    if (email2 == myemail) {
                                        Toast.makeText(
                                            context,
                                            context.getString(R.string.meu_perfil),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    } else {
                                        // The profile screen receives the photo, the email, the
                                        // name and the source marker "chatpublico" as extras.
                                        val perfif =
                                            Intent(Intent(context, PerfilDialogo::class.java))
                                        perfif.putExtra("foto", foto.toString())
                                        perfif.putExtra("email", email2.toString())
                                        perfif.putExtra("nome", nomes)
                                        perfif.putExtra("activities", "chatpublico")
                                        // On API 21 and up, the tapped image is the shared element
                                        // named "transition" in the scene animation. The cast
                                        // throws ClassCastException if the context passed in is
                                        // not an Activity.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            context.startActivity(
                                                perfif, ActivityOptions.makeSceneTransitionAnimation(
                                                    context as Activity,
                                                    it,
                                                    "transition"
                                                ).toBundle()
                                            );
                                        }else{
                                            // Below API 21 no profile screen opens. Instead a
                                            // dialog offers private chat (negative button), add
                                            // friend (neutral button) and block (positive button).
                                            AlertDialog.Builder(context,2)
                                                .setTitle(context.getString(R.string.alerta2))
                                                .setMessage(context.getString(R.string.aviso2))
                                                .setCancelable(true)
                                                .setNegativeButton(context.getString(R.string.chat_privado),{ _, _->
                                                    val vs = "mychatpri"+email2.replace(" ","")
                                                    FragmentosGerenciar().pegarFragmento(context,vs,
                                                        PrivadoChatFrameLayout(),1)
                                                })
                                                .setNeutralButton(context.getString(R.string.adda)+" "+context.getString(R.string.amigos),{ _, _->
                                                    val myidmy=PreferenciasSalvarDados(context).dadosUsuario.get("id") as String
                                                    // Add-friend body: the commenter's name and photo,
                                                    // the current user's id sent as email, and the
                                                    // comment's emaildestinatario sent as emailoutro.
                                                    val data="nome="+nomes+"}&foto="+foto+"&email="+myidmy+"&emailoutro="+emaildestino
                                                    WebViewPostGet().Post_Get(data, LINK9,context)
                                                    Toast.makeText(context,context.getString(R.string.adicionado3),Toast.LENGTH_LONG).show()
                                                })
                                                .setPositiveButton(context.getString(R.string.bloquear),{ _, _->
                                                    AlertDialog.Builder(context,2)
                                                        .setTitle(context.getString(R.string.alerta2))
                                                        .setMessage(context.getString(R.string.blo1))
                                                        .setCancelable(true)
                                                        .setNegativeButton(context.getString(R.string.cancelar),{ _, _ ->
                                                            Toast.makeText(context,context.getString(R.string.cancelado),Toast.LENGTH_LONG).show()
                                                        })
                                                        .setPositiveButton(context.getString(R.string.bloquear),{ _, _ ->
                                                            val mye = DadosBase(context).myDados("email")
                                                            BloquearUsers().comecar(context, mye!!, email2!!, nomes!!, foto!!)
                                                            // Read-modify-write of the local block list: the
                                                            // stored text is parsed, one object is appended and
                                                            // the whole array is written back. There is no
                                                            // duplicate check, so each confirmation adds another
                                                            // entry. Text that is not a JSON array makes the
                                                            // parse throw inside this dialog callback.
                                                            val lern = DadosOffline().lerFile("bloueadosusers", context)
                                                            val pega = JSONArray(lern)
                                                            val jsonObjec = JSONObject()
                                                            jsonObjec.put("nome", nomes)
                                                            jsonObjec.put("email", email2)
                                                            jsonObjec.put("foto", foto)
                                                            pega.put(jsonObjec)
                                                            DadosOffline().gravarFile("bloueadosusers", pega.toString(), context)
                                                            Toast.makeText(
                                                                context,
                                                                context.getString(R.string.blo2),
                                                                Toast.LENGTH_LONG
                                                            ).show()
                                                            addComentarios.removeViewAt(0)
                                                        })
                                                        .create().show()
                                                })
                                                .create().show()
                                        }
                                    }
                                }
                            }
                            // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a colour name, so
                            // "#80FF0000" gives a half-transparent red. Any other text throws
                            // IllegalArgumentException, which the catch below logs before skipping
                            // this row. A missing or null colour falls back to opaque white.
                            if(cor !="" && cor != "null"){
                                mensagemada.setBackgroundColor(Color.parseColor(cor))
                            }else{
                                mensagemada.setBackgroundColor(Color.parseColor("#FFFFFF"))
                            }

                            // Removes every occurrence of the substring "2021", in Western digits
                            // and in Arabic-Indic digits, from the timestamp text before it is
                            // shown.
                            tempo.text =
                                data.replace("2021", "").replace("٢٠٢١", "")
                            // Glide loads the photo in the background, scaled to 100x100 pixels
                            // and centre-cropped. The avatar can therefore fill in after the row
                            // is already on screen.
                            Glide.with(context).load(foto.toString()).override(100, 100).centerCrop()
                                .into(imageperfil)
                            // Html.fromHtml interprets tags and entities, so "a &amp; b" displays
                            // as "a & b" and "<b>oi</b>" displays in bold.
                            textmensagem.text = Html.fromHtml(mensagem)
                            nome.text = nomes;
                            // Rows are appended at the end, so the on-screen order matches the
                            // array order.
                            addComentarios.addView(addmensagem)
                        }catch (e:Exception){
                            // Any failure for this entry, such as an element that is not an object
                            // making getJSONObject throw, is logged under the tag "ERRT", and the
                            // loop moves on to the next index.
                            Log.e("ERRT",e.toString())
                        }
                    }

                }else{
                    // Collapse branch: resetting the flag makes the following click expand again.
                    paraMudar=true
                    // Rebuilds only the first min(length, 3) entries, so with 5 entries indices 0
                    // to 2 are drawn.
                    for(i in 0 until quantidadeMensagem){
                            try {
                                // Same field extraction as in the expand branch. Missing keys come
                                // back as "" and JSON nulls come back as "null".
                                val mensagem = array.getJSONObject(i).optString("mensagem")
                                val foto = array.getJSONObject(i).optString("foto")
                                val nomes = array.getJSONObject(i).optString("nome")
                                val data = array.getJSONObject(i).optString("datas")
                                val cor=array.getJSONObject(i).optString("corfundo")
                                val email2=array.getJSONObject(i).optString("email")
                                val emaildestino=array.getJSONObject(i).optString("emaildestinatario")
                                // Another fresh, parentless inflation; the view is only attached
                                // by the addView at the end of this try block.
                                val addmensagem = LayoutInflater.from(context).inflate(R.layout.modelmensagem, null, false)
                                val imageperfil = addmensagem.findViewById<RoundedImageView>(R.id.imagemperfil)
                                val textmensagem = addmensagem.findViewById<EmojiconTextView>(R.id.mensagem)
                                val nome = addmensagem.findViewById<EmojiconTextView>(R.id.nome)
                                val moedas = addmensagem.findViewById<LinearLayout>(R.id.moedas)
                                val deletar = addmensagem.findViewById<ImageButton>(R.id.deletar)
                                val fundoAppWhats = addmensagem.findViewById<LinearLayout>(R.id.fundoWhats)
                                val comp = addmensagem.findViewById<RelativeLayout>(R.id.layoutCompart2)
                                val texts = addmensagem.findViewById<LinearLayout>(R.id.layouttext)
                                val textlinha = addmensagem.findViewById<LinearLayout>(R.id.textoLinha)
                                val tempo = addmensagem.findViewById<TextView>(R.id.tempo)
                                val traduzir = addmensagem.findViewById<TextView>(R.id.traduzir)
                                traduzir.scaleX=1f
                                val denunciar = addmensagem.findViewById<TextView>(R.id.denunciar)
                                val mensagemada = addmensagem.findViewById<RelativeLayout>(R.id.mensagemfundoCor)
                                val adarmensagem=addmensagem.findViewById<FloatingActionButton>(R.id.compartilharBotao)
                                // Hides the floating button, the same way the other two copies do.
                                adarmensagem.visibility=View.GONE
                                denunciar.scaleX=1f
                                traduzir.setOnClickListener(View.OnClickListener {
                                    // Each tap plays the like sound on its own player and releases
                                    // it when playback ends.
                                    var mysons = MediaPlayer.create(context, R.raw.like)
                                    mysons.start()
                                    mysons.setOnCompletionListener {
                                        mysons.release()
                                        mysons = null
                                    }
                                    // A new progress dialog and an off-screen WebView are made for
                                    // every translate tap, even on the same row.
                                    val tradn = ProgressDialog(context)
                                    tradn.setTitle(context.getString(R.string.traduzindo))
                                    tradn.setMessage(context.getString(R.string.espere))
                                    tradn.setIndeterminate(true)
                                    tradn.show()
                                    val web = WebView(context)
                                    web.setWebChromeClient(WebChromeClient())
                                    web.setWebViewClient(object : WebViewClient() {
                                        // Runs once per loaded resource, so the displayed text can
                                        // be updated more than once during a single page load.
                                        override fun onLoadResource(view: WebView?, url: String?) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                                // The JSON-quoted string result is unquoted before
                                                // it is compared with the original.
                                                view!!.evaluateJavascript(
                                                    "document.getElementsByClassName(\"mensagem\")[0].innerText",
                                                    ValueCallback<String> { value ->
                                                        if(value.replace("\"","") !=
                                                            Html.fromHtml(mensagem).toString() && value.replace(
                                                                "\"",
                                                                ""
                                                            ) != "null"){
                                                            textmensagem.text =
                                                                value.replace("\"", "").replace("<>", "");
                                                        }
                                                        // Each script result schedules its own dismiss 3
                                                        // seconds later on the UI thread's queue.
                                                        Handler().postDelayed(Runnable {
                                                            tradn.dismiss()
                                                        },3000)
                                                    })

                                            }else{
                                                // Without evaluateJavascript the dialog simply
                                                // closes and the text is left alone.
                                                tradn.dismiss()
                                            }
                                            super.onLoadResource(view, url)
                                        }
                                    })
                                    val webSettings = web.getSettings()
                                    webSettings.setJavaScriptEnabled(true)
                                    webSettings!!.minimumFontSize = 12
                                    webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
                                    webSettings.domStorageEnabled = true
                                    webSettings.pluginState = WebSettings.PluginState.ON
                                    webSettings.savePassword = true
                                    webSettings.setAppCacheEnabled(true)
                                    webSettings.setAppCachePath(context.cacheDir.getPath())
                                    webSettings.saveFormData = true
                                    webSettings.databaseEnabled = true
                                    webSettings.loadWithOverviewMode = true
                                    webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                                    webSettings.useWideViewPort = true;
                                    webSettings.defaultTextEncodingName = "utf-8"
                                    // Cached pages are preferred over fresh ones, even stale ones.
                                    webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                                    val l = Locale.getDefault().language
                                    // Same request as in the other copies: the plain text and the
                                    // device language code, both passed through Uri.encode.
                                    web.loadUrl(LINK12+Uri.encode(Html.fromHtml(mensagem).toString())+"&idioma="+Uri.encode(l))
                                })

                                denunciar.setOnClickListener(View.OnClickListener {
                                    // Non-cancellable confirmation with the author's name in the
                                    // message.
                                    AlertDialog.Builder(context,2)
                                        .setTitle(context.getString(R.string.alerta2))
                                        .setMessage("((( "+nomes+" )))\n"+context.getString(R.string.denuncia22))
                                        .setCancelable(false)
                                        .setNegativeButton(context.getString(R.string.cancelar),{_,_->
                                            Toast.makeText(context,context.getString(R.string.cancelado),Toast.LENGTH_LONG).show()
                                        })
                                        .setPositiveButton(context.getString(R.string.denunciar),{_,_->
                                            val jen = JSONObject()
                                            jen.put("email", email2)
                                            jen.put("nome", nomes)
                                            jen.put("imagem", foto)
                                            jen.put("mensagem", mensagem)
                                            var jsons: JSONObject? = null
                                            jsons = JSONObject()
                                            // This object is what the three socket emits send.
                                            jsons.put("nome", nomes)
                                            jsons.put("mensagem", "Chat Plúblico " + mensagem)
                                            jsons.put("imagem", foto)
                                            jsons.put("email", email2)
                                            // Three emits on "notificar" with different third
                                            // arguments; a null socketprivado silently skips them.
                                            MyApplication.socketprivado?.emit(
                                                "notificar",
                                                jsons.toString(),
                                                "a1b2c3d4e5f60718"
                                            );
                                            MyApplication.socketprivado?.emit(
                                                "notificar",
                                                jsons.toString(),
                                                "1600000000000"
                                            );
                                            MyApplication.socketprivado?.emit(
                                                "notificar",
                                                jsons.toString(),
                                                "0f1e2d3c4b5a6978"
                                            )
                                            // Base64.DEFAULT output, which includes line breaks,
                                            // is placed into the body unchanged.
                                            val bytes = mensagem.toByteArray(Charset.defaultCharset())
                                            val m = Base64.encodeToString(bytes, 0)
                                            // The author's email appears twice, as email and as
                                            // denucianteid; the name has its spaces turned into
                                            // %20.
                                            val linksa =
                                                "email=" + email2.toString() + "&nome=" + nomes.replace(
                                                    " ",
                                                    "%20"
                                                ) + "&imagem=a&mensagem=" + m + "&foto=" + foto + "&video=a&deletarlink=" + LINK13 + "&musica=a&denucianteid=" + email2;
                                            // The report is handed to WebViewPostGet for LINK14,
                                            // and the toast follows straight after.
                                            WebViewPostGet().Post_Get(
                                                linksa,
                                                LINK14,
                                                context
                                            )
                                            Toast.makeText(
                                                context,
                                                context.getString(R.string.denunciaenviada),
                                                Toast.LENGTH_LONG
                                            ).show()
                                        }).create().show()
                                })
                                var cura=addmensagem.findViewById<ImageView>(R.id.curtida)
                                // Sound, a short vibration and a shake on R.id.linear; no state is
                                // kept.
                                cura.setOnClickListener(View.OnClickListener {
                                    var mysons = MediaPlayer.create(context, R.raw.double_pop2)
                                    mysons.start()
                                    mysons.setOnCompletionListener {
                                        mysons.release()
                                        mysons = null
                                    }
                                    val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                                    v.vibrate(100)
                                    addmensagem.findViewById<LinearLayout>(R.id.linear).startAnimation(
                                        AnimationUtils.loadAnimation(context,
                                            R.anim.shake))
                                })
                                // Coins area hidden, as in every comment row.
                                moedas.visibility=View.GONE
                                // Removes only this view. The entry survives in the captured array
                                // and comes back on the next redraw.
                                deletar.setOnClickListener(View.OnClickListener {
                                    var mysons = MediaPlayer.create(context, R.raw.double_pop2)
                                    mysons.start()
                                    mysons.setOnCompletionListener {
                                        mysons.release()
                                        mysons = null
                                    }
                                    addComentarios.removeView(addmensagem)
                                })
                                // Same styling as the other copies: tab background, share section
                                // hidden, text sections visible.
                                fundoAppWhats.setBackgroundResource(R.drawable.background_tab)
                                comp.visibility=View.GONE
                                texts.visibility=View.VISIBLE
                                textlinha.visibility=View.VISIBLE
                            // Same three-way decision as in the other copies: unknown author, own
                            // comment, or someone else.
                            imageperfil.setOnClickListener{
                                var mysons = MediaPlayer.create(context, R.raw.double_pop2)
                                mysons.start()
                                mysons.setOnCompletionListener {
                                    mysons.release()
                                    mysons = null
                                }
                                // Both "" and "null" stand for a missing author email here.
                                if(email2.isNotEmpty() && email2 != "null"){
                                    if(email2 == myemail){
                                        Toast.makeText(context,context.getString(R.string.meu_perfil),Toast.LENGTH_SHORT).show()
                                    }else{
                                        // Profile extras: photo, email, name and the "chatpublico"
                                        // source marker.
                                        val perfif= Intent(Intent(context,PerfilDialogo::class.java))
                                        perfif.putExtra("foto",foto.toString())
                                        perfif.putExtra("email",email2.toString())
                                        perfif.putExtra("nome",nomes)
                                        perfif.putExtra("activities","chatpublico")
                                        // The shared-element animation needs an Activity context,
                                        // and the cast fails with any other kind of context.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            context.startActivity(
                                                perfif, ActivityOptions.makeSceneTransitionAnimation(
                                                    context as Activity,
                                                    it,
                                                    "transition"
                                                ).toBundle()
                                            );
                                        }else{
                                            // Fallback menu for devices below API 21.
                                            AlertDialog.Builder(context,2)
                                                .setTitle(context.getString(R.string.alerta2))
                                                .setMessage(context.getString(R.string.aviso2))
                                                .setCancelable(true)
                                                .setNegativeButton(context.getString(R.string.chat_privado),{ _, _->
                                                    val vs = "mychatpri"+email2.replace(" ","")
                                                    FragmentosGerenciar().pegarFragmento(context,vs,
                                                        PrivadoChatFrameLayout(),1)
                                                })
                                                .setNeutralButton(context.getString(R.string.adda)+" "+context.getString(R.string.amigos),{ _, _->
                                                    val myidmy=PreferenciasSalvarDados(context).dadosUsuario.get("id") as String
                                                    val data="nome="+nomes+"}&foto="+foto+"&email="+myidmy+"&emailoutro="+emaildestino
                                                    // Sends the add-friend request to LINK9; the toast
                                                    // does not depend on any reply.
                                                    WebViewPostGet().Post_Get(data, LINK9,context)
                                                    Toast.makeText(context,context.getString(R.string.adicionado3),Toast.LENGTH_LONG).show()
                                                })
                                                .setPositiveButton(context.getString(R.string.bloquear),{ _, _->
                                                    AlertDialog.Builder(context,2)
                                                        .setTitle(context.getString(R.string.alerta2))
                                                        .setMessage(context.getString(R.string.blo1))
                                                        .setCancelable(true)
                                                        .setNegativeButton(context.getString(R.string.cancelar),{ _, _ ->
                                                            Toast.makeText(context,context.getString(R.string.cancelado),Toast.LENGTH_LONG).show()
                                                        })
                                                        .setPositiveButton(context.getString(R.string.bloquear),{ _, _ ->
                                                            val mye = DadosBase(context).myDados("email")
                                                            BloquearUsers().comecar(context, mye!!, email2!!, nomes!!, foto!!)
                                                            // The whole block list is loaded, extended by one
                                                            // object and saved back under the same name.
                                                            val lern = DadosOffline().lerFile("bloueadosusers", context)
                                                            val pega = JSONArray(lern)
                                                            val jsonObjec = JSONObject()
                                                            jsonObjec.put("nome", nomes)
                                                            jsonObjec.put("email", email2)
                                                            jsonObjec.put("foto", foto)
                                                            pega.put(jsonObjec)
                                                            DadosOffline().gravarFile("bloueadosusers", pega.toString(), context)
                                                            Toast.makeText(
                                                                context,
                                                                context.getString(R.string.blo2),
                                                                Toast.LENGTH_LONG
                                                            ).show()
                                                            addComentarios.removeViewAt(0)
                                                        })
                                                        .create().show()
                                                })
                                                .create().show()
                                        }
                                    }
                                }
                            }
                            // Unparsable colour text throws here, and the catch below drops the
                            // row.
                            if(cor !="" && cor != "null"){
                                mensagemada.setBackgroundColor(Color.parseColor(cor))
                            }else{
                                mensagemada.setBackgroundColor(Color.parseColor("#FFFFFF"))
                            }
                                // Strips both digit forms of the substring before display.
                                tempo.text =
                                    data.replace("2021", "").replace("٢٠٢١", "")
                                // Asynchronous 100x100 centre-cropped avatar load.
                                Glide.with(context).load(foto.toString()).override(100, 100).centerCrop()
                                    .into(imageperfil)
                                textmensagem.text = Html.fromHtml(mensagem)
                                nome.text = nomes;
                            // Appended in array order after all views and listeners are set.
                            addComentarios.addView(addmensagem)
                            }catch (e:Exception){
                                // Logged under "ERRT"; the remaining indices are still processed.
                                Log.e("ERRT",e.toString())
                            }
                    }
                }
            })
            // First fill when the method is called: draws the collapsed view, so at most three
            // rows, and none when the array is empty. This loop does not touch paraMudar, so the
            // first click on the card always expands.
            for(i in 0 until quantidadeMensagem){
                try {
                    // Each entry is read with optString, so missing keys give "" rather than an
                    // exception; only a non-object element or a later step can throw.
                    val mensagem = array.getJSONObject(i).optString("mensagem")
                    val foto = array.getJSONObject(i).optString("foto")
                    val nomes = array.getJSONObject(i).optString("nome")
                    val data = array.getJSONObject(i).optString("datas")
                    val cor=array.getJSONObject(i).optString("corfundo")
                    val email2=array.getJSONObject(i).optString("email")
                    val emaildestino=array.getJSONObject(i).optString("emaildestinatario")
                    // A parentless inflate means the root layout parameters from the template are
                    // not applied until addView gives the row a parent.
                    val addmensagem = LayoutInflater.from(context).inflate(R.layout.modelmensagem, null, false)
                    val imageperfil = addmensagem.findViewById<RoundedImageView>(R.id.imagemperfil)
                    val textmensagem = addmensagem.findViewById<EmojiconTextView>(R.id.mensagem)
                    val nome = addmensagem.findViewById<EmojiconTextView>(R.id.nome)
                    val moedas = addmensagem.findViewById<LinearLayout>(R.id.moedas)
                    val deletar = addmensagem.findViewById<ImageButton>(R.id.deletar)
                    val fundoAppWhats = addmensagem.findViewById<LinearLayout>(R.id.fundoWhats)
                    val comp = addmensagem.findViewById<RelativeLayout>(R.id.layoutCompart2)
                    val texts = addmensagem.findViewById<LinearLayout>(R.id.layouttext)
                    val textlinha = addmensagem.findViewById<LinearLayout>(R.id.textoLinha)
                    val tempo = addmensagem.findViewById<TextView>(R.id.tempo)
                    val traduzir = addmensagem.findViewById<TextView>(R.id.traduzir)
                    val denunciar = addmensagem.findViewById<TextView>(R.id.denunciar)
                    val mensagemada = addmensagem.findViewById<RelativeLayout>(R.id.mensagemfundoCor)
                    val adarmensagem=addmensagem.findViewById<FloatingActionButton>(R.id.compartilharBotao)
                    // The floating button stays hidden in every comment row.
                    adarmensagem.visibility=View.GONE
                    // Keeps both action labels at their normal width.
                    traduzir.scaleX=1f
                    denunciar.scaleX=1f
                    traduzir.setOnClickListener(View.OnClickListener {
                        // A separate player per tap, released by its own completion listener.
                        var mysons = MediaPlayer.create(context, R.raw.like)
                        mysons.start()
                        mysons.setOnCompletionListener {
                            mysons.release()
                            mysons = null
                        }
                        // Blocks nothing by itself; the dialog only closes through the timed or
                        // pre-KitKat dismiss calls below.
                        val tradn = ProgressDialog(context)
                        tradn.setTitle(context.getString(R.string.traduzindo))
                        tradn.setMessage(context.getString(R.string.espere))
                        tradn.setIndeterminate(true)
                        tradn.show()
                        // The translated text is read from the loaded page's "mensagem" element
                        val web = WebView(context)
                        web.setWebChromeClient(WebChromeClient())
                        web.setWebViewClient(object : WebViewClient() {
                            // Called for each resource the loaded page pulls in, so the script
                            // below may run several times.
                            override fun onLoadResource(view: WebView?, url: String?) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    // Guarded because evaluateJavascript is unavailable before
                                    // KitKat; the callback gets a JSON-quoted string.
                                    view!!.evaluateJavascript(
                                        "document.getElementsByClassName(\"mensagem\")[0].innerText",
                                        ValueCallback<String> { value ->
                                            if(value.replace("\"","") !=
                                                Html.fromHtml(mensagem).toString() && value.replace(
                                                    "\"",
                                                    ""
                                                ) != "null"){
                                                textmensagem.text =
                                                    value.replace("\"", "").replace("<>", "");
                                            }
                                            // Each run posts a dismiss 3000 ms later, and extra
                                            // dismiss calls on a closed dialog do nothing.
                                            Handler().postDelayed(Runnable {
                                                tradn.dismiss()
                                            },3000)
                                        })

                                }else{
                                    // Pre-KitKat path: close the dialog at once and leave the text
                                    // unchanged.
                                    tradn.dismiss()
                                }
                                super.onLoadResource(view, url)
                            }
                        })
                        val webSettings = web.getSettings()
                        // Required for the script evaluation above.
                        webSettings.setJavaScriptEnabled(true)
                        webSettings!!.minimumFontSize = 12
                        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
                        webSettings.domStorageEnabled = true
                        webSettings.pluginState = WebSettings.PluginState.ON
                        webSettings.savePassword = true
                        webSettings.setAppCacheEnabled(true)
                        webSettings.setAppCachePath(context.cacheDir.getPath())
                        webSettings.saveFormData = true
                        webSettings.databaseEnabled = true
                        webSettings.loadWithOverviewMode = true
                        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                        webSettings.useWideViewPort = true;
                        webSettings.defaultTextEncodingName = "utf-8"
                        // Prefers any cached copy of the URL, even a stale one.
                        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                        // Device language code appended as the idioma parameter.
                        val l = Locale.getDefault().language
                        web.loadUrl(LINK12+Uri.encode(Html.fromHtml(mensagem).toString())+"&idioma="+Uri.encode(l));
                    })
                    denunciar.setOnClickListener(View.OnClickListener {
                        // Report confirmation; it cannot be dismissed by tapping outside.
                        AlertDialog.Builder(context,2)
                                .setTitle(context.getString(R.string.alerta2))
                                .setMessage("((( "+nomes+" )))\n"+context.getString(R.string.denuncia22))
                                .setCancelable(false)
                                .setNegativeButton(context.getString(R.string.cancelar),{_,_->
                                    Toast.makeText(context,context.getString(R.string.cancelado),Toast.LENGTH_LONG).show()
                                })
                                .setPositiveButton(context.getString(R.string.denunciar),{_,_->
                                    val jen = JSONObject()
                                    jen.put("email", email2)
                                    jen.put("nome", nomes)
                                    jen.put("imagem", foto)
                                    jen.put("mensagem", mensagem)
                                    var jsons: JSONObject? = null
                                    jsons = JSONObject()
                                    // The message field of the socket payload starts with the
                                    // fixed "Chat Plúblico " prefix.
                                    jsons.put("nome", nomes)
                                    jsons.put("mensagem", "Chat Plúblico " + mensagem)
                                    jsons.put("imagem", foto)
                                    jsons.put("email", email2)
                                    // First of three identical-payload emits; the safe call skips
                                    // them all when there is no socket.
                                    MyApplication.socketprivado?.emit(
                                        "notificar",
                                        jsons.toString(),
                                        "a1b2c3d4e5f60718"
                                    );
                                    MyApplication.socketprivado?.emit(
                                        "notificar",
                                        jsons.toString(),
                                        "1600000000000"
                                    );
                                    MyApplication.socketprivado?.emit(
                                        "notificar",
                                        jsons.toString(),
                                        "0f1e2d3c4b5a6978"
                                    )
                                    // The body carries the message as Base64 with flag 0, so line
                                    // breaks and padding are included.
                                    val bytes = mensagem.toByteArray(Charset.defaultCharset())
                                    val m = Base64.encodeToString(bytes, 0)
                                    // Fixed placeholder values fill the imagem, video and musica
                                    // fields.
                                    val linksa =
                                        "email=" + email2.toString() + "&nome=" + nomes.replace(
                                            " ",
                                            "%20"
                                        ) + "&imagem=a&mensagem=" + m + "&foto=" + foto + "&video=a&deletarlink=" + LINK13 + "&musica=a&denucianteid=" + email2;
                                    // The report body goes to the LINK14 endpoint through
                                    // WebViewPostGet.
                                    WebViewPostGet().Post_Get(
                                        linksa,
                                        LINK14,
                                        context
                                    )
                                    // The success toast is shown unconditionally after the call.
                                    Toast.makeText(
                                        context,
                                        context.getString(R.string.denunciaenviada),
                                        Toast.LENGTH_LONG
                                    ).show()
                                }).create().show()
                    })
                    var cura=addmensagem.findViewById<ImageView>(R.id.curtida)
                    // Local feedback only: sound, 100 ms vibration and a shake animation.
                    cura.setOnClickListener(View.OnClickListener {
                        var mysons = MediaPlayer.create(context, R.raw.double_pop2)
                        mysons.start()
                        mysons.setOnCompletionListener {
                            mysons.release()
                            mysons = null
                        }
                        val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        v.vibrate(100)
                        addmensagem.findViewById<LinearLayout>(R.id.linear).startAnimation(
                            AnimationUtils.loadAnimation(context,
                                R.anim.shake))
                    })
                    // Hides the coins area.
                    moedas.visibility=View.GONE
                    // Local removal of this row; the data source stays intact.
                    deletar.setOnClickListener(View.OnClickListener {
                        var mysons = MediaPlayer.create(context, R.raw.double_pop2)
                        mysons.start()
                        mysons.setOnCompletionListener {
                            mysons.release()
                            mysons = null
                        }
                        addComentarios.removeView(addmensagem)
                    })
                    // Tab background with both text sections visible and the share section hidden.
                    fundoAppWhats.setBackgroundResource(R.drawable.background_tab)
                    comp.visibility=View.GONE
                    texts.visibility=View.VISIBLE
                    textlinha.visibility=View.VISIBLE
                    // Avatar tap with the same branching as the two toggle copies.
                    imageperfil.setOnClickListener{
                        var mysons = MediaPlayer.create(context, R.raw.double_pop2)
                        mysons.start()
                        mysons.setOnCompletionListener {
                            mysons.release()
                            mysons = null
                        }
                        // Skips any entry with no usable author email.
                        if(email2.isNotEmpty() && email2 != "null"){
                            // Compares against the email read when comentarios was called.
                            if(email2 == myemail){
                                Toast.makeText(context,context.getString(R.string.meu_perfil),Toast.LENGTH_SHORT).show()
                            }else{
                                // Extras for the profile screen: foto, email, nome and activities.
                                val perfif= Intent(Intent(context,PerfilDialogo::class.java))
                                perfif.putExtra("foto",foto.toString())
                                perfif.putExtra("email",email2.toString())
                                perfif.putExtra("nome",nomes)
                                perfif.putExtra("activities","chatpublico")
                                // API 21 and up: shared-element launch, which requires an Activity
                                // context.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    context.startActivity(
                                        perfif, ActivityOptions.makeSceneTransitionAnimation(
                                            context as Activity,
                                            it,
                                            "transition"
                                        ).toBundle()
                                    );
                                }else{
                                    // Menu for older versions with three choices: chat, add
                                    // friend, block.
                                    AlertDialog.Builder(context,2)
                                        .setTitle(context.getString(R.string.alerta2))
                                        .setMessage(context.getString(R.string.aviso2))
                                        .setCancelable(true)
                                        .setNegativeButton(context.getString(R.string.chat_privado),{ _, _->
                                            val vs = "mychatpri"+email2.replace(" ","")
                                            FragmentosGerenciar().pegarFragmento(context,vs,
                                                PrivadoChatFrameLayout(),1)
                                        })
                                        .setNeutralButton(context.getString(R.string.adda)+" "+context.getString(R.string.amigos),{ _, _->
                                            val myidmy=PreferenciasSalvarDados(context).dadosUsuario.get("id") as String
                                            val data="nome="+nomes+"}&foto="+foto+"&email="+myidmy+"&emailoutro="+emaildestino
                                            // Add-friend request posted to LINK9.
                                            WebViewPostGet().Post_Get(data, LINK9,context)
                                            Toast.makeText(context,context.getString(R.string.adicionado3),Toast.LENGTH_LONG).show()
                                        })
                                        .setPositiveButton(context.getString(R.string.bloquear),{ _, _->
                                            AlertDialog.Builder(context,2)
                                                .setTitle(context.getString(R.string.alerta2))
                                                .setMessage(context.getString(R.string.blo1))
                                                .setCancelable(true)
                                                .setNegativeButton(context.getString(R.string.cancelar),{ _, _ ->
                                                    Toast.makeText(context,context.getString(R.string.cancelado),Toast.LENGTH_LONG).show()
                                                })
                                                .setPositiveButton(context.getString(R.string.bloquear),{ _, _ ->
                                                    val mye = DadosBase(context).myDados("email")
                                                    BloquearUsers().comecar(context, mye!!, email2!!, nomes!!, foto!!)
                                                    // Appends the blocked author to the stored JSON
                                                    // array and rewrites the file.
                                                    val lern = DadosOffline().lerFile("bloueadosusers", context)
                                                    val pega = JSONArray(lern)
                                                    val jsonObjec = JSONObject()
                                                    jsonObjec.put("nome", nomes)
                                                    jsonObjec.put("email", email2)
                                                    jsonObjec.put("foto", foto)
                                                    pega.put(jsonObjec)
                                                    DadosOffline().gravarFile("bloueadosusers", pega.toString(), context)
                                                    Toast.makeText(
                                                        context,
                                                        context.getString(R.string.blo2),
                                                        Toast.LENGTH_LONG
                                                    ).show()
                                                    addComentarios.removeViewAt(0)
                                                })
                                                .create().show()
                                        })
                                        .create().show()
                                }
                            }
                        }
                    }
                    // Colour text from the entry, or opaque white when it is missing or null;
                    // invalid text ends up in the catch block.
                    if(cor !="" && cor != "null"){
                        mensagemada.setBackgroundColor(Color.parseColor(cor))
                    }else{
                        mensagemada.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    }
                    // The substring is removed in both digit forms.
                    tempo.text =
                        data.replace("2021", "").replace("٢٠٢١", "")
                    // Avatar loaded asynchronously at 100x100 pixels, centre-cropped.
                    Glide.with(context).load(foto.toString()).override(100, 100).centerCrop()
                        .into(imageperfil)
                    // Tags and entities in the message are rendered rather than shown as raw text.
                    textmensagem.text = Html.fromHtml(mensagem)
                    nome.text = nomes;
                    // The row is attached last, once every listener and value is set.
                    addComentarios.addView(addmensagem)
                }catch (e:Exception){
                    // Errors are logged per entry under "ERRT" and do not stop the loop.
                    Log.e("ERRT",e.toString())
                }
            }
        }else{
            // Only the container is hidden here. The toggle card keeps the visibility and listener
            // left by any earlier call.
            addComentarios.visibility=View.GONE
        }
    }
}
