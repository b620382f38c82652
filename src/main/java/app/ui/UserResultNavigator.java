package app.ui;

import android.app.Activity;
import android.os.Bundle;

import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.modal.ModalActivity;

// Opens the profile of a user picked from search results, noting the query and place it was found at. Coming back
// from a result starts a new search session.
public class UserResultNavigator {
    public final SearchSession session;
    private boolean resultOpened;

    public UserResultNavigator(SearchSession session) {
        this.session = session;
    }

    // Whether a result was opened since the last call: the screen is shown again after it.
    public boolean shouldRefreshSession() {
        boolean opened = this.resultOpened;
        this.resultOpened = false;
        return opened;
    }

    public void openUserProfile(UserSession session, Activity activity, User user, String query, String rankToken, int position, Object module) {
        if (activity == null || user == null) {
            return;
        }
        this.resultOpened = true;
        Bundle arguments = new Bundle();
        arguments.putString("UserDetailFragment.EXTRA_USER_ID", user.getId());
        arguments.putString("IgSessionManager.USER_ID", session.userId);
        arguments.putString("search_query", query);
        arguments.putString("search_rank_token", rankToken);
        arguments.putInt("search_position", position);
        new ModalLauncher(ModalActivity.class, "profile", arguments, activity, session.userId).setModule(module).launch(activity);
    }

    // Opens the page of a place picked from search results.
    public void openPlace(Activity activity, LocationItem place, String query, String rankToken, int position, boolean fromTypeahead, Object module) {
        if (activity == null || place == null || place.getId() == null) {
            return;
        }
        this.resultOpened = true;
        VenueCache.venues.put(place.getId(), place.venue);
        Bundle arguments = new Bundle();
        arguments.putString("LocationFeedFragment.ARGUMENT_LOCATION_VENUE_ID", place.getId());
        arguments.putString("search_query", query);
        arguments.putString("search_rank_token", rankToken);
        arguments.putInt("search_position", position);
        String userId = this.session != null && this.session.userSession != null ? this.session.userSession.userId : null;
        new ModalLauncher(ModalActivity.class, "app.ui.LocationFeedFragment", arguments, activity, userId).setModule(module).launch(activity);
    }

    // Opens the page of a hashtag picked from search results.
    public void openHashtag(Activity activity, Hashtag hashtag, String query, String rankToken, int position, Object module) {
        if (activity == null || hashtag == null) {
            return;
        }
        this.resultOpened = true;
        Bundle arguments = new Bundle();
        arguments.putParcelable("hashtag", hashtag);
        arguments.putString("search_query", query);
        arguments.putString("search_rank_token", rankToken);
        arguments.putInt("search_position", position);
        String userId = this.session != null && this.session.userSession != null ? this.session.userSession.userId : null;
        new ModalLauncher(ModalActivity.class, "app.ui.HashtagFeedFragment", arguments, activity, userId).setModule(module).launch(activity);
    }
}
