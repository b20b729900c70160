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
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.salvos.Admin
import com.peltefen.chatanimesfans.salvos.Pontos
import com.peltefen.chatanimesfans.salvos.Tradutor
import io.github.rockerhieu.emojicon.EmojiconTextView

// Chat-comments fragment; the adapter's view holder looks up and exposes
// the widgets of one comment row.
class ChatParaComentarios : Fragment() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var traduzir: Tradutor


    /**
     * Like traduzir, admin and pontos must be assigned before first use.
     */
    internal lateinit var admin: Admin
    internal lateinit var pontos: Pontos

    /**
     * An inner class keeps a reference to its fragment, so the adapter can reach the fragment's
     * members.
     */
    inner class MyAdapter3 : RecyclerView.Adapter<MyAdapter3.ViewHolder>() {

        /**
         * Every lookup runs once, when the holder is created, and the holder keeps these
         * references when RecyclerView reuses it for another row.
         */
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * Fields with a non-null type need the id to be in the row layout; if findViewById
             * returns null, creating the holder throws.
             */
            val nome: EmojiconTextView = view.findViewById(R.id.nome)
            val mensagem: EmojiconTextView = view.findViewById(R.id.mensagem)



            /**
             * Nullable fields can take a null lookup, so code using them must null-check.
             */
            var tumbnail: ImageView? = view.findViewById(R.id.tumbnail)
            val play: ImageView = view.findViewById(R.id.botaop)
            val reproduzir: RelativeLayout = view.findViewById(R.id.reproduzir)
            val progressbb: ProgressBar = view.findViewById(R.id.progressbb)



            var botaopMusicas: ImageView? = view.findViewById(R.id.botaopMusicas)

            var reproduzirMusicas: LinearLayout? = view.findViewById(R.id.reproduzirMusicas)


            val fundoWhats: LinearLayout = view.findViewById(R.id.fundoWhats)

            val tempo: TextView = view.findViewById(R.id.tempo)

            val ajustar: TextView = view.findViewById(R.id.ajustar)
            val mensagemfundoCor: RelativeLayout = view.findViewById(R.id.mensagemfundoCor)
            val curtida: ImageView = view.findViewById(R.id.curtida)

            val deletar: ImageButton = view.findViewById(R.id.deletar)

            val layoutCompart2: RelativeLayout = view.findViewById(R.id.layoutCompart2)

            val mensagemIcompart: EmojiconTextView =  view.findViewById(R.id.mensagemIcompart)






            val fullWeb2: WebView = view.findViewById(R.id.fullWeb2)

            val fullWeb3: WebView = view.findViewById(R.id.fullWeb3)

            val compartilharBotao: FloatingActionButton = view.findViewById(R.id.compartilharBotao)

            val linhaImagem: ImageView = view.findViewById(R.id.linhaImagem)

            val linearFoto: LinearLayout = view.findViewById(R.id.linearFoto)



            val traduzir: TextView = view.findViewById(R.id.traduzir)

            val fullscreen: ImageView = view.findViewById(R.id.fullscreen)
            val bloco1Nome: LinearLayout = view.findViewById(R.id.bloco1Nome)

            val crista0: ImageView = view.findViewById(R.id.cristal0)
            val layoutPontos: LinearLayout = view.findViewById(R.id.layoutPontos)

            val crista1: ImageView = view.findViewById(R.id.cristal1)
            var progressPontos : ProgressBar? = view.findViewById(R.id.progressPontos)

            val pontos: TextView = view.findViewById(R.id.pontos)

            /**
             * Not looked up from the view; it stays null until something assigns it.
             */
            var pontos2: TextView? = null




            val admin2: TextView = view.findViewById(R.id.admin)

            val paraChatsGif: CardView =  view.findViewById(R.id.paraChatsGif)

            val denunciar: TextView = view.findViewById(R.id.denunciar)
            val layouttext: LinearLayout = view.findViewById(R.id.layouttext)


            val linear: LinearLayout = view.findViewById(R.id.linear)


            val imagemperfil: RoundedImageView = view.findViewById(R.id.imagemperfil)

            val textoLinha: LinearLayout = view.findViewById(R.id.textoLinha)

            val relativo: RelativeLayout = view.findViewById(R.id.reativo)

        }



    }



    companion object {






        /**
         * Shared by every instance of this fragment and starts as null.
         */
        private var nome: String? = null
    }
}
