package app.ui;

import com.dalnera.model.direct.DirectThreadKey;

/** A direct thread's messages changed on this device: one was sent, came in, or changed its state. */
public final class ThreadUpdatedEvent implements Event {
    public final DirectThreadKey threadKey;

    public ThreadUpdatedEvent(DirectThreadKey threadKey) {
        this.threadKey = threadKey;
    }
}
