package app.ui;

import android.view.View;

// A tap on a dashboard page's view count opens that item's insights.
public final class InsightsClickListener implements View.OnClickListener {
    private final ReelViewerAdapter adapter;
    private final int position;

    public InsightsClickListener(ReelViewerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.openInsights(this.position, true);
    }
}
