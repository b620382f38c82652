package app.ui;

// Adds the downloaded remote effects to the face effect tray and logs those now shown.
public final class DownloadFinishedListener implements EventListener {
    public final FaceEffectPickerController controller;

    public DownloadFinishedListener(FaceEffectPickerController controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(Event event) {
        this.controller.isDownloading = true;
        FaceEffectPickerController.refreshEffects(this.controller);
        FaceEffectPickerController.logPendingImpressions(this.controller);
    }
}
