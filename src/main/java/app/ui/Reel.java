/*
 * Holds a reel's id, owner, items and seen times. It works out seen and new from the latest media
 * time compared with the seen time. A version counter goes up each time hidden items are taken
 * out.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

// A user's reel as a list row knows it: its id and whether it is loaded and seen.
public class Reel {
    public String id;
    public long latestReelMedia;
    public long seenTimestamp;
    public boolean fetched;
    public User owner;
    public String profilePicUrl;
    /**
     * The list object itself never changes; hidden items are removed from it in place.
     */
    public final List<ReelItem> items = new ArrayList<>();
    public int prefetchCount;
    public int version;
    public boolean live;
    public boolean postLive;
    public boolean hidden;

    public String getId() {
        return this.id;
    }

    public boolean isFetched() {
        return this.fetched;
    }

    public boolean isSeen() {
        // latestReelMedia must be above 0, so an empty reel (0, 0) is neither seen nor new. Latest
        // 100 with seen 100 is seen.
        return this.latestReelMedia > 0 && this.seenTimestamp >= this.latestReelMedia;
    }

    /**
     * True as soon as the latest media is newer than the last seen time, e.g. latest 120 with seen
     * 100.
     */
    public boolean hasNewItems() {
        return this.latestReelMedia > this.seenTimestamp;
    }

    public User getOwner() {
        return this.owner;
    }

    public List<ReelItem> getItems() {
        return this.items;
    }

    /**
     * An index outside the list throws IndexOutOfBoundsException.
     */
    public ReelItem getItem(int index) {
        return this.items.get(index);
    }

    public String getProfilePicUrl() {
        // Prefers the reel's own picture, then the owner's, and is null when neither exists.
        return this.profilePicUrl != null ? this.profilePicUrl : (this.owner != null ? this.owner.getProfilePictureUrl() : null);
    }

    public boolean isLive() {
        return this.live;
    }

    public boolean isPostLive() {
        return this.postLive;
    }

    /**
     * Only sets the flag; the items stay as they are.
     */
    public void hide() {
        this.hidden = true;
    }

    // An item the viewer hid (FeedItemHider) leaves the reel.
    public void onItemHidden() {
        this.items.removeIf(ReelItem::isHidden);
        // Goes up on every call, even when no item was removed.
        this.version++;
    }
}
