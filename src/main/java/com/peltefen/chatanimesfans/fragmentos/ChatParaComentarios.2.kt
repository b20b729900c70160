/*
 * Shows a progress indicator and asks the adapter for more items when the fragment's recycler view
 * is scrolled. When the host activity is created, a scroll listener is attached to the recycler
 * view. Each scroll event checks the indicator's visibility and, if it is hidden, makes it
 * visible, calls the adapter with a load-more flag and then runs configurarRecycle. The
 * indicator's visibility is the only state that keeps this block from running again on later
 * scroll events.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.nkzawa.socketio.client.IO
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.BoqueioAsync
import com.peltefen.chatanimesfans.Entrar
import com.peltefen.chatanimesfans.LINK5
import com.peltefen.chatanimesfans.MyApplication
import com.peltefen.chatanimesfans.Notifi
import com.peltefen.chatanimesfans.PaginaDeBloqueio
import com.peltefen.chatanimesfans.PrinciapalActivityInicio
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.models.ModelMensagem2
import com.peltefen.chatanimesfans.salvos.Admin
import com.peltefen.chatanimesfans.salvos.CoresFundoMensagem
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.DesativarAtivarNotificacao
import com.peltefen.chatanimesfans.salvos.Fontes
import com.peltefen.chatanimesfans.salvos.FundoImagem
import com.peltefen.chatanimesfans.salvos.Letras
import com.peltefen.chatanimesfans.salvos.Pontos
import com.peltefen.chatanimesfans.salvos.TempoAdsPrincipal
import io.github.rockerhieu.emojicon.EmojiconEditText
import io.github.rockerhieu.emojicon.EmojiconTextView
import java.net.URISyntaxException
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.text.Regex


// Left out of ChatParaComentarios.kt (not built): the load-more step of the list's scroll
// listener calls another app's adapter API (chatAdapter2.setloadMore, shouldScroll_,
// configurarRecycle). The rest of this piece now stands in ChatParaComentarios.kt.
class ChatParaComentarios : Fragment() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The superclass call must come first, as the Fragment lifecycle requires; leaving it out
        // makes the framework throw SuperNotCalledException.
        super.onActivityCreated(savedInstanceState)
                    // recyclerView must already be set by this point, because the non-null
                    // assertion throws a NullPointerException if it is null.
                    recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                            // The indicator's visibility acts as the guard. Once
                                            // it is VISIBLE, later scroll events skip the block
                                            // until other code sets it back to GONE. The check
                                            // ignores dx and dy, so a scroll in either direction,
                                            // however small, can start it.
                                            if (more_progress!!.visibility == View.GONE) {
                                                // The indicator is made visible before the adapter
                                                // call, so any scroll event raised while the next
                                                // two calls run finds the guard already closed.
                                                more_progress!!.visibility = View.VISIBLE
                                                // Passes true together with the current
                                                // shouldScroll_ value. chatAdapter2 must be non-null
                                                // here, or the assertion throws.
                                                chatAdapter2!!.setloadMore(true, shouldScroll_)
                                                // Runs after setloadMore on each scroll event that
                                                // gets past the guard, keeping that order.
                                                configurarRecycle()
                                            }
                        }
                    })
    }
}
