package app.ui;

// Why a live broadcast ended or was interrupted, as the end request reports it.
public enum BroadcastEvent {
    USER_INITIATED,
    APP_INACTIVE,
    BROADCAST_TIME_LIMIT,
    BROADCAST_FAILURE,
    BROADCAST_SPEED_TEST_FAILURE;

    public String reason() {
        return name().toLowerCase(java.util.Locale.US);
    }
}
