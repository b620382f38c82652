package app.ui;

import java.util.ArrayList;
import java.util.List;

// The quick capture screen's controller: its capture state (3 while the camera is ready to capture), its session log, the go-live button and the media captured.
public final class QuickCaptureController {
    public static final int STATE_READY = 3;

    public int captureState;
    public LiveButtonController liveButtonController;
    public final CaptureSessionLog sessionLog = new CaptureSessionLog();
    public final List<QuestionResponse> capturedMedia = new ArrayList<>();
    // The camera whose capture session reviews each capture in the post-capture editor.
    public CameraController camera;

    public static CaptureSessionLog getSessionLog(QuickCaptureController controller) {
        return controller.sessionLog;
    }

    public final void onMediaCaptured(QuestionResponse media) {
        this.capturedMedia.add(media);
        // Not ready to capture again until the camera's preview comes back after the review.
        this.captureState = 0;
        if (this.camera != null) {
            this.camera.reviewCapture(media);
        }
    }
}
