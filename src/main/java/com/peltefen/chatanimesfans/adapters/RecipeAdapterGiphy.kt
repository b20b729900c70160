/*
 * Shows GIF URLs as thumbnails only, loaded by Glide, and recycles rows through a ViewHolder kept
 * in the view tag. Each tap stores the URL in Notifi.imagerEmojis_e_Gifs and routes it to the
 * current screen. ChatPublicoMqtt gets it through PegarGifs. Otherwise the fragment in
 * mqttchatFragment gets it, matched by tag. Without such a fragment the activity closes. Unlike
 * the emoji list, rows have no text label, and the progress bar stays in its layout state until
 * the image arrives.
 */
package com.peltefen.chatanimesfans.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.peltefen.chatanimesfans.Notifi
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.fragmentos.ChatParaComentarios
import com.peltefen.chatanimesfans.fragmentos.PrivadoChatFrameLayout
import com.peltefen.chatanimesfans.fragmentos.StatusPosts
import com.peltefen.chatanimesfans.mqtt.ChatPublicoMqtt

/**
 * Adapter for the GIF image list. Extends BaseAdapter, which is a general-purpose adapter that
 * is backed by an Array or a collection of some sort where a view is produced for each
 * entry in that array in the getView() method.
 *
 */
class RecipeAdapterGiphy(private val context: Context, private val dataSource: List<String> ) : BaseAdapter() {
    private val inflater: LayoutInflater  = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Shared across all getView calls and overwritten on each one; the Glide callback reads
     * whichever holder is assigned when it fires.
     */
    var holder: ViewHolder? = null

    override fun getCount(): Int {
        return dataSource.size
    }

    /**
     * A position outside the list throws, following List indexing.
     */
    override fun getItem(position: Int): Any {
        return dataSource[position]
    }

    /**
     * The id is just the position, so it does not follow the URL if the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Suppresses lint's ViewHolder check; the code below still reuses convertView when one is
     * supplied.
     */
    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var convertView = convertView

        // A row is inflated only when no recycled view is passed in.
        if (convertView == null) {
            // I uued a fixed layout listaimagensemijins.xml
            convertView = inflater.inflate(R.layout.listaimagensemijins, parent, false)

            holder = ViewHolder()
            holder!!.detailTextView = convertView!!.findViewById(R.id.text1) as TextView
            // The label is hidden once at inflation, and recycled rows keep that state because
            // nothing here shows it again.
            holder!!.detailTextView.visibility = View.GONE
            holder!!.progresso = convertView!!.findViewById(R.id.progresso) as ProgressBar
            holder!!.thumbnailImageView = convertView!!.findViewById(R.id.myimage) as ImageView
            // The holder is kept in the tag so recycled rows can skip findViewById.
            convertView!!.setTag(holder)
        } else {
            holder = convertView!!.getTag() as ViewHolder
        }

        // The item is a String typed as Any, so toString yields the URL handed to Glide.
        val items = getItem(position)
        // Memory caching stays on and the disk cache keeps the source data. Loading into a
        // recycled ImageView replaces its previous request.
        Glide.with(context).load(items.toString())
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .listener(object : RequestListener<Drawable?> {
                // The progress bar is hidden only on success; returning false still lets Glide set
                // the drawable.
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    holder!!.progresso.visibility = View.GONE
                    return false
                }

                // On failure Glide handles the target itself, and the progress bar stays as it
                // was.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    isFirstResource: Boolean
                ): Boolean {return false }
            })
            .into(holder!!.thumbnailImageView)

        // Rebinding replaces the listener, so each tap sends the URL of the row's current
        // position.
        holder!!.thumbnailImageView.setOnClickListener {
            Notifi.imagerEmojis_e_Gifs = items.toString()
            // An Activity's default toString begins with its class name, which selects the
            // public-chat path.
            if(context.toString().contains("ChatPublicoMqtt")) {
                (context as ChatPublicoMqtt).PegarGifs(Notifi.imagerEmojis_e_Gifs!!)
            }else{
                // Any other host must be a FragmentActivity, and the tag of its mqttchatFragment
                // fragment picks the receiver.
                val frgchat = (context as FragmentActivity).supportFragmentManager
                    .findFragmentById(R.id.mqttchatFragment)
                if (frgchat?.tag != null) {
                    // The exact "postes" match below keeps "postesver" tags for the comments
                    // branch.
                    if (frgchat.tag!!.contains("mychatpri")) {
                        (frgchat as PrivadoChatFrameLayout)
                            .mostrarImagensShare(
                                Notifi.imagerEmojis_e_Gifs)
                    } else if (frgchat.tag!!.toString() == "postes") {
                        (frgchat as StatusPosts)
                            .mostrarImagensShare(
                                Notifi.imagerEmojis_e_Gifs)
                    } else if (frgchat.tag!!.contains("postesver") || frgchat.tag!!.contains("comentarios")) {
                        // The comments screen is found in its own comentariosfFragment container.
                        val frg = (context as FragmentActivity).supportFragmentManager
                            .findFragmentById(R.id.comentariosfFragment)
                        (frg as ChatParaComentarios).mostrarImagensShare(
                            Notifi.imagerEmojis_e_Gifs)
                    }
                }else{
                    (context as Activity).finish()
                }
            }
        }
        // Returns either the recycled view or the new one.
        return convertView
    }

    /**
     * Fields are set only at inflation; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    class ViewHolder {
        lateinit var detailTextView: TextView
        lateinit var thumbnailImageView: ImageView
        lateinit var progresso: ProgressBar
    }
}
