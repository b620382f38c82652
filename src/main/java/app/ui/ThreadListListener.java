package app.ui;

import android.graphics.RectF;

/** What the inbox's thread list tells its screen: taps, long presses, media, call and reply buttons, and search. */
public interface ThreadListListener {
    void onItemClick(int position, DirectItem item);

    void cacheItem(String threadId, ThreadKey threadKey);

    boolean onItemLongPress(int position, DirectItem item, RectF bounds);

    void updateAnchor(RectF bounds);

    void onQueryChanged(String query);

    boolean onQuerySubmit(String query);

    void onItemDismissed(DirectItem item);

    void onItemAction(DirectItem item, RectF bounds, MediaLoadListener mediaLoadListener);

    boolean onInboxIconClick(DirectItem item);

    boolean onReplyRequested(DirectItem item, RectF bounds);
}
