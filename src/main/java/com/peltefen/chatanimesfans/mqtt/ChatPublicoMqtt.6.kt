package com.peltefen.chatanimesfans.mqtt

import android.content.Context
import android.content.Intent
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.peltefen.chatanimesfans.DadosOffline
import com.peltefen.chatanimesfans.MyApplication
import com.peltefen.chatanimesfans.RecuperarDadosChats
import com.peltefen.chatanimesfans.aasqllite.DBHandlerMyDados
import com.peltefen.chatanimesfans.abretro.VerificadoIcon
import com.peltefen.chatanimesfans.models.ModelMensagem2
import com.peltefen.chatanimesfans.salvos.Admin
import com.peltefen.chatanimesfans.salvos.CoresFundoMensagem
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.Fontes
import com.peltefen.chatanimesfans.salvos.Letras
import com.peltefen.chatanimesfans.salvos.Pontos
import com.peltefen.chatanimesfans.salvos.UltimaMensagemPuePr
import io.github.rockerhieu.emojicon.EmojiconGridFragment
import io.github.rockerhieu.emojicon.EmojiconsFragment
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Date
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// The public chat screen: sends a message and receives and stores a batch of messages.
class ChatPublicoMqtt : AppCompatActivity(), EmojiconGridFragment.OnEmojiconClickedListener,
    EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    companion object {
        @JvmField
        var listamensagens: MutableList<ModelMensagem2>? = ArrayList(10)
        private var fonte: String? = null
        private var cor: String? = null
        private var imagemEnviar: String? = null
        private var mensagemCompartilhada: String? = null
        private var musics: String? = null
        private var videosPegar: String? = null
        private var idGrupo: String? = null
    }

    private var coresM: CoresFundoMensagem? = null
    private var letras: Letras? = null
    private var loading: ProgressBar? = null
    private var admin: Admin? = null
    private var pontos: Pontos? = null
    var foto: String? = null
    var nome: String? = null
    var email: String? = null
    private var recyclerView: RecyclerView? = null
    private var mDigitandoTela: LinearLayout? = null
    private var vampiro: String? = null
    private var emailler: String? = null
    private var rato: String? = null
    private var limite: Int? = null
    private var escudoprata: Int? = null
    private var escudoouro: Int? = null
    private var escudobronze: Int? = null
    private var escudotriplo: Int? = null
    private var escudocomespadas: Int? = null
    private var zumbi6: Int? = null
    private var zumbi7: Int? = null
    private var bomb2: Int? = null
    private var fonte3: Int? = null
    private var cobra: Int? = null
    private var barata: String? = null
    private var esfera1: Int? = null
    private var esfera2: Int? = null
    private var esfera3: Int? = null
    private var esfera4: Int? = null
    private var esfera5: Int? = null
    private var esfera6: Int? = null
    private var esfera7: Int? = null
    private fun onCreateLambda15(data: View) {
        val ri: Context = this@ChatPublicoMqtt
        val r = RecuperarDadosChats(ri)
        r.chatPublico(idGrupo!!)
        idGrupo = idGrupo
        startActivity(Intent(ri, ChatPublicoMqtt::class.java))
    }

    fun enviarExtra(pegarMensa: String) {
        val ri: Context = this@ChatPublicoMqtt
        val fontes = Fontes(ri)
        fonte = fontes!!.dadosUsuario["fonte"] as String?
        cor = fontes!!.dadosUsuario["cor"] as String?
        if (fonte == null) {
            fontes!!.salvarMensagemPreferencia("black", "")
            fonte = ""
            cor = "black"
        }
        coresM = CoresFundoMensagem(ri)
        var coresm = coresM!!.dadosUsuario["coresmensagem"] as String?
        if (coresm == null) {
            coresM!!.salvarMensagemPreferencia("#ffffff")
        }
        val reserva = letras!!.dadosUsuario["letras"] as String?
        val pontos = pontos!!.dadosUsuario["pontos"] as String?
        val dates = Date().time
        var modelMensagem = ModelMensagem2(nome, email, null,
            imagemEnviar, email,
            pegarMensa, VerificadoIcon().usarVerificado(ri),
            foto, "0",
            null, musics,
            videosPegar, pontos,
            null, null,
            null, idGrupo, fonte,
            coresm, admin!!.dadosUsuario["admin"] as String?,
            mensagemCompartilhada, dates.toString(),
            reserva, escudoprata.toString(),
            escudoouro.toString(), escudobronze.toString(), escudotriplo.toString(), escudocomespadas.toString(), zumbi6.toString(), zumbi7.toString(), bomb2.toString(), fonte3.toString(), cobra.toString(), vampiro.toString(), rato.toString(), barata.toString(), esfera1.toString(), esfera2.toString(), esfera3.toString(), esfera4.toString(), esfera5.toString(), esfera6.toString(), esfera7.toString())
        if (idGrupo == null) {
            idGrupo = "otaku_animes"
        }
        listamensagens!!.add(modelMensagem)
        try {
            recyclerView!!.scrollToPosition(listamensagens!!.size - 1)
        } catch (ignored: Exception) {
        }
        mDigitandoTela!!.visibility = View.GONE
        loading!!.visibility = View.GONE
        val obj = JSONObject()
        try {
            obj.put("mensagem", pegarMensa)
            obj.put("email", email)
            obj.put("foto", foto)
            obj.put("video", videosPegar)
            obj.put("pontos", pontos)
            obj.put("nome", nome)
            obj.put("likes", "0")
            obj.put("mensagemcompart", mensagemCompartilhada)
            obj.put("audio", musics)
            obj.put("imagem", imagemEnviar)
            obj.put("emaildestinatario", email)
            obj.put("alerta", null)
            obj.put("idgrupo", idGrupo)
            obj.put("verificado", VerificadoIcon().usarVerificado(this))
            obj.put("fontemensagem", fonte)
            obj.put("corfundo", coresm)
            obj.put("adminis", admin!!.dadosUsuario["admin"])
            obj.put("datas", dates)
            obj.put("reserva", reserva)
            obj.put("escudoprata", escudoprata)
            obj.put("escudoouro", escudoouro)
            obj.put("escudobronze", escudobronze)
            obj.put("escudotriplo", escudotriplo)
            obj.put("escudocomespadas", escudocomespadas)
            obj.put("zumbi6", zumbi6)
            obj.put("zumbi7", zumbi7)
            obj.put("bomb2", bomb2)
            obj.put("fonte3", fonte3)
            obj.put("cobra", cobra)
            obj.put("vampiro", vampiro)
            obj.put("rato", rato)
            obj.put("barata", barata)
            obj.put("esfera1", esfera1)
            obj.put("esfera2", esfera2)
            obj.put("esfera3", esfera3)
            obj.put("esfera4", esfera4)
            obj.put("esfera5", esfera5)
            obj.put("esfera6", esfera6)
            obj.put("esfera7", esfera7)
            MyApplication.socket?.emit("messagedetection",
                idGrupo,
                obj.toString()
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    fun rodar2(jsonString88: String) {
        try {
            val jsonArray = JSONArray(jsonString88)
            var limitesatual = jsonArray.length()

            if (limite!! > limitesatual) {
                limite = jsonArray.length()
            }
            Log.e("Tamanhos", limitesatual.toString())
            for (i in limitesatual - 1 downTo 0) {
                try {
                    val data: ByteArray =
                        Base64.decode(jsonArray.getJSONObject(i).optString("mensagem"), Base64.DEFAULT)
                    val text = String(data, Charset.defaultCharset())
                    val obj = JSONObject(text)
                    var modelos = ModelMensagem2()
                    modelos.nome = obj.optString("nome")
                    modelos.imagem = obj.optString("imagem")
                    modelos.foto = obj.optString("foto")
                    modelos.video = obj.optString("video")
                    modelos.audio = obj.optString("audio")
                    modelos.videothumbnail = obj.optString("videothumbnail")
                    modelos.id = jsonArray.getJSONObject(i).optString("id")
                    modelos.mensagem = obj.optString("mensagem")
                    modelos.pontos = obj.optString("pontos")
                    modelos.mensagemcompart = obj.optString("mensagemcompart")
                    modelos.email = obj.optString("email")
                    modelos.alerta = obj.optString("alerta")
                    modelos.reserva = obj.optString("reserva")
                    modelos.corfundo = obj.optString("corfundo")
                    modelos.fontemensagem = obj.optString("fontemensagem")
                    modelos.idgrupo = obj.optString("idgrupo")
                    modelos.datas = obj.optString("datas")
                    modelos.adminis = obj.optString("adminis")
                    modelos.vampiro = obj.optString("vampiro")
                    modelos.rato = obj.optString("rato")
                    modelos.barata = obj.optString("barata")
                    val bloq = DadosOffline().lerFile("bloueadosusers", this)
                    if (modelos.barata != "0" && bloq.contains(modelos.barata!!) || bloq.contains(
                            modelos.email!!
                        )
                    ) continue
                    val email = DadosBase(this).myDados("email")
                    if (modelos.rato != "0" && modelos.rato!!.contains(email!!)) {
                        continue
                    }
                    UltimaMensagemPuePr(this).salvarMensagemPreferencia(modelos.mensagem, "nada")
                    emailler = modelos.email
                    if (listamensagens!!.size > 0) {
                        val posit = listamensagens!!.size - 1
                        val menosum = listamensagens!![posit].nome
                        val mss = listamensagens!![posit].mensagem
                        if (menosum == modelos.nome && mss == modelos.mensagem) {
                            continue
                        }
                    }
                    val db = DBHandlerMyDados(this, idGrupo)
                    db.addNovaMensagem2(
                        modelos.nome, modelos.video, modelos.mensagem,
                        modelos.foto, modelos.pontos, modelos.email,
                        modelos.mensagemcompart, modelos.audio, modelos.imagem,
                        modelos.emaildestinatario, modelos.idgrupo, modelos.fontemensagem,
                        modelos.corfundo, modelos.datas, modelos.reserva, modelos.rato, modelos.vampiro
                    )
                    listamensagens!!.add(modelos)
                } catch (e: Exception) {
                    Log.e("ERRROS", e.toString())
                }
            }
            recyclerView!!.scrollToPosition(listamensagens!!.size - 1)
        } catch (ignored: Exception) {
            Toast.makeText(this, "ERROR 155 CHAT PUBLIC", Toast.LENGTH_LONG).show()
        }
    }

}
