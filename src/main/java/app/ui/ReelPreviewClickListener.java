/*
 * Keeps the state, holder and item list it was built with and, on each tap, hands those same
 * objects to the listener, so the listener sees exactly what the card was bound to.
 */
package app.ui;

import android.view.View;

import java.util.List;

/** A tap on a story preview card's picture, handed to its listener. */
public final class ReelPreviewClickListener implements View.OnClickListener {
    private final ReelPreviewListener listener;
    private final ReelRingState state;
    private final ReelPreviewHolder holder;
    /**
     * Raw list of the stories around the tapped one, passed on unchanged.
     */
    private final List items;

    public ReelPreviewClickListener(ReelPreviewListener listener, ReelRingState state, ReelPreviewHolder holder, List items) {
        this.listener = listener;
        this.state = state;
        this.holder = holder;
        this.items = items;
    }

    @Override
    public void onClick(View view) {
        this.listener.onReelPreviewClicked(this.state, this.holder, this.items);
    }
}
