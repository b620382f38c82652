package app.ui;

import android.os.Handler;
import android.os.Looper;

// Runs a broadcast's wave work on the main thread, for the session and screen it was made for.
public final class WaveRequestHandler extends Handler {
    public final String broadcastId;
    public final UserSession session;
    public final BaseFragment fragment;

    public WaveRequestHandler(String broadcastId, UserSession session, BaseFragment fragment) {
        super(Looper.getMainLooper());
        this.broadcastId = broadcastId;
        this.session = session;
        this.fragment = fragment;
    }
}
