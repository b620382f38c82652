package app.ui;

// The video of a post, which a prefetch item carries beside the post's image request.
public final class VideoInfo {
}
