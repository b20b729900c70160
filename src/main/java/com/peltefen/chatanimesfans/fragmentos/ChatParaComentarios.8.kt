package com.peltefen.chatanimesfans.fragmentos

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.google.android.gms.ads.AdListener
import com.peltefen.chatanimesfans.AdmobNewView
import com.peltefen.chatanimesfans.LINK1
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.models.ModelMensagem2
import com.peltefen.chatanimesfans.salvos.Abertura
import com.peltefen.chatanimesfans.salvos.AdmobPais
import com.peltefen.chatanimesfans.salvos.Banner1
import com.peltefen.chatanimesfans.salvos.Banner2
import com.peltefen.chatanimesfans.salvos.Banner3
import com.peltefen.chatanimesfans.salvos.Banner4
import com.peltefen.chatanimesfans.salvos.EscolherAdsBanner
import com.peltefen.chatanimesfans.salvos.Interst
import com.peltefen.chatanimesfans.salvos.Premiado
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * Ad settings come from the first object of the array served at LINK1; the four banners are
 * tracked per day in their own preferences.
 */
class ChatParaComentarios : Fragment() {
    var loading2: RelativeLayout? = null
    var myContext: Context? = null
    lateinit var banersListerner: AdListener
    var valor1 = false

    companion object {
        /**
         * Companion fields are shared by every instance of this fragment, not stored per fragment.
         */
        var paraFecharORNOR: Boolean? = false

        var imagem: String? = null
        var imagem2: String? = null
        var videothumbnail: String? = null
        var cor: String? = null
        var email: String? = null
        var fonte: String? = null
        var nome: String? = null

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        @JvmStatic
        fun newInstance(sectionNumber: Int): ChatParaComentarios {
            // The section number travels in the arguments Bundle under "section_number", so it is
            // restored when the fragment is recreated.
            val camx = ChatParaComentarios()
            val args = Bundle()
            args.putInt("section_number", sectionNumber)
            camx.setArguments(args)
            return camx
        }

        var mensagemCompartilhada: String? = null
        var mytab: String? = null
    }

    private fun uploadFile(filePath: String) {
        // loading2 must be assigned before this runs. The upload runs in GlobalScope, so it is not
        // cancelled when this fragment is destroyed.
        loading2!!.visibility = View.VISIBLE
        GlobalScope.launch {
            uploadFileCoroutine(
                filePath,
                this@ChatParaComentarios
            )
        }
    }

    /**
     * myContext must be set and banersListerner initialised before the response arrives, or the
     * `!!` and lateinit accesses throw.
     */
    fun looperAds() {
        // Set before the request is queued, so it is true even when the request later fails.
        valor1 = true
        // Only the two-digit day of month is compared, so "07" stored on the 7th also matches the
        // 7th of any later month.
        val format = SimpleDateFormat("dd")
        val hoje = Date().time
        val dat = format.format(hoje)
        // A missing country is replaced by "nada". A missing banner date becomes "day", which
        // never equals a two-digit day, so that banner counts as not yet shown.
        val admobPais: String? = if ((AdmobPais(myContext!!).getDadosUsuario().get("admob") == null)) "nada" else AdmobPais(myContext!!).getDadosUsuario().get("admob") as String?
        val banner1: String? = if ((Banner1(myContext!!).getDadosUsuario().get("banner1") == null)) "day" else Banner1(myContext!!).getDadosUsuario().get("banner1") as String?
        val banner2: String? = if ((Banner2(myContext!!).getDadosUsuario().get("banner2") == null)) "day" else Banner2(myContext!!).getDadosUsuario().get("banner2") as String?
        val banner3 : String? = if ((Banner3(myContext!!).getDadosUsuario().get("banner3") == null)) "day" else Banner3(myContext!!).getDadosUsuario().get("banner3") as String?
        val banner4: String? = if ((Banner4(myContext!!).getDadosUsuario().get("banner4") == null)) "day" else Banner4(myContext!!).getDadosUsuario().get("banner4") as String?
        if ((Abertura(myContext!!).getDadosUsuario().get("abertura") != null)) Abertura(myContext!!).getDadosUsuario().get("abertura")
        if ((Interst(myContext!!).getDadosUsuario().get("interst") != null)) Interst(myContext!!).getDadosUsuario().get("interst")
        if ((Premiado(myContext!!).getDadosUsuario().get("premiado") != null)) Premiado(myContext!!).getDadosUsuario().get("premiado")

        val url = LINK1
        val requestQueue = Volley.newRequestQueue(myContext!!)
        val jsonArrayRequest = JsonArrayRequest(Request.Method.GET, url, null, Response.Listener { response ->
            val texto = response.toString()
            val jsonArray = JSONArray(texto)
            try {
                // getJSONObject(0) throws on an empty array; the catch below logs it and no banner
                // is shown.
                val escolherads = jsonArray.getJSONObject(0).optString("escolher")
                val adschatpublico = jsonArray.getJSONObject(0).optString("adschatpublico")
                val admob = jsonArray.getJSONObject(0).optString("admob")
                val adcolony = jsonArray.getJSONObject(0).optInt("adcolony")
                val facebook = jsonArray.getJSONObject(0).optString("facebook")
                val zona = jsonArray.getJSONObject(0).optString("zona")
                val tipochat = jsonArray.getJSONObject(0).optString("tipochatpublico")
                val inmobi = jsonArray.getJSONObject(0).optString("inmobi")
                val tempoCompartilhado = jsonArray.getJSONObject(0).optString("tempohide")
                val banner1pais = jsonArray.getJSONObject(0).optString("banner1pais")
                val banner2pais = jsonArray.getJSONObject(0).optString("banner2pais")
                val banner3pais = jsonArray.getJSONObject(0).optString("banner3pais")
                val banner4pais = jsonArray.getJSONObject(0).optString("banner4pais")
                val aberturapais = jsonArray.getJSONObject(0).optString("aberturapais")
                val interstpais = jsonArray.getJSONObject(0).optString("interstpais")
                val premiadopais = jsonArray.getJSONObject(0).optString("premiadopais")
                val filtropais = jsonArray.getJSONObject(0).optString("filtropais")
                val banners01 = jsonArray.getJSONObject(0).optString("banner01")
                val banners02 = jsonArray.getJSONObject(0).optString("banner02")
                val banners03 = jsonArray.getJSONObject(0).optString("banner03")
                val banners04 = jsonArray.getJSONObject(0).optString("banner04")
                // Banners are shown only when the server enables admob and picks it for the public
                // chat.
                if (admob.equals("ativo") && adschatpublico.equals("admob")) {
                    // Shows the first banner not yet used today (or listed for the user's country)
                    if (banner1.equals(dat) && !banner1pais.contains(admobPais.toString())) {
                        if (banner2.equals(dat) && !banner2pais.contains(admobPais.toString())) {
                            if (banner3.equals(dat) && !banner3pais.contains(admobPais.toString())) {
                                if (banner4.equals(dat) && !banner4pais.contains(admobPais.toString())) {
                                    // With all four used today, a banner is shown only when
                                    // "escolher" is "my5". Any other value shows none.
                                    if (escolherads.equals("my5")) {
                                        val escolherAdsBanner = EscolherAdsBanner(myContext!!)
                                        // A stored non-String value throws ClassCastException
                                        // here, which the catch below logs.
                                        var bannerEscolhido = escolherAdsBanner.getDadosUsuario().get("banner") as String?
                                        if (bannerEscolhido == null) {
                                            // The first rotation starts at ads1 and is saved so
                                            // later calls continue the cycle.
                                            escolherAdsBanner.salvarMensagemPreferencia("ads1")
                                            bannerEscolhido = "ads1"
                                        }
                                        // Rotates the four banners, saving the one to show next time
                                        when (bannerEscolhido) {
                                            "ads1" -> {
                                                // The next slot is saved before the ad loads, so a
                                                // failed load still advances the rotation:
                                                // ads1→ads2→ads3→ads4→ads1.
                                                escolherAdsBanner.salvarMensagemPreferencia("ads2")
                                                AdmobNewView(myContext!!).iniciarAdmob(
                                                    banners01,
                                                    adcolony
                                                )
                                                // bannerView is read after iniciarAdmob; if it is
                                                // still null, `!!` throws inside this try.
                                                AdmobNewView.bannerView!!.adListener = banersListerner
                                            }
                                            "ads2" -> {
                                                escolherAdsBanner.salvarMensagemPreferencia("ads3")
                                                AdmobNewView(myContext!!).iniciarAdmob(
                                                    banners02,
                                                    adcolony
                                                )
                                                AdmobNewView.bannerView!!.adListener = banersListerner
                                            }
                                            "ads3" -> {
                                                escolherAdsBanner.salvarMensagemPreferencia("ads4")
                                                AdmobNewView(myContext!!).iniciarAdmob(
                                                    banners03,
                                                    adcolony
                                                )
                                                AdmobNewView.bannerView!!.adListener = banersListerner
                                            }
                                            "ads4" -> {
                                                escolherAdsBanner.salvarMensagemPreferencia("ads1")
                                                AdmobNewView(myContext!!).iniciarAdmob(
                                                    banners04,
                                                    adcolony
                                                )
                                                AdmobNewView.bannerView!!.adListener = banersListerner
                                            }
                                        }
                                    }
                                } else {
                                    // Saving today's day marks banner4 as used, so later calls
                                    // today fall through to the rotation.
                                    Banner4(myContext!!).salvarMensagemPreferencia(dat)
                                    AdmobNewView(myContext!!).iniciarAdmob(
                                        banners04,
                                        adcolony
                                    )
                                    AdmobNewView.bannerView!!.adListener = banersListerner
                                }
                            } else {
                                Banner3(myContext!!).salvarMensagemPreferencia(dat)
                                AdmobNewView(myContext!!).iniciarAdmob(
                                    banners03,
                                    adcolony
                                )
                                AdmobNewView.bannerView!!.adListener = banersListerner
                            }
                        } else {
                            Banner2(myContext!!).salvarMensagemPreferencia(dat)
                            AdmobNewView(myContext!!).iniciarAdmob(
                                banners02,
                                adcolony
                            )
                            AdmobNewView.bannerView!!.adListener = banersListerner
                        }
                    } else {
                        // Saving today's day marks banner1 as used, so the next call today tries
                        // banner2.
                        Banner1(myContext!!).salvarMensagemPreferencia(dat)
                        AdmobNewView(myContext!!).iniciarAdmob(
                            banners01,
                            adcolony
                        )
                        AdmobNewView.bannerView!!.adListener = banersListerner
                    }
                }
            } catch (error: Exception) {
                Log.e("ERRORADS", error.toString())
            }
        }, Response.ErrorListener { error ->
            Log.e("ERRORADS", error.toString())
            // On network failure, the resource banner id is used with 0 in place of the adcolony
            // value. This call is outside any try, so a null bannerView throws here.
            AdmobNewView(myContext!!).iniciarAdmob(
                getString(R.string.sonofbarner),
                0
            )
            AdmobNewView.bannerView!!.adListener = banersListerner
        })
        // Adicionar a solicitação à fila
        requestQueue.add(jsonArrayRequest)
    }

    inner class MyAdapter3 (private val dataSource: List<ModelMensagem2>) :
        RecyclerView.Adapter<MyAdapter3.ViewHolder>() {

        override fun getItemCount(): Int {
            return dataSource.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.modelmensagem, parent, false)
            return ViewHolder(view)
        }

    }

}
