/*
 * Drives a live broadcast's lifecycle against the backend. create posts the preview size, stores
 * the result and broadcast id, then posts BroadcastStartRunnable on the main thread. onStarted
 * starts the heartbeat Timer and the host's countdown. end either pauses for a background
 * interruption, keeping the result for resumeBroadcast, or marks the broadcast ended and posts
 * end_broadcast. All timer work runs through mainHandler, which destroy clears.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.LoaderManager;
import android.util.Log;

import com.dalnera.video.live.streaming.common.BroadcastFailureType;
import com.facebook.video.common.livestreaming.LiveStreamingError;

// The host's broadcast as the backend knows it: created (live/create/), started (live/<id>/start/), kept on air by heartbeats
// and ended (live/<id>/end_broadcast/). No video is streamed: the stream is a device this app does not rebuild.
public final class BroadcastCallbacks extends BaseCaptureSession {
    public final UserSession session;
    public final LoaderManager loaderManager;
    public final LiveBroadcastLogger analytics;
    public final CaptureConfig config;
    public final MediaDataSource mediaSource;
    public final LiveCameraController camera;
    public final Object effectDelegate;
    /**
     * Every posted runnable and the heartbeat timer share this handler, so they all run on the
     * main thread and destroy can drop them in one call.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Logger logger = new Logger();
    public final Timer timer = new Timer(this);
    public CommentToggleHost commentHost;
    public Object callback;
    /**
     * result is the live broadcast; pendingResult keeps it across an interruption, and pendingSave
     * holds a reference to it for save/restore.
     */
    public BroadcastResult result;
    public BroadcastResult pendingResult;
    public Object pendingSave;
    public SurfaceAttachment surface;
    public boolean paused;
    public boolean needsRestart;
    public boolean ended;

    public BroadcastCallbacks(Context context, UserSession session, LoaderManager loaderManager, LiveBroadcastLogger analytics, CaptureConfig config,
            MediaDataSource mediaSource, LiveCameraController camera, Object effectDelegate) {
        super(context);
        this.session = session;
        this.loaderManager = loaderManager;
        this.analytics = analytics;
        this.config = config;
        this.mediaSource = mediaSource;
        this.camera = camera;
        this.effectDelegate = effectDelegate;
    }

    public final void attach(SurfaceAttachment surfaceAttachment) {
        this.surface = surfaceAttachment;
    }

    // Asks the backend for a new broadcast; its answer starts the host's panel (BroadcastStartRunnable), a failure shows the error.
    public final void create() {
        this.ended = false;
        // A missing surface sends a preview size of 0 by 0.
        ApiRequest request = new ApiRequestBuilder(this.session).configurePost().path("live/create/")
                .addParam("preview_width", String.valueOf(this.surface != null ? this.surface.getWidth() : 0))
                .addParam("preview_height", String.valueOf(this.surface != null ? this.surface.getHeight() : 0))
                .addParam("internal_only", this.config.employeeOnly ? "1" : "0")
                .setResponseParser(BroadcastResult.class).disableCache().build();
        request.callback = new RequestCallback<BroadcastResult>() {
            @Override
            public void onSuccess(BroadcastResult created) {
                BroadcastCallbacks.this.result = created;
                BroadcastCallbacks.this.broadcastId = created.broadcastId;
                // Posting keeps the start work on the main thread, whatever thread delivers the
                // answer.
                BroadcastCallbacks.this.mainHandler.post(new BroadcastStartRunnable(BroadcastCallbacks.this));
            }

            @Override
            public void onFail(ApiError error) {
                // The error's exception is reduced to its string form, "null" when there is none.
                fail(BroadcastFailureType.InitFailure, new LiveStreamingError("create_failed", String.valueOf(error.exception)));
            }
        };
        this.requestSink.schedule(request);
    }

    public final void fail(BroadcastFailureType type, LiveStreamingError error) {
        this.mainHandler.post(new BroadcastFailureRunnable(this, type, error));
    }

    // The start request was answered: the broadcast is on air.
    public final void onStarted() {
        this.analytics.onLive();
        this.timer.resume();
        // The countdown end is set only when it is not set yet, so a resumed broadcast keeps its
        // first deadline. Example: maxTimeSeconds 3600 puts the end 3,600,000 ms after now.
        if (this.commentHost != null && this.result.maxTimeSeconds > 0 && this.commentHost.timer.endTimeMillis <= 0L) {
            this.commentHost.timer.endTimeMillis = System.currentTimeMillis() + this.result.maxTimeSeconds * 1000L;
        }
        if (this.commentHost != null) {
            this.commentHost.setState(HostBroadcastState.LIVE);
        }
    }

    public final void heartbeat() {
        // No heartbeat is sent after end, or before create has returned an id.
        if (isEnded(this) || this.broadcastId == null) {
            return;
        }
        ApiRequest request = new ApiRequestBuilder(this.session).configurePost().path("live/%s/heartbeat_and_get_viewer_count/", this.broadcastId)
                .setResponseParser(ApiResponse.class).disableCache().build();
        this.requestSink.schedule(request);
    }

    public static boolean isEnded(BroadcastCallbacks callbacks) {
        return callbacks.ended;
    }

    // Ends the broadcast on the backend; an app that goes to the background only interrupts it, to be restored on resume.
    public static void end(BroadcastCallbacks callbacks, BroadcastEvent event, boolean interrupted, String reason, RequestCallback onEnded) {
        // The timer stops in both cases, so no heartbeat follows an end or an interruption.
        callbacks.timer.pause();
        if (interrupted) {
            // needsRestart is true only when a broadcast was created; the ended flag stays false,
            // so resumeBroadcast can start it again.
            callbacks.needsRestart = callbacks.result != null;
            callbacks.pendingResult = callbacks.result;
            return;
        }
        callbacks.ended = true;
        callbacks.analytics.onEnded();
        // Without an id there is nothing to end on the backend; the broadcast is still marked
        // ended locally.
        if (callbacks.broadcastId == null) {
            return;
        }
        ApiRequest request = new ApiRequestBuilder(callbacks.session).configurePost().path("live/%s/end_broadcast/", callbacks.broadcastId)
                .addParam("end_reason", reason != null ? reason : event.reason())
                .setResponseParser(ApiResponse.class).disableCache().build();
        request.callback = onEnded;
        callbacks.requestSink.schedule(request);
    }

    public static void save(BroadcastCallbacks callbacks) {
        callbacks.pendingSave = callbacks.result;
    }

    public static void restore(BroadcastCallbacks callbacks) {
        callbacks.result = (BroadcastResult) callbacks.pendingSave;
        callbacks.pendingSave = null;
    }

    // Resumes a broadcast the app interrupted: the backend is asked to start it again.
    public final void resumeBroadcast(BroadcastResult pending) {
        this.result = pending;
        if (pending != null && this.commentHost != null) {
            // Restarting needs the host for its media id; with no host, the result is only stored.
            this.requestSink.schedule(new BroadcastStartCallback(this, BroadcastState.keyFor(this.commentHost.mediaId), null));
        }
    }

    public final void destroy() {
        this.timer.pause();
        // Drops every pending runnable on this handler, including a start or failure not yet run.
        this.mainHandler.removeCallbacksAndMessages(null);
        this.commentHost = null;
    }

    // The broadcast's own log.
    public static final class Logger {
        public final void log(String message) {
            Log.d("IgLive", message);
        }
    }

    // Sends a heartbeat at the interval the backend gave while the broadcast is on air.
    public static final class Timer implements Runnable {
        private final BroadcastCallbacks callbacks;
        private boolean running;

        Timer(BroadcastCallbacks callbacks) {
            this.callbacks = callbacks;
        }

        public final void resume() {
            // Starting twice does nothing while running, and nothing starts before a result
            // supplies the interval.
            if (!this.running && this.callbacks.result != null) {
                this.running = true;
                this.callbacks.mainHandler.postDelayed(this, this.callbacks.result.heartbeatInterval * 1000L);
            }
        }

        public final void pause() {
            this.running = false;
            this.callbacks.mainHandler.removeCallbacks(this);
        }

        @Override
        public final void run() {
            // A run already dequeued when pause was called sees running as false and stops the
            // chain.
            if (this.running) {
                this.callbacks.heartbeat();
                // Each run schedules the next, so heartbeats repeat every heartbeatInterval
                // seconds (8 gives 8000 ms) until pause removes the queued run.
                this.callbacks.mainHandler.postDelayed(this, this.callbacks.result.heartbeatInterval * 1000L);
            }
        }
    }
}
