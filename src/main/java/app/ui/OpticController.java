/*
 * Connects one CameraPreviewView to the OpticCore singleton so the BroadcastInfo operations work
 * on it. The constructor sets up the core's wake locks from two experiment flags. getController
 * runs a one-time setup for each controller, covering thread priorities, core feature flags and
 * default callbacks, and then returns the shared core. Camera work is either posted to the core's
 * threadManager under a task name with an optional callback wrapper, or passed to core methods as
 * task objects. View-level calls go straight to the preview view. Every capture call runs
 * CameraPreviewView.prepareCapture before asking the core. Several methods use OpticCore.get()
 * directly, which does not trigger the one-time setup.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.PowerManager;
import android.os.Process;
import android.os.SystemClock;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.optic.CameraPreviewView;
import com.facebook.optic.ErrorListener;
import com.dalnera.camera.capture.IgCameraFocusView;

import info.greensoft.igplus.R;

import java.io.File;

public final class OpticController extends BroadcastInfo {
    public static final String TAG;
    /**
     * Volatile so the unlocked first check in getController sees a write made under the lock by
     * another thread.
     */
    private volatile boolean initialized;
    /**
     * Public and final, so other code can reach the preview view directly.
     */
    public final CameraPreviewView previewView;
    private IgCameraFocusView focusView;

    static {
        TAG = "OpticController";
    }

    public OpticController(View view, String productName) {
        this((CameraPreviewView) view.findViewById(R.id.preview_view), productName);
        this.focusView = (IgCameraFocusView) view.findViewById(R.id.focus_view);
    }

    public OpticController(CameraPreviewView cameraPreviewView, String productName) {
        this.previewView = cameraPreviewView;
        // The product name is written onto the view before any camera work is set up.
        cameraPreviewView.productName = productName;
        cameraPreviewView.R = true;
        Context context = cameraPreviewView.getContext();
        // Both wake lock flags are read once, here, so later changes to them do not affect this
        // controller.
        boolean booleanValue = ExperimentFlags.opticWakeLock.getValue().booleanValue();
        boolean booleanValue2 = ExperimentFlags.opticThreadManagerWakeLock.getValue().booleanValue();
        // The first getController call here also runs the one-time setup, before the wake locks
        // are configured.
        OpticCore controller = getController(this);
        synchronized (controller) {
            PowerManager powerManager = null;
            // A PowerManager is fetched only when at least one flag is on and WAKE_LOCK permission
            // is held. Otherwise it stays null and no wake lock is created below.
            if ((booleanValue || booleanValue2) && PermissionUtil.hasPermission(context, "android.permission.WAKE_LOCK")) {
                powerManager = (PowerManager) context.getSystemService("power");
            }
            if (booleanValue) {
                // An existing core wake lock is kept as it is; a new one is created only when none
                // exists and a PowerManager is available.
                if (controller.wakeLock == null && powerManager != null) {
                    controller.wakeLock = WakeLocks.newWakeLock(powerManager, 1, "optic:wake_lock", 2044336272);
                    WakeLocks.setReferenceCounted(controller.wakeLock, false, 2065087369);
                }
            } else {
                // With the flag off, any existing lock is released and the reference is dropped,
                // so a later construction with the flag on builds a fresh one.
                OpticCore.releaseWakeLock(controller);
                controller.wakeLock = null;
            }
            if (booleanValue2) {
                // With the flag on, a new thread manager lock replaces the old one on every
                // construction. If the permission is missing, powerManager is null and the
                // previous lock stays in place.
                if (powerManager != null) {
                    controller.threadManager.wakeLock = WakeLocks.newWakeLock(powerManager, 1, "optic:thread_manager_wake_lock", -1452370535);
                }
            } else {
                controller.threadManager.wakeLock = null;
            }
        }
    }

    @Override // X.BroadcastInfo
    public final void attachPreview(ViewGroup viewGroup) {
        viewGroup.addView(this.previewView, 0);
    }

    @Override // X.BroadcastInfo
    public final void stopPreview() {
        OpticCore controller = getController(this);
        StopPreviewTask stopPreviewTask = new StopPreviewTask(controller);
        // Posted under the name "stop_preview" with no callback, so the caller is not told when
        // the preview has stopped.
        controller.threadManager.post(stopPreviewTask, "stop_preview", null);
    }

    /**
     * Uses double-checked locking on this controller. The flag belongs to each controller, but
     * OpticCore.get() returns one shared core, so every new controller runs the setup again on
     * that same core.
     */
    public static OpticCore getController(OpticController opticController) {
        if (!opticController.initialized) {
            synchronized (opticController) {
                if (!opticController.initialized) {
                    // The flag is set before the setup because the setup calls getController
                    // itself. With the flag already true, those calls skip this block and return
                    // OpticCore.get() instead of recursing.
                    opticController.initialized = true;
                    int cameraPriority = CameraFeatures.getCameraThreadPriority();
                    // Priorities are applied by thread id to the core's camera thread and callback
                    // thread, using values from CameraFeatures.
                    Process.setThreadPriority(getController(opticController).threadManager.cameraThread.getThreadId(), cameraPriority);
                    int callbackPriority = CameraFeatures.getCallbackThreadPriority();
                    Process.setThreadPriority(getController(opticController).threadManager.callbackThread.getThreadId(), callbackPriority);
                    // These three core options are only ever switched on here, never off, so an
                    // option enabled once stays enabled on the shared core.
                    if (ExperimentFlags.opticEnableC.getValue().booleanValue()) {
                        getController(opticController).enableC = true;
                    }
                    if (ExperimentFlags.opticEnableP.getValue().booleanValue()) {
                        getController(opticController).enableP = true;
                    }
                    if (ExperimentFlags.opticEnableO.getValue().booleanValue()) {
                        getController(opticController).enableO = true;
                    }
                    opticController.applyDefaults();
                }
            }
        }
        return OpticCore.get();
    }

    @Override // X.BroadcastInfo
    public final void addPreviewCallback(PendingCallback callbackListener) {
        getController(this).addCallback(callbackListener);
    }

    @Override // X.BroadcastInfo
    public final void takePicture(FlashCallback callback) {
        CameraPreviewView cameraPreviewView = this.previewView;
        PictureCallback pictureCallback = new PictureCallback(this, callback);
        // The view is prepared first, then the core is fetched directly, so this path does not
        // trigger getController's setup.
        CameraPreviewView.prepareCapture(cameraPreviewView);
        OpticCore.get().takePicture(pictureCallback);
    }

    @Override // X.BroadcastInfo
    public final void addPreviewCallbackWithBuffers(PendingCallback callbackListener, int i) {
        getController(this).addCallbackWithBuffers(callbackListener, i);
    }

    public static void startPreviewIfReady(OpticController opticController) {
        // Starts the preview only when the core already reports previewing and CameraFeatures
        // allows it; in every other case it does nothing.
        if (opticController.isPreviewing() && CameraFeatures.isPreviewStartEnabled()) {
            PreviewStartTask previewStartTask = new PreviewStartTask(opticController);
            OpticCore.get().startPreview(previewStartTask);
        }
    }

    @Override // X.BroadcastInfo
    public final void captureWithCallbacks(FlashCallback fc1, FlashCallback fc2) {
        CameraPreviewView cameraPreviewView = this.previewView;
        CaptureStartTask captureStartTask = new CaptureStartTask(this, fc1);
        CaptureEndTask captureEndTask = new CaptureEndTask(this, fc2);
        CameraPreviewView.prepareCapture(cameraPreviewView);
        OpticCore.get().captureWithCallbacks(captureStartTask, captureEndTask);
    }

    @Override // X.BroadcastInfo
    public final int getParameter(int i) {
        return getController(this).getParameter(i);
    }

    @Override // X.BroadcastInfo
    public final void openCamera(FlashCallback callback) {
        CameraPreviewView cameraPreviewView = this.previewView;
        OpenCameraCallback openCameraCallback = new OpenCameraCallback(this, callback);
        OpticCore.get().logger.log("openCamera", cameraPreviewView);
        CameraStartupTracker startupTracker = CameraStartupTracker.getInstance();
        // The start time is recorded in elapsed realtime, which keeps counting through device
        // sleep, before the core is asked to open the camera.
        startupTracker.startupTime = SystemClock.elapsedRealtime();
        // The view's surfaceTexture, sizeListener and rotation are read at call time and passed by
        // value, so changes made after this call do not reach this open.
        OpticCore.get().openCamera(new CameraOpenTask(cameraPreviewView, openCameraCallback), cameraPreviewView.surfaceTexture, cameraPreviewView.sizeListener, cameraPreviewView.rotation);
    }

    @Override // X.BroadcastInfo
    public final void setAutoFocusEnabled(boolean enabled) {
        OpticCore.get().autoFocusEnabled = enabled;
    }

    @Override // X.BroadcastInfo
    public final void startRecording(RecordingCallback recordingCallback) {
        // Passes true only when both experiments are off. For example, if either flag is on, the
        // core receives false.
        boolean anyExperimentEnabled = ExperimentFlags.opticRecordingExperiment.getValue().booleanValue()
                || ExperimentFlags.opticPreviewStartedExperiment.getValue().booleanValue();
        CameraPreviewView cameraPreviewView = this.previewView;
        RecordingStartCallback recordingStartCallback = new RecordingStartCallback(this, recordingCallback);
        OpticCore.get().startRecording(new RecordingStartTask(cameraPreviewView, recordingStartCallback), !anyExperimentEnabled);
    }

    @Override // X.BroadcastInfo
    public final void show() {
        this.previewView.setVisibility(View.VISIBLE);
    }

    @Override // X.BroadcastInfo
    public final void releaseCamera(FlashCallback callback) {
        ReleaseCameraCallback releaseCameraCallback = new ReleaseCameraCallback(this, callback);
        OpticCore controller = OpticCore.get();
        UnlockCameraTask unlockCameraTask = new UnlockCameraTask(controller, releaseCameraCallback);
        // The same wrapper is given both to the task and to the post call.
        controller.threadManager.post(unlockCameraTask, "unlock_camera_values", releaseCameraCallback);
    }

    @Override // X.BroadcastInfo
    public final void hide() {
        this.previewView.setVisibility(View.GONE);
    }

    @Override // X.BroadcastInfo
    public final void focusAt(float x, float y) {
        OpticCore controller = getController(this);
        // Nothing is posted unless the core reports ready, so focus requests made before that are
        // dropped.
        if (controller.isReady()) {
            FocusAtTask focusAtTask = new FocusAtTask(controller, x, y);
            FocusAtCallback focusAtCallback = new FocusAtCallback(controller);
            controller.threadManager.post(focusAtTask, "zoom_to_percent", focusAtCallback);
        }
    }

    @Override // X.BroadcastInfo
    public final void pause() {
        this.previewView.resumed = false;
        // Unlike resume, this does not check the core's state and leaves the pause to the view.
        this.previewView.pausePreview();
    }

    public final void applyDefaults() {
        // Runs inside getController's one-time setup; the two defaults are set in this order.
        getController(this).setCallback(CameraFactory.defaultCameraCallback);
        getController(this).setCallback(CameraDefaults.defaultCallback);
    }

    @Override // X.BroadcastInfo
    public final void resume() {
        this.previewView.resumed = true;
        CameraPreviewView cameraPreviewView = this.previewView;
        // When the core is ready and surfaceTexture is set, a resume task is posted. Failing that, preview is
        // restarted if the surface exists. If neither holds, nothing happens.
        if (OpticCore.get().ready && cameraPreviewView.surfaceTexture != null) {
            OpticCore controller = OpticCore.get();
            // ResumeTask is posted with no callback, so the caller gets no notice when the preview
            // has resumed.
            controller.threadManager.post(new ResumeTask(controller), "resume", null);
        } else if (cameraPreviewView.isAvailable()) {
            cameraPreviewView.startPreview();
        }
    }

    @Override // X.BroadcastInfo
    public final void setFocusPoint(float x, float y) {
        this.previewView.setFocusPoint(x, y);
    }

    @Override // X.BroadcastInfo
    public final Bitmap getBitmap(int width, int height) {
        return this.previewView.getBitmap(width, height);
    }

    @Override // X.BroadcastInfo
    public final CameraFacing getCameraFacing() {
        CameraFacing cameraFacing = this.previewView.getCameraFacing();
        if (cameraFacing != null) {
            return CameraFacing.fromId(cameraFacing.id);
        }
        return null;
    }

    @Override // X.BroadcastInfo
    public final TextureView getPreviewView() {
        return this.previewView;
    }

    @Override // X.BroadcastInfo
    public final int getZoomLevel() {
        // The zoom level is read from the view rather than from the core.
        return this.previewView.getCurrentZoomLevel();
    }

    @Override // X.BroadcastInfo
    public final String getFlashMode() {
        return this.previewView.getFlashMode();
    }

    @Override // X.BroadcastInfo
    public final int getPreviewHeight() {
        return this.previewView.getHeight();
    }

    @Override // X.BroadcastInfo
    public final int getSensorOrientation() {
        return getController(this).sensorOrientation;
    }

    @Override // X.BroadcastInfo
    public final Bitmap getPreviewFrame() {
        return this.previewView.getPreviewFrame();
    }

    @Override // X.BroadcastInfo
    public final Rect getPreviewRect() {
        // A new Rect is filled by the core on each call, so callers can keep or change the
        // returned rectangle.
        Rect rect = new Rect();
        getController(this).getPreviewRect(rect);
        return rect;
    }

    @Override // X.BroadcastInfo
    public final void getSupportedFlashModes(FlashCallback callback) {
        FlashModesCallback flashModesCallback = new FlashModesCallback(this, callback);
        OpticCore controller = OpticCore.get();
        SupportedFlashModesTask supportedFlashModesTask = new SupportedFlashModesTask(controller);
        controller.threadManager.post(supportedFlashModesTask, "get_supported_flash_modes", flashModesCallback);
    }

    @Override // X.BroadcastInfo
    public final int getPreviewWidth() {
        return this.previewView.getWidth();
    }

    @Override // X.BroadcastInfo
    public final boolean isFrontCamera() {
        // Front camera availability comes from the facing enum and not from the core.
        return CameraFacing.FRONT.isAvailable();
    }

    @Override // X.BroadcastInfo
    public final boolean isAttached() {
        return this.previewView.getParent() != null;
    }

    @Override // X.BroadcastInfo
    public final boolean isAvailable() {
        return this.previewView.isAvailable();
    }

    @Override // X.BroadcastInfo
    public final boolean isEnabled() {
        return this.previewView.isEnabled();
    }

    @Override // X.BroadcastInfo
    public final boolean isPreviewing() {
        return getController(this).isPreviewing();
    }

    @Override // X.BroadcastInfo
    public final boolean isPrepared() {
        return OpticCore.get().prepared;
    }

    @Override // X.BroadcastInfo
    public final boolean isRecording() {
        // The core keeps its recording state in an atomic flag, so this reads it without taking a
        // lock.
        return getController(this).recording.get();
    }

    @Override // X.BroadcastInfo
    public final void lockExposure(FlashCallback fc) {
        LockExposureCallback lockExposureCallback = new LockExposureCallback(this, fc);
        OpticCore controller = OpticCore.get();
        LockExposureTask lockExposureTask = new LockExposureTask(controller);
        controller.threadManager.post(lockExposureTask, "lock_camera_values", lockExposureCallback);
    }

    @Override // X.BroadcastInfo
    public final void mapPoints(float[] point) {
        this.previewView.mapPoints(point);
    }

    @Override // X.BroadcastInfo
    public final boolean post(Runnable action) {
        return this.previewView.post(action);
    }

    @Override // X.BroadcastInfo
    public final void applyPreviewState(boolean previewing) {
        OpticCore controller = getController(this);
        // The argument is ignored, and the mode comes from the view's previewPaused field instead.
        controller.applyPreview(this.previewView.previewPaused, this.previewView.getSurfaceTexture());
    }

    @Override // X.BroadcastInfo
    public final void removePreviewCallback(PendingCallback callback) {
        if (callback != null) {
            OpticCore controller = getController(this);
            // A null callback is ignored; any other goes to the core, which handles the removal.
            controller.removeCallback(callback);
        }
    }

    @Override // X.BroadcastInfo
    public final void requestLayoutView() {
        this.previewView.requestLayout();
    }

    @Override // X.BroadcastInfo
    public final void setInitialisedCallback(TextureListener textureListener) {
        // Unlike the other controller class, a null listener here clears the view's initialised
        // callback.
        if (textureListener == null) {
            this.previewView.setCameraInitialisedCallback(null);
        } else {
            this.previewView.setCameraInitialisedCallback(new InitialisedAdapter(this, textureListener));
        }
    }

    @Override // X.BroadcastInfo
    public final void setErrorCallback(ErrorCallback errorCallback) {
        // Only an ErrorListener is kept. Any other type, and null, fails the instanceof check and
        // is ignored silently, so the view's previous listener remains.
        if (errorCallback instanceof ErrorListener) {
            this.previewView.errorListener = (ErrorListener) errorCallback;
        }
    }

    @Override // X.BroadcastInfo
    public final void setEnabled(boolean enabled) {
        this.previewView.setEnabled(enabled);
    }

    @Override // X.BroadcastInfo
    public final void setFlashMode(String flashMode, FlashCallback callback) {
        this.previewView.setFlashMode(flashMode, new FlashModeCallback(this, callback));
    }

    @Override // X.BroadcastInfo
    public final void setFocusCallback(FocusCallback focusCallback) {
        if (focusCallback == null) {
            this.previewView.setFocusCallbackListener(null);
        } else {
            this.previewView.setFocusCallbackListener(new FocusListenerAdapter(this, focusCallback));
        }
    }

    @Override // X.BroadcastInfo
    public final void setCameraFacing(CameraFacing cameraFacing) {
        // cameraFacing must not be null, because reading its id would throw a
        // NullPointerException.
        this.previewView.cameraFacing = CameraFacing.fromId(cameraFacing.id);
    }

    @Override // X.BroadcastInfo
    public final void setOrientationLocked(boolean locked) {
        this.previewView.setMediaOrientationLocked(locked);
    }

    @Override // X.BroadcastInfo
    public final void setPreviewStartedListener(PreviewStartedListener previewStartedListener) {
        // The experiment chooses the path. With it on, only the view's previewStartedCallback
        // field is changed. With it off, the view listener is used, and a null listener also
        // clears the preview callback listener.
        if (ExperimentFlags.opticPreviewStartedExperiment.getValue().booleanValue()) {
            if (previewStartedListener != null) {
                this.previewView.previewStartedCallback = new PreviewStartedCallback(this, previewStartedListener);
            } else {
                this.previewView.previewStartedCallback = null;
            }
        } else if (previewStartedListener != null) {
            this.previewView.setOnPreviewStartedListener(new PreviewStartedAdapter(this, previewStartedListener));
        } else {
            this.previewView.setOnPreviewStartedListener(null);
            setPreviewCallbackListener(null);
        }
    }

    @Override // X.BroadcastInfo
    public final void setPreviewStoppedListener(PreviewStoppedListener previewStoppedListener) {
        if (previewStoppedListener != null) {
            this.previewView.setOnPreviewStoppedListener(new PreviewStoppedAdapter(this, previewStoppedListener));
        } else {
            this.previewView.setOnPreviewStoppedListener(null);
        }
    }

    @Override // X.BroadcastInfo
    public final void setPreviewCallbackListener(PreviewCallbackListener previewCallbackListener) {
        if (previewCallbackListener != null) {
            this.previewView.previewCallback = new PreviewCallbackAdapter(this, previewCallbackListener);
        } else {
            this.previewView.previewCallback = null;
        }
    }

    @Override // X.BroadcastInfo
    public final void setTouchListener(View.OnTouchListener onTouchListener) {
        this.previewView.setOnTouchListener(onTouchListener);
    }

    @Override // X.BroadcastInfo
    public final void setPreviewSizeListener(PreviewSizeListener previewSizeListener) {
        this.previewView.sizeListener = previewSizeListener;
    }

    @Override // X.BroadcastInfo
    public final void setSurfaceTexture2(SurfaceTexture surfaceTexture) {
        // The surface texture goes to the view's own setter, which this controller supports.
        this.previewView.setSurfaceTexture(surfaceTexture);
    }

    @Override // X.BroadcastInfo
    public final void setVideoMode(boolean videoMode) {
        this.previewView.videoMode = videoMode;
    }

    @Override // X.BroadcastInfo
    public final void showFocusAt(float x, float y) {
        IgCameraFocusView igCameraFocusView = this.focusView;
        if (igCameraFocusView != null) {
            igCameraFocusView.showFocusAt(x, y);
        }
    }

    @Override // X.BroadcastInfo
    public final void logStackTrace() {
        // The stack is captured and logged entirely inside the core.
        getController(this).logStackTrace();
    }

    @Override // X.BroadcastInfo
    public final void takePictureToFile(FlashCallback callback, File file) {
        CameraPreviewView cameraPreviewView = this.previewView;
        FileCallback fileCallback = new FileCallback(this, callback);
        // The file becomes an absolute path. Both picture-to-path methods prepare the view and
        // then call the static core method with a null final argument.
        String absolutePath = file.getAbsolutePath();
        CameraPreviewView.prepareCapture(cameraPreviewView);
        OpticCore.takePictureToPath(OpticCore.get(), fileCallback, absolutePath, null);
    }

    @Override // X.BroadcastInfo
    public final void takePictureToPath(FlashCallback callback, String path) {
        CameraPreviewView cameraPreviewView = this.previewView;
        PathCallback pathCallback = new PathCallback(this, callback);
        CameraPreviewView.prepareCapture(cameraPreviewView);
        OpticCore.takePictureToPath(OpticCore.get(), pathCallback, path, null);
    }
}
