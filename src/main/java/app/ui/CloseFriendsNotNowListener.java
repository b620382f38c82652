package app.ui;

import android.content.DialogInterface;

// The set up offer's not now button closes it, then runs what waits on it, if anything.
public final class CloseFriendsNotNowListener implements DialogInterface.OnClickListener {
    public final CloseFriendsOnboarding onboarding;
    public final Runnable onDeclined;

    public CloseFriendsNotNowListener(CloseFriendsOnboarding onboarding, Runnable onDeclined) {
        this.onboarding = onboarding;
        this.onDeclined = onDeclined;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (this.onDeclined != null) {
            this.onDeclined.run();
        }
    }
}
