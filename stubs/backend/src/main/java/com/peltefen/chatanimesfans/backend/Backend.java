package com.peltefen.chatanimesfans.backend;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

/**
 * Stand-in for the app's own server, which can't be had: the PHP API (chatserver.example:8080 and
 * the other API host names), the media host (media.example, port 80: static files and uploads),
 * webserver.example and the outside GIF search APIs (Api.gifs) over TLS on 443, and the three
 * socket.io servers (4456 private chat, 3300 public rooms, 2222 story and visitor state).
 * Everything listens on 127.0.0.1; build/hosts points the names there. Data is kept in memory.
 */
public final class Backend {

    private static final String INICIADO = "chatanimesfans.backend.iniciado";
    private static final char[] SENHA_CHAVES = "chatanimesfans".toCharArray();

    private Backend() {
    }

    /**
     * Starts everything, once per JVM (a second call, from any class loader, does nothing), on
     * daemon threads, and makes this JVM's HTTPS clients trust the webserver.example certificate.
     * A port that can't be bound is reported and left out.
     */
    public static void start() {
        if (System.getProperties().putIfAbsent(INICIADO, "sim") != null) return;
        Banco banco = new Banco();
        Api api = new Api(banco);
        for (int porta : new int[]{8080, 80}) {
            try {
                ServerSocket s = new ServerSocket();
                s.setReuseAddress(true);
                s.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta));
                ServidorHttp.servir(s, api);
            } catch (Exception e) {
                System.err.println("[backend] port " + porta + ": " + e);
            }
        }
        try {
            SSLContext tls = tls();
            ServerSocket s = tls.getServerSocketFactory().createServerSocket();
            s.setReuseAddress(true);
            s.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443));
            ServidorHttp.servir(s, api);
        } catch (Exception e) {
            System.err.println("[backend] port 443: " + e);
        }
        Sockets sockets = new Sockets(banco);
        iniciar(() -> sockets.privado(4456).start(), 4456);
        iniciar(() -> sockets.publico(3300).start(), 3300);
        iniciar(() -> sockets.estado(2222).start(), 2222);
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("[backend] running on 127.0.0.1: 80, 443, 8080; socket.io 4456, 3300, 2222");
        Thread.currentThread().join();
    }

    private static void iniciar(Runnable servidor, int porta) {
        try {
            servidor.run();
        } catch (Exception e) {
            System.err.println("[backend] port " + porta + ": " + e);
        }
    }

    /**
     * The server side uses the key in tls/webserver.p12 (CN webserver.example; subject names
     * webserver.example and the GIF search hosts api.giphy.com, tenor.googleapis.com);
     * the JVM's default client context trusts it besides the usual authorities. Both use the
     * first TLS provider: under Robolectric that is Conscrypt, with which the JDK's own TLS
     * classes fail to initialise.
     */
    private static SSLContext tls() throws Exception {
        KeyStore chaves = KeyStore.getInstance("PKCS12");
        try (InputStream in = Backend.class.getResourceAsStream("/tls/webserver.p12")) {
            chaves.load(in, SENHA_CHAVES);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(chaves, SENHA_CHAVES);
        SSLContext servidor = SSLContext.getInstance("TLS");
        servidor.init(kmf.getKeyManagers(), null, null);

        X509TrustManager padrao = gerente(null);
        X509TrustManager nosso = gerente(chaves);
        X509TrustManager ambos = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] cadeia, String tipo) throws CertificateException {
                padrao.checkClientTrusted(cadeia, tipo);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] cadeia, String tipo) throws CertificateException {
                try {
                    padrao.checkServerTrusted(cadeia, tipo);
                } catch (CertificateException e) {
                    nosso.checkServerTrusted(cadeia, tipo);
                }
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return padrao.getAcceptedIssuers();
            }
        };
        SSLContext cliente = SSLContext.getInstance("TLS");
        cliente.init(null, new TrustManager[]{ambos}, null);
        SSLContext.setDefault(cliente);
        HttpsURLConnection.setDefaultSSLSocketFactory(cliente.getSocketFactory());
        return servidor;
    }

    private static X509TrustManager gerente(KeyStore confiaveis) throws Exception {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(confiaveis);
        for (TrustManager t : tmf.getTrustManagers()) {
            if (t instanceof X509TrustManager) return (X509TrustManager) t;
        }
        throw new IllegalStateException("no X509TrustManager");
    }
}
