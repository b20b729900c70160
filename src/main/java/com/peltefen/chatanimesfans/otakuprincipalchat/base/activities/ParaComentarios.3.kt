/*
 * Sends a typed message with optional attached media, and receives messages live over a socket,
 * plus a one-time fetch of stored messages over Volley. enviarComentario fills in the pending
 * attachment fields, masks listed words in the text and hands off to fazerUploadTodos, while
 * limparCompartilhado resets those same fields and hides the preview views. socketConection
 * registers a listener that appends each incoming message to listamensagens, stores it through
 * DBHandlerMyDados and shows it through mAdapter2, then requests the stored messages for
 * myIdPosts. The view, list and adapter fields start null and are dereferenced with !!, so they
 * must be assigned before these methods run.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.base.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.otakuprincipalchat.MyApplication
import com.peltefen.chatanimesfans.otakuprincipalchat.Variaveis
import com.peltefen.chatanimesfans.otakuprincipalchat.Variaveis.Companion.myIdPosts
import com.peltefen.chatanimesfans.otakuprincipalchat.aasqllite.DBHandlerMyDados
import com.peltefen.chatanimesfans.otakuprincipalchat.adapitadores.Notifi
import com.peltefen.chatanimesfans.otakuprincipalchat.base.BoqueioAsync
import com.peltefen.chatanimesfans.otakuprincipalchat.base.DadosBase
import com.peltefen.chatanimesfans.otakuprincipalchat.base.DetailActivity
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.UltimaMensagemPuePr
import com.peltefen.chatanimesfans.otakuprincipalchat.share.ModelMensagem2

import org.json.JSONArray
import org.json.JSONObject

/**
 * context is cast to Activity inside socketConection, so it must be an Activity whenever that
 * method is used.
 */
class ParaComentarios(private val context: Context) {

    private var recyclerView: RecyclerView? = null
    var paraEditText: LinearLayout? = null
    var compart: LinearLayout? = null
    private var layoutCompartilhado: RelativeLayout? = null
    private var paraosEmojins: CoordinatorLayout? = null
    private var mensagemEdit: EditText? = null
    var CompartImagem: ImageView? = null
    /**
     * imagemEnviar, videosPegar and musics hold the pending attachments. Null and "" both mean
     * none, because enviarComentario turns null into "" before its emptiness check.
     */
    var imagemEnviar: String? = null
    var musics: String? = null
    var videosPegar: String? = null
    var pegarImagem1: String? = null
    var pegaraudio1: String? = null
    var pegartumbnail1: String? = null
    var pegarVideo1: String? = null

    /**
     * Both positions are read only in the auto-scroll test of the socket listener and are
     * unwrapped with !!, so they must be set before any message arrives.
     */
    private var pegarMyPosicao: Int? = null
    private var pegarMyPosicao2: Int? = null

    /**
     * Set to true by limparCompartilhado and not read anywhere in this class.
     */
    private var mensagemEnviada = false

    var myTumbnail: String? = null


    var pegarValor = 0
    var mVideos = false
    var mAudios = false
    private var mAdapter2: MyAdapter3? = null

    /**
     * Backing list for mAdapter2; the index passed to notifyItemInserted is its last position.
     */
    private var listamensagens: MutableList<ModelMensagem2>? = null

    var digitar1 = false
    var digitar2 = false




    private fun enviarComentario(view: View) {
        if (listamensagens!!.size > 0) {
            recyclerView!!.scrollToPosition(listamensagens!!.size - 1)
        }
        paraosEmojins!!.visibility = View.GONE
        toglebuttonemojim = true
        // A block value of "sim" opens DetailActivity and skips sending entirely; any other value
        // goes on to build the message.
        val block = BoqueioAsync(context).pegarBlock()

        if (block == "sim") {
            context.startActivity(
                Intent(
                    context,
                    DetailActivity::class.java
                )
            )
        } else {
            val myemail = DadosBase(context).myDados("email")



            val dbHandlerMyDados = BoqueioAsync(context)
            dbHandlerMyDados.iniciarBlock(myemail!!)


            // The raw field text is read before masking. The field is overwritten with the cleaned
            // text only when the message is actually sent.
            var mensagemvar = mensagemEdit!!.getText().toString()

            // Nulls become "" here so the emptiness check below can compare every attachment field
            // against "".
            if (musics == null) {
                musics = ""
            }
            if (imagemEnviar == null) {
                imagemEnviar = ""
            }
            if (videosPegar == null) {
                videosPegar = ""
            }
            if (videothumbnail == null) {
                videothumbnail = ""
            }
            if (mensagemCompartilhada == null) {
                mensagemCompartilhada = ""
            }


            // Substitui as palavras da lista por asteriscos
            val stringArray = """[' puta', ' calle', ' cálle', ' mierd', ' merd',' puto', ' zorra', ' vadia', ' sex', ' pene', ' fuck', ' mastu', ' bitch', ' pendej', ' chingad', ' virge', ' culo', ' pico']""".trimIndent()
            // Each fragment in the list begins with a space, so it only matches after a space; a
            // fragment at the very start of the text is not masked.
            val jsonArray2: JSONArray?
            jsonArray2 = JSONArray(stringArray)
            for (i in 0 until jsonArray2.length()) {
                val sentwe2 = mensagemvar.lowercase()
                val result1 = sentwe2.contains(jsonArray2.get(i).toString())
                if (result1) {
                    // On a match the whole message is lowercased and the fragment is replaced by a
                    // space and four asterisks. The containment check is recomputed on the updated
                    // text in each pass, so several fragments can be masked in turn.
                    mensagemvar = mensagemvar.lowercase().replace(jsonArray2.get(i).toString(), " ****", ignoreCase = false)
                }
            }

            mensagemvar = mensagemvar.trim()
            // Collapses runs of spaces left by trimming or masking, e.g. "  a   b " becomes "a" +
            // " " + "b" after trim and this replace.
            mensagemvar = mensagemvar.replace(("( )+").toRegex(), " ")



            // A toast is shown only when all three attachment strings are "", the cleaned text is
            // empty and pegarImagem1, pegarVideo1 and pegaraudio1 are all null. Any one of them
            // present lets the send go ahead.
            if (imagemEnviar == "" && videosPegar == "" && musics == "" && mensagemvar.isEmpty() && pegarImagem1 == null && pegarVideo1 == null && pegaraudio1 == null) {
                Toast.makeText(context, context.getString(R.string.digite_algo), Toast.LENGTH_LONG)
                    .show()
            } else {
                // fazerUploadTodos sends the field's text, so it gets the censored one.
                mensagemEdit!!.setText(mensagemvar)
                fazerUploadTodos()
            }
        }
    }

    private fun fecharEmojis(view: View) {
        paraosEmojins!!.visibility = View.GONE
    }



    /**
     * Returns the attachment fields to null and hides the three preview views. The shared
     * companion values mensagemCompartilhada and Notifi.imagerEmojis_e_Gifs are cleared too, so
     * the next send starts with no attachment.
     */
    private fun limparCompartilhado(view: View) {
        imagemEnviar = null
        videosPegar = null
        musics = null
        Notifi.imagerEmojis_e_Gifs = null
        mensagemEnviada = true
        compart!!.visibility = View.GONE
        CompartImagem!!.visibility = View.GONE
        mensagemCompartilhada = null
        layoutCompartilhado!!.visibility = View.GONE
    }


    /**
     * Listens on the socket event named by id and loads stored messages for myIdPosts. The limite
     * parameter is not used in this body.
     */
    fun socketConection(id: String, limite: String) {
        val socketprivado = MyApplication.socketprivado

        if (socketprivado != null) {

            // The handler body is posted to the UI thread because it changes the list, notifies
            // the adapter and scrolls the RecyclerView.
            socketprivado.on(id) { args ->
                (context as Activity).runOnUiThread {

                    try {
                        val data = args[0]
                        // The "message" field is itself a JSON string, parsed again for each field
                        // below. optString returns "" for any absent key, so missing fields never
                        // throw here.
                        val message = (data as JSONObject).getString("message")

                        //Criando Objeto Mensagem
                        val mensagem = ModelMensagem2()
                        mensagem.nome = JSONObject(message).optString("nome")
                        mensagem.id = JSONObject(message).optString("id")
                        mensagem.imagem = JSONObject(message).optString("imagem")
                        mensagem.foto = JSONObject(message).optString("foto")
                        mensagem.video = JSONObject(message).optString("video")
                        mensagem.audio = JSONObject(message).optString("audio")
                        mensagem.mensagem = JSONObject(message).optString("mensagem")
                        mensagem.pontos = JSONObject(message).optString("pontos")
                        mensagem.mensagemcompart = JSONObject(message).optString("mensagemcompart")
                        mensagem.email = JSONObject(message).optString("email")
                        mensagem.emaildestinatario = JSONObject(message).optString("emaildestinatario")
                        mensagem.alerta = JSONObject(message).optString("alerta")
                        mensagem.reserva = JSONObject(message).optString("reserva")
                        mensagem.fontemensagem = JSONObject(message).optString("fontemensagem")
                        mensagem.corfundo = JSONObject(message).optString("corfundo")
                        mensagem.adminis = JSONObject(message).optString("adminis")
                        mensagem.datas = JSONObject(message).optString("datas")
                        //Adicionando a mensagem para a lista

                        val myupdate = UltimaMensagemPuePr(context)
                        val privada = myupdate.dadosUsuario["privada"]
                        val publica = myupdate.dadosUsuario["publica"]

                        // A message is dropped unless both the list and myIdPosts are non-null.
                        // When kept, it is appended in memory and also written to the local store
                        // keyed by myIdPosts.
                        if (listamensagens != null) {
                            if (myIdPosts != null) {

                                listamensagens!!.add(mensagem)


                                val db = DBHandlerMyDados(context, myIdPosts)
                                db.addNovaMensagem(mensagem.nome, mensagem.video, mensagem.mensagem, mensagem.foto, mensagem.pontos, mensagem.email, mensagem.mensagemcompart, mensagem.audio, mensagem.imagem, mensagem.emaildestinatario, mensagem.idgrupo, mensagem.fontemensagem, mensagem.corfundo, mensagem.datas, mensagem.reserva, mensagem.vampiro, mensagem.rato)



                                if (listamensagens!!.size > 0) {

                                    mAdapter2!!.notifyItemInserted(listamensagens!!.size - 1)

                                    // Scrolls to the new last item only when pegarMyPosicao - 10 <
                                    // pegarMyPosicao2, or when pegarMyPosicao2 is negative. For
                                    // example, 50 and 45 give 40 < 45 and it scrolls, while 50 and
                                    // 30 do not.
                                    if (pegarMyPosicao!! - 10 < pegarMyPosicao2!! || pegarMyPosicao2!! < 0) {

                                        recyclerView!!.scrollToPosition(listamensagens!!.size - 1)
                                    }

                                }


                            } else if (myIdPosts != null) {

                                listamensagens!!.add(mensagem)


                                val db = DBHandlerMyDados(context, myIdPosts)
                                db.addNovaMensagem(mensagem.nome, mensagem.video, mensagem.mensagem, mensagem.foto, mensagem.pontos, mensagem.email, mensagem.mensagemcompart, mensagem.audio, mensagem.imagem, mensagem.emaildestinatario, mensagem.idgrupo, mensagem.fontemensagem, mensagem.corfundo, mensagem.datas, mensagem.reserva, mensagem.vampiro, mensagem.rato)



                                if (listamensagens!!.size > 0) {


                                    mAdapter2!!.notifyItemInserted(listamensagens!!.size - 1)

                                    if (pegarMyPosicao!! - 10 < pegarMyPosicao2!! || pegarMyPosicao2!! < 0) {

                                        recyclerView!!.scrollToPosition(listamensagens!!.size - 1)
                                    }

                                }


                            }
                        }


                    } catch (e: Exception) {
                        // Any failure in parsing or storing is printed, and that message is not
                        // added.
                        e.printStackTrace()
                    }
                }
            }
        }

        // The HTTP fetch runs only when myIdPosts is set. The socket listener above is registered
        // either way.
        if (myIdPosts != null) {
            loadMensagens(id)
            val url: String
            // API level 19 and below use the http scheme, and later levels use https. The query
            // value is myIdPosts written twice in a row, and the same doubled key is passed to
            // rodar.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                url = "http://chat-server.example/dashboard/php/openfire/recuperarmensagempv.php?nome=" + myIdPosts + myIdPosts
            } else {
                url = "https://chat-server.example/dashboard/php/openfire/recuperarmensagempv.php?nome=" + myIdPosts + myIdPosts

            }

            // A single request queue is created on first use and kept in Variaveis for later
            // calls.
            Variaveis.multquery = Variaveis.multquery ?: Volley.newRequestQueue(context)

            // The JSON array response is handed to rodar as text on the UI thread, and errors go
            // to tratarErroConexao.
            val jsArrayRequest = JsonArrayRequest(
                Request.Method.GET,
                url,
                null,
                { response ->
                    (context as Activity).runOnUiThread { rodar(response.toString(), myIdPosts + myIdPosts) }
                },
                { tratarErroConexao(this, it) })



            // Sets a 10000 ms timeout per attempt, with Volley's default retry count and backoff
            // multiplier.
            jsArrayRequest.setRetryPolicy(
                DefaultRetryPolicy(
                    10000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
            )
            Variaveis.multquery!!.add(jsArrayRequest)
        } else {
            // Without an id there is no fetch, and only a toast is shown.
            Toast.makeText(context, "NO ID", Toast.LENGTH_LONG).show()
        }

    }


    /**
     * These values live in the companion, so every ParaComentarios instance reads and writes the
     * same copies.
     */
    companion object {
        private var mensagemCompartilhada: String? = null
        private var videothumbnail: String? = null
        private var toglebuttonemojim = true
    }
}
