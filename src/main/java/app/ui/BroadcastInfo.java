/*
 * Defines the camera contract as abstract operations that each implementation supplies, and adds
 * short aliases and a little shared state on top of them. Many concrete methods just forward to an
 * abstract one, so their behaviour comes from the subclass. Two flows keep state in this class:
 * takePhoto raises takingPhoto until releasePhoto lowers it, and startRecording stores the
 * callback and file and turns video mode on until stopRecording clears them and reports a
 * CaptureResult or an error. switchCamera and setCameraReadyCallback call their CameraCallback
 * directly, before returning.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;

// A device camera with its preview: what each camera implementation provides, and the short names the camera screens use.
public abstract class BroadcastInfo {
    /**
     * Set by takePhoto and, in this class, cleared only by releasePhoto, so it stays true until
     * the captured photo is released.
     */
    public boolean takingPhoto;
    public FlashCallback cameraReadyCallback;
    public FlashCallback previewStateListener;
    public FlashCallback recordingCallback;
    /**
     * Stored by startRecording with a file and cleared by stopRecording; startClipRecording starts
     * again with whatever file is held here.
     */
    public File recordingFile;

    /** The camera settings that a capture starts from. */
    public static final class Config {
        public final CameraFacing facing;

        public Config(CameraFacing facing) {
            this.facing = facing;
        }
    }

    public abstract void attachPreview(ViewGroup viewGroup);

    public abstract void stopPreview();

    public abstract void addPreviewCallback(PendingCallback callbackListener);

    public abstract void takePicture(FlashCallback callback);

    public abstract void addPreviewCallbackWithBuffers(PendingCallback callbackListener, int i);

    public abstract void captureWithCallbacks(FlashCallback fc1, FlashCallback fc2);

    public abstract int getParameter(int i);

    public abstract void openCamera(FlashCallback callback);

    public abstract void setAutoFocusEnabled(boolean enabled);

    public abstract void show();

    public abstract void releaseCamera(FlashCallback callback);

    public abstract void hide();

    public abstract void focusAt(float x, float y);

    public abstract void pause();

    public abstract void resume();

    public abstract void setFocusPoint(float x, float y);

    public abstract Bitmap getBitmap(int width, int height);

    public abstract CameraFacing getCameraFacing();

    public abstract TextureView getPreviewView();

    public abstract int getZoomLevel();

    public abstract String getFlashMode();

    public abstract int getPreviewHeight();

    public abstract int getSensorOrientation();

    public abstract Bitmap getPreviewFrame();

    public abstract Rect getPreviewRect();

    public abstract void getSupportedFlashModes(FlashCallback callback);

    public abstract int getPreviewWidth();

    public abstract boolean isFrontCamera();

    public abstract boolean isAttached();

    public abstract boolean isAvailable();

    public abstract boolean isEnabled();

    public abstract boolean isPreviewing();

    public abstract boolean isPrepared();

    public abstract boolean isRecording();

    public abstract void lockExposure(FlashCallback fc);

    public abstract void mapPoints(float[] point);

    public abstract boolean post(Runnable action);

    public abstract void applyPreviewState(boolean previewing);

    public abstract void removePreviewCallback(PendingCallback callback);

    public abstract void requestLayoutView();

    public abstract void setInitialisedCallback(TextureListener textureListener);

    public abstract void setErrorCallback(ErrorCallback errorCallback);

    public abstract void setEnabled(boolean enabled);

    public abstract void setFlashMode(String mode, FlashCallback callback);

    public abstract void setCameraFacing(CameraFacing cameraFacing);

    public abstract void setOrientationLocked(boolean locked);

    public abstract void setTouchListener(View.OnTouchListener onTouchListener);

    public abstract void setSurfaceTexture2(SurfaceTexture surfaceTexture);

    public abstract void setVideoMode(boolean videoMode);

    public abstract void showFocusAt(float x, float y);

    public abstract void logStackTrace();

    public abstract void takePictureToFile(FlashCallback callback, File file);

    public abstract void takePictureToPath(FlashCallback callback, String path);

    // A recording whose written file goes to the callback.
    public abstract void startRecording(RecordingCallback recordingCallback);

    // Who hears of the device camera's focus, preview start and stop, preview frames and preview size.
    public FocusCallback focusCallback;
    /**
     * These listener fields are public and only stored by this class; the setters below simply
     * assign them.
     */
    public PreviewStartedListener previewStartedListener;
    public PreviewStoppedListener previewStoppedListener;
    public PreviewCallbackListener previewCallbackListener;
    public PreviewSizeListener previewSizeListener;

    public void setFocusCallback(FocusCallback focusCallback) {
        this.focusCallback = focusCallback;
    }

    public void setPreviewStartedListener(PreviewStartedListener previewStartedListener) {
        this.previewStartedListener = previewStartedListener;
    }

    public void setPreviewStoppedListener(PreviewStoppedListener previewStoppedListener) {
        this.previewStoppedListener = previewStoppedListener;
    }

    public void setPreviewCallbackListener(PreviewCallbackListener previewCallbackListener) {
        this.previewCallbackListener = previewCallbackListener;
    }

    public void setPreviewSizeListener(PreviewSizeListener previewSizeListener) {
        this.previewSizeListener = previewSizeListener;
    }

    /**
     * A new Config is built on each call from the current facing.
     */
    public Config getConfig() {
        return new Config(getCameraFacing());
    }

    public boolean isTakingPhoto() {
        return this.takingPhoto;
    }

    /**
     * Open is treated as the same thing as prepared.
     */
    public boolean isOpen() {
        return isPrepared();
    }

    public int getWidth() {
        return getPreviewWidth();
    }

    public int getHeight() {
        return getPreviewHeight();
    }

    public int getOrientation() {
        return getSensorOrientation();
    }

    public CameraFacing getFacing() {
        return getCameraFacing();
    }

    public void setFacing(CameraFacing facing) {
        setCameraFacing(facing);
    }

    /**
     * Depends only on both FRONT and BACK reporting available, not on the current camera state.
     */
    public boolean canSwitchCamera() {
        return CameraFacing.FRONT.isAvailable() && CameraFacing.BACK.isAvailable();
    }

    public TextureView getTextureView() {
        return getPreviewView();
    }

    public boolean isPreviewActive() {
        return isPreviewing();
    }

    public void setPreviewEnabled(boolean enabled) {
        applyPreviewState(enabled);
    }

    /**
     * Pause always runs before resume.
     */
    public void restartPreview() {
        pause();
        resume();
    }

    public void showPlaceholder() {
        hide();
    }

    public void setActive(boolean active) {
        setEnabled(active);
    }

    /**
     * Photo mode is the inverse of video mode: setPhotoMode(true) calls setVideoMode(false).
     */
    public void setPhotoMode(boolean photoMode) {
        setVideoMode(!photoMode);
    }

    public void setTextureListener(TextureListener listener) {
        setInitialisedCallback(listener);
    }

    public Bitmap captureBitmap(int width, int height) {
        return getBitmap(width, height);
    }

    public void removePendingCallback(PendingCallback callback) {
        removePreviewCallback(callback);
    }

    public void switchCamera(CameraCallback callback) {
        // Toggles between the two facings: FRONT gives BACK, and any other facing gives FRONT.
        CameraFacing next = getCameraFacing() == CameraFacing.FRONT ? CameraFacing.BACK : CameraFacing.FRONT;
        setCameraFacing(next);
        // A null callback is allowed; otherwise it hears the new facing right after
        // setCameraFacing returns, without waiting for the camera.
        if (callback != null) {
            callback.onSuccess(next);
        }
    }

    public void release() {
        // Releases with no callback, so the caller hears nothing when release finishes.
        releaseCamera(null);
    }

    public void setCameraReadyCallback(FlashCallback callback) {
        this.cameraReadyCallback = callback;
        // If the preview is already running, a CameraCallback is told the current facing at once;
        // any other callback, or one set while the camera is not previewing, is only stored.
        if (callback instanceof CameraCallback && isPreviewing()) {
            ((CameraCallback) callback).onSuccess(getCameraFacing());
        }
    }

    public void setPreviewStateListener(FlashCallback listener) {
        this.previewStateListener = listener;
    }

    public void takePhoto(FlashCallback callback) {
        // The flag is raised before takePicture, so isTakingPhoto is already true while the
        // capture runs.
        this.takingPhoto = true;
        takePicture(callback);
    }

    public void releasePhoto(CapturedPhoto photo) {
        this.takingPhoto = false;
        photo.release();
    }

    public void startRecording(FlashCallback callback, File file) {
        this.recordingCallback = callback;
        this.recordingFile = file;
        // Recording state is stored and video mode is switched on before the callback runs; a
        // CameraCallback is handed the target file at once.
        setVideoMode(true);
        if (callback instanceof CameraCallback) {
            ((CameraCallback) callback).onSuccess(file);
        }
    }

    public void startClipRecording(FlashCallback callback) {
        // Reuses the stored file: after stopRecording it is null, so startRecording then gets a
        // null file.
        startRecording(callback, this.recordingFile);
    }

    public void stopRecording(FlashCallback callback) {
        // The file is read before the fields are cleared, because the result below is built from
        // it.
        File file = this.recordingFile;
        this.recordingCallback = null;
        this.recordingFile = null;
        setVideoMode(false);
        // Only a CameraCallback gets a result; state is cleared and video mode turned off whatever
        // callback is passed.
        if (callback instanceof CameraCallback) {
            // Example: a 1280x720 preview with a written file reports width 1280, height 720, the
            // sensor orientation and the absolute path; a file that was never written gives an
            // error instead.
            if (file != null && file.exists()) {
                ((CameraCallback) callback).onSuccess(new CaptureResult(getPreviewWidth(), getPreviewHeight(), getSensorOrientation(), file.getAbsolutePath()));
            } else {
                ((CameraCallback) callback).onError(new IllegalStateException("no recording"));
            }
        }
    }
}
