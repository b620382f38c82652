package app.ui;

import android.view.View;

// How a story opened from a row shows: it grows from the row's avatar, and its closing is told back.
public final class ReelOpenTransition {
    public final View avatarView;
    private final Runnable dismissListener;

    public ReelOpenTransition(View avatarView, Runnable dismissListener) {
        this.avatarView = avatarView;
        this.dismissListener = dismissListener;
    }

    public View getAvatarView() {
        return this.avatarView;
    }

    public void onReelDismissed() {
        if (this.dismissListener != null) {
            this.dismissListener.run();
        }
    }
}
