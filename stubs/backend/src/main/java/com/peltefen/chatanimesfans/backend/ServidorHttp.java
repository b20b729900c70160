/*
 * Accepts connections on a daemon thread and serves each one on a pooled daemon thread. atender
 * reads the request line and headers through linha and the body through corpo. It fills
 * Pedido.parametros from the query and, for a POST that is not multipart, from the body too. It
 * then passes the Pedido to the Tratador and writes back its Resposta, always with Connection:
 * close. An exception in the handler becomes a 500 response whose body is the exception's text.
 */
package com.peltefen.chatanimesfans.backend;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small HTTP/1.1 server. The app builds its URLs by plain concatenation, so request lines carry
 * raw spaces and characters such as {@code <>"{}|}: the target is everything between the method
 * and the version, and query and form values are split and decoded leniently (see {@link #parametros}).
 * One request per connection; request bodies may be chunked.
 */
final class ServidorHttp {

    interface Tratador {
        Resposta tratar(Pedido pedido) throws Exception;
    }

    static final class Pedido {
        String metodo;
        String caminho;
        String consulta = "";
        final Map<String, String> cabecalhos = new HashMap<>();
        byte[] corpo = new byte[0];
        /** Query pairs, then the form body's (a POST that is not multipart). */
        final Map<String, List<String>> parametros = new LinkedHashMap<>();

        String valor(String nome) {
            List<String> v = parametros.get(nome);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        String texto(String nome) {
            String v = valor(nome);
            return v == null ? "" : v;
        }

        List<String> todos(String nome) {
            return parametros.getOrDefault(nome, List.of());
        }
    }

    static final class Resposta {
        final int codigo;
        final String tipo;
        final byte[] corpo;

        Resposta(int codigo, String tipo, byte[] corpo) {
            this.codigo = codigo;
            this.tipo = tipo;
            this.corpo = corpo;
        }

        static Resposta texto(String texto) {
            return new Resposta(200, "text/plain; charset=utf-8", texto.getBytes(StandardCharsets.UTF_8));
        }

        static Resposta json(String json) {
            return new Resposta(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        static Resposta naoEncontrado() {
            return new Resposta(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final ExecutorService CONEXOES = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-http");
        t.setDaemon(true);
        return t;
    });

    /** Accepts connections on its own daemon thread. */
    static void servir(ServerSocket servidor, Tratador tratador) {
        Thread aceitar = new Thread(() -> {
            while (!servidor.isClosed()) {
                try {
                    Socket s = servidor.accept();
                    CONEXOES.execute(() -> atender(s, tratador));
                } catch (IOException e) {
                    if (servidor.isClosed()) return;
                }
            }
        }, "backend-http-" + servidor.getLocalPort());
        aceitar.setDaemon(true);
        aceitar.start();
    }

    private static void atender(Socket s, Tratador tratador) {
        try (s) {
            s.setSoTimeout(60000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            String linha = linha(in);
            if (linha == null || linha.isBlank()) return;
            Pedido p = new Pedido();
            int a = linha.indexOf(' ');
            int b = linha.lastIndexOf(' ');
            if (a < 0) return;
            p.metodo = linha.substring(0, a).toUpperCase(Locale.ROOT);
            String alvo = (b > a && linha.substring(b + 1).startsWith("HTTP/"))
                    ? linha.substring(a + 1, b) : linha.substring(a + 1);
            alvo = alvo.trim();
            // An absolute target (proxy form) keeps only its path.
            if (alvo.startsWith("http://") || alvo.startsWith("https://")) {
                int barra = alvo.indexOf('/', alvo.indexOf("//") + 2);
                alvo = barra < 0 ? "/" : alvo.substring(barra);
            }
            int q = alvo.indexOf('?');
            p.caminho = q < 0 ? alvo : alvo.substring(0, q);
            if (q >= 0) p.consulta = alvo.substring(q + 1);
            String h;
            while ((h = linha(in)) != null && !h.isEmpty()) {
                int dp = h.indexOf(':');
                if (dp > 0) p.cabecalhos.put(h.substring(0, dp).trim().toLowerCase(Locale.ROOT), h.substring(dp + 1).trim());
            }
            p.corpo = corpo(in, p.cabecalhos);
            parametros(p.consulta, p.parametros, false);
            String tipo = p.cabecalhos.getOrDefault("content-type", "");
            if (p.metodo.equals("POST") && !tipo.startsWith("multipart/")) {
                parametros(new String(p.corpo, StandardCharsets.UTF_8), p.parametros, false);
            }
            Resposta r;
            try {
                r = tratador.tratar(p);
            } catch (Exception e) {
                e.printStackTrace();
                r = new Resposta(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
            OutputStream out = s.getOutputStream();
            // Only 200 and 404 get their standard reason phrases. Every other code, 500 included,
            // is sent with the phrase Error.
            String cabeca = "HTTP/1.1 " + r.codigo + (r.codigo == 200 ? " OK" : r.codigo == 404 ? " Not Found" : " Error") + "\r\n"
                    + "Content-Type: " + r.tipo + "\r\n"
                    + "Content-Length: " + r.corpo.length + "\r\n"
                    + "Connection: close\r\n\r\n";
            out.write(cabeca.getBytes(StandardCharsets.ISO_8859_1));
            if (!p.metodo.equals("HEAD")) out.write(r.corpo);
            out.flush();
        } catch (IOException ignored) {
        }
    }

    /** One header line without its CRLF; null at the end of the stream. UTF-8 if valid, else Latin-1. */
    private static String linha(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') b.write(c);
        if (c == -1 && b.size() == 0) return null;
        byte[] bytes = b.toByteArray();
        int n = bytes.length;
        if (n > 0 && bytes[n - 1] == '\r') n--;
        try {
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(bytes, 0, n)).toString();
        } catch (CharacterCodingException e) {
            return new String(bytes, 0, n, StandardCharsets.ISO_8859_1);
        }
    }

    private static byte[] corpo(InputStream in, Map<String, String> cabecalhos) throws IOException {
        if (cabecalhos.getOrDefault("transfer-encoding", "").toLowerCase(Locale.ROOT).contains("chunked")) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            while (true) {
                String tamanho = linha(in);
                if (tamanho == null) break;
                int pv = tamanho.indexOf(';');
                int n = Integer.parseInt((pv < 0 ? tamanho : tamanho.substring(0, pv)).trim(), 16);
                if (n == 0) {
                    String t;
                    while ((t = linha(in)) != null && !t.isEmpty()) { }
                    break;
                }
                b.write(in.readNBytes(n));
                linha(in);
            }
            return b.toByteArray();
        }
        String comprimento = cabecalhos.get("content-length");
        if (comprimento == null) return new byte[0];
        return in.readNBytes(Integer.parseInt(comprimento.trim()));
    }

    /**
     * Splits on '&', then on the first '='; keys are trimmed, empty pairs skipped. Values are
     * percent-decoded as UTF-8; a '%' not followed by two hex digits stays as it is, and '+' stays
     * a '+' (base64 text travels unencoded) unless maisEspaco.
     */
    static void parametros(String texto, Map<String, List<String>> destino, boolean maisEspaco) {
        for (String par : texto.split("&")) {
            if (par.isBlank()) continue;
            int igual = par.indexOf('=');
            String chave = decodificar(igual < 0 ? par : par.substring(0, igual), maisEspaco).trim();
            String valor = igual < 0 ? "" : decodificar(par.substring(igual + 1), maisEspaco);
            if (chave.isEmpty()) continue;
            destino.computeIfAbsent(chave, k -> new ArrayList<>()).add(valor);
        }
    }

    static String decodificar(String s, boolean maisEspaco) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            byte c = bytes[i];
            if (c == '%' && i + 2 < bytes.length && hex(bytes[i + 1]) >= 0 && hex(bytes[i + 2]) >= 0) {
                b.write(hex(bytes[i + 1]) * 16 + hex(bytes[i + 2]));
                i += 2;
            } else if (c == '+' && maisEspaco) {
                b.write(' ');
            } else {
                b.write(c);
            }
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    private static int hex(byte c) {
        return Character.digit((char) c, 16);
    }
}
