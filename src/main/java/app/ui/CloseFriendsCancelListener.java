package app.ui;

import android.content.DialogInterface;

// Backing out of the set up offer runs what waits on it, if anything, as its not now button does.
public final class CloseFriendsCancelListener implements DialogInterface.OnCancelListener {
    public final CloseFriendsOnboarding onboarding;
    public final Runnable onDeclined;

    public CloseFriendsCancelListener(CloseFriendsOnboarding onboarding, Runnable onDeclined) {
        this.onboarding = onboarding;
        this.onDeclined = onDeclined;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.onDeclined != null) {
            this.onDeclined.run();
        }
    }
}
