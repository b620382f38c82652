package app.ui;

import android.content.Context;
import android.os.Vibrator;

// Gives the short vibration that marks a snap or the start of a drag.
public enum HapticFeedback {
    INSTANCE;

    public static final HapticFeedback instance = INSTANCE;
    private static final long TICK_MS = 10L;

    public void perform() {
        vibrate(TICK_MS);
    }

    public void vibrate(long durationMs) {
        Context context = AppContext.get();
        if (context == null) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(durationMs);
        }
    }
}
