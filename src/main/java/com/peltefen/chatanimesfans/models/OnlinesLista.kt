/*
 * Holds one user entry as nullable strings plus a creation timestamp. The full constructor sets
 * every field and stamps tempo with the current time. The no-argument constructor leaves all
 * strings null and tempo at 0, and callers fill the entry through the setters. The @JvmField
 * fields show up as public Java fields, and the explicit methods give Java callers get/set
 * accessors next to them.
 */
package com.peltefen.chatanimesfans.models

import java.util.Date

class OnlinesLista {
    @JvmField var pontos: String? = null
    @JvmField var alertaMensagens: String? = null
    @JvmField var online: String? = null
    /**
     * Epoch milliseconds taken when the full constructor runs, and 0 for objects built with the
     * no-argument constructor; no setter changes it.
     */
    var tempo: Long = 0
    @JvmField var usuario: String? = null
    @JvmField var imagemoutro: String? = null
    @JvmField var nomeoutro: String? = null
    @JvmField var imagemPerfil: String? = null
    @JvmField var email: String? = null
    @JvmField var id: String? = null
    @JvmField var tempo2: String? = null
    @JvmField var mensagemExtra: String? = null

    /**
     * Arguments are assigned by position in this parameter order, which differs from the field
     * order above, so callers must pass usuario, imagemPerfil, id, alertaMensagens and so on in
     * exactly this sequence.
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
     * Builds an empty entry whose fields are then set one by one.
     */
    constructor()

    // Callers also use Java-style accessors; the fields above are @JvmField so these don't clash.
    fun getId(): String? = id
    fun getUsuario(): String? = usuario
    fun getEmail(): String? = email
    /**
     * The setters only assign their field; none of them touches tempo.
     */
    fun setId(id: String?) { this.id = id }
    fun setUsuario(usuario: String?) { this.usuario = usuario }
    fun setEmail(email: String?) { this.email = email }
    fun setImagemPerfil(imagemPerfil: String?) { this.imagemPerfil = imagemPerfil }
    fun setTempo2(tempo2: String?) { this.tempo2 = tempo2 }
    fun setOnline(online: String?) { this.online = online }
    fun setPontos(pontos: String?) { this.pontos = pontos }
    fun setMensagemExtra(mensagemExtra: String?) { this.mensagemExtra = mensagemExtra }
    fun setAlertaMensagens(alertaMensagens: String?) { this.alertaMensagens = alertaMensagens }
    fun setNomeoutro(nomeoutro: String?) { this.nomeoutro = nomeoutro }
    fun setImagemoutro(imagemoutro: String?) { this.imagemoutro = imagemoutro }

}
