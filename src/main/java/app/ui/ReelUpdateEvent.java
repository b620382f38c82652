package app.ui;

import java.util.ArrayList;
import java.util.List;

/** Posted when reels were updated: the updated reels. */
public class ReelUpdateEvent implements Event {
    public final List reels;

    public ReelUpdateEvent(List reels) {
        this.reels = reels != null ? reels : new ArrayList();
    }
}
