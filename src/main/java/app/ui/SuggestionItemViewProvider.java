package app.ui;

import android.view.View;

// Run when a suggestion carousel has no cards left: hides the carousel's row.
public final class SuggestionItemViewProvider implements Runnable {
    private final CarouselHolder holder;

    public SuggestionItemViewProvider(CarouselHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.pager.setVisibility(View.GONE);
        this.holder.titleView.setVisibility(View.GONE);
        this.holder.topDivider.setVisibility(View.GONE);
    }
}
