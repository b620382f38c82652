// Stand-in for the camera engine's core (the optic library, not served; a camera engine is not rebuilt): one device camera
// shared by every preview, which opens at once, previews nothing, and takes each picture as a plain bitmap of the preview's
// size (grey, or blue for the front camera, as CameraDeviceStandIn's); a recording is an empty file.
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.PowerManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class OpticCore {
    private static final OpticCore INSTANCE = new OpticCore();

    public final Exchange threadManager = new Exchange();
    public final EventLog logger = new EventLog();
    public final List<CameraCallback> callbacks = new ArrayList<>();
    public final List<PendingCallback> frameCallbacks = new ArrayList<>();
    public final AtomicBoolean recording = new AtomicBoolean();
    public PowerManager.WakeLock wakeLock;
    public boolean enableC;
    public boolean enableP;
    public boolean enableO;
    public boolean autoFocusEnabled = true;
    public volatile boolean ready;
    public volatile boolean prepared;
    public volatile boolean previewing;
    public int sensorOrientation = 90;
    public int frameBuffers;
    public CameraFacing facing = CameraFacing.BACK;
    public int width = 720;
    public int height = 1280;
    public boolean exposureLocked;
    public float zoomPercent;

    // What the core did, in order, for a look at its history (logStackTrace, openCamera).
    public static final class EventLog {
        public final List<String> events = new ArrayList<>();

        public synchronized void log(String event, Object subject) {
            this.events.add(event + " " + subject);
        }
    }

    public static OpticCore get() {
        return INSTANCE;
    }

    public static void releaseWakeLock(OpticCore core) {
        if (core.wakeLock != null && core.wakeLock.isHeld()) {
            core.wakeLock.release();
        }
    }

    public synchronized void setCallback(CameraCallback callback) {
        if (!this.callbacks.contains(callback)) {
            this.callbacks.add(callback);
        }
    }

    public synchronized void addCallback(PendingCallback callback) {
        this.frameCallbacks.add(callback);
    }

    public synchronized void addCallbackWithBuffers(PendingCallback callback, int buffers) {
        this.frameBuffers = buffers;
        this.frameCallbacks.add(callback);
    }

    public synchronized void removeCallback(PendingCallback callback) {
        this.frameCallbacks.remove(callback);
    }

    public boolean isReady() {
        return this.ready;
    }

    public boolean isPreviewing() {
        return this.previewing;
    }

    public int getParameter(int key) {
        return key == 0 ? this.width : key == 1 ? this.height : this.sensorOrientation;
    }

    public void getPreviewRect(Rect rect) {
        rect.set(0, 0, this.width, this.height);
    }

    // The preview's side and size, as a capture begins (CameraPreviewView.B, C).
    public void prepareCapture(CameraFacing facing, int width, int height) {
        if (facing != null) {
            this.facing = facing;
        }
        if (width > 0 && height > 0) {
            this.width = width;
            this.height = height;
        }
    }

    public Bitmap takeBitmap() {
        return CameraDeviceStandIn.plainFrame(this.width, this.height, this.facing);
    }

    public void openCamera(CameraCallback task, SurfaceTexture surface, final PreviewSizeListener sizeListener, int rotation) {
        this.threadManager.post(new Callable<Object>() {
            @Override
            public Object call() {
                ready = true;
                prepared = true;
                logger.log("open", facing);
                return facing;
            }
        }, "open_camera", task);
        if (sizeListener != null) {
            sizeListener.onPreviewSizeChanged(this.width, this.height);
        }
    }

    public void startPreview(CameraCallback task) {
        this.threadManager.post(new Callable<Object>() {
            @Override
            public Object call() {
                previewing = true;
                return facing;
            }
        }, "start_preview", task);
    }

    public void applyPreview(boolean paused, SurfaceTexture surface) {
        this.previewing = !paused && surface != null;
    }

    public void takePicture(CameraCallback callback) {
        this.threadManager.post(new Callable<Object>() {
            @Override
            public Object call() {
                return takeBitmap();
            }
        }, "take_picture", callback);
    }

    public static void takePictureToPath(final OpticCore core, CameraCallback callback, final String path, Object options) {
        core.threadManager.post(new Callable<Object>() {
            @Override
            public Object call() throws IOException {
                try (FileOutputStream out = new FileOutputStream(path)) {
                    core.takeBitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                return path;
            }
        }, "take_picture_to_path", callback);
    }

    public void captureWithCallbacks(final CameraCallback start, CameraCallback end) {
        this.threadManager.post(new Callable<Object>() {
            @Override
            public Object call() {
                return takeBitmap();
            }
        }, "capture", new CameraCallback() {
            @Override
            public void onSuccess(Object result) {
                start.onSuccess(facing);
                end.onSuccess(result);
            }

            @Override
            public void onError(Exception exception) {
                start.onError(exception);
            }
        });
    }

    // A recording into an empty file in the cache, which the task hears of.
    public void startRecording(CameraCallback task, boolean waitForPreview) {
        this.recording.set(true);
        this.threadManager.post(new Callable<Object>() {
            @Override
            public Object call() throws IOException {
                File file = File.createTempFile("optic_recording", ".mp4");
                new FileOutputStream(file).close();
                return file;
            }
        }, "start_recording", task);
    }

    public void logStackTrace() {
        this.logger.log("stack", java.util.Arrays.toString(Thread.currentThread().getStackTrace()));
    }
}
