package app.ui;

// Request codes of the screens that the story viewer opens for a result.
public final class ReelRequestCodes {
    public static final int REQUEST_CODE = 1001;

    private ReelRequestCodes() {
    }
}
