/*
 * Wraps one reel for the viewer pager, reading items from the inherited reel and tracking the
 * page's current index and flags. Methods that read items tolerate a null reel by reporting zero
 * items, an empty list or -1. Indexes are kept in range: getInitialItem clamps startIndex, and
 * reload pulls currentIndex back after the reel shrinks.
 */
package app.ui;

import java.util.List;

// The viewer's page of one reel: its reel, ring, place in the pager, current item and what the page has done.
public class ReelItemModel extends ReelViewModel {
    public String mediaUrl;
    public ReelRingState ringState;
    public int startIndex;
    public boolean suppressesCta;
    public boolean showingSuggestionUnit;
    public int position;
    public boolean autoPlayRequested;
    public boolean isNewlyOpened;
    public boolean positionLocked;
    public boolean promptEligible;
    public boolean pendingPrompt;
    public boolean secondaryPrompt;
    public boolean pendingLoad;
    public boolean pendingAdvance;
    public boolean prefetchDisabled;
    public boolean webLinkOpened;
    public boolean appStoreOpened;
    public String reelOwnerId;
    public String source;

    public String getMediaUrl() {
        return this.mediaUrl;
    }

    public int getItemCount() {
        // A null reel counts as zero items, so isEmpty is true for it.
        return this.reel != null ? this.reel.getItems().size() : 0;
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public int getStartIndex() {
        return this.startIndex;
    }

    public int indexOf(ReelItem item) {
        return this.reel != null ? this.reel.getItems().indexOf(item) : -1;
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    public java.util.List<ReelItem> getItems() {
        // A null reel gives a new empty list; otherwise this returns whatever the reel's getItems
        // returns.
        return this.reel != null ? this.reel.getItems() : new java.util.ArrayList<ReelItem>();
    }

    public boolean hasError() {
        // An error means the reel was fetched and came back with no items. A reel not yet fetched
        // is not an error.
        return this.reel != null && this.reel.fetched && this.reel.getItems().isEmpty();
    }

    public int getPosition() {
        return this.position;
    }

    public ReelItem getInitialItem() {
        List<ReelItem> items = getItems();
        // Example: startIndex -2 picks item 0, and startIndex 7 with 5 items picks item 4.
        return items.isEmpty() ? null : items.get(Math.min(Math.max(this.startIndex, 0), items.size() - 1));
    }

    public boolean isSuggested() {
        return this.reel != null && this.reel.isSuggested();
    }

    public boolean isOwnedByViewer() {
        return this.reel != null && this.reel.isOwnReel;
    }

    public boolean isExhausted() {
        // A missing reel counts as exhausted.
        return this.reel == null || !this.reel.hasUnseenItems();
    }

    public boolean isViewed() {
        return this.reel != null && this.reel.isViewed();
    }

    public boolean isViewable() {
        return this.reel != null && !this.reel.hidden && !isEmpty();
    }

    public boolean isAd() {
        // Checks currentIndex against the item count before reading, so an index left past the end
        // gives false.
        return !isEmpty() && this.currentIndex < getItemCount() && getItems().get(this.currentIndex).isAd();
    }

    public void reload() {
        int count = getItemCount();
        // Example: a currentIndex of 6 after the reel drops to 4 items becomes 3; with no items it
        // becomes 0.
        if (this.currentIndex >= count) {
            this.currentIndex = Math.max(0, count - 1);
        }
    }

    public PlaybackMetrics getPlaybackMetrics() {
        PlaybackMetrics metrics = new PlaybackMetrics();
        ReelOwner owner = getOwner();
        // Without an owner, the metrics come back with their fields unset.
        if (owner != null) {
            metrics.ownerType = owner.getOwnerType();
            metrics.ownerUser = owner.getOwnerUser();
            metrics.name = owner.getName();
            metrics.ownerAvatarUrl = owner.getOwnerAvatarUrl();
        }
        return metrics;
    }
}
