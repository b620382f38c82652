package app.ui;

import android.app.Activity;
import android.os.Bundle;

import com.dalnera.modal.ModalActivity;

// Opens the profile of a user picked from search results, noting the query and place it was found at.
public class UserResultNavigator {
    public void openUserProfile(UserSession session, Activity activity, User user, String query, String rankToken, int position, Object module) {
        if (activity == null || user == null) {
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putString("UserDetailFragment.EXTRA_USER_ID", user.getId());
        arguments.putString("IgSessionManager.USER_ID", session.userId);
        arguments.putString("search_query", query);
        arguments.putString("search_rank_token", rankToken);
        arguments.putInt("search_position", position);
        new ModalLauncher(ModalActivity.class, "profile", arguments, activity, session.userId).setModule(module).launch(activity);
    }
}
