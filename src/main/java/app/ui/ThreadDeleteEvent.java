package app.ui;

import com.dalnera.model.direct.DirectThreadKey;

/** Posted when a thread was deleted. */
public final class ThreadDeleteEvent implements Event {
    public final DirectThreadKey threadKey;

    public ThreadDeleteEvent(DirectThreadKey threadKey) {
        this.threadKey = threadKey;
    }
}
