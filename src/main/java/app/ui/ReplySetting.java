package app.ui;

import info.greensoft.igplus.R;

/** Who may reply to the viewer's stories by message: anyone, only people the viewer follows, or no one. */
public enum ReplySetting {
    ANYONE(R.string.story_message_replies_anyone),
    FOLLOWING(R.string.story_message_replies_following),
    OFF(R.string.story_message_replies_off);

    public final int labelRes;

    ReplySetting(int labelRes) {
        this.labelRes = labelRes;
    }

    // The server's name for the choice.
    public String getKey() {
        return name().toLowerCase(java.util.Locale.US);
    }
}
