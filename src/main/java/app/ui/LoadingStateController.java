/*
 * Drives three view states of a list screen. Loading hides the list and the empty view behind the
 * root's progress bar. Content shows the list with the empty view in its empty mode. Error shows
 * the list with the empty view made visible in error mode. The empty view is optional and is
 * skipped when null.
 */
package app.ui;

import android.view.View;
import android.widget.ListView;

import com.dalnera.ui.listview.EmptyStateView;

// Switches a comment thread between its spinner, its list and its empty or error state.
public final class LoadingStateController {
    private final ListView listView;
    private final View rootView;
    private final EmptyStateView emptyView;

    public LoadingStateController(ListView listView, View rootView, EmptyStateView emptyView) {
        this.listView = listView;
        this.rootView = rootView;
        this.emptyView = emptyView;
    }

    public final void showLoading() {
        ListProgressBar.setProgressVisible(true, this.rootView);
        this.listView.setVisibility(View.GONE);
        if (this.emptyView != null) {
            this.emptyView.setVisibility(View.GONE);
        }
    }

    public final void showContent() {
        ListProgressBar.setProgressVisible(false, this.rootView);
        this.listView.setVisibility(View.VISIBLE);
        // Visibility is left as it was, so after showLoading the empty view stays gone unless
        // showEmpty changes it.
        if (this.emptyView != null) {
            this.emptyView.showEmpty();
        }
    }

    public final void showError() {
        ListProgressBar.setProgressVisible(false, this.rootView);
        this.listView.setVisibility(View.VISIBLE);
        if (this.emptyView != null) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.emptyView.showError();
        }
    }
}
