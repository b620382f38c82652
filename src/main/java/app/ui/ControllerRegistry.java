package app.ui;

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
}
