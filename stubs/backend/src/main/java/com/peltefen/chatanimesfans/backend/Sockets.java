package com.peltefen.chatanimesfans.backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.MultiTypeArgs;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.corundumstudio.socketio.listener.MultiTypeEventListener;
import com.corundumstudio.socketio.protocol.Packet;
import com.corundumstudio.socketio.protocol.PacketType;
import com.corundumstudio.socketio.scheduler.HashedWheelTimeoutScheduler;
import com.corundumstudio.socketio.transport.NamespaceClient;
import com.fasterxml.jackson.databind.node.ObjectNode;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.util.concurrent.DefaultThreadFactory;

import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import static com.peltefen.chatanimesfans.backend.Banco.JSON;
import static com.peltefen.chatanimesfans.backend.Banco.numero;

/**
 * The three socket.io servers (Socket.IO 1.x / Engine.IO 3, as the app's client speaks). Event
 * names carry the routing key, so events go to every connected client; history replies go to the
 * asker only.
 */
final class Sockets {

    private static final ScheduledExecutorService TEMPO = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "socketio-upgrade");
        t.setDaemon(true);
        return t;
    });

    private final Banco banco;
    private final SecureRandom aleatorio = new SecureRandom();

    Sockets(Banco banco) {
        this.banco = banco;
    }

    /** Private chat, post comments, notifications and typing (LINK4). */
    SocketIOServer privado(int porta) {
        SocketIOServer s = servidor(porta);
        ouvir(s, "enviarMensagem", 3, (c, a) -> {
            String de = texto(a, 0);
            String para = texto(a, 1);
            List<String> salas = de.equalsIgnoreCase(para) ? List.of(Banco.sala(de, para))
                    : List.of(Banco.sala(de, para), Banco.sala(para, de));
            ObjectNode msg;
            synchronized (banco) {
                msg = banco.guardarMensagem(banco.salas, salas, texto(a, 2), true);
            }
            s.getBroadcastOperations().sendEvent("mensagem" + para + de, msg.toString());
        });
        ouvir(s, "notificar", 2, (c, a) -> s.getBroadcastOperations().sendEvent("noti" + texto(a, 1), texto(a, 0)));
        ouvir(s, "notificarcomentarios", 2, (c, a) -> s.getBroadcastOperations().sendEvent("noti" + texto(a, 1), texto(a, 0)));
        ouvir(s, "digitando", 2, (c, a) -> s.getBroadcastOperations().sendEvent("digi" + texto(a, 0), texto(a, 1)));
        ouvir(s, "recuperarMensagens", 3, (c, a) -> {
            Object historico;
            synchronized (banco) {
                historico = Banco.historico(banco.salas, Banco.sala(texto(a, 0), texto(a, 1)), (int) numero(texto(a, 2), 50));
            }
            c.sendEvent(texto(a, 0) + texto(a, 1), historico);
        });
        ouvir(s, "recuperarcontatos", 2, (c, a) -> {
            Object conversas;
            synchronized (banco) {
                conversas = banco.conversasDe(texto(a, 0).trim());
            }
            c.sendEvent("contatos" + texto(a, 0), conversas);
        });
        return s;
    }

    /** Public rooms, joins and sign-in codes (LINK5). */
    SocketIOServer publico(int porta) {
        SocketIOServer s = servidor(porta);
        ouvir(s, "join", 2, (c, a) -> {
            String json = texto(a, 0);
            try {
                c.set("email", JSON.readTree(json).path("email").asText(""));
            } catch (Exception ignored) {
            }
            s.getBroadcastOperations().sendEvent("userjoinedthechat" + texto(a, 1), json);
            s.getBroadcastOperations().sendEvent("userjoinedthechatgeral", json);
        });
        ouvir(s, "messagedetection", 2, (c, a) -> {
            String grupo = texto(a, 0).isEmpty() ? "otaku_animes" : texto(a, 0);
            ObjectNode msg;
            synchronized (banco) {
                msg = banco.guardarMensagem(banco.grupos, List.of(grupo), texto(a, 1), false);
            }
            s.getBroadcastOperations().sendEvent("grupo2" + grupo, msg.toString());
        });
        ouvir(s, "digitando", 2, (c, a) -> s.getBroadcastOperations().sendEvent("digi" + texto(a, 0), texto(a, 1)));
        ouvir(s, "recuperar", 2, (c, a) -> {
            Object historico;
            synchronized (banco) {
                historico = Banco.historico(banco.grupos, texto(a, 0), (int) numero(texto(a, 1), 50));
            }
            c.sendEvent("grupo" + texto(a, 0), historico);
        });
        ouvir(s, "enviaremail", 3, (c, a) -> {
            String email = texto(a, 0).trim();
            if (email.isEmpty()) return;
            String codigo = String.valueOf(10000 + aleatorio.nextInt(90000));
            synchronized (banco) {
                banco.codigos.put(email, codigo);
            }
            // No mail server: the mail is logged.
            System.out.println("[backend] mail to " + email + ": " + texto(a, 1) + " - " + texto(a, 2) + " " + codigo);
        });
        s.addDisconnectListener(c -> {
            String email = c.get("email");
            s.getBroadcastOperations().sendEvent("userdisconnect", email != null ? email : c.getSessionId().toString());
        });
        return s;
    }

    /** Story viewers and likes, profile visitors (LINK26): writes only. */
    SocketIOServer estado(int porta) {
        SocketIOServer s = servidor(porta);
        ouvir(s, "stories", 2, (c, a) -> {
            synchronized (banco) {
                ObjectNode story = Banco.porId(banco.stories, numero(texto(a, 0), -1));
                if (story != null) story.put("visualizados", texto(a, 1));
            }
        });
        ouvir(s, "storieslikes", 2, (c, a) -> {
            synchronized (banco) {
                ObjectNode story = Banco.porId(banco.stories, numero(texto(a, 0), -1));
                if (story != null) story.put("likes", texto(a, 1));
            }
        });
        ouvir(s, "visitantes", 2, (c, a) -> {
            synchronized (banco) {
                ObjectNode u = banco.usuario(texto(a, 0));
                if (u != null) u.put("visitantes", texto(a, 1));
            }
        });
        return s;
    }

    private interface Evento {
        void receber(SocketIOClient cliente, MultiTypeArgs args) throws Exception;
    }

    private static void ouvir(SocketIOServer s, String nome, int argumentos, Evento evento) {
        Class<?>[] tipos = new Class<?>[argumentos];
        Arrays.fill(tipos, Object.class);
        s.addMultiTypeEventListener(nome, (MultiTypeEventListener) (cliente, args, ack) -> evento.receber(cliente, args), tipos);
    }

    /** The argument as text: strings as they are, JSON values written out, "" when missing. */
    private static String texto(MultiTypeArgs a, int i) {
        if (i >= a.size() || a.get(i) == null) return "";
        Object o = a.get(i);
        if (o instanceof String) return (String) o;
        if (o instanceof Number || o instanceof Boolean) return o.toString();
        try {
            return JSON.writeValueAsString(o);
        } catch (Exception e) {
            return o.toString();
        }
    }

    /** A server on 127.0.0.1 whose threads are all daemons. */
    private static SocketIOServer servidor(int porta) {
        Configuration c = new Configuration();
        c.setHostname("127.0.0.1");
        c.setPort(porta);
        c.setBossThreads(1);
        c.setWorkerThreads(2);
        c.getSocketConfig().setReuseAddress(true);
        SocketIOServer s = new SocketIOServer(c) {
            @Override
            protected void initGroups() {
                campo(SocketIOServer.class, this, "bossGroup", new NioEventLoopGroup(1, new DefaultThreadFactory("socketio-" + porta, true)));
                campo(SocketIOServer.class, this, "workerGroup", new NioEventLoopGroup(2, new DefaultThreadFactory("socketio-" + porta, true)));
            }
        };
        SocketIOChannelInitializer canais = new SocketIOChannelInitializer();
        campo(SocketIOChannelInitializer.class, canais, "scheduler",
                new HashedWheelTimeoutScheduler(new DefaultThreadFactory("socketio-timer-" + porta, true)));
        s.setPipelineFactory(canais);
        // While a client moves from polling to websocket, a socket.io server keeps answering its
        // pending poll with a noop (every 100 ms) so that the client can finish the upgrade; this
        // library sends one only, and a client that misses it holds its messages until the next
        // packet. Clients still on polling shortly after their handshake get those noops here.
        TEMPO.scheduleWithFixedDelay(() -> {
            long agora = System.currentTimeMillis();
            for (SocketIOClient cliente : s.getAllClients()) {
                try {
                    if (cliente.getTransport() == Transport.POLLING && cliente instanceof NamespaceClient
                            && agora - cliente.getHandshakeData().getTime().getTime() < 10000) {
                        ((NamespaceClient) cliente).getBaseClient().send(new Packet(PacketType.NOOP), Transport.POLLING);
                    }
                } catch (RuntimeException ignored) {
                    // a client that went away meanwhile
                }
            }
        }, 100, 100, TimeUnit.MILLISECONDS);
        return s;
    }

    private static void campo(Class<?> classe, Object objeto, String nome, Object valor) {
        try {
            Field f = classe.getDeclaredField(nome);
            f.setAccessible(true);
            f.set(objeto, valor);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
