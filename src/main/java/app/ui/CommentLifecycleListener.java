/*
 * A list scroll listener whose two scroll callbacks do nothing; getLifecycleListener hands back
 * this same instance rather than a new one.
 */
package app.ui;

import android.widget.AbsListView;

/** Follows the lifecycle of a comment thread screen. */
public class CommentLifecycleListener extends BaseController implements AbsListView.OnScrollListener {

    public CommentLifecycleListener getLifecycleListener() {
        return this;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
