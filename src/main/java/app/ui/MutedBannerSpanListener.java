package app.ui;

import android.text.style.ClickableSpan;
import android.view.View;

import com.dalnera.explore.model.ExploreTopicCluster;

// The "Unmute" link of a muted topic's banner: it asks, in the explore screen's dialog, to unmute the topic.
public final class MutedBannerSpanListener extends ClickableSpan {
    public final ExploreTopicalFragment fragment;
    public final ExploreTopicCluster cluster;

    public MutedBannerSpanListener(ExploreTopicalFragment fragment, ExploreTopicCluster cluster) {
        this.fragment = fragment;
        this.cluster = cluster;
    }

    @Override
    public void onClick(View widget) {
        this.fragment.showMutedBanner(this.cluster);
    }
}
