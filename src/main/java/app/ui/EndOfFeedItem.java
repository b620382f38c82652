package app.ui;

/** The end-of-feed marker item. */
public class EndOfFeedItem {

    public String getId() {
        return null;
    }
}
