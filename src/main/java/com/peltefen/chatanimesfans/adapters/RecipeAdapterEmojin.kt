/*
 * Shows image URLs as rows with a short ID label and a thumbnail that Glide loads, reusing row
 * views through a ViewHolder kept in each view's tag. Tapping a thumbnail stores its URL in
 * Notifi.imagerEmojis_e_Gifs and hands it to the screen that hosts the adapter. If the context is
 * ChatPublicoMqtt, the URL goes to PegarGifs. Otherwise the fragment in the mqttchatFragment
 * container is chosen by its tag. If that container has no tagged fragment, the activity is
 * closed.
 */
package com.peltefen.chatanimesfans.adapters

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
import com.peltefen.chatanimesfans.LINK53
import com.peltefen.chatanimesfans.Notifi
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.fragmentos.ChatParaComentarios
import com.peltefen.chatanimesfans.fragmentos.PrivadoChatFrameLayout
import com.peltefen.chatanimesfans.fragmentos.StatusPosts
import com.peltefen.chatanimesfans.mqtt.ChatPublicoMqtt

/**
 * Adapter for the emoji image list. Extends BaseAdapter, which is a general-purpose adapter that
 * is backed by an Array or a collection of some sort where a view is produced for each
 * entry in that array in the getView() method.
 *
 */
class RecipeAdapterEmojin(private val context: Context, private val dataSource: List<String> ) : BaseAdapter() {
    private val inflater: LayoutInflater  = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * A single field shared by every getView call and reassigned on each one; the Glide callback
     * reads it when the load finishes, not when the load starts.
     */
    var holder: ViewHolder? = null

    override fun getCount(): Int {
        return dataSource.size
    }

    /**
     * Follows List indexing, so a position outside 0 until getCount() throws.
     */
    override fun getItem(position: Int): Any {
        return dataSource[position]
    }

    /**
     * The position doubles as the id, so an id follows the slot rather than the URL.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var convertView = convertView

        // A row is inflated only when the list has no recycled view to offer, and its child
        // lookups are cached in a new holder.
        if (convertView == null) {
            // I uued a fixed layout listaimagensemijins.xml
            convertView = inflater.inflate(R.layout.listaimagensemijins, parent, false)

            holder = ViewHolder()
            holder!!.detailTextView = convertView!!.findViewById(R.id.text1) as TextView
            holder!!.progresso = convertView!!.findViewById(R.id.progresso) as ProgressBar
            holder!!.thumbnailImageView = convertView!!.findViewById(R.id.myimage) as ImageView
            // Storing the holder in the tag lets a recycled row skip findViewById on later binds.
            convertView!!.setTag(holder)
        } else {
            holder = convertView!!.getTag() as ViewHolder
        }

        // The loader is hidden before the image request starts; onResourceReady hides it again.
        holder!!.progresso.visibility = View.GONE
        // getItem returns the String from dataSource typed as Any, hence the toString calls. The
        // label removes every LINK53 occurrence and keeps the first six characters, so
        // "abc123xyz.gif" shows "ID: abc123". substring throws if fewer than six characters
        // remain.
        val items = getItem(position)
        // Update the row view's textual elements
        holder!!.detailTextView.text = "ID: ${items.toString().replace(LINK53,"",false)
            .substring(0,6)}"

        // The memory cache stays enabled, and the disk cache keeps the original downloaded data.
        // into() on a recycled ImageView replaces that view's earlier request.
        Glide.with(context).load(items.toString())
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .listener(object : RequestListener<Drawable?> {
                // Returning false lets Glide put the drawable on the target itself.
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

                // Returning false leaves failure handling to Glide; the progress bar is not
                // touched.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    isFirstResource: Boolean
                ): Boolean {return false }
            })
            .into(holder!!.thumbnailImageView)

        // The listener is replaced on every bind, so a recycled row captures the URL of its
        // current position.
        holder!!.thumbnailImageView.setOnClickListener {
            Notifi.imagerEmojis_e_Gifs = items.toString()
            // The default Activity toString starts with the class name, which is what selects the
            // public-chat path here.
            if(context.toString().contains("ChatPublicoMqtt")) {
                (context as ChatPublicoMqtt).PegarGifs(Notifi.imagerEmojis_e_Gifs!!)
            }else{
               // Any other context is cast to FragmentActivity. The fragment's tag decides which
               // screen receives the image.
               val frgchat = (context as FragmentActivity).supportFragmentManager
                        .findFragmentById(R.id.mqttchatFragment)
                // With no fragment in the container, or no tag on it, the activity is finished
                // instead.
                if (frgchat?.tag != null) {
                    // "postes" is matched exactly, so a "postesver" tag falls through to the
                    // comments branch below.
                    if (frgchat.tag!!.contains("mychatpri")) {
                        (frgchat as PrivadoChatFrameLayout)
                            .mostrarImagensShare(
                                Notifi.imagerEmojis_e_Gifs)
                    } else if (frgchat.tag!!.toString() == "postes") {
                        (frgchat as StatusPosts)
                            .mostrarImagensShare(
                                Notifi.imagerEmojis_e_Gifs)
                    } else if (frgchat.tag!!.contains("postesver") || frgchat.tag!!.contains("comentarios")) {
                        // Comments are handled by the fragment in the separate
                        // comentariosfFragment container, not by frgchat.
                        val frameLayout = (context as FragmentActivity)
                            .supportFragmentManager
                            .findFragmentById(R.id.comentariosfFragment)
                        (frameLayout as ChatParaComentarios)
                            .mostrarImagensShare(
                                Notifi.imagerEmojis_e_Gifs)
                    }
                }else{
                    (context as Activity).finish()
                }
            }
        }
        // Returns the view that was either inflated or recycled above.
        return convertView
    }

    /**
     * The lateinit fields are set once at inflation; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    class ViewHolder {
        lateinit var detailTextView: TextView
        lateinit var thumbnailImageView: ImageView
        lateinit var progresso: ProgressBar
    }
}
