package app.ui;

import com.dalnera.model.direct.DirectThreadKey;

/** Posted when a message was sent to a thread. */
public final class DirectSendEvent implements Event {
    public final DirectThreadKey threadKey;

    public DirectSendEvent(DirectThreadKey threadKey) {
        this.threadKey = threadKey;
    }
}
