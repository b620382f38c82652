package app.ui;

import android.text.style.ForegroundColorSpan;

/** Marks an @mention in edited text with the mentioned user. */
public class MentionSpan extends ForegroundColorSpan {
    public final User user;
    public final String userId;

    public MentionSpan(User user, int color) {
        super(color);
        this.user = user;
        this.userId = user == null ? null : user.getId();
    }
}
