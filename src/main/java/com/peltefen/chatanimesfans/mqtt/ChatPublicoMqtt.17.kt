package com.peltefen.chatanimesfans.mqtt

import android.app.AlertDialog
import android.content.Intent
import android.media.MediaPlayer
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.google.android.exoplayer2.Player
import com.peltefen.chatanimesfans.Componentes
import com.peltefen.chatanimesfans.MyExoplayer
import com.peltefen.chatanimesfans.PerfilDialogo
import com.peltefen.chatanimesfans.PrinciapalActivityInicio
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.activities.ExoplayInstance
import com.peltefen.chatanimesfans.fragmentos.FragmentosGerenciar
import com.peltefen.chatanimesfans.getLINK9
import com.peltefen.chatanimesfans.models.ModelMensagem2
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.PreferenciasSalvarDados
import io.github.rockerhieu.emojicon.EmojiconGridFragment
import io.github.rockerhieu.emojicon.EmojiconTextView
import io.github.rockerhieu.emojicon.EmojiconsFragment
import org.json.JSONObject
import java.net.URLEncoder

class ChatPublicoMqtt : AppCompatActivity(), EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener  {

    /**
     * These views are static so onMessageClick can set the shared text and layout without an
     * activity reference.
     */
    companion object {
        var compartilhada: EmojiconTextView? = null
        var layoutCompartilhado: RelativeLayout? = null
    }

    var compart : LinearLayout? = null


    private var vampiro: String?=null
    private var barata: String?=null
    var nome: String?=null
    var email: String? = null

    inner class MyAdapter3 : RecyclerView.Adapter<MyAdapter3.ViewHolder>(){

        // Opens the options dialog for the author of the tapped message
        private fun onUserClick(mqttPublico: ChatPublicoMqtt,model: ModelMensagem2,model2: ModelMensagem2,v:View){
            // The player releases itself once the sound finishes, so each tap creates and frees
            // its own instance.
            var bee:MediaPlayer?=MediaPlayer.create(mqttPublico,R.raw.double_pop2)
            bee!!.start()
            bee!!.setOnCompletionListener {
                bee!!.release()
                bee = null
            }

            try{
                // The author data is a JSON string with foto, email and nome, the same shape
                // onMessageClick builds. Malformed JSON, or a null model, lands in the empty catch
                // and no dialog opens.
                val foto = JSONObject(model!!.vampiro).optString("foto")
                val email = JSONObject(model!!.vampiro).optString("email")
                val nome = JSONObject(model!!.vampiro).optString("nome")
                // optString gives "" for a missing key and "null" for a JSON null, so both count
                // as no author.
                if(email!!.length > 0 && email.toString() != "null"){
                    // Tapping your own message only shows a toast, never the dialog.
                    if(email.toString().equals(mqttPublico.email)){
                        Toast.makeText(mqttPublico, mqttPublico.getString(R.string.meu_perfil),Toast.LENGTH_SHORT).show()
                    }else{
                        mqttPublico.apply {
                            val intent = Intent(this, PerfilDialogo::class.java)
                            intent.putExtra("foto",foto)
                            intent.putExtra("email",email)
                            intent.putExtra("nome",nome)
                            intent.putExtra("activities","chatpublico")
                            val alert = AlertDialog.Builder(this,2)
                            alert.setTitle(mqttPublico.getString(R.string.alerta2))
                            alert.setMessage(mqttPublico.getString(R.string.aviso2))
                            alert.setCancelable(true)
                            alert.setNeutralButton(getString(R.string.adda)+" "+getString(R.string.amigos), { dialog, which ->
                                val prefs = PreferenciasSalvarDados(mqttPublico).getDadosUsuario()["id"] as String
                                // This is a form-encoded body, with every value URL-encoded as
                                // UTF-8 so spaces and symbols in names survive.
                                val field = "nome=" + URLEncoder.encode(nome, "UTF-8") + "&foto=" + URLEncoder.encode(foto, "UTF-8") +"&email="+URLEncoder.encode(prefs, "UTF-8")+"&emailoutro="+URLEncoder.encode(model2.toString(), "UTF-8")
                                val ur = getLINK9()
                                WebViewPostGet().Post_Get(field, ur,mqttPublico)
                                Toast.makeText(mqttPublico,getString(R.string.adicionado3),Toast.LENGTH_LONG).show()

                            })
                            alert.setNegativeButton(getString(R.string.chat_privado), { dialog, which ->
                                val dadosDL = DadosBase(mqttPublico)
                                // The other user's data is stored before leaving, so the private
                                // chat opened from the start screen can load it.
                                dadosDL.salvarDadosOutroUsuario(email, nome.toString(), foto)
                                Variaveis.getValuesIntent.putExtra("nome",nome)
                                Variaveis.getValuesIntent.putExtra("foto",foto)
                                Variaveis.getValuesIntent.putExtra("privado",email)
                                val intent = Intent(mqttPublico, PrinciapalActivityInicio::class.java)
                                FragmentosGerenciar().pegarIntent(mqttPublico,"inicial", intent)
                                // This activity is finished so going back does not return to the
                                // public chat.
                                mqttPublico.finish()
                            })
                            alert.setPositiveButton(getString(R.string.cancelar), { dialog, which ->

                            })
                            alert.create().show()
                        }

                    }
                }



            }catch (e:Exception){

            }

        }

        // Loads the tapped message's text, image, audio or video into the share area
        private fun onMessageClick(model: ModelMensagem2,mqttPublico: ChatPublicoMqtt,v:View){
           var mensagem =""
            if(Variaveis.usPlayer!=null){
                Variaveis.usPlayer!!.isPlaying
            }
            if(model!!.mensagem!!.length > 0 && model!!.mensagem.toString() != "null"){
                if(model!!.nome!!.length > 0){
                    // The author goes on its own line once Html.fromHtml renders it, e.g. nome
                    // "Ana" and mensagem "oi" give "@Ana<br>oi".
                    mensagem = "@"+ model.nome +"<br>"+ model.mensagem
                }else{
                    mensagem = model.mensagem.toString()
                }



                if (mensagem != ""){
                    compartilhada!!.text = Html.fromHtml(mensagem)
                    mensagemCompartilhada = mensagem
                    // This fills vampiro in the shape onUserClick parses, and barata keeps just
                    // the email.
                    val json = JSONObject()
                    json.put("nome",model.nome)
                    json.put("foto",model.foto)
                    json.put("email",model.email)
                    mqttPublico.barata =  model.email
                    mqttPublico.vampiro = json.toString()
                    layoutCompartilhado!!.visibility = View.VISIBLE
                    mqttPublico.compart!!.visibility = View.VISIBLE
                }
            }
            if(model!!.imagem != null){
                if(model!!.imagem!!.length > 0 && model!!.imagem.toString() != "null"){
                    val imagem = model!!.imagem
                    Glide.with(mqttPublico)
                        .load(imagem)
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .into(mqttPublico.compartImagem!!)

                    imagemEnviar = imagem
                    mqttPublico.compart!!.visibility = View.VISIBLE
                    mqttPublico.compartImagem!!.visibility = View.VISIBLE
                }
            }

            if(model!!.audio != null){
                if(model!!.audio!!.length > 0 && model!!.audio.toString() != "null"){
                    val url = model!!.audio
                    // musics and videosPegar are exclusive, so setting one clears the other.
                    musics = url
                    videosPegar = ""
                    ExoplayInstance.exoplay!!.visibility = View.VISIBLE


                    // Returning here ends the whole method, so while a player is playing, a tapped
                    // message's video block is skipped too. The player view is shown but keeps the
                    // current player and media.
                    if(Variaveis.usPlayer!=null&&Variaveis.usPlayer!!.isPlaying){
                        return
                    }else{
                        val exoplayer = MyExoplayer()
                        // Only the first Componentes returned is used, for both the player and its
                        // media source.
                        val playes : List<Componentes> = exoplayer.iniciarExoplayer(mqttPublico,model.audio!!)
                        Variaveis.usPlayer = playes[0].myPlay
                        val  videoSourceMp4 = playes[0].myMediaSource

                        val exopla = ExoplayInstance.myExoplay!!

                        exopla.player = Variaveis.usPlayer
                        // The player is prepared paused, so the user starts playback. Passing true
                        // to setMediaSource resets the position to the start.
                        Variaveis.usPlayer!!.playWhenReady = false
                        exopla.setUseController(true)
                        Variaveis.usPlayer!!.setMediaSource(videoSourceMp4!!, true)
                        Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                        Variaveis.usPlayer!!.prepare()
                        Variaveis.fecharvideoaudio = false

                        // Audio or video replaces any shared image, so the image is hidden and
                        // imagemEnviar cleared.
                        mqttPublico.compartImagem!!.visibility = View.GONE
                        imagemEnviar = null
                        // Audio gets a 250 px view whose controller stays up for 1,000,000 ms,
                        // about 16.7 minutes.
                        exopla.layoutParams.height =  250
                        exopla.setControllerShowTimeoutMs(1000000)
                    }
                }
            }

            if(model!!.video != null){
                if(model!!.video!!.length > 0 && model!!.video.toString() != "null"){
                    val url = model!!.video
                    videosPegar = url
                    musics = ""
                    ExoplayInstance.exoplay!!.visibility = View.VISIBLE

                    if(Variaveis.usPlayer!=null&&Variaveis.usPlayer!!.isPlaying){
                        return
                    }else{
                        val exoplayer = MyExoplayer()
                        val playes : List<Componentes> = exoplayer.iniciarExoplayer(mqttPublico,model.video!!)
                        Variaveis.usPlayer = playes[0].myPlay
                        val  videoSourceMp4 = playes[0].myMediaSource

                        val  exopla =  ExoplayInstance.myExoplay!!
                        exopla.player = Variaveis.usPlayer
                        Variaveis.usPlayer!!.playWhenReady = false
                        // Video gets a 500 px view with the controller off and a 3000 ms timeout.
                        exopla.setUseController(false)
                        Variaveis.usPlayer!!.setMediaSource(videoSourceMp4!!, true)
                        Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
                        Variaveis.usPlayer!!.prepare()
                        Variaveis.fecharvideoaudio = false

                        mqttPublico.compartImagem!!.visibility = View.GONE
                        imagemEnviar = null
                        exopla.layoutParams.height = 500
                        exopla.setControllerShowTimeoutMs(3000)
                    }
                }
            }
        }

        private fun onPostError(e: VolleyError){

        }

    }
}
