package app.ui;

import com.dalnera.model.direct.DirectThreadKey;

/** Posted when a thread was fetched again from the server. */
public final class ThreadRefreshEvent implements Event {
    public final DirectThreadKey threadKey;

    public ThreadRefreshEvent(DirectThreadKey threadKey) {
        this.threadKey = threadKey;
    }
}
