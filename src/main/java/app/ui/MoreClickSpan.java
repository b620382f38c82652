/*
 * A clickable span that marks the user's profile feed controller ready and has it rebuild its
 * items, drawn in its own colour and weight without an underline.
 */
package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dalnera.profile.fragment.UserDetailFragment;

// The "more" after a cut bio: a tap shows the whole bio.
public final class MoreClickSpan extends ClickableSpan {
    public final boolean bold;
    public final int color;
    public final UserDetailDelegate delegate;
    public final User user;

    public MoreClickSpan(boolean bold, int color, UserDetailDelegate delegate, User user) {
        this.bold = bold;
        this.color = color;
        this.delegate = delegate;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        UserDetailFragment fragment = this.delegate.fragment;
        // With no profile controller the tap does nothing.
        if (fragment.profileController != null) {
            fragment.profileController.ready = true;
            ProfileFeedController.updateItems(fragment.profileController);
        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(this.color);
        paint.setFakeBoldText(this.bold);
        // ClickableSpan's default drawing underlines the text in the link colour; this drawing
        // shows neither.
        paint.setUnderlineText(false);
    }
}
