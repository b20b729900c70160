/*
 * Opens fragments and activities for the hosting activity, and several methods keep one instance
 * per tag so that reopening a screen shows the same object. The caching methods share state held
 * in Variaveis: paraSalvar2 (fragments) or paraSalvar7 (intents) maps a tag to a decimal index
 * string, and listarFragmentos or myIntent holds ComponentesFragmentos entries at that index. The
 * first call for a tag appends the object passed in and records its index; later calls for that
 * tag ignore the argument and reuse the stored one. Every method that commits a transaction first
 * casts the context to FragmentActivity, which throws ClassCastException for any other context.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis

class FragmentosGerenciar {
    /**
     * Adds fragmentNovo on top of what already sits in the container with id view.id instead of
     * replacing it, so the fragment underneath stays attached; abrirFechar 0 picks the close
     * transition and any other value picks the open one.
     */
    fun pegarFragmentoComentarios(context: Context, tagPP: String,fragmentNovo:Fragment,abrirFechar:Int,view:View) {



        val myFragment = fragmentNovo
        (context as FragmentActivity).supportFragmentManager.beginTransaction().setTransition(if (abrirFechar == 0){FragmentTransaction.TRANSIT_FRAGMENT_CLOSE}else{FragmentTransaction.TRANSIT_FRAGMENT_OPEN})

            .add(view.id,myFragment, tagPP).addToBackStack(tagPP)
            .commit()


    }

    /**
     * Always shows the new instance passed in, with nome, foto and email put into its arguments
     * under those keys, replacing mqttchatFragment with tag and back-stack name "cards".
     */
    fun cardsFragment(context: Context,fragmentNovo2:Fragment,nome:String,foto:String,email:String) {




        val fragmentManager = (context as FragmentActivity).supportFragmentManager

       val bundle = Bundle()
        bundle.putString("nome", nome)
        bundle.putString("foto", foto)
        bundle.putString("email", email)
        fragmentNovo2.arguments = bundle
        fragmentManager.beginTransaction()
            .replace(R.id.mqttchatFragment, fragmentNovo2, "cards")
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .addToBackStack("cards")

            .commit()
    }

    /**
     * Same per-tag cache as pegarFragmento, but the target container is
     * nav_host_fragment_activity_main.
     */
    fun pegarFragmento2(context: Context, tagPP: String,fragmentNovo:Fragment,abrirFechar:Int) {


        // No index is stored for this tag yet, so fragmentNovo is cached: with two entries already
        // in the list, the new holder lands at index 2 and the tag maps to "2".
        if (Variaveis.paraSalvar2.getString(tagPP) == null) {
            val fragment = Variaveis.ComponentesFragmentos()
            fragment.fragment = fragmentNovo
            Variaveis.listarFragmentos!!.add(fragment)
            Variaveis.paraSalvar2.putString(tagPP,(Variaveis.listarFragmentos!!.size - 1).toString())

            val fragmentos = Variaveis.listarFragmentos!![Variaveis.listarFragmentos!!.size - 1].fragment!!

            (context as FragmentActivity).supportFragmentManager.beginTransaction().setTransition(if (abrirFechar == 0){FragmentTransaction.TRANSIT_FRAGMENT_CLOSE}else{FragmentTransaction.TRANSIT_FRAGMENT_OPEN})
                .replace(R.id.nav_host_fragment_activity_main, fragmentos, tagPP).setReorderingAllowed(true).addToBackStack(tagPP).commit()
        }else{

            // Tag seen before: fragmentNovo is ignored, and the saved index string is parsed back
            // to Int to fetch the stored instance.
            val fragmentos = Variaveis.listarFragmentos!![Variaveis.paraSalvar2.getString(tagPP)!!.toInt()].fragment!!
            (context as FragmentActivity).supportFragmentManager.beginTransaction().setTransition(if (abrirFechar == 0){FragmentTransaction.TRANSIT_FRAGMENT_CLOSE}else{FragmentTransaction.TRANSIT_FRAGMENT_OPEN})
                .replace(R.id.nav_host_fragment_activity_main, fragmentos, tagPP).setReorderingAllowed(true).addToBackStack(tagPP).commit()
        }



    }

    /**
     * Reuses a fragment only when one was saved into paraSalvar2 under backStateName with
     * FragmentManager.putFragment; otherwise it shows fragmentNovo2. getFragment throws
     * IllegalStateException if that key points to a fragment the manager no longer holds.
     */
    fun novoFragment(context: Context,fragmentNovo2:Fragment,backStateName:String) {


         val fragmentManager = (context as FragmentActivity).supportFragmentManager
        var fragment = fragmentNovo2
        if (fragmentManager.getFragment(Variaveis.paraSalvar2, backStateName) != null){

            fragment = fragmentManager.getFragment(Variaveis.paraSalvar2, backStateName)!!

        }



            fragmentManager.beginTransaction()
                .replace(R.id.mqttchatFragment, fragment, backStateName)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack(backStateName)
                .commit()






    }
    /**
     * Caches by tag like pegarFragmento2 but swaps the content of mqttchatFragment; the logs print
     * the fragment, the tag and the stored index, which is null on first use.
     */
    fun pegarFragmento(context: Context, tagPP: String,fragmentNovo:Fragment,abrirFechar:Int) {
        Log.e("MYCONT8", fragmentNovo.toString())
        Log.e("MYCONT8", tagPP)
        Log.e("MYCONT8", "${Variaveis.paraSalvar2.getString(tagPP)}")
        if (Variaveis.paraSalvar2.getString(tagPP) == null) {
            val fragment = Variaveis.ComponentesFragmentos()
            fragment.fragment = fragmentNovo
            Variaveis.listarFragmentos!!.add(fragment)
            Variaveis.paraSalvar2.putString(tagPP,(Variaveis.listarFragmentos!!.size - 1).toString())

            val fragmentos = Variaveis.listarFragmentos!![Variaveis.listarFragmentos!!.size - 1].fragment!!

            (context as FragmentActivity).supportFragmentManager.beginTransaction()
                .setTransition(if (abrirFechar == 0){FragmentTransaction.TRANSIT_FRAGMENT_CLOSE}else{FragmentTransaction.TRANSIT_FRAGMENT_OPEN}).replace(R.id.mqttchatFragment, fragmentos, tagPP).setReorderingAllowed(true).addToBackStack(tagPP).commit()
        }else{

            val fragmentos = Variaveis.listarFragmentos!![Variaveis.paraSalvar2.getString(tagPP)!!.toInt()].fragment!!
            (context as FragmentActivity).supportFragmentManager.beginTransaction().setTransition(if (abrirFechar == 0){FragmentTransaction.TRANSIT_FRAGMENT_CLOSE}else{FragmentTransaction.TRANSIT_FRAGMENT_OPEN})
                .replace(R.id.mqttchatFragment, fragmentos, tagPP).setReorderingAllowed(true).addToBackStack(tagPP).commit()
        }



    }




    /**
     * The comments fragment kept for tagPP, with the same caching by tag as pegarFragmento:
     * the first call stores fragmentNovo (a new ChatParaComentarios when null) and later calls
     * return that same instance.
     */
    fun minhasTarefas(fragmentNovo: Fragment?, tagPP: String): Fragment? {
        if (Variaveis.paraSalvar2.getString(tagPP) == null) {
            val fragment = Variaveis.ComponentesFragmentos()
            fragment.fragment = fragmentNovo ?: ChatParaComentarios()
            Variaveis.listarFragmentos.add(fragment)
            Variaveis.paraSalvar2.putString(tagPP, (Variaveis.listarFragmentos.size - 1).toString())
        }
        return Variaveis.listarFragmentos[Variaveis.paraSalvar2.getString(tagPP)!!.toInt()].fragment
    }

    /**
     * Per-tag Intent cache mirroring the fragment one: the first Intent given for a tag is kept,
     * and later ones are ignored.
     */
    fun pegarIntent(context: Context, tagPP: String, intente: Intent) {
        if (Variaveis.paraSalvar7.getString(tagPP) == null) {
            val intent = Variaveis.ComponentesFragmentos()
            intent.intent = intente
            Variaveis.myIntent!!.add(intent)
            Variaveis.paraSalvar7.putString(tagPP,
                (Variaveis.myIntent!!.size - 1).toString())


            val i = Variaveis.myIntent!![Variaveis.myIntent!!.size - 1].intent!!
            // Assigning flags replaces any flags already on the Intent, so a running instance of
            // the target activity is brought forward instead of a new one being created.
            i.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            (context as Activity).overridePendingTransition(0, 0)
            // startActivityIfNeeded returns false and starts nothing when this activity would
            // itself handle the Intent; overridePendingTransition(0, 0) suppresses the window
            // animation.
            context.startActivityIfNeeded(i, 1)
        }else{

            val intente = Variaveis.myIntent!![Variaveis.paraSalvar7.getString(tagPP)!!
                .toInt()].intent!!
            intente.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT

            (context as Activity).overridePendingTransition(0, 0)
            context.startActivityIfNeeded(intente, 1)
        }



    }

}
