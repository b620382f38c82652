package app.ui;

// The story the editor was opened from (a reply to a story): its reel and item.
public final class ReelViewerConfig {
    public ReelModel reel;
    public Media media;
}
