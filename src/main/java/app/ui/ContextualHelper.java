package app.ui;

import android.content.Context;

// The contextual feed opened from a grid cell over a feed screen: while it is active, closing it shows the grid again, resets the host's feed and restores its scroll.
public class ContextualHelper extends BaseController {
    public final Context context;
    public final ScrollListenerChain scrollListeners;
    public final Object adapter;
    public final ActionBarHelper actionBarHelper;
    public final Object refreshHelper;
    public final Object commentListener;
    public final Object host;
    public final Object module;
    public final PaginationHelper paginationHelper;
    public final boolean resetOnDismiss;
    private boolean active;

    public ContextualHelper(Context context, ScrollListenerChain scrollListeners, Object adapter, ActionBarHelper actionBarHelper, Object refreshHelper,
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

    public boolean dismiss() {
        if (!this.active) {
            return false;
        }
        this.active = false;
        if (this.adapter instanceof AdapterCallbacks) {
            ((AdapterCallbacks) this.adapter).switchToGrid();
        }
        if (this.host instanceof ContextualFeedHost) {
            ContextualFeedHost feedHost = (ContextualFeedHost) this.host;
            if (this.resetOnDismiss) {
                feedHost.resetFeed();
            }
            feedHost.restoreScroll();
        }
        return true;
    }
}
