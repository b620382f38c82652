package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dalnera.modal.ModalActivity;

import java.util.UUID;

// Opens the find-friends screen from a host screen (or hands the entry to the host's suggestion handler), and keeps the callbacks of its lists.
public final class ListAdapterHelper {
    private static final String FIND_FRIENDS = "app.ui.FindFriendsFragment";

    public final UserSession session;
    public final BaseFragment fragment;
    public final Object host;
    public final Object callbacks;
    public FindFriendsEntryPoint lastEntryPoint;

    public ListAdapterHelper(UserSession session, BaseFragment fragment, Object host, Object callbacks) {
        this.session = session;
        this.fragment = fragment;
        this.host = host;
        this.callbacks = callbacks;
    }

    public final void launch(FindFriendsEntryPoint entryPoint) {
        this.lastEntryPoint = entryPoint;
        // A host with its own suggestion handler (the direct inbox's) routes the entry there.
        if (this.callbacks instanceof SuggestionActionListener) {
            ((SuggestionActionListener) this.callbacks).onSuggestionAction(entryPoint.name(), ReelViewerSource.valueOf(entryPoint.name()));
            return;
        }
        FragmentActivity activity = this.fragment.getActivity();
        if (activity == null) {
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putString("find_friends_session_id", UUID.randomUUID().toString());
        arguments.putString("find_friends_entry_point", entryPoint.name());
        BaseFragment findFriends = (BaseFragment) ModalActivity.createFragment(FIND_FRIENDS);
        FragmentNavigator navigator = new FragmentNavigator(activity);
        navigator.setFragmentWithArgs(findFriends, arguments);
        navigator.replace();
    }
}
