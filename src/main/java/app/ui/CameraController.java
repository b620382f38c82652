package app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.dalnera.common.gallery.Medium;

import java.util.List;

// The camera screen's controller: holds its configuration, capture state and parts, and runs its opening, closing and back steps.
public final class CameraController {
    private static final int CLOSED = 0;
    private static final int PARTIALLY_OPEN = 1;
    private static final int OPEN = 2;

    public final CameraBuilder config;
    public final String entryPoint;
    public final CameraStateProvider mediaState = new CameraStateProvider();
    public final CaptureModeState captureModeState = new CaptureModeState();
    public final EditorController editor = new EditorController();
    public final CloseFriendsSettings closeFriends;
    public final CameraTooltipController tooltipController;
    public final Activity tooltipContext;
    public CameraScrollListener scrollListener;
    public Medium selectedMedium;
    private int openState = CLOSED;
    public final Camera camera = new Camera();
    public float liveButtonAlpha;
    public float liveButtonOffset;

    /** The device camera the screen shows: its preview gives the live video's size. */
    public static final class Camera {
        public BroadcastInfo preview;
        public boolean capturing;

        public final void setCapturing(boolean capturing) {
            this.capturing = capturing;
        }
    }
    public final CameraBackend cameraView = new CameraBackend();
    public final CameraModeController modeController = new CameraModeController();
    public final ZoomController zoomController = new ZoomController();
    public final FlashController flashController = new FlashController();
    public GalleryButton galleryButton;
    public View topControls;
    public View bottomControls;
    public ThumbnailController thumbnailController;
    public FocusListener textFocus;
    public Bitmap photo;
    public ReelComposerPreview photoPreview;
    public ReelComposerPreviewController videoPreview;
    public final Shutter shutter = new Shutter();
    public final Recorder recorder = new Recorder();
    public MediaItem lastPosted;
    public boolean recording;
    public CameraViewController viewController;
    public CameraPermissionGate permissionGate;
    public CameraPermissionHelper permissionHelper;

    public CameraController(CameraBuilder config) {
        this.config = config;
        this.entryPoint = config.entryPoint;
        this.closeFriends = new CloseFriendsSettings(config.activity, config.userSession);
        this.tooltipController = new CameraTooltipController(config.userSession);
        this.tooltipContext = config.activity;
        this.editor.rootView = config.containerView;
        this.captureModeState.value = CaptureMode2.PRE_CAPTURE;
        // Without camera access the camera asks for it; a denial leaves the camera-access empty state in its place.
        if (config.activity != null && config.containerView != null) {
            this.permissionGate = new CameraPermissionGate(config.activity);
            if (!this.permissionGate.isGranted()) {
                this.permissionHelper = new CameraPermissionHelper(config.containerView);
                CameraAccessListener listener = new CameraAccessListener(this.permissionHelper);
                this.permissionHelper.permissionRequest = new PermissionRequest(this, listener);
                this.permissionGate.requestPermission(listener);
            }
        }
    }

    public static String entryName(String entry) {
        return entry != null ? entry : "unknown";
    }

    public final void onFullyOpened(String entryName) {
        if (this.openState == OPEN) {
            return;
        }
        this.openState = OPEN;
        CreationLogger.instance.setEntryPoint(this.config.fragment, entryName);
        if (this.scrollListener != null) {
            this.scrollListener.onCameraOpened(entryName);
        }
    }

    public final void onPartiallyOpened(String entryName) {
        this.openState = PARTIALLY_OPEN;
    }

    public static void close(CameraController controller, CameraTransitionSource source) {
        if (controller.openState == CLOSED) {
            return;
        }
        controller.openState = CLOSED;
        controller.captureModeState.value = CaptureMode2.PRE_CAPTURE;
        controller.selectedMedium = null;
        if (controller.config.callbacks != null) {
            controller.config.callbacks.onCameraClosed();
        }
        if (controller.scrollListener != null) {
            controller.scrollListener.onCameraClosed(source);
        }
    }

    public final boolean isAtRest() {
        return this.openState != PARTIALLY_OPEN;
    }

    public final boolean handleBackPressed() {
        if (this.captureModeState.value == CaptureMode2.POST_CAPTURE) {
            this.captureModeState.value = CaptureMode2.PRE_CAPTURE;
            this.selectedMedium = null;
            this.mediaState.mediaSelected = false;
            return true;
        }
        return false;
    }

    public static CaptureSessionLog getState(CameraController controller) {
        return controller.mediaState.getSessionLog();
    }

    public final CaptureMode getCaptureMode() {
        return this.mediaState.getCameraMode();
    }

    public final void onLiveButtonAlphaChanged(float alpha, float offset) {
        this.liveButtonAlpha = alpha;
        this.liveButtonOffset = offset;
    }

    public final void logRecordingStarted(CaptureMode captureMode) {
        CreationLogger.instance.logEvent(this.config.fragment, "camera_recording_started", captureMode.name(), this.config.activity);
        this.recording = true;
    }

    public final void handlePhoto(Object gallery, Medium medium) {
        selectMedium(medium);
    }

    public final void handleVideo(Object gallery, Medium medium) {
        selectMedium(medium);
    }

    private void selectMedium(Medium medium) {
        this.recording = false;
        this.selectedMedium = medium;
        this.mediaState.mediaSelected = true;
        this.captureModeState.value = CaptureMode2.POST_CAPTURE;
    }

    public final float getZoomLevel() {
        return this.cameraView.cameraSession.zoomLevel;
    }

    public static FocusListener getTextFocus(CameraController controller) {
        return controller.textFocus;
    }

    public static void refreshCameraControls(CameraController controller) {
        if (controller.galleryButton != null) {
            controller.galleryButton.setEnabled(controller.galleryButton.interactive);
        }
        controller.flashController.setEnabled(controller.flashController.enabled);
        controller.modeController.setControlsVisible(controller.modeController.controlsVisible);
    }

    public static void hide(CameraController controller) {
        if (controller.topControls != null) {
            controller.topControls.setVisibility(View.GONE);
        }
        if (controller.bottomControls != null) {
            controller.bottomControls.setVisibility(View.GONE);
        }
    }

    public final void undo() {
        handleBackPressed();
        this.photo = null;
    }

    public final void commit() {
        if (this.selectedMedium != null) {
            selectMedium(this.selectedMedium);
        }
    }

    public static boolean isRecording(CameraController controller) {
        return controller.recording;
    }

    public final void publish(MediaItem item, Bitmap frame, List targets, MediaAudience audience, PostSource source, Object preview, int step, boolean finish) {
        this.lastPosted = item;
        if (finish) {
            handleBackPressed();
            this.photo = null;
        }
    }

    // The camera's shutter button: enabled or not.
    public static final class Shutter {
        public View button;
        public boolean enabled = true;

        public final void setEnabled(boolean enabled) {
            this.enabled = enabled;
            if (this.button != null) {
                this.button.setEnabled(enabled);
            }
        }
    }

    // Starts the camera's video recording.
    public final class Recorder {
        public final void start() {
            recording = true;
        }
    }
}
