package com.peltefen.chatanimesfans.mqtt

import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.databinding.ChatPublicoBinding
import com.peltefen.chatanimesfans.databinding.ModelmensagemBinding
import com.peltefen.chatanimesfans.salvos.Admin
import com.peltefen.chatanimesfans.salvos.Pontos
import io.github.rockerhieu.emojicon.EmojiconGridFragment
import io.github.rockerhieu.emojicon.EmojiconTextView
import io.github.rockerhieu.emojicon.EmojiconsFragment

/**
 * Receives emoji clicks and backspace presses from the emojicon picker fragments.
 */
class ChatPublicoMqtt : AppCompatActivity(), EmojiconGridFragment.OnEmojiconClickedListener,
    EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    var nome: String? = null
    private var admin: Admin? = null
    private var pontos: Pontos? = null

    private var reproduzirMusicas: LinearLayout? = null

    private lateinit var binding: ChatPublicoBinding
    /**
     * Being lateinit, this has no null check. Any read before assignment throws, including the
     * reads made while a ViewHolder is being built.
     */
    private lateinit var binding2: ModelmensagemBinding

    /**
     * Declared inner so that its holders can reach the activity's binding2.
     */
    inner class MyAdapter3 :
        RecyclerView.Adapter<MyAdapter3.ViewHolder>(){
        /**
         * Every field is read from the activity's binding2 when the holder is constructed.
         * binding2 must be assigned before the first holder is created, or the lateinit read
         * throws UninitializedPropertyAccessException.
         */
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            /**
             * Only the var fields can be replaced after construction. The val fields keep the
             * views they captured from binding2 for the holder's lifetime.
             */
            var botaopMusicas = binding2.botaopMusicas
            val verifi = binding2.verifi
            val play = binding2.botaop
            val layoutPontos = binding2.layoutPontos
            val crista0 = binding2.cristal0
            var pontos2 = binding2.pontos2
            var progressPontos = binding2.progressPontos
            val crista1 = binding2.cristal1

            val imagemOutro = binding2.imagemOutro
            val imagemperfil2 = binding2.imagemperfil2
            val paraStore = binding2.paraStore
            val denunciar = binding2.denunciar
            val ajustar = binding2.ajustar
            val fundoWhats = binding2.fundoWhats
            val bloco1Nome = binding2.bloco1Nome
            val linearFoto = binding2.linearFoto
            val traduzir = binding2.traduzir
            val progressbb = binding2.progressbb
            var reproduzirMusicas = binding2.reproduzirMusicas
            var tumbnail = binding2.tumbnail

            val admin2 = binding2.admin
            val reproduzir = binding2.reproduzir
            val adView2 = binding2.adView
            val relativo = binding2.reativo
            val textoLinha = binding2.textoLinha
            val pontos = binding2.pontos
            val mensagem = binding2.mensagem
            val nome = binding2.nome
            val mensagemfundoCor = binding2.mensagemfundoCor
            val layoutCompart2 = binding2.layoutCompart2
            val mensagemIcompart = binding2.mensagemIcompart
            val fullWeb2 = binding2.fullWeb2
            val fullWeb3 = binding2.fullWeb3
            val fullscreen = binding2.fullscreen
            val linhaImagem = binding2.linhaImagem
            val layouttext = binding2.layouttext
            val tempo = binding2.tempo
            val curtida = binding2.curtida
            val deletar = binding2.deletar
            val linear = binding2.linear
            val imagemperfil = binding2.imagemperfil
            val compartilharBotao = binding2.compartilharBotao
        }
    }
}
