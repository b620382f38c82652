/*
 * Holds the collaborators of the live capture screen and a Clock. Once started, the Clock ticks
 * every second and passes the current time to the comment host's timer while the broadcast is
 * live. switchCamera only flips the facing name recorded for analytics. release stops the Clock
 * and frees the device camera. Clock.start must run before the first tick, because run reads the
 * callbacks that start stores.
 */
package app.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

// The host's capture while the live screen shows: the camera it streams from, and a once-a-second clock that counts the
// broadcast down to its time limit.
public final class LiveCaptureController {
    public final Activity activity;
    public final ViewGroup root;
    public final LinearLayout surfaceFrame;
    public final LiveCameraController camera;
    public final LiveHostPanel hostPanel;
    /**
     * The broadcast callbacks are stored under the name state. The Clock reaches the comment host
     * through them.
     */
    public final BroadcastCallbacks state;
    public final LiveViewersPresenter viewers;
    public final LiveBroadcastLogger analytics;
    public final FaceEffectsController faceEffects;
    public final boolean employeeMode;
    public final Clock timer = new Clock();
    public Object listener;

    public LiveCaptureController(Activity activity, ViewGroup root, LinearLayout surfaceFrame, LiveCameraController camera, LiveHostPanel hostPanel,
            BroadcastCallbacks callbacks, LiveViewersPresenter viewers, LiveBroadcastLogger analytics, FaceEffectsController faceEffects, boolean employeeMode) {
        this.activity = activity;
        this.root = root;
        this.surfaceFrame = surfaceFrame;
        this.camera = camera;
        this.hostPanel = hostPanel;
        this.state = callbacks;
        this.viewers = viewers;
        this.analytics = analytics;
        this.faceEffects = faceEffects;
        this.employeeMode = employeeMode;
    }

    public final void switchCamera() {
        // "front" becomes "back", and any other value becomes "front". Only the analytics label
        // changes, not the open camera.
        this.analytics.cameraFacing = "front".equals(this.analytics.cameraFacing) ? "back" : "front";
    }

    public final void release() {
        // The clock is stopped first, so no tick runs after the capture is released.
        this.timer.stop();
        if (this.camera.camera != null) {
            // Clearing the field after releasing means a later LiveCameraController.release or
            // stopHolder finds no camera and does nothing.
            this.camera.camera.release();
            this.camera.camera = null;
        }
    }

    // Ticks once a second while the screen shows, telling the broadcast's timer the time.
    public static final class Clock implements Runnable {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private BroadcastCallbacks callbacks;

        public final void start(BroadcastCallbacks callbacks) {
            this.callbacks = callbacks;
            // Removing any pending tick first means calling start twice still leaves one chain of
            // ticks, not two.
            this.handler.removeCallbacks(this);
            this.handler.postDelayed(this, 1000L);
        }

        public final void stop() {
            this.handler.removeCallbacks(this);
        }

        @Override
        public final void run() {
            // commentHost may be null; the tick then does nothing and is only rescheduled.
            CommentToggleHost host = this.callbacks.commentHost;
            if (host != null && host.state.isLive()) {
                host.timer.updateTimer(System.currentTimeMillis());
            }
            // The next tick is posted one second after this one runs, so ticks continue until stop
            // removes them.
            this.handler.postDelayed(this, 1000L);
        }
    }
}
