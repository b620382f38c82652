package app.ui;

import android.view.View;

/** Shows a new liker's face once laid out, springing it in. */
public final class AvatarRevealRunnable implements Runnable {
    public final View avatar;

    public AvatarRevealRunnable(View avatar) {
        this.avatar = avatar;
    }

    @Override
    public void run() {
        this.avatar.setVisibility(View.VISIBLE);
        DirectReactorsHelper.animateIn(this.avatar);
    }
}
