package app.ui;

import com.dalnera.model.direct.DirectThreadKey;

/** Posted when a visual message of a thread changed. */
public final class VisualMessageEvent implements Event {
    public final DirectThreadKey threadKey;

    public VisualMessageEvent(DirectThreadKey threadKey) {
        this.threadKey = threadKey;
    }
}
