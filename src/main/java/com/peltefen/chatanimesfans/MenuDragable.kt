/*
 * Sets up the activity's toolbar and side drawer, fills the drawer header with the user's saved
 * background, profile picture and name, and handles taps on drawer items. iniciarMenu has to run
 * first: it stores the DrawerLayout in the shared companion field and registers this object as the
 * item listener. Each tap then goes through one when on the item id. A branch may start an
 * activity, pass a fragment and a tag to FragmentosGerenciar, or open a confirmation dialog that
 * writes a preference. Several branches reset shared Variaveis fields before the next screen
 * appears. The drawer closes after the tap unless a storage permission request was just made.
 * deleteFile and clearApplicationData recursively empty the app's data directory, leaving only
 * lib.
 */
package com.peltefen.chatanimesfans

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.view.LayoutInflater
import android.view.MenuItem
import android.webkit.WebView
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.google.android.material.navigation.NavigationView
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.aasqllite.DBHandler
import com.peltefen.chatanimesfans.activities.BlocoNotas
import com.peltefen.chatanimesfans.activities.UsuariosBlock
import com.peltefen.chatanimesfans.fragmentos.Canal
import com.peltefen.chatanimesfans.fragmentos.Conversas
import com.peltefen.chatanimesfans.fragmentos.FragmentosGerenciar
import com.peltefen.chatanimesfans.fragmentos.Grupos
import com.peltefen.chatanimesfans.fragmentos.Imagens
import com.peltefen.chatanimesfans.fragmentos.InicialFragment
import com.peltefen.chatanimesfans.fragmentos.Musicas
import com.peltefen.chatanimesfans.fragmentos.MusicasFavoritas
import com.peltefen.chatanimesfans.fragmentos.MusicasTelefone
import com.peltefen.chatanimesfans.fragmentos.PessoasOnline
import com.peltefen.chatanimesfans.fragmentos.Videos
import com.peltefen.chatanimesfans.fragmentos.VideosFavoritos
import com.peltefen.chatanimesfans.fragmentos.VideosTelefone
import com.peltefen.chatanimesfans.mqtt.ChatPublicoMqtt
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.DesativarAtivarNotificacao
import com.peltefen.chatanimesfans.salvos.FundoImagem
import com.peltefen.chatanimesfans.salvos.PreferenciasSalvarDados
import io.github.rockerhieu.emojicon.EmojiconTextView
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Suppress("PrivatePropertyName",
    "INTERFACE_STATIC_CALL_FROM_JAVA6_TARGET",
    "INSTANTIATION_OF_ANNOTATION_CLASS"
)
/**
 * The context is cast to Activity, AppCompatActivity and FragmentActivity in many places, so it
 * must be an AppCompatActivity. Any other Context fails with a ClassCastException at the first
 * cast.
 */
class MenuDragable(val context: Context) :
    NavigationView.OnNavigationItemSelectedListener {
        companion object{
            @JvmField
            var drawer: DrawerLayout? = null
        }
    /**
     * The order matters: the toolbar must be the support action bar before the toggle is built on
     * it, and the header is filled before addHeaderView attaches it. The image loads are only
     * posted, so they may finish after the header is already showing.
     */
    fun iniciarMenu() {
        val toolbar = (context as Activity).findViewById<Toolbar>(R.id.toolbar)
        (context as AppCompatActivity).setSupportActionBar(toolbar)

        drawer = (context as Activity).findViewById(R.id.drawer_layout)

        val navigationView = (context as Activity).findViewById<NavigationView>(R.id.nav_view)
        // The header is inflated with no parent and no attachment, because addHeaderView below
        // becomes its parent.
        val linearLayout = LayoutInflater.from(context).inflate(R.layout.nav_header_main, null, false)

        // Rec is a local class. It only groups the header filling and captures linearLayout and
        // context from iniciarMenu.
        class Rec{
            fun dadosUsuario(){
                val preferenciasSalvar = PreferenciasSalvarDados(context)
                val fundoImagem = FundoImagem(context)
                //image fundo
                val imagemfundo = linearLayout.findViewById<ImageView>(R.id.imagemfundo)
                // A stored "fundo" value is used if present; otherwise the bundled fundo_chat
                // drawable is shown. The value is read once for this check and again inside the
                // posted block when the load runs.
                if(fundoImagem.getDadosUsuario()["fundo"] != null) {
                    // The thread does nothing but post the Glide call to the UI thread, so the
                    // load itself is started from the main thread and the thread ends right after
                    // posting.
                    val t = Thread{
                        (context as Activity).runOnUiThread {
                            // Any exception from Glide is swallowed, for example one raised when
                            // the activity is already destroyed. In that case the ImageView keeps
                            // whatever it had.
                            try {
                                //propriedades das imagens carregadas
                                Glide.with(context as FragmentActivity).load(fundoImagem.getDadosUsuario()["fundo"]).override(800,800)
                                    .centerCrop().into(imagemfundo)
                            }catch (e: java.lang.Exception){}
                        }
                    }
                    t.start()
                }else{
                    // Fallback path, posted the same way as above.
                    val t = Thread{
                        (context as Activity).runOnUiThread {
                            try {
                                //propriedades das imagens carregadas
                                Glide.with(context as FragmentActivity).load(R.drawable.fundo_chat).override(800,800)
                                    .centerCrop().into(imagemfundo)
                            }catch (e: java.lang.Exception){}
                        }
                    }
                    t.start()
                }
                //image perfil
                val imageView = linearLayout.findViewById<RoundedImageView>(R.id.imageView)
                // Same pattern for the profile picture, with a smaller 300x300 decode size and the
                // bundled perfil drawable when no "imagemperfil" is stored.
                if(preferenciasSalvar.getDadosUsuario()["imagemperfil"] != null) {
                    val t = Thread{
                        (context as Activity).runOnUiThread {
                            try {
                                //propriedades das imagens carregadas
                                Glide.with(context as FragmentActivity).load(preferenciasSalvar.getDadosUsuario()["imagemperfil"]).override(300,300)
                                    .centerCrop().into(imageView)
                            }catch (e: java.lang.Exception){}
                        }
                    }
                    t.start()
                }else{
                    val t = Thread{
                        (context as Activity).runOnUiThread {
                            try {
                                //propriedades das imagens carregadas
                                Glide.with(context as FragmentActivity).load(R.drawable.perfil).override(300,300)
                                    .centerCrop().into(imageView)
                            }catch (e: java.lang.Exception){}
                        }
                    }
                    t.start()
                }
                //nome usuario
                val textiew = linearLayout.findViewById<EmojiconTextView>(R.id.nome)
                // When no "nome" key is saved, the map lookup gives null and that null is passed
                // to setText.
                textiew.setText(preferenciasSalvar.getDadosUsuario()["nome"])
            }
        }
        Rec().dadosUsuario()

        navigationView.addHeaderView(linearLayout)
        // The toggle links the drawer to the toolbar's navigation icon, with open and close
        // strings for accessibility. The drawer!! below throws a NullPointerException if the
        // layout has no drawer_layout view.
        val toggle = ActionBarDrawerToggle(
            context as Activity, drawer, toolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )
        drawer!!.addDrawerListener(toggle)
        // syncState makes the icon match the drawer's current open or closed state. Without it the
        // icon can show the wrong state until the drawer is first moved.
        toggle.syncState()
        navigationView.setNavigationItemSelectedListener(this)
    }

    /**
     * Recursive. It returns true only if every plain file under the given path was deleted.
     * Directories are emptied but not deleted themselves, and a null argument returns true.
     * Example: a directory holding a.txt (deleted) and b.txt (fails) returns false, and a.txt is
     * still gone.
     */
    fun deleteFile(file: File?): Boolean {
        var deletedAll = true
        if (file != null) {
            if (file.isDirectory) {
                val children = file.list()
                for (i in children.indices) {
                    // The recursive call comes before && on purpose: once deletedAll is false,
                    // putting it first would short-circuit and skip the remaining children.
                    deletedAll = deleteFile(File(file, children[i])) && deletedAll
                }
            } else {
                deletedAll = file.delete()
            }
        }
        return deletedAll
    }

    /**
     * The parent of cacheDir is the app's private data directory. Every entry in it except lib is
     * passed to deleteFile, and the results are ignored.
     */
    fun clearApplicationData() {
        val cacheDirectory = context.cacheDir
        val applicationDirectory = File(cacheDirectory.parent)
        if (applicationDirectory.exists()) {
            val fileNames = applicationDirectory.list()
            for (fileName in fileNames) {
                if (fileName != "lib") {
                    deleteFile(File(applicationDirectory, fileName))
                }
            }
        }
    }

    /**
     * Always returns true, which tells NavigationView to show the tapped item as selected. The
     * work is done in the local class resultado, which is created and run once per tap.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item cliclks here.
        class resultado {
            fun Resultado() {
                val id = item.getItemId()
                // foi decides whether the drawer closes at the end. Only the branches that request
                // storage permission set it to false.
                var foi = true;
                when (id) {
                    // Resets Variaveis.paraSalvar2 to an empty Bundle, then restarts
                    // PrinciapalActivityInicio. CLEAR_TASK together with NEW_TASK clears every
                    // activity in the current task and makes the started one the new root.
                    R.id.reload -> {
                        val fragment =
                            (context as FragmentActivity).getSupportFragmentManager()
                                .getFragments()
                        fragment.remove(InicialFragment())
                        Variaveis.paraSalvar2 = Bundle()
                        val intent2 = Intent(context, PrinciapalActivityInicio::class.java)
                        intent2.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent2)
                    }
                    // Same reset and task-clearing restart, but it opens Entrar.
                    R.id.editarperfil -> {
                        val fragment =
                            (context as FragmentActivity).getSupportFragmentManager()
                                .getFragments()
                        fragment.remove(InicialFragment())
                        Variaveis.paraSalvar2 = Bundle()
                        val intent = Intent(context, Entrar::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                    }
                    // A missing notification setting is first saved as "Ativado", so the first tap
                    // always offers to disable. After that the stored value picks which dialog
                    // appears.
                    R.id.desativarnoti -> {
                        val noti = DesativarAtivarNotificacao(context)
                        if (noti.getDadosUsuario()["notificacao"] == null) {
                            noti.salvarNotifacacao("Ativado")
                        }
                        // Any stored value other than "Ativado", such as "Desativado", leads to
                        // the enable dialog in the else branch.
                        if (noti.getDadosUsuario()["notificacao"] == "Ativado") {
                            class AlertaDesativarNotificacao {
                                //msg para desativar notificação
                                fun saircompartilhados() {
                                    //chamando a classe DIalog allerta
                                    val builder = AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK)
                                    builder.setTitle(R.string.alerta2)
                                    builder.setMessage(context.getString(R.string.notifa) + context.getString(R.string.metade_apagar2))
                                    // Add the buttons
                                    builder.setNegativeButton(
                                        R.string.nao,
                                        DialogInterface.OnClickListener { dialog, id ->
                                            Toast.makeText(context, R.string.cancelado, Toast.LENGTH_LONG).show()
                                        })
                                    builder.setPositiveButton(R.string.sim,
                                        DialogInterface.OnClickListener { dialog, id ->
                                            Toast.makeText(context, R.string.desativado, Toast.LENGTH_LONG)
                                                .show()
                                            // The new state is written only here, when the user
                                            // confirms.
                                            noti.salvarNotifacacao("Desativado")
                                        })
                                    val dialog = builder.create()
                                    dialog.setCancelable(false)
                                    dialog.show()
                                }
                            }

                            AlertaDesativarNotificacao().saircompartilhados()

                        } else {
                            //msg para Ativar notificação
                            class AlertaAtivarNotificacao {
                                fun saircompartilhados() {
                                    //chamando a classe DIalog allerta
                                    val builder = AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK)
                                    builder.setTitle(R.string.alerta2)
                                    builder.setMessage(R.string.notifa2)
                                    // Add the buttons
                                    builder.setNegativeButton(
                                        R.string.nao,
                                        DialogInterface.OnClickListener { dialog, id ->
                                            Toast.makeText(context, R.string.cancelado, Toast.LENGTH_LONG).show()
                                        })
                                    builder.setPositiveButton(R.string.sim,
                                        DialogInterface.OnClickListener { dialog, id ->
                                            Toast.makeText(context, R.string.ativado, Toast.LENGTH_LONG).show()
                                            // Mirror of the disable path: the value is set to
                                            // "Ativado" only when the user confirms.
                                            noti.salvarNotifacacao("Ativado")
                                        })
                                    val dialog = builder.create()
                                    dialog.setCancelable(false)
                                    dialog.show()
                                }
                            }

                            AlertaAtivarNotificacao().saircompartilhados()

                        }
                    }
                    R.id.ganharPontos -> {
                        val startGanharSMSPoin = Intent(context, GanharPontos::class.java)
                        // REORDER_TO_FRONT brings an existing GanharPontos instance in this task
                        // to the front instead of stacking a new copy.
                        startGanharSMSPoin.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        context.startActivity(startGanharSMSPoin)

                    }
                    R.id.myOtacoins -> {
                        val packageManager = context.packageManager
                        // getLaunchIntentForPackage returns null when that package is not
                        // installed or has no launcher activity. That null leads to the dialog
                        // offering the store page.
                        val intent = packageManager?.getLaunchIntentForPackage("com.peltefen.cashmanager")
                        if(intent != null){
                            // NEW_TASK starts the other app in its own task, not on top of this
                            // one.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        } else{
                            val builder = AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK)

                            builder.setTitle(R.string.alerta2)
                            builder.setMessage(R.string.otacoinsver)
                            // Add the buttons
                            builder.setNegativeButton(R.string.cancelar, object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, id: Int) {
                                    Toast.makeText(context, R.string.cancelado, Toast.LENGTH_LONG).show()

                                }

                            })
                            // The market: URI is handled by whichever app-store app is installed.
                            // The dialog cannot be cancelled, so the user must choose download or
                            // cancel.
                            builder.setPositiveButton(R.string.parabaixar, object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, id: Int) {
                                    val intent = Intent(Intent.ACTION_VIEW)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    intent.data =  Uri.parse("market://details?id=com.peltefen.cashmanager")
                                    context.startActivity(intent)
                                }

                            })
                            val dialog = builder.create()
                            dialog.setCancelable(false)
                            dialog.show()
                        }
                    }
                    R.id.chatpublico -> {
                        // The shared group id and tag are set before the intent is passed to
                        // FragmentosGerenciar.pegarIntent, which gets the same group id as an
                        // argument. RecuperarDadosChats.chatPublico is also called with that id
                        // first.
                        ChatPublicoMqtt.idGrupo = "otaku_animes"
                        Variaveis.myTagName = "mychatpuotaku_animes"
                        val salvarNotificacaoChats = RecuperarDadosChats(context)
                        salvarNotificacaoChats.chatPublico("otaku_animes")
                        val intent5 = Intent(context, ChatPublicoMqtt::class.java)
                        val gerenciarFragmento = FragmentosGerenciar()
                        gerenciarFragmento.pegarIntent(context, "otaku_animes", intent5)
                    }
                    R.id.bloco -> {
                        val intent5 = Intent(context, BlocoNotas::class.java)
                        context.startActivity(intent5)

                    }
                    R.id.denunciar -> {
                        //IR PARA E-mail
                        val intent = Intent(Intent.ACTION_SENDTO,
                            Uri.fromParts("mailto", "helpdesk@mail.example", null)
                        )
                        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.denunciarusuario))
                        context.startActivity(intent)

                    }
                    R.id.compartilhar -> {
                        // A plain-text share. The result of createChooser makes the system show
                        // the app picker on every tap, even if the user has a default share
                        // target.
                        val sendIntent: Intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_SUBJECT, "Download APP Play Store!")
                            putExtra(Intent.EXTRA_TEXT, "Download APP Play Store!\uD83D\uDC47\u270C  https://play.google.com/store/apps/details?id=com.peltefen.chatanimesfans")
                            type = "text/plain"
                        }
                        val shareIntent = Intent.createChooser(sendIntent, "Share App!")
                        context.startActivity(shareIntent)
                    }

                    R.id.sair -> {
                        // Removes the "iniciofragment" entry from Variaveis.paraSalvar and
                        // finishes the activity. The drawer close after the when still runs on the
                        // finishing activity.
                        val fragment = (context as FragmentActivity).getSupportFragmentManager().getFragments()
                        fragment.remove(InicialFragment())
                        Variaveis.paraSalvar.remove("iniciofragment")
                        (context as Activity).finish()
                    }


                    R.id.apagar -> {
                        val builder = AlertDialog.Builder(context, 2)
                        builder.setTitle(R.string.alerta2)
                        builder.setMessage(context.getString(R.string.apagar3) + context.getString(R.string.metade_apagar2))

                        // Add the buttons
                        builder.setNegativeButton(R.string.cancelar, DialogInterface.OnClickListener { dialog, id ->
                            Toast.makeText(context, R.string.cancelado, Toast.LENGTH_LONG).show()
                        })
                        // The positive button reads the saved user id, sends a request to LINK97
                        // with that id appended through WebViewPostGet.webLoad, and shows a
                        // success toast right away, without waiting for a reply.
                        builder.setPositiveButton(R.string.sim, DialogInterface.OnClickListener { dialog, id ->
                            val dados = PreferenciasSalvarDados(context)
                            val id2 = dados.getDadosUsuario()["id"]
                            //COM INTERNET
                            val webView = WebView(context)
                            val webLoad = WebViewPostGet()
                            webLoad.webLoad(context, LINK97 + id2)
                            Toast.makeText(context, R.string.com_sucesso, Toast.LENGTH_LONG).show()
                            // after a short wait, wipe the app data and end the process
                            GlobalScope.launch {
                                delay(3000)
                                try {
                                    try {
                                        // From KITKAT on, ActivityManager.clearApplicationUserData
                                        // wipes the app's data. On older versions a "pm clear"
                                        // shell command is run for this package instead.
                                        if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
                                            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?)!!
                                                .clearApplicationUserData()
                                        } else {
                                            val packageName = context.getApplicationContext().getPackageName();
                                            val runtime = Runtime.getRuntime();
                                            runtime.exec("pm clear $packageName")
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace();
                                    }
                                    Process.killProcess(Process.myPid())
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                        })
                        val dialog = builder.create()
                        dialog.setCancelable(false)
                        dialog.show()

                    }

                    R.id.usuariosb -> {
                        //NOVA TELA
                        val intent2 = Intent(context, UsuariosBlock::class.java)
                        context.startActivity(intent2)
                    }

                    R.id.conversas -> {
                        // Loads the user's conversations through RecuperarDadosChats using their
                        // stored email, sets the shared tag, and only then passes a new Conversas
                        // fragment to FragmentosGerenciar.
                        val emailMy = DadosBase(context).myDados("email")
                        RecuperarDadosChats(context).conversas(emailMy)
                        Variaveis.myTagName = "conversas"
                        val startFragmento = FragmentosGerenciar()
                        startFragmento.pegarFragmento(context, "conversas", Conversas(),1)
                    }
                    R.id.grupos -> {
                        Variaveis.myTagName = "grupos"
                        // The bottom bar keeps its own Grupos under this tag, in the home's container.
                        Variaveis.paraSalvar2.remove("grupos")
                        val startFragmento = FragmentosGerenciar()
                        startFragmento.pegarFragmento(context, "grupos", Grupos(),1)
                    }
                    R.id.amigos -> {
                        // The user's own email, name and photo are saved into the other-user slot
                        // before Amigos opens, so that screen works from the user's own data.
                        val email = DadosBase(context).myDados("email")
                        val nome = DadosBase(context).myDados("nome")
                        val foto = DadosBase(context).myDados("foto")
                        DadosBase(context).salvarDadosOutroUsuario(email,nome,foto)
                        context.startActivity(Intent(context, Amigos::class.java))
                    }

                    R.id.musicas -> {
                        // The three individual fields are set to real null before the general
                        // Musicas list opens. Videos and Imagens below do the same.
                        Variaveis.imagemIndividual = null
                        Variaveis.videosIndividual = null
                        Variaveis.musicasIndividual = null
                        val startFragmento = FragmentosGerenciar()
                        startFragmento.pegarFragmento(context, "musicas", Musicas(),1)
                    }
                    R.id.videos -> {
                        Variaveis.imagemIndividual = null
                        Variaveis.videosIndividual = null
                        Variaveis.musicasIndividual = null
                        val startFragmento = FragmentosGerenciar()
                        startFragmento.pegarFragmento(context, "videos", Videos(),1)
                    }
                    R.id.imagens -> {
                        Variaveis.imagemIndividual = null
                        Variaveis.videosIndividual = null
                        Variaveis.musicasIndividual = null
                        val startFragmento = FragmentosGerenciar()
                        startFragmento.pegarFragmento(context, "imagens", Imagens(),1)
                    }
                    R.id.musicat -> {
                        // A missing storage permission only triggers a request with code 0. This
                        // branch then shows nothing, and foi = false keeps the drawer open. The
                        // fragment opens only on a tap made after the permission is granted.
                        if (ActivityCompat.checkSelfPermission(context,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(context as Activity,
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0)
                            foi = false

                        }else{
                            val gerenciador = FragmentosGerenciar()
                            gerenciador.pegarFragmento(context, "musicat", MusicasTelefone(),1)
                        }

                    }
                    R.id.videost -> {
                        // Same permission gate as musicat, this time for VideosTelefone.
                        if (ActivityCompat.checkSelfPermission(context,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(context as Activity,
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0)
                            foi = false

                        }else{
                            val gerenciador = FragmentosGerenciar()
                            gerenciador.pegarFragmento(context, "videost", VideosTelefone(),1)
                        }

                    }
                    R.id.musicatf -> {
                        if (ActivityCompat.checkSelfPermission(context,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(context as Activity,
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0)
                            foi = false

                        }else{

                            // Opens the favourites fragment only if verificarSeExisteTodos on the
                            // "audios" table returns true. Otherwise a dismissable dialog offers
                            // the app's music list or the phone's music. foi stays true here, so
                            // the drawer closes behind the dialog.
                            val dbHandler2 = DBHandler(context, "audios")
                            if(dbHandler2.verificarSeExisteTodos()) {
                                val gerenciador = FragmentosGerenciar()
                                gerenciador.pegarFragmento(context, "musicatf",  MusicasFavoritas(),1)
                            }else{
                                val builder = AlertDialog.Builder(context, 2)
                                builder.setTitle(R.string.alerta2)
                                builder.setMessage(R.string.favisoaudios)

                                // Add the buttons
                                builder.setNegativeButton(R.string.musicasapp, DialogInterface.OnClickListener { dialog, id ->
                                    Variaveis.imagemIndividual = null
                                    Variaveis.videosIndividual = null
                                    Variaveis.musicasIndividual = null
                                    val startFragmento = FragmentosGerenciar()
                                    startFragmento.pegarFragmento(context, "musicas", Musicas(),1)

                                })
                                // The permission is checked again when this button is tapped, and
                                // only the request is made if it is missing.
                                builder.setPositiveButton(R.string.musicat, DialogInterface.OnClickListener { dialog, id ->
                                    if (ActivityCompat.checkSelfPermission(context,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        != PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(context as Activity,
                                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0)
                                    }else {
                                        val gerenciador = FragmentosGerenciar()
                                        gerenciador.pegarFragmento(context, "musicat", MusicasTelefone(),1)
                                    }

                                })
                                val dialog = builder.create()
                                dialog.setCancelable(true)
                                dialog.show()
                            }

                        }

                    }
                    R.id.videostf -> {
                        if (ActivityCompat.checkSelfPermission(context,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(context as Activity,
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0)
                            foi = false

                        }else{

                            // Same flow as musicatf, using the "videos" table and the video
                            // screens. It reuses the favisoaudios message.
                            val dbHandler2 = DBHandler(context, "videos")
                            if(dbHandler2.verificarSeExisteTodos()) {
                                val gerenciador = FragmentosGerenciar()
                                gerenciador.pegarFragmento(context, "videostf",VideosFavoritos(),1)
                            }else{
                                val builder = AlertDialog.Builder(context, 2)
                                builder.setTitle(R.string.alerta2)
                                builder.setMessage(R.string.favisoaudios)

                                // Add the buttons
                                builder.setNegativeButton(R.string.myvideos, DialogInterface.OnClickListener { dialog, id ->
                                    Variaveis.imagemIndividual = null
                                    Variaveis.videosIndividual = null
                                    Variaveis.musicasIndividual = null
                                    val startFragmento = FragmentosGerenciar()
                                    startFragmento.pegarFragmento(context, "videos", Videos(),1)

                                })
                                // As in the audio dialog, the permission is checked again here
                                // before VideosTelefone is shown.
                                builder.setPositiveButton(R.string.videost, DialogInterface.OnClickListener { dialog, id ->
                                    if (ActivityCompat.checkSelfPermission(context,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        != PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(context as Activity,
                                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0)
                                    }else {
                                        val gerenciador = FragmentosGerenciar()
                                        gerenciador.pegarFragmento(context, "videost", VideosTelefone(),1)
                                    }

                                })
                                val dialog = builder.create()
                                dialog.setCancelable(true)
                                dialog.show()
                            }

                        }

                    }
                    R.id.online -> {
                        val startFragmento = FragmentosGerenciar()
                        // No shared state is reset here. The PessoasOnline fragment is simply
                        // passed on under the "online" tag.
                        startFragmento.pegarFragmento(context, "online", PessoasOnline(),1)
                    }
                    R.id.meucanal -> {
                        // Unlike the media branches, these fields get the four-character string
                        // "null", not a null reference. Any check against them depends on which of
                        // the two they compare with.
                        Variaveis.imagemIndividual = "null"
                        Variaveis.videosIndividual = "null"
                        Variaveis.musicasIndividual = "null"
                        val email = DadosBase(context).myDados("email")
                        val nome = DadosBase(context).myDados("nome")
                        val foto = DadosBase(context).myDados("foto")
                        // As in the amigos branch, the user's own data is copied into the
                        // other-user slot before Canal opens under the "canaloficial" tag.
                        DadosBase(context).salvarDadosOutroUsuario(email,nome,foto)
                        val startFragmento = FragmentosGerenciar()
                        startFragmento.pegarFragmento(context, "canaloficial", Canal(),1)

                    }
                    else -> {


                    }
                }
                // the drawer stays open while a storage permission is being requested
                if(foi == true) {
                    fechar()
                }

            }

            /**
             * Looks up the drawer by id in the current activity instead of using the companion
             * field, and closes the START side.
             */
            fun fechar() {
                (context as Activity).findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
            }
        }
        resultado().Resultado()
        return true
    }
}
