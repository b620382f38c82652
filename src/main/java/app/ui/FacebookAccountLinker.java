package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

// Stand-in for linking the linked network's account (its sign-in isn't rebuilt): no account is linked, and the user is
// told so.
public final class FacebookAccountLinker {
    private final ListViewFragment fragment;

    public FacebookAccountLinker(AnalyticsSession session, ListViewFragment fragment, FindFriendsSearchEvent step, ListViewFragment module) {
        this.fragment = fragment;
    }

    public void start(String label, String name, boolean fromLogin) {
        Toast.makeText(this.fragment.getContext(), R.string.request_error, Toast.LENGTH_SHORT).show();
    }
}
