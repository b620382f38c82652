package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

/** Resumes the story viewer's playback when its menu is dismissed, as PlaybackDismissListener does. */
public class ViewerMenuDismissListener extends PlaybackDismissListener {
    public ViewerMenuDismissListener(ReelViewerFragment fragment) {
        super(fragment);
    }
}
