/*
 * Adapter for the branded content inbox list: every item is added through one story row binder,
 * built with an impression tracker for that inbox, and the adapter is also that binder's action
 * listener. A tap on a story marks it seen and refreshes all rows; long presses are not consumed.
 */
package app.ui;

import android.content.Context;

// The rows of the branded content inbox: one story row per item, as the activity feed draws its stories; a tap marks it read.
public final class BrandedContentAdapter extends SectionedAdapter implements StoryActionListener {
    public final Context context;
    public final UserSession userSession;
    public final BrandedContentHelper helper;
    private final ListLayoutState storyBinder;

    public BrandedContentAdapter(Context context, UserSession userSession, BrandedContentHelper helper) {
        this.context = context;
        this.userSession = userSession;
        this.helper = helper;
        this.storyBinder = new ListLayoutState(context, userSession, this, ImpressionTrackerUtil.createTracker("branded_content_inbox"));
        init(this.storyBinder);
    }

    public void addItem(Object item, int position, BrandedContentHelper helper) {
        addItem(item, Integer.valueOf(position), this.storyBinder);
    }

    public void notifyDataChanged() {
        notifyItemsChanged();
    }

    /**
     * Refreshing every row after markAsSeen lets the tapped row redraw as seen.
     */
    @Override
    public void onStoryItemClick(HideableItem item, int position, android.graphics.RectF bounds) {
        item.markAsSeen();
        notifyItemsChanged();
    }

    @Override
    public boolean onStoryLongClick(HideableItem item, int position) {
        return false;
    }
}
