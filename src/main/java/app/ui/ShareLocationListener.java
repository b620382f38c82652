package app.ui;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

// A tap on the story ring in a place feed's title: opens the place's story from the title's avatar.
public final class ShareLocationListener implements ReelClickListener {
    public final LocationFeedBinder binder;

    public ShareLocationListener(LocationFeedBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onReelClicked(Object reel, CircularImageView avatar, GradientSpinner spinner) {
        this.binder.mediaHelper.openReel(avatar, reel, null, null, null, null, null, null);
    }
}
