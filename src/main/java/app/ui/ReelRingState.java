package app.ui;

import java.util.ArrayList;
import java.util.List;

// The story ring shown around an avatar: the reel's items, which one comes first and whether all are seen.
public final class ReelRingState {
    public final List<ReelItem> items = new ArrayList<>();
    public String picUrl;
    public int firstIndex;
    public boolean seen;
    public boolean closeFriends;
    public boolean isLive;
    public ReelOwner owner;

    public List<ReelItem> getItems() {
        return this.items;
    }

    public ReelItem getItem(int index) {
        return this.items.get(index);
    }

    public int getFirstIndex() {
        return Math.max(0, Math.min(this.firstIndex, this.items.size() - 1));
    }

    public boolean isEmpty() {
        return this.items.isEmpty();
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public boolean isSeen() {
        return this.seen;
    }

    public boolean isCloseFriends() {
        return this.closeFriends;
    }
}
