package app.ui;

import com.dalnera.model.direct.DirectThreadKey;

/** Posted when the threads of the inbox changed as a whole. */
public final class ThreadListRefreshEvent implements Event {
    public final DirectThreadKey threadKey;

    public ThreadListRefreshEvent(DirectThreadKey threadKey) {
        this.threadKey = threadKey;
    }
}
