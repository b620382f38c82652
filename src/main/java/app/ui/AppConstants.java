package app.ui;

// The app's fixed names: the authority of its file provider.
public final class AppConstants {
    public static final String AUTHORITY = "info.greensoft.igplus.fileprovider";

    private AppConstants() {
    }
}
