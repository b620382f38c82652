package app.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.LoaderManager;

// The realtime side of a live viewer's overlay: while active, its handler runs the overlay's realtime callbacks.
public final class PromptsRealtimeState {
    public final Context context;
    public final LoaderManager loaderManager;
    public final UserSession session;
    public final LiveViewerOverlay overlay;
    public final AnalyticsSession analyticsSession;
    public boolean active;
    public Handler realtimeHandler;

    public PromptsRealtimeState(Context context, LoaderManager loaderManager, UserSession session, LiveViewerOverlay overlay,
            AnalyticsSession analyticsSession) {
        this.context = context;
        this.loaderManager = loaderManager;
        this.session = session;
        this.overlay = overlay;
        this.analyticsSession = analyticsSession;
    }
}
