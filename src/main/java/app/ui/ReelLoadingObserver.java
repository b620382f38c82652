/*
 * Attached to the pager adapter, it turns every data-set change or invalidation into a redraw
 * request. The visualization works out its own state when it draws, so the observer passes nothing
 * along.
 */
package app.ui;

import android.database.DataSetObserver;

// Redraws the story viewer's loading visualization whenever the viewer's reels change.
public final class ReelLoadingObserver extends DataSetObserver {
    public final ReelLoadingVisualization visualization;
    public final ReelPagerAdapter adapter;

    public ReelLoadingObserver(ReelLoadingVisualization visualization, ReelPagerAdapter adapter) {
        this.visualization = visualization;
        this.adapter = adapter;
    }

    @Override
    public final void onChanged() {
        this.visualization.invalidateSelf();
    }

    @Override
    public final void onInvalidated() {
        this.visualization.invalidateSelf();
    }
}
