package com.peltefen.chatanimesfans.otakuprincipalchat

import java.util.Date

/**
 * Entry for one user in a list. Every field except tempo may be null.
 */
class OnlinesLista {
    var pontos: String? = null
    var alertaMensagens: String? = null
    var online: String? = null
    var tempo: Long = 0
    var usuario: String? = null
    var imagemoutro: String? = null
    var nomeoutro: String? = null
    var imagemPerfil: String? = null
    var email: String? = null
    var id: String? = null
    var tempo2: String? = null
    var mensagemExtra: String? = null

    /**
     * Parameter order differs from field order, so callers must follow this signature. tempo is
     * stamped with the creation time in epoch milliseconds.
     */
    constructor(
        usuario: String?,
        imagemPerfil: String?,
        id: String?,
        alertaMensagens: String?,
        online: String?,
        pontos: String?,
        mensagemExtra: String?,
        email: String?,
        tempo2: String?,
        nomeoutro: String?,
        imagemoutro: String?
    ) {
        this.usuario = usuario
        this.imagemPerfil = imagemPerfil
        this.email = email
        this.id = id
        this.tempo2 = tempo2
        this.nomeoutro = nomeoutro
        this.imagemoutro = imagemoutro
        this.online = online
        this.alertaMensagens = alertaMensagens
        this.pontos = pontos
        this.mensagemExtra = mensagemExtra

        val today = Date()
        tempo = today.time
    }

    /**
     * Leaves every field null and tempo at 0.
     */
    constructor()

}
