/*
 * Grants a random point reward after a rewarded ad and announces it in the chat. After a
 * ten-second suspend delay it checks that the fragment is still visible. Then, on the UI thread,
 * it clears valor1, destroys the banner, stores the current time and adds 1000 to 100999 points to
 * the saved total. It builds an HTML alert in a random colour and sends it as JSON over MQTT, and
 * also over the private socket when one exists. Finally it appends the alert to listamensagens as
 * a ModelMensagem2 and scrolls to it.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.text.TextUtils

import com.peltefen.chatanimesfans.AdmobNewView
import com.peltefen.chatanimesfans.MyApplication
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.models.ModelMensagem2
import com.peltefen.chatanimesfans.mqtt.EnviarMensagem
import com.peltefen.chatanimesfans.salvos.CoresFundoMensagem
import com.peltefen.chatanimesfans.salvos.Fontes
import com.peltefen.chatanimesfans.salvos.TempoAds3

import java.util.Date
import java.util.Random

import kotlinx.coroutines.delay

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

suspend fun ChatParaComentarios.adOpenedReward(){
    // The visibility check comes after the wait, so nothing is granted if the fragment stopped
    // being visible during those ten seconds.
    delay(10000)
    if(pegarFragment!!.isVisible) {
        // Destroying the banner and scrolling the RecyclerView are view work for the main thread;
        // any exception inside is absorbed by the outer catch.
        requireActivity().runOnUiThread(Runnable {
            try {
                if (valor1) {

                    // Clearing valor1 first means a later call that reaches this point finds it
                    // false and grants nothing.
                    valor1 = false
                    if (AdmobNewView.bannerView != null) {
                        AdmobNewView.bannerView!!.destroy()
                    }
                    TempoAds3(myContext!!).salvarMensagemPreferencia("${Date().time}")

                    // Six picks from these sixteen hex digits form the alert colour; picks a, 3,
                    // f, 0, 9, c give font color #a3f09c.
                    val jsArray = JSONArray("[\"a\",\"b\",\"c\",\"d\",\"e\",\"f\",\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\",\"7\",\"8\",\"9\"]")
                    var cores =
                        "${jsArray.get(Random().nextInt(jsArray.length()  ))}${
                            jsArray.get(Random().nextInt(jsArray.length() ))}${
                                jsArray.get(Random().nextInt(jsArray.length() ))}${
                                    jsArray.get(Random().nextInt(jsArray.length() ))}${
                                        jsArray.get(Random().nextInt(jsArray.length() ))
                        }${
                            jsArray.get(Random().nextInt(jsArray.length()))
                        }"

                    // nextInt(100000) yields 0 to 99999, so the reward ranges from 1000 to 100999;
                    // a draw of 500 gives 1500.
                    val entradadeDados = Random().nextInt(100000) + 1000
                    // This is read before the reward is added, so the sent message carries the
                    // total from before this grant.
                    val velhoadmin = pontos!!.dadosUsuario["pontos"]
                    val timestamps = Date().time
                    // The name is HTML-encoded because it is placed inside the alert's HTML
                    // markup.
                    val nomes = TextUtils.htmlEncode(ChatParaComentarios.nome.toString())
                    var mensagemB =
                        "<'b'><font color='#" + cores + "'>Alert!<br>@" + nomes + " " + myContext!!.getString(
                            R.string.parabens44).toString() + " " +(entradadeDados).toString() +" "+ myContext!!.getString(
                            R.string.pontos).toString()+" / 100 OTACOINS!</font></'b'>"

                    // A stored total of 2000 plus a reward of 1500 saves 3500; if no total is
                    // stored, the non-null assertion throws and the outer catch ends the whole
                    // reward.
                    val nvoPontos = pontos!!.dadosUsuario["pontos"]!!.toLong() + entradadeDados

                    pontos!!.salvarMensagemPreferencia("${nvoPontos}")
                    var fontest = Fontes(myContext!!)

                    ChatParaComentarios.fonte = fontest.dadosUsuario["fonte"]

                    ChatParaComentarios.cor = fontest.dadosUsuario["cor"]

                    // When no font was saved, defaults are written to the store and mirrored in
                    // the fragment fields, so the message below carries non-null font values.
                    if (ChatParaComentarios.fonte == null) {
                        fontest.salvarMensagemPreferencia(
                            "black",
                            ""
                        )

                        ChatParaComentarios.fonte = ""
                        ChatParaComentarios.cor = "black"
                    }


                    coresM =
                        CoresFundoMensagem(myContext!!)

                    /***
                     * VERIFICANDO A THEME DO CHAT
                     */

                    val corFundo = coresM!!.dadosUsuario["coresmensagem"]
                    // The white default is only written to preferences; corFundo stays null for
                    // this message.
                    if (corFundo == null) {

                        coresM!!.salvarMensagemPreferencia(
                            "#ffffff"
                        )

                    }

                    val reserva = letras!!.dadosUsuario["letras"]

                    try {
                        // The MQTT payload and the local ModelMensagem2 below use the same values,
                        // with likes fixed at 0 and myIdPosts as both recipient and group.
                        val jsonObject = JSONObject()

                        jsonObject.put("mensagem", mensagemB)
                        jsonObject.put("email", ChatParaComentarios.email)
                        jsonObject.put("foto", ChatParaComentarios.imagem)
                        jsonObject.put("video", videosPegar)
                        jsonObject.put("pontos", velhoadmin)
                        jsonObject.put("nome", ChatParaComentarios.nome)
                        jsonObject.put("likes", "0")
                        jsonObject.put("videothumbnail", myTumbnail)
                        jsonObject.put("mensagemcompart", ChatParaComentarios.mensagemCompartilhada)
                        jsonObject.put("audio", musics)
                        jsonObject.put("imagem", imagemEnviar)
                        jsonObject.put("emaildestinatario", Variaveis.myIdPosts)
                        jsonObject.put("alerta", null)
                        jsonObject.put("idgrupo", Variaveis.myIdPosts)
                        jsonObject.put("fontemensagem", ChatParaComentarios.fonte)
                        jsonObject.put("corfundo", corFundo)
                        jsonObject.put("adminis", admin!!.dadosUsuario["admin"])
                        jsonObject.put("datas", timestamps)
                        jsonObject.put(
                            "reserva",
                            reserva
                        )


                        EnviarMensagem().enviarMensagemMqtt(myContext!!, jsonObject.toString())

                        // The socket emit is skipped when socketprivado is null; the MQTT send
                        // above happens either way.
                        MyApplication.socketprivado?.let {
                            it.emit(
                                "enviarMensagem", Variaveis.myIdPosts,
                                Variaveis.myIdPosts, jsonObject.toString()
                            )

                        }

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }



                        // The message is added locally whether or not the JSON build or the send
                        // succeeded, so it shows at once for the sender.
                        var vinclusao = ModelMensagem2(
                            ChatParaComentarios.nome,
                            ChatParaComentarios.email,
                            null,
                            imagemEnviar,
                            Variaveis.myIdPosts,
                            mensagemB,
                            null,
                            ChatParaComentarios.imagem,
                            "0",
                            null,
                            musics,
                            videosPegar,
                            velhoadmin,
                            myTumbnail.toString(),
                            null,
                            null,
                            Variaveis.myIdPosts,
                            ChatParaComentarios.fonte,
                            corFundo,
                            admin!!.dadosUsuario["admin"],
                            ChatParaComentarios.mensagemCompartilhada,
                            timestamps.toString(),
                            reserva
                        )
                        listamensagens!!.add(vinclusao)

                    // Scrolling to size minus one keeps the new alert in view; the size check
                    // avoids scrolling to -1.
                    if(listamensagens!!.size>0){
                        recyclerView!!.scrollToPosition(listamensagens!!.size-1)

                    }
                }
            }catch (e:Exception){
            }


        })
    }
}
