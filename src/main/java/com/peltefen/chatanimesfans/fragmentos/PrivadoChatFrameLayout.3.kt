/*
 * Two seconds after the fragment's activity is created, a background coroutine checks that
 * pegarFragment is visible. If it is, the coroutine shows binding.verPlayer on the UI thread and
 * makes it open a popup menu built from R.menu.menumusicas. Each menu choice reads a flag from
 * Variaveis.myBoolean at an index stored under emailPrivado. The flag picks between playing one
 * sound with a title change and playing another sound with a toast. After each click, a delayed
 * job adds or removes menu items by comparing the first entry of listamensagens with the value
 * stored under "myMessage2". The same block attaches a TextWatcher to mensagemEdit that appends
 * contando to the typed text, shrinks repeated runs of it and stores the result in paraEnviar.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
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
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.github.nkzawa.socketio.client.IO
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.AdmobNewView
import com.peltefen.chatanimesfans.BoqueioAsync
import com.peltefen.chatanimesfans.Entrar
import com.peltefen.chatanimesfans.LINK5
import com.peltefen.chatanimesfans.LINK56
import com.peltefen.chatanimesfans.LINK8
import com.peltefen.chatanimesfans.MyApplication
import com.peltefen.chatanimesfans.MyExoplayer2
import com.peltefen.chatanimesfans.Notifi
import com.peltefen.chatanimesfans.PaginaDeBloqueio
import com.peltefen.chatanimesfans.PrinciapalActivityInicio
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.RecuperarDadosChats
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.models.ModelMensagem2
import com.peltefen.chatanimesfans.salvos.Admin
import com.peltefen.chatanimesfans.salvos.CoresFundoMensagem
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.DesativarAtivarNotificacao
import com.peltefen.chatanimesfans.salvos.Fontes
import com.peltefen.chatanimesfans.salvos.FundoImagem
import com.peltefen.chatanimesfans.salvos.Letras
import com.peltefen.chatanimesfans.salvos.LocalTime
import com.peltefen.chatanimesfans.salvos.Pontos
import io.github.rockerhieu.emojicon.EmojiconEditText
import io.github.rockerhieu.emojicon.EmojiconTextView
import java.net.URISyntaxException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException

// Left out of PrivadoChatFrameLayout.kt (not built): the parts of onActivityCreated that call
// another app's classes (MensagemAddapter.pausarM, SalvarNomeMusicas, Emoji.elimiarMensagem,
// IosEmojiProvider, ComponentesFragmentos.getposicao/boolean2, paraEnviar). The rest of this
// piece now stands in PrivadoChatFrameLayout.kt.
class PrivadoChatFrameLayout : Fragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // GlobalScope is not tied to the fragment's lifecycle, so this coroutine keeps running
        // after the fragment goes away. The isVisible check after the two-second delay is the only
        // thing tested before views are touched.
        GlobalScope.launch {
            delay(2000)
          // pegarFragment must be non-null here, or the !! throws on the background thread. When
          // the fragment is not visible, the whole block is skipped and never retried, including
          // the TextWatcher setup further down.
          if(pegarFragment!!.isVisible){
              // The delay runs off the main thread, so all view work is posted to the UI thread.
              // requireActivity() throws if the fragment has been detached by the time this line
              // runs.
              requireActivity().runOnUiThread {
                  val verPlayer = binding.verPlayer
                  verPlayer.visibility = View.VISIBLE
                  verPlayer.setOnClickListener {
                      // A new PopupMenu is built on every click and anchored to verPlayer. Item
                      // changes made by the delayed job below therefore only affect the menu
                      // created by that same click.
                      val popupMenu = PopupMenu(myContext!!,verPlayer)
                      popupMenu.menuInflater.inflate(R.menu.menumusicas, popupMenu.menu)
                      popupMenu.setOnMenuItemClickListener { item ->
                          when (item.itemId) {
                              R.id.apagarMusicName -> {

                                  // The index comes from a string saved under emailPrivado and
                                  // parsed with toInt(). A missing entry or non-numeric text
                                  // throws, and so does an index outside myBoolean's range. For
                                  // example, a stored "3" reads myBoolean[3].boolean2.
                                  if (Variaveis.myBoolean!![Variaveis.paraSalvar6.getString(emailPrivado)!!.toInt()].boolean2) {
                                      // The player is released in its completion listener, so no
                                      // other code has to hold it or free it after the sound ends.
                                      var mediaPlayer = MediaPlayer.create(myContext!!, R.raw.double_pop2)
                                      mediaPlayer.start()
                                      mediaPlayer.setOnCompletionListener {
                                          mediaPlayer.release()
                                          mediaPlayer = null
                                      }

                                      // With the flag set, "myMessage2" is overwritten with the
                                      // literal string "null". The delayed job below compares
                                      // against that exact value when it decides to remove both
                                      // music items.
                                      ViewsGerenciar().mudarTitulo()
                                      val dadosUsuario = SalvarNomeMusicas(myContext!!).dadosUsuario
                                      dadosUsuario["myMessage2"] = "null"
                                  } else {

                                      // When the flag is false, a MensagemAddapter with an empty
                                      // list is created only so pausarM() can be called on it.
                                      // getposicao() must return non-null here, or the !! throws.
                                      val mensagemAddapter = MensagemAddapter(myContext!!,
                                          false, listOf(),
                                          pegarFragment!!,Variaveis.ComponentesFragmentos().getposicao()!!)
                                      mensagemAddapter.pausarM()
                                      var mediaPlayer = MediaPlayer.create(myContext!!, R.raw.ohhh)
                                      mediaPlayer.start()
                                      mediaPlayer.setOnCompletionListener {
                                          mediaPlayer.release()
                                          mediaPlayer = null
                                      }
                                      // The toast text comes from R.string.sem_musica and is shown
                                      // right after the sound starts, in the same branch.
                                      Toast.makeText(
                                          myContext!!,
                                          myContext!!.getString(R.string.sem_musica),
                                          Toast.LENGTH_SHORT

                                      ).show()
                                  }
                              }

                              // This item uses the same flag test as apagarMusicName, but its true
                              // branch only changes the title and leaves "myMessage2" untouched.
                              R.id.atualizarMusic -> {
                                  if (Variaveis.myBoolean!![Variaveis.paraSalvar6.getString(emailPrivado)!!.toInt()].boolean2) {

                                      ViewsGerenciar().mudarTitulo()
                                  } else {

                                      val mensagemAddapter = MensagemAddapter(myContext!!, false, listOf(),
                                          pegarFragment!!,Variaveis.ComponentesFragmentos().getposicao()!!)
                                      mensagemAddapter.pausarM()
                                      var mediaPlayer = MediaPlayer.create(myContext!!, R.raw.ohhh)
                                      mediaPlayer.start()
                                      mediaPlayer.setOnCompletionListener {
                                          mediaPlayer.release()
                                          mediaPlayer = null
                                      }
                                      Toast.makeText(
                                          myContext!!,
                                          myContext!!.getString(R.string.sem_musica),
                                          Toast.LENGTH_SHORT

                                      ).show()
                                  }
                              }
                          }
                          // Returning false reports the click as not consumed by this listener.
                          false
                      }
                      // The menu is shown at once. The job below edits its items later, while the
                      // menu may already be on screen.
                      popupMenu.show()

                      // One job runs per click. It waits 2.5 seconds, rechecks visibility and the
                      // same flag, then waits another 100 ms on the main looper before editing the
                      // menu, about 2.6 seconds after the click in total.
                      GlobalScope.launch {
                          delay(2500)
                          if (pegarFragment!!.isVisible) {
                              if (Variaveis.myBoolean!![Variaveis.paraSalvar6.getString(emailPrivado)!!.toInt()].boolean2
                              ) {
                                  Handler(Looper.getMainLooper()).postDelayed({
                                      activity?.runOnUiThread {
                                          val pegarListaLocal = listamensagens
                                          // listamensagens must be non-null here, or the !!
                                          // throws. An empty list leaves the menu as inflated, and
                                          // only element 0 is consulted.
                                          if (pegarListaLocal!!.isNotEmpty()) {
                                              val dadosUsuario =
                                                  SalvarNomeMusicas(
                                                      myContext!!
                                                  ).dadosUsuario
                                              // The cases work as follows. A stored "null" removes
                                              // both items. A musicName that differs from the
                                              // stored value makes sure both items are present.
                                              // With matching names, a blank or "null"
                                              // imagemPerfil ends with atualizarMusic removed, and
                                              // any other imagemPerfil removes both. For example,
                                              // stored "Song A" with musicName "Song A" and
                                              // imagemPerfil "" takes the third path.
                                              if (dadosUsuario["myMessage2"] == "null") {
                                                  popupMenu.menu.removeItem(R.id.atualizarMusic)
                                                  popupMenu.menu.removeItem(R.id.apagarMusicName)
                                              } else {

                                                  if (pegarListaLocal[0].musicName != dadosUsuario["myMessage2"]) {
                                                      // The findItem checks keep repeated runs from
                                                      // stacking duplicate items. Order values 1 and 2
                                                      // place atualizarMusic above apagarMusicName.
                                                      if (popupMenu.menu.findItem(R.id.atualizarMusic) == null) {
                                                          popupMenu.menu.add(
                                                              0,
                                                              R.id.atualizarMusic,
                                                              1,
                                                              myContext!!.getString(R.string.atualizar_musica)
                                                          )
                                                      }
                                                      if (popupMenu.menu.findItem(R.id.apagarMusicName) == null) {
                                                          popupMenu.menu.add(
                                                              0,
                                                              R.id.apagarMusicName,
                                                              2,
                                                              myContext!!.getString(R.string.apagar_musica)
                                                          )
                                                      }


                                                  } else if (pegarListaLocal[0].imagemPerfil == "" ||
                                                      pegarListaLocal[0].imagemPerfil == "null"
                                                  ) {

                                                      if (popupMenu.menu.findItem(R.id.atualizarMusic) == null) {
                                                          popupMenu.menu.add(
                                                              0,
                                                              R.id.apagarMusicName,
                                                              2,
                                                              myContext!!.getString(R.string.apagar_musica)
                                                          )
                                                      }

                                                      // Removing an id that is not in the menu has no
                                                      // effect, so these removeItem calls need no findItem
                                                      // check.
                                                      popupMenu.menu.removeItem(R.id.atualizarMusic)
                                                  } else {

                                                      popupMenu.menu.removeItem(R.id.apagarMusicName)
                                                      popupMenu.menu.removeItem(R.id.atualizarMusic)
                                                  }
                                              }
                                          }
                                      }
                                  }, 100)
                              }
                          }
                      }
                  }
                      // Both vars are captured by the TextWatcher and keep their values between
                      // its calls. contando can be swapped once for its mapped value and then
                      // stays swapped. variaveldegrande2 keeps the last result until the next
                      // growth of the text.
                      var contando = "\uD83D\uDE04"
                      var variaveldegrande2 = ""
                   // The listener is added only when the visibility check above passed. Only
                   // onTextChanged does any work; the other two callbacks are empty.
                   mensagemEdit!!.addTextChangedListener(object : TextWatcher{
                          override fun onTextChanged(
                              s: CharSequence,
                              start: Int,
                              before: Int,
                              count: Int
                          ) {
                              // Any edit to the message box drops a pending image, video or music
                              paraEnviar = mensagemEdit!!.text.toString()
                              paraEnviar = Emoji(myContext!!)
                                  .elimiarMensagem(
                                      paraEnviar
                                  )

                              // A new IosEmojiProvider is created on every change. Its mapping is
                              // used to convert contando, and its reverseMapping decides whether
                              // conversion is tried at all.
                              val iosEmoji = IosEmojiProvider()
                              val iosEmojiMapping = iosEmoji.mapping
                              val androidCodeMapping = iosEmoji.reverseMapping
                              // Only growth is handled, meaning more characters were inserted than
                              // removed. Deletions and same-length replacements skip straight to
                              // elimiarMensagem with the variaveldegrande2 left from the previous
                              // call, which is empty before the first growth.
                              if (count > before) {
                                  if (!androidCodeMapping.containsKey(contando)) {
                                      iosEmojiMapping[contando]?.let {
                                          contando = it.toString()
                                      }
                                      variaveldegrande2 =
                                          mensagemEdit!!.text.toString()
                                      // contando is appended to the current text, then runs of it
                                      // are shrunk in three passes. With contando written as C,
                                      // "hiCCC" becomes "hiCCCC", then "hiCCC", "hiCC" and finally
                                      // "hiC". Each replace works left to right without overlap,
                                      // so a run of five ends as two.
                                      val variavel2 = variaveldegrande2 + contando
                                          variaveldegrande2 =
                                              variavel2.replace(
                                                  contando + contando + contando + contando,
                                                  contando + contando + contando
                                              )
                                      variaveldegrande2 = variaveldegrande2.replace(
                                          contando + contando + contando,
                                          contando + contando
                                      )
                                      variaveldegrande2 = variaveldegrande2.replace(
                                          contando + contando,
                                          contando
                                      )
                                      // For four listed values of contando, the shrunk text is
                                      // discarded and variaveldegrande2 becomes empty. For the
                                      // fifth value, it is rebuilt from variavel2, the text before
                                      // shrinking, with one fixed sequence replaced by a shorter
                                      // one.
                                      when (contando) {
                                          "\uD83E\uDDD4" -> variaveldegrande2 = ""
                                          "\uD83D\uDED1" -> variaveldegrande2 = ""
                                          "\uD83D\uDC68\u200D\uD83D\uDC69\u200D\uD83D\uDC67" -> variaveldegrande2 = ""
                                          "\uD83E\uDD34" -> variaveldegrande2 = ""
                                          "\uD83D\uDC68\u200D\uD83D\uDC68\u200D\uD83D\uDC67\u200D\uD83D\uDC67" -> {
                                              variaveldegrande2 = variavel2.replace(
                                                  "\uD83D\uDC68\u200D\uD83D\uDC68",
                                                  "\uD83D\uDC68"
                                              )
                                          }
                                      }
                                  }else{
                                      // When contando is already a key of reverseMapping, it is
                                      // used unchanged. The append-and-shrink passes are the same,
                                      // but no special cases apply.
                                      variaveldegrande2 =
                                          mensagemEdit!!.text.toString()
                                      val variavel2 = variaveldegrande2 + contando

                                      variaveldegrande2 =
                                          variavel2.replace(
                                              contando + contando + contando + contando,
                                              contando + contando + contando
                                          )
                                      variaveldegrande2 = variaveldegrande2.replace(
                                          contando + contando + contando,
                                          contando + contando
                                      )
                                      variaveldegrande2 = variaveldegrande2.replace(
                                          contando + contando,
                                          contando
                                      )
                                  }

                              }
                              // This runs on every change, including deletions. paraEnviar
                              // therefore always ends as elimiarMensagem's output for
                              // variaveldegrande2, which replaces the value assigned at the top of
                              // this method.
                              variaveldegrande2 = Emoji(myContext!!).elimiarMensagem(variaveldegrande2)

                              paraEnviar = variaveldegrande2
                          }
                          override fun beforeTextChanged(
                              s: CharSequence,
                              start: Int,
                              count: Int,
                              after: Int
                          ) {}
                          override fun afterTextChanged(s: Editable) {}
                      })
              }
          }
        }
    }
}
