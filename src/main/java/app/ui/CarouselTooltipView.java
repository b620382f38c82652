package app.ui;

import android.view.View;
import android.widget.TextView;

// The page-count tooltip over a carousel: its container, its label, and the item state it shows.
public final class CarouselTooltipView {
    public final View container;
    public final TextView labelView;
    public final CarouselState mediaState;
    public final int itemCount;
    public CarouselNuxController nuxController;

    public CarouselTooltipView(View container, TextView labelView, CarouselState mediaState, int itemCount) {
        this.container = container;
        this.labelView = labelView;
        this.mediaState = mediaState;
        this.itemCount = itemCount;
    }
}
