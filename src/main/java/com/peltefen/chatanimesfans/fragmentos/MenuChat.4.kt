package com.peltefen.chatanimesfans.fragmentos

import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pes.androidmaterialcolorpickerdialog.ColorPicker
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.mqtt.ChatPublicoMqtt
import com.peltefen.chatanimesfans.salvos.Fontes

class MenuChat : Fragment() {

    private var myContext: Context? = null
    private var fontes: Fontes? = null

    private fun pickChatColorA(colorPicker: ColorPicker, view: View) {
        // Alpha is masked off before formatting, so a picked color 0xFF3366CC is saved as
        // "#3366CC". The current font is saved again unchanged.
        fontes!!.salvarMensagemPreferencia(
            String.format("#%06X", 0xFFFFFF and colorPicker.color),
            fontes!!.dadosUsuario["fonte"] as String?
        )
        // The host context must be ChatPublicoMqtt, or this cast throws ClassCastException.
        val exitTextb = (context as ChatPublicoMqtt).exitText
        if (exitTextb != null) {
            // The hint is wrapped in a tag named by the saved font, with the saved color applied
            // inside.
            exitTextb.hint = Html.fromHtml(
                "<" + fontes!!.dadosUsuario["fonte"] + "><font color='" + fontes!!.dadosUsuario["cor"] + "'>" + getString(
                    R.string.digitar
                ) + "</font>" + "</" + fontes!!.dadosUsuario["fonte"] + ">"
            )
        }
        colorPicker.dismiss()
    }

    private fun pickChatColorB(colorPicker: ColorPicker, view: View) {
        fontes!!.salvarMensagemPreferencia(
            String.format("#%06X", 0xFFFFFF and colorPicker.color),
            fontes!!.dadosUsuario["fonte"] as String?
        )
        val exitTextb = (context as ChatPublicoMqtt).exitText
        if (exitTextb != null) {
            exitTextb.hint = Html.fromHtml(
                "<" + fontes!!.dadosUsuario["fonte"] + "><font color='" + fontes!!.dadosUsuario["cor"] + "'>" + getString(
                    R.string.digitar
                ) + "</font>" + "</" + fontes!!.dadosUsuario["fonte"] + ">"
            )
        }
        colorPicker.dismiss()
    }

    private fun pickPrivateChatColor(colorPicker: ColorPicker, v: Fragment?, view: View) {
        fontes!!.salvarMensagemPreferencia(
            String.format("#%06X", 0xFFFFFF and colorPicker.color),
            fontes!!.dadosUsuario["fonte"] as String?
        )
        colorPicker.dismiss()
        // The fragment and its tag must both be non-null. A tag containing "mychatpri" means the
        // fragment must be a PrivadoChatFrameLayout.
        if (v!!.tag!!.contains("mychatpri")) {
            val exitTextb = (v as PrivadoChatFrameLayout).exitText
            if (exitTextb != null) {
                exitTextb.hint = Html.fromHtml(
                    "<" + fontes!!.dadosUsuario["fonte"] + "><font color='" + fontes!!.dadosUsuario["cor"] + "'>" + getString(
                        R.string.digitar
                    ) + "</font>" + "</" + fontes!!.dadosUsuario["fonte"] + ">"
                )
            }
        }

        // This check is separate from the one above, so a tag matching both patterns updates both
        // inputs.
        if (v.tag!!.contains("postesver") || v.tag!!.contains("comentarios")) {
            val activity = context as FragmentActivity
            val fragmentManager = activity.supportFragmentManager
            // The comments fragment must be attached to the host activity, or the dereference
            // below throws.
            val fragment = fragmentManager.findFragmentById(R.id.comentariosfFragment) as ChatParaComentarios?
            val exitTextb = fragment!!.exitText
            if (exitTextb != null) {
                exitTextb.hint = Html.fromHtml(
                    "<" + fontes!!.dadosUsuario["fonte"] + "><font color='" + fontes!!.dadosUsuario["cor"] + "'>" + getString(
                        R.string.digitar
                    ) + "</font>" + "</" + fontes!!.dadosUsuario["fonte"] + ">"
                )
            }
        }
    }

    private fun playLikeAndShowPhotos(view: View) {
        // A failed create() returns null, and then start() throws. Each tap gets its own player.
        var mediaPlayer: MediaPlayer? = MediaPlayer.create(myContext!!, R.raw.like)
        mediaPlayer!!.start() // no need to call prepare(); create() does that for you
        // The player is released only when playback completes, so every sound frees its own
        // player.
        mediaPlayer!!.setOnCompletionListener {
            mediaPlayer!!.release()
            mediaPlayer = null
        }

        myFotos()
    }

    private fun playLikeAndShowPhotos2(view: View) {
        var mediaPlayer: MediaPlayer? = MediaPlayer.create(myContext!!, R.raw.like)
        mediaPlayer!!.start() // no need to call prepare(); create() does that for you
        mediaPlayer!!.setOnCompletionListener {
            mediaPlayer!!.release()
            mediaPlayer = null
        }

        myFotos2()
    }

    private fun playLikeAndShowAudios(view: View) {
        var mediaPlayer: MediaPlayer? = MediaPlayer.create(myContext!!, R.raw.like)
        mediaPlayer!!.start() // no need to call prepare(); create() does that for you
        mediaPlayer!!.setOnCompletionListener {
            mediaPlayer!!.release()
            mediaPlayer = null
        }

        myaudios()
    }

    /**
     * A fragment whose tag is exactly "postes" only plays the sound and does not show the
     * recorder.
     */
    private fun showAudioRecorder(v: Fragment?, view: View) {
        var mediaPlayer: MediaPlayer? = MediaPlayer.create(myContext!!, R.raw.like)
        mediaPlayer!!.start() // no need to call prepare(); create() does that for you
        mediaPlayer!!.setOnCompletionListener {
            mediaPlayer!!.release()
            mediaPlayer = null
        }

        // The host is recognized by its toString() containing the class name, not by a type check.
        if (context.toString().contains("ChatPublicoMqtt")) {
            (context as ChatPublicoMqtt).pegarValor = 1
            (context as Activity).findViewById<LinearLayout>(R.id.gravarmyaudio).visibility = View.VISIBLE
        } else if (context.toString().contains("ChatPublicoMqtt")) {
            (context as ChatPublicoMqtt).pegarValor = 1
            (context as Activity).findViewById<LinearLayout>(R.id.gravarmyaudio).visibility = View.VISIBLE
        } else if (v?.tag!!.toString() == "postes") {
        } else {
            (myContext as Activity?)!!.findViewById<LinearLayout>(R.id.gravarmyaudio).visibility =
                View.VISIBLE
        }
    }
}
