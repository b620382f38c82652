/*
 * Keeps the carousel page indicator in step with the selected position of the carousel state.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;

import com.dalnera.ui.widget.pageindicator.CirclePageIndicator;

import info.greensoft.igplus.R;

public final class PageIndicatorHolder implements ViewStateBinder {
    public CirclePageIndicator pageIndicator;
    public CarouselState viewModel;
    public ViewStub stub;

    /**
     * Built from a stub, the holder has no page indicator, and onStateChanged skips updates until
     * pageIndicator is set.
     */
    public PageIndicatorHolder(ViewStub viewStub) {
        this.stub = viewStub;
    }

    public PageIndicatorHolder(View view) {
        this.pageIndicator = (CirclePageIndicator) view.findViewById(R.id.carousel_page_indicator);
    }

    @Override
    public final void onStateChanged(CarouselState state, int state2) {
        // Acts only on state code 4, and only when an indicator exists.
        if (state2 == 4 && pageIndicator != null) {
            pageIndicator.setCurrentPage(state.selectedPosition, false);
        }
    }
}
