package app.ui;

import android.support.v4.app.FragmentActivity;

import com.dalnera.mainactivity.MainActivity;

// Gives the home feed's rows the account and activity their selectors open screens with.
public final class FeedSelectorProvider implements ListenerSource {
    public final UserSession session;
    public final FragmentActivity activity;

    public FeedSelectorProvider(UserSession session, FragmentActivity activity) {
        this.session = session;
        this.activity = activity;
    }

    @Override
    public void onVisitExploreClicked(VisitExploreItem item, int position) {
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).switchToTab(TabType.SEARCH.toString());
        }
    }
}
