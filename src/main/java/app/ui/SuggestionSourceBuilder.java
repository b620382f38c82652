/*
 * Extends the suggestion controller with a view-all action. Given a host activity, that action
 * replaces the current screen with the find-friends list, which is tagged with a fresh session id
 * and its entry point.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dalnera.modal.ModalActivity;

import java.util.UUID;

// Makes the home feed's suggestion units for one account and screen; "view all" opens the find-friends list.
public final class SuggestionSourceBuilder extends SuggestionController {
    public final FragmentActivity activity;

    public SuggestionSourceBuilder(UserSession session, AnalyticsModule module, FragmentActivity activity, Context context) {
        super(context, session, module);
        this.activity = activity;
    }

    @Override
    public void viewAll() {
        // With no activity there is nothing to navigate in, so the tap is ignored.
        if (activity == null) {
            return;
        }
        Bundle arguments = new Bundle();
        // A random UUID gives each view-all visit its own find-friends session id.
        arguments.putString("find_friends_session_id", UUID.randomUUID().toString());
        arguments.putString("find_friends_entry_point", "suggestions_view_all");
        new FragmentNavigator(activity).setFragmentWithArgs((BaseFragment) ModalActivity.createFragment("app.ui.FindFriendsFragment"), arguments).replace();
    }
}
