package app.ui;

// Whether the camera shows its gallery preview button (the story camera's gallery button), hidden in the text format and while recording.
public final class GalleryPreviewExperiment {
    public static final ExperimentValue<Boolean> GALLERY_PREVIEW = new ExperimentValue<>("GALLERY_PREVIEW", true);

    public static boolean isEnabled() {
        return GALLERY_PREVIEW.get();
    }
}
