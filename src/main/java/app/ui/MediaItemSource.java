/*
 * Holds one suggested-items unit for a feed in public fields: display text, type tags, the items
 * or users it shows, and flags for its state. As a RecommendedUserSource it lets callers count,
 * read and remove entries by position, and those calls act on items only. Lookups by id search
 * items and then users.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

/** A unit of suggested items in a feed: its title, items or users, and display state. */
public class MediaItemSource implements RecommendedUserSource {
    public String id;
    public String title;
    public String subtitle;
    public String seeAllText;
    public String trackingToken;
    public Object sourceKey;
    public SuggestedCardStyle kind;
    public Object thumbnailType;
    public Object sectionType;
    public Object mediaType;
    public Object itemType;
    public List items = new ArrayList<>();
    public List<Object> users = new ArrayList<>();
    /**
     * Starts at -1 until a scroll position is stored.
     */
    public int scrollPosition = -1;
    public boolean enabled = true;
    public boolean interestBased;
    public boolean dismissed;
    public boolean loading;

    public String getId() {
        return this.id;
    }

    @SuppressWarnings("unchecked")
    public <T> T getSectionType() {
        // The cast is unchecked, so a wrong target type fails with ClassCastException where the
        // caller uses the result.
        return (T) this.sectionType;
    }

    @SuppressWarnings("unchecked")
    public <T> T getMediaType() {
        return (T) this.mediaType;
    }

    @SuppressWarnings("unchecked")
    public <T> T getItemType() {
        return (T) this.itemType;
    }

    public String getTrackingToken() {
        return this.trackingToken;
    }

    public int getItemCount() {
        // Users take precedence over items when present. Example: 2 users and 5 items give 2,
        // while count() gives 5.
        return this.users.isEmpty() ? this.items.size() : this.users.size();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public boolean isInterestBased() {
        return this.interestBased;
    }

    public boolean isDismissed() {
        return this.dismissed;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public boolean contains(String id) {
        for (Object item : this.items) {
            // A null id never matches, in items or in users.
            if (id != null && id.equals(idOf(item))) {
                return true;
            }
        }
        return containsUserId(id);
    }

    public boolean containsUserId(String userId) {
        for (Object user : this.users) {
            if (userId != null && userId.equals(idOf(user))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int count() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public void remove(int position) {
        // items is a raw List and position is an int, so this removes by index, not by value.
        this.items.remove(position);
    }

    private static String idOf(Object item) {
        if (item instanceof User) {
            return ((User) item).getId();
        }
        if (item instanceof Media) {
            return ((Media) item).getId();
        }
        // An entry that is neither a User nor a Media is matched by its toString.
        return item == null ? null : item.toString();
    }
}
