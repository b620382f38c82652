package app.ui;

import com.dalnera.reels.fragment.ReelDashboardFragment;

// Hears a pending story upload move on, and redraws the dashboard pages so its progress, retry or delete view shows the new state.
public final class DashboardUploadListener implements UploadListener {
    private final ReelDashboardFragment fragment;

    public DashboardUploadListener(ReelDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void notifyUploading(String itemId, ReelItem reel) {
        this.fragment.viewerAdapter.notifyDataSetChanged();
    }
}
