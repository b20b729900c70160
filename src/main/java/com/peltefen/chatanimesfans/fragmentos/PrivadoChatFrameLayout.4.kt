package com.peltefen.chatanimesfans.fragmentos

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.nkzawa.emitter.Emitter
import com.peltefen.chatanimesfans.MyApplication
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.aasqllite.DBHandlerMyDados
import com.peltefen.chatanimesfans.databinding.ChatPublicomqttBinding
import com.peltefen.chatanimesfans.models.ModelMensagem2
import io.github.rockerhieu.emojicon.EmojiconEditText
import io.github.rockerhieu.emojicon.EmojiconsFragment
import io.github.rockerhieu.emojicon.emoji.Emojicon
import java.net.URL
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// Private chat fragment: incoming private-message handling, the emoji input
// helpers, the input field accessors and the socket connection setup that
// loads the conversation and attaches the adapter.
class PrivadoChatFrameLayout : Fragment() {
    private var _binding: ChatPublicomqttBinding? = null

    private var exitText: EmojiconEditText? = null


    var listamensagens: MutableList<ModelMensagem2>? = mutableListOf()
    private var mAdapter2: MyAdapter3? = null


    private var juntar: String?= ""
    private var paraOemail: String?= null

    var linearLayoutManager: LinearLayoutManager? = null

    var pegarMyPosicao: Int? = 0
    var pegarMyPosicao2: Int? = 0
    private var recyclerView: RecyclerView? = null
    var emailPrivado: String? = null


    var myContext: Context? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ChatPublicomqttBinding.inflate(inflater, container, false)
        val root: FrameLayout = binding.root
        return root
    }


    fun rodarTudo(topico: String?, mensagem: MqttMessage?) {

        if (!topico!!.contains("digitando")) {


            if (paraOemail == null) {
                return
            }


            try {


                val json: JSONObject = JSONObject(mensagem.toString())
                val msg = ModelMensagem2()

                msg.nome = json.optString("nome")
                msg.imagem = json.optString("imagem")
                msg.foto = json.optString("foto")
                msg.video = json.optString("video")
                msg.audio = json.optString("audio")
                msg.mensagem = json.optString("mensagem")
                msg.pontos = json.optString("pontos")
                msg.mensagemcompart = json.optString("mensagemcompart")
                msg.email = json.optString("email")
                msg.fontemensagem = json.optString("fontemensagem")
                msg.reserva = json.optString("reserva")
                msg.corfundo = json.optString("corfundo")
                msg.alerta = json.optString("alerta")
                msg.datas = json.optString("datas")
                msg.id = json.optString("id")
                msg.adminis = json.optString("adminis")


                // Ignore own messages
                if (msg.email == email) {
                    return
                }

                val g = MensagensGerenciar().pegarLista((email+paraOemail).lowercase()).size - 1

                val Mnome = MensagensGerenciar().pegarLista(
                    (email+paraOemail).lowercase()
                )[g].nome
                val Mmesg = MensagensGerenciar().pegarLista(
                    (email+paraOemail).lowercase()
                )[g].mensagem

                Log.e("MISME", Mnome!!)


                Log.e("MISME", Mmesg!!)
                Log.e("MISME", msg.nome!!)
                Log.e("MISME", msg.mensagem!!)


                    // Skip duplicates of the last stored message
                    if (Mnome == msg.nome && Mmesg == msg.mensagem) {
                        return
                    }



                    MensagensGerenciar().pegarLista(
                        topico.replace("mensagensprivada/", "").lowercase()
                    ).add(msg)


                    if (topico.contains((email+paraOemail).lowercase())) {
                        Log.e("TOPICOS1", "LINHA 1")

                        if (MensagensGerenciar().pegarLista(
                                (email+paraOemail).lowercase()
                            ).size > 0
                        ) {

                            Log.e("TOPICOS1", "LINHA 2")
                            try {
                                var fragment = (context as FragmentActivity).getSupportFragmentManager()
                                    .findFragmentById(R.id.mqttchatFragment)!!

                                Log.e("FFRA", fragment.tag.toString())

                                if (fragment.tag != null) {

                                    if (fragment.tag == "mychatpri" + paraOemail!!
                                            .replace(" ", "")
                                    ) {
                                        Log.e("TOPICOS1", "LINHA 3")
                                        mAdapter2!!.notifyItemInserted(
                                            MensagensGerenciar().pegarLista(
                                                (email+paraOemail).lowercase()
                                            ).size - 1
                                        )
                                    }

                                }
                            }catch (e: Exception){}

                            Log.e("TOPICOST", pegarMyPosicao.toString() + " < " + pegarMyPosicao2)

                            // Do not auto-scroll while the user is reading older messages
                            if ((pegarMyPosicao!! - 5) >= pegarMyPosicao2!! && pegarMyPosicao2!! >= 0) {
                                return
                            }
                            try {
                                recyclerView!!.scrollToPosition(
                                    MensagensGerenciar().pegarLista(
                                        (email+paraOemail).lowercase()
                                    ).size - 1
                                )
                            }catch (e: Exception){}

                        }

                    }

            } catch (e: JSONException) {
                Log.e("BBBBB5", e.toString())
            }

        }



    }

    fun onEmojiconClicked(emojicon: Emojicon?) {
        EmojiconsFragment.input(exitText, emojicon)
    }

    fun onEmojiconBackspaceClicked() {
        EmojiconsFragment.backspace(exitText)
    }


    fun getExitText(): EmojiconEditText? {
        return exitText
    }

    fun setExitText(exitText: EmojiconEditText?){
        this.exitText = exitText
    }

    fun socketConection(id: String, limite: String) {


        MyApplication.socketprivado?.on(id, Emitter.Listener {
            (myContext!! as Activity).runOnUiThread(Runnable {
                try {

                    val data: JSONObject = it[0] as JSONObject

                    val link = ModelMensagem2()

                    if (data.optString("imagem") != "" && data.optString("imagem") != "null") {


                        Log.e("LINKLOG", data.optString("imagem"))
                        link.imagem = data.optString("imagem")
                        link.foto = ""
                        link.video = ""
                        link.mensagem = ""
                        link.pontos = data.optString("pontos")
                        link.nome = data.optString("nome")
                        link.email = data.optString("email")
                        link.fontemensagem = data.optString("fontemensagem")
                        link.reserva = data.optString("reserva")
                        link.corfundo = data.optString("corfundo")
                        link.alerta = data.optString("alerta")
                        link.id = data.optString("id")
                        link.adminis = data.optString("adminis")

                    } else if (data.optString("foto") != "") {
                        Log.e("LINKLOG", data.optString("foto"))

                        link.imagem = ""
                        link.foto = data.optString("foto")
                        link.video = ""
                        link.mensagem = ""
                        link.pontos = data.optString("pontos")
                        link.nome = data.optString("nome")
                        link.email = data.optString("email")
                        link.fontemensagem = data.optString("fontemensagem")
                        link.reserva = data.optString("reserva")
                        link.corfundo = data.optString("corfundo")
                        link.alerta = data.optString("alerta")
                        link.id = data.optString("id")
                        link.adminis = data.optString("adminis")

                    } else if (data.optString("video") != "") {

                        Log.e("LINKLOG", data.optString("video"))
                        link.imagem = ""
                        link.foto = ""
                        link.video = data.optString("video")
                        link.mensagem = ""
                        link.pontos = data.optString("pontos")
                        link.nome = data.optString("nome")
                        link.email = data.optString("email")
                        link.fontemensagem = data.optString("fontemensagem")
                        link.reserva = data.optString("reserva")
                        link.corfundo = data.optString("corfundo")
                        link.alerta = data.optString("alerta")
                        link.id = data.optString("id")
                        link.adminis = data.optString("adminis")

                    } else if (data.optString("mensagem") != "") {
                        Log.e("LINKLOG", data.optString("mensagem"))
                        link.imagem = ""
                        link.foto = ""
                        link.video = ""
                        link.mensagem = data.optString("mensagem")
                        link.pontos = data.optString("pontos")
                        link.nome = data.optString("nome")
                        link.email = data.optString("email")
                        link.fontemensagem = data.optString("fontemensagem")
                        link.reserva = data.optString("reserva")
                        link.corfundo = data.optString("corfundo")
                        link.alerta = data.optString("alerta")
                        link.id = data.optString("id")
                        link.adminis = data.optString("adminis")

                    } else {

                        Log.e("LINKLOG", data.optString("mensagem"))

                        link.imagem = ""
                        link.foto = ""
                        link.video = ""
                        link.mensagem = data.optString("mensagem")
                        link.pontos = data.optString("pontos")
                        link.nome = data.optString("nome")
                        link.email = data.optString("email")
                        link.fontemensagem = data.optString("fontemensagem")
                        link.reserva = data.optString("reserva")
                        link.corfundo = data.optString("corfundo")
                        link.alerta = data.optString("alerta")
                        link.id = data.optString("id")
                        link.adminis = data.optString("adminis")
                    }






                    val y = MensagensGerenciar().pegarLista(
                        (email+paraOemail).lowercase()
                    ).size - 1
                    Log.e("LINKLOG", MensagensGerenciar().pegarLista(
                        (email+paraOemail).lowercase()
                    )[y].mensagem!!)


                    if (link.email == email) {

                        return@Runnable
                    }


                    MensagensGerenciar().pegarLista(
                        (email+paraOemail).lowercase()
                    ).add(link)




                    Log.e("KLPRMEM", exitText!!.text.length.toString())
                    // Only scroll to the newest message while the user isn't typing
                    if (exitText!!.text.length == 0){

                        try {
                            if (recyclerView != null){
                                recyclerView!!.scrollToPosition(
                                    MensagensGerenciar().pegarLista(
                                        (email+paraOemail).lowercase()
                                    ).size - 1
                                )
                            }
                        }catch (e: Exception){}

                    }

                    try {
                        mAdapter2!!.notifyItemInserted(
                            MensagensGerenciar().pegarLista(
                                (email+paraOemail).lowercase()
                            ).size - 1
                        )

                    }catch (e: Exception){}


                }catch (e: Exception){}
            })


        })



        if (emailPrivado == null) {
            Toast.makeText(myContext!!, "NO ID", Toast.LENGTH_LONG).show()
            return
        }


        loadMensagens(id)

        val verf: Boolean = DBHandlerMyDados(myContext!!, juntar).verificarSeExisteTodos()

        Log.e("VERDADOS", verf.toString())



        if (verf == true) {
            listamensagens = DBHandlerMyDados(
                myContext!!, juntar
            ).recuperarDados()!!.asReversed()


            mAdapter2 = MyAdapter3(listamensagens!!)
            recyclerView!!.adapter = mAdapter2

            linearLayoutManager = LinearLayoutManager(myContext!!)
            linearLayoutManager!!.reverseLayout = false
            linearLayoutManager!!.stackFromEnd = true
            recyclerView!!.layoutManager = linearLayoutManager


            val link =
                "http://chat.example:8080/dashboard/php/openfire/recuperarmensagempv.php?limite=20&nome=" + juntar
            Thread {
                try {
                    val array = URL(link).readText()
                    val aaa: JSONArray = JSONArray(array)

                    for (index in 0 until aaa.length()) {

                        Log.e("NUMER2", aaa[index].toString())
                        try {
                            val json = JSONObject(aaa[index].toString())
                            val msg = ModelMensagem2()

                            msg.nome = json.optString("nome")
                            msg.imagem = json.optString("imagem")
                            msg.foto = json.optString("foto")
                            msg.video = json.optString("video")
                            msg.audio = json.optString("audio")
                            msg.mensagem = json.optString("mensagem")
                            msg.pontos = json.optString("pontos")
                            msg.mensagemcompart = json.optString("mensagemcompart")
                            msg.email = json.optString("email")
                            msg.fontemensagem = json.optString("fontemensagem")
                            msg.reserva = json.optString("reserva")
                            msg.corfundo = json.optString("corfundo")
                            msg.alerta = json.optString("alerta")
                            msg.datas = json.optString("data")
                            msg.id = json.optString("id")
                            msg.adminis = json.optString("adminis")

                            listamensagens!!.add(msg)


                        } catch (e: Exception) {
                        }


                    }


                } catch (e: Exception) {
                }


            }.start()
        }else{
            val link = "http://chat.example:8080/dashboard/php/openfire/recuperarmensagempv.php?nome=" + juntar
            try {
                val array = URL(link).readText()
                rodar(array, juntar!!)
            }catch (e: Exception){}


        }



    }

    companion object{
        private var email: String? = ""
        private var nome: String? = ""
    }

}
