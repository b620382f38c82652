/*
 * Logs the dismissal, removes the clicked card from its adapter, then runs the adapter's dismiss
 * callback.
 */
package app.ui;

import android.view.View;

// The X of a recommendation card: the card leaves the carousel and the carousel's row is told.
public final class RecommendationDismissClickListener implements View.OnClickListener {
    public final RecommendationAdapter adapter;
    public final CardViewHolder holder;
    public final AccountRecItem item;

    public RecommendationDismissClickListener(RecommendationAdapter adapter, CardViewHolder holder, AccountRecItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Position is looked up at click time because earlier dismissals shift the cards; a card
        // already gone gives -1 and the tap does nothing, so a second tap is ignored.
        int position = this.adapter.items.indexOf(this.item);
        if (position < 0) {
            return;
        }
        AnalyticsEvent.create("netego_card_dismissed", this.adapter.module).addString("item_id", this.item.id).addInt("position", RecommendationAdapter.toDataPosition(this.adapter.items, position)).log();
        RecommendationAdapter.removeItem(this.adapter, position);
        this.adapter.dismissCallback.run();
    }
}
