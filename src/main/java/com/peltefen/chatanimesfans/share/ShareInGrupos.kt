/*
 * An activity that receives content shared from other apps and sends it to the public group chat
 * "otaku_animes". onCreate picks a handler from the intent's action and MIME type. The handler
 * tags the incoming intent, passes it to Variaveis.setGetValuesIntent, sets the group id on
 * ChatPublicoMqtt, loads the chat through RecuperarDadosChats, then hands a ChatPublicoMqtt launch
 * intent to FragmentosGerenciar.pegarIntent and finishes.
 */
package com.peltefen.chatanimesfans.share

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.peltefen.chatanimesfans.RecuperarDadosChats
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.fragmentos.FragmentosGerenciar
import com.peltefen.chatanimesfans.mqtt.ChatPublicoMqtt

class ShareInGrupos: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val getIntent: Intent? = getIntent()

        // A single share with type text/plain goes to handleSendText, and image, video or audio
        // types all go to handleSendImage. Any other type calls no handler.
        if (getIntent?.action == Intent.ACTION_SEND){

            // The comparison is exact, so any other text type matches none of the branches.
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

            // Multiple-item shares are routed only when the type starts with "image/".
            if (getIntent().type?.startsWith("image/") == true) {

                handleSendMultipleImages(getIntent())

            }

        }

    }

    fun handleSendText(intent: Intent){

        // The extra is added to the received intent itself, so anything that later reads the
        // stored intent sees "nome" set to "status".
        intent.putExtra("nome", "status")

        Variaveis.setGetValuesIntent(intent)
        // The group id is set on ChatPublicoMqtt's shared field before the chat is loaded and
        // before the launch intent is handed on.
        ChatPublicoMqtt.idGrupo = "otaku_animes"
        RecuperarDadosChats(this).chatPublico("otaku_animes")

        val intentFull = Intent(this, ChatPublicoMqtt::class.java)
        FragmentosGerenciar().pegarIntent(this, "otaku_animes", intentFull)
        // finish ends this activity after handing off the launch intent.
        finish()

    }

    /**
     * The shared content is not extracted here: the whole intent, with its extras, is stored and
     * passed on the same way as text.
     */
    fun handleSendImage(intent: Intent) {

        intent.putExtra("nome", "status")

        Variaveis.setGetValuesIntent(intent)
        ChatPublicoMqtt.idGrupo = "otaku_animes"
        RecuperarDadosChats(this).chatPublico("otaku_animes")

        val intentFull = Intent(this, ChatPublicoMqtt::class.java)
        FragmentosGerenciar().pegarIntent(this, "otaku_animes", intentFull)
        finish()

    }

    fun handleSendMultipleImages(intent: Intent) {





    }
}
