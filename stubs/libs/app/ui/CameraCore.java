// Stand-in for the legacy camera engine's core (the legacy optic library, not served; a camera engine is not rebuilt): one
// device camera, which opens at once, previews nothing, delivers no frames, and takes each picture as a plain bitmap of the
// preview's size (grey, or blue for the front camera, as CameraDeviceStandIn's); a recording is an empty file.
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CameraCore {
    public static final CameraCore instance = new CameraCore();
    private static FocusListener focusListener;

    public final List<PendingCallback> callbacks = new ArrayList<>();
    public final List<byte[]> buffers = new ArrayList<>();
    public final Device camera = new Device();
    public final Object previewCallback = new Object();
    private final Exchange exchange = new Exchange();
    private final Handler main = new Handler(Looper.getMainLooper());
    public boolean useBuffers;
    public int bufferCount;
    public boolean autoFocusEnabled = true;
    public volatile boolean prepared;
    public volatile boolean started;
    public volatile boolean paused;
    public boolean exposureLocked;
    public int sensorOrientation = 90;
    public int zoom;
    public CameraFacing facing = CameraFacing.BACK;
    public int width = 720;
    public int height = 1280;

    // The device camera's frame hooks: a plain camera has no frames to hand on, so it only keeps the hook it was given.
    public static final class Device {
        public Object previewCallback;

        public void setPreviewCallback(Object callback) {
            this.previewCallback = callback;
        }

        public void setPreviewCallbackWithBuffer(Object callback) {
            this.previewCallback = callback;
        }
    }

    public static void setFocusListener(FocusListener listener) {
        focusListener = listener;
    }

    public static boolean isFrontCameraAvailable() {
        return CameraFacing.FRONT.isAvailable();
    }

    public static void addPreviewBuffers(CameraCore core) {
        core.buffers.clear();
        for (int i = 0; i < core.bufferCount; i++) {
            core.buffers.add(new byte[core.width * core.height * 3 / 2]);
        }
        core.camera.setPreviewCallbackWithBuffer(core.previewCallback);
    }

    public boolean isOpen() {
        return this.started;
    }

    public boolean isPausedState() {
        return this.paused;
    }

    public int getZoom() {
        return this.zoom;
    }

    public int readParameter(int key) {
        return key == 0 ? this.width : key == 1 ? this.height : this.sensorOrientation;
    }

    public Rect getPreviewRect() {
        return new Rect(0, 0, this.width, this.height);
    }

    public Bitmap takeBitmap() {
        return CameraDeviceStandIn.plainFrame(this.width, this.height, this.facing);
    }

    // Starts (false) or pauses (true) the preview on the surface; with no surface the camera closes.
    public synchronized void applyPreview(boolean pause, SurfaceTexture surface) {
        this.paused = pause;
        this.started = surface != null || (this.started && pause);
        this.prepared = this.started;
    }

    public void dispatch(Runnable task) {
        this.exchange.post(new Callable<Object>() {
            @Override
            public Object call() {
                task.run();
                return null;
            }
        }, "dispatch", null);
    }

    public void openCamera(CameraCallback task) {
        this.exchange.post(new Callable<Object>() {
            @Override
            public Object call() {
                started = true;
                prepared = true;
                return facing;
            }
        }, "open_camera", task);
    }

    public void captureWithCallbacks(final CameraCallback start, final CameraCallback end) {
        this.exchange.post(new Callable<Object>() {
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
    public void prepareRecording(CameraCallback task) {
        this.exchange.post(new Callable<Object>() {
            @Override
            public Object call() throws IOException {
                File file = File.createTempFile("legacy_recording", ".mp4");
                new FileOutputStream(file).close();
                return file;
            }
        }, "prepare_recording", task);
    }

    public void takePictureToPath(CameraCallback callback, final String path) {
        this.exchange.post(new Callable<Object>() {
            @Override
            public Object call() throws IOException {
                try (FileOutputStream out = new FileOutputStream(path)) {
                    takeBitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                return path;
            }
        }, "take_picture_to_path", callback);
    }

    // Hands a result to a callback on the main thread, as the engine's callbacks come.
    public void deliver(final CameraCallback callback, final Object result) {
        this.main.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }
}
