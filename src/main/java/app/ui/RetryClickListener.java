package app.ui;

import android.view.View;

// Tapping retry on a pending upload that failed: the upload is sent again and its row shows it.
public final class RetryClickListener implements View.OnClickListener {
    private final PendingMediaHolder holder;

    public RetryClickListener(PendingMediaHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        this.holder.media.uploadFailed = false;
        MediaUploadManager.getInstance(view.getContext(), this.holder.userSession).retry(this.holder.media, null);
        PendingMediaRowUpdater.updateStatus(this.holder);
    }
}
