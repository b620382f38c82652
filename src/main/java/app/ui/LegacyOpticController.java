/*
 * Connects one CameraPreviewView to the shared CameraCore.instance so the BroadcastInfo operations
 * work on it. Calls that only touch the view, such as visibility, flash mode, listeners, bitmaps
 * and layout, go straight to the preview view. Camera work goes to the core, either through a core
 * method or run in the background by AsyncRunner. Caller callbacks are wrapped in small objects
 * that hold this controller and the callback. Preview callback registration locks the core so that
 * its callback list, buffer mode and the camera's own preview callback change together. resume
 * hands the core whatever listener setErrorCallback last stored, which is null until
 * setErrorCallback has run.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.igoptic.CameraPreviewView;
import com.dalnera.camera.capture.IgCameraFocusView;

import info.greensoft.igplus.R;

import java.io.File;
import java.util.concurrent.FutureTask;

public final class LegacyOpticController extends BroadcastInfo {
    /**
     * Set to true by startRecording and never set back to false in this class, so isRecording
     * stays true once recording has been requested.
     */
    public boolean recording;
    /**
     * Holds the listener built by setErrorCallback so that resume can install it on the core
     * again; null until setErrorCallback is called.
     */
    private FocusListener focusCallback;
    private final CameraPreviewView previewView;
    /**
     * Only the View constructor sets this, so it stays null when the controller is built from a
     * CameraPreviewView, and showFocusAt then does nothing.
     */
    private IgCameraFocusView focusView;

    @Override // X.BroadcastInfo
    public final void stopPreview() {
        CameraCore core = CameraCore.instance;
        // Runs in the background, so this method returns before the preview has actually stopped.
        AsyncRunner.run(new LegacyStopPreviewTask(core));
    }

    @Override // X.BroadcastInfo
    public final void addPreviewCallback(PendingCallback callbackListener) {
        CameraCore core = CameraCore.instance;
        // removePreviewCallback takes the same lock, so adding and removing listeners cannot
        // interleave with changes to the camera's preview callback.
        synchronized (core) {
            if (callbackListener == null) {
                throw new IllegalArgumentException();
            }
            core.callbacks.add(callbackListener);
            // The camera's plain preview callback is set here only when buffer mode is off and the
            // camera is open; in any other case the listener is only added to the list.
            if (!core.useBuffers && core.isOpen()) {
                core.camera.setPreviewCallback(core.previewCallback);
            }
        }
    }

    @Override // X.BroadcastInfo
    public final void takePicture(FlashCallback callback) {
        TakePictureTask task = new TakePictureTask(this, callback);
        CameraCore.instance.dispatch(task);
    }

    @Override // X.BroadcastInfo
    public final void addPreviewCallbackWithBuffers(PendingCallback callbackListener, int i) {
        CameraCore core = CameraCore.instance;
        synchronized (core) {
            // Both checks run before any state changes, so a null listener or a count of zero or
            // less leaves the core as it was.
            if (callbackListener == null || i <= 0) {
                throw new IllegalArgumentException("listener and valid number of buffers required");
            }
            // Each call overwrites bufferCount, so the last caller's count wins, and buffer mode
            // is switched on for every registered listener.
            core.bufferCount = i;
            core.useBuffers = true;
            core.callbacks.add(callbackListener);
            // Buffers are added right away only when the camera is open; while it is closed, only
            // the count and the mode are recorded.
            if (core.isOpen()) {
                CameraCore.addPreviewBuffers(core);
            }
        }
    }

    @Override // X.BroadcastInfo
    public final void captureWithCallbacks(FlashCallback fc1, FlashCallback fc2) {
        CaptureStartTask captureStartTask = new CaptureStartTask(this, fc1);
        CaptureEndTask captureEndTask = new CaptureEndTask(this, fc2);
        // Each task wraps one of the two callbacks, fc1 for the start of capture and fc2 for the
        // end.
        CameraCore.instance.captureWithCallbacks(captureStartTask, captureEndTask);
    }

    @Override // X.BroadcastInfo
    public final int getParameter(int i) {
        return CameraCore.instance.readParameter(i);
    }

    @Override // X.BroadcastInfo
    public final void openCamera(FlashCallback callback) {
        CameraPreviewView view = this.previewView;
        OpenCameraCallback openCameraCallback = new OpenCameraCallback(this, callback);
        // The open task carries both the preview view and the wrapper that reports back to the
        // caller's callback.
        CameraCore.instance.openCamera(new CameraOpenTask(view, openCameraCallback));
    }

    @Override // X.BroadcastInfo
    public final void setAutoFocusEnabled(boolean enabled) {
        CameraCore.instance.autoFocusEnabled = enabled;
    }

    @Override // X.BroadcastInfo
    public final void startRecording(RecordingCallback recordingCallback) {
        // The flag is set before the core is even asked to prepare, so isRecording is already true
        // while preparation is pending.
        this.recording = true;
        CameraPreviewView view = this.previewView;
        RecordingStartCallback recordingStartCallback = new RecordingStartCallback(this, recordingCallback);
        CameraCore.instance.prepareRecording(new RecordingStartTask(view, recordingStartCallback));
    }

    @Override // X.BroadcastInfo
    public final void show() {
        this.previewView.setVisibility(View.VISIBLE);
    }

    @Override // X.BroadcastInfo
    public final void releaseCamera(FlashCallback callback) {
        CameraCore core = CameraCore.instance;
        ReleaseCameraCallback releaseCameraCallback = new ReleaseCameraCallback(this, callback);
        // ReleaseCameraTask is wrapped in a FutureTask and handed to AsyncRunner together with the
        // wrapper around the caller's callback.
        AsyncRunner.runWithCallback(new FutureTask<>(new ReleaseCameraTask(core)), releaseCameraCallback);
    }

    @Override // X.BroadcastInfo
    public final void hide() {
        this.previewView.setVisibility(View.GONE);
    }

    @Override // X.BroadcastInfo
    public final void focusAt(float x, float y) {
        CameraCore core = CameraCore.instance;
        synchronized (core) {
            // The lock covers only this open check. The focus task runs later on another thread,
            // after the lock has been released.
            if (core.isOpen()) {
                AsyncRunner.run(new LegacyFocusAtTask(core, x, y));
            }
        }
    }

    @Override // X.BroadcastInfo
    public final void pause() {
        // The resumed flag is cleared first, whatever state the camera is in.
        this.previewView.resumed = false;
        CameraCore core = CameraCore.instance;
        boolean shouldPause = false;
        if (core.isOpen()) {
            // A pause is applied only when the camera is open and not already paused. In that case
            // applyPreviewState(true) passes true, along with the view's current surface texture,
            // to the core.
            shouldPause = !core.isPausedState();
        }
        if (shouldPause) {
            applyPreviewState(true);
        }
    }

    @Override // X.BroadcastInfo
    public final void resume() {
        this.previewView.resumed = true;
        // The stored listener is installed again on every resume, even when it is still null.
        CameraCore.setFocusListener(this.focusCallback);
        CameraCore core = CameraCore.instance;
        // The preview restarts when the core is paused or closed, but only if the view's surface
        // is available. If the surface is missing, resume does nothing more.
        if ((core.isPausedState() || !core.isOpen()) && this.previewView.isAvailable()) {
            this.previewView.startPreview();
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
        // The facing is looked up again by id through fromId; null is returned when the view has
        // no facing.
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
        return CameraCore.instance.getZoom();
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
        return CameraCore.instance.sensorOrientation;
    }

    @Override // X.BroadcastInfo
    public final Bitmap getPreviewFrame() {
        return this.previewView.getPreviewFrame();
    }

    @Override // X.BroadcastInfo
    public final Rect getPreviewRect() {
        return CameraCore.instance.getPreviewRect();
    }

    @Override // X.BroadcastInfo
    public final void getSupportedFlashModes(FlashCallback callback) {
        FlashModesCallback task = new FlashModesCallback(this, callback);
        CameraCore core = CameraCore.instance;
        // The flash modes are read in the background, and the result reaches the caller through
        // the FlashModesCallback wrapper.
        AsyncRunner.runWithCallback(new FutureTask<>(new FlashModesTask(core)), task);
    }

    @Override // X.BroadcastInfo
    public final int getPreviewWidth() {
        return this.previewView.getWidth();
    }

    @Override // X.BroadcastInfo
    public final boolean isFrontCamera() {
        return CameraCore.isFrontCameraAvailable();
    }

    @Override // X.BroadcastInfo
    public final boolean isAttached() {
        // Attached simply means the preview view currently has a parent.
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
        // Reports whether the core's camera is open, which is not the same as a confirmed flow of
        // frames.
        return CameraCore.instance.isOpen();
    }

    @Override // X.BroadcastInfo
    public final boolean isPrepared() {
        return CameraCore.instance.prepared;
    }

    @Override // X.BroadcastInfo
    public final boolean isRecording() {
        return this.recording;
    }

    @Override // X.BroadcastInfo
    public final void lockExposure(FlashCallback fc) {
        CameraCore core = CameraCore.instance;
        LockExposureCallback task = new LockExposureCallback(this, fc);
        // The exposure lock runs in the background, and its outcome reaches fc through the
        // wrapper.
        AsyncRunner.runWithCallback(new FutureTask<>(new LegacyLockExposureTask(core)), task);
    }

    @Override // X.BroadcastInfo
    public final void mapPoints(float[] point) {
        // Inverting the view matrix previewMatrix maps view coordinates back to preview coordinates. The array
        // holds x,y pairs and is overwritten in place.
        Matrix size = new Matrix();
        // If previewMatrix cannot be inverted, invert returns false and leaves size as the
        // identity matrix, so the points come back unchanged.
        this.previewView.previewMatrix.invert(size);
        size.mapPoints(point);
    }

    @Override // X.BroadcastInfo
    public final boolean post(Runnable action) {
        return this.previewView.post(action);
    }

    @Override // X.BroadcastInfo
    public final void applyPreviewState(boolean previewing) {
        SurfaceTexture surfaceTexture = this.previewView.getSurfaceTexture();
        CameraCore core = CameraCore.instance;
        // getSurfaceTexture may return null when the view has no surface, and that value is passed
        // to the core as it is.
        core.applyPreview(previewing, surfaceTexture);
    }

    @Override // X.BroadcastInfo
    public final void removePreviewCallback(PendingCallback callback) {
        // A null callback is ignored here, whereas addPreviewCallback throws on null.
        if (callback != null) {
            CameraCore core = CameraCore.instance;
            synchronized (core) {
                core.callbacks.remove(callback);
                if (core.callbacks.isEmpty()) {
                    synchronized (core) {
                        // The inner lock is reentrant. It checks the list again and skips the
                        // change when the core is not started. For example, with two listeners,
                        // removing one changes nothing, and removing the second detaches the
                        // camera's callback.
                        if (!core.callbacks.isEmpty() || !core.started) {
                        } else if (core.useBuffers) {
                            // Leaving buffer mode also drops the queued buffers, so a later plain
                            // addPreviewCallback starts in non-buffer mode.
                            core.useBuffers = false;
                            core.buffers.clear();
                            core.camera.setPreviewCallbackWithBuffer(null);
                        } else {
                            core.camera.setPreviewCallback(null);
                        }
                    }
                }
            }
        }
    }

    @Override // X.BroadcastInfo
    public final void requestLayoutView() {
        this.previewView.requestLayout();
    }

    @Override // X.BroadcastInfo
    public final void setInitialisedCallback(TextureListener textureListener) {
        // An adapter is installed even when textureListener is null, so the view always receives a
        // non-null callback object.
        this.previewView.setCameraInitialisedCallback(new InitialisedAdapter(this, textureListener));
    }

    @Override // X.BroadcastInfo
    public final void setErrorCallback(ErrorCallback errorCallback) {
        FocusErrorListener focusErrorListener = new FocusErrorListener(this, errorCallback);
        this.focusCallback = focusErrorListener;
        // The error callback becomes the core's focus listener right away, and it is also stored
        // so that resume can install it again.
        CameraCore.setFocusListener(focusErrorListener);
    }

    @Override // X.BroadcastInfo
    public final void setEnabled(boolean enabled) {
        this.previewView.setEnabled(enabled);
    }

    @Override // X.BroadcastInfo
    public final void setFlashMode(String mode, FlashCallback callback) {
        this.previewView.setFlashMode(mode, new FlashModeCallback(this, callback));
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
        if (previewStartedListener != null) {
            this.previewView.setOnPreviewStartedListener(new PreviewStartedAdapter(this, previewStartedListener));
            return;
        }
        // Clearing the started listener also clears the preview callback listener. A non-null
        // listener leaves the preview callback untouched.
        this.previewView.setOnPreviewStartedListener(null);
        setPreviewCallbackListener(null);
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
        // Always throws, so callers of this controller must not pass their own surface texture.
        throw new UnsupportedOperationException("setSurfaceTexture() not supported in old optic");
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
        CameraCore core = CameraCore.instance;
        // The stack is captured now, on the calling thread, and only logged later in the
        // background, so the trace shows the caller rather than the worker.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        AsyncRunner.run(new StackTraceTask(core, stackTrace));
    }

    @Override // X.BroadcastInfo
    public final void takePictureToFile(FlashCallback callback, File file) {
        FileCallback takePictureCallback = new FileCallback(this, callback);
        String absolutePath = file.getAbsolutePath();
        // The file becomes an absolute path and goes down the same core path as takePictureToPath,
        // only with a different wrapper around the callback.
        CameraCore.instance.takePictureToPath(takePictureCallback, absolutePath);
    }

    @Override // X.BroadcastInfo
    public final void takePictureToPath(FlashCallback callback, String path) {
        PathCallback takePictureCallback = new PathCallback(this, callback);
        CameraCore.instance.takePictureToPath(takePictureCallback, path);
    }

    public LegacyOpticController(View view) {
        // The view must contain preview_view as a CameraPreviewView, or the cast throws.
        // focus_view may be missing, which leaves focusView null.
        this((CameraPreviewView) view.findViewById(R.id.preview_view));
        this.focusView = (IgCameraFocusView) view.findViewById(R.id.focus_view);
    }

    public LegacyOpticController(CameraPreviewView cameraPreviewView) {
        this.previewView = cameraPreviewView;
    }

    @Override // X.BroadcastInfo
    public final void attachPreview(ViewGroup viewGroup) {
        // Index 0 puts the preview first among the group's children, so it is drawn beneath them.
        // addView throws if the preview view already has a parent.
        viewGroup.addView(this.previewView, 0);
    }
}
