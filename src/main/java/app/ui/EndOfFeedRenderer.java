/*
 * Draws the home feed's end-of-feed unit through a FeedUnitRow, passing the about and close taps
 * to EndOfFeedActions with the values of the bound item. A passed-in row is reused, otherwise a
 * new one is made; each getView call binds the texts and new listeners.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

// The end-of-feed unit of the home feed: its title and text, a link about recommended posts and a close.
public final class EndOfFeedRenderer extends BaseRowAdapter<EndOfFeedItem, EndOfFeedContext> {
    private final Context context;
    private final EndOfFeedActions actions;

    public EndOfFeedRenderer(Context context, EndOfFeedActions actions) {
        this.context = context;
        this.actions = actions;
    }

    @Override
    public View getView(int viewType, View view, ViewGroup parent, final EndOfFeedItem item, EndOfFeedContext state) {
        if (view == null) {
            // Other rows must come from FeedUnitRow.create as well, because the next line reads a
            // FeedUnitRow from the view's tag.
            view = FeedUnitRow.create(this.context, parent);
        }
        ((FeedUnitRow) view.getTag()).bind(item.title, item.subtitle, null, this.context.getString(R.string.eof_about_recommended_posts),
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener holds the item it was bound to. Rebinding a reused row replaces
                    // the listener, so a tap never reports the previous item.
                    EndOfFeedRenderer.this.actions.onAboutRecommendedPostClicked(item.aboutUrl);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing reports the item's id as the group id, with its tracking token.
                    EndOfFeedRenderer.this.actions.onCloseEndOfFeedUnit(item.getId(), item.trackingToken);
                }
            });
        return view;
    }

    @Override
    public void bindItem(ItemBinder binder, EndOfFeedItem item, EndOfFeedContext state) {
        // Only one view type, which matches getViewTypeCount.
        binder.addViewType(0);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
