package app.ui;

import android.support.v4.app.FragmentActivity;

// Gives the home feed's rows the account and activity their selectors open screens with.
public final class FeedSelectorProvider {
    public final UserSession session;
    public final FragmentActivity activity;

    public FeedSelectorProvider(UserSession session, FragmentActivity activity) {
        this.session = session;
        this.activity = activity;
    }
}
