/*
 * Lists the users that seguindoId follows, loading rows from the LINK7 address through
 * ListaUsuariosTela.carregar with each user's email in the email field. The unfollow button
 * appears only when seguindoId equals the signed-in email from DadosBase; pressing it runs deixar,
 * and the adapter then removes the row.
 */
package com.peltefen.chatanimesfans.adapters.main

import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import com.peltefen.chatanimesfans.LINK10
import com.peltefen.chatanimesfans.LINK11
import com.peltefen.chatanimesfans.LINK7
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.WebViewPostGet
import com.peltefen.chatanimesfans.models.ModelPerfil
import com.peltefen.chatanimesfans.salvos.DadosBase

/**
 * Users that seguindoId follows (set by the caller before starting). On the signed-in user's own
 * list each one can be unfollowed.
 */
class Seguindo : ListaUsuariosTela() {

    companion object {
        /**
         * Static and shared, so a value set for one screen is still there when the next Seguindo
         * opens unless the caller replaces it.
         */
        var seguindoId: String? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titulo(getString(R.string.tela_seguindo))
        // Captured by deixar as read here, so both calls use the email stored when this screen was
        // created.
        val meuEmail = DadosBase(this).myDados("email")
        // Both rows that a follow writes go: mine in following, and me in their followers.
        val deixar = { seguido: ModelPerfil ->
            WebViewPostGet().webLoad(this, LINK10 + Uri.encode(seguido.email) + "&emailoutro=" + Uri.encode(meuEmail))
            WebViewPostGet().webLoad(this, LINK11 + Uri.encode(meuEmail) + "&emailoutro=" + Uri.encode(seguido.email))
            Toast.makeText(this, getString(R.string.tela_removido), Toast.LENGTH_SHORT).show()
        }
        // A following row: email, nome, foto = the followed user, emailoutro = the follower.
        carregar(LINK7 + Uri.encode(seguindoId), "email", getString(R.string.tela_deixar_de_seguir),
            if (seguindoId == meuEmail) deixar else null)
    }
}
