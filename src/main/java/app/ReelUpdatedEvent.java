package app;

import app.ui.Event;
import app.ui.ReelModel;

// Posted when a reel's items change, such as after an item is hidden.
public final class ReelUpdatedEvent implements Event {
    public final ReelModel reel;

    public ReelUpdatedEvent(ReelModel reel) {
        this.reel = reel;
    }
}
