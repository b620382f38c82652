package app.ui;

// The social reason behind a featured explore post.
public enum DiscoveryItemKind {
    LIKE,
    FOLLOW
}
