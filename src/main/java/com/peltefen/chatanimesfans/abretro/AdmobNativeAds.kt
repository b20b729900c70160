/*
 * Loads one native ad for the activity passed as context, fills an inflated ad layout with the
 * ad's assets and shows it in the paraAdview container. On the first click it hides the container,
 * grants random points and posts an announcement to the public chat. iniciarNativo builds the
 * AdLoader. Its native-ad callback swaps the ad held in Variaveis.currentNativeAd and calls
 * populateUnifiedNativeAdView, while its listener handles load, failure and click. enviarExtra
 * collects saved preferences and profile data, appends a ModelMensagem2 to
 * ChatPublicoMqtt.listamensagens and emits the same data as JSON over MyApplication.socket.
 */
package com.peltefen.chatanimesfans.abretro

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.format.DateFormat
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.peltefen.chatanimesfans.AdsTelaCheia
import com.peltefen.chatanimesfans.MyApplication
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.models.ModelMensagem2
import com.peltefen.chatanimesfans.mqtt.ChatPublicoMqtt
import com.peltefen.chatanimesfans.salvos.CoresFundoMensagem
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.Fontes
import com.peltefen.chatanimesfans.salvos.Letras
import com.peltefen.chatanimesfans.salvos.Pontos
import com.peltefen.chatanimesfans.salvos.TempoAdsPrincipal

import java.util.Date
import java.util.Random

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Every method casts context to Activity for view lookups, inflation or runOnUiThread, so the
 * instance must be built with an Activity.
 */
class AdmobNativeAds(val context: Context) {

        /**
         * Starts true and is set to false on the first ad click, so one instance pays the click
         * reward only once; later clicks only hide the container.
         */
        private var umaVez:Boolean? = true

        //aqui desenhamos o layout
        private fun populateUnifiedNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {



            // Set the media view.
            adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)

            // Binds each asset view by id, copies the ad's text, icon, rating and media into them,
            // and hides views whose asset is null. setNativeAd comes only after all views are
            // assigned and filled. It also wires a close button that appears after a delay.
            var parafechar = adView.findViewById<FloatingActionButton>(R.id.parafechar)

            var progresso = adView.findViewById<ProgressBar>(R.id.progresso)

            // A background thread sleeps 5000 ms, then on the UI thread swaps the progress bar for
            // the close button, so the ad cannot be dismissed for five seconds. The empty catch
            // swallows any failure of that view update.
            Thread(Runnable {
                Thread.sleep(5000)
                (context as Activity).runOnUiThread(){
                    try {
                        parafechar.visibility = View.VISIBLE
                        progresso.visibility = View.GONE

                    }catch (e:Exception){

                    }


                }

            }).start()

            // Closing hides the container and destroys the ad that iniciarNativo stored in
            // Variaveis.currentNativeAd before calling this method. It then saves the current
            // epoch milliseconds, as a string, through TempoAdsPrincipal.
            parafechar.setOnClickListener(){

                (context as Activity).findViewById<RelativeLayout>(R.id.paraAdview).visibility = View.GONE
                Variaveis.currentNativeAd!!.destroy()
                TempoAdsPrincipal(context).salvarMensagemPreferencia(Date().time.toString())

            }




            // Set other ad assets.
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
            adView.priceView = adView.findViewById(R.id.ad_price)
            adView.starRatingView = adView.findViewById(R.id.ad_stars)
            adView.storeView = adView.findViewById(R.id.ad_store)
            adView.advertiserView = adView.findViewById(R.id.ad_advertiser)


            (adView.headlineView as TextView).text = nativeAd.headline
            adView.mediaView.setMediaContent(nativeAd.mediaContent)


            // Missing body, price, store and advertiser use INVISIBLE, so those views keep their
            // layout space. A missing icon uses GONE, which collapses it.
            if (nativeAd.body == null) {
                adView.bodyView.visibility = View.INVISIBLE
            } else {
                adView.bodyView.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = nativeAd.body
            }

            if (nativeAd.callToAction == null) {
                adView.callToActionView.visibility = View.INVISIBLE
            } else {

                // Text and visibility of the call-to-action button are applied on another thread
                // after the same 5000 ms delay. Until then the button keeps the state it was
                // inflated with.
                Thread(Runnable {
                    Thread.sleep(5000)
                    (context as Activity).runOnUiThread(){

                        try {
                            adView.callToActionView.visibility = View.VISIBLE
                            (adView.callToActionView as Button).text = "${nativeAd.callToAction}"

                        }catch (e:Exception){

                        }



                    }

                }).start()


            }

            if (nativeAd.icon == null) {
                adView.iconView.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(
                    nativeAd.icon.drawable
                )
                adView.iconView.visibility = View.VISIBLE
            }

            if (nativeAd.price == null) {
                adView.priceView.visibility = View.INVISIBLE
            } else {
                adView.priceView.visibility = View.VISIBLE
                (adView.priceView as TextView).text = nativeAd.price
            }

            if (nativeAd.store == null) {
                adView.storeView.visibility = View.INVISIBLE
            } else {
                adView.storeView.visibility = View.VISIBLE
                (adView.storeView as TextView).text = nativeAd.store
            }

            // starRating is a Double, so it is converted to Float for the RatingBar.
            if (nativeAd.starRating == null) {
                adView.starRatingView.visibility = View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
                adView.starRatingView.visibility = View.VISIBLE
            }

            if (nativeAd.advertiser == null) {
                adView.advertiserView.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).text = nativeAd.advertiser
                adView.advertiserView.visibility = View.VISIBLE
            }



            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            adView.setNativeAd(nativeAd)

            val mediaContent: MediaContent? = nativeAd.getMediaContent()

            // For video ads a lifecycle callback is registered; its onVideoEnd only calls the
            // superclass.
            if (mediaContent!!.hasVideoContent()) {

                // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
                // VideoController will call methods on this object when events occur in the video
                // lifecycle.
                mediaContent.videoController.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {
                    override fun onVideoEnd() {
                        super.onVideoEnd()
                    }
                })


            }




        }

       /**
        * Starts loading one native ad for the given ad unit id. The paraAdview container is looked
        * up once and captured by both the ad callback and the listener below.
        */
       public fun  iniciarNativo(ad:String){

           val builder = AdLoader.Builder(context, ad)


          var meuLinear = (context as Activity).findViewById<RelativeLayout>(R.id.paraAdview)

        // The ad is destroyed and dropped if the activity is destroyed, finishing or changing
        // configuration. isDestroyed is only checked from API 17 up; below that the activity
        // counts as not destroyed.
        builder.forNativeAd { nativeAd ->
            // OnUnifiedNativeAdLoadedListener implementation.
            // If this callback occurs after the activity is destroyed, you must call
            // destroy and return or you may get a memory leak.
            var activityDestroyed = false

            activityDestroyed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                 (context as Activity).isDestroyed

            }else{
                false
            }
            if ( activityDestroyed ||  (context as Activity).isFinishing ||  (context as Activity).isChangingConfigurations) {
                nativeAd.destroy()
                return@forNativeAd
            }
            // You must call destroy on old ads when you are done with them,
            // otherwise you will have a memory leak.
            if ( Variaveis.currentNativeAd != null) {
                // The previous ad is destroyed before the field is replaced, so only the newest ad
                // stays referenced in the shared Variaveis.currentNativeAd.
                Variaveis.currentNativeAd!!.destroy()
            }
            Variaveis.currentNativeAd = nativeAd

            // The layout is inflated without a parent; the next steps attach it.
            val adView = (context as Activity).layoutInflater
                .inflate(R.layout.ad_unified, null) as NativeAdView

            populateUnifiedNativeAdView(nativeAd, adView)
            // Clearing first keeps at most one ad view in the container when ads are loaded again.
            meuLinear.removeAllViews()
            meuLinear.addView(adView)


        }


           // Video assets start muted.
           val videoOptions = com.google.android.gms.ads.VideoOptions.Builder()
               .setStartMuted(true)
               .build()

           val adOptions = com.google.android.gms.ads.nativead.NativeAdOptions.Builder()
               .setVideoOptions(videoOptions)
               .build()

           builder.withNativeAdOptions(adOptions)


           val adLoader = builder.withAdListener(object : AdListener() {
               override fun onAdFailedToLoad(errorCode: LoadAdError) {

                   // A failed load is only logged, so the container keeps its current visibility.
                   Log.e("VERSTATUS", errorCode.message)

               }

               override fun onAdLoaded() {


                   super.onAdLoaded()
                   Log.e("VERSTATUS", "Carregado!!")
                   // The container is only made visible here, after the ad view was already added
                   // in the forNativeAd callback. The same time stamp is also saved on close and
                   // on the first click.
                   meuLinear.visibility = View.VISIBLE

                   TempoAdsPrincipal(context).salvarMensagemPreferencia(Date().time.toString())
               }

               override fun onAdClicked() {
                   super.onAdClicked()
                   // total is drawn from 1000 to 20999 and pontos from 0 to 99. For example,
                   // nextInt(20000) returning 0 gives 1000 and returning 19999 gives 20999. Only
                   // pontos is passed to ganharOtacoins2; total appears in the message text only.
                   if (umaVez!!){
                       umaVez = false
                       meuLinear.visibility = View.GONE
                      var total = Random().nextInt(20000) + 1000
                      var pontos = Random().nextInt(100)
                        AdsTelaCheia(context).maisPontos2()
                        AdsTelaCheia(context).ganharOtacoins2(pontos)
                       TempoAdsPrincipal(context).salvarMensagemPreferencia(Date().time.toString())

                       // Each of the six characters is an independent pick from the sixteen hex
                       // digits. For example, picks a, 0, f, 3, 3, 9 give the font color #a0f339.
                       var vetorcor = JSONArray("[\"a\",\"b\",\"c\",\"d\",\"e\",\"f\",\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\",\"7\",\"8\",\"9\"]")
                       var cor1 =  ""+vetorcor[Random().nextInt(vetorcor.length())] +vetorcor[Random().nextInt(vetorcor.length())] +vetorcor[Random().nextInt(vetorcor.length())] +vetorcor[Random().nextInt(vetorcor.length())] +vetorcor[Random().nextInt(vetorcor.length())] +vetorcor[Random().nextInt(vetorcor.length())]

                       // The name falls back to a fixed default when DadosBase has no stored name.
                       // total and pontos are concatenated as decimal text.
                       var mensagem = "<'b'><font color='#$cor1'>Alert!<br>@" +(if (DadosBase(context).myDados("nome") == null) "Kisure no name" else DadosBase(context).myDados("nome")).toString() +" 7729 " + total + " 8845 / "+pontos +" OTACOINS! \uD83D\uDCE3\uD83D\uDE09\uD83D\uDE4C\uD83D\uDC4F</font></'b'>"

                       enviarExtra(mensagem)

                   }else{
                       // Clicks after the first only hide the container.
                       meuLinear.visibility = View.GONE
                   }

               }

           }).build()
           adLoader.loadAd(AdRequest.Builder().build())
       }

    /**
     * Builds a chat message from the given text plus the user's saved font, background color,
     * typeface, points and profile fields. It adds the message to the local message list and emits
     * it to the server socket.
     */
    fun enviarExtra(pegarMensa:String){

        val fontes = Fontes(context)
        var fonte = fontes.dadosUsuario["fonte"]
        var cor = fontes.dadosUsuario["cor"]


        // With no saved font, a default is saved through Fontes and an empty string is used for
        // this message.
        if (fonte == null ){
            fontes.salvarMensagemPreferencia("black","")
            fonte = ""

        }

        val coresFundo = CoresFundoMensagem(context)
        var corfundo = coresFundo.dadosUsuario["coresmensagem"]

        if (corfundo == null){
            coresFundo.salvarMensagemPreferencia("#ffffff")

        }

        val letras = Letras(context)
        val pontos = Pontos(context)
        var letra = letras.dadosUsuario["letras"]
        var dinheiro = pontos.dadosUsuario["pontos"]

        // A missing typeface is both saved and used as the default.
        if (letra == null){
            letras.salvarMensagemPreferencia("font/arial.ttf")
            letra = "font/arial.ttf"
        }

        // A missing points value becomes "0" for this message only and is not saved.
        if (dinheiro == null){

            dinheiro = "0"

        }

        // For each of photo, name and email, a fixed default is used when DadosBase returns null.
        // Otherwise the stored value is read a second time.
        var imagem = if (DadosBase(context).myDados("foto") == null) {
            "http://1.bp.blogspot.com/-l7-y4EpjfIg/U0JNQ7M8yLI/AAAAAAAAIdI/JHuba7ec61o/s1600/akanbe.jpg"

        } else {
            DadosBase(context).myDados("foto")
        }


        var nome = if (DadosBase(context).myDados("nome") == null) {
            "Kisure no name"

        } else {
            DadosBase(context).myDados("nome")
        }

        var email = if (DadosBase(context).myDados("email") == null) {
            "123456"

        } else {
            DadosBase(context).myDados("email")
        }

        pegarMensa.replace("7729",""+context.getString(R.string.parabens44))
        pegarMensa.replace("8845",""+context.getString(R.string.pontos))


        // data hora

        val mask = "dd-MM-yyyy / hh:mm a"
        var data = ""

        // The mask gives day-month-year, then " / ", then a 12-hour time with an AM/PM marker. The
        // same value fills both the model and the JSON payload.
        val dataConvertida = DateFormat.format(mask, Date().time)

        data = dataConvertida.toString()

        // Arguments are positional. Besides the message data, the model carries the group id
        // otaku_animes and "0" for the numeric counters.
        var h = ModelMensagem2(
            nome,
            email,
            null,
            null, null, pegarMensa, null, imagem, "0", null,
            null, null, dinheiro, null, null, null, "otaku_animes",
            fonte, corfundo, null,
            null, data, letra, "0", "0", "0", "0", "0", "0"
            , "0", "0", "0", "0",null, null, "0", "0", "0", "0", "0","0"
            ,"0","0")

        // If listamensagens is null, the !! throws; the exception is caught and ignored, so the
        // socket emit below still runs.
        try {
            ChatPublicoMqtt.listamensagens!!.add(h)

        } catch (e: java.lang.Exception) {

        }

        try {

            // The payload mirrors the model fields. With org.json, put with a null value removes
            // the key, so those fields are absent from the sent JSON rather than sent as null.
            var json = JSONObject()
            json.put("mensagem", pegarMensa)
            json.put("email", email)
            json.put("foto", imagem)
            json.put("video", null)
            json.put("pontos", dinheiro)
            json.put("nome", nome)
            json.put("likes", "0")
            json.put("mensagemcompart", null)
            json.put("audio", null)
            json.put("imagem", null)
            json.put("emaildestinatario", email)
            json.put("alerta", null)
            json.put("idgrupo", "otaku_animes")
            json.put("fontemensagem", fonte)
            json.put("corfundo", corfundo)
            json.put("adminis", null)
            json.put("datas", dataConvertida)
            json.put("reserva", letra)
            json.put("escudoprata", 0)
            json.put("escudoouro", 0)
            json.put("escudobronze", 0)
            json.put("escudotriplo", 0)
            json.put("escudocomespadas", 0)
            json.put("zumbi6", 0)
            json.put("zumbi7", 0)
            json.put("bomb2", 0)
            json.put("fonte3", 0)
            json.put("cobra", 0)
            json.put("vampiro", null)
            json.put("rato", null)
            json.put("barata", 0)
            json.put("esfera1", 0)
            json.put("esfera2", 0)
            json.put("esfera3", 0)
            json.put("esfera4", 0)
            json.put("esfera5", 0)
            json.put("esfera6", 0)
            json.put("esfera7", 0)



            // When the socket is null the safe call skips the emit without any error. The event
            // carries the group id and the JSON as a string.
            val motivo = MyApplication.socket
            motivo?.emit("messagedetection", "otaku_animes", json.toString())


        } catch (e: JSONException) {
            // Only JSONException is caught here, so any other exception from put or emit
            // propagates to the caller.
            e.printStackTrace()
        }



    }
    }
