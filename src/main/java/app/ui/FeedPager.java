package app.ui;

// The root activity's pager of camera, feed and inbox pages: where it rests, and how far a page stands from there.
public final class FeedPager {
    public final FeedPageHost feedHost;
    private final float endPosition;
    private float currentPosition;

    public FeedPager(FeedPageHost feedHost, float endPosition) {
        this.feedHost = feedHost;
        this.endPosition = endPosition;
        this.currentPosition = feedHost.position;
    }

    public float getOffset(float position) {
        return currentPosition - position;
    }

    public float getEndPosition() {
        return endPosition;
    }

    public void setCurrentPosition(float position) {
        boolean changed = currentPosition != position;
        currentPosition = position;
        if (changed) {
            feedHost.onVisiblePageChanged();
        }
    }
}
