package app.ui;

// What happens to a request to join a live video.
public enum RequestEvent {
    REQUEST_SHEET_OPENED,
    REQUEST_ACCEPTED,
    REQUEST_DECLINED;

    public String getValue() {
        return name().toLowerCase(java.util.Locale.US);
    }
}
