/*
 * Stores chat messages in SQLite, one table per chat, all in one file, with every field kept as
 * text. Constructing a handler creates the chat's table if it is absent, so writes and reads can
 * follow at once. Messages sent from this device go in through addNovaMensagem. History from the
 * server goes through addNovaMensagem2, which skips any message whose datas value is already
 * stored. COLUNAS fixes the column order that the table definition, the insert loop and the reads
 * in recuperarDados all rely on.
 */
package com.peltefen.chatanimesfans.aasqllite

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.peltefen.chatanimesfans.models.ModelMensagem2

/**
 * Messages of each chat kept on the phone: one table per chat in "mensagens.db". The table name is
 * the chat id (two emails, a group id or a post id twice), so it is quoted.
 */
class DBHandlerMyDados(context: Context?, tabela: String?) :
    SQLiteOpenHelper(context, NOME_BANCO, null, VERSAO) {

    /**
     * A null chat id becomes the text "null", so every caller passing null shares one table; inner
     * double quotes are doubled so the name stays a single quoted identifier.
     */
    private val tabela: String = "\"" + tabela.toString().replace("\"", "\"\"") + "\""

    /**
     * Each name in COLUNAS becomes a TEXT column after the autoincrement id.
     */
    init {
        writableDatabase.execSQL(
            "CREATE TABLE IF NOT EXISTS " + this.tabela + " (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    COLUNAS.joinToString(", ") { "$it TEXT" } + ")"
        )
    }

    override fun onCreate(db: SQLiteDatabase) {
        // As tabelas são criadas quando são usadas (init).
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /* Mensagem nova, enviada daqui */
    fun addNovaMensagem(
        nome: String?, video: String?, mensagem: String?, foto: String?, pontos: String?,
        email: String?, mensagemcompart: String?, audio: String?, imagem: String?,
        emaildestinatario: String?, idgrupo: String?, fontemensagem: String?, corfundo: String?,
        datas: String?, reserva: String?, vampiro: String?, rato: String?
    ) {
        val valores = ContentValues()
        val dados = arrayOf(
            nome, video, mensagem, foto, pontos, email, mensagemcompart, audio, imagem,
            emaildestinatario, idgrupo, fontemensagem, corfundo, datas, reserva, vampiro, rato
        )
        // dados lists the parameters in COLUNAS order, so index i pairs each value with its
        // column; a null value is stored as SQL NULL.
        for (i in COLUNAS.indices) {
            valores.put(COLUNAS[i], dados[i])
        }
        writableDatabase.insert(tabela, null, valores)
    }

    /* Mensagem vinda do histórico do servidor: só grava se a data ainda não está salva */
    fun addNovaMensagem2(
        nome: String?, video: String?, mensagem: String?, foto: String?, pontos: String?,
        email: String?, mensagemcompart: String?, audio: String?, imagem: String?,
        emaildestinatario: String?, idgrupo: String?, fontemensagem: String?, corfundo: String?,
        datas: String?, reserva: String?, vampiro: String?, rato: String?
    ) {
        // datas serves as the key of a message. A null datas skips the check, so such messages are
        // always inserted, even when the same one comes again.
        if (datas != null && verificarSeExiste(datas)) {
            return
        }
        addNovaMensagem(
            nome, video, mensagem, foto, pontos, email, mensagemcompart, audio, imagem,
            emaildestinatario, idgrupo, fontemensagem, corfundo, datas, reserva, vampiro, rato
        )
    }

    fun verificarSeExiste(datas: String): Boolean {
        readableDatabase.rawQuery("SELECT id FROM $tabela WHERE datas = ? LIMIT 1", arrayOf(datas)).use {
            return it.moveToFirst()
        }
    }

    fun verificarSeExisteTodos(): Boolean {
        readableDatabase.rawQuery("SELECT id FROM $tabela LIMIT 1", null).use {
            return it.moveToFirst()
        }
    }

    /* Mensagens da mais nova para a mais antiga (datas em ms) */
    fun recuperarDados(): MutableList<ModelMensagem2>? {
        val lista: MutableList<ModelMensagem2> = ArrayList()
        // The cast sorts datas as numbers: text order would put "999" above "1000", while the cast
        // puts 1000 first. Values that are not numbers cast to 0 and sink to the end, and equal
        // times fall back to the newest row first.
        readableDatabase.rawQuery(
            "SELECT " + COLUNAS.joinToString(", ") + " FROM $tabela ORDER BY CAST(datas AS INTEGER) DESC, id DESC",
            null
        ).use {
            while (it.moveToNext()) {
                val m = ModelMensagem2()
                // Indices 0 to 16 follow the SELECT list built from COLUNAS, so any change to
                // COLUNAS must be mirrored in these reads.
                m.nome = it.getString(0)
                m.video = it.getString(1)
                m.mensagem = it.getString(2)
                m.foto = it.getString(3)
                m.pontos = it.getString(4)
                m.email = it.getString(5)
                m.mensagemcompart = it.getString(6)
                m.audio = it.getString(7)
                m.imagem = it.getString(8)
                m.emaildestinatario = it.getString(9)
                m.idgrupo = it.getString(10)
                m.fontemensagem = it.getString(11)
                m.corfundo = it.getString(12)
                m.datas = it.getString(13)
                m.reserva = it.getString(14)
                m.vampiro = it.getString(15)
                m.rato = it.getString(16)
                lista.add(m)
            }
        }
        return lista
    }

    companion object {
        private const val NOME_BANCO = "mensagens.db"
        private const val VERSAO = 1
        /**
         * Changing this order or length affects only tables created afterwards, since CREATE TABLE
         * IF NOT EXISTS leaves existing tables and their columns as they are.
         */
        private val COLUNAS = arrayOf(
            "nome", "video", "mensagem", "foto", "pontos", "email", "mensagemcompart", "audio",
            "imagem", "emaildestinatario", "idgrupo", "fontemensagem", "corfundo", "datas",
            "reserva", "vampiro", "rato"
        )
    }
}
