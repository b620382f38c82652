package app.ui;

// The kinds of ad events: about a sponsored post.
public enum AdEventTypes {
    MEDIA
}
