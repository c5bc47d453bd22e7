package stubserver;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttFixedHeader;
import io.netty.handler.codec.mqtt.MqttMessageType;
import io.netty.handler.codec.mqtt.MqttPublishMessage;
import io.netty.handler.codec.mqtt.MqttPublishVariableHeader;
import io.netty.handler.codec.mqtt.MqttQoS;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Properties;

/**
 * The stand-in server's push channel: an in-process MQTT broker (Moquette) on a free loopback port,
 * started with the HTTP server. The app learns where it is from /api/getMqttApplyToken (Backend
 * answers host and port from the "seldetia.mqtt" property set here) and subscribes to the topics
 * the server hands out. {@link #publish} sends what the server pushes: a JSON array of messages
 * {baseType, subType, msg}, as the app's LiveMqttCallback reads it (AES/ECB with the app's default
 * key, Base64 text).
 */
final class MqttBroker {
    static final String PROPERTY = "seldetia.mqtt";

    private static Server server;

    private MqttBroker() {
    }

    /** Starts the broker once per server and hands Backend the way to push. */
    static synchronized void start() throws IOException {
        if (server != null) return;
        InetAddress loopback = InetAddress.getLoopbackAddress();
        int port;
        try (ServerSocket probe = new ServerSocket(0, 1, loopback)) {
            port = probe.getLocalPort();
        }
        Properties p = new Properties();
        p.setProperty("host", loopback.getHostAddress());
        p.setProperty("port", String.valueOf(port));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        Server s = new Server();
        s.startServer(new MemoryConfig(p));
        server = s;
        System.setProperty(PROPERTY, loopback.getHostAddress() + ":" + port);
        Backend.pushes = MqttBroker::publish;
    }

    static synchronized void stop() {
        if (server == null) return;
        server.stopServer();
        server = null;
        System.clearProperty(PROPERTY);
    }

    /** Publishes one push (the plain JSON array) to the topic, encrypted as the app expects. */
    static synchronized void publish(String topic, String json) {
        if (server == null) return;
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("0000000000000000".getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] payload = Base64.getEncoder().encode(c.doFinal(json.getBytes(StandardCharsets.UTF_8)));
            MqttPublishMessage m = new MqttPublishMessage(new MqttFixedHeader(MqttMessageType.PUBLISH, false, MqttQoS.AT_MOST_ONCE, false, 0),
                    new MqttPublishVariableHeader(topic, 0), Unpooled.wrappedBuffer(payload));
            server.internalPublish(m, "stub-server");
        } catch (Exception e) {
            System.out.println("[stub-server] push to " + topic + " failed: " + e);
        }
    }
}
