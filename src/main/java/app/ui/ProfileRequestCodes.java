package app.ui;

// Request codes of the screens that a profile opens for a result.
public final class ProfileRequestCodes {
    public static final int ARCHIVE_REELS = 1002;

    private ProfileRequestCodes() {
    }
}
