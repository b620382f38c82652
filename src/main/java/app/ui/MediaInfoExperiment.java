package app.ui;

// Whether a captured video's media info is read and kept with it.
public final class MediaInfoExperiment {
    public static final ExperimentValue<Boolean> MEDIA_INFO = new ExperimentValue<>("MEDIA_INFO", false);

    public static boolean isEnabled() {
        return MEDIA_INFO.get();
    }
}
