package com.peltefen.chatanimesfans

import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import com.peltefen.chatanimesfans.adapters.main.ListaUsuariosTela
import com.peltefen.chatanimesfans.models.ModelPerfil
import com.peltefen.chatanimesfans.salvos.DadosBase

/**
 * Friends of the user in DadosBase's other-user slot (callers store it before starting). On the
 * signed-in user's own list each friend can be removed.
 */
class Amigos : ListaUsuariosTela() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dadosBase = DadosBase(this)
        val dono = dadosBase.dadosOutroUsuarioPegar("email")
        val meuEmail = dadosBase.myDados("email")
        titulo(getString(R.string.tela_amigos_de) + " " + dadosBase.dadosOutroUsuarioPegar("nome"))
        val remover = { amigo: ModelPerfil ->
            WebViewPostGet().Post_Get("email=$meuEmail&emailoutro=${amigo.email}", LINK72, this)
            Toast.makeText(this, getString(R.string.tela_removido), Toast.LENGTH_SHORT).show()
        }
        // LINK71 rows are the ones LINK9 adds: email = owner, emailoutro = friend, nome and foto
        // of the friend.
        carregar(LINK71 + Uri.encode(dono), "emailoutro", getString(R.string.tela_remover),
            if (dono == meuEmail) remover else null)
    }
}
