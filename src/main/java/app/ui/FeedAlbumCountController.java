/*
 * Inflates the count text lazily and rewrites it, both in the indicator and in the tooltip row,
 * when the bound playback state reports change 7. Each rewrite uses the state's current index and
 * the index field.
 */
package app.ui;

import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

// The page count over a carousel post: the "x/n" text, or the bumping text row that replaces it, kept on the page shown.
public final class FeedAlbumCountController implements ViewStateBinder {
    public final ViewStub indicatorStub;
    public final ViewStub fallbackStub;
    public final boolean bumpingEnabled;
    public PlaybackItemState state;
    public int index;
    public FeedActionHandler controller;
    public TextView indicator;
    public ViewGroup container;
    public TextView tooltipText;

    public FeedAlbumCountController(ViewStub indicatorStub, ViewStub fallbackStub, boolean bumpingEnabled) {
        this.indicatorStub = indicatorStub;
        this.fallbackStub = fallbackStub;
        this.bumpingEnabled = bumpingEnabled;
    }

    public TextView getIndicator() {
        // A ViewStub can be inflated only once, so the inflated view is cached and reused on later
        // calls.
        if (this.indicator == null) {
            this.indicator = (TextView) this.indicatorStub.inflate();
        }
        return this.indicator;
    }

    public void showCount(int position, int count) {
        getIndicator().setText(CarouselIndicatorText.format(position, count));
    }

    @Override
    public void onViewStateChanged(PlaybackItemState state, int change) {
        // Handles only change 7 on the state this controller is bound to; other states and other
        // changes are ignored.
        if (change != 7 || state != this.state) {
            return;
        }
        // Visibility 0 is View.VISIBLE, so hidden views keep their old text. The index field is
        // passed as the count.
        if (this.indicator != null && this.indicator.getVisibility() == 0) {
            showCount(state.currentIndex, this.index);
        }
        if (this.tooltipText != null && this.container.getVisibility() == 0) {
            this.tooltipText.setText(CarouselIndicatorText.format(state.currentIndex, this.index));
        }
    }
}
