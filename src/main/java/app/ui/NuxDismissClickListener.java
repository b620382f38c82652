package app.ui;

import android.view.View;

// The X of a hashtag carousel's NUX card: the NUX is done for the viewer and its card leaves.
public final class NuxDismissClickListener implements View.OnClickListener {
    public final RecommendationAdapter adapter;
    public final NuxViewHolder holder;

    public NuxDismissClickListener(RecommendationAdapter adapter, NuxViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        SuggestedHashtagRules.INSTANCE.markNuxDone(this.adapter.userSession);
        AnalyticsEvent.create("hashtag_nux_dismissed", this.adapter.module).log();
        int position = this.holder.getAdapterPosition();
        if (position >= 0) {
            RecommendationAdapter.removeItem(this.adapter, position);
        }
    }
}
