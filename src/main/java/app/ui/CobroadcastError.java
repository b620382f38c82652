package app.ui;

// A co-broadcast that failed: its id and kind, which its log keeps.
public final class CobroadcastError extends Exception {
    public enum Type {
        CONNECTION,
        CAMERA
    }

    public final String errorId;
    public final Type errorType;

    public CobroadcastError(String errorId, Type errorType, String message) {
        super(message);
        this.errorId = errorId;
        this.errorType = errorType;
    }
}
