package app.ui;

/** The selfie camera's preview has started: its frames pass through the shape on, and the preview shows. */
public final class SelfiePreviewCallback implements CameraCallback {
    public final SelfieStickerController controller;

    public SelfiePreviewCallback(SelfieStickerController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object result) {
        SelfieStickerController.connectFrames(this.controller);
    }

    @Override
    public void onError(Exception exception) {
        this.controller.dismiss();
    }
}
