package app.ui;

import android.content.res.Resources;
import android.graphics.RectF;
import android.util.DisplayMetrics;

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

    /** With no source view, the viewer closes into the middle of the screen. */
    public ReelTransitionInfo getTransitionInfo(Reel reel, ReelItem item) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        RectF centre = new RectF(metrics.widthPixels / 2f, metrics.heightPixels / 2f, metrics.widthPixels / 2f, metrics.heightPixels / 2f);
        return new ReelTransitionInfo(centre, new RectF(centre), true);
    }
}
