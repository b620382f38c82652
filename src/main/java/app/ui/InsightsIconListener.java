package app.ui;

import android.view.View;

// The insights icon turns the insights panels on or off on every dashboard page, remembers the choice, and opens this item's insights when turned on.
public final class InsightsIconListener implements View.OnClickListener {
    private final ReelViewerAdapter adapter;
    private final int position;

    public InsightsIconListener(ReelViewerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        boolean visible = !UserPrefs.getInstance().preferences.getBoolean("show_stories_insights", true);
        UserPrefs.getInstance().preferences.edit().putBoolean("show_stories_insights", visible).apply();
        if (visible) {
            this.adapter.openInsights(this.position, true);
        }
        this.adapter.insightsState.setInsightsVisible(visible);
    }
}
