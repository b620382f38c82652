package app.ui;

import com.dalnera.pendingmedia.store.PendingMediaStore;

// "Delete" on a story upload that can't go through: the pending media is cancelled and dropped, and the viewer refreshes its reels.
public final class DeleteUploadListener implements StateBinder {
    public final ReelInteractionListener callback;
    public final ReelItem item;

    public DeleteUploadListener(ReelInteractionListener callback, ReelItem item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void bindUploading() {
        MediaItem pendingMedia = this.item.pendingMedia;
        pendingMedia.targetUploadStatus = MediaStatus.NOT_UPLOADED;
        PendingMediaStore.getInstance().remove(pendingMedia.pendingId);
        this.callback.onReelFeedRefreshed();
    }
}
