package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

import java.util.Locale;

// Opens the profile of a person picked in one of the story viewer's lists.
public final class ReelUserActionHandler implements UserActionHandler {
    @Override
    public void onUserSelected(ReelOverlayController overlayController, User user, ReelViewerFragment fragment, UserActionSource source) {
        ReelViewerFragment.goToProfilePage(fragment, fragment.getCurrentItem(), fragment.currentReel, user, source.name().toLowerCase(Locale.US));
    }
}
