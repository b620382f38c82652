package app.ui;

import com.dalnera.model.direct.DirectThreadKey;

/** A direct thread changed on the server: its screen loads it again (DirectThreadEventListener), told where and why. */
public final class ThreadEvent implements Event {
    public final DirectThreadKey threadKey;
    public final String source;
    public final String cause;
    public final Object extra;

    public ThreadEvent(DirectThreadKey threadKey, String source, String cause, Object extra) {
        this.threadKey = threadKey;
        this.source = source;
        this.cause = cause;
        this.extra = extra;
    }
}
