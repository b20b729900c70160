/*
 * Loads and shows Google Mobile Ads full-screen formats (app open, interstitial, rewarded,
 * rewarded interstitial), then grants random points and otacoins after they are watched. Loaded
 * ads are kept in the shared Variaveis fields, so one instance can load an ad that another
 * instance later shows through loadAdsTimeline, which tries the formats in a fixed order. Pacing
 * relies on a timestamp stored through TempoAds: the show paths reset it, and isAdAvailable
 * compares the elapsed time against a count of 60000 ms units. Rewards run on background threads:
 * dados fetches a remote text, and the grant methods wait for that fetch before posting to LINK20
 * or LINK128 on the UI thread.
 */
package com.peltefen.chatanimesfans

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.Log
import android.webkit.WebView
import android.widget.Toast
import com.android.volley.VolleyError
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.salvos.Abertura
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.EscolherAds3
import com.peltefen.chatanimesfans.salvos.EscolherAdsTelaCheia
import com.peltefen.chatanimesfans.salvos.Interst
import com.peltefen.chatanimesfans.salvos.InterstPremiado
import com.peltefen.chatanimesfans.salvos.PreferenciasSalvarDados
import com.peltefen.chatanimesfans.salvos.Premiado
import com.peltefen.chatanimesfans.salvos.TempoAds
import com.peltefen.chatanimesfans.salvos.TempoAds4
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import java.net.URL
import java.util.Date
import java.util.Locale
import java.util.Random

/**
 * Every method that shows an ad or posts to the UI thread casts context to Activity, so instances
 * used on those paths must be built with an Activity; the load-only methods just pass the Context
 * to the SDK.
 */
class AdsTelaCheia(val context : Context) {
    /**
     * Set by iniciarAberturaAds just before it passes the callback to AppOpenAd.load.
     */
    private var loadCallback :  AppOpenAd.AppOpenAdLoadCallback? = null
    /**
     * Last timestamp read by either pacing check, in epoch milliseconds; both checks overwrite it,
     * so it carries no state from one call to the next.
     */
    private var loadTime : Long? = null
    /**
     * Timestamp store for the main pacing clock; reassigned on every pacing check, which is why
     * callers can use ads!! right after calling one.
     */
    private var ads : TempoAds? = null
    /**
     * Separate timestamp store used only by isAdAvailableAds, so its clock runs independently of
     * the TempoAds one.
     */
    private var ads4: TempoAds4? = null
    /**
     * Text of the last successful dados() fetch; stays "nullo" until a fetch succeeds, and a
     * failed fetch keeps the previous value. Volatile because it is written on the fetch thread
     * and read on the grant threads.
     */
    @Volatile private var dados = "nullo"
    /**
     * Most recent fetch thread started by dados(); grant threads join it so they read dados only
     * after the fetch ends. While it is null, the join is skipped.
     */
    @Volatile private var dadosThread: Thread? = null
    /**
     * Holds the "pontos" string from the first object of a points response.
     */
    private var pontos = "0"

    companion object {
        var LOG_TAG = "AppOpenManager"
        @JvmField
        var isShowingAd = false
    }
    /**
     * True when more than tempo × 60000 ms have passed since the TempoAds timestamp; e.g. tempo 5
     * needs over 300000 ms. The very first call stores the current time and therefore returns
     * false.
     */
    fun isAdAvailable(tempo:Int): Boolean {
        return wasLoadTimeLessThanNHoursAgo(tempo)
    }
    /**
     * Same test as isAdAvailable but against the TempoAds4 timestamp, so resetting one clock does
     * not affect the other.
     */
    fun isAdAvailableAds(tempo:Int): Boolean {
        return wasLoadTimeLessThanNHoursAgoAds(tempo)
    }
    /**
     * Starts an asynchronous interstitial load for the given ad unit id; the result lands in
     * Variaveis.mInterstitialAd, where iniciarInterst can show it later. A failure clears that
     * field, so loadAdsTimeline skips the interstitial branch.
     */
    fun iniciarInterstitialAds(interst : String) {
        ads =TempoAds(context)
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(context, interst, adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Variaveis.mInterstitialAd = null
                    Log.d("ERRORESS1", adError.message)
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Variaveis.mInterstitialAd = interstitialAd
                }
            })
    }

    /**
     * Shows the cached interstitial; Variaveis.mInterstitialAd must be non-null. The callback is
     * attached before show so no event is missed, and after dismissal the ad grants points and
     * otacoins and restarts the pacing clock.
     */
    fun iniciarInterst(){
        Variaveis.mInterstitialAd!!.fullScreenContentCallback = object: FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                Variaveis.mInterstitialAd = null
                // nextInt(20000)+1000 gives 1000..20999 points and nextInt(100)+10 gives 10..109
                // otacoins. The points thread sleeps 3000 ms before joining dadosThread, which
                // ganharOtacoins sets right after this call.
                maisPontos(Random().nextInt(20000)+1000)
                ganharOtacoins(Random().nextInt(100)+10)
                // Resets the stored timestamp to now only when more than one 60000 ms unit has
                // passed; ads is non-null here because the check has just reassigned it.
                if (wasLoadTimeLessThanNHoursAgo(1)){
                    ads!!.salvarMensagemPreferencia(Date().time.toString())
                }

            }

            override fun onAdClicked() {
                super.onAdClicked()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                Variaveis.mInterstitialAd = null
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                // Clearing the shared reference as soon as the ad shows stops loadAdsTimeline from
                // showing the same interstitial twice; the dismiss handler still runs because the
                // ad keeps this callback object.
                Variaveis.mInterstitialAd = null
            }

        }
        // The cast needs an Activity context; with any other context it throws ClassCastException
        // and the ad is not shown.
        Variaveis.mInterstitialAd?.show(context as Activity)
    }
    /**
     * Loads a rewarded ad for the given unit id into Variaveis.mRewardedAd so loadAds can show it
     * later; a failure clears the field.
     */
    fun iniciarPremiadoAds(premiado : String) {
        ads =TempoAds(context)
        val adRequest = AdRequest.Builder().build()

        RewardedAd.load(context,premiado, adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Variaveis.mRewardedAd = null
            }
            override fun onAdLoaded(rewardedAd: RewardedAd) {
                Variaveis.mRewardedAd = rewardedAd
                Log.d("ERRORESS11", "Ad was loaded.")

            }
        })
    }
    /**
     * Loads a rewarded interstitial into Variaveis.rewardedInterstitialAd so loadAdsInterst can
     * show it later; a failure clears the field.
     */
    fun iniciarInterstPremiadoAds(interstPremiado : String) {
        ads =TempoAds(context)
        val adRequest = AdRequest.Builder().build()

        RewardedInterstitialAd.load(context, interstPremiado, adRequest, object : RewardedInterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Variaveis.rewardedInterstitialAd = null
                }
                override fun onAdLoaded(rewardedAd: RewardedInterstitialAd) {
                    Variaveis.rewardedInterstitialAd = rewardedAd

                }
            })
    }

    /**
     * Shows the cached rewarded ad if one exists and does nothing otherwise. Rewards come from the
     * earned-reward listener, not from dismissal, so a grant depends on the SDK reporting an
     * earned reward.
     */
    fun loadAds() {
        val fullScreenContentCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                // On this path the pacing clock restarts when the ad is shown, while the
                // interstitial path restarts it on dismissal.
                if (wasLoadTimeLessThanNHoursAgo(1)){
                    ads!!.salvarMensagemPreferencia(Date().time.toString())
                }

            }

            override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                // Called when ad fails to show.
                Variaveis.mRewardedAd = null

            }

            override fun onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Don't forget to set the ad reference to null so you
                // don't show the ad a second time.

                Variaveis.mRewardedAd = null
            }
        }
        Variaveis.mRewardedAd?.fullScreenContentCallback = fullScreenContentCallback
        if (Variaveis.mRewardedAd != null) {
            val activityContext: Activity = context as Activity
            Variaveis.mRewardedAd!!.show(
                activityContext,
                OnUserEarnedRewardListener { rewardItem ->
                    val rewardAmount = rewardItem.amount
                    // otacoins falls in 1..rewardAmount, and the grant is then
                    // nextInt(otacoins)+10; e.g. rewardAmount 10 gives otacoins 1..10 and a grant
                    // of 10..19.
                    var otacoins = Random().nextInt(rewardAmount) + 1
                    maisPontos(Random().nextInt(20000)+1000)
                    ganharOtacoins(Random().nextInt(otacoins)+10)
                })
        }
    }

    /**
     * Same flow as loadAds, but for Variaveis.rewardedInterstitialAd.
     */
    fun loadAdsInterst() {
        val fullScreenContentCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                // Called when ad is shown.
                if (wasLoadTimeLessThanNHoursAgo(1)){
                    ads!!.salvarMensagemPreferencia(Date().time.toString())
                }
            }

            override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                // Called when ad fails to show.
                Variaveis.rewardedInterstitialAd = null

            }

            override fun onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Don't forget to set the ad reference to null so you
                // don't show the ad a second time.

                Variaveis.rewardedInterstitialAd = null
            }
        }


        // Attaching the callback before show lets it receive the show, fail and dismiss events;
        // the safe call skips attaching when no ad is cached.
        Variaveis.rewardedInterstitialAd?.fullScreenContentCallback = fullScreenContentCallback
        if (Variaveis.rewardedInterstitialAd != null) {
            val activityContext: Activity = context as Activity
            Variaveis.rewardedInterstitialAd!!.show(
                activityContext,
                OnUserEarnedRewardListener { rewardItem ->
                    val rewardAmount = rewardItem.amount
                    var otacoins = Random().nextInt(rewardAmount) + 1
                    maisPontos(Random().nextInt(20000)+1000)
                    ganharOtacoins(Random().nextInt(otacoins)+10)
                })
        }
    }

    /**
     * Loads a portrait app-open ad for the given unit into Variaveis.appOpenAd, which
     * showAdIfAvailable later displays.
     */
    fun iniciarAberturaAds(abertura: String) {
        ads =TempoAds(context)
        loadCallback =
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    // Called when an app open ad has loaded.
                    Variaveis.appOpenAd = ad
                    // The result is ignored; the call is made for its side effect of storing the
                    // current time when no TempoAds timestamp exists yet.
                    wasLoadTimeLessThanNHoursAgo(1)
                    Log.d("ERRORESS1", "Ad was loaded.")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Called when an app open ad has failed to load.
                    Log.d("ERRORESS11", "Ad was Failed.")
                    // redirecionar is cleared both here and after the app-open ad is dismissed, so
                    // a failed load ends in the same state as a watched ad.
                    Variaveis.redirecionar = false

                }
            }
        val request: AdRequest = getAdRequest()
        AppOpenAd.load(
            context, abertura, request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback!!
        )

    }

    /** Utility method to create an AdRequest.  */
    private fun getAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    /** Utility method to check if the saved ad time is more than n minutes ago.  */
    private fun wasLoadTimeLessThanNHoursAgo(time: Int): Boolean {
        // A fresh TempoAds is built on every check, so the stored value is always reread, and the
        // ads field is left pointing at it for the callers' ads!! use.
        ads =TempoAds(context)
        // With no stored timestamp the current time is saved, so the difference below is about 0
        // and the result is false.
        if (ads!!.dadosUsuario["ads"] == null){
            ads!!.salvarMensagemPreferencia(Date().time.toString())
        }
        // The stored value is epoch milliseconds as text, the form every
        // salvarMensagemPreferencia(Date().time.toString()) call in this class writes.
        loadTime = ads!!.dadosUsuario["ads"]!!.toLong()
        if (loadTime == null){
            loadTime = Date().time
        }

        val dateDifference: Long = Date().time - loadTime!!

        // One unit of time is 60 × 1000 = 60000 ms; e.g. time 1 with a timestamp 90000 ms old
        // gives 90000 > 60000, so the result is true.
        val numMilliSecondsPerHour: Long = (60 * 1000).toLong()
        return dateDifference > numMilliSecondsPerHour * time
    }
    /**
     * Mirror of the check above on the TempoAds4 store; it leaves ads4 pointing at the store it
     * read.
     */
    private fun wasLoadTimeLessThanNHoursAgoAds(time: Int): Boolean {
        ads4 =TempoAds4(context)
        if (ads4!!.dadosUsuario["ads"] == null){
            ads4!!.salvarMensagemPreferencia(Date().time.toString())
        }
        loadTime = ads4!!.dadosUsuario["ads"]!!.toLong()
        if (loadTime == null){
            loadTime = Date().time
        }

        val dateDifference: Long = Date().time - loadTime!!

        val numMilliSecondsPerHour: Long = (60 * 1000).toLong()
        return dateDifference > numMilliSecondsPerHour * time
    }
    /**
     * Shows Variaveis.appOpenAd, which must be non-null. Dismissal clears the shared reference and
     * redirecionar, restarts the pacing clock if it is over a minute old, and grants 1000..20999
     * points and 10..109 otacoins.
     */
    fun showAdIfAvailable() {
        val fullScreenContentCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                Variaveis.appOpenAd = null
                Variaveis.redirecionar = false
                if (wasLoadTimeLessThanNHoursAgo(1)){
                    ads!!.salvarMensagemPreferencia(Date().time.toString())
                }
                maisPontos(Random().nextInt(20000)+1000)
                ganharOtacoins(Random().nextInt(100)+10)

            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {}
            override fun onAdShowedFullScreenContent() {}

            override fun onAdClicked() {
                super.onAdClicked()
            }
        }
        // Attached before show so that the dismiss handler runs for this ad.
        Variaveis.appOpenAd!!.fullScreenContentCallback = fullScreenContentCallback
        Variaveis.appOpenAd!!.show(context as Activity)
    }
    /**
     * Starts a background fetch of a remote text into dados and records the thread in dadosThread
     * so grant threads can wait for it. Errors are only logged, leaving dados unchanged.
     */
    fun dados(){
        // apply starts the thread, and the assignment completes before dados() returns, so any
        // thread started afterwards sees this thread in dadosThread.
        dadosThread = Thread {
            try{
                val dashUrl = URL("https://webserver.example/dashboard/php/openfire/ativarpontos.json")
                val correctedResponse:String = dashUrl.readText()
                dados = correctedResponse
            }catch (e:Exception){
                Log.e("VELORES", e.toString())
            }
        }.apply { start() }
    }
    /**
     * Refreshes dados, then on a second thread waits 3000 ms and for the fetch to finish before
     * deciding on the UI thread. The grant happens only when the fetched text contains "otaku";
     * otherwise nothing is shown or sent.
     */
    fun ganharOtacoins(premio:Int) {
        dados()
        Thread {
            Thread.sleep(3000)
            // join blocks until the fetch thread finishes, so the check below sees its result
            // through the volatile field.
            dadosThread?.join()


            Log.e("VELORES", dados)
            // Posted with runOnUiThread because Toast and the WebView load must run on the main
            // thread.
            val myRunnable = Runnable {
                if (dados.contains("otaku")){
                    Toast.makeText(context, context.getString(R.string.parabens44)+" "+premio+" OTACOINS!!", Toast.LENGTH_LONG).show()
                    Toast.makeText(context, context.getString(R.string.parabens44)+" "+premio+" OTACOINS!!", Toast.LENGTH_LONG).show()
                    val prefenreciass = PreferenciasSalvarDados(context)

                    val emailuser = DadosBase(context).myDados("email")
                    // With no stored email the grant ends after the toasts and nothing is sent.
                    if (emailuser == null) return@Runnable
                    // e.g. premio 42 appends the email and "&otacoins=42" to LINK20.
                    WebViewPostGet().webLoad(context, LINK20 + emailuser + "&otacoins=" + premio)
                }
            }
            (context as Activity).runOnUiThread(myRunnable)
        }.start()
    }
    /**
     * Like ganharOtacoins, but it never calls dados() itself; after 3000 ms it joins whatever
     * dadosThread exists, so it relies on a fetch started by an earlier or concurrent dados()
     * call, and with no thread it reads dados as it stands.
     */
    fun ganharPontos(gerarPontos:Int) {

        Thread {
            Thread.sleep(3000)
            dadosThread?.join()


            val myRunnable = Runnable {

                if (dados.contains("otaku")){

                    Toast.makeText(
                        context,
                        context.getString(R.string.ganhouadm2) + " + " + gerarPontos + " " + context.getString(
                            R.string.ganhouadm3
                        ), Toast.LENGTH_LONG
                    ).show()
                    Toast.makeText(
                        context,
                        context.getString(R.string.ganhouadm2) + " + " + gerarPontos + " " + context.getString(
                            R.string.ganhouadm3
                        ), Toast.LENGTH_LONG
                    ).show()


                    val prefenreciass = PreferenciasSalvarDados(context)

                    val emailpontos = DadosBase(context).myDados("email")

                    // e.g. 5000 points produce "pontos=5000&email=" followed by the stored email,
                    // which is posted to LINK128.
                    val params =
                        "pontos=$gerarPontos&email=$emailpontos"
                    WebViewPostGet().Post_Get(params, LINK128, context)

                }

            }
            (context as Activity).runOnUiThread(myRunnable)
        }.start()


    }

    /**
     * Grants only when PreferenciasSalvarDados holds a stored "id"; without one the call returns
     * and no thread is started.
     */
    fun maisPontos(myPontos: Int) {

        val prefenreciass = PreferenciasSalvarDados(context)
        if (prefenreciass.getDadosUsuario()["id"] == null){
            return
        }
        ganharPontos(myPontos)

    }
    /**
     * Reads "pontos" from the first object of the array and then runs the grant; an empty array
     * makes getJSONObject(0) throw, which is caught, so nothing is granted.
     */
    private fun onMaisPontosResponse(mypontos: Int, array: JSONArray) {
        try {
            val histaricos = JSONArray(array.toString())
            val jo = histaricos.getJSONObject(0)

            pontos = jo.optString("pontos")



            ganharPontos(mypontos)
        } catch (e: Exception) {

        }
    }
    private fun onMaisPontosError(e: VolleyError) {
        Log.e("LALALALA21", e.toString())
    }

    /**
     * Immediate variant with no remote check: the grant is nextInt(premio)+10, e.g. premio 50
     * gives 10..59, and it is sent to LINK20 only when an email is stored. Random.nextInt requires
     * premio > 0.
     */
    fun ganharOtacoins2(premio: Int) {
        val otacoins = Random().nextInt(premio) + 10

        val prefenreciass = PreferenciasSalvarDados(context)

        val emailuser = DadosBase(context).myDados("email")
        if (emailuser == null) return


        WebViewPostGet().webLoad(context, LINK20 + emailuser + "&otacoins=" + otacoins)
    }
    /**
     * With no existing record, sends the new amount alone; otherwise adds it to the stored
     * "otacoins" and sends the total with the record id, e.g. a stored "150" plus 20 sends 170.
     */
    private fun onGanharOtacoins2Response(emailid:String, otacoins:Int, array: JSONArray) {

        val histaricos = JSONArray(array.toString())
        if (histaricos.length() == 0){
            val wWW = WebView(context)
            WebViewPostGet().webLoad(context, LINK20 + emailid + "&otacoins=" + otacoins)
        }else {
            val jo = histaricos.getJSONObject(0)

            val dadostempo = jo.optString("otacoins")
            val dadosid = jo.optString("id")
            val dadisatualizar = dadostempo.toLong() + otacoins

            val wWW = WebView(context)
            WebViewPostGet().webLoad(
                context,
                LINK20 + emailid + "&id=" + dadosid + "&otacoins=" + dadisatualizar
            )
        }
    }
    private fun onGanharOtacoins2Error(e: VolleyError) {
        Log.e("LALALALA26", e.toString())
    }
    /**
     * Sends a random 1000..20999 points to LINK128 at once, without the "otaku" check or the
     * toasts used by ganharPontos.
     */
    fun ganharPontos2() {
        val random = kotlin.random.Random.Default.nextInt(20000)+1000


        val prefenreciass = PreferenciasSalvarDados(context)

        val emailpontos = DadosBase(context).myDados("email")

        val params =
            "pontos=$random&email=$emailpontos"
        WebViewPostGet().Post_Get(params, LINK128, context)

    }

    /**
     * Same stored-"id" gate as maisPontos, followed by the immediate ganharPontos2 path.
     */
    fun maisPontos2() {
        val prefenreciass = PreferenciasSalvarDados(context)
        if (prefenreciass.getDadosUsuario()["id"] == null){
            return
        }
        ganharPontos2()

    }
    /**
     * Only records "pontos"; an empty array or a parse error is caught and ignored.
     */
    private fun onMaisPontos2Response(array: JSONArray) {
        try {
            val histaricos = JSONArray(array.toString())
            val jo = histaricos.getJSONObject(0)

            pontos = jo.optString("pontos")

        } catch (e: Exception) {

        }
    }
    private fun onMaisPontos2Error(e: VolleyError) {
        Log.e("LALALALA21", e.toString())
    }

    /**
     * Alternates load types through the EscolherAds3 value: "1" loads an app-open ad and stores
     * "2", and anything else loads an interstitial and stores "1". A missing value counts as "1",
     * so the first run loads an app-open ad.
     */
    fun paraIniciarAds() {
        val ads3 = EscolherAds3(context)
        var paraIniciar = ads3.dadosUsuario["myads3"]
        if (paraIniciar == null){
            ads3.salvarMensagemPreferencia("1")
            paraIniciar = "1"
        }

        if (paraIniciar == "1"){
            ads3.salvarMensagemPreferencia("2")
            // A separate instance works here because the loaded ad lands in the shared Variaveis
            // fields.
            val adsTelaCheia = AdsTelaCheia(context)
            adsTelaCheia.iniciarAberturaAds(context.getString(R.string.sonoffabertura1))
        } else{
            ads3.salvarMensagemPreferencia("1")
            val adsTelaCheia = AdsTelaCheia(context)
            adsTelaCheia.iniciarInterstitialAds(context.getString(R.string.sonofintersti))
        }
    }
    /**
     * Shows at most one cached full-screen ad per call, in the order app open, interstitial,
     * rewarded interstitial, rewarded; with none cached it may start a load instead.
     * umavezTelaCheia, which must be non-null, blocks further calls for 5000 ms after one gets
     * through.
     */
    fun loadAdsTimeline() {
        val adsversion = Build.VERSION.SDK_INT
        if (adsversion < 17) {
            return
        }
        if (Variaveis.umavezTelaCheia!!) {
            Variaveis.umavezTelaCheia = false
            GlobalScope.launch {
                // Allow full screen ads again after five seconds.
                delay(5000)
                Variaveis.umavezTelaCheia = true
                this.cancel()
            }
            // The app-open and interstitial shows also need more than 5 × 60000 = 300000 ms since
            // the stored timestamp; when that fails, the method returns without trying the later
            // types.
            if (Variaveis.appOpenAd != null) {
                val adsTelaCheia = AdsTelaCheia(context)
                if (adsTelaCheia.isAdAvailable(5)) showAdIfAvailable()
                return
            }
            if (Variaveis.mInterstitialAd != null) {
                val adsTelaCheia = AdsTelaCheia(context)
                if (adsTelaCheia.isAdAvailable(5)) iniciarInterst()
                return
            }
            // The rewarded types skip the pacing check and show whenever one is cached.
            if (Variaveis.rewardedInterstitialAd != null) {
                loadAdsInterst()
                return
            }
            if (Variaveis.mRewardedAd != null) {
                loadAds()
                return
            }
            // esperarMais limits load attempts to one per 5000 ms, separately from the
            // umavezTelaCheia gate; the load itself still needs the 300000 ms pacing window.
            if (Variaveis.esperarMais) {
                Variaveis.esperarMais = false
                val adsTelaCheia = AdsTelaCheia(context)
                if (adsTelaCheia.isAdAvailable(5)) paraIniciarAds()
                GlobalScope.launch {
                    delay(5000)
                    Variaveis.esperarMais = true
                }
            }
            return
        }

    }
    /**
     * Chooses and loads ads from the config in the first array object, but only when more than
     * tempoaip × 60000 ms have passed and premiadoadm is "ativo". Four nested checks each need a
     * country argument to equal paisdata and the matching list not to contain pais1; the first
     * check that fails loads that level's ad type and saves paisdata to its store. Any exception,
     * such as an empty array or a non-numeric tempoaip, is caught and nothing loads.
     */
    private fun onLoadAdsTimelineResponse(adspais:String, paisdata: String, vpnPais:String, excluido0:String, pais:String, pais1:String, array: JSONArray) {
        try {
            val histaricos = JSONArray(array.toString())
            val jo = histaricos.getJSONObject(0)

            val aberturapais = jo.optString("aberturapais")
            val interstpais = jo.optString("interstpais")
            val premiadopais = jo.optString("premiadopais")
            val interstpremiadopais = jo.optString("interstpremiadopais")

            // Makes sure a pacing timestamp exists before isAdAvailable runs below; a read error
            // also saves the current time.
            val ads = TempoAds(context)
            try {
                if (ads.dadosUsuario["ads"] == null) {
                    ads.salvarMensagemPreferencia(Date().time.toString())
                }
            } catch (e: Exception) {
                ads.salvarMensagemPreferencia(Date().time.toString())
            }

            val premiadofac = jo.optString("premiadofac")
            val premiadoadm = jo.optString("premiadoadm")
            val premiadocol = jo.optString("premiadocol")

            val aberturatipo = jo.optString("aberturatipo")
            val intersttipo = jo.optString("intersttipo")
            val interspremiadottipo = jo.optString("interspremiadottipo")
            val premiadotipo = jo.optString("premiadotipo")

            val abertura1 = jo.optString("abertura1")
            val abertura2 = jo.optString("abertura2")
            val inters1 = jo.optString("inters1")
            val inters2 = jo.optString("inters2")
            val premi1 = jo.optString("premi1")
            val premi2 = jo.optString("premi2")
            val interspremi1 = jo.optString("interspremi1")
            val interspremi2 = jo.optString("interspremi2")

            val tempoaip = jo.optString("tempoaip")

            val adsTelaCheias = AdsTelaCheia(context)
            // e.g. tempoaip "10" requires more than 600000 ms since the stored timestamp.
            if (adsTelaCheias.isAdAvailable(tempoaip.toInt())) {

                Log.e("ENTRI", "Entrou")
                if (premiadoadm == "ativo") {
                    val telaads = jo.optString("telaads")
                    // A substring test on lowercased text: pais1 "BR" with aberturapais "us,ca"
                    // passes, while "br,pt" fails and falls through to the app-open branch at the
                    // bottom.
                    if (adspais == paisdata && !aberturapais.lowercase(Locale.ROOT)
                            .contains(pais1.lowercase(Locale.ROOT))
                    ) {
                        if (vpnPais == paisdata && !interstpais.lowercase(Locale.ROOT)
                                .contains(pais1.lowercase(Locale.ROOT))
                        ) {
                            if (excluido0 == paisdata && !interstpremiadopais.lowercase(Locale.ROOT)
                                    .contains(pais1.lowercase(Locale.ROOT))
                            ) {
                                if (pais == paisdata && !premiadopais.lowercase(Locale.ROOT)
                                        .contains(pais1.lowercase(Locale.ROOT))
                                ) {
                                    // All four checks passed, so telaads picks the ad type; each
                                    // tipo value "1" or "2" selects the first or second unit id,
                                    // and any other value uses the first.
                                    if (telaads == "tela1") {
                                        if (aberturatipo == "1") {
                                            val adsTelaCheia = AdsTelaCheia(context)
                                            adsTelaCheia.iniciarAberturaAds(abertura1)

                                        } else if (aberturatipo == "2") {
                                            val adsTelaCheia = AdsTelaCheia(context)
                                            adsTelaCheia.iniciarAberturaAds(abertura2)

                                        } else {
                                            val adsTelaCheia = AdsTelaCheia(context)
                                            adsTelaCheia.iniciarAberturaAds(abertura1)

                                        }

                                    } else if (telaads == "tela2") {
                                        if (intersttipo == "1") {
                                            val adsTelaCheia = AdsTelaCheia(context)
                                            adsTelaCheia.iniciarInterstitialAds(inters1)

                                        } else if (intersttipo == "2") {
                                            val adsTelaCheia = AdsTelaCheia(context)
                                            adsTelaCheia.iniciarInterstitialAds(inters2)

                                        } else {
                                            val adsTelaCheia = AdsTelaCheia(context)
                                            adsTelaCheia.iniciarInterstitialAds(inters1)

                                        }

                                    } else if (telaads == "tela3") {
                                        if (premiadotipo == "1") {
                                            val adsTelaCheia = AdsTelaCheia(context)
                                            adsTelaCheia.iniciarInterstPremiadoAds(interspremi1)

                                        } else if (premiadotipo == "2") {
                                            val adsTelaCheia = AdsTelaCheia(context)
                                            adsTelaCheia.iniciarInterstPremiadoAds(interspremi2)

                                        } else {
                                            val adsTelaCheia = AdsTelaCheia(context)
                                            adsTelaCheia.iniciarInterstPremiadoAds(interspremi1)

                                        }

                                    } else if (telaads == "tela4") {
                                        if (premiadotipo == "1") {
                                            val adsTelaCheia = AdsTelaCheia(context)
                                            adsTelaCheia.iniciarPremiadoAds(premi1)

                                        } else if (premiadotipo == "2") {
                                            val adsTelaCheia = AdsTelaCheia(context)
                                            adsTelaCheia.iniciarPremiadoAds(premi2)

                                        } else {
                                            val adsTelaCheia = AdsTelaCheia(context)
                                            adsTelaCheia.iniciarPremiadoAds(premi1)

                                        }

                                    } else if (telaads == "tela5") {
                                        // Cycles through eight loads, advancing the stored value
                                        // after each: abertura, abertura2, interst, interst2,
                                        // premiado, premiado2, interstpremiado1, then the else
                                        // branch, which stores "abertura" to restart. A missing
                                        // value starts the cycle at "abertura".
                                        val esc = EscolherAdsTelaCheia(context)
                                        var teladaEscolha = esc.dadosUsuario["tela"]
                                        if (teladaEscolha == null){
                                            esc.salvarMensagemPreferencia("abertura")
                                            teladaEscolha = "abertura"
                                        }

                                        when(teladaEscolha){
                                            "abertura" -> {
                                                val adsTelaCheia = AdsTelaCheia(context)
                                                adsTelaCheia.iniciarAberturaAds(abertura1)
                                                esc.salvarMensagemPreferencia("abertura2")
                                            }
                                            "abertura2" -> {
                                                val adsTelaCheia = AdsTelaCheia(context)
                                                adsTelaCheia.iniciarAberturaAds(abertura2)
                                                esc.salvarMensagemPreferencia("interst")
                                            }
                                            "interst" -> {
                                                val adsTelaCheia = AdsTelaCheia(context)
                                                adsTelaCheia.iniciarInterstitialAds(inters1)
                                                esc.salvarMensagemPreferencia("interst2")
                                            }
                                            "interst2" -> {
                                                val adsTelaCheia = AdsTelaCheia(context)
                                                adsTelaCheia.iniciarInterstitialAds(inters2)
                                                esc.salvarMensagemPreferencia("premiado")
                                            }
                                            "premiado" -> {
                                                val adsTelaCheia = AdsTelaCheia(context)
                                                adsTelaCheia.iniciarPremiadoAds(premi1)
                                                esc.salvarMensagemPreferencia("premiado2")
                                            }
                                            "premiado2" -> {
                                                val adsTelaCheia = AdsTelaCheia(context)
                                                adsTelaCheia.iniciarPremiadoAds(premi2)
                                                esc.salvarMensagemPreferencia("interstpremiado1")
                                            }
                                            "interstpremiado1" -> {
                                                val adsTelaCheia = AdsTelaCheia(context)
                                                adsTelaCheia.iniciarInterstPremiadoAds(interspremi1)
                                                esc.salvarMensagemPreferencia("interstpremiado2")
                                            }
                                            else -> {
                                                val adsTelaCheia = AdsTelaCheia(context)
                                                adsTelaCheia.iniciarInterstPremiadoAds(interspremi2)
                                                esc.salvarMensagemPreferencia("abertura")
                                            }
                                        }

                                    } else {
                                        val adsTelaCheia = AdsTelaCheia(context)
                                        adsTelaCheia.iniciarAberturaAds(abertura1)
                                    }

                                } else {
                                    // Only the last check failed: load a rewarded ad and save
                                    // paisdata in the Premiado store.
                                    if (premiadotipo == "1") {
                                        val adsTelaCheia = AdsTelaCheia(context)
                                        adsTelaCheia.iniciarPremiadoAds(premi1)
                                        Premiado(context).salvarMensagemPreferencia(paisdata)

                                    } else if (premiadotipo == "2") {
                                        val adsTelaCheia = AdsTelaCheia(context)
                                        adsTelaCheia.iniciarPremiadoAds(premi2)
                                        Premiado(context).salvarMensagemPreferencia(paisdata)

                                    } else {
                                        val adsTelaCheia = AdsTelaCheia(context)
                                        adsTelaCheia.iniciarPremiadoAds(premi1)
                                        Premiado(context).salvarMensagemPreferencia(paisdata)

                                    }
                                }

                            } else {
                                // The third check failed: load a rewarded interstitial; here any
                                // value other than "1" uses interspremi2.
                                if (interspremiadottipo == "1") {
                                    val adsTelaCheia = AdsTelaCheia(context)
                                    adsTelaCheia.iniciarInterstPremiadoAds(interspremi1)
                                    InterstPremiado(context).salvarMensagemPreferencia(paisdata)

                                } else if (interspremiadottipo == "2") {
                                    val adsTelaCheia = AdsTelaCheia(context)
                                    adsTelaCheia.iniciarInterstPremiadoAds(interspremi2)
                                    InterstPremiado(context).salvarMensagemPreferencia(paisdata)

                                } else {
                                    val adsTelaCheia = AdsTelaCheia(context)
                                    adsTelaCheia.iniciarInterstPremiadoAds(interspremi2)
                                    InterstPremiado(context).salvarMensagemPreferencia(paisdata)

                                }
                            }

                        } else {
                            // The second check failed: load an interstitial and save paisdata in
                            // the Interst store.
                            if (intersttipo == "1") {
                                val adsTelaCheia = AdsTelaCheia(context)
                                adsTelaCheia.iniciarInterstitialAds(inters1)
                                Interst(context).salvarMensagemPreferencia(paisdata)

                            } else if (intersttipo == "2") {
                                val adsTelaCheia = AdsTelaCheia(context)
                                adsTelaCheia.iniciarInterstitialAds(inters2)
                                Interst(context).salvarMensagemPreferencia(paisdata)

                            } else {
                                val adsTelaCheia = AdsTelaCheia(context)
                                adsTelaCheia.iniciarInterstitialAds(inters1)
                                Interst(context).salvarMensagemPreferencia(paisdata)

                            }
                        }

                    } else {
                        // The first check failed: load an app-open ad; the "1" and "2" branches
                        // save paisdata to Abertura, and the fallback saves it to Interst.
                        if (aberturatipo == "1") {
                            val adsTelaCheia = AdsTelaCheia(context)
                            adsTelaCheia.iniciarAberturaAds(abertura1)
                            Abertura(context).salvarMensagemPreferencia(paisdata)

                        } else if (aberturatipo == "2") {
                            val adsTelaCheia = AdsTelaCheia(context)
                            adsTelaCheia.iniciarAberturaAds(abertura2)
                            Abertura(context).salvarMensagemPreferencia(paisdata)

                        } else {
                            val adsTelaCheia = AdsTelaCheia(context)
                            adsTelaCheia.iniciarAberturaAds(abertura1)
                            Interst(context).salvarMensagemPreferencia(paisdata)

                        }
                    }
                }

            }
        } catch (e:Exception){

        }
    }
    /**
     * On a config request error, loads the default interstitial unit only when more than 30 ×
     * 60000 = 1800000 ms have passed since the stored timestamp.
     */
    private fun onLoadAdsTimelineError(e: VolleyError) {
        Log.e("LALALALA26", e.toString())
        val adsTelaCheia = AdsTelaCheia(context)
        if (adsTelaCheia.isAdAvailable(30)) AdsTelaCheia(context).iniciarInterstitialAds(context.getString(
            R.string.sonofintersti))
    }
}
