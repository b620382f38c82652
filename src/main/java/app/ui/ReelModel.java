/*
 * Extends Reel with owner, title, broadcast, highlight and archive data and a set of flags. Most
 * accessors return one field. items, seenTimestamp, latestReelMedia, live and version are
 * inherited from Reel and used here. The methods with logic are the newest-first sort, the
 * first-unseen index, the live and replay tests, the cover fallback, expiry, and refreshItems.
 * refreshItems prunes hidden or expired items and then bumps the version through notifyUpdated.
 */
package app.ui;

import com.dalnera.model.venue.Venue;
import java.util.ArrayList;
import java.util.List;

// A reel: the story, highlight or live broadcast of one owner, with its items.
public final class ReelModel extends Reel implements Comparable<ReelModel> {
    public ReelOwner owner;
    public String title;
    public String subtitle;
    public HighlightInfo highlightInfo;
    public String coverUrl;
    public ReelHeader header;
    public BroadcastState broadcast;
    /**
     * isLive treats broadcast and broadcastState alike: either one being non-null makes the reel
     * live.
     */
    public BroadcastState broadcastState;
    public ReelBroadcastReplayItem replayItem;
    /**
     * These lists are separate from the inherited items list, which the accessors and refreshItems
     * read.
     */
    public final List<ReelItem> loadedItems = new ArrayList<>();
    public final List<ReelItem> allItems = new ArrayList<>();
    public final List<ReelItem> stories = new ArrayList<>();
    public final List<Venue> locations = new ArrayList<>();
    public final List<User> contributors = new ArrayList<>();
    /**
     * Boxed Long, so it can be null as well as hold a value.
     */
    public Long lastSeen;
    /**
     * Defaults to true, as active does.
     */
    public boolean enabled = true;
    public boolean isLive;
    public boolean isMuted;
    public boolean isOwnReel;
    public boolean replay;
    // The reel's action (its button's) has been taken.
    public boolean actionTaken;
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
    public boolean groupReel;
    public boolean moreAvailable;
    public boolean swipeBlocked;
    public boolean isLoading;
    public boolean isShownInTray;
    public boolean longForm;
    public long expiringAt;
    public int trayPosition;
    public String loggingToken;
    public String rankingToken;
    public String sourceType;

    // Reels sort newest first, by their latest item.
    @Override
    public int compareTo(ReelModel other) {
        // The arguments are swapped so that a larger latestReelMedia sorts first: a reel at 200
        // comes before one at 100. Long.compare avoids the overflow a subtraction could hit.
        return Long.compare(other.latestReelMedia, this.latestReelMedia);
    }

    public boolean isEmpty() {
        return this.items.isEmpty();
    }

    /**
     * Returns the first item stamped strictly after seenTimestamp. For timestamps 10, 20, 30 with
     * seenTimestamp 20, the answer is 2. A fully seen or empty reel gives 0.
     */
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
        // Throws for an index out of range; getCoverUrl checks hasMedia before reading index 0.
        return this.items.get(index).media;
    }

    public List<Venue> getLocations() {
        return this.locations;
    }

    public boolean hasMedia() {
        return !this.items.isEmpty();
    }

    @Override
    public User getOwner() {
        // Without a ReelOwner it falls back to Reel's own owner.
        return this.owner != null ? this.owner.getOwnerUser() : super.getOwner();
    }

    public String getAvatarUrl() {
        return this.owner != null ? this.owner.getOwnerAvatarUrl() : null;
    }

    public String getProfilePicUrl() {
        return getAvatarUrl();
    }

    public String getCoverUrl() {
        // An explicit cover wins. Otherwise the first item's thumbnail is used, and null is
        // returned when there is no item or its media is null.
        if (this.coverUrl != null) {
            return this.coverUrl;
        }
        return hasMedia() && getMedia(0) != null ? getMedia(0).getThumbnailUrl() : null;
    }

    public boolean isLive() {
        // Setting any one flag or broadcast object is enough, which also turns off supportsZoom.
        return this.live || this.isLive || this.broadcast != null || this.broadcastState != null;
    }

    public boolean isGroup() {
        return this.groupReel;
    }

    public boolean isReplay() {
        // A replay item alone marks the reel as a replay, even with the flag false.
        return this.replay || this.replayItem != null;
    }

    public boolean isViewed() {
        return isSeen();
    }

    public boolean hasUnseenItems() {
        // A reel with no items never counts as having unseen items, even if it is not marked seen.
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

    /**
     * Reads the archive flag, so it always agrees with isArchived.
     */
    public boolean isTimed() {
        return this.archive;
    }

    public boolean hidesToolbar() {
        return this.hidesToolbar;
    }

    public boolean hasCustomTitle() {
        // A custom title counts only if the flag is set and the title is non-null.
        return this.customTitle && this.title != null;
    }

    public void notifyUpdated() {
        this.version++;
    }

    public static boolean isEmptyOwnReel(ReelModel reel) {
        // A null reel gives false, and so does a live own reel with no items.
        return reel != null && reel.isOwnReel && !reel.hasMedia() && !reel.isLive();
    }

    public boolean hasMoreItems() {
        return this.moreAvailable;
    }

    public boolean blocksSwipe() {
        return this.swipeBlocked;
    }

    public boolean hasOwner() {
        return this.owner != null;
    }

    public boolean isHighlight() {
        return this.highlight;
    }

    public boolean isArchived() {
        return this.archive;
    }

    public boolean isLongForm() {
        return this.longForm;
    }

    public boolean supportsZoom() {
        return !isLive();
    }

    public String getSourceType() {
        return this.sourceType;
    }

    public boolean isExpired() {
        // expiringAt is in seconds and the clock is cut to seconds, so expiringAt 1000 expires
        // once currentTimeMillis reaches 1,000,000. Zero or less never expires.
        return this.expiringAt > 0 && System.currentTimeMillis() / 1000 >= this.expiringAt;
    }

    public void refreshItems() {
        // Removal goes through the iterator, so items can be dropped mid-walk without
        // ConcurrentModificationException. Only the inherited items list is pruned.
        java.util.Iterator<ReelItem> it = this.items.iterator();
        while (it.hasNext()) {
            ReelItem item = it.next();
            if (item.isHidden() || item.isExpired()) {
                it.remove();
            }
        }
        // The version is bumped even when nothing was removed.
        notifyUpdated();
    }

    public void setActionTaken(boolean actionTaken) {
        this.actionTaken = actionTaken;
    }
}
