/*
 * Has two construction paths: one from a fragment and its feed helpers, and one from only a
 * context and session that leaves the other fields null. Whether an item was already logged is
 * stored on the FeedItem itself, not in this listener.
 */
package app.ui;

import android.content.Context;
import android.util.Log;

// Logs the impressions of the feed items a fragment shows, once each.
public class FeedLifecycleListener extends BaseController implements MegaphoneListener {
    public final Object fragment;
    public final Object adapter;
    public final Object visibleItems;
    public final Object analyticsModule;
    public final Context context;
    public final UserSession session;

    public FeedLifecycleListener(Object fragment, Object adapter, Object visibleItems, Object analyticsModule, UserSession session) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.visibleItems = visibleItems;
        this.analyticsModule = analyticsModule;
        this.session = session;
        // Any other fragment type leaves context null, and a support Fragment that is not attached
        // also returns a null context.
        this.context = fragment instanceof android.support.v4.app.Fragment ? ((android.support.v4.app.Fragment) fragment).getContext() : null;
    }

    public FeedLifecycleListener(Context context, UserSession session) {
        this.fragment = null;
        this.adapter = null;
        this.visibleItems = null;
        this.analyticsModule = null;
        this.context = context;
        this.session = session;
    }

    public void logImpression(FeedItem item) {
        // Marking before logging means a later call for the same item, from this or any other
        // listener, logs nothing; a null item is ignored.
        if (item != null && !item.wasLogged()) {
            item.markLogged();
            Log.i("FeedLifecycleListener", "impression " + item.getId() + " module=" + this.analyticsModule);
        }
    }
}
