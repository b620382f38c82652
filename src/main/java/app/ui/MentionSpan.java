/*
 * Keeps the user and its id, null for a null user, and draws the span's text in one colour, which
 * getForegroundColor also returns.
 */
package app.ui;

import android.text.TextPaint;

/** Marks an @mention in edited text with the mentioned user. */
public class MentionSpan extends TagSpan {
    public final int color;
    public final User user;
    public final String userId;

    public MentionSpan(User user, int color) {
        this.color = color;
        this.user = user;
        this.userId = user == null ? null : user.getId();
    }

    public int getForegroundColor() {
        return this.color;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // Only the colour changes.
        paint.setColor(this.color);
    }
}
