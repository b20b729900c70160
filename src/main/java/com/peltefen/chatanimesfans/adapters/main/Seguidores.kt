/*
 * Lists the followers of the user whose email is in seguidoresId, loading rows from the LINK6
 * address through ListaUsuariosTela.carregar. A remove button is offered only when seguidoresId
 * equals the signed-in email read from DadosBase; pressing it runs remover, and the adapter then
 * drops the row.
 */
package com.peltefen.chatanimesfans.adapters.main

import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import com.peltefen.chatanimesfans.LINK10
import com.peltefen.chatanimesfans.LINK11
import com.peltefen.chatanimesfans.LINK6
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.models.ModelPerfil
import com.peltefen.chatanimesfans.salvos.DadosBase

/**
 * Followers of seguidoresId (set by the caller before starting). On the signed-in user's own
 * list each follower can be removed.
 */
class Seguidores : ListaUsuariosTela() {

    companion object {
        /**
         * Static, so its value outlives each screen and is shared by all of them until replaced.
         */
        var seguidoresId: String? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titulo(getString(R.string.tela_seguidores))
        val meuEmail = DadosBase(this).myDados("email")
        // Sends LINK11 with the follower as email and me as emailoutro, then LINK10 with the pair
        // swapped; Seguindo's deixar makes the same two calls with the roles reversed in each.
        val remover = { seguidor: ModelPerfil ->
            WebViewPostGet().webLoad(this, LINK11 + Uri.encode(seguidor.email) + "&emailoutro=" + Uri.encode(meuEmail))
            WebViewPostGet().webLoad(this, LINK10 + Uri.encode(meuEmail) + "&emailoutro=" + Uri.encode(seguidor.email))
            Toast.makeText(this, getString(R.string.tela_removido), Toast.LENGTH_SHORT).show()
        }
        // A follower row: email, nome, foto = the follower, emailoutro = the followed user.
        carregar(LINK6 + Uri.encode(seguidoresId), "email", getString(R.string.tela_remover),
            if (seguidoresId == meuEmail) remover else null)
    }
}
