package app.ui;

/** Kinds of direct threads: a plain conversation, or one of disappearing photos and videos. */
public enum DirectThreadType {
    REGULAR,
    EXPIRING_MEDIA
}
