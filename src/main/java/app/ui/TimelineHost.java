package app.ui;

// The screen that owns the media a video timeline scrubs.
public interface TimelineHost {
    default MediaItem getMediaItem() {
        return getTouchListener();
    }

    default MediaItem getTouchListener() {
        return getMediaDraft();
    }

    default MediaItem getMediaDraft() {
        return null;
    }
}
