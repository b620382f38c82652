// Stand-in for the device camera (a device is not rebuilt): it previews nothing, and a picture it takes is a real bitmap
// of the preview's size in one plain colour for each side, grey for the back camera and blue for the front. A video it
// records is an empty file standing for the recording: it holds no frames.
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps facing, flash mode, enabled and previewing in its own fields, and uses the inherited
 * recordingFile and cameraReadyCallback. A callback that is not a CameraCallback gets no answer.
 * Most focus, preview-callback and orientation methods do nothing or return 0.
 */
public final class CameraDeviceStandIn extends BroadcastInfo {
    /**
     * These sizes apply when the preview view has not been laid out yet (width or height 0) or a
     * caller asks for a non-positive size.
     */
    private static final int DEFAULT_WIDTH = 720;
    private static final int DEFAULT_HEIGHT = 1280;

    /**
     * Bound to the main looper, so takePicture's answer and post's actions run on the main thread
     * whichever thread calls them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextureView previewView;
    /**
     * Starts on the back camera. It decides the colour of every later frame and is the result that
     * openCamera and the ready callback report.
     */
    private CameraFacing facing = CameraFacing.BACK;
    private String flashMode = "off";
    private boolean enabled = true;
    /**
     * False until openCamera, resume or applyPreviewState(true). Only its change from false to
     * true fires the camera-ready callback.
     */
    private boolean previewing;

    // The preview takes the place of the camera screen's camera stub.
    public CameraDeviceStandIn(ViewStub cameraStub) {
        // The stub must still sit in a ViewGroup parent, because its parent and position are read
        // from it.
        this.previewView = new TextureView(cameraStub.getContext());
        ViewGroup parent = (ViewGroup) cameraStub.getParent();
        // The index is read before the stub is removed. The preview then goes in at the same slot
        // with the stub's layout params, so it keeps the stub's place and size.
        int index = parent.indexOfChild(cameraStub);
        parent.removeView(cameraStub);
        parent.addView(this.previewView, index, cameraStub.getLayoutParams());
    }

    /**
     * Any other FlashCallback, null included, is dropped without a word, since instanceof is false
     * for null.
     */
    private static void succeed(FlashCallback callback, Object result) {
        if (callback instanceof CameraCallback) {
            ((CameraCallback) callback).onSuccess(result);
        }
    }

    /**
     * Non-positive sizes fall back one at a time, so getBitmap(0, 480) gives a 720 by 480 frame.
     */
    private Bitmap takeBitmap(int width, int height) {
        return plainFrame(width > 0 ? width : DEFAULT_WIDTH, height > 0 ? height : DEFAULT_HEIGHT, this.facing);
    }

    // A frame of the given size in the side's one colour: blue for the front camera, grey for the back.
    public static Bitmap plainFrame(int width, int height, CameraFacing facing) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(facing == CameraFacing.FRONT ? Color.rgb(40, 90, 200) : Color.GRAY);
        return bitmap;
    }

    // The picture reaches the callback on the main thread, as a device camera's would.
    @Override
    public void takePicture(final FlashCallback callback) {
        // The frame is made at once on the calling thread. Only the delivery is queued, so the
        // callback never runs inside takePicture, even when called on the main thread.
        final CapturedPhoto photo = new CapturedPhoto(takeBitmap(getPreviewWidth(), getPreviewHeight()), this.facing, 0);
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                succeed(callback, photo);
            }
        });
    }

    @Override
    public void takePictureToFile(FlashCallback callback, File file) {
        // The stream creates or truncates the file and is closed by try-with-resources. An
        // IOException from opening, writing or closing goes to onError and skips the success.
        try (FileOutputStream out = new FileOutputStream(file)) {
            takeBitmap(getPreviewWidth(), getPreviewHeight()).compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            if (callback instanceof CameraCallback) {
                ((CameraCallback) callback).onError(e);
            }
            return;
        }
        // The success result is the File itself, not the bitmap.
        succeed(callback, file);
    }

    // A recording whose file goes to the callback once written: here the empty file, from its start.
    @Override
    public void startRecording(RecordingCallback callback) {
        // The file is made for the current side and handed to the two-argument overload with no
        // callback. onProcessed then follows straight away on the calling thread.
        File file = OutputFileFactory.create(this.previewView.getContext(), this.facing);
        startRecording(null, file);
        callback.onProcessed(file);
    }

    // The recording's file is there from its start, as a device camera's would be.
    @Override
    public void startRecording(FlashCallback callback, File file) {
        try {
            // A null file skips creation and goes on to BroadcastInfo. An existing file is left as
            // it is, since createNewFile then returns false without throwing.
            if (file != null) {
                file.createNewFile();
            }
        } catch (IOException e) {
            if (callback instanceof CameraCallback) {
                ((CameraCallback) callback).onError(e);
            }
            return;
        }
        // Reached only when the file exists or was null, so a failed creation never starts a
        // recording.
        super.startRecording(callback, file);
    }

    @Override
    public void takePictureToPath(FlashCallback callback, String path) {
        // The path takes the same route as a file, so the success result is a File, not the path
        // string.
        takePictureToFile(callback, new File(path));
    }

    @Override
    public void captureWithCallbacks(FlashCallback shutter, FlashCallback picture) {
        // The shutter callback is never called. Only the picture callback gets the CapturedPhoto,
        // on the main thread.
        takePicture(picture);
    }

    @Override
    public void attachPreview(ViewGroup viewGroup) {
        // Adds the view only when it has no parent, since adding a view that already has one
        // throws. The constructor already placed it, so this acts only after it was removed.
        if (this.previewView.getParent() == null) {
            viewGroup.addView(this.previewView);
        }
    }

    @Override
    public void openCamera(FlashCallback callback) {
        // The preview state goes first. On a fresh start the ready callback therefore fires before
        // the open callback, and both get the facing.
        applyPreviewState(true);
        succeed(callback, this.facing);
    }

    @Override
    public void releaseCamera(FlashCallback callback) {
        // Clears previewing without any ready call, so the next openCamera or resume fires the
        // ready callback again.
        this.previewing = false;
        succeed(callback, null);
    }

    @Override
    public void stopPreview() {
        this.previewing = false;
    }

    @Override
    public void applyPreviewState(boolean previewing) {
        // True only on a change from not previewing to previewing. Two openCamera calls fire the
        // ready callback once, but pause and then resume fire it again.
        boolean started = previewing && !this.previewing;
        this.previewing = previewing;
        // The camera is ready when its preview starts.
        if (started) {
            succeed(this.cameraReadyCallback, this.facing);
        }
    }

    @Override
    public void pause() {
        this.previewing = false;
    }

    @Override
    public void resume() {
        applyPreviewState(true);
    }

    @Override
    public void show() {
        this.previewView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        // INVISIBLE keeps the view in layout, so getPreviewWidth and getPreviewHeight still report
        // its laid-out size while hidden.
        this.previewView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setFlashMode(String mode, FlashCallback callback) {
        // Any mode string is stored and echoed back, though the supported list is always empty.
        this.flashMode = mode;
        succeed(callback, mode);
    }

    @Override
    public void getSupportedFlashModes(FlashCallback callback) {
        succeed(callback, new java.util.ArrayList<String>());
    }

    @Override
    public void lockExposure(FlashCallback callback) {
        succeed(callback, null);
    }

    @Override
    public void setCameraFacing(CameraFacing cameraFacing) {
        // Affects only frames made afterwards and fires no ready callback. A photo already taken
        // keeps its colour.
        this.facing = cameraFacing;
    }

    @Override
    public CameraFacing getCameraFacing() {
        return this.facing;
    }

    @Override
    public boolean isFrontCamera() {
        return this.facing == CameraFacing.FRONT;
    }

    @Override
    public Bitmap getBitmap(int width, int height) {
        return takeBitmap(width, height);
    }

    @Override
    public Bitmap getPreviewFrame() {
        return takeBitmap(getPreviewWidth(), getPreviewHeight());
    }

    @Override
    public TextureView getPreviewView() {
        return this.previewView;
    }

    @Override
    public int getPreviewWidth() {
        // A view not yet laid out reports width 0, which gives 720 here. getPreviewHeight gives
        // 1280 the same way.
        return this.previewView.getWidth() > 0 ? this.previewView.getWidth() : DEFAULT_WIDTH;
    }

    @Override
    public int getPreviewHeight() {
        return this.previewView.getHeight() > 0 ? this.previewView.getHeight() : DEFAULT_HEIGHT;
    }

    @Override
    public Rect getPreviewRect() {
        // Anchored at the origin and sized like the frames that takePicture produces.
        return new Rect(0, 0, getPreviewWidth(), getPreviewHeight());
    }

    @Override
    public String getFlashMode() {
        return this.flashMode;
    }

    @Override
    public int getSensorOrientation() {
        return 0;
    }

    @Override
    public int getZoomLevel() {
        return 0;
    }

    @Override
    public int getParameter(int key) {
        return 0;
    }

    @Override
    public boolean isAttached() {
        return this.previewView.getParent() != null;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isPreviewing() {
        return this.previewing;
    }

    @Override
    public boolean isPrepared() {
        return true;
    }

    @Override
    public boolean isRecording() {
        // Depends only on the inherited recordingFile, which this class never sets or clears
        // itself.
        return this.recordingFile != null;
    }

    @Override
    public void setVideoMode(boolean videoMode) {
    }

    @Override
    public boolean post(Runnable action) {
        // Returns Handler.post's result, which is false when the main looper is quitting.
        return this.handler.post(action);
    }

    @Override
    public void setTouchListener(View.OnTouchListener onTouchListener) {
        this.previewView.setOnTouchListener(onTouchListener);
    }

    @Override
    public void setInitialisedCallback(TextureListener textureListener) {
        this.previewView.setSurfaceTextureListener(textureListener);
    }

    /**
     * The point array is left untouched, so view and camera coordinates count as the same.
     */
    @Override
    public void mapPoints(float[] point) {
    }

    @Override
    public void addPreviewCallback(PendingCallback callback) {
    }

    @Override
    public void addPreviewCallbackWithBuffers(PendingCallback callback, int bufferCount) {
    }

    @Override
    public void removePreviewCallback(PendingCallback callback) {
    }

    @Override
    public void setAutoFocusEnabled(boolean enabled) {
    }

    @Override
    public void focusAt(float x, float y) {
    }

    @Override
    public void setFocusPoint(float x, float y) {
    }

    @Override
    public void showFocusAt(float x, float y) {
    }

    @Override
    public void requestLayoutView() {
        // Only the TextureView is asked to lay out again; nothing else here changes.
        this.previewView.requestLayout();
    }

    @Override
    public void setErrorCallback(ErrorCallback errorCallback) {
    }

    @Override
    public void setOrientationLocked(boolean locked) {
    }

    @Override
    public void setSurfaceTexture2(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void logStackTrace() {
    }
}
