package app.ui;

// Whether the camera shows a preview of the newest gallery item on its gallery button.
public final class GalleryPreviewExperiment {
    public static final ExperimentValue<Boolean> GALLERY_PREVIEW = new ExperimentValue<>("GALLERY_PREVIEW", false);

    public static boolean isEnabled() {
        return GALLERY_PREVIEW.get();
    }
}
