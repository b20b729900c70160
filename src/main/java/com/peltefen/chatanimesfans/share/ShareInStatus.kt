/*
 * An activity that receives content shared from other apps and routes it toward status posting.
 * onCreate picks a handler from the intent's action and MIME type. The handler tags the intent
 * with "nome" = "status", passes it to Variaveis.setGetValuesIntent, and hands a
 * PrinciapalActivityInicio launch intent to FragmentosGerenciar.pegarIntent with "inicial" before
 * finishing. It differs from the private share only in that tag value.
 */
package com.peltefen.chatanimesfans.share

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.peltefen.chatanimesfans.PrinciapalActivityInicio
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.fragmentos.FragmentosGerenciar

class ShareInStatus: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val getIntent: Intent? = getIntent()

        // Text must match text/plain exactly, while image, video and audio types share
        // handleSendImage. Unmatched types call nothing.
        if (getIntent?.action == Intent.ACTION_SEND){

            if ("text/plain" == getIntent().type) {

                handleSendText(getIntent())


            } else if(getIntent().type?.startsWith("image/") == true){

                handleSendImage(getIntent())


            } else if(getIntent().type?.startsWith("video/") == true){

                handleSendImage(getIntent())

            } else if(getIntent().type?.startsWith("audio/") == true){

                handleSendImage(getIntent())
            }


        } else if(getIntent()?.action == Intent.ACTION_SEND_MULTIPLE){

            if (getIntent().type?.startsWith("image/") == true) {

                handleSendMultipleImages(getIntent())

            }

        }

    }

    fun handleSendText(intent: Intent){

        // The tag is written into the received intent before it is stored, so it travels with the
        // shared data.
        intent.putExtra("nome", "status")

        Variaveis.setGetValuesIntent(intent)

        val intentFull = Intent(this, PrinciapalActivityInicio::class.java)
        FragmentosGerenciar().pegarIntent(this, "inicial", intentFull)
        // finish ends this activity after handing off the launch intent.
        finish()



    }

    fun handleSendImage(intent: Intent) {

        // Media is not read here; the whole intent is stored unchanged apart from the tag.
        intent.putExtra("nome", "status")

        Variaveis.setGetValuesIntent(intent)
        val intentFull = Intent(this, PrinciapalActivityInicio::class.java)
        FragmentosGerenciar().pegarIntent(this, "inicial", intentFull)
        finish()



    }

    fun handleSendMultipleImages(intent: Intent) {





    }
}
