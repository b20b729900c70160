/*
 * Wires the bottom navigation bar and the profile picture that opens a popup menu.
 * iniviarMenuBottom needs a Context that is a FragmentActivity. It animates in the saved photo
 * after a delay, shows the groups fragment, titles one item with the saved name, then installs the
 * item listener that swaps fragments through FragmentosGerenciar and loads full-screen ads.
 * meunuspo builds the profile popup. Shared state lives in statics on Variaveis, ChatPublicoMqtt
 * and MenuDragable.
 */
package com.peltefen.chatanimesfans.adapters

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.PopupMenu
import android.widget.Toast

import androidx.core.view.GravityCompat
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.AdsTelaCheia
import com.peltefen.chatanimesfans.Entrar
import com.peltefen.chatanimesfans.MenuDragable
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.abretro.CustomBottomNavigationView1
import com.peltefen.chatanimesfans.fragmentos.Conversas
import com.peltefen.chatanimesfans.fragmentos.FragmentosGerenciar
import com.peltefen.chatanimesfans.fragmentos.Grupos
import com.peltefen.chatanimesfans.fragmentos.InicialFragment
import com.peltefen.chatanimesfans.fragmentos.InicioActivity
import com.peltefen.chatanimesfans.fragmentos.PerfilPage
import com.peltefen.chatanimesfans.fragmentos.StatusPosts
import com.peltefen.chatanimesfans.mqtt.ChatPublicoMqtt
import com.peltefen.chatanimesfans.salvos.DadosBase

class MenuBottom {
    fun iniviarMenuBottom(context:Context, view: View){
        // Both views must exist in the passed layout; otherwise findViewById returns null and
        // their first use throws.
        val nexgeneration = view.findViewById<CustomBottomNavigationView1>(R.id.customBottomBar)
        val perfil = view.findViewById<RoundedImageView>(R.id.imagemperfil)

        // Saved photo reference, or null when none is stored; it decides which image the delayed
        // load below shows.
        val pegarFoto = DadosBase(context).myDados("foto")

        // Tapping the avatar opens the same popup as the mymenu bar item.
        perfil.setOnClickListener {


            meunuspo(context, perfil)

        }

        // Both branches wait 500 ms off the main thread, then return to the UI thread to touch the
        // view and Glide; the context is cast to Activity for runOnUiThread.
        if(pegarFoto == null) {

            val timer = Thread {
                Thread.sleep(500)

                (context as Activity).runOnUiThread {
                    perfil.startAnimation(
                        AnimationUtils.loadAnimation(
                            context,
                            R.anim.perfil2
                        )
                    )
                    // A failed load falls back to R.drawable.perfil through error(); exceptions
                    // thrown by Glide itself are swallowed.
                    try {
                        Glide.with(context)
                            .load(R.drawable.perfil)
                            .error(R.drawable.perfil)
                            .into(perfil)
                    } catch (e: Exception) {
                    }
                }
            }
            timer.start()

        }else{


            val timer = Thread {
                Thread.sleep(500)

                (context as Activity).runOnUiThread {
                    perfil.startAnimation(
                        AnimationUtils.loadAnimation(
                            context,
                            R.anim.perfil2
                        )
                    )
                    try {
                        Glide.with(context)
                            .load(pegarFoto)
                            .error(R.drawable.perfil)
                            .into(perfil)
                    } catch (e: Exception) {
                    }
                }
            }
            timer.start()


        }



        // The groups page is shown first and its bar item marked; the item listener is attached
        // only further down, so this selection runs neither that handler nor its ad load.
        FragmentosGerenciar().pegarFragmento2(context, "grupos", Grupos(),1)
        nexgeneration.selectedItemId = R.id.grupos




        // Default title, e.g. with no stored name the mymenu item reads "...".
        var pegarNome = "..."
        if(DadosBase(context).myDados("nome") == null){

        }else{
            pegarNome = DadosBase(context).myDados("nome")
        }

        nexgeneration.menu.findItem(R.id.mymenu).title = pegarNome





        nexgeneration.setOnItemSelectedListener {


            // Smart cast: every branch below relies on the context being a FragmentActivity, and a
            // plain Context throws ClassCastException here.
            context as FragmentActivity

            // Pops one entry per tap once the stack holds more than two, e.g. with 3 entries one
            // is popped, leaving 2.
            if(context.supportFragmentManager.backStackEntryCount > 2)
                context.supportFragmentManager.popBackStack()




            // Every branch except perfil asks AdsTelaCheia for a timeline ad before acting.
            when (it.itemId){
                R.id.menu3 -> {



                    AdsTelaCheia(context).loadAdsTimeline()



                    // drawer is a shared nullable static; when it is null only the ad load
                    // happens, otherwise the start drawer toggles open or closed.
                    MenuDragable.drawer?.let {
                        if (it.isDrawerOpen(GravityCompat.START)) {
                            it.closeDrawer(GravityCompat.START)
                        } else {
                            it.openDrawer(GravityCompat.START)
                        }
                    }



                }
                R.id.posts -> {



                    AdsTelaCheia(context).loadAdsTimeline()

                    FragmentosGerenciar().pegarFragmento2(context, "posts", InicioActivity(),1)

                }
                R.id.perfil -> {
                    FragmentosGerenciar().pegarFragmento2(context, "perfil", PerfilPage(),1)
                }
                R.id.grupos -> {


                    AdsTelaCheia(context).loadAdsTimeline()


                    FragmentosGerenciar().pegarFragmento2(context, "grupos", Grupos(),1)
                }
                R.id.mymenu -> {

                    AdsTelaCheia(context).loadAdsTimeline()
                    meunuspo(context, perfil)

                }
          }

            true
    }




    // define a onTouchListener
    val onTouchListener = View.OnTouchListener { view, motionEvent ->
        //updating parameters like x and y coordinates
        when (motionEvent.action) {
            MotionEvent.ACTION_MOVE -> {
                // Subtracting the full height and width puts the view's bottom-right corner under
                // the finger: rawY 800 with height 100 gives y 700.
                view.y = motionEvent.rawY - view.height / 1
                view.x = motionEvent.rawX - view.width / 1
            }
        }
        return@OnTouchListener true
    }


    }

    /**
     * Builds and shows a fresh popup on each call, anchored to perfil, with items from
     * R.menu.menuperfil.
     */
    fun meunuspo(context: Context, perfil: View){

        val meunuposupe = PopupMenu(context, perfil)


        meunuposupe.menuInflater.inflate(R.menu.menuperfil, meunuposupe.menu)


        val home = object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem?): Boolean {


                // item is asserted non-null; each id maps to one navigation action.
                when (item!!.itemId) {
                    R.id.addpost -> {
                        FragmentosGerenciar().pegarFragmento(context, "postes", StatusPosts(),1)


                    }
                    R.id.chat -> {
                        // Both shared statics are written before the Intent is handed on, so they
                        // already name the otaku_animes group when the chat screen opens.
                        ChatPublicoMqtt.idGrupo = "otaku_animes"
                        Variaveis.myTagName = "mychatpuotaku_animes"
                        val logar = Intent(context, ChatPublicoMqtt::class.java)


                        FragmentosGerenciar().pegarIntent(context, "otaku_animes", logar)

                    }
                    R.id.conversas -> {
                        Variaveis.myTagName = "conversas"
                        FragmentosGerenciar().pegarFragmento(context, "conversas", Conversas(),1)

                    }
                    R.id.editarperfil -> {

                        (context as FragmentActivity).supportFragmentManager.fragments.remove(
                            InicialFragment()
                        )

                        // Resets the shared saved state to an empty Bundle and no content fragment
                        // before leaving.
                        Variaveis.paraSalvar2 = Bundle()
                        Variaveis.mContentFragment = null

                        val cirar = Intent(
                            context,
                            Entrar::class.java
                        )
                        // CLEAR_TASK together with NEW_TASK wipes the current task, so Entrar
                        // becomes the only activity and Back cannot return here.
                        cirar.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

                        context.startActivity(cirar)

                    }
                    R.id.myOtacoins -> {

                        // Returns null when that package is not installed, which leads to the
                        // download dialog instead.
                        val launchIntent: Intent? = context.packageManager?.getLaunchIntentForPackage("com.peltefen.cashmanager")
                        if(launchIntent != null){
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)//null pointer check in case package name was not found
                            context.startActivity(launchIntent)
                        }else{
                            // Not cancelable, so the user must choose: cancel only shows a toast,
                            // and the positive button opens the store listing.
                            val frendealerta = AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK).setTitle(context.getString(R.string.alerta2))
                                .setMessage(context.getString(R.string.otacoinsver))
                                .setCancelable(false)
                                .setNegativeButton(context.getString(R.string.cancelar)) { dialog, id ->
                                    Toast.makeText(
                                        context,
                                        context.getString(R.string.cancelado),
                                        Toast.LENGTH_LONG
                                    ).show()

                                }
                                .setPositiveButton(context.getString(R.string.parabaixar)){dialog, _ ->
                                    val intent = Intent(Intent.ACTION_VIEW)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    intent.data = Uri.parse("market://details?id=com.peltefen.cashmanager")
                                    context.startActivity(intent)
                                                }
                            frendealerta.create().show()
                        }


                    }
                }

                // Every click counts as handled, including ids with no branch.
                return true
            }
        }


        meunuposupe.setOnMenuItemClickListener(home)
        meunuposupe.show()
    }
}
