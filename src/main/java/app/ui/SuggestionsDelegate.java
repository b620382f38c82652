package app.ui;

import android.view.View;

// What a tap in a row of suggested accounts does: the tapped account's profile opens from the profile it was suggested on.
public final class SuggestionsDelegate {
    public final UserSession userSession;
    public final AnalyticsModule analyticsModule;
    public final UserDetailDelegate detailDelegate;
    public final String profileUserId;
    public final SuggestionsSource source;
    public final Object extra;

    public SuggestionsDelegate(UserSession userSession, AnalyticsModule analyticsModule, UserDetailDelegate detailDelegate, String profileUserId, SuggestionsSource source, Object extra) {
        this.userSession = userSession;
        this.analyticsModule = analyticsModule;
        this.detailDelegate = detailDelegate;
        this.profileUserId = profileUserId;
        this.source = source;
        this.extra = extra;
    }

    public final void onUserClicked(View view, User user) {
        PermissionChecker.openProfile(view.getContext(), this.userSession, user, this.source == SuggestionsSource.SELF_PROFILE ? "self_profile" : "profile", this.profileUserId);
    }
}
