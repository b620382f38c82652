package app.ui;

import android.view.View;

// A dashboard page's profile button: the profile of the story item's owner opens.
public final class DashboardProfileClickListener implements View.OnClickListener {
    private final ReelViewerAdapter adapter;
    private final ReelItem item;

    public DashboardProfileClickListener(ReelViewerAdapter adapter, ReelItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        new ProfileClickListener(this.adapter.parentFragment).onProfileClick(this.item.media);
    }
}
