package app.ui;

// The allow resharing switch: whether others may share the account's stories to theirs, kept for the account where
// the story options read it.
public final class AllowReshareToggleListener implements FavoritesToggleListener {
    public final ResharingToStoryFragment fragment;

    public AllowReshareToggleListener(ResharingToStoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onToggle(boolean checked) {
        ProfileSettings.forUser(this.fragment.userSession).prefs.edit().putBoolean("allow_story_reshare", checked).apply();
        return true;
    }
}
