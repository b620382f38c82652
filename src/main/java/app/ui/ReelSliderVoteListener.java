package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// The answer to a story slider vote: once the backend has it, the item showing is redrawn with the vote.
public final class ReelSliderVoteListener extends RequestCallback {
    public final ReelViewerFragment fragment;
    public final StorySliderPrefs sliderPrefs;
    public final StorySliderModel sliderModel;

    public ReelSliderVoteListener(ReelViewerFragment fragment, StorySliderPrefs sliderPrefs, StorySliderModel sliderModel) {
        this.fragment = fragment;
        this.sliderPrefs = sliderPrefs;
        this.sliderModel = sliderModel;
    }

    @Override
    public void onSuccess(Object result) {
        if (this.fragment.isAdded()) {
            this.fragment.refreshCurrentItem();
        }
    }
}
