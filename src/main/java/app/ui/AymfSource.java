package app.ui;

import android.support.v4.app.FragmentActivity;

// The home feed's "accounts you may follow" unit: the account and screen it is shown for, its logging source and the find-friends opener.
public final class AymfSource extends NetegoSource2 {
    public final UserSession session;
    public final AnalyticsModule module;
    public final FragmentActivity activity;
    public final SuggestionSource source;
    public final ListAdapterHelper findFriendsHelper;

    public AymfSource(UserSession session, AnalyticsModule module, FragmentActivity activity, SuggestionSource source, ListAdapterHelper findFriendsHelper) {
        this.session = session;
        this.module = module;
        this.activity = activity;
        this.source = source;
        this.findFriendsHelper = findFriendsHelper;
    }
}
