package app.ui;

import android.os.Bundle;

// One live broadcast of the host's: its state (preparing, live, stopped), ids, settings and the pieces that follow it.
// Each state change is shown by the screen's controller; ending it asks the backend and shows the end screen.
public final class CommentToggleHost {
    public final LiveCaptureFragment fragment;
    public final UserSession session;
    public final String userId;
    public final BroadcastDataSource dataSource;
    public final LiveBroadcastLogger analytics;
    public final LiveBroadcastLogger loggingContext;
    public final BroadcastCallbacks callbacks;
    public final BroadcastCallbacks dispatcher;
    public final LiveBroadcastTimer timer;
    public final LiveCameraController camera;
    public final BroadcastLogger broadcastLogger;
    public final CommentHandler commentHandler;
    public final BroadcastSettings settings;
    public final PixelGuideDelegate pixelGuide;
    public final UserPrefs prefs;
    public final EventBus bus;
    public final long startTimeSeconds;
    public final BroadcastFlags featureFlags;
    public final BroadcastSettings streamConfig;
    public final Slot cancelSheet = new Slot();
    public final Slot timerHolder = new Slot();
    public final EventListener eventListener;
    public HostBroadcastState state = HostBroadcastState.PREPARING;
    public String mediaId;
    public String broadcastId;
    public String savedVideoFilePath;
    public BroadcastResult broadcastResult;
    public BroadcastController broadcastController;
    public CommentsToggleController toggleController;
    public ReadyListener listener;
    public Object listeners;
    public Object sessionCallback;
    public Object eventHandler;
    public Object liveListener;
    public Object statusListener;

    public CommentToggleHost(LiveCaptureFragment fragment, UserSession session, BroadcastDataSource dataSource, LiveBroadcastLogger analytics,
            BroadcastCallbacks callbacks, LiveBroadcastTimer timer, LiveCameraController camera, BroadcastLogger broadcastLogger,
            CommentHandler commentHandler, BroadcastSettings settings, PixelGuideDelegate pixelGuide, UserPrefs prefs, EventBus bus,
            long startTimeSeconds) {
        this.fragment = fragment;
        this.session = session;
        this.userId = session.userId;
        this.dataSource = dataSource;
        this.analytics = analytics;
        this.loggingContext = analytics;
        this.callbacks = callbacks;
        this.dispatcher = callbacks;
        this.timer = timer;
        this.camera = camera;
        this.broadcastLogger = broadcastLogger;
        this.commentHandler = commentHandler;
        this.settings = settings;
        this.streamConfig = settings;
        this.pixelGuide = pixelGuide;
        this.prefs = prefs;
        this.bus = bus;
        this.startTimeSeconds = startTimeSeconds;
        this.featureFlags = new BroadcastFlags();
        callbacks.commentHost = this;
        timer.host = this;
        this.eventListener = new EventListener() {
            @Override
            public void onEvent(Event event) {
                endBroadcast(BroadcastEvent.BROADCAST_FAILURE, null, false);
            }
        };
        bus.register(BroadcastEndEvent.class, this.eventListener);
    }

    public static boolean isLogEnabled(CommentToggleHost host) {
        return host.broadcastLogger != null;
    }

    // A fresh broadcast is created on the backend as it starts preparing; every state is shown on the screen.
    public final void setState(HostBroadcastState newState) {
        HostBroadcastState previous = this.state;
        this.state = newState;
        if (newState == HostBroadcastState.PREPARING && this.broadcastId == null && previous == HostBroadcastState.PREPARING) {
            this.callbacks.create();
        }
        if (this.broadcastController != null) {
            this.broadcastController.onStateChanged(newState);
        }
    }

    // Ends the broadcast: the backend is told why, then the end screen shows if a summary is asked for.
    public final void endBroadcast(BroadcastEvent event, String reason, boolean showSummary) {
        if (this.state.isStopped()) {
            return;
        }
        reportBroadcast(event, reason, this.state.isLive());
        setState(showSummary ? HostBroadcastState.STOPPED_SUMMARY : HostBroadcastState.STOPPED);
    }

    public final void reportBroadcast(BroadcastEvent event, String reason, boolean wasLive) {
        BroadcastCallbacks.end(this.callbacks, event, false, reason, null);
        if (isLogEnabled(this)) {
            BroadcastLogger.log(this.broadcastLogger, "END", "INFO", AnalyticsEvent.create().put("reason", event.reason()).put("was_live", wasLive));
        }
    }

    public static void detach(CommentToggleHost host, HostBroadcastState state) {
        host.bus.unregister(BroadcastEndEvent.class, host.eventListener);
        if (state == HostBroadcastState.LIVE) {
            BroadcastCallbacks.end(host.callbacks, BroadcastEvent.APP_INACTIVE, false, null, null);
        }
        host.broadcastController = null;
        host.listener = null;
    }

    public final Bundle resultBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("media_id", this.mediaId);
        bundle.putString("broadcast_id", this.broadcastId);
        return bundle;
    }

    // Told when the backend has created the broadcast.
    public interface ReadyListener {
        void onBroadcastReady(String mediaId);
    }

    // Holds whoever listens to one part of the broadcast, cleared as the screen goes.
    public static final class Slot {
        public Object listener;
    }

    // What the host's own broadcast allows: comments, and requests to join.
    public static final class BroadcastFlags extends FeatureFlags implements ViewersSheetDelegate {
        BroadcastFlags() {
            super(BroadcastRole.BROADCASTER, false, true, FeatureFlags.FEATURE_JOIN_REQUESTS);
        }
    }
}
