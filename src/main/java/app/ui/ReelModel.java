package app.ui;

import com.dalnera.model.venue.Venue;
import java.util.ArrayList;
import java.util.List;

// A reel: the story, highlight or live broadcast of one owner, with its items.
public final class ReelModel {
    public String id;
    public ReelOwner owner;
    public String title;
    public String coverUrl;
    public BroadcastState broadcast;
    public BroadcastState broadcastState;
    public final List<ReelItem> items = new ArrayList<>();
    public final List<ReelItem> loadedItems = new ArrayList<>();
    public final List<ReelItem> allItems = new ArrayList<>();
    public final List<ReelItem> stories = new ArrayList<>();
    public final List<Venue> locations = new ArrayList<>();
    public long latestReelMedia;
    public long seenTimestamp;
    public Long lastSeen;
    public int prefetchCount;
    public int version;
    public boolean fetched;
    public boolean hidden;
    public boolean enabled = true;
    public boolean isLive;
    public boolean isMuted;
    public boolean isOwnReel;
    public boolean replay;
    public boolean suggested;
    public boolean suggestedHighlights;
    public boolean highlight;
    public boolean archive;
    public boolean closeFriends;
    public boolean flagged;
    public boolean active = true;
    public boolean hidesToolbar;
    public boolean customTitle;
    public boolean canFollow;

    public String getId() {
        return this.id;
    }

    public List<ReelItem> getItems() {
        return this.items;
    }

    public boolean isEmpty() {
        return this.items.isEmpty();
    }

    public ReelItem getItem(int index) {
        return this.items.get(index);
    }

    public int getFirstIndex() {
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).getTimestamp() > this.seenTimestamp) {
                return i;
            }
        }
        return 0;
    }

    public List<ReelItem> getReelItems() {
        return this.items;
    }

    public Media getMedia(int index) {
        return this.items.get(index).media;
    }

    public List<Venue> getLocations() {
        return this.locations;
    }

    public boolean hasMedia() {
        return !this.items.isEmpty();
    }

    public String getAvatarUrl() {
        return this.owner != null ? this.owner.getOwnerAvatarUrl() : null;
    }

    public String getProfilePicUrl() {
        return getAvatarUrl();
    }

    public String getCoverUrl() {
        if (this.coverUrl != null) {
            return this.coverUrl;
        }
        return hasMedia() && getMedia(0) != null ? getMedia(0).getThumbnailUrl() : null;
    }

    public boolean isLive() {
        return this.isLive || this.broadcast != null || this.broadcastState != null;
    }

    public boolean isReplay() {
        return this.replay;
    }

    public boolean isFetched() {
        return this.fetched;
    }

    public boolean isSeen() {
        return this.latestReelMedia > 0 && this.seenTimestamp >= this.latestReelMedia;
    }

    public boolean isViewed() {
        return isSeen();
    }

    public boolean hasUnseenItems() {
        return !isSeen() && hasMedia();
    }

    public boolean isSuggested() {
        return this.suggested;
    }

    public boolean isSuggestedHighlights() {
        return this.suggestedHighlights;
    }

    public boolean isCloseFriends() {
        return this.closeFriends;
    }

    public boolean isFlagged() {
        return this.flagged;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isTimed() {
        return !this.highlight && !this.archive;
    }

    public boolean hidesToolbar() {
        return this.hidesToolbar;
    }

    public boolean hasCustomTitle() {
        return this.customTitle && this.title != null;
    }

    public void notifyUpdated() {
        this.version++;
    }

    public static boolean isEmptyOwnReel(ReelModel reel) {
        return reel != null && reel.isOwnReel && !reel.hasMedia() && !reel.isLive();
    }
}
