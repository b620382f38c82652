package app.ui;

// How the camera's galleries show the device's media: whether they show at all, and how many days back (Integer.MAX_VALUE: no limit).
public final class GallerySettings {
    public static final ExperimentValue<Boolean> ENABLED = new ExperimentValue<>("quickCaptureGalleryEnabled", true);
    public static final ExperimentValue<Integer> DAY_LIMIT = new ExperimentValue<>("quickCaptureGalleryDayLimit", Integer.MAX_VALUE);
    // Which gallery the capture camera pulls up: the gallery sheet ("sheet"), the quick-capture folder grid with
    // multi-select ("grid") or the strip of recent media ("strip"), each of the last two in its own drawer.
    public static final ExperimentValue<String> STYLE = new ExperimentValue<>("quickCaptureGalleryStyle", "sheet");

    private GallerySettings() {
    }

    public static boolean isEnabled() {
        return ENABLED.get();
    }

    public static int getDayLimit() {
        return DAY_LIMIT.get();
    }
}
