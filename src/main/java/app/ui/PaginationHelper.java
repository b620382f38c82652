/*
 * Listens to an AbsListView's scrolling and asks its host for more rows once few rows remain past
 * the last visible one. create builds the helper around a context, session and host, and
 * withAdapter sets the adapter and returns the same helper for chaining. A host is asked only when
 * it is a Loadable.
 */
package app.ui;

import android.content.Context;
import android.widget.AbsListView;

// Asks a feed screen's source for its next page when the list scrolls near its end.
public class PaginationHelper implements AbsListView.OnScrollListener {
    /**
     * The most unseen rows below the last visible one that still trigger a request for more.
     */
    private static final int VISIBLE_THRESHOLD = 5;

    public final Context context;
    public final UserSession userSession;
    public final Object host;
    public Object adapter;

    private PaginationHelper(Context context, UserSession userSession, Object host) {
        this.context = context;
        this.userSession = userSession;
        this.host = host;
    }

    public static PaginationHelper create(Context context, UserSession userSession, Object host) {
        return new PaginationHelper(context, userSession, host);
    }

    public PaginationHelper withAdapter(Object adapter) {
        this.adapter = adapter;
        return this;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Rows left past the last visible one: with 50 rows, 40 the first visible and 6 visible,
        // 50 - 46 = 4 ≤ 5, so more are asked for. An empty list (total 0) asks for nothing, and
        // since this runs on every scroll callback in range, the host may be asked more than once.
        if (totalItemCount > 0 && totalItemCount - (firstVisibleItem + visibleItemCount) <= VISIBLE_THRESHOLD && this.host instanceof Loadable) {
            ((Loadable) this.host).loadMoreIfNeeded();
        }
    }
}
