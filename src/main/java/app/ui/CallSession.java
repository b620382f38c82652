package app.ui;

import android.os.SystemClock;

// The session of the call a user is on: when it began, whether it is a video call, and where its events go.
public final class CallSession {
    public final EventDispatcher dispatcher = EventDispatcher.INSTANCE;
    public final boolean videoCall;
    public final long startTime = SystemClock.elapsedRealtime();

    public CallSession(boolean videoCall) {
        this.videoCall = videoCall;
    }

    public boolean isVideoCall() {
        return this.videoCall;
    }
}
