package com.peltefen.chatanimesfans.fragmentos

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.Player
import com.peltefen.chatanimesfans.AdmobNewView
import com.peltefen.chatanimesfans.MyApplication
import com.peltefen.chatanimesfans.MyExoplayer
import com.peltefen.chatanimesfans.Notifi
import com.peltefen.chatanimesfans.PrinciapalActivityInicio
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.activities.BloquearUsers
import com.peltefen.chatanimesfans.salvos.DadosBase
import io.github.rockerhieu.emojicon.EmojiconEditText
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Private chat fragment. onResume checks the private socket listeners, loads content shared
// through the incoming intent and starts the matching playback.
class PrivadoChatFrameLayout : Fragment() {
    var emailPrivado: String? = null
    var exitText: EmojiconEditText? = null
    private lateinit var layout: LinearLayout
    var myContext: Context? = null
    private var paraOemail: String? = null
    /**
     * Every delayed block dereferences this, so it must be set before a resume that carries shared
     * content.
     */
    var pegarFragment: Fragment? = null
    /**
     * 0 by default. It becomes 1 once a shared video is handled.
     */
    var pegarValor = 0

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        //---------------------------------proteção com listeners------------------------------------------------------------
        if (!MyApplication.socketprivado?.hasListeners("digi$emailPrivado$email")!!) {
            // This key is built from the email stored by an earlier resume, because email is only
            // reassigned further down. digi2 runs only when no listener with this key exists, so
            // resuming again does not add a second one.
            digi2()
        }

        Thread {
            // lockOutraPg becomes true only when the swap below happens, so the stored other user
            // is loaded at most once.
            if (!lockOutraPg) {
                Variaveis.outroID = username?.text.toString()
                emailOutro = emailOutro?.lowercase()

                // If the shown username and email are the signed-in user's own, the other user's
                // username and email are reloaded from DadosBase instead.
                if (Variaveis.outroID == Variaveis.username && emailOutro == Variaveis.email) {
                    myContext = context
                    lockOutraPg = true
                    Variaveis.outroID = DadosBase(myContext!!).dadosOutroUsuarioPegar("username")
                    emailOutro = DadosBase(myContext!!).dadosOutroUsuarioPegar("email")
                }
            }
        }.start()

//--------------------MOSTRAR IMAGENS VINDAS DE OUTRA ACTIV---------------------------------------
//pegar se tem variaveis de outra activ

        if (Variaveis.paraPegarImagem != null) {
            // Runs on a GlobalScope coroutine, which is off the main thread. After 3000 ms it acts
            // only if pegarFragment is visible, and posts the UI work to the main thread.
            GlobalScope.launch {
                delay(3000)
                if (pegarFragment!!.isVisible) {
                    requireActivity().runOnUiThread {
                        mostrarImagensShare(Variaveis.paraPegarImagem)
                        // This is cleared only after the image is shown. If the fragment was not
                        // visible, the value stays for a later resume.
                        Variaveis.paraPegarImagem = null }
                }
            }

        }

        // The banner loads only when isAdAvailableBanner accepts Variaveis.myTime.
        if (AdmobNewView(myContext!!).isAdAvailableBanner(Variaveis.myTime)) {
            AdmobNewView(myContext!!).loadAds()
        }
        email = DadosBase(myContext!!).myDados("email")
        paraOemail = DadosBase(myContext!!).dadosOutroUsuarioPegar("email")

        val ver = BloquearUsers()
        // paraOemail!! throws if DadosBase has no stored email for the other user.
        ver.procurarBloqueio(myContext!!, paraOemail!!)

        Notifi.outroId = DadosBase(myContext!!).dadosOutroUsuarioPegar("email")
        AdmobNewView(myContext!!).gone()
        // Shared content is handled only when the intent carries a "nome" extra.
        if (Variaveis.getValuesIntent.getStringExtra("nome") != null) {

            // A stream attachment is played from the "files" extra, chosen by MIME prefix. Types
            // other than image/, video/ and audio/ are ignored.
            if (Variaveis.getValuesIntent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) != null) {
                // Throws if the intent has a stream but no "files" extra.
                val pegarImageShare = Variaveis.getValuesIntent.getStringExtra("files")!!
                Log.e("VACASLOCA", pegarImageShare)
                Log.e("VACASLOCA", Variaveis.getValuesIntent.type.toString())

                if (Variaveis.getValuesIntent.type != null && Variaveis.getValuesIntent.type!!.startsWith("image/")) {
                    GlobalScope.launch {
                        delay(3000)
                        if (pegarFragment!!.isVisible) {
                            requireActivity().runOnUiThread {
                                mostrarImagensShare(pegarImageShare)
                            }
                        }
                    }
                } else if (Variaveis.getValuesIntent.type != null && Variaveis.getValuesIntent.type!!.startsWith("video/")) {
                    // This is set at once, before the delay, so it is 1 even when the video never
                    // starts.
                    pegarValor = 1
                    GlobalScope.launch {
                        delay(3000)
                        if (pegarFragment!!.isVisible) {
                            requireActivity().runOnUiThread {
                                (myContext as PrinciapalActivityInicio).exoplayPrinc!!.visibility = View.VISIBLE
                                val pegarLink = MyExoplayer().iniciarExoplayer(myContext!!, Uri.parse(pegarImageShare).toString())

                                // The player is stored in Variaveis.usPlayer, not in this
                                // fragment.
                                Variaveis.usPlayer = pegarLink[0].myPlay
                                val myMediaSource = pegarLink[0].myMediaSource


                                (context as PrinciapalActivityInicio).myExoplayPrinc!!.setUseController(true)
                                (context as PrinciapalActivityInicio).myExoplayPrinc!!.layoutParams.height =
                                    500
                                (context as PrinciapalActivityInicio).myExoplayPrinc!!.player =
                                    Variaveis.usPlayer
                                Variaveis.usPlayer!!.playWhenReady = true
                                // true resets the position to the start. prepare must follow
                                // setMediaSource to load the new source.
                                Variaveis.usPlayer!!.setMediaSource(myMediaSource!!, true)
                                Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                                Variaveis.usPlayer!!.prepare()
                                // Only one of the thumbnail, video and audio fields keeps a value.
                                // Here it is the video path.
                                pegartumbnail1 = null
                                pegarVideo1 = pegarImageShare
                                pegaraudio1 = null

                            }
                        }
                    }
                } else if (Variaveis.getValuesIntent.type != null && Variaveis.getValuesIntent.type!!.startsWith("audio/")) {
                    GlobalScope.launch {
                        delay(3000)
                        if (pegarFragment!!.isVisible) {
                            requireActivity().runOnUiThread {
                                (myContext as PrinciapalActivityInicio).exoplayPrinc!!.visibility = View.VISIBLE
                                val pegarLink = MyExoplayer().iniciarExoplayer(myContext!!, Uri.parse(pegarImageShare).toString())

                                Variaveis.usPlayer = pegarLink[0].myPlay
                                val myMediaSource = pegarLink[0].myMediaSource


                                (context as PrinciapalActivityInicio).myExoplayPrinc!!.setUseController(true)
                                (context as PrinciapalActivityInicio).myExoplayPrinc!!.layoutParams.height =
                                    300
                                (context as PrinciapalActivityInicio).myExoplayPrinc!!.player =
                                    Variaveis.usPlayer
                                // Audio gets a 300 px view. The controller stays up for 100000 ms
                                // (100 s) because there is no picture to watch.
                                Variaveis.usPlayer!!.playWhenReady = true
                                (context as PrinciapalActivityInicio).myExoplayPrinc!!.setControllerShowTimeoutMs(
                                    100000
                                )
                                Variaveis.usPlayer!!.setMediaSource(myMediaSource!!, true)
                                Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                                Variaveis.usPlayer!!.prepare()
                                pegartumbnail1 = null
                                pegarVideo1 = null
                                pegaraudio1 = pegarImageShare
                            }
                        }
                    }
                }
            } else {

                // With no stream, the text is checked for ".mp3" before ".mp4", so a link
                // containing both plays as audio. A null extra becomes "null" and matches neither.
                val pegarTextShare = Variaveis.getValuesIntent.getStringExtra(Intent.EXTRA_TEXT)
                //-------------------PLAY MUSICA POR LINK----------------------------------

                if (pegarTextShare.toString().contains(".mp3")) {

                    GlobalScope.launch {
                        delay(3000)
                        if (pegarFragment!!.isVisible) {
                            requireActivity().runOnUiThread {
                                (myContext as PrinciapalActivityInicio).exoplayPrinc!!.visibility = View.VISIBLE
                                val pegarLink = MyExoplayer().iniciarExoplayer(myContext!!, pegarTextShare.toString())
                                Variaveis.usPlayer = pegarLink[0].myPlay
                                val myMediaSource = pegarLink[0].myMediaSource
                                (context as PrinciapalActivityInicio).myExoplayPrinc!!.setUseController(true)
                                (context as PrinciapalActivityInicio).myExoplayPrinc!!.layoutParams.height =
                                    300
                                (context as PrinciapalActivityInicio).myExoplayPrinc!!.player =
                                    Variaveis.usPlayer
                                Variaveis.usPlayer!!.playWhenReady = true
                                (context as PrinciapalActivityInicio).myExoplayPrinc!!.setControllerShowTimeoutMs(
                                    100000
                                )
                                Variaveis.usPlayer!!.setMediaSource(myMediaSource!!, true)
                                Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                                Variaveis.usPlayer!!.prepare()
                                pegartumbnail1 = null
                                pegarVideo1 = null
                                // A link sets musics, not pegaraudio1 as the audio file case does.
                                musics = pegarTextShare
                            }
                        }
                    }
                }
                //-------------------PLAY VIDEO POR LINK----------------------------------
                else if (pegarTextShare.toString().contains(".mp4")) {
                    GlobalScope.launch {
                        delay(3000)
                        if (pegarFragment!!.isVisible) {
                            requireActivity().runOnUiThread {
                                (myContext as PrinciapalActivityInicio).exoplayPrinc!!.visibility = View.VISIBLE
                                val pegarLink = MyExoplayer().iniciarExoplayer(myContext!!, pegarTextShare.toString())

                                Variaveis.usPlayer = pegarLink[0].myPlay
                                val myMediaSource = pegarLink[0].myMediaSource


                                (context as PrinciapalActivityInicio).myExoplayPrinc!!.setUseController(true)
                                (context as PrinciapalActivityInicio).myExoplayPrinc!!.layoutParams.height =
                                    500
                                (context as PrinciapalActivityInicio).myExoplayPrinc!!.player =
                                    Variaveis.usPlayer
                                Variaveis.usPlayer!!.playWhenReady = true
                                Variaveis.usPlayer!!.setMediaSource(myMediaSource!!, true)
                                Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                                Variaveis.usPlayer!!.prepare()
                                // For a video link, pegarValor becomes 1 only after the player is
                                // set up.
                                pegarValor = 1
                                pegartumbnail1 = null
                                videosPegar = pegarTextShare
                                pegaraudio1 = null
                            }
                        }
                    }
                } else if (Variaveis.getValuesIntent.type != null && Variaveis.getValuesIntent.type!!.startsWith("image/")
                ) {

                    GlobalScope.launch {
                        delay(3000)
                        if (pegarFragment!!.isVisible) {
                            requireActivity().runOnUiThread {
                                // EXTRA_TEXT is read when the delayed block runs, not when the
                                // branch is chosen.
                                val pegarImageShare =
                                    Variaveis.getValuesIntent.getStringExtra(Intent.EXTRA_TEXT)

                                mostrarImagensShare(pegarImageShare)
                            }
                        }
                    }
                } else {

                    Log.e("VACASLOCA1", Variaveis.getValuesIntent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM).toString())
                    val pegarImageShare =
                        Variaveis.getValuesIntent.getStringExtra(Intent.EXTRA_TEXT)!!
                    Log.e("VACASLOCA2", pegarImageShare)


                    GlobalScope.launch {
                        delay(3000)
                        if (pegarFragment!!.isVisible) {
                            requireActivity().runOnUiThread {
                                // Plain shared text is placed in the message field for the user to
                                // send.
                                exitText!!.setText(
                                    Variaveis.getValuesIntent.getStringExtra(
                                        Intent.EXTRA_TEXT
                                    ).toString()
                                )
                            }
                        }
                    }
                }
            }
//---------------------------------------------------------------------------------------------------------------------------------------
//---------------------------------------------------------------------------------------------------------------------------------------

            GlobalScope.launch { onResume10() }
        }
        // super.onResume runs after every step above. The delayed blocks finish later, on their
        // own.
        super.onResume()
    }

    companion object {
        /**
         * This lives in the companion, so every instance of this fragment shares one email.
         */
        private var email: String? = null
    }
}
