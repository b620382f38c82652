package app.ui;

/** Caches feed responses. */
public class FeedCache {

    public Object markers;
    public Object requests;

    public static FeedCache getInstance() {
        return null;
    }
}
