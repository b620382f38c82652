package app.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

// Tracks item impressions and handles long presses on tracked items; delayed impression runnables wait here.
public interface ImpressionTracker {
    Map<Integer, Runnable> pendingRunnables = new HashMap<>();
    Handler handler = new Handler(Looper.getMainLooper());

    default boolean handleLongClick(Object item, Object holder, Object touchPoint) {
        return false;
    }

    default void cancel(Object state) {
        Runnable pending = pendingRunnables.remove(state.hashCode());
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
    }

    static ImpressionTracker getInstance() {
        return Default.INSTANCE;
    }

    // The shared tracker for callers without their own.
    final class Default implements ImpressionTracker {
        static final Default INSTANCE = new Default();
    }
}
