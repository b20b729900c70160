/*
 * Fetches a remote JSON ad configuration with Volley and uses it, along with locally saved
 * preferences, to choose among four banner ad unit IDs and two native ad IDs for the activity's
 * paraAdview container. loadAds is the entry point. Its success callback reads the first array
 * element, checks each banner's saved day stamp and country list against the stored country code,
 * and then calls iniciarAdmob or AdmobNativeAds.iniciarNativo. Its error callback falls back to a
 * unit ID taken from a string resource. iniciarAdmob builds an adaptive AdView, keeps it in the
 * shared companion field, stacks it in a per-instance vertical LinearLayout and swaps that column
 * into the container. A timestamp saved through TempoAdsPrincipal when a banner loads or is
 * clicked gates native ads through isAdAvailableBanner.
 */
package com.peltefen.chatanimesfans

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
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
import com.peltefen.chatanimesfans.abretro.AdmobNativeAds
import com.peltefen.chatanimesfans.salvos.AdmobPais
import com.peltefen.chatanimesfans.salvos.Banner1
import com.peltefen.chatanimesfans.salvos.Banner2
import com.peltefen.chatanimesfans.salvos.Banner3
import com.peltefen.chatanimesfans.salvos.Banner4
import com.peltefen.chatanimesfans.salvos.EscolherAdsBanner
import com.peltefen.chatanimesfans.salvos.Nativos
import com.peltefen.chatanimesfans.salvos.TempoAds
import com.peltefen.chatanimesfans.salvos.TempoAdsPrincipal
import org.json.JSONArray
import java.text.SimpleDateFormat
import java.util.Date

/**
 * context must be an Activity, because gone, visible and iniciarAdmob cast it and look up
 * R.id.paraAdview; any other Context makes that cast throw ClassCastException.
 */
class AdmobNewView(val context: Context) {

    /**
     * Column of stacked banners, created on the first iniciarAdmob call and reused by later calls
     * on the same instance, so each new AdmobNewView starts an empty stack.
     */
    private var linearLayout: LinearLayout?=null

    companion object {
        /**
         * One field shared by every instance and exposed to Java as a static field; each
         * iniciarAdmob call overwrites it, so the click listener destroys whatever banner it holds
         * when the click fires.
         */
        @JvmField
        var bannerView: AdView?=null
    }

    fun gone(){
        // Changes only visibility; the stacked banners stay attached and keep their state, so
        // visible restores them.
        val layout=(context as Activity).findViewById<View>(R.id.paraAdview) as RelativeLayout
        layout.visibility = View.GONE
    }

    fun visible(){
        val layout=(context as Activity).findViewById<View>(R.id.paraAdview) as RelativeLayout
        layout.visibility = View.VISIBLE
    }

    fun iniciarAdmob(idAds:String, quantidade:Int){

        // Anchored adaptive size for the current orientation at full screen width; the SDK derives
        // the banner height from that width.
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, AdSize.FULL_WIDTH)
        // The previous AdView is replaced, not destroyed, here; it stays in the column until the
        // trim step removes it.
        bannerView = AdView(context)
        bannerView?.adUnitId = idAds
        bannerView?.setAdSize(adSize)
        val adRequest = AdRequest.Builder().build()
        bannerView?.loadAd(adRequest)
        // The same container that gone and visible toggle; the listener below captures it to hide
        // it on click.
        val layout=(context as Activity).findViewById<View>(R.id.paraAdview) as RelativeLayout
    bannerView?.adListener = object : AdListener() {

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                }

                // A click destroys the banner, hides the container and saves now as the last-ad
                // time, which restarts the isAdAvailableBanner countdown, and then rewards the
                // user through AdsTelaCheia.
                override fun onAdClicked() {
                    super.onAdClicked()
bannerView!!.destroy()
                        layout.visibility = View.GONE

                    TempoAdsPrincipal(context).salvarMensagemPreferencia(Date().time.toString())
                        AdsTelaCheia(context).maisPontos2()
                        AdsTelaCheia(context).ganharOtacoins2(100) //Aqui eu defino quantas otacoins o usuario ira ganhar

                }

                // Every successful load also saves the time, so native ads chosen later by loadAds
                // are held back for Variaveis.myTime minutes after any banner loads.
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    TempoAdsPrincipal(context).salvarMensagemPreferencia(Date().time.toString())

                }

            }

        // Verificar se o LinearLayout já foi criado
        if (linearLayout == null) {
            linearLayout = LinearLayout(context)
            linearLayout?.orientation = LinearLayout.VERTICAL
            // Full width and wrap-content height, so the container grows with each stacked banner.
            linearLayout?.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }

        // Remover o banner mais antigo se houver mais visualizações que a quantidade
        if (linearLayout!!.childCount >quantidade) linearLayout?.removeViewAt(0)

        // Adicionar o novo banner ao LinearLayout
        linearLayout?.addView(bannerView)

        // Adicionar o LinearLayout ao layout
        layout.visibility = View.VISIBLE
        // The column is trimmed only when childCount already exceeds quantidade, and by one view
        // at most, so it settles at quantidade + 1 banners: with quantidade 2 the counts go 1, 2,
        // 3, then remove to 2 and add to 3; with quantidade 0 it always holds one. Only the
        // container's first child is removed before the column is added again.
        if (layout.childCount > 0)
            layout.removeViewAt(0)
        layout.addView(linearLayout)

    }


    /**
     * True once more than tempo minutes have passed since the last banner load or click was
     * recorded; used to hold back native ads.
     */
    fun isAdAvailableBanner(tempo:Int): Boolean {
        return wasLoadTimeLessThanNHoursAgoAds(tempo)
    }

    // Verdadeiro quando já se passaram mais de "tempo" minutos desde o último anúncio
    private fun wasLoadTimeLessThanNHoursAgoAds(tempo:Int): Boolean {
        // With no "adsp" value, the current time is saved first, because the read below uses !!
        // and throws if the key is still absent.
        val dataUltimoAdsMostrada=TempoAdsPrincipal(context)
        if (dataUltimoAdsMostrada.dadosUsuario["adsp"]==null)
            dataUltimoAdsMostrada.salvarMensagemPreferencia(Date().time.toString())
        // The stored text must parse as a Long; any other text throws NumberFormatException to the
        // caller.
        val dateDifference: Long = Date().time - dataUltimoAdsMostrada.dadosUsuario["adsp"]!!.toLong()
        val numMilliSecondsPerMinute: Long = (60 * 1000).toLong()
        // The comparison is strict: with tempo 5, a timestamp saved six minutes ago gives 360000 >
        // 300000, so true; at exactly five minutes it is false.
        return dateDifference > numMilliSecondsPerMinute * tempo
    }

    fun loadAds(){
        val myTime: Date = Date()
        // Two-digit day of month, "01" to "31", used as the stamp each BannerN preference saves. A
        // banner stamped "05" counts as shown on the 5th of any month.
        val lang = SimpleDateFormat("dd").format(myTime.time)
        // "nada" when no country code is stored. Banners default to "day", which never equals a
        // two-digit day, so a banner never stamped is always eligible.
        val admobPais = if (AdmobPais(context).dadosUsuario["admob"]==null) "nada" else AdmobPais(context).dadosUsuario["admob"]
        val banner1 = if (Banner1(context).dadosUsuario["banner1"]==null) "day" else Banner1(context).dadosUsuario["banner1"]
        val banner2 = if (Banner2(context).dadosUsuario["banner2"]==null) "day" else Banner2(context).dadosUsuario["banner2"]
        val banner3 = if (Banner3(context).dadosUsuario["banner3"]==null) "day" else Banner3(context).dadosUsuario["banner3"]
        val banner4 = if (Banner4(context).dadosUsuario["banner4"]==null) "day" else Banner4(context).dadosUsuario["banner4"]

        val queue = Volley.newRequestQueue(context)
        val url = LINK1

        // Volley delivers both callbacks on the main thread, so the callbacks below can create and
        // attach views directly.
        val JsonObjectRequest = JsonArrayRequest(Request.Method.GET, url, null,
            { response ->
                val obj = JSONArray(response.toString())
                try {
                    // Only element 0 is read. Missing keys give "" or 0 through optString/optInt.
                    // An empty array makes getJSONObject throw, and the outer catch swallows that,
                    // so nothing is shown.
                    val ads = obj.getJSONObject(0).optString("ads")
                    Variaveis.adsValor = obj.getJSONObject(0).optString("timelineads")
                    val timelineadstipo = obj.getJSONObject(0).optString("timelineadstipo")
                    Variaveis.timelineadstipo1 = timelineadstipo
                    Variaveis.facebook1 = obj.getJSONObject(0).optString("facebook")
                    val admob = obj.getJSONObject(0).optString("admob")
                    Variaveis.admob1 = admob
                    // This value becomes the stack limit quantidade passed to every iniciarAdmob
                    // call below.
                    val quantidade = obj.getJSONObject(0).optInt("adcolony")
                    Variaveis.zona1 = obj.getJSONObject(0).optString("zona")
                    Variaveis.tipo1 = obj.getJSONObject(0).optString("tipo")
                    // Minutes used by every isAdAvailableBanner gate in this callback.
                    Variaveis.myTime = obj.getJSONObject(0).optInt("tempo")
                    val banner1Pais = obj.getJSONObject(0).optString("banner1pais")
                    val banner2Pais = obj.getJSONObject(0).optString("banner2pais")
                    val banner3Pais = obj.getJSONObject(0).optString("banner3pais")
                    val banner4Pais = obj.getJSONObject(0).optString("banner4pais")
                    val nativo1pais = obj.getJSONObject(0).optString("nativopais1")
                    val nativo2pais = obj.getJSONObject(0).optString("nativopais2")
                    val banner01 = obj.getJSONObject(0).optString("banner01")
                    val banner02 = obj.getJSONObject(0).optString("banner02")
                    val banner03 = obj.getJSONObject(0).optString("banner03")
                    val banner04 = obj.getJSONObject(0).optString("banner04")
                    val native1 = obj.getJSONObject(0).optString("native1")
                    val native2 = obj.getJSONObject(0).optString("native2")
                    // Ads are chosen only when the type is "1admob" and admob is "ativo";
                    // otherwise only the TempoAds stamp further down runs.
                    if (timelineadstipo == "1admob") {
                        if (admob == "ativo") {
                            // Cada banner é mostrado uma vez por dia, ou sempre no país configurado
                            if (banner1 != lang || banner1Pais.lowercase().contains(admobPais!!.lowercase())) {
                                // The first matching banner wins, and its stamp pushes the next
                                // load on to the following banner. Example: on day "14", with
                                // banner1 stamped "14" and banner2 stamped "13", banner2 is shown
                                // and restamped "14". The country test is a substring match, so a
                                // banner whose list contains the code is chosen on every load.
                                Banner1(context).salvarMensagemPreferencia(lang)
                                iniciarAdmob(banner01, quantidade)
                            } else if (banner2 != lang || banner2Pais.lowercase().contains(admobPais.lowercase())) {
                                Banner2(context).salvarMensagemPreferencia(lang)
                                iniciarAdmob(banner02, quantidade)
                            } else if (banner3 != lang || banner3Pais.lowercase().contains(admobPais.lowercase())) {
                                Banner3(context).salvarMensagemPreferencia(lang)
                                iniciarAdmob(banner03, quantidade)
                            } else if (banner4 != lang || banner4Pais.lowercase().contains(admobPais.lowercase())) {
                                Banner4(context).salvarMensagemPreferencia(lang)
                                iniciarAdmob(banner04, quantidade)

                                //banner nativo novo no home

                            } else if (nativo1pais.lowercase().contains(admobPais.lowercase())) {
                                // Reached only when all four banners are stamped today and no
                                // banner country matched; a fresh AdmobNewView runs the time gate,
                                // and when it fails nothing is shown.
                                if (AdmobNewView(context).isAdAvailableBanner(Variaveis.myTime)) {
                                    val admobNativeAds=AdmobNativeAds(context)
                                    admobNativeAds.iniciarNativo(native1)
                                }
                            } else if (nativo2pais.lowercase().contains(admobPais.lowercase())) {
                                if (AdmobNewView(context).isAdAvailableBanner(Variaveis.myTime)) {
                                    val admobNativeAds=AdmobNativeAds(context)
                                    admobNativeAds.iniciarNativo(native2)
                                }


                            } else if (ads == "ads1") {
                                iniciarAdmob(banner01, quantidade)
                            } else if (ads == "ads2") {
                                iniciarAdmob(banner02, quantidade)
                            } else if (ads =="ads3") {
                                iniciarAdmob(banner03, quantidade)
                            } else if (ads == "ads4") {
                                iniciarAdmob(banner04, quantidade)
                            } else if (ads == "ads5") {
                                // Alterna entre os banners e os nativos a cada carregamento
                                val m = EscolherAdsBanner(context)
                                // The rotation state persists across loads: ads1 to ads4 show
                                // banners and advance at once, while ads5 and ads6 show natives
                                // and advance only when the time gate passes.
                                var escolha = m.dadosUsuario["banner"]
                                if (escolha == null) {
                                    m.salvarMensagemPreferencia("ads1")
                                    escolha = "ads1"
                                }
                                Log.e("VERNUMERO", escolha)
                                when (escolha) {
                                    "ads1" -> {
                                        m.salvarMensagemPreferencia("ads2")
                                        iniciarAdmob(banner01, quantidade)
                                    }
                                    "ads2" -> {
                                        m.salvarMensagemPreferencia("ads3")
                                        iniciarAdmob(banner02, quantidade)
                                    }
                                    "ads3" -> {
                                        m.salvarMensagemPreferencia("ads4")
                                        iniciarAdmob(banner03, quantidade)
                                    }
                                    "ads4" -> {
                                        m.salvarMensagemPreferencia("ads5")
                                        iniciarAdmob(banner04, quantidade)
                                    }
                                   "ads5"->{
                                       // When the gate fails, the state stays "ads5", so each load
                                       // shows nothing until tempo minutes have elapsed.
                                       if (AdmobNewView(context).isAdAvailableBanner(Variaveis.myTime)) {
                                           m.salvarMensagemPreferencia("ads6")
                                           val admobNativeAds=AdmobNativeAds(context)
                                           admobNativeAds.iniciarNativo(native1)
                                       }
                                   }
                                   "ads6"->{
                                       if (AdmobNewView(context).isAdAvailableBanner(Variaveis.myTime)) {
                                           // Moving to "ads1" closes the six-step cycle.
                                           m.salvarMensagemPreferencia("ads1")
                                           val admobNativeAds=AdmobNativeAds(context)
                                           admobNativeAds.iniciarNativo(native2)

                                       }
                                   }
                                    else->{}
                                }
                            } else if (ads=="ads6") {

                               // banner nativo novo no home
                                val nativo= Nativos(context)
                                // A missing Nativos value is stored and used as "1".
                                val verNativo = if (nativo.dadosUsuario["nativo"] == null) {
                                    nativo.salvarMensagemPreferencia("1")
                                    "1"
                                } else (nativo.dadosUsuario["nativo"])

                                // Frees the previously shown native ad in shared state before a
                                // new one is requested; nothing happens when none exists.
                                Variaveis.currentNativeAd?.destroy()
                                if (nativo1pais.lowercase().contains(admobPais.lowercase())) {
                                    if (AdmobNewView(context).isAdAvailableBanner(Variaveis.myTime)) {

                                        val admobNativeAds=AdmobNativeAds(context)
                                        admobNativeAds.iniciarNativo(native1)
                                    }

                                } else if (nativo2pais.lowercase().contains(admobPais.lowercase())) {
                                    if (AdmobNewView(context).isAdAvailableBanner(Variaveis.myTime)) {
                                        val admobNativeAds = AdmobNativeAds(context)
                                        admobNativeAds.iniciarNativo(native2)
                                    }

                                } else {
                                    // Without a country match, "1" selects native1 and any other
                                    // stored value selects native2. Each branch writes back the
                                    // value it read, so a stored "2" keeps giving native2.
                                    if (AdmobNewView(context).isAdAvailableBanner(Variaveis.myTime)) {
                                            if (verNativo == "1") {
                                                val admobNativeAds = AdmobNativeAds(context)
                                                admobNativeAds.iniciarNativo(native1)
                                                nativo.salvarMensagemPreferencia("1")
                                            } else {
                                                val admobNativeAds = AdmobNativeAds(context)
                                                admobNativeAds.iniciarNativo(native2)
                                                nativo.salvarMensagemPreferencia("2")

                                            }

                                    }
                                }

                            }
                        }
                    }
                    // Runs for every parsed response, whether or not an ad was chosen. It saves
                    // now in TempoAds only when nothing is stored yet, and it also overwrites with
                    // now if that read throws.
                    val tempoAds=TempoAds(context)
                    try {
                        if (tempoAds.dadosUsuario["ads"] == null) {
                            tempoAds.salvarMensagemPreferencia(Date().time.toString())
                        }
                    }catch (_:Exception){
                        tempoAds.salvarMensagemPreferencia(Date().time.toString())
                            }
                } catch (e: Exception) {
                }
            }
        ) { error ->
            Log.e("LALALALA26", error.toString())
            // On request failure, one banner is loaded with the unit ID from the sonofbarner
            // string resource and quantidade 0, which leaves the column holding only this banner.
            val c=context.getString(R.string.sonofbarner)
            iniciarAdmob(c,0)
        }
        // Adding the request starts it; every loadAds call creates a new RequestQueue.
        queue.add(JsonObjectRequest)

    }

}
