package app.ui;

/** The inbox composer session: pager, scroll state and camera. */
public class ComposerSession {

    public Object getFeedHost() {
        return null;
    }

    public Object getPager() {
        return null;
    }

    public CameraHelper getCameraHelper() {
        return null;
    }

    public Object getScrollEvent() {
        return null;
    }

    public Object getScrollCurve() {
        return null;
    }

    public void openCamera(Object p0, Object p1, Object p2, Object p3, Object p4) {
    }
}
