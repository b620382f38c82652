package app.ui;

import java.util.ArrayList;
import java.util.List;

// An IGTV channel: its id, owner, the videos loaded so far and the cursor of the next page.
public class ChannelModel extends HighlightTray {
    public User owner;
    public User user;
    public final List<FeedItem> feedItems = new ArrayList<>();
    public String nextMaxId;

    public ChannelModel(String id) {
        this.id = id;
    }

    public List getVideos() {
        return this.items;
    }

    public List<FeedItem> getFeedItems() {
        return this.feedItems;
    }

    public boolean hasMore() {
        return this.nextMaxId != null;
    }
}
