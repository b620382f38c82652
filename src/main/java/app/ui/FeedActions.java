package app.ui;

public class FeedActions {

    public String sessionId;
    public Object viewerTransition;
    public Object positionListener;
    public String sessionKey;
    public Object imageSource;
    public Object anchor;
    public String source;

    public void cancel() {
    }
}
