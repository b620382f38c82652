package app.ui;

// What a small post row asks of its screen: a tap opens the post, a long press its preview.
public interface CommentMenuCallbacks {
    void onMediaTapped(Media media);

    boolean onMediaLongPressed(Media media);
}
