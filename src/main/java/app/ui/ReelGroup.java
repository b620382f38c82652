/*
 * Wraps one ReelModel for the viewer. The constructor copies the reel's id, owner id and live
 * state into fields it inherits from ReelItemModel, and most getters read straight through to the
 * reel. When a filter set is given, getItems keeps only the items whose ids are in it, and
 * getItem, getMediaIds and isEmpty all work on that filtered list. When relatedReels is filled, it
 * takes the place of the reel as the list of segments.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

// A reel as the viewer pages through it: its items, its place in the viewer and the filters on it.
public final class ReelGroup extends ReelItemModel {
    public final ReelModel reelModel;
    public final boolean isSuggested;
    /**
     * Holds the item ids to keep, and null or empty means no filtering. It is a raw Set, checked
     * with contains against each item's id.
     */
    public final Set filters;
    public List<ReelModel> relatedReels = new ArrayList<>();
    public boolean loading;
    public boolean refreshing;
    public boolean uploading;

    public ReelGroup(ReelModel reel) {
        this(reel, 0);
    }

    public ReelGroup(ReelModel reel, int position) {
        this(reel, position, false, null);
    }

    public ReelGroup(ReelModel reel, int position, boolean isSuggested, Set filters) {
        this.reel = reel;
        this.reelModel = reel;
        this.id = reel.getId();
        this.reelId = reel.getId();
        // The owner id stays null when the reel has no owner.
        this.reelOwnerId = reel.owner != null ? reel.owner.getId() : null;
        this.position = position;
        this.isSuggested = isSuggested;
        this.filters = filters;
        // The ring the reel's avatar shows: whether it is live, as the sponsored page reads it.
        this.ringState = new ReelRingState();
        this.ringState.isLive = reel.isLive();
    }

    public String getId() {
        return this.id;
    }

    public List<ReelItem> getItems() {
        // For example, a reel with items a, b and c and filters {c, a} gives [a, c]. The result
        // follows the reel's order, not the set's.
        if (this.filters == null || this.filters.isEmpty()) {
            return this.reel.getItems();
        }
        List<ReelItem> filtered = new ArrayList<>();
        for (ReelItem item : this.reel.getItems()) {
            if (this.filters.contains(item.getId())) {
                filtered.add(item);
            }
        }
        return filtered;
    }

    /**
     * The list is filtered again on every call, so the index points into the filtered list. An
     * index out of range throws, as List.get does.
     */
    public ReelItem getItem(int index) {
        return getItems().get(index);
    }

    public List<String> getMediaIds() {
        List<String> ids = new ArrayList<>();
        for (ReelItem item : getItems()) {
            ids.add(item.getId());
        }
        return ids;
    }

    public boolean isEmpty() {
        return getItems().isEmpty();
    }

    public List<ReelModel> getSegments() {
        // With no related reels the group has one segment, the reel itself, returned as an
        // immutable singleton list.
        if (this.relatedReels.isEmpty()) {
            return Collections.singletonList(this.reel);
        }
        return this.relatedReels;
    }

    public ReelOwner getOwner() {
        return this.reel.owner;
    }

    public String getAvatarUrl() {
        return this.reel.getAvatarUrl();
    }

    public boolean canReply() {
        // Replies are allowed only on another user's reel whose owner is of type USER. Own reels,
        // reels with no owner, and hashtag or location reels all give false.
        return !this.reel.isOwnReel && getOwner() != null && getOwner().getOwnerType() == ReelHashtagType.USER;
    }

    public boolean isArchive() {
        return this.reel.archive;
    }

    public boolean isHighlight() {
        return this.reel.highlight;
    }

    public boolean isLive() {
        return this.reel.isLive();
    }

    public boolean isOwnReel() {
        return this.reel.isOwnReel;
    }

    public boolean isOwnStory() {
        // An own story is the user's own reel that is neither a highlight nor archived.
        return this.reel.isOwnReel && !this.reel.highlight && !this.reel.archive;
    }

    @Override
    public boolean isSuggested() {
        return this.isSuggested || super.isSuggested();
    }

    public boolean isLoading() {
        // True when either this group's flag or the inherited isLoading flag is set.
        return this.loading || this.isLoading;
    }

    public boolean isRefreshing() {
        return this.refreshing;
    }

    public boolean isUploading() {
        return this.uploading;
    }

    public void dismiss() {
        this.reel.hide();
    }
}
