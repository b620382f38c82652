package app.ui;

import android.content.Context;

// The profile rows of the home feed: the account, screen and feed adapter they belong to and who hears about them.
public final class ProfileAdapter {
    public final UserSession session;
    public final BaseFragment fragment;
    public final Object adapter;
    public final Context context;
    public final ActionHandler analyticsSession;
    public final ProfileDataHolder dataHolder;
    public final ProfileListener listener;

    public ProfileAdapter(UserSession session, BaseFragment fragment, Object adapter, Context context, ActionHandler analyticsSession, ProfileDataHolder dataHolder, ProfileListener listener) {
        this.session = session;
        this.fragment = fragment;
        this.adapter = adapter;
        this.context = context;
        this.analyticsSession = analyticsSession;
        this.dataHolder = dataHolder;
        this.listener = listener;
    }
}
