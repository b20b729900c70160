package com.peltefen.chatanimesfans.fragmentos

import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.salvos.Admin
import com.peltefen.chatanimesfans.salvos.Pontos
import com.peltefen.chatanimesfans.salvos.Tradutor
import io.github.rockerhieu.emojicon.EmojiconTextView

class PrivadoChatFrameLayout : Fragment() {

    companion object {
        /**
         * Because this lives in the companion object, one value is shared by every instance of
         * this fragment and outlives any single instance. Inside ViewHolder, nome is the row's
         * text view, not this field.
         */
        private var nome: String? = null
    }


    /**
     * Inside ViewHolder, the names reproduzirMusicas, traduzir and pontos refer to the row's views
     * instead. Reach these fragment fields there through this@PrivadoChatFrameLayout.
     */
    private var reproduzirMusicas: LinearLayout? = null

    private var traduzir: Tradutor? = null
    private var pontos: Pontos? = null
    private var admin: Admin? = null




    /**
     * An inner class keeps a reference to the enclosing fragment, so it can read the fragment's
     * fields directly.
     */
    inner class MyAdapter3 : RecyclerView.Adapter<MyAdapter3.ViewHolder>()  {

        private fun onBindViewHolderResult(e: VolleyError) {

        }

        // Looks up the views of one chat row in the item layout.
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val nome: EmojiconTextView
            val mensagem: EmojiconTextView
            /**
             * This is never assigned in init, so it stays null until something sets it.
             */
            var pontos2: TextView? = null
            val tempo: TextView
            val traduzir: TextView
            val pontos: TextView
            val paraChatsGif: CardView
            val linhaImagem: ImageView
            /**
             * This, botaopMusicas, tumbnail and progressPontos are nullable, so code using them
             * must check for null. The other views are non-null.
             */
            var reproduzirMusicas: LinearLayout?
            var botaopMusicas: ImageView?
            var tumbnail: ImageView?
            val fullscreen: ImageView
            val fullWeb3: WebView
            val fullWeb2: WebView
            val mensagemIcompart: EmojiconTextView
            val layoutCompart2: RelativeLayout
            val mensagemfundoCor: RelativeLayout
            val compartilharBotao: FloatingActionButton
            /**
             * This is named admin2 so that it does not hide the fragment's admin field.
             */
            val admin2: TextView
            val denunciar: TextView
            val ajustar: TextView
            val imagemperfil: RoundedImageView
            val textoLinha: LinearLayout
            val progressbb: ProgressBar
            val linear: LinearLayout
            val deletar: ImageButton
            val curtida: ImageView
            val crista0: ImageView
            val crista1: ImageView
            val verifi: ImageView
            val play: ImageView
            val reproduzir: RelativeLayout
            val linearFoto: LinearLayout
            val layouttext: LinearLayout
            val relativo: RelativeLayout
            val bloco1Nome: LinearLayout
            val layoutPontos: LinearLayout
            var progressPontos: ProgressBar?
            val fundoWhats: LinearLayout

            /**
             * Several properties do not share their id's name. crista0 and crista1 read cristal0
             * and cristal1, play reads botaop, relativo reads reativo, and admin2 reads admin. If
             * an id is renamed in the layout, the matching line here must change too.
             */
            init {
                nome = view.findViewById<EmojiconTextView>(R.id.nome)
                mensagem = view.findViewById<EmojiconTextView>(R.id.mensagem)
                tempo = view.findViewById<TextView>(R.id.tempo)
                paraChatsGif = view.findViewById<CardView>(R.id.paraChatsGif)
                traduzir = view.findViewById<TextView>(R.id.traduzir)
                pontos = view.findViewById<TextView>(R.id.pontos)
                linhaImagem = view.findViewById<ImageView>(R.id.linhaImagem)
                deletar = view.findViewById<ImageButton>(R.id.deletar)
                reproduzirMusicas = view.findViewById<LinearLayout>(R.id.reproduzirMusicas)
                botaopMusicas = view.findViewById<ImageView>(R.id.botaopMusicas)
                tumbnail = view.findViewById<ImageView>(R.id.tumbnail)
                fullscreen = view.findViewById<ImageView>(R.id.fullscreen)
                fullWeb2 = view.findViewById<WebView>(R.id.fullWeb2)
                fullWeb3 = view.findViewById<WebView>(R.id.fullWeb3)
                linear = view.findViewById<LinearLayout>(R.id.linear)
                mensagemfundoCor = view.findViewById<RelativeLayout>(R.id.mensagemfundoCor)
                mensagemIcompart = view.findViewById<EmojiconTextView>(R.id.mensagemIcompart)
                layoutCompart2 = view.findViewById<RelativeLayout>(R.id.layoutCompart2)
                compartilharBotao = view.findViewById<FloatingActionButton>(R.id.compartilharBotao)
                admin2 = view.findViewById<TextView>(R.id.admin)
                denunciar = view.findViewById<TextView>(R.id.denunciar)
                ajustar = view.findViewById<TextView>(R.id.ajustar)
                imagemperfil = view.findViewById<RoundedImageView>(R.id.imagemperfil)
                textoLinha = view.findViewById<LinearLayout>(R.id.textoLinha)
                progressbb = view.findViewById<ProgressBar>(R.id.progressbb)
                layouttext = view.findViewById<LinearLayout>(R.id.layouttext)
                curtida = view.findViewById<ImageView>(R.id.curtida)
                verifi = view.findViewById<ImageView>(R.id.verifi)
                crista0 = view.findViewById<ImageView>(R.id.cristal0)
                crista1 = view.findViewById<ImageView>(R.id.cristal1)
                play = view.findViewById<ImageView>(R.id.botaop)
                reproduzir = view.findViewById<RelativeLayout>(R.id.reproduzir)
                linearFoto = view.findViewById<LinearLayout>(R.id.linearFoto)
                relativo = view.findViewById<RelativeLayout>(R.id.reativo)
                bloco1Nome = view.findViewById<LinearLayout>(R.id.bloco1Nome)
                layoutPontos = view.findViewById<LinearLayout>(R.id.layoutPontos)
                progressPontos = view.findViewById<ProgressBar>(R.id.progressPontos)
                fundoWhats = view.findViewById<LinearLayout>(R.id.fundoWhats)
            }
        }
    }
}
