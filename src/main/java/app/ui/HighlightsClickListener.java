package app.ui;

import android.view.View;

// The highlights button of the owner's reel item: the viewer adds the item to a highlight.
public final class HighlightsClickListener implements View.OnClickListener {
    public final ReelInteractionListener callback;
    public final ReelToolbarHolder holder;
    public final ReelItem item;

    public HighlightsClickListener(ReelInteractionListener callback, ReelToolbarHolder holder, ReelItem item) {
        this.callback = callback;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.callback.onAddToHighlightClicked(this.holder, this.item);
    }
}
