/*
 * Handles a tap on a comment row's like button. After a connectivity check, it disables the button
 * and calls EasyOptions.horario3. It reads a time value from EasyOptions and lets the like through
 * only when haPeriodoVerificar accepts that time against TEMPO_COMENTARIOS and both EasyOptions
 * flags allow it. Each refusal path after the button is disabled turns it back on and shows a
 * toast.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Context.CLIPBOARD_SERVICE
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Message
import android.text.Html
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.models.ModelMensagem2
import com.peltefen.chatanimesfans.salvos.AtivarDesativarImagem
import com.peltefen.chatanimesfans.salvos.DadosBase
import com.peltefen.chatanimesfans.salvos.Pontos
import com.peltefen.chatanimesfans.salvos.Tradutor
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar

// Left out of ChatParaComentarios.kt (not built): the time gate of the like button, which reads
// another app's EasyOptions (horario3, deletarComentariosAdmin, frase1, frase3) and calls
// haPeriodoVerificar, TEMPO_COMENTARIOS and setarcurtidas, declared nowhere here. In
// ChatParaComentarios.kt the like calls alertaCurtir. The rest of this piece stands there.
class ChatParaComentarios : Fragment() {
    inner class MyAdapter3 constructor() : RecyclerView.Adapter<MyAdapter3.ViewHolder>() {
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.curtida.setOnClickListener(View.OnClickListener { p1 ->
                if (!pontos!!.verificarconexao()) {
                    Toast.makeText(myContext, "VERIFIQUE SUA CONEXÃO COM A INTERNET!", Toast.LENGTH_LONG).show()

                    return@OnClickListener
                } else {

                    // Disabled first so repeated taps cannot start a second check while this one
                    // runs; only the setarcurtidas path leaves it off here.
                    holder.curtida.isEnabled = false
                    Toast.makeText(myContext!!, "aguarde...", Toast.LENGTH_LONG).show()
                    // Called before deletarComentariosAdmin is read; that field must hold a
                    // decimal long, taken as epoch milliseconds.
                    EasyOptions.horario3()
                    var data = java.lang.Long.parseLong(EasyOptions.deletarComentariosAdmin)
                    val after = GregorianCalendar()
                    val millis = (after as Calendar).timeZone.rawOffset
                    val cal1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    // Formatting to whole seconds and parsing back, both in the default time zone,
                    // drops the milliseconds: 1700000000123 becomes 1700000000000.
                    val Tempored = cal1.format(data)
                    val dateu = cal1.parse(Tempored)
                    data = dateu.time
                    val tempo = System.currentTimeMillis() + millis
                    // The truncated data is what haPeriodoVerificar checks against
                    // TEMPO_COMENTARIOS; a false result sends the user to the wait message.
                    val verifica = haPeriodoVerificar(data, TEMPO_COMENTARIOS)
                    if (verifica) {


                        // Both flags are compared ignoring case; the like proceeds only with
                        // frase3 VISIVEL and frase1 ATIVADO.
                        if (EasyOptions.frase3.equals("VISIVEL", ignoreCase = true) &&
                                EasyOptions.frase1.equals("ATIVADO", ignoreCase = true)) {
                            setarcurtidas(holder, mensagemModel)
                        } else {
                            holder.curtida.isEnabled = true
                            // All three branches show the same maintenance message, whether frase3
                            // is OCULTO, frase1 is DESATIVADO, or the flags hold any other value.
                            if (EasyOptions.frase3.equals("OCULTO", ignoreCase = true)) {
                                Toast.makeText(myContext!!, "estamos em manutenção!", Toast.LENGTH_LONG).show()
                            } else if (EasyOptions.frase1.equals("DESATIVADO", ignoreCase = true)) {
                                Toast.makeText(myContext!!, "estamos em manutenção!", Toast.LENGTH_LONG).show()
                            } else {
                                Toast.makeText(myContext!!, "estamos em manutenção!", Toast.LENGTH_LONG).show()
                            }
                        }
                    } else {
                        // Turned back on so the user can tap again after waiting.
                        holder.curtida.isEnabled = true
                        Toast.makeText(myContext, "AGUARDE UM POUCO!", Toast.LENGTH_LONG).show()
                    }
                }
            })
        }
    }
}
