package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dalnera.profile.fragment.UserDetailFragment;

// "Unmute" in the muted-account line of a profile: a tap unmutes the account's posts and story and the line goes.
public final class MuteLinkSpan extends ClickableSpan {
    public final boolean bold;
    public final int color;
    public final UserDetailDelegate delegate;
    public final User user;

    public MuteLinkSpan(boolean bold, int color, UserDetailDelegate delegate, User user) {
        this.bold = bold;
        this.color = color;
        this.delegate = delegate;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        this.user.IB = false;
        this.user.JB = false;
        this.user.isMuted = false;
        UserDetailFragment fragment = this.delegate.fragment;
        if (fragment.profileController != null) {
            ProfileFeedController.updateItems(fragment.profileController);
        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(this.color);
        paint.setFakeBoldText(this.bold);
        paint.setUnderlineText(false);
    }
}
