package app.ui;

import android.app.Activity;
import android.os.Bundle;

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
}
