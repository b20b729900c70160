/*
 * Shows, adds, edits and deletes notes kept in a JSON array that is read from a local file at
 * start and rewritten whole on every save. posicao links the list to the editor: tapping a row
 * sets it and reveals the edit button, and the add button resets it to -1. salvar then uses
 * posicao to choose between appending, replacing and removing a note. After each save,
 * mostrarNotas rebuilds the adapter and hides the editor and the viewer.
 */
package com.peltefen.chatanimesfans.activities

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.peltefen.chatanimesfans.DadosOffline
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.databinding.ActivityBlocoNotasBinding
import com.peltefen.chatanimesfans.salvos.FundoImagem

import java.util.Date

import org.json.JSONArray
import org.json.JSONObject

/**
 * Personal notes, kept on the device in the file "blocodenotas" (a JSON array of
 * {texto, tempo}). Tapping a note shows it whole and offers editing; saving a note left empty
 * deletes it.
 */
class BlocoNotas : AppCompatActivity() {
    private lateinit var binding: ActivityBlocoNotasBinding
    /**
     * The in-memory copy that the adapter reads from; after each save it matches the file.
     */
    private var notas = JSONArray()
    /** The note shown or being edited; -1 while writing a new one. */
    private var posicao = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlocoNotasBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar3.title = getString(R.string.tela_bloco_notas)
        Glide.with(this).load(FundoImagem(this).dadosUsuario["fundo"]).error(R.drawable.fundo_chat)
            .into(binding.fundo)
        binding.myRecycleView.layoutManager = LinearLayoutManager(this)
        // A missing or unparsable file starts an empty list instead of failing.
        notas = try {
            JSONArray(DadosOffline().lerFile("blocodenotas", this))
        } catch (e: Exception) {
            JSONArray()
        }
        mostrarNotas()

        binding.adicionar.setOnClickListener {
            posicao = -1
            binding.editar.visibility = View.GONE
            binding.textobloco.setText("")
            binding.escrever.visibility = View.VISIBLE
        }
        // This button is only visible after a row tap, so posicao points at a real note here.
        binding.editar.setOnClickListener {
            binding.textobloco.setText(notas.getJSONObject(posicao).optString("texto"))
            binding.escrever.visibility = View.VISIBLE
        }
        binding.cancelar.setOnClickListener {
            binding.escrever.visibility = View.GONE
        }
        binding.salvar.setOnClickListener {
            val texto = binding.textobloco.text.toString()
            val nota = JSONObject()
            nota.put("texto", texto)
            // Every save stamps the current time in 12-hour form with AM/PM, so an edited note
            // shows when it was edited.
            nota.put("tempo", DateFormat.format("dd-MM-yyyy / hh:mm a", Date().time).toString())
            // With posicao at -1, blank text adds nothing and any other text goes to the end. A
            // selected note is removed when the text is blank, or else replaced at the same index,
            // keeping its place in the list.
            if (posicao == -1) {
                if (texto.isNotBlank()) notas.put(nota)
            } else if (texto.isBlank()) {
                notas.remove(posicao)
            } else {
                notas.put(posicao, nota)
            }
            // The file is rewritten even when nothing changed, for example after saving a blank
            // new note.
            DadosOffline().gravarFile("blocodenotas", notas.toString(), this)
            mostrarNotas()
        }
    }

    /** Redraws the list and goes back to it, with nothing selected. */
    private fun mostrarNotas() {
        // Resetting here makes every save or redraw end the selection, so editar never acts on a
        // stale index.
        posicao = -1
        binding.escrever.visibility = View.GONE
        binding.textoblocover.visibility = View.GONE
        binding.editar.visibility = View.GONE
        // A new adapter is set each time instead of notifying the old one of changes.
        binding.myRecycleView.adapter = NotasAdapter()
    }

    inner class NotasAdapter : RecyclerView.Adapter<NotasAdapter.ViewHolder>() {

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val texto: TextView = v.findViewById(R.id.textoNotaTela)
            val tempo: TextView = v.findViewById(R.id.tempoNotaTela)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_bloco_nota, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val nota = notas.getJSONObject(position)
            holder.texto.text = nota.optString("texto")
            holder.tempo.text = nota.optString("tempo")
            holder.itemView.setOnClickListener {
                // Uses the position at the moment of the tap rather than the one from binding; the
                // text shown comes from the note captured when the row was bound.
                posicao = holder.bindingAdapterPosition
                binding.textoblocover.text = nota.optString("texto")
                binding.textoblocover.visibility = View.VISIBLE
                binding.editar.visibility = View.VISIBLE
            }
        }

        override fun getItemCount() = notas.length()
    }
}
