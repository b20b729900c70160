/*
 * Builds a new `MqttAndroidClient` with in-memory persistence, stores it in `Variaveis.client` and
 * starts an asynchronous connect. Every call replaces the global client, so subscriptions made
 * earlier through `InscreverMqtt` belong to the old client. `connect` returns at once, so
 * `isConnected` can still be false right after this returns. Only a failed connection is reported,
 * through a log line.
 */
package com.peltefen.chatanimesfans.mqtt

import android.content.Context
import android.os.Environment
import android.util.Log
import android.widget.Toast
import com.peltefen.chatanimesfans.Variaveis
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence

class MqttConnectSever {

    private var serverUri = "tcp://mqtt.chatserver.example:8022"
    /**
     * The millisecond suffix keeps ids from clients created at different moments distinct. Under
     * MQTT, a second connection with an identical id makes the broker drop the first.
     */
    private var clientId = "otaku_animes" + System.currentTimeMillis()
    private var persistence: MemoryPersistence? = null


    fun mqttIniciar(context: Context) {
        try {
            MqttDefaultFilePersistence(Environment.getExternalStorageDirectory().absolutePath + "/Download/")
            persistence = MemoryPersistence()
            Variaveis.client = MqttAndroidClient(context, serverUri, clientId, persistence)
            val options = MqttConnectOptions()
            options.mqttVersion = MqttConnectOptions.MQTT_VERSION_3_1
            options.connectionTimeout = 10
            // A clean session means the broker keeps no subscriptions across disconnects. Topics
            // must be subscribed again after each new connection, including automatic reconnects.
            options.isCleanSession = true
            options.maxInflight = 600
            // Paho reads `connectionTimeout` and `keepAliveInterval` in seconds, so 10 seconds to
            // connect and 100000 seconds between keep-alive pings.
            options.keepAliveInterval = 100000
            options.isAutomaticReconnect = true
            val token = Variaveis.client?.connect(options)
            token?.setActionCallback(object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {}
                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    Log.e("CONNEC", "FALHOU")
                }
            })

        } catch (e: Exception) {
            Toast.makeText(context, "Error 875 Connection For Your Android!!!", Toast.LENGTH_SHORT).show()
        }
    }
}
