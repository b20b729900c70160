package com.peltefen.chatanimesfans.fragmentos

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltefen.chatanimesfans.MyApplication
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.aasqllite.DBHandlerMyDados
import com.peltefen.chatanimesfans.models.ModelMensagem2
import com.peltefen.chatanimesfans.salvos.UltimaMensagemPuePr
import io.github.rockerhieu.emojicon.EmojiconEditText
import io.github.rockerhieu.emojicon.EmojiconsFragment
import io.github.rockerhieu.emojicon.emoji.Emojicon
import java.net.URL
import org.json.JSONObject

class ChatParaComentarios : Fragment() {
    var exitText: EmojiconEditText? = null
    var linearLayoutManager: LinearLayoutManager? = null
    private var mAdapter2: MyAdapter3? = null
    var myContext: Context? = null
    var recyclerView: RecyclerView? = null
    var listamensagens: MutableList<ModelMensagem2>? = null
    var pegarMyPosicao: Int? = null
    var pegarMyPosicao2: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? { // Inflate the layout for this fragment
        val v: View = inflater.inflate(R.layout.chat_publicomqtt, container, false)
        val parent = v.parent
        if (parent != null) {
            (parent as ViewGroup).removeView(v)
        }
        return v
    }


    fun onEmojiconClicked(emojicon: Emojicon) {
        EmojiconsFragment.input(exitText, emojicon)
    }

    fun onEmojiconBackspaceClicked() {
        EmojiconsFragment.backspace(exitText)
    }



    fun socketConection(id: String, limite: String) {
        MyApplication.socketprivado?.on(id) { args ->
            (myContext as Activity?)!!.runOnUiThread {
                try {
                    val data = args[0] as JSONObject
                    val mensagem111 = data.getString("message")
                    val mensagens = ModelMensagem2()
                    mensagens.nome = JSONObject(mensagem111).optString("nome")
                    mensagens.id = JSONObject(mensagem111).optString("id")
                    mensagens.imagem = JSONObject(mensagem111).optString("imagem")
                    mensagens.foto = JSONObject(mensagem111).optString("foto")
                    mensagens.video = JSONObject(mensagem111).optString("video")
                    mensagens.audio = JSONObject(mensagem111).optString("audio")
                    mensagens.mensagem = JSONObject(mensagem111).optString("mensagem")
                    mensagens.pontos = JSONObject(mensagem111).optString("pontos")
                    mensagens.mensagemcompart =
                        JSONObject(mensagem111).optString("mensagemcompart")
                    mensagens.email = JSONObject(mensagem111).optString("email")
                    mensagens.emaildestinatario =
                        JSONObject(mensagem111).optString("emaildestinatario")
                    mensagens.alerta = JSONObject(mensagem111).optString("alerta")
                    mensagens.reserva = JSONObject(mensagem111).optString("reserva")
                    mensagens.fontemensagem =
                        JSONObject(mensagem111).optString("fontemensagem")
                    mensagens.corfundo = JSONObject(mensagem111).optString("corfundo")
                    mensagens.adminis = JSONObject(mensagem111).optString("adminis")
                    mensagens.datas = JSONObject(mensagem111).optString("datas")

                    // add the message to view


                    val ultimapu = UltimaMensagemPuePr(myContext!!)
                    val privada = ultimapu.dadosUsuario["privada"]
                    val publica = ultimapu.dadosUsuario["publica"]

                    if (listamensagens!!.size >= 1) {


                        if (Variaveis.myIdPosts != null) {
                            listamensagens!!.add(mensagens)
                            DBHandlerMyDados(myContext!!,Variaveis.myIdPosts).addNovaMensagem(
                                mensagens.nome,
                                mensagens.video,
                                mensagens.mensagem,
                                mensagens.foto,
                                mensagens.pontos,
                                mensagens.email,
                                mensagens.mensagemcompart,
                                mensagens.audio,
                                mensagens.imagem,
                                mensagens.emaildestinatario,
                                mensagens.idgrupo,
                                mensagens.fontemensagem,
                                mensagens.corfundo,
                                mensagens.datas,
                                mensagens.reserva
                                ,mensagens.vampiro
                                ,mensagens.rato)
                            if (listamensagens!!.size > 0) {
                                mAdapter2!!.notifyItemInserted(listamensagens!!.size - 1)
                                val somarposicao3 = pegarMyPosicao!! - 10
                                if (somarposicao3 < pegarMyPosicao2!! || pegarMyPosicao2!! < 0){
                                    recyclerView!!.scrollToPosition(listamensagens!!.size - 1)
                                }
                            }
                            if (listamensagens!!.size > 0) { mAdapter2!!.notifyItemInserted(listamensagens!!.size - 1)
                                val somarposicao3 = pegarMyPosicao!! - 10
                                if (somarposicao3 < pegarMyPosicao2!! || pegarMyPosicao2!! < 0) {
                                    recyclerView!!.scrollToPosition(listamensagens!!.size - 1)
                                } }
                        } else if (Variaveis.myIdPosts != null) {

                            listamensagens!!.add(mensagens)

                            DBHandlerMyDados(myContext!!, Variaveis.myIdPosts).addNovaMensagem(
                                mensagens.nome,
                                mensagens.video,
                                mensagens.mensagem,
                                mensagens.foto,
                                mensagens.pontos,
                                mensagens.email,
                                mensagens.mensagemcompart,
                                mensagens.audio,
                                mensagens.imagem,
                                mensagens.emaildestinatario,
                                mensagens.idgrupo,
                                mensagens.fontemensagem,
                                mensagens.corfundo,
                                mensagens.datas,
                                mensagens.reserva
                                ,mensagens.vampiro
                                ,mensagens.rato
                            )


                            if (listamensagens!!.size > 0) {
                                mAdapter2!!.notifyItemInserted(listamensagens!!.size - 1)
                                val somarposicao3 = pegarMyPosicao!! - 10
                                if (somarposicao3 < pegarMyPosicao2!! || pegarMyPosicao2!! < 0){
                                    recyclerView!!.scrollToPosition(listamensagens!!.size - 1)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        if (Variaveis.myIdPosts == null) {
            Toast.makeText(myContext!!, "NO ID", Toast.LENGTH_LONG).show()
            return
        }



        loadMensagens(id)


        if (DBHandlerMyDados(myContext!!, Variaveis.myIdPosts + Variaveis.myIdPosts).verificarSeExisteTodos()) {
            val listamensagensa = DBHandlerMyDados(myContext!!, Variaveis.myIdPosts + Variaveis.myIdPosts).recuperarDados()

            listamensagens = listamensagensa!!.asReversed()

            mAdapter2 = MyAdapter3(listamensagens!!)

            recyclerView!!.adapter = mAdapter2

            linearLayoutManager = LinearLayoutManager(myContext!!)

            linearLayoutManager!!.reverseLayout = false
            linearLayoutManager!!.stackFromEnd = true

            recyclerView!!.layoutManager = linearLayoutManager

            val url2 = "http://chatserver.example:8080/dashboard/php/openfire/recuperarmensagempv.php?limite=" + 20 + "&nome=" +
                    Variaveis.myIdPosts + Variaveis.myIdPosts
            try {
                val page = URL(url2).readText( Charsets.UTF_8)
                rodar2("$page", (Variaveis.myIdPosts + Variaveis.myIdPosts))
            } catch (e: Exception) {
                Log.e("BBBBB2",
                    e.toString()
                )
            }
        } else {
            val url = "http://chatserver.example:8080/dashboard/php/openfire/recuperarmensagempv.php?nome=" + Variaveis.myIdPosts + Variaveis.myIdPosts
            try {
                val page = URL(url).readText( Charsets.UTF_8)
                rodar("$page", (Variaveis.myIdPosts + Variaveis.myIdPosts))
            } catch (e: Exception) {
            }
        }
    }
}
