package app.ui;

import android.os.Bundle;
import android.view.View;

// The free-data video banner: opens the drawer where the video autoplay choice is made; a sponsored story's political ad banner: tells the story viewer.
public final class BannerClickListener implements View.OnClickListener {
    public final UserSession userSession;
    public final ReelEventListener reelListener;
    public final ReelItem reelItem;

    public BannerClickListener(UserSession userSession) {
        this.userSession = userSession;
        this.reelListener = null;
        this.reelItem = null;
    }

    public BannerClickListener(ReelEventListener reelListener, ReelItem reelItem) {
        this.userSession = null;
        this.reelListener = reelListener;
        this.reelItem = reelItem;
    }

    @Override
    public final void onClick(View view) {
        if (this.reelListener != null) {
            this.reelListener.onPoliticalBannerTapped(this.reelItem);
            return;
        }
        VideoSettingsDrawerFragment drawer = new VideoSettingsDrawerFragment();
        Bundle arguments = new Bundle();
        arguments.putString(SessionFactory.USER_ID_KEY, this.userSession.getUserId());
        drawer.setArguments(arguments);
        BottomSheetPresenter.from(view.getContext()).show(drawer);
    }
}
