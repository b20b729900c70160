package com.peltefen.chatanimesfans.backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.peltefen.chatanimesfans.backend.ServidorHttp.Pedido;
import com.peltefen.chatanimesfans.backend.ServidorHttp.Resposta;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import static com.peltefen.chatanimesfans.backend.Banco.JSON;
import static com.peltefen.chatanimesfans.backend.Banco.agora;
import static com.peltefen.chatanimesfans.backend.Banco.cheio;
import static com.peltefen.chatanimesfans.backend.Banco.numero;

/**
 * The HTTP side, the same on every port and host name: the PHP API under
 * /dashboard/php/openfire/, uploads under /files/uploads, the GIF search (Giphy, Tenor), and the
 * static files of the data folder (classpath /data) for every other path.
 */
final class Api implements ServidorHttp.Tratador {

    static final String OPENFIRE = "/dashboard/php/openfire/";
    static final String UPLOADS = "/files/uploads/";
    static final String URL_UPLOADS = "http://media.example/files/uploads/";

    private final Banco banco;

    Api(Banco banco) {
        this.banco = banco;
    }

    @Override
    public Resposta tratar(Pedido p) throws IOException {
        String caminho = p.caminho;
        if (caminho.equals("/files/uploads.php")) {
            synchronized (banco) {
                return receberArquivo(p);
            }
        }
        if (caminho.startsWith(UPLOADS)) {
            String nome = caminho.substring(UPLOADS.length());
            synchronized (banco) {
                if (nome.equals("unlink.php")) {
                    banco.arquivos.remove(p.texto("name"));
                    return Resposta.texto("ok");
                }
                byte[] arquivo = banco.arquivos.get(nome);
                return arquivo == null ? Resposta.naoEncontrado() : new Resposta(200, tipoMidia(nome), arquivo);
            }
        }
        if (caminho.startsWith(OPENFIRE) && caminho.endsWith(".php")) {
            synchronized (banco) {
                Resposta r = php(caminho.substring(OPENFIRE.length()), p);
                if (r != null) return r;
            }
        }
        if (caminho.startsWith("/v1/gifs/") || caminho.startsWith("/v2/")) return gifs(caminho, p);
        return estatico(caminho);
    }

    /**
     * The GIF search of the Giphy API (/v1/gifs/search, /v1/gifs/trending) and of the Tenor API
     * (/v2/search, /v2/featured), which can't be had here: it answers from the GIF files kept in
     * the data folder's gifs/ (listed in gifs/lista.txt), those whose name has every word of q
     * (all of them for no q), each served back from this host under /gifs/.
     */
    private Resposta gifs(String caminho, Pedido p) throws IOException {
        String[] palavras = p.texto("q").toLowerCase(Locale.ROOT).trim().split("[\\s+]+");
        String base = "https://" + p.cabecalhos.getOrDefault("host", "api.giphy.com") + "/gifs/";
        boolean tenor = caminho.startsWith("/v2/");
        ArrayNode lista = JSON.createArrayNode();
        try (InputStream in = Api.class.getResourceAsStream("/data/gifs/lista.txt")) {
            for (String nome : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\s+")) {
                if (nome.isEmpty() || !Arrays.stream(palavras).allMatch(nome::contains)) continue;
                ObjectNode gif = lista.addObject();
                gif.put("id", nome);
                gif.put("title", nome.replace(".gif", "").replace('-', ' '));
                // Each entry has only an id, a title and one url, under the single rendition key
                // it writes. The real APIs give several renditions per GIF, each with its size as
                // well as its url.
                gif.putObject(tenor ? "media_formats" : "images").putObject(tenor ? "tinygif" : "fixed_height").put("url", base + nome);
            }
        }
        ObjectNode r = JSON.createObjectNode();
        // The reply holds only the result list. The real Giphy reply also carries pagination and
        // meta objects, and Tenor's also carries a next position for paging.
        r.set(tenor ? "results" : "data", lista);
        return json(r);
    }

    private static Resposta ok() {
        return Resposta.texto("ok");
    }

    private static Resposta json(Object o) {
        return Resposta.json(o.toString());
    }

    private static int limite(Pedido p) {
        return (int) numero(p.texto("limite"), 0);
    }

    private static long id(Pedido p) {
        return numero(p.texto("id"), -1);
    }

    private static void copiar(Pedido p, ObjectNode destino, String... campos) {
        for (String c : campos) {
            String v = p.valor(c);
            if (v != null) destino.put(c, v);
        }
    }

    /** One endpoint of the PHP API; null when there is none of that name. */
    private Resposta php(String nome, Pedido p) {
        switch (nome) {
            // ---- users, profile, sign-in ----
            case "addusernovo2.php": {
                String email = p.texto("email").trim();
                if (email.isEmpty()) return ok();
                ObjectNode u = banco.usuario(email);
                if (u == null) {
                    u = banco.criarUsuario(email);
                    u.put("pontos", String.valueOf(numero(p.texto("pontos"), 0)));
                    u.put("visitas", String.valueOf(numero(p.texto("visitas"), 0)));
                }
                copiar(p, u, "nome", "foto", "descricao", "status", "imagemfundo");
                u.put("tempo", agora());
                return ok();
            }
            case "deleteusuarios.php": {
                String email = p.texto("email");
                banco.usuarios.remove(email);
                banco.carteiras.remove(email);
                banco.codigos.remove(email);
                banco.senhas.remove(email);
                return ok();
            }
            case "recuperarusuarioperfil2.php":
            case "recuperarusuarioperfil3.php": {
                ArrayNode a = JSON.createArrayNode();
                ObjectNode u = banco.usuario(p.texto("email"));
                if (u != null) a.add(u.deepCopy());
                return json(a);
            }
            case "recuperarusuariobusca2.php": {
                String busca = p.texto("nome").toLowerCase(Locale.ROOT);
                return json(usuarios(u -> u.path("nome").asText().toLowerCase(Locale.ROOT).contains(busca), 100));
            }
            case "recuperarusuariobusca3.php": {
                String tempo = p.texto("tempo");
                return json(usuarios(u -> u.path("tempo").asText().compareTo(tempo) < 0, limite(p)));
            }
            case "atualizarvisitas.php": {
                ObjectNode u = banco.usuario(p.texto("email"));
                if (u != null) u.put("visitas", String.valueOf(numero(p.texto("visitas"), 0)));
                return ok();
            }
            case "local.php": {
                ObjectNode u = banco.usuario(p.texto("email"));
                if (u != null) copiar(p, u, "local", "idioma");
                return ok();
            }
            case "admob.php": {
                ObjectNode u = banco.usuario(p.texto("email"));
                if (u != null) copiar(p, u, "pais");
                return ok();
            }
            case "onlineusers.php":
            case "tempoapp.php": {
                ObjectNode u = banco.usuario(p.texto("email"));
                if (u != null) {
                    u.put("tempo", agora());
                    u.put("modo", nome.equals("onlineusers.php") ? "online" : "offline");
                }
                return ok();
            }
            case "recuperarobjetosperfil.php": {
                ArrayNode a = JSON.createArrayNode();
                ObjectNode o = banco.objetos.get(p.texto("email"));
                if (o != null) a.add(o.deepCopy());
                return json(a);
            }
            case "updateobjectprofile.php": {
                String email = p.texto("email");
                if (email.isEmpty()) return ok();
                ObjectNode o = banco.objetos.computeIfAbsent(email, e -> {
                    ObjectNode n = Banco.linha(new String[]{"email", "gifs", "esfera1", "esfera2", "esfera3", "esfera4",
                            "esfera5", "esfera6", "esfera7", "roubarpontos"});
                    n.put("email", e);
                    for (int i = 1; i <= 7; i++) n.put("esfera" + i, "0");
                    n.put("roubarpontos", "0");
                    return n;
                });
                copiar(p, o, "gifs", "esfera1", "esfera2", "esfera3", "esfera4", "esfera5", "esfera6", "esfera7", "roubarpontos");
                return ok();
            }
            case "verificado.php": {
                ArrayNode a = JSON.createArrayNode();
                ObjectNode u = banco.usuario(p.texto("email"));
                if (u != null && u.path("verificado").asText().equals("sim")) {
                    a.add(JSON.createObjectNode().put("email", u.path("email").asText()).put("verificado", "sim"));
                }
                return json(a);
            }
            case "recuperarkey.php":
                // Push keys belong to the push service, which has no stand-in: no user has one.
                return Resposta.texto("");
            case "recuperarsenha.php":
                return Resposta.texto(banco.senhaOuCodigo(p.texto("gthop")));
            case "senhas.php":
            case "senhas2.php": {
                String email = p.texto("email");
                if (!email.isEmpty()) {
                    banco.senhas.put(email, p.texto("senha"));
                    banco.codigos.remove(email);
                }
                return ok();
            }
            case "apagarcodigo.php":
                banco.codigos.remove(p.texto("email"));
                return ok();

            // ---- friends and follows ----
            case "addamigos.php":
                return guardarRelacao(banco.amigos, p);
            case "deleteamigos.php":
                return apagarRelacao(banco.amigos, p);
            case "recuperardadosamigos.php": {
                String email = p.texto("email");
                return json(Banco.recentes(banco.amigos, o -> o.path("email").asText().equals(email), 0));
            }
            case "seguidores.php":
                return guardarRelacao(banco.seguidores, p);
            case "seguindo.php":
                return guardarRelacao(banco.seguindo, p);
            case "deletarseguidores.php":
                return apagarRelacao(banco.seguidores, p);
            case "deletarseguindo.php":
                return apagarRelacao(banco.seguindo, p);
            case "recuperarseguidores.php": {
                String email = p.texto("email");
                return json(Banco.recentes(banco.seguidores, o -> o.path("emailoutro").asText().equals(email), 0));
            }
            case "recuperarseguindo.php": {
                String email = p.texto("email");
                return json(Banco.recentes(banco.seguindo, o -> o.path("emailoutro").asText().equals(email), 0));
            }

            // ---- posts ----
            case "enviardadosposts.php": {
                ObjectNode post = Banco.linha(Banco.CAMPOS_POST);
                copiar(p, post, Banco.CAMPOS_POST);
                long id = banco.novoId();
                post.put("id", id);
                post.put("idpost", String.valueOf(id));
                post.put("criado", agora());
                for (String c : Banco.CONTADORES_POST) post.put(c, numero(p.texto(c), 0));
                if (!cheio(post.path("status").asText())) post.put("status", "desaprovado");
                banco.posts.add(post);
                return ok();
            }
            case "recuperardadosposts.php":
                return json(Banco.recentes(banco.posts, o -> true, limite(p)));
            case "recuperardadosposts3.php":
                return json(Banco.recentes(banco.posts, anterior(p), limite(p)));
            case "recuperardadospostsperfil.php": {
                String email = p.texto("email");
                return json(Banco.recentes(banco.posts, o -> o.path("email").asText().equals(email), 0));
            }
            case "recuperardadospostsindividual.php":
                return json(Banco.recentes(banco.posts, o -> o.path("id").asLong() == id(p), 1));
            case "recuperardadospostsimagens.php":
            case "recuperardadospostsvideos.php":
            case "recuperardadospostsmusicas.php": {
                Predicate<ObjectNode> tipo = tipo(nome);
                String pesquisar = p.texto("pesquisar").replace('_', ' ').trim().toLowerCase(Locale.ROOT);
                Predicate<ObjectNode> busca = o -> pesquisar.isEmpty()
                        || o.path("mensagem").asText().toLowerCase(Locale.ROOT).contains(pesquisar)
                        || o.path("descricao").asText().toLowerCase(Locale.ROOT).contains(pesquisar)
                        || o.path("nome").asText().toLowerCase(Locale.ROOT).contains(pesquisar);
                return json(Banco.recentes(banco.posts, tipo.and(busca), limite(p)));
            }
            case "recuperardadospostsimagens2.php":
            case "recuperardadospostsvideos2.php":
            case "recuperardadospostsmusicas2.php": {
                String email = p.texto("email");
                return json(Banco.recentes(banco.posts, tipo(nome).and(o -> o.path("email").asText().equals(email)), limite(p)));
            }
            case "recuperardadospostsimagens3.php":
            case "recuperardadospostsvideos3.php":
            case "recuperardadospostsmusicas3.php":
                return json(Banco.recentes(banco.posts, tipo(nome).and(anterior(p)), limite(p)));
            case "atualizaremojins.php": {
                ObjectNode post = Banco.porId(banco.posts, id(p));
                if (post != null) {
                    for (String c : Banco.CONTADORES_POST) {
                        if (p.valor(c) != null) post.put(c, numero(p.texto(c), post.path(c).asLong()));
                    }
                    copiar(p, post, "likesotacoins");
                }
                return ok();
            }
            case "atualizarpoststar.php":
            case "atualizarpostviews.php": {
                ObjectNode post = Banco.porId(banco.posts, id(p));
                String campo = nome.equals("atualizarpoststar.php") ? "star" : "views";
                if (post != null) post.put(campo, numero(p.texto(campo), post.path(campo).asLong()));
                return ok();
            }
            case "deleteposts.php": {
                // Also a story's id: the story viewer deletes through this one too.
                long id = id(p);
                banco.posts.removeIf(o -> o.path("id").asLong() == id);
                banco.stories.removeIf(o -> o.path("id").asLong() == id);
                return ok();
            }

            // ---- stories ----
            case "enviardadosstores.php": {
                ObjectNode story = Banco.linha(Banco.CAMPOS_STORY);
                copiar(p, story, "email", "mensagem", "imagem", "video", "nome", "visualizados", "audio", "foto");
                story.put("id", banco.novoId());
                story.put("comentarios", "0");
                story.put("likes", "[]");
                if (!cheio(story.path("visualizados").asText())) story.put("visualizados", Banco.base64("[]"));
                story.put("criado", agora());
                banco.stories.add(story);
                return ok();
            }
            case "recuperardadosstores.php":
                return json(Banco.recentes(banco.stories, o -> true, limite(p)));
            case "recuperardadosstores2.php":
                return json(Banco.recentes(banco.stories, anterior(p), limite(p)));
            case "recuperardadosstores3.php": {
                long id = id(p);
                return json(Banco.recentes(banco.stories, o -> o.path("id").asLong() <= id, 0));
            }
            case "deletarstatus.php": {
                long id = id(p);
                banco.stories.removeIf(o -> o.path("id").asLong() == id);
                return ok();
            }

            // ---- private chat, comments, conversations ----
            case "recuperarmensagempv.php":
                return json(Banco.historico(banco.salas, p.texto("nome").toLowerCase(Locale.ROOT).replace(" ", ""), limite(p)));
            case "deletarmensagemprivadanovo.php": {
                String sala = p.texto("email").toLowerCase(Locale.ROOT).replace(" ", "");
                String id = p.texto("id");
                if (banco.salas.getOrDefault(sala, List.of()).stream().anyMatch(o -> o.path("id").asText().equals(id))) {
                    Banco.apagarMensagem(banco.salas, id);
                }
                return ok();
            }
            case "deletarMensagemprivada.php":
                Banco.apagarMensagem(banco.salas, p.texto("id"));
                return ok();
            case "conversas2.php": {
                String eu = p.texto("email").trim();
                String outro = p.texto("emailoutro").trim();
                if (eu.isEmpty() || outro.isEmpty()) return ok();
                ObjectNode c = banco.conversas.computeIfAbsent(Banco.par(eu, outro), k -> {
                    ObjectNode n = JSON.createObjectNode();
                    n.put("id", String.valueOf(banco.novoId()));
                    n.put("a", eu);
                    n.put("b", outro);
                    return n;
                });
                c.put("nome:" + eu, p.texto("nome"));
                c.put("foto:" + eu, p.texto("foto"));
                if (!eu.equals(outro)) {
                    c.put("nome:" + outro, p.texto("nomeoutro"));
                    c.put("foto:" + outro, p.texto("imagemoutro"));
                }
                copiar(p, c, "imagem", "ultimamensagem", "tempo", "visualizado", "alertamensagens");
                c.put("ordem", banco.novoId());
                return ok();
            }
            case "conversasstatus.php": {
                ObjectNode c = banco.conversas.get(Banco.par(p.texto("email").trim(), p.texto("emailoutro").trim()));
                if (c != null) copiar(p, c, "visualizado", "alertamensagens");
                return ok();
            }
            case "recuperarconversas2.php":
                return json(banco.conversasDe(p.texto("email").trim()));
            case "deletarconversa2.php":
                banco.conversas.remove(Banco.par(p.texto("email").trim(), p.texto("emailoutro").trim()));
                return json(JSON.createArrayNode());

            // ---- public rooms and groups ----
            case "recuperarmensagemgr.php":
                return json(Banco.historico(banco.grupos, sala(p), limite(p)));
            case "enviarmensagensgrupo.php": {
                ObjectNode msg = JSON.createObjectNode();
                p.parametros.forEach((k, v) -> msg.put(k, v.get(0)));
                String grupo = p.texto("idgrupo");
                banco.guardarMensagem(banco.grupos, List.of(grupo.isEmpty() ? "otaku_animes" : grupo), msg.toString(), false);
                return ok();
            }
            case "deletarMensagempublica.php":
                banco.grupos.getOrDefault(p.texto("grupoid"), new ArrayList<>())
                        .removeIf(o -> o.path("id").asText().equals(p.texto("id")));
                return ok();
            case "criargrupotipo.php": {
                ObjectNode g = Banco.linha(Banco.CAMPOS_GRUPO);
                copiar(p, g, "nome", "foto", "nomegrupoid", "fotoadmin", "senha");
                g.put("id", String.valueOf(banco.novoId()));
                g.put("emailadmin", p.texto("email"));
                g.put("quantidade", String.valueOf(numero(p.texto("quantidade"), 0)));
                g.put("tempo", agora());
                banco.gruposTipo.add(g);
                return ok();
            }
            case "recuperardadosgrupotipo.php": {
                String busca = p.texto("nome").toLowerCase(Locale.ROOT);
                return json(Banco.recentes(banco.gruposTipo, o -> o.path("nome").asText().toLowerCase(Locale.ROOT).contains(busca), 100));
            }
            case "recuperardadosgrupotipo2.php":
                return json(Banco.recentes(banco.gruposTipo, anterior(p), limite(p)));
            case "recuperardadosgrupotipoindividual.php":
                return json(Banco.recentes(banco.gruposTipo, o -> o.path("id").asLong() == id(p), 1));
            case "updatetipogrupo.php": {
                ObjectNode g = Banco.porId(banco.gruposTipo, id(p));
                if (g != null) g.put("quantidade", String.valueOf(Math.max(0, numero(p.texto("quantidade"), 0))));
                return ok();
            }
            case "deletargrupo.php": {
                long id = id(p);
                banco.gruposTipo.removeIf(o -> o.path("id").asLong() == id);
                return ok();
            }

            // ---- blocks, bans, reports, alerts, pushes ----
            case "bloqueiosusers.php":
                return guardarRelacao(banco.bloqueiosUsuarios, p);
            case "removerbloqueadosusers.php":
                return apagarRelacao(banco.bloqueiosUsuarios, p);
            case "recuperarbloqueadosusers.php": {
                String email = p.texto("email");
                return json(Banco.recentes(banco.bloqueiosUsuarios, o -> o.path("email").asText().equals(email), 0));
            }
            case "recuperarbloqueadosusers2.php": {
                String email = p.texto("email");
                return json(Banco.recentes(banco.bloqueiosUsuarios, o -> o.path("emailoutro").asText().equals(email), 0));
            }
            case "bloqueios.php": {
                // A ban of the account, lifted by paying pontos otacoins.
                String email = p.texto("email");
                if (email.isEmpty()) return ok();
                ObjectNode b = JSON.createObjectNode();
                b.put("id", String.valueOf(banco.novoId()));
                b.put("bloqueio", email);
                b.put("pontos", String.valueOf(numero(p.texto("pontos"), 0)));
                banco.banidos.put(email, b);
                return ok();
            }
            case "recuperarbloqueados.php": {
                ArrayNode a = JSON.createArrayNode();
                ObjectNode b = banco.banidos.get(p.texto("bloqueio"));
                if (b != null) a.add(b.deepCopy());
                return json(a);
            }
            case "removerbloqueados.php":
            case "removerbloqueados2.php":
                banco.banidos.remove(p.texto("bloqueio"));
                return ok();
            case "deletarbloqueados.php":
                banco.banidos.remove(p.texto("email"));
                return ok();
            case "denuncia.php": {
                ObjectNode d = JSON.createObjectNode();
                d.put("id", String.valueOf(banco.novoId()));
                copiar(p, d, "email", "nome", "imagem", "mensagem", "foto", "video", "deletarlink", "musica", "denucianteid");
                d.put("criado", agora());
                banco.denuncias.add(d);
                return ok();
            }
            case "recuperardenuncia.php":
                return json(Banco.recentes(banco.denuncias, o -> true, 0));
            case "enviaralerta.php": {
                ObjectNode a = JSON.createObjectNode();
                a.put("id", String.valueOf(banco.novoId()));
                copiar(p, a, "nome", "imagem", "emailoutro", "mensagem");
                a.put("criado", agora());
                banco.alertas.add(a);
                return ok();
            }
            case "recuperaralerta.php": {
                String email = p.texto("email");
                return json(Banco.recentes(banco.alertas, o -> o.path("emailoutro").asText().equals(email), 0));
            }
            case "send.php":
                // The push service has no stand-in: the push is only logged.
                System.out.println("[backend] push to " + p.texto("keyortopics") + ": " + p.texto("nome") + ": " + p.texto("mensagem"));
                return ok();

            // ---- points and otacoins ----
            case "recuperarotacoins.php": {
                ArrayNode a = JSON.createArrayNode();
                ObjectNode c = banco.carteira(p.texto("email"), false);
                if (c != null) a.add(c.deepCopy());
                return json(a);
            }
            case "addotacoins.php": {
                List<String> emails = p.todos("email");
                if (emails.isEmpty()) return ok();
                long otacoins = numero(p.texto("otacoins"), 0);
                boolean definir = p.valor("id") != null;
                String email = emails.get(0);
                // Second form: the wallet row's id, then the email, then the new total.
                if (!definir && emails.size() > 1 && numero(emails.get(0), -1) >= 0) {
                    definir = true;
                    email = emails.get(1);
                }
                if (email.isEmpty()) return ok();
                ObjectNode c = banco.carteira(email, true);
                long saldo = numero(c.path("otacoins").asText(), 0);
                if (definir) {
                    if (otacoins < saldo) banco.compra(email, "Desbloqueio da conta", saldo - otacoins);
                    c.put("otacoins", String.valueOf(otacoins));
                } else {
                    c.put("otacoins", String.valueOf(saldo + otacoins));
                }
                return ok();
            }
            case "recuperotakucompras.php": {
                String email = p.texto("email");
                return json(Banco.recentes(banco.compras, o -> o.path("email").asText().equals(email), 0));
            }
            case "addpontos.php": {
                ObjectNode u = banco.usuario(p.texto("email"));
                if (u != null) u.put("pontos", String.valueOf(numero(u.path("pontos").asText(), 0) + numero(p.texto("pontos"), 0)));
                return ok();
            }
            case "recuperarusuariopontos.php": {
                ObjectNode para = banco.usuario(p.texto("email"));
                ObjectNode de = banco.usuario(p.texto("email2"));
                long n = numero(p.texto("pontos"), 0);
                if (para != null && de != null && n > 0 && numero(de.path("pontos").asText(), 0) >= n) {
                    de.put("pontos", String.valueOf(numero(de.path("pontos").asText(), 0) - n));
                    para.put("pontos", String.valueOf(numero(para.path("pontos").asText(), 0) + n));
                }
                return ok();
            }
            case "recuperarusuariootacoins.php": {
                String para = p.texto("email");
                String de = p.texto("email2");
                long n = numero(p.texto("otacoins"), 0);
                ObjectNode origem = banco.carteira(de, false);
                if (!para.isEmpty() && origem != null && n > 0 && numero(origem.path("otacoins").asText(), 0) >= n) {
                    origem.put("otacoins", String.valueOf(numero(origem.path("otacoins").asText(), 0) - n));
                    ObjectNode destino = banco.carteira(para, true);
                    destino.put("otacoins", String.valueOf(numero(destino.path("otacoins").asText(), 0) + n));
                    banco.compra(de, "Doação para " + para, n);
                }
                return ok();
            }
            case "recuperarpontoseotacoins.php": {
                ArrayNode a = JSON.createArrayNode();
                String email = p.texto("email");
                ObjectNode u = banco.usuario(email);
                if (u != null) {
                    ObjectNode c = banco.carteira(email, false);
                    a.add(JSON.createObjectNode()
                            .put("pontos", numero(u.path("pontos").asText(), 0))
                            .put("otacoins", c == null ? 0 : numero(c.path("otacoins").asText(), 0)));
                }
                return json(a);
            }

            // ---- translation ----
            case "tradutor.php": {
                // No translation service can be had offline: the page gives the text back as sent.
                Map<String, List<String>> form = new HashMap<>();
                ServidorHttp.parametros(p.consulta, form, true);
                String texto = form.getOrDefault("mensagem", List.of("")).get(0);
                String html = "<html><body><div class=\"mensagem\">" + escapar(texto) + "</div></body></html>";
                return new Resposta(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
            default:
                return null;
        }
    }

    private ArrayNode usuarios(Predicate<ObjectNode> filtro, int limite) {
        ArrayNode a = JSON.createArrayNode();
        for (ObjectNode u : banco.usuariosRecentes()) {
            if (!filtro.test(u)) continue;
            a.add(u.deepCopy());
            if (limite > 0 && a.size() >= limite) break;
        }
        return a;
    }

    /** A row {email, emailoutro, nome, foto}, one per pair. */
    private Resposta guardarRelacao(List<ObjectNode> tabela, Pedido p) {
        String email = p.texto("email");
        String outro = p.texto("emailoutro");
        if (email.isEmpty() || outro.isEmpty()) return ok();
        tabela.removeIf(o -> o.path("email").asText().equals(email) && o.path("emailoutro").asText().equals(outro));
        ObjectNode o = JSON.createObjectNode();
        o.put("id", String.valueOf(banco.novoId()));
        o.put("email", email);
        o.put("emailoutro", outro);
        o.put("nome", p.texto("nome"));
        o.put("foto", p.texto("foto"));
        tabela.add(o);
        return ok();
    }

    private Resposta apagarRelacao(List<ObjectNode> tabela, Pedido p) {
        String email = p.texto("email");
        String outro = p.texto("emailoutro");
        tabela.removeIf(o -> o.path("email").asText().equals(email) && o.path("emailoutro").asText().equals(outro));
        return ok();
    }

    /** Older than the given id (paging). */
    private static Predicate<ObjectNode> anterior(Pedido p) {
        long id = id(p);
        return o -> o.path("id").asLong() < id;
    }

    /** Image, video and audio posts: by which of imagem, video and audio is filled. */
    private static Predicate<ObjectNode> tipo(String endpoint) {
        if (endpoint.contains("videos")) return o -> cheio(o.path("video").asText());
        if (endpoint.contains("musicas")) return o -> cheio(o.path("audio").asText());
        return o -> cheio(o.path("imagem").asText()) && !cheio(o.path("video").asText()) && !cheio(o.path("audio").asText());
    }

    /** The public room a history request names. */
    private static String sala(Pedido p) {
        String grupo = p.texto("idgrupo");
        switch (grupo) {
            case "grupoprincipal2":
                return "otaku_animes";
            case "eleicaochat":
                return "eleicao2022";
            case "outrogrupoecomentario":
                return p.texto("nome");
            default:
                return grupo;
        }
    }

    /** Stores the multipart upload's file part under a new name and answers its URL. */
    private Resposta receberArquivo(Pedido p) {
        byte[] corpo = p.corpo;
        byte[] dados = corpo;
        String original = "";
        String tipo = p.cabecalhos.getOrDefault("content-type", "");
        int b = tipo.indexOf("boundary=");
        if (b >= 0) {
            String limite = tipo.substring(b + 9).split(";")[0].trim().replace("\"", "");
            byte[] marca = ("--" + limite).getBytes(StandardCharsets.ISO_8859_1);
            int inicio = indice(corpo, marca, 0);
            while (inicio >= 0) {
                int fimCabecalho = indice(corpo, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), inicio);
                if (fimCabecalho < 0) break;
                String cabecalho = new String(corpo, inicio, fimCabecalho - inicio, StandardCharsets.UTF_8);
                int proximo = indice(corpo, ("\r\n--" + limite).getBytes(StandardCharsets.ISO_8859_1), fimCabecalho + 4);
                if (proximo < 0) break;
                int f = cabecalho.indexOf("filename=\"");
                if (f >= 0) {
                    original = cabecalho.substring(f + 10, cabecalho.indexOf('"', f + 10));
                    dados = Arrays.copyOfRange(corpo, fimCabecalho + 4, proximo);
                    break;
                }
                inicio = proximo + 2;
            }
        }
        String extensao = "";
        int ponto = original.lastIndexOf('.');
        if (ponto >= 0) extensao = original.substring(ponto).replaceAll("[^A-Za-z0-9.]", "").toLowerCase(Locale.ROOT);
        String nome = System.currentTimeMillis() + "-" + banco.novoId() + extensao;
        banco.arquivos.put(nome, dados);
        return Resposta.texto(URL_UPLOADS + nome);
    }

    private static int indice(byte[] onde, byte[] o, int de) {
        fora:
        for (int i = de; i <= onde.length - o.length; i++) {
            for (int j = 0; j < o.length; j++) if (onde[i + j] != o[j]) continue fora;
            return i;
        }
        return -1;
    }

    /** A file of the data folder (classpath /data). */
    private static Resposta estatico(String caminho) throws IOException {
        if (caminho.contains("..") || caminho.endsWith("/")) return Resposta.naoEncontrado();
        try (InputStream in = Api.class.getResourceAsStream("/data" + caminho)) {
            if (in == null) return Resposta.naoEncontrado();
            return new Resposta(200, tipoMidia(caminho), in.readAllBytes());
        }
    }

    static String tipoMidia(String nome) {
        String n = nome.toLowerCase(Locale.ROOT);
        if (n.endsWith(".json")) return "application/json; charset=utf-8";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".3gp")) return "video/3gpp";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".m4a") || n.endsWith(".aac")) return "audio/mp4";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        if (n.endsWith(".php") || n.endsWith(".txt") || !n.substring(n.lastIndexOf('/') + 1).contains(".")) {
            return "text/plain; charset=utf-8";
        }
        return "application/octet-stream";
    }

    private static String escapar(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
