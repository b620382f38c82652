package app.ui;

// The session that the related items carousel logs its impressions and taps for.
public interface LoggingSession {
    String getUserId();
}
