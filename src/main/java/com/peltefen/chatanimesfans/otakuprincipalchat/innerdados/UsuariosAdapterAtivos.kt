/*
 * Binds ModelPerfil entries into rows that show a name, a language, a formatted time, a colored
 * badge and a photo, and opens a profile dialog when a row is tapped. onCreateViewHolder inflates
 * the row layout and caches its views in ViewHolder. onBindViewHolder reads the profile at the
 * holder's position and fills each of those views. The context and the list are both read with
 * non-null assertions, so both must be set before the RecyclerView asks for counts or views.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.innerdados

import android.content.Context
import android.media.MediaPlayer
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.otakuprincipalchat.AdsTelaCheia
import com.peltefen.chatanimesfans.otakuprincipalchat.Variaveis
import com.peltefen.chatanimesfans.otakuprincipalchat.adapitadores.PerfilDialogoAtual
import com.peltefen.chatanimesfans.otakuprincipalchat.share.ModelPerfil

import io.github.rockerhieu.emojicon.EmojiconTextView

import java.util.Locale

class UsuariosAdapterAtivos(private var context: Context?, private var dataSet: List<ModelPerfil>?) :
    RecyclerView.Adapter<UsuariosAdapterAtivos.ViewHolder>() {

    /**
     * Looks each view up once per inflated row, so later binds reuse these references instead of
     * searching the layout again.
     */
    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val tempo: TextView = v.findViewById(R.id.tempo)
        val idioma: TextView = v.findViewById(R.id.idioma)
        val foto: RoundedImageView = v.findViewById(R.id.perfillogin)
        val nome: EmojiconTextView = v.findViewById(R.id.nome)
        val verifi: ImageView = v.findViewById(R.id.verifi)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): UsuariosAdapterAtivos.ViewHolder {
        val view = LayoutInflater.from(context!!)
            .inflate(R.layout.usuariosativos, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: UsuariosAdapterAtivos.ViewHolder, position: Int) {
        // Reads by absoluteAdapterPosition rather than the position argument; both index into
        // dataSet, so an index past its end throws.
        val perfil = dataSet!![viewHolder.absoluteAdapterPosition]

        if (perfil.nome != null) {
            viewHolder.nome.text = perfil.nome
        } else {
            viewHolder.nome.text = "No Name"
        }

        // Treats null, the literal text "null" and empty as unknown; otherwise it capitalizes the
        // first letter and lowercases the rest, so "pORTUGUES" becomes "Portugues", after the
        // idioma label.
        if (perfil.idioma != null && perfil.idioma != "null" && perfil.idioma != "") {
            try {
                val s = perfil.idioma!!.substring(0, 1)
                    .uppercase(Locale.ROOT) + perfil.idioma!!.substring(1)
                    .lowercase(Locale.ROOT)
                viewHolder.idioma.text = context!!.getString(R.string.idioma) + ": " + s
            } catch (e: Exception) {
                viewHolder.idioma.text = context!!.getString(R.string.idioma) + ": " + perfil.idioma
            }
        } else {
            viewHolder.idioma.text =
                context!!.getString(R.string.idioma) + ": " + context!!.getString(R.string.desconhecido)
        }

        // imagemfundo is parsed as epoch milliseconds and shown as 12-hour time with AM/PM; a null
        // or non-numeric value throws, the exception is ignored, and the field keeps whatever text
        // it already had.
        try {
            viewHolder.tempo.text =
                DateFormat.format("hh:mm a" as CharSequence, perfil.imagemfundo!!.toLong())
        } catch (e: Exception) {
        }

        // Each known verificado value shows the badge with its own drawable; any other value, or
        // null, hides it with GONE. Every branch sets visibility because a recycled row may still
        // carry the previous state.
        if (perfil.verificado != null) {
            if (perfil.verificado == "sim") {
                viewHolder.verifi.visibility = View.VISIBLE
                viewHolder.verifi.setBackgroundResource(R.drawable.verif)
            } else if (perfil.verificado == "vermelho") {
                viewHolder.verifi.visibility = View.VISIBLE
                viewHolder.verifi.setBackgroundResource(R.drawable.verifvermelho)
            } else if (perfil.verificado == "preto") {
                viewHolder.verifi.visibility = View.VISIBLE
                viewHolder.verifi.setBackgroundResource(R.drawable.verifpreto)
            } else if (perfil.verificado == "rosa") {
                viewHolder.verifi.visibility = View.VISIBLE
                viewHolder.verifi.setBackgroundResource(R.drawable.verifrosa)
            } else if (perfil.verificado == "verde") {
                viewHolder.verifi.visibility = View.VISIBLE
                viewHolder.verifi.setBackgroundResource(R.drawable.verifverde)
            } else if (perfil.verificado == "amarelho") {
                viewHolder.verifi.visibility = View.VISIBLE
                viewHolder.verifi.setBackgroundResource(R.drawable.verifamarelo)
            } else if (perfil.verificado == "branco") {
                viewHolder.verifi.visibility = View.VISIBLE
                viewHolder.verifi.setBackgroundResource(R.drawable.verifbranco)
            } else {
                viewHolder.verifi.visibility = View.GONE
            }
        } else {
            viewHolder.verifi.visibility = View.GONE
        }

        // Loads the photo scaled to 300 by 300, caches the source data on disk, and shows noimage
        // if loading fails.
        Glide.with(context!!)
            .load(perfil.foto)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .override(300, 300)
            .error(R.drawable.noimage)
            .into(viewHolder.foto)


        // On tap, in this order: clears the public chat target through Variaveis, plays a pop
        // sound, starts loading a full-screen ad, then opens the profile dialog for this row's
        // perfil.
        viewHolder.itemView.setOnClickListener {


                        Variaveis.setParaChatPublico(null)

                        // MediaPlayer.create returns null when the player cannot be created, and
                        // the assertion then throws before the dialog opens.
                        var mp: MediaPlayer? = MediaPlayer.create(context!!, R.raw.double_pop2)
                        mp!!.start()

                        // release the player once the sound has finished
                        mp!!.setOnCompletionListener { mediaPlayer ->
                            mp!!.release()
                            mp = null
                        }

                        //ADSSSSSS............................................................................ADSS
                        val adsTelaCheia = AdsTelaCheia(context!!)
                        adsTelaCheia.loadAdsTimeline()
                        //ADSSSSSS............................................................................ADSS

                        val iniciarpoup = PerfilDialogoAtual()
                        // email and foto must be non-null, or the tap throws before the profile
                        // dialog opens; a null nome passes the same fallback label shown in the row.
                        iniciarpoup.iniciarPerfil(context!!, perfil.email!!, perfil.nome ?: "No Name", perfil.foto!!)

                    }

    }

    /**
     * Throws if dataSet is null; an empty list yields zero rows.
     */
    override fun getItemCount(): Int {
        return dataSet!!.size
    }
}
