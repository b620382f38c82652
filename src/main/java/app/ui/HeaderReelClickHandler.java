package app.ui;

import android.graphics.RectF;

// The reel ring of a feed's action bar header: opens the header's reel in the viewer from the header's avatar.
public final class HeaderReelClickHandler {
    public final HashtagBaseFragment header;

    public HeaderReelClickHandler(HashtagBaseFragment header) {
        this.header = header;
    }

    public void onReelClicked(ReelModel reelModel, ReelHeaderView headerView) {
        if (this.header.fragment.getActivity() == null) {
            return;
        }
        RectF bounds = headerView.getProfileImageBounds();
        ControllerRegistry.getOrCreate(this.header.fragment.getActivity(), this.header.userSession)
                .openReel(reelModel, 0, bounds, bounds, this.header.fragment, false, null);
    }
}
