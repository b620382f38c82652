package app.ui;

import com.dalnera.model.direct.DirectThreadKey;

/** Posted when a thread's state (muted, starred, read) changed. */
public final class ThreadStateEvent implements Event {
    public final DirectThreadKey threadKey;

    public ThreadStateEvent(DirectThreadKey threadKey) {
        this.threadKey = threadKey;
    }
}
