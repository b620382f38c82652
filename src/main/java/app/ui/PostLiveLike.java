package app.ui;

// A like of a live video, at the moment of the live (ms) it came.
public final class PostLiveLike {
    public User user;
    public int offsetMs;
}
