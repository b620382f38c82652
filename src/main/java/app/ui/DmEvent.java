package app.ui;

import com.dalnera.model.direct.DirectThreadKey;

/** Posted when the realtime channel reports a direct message event. */
public final class DmEvent implements Event {
    public final DirectThreadKey threadKey;

    public DmEvent(DirectThreadKey threadKey) {
        this.threadKey = threadKey;
    }
}
