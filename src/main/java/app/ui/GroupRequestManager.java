package app.ui;

import android.os.Bundle;

import com.dalnera.modal.ModalActivity;

import java.util.HashMap;
import java.util.Map;

// The follow requests feature: its screen (the pending tab of the follow lists), and per account whether the copyright notice was shown.
public final class GroupRequestManager {
    public static final GroupRequestManager INSTANCE = new GroupRequestManager();
    private static final Map<String, GroupRequestManager> BY_USER = new HashMap<>();

    public boolean copyrightNoticeShown;

    public static synchronized GroupRequestManager forUser(UserSession session) {
        GroupRequestManager manager = BY_USER.get(session.userId);
        if (manager == null) {
            manager = new GroupRequestManager();
            BY_USER.put(session.userId, manager);
        }
        return manager;
    }

    public GroupRequestManager getGroupRequestFactory() {
        return this;
    }

    /** The viewer's follow requests; the query, if any, narrows them. */
    public BaseFragment createGroupRequestFragment(boolean fromNews, String query) {
        Bundle arguments = new Bundle();
        arguments.putString("FollowListFragment.EXTRA_LIST_TYPE", FollowingTabFragment.PENDING);
        arguments.putString("search_query", query);
        BaseFragment fragment = (BaseFragment) ModalActivity.createFragment("app.ui.FollowingTabFragment");
        fragment.setArguments(arguments);
        return fragment;
    }
}
