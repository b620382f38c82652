package app.ui;

public class FeedCache {

    public Object markers;
    public Object requests;

    public static FeedCache getInstance() {
        return null;
    }
}
