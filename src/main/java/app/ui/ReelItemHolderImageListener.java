package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// Rebinds a story item holder once its reel's owner has loaded, as ReelViewerHolderImageListener does for the viewer holder.
public final class ReelItemHolderImageListener implements ReelLoadListener {
    public final ReelViewerFragment fragment;
    public final ReelGroup reel;
    public final ReelItemHolder holder;

    public ReelItemHolderImageListener(ReelViewerFragment fragment, ReelGroup reel, ReelItemHolder holder) {
        this.fragment = fragment;
        this.reel = reel;
        this.holder = holder;
    }

    @Override
    public void onReelLoaded() {
        this.fragment.loadedReelIds.remove(this);
        if (this.fragment.isAdded()) {
            this.fragment.onBindItemHolder(this.holder, this.reel, this.reel.getItem(this.reel.currentIndex));
        }
    }
}
