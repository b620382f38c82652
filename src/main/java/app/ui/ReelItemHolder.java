package app.ui;

// A story viewer page's holder: the reel and item it shows, the owner fetch it waits for, its fade and progress.
public abstract class ReelItemHolder implements ReelPlaybackHolder {
    public ReelGroup reelGroup;
    public ReelItem item;
    public Object imageRequest;

    public abstract void setAlpha(float alpha);

    public abstract void setProgress(float progress);

    public abstract void setOverlayAlpha(float alpha);
}
