/*
 * Shows another user's profile screen: photo, background, points tiers, owned items, posts feed
 * and recent visitors. The profile's email comes from DadosBase's other-user store into id, and
 * every fetch is keyed on it. After binding views, onCreate starts a background thread that posts
 * one loader to the UI thread every three seconds. Most loaders follow the same shape: a Volley
 * GET, an optional cache write through DadosOffline, and a rodar-style parser that fills fields
 * and views. Several parsers fall back to the cached file when the request fails. If id is null,
 * onCreate stops early and none of the loaders are scheduled.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.base

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.github.nkzawa.socketio.client.IO
import com.github.nkzawa.socketio.client.Socket
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.makeramen.roundedimageview.RoundedImageView
import com.pes.androidmaterialcolorpickerdialog.ColorPicker
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.databinding.ActivityDetailBinding
import com.peltefen.chatanimesfans.otakuprincipalchat.Carteira
import com.peltefen.chatanimesfans.otakuprincipalchat.MyApplication
import com.peltefen.chatanimesfans.otakuprincipalchat.Variaveis
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.AdmobNewView
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK104
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK19
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK20
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK24
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK26
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK54
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK55
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK73
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK74
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK75
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK76
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK77
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK8
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.VerificadoIcon
import com.peltefen.chatanimesfans.otakuprincipalchat.adapitadores.OnlineOffLine
import com.peltefen.chatanimesfans.otakuprincipalchat.adapitadores.PerfilDialogoAtual
import com.peltefen.chatanimesfans.otakuprincipalchat.adapitadores.pastaseguir.ContarSeguindoSeguidores
import com.peltefen.chatanimesfans.otakuprincipalchat.adapitadores.pastaseguir.Seguidores
import com.peltefen.chatanimesfans.otakuprincipalchat.adapitadores.pastaseguir.Seguindo
import com.peltefen.chatanimesfans.otakuprincipalchat.base.activities.Canal
import com.peltefen.chatanimesfans.otakuprincipalchat.base.activities.InicioActivity
import com.peltefen.chatanimesfans.otakuprincipalchat.innerdados.FeedsAdapter
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Admin
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Bloqueios
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.CoresFundoMensagem
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.FundoImagem
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.FundoPeixe
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Pontos
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.PreferenciasSalvarDados
import com.peltefen.chatanimesfans.otakuprincipalchat.share.ImagemVer
import com.peltefen.chatanimesfans.otakuprincipalchat.share.ModelPosts

import io.github.rockerhieu.emojicon.EmojiconTextView

import java.net.URISyntaxException
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Date

import org.json.JSONArray
import org.json.JSONObject

class DetailActivity : AppCompatActivity() {
    /**
     * Item counts parsed in rodar; each count above zero makes its matching esfe view visible.
     */
    private var esfera1: Int = 0
    private var esfera2: Int = 0
    private var esfera3: Int = 0
    private var esfera4: Int = 0
    private var esfera5: Int = 0
    private var esfera6: Int = 0
    private var esfera7: Int = 0
    /**
     * Email of the profile being viewed. It is used in request URLs, cache file names and the
     * socket emit, and is compared with visitor and viewer emails.
     */
    private var id: String? = null
    /**
     * Background image URL set by rodar2 and opened by verImagem. It is null until rodar2
     * succeeds.
     */
    private var fundovariado: String? = null
    private var gifs: String? = null
    /**
     * Parsed from the "roubarpontos" field in rodar.
     */
    private var roubarpontos: Int = 0
    var nome: String? = null
    var imagem2: String? = null
    private lateinit var binding: ActivityDetailBinding
    /**
     * Server visit count plus one, as written by carregarDados into the visit label.
     */
    private var visitasvariadas: Int = 0
    private lateinit var progressPontos: ProgressBar
    private lateinit var cp: ColorPicker
    /**
     * Profile photo URL set by rodar2 and opened by verImagem2.
     */
    private var pegarImagem: String? = null
    private var imagemperfil: RoundedImageView? = null
    private lateinit var coresM: CoresFundoMensagem
    private lateinit var progresso2: RelativeLayout
    private lateinit var progresso3: RelativeLayout
    private lateinit var progressPontos2: ProgressBar
    private lateinit var progressPontos3: ProgressBar
    private lateinit var cristal3: ImageView
    private lateinit var cristal1: ImageView
    private lateinit var cristal0: ImageView
    private lateinit var progressver: ProgressBar
    private lateinit var pexeFundo: FundoPeixe
    /**
     * Feed rows. rodar3 replaces this list on every call instead of appending to it.
     */
    var listContents: MutableList<ModelPosts>? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var mFeedAdapter: RecyclerView.Adapter<*>
    private lateinit var titleName: EmojiconTextView
    private var visitarPerfil: TextView? = null
    private lateinit var fundoImagem: FundoImagem
    private var nomeFile: String? = null
    private var exoplay: RelativeLayout? = null
    private lateinit var exoplayView: PlayerView
    private lateinit var layoutExoplay: RelativeLayout
    /**
     * Stopped by onBackPressed only when it is non-null and playing.
     */
    private var usPlayer: SimpleExoPlayer? = null
    /**
     * Socket.IO client opened in rodar4 and used to emit the updated visitor list.
     */
    private lateinit var atualizarVisitantes: Socket
    /**
     * Visitor rows built by auxiliares for RecipeAdapter5.
     */
    private lateinit var listContents3: MutableList<ModelPosts>
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var recyclerView3: RecyclerView
    private var jsonStr: String? = null
    private lateinit var top1: TextView
    private lateinit var top2: TextView
    private lateinit var top3: TextView
    companion object{
        /**
         * Static flags shared with other screens. onBackPressed reads and resets parafechar.
         */
        var perfilDialog = false
        var fundoImagemView: RoundedImageView? = null
        @JvmField
        var meuEmojim = true
        @JvmField
        var fecharEssa = true
        var imagemClicar: ImageView? = null
        /**
         * When false, the next back press only sets it back to true and does nothing else.
         */
        var parafechar: Boolean? = true
        @JvmField
        var imagem = true
        @JvmField
        var visibilidade = true
        lateinit var addposts: ImageButton
        @JvmField
        var activities: String = "nada"
        lateinit var addMais2: FloatingActionButton
        var comentarPosts: Boolean? = true
        var expandirRecy: RecyclerView? = null
        var mostrarComentarios: LinearLayout? = null

        // Flag 1 is INPUT_CONTENT_GRANT_READ_URI_PERMISSION
        private fun flagsToString(flags: Int): String {
            // Builds a " | "-joined description of the flags. For example, flags 3 names bit 1 and
            // leaves 2, which gives "INPUT_CONTENT_GRANT_READ_URI_PERMISSION | 0x2". Flags 0 gives
            // an empty string.
            val list: MutableList<String?> = ArrayList()
            var flags = flags
            if (flags and 1 != 0) {
                list.add("INPUT_CONTENT_GRANT_READ_URI_PERMISSION")
                // Clears bit 1 so that only unnamed bits remain for the hex part.
                flags = flags and 1.inv()
            }
            if (flags != 0) {
                list.add("0x" + Integer.toHexString(flags))
            }
            return TextUtils.join(" | ", list)
        }
    }
    private lateinit var pontosver: TextView
    /**
     * Raw visit string passed to carregarDados.
     */
    private var pergarVisitas: String = "0"
    /**
     * Coin balance and its row id from the pegarOtacoins response. Both stay "0" until that
     * response arrives, and desbloquear compares and sends them.
     */
    private var pegarOtacoins: String = "0"
    private var pegarIdOtacoins: String = "0"
    /**
     * Upper bound on the number of posts rodar3 reads. It starts at 100 and grows by 25 whenever
     * scrolling nears the end.
     */
    private var contarPosts = 100
    /**
     * Unblock cost read by pegarValorBloqueado. desbloquear requires it to be set.
     */
    private var pontosParaDes: String? = null
    private var jsonStr5: String? = null
    private var jsonString7: String? = null
    /**
     * Fetches the profile's owned items. It caches the raw response under "3030" plus id, then
     * hands it to rodar.
     */
    fun pegarMeusObjetos(){
        var caminho = LINK54+id
        val queue = Volley.newRequestQueue(this)
        var stringRequest = JsonArrayRequest(
            Request.Method.GET,
            caminho,
            null,
            Response.Listener { response ->
                DadosOffline().gravarFile("3030" + id , response.toString(), this)
                rodar(response.toString())
            },
            Response.ErrorListener {
                try {
                    // On network failure the cached copy is parsed instead. If no cache exists,
                    // the read throws and is swallowed, so the item views keep their layout state.
                    rodar(DadosOffline().lerFile("3030" + id, this))
                }catch (e: Exception){

                }
            })
        // 10-second timeout, one retry and a backoff multiplier of 1, so the retry also waits 10
        // seconds.
        stringRequest.retryPolicy = DefaultRetryPolicy(
            10000,
            1,
            1f
        )
        queue.add(stringRequest)

    }
    /**
     * Parses the first object of the array. optString returns "" for a missing key, and "".toInt()
     * throws. The inner catch then skips every later assignment, the GIF loads and all visibility
     * updates. For example, a missing "esfera3" sets esfera1 and esfera2 but leaves every esfe
     * view unchanged.
     */
    fun rodar(jsonString7: String){
        try {
            // An empty array makes getJSONObject(0) throw, which the outer catch absorbs.
            val jsonObject = JSONArray(jsonString7).getJSONObject(0)
            try {
                gifs = jsonObject.optString("gifs")
                roubarpontos = jsonObject.optString("roubarpontos").toInt()
                esfera1 = jsonObject.optString("esfera1").toInt()
                esfera2 = jsonObject.optString("esfera2").toInt()
                esfera3 = jsonObject.optString("esfera3").toInt()
                esfera4 = jsonObject.optString("esfera4").toInt()
                esfera5 = jsonObject.optString("esfera5").toInt()
                esfera6 = jsonObject.optString("esfera6").toInt()
                esfera7 = jsonObject.optString("esfera7").toInt()
                val imagemPeixe = findViewById<ImageView>(R.id.peixe)
                val imagemPeixe2 = findViewById<ImageView>(R.id.peixe2)
                // Resolves a drawable by the name held in "gifs". The same resource id is loaded
                // as a GIF into both item views.
                val id: Int = resources.getIdentifier(gifs, "drawable", packageName)
                Glide.with(this).asGif().load(id).into(imagemPeixe)
                Glide.with(this).asGif().load(id).into(imagemPeixe2)

                val esfe1 = findViewById<ImageView>(R.id.esfe1)
                val esfe2 = findViewById<ImageView>(R.id.esfe2)
                val esfe3 = findViewById<ImageView>(R.id.esfe3)
                val esfe4 = findViewById<ImageView>(R.id.esfe4)
                val esfe5 = findViewById<ImageView>(R.id.esfe5)
                val esfe6 = findViewById<ImageView>(R.id.esfe6)
                val esfe7 = findViewById<ImageView>(R.id.esfe7)
                // Each view is shown for a count of 1 or more and hidden for 0 or negative values.
                if (esfera1 > 0) {
                    esfe1.visibility = View.VISIBLE
                } else {
                    esfe1.visibility = View.GONE
                }
                if (esfera2 > 0) {
                    esfe2.visibility = View.VISIBLE
                } else {
                    esfe2.visibility = View.GONE
                }
                if (esfera3 > 0) {
                    esfe3.visibility = View.VISIBLE
                } else {
                    esfe3.visibility = View.GONE
                }
                if (esfera4 > 0) {
                    esfe4.visibility = View.VISIBLE
                } else {
                    esfe4.visibility = View.GONE
                }
                if (esfera5 > 0) {
                    esfe5.visibility = View.VISIBLE
                } else {
                    esfe5.visibility = View.GONE
                }
                if (esfera6 > 0) {
                    esfe6.visibility = View.VISIBLE
                } else {
                    esfe6.visibility = View.GONE
                }
                if (esfera7 > 0) {
                    esfe7.visibility = View.VISIBLE
                } else {
                    esfe7.visibility = View.GONE
                }

            } catch (e: Exception) {

            }
        }catch (e: Exception){

        }

    }
    /**
     * Checks admin status for the signed-in user, not the viewed profile: id here is read from
     * PreferenciasSalvarDados. An empty array stores "0" in Admin. Otherwise the first object's
     * "admins" value is stored.
     */
    fun paraAdmin(){
        val preferencias = PreferenciasSalvarDados(this)
        val id = preferencias.getDadosUsuario().get("id")
        val mensagem = Admin(this)
        var caminho = LINK76+ id
        val queue = Volley.newRequestQueue(this)
        var stringRequest = JsonArrayRequest(
            Request.Method.GET,
            caminho,
            null,
            Response.Listener { response ->
                try {
                    var jsonArray = JSONArray(response.toString())
                    if (jsonArray.length() == 0){
                        mensagem.salvarMensagemPreferencia("0")
                        Log.e("ADMINS", "Não é")
                    }else {
                        var admins = jsonArray.getJSONObject(0).optString("admins")
                        mensagem.salvarMensagemPreferencia(admins)
                        Log.e("ADMINS", "é")
                        Log.e("ADMINS", admins)
                    }
                }catch (e: Exception){

                }
            },
            Response.ErrorListener { error ->
                Log.e("LALALALA26", error.toString())
            })
        stringRequest.retryPolicy = DefaultRetryPolicy(
            10000,
            1,
            1f
        )

        queue.add(stringRequest)

    }
    /**
     * Asks the server whether the signed-in user, found by their own email, is blocked. An empty
     * array means not blocked: "não" is saved and the overlay hidden. Any row shows the overlay
     * with its "pontos" cost.
     */
    fun pegarValorBloqueado(){
        val dados = DadosBase(this)
        val email = dados.myDados("email")
        var caminho = LINK24+email
        val queue = Volley.newRequestQueue(this)
        var stringRequest = StringRequest(
            Request.Method.GET,
            caminho,
            Response.Listener { response ->
                try {
                    jsonStr = response
                    if (jsonStr == null){

                    }else{
                        val json = JSONArray(jsonStr)
                        if (json.length() == 0){
                            Bloqueios(this).salvarMensagemPreferencia("não")
                            findViewById<RelativeLayout>(R.id.userblock).visibility = View.GONE
                        }else{
                            val userblock = findViewById<RelativeLayout>(R.id.userblock)
                            val bloqueadoSIM = findViewById<TextView>(R.id.bloqueadoSIM)
                            // Keeps the cost so that desbloquear can compare it with the coin
                            // balance.
                            pontosParaDes = json.getJSONObject(0).optString("pontos")
                            bloqueadoSIM.text = getString(R.string.brock)+" "+pontosParaDes+" Otacoins!"
                            userblock.visibility = View.VISIBLE
                        }
                    }
                }catch (e: Exception){

                }
            },
            Response.ErrorListener { error ->

            })
        queue.add(stringRequest)
    }
    /**
     * Fills images, visit count, title and the points tiers from strings parsed by rodar2. Image
     * loads run inside a try. The number parsing afterwards is outside it, so a non-numeric visits
     * or pontos throws out to rodar2's catch.
     */
    fun carregarDados(nome: String, pontos: String,  perfil: String, visitas: String, fundoimagem: String){
        pergarVisitas = visitas
        try {
            // The background URL goes both to the header image and to the backdrop, each falling
            // back to a stock drawable on error.
            Glide.with(this).load(fundoimagem).error(R.drawable.grupoimagem)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(binding.fundoImagem)
            Glide.with(this).load(fundoimagem).error(R.drawable.grupoimagem)
                .diskCacheStrategy(DiskCacheStrategy.DATA).into(findViewById<ImageView>(R.id.backdrop))


            // Decodes the profile photo at full ARGB_8888 quality, center-cropped, with a default
            // avatar on error.
            Glide.with(this)
                .load(perfil)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .apply(RequestOptions.centerCropTransform())
                .error(R.drawable.perfil)
                .into(binding.imagemperfil)
        }catch (e: Exception){

        }

        // For example, visits "41" becomes 42, which is shown as "42" followed by the visits
        // string.
        visitasvariadas = visitas.toInt()
        visitasvariadas += 1
        val webViewClientTeste = WebView(this)
        webViewClientTeste.setWebChromeClient(WebChromeClient())
        // visitarPerfil is bound in onCreate before the loader thread starts, so it is set by the
        // time this runs.
        visitarPerfil!!.setText(visitasvariadas.toString() + " " + getString(R.string.visitas))
        binding.collapsingToolbar.title = nome
        titleName.setText(nome)
        // A pontos value of "" or a non-number throws NumberFormatException here, and meusPontos
        // is skipped.
        meusPontos(pontos.toLong())
    }

    /**
     * Same fetch-cache-fallback pattern as pegarMeusObjetos, with cache key "9090" plus id and
     * rodar2 as the parser. The outer try only covers building and queueing the request.
     */
    fun httGet(url: String){
        try {
            val queue = Volley.newRequestQueue(this)
            var stringRequest = JsonArrayRequest(
                Request.Method.GET,
                url,
                null,
                Response.Listener { response ->
                    DadosOffline().gravarFile("9090" + id , response.toString(), this)
                    rodar2(response.toString())
                },
                Response.ErrorListener {
                    try {
                        rodar2(DadosOffline().lerFile("9090" + id, this))
                    }catch (e: Exception){}
                })
            stringRequest.retryPolicy = DefaultRetryPolicy(
                10000,
                1,
                1f
            )
            queue.add(stringRequest)
        }catch (e: Exception){
        }
    }
    /**
     * Reads profile fields from the first array element. It stores the photo and background URLs
     * for the image viewers, fills the screen through carregarDados, and then reports the
     * incremented visit count to the server through LINK73 together with the profile email.
     */
    fun rodar2(jsonString66: String){
        Log.e("VERIFICARDADOS", jsonString66)
        try {
            val jsonObject = JSONArray(jsonString66).getJSONObject(0)
            try {
                val nome = jsonObject.optString("nome")
                val email = jsonObject.optString("email")
                val pontos = jsonObject.optString("pontos")
                val foto = jsonObject.optString("foto")
                val visitas = jsonObject.optString("visitas")
                val imagemfundo = jsonObject.optString("imagemfundo")
                val descricao = jsonObject.optString("descricao")
                findViewById<EmojiconTextView>(R.id.descricao).text = descricao
                pegarImagem = foto
                fundovariado = imagemfundo
                carregarDados(nome, pontos, foto, visitas, imagemfundo)
                // Parsed again on its own. For visits "41", both the label and the value sent
                // become 42.
                var visitas2 = visitas.toInt()
                val webViewClientTeste = WebView(this)
                webViewClientTeste.setWebChromeClient(WebChromeClient())
                visitas2++
                WebViewPostGet().webLoad(this, LINK73+visitas2+"&email="+email)
            } catch (e: Exception) {
            }
        }catch (e: Exception){

        }
    }
    /**
     * Loads the profile through httGet, which continues in rodar2.
     */
    fun pegarDadosValor() {
        val url =  LINK8+id
        httGet(url)
    }
    /**
     * Click handler that opens Carteira.
     */
    fun ganhar(v: View){
        startActivity(Intent(this, Carteira::class.java))
    }
    /**
     * Click handler for the blocked overlay. It needs pontosParaDes from pegarValorBloqueado. With
     * a balance of 500 and a cost of 300, the balance 200 is sent. With a balance of 200 and a
     * cost of 300, only a toast is shown.
     */
    fun desbloquear(v: View){
        val pontosAtuais = pegarOtacoins.toLong()
        val valorr = pontosParaDes!!.toLong()
        if (pontosAtuais < valorr){
            Toast.makeText(this, getString(R.string.pontossuficiente), Toast.LENGTH_LONG).show()
        }else {
            val valorTotal = pontosAtuais - valorr
            val dados = DadosBase(this)
            val nome = dados.myDados("nome")
            val preferencias = Pontos(this)
            val dadosPontos = preferencias.getDadosUsuario()
            val pontos = dadosPontos["pontos"]
            val foto = dados.myDados("foto")
            val fundo = fundoImagem.getDadosUsuario()
            val fundoimagem = fundo["fundo"]
            val email = dados.myDados("email")
            // Posts the signed-in user's email to LINK77 to lift the block.
            val pontosAtualizar = "bloqueio=" + email
            val link = LINK77
            WebViewPostGet().Post_Get(pontosAtualizar, link, this)
            // The local block flag is cleared right away, without waiting for the server calls.
            Bloqueios(this).salvarMensagemPreferencia("não")
            val date = DateFormat.format("dd-MM-yyyy / hh:mm a", Date().time)
            val msg =
                "{\"nome\":\"" + nome + "\", \"foto\":\"" + foto + "\",\"email\":\"" + email + "\"," +
                        "\"pontos\":\"" + pontos + "\",\"status\":\"" + "0" + "\",\"imagemfundo\":\"" + fundoimagem + "\",\"modificado\":\"" + date + "\"}"
            msg.replace("&", "PP258GG")
            val webViewClientTeste = WebView(this)
            // Sends the reduced balance together with the coin row id captured by pegarOtacoins.
            WebViewPostGet().webLoad(this, LINK20 + pegarIdOtacoins + "&email="+email+"&otacoins="+valorTotal)
            WebViewPostGet().webLoad(this, LINK104 + "?bloqueio="+email)
            findViewById<RelativeLayout>(R.id.userblock).visibility = View.GONE
            // Restarts into InicioActivity with NEW_TASK and CLEAR_TASK, so this screen and its
            // back stack are dropped.
            var intent = Intent(this, InicioActivity::class.java)
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            this.startActivity(intent)
            finish()
        }
    }
    /**
     * Only plays a short sound. The player is released when playback completes.
     */
    fun chat(v: View){
        var sound = MediaPlayer.create(this, R.raw.double_pop2)
        sound.start()
        sound.setOnCompletionListener(MediaPlayer.OnCompletionListener {
            sound.release()
            sound = null
        })
    }
    fun selecionarCor(){
        // Opens the picker preset to RGB 151, 241, 114.
        cp = ColorPicker(this, 151, 241, 114)
        cp.show()
        val button = cp.findViewById<Button>(R.id.okColorButton)
        button.setOnClickListener {
            val miniView = findViewById<RelativeLayout>(R.id.fundoPeixe)
            // Masking with 0xFFFFFF drops alpha, and %06X pads to six hex digits. For example,
            // color 0xFF97F172 becomes "#97F172". The same string is applied and then saved
            // through FundoPeixe.
            miniView.setBackgroundColor(Color.parseColor(String.format("#%06X", 0xFFFFFF and cp.color)))
            pexeFundo.salvarMensagemPreferencia(String.format("#%06X", 0xFFFFFF and cp.color))
           cp.dismiss()
        }
    }
    /**
     * Fetches the coin balance for id. It stores the value and row id for desbloquear and shows
     * the value on the progress bar. An empty array sets the points text to "0". The JSONArray
     * parse sits outside the try.
     */
    fun pegarOtacoins(){
        pontosver = binding.pontos
        var caminho = LINK19+id
        val queue = Volley.newRequestQueue(this)
        var stringRequest = JsonArrayRequest(
            Request.Method.GET,
            caminho,
            null,
            Response.Listener { response ->
                val jsonArray = JSONArray(response.toString())
                if (jsonArray.length() != 0){
                    try {
                        val pegarValor = jsonArray.getJSONObject(0).optString("otacoins")
                        pegarIdOtacoins = jsonArray.getJSONObject(0).optString("id")
                        pegarOtacoins = pegarValor
                        val progress = findViewById<ProgressBar>(R.id.progressPontos)
                        progress.visibility = View.VISIBLE
                        // A value that is not an Int throws here after the bar is already visible.
                        // The exception is caught, so the bar keeps its previous progress.
                        progress.progress = pegarValor.toInt()
                    }catch (e: Exception){}
                }else {
                    pontosver.text = "0"
                }
            },
            Response.ErrorListener { error ->

            })
        queue.add(stringRequest)
    }
    fun loadAds(){
        AdmobNewView(this).loadAds()
    }
    /**
     * Splits the points into three tiers. Up to 99,999,999 only the first bar fills. Up to
     * 5,000,000,000 the first bar is full and the second bar fills. Above that, the first two bars
     * are full and the third fills. Each tier also sets the TOP labels it reaches, and the level
     * text below applies to every tier.
     */
    fun meusPontos(pontosvariado: Long?){
        if (pontosvariado != null) {
            if (pontosvariado <= 99999999) {
                progressPontos.progress = pontosvariado.toInt()
                cristal0.visibility = View.GONE
                cristal1.visibility = View.GONE
                cristal3.visibility = View.GONE
                progresso2.visibility = View.GONE
                progresso3.visibility = View.GONE
                // For example, 50,000,000 / 9,999,999.9 = 5.00000005, which truncates to "TOP 5".
                top1.setText("TOP ${((((pontosvariado.toDouble())/1)/9999999.9).toInt())}")
            } else if (pontosvariado <= 5000000000) {
                progressPontos.progress = 99999999
                cristal0.visibility = View.VISIBLE
                progresso2.visibility = View.VISIBLE
                progresso3.visibility = View.GONE
                // For example, 1,000,000,000 / 50.0000005 ≈ 19,999,999.8, which truncates to a
                // progress of 19,999,999.
                progressPontos2.progress = (pontosvariado.toDouble() / 50.00000050000001).toInt()
                cristal0.visibility = View.VISIBLE
                cristal1.visibility = View.VISIBLE
                top1.setText("TOP 10")
                // Continuing the example, 19,999,999.8 / 2,564,102.538461538 = 7.8, which
                // truncates to 7, plus 11 gives "TOP 18".
                top2.setText("TOP ${((((pontosvariado.toDouble())/50.00000050000001)/2564102.538461538).toInt()) + 11}")
            } else {
                progressPontos.progress = 99999999
                cristal0.visibility = View.VISIBLE
                progresso2.visibility = View.VISIBLE
                progresso3.visibility = View.VISIBLE
                progressPontos2.progress = 99999999
                // For example, 10,000,000,000 / 100.000001 gives about 99,999,999 for the third
                // bar.
                progressPontos3.progress = (pontosvariado.toDouble() / 100.000001).toInt()
                cristal0.visibility = View.VISIBLE
                cristal1.visibility = View.VISIBLE
                cristal3.visibility = View.VISIBLE
                top1.setText("TOP 10")
                top2.setText("TOP 50")
                top3.setText("TOP ${((((pontosvariado.toDouble())/100.000001)/999999.99).toInt()) + 1}")
            }
        }

        // This part runs for every tier, including null. With null, the text reads "null" and the
        // !! below throws.
        val linearI = findViewById<LinearLayout>(R.id.nome2)
        val crita = findViewById<ImageView>(R.id.cristal2)
        linearI.visibility = View.VISIBLE
        val nivel = findViewById<EmojiconTextView>(R.id.nivel)
        val pontosmy = findViewById<EmojiconTextView>(R.id.mypontos)
        pontosmy.text = getString(R.string.pontos)+": "+pontosvariado
        crita.visibility = View.GONE
        // Level is the points value integer-divided by 100,000: 1,000,000,000 gives 10000. The
        // extra crystal appears only from 1,000,000,000 upward.
        if (pontosvariado!! >= 1000000000L) {
            nivel.text = getString(R.string.superu)+" "+pontosvariado / 100000
            crita.visibility = View.VISIBLE
        } else {
            nivel.text = getString(R.string.superu)+" " + pontosvariado / 100000
        }
    }
    /**
     * Opens the profile photo. The URL is null until rodar2 has run.
     */
    fun verImagem2(v: View){
        ImagemVer().verImagem(this, pegarImagem)
    }
    /**
     * Opens the background image. The URL is null until rodar2 has run.
     */
    fun verImagem(v: View){
        ImagemVer().verImagem(this, fundovariado)
    }
    /**
     * Plays the same short sound as chat and releases the player when it finishes.
     */
    fun mymenu(v: View){
        var sound = MediaPlayer.create(this, R.raw.double_pop2)
        sound.start()
        sound.setOnCompletionListener(MediaPlayer.OnCompletionListener {
            sound.release()
            sound = null
        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Video views are kept for FeedsAdapter, which receives them in rodar3.
        exoplayView = binding.videoView
        layoutExoplay = binding.exoplay
        Glide.with(this).load(R.drawable.grad).into(binding.imagemperfilfundo)
        progresso2 = binding.progresso2

        progresso3 = binding.progresso3
        cristal3 = binding.cristal3
        cristal0 = binding.cristal0
        cristal1 = binding.cristal1
        // The tier bars and labels are bound here because meusPontos writes to them without null
        // checks.
        progressPontos = binding.progressPontosTop
        progressPontos2 = binding.progressPontos2Top
        progressPontos3 = binding.progressPontos3
        top1 = binding.top1
        top2 = binding.top2
        top3 = binding.top3



        VerificadoIcon().consultarVerificado(this)
        Firebase.messaging.subscribeToTopic("otaku")
        // Launches another app by package name when it is installed. Otherwise a dark,
        // non-cancelable dialog offers to open its store listing.
        binding.pegarOtacoins.setOnClickListener { v: View? ->
            val launchIntent =
                packageManager?.getLaunchIntentForPackage("com.peltefen.cashmanager")
            if (launchIntent != null) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(launchIntent)
            } else {
                AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK)
                    .setTitle(getString(R.string.alerta2))
                    .setMessage(getString(R.string.otacoinsver))
                    .setCancelable(false)
                    .setNegativeButton(
                        getString(R.string.cancelar)
                    ) { dialog, which ->
                        Toast.makeText(
                            this,
                            getString(R.string.cancelado),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    .setPositiveButton(
                        getString(R.string.parabaixar)
                    ) { dialog, which ->
                        val intent =
                            Intent(Intent.ACTION_VIEW)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.data =
                            Uri.parse("market://details?id=com.peltefen.cashmanager")
                        startActivity(intent)
                    }
                    .create()
                    .show()
            }
        }
        // Prepares the video player inside layoutExoplay. onBackPressed later hides the same
        // layout.
        ExoplayInstance().iniciarExoplay(this, layoutExoplay)

        // The block check runs before the id check below, so it also runs when id is null.
        pegarValorBloqueado()

        (findViewById<CardView>(R.id.acanal)).setOnClickListener {
            // The channel card reads the other user's data on each tap. Any missing value makes !!
            // throw.
            var emailCanalAc =
                DadosBase(this).dadosOutroUsuarioPegar("email")
            var nomeCanalAc =
                DadosBase(this).dadosOutroUsuarioPegar("nome")
            var fotoCanalAc =
                DadosBase(this).dadosOutroUsuarioPegar("foto")
            Canal(this, emailCanalAc!!, nomeCanalAc!!, fotoCanalAc!!).iniciarCanal()
        }


        // Create a StrictMode.ThreadPolicy.Builder to allow network calls on the main thread
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        addposts = binding.addposts
        // The click handler is empty.
        findViewById<FloatingActionButton>(R.id.addpostsPerfil).setOnClickListener { v: View? ->

        }
        addMais2 = binding.addMais2
        fundoImagemView = binding.fundoImagem
        imagemperfil = binding.imagemperfil
        coresM = CoresFundoMensagem(this)
        // Seeds the message color with white only when none has been saved, so an existing choice
        // is kept.
        if (coresM.getDadosUsuario()["coresmensagem"] == null) {
            coresM.salvarMensagemPreferencia("#ffffff")
        }
        fundoImagem = FundoImagem(this)
        val dados = DadosBase(this)
        // Every loader depends on this email.
        id = dados.dadosOutroUsuarioPegar("email")
        nome = dados.dadosOutroUsuarioPegar("nome")
        Log.e("VERIFICARDADOS", id.toString())
        imagem2 = dados.dadosOutroUsuarioPegar("foto")
        // With no id, the screen shows a toast, repeats the block check and returns. The title,
        // visit label, listeners and loader thread below are never set up.
        if (id == null) {

            Toast.makeText(this,"ERROR USER WITHOUT ID",Toast.LENGTH_LONG).show()

            pegarValorBloqueado()
            return
        }
        titleName = binding.myname
        visitarPerfil = binding.visitarPerfil
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        addMais2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
            }
        })
        // The friends card opens Amigos.
        findViewById<CardView>(R.id.amigos).setOnClickListener {
            startActivity(Intent(this, Amigos::class.java))
        }
        // Loads the profile step by step, one step every 3 seconds
        Thread {
            // MyApplication.saberActivity is set to 1 from the background thread. Each step then
            // waits three seconds, so the profile loads at 3 s, the feed at 6 s, and so on until
            // the following count at 30 s. Every step runs on the UI thread because each one
            // touches views.
            MyApplication.saberActivity = 1
            Thread.sleep(3000)
            runOnUiThread { pegarDadosValor() }
            Thread.sleep(3000)
            runOnUiThread { loadingDados() }
            Thread.sleep(3000)
            runOnUiThread { loadAds() }
            Thread.sleep(3000)
            runOnUiThread { paraAdmin() }
            Thread.sleep(3000)
            runOnUiThread { pegarMeusObjetos() }
            Thread.sleep(3000)
            runOnUiThread {
                carregarVisitadores()

            }
            Thread.sleep(3000)
            runOnUiThread {
                pegarOtacoins()

            }
            Thread.sleep(3000)
            runOnUiThread {
                OnlineOffLine().online(this)

            }
            Thread.sleep(3000)
            runOnUiThread {
                ContarSeguindoSeguidores(this).seguidores()

            }
            Thread.sleep(3000)
            runOnUiThread {
                ContarSeguindoSeguidores(this).seguindo()

            }
        }.start()

    }
    /**
     * Fetches the same LINK8 data as pegarDadosValor but passes it to rodar4 for the visitor list.
     * It writes no cache, so a failed request only shows a not-found toast.
     */
    fun carregarVisitadores(){
        var caminho = LINK8 + id
        val queue = Volley.newRequestQueue(this)
        var stringRequest = JsonArrayRequest(
            Request.Method.GET,
            caminho,
            null,
            Response.Listener { response ->
                rodar4(response.toString())
            },
            Response.ErrorListener {
                Toast.makeText(this, getString(R.string.naoencontrado), Toast.LENGTH_LONG).show()
            })
        stringRequest.retryPolicy = DefaultRetryPolicy(
            10000,
            1,
            1f
        )
        queue.add(stringRequest)
    }
    override fun onResume() {
        super.onResume()


    }

    /**
     * Back handling in priority order. A pending parafechar reset consumes the press. An open
     * drawer is closed. An open video is stopped and hidden, and fecharvideoaudio is set.
     * Otherwise the screen finishes.
     */
    override fun onBackPressed() {
        if (!parafechar!!){
            parafechar = true
            return
        }
        if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        } else {
            if (!Variaveis.fecharvideoaudio) {
                Variaveis.fecharvideoaudio = true
                if (usPlayer != null){
                    if (usPlayer!!.isPlaying){
                        usPlayer!!.stop()
                    }
                }
                // The layout is hidden even when usPlayer is null.
                layoutExoplay.visibility = View.GONE
            } else {
                finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Marks the user offline on every pause. Only the loader thread's step at 24 s marks them
        // online again; onResume does not.
        OnlineOffLine().offline(this)
    }
    /**
     * Binds the feed list and adds paging on scroll. myDatabase is queued before the layout
     * manager exists. Its response arrives asynchronously, by which time the manager has been
     * assigned.
     */
    fun loadingDados(){
        recyclerView = binding.myRecycle
        progressver = binding.progressver
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0) {
                    // Pages only while scrolling down. For example, with contarPosts at 100,
                    // reaching first-visible position 97 raises the limit to 125 and refetches the
                    // whole list.
                    if (linearLayoutManager.findFirstVisibleItemPosition() >= contarPosts - 3) {
                        contarPosts += 25
                        myDatabase()
                    }
                }

            }
        })

        myDatabase()
        linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.reverseLayout = false
        linearLayoutManager.stackFromEnd = false
        recyclerView.layoutManager = linearLayoutManager

    }
    /**
     * Fetches all posts for id. The cache file is named by the bare id, and rodar3 parses either
     * the response or the cached copy.
     */
    fun myDatabase(){
        nomeFile = id
        var caminho = LINK55+nomeFile
        val queue = Volley.newRequestQueue(this)
        var stringRequest = JsonArrayRequest(
            Request.Method.GET,
            caminho,
            null,
            Response.Listener { response ->
                DadosOffline().gravarFile(nomeFile!!, response.toString(), this)
                rodar3(response.toString())
            },
            Response.ErrorListener {
                try {
                    rodar3(DadosOffline().lerFile(nomeFile!!, this))
                }catch (e: Exception){}
            })
        stringRequest.retryPolicy = DefaultRetryPolicy(
            10000,
            1,
            1f
        )
        queue.add(stringRequest)
    }
    /**
     * Rebuilds the feed list from at most contarPosts entries. Each index sits in its own try, so
     * an index past the array end, or a non-numeric count or id, skips only that entry. For
     * example, 40 entries with a limit of 100 give 40 posts after 60 skipped iterations.
     */
    fun rodar3(jsonStr5: String){
        try {
            var jsonArray = JSONArray(jsonStr5)
            listContents = ArrayList(jsonArray.length())
            val nome = DadosBase(this).dadosOutroUsuarioPegar("nome")
            val foto = DadosBase(this).dadosOutroUsuarioPegar("foto")
            // Reads up to contarPosts entries; missing ones are skipped
            for (i in 0 until contarPosts) {
                try {
                    var posts = ModelPosts()
                    posts.email = jsonArray.getJSONObject(i).optString("email")
                    // Author name and photo come from the other-user store for every post, not
                    // from the entry itself.
                    posts.nome = nome
                    posts.foto = foto
                    posts.imagem = jsonArray.getJSONObject(i).optString("imagem")
                    posts.emaildestinatario =
                        jsonArray.getJSONObject(i).optString("emaildestinatario")
                    posts.mensagem = jsonArray.getJSONObject(i).optString("mensagem")
                    posts.emojinlike =
                        jsonArray.getJSONObject(i).optString("emojinlike").toInt()
                    posts.emojindislike =
                        jsonArray.getJSONObject(i).optString("emojindislike").toInt()
                    posts.emojincoracao =
                        jsonArray.getJSONObject(i).optString("emojincoracao").toInt()
                    posts.emojinzangado =
                        jsonArray.getJSONObject(i).optString("emojinzangado").toInt()
                    posts.emojinrindo =
                        jsonArray.getJSONObject(i).optString("emojinrindo").toInt()
                    posts.emojinolhocora =
                        jsonArray.getJSONObject(i).optString("emojinolhocora").toInt()
                    posts.comentarios =
                        jsonArray.getJSONObject(i).optString("comentarios").toInt()
                    posts.likesotacoins =
                        jsonArray.getJSONObject(i).optString("likesotacoins")
                    posts.id = jsonArray.getJSONObject(i).optString("id").toInt()
                    posts.minhafoto = jsonArray.getJSONObject(i).optString("minhafoto")
                    posts.meunome = jsonArray.getJSONObject(i).optString("meunome")
                    posts.descricao = jsonArray.getJSONObject(i).optString("descricao")
                    posts.audio = jsonArray.getJSONObject(i).optString("audio")
                    posts.video = jsonArray.getJSONObject(i).optString("video")
                    posts.videothumbnail =
                        jsonArray.getJSONObject(i).optString("videothumbnail")
                    posts.criado = jsonArray.getJSONObject(i).optString("criado")
                    if (jsonArray.getJSONObject(i).optString("fonte") != null) {
                        posts.fonte = jsonArray.getJSONObject(i).optString("fonte")
                    } else {
                        // Default font path applied in the else branch.
                        posts.fonte = "font/arial.ttf"
                    }
                    posts.verificado =
                        jsonArray.getJSONObject(i).optString("verificado")
                    posts.idpost = jsonArray.getJSONObject(i).optString("idpost")
                    posts.mensagemcomparti =
                        jsonArray.getJSONObject(i).optString("mensagemcomparti")
                    // A post is added only after every field above has parsed.
                    listContents!!.add(posts)
                } catch (e: Exception) {
                }
            }
            if (contarPosts != null) {
                if (contarPosts == 0) {

                } else {

                }
            }
        }catch (e: Exception){}
        try {

            // The scroll state is saved before the adapter is replaced and restored afterwards, so
            // a paging refetch keeps the user's position.
            val estadoLista = recyclerView.layoutManager?.onSaveInstanceState()
            // A new adapter is built on every call. If the very first parse failed, listContents
            // is still null, and the resulting exception is caught with the spinner left showing.
            mFeedAdapter = FeedsAdapter(listContents!!, this, exoplayView, layoutExoplay)
            recyclerView.adapter = mFeedAdapter
            if (estadoLista != null) {
                recyclerView.layoutManager?.onRestoreInstanceState(estadoLista)
            }
            mFeedAdapter.notifyDataSetChanged()
            progressver.visibility = View.GONE
        }catch (e: Exception){}
    }

    /**
     * Passes the profile id through a static field before opening Seguindo.
     */
    fun seguindo(v: View){
        Seguindo.seguindoId = id
        startActivity(Intent(this, Seguindo::class.java))
    }
    /**
     * When the viewer is not the profile owner, two requests are sent first. LINK74 gets the
     * viewer's data with the owner's email, and LINK75 gets the owner's data with the viewer's
     * email. Seguidores then opens with the owner id.
     */
    fun seguidores(v: View){
        val email = DadosBase(this).myDados("email")
        val nome = DadosBase(this).myDados("nome")
        val foto = DadosBase(this).myDados("foto")
        if (email != id){
            try{
                WebViewPostGet().webLoad(this, LINK74+"" + email + "&nome="+nome+"&foto="+foto+"&emailoutro="+id)
                WebViewPostGet().webLoad(this, LINK75+"" + id + "&nome="+ this.nome+"&foto="+imagem2+"&emailoutro="+email)
            }catch (e: Exception){}
        }
        Seguidores.seguidoresId = id
        startActivity(Intent(this, Seguidores::class.java))
    }

    /**
     * Adds the signed-in user to the profile's visitor list. It decodes the Base64 "visitantes"
     * field of the first element into a JSON array, drops the oldest entry when there are more
     * than 20, and appends the viewer. The result is re-encoded and emitted over the socket with
     * id, then shown through auxiliares.
     */
    fun rodar4(dados: String) {
        recyclerView3 = binding.myRecycleView
        recyclerView3.visibility = View.GONE
        try {
            // If IO.socket throws, atualizarVisitantes stays uninitialized. The emit below then
            // throws, and the outer catch skips the list display.
            atualizarVisitantes = IO.socket(LINK26)
            atualizarVisitantes.connect()
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }
        try {
            var dados1 = JSONArray(dados).getJSONObject(0).optString("visitantes")
            // A missing, "null" or empty field starts a new list containing only the viewer.
            if (dados1 != null && dados1 != "null" && dados1 != "") {

                val data: ByteArray = Base64.decode(dados1, Base64.DEFAULT)
                val encodedString: String = java.lang.String(data, Charset.defaultCharset()) as String

                val nome = DadosBase(this).myDados("nome")
                val foto = DadosBase(this).myDados("foto")
                val email = DadosBase(this).myDados("email")

                val jsonArray = JSONArray(encodedString)
                // For example, 21 entries lose index 0 and gain the viewer, staying at 21, while
                // 20 entries grow to 21. The list therefore settles at 21 or fewer.
                // JSONArray.remove exists only from API 19, hence the version check.
                if (jsonArray.length() > 20) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        jsonArray.remove(0)
                    }
                }
                val jsonObject = JSONObject()
                jsonObject.put("nome", nome)
                jsonObject.put("foto", foto)
                jsonObject.put("email", email)
                jsonArray.put(jsonObject)
                val jsonArrayString = jsonArray.toString()
                val bytes: ByteArray = jsonArrayString.toByteArray(charset = Charset.defaultCharset())
                // Base64.DEFAULT inserts line breaks into longer output. The same flag is used to
                // decode, so the round trip matches.
                val MyBase64 = Base64.encodeToString(bytes, Base64.DEFAULT)
                atualizarVisitantes.emit("visitantes", id, MyBase64)

                auxiliares(jsonArrayString)
            } else {
                val nome = DadosBase(this).myDados("nome")
                val foto = DadosBase(this).myDados("foto")
                val email = DadosBase(this).myDados("email")
                val jsonArray = JSONArray()
                val jsonObject = JSONObject()
                jsonObject.put("nome", nome)
                jsonObject.put("foto", foto)
                jsonObject.put("email", email)
                jsonArray.put(jsonObject)
                val jsonArrayString = jsonArray.toString()
                val bytes: ByteArray = jsonArrayString.toByteArray(charset = Charset.defaultCharset())
                val MyBase64 = Base64.encodeToString(bytes, Base64.DEFAULT)
                atualizarVisitantes.emit("visitantes", id, MyBase64)
                auxiliares(jsonArrayString)
            }
        }catch (e: Exception){}
    }

    /**
     * Builds visitor rows from the decoded array. Entries whose email is missing, empty or "null"
     * are skipped, so the viewer's own appended entry is kept only when they have an email.
     */
    fun auxiliares(myDados: String){
        try {
            val jsonArray = JSONArray(myDados)
            // Initial capacity 1. The list grows as rows are added.
            listContents3 = ArrayList(1)
            for (i in 0 until jsonArray.length()) {
                try {
                    val posts = ModelPosts()
                    posts.email = jsonArray.getJSONObject(i).optString("email")
                    if (posts.email == null || posts.email == "" || posts.email == "null") {

                    } else {
                        posts.nome = jsonArray.getJSONObject(i).optString("nome")
                        posts.foto = jsonArray.getJSONObject(i).optString("foto")
                        posts.email = jsonArray.getJSONObject(i).optString("email")
                        listContents3.add(posts)
                    }
                } catch (e: Exception) {
                }
            }
            val adapters3 = RecipeAdapter5(this.listContents3)
            // The list was hidden in rodar4, and nothing in this class makes it visible.
            recyclerView3.adapter = adapters3
        }catch (e: Exception){}
    }
    /**
     * Shows each visitor as a small round photo. A tap plays a sound, then either toasts, when the
     * visitor is the profile owner, or opens that visitor's profile dialog. The dialog requires
     * non-null email, name and photo.
     */
    inner class RecipeAdapter5(private val dataSet: List<ModelPosts>) :
        RecyclerView.Adapter<RecipeAdapter5.ViewHolder>() {

        /**
         * Provide a reference to the type of views that you are using
         * (custom ViewHolder).
         */
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val foto: RoundedImageView

            init {
                // Binds the round image from the visitor row layout.
                foto = v.findViewById(R.id.visualizadores)
            }
        }

        // Create new views (invoked by the layout manager)
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            // Create a new view, which defines the UI of the list item
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.modelvisualizadores, viewGroup, false)

            return ViewHolder(view)
        }

        // Replace the contents of a view (invoked by the layout manager)
        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
            val posts = dataSet[position]
            viewHolder.foto.setOnClickListener {
                var sound = MediaPlayer.create(this@DetailActivity, R.raw.double_pop2)
                sound.start()
                sound.setOnCompletionListener(MediaPlayer.OnCompletionListener {
                    sound.release()
                    sound = null
                })
                // Compares against the profile owner's email held in id, not the signed-in user's
                // email.
                if (posts.email == id){
                    Toast.makeText(this@DetailActivity, getString(R.string.meu_perfil),Toast.LENGTH_LONG).show()
                }else {
                    PerfilDialogoAtual().iniciarPerfil(
                        this@DetailActivity,
                        posts.email!!,posts.nome!!, posts.foto!!

                    )
                }
            }
            // Decodes at 100×100 with a loading placeholder and a default avatar on error.
            Glide.with(this@DetailActivity).load(posts.foto)
                .placeholder(R.drawable.loading)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .override(100, 100)
                .error(R.drawable.perfil)
                .into(viewHolder.foto)
        }

        // Return the size of your dataset (invoked by the layout manager)
        override fun getItemCount() = dataSet.size

    }
}
