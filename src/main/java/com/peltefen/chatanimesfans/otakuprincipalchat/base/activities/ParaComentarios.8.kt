/*
 * Builds chat rows for a RecyclerView and picks which AdMob banner to load in the public chat.
 * MyAdapter3 sorts each message into one of two layouts by comparing its email with the shared
 * companion email, and inflates through the outer class's context, which must be an Activity. The
 * companion's onLooperAdsResponse reads the first object of a JSON settings array, walks banners 1
 * to 4 against per-banner day values and country lists, then hands the chosen unit id and the
 * "adcolony" number to AdmobNewView. onLooperAdsError loads a unit id from resources instead. Both
 * attach banersListerner afterwards, so it must be set before either runs.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.base.activities

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.android.volley.VolleyError
import com.google.android.gms.ads.AdListener
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.databinding.Modelmensagem1Binding
import com.peltefen.chatanimesfans.databinding.Modelmensagem2Binding
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.AdmobNewView
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Banner1
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Banner2
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Banner3
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Banner4
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.EscolherAdsBanner
import com.peltefen.chatanimesfans.otakuprincipalchat.share.ModelMensagem2
import org.json.JSONArray

/**
 * The context given here is cast to Activity when rows are inflated, so passing an application or
 * service context makes onCreateViewHolder throw ClassCastException.
 */
class ParaComentarios(val context: Context) {
    /**
     * Not read by the adapter, which takes its rows from dataSource.
     */
    private var listamensagens: List<ModelMensagem2>? = null
    var valor1 = false
    /**
     * Read by both companion ad callbacks. If it is unassigned, Kotlin throws
     * UninitializedPropertyAccessException. In onLooperAdsResponse the catch below logs that
     * exception, but in onLooperAdsError it reaches the caller.
     */
    lateinit var banersListerner : AdListener

    /**
     * Declared inner so it can reach the enclosing instance's context for inflation. The email it
     * compares against lives in the companion and is shared by every adapter.
     */
    inner class MyAdapter3(private val dataSource: List<ModelMensagem2>)
        : RecyclerView.Adapter<MyAdapter3.ViewHolder>(){
        override fun getItemCount(): Int {
            return dataSource.size
        }

        override fun getItemViewType(position: Int): Int {
            // Type 0 marks a message from the current user and 1 marks any other. For example,
            // with email "a@x", a row whose getEmail() gives "a@x" is type 0 and one giving "b@y"
            // is type 1. Because == is equality on values, this also covers nulls.
            return if (email == dataSource[position].getEmail()) 0 else 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            var binding: ViewBinding? = null

            // Own messages use the first layout, messages from others the second one
            binding = if(viewType == 0) {
                // attachToRoot is false because RecyclerView adds the item view to the parent
                // itself. Attaching here would make it throw when the holder is added.
                Modelmensagem1Binding.inflate(
                    (context as Activity).layoutInflater,
                    parent,
                    false
                )
            }else{
                Modelmensagem2Binding.inflate((context as Activity).layoutInflater, parent, false)
            }
            // Only the root view goes to ViewHolder, and the binding object is not kept past this
            // method.
            val view = binding.root
            return ViewHolder(view)
        }

    }

    /**
     * Companion properties act as process-wide static state, so every ParaComentarios and adapter
     * sees the same values.
     */
    companion object {
        var toglebuttonemojim = true
        var cor: String? = null
        var nome: String? = null
        /**
         * Compared with each row's email in getItemViewType to choose the own-message layout.
         */
        var email: String? = null
        var videothumbnail: String? = null
        var mensagemCompartilhada: String? = null
        var imagem: String? = null
        var imagem2: String? = null
        var fonte: String? = null
        var mytab: String? = null

        // Picks the banner to show: the first banner not yet shown today and not
        // blocked for the user's country, or a rotating one once all were shown
        private fun onLooperAdsResponse(vf: String?, day: String, pais : String?, activity : ParaComentarios,
                                        vf2: String?, vf3: String?,
                                        vf4: String?, jsonArray: JSONArray){
            // Parsing the text gives a separate copy, so nothing read below touches the caller's
            // array. This line is outside the try, so a JSONException from it reaches the caller.
            val jsonArray1 : JSONArray = JSONArray(jsonArray.toString())

            // Any exception in the block is logged under ERRORADS and no banner is loaded. That
            // includes an empty array failing getJSONObject(0), a null bannerView, or an unset
            // listener.
            try {
                // optString returns an empty string for a missing key, so absent settings never
                // throw here. The choice below uses only admob, adschatpublico, escolher,
                // adcolony, banner1pais to banner4pais and banner01 to banner04.
                val escolher = jsonArray1.getJSONObject(0).optString("escolher")
                val adschatpublico = jsonArray1.getJSONObject(0).optString("adschatpublico")


                val admob = jsonArray1.getJSONObject(0).optString("admob")
                // optInt gives 0 when "adcolony" is missing or not numeric. The value is passed
                // unchanged as iniciarAdmob's second argument.
                val freqAd = jsonArray1.getJSONObject(0).optInt("adcolony")
                val facebook = jsonArray1.getJSONObject(0).optString("facebook")
                val zona = jsonArray1.getJSONObject(0).optString("zona")
                val tipochatpublico = jsonArray1.getJSONObject(0).optString("tipochatpublico")
                val inmobi = jsonArray1.getJSONObject(0).optString("inmobi")
                val tempohide = jsonArray1.getJSONObject(0).optString("tempohide")

                val banner1pais = jsonArray1.getJSONObject(0).optString("banner1pais")
                val banner2pais = jsonArray1.getJSONObject(0).optString("banner2pais")
                val banner3pais = jsonArray1.getJSONObject(0).optString("banner3pais")
                val banner4pais = jsonArray1.getJSONObject(0).optString("banner4pais")

                val aberturapais = jsonArray1.getJSONObject(0).optString("aberturapais")
                val interstpais = jsonArray1.getJSONObject(0).optString("interstpais")
                val premiadopais = jsonArray1.getJSONObject(0).optString("premiadopais")

                val filtropais = jsonArray1.getJSONObject(0).optString("filtropais")
                val banner01 = jsonArray1.getJSONObject(0).optString("banner01")
                val banner02 = jsonArray1.getJSONObject(0).optString("banner02")
                val banner03 = jsonArray1.getJSONObject(0).optString("banner03")
                val banner04 = jsonArray1.getJSONObject(0).optString("banner04")
                // A banner is considered only when admob is "ativo" and adschatpublico is "admob".
                // Otherwise the method ends with nothing loaded.
                if (admob == "ativo") {
                    if (adschatpublico == "admob") {
                        // Banner 1 is loaded (below) when vf differs from day, or when banner1pais
                        // contains the country text. Control moves on to banner 2 only when vf
                        // equals day and the country is absent. The contains test is a substring
                        // match, and a null pais becomes the text "null". The same rule repeats
                        // for banners 2 to 4 with vf2 to vf4.
                        if (vf == day) if (!banner1pais.contains(pais.toString())) {
                            if (vf2 == day) if (!banner2pais.contains(pais.toString())) {
                                if (vf3 == day) if (!banner3pais.contains(pais.toString())) {
                                    if (vf4 == day) if (!banner4pais.contains(pais.toString())) {
                                        // Reached only when all four day values equal day and no
                                        // country list contains the country. Rotation then runs
                                        // only for escolher "my5".
                                        if (escolher == "my5") {
                                            val my5 = EscolherAdsBanner(activity.context)

                                            // Reads the stored rotation marker for the "banner"
                                            // key. It is null when nothing has been saved yet.
                                            val times = my5.dadosUsuario["banner"]

                                            // On the first run the constant "ads1" matches the
                                            // first branch. That branch saves "ads1", then
                                            // overwrites it with "ads2" and loads banner01, so the
                                            // next call starts at ads2.
                                            if (times == null) {
                                                my5.salvarMensagemPreferencia("ads1")
                                                val v1 = "ads1"
                                                when (v1) {
                                                    "ads1" -> {
                                                        my5.salvarMensagemPreferencia("ads2")
                                                        AdmobNewView(activity.context)

                                                            .iniciarAdmob(
                                                                banner01,
                                                                freqAd
                                                            )
                                                        // Relies on AdmobNewView.bannerView being non-null
                                                        // once iniciarAdmob returns. With !!, a null value
                                                        // throws and is caught below.
                                                        AdmobNewView.bannerView!!.adListener = activity.banersListerner

                                                        return
                                                    }
                                                    "ads2" -> {
                                                        my5.salvarMensagemPreferencia("ads3")
                                                        AdmobNewView(activity.context)

                                                            .iniciarAdmob(
                                                                banner02,
                                                                freqAd
                                                            )
                                                        AdmobNewView.bannerView!!.adListener = activity.banersListerner

                                                        return
                                                    }
                                                    "ads3" -> {
                                                        my5.salvarMensagemPreferencia("ads4")
                                                        AdmobNewView(activity.context)

                                                            .iniciarAdmob(
                                                                banner03,
                                                                freqAd
                                                            )
                                                        AdmobNewView.bannerView!!.adListener = activity.banersListerner

                                                        return
                                                    }
                                                    "ads4" -> {
                                                        my5.salvarMensagemPreferencia("ads1")
                                                        AdmobNewView(activity.context)

                                                            .iniciarAdmob(
                                                                banner04,
                                                                freqAd
                                                            )
                                                        AdmobNewView.bannerView!!.adListener = activity.banersListerner

                                                        return
                                                    }
                                                    else -> return
                                                }
                                            }else when (times) {
                                                "ads1" -> {
                                                    my5.salvarMensagemPreferencia("ads2")
                                                    AdmobNewView(activity.context)

                                                        .iniciarAdmob(banner01, freqAd)
                                                    AdmobNewView.bannerView!!.adListener = activity.banersListerner

                                                    return
                                                }
                                                "ads2" -> {
                                                    my5.salvarMensagemPreferencia("ads3")
                                                    AdmobNewView(activity.context)

                                                        .iniciarAdmob(banner02, freqAd)
                                                    AdmobNewView.bannerView!!.adListener = activity.banersListerner

                                                    return
                                                }
                                                "ads3" -> {
                                                    my5.salvarMensagemPreferencia("ads4")
                                                    AdmobNewView(activity.context)

                                                        .iniciarAdmob(banner03, freqAd)
                                                    AdmobNewView.bannerView!!.adListener = activity.banersListerner

                                                    return
                                                }
                                                "ads4" -> {
                                                    my5.salvarMensagemPreferencia("ads1")
                                                    AdmobNewView(activity.context)

                                                        .iniciarAdmob(banner04, freqAd)
                                                    AdmobNewView.bannerView!!.adListener = activity.banersListerner

                                                    return
                                                }
                                                else -> return
                                            }
                                        }
                                        // Reached when escolher is not "my5", leaving the chat
                                        // without a banner.
                                        return
                                    }
                                    // Reached when vf4 differs from day or banner4pais contains
                                    // the country. Day is saved through Banner4 before the unit
                                    // loads.
                                    val banner4 = Banner4(activity.context)
                                    banner4.salvarMensagemPreferencia(day)
                                    AdmobNewView(activity.context)

                                        .iniciarAdmob(banner04, freqAd)
                                    AdmobNewView.bannerView!!.adListener = activity.banersListerner

                                    return
                                }
                                // Same as the banner 4 case, using vf3, banner3pais, Banner3 and
                                // banner03.
                                val banner3 = Banner3(activity.context)
                                banner3.salvarMensagemPreferencia(day)
                                AdmobNewView(activity.context)

                                    .iniciarAdmob(banner03, freqAd)
                                AdmobNewView.bannerView!!.adListener = activity.banersListerner

                                return
                            }
                            // Same as the banner 4 case, using vf2, banner2pais, Banner2 and
                            // banner02.
                            val banner2 = Banner2(activity.context)
                            banner2.salvarMensagemPreferencia(day)
                            AdmobNewView(activity.context)

                                .iniciarAdmob(banner02, freqAd)
                            AdmobNewView.bannerView!!.adListener = activity.banersListerner

                            return
                        }
                        // Here vf differs from day or banner1pais contains the country. Day is
                        // saved through Banner1 and banner01 is loaded, without returning, at the
                        // end of the try.
                        val banner1 = Banner1(activity.context)
                        banner1.salvarMensagemPreferencia(day)
                        AdmobNewView(activity.context)

                            .iniciarAdmob(banner01, freqAd)
                        AdmobNewView.bannerView!!.adListener = activity.banersListerner
                    }
                }

            } catch (ex: Exception) {

                // Only the exception text is logged, and the caller is not told that no banner
                // loaded.
                Log.e("ERRORADS", ex.toString())
            }
        }

        /**
         * On a failed request it loads the sonofbarner resource unit with 0 as the second
         * argument. Nothing here is wrapped in try, so a null bannerView or an unset listener
         * throws to the caller.
         */
        private fun onLooperAdsError(activity: ParaComentarios, error: VolleyError){
            Log.e("ERRORADS", error.toString())
            AdmobNewView(activity.context)

                .iniciarAdmob(activity.context.getString(R.string.sonofbarner),
                    0)
            AdmobNewView.bannerView!!.adListener = activity.banersListerner
        }

        /**
         * Matches a dialog click callback, but its body is empty, so no button press does
         * anything.
         */
        private fun socketConectionDialogClick(dialog: DialogInterface, whichButton: Int) {}
    }
}
