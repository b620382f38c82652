package app.ui;

import app.ReelCloseConfig;
import app.ReelTransitionInfo;

/** What the viewer's open and close animation knows of the view it came from; this base has no source view. */
public class ReelHeaderModel {
    public final ReelCloseConfig closeConfig = new ReelCloseConfig();

    public boolean usesThumbnailTransition() {
        return false;
    }

    public String getThumbnailUrl(ReelModel reel) {
        return reel != null ? reel.getProfilePicUrl() : null;
    }

    public void onItemShown(ReelModel reel, ReelItem item) {
    }

    public void onCloseAnimationStart(ReelModel reel, ReelItem item) {
    }

    public ReelTransitionInfo getTransitionInfo(Reel reel, ReelItem item) {
        return null;
    }
}
