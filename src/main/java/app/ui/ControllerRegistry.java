package app.ui;

/** Keeps the reel viewer controllers of an activity. */
public class ControllerRegistry {

    public DirectConstants entrySource;
    public ReelModel reel;
    public Object dismissCallback;
    public Object dismissTarget;
    public Object reelIdsBeforeFetch;
    public FeedSettings source;
    public FeedSettings mode;
    public static Object controllers;

    public void pause() {
    }

    public boolean isReturningToTray() {
        return false;
    }

    public boolean isEnabled() {
        return false;
    }

    public void release() {
    }

    public boolean needsLayout() {
        return false;
    }

    public boolean isShowing() {
        return false;
    }

    public void dismiss() {
    }

    public boolean isActive() {
        return false;
    }

    public void hide() {
    }

    public boolean shouldAnimate() {
        return false;
    }

    public Object animateBack(Object p0, Object p1, Object p2) {
        return null;
    }

    public void finish(Object p0, Object p1, Object p2) {
    }

    public void openReel(Object p0, Object p1, Object p2, Object p3, Object p4) {
    }

    public void attach(Object p0, Object p1, Object p2) {
    }

    public static Object getOrCreate(Object p0, Object p1) {
        return null;
    }

    public Object photoDurationSeconds;

    public void stop() {
    }

    public DirectConstants settings;

    public boolean isReady() {
        return false;
    }

    public void activate() {
    }
}
