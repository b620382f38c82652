package app.ui;

// The "remove the tag" tooltip over the viewer's mention in someone's bio: once shown it is not offered again, and a tap opens the profile's tag options.
public final class MentionClick implements PopupDisplayer.Callback {
    public final UserSession userSession;
    public final User profileUser;
    public final AnalyticsModule analyticsModule;

    public MentionClick(UserSession userSession, User profileUser, AnalyticsModule analyticsModule) {
        this.userSession = userSession;
        this.profileUser = profileUser;
        this.analyticsModule = analyticsModule;
    }

    @Override
    public void onShown() {
        UserPrefs.getInstance(this.userSession).prefs.edit().putBoolean("should_show_profile_tag_nux_modal", false).apply();
    }
}
