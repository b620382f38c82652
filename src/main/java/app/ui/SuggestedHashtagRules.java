package app.ui;

// Whether a suggested hashtags carousel leads with its NUX card: until the viewer confirms or dismisses that card once.
public final class SuggestedHashtagRules {
    public static final SuggestedHashtagRules INSTANCE = new SuggestedHashtagRules();
    private static final String NUX_DONE_KEY = "suggested_hashtags_nux_done";

    private SuggestedHashtagRules() {
    }

    public boolean shouldShow(MediaItemSource source, UserSession session) {
        return source.getSectionType() == SectionType.SUGGESTED_HASHTAGS && !UserPrefs.forUser(session).prefs.getBoolean(NUX_DONE_KEY, false);
    }

    public void markNuxDone(UserSession session) {
        UserPrefs.forUser(session).prefs.edit().putBoolean(NUX_DONE_KEY, true).apply();
    }
}
