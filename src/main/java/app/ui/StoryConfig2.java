package app.ui;

// Whether the story being composed may also be shared to the linked network, and the share toggle's shown state.
public final class StoryConfig2 {
    public final UserSession userSession;
    public final Object controller;
    public Object businessInfo;
    public boolean restricted;
    private boolean active;
    private boolean visible = true;
    private boolean shareEnabled;

    public StoryConfig2(UserSession userSession, Object controller) {
        this.userSession = userSession;
        this.controller = controller;
        this.shareEnabled = UserPrefs.getInstance(userSession).prefs.getBoolean("story_share_to_facebook", false);
    }

    public static void update(StoryConfig2 config) {
        config.shareEnabled = UserPrefs.getInstance(config.userSession).prefs.getBoolean("story_share_to_facebook", false);
    }

    public static void refresh(StoryConfig2 config) {
        update(config);
    }

    public boolean isShareEnabled() {
        return this.shareEnabled && !this.restricted;
    }

    public boolean isEnabled() {
        return this.active && this.visible && isShareEnabled();
    }

    // The recipient picker's own-story row: sharing there is offered with a linked account.
    public boolean isSharingAvailable() {
        return ContactsSource.isAvailable(this.userSession) && !this.restricted;
    }

    public boolean isSharingToFacebook() {
        return isSharingAvailable() && isShareEnabled();
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    // Sharing turned on or off for this story, and for every story when it is to stay so.
    public void setShareEnabled(boolean enabled, boolean always) {
        if (always) {
            UserPrefs.getInstance(this.userSession).prefs.edit().putBoolean("story_share_to_facebook", enabled).apply();
        }
        this.shareEnabled = enabled;
    }

    public void share() {
        UserPrefs.getInstance(this.userSession).prefs.edit().putBoolean("story_share_to_facebook", true).apply();
        update(this);
    }
}
