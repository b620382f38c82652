package app.ui;

import android.view.View;

// The your story button of the story editor's button bar shares the capture to the person's story; the first share from
// the camera celebrates with confetti out of the button.
public final class MyStoryClickListener implements ClickListener {
    public final PostCaptureButtonBar host;
    public ConfettiHost confetti;

    public MyStoryClickListener(PostCaptureButtonBar host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if (this.host.callbacks == null) {
            return;
        }
        CameraController controller = this.host.callbacks.state.cameraController;
        if (CameraController.isRecording(controller)) {
            return;
        }
        if (this.confetti == null) {
            this.confetti = new ConfettiHost(view);
        }
        this.confetti.celebrate();
        switch (controller.mediaState.getMediaType()) {
            case PHOTO:
                ReelComposerPreview.startShare(controller.photoPreview, null, MediaAudience.ALL, false, PostSource.POSTED_FROM_CAMERA, null);
                break;
            case VIDEO:
                ReelComposerPreviewController.shareMedia(controller.videoPreview, null, MediaAudience.ALL, false, PostSource.POSTED_FROM_CAMERA, null);
                break;
            default:
                break;
        }
    }
}
