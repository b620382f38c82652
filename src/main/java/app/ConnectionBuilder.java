package app;

import java.util.List;

/** Wires a realtime connection to the topics it subscribes on connecting, and hands out its session and handlers. */
public final class ConnectionBuilder {
    public SessionManager sessionManager;
    public MqttConnection stateHandler;
    public MqttConnection messageHandler;
    public StatsCollector healthChecker;

    public void build(MqttConnection connection, List topics) {
        connection.topics.clear();
        connection.topics.addAll(topics);
        this.sessionManager = connection.sessionManager;
        this.sessionManager.connection = connection;
        this.stateHandler = connection;
        this.messageHandler = connection;
        this.healthChecker = connection.stats;
    }
}
