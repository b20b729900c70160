package com.peltefen.chatanimesfans.models

/**
 * One chat message (public, private or comment). The positional order is the one the callers use
 * (23 or 43 arguments, each a prefix of the next). Parameters without val/var are passed by the
 * callers but never read back, so they are not kept.
 */
class ModelMensagem2(
    var nome: String? = null,
    var email: String? = null,
    var id: String? = null,
    var imagem: String? = null,
    var emaildestinatario: String? = null,
    var mensagem: String? = null,
    var verificado: String? = null,
    var foto: String? = null,
    likes: String? = null,
    var alerta: String? = null,
    var audio: String? = null,
    var video: String? = null,
    var pontos: String? = null,
    var videothumbnail: String? = null,
    // 14 and 15 are null at every call.
    extra14: String? = null,
    extra15: String? = null,
    var idgrupo: String? = null,
    var fontemensagem: String? = null,
    var corfundo: String? = null,
    var adminis: String? = null,
    var mensagemcompart: String? = null,
    var datas: String? = null,
    var reserva: String? = null,
    escudoprata: String? = null,
    escudoouro: String? = null,
    escudobronze: String? = null,
    escudotriplo: String? = null,
    escudocomespadas: String? = null,
    zumbi6: String? = null,
    zumbi7: String? = null,
    bomb2: String? = null,
    fonte3: String? = null,
    cobra: String? = null,
    var vampiro: String? = null,
    var rato: String? = null,
    var barata: String? = null,
    esfera1: String? = null,
    esfera2: String? = null,
    esfera3: String? = null,
    esfera4: String? = null,
    esfera5: String? = null,
    esfera6: String? = null,
    esfera7: String? = null
)
