package app.ui;

import java.util.List;

// A stories unit of the home feed: its title, the reels it suggests (or none, to take them from the reel store) and whether it opens expanded.
public final class StoriesNetegoItem {
    public String id;
    public String title;
    public String trackingToken;
    public boolean expanded;
    public List reels;

    public String getId() {
        return this.id;
    }
}
