package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

// Tracks item impressions and handles long clicks on tracked items; delayed impression runnables wait here.
public interface ImpressionTracker {
    Map<Integer, Runnable> pendingRunnables = new HashMap<>();
    Handler handler = new Handler(Looper.getMainLooper());

    boolean handleLongClick(Object item, Object holder, android.graphics.Point touchPoint);

    static ImpressionTracker getInstance() {
        return Default.INSTANCE;
    }

    // The shared tracker for callers without their own.
    final class Default implements ImpressionTracker {
        static final Default INSTANCE = new Default();

        @Override
        public boolean handleLongClick(Object item, Object holder, android.graphics.Point touchPoint) {
            return false;
        }
    }
}
