package app.ui;

import android.os.Handler;
import android.os.Looper;

// The one handler that posts work to the main thread.
public final class MainHandler {
    private static Handler instance;

    public static synchronized Handler getInstance() {
        if (instance == null) {
            instance = new Handler(Looper.getMainLooper());
        }
        return instance;
    }
}
