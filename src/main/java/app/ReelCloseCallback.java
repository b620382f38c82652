package app;

import android.app.Activity;
import com.dalnera.reels.fragment.ReelViewerFragment;

// Runs when the story viewer's close animation comes to rest: the viewer's screen goes, with no second animation.
public final class ReelCloseCallback implements Runnable {
    public final ReelViewerFragment fragment;

    public ReelCloseCallback(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }
}
