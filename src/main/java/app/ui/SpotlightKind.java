package app.ui;

// What a featured explore cell shows: a post or a channel.
public enum SpotlightKind {
    MEDIA,
    CHANNEL
}
