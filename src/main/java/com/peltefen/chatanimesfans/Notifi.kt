package com.peltefen.chatanimesfans

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html
import androidx.core.app.NotificationCompat
import com.github.nkzawa.socketio.client.IO
import com.github.nkzawa.socketio.client.Socket
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.DesativarAtivarNotificacao
import org.json.JSONObject

/**
 * Notifications of the private socket (LINK4): the server sends "noti<email>" to the user a
 * message or an alert is for (see "notificar"). comecar listens for them, reconect keeps the
 * socket connected. No notification is shown for the chat that is open (outroId) or when the user
 * turned notifications off.
 */
class Notifi(private val context: Context) {

    companion object {
        // Gif or emoji picked in the emoji panel, waiting to be sent.
        var imagerEmojis_e_Gifs: String? = null
        // Email of the other user of the private chat on screen ("nada" when none).
        var outroId: String? = null

        private const val CANAL = "notify_001"
    }

    fun comecar() {
        val email = DadosBase(context).myDados("email") ?: return
        val socket = socketPrivado()
        socket.on("noti$email") { args ->
            try {
                val dados = if (args[0] is JSONObject) args[0] as JSONObject else JSONObject(args[0].toString())
                val emailOutro = dados.optString("email")
                // A message from the chat that is open is not notified.
                if (emailOutro.replace(" ", "") == outroId) {
                    return@on
                }
                val extras = Intent()
                if (emailOutro != "" && emailOutro != email) {
                    extras.putExtra("nome", dados.optString("nome"))
                    extras.putExtra("foto", dados.optString("imagem"))
                    extras.putExtra("privado", emailOutro)
                }
                mostrarNotificacao(dados.optString("nome"), dados.optString("mensagem"), extras, emailOutro.hashCode())
            } catch (e: Exception) {
            }
        }
    }

    // Connects the socket again whenever it drops (only once comecar has made it).
    fun reconect() {
        val socket = MyApplication.socketprivado ?: return
        socket.on(Socket.EVENT_DISCONNECT) {
            socket.connect()
        }
    }

    /* Mostra a notificação; o toque abre ParaIntentExtras com os extras dados */
    fun mostrarNotificacao(titulo: String?, mensagem: String?, extras: Intent, id: Int) {
        if (DesativarAtivarNotificacao(context).getDadosUsuario()["notificacao"] == "Desativado") {
            return
        }
        val gerenciador = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            gerenciador.createNotificationChannel(
                NotificationChannel(CANAL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val intent = Intent(context, ParaIntentExtras::class.java)
        intent.putExtras(extras)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = flags or PendingIntent.FLAG_IMMUTABLE
        }
        val pendingIntent = PendingIntent.getActivity(context, id, intent, flags)
        val texto = Html.fromHtml(mensagem ?: "").toString()
        val builder = NotificationCompat.Builder(context, CANAL)
            .setSmallIcon(android.R.mipmap.sym_def_app_icon)
            .setContentTitle(titulo)
            .setContentText(texto)
            .setStyle(NotificationCompat.BigTextStyle().bigText(texto))
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
        gerenciador.notify(id, builder.build())
    }

    // The shared private socket, created and connected as in RecuperarDadosChats.
    private fun socketPrivado(): Socket {
        if (MyApplication.socketprivado == null) {
            MyApplication.socketprivado = IO.socket(LINK4)
        }
        if (!MyApplication.socketprivado!!.connected()) {
            MyApplication.socketprivado!!.connect()
        }
        return MyApplication.socketprivado!!
    }
}
