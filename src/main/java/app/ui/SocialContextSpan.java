/*
 * Draws its stretch of text in the given colour, bold or not, without underline. On a tap, it
 * builds a user from the range's id and username and opens that profile.
 */
package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

// A name in a profile's "followed by" line: a tap opens that account's profile.
public final class SocialContextSpan extends ClickableSpan {
    public final boolean bold;
    public final int color;
    public final SocialContextRange range;
    public final UserDetailDelegate delegate;
    public final User user;

    public SocialContextSpan(boolean bold, int color, SocialContextRange range, UserDetailDelegate delegate, User user) {
        this.bold = bold;
        this.color = color;
        this.range = range;
        this.delegate = delegate;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        // A range without an account id does nothing when tapped.
        if (this.range.userId != null) {
            PermissionChecker.openProfile(this.delegate.activity, this.delegate.fragment.userSession, new User(this.range.userId, this.range.username), "profile", this.user);
        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(this.color);
        paint.setFakeBoldText(this.bold);
        // Overrides the underline that ClickableSpan draws by default.
        paint.setUnderlineText(false);
    }
}
