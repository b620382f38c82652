/*
 * Puts a pending post's row into one of three looks, taken from its MediaItem: failed, posted or
 * posting. Each branch sets the status text and the visibility of the progress bar and of the
 * retry, divider, discard and options controls, so none of these keeps the look of an earlier
 * state when a row is rebound.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// Shows a pending post's upload state on its row: progress while it uploads, retry and discard when it failed, done once posted.
public final class PendingMediaRowUpdater {
    private PendingMediaRowUpdater() {
    }

    public static void updateStatus(PendingMediaHolder holder) {
        MediaItem media = holder.media;
        // A row with no media is left as it is.
        if (media == null) {
            return;
        }
        boolean posted = media.complete || media.uploadStatus == MediaStatus.UPLOADED;
        // Failure is checked first, so an item that failed shows as failed even when it is also
        // complete or uploaded.
        if (media.uploadFailed) {
            holder.statusTextView.setText(R.string.pending_media_failed);
            holder.subStatusTextView.setText(R.string.pending_media_tap_retry);
            holder.subStatusTextView.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
            holder.retryButton.setVisibility(View.VISIBLE);
            holder.verticalDivider.setVisibility(View.VISIBLE);
            holder.discardButton.setVisibility(View.VISIBLE);
            holder.optionsButton.setVisibility(View.GONE);
        } else if (posted) {
            holder.statusTextView.setText(R.string.pending_media_posted);
            holder.subStatusTextView.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.retryButton.setVisibility(View.GONE);
            holder.verticalDivider.setVisibility(View.GONE);
            holder.discardButton.setVisibility(View.GONE);
            holder.optionsButton.setVisibility(View.GONE);
        } else {
            holder.statusTextView.setText(R.string.pending_media_posting);
            holder.subStatusTextView.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
            // A progress above 0 fills the bar, so 40 gives setProgress(40); at 0 or below, the
            // bar stays indeterminate until some progress is known.
            if (media.uploadProgress > 0) {
                holder.progressBar.setIndeterminate(false);
                holder.progressBar.setProgress(media.uploadProgress);
            } else {
                holder.progressBar.setIndeterminate(true);
            }
            holder.retryButton.setVisibility(View.GONE);
            holder.verticalDivider.setVisibility(View.GONE);
            holder.discardButton.setVisibility(View.GONE);
            holder.optionsButton.setVisibility(View.VISIBLE);
        }
    }
}
