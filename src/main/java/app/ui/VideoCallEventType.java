package app.ui;

/** What happened to a conversation's video call: it started, someone joined or left, or it ended. */
public enum VideoCallEventType {
    VIDEO_CALL_STARTED,
    USER_JOINED,
    USER_LEFT,
    VIDEO_CALL_ENDED,
    UNKNOWN;

    // The server's name for the event ("video_call_started", "user_joined", ...).
    public static VideoCallEventType fromServerValue(String value) {
        for (VideoCallEventType type : values()) {
            if (type.name().toLowerCase(java.util.Locale.US).equals(value)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
