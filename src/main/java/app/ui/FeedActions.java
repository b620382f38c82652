package app.ui;

/** Actions on feed rows: open, bind and cancel. */
public class FeedActions {

    public FeedActions() {
    }


    public FeedActions(Object userSession, Object arg1, Object arg2) {
    }

    public String sessionId;
    public Object viewerTransition;
    public Object positionListener;
    public String sessionKey;
    public Object imageSource;
    public Object anchor;
    public String source;

    public void onSaveClicked(FeedItem item, Object state, int position, boolean gated) {
    }

    public void onShareClicked(FeedItem item, Object state, int position, boolean gated) {
    }

    public void cancel() {
    }

    public Object openReel(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7) {
        return null;
    }

    public void bind(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7) {
    }

    public void bindFeedItem(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7) {
    }
}
