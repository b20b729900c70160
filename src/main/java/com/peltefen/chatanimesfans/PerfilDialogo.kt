/*
 * Shows another user's profile in a dialog-style activity, driven entirely by the "nome", "foto"
 * and "email" extras of its launching Intent. A popup menu can report the user, open an email
 * draft, or block them; blocking also appends the user to the local "bloueadosusers" file and sets
 * Variaveis.paraAtualizar. The add button offers a friend request, or a jump to Amigos after
 * saving the user through DadosBase. The private-channel button hands the user back through
 * Variaveis.getValuesIntent and finishes. Every button first plays a short pop sound.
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

class PerfilDialogo : Activity() {



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile_dialog)
        val imagePerfil: RoundedImageView = findViewById(R.id.profile_image)
        val nomePerfil: EmojiconTextView = findViewById(R.id.nome)
        val paraMenu: LinearLayout = findViewById(R.id.paramenu)

        nomePerfil.text = intent.getStringExtra("nome")

        paraMenu.setOnClickListener {
            val popup = PopupMenu(this, paraMenu)
            popup.menuInflater.inflate(R.menu.denunciamenu, popup.menu)
            popup.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.denunciaruser -> {
                        val email = intent.getStringExtra("email")
                        val nome = intent.getStringExtra("nome")
                        val foto = intent.getStringExtra("foto")
                        val denunciar = DenunciasPerson()
                        // Each !! throws if its extra is missing from the launching Intent.
                        denunciar.denunciar(this, nome!!, foto!!, email!!)

                    }
                    R.id.conteudo -> {
                       // ACTION_SENDTO with a mailto URI limits the chooser to email apps, and
                       // only the subject is prefilled.
                       val intent = Intent(Intent.ACTION_SENDTO).apply {
                           data = Uri.fromParts("mailto", "reports@mail.example", null)
                           putExtra(Intent.EXTRA_SUBJECT, "Report")
                       }
                        startActivity(intent)
                    }
                    R.id.block -> {
                        val email = intent.getStringExtra("email")
                        val nome = intent.getStringExtra("nome")
                        val imagen = intent.getStringExtra("foto")
                        val meuEmail = DadosBase(this).myDados("email")
                        // BloquearUsers receives the signed-in email from DadosBase together with
                        // the blocked user's data, and the same data is then kept locally.
                        BloquearUsers().comecar(this, meuEmail!!,email!!,nome!!,imagen!!)
                        val dadosOff = DadosOffline()
                        // The file content is parsed as a JSON array, the new entry is appended,
                        // and the whole array is written back. Blocking the same user twice
                        // therefore stores two entries.
                        val ler = dadosOff.lerFile("bloueadosusers", this)
                        val abrir = JSONArray(ler)
                        val salvar = JSONObject()
                        salvar.put("nome",nome)
                        salvar.put("email",email)
                        salvar.put("foto",imagen)
                        abrir.put(salvar)
                        val toSalvar = abrir.toString()
                        dadosOff.gravarFile("bloueadosusers",toSalvar,this)
                        // Marks in shared Variaveis state that the blocked list changed, before
                        // the toast and finish.
                        Variaveis.paraAtualizar = true
                        Toast.makeText(this, getString(R.string.blo2), Toast.LENGTH_LONG).show()
                        finish()
                    }
                    R.id.outro -> {
                       val intent = Intent(Intent.ACTION_SENDTO).apply {
                           data = Uri.fromParts("mailto", "reports@mail.example", null)
                           putExtra(Intent.EXTRA_SUBJECT, "Report")
                       }
                        startActivity(intent)
                    }
                }

                // Returning true marks every menu click as handled, including ids not matched
                // above.
                true
            }
            popup.show()
        }



        Glide.with(this).load(intent.getStringExtra("foto"))
            .apply(RequestOptions().placeholder(R.drawable.perfil)).into(imagePerfil)
        imagePerfil.setOnClickListener {
            // Each tap creates its own MediaPlayer, which releases itself once the sound
            // completes. MediaPlayer.create returns null when the resource cannot be prepared, and
            // the !! turns that into an exception.
            var mps: MediaPlayer? = MediaPlayer.create(this, R.raw.double_pop2)
            mps!!.start()
            mps!!.setOnCompletionListener {
                mps!!.release()
                mps = null
            }
            val dialog = ImagemVer()
            dialog.verImagem(this, intent.getStringExtra("foto"))
        }

        val amigosLinearlayout: LinearLayout = findViewById(R.id.perfil)
        val buttonCanalPrivado: LinearLayout = findViewById(R.id.privado)
        val buttonAdd: LinearLayout = findViewById(R.id.addamigos)
        buttonAdd.setOnClickListener {


            var mps: MediaPlayer? = MediaPlayer.create(this, R.raw.double_pop2)
            mps!!.start()
            mps!!.setOnCompletionListener {
                mps!!.release()
                mps = null
            }
            val aviso: AlertDialog.Builder = AlertDialog.Builder(this,2)
            aviso.setTitle(getString(R.string.alerta2))
            aviso.setMessage(getString(R.string.aviso2))
            aviso.setCancelable(true)
            aviso.setNegativeButton(getString(R.string.cancelar)) { dialog, id ->

            }
            aviso.setPositiveButton(getString(R.string.aviso3)) { dialog, id ->
                val email = PreferenciasSalvarDados(this).dadosUsuario["id"]
                val emailOutro = intent.getStringExtra("email")
                val nome = intent.getStringExtra("nome")
                val foto = intent.getStringExtra("foto")
                // Example: nome=X with photo P and the two emails builds
                // "nome=X&foto=P&email=...&emailoutro=...", which is posted to LINK9.
                val dados = "nome=$nome&foto=$foto&email=$email&emailoutro=$emailOutro"
                WebViewPostGet().Post_Get(dados, LINK9, this)
                // Hiding the add button keeps the dialog from being reopened on this screen after
                // the request is sent.
                buttonAdd.visibility = View.GONE
                Toast.makeText(this,getString(R.string.adicionado3), Toast.LENGTH_LONG).show()
            }
            aviso.setNeutralButton(getString(R.string.aviso4)) { dialog, id ->
                val dadosBase = DadosBase(this)
                // The other user's email, name and photo are saved through DadosBase before Amigos
                // opens.
                dadosBase.salvarDadosOutroUsuario(intent.getStringExtra("email"),intent.getStringExtra("nome"), intent.getStringExtra("foto"))
                val intent = Intent(this,Amigos::class.java)
                startActivity(intent)
            }
            aviso.create().show()
        }



        // This click only plays the sound.
        amigosLinearlayout.setOnClickListener {
            var mps: MediaPlayer? = MediaPlayer.create(this, R.raw.double_pop2)
            mps!!.start()
            mps!!.setOnCompletionListener {
                mps!!.release()
                mps = null
            }

        }
        buttonCanalPrivado.setOnClickListener {
            var mps: MediaPlayer? = MediaPlayer.create(this, R.raw.double_pop2)
            mps!!.start()
            mps!!.setOnCompletionListener {
                mps!!.release()
                mps = null
            }
            val dadosBase = DadosBase(this)
                dadosBase.salvarDadosOutroUsuario(intent.getStringExtra("email"),intent.getStringExtra("nome"), intent.getStringExtra("foto"))
            val dadosBase2 = DadosBase(this)
                dadosBase2.salvarDadosOutroUsuario( intent.getStringExtra("email"), intent.getStringExtra("nome"), intent.getStringExtra("foto"))
            // The chosen user is passed back by writing extras into the Intent that
            // ParaIntentExtras stored in Variaveis.getValuesIntent, with "privado" carrying the
            // other user's email.
            Variaveis.getValuesIntent.putExtra("nome",intent.getStringExtra("nome"))
            Variaveis.getValuesIntent.putExtra("foto",intent.getStringExtra("foto"))
            Variaveis.getValuesIntent.putExtra("privado",intent.getStringExtra("email"))
            finish()
        }


    }

}
