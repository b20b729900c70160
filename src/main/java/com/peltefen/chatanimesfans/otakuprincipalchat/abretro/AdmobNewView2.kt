/*
 * Picks an AdMob banner unit from a remote JSON config, loads it into the Activity's paraAdview2
 * container, and builds and sends a chat message. loadAds reads the per-banner days and the stored
 * country value from preferences and makes a Volley GET. On success it copies config fields into
 * Variaveis and checks a timestamp gate through isAdAvailableBanner. When the gate is open it
 * chooses a unit and passes it to iniciarAdmob, which swaps the banner in the container. A click
 * hides the container and stores a fresh timestamp, which closes the gate until the interval
 * passes again. enviarExtra works on its own: it appends a ModelMensagem2 to the hosting chat
 * activity's list and emits the same data as JSON on the app socket.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.abretro

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.Log
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.otakuprincipalchat.MyApplication
import com.peltefen.chatanimesfans.otakuprincipalchat.Variaveis
import com.peltefen.chatanimesfans.otakuprincipalchat.base.DadosBase
import com.peltefen.chatanimesfans.otakuprincipalchat.base.activities.ChatPublicoFirebase
import com.peltefen.chatanimesfans.otakuprincipalchat.base.activities.PrivadoChat
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.AdmobPais
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Banner1
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Banner2
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Banner3
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Banner4
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.CliquesTempo
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.CoresFundoMensagem
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.EscolherAdsBanner
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Fontes
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Letras
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Pontos
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.TempoAds
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.TempoAdsPrincipal2
import com.peltefen.chatanimesfans.otakuprincipalchat.share.ModelMensagem2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The context is cast to Activity by gone, visible and iniciarAdmob and by the click handler, so
 * the class expects an Activity whose layout contains R.id.paraAdview2.
 */
class AdmobNewView2 (val context: Context) {
    private var linearLayout: LinearLayout? = null


    fun gone() {

        // There is no null check here, so calling this from an Activity without the container
        // fails at the property assignment below.
        val olho: RelativeLayout = (context as Activity).findViewById(R.id.paraAdview2)
        olho.visibility = RelativeLayout.GONE
    }

    fun visible() {

        val olho: RelativeLayout = (context as Activity).findViewById(R.id.paraAdview2)
        olho.visibility = RelativeLayout.VISIBLE
    }

    /**
     * Loads the ad unit into the AdView passed in (a new one once that has loaded) and places that
     * view as the container's only banner. Below API 17 nothing is loaded.
     */
    fun iniciarAdmob(idAds:String,bannerView2: AdView) {


        // On API levels below 17 the method returns before touching the AdView or the container,
        // so nothing is shown or replaced.
        if (Build.VERSION.SDK_INT < 17) return;
        // An AdView takes its unit and size only once, so after its first load the view passed in
        // is replaced by a new one.
        val bannerView2 = if (bannerView2.adUnitId.isNullOrEmpty()) bannerView2 else AdView(context)
        // The size is an anchored adaptive banner at full width for the current orientation, so it
        // is computed again on each call and tracks rotation.
        val adSize: AdSize=AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, AdSize.FULL_WIDTH)
        bannerView2.adUnitId = idAds
        bannerView2.setAdSize(adSize)

        val request = AdRequest.Builder().build()

        bannerView2.loadAd(request)


        // The lookup is nullable here, unlike in gone and visible, so an Activity without the
        // container just returns.
        val layout = (context as Activity)
            .findViewById(R.id.paraAdview2) as RelativeLayout? ?: return


        bannerView2.setAdListener(object : AdListener() {

            override fun onAdFailedToLoad(p0: LoadAdError) {
                Log.e("FADS",p0.message)
                Log.e("FADS",p0.responseInfo.toString())
                super.onAdFailedToLoad(p0)
            }

            // A click hides the container and restarts the time gate, so loadAds shows no banner
            // until the configured interval has elapsed again.
            override fun onAdClicked() {
                super.onAdClicked()
                layout.visibility = RelativeLayout.GONE

                val rand = Random()

                val nun = rand.nextInt(20000)
                rand.nextInt(100)
                // This saves the click time through TempoAdsPrincipal2, the same store that
                // isAdAvailableBanner reads, so the gate's interval is counted from the click.
                TempoAdsPrincipal2(context).salvarMensagemPreferencia(Date().time.toString())



                val arr = JSONArray("[\"a\",\"b\",\"c\",\"d\",\"e\",\"f\",\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\",\"7\",\"8\",\"9\"]");

                val z = "${arr[rand.nextInt(arr.length())]}${arr[rand.nextInt(arr.length())]}${arr[rand.nextInt(arr.length())]}${arr[rand.nextInt(arr.length())]}${arr[rand.nextInt(arr.length())]}${arr[rand.nextInt(arr.length())]}"
                var nome = if( DadosBase(context).myDados("nome") != null){
                    DadosBase(context).myDados("nome")
                }else{
                    "Kisure no name"
                }


            }

            override fun onAdLoaded() {
                Log.e("FADS","LOADES")
                super.onAdLoaded()
            }
        })



        // The container is made visible on every successful call, which undoes an earlier hide
        // from gone or from a click.
        layout.visibility = RelativeLayout.VISIBLE

        // The container holds at most one banner, so the old one at index 0 is released and
        // removed first.
        if (layout.childCount > 0) {
            (layout.getChildAt(0) as? AdView)?.destroy()
            layout.removeViewAt(0)
        }

        // The new banner becomes the container's only child, at index 0, where the next call will
        // find it.
        layout.addView(bannerView2)
        Log.e("CARREGAR","LOADED3")

    }

    /**
     * This is the public gate used by loadAds. The argument is the remote "tempo2" value, and the
     * result is true once that many minutes have passed since the stored time.
     */
    fun isAdAvailableBanner(tempo:Int): Boolean {
        return wasLoadTimeLessThanNHoursAgoAds(tempo)
    }

    // True when more than the given number of minutes has passed since the stored time
    private fun wasLoadTimeLessThanNHoursAgoAds(numHours: Int): Boolean {


        // The first call finds no "adsp" value, saves the current time and so measures a
        // difference of about zero, which makes the first check return false and starts the clock.
        var amiboCheck = TempoAdsPrincipal2(context)

        if (amiboCheck.dadosUsuario.get("adsp") == null){

            amiboCheck.salvarMensagemPreferencia(Date().time.toString())

        }


        var livepatch = amiboCheck.dadosUsuario.get("adsp") as String
        val dateDifference = (Date().time - livepatch.toLong())
        // The multiplier is 60000 ms, one minute, so the argument counts minutes. For example, 30
        // gives a 1,800,000 ms threshold, and the check returns true only when the stored time is
        // older than that.
        val numMilliSecondsPerHour: Long = (60000)
        return dateDifference > (numMilliSecondsPerHour * numHours)
    }

    /**
     * This is the same gate as above, but it keeps its timestamp under "cliques2" in CliquesTempo,
     * so its clock runs separately from the banner clock.
     */
    private fun wasLoadTimeLessThanNHoursAgoAds2(numHours: Int): Boolean {


        var amiboCheck = CliquesTempo(context)

        if (amiboCheck.dadosUsuario.get("cliques2") == null){

            amiboCheck.salvarMensagemPreferencia(Date().time.toString())

        }


        var livepatch = amiboCheck.dadosUsuario.get("cliques2") as String
        val dateDifference = (Date().time - livepatch.toLong())
        val numMilliSecondsPerHour: Long = (60000)
        return dateDifference > (numMilliSecondsPerHour * numHours)
    }



    /**
     * The AdView passed in is handed to iniciarAdmob, which reuses it only while it has no unit
     * id; otherwise it creates a fresh one.
     */
    fun loadAds(quantidade: AdView){
        Log.e("CARREGAR","LOADED")
        // This is the two-digit day of the month, for example "07". It is compared with each
        // banner's stored day so that each banner is shown at most once per day through the first
        // four branches.
        val diaatual = SimpleDateFormat("dd").format(Date().time)

        // The stored country value defaults to "nada" when absent, and it is matched
        // case-insensitively against each banner's remote country list.
        val datacheckadmob = if (AdmobPais(context).dadosUsuario.get("admob") == null) {
            "nada"
        } else {
            AdmobPais(context).dadosUsuario.get("admob") as String
        }
        // A missing day defaults to "day", which never equals a two-digit day, so on first use the
        // banner counts as not yet shown today.
        val banner1 = if (Banner1(context).dadosUsuario.get("banner1") == null) {
            "day"
        } else {
            Banner1(context).dadosUsuario.get("banner1") as String
        }

        val banner2 = if (Banner2(context).dadosUsuario.get("banner2") == null) {
            "day"
        } else {
            Banner2(context).dadosUsuario.get("banner2") as String
        }

        val banner3 = if (Banner3(context).dadosUsuario.get("banner3") == null) {
            "day"
        } else {
            Banner3(context).dadosUsuario.get("banner3") as String
        }

        val banner4 = if (Banner4(context).dadosUsuario.get("banner4") == null) {
            "day"
        } else {
            Banner4(context).dadosUsuario.get("banner4") as String
        }


        val url=LINK1

        // A new Volley queue is created on every call. The request is asynchronous, so loadAds
        // returns before any banner is chosen.
        val queue = Volley.newRequestQueue(context)

        val stringRequest =  JsonArrayRequest(


            Request.Method.GET, url, null,
            {  response ->

                val json = JSONArray(response.toString())


                try {

                    val ads=   json.getJSONObject(0).optString("ads")
                    val timeLineAds=   json.getJSONObject(0).optString("timelineads")
                    // These Variaveis fields are set on every successful response, before the time
                    // gate, so other code sees fresh config even when no banner is loaded.
                    Variaveis.adsValor = timeLineAds
                    val timeLineAdsTipo=   json.getJSONObject(0).optString("timelineadstipo")
                    Variaveis.timelineadstipo1 = timeLineAdsTipo
                    val facebook=   json.getJSONObject(0).optString("facebook")
                    Variaveis.facebook1 = facebook
                    val admob=   json.getJSONObject(0).optString("admob")
                    Variaveis.admob1 = admob
                    val zona=   json.getJSONObject(0).optString("zona")
                    Variaveis.zona1 = zona
                    val tipo=   json.getJSONObject(0).optString("tipo")
                    Variaveis.tipo1 = tipo
                    // A missing "tempo2" reads as 0, so the gate opens once any time at all has
                    // passed since the stored timestamp.
                    val myTime2=   json.getJSONObject(0).optInt("tempo2")
                    Variaveis.myTime2 = myTime2

                    // A separate instance is used for the gate check. It reads the same
                    // TempoAdsPrincipal2 preferences, so the result matches a check on this
                    // instance.
                    val ads1 = AdmobNewView2(context)
                    if (ads1.isAdAvailableBanner(Variaveis.myTime2)) {

                        val nativoads=   json.getJSONObject(0).optString("nativopais1")
                        val nativoads2=   json.getJSONObject(0).optString("nativopais2")
                        val paisBanner01=   json.getJSONObject(0).optString("banner1pais")
                        val paisBanner02=   json.getJSONObject(0).optString("banner2pais")
                        val paisBanner03=   json.getJSONObject(0).optString("banner3pais")
                        val paisBanner04=   json.getJSONObject(0).optString("banner4pais")

                        val banner01=   json.getJSONObject(0).optString("banner01")
                        val banner02=   json.getJSONObject(0).optString("banner02")
                        val banner03=   json.getJSONObject(0).optString("banner03")
                        val banner04=   json.getJSONObject(0).optString("banner04")

                        val nativo01=   json.getJSONObject(0).optString("native1")
                        val nativo02=   json.getJSONObject(0).optString("native2")


                        // The first banner whose stored day is not today (or whose country list matches) is shown and marked;
                        // otherwise the remote "ads" value picks the banner
                        if (timeLineAdsTipo == "1admob" && admob == "ativo") {

                            // A country match forces this branch even when banner 1 was already
                            // shown today, so a matching country always gets banner01 and never
                            // reaches the later branches. Example: today is "07", banner1 holds
                            // "07", banner2 holds "06", and there is no country match, so banner02
                            // is shown and banner2 is set to "07".
                            if (banner1 != diaatual || paisBanner01.lowercase().contains(datacheckadmob.lowercase())) {

                                Banner1(context).salvarMensagemPreferencia(diaatual)
                                iniciarAdmob(banner01, quantidade)

                            } else if (banner2 != diaatual || paisBanner02.lowercase().contains(
                                    datacheckadmob.lowercase()
                                )
                            ) {

                                Banner2(context).salvarMensagemPreferencia(diaatual)
                                iniciarAdmob(banner02, quantidade)

                            } else if (banner3 != diaatual || paisBanner03.lowercase().contains(
                                    datacheckadmob.lowercase()
                                )
                            ) {
                                Banner3(context).salvarMensagemPreferencia(diaatual)
                                iniciarAdmob(banner03, quantidade)
                            } else if (banner4 != diaatual || paisBanner04.lowercase().contains(
                                    datacheckadmob.lowercase()
                                )
                            ) {
                                Banner4(context).salvarMensagemPreferencia(diaatual)
                                iniciarAdmob(banner04, quantidade)
                            } else {

                                // This point is reached only after all four banners have been
                                // shown today with no country match. From here the remote "ads"
                                // value selects the unit, and any unknown value falls through to
                                // banner03.
                                if (ads == "ads1") {
                                    iniciarAdmob(banner01, quantidade)
                                } else if (ads == "ads2") {
                                    iniciarAdmob(banner02, quantidade)
                                } else if (ads == "ads3") {
                                    iniciarAdmob(banner03, quantidade)
                                } else if (ads == "ads4") {
                                    iniciarAdmob(banner04, quantidade)
                                } else if (ads == "ads5") {
                                    Log.e("CARREGAR", "LOADED2")

                                    val banner = EscolherAdsBanner(context)
                                    // The rotation starts at "ads1" and saves it on first use, so
                                    // the first pass through ads5 shows banner01.
                                    var num = if (banner.dadosUsuario["banner"] == null) {
                                        banner.salvarMensagemPreferencia("ads1")
                                        "ads1"
                                    } else {
                                        banner.dadosUsuario["banner"] as String
                                    }
                                    Log.e("VERNUMERO", num)
                                    // Each case saves the next step before loading, so successive
                                    // calls show banner01, 02, 03 and 04. A stored "ads5", or any
                                    // other value, keeps showing banner04 without changing the
                                    // stored step, so the rotation stops there.
                                    when (num) {
                                        "ads1" -> {

                                            banner.salvarMensagemPreferencia("ads2")
                                            iniciarAdmob(banner01, quantidade)

                                        }
                                        "ads2" -> {

                                            banner.salvarMensagemPreferencia("ads3")
                                            iniciarAdmob(banner02, quantidade)
                                        }
                                        "ads3" -> {

                                            banner.salvarMensagemPreferencia("ads4")
                                            iniciarAdmob(banner03, quantidade)
                                        }
                                        "ads4" -> {

                                            banner.salvarMensagemPreferencia("ads5")
                                            iniciarAdmob(banner04, quantidade)
                                        }

                                        else -> {
                                            iniciarAdmob(banner04, quantidade)
                                        }
                                    }


                                } else {

                                    iniciarAdmob(banner03, quantidade)
                                }
                            }
                        }


                        // This local name hides the "ads" string from the config. The block
                        // records a first-seen time under "ads" only when none exists, and writes
                        // it again if reading the value throws.
                        val ads = TempoAds(context)
                        try {
                            if (ads.dadosUsuario["ads"] == null)
                                ads.salvarMensagemPreferencia(Date().time.toString())
                        } catch (e: Exception) {

                            ads.salvarMensagemPreferencia(Date().time.toString())
                        }


                    }
                } catch (e:Exception){
                    Log.e("VALORERROR",e.toString())
                }
            }, {
                // On a network or parse failure from Volley, the unit id from the string resource
                // sonofbarner is loaded without the time gate or the day checks.
                Log.e("LALALALA26", it.toString())
                val banner4 =  context.getString(R.string.sonofbarner)
                iniciarAdmob(banner4, quantidade)
            })

        queue.add(stringRequest)

    }


    fun enviarExtra(pegarMensa:String){


        val modoFonte = Fontes(context)
        // When no font is stored, the pair "black", "" is saved, but this message uses an empty
        // font value.
        var tipoFonte = if (modoFonte.dadosUsuario.get("fonte") == null) {
            modoFonte.salvarMensagemPreferencia("black", "")
            ""
        } else {
            modoFonte.dadosUsuario.get("fonte") as String
        }
        val corfonte = if (modoFonte.dadosUsuario.get("cor") == null) {
            ""
        } else {
            modoFonte.dadosUsuario.get("cor") as String
        }

        //region Cor fundo mensagem


        val coresM = CoresFundoMensagem(context)
        // The first message sent has a null background while "#ffffff" is saved for later ones.
        var corMensa = if (coresM.dadosUsuario.get("coresmensagem") == null) {
            coresM.salvarMensagemPreferencia("#ffffff")
            null
        } else {
            coresM.dadosUsuario.get("coresmensagem") as String
        }
        //endregion

        val mod = Letras(context)
        val pont = Pontos(context)
        // The default font path is saved on first use, so later calls read the same value back.
        var r = if(mod.dadosUsuario.get("letras") == null){
            mod.salvarMensagemPreferencia("font/arial.ttf")
            "font/arial.ttf"
        }else{
            mod.dadosUsuario.get("letras") as String
        }

        // The points default to "0" but are not saved, so this read repeats until something else
        // writes "pontos".
        val v = if(pont.dadosUsuario.get("pontos") == null){
            "0"
        }else{
            pont.dadosUsuario.get("pontos") as String
        }

        // Each profile field (photo, name, email) falls back to a fixed default when DadosBase has
        // no value, so the message always carries non-null sender data.
        var fotogeronal = if(DadosBase(context).myDados("foto") == null){
            "https://1.bp.blogspot.com/-l7-y4EpjfIg/U0JNQ7M8yLI/AAAAAAAAIdI/JHuba7ec61o/s1600/akanbe.jpg"
        }else{
            DadosBase(context).myDados("foto")
        }

        var nomegeronal = if(DadosBase(context).myDados("nome") == null){
            "Kisure no name"
        }else{
            DadosBase(context).myDados("nome")
        }

        var emailgeronal = if(DadosBase(context).myDados("email") == null){
            "123456"
        }else{
            DadosBase(context).myDados("email")
        }

        pegarMensa.replace("7729", context.getString(R.string.parabens44))
        pegarMensa.replace("8845", context.getString(R.string.pontos))

        // The timestamp uses a 12-hour clock with an AM/PM marker and is shared by the local model
        // and the JSON payload.
        var ddatas = android.text.format.DateFormat.format("dd-MM-yyyy / hh:mm a", Date().time).toString()


        // The arguments are positional. The message, photo, points, group id, font, background,
        // date and font path sit at the slots marked in comments, and most other slots are "0" or
        // null.
        val f = ModelMensagem2(
            nomegeronal,
            emailgeronal,
            null,
            null,
            null,
            null,
            pegarMensa,//mensagem
            fotogeronal,
            "0",
            null,
            null,
            null,
            v,//pontos
            null,
            null,
            null,
            "otaku_animes",
            tipoFonte,//fonte
            corMensa,//corfundo
            null,
            null,
            ddatas,
            r,
            "0","0","0","0","0","0","0","0","0","0",null,null,"0","0","0",
            "0","0","0","0","0")

        try {

            // The hosting activity is identified by whether its toString contains the class name.
            // Any exception, such as a null list, is swallowed so that the socket emit below still
            // runs.
            if(context.toString().contains("ChatPublicoFirebase")){
                (context as ChatPublicoFirebase).listamensagens!!.add(f)
            }else if(context.toString().contains("PrivadoChat")){
                (context as PrivadoChat).listamensagens!!.add(f)
            }
        }catch (s:Exception){
        }

        // The keys mirror the model. The sender's own email goes into both "email" and
        // "emaildestinatario", and the font path is sent as "reserva".
        val messageObject = JSONObject()
        try {
            messageObject.put("mensagem",pegarMensa)
            messageObject.put("email",emailgeronal)
            messageObject.put("foto",fotogeronal)
            messageObject.put("video",null)
            messageObject.put("pontos",v)
            messageObject.put("nome",nomegeronal)
            messageObject.put("likes","0")
            messageObject.put("mensagemcompart",null)
            messageObject.put("audio",null)
            messageObject.put("imagem",null)
            messageObject.put("emaildestinatario",emailgeronal)
            messageObject.put("alerta",null)
            messageObject.put("idgrupo","otaku_animes")
            messageObject.put("fontemensagem",tipoFonte)
            messageObject.put("corfundo",corMensa)
            messageObject.put("adminis",null)
            messageObject.put("datas",ddatas)
            messageObject.put("reserva",r)
            messageObject.put("escudoprata",0)
            messageObject.put("escudoouro",0)
            messageObject.put("escudobronze",0)
            messageObject.put("escudotriplo",0)
            messageObject.put("escudocomespadas",0)
            messageObject.put("zumbi6",0)
            messageObject.put("zumbi7",0)
            messageObject.put("bomb2",0)
            messageObject.put("fonte3",0)
            messageObject.put("cobra",0)
            messageObject.put("vampiro",null)
            messageObject.put("rato",null)
            messageObject.put("barata",0)
            messageObject.put("esfera1",0)
            messageObject.put("esfera2",0)
            messageObject.put("esfera3",0)
            messageObject.put("esfera4",0)
            messageObject.put("esfera5",0)
            messageObject.put("esfera6",0)
            messageObject.put("esfera7",0)

            // The event "messagedetection" carries the group id and the serialised message. If
            // MyApplication.socket is null, nothing is sent and no error is raised.
            MyApplication.socket?.emit("messagedetection","otaku_animes",messageObject.toString())
        } catch (e: JSONException) {
            // Only JSONException is caught here, and it is printed, not rethrown, so a failed put
            // skips the emit without affecting the local list entry added above.
            e.printStackTrace()
        }

    }



}
