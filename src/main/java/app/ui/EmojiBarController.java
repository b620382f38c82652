package app.ui;

// The comment composer's emoji bar: its open or closed state, kept for the user.
public final class EmojiBarController {
    private final UserSession session;
    public EmojiPickerState state;

    public EmojiBarController(UserSession session) {
        this.session = session;
    }

    public final void setState(EmojiPickerState state) {
        this.state = state;
        UserPrefs.forUser(this.session).prefs.edit().putInt("last_comment_emoji_picker_state", state == null ? -1 : state.ordinal()).apply();
    }
}
