package app.ui;

/** The app's resources, read through the application's context. */
public final class AppResources {
    private AppResources() {
    }

    public static String getString(int resId) {
        return AppContext.get().getString(resId);
    }
}
