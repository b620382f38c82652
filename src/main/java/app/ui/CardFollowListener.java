package app.ui;

import android.view.View;

// Told when the follow button of a suggested user's card is tapped: logs the follow from the carousel.
public final class CardFollowListener implements View.OnClickListener {
    public final SuggestedUserCardAdapter adapter;
    public final int position;
    public final RecommendedUserItem item;

    public CardFollowListener(SuggestedUserCardAdapter adapter, int position, RecommendedUserItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        AnalyticsEvent.create("suggested_user_follow_button_tapped", null).addString("target_id", this.item.getId()).addInt("position", this.position).log();
    }
}
