package app;

import java.util.Collections;

import app.ui.EventBus;
import app.ui.ReelModel;
import app.ui.ReelUpdateEvent;

/** Tells the app that a reel's state (such as its seen items) changed, by posting a ReelUpdateEvent. */
public final class ReelStateNotifier {
    private ReelStateNotifier() {
    }

    public static void notifyChanged(ReelModel reel) {
        if (reel != null) {
            EventBus.instance.post(new ReelUpdateEvent(Collections.singletonList(reel)));
        }
    }
}
