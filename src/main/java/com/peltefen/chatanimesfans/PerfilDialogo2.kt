/*
 * Shows another user's profile as a dialog screen, taking the name, email and photo from the
 * intent extras "nome", "email" and "foto", and lets the viewer block, report or befriend that
 * user. Blocking goes through BloquearUsers, appends the user to a locally stored JSON list
 * through DadosOffline, raises Variaveis.paraAtualizar and closes the screen. A friend request is
 * posted as URL-encoded form parameters to LINK9 through WebViewPostGet. Each tappable area first
 * plays a short pop sound on its own MediaPlayer.
 */
package com.peltefen.chatanimesfans

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.aasqllite.DenunciasPerson
import com.peltefen.chatanimesfans.activities.BloquearUsers
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.PreferenciasSalvarDados

import io.github.rockerhieu.emojicon.EmojiconTextView

import org.json.JSONArray
import org.json.JSONObject

import java.net.URLEncoder

class PerfilDialogo2 : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.profile_dialog)

        val mostrarperfil = findViewById<RoundedImageView>(R.id.profile_image)

        val nome = findViewById<EmojiconTextView>(R.id.nome)


        nome.text = intent.getStringExtra("nome")

        val paramenu = findViewById<LinearLayout>(R.id.paramenu)

        // The popup is rebuilt and inflated on every tap. The item listener returns true for every
        // item, including ids it does not handle, so each click counts as handled.
        paramenu.setOnClickListener {
            val popupMenu: PopupMenu = PopupMenu(this, paramenu)
            popupMenu.getMenuInflater().inflate(R.menu.denunciamenu, popupMenu.getMenu())
            popupMenu.setOnMenuItemClickListener { item ->

                when (item.itemId) {
                    R.id.block -> {


                        // The extras are read at click time. The !! checks below throw if any
                        // extra or the stored own email is missing, and that happens before
                        // anything is written to the local list.
                        val emailoutro = intent.getStringExtra("email")
                        val nomeoutro = intent.getStringExtra("nome")
                        val fotooutro = intent.getStringExtra("foto")

                        val meuemail = DadosBase(this).myDados("email")
                        BloquearUsers().comecar(this,
                                meuemail!!, emailoutro!!, nomeoutro!!, fotooutro!!)



                        // The stored list is parsed, one {nome, email, foto} object is appended
                        // and the whole array is written back under the same file name. Nothing
                        // checks for duplicates, so blocking the same user twice stores two
                        // entries.
                        val arraydados1 = JSONArray(DadosOffline().lerFile("bloueadosusers", this))

                        val obdadosbloqueados = JSONObject()
                        obdadosbloqueados.put("nome", nomeoutro)
                        obdadosbloqueados.put("email", emailoutro)
                        obdadosbloqueados.put("foto", fotooutro)


                        arraydados1.put(obdadosbloqueados)
                        DadosOffline().gravarFile("bloueadosusers", arraydados1.toString(), this)
                        // The shared flag is raised only after the file has been written.
                        Variaveis.paraAtualizar = true

                        Toast.makeText(this, getString(R.string.blo2), Toast.LENGTH_LONG).show()

                        // The profile closes once the block is done, so no further actions can be
                        // taken on it.
                        finish()

                    }

                    R.id.denunciaruser -> {

                        val emailoutro = intent.getStringExtra("email")
                        val nomeoutro = intent.getStringExtra("nome")
                        val fotooutro = intent.getStringExtra("foto")

                        // The report is passed to DenunciasPerson in the order name, photo, email,
                        // which differs from the order of the extras. This screen stays open
                        // afterwards.
                        DenunciasPerson().denunciar(this,
                                nomeoutro!!, fotooutro!!, emailoutro!!)


                    }


                    R.id.outro -> {

                        // ACTION_SENDTO with a mailto URI opens an email app with the subject
                        // "Report". startActivity throws ActivityNotFoundException when no app can
                        // handle it.
                        val j = Intent(Intent.ACTION_SENDTO,
                            Uri.fromParts("mailto", "reports@helpdesk.example", null))
                        j.putExtra(Intent.EXTRA_SUBJECT,"Report")
                        startActivity(j)

                    }

                    // This item sends the same mail intent as the one above.
                    R.id.conteudo -> {

                        val j = Intent(Intent.ACTION_SENDTO,
                            Uri.fromParts("mailto", "reports@helpdesk.example", null))
                        j.putExtra(Intent.EXTRA_SUBJECT,"Report")
                        startActivity(j)

                    }

                    else -> {
                    }
                }

                true
            }
            popupMenu.show()
        }

        // Glide shows the perfil drawable while the photo URL loads and keeps it if the load
        // fails.
        Glide.with(this)
            .load(intent.getStringExtra("foto"))
            .apply(RequestOptions().placeholder(R.drawable.perfil))
            .into(mostrarperfil)

        mostrarperfil.setOnClickListener {

            // A fresh player is created on every tap and released in its completion listener, so
            // each sound frees its own player. The same pattern is repeated for every tappable
            // area below.
            var mp: MediaPlayer? = MediaPlayer.create(this, R.raw.double_pop2)
            mp!!.start()
            mp!!.setOnCompletionListener {

                mp!!.release()
                mp = null
            }

            // The photo URL is passed on so the image can be viewed at full size.
            ImagemVer().verImagem(this, intent.getStringExtra("foto"))

        }

        val perfil = findViewById<LinearLayout>(R.id.perfil)
        val privado = findViewById<LinearLayout>(R.id.privado)
        val addamigos = findViewById<LinearLayout>(R.id.addamigos)
        addamigos.setOnClickListener {

            var mp: MediaPlayer? = MediaPlayer.create(this, R.raw.double_pop2)
            mp!!.start()
            mp!!.setOnCompletionListener {

                mp!!.release()
                mp = null
            }

            // The dialog has three outcomes. Cancel does nothing, the positive button sends a
            // friend request, and the neutral button opens the friends screen.
            val builder = AlertDialog.Builder(this, 2)
            builder.setTitle(getString(R.string.alerta2))
                    .setMessage(getString(R.string.aviso2))
                    .setCancelable(true)
                    .setNegativeButton(getString(R.string.cancelar)) { _, _ -> }
                    .setPositiveButton(getString(R.string.aviso3)) { _, _ ->


                        val idpessoal = PreferenciasSalvarDados(this)
                                .dadosUsuario["id"]


                        val emailoutro = intent.getStringExtra("email")
                        val nomeoutro = intent.getStringExtra("nome")
                        val fotooutro = intent.getStringExtra("foto")


                        // The server's "email" field carries the user's own id, and "emailoutro"
                        // carries the other user's email. Values are URL-encoded before joining, so "Ana"
                        // and id 7 give "nome=Ana&…&email=7&…".
                        val urlparametros = "nome=" + URLEncoder.encode("$nomeoutro", "UTF-8") +
                                "&foto=" + URLEncoder.encode("$fotooutro", "UTF-8") +
                                "&email=" + URLEncoder.encode("$idpessoal", "UTF-8") +
                                "&emailoutro=" + URLEncoder.encode("$emailoutro", "UTF-8")


                        // The encoded parameter string is posted to LINK9 through WebViewPostGet.
                        WebViewPostGet().Post_Get(urlparametros, LINK9, this)

                        // The add button is hidden right after sending, so the request cannot be
                        // repeated from this screen.
                        addamigos.visibility = View.GONE

                        Toast.makeText(this, getString(R.string.adicionado3), Toast.LENGTH_LONG).show()


                    }

                    .setNeutralButton(getString(R.string.aviso4)) { _, _ ->

                        DadosBase(this).salvarDadosOutroUsuario(
                                intent.getStringExtra("email"),
                                intent.getStringExtra("nome"),
                                intent.getStringExtra("foto"))

                        // The neutral choice first saves the other user's email, name and photo
                        // through DadosBase, then opens Amigos.
                        startActivity(Intent(this, Amigos::class.java))


                    }
                    .create().show()

        }

        // This area only plays the sound.
        perfil.setOnClickListener {

            var mp: MediaPlayer? = MediaPlayer.create(this, R.raw.double_pop2)
            mp!!.start()
            mp!!.setOnCompletionListener {

                mp!!.release()
                mp = null
            }

        }



        privado.setOnClickListener {

            var mp: MediaPlayer? = MediaPlayer.create(this, R.raw.double_pop2)
            mp!!.start()
            mp!!.setOnCompletionListener {

                mp!!.release()
                mp = null
            }

            // After the sound starts, this area leaves the screen through onBackPressed.
            onBackPressed()


        }

    }
}
