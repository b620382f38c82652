package app.ui;

import android.app.Activity;

// Hands the capture screen's events to the co-broadcast.
public final class CaptureEventDispatcher {
    public final Activity activity;
    public BroadcastListener listener;

    public CaptureEventDispatcher(Activity activity, BroadcastListener listener) {
        this.activity = activity;
        this.listener = listener;
    }
}
