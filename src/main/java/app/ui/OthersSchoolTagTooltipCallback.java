package app.ui;

// The tip over another person's school tag: once shown it is not offered again.
public final class OthersSchoolTagTooltipCallback implements PopupDisplayer.Callback {
    public final UserSession userSession;

    public OthersSchoolTagTooltipCallback(UserSession userSession) {
        this.userSession = userSession;
    }

    @Override
    public void onShown() {
        UserPrefs.getInstance(this.userSession).prefs.edit().putBoolean("school_tag_seen_others_tag_tooltip", true).apply();
    }
}
