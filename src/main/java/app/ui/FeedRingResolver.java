package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dalnera.modal.ModalActivity;
import com.dalnera.model.venue.Venue;

// The stories seen from elsewhere in the app: the story ring of a person's reel, the story viewer session of a screen, and the list of who viewed a story (its dashboard, in a modal screen).
public final class FeedRingResolver {
    public static final FeedRingResolver instance = new FeedRingResolver();

    private FeedRingResolver() {
    }

    public final ReelRingState resolve(UserSession userSession, User user, String reelId) {
        ReelModel reel = reelId == null ? null : BroadcastCache.getInstance(userSession).getReel(reelId);
        return reel == null ? null : FeedSpanUtils.ringStateOf(reel);
    }

    // The story rings of places for a session.
    public final VenueRings get(UserSession userSession) {
        return new VenueRings(userSession);
    }

    /** A session's story rings of places: a place's story reel goes by the place's id. */
    public final class VenueRings {
        private final UserSession userSession;

        VenueRings(UserSession userSession) {
            this.userSession = userSession;
        }

        public final ReelRingState resolve(Venue venue, boolean refresh) {
            return FeedRingResolver.this.resolve(this.userSession, null, venue.getId());
        }
    }

    public final ControllerRegistry getController(FragmentActivity activity, UserSession userSession) {
        return ControllerRegistry.getOrCreate(activity, userSession);
    }

    public final void openViewerList(UserSession userSession, Activity activity, String reelId, String itemId, String moduleName) {
        Bundle bundle = new Bundle();
        bundle.putString("IgSessionManager.USER_ID", userSession.userId);
        bundle.putString("ReelDashboardFragment.ARGUMENTS_KEY_EXTRA_REEL_ID", reelId);
        bundle.putString("ReelDashboardFragment.ARGUMENTS_KEY_EXTRA_ITEM_ID", itemId);
        bundle.putString("ReelDashboardFragment.ARGUMENTS_KEY_EXTRA_MODULE", moduleName);
        new ModalLauncher(ModalActivity.class, "com.dalnera.reels.fragment.ReelDashboardFragment", bundle, activity, userSession.userId).launch(activity);
    }
}
