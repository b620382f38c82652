package app;

import java.util.Collections;

import app.ui.ReelModel;
import app.ui.ReelUpdateEvent;

// Posted when a reel's items change, such as after an item is hidden: an open story viewer refreshes.
public final class ReelUpdatedEvent extends ReelUpdateEvent {
    public final ReelModel reel;

    public ReelUpdatedEvent(ReelModel reel) {
        super(Collections.singletonList(reel));
        this.reel = reel;
    }
}
