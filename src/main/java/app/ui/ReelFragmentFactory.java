package app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

// Makes the story viewer's fragment from the reels and options it is opened with.
public final class ReelFragmentFactory {
    private static final String REEL_VIEWER = "com.dalnera.reels.fragment.ReelViewerFragment";

    public BaseFragment createReelViewer(Bundle arguments) {
        return (BaseFragment) Fragment.instantiate(AppContext.get(), REEL_VIEWER, arguments);
    }
}
