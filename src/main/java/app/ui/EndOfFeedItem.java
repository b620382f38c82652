package app.ui;

public class EndOfFeedItem {

    public String getId() {
        return null;
    }
}
