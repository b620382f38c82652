package app.ui;

import android.content.Context;
import android.os.Vibrator;

// The device's vibrator, for the short buzz that confirms a long press.
public final class Vibrations {
    public static final Vibrations INSTANCE = new Vibrations();

    private Vibrations() {
    }

    public final void vibrate(long durationMs) {
        Vibrator vibrator = (Vibrator) AppContext.get().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(durationMs);
        }
    }
}
