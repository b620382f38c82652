package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// Acts on a person picked in one of the story viewer's lists.
public interface UserActionHandler {
    void onUserSelected(ReelOverlayController overlayController, User user, ReelViewerFragment fragment, UserActionSource source);
}
