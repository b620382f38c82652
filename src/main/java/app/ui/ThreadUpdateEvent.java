package app.ui;

import com.dalnera.model.direct.DirectThreadKey;

/** Posted when a thread's visual message was seen. */
public final class ThreadUpdateEvent implements Event {
    public final DirectThreadKey threadKey;

    public ThreadUpdateEvent(DirectThreadKey threadKey) {
        this.threadKey = threadKey;
    }
}
