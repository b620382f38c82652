package app.ui;

import android.view.View;

// A tap on the reel ring of a place's header: hands the reel and the header to the header's reel callback.
public final class ReelRingClickListener implements ClickListener {
    public final ReelItem2 callback;
    public final ReelModel reelModel;
    public final ReelHeaderView headerView;

    public ReelRingClickListener(ReelItem2 callback, ReelModel reelModel, ReelHeaderView headerView) {
        this.callback = callback;
        this.reelModel = reelModel;
        this.headerView = headerView;
    }

    @Override
    public void onClick(View view) {
        this.callback.onReelClicked(this.reelModel, this.headerView);
    }
}
