package com.peltefen.chatanimesfans.mqtt

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltefen.chatanimesfans.AdsTelaCheia
import com.peltefen.chatanimesfans.DadosOffline
import com.peltefen.chatanimesfans.LINK62
import com.peltefen.chatanimesfans.LINK63
import com.peltefen.chatanimesfans.ListaImagemNomes
import com.peltefen.chatanimesfans.Notifi
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.aasqllite.DBHandlerMyDados
import com.peltefen.chatanimesfans.abretro.VerificadoIcon
import com.peltefen.chatanimesfans.activities.ExoplayInstance
import com.peltefen.chatanimesfans.models.ModelMensagem2
import com.peltefen.chatanimesfans.salvos.Admin
import com.peltefen.chatanimesfans.salvos.CoresFundoMensagem
import com.peltefen.chatanimesfans.salvos.Fontes
import com.peltefen.chatanimesfans.salvos.Letras
import com.peltefen.chatanimesfans.salvos.Pontos
import io.github.rockerhieu.emojicon.EmojiconEditText
import io.github.rockerhieu.emojicon.EmojiconGridFragment
import io.github.rockerhieu.emojicon.EmojiconsFragment
import java.util.Date
import java.util.Locale
import java.util.Random
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ChatPublicoMqtt : AppCompatActivity(), EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    var email: String? = null
    var nome: String? = null
    var foto: String? = null
    private var vampiro: String? = null
    private var barata: String? = null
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
    private var esfera1: Int? = null
    private var esfera2: Int? = null
    private var esfera3: Int? = null
    private var esfera4: Int? = null
    private var esfera5: Int? = null
    private var esfera6: Int? = null
    private var esfera7: Int? = null

    var linearLayoutManager: LinearLayoutManager? = null
    private var pegartumbnail1: String? = null

    private var pegarImagem1: String? = null
    var loading2: RelativeLayout? = null
    private var loading: ProgressBar? = null

    private var pegarValor = 0
    private var mDigitandoTela: LinearLayout? = null

    private var exitText: EmojiconEditText? = null

    var mensagemEdit: EmojiconEditText? = null
    private var boolean_ = false
    private var pontos: Pontos? = null
    private var admin: Admin? = null
    private var coresM: CoresFundoMensagem? = null
    private var fontes: Fontes? = null
    private var letras: Letras? = null
    private var frameLayout: FrameLayout? = null
    private var compart: LinearLayout? = null
    private var CompartImagem: ImageView? = null
    private var recyclerView: RecyclerView? = null
    private var mAdapter2: MyAdapter3? = null

    private var toglebuttonemojim = false

    private var paraMudarPerfil = false
    fun fazerUploadTodos() {
        if (pegarVideo1 != null) {
            pegarValor = 1
            uploadFile(pegarVideo1!!)
            pegarVideo1 = null
        } else if (pegartumbnail1 != null) {
            pegarValor = 4
            uploadFile(pegartumbnail1!!)
            pegartumbnail1 = null
        } else if (pegaraudio1 != null) {
            pegarValor = 3
            uploadFile(pegaraudio1!!)
            pegaraudio1 = null
        } else if (pegarImagem1 != null) {
            pegarValor = 5
            uploadFile(pegarImagem1!!)
            pegarImagem1 = null
        } else {
            var pontosMensagem = pontos!!.dadosUsuario["pontos"] as String?
            // Troca para um perfil aleatório
            if (email == "b32f9d9a887af327p" && paraMudarPerfil == true) {
                paraMudarPerfil = false
                email = Random().nextInt(1000000).toString()
                pontosMensagem = Random().nextInt(10000).toString()
                val j: JSONArray
                val j2: JSONArray
                j = JSONArray(ListaImagemNomes.nomesListar)
                j2 = JSONArray(ListaImagemNomes.imagensListar)
                nome = j.optString(Random().nextInt(378))
                try {
                    val letra1 = nome!!.substring(0, 1).uppercase(Locale.ROOT)
                    val letra2 = nome!!.substring(1).lowercase(
                        Locale.ROOT
                    )
                    nome = letra1 + letra2
                } catch (e: Exception) {
                }
                foto = LINK62 + j2.optString(Random().nextInt(922))
            }

            val fontes = Fontes(this)
            fonte = fontes.dadosUsuario["fonte"] as String?
            cor = fontes.dadosUsuario["cor"] as String?
            if (fonte == null) {
                fontes.salvarMensagemPreferencia("black", "")
                fonte = ""
                cor = "black"
            }
            coresM =
                CoresFundoMensagem(this)
            val coresmensagema = coresM!!.dadosUsuario["coresmensagem"] as String?
            if (coresmensagema == null) {
                coresM!!.salvarMensagemPreferencia("#ffffff")
            }
            val mensagemEditar = mensagemEdit!!.text.toString()

            // Substitui palavras proibidas por ****
            var textoMensagemEditar = mensagemEditar
            val palavras =
                JSONArray("['puta', 'calle', 'c\u00e1lle', 'mierd', 'merd','puto', 'zorra', 'vadia', 'sex', 'pene', 'fuck', 'mastu', 'bitch', 'pendej', 'chingad', 'virge', 'culo']")
            val tam = palavras.length()
            if (tam > 0) {
                for (i in 0 until tam) {
                    if (textoMensagemEditar.lowercase(Locale.ROOT)
                            .contains(palavras[i].toString())
                    ) {
                        textoMensagemEditar =
                            textoMensagemEditar.replace(palavras[i].toString(), "****", ignoreCase = true)
                    }
                }
            }
            val ras = DadosOffline().lerFile("bloueadosusers", this)
            val rato = ras.toString()
            val smile = "<$fonte><font color='$cor'>${TextUtils.htmlEncode(textoMensagemEditar)}</font></$fonte>"
            val reserva = letras!!.dadosUsuario["letras"] as String?
            val hora = Date().time
            val idGrupoMensagem = idGrupo
            val verificadosUser = VerificadoIcon().usarVerificado(this)
            val adminsMensagems = admin!!.dadosUsuario["admin"] as String?
            val itemDomen = ModelMensagem2(
                nome,
                email,
                null,
                imagemEnviar,
                email,
                smile,
                verificadosUser,
                foto,
                "0",
                null,
                musics,
                videosPegar,
                pontosMensagem,
                myTumbnail.toString(),
                null,
                null,
                idGrupoMensagem,
                fonte,
                coresmensagema,
                adminsMensagems,
                mensagemCompartilhada,
                hora.toString(),
                reserva, escudoprata.toString(),
                escudoouro.toString(),
                escudobronze.toString(),
                escudotriplo.toString(),
                escudocomespadas.toString(),
                zumbi6.toString(),
                zumbi7.toString(),
                bomb2.toString(),
                fonte3.toString(),
                cobra.toString(),
                vampiro.toString(),
                rato, barata.toString(), esfera1.toString(), esfera2.toString(), esfera3.toString(), esfera4.toString(), esfera5.toString(), esfera6.toString(), esfera7.toString()
            )
            if (idGrupo == null) {
                idGrupo = "otaku_animes"
            }
            val idGrupoMensagem2 = idGrupo
            run {
                val dbHandler = DBHandlerMyDados(this, idGrupoMensagem2)

                dbHandler.addNovaMensagem(nome, videosPegar, smile, foto, pontosMensagem, email, mensagemCompartilhada, musics, imagemEnviar, email , idGrupo, fonte, coresmensagema,  hora.toString(), reserva, ras, vampiro)
                listamensagens!!.add(itemDomen)
            }
            if (mAdapter2 == null) {
                mAdapter2 = MyAdapter3(listamensagens!!)
                recyclerView!!.adapter = mAdapter2
                linearLayoutManager = LinearLayoutManager(this)
                linearLayoutManager!!.reverseLayout = false
                linearLayoutManager!!.stackFromEnd = true // Definir a pilha a partir do final
                recyclerView!!.layoutManager = linearLayoutManager
            }

            // Atualize apenas a posição inserida
            if (listamensagens!!.size > 0) {
                mAdapter2!!.notifyItemInserted(listamensagens!!.size - 1)
                recyclerView!!.scrollToPosition(listamensagens!!.size - 1)
            }

            mDigitandoTela!!.visibility = View.GONE
            loading!!.visibility = View.GONE
            val `object` = JSONObject()
            try {
                `object`.put("mensagem", smile)
                `object`.put("email", email)
                `object`.put("foto", foto)
                `object`.put("video", videosPegar)
                `object`.put("pontos", pontosMensagem)
                `object`.put("nome", nome)
                `object`.put("videothumbnail", myTumbnail)
                `object`.put("likes", "0")
                `object`.put("mensagemcompart", mensagemCompartilhada)
                `object`.put("audio", musics)
                `object`.put("imagem", imagemEnviar)
                `object`.put("emaildestinatario", email)
                `object`.put("alerta", null)
                `object`.put("idgrupo", idGrupo)
                `object`.put("verificado", VerificadoIcon().usarVerificado(this))
                `object`.put("fontemensagem", fonte)
                `object`.put("corfundo", coresmensagema)
                `object`.put("adminis", admin!!.dadosUsuario["admin"])
                `object`.put("datas", hora)
                `object`.put("reserva", reserva)
                `object`.put("escudoprata", escudoprata)
                `object`.put("escudoouro", escudoouro)
                `object`.put("escudobronze", escudobronze)
                `object`.put("escudotriplo", escudotriplo)
                `object`.put("escudocomespadas", escudocomespadas)
                `object`.put("zumbi6", zumbi6)
                `object`.put("zumbi7", zumbi7)
                `object`.put("bomb2", bomb2)
                `object`.put("ads", "inativo")
                `object`.put("fonte3", fonte3)
                `object`.put("cobra", cobra)
                `object`.put("vampiro", vampiro)
                `object`.put("rato", ras)
                `object`.put("barata", barata)
                `object`.put("esfera1", esfera1)
                `object`.put("esfera2", esfera2)
                `object`.put("esfera3", esfera3)
                `object`.put("esfera4", esfera4)
                `object`.put("esfera5", esfera5)
                `object`.put("esfera6", esfera6)
                `object`.put("esfera7", esfera7)
                runOnUiThread { fazerUploadTodosLambda20(`object`) }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            mensagemEdit!!.setText("")
            exitText!!.setText("")
            layoutCompartilhado!!.visibility = View.GONE
            layoutCompartilhado!!.visibility = View.GONE
            CompartImagem!!.visibility = View.GONE
            compart!!.visibility = View.GONE
            frameLayout!!.visibility = View.GONE
            try {
                val mensagem = "mensagem=" + textoMensagemEditar.replace("&", "")
                val mensagemPlus = "nomegrupo=" + Variaveis.nomesGrupos + "&idgrupo=" + idGrupo + "&&nome=" + nome + "&imagem=" + foto+"&keyortopics=/topics/otaku"
                val postBody = mensagem + "&" + "email=" + email+"&" + mensagemPlus
                val link63 = LINK63
                runOnUiThread { fazerUploadTodosLambda21(postBody, link63, this) }
                videosPegar = null
                musics = null
                imagemEnviar = null
                Notifi.imagerEmojis_e_Gifs = null
                boolean_ = true
                mensagemCompartilhada = null
                toglebuttonemojim = true
                vampiro = null
                barata = "0"
            } catch (e2: Exception) {
            }
            loading2!!.visibility = View.GONE
            if (Variaveis.usPlayer != null && Variaveis.usPlayer!!.isPlaying) {
                return
            }
            if (Variaveis.usPlayer != null && Variaveis.usPlayer!!.isPlaying) {
                Variaveis.usPlayer!!.stop()
            }
            ExoplayInstance.exoplay!!.visibility = View.GONE
        }
        AdsTelaCheia(this).loadAdsTimeline()
    }

    companion object {
        var listamensagens: MutableList<ModelMensagem2>? = ArrayList(10)
        private var musics: String? = null
        private var videosPegar: String? = null
        private var pegarVideo1: String? = null
        private var pegaraudio1: String? = null
        private var myTumbnail: String? = null
        private var imagemEnviar: String? = null
        private var layoutCompartilhado: RelativeLayout? = null
        private var mensagemCompartilhada: String? = null
        private var idGrupo: String? = null
        private var fonte: String? = null
        private var cor: String? = null
    }
}
