package app;

/** The realtime connection's health check: whether the session says connected and its socket is still open. */
public final class StatsCollector {
    private final MqttClientImpl client;
    private final SessionManager sessionManager;
    private volatile Boolean result = Boolean.FALSE;

    public StatsCollector(MqttClientImpl client, SessionManager sessionManager) {
        this.client = client;
        this.sessionManager = sessionManager;
    }

    public StatsCollector check(ChannelState state, boolean fresh) {
        MqttConnection connection = this.sessionManager.connection;
        this.result = state == ChannelState.CONNECTED && connection != null && (!fresh || connection.isSocketOpen());
        return this;
    }

    public Boolean getResult() {
        return this.result;
    }
}
