package app;

/** The realtime client's connection: its described state combined with a fresh health check. */
public final class ConnectionState {

    /** Whether the connection is usable. */
    public static final class Status {
        private final boolean connected;

        Status(boolean connected) {
            this.connected = connected;
        }

        public boolean isConnected() {
            return this.connected;
        }
    }

    public final String description;
    public final Status status;

    public ConnectionState(String description, Object healthy) {
        this.description = description;
        this.status = new Status(Boolean.TRUE.equals(healthy) && description != null && description.startsWith("CONNECTED"));
    }
}
