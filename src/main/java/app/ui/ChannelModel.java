package app.ui;

import java.util.ArrayList;
import java.util.List;

// An IGTV channel: its id, owner, its videos still uploading (items), the posted videos loaded so far and the cursor
// of the next page.
public class ChannelModel extends HighlightTray {
    public User owner;
    public User user;
    public final List<Media> videos = new ArrayList<>();
    public String nextMaxId;

    public ChannelModel(String id) {
        this.id = id;
    }

    public List getVideos() {
        return this.videos;
    }

    public List<Media> getFeedItems() {
        return this.videos;
    }

    @Override
    public List getItems() {
        return this.videos;
    }

    public boolean hasMore() {
        return this.nextMaxId != null;
    }
}
