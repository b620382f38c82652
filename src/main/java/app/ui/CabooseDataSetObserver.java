/*
 * Rebuilds a pinned copy of one feed section each time the observed adapter reports a change.
 * onChanged scans the host's adapter for the first group header row, the story right after it and
 * the separator right before it. It then fills the host's caboose layout with a separator view, a
 * header view, two rows for that story and a shadow frame. It shares state through the host: it
 * writes cabooseVisible and separatorPosition there, and it sets shadowView on the layout. If any
 * piece is missing, it empties the layout and clears cabooseVisible instead.
 */
package app.ui;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dalnera.feed.ui.views.CabooseLayout;

import info.greensoft.igplus.R;

public final class CabooseDataSetObserver extends DataSetObserver {
    public final CabooseHost host;

    public CabooseDataSetObserver(CabooseHost cabooseHost) {
        this.host = cabooseHost;
    }

    @Override // android.database.DataSetObserver
    public final void onChanged() {
        super.onChanged();
        FeedRow headerRow = null;
        FeedRow separatorRow = null;
        EndOfFeedContext headerContext = null;
        EndOfFeedContext separatorContext = null;
        FeedItem feedItem = null;
        CarouselState carouselState = null;
        int i = 0;
        // Finds the first group header, the story row after it and the separator right before it
        while (i < this.host.adapter.getCount()) {
            Object item = this.host.adapter.getItem(i);
            if (item instanceof FeedRow && ((FeedRow) item).type == RowType.GROUP_HEADER) {
                headerRow = (FeedRow) item;
                headerContext = new EndOfFeedContext(false);
                // The story must sit directly after the header; anything else in that slot leaves
                // feedItem null, so the caboose stays hidden.
                int nextIndex = i + 1;
                if (nextIndex < this.host.adapter.getCount()) {
                    Object nextItem = this.host.adapter.getItem(nextIndex);
                    if (nextItem instanceof ExploreStory) {
                        feedItem = ((ExploreStory) nextItem).getFeedItem();
                        carouselState = this.host.reelsModule.trayController.stateStore.getCarouselState(feedItem);
                    }
                }
                int previousIndex = i - 1;
                // Only indexes of 1 or more are checked, so a header at index 0 or 1 never finds a
                // separator. For example, a header at index 3 looks only at index 2.
                if (previousIndex > 0) {
                    Object previousItem = this.host.adapter.getItem(previousIndex);
                    if (previousItem instanceof FeedRow && ((FeedRow) previousItem).type == RowType.SEPARATOR) {
                        separatorContext = new EndOfFeedContext(true);
                        this.host.separatorPosition = previousIndex;
                        separatorRow = (FeedRow) previousItem;
                    }
                }
                break;
            }
            i++;
        }
        // All four pieces are needed, so a header found without a separator, story or carousel
        // state still takes the hidden path.
        if (headerRow == null || separatorRow == null || feedItem == null || carouselState == null) {
            this.host.cabooseVisible = false;
            this.host.cabooseLayout.removeAllViews();
            return;
        }
        this.host.cabooseVisible = true;
        CabooseLoader reelFeedBinder = this.host.feedBinder;
        CabooseLayout cabooseLayout = this.host.cabooseLayout;
        // Views from the previous change are dropped first, so children do not pile up across
        // repeated notifications.
        cabooseLayout.removeAllViews();
        View separatorView = SeparatorHeaderHelper.create(cabooseLayout.getContext(), cabooseLayout);
        SeparatorHeaderHelper.bind((SeparatorViewHolder) separatorView.getTag(), separatorRow, separatorContext, null);
        View headerView = SeparatorHeaderHelper.create(cabooseLayout.getContext(), cabooseLayout);
        SeparatorHeaderHelper.bind((SeparatorViewHolder) headerView.getTag(), headerRow, headerContext, null);
        // Both rows are built fresh, with a null convertView, from the same story and carousel
        // state; only the leading argument differs between them.
        View firstRowView = reelFeedBinder.rowAdapter.getView(3, null, cabooseLayout, feedItem, carouselState);
        View secondRowView = reelFeedBinder.rowAdapter.getView(4, null, cabooseLayout, feedItem, carouselState);
        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(cabooseLayout.getContext()).inflate(R.layout.caboose_shadow, cabooseLayout, false);
        cabooseLayout.addView(separatorView);
        cabooseLayout.addView(headerView);
        cabooseLayout.addView(firstRowView);
        cabooseLayout.addView(secondRowView);
        // The shadow frame is added last, so it is the final child, and it is also stored as the
        // layout's shadowView.
        cabooseLayout.addView(frameLayout);
        cabooseLayout.shadowView = frameLayout;
    }
}
