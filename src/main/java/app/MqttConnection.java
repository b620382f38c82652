/*
 * Runs an MQTT 3.1.1 session over a plain socket using two threads. Connect, ping, reconnect and
 * lost run as posts on the given Handler, and each successful connect starts a reader thread that
 * owns that socket's input. The threads share socket and out (swapped only through close), the
 * volatile state, and pendingAcks, which maps packet ids from publish to the callbacks the reader
 * fires on PUBACK. start must come first, since connect and retryLater do nothing until started is
 * set; disconnect clears it and cancels queued reconnects and pings.
 */
package app;

import android.content.Context;
import android.os.Handler;

import app.ui.ClientType;
import app.ui.Logger;

import com.facebook.rti.mqtt.protocol.messages.SubscribeTopic;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The realtime client's MQTT 3.1.1 connection over a socket: it signs in (CONNECT with the user id and session cookie),
 * subscribes its topics, publishes, acknowledges and hands on what the server publishes, pings at the keepalive, and
 * after a drop or refusal tries again as its RetryPolicy says, until stopped.
 */
public final class MqttConnection {
    /**
     * Control packet types, shifted into the top four bits of a fixed header; for example PUBLISH
     * << 4 is 0x30 and PINGREQ << 4 is 0xC0.
     */
    private static final int CONNECT = 1, CONNACK = 2, PUBLISH = 3, PUBACK = 4, SUBSCRIBE = 8, PINGREQ = 12, DISCONNECT = 14;
    public final Context context;
    public final SessionManager sessionManager;
    private final MqttClientImpl client;
    private final ClientIdentity identity;
    private final AuthParams authParams;
    private final RequestIdGenerator requestIds;
    private final MqttConnectionManager connectionManager;
    public final StatsCollector stats;
    private final SessionTimer sessionTimer;
    private final Handler handler;
    private final RetryPolicy retryPolicy;
    private final ConnectionCallbacks callbacks;
    private final int keepaliveSeconds;
    private final MqttMetrics metrics;
    private final NetworkState networkState;
    public final List<SubscribeTopic> topics = new ArrayList<>();
    /**
     * Concurrent because publish adds on callers' threads while the reader removes on its own;
     * close empties it, so callbacks of publishes still unacknowledged at a drop or disconnect are
     * discarded, never called.
     */
    private final Map<Integer, AckCallback> pendingAcks = new ConcurrentHashMap<>();
    /**
     * Volatile so the ping, publish callers and reader see changes made on the handler thread;
     * setState is its only writer after construction.
     */
    public volatile ChannelState state = ChannelState.DISCONNECTED;
    private volatile boolean started;
    private Socket socket;
    private OutputStream out;
    /**
     * One shared instance, so removeCallbacks in kick and disconnect cancels every queued retry.
     */
    private final Runnable reconnect = this::connect;
    private final Runnable ping = new Runnable() {
        @Override
        public void run() {
            // Reschedules itself only while connected, so a drop or disconnect ends the chain; a
            // failed write goes to lost, which starts a retry.
            if (state == ChannelState.CONNECTED) {
                try {
                    send(PINGREQ << 4, new byte[0]);
                } catch (IOException e) {
                    lost(e);
                    return;
                }
                handler.postDelayed(this, keepaliveSeconds * 1000L);
            }
        }
    };

    public MqttConnection(Context context, ClientType clientType, SessionManager sessionManager, MqttClientImpl client, ClientIdentity identity,
            AuthParams authParams, RequestIdGenerator requestIds, MqttConnectionManager connectionManager, StatsCollector stats, SessionTimer sessionTimer,
            Handler handler, RetryPolicy retryPolicy, Object unused13, Object analyticsLogger, Object unused15, MqttFlag flag16,
            ConnectionCallbacks callbacks, boolean flag18, int keepaliveSeconds, MqttMetrics metrics, Object unused21, String clientId,
            MqttFlag flag23, NetworkState networkState, boolean flag25, boolean flag26, boolean healthSampled, boolean flag28, boolean flag29,
            boolean flag30, Map appSpecificInfo, boolean flag32, Object unused33, boolean flag34, Object unused35, boolean flag36, boolean flag37,
            boolean flag38, int value39, boolean flag40, boolean flag41, int value42, int value43, int value44, boolean flag45, int value46,
            Object unused47, boolean flag48, boolean flag49, boolean flag50) {
        this.context = context;
        this.sessionManager = sessionManager;
        this.client = client;
        this.identity = identity;
        this.authParams = authParams;
        this.requestIds = requestIds;
        this.connectionManager = connectionManager;
        this.stats = stats;
        this.sessionTimer = sessionTimer;
        this.handler = handler;
        this.retryPolicy = retryPolicy;
        this.callbacks = callbacks;
        this.keepaliveSeconds = keepaliveSeconds;
        this.metrics = metrics;
        this.networkState = networkState;
    }

    /** Runs on the client's thread, as do disconnect and kick. */
    public void start() {
        this.started = true;
        this.retryPolicy.reset();
        connect();
    }

    public void kick() {
        if (this.started) {
            // Drops any queued retry and connects at once; if a connection is already up or under
            // way, connect returns and only the policy reset takes effect.
            this.handler.removeCallbacks(this.reconnect);
            start();
        }
    }

    public void disconnect() {
        this.started = false;
        this.handler.removeCallbacks(this.reconnect);
        this.handler.removeCallbacks(this.ping);
        // The DISCONNECT packet is tried only while a socket exists; without one, send would throw
        // EOFException anyway.
        if (this.socket != null) {
            try {
                send(DISCONNECT << 4, new byte[0]);
            } catch (IOException ignored) {
                // Closing anyway.
            }
        }
        close();
        setState(ChannelState.DISCONNECTED);
    }

    public boolean isSocketOpen() {
        Socket current = this.socket;
        return current != null && !current.isClosed();
    }

    private void connect() {
        // Guards against a second attempt: a queued reconnect or kick while connecting or
        // connected does nothing, and nothing runs after disconnect clears started.
        if (!this.started || this.state != ChannelState.DISCONNECTED) {
            return;
        }
        // Offline: no socket is tried, state stays DISCONNECTED and the attempt is rescheduled by
        // the policy.
        if (!this.networkState.isConnected()) {
            retryLater();
            return;
        }
        setState(ChannelState.CONNECTING);
        // Re-reads host and port from the client's config before each attempt.
        this.connectionManager.initialize();
        try {
            Socket opened = new Socket();
            // The TCP connect and the CONNACK wait each time out after 10 seconds, and a timeout
            // is an IOException that ends in lost.
            opened.connect(new InetSocketAddress(this.connectionManager.host, this.connectionManager.port), 10000);
            opened.setSoTimeout(10000);
            // Stored before the handshake because send writes through out; any failure below
            // reaches lost, which closes and clears both.
            this.socket = opened;
            this.out = opened.getOutputStream();
            DataInputStream in = new DataInputStream(opened.getInputStream());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            writeString(body, "MQTT");
            // Protocol level 4 is MQTT 3.1.1; 0xC2 sets the user name, password and clean session
            // flags, matching the client id, user id and cookie strings written after the
            // keepalive.
            body.write(4);
            body.write(0xC2);
            // Keepalive as a big-endian 16-bit count of seconds, e.g. 60 is written as 0x00 0x3C.
            body.write(this.keepaliveSeconds >> 8);
            body.write(this.keepaliveSeconds & 0xFF);
            writeString(body, this.identity.clientId + ":" + this.identity.deviceId);
            writeString(body, this.authParams.credentials.userId);
            writeString(body, this.authParams.credentials.cookie);
            send(CONNECT << 4, body.toByteArray());
            int header = in.readUnsignedByte();
            byte[] ack = new byte[readLength(in)];
            in.readFully(ack);
            // A CONNACK body is two bytes, the second being the return code, and only 0 means
            // accepted; a wrong packet type, short body or non-zero code all fail here, with -1 in
            // the message when the body is too short to hold a code.
            if (header >> 4 != CONNACK || ack.length < 2 || ack[1] != 0) {
                throw new IOException("connection refused: " + (ack.length < 2 ? -1 : ack[1]));
            }
            // Clears the read timeout so the reader can block between server packets; liveness
            // then rests on the ping.
            opened.setSoTimeout(0);
            this.metrics.connects.incrementAndGet();
            this.sessionTimer.start();
            this.retryPolicy.reset();
            // All topics go in one SUBSCRIBE with a single packet id, each name followed by its
            // QoS byte; the header 0x82 carries the flag bits 0010 that MQTT requires for
            // SUBSCRIBE, and the SUBACK is not awaited, as read ignores it.
            if (!this.topics.isEmpty()) {
                ByteArrayOutputStream subscribe = new ByteArrayOutputStream();
                int id = this.requestIds.next();
                subscribe.write(id >> 8);
                subscribe.write(id & 0xFF);
                for (SubscribeTopic topic : this.topics) {
                    writeString(subscribe, topic.topicName);
                    subscribe.write(topic.qualityOfService);
                }
                send((SUBSCRIBE << 4) | 2, subscribe.toByteArray());
            }
            // Each socket gets its own daemon reader, which does not keep the process alive and is
            // told apart from later readers by the socket it was given.
            Thread reader = new Thread(() -> read(opened, in), "MqttReader");
            reader.setDaemon(true);
            reader.start();
            // CONNECTED is reported only after the handshake and subscribe, and the first ping
            // waits one full keepalive.
            setState(ChannelState.CONNECTED);
            this.handler.postDelayed(this.ping, this.keepaliveSeconds * 1000L);
        } catch (IOException e) {
            lost(e);
        }
    }

    /**
     * Returns the packet id, or 0 for FIRE_AND_FORGET, which carries none. For acknowledged
     * delivery the callback is stored before sending so an immediate PUBACK still finds it; on a
     * failed write it is removed and the failure is rethrown as MqttException, which includes the
     * EOFException of not being connected. At most once, the callback runs right after a
     * successful write. Header example: ACKNOWLEDGED_DELIVERY gives 0x30 | 1 << 1 = 0x32.
     */
    public int publish(String topic, byte[] payload, Qos qos, AckCallback ackCallback) throws MqttException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        int id = 0;
        try {
            writeString(body, topic);
            if (qos != Qos.FIRE_AND_FORGET) {
                id = this.requestIds.next();
                body.write(id >> 8);
                body.write(id & 0xFF);
                if (ackCallback != null) {
                    this.pendingAcks.put(id, ackCallback);
                }
            }
            body.write(payload);
            send((PUBLISH << 4) | (qos.value << 1), body.toByteArray());
        } catch (IOException e) {
            this.pendingAcks.remove(id);
            throw new MqttException("publish failed", e);
        }
        this.metrics.sent.incrementAndGet();
        if (qos == Qos.FIRE_AND_FORGET && ackCallback != null) {
            ackCallback.onAck();
        }
        return id;
    }

    // The server's packets, on the reader thread, until the socket closes.
    private void read(Socket opened, DataInputStream in) {
        try {
            while (true) {
                int header = in.readUnsignedByte();
                byte[] body = new byte[readLength(in)];
                in.readFully(body);
                int type = header >> 4;
                if (type == PUBLISH) {
                    // A PUBLISH body is a two-byte topic length and the topic, then a packet id
                    // only when the QoS in header bits 1 to 2 is above 0, then the payload to the
                    // end; e.g. topic "/t" at QoS 1 puts the id at bytes 4 and 5 and the payload
                    // from byte 6.
                    int topicLength = ((body[0] & 0xFF) << 8) | (body[1] & 0xFF);
                    String topic = new String(body, 2, topicLength, StandardCharsets.UTF_8);
                    int offset = 2 + topicLength;
                    int qos = (header >> 1) & 3;
                    int id = 0;
                    if (qos > 0) {
                        id = ((body[offset] & 0xFF) << 8) | (body[offset + 1] & 0xFF);
                        offset += 2;
                    }
                    byte[] payload = new byte[body.length - offset];
                    System.arraycopy(body, offset, payload, 0, payload.length);
                    this.metrics.received.incrementAndGet();
                    if (qos > 0) {
                        // The PUBACK goes out before the message is handed on, and send's lock
                        // keeps it from interleaving with a publish on another thread.
                        send(PUBACK << 4, new byte[] {(byte) (id >> 8), (byte) id});
                    }
                    this.callbacks.onMessage(new MqttMessage(topic, payload));
                } else if (type == PUBACK) {
                    AckCallback ack = this.pendingAcks.remove(((body[0] & 0xFF) << 8) | (body[1] & 0xFF));
                    if (ack != null) {
                        ack.onAck();
                    }
                }
            }
        } catch (IOException e) {
            // Only the current socket's reader reports a loss, posted to the handler thread; after
            // close or disconnect the field no longer matches, so the failure of a closed socket
            // starts no retry.
            if (opened == this.socket) {
                this.handler.post(() -> lost(e));
            }
        }
    }

    /**
     * Common end of every failure, run on the handler thread by ping and connect and by read's
     * post; DISCONNECTED is set before retryLater so the retry passes connect's guard.
     */
    private void lost(IOException cause) {
        Logger.warn("MqttConnection", "realtime connection lost", cause);
        this.handler.removeCallbacks(this.ping);
        close();
        setState(ChannelState.DISCONNECTED);
        retryLater();
    }

    private void retryLater() {
        // A negative delay from the policy means no more retries; nothing is scheduled either once
        // stopped.
        long delay = this.retryPolicy.nextDelayMs();
        if (this.started && delay >= 0) {
            this.handler.postDelayed(this.reconnect, delay);
        }
    }

    private void close() {
        Socket current = this.socket;
        // The fields are cleared before the socket closes, so the reader's identity check fails
        // and later sends throw EOFException.
        this.socket = null;
        this.out = null;
        this.pendingAcks.clear();
        if (current != null) {
            try {
                current.close();
            } catch (IOException ignored) {
                // Already closed.
            }
        }
    }

    private void setState(ChannelState newState) {
        // Listeners hear only real changes, so DISCONNECTED from both lost and disconnect is
        // reported once.
        if (this.state != newState) {
            this.state = newState;
            this.callbacks.onStateChanged(newState);
        }
    }

    private void send(int header, byte[] body) throws IOException {
        OutputStream stream = this.out;
        if (stream == null) {
            throw new EOFException("not connected");
        }
        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        packet.write(header);
        int length = body.length;
        // MQTT remaining length: seven bits per byte, low group first, top bit set when more
        // follow; e.g. 321 gives 321 % 128 = 65 written as 0xC1, then 2 as 0x02.
        do {
            int digit = length % 128;
            length /= 128;
            packet.write(length > 0 ? digit | 0x80 : digit);
        } while (length > 0);
        packet.write(body);
        // Built whole first and written under the stream's lock, so packets from the handler, the
        // reader and publish callers never interleave.
        synchronized (stream) {
            stream.write(packet.toByteArray());
            stream.flush();
        }
    }

    /**
     * Inverse of send's encoding: 0xC1 0x02 gives 65 × 1 + 2 × 128 = 321.
     */
    private static int readLength(DataInputStream in) throws IOException {
        int length = 0;
        int multiplier = 1;
        int digit;
        do {
            digit = in.readUnsignedByte();
            length += (digit & 0x7F) * multiplier;
            multiplier *= 128;
        } while ((digit & 0x80) != 0);
        return length;
    }

    /**
     * MQTT string: a big-endian two-byte UTF-8 byte count, then the bytes; "MQTT" becomes 00 04
     * and its four letters.
     */
    private static void writeString(ByteArrayOutputStream out, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.write(bytes.length >> 8);
        out.write(bytes.length & 0xFF);
        out.write(bytes);
    }
}
