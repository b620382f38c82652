package app.ui;

import android.view.View;

// Retry on a dashboard page whose story upload failed: the upload is marked to go again and the pages redraw.
public final class DashboardUploadRetryClickListener implements View.OnClickListener {
    private final ReelViewerAdapter adapter;
    private final ReelItem item;
    private final int position;

    public DashboardUploadRetryClickListener(ReelViewerAdapter adapter, ReelItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.item.pendingMedia.uploadFailed = false;
        this.adapter.notifyDataSetChanged();
    }
}
