package com.peltefen.chatanimesfans.fragmentos

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pes.androidmaterialcolorpickerdialog.ColorPicker
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.mqtt.ChatPublicoMqtt
import com.peltefen.chatanimesfans.salvos.AtivarDesativarDigitando
import com.peltefen.chatanimesfans.salvos.AtivarDesativarImagem
import com.peltefen.chatanimesfans.salvos.CoresFundoMensagem
import kotlin.jvm.internal.Ref

class MenuChat : Fragment() {
    /**
     * Must be set before any action runs, since every method dereferences it with !!.
     */
    private var myContext: Context? = null

    private fun alternarImagem(menu: MenuChat, itemClicado: View?) {
        val usr = AtivarDesativarImagem(menu.myContext!!).dadosUsuario
        // Only a stored "0" turns the option on; any other value, including a missing key, turns
        // it off.
        val ativado = usr["imagem"] == "0"
        if (ativado) {
            AtivarDesativarImagem(menu.myContext!!).salvarMensagemPreferencia("1")
            Toast.makeText(menu.view?.context, "ON " + menu.myContext!!.getString(R.string.realizadocomsucesso), Toast.LENGTH_LONG).show()
        } else {
            AtivarDesativarImagem(menu.myContext!!).salvarMensagemPreferencia("0")
            Toast.makeText(menu.view?.context, "OFF " + menu.myContext!!.getString(R.string.realizadocomsucesso), Toast.LENGTH_LONG).show()
        }
    }

    private fun alternarDigitando(menu: MenuChat, itemClicado: View?) {
        val usr = AtivarDesativarDigitando(menu.myContext!!).dadosUsuario
        // Only a stored "0" switches to "1"; any other value, including a missing key, becomes
        // "0".
        val ativado = usr["digitando"] == "0"
        if (ativado) {
            AtivarDesativarDigitando(menu.myContext!!).salvarMensagemPreferencia("1")
            Toast.makeText(menu.view?.context, "(ON) " + menu.myContext!!.getString(R.string.realizadocomsucesso), Toast.LENGTH_LONG).show()
        } else {
            AtivarDesativarDigitando(menu.myContext!!).salvarMensagemPreferencia("0")
            Toast.makeText(menu.view?.context, "(OFF) " + menu.myContext!!.getString(R.string.realizadocomsucesso), Toast.LENGTH_LONG).show()
        }
    }

    private fun abrirSeletorDeCores(menu: MenuChat, fragmento: Fragment?, itemClicado: View?) {
        var player: MediaPlayer? = MediaPlayer.create(menu.myContext!!, R.raw.like)
        player!!.start()
        // Releases the player once the sound ends, and drops the reference.
        player!!.setOnCompletionListener {
            player!!.release()
            player = null
        }

        // Seletor de cores de fundo quando aberto a partir do ChatPublicoMqtt
        val atividade = menu.myContext
        // The host is matched by its toString text, and the picker needs it to be an Activity.
        if (menu.context.toString().contains("ChatPublicoMqtt")) {
            // The picker opens at red 151, green 241, blue 114.
            val paleta = ColorPicker(atividade as Activity, 151, 241, 114)
            paleta.show()
            // Looked up after show() so the dialog's content view exists.
            val botaoOk = paleta.findViewById<View>(R.id.okColorButton) as Button
            val cores = CoresFundoMensagem(menu.myContext!!)
            botaoOk.setOnClickListener {
                // Salva a cor escolhida
                cores.salvarMensagemPreferencia(String.format("#%06X", 0xFFFFFF and paleta.getColor()))
                // The toString check above ensures this cast matches the host.
                val chat = (menu.context as ChatPublicoMqtt)
                chat.paraEditText!!.setBackgroundColor(Color.parseColor(String.format("#%06X", 0xFFFFFF and paleta.getColor())))
                paleta.dismiss()
            }
            return
        }

        if (menu.context.toString().contains("ChatPublicoMqtt")) {
            val paleta = ColorPicker(atividade as Activity, 151, 241, 114)
            paleta.show()
            val botaoOk = paleta.findViewById<View>(R.id.okColorButton) as Button
            val cores = CoresFundoMensagem(menu.myContext!!)
            botaoOk.setOnClickListener {
                cores.salvarMensagemPreferencia(String.format("#%06X", 0xFFFFFF and paleta.getColor()))
                val salaAt = (menu.context as ChatPublicoMqtt)
                salaAt.paraEditText!!.setBackgroundColor(Color.parseColor(String.format("#%06X", 0xFFFFFF and paleta.getColor())))
                paleta.dismiss()
            }
            return
        }

        // Throws when there is no fragment or it has no tag.
        val nome = fragmento?.tag!!

        if (nome == "postes") {

        } else {
            val paleta = ColorPicker(menu.myContext!! as Activity, 151, 241, 114)
            paleta.show()
            val botaoOk = paleta.findViewById<View>(R.id.okColorButton) as Button
            val cores = CoresFundoMensagem(menu.myContext!!)
            botaoOk.setOnClickListener {
                cores.salvarMensagemPreferencia(String.format("#%06X", 0xFFFFFF and paleta.getColor()))
                // The tag checks are independent, so a tag matching both applies both.
                if (fragmento?.tag!!.contains("mychatpri")) {
                    val corFundoChatPrivado = fragmento as PrivadoChatFrameLayout
                    corFundoChatPrivado.paraEditText!!.setBackgroundColor(Color.parseColor(String.format("#%06X", 0xFFFFFF and paleta.getColor())))
                }
                if (fragmento!!.tag!!.contains("postesver") || fragmento!!.tag!!.contains("comentarios")) {
                    // This targets the fragment held in the comments container, not the given
                    // fragment.
                    val corFundoChatPrivado = (menu.context as FragmentActivity)
                        .supportFragmentManager
                        .findFragmentById(R.id.comentariosfFragment) as ChatParaComentarios
                    corFundoChatPrivado.paraEditText!!.setBackgroundColor(Color.parseColor(String.format("#%06X", 0xFFFFFF and paleta.getColor())))
                }
                paleta.dismiss()
            }
        }
    }

    private fun abrirSeletorDeCoresSimples(menu: MenuChat, fragmento: Fragment?, itemClicado: View?) {
        // The holder lets liberarMidia work on the same player reference.
        val player = Ref.ObjectRef<MediaPlayer?>()
        player.element = MediaPlayer.create(menu.myContext!!, R.raw.like)
        player.element!!.start()
        player.element!!.setOnCompletionListener { liberarMidia(player, it) }

        val atividade = menu.myContext
        if (menu.context.toString().contains("ChatPublicoMqtt")) {
            val paleta = ColorPicker(atividade as Activity, 151, 241, 114)
            paleta.show()
            val botaoOk = paleta.findViewById<View>(R.id.okColorButton) as Button
            botaoOk.setOnClickListener { aplicarCorChatPublico(menu, paleta, it) }
            return
        }

        if (menu.context.toString().contains("ChatPublicoMqtt")) {
            val paleta = ColorPicker(atividade as Activity, 151, 241, 114)
            paleta.show()
            val botaoOk = paleta.findViewById<View>(R.id.okColorButton) as Button
            botaoOk.setOnClickListener { aplicarCorChatPublicoAlt(menu, paleta, it) }
            return
        }

        val sala = fragmento
        val nome = sala?.tag!!

        // A "postes" tag opens no picker.
        if (nome == "postes") {
            return
        }

        val paleta = ColorPicker(atividade as Activity, 151, 241, 114)
        paleta.show()
        val botaoOk = paleta.findViewById<View>(R.id.okColorButton) as Button
        botaoOk.setOnClickListener { aplicarCorFragmento(menu, paleta, fragmento, it) }
    }
}
