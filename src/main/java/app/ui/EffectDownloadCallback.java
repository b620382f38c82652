package app.ui;

// Ends the face effect tray's loading state when the selected effect's asset has downloaded.
public final class EffectDownloadCallback implements ComposerCallback {
    public final FaceEffectPickerController controller;

    public EffectDownloadCallback(FaceEffectPickerController controller) {
        this.controller = controller;
    }

    @Override
    public void onComplete(boolean success) {
        this.controller.setLoadingDone();
    }
}
