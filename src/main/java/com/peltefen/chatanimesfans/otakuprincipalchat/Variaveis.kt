/*
 * Holds app-wide mutable state as static fields of a companion object, so any activity, fragment
 * or service in the process reads and replaces the same values without passing them around. No
 * member has logic; each field starts at a default that other code overwrites, so the order of
 * those writes and reads decides what a reader sees. The nested ComponentesFragmentos bundles a
 * fragment, its messages, a JSON array, a view, a flag and an intent into one record, and several
 * list fields hold such records. Everything here lives as long as the process, so stored contexts,
 * views, players and ads stay reachable until set back to null.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat

import android.content.Context
import android.content.Intent
import android.media.audiofx.Visualizer
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.RequestQueue
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.peltefen.chatanimesfans.otakuprincipalchat.share.ModelMensagem2

import org.eclipse.paho.android.service.MqttAndroidClient
import org.json.JSONArray

class Variaveis {

    /**
     * Every property is nullable and starts null, and the constructor takes nothing, so callers
     * build an empty record, fill only what they need, and readers must null-check each field.
     */
    class ComponentesFragmentos() {
        var fragment: Fragment? = null
        var mensagens: List<ModelMensagem2>? = null
        var arrayj: JSONArray? = null
        var view: View? = null
        var boolean: Boolean? = null
        var intent: Intent? = null
    }




    companion object {

        @JvmField
        var contextInst : Context? = null
        var contextInst2 : Context? = null
        var adbanners = true
        var liberarAces = true
        /**
         * Flags typed Boolean? can also be set to null, so a check written as == true treats null
         * as false, while !! on them would throw.
         */
        var iniciarUmavezAct : Boolean? = true
        var iniciarUmavez : Boolean? = true
        var paraSair : Boolean? = false
        var paraGrupos : Boolean? = false
        var myTagName : String? = "iniciofragment"
        /**
         * Each Bundle is created once when the class loads and then shared, so keys put in by one
         * caller are seen by every later reader until removed or the field is replaced.
         */
        var paraSalvar4 = Bundle()
        var paraSalvar = Bundle()
        var emailGeral : String? = "nulo"
        var paraSalvar2 = Bundle()
        var paraSalvar3 = Bundle()
        var paraSalvar5 = Bundle()
        var paraSalvar6 = Bundle()
        var bundleTask = Bundle()
        var paraSalvar7 = Bundle()
        var getValuesIntent = Intent()
        var paraPararTempo = true
        var cantarTempo : Int? = 0
        var desativarAds = true
        var fecharvideoaudio = true
        var comentairosL : Boolean? = true
        var listaMensagemComentarios = mutableListOf<ModelMensagem2>()
        /**
         * The value is a MutableList but the declared type is read-only List, so callers add items
         * only by casting or by assigning a new list.
         */
        var myView : List<ComponentesFragmentos>? = mutableListOf()
        var myBoolean : List<ComponentesFragmentos>? = mutableListOf()
        var ativarBotao : Boolean? = false
        var contarPosts : Int? = 100
        var posicaoStatus : Int? = 0
        var myRecyclerView : RecyclerView? = null
        var LOAD_VIEW_SET_COUNT = 10
        var adsEnable : String? = "disabled"
        var ads4Enabeld = true
        var adsValor : String? = "ads1"
        var admob1 : String? = "admob"
        var inmobi1 : String? = "inmobi"
        var facebook1 : String? = "facebook"
        var timelineads1 : String? = "timelineads"
        var timelineadstipo1 : String? = "1admob"
        var playerMudar : String? = "nada"
        var zona1 : String? = "YOUR_ZONE_ID"
        var tipo1 : String? = "banner"
        var paraAtualizar : Boolean? = false
        var paraCurtidas = true
        var facebookIdBanner : String? = "YOUR_PLACEMENT_ID"
        var umaVezAds = true
        var listarFragmentos : List<ComponentesFragmentos>? = mutableListOf()
        var listarMensagens : List<ComponentesFragmentos>? = mutableListOf()
        var jsonA : List<ComponentesFragmentos>? = mutableListOf()
        var myIntent : List<ComponentesFragmentos>? = mutableListOf()
        var redirecionar = true
        var esperarMais = true
        var iniciarActivity = true
        var paraAPPblo : String? = "null"
        var paraPrivado : String? = "nada"
        var atualizarFragmentos : String? = "nada"
        var paraMensagemBots : Int? = 0
        var myRequestCode : Int? = 0
        var myIdPosts : String? = "000000"
        var paraComentarioAlerta : Boolean? = true
        var notfiEmail : String? = "nada"
        var runSocket : Boolean? = true
        var umavezNativo : Boolean? = true
        var umavezBanner : Boolean? = true
        var umavezTelaCheia : Boolean? = true
        var valorCliques : Int? = 10
        var mediaPlayer : Boolean? = false
        var myTask : Int? = null
        var imagemIndividual : String? = null
        var musicasIndividual : String? = null
        var videosIndividual : String? = null
        var paraChatPublico : String? = null
        var paraPegarImagem : String? = null
        /**
         * Like contextInst, only this player is exposed to Java as a static field; usPlayer goes
         * through Companion accessors.
         */
        @JvmField
        var player: SimpleExoPlayer? = null
        var usPlayer: SimpleExoPlayer? = null
        /**
         * ExoPlayer lets only one SimpleCache use a given folder at a time, so a single shared
         * instance here can be reused instead of creating a second one over the same folder.
         */
        var simpleCache: SimpleCache? = null
        var myTime = 5
        var myTime2 = 5
        var saldoP : String? = null
        var currentNativeAd: NativeAd? = null
        var currentNativeAd2: NativeAd? = null
        var mRewardedAd: RewardedAd? = null
        var mInterstitialAd: InterstitialAd? = null
        var desvioTela : Boolean? = false
        var mudarUpload : String? = null
        var pegarSeek  : Long? = null

        var anim : JSONArray? = null
        var idItem : Int? = null
        var nomeID : String? = null
        var emailID : String? = null
        var dadosID: String? = null
        var dadosComentaris: String? = null
        var myOtacoins : Int? = null
        /**
         * One client is shared by every caller; it stays null until some code creates it.
         */
        var client : MqttAndroidClient? = null
        var bannerView3 : AdView? = null
        var appOpenAd : AppOpenAd? = null
        var rewardedInterstitialAd : RewardedInterstitialAd? = null
        /**
         * Three separate Volley queues are kept, each null until assigned, so callers must create
         * or check the one they use.
         */
        var multquery : RequestQueue? = null
        var queu : RequestQueue? = null
        var queue5 : RequestQueue? = null
        var mVisualizer : Visualizer? = null
        var nivelados : Int? = null
        /**
         * Keeping the listener instance here lets code later pass the same object to the player's
         * removeListener.
         */
        var playerListener: Player.Listener? = null
    }
}
