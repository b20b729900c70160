/*
 * Keeps process-wide mutable state in the companion object of Variaveis, so any activity, fragment
 * or adapter can read or replace it without holding an instance. The state includes an MQTT
 * client, a Volley queue, two ExoPlayer instances, several ad objects, user and post identifiers,
 * flags, and seven shared Bundles. Each field keeps the last value assigned from anywhere in the
 * app. ComponentesFragmentos is a small mutable record grouping a fragment, view, intent, flag,
 * message list and JSON array, and it is collected in the lists declared near the end.
 */
package com.peltefen.chatanimesfans

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.RequestQueue
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.peltefen.chatanimesfans.models.ModelMensagem2

import org.eclipse.paho.android.service.MqttAndroidClient
import org.json.JSONArray

class Variaveis {

    companion object {
        @JvmField
        var iniciarUmavez: Boolean? = true
        /**
         * The annotation only silences lint's static-field check; the client stays referenced
         * until the field is reassigned.
         */
        @SuppressLint("StaticFieldLeak")
        var client: MqttAndroidClient? = null
        var queu: RequestQueue? = null
        val pegarComponentesc = Componentes()
        /**
         * 10 is the backing ArrayList's initial capacity, not its size, so the list starts empty;
         * the declared type is read-only List.
         */
        var listaComponentes: List<Componentes>? = ArrayList<Componentes>(10)
        var myRecyclerView: RecyclerView? = null
        var paraContextos :Context? = null
        var idItem: Int? = null
        var imagemIndividual: String? = null
        var videosIndividual: String? = null
        var musicasIndividual: String? = null
        var myTagName: String? = "iniciofragment" ;
        /**
         * These Bundles start empty and are shared by every caller, so a key written through one
         * screen is visible to all others.
         */
        var paraSalvar: Bundle = Bundle() ;
        var paraSalvar2: Bundle = Bundle() ;
        var paraSalvar3: Bundle = Bundle() ;
        var paraSalvar4: Bundle = Bundle() ;
        var paraSalvar5: Bundle = Bundle() ;
        var paraSalvar6: Bundle = Bundle() ;
        var paraSalvar7: Bundle = Bundle() ;
        var player: SimpleExoPlayer? = null
        var usPlayer: SimpleExoPlayer? = null
        /** Unless a track is playing, releases usPlayer and builds a new one; true while one plays. */
        fun renovarPlayerParado(context: Context): Boolean {
            // A null usPlayer gives null here, which is not true, so it counts as stopped: the
            // release below is skipped by the safe call, a new player is built, and false is
            // returned.
            val tocando = usPlayer?.isPlaying == true
            if (!tocando) {
                usPlayer?.release()
                usPlayer = SimpleExoPlayer.Builder(context).build()
            }
            return tocando
        }
        @JvmField var getValuesIntent: Intent = Intent() ;
        fun setGetValuesIntent(intent: Intent) { getValuesIntent = intent }
        var mudarUpload: String? = null;
        var paraPegarImagem : String?= null ;
        var paraAtualizar: Boolean? = false ;
        var paraPararTempo: Boolean = true
        var cantarTempo :Int? = 0
        var desativarAds :Boolean = true
        var fecharvideoaudio :Boolean = true
        var comentairosL: Boolean? = true
        var listaMensagemComentarios : MutableList<ModelMensagem2> = ArrayList<ModelMensagem2>(10)
        var mInterstitialAd: InterstitialAd? = null
        var mContentFragment :Fragment? = null
        var appOpenAd: AppOpenAd? = null
        var saldoP: String? = null
        var mRewardedAd: RewardedAd? = null
        var rewardedInterstitialAd: RewardedInterstitialAd? = null
        var ativarBotao: Boolean? = false
        var contarPosts: Int? = 100
        var posicaoStatus: Int? = 0
        /**
         * This is a var despite its constant-style name, so any caller may change the count.
         */
        var LOAD_VIEW_SET_COUNT: Int = 10
        var adsEnable: String? = "disabled"
        var ads4Enabeld :Boolean = true
        var adsValor :String?= "ads1"
        var admob1:String? = "admob"
        var inmobi1 :String?= "inmobi"
        var facebook1 :String? = "facebook"
        var timelineads1:String? = "timelineads"
        var timelineadstipo1: String? = "1admob"
        var adColony1: String? = "adColony"
        var zona1: String? = "YOUR_ADCOLONY_ZONE_ID"
        var tipo1: String? = "banner"
        var currentNativeAd: NativeAd? = null
        var paraCurtidas = true
        var facebookIdBanner: String? = "YOUR_FACEBOOK_PLACEMENT_ID"
        var umaVezAds = true
        @JvmField
        var listarFragmentos: MutableList<ComponentesFragmentos> = ArrayList<ComponentesFragmentos>(10)
        var listarMensagens: MutableList<ComponentesFragmentos>? = ArrayList<ComponentesFragmentos>(10)
        var myView: MutableList<ComponentesFragmentos>? = ArrayList<ComponentesFragmentos>(10)
        var myBoolean: MutableList<ComponentesFragmentos>? = ArrayList<ComponentesFragmentos>(10)
        var jsonA: MutableList<ComponentesFragmentos>? = ArrayList<ComponentesFragmentos>(10)
        var myIntent: MutableList<ComponentesFragmentos>? = ArrayList<ComponentesFragmentos>(10)
        var redirecionar: Boolean = true
        var esperarMais: Boolean = true
        var myTime: Int = 1
        var paraAPPblo: String? = "null"
        var nomesGrupos :String? = "No Name"
        var atualizarFragmentos: String? = "nada"
        var iniciarActivity: Boolean = true
        var myRequestCode: Int? = 0
        var emailGeral : String? = "nulo"
        var outroID: String? = null
        var username: String? = null
        var email: String? = null
        var umavezBanner : Boolean? = true
        var umavezTelaCheia : Boolean? = true
        var iniciarUmavezAct : Boolean? = true
        var paraSair : Boolean? = false
        var bundleTask = Bundle()
        var anim: JSONArray? = null
        var myIdPosts: String? = "000000"
        var paraComentarioAlerta: Boolean? = true
        var notfiEmail: String? = "nada"
        var dadosID: String? = null
        var dadosComentaris: String? = null
        var runSocket: Boolean? = true
        var myOtacoins: Int? = null
        var nomeID: String?= null
        var emailID: String?  = null
        /** Container id where FeedsAdapter places a post's comments fragment. */
        var idfragmentoatual: Int = 0


    }
    /**
     * Nested rather than inner, so instances hold no reference to a Variaveis object; every
     * property starts as null.
     */
    class ComponentesFragmentos{

        var fragment:Fragment? = null
        var view: View? = null
        var intent: Intent? = null
        @JvmField var boolean :Boolean? = null
        fun setBoolean(valor: Boolean?) { boolean = valor }
        var mensagens: MutableList<ModelMensagem2>? = null
        var arrayj: JSONArray? = null


    }
}
