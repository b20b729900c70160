/*
 * Saves two sets of three strings in one private preferences file and reads any of them back by
 * key: the signed-in user's set under "email", "nome" and "foto", and the other user's under the
 * same names with "outro" in front. Each save overwrites all three values of its set in one
 * commit.
 */
package com.peltefen.chatanimesfans.salvos;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Data of the signed-in user ("email", "nome", "foto") and of the other user of the open private
 * chat, in "DadosBase.xml". The other user's keys are stored with the prefix "outro".
 * Written in Java so that the String results can be both assigned to non-null Kotlin Strings and
 * compared with null by the callers: a key never saved gives null.
 */
public class DadosBase {

    private final SharedPreferences sharedPreferences;
    private final SharedPreferences.Editor editor;

    private static final String NOME_ARQUIVO = "DadosBase.xml";
    private static final String OUTRO = "outro";

    public DadosBase(Context context) {
        // getSharedPreferences hands every caller the same object for the same name, so several
        // DadosBase instances see each other's saves.
        sharedPreferences = context.getSharedPreferences(NOME_ARQUIVO, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /* Salva os dados do usuário que entrou; o id é o email */
    public void salvarMeusDados(String id, String nome, String foto) {
        editor.putString("email", id);
        editor.putString("nome", nome);
        editor.putString("foto", foto);
        editor.commit();
    }

    public String myDados(String chave) {
        // The key is used unchanged, so myDados("outronome") also reaches the other user's name.
        return sharedPreferences.getString(chave, null);
    }

    /* Salva o outro usuário (chat privado, perfil) */
    public void salvarDadosOutroUsuario(String email, String nome, String foto) {
        editor.putString(OUTRO + "email", email);
        editor.putString(OUTRO + "nome", nome);
        editor.putString(OUTRO + "foto", foto);
        editor.commit();
    }

    public String dadosOutroUsuarioPegar(String chave) {
        return sharedPreferences.getString(OUTRO + chave, null);
    }
}
