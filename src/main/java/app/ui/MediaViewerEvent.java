package app.ui;

import com.dalnera.model.direct.DirectThreadKey;

/** Posted when the expiring media viewer closed on a thread. */
public final class MediaViewerEvent implements Event {
    public final DirectThreadKey threadKey;

    public MediaViewerEvent(DirectThreadKey threadKey) {
        this.threadKey = threadKey;
    }
}
