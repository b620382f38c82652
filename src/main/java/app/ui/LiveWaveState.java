package app.ui;

import android.os.Handler;

// Whether the live viewer's wave handling started, for which broadcast, and its handler.
public final class LiveWaveState {
    public boolean started;
    public Handler handler;
    public String broadcastId;
}
