package app.ui;

import android.view.View;

// The X of a suggested user's card: the card leaves the carousel and the carousel's row is told.
public final class CardDismissListener implements View.OnClickListener {
    public final SuggestedUserCardAdapter adapter;
    public final int position;
    public final RecommendedUserItem item;

    public CardDismissListener(SuggestedUserCardAdapter adapter, int position, RecommendedUserItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        AnalyticsEvent.create("suggested_user_card_dismissed", null).addString("target_id", this.item.getId()).addInt("position", this.position).log();
        SuggestedUserCardAdapter.removeItem(this.adapter, this.position);
        this.adapter.onDataChanged.run();
    }
}
