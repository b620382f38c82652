/*
 * Draws the link in a set colour, optionally bold and never underlined. A tap sends the unmute,
 * then updates the user and the profile list at once, without waiting for the reply.
 */
package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dalnera.profile.fragment.UserDetailFragment;

// "Unmute" in the muted-account line of a profile: a tap unmutes the account's posts and story on the backend and the line goes.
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
        UserDetailFragment fragment = this.delegate.fragment;
        ProfileCallbacks host = new ProfileCallbacks();
        host.fragment = fragment;
        // The current flags go with the request, so they must be read here, before the lines below
        // clear them.
        OverflowDialogHelper.unmute(fragment.userSession, this.user, this.user.postsMuted, this.user.storyMuted, new UnmuteFollowCallback(host));
        this.user.postsMuted = false;
        this.user.storyMuted = false;
        this.user.isMuted = false;
        // Without a controller the flags still change; the list just isn't redrawn here.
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
