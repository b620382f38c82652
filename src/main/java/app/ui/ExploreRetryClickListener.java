package app.ui;

import android.view.View;

// Tapping "try again" on the topical explore screen loads its topic clusters again.
public final class ExploreRetryClickListener implements View.OnClickListener {
    private final ExploreTopicalFragment fragment;

    public ExploreRetryClickListener(ExploreTopicalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ExploreTopicalFragment.loadClusters(this.fragment);
    }
}
