package app.ui;

import android.app.Activity;
import android.graphics.RectF;

// Waits on the first story item's image for the story plug-in's tag editor (DefaultFeatureProvider.showTagEditor), with what its popup opens
// with; no file names that popup and nothing opens the editor, so the loaded image goes no further.
public final class TagPopupListener implements ImageLoadListener {
    public final String tag;
    public final ReelRingState reelRingState;
    public final RectF bounds;
    public final Activity activity;
    public final UserSession userSession;

    public TagPopupListener(String tag, ReelRingState reelRingState, RectF bounds, Activity activity, UserSession userSession) {
        this.tag = tag;
        this.reelRingState = reelRingState;
        this.bounds = bounds;
        this.activity = activity;
        this.userSession = userSession;
    }
}
