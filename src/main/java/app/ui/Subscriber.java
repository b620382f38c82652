package app.ui;

import android.os.Handler;
import android.os.Looper;

// Runs a screen's callback on the main thread once the screen's view is made, while the screen is still added.
public final class Subscriber {
    private Subscriber() {
    }

    public static void subscribe(final BaseFragment fragment, final Runnable callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fragment.isAdded()) {
                    callback.run();
                }
            }
        });
    }
}
