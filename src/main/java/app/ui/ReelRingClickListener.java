package app.ui;

import android.view.View;

// A tap on the reel ring of a place's header: hands the reel and the header to the header's reel callback.
public final class ReelRingClickListener implements ClickListener {
    public final HeaderReelClickHandler callback;
    public final ReelModel reelModel;
    public final ReelHeaderView headerView;
    public StoryActionListener storyListener;
    public View portrait;

    public ReelRingClickListener(HeaderReelClickHandler callback, ReelModel reelModel, ReelHeaderView headerView) {
        this.callback = callback;
        this.reelModel = reelModel;
        this.headerView = headerView;
    }

    // An activity feed story's portrait with its loaded reel: the story viewer opens on that reel, from the portrait.
    public ReelRingClickListener(StoryActionListener storyListener, ReelModel reelModel, View portrait, View spinner) {
        this(null, reelModel, null);
        this.storyListener = storyListener;
        this.portrait = portrait;
    }

    @Override
    public void onClick(View view) {
        if (this.storyListener != null) {
            ControllerRegistry.getOrCreate(view.getContext(), null).openReel(this.reelModel, 0, ViewUtils.getBoundsOnScreen(this.portrait), null, null, false, DirectConstants.ACTIVITY_FEED);
            return;
        }
        this.callback.onReelClicked(this.reelModel, this.headerView);
    }
}
