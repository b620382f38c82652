package app.ui;

// A visual message's row state: how it stands, and whether the viewer sent it.
public final class MediaRowState {
    public final MediaRowStateType type;
    public final boolean isMine;

    public MediaRowState(MediaRowStateType type, boolean isMine) {
        this.type = type;
        this.isMine = isMine;
    }

    // Opened once or replayed, the media is gone; a view-once photo or video is for its recipient alone.
    public boolean isViewable() {
        switch (this.type) {
            case VIEW_ONCE_SEEN:
            case REPLAY_24_HOURS_EXPIRED:
                return false;
            case VIEW_ONCE_UNSEEN:
                return !this.isMine;
            default:
                return true;
        }
    }
}
