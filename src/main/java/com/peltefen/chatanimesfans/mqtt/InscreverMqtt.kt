/*
 * Subscribes the shared `Variaveis.client` to chat topics at QoS 1, using the same lowercased
 * topic names that `EnviarMensagem` publishes to. `inscreverChatPublico` adds a group's typing and
 * message topics with no connection check; a null client makes the calls do nothing. `inscrever`
 * subscribes to both directions of a private conversation, own+other and other+own, for message
 * and typing topics, plus the bare `mensagensprivada` topic. It attaches a failure toast to three
 * of those subscription tokens.
 */
package com.peltefen.chatanimesfans.mqtt

import android.content.Context
import android.widget.Toast
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.salvos.DadosBase
import java.util.Locale
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttException

class InscreverMqtt {

    @Throws(MqttException::class)
    fun inscreverChatPublico(context: Context, topico: String) {
        // Lowercasing here matches the publish side, so a mixed-case group id still resolves to
        // the same topic.
        Variaveis.client?.subscribe("digitando/$topico".lowercase(Locale.ROOT), 1)
        Variaveis.client?.subscribe("mensagenspublica/$topico".lowercase(Locale.ROOT), 1)

    }

    @Throws(MqttException::class)
    fun inscrever(context: Context) {
        val myEmail: String = DadosBase(context).myDados("email")!!
        val nomeApp: String = DadosBase(context).dadosOutroUsuarioPegar("email")!!
        val topicoInscrito: String = myEmail.replace(" ", "") + nomeApp.replace(" ", "")
        val topicoPublicado: String = nomeApp.replace(" ", "") + myEmail.replace(" ", "")

        if (Variaveis.client!!.isConnected) {

            // This token is kept so its failure callback can be attached after the other subscribe
            // calls are issued.
            val subToken1 = Variaveis.client!!.subscribe("mensagensprivada/$topicoInscrito".lowercase(Locale.ROOT), 1)
            Variaveis.client!!.subscribe("digitando/$topicoInscrito".lowercase(Locale.ROOT), 1)
            Variaveis.client!!.subscribe("digitando/$topicoPublicado".lowercase(Locale.ROOT), 1)
            // Without a wildcard, this subscription receives only messages on exactly this topic,
            // not on its per-conversation subtopics.
            Variaveis.client!!.subscribe("mensagensprivada", 1).actionCallback = object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {}
                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    Toast.makeText(context, "ERROR MQTT 8888", Toast.LENGTH_LONG).show()
                }
            }
            subToken1.actionCallback = object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {}
                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    Toast.makeText(context, "ERROR MQTT 8888", Toast.LENGTH_LONG).show()
                }
            }
            // This is the topic `enviarMensagemMqtt` publishes to, so the device also receives its
            // own sent private messages.
            Variaveis.client!!.subscribe("mensagensprivada/$topicoPublicado".lowercase(Locale.ROOT), 1).actionCallback = object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {}

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    Toast.makeText(context, "ERROR MQTT 8888", Toast.LENGTH_LONG).show()
                }
            }


        } else {
            Toast.makeText(context, "Error Client Desconnected  444", Toast.LENGTH_LONG).show()


        }
    }
}
