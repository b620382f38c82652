/*
 * Tracks, through a single active flag, whether a contextual feed is showing over a feed screen.
 * onMediaSelected sets the flag and switches the adapter to its feed view. dismiss clears the
 * flag, switches the adapter back to the grid, and asks the host to reset its feed when
 * resetOnDismiss is set and to restore its scroll. handleBack sends a back press through dismiss.
 * In this class, most of the other constructor arguments are only stored.
 */
package app.ui;

import android.content.Context;
import android.widget.AbsListView;

// The contextual feed opened from a grid cell over a feed screen: while it is active, closing it shows the grid again, resets the host's feed and restores its scroll.
public class ContextualHelper extends BaseController {
    public final Context context;
    public final AbsListView.OnScrollListener scrollListeners;
    public final Object adapter;
    public final ActionBarHelper actionBarHelper;
    public final Object refreshHelper;
    public final Object commentListener;
    public final Object host;
    public final Object module;
    public final PaginationHelper paginationHelper;
    public final boolean resetOnDismiss;
    private boolean active;

    public ContextualHelper(Context context, AbsListView.OnScrollListener scrollListeners, Object adapter, ActionBarHelper actionBarHelper, Object refreshHelper,
                            Object commentListener, Object host, Object module, PaginationHelper paginationHelper, boolean resetOnDismiss) {
        this.context = context;
        this.scrollListeners = scrollListeners;
        this.adapter = adapter;
        this.actionBarHelper = actionBarHelper;
        this.refreshHelper = refreshHelper;
        this.commentListener = commentListener;
        this.host = host;
        this.module = module;
        this.paginationHelper = paginationHelper;
        this.resetOnDismiss = resetOnDismiss;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Returns false when no contextual feed is open, so the caller can let the back press go on;
     * the flag is cleared before any callback runs, so a repeated call does nothing.
     */
    public boolean dismiss() {
        if (!this.active) {
            return false;
        }
        this.active = false;
        // adapter and host are plain Objects: each step runs only when they implement the matching
        // interface, and is skipped silently otherwise.
        if (this.adapter instanceof AdapterCallbacks) {
            ((AdapterCallbacks) this.adapter).switchToGrid();
        }
        if (this.host instanceof ContextualFeedHost) {
            ContextualFeedHost feedHost = (ContextualFeedHost) this.host;
            // The feed is reset before the scroll is restored, so the scroll is applied to the
            // reset feed.
            if (this.resetOnDismiss) {
                feedHost.resetFeed();
            }
            feedHost.restoreScroll();
        }
        return true;
    }

    /**
     * The action bar uses a text title only while the grid, and not the contextual feed, is
     * showing.
     */
    public boolean usesTextTitle() {
        return !this.active;
    }

    public void onMediaSelected(Media media) {
        this.active = true;
        // ShoppableMediaClickManager is checked first, so an adapter that implements both
        // interfaces gets showFeed and not switchToFeed.
        if (this.adapter instanceof ShoppableMediaClickManager) {
            ((ShoppableMediaClickManager) this.adapter).showFeed();
        } else if (this.adapter instanceof AdapterCallbacks) {
            ((AdapterCallbacks) this.adapter).switchToFeed();
        }
    }

    public boolean handleBack() {
        // For a shoppable adapter, showGrid runs here; dismiss may then also call switchToGrid if
        // the same adapter implements AdapterCallbacks.
        if (this.active && this.adapter instanceof ShoppableMediaClickManager) {
            ((ShoppableMediaClickManager) this.adapter).showGrid();
        }
        return dismiss();
    }
}
