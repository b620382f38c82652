package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// Follows the upload of media shared from the story viewer: each change reaches the viewer, and once the upload reaches its target the listener leaves the bus.
public final class PendingMediaEventListener implements EventListener {
    public final ReelViewerFragment fragment;
    public final MediaItem item;

    public PendingMediaEventListener(ReelViewerFragment fragment, MediaItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onEvent(Event event) {
        this.fragment.onMediaItemUpdated(this.item);
        if (this.item.targetUploadStatus != null && this.item.uploadStatus == this.item.targetUploadStatus) {
            EventBus.instructionBus.unregister(PendingMediaEvent.class, this);
        }
    }
}
