// Stand-in for the camera engine's thread manager (part of the optic library, not served): camera work runs on its camera
// thread, and each result reaches its callback on the main thread.
package app.ui;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.PowerManager;

import java.util.concurrent.Callable;

public final class Exchange {
    public final HandlerThread cameraThread = start("optic_camera");
    public final HandlerThread callbackThread = start("optic_callback");
    public PowerManager.WakeLock wakeLock;
    private final Handler camera = new Handler(this.cameraThread.getLooper());
    private final Handler main = new Handler(Looper.getMainLooper());

    private static HandlerThread start(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread;
    }

    public void post(final Callable<?> task, final String name, final CameraCallback callback) {
        this.camera.post(new Runnable() {
            @Override
            public void run() {
                if (wakeLock != null) {
                    wakeLock.acquire(10000L);
                }
                try {
                    final Object result = task.call();
                    if (callback != null) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(result);
                            }
                        });
                    }
                } catch (final Exception e) {
                    if (callback != null) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(e);
                            }
                        });
                    }
                } finally {
                    if (wakeLock != null && wakeLock.isHeld()) {
                        wakeLock.release();
                    }
                }
            }
        });
    }
}
