/*
 * Holds one capture session's state in public fields that other code writes directly and reads
 * through these getters. getMediaState and getState return the same CaptureMediaState object, so a
 * change seen through one is seen through the other. The derived getters pick between video, photo
 * and media record as traced below.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

// The story camera's session state: what has been captured, in which flow and mode, and what the session logs.
public class CameraStateProvider {
    public final List<QuestionResponse> capturedMedia = new ArrayList<>();
    public final CaptureMediaState captureState = new CaptureMediaState();
    public CaptureFlow captureFlow = CaptureFlow.SINGLE_MEDIA;
    public boolean pendingReturn;
    public boolean mediaSelected;
    private final TextLayerState textLayerState = new TextLayerState();
    private final CaptureSessionLog sessionLog = new CaptureSessionLog();
    public CaptureMode cameraMode = CaptureMode.NORMAL;
    public QuestionResponse video;
    public CaptureDraft photo;
    public MediaRecord media;
    public CaptureResponse response;
    public MediaOverlay overlay;

    public TextLayerState getTextLayerState() {
        return this.textLayerState;
    }

    public CaptureSessionLog getSessionLog() {
        return this.sessionLog;
    }

    public CaptureMediaState getMediaState() {
        return this.captureState;
    }

    public CaptureMediaState getState() {
        return this.captureState;
    }

    public CaptureMode getCameraMode() {
        return this.cameraMode;
    }

    public QuestionResponse getVideo() {
        return this.video;
    }

    /**
     * VIDEO only when a video is set and no photo is; with both set, or neither, PHOTO is
     * returned.
     */
    public CapturedMediaType getMediaType() {
        return this.video != null && this.photo == null ? CapturedMediaType.VIDEO : CapturedMediaType.PHOTO;
    }

    public CaptureDraft getPhoto() {
        return this.photo;
    }

    /**
     * Falls back to the photo when no media record is set; with both unset the result is null.
     */
    public MediaRecord getMedia() {
        return this.media != null ? this.media : this.photo;
    }

    public CaptureResponse getResponse() {
        return this.response;
    }

    /**
     * The literal is compared first, so a null displayMode gives false instead of throwing.
     */
    public boolean isSplit() {
        return "splitscreen".equals(this.captureState.displayMode);
    }

    /**
     * With no response this is false; otherwise the response's facing value goes through
     * CameraFacing.fromValue.
     */
    public boolean isFrontCamera() {
        return this.response != null && CameraFacing.fromValue(this.response.facing) == CameraFacing.FRONT;
    }
}
