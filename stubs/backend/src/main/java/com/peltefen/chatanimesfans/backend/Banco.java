package com.peltefen.chatanimesfans.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The server's data, in memory: users, posts, stories, chat and group messages, conversations,
 * groups, friends, follows, blocks, bans, reports, alerts, wallets and purchases, login codes and
 * passwords, uploaded files. Callers hold the lock ({@code synchronized (banco)}).
 * Ids come from one sequence, so an id names one row of any kind.
 */
final class Banco {

    static final ObjectMapper JSON = new ObjectMapper();

    static final String[] CAMPOS_USUARIO = {"email", "nome", "foto", "imagemfundo", "descricao", "pontos", "visitas",
            "status", "tempo", "modo", "idioma", "local", "pais", "verificado", "visitantes"};
    static final String[] CAMPOS_POST = {"id", "email", "nome", "foto", "imagem", "video", "videothumbnail", "audio",
            "mensagem", "descricao", "emaildestinatario", "minhafoto", "meunome", "mensagemcomparti", "emojinlike",
            "emojindislike", "emojincoracao", "emojinzangado", "emojinrindo", "emojinolhocora", "likesotacoins",
            "comentarios", "views", "star", "criado", "idpost", "fonte", "verificado", "ads", "pontos", "status"};
    static final String[] CONTADORES_POST = {"emojinlike", "emojindislike", "emojincoracao", "emojinzangado",
            "emojinrindo", "emojinolhocora", "comentarios", "views", "star"};
    static final String[] CAMPOS_STORY = {"id", "email", "nome", "foto", "imagem", "video", "audio", "mensagem",
            "comentarios", "likes", "visualizados", "criado"};
    static final String[] CAMPOS_GRUPO = {"id", "nome", "foto", "quantidade", "nomegrupoid", "emailadmin", "fotoadmin",
            "senha", "tempo"};

    private long ultimoId = 0;

    final Map<String, ObjectNode> usuarios = new LinkedHashMap<>();
    final List<ObjectNode> posts = new ArrayList<>();
    final List<ObjectNode> stories = new ArrayList<>();
    /** Private chats (both orders of the pair) and post comments: rows {id, adminis, mensagem = base64 of the message JSON}. */
    final Map<String, List<ObjectNode>> salas = new HashMap<>();
    /** Public rooms, by group id: rows {id, mensagem = base64 of the message JSON}. */
    final Map<String, List<ObjectNode>> grupos = new HashMap<>();
    /** One row per pair of users (key: the two emails in order). */
    final Map<String, ObjectNode> conversas = new LinkedHashMap<>();
    final List<ObjectNode> gruposTipo = new ArrayList<>();
    final List<ObjectNode> amigos = new ArrayList<>();
    final List<ObjectNode> seguidores = new ArrayList<>();
    final List<ObjectNode> seguindo = new ArrayList<>();
    final List<ObjectNode> bloqueiosUsuarios = new ArrayList<>();
    final Map<String, ObjectNode> banidos = new LinkedHashMap<>();
    final List<ObjectNode> denuncias = new ArrayList<>();
    final List<ObjectNode> alertas = new ArrayList<>();
    final Map<String, ObjectNode> carteiras = new LinkedHashMap<>();
    final List<ObjectNode> compras = new ArrayList<>();
    final Map<String, ObjectNode> objetos = new HashMap<>();
    final Map<String, String> codigos = new HashMap<>();
    final Map<String, String> senhas = new HashMap<>();
    final Map<String, byte[]> arquivos = new HashMap<>();

    long novoId() {
        return ++ultimoId;
    }

    static String agora() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    static String base64(String texto) {
        return Base64.getEncoder().encodeToString(texto.getBytes(StandardCharsets.UTF_8));
    }

    static boolean cheio(String s) {
        return s != null && !s.isBlank() && !s.equals("null");
    }

    static long numero(String s, long padrao) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return padrao;
        }
    }

    /** A row with the given columns, all "" to start with. */
    static ObjectNode linha(String[] campos) {
        ObjectNode o = JSON.createObjectNode();
        for (String c : campos) o.put(c, "");
        return o;
    }

    /** Rows that pass, newest (highest id) first, at most limite (0 = all). */
    static ArrayNode recentes(List<ObjectNode> tabela, Predicate<ObjectNode> filtro, int limite) {
        ArrayNode saida = JSON.createArrayNode();
        for (int i = tabela.size() - 1; i >= 0; i--) {
            ObjectNode o = tabela.get(i);
            if (!filtro.test(o)) continue;
            saida.add(o.deepCopy());
            if (limite > 0 && saida.size() >= limite) break;
        }
        return saida;
    }

    static ObjectNode porId(List<ObjectNode> tabela, long id) {
        for (ObjectNode o : tabela) if (o.path("id").asLong() == id) return o;
        return null;
    }

    // ---- users ----

    ObjectNode usuario(String email) {
        return email == null ? null : usuarios.get(email.trim());
    }

    ObjectNode criarUsuario(String email) {
        ObjectNode u = linha(CAMPOS_USUARIO);
        u.put("email", email.trim());
        u.put("pontos", "0");
        u.put("visitas", "0");
        u.put("status", "0");
        u.put("tempo", agora());
        u.put("visitantes", base64("[]"));
        usuarios.put(email.trim(), u);
        return u;
    }

    /** Users newest (last seen) first. */
    List<ObjectNode> usuariosRecentes() {
        List<ObjectNode> lista = new ArrayList<>(usuarios.values());
        lista.sort(Comparator.comparing((ObjectNode u) -> u.path("tempo").asText()).reversed());
        return lista;
    }

    // ---- messages ----

    /** Private chat and comment room: the two ids joined, lower case, without spaces. */
    static String sala(String de, String para) {
        return (de + para).toLowerCase(Locale.ROOT).replace(" ", "");
    }

    /**
     * Gives the message (JSON text) an id and stores it in each of the rooms, as the history rows
     * hold it. Returns the message with its id.
     */
    ObjectNode guardarMensagem(Map<String, List<ObjectNode>> onde, List<String> nomesSalas, String mensagem, boolean comAdminis) {
        ObjectNode msg;
        try {
            JsonNode lido = JSON.readTree(mensagem);
            msg = lido instanceof ObjectNode ? (ObjectNode) lido : JSON.createObjectNode().put("mensagem", mensagem);
        } catch (Exception e) {
            msg = JSON.createObjectNode().put("mensagem", mensagem);
        }
        String id = String.valueOf(novoId());
        msg.put("id", id);
        ObjectNode linha = JSON.createObjectNode();
        linha.put("id", id);
        if (comAdminis) linha.put("adminis", msg.path("adminis").asText(""));
        linha.put("mensagem", base64(msg.toString()));
        for (String s : nomesSalas) onde.computeIfAbsent(s, k -> new ArrayList<>()).add(linha);
        return msg;
    }

    /** The newest rows of a room first; limite 0 = all. */
    static ArrayNode historico(Map<String, List<ObjectNode>> onde, String nomeSala, int limite) {
        return recentes(onde.getOrDefault(nomeSala, List.of()), o -> true, limite);
    }

    /** Removes the message id from the rooms (the twin rooms of a pair hold the same row). */
    static boolean apagarMensagem(Map<String, List<ObjectNode>> onde, String id) {
        boolean achou = false;
        for (List<ObjectNode> linhas : onde.values()) achou |= linhas.removeIf(o -> o.path("id").asText().equals(id));
        return achou;
    }

    // ---- conversations ----

    static String par(String a, String b) {
        return a.compareTo(b) <= 0 ? a + "\n" + b : b + "\n" + a;
    }

    /** The pair's row as one of its users sees it: email, nome and foto are the other user's. */
    static ObjectNode conversaPara(ObjectNode c, String eu) {
        String outro = c.path("a").asText().equals(eu) ? c.path("b").asText() : c.path("a").asText();
        ObjectNode o = JSON.createObjectNode();
        o.put("id", c.path("id").asText());
        o.put("email", outro);
        o.put("nome", c.path("nome:" + outro).asText(""));
        o.put("foto", c.path("foto:" + outro).asText(""));
        o.put("tempo", c.path("tempo").asText(""));
        o.put("visualizado", c.path("visualizado").asText(""));
        o.put("imagem", c.path("imagem").asText(""));
        o.put("ultimamensagem", c.path("ultimamensagem").asText(""));
        o.put("alertamensagens", c.path("alertamensagens").asText(""));
        o.put("nomeoutro", c.path("nome:" + eu).asText(""));
        o.put("imagemoutro", c.path("foto:" + eu).asText(""));
        return o;
    }

    /** The user's conversations, the most recently updated first. */
    ArrayNode conversasDe(String eu) {
        List<ObjectNode> minhas = new ArrayList<>();
        for (ObjectNode c : conversas.values()) {
            if (c.path("a").asText().equals(eu) || c.path("b").asText().equals(eu)) minhas.add(c);
        }
        minhas.sort(Comparator.comparingLong((ObjectNode c) -> c.path("ordem").asLong()).reversed());
        ArrayNode saida = JSON.createArrayNode();
        for (ObjectNode c : minhas) saida.add(conversaPara(c, eu));
        return saida;
    }

    // ---- wallets ----

    ObjectNode carteira(String email, boolean criar) {
        ObjectNode c = carteiras.get(email);
        if (c == null && criar) {
            c = JSON.createObjectNode();
            c.put("id", String.valueOf(novoId()));
            c.put("email", email);
            c.put("otacoins", "0");
            carteiras.put(email, c);
        }
        return c;
    }

    void compra(String email, String nome, long otacoins) {
        ObjectNode c = JSON.createObjectNode();
        c.put("id", String.valueOf(novoId()));
        c.put("email", email);
        c.put("nome", nome);
        c.put("otacoins", String.valueOf(otacoins));
        c.put("criado", agora());
        compras.add(c);
    }

    // ---- login codes ----

    /** The pending login code, else the password, else "nada". */
    String senhaOuCodigo(String email) {
        String codigo = codigos.get(email);
        if (codigo != null) return codigo;
        return senhas.getOrDefault(email, "nada");
    }
}
