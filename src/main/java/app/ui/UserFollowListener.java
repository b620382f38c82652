package app.ui;

import android.view.View;

// Told when the follow button of a suggested account's card is tapped: logs the follow from the carousel.
public final class UserFollowListener implements View.OnClickListener {
    public final RecommendationAdapter adapter;
    public final CardViewHolder holder;
    public final AccountRecItem item;

    public UserFollowListener(RecommendationAdapter adapter, CardViewHolder holder, AccountRecItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        int position = this.adapter.items.indexOf(this.item);
        AnalyticsEvent.create("netego_follow_button_tapped", this.adapter.module).addString("user_id", this.item.user.getId()).addInt("position", RecommendationAdapter.toDataPosition(this.adapter.items, position)).addString("label", this.holder.label).log();
    }
}
