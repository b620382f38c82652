package app.ui;

import android.app.Activity;

// Holds a snackbar queue's items while the app's activity is paused, and shows the next one when it comes back.
public final class QueueAnimationCallback implements AnimationCallback {
    public final SnackbarQueue queue;

    public QueueAnimationCallback(SnackbarQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        this.queue.paused = true;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.queue.paused = false;
        if (this.queue.current == null) {
            this.queue.showNext();
        }
    }
}
