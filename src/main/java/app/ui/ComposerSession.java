package app.ui;

/** What the root activity offers its pages (the camera, feed and inbox pager): callers cast the root activity to it. */
public interface ComposerSession {

    FeedPageHost getFeedHost();

    FeedPager getPager();

    CameraHelper getCameraHelper();

    PageScrollEvent getScrollEvent();

    PageScrollEvent.Curve getScrollCurve();

    void openCamera(Object destination, Object animate, Object entry, Object p3, Object p4);
}
