/*
 * Plays an MQTT 3.1.1 broker on a loopback port: one daemon thread accepts sockets and starts a
 * daemon thread per client, which decodes each packet, records it in received and replies through
 * send.
 */
package app.stub;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend's realtime (MQTT 3.1.1) side, on the loopback address: it accepts each client's sign-in, subscriptions
 * and publishes (kept in order in received, as "CONNECT <user>", "SUBSCRIBE <topics>", "PUBLISH <topic> <payload>"), and
 * answers a GraphQL subscription sent to /ig_realtime_sub ({"sub": ["1/graphqlsubscriptions/<query>/<input>", ...]})
 * with the event in its data's realtime/<query>.json, published back on /ig_realtime_sub as
 * {"topic": <subscription>, "payload": <event>}.
 */
public final class MqttStandIn {
    private static final Pattern SUBSCRIPTION = Pattern.compile("\"(1/graphqlsubscriptions/([^/\"]+)/(?:[^\"\\\\]|\\\\.)*)\"");
    private final File dataDir;
    private final ServerSocket server;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    public final List<String> received = new CopyOnWriteArrayList<>();

    public MqttStandIn(File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "MqttStandIn");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** The address the app's realtime client is pointed at (its igplus.mqtt.url). */
    public String hostAndPort() {
        return "127.0.0.1:" + this.server.getLocalPort();
    }

    public void stop() {
        try {
            this.server.close();
            for (Socket client : this.clients) {
                client.close();
            }
        } catch (IOException ignored) {
            // Closing anyway.
        }
    }

    private void accept() {
        while (!this.server.isClosed()) {
            try {
                Socket client = this.server.accept();
                this.clients.add(client);
                Thread session = new Thread(() -> serve(client), "MqttStandIn client");
                session.setDaemon(true);
                session.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket socket = client) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (true) {
                int header = in.readUnsignedByte();
                int length = 0;
                int multiplier = 1;
                int digit;
                do {
                    digit = in.readUnsignedByte();
                    length += (digit & 0x7F) * multiplier;
                    multiplier *= 128;
                } while ((digit & 0x80) != 0);
                byte[] body = new byte[length];
                in.readFully(body);
                switch (header >> 4) {
                    case 1: { // CONNECT: protocol name, level, flags, keepalive, then client id, user name, password.
                        int offset = 2 + readShort(body, 0) + 4;
                        offset += 2 + readShort(body, offset);
                        this.received.add("CONNECT " + new String(body, offset + 2, readShort(body, offset), StandardCharsets.UTF_8));
                        // Every CONNECT gets return code 0 whatever its user name or password,
                        // where a real MQTT 3.1.1 broker may refuse the connection.
                        send(out, 0x20, new byte[] {0, 0});
                        break;
                    }
                    case 8: { // SUBSCRIBE: granted at the QoS asked.
                        StringBuilder topics = new StringBuilder();
                        ByteArrayOutputStream granted = new ByteArrayOutputStream();
                        granted.write(body, 0, 2);
                        for (int offset = 2; offset < body.length; ) {
                            int topicLength = readShort(body, offset);
                            topics.append(topics.length() == 0 ? "" : ",").append(new String(body, offset + 2, topicLength, StandardCharsets.UTF_8));
                            offset += 2 + topicLength;
                            granted.write(body[offset++]);
                        }
                        this.received.add("SUBSCRIBE " + topics);
                        // Each topic is granted the QoS it asked for, where a real broker may
                        // grant a lower one.
                        send(out, 0x90, granted.toByteArray());
                        break;
                    }
                    case 3: { // PUBLISH: acknowledged at QoS 1, and a subscription command answered from the data.
                        int topicLength = readShort(body, 0);
                        String topic = new String(body, 2, topicLength, StandardCharsets.UTF_8);
                        int offset = 2 + topicLength;
                        if (((header >> 1) & 3) > 0) {
                            send(out, 0x40, new byte[] {body[offset], body[offset + 1]});
                            offset += 2;
                        }
                        String payload = new String(body, offset, body.length - offset, StandardCharsets.UTF_8);
                        this.received.add("PUBLISH " + topic + " " + payload);
                        // Publishes are never passed on to other subscribers as a broker would
                        // pass them; only ones on /ig_realtime_sub get an answer.
                        if ("/ig_realtime_sub".equals(topic)) {
                            answerSubscriptions(out, payload);
                        }
                        break;
                    }
                    case 12: // PINGREQ
                        send(out, 0xD0, new byte[0]);
                        break;
                    case 14: // DISCONNECT
                        return;
                    // UNSUBSCRIBE gets no reply here, though MQTT 3.1.1 answers it with UNSUBACK.
                    default:
                        break;
                }
            }
        } catch (IOException closed) {
            // The client went away.
        } finally {
            this.clients.remove(client);
        }
    }

    // Only the new subscriptions ("sub"), not the dropped ones ("unsub").
    private void answerSubscriptions(OutputStream out, String command) throws IOException {
        int end = command.indexOf("\"unsub\"");
        Matcher subscription = SUBSCRIPTION.matcher(end < 0 ? command : command.substring(0, end));
        while (subscription.find()) {
            File event = new File(this.dataDir, "realtime/" + subscription.group(2) + ".json");
            if (event.isFile()) {
                String message = "{\"topic\":\"" + subscription.group(1) + "\",\"payload\":" + quote(new String(Files.readAllBytes(event.toPath()), StandardCharsets.UTF_8).trim()) + "}";
                ByteArrayOutputStream publish = new ByteArrayOutputStream();
                byte[] topic = "/ig_realtime_sub".getBytes(StandardCharsets.UTF_8);
                publish.write(topic.length >> 8);
                publish.write(topic.length);
                publish.write(topic);
                publish.write(message.getBytes(StandardCharsets.UTF_8));
                send(out, 0x30, publish.toByteArray());
            }
        }
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }

    private static int readShort(byte[] body, int offset) {
        return ((body[offset] & 0xFF) << 8) | (body[offset + 1] & 0xFF);
    }

    private static synchronized void send(OutputStream out, int header, byte[] body) throws IOException {
        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        packet.write(header);
        int length = body.length;
        do {
            int digit = length % 128;
            length /= 128;
            packet.write(length > 0 ? digit | 0x80 : digit);
        } while (length > 0);
        packet.write(body);
        out.write(packet.toByteArray());
        out.flush();
    }
}
