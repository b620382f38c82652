package app.ui;

// How the camera's galleries show the device's media: whether they show at all, and how many days back (Integer.MAX_VALUE: no limit).
public final class GallerySettings {
    public static final ExperimentValue<Boolean> ENABLED = new ExperimentValue<>("quickCaptureGalleryEnabled", true);
    public static final ExperimentValue<Integer> DAY_LIMIT = new ExperimentValue<>("quickCaptureGalleryDayLimit", Integer.MAX_VALUE);

    private GallerySettings() {
    }

    public static boolean isEnabled() {
        return ENABLED.get();
    }

    public static int getDayLimit() {
        return DAY_LIMIT.get();
    }
}
