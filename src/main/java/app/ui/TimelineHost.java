package app.ui;

// The screen that owns the media a video timeline scrubs.
public interface TimelineHost {
    MediaItem getMediaItem();

    MediaItem getTouchListener();
}
