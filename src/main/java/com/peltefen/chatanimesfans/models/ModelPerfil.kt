/*
 * Plain holder with every field a nullable String defaulting to null, so a value the JSON lacked
 * stays null, and counts such as quantidade stay text.
 */
package com.peltefen.chatanimesfans.models

/**
 * One user or group of a list, filled from the JSON of the server. pontos holds the "modo" of the
 * user ("online") and imagemfundo the "tempo" (last seen).
 */
class ModelPerfil {
    var id: String? = null
    var nome: String? = null
    var email: String? = null
    var foto: String? = null
    var pontos: String? = null
    var imagemfundo: String? = null
    var idioma: String? = null
    var nomegrupoid: String? = null
    var quantidade: String? = null
}
