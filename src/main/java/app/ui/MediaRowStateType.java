package app.ui;

// Where a disappearing photo or video stands, by its view mode and what its recipients did with it.
public enum MediaRowStateType {
    VIEW_ONCE_UNSEEN,
    KEEP_IN_CHAT_UNSEEN,
    VIEW_ONCE_SEEN,
    REPLAY_24_HOURS_UNSEEN,
    REPLAY_24_HOURS_SEEN,
    KEEP_IN_CHAT_SEEN,
    REPLAY_24_HOURS_EXPIRED
}
