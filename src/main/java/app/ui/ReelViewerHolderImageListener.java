package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// Waits for a reel whose owner was not fully loaded, then binds the story viewer's holder again.
public final class ReelViewerHolderImageListener implements ReelLoadListener {
    public final ReelViewerFragment fragment;
    public final ReelGroup reel;
    public final ReelViewerHolder holder;

    public ReelViewerHolderImageListener(ReelViewerFragment fragment, ReelGroup reel, ReelViewerHolder holder) {
        this.fragment = fragment;
        this.reel = reel;
        this.holder = holder;
    }

    @Override
    public void onReelLoaded() {
        this.fragment.loadedReelIds.remove(this);
        if (this.fragment.isAdded()) {
            this.fragment.onBindViewerHolder(this.holder, this.reel, this.reel.getItem(this.reel.currentIndex));
        }
    }
}
