package app;

/**
 * Where the realtime connection goes: the config's "host:port" (the system property igplus.mqtt.url points it at
 * another server, such as this machine's), read again at each connect so that a reloaded config takes effect.
 */
public final class MqttConnectionManager {
    public static final String URL_PROPERTY = "igplus.mqtt.url";
    private final MqttClientImpl client;
    public final String preferredTier;
    public final String preferredSandbox;
    public volatile String host;
    public volatile int port;

    public MqttConnectionManager(String connectionConfig, String preferredTier, String preferredSandbox, MqttClientImpl client) {
        this.client = client;
        this.preferredTier = preferredTier;
        this.preferredSandbox = preferredSandbox;
        setEndpoint(connectionConfig);
    }

    public void initialize() {
        setEndpoint(this.client.config.mMqttConnectionConfig);
    }

    private void setEndpoint(String hostAndPort) {
        int colon = hostAndPort.lastIndexOf(':');
        this.host = colon < 0 ? hostAndPort : hostAndPort.substring(0, colon);
        this.port = colon < 0 ? 443 : Integer.parseInt(hostAndPort.substring(colon + 1));
    }
}
