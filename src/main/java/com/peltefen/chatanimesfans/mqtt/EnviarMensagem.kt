/*
 * Publishes chat text through the shared `Variaveis.client` as UTF-8 bytes with QoS 2 and the
 * retained flag set. Private messages go to `mensagensprivada/` plus the other user's email
 * followed by the own email. Group messages go to `mensagenspublica/` plus `idGrupo`. Both topics
 * are lowercased with `Locale.ROOT`. The publish result arrives later through the listener:
 * success is only logged, failure shows a toast. `Variaveis.client` must already exist, because
 * `!!` throws on null before any check.
 */
package com.peltefen.chatanimesfans.mqtt

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.salvos.DadosBase
import java.nio.charset.Charset
import java.util.Locale
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage

class EnviarMensagem {

    @Throws(MqttException::class)
    fun enviarMensagemMqtt(context: Context, mensagemCriar: String) {
        val myEmail: String = DadosBase(context).myDados("email")!!
        val nomeApp: String = DadosBase(context).dadosOutroUsuarioPegar("email")!!
        val topicoInscrito: String = myEmail.replace(" ", "") + nomeApp.replace(" ", "")
        // Spaces are stripped and the names joined other-then-own. For example, own "a b@x" and
        // other "c@y" give "c@yab@x". This is exactly the peer's own-then-other topic in
        // `InscreverMqtt.inscrever`, so the peer receives it.
        val topicoPublicado: String = nomeApp.replace(" ", "") + myEmail.replace(" ", "")

        val encoded = mensagemCriar.toByteArray(Charset.forName("UTF-8"))
        val message = MqttMessage(encoded)
        message.qos = 2
        // With retain set, the broker keeps the last message per topic and hands it to anyone who
        // subscribes later.
        message.isRetained = true

        if (Variaveis.client!!.isConnected) {
            Variaveis.client?.publish("mensagensprivada/$topicoPublicado".lowercase(Locale.ROOT), message, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    Log.e("TAGA", "Entregue")
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    Log.e("TAGA", "ERRO MQTT 777")
                    Toast.makeText(context, "Error Internet", Toast.LENGTH_LONG).show()
                }
            })
        } else {
            // When disconnected, a brand-new client replaces `Variaveis.client` and starts
            // connecting, but this message is not published again.
            MqttConnectSever().mqttIniciar(context)

            Toast.makeText(context, "Error Client Desconnected   444", Toast.LENGTH_LONG).show()

        }
    }

    @Throws(MqttException::class)
    fun enviarMensagemMqttGrupos(context: Context, mensagemCriar: String, idGrupo: String) {

        val encoded = mensagemCriar.toByteArray(Charset.forName("UTF-8"))
        val message = MqttMessage(encoded)
        message.qos = 2
        message.isRetained = true

        if (Variaveis.client!!.isConnected) {
            Variaveis.client?.publish("mensagenspublica/$idGrupo".lowercase(Locale.ROOT), message, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    Log.e("TAGA", "Entregue")
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    Log.e("TAGA", "ERRO MQTT 777")
                    Toast.makeText(context, "Error Internet", Toast.LENGTH_LONG).show()
                }
            })
        } else {

            // Unlike the private variant, a disconnected client here only produces a toast, with
            // no reconnect attempt.
            Toast.makeText(context, "Error Client Desconnected   444", Toast.LENGTH_LONG).show()


        }
    }


}
