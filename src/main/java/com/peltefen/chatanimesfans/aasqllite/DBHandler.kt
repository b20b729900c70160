/*
 * Keeps favourite entries in an SQLite table named by the caller, with every table sharing one
 * database file. Building a handler creates its table when it is absent, so callers can make one
 * handler per list and start writing at once. adicionarFavorito appends a row without checking for
 * repeats, so a caller checks verificarSeExiste first to avoid duplicates. recuperarDados hands
 * back each row id as a string, and deletarItem takes that same string.
 */
package com.peltefen.chatanimesfans.aasqllite

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.peltefen.chatanimesfans.models.OnlinesLista

/**
 * Favourite audios and videos: one table per name ("audios", "videos") in "favoritos.db". Each row
 * keeps the URL or local path of the file in caminho; the other columns are saved as given.
 */
class DBHandler(context: Context?, tabela: String) :
    SQLiteOpenHelper(context, NOME_BANCO, null, VERSAO) {

    // The name is quoted, so any text is a valid table name.
    private val tabela: String = "\"" + tabela.replace("\"", "\"\"") + "\""

    /**
     * Runs on every construction, so the database is opened and the table created here, before any
     * other method runs; IF NOT EXISTS makes the repeats harmless.
     */
    init {
        writableDatabase.execSQL(
            "CREATE TABLE IF NOT EXISTS " + this.tabela + " (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, caminho TEXT, nome TEXT, duracao TEXT, descricao TEXT)"
        )
    }

    override fun onCreate(db: SQLiteDatabase) {
        // As tabelas são criadas quando são usadas (init).
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun adicionarFavorito(caminho: String, nome: String, duracao: String, descricao: String) {
        val valores = ContentValues()
        valores.put("caminho", caminho)
        valores.put("nome", nome)
        valores.put("duracao", duracao)
        valores.put("descricao", descricao)
        writableDatabase.insert(tabela, null, valores)
    }

    /* true se o arquivo já está nos favoritos */
    fun verificarSeExiste(caminho: String): Boolean {
        // caminho is bound as an argument, so the path text is matched exactly whatever characters
        // it holds; LIMIT 1 stops at the first hit.
        readableDatabase.rawQuery("SELECT id FROM $tabela WHERE caminho = ? LIMIT 1", arrayOf(caminho)).use {
            return it.moveToFirst()
        }
    }

    /* true se há algum favorito */
    fun verificarSeExisteTodos(): Boolean {
        readableDatabase.rawQuery("SELECT id FROM $tabela LIMIT 1", null).use {
            return it.moveToFirst()
        }
    }

    /* Favoritos na ordem em que foram salvos: usuario = caminho, id = id da linha */
    fun recuperarDados(): MutableList<OnlinesLista>? {
        val lista: MutableList<OnlinesLista> = ArrayList()
        // Only id and caminho are read, so nome, duracao and descricao stay in the table but not
        // in the returned items. Ordering by the AUTOINCREMENT id keeps the order of insertion.
        readableDatabase.rawQuery("SELECT id, caminho FROM $tabela ORDER BY id", null).use {
            while (it.moveToNext()) {
                val item = OnlinesLista()
                item.id = it.getLong(0).toString()
                item.usuario = it.getString(1)
                lista.add(item)
            }
        }
        return lista
    }

    fun deletarItem(id: String) {
        // id is the text form of a row id from recuperarDados; an id with no matching row deletes
        // nothing.
        writableDatabase.delete(tabela, "id = ?", arrayOf(id))
    }

    companion object {
        private const val NOME_BANCO = "favoritos.db"
        private const val VERSAO = 1
    }
}
