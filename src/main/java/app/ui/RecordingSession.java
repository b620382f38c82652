package app.ui;

import android.content.Context;
import android.os.Handler;

import app.RecordingController;

import java.lang.ref.WeakReference;

// A camera's video recording: the screen it runs on, where it stands, when it began getting ready, its clips, and the
// handler that ticks while it records (message 1 starts the ticking).
public final class RecordingSession {
    public final WeakReference<Context> contextRef;
    public final RecordingController controller;
    public final Handler handler;
    public RecordingState state = RecordingState.PREPARING;
    public long prepareStartTime;

    public RecordingSession(Context context, RecordingController controller, Handler handler) {
        this.contextRef = new WeakReference<>(context);
        this.controller = controller;
        this.handler = handler;
    }
}
