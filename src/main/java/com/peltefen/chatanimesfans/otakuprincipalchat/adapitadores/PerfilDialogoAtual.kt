/*
 * Shows another user's profile as a bottom sheet and offers a report/block popup menu, both keyed
 * by that user's email, name and photo URL. iniciarPerfil inflates ProfileDialogBinding into the
 * binding field and wires each button to a helper object such as Procurado, DoarPontos, Canal or
 * PrivadoChat. It then loads the photo with Glide, sizes the sheet to three quarters of the screen
 * height and shows it. paraDenuncia opens the same menu resource anchored to any view, without the
 * sheet. Both methods repeat one block sequence: notify BloquearUsers, then append the user to the
 * locally stored JSON array file.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.adapitadores

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.util.DisplayMetrics
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.databinding.ProfileDialogBinding
import com.peltefen.chatanimesfans.otakuprincipalchat.Variaveis
import com.peltefen.chatanimesfans.otakuprincipalchat.aasqllite.DenunciasPerson
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK9
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.MultTaskActivity
import com.peltefen.chatanimesfans.otakuprincipalchat.admin.BloquearUsers
import com.peltefen.chatanimesfans.otakuprincipalchat.base.Amigos
import com.peltefen.chatanimesfans.otakuprincipalchat.base.DadosBase
import com.peltefen.chatanimesfans.otakuprincipalchat.base.DadosOffline
import com.peltefen.chatanimesfans.otakuprincipalchat.base.DetailActivity
import com.peltefen.chatanimesfans.otakuprincipalchat.base.WebViewPostGet
import com.peltefen.chatanimesfans.otakuprincipalchat.base.activities.Canal
import com.peltefen.chatanimesfans.otakuprincipalchat.base.activities.DenunciasPrinci
import com.peltefen.chatanimesfans.otakuprincipalchat.base.activities.DoarOtacoins
import com.peltefen.chatanimesfans.otakuprincipalchat.base.activities.DoarPontos
import com.peltefen.chatanimesfans.otakuprincipalchat.base.activities.InicioActivity
import com.peltefen.chatanimesfans.otakuprincipalchat.base.activities.PrivadoChat
import com.peltefen.chatanimesfans.otakuprincipalchat.base.activities.Procurado
import com.peltefen.chatanimesfans.otakuprincipalchat.base.activities.Procurado2
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.PreferenciasSalvarDados
import com.peltefen.chatanimesfans.otakuprincipalchat.share.ImagemVer

import org.json.JSONArray
import org.json.JSONObject

/**
 * The only state is the binding, which each iniciarPerfil call replaces; the listeners capture
 * local vals, so a sheet that is already showing keeps working with its own views.
 */
class PerfilDialogoAtual {
    /**
     * Assigned only in iniciarPerfil; paraDenuncia never touches it, and reading it before the
     * first iniciarPerfil call throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ProfileDialogBinding

    /**
     * The context must be an Activity, because it is cast at inflation and again for Glide and the
     * display metrics; any other Context throws ClassCastException.
     */
    fun iniciarPerfil(context: Context, email: String, nome: String, foto: String) {
        val bottomSheetDialog = BottomSheetDialog(context)
        binding = ProfileDialogBinding.inflate((context as Activity).layoutInflater)
        bottomSheetDialog.dismissWithAnimation = true

        val image = binding.profileImage
        val name = binding.nome
        name.text = nome
        Log.e("TEXTO", context.toString())
        // Which extra buttons show depends on the host's class name, read from context.toString(),
        // which for an Activity that does not override it starts with the class name. Inside
        // PrivadoChat or ChatPublicoFirebase the four attack, wanted and donation buttons appear;
        // everywhere else they are gone.
        if (context.toString().contains("PrivadoChat") || context.toString().contains(
                "ChatPublicoFirebase"
            )
        ) {
            binding.ataque.visibility = View.VISIBLE
            binding.procurado.visibility = View.VISIBLE
            binding.doarotacoins.visibility = View.VISIBLE
            binding.doarpontos.visibility = View.VISIBLE
        } else {
            binding.ataque.visibility = View.GONE
            binding.procurado.visibility = View.GONE
            binding.doarotacoins.visibility = View.GONE
            binding.doarpontos.visibility = View.GONE
        }
        // Attack, wanted and both donation actions close the sheet once their helper has started;
        // report and channel leave it open.
        binding.ataque.setOnClickListener {
            val p = Procurado2(context, email, nome, foto)
            p.iniciarProcurado2()
            bottomSheetDialog.dismiss()
        }

        binding.procurado.setOnClickListener {
            val procurado = Procurado(context, email, nome, foto)
            procurado.iniciarProcurado1()
            bottomSheetDialog.dismiss()
        }

        binding.doarpontos.setOnClickListener {
            // Donating is refused when the profile email equals the logged-in email read from
            // DadosBase. A null stored email never matches, so the donation goes ahead.
            if (email == DadosBase(context).myDados("email")) {
                Toast.makeText(context, "You Can't make this!!!", Toast.LENGTH_LONG).show()
            } else {
                val doarPontos = DoarPontos(context, email, nome, foto)
                doarPontos.iniciarDoarPontos()
                bottomSheetDialog.dismiss()
            }
        }

        binding.doarotacoins.setOnClickListener {
            if (email == DadosBase(context).myDados("email")) {
                Toast.makeText(context, "You Can't make this!!!", Toast.LENGTH_LONG).show()
            } else {
                val doarOtacoins = DoarOtacoins(context, email, nome, foto)
                doarOtacoins.iniciarDoarOtacoins()
                bottomSheetDialog.dismiss()
            }
        }
        binding.denunciar.setOnClickListener {
            DenunciasPerson().denunciar(context, nome, foto, email)
        }
        val imageo = binding.paramenu

        imageo.setOnClickListener {
            // The popup is anchored to the overflow image, and its item ids are shared with
            // paraDenuncia through R.menu.denunciamenu.
            val popupMenu = PopupMenu(context, imageo)
            popupMenu.menuInflater.inflate(R.menu.denunciamenu, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.block -> {

                        val meuEmail = DadosBase(context).myDados("email")
                        val e = email

                        val bloquearUsers = BloquearUsers()

                        // The !! throws NullPointerException when no own email is stored, before
                        // anything is written locally.
                        bloquearUsers.comecar(context, meuEmail!!, e, nome, foto)
                        // Carregar dados salvos
                        val dados = DadosOffline().lerFile("bloueadosusers", context)
                        // Criar um JSONArray a partir dos dados salvos
                        val jsonArray = JSONArray(dados)
                        //Criar JSONOBJECT
                        val jsonObject = JSONObject()
                        jsonObject.put("nome", nome)
                        jsonObject.put("email", email)
                        jsonObject.put("foto", foto)

                        // Salvar os dados atualizados no arquivo
                        jsonArray.put(jsonObject)
                        DadosOffline().gravarFile("bloueadosusers", jsonArray.toString(), context)
                        // The refresh flag is raised only after the file has been rewritten.
                        Variaveis.setParaAtualizar(true)
                        Toast.makeText(context, context.getString(R.string.blo2), Toast.LENGTH_LONG)
                            .show()

                    }

                    R.id.conteudo -> {
                        // ACTION_SENDTO with a mailto URI is answered only by mail apps; if none
                        // is installed, startActivity throws ActivityNotFoundException. The outro
                        // branch builds the same intent.
                        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                            data = Uri.fromParts(
                                "mailto",
                                "support@app.example",
                                null
                            )
                            putExtra(Intent.EXTRA_SUBJECT, "Report")
                        }
                        context.startActivity(emailIntent)

                    }

                    R.id.denunciaruser -> {
                        DenunciasPerson().denunciar(context, nome, foto, email)
                    }

                    R.id.outro -> {
                        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                            data = Uri.fromParts(
                                "mailto",
                                "support@app.example",
                                null
                            )
                            putExtra(Intent.EXTRA_SUBJECT, "Report")
                        }
                        context.startActivity(emailIntent)

                    }
                }
                // Returning true marks every click as handled, including ids that no branch
                // matches.
                true
            }
            popupMenu.show()
        }
        // Glide ties the request to the Activity lifecycle and shows R.drawable.perfil until the
        // photo arrives.
        Glide.with(context as Activity)
            .load(foto)
            .apply(RequestOptions().placeholder(R.drawable.perfil))
            .into(image)

        image.setOnClickListener {
            // Each tap creates its own MediaPlayer and releases it when playback finishes. If
            // MediaPlayer.create returns null, the !! throws before the image viewer opens.
            var mediaPlayer: MediaPlayer? = MediaPlayer.create(context, R.raw.double_pop2)
            mediaPlayer!!.start()
            mediaPlayer!!.setOnCompletionListener {
                mediaPlayer!!.release()
                mediaPlayer = null
            }
            ImagemVer().verImagem(context, foto)

        }
        val perfil = binding.perfil
        val privado = binding.privado
        val adicionar = binding.addamigos

        adicionar.setOnClickListener {
            var mediaPlayer: MediaPlayer? = MediaPlayer.create(context, R.raw.double_pop2)
            mediaPlayer!!.start()
            mediaPlayer!!.setOnCompletionListener {
                mediaPlayer!!.release()
                mediaPlayer = null
            }

            // The cancel button does nothing. The positive button sends the friend request and
            // hides the add button. The neutral button saves this user through DadosBase and opens
            // Amigos.
            AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK)
                .setTitle(context.getString(R.string.alerta2))
                .setMessage(context.getString(R.string.aviso2))
                .setCancelable(true)
                .setNegativeButton(context.getString(R.string.cancelar)) { _, _ ->


                }
                .setPositiveButton(context.getString(R.string.aviso3)) { _, _ ->
                    val con = PreferenciasSalvarDados(context)
                    val dados = con.dadosUsuario
                    // A missing "id" entry gives null, which string concatenation turns into the
                    // text "null" in the body.
                    val id = dados["id"]
                    // email carries the stored id and emailoutro the profile email. For nome
                    // "Ana", foto "f.png", id "42" and profile email "ana2" the body is
                    // "nome=Ana&foto=f.png&email=42&emailoutro=ana2".
                    val post = "nome=" + nome + "&foto=" + foto + "&email=" + id + "&emailoutro=" + email
                    val link = LINK9
                    val ap = WebViewPostGet()
                    ap.Post_Get(post, link, context)
                    // The button is hidden as soon as the request is handed to WebViewPostGet;
                    // nothing here waits for or checks the server's reply.
                    adicionar.visibility = View.GONE
                    Toast.makeText(context, context.getString(R.string.adicionado3), Toast.LENGTH_LONG).show()
                }
                .setNeutralButton(context.getString(R.string.aviso4)) { _, _ ->

                    DadosBase(context).salvarDadosOutroUsuario(email, nome, foto)
                    context.startActivity(Intent(context, Amigos::class.java))

                }
                .create()
                .show()


        }

        perfil.setOnClickListener {
            var mediaPlayer: MediaPlayer? = MediaPlayer.create(context, R.raw.double_pop2)
            mediaPlayer!!.start()
            mediaPlayer!!.setOnCompletionListener {
                mediaPlayer!!.release()
                mediaPlayer = null
            }
            // The static flag and the saved user data are both set before DetailActivity starts,
            // so they are in place when it reads them.
            DetailActivity.setPerfilDialog(true)
            DadosBase(context).salvarDadosOutroUsuario(email, nome, foto)
            context.startActivity(Intent(context, DetailActivity::class.java))

        }
        val canal = binding.canal

        canal.setOnClickListener {
            Canal(context, email, nome, foto).iniciarCanal()
        }
        privado.setOnClickListener {
            var mediaPlayer: MediaPlayer? = MediaPlayer.create(context, R.raw.double_pop2)
            mediaPlayer!!.start()
            mediaPlayer!!.setOnCompletionListener {
                mediaPlayer!!.release()
                mediaPlayer = null
            }
            val intent = Intent(context, PrivadoChat::class.java)
            intent.putExtra("email", email)
            intent.putExtra("nome", nome)
            intent.putExtra("foto", foto)
            // The extras carry the same three values; MultTaskActivity also receives the email
            // separately along with the intent.
            MultTaskActivity().launch(context, intent, email)

        }


        // The sheet opens fully expanded instead of at its peek height.
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        val mUserItems1 = displayMetrics.heightPixels
         val mUserItems2 = displayMetrics.widthPixels
        // The sheet height is half plus a quarter of the screen height in integer pixels. For 2000
        // that is 1000 + 500 = 1500; for 1999 it is 999 + 499 = 1498.
        val mUserItems3 = mUserItems1 / 2
        val mUserItems4 = mUserItems1 / 4

        val mUserItems = mUserItems3 + mUserItems4
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            mUserItems
        )
        bottomSheetDialog.setCancelable(true)
        // The content is set with explicit LayoutParams, so the computed height applies to the
        // sheet's root view.
        bottomSheetDialog.setContentView(binding.root, params)
        bottomSheetDialog.show()


    }

    /**
     * Works from any anchor view without building the profile sheet. It adds the denunciarv and
     * denunciarv2 branches, and the profile sheet's menu has no handler for either of them.
     */
    fun paraDenuncia(context: Context, email: String, nome: String, foto: String, view: View) {

        val popupMenu = PopupMenu(context, view)
        popupMenu.menuInflater.inflate(R.menu.denunciamenu, popupMenu.menu)


        popupMenu.setOnMenuItemClickListener { menuItem: MenuItem ->

            when (menuItem.itemId) {
                R.id.block -> {

                    val meuEmail = DadosBase(context).myDados("email")
                    val e = email

                    val bloquearUsers = BloquearUsers()

                    // Same block sequence as in the profile sheet: the !! throws on a missing own
                    // email, and the stored text must be a JSON array.
                    bloquearUsers.comecar(context, meuEmail!!, e, nome, foto)
                    // Carregar dados salvos
                    val dados = DadosOffline().lerFile("bloueadosusers", context)
                    // Criar um JSONArray a partir dos dados salvos
                    val jsonArray = JSONArray(dados)
                    //Criar JSONOBJECT
                    val jsonObject = JSONObject()
                    jsonObject.put("nome", nome)
                    jsonObject.put("email", email)
                    jsonObject.put("foto", foto)

                    // Salvar os dados atualizados no arquivo
                    jsonArray.put(jsonObject)
                    DadosOffline().gravarFile("bloueadosusers", jsonArray.toString(), context)
                    Variaveis.setParaAtualizar(true)
                    Toast.makeText(context, context.getString(R.string.blo2), Toast.LENGTH_LONG)
                        .show()

                }

                R.id.conteudo -> {
                    val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.fromParts(
                            "mailto",
                            "support@app.example",
                            null
                        )
                        putExtra(Intent.EXTRA_SUBJECT, "Report")
                    }
                    context.startActivity(emailIntent)

                }

                R.id.denunciarv -> {

                    // The report goes through DenunciasPrinci, followed by an informational dialog
                    // whose OKAY button does nothing.
                    DenunciasPrinci(context).iniciar(nome, email, foto, foto, nome)
                    AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                        .setTitle(context.getString(R.string.alerta2))
                        .setMessage(context.getString(R.string.denunciarv3))
                        .setCancelable(true)
                        .setPositiveButton("OKAY") { _, _ ->

                        }
                        .create().show()

                }

                // This block variant writes the same file but skips the Variaveis flag and the
                // toast. It shows a dialog instead and asks InicioActivity to reload.
                R.id.denunciarv2 -> {

                    val meuEmail = DadosBase(context).myDados("email")
                    val e = email

                    val bloquearUsers = BloquearUsers()

                    bloquearUsers.comecar(context, meuEmail!!, e, nome, foto)
                    // Carregar dados salvos
                    val dados = DadosOffline().lerFile("bloueadosusers", context)
                    // Criar um JSONArray a partir dos dados salvos
                    val jsonArray = JSONArray(dados)
                    //Criar JSONOBJECT
                    val jsonObject = JSONObject()
                    jsonObject.put("nome", nome)
                    jsonObject.put("email", email)
                    jsonObject.put("foto", foto)

                    // Salvar os dados atualizados no arquivo
                    jsonArray.put(jsonObject)
                    DadosOffline().gravarFile("bloueadosusers", jsonArray.toString(), context)

                    AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                        .setTitle(context.getString(R.string.alerta2))
                        .setMessage(context.getString(R.string.denunciarv4))
                        .setCancelable(true)
                        .setPositiveButton("OKAY") { _, _ ->


                        }
                        .create().show()
                    // The host is matched by class name in toString() before the cast, so only
                    // that host's myDatabase() is called; from any other host the block is only
                    // stored.
                    if (context.toString().contains("InicioActivity")) {
                        (context as InicioActivity).myDatabase()
                    }

                }

                R.id.denunciaruser -> {
                    DenunciasPerson().denunciar(context, nome, foto, email)
                }

                // Same mailto intent as conteudo, so it has the same requirement that a mail app
                // be installed.
                R.id.outro -> {
                    val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.fromParts(
                            "mailto",
                            "support@app.example",
                            null
                        )
                        putExtra(Intent.EXTRA_SUBJECT, "Report")
                    }
                    context.startActivity(emailIntent)

                }
            }
            true
        }

        popupMenu.show()

    }

}
