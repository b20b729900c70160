/*
 * Data holder for one post. @JvmField fields are read and written from Java as plain public
 * fields, and the others through Kotlin's generated getters and setters. The set methods at the
 * end give Java callers setter names for the @JvmField fields.
 */
package com.peltefen.chatanimesfans.models

/**
 * One post (feed, images, videos, music, stories), filled from the JSON of the server or by the
 * Java-style setters below. Counters that are incremented in place are non-null Ints.
 */
class ModelPosts {
    /**
     * 0 until filled; PostUnico.rodar parses it from the JSON "id" text.
     */
    @JvmField var id: Int = 0
    @JvmField var email: String? = null
    @JvmField var nome: String? = null
    @JvmField var foto: String? = null
    var mensagem: String? = null
    @JvmField var video: String? = null
    @JvmField var audio: String? = null
    @JvmField var imagem: String? = null
    @JvmField var videothumbnail: String? = null
    @JvmField var emaildestinatario: String? = null
    @JvmField var descricao: String? = null
    @JvmField var likesotacoins: String? = null
    @JvmField var meunome: String? = null
    @JvmField var criado: String? = null
    @JvmField var minhafoto: String? = null
    @JvmField var idpost: String? = null
    @JvmField var mensagemcomparti: String? = null
    /**
     * The default holds only until the JSON is read: PostUnico.rodar assigns optString, which
     * gives "" when "fonte" is absent.
     */
    var fonte: String? = "font/arial.ttf"
    var ads: String? = null
    var verificado: String? = null
    var visualizados: String? = null
    var pontos: String? = null
    var status: String? = null
    var likes: String? = null
    /**
     * Text, separate from the Int count in comentarios.
     */
    var comentarios2: String? = null
    /**
     * views and star are nullable, unlike the emoji counters, so readers see null until a value is
     * set.
     */
    @JvmField var views: Int? = null
    @JvmField var star: Int? = null
    @JvmField var emojinlike: Int = 0
    @JvmField var emojindislike: Int = 0
    @JvmField var emojinrindo: Int = 0
    @JvmField var emojinolhocora: Int = 0
    @JvmField var emojinzangado: Int = 0
    @JvmField var emojincoracao: Int = 0
    @JvmField var comentarios: Int = 0
    var emojin: Int = 0
    var ykey: String? = null

    // Setters for the callers written Java-style.
    fun setId(id: Int) { this.id = id }
    fun setEmail(email: String?) { this.email = email }
    fun setNome(nome: String?) { this.nome = nome }
    fun setFoto(foto: String?) { this.foto = foto }
    fun setVideo(video: String?) { this.video = video }
    fun setAudio(audio: String?) { this.audio = audio }
    fun setImagem(imagem: String?) { this.imagem = imagem }
    fun setVideothumbnail(videothumbnail: String?) { this.videothumbnail = videothumbnail }
    fun setEmaildestinatario(emaildestinatario: String?) { this.emaildestinatario = emaildestinatario }
    fun setDescricao(descricao: String?) { this.descricao = descricao }
    fun setLikesotacoins(likesotacoins: String?) { this.likesotacoins = likesotacoins }
    fun setMeunome(meunome: String?) { this.meunome = meunome }
    fun setCriado(criado: String?) { this.criado = criado }
    fun setMinhafoto(minhafoto: String?) { this.minhafoto = minhafoto }
    fun setIdpost(idpost: String?) { this.idpost = idpost }
    fun setMensagemcomparti(mensagemcomparti: String?) { this.mensagemcomparti = mensagemcomparti }
    fun setViews(views: Int?) { this.views = views }
    fun setStar(star: Int?) { this.star = star }
    fun setEmojinlike(emojinlike: Int) { this.emojinlike = emojinlike }
    fun setEmojindislike(emojindislike: Int) { this.emojindislike = emojindislike }
    fun setEmojinrindo(emojinrindo: Int) { this.emojinrindo = emojinrindo }
    fun setEmojinolhocora(emojinolhocora: Int) { this.emojinolhocora = emojinolhocora }
    fun setEmojinzangado(emojinzangado: Int) { this.emojinzangado = emojinzangado }
    fun setEmojincoracao(emojincoracao: Int) { this.emojincoracao = emojincoracao }
    fun setComentarios(comentarios: Int) { this.comentarios = comentarios }
}
