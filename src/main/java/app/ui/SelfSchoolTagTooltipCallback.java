package app.ui;

// The tip over the viewer's own school tag: once shown it is not offered again.
public final class SelfSchoolTagTooltipCallback implements PopupDisplayer.Callback {
    public final UserSession userSession;

    public SelfSchoolTagTooltipCallback(UserSession userSession) {
        this.userSession = userSession;
    }

    @Override
    public void onShown() {
        UserPrefs.getInstance(this.userSession).prefs.edit().putBoolean("school_tag_seen_self_tag_tooltip", true).apply();
    }
}
