package app.ui;

import com.dalnera.model.direct.DirectThreadKey;

/** Posted when a thread was read. */
public final class ThreadReadEvent implements Event {
    public final DirectThreadKey threadKey;

    public ThreadReadEvent(DirectThreadKey threadKey) {
        this.threadKey = threadKey;
    }
}
