/*
 * The continue button builds a new CloseFriendsContext from the offer's screen and session, then
 * opens the close friends explanation, passing on the source that the listener was created with.
 */
package app.ui;

import android.content.DialogInterface;

// The set up offer's continue button opens the close friends list.
public final class CloseFriendsContinueListener implements DialogInterface.OnClickListener {
    public final CloseFriendsOnboarding onboarding;
    public final CloseFriendsSource source;

    public CloseFriendsContinueListener(CloseFriendsOnboarding onboarding, CloseFriendsSource source) {
        this.onboarding = onboarding;
        this.source = source;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new CloseFriendsContext(this.onboarding.context, this.onboarding.userSession).open(this.source);
    }
}
