/*
 * On each scroll, asks the music list's search state for more rows once the last visible row is
 * within threshold rows of the end.
 */
package app.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/** Loads a paged music list's next page once the user scrolls within the threshold of its last row. */
public final class PrefetchScrollListener extends RecyclerView.OnScrollListener {
    public final PrefetchHelper helper;
    public final LinearLayoutManager layoutManager;
    public final int threshold;

    public PrefetchScrollListener(PrefetchHelper helper, LinearLayoutManager layoutManager, int threshold) {
        this.helper = helper;
        this.layoutManager = layoutManager;
        this.threshold = threshold;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // If paging is off or the adapter is not a music list, nothing loads.
        if (!this.helper.isPagingEnabled() || !(recyclerView.getAdapter() instanceof MusicListAdapter)) {
            return;
        }
        // With 50 rows and a threshold of 5, any last visible position from 45 on triggers a load,
        // and every further scroll in that range calls loadMore again.
        if (this.layoutManager.findLastVisibleItemPosition() >= recyclerView.getAdapter().getItemCount() - this.threshold) {
            ((MusicListAdapter) recyclerView.getAdapter()).searchState.loadMore();
        }
    }
}
