/*
 * getView builds a vertical row on first use: an image view with a caption below it. It then
 * refills that row from the item. A FeedItem supplies its aspect ratio, image URL and caption; a
 * Media gets a square image and no caption. Every item binds to view type 0, which matches the
 * single type getViewTypeCount reports. The other methods only hold what the feed hands the
 * section. Listeners are appended, dispatched elements queue in pendingElements, and reset empties
 * that queue, clears the grid flag and stops playback.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.feed.widget.IgProgressImageView;

import java.util.ArrayList;
import java.util.List;

// The post rows of a feed: each post's picture and caption, with the players and listeners the feed hands it.
public final class FeedSection extends BaseRowAdapter<Object, Object> {
    public final Context context;
    public final Object host;
    public final boolean requiresVerticalScroll;
    public final boolean showHeader;
    public final boolean showFooter;
    public final boolean showActions;
    public final UserSession session;
    public final Object actionHandler;
    public Object carouselPlayer;
    public Object player;
    public Object cellListener;
    public Object filter;
    public Object scrollListener;
    public boolean gridShown;
    public boolean playing = true;
    public final List<Object> listeners = new ArrayList<>();
    public final List<Object> cardListeners = new ArrayList<>();
    public final List<Object> pendingElements = new ArrayList<>();

    public FeedSection(Context context, Object host, boolean requiresVerticalScroll, boolean showHeader, boolean showFooter, boolean showActions, UserSession session, Object actionHandler) {
        this.context = context;
        this.host = host;
        this.requiresVerticalScroll = requiresVerticalScroll;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.showActions = showActions;
        this.session = session;
        this.actionHandler = actionHandler;
    }

    @Override
    public View getView(int type, View view, ViewGroup parent, Object item, Object state) {
        // A recycled view must be one built here, because the casts below read child 0 as the
        // image and child 1 as the caption.
        if (view == null) {
            LinearLayout row = new LinearLayout(this.context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            IgProgressImageView image = new IgProgressImageView(this.context);
            // Square is only the starting ratio of a new row; the item branches below set the
            // ratio on each bind.
            image.setAspectRatio(1.0f);
            row.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView caption = new TextView(this.context);
            row.addView(caption, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view = row;
        }
        LinearLayout row = (LinearLayout) view;
        IgProgressImageView image = (IgProgressImageView) row.getChildAt(0);
        TextView caption = (TextView) row.getChildAt(1);
        // An item that is neither type leaves a recycled row showing what it was last bound to.
        if (item instanceof FeedItem) {
            FeedItem feedItem = (FeedItem) item;
            image.setAspectRatio(feedItem.getAspectRatio());
            image.setUrl(feedItem.getImageUrl(this.context));
            caption.setText(feedItem.caption);
        } else if (item instanceof Media) {
            Media media = (Media) item;
            image.setAspectRatio(1.0f);
            image.setUrl(media.getImageUrl(this.context));
            // The caption is cleared because the row may be recycled from a FeedItem that had
            // text.
            caption.setText(null);
        }
        return view;
    }

    @Override
    public void bindItem(ItemBinder binder, Object item, Object state) {
        // Type 0 is the only type bound; a second type also needs getViewTypeCount raised to
        // match.
        binder.addViewType(0);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    public final void registerListener(Object listener) {
        // There is no duplicate check, so registering the same listener twice keeps two entries,
        // and the same holds for card listeners.
        this.listeners.add(listener);
    }

    public final void addCardListener(Object listener) {
        this.cardListeners.add(listener);
    }

    public final void setFilter(Object filter) {
        this.filter = filter;
    }

    public final void dispatch(Object element) {
        // dispatch only queues the element; reset is what empties the queue.
        this.pendingElements.add(element);
    }

    public final void onGridShown() {
        this.gridShown = true;
    }

    public final void stopPlayback() {
        // playing starts true and is only ever set false here; reset calls this as well.
        this.playing = false;
    }

    /**
     * Listeners, card listeners, filter and players survive a reset; only the queued elements, the
     * grid flag and playing change.
     */
    public final void reset() {
        this.pendingElements.clear();
        this.gridShown = false;
        stopPlayback();
    }
}
